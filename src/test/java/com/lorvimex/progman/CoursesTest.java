/*
 * Drives the course side of the app under Robolectric: the home list of course groups, enrolling,
 * the course screen tagged "ce", the reading screen tagged "dmf" and the enrolled grid. Each test
 * launches the app through AppStart.launch, taps views, lets the main looper run through
 * AppStart.idle, and then checks the views, the dialogs, snackbars and toasts, the started intents
 * and the ENROLLED_COURSES rows. Server data is varied with useData and enrolments are seeded with
 * enrolAtStart; both must run before start(), because launching reads them. Static AppContent and
 * MainActivity fields are reset before each test, and the system property set by useData is
 * cleared after it.
 */
package com.lorvimex.progman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Native graphics mode gives real rendering, which the checks on decoded cover drawables and on
 * measured button sizes rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursesTest {
    /**
     * Snackbar text expected whenever course content cannot be fetched or none of it is marked to
     * show.
     */
    private static final String NO_NET = "Please Enable Internet Connection";
    /**
     * The first page of course C; assertPage expects it at the very end of the WebView data.
     */
    private static final String INTRO = "<h2>C</h2><p>C is a small, fast language.</p>";
    /**
     * Positive button id passed to answer to confirm a dialog.
     */
    private static final int YES = AlertDialog.BUTTON_POSITIVE;

    /**
     * Holds the rewritten data files from useData and the path of a missing file; JUnit deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;

    @Before
    public void reset() {
        // These statics can outlive a test inside the same sandbox, so each test starts with
        // nothing loading, no selected tab and the compiler panel closed.
        AppContent.isLoading = false;
        AppContent.selectedTab = null;
        MainActivity.compilerPanelOpen = false;
    }

    @After
    public void clear() {
        // Drops any data file chosen by useData or by the failure test, so the next test reads the
        // default data again.
        System.clearProperty("firestore.json");
    }

    @Test
    public void homeListShowsUnenrolledCoursesPerGroupWithFrontImageAndShare() {
        start();
        assertEquals("Programming Languages", text(row(0), R.id.infoText));
        // Group 0 scrolls its cards sideways and, with nothing enrolled, holds C and then Java;
        // group 1 holds Python.
        RecyclerView first = cards(0);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) first.getLayoutManager()).getOrientation());
        assertEquals(2, first.getChildCount());
        View c = first.getChildAt(0);
        assertEquals("C", text(c, R.id.title));
        assertEquals("ProgMan Team", text(c, R.id.course_subtitle));
        // The cover decoded, so the card's progress bar is gone.
        assertNotNull(((ImageView) c.findViewById(R.id.coverImage)).getDrawable());
        assertEquals(View.GONE, visibility(c, R.id.progressBar4));
        assertEquals("Java", text(first.getChildAt(1), R.id.title));
        assertEquals("Scripting", text(row(1), R.id.infoText));
        assertEquals("Python", text(cards(1).getChildAt(0), R.id.title));
        assertEquals(View.GONE, visibility(screen(), R.id.emptyHandler));

        ImageView front = main.findViewById(R.id.frontView);
        assertNotNull(front.getDrawable());
        // Tapping the front image opens a custom tab rather than a screen of the app.
        front.performClick();
        assertCustomTab("https://app-site.example/news");
        click(R.id.shareNow);
        assertShared();
    }

    @Test
    public void homeListHidesEmptyGroupTitleShowsPlaceholderOnFailedCoverAndEmptyViewWhenNoneLeft() throws Exception {
        // Points the cover of group 1's first course, Python, at a file that does not exist, so
        // its load fails.
        useData(d -> d.getAsJsonObject("homeData").getAsJsonObject("courses").getAsJsonObject("1")
                .getAsJsonObject("childList").getAsJsonObject("0").addProperty("banImage", "file:///no/cover.png"));
        // Both courses of group 0 are enrolled, so that group has no cards left and its title is
        // hidden, while group 1 still shows its own.
        enrolAtStart("c101", "java102");
        start();
        click(R.id.firstItem);
        assertEquals(View.GONE, visibility(row(0), R.id.infoText));
        assertEquals(0, cards(0).getChildCount());
        assertEquals(View.VISIBLE, visibility(row(1), R.id.infoText));
        View python = cards(1).getChildAt(0);
        assertEquals("Python", text(python, R.id.title));
        // The failed cover leaves the card's progress bar showing.
        assertEquals(View.VISIBLE, visibility(python, R.id.progressBar4));
        assertEquals(View.GONE, visibility(screen(), R.id.emptyHandler));

        // Enrolling Python leaves no unenrolled course in any group, so the home tab shows its
        // empty view.
        python.findViewById(R.id.enrollBtn).performClick();
        AppStart.idle();
        click(R.id.firstItem);
        assertEquals(View.VISIBLE, visibility(screen(), R.id.emptyHandler));
    }

    @Test
    public void enrolShowsProgressStoresCourseAndRemovesCardAndAsksToWaitMeanwhile() {
        start();
        RecyclerView row = cards(0);
        View c = row.getChildAt(0);
        // The first enrol is still running, so its card shows a progress bar and a second enrol
        // tap is refused with a toast.
        c.findViewById(R.id.enrollBtn).performClick();
        assertEquals(View.VISIBLE, visibility(c, R.id.enrollBtnProgressBar));
        row.getChildAt(1).findViewById(R.id.enrollBtn).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        AppStart.idle();

        // Only the first card was stored, its model is flagged enrolled and the refused Java
        // course is not.
        assertEquals(List.of("c101"), enrolledIds());
        assertTrue(AppContent.parentModels.get(0).getChildList().get(0).isEnrolled());
        assertFalse(AppContent.parentModels.get(0).getChildList().get(1).isEnrolled());
        // Rows are fetched again because the list rebinds once the enrolled card is dropped.
        row = cards(0);
        assertEquals(1, row.getAdapter().getItemCount());
        assertEquals("Java", text(row.getChildAt(0), R.id.title));
    }

    @Test
    public void enrolOfNextCardBeforeRowsRebindEnrolsThatCard() {
        start();
        RecyclerView row = cards(0);
        row.getChildAt(0).findViewById(R.id.enrollBtn).performClick();
        // Only a short idle: the row has already dropped C, so Java now sits at position 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, row.getAdapter().getItemCount());
        // Tapping position 0 now must enrol Java, not C a second time; both ids end up stored and
        // the row is empty.
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.enrollBtn).performClick();
        AppStart.idle();

        assertEquals(List.of("c101", "java102"), enrolledIds());
        assertEquals(0, row.getAdapter().getItemCount());
    }

    @Test
    public void enrolWithoutShownDocumentsOrOnFailureHidesProgressAndAsksForInternet() throws Exception {
        // Marks every document of course C as not shown, so an enrol finds nothing to fetch.
        useData(d -> d.getAsJsonObject("course_c").entrySet()
                .forEach(e -> e.getValue().getAsJsonObject().addProperty("show", false)));
        start();
        for (int i = 0; i < 2; i++) {
            View card = cards(0).getChildAt(i);
            card.findViewById(R.id.enrollBtn).performClick();
            AppStart.idle();
            assertEquals(View.GONE, visibility(card, R.id.enrollBtnProgressBar));
            assertEquals(List.of(NO_NET), snackbars());
            // Five seconds let the first snackbar time out, so the second pass sees only its own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // The second pass points the data at a missing file, so the fetch fails instead of
            // returning nothing; both paths must hide the progress bar and ask for a connection.
            System.setProperty("firestore.json", new File(folder.getRoot(), "missing.json").getPath());
        }
        assertEquals(List.of(), enrolledIds());
        // Nothing was stored and both cards stay in the row.
        assertEquals(2, cards(0).getAdapter().getItemCount());
    }

    @Test
    public void openCourseListsCategoriesFoldsPagesAndReturnsToList() {
        start();
        // Opens C, the first card of group 0, after confirming the download dialog.
        openCard(0);
        RecyclerView list = main.findViewById(R.id.mainLIstview);
        assertEquals(View.GONE, visibility(screen(), R.id.loadingShow));
        // The loading view is gone and the course lists its two categories.
        assertEquals(2, list.getChildCount());
        assertEquals("Basics", text(list.getChildAt(0), R.id.mainListItemId));
        assertEquals("Pointers", text(list.getChildAt(1), R.id.mainListItemId));

        View basics = list.getChildAt(0);
        // A tap on a category unfolds its pages and turns the arrow to 180 degrees; a second tap
        // folds them and turns it back to 0.
        basics.performClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, visibility(basics, R.id.childListRecyclerViewCont));
        assertEquals(180f, basics.findViewById(R.id.downAerrow).getRotation(), 0.1);
        RecyclerView pages = basics.findViewById(R.id.childListRecyclerView);
        assertEquals("1. Introduction", text(pages.getChildAt(0), R.id.childListItemId));
        assertEquals("2. Hello World", text(pages.getChildAt(1), R.id.childListItemId));
        basics.performClick();
        AppStart.idle();
        assertEquals(View.GONE, visibility(basics, R.id.childListRecyclerViewCont));
        assertEquals(0f, basics.findViewById(R.id.downAerrow).getRotation(), 0.1);

        // The screen's back button and system back must both close "ce" and leave the home list in
        // place.
        click(R.id.backbtn);
        assertNull(shown("ce"));
        openCard(0);
        main.onBackPressed();
        AppStart.idle();
        assertNull(shown("ce"));
        assertNotNull(main.findViewById(R.id.parentRecycleView));
    }

    @Test
    public void courseWithoutShownCategoriesAsksForInternet() throws Exception {
        // Hides Python's only category document, so the course opens with an empty list and asks
        // for a connection.
        useData(d -> d.getAsJsonObject("course_python").getAsJsonObject("0").addProperty("show", false));
        start();
        openCard(1);
        assertEquals(View.GONE, visibility(screen(), R.id.loadingShow));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.mainLIstview)).getAdapter().getItemCount());
        assertEquals(List.of(NO_NET), snackbars());
    }

    @Test
    public void readPagesPagesThroughCategoryThemesSharesOpensLinksAndConfirmsBack() {
        start();
        openPage(0);
        WebView web = main.findViewById(R.id.viewManualID);
        assertEquals("1. Introduction", text(screen(), R.id.activity_title));
        assertPage(web, INTRO);
        // The reading theme starts light, a white background in the page style.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("background:#ffffff"));

        // Prev on the first page and Next on the last page only show snackbars; the last check
        // uses contains because an earlier snackbar may still be up.
        click(R.id.prev);
        assertEquals(List.of("You are on first page."), snackbars());
        click(R.id.next);
        assertEquals("2. Hello World", text(screen(), R.id.activity_title));
        assertPage(web, "<pre>#include &lt;stdio.h&gt;\nint main(){ printf(\"Hello\\n\"); return 0; }</pre>");
        click(R.id.next);
        assertTrue(snackbars().contains("You are on last page."));
        click(R.id.prev);
        assertEquals("1. Introduction", text(screen(), R.id.activity_title));

        // The theme button stores true under "theme" in the Reading_Screen_Theme preferences and
        // reloads the page with the dark background.
        click(R.id.floatButton);
        assertTrue(main.getSharedPreferences("Reading_Screen_Theme", 0).getBoolean("theme", false));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("background:#121212"));
        assertPage(web, INTRO);
        click(R.id.next);
        // The second page is loaded as the highlight style, a newline and its raw data, with no
        // theme style; going back to page 1 restores the dark theme.
        assertEquals(AppContent.highlightStyleHtml + "\n" + AppContent.pageInfos.get(1).getData(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        click(R.id.prev);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("background:#121212"));

        click(R.id.shareNow);
        assertShared();
        // A link followed inside the page opens in a custom tab.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app-site.example/docs");
        assertCustomTab("https://app-site.example/docs");

        // Leaving a page with several entries asks first; yes closes "dmf" and shows the course
        // screen again.
        click(R.id.backbtn);
        answer("Are you sure to go back?", YES);
        assertNull(shown("dmf"));
        assertNotNull(shown("ce"));

        openPage(1);
        // On the second page the theme button is hidden.
        assertEquals(View.GONE, visibility(screen(), R.id.floatButton));
        main.onBackPressed();
        answer("Are you sure to go back?", YES);
        assertNull(shown("dmf"));
        assertNotNull(shown("ce"));
    }

    @Test
    public void singlePageHidesPagingAndThemeAndGoesBackWithoutAsking() {
        start();
        // About is a one-page screen: paging and theme buttons are hidden and back closes it
        // without a dialog.
        click(R.id.menu);
        click(R.id.about);
        assertEquals("About", text(screen(), R.id.activity_title));
        assertEquals(View.GONE, visibility(screen(), R.id.btnCont));
        assertEquals(View.GONE, visibility(screen(), R.id.floatButton));
        click(R.id.backbtn);
        assertNull(shown("dmf"));

        click(R.id.about);
        main.onBackPressed();
        AppStart.idle();
        assertNull(shown("dmf"));
        // No alert dialog was created at any point in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void buttonWordsLieOnTheirButtonsPassTapsOnAndHideWithThem() {
        start();
        openPage(0);
        View page = shown("dmf").getView();
        List<String> words = new ArrayList<>();
        // Each word label is the second child of its button's parent and has the button's exact
        // size, so it lies right over the button.
        for (int id : new int[]{R.id.backbtn, R.id.shareNow, R.id.prev, R.id.next, R.id.floatButton}) {
            View button = page.findViewById(id);
            TextView word = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
            assertTrue(button.getWidth() > 0);
            assertEquals(button.getWidth(), word.getWidth());
            assertEquals(button.getHeight(), word.getHeight());
            words.add(word.getText().toString());
        }
        assertEquals(List.of("Back", "Share", "Prev", "Next", "Theme"), words);

        View next = ((ViewGroup) page.findViewById(R.id.next).getParent()).getChildAt(1);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the centre of Next's word must reach the button below it, moving
            // the reader to page 2.
            screen().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + next.getWidth() / 2f, at[1] + next.getHeight() / 2f, 0));
        }
        AppStart.idle();
        assertEquals("2. Hello World", text(screen(), R.id.activity_title));

        click(R.id.menu);
        click(R.id.about);
        // With the theme button gone, its parent measures 0 wide, so the word over it takes no
        // space either.
        View theme = shown("dmf").getView().findViewById(R.id.floatButton);
        assertEquals(View.GONE, theme.getVisibility());
        assertEquals(0, ((View) theme.getParent()).getWidth());
    }

    @Test
    public void enrolledTabShowsGridInGroupOrderOpensCoursesAndUnenrollsOnLongPress() {
        // Python is stored before C, yet the grid lists C first, following the group order rather
        // than the insertion order.
        enrolAtStart("py103", "c101");
        start();
        RecyclerView grid = main.findViewById(R.id.enrolledCourses);
        // The enrolled grid has two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("C", text(grid.getChildAt(0), R.id.title));
        assertEquals("Python", text(grid.getChildAt(1), R.id.title));
        assertEquals(View.GONE, visibility(screen(), R.id.emptyHandler));

        // A grid card opens its course screen straight away, with no download dialog.
        grid.getChildAt(0).performClick();
        AppStart.idle();
        assertNotNull(shown("ce"));
        assertEquals("Basics", text(((RecyclerView) main.findViewById(R.id.mainLIstview)).getChildAt(0), R.id.mainListItemId));
        main.onBackPressed();
        AppStart.idle();

        grid = main.findViewById(R.id.enrolledCourses);
        // A long press asks to unenroll; yes deletes py103, clears the model's enrolled flag and
        // drops the card from the grid.
        grid.getChildAt(1).performLongClick();
        answer("Unenroll?", YES);
        assertEquals(List.of("c101"), enrolledIds());
        assertFalse(AppContent.parentModels.get(1).getChildList().get(0).isEnrolled());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("C", text(grid.getChildAt(0), R.id.title));

        grid.getChildAt(0).performLongClick();
        answer("Unenroll?", YES);
        assertEquals(0, grid.getAdapter().getItemCount());
        click(R.id.secondItem);
        // With nothing enrolled, the second tab shows its empty view.
        assertEquals(View.VISIBLE, visibility(screen(), R.id.emptyHandler));
    }

    @Test
    public void courseScreenDeleteAsksThenCancelKeepsAndUnenrollRemovesAndGoesBack() {
        enrolAtStart("c101");
        start();
        ((RecyclerView) main.findViewById(R.id.enrolledCourses)).getChildAt(0).performClick();
        AppStart.idle();
        // The course screen's delete button asks first; cancel keeps the row and the screen.
        click(R.id.delButton);
        answer("Unenroll?", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("c101"), enrolledIds());
        assertNotNull(shown("ce"));

        click(R.id.delButton);
        // Confirming deletes the row, closes "ce" and empties the enrolled grid.
        answer("Unenroll?", YES);
        assertEquals(List.of(), enrolledIds());
        assertFalse(AppContent.parentModels.get(0).getChildList().get(0).isEnrolled());
        assertNull(shown("ce"));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.enrolledCourses)).getAdapter().getItemCount());
    }

    /**
     * Launches to MainActivity quietly, then idles once more so background loads such as covers
     * land.
     */
    private void start() {
        main = AppStart.launch(false);
        AppStart.idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        AppStart.idle();
    }

    /**
     * Scrolling first makes the row's view holder bound, since findViewHolderForAdapterPosition
     * returns null for positions not laid out.
     */
    private View row(int group) {
        RecyclerView rows = main.findViewById(R.id.parentRecycleView);
        rows.scrollToPosition(group);
        AppStart.idle();
        return rows.findViewHolderForAdapterPosition(group).itemView;
    }

    private RecyclerView cards(int group) {
        return row(group).findViewById(R.id.childRecyclerView);
    }

    /**
     * Taps the group's first card, confirms the download dialog and checks the course screen is
     * up.
     */
    private void openCard(int group) {
        cards(group).getChildAt(0).performClick();
        answer("Download Course?", YES);
        assertNotNull(shown("ce"));
    }

    /**
     * Opens course C unless a course screen is already showing, unfolds Basics only if it is
     * folded, then taps the page at index.
     */
    private void openPage(int index) {
        if (shown("ce") == null) openCard(0);
        View basics = ((RecyclerView) main.findViewById(R.id.mainLIstview)).getChildAt(0);
        if (visibility(basics, R.id.childListRecyclerViewCont) != View.VISIBLE) {
            basics.performClick();
            AppStart.idle();
        }
        ((RecyclerView) basics.findViewById(R.id.childListRecyclerView)).getChildAt(index).performClick();
        AppStart.idle();
        assertNotNull(shown("dmf"));
    }

    /**
     * Title and message are joined so the expected words may sit in either; a missing dialog fails
     * on the null shadow.
     */
    private void answer(String message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shownText = shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
        assertTrue(shownText, shownText.contains(message));
        dialog.getButton(button).performClick();
        AppStart.idle();
    }

    /**
     * A fragment that is hidden or has been removed counts as not shown.
     */
    private Fragment shown(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }

    /**
     * A custom tabs intent is a view intent that carries the session extra, which a plain browser
     * intent lacks.
     */
    private void assertCustomTab(String url) {
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(url, tab.getDataString());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /**
     * Share goes through a chooser wrapping a send intent whose text is a fixed line with the
     * app's link, a blank line and updateLink.
     */
    private void assertShared() {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Learn programming with ProgMan: https://app-site.example/get\n\n" + AppContent.updateLink,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Every page starts with the reading style block and ends with the page's own html right after
     * it.
     */
    private static void assertPage(WebView web, String html) {
        String data = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(data, data.startsWith("<style>body{font-family:sans-serif"));
        assertTrue(data, data.endsWith("</style>\n" + html));
    }

    private View screen() {
        return main.getWindow().getDecorView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int visibility(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    private List<String> snackbars() {
        List<String> found = new ArrayList<>();
        collect(screen(), found);
        return found;
    }

    /**
     * Walks every view, hidden or not, and keeps the text of each snackbar text view, so snackbars
     * still on screen from earlier steps are included.
     */
    private static void collect(View v, List<String> found) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) {
            found.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /**
     * Reads the data file under stubs, lets the test change the parsed JSON, writes it to a
     * temporary file and points the firestore.json system property at that copy.
     */
    private void useData(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/firestore.json"))).getAsJsonObject();
        change.accept(data);
        File file = folder.newFile("firestore.json");
        Files.writeString(file.toPath(), data.toString());
        System.setProperty("firestore.json", file.getPath());
    }

    /**
     * Creates ENROLLED_COURSES itself before launch, since the helper's onCreate builds no tables;
     * COURSE_ID is the primary key, so a repeated id would make the insert fail.
     */
    private static void enrolAtStart(String... ids) {
        SQLiteDatabase db = new EnrollmentDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("create table ENROLLED_COURSES(COURSE_ID text primary key)");
        for (String id : ids) db.execSQL("insert into ENROLLED_COURSES values(?)", new Object[]{id});
    }

    /**
     * Returns the stored ids in the order SQLite yields them, as no ORDER BY is given.
     */
    private static List<String> enrolledIds() {
        List<String> ids = new ArrayList<>();
        try (Cursor c = new EnrollmentDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select COURSE_ID from ENROLLED_COURSES", null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }
}
