/*
 * Shows a manual page in a WebView: either one page passed in the arguments, or a position in
 * AppContent.pageInfos that next and previous step through. Position 999 marks single-page mode,
 * in which navigation and the theme button are hidden and back leaves without asking. Each load
 * puts a style block from AppContent before the page HTML; for theme-supporting pages pageStyle
 * adds a dark or light body style taken from a saved preference that the float button toggles.
 * onViewCreated also trims the app cache once it passes 100 MB and loads a banner and an
 * interstitial ad, which is shown when back is confirmed.
 */
package app.editor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import app.adapters.JsBridge;
import app.content.AppContent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.lorvimex.progman.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

public class ManPageFragment extends Fragment implements View.OnClickListener {
    public String pageData;
    public String pageName;
    /**
     * Position from the arguments. A missing "pos" key gives 999; with no arguments at all it
     * keeps 0, which opens paged mode at the first page.
     */
    public int initialPos;
    /**
     * Index into AppContent.pageInfos in paged mode, kept between 0 and size-1 by next and prev;
     * stays 999 in single-page mode.
     */
    public int currentPos;
    /**
     * Style prefix last used; onReceivedError reuses it so the error page keeps the current theme.
     */
    public String htmlContent;
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Takes the stored choice when pageStyle reads it for a theme-supporting page; the float
     * button flips it and saves the result.
     */
    public boolean nightTheme = false;
    public TextView titleView;
    /**
     * Must be set by the host before back is confirmed, since confirmBack calls onBack() on it
     * directly.
     */
    public BackListener backListener;
    /**
     * Created in onViewCreated, so confirmBack relies on the view having been created.
     */
    public InterstitialAd interstitialAd;

    public interface BackListener {
        void onBack();
    }

