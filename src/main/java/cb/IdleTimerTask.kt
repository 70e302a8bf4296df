package cb

import android.os.Handler
import android.os.Looper
import app.core.AutoLock
import java.util.TimerTask

/** Fires when the user was idle for the account's idle timeout: the app is locked on the main thread, unless app lock was switched off since. */
class IdleTimerTask : TimerTask() {

    override fun run() {
        Handler(Looper.getMainLooper()).post { if (account.AccountIds.isAppLockEnabled()) AutoLock.lock() }
    }
}
