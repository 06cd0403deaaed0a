/*
 * Maps training-plan values to Android string resource ids. Enum inputs go through exhaustive
 * `when` expressions. Feedback id strings are parsed into a text prefix and a number: the prefix
 * picks one of the fixed, ordered resource lists and the number, usually minus one, picks the
 * index. `getOrNull` turns out-of-range numbers into null instead of throwing. Most methods return
 * an Int resource id for the caller to resolve; only the day-count overload reads text through a
 * Context. No state is kept between calls, and each list is rebuilt every time it is asked for.
 */
package fi.velvotro.polarflow.data.atp.utils

import android.content.Context
import fi.velvotro.polarflow.models.atp.AverageSessionDuration
import fi.velvotro.polarflow.models.atp.AverageSessionIntensity
import fi.velvotro.polarflow.models.atp.AverageWeeklyTrainingFrequency
import fi.velvotro.polarflow.models.atp.Category
import fi.velvotro.polarflow.models.atp.PeriodAwardType
import fi.velvotro.polarflow.models.atp.QuestionType
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.R.string as ResourceIds

/**
 * Stateless singleton, so results depend only on the arguments and the app's string resources.
 */
object AtpStringUtils {

    /**
     * Exhaustive over StartDayOfWeek with no else, so adding a constant stops compilation until it
     * is mapped here.
     */
    fun getCountdownStartDayText(startDayOfWeek: StartDayOfWeek): Int {
        return when (startDayOfWeek) {
            StartDayOfWeek.MONDAY -> ResourceIds.countdownStartDayMonday
            StartDayOfWeek.SATURDAY -> ResourceIds.countdownStartDaySaturday
            StartDayOfWeek.SUNDAY -> ResourceIds.countdownStartDaySunday
        }
    }

    /**
     * Picks wording by count: exactly 1 gives the singular string. Anything up to 3, including 0
     * and negatives, gives the few-days string with the number inserted as text, so 2 formats
     * countdownFewDays with "2". From 4 up, the many-days string is returned with no number.
     */
    fun getCountdownStartDayText(days: Int, context: Context): String {
        return when {
            days == 1 -> context.resources.getString(ResourceIds.countdownOneDay)
            days <= 3 -> context.resources.getString(ResourceIds.countdownFewDays, days.toString())
            else -> context.resources.getString(ResourceIds.countdownManyDays)
        }
    }

    /**
     * Tip n sits at index n-1. Read only by the "GTN" branch of getDetailedFeedbackTexts, so
     * "GTN7" is the last id that resolves.
     */
    private fun getGeneralTipsAboutNextWeek() =
        listOf(
            ResourceIds.generalTipAboutNextWeek1,
            ResourceIds.generalTipAboutNextWeek2,
            ResourceIds.generalTipAboutNextWeek3,
            ResourceIds.generalTipAboutNextWeek4,
            ResourceIds.generalTipAboutNextWeek5,
            ResourceIds.generalTipAboutNextWeek6,
            ResourceIds.generalTipAboutNextWeek7
        )

    /**
     * Read only by the "LS" lookup, which uses its own index rule for number 3.
     */
    private fun getLevelSuggestionText() = listOf(
        ResourceIds.levelSuggestion1,
        ResourceIds.levelSuggestion2,
        ResourceIds.levelSuggestion3,
        ResourceIds.levelSuggestion4
    )

    /**
     * Same 13-entry numbering as getWeeklyIntensityTips, but with the My Day wording. Only
     * getMyDayCardLastWeeksFeedbackText reads it, for "T" ids.
     */
    private fun getMyDayWeeklyIntensityTips() =
        listOf(
            ResourceIds.myDayWeeklyIntensityTip1,
            ResourceIds.myDayWeeklyIntensityTip2,
            ResourceIds.myDayWeeklyIntensityTip3,
            ResourceIds.myDayWeeklyIntensityTip4,
            ResourceIds.myDayWeeklyIntensityTip5,
            ResourceIds.myDayWeeklyIntensityTip6,
            ResourceIds.myDayWeeklyIntensityTip7,
            ResourceIds.myDayWeeklyIntensityTip8,
            ResourceIds.myDayWeeklyIntensityTip9,
            ResourceIds.myDayWeeklyIntensityTip10,
            ResourceIds.myDayWeeklyIntensityTip11,
            ResourceIds.myDayWeeklyIntensityTip12,
            ResourceIds.myDayWeeklyIntensityTip13
        )

