/*
 * Declares per-user storage access for three kinds of sleep records: sleep scores, hypnograms and
 * detailed sleep data, each looked up by user id and a calendar day. Every method except the flow
 * query takes a Kotlin Continuation and returns Object, the shape a Kotlin suspend function has
 * when seen from Java, so its real result arrives through the continuation. Each record kind has
 * single-day reads, inclusive-looking from/to range reads and an insert; sleep scores and
 * hypnograms also expose raw identifier and proto byte arrays and identifier setters.
 */
package fi.velvotro.polarflow.data.sleep.room;

import fi.velvotro.polarflow.data.sleep.room.entity.DetailedSleepDataRoomEntity;
import fi.velvotro.polarflow.data.sleep.room.entity.HypnogramRoomEntity;
import fi.velvotro.polarflow.data.sleep.room.entity.SleepScoreRoomEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.LocalDate;

public interface SleepRoomDao {
    // Sleep score queries
    Object getSleepScoreByDate(long userId, LocalDate day, Continuation<? super SleepScoreRoomEntity> continuation);

    /**
     * Range reads take two LocalDate bounds and deliver a list, so callers get a list rather than
     * one entity for a span of days.
     */
    Object getSleepScoresInRange(long userId, LocalDate fromDate, LocalDate toDate, 
        Continuation<? super List<SleepScoreRoomEntity>> continuation);

    /**
     * Delivers only the stored identifier bytes for the day, so callers can read it without
     * loading the whole entity.
     */
    Object getSleepScoreIdentifier(long userId, LocalDate day, Continuation<? super byte[]> continuation);

    Object getSleepScoreProtoBytes(long userId, LocalDate day, Continuation<? super byte[]> continuation);

    Object insertSleepScore(SleepScoreRoomEntity sleepScore, Continuation<? super Unit> continuation);

    Object setSleepScoreDeleted(long userId, LocalDate day, Continuation<? super Unit> continuation);

    /**
     * Takes the ecosystem id, identifier type and identifier bytes together and reports an Integer
     * through the continuation rather than Unit.
     */
    Object setSleepScoreIdentifier(long userId, LocalDate day, long ecosystemId, String identifierType, 
        byte[] identifier, Continuation<? super Integer> continuation);

    // Hypnogram queries
    Object getHypnogramByDate(long userId, LocalDate sleepDate, Continuation<? super HypnogramRoomEntity> continuation);

    Object getHypnogramsInRange(long userId, LocalDate fromDate, LocalDate toDate, 
        Continuation<? super List<HypnogramRoomEntity>> continuation);

    Object getHypnogramIdentifier(long userId, LocalDate sleepDate, Continuation<? super byte[]> continuation);

    Object getHypnogramProtoBytes(long userId, LocalDate sleepDate, Continuation<? super byte[]> continuation);

    /**
     * Delivers a boxed Long through the continuation.
     */
    Object getHypnogramEcosystemId(long userId, LocalDate sleepDate, Continuation<? super Long> continuation);

    Object insertHypnogram(HypnogramRoomEntity hypnogram, Continuation<? super Unit> continuation);

    /**
     * Hypnograms have both insert and update, unlike sleep scores and detailed data, which only
     * have insert here.
     */
    Object updateHypnogram(HypnogramRoomEntity hypnogram, Continuation<? super Unit> continuation);

    Object setHypnogramDeleted(long userId, LocalDate sleepDate, Continuation<? super Unit> continuation);

    Object setHypnogramIdentifier(long userId, LocalDate sleepDate, long ecosystemId, String identifierType, 
        byte[] identifier, Continuation<? super Integer> continuation);

    // DetailedSleepData queries
    Object getDetailedSleepDataByDate(long userId, LocalDate sleepDate, Continuation<? super DetailedSleepDataRoomEntity> continuation);

    Object getDetailedSleepDataInRange(long userId, LocalDate fromDate, LocalDate toDate, 
        Continuation<? super List<DetailedSleepDataRoomEntity>> continuation);

    /**
     * Unlike the other queries this one does not take a continuation; it returns a Flow that
     * callers collect to receive lists for the range.
     */
    Flow<List<DetailedSleepDataRoomEntity>> getDetailedSleepDataFlowInRange(long userId, LocalDate fromDate, LocalDate toDate);

    Object insertDetailedSleepData(DetailedSleepDataRoomEntity detailedData, Continuation<? super Unit> continuation);

    /**
     * Detailed data is removed by date, whereas scores and hypnograms are handled through
     * set...Deleted calls.
     */
    Object deleteDetailedSleepDataByDate(long userId, LocalDate sleepDate, Continuation<? super Unit> continuation);
}
