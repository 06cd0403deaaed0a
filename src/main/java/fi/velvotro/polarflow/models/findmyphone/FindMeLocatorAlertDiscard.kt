package fi.velvotro.polarflow.models.findmyphone

import fi.velvotro.polarflow.models.devicerestapi_models.DeviceEndpoints

/**
 * timestampUtc identifies which locator alert to discard.
 */
data class FindMeLocatorAlertDiscard(
    val endpoint: String = DeviceEndpoints.FIND_ME_LOCATOR_ALERT_DISCARD.endpoint,
    val timestampUtc: String
) {
    // Builds the device command that discards the locator alert with the given timestamp
    fun buildDiscardCommand(): String = buildString {
        // Yields "?cmd=post&endpoint=<endpoint>&params=[timestamp_utc=<timestamp>]"; the timestamp
        // is inserted unescaped.
        append("?cmd=post")
        append("&endpoint=$endpoint")
        append("&params=[timestamp_utc=$timestampUtc")
        append("]")
    }
}
