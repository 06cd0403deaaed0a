package fi.velvotro.polarflow.core.sensor

import androidx.lifecycle.MutableLiveData

import com.velvotro.alromex.api.ble.model.gatt.client.BlePfcClient

import io.reactivex.rxjava3.functions.Consumer

import fi.velvotro.polarflow.models.sensor_model.PfcSettingData

/**
 * Response handler for PFC/PP settings.
 * Handles control point responses for reading the PP setting.
 */
internal class PfcSettingResponseHandler(
    private val message: BlePfcClient.PfcMessage,
    private val liveData: MutableLiveData<PfcSettingData>,
    private val deviceId: String
) : Consumer<BlePfcClient.PfcResponse> {

    /**
     * Processes control point responses for PFC setting commands.
     */
    override fun accept(pfcResponse: BlePfcClient.PfcResponse) {
        onPfcResponse(pfcResponse)
    }

    fun onPfcResponse(pfcResponse: BlePfcClient.PfcResponse) {
        // Only responses with code -16 are handled; every other response is ignored and liveData
        // stays untouched.
        if (pfcResponse.responseCode == -16) {
            // The response must carry status 1 and echo the message that was sent, so replies to
            // other commands are not taken as this setting.
            if (pfcResponse.status == 1 && pfcResponse.message == message) {
                // The lowest bit of the first parameter byte tells whether PP is enabled
                val isPPEnabled = (pfcResponse.payload[0].toInt() and 0x01) == 1
                // Only bit 0 of the first parameter byte is read, e.g. 0x03 gives enabled and 0x02
                // gives disabled; an empty parameter array would throw here.
                liveData.value = PfcSettingData(isPPEnabled, deviceId)
            }
        }
    }
}
