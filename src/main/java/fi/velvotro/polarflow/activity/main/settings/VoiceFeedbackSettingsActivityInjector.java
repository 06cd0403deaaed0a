/*
 * A single static setter that stores a DeviceSyncCallback in a VoiceFeedbackSettingsActivity's
 * deviceServiceManagerInterface field, overwriting any earlier value without a null check.
 */
package fi.velvotro.polarflow.activity.main.settings;

import app.devicesync.DeviceSyncCallback;

public abstract class VoiceFeedbackSettingsActivityInjector implements dagger.MembersInjector {
    public static void injectVoiceFeedbackRepository(VoiceFeedbackSettingsActivity voiceFeedbackSettingsActivity, DeviceSyncCallback deviceSyncCallback) {
        voiceFeedbackSettingsActivity.deviceServiceManagerInterface = deviceSyncCallback;
    }
}
