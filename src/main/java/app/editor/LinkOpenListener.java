/*
 * Click handler that opens AppContent.updateLink in whichever app handles ACTION_VIEW for that
 * URI. It shows a long "Link Not found." toast instead when the link is null.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.content.AppContent;

import com.lorvimex.progman.MainActivity;

public class LinkOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public LinkOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only null is checked. An empty or malformed string is still parsed and passed to
        // startActivity.
        if (AppContent.updateLink != null) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContent.updateLink));
            activity.startActivity(browserIntent);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Link Not found.", Toast.LENGTH_LONG).show();
        }
    }
}
