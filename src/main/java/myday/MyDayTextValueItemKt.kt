/*
 * Shows a label with an optional value text and tinted icon, either side by side in a row or
 * stacked in a column, as chosen by the MyDayColumnOrRow the caller passes in. In row mode, each
 * Text reports after layout whether it wrapped past one line. The public entry point turns that
 * flag into Column or Row and passes it to onOrientationChange. Column mode never calls that
 * callback.
 */
package myday

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayColumnOrRow

@Composable
fun MyDayTextValueItem(
    modifier: Modifier = Modifier,
    columnOrRow: MyDayColumnOrRow,
    text: String,
    value: String? = null,
    icon: ImageVector? = null,
    iconTint: Color? = null,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    onOrientationChange: (MyDayColumnOrRow) -> Unit = {}
) {
    // Only the row branch wires up onOrientationChange. Once a caller passes Column, nothing calls
    // back again, so the item stays in column mode until the caller changes it.
    if (columnOrRow == MyDayColumnOrRow.Row) {
        TextValueRowItem(
            modifier = modifier,
            text = text,
            value = value,
            icon = icon,
            iconTint = iconTint,
            onOrientationChange = { isColumn ->
                onOrientationChange(if (isColumn) MyDayColumnOrRow.Column else MyDayColumnOrRow.Row)
            }
        )
    } else {
        TextValueColumnItem(
            modifier = modifier,
            text = text,
            alignment = alignment,
            value = value,
            icon = icon,
            iconTint = iconTint
        )
    }

}

@Composable
private fun TextValueColumnItem(
    modifier: Modifier = Modifier,
    text: String,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    value: String? = null,
    icon: ImageVector? = null,
    iconTint: Color? = null
) {
    // Only CenterHorizontally gives centered text. Any other horizontal alignment, End included,
    // gives Start-aligned text even though the Column still uses that alignment.
    val textAlign = when (alignment) {
        Alignment.CenterHorizontally -> TextAlign.Center
        else -> TextAlign.Start
    }
    Column(horizontalAlignment = alignment) {
        Text(
            text = text,
            textAlign = textAlign,
            style = TextStyles.bodyS50
        )
        // The caller's modifier goes to the inner value-and-icon Row, not to the outer Column, so
        // it does not affect the label above.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (value != null) {
                Text(
                    text = value,
                    textAlign = textAlign,
                    style = TextStyles.subtitleS,
                )
            }

            // The icon is drawn only when both icon and iconTint are non-null; an icon passed
            // without a tint is not shown.
            if (icon != null && iconTint != null) {
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    colorFilter = ColorFilter.tint(iconTint)
                )
            }
        }
    }
}

@Composable
private fun TextValueRowItem(
    modifier: Modifier = Modifier,
    text: String,
    value: String? = null,
    icon: ImageVector? = null,
    iconTint: Color? = null,
    onOrientationChange: (Boolean) -> Unit = {}
) {

    // Keying remember on text and value resets each flag to false when its content changes, so a
    // wrap result from earlier content is not reused.
    var textHasLines by remember(text) { mutableStateOf(false) }
    var valueHasLines by remember(value) { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The reported flag is the OR of both texts. For example, a label that wraps to 2 lines
        // next to a 1-line value reports true, which the caller receives as Column. Either Text's
        // layout can trigger the callback, so it may fire more than once per pass.
        Text(
            text = text,
            style = TextStyles.bodyS50,
            onTextLayout = {
                textHasLines = it.lineCount > 1
                onOrientationChange(textHasLines || valueHasLines)
            }
        )

        // With a null value, valueHasLines stays false, so only the label's wrapping decides the
        // reported orientation.
        if (value != null) {
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = value,
                style = TextStyles.subtitleS,
                onTextLayout = {
                    valueHasLines = it.lineCount > 1
                    onOrientationChange(textHasLines || valueHasLines)
                }
            )
        }

        if (icon != null && iconTint != null) {
            Spacer(modifier = Modifier.width(4.dp))
            // The icon is 16dp here but 14dp in the column variant.
            Image(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconTint)
            )
        }
    }
}
