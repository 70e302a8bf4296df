/*
 * Runs one fixed action on a DappFragment when invoked as a no-argument callback, picked by index.
 * Indices 0, 1, 2, 6 and 7 and the default branch each set one view to GONE, which also removes it
 * from layout. Index 3 dismisses the current navigation level, 4 dismisses all levels, and 5
 * completes the transfer view model. Every branch returns Unit.
 */
package app.dapp.wallet;

import android.view.View;

import kotlin.Unit;

import app.dapp.cancel.DappTransferViewModel;

import app.nav.NavigationController;

import app.ui3.ChartOverlayView;
import app.ui3.ThemedConstraintLayout;

import kotlin.jvm.functions.Function0;

public final class HideViewAction implements Function0 {
    public final int index;
    public final DappFragment screen;
    @Override
    public final Object invoke() {
        int index = this.index;
        Unit result = Unit.INSTANCE;
        DappFragment screen = this.screen;
        switch (index) {
            case 0:
                ChartOverlayView topLeftLabel = screen.topLeftLabel;
                topLeftLabel.setVisibility(View.GONE);
                break;
            case 1:
                ChartOverlayView bottomRightLabel = screen.bottomRightLabel;
                bottomRightLabel.setVisibility(View.GONE);
                break;
            case 2:
                ThemedConstraintLayout contentLayout = screen.contentLayout;
                contentLayout.setVisibility(View.GONE);
                break;
            case 3:
                NavigationController navigationController = screen.navController;
                // A null controller means there is nothing to dismiss, and the call is skipped.
                if (navigationController != null) {
                    int animationDuration = NavigationController.ANIMATION_DURATION;
                    navigationController.dismiss(false);
                }
                break;
            case 4:
                NavigationController navigationController2 = screen.navController;
                if (navigationController2 != null) {
                    navigationController2.dismissAll();
                }
                break;
            case 5:
                DappTransferViewModel dappTransferViewModel = screen.transferViewModel;
                if (dappTransferViewModel != null) {
                    // Marks the transfer finished with true; DappActionClickListener gives this
                    // index to its hardware signing request.
                    dappTransferViewModel.complete(true, null);
                }
                break;
            case 6:
                ChartOverlayView chartOverlay = screen.chartOverlay;
                chartOverlay.setVisibility(View.GONE);
                break;
            case 7:
                ChartOverlayView leftLabel = screen.leftLabel;
                leftLabel.setVisibility(View.GONE);
                break;
            // Index 8 and any value not listed above hide the right label.
            default:
                ChartOverlayView rightLabel = screen.rightLabel;
                rightLabel.setVisibility(View.GONE);
                break;
        }
        return result;
    }

    public HideViewAction(DappFragment screen, int index) {
        this.index = index;
        this.screen = screen;
    }
}
