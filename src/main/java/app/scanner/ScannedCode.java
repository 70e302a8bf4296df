package app.scanner;

import android.graphics.Rect;

/** A code found in a camera frame: its text and where it is in the frame. */
public final class ScannedCode {
    public final String text;
    public final Rect bounds;

    public ScannedCode(String text, Rect bounds) {
        this.text = text;
        this.bounds = bounds;
    }
}
