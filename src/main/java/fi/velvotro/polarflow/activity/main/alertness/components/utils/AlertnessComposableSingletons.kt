/*
 * Holds composable lambdas as fields of one object, so each lambda is created once and shared by
 * every caller. Most of them render nothing. lambda3 stacks an indicator box above a bold 12 sp
 * label in the label text color, centred horizontally.
 */
package fi.velvotro.polarflow.activity.main.alertness.components.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.activity.compose.PolarColors

/**
 * Shared composable lambdas of the alertness 7 days background.
 */
object AlertnessComposableSingletons {
    /**
     * Renders nothing when invoked, like the other no-argument lambdas in this object.
     */
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    val lambda3: @Composable (String) -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box's size and look come entirely from indicatorModifier, and it sits directly
            // above the text as a marker.
            Box(
                modifier = indicatorModifier
            )
            Text(
                text = it,
                color = PolarColors.labelTextColor(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    private val lambda4: @Composable (String) -> Unit = {
        Text(
            text = it,
            color = PolarColors.labelTextColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    val lambda5: @Composable () -> Unit = {}
    val lambda6: @Composable () -> Unit = {}
}
