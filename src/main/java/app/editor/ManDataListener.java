package app.editor;

import android.util.Log;
import android.widget.Toast;

import app.content.AppContent;

import c.d.b.b.m.d_2;
import c.d.b.b.m.i;
import c.d.e.x.y;
import c.d.e.x.z;

import com.lorvimex.progman.SplashActivity;
import com.lorvimex.progman.dataObject.ManData;

import java.util.HashMap;

/**
 * Maps each document id to its ManData and sets AppContent.manData to the document whose id is
 * "0".
 */
public class ManDataListener implements d_2<z> {
    public final SplashActivity activity;
    public final HashMap dataMap;

    public ManDataListener(SplashActivity activity, HashMap dataMap) {
        this.activity = activity;
        this.dataMap = dataMap;
    }

    @Override
    public void a(i<z> task) {

        try {
            if (task.d()) {
                for (y documentSnapshot : task.b()) {
                    ManData data = documentSnapshot.a(ManData.class);
                    dataMap.put(documentSnapshot.b.e.i(), data);
                }

                // When there is no document "0", manData becomes null, and the size check below
                // throws into the empty catch.
                AppContent.manData = (ManData) dataMap.get(String.valueOf(0));
            } else {
                Log.d("SplashActivity", "Error getting documents: ", task.a());
            }

            // Empty children return before hideSplash, so the splash stays up. An exception,
            // however, still reaches hideSplash.
            if (AppContent.manData.getChilds().size() == 0) {
                Toast.makeText(activity.getApplicationContext(), "Please Enable Network " +
                        "Connection.", Toast.LENGTH_LONG).show();

                return;
            }
        } catch (Exception e) {

        }


        activity.hideSplash();

    }

}
