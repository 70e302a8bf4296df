package ui;

import android.view.Window;
import android.view.WindowManager;

import menus.MenuItem2;

/** The menu panels of a window, opened and closed on behalf of its menus. */
public final class NavigationController {
    public final Window window;
    public final WindowManager windowManager;
    public PanelState[] panels;
    public boolean hasActionBar;
    public boolean destroyed;

    public NavigationController(Window window, WindowManager windowManager) {
        this.window = window;
        this.windowManager = windowManager;
    }

    /** Tells the window callback that the panel's menu closed (the panel's own menu when none is given). */
    public void dispatchPanelClosed(int featureId, PanelState panel, MenuItem2 menu) {
        if (menu == null && panel != null) {
            menu = panel.menu;
        }
        if (panel != null && !panel.isOpen) {
            return;
        }
        Window.Callback callback = window.getCallback();
        if (!destroyed && callback != null && menu != null) {
            callback.onPanelClosed(featureId, menu);
        }
    }

    public void closePanel(PanelState panel, boolean doCallback) {
        if (doCallback) {
            dispatchPanelClosed(panel.featureId, panel, null);
        }
        if (panel.isOpen && panel.decorView != null && panel.decorView.isAttachedToWindow()) {
            windowManager.removeView(panel.decorView);
        }
        panel.isOpen = false;
    }
}
