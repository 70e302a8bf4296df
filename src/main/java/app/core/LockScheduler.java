package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Schedules the app lock after a change of the app lock settings; see AutoLock.start. */
public final class LockScheduler {
    private LockScheduler() {
    }

    /** (Re)starts the lock timer; a null onLock keeps the lock action set before. */
    public static void schedule(Function0<Unit> onLock) {
        AutoLock.start(onLock);
    }
}
