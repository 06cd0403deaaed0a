package fi.velvotro.polarflow.core.utils

import android.content.Context
import java.io.File

/**
 * The app's private cache directory (Context.getCacheDir), which the system may clear when space
 * runs low; built by CoreUtilsFactory.
 */
class CoreCache(context: Context) {
    val directory: File = context.applicationContext.cacheDir
}
