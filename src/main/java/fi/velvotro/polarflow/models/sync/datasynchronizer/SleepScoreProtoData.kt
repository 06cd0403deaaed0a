/*
 * Distinct PolarDomainData subclass; ProtoData lookups match its exact class, not subclasses.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SleepScoreProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
