package fi.velvotro.polarflow.activity.main.favouriteslibrary

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailsScreenBinding
import fi.velvotro.polarflow.view.SegmentedSelector
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout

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
