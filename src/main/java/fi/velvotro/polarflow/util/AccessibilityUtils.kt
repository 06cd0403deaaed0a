/*
 * Reads the platform's high-text-contrast accessibility setting by calling
 * AccessibilityManager.isHighTextContrastEnabled through reflection, and answers false whenever
 * the value cannot be read.
 */
package fi.velvotro.polarflow.util

import android.content.Context
import android.view.accessibility.AccessibilityManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.utils.Logger

abstract class AccessibilityUtils {

    companion object {
        fun isHighContrastEnabled(): Boolean {
            try {
                val am = BaseApplication.appContext.getSystemService(
                    Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

                // isHighTextContrastEnabled is looked up and invoked through reflection.
                val isHighContrastEnabledMethod = am.javaClass.getMethod("isHighTextContrastEnabled")
                // A null return from invoke ends with false; a result that is not a Boolean is
                // logged and also falls through to false.
                val highContrastEnabled = isHighContrastEnabledMethod.invoke(am) ?: return false
                if (highContrastEnabled is Boolean) {
                    return highContrastEnabled
                } else {
                    Logger.debug(AccessibilityLabels.getAccessibilityLabel(), "Error checking high contrast setting")
                }
            } catch (e: Exception) {
                // Any exception, such as the method not being found, is logged and gives false.
                Logger.debug(AccessibilityLabels.getAccessibilityLabel(), "CheckForHighContrastSetting invoked with an exception $e")
            }
            return false
        }
    }
}
