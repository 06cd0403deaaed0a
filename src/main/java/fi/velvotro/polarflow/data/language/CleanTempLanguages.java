/*
 * Deletes the unpacked language package folder (LANGPACKAGE) under the app files directory as a
 * sync task. syncTask hands out a fresh inner task whose call removes the whole tree depth first
 * and logs each deletion. The task returns the same success result whether the folder existed, was
 * deleted, or a delete failed.
 */
package fi.velvotro.polarflow.data.language;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.File;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class CleanTempLanguages extends LanguageAbstractReference {

    @Ignore
    public static final String TAG = CleanTempLanguages.class.getSimpleName();

    private class CleanTempLanguagesSyncTask extends SyncTask {
        @Override
        public SyncTaskResult call() throws Exception {
            SyncTaskResult taskResult = new SyncTaskResult.Success(false, false);

            // A NullPointerException, for example when listFiles returns null, is only logged, and
            // the task still reports success.
            try {
                File tempLangDir = new File(getLocalLangPackagePath());
                if (tempLangDir.exists()) {
                    deleteTempLanguages(tempLangDir);
                } else {
                    Logger.info(TAG, tempLangDir.getName() + " Not exists ");
                }
            }
            catch (NullPointerException ne) {
                Logger.error(TAG, "LANGPACKAGE directory missing " + ne.getMessage());
            }

            return taskResult;
        }

        @Override
        public String getName() {
            return "CleanTempLanguagesSyncTask";
        }
    }

    @Override
    public SyncTask syncTask() {
        return new CleanTempLanguagesSyncTask();
    }

    @Override
    public String getSyncTaskAction() {
        return null;
    }

    @Override
    public String getSyncTaskName() {
        return TAG;
    }

    /**
     * Children are removed before their parent because File.delete fails on a non-empty directory;
     * a failed delete is only logged, so the walk carries on.
     */
    private void deleteTempLanguages(File directory) {
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();

            for (File file : files) {
                deleteTempLanguages(file);
            }
        }

        if (directory.delete()) {
            Logger.info(TAG, "deleteBackup: " + directory.getName() + " backup folder/file delete successful ");
        } else {
            Logger.error(TAG, "deleteBackup: " + directory.getName() + " backup folder/file delete failed ");
        }
    }
}
