/*
 * Decides whether the adaptive training program is offered by checking remote config app version
 * thresholds, existing program data and rollout group rules in that order. A met "all" threshold
 * grants access outright; a met "releaseRollout" threshold grants it only when the user already
 * has progress or archived programs, or matches a rollout group on device model, phone language
 * and profile country.
 */
package fi.velvotro.polarflow.core.remoteconfig

import android.content.Context
import fi.velvotro.polarflow.core.utils.VersionUtils
import fi.velvotro.polarflow.models.atp.ProgramProgressCardData
import fi.velvotro.polarflow.models.remoteconfig_models.FitnessProgramVisibilityConfig
import app.repository.UserDataSource
import locale.PhoneLocaleProvider
import java.util.Locale

class FitnessProgramAvailabilityResolver(
    private val phoneLocaleProvider: PhoneLocaleProvider,
    private val context: Context,
    private val userProfileMediatorInterface: UserDataSource,
) {
    suspend fun isFitnessProgramAvailable(
        config: FitnessProgramVisibilityConfig?,
        progressCardData: ProgramProgressCardData?,
        archivedProgramCardData: List<*>,
        userModelNames: List<String>,
    ): Boolean {
        // Reads the installed app's versionName on each call; each configured entry's hms value is
        // compared against it.
        val appVersion = context.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

        val isAppVersionOk =
            config?.minimumAppVersions?.any { it.type == "all" && VersionUtils.isAtLeastRecommendedBase(it.hms, appVersion) } ?: false

        val isRolloutAppVersionOk =
            config?.minimumAppVersions?.any { it.type == "releaseRollout" && VersionUtils.isAtLeastRecommendedBase(it.hms, appVersion) } ?: false

        // With a null config or no minimum version entries, both flags are false and the program
        // stays hidden.
        if (!isAppVersionOk && !isRolloutAppVersionOk) {
            return false
        }
        if (isAppVersionOk) {
            return true
        }

        // Users who already started or archived a program keep access when only the rollout
        // version threshold is met.
        if (progressCardData != null || archivedProgramCardData.isNotEmpty()) {
            return true
        }

        var isRollouted = false
        val phoneLocale = phoneLocaleProvider.getLanguageCode()
        val countryCode = userProfileMediatorInterface.getAddress()?.countryCode
        // A requirement matches when each of its three lists holds the wildcard "any" or the
        // user's value, ignoring case; an empty list never matches, and a null profile country
        // matches only "any". Example: deviceCode [any], languageCode [fi], location [FI] matches
        // a phone with language fi and profile country fi. return@forEach only moves on to the
        // next requirement, and isRollouted stays true once set.
        config?.rolloutGroupRequirements?.forEach { requirement ->
            val requirementDeviceCodeAllowed =
                requirement.deviceCode.any { requirementDeviceCode ->
                    requirementDeviceCode.equals("any", ignoreCase = true) || userModelNames.any { modelName ->
                        modelName.equals(
                            requirementDeviceCode,
                            ignoreCase = true
                        )
                    }
                }
            if (requirementDeviceCodeAllowed) {
                val requirementLanguageCodeAllowed =
                    requirement.languageCode.any { languageCode ->
                        languageCode.equals("any", ignoreCase = true) || languageCode.lowercase(
                            Locale.ROOT
                        ) == phoneLocale.lowercase(Locale.ROOT)
                    }
                if (requirementLanguageCodeAllowed) {
                    val requirementCountryCodeAllowed =
                        requirement.location.any { countryCodeValue ->
                            countryCodeValue.equals("any", ignoreCase = true) ||
                                countryCodeValue.lowercase(
                                    Locale.ROOT
                                ) == countryCode?.lowercase(Locale.ROOT)
                        }

                    if (requirementCountryCodeAllowed) {
                        isRollouted = true
                        return@forEach
                    }
                }

            }
        }
        // False when config or its rollout requirements are null.
        return isRollouted
    }
}
