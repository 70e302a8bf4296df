package pool

import androidx.core.util.Pools

/**
 * A simple non-synchronized pool of objects.
 *
 * @param <T> The pooled type.
 */
open class ObjectPool<T : Any> : Pools.Pool<T> {
    var size = 0
    val items: Array<Any?>

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() { items = arrayOfNulls(256) }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val lastIndex = size - 1
            // Pops from the top, so the most recently released instance is reused first. The slot
            // is nulled so the pool keeps no reference to it.
            val result = items[lastIndex] as T
            items[lastIndex] = null
            size--
            return result
        }
        return null
    }

    override fun release(instance: T): Boolean {
        val count = size
        // Checks identity against live slots only, which costs O(size) per release.
        for (i in 0 until count) if (items[i] === instance) throw IllegalStateException("Already in the pool!")
        // Returns false and keeps nothing when the pool is full.
        return size < items.size && run { items[size] = instance; size++; true }
    }

    // Adds without the duplicate check; silently drops the instance when the pool is full.
    fun releaseUnchecked(instance: T) {
        if (size < items.size) { items[size] = instance; size++ }
    }
}
