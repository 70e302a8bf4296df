/*
 * Layout-change callback for the portfolio screen, chosen by kind: kind 0 posts DeferredTask 6
 * only when the view's width changed, ignoring height or position changes; other kinds realign the
 * shadow view to its anchor when one exists.
 */
package app.chart2;

import android.view.View;

import app.ui3.RoundedShadowView;
import assets.DeferredTask;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final PortfolioFragment screen;

    public LayoutChangeListener(PortfolioFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                if (right - left != oldRight - oldLeft) {
                    // Posting runs the task after the current layout pass.
                    view.post(new DeferredTask(6, screen));
                }
                return;
            default:
                RoundedShadowView roundedShadowView = screen.shadowView;
                if (roundedShadowView != null) {
                    roundedShadowView.alignToAnchor();
                }
        }
    }
}
