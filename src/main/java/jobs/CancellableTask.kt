package jobs

import java.util.concurrent.CancellationException

/** Work in progress that can be stopped; a null cause is a plain cancel. */
fun interface CancellableTask {
    fun cancel(cause: CancellationException?)
}
