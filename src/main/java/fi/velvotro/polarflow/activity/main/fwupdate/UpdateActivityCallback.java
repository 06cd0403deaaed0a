package fi.velvotro.polarflow.activity.main.fwupdate;

/**
 * A callback that receives the update activity.
 */
public interface UpdateActivityCallback {
    void onUpdate(TrainingComputerUpdateActivity trainingComputerUpdateActivity);
}
