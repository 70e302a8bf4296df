/*
 * Contract for drawing a widget layer from a WidgetHelper into view state and creating sized,
 * labeled bitmaps. It also covers resetting, releasing and resizing the renderer.
 */
package app.render;

import app.frames.RendererControl;
import app.frames.ViewState;
import app.images.PlatformBitmap;

public interface WidgetRenderer {
    void drawWidget(WidgetHelper helper, ViewState viewState, RendererControl rendererControl, int layerIndex);
    PlatformBitmap createBitmap(int width, int height, int label);

    void reset();

    void release();

    void setSize(int width, int height);
}
