/*
 * Binary search over a sorted IntArray slice, and its use to map a byte position in a
 * SegmentedByteString to the index of the segment that holds it.
 */
package app.buffer

import okio.SegmentedByteString

fun IntArray.binarySearchInts(value: Int, fromIndex: Int, toIndex: Int): Int {
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        val mid = (low + high) ushr 1
        val midVal = this[mid]

        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

fun SegmentedByteString.segmentIndexOf(pos: Int): Int {
    // Searching for pos + 1 finds the first directory entry greater than pos; for example, with
    // entries 3 and 7, pos 3 gives index 1 and pos 2 gives index 0.
    val i = directory.binarySearchInts(pos + 1, 0, segments.size)
    return if (i < 0) i.inv() else i
}
