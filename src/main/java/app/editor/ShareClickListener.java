/*
 * Click handler that opens the system share chooser with a plain-text message. The message is
 * AppContent.appDescription, a blank line, then AppContent.updateLink, with the subject "Progman".
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import app.content.AppContent;

import com.lorvimex.progman.MainActivity;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // String concatenation writes a null field as the text "null", so an unset link still
        // produces a message.
        String downloadLink = AppContent.appDescription + "\n\n" + AppContent.updateLink;
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Progman");
        sendIntent.putExtra(Intent.EXTRA_TEXT, downloadLink);
        activity.startActivity(Intent.createChooser(sendIntent, "Share Using"));

    }
}
