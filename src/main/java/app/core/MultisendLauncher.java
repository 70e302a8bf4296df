/*
 * Opens the multisend page in a browser sheet over the current navigation activity. It reads the
 * URL from a string resource and turns it into a full link with DAppUrlBuilder. It then wraps a
 * BrowserFragment configured with that URL and a localized "Multisend" title in a standard-sheet
 * NavigationController, and presents it. Nothing happens when the controller has no navigation
 * activity or the resource string is empty.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.tonorganizationae.wallet.R;

import app.browser.download.BrowserFragment;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.PresentAnimation;
import dapp.DAppUrlBuilder;
import localization.Strings;
import wallet.PayConfig;

public abstract class MultisendLauncher {
    // Opens the configured multisend page in a browser sheet, if a URL is set.
    public static void launchMultisend(BaseScreenController controller) {
        NavigationActivity window = controller.getNavigationActivity();
        // Without an attached navigation activity there is nowhere to present the sheet, so the
        // call does nothing.
        if (window != null) {
            String string = controller.getContainer().getContext().getString(R.string.app_multisend_url);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // An empty resource string disables the feature instead of opening a blank page.
            if (string.length() != 0) {
                String url = DAppUrlBuilder.buildUrl(string);
                NavigationController navigation = new NavigationController(window, SheetConfig.STANDARD);
                Context context = controller.getContainer().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String title = Strings.localize("Multisend");
                PayConfig config = new PayConfig(url, title);
                navigation.setRoot(new BrowserFragment(context, null, config));
                // The root fragment is set before presenting, so the sheet appears with the
                // browser already in place.
                window.presentNavigation(navigation, PresentAnimation.DEFAULT, true, null);
                return;
            }
        }
    }
}
