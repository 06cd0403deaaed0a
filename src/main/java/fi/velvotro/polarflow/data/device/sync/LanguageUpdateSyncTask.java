/*
 * Decides whether the connected training computer needs a language or font update and, if so, runs
 * the language sub-tasks in order and merges their results into one sync result. call first checks
 * need through isLanguageOrFontUpdateNeeded, then updateLanguage chains query, fetch, send and
 * cleanup tasks, each gated on the earlier outcome. An ExecutionException from the chain becomes a
 * Failed result, and the logger is flushed whether or not the chain threw.
 */
package fi.velvotro.polarflow.data.device.sync;

import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserPreferences;
import fi.velvotro.polarflow.data.language.CleanTempLanguages;
import fi.velvotro.polarflow.data.language.FetchLanguage;
import fi.velvotro.polarflow.data.language.LanguageUpdateQuery;
import fi.velvotro.polarflow.data.language.SendLanguage;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

class LanguageUpdateSyncTask extends LegacySyncTask {

    @Override
    public SyncTaskResult call() throws Exception {
        TrainingComputer trainingComputer = getTrainingComputer();
        // The default is a success, so a missing device, a user without a language preference or
        // an unsupported device returns success without doing any work.
        SyncTaskResult result = new SyncTaskResult.Success(false, false);

        if (isLanguageOrFontUpdateNeeded(trainingComputer)) {
            try {
                result = updateLanguage();
            } catch (ExecutionException e) {
                logger.log("Language update failed").error(e);
                result = SyncTaskResult.Failed.INSTANCE;
            } finally {
                logger.flush();
            }
        }
        return result;
    }

    /**
     * Needs both a device and a user language code, with a null user or preferences treated as no
     * code. Font support is tested first, so a device that supports both checks asks
     * isFontUpdateNeeded and never isLanguageUpdateNeeded.
     */
    private boolean isLanguageOrFontUpdateNeeded(TrainingComputer trainingComputer) {
        if (trainingComputer == null) return false;

        User user = getUser();
        UserPreferences userPreferences = null;
        if (user != null) userPreferences = user.getUserPreferences();
        String languageCode = null;
        if (userPreferences != null) languageCode = userPreferences.getLanguage();
        if (languageCode == null) return false;

        if (trainingComputer.isOrientalLanguageFontUpdateSupported()) {
            return deviceManager.isFontUpdateNeeded(languageCode);
        } else if (trainingComputer.isMobileLanguageChangeSupported()) {
            return deviceManager.isLanguageUpdateNeeded(languageCode);
        } else {
            return false;
        }
    }

    /**
     * Each sub-task runs through getResult, and its outcome is folded into result with and. Fetch
     * runs only if the query succeeded, and send runs only if fetch succeeded.
     */
    private SyncTaskResult updateLanguage() throws InterruptedException, ExecutionException, TimeoutException {
        SyncTaskResult result = new SyncTaskResult.Success(false, false);
        LanguageUpdateQuery languageUpdateQuery = new LanguageUpdateQuery();
        SyncTaskResult update = getResult(languageUpdateQuery.syncTask());
        logger.log("Perform language update query").result(update.toString());
        result = result.and(update); if ((update instanceof SyncTaskResult.Success)) {
            FetchLanguage fetchLanguage = new FetchLanguage();
            update = getResult(fetchLanguage.syncTask());
            result = result.and(update); logger.log("Fetch language").result(update.toString()); if ((update instanceof SyncTaskResult.Success)) {
                SendLanguage	sendLanguage = new SendLanguage();
                update = getResult(sendLanguage.syncTask());
                result = result.and(update); logger.log("Send language").result(update.toString());
            }
            // Cleanup sits outside the fetch check, so it runs after any successful query even
            // when fetch or send failed.
            CleanTempLanguages	cleanTempLanguages = new CleanTempLanguages();
            update = getResult(cleanTempLanguages.syncTask());
            result = result.and(update); logger.log("Clean temporary languages").result(update.toString());
        }
        return result;
    }

    @Override
    public String getName() {
        return "LanguageUpdateSyncTask";
    }
}
