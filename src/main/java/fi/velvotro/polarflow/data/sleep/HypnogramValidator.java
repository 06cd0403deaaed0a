/*
 * Checks a serialized sleep analysis result before it is used. It requires at least two sleep/wake
 * phases, with wake at both ends, an end time not before the start time, and more than four hours
 * between the second phase and the last one. It then applies the stored start and end offsets. If
 * they shrink that span to four hours or less, it tries to move the offsets toward zero by exactly
 * the shortfall. The verdict, the possibly adjusted offsets and a reason text are returned in an
 * immutable Result.
 */
package fi.velvotro.polarflow.data.sleep;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.SampleTimeUtils;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

public class HypnogramValidator
{
    private static final String TAG = "HypnogramValidator";

    /**
     * Validation may modify values of sleep start and end offsets.
     */
    public static class Result
    {
        /**
         * The offsets carry meaning only when mModified is true. Every other result sets them to
         * 0.
         */
        private final boolean mValid;
        private final boolean mModified;
        private final int mStartOffset;
        private final int mEndOffset;
        private final String mErrorReason;

        public Result(boolean valid, boolean modified, int startOffset, int endOffset, String errorReason)
        {
            mValid = valid;
            mModified = modified;
            mStartOffset = startOffset;
            mEndOffset = endOffset;
            mErrorReason = errorReason;
        }

        int getEndOffset()
        {
            return mEndOffset;
        }

        String getErrorReason()
        {
            return mErrorReason;
        }

        int getStartOffset()
        {
            return mStartOffset;
        }

        public boolean isModified()
        {
            return mModified;
        }

        public boolean isValid()
        {
            return mValid;
        }
    }

    /**
     * Four hours, which is 14400 seconds.
     */
    private static final int MIN_SLEEP_TIME_SECS = 4 * 60 * 60;

    HypnogramValidator()
    {
    }

