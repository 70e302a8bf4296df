package observer

/**
 * Follows an animated value towards targetValue (kind 22): each frame stores currentValue and
 * draws the order for the target, with the connected plugin's id when there is one.
 */
abstract class RootShellObserver {
    @JvmField var currentValue = 0.0f
    @JvmField var targetValue = 0.0f
    @JvmField var connectedPlugin: Long? = null

    abstract fun drawOrder(target: Float, immediate: Boolean, pluginId: Int?)
}
