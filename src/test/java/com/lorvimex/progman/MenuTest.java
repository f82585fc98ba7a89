/*
 * Robolectric tests of the side menu in MainActivity. Each test launches MainActivity through
 * AppStart, opens the MenuFragment with the menu button and clicks one entry. It then checks what
 * followed: text shown, a ManPageFragment page, a started Intent taken from the application
 * shadow, a toast or a dialog. setUp resets the shared static state in AppContent, MainActivity
 * and the FirebaseAuth singleton, so every test starts alike. Tests that restart an activity pass
 * the next started Intent to AppStart.open to follow the chain.
 */
package com.lorvimex.progman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.content.AppContent;
import app.editor.ManPageFragment;
import app.editor.MenuFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
    /**
     * A data URI given as the photo Uri of test users; userWithNameSeesAccountBox expects the
     * profile ImageView to hold a drawable afterwards.
     */
    private static final String PNG = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    /**
     * Exact text both share buttons must put in the ACTION_SEND intent, including the blank line
     * before the store link.
     */
    private static final String SHARE = "Learn programming with ProgMan: https://app-site.example/get\n\n"
            + "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";

    /**
     * A fresh activity from setUp for each test; restart tests check that it is finishing and then
     * follow the Intent it started.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The FirebaseAuth stub keeps one process-wide instance, so a user set by an earlier test
        // would otherwise still be signed in here.
        FirebaseAuth.getInstance().signOut();
        AppContent.isLoading = false;
        AppContent.selectedTab = null;
        MainActivity.compilerPanelOpen = false;
        main = AppStart.launch(false);
    }

    /**
     * Clicks the menu button and idles so the fragment change runs, fails unless fragmentContainer
     * then holds a MenuFragment, and returns that fragment's view for finding entries.
     */
    private View openMenu(MainActivity activity) {
        activity.findViewById(R.id.menu).performClick();
        AppStart.idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(f instanceof MenuFragment);
        return f.getView();
    }

    /**
     * Takes the next Intent Robolectric recorded for an activity start and removes it, so
     * successive calls return starts in the order they happened.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Activity has no public getter for its theme, so the hidden getThemeResId is called by
     * reflection.
     */
    private static int themeOf(Activity activity) {
        return ReflectionHelpers.callInstanceMethod(activity, "getThemeResId");
    }

    @Test
    public void userWithoutNameSeesVersionAndSignIn() {
        View menu = openMenu(main);
        assertEquals("Progman v1.0", ((TextView) menu.findViewById(R.id.appVersion)).getText().toString());
        assertEquals("Sign In", ((TextView) menu.findViewById(R.id.singOutButton)).getText().toString());
        // setUp signed out, so the account box stays hidden and the button, whose id keeps the
        // spelling singOutButton, offers sign-in.
        assertEquals(View.GONE, menu.findViewById(R.id.acnt_cont).getVisibility());
    }

    @Test
    public void userWithNameSeesAccountBox() {
        // Writes the stub's private currentUser field, putting a named user with email and photo
        // in place before the menu is built.
        ReflectionHelpers.setField(FirebaseAuth.getInstance(), "currentUser",
                new FirebaseUser("u1", "Ada", "ada@example.com", Uri.parse(PNG)));
        View menu = openMenu(main);
        // A second idle runs work the menu posted after opening, before the account fields are
        // read.
        AppStart.idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.acnt_cont).getVisibility());
        assertEquals("Ada", ((TextView) menu.findViewById(R.id.userName)).getText().toString());
        assertEquals("ada@example.com", ((TextView) menu.findViewById(R.id.emailAddress)).getText().toString());
        assertNotNull(((ImageView) menu.findViewById(R.id.profile)).getDrawable());
        assertEquals(main.getString(R.string.sign_out), ((TextView) menu.findViewById(R.id.singOutButton)).getText().toString());
    }

    @Test
    public void themeSwitchRestartsMainInDarkThenLight() {
        assertEquals(R.style.AppTheme, themeOf(main));
        openMenu(main).findViewById(R.id.themeChanger).performClick();
        // The switch restarts the activity: main finishes and the new one comes from the next
        // started Intent.
        assertTrue(main.isFinishing());
        MainActivity dark = (MainActivity) AppStart.open(nextStarted());
        assertEquals(R.style.DarkTheme, themeOf(dark));
        assertTrue(((Switch) openMenu(dark).findViewById(R.id.themeChanger)).isChecked());
        // The choice is kept as the "theme" boolean in the PROGMAN_DATA preferences; reading them
        // through main shows they are app-wide.
        assertTrue(main.getSharedPreferences("PROGMAN_DATA", 0).getBoolean("theme", false));

        // The dark activity's menu is still open from above, so the switch is found on the
        // activity itself.
        dark.findViewById(R.id.themeChanger).performClick();
        MainActivity light = (MainActivity) AppStart.open(nextStarted());
        assertEquals(R.style.AppTheme, themeOf(light));
    }

    /**
     * Opens one menu entry and requires a visible ManPageFragment tagged "dmf" whose initialPos is
     * 999; callers press back before opening the next one.
     */
    private ManPageFragment openPage(int id) {
        openMenu(main).findViewById(id).performClick();
        AppStart.idle();
        ManPageFragment page = (ManPageFragment) main.getSupportFragmentManager().findFragmentByTag("dmf");
        assertNotNull(page);
        assertTrue(page.isVisible());
        assertEquals(999, page.initialPos);
        return page;
    }

    @Test
    public void pagesOpenAsSinglePages() {
        // Each row holds the menu entry id, the expected page name and the expected HTML; two rows
        // compare against AppContent fields filled at start-up.
        Object[][] pages = {
                {R.id.about, "About", "<h3>About</h3><p>ProgMan teaches programming, one short page at a time.</p>"},
                {R.id.tAndC, "PP / T&C", AppContent.privacyPolicyHtml},
                {R.id.faq, "FAQ", "<h3>FAQ</h3><p><b>Is it free?</b> Yes.</p>"},
                {R.id.otherTools, "Tools", "<p>Write and run small programs in the built-in editors.</p>"},
                {R.id.impResources, "Usefull Resourses", AppContent.usefulLinksPageHtml},
        };
        for (Object[] p : pages) {
            ManPageFragment page = openPage((Integer) p[0]);
            assertEquals(p[1], page.pageName);
            assertEquals(p[2], page.pageData);
            assertEquals(View.GONE, page.getView().findViewById(R.id.btnCont).getVisibility());
            // The WebView's last loaded data only has to end with the page HTML, so the page may
            // put markup in front of it.
            assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.endsWith(page.pageData));
            main.onBackPressed();
            AppStart.idle();
        }
        assertTrue(AppContent.usefulLinksPageHtml.contains("https://app-site.example/docs"));
    }

    @Test
    public void refreshReloadsThroughSplash() {
        // Clearing the field first means the value checked after the splash can only come from the
        // reload.
        AppContent.faqPageHtml = null;
        openMenu(main).findViewById(R.id.refresh).performClick();
        assertTrue(main.isFinishing());
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Opening the splash reloads the content and then starts MainActivity, which the last
        // assertion reads as the next started Intent.
        AppStart.open(splash);
        assertEquals("<h3>FAQ</h3><p><b>Is it free?</b> Yes.</p>", AppContent.faqPageHtml);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void suggestionOpensLinkScreen() {
        openMenu(main).findViewById(R.id.suggestion).performClick();
        Intent intent = nextStarted();
        assertEquals("https://app-site.example/suggest", intent.getStringExtra("url"));
        linkOpener screen = (linkOpener) AppStart.open(intent);
        assertEquals("https://app-site.example/suggest", shadowOf(screen.webView).getLastLoadedUrl());
    }

    @Test
    public void shareButtonsSendDescriptionAndPremiumIsNotAvailable() {
        View menu = openMenu(main);
        // Both share entries must send the same chooser; each round consumes its own started
        // Intent.
        for (int id : new int[]{R.id.shareBtn, R.id.shareNow}) {
            menu.findViewById(id).performClick();
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(SHARE, send.getStringExtra(Intent.EXTRA_TEXT));
        }
        menu.findViewById(R.id.getPremium).performClick();
        assertEquals("Not available Now.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutOpensLogin() {
        ReflectionHelpers.setField(FirebaseAuth.getInstance(), "currentUser",
                new FirebaseUser("u1", "Ada", "ada@example.com", Uri.parse(PNG)));
        openMenu(main).findViewById(R.id.singOutButton).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(main.isFinishing());
        // Sign-out clears the stub's user, finishes main and starts LoginActivity, in that order
        // of checks.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitShowsExitDialog() {
        openMenu(main).findViewById(R.id.exit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This R.id.exit is the button inside the dialog's layout, not the menu entry with the
        // same id; clicking it closes the dialog and finishes main.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
