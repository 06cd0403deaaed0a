package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.BrowserLauncher

/**
 * Single-page dialog explaining cardio load, shown for the load section when Training Load Pro is
 * not in use. Its help button opens the Training Load Pro help page, which covers cardio load.
 */
class CardioLoadInfoDialog(context: Context) : BaseInfoDialog(context) {
    override fun getLayoutResId(): Int = R.layout.cardio_load_info_dialog

    override fun getTitleResId(): Int = R.string.cardio_load

    override fun setupContent() {
        findViewById<TextView>(R.id.description)?.setText(R.string.cardio_load_info_description)
    }

    override fun openHelpPage() {
        BrowserLauncher.launchBrowserOrShowError(binding.root) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://help.vendor.example/en/training-load-pro?blredir&utm_source=App_InApp_Link&utm_medium=app")
                )
            )
        }
    }
}
