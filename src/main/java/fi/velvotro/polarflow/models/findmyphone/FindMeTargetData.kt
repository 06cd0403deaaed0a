/*
 * Models a find-me-target request and renders it as a post command string for the device's
 * find-me-target endpoint.
 */
package fi.velvotro.polarflow.models.findmyphone

import fi.velvotro.polarflow.models.devicerestapi_models.DeviceEndpoints

data class FindMeTargetData(
    val endpoint: String = DeviceEndpoints.FIND_ME_TARGET.endpoint,
    val operation: Int,
    val alertMaximumDurationSeconds: Int,
    val timestampUtc: String
) {
    fun buildAlertCommand(): String {
        // Only operation 1 carries timeout_s and timestamp_utc; any other value sends the
        // operation alone.
        return if (operation == ALERT) {
            "?cmd=post&endpoint=$endpoint&params=[operation=$operation,timeout_s=$alertMaximumDurationSeconds,timestamp_utc=$timestampUtc]"
        } else {
            "?cmd=post&endpoint=$endpoint&params=[operation=$operation]"
        }
    }

    companion object {
        private const val ALERT = 1
    }
}
