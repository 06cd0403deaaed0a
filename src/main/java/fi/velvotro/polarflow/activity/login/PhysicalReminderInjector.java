/*
 * Declares the injection entry point that PhysicalReminderActivityHiltBase calls on the generated
 * component.
 */
package fi.velvotro.polarflow.activity.login;

public interface PhysicalReminderInjector {
    void inject(PhysicalReminderActivity physicalReminderActivity);
}
