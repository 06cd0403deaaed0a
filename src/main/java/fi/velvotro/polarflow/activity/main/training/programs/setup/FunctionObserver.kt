/*
 * Wraps a lambda as a LiveData Observer of WorkoutPreviewData and forwards each value to it.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import androidx.lifecycle.Observer
import fi.velvotro.polarflow.models.atp.WorkoutPreviewData
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (WorkoutPreviewData) -> Unit) : Observer<WorkoutPreviewData>, FunctionAdapter {
    override fun onChanged(t: WorkoutPreviewData) {
        function(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        // Two wrappers of the same function compare equal, and hashCode agrees.
        return ((other is Observer<*>) && (other is FunctionAdapter) && functionDelegate == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
