package presentation;

import android.view.View;

/**
 * Content to present in a screen's sheet: the view, its width in pixels (0 for the sheet's
 * width) and how the sheet shows it.
 */
public final class PresentRequest {
    public final View content;
    public final int width;
    public final Object config;

    public PresentRequest(View content, int width, Object config) {
        this.content = content;
        this.width = width;
        this.config = config;
    }
}
