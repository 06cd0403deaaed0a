/*
 * Room data access for alertness periods and circadian bedtime periods, stored per user and keyed
 * for removal by an ecosystem id. Rows are soft deleted by setting is_deleted, and every read
 * shown filters on is_deleted = 0, while the delete queries remove rows outright, one at a time by
 * ecosystem id or all those before a sleep date cutoff. deleteData applies a batch of changelog
 * deletions by domain inside one transaction. Reads returning Flow emit again when their table
 * changes, while the suspend reads return once.
 */
package fi.velvotro.polarflow.core.database.domains.alertness

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fi.velvotro.polarflow.core.database.domains.changelogsync.ChangelogDeleteDataInfo
import fi.velvotro.polarflow.models.alertness.AlertnessGradeClassification
import fi.velvotro.polarflow.models.alertness.AlertnessGradeType
import fi.velvotro.polarflow.models.alertness.CircadianBedtimeResultType
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability
import fi.velvotro.polarflow.models.alertness.SleepInertia
import fi.velvotro.polarflow.models.alertness.Validity
import fi.velvotro.polarflow.models.sync.changelogsync.Alertness
import fi.velvotro.polarflow.models.sync.changelogsync.CircadianBedtime
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

@Dao
interface AlertnessRoomDao {
    /**
     * A row whose key matches an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlertnessPeriod(data: AlertnessPeriodRoomEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCircadianBedtimePeriod(data: CircadianBedtimePeriodRoomEntity)

    /**
     * The row stays stored but disappears from every read below that filters on is_deleted = 0.
     */
    @Query("UPDATE alertness_period SET is_deleted = 1 WHERE user_id = ? AND ecosystem_id = ?")
    suspend fun setAlertnessPeriodDeleted(userId: Long, ecosystemId: String)

    @Query("UPDATE circadian_bedtime_period SET is_deleted = 1 WHERE user_id = ? AND ecosystem_id = ?")
    suspend fun setCircadianBedtimePeriodDeleted(userId: Long, ecosystemId: String)

    /**
     * Removes the row itself, unlike setAlertnessPeriodDeleted.
     */
    @Query("DELETE FROM alertness_period WHERE user_id = ? AND ecosystem_id = ?")
    suspend fun deleteAlertnessEntry(userId: Long, ecosystemId: String)

    @Query("DELETE FROM circadian_bedtime_period WHERE user_id = ? AND ecosystem_id = ?")
    suspend fun deleteCircadianBedtimeEntry(userId: Long, ecosystemId: String)

    /**
     * Rows whose sleep date equals the cutoff are kept.
     */
    @Query("DELETE FROM alertness_period WHERE user_id = ? AND sleep_date < ?")
    suspend fun deleteAlertnessEntriesBefore(userId: Long, date: DateTime)

    @Query("DELETE FROM circadian_bedtime_period WHERE user_id = ? AND sleep_date < ?")
    suspend fun deleteCircadianBedtimeEntriesBefore(userId: Long, date: DateTime)

    /**
     * Each entry goes to the delete query for its domain, and entries with any other domain id are
     * skipped; the transaction makes the whole batch apply together or roll back.
     */
    @Transaction
    suspend fun deleteData(info: List<ChangelogDeleteDataInfo>) {
        info.forEach {
            when (it.domainId) {
                Alertness.domainId -> deleteAlertnessEntry(it.userId, it.id)
                CircadianBedtime.domainId -> deleteCircadianBedtimeEntry(it.userId, it.id)
            }
        }
    }

    /**
     * Returns null when no live row matches.
     */
    @Query("SELECT alertness_proto_bytes FROM alertness_period WHERE user_id = ? AND ecosystem_id = ? AND is_deleted = 0")
    suspend fun getAlertnessPeriodProto(userId: Long, ecosystemId: String): ByteArray?

    @Query("SELECT data_metadata_bytes FROM alertness_period WHERE user_id = ? AND ecosystem_id IN (:ecosystemIds) AND is_deleted = 0")
    suspend fun getAlertnessPeriodDataMetadata(userId: Long, ecosystemIds: List<String>): List<ByteArray>

    @Query("SELECT circadian_bedtime_proto_bytes FROM circadian_bedtime_period WHERE user_id = ? AND ecosystem_id = ? AND is_deleted = 0")
    suspend fun getCircadianBedtimePeriodProto(userId: Long, ecosystemId: String): ByteArray?

    @Query("SELECT data_metadata_bytes FROM circadian_bedtime_period WHERE user_id = ? AND ecosystem_id IN (:ecosystemIds) AND is_deleted = 0")
    suspend fun getCircadianBedtimePeriodDataMetadata(userId: Long, ecosystemIds: List<String>): List<ByteArray>

    /**
     * Emits the live period with the earliest sleep date for that validity, or null when there is
     * none.
     */
    @Query("SELECT * FROM alertness_period where user_id = ? AND alertness_validity = ? AND is_deleted = 0 ORDER BY sleep_date ASC LIMIT 1")
    fun getFirstAlertnessByValidity(userId: Long, validity: Validity): Flow<AlertnessPeriodRoomEntity?>

    @Query("SELECT * FROM alertness_period WHERE user_id = ? AND sleep_date = ? AND grade_type = ? AND is_deleted = 0")
    fun getAlertnessPeriodForDate(userId: Long, date: LocalDate, gradeType: AlertnessGradeType): Flow<List<AlertnessPeriodRoomEntity>>

    /**
     * BETWEEN includes both ends of the date range.
     */
    @Query("SELECT * FROM alertness_period where user_id = ? AND sleep_date BETWEEN ? AND ? AND grade_type = ? AND is_deleted = 0")
    fun getAlertnessPeriodsForRange(userId: Long, startDate: LocalDate, endDate: LocalDate, gradeType: AlertnessGradeType): Flow<List<AlertnessPeriodRoomEntity>>

    /**
     * Unlike the alertness range read, no grade type filter applies; both ends of the range are
     * included.
     */
    @Query("SELECT * FROM circadian_bedtime_period where user_id = ? AND sleep_date BETWEEN ? AND ? AND is_deleted = 0")
    fun getCircadianBedtimePeriodsForRange(userId: Long, startDate: LocalDate, endDate: LocalDate): Flow<List<CircadianBedtimePeriodRoomEntity>>
}

