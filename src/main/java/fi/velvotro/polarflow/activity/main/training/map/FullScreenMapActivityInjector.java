/*
 * Static setters that write the injected DurationFormatter and UserPreferencesObserver into
 * FullScreenMapActivity's package-private fields durationFormatter and userPreferences. Those
 * fields can only be reached from this same package.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

/**
 * Sets the injected members of FullScreenMapActivity.
 */
public abstract class FullScreenMapActivityInjector implements MembersInjector {
  public static void injectDurationFormatter(FullScreenMapActivity activity, DurationFormatter durationFormatter) {
    activity.durationFormatter = durationFormatter;
  }

  public static void injectUserPreferencesObserver(FullScreenMapActivity activity,
                                                   UserPreferencesObserver userPreferencesObserver) {
    activity.userPreferences = userPreferencesObserver;
  }
}
