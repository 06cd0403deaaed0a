package db;

import com.orm.SugarRecord;
import com.orm.util.NamingHelper;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.UserDeviceSettings;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;

/**
 * Runs before a training computer gets its first user device settings: settings rows that were
 * associated to a training computer but that no training computer row refers to (left by a
 * creation that never completed) are deleted, so they cannot be taken for the new device's
 * settings.
 */
public class UserDeviceSettingsInitializer {
    private static final String TAG = "UserDeviceSettingsInitializer";
    private static final String FIELD_NAME_AT_PARENT = "USER_DEVICE_SETTINGS";

    private final TrainingComputer trainingComputer;

    public UserDeviceSettingsInitializer(TrainingComputer trainingComputer) {
        this.trainingComputer = trainingComputer;
    }

    public void initialize() {
        String trainingComputerTable = NamingHelper.toSQLName(TrainingComputer.class);
        int deleted = SugarRecord.deleteAll(UserDeviceSettings.class,
                "PARENT_CLASS_NAME = ? AND FIELD_NAME_AT_PARENT = ? AND ID NOT IN (SELECT "
                        + FIELD_NAME_AT_PARENT + " FROM " + trainingComputerTable + " WHERE "
                        + FIELD_NAME_AT_PARENT + " IS NOT NULL)",
                TrainingComputer.class.getName(), FIELD_NAME_AT_PARENT);
        Logger.debug(TAG, "Initializing user device settings of " + trainingComputer.getDeviceId()
                + ", orphan settings removed: " + deleted);
    }
}
