package fi.velvotro.polarflow.activity.main.favouriteslibrary

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType

/**
 * Drag reordering of one favourite section. Rows move on screen during the drag; the listener gets
 * one net move for the section's type when the row is dropped.
 */
class FavouriteReorderCallback(
    private val listener: OnFavouriteTargetChangedListener,
    private val type: FavouriteTargetType
) : ItemTouchHelper.Callback() {

    private var dragFromPosition = RecyclerView.NO_POSITION

    // Vertical drag only, no swipe.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    // Drags start from the row's handle (the adapter calls startDrag), not from a long press.
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        recyclerView.adapter?.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The drop calls this with a null holder; the position of the drag start is kept.
        val fromPosition = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        if (fromPosition != RecyclerView.NO_POSITION) {
            dragFromPosition = fromPosition
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val toPosition = viewHolder.bindingAdapterPosition
        val fromPosition = dragFromPosition
        // A row dropped where it started reports nothing.
        if (fromPosition != RecyclerView.NO_POSITION && toPosition != RecyclerView.NO_POSITION && fromPosition != toPosition) {
            listener.onTargetChanged(fromPosition, toPosition, type)
        }
        dragFromPosition = RecyclerView.NO_POSITION
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
