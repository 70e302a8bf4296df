package app.tabs.ui;

import android.content.Context;

import app.nav.BaseScreenController;
import tabs.TabHost;

/**
 * A screen that shows tabs and can open a URL in one of them.
 */
public abstract class TabsFragment extends BaseScreenController {

    public TabsFragment(Context context) {
        super(context);
    }

    /** Opens url in the given tab host. */
    public abstract void openTab(TabHost host, String url);
}
