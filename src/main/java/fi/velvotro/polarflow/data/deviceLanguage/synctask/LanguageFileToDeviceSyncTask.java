/*
 * Runs a device language update as a chain of sub-tasks built by LanguageSync. It queries for a
 * package URL; then, only when a URL was stored and the device lacks the files for the user's
 * language, it fetches the package, sends it to the device if the fetch was valid, and cleans up.
 * Each sub-result is merged with and() into the returned result. The static checks probe the
 * device file system through DeviceManager to decide whether anything is needed.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.FormatUtils;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class LanguageFileToDeviceSyncTask extends LegacySyncTask {
    private static final String TAG = "LanguageFileToDeviceSyncTask";
    private final LanguageRepository mLanguageRepository;
    private final LanguageSync mLanguageSync;
    private final UserPreferencesRepositoryJavaAdapter mUserPreferencesRepositoryJavaAdapter;
    private final UserDevice mDevice;

    public LanguageFileToDeviceSyncTask(@NonNull LanguageRepository languageRepository, @NonNull LanguageSync languageSync, @NonNull UserDevice device, @NonNull UserPreferencesRepositoryJavaAdapter userPreferencesRepositoryJavaAdapter) {
        this.mLanguageRepository = languageRepository;
        this.mLanguageSync = languageSync;
        this.mDevice = device;
        this.mUserPreferencesRepositoryJavaAdapter = userPreferencesRepositoryJavaAdapter;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        try {
            // An ExecutionException from a sub-task becomes Failed. InterruptedException and
            // TimeoutException propagate to the caller.
            return updateLanguage();
        } catch (ExecutionException exception) {
            Logger.warn(TAG, "Language update failed", exception);
            return SyncTaskResult.Failed.INSTANCE;
        }
    }

    /**
     * An empty language means none is selected, so nothing is needed. Devices whose features
     * support the oriental font update need only the shared font; all others need per-language
     * files.
     */
    public static boolean isLanguageFileOrFontBinaryNeededOnDevice(@NonNull String currentLanguage, @NonNull UserDevice mDevice, @NonNull DeviceManager deviceManager) {
        if (currentLanguage.isEmpty()) {
            return false;
        }
        if (mDevice.getFeatures().supportsOrientalLanguageFontUpdate()) {
            return isOrientalLanguageFontUpdateNeeded(currentLanguage, deviceManager);
        }
        return isLanguageUpdateNeededInDevice(currentLanguage, deviceManager);
    }

    private static boolean isLanguageUpdateNeededInDevice(@NonNull String currentLanguage, @NonNull DeviceManager deviceManager) {
        // English never needs extra files on the device.
        if (currentLanguage.equalsIgnoreCase("en")) {
            return false;
        }
        // Locale.ENGLISH keeps upper-casing independent of the phone's locale. For example, "fi"
        // becomes sys + font + "FI.SIF" and sys + lang + "FI.BIN".
        String fontFile = LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceFontPath() + currentLanguage.toUpperCase(Locale.ENGLISH) + ".SIF";
        String languageFile = LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceLangPath() + currentLanguage.toUpperCase(Locale.ENGLISH) + ".BIN";
        boolean isCjkLanguage = FormatUtils.isCjkLanguage(currentLanguage);
        // The language file is always required; the font file is checked only for CJK languages.
        if (!deviceManager.fileExistsInDevice(languageFile)) {
            Logger.debug(TAG, "Device is missing language file: " + languageFile);
            return true;
        } else if (!isCjkLanguage || deviceManager.fileExistsInDevice(fontFile)) {
            return false;
        } else {
            Logger.warn(TAG, "isLanguageUpdateNeededInDevice, language file exists in device, but font file is missing!");
            return true;
        }
    }

    private static boolean isOrientalLanguageFontUpdateNeeded(@NonNull String currentLanguage, @NonNull DeviceManager deviceManager) {
        if (currentLanguage.equalsIgnoreCase("en")) {
            return false;
        }
        // One shared ZH_JA.RAW font serves every non-English language on these devices.
        return !deviceManager.fileExistsInDevice(LanguageUtils.getDeviceSysPath() + LanguageUtils.getDeviceFontPath() + "ZH_JA.RAW");
    }

    private SyncTaskResult updateLanguage() throws InterruptedException, ExecutionException, TimeoutException {
        SyncTaskResult finalResult = new SyncTaskResult.Success(false, true);
        // The query stores, or clears, the package URL that is read below.
        SyncTaskResult languageQueyResult = getResult(this.mLanguageSync.createLanguageQuerySyncTask(this.mDevice));
        Logger.debug(TAG, "Language update query result: " + languageQueyResult.toString());
        SyncTaskResult finalResult2 = finalResult.and(languageQueyResult);
        // When the query is not valid, nothing else runs, but its result is still part of the
        // returned value.
        if (languageQueyResult.isValid()) {
            String deviceLanguageUpdateUrl = this.mLanguageRepository.getDeviceLanguageUpdateUrl();
            String currentLanguage = this.mUserPreferencesRepositoryJavaAdapter.getLanguage();
            if (!deviceLanguageUpdateUrl.isEmpty() && isLanguageFileOrFontBinaryNeededOnDevice(currentLanguage, this.mDevice, this.deviceManager)) {
                SyncTaskResult fetchLanguageResult = getResult(this.mLanguageSync.createFetchLanguageSyncTask());
                Logger.debug(TAG, "Fetch language:" + fetchLanguageResult.toString());
                finalResult2 = finalResult2.and(fetchLanguageResult);
                if (fetchLanguageResult.isValid()) {
                    SyncTaskResult sendLanguageResult = getResult(this.mLanguageSync.createSendLanguageSyncTask());
                    Logger.debug(TAG, "Send language: " + sendLanguageResult.toString());
                    finalResult2 = finalResult2.and(sendLanguageResult);
                }
                // Cleanup runs whether or not the fetch or send succeeded, and a failed cleanup
                // also fails the overall result.
                SyncTaskResult cleanTempLanguagesResult = getResult(this.mLanguageSync.createCleanTempLanguagesSyncTask());
                Logger.debug(TAG, "Clean temporary language: " + cleanTempLanguagesResult.toString());
                return finalResult2.and(cleanTempLanguagesResult);
            }
        }
        return finalResult2;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
