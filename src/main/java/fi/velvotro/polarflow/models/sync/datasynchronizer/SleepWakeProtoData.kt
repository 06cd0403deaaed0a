/*
 * PolarDomainData subtype, separate so ProtoData's exact-class matching can pick it.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SleepWakeProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
