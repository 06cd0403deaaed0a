/*
 * One of the ExerciseData kinds that getFirst and contains match by exact class.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class ExerciseBaseProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
