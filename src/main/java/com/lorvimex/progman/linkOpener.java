/*
 * Shows web content in a WebView in one of three modes chosen by intent extras. The HTML mode
 * renders the "code" extra, the SQL mode wraps the "Output" extra in a body after the highlight
 * style, and any other case loads the "url" extra. The share button builds its text by the same
 * mode checks in the same order, so the HTML flag wins when both flags are set. Back steps through
 * the WebView history before leaving the activity, and main-frame load errors are replaced by a
 * local error page.
 */
package com.lorvimex.progman;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.JsBridge;
import app.content.AppContent;

public class linkOpener extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;
    public ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Back pages through the WebView history first and only closes the activity once there is
        // nothing left to go back to.
        if (webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppContent.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_opener);

        webView = findViewById(R.id.ext_link);
        backButton = findViewById(R.id.backbtn);

        backButton.setOnClickListener(view -> finish());

        View shareButton = findViewById(R.id.shareNow);
        shareButton.setOnClickListener(view -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // This default text is replaced in every branch below, and only the intent type is
            // shared by all of them.
            String shareText = AppContent.updateLink;
            String shareSubject = "Programmers Manual";
            if (getIntent().getBooleanExtra("HTML",false)) {
                share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The text becomes "#PROGMAN", a blank line, the update link, a blank line and
                // then the code extra.
                shareText = "#PROGMAN\n\n"+AppContent.updateLink+"\n\n"+getIntent().getStringExtra("code");
                shareSubject = "Share Code";

            } else if (getIntent().getBooleanExtra("SQL",false)) {
                share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                shareText = "#PROGMAN\n\n"+AppContent.updateLink+"\n\n"+getIntent().getStringExtra("code");
                shareSubject = "Share Code";

            }else{
                // Outside the two code modes the app description and link are shared instead of
                // any page content.
                shareText = AppContent.appDescription+"\n\n"+AppContent.updateLink;
            }
            share.putExtra(Intent.EXTRA_SUBJECT,shareSubject);
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(share, "Share Using"));
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for page scripts to reach the bridge registered below as
        // "Android".
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);

        webView.clearFormData();
        webView.clearHistory();
        // Pages loaded here can call the methods JsBridge exposes through the global name
        // "Android".
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        progressBar = findViewById(R.id.progressBar3);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                // Each new page shows the bar at 25, and onPageFinished hides it again.
                progressBar.setProgress(25);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed image or other subresource leaves the page as it is.
                if (!request.isForMainFrame()) return;
                // The highlight style is put before the error page markup so it renders styled,
                // and this replaces the failed main page.
                String code = (AppContent.highlightStyleHtml + "\n" + AppContent.errorPageHtml);

                webView.loadDataWithBaseURL("", code, "text/html", "utf-8", "");
                progressBar.setVisibility(View.GONE);
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        // Sets 75 before the first load starts, and onPageStarted then lowers it to 25.
        progressBar.setProgress(75);
        if (getIntent().getBooleanExtra("HTML", false)){
            String code = getIntent().getStringExtra("code");
            // The empty base URL leaves the page with no origin to resolve relative links against.
            webView.loadDataWithBaseURL("",code, "text/html", "utf-8", "");
        } else if (getIntent().getBooleanExtra("SQL", false)){
            // The Output extra is inserted into the body as raw markup, so its tags are rendered
            // rather than shown as text.
            String code = AppContent.highlightStyleHtml +"\n<body>"+getIntent().getStringExtra("Output")+"</body>";
            webView.loadDataWithBaseURL("",code, "text/html", "utf-8", "");
        } else {
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }
}
