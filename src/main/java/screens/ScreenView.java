package screens;

/** A view redrawn from an animated state: refresh() re-reads it (SheetStateCallback's last kind). */
public interface ScreenView {
    void refresh();
}
