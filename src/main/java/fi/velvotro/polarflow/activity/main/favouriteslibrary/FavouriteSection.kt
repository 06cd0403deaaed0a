package fi.velvotro.polarflow.activity.main.favouriteslibrary

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout

/**
 * Groups one list of favourites with its adapter, optional list view and optional collapsible
 * header; the header is only updated when toggleLayout is present.
 */
class FavouriteSection(
    val adapter: FavouriteLibraryAdapter,
    val recyclerView: RecyclerView?,
    val layout: ToggleVisibilityLinearLayout?,
    val title: String,
    val liveData: LiveData<List<FavouriteData>>
) {
    val toggleLayout: ToggleVisibilityLinearLayout? get() = layout
    val headerText: String get() = title
    val favouritesLiveData: LiveData<List<FavouriteData>> get() = liveData

    /** Setting the view model attaches the drag-to-reorder helper, so set expectedType first. */
    var viewModel: FavouritesLibraryViewModel? = null
        set(value) {
            field = value
            value?.let { attachTouchHelper(it) }
        }

    var expectedType: FavouriteTargetType
        get() = targetType
        set(value) {
            targetType = value
        }

    var totalCount: Int = 0
    var selectedCount: Int = 0
    /**
     * Must be set before attachTouchHelper, or reading it throws.
     */
    lateinit var targetType: FavouriteTargetType

    fun updateHeaderWithCounts() {
        // With headerText "Targets", 3 selected of 10 gives "Targets (3/10)".
        toggleLayout?.setHeaderText("$headerText ($selectedCount/$totalCount)")
    }

    fun refresh() = updateHeaderWithCounts()

    fun updateHeaderWithTotal() {
        toggleLayout?.setHeaderText("$headerText ($totalCount)")
    }

    /**
     * The adapter keeps the same helper so its rows can start drags that reorder items of
     * targetType.
     */
    fun attachTouchHelper(viewModel: FavouritesLibraryViewModel) {
        val touchHelper = ItemTouchHelper(FavouriteReorderCallback(viewModel, targetType))
        touchHelper.attachToRecyclerView(recyclerView)
        adapter.setTouchHelper(touchHelper)
    }
}
