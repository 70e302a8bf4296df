package app.datastore

import androidx.datastore.core.createMultiProcessCoordinator
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Coordinates a store file shared by several processes. withFileLock runs its block holding the
 * file's shared lock when the lock can be taken at once, and tells the block whether it was.
 */
class CenteredBounds(context: CoroutineContext, file: File) {
    private val coordinator = createMultiProcessCoordinator(context, file)

    suspend fun <T> withFileLock(block: suspend (Boolean) -> T): T = coordinator.tryLock(block)
}
