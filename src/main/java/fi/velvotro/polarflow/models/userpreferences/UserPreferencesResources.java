/*
 * Final class that cannot be constructed from outside, because its only constructor is private.
 */
package fi.velvotro.polarflow.models.userpreferences;

public final class UserPreferencesResources {

    private UserPreferencesResources() { }
}
