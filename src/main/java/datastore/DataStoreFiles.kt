package datastore

import android.content.Context
import java.io.File

/**
 * Via applicationContext, every Context resolves to the same directory.
 */
fun Context.dataStoreFile(fileName: String): File {
    // Resolves to <filesDir>/datastore/<fileName> of the application context.
    return File(applicationContext.filesDir, "datastore/$fileName")
}