    /**
     * The "LT" branch reads this with a shifted index: indexes 0 and 1 both belong to number 1, so
     * from 2 on, number n reads index n.
     */
    private fun getPeriodFeedbackAboutVersatility() =
        listOf(
            ResourceIds.periodFeedbackAboutVersatility1,
            ResourceIds.periodFeedbackAboutVersatility2,
            ResourceIds.periodFeedbackAboutVersatility3,
            ResourceIds.periodFeedbackAboutVersatility4
        )

    private fun getPeriodFeedbackToImproveIntensity() =
        listOf(
            ResourceIds.periodFeedbackToImproveIntensity1,
            ResourceIds.periodFeedbackToImproveIntensity2,
            ResourceIds.periodFeedbackToImproveIntensity3,
            ResourceIds.periodFeedbackToImproveIntensity4
        )

    /**
     * Only three entries, so "LVT4" and higher resolve to null.
     */
    private fun getPeriodFeedbackToImproveVersatility() =
        listOf(
            ResourceIds.periodFeedbackToImproveVersatility1,
            ResourceIds.periodFeedbackToImproveVersatility2,
            ResourceIds.periodFeedbackToImproveVersatility3
        )

    /**
     * Read by getPeriodReportSecondaryFeedbackText for "GL" ids, with index n-1.
     */
    private fun getPeriodGeneralFeedback() =
        listOf(
            ResourceIds.periodGeneralFeedback1,
            ResourceIds.periodGeneralFeedback2,
            ResourceIds.periodGeneralFeedback3,
            ResourceIds.periodGeneralFeedback4
        )

    /**
     * Read by getPeriodReportHeaderFeedbackText for the same "GL" ids as the general period
     * feedback.
     */
    private fun getPeriodHeaderText() =
        listOf(
            ResourceIds.periodHeader1,
            ResourceIds.periodHeader2,
            ResourceIds.periodHeader3,
            ResourceIds.periodHeader4
        )

    /**
     * Read by getWeekReportSecondaryFeedbackText for "G" ids, with index n-1.
     */
    private fun getWeekGeneralFeedback() =
        listOf(
            ResourceIds.weekGeneralFeedback1,
            ResourceIds.weekGeneralFeedback2,
            ResourceIds.weekGeneralFeedback3,
            ResourceIds.weekGeneralFeedback4,
            ResourceIds.weekGeneralFeedback5,
            ResourceIds.weekGeneralFeedback6,
            ResourceIds.weekGeneralFeedback7,
            ResourceIds.weekGeneralFeedback8
        )

    /**
     * Read by getWeekReportHeaderFeedbackText for "G" ids, with index n-1.
     */
    private fun getWeekHeaderText() =
        listOf(
            ResourceIds.weekHeader1,
            ResourceIds.weekHeader2,
            ResourceIds.weekHeader3,
            ResourceIds.weekHeader4,
            ResourceIds.weekHeader5,
            ResourceIds.weekHeader6,
            ResourceIds.weekHeader7,
            ResourceIds.weekHeader8
        )

    /**
     * Read by the "T" branch of getDetailedFeedbackTexts, so "T1" to "T13" resolve.
     */
    private fun getWeeklyIntensityTips() =
        listOf(
            ResourceIds.weeklyIntensityTip1,
            ResourceIds.weeklyIntensityTip2,
            ResourceIds.weeklyIntensityTip3,
            ResourceIds.weeklyIntensityTip4,
            ResourceIds.weeklyIntensityTip5,
            ResourceIds.weeklyIntensityTip6,
            ResourceIds.weeklyIntensityTip7,
            ResourceIds.weeklyIntensityTip8,
            ResourceIds.weeklyIntensityTip9,
            ResourceIds.weeklyIntensityTip10,
            ResourceIds.weeklyIntensityTip11,
            ResourceIds.weeklyIntensityTip12,
            ResourceIds.weeklyIntensityTip13
        )

    /**
     * Read by the "WVT" branch of getDetailedFeedbackTexts, which covers "WVT1" to "WVT4".
     */
    private fun getWeeklyVersatilityTips() =
        listOf(
            ResourceIds.weeklyVersatilityTip1,
            ResourceIds.weeklyVersatilityTip2,
            ResourceIds.weeklyVersatilityTip3,
            ResourceIds.weeklyVersatilityTip4
        )

