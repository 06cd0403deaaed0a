/*
 * Deletes the extracted language-package folder and the temporary download folder after a language
 * sync. Each tree is removed depth-first, and the task reports Failed if either root is missing or
 * could not be deleted.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

import java.io.File;

public class CleanTempLanguagesSyncTask extends SyncTask {
    private static final String TAG = "CleanTempLanguagesSyncTask";

    @Override
    public SyncTaskResult call() throws Exception {
        // The task starts as a success and either delete can downgrade it to Failed. Both deletes
        // always run, even when the first one fails.
        SyncTaskResult result = new SyncTaskResult.Success(false, true);
        if (!deleteTempLanguages(new File(LanguageUtils.getLocalLangPackagePath()))) {
            result = SyncTaskResult.Failed.INSTANCE;
        }
        if (!deleteTempLanguages(new File(LanguageUtils.getLocalTempPath()))) {
            result = SyncTaskResult.Failed.INSTANCE;
        }
        return result;
    }

    private boolean deleteTempLanguages(File targetLocation) {
        try {
            if (targetLocation.exists()) {
                if (targetLocation.isDirectory()) {
                    for (File file : targetLocation.listFiles()) {
                        // Children go first because File.delete only removes empty directories.
                        // Their results are ignored, so a failed child shows up only as a failed
                        // delete of its parent.
                        deleteTempLanguages(file);
                    }
                }
                if (targetLocation.delete()) {
                    Logger.debug(TAG, "deleteBackup: " + targetLocation.getName() + " backup folder/file delete successful ");
                    return true;
                }
                Logger.error(TAG, "deleteBackup: " + targetLocation.getName() + " backup folder/file delete failed ");
                return false;
            }
            // A missing target counts as a failure, so running the cleanup a second time after a
            // clean run reports Failed.
            Logger.warn(TAG, targetLocation.getName() + " not exists.");
            return false;
        } catch (SecurityException e) {
            Logger.error(TAG, "Temporary language directory missing.", e);
            return false;
        }
    }

    @Override
    public String getName() {
        return TAG;
    }
}
