/*
 * Text view that adds a custom high-contrast drawable state, so state-list drawables and color
 * lists can style it differently while the flag is on; the setter refreshes the state, which
 * rebuilds it through onCreateDrawableState.
 */
package fi.velvotro.polarflow.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import fi.velvotro.polarflow.R

class PolarGlyphTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    private var highContrastOn = false
    private val highContrastStateSet = intArrayOf(R.attr.stateHighContrast)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray
        if (highContrastOn) {
            // Reserve one extra slot for the high contrast state
            drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, highContrastStateSet)
        } else {
            drawableState = super.onCreateDrawableState(extraSpace)
        }
        return drawableState
    }

    fun setHighContrastOn(highContrastOn: Boolean) {
        // Unchanged values skip the rebuild; refreshDrawableState calls back into
        // onCreateDrawableState, which reads the flag set below.
        if (this.highContrastOn != highContrastOn) {
            this.highContrastOn = highContrastOn
            refreshDrawableState()
        }
    }

}
