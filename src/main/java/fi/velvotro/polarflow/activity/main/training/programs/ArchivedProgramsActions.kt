/*
 * Adapter for a single footer row in the archived training programs list, a button whose label and
 * visibility follow an ArchivedProgramsFooterStatus. The caller pushes a status through
 * submitStatus, and the AsyncListDiffer holds it as a one-item list. onBindViewHolder gives the
 * holder the click listener and that status. A click on the button goes from the holder back to
 * the ActionListener passed to the constructor, and the adapter itself never changes the status.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonLayoutBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.ArchivedProgramsFooterStatus

class ArchivedProgramsActions(private val clickListener: ActionListener) : RecyclerView.Adapter<ArchivedProgramsActions.ArchivedFooterViewHolder>() {

    interface ActionListener {
        fun onSeeMoreClick()
    }

    /**
     * Items match by enum ordinal and contents always count as equal, so resubmitting the same
     * status causes no rebind. A different status, for example COLLAPSED then EXPANDED, is seen as
     * a removal plus an insertion, and the new row is bound with the "see less" text.
     */
    object ArchivedFooterDiffCallback : DiffUtil.ItemCallback<ArchivedProgramsFooterStatus>() {
        override fun areItemsTheSame(
            oldItem: ArchivedProgramsFooterStatus,
            newItem: ArchivedProgramsFooterStatus
        ): Boolean {
            return oldItem.ordinal == newItem.ordinal
        }

        override fun areContentsTheSame(
            oldItem: ArchivedProgramsFooterStatus,
            newItem: ArchivedProgramsFooterStatus
        ): Boolean {
            return true
        }
    }

    private val differ: AsyncListDiffer<ArchivedProgramsFooterStatus> = AsyncListDiffer(this, ArchivedFooterDiffCallback)

    class ArchivedFooterViewHolder(
        private val binding: ButtonLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        // onBindViewHolder sets this before bind. Because the property is lateinit, handleClick
        // would throw if it ran before any setListener call.
        private lateinit var listener: ActionListener

        fun setListener(listener: ActionListener) {
            this.listener = listener
        }

        fun bind(archivedProgramsFooterStatus: ArchivedProgramsFooterStatus) {
            binding.programsTabSeeMoreButton.setOnClickListener { _ -> handleClick() }
            when (archivedProgramsFooterStatus) {
                // GONE still keeps one row in the list and only hides the button. A later
                // COLLAPSED or EXPANDED bind makes the button visible again.
                ArchivedProgramsFooterStatus.GONE -> {
                    binding.programsTabSeeMoreButton.visibility = View.GONE
                }
                ArchivedProgramsFooterStatus.COLLAPSED -> {
                    binding.programsTabSeeMoreButton.text = binding.programsTabSeeMoreButton.context
                        .getString(R.string.atp_trainig_program_archived_see_more)
                    binding.programsTabSeeMoreButton.visibility = View.VISIBLE
                }
                ArchivedProgramsFooterStatus.EXPANDED -> {
                    binding.programsTabSeeMoreButton.text = binding.programsTabSeeMoreButton.context
                        .getString(R.string.atp_trainig_program_archived_see_less)
                    binding.programsTabSeeMoreButton.visibility = View.VISIBLE
                }
            }
        }

        private fun handleClick() {
            listener.onSeeMoreClick()
        }
    }

    fun submitStatus(newData: ArchivedProgramsFooterStatus) {
        // Always replaces the list with exactly one element, so getItemCount is 0 before the first
        // submission is applied and 1 afterwards.
        differ.submitList(listOf(newData))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ArchivedFooterViewHolder, position: Int) {
        holder.also {
            it.setListener(clickListener)
            val archivedProgramsFooterStatus = differ.currentList[position]
            it.bind(archivedProgramsFooterStatus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchivedFooterViewHolder {
        val binding = ButtonLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArchivedFooterViewHolder(binding)
    }
}

// button_layout names its one button actionButton.
private val ButtonLayoutBinding.programsTabSeeMoreButton get() = actionButton
