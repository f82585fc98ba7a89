package app.editor;

import android.util.Log;
import android.view.View;

import c.d.b.b.m.i;
import c.d.e.x.y;
import c.d.e.x.z;

import com.lorvimex.progman.R;
import com.lorvimex.progman.dataObject.ManData;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

/**
 * Fills the course list from the query result once the query completes, then hides the loading
 * view.
 */
public class CourseLoadListener2 implements c.d.b.b.m.d_2<z> {
    public final HashMap dataMap;
    public final View rootView;
    public final CourseFragment owner;

    @Override
    public void a(i<z> task) {
        if (task.d()) {
            for (y queryDocumentSnapshot : task.b()) {
                ManData manData = queryDocumentSnapshot.a(ManData.class);
                dataMap.put(queryDocumentSnapshot.b.e.i(), manData);
            }
            // Items are read back by key "0", "1", ... up to the map size. Keys must run from "0"
            // without gaps; with "0" and "2", a null is added and "2" is skipped.
            for (int i = 0; i < dataMap.size(); i++) {
                owner.items.add((ManData) dataMap.get(String.valueOf(i)));
            }
            owner.adapter.e.b();
        } else {
            Log.d("CourseLoaderActivity", "Error getting documents: ", task.a());
        }
        rootView.findViewById(R.id.loadingShow).setVisibility(View.GONE);
        // Also reached after a failed query, so any empty result shows the connection message.
        if (owner.items.size() == 0) {
            Snackbar.a(
                            rootView.findViewById(R.id
                                    .rootView)
                    , "Please Enable Internet Connection",
                    0).f();
        }
    }

    public CourseLoadListener2(CourseFragment owner, HashMap dataMap, View rootView) {
        this.owner = owner;
        this.dataMap = dataMap;
        this.rootView = rootView;
    }
}
