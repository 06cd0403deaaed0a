/*
 * Declares the device-side sport operations: deleting one or all sports, reading device info
 * bytes, listing sport references, and writing a sport's proto bytes or icon. Each method takes a
 * Continuation that receives its typed result and returns Object, following the Kotlin coroutine
 * calling convention.
 */
package fi.velvotro.polarflow.data.sports;

import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidContentException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SportDev {
    Object deleteAllDeviceSports(Continuation<? super Unit> continuation);

    Object deleteDeviceSport(long sportId, Continuation<? super Unit> continuation);

    Object loadDeviceInfoProtoData(Continuation<? super byte[]> continuation);

    Object loadDeviceSportReferences(boolean forceReload, Continuation<? super List<DeviceSportReference>> continuation);

    /**
     * This is the only method that declares checked device exceptions, so Java callers must handle
     * invalid-content, not-connected, not-permitted and unknown-state failures.
     */
    Object writeDeviceSportIcon(long sportId, byte[] iconBytes, String iconName, Continuation<? super Unit> continuation) throws DeviceInvalidContentException, DeviceNotConnectedException, DeviceOperationNotPermittedException, DeviceUnknownStateException;

    Object writeDeviceSportProto(long sportId, byte[] protoBytes, Continuation<? super Unit> continuation);
}
