/*
 * Static setters that put a ThemeManager and a SyncPreferences into an ActivityPagerFragment's
 * package-private fields, for use by member injection.
 */
package activity;

import dagger.MembersInjector;

import fi.velvotro.polarflow.util.ThemeManager;

import preferences.SyncPreferences;

public abstract class ActivityPagerBinder implements MembersInjector {
    public static void bindUnitsHelper(ActivityPagerFragment fragment, ThemeManager unitsHelper) {
        fragment.unitsHelper = unitsHelper;
    }

    public static void bindSyncSettings(ActivityPagerFragment fragment, SyncPreferences syncSettings) {
        fragment.syncSettings = syncSettings;
    }
}
