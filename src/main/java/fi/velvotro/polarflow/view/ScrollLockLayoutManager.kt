/*
 * Extends LinearLayoutManager with two flags. A direction scrolls only when its flag is true and
 * the base manager also reports that it can scroll that way.
 */
package fi.velvotro.polarflow.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollLockLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {
    var verticalScrollEnabled = true
    var horizontalScrollEnabled = true

    override fun canScrollHorizontally(): Boolean {
        return horizontalScrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return verticalScrollEnabled && super.canScrollVertically()
    }
}
