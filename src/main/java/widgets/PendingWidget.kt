package widgets

/** A widget with one deferred update; [runPending] runs it once and forgets it. */
open class PendingWidget {
    @JvmField
    var pending: Runnable? = null

    companion object {
        @JvmStatic
        fun runPending(widget: PendingWidget) {
            val action = widget.pending ?: return
            widget.pending = null
            action.run()
        }
    }
}
