/*
 * Hosts the sleep edit screen. On first creation it reads the date from the intent, builds a
 * SleepEditViewModel from its injected repositories and that date, and adds SleepEditFragment to
 * the container.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import network.NetworkConnectionStatusProvider
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.sleep.sleepwake.SleepWakeRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.util.KotlinUtils
import javax.inject.Inject
import org.joda.time.LocalDate

@AndroidEntryPoint
class SleepEditActivity : Hilt_SleepEditActivity() {
    companion object {
        /**
         * Reads the activity's injected fields and localDate, so it may run only after
         * super.onCreate has done the Hilt injection and localDate has been assigned.
         */
        fun createViewModel(activity: SleepEditActivity): SleepEditViewModel = SleepEditViewModel(
            activity.sleepWakeRepository,
            activity.hypnogramRepository,
            UserDataRepository.getInstance(),
            activity.trainingSessionRepository,
            activity.localDate,
            activity.connectionStatusProvider,
            activity.currentDeviceProvider
        )
    }

    private lateinit var sleepEditViewModel: SleepEditViewModel
    private lateinit var localDate: LocalDate

    @Inject
    lateinit var sleepWakeRepository: SleepWakeRepository

    @Inject
    lateinit var hypnogramRepository: HypnogramRepository

    @Inject
    lateinit var trainingSessionRepository: TrainingSessionRepository

    @Inject
    lateinit var connectionStatusProvider: NetworkConnectionStatusProvider

    @Inject
    lateinit var currentDeviceProvider: CurrentDeviceProvider

    /**
     * This screen opts out of the sync on resume; saving starts its own sync through
     * requestSleepSync.
     */
    override fun allowSyncOnResume(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sleep_edit)

        // The extra must be a LocalDate; if it is missing or has another type, the cast throws.
        localDate = intent.getSerializableExtra("extra_sleep_edit_date") as LocalDate

        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy. The view model is built only on this first pass.
        if (savedInstanceState == null) {
            sleepEditViewModel =
                ViewModelProvider(this, KotlinUtils.ViewModelFactory() { createViewModel(this) })
                    .get(SleepEditViewModel::class.java)
            val fragment = SleepEditFragment.create()
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }

    override fun shouldShowToolBar(): Boolean = false
}
