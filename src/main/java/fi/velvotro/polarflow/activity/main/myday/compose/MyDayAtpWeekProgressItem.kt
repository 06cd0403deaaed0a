/*
 * Builds the week-progress card item for a training program and provides helpers that read
 * per-zone durations from its ProgramProgressCardData. The create function formats the period and
 * picks up to two feedback string resources from the week number, the dates and the alternative
 * targets. The heart-zone helpers return (planned, actual) totals. LIGHT and VIGOROUS requests add
 * their two sub-zones together, and MODERATE stands alone.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.ColorRes
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.AtpDiaryProgramData
import fi.velvotro.polarflow.models.atp.HeartRateZone
import fi.velvotro.polarflow.models.atp.ProgramProgressCardData
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import kotlin.math.roundToInt
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timeutil.DateTimeUtils

internal data class MyDayAtpWeekProgressItem(
    val periodString: String,
    val feedbackResourcesPair: Pair<Int?, Int?>,
    @ColorRes val backgroundColor: Int,
    val levelIcon: Int,
    val programProgressCardData: ProgramProgressCardData
) : MyDayComposeMarker {

    companion object {
        fun create(
            data: AtpDiaryProgramData,
            startDayOfWeek: StartDayOfWeek,
            dateTime: DateTime
        ): MyDayAtpWeekProgressItem {
            val formatter = DateTimeFormat.forPattern("d MMMM yyyy")

            // The period runs from its start date to its end date as stored with the period, e.g.
            // 4 March 2024 - 31 March 2024.
            val periodString = data.periodStartDate.toString(formatter) + " - " +
                    data.periodEndDate.toString(formatter)

            val week = data.programProgressCardData.week
            // When the program has any alternative targets, the week-4 recommendation is skipped.
            val hasAlternativeTargets = data.alternativeTargetData.alternativeTargetCount > 0
            var detailedFeedback = data.feedbackStringResource
            var additionalFeedback: Int? = null

            // In week 1 the stored feedback is never kept. It becomes the settings reminder only
            // when feedback existed, the period starts on dateTime's date, and the week containing
            // that date (by startDayOfWeek) began before it, which means the period starts
            // mid-week. Otherwise it becomes null.
            if (week == 1) {
                detailedFeedback = if (detailedFeedback != null &&
                    data.periodStartDate == dateTime.toLocalDate() &&
                    DateTimeUtils.weekStart(data.periodStartDate, startDayOfWeek)
                        .isBefore(data.periodStartDate)) R.string.atp_diary_card_settings_reminder else null
            } else if (week == 4 && !hasAlternativeTargets) {
                // LocalDate.now() uses the system default time zone, so the recommendation shows
                // only when data.date is today or later. Past dates keep the original feedback,
                // and any other week passes it through with a null second slot.
                if (!data.date.isBefore(org.joda.time.LocalDate.now())) {
                    // The recommendation takes the first slot and the earlier feedback moves to the second
                    additionalFeedback = detailedFeedback
                    detailedFeedback = R.string.atp_diary_card_recommendation
                }
            }
            return MyDayAtpWeekProgressItem(
                periodString = periodString,
                feedbackResourcesPair = Pair(
                    detailedFeedback,
                    additionalFeedback
                ),
                backgroundColor = data.programProgressCardData.backgroundColor,
                levelIcon = data.programProgressCardData.levelIcon,
                programProgressCardData = data.programProgressCardData
            )
        }

        fun heartZonePair(
            hrZone: HeartRateZone,
            programProgressCardData: ProgramProgressCardData
        ): Pair<Int, Int> {
            // The requested zone must have data, or the result is (0, 0), even when its sibling
            // sub-zone has data. For example, asking for LIGHT_2 when LIGHT_1 has planned 30 and
            // actual 20 and LIGHT_2 exists with planned 10 and actual 5 gives (40, 25).
            val heartZonePair = programProgressCardData.weekProgressData.findHeartZoneDataByZone(hrZone)
                ?.let { zoneData ->
                    when (zoneData.zone) {
                        HeartRateZone.MODERATE -> Pair(zoneData.plannedDuration, zoneData.actualDuration)
                        HeartRateZone.LIGHT_1, HeartRateZone.LIGHT_2 -> {
                            val light1 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_1)
                            val light2 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_2)
                            Pair(
                                (light1?.plannedDuration ?: 0) + (light2?.plannedDuration ?: 0),
                                (light1?.actualDuration ?: 0) + (light2?.actualDuration ?: 0)
                            )
                        }
                        HeartRateZone.VIGOROUS_1, HeartRateZone.VIGOROUS_2 -> {
                            val vigorous1 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_1)
                            val vigorous2 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_2)
                            Pair(
                                (vigorous1?.plannedDuration ?: 0) + (vigorous2?.plannedDuration ?: 0),
                                (vigorous1?.actualDuration ?: 0) + (vigorous2?.actualDuration ?: 0)
                            )
                        }
                    }
                } ?: Pair(0, 0)
            return heartZonePair
        }

        fun percentText(
            hrZone: HeartRateZone,
            programProgressCardData: ProgramProgressCardData
        ): String {
            // Unlike heartZonePair, this does not need the requested zone to exist: missing
            // sub-zones simply count as 0.
            val pair = when (hrZone) {
                HeartRateZone.MODERATE -> {
                    val moderate = programProgressCardData.weekProgressData.findHeartZoneDataByZone(
                        HeartRateZone.MODERATE
                    )
                    Pair(
                        moderate?.plannedDuration ?: 0,
                        moderate?.actualDuration ?: 0
                    )
                }
                HeartRateZone.LIGHT_1, HeartRateZone.LIGHT_2 -> {
                    val light1 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_1)
                    val light2 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.LIGHT_2)
                    Pair(
                        (light1?.plannedDuration ?: 0) + (light2?.plannedDuration ?: 0),
                        (light1?.actualDuration ?: 0) + (light2?.actualDuration ?: 0)
                    )
                }
                HeartRateZone.VIGOROUS_1, HeartRateZone.VIGOROUS_2 -> {
                    val vigorous1 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_1)
                    val vigorous2 = programProgressCardData.weekProgressData.findHeartZoneDataByZone(HeartRateZone.VIGOROUS_2)
                    Pair(
                        (vigorous1?.plannedDuration ?: 0) + (vigorous2?.plannedDuration ?: 0),
                        (vigorous1?.actualDuration ?: 0) + (vigorous2?.actualDuration ?: 0)
                    )
                }
            }

            // The ratio is actual over planned, rounded to the nearest whole number. For example,
            // planned 45 and actual 30 gives 66.67, which prints as "67%". Actual above planned
            // goes over 100%, and a planned total of 0 returns "0%" instead of dividing by zero.
            return if (pair.first > 0) (pair.second.toFloat() / pair.first * 100f).roundToInt().toString() + "%" else "0%"
        }

        /**
         * Each zone, including each sub-zone, gets its own fixed pair of resource ids, while the
         * duration helpers merge the sub-zones. The when covers every enum value, so adding a zone
         * forces a new branch here.
         */
        fun zoneResources(hrZone: HeartRateZone): Pair<Int, Int> {
            return when (hrZone) {
                HeartRateZone.MODERATE -> Pair(
                    2131099974,
                    2131099706
                )
                HeartRateZone.LIGHT_1 -> Pair(
                    2131099972,
                    2131099704
                )
                HeartRateZone.LIGHT_2 -> Pair(
                    2131099973,
                    2131099705
                )
                HeartRateZone.VIGOROUS_1 -> Pair(
                    2131099975,
                    2131099707
                )
                HeartRateZone.VIGOROUS_2 -> Pair(
                    2131099976,
                    2131099708
                )
            }
        }
    }
}
