/*
 * Implements UserDao on top of a Room DAO, inserting a user row only when none exists and running
 * each query on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.user.room

import fi.velvotro.polarflow.data.user.UserDao
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRoomAccessor (private val dao: UserRoomDao) : UserDao {
    suspend fun userExists(id: Long): Boolean {
        return withContext(Dispatchers.IO) {
            // Counts as existing only when exactly one row matches the id.
            dao.getUserById(id).size == 1
        }
    }

    override suspend fun initializeUser(id: Long) {
        withContext(Dispatchers.IO) {
            if (!userExists(id)) {
                AppLogger.log("UserRoomAccessor", "Initialize user table with id: $id")
                dao.initializeUser(id)
            }
        }
    }
}
