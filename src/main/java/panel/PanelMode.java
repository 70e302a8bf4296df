package panel;

/** How far the home screen's sheet panel is open. */
public enum PanelMode {
    Collapsed,
    Expanded
}
