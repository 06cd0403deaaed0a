package fi.velvotro.polarflow.activity.popup;

import f5.a_2;

import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class PopupActivityFieldInjector implements a_2 {
    /**
     * Writes straight into the field, so it must run before the activity reads userPreferences.
     */
    public static void injectUserPreferencesObserver(PopupActivity instance, UserPreferencesObserver userPreferencesObserver) {
        instance.userPreferences = userPreferencesObserver;
    }
}
