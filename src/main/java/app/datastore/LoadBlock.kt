package app.datastore

import app.db.MultiRoleHolder
import kotlin.coroutines.Continuation

/**
 * Initial load of a store inside its transaction: runs the holder's init tasks (third slot) and
 * then reads the state.
 */
class LoadBlock(
    private val store: ViewStateStore,
    private val holder: MultiRoleHolder,
    private val continuation: Continuation<*>?
) {
    suspend fun run(): LoadResult {
        for (task in holder.third as List<*>) {
            @Suppress("UNCHECKED_CAST")
            (task as? suspend () -> Unit)?.invoke()
        }
        return ViewStateStore.readState(store, false)
    }
}
