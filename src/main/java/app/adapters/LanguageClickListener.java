/*
 * Handles a tap on a language row. It loads that language in the editor, stores the index on the
 * shared selected tab and saves the tab if one is open. It then dismisses the dialog after a 200
 * ms delay posted on a new Handler.
 */
package app.adapters;

import android.os.Handler;
import android.view.View;

import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

public class LanguageClickListener implements View.OnClickListener {
    public final int position;
    public final LanguageListAdapter parent;


    public LanguageClickListener(LanguageListAdapter adapter, int position) {
        this.position = position;
        this.parent = adapter;
    }

    @Override
    public void onClick(View v) {
        parent.editor.loadLanguage(this.position, parent.items.get(this.position));
        // With no open tab, the language is only loaded into the editor and nothing is written to
        // the database.
        if (AppContent.selectedTab != null) {
            EnrollmentDatabase database = new EnrollmentDatabase(this.parent.context);
            AppContent.selectedTab.setLangIndex(this.position);
            database.saveTab(AppContent.selectedTab);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.dialog.dismiss();
            }
        }, 200);
    }
}
