// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the served client reports to the
// maker's Firebase project, which a host doesn't have (no FirebaseApp, no build id). There is no crash-report
// server: the exceptions and log lines that the app records go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
