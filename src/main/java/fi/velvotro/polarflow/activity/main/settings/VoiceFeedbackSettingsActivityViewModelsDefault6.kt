/*
 * Supplies CreationExtras lazily: each call runs the given extras producer when present and falls
 * back to the activity's defaultViewModelCreationExtras when it is null.
 */
package fi.velvotro.polarflow.activity.main.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class VoiceFeedbackSettingsActivityViewModelsDefault6(
    private val `$extrasProducer`: (() -> CreationExtras)?,
    private val `$this_viewModels`: ComponentActivity,
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras =
        `$extrasProducer`?.invoke() ?: `$this_viewModels`.defaultViewModelCreationExtras
}
