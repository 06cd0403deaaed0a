/*
 * Hands out icons for four kinds of icon set. Each getter ignores its set argument and passes a
 * fixed name and one of five shapes to placeholder. The first request for a name builds a
 * single-layer 24 dp vector through buildIcon and caches it, so every later call with that name
 * returns the same ImageVector.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.addPathNodes
import icons.AppIcons
import icons.IconSet
import app.vectors.IconSets

/**
 * The vector icons that the icon sets hand out. The art of these icons is not in the tree: each is a
 * plain placeholder, one solid shape in dark grey, the shape telling the icons of a screen apart.
 */
object VectorIcons {
    /**
     * Path data is in the 24-unit viewport. The circle's arc ends just beside its start, because
     * an SVG arc whose end equals its start draws nothing.
     */
    enum class Shape(val pathData: String) {
        CIRCLE("M12,3A9,9 0,1 1,11.99,3Z"),
        SQUARE("M4,4H20V20H4Z"),
        TRIANGLE("M12,3L21,20H3Z"),
        DIAMOND("M12,2L22,12L12,22L2,12Z"),
        BAR("M3,9H21V15H3Z"),
    }

    /**
     * The cache is keyed by name alone, so the shape of the first request for a name wins: both
     * getDurationIcon overloads share the DurationIcon entry.
     */
    private val cache = HashMap<String, ImageVector>()

    @JvmStatic
    fun placeholder(name: String, shape: Shape): ImageVector = synchronized(cache) {
        // The build runs inside the lock, so even with several threads asking, each name is built
        // at most once.
        cache.getOrPut(name) {
            // The fill equals the default primary colour of LocalIconColors, and autoMirror is
            // off, so the shape is not flipped in right-to-left layouts.
            val layer = VectorPath(paths = addPathNodes(shape.pathData), name = name, fill = SolidColor(Color(0xFF333333)))
            buildIcon(listOf(layer), false)
        }
    }

    @JvmStatic fun Sleep(set: PolarIcons): ImageVector = placeholder("Sleep", Shape.CIRCLE)
    @JvmStatic fun ChatBubble(set: PolarIcons): ImageVector = placeholder("ChatBubble", Shape.SQUARE)
    @JvmStatic fun getActivityGoalIcon(set: PolarIcons): ImageVector = placeholder("ActivityGoalIcon", Shape.BAR)
    @JvmStatic fun getHfVector(set: PolarIcons): ImageVector = placeholder("HfVector", Shape.DIAMOND)

    @JvmStatic fun getImage(set: AppIcons): ImageVector = placeholder("Image", Shape.SQUARE)
    @JvmStatic fun getDefaultSportIcon(set: AppIcons): ImageVector = placeholder("DefaultSportIcon", Shape.CIRCLE)
    @JvmStatic fun getPinIcon(set: AppIcons): ImageVector = placeholder("PinIcon", Shape.DIAMOND)
    @JvmStatic fun getPerson(set: AppIcons): ImageVector = placeholder("Person", Shape.TRIANGLE)
    @JvmStatic fun getDurationIcon(set: AppIcons): ImageVector = placeholder("DurationIcon", Shape.CIRCLE)
    @JvmStatic fun getCaloriesIcon(set: AppIcons): ImageVector = placeholder("CaloriesIcon", Shape.TRIANGLE)
    @JvmStatic fun getDistanceIcon(set: AppIcons): ImageVector = placeholder("DistanceIcon", Shape.BAR)

    @JvmStatic fun getActionIcon(set: IconSet): ImageVector = placeholder("ActionIcon", Shape.CIRCLE)
    @JvmStatic fun getSecondaryActionIcon(set: IconSet): ImageVector = placeholder("SecondaryActionIcon", Shape.SQUARE)
    @JvmStatic fun getHomeIcon(set: IconSet): ImageVector = placeholder("HomeIcon", Shape.TRIANGLE)
    @JvmStatic fun getMetricIcon(set: IconSet): ImageVector = placeholder("MetricIcon", Shape.DIAMOND)
    @JvmStatic fun getDurationIcon(set: IconSet): ImageVector = placeholder("DurationIcon", Shape.CIRCLE)

    /**
     * Returns the set it is given, so getHeartRateIcon(getIconSet(IconSets)) reaches the same
     * placeholder as a direct call.
     */
    @JvmStatic fun getIconSet(set: IconSets): IconSets = set
    @JvmStatic fun getUnmutedIcon(set: IconSets): ImageVector = placeholder("UnmutedIcon", Shape.CIRCLE)
    @JvmStatic fun getPersonIcon(set: IconSets): ImageVector = placeholder("PersonIcon", Shape.TRIANGLE)
    @JvmStatic fun getHeartRateIcon(set: IconSets): ImageVector = placeholder("HeartRateIcon", Shape.DIAMOND)
    @JvmStatic fun getBatteryIcon(set: IconSets): ImageVector = placeholder("BatteryIcon", Shape.BAR)
}
