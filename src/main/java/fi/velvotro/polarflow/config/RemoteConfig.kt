/*
 * Fetches and activates Firebase Remote Config once, when an instance is built, and turns selected
 * keys into typed objects parsed from JSON with Gson. The fetch outcome goes into a behavior
 * processor, which keeps the last value for later subscribers. The observe methods wait on that
 * outcome for up to ten seconds, parse or fall back on the I/O scheduler, and deliver results on
 * the Android main thread. The plain getters and the suspend getter skip that wait and read
 * whatever values are active at call time.
 */
package fi.velvotro.polarflow.config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import fc.RxFlowables
import fi.velvotro.polarflow.activity.main.featureintroduction.IntroductionDataPackage
import fi.velvotro.polarflow.util.AppLogger
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Building an instance starts a network fetch at once, so each new instance makes its own
 * fetchAndActivate call.
 */
class RemoteConfig(private val remoteConfig: FirebaseRemoteConfig) {

    // Emits whether the latest fetch and activation succeeded
    private val configReadyProcessor = BehaviorProcessor.create<Boolean>()

    companion object {
        private const val COMPRESSED_FILESYSTEM_SUPPORT_DISABLED =
            "compressed_filesystem_support_disabled"
        private const val DATADOG_CONFIGURATION = "datadog_configuration"
        private const val NPS_FEEDBACK_CONFIG_VALUES = "nps_feedback_config_values"
        private const val PROBLEMATIC_PHONE_CONFIGURATION = "problematic_phone_configuration"
        private const val KEY_ON_BOARDING_FEATURES = "onboarding_config_json"
        private const val KEY_VERSION_INFO =
            "application_update_android_versions"
        private const val KEY_BLOG_CONFIGURATION = "blog_configuration"
        private const val REMOTE_CONFIG_PROJECT_TYPE = "remote_config_project_type"

        // Bounds how long each observe stream waits for the fetch outcome; a subscriber arriving
        // after the fetch finished gets the stored outcome at once from the behavior processor.
        private const val FETCH_TIMEOUT_SECONDS = 10L

        private const val TAG = "RemoteConfig"
    }

    fun observeAppUpdateVersions(): RxFlowables<AppUpdateVersions> {
        return configReadyProcessor.timeout(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS).E()
            .map { configItemsAvailable ->
                if (configItemsAvailable) {
                    val appUpdateVersionString =
                        remoteConfig.getString(KEY_VERSION_INFO)
                    gson.fromJson(appUpdateVersionString, AppUpdateVersions::class.java)
                } else {
                    // A failed fetch ends this stream with an error instead of default versions,
                    // so subscribers must handle onError.
                    throw Exception("Remote config not available")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Property initializers and init blocks run in textual order, so this field and the processor
     * are both set before fetchConfig is called.
     */
    private val gson = Gson()

    init {
        fetchConfig()
    }

    private fun fetchConfig(): Task<Boolean> {
        // The complete listener runs on success and on failure, so the processor gets one value
        // whenever the task finishes.
        return remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            AppLogger.log(TAG, "Remote config fetched, result: ${task.isSuccessful}")
            if (task.isSuccessful) {
                // The result is read only on success, because reading the result of a failed Task
                // throws.
                AppLogger.log(TAG, "Remote config params updated: ${task.result}")
            }
            configReadyProcessor.b(task.isSuccessful)
        }
    }

    /**
     * Reads the active value synchronously without waiting for the fetch, so an early call can see
     * values that were active before this fetch completed.
     */
    fun getNpsFeedbackConfig(): NpsFeedbackConfig {
        val configString = remoteConfig.getString(NPS_FEEDBACK_CONFIG_VALUES)
        return gson.fromJson(configString, NpsFeedbackConfig::class.java)
    }

    suspend fun getBlogUrlConfig(): BlogUrlConfig {
        // Moves the read and parse onto the IO dispatcher so a coroutine on the main thread can
        // call this without blocking.
        return withContext(Dispatchers.IO) {
            val configString = remoteConfig.getString(KEY_BLOG_CONFIGURATION)
            return@withContext Gson().fromJson(configString, BlogUrlConfig::class.java)
        }
    }

    fun getCompressedFilesystemConfig(): CompressedFilesystemConfig {
        val configString = remoteConfig.getString(COMPRESSED_FILESYSTEM_SUPPORT_DISABLED)
        return Gson().fromJson(configString, CompressedFilesystemConfig::class.java)
    }

    fun getDatadogConfig(): DatadogConfig {
        val configString = remoteConfig.getString(DATADOG_CONFIGURATION)
        return Gson().fromJson(configString, DatadogConfig::class.java)
    }

    fun observeOnboardingConfig(
        introductionDataPackage: IntroductionDataPackage
    ): RxFlowables<IntroductionDataPackage> {
        return configReadyProcessor.timeout(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS).E()
            .map { configItemsAvailable ->
                AppLogger.debug(TAG, "Config ready for query.")
                if (configItemsAvailable) {
                    val onboardingConfigString = remoteConfig.getString(KEY_ON_BOARDING_FEATURES)
                    // A successful fetch with an empty value ends the stream with an error rather
                    // than parsing it.
                    if (onboardingConfigString != "") {
                        gson.fromJson(
                            onboardingConfigString,
                            IntroductionDataPackage::class.java
                        )
                    } else {
                        throw ExecutionException("Empty response from firebase", null)
                    }
                } else {
                    // Unlike the other observe methods, a failed fetch here yields the caller's
                    // own package unchanged instead of an error.
                    introductionDataPackage
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeProblematicPhoneConfig(): RxFlowables<ProblematicPhoneConfig> {
        return configReadyProcessor.timeout(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS).E()
            .map { configItemsAvailable ->
                if (configItemsAvailable) {
                    val problematicPhoneConfig =
                        remoteConfig.getString(PROBLEMATIC_PHONE_CONFIGURATION)
                    gson.fromJson(problematicPhoneConfig, ProblematicPhoneConfig::class.java)
                } else {
                    throw Exception("Remote config not available")
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the raw string without parsing, read synchronously like the other getters.
     */
    fun getRemoteConfigProjectType(): String {
        return remoteConfig.getString(REMOTE_CONFIG_PROJECT_TYPE)
    }

    /**
     * A null default combined with a failed fetch falls back to the locally active value.
     */
    fun observeStringValue(key: String, defaultValue: String?): RxFlowables<String> {
        return configReadyProcessor.timeout(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS).E()
            .map { configItemsAvailable ->
                if (configItemsAvailable) {
                    // Example with default "x": after a successful fetch the remote value is
                    // returned and "x" is ignored; after a failed fetch "x" is returned.
                    remoteConfig.getString(key)
                } else {
                    defaultValue ?: remoteConfig.getString(key)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
