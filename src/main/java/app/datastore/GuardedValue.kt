package app.datastore

import androidx.datastore.core.createSingleProcessCoordinator

/**
 * Guards the data of a store that only this process uses: awaitValue runs its block while the
 * store's lock is held, and the next caller waits until the block is done.
 */
class GuardedValue(filePath: String) {
    private val coordinator = createSingleProcessCoordinator(filePath)

    suspend fun <T> awaitValue(block: suspend () -> T): T = coordinator.lock(block)
}
