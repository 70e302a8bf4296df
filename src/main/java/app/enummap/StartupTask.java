/*
 * Runnable with two behaviours chosen by kind. Kind 0 resolves the startup screen once the bridge
 * web view allows it, from a cached value or from the saved screen id. It then shows the intro
 * when there are no accounts, or the lock screen when there are some. Any other kind turns off the
 * stored launcher flag, relaunches the package's launch activity with a legacy-mode extra, cancels
 * the idle timer, finishes the activity and clears the static activity references.
 */
package app.enummap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import account.AccountIds;
import collections.ArrayIterator;
import app.core.IdleTimer;
import errors.UnhandledStateException;
import startup.AppScreen;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.refs.WeakActivityHolder;

import java.util.Iterator;
import java.util.Timer;

public final class StartupTask implements Runnable {
    public final int kind;
    public final ActivityRef activityRef;

    public StartupTask(ActivityRef activityRef, int kind) {
        this.kind = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ActivityRef activityRef = this.activityRef;
        switch (i) {
            case 0: {
                ApiBridge apiBridge = ApiBridge.instance;
                CollectWebView webView = ApiBridge.webView;
                // An injected web view that is missing its ready flag stops the run with nothing
                // shown. A missing or non-injected web view lets startup go on.
                if (webView != null && webView.getInjected()) {
                    CollectWebView webView2 = ApiBridge.webView;
                    if (webView2 == null || !webView2.ready) {
                        return;
                    }
                }
                AppScreen screen = com.facebook.imagepipeline.nativecode.b_2.d;
                if (screen == null) {
                    // Look up the saved initial screen by its id.
                    SharedPreferences preferences = com.facebook.imagepipeline.nativecode.b_2.b;
                    // A missing preference reads as id 0. The loop stops at the first entry whose
                    // id matches; if no entry matches, the screen stays null and nothing is shown.
                    int screenId = preferences.getInt("initialScreen", 0);
                    Iterator iterator = AppScreen.entries.iterator();
                    Object entry;
                    do {
                        ArrayIterator arrayIterator = (ArrayIterator) iterator;
                        if (!arrayIterator.hasNext()) {
                            entry = null;
                            break;
                        }
                        entry = arrayIterator.next();
                    } while (((AppScreen) entry).id != screenId);
                    screen = (AppScreen) entry;
                    if (screen != null) {
                        com.facebook.imagepipeline.nativecode.b_2.d = screen;
                    } else {
                        screen = null;
                    }
                }
                if (screen != null) {
                    // Ordinal 0 shows the intro only when there are zero accounts, ordinal 1 does
                    // nothing, and ordinal 2 shows the lock only when accounts exist. Each shown
                    // screen is recorded as startupScreen, and any other ordinal throws
                    // UnhandledStateException.
                    int ordinal = screen.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new UnhandledStateException();
                            }
                            if (AccountIds.list(null).length != 0) {
                                activityRef.showLock();
                                activityRef.startupScreen = AppScreen.LOCK;
                            }
                        }
                    } else if (AccountIds.list(null).length == 0) {
                        activityRef.showIntro();
                        activityRef.startupScreen = AppScreen.INTRO;
                    }
                }
                return;
            }
            default: {
                // Relaunch the app in legacy mode and close this activity.
                Context context = activityRef.context;
                // The flag is written before the relaunch. apply updates the in-memory preferences
                // at once and writes to disk in the background.
                SharedPreferences.Editor editor = context.getSharedPreferences("Launcher", 0).edit();
                editor.putBoolean("isOnAir", false);
                editor.apply();
                Context activityContext = activityRef.getActivity();
                if (activityContext != null) {
                    Intent launchIntent = context.getPackageManager()
                            .getLaunchIntentForPackage(context.getPackageName());
                    // A package without a launchable activity throws here, before the timer is
                    // cancelled or the activity is finished.
                    if (launchIntent == null) {
                        throw new IllegalStateException("No launch intent for own package");
                    }
                    launchIntent.putExtra("switchToLegacy", true);
                    activityContext.startActivity(launchIntent);
                }
                Timer timer = IdleTimer.timer;
                if (timer != null) {
                    timer.cancel();
                }
                Activity activity = activityRef.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                // The static references are cleared after finish, so neither the ActivityRef
                // singleton nor the weak holder still points at this activity.
                ActivityRef.instance = null;
                WeakActivityHolder.reference = null;
                return;
            }
        }
    }
}
