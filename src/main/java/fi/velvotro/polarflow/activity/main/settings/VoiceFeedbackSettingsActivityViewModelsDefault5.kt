/*
 * Supplies the activity's ViewModelStore, which keeps the created view model so later lookups for
 * the same key return it.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class VoiceFeedbackSettingsActivityViewModelsDefault5(
    private val `$this_viewModels`: ComponentActivity,
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = `$this_viewModels`.viewModelStore
}
