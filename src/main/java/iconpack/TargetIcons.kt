package iconpack

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.VectorIcons
import icons.AppIcons

/**
 * The icons of the training target types, as shown in the training target overlay: the same
 * duration, calories and distance icons that the app icon set hands out. As with the other icon
 * sets, the icons besides the first are extension members.
 */
object TargetIcons {
    val duration: ImageVector
        get() = VectorIcons.getDurationIcon(AppIcons)
}

val AppIcons.targetIcons: TargetIcons
    get() = TargetIcons

val TargetIcons.calorie: ImageVector
    get() = VectorIcons.getCaloriesIcon(AppIcons)

val TargetIcons.distance: ImageVector
    get() = VectorIcons.getDistanceIcon(AppIcons)
