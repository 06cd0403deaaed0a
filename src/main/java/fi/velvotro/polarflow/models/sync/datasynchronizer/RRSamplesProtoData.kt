/*
 * Distinct ExerciseData subclass, so ProtoData's exact-class lookups can select it.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class RRSamplesProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
