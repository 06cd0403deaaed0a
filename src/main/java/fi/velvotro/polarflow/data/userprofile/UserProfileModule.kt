/*
 * Builds the user profile API through Retrofit and the profile DAO, which is a Room accessor that
 * also takes the current user provider.
 */
package fi.velvotro.polarflow.data.userprofile

import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userprofile.room.UserProfileRoomAccessor
import retrofit2.Retrofit

object UserProfileModule {
    fun provideUserApi(retrofit: Retrofit): UserProfileApi = retrofit.create(UserProfileApi::class.java)

    fun provideUserProfileDao(roomDao: UserProfileRoomDao, user: CurrentUserProvider): UserProfileDao = UserProfileRoomAccessor(roomDao, user)
}
