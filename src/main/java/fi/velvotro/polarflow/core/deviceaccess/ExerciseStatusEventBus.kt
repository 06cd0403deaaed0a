/*
 * Relays exercise status bytes with their device id to collectors: postEvent launches a coroutine
 * on the IO dispatcher that emits into a shared flow, which is exposed read-only as eventFlow.
 */
package fi.velvotro.polarflow.core.deviceaccess

import app.dispatch.DispatcherSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ExerciseStatusEventBus(dispatcherProvider: DispatcherSet) {
    /**
     * With no replay or buffer, an event posted while nothing collects is lost, and emit suspends
     * until every current collector has received it.
     */
    private val events = MutableSharedFlow<Pair<ByteArray, String>>()

    /**
     * Event flow of exercise status data.
     *
     * Emits a Pair object:
     * [first] == byteData, [second] == deviceId
     */
    val eventFlow: SharedFlow<Pair<ByteArray, String>> = events.asSharedFlow()

    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io)

    fun postEvent(content: ByteArray, deviceId: String) {
        this.scope.launch {
            events.emit(Pair(content, deviceId))
        }
    }
}
