/*
 * Handles the enroll button on a course card. The shared AppContent.isLoading flag blocks
 * overlapping enrollments. When the flag is clear, the listener sets it, shows the row's progress
 * bar and queries the course's Firestore collection for documents with show equal to true.
 * EnrollCompleteListener receives the result on the main thread and clears the flag, so any tap
 * before that only shows a toast.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

import com.google.android.gms.tasks.TaskExecutors;

import com.google.firebase.firestore.FirebaseFirestore;

public class EnrollClickListener implements View.OnClickListener {
    public final CourseAdapter adapter;
    public final CourseAdapter.CourseViewHolder holder;

    public EnrollClickListener(CourseAdapter courseAdapter, CourseAdapter.CourseViewHolder holder) {
        this.adapter = courseAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(AppContent.isLoading){
            Toast.makeText(adapter.context,"Please Wait",Toast.LENGTH_SHORT).show();
        }else {
            AppContent.isLoading=true;
        // The holder's current position is read at tap time, since an earlier enrollment may have
        // removed a card above it before the rows were rebound.
        int currentPosition=holder.getAdapterPosition();
        // The course's reference string is used directly as the Firestore collection path.
        String ref= adapter.courses.get(currentPosition).getRefrence();
        final ProgressBar progressBar = holder.enrollProgress;
        final View viewRoot = holder.root;
        progressBar.setVisibility(View.VISIBLE);
        FirebaseFirestore db= FirebaseFirestore.getInstance();
        final EnrollmentDatabase database = new EnrollmentDatabase(adapter.context);
        db.collection(ref)
                .whereEqualTo("show",true)
                .get().addOnCompleteListener(TaskExecutors.MAIN_THREAD,new EnrollCompleteListener(adapter,currentPosition,database,progressBar,viewRoot));
        }
    }
}
