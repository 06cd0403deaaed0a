/*
 * Typed byte wrapper that is not an ExerciseData, so ExerciseContainer cannot hold it.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class FitnessTestProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
