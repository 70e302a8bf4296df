package app.popup.menu;

import app.ui3.PagedPopup;

public final class PopupCallback implements vl.a_2 {
    public final int action;
    public final PopupMenuView popup;

    public PopupCallback(PopupMenuView popupMenuView, int action) {
        this.action = action;
        this.popup = popupMenuView;
    }

    @Override
    public final Object a() {
        // Action 0 forwards to onDismiss when one is set. Any other value dismisses the popup
        // window.
        switch (this.action) {
            case 0:
                vl.a_2 onDismiss = this.popup.onDismiss;
                if (onDismiss != null) {
                    onDismiss.a();
                }
                return il.s_2.a;
            default:
                PagedPopup popupWindow = this.popup.getPopupWindow();
                // The window is cast to PopupMenuWindow, so any other PagedPopup here throws
                // ClassCastException.
                if (popupWindow != null) {
                    ((PopupMenuWindow) popupWindow).dismiss();
                }
                return il.s_2.a;
        }
    }
}
