/*
 * Holds only a private constant string used as a log tag for the observer.
 */
package fi.velvotro.polarflow.data.userpreferences_data;

public final class UserPreferencesObserverKt {
    private static final String TAG = "UserPreferencesObserver";
}
