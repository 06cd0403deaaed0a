package trie

import checks.Preconditions

/**
 * An implementation of an iterator for a [TrieNode].
 */
internal abstract class TrieNodeBaseIterator() : Iterator<Any?> {

    /**
     * End of the key-value entries in [buffer]; the nodes follow it.
     *
     * @see hasNext
     */
    private var currentNode: Int = 0

    /**
     * The index is a kind of pointer indicating where the iterator is at at the
     * current node.
     */
    private var index = 0

    /**
     * The buffer state can only be modified by `reset()` and `initialize()` methods.
     * In TrieNode iterators, buffer is an array containing pairs of keys and values or in some cases nodes.
     *
     * @see [nextValue]
     * @see [nextNode]
     * @see [hasNext]
     * @see [hasNextValue]
     */
    private var buffer = TrieNode.EMPTY.buffer

    /**
     * @see [nextNode]
     */
    fun nextValue(): Any? {
        // On a pair boundary this returns the key; its value sits at index + 1, which skipPair
        // steps over.
        Preconditions.check(hasNextValue())
        return buffer[index]
    }

    /**
     * @see [nextValue]
     */
    fun nextNode(): TrieNode {
        // Only valid after all key-value entries are passed, since hasNextNode requires index >=
        // currentNode.
        Preconditions.check(hasNextNode())
        return buffer[index] as TrieNode
    }

    /**
     * Returns the current backing array of this iterator.
     */
    protected fun getBuffer() = buffer

    /**
     * Returns iterator index inside an [array][buffer].
     */
    protected fun getIndex() = index

    /**
     * Returns `true` if there are key-value entries left before [currentNode].
     *
     * When the only element left is a [TrieNode] [hasNextValue] will return false, so [hasNextNode] must be checked too.
     *
     * @see hasNextNode
     */
    fun hasNextValue(): Boolean {
        return index < currentNode
    }

    /**
     * Checks if there are more nodes left.
     * Important: It is meant to be contextual - Returns true if we have finished
     * iterating through key/value pairs but still have nodes to visit
     */
    fun hasNextNode(): Boolean {
        // Entries occupy [0, currentNode) and nodes [currentNode, buffer.size), so nodes are asked
        // for only after the entries.
        Preconditions.check(index >= currentNode)
        return index < buffer.size
    }

    /**
     * Returns `true` if the iterator has more elements. (In other words, returns `true` if [next] would
     * return an element rather than throwing an exception.)
     *
     * @return `true` if the iterator has more elements.
     */
    override fun hasNext(): Boolean {
        // Counts only key-value entries; child nodes are reached through hasNextNode and nextNode.
        return hasNextValue()
    }

    /**
     * Skips over a key-value pair in the iterator.
     */
    fun skipPair() {
        Preconditions.check(hasNextValue())
        // An entry takes two slots, so with currentNode = 4 there are two pairs, at 0 and 2.
        index += 2
    }

    /**
     * Move forward by one step in the iterator.
     */
    fun advance() {
        Preconditions.check(hasNextNode())
        // A node takes one slot, so advancing moves by one, not two.
        ++index
    }

    /**
     * Resets this iterator to the start of [buffer].
     *
     * @param buffer The array to set this iterator to.
     * @param index The end of the key-value entries in [buffer].
     */
    fun reset(buffer: Array<Any?>, index: Int) {
        // Starts at the first pair, which is always at slot 0.
        initialize(buffer, index, 0)
    }

    /**
     * Initializes this iterator it's backing [Array] and the indexes. This always resets the iterator.
     *
     * @param buffer The underlying [buffer] reference that represents it's current node.
     * @param currentNode End of the key-value entries in [buffer].
     * @param index Index in the [buffer].
     */
    fun initialize(buffer: Array<Any?>, currentNode: Int, index: Int) {
        // Nothing is checked here; an odd index or currentNode would make nextValue return values
        // in place of keys.
        this.buffer = buffer
        this.currentNode = currentNode
        this.index = index
    }

    /**
     * Set index position for the iterator in an [array][buffer].
     * @param index Position i.e. [getIndex]
     */
    protected fun setIndex(index: Int) {
        this.index = index
    }
}
