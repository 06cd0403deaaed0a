/*
 * Maps between PartnerApp and Room entities, tagging every stored row with the current user's id
 * and reading partners only for that user.
 */
package fi.velvotro.polarflow.data.partners

import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomDao
import fi.velvotro.polarflow.core.database.domains.partners.PartnersRoomEntity
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.partners.PartnerApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** [PartnersDao] implementation for Room SQLite */
class PartnersRoomAccessor(
    private val dao: PartnersRoomDao,
    private val user: CurrentUserProvider
) : PartnersDao {
    /**
     * userId is read once when this is called, so the returned Flow stays bound to that user even
     * if the current user changes.
     */
    override fun getPartners(): Flow<List<PartnerApp>> {
        return dao.getPartners(user.userId).map {
            // Room emits a new entity list on each table change; each one is converted to
            // PartnerApp values.
            it.map { entity ->
                PartnerApp(entity.partnerName, entity.connected, entity.newFeaturesAvailable)
            }
        }
    }

    override suspend fun saveOrUpdatePartner(app: PartnerApp) {
        // partners of type OTHER are not stored
        if (app.partnerName != PartnerApp.PartnerName.OTHER) {
            dao.upsertPartner(
                PartnersRoomEntity(
                    user.userId,
                    app.partnerName,
                    app.connected,
                    app.newFeaturesAvailable
                )
            )
        }
    }
}
