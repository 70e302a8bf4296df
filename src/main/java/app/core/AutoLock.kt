package app.core

import account.AccountIds
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import core.AutoLockNotifier
import java.util.Timer
import java.util.TimerTask

/**
 * Locks the app after the lock timeout of the settings (AppLock.lockTimeout, in seconds; 0 is never)
 * has run out while app lock is enabled: counted from the last start, unlock, touch (MainWindow) or
 * change of the setting (AutoLockNotifier), whether the app stayed in front or was away ([resume]).
 * The lock itself is whatever [onLock] does (the lock screen sets it); [locked] stays set until
 * [unlock].
 */
object AutoLock {
    /** What locking does; start(null) keeps the one set before. */
    @JvmField var onLock: (() -> Unit)? = null
    @JvmField var locked = false
    /** When the lock is due, on the clock of SystemClock.elapsedRealtime; 0 when no lock is scheduled. */
    @JvmField var lockAt = 0L

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // An interval picked in the settings counts from now, and the idle timer of touches takes it too.
        AutoLockNotifier.subscribe {
            IdleTimer.timeoutSeconds = AccountIds.currentAccount().idleTimeout
            IdleTimer.timer?.cancel() // the idle time counted for the interval before runs out no more
            start(null)
        }
    }

    /** (Re)starts the lock timer; without app lock any running timer is stopped. */
    @JvmStatic
    fun start(onLock: (() -> Unit)?) {
        if (onLock != null) this.onLock = onLock
        AppLock.timer?.cancel()
        AppLock.timer = null
        lockAt = 0L
        if (!AccountIds.isAppLockEnabled()) return
        val seconds = AppLock.lockTimeout ?: AccountIds.settings().lockTimeout ?: return
        if (seconds <= 0) return
        lockAt = SystemClock.elapsedRealtime() + seconds * 1000L
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                mainHandler.post { lock() }
            }
        }, seconds * 1000L)
        AppLock.timer = timer
    }

    /** On return to the app: locks at once when the lock fell due while it was away, unless app lock was switched off since. */
    @JvmStatic
    fun resume() {
        if (lockAt != 0L && SystemClock.elapsedRealtime() >= lockAt && AccountIds.isAppLockEnabled()) {
            lock()
        }
    }

    @JvmStatic
    fun lock() {
        AppLock.timer?.cancel()
        AppLock.timer = null
        lockAt = 0L
        if (locked) return
        locked = true
        onLock?.invoke()
    }

    @JvmStatic
    fun unlock() {
        locked = false
        start(null)
    }
}
