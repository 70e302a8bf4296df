package app.datastore

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Store whose state is read through [reader]. Reads that need the lock, and transactions, are
 * serialised by one mutex.
 */
class ViewStateStore(private val reader: suspend () -> Any?) {
    @JvmField
    val state = StateCell()
    private val mutex = Mutex()

    fun transactionRunner(): TransactionRunner = TransactionRunner(mutex)

    /** Holds the latest state. */
    class StateCell {
        @Volatile
        var value: LoadResult? = null
            private set

        fun update(result: LoadResult) {
            value = result
        }
    }

    /** Runs a block while holding the store's lock. */
    class TransactionRunner(private val mutex: Mutex) {
        suspend fun execute(block: LoadBlock): Any? = mutex.withLock { block.run() }
    }

    companion object {
        @JvmStatic
        suspend fun readState(store: ViewStateStore, requireLock: Boolean): LoadResult {
            return if (requireLock) store.mutex.withLock { LoadResult(store.reader()) } else LoadResult(store.reader())
        }
    }
}
