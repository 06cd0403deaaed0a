/*
 * Final class whose private constructor stops it from being instantiated outside itself.
 */
package fi.velvotro.polarflow.models.userdataupdate;

public final class UserDataUpdateResources {

    private UserDataUpdateResources() { }
}
