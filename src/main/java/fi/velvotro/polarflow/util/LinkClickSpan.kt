/*
 * A clickable text span that passes taps to the given callback and draws the link without an
 * underline.
 */
package fi.velvotro.polarflow.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(private val onLinkClicked: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onLinkClicked()

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
