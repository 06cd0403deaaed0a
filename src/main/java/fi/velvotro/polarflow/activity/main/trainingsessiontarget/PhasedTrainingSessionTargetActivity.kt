/*
 * Hosts the phased training target screen. It reads the create-favourite flag and the target id
 * from its intent, and on a fresh start with an id of 0 adds a new
 * PhasedTrainingSessionTargetFragment, given that flag, to the layout's container. Any other id
 * only logs a message. After recreation it adds nothing, because the fragment manager restores the
 * fragments it already held.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

import android.os.Bundle
import androidx.activity.viewModels
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger

class PhasedTrainingSessionTargetActivity : PhasedTrainingSessionTargetActivityBase() {

    private var createFavouriteMode = false
    private var trainingTargetId = 0L
    private val viewModel: PhasedTrainingSessionTargetViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_session_target_phased)
        createFavouriteMode = intent.getBooleanExtra(EXTRA_CREATE_FAVOURITE_MODE, false)
        // A missing extra reads as 0, which is treated as creating a new target.
        trainingTargetId = intent.getLongExtra(INTENT_TRAINING_TARGET_ID, 0L)

        // The check keeps a second fragment from being stacked on the restored one when the
        // activity is recreated.
        when (savedInstanceState) {
            null -> {
                when (trainingTargetId) {
                    0L -> {
                        val fragment = PhasedTrainingSessionTargetFragment.newInstance(createFavouriteMode)

                        supportFragmentManager.beginTransaction().add(
                            R.id.training_target_fragment,
                            fragment
                        ).commit()
                    }

                    else -> {
                        Logger.debug("PhasedTrainingSessionTargetActivity", "Preview and Edit of existing target may implemented here")
                    }
                }
            }
        }
    }

    override fun shouldShowToolBar(): Boolean = true

    companion object {
        /**
         * Keys that callers must use when putting these extras into the launching intent.
         */
        const val EXTRA_CREATE_FAVOURITE_MODE = "extra_create_favourite_mode"
        const val INTENT_TRAINING_TARGET_ID = "intent_training_target_id"
    }
}
