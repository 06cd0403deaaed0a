/*
 * Holds one BLE device record as a ProtoEntity decoded into BleDevice.PbBleDevice, under the base
 * name BTDEV. Its local file path depends on both the current user and a device id supplied
 * through setDeviceId. setDeviceId must therefore be called before getProtoFileLocalPath can yield
 * a usable path. It defines no sync task and can be built empty, from bytes, or from a Parcel.
 */
package fi.velvotro.polarflow.data.sensor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.BleDevice;

public class SensorDeviceProto extends ProtoEntity<BleDevice.PbBleDevice> {

    @Ignore
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFileBaseName() {
        return "BTDEV";
    }

    @Override
    public BleDevice.PbBleDevice parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return BleDevice.PbBleDevice.parseFrom(data);
    }


    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Builds filesDir/remoteIdentifier/SYS/BT/deviceId/fileName; for example, user 42 with device
     * id A1 gives filesDir/42/SYS/BT/A1/ followed by getFileName(). If there is no current user,
     * or the device id is null or empty, it returns an empty string instead.
     */
    public String getProtoFileLocalPath() {
        if (EntityManager.getCurrentUser() != null && deviceId != null && !deviceId.equals("")) {
            return String.format("%s/%d/SYS/BT/%s/%s",
                    BaseApplication.context.getFilesDir().toString(),
                    EntityManager.getCurrentUser().remoteIdentifier, deviceId, getFileName());
        }
        return "";
    }

    public SensorDeviceProto() {
    }

    public SensorDeviceProto(byte[] data) {
        super(data);
    }

    public SensorDeviceProto(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<SensorDeviceProto> CREATOR = new Parcelable.Creator<SensorDeviceProto>() {
        public SensorDeviceProto createFromParcel(Parcel source) {
            return new SensorDeviceProto(source);
        }

        public SensorDeviceProto[] newArray(int size) {
            return new SensorDeviceProto[size];
        }
    };
}
