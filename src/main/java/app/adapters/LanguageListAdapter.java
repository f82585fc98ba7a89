/*
 * Lists language names inside an AlertDialog, numbering them from 1 and highlighting the row at
 * selectedIndex. Each bound row gets a LanguageClickListener. That listener reads the editor,
 * items, context and dialog fields back from this adapter to apply the choice and close the
 * dialog.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.CompilerFragment;

import com.lorvimex.progman.R;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> items;
    public AlertDialog dialog;
    public CompilerFragment editor;
    /**
     * Row to highlight. It is set once by the constructor and no tap changes it.
     */
    public int selectedIndex;

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public LanguageHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.childListItemId);
        }
    }

    public LanguageListAdapter(ArrayList<String> items, Context context, AlertDialog dialog, Fragment f, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.dialog = dialog;
        this.editor = (CompilerFragment) f;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_list2, parent, false);
        return new LanguageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageHolder h = (LanguageHolder) holder;
        // Shows 1-based numbers, so "C" at position 0 reads "1. C".
        h.titleText.setText((position + 1) + ". " + items.get(position));
        h.itemView.setSelected(selectedIndex == position);
        // A new listener is made on each bind with the current position, so a recycled row never
        // keeps its earlier index.
        h.itemView.setOnClickListener(new LanguageClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
