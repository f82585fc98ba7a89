/*
 * Exposes methods to the editor page's JavaScript through @JavascriptInterface, each turning a
 * page call into an Android action. linkOpener is started for links, HTML previews and SQL
 * results, and OutPutScreen for run output. Other calls open the share chooser, write to the
 * clipboard, show a toast or save code. Saving is handed to the codeSaver field, which the
 * constructor does not set, so it must be assigned before the page calls saveCode.
 */
package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.content.AppContent;

import com.lorvimex.progman.OutPutScreen;
import com.lorvimex.progman.linkOpener;

/*
 * javascript interface
 * for opening links and showing html in linkOpener Activity
 * for displaying sql table in linkOpener Activity
 * for showing code output in OutPutScreen Activity
 * for saving code & for sharing code to external apps
 * for setting code to clipboard
 * */
public class JsBridge {
    /**
     * Used both to start activities and to reach the clipboard service and toasts.
     */
    public Context context;
    public CodeSaver codeSaver;

    public JsBridge(Context c) {
        context = c;
    }

    @JavascriptInterface
    public void openLink(String url) {
        Intent intent = new Intent(context, linkOpener.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void saveCode(String code) {
        codeSaver.save(code);
    }

    @JavascriptInterface
    public void setClipboard(String code) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", code);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void shareCode(String code) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String website = AppContent.updateLink;
        // The shared text is a fixed header line, then AppContent.updateLink, then the code, each
        // separated by a blank line.
        String allCode = "#PROGMAN\n\n" + website + "\n\n" + code;
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Code");
        sendIntent.putExtra(Intent.EXTRA_TEXT, allCode);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share Using"));
    }

    @JavascriptInterface
    public void showHtml(String code) {
        Intent intent = new Intent(context, linkOpener.class);
        // linkOpener is told what to show by boolean extras: "HTML" here, "SQL" in showSql, and
        // neither when openLink passes only a url.
        intent.putExtra("HTML", true);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void showOutput(String result, String code) {
        Intent intent = new Intent(context, OutPutScreen.class);
        intent.putExtra("result", result);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void showSql(String output, String code) {
        Intent intent = new Intent(context, linkOpener.class);
        intent.putExtra("SQL", true);
        intent.putExtra("code", code);
        intent.putExtra("Output", output);
        context.startActivity(intent);
    }

    /**
     * Callback the host assigns to codeSaver; it receives the code string passed to saveCode.
     */
    public interface CodeSaver {
        void save(String code);
    }
}
