package fi.velvotro.polarflow.activity.main.favouriteslibrary

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.models.favourites.FavouriteData
import fi.velvotro.polarflow.models.favourites.FavouriteTargetType
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.DetailsScreenBinding
import fi.velvotro.polarflow.view.SegmentedSelector
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout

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

/**
 * The favourites screens' names for the views of the details-screen layout they inflate: an info
 * glyph, a summary with title and subtitle, a filter selector, three sections (toggle header plus
 * list, in layout order), the partner buttons and the refresh button, all inside a swipe-to-sync
 * layout.
 */
internal val DetailsScreenBinding.glyphView: PolarGlyphView get() = heart

internal val DetailsScreenBinding.summaryLayout: LinearLayout get() = bodyMeasurementsSummary

internal val DetailsScreenBinding.titleText: TextView get() = bodyMeasurementsSummarySlogan

internal val DetailsScreenBinding.subtitleText: TextView get() = bodyMeasurementsSummaryDate

internal val DetailsScreenBinding.segmentedSelector: SegmentedSelector get() = averageSelector

internal val DetailsScreenBinding.swipeLayout: SwipeToSyncLayout get() = swipeToSyncLayout

internal val DetailsScreenBinding.firstToggleLayout: ToggleVisibilityLinearLayout get() = chartToggleLayout

internal val DetailsScreenBinding.firstRecycler: RecyclerView get() = detailsChartLayout

internal val DetailsScreenBinding.secondToggleLayout: ToggleVisibilityLinearLayout get() = dialogNoContentLayout2

internal val DetailsScreenBinding.secondRecycler: RecyclerView get() = dialogNoContentRecyclerView2

internal val DetailsScreenBinding.thirdToggleLayout: ToggleVisibilityLinearLayout get() = dialogNoContentToggleLayout2

internal val DetailsScreenBinding.thirdRecycler: RecyclerView get() = dialogNoContentTogglelayoutRecyclerview

/** Refresh button of the device favourites summary. */
internal val DetailsScreenBinding.actionButton: Button get() = syncButton

/** Strava routes, Komoot and Strava segments partner buttons, in that order. */
internal val DetailsScreenBinding.primaryButton: Button get() = addMeasurementButton

internal val DetailsScreenBinding.secondButton: Button get() = removeMeasurementButton

internal val DetailsScreenBinding.secondaryButton: Button get() = syncAllBodyMeasurementsButton
