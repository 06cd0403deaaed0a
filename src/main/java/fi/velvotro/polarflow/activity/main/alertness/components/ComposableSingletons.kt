/*
 * Holds composable lambdas as properties of an object, so each is created once and passed by
 * reference instead of being rebuilt at every call site.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import org.joda.time.LocalDate

internal object ComposableSingletons {
    /**
     * Button label showing the OK string in the brand button colour at 17sp, weight 600, with
     * tightened letter spacing.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok3),
            color = PolarColors.buttonTextColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight(600),
            letterSpacing = (-0.41).sp,
        )
    }

    /**
     * Reads today's date each time it is composed and shows the no-sleep handler with its sleep
     * button hidden, passing an empty trailing lambda.
     */
    val dateLambda: @Composable () -> Unit = {
        val date = LocalDate.now()
        AlertnessNoSleepHandler(
            showSleepButton = false,
            sleepDate = date
        ) {

        }
    }
}
