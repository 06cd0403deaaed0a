/*
 * Shows a training's VO2max beside the stored one and lets the user save the training value. The
 * fragment reads the test key and training VO2max from its arguments. It gets an activity-scoped
 * Vo2MaxUpdateViewModel in onAttach and observes its vo2Max to fill in the old value. A checkbox
 * gates the update button, and pressing that button saves through the view model and then calls
 * the registered RefreshCallback.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import app.binding.PerformanceTestBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.RefreshCallback
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.util.KotlinUtils.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch

class Vo2MaxUpdateFragment : GeneratedVo2MaxFragmentBase() {

    /** Callback that will be called when vo2max update is done. */
    fun setListener(listener: RefreshCallback) {
        this.listener = listener
    }

    /**
     * Set in onAttach, so it is ready before onViewCreated observes it.
     */
    lateinit var viewModel: Vo2MaxUpdateViewModel
    private var testNaturalKey: String? = null
    /**
     * Zero means no usable value was passed; onCreateView finishes the activity in that case.
     */
    private var trainingVo2Max = 0
    private var binding: PerformanceTestBinding? = null
    private var listener: RefreshCallback? = null

    @Inject lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository
    @Inject lateinit var mUserSync: UserSync
    @Inject lateinit var fitnessTestRepository: FitnessTestRepository

    /**
     * Opens the host activity's input dialog; the host must be a BaseActivity, otherwise the cast
     * throws ClassCastException.
     */
    private val inputDialogListener = View.OnClickListener {
        (requireActivity() as BaseActivity).makeInputDialog(
            null, R.string.performance_test_update_input_dialog_label,
            android.R.string.ok, null, null, null, null
        )
    }

    private fun createViewModel() =
        Vo2MaxUpdateViewModel(userPhysicalInformationRepository, mUserSync, fitnessTestRepository)

    private fun onVo2MaxChanged(value: Int?) {
        binding?.performanceRow?.setOldValue(value.toString())
    }

    private fun onCancelClicked(v: View) = activity?.finish()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the activity, so fragments in it share one instance that outlives this
        // fragment's recreation; the factory runs only when no instance exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory { createViewModel() }
        ).get<Vo2MaxUpdateViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.let {
            testNaturalKey =
                it.getString("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_NATURAL_KEY")
            trainingVo2Max =
                it.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", 0)
        }

        // A missing extra defaults to 0, which finishes the host activity.
        if (trainingVo2Max == 0) {
            activity?.finish()
        }

        binding = PerformanceTestBinding.inflate(inflater, container, false)
        binding?.apply {
            val vo2maxGlyph = getString(R.string.vo2max_heading)
            with(performanceRow) {
                setHeading(vo2maxGlyph)
                setNewValue(trainingVo2Max.toString())
                setOnClickListener(inputDialogListener)
                // Each checkbox click re-evaluates whether the update button is enabled.
                getCheckBox().setOnClickListener { onCheckBoxClicked(it) }
            }

            firstButton.setOnClickListener { onCancelClicked(it) }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views, and later binding?. calls then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops updates after onDestroyView.
        viewModel.vo2Max.observe(
            viewLifecycleOwner,
            FunctionObserver { vo2Max -> onVo2MaxChanged(vo2Max as Int?) }
        )
        binding?.secondButton?.setOnClickListener { onUpdateButtonClicked(it) }
        // Sets the initial button state before any checkbox click.
        updateViewsEnabled()
    }

    /**
     * Enables the update button only while the checkbox is checked; while disabled, the button is
     * dimmed to 30% opacity.
     */
    private fun updateViewsEnabled() {
        val enabled = binding?.performanceRow?.getCheckBox()?.isChecked == true
        with(binding?.secondButton) {
            this?.alpha = if (enabled) 1f else 0.3f
            this?.isEnabled = enabled
        }
    }

    private fun onCheckBoxClicked(v: View) = updateViewsEnabled()

    private fun onUpdateButtonClicked(v: View) {
        // Runs in the view lifecycle scope, so destroying the view cancels a pending save at its
        // next suspension point, and the listener is then not called.
        viewLifecycleOwner.lifecycleScope.launch {
            updateClicked()
        }
    }

    private suspend fun updateClicked() {
        // Without a test key, nothing is saved and the listener is not called.
        val testKey = testNaturalKey ?: return
        viewModel.updateVo2MaxValue(testKey, trainingVo2Max)
        // Reached only after the update call returns without throwing.
        listener?.invoke()
    }

    companion object {
        fun create() = Vo2MaxUpdateFragment()
    }
}
