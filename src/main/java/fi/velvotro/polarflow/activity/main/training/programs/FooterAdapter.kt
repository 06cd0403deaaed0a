/*
 * Adapter for the footer row under a program summary, a single button that reads "see more" or
 * "see less" according to an AtpProgramSummaryFooterStatus. submitStatus turns the status into a
 * list of zero or one element for the AsyncListDiffer, so GONE removes the row entirely rather
 * than hiding the button. Each bind first gives the holder the constructor's FooterClickListener,
 * then sets the button's click handler, text and visibility.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonRowBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.AtpProgramSummaryFooterStatus

class FooterAdapter(
    private val clickListener: FooterClickListener
) : RecyclerView.Adapter<FooterAdapter.SummaryFooterViewHolder>() {

    interface FooterClickListener {
        fun onSeeMoreClick()
    }

    /**
     * Ordinals decide item identity and contents always count as equal, so resubmitting the same
     * status does nothing. Switching between COLLAPSED and EXPANDED replaces the row, which
     * rebinds it with the other label.
     */
    object SummaryFooterDiffCallback : DiffUtil.ItemCallback<AtpProgramSummaryFooterStatus>() {
        override fun areItemsTheSame(
            oldItem: AtpProgramSummaryFooterStatus,
            newItem: AtpProgramSummaryFooterStatus
        ): Boolean {
            return oldItem.ordinal == newItem.ordinal
        }

        override fun areContentsTheSame(
            oldItem: AtpProgramSummaryFooterStatus,
            newItem: AtpProgramSummaryFooterStatus
        ): Boolean {
            return true
        }
    }

    private val differ: AsyncListDiffer<AtpProgramSummaryFooterStatus> =
        AsyncListDiffer(this, SummaryFooterDiffCallback)

    class SummaryFooterViewHolder(
        private val binding: ButtonRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // This is lateinit, so onBindViewHolder must call setListener before the button can be
        // clicked, otherwise handleClick throws.
        private lateinit var listener: FooterClickListener

        fun setListener(listener: FooterClickListener) {
            this.listener = listener
        }

        fun bind(programPeriodsFooterStatus: AtpProgramSummaryFooterStatus) {
            binding.actionButton.setOnClickListener { _ -> handleClick() }
            when (programPeriodsFooterStatus) {
                AtpProgramSummaryFooterStatus.GONE -> {
                    // GONE is never submitted to the list, so nothing to show
                }
                AtpProgramSummaryFooterStatus.COLLAPSED -> {
                    binding.actionButton.text =
                        binding.actionButton.resources.getString(R.string.atp_trainig_program_archived_see_more)
                    binding.actionButton.visibility = View.VISIBLE
                }
                AtpProgramSummaryFooterStatus.EXPANDED -> {
                    binding.actionButton.text =
                        binding.actionButton.resources.getString(R.string.atp_trainig_program_archived_see_less)
                    binding.actionButton.visibility = View.VISIBLE
                }
            }
        }

        private fun handleClick() {
            listener.onSeeMoreClick()
        }
    }

    fun submitStatus(newData: AtpProgramSummaryFooterStatus) {
        // Example: COLLAPSED gives a one-item list and getItemCount 1. A following GONE gives an
        // empty list, the diff reports a removal, and getItemCount becomes 0.
        if (newData == AtpProgramSummaryFooterStatus.GONE) {
            differ.submitList(listOf())
        } else {
            differ.submitList(listOf(newData))
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: SummaryFooterViewHolder, position: Int) {
        holder.also {
            it.setListener(clickListener)
            // position is always 0 here, because the list never holds more than one element.
            val programPeriodsFooterStatus = differ.currentList[position]
            it.bind(programPeriodsFooterStatus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryFooterViewHolder {
        val binding = ButtonRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SummaryFooterViewHolder(binding)
    }
}
