/*
 * Holds composable lambdas as values on one object, so callers can pass the same instances into
 * composable slots. They cover a blank slot, fixed test texts, a label that takes a string, and a
 * sample InfoHover. The sample uses percentLabel as its infoContent and four upward ranges. In
 * each range, the first number is the lower bound of its label divided by 100.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.models.common.InfoHoverData
import fi.velvotro.polarflow.models.common.InfoHoverPeakDirection
import fi.velvotro.polarflow.models.common.InfoHoverSettings

@Suppress("UNUSED")
object InfoHoverLambdas {
    /**
     * Renders nothing, for a slot that must be supplied but should stay empty.
     */
    val emptyContent: @Composable () -> Unit = {
    }

    /**
     * Each of the six private testing lambdas is a separate instance that renders the same fixed
     * text.
     */
    private val firstTestingText: @Composable () -> Unit = {
        Text("Testing")
    }

    private val secondTestingText: @Composable () -> Unit = {
        Text("Testing")
    }

    private val thirdTestingText: @Composable () -> Unit = {
        Text("Testing")
    }

    private val fourthTestingText: @Composable () -> Unit = {
        Text("Testing")
    }

    private val fifthTestingText: @Composable () -> Unit = {
        Text("Testing")
    }

    private val sixthTestingText: @Composable () -> Unit = {
        Text("Testing")
    }

    /**
     * Appends the given string to a fixed prefix, so "75" renders as "Percent value in: 75".
     */
    val percentLabel: @Composable (String) -> Unit = {
        Text("Percent value in: " + it)
    }

    // Sample InfoHover with four ranges peaking upwards
    private val preview: @Composable () -> Unit = {
        InfoHover(
            Modifier.padding(horizontal = 10.dp).padding(bottom = 20.dp),
            true,
            110.dp,
            settings = InfoHoverSettings(
                0.75f,
                listOf(
                    InfoHoverData(0.0f, "0..25", InfoHoverPeakDirection.Up),
                    InfoHoverData(0.26f, "26..50", InfoHoverPeakDirection.Up),
                    InfoHoverData(0.51f, "51..75", InfoHoverPeakDirection.Up),
                    InfoHoverData(0.76f, "76..100", InfoHoverPeakDirection.Up)
                )
            ),
            infoContent = percentLabel
        )
    }
}
