/*
 * Provides the two slots of SoftReminderSnackbar as shared lambdas. One is the action label in the
 * heaviest font weight. The other is a row that pairs a tinted icon with a title string.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R

@Suppress("UNUSED")
object SoftReminderSnackbarLambdas {
    /**
     * The RowScope receiver matches the content slot of TextButton. The label is looked up by a
     * raw numeric resource id instead of an R constant.
     */
    val action: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(2131953032), fontWeight = FontWeight.Black)
    }

    val content: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The null contentDescription marks the image as decorative for accessibility, so the
            // title beside it carries the meaning. Its tint is read from PolarColors at each
            // composition.
            Image(
                painter = painterResource(R.drawable.placeholder_photo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(PolarColors.iconTintColor())
            )
            // The title is centred vertically against the icon and sits 16 dp after it.
            Text(text = stringResource(R.string.text_empty_activity_title))
        }
    }
}
