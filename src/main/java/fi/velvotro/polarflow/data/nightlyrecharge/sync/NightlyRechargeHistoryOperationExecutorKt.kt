/*
 * Converts stored nightly recovery statuses into a serialized PbNightlyRecoveryHistory wrapped in
 * LocalDataBaseResult. An empty input yields NoLocalData before any conversion runs. Otherwise
 * toPbHistory first pads a short list to one entry per day with fillEmptyDates. It then writes
 * each per-day value into parallel repeated fields in list order, and sets six baseline fields
 * from the first two entries through the getPrevious helpers. TAG is shared with the executor
 * class in the same package.
 */
@file:JvmName("NightlyRechargeHistoryOperationExecutorKt")

package fi.velvotro.polarflow.data.nightlyrecharge.sync

import timeutil.DateTimeUtils
import fi.velvotro.polarflow.core.sync.historyprotosync.LocalDataBaseResult
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

internal const val TAG = "NightlyRechargeHistoryOperationExecutor"

fun List<NightlyRecoveryStatus>.toPbHistory(
    from: LocalDate,
    to: LocalDate
) =
    when {
        this.isEmpty() -> LocalDataBaseResult.NoLocalData
        else -> {
            // With from and to 28 days apart, a list of 28 or fewer entries is padded to 29
            // entries, one for each day. A list of 29 or more is used as it is, with no padding or
            // date filtering.
            val pbNightlyRechargeHistory = if (this.size <= Days.daysBetween(
                                from,
                                to
                        )
                    .days
            ) { fillEmptyDates(from, to) } else { this }
            // Each repeated field gets one value per entry, so index i refers to the same entry in
            // every list.
            fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory
                    .newBuilder()
                    .setLastModified(DateTimeUtils.dateTimeToPbSystemDateTime(DateTime.now()))
                    .addAllNightlyRecoveryMeanRriValues(
                            pbNightlyRechargeHistory.map {
                                it.meanNightlyRechargeRri
                            })
                    .addAllNightlyRecoveryRmssdValues(
                            pbNightlyRechargeHistory.map {
                                it.meanNightlyRechargeRmssd
                            })
                    .addAllNightlyRecoveryMeanRespintValues(
                            pbNightlyRechargeHistory.map {
                                it.meanNightlyRechargeRespirationInterval
                            })
                    .addAllSleepTipCategory(
                            pbNightlyRechargeHistory.map {
                                // Each of the three tip lists replaces an empty string with "-1",
                                // so every entry, padded ones included, contributes exactly one
                                // value.
                                if (it.sleepTip.isNotEmpty()) { it.sleepTip } else "-1"
                            })
                    .addAllVitalityTipCategory(
                            pbNightlyRechargeHistory.map {
                                if (it.vitalityTip.isEmpty()) "-1" else it.vitalityTip
                            })
                    .addAllExerciseTipCategory(
                            pbNightlyRechargeHistory.map {
                                if (it.exerciseTip.isEmpty()) "-1" else it.exerciseTip
                            })
                    .setPreviousMeanBaselineRri(pbNightlyRechargeHistory.getPreviousMeanBaseLineRri())
                    .setPreviousSdBaselineRri(pbNightlyRechargeHistory.getPreviousSdBaseLineRri())
                    .setPreviousMeanBaselineRmssd(pbNightlyRechargeHistory.getPreviousMeanBaseLineRmssd())
                    .setPreviousSdBaselineRmssd(pbNightlyRechargeHistory.getPreviousSdBaseLineRmssd())
                    .setPreviousMeanBaselineRespint(
                            pbNightlyRechargeHistory.getPreviousMeanBaseLineRespirationInterval())
                    .setPreviousSdBaselineRespint(
                            pbNightlyRechargeHistory.getPreviousSdBaseLineRespirationInterval())
                    .build()
                    .toByteArray()
                    .let { LocalDataBaseResult.Success(it) }
        }
    }

