/*
 * Own ExerciseData subclass, kept distinct for ProtoData's exact-class type lookups.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SwimSamplesProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
