/*
 * Declares the entry point that injects a FindMyPhoneActivity's dependencies.
 */
package fi.velvotro.polarflow.activity.main.findmyphone;

public interface FindMyPhoneInjector {
    void injectFindMyPhone(FindMyPhoneActivity activity);
}
