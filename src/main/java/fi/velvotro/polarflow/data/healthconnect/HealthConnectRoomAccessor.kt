/*
 * Adapts the HealthConnectDao calls to the Room DAO, scoping sync-info and settings reads and
 * writes to the current user's id. Models become entities by attaching that user id and turn back
 * into models by dropping it. Deleted sync infos combine the user's own rows with whatever the DAO
 * returns as orphaned, which is queried without any user filter.
 */
package fi.velvotro.polarflow.data.healthconnect

import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectRoomDao
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectSettingsRoomEntity
import fi.velvotro.polarflow.core.database.domains.healthconnect.HealthConnectSyncInfoRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.healthconnect.HealthConnectSyncInfo
import fi.velvotro.polarflow.models.healthconnect.SyncInfoType

class HealthConnectRoomAccessor(
  private val user: CurrentUserProvider,
  private val dao: HealthConnectRoomDao
) : HealthConnectDao {

    /**
     * The user id is read when the conversion runs, so a row is stored under whichever user is
     * current at insert time.
     */
    private fun HealthConnectSyncInfo.toEntity() = HealthConnectSyncInfoRoomEntity(
      id = id,
      type = type,
      version = version,
      userId = user.userId,
      lastModified = lastModified,
      deleted = deleted
    )

    private fun HealthConnectSyncInfoRoomEntity.toModel() = HealthConnectSyncInfo(
      id = id,
      type = type,
      version = version,
      lastModified = lastModified,
      deleted = deleted
    )

    override suspend fun deleteSyncInfo(type: SyncInfoType, id: String) {
      Logger.verbose(LOG_TAG, "deleteSyncInfo: type=$type, id=$id")
      // The row is looked up first and deleted only if found; a missing type and id pair is a
      // silent no-op.
      dao.getSyncInfo(user.userId, type, id)?.let { dao.deleteSyncInfo(it) }
    }

    override suspend fun getDeletedSyncInfos(): List<HealthConnectSyncInfo> {
      val userSpecific = dao.getDeletedSyncInfos(user.userId)
      val orphaned = dao.getOrphanedSyncInfos()
      // The orphaned list has no user filter, and the two lists are concatenated without removing
      // duplicates.
      return (userSpecific + orphaned).map { it.toModel() }
    }

    override suspend fun getSyncInfo(type: SyncInfoType, id: String): HealthConnectSyncInfo? {
      Logger.verbose(LOG_TAG, "getSyncInfo: type=$type, id=$id")
      return dao.getSyncInfo(user.userId, type, id)?.toModel()
    }

    override suspend fun insertSyncInfo(info: HealthConnectSyncInfo) {
      Logger.verbose(LOG_TAG, "insertSyncInfo: $info")
      // Goes through the DAO's upsert, so inserting an info with an existing key is handed to the
      // upsert rather than treated as a new row.
      dao.upsertSyncInfo(info.toEntity())
    }

    override suspend fun isHealthConnectEnabled(): Boolean {
      // A user with no settings row counts as disabled.
      return dao.getHealthConnectSettings(user.userId)?.isEnabled == true
    }

    override suspend fun setHealthConnectEnabled(enabled: Boolean) {
      // Writes one settings row for the current user id carrying the given flag.
      dao.insertHealthConnectSettings(HealthConnectSettingsRoomEntity(user.userId, enabled))
    }

    private companion object {
      private const val LOG_TAG = "HealthConnectRoomAccessor"
    }

  }
