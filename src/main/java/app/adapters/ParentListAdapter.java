/*
 * Shows a vertical list of titled sections, each holding its own horizontal RecyclerView of child
 * items drawn by a CourseAdapter. Each holder sets up its horizontal layout once, when it is
 * created. Binding then only sets the title and puts in a fresh CourseAdapter for that section's
 * child list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ParentModal;

import java.util.ArrayList;

public class ParentListAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * One entry per row, in display order; its size is the item count.
     */
    public ArrayList<ParentModal> modals;

    public static class ParentHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView childRecycler;

        public ParentHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.infoText);
            childRecycler = itemView.findViewById(R.id.childRecyclerView);
            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false); // (context, orientation, reverseLayout)
            childRecycler.setLayoutManager(llm);
            // Tells RecyclerView that the inner list's own size does not depend on its content, so
            // it can skip re-measuring when child items change.
            childRecycler.setHasFixedSize(true);
        }
    }

    public ParentListAdapter(Context context, ArrayList<ParentModal> modals) {
        this.context = context;
        this.modals = modals;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false);
        return new ParentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ParentHolder holder = (ParentHolder) h;
        ParentModal parentModal = modals.get(position);
        holder.titleText.setText(parentModal.getTitle());
        // Rows with no children hide their title; others show it again, since a recycled holder
        // may have hidden it.
        if (parentModal.getChildList().size() == 0) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
        }
        // A new adapter is made on every bind, so a recycled holder drops the previous section's
        // children.
        final CourseAdapter adapter = new CourseAdapter(context, parentModal.getChildList());
        holder.childRecycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return modals.size();
    }
}
