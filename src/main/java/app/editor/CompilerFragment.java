/*
 * Hosts a code editor that runs as a JavaScript page inside a WebView and keeps the editor's tabs
 * in a local store. Java drives the page through "javascript:" URLs and evaluateJavascript calls
 * to its loadCode, loadTheme, getTab, saveCode, copyCode and shareCode functions, and the page
 * calls back through a JsBridge exposed as "Android". onViewCreated wires every control, then
 * loadLanguage loads the page; each time a page finishes loading, the first stored tab is opened
 * if none is selected, and the saved theme, font size and shortcut-bar setting are applied.
 * AppContent.selectedTab, langIndex and tabsAdapter.selectedIndex are the state shared with the
 * adapters and callbacks.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EditorTabAdapter;
import app.adapters.JsBridge;
import app.adapters.LanguageListAdapter;
import app.adapters.ShortcutAdapter;
import app.content.AppContent;
import app.editor.database.EnrollmentDatabase;

import com.lorvimex.progman.MainActivity;
import com.lorvimex.progman.R;
import com.lorvimex.progman.SplashActivity;
import com.lorvimex.progman.dataObject.tabsModal;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class CompilerFragment extends Fragment {

    public WebView webView;
    /**
     * Index of the current language, used both into langNames and, as a string key, into
     * AppContent.manData's children. loadTab and loadLanguage update it, and the language dialog
     * receives it.
     */
    public int langIndex=0;
    /**
     * Language names in key order "0", "1", ..., so position i here matches langIndex i. Filled in
     * onViewCreated.
     */
    public ArrayList<String> langNames;
    /**
     * Created in onViewCreated before anything reads it. The page-finished handler, the tab list
     * and TabFetchCallback all use it.
     */
    public EnrollmentDatabase tabStore;
    public EditorTabAdapter tabsAdapter;
    public LanguageListAdapter langAdapter;
    /**
     * Tabs read from tabStore once, when the view is created, and handed to the tab list's
     * adapter.
     */
    public ArrayList<tabsModal> tabs;
    /**
     * Theme names passed as-is to the page's loadTheme. The settings spinner lists them in this
     * order, so a spinner position maps straight back to a name, and the stored "editor_theme"
     * value is matched against this array.
     */
    public String themes[]={"ambiance","chaos","chrome","clouds","clouds_midnight","cobalt","crimson_editor","dawn","dracula","dreamweaver","eclipse","github","gob","gruvbox","idle_fingers","iplastic","katzenmilch","kr_theme","kuroir","merbivore","merbivore_soft","mono_industrial","monokai","nord_dark","pastel_on_dark","solarized_dark","solarized_light","sqlserver","terminal","textmate","tomorrow","tomorrow_night","tomorrow_night_blue","tomorrow_night_bright","tomorrow_night_eighties","twilight","vibrant_ink","xcode"};

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens a stored tab. The button label and langIndex are set from the tab, then its code and
     * settings go to the page's loadCode. This needs the view to exist and the page to be loaded
     * already, which is why it is first called from onPageFinished.
     */
    public void loadTab(tabsModal tab) {
        Button langBtn=Objects.requireNonNull(getView()).findViewById(R.id.cmp_lang_selector_button);
        langBtn.setText(langNames.get(tab.getLangIndex()));
        langIndex=tab.getLangIndex();
        // Base64 with NO_WRAP gives one line of letters, digits, '+', '/' and '=', so the code
        // fits inside a single-quoted JS literal whatever it holds. For example, "a'b" becomes
        // "YSdi", and its quote can no longer end the literal. The page must decode it.
        String encodedCode= Base64.encodeToString(tab.getCode().getBytes(), Base64.NO_WRAP);
        // langMode and cmpArgs are placed inside quotes, but langCode is not, so it must be text
        // that is already a valid JS expression.
        webView.loadUrl("javascript:loadCode('"+encodedCode+"','"+tab.getLangMode()+"','"+tab.getCmpArgs() +"',"+tab.getLangCode()+");");
    }

    /**
     * Replaces the whole page with highlightStyleHtml, a newline, the "data" entry of the manData
     * child whose key is String.valueOf(index), and compilerPagePostfix. Loading it fires
     * onPageFinished again. If AppContent.selectedTab is already set by then, that handler only
     * reapplies the theme and loads no tab code. A missing child makes requireNonNull throw.
     */
    public void loadLanguage(int index,String langName) {
        webView.loadDataWithBaseURL("",AppContent.highlightStyleHtml+"\n"+ Objects.requireNonNull(AppContent.manData.getChilds().get(String.valueOf(index))).get("data")+AppContent.compilerPagePostfix,"text/html","utf-8","");
        Button langBtn=Objects.requireNonNull(getView()).findViewById(R.id.cmp_lang_selector_button);
        langBtn.setText(langName);
        langIndex=index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. All wiring is done later in onViewCreated.
        return inflater.inflate(R.layout.fragment_compiler, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        tabStore = new EnrollmentDatabase(getContext());

        RecyclerView tabRecycler=view.findViewById(R.id.editor_tab);
        RecyclerView shortcutCnt=view.findViewById(R.id.shutcut_cnt);
        ImageView minimize=view.findViewById(R.id.minimizeBtn);
        webView=view.findViewById(R.id.compilersView);

        WebSettings webSettings=webView.getSettings();
        // JavaScript must be on, because every exchange with the editor page goes through script
        // calls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.clearFormData();
        webView.clearHistory();

        MainActivity mainActivity=(MainActivity) getActivity();
        // The bridge is visible to page scripts as window.Android. Its codeSaver is the hosting
        // activity, and the cast throws if the host is not a MainActivity.
        JsBridge javaScriptInterface=new JsBridge(getActivity());
        javaScriptInterface.codeSaver=mainActivity;
        webView.addJavascriptInterface(javaScriptInterface,"Android");
        // AppContent is static, so a tab chosen in an earlier view would otherwise survive.
        // Clearing it makes the first finished page load open the first stored tab.
        AppContent.selectedTab=null;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only while no tab is selected and the store has at least one tab. For
                // example, with three stored tabs it selects index 0, highlights that row and
                // sends its code to the page.
                if(AppContent.selectedTab==null && tabStore.getTabs().size()>0) {
                    AppContent.selectedTab=tabStore.getTabs().get(0);
                    tabsAdapter.selectedIndex=0;
                    tabsAdapter.notifyItemChanged(0);
                    loadTab(AppContent.selectedTab);
                }
                // The same preference file and keys are written by the settings dialog. The
                // defaults are "monokai" and "14".
                SharedPreferences sp= Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
                String editorTheme=sp.getString("editor_theme","monokai");
                String fontSize=sp.getString("editor_fontSize","14");
                // The shortcut bar's visibility is re-read from the "shortcut_cnt" flag after
                // every page load, and it defaults to hidden.
                View v=getView().findViewById(R.id.shutcut_cnt);
                Boolean showShortCnt=sp.getBoolean("shortcut_cnt",false);
                if(showShortCnt)
                    v.setVisibility(View.VISIBLE);
                else
                    v.setVisibility(View.GONE);
                // fontSize goes into the call without quotes, so it must be numeric text, for
                // example loadTheme('monokai',14). The settings dialog only ever stores
                // String.valueOf of an int.
                webView.loadUrl("javascript:loadTheme('"+editorTheme+"',"+fontSize+")");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // From API 23 on, only a not-found error (the WebView's ERROR_FILE_NOT_FOUND, its
                // 404) shows the error page and other resource errors are ignored. Below that,
                // every error shows it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error.getErrorCode() == ERROR_FILE_NOT_FOUND) {
                        webView.loadDataWithBaseURL("",AppContent.highlightStyleHtml+"\n"+AppContent.errorPageHtml, "text/html", "utf-8", "");
                    }
                }
                else
                    webView.loadDataWithBaseURL("",AppContent.highlightStyleHtml+"\n"+AppContent.errorPageHtml, "text/html", "utf-8", "");
            }
        });
        minimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is not removed. The activity's flt_compiler view slides 3200 pixels
                // down over 500 ms, and the static flag records that it is closed.
                View view=Objects.requireNonNull(getActivity()).findViewById(R.id.flt_compiler);
                view.animate().translationY(3200).setDuration(500);
                MainActivity.compilerPanelOpen=false;
            }
        });

        view.findViewById(R.id.trigger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sends key code 219 to the editor page
                BaseInputConnection connection=new BaseInputConnection(webView,true);
                connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,219));
            }
        });
        view.findViewById(R.id.cmp_menuPopup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap. The menu is inflated after its listener is
                // set, and then shown with icons forced on.
                PopupMenu popupMenu=new PopupMenu(getContext(),v);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.ppsave:{
                                webView.evaluateJavascript("saveCode();",null);
                                // The flag is set as soon as the save call is sent. No result is
                                // awaited, because the callback is null.
                                AppContent.isOffline=true;
                                break;
                            }
                            case R.id.ppcopy:{
                                webView.evaluateJavascript("copyCode();",null);
                                break;
                            }
                            case R.id.ppshareCode:{
                                webView.evaluateJavascript("shareCode();",null);
                                break;
                            }
                            case R.id.ppload:{
                                // The picker is started from the activity, so the result with
                                // request code 234 reaches the activity's onActivityResult and not
                                // this fragment.
                                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                galleryIntent.setType("*/*");
                                Intent chooser = Intent.createChooser(galleryIntent, "Choose a file");
                                Objects.requireNonNull(getActivity()).startActivityForResult(chooser, 234);
                                return false;
                            }
                            case R.id.editor_settings:{
                                // The dialog opens on the current preference values. Each control
                                // writes its change at once, so Done only has to dismiss.
                                final AlertDialog dialog=new AlertDialog.Builder(Objects.requireNonNull(getContext())).create();
                                int themeIndex = 0;
                                View dialogView=getLayoutInflater().inflate(R.layout.dialog_editor_settings,null);
                                SharedPreferences sp= Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
                                String editorTheme=sp.getString("editor_theme","monokai");
                                String fontSize=sp.getString("editor_fontSize","14");
                                Boolean showShortCnt=sp.getBoolean("shortcut_cnt",false);

                                // Finds the position of the stored theme so the spinner can open
                                // on it. If there is no match, themeIndex stays 0.
                                for(int i=0;i<themes.length;i++){
                                    if(editorTheme.equals(themes[i]))
                                    {themeIndex=i;break;}
                                }

                                Spinner themeSpinner=dialogView.findViewById(R.id.theme_spinner);
                                Switch shortcutSwitch=dialogView.findViewById(R.id.shortcut_box_switch);
                                // Starts from the stored flag. Clicks below flip the stored value
                                // itself rather than reading the switch's checked state.
                                shortcutSwitch.setChecked(showShortCnt);
                                shortcutSwitch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SharedPreferences s= Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
                                        Boolean showShortCnt=s.getBoolean("shortcut_cnt",false);
                                        SharedPreferences.Editor e=s.edit();
                                        // Writes the negation of what was stored. For example,
                                        // stored false becomes true, the help dialog is shown and
                                        // the bar is made visible.
                                        e.putBoolean("shortcut_cnt",!showShortCnt);
                                        e.apply();
                                        View shortcutBar=getView().findViewById(R.id.shutcut_cnt);

                                        // showShortCnt holds the value from before the flip, so
                                        // false here means the bar has just been turned on.
                                        if(!showShortCnt){
                                            final AlertDialog dialog=new AlertDialog.Builder(Objects.requireNonNull(getContext())).create();
                                            View dialogView=getLayoutInflater().inflate(R.layout.dialog_shortcut_help,null);
                                            dialogView.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            dialogView.findViewById(R.id.keyboardHintLink).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                                    // Opens a fixed store listing in a Custom Tab from
                                                    // inside the help dialog.
                                                    customTabsIntent.launchUrl((Objects.requireNonNull(getContext())), Uri.parse("https://play.google.com/store/apps/details?id=org.pocketworkstation.pckeyboard"));
                                                }
                                            });
                                            // use the inflated layout as the dialog's content
                                            dialog.setView(dialogView);
                                            dialog.show();
                                            shortcutBar.setVisibility(View.VISIBLE);
                                        }
                                        else shortcutBar.setVisibility(View.GONE);
                                    }
                                });
                                ArrayAdapter adapter=new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item,themes);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                themeSpinner.setAdapter(adapter);
                                // Opens on the stored theme, or on position 0 when the stored name
                                // matched nothing.
                                themeSpinner.setSelection(themeIndex);
                                themeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Each selection saves the theme name and reapplies it at
                                        // once with the stored font size.
                                        SharedPreferences sp= Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor=sp.edit();
                                        editor.putString("editor_theme",themes[position]);
                                        editor.apply();
                                        String fontSize=sp.getString("editor_fontSize","14");
                                        webView.loadUrl("javascript:loadTheme('"+themes[position]+"',"+fontSize+")");
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                TextView fontSizeTV=dialogView.findViewById(R.id.font_size_tv);
                                SeekBar fontSizeSB=dialogView.findViewById(R.id.font_size_seekBar);
                                // The range is up to 28. A floor of 10 exists only on API 26 and
                                // later; below that the bar can reach 0, and 0 would then be
                                // stored and sent.
                                fontSizeSB.setMax(28);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    fontSizeSB.setMin(10);
                                }
                                // Integer.parseInt throws on non-numeric text. Progress is set
                                // before the change listener is attached below, so opening the
                                // dialog does not rewrite the preference.
                                fontSizeTV.setText(fontSize);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    fontSizeSB.setProgress(Integer.parseInt(fontSize),true);
                                }
                                else
                                    fontSizeSB.setProgress(Integer.parseInt(fontSize));
                                Button doneButton=dialogView.findViewById(R.id.doneButton);
                                doneButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                fontSizeSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        SharedPreferences sp= Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor=sp.edit();
                                        editor.putString("editor_fontSize",String.valueOf(progress));
                                        editor.apply();
                                        String theme=sp.getString("editor_theme","monokai");
                                        webView.loadUrl("javascript:loadTheme('"+theme+"',"+String.valueOf(progress)+")");
                                        fontSizeTV.setText(String.valueOf(progress));
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                // use the inflated layout as the dialog's content
                                dialog.setView(dialogView);
                                dialog.show();
                            }
                        }
                        // Every handled item, like any item not listed, returns false.
                        return false;
                    }
                });
                popupMenu.getMenuInflater().inflate(R.menu.cmp_pp_menu,popupMenu.getMenu());
                MainActivity.forceShowPopupIcons(popupMenu);
                popupMenu.show();
            }
        });

        langNames =new ArrayList<>();
        // Without manData the app restarts at SplashActivity and this activity finishes. The early
        // return leaves the language button, tab list and shortcut bar unwired; only the listeners
        // set above stay attached.
        if(AppContent.manData==null){
            Intent splash=new Intent(getContext(), SplashActivity.class);
            startActivity(splash);
            getActivity().finish();
            return;
        }
        // Names are read by consecutive string keys. For example, three children give keys "0",
        // "1" and "2", and a missing key makes requireNonNull throw.
        for(int j=0;j< AppContent.manData.getChilds().size(); j++){
            langNames.add(Objects.requireNonNull(AppContent.manData.getChilds().get(String.valueOf(j))).get("name"));
        }

        // The first language is loaded at startup, so manData must have a key "0" and langNames
        // must not be empty.
        loadLanguage(0,langNames.get(0));

        view.findViewById(R.id.cmp_lang_selector_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog=new AlertDialog.Builder(Objects.requireNonNull(getContext())).create();
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_lang_selector,null);
                RecyclerView langList=dialogView.findViewById(R.id.langRecView);
                langList.addItemDecoration(new DividerItemDecoration(langList.getContext(), DividerItemDecoration.VERTICAL));
                LinearLayoutManager layoutManager=new LinearLayoutManager(view.getContext());
                layoutManager.setReverseLayout(false);
                langList.setLayoutManager(layoutManager);
                // A new adapter is built each time the dialog opens. It receives the dialog, this
                // fragment and the current langIndex.
                langAdapter =new LanguageListAdapter(langNames,view.getContext(),dialog,CompilerFragment.this,langIndex);
                langList.setAdapter(langAdapter);
                // use the inflated layout as the dialog's content
                dialog.setView(dialogView);
                dialog.show();
            }
        });

        // The adapter and onPageFinished both read from the store.
        tabs=tabStore.getTabs();
        // The adapter shares the same list object as the field and receives this fragment.
        tabsAdapter =new EditorTabAdapter(getContext(),tabs,this);
        tabRecycler.setAdapter(tabsAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tabRecycler.setLayoutManager(linearLayoutManager);
        tabRecycler.addItemDecoration(new DividerItemDecoration(tabRecycler.getContext(), DividerItemDecoration.HORIZONTAL));
        // Shortcut labels in the order the bar shows them. ShortcutAdapter receives this fragment
        // along with them.
        final ArrayList<String> shortcuts=new ArrayList<>();
        shortcuts.add("Tab");
        shortcuts.add("◄");
        shortcuts.add("►");
        shortcuts.add("▲");
        shortcuts.add("▼");
        shortcuts.add("{");
        shortcuts.add("}");
        shortcuts.add("(");
        shortcuts.add(")");
        shortcuts.add("\"");
        shortcuts.add(".");
        shortcuts.add(";");
        shortcuts.add("/");
        shortcuts.add("<");
        shortcuts.add(">");
        shortcuts.add("!");
        shortcuts.add("=");
        shortcuts.add("[");
        shortcuts.add("]");
        shortcuts.add("&");
        shortcuts.add("|");
        shortcuts.add("#");
        shortcuts.add("*");
        shortcuts.add("+");
        shortcuts.add("-");
        shortcuts.add(":");
        shortcuts.add("%");
        shortcuts.add(",");
        shortcuts.add("_");
        shortcuts.add("@");
        shortcuts.add("?");
        shortcuts.add("^");
        shortcuts.add("`");
        shortcutCnt.setAdapter(new ShortcutAdapter(shortcuts,CompilerFragment.this));
        // A new layout manager is needed here, because RecyclerView does not accept a layout
        // manager that is already attached to another list.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        shortcutCnt.setLayoutManager(linearLayoutManager);
        shortcutCnt.addItemDecoration(new DividerItemDecoration(tabRecycler.getContext(), DividerItemDecoration.HORIZONTAL));
        view.findViewById(R.id.add_btn_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before asking for a new name, the page's current tab is fetched, and
                // TabFetchCallback writes it back to the store under the selected tab.
                webView.evaluateJavascript("getTab()",new TabFetchCallback(CompilerFragment.this));
                final AlertDialog dialog=new AlertDialog.Builder(Objects.requireNonNull(getContext())).create();
                final View dialogView=getLayoutInflater().inflate(R.layout.dialog_file_name_asker,null);
                final EditText fileNameET=dialogView.findViewById(R.id.fileNameTextView);
                final Button okBtn=dialogView.findViewById(R.id.fileNameButton);
                // The field always starts empty, so the check below always opens on the red
                // "filename can't be empty" hint.
                fileNameET.setText("");
                TextView dialogName=dialogView.findViewById(R.id.dialogName);
                // Files live under <external files dir>/Progman/<name>. This is the same test
                // FileNameWatcher repeats on every edit.
                File file = new File(Objects.requireNonNull(getContext().getExternalFilesDir(null)).getAbsolutePath() + "/Progman/" + fileNameET.getText());
                TextView alertHint= dialogView.findViewById(R.id.hint);
                if(fileNameET.getText().length()==0){
                    alertHint.setTextColor(Color.RED);
                    alertHint.setText("filename can't be empty");
                }else if(!file.exists()) {
                    alertHint.setTextColor(dialogName.getTextColors());
                    alertHint.setText(R.string.file_save_in_progman_folder);
                } else {
                    alertHint.setTextColor(Color.RED);
                    alertHint.setText("file with same name present.");
                }
                okBtn.setText("Ok");
                fileNameET.addTextChangedListener(new FileNameWatcher(CompilerFragment.this, fileNameET, dialogView, okBtn));
                // use the inflated layout as the dialog's content
                dialog.setView(dialogView);
                dialog.show();
                // NewTabClickListener receives this fragment, the name field and the dialog. It is
                // attached after the dialog is shown.
                okBtn.setOnClickListener(new NewTabClickListener(CompilerFragment.this, fileNameET, dialog));
            }
        });
    }

    /**
     * A random id of the given length, made of letters and digits, for a new tab's row.
     */
    public String generateRandomString(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn from the 62 letters and digits. For example, draws of 0, 26
            // and 52 give "Aa0".
            id.append(chars.charAt(random.nextInt(chars.length())));
        }
        return id.toString();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
