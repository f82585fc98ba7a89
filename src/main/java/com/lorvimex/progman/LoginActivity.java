/*
 * Shows the sign-in layout, and a button tap starts an anonymous FirebaseAuth sign-in whose
 * outcome decides whether control moves on to SplashActivity or stays on this screen with a short
 * toast.
 */
package com.lorvimex.progman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.content.AppContent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Sign-in screen. Its one button signs in through FirebaseAuth and, once signed in, returns to
 * SplashActivity to load the data. A failed sign-in shows a toast and stays here.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets on the activity is in
        // place before the layout is inflated.
        AppContent.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs on the main-thread executor, so startActivity and the toast
                // are called on the UI thread.
                FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                            // Finishing drops this screen from the back stack, so going back from
                            // the next screen does not return to the sign-in button.
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "Sign in failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
