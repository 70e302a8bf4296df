package tabs;

import app.nav.NavigationActivity;

/** Opens screens for the home screen's tab bar, in the activity it was made for. */
public final class TabBarNavigator {
    public final NavigationActivity activity;

    public TabBarNavigator(NavigationActivity activity) {
        this.activity = activity;
    }
}
