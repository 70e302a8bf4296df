package app.frames;

/**
 * Control a WidgetRenderer is handed while it draws a layer.
 */
public interface RendererControl {
}
