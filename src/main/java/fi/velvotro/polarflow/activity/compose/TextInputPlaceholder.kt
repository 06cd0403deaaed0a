/*
 * Shows placeholder or label text for TextInput in a 16 sp style.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp

@Composable
internal fun TextInputPlaceholder(text: String) {
    // The colour comes from the Material theme's onBackground, unlike the typed text's onSurface.
    // The 2 sp indent matches the field's text indent.
    Text(
        text = text,
        style = TextStyle(
            color = MaterialTheme.colors.onBackground,
            fontSize = 16.sp,
            textIndent = TextIndent(2.sp)
        )
    )
}
