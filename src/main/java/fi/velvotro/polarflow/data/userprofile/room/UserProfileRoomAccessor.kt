/*
 * Reads and writes the current user's profile through a Room DAO, always keyed by the id that
 * CurrentUserProvider returns at call time. Most getters load the whole profile row and return one
 * field; picture path and URL use their own DAO queries. Each single-field update reads the row,
 * copies it with the new value and saves it, doing nothing when no row exists. Only
 * updateUserInformation checks for an unset user and creates a missing row.
 */
package fi.velvotro.polarflow.data.userprofile.room

import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomDao
import fi.velvotro.polarflow.core.database.domains.userprofile.UserProfileRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userprofile.UserProfileDao
import fi.velvotro.polarflow.models.useraccount.Address
import fi.velvotro.polarflow.models.useraccount.UserInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

class UserProfileRoomAccessor(
    private val dao: UserProfileRoomDao,
    private val user: CurrentUserProvider
) : UserProfileDao {

    override suspend fun getUserAddress(): Address? {
        return getProfile()?.toAddress()
    }

    override suspend fun getUserInformation(): UserInformation? {
        return getProfile()?.toUserInformation()
    }

    override fun getUserInformationFlow(): Flow<UserInformation> {
        // mapNotNull drops emissions while no row exists, so collectors see nothing until a
        // profile is saved; the upstream DAO flow runs on Dispatchers.IO.
        return dao.getUserProfileFlow(user.userId).mapNotNull { it?.toUserInformation() }.flowOn(Dispatchers.IO)
    }

    override suspend fun getUserMotto(): String? {
        return getProfile()?.motto
    }

    override suspend fun getUserPicturePath(): String? {
        return dao.getUserImagePath(user.userId)
    }

    override fun getUserPicturePathAsFlow(): Flow<String?> {
        return dao.getUserImagePathAsFlow(user.userId)
    }

    override suspend fun getUserPictureUploadFailed(): Boolean? {
        return getProfile()?.userImageUploadFailed
    }

    override suspend fun getUserPictureUrl(): String? {
        return dao.getUserImageUrl(user.userId)
    }

    override suspend fun updateUserAddress(address: Address) {
        val profile = getProfile()?.copy(
            countryCode = address.countryCode,
            city = address.city
        )
        // With no stored profile, profile is null and the address is discarded without any error.
        profile?.let { dao.save(it) }
    }

    override suspend fun updateUserInformation(information: UserInformation) {
        val userId = user.userId
        // An id of -1 is treated as no current user: the call logs and returns without touching
        // the database.
        if (userId == -1L) {
            Logger.error(LOG_TAG, "Current user is not set")
            return
        }
        // Both names null is rejected, but one null is accepted and, on an existing row,
        // overwrites that name; firstName "Anna" with lastName null clears the stored last name.
        if (information.firstName == null && information.lastName == null) {
            throw IllegalArgumentException("$LOG_TAG: At least one of the user information fields must be non-null")
        }

        val profile = dao.getUserProfile(userId)
        if (profile == null) {
            // A first save for this user builds the row from the given information alone.
            val userProfile = UserProfileRoomEntity.fromUserInformation(userId, information)
            dao.save(userProfile)
            return
        }

        val updated = profile.copy(
            firstName = information.firstName,
            lastName = information.lastName
        )
        dao.save(updated)
    }

    override suspend fun updateUserMotto(motto: String) {
        val profile = getProfile()?.copy(motto = motto)
        profile?.let { dao.save(it) }
    }

    override suspend fun updateUserPicturePath(path: String) {
        val profile = getProfile()?.copy(userImagePath = path)
        profile?.let { dao.save(it) }
    }

    override suspend fun updateUserPictureUploadFailed(uploadFailed: Boolean) {
        val profile = getProfile()?.copy(userImageUploadFailed = uploadFailed)
        profile?.let { dao.save(it) }
    }

    override suspend fun updateUserPictureUrl(url: String) {
        val profile = getProfile()?.copy(userImageUrl = url)
        profile?.let { dao.save(it) }
    }

    /**
     * Returns null when no row matches the current id; callers use that null to skip their read or
     * write.
     */
    private suspend fun getProfile() = dao.getUserProfile(user.userId)

    companion object {
        private const val LOG_TAG = "UserProfileRoomAccessor"
    }
}
