/*
 * Reads a whole file from the app's packaged assets into one string and closes the reader
 * afterwards.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context

@Suppress("BlockingMethodInNonBlockingContext")
public class AssetReader(private val context: Context) {
  public fun readAssetText(fileName: String): String =
      context.assets.open(fileName).bufferedReader().use { it.readText() }
}
