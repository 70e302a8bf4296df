package app.nav;

/** How a navigation leaves: sliding down, or scaling out while the one below scales back up. */
public enum DismissAnimation {
    DEFAULT,
    SCALE_OUT
}
