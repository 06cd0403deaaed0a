/*
 * Builds an adaptive training program profile questionnaire: one expandable row per QuestionType,
 * each holding radio buttons for that question's options, plus a session-count line and a fitness
 * level bar view fed by the activity-scoped view model. setupQuestions inflates the rows into
 * linearLayout1 and records each in questionBindings, which the toggle and selection handlers
 * later look up by type. A tapped option is stored in the view model as its child index and echoed
 * into the row's optionTitle, and stored answers are re-checked whenever rows are built. Toggling
 * keeps at most one row expanded, tracked in selectedQuestion.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import android.animation.LayoutTransition
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.ScrollLinearBinding
import app.binding.SettingsRadioBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.FitnessLevelBarsView
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.AverageSessionDuration
import fi.velvotro.polarflow.models.atp.AverageSessionIntensity
import fi.velvotro.polarflow.models.atp.AverageWeeklyTrainingFrequency
import fi.velvotro.polarflow.models.atp.QuestionType
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.util.ResourceUtils

class AtpProfileFragment : Fragment() {
    /**
     * Scoped to the activity through activityViewModels, so answers set here outlive this fragment
     * and are read back by getAnswer when the rows are rebuilt.
     */
    private val viewModel: AtpSetUpViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so a callback
     * arriving without a view does nothing.
     */
    private var binding: ScrollLinearBinding? = null
    /**
     * Keyed by question type; put overwrites the entries of an earlier view when the rows are
     * rebuilt.
     */
    private val questionBindings = HashMap<QuestionType, SettingsRadioBinding>()
    /**
     * Null while every row is collapsed, otherwise the type of the single expanded row.
     */
    private var selectedQuestion: QuestionType? = null

    private val sessionCountObserver = Observer<Int> {
        setSessionCountText(it)
    }
    private val fitnessLevelObserver = Observer<FitnessLevel> {
        showFitnessLevel(it)
    }

    private fun observeViewModel() {
        // fitnessLevelLive drives the session-count text and fitnessInfoLive drives the bars; both
        // observations end with viewLifecycleOwner, so no update reaches a destroyed view.
        viewModel.fitnessLevelLive.observe(viewLifecycleOwner, sessionCountObserver)
        viewModel.fitnessInfoLive.observe(viewLifecycleOwner, fitnessLevelObserver)
    }

    private fun setupQuestions() {
        QuestionType.values().toList().mapIndexed { _, questionType ->
            SettingsRadioBinding.inflate(layoutInflater).apply {
                // Registered before populateOptions, because re-checking a stored answer there
                // fires the selection handler, which looks this binding up to fill optionTitle.
                questionBindings.put(questionType, this)
                // Animates the row's size change when its expanded layout is shown or hidden, over
                // the same 300 ms as the arrow rotation.
                root.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                root.layoutTransition.setDuration(300)
                footerText.text = resources.getText(AtpStringUtils.profileTitleForQuestionType(questionType))
                populateOptions(adaptiveTrainingProgramProfileListRadioGroup, questionType)
                bottomLayout.setOnClickListener { view ->
                    toggleQuestion(questionType, this, view)
                }
                // Rows are appended in QuestionType.values() order.
                binding?.linearLayout1?.addView(root)
            }
        }
    }

    // Expands the tapped question and collapses the one that was open before.
    private fun toggleQuestion(question: QuestionType, questionBinding: SettingsRadioBinding, view: View) {
        // Three cases: with nothing open the tapped row opens; tapping the open row closes it;
        // tapping another row closes the open one first, then opens the tapped one. The arrow sits
        // at -90 degrees while open and 0 while closed.
        when (selectedQuestion) {
            null -> {
                selectedQuestion = question
                with (questionBinding) {
                    adaptiveTrainingProgramProfileExpandedLayout.visibility = View.VISIBLE
                    adaptiveTrainingProgramProfileListArrow.rotateArrow(-90f)
                }
            }
            question -> {
                selectedQuestion = null
                with (questionBinding) {
                    adaptiveTrainingProgramProfileExpandedLayout.visibility = View.GONE
                    adaptiveTrainingProgramProfileListArrow.rotateArrow(0f)
                }
            }
            else -> {
                // selectedQuestion is non-null and differs from question here, so this finds the
                // row that is currently open.
                questionBindings[selectedQuestion]?.let {
                    it.adaptiveTrainingProgramProfileExpandedLayout.visibility = View.GONE
                    it.adaptiveTrainingProgramProfileListArrow.rotateArrow(0f)
                }
                with (questionBinding) {
                    adaptiveTrainingProgramProfileExpandedLayout.visibility = View.VISIBLE
                    adaptiveTrainingProgramProfileListArrow.rotateArrow(-90f)
                }
                selectedQuestion = question
            }
        }
    }

    private fun setSessionCountText(answer: Int) {
        // For an answer of 4 this shows "4 " followed by the localized sessions label.
        binding?.textView3?.text = "$answer ${resources.getString(R.string.atp_sessions_tab_text)}"
    }

    private fun populateOptions(group: RadioGroup, type: QuestionType) {
        when (type) {
            QuestionType.FREQUENCY -> {
                // Options whose text is null get no button, yet the handlers map a checked child's
                // position straight back to values()[index]; the two line up only while every
                // value yields a button.
                AverageWeeklyTrainingFrequency.values().forEach {
                    AtpStringUtils.textForFrequencyOption(it)?.let { text ->
                        group.addView(createOptionButton(text))
                    }
                }
                group.setOnCheckedChangeListener { checkedGroup, checkedId ->
                    onFrequencySelected(type, group, checkedGroup, checkedId)
                }
            }
            QuestionType.DURATION -> {
                AverageSessionDuration.values().forEach {
                    AtpStringUtils.textForDurationOption(it)?.let { text ->
                        group.addView(createOptionButton(text))
                    }
                }
                group.setOnCheckedChangeListener { checkedGroup, checkedId ->
                    onDurationSelected(type, group, checkedGroup, checkedId)
                }
            }
            QuestionType.INTENSITY -> {
                AverageSessionIntensity.values().forEach {
                    AtpStringUtils.profileTextForIntensityOption(it)?.let { text ->
                        group.addView(createOptionButton(text))
                    }
                }
                group.setOnCheckedChangeListener { checkedGroup, checkedId ->
                    onIntensitySelected(type, group, checkedGroup, checkedId)
                }
            }
        }

        // Runs after the listener is attached, so checking the stored index also fires the
        // handler, which stores the same index again and fills optionTitle.
        viewModel.getAnswer(type)?.let {
            group.check(group.getChildAt(it).id)
        }
    }

    private fun onFrequencySelected(type: QuestionType, group: RadioGroup, checkedGroup: RadioGroup, checkedId: Int) {
        // Position of the checked button among the group's children, which populateOptions makes
        // equal to the option's position in values().
        val index = checkedGroup.indexOfChild(checkedGroup.findViewById(checkedId))
        viewModel.setAnswer(type, index)

        questionBindings[type]?.optionTitle?.let {
            // The helper returns a string resource id or null; null leaves the title text empty.
            it.text = AtpStringUtils.textForFrequencyOption(AverageWeeklyTrainingFrequency.values()[index])?.let {
                group.resources.getString(it)
            }
        }
    }

    private fun onDurationSelected(type: QuestionType, group: RadioGroup, checkedGroup: RadioGroup, checkedId: Int) {
        val index = checkedGroup.indexOfChild(checkedGroup.findViewById(checkedId))
        viewModel.setAnswer(type, index)

        questionBindings[type]?.optionTitle?.let {
            it.text = AtpStringUtils.textForDurationOption(AverageSessionDuration.values()[index])?.let {
                group.resources.getString(it)
            }
        }
    }

    private fun onIntensitySelected(type: QuestionType, group: RadioGroup, checkedGroup: RadioGroup, checkedId: Int) {
        val index = checkedGroup.indexOfChild(checkedGroup.findViewById(checkedId))
        viewModel.setAnswer(type, index)

        questionBindings[type]?.optionTitle?.let {
            it.text = AtpStringUtils.profileTextForIntensityOption(AverageSessionIntensity.values()[index])?.let {
                group.resources.getString(it)
            }
        }
    }

    private fun ImageView.rotateArrow(angle: Float) {
        // The rotation is absolute, so repeated calls with the same angle do not add up.
        animate().rotation(angle).setDuration(300).start()
    }

    /**
     * text is a string resource id, resolved by setText(Int).
     */
    private fun createOptionButton(text: Int) = RadioButton(requireContext()).apply {
        val layoutPadding = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Medium margins on the left, top and right and a small one at the bottom;
            // getDimension returns pixels as a float, truncated by toInt.
            setMargins(resources.getDimension(R.dimen.medium_padding).toInt(), resources.getDimension(R.dimen.medium_padding).toInt(),
                resources.getDimension(R.dimen.medium_padding).toInt(), resources.getDimension(R.dimen.small_padding).toInt())
        }
        setBackgroundColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.theme_background_new))
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.settings_title_text_size))
        setTextColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.theme_text_sub_description))
        setText(text)
        layoutParams = layoutPadding
        setPadding(resources.getDimension(R.dimen.medium_padding).toInt(), 0, 0, 0)
    }

    private fun showFitnessLevel(fitnessLevel: FitnessLevel) {
        // Each emission swaps out the bars view at index 0 rather than stacking a new one, so
        // linearLayout2 holds at most one.
        binding?.linearLayout2?.visibility = View.VISIBLE

        (binding?.linearLayout2?.getChildAt(0) as? FitnessLevelBarsView)?.let {
            binding?.linearLayout2?.removeView(it)
        }
        val atpFitnessLevelView = FitnessLevelBarsView(context = requireContext(), fitnessLevel = fitnessLevel).apply {
            binding?.linearLayout2?.addView(this, 0)
        }
        // Called only once the view has been added to linearLayout2.
        atpFitnessLevelView.refreshLevel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return ScrollLinearBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reset with the view, so a rebuilt view starts with no row recorded as open.
        selectedQuestion = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the rows exist; LiveData delivers its values only once
        // the view lifecycle is started.
        observeViewModel()
        setupQuestions()
    }

    companion object {
        fun create() = AtpProfileFragment()
    }
}

// settings_radio: the header layout is the part that expands under a question, the icon its arrow.
private val SettingsRadioBinding.root get() = rootView
private val SettingsRadioBinding.adaptiveTrainingProgramProfileExpandedLayout get() = headerLayout
private val SettingsRadioBinding.adaptiveTrainingProgramProfileListArrow get() = iconImage
/**
 * The radio group that populateOptions fills with one button per option.
 */
private val SettingsRadioBinding.adaptiveTrainingProgramProfileListRadioGroup get() = optionGroup
