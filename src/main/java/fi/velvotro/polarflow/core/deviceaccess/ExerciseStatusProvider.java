package fi.velvotro.polarflow.core.deviceaccess;

import com.velvotro.alromex.api.ble.model.BleDeviceSession;

import fi.velvotro.polarflow.models.remoteexercise_models.RemoteExerciseStatus;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface ExerciseStatusProvider {
  // Kotlin default-argument bridge: bit 0 of the mask means deviceId was omitted
  static StateFlow getExerciseStatusForDeviceId$default(ExerciseStatusProvider provider, String deviceId, int mask, Object marker) {
    // A non-null marker means a super call, which this bridge rejects.
    if (marker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getExerciseStatusForDeviceId");
    }
    // When bit 0 is set the given deviceId is ignored and null is passed instead.
    return provider.getExerciseStatusForDeviceId((mask & 1) != 0 ? null : deviceId);
  }

  StateFlow<RemoteExerciseStatus> getExerciseStatusForDeviceId(String deviceId);

  void clearExerciseStatus(BleDeviceSession session);

  /**
   * Asks the device for its exercise recording status without waiting for the answer; a null
   * session means the current device.
   */
  void requestExerciseRecordingStatusJavaAdapter(BleDeviceSession session);

  Object requestExerciseRecordingStatus(BleDeviceSession session, Continuation continuation);
}
