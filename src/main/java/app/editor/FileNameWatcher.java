/*
 * Rechecks the name typed into the new-tab dialog on every edit against files in the app's
 * external Progman folder, and sets the hint text and color to match. The fields are fixed at
 * construction. Only onTextChanged does any work.
 */
package app.editor;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvimex.progman.R;

import java.io.File;
import java.util.Objects;

public class FileNameWatcher implements TextWatcher {
    public final CompilerFragment fragment;
    public final EditText fileNameET;
    public final View dialogView;
    public final Button okBtn;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty name resolves to the Progman folder itself, but the empty-text branch below is
        // checked first.
        File file = new File(Objects.requireNonNull(Objects.requireNonNull(fragment.getContext()).getExternalFilesDir(null)).getAbsolutePath() + "/Progman/" + fileNameET.getText());
        TextView dialogName=dialogView.findViewById(R.id.dialogName);
        TextView alertHint= dialogView.findViewById(R.id.hint);
        if(fileNameET.getText().length()==0){
            alertHint.setTextColor(Color.RED);
            alertHint.setText("filename can't be empty");
        }else if(!file.exists()){
            // A free name takes the dialog title's normal colors instead of red.
            alertHint.setTextColor(dialogName.getTextColors());
            alertHint.setText(R.string.file_save_in_progman_folder);
        }else {
            alertHint.setTextColor(Color.RED);
            alertHint.setText("file with same name present.");
        }
        // The OK button's text is reset on every edit. Nothing in this class disables it.
        okBtn.setText("Ok");
    }

    public FileNameWatcher(CompilerFragment f, EditText et, View dialog, Button btn) {
        this.fragment=f;
        this.fileNameET=et;
        this.dialogView=dialog;
        this.okBtn=btn;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
