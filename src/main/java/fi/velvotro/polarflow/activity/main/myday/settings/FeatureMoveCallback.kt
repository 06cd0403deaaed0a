/*
 * Lets users reorder feature rows by vertical drag and reports only the net move.
 * onSelectedChanged records where a drag starts, and onMove just shifts rows on screen. After the
 * drop, clearView sends the start and end positions to MyDaySettingsChangeListener once. Swiping
 * and long-press drag are off, so drags start only from the adapter's handle.
 */
package fi.velvotro.polarflow.activity.main.myday.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class FeatureMoveCallback(
    private val moveListener: MyDaySettingsChangeListener) : ItemTouchHelper.Callback() {

    private var dragFromPosition = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Only notifies the adapter. Its list is not reordered here, so the result reaches the
     * listener in clearView.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        recyclerView.adapter?.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    /**
     * Also called with null when the drag ends, which leaves the recorded start position in place
     * for clearView.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        val fromPosition = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        if (fromPosition > RecyclerView.NO_POSITION) {
            dragFromPosition = fromPosition
        }

        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val toPosition = viewHolder.bindingAdapterPosition
        val fromPosition = dragFromPosition
        // For example, a row dragged from 2 to 5 reports (2, 5), while a row dropped back at 2
        // reports nothing.
        if (fromPosition > -1 && toPosition > -1 && fromPosition != toPosition) {
            moveListener.onSettingChanged(fromPosition, toPosition)
        }

        // reset drag item position
        dragFromPosition = -1
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
