/*
 * Shows a single-layout sales dialog for the sleep stages feature with no extra content setup, and
 * opens the support page from its help action.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import fi.velvotro.polarflow.R

class SleepPlusStagesDialog2(context: Context) : BaseInfoDialog(context) {
    override fun getLayoutResId(): Int = R.layout.dialog_sleep_plus_stages2

    override fun getTitleResId(): Int = R.string.sleep_plus_stages_sales_dialog_title

    /**
     * The layout needs no code-side binding, so this hook does nothing.
     */
    override fun setupContent() = Unit

    override fun openHelpPage() {
        // Opens the sleep stages support page through ACTION_VIEW.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "https://support.vendor.example/en/sleep-plus-stages-feature?blredir&utm_source=Flow_InApp_Link&utm_medium=app",
                ),
            ),
        )
    }
}
