/*
 * Renders archived training program cards in a RecyclerView and reports taps by program uuid.
 * Lists passed to submitList are diffed by AsyncListDiffer using ProgramDiffCallback. Item count
 * and binding both read the differ's current list. Each bind first hands the shared click listener
 * to the view holder and then fills the card, so a tap forwards the bound item's uuid to
 * ClickListener.
 */
package fi.velvotro.polarflow.activity.main.training.programs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TrainingProgramCardBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.ArchivedProgramCardData

/**
 * Defines the ui component of the archived programs list view
 */
class ProgramsAdapter(private val clickListener: ClickListener) : RecyclerView.Adapter<ProgramsAdapter.ArchivedProgramViewHolder>() {

    /**
     * The differ owns the displayed list. Cards with equal uuids count as the same item, and full
     * equality decides whether that card must rebind.
     */
    private val differ = AsyncListDiffer(this, ProgramDiffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchivedProgramViewHolder {
        val binding = TrainingProgramCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArchivedProgramViewHolder(binding)
    }

    fun submitList(newData: List<ArchivedProgramCardData>) {
        differ.submitList(newData)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: ArchivedProgramViewHolder, position: Int) {
        // The listener is set on every bind, so a recycled holder always has it before its
        // lateinit listener is read on a tap.
        holder.setListener(clickListener)
        val item = differ.currentList[position]
        holder.bind(item)
    }

    class ArchivedProgramViewHolder(
        private val binding: TrainingProgramCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var listener: ClickListener

        fun setListener(listener: ClickListener) {
            this.listener = listener
        }

        fun bind(archivedProgramCardData: ArchivedProgramCardData) {
            binding.root.setOnClickListener { listener.onProgramClick(archivedProgramCardData.uuid) }
            binding.levelView.bind(
                archivedProgramCardData.startLevel,
                archivedProgramCardData.endLevel,
                archivedProgramCardData.startDate,
                archivedProgramCardData.endDate
            )
            // The title is always the same adaptive program string and is not taken from the card
            // data.
            binding.titleText.text = binding.root.context.getString(R.string.training_route_adaptive_program)
        }
    }

    object ProgramDiffCallback : DiffUtil.ItemCallback<ArchivedProgramCardData>() {
        override fun areItemsTheSame(oldItem: ArchivedProgramCardData, newItem: ArchivedProgramCardData): Boolean {
            return oldItem.uuid == newItem.uuid
        }

        override fun areContentsTheSame(oldItem: ArchivedProgramCardData, newItem: ArchivedProgramCardData): Boolean {
            return oldItem == newItem
        }
    }

    interface ClickListener {
        fun onProgramClick(uuid: String)
    }
}
