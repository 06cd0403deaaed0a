/*
 * Three Compose buttons that share one red and pass their text and click handler straight to
 * Material Button or OutlinedButton. Only the red rounded button has a loading state, and it folds
 * that state into its enabled flag. The pill button takes neither an enabled nor a loading flag,
 * so it is always clickable.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The red of the app's main action buttons. */
private val buttonRed = Color(0xFFD10027)

/**
 * Red button with rounded corners. While isLoading, it shows a spinner in place of its text and
 * takes no clicks.
 */
@Composable
fun redRoundedCornerTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // enabled && !isLoading makes a loading button use the disabled colours. With enabled = true
    // and isLoading = true, it shows the red at 50% alpha with 70% white content and ignores
    // clicks until loading ends.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonRed,
            contentColor = Color.White,
            disabledBackgroundColor = buttonRed.copy(alpha = 0.5f),
            disabledContentColor = Color.White.copy(alpha = 0.7f),
        ),
    ) {
        if (isLoading) {
            // A 20dp white spinner with a 2dp stroke fills the content slot, so the text argument
            // is not shown while loading.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        } else {
            Text(text = text)
        }
    }
}

/** White button with rounded corners, a red outline and red text. */
@Composable
fun whiteRoundedCornerRedTextButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Only background and content colours are set, so disabled colours come from
    // outlinedButtonColors' defaults. The 1dp red border stays the same whether or not the button
    // is enabled.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, buttonRed),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White, contentColor = buttonRed),
    ) {
        Text(text = text)
    }
}

/** Red pill-shaped button. */
@Composable
fun redPillTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(50) is a percentage of the shorter side, so both ends are half circles at
    // any height, unlike the fixed 8dp corners of the other two buttons.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonRed, contentColor = Color.White),
    ) {
        Text(text = text)
    }
}
