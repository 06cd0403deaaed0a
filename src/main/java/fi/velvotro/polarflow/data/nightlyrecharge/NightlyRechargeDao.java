package fi.velvotro.polarflow.data.nightlyrecharge;

import android.util.Range;

import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.sync.datasynchronizer.DataReference;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

/**
 * Dao to access Nightly Recharge data.
 */
public interface NightlyRechargeDao {

    /**
     * Store proto sample data
     *
     * @param date  of proto data NightlyRecoveryStatus
     * @param proto bytes of data
     */
    Object saveNightlyRechargeProtoData(LocalDate date, byte[] proto, Continuation<? super Unit> continuation);

    /**
     * Get data range of nightly recharge.
     *
     * @return Range<LocalDate> from first day of data until last day of data.
     */
    Object getNightlyRechargeDataRange(Continuation<? super Range<LocalDate>> continuation);

    /**
     * Load store bytes for date
     *
     * @param date of proto
     * @return byte array
     */
    Object getNightlyRechargeProtoData(LocalDate date, Continuation<? super byte[]> continuation);

    /**
     * Get NightlyRecoveryStatus type protobuf object for date
     *
     * @param date of proto
     * @return NightRecoveryStatus proto
     */
    Object getNightlyRecoveryStatus(LocalDate date, Continuation<? super NightlyRecoveryStatus> continuation);

    /**
     * Get references for existing Nightly Recharge results.
     *
     * @param start date start
     * @param end   date end
     */
    Object getNightlyRechargeInRange(LocalDate start, LocalDate end, Continuation<? super List<NightlyRechargeLocalReference>> continuation);

    /**
     * Returns parsed statuses for the range, rather than the references returned by
     * getNightlyRechargeInRange.
     */
    Object getNightlyRecoveryStatusInRange(LocalDate start, LocalDate end, Continuation<? super List<NightlyRecoveryStatus>> continuation);

    /**
     * Flow variant of the range query for callers that observe changes instead of making a one-off
     * suspend call.
     */
    Flow<List<NightlyRecoveryStatus>> getNightlyRecoveryStatusFlowInRange(LocalDate start, LocalDate end);

    /**
     * Delete nightly recharge for given date
     *
     * @param localDate date to delete
     */
    Object deleteNightlyRechargeStatusByDate(LocalDate localDate, Continuation<? super Unit> continuation);

    /**
     * Returns references for all stored results, not limited to a date range.
     */
    Object getNightlyRechargeReferences(Continuation<? super List<NightlyRechargeLocalReference>> continuation);

    Object getGraphsInRange(LocalDate start, LocalDate end, Continuation<? super List<NightlyRechargeLocalReference>> continuation);

    /**
     * The reference identifies which graph the stored bytes belong to.
     */
    Object saveGraphProto(DataReference reference, byte[] proto, Continuation<? super Unit> continuation);

    Object getGraphSamples(LocalDate date, Continuation<? super NightlyRecoverySamples> continuation);

    Object deleteNightlyRechargeGraphByDate(LocalDate date, Continuation<? super Unit> continuation);

    /**
     * Suspends because the answer is looked up per device UUID.
     */
    Object deviceSupportsNightlyRecharge(DeviceUuid deviceUuid, Continuation<? super Boolean> continuation);

    /**
     * Identifier bytes are stored per date, separately from the status proto.
     */
    Object getNightlyRechargeIdentifier(LocalDate date, Continuation<? super byte[]> continuation);

    Object saveNightlyRechargeIdentifier(LocalDate date, byte[] identifier, Continuation<? super Unit> continuation);
}
