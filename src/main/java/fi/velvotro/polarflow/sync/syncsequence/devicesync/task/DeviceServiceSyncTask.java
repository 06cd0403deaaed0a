package fi.velvotro.polarflow.sync.syncsequence.devicesync.task;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

/**
 * Last task of the service sequence of a device sync: tells the app that the service part of the
 * sync of the current device is over (MainActivity listens for SERVICE_SYNC_FINISHED). The sync
 * counts as successful when the service was reachable for the sequence; without it the task is
 * skipped after the broadcast.
 */
public class DeviceServiceSyncTask extends LegacySyncTask {
    public static final String ACTION_SERVICE_SYNC_FINISHED = "fi.velvotro.polarflow.sync.syncsequence.servicesync.SERVICE_SYNC_FINISHED";
    private static final String EXTRA_SYNC_SUCCESS = "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.SYNC_SUCCESS";

    private final CurrentDeviceProvider currentDeviceProvider;

    public DeviceServiceSyncTask(CurrentDeviceProvider currentDeviceProvider) {
        this.currentDeviceProvider = currentDeviceProvider;
    }

    @Override
    public String getName() {
        return "DeviceServiceSyncTask";
    }

    @Override
    public SyncTaskResult call() {
        UserDevice device = currentDeviceProvider.get();
        logger.appendBracketed("Service sync finished");
        if (device != null) {
            logger.appendField(device.getModelName() + " " + device.getUuid().getUuid());
        }
        logger.appendField("Remote available: " + isRemoteAvailable).flush();

        Intent intent = new Intent(ACTION_SERVICE_SYNC_FINISHED);
        intent.putExtra(EXTRA_SYNC_SUCCESS, isRemoteAvailable);
        LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);

        return isRemoteAvailable ? new SyncTaskResult.Success(true, false) : SyncTaskResult.Skipped.INSTANCE;
    }
}
