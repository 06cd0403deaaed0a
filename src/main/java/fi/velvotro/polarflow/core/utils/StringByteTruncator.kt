/*
 * Cuts a string to at most maxBytes bytes in the charset and drops any character whose encoding
 * the cut splits; in UTF-8 "ä" takes two bytes, so maxBytes 1 gives an empty string.
 */
package fi.velvotro.polarflow.core.utils

import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

fun String.truncateToBytes(charset: Charset = Charsets.UTF_8, maxBytes: Int): String {
    val bytes = this.toByteArray(charset)
    val length = minOf(bytes.size, maxBytes)
    return charset
        .newDecoder()
        .onMalformedInput(CodingErrorAction.IGNORE)
        .onUnmappableCharacter(CodingErrorAction.IGNORE)
        .decode(ByteBuffer.wrap(bytes, 0, length))
        .toString()
}
