/*
 * Another ExerciseData part, which getFirst returns only on an exact class match.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class ExerciseSportProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
