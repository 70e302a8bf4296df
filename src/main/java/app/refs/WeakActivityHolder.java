package app.refs;

import java.lang.ref.WeakReference;

import app.enummap.ActivityRef;

/**
 * Holds the running activity weakly, so that screens and tasks can reach it without keeping it
 * alive. The main window sets the reference when it attaches and clears it when it finishes;
 * {@link #pending} marks a reattach requested while no activity was attached.
 */
public final class WeakActivityHolder {
    public static WeakReference<ActivityRef> reference;
    public static boolean pending;

    private WeakActivityHolder() {
    }
}
