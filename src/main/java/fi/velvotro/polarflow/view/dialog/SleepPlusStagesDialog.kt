/*
 * Shows an information dialog with a fixed layout and title. When the help action runs, it opens a
 * support page through an ACTION_VIEW intent. setupContent does nothing, so the layout appears
 * exactly as inflated.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.BrowserLauncher

internal class SleepPlusStagesDialog internal constructor(context: Context) : BaseInfoDialog(context) {
    override fun getLayoutResId(): Int = R.layout.dialog_sleep_plus_info

    override fun getTitleResId(): Int = R.string.swsleep_info_dialog_title

    override fun setupContent() {
    }

    override fun openHelpPage() {
        // Starting the activity is deferred into a lambda that is handed to BrowserLauncher
        // together with binding.root.
        BrowserLauncher.launchBrowserOrShowError(binding.root) { openHelpLink(this) }
    }

    /**
     * Starts the view intent from the dialog's context. If no app can handle the link,
     * startActivity throws ActivityNotFoundException.
     */
    private fun openHelpLink(dialog: SleepPlusStagesDialog) {
        dialog.context.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.example/en/polar-sleep-plus-stages-feature?blredir&utm_source=Flow_InApp_Link&utm_medium=app")
        ))
    }
}
