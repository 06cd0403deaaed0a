/*
 * Tags a byte payload as one of the ExerciseData kinds in ExerciseContainer.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class AutoLapsProtoData(protoBytes: ByteArray): ExerciseData(protoBytes)
