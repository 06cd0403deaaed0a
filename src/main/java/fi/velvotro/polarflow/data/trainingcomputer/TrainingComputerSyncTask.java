/*
 * Legacy sync step for one training computer. It sets the computer's user device settings to sync
 * to the device only when this computer is the currently selected one, saves those settings, runs
 * their own sync task and then saves the computer. The result starts as Failed and changes only to
 * the settings task's result. An ExecutionException or TimeoutException from that task is logged
 * and the computer is still saved. Any other exception skips the remaining steps, is logged as
 * FAILED, and the result reached so far is returned.
 */
package fi.velvotro.polarflow.data.trainingcomputer;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

class TrainingComputerSyncTask extends LegacySyncTask {

    private final TrainingComputer mTrainingComputer;

    TrainingComputerSyncTask(final TrainingComputer trainingComputer) {
        super();
        mTrainingComputer = trainingComputer;
    }

    @Override
    public String getName() {
        return "TrainingComputerSyncTask";
    }

    @Override
    public SyncTaskResult call() {
        SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

        try {
            logger.appendBracketed("Start sync: " + mTrainingComputer.getModelName() + " ("
                             + mTrainingComputer.getDeviceId() + ")"
                    );
            final TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();

            // Matching device ids decide setSyncToDevice, so only the selected computer's settings
            // ask to be written to the device.
            if (mTrainingComputer.getDeviceId().equals(currentTrainingComputer.getDeviceId())) {
                logger.appendField("Current training computer");
                mTrainingComputer.userDeviceSettings.setSyncToDevice(true);
            } else {
                logger.appendField("Not currently selected training computer");
                mTrainingComputer.userDeviceSettings.setSyncToDevice(false);
            }
            // The settings are saved with this computer's device id before their sync task runs.
            mTrainingComputer.userDeviceSettings.setDeviceId(mTrainingComputer.getDeviceId());
            mTrainingComputer.userDeviceSettings.save();

            try {
                result = getResult(mTrainingComputer.userDeviceSettings.syncTask());
                logger.appendBracketed("Sync user device settings")
                      .appendField((result instanceof SyncTaskResult.Success) ? "SUCCESS" : "FAILED");
            } catch (ExecutionException | TimeoutException e) {
                logger.appendBracketed("User device settings sync failed").setException(e).flush();
            }

            mTrainingComputer.save();
            logger.appendBracketed("Sync ended")
                  .appendField((result instanceof SyncTaskResult.Success) ? "SUCCESS" : "FAILED");
            logger.flush();
        } catch (Exception e) {
            logger.appendBracketed("FAILED").setException(e).flush();
        }

        return result;
    }
}
