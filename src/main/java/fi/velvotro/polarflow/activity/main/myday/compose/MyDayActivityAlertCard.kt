package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import myday.myDayCardComponent

@Composable
internal fun MyDayActivityAlertCard(item: MyDayActivityAlertItem) {
    // The alert flag stays false and no click handler is passed, so this card only informs.
    myDayCardComponent(
        header = { MyDayAlertCardHeader() },
        mainValue = stringResource(item.title),
        subtitle = stringResource(item.subtitle),
        hasAlert = false,
    )
}
