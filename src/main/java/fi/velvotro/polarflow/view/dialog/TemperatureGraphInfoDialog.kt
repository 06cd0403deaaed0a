package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.widget.TextView
import fi.velvotro.polarflow.R

/**
 * Single-page dialog explaining the training analysis temperature graph. It has no help page, so
 * the help button is hidden.
 */
class TemperatureGraphInfoDialog(context: Context) : BaseInfoDialog(context) {
    override fun getLayoutResId(): Int = R.layout.temperature_graph_info_dialog

    override fun getTitleResId(): Int = R.string.temperature_graph_info_title

    /**
     * Left empty: the help button is hidden in setupContent.
     */
    override fun openHelpPage() {
    }

    override fun setupContent() {
        configureLayout()
        findViewById<TextView>(R.id.description)?.setText(R.string.temperature_graph_info_description)
    }
}
