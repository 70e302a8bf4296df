package handlers;

import callbacks.ActionCallback;

/** Tap callback of a row image; it is handed on as the row's ActionCallback. */
public interface ClickHandler extends ActionCallback {
}
