/*
 * Starts foreground services and promotes a service to the foreground across Android versions,
 * choosing the call each API level supports. From API 31 the not-allowed exception becomes a
 * logged failure or a false result. startForegroundServiceSafely checks BackgroundRestriction
 * first unless forced. The top-level functions forward to the object for callers that cannot use
 * its extension form.
 */
package fi.velvotro.polarflow.core.utils

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ForegroundServiceStarter {

    @JvmStatic
    fun Service.startForegroundCompat(id: Int, notification: Notification) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                try {
                    // FOREGROUND_SERVICE_TYPE_MANIFEST asks for every type declared for the
                    // service in the manifest; this typed overload exists from API 29, hence the Q
                    // branch below.
                    startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    // The exception is logged and recorded to Crashlytics but not rethrown, so the
                    // caller does not learn that startForeground failed.
                    Logger.error("ForegroundServiceStarter", "startForeground failed", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
            }
            else -> startForeground(id, notification)
        }
    }

    @JvmStatic
    fun startForegroundServiceSafely(context: Context, force: Boolean, intent: Intent): Boolean {
        // force skips only the restriction check; on API 31 and up the start can still be refused
        // and return false.
        if (!force && BackgroundRestriction.isBackgroundRestricted(context)) {
            return false
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ContextCompat.startForegroundService(context, intent)
        } else try {
            ContextCompat.startForegroundService(context, intent)
        } catch (ignored: ForegroundServiceStartNotAllowedException) {
            return false
        }
        // True means the start request was handed to the system, not that the service is already
        // running.
        return true
    }
}

/**
 * Top-level form of [ForegroundServiceStarter.startForegroundCompat] for Java (ForegroundServiceKt)
 * and for Kotlin callers that pass the service as the first argument.
 */
fun startForegroundCompat(service: Service, id: Int, notification: Notification) =
    with(ForegroundServiceStarter) { service.startForegroundCompat(id, notification) }

/**
 * Top-level form of [ForegroundServiceStarter.startForegroundServiceSafely].
 */
fun startForegroundServiceSafely(context: Context, force: Boolean, intent: Intent): Boolean =
    ForegroundServiceStarter.startForegroundServiceSafely(context, force, intent)
