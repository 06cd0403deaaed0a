package app.buffer

import okio.asUtf8ToByteArray
import okio.Buffer
import okio.Options
import okio.Segment

val hexDigitBytes: ByteArray = "0123456789abcdef".asUtf8ToByteArray()

fun Buffer.readUtf8Line(newline: Long) = when {
    // The newline > 0 guard avoids looking at index -1 when '\n' is the very first byte.
    newline > 0 && get(newline - 1) == '\r'.code.toByte() -> {
        // Read everything until '\r', then skip the leading `\r\n`.
        readUtf8(newline - 1L).also { skip(2L) }
    }
    else -> {
        // Read everything until `\n`, then skip the leading `\n`.
        readUtf8(newline).also { skip(1L) }
    }
}

fun Buffer.select(options: Options, selectTruncated: Boolean = false): Int {
    // With no data, the result is -1, or -2 when the caller asked to learn about truncation.
    val head = head ?: return if (selectTruncated) -2 else -1

    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1
    var bufferNode: Segment? = head

    navigateTrie@ while (true) {
        // Each trie node begins with two ints: a scan/select count, then a prefix result index or
        // -1.
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            // Remembers the longest option fully matched so far; returned when a later byte fails
            // to match.
            prefixIndex = possiblePrefixIndex
        }

        if (bufferNode == null) break
        // Handle a trie node that scans a run of consecutive bytes.
        if (scanOrSelect < 0) {
            // A negative count marks a scan node: that many literal bytes follow and must all
            // match in order.
            val scanByteCount = -scanOrSelect
            val trieLimit = triePos + scanByteCount

            while (true) {
                val b = data[pos++].toInt() and 0xff

                // The first mismatching byte ends the search with the best prefix match seen.
                if (trie[triePos++] != b) return prefixIndex

                val scanComplete = (triePos == trieLimit)

                // If we've reached the end of this segment, perform a read barrier.
                if (pos == limit) {
                    // Since we're changing the segment, we need to recalculate `data`, `pos` and `limit`.
                    bufferNode = bufferNode!!.next!!
                    pos = bufferNode.pos
                    data = bufferNode.data
                    limit = bufferNode.limit
                    // If this `node` is now the last in the linked list, we have exhausted the bytes to read.
                    if (bufferNode === head) {
                        // Data ran out partway through a literal run, so the match can only be
                        // partial.
                        if (!scanComplete) break@navigateTrie
                        // We were going to complete the scan of this node anyway.
                        bufferNode = null
                    }
                }

                // Did we reach the end of this scan?
                if (scanComplete) {
                    // Save the selection result in case we've exhausted the buffer data.
                    val selectChoice = trie[triePos]
                    // A non-negative entry is a final option index; a negative one is the negated
                    // trie position of the next node.
                    if (selectChoice >= 0) return selectChoice
                    triePos = -selectChoice
                    break
                }
            }

            continue
        }

        // Handle a trie node that selects among several possible next bytes.
        val selectChoice = scanOrSelect

        // Consume a byte from the buffer.
        val stringByte = data[pos++].toInt() and 0xff

        // A select node lists selectChoice candidate bytes, followed by a parallel run of
        // selectChoice results.
        val selectLimit = triePos + selectChoice
        while (true) {
            // Did be reach the end of this select?
            if (triePos == selectLimit) return prefixIndex
            if (stringByte == trie[triePos]) break
            triePos++
        }

        // The buffer and string byte was a match.
        // If we've reached the end of this segment, perform a read barrier.
        if (pos == limit) {
            // Since we're changing the segment, we need to recalculate `data`, `pos` and `limit`.
            bufferNode = bufferNode.next!!
            pos = bufferNode.pos
            data = bufferNode.data
            limit = bufferNode.limit
            // If this `node` is now the last in the linked list, we have exhausted the bytes to read.
            if (bufferNode === head) {
                bufferNode = null
            }
        }

        // Move to the next string-prefix.
        val result = trie[triePos + selectChoice]
        if (result >= 0) return result
        triePos = -result
    }

    // Input ended before the trie produced a result.
    if (selectTruncated) return -2
    return prefixIndex
}
