/*
 * Draws an activity alert as a My Day card with a bell icon on the secondary background. The
 * item's title and subtitle string resources are resolved when the card is composed, and the Polar
 * icon is hidden.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import fi.velvotro.polarflow.activity.compose.PolarColors
import myday.MyDayCardComponent

@Composable
internal fun MyDayActivityAlertCard(item: MyDayActivityAlertItem) {
    MyDayCardComponent(
        iconContent = {
            basicVectorIcon(
                color = PolarColors.secondaryIconBackground(),
                tint = PolarColors.cardIconTint(),
                icon = Icons.Filled.Notifications,
            )
        },
        title = stringResource(item.title),
        subtitle = stringResource(item.subtitle),
        showPolarIcon = false,
    )
}
