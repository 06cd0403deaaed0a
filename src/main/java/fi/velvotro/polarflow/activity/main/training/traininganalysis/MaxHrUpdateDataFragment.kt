/*
 * Shows the max heart rate from a training next to the previous one and lets the user accept or
 * cancel. Both values come from the fragment arguments. The host is closed if the previous value
 * is missing or the training value is not a positive heart rate according to HeartRateZones. The
 * secondary button starts a coroutine that passes the training value to the view model and then
 * calls the listener. The primary button finishes the activity. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ScrollDetailBinding
import fi.velvotro.polarflow.R
import kotlinx.coroutines.launch
import app.units.HeartRateZones

class MaxHrUpdateDataFragment : MaxHrUpdateDataFragmentBase() {
    /**
     * The host sets this through setListener. It is not kept across recreation, so the host must
     * set it again.
     */
    private var listener: ReloadCallback? = null
    private var binding: ScrollDetailBinding? = null

    val viewModel: MaxHrUpdateDataViewModel by viewModels()

    private var trainingHrMax: Int = -1
    private var previousHrMax: Int = -1

    private fun onUpdateClick(view: View) {
        // The view lifecycle scope cancels this coroutine when the view is destroyed, in which
        // case the listener is not called.
        viewLifecycleOwner.lifecycleScope.launch {
            updateClicked()
        }
    }

    private fun onCancelClick(view: View) {
        activity?.finish()
    }

    private suspend fun updateClicked() {
        // The listener runs only after updateMaxHr returns, so the host finishes after the update
        // call completes.
        viewModel.updateMaxHr(trainingHrMax)
        listener?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        arguments?.let {
            trainingHrMax = it.getInt(EXTRA_TRAINING_HR_MAX, -1)
            previousHrMax = it.getInt(EXTRA_PREVIOUS_HR_MAX, -1)
        }
        // For example, a missing previous value (-1) finishes the host. Inflation still continues
        // below, because finish only schedules the close.
        if (previousHrMax == -1 || !HeartRateZones.isPositiveHeartRate(trainingHrMax)) {
            activity?.finish()
        }
        binding = ScrollDetailBinding.inflate(inflater, container, false).apply {
            // Each value is joined to the bpm_short string with no space. The new value goes in
            // the description and the previous value in the title.
            val updateDescription = "$trainingHrMax${getString(R.string.bpm_short)}"
            val previousMaxHr = "$previousHrMax${getString(R.string.bpm_short)}"
            descriptionText.text = updateDescription
            titleText.text = previousMaxHr
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The secondary button accepts the update and the primary button cancels.
        binding?.secondaryButton?.setOnClickListener {
            onUpdateClick(it)
        }
        binding?.primaryButton?.setOnClickListener {
            onCancelClick(it)
        }
    }

    fun setListener(listener: ReloadCallback) {
        this.listener = listener
    }

    companion object {
        /**
         * These keys must match the strings the activity uses to fill the arguments bundle.
         */
        private const val EXTRA_TRAINING_HR_MAX = "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX"
        private const val EXTRA_PREVIOUS_HR_MAX = "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_PREVIOUS_HR_MAX"
    }
}
