package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

/**
 * Accessor for the package-private CoordinatorLayout.setWindowInsets, which the app's merged
 * insets listener (app.http.client.TaggedWrapper) applies, and for onChildViewsChanged, which
 * app.ui.tabs.PreDrawAction runs before each draw.
 */
public final class CoordinatorLayoutInternals {

    private CoordinatorLayoutInternals() {
    }

    public static WindowInsetsCompat setWindowInsets(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }

    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
