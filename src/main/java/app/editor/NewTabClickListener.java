/*
 * Handles the create button of the new-tab dialog. It checks the name, makes it unique against
 * host.tabStore, and writes a new tab row to the editor_log table. It then reloads the host's tab
 * list with the last tab selected, makes the new tab current, and clicks the language selector
 * button.
 */
package app.editor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.content.AppContent;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.tabsModal;

import java.util.Objects;

public class NewTabClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final EditText nameInput;
    public final CompilerFragment host;

    public NewTabClickListener(CompilerFragment host, EditText nameInput, AlertDialog dialog) {
        this.host = host;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String fileName = nameInput.getText().toString();
        // An empty name only shows a toast, and the dialog stays open.
        if (fileName.length() == 0) {
            Toast.makeText(host.getContext(), "filename can't be empty.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // check for  file exists in database or not.
            String oldFileName = fileName;
            int i = 1;
            // A taken name gets a counter prefix that grows until the name is free: if "main"
            // exists, the first loop turn rechecks it and gives "1main", and if that is taken too,
            // "2main".
            if (host.tabStore.hasFileName(fileName)) {
                fileName = oldFileName;
                while (true) {
                    if (host.tabStore.hasFileName(fileName)) {
                        fileName = i + oldFileName;
                        i++;
                    } else break;
                }
            }
        }

        // The id is 10 random characters from the host; the new tab starts with empty code and
        // "c_cpp" among its settings.
        tabsModal tab = new tabsModal(host.generateRandomString(10), fileName, "", 0, 1, "c_cpp", "");

        SQLiteDatabase db = host.tabStore.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("editor_code_ID", tab.getCodeID());
        contentValues.put("editor_code_filename", tab.getFileName());
        contentValues.put("editor_code", tab.getCode());
        contentValues.put("editor_code_langcode", tab.getLangIndex());
        contentValues.put("editor_code_tab_langCode", tab.getLangCode());
        contentValues.put("editor_code_tab_langMode", tab.getLangMode());
        contentValues.put("editor_code_tab_cmpArgs", tab.getCmpArgs());
        // Inserts a row when none has this id yet and otherwise overwrites that row, so a repeated
        // id cannot create a second row.
        Cursor res = db.rawQuery("select * from " + "editor_log" + " where " + "editor_code_ID" + " = ?;", new String[]{tab.getCodeID()});
        res.moveToFirst();
        if (res.getCount() == 0) {
            // if data doesn't exist
            db.insert("editor_log", null, contentValues);
        } else {
            // if data exist already
            db.update("editor_log", contentValues, "editor_code_ID = ? ", new String[]{tab.getCodeID()});
        }
        res.close();

        // The list is refilled from the store and the last index is selected, which is the new tab
        // when getTabs() lists it last.
        host.tabs.clear();
        host.tabs.addAll(host.tabStore.getTabs());
        // select the newly added tab
        host.tabsAdapter.selectedIndex = host.tabs.size() - 1;
        host.tabsAdapter.notifyDataSetChanged();

        dialog.dismiss();
        AppContent.selectedTab = tab;
        Objects.requireNonNull(host.getView()).findViewById(R.id.cmp_lang_selector_button).performClick();
    }
}
