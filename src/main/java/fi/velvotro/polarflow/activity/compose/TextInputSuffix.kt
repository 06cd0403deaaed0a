/*
 * Shows the suffix text after the typed value in TextInput.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun TextInputSuffix(text: String) {
    // The weight and onSurface colour match the field's typed text. The end padding keeps the
    // suffix off the field's edge.
    Text(
        modifier = Modifier.padding(start = 2.dp, end = 6.dp),
        text = text,
        style = TextStyle(
            color = MaterialTheme.colors.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    )
}
