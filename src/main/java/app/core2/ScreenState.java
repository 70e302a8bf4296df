package app.core2;

/**
 * The header of a passcode screen: the app's default header or a custom view. Both variants may
 * give a title for the navigation bar.
 */
public abstract class ScreenState {

    /** The navigation bar title, or null for none. */
    public abstract String getNavbarTitle();
}
