package fi.velvotro.polarflow.core.sensor

import androidx.lifecycle.MutableLiveData

import com.velvotro.alromex.api.ble.model.BleDeviceSession
import com.velvotro.alromex.api.ble.model.gatt.client.BlePfcClient

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.models.sensor_model.PfcSettingData

/**
 * Response handler for PFC/PP settings.
 * Handles control point responses for setting the PP setting of a session.
 */
internal class PfcSettingSessionResponseHandler(
    private val message: BlePfcClient.PfcMessage,
    private val liveData: MutableLiveData<PfcSettingData>,
    private val ppSet: Boolean,
    private val session: BleDeviceSession
) : Consumer<BlePfcClient.PfcResponse> {
    /**
     * Processes control point responses for PFC setting commands.
     * Updates liveData with new status on success, or retains existing data on failure.
     */
    override fun accept(pfcResponse: BlePfcClient.PfcResponse) {
        onPfcResponse(pfcResponse)
    }

    /**
     * Handle responses regarding PFC/PP settings from the control point
     */
    fun onPfcResponse(pfcResponse: BlePfcClient.PfcResponse) {
        // All three checks must hold: code -16, status 1 and the echoed message; anything else
        // counts as failure.
        if (pfcResponse.responseCode == -16
            && pfcResponse.status == 1
            && pfcResponse.message == message
        ) {
            // The stored value is the requested ppSet, not a value read back from the device,
            // tagged with this session's id.
            liveData.value =
                PfcSettingData(ppSet, session.polarDeviceId)
        } else {
            // Reassigning the same value still notifies observers, so a waiting UI learns the
            // request finished and can revert to the unchanged setting.
            liveData.value = liveData.value
        }
    }
}
