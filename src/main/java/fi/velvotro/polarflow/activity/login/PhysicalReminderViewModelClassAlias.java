/*
 * Holds PhysicalReminderViewModel's fully qualified class name in a public, non-final static
 * field.
 */
package fi.velvotro.polarflow.activity.login;

public abstract class PhysicalReminderViewModelClassAlias {
    public static String physicalReminderViewModelClassAlias = "fi.velvotro.polarflow.activity.login.PhysicalReminderViewModel";
}
