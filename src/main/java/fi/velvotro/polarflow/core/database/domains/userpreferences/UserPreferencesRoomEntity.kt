/*
 * Holds one user's stored preferences as typed columns plus a raw byte payload, and turns them
 * into the UserPreferencesData model.
 */
package fi.velvotro.polarflow.core.database.domains.userpreferences

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.userpreferences.UserPreferencesData

data class UserPreferencesRoomEntity(
    val userId: Long,
    val language: String,
    val useImperialUnits: Boolean,
    val startDayOfWeek: StartDayOfWeek,
    val useTwelveHourTimeFormat: Boolean,
    val protoBytes: ByteArray,
) {
    /**
     * Copies only the four typed settings; userId and protoBytes are left out of the result.
     */
    fun toPreferencesData(): UserPreferencesData {
        return UserPreferencesData(
            language = language,
            startDayOfWeek = startDayOfWeek,
            useImperialUnits = useImperialUnits,
            useTwelveHourTimeFormat = useTwelveHourTimeFormat,
        )
    }
}
