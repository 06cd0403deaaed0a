package fi.velvotro.polarflow.models.sync.datasynchronizer

/**
 * One exercise container per exercise of the session, in session order.
 */
class TrainingSessionProtoData(protoBytes: ByteArray, val exercises: List<ExerciseContainer>) : PolarDomainData(protoBytes)
