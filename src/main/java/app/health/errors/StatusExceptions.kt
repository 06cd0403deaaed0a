/*
 * Turns a Health platform ErrorStatus into a Java exception. Its error code is looked up in a
 * fixed table of exception classes, and the matching class is built with the status message.
 */
package app.health.errors

import android.os.RemoteException
import androidx.health.platform.client.error.ErrorStatus
import java.io.IOException

/**
 * Codes absent from this table are handled the same way as codes mapped to
 * UnsupportedOperationException: both fall through to the else branch in toException.
 */
private val statusCodeToType = mapOf(
    1 to UnsupportedOperationException::class,
    2 to UnsupportedOperationException::class,
    3 to UnsupportedOperationException::class,
    4 to SecurityException::class,
    10000 to SecurityException::class,
    10001 to SecurityException::class,
    10002 to IllegalArgumentException::class,
    10003 to SecurityException::class,
    10004 to SecurityException::class,
    10005 to RemoteException::class,
    10006 to IOException::class,
    10007 to RemoteException::class,
    10008 to RemoteException::class,
    10010 to RemoteException::class,
)

/** Converts the status to the exception type mapped to its error code */
fun ErrorStatus.toException(): java.lang.Exception {
    // An unlisted code gives null, which matches no branch, so any code outside the table becomes
    // an UnsupportedOperationException carrying the message.
    return when(statusCodeToType[errorCode]) {
        SecurityException::class -> { SecurityException(errorMessage) }
        RemoteException::class -> { RemoteException(errorMessage) }
        IllegalArgumentException::class -> { IllegalArgumentException(errorMessage) }
        IOException::class -> { IOException(errorMessage) }
        else -> { UnsupportedOperationException(errorMessage) }
    }
}
