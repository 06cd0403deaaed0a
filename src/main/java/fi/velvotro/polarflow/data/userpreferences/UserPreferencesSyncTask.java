/*
 * Reconciles general user preferences across three copies: the training computer (device), the
 * local stored preferences and the remote service. call() reads whichever of device and remote are
 * available and converts each copy's last-modified time to epoch milliseconds, with -1 meaning
 * absent or unusable. It then picks the newest copy. That copy is saved locally, and the sides
 * that are older are overwritten with it through writeToDevice and postToRemote. The
 * language-update callback runs after a device or remote copy has been saved locally.
 */
package fi.velvotro.polarflow.data.userpreferences;

import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.remote.representation.protobuf.Preferences;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class UserPreferencesSyncTask extends LegacySyncTask {
    private final static String TAG = "UserPreferencesSyncTask";

    private final UserPreferencesRepository mUserPrefsService;
    private UserPreferences mUserPreferences;
    private TrainingComputer mTrainingComputer;
    private UserPreferencesRepository.UserPrefsLanguageUpdate userPrefsLanguageUpdate;
    /**
     * Null means the copy was not read, either because that side was unavailable or because
     * reading it failed; the reconciliation branches test this.
     */
    private Preferences.PbGeneralPreferences remoteProto = null;
    private Preferences.PbGeneralPreferences deviceProto = null;
    /**
     * Set when the remote fetch threw. This lets the local branch still push local preferences to
     * the remote even though no remote proto was obtained.
     */
    private boolean possiblyCorrupterRemoteProto = false;

    UserPreferencesSyncTask(UserPreferencesRepository userPrefsService, UserPreferences userPreferences, TrainingComputer trainingComputer, UserPreferencesRepository.UserPrefsLanguageUpdate userPrefsLanguageUpdate) {
        mUserPrefsService = userPrefsService;
        mUserPreferences = userPreferences;
        mTrainingComputer = trainingComputer;
        this.userPrefsLanguageUpdate = userPrefsLanguageUpdate;
    }

    @Override
    public String getName() {
        return "UserPreferencesSyncTask";
    }

    /**
     * Blocks on the returned future; any exception, including one from the future, is logged and
     * reported as false.
     */
    private boolean postToRemote(String deviceId, Preferences.PbGeneralPreferences prefs) {
        AppLog.d(TAG, "postToRemote");
        try {
            mUserPrefsService.updatePreferences(deviceId, prefs).get();

            return true;
        } catch (Exception e) {
            AppLog.e(TAG, "Error in updating localization settings", e);
            return false;
        }
    }

    private void updatePreferencesWithTcLanguage(TrainingComputer trainingComputer) {
        mUserPreferences.setLanguage(trainingComputer.getCurrentLanguageCode());
    }

    /**
     * Returns false when saveFile reports failure or when it throws.
     */
    private boolean writeToDevice(byte[] protoBytes) {
        AppLog.d(TAG, "writeToDevice");
        boolean deviceWriteSuccessful;

        try {
            deviceWriteSuccessful = deviceManager.saveFile(mUserPreferences.getDevicePath(), protoBytes);
        } catch (Exception e) {
            e.printStackTrace();
            deviceWriteSuccessful = false;
        }

        return deviceWriteSuccessful;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        // Tracks failures other than the remote read, so that a later successful remote post
        // cannot turn such a failure back into success.
        boolean failedOutsideRemoteRead = false;
        if (deviceAvailable) {
            try {
                AppLog.d(TAG, "Proto device path = " + mUserPreferences.getDevicePath());
                // A failed device read marks the task failed but does not stop it; deviceProto
                // stays null and the device is left out of reconciliation.
                deviceProto = Preferences.PbGeneralPreferences.parseFrom(deviceManager.loadFile(mUserPreferences.getDevicePath()).data);

            } catch (Exception e) {
                e.printStackTrace();
                result = SyncTaskResult.Failed.INSTANCE;
                failedOutsideRemoteRead = true;
                AppLog.w(TAG, "deviceManager.loadFile failed: " + e.toString());
            }
        }

        if (isRemoteAvailable) {
            try {
                possiblyCorrupterRemoteProto = false;
                // Blocks until the remote preferences arrive or the future fails.
                remoteProto = mUserPrefsService.getPreferences(mTrainingComputer.getDeviceId()).get();
            } catch (Exception e) {
                possiblyCorrupterRemoteProto = true;
                e.printStackTrace();
                result = SyncTaskResult.Failed.INSTANCE;
            }
        }

        // Bit flags; more than one can be set in PICK when timestamps tie.
        final int TRUSTED_DEVICE = 1 << 0;
        final int TRUSTED_REMOTE = 1 << 1;
        final int NEWEST_IN_LOCAL = 1 << 2;

        final DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime().withZoneUTC();

        long deviceLastModified = -1;
        // The device timestamp counts only when the device marks it trusted; otherwise it stays
        // -1, and the device can then win only if the other two are also -1.
        if (deviceProto != null && deviceProto.getLastModified().getTrusted()) {
            String deviceLastModifiedString = DateUtils.toIsoDateTimeString(deviceProto.getLastModified());
            deviceLastModified = dateTimeFormatter.parseDateTime(deviceLastModifiedString).getMillis();
        }

        long remoteLastModified = -1;
        // Unlike the device copy, the remote timestamp is used without a trusted check.
        if (remoteProto != null) {
            String remoteLastModifiedString = DateUtils.toIsoDateTimeString(remoteProto.getLastModified());
            remoteLastModified = dateTimeFormatter.parseDateTime(remoteLastModifiedString).getMillis();
        }

        long localLastModified = -1;

        try {
            AppLog.d(TAG, "Proto from local");

            // Without stored data, localLastModified stays -1.
            if (mUserPreferences.hasData()) {
                Preferences.PbGeneralPreferences localProto = Preferences.PbGeneralPreferences.parseFrom(mUserPreferences.getProto
                        ().toByteArray());
                String localLastModifiedString = DateUtils.toIsoDateTimeString(localProto.getLastModified());
                localLastModified = dateTimeFormatter.parseDateTime(localLastModifiedString).getMillis();

            }
        } catch (Exception e) {
            e.printStackTrace();
            result = SyncTaskResult.Failed.INSTANCE;
            failedOutsideRemoteRead = true;
            AppLog.w(TAG, "PbGeneralPreferences.parseFrom failed: " + e.toString());
        }

        AppLog.i(TAG, "deviceLastModified: " + deviceLastModified);
        AppLog.i(TAG, "localLastModified: " + localLastModified);
        AppLog.i(TAG, "remoteLastModified: " + remoteLastModified);

        // Several flags can be set at once when timestamps are equal. If all three are -1, all
        // three flags are set; a branch is only taken when its proto was read.
        int PICK = 0;
        // Example: device 1000, local 2000, remote 1500 sets only NEWEST_IN_LOCAL. With device
        // 2000, remote 2000 and local 1000, both TRUSTED_DEVICE and TRUSTED_REMOTE are set, and
        // the device branch below wins.
        PICK |= (localLastModified >= deviceLastModified && localLastModified >= remoteLastModified) ? NEWEST_IN_LOCAL : 0;

        PICK |= (deviceLastModified >= localLastModified && deviceLastModified >= remoteLastModified) ? TRUSTED_DEVICE : 0;

        PICK |= (remoteLastModified >= deviceLastModified && remoteLastModified >= localLastModified) ? TRUSTED_REMOTE : 0;

        if ((PICK & TRUSTED_DEVICE) > 0 && deviceProto != null) {
            // The remote is overwritten only when it is strictly older and was actually read; when
            // the timestamps tie, the post is skipped.
            if ((PICK & TRUSTED_REMOTE) == 0 && this.remoteProto != null) {
                // The device branch is only taken when deviceProto was read.
                if (!postToRemote(mTrainingComputer.getDeviceId(), deviceProto)) {
                    result = SyncTaskResult.Failed.INSTANCE;
                }
            }
            // The device copy becomes the local preferences. The imperial flag is cleared before
            // saving.
            mUserPreferences.setProtoBytes(deviceProto.toByteArray());
            mUserPreferences.setImperialReadFromProto(false);
            mUserPreferences.save();
            userPrefsLanguageUpdate.userPrefsLanguageUpdate();
        } else if ((PICK & TRUSTED_REMOTE) > 0 && remoteProto != null) {
            // The device is written only when it is older and its file was read successfully; an
            // unread device is never overwritten.
            if ((PICK & TRUSTED_DEVICE) == 0 && this.deviceProto != null) {
                if (!writeToDevice(remoteProto.toByteArray())) {
                    result = SyncTaskResult.Failed.INSTANCE;
                }
            }
            mUserPreferences.setProtoBytes(remoteProto.toByteArray());
            mUserPreferences.setImperialReadFromProto(false);
            mUserPreferences.save();
            userPrefsLanguageUpdate.userPrefsLanguageUpdate();
        } else if ((PICK & NEWEST_IN_LOCAL) > 0) {
            // The training computer's current language is copied into the local preferences before
            // they are pushed anywhere.
            updatePreferencesWithTcLanguage(this.mTrainingComputer);

            if ((PICK & TRUSTED_DEVICE) == 0 && this.deviceProto != null) {
                if (!writeToDevice(mUserPreferences.getProto().toByteArray())) {
                    result = SyncTaskResult.Failed.INSTANCE;
                    failedOutsideRemoteRead = true;
                }
            }

            // The remote is also posted to when its read failed, which may replace a remote copy
            // that could not be parsed.
            if ((PICK & TRUSTED_REMOTE) == 0 && (this.remoteProto != null || possiblyCorrupterRemoteProto)) {
                if (!postToRemote(mTrainingComputer.getDeviceId(), mUserPreferences.getProto())) {
                    result = SyncTaskResult.Failed.INSTANCE;
                } else if (possiblyCorrupterRemoteProto && !failedOutsideRemoteRead) {
                    result = new SyncTaskResult.Success(false, false);
                }
            }
        }

        return result;
    }
}
