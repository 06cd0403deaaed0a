package fi.velvotro.polarflow.view.composables

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/** A body paragraph of an info pop-up page, read from a string resource. */
@Composable
fun InfoPopUpText(@StringRes textRes: Int, modifier: Modifier = Modifier) {
    Text(
        text = stringResource(textRes),
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        fontSize = 14.sp
    )
}
