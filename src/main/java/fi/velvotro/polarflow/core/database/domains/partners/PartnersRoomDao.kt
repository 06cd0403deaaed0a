/*
 * Declares partner storage per user: an insert-or-update built from an ignoring insert followed by
 * an update, and a Flow of a user's partner rows.
 */
package fi.velvotro.polarflow.core.database.domains.partners

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import fi.velvotro.polarflow.models.partners.PartnerApp.PartnerName
import kotlinx.coroutines.flow.Flow

@Dao
interface PartnersRoomDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPartner(partnersRoomEntity: PartnersRoomEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePartner(partnersRoomEntity: PartnersRoomEntity)

    @Transaction
    suspend fun upsertPartner(partnersRoomEntity: PartnersRoomEntity) {
        // Room returns -1 when the ignoring insert hits a conflict, and only then is the existing
        // row overwritten by the update. Both steps run in one transaction.
        if (insertPartner(partnersRoomEntity) == -1L) {
            updatePartner(partnersRoomEntity)
        }
    }

    @Query("SELECT * FROM partners WHERE user_id = ?")
    fun getPartners(userId: Long): Flow<List<PartnersRoomEntity>>
}

