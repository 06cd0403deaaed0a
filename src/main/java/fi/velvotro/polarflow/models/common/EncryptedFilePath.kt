/*
 * Gives a path string its own distinct type at compile time.
 */
package fi.velvotro.polarflow.models.common

@JvmInline
value class EncryptedFilePath(val path: String)
