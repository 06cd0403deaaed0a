package icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.VectorIcons

/** The app's own icon set; its icons are extension members, as with the other icon sets. */
object AppIcons

/** The Nightly Recharge icon of the My Day card. */
val AppIcons.Nightlyrecharge: ImageVector
    get() = VectorIcons.placeholder("Nightlyrecharge", VectorIcons.Shape.CIRCLE)

/** The warning sign of settings rows that need the user's attention. */
val AppIcons.warning: ImageVector
    get() = VectorIcons.placeholder("Warning", VectorIcons.Shape.TRIANGLE)
