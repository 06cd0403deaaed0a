/*
 * Provides null-aware column readers for Android cursors and helpers that turn raw byte blobs into
 * numeric arrays. Each Cursor extension has a plain-function twin for Java callers.
 */
package fi.velvotro.polarflow.core.database.room.migrationutils

import android.database.Cursor
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * The column is looked up by name on each call. An SQL NULL gives null instead of the type's
 * default, so callers can tell a missing value from zero. The same pattern holds for every reader
 * below.
 */
internal fun Cursor.getInt(name: String): Int? {
    val column = getColumnIndex(name)
    return if (isNull(column)) null else getInt(column)
}

internal fun Cursor.getLong(name: String): Long? {
    val column = getColumnIndex(name)
    return if (isNull(column)) null else getLong(column)
}

internal fun Cursor.getString(name: String): String? {
    val column = getColumnIndex(name)
    return if (isNull(column)) null else getString(column)
}

internal fun Cursor.getDouble(name: String): Double? {
    val column = getColumnIndex(name)
    return if (isNull(column)) null else getDouble(column)
}

internal fun Cursor.getBlob(name: String): ByteArray? {
    val column = getColumnIndex(name)
    return if (isNull(column)) null else getBlob(column)
}

/**
 * The bytes are read as big-endian 4-byte floats, which is the ByteBuffer default. For example, a
 * 10-byte array gives 2 floats, and the last 2 bytes are ignored.
 */
internal fun ByteArray.toFloatArray(): FloatArray {
    return FloatBuffer.allocate(size / 4).put(ByteBuffer.wrap(this).asFloatBuffer()).array()
}

/**
 * This uses the same layout as toFloatArray: big-endian 4-byte ints, and any bytes past the last
 * multiple of four are dropped.
 */
internal fun ByteArray.toIntArray(): IntArray {
    return IntBuffer.allocate(size / 4).put(ByteBuffer.wrap(this).asIntBuffer()).array()
}

@JvmName("getLongOf")
internal fun getLong(cursor: Cursor, name: String): Long? = cursor.getLong(name)

@JvmName("getStringOf")
internal fun getString(cursor: Cursor, name: String): String? = cursor.getString(name)

@JvmName("getDoubleOf")
internal fun getDouble(cursor: Cursor, name: String): Double? = cursor.getDouble(name)

@JvmName("getBlobOf")
internal fun getBlob(cursor: Cursor, name: String): ByteArray? = cursor.getBlob(name)

@JvmName("toFloatArrayOf")
internal fun toFloatArray(bytes: ByteArray): FloatArray = bytes.toFloatArray()

@JvmName("toIntArrayOf")
internal fun toIntArray(bytes: ByteArray): IntArray = bytes.toIntArray()
