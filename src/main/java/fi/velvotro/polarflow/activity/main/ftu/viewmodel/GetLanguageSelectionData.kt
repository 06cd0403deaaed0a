/*
 * Builds the language picker data for a device that supports changing its language from the phone,
 * and returns null when any step fails. LanguageUtils fills a list of display names and a
 * code-to-name map. The current language code's display name, in its own locale, is then looked up
 * in that list to get the preselected index.
 */
package fi.velvotro.polarflow.activity.main.ftu.viewmodel

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.deviceLanguage.LanguageUtils
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages
import fi.velvotro.polarflow.models.device.UserDevice
import java.util.Locale

internal suspend fun FtuViewModel.getLanguageSelectionData(
    userDevice: UserDevice?,
    deviceLanguages: DeviceLanguages?
): LanguageSelectionData? {
    val device = userDevice ?: return null
    if (!device.features.supportsMobileLanguageChange()) return null

    // In case supported, device languages should be defined
    if (deviceLanguages == null) return null

    Logger.debug(TAG, "Getting language selection data")
    val deviceLanguageNames = ArrayList<String>()
    val languageCodeToNameMap = mutableMapOf<String, String>()
    LanguageUtils.buildLanguageListForUI(deviceLanguages, deviceLanguageNames, languageCodeToNameMap)

    // Find the index of the pre-selected language
    val languageCode = decideCurrentlySelectedLanguageCode(device)
    // If the device reports a language list, a current code outside it aborts; a null list skips
    // this check.
    deviceLanguages.languages?.let { deviceSupportedLanguages ->
        if (!deviceSupportedLanguages.contains(languageCode)) {
            Logger.debug(TAG, "Device languages does not contain: $languageCode")
            return null
        }
    }

    val locale = Locale(languageCode)
    var selectedLanguage = locale.getDisplayLanguage(locale)
    // Capitalises only the first character, e.g. "suomi" becomes "Suomi"; indexOf below needs an
    // exact, case-sensitive match.
    if (selectedLanguage.isNotEmpty()) {
        selectedLanguage = selectedLanguage[0].uppercaseChar() +
            selectedLanguage.substring(1)
    }

    val selectedLanguageIndex = deviceLanguageNames.indexOf(selectedLanguage)
    // -1 means no UI name matched exactly.
    if (selectedLanguageIndex == -1) {
        Logger.debug(TAG, "Selected language index was invalid")
        return null
    }

    return LanguageSelectionData(
        selectedLanguageIndex = selectedLanguageIndex,
        uiLanguages = deviceLanguageNames,
        languagesMap = languageCodeToNameMap,
    )
}
