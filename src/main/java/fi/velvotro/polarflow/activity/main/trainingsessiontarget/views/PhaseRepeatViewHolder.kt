/*
 * Shows the repeat row that follows a phase. bind stores the phase id and displays the repeat
 * count with an "x" suffix. setClickListeners makes both the glyph and the text report a REPEAT
 * click for the stored id.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTargetDefaults
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.PhaseClickListener
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType.REPEAT
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class PhaseRepeatViewHolder(phaseRepeatItem: View) : RecyclerView.ViewHolder(phaseRepeatItem) {
    private val repeatText: TextView = phaseRepeatItem.findViewById(R.id.training_phase_repeat_value)
    private val repeatGlyph = phaseRepeatItem.findViewById<PolarGlyphView>(R.id.training_phase_repeat_glyph)

    /**
     * This field is read when a click happens rather than captured in the listener, so a recycled
     * holder reports the id from its latest bind.
     */
    private var phaseId = 0

    private fun onGlyphClick(clickListener: PhaseClickListener, view: View) {
        clickListener.onItemClick(REPEAT, phaseId)
    }

    private fun onTextClick(clickListener: PhaseClickListener, view: View) {
        clickListener.onItemClick(REPEAT, phaseId)
    }

    fun bind(phaseData: PhaseTargetData) {
        phaseId = phaseData.phaseId

        // The shown number is repeatCount passed through PhasedTargetDefaults.increment. The
        // fragment applies decrement to a picked value before storing it, so the stored and shown
        // counts are related through that pair of calls.
        repeatText.text = "${PhasedTargetDefaults.increment(phaseData.repeatCount)}x"
    }

    fun setClickListeners(clickListenerRepeatSettings: PhaseClickListener) {
        repeatGlyph.setOnClickListener { view: View ->
            onGlyphClick(
                clickListenerRepeatSettings,
                view
            )
        }
        repeatText.setOnClickListener { view: View ->
            onTextClick(
                clickListenerRepeatSettings,
                view
            )
        }
    }
}
