/*
 * Builds query strings that subscribe to or unsubscribe from one device event. Subclasses supply
 * the event and the details they want, and may turn on resend or add extra arguments. subscribe
 * keeps only the wanted details that the device lists for that event.
 */
package fi.velvotro.polarflow.models.devicerestapi_models

import fi.velvotro.polarflow.core.utils.Logger

abstract class SubscriptionCommandBuilder {
    abstract val eventName: EventName
    abstract val details: List<String>
    open val resend: Boolean = false
    open val optionalArguments: List<OptionalArguments> = emptyList()

    /**
     * Example: for LAP_DATA with details ["hr","speed"], available ["speed","pace"], resend true
     * and no extra arguments, the result is
     * "?cmd=subscribe&event=lap_data&details=[speed]&resend=1".
     */
    open fun subscribe(eventNamesToDetails: Map<EventName, Details>): String {
        // A missing event entry only logs a warning, and the empty fallback then yields
        // "details=[]".
        val availableEventDetails = eventNamesToDetails[eventName] ?: Details().also {
            Logger.warn("SubscriptionCommandBuilder", "No available details found for event: $eventName")
        }
        // Only the requested details that the device reports as available
        val detailsListAsString = this.details.intersect(availableEventDetails.details.toSet()).toString()

        val optionalArgumentsAsString = StringBuilder()
        optionalArguments.forEach { optionalArguments ->
            optionalArgumentsAsString.append("&${optionalArguments.name}=${optionalArguments.values}")
        }

        val resendAsString = if (resend) "&resend=1" else ""

        // Removing spaces turns list text like "[a, b]" into "[a,b]", but it also strips any
        // spaces inside names or values.
        return "?cmd=subscribe&event=${eventName.getEvent()}&details=$detailsListAsString$optionalArgumentsAsString$resendAsString".replace(" ", "")
    }

    open fun unsubscribe(): String {
        return "?cmd=unsubscribe&event=${eventName.getEvent()}"
    }
}
