package camera

/** Capture requests gathered under [lock] and handed on as one batch by [submit]. */
class CaptureQueue(private val sink: (List<Any>) -> Unit) {

    @JvmField
    val lock = Any()

    @JvmField
    val pending = ArrayList<Any>()

    /** Hands a copy of the batch on, so the caller may clear its list afterwards. */
    fun submit(batch: List<Any>) {
        sink(ArrayList(batch))
    }
}
