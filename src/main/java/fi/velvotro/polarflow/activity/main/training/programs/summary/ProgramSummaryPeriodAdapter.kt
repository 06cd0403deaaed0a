/*
 * Lists the periods of a training program, one row per period, through an AsyncListDiffer fed by
 * submitPeriods. Each row shows a tinted background with a curved bottom edge, the date range, a
 * shield icon, and a level line with an optional award name or current week. A child view shows
 * the period's week rewards. The click listener passed at construction is given to the holder on
 * every bind and then passed on to the reward view. The row itself only handles clicks for a
 * period award when the period has an award type.
 */
package fi.velvotro.polarflow.activity.main.training.programs.summary

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import timeutil.AppComponent
import timeutil.DateFormatter

import app.binding.AtpPeriodRewardBinding

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpPeriodRewardView
import fi.velvotro.polarflow.models.atp.AwardType
import fi.velvotro.polarflow.models.atp.ProgramSummaryPeriodData

import shape.BottomEdgeTreatment

class ProgramSummaryPeriodAdapter(
    private val awardClickListener: AtpPeriodRewardView.AwardClickListener,
) : RecyclerView.Adapter<ProgramSummaryPeriodAdapter.PeriodViewHolder>() {

    private val differ: AsyncListDiffer<ProgramSummaryPeriodData> =
        AsyncListDiffer(this, PeriodDiffCallback)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PeriodViewHolder {
        return PeriodViewHolder(
            AtpPeriodRewardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * The list goes to the differ as is and is compared with the current one. getItemCount and
     * onBindViewHolder see the new list only after the diff is applied.
     */
    fun submitPeriods(newData: List<ProgramSummaryPeriodData>) {
        differ.submitList(newData)
    }

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(
        holder: PeriodViewHolder,
        position: Int,
    ) {
        // This must run before bind, because bind reads the lateinit listener for rewardView and
        // captures it in the row click handler. Reading it unset would throw.
        holder.setAwardClickListener(awardClickListener)
        holder.bind(differ.currentList[position])
    }

    class PeriodViewHolder(private val binding: AtpPeriodRewardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned through setAwardClickListener on every bind, so a recycled holder always
         * carries the adapter's listener.
         */
        lateinit var listener: AtpPeriodRewardView.AwardClickListener
        private val dateFormatter: DateFormatter =
            dagger.hilt.android.EntryPointAccessors.fromApplication(binding.root.context, AppComponent::class.java).dateFormatter

        fun setAwardClickListener(listener: AtpPeriodRewardView.AwardClickListener) {
            this.listener = listener
        }

        fun bind(periodData: ProgramSummaryPeriodData) {
            // Apply edge treatment to the bottom edge of the item view
            val periodBackgroundDrawable =
                MaterialShapeDrawable(
                    ShapeAppearanceModel().toBuilder()
                        .setBottomEdge(
                            BottomEdgeTreatment(
                                BaseApplication.instance.resources.getDimension(R.dimen.edge_curve_radius),
                                true,
                            )
                        )
                        .build()
                )
            // The tint comes from the period's color resource id, and a new drawable is built on
            // each bind.
            periodBackgroundDrawable.fillColor = androidx.core.content.ContextCompat.getColorStateList(
                BaseApplication.instance,
                periodData.backgroundColor
            )

            binding.rewardLayout.apply {
                background = periodBackgroundDrawable
            }

            // Rows without an award type get a null click listener. This also clears a listener
            // left over from an earlier bind on a recycled holder.
            if (periodData.periodAwardType != null)
                // The click reports the period's start date with AwardType.PERIOD.
                binding.rewardLayout.setOnClickListener { listener.onAwardClick(periodData.startDate, AwardType.PERIOD) }
            else
                binding.rewardLayout.setOnClickListener(null)

            binding.titleText.apply {
                text = dateFormatter.formatDateRange(
                    periodData.startDate,
                    periodData.endDate,
                )
            }
            binding.icon.setImageResource(periodData.shieldIcon)
            // The level value is turned into a string before it is formatted into the level
            // resource text.
            val levelReward = binding.root.context.resources.getString(R.string.program_award_level, periodData.level.value.toString())

            // The award name takes priority over the week number. For example, with no award name
            // and currentWeekNumber 3, info is " - " followed by the week-number text formatted
            // with "3". With neither, info is empty and the level text stands alone.
            val info = when {
                periodData.periodAwardName != null -> " - ${binding.root.resources.getString(periodData.periodAwardName)}"
                periodData.currentWeekNumber != null -> " - ${binding.root.resources.getString(R.string.program_week_number, periodData.currentWeekNumber.toString())}"
                else -> ""
            }
            binding.rewardText.text = levelReward + info

            // currentWeekNumber may be null here, and it is passed to the reward view unchanged.
            binding.rewardView.setWeekRewardData(periodData.weekRewardDataList, periodData.currentWeekNumber)
            // stopAnimations is called on every bind, after the new week data has been set.
            binding.rewardView.stopAnimations()
            binding.rewardView.setAwardClickListener(listener)
        }
    }

    /**
     * Periods match by start date, and contents are compared with equals. A period whose other
     * fields change but whose start date stays the same is rebound in place.
     */
    object PeriodDiffCallback : DiffUtil.ItemCallback<ProgramSummaryPeriodData>() {
        override fun areItemsTheSame(
            oldItem: ProgramSummaryPeriodData,
            newItem: ProgramSummaryPeriodData,
        ) = oldItem.startDate == newItem.startDate

        override fun areContentsTheSame(
            oldItem: ProgramSummaryPeriodData,
            newItem: ProgramSummaryPeriodData,
        ) = oldItem == newItem
    }
}
