/*
 * Builds a fixed set of sample alertness forecasts. Each one is an AlertnessData with the same
 * header: today's date, the current instant, two sleep times made from millisecond counts, and a
 * score of 8.9 graded STRONG. What differs is the list of AlertnessLevelData bars. All samples are
 * private vals of the companion object, so they are created together once, when the class is first
 * used, and every now() inside them is read at that moment rather than on each request. Only the
 * fourth and fifth samples are reachable from outside, through @JvmStatic getters that return the
 * stored instances. In five of the six bar lists the third constructor argument adds up to 24; in
 * the fifth it adds up to 19.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.AlertnessDayForecastData
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.models.alertness.AlertnessScoreData
import fi.velvotro.polarflow.models.alertness.BarType
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability
import fi.velvotro.polarflow.models.alertness.Validity

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Declared abstract and given no instance members, so it cannot be instantiated; it serves only as
 * the owner of its companion object's samples.
 */
abstract class AlertnessForecastSamples {
    /**
     * The vals below are initialized in declaration order when the companion is initialized, and
     * none refers to another, so their order does not matter. Every LocalDate.now(),
     * DateTime.now() and LocalDateTime() call here runs at that single moment, which is why all
     * timestamps in a sample are identical unless explicitly adjusted.
     */
    companion object {
        /**
         * Eighteen bars. The third argument is 1 for seventeen of them and 7 for the SLEEP bar,
         * giving 17 + 7 = 24. Every other bar carries an hour equal to the running total before it
         * plus one: bar nine starts after 6 + 7 + 1 = 14 and is labelled 15. Bars without an hour
         * leave it to the constructor's default. The sleep bar itself is marked NONE, and WAKE_UP
         * is passed positionally as the fourth argument on the bar after it. Levels fall from LOW
         * to MINIMAL before sleep, then climb to VERY_HIGH and end on HIGH.
         */
        private val firstForecast = AlertnessData(
            date = LocalDate.now(),
            ohp = DateTime.now(),
            sleepStart = LocalDateTime(75200000L),
            sleepEnd = LocalDateTime(15200000L),
            AlertnessScoreData(8.9, AlertnessGradeClassification.STRONG),
            AlertnessDayForecastData(
                LocalDate.now(),
                Validity.VALID,
                listOf(
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 1, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 3, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 5, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 7f, barType = BarType.NONE, level = AlertnessLevel.SLEEP),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, BarType.WAKE_UP, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 15, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 17, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 19, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 21, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 23, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH)
                )
            )
        )
        /**
         * Twenty-four bars, all weighted 1, with no SLEEP level and no WAKE_UP or SLEEP_START
         * marker. Odd hours 1 to 23 sit on alternate bars, so bar 2n-1 carries hour 2n-1. Levels
         * peak at VERY_HIGH around hours 7 to 9. The last eight bars, from hour 17 onward, are all
         * MINIMAL.
         */
        private val secondForecast = AlertnessData(
            date = LocalDate.now(),
            ohp = DateTime.now(),
            sleepStart = LocalDateTime(75200000L),
            sleepEnd = LocalDateTime(15200000L),
            AlertnessScoreData(8.9, AlertnessGradeClassification.STRONG),
            AlertnessDayForecastData(
                LocalDate.now(),
                Validity.VALID,
                listOf(
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 1, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 3, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 5, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 7, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 9, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 11, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 13, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 15, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 17, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 19, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 21, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 23, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.MINIMAL)
                )
            )
        )
        /**
         * The first sixteen bars match the first sixteen of secondForecast, labelled hours 1 to
         * 15. They are followed by a SLEEP bar of weight 7 marked SLEEP_START and a WAKE_UP bar,
         * giving eighteen bars and 16 + 7 + 1 = 24. Sleep closes the list here, whereas in
         * firstForecast it sits in the middle and is marked NONE.
         */
        private val thirdForecast = AlertnessData(
            date = LocalDate.now(),
            ohp = DateTime.now(),
            sleepStart = LocalDateTime(75200000L),
            sleepEnd = LocalDateTime(15200000L),
            AlertnessScoreData(8.9, AlertnessGradeClassification.STRONG),
            AlertnessDayForecastData(
                LocalDate.now(),
                Validity.VALID,
                listOf(
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 1, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 3, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 5, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 7, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 9, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 11, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 13, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 15, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 7f, barType = BarType.SLEEP_START, level = AlertnessLevel.SLEEP),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, BarType.WAKE_UP, level = AlertnessLevel.LOW)
                )
            )
        )
        /**
         * The only sample with pinned timestamps. The first bar starts at today's midnight, made
         * by zeroing the hour, minute, second and millisecond of the current LocalDateTime. The
         * last bar ends at the next midnight, made by plusDays(1) followed by the same zeroing.
         * Because LocalDateTime has no zone, these two ends are exactly one calendar day apart;
         * every other start and end is the init-time now. A SLEEP bar of weight 6 opens the list,
         * and the WAKE_UP bar after it is labelled 7 (6 + 1). Seventeen more 1-weight bars follow,
         * with odd hours up to 23: nineteen bars, 6 + 18 = 24.
         */
        private val fourthForecast = AlertnessData(
            date = LocalDate.now(),
            ohp = DateTime.now(),
            sleepStart = LocalDateTime(75200000L),
            sleepEnd = LocalDateTime(15200000L),
            AlertnessScoreData(8.9, AlertnessGradeClassification.STRONG),
            AlertnessDayForecastData(
                LocalDate.now(),
                Validity.VALID,
                listOf(
                    AlertnessLevelData(LocalDateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0), LocalDateTime(), 6f, barType = BarType.NONE, level = AlertnessLevel.SLEEP),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, BarType.WAKE_UP, hour = 7, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 9, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 11, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 13, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 15, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 17, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 19, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 21, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 23, level = AlertnessLevel.MINIMAL),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime().plusDays(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0), 1f, barType = BarType.NONE, level = AlertnessLevel.MINIMAL)
                )
            )
        )
        /**
         * The only sample whose day forecast is Validity.ESTIMATE. It has nineteen bars, each
         * weighted 1, summing to 19. A 1-weight SLEEP bar marked NONE comes first, then a WAKE_UP
         * bar labelled 22. After that, labels step by two on alternate bars and wrap from 22 to 0,
         * reaching 14 on the eighteenth bar; one unlabelled VERY_LOW bar follows. Its labels
         * therefore do not follow the running-total-plus-one pattern seen in the other samples.
         */
        private val fifthForecast = AlertnessData(
            date = LocalDate.now(),
            ohp = DateTime.now(),
            sleepStart = LocalDateTime(75200000L),
            sleepEnd = LocalDateTime(15200000L),
            AlertnessScoreData(8.9, AlertnessGradeClassification.STRONG),
            AlertnessDayForecastData(
                LocalDate.now(),
                Validity.ESTIMATE,
                listOf(
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.SLEEP),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, BarType.WAKE_UP, hour = 22, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 0, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 2, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 4, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 6, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 8, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 10, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 12, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 14, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW)
                )
            )
        )
        /**
         * Two sleep blocks. It opens with a SLEEP bar of weight 4 marked NONE, then a WAKE_UP bar
         * labelled 5 (4 + 1). Thirteen 1-weight bars run through hour 17, followed by a SLEEP bar
         * of weight 5 marked SLEEP_START. Two LOW bars close the list, the first labelled 23
         * because 4 + 13 + 5 = 22 precede it. Seventeen bars in all, summing to 4 + 13 + 5 + 2 =
         * 24.
         */
        private val sixthForecast = AlertnessData(
            date = LocalDate.now(),
            ohp = DateTime.now(),
            sleepStart = LocalDateTime(75200000L),
            sleepEnd = LocalDateTime(15200000L),
            AlertnessScoreData(8.9, AlertnessGradeClassification.STRONG),
            AlertnessDayForecastData(
                LocalDate.now(),
                Validity.VALID,
                listOf(
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 4f, barType = BarType.NONE, level = AlertnessLevel.SLEEP),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, BarType.WAKE_UP, hour = 5, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 7, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 9, level = AlertnessLevel.VERY_LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 11, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 13, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 15, level = AlertnessLevel.VERY_HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 17, level = AlertnessLevel.HIGH),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 5f, barType = BarType.SLEEP_START, level = AlertnessLevel.SLEEP),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, hour = 23, level = AlertnessLevel.LOW),
                    AlertnessLevelData(LocalDateTime(), LocalDateTime(), 1f, barType = BarType.NONE, level = AlertnessLevel.LOW)
                )
            )
        )
        /**
         * The date follows LocalDate.now(), but the three times are built from literal
         * LocalDateTime fields, so they stay the same whatever day the class is first used.
         * lowPoint is thirty minutes after startTime, and recognizability is COMPROMISED.
         */
        private val sleepGateSample = CircadianSleepGateData(
            date = LocalDate.now(),
            startTime = LocalDateTime(2022, 10, 25, 21, 0, 0, 0),
            lowPoint = LocalDateTime(2022, 10, 25, 21, 30, 0, 0),
            endTime = LocalDateTime(2022, 10, 25, 8, 0, 0, 0),
            recognizability = SleepGateRecognizability.COMPROMISED
        )

        @JvmStatic
        fun getFourthForecast(): AlertnessData {
            // Returns the stored instance, so every call yields the same object. Its midnight
            // bounds and now() values reflect when the companion was initialized, not when the
            // call is made; once the day changes, they describe the previous day.
            return fourthForecast
        }

        /**
         * Same static-access arrangement as getFourthForecast, here for the ESTIMATE sample.
         */
        @JvmStatic
        fun getFifthForecast(): AlertnessData {
            // Hands back the fifthForecast object built at initialization, so its date fields also
            // stay fixed at init time.
            return fifthForecast
        }
    }
}