/**
 * Builds one entry per day from from to to inclusive; for example, dates 28 days apart give
 * indices 0..28 and 29 entries. For each day, the first status whose date string parses to that
 * day is taken, so later duplicates are ignored and statuses outside the range are dropped. A day
 * with no match gets a new status holding only its date string and its local start-of-day millis.
 */
private fun List<NightlyRecoveryStatus>.fillEmptyDates(
    from: LocalDate,
    to: LocalDate
): List<NightlyRecoveryStatus> =
    (0..Days.daysBetween(from, to).days).map {
        from.plusDays(it).let { currentDate ->
            this.firstOrNull { LocalDate.parse(it.date) == currentDate } ?: NightlyRecoveryStatus(
                    date = currentDate.toString(),
                    dateTime = currentDate.toDateTimeAtStartOfDay().millis)
        }
    }

// Current baseline value if set, otherwise the next entry's value if set, otherwise -1
private fun List<NightlyRecoveryStatus>.getPreviousMeanBaseLineRri() =
    this.first().meanBaseLineRri.let { currentBaseLine ->
        val previousBaseLine = this.drop(1).first().meanBaseLineRri
        // Requires at least two entries, since drop(1).first() reads the second; the list
        // toPbHistory builds for a 28-day range always has 29 or more. Example: current 0 and next
        // 55 gives 55, current 0 and next 0 gives -1, and current 60 gives 60 whatever the next
        // value is.
        if (currentBaseLine <= 0) {
            if (previousBaseLine > 0) {
                previousBaseLine
            } else {
                -1
            }
        } else { currentBaseLine }
    }

/**
 * Follows the same first-then-second rule on sdBaseLineRri; the four helpers below apply it to the
 * RMSSD and respiration interval fields.
 */
private fun List<NightlyRecoveryStatus>.getPreviousSdBaseLineRri() =
    this.first().sdBaseLineRri.let { currentSdBaseLine ->
        val previousSdBaseLine = this.drop(1).first().sdBaseLineRri
        if (currentSdBaseLine <= 0) {
            if (previousSdBaseLine > 0) {
                previousSdBaseLine
            } else {
                -1
            }
        } else { currentSdBaseLine }
    }

private fun List<NightlyRecoveryStatus>.getPreviousMeanBaseLineRmssd() =
    this.first().meanBaseLineRmssd.let { currentBaseLine ->
        val previousBaseLine = this.drop(1).first().meanBaseLineRmssd
        if (currentBaseLine <= 0) {
            if (previousBaseLine > 0) {
                previousBaseLine
            } else {
                -1
            }
        } else { currentBaseLine }
    }

private fun List<NightlyRecoveryStatus>.getPreviousSdBaseLineRmssd() =
    this.first().sdBaseLineRmssd.let { currentSdBaseLine ->
        val previousSdBaseLine = this.drop(1).first().sdBaseLineRmssd
        if (currentSdBaseLine <= 0) {
            if (previousSdBaseLine > 0) {
                previousSdBaseLine
            } else {
                -1
            }
        } else { currentSdBaseLine }
    }

private fun List<NightlyRecoveryStatus>.getPreviousMeanBaseLineRespirationInterval() =
    this.first().meanBaseLineRespirationInterval.let { currentBaseLine ->
        val previousBaseLine = this.drop(1).first().meanBaseLineRespirationInterval
        if (currentBaseLine <= 0) {
            if (previousBaseLine > 0) {
                previousBaseLine
            } else {
                -1
            }
        } else { currentBaseLine }
    }

private fun List<NightlyRecoveryStatus>.getPreviousSdBaseLineRespirationInterval() =
    this.first().sdBaseLineRespirationInterval.let { currentSdBaseLine ->
        val previousSdBaseLine = this.drop(1).first().sdBaseLineRespirationInterval
        // Zero counts as unset here just as negatives do, because the test is <= 0.
        if (currentSdBaseLine <= 0) {
            if (previousSdBaseLine > 0) {
                previousSdBaseLine
            } else {
                -1
            }
        } else { currentSdBaseLine }
    }
