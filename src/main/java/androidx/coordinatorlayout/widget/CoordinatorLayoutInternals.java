package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

/**
 * Accessor for the package-private CoordinatorLayout.setWindowInsets, which the app's merged
 * insets listener (app.http.client.TaggedWrapper) applies.
 */
public final class CoordinatorLayoutInternals {

    private CoordinatorLayoutInternals() {
    }

    public static WindowInsetsCompat setWindowInsets(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }
}
