package fi.velvotro.polarflow.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text that starts at maxTextSize and shrinks by 1 sp per layout pass while it overflows its space,
 * stopping at minTextSize. Drawing waits until the size is settled, so the shrinking is not seen.
 */
@Composable
fun AutoSizableText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxTextSize: TextUnit = 16.sp,
    minTextSize: TextUnit = 10.sp,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified
) {
    var textSize by remember(text, maxTextSize) { mutableStateOf(maxTextSize) }
    var readyToDraw by remember(text, maxTextSize) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = textSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = lineHeight,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && textSize.value - 1f >= minTextSize.value) {
                textSize = (textSize.value - 1f).sp
            } else {
                readyToDraw = true
            }
        }
    )
}
