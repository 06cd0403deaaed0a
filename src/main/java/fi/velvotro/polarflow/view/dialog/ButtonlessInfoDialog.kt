/*
 * Builds a button-free info dialog on BaseInfoDialog. It has its own layout and title, pins the
 * button row to the parent's bottom and leaves the help action empty.
 */
package fi.velvotro.polarflow.view.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import fi.velvotro.polarflow.R

class ButtonlessInfoDialog(context: Context) : BaseInfoDialog(context) {
    override fun getLayoutResId(): Int {
        return R.layout.buttonless_info_dialog
    }

    override fun setupContent() {
        // Align the button row with the bottom of the parent and hide the top button
        val button = findViewById<LinearLayout>(R.id.button)
        // The cast requires the row's parent to be a RelativeLayout and throws otherwise; the rule
        // and margin then edit the row's existing params.
        val childLayoutParams = button.layoutParams as RelativeLayout.LayoutParams
        childLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.parent)
        childLayoutParams.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.grid_dialog_buttonless_margin)

        val topButton = findViewById<Button>(R.id.dialog_button_top)
        topButton.visibility = View.GONE
    }

    /**
     * Left empty, so a request for the help page does nothing here.
     */
    override fun openHelpPage() { }

    override fun getTitleResId(): Int = R.string.com_facebook_tooltip_default
}
