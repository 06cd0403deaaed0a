/*
 * Passes its byte array unchanged to PolarDomainData, adding no members.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class TrainingSessionTargetProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
