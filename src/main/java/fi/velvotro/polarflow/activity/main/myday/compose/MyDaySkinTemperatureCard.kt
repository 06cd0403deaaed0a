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
    // The segment icon and the title share the item's active color so both reflect the same state.
    MyDayCardComponent(
        icon = {
            SingleSegmentIcon(
                backgroundColor = PolarColors.current.surface,
                icon = item.icon,
                iconColor = PolarColors.current.primary,
                segment = item.segment,
                segmentColor = item.activeColor,
                segmentCount = item.segmentCount,
                startAngle = item.segmentStartDegrees,
                sweepAngle = item.segmentSweepAngle
            )
        },
        title = item.title,
        titleFeedbackIcon = when (item.titleFeedbackType) {
            // A missing feedback type leaves the title without a feedback icon rather than
            // defaulting to one.
            null -> null
            MyDaySleepSkinTemperatureItem.FeedbackType.Positive -> PolarIcons.feedbackPositive
            MyDaySleepSkinTemperatureItem.FeedbackType.Neutral -> PolarIcons.feedbackNeutral
            // Negative feedback uses the "worse" icon; there is no icon named for negative.
            MyDaySleepSkinTemperatureItem.FeedbackType.Negative -> PolarIcons.feedbackWorse
        },
        titleColor = item.activeColor,
        subtitle = stringResource(item.subtitle),
        onClick = onClick
    )
}
