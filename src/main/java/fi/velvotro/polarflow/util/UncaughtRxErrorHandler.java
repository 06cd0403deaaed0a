/*
 * Records each Throwable passed to accept as a non-fatal Crashlytics report and also writes it to
 * the error log.
 */
package fi.velvotro.polarflow.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.functions.Consumer;

import fi.velvotro.polarflow.core.utils.Logger;

public class UncaughtRxErrorHandler implements Consumer {
    public void handleError(Throwable throwable) {
        final FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
        crashLogger.recordException(throwable);

        Logger.error("UncaughtRxErrorHandler", "Uncaught Rx error", throwable);
    }

    @Override
    public void accept(Object o) {
        // Any argument that is not a Throwable throws ClassCastException here.
        handleError((Throwable) o);
    }
}
