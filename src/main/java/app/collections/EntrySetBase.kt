/*
 * Gives subclasses an entry-set view whose contains and remove accept any element, return false
 * for anything that is not a Map.Entry, and pass real entries to the abstract matchesEntry and
 * removeEntry.
 */
package app.collections

/** Entry-set view that delegates entry membership and removal to subclasses. */
abstract class EntrySetBase : AbstractMutableSet<Any?>() {

    abstract fun matchesEntry(element: Map.Entry<*, *>): Boolean
    fun containsEntry(element: Map.Entry<*, *>) = matchesEntry(element)

    final override fun contains(element: Any?): Boolean {
        val entry = element as? Map.Entry<*, *> ?: return false
        return containsEntry(entry)
    }

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean

    final override fun remove(element: Any?): Boolean {
        val entry = element as? Map.Entry<*, *> ?: return false
        return removeEntry(entry)
    }

}
