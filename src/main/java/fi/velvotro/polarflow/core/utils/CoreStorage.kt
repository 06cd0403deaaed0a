package fi.velvotro.polarflow.core.utils

import android.content.Context
import java.io.File

/**
 * The app's private persistent file storage (Context.getFilesDir), built by CoreUtilsFactory.
 */
class CoreStorage(context: Context) {
    val directory: File = context.applicationContext.filesDir
}
