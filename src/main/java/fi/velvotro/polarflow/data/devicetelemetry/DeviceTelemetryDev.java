/*
 * Declares four suspend operations on telemetry files, each seen from Java with a trailing
 * Continuation; only readTelemetryFiles takes a device id.
 */
package fi.velvotro.polarflow.data.devicetelemetry;

import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DeviceTelemetryDev {
    Object deleteTelemetryFiles(Continuation<? super Unit> continuation);

    Object hasTelemetryFiles(Continuation<? super Boolean> continuation);

    Object readDeviceInfo(Continuation<? super ProtoData> continuation);

    Object readTelemetryFiles(String deviceId, Continuation<? super ProtoData> continuation);
}
