/*
 * Hosts the phase list of a phased training session target and routes taps on it to editing.
 * onCreateView builds the RecyclerView, the adapter and a RepeatDecoration. onViewCreated then
 * observes the activity-scoped view model: the phase list feeds both the adapter and the
 * decoration, and the imperial value drives the adapter's editable flag. A phase tap replaces the
 * view pod with a PhaseEditFragment on the back stack. A repeat tap starts editing that phase in
 * the view model and opens a ValuePickerDialog, whose selection is written back through
 * setRepeatCount.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.ValuePickerDialog
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhaseEditFragment
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTargetDefaults
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.PhaseClickListener
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType.PHASE
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.adapters.TargetPhasesRecyclerAdapter.RecyclerViewItemType.REPEAT
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData

class TargetPhasesRecyclerViewFragment : TrainingSessionTargetBaseFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Receives the same phase list as the adapter in applyPhases, so the drawn decoration and the
     * rows stay in step.
     */
    private lateinit var decorator: RepeatDecoration

    private val viewModel: PhasedTrainingSessionTargetViewModel by activityViewModels()

    private lateinit var adapter: TargetPhasesRecyclerAdapter

    /**
     * Both observers touch lateinit fields, so they are registered only in onViewCreated, after
     * onCreateView has initialised the adapter and the decorator.
     */
    private val phasesObserver = Observer<List<PhaseTargetData>> { applyPhases(it) }

    private val editableObserver = Observer<Boolean> { applyEditable(it) }

    private val adapterClickListener = object : PhaseClickListener {
        override fun onItemClick(type: RecyclerViewItemType, phaseId: Int) {
            when (type) {
                PHASE -> {
                    Logger.debug(TAG, "Open phase with id $phaseId for edit")

                    val editFragment = PhaseEditFragment.newInstance(phaseId)
                    // addToBackStack(null) lets back navigation return from the edit screen to
                    // this list.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.training_session_target_view_pod, editFragment)
                        .addToBackStack(null)
                        .commit()
                }
                REPEAT -> {
                    // Runs before the max count and the initial value are read. The initial value
                    // comes from the view model's repeatCount rather than from the tapped row's
                    // data.
                    viewModel.startEditingPhase(phaseId)

                    // Used as the picker's upper bound. If repeatCount is null, 0 is passed to
                    // increment, and any result below 1 falls back to 1.
                    val maxRepeat = viewModel.getMaxRepeatCount(phaseId)

                    Logger.debug(TAG, "Open repeat with phase id $phaseId for edit. Maximum repeats allowed $maxRepeat")

                    // Initial value is at least 1, allowed range is 1..maxRepeat
                    ValuePickerDialog(
                        context,
                        phaseId,
                        repeatChangeListener,
                        PhasedTargetDefaults.increment(viewModel.repeatCount.value ?: 0).takeUnless { it < 1 }
                            ?: 1,
                        1, maxRepeat
                    ).show()
                }
            }
        }
    }

    /**
     * The dialog hands back the phaseId it was constructed with, so the count is applied to the
     * phase that was tapped.
     */
    private val repeatChangeListener = ValuePickerDialog.ValueSelectedListener { phaseId, value ->
        applyRepeatCount(phaseId, value)
    }

    private fun applyEditable(editable: Boolean) {
        adapter.setEditable(editable)
    }

    private fun applyRepeatCount(phaseId: Int, value: Int) {
        // Applies decrement to the picked value, mirroring the increment used for the picker's
        // initial value and for the repeat row's text.
        viewModel.setRepeatCount(phaseId, PhasedTargetDefaults.decrement(value))
    }

    private fun applyPhases(phases: List<PhaseTargetData>) {
        adapter.setPhases(phases)
        decorator.setPhases(phases)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.training_session_target_fragment_phases, container, false)

        recyclerView = view.findViewById<View>(R.id.targetPhasesRecyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = TargetPhasesRecyclerAdapter(adapterClickListener)

        recyclerView.adapter = adapter

        decorator = RepeatDecoration()
        // The decoration is added once per created view, so it is not stacked onto the same
        // RecyclerView.
        recyclerView.addItemDecoration(decorator)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            // Tying the observers to viewLifecycleOwner removes them when the view is destroyed,
            // so a recreated view does not receive updates twice.
            phases.observe(viewLifecycleOwner, phasesObserver)
            // The adapter's editable state follows the view model's imperial value.
            imperial.observe(viewLifecycleOwner, editableObserver)
        }
    }

    companion object {
        private const val TAG = "TargetPhasesRecyclerViewFragment"
    }
}
