/*
 * Wraps an Spo2InfoDialog as a Compose DisposableEffect result, so leaving the effect dismisses
 * the dialog.
 */
package fi.velvotro.polarflow.activity.main.spo2

import androidx.compose.runtime.DisposableEffectResult
import fi.velvotro.polarflow.view.dialog.Spo2InfoDialog

class DialogDisposableEffect(private val dialog: Spo2InfoDialog) : DisposableEffectResult {
    override fun dispose() {
        dialog.dismiss()
    }
}
