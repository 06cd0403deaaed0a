/*
 * Declares storage for a user's automatic samples, held both as per-date records and as per-device
 * records, with lookups by one date or by a start and end date, inserts, an update, sync marking
 * and deletions before a date. Every method except getAutomaticSamplesProtoDataFlowInRange is a
 * Kotlin suspend function seen from Java: it takes a Continuation last, returns Object and
 * delivers its result through that continuation. The Flow method is not suspending and hands back
 * a stream the caller collects.
 */
package fi.velvotro.polarflow.core.database.domains.automaticsamples;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

public interface AutomaticSamplesRoomDao {
    /**
     * Dates are Joda-Time LocalDate values with no time of day or zone, so a lookup names a
     * calendar day rather than an instant.
     */
    Object getAutomaticSamplesByDate(long userId, LocalDate date, String deviceId, Continuation<? super AutomaticSamplesRoomEntity> continuation);

    Object getDeviceAutomaticSamples(long userId, Continuation<? super List<DeviceAutomaticSamplesRoomEntity>> continuation);

    Object insertDeviceAutomaticSamples(DeviceAutomaticSamplesRoomEntity deviceAutomaticSamplesRoomEntity, Continuation<? super Unit> continuation);

    Object insertAutomaticSamples(AutomaticSamplesRoomEntity automaticSamplesRoomEntity, Continuation<? super Unit> continuation);

    Object updateAutomaticSamples(AutomaticSamplesRoomEntity automaticSamplesRoomEntity, Continuation<? super Integer> continuation);

    Object getAutomaticSamplesProtoDataByDate(long userId, LocalDate date, Continuation<? super List<byte[]>> continuation);

    Object getAutomaticSamplesProtoDataInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<byte[]>> continuation);

    Object getAutomaticSamplesInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<AutomaticSamplesRoomEntity>> continuation);

    Object setDeviceSamplesSyncedToService(long userId, String deviceAutomaticSamplesName, LocalDate localDate, boolean isSynced, byte[] protoBytes, Continuation<? super Unit> continuation);

    Object deleteAutomaticSamplesBeforeDate(long userId, LocalDate date, Continuation<? super Unit> continuation);

    Object deleteDeviceAutomaticSamplesBeforeDate(long userId, LocalDate date, Continuation<? super Unit> continuation);

    Object deleteDeviceAutomaticSamples(long userId, String deviceId, LocalDate date, byte[] protoBytes, Continuation<? super Unit> continuation);

    Flow<List<byte[]>> getAutomaticSamplesProtoDataFlowInRange(long userId, LocalDate startDate, LocalDate endDate);

    Object getAutomaticSamplesCount(long userId, Continuation<? super Integer> continuation);
}
