/*
 * Checks UTF-8 bytes and converts hex digits. utf8CharCount walks the array one code point at a
 * time, adding each one's UTF-16 length to a running count, and stops at the code point index
 * position. A malformed sequence or a disallowed control character before that index makes the
 * result -1. The hex helpers map between digits and values, and writeByteStringRange copies a
 * slice of a ByteString into a Buffer.
 */
package app.buffer

import okio.Buffer
import okio.ByteString

private val HEX_CHARS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
)

fun utf8CharCount(bytes: ByteArray, position: Int): Int {
    return countValidUtf8(bytes, position)
}

private fun countValidUtf8(bytes: ByteArray, position: Int): Int {
    // charIndex counts code points, count sums their UTF-16 units and index is the byte offset;
    // for the bytes 61 C3 A9 with position 1, 'a' adds 1 and the two-byte lead returns 1.
    var count = 0
    var index = 0
    val limit = bytes.size
    var charIndex = 0

    while (index < limit) {
        val b0 = bytes[index].toInt()
        if (b0 >= 0) {
            // The position test comes before validation, so a bad character exactly at position
            // still yields the count before it.
            if (charIndex++ == position) return count
            // Rejects C0 and C1 control codes other than newline and carriage return, and the
            // replacement character U+FFFD.
            if (
                b0 != '\n'.code &&
                b0 != '\r'.code &&
                ((b0 in 0..0x1f) || (b0 in 0x7f..0x9f)) ||
                b0 == 0xfffd
            ) {
                return -1
            }
            count += if (b0 < 0x10000) 1 else 2
            index++
            while (index < limit && bytes[index] >= 0) {
                val b = bytes[index++].toInt()
                if (charIndex++ == position) return count
                if (
                    b != '\n'.code &&
                    b != '\r'.code &&
                    ((b in 0..0x1f) || (b in 0x7f..0x9f)) ||
                    b == 0xfffd
                ) {
                    return -1
                }
                count += if (b < 0x10000) 1 else 2
            }
        } else if (b0 shr 5 == -2) {
            // A lead byte whose continuation bytes would run past the end counts as malformed
            // unless it sits at position.
            if (limit <= index + 1) {
                if (charIndex == position) return count
                return -1
            }
            val b1 = bytes[index + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                if (charIndex == position) return count
                return -1
            }
            // Folds the payload bits of the lead and continuation bytes into one code point.
            val codepoint = b0 shl 6 xor b1 xor 0xf80
            // Values under 0x80 are overlong encodings of ASCII.
            if (codepoint < 0x80) {
                if (charIndex == position) return count
                return -1
            }
            if (charIndex == position) return count
            if (
                codepoint != '\n'.code &&
                codepoint != '\r'.code &&
                ((codepoint in 0..0x1f) || (codepoint in 0x7f..0x9f)) ||
                codepoint == 0xfffd
            ) {
                return -1
            }
            count += if (codepoint < 0x10000) 1 else 2
            charIndex++
            index += 2
        } else if (b0 shr 4 == -2) {
            if (limit <= index + 2) {
                if (charIndex == position) return count
                return -1
            }
            val b1 = bytes[index + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                if (charIndex == position) return count
                return -1
            }
            val b2 = bytes[index + 2].toInt()
            if (b2 and 0xc0 != 0x80) {
                if (charIndex == position) return count
                return -1
            }
            val codepoint = b0 shl 12 xor (b1 shl 6) xor b2 xor 0xfffe1f80.toInt()
            if (codepoint < 0x800) {
                if (charIndex == position) return count
                return -1
            }
            // Surrogate code points may not be encoded directly in UTF-8.
            if (codepoint in 0xd800..0xdfff) {
                if (charIndex == position) return count
                return -1
            }
            if (charIndex == position) return count
            if (
                codepoint != '\n'.code &&
                codepoint != '\r'.code &&
                ((codepoint in 0..0x1f) || (codepoint in 0x7f..0x9f)) ||
                codepoint == 0xfffd
            ) {
                return -1
            }
            count += if (codepoint < 0x10000) 1 else 2
            charIndex++
            index += 3
        } else if (b0 shr 3 == -2) {
            if (limit <= index + 3) {
                if (charIndex == position) return count
                return -1
            }
            val b1 = bytes[index + 1].toInt()
            if (b1 and 0xc0 != 0x80) {
                if (charIndex == position) return count
                return -1
            }
            val b2 = bytes[index + 2].toInt()
            if (b2 and 0xc0 != 0x80) {
                if (charIndex == position) return count
                return -1
            }
            val b3 = bytes[index + 3].toInt()
            if (b3 and 0xc0 != 0x80) {
                if (charIndex == position) return count
                return -1
            }
            val codepoint = b0 shl 18 xor (b1 shl 12) xor (b2 shl 6) xor b3 xor 0x381f80
            if (codepoint <= 0x10ffff) {
                if (codepoint in 0xd800..0xdfff) {
                    if (charIndex == position) return count
                    return -1
                }
                // Four-byte forms below 0x10000 are overlong; valid ones always add two UTF-16
                // units, a surrogate pair.
                if (codepoint < 0x10000) {
                    if (charIndex == position) return count
                    return -1
                }
                if (charIndex == position) return count
                if (
                    codepoint != '\n'.code &&
                    codepoint != '\r'.code &&
                    ((codepoint in 0..0x1f) || (codepoint in 0x7f..0x9f)) ||
                    codepoint == 0xfffd
                ) {
                    return -1
                }
                count += if (codepoint < 0x10000) 1 else 2
                charIndex++
                index += 4
            } else {
                if (charIndex == position) return count
                return -1
            }
        } else {
            // Stray continuation bytes and lead bytes from 0xF8 upward end the walk here.
            if (charIndex == position) return count
            return -1
        }
    }
    // Reached only when position is at or past the end and every byte was valid: the UTF-16 length
    // of the whole array.
    return count
}

/**
 * Writes the byteCount bytes that start at offset in this string into buffer.
 */
fun ByteString.writeByteStringRange(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Accepts both letter cases; any other character throws IllegalArgumentException.
 */
private fun parseHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Returns the same lowercase digit array on every call, not a new one.
 */
fun hexChars(): CharArray = HEX_CHARS

fun hexDigitValue(c: Char): Int = parseHexDigit(c)
