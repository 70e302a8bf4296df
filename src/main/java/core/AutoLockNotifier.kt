package core

/** Tells the registered listeners that the auto-lock setting changed. */
object AutoLockNotifier {
    private val listeners = ArrayList<(Any?) -> Unit>()

    @JvmStatic
    fun subscribe(listener: (Any?) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun publish(value: Any?) {
        for (listener in ArrayList(listeners)) listener(value)
    }
}
