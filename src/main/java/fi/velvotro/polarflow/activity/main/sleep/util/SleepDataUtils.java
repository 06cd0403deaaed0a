package fi.velvotro.polarflow.activity.main.sleep.util;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.data.sleep.Hypnogram;
import fi.velvotro.polarflow.data.sleepscore.SleepScore;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;

import io.reactivex.Single;

import org.joda.time.LocalDate;

public enum SleepDataUtils
{
    ;

    private static boolean isValidSleepScore(final fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore proto)
    {
        return proto != null && proto.hasSleepScore() && proto.getSleepScore() >= 1;
    }

    /**
     * Counts how many sleep scores above zero have been calculated in the 28 days before the given date.
     *
     * @param user the user whose sleep scores are counted
     * @param toDate the date on which the counting is been based on
     * @return a deferred count of the sleep scores
     */
    public static Single<Integer> countRecentSleepScores(final User user, final LocalDate toDate)
    {
        return Single.fromCallable(() ->
        {
            LocalDate startDateSpan = toDate.minusDays(28);
            int count = 0;

            for (SleepScore sleepScore : user.getSleepScoreList().getSleepScores(startDateSpan, toDate))
            {
                if (sleepScore.getSleepScoreProto() != null)
                {
                    fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore sleepScoreProto = sleepScore.getSleepScoreProto().getProto();
                    if (sleepScoreProto != null && sleepScoreProto.getSleepScore() > 0)
                    {
                        count++;
                    }
                }
            }
            return count;
        });
    }

    public static Single<Boolean> hasSleepPlusStagesSupport(final User user, final String date)
    {
        return Single.fromCallable(() ->
        {
            Hypnogram hypnogram = user.getHypnogramList().getHypnogram(date);
            if (hypnogram == null)
            {
                return false;
            }

            ProtoEntity protoEntity = hypnogram.getSleepAnalysisResultProto();
            if (protoEntity == null)
            {
                return false;
            }

            SleepanalysisResult.PbSleepAnalysisResult pbSleepAnalysisResult = (SleepanalysisResult.PbSleepAnalysisResult) protoEntity.getProto();
            if (pbSleepAnalysisResult != null && pbSleepAnalysisResult.hasRecordingDevice())
            {
                String deviceId = pbSleepAnalysisResult.getRecordingDevice().getDeviceId();
                TrainingComputer tc = user.trainingComputerList.getTrainingComputer(deviceId);
                return tc != null && tc.isSleepPlusStagesSupported();
            }

            return false;
        });
    }


    public static boolean hasOneSleepScoreYesterday(final User user)
    {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return countRecentSleepScores(user, yesterday).blockingGet() == 1;
    }

    public static boolean hasMultipleSleepScoresYesterday(final User user)
    {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        return countRecentSleepScores(user, yesterday).blockingGet() >= 2;
    }

    public static boolean hasValidSleepScore(SleepScore sleepScore)
    {
        if (null == sleepScore || null == sleepScore.getSleepScoreProto())
        {
            return false;
        }

        return isValidSleepScore(sleepScore.getSleepScoreProto().getProto());
    }

    /**
     * Sleep is without-HR-support when there is sleep duration and HR data is not supported for it
     */
    public static boolean isSleepWithoutHrSupport(final DetailedSleepData analysis)
    {
        if (analysis != null && analysis.getSleepDuration() > 0)
        {
            return !analysis.isHrSleepSupported();
        }
        return false;
    }

    /**
     * Utility method to test whether the sleep totals page needs to show a different UI.
     * Condition is for detailed sleep:
     * - Has HR-less sleep support
     * - Has sleep+ feature
     */
    public static boolean hasStagesWithoutHr(final User user, final DetailedSleepData detailedSleep)
    {
        if (detailedSleep == null)
        {
            return false;
        }

        return hasSleepPlusStagesSupport(user, detailedSleep.getDateString()).blockingGet() && isSleepWithoutHrSupport(detailedSleep);
    }
}
