package app.lifecycle.closeable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The store key a view model gets when the caller names none, and the extras key that hands that
 * key on to the factory.
 */
object DefaultKeyProvider {
    val ViewModelKey: CreationExtras.Key<String> = ViewModelProvider.VIEW_MODEL_KEY

    fun <T : ViewModel> getDefaultKey(modelClass: KClass<T>): String {
        val className = requireNotNull(modelClass.modelClassName) {
            "Local and anonymous classes can not be ViewModels"
        }
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
    }
}