    public Result validate(final byte[] data)
    {
        SleepanalysisResult.PbSleepAnalysisResult report;

        try
        {
            report = SleepanalysisResult.PbSleepAnalysisResult.parseFrom(data);
        }
        catch (InvalidProtocolBufferException e)
        {
            Logger.error(TAG, "Error parsing hypnogram proto", e);
            // Parse failures are logged and reported as invalid instead of being thrown, so one
            // corrupt blob does not stop the caller's loop.
            return new Result(false, false, 0, 0, "Failed to parse hypnogram");
        }

        List<SleepanalysisResult.PbSleepWakePhase> swPhases = report.getSleepwakePhasesList();

        // At least two phases are needed, because both the first and the last phase must be wake,
        // and index 1 is used below.
        if (swPhases.size() < 2)
        {
            return new Result(false, false, 0, 0, "Too few sleep phases");
        }

        if (swPhases.get(0).getSleepwakeState() != SleepanalysisResult.PbSleepWakeState.PB_WAKE)
        {
            return new Result(false, false, 0, 0, "First sleep phase was not PB_WAKE");
        }

        if (swPhases.get(swPhases.size() - 1).getSleepwakeState() != SleepanalysisResult.PbSleepWakeState.PB_WAKE)
        {
            return new Result(false, false, 0, 0, "Last sleep phase was not PB_WAKE");
        }

        DateTime pbSleepStartTime = SampleTimeUtils.toDateTime(report.getSleepStartTime(),
                DateTimeZone.forOffsetMillis(report.getSleepStartTime().getTimeZoneOffset()));

        DateTime pbSleepEndTime = SampleTimeUtils.toDateTime(report.getSleepEndTime(),
                DateTimeZone.forOffsetMillis(report.getSleepEndTime().getTimeZoneOffset()));

        if (pbSleepEndTime.isBefore(pbSleepStartTime))
        {
            return new Result(false, false, 0, 0, "End time was before start time");
        }

        // The span runs from phase 1, the first phase after the leading wake, to the last phase,
        // with both measured from the start time.
        DateTime firstSwSampleTime = pbSleepStartTime.plusSeconds(swPhases.get(1).getSecondsFromSleepStart());
        DateTime lastSwSampleTime = pbSleepStartTime.plusSeconds(swPhases.get(swPhases.size()-1).getSecondsFromSleepStart());

        // The comparison uses <=, so exactly 14400 seconds counts as too short.
        if (Math.abs(Seconds.secondsBetween(firstSwSampleTime, lastSwSampleTime)
                .getSeconds()) <= MIN_SLEEP_TIME_SECS)
        {
            return new Result(false, false, 0, 0, "Sleep was less than four hours");
        }

        int pbStartOffset = report.getSleepStartOffsetSeconds();
        int pbEndOffset = report.getSleepEndOffsetSeconds();

        // A positive start offset and a negative end offset both shorten the span. For example, a
        // 15000-second raw span with offsets 1000 and -1000 becomes 13000.
        int sleepThroughSeconds = Math.abs(Seconds.secondsBetween(firstSwSampleTime.plusSeconds(pbStartOffset),
                lastSwSampleTime.plusSeconds(pbEndOffset)).getSeconds());

        if (sleepThroughSeconds <= MIN_SLEEP_TIME_SECS)
        {
            // In that example the span is short by 14400 - 13000 = 1400 seconds. That shortfall
            // has to be won back by moving the offsets toward zero.
            int necessaryOffsetCorrection = MIN_SLEEP_TIME_SECS - sleepThroughSeconds;
            Logger.info(TAG, "Need to correct offsets for " + necessaryOffsetCorrection + " seconds");

            if (pbStartOffset == 0 && pbEndOffset == 0)
            {
                // No can do - the user has actually slept for less than four hours
                return new Result(false, false, 0, 0, "Sleep was less than four hours");
            }

            int startOffset = pbStartOffset;
            int endOffset = pbEndOffset;

            int adjustSeconds = necessaryOffsetCorrection;

            // Case with only a start offset: start 1000 and a shortfall of 400 give start 600. If
            // the start offset is smaller than the shortfall, it becomes 0 and the rest remains
            // owed.
            if (pbEndOffset == 0 && pbStartOffset > 0)
            {
                if (pbStartOffset >= adjustSeconds)
                {
                    startOffset = pbStartOffset - adjustSeconds;
                    adjustSeconds = 0;
                }
                else
                {
                    startOffset = 0;
                    adjustSeconds -= pbStartOffset;
                }
            }

            // Case with only an end offset, mirrored: end -1000 and a shortfall of 400 give end
            // -600.
            if (pbStartOffset == 0 && pbEndOffset < 0)
            {
                if (-pbEndOffset >= adjustSeconds)
                {
                    endOffset = pbEndOffset + adjustSeconds;
                    adjustSeconds = 0;
                }
                else
                {
                    endOffset = 0;
                    adjustSeconds += pbEndOffset;
                }
            }

            // Case with both offsets: pbStartOffset - pbEndOffset is the total span they remove.
            // If that is less than the shortfall, nothing is changed and the result ends as
            // invalid.
            if (pbStartOffset > 0 && pbEndOffset < 0)
            {
                // Both values not zero; is the distance of offsets enough?
                if (pbStartOffset - pbEndOffset >= adjustSeconds)
                {
                    // With equal magnitudes, start 1000 and end -1000 with a shortfall of 400 give
                    // div 200, so end becomes -800 and start becomes 800.
                    if (pbStartOffset == -pbEndOffset)
                    {
                        // Split 50-50 to each direction
                        int div = Math.min(pbStartOffset, adjustSeconds/2);

                        endOffset = pbEndOffset + (adjustSeconds-div);
                        startOffset = pbStartOffset - div;

                        adjustSeconds = 0;
                    }
                    else if (pbStartOffset > -pbEndOffset)
                    {
                        // Adjust first offsets to nearly zero
                        startOffset = pbStartOffset - (adjustSeconds + pbEndOffset);
                        // The offset with the smaller magnitude is zeroed here, and the other one
                        // absorbs the difference. Start 1500, end -500 and a shortfall of 400: end
                        // 0 gains 500, and start 1600 loses 100, a net gain of 400.
                        endOffset = 0;
                        adjustSeconds = 0;
                    }
                    else
                    {
                        // Adjust last offsets to nearly zero
                        startOffset = 0;
                        endOffset = pbEndOffset + (adjustSeconds-pbStartOffset);
                        // Mirrored case: start 500, end -1500 and a shortfall of 400 give start 0
                        // (+500) and end -1600 (-100).
                        adjustSeconds = 0;
                    }
                }
            }

            // Offset combinations that none of the three branches handle, such as a negative start
            // offset, leave adjustSeconds unchanged. Any positive shortfall then ends up here as
            // invalid.
            if (adjustSeconds > 0)
            {
                // Adjusting is not enough to make sleep the required time
                return new Result(false, false, 0, 0, "Sleep was less than four hours");
            }

            // Sleep amount makes sense and offsets were adjusted
            return new Result(true, true, startOffset, endOffset, "OK; Modified");
        }

        // Otherwise, correction for offsets was actually not needed, just return success
        return new Result(true, false, 0, 0, "OK");
    }
}
