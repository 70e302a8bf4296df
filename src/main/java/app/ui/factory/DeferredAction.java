package app.ui.factory;

import actionsheet.ActionSheet;
import actionsheet.ActionSheetItem;

import app.core.ViewExtensionsKt;

import il.s_2;

import java.util.List;

import app.nav.NavigationActivity;
import nav.NavigationController;

import app.nft.detail.ActionHandler;

import mc.ViewFactory;

import vl.a_2;

/**
 * What first, second and last hold depends on kind. Kind 0 takes a PopupShape, a List and an a_2;
 * kind 1 takes an action-sheet item, handler and sheet; any other kind takes a NavigationActivity,
 * a NavigationController and an optional a_2.
 */
public final class DeferredAction implements a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean animated;
    public final Object last;

    public DeferredAction(boolean z, ActionSheetItem actionSheetItem, ActionHandler actionHandler, ActionSheet actionSheet) {
        this.kind = 1;
        this.animated = z;
        this.first = actionSheetItem;
        this.second = actionHandler;
        this.last = actionSheet;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                PopupShape popupShape = (PopupShape) this.first;
                List list2 = (List) this.second;
                boolean z = this.animated;
                a_2 action = (a_2) this.last;
                popupShape.setItems(list2, false, z, action);
                // Items are set first, then the indicator fades in over 250 ms.
                ViewExtensionsKt.fadeIn$default(popupShape.indicatorView, 250L, null, 6);
                return s_2.a;
            case 1:
                ActionSheet.handleAction(this.animated, (ActionSheetItem) this.first, (ActionHandler) this.second, (ActionSheet) this.last);
                return s_2.a;
            default:
                NavigationActivity navigationActivity = (NavigationActivity) this.first;
                NavigationController navigationController = (NavigationController) this.second;
                boolean z2 = this.animated;
                a_2 action2 = (a_2) this.last;
                NavigationActivity.presentWithAnimation$default(navigationActivity, navigationController, false, null, 10);
                // When animated, the nav container fades in. Otherwise the window background is
                // cleared at once.
                if (z2) {
                    ViewExtensionsKt.fadeIn$default(navigationActivity.getNavContainer(), 0L, new ViewFactory(navigationActivity, 5), 3);
                } else {
                    navigationActivity.getWindow().getDecorView().setBackground(null);
                }
                // The trailing callback runs after presentation and is optional.
                if (action2 != null) {
                    action2.a();
                    return s_2.a;
                }
                return s_2.a;
        }
    }

    public DeferredAction(Object obj, Object obj2, boolean z, a_2 action, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.animated = z;
        this.last = action;
    }
}
