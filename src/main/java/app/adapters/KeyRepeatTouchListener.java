/*
 * Makes a shortcut button repeat its key while it is held down. A press schedules the key action
 * after 500 ms, and the action then reposts itself every 60 ms until the finger lifts or the
 * gesture is cancelled. For example, a 620 ms hold runs it at 500, 560 and 620 ms. The key
 * behaviour matches ShortcutClickListener, which handles the single tap.
 */
package app.adapters;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class KeyRepeatTouchListener implements View.OnTouchListener {
    public final int index;
    public final ShortcutAdapter owner;
    public Runnable repeater;
    /**
     * Non-null only while a press is active. It also stops a second ACTION_DOWN from starting
     * another repeat chain.
     */
    public Handler handler;

    public KeyRepeatTouchListener(ShortcutAdapter adapter, int index) {
        this.owner = adapter;
        this.index = index;
        repeater = new Runnable() {

            @Override
            public void run() {
                // The label is read at run time. Arrow labels move the page editor's cursor and
                // clear the selection, "Tab" inserts four spaces, and any other label is inserted
                // as text if the page defines insertKey.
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
                // Reschedules itself, so only removeCallbacks on release or cancel ends the loop.
                handler.postDelayed(this, 60);
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (handler != null) return true;
                handler = new Handler();
                handler.postDelayed(repeater, 500);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (handler == null) return true;
                handler.removeCallbacks(repeater);
                handler = null;
                break;
            default:
                Log.d("MotionScene", "onTouch: " + event.getAction());
                break;
        }
        // Returning false leaves the event to the view itself, so its click listener still gets
        // the tap.
        return false;
    }
}
