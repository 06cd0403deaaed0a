/*
 * Reads the device's DEVICE.BPB file, parses it as a device info protobuf and stores the raw bytes
 * on the given UpdatableDevice. The result is Success only when more than one byte came back and
 * parsing succeeded. In test mode the stored bytes are replaced by a copy whose device version is
 * 1.0.0. Any device or parsing exception is logged and becomes the Failed result instead of
 * propagating.
 */
package fi.velvotro.polarflow.data.device.sync;

import fi.velvotro.polarflow.core.deviceaccess.DeviceFatalException;
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException;

import fi.velvotro.polarflow.data.device.UpdatableDevice;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.remote.representation.protobuf.Device;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class ReadDeviceInfoProtoSyncTask extends LegacySyncTask {
    private static final String TAG = "ReadDeviceInfoProtoSyncTask";
    private final UpdatableDevice mDevice;
    /**
     * Set once from the constructor; when true, call() logs the parsed file and stores the
     * downgraded copy instead of the bytes it read.
     */
    private boolean mTestMode =  false;

    public ReadDeviceInfoProtoSyncTask(UpdatableDevice device, boolean testMode) {
        this.mDevice = device;
        this.mTestMode = testMode;
    }

    private byte[] getDowngradedDeviceProtoBytes(final Device.PbDeviceInfo deviceInfoProto){
        // downgrade for testing purpose
        AppLogger.info(TAG,"testMode downgrade device version");
        try {
            // Copies the parsed message with only the device version replaced, e.g. a device
            // reporting 2.3.1 is stored as 1.0.0; if building fails, the original bytes are
            // returned unchanged.
            final Device.PbDeviceInfo newDeviceInfo = Device.PbDeviceInfo.newBuilder(deviceInfoProto)
                    .setDeviceVersion(Structures.PbVersion.newBuilder()
                            .setMajor(1).setMinor(0).setPatch(0)).build();
            return newDeviceInfo.toByteArray();
        }
        catch (Exception e){
            AppLogger.errorWithCause(TAG, "Failed to build downgraded DEVICE.BPB", e);
            return deviceInfoProto.toByteArray();
        }
    }

    @Override
    public SyncTaskResult call() throws Exception {
        AppLogger.debug(TAG, "ReadDeviceInfoProtoSync");
        // Failed stays the result unless the file is read, parsed and stored without an exception.
        SyncTaskResult syncResult = SyncTaskResult.Failed.INSTANCE;
        try {
            byte[] response = deviceManager.readFile("/DEVICE.BPB");
            // A response of zero or one byte is treated as no data, so nothing is stored and the
            // result stays Failed.
            if (response.length > 1) {
                Device.PbDeviceInfo deviceInfoProto = Device.PbDeviceInfo.parseFrom(response);
                if (mTestMode && deviceInfoProto != null) {
                    AppLogger.info(TAG, "readed proto file before downgrade: " + Device.PbDeviceInfo.parseFrom(response));
                    byte[] downgraded = getDowngradedDeviceProtoBytes(deviceInfoProto);
                    response = downgraded;
                }

                mDevice.setDeviceInfoProtoBytes(response);
                syncResult = new SyncTaskResult.Success(false, false);
            }
        }
        catch (DeviceRecoverableException | DeviceFatalException e) {
            AppLogger.errorWithCause(TAG, "Reading DEVICE.BPB failed", e);
        }
        catch (Exception e) {
            AppLogger.errorWithCause(TAG, "Exception while reading DEVICE.BPB", e);
        }
        return syncResult;
    }

    @Override
    public String getName() {
        return "ReadDeviceInfoProtoSyncTask";
    }
}
