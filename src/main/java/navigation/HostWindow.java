package navigation;

import app.nav.NavigationController;

/** A screen that hosts lists of its own: they open their screens in its navigation. */
public interface HostWindow {
    NavigationController getNavigation();
}
