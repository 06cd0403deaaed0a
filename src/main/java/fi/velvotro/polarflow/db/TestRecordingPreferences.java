/*
 * Singleton holding test recording state in one SharedPreferences file, which also backs its
 * VoiceFeedbackPreferences implementation. The file is opened when the class is initialized, using
 * BaseApplication.r, and is shared by every method. Voice feedback defaults to enabled and
 * recording defaults to false. Writes use apply.
 */
package fi.velvotro.polarflow.db;

import android.content.SharedPreferences;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.service.tests.TestType;

public final class TestRecordingPreferences implements VoiceFeedbackPreferences {
    public static final TestRecordingPreferences INSTANCE = new TestRecordingPreferences();
    /**
     * Opened once during class initialization with mode 0 (private). BaseApplication.r must
     * therefore be usable before this class is first touched.
     */
    private static final SharedPreferences preferences = BaseApplication.r.getSharedPreferences("UserData3.TestRecording", 0);
    public static final int PREFS_VERSION = 8;

    private TestRecordingPreferences() {
    }

    @Override // fi.velvotro.polarflow.db.VoiceFeedbackPreferences
    public void setVoiceFeedbackEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = preferences;
        sharedPreferences.edit().putBoolean("key_vf_enabled", enabled).apply();
    }

    @Override // fi.velvotro.polarflow.db.VoiceFeedbackPreferences
    public boolean isVoiceFeedbackEnabled() {
        SharedPreferences sharedPreferences = preferences;
        // Defaults to true, so voice feedback is on until it is explicitly disabled.
        return sharedPreferences.getBoolean("key_vf_enabled", true);
    }

    public final TestType getTestType() {
        SharedPreferences sharedPreferences = preferences;
        int index = sharedPreferences.getInt("key_test_type", TestType.FITNESS_TEST.getValue());
        // The stored int is used as an index into values(), so stored numbers must match ordinals.
        // With no entry, the index is FITNESS_TEST.getValue().
        return TestType.values()[index];
    }

    public final boolean isRecording() {
        SharedPreferences sharedPreferences = preferences;
        return sharedPreferences.getBoolean("key_recording_state", false);
    }

    public final void setRecording(boolean value) {
        SharedPreferences sharedPreferences = preferences;
        // apply makes the new state visible to later reads at once and writes it to disk in the
        // background.
        sharedPreferences.edit().putBoolean("key_recording_state", value).apply();
    }
}
