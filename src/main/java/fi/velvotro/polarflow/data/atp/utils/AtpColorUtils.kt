/*
 * Maps training-program levels, period awards and target categories to Android color resource ids,
 * returned as ints that callers still have to resolve. Levels repeat a cycle of five color sets:
 * levels 1, 6, 11 and so on up to 31 share set 1, and levels 5, 10 and so on up to 35 share set 5.
 * A level's set is therefore ((n - 1) mod 5) + 1. The three functions are independent lookups with
 * no shared state, so they can be called in any order.
 */
package fi.velvotro.polarflow.data.atp.utils

import fi.velvotro.polarflow.models.atp.Category
import fi.velvotro.polarflow.models.atp.LevelResourceBackgroundType
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.R

/**
 * Declared as an object, so there is a single stateless instance whose functions are called
 * directly on the type name.
 */
object AtpColorUtils {
    /**
     * Picks the color set from the level first, then picks the part of that set from the
     * background type. For example, LEVEL_12 gives (12 - 1) mod 5 + 1 = 2, so COLOR_BOTTOM returns
     * level2BottomColor. Neither when has an else branch. A new TrainingProgramLevel or
     * LevelResourceBackgroundType constant therefore makes the expression non-exhaustive, and the
     * build fails until that constant is listed.
     */
    fun getLevelResourceColor(levelResourceBackgroundType: LevelResourceBackgroundType, level: TrainingProgramLevel) =
        when (level) {
            // Set 1 covers every level whose number leaves remainder 1 when divided by 5.
            TrainingProgramLevel.LEVEL_1, TrainingProgramLevel.LEVEL_6, TrainingProgramLevel.LEVEL_11, TrainingProgramLevel.LEVEL_16, TrainingProgramLevel.LEVEL_21, TrainingProgramLevel.LEVEL_26, TrainingProgramLevel.LEVEL_31 -> {
                when (levelResourceBackgroundType) {
                    LevelResourceBackgroundType.COLOR_TOP -> R.color.level1TopColor
                    LevelResourceBackgroundType.COLOR_BOTTOM -> R.color.level1BottomColor
                    LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON -> R.color.level1BrightChevronColor
                }
            }
            TrainingProgramLevel.LEVEL_2, TrainingProgramLevel.LEVEL_7, TrainingProgramLevel.LEVEL_12, TrainingProgramLevel.LEVEL_17, TrainingProgramLevel.LEVEL_22, TrainingProgramLevel.LEVEL_27, TrainingProgramLevel.LEVEL_32 -> {
                when (levelResourceBackgroundType) {
                    LevelResourceBackgroundType.COLOR_TOP -> R.color.level2TopColor
                    LevelResourceBackgroundType.COLOR_BOTTOM -> R.color.level2BottomColor
                    LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON -> R.color.level2BrightChevronColor
                }
            }
            TrainingProgramLevel.LEVEL_3, TrainingProgramLevel.LEVEL_8, TrainingProgramLevel.LEVEL_13, TrainingProgramLevel.LEVEL_18, TrainingProgramLevel.LEVEL_23, TrainingProgramLevel.LEVEL_28, TrainingProgramLevel.LEVEL_33 -> {
                when (levelResourceBackgroundType) {
                    LevelResourceBackgroundType.COLOR_TOP -> R.color.level3TopColor
                    LevelResourceBackgroundType.COLOR_BOTTOM -> R.color.level3BottomColor
                    LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON -> R.color.level3BrightChevronColor
                }
            }
            TrainingProgramLevel.LEVEL_4, TrainingProgramLevel.LEVEL_9, TrainingProgramLevel.LEVEL_14, TrainingProgramLevel.LEVEL_19, TrainingProgramLevel.LEVEL_24, TrainingProgramLevel.LEVEL_29, TrainingProgramLevel.LEVEL_34 -> {
                when (levelResourceBackgroundType) {
                    LevelResourceBackgroundType.COLOR_TOP -> R.color.level4TopColor
                    LevelResourceBackgroundType.COLOR_BOTTOM -> R.color.level4BottomColor
                    LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON -> R.color.level4BrightChevronColor
                }
            }
            // Set 5 covers the multiples of 5, which closes the cycle at LEVEL_35.
            TrainingProgramLevel.LEVEL_5, TrainingProgramLevel.LEVEL_10, TrainingProgramLevel.LEVEL_15, TrainingProgramLevel.LEVEL_20, TrainingProgramLevel.LEVEL_25, TrainingProgramLevel.LEVEL_30, TrainingProgramLevel.LEVEL_35 -> {
                when (levelResourceBackgroundType) {
                    LevelResourceBackgroundType.COLOR_TOP -> R.color.level5TopColor
                    LevelResourceBackgroundType.COLOR_BOTTOM -> R.color.level5BottomColor
                    LevelResourceBackgroundType.COLOR_BRIGHT_CHEVRON -> R.color.level5BrightChevronColor
                }
            }
        }

