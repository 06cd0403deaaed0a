/*
 * Stores and reads movement library entries in Room, always keyed by the current user's id so each
 * call touches only that user's rows. Saving parses the protobuf bytes to fill the id and name
 * columns and keeps the raw bytes for later decoding.
 */
package fi.velvotro.polarflow.data.movementlibrary_data.room

import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomDao
import fi.velvotro.polarflow.core.database.domains.movement.MovementRoomEntity
import fi.velvotro.polarflow.data.movementlibrary_data.MovementDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseCorruptedDataException
import fi.velvotro.remote.representation.protobuf.MovementLibrary
import kotlinx.coroutines.flow.map

class MovementRoomAccessor(
    private val dao: MovementRoomDao,
    private val currentUser: CurrentUserProvider
) : MovementDao {

    override suspend fun deleteAllMovements() {
        dao.deleteAllMovements(
            userId = currentUser.userId
        )
    }

    /**
     * Returns a flow. Each list it emits is converted entity by entity into local references.
     */
    override suspend fun getAllMovements() =
        dao.getAllMovements(userId = currentUser.userId)
            .map { entities -> entities.map { it.toMovementLocalReference() } }

    override suspend fun saveMovement(bytes: ByteArray) {
        // Rejected before parsing because protobuf reads an empty array as a default message,
        // which would store a blank entry.
        if (bytes.isEmpty()) {
            throw DatabaseCorruptedDataException("Movement proto bytes is empty")
        }
        val movement = MovementLibrary.PbMovement.parseFrom(bytes)
        dao.insertMovement(
            MovementRoomEntity(
                ecosystemId = movement.ecosystemId.toLong(),
                userId = currentUser.userId,
                name = movement.name.text,
                protoBytes = bytes
            )
        )
    }
}
