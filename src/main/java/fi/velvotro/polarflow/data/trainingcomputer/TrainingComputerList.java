/*
 * Sugar ORM entity that groups a user's training computers: each TrainingComputer row points back
 * to it through the TRAINING_COMPUTER_LIST column, and every query here filters on this list's id.
 * The lookup by device id and the unknown-device lookup create and save a row when none matches,
 * so the list needs a saved id first. Device type -1 marks the "no_device" placeholder and is
 * hidden from the general listings. The supported listings also drop type 8 unless developer mode
 * is on.
 */
package fi.velvotro.polarflow.data.trainingcomputer;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;

import fi.velvotro.polarflow.core.device.DeviceManager;

import java.util.List;

public class TrainingComputerList extends Entity {

    public static final String TAG = "TrainingComputerList";

    /**
     * Builds an in-memory placeholder with id -1 that is not saved and is linked to no list,
     * unlike getUnknownTrainingComputer, which persists its placeholder.
     */
    public static TrainingComputer getUnknownTrainingComputerWithoutUser() {
        AppLogger.log(TAG, "getUnknownTrainingComputerWithoutUser called");

        final TrainingComputer tc = new TrainingComputer();
        tc.setId(-1L);
        tc.setDeviceId("no_device");
        tc.setDeviceType(-1);
        tc.setCurrentLanguageCode("en");

        return tc;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Setting the back-reference before saving makes the TRAINING_COMPUTER_LIST column hold this
     * list's id, and this replaces any list the computer was linked to before.
     */
    public void addTrainingComputer(final TrainingComputer trainingComputer) {
        trainingComputer.trainingComputerList = this;
        trainingComputer.save();
    }

    /**
     * Counts every row in this list, including the type -1 placeholder, whereas
     * getTrainingComputerCount leaves the placeholder out.
     */
    public long getRegisteredTrainingComputerCount() {
        return TrainingComputer.count(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ?", new String[]{String.valueOf(getId())});
    }

    public List<TrainingComputer> getRegisteredTrainingComputers() {
        return TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ?", String.valueOf(getId()));
    }

    public long getSupportedTrainingComputerCount() {
        // In developer mode this falls back to getTrainingComputerCount, so type 8 is counted and
        // only type -1 is excluded; otherwise both type -1 and type 8 are filtered out.
        final boolean developerMode = DeviceManager.getInstance(BaseApplication.instance).isDeveloperModeEnabled();
        if (developerMode) {
            return getTrainingComputerCount();
        }
        // Unknown devices and device type 8 are not supported
        return TrainingComputer.count(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE NOT IN (?, ?)", new String[]{String.valueOf(getId()), Integer.toString(-1), Integer.toString(8)});
    }

    public List<TrainingComputer> getSupportedTrainingComputers() {
        final boolean developerMode = DeviceManager.getInstance(BaseApplication.instance).isDeveloperModeEnabled();
        if (developerMode) {
            return getTrainingComputers();
        }
        // Unknown devices and device type 8 are not supported
        return TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE NOT IN (?, ?)",
                                     String.valueOf(getId()), Integer.toString(-1), Integer.toString(8));
    }

    /**
     * Returns the first row that matches this list and device id; if there is none, it creates,
     * initializes and saves a new row, so an unseen id always adds a row.
     */
    public TrainingComputer getTrainingComputer(final String deviceId) {
        List<TrainingComputer> trainingComputers = TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_ID = ?", String.valueOf(getId()), deviceId);

        TrainingComputer tc;
        if (!trainingComputers.isEmpty()) {
            tc = trainingComputers.get(0);
        } else {
            tc = new TrainingComputer();
            tc.initialize();
            tc.setDeviceId(deviceId);
            tc.trainingComputerList = this;
            tc.save();
        }
        return tc;
    }

    public TrainingComputer getTrainingComputerByDbId(final long dbId) {
        // Looks the row up by primary key only and does not check that it belongs to this list.
        return TrainingComputer.findById(TrainingComputer.class, dbId);
    }

    public TrainingComputer getTrainingComputerByRemoteId(final String remoteId) {
        List<TrainingComputer> trainingComputers = TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND REMOTE_ID = ?", String.valueOf(getId()), remoteId);
        TrainingComputer tc = null;
        if (!trainingComputers.isEmpty()) {
            tc = trainingComputers.get(0);
            // More than one match for a remote id within this list throws IllegalStateException,
            // and no match returns null.
            if (trainingComputers.size() > 1) {
                throw new IllegalStateException("There should not be duplicate deviceIDs at the database");
            }
        }

        return tc;
    }

    public long getTrainingComputerCount() {
        // Unknown devices are not shown
        return TrainingComputer.count(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE != ?", new String[]{String.valueOf(getId()), Integer.toString(-1)});
    }

    public List<TrainingComputer> getTrainingComputers() {
        // Unknown devices are not shown
        return TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE != ?",
                                     String.valueOf(getId()), Integer.toString(-1));
    }

    public TrainingComputer getUnknownTrainingComputer() {
        // Finds the placeholder by its "no_device" device id and creates a saved type -1 row the
        // first time, so later calls return that same row; unlike getTrainingComputer, it does not
        // call initialize().
        List<TrainingComputer> trainingComputers = TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_ID = ?", String.valueOf(getId()), "no_device");
        TrainingComputer tc;
        if (!trainingComputers.isEmpty()) {
            tc = trainingComputers.get(0);
        } else
        // Create unknown training computer as default device
        {
            tc = new TrainingComputer();
            tc.setDeviceId("no_device");
            tc.setDeviceType(-1);
            tc.trainingComputerList = this;
            tc.save();
        }
        return tc;
    }

    public User getUser() {
        List<User> users = User.find(User.class, "TRAINING_COMPUTER_LIST = ?", String.valueOf(getId()));
        // Assumes some User references this list; if none does, get(0) on the empty result throws
        // IndexOutOfBoundsException.
        return users.get(0);
    }

    public boolean hasSupportedTrainingComputers() {
        // Follows developer mode through getSupportedTrainingComputerCount, so type 8 computers
        // count only when that mode is on.
        return getSupportedTrainingComputerCount() > 0;
    }
}
