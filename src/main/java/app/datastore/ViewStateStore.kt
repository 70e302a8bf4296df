package app.datastore

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Store whose state is read through [reader] and written through [writer]. Reads that need the
 * lock, writes and transactions are serialised by one mutex; every write raises [version].
 */
class ViewStateStore(private val reader: suspend () -> Any?, private val writer: suspend (Any?) -> Unit) {
    @JvmField
    val state = StateCell()
    private val mutex = Mutex()
    private val version = AtomicInteger()

    fun transactionRunner(): TransactionRunner = TransactionRunner(mutex)

    /** Reads the stored data into [state] unless a read has already filled it. */
    suspend fun loadState() {
        if (state.value == null) {
            checkState(this, true)
        }
    }

    /**
     * Writes [newData] and returns the version it was written at; with [updateCache] the state
     * holds the new data at once. The caller holds the lock.
     */
    suspend fun readFlowValue(newData: Any?, updateCache: Boolean): Int {
        writer(newData)
        val newVersion = version.incrementAndGet()
        if (updateCache) {
            state.update(LoadResult(newData))
        }
        return newVersion
    }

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

        /** Reads the stored data and keeps it as the store's state. */
        @JvmStatic
        suspend fun checkState(store: ViewStateStore, requireLock: Boolean): LoadResult {
            val result = readState(store, requireLock)
            store.state.update(result)
            return result
        }

        /** Reads the stored data, taking the lock unless the caller already holds it for a write. */
        @JvmStatic
        suspend fun readSnapshot(store: ViewStateStore, hasWriteLock: Boolean): LoadResult =
            readState(store, !hasWriteLock)

        /** Reads the stored data while holding the lock. */
        @JvmStatic
        suspend fun readValue(store: ViewStateStore): Any? = store.mutex.withLock { store.reader() }

        /**
         * Applies [transform] to the stored data under the lock and writes the result when it
         * differs; returns the data the store now holds.
         */
        @JvmStatic
        suspend fun writeValue(store: ViewStateStore, transform: suspend (Any?) -> Any?): Any? =
            store.mutex.withLock {
                val current = store.reader()
                val newData = transform(current)
                if (newData != current) {
                    store.readFlowValue(newData, true)
                }
                newData
            }
    }
}
