/*
 * Exposes the smart-notification app list and the all-blocked flag to the UI as LiveData, and
 * forwards block changes to the repository. Reads convert repository flows with asLiveData on the
 * view model scope plus the injected dispatcher, and writes launch coroutines on that same
 * dispatcher. The app list first passes through a map that deletes repository entries for packages
 * that are not installed.
 */
package fi.velvotro.polarflow.activity.main.settings

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.smartnotifications.SmartNotificationApp
import fi.velvotro.polarflow.smartnotifications.SmartNotificationAppRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BlockAppsViewModel(
    private val repository: SmartNotificationAppRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Shared by every flow built by getAppList on this instance, so the installed-package cleanup
     * runs on the first emission only, even when getAppList is called again.
     */
    private var filterApplied = false

    fun getAppList(): LiveData<List<SmartNotificationApp>?> =
        liveData { emitSource(filterNotInstalledApps(repository.allApps).asLiveData(viewModelScope.coroutineContext + dispatcher)) }

    fun setAppBlockedState(packageName: String, isBlocked: Boolean) {
        viewModelScope.launch(dispatcher) { repository.setAppBlocked(packageName, isBlocked) }
    }

    fun setAllAppsBlockedState(isBlocked: Boolean) {
        viewModelScope.launch(dispatcher) { repository.setAllAppsBlocked(isBlocked) }
    }

    fun isAllBlocked(): LiveData<Boolean?> = liveData { emitSource(repository.isAllAppsBlocked.asLiveData(viewModelScope.coroutineContext + dispatcher)) }

    private fun filterNotInstalledApps(appFlow: Flow<List<SmartNotificationApp>>): Flow<List<SmartNotificationApp>> =
        appFlow.map { appList: List<SmartNotificationApp> ->
            // Only filter non-installed applications for the first time
            if (filterApplied) return@map appList
            filterApplied = true

            val installedPackageNames: List<String> = BaseApplication.context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).map { it.packageName }
            // Apps missing from the installed packages are deleted from the repository and dropped
            // from this emission; later emissions pass through whatever the repository then holds.
            val deleteList: List<SmartNotificationApp> = appList.filter { !installedPackageNames.contains(it.packageName) }
            deleteList.forEach { repository.deleteApp(it.packageName) }
            return@map appList.filter { !deleteList.contains(it) }
        }
}
