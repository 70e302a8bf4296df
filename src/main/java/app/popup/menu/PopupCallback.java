/*
 * Function0 that performs one of two popup actions, chosen by an int code, and always returns
 * Unit. Code 0 calls the popup's onDismiss if one was given. Any other code dismisses the popup's
 * window through PopupHost, but only once a window has been set.
 */
package app.popup.menu;

import app.ui3.PagedPopup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupCallback implements Function0 {
    public final int action;
    public final PopupMenuView popup;

    public PopupCallback(PopupMenuView popupMenuView, int action) {
        this.action = action;
        this.popup = popupMenuView;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                Function0 onDismiss = this.popup.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                PagedPopup popupWindow = this.popup.getPopupWindow();
                if (popupWindow != null) {
                    ((PopupHost) popupWindow).dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
