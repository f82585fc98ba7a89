/*
 * Robolectric tests drive the app from launch through splash loading, the bottom-bar screens,
 * update prompts and the exit dialog. Each test starts from cleared static state. It may point the
 * firestore.json or database.json system properties at JSON files it writes to a temporary folder.
 * It then checks the started activities, toasts, dialogs and loaded AppContent fields. The helpers
 * at the end open the splash screen, write stub files and tap views, then call AppStart.idle so
 * the assertions see the result of each click.
 */
package com.lorvimex.progman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import app.content.AppContent;
import app.editor.EnrolledCoursesFragment;
import app.editor.HomeFragment;
import app.editor.MenuFragment;
import app.editor.database.EnrollmentDatabase;

import com.google.firebase.auth.FirebaseAuth;
import com.lorvimex.progman.dataObject.ParentModal;
import com.lorvimex.progman.dataObject.cardModal;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Expected target of the exit dialog's rate button and the tail of its share text, because
     * reset copies it into AppContent.updateLink.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=APP_PACKAGE_ID";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * shadowOf(app).getNextStartedActivity pops started intents one at a time in start order, so
     * each call below checks the next launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static fields on AppContent and MainActivity outlive a single test, so each test begins
     * signed in, with nothing loaded and the compiler panel marked closed.
     */
    @Before
    public void reset() {
        FirebaseAuth.getInstance().signInAnonymously();
        AppContent.isLoading = false;
        AppContent.selectedTab = null;
        AppContent.manData = null;
        AppContent.updateLink = LINK;
        MainActivity.compilerPanelOpen = false;
    }

    /**
     * Clearing both properties stops one test's stub file from being read by later tests.
     */
    @After
    public void clearData() {
        System.clearProperty("firestore.json");
        System.clearProperty("database.json");
    }

    /**
     * The launcher intent opens the splash screen, which sends a signed-out user to login; signing
     * in there starts the splash screen again and finishes login.
     */
    @Test
    public void startWithoutUserGoesToLoginAndSignInReturnsToSplash() {
        FirebaseAuth.getInstance().signOut();
        Activity splash = AppStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash instanceof SplashActivity);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity loginScreen = AppStart.open(login);
        loginScreen.findViewById(R.id.signInButton).performClick();
        AppStart.idle();

        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loginScreen.isFinishing());
    }

    /**
     * A run with no stub overrides and no enrolled rows: the first course, c101, must come back
     * not enrolled. The two tables only need to exist after the splash screen has opened.
     */
    @Test
    public void splashCreatesTablesLoadsAllThreeSourcesThenOpensMain() {
        SplashActivity splash = openSplash();

        EnrollmentDatabase db = new EnrollmentDatabase(app);
        assertTrue(db.tableExists("editor_log"));
        assertTrue(db.tableExists("ENROLLED_COURSES"));
        assertEquals(2, AppContent.parentModels.size());
        assertEquals("Programming Languages", AppContent.parentModels.get(0).getTitle());
        assertEquals("Scripting", AppContent.parentModels.get(1).getTitle());
        cardModal c = AppContent.parentModels.get(0).getChildList().get(0);
        assertEquals("c101", c.getId());
        assertFalse(c.isEnrolled());
        assertEquals("Compilers", AppContent.manData.getName());
        assertEquals(2, AppContent.manData.getChilds().size());
        assertTrue(AppContent.highlightStyleHtml.startsWith("<style>body{font-family:sans-serif"));
        assertEquals("</body></html>", AppContent.compilerPagePostfix);
        assertEquals("Learn programming with ProgMan: https://app-site.example/get", AppContent.appDescription);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreachableServerShowsNetworkToastAndKeepsSplash() throws Exception {
        // The file is never created, so loading fails at the source; nothing is loaded, no
        // activity starts and the splash screen stays open.
        System.setProperty("firestore.json", new File(tmp.getRoot(), "missing.json").getPath());
        SplashActivity splash = openSplash();

        assertEquals("Please Enable Network Connection.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppContent.parentModels.isEmpty());
        assertNull(AppContent.manData);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void groupThatIsNotAMapShowsFailedToConnect() throws Exception {
        // Starts from the stub data but replaces homeData so that course entry "0" is a plain
        // string instead of an object. Unlike the missing-file case, this shows a different toast
        // and the splash screen finishes.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/firestore.json"))).getAsJsonObject();
        data.add("homeData", JsonParser.parseString("{\"courses\":{\"0\":\"not a map\"}}"));
        System.setProperty("firestore.json", write("firestore.json", data.toString()));
        SplashActivity splash = openSplash();

        assertEquals("Failed to Connect with server.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bottomBarSwitchesScreensAndBackClosesCompilerPanelFirst() {
        // Home is the first screen when nothing is enrolled, and the default version data raises
        // no update dialog.
        MainActivity main = AppStart.launch(false);
        assertTrue(shown(main) instanceof HomeFragment);
        assertNull("no update dialog for versions up to 20", ShadowAlertDialog.getLatestAlertDialog());

        BottomNavigationView nav = main.findViewById(R.id.bottom_nav_bar);
        tap(main, R.id.secondItem);
        assertTrue(shown(main) instanceof EnrolledCoursesFragment);
        assertEquals(R.id.secondItem, nav.getSelectedItemId());
        tap(main, R.id.menu);
        assertTrue(shown(main) instanceof MenuFragment);
        assertEquals(R.id.menu, nav.getSelectedItemId());
        tap(main, R.id.firstItem);
        assertTrue(shown(main) instanceof HomeFragment);

        // Opening the compiler panel slides it to translation 0 but leaves the bottom bar on
        // firstItem.
        tap(main, R.id.Compilers);
        assertTrue(MainActivity.compilerPanelOpen);
        assertEquals(R.id.firstItem, nav.getSelectedItemId());
        assertEquals(0f, main.findViewById(R.id.flt_compiler).getTranslationY(), 0.1f);

        // With the panel open, back only slides it away to translation 3200. No exit dialog
        // appears and the activity keeps running.
        main.onBackPressed();
        AppStart.idle();
        assertFalse(MainActivity.compilerPanelOpen);
        assertEquals(3200f, main.findViewById(R.id.flt_compiler).getTranslationY(), 0.1f);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void enrolledCourseIsMarkedAndEnrolledScreenOpensFirst() {
        // The table and one row are created before launch, so the splash load sees java102 as
        // enrolled. Only the second child of the first group is marked. Because a course is
        // enrolled, the enrolled screen opens first, holding one card.
        SQLiteDatabase db = new EnrollmentDatabase(app).getWritableDatabase();
        db.execSQL("create table ENROLLED_COURSES(COURSE_ID text primary key)");
        db.execSQL("insert into ENROLLED_COURSES values('java102')");

        MainActivity main = AppStart.launch(false);

        ParentModal languages = AppContent.parentModels.get(0);
        assertFalse(languages.getChildList().get(0).isEnrolled());
        assertTrue(languages.getChildList().get(1).isEnrolled());
        assertTrue(shown(main) instanceof EnrolledCoursesFragment);
        assertEquals(1, AppContent.cardModels.size());
    }

    @Test
    public void compulsoryUpdateOpensLinkAndReshowsAndSecondCancelCloses() throws Exception {
        // forceupdateVersion 25 must bring up the compulsory dialog, and update_link replaces the
        // LINK set in reset.
        System.setProperty("database.json", write("database.json", "{\"admin\":{\"version_control\":"
                + "{\"forceupdateVersion\":\"25\",\"normalUpdateVersion\":\"30\"},\"update_link\":\"https://app-site.example/new\"}}"));
        MainActivity main = AppStart.launch(false);

        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Compulsory Update.", shadowOf(first).getTitle());
        // Opening the link does not dismiss the prompt: a new instance of the same compulsory
        // dialog must be showing afterwards.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app-site.example/new", view.getDataString());
        android.app.AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("Compulsory Update.", shadowOf(again).getTitle());

        // The first cancel only warns, with a toast and yet another dialog. The second cancel is
        // what finishes the activity.
        again.cancel();
        AppStart.idle();
        assertEquals("You will be exit.", ShadowToast.getTextOfLatestToast());
        android.app.AlertDialog warned = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(again, warned);
        assertTrue(warned.isShowing());
        assertFalse(main.isFinishing());

        warned.cancel();
        AppStart.idle();
        assertEquals("Exit from app.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionalUpdateWithoutLinkShowsToast() throws Exception {
        // With forceupdateVersion 20 and normalUpdateVersion 21 the optional dialog appears
        // instead. The JSON has no update_link, so the positive button must start nothing.
        System.setProperty("database.json", write("database.json",
                "{\"admin\":{\"version_control\":{\"forceupdateVersion\":\"20\",\"normalUpdateVersion\":\"21\"}}}"));
        AppStart.launch(false);

        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update?", shadowOf(dialog).getTitle());
        assertEquals("Not Now", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();

        assertEquals("Link Not Available ask with about admin.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnMainScreenShowsExitDialogWithRateShareAndExit() {
        // With the compiler panel closed, back raises the exit dialog. Its buttons are looked up
        // in the dialog's own view.
        MainActivity main = AppStart.launch(false);

        main.onBackPressed();
        AppStart.idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rateButton).performClick();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(LINK, rate.getDataString());

        // Sharing goes through a chooser that wraps an ACTION_SEND intent. Its text is the loaded
        // app description, a blank line, then the link.
        dialog.findViewById(R.id.shareBtn2).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(AppContent.appDescription + "\n\n" + LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        // Exit both dismisses the dialog and finishes the main activity.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    /**
     * Uses an explicit intent, so the splash screen opens directly rather than through the
     * launcher path of the first test.
     */
    private SplashActivity openSplash() {
        return (SplashActivity) AppStart.open(new Intent(app, SplashActivity.class));
    }

    /**
     * Returns the file path for use as a system property. TemporaryFolder.newFile throws if the
     * name already exists, so each test writes a given name only once.
     */
    private String write(String name, String json) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * The fragment currently held by fragmentContainer, which is what the bottom bar swaps.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Clicks the view with this id and then calls AppStart.idle, so the assertions that follow see
     * the screen after the click.
     */
    private static void tap(MainActivity main, int itemId) {
        main.findViewById(itemId).performClick();
        AppStart.idle();
    }
}
