/*
 * Equality is by reference, since neither this class nor its base is a data class.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class NightlyRecoveryStatusProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
