package fi.velvotro.polarflow.core.database.room.automigration

/**
 * Class to hold user migration relation data.
 */
internal data class UserMigrationData(
    val localUserId: Long,
    val remoteUserId: Long,
    val listId: Long,
)
