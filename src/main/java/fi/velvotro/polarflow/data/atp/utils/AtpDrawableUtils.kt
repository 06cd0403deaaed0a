/*
 * Turns training-program enums (target category, level, period award type, week-award star size)
 * and small integers into Android R.drawable ids, or into plain numeric ids for target categories.
 * Each method is a stateless lookup built from nested when expressions, so no call order matters.
 * Levels cycle through five icon designs, which means LEVEL_n and LEVEL_n+5 always resolve to the
 * same artwork. Combinations without an asset either return null or throw IllegalStateException.
 */
package fi.velvotro.polarflow.data.atp.utils

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.Category
import fi.velvotro.polarflow.models.atp.LevelResourceIconSize
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekAwardStarSize

/**
 * Maps training-program enums to drawable resource ids from R.drawable;
 * callers must handle the nullable and throwing cases below.
 */
object AtpDrawableUtils {
    /**
     * Returns literal numbers rather than R.drawable ids; AtpModelUtils stores the result as
     * glyphSportId. A null category falls to the else branch and gives null, as does any category
     * other than CARDIO, STRENGTH or SUPPORTIVE, so the consumer has to handle a missing glyph.
     */
    fun getIconSportIdForTargetCategory(category: Category?): Int? {
        return when (category) {
            Category.CARDIO -> 16
            Category.STRENGTH -> 20
            Category.SUPPORTIVE -> 111
            else -> null
        }
    }

    /**
     * Picks one of five designs from the level and one of three scales from iconSize. Levels
     * repeat every five: LEVEL_n uses design ((n - 1) mod 5) + 1, so LEVEL_13 gives (12 mod 5) + 1
     * = 3, which returns levelIcon3Small, levelIcon3Medium or levelIcon3Large. Neither when has an
     * else branch, so the compiler requires every level and size to be listed, and a new enum
     * entry will not build until a branch is added here.
     */
    fun getLevelResourceIcon(level: TrainingProgramLevel, iconSize: LevelResourceIconSize): Int {
        return when (level) {
            // Design 1 covers LEVEL_1, 6, 11, 16, 21, 26 and 31; each later group shifts this
            // sequence by one.
            TrainingProgramLevel.LEVEL_1, TrainingProgramLevel.LEVEL_6, TrainingProgramLevel.LEVEL_11, TrainingProgramLevel.LEVEL_16, TrainingProgramLevel.LEVEL_21, TrainingProgramLevel.LEVEL_26, TrainingProgramLevel.LEVEL_31 -> when (iconSize) {
                LevelResourceIconSize.SMALL -> {
                    R.drawable.levelIcon1Small
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.levelIcon1Medium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.levelIcon1Large
                }
            }
            TrainingProgramLevel.LEVEL_2, TrainingProgramLevel.LEVEL_7, TrainingProgramLevel.LEVEL_12, TrainingProgramLevel.LEVEL_17, TrainingProgramLevel.LEVEL_22, TrainingProgramLevel.LEVEL_27, TrainingProgramLevel.LEVEL_32 -> when (iconSize) {
                LevelResourceIconSize.SMALL -> {
                    R.drawable.levelIcon2Small
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.levelIcon2Medium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.levelIcon2Large
                }
            }
            TrainingProgramLevel.LEVEL_3, TrainingProgramLevel.LEVEL_8, TrainingProgramLevel.LEVEL_13, TrainingProgramLevel.LEVEL_18, TrainingProgramLevel.LEVEL_23, TrainingProgramLevel.LEVEL_28, TrainingProgramLevel.LEVEL_33 -> when (iconSize) {
                LevelResourceIconSize.SMALL -> {
                    R.drawable.levelIcon3Small
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.levelIcon3Medium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.levelIcon3Large
                }
            }
            TrainingProgramLevel.LEVEL_4, TrainingProgramLevel.LEVEL_9, TrainingProgramLevel.LEVEL_14, TrainingProgramLevel.LEVEL_19, TrainingProgramLevel.LEVEL_24, TrainingProgramLevel.LEVEL_29, TrainingProgramLevel.LEVEL_34 -> when (iconSize) {
                LevelResourceIconSize.SMALL -> {
                    R.drawable.levelIcon4Small
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.levelIcon4Medium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.levelIcon4Large
                }
            }
            // Design 5 takes the multiples of five, up to LEVEL_35, which is the highest level
            // listed in these branches.
            TrainingProgramLevel.LEVEL_5, TrainingProgramLevel.LEVEL_10, TrainingProgramLevel.LEVEL_15, TrainingProgramLevel.LEVEL_20, TrainingProgramLevel.LEVEL_25, TrainingProgramLevel.LEVEL_30, TrainingProgramLevel.LEVEL_35 -> when (iconSize) {
                LevelResourceIconSize.SMALL -> {
                    R.drawable.levelIcon5Small
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.levelIcon5Medium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.levelIcon5Large
                }
            }
        }
    }

