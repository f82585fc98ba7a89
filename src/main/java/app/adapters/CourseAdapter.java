package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.cardModal;

import java.util.ArrayList;

/**
 * Binds unenrolled course cards; the list is shared with the enroll listeners, which remove
 * entries from it.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    public Context context;
    public ArrayList<cardModal> courses;

    public CourseAdapter(Context context, ArrayList<cardModal> courses) {
        this.context = context;
        this.courses = courses;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_layout,parent,false);
        return new CourseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CourseViewHolder holder, final int position) {
        holder.titleText.setText(courses.get(position).getTitle());
        // Each bind starts an image load for the cover; the placeholder view is toggled by the load
        // result.
        RequestBuilder<Drawable> rb= Glide.with(context).load(courses.get(position).getBanImage());
        rb.listener(new AvailableCoverListener(this,holder.placeholder));
        rb.into(holder.coverImage);
        holder.authorText.setText(courses.get(position).getAuthor());
        // The enroll listener reads the holder's position at tap time; the confirm listener keeps
        // the bind-time one, which goes stale after removals until the list is rebound.
        holder.enrollButton.setOnClickListener(new EnrollClickListener(this,holder));
        holder.itemView.setOnClickListener(new EnrollConfirmListener(this,position));
        // Reset on each bind so a recycled row never shows a leftover spinner.
        holder.enrollProgress.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * The item view itself serves as root, the view snackbars attach to.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText,authorText;
        public ImageView coverImage,placeholder;
        public Button enrollButton;
        public ProgressBar enrollProgress;
        public View root;
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found by the progressBar4 id; it is the view shown while the cover is missing.
            placeholder=itemView.findViewById(R.id.progressBar4);
            authorText=itemView.findViewById(R.id.course_subtitle);
            titleText=itemView.findViewById(R.id.title);
            coverImage=itemView.findViewById(R.id.coverImage);
            enrollButton=itemView.findViewById(R.id.enrollBtn);
            enrollProgress=itemView.findViewById(R.id.enrollBtnProgressBar);
            root=itemView;
        }
    }
}
