/*
 * Declares the call that HowToSyncSettingsActivityBase.inject makes on the generated component to
 * fill the activity.
 */
package fi.velvotro.polarflow.activity.main.settings;

public interface HowToSyncSettingsInjector {
    void injectHowToSync(HowToSyncSettingsActivity howToSyncSettingsActivity);
}
