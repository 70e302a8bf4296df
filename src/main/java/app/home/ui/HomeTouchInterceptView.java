/*
 * Root layout that decides, at the start of each touch gesture, whether the sheet gesture handler
 * gets it. That happens only while the panel is expanded and the touch starts above the screen's
 * touch limit. A touch elsewhere while the panel is expanded collapses the sheet and goes to
 * normal dispatch.
 */
package app.home.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;

import gestures.SheetGestureHandler;

import panel.PanelMode;

import java.lang.ref.WeakReference;

import app.nav.SwipeBackLayout;

public final class HomeTouchInterceptView extends SwipeBackLayout {
    public final HomeScreen home;
    /**
     * Set on each ACTION_DOWN (action 0) and kept for the rest of that gesture, so moves and ups
     * follow the choice made at touch-down.
     */
    public boolean interceptingTouch;

    public HomeTouchInterceptView(HomeScreen homeScreen, WeakReference weakReference) {
        super(weakReference);
        this.home = homeScreen;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        if (motionEvent.getAction() == 0) {
            HomeScreen homeScreen = this.home;
            this.interceptingTouch = homeScreen.getPanel().getMode() == PanelMode.Expanded && motionEvent.getY() < homeScreen.getTouchLimitY();
            if (!this.interceptingTouch && homeScreen.getPanel().getMode() == PanelMode.Expanded) {
                homeScreen.collapseSheet();
            }
        }
        if (this.interceptingTouch) {
            Boolean handleTouch = ((SheetGestureHandler) this.home.touchHandler.getValue()).handleTouch(this.home.getContainer(), motionEvent);
            // A null result from the handler falls back to normal dispatch.
            return handleTouch != null ? handleTouch.booleanValue() : super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
