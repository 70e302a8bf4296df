/*
 * Key listener that, when Enter is pressed down, reads the EditorView's current keyword, passes it
 * to the callback and consumes the event.
 */
package app.ui4;

import android.view.KeyEvent;
import android.view.View;
import kotlin.jvm.functions.Function1;

public final class SearchKeyListener implements View.OnKeyListener {
    public final Function1 callback;
    public final EditorView editorView;

    public SearchKeyListener(final Function1 callback, final EditorView editorView) {
        this.callback = callback;
        this.editorView = editorView;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        final Function1 callback = this.callback;
        final EditorView editorView = this.editorView;

        // Enter key, action down
        if (keyCode != 66) {
            return false;
        }
        // Only action 0 (ACTION_DOWN) fires, so one press triggers the callback once and the
        // key-up event falls through as unhandled.
        if (keyEvent.getAction() != 0) {
            return false;
        }
        final String keyword = editorView.getKeyword();
        callback.invoke(keyword);
        // Returning true marks the Enter press as handled; every other key returns false so the
        // view processes it as usual.
        return true;
    }
}
