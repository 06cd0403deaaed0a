/*
 * Wraps a function as a lifecycle Observer that passes each changed value straight to it. It
 * equals any Observer that is also a FunctionAdapter with an equal delegate, and hashes by that
 * delegate, so equals and hashCode stay consistent.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionHolder(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
