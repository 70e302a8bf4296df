/*
 * Runs work just before a frame is drawn, with kind choosing the target. Kind 0 grows the
 * receive-token page's pager height, kind 1 delegates to a PreDrawHandler, and any other kind
 * tells a CoordinatorLayout that its children changed. Every path returns true, so no frame is
 * ever cancelled.
 */
package app.ui.tabs;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutInternals;

import drawing.PreDrawHandler;

public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                ReceiveTokenPage receiveTokenPage = (ReceiveTokenPage) this.target;
                // The listener is removed only when updatePagerHeight reports a change and the
                // current height has caught up with the page content; otherwise it runs again on
                // the next frame.
                if (receiveTokenPage.updatePagerHeight(false)) {
                    int currentPageHeight = ReceiveTokenPage.pageContentHeight(receiveTokenPage.currentPage());
                    int i = receiveTokenPage.currentHeight;
                    // Stop listening once the page has reached its full height
                    if (i >= currentPageHeight) {
                        receiveTokenPage.currentPage().getContentView().getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                }
                return true;
            case 1:
                ((PreDrawHandler) this.target).handle();
                break;
            default:
                // 0 is CoordinatorLayout's pre-draw event type.
                CoordinatorLayoutInternals.onChildViewsChanged((CoordinatorLayout) this.target, 0);
                break;
        }
        return true;
    }
}