    // Splits an id such as "LT1A" into its number and the text parts around that number.
    private fun parseFeedbackId(feedbackId: String): Pair<Int, List<String>>? {
        // Collects every digit in order, even ones that are not adjacent, so "A1B2" yields "12".
        var numerals = ""
        feedbackId.forEach {
            if (it.isDigit()) {
                numerals += it
            }
        }

        // An id without digits cannot select an entry, and every caller treats null as "skip this
        // id".
        if (numerals.isEmpty()) {
            return null
        }

        // Splitting on the joined digits gives the text before and after the number: "LT1A"
        // becomes (1, ["LT", "A"]) and "GTN3" becomes (3, ["GTN", ""]). When the digits were not
        // adjacent, the digit string is not found and the whole id stays one part, whose prefix
        // matches no type. A digit run too long for Int makes toInt throw NumberFormatException.
        return Pair(numerals.toInt(), feedbackId.split(numerals))
    }

    /**
     * Translates every recognised id in input order and drops ids whose prefix is unknown or whose
     * number falls outside its list; duplicate ids give duplicate entries. The prefix must equal a
     * type exactly, so "WVT2" is handled as "WVT", never as "T".
     */
    fun getDetailedFeedbackTexts(feedbackIds: List<String>): List<Int> {
        return feedbackIds
            .mapNotNull {
                val segments = parseFeedbackId(it)
                // type is the text before the number. It is null only when parsing failed, which
                // also leaves segments null, so the matched branches can use segments directly.
                val type = segments?.second?.firstOrNull()

                when (type) {
                    "T" -> getWeeklyIntensityTips().getOrNull(segments.first - 1)
                    "LT" ->
                        when {
                            // Number 1 has two variants told apart by the trailing text: "LT1A"
                            // gives index 0, while "LT1" or "LT1B" gives index 1. From 2 on, the
                            // number is used as the index unchanged, so "LT3" reads index 3 and
                            // "LT4" gives null because the list has four entries.
                            segments.first == 1 && segments.second.last() == "A" ->
                                getPeriodFeedbackAboutVersatility().getOrNull(0)
                            segments.first == 1 -> getPeriodFeedbackAboutVersatility().getOrNull(1)
                            else ->
                                getPeriodFeedbackAboutVersatility()
                                    .getOrNull(segments.first)
                        }
                    "GTN" -> getGeneralTipsAboutNextWeek().getOrNull(segments.first - 1)
                    "LFI" ->
                        getPeriodFeedbackToImproveIntensity()
                            .getOrNull(segments.first - 1)
                    "LVT" ->
                        getPeriodFeedbackToImproveVersatility()
                            .getOrNull(segments.first - 1)
                    "WVT" ->
                        getWeeklyVersatilityTips().getOrNull(segments.first - 1)
                    else -> null
                }
            }
    }

    /**
     * Returns the first id in list order that is a "T" id numbered 1 to 13. Ids that do not match
     * or are out of range are skipped rather than ending the search, and an empty list returns
     * null.
     */
    fun getMyDayCardLastWeeksFeedbackText(feedbackIds: List<String>): Int? {
        feedbackIds.forEach {
            val segments = parseFeedbackId(it)
            val type = segments?.second?.firstOrNull()

            when (type) {
                "T" -> {
                    val tipText = getMyDayWeeklyIntensityTips().getOrNull(segments.first - 1)

                    // forEach is inline, so this return exits the whole function rather than just
                    // the lambda, and that is what ends the scan at the first hit.
                    tipText?.let { return tipText }
                }
            }
        }

        return null
    }

    /**
     * A null argument, or any type not listed, returns null.
     */
    fun getPeriodAwardText(type: PeriodAwardType?): Int? {
        return when (type) {
            PeriodAwardType.BRONZE -> ResourceIds.periodAwardBronze
            PeriodAwardType.SILVER -> ResourceIds.periodAwardSilver
            PeriodAwardType.GOLD -> ResourceIds.periodAwardGold
            else -> null
        }
    }

    /**
     * Same first-match scan for "GL" ids. getPeriodReportSecondaryFeedbackText reads the same ids
     * against another list, so "GL2" yields both a header and a secondary text.
     */
    fun getPeriodReportHeaderFeedbackText(feedbackIds: List<String>): Int? {
        feedbackIds.forEach {
            val segments = parseFeedbackId(it)
            val type = segments?.second?.firstOrNull()

            when (type) {
                "GL" -> {
                    val tipText = getPeriodHeaderText().getOrNull(segments.first - 1)

                    tipText?.let { return tipText }
                }
            }
        }

        return null
    }

