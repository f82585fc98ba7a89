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

import c.d.b.b.m.d_2;
import c.d.b.b.m.i;
import c.d.e.x.z;

import com.google.android.material.snackbar.Snackbar;

/**
 * Finishes an enrollment write: records the course locally and removes its card, or reports a
 * connection problem.
 */
public class EnrollCompleteListener implements d_2<z>{
    public final CourseAdapter adapter;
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
    public void a( i<z> task) {
        if(task.d()){
            // Success with no returned entries is treated like a failed connection.
            if(task.b().f.b.size()>0) {
                adapter.courses.get(position).setEnrolled(true);
                String db="Inserted";
                SQLiteDatabase myDb = database.getWritableDatabase();
                String tabName = "ENROLLED_COURSES";
                ContentValues d = new ContentValues();
                d.put("COURSE_ID", adapter.courses.get(position).getId());
                // Looks up the id first so a course is stored once; an existing row is updated
                // instead of duplicated.
                Cursor snap = myDb.rawQuery("select * from " + tabName + " where "
                        + "COURSE_ID" + " = ?;", new String[]{String.valueOf(adapter.courses.get(position).getId())});
                snap.moveToFirst();
                if (snap.getCount() == 0) {
                    myDb.insert(tabName, null, d);
                } else {
                    myDb.update(tabName, d, "COURSE_ID" + " = ? ", new String[]{adapter.courses.get(position).getId()});
                    db = "Already Inserted";
                }
                Log.d(db, adapter.courses.get(position).getId());
                // Removes the card at the captured position; if the list changed meanwhile, a
                // different card is removed.
                adapter.courses.remove(position);
                adapter.c(position);
                // After the removal animation, the full refresh (500 ms later) rebinds rows so
                // stored positions match again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.e.b();
                    }
                }, 500);
            }else {
            progressBar.setVisibility(View.GONE);
                Snackbar.a(view, "Please Enable Internet Connection", Snackbar.LENGTH_LONG).f();
            }
        }
        else{
            progressBar.setVisibility(View.GONE);
            Snackbar.a(view, "Please Enable Internet Connection", Snackbar.LENGTH_LONG).f();
        }
        // Always cleared, on success or failure, so new enrollments can start.
        AppContent.isLoading=false;
    }
};
