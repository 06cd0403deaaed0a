package fi.velvotro.polarflow.activity.main.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer that forwards each value to the wrapped function and
 * compares equal to other observers wrapping the same function.
 */
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: T?) {
        function(value)
    }

    /**
     * Equality by wrapped function lets a second observer around the same lambda be treated as
     * already registered, so removing it by a new wrapper still works.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Must match equals, so it hashes the same delegate.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