    fun getPeriodReportLevelSuggestionFeedbackText(feedbackIds: List<String>): Int? {
        feedbackIds.forEach {
            val segments = parseFeedbackId(it)
            val type = segments?.second?.firstOrNull()

            when (type) {
                "LS" -> {
                    val tipText = getLevelSuggestionText().getOrNull(
                        when {
                            // Number 3 has two variants: "LS3A" gives index 1 and any other "LS3"
                            // form gives index 2. All other numbers use n-1, so "LS2" also lands
                            // on index 1 and "LS4" on index 3.
                            segments.first == 3 -> if (segments.second.last() == "A") 1 else 2
                            else -> segments.first - 1
                        }
                    )

                    tipText?.let { return tipText }
                }
            }
        }

        return null
    }

    /**
     * Takes the first "GL" id that resolves, like the header lookup, but in the general-feedback
     * list.
     */
    fun getPeriodReportSecondaryFeedbackText(feedbackIds: List<String>): Int? {
        feedbackIds.forEach {
            val segments = parseFeedbackId(it)
            val type = segments?.second?.firstOrNull()

            when (type) {
                "GL" -> {
                    val tipText = getPeriodGeneralFeedback().getOrNull(segments.first - 1)

                    tipText?.let { return tipText }
                }
            }
        }

        return null
    }

    /**
     * Exhaustive over WeekDay, like the long-name lookup below; a new day constant must be added
     * to both.
     */
    fun getShortWeekDayStringResource(weekDay: WeekDay): Int {
        return when (weekDay) {
            WeekDay.MONDAY -> ResourceIds.weekDayShortMonday
            WeekDay.TUESDAY -> ResourceIds.weekDayShortTuesday
            WeekDay.WEDNESDAY -> ResourceIds.weekDayShortWednesday
            WeekDay.THURSDAY -> ResourceIds.weekDayShortThursday
            WeekDay.FRIDAY -> ResourceIds.weekDayShortFriday
            WeekDay.SATURDAY -> ResourceIds.weekDayShortSaturday
            WeekDay.SUNDAY -> ResourceIds.weekDayShortSunday
        }
    }

    /**
     * A null category, or any category not listed, returns null.
     */
    fun getStringResourceForTargetCategory(category: Category?): Int? {
        return when (category) {
            Category.CARDIO -> ResourceIds.targetCategoryCardio
            Category.STRENGTH -> ResourceIds.targetCategoryStrength
            Category.SUPPORTIVE -> ResourceIds.targetCategorySupportive
            else -> null
        }
    }

    fun getWeekDayStringResource(weekDay: WeekDay): Int {
        return when (weekDay) {
            WeekDay.MONDAY -> ResourceIds.weekDayMonday
            WeekDay.TUESDAY -> ResourceIds.weekDayTuesday
            WeekDay.WEDNESDAY -> ResourceIds.weekDayWednesday
            WeekDay.THURSDAY -> ResourceIds.weekDayThursday
            WeekDay.FRIDAY -> ResourceIds.weekDayFriday
            WeekDay.SATURDAY -> ResourceIds.weekDaySaturday
            WeekDay.SUNDAY -> ResourceIds.weekDaySunday
        }
    }

    /**
     * Matches only the exact prefix "G", so "GL" period ids are ignored here.
     */
    fun getWeekReportHeaderFeedbackText(feedbackIds: List<String>): Int? {
        feedbackIds.forEach {
            val segments = parseFeedbackId(it)
            val type = segments?.second?.firstOrNull()

            when (type) {
                "G" -> {
                    val tipText = getWeekHeaderText().getOrNull(segments.first - 1)

                    tipText?.let { return tipText }
                }
            }
        }

        return null
    }

    /**
     * Reads the same "G" ids as the week header, but against the eight general-feedback entries.
     */
    fun getWeekReportSecondaryFeedbackText(feedbackIds: List<String>): Int? {
        feedbackIds.forEach {
            val segments = parseFeedbackId(it)
            val type = segments?.second?.firstOrNull()

            when (type) {
                "G" -> {
                    val tipText = getWeekGeneralFeedback().getOrNull(segments.first - 1)

                    tipText?.let { return tipText }
                }
            }
        }

        return null
    }

