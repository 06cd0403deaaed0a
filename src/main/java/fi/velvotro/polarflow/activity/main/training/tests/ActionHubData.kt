/*
 * Holds what an action hub entry shows: its key, glyph, click handler and whether the entry is
 * enabled.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.view.View

data class ActionHubData(
    val actionKey: ActionHubKey,
    val actionGlyph: CharSequence,
    val onClickListener: View.OnClickListener,
    val enabled: Boolean
) {
    /**
     * Secondary constructor that defaults enabled to true.
     */
    constructor(
        actionHubKey: ActionHubKey,
        actionGlyph: CharSequence,
        onClickListener: View.OnClickListener
    ) : this(actionHubKey, actionGlyph, onClickListener, true)
}
