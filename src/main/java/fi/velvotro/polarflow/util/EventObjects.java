package fi.velvotro.polarflow.util;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.FtuDeviceConnectData;

/**
 * Data carried with device events: a found device's description, put in the event's data bundle
 * under "EventObject" and read back by the event handlers.
 */
public final class EventObjects {

    private EventObjects() {
    }

    /** Wraps the object into the bundle a posted event carries. */
    public static Bundle toEventData(Serializable eventObject) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EventObject", eventObject);
        return bundle;
    }

    /** A device seen by the Bluetooth or Wear service, as its DEVICE_AVAILABLE broadcast tells it. */
    public static class DeviceDescriptionData implements Serializable {
        public String deviceId;
        public String modelName;
        public int deviceType;
        public boolean usesAllero;
        /** No RSSI in the broadcast reads as the weakest signal. */
        public int medianRssi = Integer.MIN_VALUE;
        public boolean isWearOsDevice;

        /** The Bluetooth service sends the device UUID, the Wear service the device id. */
        public static DeviceDescriptionData fromIntent(Intent intent) {
            DeviceDescriptionData data = new DeviceDescriptionData();
            String uuid = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_UUID");
            data.deviceId = uuid != null ? new DeviceUuid(uuid).getDeviceId()
                    : intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_ID");
            data.modelName = intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_NAME");
            data.isWearOsDevice = "com.velvotro.pftp.VALUE_DEVICE_TYPE_WEAR".equals(
                    intent.getStringExtra("com.velvotro.pftp.KEY_DEVICE_TYPE"));
            data.medianRssi = intent.getIntExtra("com.velvotro.pftp.KEY_DEVICE_RSSI", Integer.MIN_VALUE);
            return data;
        }

        public DeviceUuid getDeviceId() {
            return DeviceUuid.fromDeviceId(deviceId);
        }

        public DeviceUuid getDeviceUuid() {
            return getDeviceId();
        }

        public FtuDeviceConnectData getConnectData() {
            return new FtuDeviceConnectData(isWearOsDevice, modelName, getDeviceId());
        }

        public FtuDeviceConnectData getFtuDeviceConnectData() {
            return getConnectData();
        }
    }
}
