package app.popup.menu;

/**
 * The outline a popup menu takes around its anchor. PathShape is the one with its own path; any
 * other shape leaves the popup's outline and background as they are.
 */
public interface PopupShape {
}
