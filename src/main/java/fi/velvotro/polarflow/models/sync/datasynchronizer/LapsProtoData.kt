/*
 * ExerciseData part distinct from AutoLapsProtoData, and the exact-class lookup never confuses the
 * two.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class LapsProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
