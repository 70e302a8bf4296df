/*
 * Two-argument callbacks for the home screen, chosen by the int given at construction. Branch 0 is
 * the touch filter used by the sheet gesture handler. The default branch opens a swap sheet for a
 * chain slug and address, which is how the QR scan in HomeActionHandler ends.
 */
package app.home.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.MotionEvent;

import app.dapp.ui.InitialValues;
import app.dapp.ui.SwapFragment;

import kotlin.Unit;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nav.SheetConfig;


public final class HomeAsyncCallback implements Function2 {
    public final int kind;
    public final HomeScreen screen;

    public HomeAsyncCallback(HomeScreen homeScreen, int i) {
        this.kind = i;
        this.screen = homeScreen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        HomeScreen homeScreen = this.screen;
        switch (i) {
            case 0:
                // True when the first flag is already set or the touch lies above the screen's
                // touch limit, so a limit of 200 and y 150 gives true. A missing event counts as y
                // 0.
                return Boolean.valueOf(((Boolean) obj).booleanValue() || (obj2 != null ? ((MotionEvent) obj2).getY() : 0.0f) < homeScreen.getTouchLimitY());
            default:
                String slug = (String) obj;
                String address = (String) obj2;
                Intrinsics.checkNotNullParameter(slug, "slug");
                Intrinsics.checkNotNullParameter(address, "address");
                // The activity must exist when the sheet is built, or checkNotNull throws. It is
                // read again before presenting; if it is gone by then, nothing is shown and null
                // is returned instead of Unit.
                NavigationActivity activityRef = homeScreen.getActivity();
                Intrinsics.checkNotNull(activityRef);
                NavigationController navigationController = new NavigationController(activityRef, SheetConfig.DEFAULT);
                Context context = homeScreen.context;
                Unit result = null;
                navigationController.setRoot(new SwapFragment(context, slug, new InitialValues(30, address, null, null)));
                NavigationActivity activityRef2 = homeScreen.getActivity();
                if (activityRef2 != null) {
                    activityRef2.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
