/*
 * Checks that a serialized sleep analysis result has a usable hypnogram. When the start and end
 * offsets would shrink the sleep to four hours or less, it tries to reduce those offsets so the
 * sleep reaches four hours. validate runs its checks in a fixed order and returns at the first
 * failure: phase list shape, then phase timing, then start versus end time, then duration from
 * phases alone, then duration with offsets. Only the last step can return a modified Result
 * carrying new offsets.
 */
package fi.velvotro.polarflow.data.sleep.utils

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepWakeState
import org.joda.time.DateTimeZone
import org.joda.time.Seconds
import timeutil.DateTimeUtils

/**
 * The only purpose of this class is to verify the timing of the phases in the hypnogram
 * is correct.
 */
object HypnogramValidator {

    /**
     * Result defaults isValid to false, so a failure only needs its text set.
     */
    @JvmStatic
    private fun getErrorResult(resultText: String): Result {
        return Result(
            resultText = resultText
        )
    }

    @JvmStatic
    fun validate(inBytes: ByteArray?): Result {
        val parsedResult: PbSleepAnalysisResult
        // A parse failure is logged and reported as an invalid Result rather than thrown to the
        // caller.
        try {
            parsedResult = PbSleepAnalysisResult.parseFrom(inBytes)
        } catch (ipbe: InvalidProtocolBufferException) {
            Logger.warn(TAG, "Error parsing hypnogram proto", ipbe)
            return getErrorResult("Failed to parse hypnogram")
        }

        // A hypnogram with no phases is accepted without checking times, duration or offsets.
        if (parsedResult.sleepwakePhasesList.isEmpty()) return Result(isValid = true, resultText = "OK")

        if (parsedResult.sleepwakePhasesList[0].getSleepwakeState() != PbSleepWakeState.PB_WAKE) {
            return getErrorResult("First sleep phase was not PB_WAKE")
        }

        if (parsedResult.sleepwakePhasesList[parsedResult.sleepwakePhasesList.size - 1]
                .getSleepwakeState() != PbSleepWakeState.PB_WAKE
        ) {
            return getErrorResult("Last sleep phase was not PB_WAKE")
        }

        // Each neighbouring pair is compared, so equal seconds also fail; a single phase skips the
        // loop.
        for (i in 0 until parsedResult.sleepwakePhasesList.size - 1) {
            val firstPhaseSeconds = parsedResult.sleepwakePhasesList[i].getSecondsFromSleepStart()
            val secondPhaseSeconds = parsedResult.sleepwakePhasesList[i + 1].getSecondsFromSleepStart()
            if (firstPhaseSeconds >= secondPhaseSeconds) {
                return getErrorResult("Timestamp was non-ascending for a sleep phase")
            }
        }

        // Each time is converted with its own offset in milliseconds, so start and end may sit in
        // different fixed zones.
        val startTime = DateTimeUtils.toZonedDateTime(
            parsedResult.getSleepStartTime(), DateTimeZone.forOffsetMillis(parsedResult.getSleepStartTime().timeZoneOffset)
        )
        val endTime = DateTimeUtils.toZonedDateTime(
            parsedResult.getSleepEndTime(), DateTimeZone.forOffsetMillis(parsedResult.getSleepEndTime().timeZoneOffset)
        )

        if (endTime.isBefore(startTime)) {
            return getErrorResult("End time was before start time")
        }

        // A list that reaches here with one element is a single wake phase, which spans no sleep.
        if (parsedResult.sleepwakePhasesList.size < 2) return getErrorResult("Sleep was less than four hours")

        // Phase 1 is the first phase after the leading wake, so its seconds mark sleep onset, and
        // the last phase's seconds mark the final wake; e.g. phases at 0, 600 and 15600 seconds
        // give 15000 seconds of sleep.
        val computeSleepStartTime = startTime.plusSeconds(parsedResult.sleepwakePhasesList[1].getSecondsFromSleepStart())
        val computeSleepEndTime = startTime.plusSeconds(parsedResult.sleepwakePhasesList
            [parsedResult.sleepwakePhasesList.size - 1].getSecondsFromSleepStart())
        val sleepDurationBasedOnPhases = Seconds.secondsBetween(computeSleepStartTime, computeSleepEndTime).seconds
        // The comparison is inclusive, so exactly four hours (14400 seconds) also fails.
        if (Math.abs(sleepDurationBasedOnPhases) <= MIN_SLEEP_DURATION_SECONDS) {
            return getErrorResult("Sleep was less than four hours")
        }

        // A positive start offset moves onset later and a negative end offset moves the end
        // earlier; both shorten the sleep.
        val sleepStartTimeWithOffset = computeSleepStartTime.plusSeconds(parsedResult.sleepStartOffsetSeconds)
        val sleepEndTimeWithOffset = computeSleepEndTime.plusSeconds(parsedResult.sleepEndOffsetSeconds)
        val sleepDurationWithOffsets = Seconds.secondsBetween(sleepStartTimeWithOffset, sleepEndTimeWithOffset).seconds
        val sleepDurationWithOffsetsAbs = Math.abs(sleepDurationWithOffsets)

        if (sleepDurationWithOffsetsAbs <= MIN_SLEEP_DURATION_SECONDS) {
            // Shortfall to four hours; e.g. 15000 seconds of phases with a start offset of 1200
            // gives 13800 with offsets, so 600 is needed.
            var requiredOffsetCorrectionSeconds = MIN_SLEEP_DURATION_SECONDS - sleepDurationWithOffsetsAbs
            Logger.verbose(TAG, "Need to correct offsets for $requiredOffsetCorrectionSeconds seconds")

            // Without any offsets there is nothing to adjust
            if (parsedResult.sleepStartOffsetSeconds == 0 && parsedResult.sleepEndOffsetSeconds == 0) {
                return getErrorResult("Sleep was less than four hours")
            }

            var modifiedSleepStartOffsetSeconds = parsedResult.sleepStartOffsetSeconds
            var modifiedSleepEndOffsetSeconds = parsedResult.sleepEndOffsetSeconds
            // If only one of the offsets is !=0 then that offset needs to get adjusted.
            // We will distribute between start/end offset if both are !=0

            // Only the start offset is available for adjustment
            if (parsedResult.sleepEndOffsetSeconds == 0 && parsedResult.sleepStartOffsetSeconds > 0) {
                // Example: start offset 1200 with 600 needed becomes 600; start offset 400 with
                // 600 needed is cleared and 200 is still needed, which later fails.
                if (parsedResult.sleepStartOffsetSeconds < requiredOffsetCorrectionSeconds) {
                    requiredOffsetCorrectionSeconds -= parsedResult.sleepStartOffsetSeconds
                    modifiedSleepStartOffsetSeconds = 0
                } else {
                    modifiedSleepStartOffsetSeconds -= requiredOffsetCorrectionSeconds
                    requiredOffsetCorrectionSeconds = 0
                }
            }

            // Only the end offset is available for adjustment
            if (parsedResult.sleepStartOffsetSeconds == 0 && parsedResult.sleepEndOffsetSeconds < 0) {
                // Mirrors the start case for a negative end offset; adding the negative offset
                // lowers the amount still needed.
                if (Math.abs(parsedResult.sleepEndOffsetSeconds) < requiredOffsetCorrectionSeconds) {
                    requiredOffsetCorrectionSeconds += parsedResult.sleepEndOffsetSeconds
                    modifiedSleepEndOffsetSeconds = 0
                } else {
                    modifiedSleepEndOffsetSeconds += requiredOffsetCorrectionSeconds
                    requiredOffsetCorrectionSeconds = 0
                }
            }

            // we can split the start/end
            if (parsedResult.sleepStartOffsetSeconds > 0 && parsedResult.sleepEndOffsetSeconds < 0) {
                // Total shortening both offsets provide, start plus the size of end; if it cannot
                // cover the need, nothing changes and the need remains.
                val spaceAvailableTotal = parsedResult.sleepStartOffsetSeconds - parsedResult.sleepEndOffsetSeconds
                if (spaceAvailableTotal >= requiredOffsetCorrectionSeconds) {
                    // If start is larger, the end offset is cleared and start loses the need minus
                    // the size of end, e.g. start 900, end -300, need 800 gives start 400; if end
                    // is larger, start is cleared and end takes the need minus start.
                    if (parsedResult.sleepStartOffsetSeconds == -(parsedResult.sleepEndOffsetSeconds)) {
                        // we can split in equal parts
                        val requestStartCorrection = Math.min(parsedResult.sleepStartOffsetSeconds, requiredOffsetCorrectionSeconds / 2)
                        modifiedSleepStartOffsetSeconds -= requestStartCorrection
                        modifiedSleepEndOffsetSeconds += requiredOffsetCorrectionSeconds - requestStartCorrection
                    } else if (parsedResult.sleepStartOffsetSeconds > -parsedResult.sleepEndOffsetSeconds) {
                        // use the start offset
                        modifiedSleepStartOffsetSeconds -= requiredOffsetCorrectionSeconds + parsedResult.sleepEndOffsetSeconds
                        modifiedSleepEndOffsetSeconds = 0
                    } else {
                        // use end offset
                        modifiedSleepEndOffsetSeconds += requiredOffsetCorrectionSeconds - parsedResult.sleepStartOffsetSeconds
                        modifiedSleepStartOffsetSeconds = 0
                    }
                    requiredOffsetCorrectionSeconds = 0
                }
            }

            // Sign combinations no branch handles, such as a negative start offset, leave the need
            // untouched, so any positive need ends as an error.
            if (requiredOffsetCorrectionSeconds > 0) {
                return getErrorResult("Sleep was less than four hours")
            } else {
                // The new offsets are returned for the caller to apply; the parsed message itself
                // is not changed.
                return Result(
                    isValid = true,
                    isModified = true,
                    startOffset = modifiedSleepStartOffsetSeconds,
                    endOffset = modifiedSleepEndOffsetSeconds,
                    resultText = "OK; Modified"
                )
            }
        }

        return Result(
            isValid = true,
            resultText = "OK"
        )
    }

    /**
     * startOffset and endOffset are set only on modified results and stay 0 otherwise.
     */
    data class Result(
        val isValid: Boolean = false,
        val isModified: Boolean = false,
        val startOffset: Int = 0,
        val endOffset: Int = 0,
        val resultText: String = "",
    )

    private const val MIN_SLEEP_DURATION_SECONDS = 4 * 3600
    private const val TAG = "HypnogramValidator"
}
