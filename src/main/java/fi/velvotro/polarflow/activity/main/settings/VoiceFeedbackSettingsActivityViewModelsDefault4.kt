/*
 * Supplies the factory that creates a view model when none was given, read from the activity's
 * defaultViewModelProviderFactory on each call.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class VoiceFeedbackSettingsActivityViewModelsDefault4(
    private val `$this_viewModels`: ComponentActivity,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = `$this_viewModels`.defaultViewModelProviderFactory
}