    /**
     * In paged mode it asks first: Yes shows the interstitial only if it has finished loading and
     * then calls backListener.onBack(), while No does nothing. With currentPos 999 the dialog is
     * skipped and onBack() runs at once; the back button in this class calls it only in paged
     * mode.
     */
    public void confirmBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Yes", (new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // show the interstitial only once it has loaded
                boolean loaded = interstitialAd.isLoaded();
                if (loaded) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // Runs whether or not the ad was shown, so leaving never waits for the ad to load.
                backListener.onBack();
            }
        }));

        builder.setNegativeButton("No", (new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }));
        builder.setTitle("Please confirm");
        builder.setMessage("Are you sure to go back?");
        if (currentPos != 999)
            builder.show();
        else {
            backListener.onBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_display_manual, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("MotionScene", "onViewCreated: kk");
        htmlContent = AppContent.highlightStyleHtml;
        titleView = view.findViewById(R.id.activity_title);
        ImageButton btnNext = view.findViewById(R.id.next);
        ImageButton btnPrev = view.findViewById(R.id.prev);
        ImageView floatButton = view.findViewById(R.id.floatButton);
        ImageView shareNow = view.findViewById(R.id.shareNow);
        ImageView back = view.findViewById(R.id.backbtn);

        view.findViewById(R.id.shareNow).setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);
        floatButton.setOnClickListener(this);
        shareNow.setOnClickListener(this);
        back.setOnClickListener(this);

        // Navigation starts from the argument position; later clicks change only currentPos.
        currentPos = initialPos;
        if (currentPos == 999) {
            view.findViewById(R.id.btnCont).setVisibility(View.GONE);
            floatButton.setVisibility(View.GONE);
        }
        if (currentPos != 999) {
            // Titles are 1-based: position 0 shows "1. " followed by the name.
            titleView.setText(currentPos + 1 + ". " + pageName);

            // The float button's visibility is set here from the first page only.
            if (!AppContent.pageInfos.get(currentPos).isThemeSupported()) {
                floatButton.setVisibility(View.GONE);
            }
            htmlContent = pageStyle(currentPos);
        } else {
            titleView.setText(pageName);
        }
        webView = view.findViewById(R.id.viewManualID);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);

        webView.clearFormData();
        webView.clearHistory();
        // Exposes a JsBridge to page scripts under the name "Android"; this depends on JavaScript
        // being enabled above.
        webView.addJavascriptInterface(new JsBridge(getContext()), "Android");
        webView.setWebViewClient(new ManualWebViewClient());

        File file = Objects.requireNonNull(getContext()).getCacheDir();

        // Cache size in whole megabytes by integer division. For example, 157,286,400 bytes gives
        // 150 and triggers cleanup, while 104,857,599 bytes gives 99 and exactly 100 MB gives 100,
        // and neither of those does.
        int size = Integer.parseInt(String.valueOf(directorySize(file) / 1024 / 1024));

        // clear the cache once it grows beyond 100 MB
        if (size > 100) {
            if (file.isDirectory()) {
                // The WebView cache is cleared first, then the loop below deletes what lies inside
                // the cache directory; the directory itself is not queued, only its children.
                webView.clearCache(true);
                try {
                    ArrayList<File> fileDeque = new ArrayList<>();
                    HashSet<File> expanded = new HashSet<>();
                    File[] files = Objects.requireNonNull(file.listFiles());

                    Collections.addAll(fileDeque, files);

                    // Works depth-first from the end of the list. A directory whose delete fails
                    // has its children pushed once and is retried after them; if it still cannot
                    // be deleted then, it is popped and left. Files and directories that were
                    // deleted are popped. A null listing ends the cleanup through the catch block.
                    while (fileDeque.size() > 0) {
                        Log.v("", "Clearing the stack - " + fileDeque.size());
                        File child = fileDeque.get(fileDeque.size() - 1);

                        if (child.isDirectory() && !child.delete() && expanded.add(child)) {
                            File[] children = child.listFiles();
                            if (children.length != 0) {
                                Collections.addAll(fileDeque, children);
                            }
                        } else {
                            if (child.isFile()) {
                                child.delete();
                            }
                            fileDeque.remove(fileDeque.size() - 1);
                        }

                    }
                } catch (Exception e) {
                    Log.e("", "Failed to clean the cache");
                }
            }
        }

        progressBar = view.findViewById(R.id.progressBar);

        AdView adView = view.findViewById(R.id.adView);

        OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("UUUU", "Initialized");
            }
        };
        // Initialization only logs when it completes; the ad loads below do not wait for it.
        MobileAds.initialize(getContext(), initializationListener);
        // interstitial ads add
        interstitialAd = new InterstitialAd(Objects.requireNonNull(getContext()));
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // banner ads add
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webView.setVerticalScrollBarEnabled(false);
        // Shows partial progress before the content load; onPageFinished sets 95 and hides the
        // bar.
        progressBar.setProgress(75);

        // The content goes in as a data string with an empty base URL, with the style block first
        // and a newline before the page HTML.
        webView.loadDataWithBaseURL("", htmlContent + "\n" + pageData, "text/html", "utf-8", "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing "pos" key falls back to 999, the single-page mode.
            initialPos = args.getInt("pos", 999);
            pageName = args.getString("name");
            pageData = args.getString("data");
        }
    }

    /**
     * Handles navigation and load events for the manual WebView and drives progressBar from them.
     */
    public class ManualWebViewClient extends WebViewClient {
        /**
         * Every navigation requested by the page opens in a Custom Tab; returning true keeps the
         * WebView on the manual content.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            new CustomTabsIntent.Builder().build().launchUrl(Objects.requireNonNull(getContext()), Uri.parse(requestUrl));

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            // Copies the WebView's current progress, from 0 to 100, so the bar reflects a load
            // that is already under way.
            progressBar.setProgress(webView.getProgress());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setProgress(95);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Replaces the page with AppContent.errorPageHtml under the current style prefix, so
            // the error page keeps the reading theme.
            webView.loadDataWithBaseURL("", htmlContent + "\n" + AppContent.errorPageHtml, "text/html", "utf-8", "");
            progressBar.setProgress(95);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The style prefix for page pos: the saved theme when the page supports themes, else the
     * plain highlight style.
     */
    private String pageStyle(int pos) {
        if (!AppContent.pageInfos.get(pos).isThemeSupported()) return AppContent.highlightStyleHtml;
        // The current field value is the default, so with nothing saved nightTheme keeps its
        // value; otherwise it takes the stored choice.
        nightTheme = Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme",
                Context.MODE_PRIVATE).getBoolean("theme", nightTheme);
        return AppContent.highlightStyleHtml + (nightTheme ? AppContent.darkBodyStyle : AppContent.lightBodyStyle);
    }

    /**
     * Sums file lengths in bytes recursively. A missing path, or a directory whose listing returns
     * null, counts as 0.
     */
    public static long directorySize(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return 0;
            }
            long length = 0;
            for (File file : files) {
                if (file.isDirectory()) {
                    length += directorySize(file);
                } else {
                    length += file.length();
                }
            }

            return length;
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // Next and prev do nothing in single-page mode, because there is no position in
                // pageInfos to move from.
                if (currentPos != 999) {
                    // Stops at the last index: with 5 pages, currentPos 4 shows the snackbar
                    // instead of moving.
                    if (currentPos < AppContent.pageInfos.size() - 1) {
                        currentPos++;
                        titleView.setText(currentPos + 1 + ". " + AppContent.pageInfos.get(currentPos).getName());
                        // pageStyle runs again for the new page, so theme support is checked for
                        // each page.
                        htmlContent = pageStyle(currentPos);
                        webView.loadDataWithBaseURL("", htmlContent + "\n" + AppContent.pageInfos.get(currentPos)
                                .getData(), "text/html", "utf-8", "");
                    } else {
                        Snackbar snackbar = Snackbar.make(getView(), "You are on last page.",
                                Snackbar.LENGTH_LONG);
                        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
                        snackbar.show();
                    }
                }
                break;
            case R.id.prev:
                if (currentPos != 999) {

                    if (currentPos > 0) {

                        currentPos--;
                        titleView.setText(currentPos + 1 + ". " + AppContent.pageInfos.get(currentPos).getName());
                        htmlContent = pageStyle(currentPos);
                        webView.loadDataWithBaseURL("", htmlContent + "\n" + AppContent.pageInfos.get(currentPos).getData(), "text/html", "utf-8", "");

                    } else {
                        Snackbar snackbar = Snackbar.make(getView(), "You are on first page.", Snackbar.LENGTH_LONG);
                        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
                        snackbar.show();
                    }
                }
                break;

            case R.id.floatButton:
                nightTheme = !nightTheme;

                // Saved with apply(), so pageStyle reads the new choice on the next page change.
                SharedPreferences pref = Objects.requireNonNull(getContext()).getSharedPreferences("Reading_Screen_Theme", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("theme", nightTheme);
                editor.apply();

                // Only a theme-supporting page in paged mode is reloaded; otherwise the new choice
                // is just stored.
                if (currentPos != 999 && AppContent.pageInfos.get(currentPos).isThemeSupported()) {
                    if (nightTheme) {
                        htmlContent = AppContent.highlightStyleHtml + AppContent.darkBodyStyle;
                    } else {
                        htmlContent = AppContent.highlightStyleHtml + AppContent.lightBodyStyle;
                    }
                    webView.loadDataWithBaseURL("", htmlContent + "\n" + AppContent.pageInfos.get(currentPos).getData(), "text/html", "utf-8", "");
                }
                break;

            case R.id.shareNow:

                //sharing intent.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                // Shares the app description and update link, not the page being shown.
                String shareBody = AppContent.appDescription + "\n" + "\n" + AppContent.updateLink;
                String shareSub = "Programmers Manual";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));


                break;

            case R.id.backbtn:
                // Paged mode confirms through confirmBack; single-page mode goes straight back
                // through the activity.
                if (currentPos != 999) {
                    confirmBack();
                } else {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
                break;
        }
    }

    /**
     * Keys must match those read in onCreate(). Passing 999 as pos gives the single-page view.
     */
    public static ManPageFragment newInstance(int pos, String name, String data) {
        ManPageFragment fragment = new ManPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("name", name);
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }
}
