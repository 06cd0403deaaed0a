/*
 * Maps each QuickTargetType to Android string resource ids for a display name, an accessibility
 * description and an icon-font glyph. Each mapping is an exhaustive when over the enum, so adding
 * a constant means updating all three functions. NONE maps to 0 for the name and the glyph, but
 * has a real description string.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording.utils

import androidx.annotation.StringRes
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType

@StringRes
fun QuickTargetType.getQuickTargetTypeNameRes(): Int {
    return when (this) {
        QuickTargetType.TARGET_DURATION -> fi.velvotro.polarflow.R.string.targetDuration
        QuickTargetType.TARGET_DISTANCE -> fi.velvotro.polarflow.R.string.targetDistance
        QuickTargetType.TARGET_CALORIES -> fi.velvotro.polarflow.R.string.targetCalories
        // 0 is not a valid resource id, so a caller must check for it before calling getString,
        // which would throw Resources.NotFoundException.
        QuickTargetType.NONE -> 0
    }
}

@StringRes
fun QuickTargetType.getQuickTargetTypeDescriptionRes(): Int {
    return when (this) {
        QuickTargetType.TARGET_DURATION -> fi.velvotro.polarflow.R.string.contentDescriptionPreStartViewTargetFriendlyName
        QuickTargetType.TARGET_DISTANCE -> fi.velvotro.polarflow.R.string.contentDescriptionPreStartViewTargetDistance
        QuickTargetType.TARGET_CALORIES -> fi.velvotro.polarflow.R.string.contentDescriptionPreStartViewTargetCalories
        // Unlike the name and glyph mappings, NONE has its own description here, so this function
        // never returns 0.
        QuickTargetType.NONE -> fi.velvotro.polarflow.R.string.pressTheButtonOffContentDescription
    }
}

/**
 * The icon font glyph of a quick target type, shown beside the sport on the waiting screen. NONE
 * has no glyph, so 0 is returned and callers hide the target glyph.
 */
@StringRes
fun targetTypeGlyphRes(type: QuickTargetType): Int {
    return when (type) {
        QuickTargetType.TARGET_DURATION -> fi.velvotro.polarflow.R.string.glyph_duration_target
        QuickTargetType.TARGET_DISTANCE -> fi.velvotro.polarflow.R.string.glyph_distance_target
        QuickTargetType.TARGET_CALORIES -> fi.velvotro.polarflow.R.string.glyph_calories_target
        QuickTargetType.NONE -> 0
    }
}
