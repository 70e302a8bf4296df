package app.nav;

/** Presentation styles of a navigation that does not fill the window. */
public enum SheetStyle {
    BottomSheet,
    CenteredWindow
}
