/*
 * Keeps a small set of Long values in insertion order in a growable LongArray, with size counting
 * the live entries. Membership is a linear scan. Removal shifts later entries left so order is
 * kept, and setAt grows the array to at least double its length when an index falls past the end.
 */
package app.input.pointer

import androidx.compose.ui.input.pointer.PointerId
import kotlin.math.max

internal class LongSet {
    private var elements = LongArray(2)
    private var size = 0

    fun add(element: Long): Boolean {
        if (contains(element)) return false
        setAt(size, element)
        return true
    }

    fun addPointerId(pointerId: Long): Boolean = add(pointerId)

    fun clear() {
        // Only resets the count; the array keeps its capacity and its old contents.
        size = 0
    }

    operator fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) return true
        }
        return false
    }

    operator fun get(index: Int) = PointerId(elements[index]).value

    fun size() = size

    fun isEmpty() = size == 0

    fun remove(element: Long): Boolean {
        for (i in 0 until size) {
            if (element == get(i)) {
                removeAt(i)
                return true
            }
        }
        return false
    }

    fun removePointerId(pointerId: Long): Boolean = remove(pointerId)

    fun removeAt(index: Int): Boolean {
        if (index >= size) return false
        for (i in index until size - 1) {
            elements[i] = elements[i + 1]
        }
        size--
        return true
    }

    fun setAt(index: Int, element: Long) {
        if (index >= elements.size) {
            // From capacity 2, setAt(2, x) copies into max(3, 4) = 4 slots.
            elements = elements.copyOf(max(index + 1, elements.size * 2))
        }
        elements[index] = element
        if (index >= size) {
            size = index + 1
        }
    }
}
