/*
 * Shows the splash screen, sends a signed-out user to LoginActivity and, for a signed-in user,
 * prepares the local SQLite tables and starts three Firestore reads. Each read reports to its own
 * listener on the main thread, and the reads can finish in any order. Window focus starts the logo
 * animation, whose end is reported to SplashAnimationListener. Each call to hideSplash is counted,
 * and MainActivity opens only from the third call on, so the animation and the loaders must call
 * it between them.
 */
package com.lorvimex.progman;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.ConfigLoadListener;
import app.editor.CourseLoadListener;
import app.editor.ManDataListener;
import app.editor.SplashAnimationListener;
import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {
    /**
     * Counts hideSplash calls for the life of this activity and is never reset.
     */
    public int hideCount = 0;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the layout is inflated so the views pick it up.
        AppContent.applyTheme(this);
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        getApplicationContext().getSharedPreferences("PROGMAN_DATA",MODE_PRIVATE);
        // With no signed-in user nothing is loaded, and finish removes the splash so back does not
        // return to it.
        if(FirebaseAuth.getInstance().getCurrentUser() == null){
            Intent loginIntent= new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(loginIntent);
            finish();
        }else{
            // Raw map handed to ManDataListener below, the only code here that receives it.
            HashMap manData = new HashMap<>();
            // Each signed-in launch starts from an empty parent list, so data from an earlier run
            // is dropped.
            AppContent.parentModels = new ArrayList<>();
            EnrollmentDatabase database = new EnrollmentDatabase(SplashActivity.this);
            SQLiteDatabase db = database.getWritableDatabase();
            // The table is created only when missing, and the empty branch leaves an existing
            // table and its rows untouched.
            if(database.tableExists("editor_log")){
            }else {
                if(!db.isReadOnly()) {
                    db.close();
                    db = database.getWritableDatabase();
                }
                // The column names follow the fields of tabsModal, and "Number" columns get SQLite
                // numeric affinity.
                db.execSQL("create table editor_log("+
                        "editor_code_ID text primary key,"+
                        "editor_code_filename text, "+
                        "editor_code text, "+
                        "editor_code_langcode Number, "+
                        "editor_code_tab_langCode Number, "+
                        "editor_code_tab_langMode text, "+
                        "editor_code_tab_cmpArgs text" +
                        ");");
            }
            if(database.tableExists("ENROLLED_COURSES")){
            }else {
                if(!db.isReadOnly()) {
                    db.close();
                    db = database.getWritableDatabase();
                }
                // The primary key lets each course id be stored at most once.
                db.execSQL("create table "+"ENROLLED_COURSES"+"(COURSE_ID text primary key)");
            }

            // The three reads below start together, and TaskExecutors.MAIN_THREAD makes each
            // listener run on the UI thread.
            Task<QuerySnapshot> homeData = firestore.collection("homeData").get();
            CourseLoadListener courseLoadListener = new CourseLoadListener(SplashActivity.this,database);
            homeData.addOnCompleteListener(TaskExecutors.MAIN_THREAD, courseLoadListener);
            // Only documents whose show field is true are fetched.
            Task<QuerySnapshot> languageData = firestore.collection("IDE4").whereEqualTo("show", true).get();
            ManDataListener manDataListener = new ManDataListener(SplashActivity.this,manData);
            languageData.addOnCompleteListener(TaskExecutors.MAIN_THREAD, manDataListener);

            // Load the "adminData" document of the "admin" collection
            Task<DocumentSnapshot> adminData = firestore.collection("admin").document("adminData").get();
            ConfigLoadListener configLoadListener = new ConfigLoadListener(SplashActivity.this);
            adminData.addOnCompleteListener(TaskExecutors.MAIN_THREAD, configLoadListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        // Losing focus does nothing, but each regain of focus replays the animations and attaches
        // a new listener.
        if(!hasFocus){
            return;
        }
        findViewById(R.id.splash_logo_name).animate().translationY(-30).setDuration(500);
        findViewById(R.id.splash_logo).animate().translationY(0).setDuration(300);
        findViewById(R.id.lg_nm_cnt).animate().alpha(1).setDuration(300);
        // Both calls on this view use the same animator, so the alpha and the translation run as
        // one batch and the listener hears when that batch ends.
        findViewById(R.id.lg_nm_cnt).animate().translationY(-200).setDuration(250).setListener(new SplashAnimationListener(SplashActivity.this));
        super.onWindowFocusChanged(true);
    }

    public void hideSplash() {
        hideCount++;
        Log.d("SplashActivity", "hideSplash: "+hideCount);
        // The check passes on the third call, for example counts 1 and 2 return early and count 3
        // opens MainActivity.
        if (hideCount>2){
            Intent mainIntent = new Intent(SplashActivity.this,MainActivity.class);
            startActivity(mainIntent);
            finish();
            // The fade runs for 350 ms and the handler then sets the view to GONE after the same
            // 350 ms, so it does not linger at alpha 0.
            findViewById(R.id.splashScreen).animate().alpha(0).setDuration(350);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.splashScreen).setVisibility(View.GONE);
                }
            },350);
        }
    }
}
