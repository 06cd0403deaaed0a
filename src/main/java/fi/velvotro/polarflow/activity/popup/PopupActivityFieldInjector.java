/*
 * Provides the static setter that places a UserPreferencesObserver into PopupActivity's
 * userPreferences field.
 */
package fi.velvotro.polarflow.activity.popup;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class PopupActivityFieldInjector implements MembersInjector {
    /**
     * Assigns directly with no null check, so a null observer is stored as given.
     */
    public static void injectUserPreferencesObserver(PopupActivity instance, UserPreferencesObserver userPreferencesObserver) {
        instance.userPreferences = userPreferencesObserver;
    }
}
