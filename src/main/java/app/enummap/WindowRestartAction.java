/*
 * Parameterless actions on the shared ActivityRef, chosen by kind. They present the tabs and run
 * the activity's pending callbacks, start the tabs after the lock screen unless already presented,
 * reload the main window's bridge content, clear the window background, or reset state. Each
 * action returns the unit value.
 */
package app.enummap;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.torrerel.air.airasframework.MainWindow;

import functions.Action;
import lang.UnitValue;
import logging.LogCategory;
import logging.Logger2;
import app.nav.NavigationActivity;

import java.io.ByteArrayOutputStream;

public final class WindowRestartAction implements Action {
    public final int kind;
    public final ActivityRef activityRef;

    public WindowRestartAction(ActivityRef activityRef, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // tabsPresented is set before presentTabs, so a later kind-1 action sees it and
                // does not start the tabs again.
                this.activityRef.tabsPresented = true;
                this.activityRef.presentTabs();
                NavigationActivity activity = this.activityRef.getActivity();
                if (activity != null) {
                    activity.runPendingCallbacks();
                    break;
                }
                break;
            case 1:
                ByteArrayOutputStream byteArrayOutputStream = Logger2.buffer;
                Logger2.log(LogCategory.AIR_APPLICATION, "presentTabsAndLockScreen: Done");
                // The tabs start only if no earlier step has marked them as presented.
                if (!this.activityRef.tabsPresented) {
                    this.activityRef.startTabs();
                    break;
                }
                break;
            case 2:
                NavigationActivity activity2 = this.activityRef.getActivity();
                // Only a MainWindow activity can reload its content; any other activity, or none,
                // only logs an error.
                MainWindow mainWindow = activity2 instanceof MainWindow ? (MainWindow) activity2 : null;
                if (mainWindow == null) {
                    ByteArrayOutputStream byteArrayOutputStream2 = Logger2.buffer;
                    Logger2.logError(LogCategory.AIR_APPLICATION, "recreateBridge: no MainWindow, cannot restart bridge");
                    break;
                } else {
                    // bridgeReady and startupScreen are cleared before reloadContent, so the
                    // startup screen is resolved again after the reload.
                    this.activityRef.bridgeReady = false;
                    this.activityRef.startupScreen = null;
                    mainWindow.reloadContent(true);
                    break;
                }
            case 3:
                Window window;
                View decorView;
                Activity activity3 = this.activityRef.getActivity();
                // The background is cleared only when the activity, its window and its decor view
                // all exist.
                if (!(activity3 == null || (window = activity3.getWindow()) == null || (decorView = window.getDecorView()) == null)) {
                    decorView.setBackground(null);
                }
                break;
            default:
                this.activityRef.resetState();
                break;
        }
        return UnitValue.instance;
    }
}
