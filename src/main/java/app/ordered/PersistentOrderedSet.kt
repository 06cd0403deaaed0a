/*
 * Implements a set that keeps insertion order by mapping each element to Links that name its
 * neighbours. first and last mark the two ends of the chain, and iteration starts at first and
 * follows the links through the map. add and remove build a new set from the map that put and
 * remove return, and they return this same instance when nothing changes.
 */
package app.ordered

import app.immutable.PersistentSet
import app.marker.Marker
import app.persistent.PersistentMap

/**
 * Persistent ordered set.
 *
 * @param first first element or [Marker.marker] if this set is empty.
 * @param last last element or [Marker.marker] if this set is empty.
 */
class PersistentOrderedSet<E>(
    private val first: Any,
    private val last: Any,
    private val map: PersistentMap<E, Links>
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return OrderedIterator(first, map)
    }

    /**
     * An element already present keeps its position; a new one is appended after last, and the old
     * last's next link is pointed at it.
     */
    override fun add(element: E): PersistentSet<E> {
        if (map.containsKey(element)) {
            return this
        }
        return if (isEmpty()) {
            val newMap = map.put(element, Links())
            PersistentOrderedSet(element, element, newMap)
        } else {
            val lastLinks = map[last]!!
            @Suppress("UNCHECKED_CAST")
            val newMap = map
                .put(last as E, lastLinks.withNext(element))
                .put(element, Links(last))
            PersistentOrderedSet(first, element, newMap)
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        val links = map[element] ?: return this
        var newMap = map.remove(element)
        if (links.hasPrevious) {
            // The removed element's neighbours are linked to each other, closing the gap in the
            // chain.
            val prevLinks = newMap[links.previous]!!
            @Suppress("UNCHECKED_CAST")
            newMap = newMap.put(links.previous as E, prevLinks.withNext(links.next))
        }
        if (links.hasNext) {
            val nextLinks = newMap[links.next]!!
            @Suppress("UNCHECKED_CAST")
            newMap = newMap.put(links.next as E, nextLinks.withPrevious(links.previous))
        }
        // Removing the head moves first to its next element, and removing the tail moves last to
        // its previous element.
        val newFirst = if (links.hasPrevious) first else links.next
        val newLast = if (links.hasNext) last else links.previous
        return PersistentOrderedSet(newFirst, newLast, newMap)
    }

    companion object {

        /**
         * One shared empty instance serves every element type, because it holds no elements.
         */
        private val EMPTY_SET: PersistentOrderedSet<Any> = PersistentOrderedSet(
            Marker.marker,
            Marker.marker,
            PersistentMap.empty()
        )

        @Suppress("UNCHECKED_CAST")
        fun <T : Any> empty(): PersistentSet<T> {
            return EMPTY_SET as PersistentSet<T>
        }
    }
}
