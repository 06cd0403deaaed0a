package fi.velvotro.polarflow.core.database.domains.sleep;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import kotlin.coroutines.Continuation;

/**
 * Sleep DAO in three groups: detailed data, sleep scores and hypnograms. Object-returning methods
 * suspend on the given continuation.
 */
public interface SleepRoomDao {

    // ===== DETAILED SLEEP DATA =====

    /**
     * Insert detailed sleep data.
     */
    Object insertDetailedSleepData(DetailedSleepDataRoomEntity detailedSleepData, Continuation<? super Unit> cont);

    /**
     * Get detailed sleep data for specific sleep cycle date.
     */
    Object getDetailedSleepDataByDate(long userId, LocalDate sleepCycleDate, Continuation<? super DetailedSleepDataRoomEntity> cont);

    /**
     * Get detailed sleep data for date range.
     */
    Object getDetailedSleepDataInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<DetailedSleepDataRoomEntity>> cont);

    // ===== SLEEP SCORES =====

    /**
     * Insert sleep score.
     */
    Object insertSleepScore(SleepScoreRoomEntity sleepScore, Continuation<? super Unit> cont);

    /**
     * Get the sleep score protobuf binary byte array.
     */
    Object getSleepScoreProtoBytes(long userId, LocalDate sleepCycleDate, Continuation<? super byte[]> cont);

    /**
     * Get the identifier byte array of a specific sleep score.
     */
    Object getSleepScoreIdentifier(long userId, LocalDate sleepCycleDate, Continuation<? super byte[]> cont);

    /**
     * Sets the deleted status to true for the selected sleep score.
     */
    Object setSleepScoreDeleted(long userId, LocalDate sleepCycleDate, Continuation<? super Unit> cont);

    /**
     * Set identifier for sleep score
     */
    Object setSleepScoreIdentifier(long userId, LocalDate sleepCycleDate, long ecosystemId,
                                   String identifier, byte[] identifierBytes, Continuation<? super Integer> cont);

    /**
     * Get sleep scores for date range.
     */
    Object getSleepScoresInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<SleepScoreRoomEntity>> cont);

    /**
     * Get sleep score for specific date.
     */
    Object getSleepScoreByDate(long userId, LocalDate sleepCycleDate, Continuation<? super SleepScoreRoomEntity> cont);


    // ===== HYPNOGRAMS =====

    /**
     * Insert hypnogram.
     */
    Object insertHypnogram(HypnogramRoomEntity hypnogram, Continuation<? super Unit> cont);

    /**
     * Get hypnogram for specific date.
     */
    Object getHypnogramByDate(long userId, LocalDate sleepCycleDate, Continuation<? super HypnogramRoomEntity> cont);

    /**
     * Get the hypnogram protobuf binary byte array
     */
    Object getHypnogramProtoBytes(long userId, LocalDate sleepCycleDate, Continuation<? super byte[]> cont);

    /**
     * Get the identifier byte array of a specific hypnogram.
     */
    Object getHypnogramIdentifier(long userId, LocalDate sleepCycleDate, Continuation<? super byte[]> cont);

    /**
     * Set identifier for hypnogram
     */
    Object setHypnogramIdentifier(long userId, LocalDate sleepCycleDate, long ecosystemId,
                                  String identifier, byte[] identifierBytes, Continuation<? super Integer> cont);

    /**
     * Update hypnogram.
     */
    Object updateHypnogram(HypnogramRoomEntity hypnogram, Continuation<? super Unit> cont);

    /**
     * Get the ecosystem id of a specific hypnogram.
     */
    Object getHypnogramEcosystemId(long userId, LocalDate sleepCycleDate, Continuation<? super Long> cont);

    /**
     * Sets the deleted status to true for the selected hypnogram.
     */
    Object setHypnogramDeleted(long userId, LocalDate sleepCycleDate, Continuation<? super Unit> cont);

    /**
     * Get hypnograms for date range.
     */
    Object getHypnogramsInRange(long userId, LocalDate startDate, LocalDate endDate, Continuation<? super List<HypnogramRoomEntity>> cont);

    /**
     * Get detailed sleep data for specific sleep cycle date as flow.
     */
    Flow<DetailedSleepDataRoomEntity> getDetailedSleepDataForDate(long userId, LocalDate sleepCycleDate);

    /**
     * Get detailed sleep data for date range as flow.
     */
    Flow<List<DetailedSleepDataRoomEntity>> getDetailedSleepDataFlowInRange(long userId, LocalDate startDate, LocalDate endDate);

    // ===== CLEANUP OPERATIONS =====
    /**
     * Delete detailed sleep data older than a given date.
     **/
    Object deleteDetailedSleepDataBefore(final DateTime cutoffDate, Continuation<? super Unit> cont);

    /**
     * Delete detailed sleep data for specific date.
     */
    Object deleteDetailedSleepDataByDate(long userId, LocalDate sleepCycleDate, Continuation<? super Unit> cont);

    /**
     * Delete sleep scores older than a given date.
     */
    Object deleteSleepScoresBefore(final DateTime cutoffDate, Continuation<? super Unit> cont);

    /**
     * Delete hypnograms older than a given date.
     */
    Object deleteHypnogramsBefore(final DateTime cutoffDate, Continuation<? super Unit> cont);

    /**
     * Delete hypnogram for specific date.
     */
    Object deleteHypnogramByDate(long userId, LocalDate sleepCycleDate, Continuation<? super Unit> cont);
}
