/*
 * Handles a tap on a course card outside the enroll button: it asks the user to confirm, then
 * opens CourseFragment for that course. On OK it reads the course's reference and id at the stored
 * position and passes them as the "ref" and "refID" arguments. It then replaces the
 * fragmentContainer content and adds the transaction to the back stack, so Back returns to the
 * list. Cancel only closes the dialog.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.editor.CourseFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorvimex.progman.R;

public class EnrollConfirmListener implements View.OnClickListener {
    public final CourseAdapter adapter;
    /**
     * Position captured at bind time; it is not re-read when OK is pressed.
     */
    public final int position;

    public EnrollConfirmListener(CourseAdapter courseAdapter, int position) {
        this.adapter = courseAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String ref = adapter.courses.get(position).getRefrence();
                String key = adapter.courses.get(position).getId();
                Fragment fragment = new CourseFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ref", ref);
                bundle.putString("refID", key);
                fragment.setArguments(bundle);
                // Requires the adapter's context to be an AppCompatActivity; any other context
                // fails this cast.
                FragmentManager manager = ((AppCompatActivity) adapter.context).getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
                transaction.replace(R.id.fragmentContainer, fragment, "ce");
                transaction.commit();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setTitle("Download Course?");
        builder.setMessage("This tutorial will be downloaded on your device...");
        builder.show();

    }
}
