/*
 * Maps each alertness info question to the body shown in its info drawer and renders that body as
 * a single row. AlertnessDrawer picks a string resource, and for some questions a drawable, by
 * AlertnessType. It passes them to SingleInfoDrawerDescription, which puts an optional fixed-size
 * icon to the left of the text, both centred vertically. Any AlertnessType not named in the when
 * falls to the empty else branch and renders nothing.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.util.infodrawer.AlertnessType

@Composable
fun AlertnessDrawer(alertnessType: AlertnessType) {
    // Each branch resolves its text through stringResource, so it follows the current locale and
    // configuration. Five types pass an icon: the not-valid forecast, the sleep gate description,
    // the two sleep gate recognition questions and the factors affecting the forecast. The rest
    // show text alone across the full width.
    when (alertnessType) {
        AlertnessType.WHEN_WILL_MY_FORECAST_BE_VALID -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_forecast_description)
            )
        }
        AlertnessType.WHY_IS_MY_FORECAST_NOT_VALID -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_forecast_not_ready_description),
                icon = R.drawable.alertness_zzz_old
            )
        }
        AlertnessType.WHAT_IS_THIS_FORECAST_ALL_ABOUT -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_info_forecast)
            )
        }
        AlertnessType.WHAT_IS_SLEEP_GATE_ALL_ABOUT -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_sleep_gate_description),
                icon = R.drawable.alertness_sleep_gate_old
            )
        }
        AlertnessType.WHAT_MAKES_MY_SLEEP_GATE_DIFFICULT_TO_RECOGNIZE -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_sleep_gate_description_2),
                icon = R.drawable.alertness_sleep_gate_description_2
            )
        }
        AlertnessType.WHAT_MAKES_MY_SLEEP_GATE_CLEARLY_RECOGNIZABLE -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_sleep_gate_description_3),
                icon = R.drawable.alertness_sleep_gate_description_3
            )
        }
        AlertnessType.WHAT_MAKES_MY_BOOST_SCORE_MODEST -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_boost_interpretation_moderate)
            )
        }
        AlertnessType.WHAT_MAKES_MY_BOOST_SCORE_EXCELLENT -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_boost_interpretation_good)
            )
        }
        AlertnessType.WHAT_AFFECTS_MY_FORECAST -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alert_value_affecting_description),
                icon = R.drawable.factors_affecting_alertness
            )
        }
        AlertnessType.WHY_DOES_THE_TIMING_OF_MY_SLEEP_GATE_VARY -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_sleep_gate_future)
            )
        }
        AlertnessType.WHY_THE_PEAK_AND_DIPS -> {
            SingleInfoDrawerDescription(
                description = stringResource(R.string.alertness_forecast_valid)
            )
        }
        else -> {}
    }
}

/**
 * Takes a resolved string rather than a resource id, so callers decide how the text is built. The
 * icon is a drawable resource id, and null means no image. The caller's modifier comes before
 * fillMaxWidth, so padding added by callers still leaves the row filling the width left to it.
 */
@Composable
fun SingleInfoDrawerDescription(
    modifier: Modifier = Modifier,
    description: String,
    @DrawableRes icon: Int? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is a 50dp square with a 10dp gap before the text. Its null contentDescription
        // makes accessibility services treat it as decorative, so only the text is read out.
        if (icon != null) {
            Image(
                painter = painterResource(id = icon),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(50.dp),
                contentDescription = null
            )
        }
        // Size, line height and a slightly negative letter spacing are fixed in sp here rather
        // than taken from the theme typography. Only the colour comes from MaterialTheme, using
        // onSurface to contrast with surface backgrounds.
        Text(
            text = description,
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            lineHeight = 19.sp,
            letterSpacing = (-0.21).sp,
        )
    }
}
