/*
 * Row with an icon and two texts. The icon comes only from the icon_src XML attribute and keeps
 * its inflated default when that attribute is absent. Both texts are set later from string
 * resource ids.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import bindings.SleepScoreSummaryBinding
import fi.velvotro.polarflow.R

class SleepScoreSummaryLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = SleepScoreSummaryBinding.inflate(LayoutInflater.from(context), this)

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SleepScoreSummaryLayout, defStyleAttr, 0)
        val icon = attrsArray.getDrawable(R.styleable.SleepScoreSummaryLayout_icon_src)
        attrsArray.recycle()

        // A missing attribute gives null here, which leaves the layout's own drawable in place.
        icon?.let {
            binding.icon.setImageDrawable(it)
        }
    }

    /**
     * resId must be a string resource; it is resolved by the TextView.
     */
    fun setLowerText(resId: Int) {
        binding.lowerText.setText(resId)
    }

    fun setUpperText(resId: Int) {
        binding.upperText.setText(resId)
    }
}
