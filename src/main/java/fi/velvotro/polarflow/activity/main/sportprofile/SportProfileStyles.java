/*
 * An abstract class with no members, so it has no behaviour and cannot be instantiated.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public abstract class SportProfileStyles {
}
