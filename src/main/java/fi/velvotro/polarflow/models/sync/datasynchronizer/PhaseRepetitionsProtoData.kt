/*
 * Final ExerciseData part, so the exact-class check in ExerciseContainer matches it directly.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class PhaseRepetitionsProtoData(protoBytes: ByteArray): ExerciseData(protoBytes)
