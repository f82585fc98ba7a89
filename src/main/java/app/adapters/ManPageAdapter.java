/*
 * Lists man pages as numbered buttons, one per ManPageInfo entry. Each bind labels the button with
 * the one-based position and the page name. It attaches a ManPageClickListener carrying that
 * position and entry, so the click opens that page.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManPageInfo;

import java.util.List;

public class ManPageAdapter extends RecyclerView.Adapter<ManPageAdapter.ManPageViewHolder> {

    public List<ManPageInfo> manPages;
    /**
     * Context used by the click listener, which casts it to AppCompatActivity to reach the
     * fragment manager.
     */
    public Context context;

    public ManPageAdapter(List<ManPageInfo> manPages,Context context) {
        this.manPages = manPages;
        this.context=context;
    }

    @NonNull
    @Override
    public ManPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_list,parent,false);
        return new ManPageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ManPageViewHolder holder, int position) {

        ManPageInfo manPageInfo=manPages.get(position);
        // Position is zero-based, so the entry at position 2 is labeled "3. " followed by its
        // name.
        holder.button.setText(""+(position+1)+". "+manPageInfo.getName());
        holder.button.setOnClickListener(new ManPageClickListener(this,position,manPageInfo));
    }

    @Override
    public int getItemCount() {
        return manPages.size();
    }

    public static class ManPageViewHolder extends RecyclerView.ViewHolder{
        public Button button;

        public ManPageViewHolder(@NonNull View itemView) {
            super(itemView);
            button=itemView.findViewById(R.id.childListItemId);
        }
    }
}
