package app.threading

/**
 * Work done in two steps around a switch to the main thread: [prepare] runs first on the calling
 * thread, [finish] afterwards on the main thread.
 */
open class SuspendState(
    @JvmField val onPrepare: Runnable? = null,
    @JvmField val onFinish: Runnable? = null,
) {
    @JvmField var prepared = false

    fun prepare() {
        prepared = true
        onPrepare?.run()
    }

    fun finish() {
        onFinish?.run()
    }
}
