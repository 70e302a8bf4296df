package camera

/**
 * Reopens the camera of its [owner] after a scheduled wait. [shouldReopen] tells whether the
 * capture pipeline that was active must be reopened as it was, or the device opened afresh.
 */
abstract class CameraOpener(@JvmField val owner: Owner) {

    abstract fun shouldReopen(): Boolean

    /** The camera whose device is reopened; [state] is its internal state number. */
    interface Owner {
        val state: Int

        /** Forces the device open again with the pipeline that was active. */
        fun reopen(fromScheduledReopen: Boolean)

        /** Opens the device afresh. */
        fun release(fromScheduledReopen: Boolean)
    }
}
