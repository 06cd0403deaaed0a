/*
 * Stores the current user's identity and credentials through CurrentUserDao and caches the user id
 * in memory, offering runBlocking variants next to the suspending accessors. getUserId reads the
 * id from the database only while the cache still holds 0. setCurrentUser and logoutUser write to
 * the database first, then update the cache, then publish the new state on loginStatus. The status
 * flow is created lazily from isUserLoggedIn, so the first read of loginStatus may itself block on
 * a database read.
 */
package fi.velvotro.polarflow.data.user

import android.database.sqlite.SQLiteException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.db.UserData
import fi.velvotro.polarflow.models.useraccount.LoginStatusChange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking

/**
 * Repository for accessing the current user's data.
 */
class UserRepository(private val dao: UserDao, private val currentUserDao: CurrentUserDao) :
    CurrentUserProvider {

    // 0 means not yet read from the database, -1 means logged out.
    private var currentUserId: Long = 0L
    private val mutableLoginStatus: MutableStateFlow<LoginStatusChange> by lazy { MutableStateFlow(
        if (isUserLoggedIn()) {
            LoginStatusChange.SIGNED_IN
        } else {
            LoginStatusChange.SIGNED_OUT
        }
    )
    }
    /**
     * This exposes a read-only view of the same flow, so only this class can change the login
     * status.
     */
    val loginStatus: StateFlow<LoginStatusChange> get() = mutableLoginStatus

    suspend fun getUsername(): String = currentUserDao.getUsername()
    fun getUsernameBlocking(): String = runBlocking { getUsername() }
    suspend fun setUsername(newUsername: String?) = currentUserDao.setUsername(newUsername)
    fun setUsernameBlocking(username: String) = runBlocking { setUsername(username) }
    suspend fun getAuthState(): String? = currentUserDao.getAuthState()
    @Deprecated("") suspend fun getPassword(): String? = currentUserDao.getPassword()
    suspend fun clearPassword() = currentUserDao.clearPassword()

    // Blocking views of the stored credentials: username and password in the current user row,
    // the base URL in the user's preferences where the remote calls read it.
    var username: String
        get() = getUsernameBlocking()
        set(value) = setUsernameBlocking(value)
    /**
     * A null stored password reads as an empty string.
     */
    var password: String
        get() = runBlocking { getPassword() } ?: ""
        set(value) = runBlocking { currentUserDao.setPassword(value) }
    var baseUrl: String?
        get() = UserData.getUserData().baseUrl
        set(value) = UserData.getUserData().setBaseUrl(value)

    override fun getUserId(): Long {
        // Only 0 triggers a database read; a cached -1 after logout is returned as it is. For
        // example, if a fresh instance reads 42, every later call returns 42 without touching the
        // database.
        if (currentUserId == 0L) {
            currentUserId = runBlocking { currentUserDao.getCurrentUserId() }
            Logger.debug("UserRepository", "getCurrentUserId currentUserId: $currentUserId assigned from database")
        }
        return currentUserId
    }

    /**
     * Both 0 and -1 count as logged out, so this returns false after logoutUser.
     */
    override fun isUserLoggedIn(): Boolean = getUserId() > 0L

    suspend fun logoutUser() {
        Logger.debug("UserRepository", "Logout user")
        currentUserDao.apply {
            clearPassword()
            setUsername("")
            setCurrentUserId(-1L)
            setAuthState(null)
        }
        currentUserId = -1L
        // If the flow has not been used yet, this assignment first initializes it, which evaluates
        // isUserLoggedIn against the cache of -1 without a database read, and then sets
        // SIGNED_OUT.
        mutableLoginStatus.value = LoginStatusChange.SIGNED_OUT
    }

    suspend fun setCurrentUser(newUserId: Long, authState: String?) {
        // Ids of 0 or below are ignored without any message, because they are the unread and
        // logged-out markers.
        if (newUserId <= 0L) {
            return
        }
        // A SQLiteException from any step is logged and swallowed, so the cached id and login
        // status keep their old values even if earlier database writes went through.
        try {
            dao.initializeUser(newUserId)
            currentUserDao.apply {
                setCurrentUserId(newUserId)
                setAuthState(authState)
            }
            currentUserId = newUserId
            mutableLoginStatus.value = LoginStatusChange.SIGNED_IN
            Logger.debug("UserRepository", "setCurrentUser $newUserId")
        } catch (sqLiteException: SQLiteException) {
            Logger.error("UserRepository", "Error while initialing user in Room database! User id: $newUserId", sqLiteException)
        }
    }
}
