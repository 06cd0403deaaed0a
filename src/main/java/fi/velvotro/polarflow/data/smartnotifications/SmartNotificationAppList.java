/*
 * Holds a lazily loaded, in-memory cache of the apps whose SMART_NOTIFICATION_APP_LIST column
 * matches this list's id, sorted by app name. checkOrCreateBlockedApp looks an app up by package
 * name and either returns its blocked flag or saves a new unblocked entry. setIsBlockedForAll
 * rewrites the flag for every row in one SQL update and then drops the cache. The next
 * getSmartNotificationAppList call reloads after a drop.
 */
package fi.velvotro.polarflow.data.smartnotifications;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;

import java.util.List;

public class SmartNotificationAppList extends Entity {
    private static final String TAG = "SmartNotificationAppList";

    @Ignore
    private List<SmartNotificationApp> localSmartNotificationAppList = null;

    @Override
    public SyncTask syncTask() {
        return null;
    }

    public boolean checkOrCreateBlockedApp(String packageName, String appName) {
        List<SmartNotificationApp> smartNotificationAppList = this.getSmartNotificationAppList();
        SmartNotificationApp app = new SmartNotificationApp(packageName, appName, this);
        // Finds a match by package name only, since SmartNotificationApp.equals compares nothing
        // else.
        int appIndex = smartNotificationAppList.indexOf(app);
        if (appIndex != -1) {
            boolean isBlocked = smartNotificationAppList.get(appIndex).isBlocked();
            AppLogger.log(TAG, appName + " (" + packageName + ") is already listed. Blocked: " + isBlocked);
            return isBlocked;
        } else {
            AppLogger.log(TAG, "Add " + appName + " (" + packageName + ") to list");
            // Saving the new app clears the current user's cached list, and false is returned
            // because new apps start unblocked.
            app.save();
            return false;
        }
    }

    /**
     * Synchronized on the same monitor as the getter, so a clear cannot interleave with a reload.
     */
    synchronized void clearSmartNotificationAppList() {
        this.localSmartNotificationAppList = null;
    }

    public synchronized List<SmartNotificationApp> getSmartNotificationAppList() {
        if (this.localSmartNotificationAppList == null) {
            AppLogger.log(TAG, "Fetch app list from database");
            this.localSmartNotificationAppList = SugarRecord.find(SmartNotificationApp.class, "SMART_NOTIFICATION_APP_LIST = ? ORDER BY APP_NAME", String.valueOf(this.getId()));
        }

        return this.localSmartNotificationAppList;
    }

    public void setIsBlockedForAll(boolean isBlocked)
    {
        // The flag is written as 1 or 0; the cache is then cleared because the rows changed behind
        // the loaded objects.
        int _isBlocked = (isBlocked) ? 1:0;
        SugarRecord.executeQuery("UPDATE SMART_NOTIFICATION_APP SET IS_BLOCKED = ? WHERE SMART_NOTIFICATION_APP_LIST = ?", String.valueOf(_isBlocked), String.valueOf(this.getId()));
        clearSmartNotificationAppList();
    }
}
