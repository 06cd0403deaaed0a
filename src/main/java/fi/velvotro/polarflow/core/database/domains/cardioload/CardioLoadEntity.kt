/*
 * Stores one row of cardio load figures per user and calendar day in cardio_load. The composite
 * date and user_id key permits only one row for each pair, and the extra index on date serves
 * lookups by day alone.
 */
package fi.velvotro.polarflow.core.database.domains.cardioload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import org.joda.time.LocalDate

@Entity(
    tableName = "cardio_load",
    primaryKeys = ["date", "user_id"],
    indices = [Index(name = "cardio_load_date_index", value = ["date"])]
)
/**
 * Room stores LocalDate and List<Int> only through type converters on the database.
 * lastModifiedMillis defaults to 0 when not given.
 */
data class CardioLoadEntity(
    @ColumnInfo(name = "date", typeAffinity = ColumnInfo.TEXT)
    val date: LocalDate,

    @ColumnInfo(name = "user_id", typeAffinity = ColumnInfo.INTEGER)
    val userId: Long,

    @ColumnInfo(name = "acute")
    val acute: Double,

    @ColumnInfo(name = "chronic")
    val chronic: Double,

    @ColumnInfo(name = "average_90_days")
    val average90Days: Double,

    @ColumnInfo(name = "load_statuses_last_14_days")
    val loadStatusesLast14Days: List<Int>,

    @ColumnInfo(name = "validity")
    val validity: Int,

    @ColumnInfo(name = "last_modified_millis", typeAffinity = ColumnInfo.INTEGER)
    val lastModifiedMillis: Long = 0
)
