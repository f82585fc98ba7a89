/*
 * Click handler that dismisses the dialog it holds and then finishes the MainActivity it holds, so
 * one tap closes both the prompt and the screen.
 */
package app.editor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lorvimex.progman.MainActivity;

public class ExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitDialogListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        activity.finish();

    }
}
