package ui;

import android.view.View;

import menus.MenuItem2;

/** One menu panel of a window: its feature id, its menu and the view shown for it. */
public final class PanelState {
    public final int featureId;
    public MenuItem2 menu;
    public View decorView;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
