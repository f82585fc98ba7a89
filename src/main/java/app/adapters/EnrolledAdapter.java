/*
 * RecyclerView adapter for the enrolled-courses grid. Each bind starts a Glide load of the card's
 * cover, with EnrolledCoverListener toggling the placeholder, then fills title and author. It
 * attaches a click listener that opens the course and a long-click listener that offers to
 * unenroll it, both capturing the bind-time position. UnenrollLongClickListener reassigns
 * enrolledCourses to a freshly built list before notifying, so this field is written from outside.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.cardModal;

import java.util.ArrayList;

public class EnrolledAdapter extends RecyclerView.Adapter<EnrolledAdapter.EnrolledViewHolder> {
    public Context context;
    /**
     * Backing list; when created by EnrolledCoursesFragment it is the same instance as
     * AppContent.cardModels.
     */
    public ArrayList<cardModal> enrolledCourses;

    public EnrolledAdapter(Context context, ArrayList<cardModal> enrolledCourses) {
        this.context = context;
        this.enrolledCourses = enrolledCourses;
    }

    @NonNull
    @Override
    public EnrolledViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.enrolled_card_layout,parent,false);
        return new EnrolledViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EnrolledViewHolder holder, int position) {
        RequestBuilder<Drawable> rb= Glide.with(context).load(enrolledCourses.get(position).getBanImage());
        rb.listener(new EnrolledCoverListener(this,holder.placeholder));
        rb.into(holder.coverImage);
        holder.titleText.setText(enrolledCourses.get(position).getTitle());
        holder.authorText.setText(enrolledCourses.get(position).getAuthor());
        // The long-click listener returns true, so a long press does not also fire the click
        // listener below.
        holder.itemView.setOnLongClickListener(new UnenrollLongClickListener(this,position));
        holder.itemView.setOnClickListener(new EnrolledCourseClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return enrolledCourses.size();
    }

    public static class EnrolledViewHolder extends RecyclerView.ViewHolder{
        public TextView titleText,authorText;
        public ImageView coverImage,placeholder;
        public EnrolledViewHolder(@NonNull View itemView) {
            super(itemView);
            // The placeholder uses the progressBar4 id, as in the course-list card layout.
            placeholder=itemView.findViewById(R.id.progressBar4);
            authorText=itemView.findViewById(R.id.course_subtitle);
            titleText=itemView.findViewById(R.id.title);
            coverImage=itemView.findViewById(R.id.coverImage);
        }
    }
}
