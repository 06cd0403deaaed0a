/*
 * Applies a dark map style from a raw resource to a HuaweiMap when the stored theme, or the system
 * night mode for the System theme, calls for dark. It does nothing on unsupported HMS versions.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import android.content.res.Configuration
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.MapStyleOptions
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.mediator.Theme
import app.repository.DeviceSettingsStore

/**
 * Applies the dark custom map style on the given [HuaweiMap] instance
 * based on the user's app theme setting.
 */
class MapStyleHelper(
    private val context: Context,
    private val userDataMediator: DeviceSettingsStore,
    private val appThemeUtils: ThemeManager
) {

    fun applyMapStyle(huaweiMap: HuaweiMap) {

        if (!appThemeUtils.isHmsVersionSupported()) return

        val theme = userDataMediator.theme
        val shouldApplyDarkMode = when (theme) {
            Theme.System -> isSystemDarkMode()
            Theme.Dark -> true
            Theme.Light -> false
        }

        // Only the dark style is ever set; for light, the map keeps whatever style it already has.
        if (shouldApplyDarkMode) {
            huaweiMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.huawei_map_style))
        }
    }

    private fun isSystemDarkMode(): Boolean {
        // Masking uiMode keeps only the night bits, so other UI mode flags do not affect the
        // comparison.
        val currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