    /**
     * UNKNOWN has no text, and that case is the only reason the return type is nullable.
     */
    fun profileTextForIntensityOption(averageSessionIntensity: AverageSessionIntensity): Int? {
        return when (averageSessionIntensity) {
            AverageSessionIntensity.VERY_LIGHT -> ResourceIds.profileIntensityVeryLight
            AverageSessionIntensity.LIGHT -> ResourceIds.profileIntensityLight
            AverageSessionIntensity.FAIRLY_STRENUOUS -> ResourceIds.profileIntensityFairlyStrenuous
            AverageSessionIntensity.STRENUOUS -> ResourceIds.profileIntensityStrenuous
            AverageSessionIntensity.UNKNOWN -> null
        }
    }

    /**
     * Parallel to questionnaireTitleForQuestionType; both are exhaustive, so a new QuestionType
     * needs a mapping in each.
     */
    fun profileTitleForQuestionType(questionType: QuestionType): Int {
        return when (questionType) {
            QuestionType.FREQUENCY -> ResourceIds.profileTitleFrequency
            QuestionType.DURATION -> ResourceIds.profileTitleDuration
            QuestionType.INTENSITY -> ResourceIds.profileTitleIntensity
        }
    }

    /**
     * Same choice of null for UNKNOWN as the profile variant, but with questionnaire wording.
     */
    fun questionnaireTextForIntensityOption(averageSessionIntensity: AverageSessionIntensity): Int? {
        return when (averageSessionIntensity) {
            AverageSessionIntensity.VERY_LIGHT -> ResourceIds.questionnaireIntensityVeryLight
            AverageSessionIntensity.LIGHT -> ResourceIds.questionnaireIntensityLight
            AverageSessionIntensity.FAIRLY_STRENUOUS -> ResourceIds.questionnaireIntensityFairlyStrenuous
            AverageSessionIntensity.STRENUOUS -> ResourceIds.questionnaireIntensityStrenuous
            AverageSessionIntensity.UNKNOWN -> null
        }
    }

    fun questionnaireTitleForQuestionType(questionType: QuestionType): Int {
        return when (questionType) {
            QuestionType.FREQUENCY -> ResourceIds.questionnaireTitleFrequency
            QuestionType.DURATION -> ResourceIds.questionnaireTitleDuration
            QuestionType.INTENSITY -> ResourceIds.questionnaireTitleIntensity
        }
    }

    /**
     * UNKNOWN returns null; each known duration band has its own string.
     */
    fun textForDurationOption(averageSessionDuration: AverageSessionDuration): Int? {
        return when (averageSessionDuration) {
            AverageSessionDuration.LESS_THAN_30_MINUTES -> ResourceIds.durationLessThan30Minutes
            AverageSessionDuration.FROM_30_TO_45_MINUTES -> ResourceIds.durationFrom30To45Minutes
            AverageSessionDuration.FROM_45_TO_60_MINUTES -> ResourceIds.durationFrom45To60Minutes
            AverageSessionDuration.MORE_THAN_60_MINUTES -> ResourceIds.durationMoreThan60Minutes
            AverageSessionDuration.UNKNOWN -> null
        }
    }

    /**
     * UNKNOWN returns null; every other frequency band maps to one string.
     */
    fun textForFrequencyOption(averageWeeklyTrainingFrequency: AverageWeeklyTrainingFrequency): Int? {
        return when (averageWeeklyTrainingFrequency) {
            AverageWeeklyTrainingFrequency.LIGHT_EXERCISE_EVERY_NOW_AND_THEN ->
                ResourceIds.frequencyLightExerciseEveryNowAndThen
            AverageWeeklyTrainingFrequency.ONE_TO_TWO_TIMES -> ResourceIds.frequencyOneToTwoTimes
            AverageWeeklyTrainingFrequency.THREE_TO_FOUR_TIMES -> ResourceIds.frequencyThreeToFourTimes
            AverageWeeklyTrainingFrequency.FIVE_TO_SIX_TIMES -> ResourceIds.frequencyFiveToSixTimes
            AverageWeeklyTrainingFrequency.MORE_THAN_SIX_TIMES -> ResourceIds.frequencyMoreThanSixTimes
            AverageWeeklyTrainingFrequency.UNKNOWN -> null
        }
    }
}
