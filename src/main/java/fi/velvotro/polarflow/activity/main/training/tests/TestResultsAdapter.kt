/*
 * Shows performance test results in a RecyclerView: one glyph_stats tile per TestResultItem and,
 * when the test type is not NONE, one extra footer row at position testResultList.size that holds
 * the test feedback. getItemCount adds that row and getItemViewType gives it the toggle layout.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes each holder to
 * bindResultHolder or bindTestHolder. The footer reads shared state set by setTestType,
 * setTrainingSession, lock and finish, and none of these refreshes the list. The context field is
 * taken on attach, so the adapter must be attached before any row is bound.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.GlyphStatsBinding
import app.binding.MoreLessToggleBinding
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisBinding
import fi.velvotro.polarflow.data.trainingsession_data.PerformanceTestUtils
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.util.TrainingAnalysisHelperKotlin

/**
 * When listener is null, a tap on the footer's update button does nothing.
 */
class TestResultsAdapter(private val testResultList: List<TestResultItem>,
                         private val listener: TestFeedbackCallback? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source of the footer's test data; while it is null, bindTestHolder leaves the footer row
     * unbound.
     */
    private var trainingSession: TrainingSessionInterface? = null

    /**
     * Decides whether the footer row exists and which test's feedback and footer text it shows;
     * NONE means the list holds only the result tiles.
     */
    private var testType: PerformanceTestType = PerformanceTestType.NONE

    /**
     * Once true, the footer switches from the per-test start text to the end text.
     */
    private var complete: Boolean = false

    /**
     * When true, the footer hides its update button; only lock sets it.
     */
    private var readOnly: Boolean = false

    /**
     * Set in onAttachedToRecyclerView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below holds because onCreateViewHolder builds the holder type that matches the
        // view type.
        when (getItemViewType(position)) {
            R.layout.glyph_stats -> {
                val resultHolder = holder as TestResultViewHolder
                bindResultHolder(resultHolder, position)
            }
            R.layout.more_less_toggle_layout -> {
                val testHolder = holder as PerformanceTestViewHolder
                bindTestHolder(testHolder)
            }
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.glyph_stats -> {
                val binding = GlyphStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TestResultViewHolder(binding)
            }
            R.layout.more_less_toggle_layout -> {
                val binding = MoreLessToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PerformanceTestViewHolder(binding)
            }
            else -> {
                // Only the two layouts returned by getItemViewType are expected here.
                throw IllegalStateException("Unknown view type: " + viewType)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Every bind method reads this context for strings, colours and dimensions.
        context = recyclerView.context
    }

    /**
     * Only the index one past the last result is the footer. For example, with 3 results position
     * 3 gets the toggle layout; with NONE the count stops at 3, so that index is never requested.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            testResultList.size -> R.layout.more_less_toggle_layout
            else -> R.layout.glyph_stats
        }
    }

    override fun getItemCount(): Int {
        // Adds one row for the footer when a test type is set, so 3 results with RUNNING_TEST give
        // 4 rows.
        return when (testType) {
            PerformanceTestType.NONE -> testResultList.size
            else -> testResultList.size + 1
        }
    }

    /**
     * Changes the item count, so the caller has to refresh the list after calling this.
     */
    fun setTestType(type: PerformanceTestType) {
        testType = type
    }

    /**
     * Only stored here; the footer picks it up at its next bind.
     */
    fun setTrainingSession(trainingSession: TrainingSessionInterface) {
        this.trainingSession = trainingSession
    }

    private fun bindTestHolder(holder: PerformanceTestViewHolder) {
        // With no session set, the footer row keeps whatever its layout already holds.
        trainingSession?.let {
            with(holder.feedbackView) {
                setBackgroundAndElevation(ResourceUtils.resolveThemeAttribute(this@TestResultsAdapter.context, R.attr.colorBaseBackgroundSystem25),
                        this@TestResultsAdapter.context.resources.getDimensionPixelSize(R.dimen.card_view_elevation))
                setUseElevation(false)
                setToggleLayoutResource(R.layout.validity_toggle_layout_big_title)
                setInitialSelection(true)
                setContent(R.layout.feedback_layout_performance_tests)
                visibility = View.VISIBLE
            }
            // Wraps the toggle view so that its title can be set per test below.
            val views = TrainingAnalysisBinding.StatItemViews(
                    holder.feedbackView.toggleView,
                    R.string.training_info_physicalAge)
            // In read-only mode the button is hidden; otherwise a tap reports completion to the
            // listener, if there is one.
            if (readOnly) {
                holder.updateButton.visibility = View.GONE
            } else {
                holder.updateButton.setOnClickListener { listener?.onComplete() }
            }
            // The footer text depends on complete and testType, which lock, finish and setTestType
            // set.
            updateFooterText(holder)

            when (testType) {
                PerformanceTestType.RUNNING_TEST -> {
                    val test = it.runningPerformanceTest
                    // A maximal run gets the OK title and the maximal summary; any other result
                    // type gets the suggestion title and the submaximal summary.
                    if (test.resultType == RunningTestResultType.MAXIMAL) {
                        views.titleView.text = context.getString(R.string.training_feedback_test_ok)
                        (holder.feedbackView.contentView as TextView).text = context.getString(R.string.training_feedback_running_summary_maximal)
                    } else {
                        views.titleView.text = context.getString(R.string.training_feedback_test_suggestion)
                        (holder.feedbackView.contentView as TextView).text = context.getString(R.string.training_feedback_running_summary_submaximal)
                    }
                }
                PerformanceTestType.CYCLING_TEST -> {
                    val test = it.cyclingPerformanceTest
                    // The title comes from the fitness class. The body describes fitness on a
                    // first test and otherwise compares previousFtp with ftp.
                    views.titleView.text = context.getString(TrainingAnalysisHelperKotlin.getCyclingClassTextRes(test.fitnessClass))
                    (holder.feedbackView.contentView as TextView).text =
                            if (with(PerformanceTestUtils) { test.isFirstTest() }) context.getString(TrainingAnalysisHelperKotlin.getCyclingFitnessTextRes(test))
                            else context.getString(TrainingAnalysisHelperKotlin.getComparisonTextRes(test.previousFtp, test.ftp))
                }
                PerformanceTestType.WALKING_TEST -> {
                    val test = it.walkingPerformanceTest
                    // Both the title and the body follow the walking test's fitness class and
                    // result.
                    views.titleView.text = context.getString(TrainingAnalysisHelperKotlin.getVo2MaxFitnessTextRes(test.fitnessClass.fitnessClass))
                    (holder.feedbackView.contentView as TextView).text = context.getString(TrainingAnalysisHelperKotlin.getWalkingFitnessTextRes(test))
                }
                else -> {
                    // For any other test type the footer text is hidden.
                    holder.settingsText.visibility = View.GONE
                }
            }
        }

    }

    private fun bindResultHolder(holder: TestResultViewHolder, position: Int) {
        // Each optional field of the item shows its view when set and hides it when null.
        with(testResultList[position]) {
            // Without a glyph, the topic glyph is made INVISIBLE rather than GONE, so it still
            // takes up its space in the row.
            valueRes?.also {
                holder.topicGlyph.setGlyph(context.getText(it))
                holder.topicGlyph.visibility = View.VISIBLE
            } ?: run { holder.topicGlyph.visibility = View.INVISIBLE }
            // titleRes is a format string filled in with topicText.
            holder.topicText.text = context.getString(titleRes, topicText)
            // tagText takes priority over fallbackRes; when both are null, the baseline text is
            // removed.
            tagText?.also {
                holder.baselineText.visibility = View.VISIBLE
                holder.baselineText.text = it
            } ?: fallbackRes?.also {
                holder.baselineText.visibility = View.VISIBLE
                holder.baselineText.text = context.getText(it)
            } ?: run {
                holder.baselineText.visibility = View.GONE
            }
            subRes?.also {
                with(holder.trendGlyph) {
                    setGlyph(this@TestResultsAdapter.context.getText(it))
                    // The glyph color is overridden only when extraRes is set. The color block
                    // below then leaves it as it is.
                    extraRes?.let { setGlyphTextColor(ContextCompat.getColor(this@TestResultsAdapter.context, it)) }
                    visibility = View.VISIBLE
                }
            } ?: run { holder.trendGlyph.visibility = View.GONE }

            // The value text is written only when countValue is set.
            countValue?.also { holder.valueText.text = it }
            extraText?.also {
                holder.additionalValueText.text = it
                holder.additionalValueText.visibility = View.VISIBLE
            } ?: run {
                holder.additionalValueText.visibility = View.GONE
            }
            // Shows the extra unit text only when iconRes is present.
            iconRes?.also {
                holder.additionalUnitText.text = context.getText(it)
                holder.additionalUnitText.visibility = View.VISIBLE
            } ?: run {
                holder.additionalUnitText.visibility = View.GONE
            }
            labelRes?.also {
                holder.unitText.text = context.getText(it)
            }
            // Highlighted rows get the primary background with dark primary text; all other rows
            // get the dark background with the theme's secondary text colour.
            if (isHighlighted) {
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.primaryColor))
                holder.topicGlyph.setGlyphTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))
                holder.topicText.setTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))

                holder.valueText.setTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))
                holder.unitText.setTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))
                if (extraRes == null) holder.trendGlyph.setGlyphTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))
                holder.additionalValueText.setTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))
                holder.additionalUnitText.setTextColor(ContextCompat.getColor(context, R.color.primaryColorDark))
            } else {
                // Resolved once from the theme and applied to every text and glyph in the row.
                val colorSecondaryThemed = ResourceUtils.resolveThemeAttribute(context, R.attr.colorSecondaryText)
                holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dark))
                holder.topicGlyph.setGlyphTextColor(colorSecondaryThemed)

                holder.topicText.setTextColor(colorSecondaryThemed)
                holder.valueText.setTextColor(colorSecondaryThemed)
                holder.unitText.setTextColor(colorSecondaryThemed)
                if (extraRes == null) holder.trendGlyph.setGlyphTextColor(colorSecondaryThemed)
                holder.additionalValueText.setTextColor(colorSecondaryThemed)
                holder.additionalUnitText.setTextColor(colorSecondaryThemed)
            }
        }
    }

    /**
     * Marks the test complete and read-only; nothing is redrawn until the footer row is bound
     * again.
     */
    fun lock() {
        complete = true
        readOnly = true
    }

    /**
     * Completes the test but keeps the update button; as with lock, the change shows only at the
     * next bind.
     */
    fun finish() {
        complete = true
    }

    private fun updateFooterText(holder: PerformanceTestViewHolder) {
        // When complete, the walking test gets its end text and every other type gets the
        // unlock-edit text. When not complete, each test gets its start text and NONE leaves the
        // text unchanged.
        when (complete) {
            true -> when (testType) {
                PerformanceTestType.WALKING_TEST -> {
                    holder.settingsText.text = context.getText(R.string.walking_test_end_feedback_footer_text)
                }
                else -> {
                    holder.settingsText.text = context.getText(R.string.running_and_cycling_test_feedback_footer_text_unlock_edit)
                }
            }
            else -> when (testType) {
                PerformanceTestType.NONE -> {
                }
                PerformanceTestType.CYCLING_TEST -> {
                    holder.settingsText.text = context.getText(R.string.cycling_test_start_feedback_footer_text)
                }
                PerformanceTestType.RUNNING_TEST -> {
                    holder.settingsText.text = context.getText(R.string.running_test_start_feedback_footer_text)
                }
                PerformanceTestType.WALKING_TEST -> {
                    holder.settingsText.text = context.getText(R.string.walking_test_start_feedback_footer_text)
                }
            }
        }
    }
}
