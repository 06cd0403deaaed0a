package sporticons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PolarIcons
import app.icons.VectorIcons
import icons.AppIcons

/**
 * Sport icons for the My Day cards. As with the other icons of VectorIcons, the art is not in the
 * tree: each sport gets its own placeholder vector, named after the sport id, so a sport always shows
 * the same icon. An id that is not a sport (zero or negative) has no icon; callers then use the
 * default sport icon.
 */
object SportIcons {
    @JvmStatic
    fun getSportIcon(set: AppIcons, sportId: Int): ImageVector? =
        if (sportId > 0) VectorIcons.placeholder("Sport$sportId", VectorIcons.Shape.CIRCLE) else null
}

/** The icon of a sport id, or null when the id is not a sport. */
fun PolarIcons.sportIcon(sportId: Int): ImageVector? = SportIcons.getSportIcon(AppIcons, sportId)
