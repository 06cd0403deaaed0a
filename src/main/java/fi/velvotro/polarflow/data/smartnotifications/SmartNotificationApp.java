/*
 * Persists one app whose notifications can be blocked, keyed by its unique package name and linked
 * to a SmartNotificationAppList. Equality and hash code use only the package name, so a freshly
 * built instance finds an existing entry through List.indexOf. Saving first clears the current
 * user's cached app list, so the next read of that list reloads from the database.
 */
package fi.velvotro.polarflow.data.smartnotifications;

import com.orm.dsl.Unique;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

public class SmartNotificationApp extends Entity {
    public final SmartNotificationAppList smartNotificationAppList;

    @Unique
    private final String packageName;
    private final String appName;
    private boolean isBlocked;

    /**
     * Leaves every final field null; such an instance equals any other whose package name is also
     * null.
     */
    public SmartNotificationApp()
    {
        this.packageName = null;
        this.appName = null;
        this.smartNotificationAppList = null;
    }

    public SmartNotificationApp(String packageName, String appName, SmartNotificationAppList parent)
    {
        this.packageName = packageName;
        this.appName = appName;
        // New apps always start unblocked.
        this.isBlocked = false;
        this.smartNotificationAppList = parent;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        SmartNotificationApp that = (SmartNotificationApp) other;

        // Two apps with null package names count as equal, matching hashCode returning 0 for both.
        return (packageName != null) ? packageName.equals(that.packageName) : that.packageName == null;
    }

    public String getAppName()
    {
        return this.appName;
    }

    public String getPackageName()
    {
        return this.packageName;
    }

    @Override
    public int hashCode() {
        return (packageName != null) ? packageName.hashCode() : 0;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    @Override
    public long save() {
        // Clears the cache of the current user's list, taken from EntityManager, not the
        // smartNotificationAppList field of this app.
        SmartNotificationAppList smartNotificationAppList1 = EntityManager.getCurrentUser().smartNotificationAppList;
        if (smartNotificationAppList1 != null) {
            smartNotificationAppList1.clearSmartNotificationAppList();
        }

        return super.save();
    }

    public void setIsBlocked(boolean isBlocked, boolean saveNow) {
        // Only a real change is written, so calling with the current value never triggers a save
        // even when saveNow is true.
        if (this.isBlocked != isBlocked) {
            this.isBlocked = isBlocked;

            if (saveNow) {
                this.save();
            }
        }
    }
}
