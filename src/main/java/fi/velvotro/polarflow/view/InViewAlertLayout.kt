/*
 * Alert banner that reads its text and a close-icon switch from XML attributes. Tapping the close
 * icon hides the whole banner.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.InViewAlertLayoutBinding
import app.styleables.StyleableAttributes

class InViewAlertLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = InViewAlertLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, StyleableAttributes.InViewAlertLayout, defStyleAttr, 0).run {
            val alertText = getString(0)
            // Attribute index 0 is the text and index 1 is the close-icon switch. When the switch
            // is unset, the icon is shown.
            val showCloseIcon = getBoolean(1, true)

            // Both values are read into locals first, because the typed array cannot be used after
            // recycle.
            recycle()

            setAlertText(alertText)
            binding.inViewAlertCloseIcon.visibility = if (showCloseIcon) View.VISIBLE else View.GONE
            if (showCloseIcon) {
                binding.inViewAlertCloseIcon.setOnClickListener {
                    // Hides this layout itself, not just the icon. Nothing in this view shows it
                    // again.
                    visibility = View.GONE
                }
            }
        }
    }

    fun setAlertText(text: String?) {
        binding.text.text = text
    }
}
