package app.state;

import java.util.HashMap;

/**
 * What a tab host hands over when it is saved: its tab controllers by tab id, the bar they were
 * attached to, the selected tab, and the saved items and title, so that another host instance can
 * adopt them in restoreState.
 */
public final class SavedTabsState {
    public final HashMap<?, ?> tabs;
    public final Object tabBar;
    public final int selectedIndex;
    public final Object items;
    public final Object title;

    public SavedTabsState(HashMap<?, ?> tabs, Object tabBar, Integer selectedIndex, Object items, Object title) {
        this.tabs = tabs;
        this.tabBar = tabBar;
        this.selectedIndex = selectedIndex;
        this.items = items;
        this.title = title;
    }
}
