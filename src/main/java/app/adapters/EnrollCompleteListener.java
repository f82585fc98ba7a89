/*
 * Finishes an enrollment once the Firestore query started by EnrollClickListener completes. A
 * successful, non-empty result marks the card enrolled, records its id in the local
 * ENROLLED_COURSES table and removes the card from the adapter's list. An empty result or a failed
 * task hides the progress bar and shows a connection Snackbar instead. Either way, isLoading is
 * cleared at the end.
 */
package app.adapters;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import com.google.android.material.snackbar.Snackbar;

public class EnrollCompleteListener implements OnCompleteListener<QuerySnapshot>{
    public final CourseAdapter adapter;
    /**
     * Adapter position read when the button was tapped; every list access in onComplete uses it.
     */
    public final int position;
    public final EnrollmentDatabase database;
    public final ProgressBar progressBar;
    public final View view;

    public EnrollCompleteListener(CourseAdapter courseAdapter, int position, EnrollmentDatabase database, ProgressBar progressBar, View view) {
        this.adapter = courseAdapter;
        this.position = position;
        this.database = database;
        this.progressBar = progressBar;
        this.view = view;
    }

    @Override
    public void onComplete( Task<QuerySnapshot> task) {
        if(task.isSuccessful()){
            if(task.getResult().size()>0) {
                adapter.courses.get(position).setEnrolled(true);
                String status="Inserted";
                SQLiteDatabase db = database.getWritableDatabase();
                String tabName = "ENROLLED_COURSES";
                ContentValues values = new ContentValues();
                values.put("COURSE_ID", adapter.courses.get(position).getId());
                // Looks up an existing row for this id, so a repeated enrollment updates that row
                // instead of inserting a second one; status names the path taken and is used as
                // the log tag.
                Cursor cursor = db.rawQuery("select * from " + tabName + " where "
                        + "COURSE_ID" + " = ?;", new String[]{String.valueOf(adapter.courses.get(position).getId())});
                cursor.moveToFirst();
                if (cursor.getCount() == 0) {
                    db.insert(tabName, null, values);
                } else {
                    db.update(tabName, values, "COURSE_ID" + " = ? ", new String[]{adapter.courses.get(position).getId()});
                    status = "Already Inserted";
                }
                cursor.close();
                Log.d(status, adapter.courses.get(position).getId());
                // Removal comes after the database work because the card is still read by position
                // above; the progress bar is not hidden here since its row leaves the list.
                adapter.courses.remove(position);
                adapter.notifyItemRemoved(position);
                // notifyItemRemoved animates the removal; the full refresh 500 ms later rebinds
                // the remaining rows so their stored positions match the shorter list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 500);
            }else {
            progressBar.setVisibility(View.GONE);
                Snackbar.make(view, "Please Enable Internet Connection", Snackbar.LENGTH_LONG).show();
            }
        }
        else{
            progressBar.setVisibility(View.GONE);
            Snackbar.make(view, "Please Enable Internet Connection", Snackbar.LENGTH_LONG).show();
        }
        AppContent.isLoading=false;
    }
};
