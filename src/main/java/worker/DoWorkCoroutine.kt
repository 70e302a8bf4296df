/*
 * Wraps a CoroutineWorker behind a kind switch. For kind 0, invokeSuspend always throws, so invoke
 * never reaches its Unit. Every other kind returns the result of the worker's doWork.
 */
package worker

import androidx.work.CoroutineWorker

class DoWorkCoroutine(private val kind: Int, private val worker: CoroutineWorker) {
    suspend fun invoke(): Any = when (kind) {
        0 -> {
            invokeSuspend()
            Unit
        }
        else -> invokeSuspend()
    }

    suspend fun invokeSuspend(): Any = when (kind) {
        0 -> throw IllegalStateException("Not implemented")
        else -> worker.doWork()
    }
}
