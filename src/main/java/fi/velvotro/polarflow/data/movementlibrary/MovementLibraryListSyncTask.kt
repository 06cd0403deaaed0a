/*
 * Downloads the current user's movement library and merges it into local storage. call sets the
 * remote path, fetches and parses the protobuf through loadLibraryFromRemote and records its
 * last-modified time. It then creates or updates one Movement per remote entry and stores that
 * entry's raw proto bytes. When the remote is unavailable or the request fails, nothing is stored
 * and the logger result is returned.
 */
package fi.velvotro.polarflow.data.movementlibrary

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.http.listener.FlowProtoListener
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.MovementLibrary
import java.util.Locale
import java.util.concurrent.ExecutionException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class MovementLibraryListSyncTask(private val parent: MovementLibraryList) : LegacySyncTask() {
    override val name: String get() = "MovementLibraryListSynctask"

    override fun call(): SyncTaskResult {
        parent.remotePath =
                String.format(
                        Locale.getDefault(),
                        "%s/movement-library",
                        EntityManager.getCurrentUser().remotePath)

        if (isRemoteAvailable) {
            // A failed request ends the task early, returning what has been logged so far.
            val movementLibrary = loadLibraryFromRemote() ?: return logger.result

            this.parent.lastModified =
                    DateTimeUtils.formatDateTime(movementLibrary.lastModified)

            for (pbMovement in movementLibrary.movementsList) {
                // An existing movement is reused; otherwise the Int constructor creates and saves
                // a new one.
                val movement = parent.getMovement(pbMovement.ecosystemId)
                        ?: Movement(pbMovement.ecosystemId)

                movement.name = pbMovement.name?.text ?: "REMOTE_MISSING_NAME"
                movement.description = pbMovement.description?.text ?: "REMOTE_MISSING_DESCRIPTION"
                // The movement type is stored as its enum number.
                movement.type = pbMovement.type.number

                // Keeps the raw remote entry so MovementProto can parse the full message back
                // later.
                movement.movementProto.setProtoBytes(pbMovement.toByteArray())
                movement.movementProto.save()

                // Links the movement to this list and saves it, which also persists the name,
                // description and type set above.
                parent.addMovement(movement)
            }
        }

        return logger.result
    }

    private fun loadLibraryFromRemote(): MovementLibrary.PbMovementLibrary? {
        logger.appendBracketed("MovementLibrary")
                .appendField("GET")
                .appendField(parent.remotePath)
                .endLine()

        val remoteResponseListener = FlowProtoListener()

        return try {
            // Blocks until the request finishes; get wraps failures in ExecutionException, the
            // only exception caught here.
            remoteManager.getAsync(parent.remotePath, remoteResponseListener).get()
            val responseBytes = remoteResponseListener.response!!.bytes
            val library = MovementLibrary.PbMovementLibrary.parseFrom(responseBytes)
            logger.appendField("STATUS")
                    .appendInt(remoteResponseListener.response!!.statusCode)
                    .appendField("SIZE (bytes)")
                    .appendInt(responseBytes.size)
                    .endLine()
            library
        } catch (e: ExecutionException) {
            logger.appendField("Error in network request").setException(e)
            null
        }
    }
}
