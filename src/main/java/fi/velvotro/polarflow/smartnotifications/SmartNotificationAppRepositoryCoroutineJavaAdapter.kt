/*
 * Lets non-suspending callers run the suspending lookup by blocking the calling thread until it
 * returns.
 */
package fi.velvotro.polarflow.smartnotifications

import kotlinx.coroutines.runBlocking

class SmartNotificationAppRepositoryCoroutineJavaAdapter(private val repository: SmartNotificationAppRepository) {

    fun checkOrCreateBlockedApp(packageName: String, appName: String): Boolean = runBlocking {
        repository.checkOrCreateBlockedApp(packageName, appName)
    }
}
