/*
 * Dispatches animation-finished events to one of two hosts, chosen by kind. Kinds 0 and 1 treat
 * the host as a PriceChartHeader and the payload as LineData. Both call AccountIds.release() and
 * then hand the data to onChartHidden: kind 0 does this on cancel and kind 1 on end. Any other
 * kind treats the host as a BrowserFragment and the payload as an Integer colour, and applies that
 * colour on end. Start and repeat do nothing.
 */
package app.panel;

import android.animation.Animator;

import account.AccountIds;

import app.ui3.ThemeAware;

import app.browser.download.BrowserFragment;

import app.nav.BaseScreenController;

import com.github.mikephil.charting.data.LineData;

import app.ui4.BlurBackgroundView;
import app.ui4.BlurOverlayView;

public final class MultiAnimatorListener implements Animator.AnimatorListener {

    public final int kind;

    /**
     * Its runtime type must match the kind, or the casts in the callbacks throw
     * ClassCastException.
     */
    public final ThemeAware host;

    /**
     * Holds LineData for kinds 0 and 1 and an Integer colour for other kinds.
     */
    public final Object payload;

    public MultiAnimatorListener(ThemeAware themeAware, Object payload, int kind) {
        this.kind = kind;
        this.host = themeAware;
        this.payload = payload;
    }

    private final void handleEventA(Animator animator) {
    }

    private final void handleEventB(Animator animator) {
    }

    private final void handleEventC(Animator animator) {
    }

    private final void handleEventD(Animator animator) {
    }

    private final void handleEventE(Animator animator) {
    }

    private final void handleEventF(Animator animator) {
    }

    private final void handleEventG(Animator animator) {
    }

    private final void handleEventH(Animator animator) {
    }

    private final void handleEventI(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only kind 0 reacts to cancel. Kind 1 waits for the end event instead.
        switch (this.kind) {
            case 0:
                PriceChartHeader attributeValue = (PriceChartHeader) this.host;
                LineData dataModel = (LineData) this.payload;
                // Release happens before onChartHidden, so the header is notified after the
                // release.
                AccountIds.release();
                attributeValue.onChartHidden(dataModel);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            // Kind 0 ignores end because it already acted in onAnimationCancel.
            case 0:
                return;
            case 1:
                PriceChartHeader attributeValue = (PriceChartHeader) this.host;
                LineData dataModel = (LineData) this.payload;
                AccountIds.release();
                attributeValue.onChartHidden(dataModel);
                return;
            default:
                // Unboxing happens at the setter calls, so a null payload throws only if one of
                // the views exists.
                Integer tintColor = (Integer) this.payload;
                BaseScreenController controller = (BrowserFragment) this.host;
                BlurOverlayView blurOverlayView = controller.blurView;
                // Each view is checked separately and may be absent. A missing one is skipped
                // without affecting the other.
                if (blurOverlayView != null) {
                    blurOverlayView.setBlurOverlayColor(tintColor);
                }
                BlurBackgroundView blurBackgroundView = controller.bottomSheetView;
                if (blurBackgroundView != null) {
                    blurBackgroundView.setBlurOverlayColor(tintColor);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
        }
    }
}
