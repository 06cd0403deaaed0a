/*
 * Passes the DAO's movement list to callers without adding logic.
 */
package fi.velvotro.polarflow.data.movementlibrary_data

class MovementRepository(
    private val movementDao:  MovementDao
) {
    suspend fun getAllMovements() = movementDao.getAllMovements()
}
