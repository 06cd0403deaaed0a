/*
 * Builds a post-command query string for an endpoint, which defaults to the stop sleep recording
 * endpoint.
 */
package fi.velvotro.polarflow.models.sleep

import fi.velvotro.polarflow.models.devicerestapi_models.DeviceEndpoints

data class SleepDetectionStopRecording(val endpoint: String = DeviceEndpoints.STOP_SLEEP_RECORDING.endpoint) {

    fun buildCommand(): String {
        return "?cmd=post&endpoint=$endpoint"
    }
}
