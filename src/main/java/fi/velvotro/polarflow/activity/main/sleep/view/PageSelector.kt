/*
 * Draws a row of glyph views, one per label, with the selected glyph ringed and tinted. Labels,
 * sizes and colours come from styled attributes when they are set, and from resources otherwise.
 * setSelection restyles the children by index. A tap first informs the listener and then selects
 * that glyph.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class PageSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: PageSelectedListener? = null
    private var selectedIndex = 0
    private val selectedBackgroundRes: Int
    private val labels = ArrayList<String>()
    private val glyphSize: Float
    private val selectedTint: Int
    private val selectedTextColor: Int
    private val textColor: Int

    init {
        layoutTransition = LayoutTransition()

        val a = context.obtainStyledAttributes(attrs, R.styleable.PageSelector, defStyleAttr, 0)

        selectedBackgroundRes = a.getResourceId(5, R.drawable.ring_shape)
        val labelOne = a.getString(0)
        val labelTwo = a.getString(3)
        val labelThree = a.getString(7)
        // The first two labels fall back to resource strings, so at least two glyphs are always
        // built; the third glyph exists only when its attribute is set.
        if (labelOne == null) {
            labels.add(context.resources.getString(R.string.boost_title))
        } else {
            labels.add(labelOne)
        }
        if (labelTwo == null) {
            labels.add(context.resources.getString(R.string.boost_sleep_time))
        } else {
            labels.add(labelTwo)
        }
        if (labelThree != null) {
            labels.add(labelThree)
        }
        glyphSize = a.getDimension(
            6,
            context.resources.getDimensionPixelSize(R.dimen.page_selector_default_size).toFloat()
        )
        selectedTint = a.getInteger(
            4,
            ContextCompat.getColor(context, R.color.hrz_color_sunlight)
        )
        selectedTextColor = a.getInteger(
            2,
            ContextCompat.getColor(context, R.color.hrz_color_white)
        )
        textColor = a.getInteger(
            1,
            ContextCompat.getColor(context, R.color.hrz_color_newmnt_line)
        )

        // Recycled before the glyphs are built, since every attribute value has already been
        // copied into fields.
        a.recycle()

        buildGlyphs()
    }

    /**
     * Adds one square glyph per label, in label order, 1.6 times the glyph size on each side.
     * setSelection depends on child i being the glyph for label i. selectedIndex is still 0 here,
     * so the first glyph starts selected.
     */
    private fun buildGlyphs() {
        for ((i, label) in labels.withIndex()) {
            val llp: LinearLayout.LayoutParams
            val view = PolarGlyphView(context)
            view.setGlyphTextColor(textColor)
            view.setGlyphTextSize(glyphSize)
            view.setGlyph(label)
            addView(view)
            llp = view.layoutParams as LinearLayout.LayoutParams
            llp.marginEnd = context.resources.getDimensionPixelSize(R.dimen.page_selector_margin)
            llp.height = (glyphSize * 1.6f).toInt()
            llp.width = (glyphSize * 1.6f).toInt()
            if (i == selectedIndex) {
                view.setBackgroundResource(selectedBackgroundRes)
                // mutate keeps the tint on this glyph's drawable instead of changing state shared
                // with other users of the resource.
                view.background.mutate()
                view.background.setTint(selectedTint)
                view.setGlyphTextColor(selectedTextColor)
            }

            // Each listener captures its own index, and the listener hears the tap before the
            // selection changes.
            view.setOnClickListener {
                listener?.onPageSelected(i)
                setSelection(i)
            }
        }

        invalidate()
    }

    /**
     * Applies the initial selection without calling the listener.
     */
    fun setListener(listener: PageSelectedListener, selection: Int = 0) {
        this.listener = listener
        setSelection(selection)
    }

    fun setSelection(selection: Int) {
        // Clamps only from above: selection 5 with three labels selects index 2.
        selectedIndex = kotlin.math.min(labels.size - 1, selection)
        for (i in 0 until labels.size) {
            val view = this.getChildAt(i) as PolarGlyphView
            if (i == selectedIndex) {
                view.setBackgroundResource(selectedBackgroundRes)
                view.background?.mutate()
                view.background?.setTint(selectedTint)
                view.setGlyphTextColor(selectedTextColor)
            } else {
                view.setBackgroundResource(0)
                view.setGlyphTextColor(textColor)
            }
        }
    }

    interface PageSelectedListener {
        fun onPageSelected(page: Int)
    }
}