    /**
     * An award color takes precedence over the level, so the level is only read when the award is
     * NONE.
     */
    fun getPeriodAwardTextColor(periodAwardType: PeriodAwardType, level: TrainingProgramLevel) =
        when (periodAwardType) {
            PeriodAwardType.GOLD -> R.color.goldAwardTextColor
            PeriodAwardType.SILVER -> R.color.silverAwardTextColor
            PeriodAwardType.BRONZE -> R.color.bronzeAwardTextColor
            // Without an award, the text color follows the same five-way level cycle as
            // getLevelResourceColor. For example, LEVEL_33 gives (33 - 1) mod 5 + 1 = 3 and
            // returns level3TextColor.
            PeriodAwardType.NONE -> when (level) {
                TrainingProgramLevel.LEVEL_1, TrainingProgramLevel.LEVEL_6, TrainingProgramLevel.LEVEL_11, TrainingProgramLevel.LEVEL_16, TrainingProgramLevel.LEVEL_21, TrainingProgramLevel.LEVEL_26, TrainingProgramLevel.LEVEL_31 -> R.color.level1TextColor
                TrainingProgramLevel.LEVEL_2, TrainingProgramLevel.LEVEL_7, TrainingProgramLevel.LEVEL_12, TrainingProgramLevel.LEVEL_17, TrainingProgramLevel.LEVEL_22, TrainingProgramLevel.LEVEL_27, TrainingProgramLevel.LEVEL_32 -> R.color.level2TextColor
                TrainingProgramLevel.LEVEL_3, TrainingProgramLevel.LEVEL_8, TrainingProgramLevel.LEVEL_13, TrainingProgramLevel.LEVEL_18, TrainingProgramLevel.LEVEL_23, TrainingProgramLevel.LEVEL_28, TrainingProgramLevel.LEVEL_33 -> R.color.level3TextColor
                TrainingProgramLevel.LEVEL_4, TrainingProgramLevel.LEVEL_9, TrainingProgramLevel.LEVEL_14, TrainingProgramLevel.LEVEL_19, TrainingProgramLevel.LEVEL_24, TrainingProgramLevel.LEVEL_29, TrainingProgramLevel.LEVEL_34 -> R.color.level4TextColor
                TrainingProgramLevel.LEVEL_5, TrainingProgramLevel.LEVEL_10, TrainingProgramLevel.LEVEL_15, TrainingProgramLevel.LEVEL_20, TrainingProgramLevel.LEVEL_25, TrainingProgramLevel.LEVEL_30, TrainingProgramLevel.LEVEL_35 -> R.color.level5TextColor
            }
        }

    /**
     * A null category returns noCategoryTextColor rather than throwing. Because the when handles
     * null and every listed Category as an expression, adding a Category constant breaks the build
     * until it gets a color.
     */
    fun getTextColorForTargetCategory(category: Category?) =
        when (category) {
            null -> R.color.noCategoryTextColor
            Category.CARDIO -> R.color.cardioTextColor
            Category.STRENGTH -> R.color.strengthTextColor
            Category.SUPPORTIVE -> R.color.supportiveTextColor
        }
}
