/*
 * Serves the navigation activity as both its window insets listener and an activity result
 * callback.
 */
package app.nav;

import android.view.View;

import app.mnemonic.check.LambdaDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsHandler implements ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    public final NavigationActivity host;

    public WindowInsetsHandler(NavigationActivity host) {
        this.host = host;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        final NavigationActivity hHost = this.host;

        WindowInsetsCompat compatInsets = insets;

        // Stores the insets for the type mask 647; only their top value is used below, as top
        // padding on the insets helper.
        hHost.systemInsets = compatInsets.getInsets(647);

        hHost.setCutoutInsets(compatInsets.getInsets(WindowInsetsCompat.Type.displayCutout()));

        hHost.getInsetsHelper().setPadding(0, hHost.systemInsets != null ? hHost.systemInsets.top : 0, 0, 0);
        hHost.refreshNavigations();
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onActivityResult(ActivityResult value) {
        ActivityResult result = (ActivityResult) value;

        final NavigationActivity hHost = this.host;

        final LambdaDispatcher s = hHost.contentState;
        if (s != null) {
            s.invoke(result.getResultCode(), result.getData());
        }

        // The pending handler is cleared after each result, so it runs at most once, and a result
        // with no handler set is dropped.
        hHost.contentState = null;
    }
}
