/*
 * Shows a program summary header as a single-row RecyclerView list. submitHeader wraps one header
 * data object in a list and hands it to an AsyncListDiffer, which compares it with the current row
 * and notifies this adapter. Each bind builds a background with a curved bottom edge, tinted with
 * the data's color, and fills in a date range, statistics and bronze, silver and gold award
 * counts. The expanded flag is adapter-level state shared by every row, and setExpanded rebinds
 * rows when it changes.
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

import app.binding.AtpStatisticsBinding

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.ProgramSummaryHeaderData

import shape.BottomEdgeTreatment

class ProgramSummaryHeaderAdapter : RecyclerView.Adapter<ProgramSummaryHeaderAdapter.HeaderViewHolder>() {

    /**
     * Item count and binding both read differ.currentList, so they always reflect the last applied
     * diff rather than a pending submission.
     */
    private val differ: AsyncListDiffer<ProgramSummaryHeaderData> =
        AsyncListDiffer(this, HeaderDiffCallback)
    private var expanded = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HeaderViewHolder {
        return HeaderViewHolder(
            AtpStatisticsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * The list always has one element, so getItemCount is 0 before the first submission and 1 once
     * the diff is applied.
     */
    fun submitHeader(newData: ProgramSummaryHeaderData) {
        differ.submitList(listOf(newData))
    }

    /**
     * Nothing happens if the flag is unchanged. Otherwise notifyDataSetChanged forces every row to
     * rebind, because the diff callback only compares data and cannot see this flag.
     */
    fun setExpanded(isExpanded: Boolean) {
        if (expanded != isExpanded) {
            expanded = isExpanded

            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(
        holder: HeaderViewHolder,
        position: Int,
    ) {
        holder.bind(differ.currentList[position], expanded)
    }

    class HeaderViewHolder(private val binding: AtpStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The formatter is resolved once per holder through the Hilt entry point on the
         * application, not on each bind.
         */
        private val dateFormatter: DateFormatter =
            dagger.hilt.android.EntryPointAccessors.fromApplication(binding.root.context, AppComponent::class.java).dateFormatter
        fun bind(
            headerData: ProgramSummaryHeaderData,
            isExpanded: Boolean,
        ) {
            // Apply edge treatment to the bottom edge of the view
            val headerBackgroundDrawable =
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
            // A new drawable is created on every bind, and its tint comes from the color resource
            // id in the data, so each header can have its own color.
            headerBackgroundDrawable.fillColor =
                androidx.core.content.ContextCompat.getColorStateList(
                    BaseApplication.instance,
                    headerData.backgroundColor
                )

            with(binding.root) {
                background = headerBackgroundDrawable
            }

            binding.apply {
                // sixthValue shows the start-to-end date range as formatted by the injected
                // DateFormatter.
                with(binding.sixthValue) {
                    text =
                        dateFormatter.formatDateRange(
                            headerData.startDate,
                            headerData.endDate,
                        )
                }
                // The expanded flag is passed through so the statistics layout decides how much to
                // show.
                binding.statisticsLayout.showStatistics(headerData.statisticsData, isExpanded)
                // The counts are shown as plain integers: bronze in secondValue, silver in
                // eighthValue and gold in fourthValue.
                with(binding.secondValue) {
                    text = headerData.bronzeAwardCount.toString()
                }
                with(binding.eighthValue) {
                    text = headerData.silverAwardCount.toString()
                }
                with(binding.fourthValue) {
                    text = headerData.goldAwardCount.toString()
                }
            }
        }
    }

    /**
     * Two headers count as the same item when their start dates match. A new start date makes the
     * differ replace the row rather than update it. Contents are compared with equals, so any
     * other changed field rebinds the row in place.
     */
    object HeaderDiffCallback : DiffUtil.ItemCallback<ProgramSummaryHeaderData>() {
        override fun areItemsTheSame(
            oldItem: ProgramSummaryHeaderData,
            newItem: ProgramSummaryHeaderData,
        ) = oldItem.startDate == newItem.startDate

        override fun areContentsTheSame(
            oldItem: ProgramSummaryHeaderData,
            newItem: ProgramSummaryHeaderData,
        ) = oldItem == newItem
    }
}
