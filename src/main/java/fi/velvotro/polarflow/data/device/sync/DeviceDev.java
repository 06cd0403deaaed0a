/*
 * Contract for suspend operations on a device, seen from Java with a trailing Continuation. Reads
 * return decoded protobuf messages or a list of DeviceSensor, and the two writes take raw bytes
 * and complete with Unit.
 */
package fi.velvotro.polarflow.data.device.sync;

import com.velvotro.services.product.api.ProductServiceModelProto;

import fi.velvotro.polarflow.models.device.DeviceSensor;
import fi.velvotro.remote.representation.protobuf.Preferences;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DeviceDev {
    Object deleteDeviceBleDevice(String deviceId, Continuation<? super Unit> continuation);

    Object getDeviceBleDevices(Continuation<? super List<DeviceSensor>> continuation);

    Object getDeviceInfo(Continuation<? super ProductServiceModelProto.PbDeviceInfo> continuation);

    Object getDeviceSettings(Continuation<? super UserDeviceSettings.PbUserDeviceSettings> continuation);

    Object getGeneralPreferences(Continuation<? super Preferences.PbGeneralPreferences> continuation);

    /**
     * Takes bytes rather than a PbUserDeviceSettings, so the caller must serialize the message
     * before passing it in.
     */
    Object writeDeviceSettings(byte[] settings, Continuation<? super Unit> continuation);

    Object writeUserIdentifier(byte[] userIdentifier, Continuation<? super Unit> continuation);
}
