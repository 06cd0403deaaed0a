package fi.velvotro.polarflow.service.sleepdetection

import com.google.gson.Gson
import com.google.gson.JsonObject
import fi.velvotro.polarflow.core.device.restapi.RestApiEventDetailsParser
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.sleep.SleepDetectionEventsData
import fi.velvotro.polarflow.models.sleep.SleepRecordingStateEnabledEventData

/**
 *
 * This class handles the parsing of SleepDetection events.
 * It inherits from the base RestApiEventDetailsParser to get device features parsing support.
 *
 *
 */
class SleepDetectionJsonParser(gson: Gson

) : RestApiEventDetailsParser(gson) {

   /**
    * Storing the constructor argument lets getGson return this instance instead of the base
    * class's.
    */
   override val gson: Gson = gson

    /**
     * Parse sleep-specific event data from the event JSON.
     * Returns empty data when the sleep recording state event is missing or can't be parsed.
     */
    fun parseEventData(eventJson: JsonObject): SleepDetectionEventsData {
        try {
            // JSON without the sleep_recording_state key yields empty data, so callers see a null
            // state and change nothing.
            if (!eventJson.has(EventName.SLEEP_RECORDING_STATE.getEvent())) {
                Logger.warn(TAG, "Unknown event: $eventJson")
                return SleepDetectionEventsData()
            }

            val data = parseSleepRecordingState(eventJson)
            Logger.debug(TAG, "Parsed event data: $data")

            return SleepDetectionEventsData(data)
        } catch (e: Exception) {
            Logger.warn(TAG, "Couldn't parse event data from json: " + e.message)
            return SleepDetectionEventsData()
        }
    }

    fun parseSleepRecordingState(eventJson: JsonObject): SleepRecordingStateEnabledEventData {
        return try {
            val eventData = eventJson[EventName.SLEEP_RECORDING_STATE.getEvent()]
            // fromJson returns null for a JSON null. The !! turns that into an exception so the
            // catch block handles it.
            gson.fromJson<SleepRecordingStateEnabledEventData>(
                eventData,
                SleepRecordingStateEnabledEventData::class.java
            )!!
        } catch (e: Exception) {
            Logger.warn(
                TAG, "Couldn't parse SleepDetectionEnabled event data from json: " + e.message
            )
            // The fallback of 0 means disabled, so a malformed payload reports recording as off
            // and does not stay silent.
            SleepRecordingStateEnabledEventData(0)
        }
    }

    companion object {
        private const val TAG = "SleepDetectionJsonParser"
    }
}
