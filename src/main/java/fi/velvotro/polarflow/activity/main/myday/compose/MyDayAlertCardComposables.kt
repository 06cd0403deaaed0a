/*
 * Holds the Compose pieces for the My Day activity alert card. The preview draws the card, built
 * from a default alert item, inside a padded column that scrolls vertically. The header icon is a
 * lambda that runs inside MyDayCardComponentScope, so it can only be invoked where that card scope
 * is available. Both take their colours from PolarTheme.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.MyDayCardComponentScope
import fi.velvotro.polarflow.activity.compose.PolarTheme
import app.icons.PolarIcons
import icons.mapIcon

internal object MyDayAlertCardComposables {
    // Preview content: the alert card with default item values on a scrollable screen background
    @Composable
    private fun MyDayActivityAlertCardPreview() {
        // Scroll comes first in the chain, so the background and padding scroll with the content,
        // and the padding insets the card inside the screen background.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .background(PolarTheme.colors.screenBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The no-argument MyDayActivityAlertItem() only compiles if every one of its
            // parameters has a default value.
            MyDayActivityAlertCard(MyDayActivityAlertItem())
        }
    }

    // Icon shown in the header of the activity alert card
    val icon: @Composable MyDayCardComponentScope.() -> Unit = {
        basicVectorIcon(
            backgroundColor = PolarTheme.colors.iconBackground,
            iconColor = PolarTheme.colors.iconTint,
            icon = PolarIcons.mapIcon
        )
    }
}
