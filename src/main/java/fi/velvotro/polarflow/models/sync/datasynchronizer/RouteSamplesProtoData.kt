/*
 * Own ExerciseData subclass, so exact-class lookups in ProtoData tell it apart.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class RouteSamplesProtoData(protoBytes: ByteArray) : ExerciseData(protoBytes)
