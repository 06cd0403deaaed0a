/*
 * Wraps Firebase Remote Config and turns its string values into typed models parsed with Gson. At
 * construction the class requests XML defaults, starts one fetch-and-activate, and registers a
 * real-time listener that activates each pushed update. The synchronous accessors parse whatever
 * values are active at call time. The Single-returning accessors first wait up to ten seconds for
 * fetchResultProcessor, which holds the outcome of the initial fetch, and then read the key or
 * fall back to a default or an error. Two lazily built shared flows turn real-time updates of one
 * key into a stream of parsed models.
 */
package fi.velvotro.polarflow.core.remoteconfig

import android.content.Context
import app.dispatch.DispatcherSet
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.configUpdates
import com.google.gson.Gson
import fi.velvotro.polarflow.core.utils.FlowLanguageSupport
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.remoteconfig_models.AlertnessConfiguration
import fi.velvotro.polarflow.models.remoteconfig_models.AllowedChangelogDomainsConfig
import fi.velvotro.polarflow.models.remoteconfig_models.AutomaticTrainingDetectionConfig
import fi.velvotro.polarflow.models.remoteconfig_models.BlockFwuWhileChargingConfig
import fi.velvotro.polarflow.models.remoteconfig_models.BlogUrlConfig
import fi.velvotro.polarflow.models.remoteconfig_models.ChangelogDeleteHandlingConfig
import fi.velvotro.polarflow.models.remoteconfig_models.CompressedFilesystemConfig
import fi.velvotro.polarflow.models.remoteconfig_models.DarkModeConfig
import fi.velvotro.polarflow.models.remoteconfig_models.DeviceChangelogDomainOperationsConfig
import fi.velvotro.polarflow.models.remoteconfig_models.DisabledChangelogDomainOperationsFromClientToBackendConfig
import fi.velvotro.polarflow.models.remoteconfig_models.FindMeConfig
import fi.velvotro.polarflow.models.remoteconfig_models.FitnessProgramMarketingViewConfiguration
import fi.velvotro.polarflow.models.remoteconfig_models.FitnessProgramVisibilityConfig
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDataPackage
import fi.velvotro.polarflow.models.remoteconfig_models.NpsQueryConfig
import fi.velvotro.polarflow.models.remoteconfig_models.ProblematicPhoneModelsConfig
import fi.velvotro.polarflow.models.remoteconfig_models.QuickSyncSupportConfig
import fi.velvotro.polarflow.models.remoteconfig_models.VersionCheck
import fi.velvotro.polarflow.models.remoteconfig_models.VoiceFeedbackConfig
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.tasks.await

/**
 * A class to wrap the common used remote config fetch.
 */

