/*
 * Room data access for one user's daily activity, keyed by user and date. It covers the main
 * activity row, its samples, numbered sample protos, inactivity triggers and sleep data, with the
 * last two keyed by the activity row's id. Room generates each query's implementation. Only the
 * activity range read returns a Flow; the other methods are suspend functions. The delete-before
 * methods purge one table each, so clearing old data needs one call per table.
 */
package fi.velvotro.polarflow.core.database.domains.activity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Daily activity rows of a user, with their sample identifiers, sample protos, inactivity
 * triggers and sleep data. Samples whose source is not "service" came from a device.
 */
@Dao
interface DailyActivityRoomDao {

    /**
     * Returns null when the user has no row for that date. The range overload below includes both
     * end dates and emits again whenever the table changes.
     */
    @Query("SELECT * FROM daily_activity WHERE user_id = :userId AND date = :date")
    suspend fun getDailyActivity(userId: Long, date: LocalDate): DailyActivityRoomEntity?

    @Query("SELECT * FROM daily_activity WHERE id = :id")
    suspend fun getDailyActivity(id: Long): DailyActivityRoomEntity?

    @Query("SELECT * FROM daily_activity WHERE user_id = :userId AND date >= :fromDate AND date <= :toDate ORDER BY date")
    fun getDailyActivity(userId: Long, fromDate: LocalDate, toDate: LocalDate): Flow<List<DailyActivityRoomEntity>>

    /**
     * With ABORT, a row that conflicts with an existing key makes the insert throw instead of
     * replacing. The returned value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertDailyActivity(entity: DailyActivityRoomEntity): Long

    /**
     * Updates match rows by primary key. If no row matches, nothing changes.
     */
    @Update
    suspend fun updateDailyActivityData(entity: DailyActivityRoomEntity)

    /**
     * Strictly earlier only: a row dated exactly at the given time is kept.
     */
    @Query("DELETE FROM daily_activity WHERE date < :time")
    suspend fun deleteDailyActivitiesBefore(time: DateTime)

    /**
     * Null when no samples row exists for that user and date.
     */
    @Query("SELECT * FROM daily_activity_samples WHERE user_id = :userId AND date = :date")
    suspend fun getDailyActivitySamples(userId: Long, date: LocalDate): DailyActivitySamplesRoomEntity?

    @Query("SELECT * FROM daily_activity_samples WHERE user_id = :userId AND date >= :startDate AND date <= :endDateInclusive ORDER BY date")
    suspend fun getDailyActivitySamples(userId: Long, startDate: LocalDate, endDateInclusive: LocalDate): List<DailyActivitySamplesRoomEntity>

    /**
     * REPLACE deletes a conflicting row and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDailyActivitySamples(entity: DailyActivitySamplesRoomEntity)

    @Update
    suspend fun updateDailyActivitySamples(entity: DailyActivitySamplesRoomEntity)

    @Query("DELETE FROM daily_activity_samples WHERE date < :time")
    suspend fun deleteDailyActivitySamplesBefore(time: DateTime)

    /**
     * All parts of the day, from every source, in part-number order.
     */
    @Query("SELECT * FROM daily_activity_samples_proto WHERE user_id = :userId AND date = :date ORDER BY number")
    suspend fun getDailyActivitySampleProtos(userId: Long, date: LocalDate): List<DailyActivitySamplesProtoRoomEntity>

    /**
     * In SQL a NULL source matches neither this filter nor the != filter below. Such rows are
     * returned only by the unfiltered query above.
     */
    @Query("SELECT * FROM daily_activity_samples_proto WHERE user_id = :userId AND date = :date AND source = 'service' ORDER BY number")
    suspend fun getServiceDailyActivitySampleProtos(userId: Long, date: LocalDate): List<DailyActivitySamplesProtoRoomEntity>

    /**
     * Device parts are every part whose source is present and is not 'service'.
     */
    @Query("SELECT * FROM daily_activity_samples_proto WHERE user_id = :userId AND date = :date AND source != 'service' ORDER BY number")
    suspend fun getDeviceDailyActivitySampleProtos(userId: Long, date: LocalDate): List<DailyActivitySamplesProtoRoomEntity>

    /**
     * A part with the same key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDailyActivitySamplesProto(entity: DailyActivitySamplesProtoRoomEntity)

    /**
     * Removes a single numbered part, whatever its source.
     */
    @Query("DELETE FROM daily_activity_samples_proto WHERE user_id = :userId AND date = :date AND number = :number")
    suspend fun deleteActivitySamplesProto(userId: Long, date: LocalDate, number: Int)

    /**
     * Service parts, and parts with a NULL source, stay in the table.
     */
    @Query("DELETE FROM daily_activity_samples_proto WHERE user_id = :userId AND date = :date AND source != 'service'")
    suspend fun deleteAllDeviceSamples(userId: Long, date: LocalDate)

    /**
     * Purges parts older than the given time, for every user.
     */
    @Query("DELETE FROM daily_activity_samples_proto WHERE date < :time")
    suspend fun deleteDailyActivitySampleProtosBefore(time: DateTime)

    /**
     * Triggers come back in order of their seconds value.
     */
    @Query("SELECT * FROM inactivity_trigger_info WHERE activity = :activityId ORDER BY seconds")
    suspend fun getInactivityTriggers(activityId: Long): List<InactivityTriggerRoomEntity>

    /**
     * Conflicting triggers are replaced one by one within the list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInactivityTriggers(triggers: List<InactivityTriggerRoomEntity>)

    /**
     * The range is half-open. For example, 3600 to 7200 deletes the trigger at 3600 and keeps the
     * one at 7200.
     */
    @Query("DELETE FROM inactivity_trigger_info WHERE activity = :activityId AND seconds >= :fromSeconds AND seconds < :toSeconds")
    suspend fun deleteInactivityTriggersBetween(activityId: Long, fromSeconds: Int, toSeconds: Int)

    /**
     * Null when the activity has no sleep data.
     */
    @Query("SELECT * FROM sleep_data WHERE activity = :activityId")
    suspend fun getSleepData(activityId: Long): SleepDataRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSleepData(entity: SleepDataRoomEntity)

    /**
     * Matches by primary key, like the other updates.
     */
    @Update
    suspend fun updateSleepData(entity: SleepDataRoomEntity)
}
