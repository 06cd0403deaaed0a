/*
 * Renders the My Day skin temperature card by passing an item's fields to the shared card
 * component. The icon slot draws a single arc segment on the theme surface color. The title gets a
 * feedback icon, which is tinted with the same active color used for the segment value.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fi.velvotro.polarflow.activity.compose.PolarColors
import app.icons.PolarIcons
import myday.MyDayCardComponent

@Composable
fun MyDaySkinTemperatureCard(
    item: MyDaySleepSkinTemperatureItem,
    onClick: () -> Unit
) {
    MyDayCardComponent(
        iconContent = {
            singleSegmentIcon(
                color = PolarColors.localColors().current.surface,
                icon = item.icon,
                tint = PolarColors.localColors().current.primary,
                segments = item.segment,
                valueColor = item.activeColor,
                strokeWidth = item.segmentCount,
                startAngle = item.segmentStartDegrees,
                maxAngle = item.segmentSweepAngle
            )
        },
        title = item.title,
        icon = when (item.titleFeedbackType) {
            // A null feedback type leaves the title without an icon, Neutral has its own icon, and
            // Negative maps to the "worse" icon.
            null -> null
            MyDaySleepSkinTemperatureItem.FeedbackType.Positive -> PolarIcons.feedbackPositive()
            MyDaySleepSkinTemperatureItem.FeedbackType.Neutral -> PolarIcons.feedbackNeutral()
            MyDaySleepSkinTemperatureItem.FeedbackType.Negative -> PolarIcons.feedbackWorse()
        },
        iconTint = item.activeColor,
        subtitle = stringResource(item.subtitle),
        onClick = onClick
    )
}
