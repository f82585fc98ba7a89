package com.lorvimex.progman;

import android.app.Activity;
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
import app.core.editor.database.EnrollmentDatabase;
import c.d.b.b.h.a.ql1;
import c.d.b.b.m.e0;
import c.d.b.b.m.i;
import c.d.b.b.m.j;
import c.d.b.b.m.k;
import c.d.e.x.c0;
import c.d.e.x.d_2;
import c.d.e.x.e_2;
import c.d.e.x.h0.a0;
import c.d.e.x.h0.b0;
import c.d.e.x.h0.j0;
import c.d.e.x.h0.l;
import c.d.e.x.h0.o0;
import c.d.e.x.h0.p0;
import c.d.e.x.h0.r;
import c.d.e.x.h0.y;
import c.d.e.x.j0.m;
import c.d.e.x.s;
import c.d.e.x.x;
import c.d.e.x.z;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class SplashActivity extends AppCompatActivity {
    public int hideCount = 0;
    public FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppContent.applyTheme(this);
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        getApplicationContext().getSharedPreferences("PROGMAN_DATA",0);
        if(FirebaseAuth.getInstance().f == null){
            Intent lgn= new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(lgn);
            finish();
        }else{
            HashMap manData = new HashMap<>();
            AppContent.parentModels = new ArrayList<>();
            EnrollmentDatabase d = new EnrollmentDatabase(SplashActivity.this);
            SQLiteDatabase db = d.getWritableDatabase();
            if(d.tableExists("editor_log")){
            }else {
                if(!db.isReadOnly()) {
                    db.close();
                    db = d.getWritableDatabase();
                }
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
            if(d.tableExists("ENROLLED_COURSES")){
            }else {
                if(!db.isReadOnly()) {
                    db.close();
                    db = d.getWritableDatabase();
                }
                db.execSQL("create table "+"ENROLLED_COURSES"+"(COURSE_ID text primary key)");
            }

            i<z> data = firestore.a("homeData").a();
            CourseLoadListener firebaseListener = new CourseLoadListener(SplashActivity.this,d);
            e0<z> homeTask = (e0<z>) data;
            homeTask.a(k.a, firebaseListener);
            i<z> data2 = firestore.a("IDE4").a("show", Boolean.valueOf(true)).a();
            ManDataListener manDataListener = new ManDataListener(SplashActivity.this,manData);
            e0<z> manTask = (e0<z>) data2;
            manTask.a(k.a, manDataListener);

            // Load the "adminData" document of the "admin" collection
            x adminCollection = firestore.a("admin");
            ql1.c("adminData", (Object) "Provided document path must not be null.");
            m adminPath = (m) adminCollection.a.e.a(m.b("adminData"));
            FirebaseFirestore adminFirestore = adminCollection.b;
            if (adminPath.j() % 2 != 0) {
                throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                        + adminPath.h() + " has " + adminPath.j());
            }
            c.d.e.x.g_2 adminDocRef = new c.d.e.x.g_2(new c.d.e.x.j0.g_2(adminPath), adminFirestore);
            c0 source = c0.DEFAULT;
            i adminData;
            if (source == c0.CACHE) {
                c.d.e.x.h0.c0 client = adminDocRef.b.h;
                c.d.e.x.j0.g_2 documentKey = adminDocRef.a;
                client.a();
                i cachedTask = client.c_4.a(new a0(client, documentKey));
                b0 cacheContinuation = b0.a;
                e0 cachedTaskImpl = (e0) cachedTask;
                adminData = cachedTaskImpl.a(k.a, cacheContinuation).a(c.d.e.x.m0.m.a, new d_2(adminDocRef));
            } else {
                j resultSource = new j<>();
                j registrationSource = new j<>();
                r.a_2 listenOptions = new r.a_2();
                listenOptions.a = true;
                listenOptions.b = true;
                listenOptions.c = true;
                Executor executor = c.d.e.x.m0.m.a;
                e_2 snapshotListener = new e_2(resultSource, registrationSource, source);
                c.d.e.x.f_2 eventListener = new c.d.e.x.f_2(adminDocRef, snapshotListener);
                l asyncListener = new l<>(executor, eventListener);
                o0 query = o0.a(adminDocRef.a.e);
                c.d.e.x.h0.c0 client = adminDocRef.b.h;
                client.a();
                p0 queryListener = new p0(query, listenOptions, asyncListener);
                client.c_4.a(new y(client, queryListener));
                j0 registration = new j0(adminDocRef.b.h, queryListener, asyncListener);
                ql1.a((Activity) null, (s) registration);
                registrationSource.a.a(registration);
                adminData = resultSource.a;
            }
            ConfigLoadListener configLoadListener = new ConfigLoadListener(SplashActivity.this);
            e0 adminTask = (e0) adminData;
            adminTask.a(k.a, configLoadListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        if(!hasFocus){
            return;
        }
        findViewById(R.id.splash_logo_name).animate().translationY(-30).setDuration(500);
        findViewById(R.id.splash_logo).animate().translationY(0).setDuration(300);
        findViewById(R.id.lg_nm_cnt).animate().alpha(1).setDuration(300);
        findViewById(R.id.lg_nm_cnt).animate().translationY(-200).setDuration(250).setListener(new SplashAnimationListener(SplashActivity.this));
        super.onWindowFocusChanged(true);
    }

    public void hideSplash() {
        hideCount++;
        Log.d("SplashActivity", "hideSplash: "+hideCount);
        if (hideCount>2){
            Intent nextpg = new Intent(SplashActivity.this,MainActivity.class);
            startActivity(nextpg);
            finish();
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
