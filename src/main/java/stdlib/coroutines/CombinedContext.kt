/*
 * Stores a coroutine context as a left-nested chain in which each node holds one element plus the
 * context built before it, ending in a plain Element at the far left. get walks from the newest
 * element leftwards, fold visits elements oldest first, and minusKey rebuilds only the nodes above
 * the removed one.
 */
package stdlib.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

private class CombinedContext(
    private val left: CoroutineContext,
    private val element: Element
) : CoroutineContext, Serializable {

    override operator fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // When this node's element matches, the node is dropped. When nothing below changes, the
        // same instance is returned, and when only element remains, it is returned alone rather
        // than wrapped.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Starts at 2 because the innermost node holds two elements, and each outer node adds one;
     * three nested nodes give 2+1+1 = 4.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Sizes are compared first so that other cannot contain elements beyond those matched
        // below.
        if (other is CombinedContext && other.size() == size()) {
            // every element of this context must be present in the other one
            var cur = this
            while (true) {
                val currentElement = cur.element
                if (other[currentElement.key] != currentElement) return false
                val next = cur.left
                if (next is CombinedContext) {
                    cur = next
                } else {
                    // The leftmost entry of the chain is a single Element, not a CombinedContext.
                    val last = next as Element
                    return other[last.key] == last
                }
            }
        }
        return false
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[${fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }}]"
}
