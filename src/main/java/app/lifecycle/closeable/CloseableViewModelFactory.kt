/*
 * A view model factory that ignores the creation extras, passes the Java class of the requested
 * model to BaseFragment.createViewModel, and casts the result to T.
 */
package app.lifecycle.closeable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object CloseableViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        BaseFragment.createViewModel(modelClass.java) as T

}
