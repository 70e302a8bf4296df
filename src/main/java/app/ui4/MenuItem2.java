package app.ui4;

import kotlin.jvm.functions.Function1;

/**
 * Posted by the paste-aware field to tell its editor what happened, after the edit has settled:
 * 0 a paste left a complete address in the field, 1 a line break was typed (and dropped), 2 the
 * keyboard committed text that completes an address.
 */
public final class MenuItem2 implements Runnable {
    public final Function1 callback;
    public final EditorView editorView;
    public final int code;

    public MenuItem2(Function1 callback, EditorView editorView, int code) {
        this.callback = callback;
        this.editorView = editorView;
        this.code = code;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.invoke(code);
        }
    }
}
