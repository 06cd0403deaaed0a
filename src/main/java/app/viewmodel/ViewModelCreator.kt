/*
 * Creates a ViewModel from a factory by trying the KClass-with-extras create first, then the
 * Class-with-extras one, then the plain Class one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelCreator {
    fun <T : ViewModel> createViewModel(factory: ViewModelProvider.Factory, clz: KClass<T>, extras: CreationExtras): T {
        return try {
            factory.create(clz, extras)
        } catch (t: AbstractMethodError) {
            try {
                factory.create(clz.java, extras)
            } catch (t: AbstractMethodError) {
                // This last fallback passes no extras, so the factory never sees them.
                factory.create(clz.java)
            }
        }
    }
}
