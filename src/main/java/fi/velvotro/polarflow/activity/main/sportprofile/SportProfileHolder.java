/*
 * An empty abstract class with no members, so it cannot be instantiated directly.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public abstract class SportProfileHolder {
}
