/*
 * Stores smart-notification settings per user in Room, scoping every query and update by the user
 * id read at call time. checkOrCreateBlockedApp creates rows lazily, seeded from the default block
 * list, while the flows turn DAO rows and counts into domain models and an all-blocked flag.
 */
package fi.velvotro.polarflow.smartnotifications.room

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomDao
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationAppRoomEntity
import fi.velvotro.polarflow.core.database.domains.smartnotification.SmartNotificationUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.smartnotifications.SmartNotificationApp
import fi.velvotro.polarflow.smartnotifications.SmartNotificationSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SmartNotificationAppRoomAccessor(
    private val dao: SmartNotificationAppRoomDao,
    private val user: CurrentUserProvider, // important, we need the current user id for database operations
    private val analytics: Analytics
) : SmartNotificationSettings {

    /**
     * Returns the stored blocked flag. The first time a package is seen, a row is inserted with
     * the default block list's verdict. If anything other than cancellation throws, the default verdict is returned
     * without storing it.
     */
    override suspend fun checkOrCreateBlockedApp(packageName: String, appName: String): Boolean {
        // This is read before the try, so a failure here reaches the caller instead of the
        // default-list fallback.
        val userId = user.getUserId()
        try {
            val existingEntity = dao.getAppByPackageName(userId, packageName)
            // A stored row wins even if the default block list now says otherwise; only a missing
            // row leads to the insert below.
            return existingEntity?.isBlocked ?: run {
                val isBlocked = SmartNotificationUtils.getDefaultBlockList().contains(packageName)
                dao.insertApp(SmartNotificationAppRoomEntity(userId, packageName, appName, isBlocked))
                isBlocked
            }
        } catch (e: CancellationException) {
            // This is rethrown so that coroutine cancellation is not swallowed by the generic
            // handler below.
            throw e
        } catch (e: Exception) {
            Logger.error("SmartNotificationAppRoomAccessor", "Error in checkOrCreateBlockedApp()! Handling based on default block list.")
            analytics.trackList(
                Analytics.AnalyticsEvents.ANALYTICS_EVENT_INVALID_CURRENT_USER_ID,
                listOf(Pair(Analytics.AnalyticsEventParams.EVENT_PARAM_DESCRIPTION.eventParam, userId.toString()))
            )
            // This gives the same verdict a first-time insert would, but stores nothing, so the
            // next call tries the lookup again.
            return SmartNotificationUtils.getDefaultBlockList().contains(packageName)
        }
    }

    override suspend fun setAllEnabled(isBlocked: Boolean) {
        val userId = user.getUserId()
        dao.setIsBlockedForAllApps(userId, isBlocked)
    }

    override suspend fun setNotificationEnabled(packageName: String, isBlocked: Boolean) {
        val userId = user.getUserId()
        dao.setIsBlockedByPackageName(userId, packageName, isBlocked)
    }

    override fun isAllAppsBlocked(): Flow<Boolean> {
            val userId = user.getUserId()
            // All apps count as blocked only when no unblocked row remains: a count of 3 gives
            // false, and 0 gives true. The user id is fixed when the flow is built.
            return dao.getUnblockedCount(userId).distinctUntilChanged().map { it == 0 }
        }

    override fun getAllApps(): Flow<List<SmartNotificationApp>> {
            val userId = user.getUserId()
            // Identical consecutive row lists are dropped before mapping, so collectors get a new
            // list only when the stored rows change.
            return dao.getAllApps(userId).distinctUntilChanged().map { smartNotificationList -> smartNotificationList.map { SmartNotificationApp(it.packageName, it.appName, it.isBlocked) } }
        }

    override suspend fun deleteNotification(packageName: String) {
        val userId = user.getUserId()
        dao.deleteAppByPackageName(userId, packageName)
    }
}
