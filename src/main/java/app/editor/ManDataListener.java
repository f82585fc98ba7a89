/*
 * Fills the caller's map with one ManData per Firestore document, keyed by document id. It then
 * publishes the entry with id "0" as AppContent.manData. The splash is hidden only when that entry
 * exists and has children, or when an exception is thrown.
 */
package app.editor;

import android.util.Log;
import android.widget.Toast;

import app.content.AppContent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.lorvimex.progman.SplashActivity;
import com.lorvimex.progman.dataObject.ManData;

import java.util.HashMap;

public class ManDataListener implements OnCompleteListener<QuerySnapshot> {
    public final SplashActivity activity;
    /**
     * The map is owned by the caller and is raw, so values come back as Object and need a cast.
     * This class only adds entries, so ids from an earlier call remain unless the caller clears
     * them.
     */
    public final HashMap dataMap;

    public ManDataListener(SplashActivity activity, HashMap dataMap) {
        this.activity = activity;
        this.dataMap = dataMap;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {

        try {
            if (task.isSuccessful()) {
                for (QueryDocumentSnapshot documentSnapshot : task.getResult()) {
                    // toObject fills a ManData from the document's fields by matching property
                    // names.
                    ManData data = documentSnapshot.toObject(ManData.class);
                    // A repeated id overwrites the earlier entry.
                    dataMap.put(documentSnapshot.getId(), data);
                }

                // When there is no document "0", manData becomes null and is handled below like
                // empty children.
                AppContent.manData = (ManData) dataMap.get(String.valueOf(0));
            } else {
                // On failure manData is left unchanged. A previously loaded manData with children
                // still lets the splash hide below.
                Log.d("SplashActivity", "Error getting documents: ", task.getException());
            }

            // Missing data or empty children return before hideSplash, so the splash stays up.
            // An exception, however, still reaches hideSplash.
            if (AppContent.manData == null || AppContent.manData.getChilds().size() == 0) {
                Toast.makeText(activity.getApplicationContext(), "Please Enable Network " +
                        "Connection.", Toast.LENGTH_LONG).show();

                return;
            }
        } catch (Exception e) {

        }


        activity.hideSplash();

    }

}
