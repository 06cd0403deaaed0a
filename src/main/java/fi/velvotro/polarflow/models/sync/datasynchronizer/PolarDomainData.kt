/*
 * Sealed root in which each payload type wraps a single byte array exposed as bytes.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

sealed class PolarDomainData(val bytes: ByteArray)
