/*
 * Declares a store of per-user app and device settings: login and user id, version and migration,
 * onboarding, premium, sync need, theme, timestamps and notifications. Only theme and last sync
 * time have both getter and setter; last-seen time, tutorial and notifications are write-only
 * here.
 */
package app.repository;

import fi.velvotro.polarflow.core.mediator.Theme;
import fi.velvotro.polarflow.models.common.DeviceUuid;

public interface DeviceSettingsStore {
  void resetState();

  /**
   * Keeps a device whose first-time use was cancelled from being offered for FTU again.
   */
  void addToBlacklist(String deviceId);

  boolean isUserLoggedIn();

  void clearUserData();

  void clearCache();

  long getUserId();

  int getVersion();

  boolean isMigrated();

  boolean isOnboardingDone();

  boolean hasDevice(DeviceUuid deviceUuid);

  void setTutorialShown(boolean tutorialShown);

  boolean isPremium();

  boolean isSyncRequired();

  boolean isDarkThemeEnabled();

  void setTheme(Theme theme);

  Theme getTheme();

  void setLastSyncTime(long lastSyncTime);

  long getLastSyncTime();

  void setLastSeenTime(long lastSeenTime);

  void setNotificationsEnabled(boolean notificationsEnabled);
}
