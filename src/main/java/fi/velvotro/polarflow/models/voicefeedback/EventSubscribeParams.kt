/*
 * Base for event subscriptions. Subclasses supply the event name, details, triggers and resend
 * flag. subscribe() builds a query string from these values and merges in extra details looked up
 * for the event.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.devicerestapi_models.Details
import fi.velvotro.polarflow.models.devicerestapi_models.EventName

abstract class EventSubscribeParams {
    abstract val eventName: EventName

    abstract val details: List<String>

    abstract val triggers: List<String>

    abstract val resend: Boolean

    open fun subscribe(eventNamesToDetails: Map<EventName, Details>): String {
        // A missing map entry is logged and replaced by a default Details(), so the request can
        // still be built.
        val additionalDetails = eventNamesToDetails[eventName] ?: run {
            Logger.warn("EventSubscribeParams", "No available details found for event: $eventName")
            Details()
        }
        // The union keeps each name only once, with the subclass details first; for example, [a,b]
        // with [b,c] gives [a,b,c].
        val requestDetails = (details.union(additionalDetails.details.toSet()))

        val requestParams = StringBuilder("?cmd=subscribe&event=$eventName&details=$requestDetails&triggers=$triggers")

        if (resend) {
            requestParams.append("&resend=1")
        }

        // Strips the spaces that List.toString puts after commas, so the lists appear as [a,b,c]
        // in the query.
        return requestParams.toString().replace(" ", "")
    }

    open fun unsubscribe(): String {
        return "?cmd=unsubscribe&event=$eventName"
    }
}
