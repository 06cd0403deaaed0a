package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PolarIcons
import app.icons.VectorIcons

/** The right arrow at the end of a selector button: PolarIcons' right caret. */
@Composable
fun PolarIcons.raIcon(): ImageVector = caretRight()

/** The person icon of the SpO2 result header and its SpO2 row (the art is not in the tree: a placeholder shape). */
val PolarIcons.personIcon: ImageVector
    get() = VectorIcons.placeholder("PersonIcon", VectorIcons.Shape.TRIANGLE)

/** The barometer icon of the SpO2 result's altitude row (the art is not in the tree: a placeholder shape). */
val PolarIcons.baro: ImageVector
    get() = VectorIcons.placeholder("Baro", VectorIcons.Shape.BAR)
