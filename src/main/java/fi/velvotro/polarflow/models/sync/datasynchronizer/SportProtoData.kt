package fi.velvotro.polarflow.models.sync.datasynchronizer

/**
 * Extends PolarDomainData directly rather than ExerciseData.
 */
internal class SportProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
