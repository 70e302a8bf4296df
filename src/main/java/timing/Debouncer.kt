package timing

import android.os.Handler
import android.os.Looper

/**
 * Holds at most one delayed task on the main thread: pending is the queued task (null when none),
 * so a caller queues only when nothing is pending and cancels through handler. tag tells the
 * debouncers of one screen apart.
 */
class Debouncer(val tag: Int) {
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var pending: Runnable? = null
}
