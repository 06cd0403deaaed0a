package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import fi.velvotro.polarflow.activity.compose.PolarColors
import myday.MyDayCardComponent

@Composable
internal fun MyDayHeartRateCard(
    item: MyDayHeartRateItem,
    onClick: () -> Unit = {},
) {
    // The value and its unit label are joined with one space, so 58 becomes "58 bpm".
    MyDayCardComponent(
        iconContent = {
            basicVectorIcon(
                color = PolarColors.secondaryIconBackground(),
                tint = PolarColors.cardIconAccent(),
                icon = Icons.Filled.Favorite,
            )
        },
        title = "${item.value} ${stringResource(item.unit)}",
        subtitle = stringResource(item.subtitle),
        onClick = onClick,
    )
}
