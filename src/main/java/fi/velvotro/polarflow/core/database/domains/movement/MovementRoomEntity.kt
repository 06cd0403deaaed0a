/*
 * Holds a movement's ids, name and raw proto bytes, and toMovementLocalReference keeps only
 * ecosystemId and name.
 */
package fi.velvotro.polarflow.core.database.domains.movement

import fi.velvotro.polarflow.models.movementlibrary.MovementLocalReference

data class MovementRoomEntity(
	val ecosystemId: Long,
	val userId: Long,
	val name: String,
	val protoBytes: ByteArray
) {
	fun toMovementLocalReference() = MovementLocalReference(ecosystemId, name)
}
