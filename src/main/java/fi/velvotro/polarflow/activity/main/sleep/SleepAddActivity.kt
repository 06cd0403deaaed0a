/*
 * Hosts the screen for manually adding a sleep entry for the LocalDate passed in the launching
 * intent. On a fresh start it builds a SleepAddViewModel from the injected repositories and
 * providers, scoped to this activity, and then adds SleepAddFragment, which reaches the same
 * instance through activityViewModels. The screen slides up on opening and down on finishing, and
 * it turns off resume-time sync, the toolbar and the sync progress view.
 */
package fi.velvotro.polarflow.activity.main.sleep

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import network.NetworkConnectionStatusProvider
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.util.KotlinUtils
import javax.inject.Inject
import org.joda.time.LocalDate

class SleepAddActivity : SleepAddActivityBase() {
    @Inject lateinit var hypnogramRepository: HypnogramRepository
    @Inject lateinit var trainingSessionRepository: TrainingSessionRepository
    @Inject lateinit var connectionStatusProvider: NetworkConnectionStatusProvider
    @Inject lateinit var currentDeviceProvider: CurrentDeviceProvider

    private lateinit var viewModel: SleepAddViewModel
    private lateinit var localDate: LocalDate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sleep_add)

        // The extra must hold a serialized LocalDate; if it is absent, the cast of null to a
        // non-null type throws.
        localDate = intent.getSerializableExtra("extra_sleep_add_date") as LocalDate

        if (savedInstanceState == null) {
            // The custom factory supplies the date and the injected dependencies. The view model
            // is created before the fragment is added, so the fragment's lookup finds this
            // existing instance and needs no factory of its own.
            viewModel = ViewModelProvider(this, KotlinUtils.ViewModelFactory {
                SleepAddViewModel(
                    hypnogramRepository,
                    trainingSessionRepository,
                    localDate,
                    connectionStatusProvider,
                    currentDeviceProvider
                )
            }).get(SleepAddViewModel::class.java)

            val fragment = SleepAddFragment.create()

            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()

            // The enter animation runs only on a fresh start and not when the activity is
            // recreated.
            overridePendingTransition(R.anim.enter_slide_up, 0)
        }
    }

    override fun finish() {
        super.finish()

        // Called after super.finish() so the slide-down applies to this closing transition,
        // whichever path finishes the activity.
        overridePendingTransition(0, R.anim.exit_slide_down)
    }

    override fun allowSyncOnResume(): Boolean = false

    override fun shouldShowToolBar(): Boolean = false

    override fun shouldShowSyncProgressView(): Boolean = false

    companion object
}
