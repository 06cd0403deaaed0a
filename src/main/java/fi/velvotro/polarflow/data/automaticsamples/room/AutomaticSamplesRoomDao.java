/*
 * Declares the Room storage contract for a user's automatic samples, dated with Joda LocalDate and
 * kept both as AutomaticSamplesRoomEntity rows and as per-device DeviceAutomaticSamplesRoomEntity
 * rows. Most calls are suspend functions with a trailing Continuation. They cover inserting,
 * updating, counting, deleting by date cutoff, reading a single date or a date range, and marking
 * device samples as synced. Range reads come in two forms: one suspends for a list of proto byte
 * arrays, the other streams the same kind of list.
 */
package fi.velvotro.polarflow.data.automaticsamples.room;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface AutomaticSamplesRoomDao {
    Object deleteAutomaticSamplesBeforeDate(long userId, LocalDate localDate, Continuation<? super Unit> continuation);

    Object deleteDeviceAutomaticSamples(long userId, String str, LocalDate localDate, byte[] bArr, Continuation<? super Unit> continuation);

    Object getAutomaticSamplesByDate(long userId, LocalDate localDate, String str, Continuation<? super AutomaticSamplesRoomEntity> continuation);

    Object getAutomaticSamplesCount(long userId, Continuation<? super Integer> continuation);

    Object getAutomaticSamplesInRange(long userId, LocalDate localDate, LocalDate localDate2, Continuation<? super List<AutomaticSamplesRoomEntity>> continuation);

    Object getAutomaticSamplesProtoDataByDate(long userId, LocalDate localDate, Continuation<? super List<byte[]>> continuation);

    /**
     * Returns a Flow instead of suspending, so results arrive to whoever collects it rather than
     * once to a caller.
     */
    Flow<List<byte[]>> getAutomaticSamplesProtoDataFlowInRange(long userId, LocalDate localDate, LocalDate localDate2);

    Object getAutomaticSamplesProtoDataInRange(long userId, LocalDate localDate, LocalDate localDate2, Continuation<? super List<byte[]>> continuation);

    Object getDeviceAutomaticSamples(long userId, Continuation<? super List<DeviceAutomaticSamplesRoomEntity>> continuation);

    Object insertAutomaticSamples(AutomaticSamplesRoomEntity automaticSamplesRoomEntity, Continuation<? super Unit> continuation);

    Object insertDeviceAutomaticSamples(DeviceAutomaticSamplesRoomEntity deviceAutomaticSamplesRoomEntity, Continuation<? super Unit> continuation);

    Object setDeviceSamplesSyncedToService(long userId, String str, LocalDate localDate, boolean synced, byte[] bArr, Continuation<? super Unit> continuation);

    /**
     * Resumes with an Integer, whereas both inserts resume with Unit.
     */
    Object updateAutomaticSamples(AutomaticSamplesRoomEntity automaticSamplesRoomEntity, Continuation<? super Integer> continuation);
}
