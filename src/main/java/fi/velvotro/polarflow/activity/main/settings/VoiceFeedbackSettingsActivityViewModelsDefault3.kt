/*
 * Supplies the CreationExtras for creating a view model: the extras producer's result when one was
 * given, otherwise the activity's default creation extras.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class VoiceFeedbackSettingsActivityViewModelsDefault3(
    private val `$extrasProducer`: (() -> CreationExtras)?,
    private val `$this_viewModels`: ComponentActivity,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras =
        `$extrasProducer`?.invoke() ?: `$this_viewModels`.defaultViewModelCreationExtras
}
