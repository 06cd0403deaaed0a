/*
 * Looks up a ViewModel by key in the store and reuses it when it matches the requested class;
 * otherwise it has the factory create one and stores it.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.lifecycle.closeable.DefaultKeyProvider
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val extras: CreationExtras
) {
    fun <T : ViewModel> getViewModel(clz: KClass<T>, key: String = DefaultKeyProvider.getDefaultKey(clz)): T {
        val viewModel = store.get(key)
        // A missing or wrongly typed entry fails this check and is then replaced by the new
        // instance under that key.
        if (clz.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            return viewModel as T
        }

        val extras = MutableCreationExtras(extras).also {
            it.set(DefaultKeyProvider.ViewModelKey, key)
        }
        return ViewModelCreator.createViewModel(factory, clz, extras)
            .also { store.put(key, it) }
    }
}
