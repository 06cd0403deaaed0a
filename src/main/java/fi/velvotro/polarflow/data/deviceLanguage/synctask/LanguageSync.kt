/*
 * Builds language-related sync tasks, giving each new task only what it needs among the
 * repository, the user device and the preferences adapter. The default full sync for a device is
 * just the language-file-to-device task. Every call returns a fresh task instance, and the factory
 * itself holds no mutable state.
 */
package fi.velvotro.polarflow.data.deviceLanguage.synctask

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepositoryJavaAdapter
import fi.velvotro.polarflow.models.device.UserDevice

class LanguageSync(
    private val repository: LanguageRepository,
    private val userPreferencesRepositoryJavaAdapter: UserPreferencesRepositoryJavaAdapter
) {

    fun getDefaultFullSyncTask(device: UserDevice): SyncTask {
        return createLanguageFileToDeviceSyncTask(device)
    }

    private fun createLanguageFileToDeviceSyncTask(device: UserDevice): SyncTask {
        // The factory passes itself into the task along with its dependencies.
        return LanguageFileToDeviceSyncTask(repository, this, device, userPreferencesRepositoryJavaAdapter)
    }

    fun createCleanTempLanguagesSyncTask(): SyncTask {
        return CleanTempLanguagesSyncTask()
    }

    fun createFetchLanguageSyncTask(): SyncTask {
        return FetchLanguageSyncTask(repository)
    }

    fun createLanguageQuerySyncTask(device: UserDevice): SyncTask {
        return LanguageUpdateQuerySyncTask(repository, device)
    }

    fun createSendLanguageSyncTask(): SyncTask {
        return SendLanguageSyncTask()
    }
}
