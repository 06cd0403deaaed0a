/*
 * Adds no members and only lets callers tell this payload apart by type.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class EventAwardProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
