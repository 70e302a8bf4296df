package app.coroutines

import kotlinx.coroutines.CompletableDeferred

/**
 * Marks a one-time job (such as preparing a session) as done. Callers check it before and after
 * taking their lock, so the job runs once; [await] suspends until it is done.
 */
class Completion {
    private val deferred = CompletableDeferred<Unit>()

    fun isCompleted(): Boolean = deferred.isCompleted

    fun complete(value: Unit): Boolean = deferred.complete(value)

    suspend fun await() = deferred.await()
}
