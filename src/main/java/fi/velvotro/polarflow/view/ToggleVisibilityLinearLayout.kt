/*
 * A vertical LinearLayout that inflates a header row as its first child and lets a tap on that
 * header flip an expanded flag, which shows or hides the children whose XML layout params mark
 * them collapsible. Styled attributes are read once in init. They set the header text, colors,
 * divider, height and title alignment, whether toggling is allowed, and an optional info-click
 * handler named by a string and found by reflection. The header also holds a content container
 * where setInfoDrawer or setInputData place at most one info card, and setInputData keeps its type
 * and item so that matchesInput can tell whether the card already reflects them. Callers learn of
 * taps through ToggleListener, which is called after the new state is applied.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.util.infodrawer.InfoCardSelector
import fi.velvotro.polarflow.util.infodrawer.InfoDrawerController
import fi.velvotro.polarflow.util.infodrawer.InfoDrawerItem
import fi.velvotro.polarflow.view.custom.InfoDrawerCardView
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ToggleVisibilityLinearLayout @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val toggleGlyph: PolarGlyphView
    private val contentContainer: LinearLayout
    private val headerText: TextView
    private val infoGlyph: PolarGlyphView
    /**
     * Starts true, matching the up-arrow glyph set in init, and changes only through setExpanded,
     * which ignores calls while toggling is disabled.
     */
    private var expanded = true
    private var toggleEnabled = true
    private var listener: ToggleListener? = null
    private var inputData: InfoDrawerItem? = null
    /**
     * -1 with a null inputData means no input is stored, and matchesInput compares against both.
     */
    private var inputId = -1
    private val expandedGlyphName: String
    private val collapsedGlyphName: String

    /**
     * Children added without params get MATCH_PARENT in both directions; these are plain
     * LinearLayout params, so such children are not collapsible.
     */
    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        // Every attribute, including toggleLeftTitle read further down, must be read before
        // params.recycle().
        val params = context.obtainStyledAttributes(attrs, R.styleable.ToggleVisibilityLinearLayout, defStyleAttr, 0)
        val headerTextString = params.getString(R.styleable.ToggleVisibilityLinearLayout_toggleHeaderText)
        val dividerColor = params.getColor(R.styleable.ToggleVisibilityLinearLayout_toggleDividerColor, ContextCompat.getColor(context, R.color.Line0))
        val backgroundColor = params.getColor(R.styleable.ToggleVisibilityLinearLayout_toggleBackgroundColor, ResourceUtils.resolveThemeAttribute(context, R.attr.sheetBackground))
        val dividerHeight = params.getDimensionPixelSize(R.styleable.ToggleVisibilityLinearLayout_toggleDividerHeight, context.resources.getDimensionPixelSize(R.dimen.divider_height_normal))
        // -1 marks an unset header height and leaves the header layout's own heights in place.
        val headerHeight = params.getDimensionPixelSize(R.styleable.ToggleVisibilityLinearLayout_toggleHeaderHeight, -1)
        val disableToggle = params.getBoolean(R.styleable.ToggleVisibilityLinearLayout_toggleDisableToggle, false)
        val infoButtonListenerName = params.getString(R.styleable.ToggleVisibilityLinearLayout_toggleInfoClick)

        val inflater = LayoutInflater.from(context)
        // Inflated with this as parent but not attached, so its params come from
        // generateLayoutParams(attrs). It is added at the end of init as the first child, ahead of
        // any children declared in XML, and it stays visible on collapse unless its own layout XML
        // marks it collapsible.
        val topLayout = inflater.inflate(R.layout.layout_toggle_visibility_linearlayout, this, false)
        val leftTitle = params.getBoolean(R.styleable.ToggleVisibilityLinearLayout_toggleLeftTitle, false)
        toggleGlyph = topLayout.findViewById<View>(R.id.linearlayout_toggle_glyph) as PolarGlyphView
        headerText = topLayout.findViewById<View>(R.id.linearlayout_toggle_header_text) as TextView
        infoGlyph = topLayout.findViewById<View>(R.id.linearlayout_toggle_info_glyph) as PolarGlyphView
        contentContainer = topLayout.findViewById<View>(R.id.linearlayout_toggle_content_container) as LinearLayout
        val divider = topLayout.findViewById<View>(R.id.linearlayout_toggle_divider)
        expandedGlyphName = context.getString(R.string.polar_sym_glyph_arrow_head_up)
        collapsedGlyphName = context.getString(R.string.polar_sym_glyph_arrow_head_down)
        params.recycle()

        // The text's height is set directly and the glyph's height through its RelativeLayout
        // params, so both match the given height, with the text centered vertically in it.
        if (headerHeight > -1) {
            var layoutParams = headerText.layoutParams as RelativeLayout.LayoutParams
            headerText.height = headerHeight
            headerText.layoutParams = layoutParams
            headerText.gravity = Gravity.CENTER_VERTICAL

            layoutParams = toggleGlyph.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = headerHeight
            toggleGlyph.layoutParams = layoutParams
        }

        divider.setBackgroundColor(dividerColor)
        divider.layoutParams.height = dividerHeight
        // The attribute holds a method name, not a listener; the method is looked up by reflection
        // on the first click.
        if (infoButtonListenerName != null) {
            infoGlyph.visibility = View.VISIBLE
            infoGlyph.setGlyphTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.accentColor))
            infoGlyph.setOnClickListener(DeclaredMethodClickListener(this, infoButtonListenerName))
        } else {
            infoGlyph.visibility = View.GONE
        }

        toggleGlyph.setGlyph(expandedGlyphName)

        // Disabling here also turns setExpanded and header taps into no-ops, so the layout stays
        // expanded.
        if (disableToggle) {
            toggleGlyph.visibility = View.GONE
            toggleEnabled = false
        }
        headerText.text = headerTextString

        // Moves the title from centered to left-aligned, vertically centered, with an xxl left
        // margin.
        if (leftTitle) {
            val layoutParams = headerText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            layoutParams.leftMargin = context.resources.getDimensionPixelSize(R.dimen.margin_xxl)
            headerText.layoutParams = layoutParams
        }

        topLayout.setBackgroundColor(backgroundColor)
        topLayout.elevation = context.resources.getDimension(R.dimen.elevation_header)
        // Every tap on the header goes through onToggleClick, which checks toggleEnabled itself.
        topLayout.setOnClickListener { onToggleClick(this, it) }
        addView(topLayout)
    }

    fun setHeaderText(id: Int) {
        headerText.setText(id)
    }

    fun setHeaderText(text: String) {
        headerText.text = text
    }

    /**
     * Params from XML carry the collapsible flag; setExpanded reads it from children whose params
     * are ToggleLayoutParams.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LinearLayout.LayoutParams {
        return ToggleLayoutParams(context, attrs)
    }

    /**
     * Params built in code are plain LinearLayout params, so such children are never collapsed in
     * setExpanded.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(p)
    }

    /**
     * Any LinearLayout params, ToggleLayoutParams included, are kept as given; other types are
     * converted through generateLayoutParams(p).
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LinearLayout.LayoutParams
    }

    /**
     * Only hides the container; setInfoDrawer with a positive id shows it again.
     */
    fun hideContent() {
        contentContainer.visibility = View.GONE
    }

    /**
     * Back to the initial state of a recycled view: toggling enabled, no stored info input and no
     * info card shown.
     */
    fun resetAll() {
        setToggleEnabled(true)
        inputData = null
        inputId = -1
        // An id of 0 takes the branch that empties the container and hides it.
        setInfoDrawer(0, 0)
    }

    fun hideInfoButton() {
        infoGlyph.visibility = View.GONE
    }

    /**
     * Replaces any existing card. The container is emptied first, then a new InfoDrawerCardView
     * for (type, id) is added only when id is positive; a zero or negative id leaves it empty and
     * GONE.
     */
    fun setInfoDrawer(type: Int, id: Int) {
        contentContainer.removeAllViews()
        if (id > 0) {
            val card = InfoDrawerCardView(context)
            card.setContent(InfoDrawerController(type, id))
            contentContainer.visibility = View.VISIBLE
            contentContainer.addView(card)
        } else {
            contentContainer.visibility = View.GONE
        }
    }

    fun setInputData(type: Int, inputData: InfoDrawerItem) {
        // pickNextInfo chooses the card id. If that id is 0 or less, no card is shown, but the
        // type and item are still stored.
        setInfoDrawer(type, InfoCardSelector.pickNextInfo(type, inputData))
        this.inputData = inputData
        inputId = type
    }

    fun matchesInput(type: Int, inputData: InfoDrawerItem): Boolean {
        // Relies on InfoDrawerItem equality, so an equal but distinct item also counts as a match.
        return inputId == type && this.inputData == inputData
    }

    fun setExpanded(expanded: Boolean) {
        // While disabled, neither the flag nor the glyph changes, and the call is dropped rather
        // than deferred.
        if (!toggleEnabled) {
            return
        }
        this.expanded = expanded
        if (expanded) {
            toggleGlyph.setGlyph(expandedGlyphName)
        } else {
            toggleGlyph.setGlyph(collapsedGlyphName)
        }
        // Walks every child, header included. Only those whose params say collapsible change
        // visibility; the rest keep whatever visibility they had.
        for (i in 0..childCount) {
            val v = getChildAt(i)
            if (v != null) {
                // Children whose params are not ToggleLayoutParams are never collapsible and are
                // skipped.
                val params = v.layoutParams as? ToggleLayoutParams
                if (params?.collapsible == true) {
                    if (expanded) {
                        v.visibility = View.VISIBLE
                    } else {
                        v.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows the info glyph even if init or hideInfoButton hid it, and replaces any handler named
     * in XML.
     */
    fun setInfoClickListener(listener: View.OnClickListener) {
        infoGlyph.visibility = View.VISIBLE
        infoGlyph.setGlyphTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.accentColor))
        infoGlyph.setOnClickListener(listener)
    }

    /**
     * Only shows or hides the arrow and gates taps. The expanded flag and child visibility are
     * left as they are, so disabling while collapsed keeps the collapsible children hidden.
     */
    fun setToggleEnabled(enabled: Boolean) {
        toggleEnabled = enabled
        if (enabled) {
            toggleGlyph.visibility = View.VISIBLE
        } else {
            toggleGlyph.visibility = View.GONE
        }
    }

    fun setToggleListener(listener: ToggleListener) {
        this.listener = listener
    }

    // Calls a handler method, looked up by name on the hosting context, like android:onClick does.
    private class DeclaredMethodClickListener(private val hostView: View, private val methodName: String) : View.OnClickListener {

        /**
         * Cached after the first successful lookup, together with the context it was found on, so
         * later clicks skip the search.
         */
        private var method: Method? = null
        private var hostContext: Context? = null

        /**
         * Walks from the given context through ContextWrapper base contexts and takes the first
         * non-restricted one whose class has a public methodName(View). When a context is not a
         * wrapper, the walk continues with null, which throws IllegalStateException naming the
         * method, the view's class and, if it has one, its resource id.
         */
        private fun findHostMethod(context: Context?) {
            var context = context
            if (context == null) {
                var id: String? = ""
                if (hostView.id != View.NO_ID) {
                    id = " with id '" + hostView.context.resources.getResourceEntryName(hostView.id) + "'"
                }
                throw IllegalStateException("Could not find method " + methodName
                        + "(View) in a parent or ancestor Context for android:onClick attribute defined on view "
                        + hostView.javaClass + id)
            }

            if (!context.isRestricted) {
                try {

                    // Class.getMethod finds public methods only, inherited ones included; a
                    // NoSuchMethodException moves the search to the base context.
                    method = context.javaClass.getMethod(methodName, *arrayOf(View::class.java))
                    hostContext = context
                    return
                } catch (e: NoSuchMethodException) {
                    // Failed to find method, keep searching up the hierarchy.
                }

            }

            if (context is ContextWrapper) {
                context = context.baseContext
            } else {
                context = null
            }
            findHostMethod(context)
        }

        /**
         * If the lookup threw on an earlier click, method is still null and the next click
         * searches again. Exceptions from the handler or from access checks are rethrown as
         * IllegalStateException.
         */
        override fun onClick(v: View) {
            if (method == null) {
                findHostMethod(hostView.context)
            }
            try {
                method?.invoke(hostContext, *arrayOf(v))
            } catch (e: IllegalAccessException) {
                throw IllegalStateException("Could not execute non-public method for android:onClick", e)
            } catch (e: InvocationTargetException) {
                throw IllegalStateException("Could not execute method for android:onClick", e)
            }
        }
    }

    /**
     * Built only for params inflated from XML; collapsible is false when toggleCollapsible is
     * absent.
     */
    class ToggleLayoutParams(c: Context, attrs: AttributeSet) : LinearLayout.LayoutParams(c, attrs) {
        val collapsible: Boolean

        init {
            val params = c.obtainStyledAttributes(attrs, R.styleable.ToggleVisibilityLinearLayout_Layout)
            collapsible = params.getBoolean(R.styleable.ToggleVisibilityLinearLayout_Layout_toggleCollapsible, false)
            params.recycle()
        }
    }

    companion object {

        /**
         * Flips the state, then passes the value setExpanded stored to the listener; with toggling
         * disabled, neither happens.
         */
        private fun onToggleClick(layout: ToggleVisibilityLinearLayout, view: View) {
            if (layout.toggleEnabled) {
                layout.setExpanded(!layout.expanded)
                layout.listener?.onExpandedChanged(layout.expanded)
            }
        }
    }

    interface ToggleListener {
        fun onExpandedChanged(expanded: Boolean)
    }
}
