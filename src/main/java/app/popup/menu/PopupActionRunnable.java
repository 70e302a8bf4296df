/*
 * Runnable that performs one of two popup actions, chosen by an int code. Code 0 marks the
 * PopupMenuView dismissed and then calls onHidden. Any other code suppresses layout of its content
 * layout, on API 29 and up only.
 */
package app.popup.menu;

import android.os.Build;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

public final class PopupActionRunnable implements Runnable {
    public final int action;
    public final PopupMenuView popup;

    public PopupActionRunnable(PopupMenuView popupMenuView, int action) {
        this.action = action;
        this.popup = popupMenuView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The dismissed flag is set first, so onHidden already sees the popup as
                // dismissed.
                this.popup.setDismissed(true);
                this.popup.onHidden.invoke();
                return;
            default:
                PopupMenuView popupMenuView = this.popup;
                ViewGroup contentLayout = popupMenuView.contentLayout;
                Intrinsics.checkNotNullParameter(contentLayout, "<this>");
                if (Build.VERSION.SDK_INT >= 29) {
                    contentLayout.suppressLayout(true);
                }
                return;
        }
    }
}
