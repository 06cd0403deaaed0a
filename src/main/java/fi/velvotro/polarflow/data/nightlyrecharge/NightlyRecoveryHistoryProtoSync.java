/*
 * Builds the nightly recovery history sync task. It pairs the device file path with the remote
 * history URL template and passes whether the current training computer reports nightly recharge
 * support.
 */
package fi.velvotro.polarflow.data.nightlyrecharge;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.HistoryProtoSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class NightlyRecoveryHistoryProtoSync {

    private static final String DEVICE_PATH = "/U/0/NR/NRHIST.BPB";
    private static final String REMOTE_URL  = "%s/nightly-recoveries/history?lastDate=%s";
    private static final String TAG = "NightlyRecoveryHistoryProto";

    public SyncTask syncTask() {
        boolean majorDeviceVersionSupport = EntityManager.getCurrentTrainingComputer().isNightlyRechargeSupported();
        return new HistoryProtoSyncTask(REMOTE_URL, DEVICE_PATH, TAG, majorDeviceVersionSupport);
    }
}
