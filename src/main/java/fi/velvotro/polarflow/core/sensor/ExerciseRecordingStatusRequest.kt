package fi.velvotro.polarflow.core.sensor

import com.velvotro.alromex.api.ble.model.BleDeviceSession

/**
 * Requests the remote exercise recording status for a session.
 */
internal class ExerciseRecordingStatusRequest(
    private val service: BluetoothSensorService,
    private val session: BleDeviceSession
) {
    /**
     * Executes the recording status request.
     */
    suspend fun execute() {
        // Suspends until prepareSession returns, so callers wait for the request to be prepared.
        service.exerciseRecordingStatusRequester.requestExerciseRecordingStatus(session)
    }
}
