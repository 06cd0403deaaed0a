/*
 * Adapts the EventHandlerBridge interface onto the shared Event singleton, forwarding each call to
 * Event.getInstance(). Handlers created here are registered there, so checks, removal and dispatch
 * work on the same instance. Events are identified by the BaseEvents ordinal.
 */
package fi.velvotro.polarflow.util

import android.content.Intent
import android.os.Handler
import android.os.Message
import app.repository.EventHandlerBridge
import events.Event
import fi.velvotro.polarflow.core.utils.BaseEvents

object HandlerEventBridge : EventHandlerBridge {
    override fun createHandler(callback: Handler.Callback): Handler {
        return Event.getInstance().addCallback(callback)
    }

    /**
     * Only the device description read from the intent is posted, wrapped as event data under the
     * event's ordinal.
     */
    override fun sendEvent(events: BaseEvents, intent: Intent) {
        Event.getInstance().postEventWithData(
            events.ordinal,
            EventObjects.toEventData(EventObjects.DeviceDescriptionData.fromIntent(intent))
        )
    }

    override fun isHandlerRegistered(handler: Handler): Boolean {
        return Event.getInstance().isHandlerRegistered(handler)
    }

    override fun removeHandler(handler: Handler): Boolean {
        return Event.getInstance().removeCallback(handler)
    }

    override fun dispatchMessage(message: Message) {
        Event.getInstance().dispatchMessage(message)
    }

    override fun postEvent(events: BaseEvents) {
        Event.getInstance().postEvent(events.ordinal)
    }
}
