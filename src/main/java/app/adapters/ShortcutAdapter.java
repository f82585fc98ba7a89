/*
 * Shows the editor's shortcut key buttons in a RecyclerView, labelled from the items list. Each
 * bound row gets two listeners that share its position. ShortcutClickListener fires the key once
 * per tap, and KeyRepeatTouchListener repeats it while held. Both act on the fragment's WebView.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.CompilerFragment;

import com.lorvimex.progman.R;

import java.util.ArrayList;

public class ShortcutAdapter extends RecyclerView.Adapter {
    /**
     * Button labels. The labels also pick the action: arrows and "Tab" are matched by text, and
     * any other label is typed as it is.
     */
    public ArrayList<String> items;
    public CompilerFragment editor;

    public ShortcutAdapter(ArrayList<String> list, Fragment fragment) {
        this.items = list;
        this.editor = (CompilerFragment) fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shutcut_btns, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortcutHolder shortcutHolder = (ShortcutHolder) holder;
        shortcutHolder.button.setText(items.get(position));
        // Both listeners are set on itemView and look up the label by position when an event
        // arrives, not at bind time.
        shortcutHolder.itemView.setOnTouchListener(new KeyRepeatTouchListener(this, position));
        shortcutHolder.itemView.setOnClickListener(new ShortcutClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ShortcutHolder extends RecyclerView.ViewHolder {
        public Button button;

        public ShortcutHolder(View view) {
            super(view);
            button = view.findViewById(R.id.shutcutbtn);
        }
    }
}
