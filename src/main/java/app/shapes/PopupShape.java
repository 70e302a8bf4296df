package app.shapes;

/** The popup that a shape is drawn for. */
public interface PopupShape {
}
