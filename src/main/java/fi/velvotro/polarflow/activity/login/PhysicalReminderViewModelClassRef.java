/*
 * Holds PhysicalReminderViewModel's fully qualified class name in a public, non-final static
 * field.
 */
package fi.velvotro.polarflow.activity.login;

public abstract class PhysicalReminderViewModelClassRef {
    public static String physicalReminderViewModelClassName = "fi.velvotro.polarflow.activity.login.PhysicalReminderViewModel";
}
