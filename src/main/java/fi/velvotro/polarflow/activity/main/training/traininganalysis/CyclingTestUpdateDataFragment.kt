/*
 * Shows a two-row screen that compares old and new FTP and VO2max values from a cycling
 * performance test and lets the user store the checked ones. Fragment arguments supply the session
 * key and the new and previous values in onCreateView, while the old VO2max value arrives later
 * from the physical information that the activity-scoped view model loads. Checkbox clicks enable
 * or disable the update button. Pressing it records the session start time, writes the selected
 * values through the view model and then calls the refresh listener. The binding exists only
 * between onCreateView and onDestroyView, so the handlers reach the views through null-safe calls.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.PerformanceTestBinding3
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.util.KotlinUtils
import kotlinx.coroutines.launch

class CyclingTestUpdateDataFragment : CyclingTestUpdateDataFragmentBase() {

    private val ftpInfoClickListener = View.OnClickListener { onFtpInfoClick(it) }

    private val vo2maxInfoClickListener = View.OnClickListener { onVo2maxInfoClick(it) }

    lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository

    lateinit var mUserSync: UserSync

    lateinit var viewModel: CyclingTestUpdateDataViewModel

    /**
     * These hold 0 until onCreateView reads the arguments, and a missing argument also leaves 0.
     */
    private var vo2max = 0
    private var ftp = 0
    private var previousFtp = 0

    private var listener: RefreshCallback? = null

    private var binding: PerformanceTestBinding3? = null

    private var sessionNaturalKey = ""

    // True unless one of the row checkboxes is present and unchecked
    private val isOnlyFtpChanged: Boolean
        get() {
            // A null binding or checkbox counts as checked, so this returns true in that case.
            return if (binding?.firstRow?.getCheckBox()?.isChecked == false || binding?.secondRow?.getCheckBox()?.isChecked == false) {
                false
            } else {
                true
            }

        }

    /**
     * Each read builds a new view model, so it is reached only through the factory in onAttach.
     * Both lateinit properties must be assigned before then, or the access throws
     * UninitializedPropertyAccessException.
     */
    private val createViewModel: CyclingTestUpdateDataViewModel
        get() {
            return CyclingTestUpdateDataViewModel(
                userPhysicalInformationRepository,
                UserDataRepository.getInstance().sleepDataStoreInstance,
                mUserSync
            )
        }

    private fun updateVo2maxOldValue(information: PhysicalInformation) {
        binding?.secondRow?.setOldValue(information.vo2max.value.toString())
    }

    private fun onUpdateButtonClick(view: View) {
        // The coroutine is tied to the view lifecycle, so destroying the view cancels a pending
        // update before the listener is called.
        viewLifecycleOwner.lifecycleScope.launch {
            // The session start time is recorded before the values are written, and the flag is
            // true only when neither row is unchecked.
            viewModel.updateSessionStartTime(sessionNaturalKey, isOnlyFtpChanged)
            performUpdate()
        }

    }

    private fun onCancelClick(view: View) {
        activity?.finish()
    }

    private fun onFtpCheckBoxClick(view: View) {
        updateButtonState()
    }

    private fun onVo2maxCheckBoxClick(view: View) {
        updateButtonState()
    }

    private fun onFtpInfoClick(view: View) {
        showInputDialog(R.string.pref_unit_speed_desc)
    }

    private fun onVo2maxInfoClick(view: View) {
        showInputDialog(R.string.pref_unit_pace_desc)
    }

    // The update button is disabled only when both rows are unchecked
    private fun updateButtonState() {
        if (binding?.firstRow?.getCheckBox()?.isChecked == false && binding?.secondRow?.getCheckBox()?.isChecked == false) {
            binding?.resetButton?.let { disableView(it) }
        } else {
            binding?.resetButton?.let { enableView(it) }
        }

    }

    private fun disableView(view: View) {
        // An alpha of 127 out of 255 dims the button to about half opacity, and turning off
        // clickability stops clicks from reaching it.
        view.background.alpha = 127
        view.isClickable = false
    }

    private fun enableView(view: View) {
        view.background.alpha = 255
        view.isClickable = true
    }

    private fun showInputDialog(messageId: Int) {
        (requireActivity() as BaseActivity).makeInputDialog(null, messageId, android.R.string.ok, null, null, null, null)
    }

    private suspend fun performUpdate() {
        // An unchecked row sends 0 in place of its value. For example, with FTP unchecked and
        // VO2max 52 checked, the call is updatePhysicalInformation(0, 52).
        val updatedFtp = if (binding?.firstRow?.getCheckBox()?.isChecked != false) ftp else 0
        val updatedVo2max = if (binding?.secondRow?.getCheckBox()?.isChecked != false) vo2max else 0
        viewModel.updatePhysicalInformation(updatedFtp, updatedVo2max)

        listener?.invoke()
    }

    fun setListener(listener: RefreshCallback) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to the activity, so the factory runs only when the activity has
        // none yet, and later attaches reuse the same instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            KotlinUtils.ViewModelFactory { createViewModel }
        )[CyclingTestUpdateDataViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            sessionNaturalKey = it.getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY", "")
            vo2max = it.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", 0)
            ftp = it.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP", 0)
            previousFtp = it.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP", 0)
        }
        // The old VO2max value is left unset here and is filled by the observer in onViewCreated.
        binding = PerformanceTestBinding3.inflate(inflater, container, false)
        binding!!.firstRow.setHeading(getString(R.string.performance_test_best_ftp))
        binding!!.secondRow.setHeading(getString(R.string.performance_test_vo2max))
        binding!!.firstRow.setInfoGlyphClickListener(ftpInfoClickListener)
        binding!!.secondRow.setInfoGlyphClickListener(vo2maxInfoClickListener)
        binding!!.firstRow.setOldValue(previousFtp.toString())
        binding!!.firstRow.setNewValue(ftp.toString())
        binding!!.secondRow.setNewValue(vo2max.toString())
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed views, and any later callbacks skip their
        // work through the null-safe calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getUserPhysicalInformation().observe(viewLifecycleOwner) { information ->
            updateVo2maxOldValue(information)
        }
        // The reset button runs the update, and the save button only finishes the activity.
        binding?.resetButton?.setOnClickListener { onUpdateButtonClick(it) }
        binding?.saveButton?.setOnClickListener { onCancelClick(it) }
        binding?.firstRow?.getCheckBox()?.setOnClickListener { onFtpCheckBoxClick(it) }
        binding?.secondRow?.getCheckBox()?.setOnClickListener { onVo2maxCheckBoxClick(it) }
        // This sets the initial button state to match the checkboxes as inflated, before any click
        // has happened.
        updateButtonState()
    }
}
