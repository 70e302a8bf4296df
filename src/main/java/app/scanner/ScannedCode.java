package app.scanner;

import android.graphics.Rect;

/**
 * A code the camera scanner read in a frame: its text and where it lies in the frame.
 */
public final class ScannedCode {
    public final String text;
    public final Rect bounds;

    public ScannedCode(String text, Rect bounds) {
        this.text = text;
        this.bounds = bounds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScannedCode)) {
            return false;
        }
        ScannedCode other = (ScannedCode) obj;
        return this.text.equals(other.text) && this.bounds.equals(other.bounds);
    }

    @Override
    public final int hashCode() {
        return this.bounds.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ScannedCode(text=" + this.text + ", bounds=" + this.bounds + ")";
    }
}
