/*
 * Shows a row of action buttons built from ActionHubData. setActions rebuilds the whole row from a
 * list, while removeAction and hideAction drop one action and rebuild from what remains. The
 * actions list holds what is shown, and hiddenKeys holds what must stay out.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.ResourceUtils
import fi.velvotro.polarflow.view.custom.PolarGlyphView

class ActionHubLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val actions: MutableList<ActionHubData> = mutableListOf()

    /**
     * Keys removed by hideAction; setActions leaves them out, so a later rebuild of the full list
     * does not bring them back.
     */
    private val hiddenKeys: MutableSet<ActionHubKey> = mutableSetOf()

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(2131558430, this, true)
    }

    fun setActions(actionList: List<ActionHubData>) {
        val actionLayout = findViewById<ViewGroup>(R.id.action_hub_actions_layout)

        actions.apply {
            clear()
            // Sorting by actionKey fixes the display order by key, whatever order the caller
            // passes.
            addAll(actionList.filter { it.actionKey !in hiddenKeys }.sortedBy { it.actionKey })
        }
        actionLayout.removeAllViews()

        actions.forEachIndexed { index, action ->
            val inflater = LayoutInflater.from(context)
            val actionContainer =
                inflater.inflate(2131558429, actionLayout, false) as ViewGroup
            val button = actionContainer.findViewById<PolarGlyphView>(R.id.action_hub_action_button)
            button.setGlyph(action.actionGlyph)
            button.setGlyphTextColor(ResourceUtils.resolveThemeAttribute(context, 2130968879))
            val button2 = actionContainer.findViewById<View>(R.id.action_hub_action_container)
            button2.setOnClickListener(action.onClickListener)
            // A disabled action still gets its click listener, but its view is disabled and drawn
            // at 20% opacity.
            if (action.enabled.not()) {
                button2.isEnabled = action.enabled
                button2.alpha = 0.2f
            }
            // if index first, make pill invisible
            if (index == 0) {
                actionContainer.findViewById<View>(R.id.action_hub_action_pill)
                    .visibility = View.INVISIBLE
            }

            actionLayout.addView(actionContainer)
        }
        invalidate()
    }

    /**
     * Removes the action now and keeps it out of every later setActions call.
     */
    fun hideAction(key: ActionHubKey) {
        hiddenKeys.add(key)
        removeAction(key)
    }

    fun removeAction(key: ActionHubKey) {
        val action = actions.find { it.actionKey == key }
        if (action != null) {
            actions.remove(action)
        }
        // A copy is passed because setActions clears actions before adding the new entries, and
        // passing actions itself would empty the list it reads from. A key that is not found still
        // causes a full rebuild.
        setActions(actions.toList())
    }
}
