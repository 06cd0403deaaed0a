/*
 * Holds an icon's file name, download URL and raw image bytes.
 */
package fi.velvotro.polarflow.models.sports

data class DeviceSportIconReference(val filename: String,
                                    val url: String,
                                    var bytes: ByteArray)
