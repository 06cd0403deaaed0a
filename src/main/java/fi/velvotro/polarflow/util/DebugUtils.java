/*
 * Reads and writes a single flag in its own private preferences file, apart from the app's other
 * settings. The flag is false until the setter has run, and after apply() the getter sees the new
 * value at once.
 */
package fi.velvotro.polarflow.util;

import android.content.Context;

/**
 * Developer switches of the test UI, kept in their own preferences file.
 */
public final class DebugUtils {

    private static final String SHARED_PREFS_FILENAME = "debug_settings";
    private static final String KEY_LEAK_CANARY_ENABLED = "leak_canary_enabled";

    private DebugUtils() {
    }

    public static boolean isLeakCanaryEnabled(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILENAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_LEAK_CANARY_ENABLED, false);
    }

    public static void setLeakCanaryEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(SHARED_PREFS_FILENAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_LEAK_CANARY_ENABLED, enabled).apply();
    }
}
