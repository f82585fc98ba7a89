package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManData;
import com.lorvimex.progman.dataObject.ManPageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This Class is used for listing main folder i.e man
 */
public class MainListAdapter extends RecyclerView.Adapter {
    /**
     * Category list backing the rows; each row's expanded state is stored on its own item so it
     * survives view recycling.
     */
    public List<ManData> items; // data of man pages categories
    public Context context;

    public class MainItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * All views are looked up once when the holder is created, so binding never calls
         * findViewById.
         */
        public ImageView placeholder = itemView.findViewById(R.id.progressBar4), listIcon = itemView.findViewById(R.id.list_icon), downArrow = itemView.findViewById(R.id.downAerrow);
        public TextView titleText = itemView.findViewById(R.id.mainListItemId);
        public RecyclerView childRecyclerView = itemView.findViewById(R.id.childListRecyclerView);
        public CardView childContainer = itemView.findViewById(R.id.childListRecyclerViewCont);
        /*
        constructor registers the holder as click listener of the item view
        */
        public MainItemHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        //onclick listener expand the list of items and vise-versa
        @Override
        public void onClick(View view) {
            // Starts as collapsed; only the GONE-to-VISIBLE branch flips it, so any other
            // visibility collapses the row.
            boolean isChildVisible = false;
            if (childContainer.getVisibility() == View.GONE) {
                childContainer.setVisibility(View.VISIBLE);
                // The arrow turns 180 degrees over 200 ms when expanding and back to 0 when
                // collapsing.
                downArrow.animate().rotation(180).setDuration(200);
                isChildVisible = true;
            } else {
                childContainer.setVisibility(View.GONE);
                downArrow.animate().rotation(0).setDuration(200);
            }
            // Writes the new state back to the item so a rebind restores it; getAdapterPosition is
            // -1 if the row is mid-removal, which would make get throw.
            items.get(getAdapterPosition()).setChildVisible(isChildVisible);
        }
    }

    public MainListAdapter(List<ManData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list, parent, false);
        return new MainItemHolder(view);
    }

    //setup data to elements of each view holder
    //get imageview and item text for the each item in the categories
    //set up the main categories
    //add sub elements i.e man pages to the subcard view of main categories
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainItemHolder h = (MainItemHolder) holder;
        ManData itemData = items.get(position);
        h.titleText.setText(itemData.getName());
        // Loads the category icon, with a listener tied to this row's placeholder view, into
        // listIcon.
        RequestBuilder<Drawable> request = Glide.with(context).load(itemData.getIcon());
        request.listener(new GenericCoverListener(this, h.placeholder));
        request.into(h.listIcon);
        // Restores the expanded or collapsed state saved by onClick, since recycled holders keep
        // the previous row's visibility.
        h.childContainer.setVisibility(items.get(position).isChildVisible());
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setReverseLayout(false); //false for top to bottom
        h.childRecyclerView.setLayoutManager(llm);
        ArrayList<ManPageInfo> data = new ArrayList<>();
        // Children are read by the string keys "0", "1", ... up to size-1; a gap in the keys makes
        // requireNonNull throw.
        for (int i = 0; i < itemData.getChilds().size(); i++) {
            // Entries carrying a "theme" key use the three-argument constructor with false; others
            // use the two-argument one.
            if (Objects.requireNonNull(itemData.getChilds().get(String.valueOf(i))).containsKey("theme")) {
                data.add(new ManPageInfo(Objects.requireNonNull(itemData.getChilds().get(String.valueOf(i))).get("name"), Objects.requireNonNull(itemData.getChilds().get(String.valueOf(i))).get("data"), false));
            } else {
                data.add(new ManPageInfo(Objects.requireNonNull(itemData.getChilds().get(String.valueOf(i))).get("name"), Objects.requireNonNull(itemData.getChilds().get(String.valueOf(i))).get("data")));
            }
        }
        // A fresh layout manager and child adapter are built on every bind.
        h.childRecyclerView.setAdapter(new ManPageAdapter(data, context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
