/*
 * Stores a user's profile row, whose fields other than userId are all nullable, and maps it to and
 * from the UserInformation and Address models. One row is read back as two separate models, while
 * building a row from UserInformation fills only the id and names.
 */
package fi.velvotro.polarflow.core.database.domains.userprofile

import fi.velvotro.polarflow.models.useraccount.Address
import fi.velvotro.polarflow.models.useraccount.UserInformation

data class UserProfileRoomEntity(
    val userId: Long,
    val firstName: String?,
    val lastName: String?,
    val motto: String?,
    val userImageUrl: String?,
    val userImagePath: String?,
    val userImageUploadFailed: Boolean?,
    val countryCode: String?,
    val city: String?,
) {
    /**
     * Carries only the id and names; motto, image and location fields are not part of the result.
     */
    fun toUserInformation(): UserInformation {
        return UserInformation(
            id = userId,
            firstName = firstName,
            lastName = lastName,
        )
    }

    fun toAddress(): Address {
        return Address(
            countryCode = countryCode,
            city = city,
        )
    }

    companion object {
        /**
         * The userId argument is used rather than userInformation's own id, and every field
         * besides the names starts as null.
         */
        fun fromUserInformation(
            userId: Long,
            userInformation: UserInformation,
        ): UserProfileRoomEntity {
            return UserProfileRoomEntity(
                userId = userId,
                firstName = userInformation.firstName,
                lastName = userInformation.lastName,
                motto = null,
                userImageUrl = null,
                userImagePath = null,
                userImageUploadFailed = null,
                countryCode = null,
                city = null,
            )
        }
    }
}
