/*
 * Shows the newly set-up device's picture and marketing name after registration and lets the user
 * open a feature introduction or skip it. onCreate copies three intent extras into fields and
 * loads the current device through an Rx Single, whose subscription is kept in disposable and
 * disposed in onDestroy. The two buttons act on those fields later. viewIntroduction tries the
 * configurable introduction first, then the action-list introduction, and otherwise takes the same
 * exit as skipping.
 */
package fi.velvotro.polarflow.activity.login.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.GuidelineButtonsBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.featureintroduction.ConfigurableFeatureIntroductionActivity
import fi.velvotro.polarflow.activity.main.featureintroduction.FeatureIntroductionActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.remoteconfig_models.IntroductionDevice
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import rxutils.async

class RegistrationDeviceReadyForUseActivity : RegistrationDeviceReadyForUseActivityBase() {
    companion object {
        private const val TAG = "RegistrationDeviceReadyForUseActivity"
    }

    /**
     * Read only inside the Single's callable below, not directly on the onCreate path.
     */
    @Inject
    lateinit var currentDeviceProvider: CurrentDeviceProvider

    private lateinit var binding: GuidelineButtonsBinding

    /**
     * This field and actionList are null when their extras are missing, and that nullness alone
     * decides which branch viewIntroduction takes.
     */
    private var introductionDevice: IntroductionDevice? = null
    private var actionList: IntArray? = null
    private var disposable: Disposable? = null
    /**
     * Defaults to false when the extra is absent, so the activity then just finishes without
     * opening MainActivity.
     */
    private var ftuStartedBeforeLogin: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GuidelineButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.primaryButton.setOnClickListener(::viewIntroduction)
        binding.secondaryButton.setOnClickListener(::skipIntroduction)
        Logger.verbose(TAG, "onCreate")

        intent?.let {
            introductionDevice =
                it.getBundleExtra("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT")
                    ?.getParcelable("fi.velvotro.polarflow.activity.login.registration.FEATURE_INTRODUCTION_CONTENT")
            actionList = it.getIntArrayExtra("ACTION_LIST")
            ftuStartedBeforeLogin =
                it.getBooleanExtra("fi.velvotro.polarflow.activity.login.registration.FTU_STARTED_BEFORE_LOGIN", false)
        }

        // Kept so onDestroy can dispose it; otherwise the callback could still set images and text
        // on binding after the activity is destroyed.
        disposable = Single.fromCallable { currentDeviceProvider.get() }
            .async()
            .subscribe { currentDevice: UserDevice ->
                binding.iconImage.setImageResource(
                    currentDevice.deviceSpec.getDeviceImageByColor(currentDevice.color)
                )
                // The placeholder string is filled with the device spec's marketing name, and the
                // icon above uses the image matching the device's colour.
                binding.titleText.text =
                    getString(
                        R.string.registration_device_ready_for_use_title_ph,
                        currentDevice.deviceSpec.marketingName
                    )
            }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun shouldShowToolBar(): Boolean = false

    /**
     * The secondary button's click listener; the primary button views the introduction.
     */
    fun skipIntroduction(v: View) {
        Logger.info(TAG, "Skipping introduction")
        finishOrOpenMain(v.context)
    }

    fun viewIntroduction(v: View) {
        Logger.verbose(TAG, "Viewing introduction.")
        // If both an introduction device and an action list arrived, only the configurable
        // introduction opens. The action list is used only when introductionDevice is null.
        introductionDevice?.let { device ->
            val introActivityIntent: Intent =
                ConfigurableFeatureIntroductionActivity.createIntent(v.context, device)
            introActivityIntent.putExtra(
                "fi.velvotro.polarflow.activity.main.featureintroduction.LAUNCHED_FROM_FTU",
                true
            )
            startActivity(introActivityIntent)
            finish()
        } ?: actionList?.let {
            val intent = Intent(v.context, FeatureIntroductionActivity::class.java).apply {
                putExtra("ACTION_LIST", actionList)
            }
            startActivity(intent)
            finish()
        } ?: finishOrOpenMain(v.context)
    }

    /**
     * Opens MainActivity if the FTU was started before login, then finishes this activity.
     */
    private fun finishOrOpenMain(context: Context) {
        // Example: with both fields null and the flag true, tapping either button opens
        // MainActivity and closes this screen; with the flag false it only closes.
        if (ftuStartedBeforeLogin) {
            startActivity(Intent(context, MainActivity::class.java))
        }
        finish()
    }
}
