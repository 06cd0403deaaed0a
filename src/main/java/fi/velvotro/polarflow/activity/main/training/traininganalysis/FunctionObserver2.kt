/*
 * Wraps a one-argument lambda as a LiveData Observer. Equality and hash code follow the wrapped
 * lambda, so two wrappers around the same lambda compare equal.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver2(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter compares by its delegate, not only instances
        // of this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
