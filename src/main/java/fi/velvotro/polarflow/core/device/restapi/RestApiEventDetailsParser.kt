package fi.velvotro.polarflow.core.device.restapi

import com.google.gson.Gson
import com.google.gson.JsonParser
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.devicerestapi_models.Details
import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.devicerestapi_models.Events

/**
 * Parses REST API event details from JSON
 *
 * @property gson Used for JSON parsing
 */
open class RestApiEventDetailsParser(open val gson: Gson) {
    /**
     * Parse event details from JSON string
     *
     * @param eventJsonString The JSON to parse
     * @return Map of EventName to Details objects
     */
    fun parseEventDetails(eventJsonString: String): Map<EventName, Details> {
        Logger.debug(TAG, eventJsonString)
        val events = mutableMapOf<EventName, Details>()
        try {
            // Any failure returns whatever entries were parsed before it, possibly an empty map,
            // rather than throwing.
            val json = JsonParser.parseString(eventJsonString).asJsonObject
            val eventNames = gson.fromJson(json, Events::class.java)
            eventNames.events.forEach { name ->
                val detailsJsonObject = json.get(name)
                // The listed name must match an EventName constant after uppercasing, or valueOf
                // throws and ends parsing.
                events[EventName.valueOf(name.uppercase())] = gson.fromJson(detailsJsonObject, Details::class.java)
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Could not parse event details", e)
        }
        return events
    }

    companion object {
        private const val TAG = "RestApiEventDetailsParser"
    }
}
