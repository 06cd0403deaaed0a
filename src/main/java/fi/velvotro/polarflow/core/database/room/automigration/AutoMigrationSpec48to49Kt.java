/*
 * Keeps a private log tag plus a firmware update info table name and a variant of it with a _temp
 * suffix.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec48to49Kt {
    private static final String TAG = "AutoMigrationSpec48to49";
    private static final String FIRMWARE_UPDATE_INFO_TABLE = "device_firmware_update_info";
    private static final String FIRMWARE_UPDATE_INFO_TABLE_TEMP = "device_firmware_update_info_temp";
}
