/*
 * Shows a horizontally scrolling list of program level cards, one per LevelCardData entry.
 * onCreateViewHolder inflates the card layout and captures the parent's Context, which bindCard
 * and bindWeekStats then use for sizing, colors and strings. bindCard sizes the card and its four
 * week columns and paints the header and footer. It then shows either the locked footer or the
 * unlocked one, filled with weekly statistics by bindWeekStats. updateLevelCards swaps in a new
 * list and lets DiffUtil notify only the changed positions, matching cards by level.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PSAtpSetupLevelPreviewCardBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.util.FormatUtils
import androidx.core.content.ContextCompat

class LevelCardViewHorizontalAdapter(levelCardDataList: List<LevelCardData>) :
    RecyclerView.Adapter<LevelCardViewHorizontalAdapter.LevelCardViewHolder>() {

    /**
     * Replaced only in updateLevelCards; every position the adapter binds indexes into this list.
     */
    private var levelCards: List<LevelCardData> = levelCardDataList
    /**
     * Assigned in onCreateViewHolder, so it can only be read once a holder has been created;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private fun bindCard(card: LevelCardViewHolder, position: Int) {
        val programLevel = levelCards[position]

        // The card takes 85 % of the screen width, each of the four week columns a quarter of that
        val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Example: a 1080 px wide display gives 1080 * 0.85 = 918 px for the card, and 918 / 4 =
        // 229 px per week column because integer division drops the remainder.
        val width: Int = (windowManager.defaultDisplay.width * 0.85f).toInt()

        // Layout params are changed on every bind, so a recycled card is resized each time it is
        // reused.
        card.binding.root.layoutParams.width = width
        for (layout in card.levelLayouts) {
            layout.layoutParams.width = width / 4
        }

        card.previewIcon.setImageDrawable(ContextCompat.getDrawable(context, programLevel.levelIcon))
        card.topLayout.setBackgroundColor(context.getColor(programLevel.levelTopColor))
        card.bottomLayout.setBackgroundColor(context.getColor(programLevel.levelBottomColor))
        card.bottomLockedLayout.setBackgroundColor(context.getColor(programLevel.levelBottomColor))

        if (programLevel.isSuggestedLevel) {
            card.levelNameText.text = context.getString(R.string.p_s_atp_setup_qualifier_suggested_level, programLevel.level.value.toString())
        } else {
            card.levelNameText.text = context.getString(R.string.p_s_atp_setup_level, programLevel.level.value.toString())
        }

        // Both visibilities are set in each branch because holders are recycled: a card last bound
        // as locked may next show an unlocked level, and the reverse.
        if (programLevel.isLocked) {
            card.bottomLayout.visibility = View.GONE
            card.bottomLockedLayout.visibility = View.VISIBLE
        } else {
            card.bottomLockedLayout.visibility = View.GONE
            card.bottomLayout.visibility = View.VISIBLE
            // Week statistics are filled only for unlocked levels; on a locked card those views
            // keep whatever text they last held, hidden by GONE.
            bindWeekStats(card, programLevel)
        }
    }

    /**
     * Requires weeks to hold at least four entries and mostDemandingWeek to lie between 1 and
     * weeks.size; outside those ranges the list indexing throws IndexOutOfBoundsException.
     */
    private fun bindWeekStats(holder: LevelCardViewHolder, cardData: LevelCardData) {
        // week titles
        holder.week1Text.text = context.getString(R.string.p_s_atp_setup_week, "1")
        holder.week2Text.text = context.getString(R.string.p_s_atp_setup_week, "2")
        holder.week3Text.text = context.getString(R.string.p_s_atp_setup_week, "3")
        holder.week4Text.text = context.getString(R.string.p_s_atp_setup_week, "4")

        // cardio session count
        holder.week1CardioSessionCount.text = cardData.weeks[0].cardioSessionCount.toString()
        holder.week2CardioSessionCount.text = cardData.weeks[1].cardioSessionCount.toString()
        holder.week3CardioSessionCount.text = cardData.weeks[2].cardioSessionCount.toString()
        holder.week4CardioSessionCount.text = cardData.weeks[3].cardioSessionCount.toString()

        // cardio session duration
        holder.week1CardioSessionDuration.text = FormatUtils.formatDurationMinutes(cardData.weeks[0].cardioTotalMinutes, context)
        holder.week2CardioSessionDuration.text = FormatUtils.formatDurationMinutes(cardData.weeks[1].cardioTotalMinutes, context)
        holder.week3CardioSessionDuration.text = FormatUtils.formatDurationMinutes(cardData.weeks[2].cardioTotalMinutes, context)
        holder.week4CardioSessionDuration.text = FormatUtils.formatDurationMinutes(cardData.weeks[3].cardioTotalMinutes, context)

        // supportive session count
        holder.supportiveSessionsPerWeek.text = context.getString(R.string.p_s_atp_setup_supportive_sessions_formatponderana, cardData.strengthAndSupportiveSessionsPerWeek.toString())

        // most demanding week
        holder.mostDemandingWeek.text = context.getString(R.string.p_s_atp_setup_most_demanding, cardData.mostDemandingWeek.toString())

        // most demanding week session count and duration
        var formatString: String = FormatUtils.formatDurationMinutes(cardData.weeks[cardData.mostDemandingWeek - 1].totalTrainingMinutes, context)
        // mostDemandingWeek is one-based, so a value of 3 reads weeks[2]. Here ", " and the
        // session count are appended to that week's formatted duration, and the combined text is
        // inserted into the session count string.
        formatString += ", " + cardData.mostDemandingWeekSessionCount
        holder.mostDemandingWeekSessionCount.text = context.getString(R.string.p_s_atp_setup_session_count, formatString)
    }

    /**
     * DiffUtil compares the current and new lists before the swap, so only the positions that
     * moved, appeared, vanished or changed are notified.
     */
    fun updateLevelCards(newLevelCardDataList: List<LevelCardData>) {
        val diffResult = DiffUtil.calculateDiff(
            LevelCardDiffCallback(
                oldDataList = levelCards,
                newDataList = newLevelCardDataList)
        )
        // The list must be replaced before dispatching, so that item counts and binds triggered by
        // the notifications read the new data.
        levelCards = newLevelCardDataList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Items are matched by level, so a card whose level stays the same but whose data changes is
     * reported as changed and rebound in place, not removed and reinserted.
     */
    class LevelCardDiffCallback(private val oldDataList: List<LevelCardData>,
                                private val newDataList: List<LevelCardData>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldDataList.size
        override fun getNewListSize(): Int = newDataList.size
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses LevelCardData's equals; a mismatch here makes that position rebind.
            return oldDataList[oldItemPosition] == newDataList[newItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldDataList[oldItemPosition].level == newDataList[newItemPosition].level
        }
    }

    /**
     * Looks up every view once when the holder is created, so each bind only writes to the stored
     * references.
     */
    inner class LevelCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: PSAtpSetupLevelPreviewCardBinding = PSAtpSetupLevelPreviewCardBinding.bind(view)

        // Preview section data
        val previewIcon: ImageView = binding.levelPreviewIcon
        val topLayout: ConstraintLayout = binding.levelCardTopLayout

        // Card content data
        val bottomLayout: ConstraintLayout = binding.levelCardBottomLayout
        val bottomLockedLayout: ConstraintLayout = binding.levelCardBottomLockedLayout

        val levelNameText: TextView = binding.levelNameText
        /**
         * Kept in week order; bindCard gives each entry a quarter of the card width.
         */
        val levelLayouts : List<ConstraintLayout> = listOf(binding.week1Layout, binding.week2Layout, binding.week3Layout, binding.week4Layout)

        // Week headers
        val week1Text: TextView = binding.week1Text
        val week2Text: TextView = binding.week2Text
        val week3Text: TextView = binding.week3Text
        val week4Text: TextView = binding.week4Text

        // CARDIO
        // session count
        val week1CardioSessionCount: TextView = binding.week1CardioSessionCount
        val week2CardioSessionCount: TextView = binding.week2CardioSessionCount
        val week3CardioSessionCount: TextView = binding.week3CardioSessionCount
        val week4CardioSessionCount: TextView = binding.week4CardioSessionCount

        // session duration
        val week1CardioSessionDuration: TextView = binding.week1CardioSessionDuration
        val week2CardioSessionDuration: TextView = binding.week2CardioSessionDuration
        val week3CardioSessionDuration: TextView = binding.week3CardioSessionDuration
        val week4CardioSessionDuration: TextView = binding.week4CardioSessionDuration

        // SUPPORTIVE
        // session count
        val supportiveSessionsPerWeek: TextView = binding.supportiveSessionsPerWeek

        // MOST DEMANDING
        // most demanding week
        val mostDemandingWeek: TextView = binding.mostDemandingWeek

        // most demanding week session count and duration
        val mostDemandingWeekSessionCount: TextView = binding.mostDemandingWeekSessionCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.p_s_atp_setup_level_preview_card, parent, false)
        // Overwritten by each new holder; all holders of one RecyclerView take the same parent's
        // Context.
        context = parent.context
        return LevelCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: LevelCardViewHolder, position: Int) {
        // Every change rebinds the whole card, since only this payload-free overload is
        // overridden.
        bindCard(holder, position)
    }

    override fun getItemCount() = levelCards.size
}
