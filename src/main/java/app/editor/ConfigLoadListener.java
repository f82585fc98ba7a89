package app.editor;

import android.util.Log;

import app.content.AppContent;

import c.d.b.b.m.d_2;
import c.d.b.b.m.i;
import c.d.e.x.h_2;

import com.lorvimex.progman.SplashActivity;

import java.util.Objects;

/**
 * Copies the fields of the config document into AppContent, then always calls hideSplash.
 */
public class ConfigLoadListener implements d_2<h_2> {
    public final SplashActivity activity;

    public ConfigLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i<h_2> task) {
        try {
            if (task.d()) {
                h_2 document = task.b();
                if (document.a()) {
                    // These first six fields call toString without a null check. A missing field
                    // throws, the catch swallows it, and every later field is left unset.
                    AppContent.highlightStyleHtml = document.b()
                            .get("css").toString();
                    AppContent.aboutPageHtml = document.b()
                            .get("about").toString();
                    AppContent.compilersPageHtml = document.b()
                            .get("compilers").toString();
                    AppContent.usefulLinksPageHtml = document.b()
                            .get("usefullLinks").toString();
                    // The field "daytheme" is stored in searchQuery, as the code has it.
                    AppContent.searchQuery = document.b()
                            .get("daytheme").toString();
                    AppContent.darkBodyStyle = document.b()
                            .get("nighttheme").toString();
                    AppContent.errorPageHtml = Objects.requireNonNull(document.b()
                            .get("error")).toString();
                    // "fronPageImageLink" goes to homeUrl, and "fronPageImage" goes to
                    // frontPageImageUrl.
                    AppContent.homeUrl = Objects.requireNonNull(document.b()
                            .get("fronPageImageLink")).toString();
                    AppContent.frontPageImageUrl = Objects.requireNonNull(document.b()
                            .get("fronPageImage")).toString();
                    AppContent.appDescription = Objects.requireNonNull(document.b()
                            .get("ShareText")).toString();
                    AppContent.suggestionUrl = Objects.requireNonNull(document.b()
                            .get("suggestionLink")).toString();
                    AppContent.faqPageHtml = Objects.requireNonNull(document.b()
                            .get("FAQ")).toString();
                    // The "cmp_postfix" field is stored in currentTitle.
                    AppContent.currentTitle = Objects.requireNonNull(document.b()
                            .get("cmp_postfix")).toString();

                } else {
                    Log.d("SplashActivity", "No such document");
                }
            } else {
                Log.d("SplashActivity", "get failed with ", task.a());
            }
        } catch (Exception e) {

        }
        activity.hideSplash();

    }

}
