/*
 * Shows a walking test VO2max result, taken from the fragment arguments, next to the stored value,
 * and lets the user save it. The view model is shared with the host activity. It supplies the
 * stored value for the row's old value and reports the save status. A save goes to
 * updatePhysicalInformation only while the row counts as checked. When saveStatus turns READY, the
 * fragment updates the session start time and calls the listener. The ok button closes the host
 * activity without saving.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.PerformanceTestButtonsBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.WalkingTestUpdateDataViewModel.SaveStatus
import fi.velvotro.polarflow.data.user.UserSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.util.KotlinUtils.ViewModelFactory
import javax.inject.Inject

class WalkingTestUpdateDataFragment : InjectableFragmentBase() {
  /**
   * Both values are read from the arguments in onCreateView. They keep these defaults when a key
   * is absent, and a vo2Max of 0 makes the fragment close its host.
   */
  private var sessionNaturalKey: String = ""
  private var vo2Max: Int = 0

  @Inject
  lateinit var userPhysicalInformationRepository: UserPhysicalInformationRepository
  @Inject
  lateinit var mUserSync: UserSync
  /**
   * This is null outside the view lifecycle, so every later access goes through a safe call and
   * does nothing after onDestroyView.
   */
  private var binding: PerformanceTestButtonsBinding? = null
  lateinit var viewModel: WalkingTestUpdateDataViewModel

  /**
   * Set through setListener and called only after a READY save status; if it was never set,
   * nothing happens.
   */
  private var listener: RefreshCallback? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The view model is scoped to the activity, so fragments of that activity share one instance.
    // The factory runs only when no instance exists yet, and it reads the injected lateinit
    // repositories, so they must already be set at this point.
    viewModel = ViewModelProvider(requireActivity(), ViewModelFactory(this::createViewModel))
      .get(WalkingTestUpdateDataViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    arguments?.let {
      sessionNaturalKey = it.getString("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY", "")
      vo2Max = it.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", 0)
    }

    // finish only asks the host to close, so the view below is still inflated and returned.
    if (vo2Max == 0) {
      activity?.finish()
    }

    binding = PerformanceTestButtonsBinding.inflate(inflater, container, false).also {
      it.resultRow.setHeading(getString(R.string.exercise_walking_test_vo2_max_title))
      it.resultRow.setInfoGlyphClickListener(infoGlyphClickListener)
      it.resultRow.setNewValue(vo2Max.toString())

      // okButton only closes the host activity; nothing is saved.
      it.okButton.setOnClickListener { _ -> onCancelClick(it.okButton) }
    }

    return binding?.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.vo2Max.observe(viewLifecycleOwner) { updateOldValue(it) }

    // cancelButton starts the save path. Tapping the result row re-checks the save button state,
    // because the row's checkbox may have changed.
    binding?.cancelButton?.setOnClickListener { clickedView -> onSaveClick(clickedView) }
    binding?.resultRow?.setOnClickListener { clickedView -> onSkipClick(clickedView) }

    viewModel.saveStatus.observe(viewLifecycleOwner, saveStatusObserver)

    // Sets the enabled or disabled look before the user taps anything.
    updateSaveButtonState()
  }

  fun setListener(listener: RefreshCallback) {
    this.listener = listener
  }

  private fun onSaveClick(view: View) {
    save()
  }

  private fun onSkipClick(view: View) {
    updateSaveButtonState()
  }

  private val saveStatusObserver = Observer<SaveStatus> { saveStatus ->
    if (saveStatus == SaveStatus.READY) {
      viewModel.updateSessionStartTime(sessionNaturalKey, isCheckboxChecked())
      listener?.invoke()
    }
  }

  private fun showInfoDialog() {
    (requireActivity() as BaseActivity).makeInputDialog(
      null,
      R.string.exercise_walking_test_result_info_text,
      android.R.string.ok,
      null,
      null,
      null,
      null
    )
  }

  private fun updateSaveButtonState() {
    val okButton = binding?.cancelButton ?: return
    if (isCheckboxChecked()) {
      enableButton(okButton)
    } else {
      disableButton(okButton)
    }
  }

  private fun save() {
    // An unchecked row saves nothing. In that state updateSaveButtonState has also made the button
    // unclickable.
    if (!isCheckboxChecked()) {
      return
    }
    viewModel.updatePhysicalInformation(vo2Max)
  }

  private fun onCancelClick(view: View) {
    activity?.finish()
  }

  private val infoGlyphClickListener = View.OnClickListener { clickedView -> onInfoGlyphClick(clickedView) }

  private fun onInfoGlyphClick(view: View) {
    showInfoDialog()
  }

  private fun disableButton(button: View) {
    // Half opacity marks the button as disabled, and isClickable false blocks taps.
    button.background.alpha = 127 // 50%
    button.isClickable = false
  }

  private fun enableButton(button: View) {
    button.background.alpha = 255 // 100%
    button.isClickable = true
  }

  // Treated as checked unless the row has a checkbox that is unchecked
  private fun isCheckboxChecked(): Boolean {
    // With no checkbox, the safe call gives null, and null == false is false, so the result is
    // true. Only a box that exists and is unchecked gives false.
    return !(binding?.resultRow?.getCheckBox()?.isChecked == false)
  }

  private fun createViewModel(): WalkingTestUpdateDataViewModel {
    // Reached only through the factory in onAttach. performanceTestData takes the sleep data store
    // from the UserDataRepository singleton.
    return WalkingTestUpdateDataViewModel(
      physInfoRepository = userPhysicalInformationRepository,
      performanceTestData = UserDataRepository.getInstance().getSleepDataStoreInstance(),
      userSync = mUserSync
    )
  }

  private fun updateOldValue(vo2Max: Int?) {
    binding?.resultRow?.setOldValue(vo2Max.toString())
  }
}
