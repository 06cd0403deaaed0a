/*
 * Fills a program progress card from one ProgramProgressCardData, in two states. While
 * programStartCountdownData is set, the card shows a start countdown with the details button
 * disabled. Otherwise it shows the level and week, the week's progress and an AtpPeriodRewardView
 * with weekly rewards, and starts their animations. Button taps go to the ProgramHeaderListener
 * and award taps to the AwardClickListener. Both come from setCallbacks, which has to be called
 * before setData for them to be wired.
 */
package fi.velvotro.polarflow.activity.main.training.programs.view

import shape.BottomEdgeTreatment
import timeutil.AppComponent
import timeutil.DateFormatter
import app.binding.AtpPeriodCardBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.programs.ProgramCardCallbacks
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.ProgramProgressCardData
import fi.velvotro.polarflow.models.atp.ProgramStartCountdownData
import dagger.hilt.android.EntryPointAccessors
import androidx.core.content.ContextCompat

class AtpProgramProgressCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = AtpPeriodCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Formats the current week's date range for the subtitle.
     */
    private val atpRepository: DateFormatter = EntryPointAccessors.fromApplication(context, AppComponent::class.java).dateFormatter()

    private var awardListener: AtpPeriodRewardView.AwardClickListener? = null
    private var headerListener: ProgramCardCallbacks.ProgramHeaderListener? = null

    /**
     * The header is drawn by a shape drawable whose bottom edge treatment is sized by the card
     * corner radius. It is filled with data.backgroundColor, which is read as a color resource id.
     */
    private fun setCardHeader(data: ProgramProgressCardData) {
        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel().toBuilder()
                .setBottomEdge(BottomEdgeTreatment(resources.getDimension(R.dimen.corner_radius_card), true))
                .build()
        )
        val stateList = ContextCompat.getColorStateList(context, data.backgroundColor)
        shapeDrawable.fillColor = stateList
        binding.contentLayout.background = shapeDrawable
        binding.iconView.setImageResource(data.levelIcon)

        // Before the start, only the level label shows and the date row is hidden. Once the
        // program is running, the label gets " - " plus the week text, and the date range shows
        // only if both week dates are set.
        if (data.programStartCountdownData != null) {
            binding.valueView.text = resources.getString(
                R.string.PP_activity_level_preview_cardVolumeLabel, data.level.value.toString()
            )
            binding.atpWeekGoalsCardDateText.visibility = View.GONE
        } else {
            binding.valueView.text = resources.getString(
                R.string.PP_activity_level_preview_cardVolumeLabel, data.level.value.toString()
            ) + " - " + resources.getString(
                R.string.PP_activity_weekly_summary_week, data.week.toString()
            )
            if (data.currentWeekStartDate != null && data.currentWeekEndDate != null) {
                binding.atpWeekGoalsCardDateText.text = atpRepository.formatDateRange(
                    data.currentWeekStartDate, data.currentWeekEndDate
                )
                binding.atpWeekGoalsCardDateText.visibility = View.VISIBLE
            } else {
                binding.atpWeekGoalsCardDateText.visibility = View.GONE
            }
        }
    }

    private fun setCountdownView(data: ProgramStartCountdownData) {
        binding.titleView.text = AtpStringUtils.getCountdownStartDayText(days = data.daysToStart, context = context)
        binding.captionView.setText(data.startDayTextId)
        binding.atpWeekGoalsCardProgramRunningLayout.visibility = View.GONE
        binding.atpWeekGoalsCardProgramStartingLayout.visibility = View.VISIBLE
    }

    /**
     * The listeners are read when this runs, so setCallbacks must come before setData; an award
     * listener set later never reaches the reward view.
     */
    private fun setListeners(enabled: Boolean) {
        binding.footerButton.setOnClickListener { headerListener?.onDetailsClick() }
        binding.footerButton.isEnabled = enabled
        // The footer is dimmed to 30% opacity while disabled, which setData does during the
        // countdown.
        binding.footerButton.alpha = if (enabled) 1.0f else 0.3f
        binding.actionButton.setOnClickListener { headerListener?.onStateActionClick() }
        awardListener?.let { binding.rewardView.setAwardClickListener(it) }
    }

    fun setCallbacks(headerListener: ProgramCardCallbacks.ProgramHeaderListener, awardListener: AtpPeriodRewardView.AwardClickListener) {
        this.headerListener = headerListener
        this.awardListener = awardListener
    }

    fun setData(programProgressCardData: ProgramProgressCardData) {
        setCardHeader(programProgressCardData)
        // Exactly one of the two layouts is visible: the starting layout while
        // programStartCountdownData is set, otherwise the running layout with progress and week
        // rewards, whose animations restart on each call.
        programProgressCardData.programStartCountdownData?.let {
            setCountdownView(it)
            setListeners(enabled = false)
        } ?: run {
            setListeners(enabled = true)
            binding.progressComponent.setData(programProgressCardData.weekProgressData)
            // Passing the current week highlights that week's label in the reward row.
            binding.rewardView.setWeekRewardData(
                programProgressCardData.weekRewardDataList, programProgressCardData.week
            )
            binding.atpWeekGoalsCardProgramStartingLayout.visibility = View.GONE
            binding.atpWeekGoalsCardProgramRunningLayout.visibility = View.VISIBLE
            binding.progressComponent.playAnimation()
            binding.rewardView.startAnimations()
        }
    }
}

// atp_period_card: the subtitle row shows the week's date range; the progress layout holds the
// running program's progress and rewards, the reward layout the countdown before the start.
private val AtpPeriodCardBinding.atpWeekGoalsCardDateText get() = subtitleView
private val AtpPeriodCardBinding.atpWeekGoalsCardProgramRunningLayout get() = progressLayout
private val AtpPeriodCardBinding.atpWeekGoalsCardProgramStartingLayout get() = rewardLayout