class RemoteConfig(
        private val context: Context,
        private val remoteConfig: FirebaseRemoteConfig,
        private val gson: Gson,
        dispatcherProvider: DispatcherSet
) {
    // Emits whether the initial fetch and activation succeeded
    private val fetchResultProcessor = BehaviorProcessor.create<Boolean>()

    /**
     * Hosts the upstream collection of both shared flows; the SupervisorJob keeps a failure in one
     * of them from cancelling the scope and with it the other.
     */
    private val scope = CoroutineScope(dispatcherProvider.dispatcher() + SupervisorJob())

    /**
     * Lazy, so each SharedFlow is built on the first getter call and every later caller gets that
     * same instance instead of opening a new config-update subscription.
     */
    private val alertnessConfigurationFlow = lazy { alertnessFlow() }
    private val fitnessFlow = lazy { fitnessFlow() }

    init {
        // Defaults are requested before the fetch starts, so that keys missing from the fetched
        // config resolve to the bundled values rather than to the empty default of getString.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Starts the single fetch whose outcome all the Single-based accessors wait on; nothing
        // else in this class publishes to fetchResultProcessor.
        fetchAndActivate()
        listenForUpdates()
    }

    /**
     * Activates every pushed update immediately, so the synchronous getters see new values once
     * activation finishes. Errors are only logged and nothing is sent to fetchResultProcessor, so
     * waiting Singles depend only on the initial fetch.
     */
    private fun listenForUpdates() {
        remoteConfig.addOnConfigUpdateListener(object: ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                Logger.warn(TAG, "Error while listening Remote config updates", error)
            }
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Logger.debug(TAG, "Updated configurations: ${configUpdate.updatedKeys}")
                // Only the outcome is logged; a failed activation leaves the previously active
                // values in place.
                remoteConfig.activate().addOnCompleteListener { isActivated ->
                    Logger.debug(TAG, "Remote config activated successfully: ${isActivated.isSuccessful}")
                }
            }
        })
    }

    private fun fetchAndActivate() {
        // The listener runs on both success and failure, so fetchResultProcessor always receives a
        // value once the task completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> onFetchComplete(task) }
    }

    private fun onFetchComplete(task: Task<Boolean>) {
        val apiResult = task.isSuccessful
        Logger.debug(TAG, "Remote config fetched, result: $apiResult")
        if (apiResult) {
            // task.result is read only inside the success branch because reading the result of a
            // failed Task throws instead of returning.
            val updated = task.result
            Logger.debug(TAG, "Remote config params updated: $updated")
        }
        // BehaviorProcessor replays this latest value, so a Single subscribing after the fetch
        // finished gets it at once. A failure publishes false, which each waiting accessor treats
        // as "not ready".
        fetchResultProcessor.onNext(apiResult)
    }

    /**
     * Parsed again from the active value on every access. fitnessFlow also calls it, both for the
     * first emission and after each activation.
     */
    val fitnessProgramVisibilityConfig: FitnessProgramVisibilityConfig
        get() {
            val json = remoteConfig.getString(FITFLEX_VISIBILITY_CONFIGURATION)
            return gson.fromJson(json, FitnessProgramVisibilityConfig::class.java)
        }

    /**
     * Like the other non-Single getters, this reads immediately without waiting for the initial
     * fetch, so before activation it returns the parsed default value.
     */
    fun getFitnessProgramMarketingViewConfiguration(): FitnessProgramMarketingViewConfiguration {
            val json = remoteConfig.getString(FITFLEX_MARKETING_CONFIGURATION)
            return gson.fromJson(json, FitnessProgramMarketingViewConfiguration::class.java)
        }

    /**
     * An empty value gives an empty list. Otherwise all spaces are removed before splitting on
     * commas: " a, b ,c " becomes ["a", "b", "c"]. A value made only of spaces is not empty, so it
     * yields [""].
     */
    val newFeatures: List<String>
        get() = remoteConfig.getString(NEW_FEATURES)
                .run { if (isEmpty()) emptyList() else trim().replace(" ", "").split(",") }

    /**
     * When Gson returns null for the active value, as it does for an empty string, the localized
     * fallback resource string is parsed instead. The result can still be null if that also parses
     * to null.
     */
    val introductionDataPackage: IntroductionDataPackage?
        get() {
            val json = remoteConfig.getString(ONBOARDING_CONFIG_JSON)
            var idp: IntroductionDataPackage? = gson.fromJson(json, IntroductionDataPackage::class.java)
            if (idp == null) {
                val defaultJson = FlowLanguageSupport
                        .getString(context, R.string.remote_config_fallback_onboarding_content)
                idp = gson.fromJson(defaultJson, IntroductionDataPackage::class.java)
            }
            return idp
        }

    /**
     * Waits for the first value from fetchResultProcessor; if none arrives within 10 seconds, the
     * Single fails with a timeout error. If the fetch failed, defaultValue is returned. Work is
     * subscribed on the io scheduler and the result is delivered on the Android main thread.
     */
    fun getIntroductionDataPackageOrDefault(defaultValue: IntroductionDataPackage): Single<IntroductionDataPackage> {
        return fetchResultProcessor.timeout(10, TimeUnit.SECONDS)
                .firstOrError()
                .map { isReady ->
                    Logger.info(TAG, "Config ready for query.")
                    if (isReady) {
                        val json = remoteConfig.getString(ONBOARDING_CONFIG_JSON)
                        // This differs from the fallback-to-default path. A successful fetch with
                        // an empty value makes the Single fail with this exception instead of
                        // returning defaultValue.
                        if (json == "") {
                            throw ExecutionException("Empty response from firebase", null)
                        }
                        return@map gson.fromJson(json, IntroductionDataPackage::class.java)
                    } else {
                        return@map defaultValue
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike getStringValue, a failed initial fetch is not replaced by a default. The Single
     * errors, just as it does on the REMOTE_CONFIG_GET_TIMEOUT timeout.
     */
    val problematicPhoneModelsConfig: Single<ProblematicPhoneModelsConfig>
        get() = fetchResultProcessor
                .timeout(REMOTE_CONFIG_GET_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .firstOrError()
                .map { isReady ->
                    if (!isReady) {
                        throw Exception("Remote config not available")
                    }
                    val json = remoteConfig.getString(PROBLEMATIC_PHONE_MODEL_CONFIGURATION)
                    return@map gson.fromJson(json, ProblematicPhoneModelsConfig::class.java)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    fun getQuickSyncSupportConfig(): QuickSyncSupportConfig {
            val json = remoteConfig.getString(QUICKSYNC_SUPPORT)
            return gson.fromJson(json, QuickSyncSupportConfig::class.java)
        }

    /**
     * Returns the currently active string, which is the empty string when neither the fetched
     * config nor the defaults contain the key.
     */
    val remoteConfigProjectType: String
        get() {
            return remoteConfig.getString(REMOTE_CONFIG_PROJECT_TYPE)
        }

    /**
     * Never errors on a failed fetch: false maps to defaultValue. It still errors if
     * fetchResultProcessor emits nothing within REMOTE_CONFIG_GET_TIMEOUT seconds.
     */
    fun getStringValue(key: String, defaultValue: String): Single<String> {
        return fetchResultProcessor.timeout(REMOTE_CONFIG_GET_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .firstOrError()
                .map { isReady -> if (isReady) remoteConfig.getString(key) else defaultValue }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVoiceFeedbackConfig(): VoiceFeedbackConfig {
            val json = remoteConfig.getString(VOICE_FEEDBACK_SETTINGS)
            return gson.fromJson(json, VoiceFeedbackConfig::class.java)
        }

    /**
     * Re-parsed on every access, so callers holding the returned object do not see later
     * activations.
     */
    val npsQueryConfig: NpsQueryConfig
        get() {
            val json = remoteConfig.getString(NPS_CONFIG)
            return gson.fromJson(json, NpsQueryConfig::class.java)
        }

    /**
     * Same wait-then-read pattern as problematicPhoneModelsConfig: the Single errors on timeout or
     * when the initial fetch failed, and otherwise parses the active value.
     */
    fun getVersionCheck(): Single<VersionCheck> = fetchResultProcessor
                .timeout(REMOTE_CONFIG_GET_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .firstOrError()
                .map { isReady ->
                    if (!isReady) {
                        throw Exception("Remote config not available")
                    }
                    val json = remoteConfig.getString(ANDROID_VERSIONS_JSON)
                    return@map gson.fromJson(json, VersionCheck::class.java)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    fun getAlertnessConfiguration(): AlertnessConfiguration {
            val json = remoteConfig.getString(ALERTNESS_CONFIGURATION)
            return gson.fromJson(json, AlertnessConfiguration::class.java)
        }

    /**
     * Every caller shares one flow built by alertnessFlow, and it starts the first time any caller
     * asks for it.
     */
    fun getAlertnessFlow(): Flow<AlertnessConfiguration> = alertnessConfigurationFlow.value

    fun getAllowedChangelogDomainsConfig(): AllowedChangelogDomainsConfig {
            val json: String = remoteConfig.getString(ALLOWED_CHANGELOG_DOMAINS_TO_BACKEND)
            return gson.fromJson(json, AllowedChangelogDomainsConfig::class.java)
        }

    fun getAutomaticTrainingDetectionConfig(): AutomaticTrainingDetectionConfig {
            val json: String = remoteConfig.getString(AUTOMATIC_TRAINING_DETECTION_CONFIG)
            return gson.fromJson(json, AutomaticTrainingDetectionConfig::class.java)
        }

    val blockFwuWhileChargingConfig: BlockFwuWhileChargingConfig
        get() {
            val json: String = remoteConfig.getString(BLOCK_FWU_WHILE_CHARGING)
            return gson.fromJson(json, BlockFwuWhileChargingConfig::class.java)
        }

    /**
     * The read and parse run on the IO dispatcher, so a suspending caller on the main thread is
     * not blocked by them.
     */
    suspend fun getBlogUrlConfigValue() : BlogUrlConfig = withContext(Dispatchers.IO) {
        val json = remoteConfig.getString(BLOG_CONFIGURATION)
        gson.fromJson(json, BlogUrlConfig::class.java)
    }

    fun getChangelogDeleteHandlingConfig(): ChangelogDeleteHandlingConfig {
            val json: String = remoteConfig.getString(CHANGE_LOG_DELETE_HANDLING)
            return gson.fromJson(json, ChangelogDeleteHandlingConfig::class.java)
        }

    val compressedFilesystemConfig: CompressedFilesystemConfig
        get() {
            val json: String = remoteConfig.getString(COMPRESSED_FILESYSTEM_SUPPORT_DISABLED)
            return gson.fromJson(json, CompressedFilesystemConfig::class.java)
        }

    fun getDarkModeConfig(): DarkModeConfig {
            val json: String = remoteConfig.getString(ANDROID_DARK_MODE_SUPPORT)
            return gson.fromJson(json, DarkModeConfig::class.java)
        }

    fun getDeviceChangelogDomainOperationsConfig(): DeviceChangelogDomainOperationsConfig {
            val json: String = remoteConfig.getString(DEVICE_CHANGE_LOG_SYNC_ENABLED_DOMAINS_AND_OPERATIONS)
            return gson.fromJson(json, DeviceChangelogDomainOperationsConfig::class.java)
        }

    fun getDisabledChangelogDomainOperationsFromClientToBackendConfig(): DisabledChangelogDomainOperationsFromClientToBackendConfig {
            val json: String = remoteConfig.getString(DISABLED_CHANGE_LOG_DOMAIN_OPERATIONS_FROM_CLIENT_TO_BACKEND)
            return gson.fromJson(json, DisabledChangelogDomainOperationsFromClientToBackendConfig::class.java)
        }

    val findMeConfig: FindMeConfig
        get() {
            val json: String = remoteConfig.getString(FIND_ME_CONFIG)
            return gson.fromJson(json, FindMeConfig::class.java)
        }

    fun getFitnessFlow(): Flow<FitnessProgramVisibilityConfig> {
        return fitnessFlow.value
    }

    /**
     * Each collector first gets the currently active configuration from onStart. After that, only
     * real-time updates whose updatedKeys include ALERTNESS_CONFIGURATION produce new values.
     * distinctUntilChanged drops a value equal to the previous one by the model's equals. shareIn
     * with WhileSubscribed keeps one upstream subscription while any collector is active, stops it
     * when the last one leaves, and replays the latest value to new collectors.
     */
    private fun alertnessFlow(): SharedFlow<AlertnessConfiguration> {
        return remoteConfig.configUpdates
                .filter { it.updatedKeys.contains(ALERTNESS_CONFIGURATION) } // Filter out other configs
                .transform {
                    // Updates from configUpdates are fetched but not yet active. Awaiting
                    // activation here ensures getAlertnessConfiguration reads the new value rather
                    // than the old one. The listener in listenForUpdates may activate the same
                    // update as well.
                    remoteConfig.activate().await()
                    emit(getAlertnessConfiguration())
                }
                .onEach { Logger.debug(TAG, "Alertness configuration updated: $it") }
                // Initial emit is used when flow collection begins.
                .onStart {
                    // Emitted before any update arrives, so a collector never waits for a change
                    // to receive its first value.
                    emit(getAlertnessConfiguration())
                }
                .distinctUntilChanged()
                .shareIn(scope, SharingStarted.WhileSubscribed(), 1)
    }

    /**
     * Mirrors alertnessFlow for FITFLEX_VISIBILITY_CONFIGURATION and uses the same pattern:
     * activate, then re-read. It has the same initial emission, duplicate filtering and
     * WhileSubscribed sharing with a replay of one.
     */
    private fun fitnessFlow(): SharedFlow<FitnessProgramVisibilityConfig> {
        return remoteConfig.configUpdates
                .filter { it.updatedKeys.contains(FITFLEX_VISIBILITY_CONFIGURATION) }
                .transform {
                    // Activation must finish before fitnessProgramVisibilityConfig is read;
                    // otherwise the emitted model would still reflect the previously active value.
                    remoteConfig.activate().await()
                    emit(fitnessProgramVisibilityConfig)
                }
                .onEach { Logger.debug(TAG, "Fitness Program Visibility configuration updated: $it") }
                .onStart {
                    emit(fitnessProgramVisibilityConfig)
                }
                .distinctUntilChanged()
                .shareIn(scope, SharingStarted.WhileSubscribed(), 1)
    }

    companion object {
        private const val TAG = "RemoteConfig"
        /**
         * Number of seconds the Single-based accessors wait for the initial fetch result before
         * failing with a timeout.
         */
        private const val REMOTE_CONFIG_GET_TIMEOUT = 10

        /**
         * Each constant below is a Remote Config key. Its value is read with getString and, for
         * most keys, parsed as JSON into the matching model.
         */
        private const val FITFLEX_VISIBILITY_CONFIGURATION = "fitflex_visibility_configuration"
        private const val FITFLEX_MARKETING_CONFIGURATION = "fitness_program_marketing_view_configuration"
        private const val NEW_FEATURES = "new_features"
        private const val ONBOARDING_CONFIG_JSON = "onboarding_config_json"
        private const val PROBLEMATIC_PHONE_MODEL_CONFIGURATION = "problematic_phone_configuration"
        private const val QUICKSYNC_SUPPORT = "quick_sync_support"
        private const val REMOTE_CONFIG_PROJECT_TYPE = "remote_config_project_type"
        private const val VOICE_FEEDBACK_SETTINGS = "voice_feedback_config"
        private const val NPS_CONFIG = "nps_feedback_config_values_v2"
        private const val ANDROID_VERSIONS_JSON = "application_update_android_versions"
        private const val ALERTNESS_CONFIGURATION = "alertness_configuration"
        private const val ALLOWED_CHANGELOG_DOMAINS_TO_BACKEND = "allowed_changelog_sync_domains_with_backend"
        private const val AUTOMATIC_TRAINING_DETECTION_CONFIG = "automatic_training_detection_config"
        private const val BLOCK_FWU_WHILE_CHARGING = "block_fwu_while_charging"
        private const val BLOG_CONFIGURATION = "blog_configuration"
        private const val CHANGE_LOG_DELETE_HANDLING = "changelog_delete_handling"
        private const val COMPRESSED_FILESYSTEM_SUPPORT_DISABLED = "compressed_filesystem_support_disabled"
        private const val ANDROID_DARK_MODE_SUPPORT = "android_dark_mode_support"
        private const val DEVICE_CHANGE_LOG_SYNC_ENABLED_DOMAINS_AND_OPERATIONS =
                "device_changelog_sync_enabled_domains_and_operations"
        private const val DISABLED_CHANGE_LOG_DOMAIN_OPERATIONS_FROM_CLIENT_TO_BACKEND =
                "disabled_change_log_domain_operations_from_client_to_backend"
        private const val FIND_ME_CONFIG = "find_me_config"
    }
}
