/*
 * Module-internal subtype whose only state is the bytes inherited from PolarDomainData.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class GenericPeriodProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
