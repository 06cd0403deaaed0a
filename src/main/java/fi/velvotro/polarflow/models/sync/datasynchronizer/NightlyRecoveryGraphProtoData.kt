/*
 * A separate type from NightlyRecoveryStatusProtoData, though both hold only a byte array.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class NightlyRecoveryGraphProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
