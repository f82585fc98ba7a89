/*
 * Runs a shortcut key once per tap by sending JavaScript to the editor's WebView. The label is
 * looked up in the owning adapter's items at the stored index when the click happens.
 */
package app.adapters;

import android.view.View;

public class ShortcutClickListener implements View.OnClickListener {
    public final int index;
    public final ShortcutAdapter owner;


    public ShortcutClickListener(ShortcutAdapter adapter, int index) {
        this.owner = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The four arrow labels move the page editor's cursor and clear the selection, and "Tab"
        // inserts four spaces. Any other label goes to insertKey only if the page defines it as a
        // function; for example, a "{" label runs insertKey('{').
        switch (owner.items.get(index)) {
            case "▼":
                owner.editor.webView.loadUrl("javascript:editor.selection.moveCursorDown();editor.clearSelection();");
                break;
            case "◄":
                owner.editor.webView.loadUrl("javascript:editor.selection.moveCursorLeft();editor.clearSelection();");
                break;
            case "▲":
                owner.editor.webView.loadUrl("javascript:editor.selection.moveCursorUp();editor.clearSelection();");
                break;
            case "►":
                owner.editor.webView.loadUrl("javascript:editor.selection.moveCursorRight();editor.clearSelection();");
                break;
            case "Tab":
                owner.editor.webView.loadUrl("javascript:\"function\"==typeof insertKey&&insertKey('    ');");
                break;
            default:
                owner.editor.webView.loadUrl("javascript:\"function\"==typeof insertKey&&insertKey('" + owner.items.get(index) + "');");
                break;
        }
    }
}