    /**
     * The medal types GOLD, SILVER and BRONZE ignore level and choose only by size. NONE falls
     * back to a level-specific placeholder using the same five-design cycle as
     * getLevelResourceIcon, so NONE with LEVEL_7 and LARGE gives periodAwardNoneLevel2Large. No
     * award type has a SMALL asset, so passing SMALL always ends in IllegalStateException, and
     * callers must pass MEDIUM or LARGE.
     */
    fun getPeriodAwardResourceIcon(awardType: PeriodAwardType, level: TrainingProgramLevel, iconSize: LevelResourceIconSize): Int {
        return when (awardType) {
            // Because the size enum has three entries, this else catches only SMALL; the same
            // holds for every else in this method.
            PeriodAwardType.GOLD -> when (iconSize) {
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.periodAwardGoldMedium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.periodAwardGoldLarge
                }
                else -> throw IllegalStateException("No icon for this size!")
            }
            PeriodAwardType.SILVER -> when (iconSize) {
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.periodAwardSilverMedium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.periodAwardSilverLarge
                }
                else -> throw IllegalStateException("No icon for this size!")
            }
            PeriodAwardType.BRONZE -> when (iconSize) {
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.periodAwardBronzeMedium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.periodAwardBronzeLarge
                }
                else -> throw IllegalStateException("No icon for this size!")
            }
            // This is the only branch in which level affects the result.
            PeriodAwardType.NONE -> when (level) {
                TrainingProgramLevel.LEVEL_1, TrainingProgramLevel.LEVEL_6, TrainingProgramLevel.LEVEL_11, TrainingProgramLevel.LEVEL_16, TrainingProgramLevel.LEVEL_21, TrainingProgramLevel.LEVEL_26, TrainingProgramLevel.LEVEL_31 -> when (iconSize) {
                    LevelResourceIconSize.MEDIUM -> {
                        R.drawable.periodAwardNoneLevel1Medium
                    }
                    LevelResourceIconSize.LARGE -> {
                        R.drawable.periodAwardNoneLevel1Large
                    }
                    else -> throw IllegalStateException("No icon for this size!")
                }
                TrainingProgramLevel.LEVEL_2, TrainingProgramLevel.LEVEL_7, TrainingProgramLevel.LEVEL_12, TrainingProgramLevel.LEVEL_17, TrainingProgramLevel.LEVEL_22, TrainingProgramLevel.LEVEL_27, TrainingProgramLevel.LEVEL_32 -> when (iconSize) {
                    LevelResourceIconSize.MEDIUM -> {
                        R.drawable.periodAwardNoneLevel2Medium
                    }
                    LevelResourceIconSize.LARGE -> {
                        R.drawable.periodAwardNoneLevel2Large
                    }
                    else -> throw IllegalStateException("No icon for this size!")
                }
                TrainingProgramLevel.LEVEL_3, TrainingProgramLevel.LEVEL_8, TrainingProgramLevel.LEVEL_13, TrainingProgramLevel.LEVEL_18, TrainingProgramLevel.LEVEL_23, TrainingProgramLevel.LEVEL_28, TrainingProgramLevel.LEVEL_33 -> when (iconSize) {
                    LevelResourceIconSize.MEDIUM -> {
                        R.drawable.periodAwardNoneLevel3Medium
                    }
                    LevelResourceIconSize.LARGE -> {
                        R.drawable.periodAwardNoneLevel3Large
                    }
                    else -> throw IllegalStateException("No icon for this size!")
                }
                TrainingProgramLevel.LEVEL_4, TrainingProgramLevel.LEVEL_9, TrainingProgramLevel.LEVEL_14, TrainingProgramLevel.LEVEL_19, TrainingProgramLevel.LEVEL_24, TrainingProgramLevel.LEVEL_29, TrainingProgramLevel.LEVEL_34 -> when (iconSize) {
                    LevelResourceIconSize.MEDIUM -> {
                        R.drawable.periodAwardNoneLevel4Medium
                    }
                    LevelResourceIconSize.LARGE -> {
                        R.drawable.periodAwardNoneLevel4Large
                    }
                    else -> throw IllegalStateException("No icon for this size!")
                }
                TrainingProgramLevel.LEVEL_5, TrainingProgramLevel.LEVEL_10, TrainingProgramLevel.LEVEL_15, TrainingProgramLevel.LEVEL_20, TrainingProgramLevel.LEVEL_25, TrainingProgramLevel.LEVEL_30, TrainingProgramLevel.LEVEL_35 -> when (iconSize) {
                    LevelResourceIconSize.MEDIUM -> {
                        R.drawable.periodAwardNoneLevel5Medium
                    }
                    LevelResourceIconSize.LARGE -> {
                        R.drawable.periodAwardNoneLevel5Large
                    }
                    else -> throw IllegalStateException("No icon for this size!")
                }
            }
        }
    }

    /**
     * The star size picks the shape and levelResourceIconSize picks the scale, which gives four
     * drawables; for example, LARGE with MEDIUM returns weekAwardStarLargeMedium. Either star size
     * combined with SMALL throws IllegalStateException, the same SMALL gap as in
     * getPeriodAwardResourceIcon.
     */
    fun getWeekAwardStarIconResource(weekAwardStarSize: WeekAwardStarSize, levelResourceIconSize: LevelResourceIconSize): Int {
        return when (weekAwardStarSize) {
            WeekAwardStarSize.SMALL -> when (levelResourceIconSize) {
                LevelResourceIconSize.SMALL -> {
                    throw IllegalStateException("No icon for this size!")
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.weekAwardStarSmallMedium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.weekAwardStarSmallLarge
                }
            }
            WeekAwardStarSize.LARGE -> when (levelResourceIconSize) {
                LevelResourceIconSize.SMALL -> {
                    throw IllegalStateException("No icon for this size!")
                }
                LevelResourceIconSize.MEDIUM -> {
                    R.drawable.weekAwardStarLargeMedium
                }
                LevelResourceIconSize.LARGE -> {
                    R.drawable.weekAwardStarLargeLarge
                }
            }
        }
    }

    /**
     * Only i values 1 to 4 have a drawable; 0, negatives and anything above 4 give null, so a
     * caller asking about a fifth week gets no icon.
     */
    fun getWeekIconResource(i: Int): Int? {
        return when (i) {
            1 -> {
                R.drawable.weekIcon1
            }
            2 -> {
                R.drawable.weekIcon2
            }
            3 -> {
                R.drawable.weekIcon3
            }
            4 -> {
                R.drawable.weekIcon4
            }
            else -> null
        }
    }
}
