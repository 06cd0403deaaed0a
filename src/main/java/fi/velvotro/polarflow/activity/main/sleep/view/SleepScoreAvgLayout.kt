/*
 * Title row whose subtitle shows an average value; the view itself is made visible only when
 * setAvgValue supplies the text.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.TitleRowBinding

class SleepScoreAvgLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = TitleRowBinding.inflate(LayoutInflater.from(context), this)

    fun setAvgValue(text: String) {
        binding.subtitleText.text = text
        // Visibility is only ever turned on here, so a view that starts hidden stays hidden until
        // a value arrives.
        visibility = View.VISIBLE
    }
}
