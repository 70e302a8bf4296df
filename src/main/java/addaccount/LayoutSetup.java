/*
 * Backs several no-argument callbacks of an ImportWalletScreen, picked by variant. Variants 0, 2
 * and 3 do the same thing: if the screen has a window, call resetAnimator(0) and return Unit.
 * Variant 1 builds and returns a ConstraintEntry that holds the screen's word container. Any other
 * variant returns a new ActionListener for the screen.
 */
package addaccount;

import android.view.ViewGroup;

import kotlin.Unit;

import app.wallet.importer.ActionListener;
import app.wallet.importer.ImportWalletScreen;

import java.lang.ref.WeakReference;

import app.nav.NavigationController;
import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

public final class LayoutSetup implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final ImportWalletScreen screen;

    public LayoutSetup(ImportWalletScreen importScreen, int row) {
        this.variant = row;
        this.screen = importScreen;
    }

    @Override
    public final Object invoke() {
        int row = this.variant;
        kotlin.Unit done = Unit.INSTANCE;
        ImportWalletScreen importScreen = this.screen;
        switch (row) {
            case 0:
                {
                    NavigationController window = importScreen.getWindow();
                    if (window != null) {
                        int mode = NavigationController.DEFAULT_MODE;
                        window.resetAnimator(0);
                    }

                    return done;
                }
            case 1:
                {
                    // The entry holds the screen through a WeakReference, not a strong reference.
                    ViewGroup group = new ConstraintEntry(new WeakReference<>(importScreen));
                    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the word container fills the
                    // entry both ways.
                    group.addView((ThemedConstraintLayout) importScreen.wordContainer.getValue(),
                            new ViewGroup.LayoutParams(-1, -1));
                    // This branch returns the view instead of Unit, so callers get the container.
                    return group;
                }
            case 2:
                {
                    NavigationController window = importScreen.getWindow();
                    if (window != null) {
                        int mode = NavigationController.DEFAULT_MODE;
                        window.resetAnimator(0);
                    }

                    return done;
                }
            case 3:
                {
                    NavigationController window = importScreen.getWindow();
                    if (window != null) {
                        int mode = NavigationController.DEFAULT_MODE;
                        window.resetAnimator(0);
                    }

                    return done;
                }
            default:
                // Returns a new listener object on every call, not Unit.
                return new ActionListener(importScreen);
        }
    }
}
