package tasks

/** Work handed to a runnable to be executed later. */
fun interface PendingTask {
    fun execute()
}
