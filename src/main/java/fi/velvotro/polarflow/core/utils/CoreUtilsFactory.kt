/*
 * Central constructors for shared core helpers: device info, Picasso image loaders tied to a named
 * folder, storage, cache, the Gson instance, network status, phone locale and WorkManager. Most
 * calls build a fresh object, while getWorkManager returns WorkManager's shared instance.
 */
package fi.velvotro.polarflow.core.utils

import android.content.Context
import androidx.work.WorkManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.Picasso
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.core.utils.typeadapters.DateTimeAdapter
import locale.DeviceLocale
import locale.PhoneLocaleProvider
import org.joda.time.DateTime

public object CoreUtilsFactory {
  public fun createAndroidDeviceInfo(): DeviceInfo = AndroidDeviceInfo()

  /**
   * The two image loaders differ only in the folder name passed in.
   */
  public fun createBlogImageLoader(picasso: Picasso, context: Context): PicassoImageLoader =
      PicassoImageLoader(picasso, context, "blog_images")

  public fun createCoreStorage(context: Context): CoreStorage = CoreStorage(context)

  public fun createCoreCache(context: Context): CoreCache = CoreCache(context)

  public fun createInAppMessagingImageLoader(picasso: Picasso, context: Context): PicassoImageLoader
      = PicassoImageLoader(picasso, context, "in_app_messaging_images")

  /**
   * The registered DateTimeAdapter handles every Joda DateTime value this Gson reads or writes.
   */
  public fun createGson(): Gson {
    return GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
        .create()
  }

  /**
   * Returns a NetworkConnectionStatusProvider for the given context.
   */
  public fun createImageCache(context: Context): NetworkConnectionStatusProvider =
      NetworkConnectionStatusProvider(context)

  public fun createPhoneLocaleProvider(): PhoneLocaleProvider = DeviceLocale()

  /**
   * Falls back to "-" both when versionName is null and when the package lookup throws, so callers
   * always get a non-null string.
   */
  public fun getAppVersionName(context: Context): String {
    return try {
      context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "-"
    } catch (e: Exception) {
      "-"
    }
  }

  public fun getWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
