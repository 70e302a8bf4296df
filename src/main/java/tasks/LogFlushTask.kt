package tasks

import kotlinx.coroutines.CoroutineScope
import logging.Logger2
import kotlin.coroutines.Continuation

/**
 * Writes the buffered log lines to the log file, run on the logger's own scope when a window
 * stops (kind 3). The arity and continuation are those of the coroutine it starts as.
 */
class LogFlushTask(val arity: Int, val completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.flush()
    }
}
