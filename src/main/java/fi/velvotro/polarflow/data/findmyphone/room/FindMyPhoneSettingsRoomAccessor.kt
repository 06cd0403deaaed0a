/*
 * Reads and writes the current user's find-my-phone flag, one row per user id. The read flow skips
 * repeated values and maps a missing row to true without storing it. Writes build an entity from
 * the current user id and pass it to the dao's upsert.
 */
package fi.velvotro.polarflow.data.findmyphone.room

import kotlinx.coroutines.flow.distinctUntilChanged
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.findmyphone.FindMyPhoneSettingsRoomEntity
import fi.velvotro.polarflow.data.findmyphone.FindMyPhoneSettingsDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FindMyPhoneSettingsRoomAccessor(
    private val dao: FindMyPhoneSettingsRoomDao,
    private val user: CurrentUserProvider,
) : FindMyPhoneSettingsDao {

    override fun getFindMyPhoneEnabled(): Flow<Boolean> {
        return dao.getFindMyPhoneEnabled(user.userId)
            .distinctUntilChanged()
            .map {
                // Enabled by default when no setting is stored
                it ?: true
            }
    }

    override suspend fun setFindMyPhoneEnabled(enabled: Boolean) {
        // The user id is taken at each call, so the row goes to whichever user is current then.
        val entity = FindMyPhoneSettingsRoomEntity(
            userId = user.userId,
            findMyPhoneEnabled = enabled,
        )
        dao.upsertFindMyPhoneSettings(entity)
    }

}
