/*
 * Factory functions that wire up the user layer: each Room DAO is wrapped in its accessor, the two
 * resulting DAOs feed one UserRepository, and that same repository also serves as the
 * CurrentUserProvider.
 */
package fi.velvotro.polarflow.data.user

import fi.velvotro.polarflow.core.database.domains.currentuser.CurrentUserRoomDao
import fi.velvotro.polarflow.core.database.domains.user.UserRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserRoomAccessor

object UserModule {

    fun provideUserDao(roomDao: UserRoomDao): UserDao = UserRoomAccessor(roomDao)
    fun provideCurrentUserDao(roomDao: CurrentUserRoomDao): CurrentUserDao = CurrentUserRoomAccessor(roomDao)

    fun provideUserRepository(dao: UserDao, currentUserDao: CurrentUserDao): UserRepository = UserRepository(dao, currentUserDao)
    /**
     * No new object is created, so CurrentUserProvider callers share the repository's cached user
     * id.
     */
    fun provideCurrentUserProvider(userRepository: UserRepository): CurrentUserProvider = userRepository
}
