/*
 * Exposes the Room user table through the UserDao interface, creating data only on demand:
 * initializeUser inserts a row with a fresh random UUID only when no row exists for the id.
 */
package fi.velvotro.polarflow.data.user

import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao
import fi.velvotro.polarflow.core.database.domains.user.UserRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.UuidGenerator

class UserRoomAccessor(private val dao: UserRoomDao) : UserDao {

    override suspend fun getUniqueClientId(userId: Long): String {
        // When the stored client id is null, a new UUID is saved and returned, so later calls for
        // the same user get that same value.
        return dao.getUniqueClientId(userId) ?: run {
            val uuid = UuidGenerator.randomUuid()
            dao.setUniqueClientId(userId, uuid)
            uuid
        }
    }

    override suspend fun initializeUser(userId: Long) {
        if (userExists(userId)) {
            return
        }

        Logger.debug(TAG, "Initialize user table with id: $userId")
        dao.initializeUser(UserRoomEntity(userId, UuidGenerator.randomUuid()))
    }

    suspend fun userExists(userId: Long): Boolean {
        return dao.getUserById(userId) != null
    }

    companion object {
        private const val TAG = "UserRoomAccessor"
    }
}
