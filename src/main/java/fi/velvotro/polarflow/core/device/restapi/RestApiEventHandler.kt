/*
 * Decodes REST API event notifications from the device into JSON objects and publishes them
 * through one state flow, which callers filter by service name or by the presence of a sleep
 * recording key. handleNotification is the only writer: it parses the protobuf message,
 * decompresses the event with GzipDecompressor unless it is flagged uncompressed, and replaces the
 * state value. A state flow keeps only the latest value, so slow collectors can miss events that
 * arrive quickly one after another.
 */
package fi.velvotro.polarflow.core.device.restapi

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import protocol.PftpNotification

/**
 * Handles REST API events from the device
 */
class RestApiEventHandler {
    /**
     * Starts as an empty object, which has neither key, so neither filter emits it.
     */
    private val eventState = MutableStateFlow(JsonObject())

    /**
     * Get a Flow of events that match the given service name
     */
    fun getEvents(serviceName: String): Flow<JsonObject> {
        // Substring match: a service value containing serviceName anywhere passes, and events
        // without "service" are skipped.
        return eventState.filter { event ->
            event.get("service")?.asString?.contains(serviceName) ?: false
        }
    }

    /**
     * Get a Flow of sleep recording events
     */
    fun getSleepEvents(): Flow<JsonObject> {
        return eventState.filter { event ->
            event.has("sleep_recording_state")
        }
    }

    /**
     * Handle incoming notification from device
     */
    fun handleNotification(byteArray: ByteArray) {
        try {
            val pbEvent = PftpNotification.PbPftpDHRestApiEvent.parseFrom(byteArray)
            // Only the first event is read; an empty list throws and is caught below.
            val event = pbEvent.getEvent(0)
            val eventString = if (pbEvent.uncompressed) {
                Logger.debug(TAG, event.toStringUtf8())
                event.toStringUtf8()
            } else {
                GzipDecompressor.decompress(event.toByteArray())
            }
            Logger.debug(TAG, "Received REST API event: $eventString")
            eventState.value = JsonParser.parseString(eventString).asJsonObject
        } catch (e: Exception) {
            // Any failure, whether protobuf, gzip or JSON, leaves the previous state unchanged.
            Logger.warn(TAG, "Failed to parse REST API event", e)
        }
    }

    companion object {
        private const val TAG = "RestApiEventHandler"
    }
}
