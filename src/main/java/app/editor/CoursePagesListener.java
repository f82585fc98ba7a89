/*
 * Completion callback for the course query that CourseFragment starts. On success it converts each
 * document to ManData, adds them to the fragment's items list and refreshes its adapter. In every
 * case it then hides the loading indicator and shows a connection hint if the list is still empty.
 */
package app.editor;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManData;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public class CoursePagesListener implements OnCompleteListener<QuerySnapshot> {
    public final HashMap dataMap;
    public final View rootView;
    public final CourseFragment owner;

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (QueryDocumentSnapshot queryDocumentSnapshot : task.getResult()) {
                ManData manData = queryDocumentSnapshot.toObject(ManData.class);
                dataMap.put(queryDocumentSnapshot.getId(), manData);
            }
            // Items are looked up by the keys "0", "1", … up to the document count, so list order
            // follows those numeric document ids; a key that is not present adds null.
            for (int i = 0; i < dataMap.size(); i++) {
                owner.items.add((ManData) dataMap.get(String.valueOf(i)));
            }
            owner.adapter.notifyDataSetChanged();
        } else {
            Log.d("CourseLoaderActivity", "Error getting documents: ", task.getException());
        }
        rootView.findViewById(R.id.loadingShow).setVisibility(View.GONE);
        // Also reached after a failed query, when nothing was added to items.
        if (owner.items.size() == 0) {
            Snackbar.make(
                            rootView.findViewById(R.id
                                    .rootView)
                    , "Please Enable Internet Connection",
                    Snackbar.LENGTH_LONG).show();
        }
    }

    public CoursePagesListener(CourseFragment owner, HashMap dataMap, View rootView) {
        this.owner = owner;
        this.dataMap = dataMap;
        this.rootView = rootView;
    }
}
