/*
 * Declares the storage operations for automatic samples, keyed by LocalDate and, for
 * device-specific calls, by DeviceUuid. Except for the Flow method, every method is a Kotlin
 * suspend function seen from Java: it takes a Continuation and returns Object.
 * getAutomaticSampleSessionsFlowInRange instead returns a Flow that can emit new lists over time.
 * Sample payloads pass through as raw byte arrays, and several writes also take a SyncLogBuilder.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarflow.data.automaticsamples.sync.AutomaticSamplesSyncReference;
import fi.velvotro.polarflow.models.common.DeviceUuid;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface AutomaticSamplesDao {
    Object getAutomaticSampleSessionsByDate(
            LocalDate date,
            Continuation<? super AutomaticSampleSessions> continuation);
    /**
     * Both range ends are LocalDate values; whether the ends are inclusive is decided by the
     * implementation.
     */
    Object getAutomaticSampleSessionsInRange(
            LocalDate fromDate,
            LocalDate toDate,
            Continuation<? super List<AutomaticSampleSessions>> continuation);
    Flow<List<AutomaticSampleSessions>> getAutomaticSampleSessionsFlowInRange(
            LocalDate fromDate,
            LocalDate toDate);
    /**
     * The references returned here are the values that deleteDeviceSamples and
     * setDeviceAutomaticSamplesSyncedToService accept.
     */
    Object getDeviceAutomaticSamplesSyncReferences(
            Continuation<? super List<? extends AutomaticSamplesSyncReference>> continuation);
    /**
     * There are three write paths with the same date, device and bytes. This one carries no state,
     * the remote-data update adds an integer state, and the device-data update carries device-side
     * bytes. Each write also takes a SyncLogBuilder.
     */
    Object setAutomaticSamples(
            LocalDate date,
            DeviceUuid deviceUuid,
            byte[] automaticSamples,
            SyncLogBuilder syncLogBuilder, Continuation<? super Unit> continuation);
    Object updateAutomaticSamplesWithRemoteData(
            LocalDate date,
            DeviceUuid deviceUuid,
            int state,
            byte[] automaticSamples,
            SyncLogBuilder syncLogBuilder, Continuation<? super Unit> continuation);
    Object updateAutomaticSamplesWithDeviceData(
            LocalDate date,
            DeviceUuid deviceUuid,
            byte[] automaticSamples,
            SyncLogBuilder syncLogBuilder, Continuation<? super Unit> continuation);
    /**
     * Unlike the three writes above, this save takes no SyncLogBuilder.
     */
    Object saveDeviceSamplesForDate(
            LocalDate date, DeviceUuid deviceUuid, byte[] automaticSamples,
            Continuation<? super Unit> continuation);
    Object deleteDeviceSamples(
            AutomaticSamplesSyncReference syncReference,
            Continuation<? super Unit> continuation);
    Object setDeviceAutomaticSamplesSyncedToService(
            AutomaticSamplesSyncReference syncReference,
            Continuation<? super Unit> continuation);
    /**
     * The state comes back boxed as an Integer through the Continuation.
     */
    Object getAutomaticSamplesStateForDateAndDevice(
            LocalDate date, DeviceUuid deviceUuid,
            Continuation<? super Integer> continuation);
    Object getAutomaticSamplesCount(Continuation<? super Integer> continuation);
    /**
     * Removes the samples dated before the given date.
     */
    Object deleteAutomaticSamplesBeforeDate(
            LocalDate date, Continuation<? super Unit> continuation);
    Object getAutomaticSamplesInRange(
            LocalDate fromDate,
            LocalDate toDate,
            Continuation<? super List<AutomaticSample>> continuation);
}
