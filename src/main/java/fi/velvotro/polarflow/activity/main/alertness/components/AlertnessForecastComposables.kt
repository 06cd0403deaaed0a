/*
 * Exposes two ready-made composable lambdas, one that shows the alertness hover content for a
 * given level and one that draws a divider, so callers can hand them on as slot content without
 * building them again.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import androidx.compose.material.Divider

object AlertnessForecastComposables {

    /**
     * The level data passes straight through, and the content is told to fill all the space its
     * slot gives it.
     */
    val forecastLambda: @Composable (AlertnessLevelData) -> Unit = { alertnessLevelData ->
        AlertnessInfoHoverContent(
            modifier = Modifier
                .fillMaxSize(),
            alertnessLevelData = alertnessLevelData
        )
    }

    /**
     * Spans the full width at 1dp thick with no start indent, so it lines up with the slot's left
     * edge.
     */
    val dividerLambda: @Composable () -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = PolarColors.dividerColor,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }
}
