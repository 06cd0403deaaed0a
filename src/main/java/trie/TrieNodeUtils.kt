package trie

internal fun insertEntry(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> =
    insertPairInto(buffer, index, key, value)

internal fun removeEntry(buffer: Array<Any?>, index: Int): Array<Any?> = removePairFrom(buffer, index)

internal fun removeValue(buffer: Array<Any?>, index: Int): Array<Any?> = removeElementFrom(buffer, index)

internal fun replaceEntryWithNode(buffer: Array<Any?>, index: Int, endIndex: Int, node: TrieNode): Array<Any?> =
    replaceEntryWithNodeIn(buffer, index, endIndex, node)

internal fun insertEntryAtIndex(buffer: Array<Any?>, index: Int, endIndex: Int, key: Any?, value: Any?): Array<Any?> =
    insertEntryAndShiftNodes(buffer, index, endIndex, key, value)

/**
 * Returns the 5-bit index of [hash] at the given [shift].
 */
internal fun indexAtShift(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

/** Inserts a new key-value pair into the given buffer at index.
 *
 * @param buffer      the buffer
 * @param index        the index to insert the key-value pair
 * @param key         the key
 * @param value       the value
 * @return a new array containing the new key/value pair
 */
private fun insertPairInto(buffer: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    // room for one more key-value pair
    val new = arrayOfNulls<Any>(buffer.size + 2)
    // Copy the prefix, then the tail two slots right, leaving a gap at index; index may be
    // 0..buffer.size.
    buffer.copyInto(new, 0, 0, index)
    buffer.copyInto(new, index + 2, index, buffer.size)
    new[index] = key
    new[index + 1] = value
    return new
}

/**
 * Removes a key-value pair from the given buffer.
 *
 * @param buffer the buffer
 * @param index  the index to remove the key-value pair
 *
 * @return a new array without the key/value pair
 */
private fun removePairFrom(buffer: Array<Any?>, index: Int): Array<Any?> {
    // index + 2 must not exceed buffer.size, or the tail copy fails.
    val new = arrayOfNulls<Any>(buffer.size - 2)
    buffer.copyInto(new, 0, 0, index)
    buffer.copyInto(new, index, index + 2, buffer.size)
    return new
}

/**
 * Removes a value from the given buffer at index.
 *
 * @param buffer the buffer
 * @param index  the index to remove the value
 *
 * @return a new array without the element
 */
private fun removeElementFrom(buffer: Array<Any?>, index: Int): Array<Any?> {
    // Single-slot removal, matching a node taking one slot.
    val new = arrayOfNulls<Any>(buffer.size - 1)
    buffer.copyInto(new, 0, 0, index)
    buffer.copyInto(new, index, index + 1, buffer.size)
    return new
}

/**
 * Replace key-value pair with a new Node.
 *
 * @param buffer     the buffer
 * @param index       the index
 * @param endIndex    the endIndex of nodes i.e. where we start putting in the node
 * @param node       the node
 *
 * @return a new array where key-value pair has been replaced with a node
 */
private fun replaceEntryWithNodeIn(buffer: Array<Any?>, index: Int, endIndex: Int, node: TrieNode): Array<Any?> {
    // a key-value pair removed, a node added
    val new = arrayOfNulls<Any>(buffer.size - 1)
    // copy the elements before the pair
    buffer.copyInto(new, 0, 0, index)
    // remove old key and value, keys copied at their positions
    buffer.copyInto(new, index, index + 2, endIndex)
    // The node takes the last freed entry slot and becomes the first node; [k0,v0,k1,v1,N] with
    // index 0, endIndex 4 gives [k1,v1,node,N].
    new[endIndex - 2] = node
    // copy the rest after the node
    buffer.copyInto(new, endIndex - 1, endIndex, buffer.size)
    return new
}

/**
 * Inserts a key, value pair at [endIndex] into a copy of [buffer] that is one slot larger,
 * shifting the following elements right.
 *
 * @param buffer     the buffer
 * @param index       the index
 * @param endIndex    the index where the key-value pair is put
 * @param key        the key
 * @param value      the value
 *
 * @return a new array containing the key/value pair
 */
private fun insertEntryAndShiftNodes(buffer: Array<Any?>, index: Int, endIndex: Int, key: Any?, value: Any?): Array<Any?> {
    // Net size grows by one: the element at index is dropped and a two-slot entry added at
    // endIndex; index must be >= endIndex.
    var copy = buffer.copyOf(buffer.size + 1)

    // This must run first: the next copy overwrites index + 1, the start of this source range.
    copy.copyInto(copy, index + 2, index + 1, buffer.size)

    copy.copyInto(copy, endIndex + 2, endIndex, index)
    // [k0,v0,N0,N1] with endIndex 2, index 2 gives [k0,v0,key,value,N1]; N0 is gone.
    copy[endIndex] = key
    copy[endIndex + 1] = value
    return copy
}
