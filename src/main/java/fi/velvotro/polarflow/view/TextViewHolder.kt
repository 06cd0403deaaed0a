/*
 * Holds a row view and marks its settings text as underlined and fake-bold once, when constructed.
 */
package fi.velvotro.polarflow.view

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import fi.velvotro.polarflow.R

class TextViewHolder(private val rootView: View) : HasView {

    init {
        rootView.findViewById<TextView>(R.id.settings_textview).apply {
            // OR-ing the flags keeps any paint flags that were already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.FAKE_BOLD_TEXT_FLAG
        }
    }

    override fun getView() = rootView
}
