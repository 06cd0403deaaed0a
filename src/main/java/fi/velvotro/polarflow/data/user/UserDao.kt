package fi.velvotro.polarflow.data.user

/**
 * The user table as the repositories see it: a row per user with the client id that identifies this
 * installation to the server.
 */
interface UserDao {
    suspend fun getUniqueClientId(userId: Long): String

    suspend fun initializeUser(userId: Long)
}
