// Stand-in for Anko's RelativeLayout.LayoutParams helpers (org.jetbrains.anko, not served by the registries here).
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout

/** Places the view below [view]; the anchor needs an id, as a layout rule refers to views by id. */
fun RelativeLayout.LayoutParams.below(view: View) {
    val id = view.id
    if (id == View.NO_ID) throw AnkoException("Id is not set for $view")
    addRule(RelativeLayout.BELOW, id)
}
