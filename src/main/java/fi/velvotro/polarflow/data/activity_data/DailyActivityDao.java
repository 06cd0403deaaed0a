/*
 * Storage contract for per-day activity data, samples and goals, keyed by LocalDate. Reads that
 * observe changes return a Flow and do not suspend. Every write and every one-shot read takes a
 * Continuation and returns Object as a suspend function. Several writes carry the requesting
 * DeviceUuid and an update timestamp alongside protobuf goals and samples.
 */
package fi.velvotro.polarflow.data.activity_data;

import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivitySampleData;
import fi.velvotro.polarflow.models.activity.ActivitySamplesContainer;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.remote.representation.protobuf.ActivitySamples;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import kotlin.coroutines.Continuation;

/**
 * Dao for daily activity data
 * Uses suspending coroutine functions
 */
public interface DailyActivityDao {
    /**
     * Flow of ActivityData for one date, for observers that need updates over time.
     */
    Flow<ActivityData> getData(LocalDate date);

    /**
     * Range overload; each emission is a whole list rather than a single day.
     */
    Flow<List<ActivityData>> getData(final LocalDate startDate, final LocalDate endDate);

    /**
     * Same range as getData(start, end), but keeps only days whose stored data is valid for the
     * range; each emission is the list of those days.
     */
    Flow<List<ActivityData>> getDailyActivityDataFlowInRange(LocalDate startDate, LocalDate endDate);

    /**
     * One-shot read of the sample containers between the two dates, resumed with the list.
     */
    Object getDailyActivitySamples(LocalDate startDate,
                                   LocalDate endDate,
                                   Continuation<? super List<ActivitySamplesContainer>> continuation);

    /**
     * Stores raw sample bytes for one day together with the owner user id, source device id,
     * version and update time, and resumes with the resulting container.
     */
    Object updateOrCreateDailyActivitySamples(LocalDate date,
                                              long samplesUserId,
                                              String deviceId,
                                              int version,
                                              byte[] samplesData,
                                              LocalDateTime samplesUpdateTimestamp,
                                              Continuation<? super ActivitySamplesContainer> continuation);

    Object deleteActivitySamplesProto(ActivitySampleData dailyActivity,
                                      Continuation<? super kotlin.Unit> continuation);

    /**
     * The cutoff is a DateTime rather than a LocalDate, so it includes a time of day.
     */
    Object deleteAllDailyActivityDataBefore(DateTime datetime,
                                            Continuation<? super kotlin.Unit> continuation);

    Object updateData(ActivitySamplesContainer activitySamples,
                      DailyActivityGoal.PbDailyActivityGoal pbDailyActivityGoal,
                      DeviceUuid requestingDeviceUuid,
                      Continuation<? super kotlin.Unit> continuation);

    Object upsertData(LocalDate date,
                      DailyActivityGoal.PbDailyActivityGoal pbDailyActivityGoal,
                      LocalDateTime goalUpdateTimestamp,
                      DeviceUuid requestingDeviceUuid,
                      Continuation<? super ActivityData> continuation);

    /**
     * Accepts several protobuf sample blocks for one date in a single call, together with the goal
     * and its update time.
     */
    Object merge(LocalDate date,
                 List<ActivitySamples.PbActivitySamples> pbActivitySamplesList,
                 DailyActivityGoal.PbDailyActivityGoal pbDailyActivityGoal,
                 LocalDateTime goalUpdateTimestamp,
                 DeviceUuid requestingDeviceUuid,
                 Continuation<? super kotlin.Unit> continuation);

    /**
     * The identifier arrives as raw bytes, not as a parsed protobuf.
     */
    Object saveDailyActivityIdentifier(LocalDate date,
                                       byte[] pbIdentifier,
                                       Continuation<? super kotlin.Unit> continuation);

    Object updateCurrentDailyActivityGoal(DailyActivityGoal.PbDailyActivityGoal pbDailyActivityGoal,
                                          LocalDateTime goalUpdateTimestamp,
                                          DeviceUuid requestingDeviceUuid,
                                          Continuation<? super kotlin.Unit> continuation);

    Object deleteAllDeviceSamples(LocalDate date,
                                  Continuation<? super kotlin.Unit> continuation);
}
