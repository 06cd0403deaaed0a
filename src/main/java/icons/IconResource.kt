package icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.VectorIcons

/** Icons looked up by resource group; each is a plain placeholder shape (see VectorIcons). */
object IconResource {
    /** The training-target icons of the schedule info pages. */
    object Target {
        fun Empty(): ImageVector = VectorIcons.placeholder("Target.Empty", VectorIcons.Shape.SQUARE)
        fun Chart(): ImageVector = VectorIcons.placeholder("Target.Chart", VectorIcons.Shape.BAR)
        fun Figure(): ImageVector = VectorIcons.placeholder("Target.Figure", VectorIcons.Shape.TRIANGLE)
    }
}
