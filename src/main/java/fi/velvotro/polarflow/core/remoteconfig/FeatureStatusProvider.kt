/*
 * Decides whether a feature type may be shown to the user, either as a live Flow that recomputes
 * when remote config, owned device models, device features or program card data change, or as one
 * value taken from that flow's first emission. Alertness depends on remote config, device
 * ownership and sleep support, while the adaptive training program is delegated to
 * FitnessProgramAvailabilityResolver and its result is reported to analytics. A separate suspend
 * check answers whether a type may be synced, using the alertness sync lists rather than the
 * visibility lists.
 */
package fi.velvotro.polarflow.core.remoteconfig

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures
import fi.velvotro.polarflow.models.remoteconfig_models.AlertnessConfiguration
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import app.repository.ProgramCardsSource
import app.repository.UserDeviceRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

class FeatureStatusProvider
    constructor(
        private val remoteConfig: RemoteConfig,
        private val devicesMediator: UserDeviceRepository,
        private val skinTemperatureVisibilityProvider: FeatureVisibilityProvider,
        private val atpMediator: ProgramCardsSource,
        private val fitnessProgramAvailabilityResolver: FitnessProgramAvailabilityResolver,
        private val analytics: Analytics,
    ) {
        // Refuses sync when no alertness configuration is available; otherwise allows it for
        // everyone when syncToAll is set, else only if the repository reports the user owns at
        // least one model from syncWhenUserHasModels.
        private suspend fun isAlertnessSyncAllowed(): Boolean {
            val config = remoteConfig.getAlertnessConfiguration() ?: return false

            if (config.syncToAll) {
                return true
            }

            return config.syncWhenUserHasModels.any { modelName -> devicesMediator.userHasDevice(modelName) }
        }

        private fun isAlertnessVisible(
            config: AlertnessConfiguration?,
            ownedDeviceModels: List<String>,
            availableDeviceFeatures: AvailableUserDeviceFeatures,
        ): Boolean {
            if (config == null) {
                return false
            }

            // we should only show alertness for devices that actually has it
            if (!availableDeviceFeatures.sleep) return false

            if (config.visibleToAll) return true
            // Model names are compared ignoring case, so a configured "ABC" matches an owned
            // "abc"; an empty visibleWhenUserHasModels list gives false.
            return config.visibleWhenUserHasModels.any { model ->
                ownedDeviceModels.any { it.compareTo(model, ignoreCase = true) == 0 }
            }
        }

        // Only the first emitted value is used, so later config or device changes are not seen by
        // the caller.
        suspend fun canBeShownToUserOnce(featureType: PolarFeatureType): Boolean =
            canBeShownToUserFlow(featureType).first()

        // Blocks the calling thread until the flow emits its first value.
        fun canBeShownToUserBlocking(featureType: PolarFeatureType): Boolean =
            runBlocking { canBeShownToUserOnce(featureType) }

        fun canBeShownToUserFlow(featureType: PolarFeatureType): Flow<Boolean> =
            when (featureType) {
                // combine emits only after all three sources have emitted once, then again
                // whenever any of them changes.
                PolarFeatureType.ALERTNESS ->
                    combine(
                        remoteConfig.getAlertnessFlow(),
                        devicesMediator.getUserModelNames(),
                        devicesMediator.getAvailableDeviceFeatures(),
                        ::isAlertnessVisible,
                    )

                PolarFeatureType.SLEEP_SKIN_TEMPERATURE ->
                    skinTemperatureVisibilityProvider.isFeatureVisibleToUser()

                PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM ->
                    combine(
                        remoteConfig.getFitnessFlow(),
                        atpMediator.programProgressCardDataFlow,
                        atpMediator.archivedProgramsCardDataFlow,
                        devicesMediator.getUserModelNames(),
                    ) { config, progressCardData, archivedProgramCardData, userModelNames ->
                        val isAvailable =
                            fitnessProgramAvailabilityResolver.isFitnessProgramAvailable(
                                config,
                                progressCardData,
                                archivedProgramCardData,
                                userModelNames,
                            )
                        // Runs on every combined emission, so analytics receives each recomputed
                        // value, even when it equals the previous one.
                        analytics.setAtpVisible(isAvailable)
                        isAvailable
                    }

                else -> flowOf( true)
            }

        // Answers sync permission rather than visibility: only alertness consults remote config,
        // the listed types are allowed, and any unlisted type gets false, whereas the flow gives
        // unlisted types true.
        suspend fun canBeShownToUserSuspend(type: PolarFeatureType): Boolean {
            return when (type) {
                PolarFeatureType.ALERTNESS -> isAlertnessSyncAllowed()
                PolarFeatureType.SLEEP_SKIN_TEMPERATURE -> true
                PolarFeatureType.GENERIC -> true
                PolarFeatureType.ECG -> true
                PolarFeatureType.SPO2 -> true
                PolarFeatureType.ROUTE_DATA -> true
                PolarFeatureType.ROUTE_SEGMENT_DATA -> true
                PolarFeatureType.USER_DEVICE_DATA -> true
                PolarFeatureType.DEVICE_SETTINGS -> true
                PolarFeatureType.DEVICE_FIRMWARE_UPDATES -> true
                PolarFeatureType.HEALTH_CONNECT -> true
                else -> false
            }
        }
    }
