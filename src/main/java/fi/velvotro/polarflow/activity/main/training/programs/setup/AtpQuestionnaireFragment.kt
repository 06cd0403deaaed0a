/*
 * Shows one setup question as a list of radio buttons and keeps the chosen answer in a view model
 * shared with the host activity. onViewCreated reads the question type from the fragment arguments
 * by ordinal. bindQuestionnaire then sets the title, and populateOptions builds one button per
 * option of the matching enum. Answers are saved and restored as the button's child index, so a
 * stored index only maps back to the same option while the button order stays the same. The
 * binding exists only between onCreateView and onDestroyView, so all view work goes through its
 * nullable reference.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.ScrollFormBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.AverageSessionDuration
import fi.velvotro.polarflow.models.atp.AverageSessionIntensity
import fi.velvotro.polarflow.models.atp.AverageWeeklyTrainingFrequency
import fi.velvotro.polarflow.models.atp.QuestionType
import fi.velvotro.polarflow.util.ResourceUtils

class AtpQuestionnaireFragment : Fragment() {

    /**
     * Set only in onViewCreated, and only when arguments exist. Reading it before then throws.
     */
    private lateinit var questionType: QuestionType
    private var binding: ScrollFormBinding? = null
    /**
     * Scoped to the activity, so answers outlive this fragment and are seen by the activity's
     * other fragments.
     */
    private val viewModel: AtpSetUpViewModel by activityViewModels()

    private fun populateOptions() {
        binding?.radioGroup?.let { radioGroup ->
            radioGroup.removeAllViews()
            when (questionType) {
                QuestionType.FREQUENCY -> {
                    for (i in AverageWeeklyTrainingFrequency.values()) {
                        // An option with no text gets no button, so any later buttons sit one
                        // index lower than their enum position.
                        AtpStringUtils.textForFrequencyOption(i)?.let { optionText ->
                            radioGroup.addView(createOptionButton(optionText))
                        }
                    }
                    binding?.checkBox?.visibility = View.GONE
                }
                QuestionType.DURATION -> {
                    for (i in AverageSessionDuration.values()) {
                        AtpStringUtils.textForDurationOption(i)?.let { optionText ->
                            radioGroup.addView(createOptionButton(optionText))
                        }
                    }
                    // Only the duration question shows the checkbox. The stored flag is applied
                    // before the listener is attached, so restoring it does not write it back.
                    binding?.checkBox?.let {
                        it.visibility = View.VISIBLE
                        it.isChecked = viewModel.getIncludesEndurance()
                        it.setOnCheckedChangeListener { _, isChecked ->
                            onDurationChecked(isChecked)
                        }
                    }
                }
                QuestionType.INTENSITY -> {
                    for (i in AverageSessionIntensity.values()) {
                        AtpStringUtils.questionnaireTextForIntensityOption(i)?.let { optionText ->
                            radioGroup.addView(createOptionButton(optionText))
                        }
                    }
                    binding?.checkBox?.visibility = View.GONE
                }
            }
            // Attached after the buttons exist. The restoring check below also fires it, which
            // saves the same index again.
            radioGroup.setOnCheckedChangeListener { group, checkedId -> onOptionChecked(group, checkedId) }
            // Restore the previously chosen answer by its option index
            viewModel.getAnswer(questionType)?.let {
                // RadioGroup gives each added button a generated id, and that id is used here. The
                // stored index must be below the button count, or getChildAt returns null.
                radioGroup.check(radioGroup.getChildAt(it).id)
            }
        }
    }

    private fun onDurationChecked(isChecked: Boolean) {
        viewModel.setIncludesEndurance(isChecked)
    }

    private fun onOptionChecked(radioGroup: RadioGroup, checkedId: Int) {
        // Turns the checked id back into a position; for example, the third button saves 2.
        viewModel.setAnswer(questionType, radioGroup.indexOfChild(radioGroup.findViewById(checkedId)))
    }

    /**
     * optionText is a string resource id, not literal text.
     */
    private fun createOptionButton(optionText: Int): RadioButton {
        val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        val scrollPadding = resources.getDimension(R.dimen.scroll_padding)
        val verticalPadding = resources.getDimension(R.dimen.vertical_padding)
        // Dimensions come back in pixels as floats and are truncated to whole pixels.
        layoutParams.setMargins(scrollPadding.toInt(), verticalPadding.toInt(), scrollPadding.toInt(), verticalPadding.toInt())

        val radioButton = RadioButton(requireContext())
        radioButton.setBackgroundColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.backgroundAlternative))
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButton.resources.getDimension(R.dimen.defaultTextSize))
        radioButton.setTextColor(ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.white))
        radioButton.text = radioButton.resources.getText(optionText)
        radioButton.layoutParams = layoutParams
        // Only the start side is padded, separating the text from the button edge.
        radioButton.setPadding(radioButton.resources.getDimension(R.dimen.scroll_padding).toInt(), 0, 0, 0)

        return radioButton
    }

    private fun bindQuestionnaire() {
        binding?.noteText?.text = getString(AtpStringUtils.questionnaireTitleForQuestionType(questionType))
        populateOptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A Bundle returns 0 for a missing key, so missing the key selects the first type, and an
        // ordinal past the enum's size throws.
        arguments?.getInt("atp_questionnaire_question_type")?.let {
            questionType = QuestionType.values()[it]
            bindQuestionnaire()
        }
    }
    companion object {
        /**
         * Returns a fragment without arguments. Unless arguments are set before the view is
         * created, onViewCreated leaves the form empty.
         */
        fun createFragment(): AtpQuestionnaireFragment {
            return AtpQuestionnaireFragment()
        }
    }
}
