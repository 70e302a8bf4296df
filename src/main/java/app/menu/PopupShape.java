package app.menu;

/**
 * The highlight drawn under the selected item of a MenuItem2. While the highlight moves to another
 * item it is scaled; at the end of the move both scales go back to 1.
 */
public final class PopupShape {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
}
