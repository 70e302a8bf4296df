/*
 * Wraps a deferred UI step as a Function0 whose invoke does one of three things: it fills a
 * PopupShape with items and fades in its indicator, handles an action-sheet item, or presents a
 * navigation controller. The constructor picks the kind and fills three untyped slots, and invoke
 * casts them back by kind. A slot holding the wrong type therefore throws ClassCastException only
 * when invoke runs. Every branch returns Unit.INSTANCE.
 */
package app.ui.factory;

import actionsheet.ActionSheet;
import actionsheet.ActionSheetItem;

import app.core.ViewExtensionsKt;

import kotlin.Unit;

import java.util.List;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nft.detail.ActionHandler;

import mc.ViewFactory;

import kotlin.jvm.functions.Function0;

/**
 * What first, second and last hold depends on kind. Kind 0 takes a PopupShape, a List and an Function0;
 * kind 1 takes an action-sheet item, handler and sheet; any other kind takes a NavigationActivity,
 * a NavigationController and an optional Function0.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean animated;
    public final Object last;

    /**
     * Builds kind 1. The animated flag goes straight through to ActionSheet.handleAction.
     */
    public DeferredAction(boolean z, ActionSheetItem actionSheetItem, ActionHandler actionHandler, ActionSheet actionSheet) {
        this.kind = 1;
        this.animated = z;
        this.first = actionSheetItem;
        this.second = actionHandler;
        this.last = actionSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PopupShape popupShape = (PopupShape) this.first;
                List list2 = (List) this.second;
                boolean z = this.animated;
                Function0 action = (Function0) this.last;
                // Passes the stored list, animated flag and callback, with false fixed as the
                // second argument.
                popupShape.setItems(list2, false, z, action);
                ViewExtensionsKt.fadeIn(popupShape.indicatorView, 250L, null);
                return Unit.INSTANCE;
            case 1:
                ActionSheet.handleAction(this.animated, (ActionSheetItem) this.first, (ActionHandler) this.second, (ActionSheet) this.last);
                return Unit.INSTANCE;
            default:
                NavigationActivity navigationActivity = (NavigationActivity) this.first;
                NavigationController navigationController = (NavigationController) this.second;
                boolean z2 = this.animated;
                Function0 action2 = (Function0) this.last;
                navigationActivity.presentNavigation(navigationController, PresentAnimation.DEFAULT, false, null);
                // Here animated chooses between two paths. It either fades in the navigation
                // container with zero duration, passing a ViewFactory built from the activity and
                // 5, or clears the window's decor background.
                if (z2) {
                    ViewExtensionsKt.fadeIn(navigationActivity.getNavContainer(), 0L, new ViewFactory(navigationActivity, 5));
                } else {
                    navigationActivity.getWindow().getDecorView().setBackground(null);
                }
                // The callback is optional here and runs after presentNavigation has been called.
                if (action2 != null) {
                    action2.invoke();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Used for kind 0 and any kind above 1. The kind must match the object types that invoke casts
     * the slots to.
     */
    public DeferredAction(Object obj, Object obj2, boolean z, Function0 action, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.animated = z;
        this.last = action;
    }
}
