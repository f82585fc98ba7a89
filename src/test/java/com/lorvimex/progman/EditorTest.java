/*
 * Drives the code editor panel of MainActivity under Robolectric: the language picker, tabs stored
 * in the editor's tab store, saving and loading files, the popup menu, settings, shortcut keys and
 * the output and link screens that the page starts. The PageLog shadow records every URL passed to
 * a WebView's loadUrl, so tests can compare the exact javascript: scripts sent to the editor page.
 * Tests play the page's side by calling the JsBridge registered as "Android" and by answering
 * evaluateJavascript callbacks such as getTab(). setUp resets the shared statics and launches
 * before each test; a test that stores tabs first calls start() again so the editor reads them at
 * launch.
 */
package com.lorvimex.progman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowCallbackWrapper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.JsBridge;
import app.content.AppContent;
import app.editor.CompilerFragment;
import com.lorvimex.progman.dataObject.tabsModal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers PageLog as the WebView shadow for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorTest.PageLog.class)
public class EditorTest {

    /** Every javascript: URL sent to a WebView, in order. */
    @Implements(WebView.class)
    public static class PageLog extends ShadowWebView {
        /**
         * Static, so it gathers URLs from every WebView; start() clears it, so a test sees only
         * what follows the launch.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            // Calling the parent keeps ShadowWebView's own record, which getLastLoadedUrl reads in
            // the link test.
            super.loadUrl(url);
        }
    }

    private MainActivity main;
    private CompilerFragment editor;

    @Before
    public void setUp() {
        AppContent.isLoading = false;
        AppContent.selectedTab = null;
        MainActivity.compilerPanelOpen = false;
        start();
    }

    private void start() {
        main = AppStart.launch(false);
        // The editor fragment held by MainActivity; a fresh launch replaces it.
        editor = main.compilerFragment;
        PageLog.urls.clear();
    }

    private static String lastUrl() {
        return PageLog.urls.get(PageLog.urls.size() - 1);
    }

    /**
     * Builds the script expected for loading code: the code Base64-encoded with no line wraps,
     * then the remaining arguments as given, for example ",'c_cpp','-O2',1".
     */
    private static String loadCode(String code, String rest) {
        return "javascript:loadCode('" + Base64.encodeToString(code.getBytes(), Base64.NO_WRAP) + "'" + rest + ");";
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppStart.idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Measures at an exact width of 1080 with spec 0, an unspecified height, so the list grows to
     * fit and getChildAt reaches each item.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private RecyclerView tabs() {
        return laidOut(editor.getView(), R.id.editor_tab);
    }

    /**
     * The page expected for language index: the highlight style, a newline, that child's "data"
     * from manData, then the compiler page postfix.
     */
    private String langPage(int index) {
        return AppContent.highlightStyleHtml + "\n" + AppContent.manData.getChilds().get("" + index).get("data") + AppContent.compilerPagePostfix;
    }

    /**
     * The editor asks the page for the open tab with getTab(); the reply gives the code plus mode
     * c_cpp, arguments -O2 and language code 7.
     */
    private void answerGetTab(String code) {
        ShadowWebView web = shadowOf(editor.webView);
        assertEquals("getTab()", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("{code:'" + code + "',mode:'c_cpp',cmpArgs:'-O2',langCode:7}");
        AppStart.idle();
    }

    /**
     * The bridge the editor page calls into; calling it here stands in for the page script.
     */
    private JsBridge page() {
        return (JsBridge) shadowOf(editor.webView).getJavascriptInterface("Android");
    }

    /**
     * Opens the editor's popup menu and fires its listener for the item; if a script is given, it
     * must be the last one evaluated.
     */
    private void menu(int item, String script) {
        click(editor.getView(), R.id.cmp_menuPopup);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppStart.idle();
        if (script != null) assertEquals(script, shadowOf(editor.webView).getLastEvaluatedJavascript());
    }

    /**
     * Opens the new-tab dialog, types the name and confirms it.
     */
    private void newTab(String name) {
        click(editor.getView(), R.id.add_btn_tab);
        ((EditText) dialogView().findViewById(R.id.fileNameTextView)).setText(name);
        click(dialogView(), R.id.fileNameButton);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String share(Activity screen) {
        click(screen.getWindow().getDecorView(), R.id.shareNow);
        return shared();
    }

    private static String shared() {
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Every call on the proxy returns mainFrame, so only boolean methods such as isForMainFrame
     * may be called on it.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    private static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "failed"; }
        };
    }

    /**
     * Text expected in code shares: a tag line, updateLink and then the given text, separated by
     * blank lines.
     */
    private static String tagged(String text) {
        return "#PROGMAN\n\n" + AppContent.updateLink + "\n\n" + text;
    }

    @Test
    public void panelLanguagesAndMinimize() {
        // At launch the editor shows language 0, named C on the selector button.
        assertEquals(langPage(0), shadowOf(editor.webView).getLastLoadDataWithBaseURL().data);
        assertEquals("C", text(editor.getView(), R.id.cmp_lang_selector_button));
        click(editor.getView(), R.id.cmp_lang_selector_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView langs = laidOut(dialogView(), R.id.langRecView);
        assertEquals("1. C", text(langs.getChildAt(0), R.id.childListItemId));
        assertEquals("2. Python", text(langs.getChildAt(1), R.id.childListItemId));
        // The list numbers languages from 1 and marks the current one as selected.
        assertTrue(langs.getChildAt(0).isSelected());
        langs.getChildAt(1).performClick();
        AppStart.idle();
        // Picking Python loads its page, renames the button and closes the dialog.
        assertEquals(langPage(1), shadowOf(editor.webView).getLastLoadDataWithBaseURL().data);
        assertEquals("Python", text(editor.getView(), R.id.cmp_lang_selector_button));
        assertFalse(dialog.isShowing());
        WebViewClient client = shadowOf(editor.webView).getWebViewClient();
        // An error in a sub-frame leaves the page as it was; only a main-frame error loads the
        // error page.
        client.onReceivedError(editor.webView, request(false), error(WebViewClient.ERROR_CONNECT));
        assertEquals(langPage(1), shadowOf(editor.webView).getLastLoadDataWithBaseURL().data);
        client.onReceivedError(editor.webView, request(true), error(WebViewClient.ERROR_FILE_NOT_FOUND));
        assertEquals(AppContent.highlightStyleHtml + "\n" + AppContent.errorPageHtml, shadowOf(editor.webView).getLastLoadDataWithBaseURL().data);

        View panel = main.findViewById(R.id.flt_compiler);
        // The Compilers button slides the panel to 0; minimize moves it down by 3200 and clears
        // the open flag.
        click(main.getWindow().getDecorView(), R.id.Compilers);
        assertEquals(0f, panel.getTranslationY(), 0);
        click(editor.getView(), R.id.minimizeBtn);
        assertEquals(3200f, panel.getTranslationY(), 0);
        assertFalse(MainActivity.compilerPanelOpen);
    }

    @Test
    public void newTabDialogChecksAndNumbersNames() throws Exception {
        click(editor.getView(), R.id.add_btn_tab);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialogView();
        // An empty name shows a hint, and confirming shows a toast while the dialog stays open.
        assertEquals("filename can't be empty", text(view, R.id.hint));
        click(view, R.id.fileNameButton);
        assertEquals("filename can't be empty.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        File folder = new File(main.getExternalFilesDir(null), "Progman");
        folder.mkdirs();
        // A file of the same name in the Progman folder only changes the hint; confirming still
        // creates the tab, which becomes selected.
        Files.write(new File(folder, "a.c").toPath(), "x".getBytes());
        ((EditText) view.findViewById(R.id.fileNameTextView)).setText("a.c");
        assertEquals("file with same name present.", text(view, R.id.hint));
        click(view, R.id.fileNameButton);
        assertFalse(dialog.isShowing());
        assertEquals("a.c", text(tabs().getChildAt(0), R.id.fileNametv_tab));
        assertTrue(tabs().getChildAt(0).isSelected());
        assertEquals("a.c", AppContent.selectedTab.getFileName());

        // The language list is shown after the tab is made; choosing index 1 stores it on the new
        // tab.
        laidOut(dialogView(), R.id.langRecView).getChildAt(1).performClick();
        AppStart.idle();
        assertEquals(1, editor.tabStore.getTabs().get(0).getLangIndex());
        // Tab names repeat with a number in front: the second "a.c" becomes "1a.c" and the third
        // "2a.c".
        newTab("a.c");
        newTab("a.c");
        List<tabsModal> stored = editor.tabStore.getTabs();
        assertEquals("1a.c", stored.get(1).getFileName());
        assertEquals("2a.c", stored.get(2).getFileName());
    }

    @Test
    public void storedTabsOpenSwitchDeleteAndSaveOnLeaving() {
        editor.tabStore.saveTab(new tabsModal("t1", "a.c", "int a;", 0, 1, "c_cpp", "-O2"));
        editor.tabStore.saveTab(new tabsModal("t2", "b.py", "print(1)", 1, 2, "python", ""));
        // Relaunching makes the editor read the two stored tabs.
        start();
        shadowOf(editor.webView).getWebViewClient().onPageFinished(editor.webView, "");
        // Once the page finishes, the first tab's code loads with its mode, arguments and language
        // code 1, then the theme is sent with monokai at size 14.
        assertEquals(Arrays.asList(loadCode("int a;", ",'c_cpp','-O2',1"), "javascript:loadTheme('monokai',14)"), PageLog.urls);
        assertEquals("a.c", AppContent.selectedTab.getFileName());
        AppStart.idle();
        assertTrue(tabs().getChildAt(0).isSelected());

        // Switching tabs first asks the page for the open tab and stores the reply in a.c, then
        // loads b.py, whose language index 1 shows as Python.
        tabs().getChildAt(1).performClick();
        answerGetTab("int b;");
        assertEquals("int b;", editor.tabStore.getTabs().get(0).getCode());
        assertEquals(loadCode("print(1)", ",'python','',2"), lastUrl());
        assertEquals("Python", text(editor.getView(), R.id.cmp_lang_selector_button));
        assertEquals("b.py", AppContent.selectedTab.getFileName());

        // Pausing and pressing back each ask for the tab again and store the reply in the open
        // tab, b.py.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        answerGetTab("x=1");
        assertEquals("x=1", editor.tabStore.getTabs().get(1).getCode());
        main.onBackPressed();
        answerGetTab("x=2");
        assertEquals("x=2", editor.tabStore.getTabs().get(1).getCode());
        main.onBackPressed();
        // A "null" reply changes nothing in the store.
        shadowOf(editor.webView).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("x=2", editor.tabStore.getTabs().get(1).getCode());

        // Deleting b.py after confirmation leaves one tab; a.c is reloaded with what was stored at
        // the switch, code "int b;" and language code 7 from the getTab reply.
        tabs().getChildAt(1).findViewById(R.id.close_btn_tab).performClick();
        assertEquals("Delete tab?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals(1, editor.tabStore.getTabs().size());
        assertEquals(1, tabs().getChildCount());
        assertEquals("a.c", AppContent.selectedTab.getFileName());
        assertEquals(loadCode("int b;", ",'c_cpp','-O2',7"), lastUrl());
    }

    @Test
    public void saveCodeAsksPermissionThenSavesOrUpdates() throws Exception {
        newTab("prog.c");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With permissions denied, the save request asks for them with request code 33.
        app.denyPermissions(main.permissions);
        menu(R.id.ppsave, "saveCode();");
        page().saveCode("int one;");
        assertEquals(33, shadowOf(main).getLastRequestedPermission().requestCode);
        // Any result that is not all grants (-1 is denied, 0 granted), including an empty array,
        // shows the permission toast.
        for (int[] results : new int[][]{{-1, -1}, {0, -1}, {}}) {
            ShadowToast.reset();
            main.onRequestPermissionsResult(33, main.permissions, results);
            assertEquals("We need permission for features", ShadowToast.getTextOfLatestToast());
        }

        app.grantPermissions(main.permissions);
        main.onRequestPermissionsResult(33, main.permissions, new int[]{0, 0});
        View view = dialogView();
        EditText name = view.findViewById(R.id.fileNameTextView);
        // Once granted, the save dialog opens with the tab's name and a Save button.
        assertEquals("prog.c", name.getText().toString());
        assertEquals("Save", text(view, R.id.fileNameButton));
        name.setText("");
        assertEquals("filename can't be empty", text(view, R.id.hint));
        click(view, R.id.fileNameButton);
        assertEquals("filename can't be empty.", ShadowToast.getTextOfLatestToast());
        name.setText("out.c");
        File folder = new File(Environment.getExternalStorageDirectory(), "Progman");
        // A plain file where the Progman folder should be makes the save fail; deleting it lets
        // the next save succeed.
        Files.write(folder.toPath(), new byte[0]);
        click(view, R.id.fileNameButton);
        assertEquals("Failed to save file.", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        click(view, R.id.fileNameButton);
        assertEquals("File Saved", ShadowToast.getTextOfLatestToast());
        File file = new File(Environment.getExternalStorageDirectory(), "Progman/out.c");
        assertEquals("int one;", new String(Files.readAllBytes(file.toPath())));
        // Saving renames the tab to the saved file name.
        assertEquals("out.c", editor.tabStore.getTabs().get(0).getFileName());

        page().saveCode("int two;");
        // Saving again under a name that now exists offers Update and overwrites the file.
        assertEquals("Update", text(dialogView(), R.id.fileNameButton));
        click(dialogView(), R.id.fileNameButton);
        assertEquals("File Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("int two;", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void loadItemSendsChosenFile() throws Exception {
        // Load starts a chooser for result 234 wrapping a get-content intent.
        menu(R.id.ppload, null);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(234, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File file = new File(main.getCacheDir(), "a.c");
        Files.write(file.toPath(), "a'b\nc".getBytes());
        main.onActivityResult(234, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The file's text is read line by line with a newline after each, so "a'b\nc" arrives as
        // "a'b\nc\n"; Base64 carries the quote and the line break intact.
        assertEquals(loadCode("a'b\nc\n", ""), lastUrl());

        // A content document whose cursor has no data column is still read through its input
        // stream, and that cursor is closed.
        Uri doc = Uri.parse("content://docs/b.c");
        shadowOf(main.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("b".getBytes()));
        RoboCursor noDataColumn = new RoboCursor();
        noDataColumn.setColumnNames(Arrays.asList("_display_name"));
        noDataColumn.setResults(new Object[0][]);
        shadowOf(main.getContentResolver()).setCursor(doc, noDataColumn);
        main.onActivityResult(234, Activity.RESULT_OK, new Intent().setData(doc));
        assertEquals(loadCode("b\n", ""), lastUrl());
        assertTrue(noDataColumn.getCloseWasCalled());
    }

    @Test
    public void copyAndShareCode() {
        // The page hands the code back through setClipboard, which copies it and shows a toast.
        menu(R.id.ppcopy, "copyCode();");
        page().setClipboard("int c;");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("int c;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());
        // Sharing code sends the tagged text through a chooser.
        menu(R.id.ppshareCode, "shareCode();");
        page().shareCode("int c;");
        assertEquals(tagged("int c;"), shared());
    }

    @Test
    public void settingsStoreThemeFontSizeAndShortcutBar() {
        SharedPreferences prefs = main.getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
        menu(R.id.editor_settings, null);
        // With no stored theme, the spinner starts on monokai.
        assertEquals("monokai", ((Spinner) dialogView().findViewById(R.id.theme_spinner)).getSelectedItem());
        click(dialogView(), R.id.doneButton);
        // A theme written straight into the preferences is shown the next time the dialog opens.
        prefs.edit().putString("editor_theme", "dracula").commit();
        menu(R.id.editor_settings, null);
        View view = dialogView();
        Spinner themes = view.findViewById(R.id.theme_spinner);
        assertEquals("dracula", themes.getSelectedItem());
        // Picking a theme stores it and reloads the theme at the current size, 14.
        themes.setSelection(Arrays.asList(editor.themes).indexOf("nord_dark"));
        AppStart.idle();
        assertEquals("nord_dark", prefs.getString("editor_theme", null));
        assertEquals("javascript:loadTheme('nord_dark',14)", lastUrl());

        SeekBar size = view.findViewById(R.id.font_size_seekBar);
        // Font sizes range from 10 to 28; moving to 20 stores "20" as a string, resends the theme
        // and updates the label.
        assertEquals(10, size.getMin());
        assertEquals(28, size.getMax());
        size.setProgress(20);
        assertEquals("20", prefs.getString("editor_fontSize", null));
        assertEquals("javascript:loadTheme('nord_dark',20)", lastUrl());
        assertEquals("20", text(view, R.id.font_size_tv));

        View bar = editor.getView().findViewById(R.id.shutcut_cnt);
        // Turning the shortcut bar on stores true, shows the bar and opens a help dialog; turning
        // it off hides the bar and opens no new dialog.
        click(view, R.id.shortcut_box_switch);
        assertTrue(prefs.getBoolean("shortcut_cnt", false));
        assertEquals(View.VISIBLE, bar.getVisibility());
        Dialog help = ShadowDialog.getLatestDialog();
        click(dialogView(), R.id.okButton);
        assertFalse(help.isShowing());
        click(view, R.id.shortcut_box_switch);
        assertFalse(prefs.getBoolean("shortcut_cnt", true));
        assertEquals(View.GONE, bar.getVisibility());
        assertSame(help, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shortcutKeysSendScriptsAndRepeatWhileHeld() {
        RecyclerView keys = laidOut(editor.getView(), R.id.shutcut_cnt);
        // The six keys send, in order, four spaces, cursor left, right, up and down, and an
        // opening brace, one script per click.
        String insert = "javascript:\"function\"==typeof insertKey&&insertKey('%s');";
        String move = "javascript:editor.selection.moveCursor%s();editor.clearSelection();";
        List<String> sent = Arrays.asList(String.format(insert, "    "), String.format(move, "Left"),
                String.format(move, "Right"), String.format(move, "Up"), String.format(move, "Down"), String.format(insert, "{"));
        for (int i = 0; i < sent.size(); i++) keys.getChildAt(i).performClick();
        assertEquals(sent, PageLog.urls);

        PageLog.urls.clear();
        View key = keys.getChildAt(5);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Holding the brace key sends nothing for the first 499 ms, and by 620 ms three sends have
        // gone out.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        looper.idleFor(Duration.ofMillis(499));
        assertEquals(0, PageLog.urls.size());
        looper.idleFor(Duration.ofMillis(121));
        assertEquals(Arrays.asList(sent.get(5), sent.get(5), sent.get(5)), PageLog.urls);
        // After the key is released, no further sends follow.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 620, MotionEvent.ACTION_UP, 5, 5, 0));
        looper.idleFor(Duration.ofMillis(10));
        int released = PageLog.urls.size();
        looper.idleFor(Duration.ofMillis(600));
        assertEquals(released, PageLog.urls.size());

        List<Integer> pressed = new ArrayList<>();
        ((ShadowViewRootImpl) Shadow.extract(editor.webView.getViewRootImpl())).callWindowFocusChanged(true);
        main.getWindow().setCallback(new WindowCallbackWrapper(main) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                pressed.add(event.getKeyCode());
                return super.dispatchKeyEvent(event);
            }
        });
        click(editor.getView(), R.id.trigger);
        assertEquals(Arrays.asList(219), pressed);
    }

    /**
     * The page's showOutput starts the output screen; its four texts are joined with "|" for one
     * comparison.
     */
    private OutPutScreen output(String result, String texts) {
        page().showOutput(result, "int m;");
        OutPutScreen out = (OutPutScreen) AppStart.open(started());
        assertEquals(texts, out.resultView.getText() + "|" + out.errorView.getText() + "|" + out.warningView.getText() + "|" + out.statusView.getText());
        return out;
    }

    @Test
    public void outputScreenPartsPlaceholdersAndShare() {
        // The text after the first comma of frontPageImageUrl is sent as Files, which the screen
        // turns into an image.
        String png = AppContent.frontPageImageUrl.substring(AppContent.frontPageImageUrl.indexOf(',') + 1);
        OutPutScreen out = output("{Result:'42',Errors:'e',Warnings:'w',Stats:'0.1s',Files:'" + png + "'}", "42|e|w|0.1s");
        assertNotNull(out.resultImage.getDrawable());
        // A share with a result appends an "#Output:" section; a share with errors appends
        // "#Errors:" instead.
        assertEquals(tagged("int m;\n\n#Output:\n\n42"), share(out));
        click(out.getWindow().getDecorView(), R.id.backbtn);
        assertTrue(out.isFinishing());

        // Missing parts fall back to placeholders, and an empty object or an empty string puts the
        // server-down text in the error view.
        out = output("{Stats:'1s'}", "No Outputs|No errors|No Warnings|1s");
        assertEquals(tagged("int m;"), share(out));
        out = output("{Errors:'boom'}", "No Outputs|boom|No Warnings|No Status");
        assertEquals(tagged("int m;\n\n#Errors:\n\nboom"), share(out));
        out.onBackPressed();
        assertTrue(out.isFinishing());
        output("{}", "No Outputs|Server Down... please try again...\nOr ask with admin|No Warnings|No Status");
        output("", "No Outputs|Server Down... please try again...\nOr ask with admin|No Warnings|No Status");
    }

    /**
     * Opens the link screen the page started and checks what its share button sends.
     */
    private linkOpener link(String shares) {
        linkOpener link = (linkOpener) AppStart.open(started());
        assertEquals(shares, share(link));
        return link;
    }

    @Test
    public void linkScreenUrlHtmlSqlShareAndBack() {
        page().openLink("https://app-site.example/docs");
        // A URL link shares the app description and updateLink rather than tagged text.
        linkOpener link = link(AppContent.appDescription + "\n\n" + AppContent.updateLink);
        ShadowWebView web = shadowOf(link.webView);
        assertEquals("https://app-site.example/docs", web.getLastLoadedUrl());
        // A sub-frame error loads nothing; only a main-frame error shows the error page.
        web.getWebViewClient().onReceivedError(link.webView, request(false), null);
        assertNull(web.getLastLoadDataWithBaseURL());
        web.getWebViewClient().onReceivedError(link.webView, request(true), null);
        assertEquals(AppContent.highlightStyleHtml + "\n" + AppContent.errorPageHtml, web.getLastLoadDataWithBaseURL().data);
        // Back steps through the WebView history while it can go back, and finishes the screen
        // once it cannot.
        web.setCanGoBack(true);
        link.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(link.isFinishing());
        web.setCanGoBack(false);
        link.onBackPressed();
        assertTrue(link.isFinishing());

        // HTML is shown exactly as sent and shared tagged.
        page().showHtml("<b>hi</b>");
        assertEquals("<b>hi</b>", shadowOf(link(tagged("<b>hi</b>")).webView).getLastLoadDataWithBaseURL().data);
        page().showSql("<table></table>", "select 1;");
        link = link(tagged("select 1;"));
        // An SQL result is wrapped in a body tag after the highlight style, and the share carries
        // the query.
        assertEquals(AppContent.highlightStyleHtml + "\n<body><table></table></body>", shadowOf(link.webView).getLastLoadDataWithBaseURL().data);
        // The page can raise plain toasts through the bridge.
        page().showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
