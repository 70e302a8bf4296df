/*
 * Stores a coroutine context as a chain of nodes, each holding its newest element plus everything
 * added before it in left. fold visits left first, so elements come out oldest to newest, while
 * get searches newest to oldest. plus removes any element with the same key before appending, so
 * each key appears once. Equality compares sizes and membership, so chains holding the same
 * elements in a different order are equal.
 */
package ml

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class b_2(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            // The end of the chain is a plain context, so the lookup is handed to it.
            if (next is b_2) cur = next else return next[key]
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Removing this node's key leaves just the older part.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returns the same instance when the key was absent, so nothing is rebuilt.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> b_2(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // If nothing older remains, the element stands alone instead of being wrapped.
            if (removed === EmptyCoroutineContext) element
            else b_2(element, removed)
        }

    // Number of elements in the chain; a combined context holds at least two
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? b_2 ?: return size
            size++
        }
    }

    private fun contains(f: CoroutineContext.Element): Boolean = get(f.key) == f

    private fun containsAll(context: b_2): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            // The innermost left of a chain is treated as a single element.
            cur = cur.left as? b_2 ?: return contains(cur.left as CoroutineContext.Element)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is b_2 && other.size() == size() && other.containsAll(this)

    /**
     * The sum of all element hashes, independent of order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[${fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" }}]"
}
