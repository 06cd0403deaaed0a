/*
 * A CoordinatorLayout behavior for a FrameLayout that watches any LinearLayout sibling. Whenever
 * that sibling moves, it sets the frame's bottom padding so the frame's content stops at the
 * sibling's top plus a fixed header offset.
 */
package fi.velvotro.polarflow.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import fi.velvotro.polarflow.R

internal class ExpandBehavior(context: Context, attr: AttributeSet?) : CoordinatorLayout.Behavior<FrameLayout>(context, attr) {

    private var bottomPadding: Int = 0

    /**
     * Read once at construction from a dimension resource, in pixels.
     */
    private val topOffset: Int

    init {
        this.topOffset = context.resources
                .getDimensionPixelSize(R.dimen.cmr_calendar_header_height)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        return dependsOn(parent, child, dependency)
    }

    fun dependsOn(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        // Every LinearLayout sibling counts as a dependency, whatever its id.
        return dependency is LinearLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        return applyPadding(parent, child, dependency)
    }

    fun applyPadding(parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
        // Example: parent height 2000, dependency top 800 and offset 100 give a bottom padding of
        // 1100.
        bottomPadding = parent.height - (dependency.top + topOffset)
        child.setPadding(0, 0, 0, bottomPadding)
        // Only padding changes, not the child's position or size, so the method reports false to
        // CoordinatorLayout.
        return false
    }
}
