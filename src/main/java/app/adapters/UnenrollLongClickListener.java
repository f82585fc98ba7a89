/*
 * Long-pressing an enrolled card asks for confirmation. On Unenroll it removes the course id from
 * the local enrollment database and clears the enrolled flag on the matching card in
 * AppContent.parentModels. It then rebuilds AppContent.cardModels from every card still enrolled.
 * The adapter is pointed at the rebuilt list, animates the removal and fully refreshes 800 ms
 * later, so the remaining cards are rebound with their new positions.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

import java.util.ArrayList;

public class UnenrollLongClickListener implements View.OnLongClickListener {
    public final EnrolledAdapter adapter;
    public final int position;

    public UnenrollLongClickListener(EnrolledAdapter enrolledAdapter, int position) {
        this.adapter = enrolledAdapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder=new AlertDialog.Builder(adapter.context);
        builder.setPositiveButton("Unenroll", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EnrollmentDatabase database=new EnrollmentDatabase(adapter.context);
                database.removeCourse(adapter.enrolledCourses.get(position).getId());
                // Searches each category's child list for the card whose id equals the pressed
                // card's; the rebuild below keeps only cards whose flag is still set, so clearing
                // it drops this course.
                for(int i = 0; i< AppContent.parentModels.size(); i++){
                for(int j = 0; j< AppContent.parentModels.get(i).getChildList().size(); j++){
                    if(AppContent.parentModels.get(i).getChildList().get(j).getId()
                            .equals(adapter.enrolledCourses.get(position).getId())){
                        AppContent.parentModels.get(i).getChildList().get(j).setEnrolled(false);
                        AppContent.cardModels= new ArrayList<>();
                        for (int m=0;m< AppContent.parentModels.size();m++){
                            for (int n = 0; n< AppContent.parentModels.get(m).getChildList().size(); n++){
                                if(AppContent.parentModels.get(m).getChildList().get(n).isEnrolled()){
                                    AppContent.cardModels.add(AppContent.parentModels.get(m).getChildList().get(n));}
                            }
                        }

                        adapter.enrolledCourses = AppContent.cardModels;
                        adapter.notifyItemRemoved(position);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        }, 800);
                        // Returns after the first matching id, so a course id listed under several
                        // categories has its flag cleared only in the first one found.
                        return;
                    }
                }
            }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.setTitle("Unenroll?");
        builder.setMessage("This course will be deleted from the Enrolled List.");
        builder.show();
        // Returning true consumes the long press, so the card's click listener does not also open
        // the course.
        return true;
    }
}
