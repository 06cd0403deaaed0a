/*
 * Static helpers that write injected dependencies straight into a NotificationSettingsActivity's
 * fields. injectSettings stores the permission preferences, and injectPreferences stores the
 * snackbar factory. The activity's fields must be accessible from this package for these
 * assignments to compile.
 */
package fi.velvotro.polarflow.activity.main.notifications;

import fi.velvotro.polarflow.util.SnackbarFactoryImpl;
import preferences.PermissionSharedPreferences;

/**
 * An entry point for injecting NotificationSettingsActivity.
 */
public abstract class NotificationSettingsActivityMembersInjector implements dagger.MembersInjector {
  public static void injectSettings(NotificationSettingsActivity activity, PermissionSharedPreferences permissionSharedPreferences) {
    activity.permissionSharedPreferences = permissionSharedPreferences;
  }

  public static void injectPreferences(NotificationSettingsActivity activity, SnackbarFactoryImpl snackbarUtils) {
    activity.snackbarUtils = snackbarUtils;
  }
}
