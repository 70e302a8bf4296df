package app.wallet.ui2;

import app.popup.menu.PopupContainerView;

/**
 * The popup registry as sheets reach it: currentPopup() is the popup container of the current
 * window, whose content area a sheet's shapes must stay inside.
 */
public final class SheetHostFragment extends PopupRegistry {

    private SheetHostFragment() {
    }

    /** The current window's popup container, or null when there is none. */
    public static PopupContainerView currentPopup() {
        return get();
    }
}
