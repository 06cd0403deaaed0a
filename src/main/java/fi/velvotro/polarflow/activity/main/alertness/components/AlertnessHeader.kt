/*
 * Builds the top of the alertness screen in Compose: a column on the theme's surface colour that
 * holds the shared header with the daily title, the given date and the alertness glyph. A second
 * composable hosts the classic ToggleVisibilityLinearLayout inside Compose through AndroidView.
 * The factory builds that layout once, expanded and with toggling off, and fills it when input
 * data exists. The update callback re-applies the input only when the layout reports a mismatch.
 * Info clicks reach the caller as a fresh ValueResult.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.infodrawer.AlertnessInputData
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout
import fi.velvotro.polarflow.view.composables.HeaderComponent
import fi.velvotro.polarflow.view.dialog.ValueResult
import org.joda.time.LocalDate

@Composable
fun AlertnessHeader(date: LocalDate) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
    ) {
        HeaderComponent(
            R.string.daily,
            date,
            R.drawable.ic_polar_alertness_v2,
            R.string.alertness_feature_new_long,
            R.dimen.glyph_size_m2
        )
    }
}

@Composable
fun AlertnessToggleVisibilityLayout(
    onInfoClicked: (ValueResult) -> Unit,
    inputData: AlertnessInputData?
) {
    // The factory runs once per view instance, while update runs after creation and again when the
    // inputs read in it change.
    AndroidView(factory = {
        createToggleVisibilityLayout(inputData, onInfoClicked, it)
    }, update = { view ->
        updateToggleVisibility(inputData, view)
    })
}

private fun createToggleVisibilityLayout(
    inputData: AlertnessInputData?,
    onInfoClicked: (ValueResult) -> Unit,
    context: Context
): ToggleVisibilityLinearLayout {
    return ToggleVisibilityLinearLayout(context).apply {
        setExpanded(true)
        setInfoClickListener {
            onInfoClick(onInfoClicked, it)
        }
        setHeaderText(R.string.sleep_gate_title)
        setToggleEnabled(false)
        // Null input leaves the layout empty here, and update will fill it once data arrives.
        if (null != inputData) setInputData(5, inputData)
    }
}

private fun onInfoClick(onInfoClicked: (ValueResult) -> Unit, view: View) {
    onInfoClicked(
        ValueResult()
    )
}

private fun updateToggleVisibility(inputData: AlertnessInputData?, layout: ToggleVisibilityLinearLayout) {
    // This uses the same arguments as the factory's setInputData call, so data that is already
    // shown is not set again on each recomposition.
    if (inputData != null && !layout.matchesInput(5, inputData)) {
        layout.setInputData(5, inputData)
    }
}
