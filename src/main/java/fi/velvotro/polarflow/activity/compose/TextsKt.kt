package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.material3.Text

/**
 * Text that shrinks its font size until it fits its height, drawing only once it fits.
 */
@Composable
fun AutoResizedText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = style.color
) {
    // The shrunk style is kept across recompositions, so it never grows back when the text or the
    // space changes.
    val textStyle = remember { mutableStateOf(style) }
    val readyToDraw = remember { mutableStateOf(false) }
    val defaultFontSize = MaterialTheme.typography.body1.fontSize

    Text(
        text = text,
        modifier = modifier.drawWithContent {
            // Drawing is skipped until a layout fits, so the oversized passes are never seen.
            if (readyToDraw.value) drawContent()
        },
        color = color,
        onTextLayout = { result ->
            onAutoResizeResult(style, defaultFontSize, textStyle, readyToDraw, result)
        },
        style = textStyle.value
    )
}
private fun onAutoResizeResult(
    style: TextStyle,
    defaultFontSize: TextUnit,
    textStyle: MutableState<TextStyle>,
    readyToDraw: MutableState<Boolean>,
    result: TextLayoutResult
) {
    // Every overflowing layout shrinks the font by 5% and triggers a new layout, so this repeats
    // until the text fits. For example 16 sp becomes 15.2 sp and then 14.44 sp.
    if (result.didOverflowHeight) {
        // An unspecified size cannot be multiplied, so the body1 size is used as the starting
        // point. This check reads the current style, so it runs only on the first pass.
        if (textStyle.value.fontSize.isUnspecified) {
            textStyle.value = textStyle.value.copy(fontSize = defaultFontSize)
        }
        textStyle.value = textStyle.value.copy(
            fontSize = textStyle.value.fontSize * 0.95f
        )
    } else {
        readyToDraw.value = true
    }
}
