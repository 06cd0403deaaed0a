/*
 * ExerciseData subclass that ProtoData's contains and getAll match by exact class.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class StatisticsProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
