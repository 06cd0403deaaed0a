/*
 * Passes its byte array unchanged to ExerciseData, adding no members.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class TransRRSamplesProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
