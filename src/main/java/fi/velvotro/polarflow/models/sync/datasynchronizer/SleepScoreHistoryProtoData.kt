/*
 * PolarDomainData subclass whose distinct type lets ProtoData find it by class.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SleepScoreHistoryProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
