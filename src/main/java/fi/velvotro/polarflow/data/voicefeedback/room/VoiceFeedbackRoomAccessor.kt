/*
 * Bridges a Room DAO and the VoiceFeedbackDao interface, converting stored settings entities to
 * and from VoiceFeedbackSettings for each user id and feedback source. Reads stay a Flow mapped
 * per emission, and saves copy every model flag into a new entity.
 */
package fi.velvotro.polarflow.data.voicefeedback.room

import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackRoomDao
import fi.velvotro.polarflow.core.database.domains.voicefeedback.VoiceFeedbackSettingsEntity
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackDao
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VoiceFeedbackRoomAccessor(private val dao: VoiceFeedbackRoomDao) : VoiceFeedbackDao {

    /**
     * When no row is stored for this user and source, the DAO emits null and the default settings
     * are emitted in its place, so collectors receive a non-null value on each emission.
     */
    override fun loadSettings(userId: Long, source: VoiceFeedbackSource): Flow<VoiceFeedbackSettings> {
        return dao.load(userId, source)
            .map { settings -> settings?.toVoiceFeedbackSettings() ?: VoiceFeedbackSettings.defaultSettings }
    }

    override suspend fun saveSettings(userId: Long, settings: VoiceFeedbackSettings, source: VoiceFeedbackSource) {
        val entity = VoiceFeedbackSettingsEntity(
            userId = userId,
            source = source,
            voiceFeedbackOn = settings.voiceFeedbackOn,
            phasedGuidanceOn = settings.phasedGuidanceOn,
            lapsOn = settings.lapsOn,
            trainingZonesOn = settings.trainingZonesOn,
            introductionShown = settings.introductionShown
        )
        dao.save(entity)
    }
}
