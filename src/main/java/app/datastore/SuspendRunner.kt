package app.datastore

/** Gives a transform of the stored data to the store, which runs it and keeps what it returns. */
interface SuspendRunner<T> {
    suspend fun updateData(transform: suspend (T) -> T): T
}
