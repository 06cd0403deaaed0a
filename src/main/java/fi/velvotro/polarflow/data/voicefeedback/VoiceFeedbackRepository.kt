/*
 * Keeps per-user voice feedback settings and per-device support flags. Settings are read and
 * written through the DAO, keyed by the current user's id and a source. Support flags are read
 * from and stored in the device repository. Setters that change one field first read the latest
 * settings, copy them with that field changed and save the whole object back.
 */
package fi.velvotro.polarflow.data.voicefeedback

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import device.prefs.DevicePreferences

class VoiceFeedbackRepository(
    private val dao: VoiceFeedbackDao,
    private val user: CurrentUserProvider,
    private val deviceRepository: DeviceRepository,
    private val analytics: Analytics,
    private val deviceSharedPreferences: DevicePreferences
) {
    suspend fun getCurrentDeviceId(): String = deviceSharedPreferences.currentDeviceUuid

    fun getVoiceFeedbackCapability(deviceUuid: DeviceUuid): Flow<Boolean> =
        deviceRepository.getIsVoiceFeedbackSupportedFlow(deviceUuid)

    /**
     * Defaults to the DEVICE source, and the user id is read once, when this flow is built.
     */
    fun getVoiceFeedbackSettings(source: VoiceFeedbackSource = VoiceFeedbackSource.DEVICE): Flow<VoiceFeedbackSettings> =
        dao.loadSettings(user.getUserId(), source)

    /**
     * A null uuid returns false without querying the device repository.
     */
    suspend fun isVoiceFeedbackSupportedByDevice(uuid: DeviceUuid?): Boolean =
        uuid?.let { deviceRepository.isVoiceFeedbackSupported(it) } ?: false

    suspend fun setIntroductionShown(source: VoiceFeedbackSource = VoiceFeedbackSource.DEVICE) {
        val settings: VoiceFeedbackSettings = getVoiceFeedbackSettings(source).first()
            .copy(introductionShown = true)
        setVoiceFeedbackSettings(settings, source)
    }

    suspend fun setVoiceFeedBackEnabled(enabled: Boolean, source: VoiceFeedbackSource = VoiceFeedbackSource.DEVICE) {
        val settings: VoiceFeedbackSettings = getVoiceFeedbackSettings(source).first()
            .copy(voiceFeedbackOn = enabled)
        setVoiceFeedbackSettings(settings, source)
        // Analytics is updated only after the save returns, so nothing is reported if saving
        // throws.
        analytics.setVoiceFeedbackEnabled(enabled)
    }

    suspend fun setVoiceFeedbackSettings(settings: VoiceFeedbackSettings?, source: VoiceFeedbackSource? = VoiceFeedbackSource.DEVICE) {
        dao.saveSettings(user.getUserId(), settings, source)
    }

    suspend fun setVoiceFeedbackSupportedByDevice(uuid: DeviceUuid?, isSupported: Boolean) {
        // A null uuid is ignored and nothing is stored.
        uuid?.let { deviceRepository.setVoiceFeedbackSupported(it, isSupported) }
    }
}
