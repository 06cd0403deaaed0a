/*
 * Fetches the current user's subscriptions and capabilities from the entitlement API and stores
 * them through the DAO. Each of the two factory methods wraps one fetch in an anonymous SyncTask.
 * That task's call() returns Skipped when the remote is unavailable. Otherwise it blocks its
 * thread with runBlocking until the suspend sync finishes. Each sync step catches its own
 * exceptions and reports Failed, and a success names the feature type it refreshed.
 */
package fi.velvotro.polarflow.data.userentitlement

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking
import app.sync.ApiResponseChecker

class UserEntitlementSync(
    private val user: CurrentUserProvider,
    private val api: UserEntitlementApi,
    private val dao: UserEntitlementDao
) {

    /**
     * Both an unsuccessful response and any thrown exception give Failed. A null body also counts,
     * because !! throws. In those cases nothing is saved.
     */
    private suspend fun syncSubscriptions(): SyncTaskResult {
        try {
            Logger.debug(TAG, "Syncing subscriptions")
            val response = api.getUserEntitlementSubscriptions(user.userId)
            if (!ApiResponseChecker.isSuccessful(response)) {
                Logger.debug(TAG, "Getting subscriptions failed: $response")
                return SyncTaskResult.Failed
            } else {
                Logger.debug(TAG, "Subscriptions response is successful")
                val subscriptions = response.body()!!
                dao.saveSubscriptions(subscriptions)
            }
        } catch (ex: Exception) {
            Logger.error(TAG, "Syncing subscriptions failed", ex)
            return SyncTaskResult.Failed
        }
        // Reached only after saveSubscriptions has returned, and it tags the result with
        // SUBSCRIPTION.
        return SyncTaskResult.Success(true, false, setOf(PolarFeatureType.SUBSCRIPTION))
    }

    fun createSubscriptionSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String {
                return "SubscriptionsSyncTask"
            }

            override fun call(): SyncTaskResult {
                return try {
                    // With no reachable remote the task returns Skipped instead of Failed, and no
                    // request is sent.
                    if (!isRemoteAvailable) return SyncTaskResult.Skipped
                    // runBlocking bridges the blocking call() to the suspend function and holds
                    // the thread until the request and the save complete.
                    runBlocking { syncSubscriptions() }
                } catch (ex: Exception) {
                    Logger.warn(getName(), "User subscriptions sync failed", ex)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    fun createUserEntitlementSyncTask(): SyncTask {
        return object : SyncTask() {
            override fun getName(): String {
                return "UserEntitlementSyncTask"
            }

            override fun call(): SyncTaskResult {
                return try {
                    if (!isRemoteAvailable) return SyncTaskResult.Skipped
                    runBlocking { syncCapabilities() }
                } catch (ex: Exception) {
                    Logger.warn(getName(), "User entitlement sync failed", ex)
                    SyncTaskResult.Failed
                }
            }
        }
    }

    /**
     * This method is public, so coroutine code can call it directly as well as through the task.
     * It mirrors syncSubscriptions, but it stores only the userCapabilities from the body and
     * passes true to saveCapabilities.
     */
    suspend fun syncCapabilities(): SyncTaskResult {
        try {
            Logger.debug(TAG, "Syncing capabilities")
            val response = api.getUserCapabilities(user.userId)
            if (!ApiResponseChecker.isSuccessful(response)) {
                Logger.debug(TAG, "Getting capabilities failed: $response")
                return SyncTaskResult.Failed
            } else {
                Logger.debug(TAG, "Capabilities response is successful")
                val capabilityResponse = response.body()!!
                val capabilities = capabilityResponse.userCapabilities
                dao.saveCapabilities(capabilities, true)
            }
        } catch (ex: Exception) {
            Logger.error(TAG, "Syncing capabilities failed", ex)
            return SyncTaskResult.Failed
        }
        // Tagged with USER_ENTITLEMENT, which tells callers that capability data, not
        // subscriptions, was refreshed.
        return SyncTaskResult.Success(true, false, setOf(PolarFeatureType.USER_ENTITLEMENT))
    }

    companion object {
        private const val TAG = "UserEntitlementSync"
    }
}
