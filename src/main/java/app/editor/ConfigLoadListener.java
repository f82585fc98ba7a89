/*
 * Copies the text fields of one Firestore configuration document into static AppContent strings,
 * then hides the splash screen of the activity it holds. The splash is hidden in every outcome:
 * after a successful copy, a missing document, a failed task, or an exception part way through.
 */
package app.editor;

import android.util.Log;

import app.content.AppContent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import com.lorvimex.progman.SplashActivity;

import java.util.Objects;

public class ConfigLoadListener implements OnCompleteListener<DocumentSnapshot> {
    public final SplashActivity activity;

    public ConfigLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        try {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    // The first six fields call toString directly and the rest go through
                    // requireNonNull, but a missing key ends the same way in both: a
                    // NullPointerException. The empty outer catch swallows it, so this field and
                    // every later one keep their previous values.
                    AppContent.highlightStyleHtml = document.getData()
                            .get("css").toString();
                    AppContent.aboutPageHtml = document.getData()
                            .get("about").toString();
                    AppContent.compilersPageHtml = document.getData()
                            .get("compilers").toString();
                    AppContent.usefulLinksPageHtml = document.getData()
                            .get("usefullLinks").toString();
                    AppContent.lightBodyStyle = document.getData()
                            .get("daytheme").toString();
                    AppContent.darkBodyStyle = document.getData()
                            .get("nighttheme").toString();
                    AppContent.errorPageHtml = Objects.requireNonNull(document.getData()
                            .get("error")).toString();
                    // The key "fronPageImageLink" feeds homeUrl and the key "fronPageImage" feeds
                    // frontPageImageUrl. The keys must match the stored document exactly.
                    AppContent.homeUrl = Objects.requireNonNull(document.getData()
                            .get("fronPageImageLink")).toString();
                    AppContent.frontPageImageUrl = Objects.requireNonNull(document.getData()
                            .get("fronPageImage")).toString();
                    AppContent.appDescription = Objects.requireNonNull(document.getData()
                            .get("ShareText")).toString();
                    AppContent.suggestionUrl = Objects.requireNonNull(document.getData()
                            .get("suggestionLink")).toString();
                    AppContent.faqPageHtml = Objects.requireNonNull(document.getData()
                            .get("FAQ")).toString();
                    AppContent.compilerPagePostfix = Objects.requireNonNull(document.getData()
                            .get("cmp_postfix")).toString();

                } else {
                    // A missing document only logs. Every AppContent field keeps whatever value it
                    // held before.
                    Log.d("SplashActivity", "No such document");
                }
            } else {
                Log.d("SplashActivity", "get failed with ", task.getException());
            }
        } catch (Exception e) {

        }
        // This sits outside the try, so it runs once per completion no matter which branch or
        // exception came first.
        activity.hideSplash();

    }

}
