package fi.velvotro.polarflow.models.sync.datasynchronizer

/**
 * The exercises list may hold null entries.
 */
class TrainingSessionProtoData(protoBytes: ByteArray, val exercises: List<ExerciseContainer?>) : PolarDomainData(protoBytes)
