/*
 * Pairs a map snapshot's metadata with a byte array of its contents.
 */
package fi.velvotro.polarflow.models.trainingsession.route

class BitmapByteArrayMapSnapshot(val snapshot: MapSnapshot, val byteArray: ByteArray)
