/*
 * Gives a byte payload its own PolarDomainData subtype and adds no members.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class DailyActivitySamplesProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
