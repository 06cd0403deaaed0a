/*
 * Persisted movement library: addMovement links a movement to this list and saves it, lookups
 * filter movements by this list's id, and syncing runs through MovementLibraryListSyncTask.
 */
package fi.velvotro.polarflow.data.movementlibrary

import com.orm.SugarRecord
import fi.velvotro.polarflow.data.Entity
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask

class MovementLibraryList : Entity() {
    var lastModified: String? = null

    fun addMovement(movement: Movement) {
        movement.movementLibraryList = this
        movement.save()
    }

    /**
     * Returns the first row matching this list and ecosystem id, or null when none matches.
     */
    fun getMovement(movementEcosystemId: Int): Movement? {
        val movements = SugarRecord.findWithQuery(Movement::class.java,
                "SELECT * FROM MOVEMENT WHERE MOVEMENT_LIBRARY_LIST = ? AND ECOSYSTEM_ID = ?", id.toString(),
                movementEcosystemId.toString())
        return if (movements.isEmpty()) null else movements[0]
    }

    /**
     * The ecosystem id is stored as text, so the order is textual and "10" sorts before "2".
     */
    fun getAllMovements(): MutableList<Movement> = SugarRecord.findWithQuery(Movement::class.java,
            "SELECT * FROM MOVEMENT WHERE MOVEMENT_LIBRARY_LIST = ? ORDER BY ECOSYSTEM_ID", id.toString())

    override fun syncTask(): SyncTask = MovementLibraryListSyncTask(this)
}
