/*
 * Turns a find-me event `JsonObject` into a `FindMeEventsData` in which at most one field is
 * filled. `parseEvent` picks the event by the key present in the object. It then hands that key's
 * value to one of two private Gson helpers, and the matching field of the result is set. Any parse
 * failure is logged and replaced with a default value, so callers always get an object and never
 * an exception.
 */
package fi.velvotro.polarflow.service.findmyphone

import com.google.gson.Gson
import com.google.gson.JsonObject
import fi.velvotro.polarflow.core.device.restapi.RestApiEventDetailsParser
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.findmyphone.FindMeEventsData
import fi.velvotro.polarflow.models.findmyphone.FindMeLocatorEventData
import fi.velvotro.polarflow.models.findmyphone.FindMeTargetEnabledEventData

class FindMyPhoneJsonParser(gson: Gson) : RestApiEventDetailsParser(gson) {

    private fun parseLocatorEventData(json: JsonObject): FindMeLocatorEventData {
        return try {
            gson.fromJson(
                json[EventName.FIND_ME_LOCATOR.getEvent()],
                FindMeLocatorEventData::class.java
            )!!
        } catch (e: Exception) {
            Logger.warn(TAG, "Couldn't parse FindMeLocator event data from json: ${e.message}")
            // Fallback when the locator payload can't be read: both numbers are zero and the
            // string is empty.
            FindMeLocatorEventData(0, 0, "")
        }
    }

    private fun parseTargetEnabledEventData(json: JsonObject): FindMeTargetEnabledEventData {
        return try {
            gson.fromJson(
                json[EventName.FIND_ME_TARGET_ENABLED.getEvent()],
                FindMeTargetEnabledEventData::class.java
            )!!
        } catch (e: Exception) {
            Logger.warn(
                TAG,
                "Couldn't parse FindMeTargetEnabled event data from json: ${e.message}"
            )
            // Fallback when the payload can't be read: the target is treated as not enabled.
            FindMeTargetEnabledEventData(false)
        }
    }

    /**
     * Exposes the constructor's Gson through the base class's overridable property, so the helpers
     * above use that instance.
     */
    override val gson: Gson = gson

    fun parseEvent(eventJson: JsonObject): FindMeEventsData = try {
        // The order of the branches matters: if an object has both keys, only the target-enabled
        // event is parsed.
        when {
            eventJson.has(EventName.FIND_ME_TARGET_ENABLED.getEvent()) -> {
                val data = parseTargetEnabledEventData(eventJson)
                Logger.debug(TAG, "Parsed event data: $data")
                FindMeEventsData(findMeTargetEnabled = data)
            }
            eventJson.has(EventName.FIND_ME_LOCATOR.getEvent()) -> {
                val data = parseLocatorEventData(eventJson)
                Logger.debug(TAG, "Parsed event data: $data")
                FindMeEventsData(findMeLocator = data)
            }
            else -> {
                Logger.warn(TAG, "Unknown event: $eventJson")
                // An unrecognised event yields an object with no fields set, the same as a
                // failure.
                FindMeEventsData()
            }
        }
    } catch (e: Exception) {
        Logger.warn(TAG, "Couldn't parse event data from json: ${e.message}")
        FindMeEventsData()
    }

    companion object {
        private const val TAG = "FindMyPhoneJsonParser"
    }
}
