/*
 * Lays out a row of four weekly reward items, each a week label with a reward animation component
 * under it, and reports taps on them. setWeekRewardData stores the list and the selected week,
 * then rebuilds the label and component pairs and re-adds them as a constrained row. The two steps
 * share the weekRewardViews and weekLabelViews lists and must run in that order. Tapping a
 * component sends its week's start date to the AwardClickListener as a week award. Animations are
 * started or cut short for all components together.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.myday.view.AtpWeekRewardAnimationComponent
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.WeekRewardData
import fi.velvotro.polarflow.util.ResourceUtils
import org.joda.time.LocalDate

class AtpPeriodRewardView @JvmOverloads constructor(
    localContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private var weekRewardDataList: List<WeekRewardData>? = null
) : ConstraintLayout(localContext, attrs, defStyleAttr) {

    /**
     * Both lists hold one entry per week at the same index, and getWeekRewardComponents rebuilds
     * them together.
     */
    private var weekRewardViews: MutableList<AtpWeekRewardAnimationComponent> = mutableListOf()
    private var weekLabelViews: MutableList<TextView> = mutableListOf()
    private var awardClickListener: AwardClickListener? = null
    /**
     * The week whose label is drawn in the primary color; null leaves all four labels in the
     * default color.
     */
    private var selectedWeekNumber: Int? = null
    private var defaultTextColor = ResourceUtils.resolveThemeAttribute(localContext, R.attr.itemTextColor)

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        getWeekRewardComponents()
        layoutViews()
    }

    /**
     * When a list is set, this builds four pairs for weeks 1 to 4 even if the list lacks a week;
     * that week's component just gets null data. Nothing happens while the list is null, which is
     * the case with the default constructor.
     */
    private fun getWeekRewardComponents() {
        weekRewardDataList?.apply {
            weekRewardViews.clear()
            weekLabelViews.clear()
            for (week in 1..4) {
                val data = find { it.weekNumber == week }
                val component = AtpWeekRewardAnimationComponent(context, null, 0, data)
                component.id = View.generateViewId()
                weekRewardViews.add(component)
                val weekLabelView = TextView(context)
                weekLabelView.id = generateViewId()
                val label = resources.getString(R.string.PP_activity_weekly_summary_week, week.toString())
                weekLabelView.text = label
                weekLabelView.setTextColor(when (selectedWeekNumber) {
                    week -> ResourceUtils.resolveThemeAttribute(context, R.attr.colorPrimary)
                    else -> ResourceUtils.resolveColor(context, defaultTextColor)
                })
                weekLabelView.textAlignment = TEXT_ALIGNMENT_CENTER
                weekLabelView.maxLines = 1
                weekLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_small_body))
                // Auto-sizing is applied once the label has been laid out. It shrinks the text
                // between the minimum and small body sizes in 1 px steps to fit the single line.
                weekLabelView.post { applyAutoSize(weekLabelView, this@AtpPeriodRewardView) }
                weekLabelViews.add(weekLabelView)
            }
        }
    }

    /**
     * Needs the ids set in getWeekRewardComponents, so it must run after it. Old children are
     * removed first, so each call replaces the whole row.
     */
    private fun layoutViews() {
        weekRewardDataList?.apply {
            this@AtpPeriodRewardView.removeAllViews()
            for (i in weekRewardViews.indices) {
                val view = weekRewardViews[i]
                val labelView = weekLabelViews[i]
                // Width 0 lets the constraints size each label. Linking each label's start to the
                // previous end and its end to the next start forms a horizontal chain that shares
                // the parent's width between the labels.
                val labelLayoutParams = ConstraintLayout.LayoutParams(
                    0, ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        resources.getDimensionPixelSize(R.dimen.spacing_double), resources.getDimensionPixelSize(R.dimen.spacing_triple), resources.getDimensionPixelSize(R.dimen.spacing_double), 0
                    )
                }
                labelLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                if (labelView == weekLabelViews.first()) {
                    labelLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    labelLayoutParams.endToStart = weekLabelViews[i + 1].id
                } else {
                    labelLayoutParams.startToEnd = weekLabelViews[i - 1].id
                    if (labelView == weekLabelViews.last()) {
                        labelLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    } else {
                        labelLayoutParams.endToStart = weekLabelViews[i + 1].id
                    }
                }
                labelView.layoutParams = labelLayoutParams
                addView(labelView)

                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Each reward view sits under its label and is centered on it by tying both its
                // start and end to the label's edges.
                layoutParams.topToBottom = labelView.id
                layoutParams.startToStart = labelView.id
                layoutParams.endToEnd = labelView.id
                view.layoutParams = layoutParams
                // The click maps the index back to a week number: the view at index 2 looks up
                // weekNumber 3, and nothing is reported if the list has no such week.
                view.setOnClickListener { onWeekClicked(this@apply, i, this@AtpPeriodRewardView, it) }
                addView(view)
            }
        }
    }

    fun startAnimations() {
        weekRewardViews.forEach { it.startAnimation() }
    }

    fun stopAnimations() {
        weekRewardViews.forEach { it.showRewardImmediately() }
    }

    fun setWeekRewardData(rewardDataList: List<WeekRewardData>, currentWeek: Int? = null) {
        this.weekRewardDataList = rewardDataList
        this.selectedWeekNumber = currentWeek
        getWeekRewardComponents()
        layoutViews()
    }

    fun setAwardClickListener(listener: AwardClickListener) {
        awardClickListener = listener
    }

    fun setTextColor(color: Int) {
        // Only stores the color. Labels already built keep theirs, and the value is passed through
        // ResourceUtils.resolveColor when setWeekRewardData next rebuilds them.
        this.defaultTextColor = color
    }

    companion object {
        private fun applyAutoSize(view: TextView, rewardView: AtpPeriodRewardView) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view, rewardView.resources.getDimensionPixelSize(R.dimen.font_minimum_body), rewardView.resources.getDimensionPixelSize(R.dimen.font_small_body), 1, TypedValue.COMPLEX_UNIT_PX
            )
        }

        private fun onWeekClicked(
            weekRewardDataList: List<WeekRewardData>, i: Int, rewardView: AtpPeriodRewardView, v: View
        ) {
            weekRewardDataList.find { it.weekNumber == i + 1 }?.let {
                rewardView.awardClickListener?.onAwardClick(it.weekStartDate, AwardType.WEEK)
            }
        }
    }

    interface AwardClickListener {
        fun onAwardClick(startDate: LocalDate, type: AwardType)
    }
}
