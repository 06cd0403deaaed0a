/*
 * Separate ExerciseData type; ProtoData's getFirst and getAll match exactly this class.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SamplesProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
