/*
 * Action that dispatches on mode to one PopupShape operation, so a single class serves as many
 * callbacks. Account rows use modes 0–2 as their select, expand and open callbacks. The segmented
 * bar built in the default branch takes modes 3–5 as its drag callbacks. Every branch returns Unit
 * except the default branch, which returns the new bar.
 */
package nc;

import app.nft.detail.ActionHandler;

import account.AccountIds;


import chain.DisplayMode;

import app.core.DensityUtils;

import app.wallet.ApiBridge;

import kotlin.Unit;

import app.article.web.KeyValueStorage;

import java.util.List;

import collections.ListUtils2;

import accountview.AccountRow;

import app.nav.NavigationController;

import functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCallback implements Action {
    public final int mode;
    public final PopupShape owner;

    public ScreenCallback(PopupShape popupShape, int mode) {
        this.mode = mode;
        this.owner = popupShape;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        PopupShape popupShape = this.owner;
        switch (currentMode) {
            case 0:
                popupShape.onAccountRowClicked();
                return unit;
            case 1:
                popupShape.setExpanded(true, true);
                return unit;
            case 2:
                ApiBridge.handleScreen(popupShape);
                return unit;
            case 3:
                popupShape.onDragStarted();
                return unit;
            case 4:
                // Modes 4 and 5 change the expanded state only when it differs, so repeated calls
                // do nothing.
                if (!popupShape.expanded) {
                    popupShape.setExpanded(true, false);
                }
                return unit;
            case 5:
                if (popupShape.expanded) {
                    popupShape.setExpanded(false, false);
                }
                return unit;
            case 6:
                // Posting to the content view's queue makes the refresh run later on that view's
                // thread instead of inside this call.
                popupShape.getContentView().post(new DeferredUiTask(popupShape, 0));
                return unit;
            case 7:
                // Toggle between list and grid and persist the choice
                DisplayMode viewMode = ((AccountRow) ListUtils2.first(popupShape.rows)).viewMode;
                DisplayMode viewMode2 = DisplayMode.LIST;
                if (viewMode == viewMode2) {
                    viewMode2 = DisplayMode.GRID;
                }
                popupShape.applyViewMode(viewMode2);
                KeyValueStorage storage = AccountIds.globalStorageProvider;
                if (storage == null) {
                    // The storage provider must be set before this runs; otherwise an
                    // uninitialized-property exception is thrown here.
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    throw null;
                }
                // Only the chosen mode's id is stored, under the key accountSelectorViewMode.
                storage.put(1, viewMode2.id, "accountSelectorViewMode");
                return unit;
            case 8:
                popupShape.setExpanded(true, true);
                return unit;
            default:
                NavigationController navigationController = popupShape.navigation;
                Intrinsics.checkNotNull(navigationController);
                // The bar lists the owner's items at a height of 44 dp. Its last three callbacks
                // route back to the owner as modes 3, 4 and 5: drag start, expand and collapse.
                app.ui.factory.PopupShape segmentedBar = new app.ui.factory.PopupShape(navigationController, (List) popupShape.itemsLazy.getValue(), 0, DensityUtils.dpToPx(44), 0, new ActionHandler(26, popupShape), null, null, new ScreenCallback(popupShape, 3), new ScreenCallback(popupShape, 4), new ScreenCallback(popupShape, 5), 116376);
                segmentedBar.setZ(2.0f);
                segmentedBar.setDragAllowed(true);
                return segmentedBar;
        }
    }
}
