package app.frames;

/**
 * State of the view a WidgetRenderer draws one layer of.
 */
public interface ViewState {
}
