/*
 * Turns a Firestore query result into course groups in the shared AppContent.parentModels list,
 * then hides the splash screen. Every top-level field of every document is read as one group: a
 * map holding a "title" and a "childList" map whose keys are "0", "1" and so on. For each child it
 * checks the local ENROLLED_COURSES table by course id and builds a cardModal from title, author,
 * banImage, refrence and id, plus that enrolled flag. A malformed group closes the app's task and
 * returns early. Any other exception still reaches hideSplash.
 */
package app.editor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import app.editor.database.EnrollmentDatabase;

import app.content.AppContent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.lorvimex.progman.SplashActivity;
import com.lorvimex.progman.dataObject.ParentModal;
import com.lorvimex.progman.dataObject.cardModal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CourseLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final SplashActivity activity;
    /**
     * Local database used only for the per-child enrollment lookup by COURSE_ID.
     */
    public final EnrollmentDatabase dbHelper;

    public CourseLoadListener(SplashActivity activity, EnrollmentDatabase dbHelper) {
        this.activity = activity;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {


        try {
            if (task.isSuccessful()) {
                for (QueryDocumentSnapshot document : task.getResult()) {
                    // Each field name is only an iteration key here. The group's displayed title
                    // comes from its "title" entry.
                    for (String key : document.getData().keySet()) {
                        // A fresh list is made for each group, so children never carry over
                        // between groups.
                        ArrayList<cardModal> childList = new ArrayList<>();

                        Map group = null;

                        try {
                            // The field value must be a HashMap. Another type throws
                            // ClassCastException, and a null value makes unmodifiableMap throw.
                            // Either way the toast is shown, finishAffinity is called, and group
                            // stays null.
                            @SuppressWarnings("unchecked") HashMap<String, Object> map =
                                    (HashMap<String, Object>) document.getData().get(key);
                            group = Collections.unmodifiableMap(map);

                        } catch (Exception exception) {
                            Toast.makeText(activity, "Failed to Connect with server.",
                                    Toast.LENGTH_SHORT).show();
                            activity.finishAffinity();
                        }

                        // This return leaves onComplete entirely. Later groups and documents are
                        // skipped, and hideSplash is not called. Groups added earlier stay in
                        // parentModels.
                        if (group == null) return;

                        // The loop looks children up by the decimal string of the index, so
                        // childList keys must run from "0" to size-1 with no gaps. For example, a
                        // size of 3 reads "0", "1" and "2". If the keys are "0", "2" and "3", the
                        // lookup of "1" throws in requireNonNull. The outer catch takes it, the
                        // rest is dropped, and hideSplash still runs.
                        for (int i = 0; i < Objects.requireNonNull((Map) group
                                .get("childList")).size(); i++) {
                            // build a card for each child course, marked if already enrolled
                            String id = Objects.requireNonNull(((Map) Objects.requireNonNull(
                                    Objects.requireNonNull((Map) Objects.requireNonNull(group
                                            .get("childList"))).get(String.valueOf(i)))).get("id")).toString();
                            // The database is opened for every child. Each lookup is a
                            // parameterised query on the child's id.
                            SQLiteDatabase db = dbHelper.getReadableDatabase();
                            // The cursor is closed once its count is read.
                            Cursor cursor = db.rawQuery("select * from ENROLLED_COURSES where COURSE_ID = ?",
                                    new String[]{id});
                            cursor.moveToFirst();
                            // A child counts as enrolled when at least one row has its id.
                            boolean isEnrolled = cursor.getCount() != 0;
                            cursor.close();
                            // Both branches build the same card from title, author, banImage,
                            // refrence and id. They differ only in the final enrolled flag.
                            if (isEnrolled) {
                                childList.add(
                                        new cardModal(
                                                Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                        Objects.requireNonNull((Map) Objects
                                                                .requireNonNull(group
                                                                        .get("childList")))
                                                                .get(String.valueOf(i)))).get("title")).toString()
                                                , Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                Objects.requireNonNull((Map) Objects
                                                        .requireNonNull(group.get("childList")))
                                                        .get(String.valueOf(i)))).get("author")).toString()
                                                ,
                                                Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                        Objects.requireNonNull((Map)
                                                                Objects.requireNonNull(group
                                                                        .get("childList")))
                                                                .get(String.valueOf(i)))).get("banImage")).toString()
                                                ,
                                                Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                        Objects.requireNonNull((Map)
                                                                Objects.requireNonNull(group
                                                                        .get("childList")))
                                                                .get(String.valueOf(i)))).get("refrence")).toString()
                                                , Objects.requireNonNull(((Map) Objects.requireNonNull(Objects.requireNonNull((Map)
                                                Objects.requireNonNull(group
                                                        .get("childList")))
                                                .get(String.valueOf(i)))).get("id")).toString()
                                                , true
                                        )
                                );
                            } else {
                                childList.add(
                                        new cardModal(
                                                Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                        Objects.requireNonNull((Map) Objects
                                                                .requireNonNull(group
                                                                        .get("childList")))
                                                                .get(String.valueOf(i)))).get("title")).toString()
                                                , Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                Objects.requireNonNull((Map) Objects
                                                        .requireNonNull(group.get("childList")))
                                                        .get(String.valueOf(i)))).get("author")).toString()
                                                ,
                                                Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                        Objects.requireNonNull((Map)
                                                                Objects.requireNonNull(group
                                                                        .get("childList")))
                                                                .get(String.valueOf(i)))).get("banImage")).toString()
                                                ,
                                                Objects.requireNonNull(((Map) Objects.requireNonNull(
                                                        Objects.requireNonNull((Map)
                                                                Objects.requireNonNull(group
                                                                        .get("childList")))
                                                                .get(String.valueOf(i)))).get("refrence")).toString()
                                                , Objects.requireNonNull(((Map) Objects.requireNonNull(Objects.requireNonNull((Map)
                                                Objects.requireNonNull(group
                                                        .get("childList")))
                                                .get(String.valueOf(i)))).get("id")).toString()
                                                , false
                                        )
                                );
                            }
                        }

                        // Concatenating with "" turns a missing title into the text "null" instead
                        // of throwing.
                        AppContent.parentModels.add(new ParentModal(group.get("title") + "", childList));
                    }
                }
            } else {
                // A failed task only logs. The empty-list check below then decides whether to show
                // the toast.
                Log.d("SplashActivity", "Error getting documents: ", task.getException());
            }
            // The check reads the shared static list as it stands after this pass. It warns only
            // when no group is present at all.
            if (AppContent.parentModels.size() == 0) {
                Toast.makeText(activity.getApplicationContext(), "Please Enable Network " +
                        "Connection.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }

        // Reached after success, failure or a caught exception. It is skipped only by the early
        // return after a malformed group.
        activity.hideSplash();

    }

}
