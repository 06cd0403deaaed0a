/*
 * Suspend-style operations on sports stored on a device, keyed by sport id: delete one or all,
 * load raw device info bytes, list sport references with an optional forced refresh, and write a
 * sport's proto or icon bytes.
 */
package fi.velvotro.polarflow.data.sports_data;

import fi.velvotro.polarflow.models.sports.DeviceSportReference;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface SportDev {
    Object deleteAllDeviceSports(Continuation<? super Unit> continuation);

    Object loadDeviceInfoProtoData(Continuation<? super byte[]> continuation);

    Object deleteDeviceSport(long sportId, Continuation<? super Unit> continuation);

    Object loadDeviceSportReferences(boolean forceRefresh, Continuation<? super List<DeviceSportReference>> continuation);

    Object writeDeviceSportIcon(long sportId, byte[] data, String fileName, Continuation<? super Unit> continuation);

    Object writeDeviceSportProto(long sportId, byte[] data, Continuation<? super Unit> continuation);
}
