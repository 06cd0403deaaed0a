/*
 * Builds a history sync task that pairs a remote sleep score history URL template with a device
 * file path, under a fixed log tag.
 */
package fi.velvotro.polarflow.data.sleepscorehistory;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.HistoryProtoSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class SleepScoreHistoryProtoSync {

    private static final String DEVICE_PATH = "/U/0/SLEEP/SCHIST.BPB";
    /**
     * Template with two %s placeholders; this class does not fill them and passes the template
     * unchanged.
     */
    private static final String REMOTE_URL = "%s/sleep/scores/history?lastDate=%s";
    private static final String TAG = "SleepScoreHistoryProto";

    public SyncTask syncTask() {
        // Read from the current training computer on every call, so the write flag follows
        // whichever computer is current at that moment.
        boolean write = EntityManager.getCurrentTrainingComputer().isSleepScoreWriteSupported();

        return new HistoryProtoSyncTask(REMOTE_URL, DEVICE_PATH, TAG, write);
    }
}
