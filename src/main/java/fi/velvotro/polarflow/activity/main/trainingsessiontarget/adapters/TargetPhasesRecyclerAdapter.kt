/*
 * Flattens a list of phase targets into RecyclerView rows and builds the matching view holders.
 * setPhases rebuilds the row list. populateItems adds an extra REPEAT row after each phase whose
 * nextPhaseJumpIndex is positive, and both rows point at the same PhaseTargetData. getItemViewType
 * exposes each row's enum id, onCreateViewHolder maps that id back to inflate either the phase
 * layout or the repeat layout, and onBindViewHolder casts to the holder of the same kind. The
 * editable flag and the click listener are passed to every bound holder.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType.PHASE
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType.REPEAT
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.views.PhaseRepeatViewHolder
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.views.PhaseTargetViewHolder
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData

class TargetPhasesRecyclerAdapter(private val clickListener: PhaseClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reports which kind of row was tapped, together with the phase id of the row's
     * PhaseTargetData.
     */
    interface PhaseClickListener {
        fun onItemClick(type: RecyclerViewItemType, phaseId: Int)
    }

    enum class RecyclerViewItemType(val viewTypeId: Int) {
        PHASE(1),
        REPEAT(2);

        companion object {
            /**
             * Throws NoSuchElementException for an id that matches neither entry, so view type ids
             * must come from getItemViewType.
             */
            fun fromViewTypeId(viewTypeId: Int): RecyclerViewItemType {
                return values().first { it.viewTypeId == viewTypeId }
            }
        }
    }

    /**
     * Each pair is one visible row, for example phases A (jump 0) and B (jump 1) become PHASE A,
     * PHASE B, REPEAT B, giving a count of 3.
     */
    private val items: MutableList<Pair<RecyclerViewItemType, PhaseTargetData>> = mutableListOf()
    private var editable: Boolean = false

    // A repeat row follows every phase that jumps back to an earlier phase
    private fun populateItems(phases: List<PhaseTargetData>) {
        items.clear()
        phases.forEach {
            items.add(Pair(PHASE, it))
            if (it.nextPhaseJumpIndex > 0) items.add(Pair(REPEAT, it))
        }
    }

    fun setPhases(phases: List<PhaseTargetData>) {
        populateItems(phases)
        // A full refresh is used because rows can be inserted or removed, so positions shift
        // across the whole list.
        notifyDataSetChanged()
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // Holders read the editable flag only when they are bound, so every row is rebound to
        // apply it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].first.viewTypeId
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].first) {
            // The cast holds because onCreateViewHolder builds a PhaseTargetViewHolder for the
            // PHASE view type id.
            PHASE -> (viewHolder as PhaseTargetViewHolder).apply {
                bind(items[position].second, editable)

                setClickListener(clickListener)
            }
            REPEAT -> (viewHolder as PhaseRepeatViewHolder).apply {
                bind(items[position].second)

                setClickListeners(clickListener)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (RecyclerViewItemType.fromViewTypeId(viewType)) {
            PHASE -> {
                val itemView = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.training_session_target_phase_item, viewGroup, false)
                PhaseTargetViewHolder(itemView)
            }
            REPEAT -> {
                val repeatView = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.training_session_target_phase_repeat, viewGroup, false)
                PhaseRepeatViewHolder(repeatView)
            }
        }
    }
}
