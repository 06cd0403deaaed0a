/*
 * Applies the app's light, dark or follow-system night mode through AppCompatDelegate and reports
 * whether the dark theme is in effect, based on the theme kept in DeviceSettingsStore.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import fi.velvotro.polarflow.core.mediator.Theme
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.VersionUtils
import app.repository.DeviceSettingsStore

class ThemeManager(
    private val remoteConfig: RemoteConfig,
    private val context: Context,
    private val userDataMediator: DeviceSettingsStore) {

    fun isHmsVersionSupported(): Boolean {
        // Without a dark-mode remote config the answer is false; otherwise this app's own
        // versionName is compared with the config's minimumHMSVersion.
        remoteConfig.getDarkModeConfig()?.let {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            return VersionUtils.isAtLeastRecommendedBase(it.minimumHMSVersion, version)
        }
        return false
    }

    fun isDarkThemeActive(): Boolean {
        val setTheme = userDataMediator.getTheme()
        return when (setTheme) {
            Theme.Light -> false
            Theme.Dark -> true
            // System follows the current configuration: the night bits masked out of uiMode must
            // equal UI_MODE_NIGHT_YES.
            Theme.System -> context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
    }

    fun setTheme(theme: Theme) {
        if (!isHmsVersionSupported()) {
            // When unsupported, light mode is forced and the requested theme is not stored, so
            // getTheme keeps its earlier value.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            return
        }

        when (theme) {
            Theme.Light -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Theme.Dark -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Theme.System -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        userDataMediator.setTheme(theme)
    }
}
