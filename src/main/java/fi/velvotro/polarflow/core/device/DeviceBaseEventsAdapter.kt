/*
 * Turns device messages from the event bridge's Handler into DeviceFtuState values on a shared
 * flow. Construction registers this object as the Handler's callback. handleMessage maps the
 * message code to a BaseEvents entry and emits the matching state from a coroutine on the supplied
 * dispatcher. release unregisters the handler and cancels the scope, after which nothing is
 * emitted.
 */
package fi.velvotro.polarflow.core.device

import android.os.Handler
import android.os.Message
import app.dispatch.DispatcherSet
import app.repository.EventHandlerBridge
import fi.velvotro.polarflow.core.utils.BaseEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class DeviceBaseEventsAdapter(
    eventBusMediatorInterface: EventHandlerBridge,
    dispatcherProvider: DispatcherSet
) : Handler.Callback {

    private val eventBusMediator = eventBusMediatorInterface
    private var handler = eventBusMediator.createHandler(this)
    private val scope = CoroutineScope(dispatcherProvider.dispatcher())
    /**
     * The flow has no replay and no extra buffer. emit waits until every current subscriber takes
     * the value, and a value emitted while nobody subscribes is lost.
     */
    private val events = MutableSharedFlow<DeviceFtuState>()

    fun release() {
        eventBusMediator.removeHandler(handler)

        scope.cancel()
    }

    fun getEvents(): SharedFlow<DeviceFtuState>{
        return events
    }

    override fun handleMessage(msg: Message): Boolean {
        // msg.what is used as a BaseEvents ordinal, so message codes must follow the enum order; a
        // code outside that range throws.
        val event = BaseEvents.entries[msg.what]

        when(event) {
            BaseEvents.DEVICE_UNAVAILABLE -> {
                val bundle = msg.data
                scope.launch {
                    events.emit(DeviceFtuState.DeviceUnavailable(bundle.getString("intent_device_uuid")))
                }
            }
            BaseEvents.DEVICE_READY_FOR_FTU -> {
                val bundle = msg.data
                scope.launch {
                    events.emit(DeviceFtuState.DeviceReadyForFtu(bundle.getString("intent_device_uuid"), bundle.getString("intent_device_mac_address")))
                }

                return true
            }
            BaseEvents.FTU_DEVICE_DISCONNECT -> {
                val bundle = msg.data
                scope.launch {
                    events.emit(DeviceFtuState.FtuDeviceDisconnected(bundle.getString("intent_device_uuid"), bundle.getString("intent_device_mac_address")))
                }

                return true
            }
            else -> {
                return false
            }
        }

        return false
    }
}
