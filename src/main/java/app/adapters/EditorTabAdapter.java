/*
 * Shows the editor's open tabs as RecyclerView rows and keeps three things in step: the
 * highlighted row, the shared AppContent.selectedTab, and the code loaded in the CompilerFragment.
 * Tapping a row first asks the WebView for its current state through getTab(). It saves that state
 * to EnrollmentDatabase under the old tab, then loads the tapped tab. The close button deletes the
 * tab's entry from the editor_log table after a confirm dialog. Rows come from the tabs list given
 * to the constructor, but switching reads tabs back from database.getTabs() by the same index, so
 * both are expected to share one order.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;
import app.editor.CompilerFragment;

import com.google.gson.GsonBuilder;
import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.tabFetch;
import com.lorvimex.progman.dataObject.tabsModal;

import java.util.ArrayList;

public class EditorTabAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public CompilerFragment editor;
    public Context context;
    public ArrayList<tabsModal> tabs;
    /**
     * Position of the highlighted row. -1 means no row has been picked yet, which sends the next
     * tap down the path that skips saving a previous tab.
     */
    public int selectedIndex = -1;

    /**
     * Binds one tab row. Both the whole row and its close button go to the single onClick below,
     * which tells them apart by view id.
     */
    public class TabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public ImageButton closeButton;

        public TabHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.fileNametv_tab);
            closeButton = itemView.findViewById(R.id.close_btn_tab);
            closeButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // A new database helper is made on each click. The dialog and WebView callbacks below
            // capture it, so it must be final.
            final EnrollmentDatabase database = new EnrollmentDatabase(context);
            if (v.getId() == R.id.close_btn_tab) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setPositiveButton("delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Deletes by the tab's code ID, then drops the same entry from the
                        // in-memory list so that getItemCount follows the new row count.
                        database.getWritableDatabase().execSQL("delete from editor_log where editor_code_ID = ?", new Object[]{tabs.get(getAdapterPosition()).getCodeID()});
                        tabs.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                        // After a delete, falls back to the first stored tab if any remain, making
                        // it both the selected tab and the loaded editor content. With no tabs
                        // left, nothing is reloaded.
                        if (database.getTabs().size() > 0) {
                            AppContent.selectedTab = database.getTabs().get(0);
                            selectedIndex = 0;
                            editor.loadTab(database.getTabs().get(0));
                            notifyItemChanged(0);
                        }
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                builder.setTitle("Delete tab?");
                builder.setMessage("delete can not be undone.");
                builder.show();
            } else {
                // Either no row has been picked yet or no tab is shared in AppContent, so there is
                // no open tab to save and the tapped tab is loaded directly. notifyItemChanged
                // runs before and after the index changes so the old row loses its highlight and
                // the new row gains it.
                if (selectedIndex == -1 || AppContent.selectedTab == null) {
                    notifyItemChanged(selectedIndex);
                    selectedIndex = getAdapterPosition();
                    editor.loadTab(database.getTabs().get(selectedIndex));
                    AppContent.selectedTab = database.getTabs().get(selectedIndex);
                    notifyItemChanged(selectedIndex);
                } else {
                    // Captured now because the save happens later in the JavaScript callback, by
                    // which time selectedIndex will be overwritten.
                    final tabsModal currentTab = database.getTabs().get(selectedIndex);
                    // save the state of the open tab before switching to the clicked one
                    editor.webView.evaluateJavascript("getTab()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // The callback arrives asynchronously. If this holder no longer has a
                            // position, RecyclerView reports -1 and the switch is dropped without
                            // saving.
                            if (getAdapterPosition() == -1) return;
                            GsonBuilder jsonBuilder = new GsonBuilder();
                            // Sets the builder's lenient flag before parsing the getTab() result into
                            // tabFetch.
                            jsonBuilder.setLenient();
                            tabFetch fetched = jsonBuilder.create().fromJson(value, tabFetch.class);
                            // Rebuilds the saved tab from its stored identity fields (code ID,
                            // file name, language index) plus the live code, language code, mode
                            // and compile arguments reported by getTab().
                            tabsModal tab = new tabsModal(currentTab.getCodeID(), currentTab.getFileName(), fetched.getCode(), currentTab.getLangIndex(), fetched.getLangCode(), fetched.getMode(), fetched.getCmpArgs());
                            database.saveTab(tab);
                            // The old row is refreshed before selectedIndex moves so its highlight
                            // clears; the new row is refreshed after the new tab is loaded.
                            notifyItemChanged(selectedIndex);
                            selectedIndex = getAdapterPosition();
                            Log.d("MotionScene", "onClick: " + selectedIndex);
                            editor.loadTab(database.getTabs().get(selectedIndex));
                            AppContent.selectedTab = database.getTabs().get(selectedIndex);
                            notifyItemChanged(selectedIndex);
                        }
                    });
                }
            }

        }
    }

    public EditorTabAdapter(Context context, ArrayList<tabsModal> tabs, Fragment f) {
        this.context = context;
        this.tabs = tabs;
        this.editor = (CompilerFragment) f;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_tab_active, parent, false);
        return new TabHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        TabHolder holder = (TabHolder) h;
        // Only the row at selectedIndex is marked selected, which is what the paired
        // notifyItemChanged calls in the click handler refresh.
        holder.itemView.setSelected(selectedIndex == position);
        holder.titleText.setText(tabs.get(position).getFileName());
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public void onClick(View v) {

    }
}
