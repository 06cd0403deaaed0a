package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import myday.myDayCardComponent

@Composable
internal fun MyDayHeartRateCard(
    item: MyDayHeartRateItem,
    onClick: () -> Unit = {},
) {
    // The value and its unit label are joined with one space, so 58 becomes "58 bpm".
    myDayCardComponent(
        header = { MyDayHeartRateAlertCardHeader() },
        mainValue = "${item.value} ${stringResource(item.unit)}",
        subtitle = stringResource(item.subtitle),
        onClick = onClick,
    )
}
