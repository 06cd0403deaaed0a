/*
 * Draws vertical bars beside the phase rows of a RecyclerView to mark repeated ranges, and adds
 * spacing around each row. setPhases must be called first; until then onDraw draws nothing. In
 * onDraw, the bars' x positions come from the first attached child. Then each attached child whose
 * adapter position falls in a repeat stretches either the inner bar on the right edge or the outer
 * bar on the left edge. Each of the two bars is drawn as a single rectangle, and getItemOffsets
 * leaves edge spacing at the list ends and item spacing between rows.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget.views

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.RoundingUtils
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseRepeatData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import androidx.core.content.ContextCompat

class RepeatDecoration : RecyclerView.ItemDecoration() {
    /**
     * Both colors are read once at construction and stay fixed for the decoration's lifetime.
     */
    private val outerColor = ContextCompat.getColor(BaseApplication.context, R.color.tools)
    private val innerColor = ContextCompat.getColor(BaseApplication.context, R.color.tools_light)
    private val barHalfWidth: Int
    private val itemSpacing: Int
    private val edgeSpacing: Int
    private var repeats: List<PhaseRepeatData>? = null

    init {
        val resources = BaseApplication.context.resources
        edgeSpacing = RoundingUtils.roundToInt(resources.getDimension(R.dimen.spacing_xs))
        itemSpacing = RoundingUtils.roundToInt(resources.getDimension(R.dimen.spacing_xxs))
        // Half the stroke size centers the bar on an item edge. For example, a 4 px stroke gives
        // 2, so the bar spans x-2 to x+2.
        barHalfWidth = RoundingUtils.roundToInt(resources.getDimension(R.dimen.repeat_stroke_size).div(2))
    }

    fun setPhases(phases: List<PhaseTargetData>) {
        // This only replaces the repeat ranges. It does not request a redraw by itself.
        repeats = PhaseRepeatData.getRepeatsFromPhasesData(phases)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.onDraw(canvas, parent, state)

        if (repeats == null || parent.childCount == 0) {
            return
        }

        // New Rects have top and bottom both 0, which extendBarVertically treats as empty, so the
        // first matching child sets the top.
        val innerRepeatBounds = Rect()
        val outerRepeatBounds = Rect()

        // Inner repeats are drawn along the right edge of the items, outer repeats along the left edge
        setRightBarBounds(innerRepeatBounds, parent.getChildAt(0))
        // Both bars take their x from child 0 only, so they line up with other rows only where
        // those rows share its x and width.
        setLeftBarBounds(outerRepeatBounds, parent.getChildAt(0))

        fillRepeatBounds(parent, repeats!!, innerRepeatBounds, outerRepeatBounds)

        // A bottom that is not below the top means no item extended the bar.
        if (innerRepeatBounds.bottom > innerRepeatBounds.top) {
            drawBar(innerColor, innerRepeatBounds, canvas)
        }
        if (outerRepeatBounds.bottom > outerRepeatBounds.top) {
            drawBar(outerColor, outerRepeatBounds, canvas)
        }
    }

    private fun setRightBarBounds(
        bounds: Rect,
        startView: View,
    ) {
        val startViewRightX = startView.x + startView.width
        bounds.left = (startViewRightX - barHalfWidth).toInt()
        bounds.right = (startViewRightX + barHalfWidth).toInt()
    }

    private fun setLeftBarBounds(
        bounds: Rect,
        startView: View,
    ) {
        val startViewX = startView.x
        bounds.left = (startViewX - barHalfWidth).toInt()
        bounds.right = (startViewX + barHalfWidth).toInt()
    }

    private fun fillRepeatBounds(
        parent: RecyclerView,
        repeats: List<PhaseRepeatData>,
        innerRepeatBounds: Rect,
        outerRepeatBounds: Rect,
    ) {
        val itemCount = parent.childCount
        // i is the child's index among the attached views; its adapter position is what is
        // compared with the repeat indexes.
        for (i in 0 until itemCount) {
            for (repeatData in repeats) {
                if (!isInRepeat(parent.getChildAdapterPosition(parent.getChildAt(i)), repeatData)) {
                    continue
                }

                val child = parent.getChildAt(i)
                // All repeats of one nest level feed the same Rect, so they merge into one bar
                // reaching from the first matching child to the last.
                when (repeatData.repeatNestLevel) {
                    PhaseRepeatData.PhaseRepeatNestLevel.LEVEL_INNER -> extendBarVertically(innerRepeatBounds, child)
                    PhaseRepeatData.PhaseRepeatNestLevel.LEVEL_OUTER -> extendBarVertically(outerRepeatBounds, child)
                }
            }
        }
    }

    private fun isInRepeat(
        index: Int,
        repeatData: PhaseRepeatData,
    ): Boolean {
        val repeatStartIndex = repeatData.jumpTo - 1

        // An outer repeat reaches one item further than its jump-from index
        val repeatEndIndex: Int =
            when (repeatData.repeatNestLevel) {
                PhaseRepeatData.PhaseRepeatNestLevel.LEVEL_INNER -> repeatData.jumpFrom
                PhaseRepeatData.PhaseRepeatNestLevel.LEVEL_OUTER -> repeatData.jumpFrom + 1
            }

        // A position matches when it lies from jumpTo-1 up to the end index, inclusive. For
        // example, jumpTo 2 and jumpFrom 3 cover positions 1 to 3 for an inner repeat and 1 to 4
        // for an outer one.
        return !(repeatStartIndex > index || index > repeatEndIndex)
    }

    private fun extendBarVertically(
        rect: Rect,
        targetView: View,
    ) {
        // Only the first matching child sets the top, and each later one only moves the bottom
        // down. The bar therefore spans the children in the order they are visited.
        if (rect.top >= rect.bottom) {
            rect.top = computeTop(targetView)
        }
        rect.bottom = computeBottom(targetView)
    }

    private fun computeTop(targetView: View): Int {
        // Reaching into the itemSpacing gap lets the bar segments of adjacent rows join without a
        // break.
        return (targetView.y - itemSpacing).toInt()
    }

    private fun computeBottom(targetView: View): Int {
        return (targetView.y + targetView.height + itemSpacing).toInt()
    }

    private fun drawBar(
        color: Int,
        rect: Rect,
        canvas: Canvas,
    ) {
        // A new drawable is built on every draw.
        val repeatBar = ShapeDrawable(RectShape())
        repeatBar.paint.color = color
        repeatBar.bounds = rect
        repeatBar.draw(canvas)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = edgeSpacing
        outRect.right = edgeSpacing

        val itemCount = state.itemCount
        val adapterPosition = parent.getChildAdapterPosition(view)

        // A view without an adapter position gets NO_POSITION, which falls through to the
        // middle-row case. With a single item, position 0 takes the first branch, so its bottom
        // gets itemSpacing rather than edgeSpacing.
        if (adapterPosition == 0) {
            outRect.top = edgeSpacing
            outRect.bottom = itemSpacing
        } else if (itemCount > 0 && adapterPosition == itemCount - 1) {
            outRect.top = itemSpacing
            outRect.bottom = edgeSpacing
        } else {
            outRect.top = itemSpacing
            outRect.bottom = itemSpacing
        }
    }
}
