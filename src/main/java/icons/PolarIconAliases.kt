package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PolarIcons

/** The right arrow at the end of a selector button: PolarIcons' right caret. */
@Composable
fun PolarIcons.raIcon(): ImageVector = caretRight()
