/*
 * A process-wide static holder for the application Context, filled once by init.
 */
package app.context.holder;

import android.content.Context;

public abstract class AppContextHolder {
    private static Context appContext;
    private static Context fallbackContext;

    public static Context requireContext() {
        // Throws until init has run.
        if (appContext == null) {
            throw new NullPointerException("Context is null , must init first!");
        }
        return appContext;
    }

    public static Context getContextOrFallback() {
        Context context = fallbackContext;
        // Prefers fallbackContext when it is set; otherwise returns the application context, which
        // is null before init.
        return (context != null) ? context : appContext;
    }

    public static void init(Context context) {
        // Only the first call stores anything, and it keeps the application context rather than
        // the passed one.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
