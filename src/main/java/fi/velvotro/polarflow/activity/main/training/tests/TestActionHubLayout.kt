/*
 * Renders a list of ActionHubData as inflated rows inside an inner container, each row showing the
 * action's glyph and using its click listener. setActions is the only path that rebuilds the
 * views: it replaces the stored list with a copy sorted by actionKey, clears the container and
 * inflates one row per action. removeAction edits the stored list and then rebuilds through
 * setActions.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import java.util.Comparator

class TestActionHubLayout : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true makes the hub layout's views children of this view, so
     * setActions can find the main container by id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.test_action_hub_layout, this, true)
    }

    private val actions = mutableListOf<ActionHubData>()

    fun removeAction(key: ActionHubKey) {
        // Removes only the first action with a matching key; if no key matches, the list is
        // unchanged but the rows are still rebuilt.
        actions.find { it.actionKey == key }?.let { actions.remove(it) }
        // A copy is passed because setActions clears this.actions before adding; passing the same
        // list would clear it first and leave the hub empty.
        setActions(actions.toList())
    }

    fun setActions(actionList: List<ActionHubData>) {
        val mainLayout = findViewById<ViewGroup>(R.id.test_action_hub_main_layout)
        this.actions.clear()
        this.actions.addAll(actionList.sortedWith(ActionComparator()))
        mainLayout.removeAllViews()
        for (index in this.actions.indices) {
            val action = this.actions[index]

            val layoutInflater = LayoutInflater.from(context)
            val itemLayout = layoutInflater.inflate(R.layout.test_action_hub_item, mainLayout, false) as ViewGroup
            val icon = itemLayout.findViewById<PolarGlyphView>(R.id.test_action_hub_item_glyph)
            icon.setGlyph(action.actionGlyph)

            val actionLayout = itemLayout.findViewById<View>(R.id.test_action_hub_item_layout)
            actionLayout.setOnClickListener(action.onClickListener)

            // Hiding the first row's divider means dividers only appear between rows.
            if (index == 0) itemLayout.findViewById<View>(R.id.test_action_hub_item_divider).visibility = View.INVISIBLE

            mainLayout.addView(itemLayout)
        }
        invalidate()
    }

    class ActionComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Casts every element; any type that is not ActionHubData throws ClassCastException
            // when sorted.
            a as ActionHubData
            b as ActionHubData
            return compareValues(a.actionKey, b.actionKey)
        }
    }
}
