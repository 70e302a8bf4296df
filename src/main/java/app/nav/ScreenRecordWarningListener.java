/*
 * Receives screen-recording status updates and shows or hides an overlay on every blur-enabled
 * controller in the activity's navigation stack. A status of 1 turns the overlay on unless a
 * global setting disables it; the activity's hasPendingLayout flag records the last applied state,
 * so controllers are only touched when it changes.
 */
package app.nav;

import android.os.Build;

import java.util.List;
import java.util.function.Consumer;

import account.AccountIds;
import app.article.web.KeyValueStorage;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenRecordWarningListener implements Consumer<Integer> {
    public final NavigationActivity host;

    public ScreenRecordWarningListener(NavigationActivity host) {
        this.host = host;
    }

    @Override
    public final void accept(Integer value) {
        Integer status = (Integer) value;

        // Below API 35, updates are ignored entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        // 1: the window is visible in a screen recording
        boolean shouldAddLayout = status != null && status == 1;

        // Check if the warning is disabled
        if (shouldAddLayout) {
            KeyValueStorage provider = AccountIds.globalStorageProvider;
            if (provider == null) {
                // The global storage provider must be set before the first recording status
                // arrives, or this throws.
                Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                throw null;
            }

            // Only a stored value equal to Boolean.TRUE disables the warning; missing or other
            // values leave it on.
            if (Intrinsics.areEqual(provider.get("settings.isScreenRecordWarningDisabled"), Boolean.TRUE)) {
                shouldAddLayout = false;
            }
        }

        // If the warning status has changed, update the layout
        NavigationActivity hHost = host;
        if (hHost.hasPendingLayout != shouldAddLayout) {
            hHost.hasPendingLayout = shouldAddLayout;
            for (NavigationController stackEntry : hHost.navStack) {

                List<BaseScreenController> matchingControllers = stackEntry.getViewControllers();
                for (BaseScreenController controller : matchingControllers) {
                    if (!controller.isBlurEnabled()) {
                        continue;
                    }

                    // Add or remove the layout
                    if (shouldAddLayout) {
                        controller.showLoadingOverlay();
                    } else {
                        controller.hideLoadingOverlay(false);
                    }
                }
            }
        }
    }
}
