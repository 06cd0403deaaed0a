/*
 * Adapts a Room DAO holding the current-user record to the CurrentUserDao interface, turning null
 * reads into fixed values: -1 for the id and an empty string for username and password.
 * setCurrentUserId treats -1 as a request to delete the record. For any other id it reads the
 * stored id through getCurrentUserId and inserts a new entity only when the ids differ.
 */
package fi.velvotro.polarflow.data.user.currentuser

import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao
import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomEntity
import fi.velvotro.polarflow.core.utils.Logger

internal class CurrentUserRoomAccessor(private val dao: CurrentUserRoomDao) : CurrentUserDao {

    /**
     * Stores an empty string rather than null, so getPassword returns "" here just as when no
     * password was set.
     */
    override suspend fun clearPassword() {
        dao.setPassword("")
    }

    override suspend fun getAuthState(): String? {
        return dao.getAuthState()
    }

    // -1 stands for "no current user"
    override suspend fun getCurrentUserId(): Long {
        return dao.getCurrentUserEcosystemId() ?: -1L
    }

    @Deprecated("")
    override suspend fun getPassword(): String = dao.getPassword() ?: ""

    override suspend fun getUsername(): String = dao.getUsername() ?: ""

    override suspend fun setAuthState(serializedAuthState: String) {
        dao.setAuthState(serializedAuthState)
    }

    override suspend fun setCurrentUserId(ecosystemId: Long) {
        Logger.verbose(TAG, "setCurrentUserId $ecosystemId")
        // -1 matches the value getCurrentUserId returns for no user, so passing it back deletes
        // the record instead of inserting an entity with id -1.
        if (ecosystemId == -1L) {
            dao.deleteCurrentUser()
            return
        }
        // For example, with 42 stored, setting 42 returns here without an insert.
        if (getCurrentUserId() == ecosystemId) return
        Logger.debug(TAG, "UserId is different. Inserting new current user")
        dao.insertCurrentUser(CurrentUserRoomEntity(ecosystemId))
    }

    override suspend fun setPassword(password: String) {
        dao.setPassword(password)
    }

    override suspend fun setUsername(username: String) {
        dao.setUsername(username)
    }

    companion object {
        private const val TAG = "CurrentUserRoomAccessor"
    }
}
