/*
 * Keeps a user's devices and their related rows in SQLite through Room, every row keyed by a user
 * id and a device uuid. Writes go through Room insertion and update adapters or through hand-built
 * UPDATE and DELETE statements, and each one runs inside a transaction opened by write(). Reads
 * bind a RoomSQLiteQuery, then turn each cursor row into an entity with a RowReader. Full device
 * data is assembled by withRelations, which queries every child table inside one transaction.
 * Flows re-run their query whenever Room reports a change to a table they watch, and suspending
 * methods take a Continuation and hand back Room's coroutine result object.
 */
package fi.velvotro.polarflow.core.database.domains.device;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.services.product.api.ProductServiceModelProto;

import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters;
import fi.velvotro.polarflow.models.common.DeviceType;
import fi.velvotro.polarflow.models.device.BatteryStatusSource;
import fi.velvotro.polarflow.models.device.DeviceAppearance;
import fi.velvotro.polarflow.models.device.DeviceFeatureType;
import fi.velvotro.polarflow.models.device.DeviceManufacturer;
import fi.velvotro.polarflow.models.device.MacType;
import fi.velvotro.polarflow.models.device.SensorLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;

/**
 * Room access for the version 76 device tables: device, device_settings,
 * device_firmware_update_info (with firmware_language_file and firmware_subcomponent) and
 * ble_device_info (with ble_device_features, ble_service, ble_characteristic, ble_user_data and
 * ble_device_subcomponent_info). Every child row is keyed by the pair (user_id, uuid) of its device.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceRoomDao_Impl implements DeviceRoomDao {
    // Column order here must match both the 31 placeholders in the insert and the bind indices 1
    // to 31 in the device adapter; adding a column means changing all three together.
    private static final String DEVICE_COLUMNS = "`uuid`,`user_id`,`model_name`,`color`,`device_type`,`is_polar_device`,`devicedata_proto`,`battery_status`,`language_code`,`firmware_version`,`registration_time`,`favourite_target_list`,`favourite_target_list_last_modified`,`language_version`,`languages_json`,`last_device_sync_time`,`last_firmware_update_check_time`,`next_device_telemetry_sync_allowed_millis`,`next_error_log_sync_allowed_millis`,`sync_needed`,`supports_voice_feedback`,`sales_region`,`battery_notifications_enabled`,`supports_find_my_phone`,`supports_find_my_device`,`supports_automatic_training_detection`,`supports_multiple_alarms`,`battery_status_source`,`supports_inactivity_alert`,`supports_exercise_recording`,`exercise_recording_notifications_enabled`";

    // Shares the same ordering rule with the ble_device_info adapter: 34 names, 34 placeholders,
    // bind indices 1 to 34.
    private static final String BLE_DEVICE_INFO_COLUMNS = "`user_id`,`uuid`,`paired`,`last_modified`,`manufacturer`,`deleted_timestamp`,`mac_address`,`mac_type`,`device_id`,`name`,`battery_level`,`manufacturer_name`,`model_name`,`peer_ltk`,`peer_irk`,`peer_csrk`,`peer_rand`,`peer_ediv`,`encr_key_size`,`distributed_keys_bitmask`,`authenticated`,`sensor_location`,`obsolete_device_version`,`secondary_software_version`,`serial_number`,`local_ltk`,`local_rand`,`local_ediv`,`device_appearance`,`part_of_distributed_power_system`,`hardware_code`,`device_version`,`connection_features`,`system_id`";

    // Twelve names, matching the twelve placeholders and bind indices of the firmware update info
    // adapter.
    private static final String FIRMWARE_UPDATE_INFO_COLUMNS = "`user_id`,`uuid`,`device_name`,`device_description`,`device_color`,`firmware_version`,`firmware_download_url_langs`,`firmware_download_url_no_langs`,`firmware_download_langs_base_url`,`mandatory_firmware`,`subcomponent_conflict`,`subcomponent_conflict_message`";

    /**
     * Tables read when a device is returned with its related rows; a flow re-runs when any of them
     * changes.
     */
    private static final String[] DEVICE_DATA_TABLES = new String[]{"device_settings", "firmware_language_file", "firmware_subcomponent", "device_firmware_update_info", "ble_device_features", "ble_characteristic", "ble_service", "ble_user_data", "ble_device_subcomponent_info", "ble_device_info", "device"};

    // Every query, statement, transaction and flow in this class runs against this one database.
    private final RoomDatabase __db;

    // Built once in the constructor and reused for every createDevice call; the adapter reuses its
    // compiled INSERT statement between calls.
    private final EntityInsertionAdapter<DeviceRoomEntity> __insertionAdapterOfDeviceRoomEntity;

    private final EntityInsertionAdapter<BleDeviceServiceRoomEntity> __insertionAdapterOfBleDeviceServiceRoomEntity;

    private final EntityInsertionAdapter<BleDeviceFeatureRoomEntity> __insertionAdapterOfBleDeviceFeatureRoomEntity;

    private final EntityInsertionAdapter<BleDeviceUserDataRoomEntity> __insertionAdapterOfBleDeviceUserDataRoomEntity;

    private final EntityInsertionAdapter<BleDeviceCharacteristicRoomEntity> __insertionAdapterOfBleDeviceCharacteristicRoomEntity;

    private final EntityInsertionAdapter<BleDeviceSubcomponentInfoRoomEntity> __insertionAdapterOfBleDeviceSubcomponentInfoRoomEntity;

    private final EntityInsertionAdapter<BleDeviceInfoRoomEntity> __insertionAdapterOfBleDeviceInfoRoomEntity;

    private final EntityInsertionAdapter<FirmwareUpdateInfoRoomEntity> __insertionAdapterOfFirmwareUpdateInfoRoomEntity;

    private final EntityInsertionAdapter<DeviceSettingsRoomEntity> __insertionAdapterOfDeviceSettingsRoomEntity;

    // Only the device settings table has an update adapter; the device table is changed column by
    // column through updateDevice instead.
    private final EntityDeletionOrUpdateAdapter<DeviceSettingsRoomEntity> __updateAdapterOfDeviceSettingsRoomEntity;

    // Creates every adapter up front. Each adapter pairs an SQL string with a bind method, and the
    // placeholder count in the SQL must equal the highest bind index used.
    public DeviceRoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Writes a whole device row; a row with the same conflicting key is replaced rather than
        // rejected, because of INSERT OR REPLACE.
        this.__insertionAdapterOfDeviceRoomEntity = new EntityInsertionAdapter<DeviceRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `device` (" + DEVICE_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceRoomEntity entity) {
                // Indices are 1-based and follow DEVICE_COLUMNS: index 1 is uuid, index 2 is
                // user_id, and so on.
                statement.bindString(1, entity.getUuid());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getModelName());
                statement.bindString(4, entity.getColor());
                // Enums are stored by constant name, so renaming a DeviceType constant makes older
                // rows unreadable by DeviceType.valueOf in the DEVICE reader.
                statement.bindString(5, entity.getDeviceType().name());
                // Booleans become 1 or 0; the DEVICE reader turns any nonzero value back into
                // true.
                statement.bindLong(6, entity.isPolarDevice() ? 1 : 0);
                // The device data object is stored as a blob produced by DeviceTypeConverters, and
                // the DEVICE reader parses it back with toDeviceData.
                statement.bindBlob(7, DeviceTypeConverters.INSTANCE.fromDeviceData(entity.getDeviceData()));
                statement.bindLong(8, entity.getBatteryStatus());
                // Nullable text columns go through bindNullable, so a null getter result is stored
                // as SQL NULL instead of failing in bindString.
                bindNullable(statement, 9, entity.getLanguageCode());
                bindNullable(statement, 10, entity.getFirmwareVersion());
                // DateTime values are stored as text from FlowDatabaseConverters; a null time
                // stays NULL because dateTimeToString passes null through.
                bindNullable(statement, 11, dateTimeToString(entity.getRegistrationTime()));
                bindNullable(statement, 12, entity.getFavouriteTargetList());
                bindNullable(statement, 13, dateTimeToString(entity.getFavouriteTargetListLastModified()));
                bindNullable(statement, 14, entity.getLanguageVersion());
                bindNullable(statement, 15, entity.getLanguagesJson());
                bindNullable(statement, 16, dateTimeToString(entity.getLastDeviceSyncTime()));
                bindNullable(statement, 17, dateTimeToString(entity.getLastFirmwareUpdateCheckTime()));
                // The two next-sync-allowed columns hold plain long millisecond values with no
                // conversion.
                statement.bindLong(18, entity.getNextDeviceTelemetrySyncAllowedMillis());
                statement.bindLong(19, entity.getNextErrorLogSyncAllowedMillis());
                statement.bindLong(20, entity.getSyncNeeded() ? 1 : 0);
                statement.bindLong(21, entity.getSupportsVoiceFeedback() ? 1 : 0);
                bindNullable(statement, 22, entity.getSalesRegion());
                statement.bindLong(23, entity.getBatteryNotificationsEnabled() ? 1 : 0);
                statement.bindLong(24, entity.getSupportsFindMyPhone() ? 1 : 0);
                statement.bindLong(25, entity.getSupportsFindMyDevice() ? 1 : 0);
                statement.bindLong(26, entity.getSupportsAutomaticTrainingDetection() ? 1 : 0);
                statement.bindLong(27, entity.getSupportsMultipleAlarms() ? 1 : 0);
                // A null battery status source is written as NULL; otherwise its enum name is
                // written.
                bindNullable(statement, 28, entity.getBatteryStatusSource() == null ? null : entity.getBatteryStatusSource().name());
                statement.bindLong(29, entity.getSupportsInactivityAlert() ? 1 : 0);
                statement.bindLong(30, entity.getSupportsExerciseRecording() ? 1 : 0);
                statement.bindLong(31, entity.getExerciseRecordingNotificationsEnabled() ? 1 : 0);
            }
        };
        // The returned row id is what createBleDeviceService hands back, and BLE characteristic
        // rows refer to a service through service_id.
        this.__insertionAdapterOfBleDeviceServiceRoomEntity = new EntityInsertionAdapter<BleDeviceServiceRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) writes NULL for an id of 0, so a new entity that has no id yet does
                // not store 0 as its key; any other id is written as given.
                return "INSERT OR REPLACE INTO `ble_service` (`id`,`user_id`,`service_uuid`,`device_uuid`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleDeviceServiceRoomEntity entity) {
                // The id is bound even when it is 0; the SQL, not this code, turns 0 into NULL.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getServiceUuid());
                statement.bindString(4, entity.getDeviceUuid());
            }
        };
        // Feature rows are tied to a device by user_id and uuid and hold one feature name each.
        this.__insertionAdapterOfBleDeviceFeatureRoomEntity = new EntityInsertionAdapter<BleDeviceFeatureRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ble_device_features` (`id`,`user_id`,`uuid`,`feature`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleDeviceFeatureRoomEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getUuid());
                // The feature is stored by enum name and read back with getEnum using
                // DeviceFeatureType.
                statement.bindString(4, entity.getFeature().name());
            }
        };
        // Consent is the only nullable column here; both user indices are always bound as numbers.
        this.__insertionAdapterOfBleDeviceUserDataRoomEntity = new EntityInsertionAdapter<BleDeviceUserDataRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ble_user_data` (`id`,`user_id`,`uuid`,`user_index`,`device_user_index`,`consent`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleDeviceUserDataRoomEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getUuid());
                statement.bindLong(4, entity.getUserIndex());
                statement.bindLong(5, entity.getDeviceUserIndex());
                // A null consent is stored as NULL through the Integer overload of bindNullable.
                bindNullable(statement, 6, entity.getConsent());
            }
        };
        // Characteristic rows carry no user id or device uuid; they reach their device only
        // through service_id.
        this.__insertionAdapterOfBleDeviceCharacteristicRoomEntity = new EntityInsertionAdapter<BleDeviceCharacteristicRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ble_characteristic` (`id`,`service_id`,`handle`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleDeviceCharacteristicRoomEntity entity) {
                statement.bindLong(1, entity.getId());
                // service_id must be the id of an existing ble_service row for withRelations to
                // find this characteristic later.
                statement.bindLong(2, entity.getServiceId());
                statement.bindLong(3, entity.getHandle());
                statement.bindString(4, entity.getType());
            }
        };
        // Subcomponent rows store a name plus two nullable version strings for each BLE device.
        this.__insertionAdapterOfBleDeviceSubcomponentInfoRoomEntity = new EntityInsertionAdapter<BleDeviceSubcomponentInfoRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ble_device_subcomponent_info` (`id`,`user_id`,`uuid`,`name`,`obsolete_required_version`,`version`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleDeviceSubcomponentInfoRoomEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserId());
                statement.bindString(3, entity.getUuid());
                statement.bindString(4, entity.getName());
                // Both version columns may be NULL; the name at index 4 is required.
                bindNullable(statement, 5, entity.getObsoleteRequiredVersion());
                bindNullable(statement, 6, entity.getVersion());
            }
        };
        // One row per BLE device, keyed like the other tables by user_id and uuid, with pairing
        // keys and descriptive fields mostly nullable.
        this.__insertionAdapterOfBleDeviceInfoRoomEntity = new EntityInsertionAdapter<BleDeviceInfoRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ble_device_info` (" + BLE_DEVICE_INFO_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleDeviceInfoRoomEntity entity) {
                // Unlike the device table, this table puts user_id before uuid, so indices 1 and 2
                // are swapped compared with the device adapter.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getUuid());
                // paired and last_modified are required columns here, so they go through
                // bindString rather than bindNullable.
                statement.bindString(3, dateTimeToString(entity.getPaired()));
                statement.bindString(4, dateTimeToString(entity.getLastModified()));
                statement.bindString(5, entity.getManufacturer().name());
                // The deletion time is optional: a null deleted timestamp is stored as NULL.
                bindNullable(statement, 6, dateTimeToString(entity.getDeletedTimestamp()));
                bindNullable(statement, 7, entity.getMac());
                // Enum columns that may be absent are written as NULL or as the constant name, and
                // read back with getEnum.
                bindNullable(statement, 8, entity.getMacType() == null ? null : entity.getMacType().name());
                bindNullable(statement, 9, entity.getDeviceId());
                bindNullable(statement, 10, entity.getName());
                bindNullable(statement, 11, entity.getBatteryLevel());
                bindNullable(statement, 12, entity.getManufacturerName());
                bindNullable(statement, 13, entity.getModelName());
                bindNullable(statement, 14, entity.getPeerLtk());
                bindNullable(statement, 15, entity.getPeerIrk());
                bindNullable(statement, 16, entity.getPeerCsrk());
                bindNullable(statement, 17, entity.getPeerRand());
                bindNullable(statement, 18, entity.getPeerEdiv());
                bindNullable(statement, 19, entity.getEncrKeySize());
                bindNullable(statement, 20, entity.getDistributedKeys());
                // A nullable Boolean becomes three states: NULL, 1 or 0; getBoolean in the
                // BLE_DEVICE_INFO reader restores the same three.
                bindNullable(statement, 21, entity.getAuthenticated() == null ? null : (entity.getAuthenticated() ? 1 : 0));
                bindNullable(statement, 22, entity.getSensorLocation() == null ? null : entity.getSensorLocation().name());
                bindNullable(statement, 23, entity.getObsoleteDeviceVersion());
                bindNullable(statement, 24, entity.getSecondarySoftwareVersion());
                bindNullable(statement, 25, entity.getSerialNumber());
                bindNullable(statement, 26, entity.getLocalLtk());
                bindNullable(statement, 27, entity.getLocalRand());
                bindNullable(statement, 28, entity.getLocalEdiv());
                bindNullable(statement, 29, entity.getDeviceAppearance() == null ? null : entity.getDeviceAppearance().name());
                // Handled like authenticated: null stays NULL, true is 1, false is 0.
                bindNullable(statement, 30, entity.getPartOfDistributedPowerSystem() == null ? null : (entity.getPartOfDistributedPowerSystem() ? 1 : 0));
                bindNullable(statement, 31, entity.getHardwareCode());
                bindNullable(statement, 32, entity.getDeviceVersion());
                bindNullable(statement, 33, entity.getConnectionFeatures());
                bindNullable(statement, 34, entity.getSystemId());
            }
        };
        // Device name and firmware version are required; the description, colour, URLs and
        // conflict message may be NULL.
        this.__insertionAdapterOfFirmwareUpdateInfoRoomEntity = new EntityInsertionAdapter<FirmwareUpdateInfoRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `device_firmware_update_info` (" + FIRMWARE_UPDATE_INFO_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FirmwareUpdateInfoRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getUuid());
                statement.bindString(3, entity.getDeviceName());
                bindNullable(statement, 4, entity.getDeviceDescription());
                bindNullable(statement, 5, entity.getDeviceColor());
                // The firmware version is bound with bindString, so this entity must carry a
                // version.
                statement.bindString(6, entity.getFirmwareVersion());
                bindNullable(statement, 7, entity.getFirmwareDownloadUrlLangs());
                bindNullable(statement, 8, entity.getFirmwareDownloadUrlNoLangs());
                bindNullable(statement, 9, entity.getFirmwareDownloadLangsBaseUrl());
                // Both firmware flags are stored as 1 or 0 and read back with getFlag.
                statement.bindLong(10, entity.getMandatoryFirmware() ? 1 : 0);
                statement.bindLong(11, entity.getSubcomponentConflict() ? 1 : 0);
                bindNullable(statement, 12, entity.getSubcomponentConflictMessage());
            }
        };
        // Settings are stored as one blob per device, produced by
        // DeviceTypeConverters.fromUserDeviceSettings.
        this.__insertionAdapterOfDeviceSettingsRoomEntity = new EntityInsertionAdapter<DeviceSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `device_settings` (`user_id`,`uuid`,`settings`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceSettingsRoomEntity entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getUuid());
                // The SETTINGS reader reverses this with toUserDeviceSettings.
                statement.bindBlob(3, DeviceTypeConverters.INSTANCE.fromUserDeviceSettings(entity.getSettings()));
            }
        };
        // Used only by updateDeviceSettings; it changes an existing row and adds nothing when the
        // key has no row.
        this.__updateAdapterOfDeviceSettingsRoomEntity = new EntityDeletionOrUpdateAdapter<DeviceSettingsRoomEntity>(__db) {
            @Override
            protected String createQuery() {
                // The WHERE clause uses the entity's own user_id and uuid, so the SET of those two
                // columns writes back the same values; OR ABORT stops the statement on a
                // constraint conflict.
                return "UPDATE OR ABORT `device_settings` SET `user_id` = ?,`uuid` = ?,`settings` = ? WHERE `user_id` = ? AND `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DeviceSettingsRoomEntity entity) {
                // Indices 1 to 3 fill the SET list.
                statement.bindLong(1, entity.getUserId());
                statement.bindString(2, entity.getUuid());
                statement.bindBlob(3, DeviceTypeConverters.INSTANCE.fromUserDeviceSettings(entity.getSettings()));
                // Indices 4 and 5 fill the WHERE clause with the same key that indices 1 and 2
                // set.
                statement.bindLong(4, entity.getUserId());
                statement.bindString(5, entity.getUuid());
            }
        };
    }

    // Reports no external converter classes; every conversion here calls DeviceTypeConverters or
    // FlowDatabaseConverters directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Passes null through so callers can hand the result straight to bindNullable.
    private static String dateTimeToString(DateTime value) {
        return value == null ? null : FlowDatabaseConverters.INSTANCE.dateTimeToString(value);
    }

    // Null passes through, so a NULL time column becomes a null DateTime instead of reaching the
    // converter.
    private static DateTime stringToDateTime(String value) {
        return value == null ? null : FlowDatabaseConverters.INSTANCE.stringToDateTime(value);
    }

    // Picks bindNull or bindString, so a nullable String column never receives a null through
    // bindString.
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    // The Integer is unboxed and widened to long only when present; for example 85 is bound as 85L
    // and null as NULL.
    private static void bindNullable(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    // Looks the column up by name, so the reader depends on column names, not on their order in
    // SELECT *; a missing column throws an IllegalArgumentException from getColumnIndexOrThrow.
    private static String getString(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    // Returns null for NULL, so nullable integer fields such as battery_level keep their absence.
    private static Integer getInteger(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    // Three-state read: NULL gives null, 0 gives false, and any other number, such as 1 or 2,
    // gives true.
    private static Boolean getBoolean(Cursor cursor, String column) {
        Integer value = getInteger(cursor, column);
        return value == null ? null : value != 0;
    }

    // Used for columns written with bindLong from non-null values, such as ids, user_id and the
    // sync-allowed millis.
    private static long getLong(Cursor cursor, String column) {
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    // Reads a 0/1 column as a primitive: 0 is false and any other value is true.
    private static boolean getFlag(Cursor cursor, String column) {
        return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column)) != 0;
    }

    // Returns the raw bytes for the blob columns, which the device-data and settings converters
    // then parse.
    private static byte[] getBlob(Cursor cursor, String column) {
        return cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    // Maps a stored constant name back to the enum, with NULL giving null; a name that matches no
    // constant throws an IllegalArgumentException from Enum.valueOf.
    private static <E extends Enum<E>> E getEnum(Cursor cursor, String column, Class<E> type) {
        String value = getString(cursor, column);
        return value == null ? null : Enum.valueOf(type, value);
    }

    // Converts the cursor's current row into one entity; readRows calls it once per row after
    // moving the cursor.
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    // Rebuilds a device entity from one device row, with the constructor arguments in the order of
    // DEVICE_COLUMNS.
    private static final RowReader<DeviceRoomEntity> DEVICE = new RowReader<DeviceRoomEntity>() {
        @Override
        public DeviceRoomEntity read(Cursor cursor) {
            final ProductServiceModelProto.DeviceData deviceData;
            // The blob is parsed first, so that a parse failure surfaces before any other column
            // is read.
            try {
                deviceData = DeviceTypeConverters.INSTANCE.toDeviceData(getBlob(cursor, "devicedata_proto"));
            } catch (InvalidProtocolBufferException e) {
                // The checked protobuf exception is wrapped so that read() can keep a signature
                // with no checked exceptions; the original exception stays as the cause.
                throw new IllegalStateException("Stored device data cannot be parsed", e);
            }
            return new DeviceRoomEntity(
                    getString(cursor, "uuid"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "model_name"),
                    getString(cursor, "color"),
                    DeviceType.valueOf(getString(cursor, "device_type")),
                    getFlag(cursor, "is_polar_device"),
                    deviceData,
                    getInteger(cursor, "battery_status"),
                    getString(cursor, "language_code"),
                    getString(cursor, "firmware_version"),
                    stringToDateTime(getString(cursor, "registration_time")),
                    getString(cursor, "favourite_target_list"),
                    stringToDateTime(getString(cursor, "favourite_target_list_last_modified")),
                    getString(cursor, "language_version"),
                    getString(cursor, "languages_json"),
                    stringToDateTime(getString(cursor, "last_device_sync_time")),
                    stringToDateTime(getString(cursor, "last_firmware_update_check_time")),
                    getLong(cursor, "next_device_telemetry_sync_allowed_millis"),
                    getLong(cursor, "next_error_log_sync_allowed_millis"),
                    getFlag(cursor, "sync_needed"),
                    getFlag(cursor, "supports_voice_feedback"),
                    getString(cursor, "sales_region"),
                    getFlag(cursor, "battery_notifications_enabled"),
                    getFlag(cursor, "supports_find_my_phone"),
                    getFlag(cursor, "supports_find_my_device"),
                    getFlag(cursor, "supports_automatic_training_detection"),
                    getFlag(cursor, "supports_multiple_alarms"),
                    getEnum(cursor, "battery_status_source", BatteryStatusSource.class),
                    getFlag(cursor, "supports_inactivity_alert"),
                    getFlag(cursor, "supports_exercise_recording"),
                    getFlag(cursor, "exercise_recording_notifications_enabled"));
        }
    };

    // Reads the key pair and decodes the settings blob.
    private static final RowReader<DeviceSettingsRoomEntity> SETTINGS = new RowReader<DeviceSettingsRoomEntity>() {
        @Override
        public DeviceSettingsRoomEntity read(Cursor cursor) {
            return new DeviceSettingsRoomEntity(
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    DeviceTypeConverters.INSTANCE.toUserDeviceSettings(getBlob(cursor, "settings")));
        }
    };

    // Reads one firmware update info row; flags come back through getFlag, and optional text comes
    // back as null.
    private static final RowReader<FirmwareUpdateInfoRoomEntity> FIRMWARE_UPDATE_INFO = new RowReader<FirmwareUpdateInfoRoomEntity>() {
        @Override
        public FirmwareUpdateInfoRoomEntity read(Cursor cursor) {
            return new FirmwareUpdateInfoRoomEntity(
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    getString(cursor, "device_name"),
                    getString(cursor, "device_description"),
                    getString(cursor, "device_color"),
                    getString(cursor, "firmware_version"),
                    getString(cursor, "firmware_download_url_langs"),
                    getString(cursor, "firmware_download_url_no_langs"),
                    getString(cursor, "firmware_download_langs_base_url"),
                    getFlag(cursor, "mandatory_firmware"),
                    getFlag(cursor, "subcomponent_conflict"),
                    getString(cursor, "subcomponent_conflict_message"));
        }
    };

    // Reads a language file row: its own id, the device key pair, a code and a file string.
    private static final RowReader<FirmwareLanguageFileRoomEntity> FIRMWARE_LANGUAGE_FILE = new RowReader<FirmwareLanguageFileRoomEntity>() {
        @Override
        public FirmwareLanguageFileRoomEntity read(Cursor cursor) {
            return new FirmwareLanguageFileRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    getString(cursor, "code"),
                    getString(cursor, "file"));
        }
    };

    // Reads a firmware subcomponent row with its id, device key, name and version.
    private static final RowReader<FirmwareSubcomponentInfoRoomEntity> FIRMWARE_SUBCOMPONENT = new RowReader<FirmwareSubcomponentInfoRoomEntity>() {
        @Override
        public FirmwareSubcomponentInfoRoomEntity read(Cursor cursor) {
            return new FirmwareSubcomponentInfoRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    getString(cursor, "name"),
                    getString(cursor, "version"));
        }
    };

    // Reads a BLE device row; time columns are parsed back to DateTime, enums by name, and
    // nullable numbers and booleans keep null.
    private static final RowReader<BleDeviceInfoRoomEntity> BLE_DEVICE_INFO = new RowReader<BleDeviceInfoRoomEntity>() {
        @Override
        public BleDeviceInfoRoomEntity read(Cursor cursor) {
            return new BleDeviceInfoRoomEntity(
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    stringToDateTime(getString(cursor, "paired")),
                    stringToDateTime(getString(cursor, "last_modified")),
                    getEnum(cursor, "manufacturer", DeviceManufacturer.class),
                    stringToDateTime(getString(cursor, "deleted_timestamp")),
                    getString(cursor, "mac_address"),
                    getEnum(cursor, "mac_type", MacType.class),
                    getString(cursor, "device_id"),
                    getString(cursor, "name"),
                    getInteger(cursor, "battery_level"),
                    getString(cursor, "manufacturer_name"),
                    getString(cursor, "model_name"),
                    getString(cursor, "peer_ltk"),
                    getString(cursor, "peer_irk"),
                    getString(cursor, "peer_csrk"),
                    getString(cursor, "peer_rand"),
                    getInteger(cursor, "peer_ediv"),
                    getInteger(cursor, "encr_key_size"),
                    getInteger(cursor, "distributed_keys_bitmask"),
                    getBoolean(cursor, "authenticated"),
                    getEnum(cursor, "sensor_location", SensorLocation.class),
                    getString(cursor, "obsolete_device_version"),
                    getString(cursor, "secondary_software_version"),
                    getString(cursor, "serial_number"),
                    getString(cursor, "local_ltk"),
                    getString(cursor, "local_rand"),
                    getInteger(cursor, "local_ediv"),
                    getEnum(cursor, "device_appearance", DeviceAppearance.class),
                    getBoolean(cursor, "part_of_distributed_power_system"),
                    getString(cursor, "hardware_code"),
                    getString(cursor, "device_version"),
                    getString(cursor, "connection_features"),
                    getString(cursor, "system_id"));
        }
    };

    // Reads one feature row; the feature name must match a DeviceFeatureType constant.
    private static final RowReader<BleDeviceFeatureRoomEntity> BLE_FEATURE = new RowReader<BleDeviceFeatureRoomEntity>() {
        @Override
        public BleDeviceFeatureRoomEntity read(Cursor cursor) {
            return new BleDeviceFeatureRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    getEnum(cursor, "feature", DeviceFeatureType.class));
        }
    };

    // Reads a service row; its id is what withRelations uses to fetch the service's
    // characteristics.
    private static final RowReader<BleDeviceServiceRoomEntity> BLE_SERVICE = new RowReader<BleDeviceServiceRoomEntity>() {
        @Override
        public BleDeviceServiceRoomEntity read(Cursor cursor) {
            return new BleDeviceServiceRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "service_uuid"),
                    getString(cursor, "device_uuid"));
        }
    };

    // Reads a characteristic row linked to its service by service_id.
    private static final RowReader<BleDeviceCharacteristicRoomEntity> BLE_CHARACTERISTIC = new RowReader<BleDeviceCharacteristicRoomEntity>() {
        @Override
        public BleDeviceCharacteristicRoomEntity read(Cursor cursor) {
            return new BleDeviceCharacteristicRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "service_id"),
                    getInteger(cursor, "handle"),
                    getString(cursor, "type"));
        }
    };

    // Reads BLE user data; user_index and device_user_index are read as Integer, and consent may
    // be null.
    private static final RowReader<BleDeviceUserDataRoomEntity> BLE_USER_DATA = new RowReader<BleDeviceUserDataRoomEntity>() {
        @Override
        public BleDeviceUserDataRoomEntity read(Cursor cursor) {
            return new BleDeviceUserDataRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    getInteger(cursor, "user_index"),
                    getInteger(cursor, "device_user_index"),
                    getInteger(cursor, "consent"));
        }
    };

    // Reads a BLE subcomponent row, where both version strings may be null.
    private static final RowReader<BleDeviceSubcomponentInfoRoomEntity> BLE_SUBCOMPONENT = new RowReader<BleDeviceSubcomponentInfoRoomEntity>() {
        @Override
        public BleDeviceSubcomponentInfoRoomEntity read(Cursor cursor) {
            return new BleDeviceSubcomponentInfoRoomEntity(
                    getLong(cursor, "id"),
                    getLong(cursor, "user_id"),
                    getString(cursor, "uuid"),
                    getString(cursor, "name"),
                    getString(cursor, "obsolete_required_version"),
                    getString(cursor, "version"));
        }
    };

    /**
     * Binds each argument by its type: null, Long/Integer/Boolean as a number, byte[] as a blob,
     * an enum by its name, a DateTime through the database converters, anything else as a string.
     */
    private static void bindArgs(SupportSQLiteProgram statement, Object[] args) {
        // Array position i becomes placeholder i + 1, because SQLite parameters are 1-based. For
        // example, (42L, "abc", true) binds 42, then 'abc', then 1.
        for (int i = 0; i < args.length; i++) {
            final Object arg = args[i];
            final int index = i + 1;
            // Null is checked first, since instanceof is false for null and the final branch would
            // otherwise call toString on it.
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof Long) {
                statement.bindLong(index, (Long) arg);
            } else if (arg instanceof Integer) {
                // Integer and Long both end up as SQL integers; for example battery level 80 is
                // bound as 80.
                statement.bindLong(index, (Integer) arg);
            } else if (arg instanceof Boolean) {
                // Booleans are written as 1 or 0, matching the way the adapters store flags, so
                // getFlag reads them back unchanged.
                statement.bindLong(index, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof byte[]) {
                statement.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Enum) {
                // Enums are written by name, matching the adapters, so an UPDATE of device_type or
                // battery_status_source stores the same form as an insert.
                statement.bindString(index, ((Enum<?>) arg).name());
            } else if (arg instanceof DateTime) {
                // Times use the same converter as the adapters, so updated and inserted time
                // columns share one text format.
                statement.bindString(index, FlowDatabaseConverters.INSTANCE.dateTimeToString((DateTime) arg));
            } else {
                // Any other type, Strings included, is bound by its toString() result.
                statement.bindString(index, arg.toString());
            }
        }
    }

    // Acquires a query sized to the argument count and binds every argument; the caller must
    // release it, which readRows does in its finally block.
    private static RoomSQLiteQuery query(String sql, Object... args) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        bindArgs(query, args);
        return query;
    }

    /**
     * "SELECT * FROM table WHERE user_id = ? AND column IN (?,...)" with one placeholder per value.
     */
    private static RoomSQLiteQuery inQuery(String prefix, long userId, List<String> values) {
        // Builds the SQL from a prefix ending in the column name. For values ["a", "b"] the text
        // becomes "... AND uuid IN (?,?)" with arguments [userId, "a", "b"].
        final StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        builder.append(" IN (");
        // One placeholder per value; an empty list yields "IN ()" with only userId bound, which
        // SQLite treats as matching no row.
        StringUtil.appendPlaceholders(builder, values.size());
        builder.append(")");
        // Slot 0 carries userId for the first placeholder in the prefix, and the values follow in
        // list order.
        final Object[] args = new Object[values.size() + 1];
        args[0] = userId;
        for (int i = 0; i < values.size(); i++) {
            args[i + 1] = values.get(i);
        }
        return query(builder.toString(), args);
    }

    // Runs the query without a cancellation signal, collects one entity per row through the
    // reader, and returns an empty list when nothing matches.
    private <T> List<T> readRows(RoomSQLiteQuery query, RowReader<T> reader) {
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // The list is presized to the cursor's row count.
            final List<T> result = new ArrayList<T>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(reader.read(cursor));
            }
            return result;
        } finally {
            // The cursor is closed and the query is released even when a reader throws, so a
            // released query must not be run again.
            cursor.close();
            query.release();
        }
    }

    // Builds the shared pattern for a child table: rows of one user whose uuid column, named by
    // the caller, equals the device uuid.
    private <T> List<T> readChildren(String table, String uuidColumn, long userId, String uuid, RowReader<T> reader) {
        return readRows(query("SELECT * FROM " + table + " WHERE user_id = ? AND " + uuidColumn + " = ?", userId, uuid), reader);
    }

    /**
     * Collects the settings, firmware update info and BLE rows of one device; these are the
     * relations DaoDeviceData holds.
     */
    private DaoDeviceData withRelations(DeviceRoomEntity device) {
        // Every child lookup below uses this device's user id and uuid.
        final long userId = device.getUserId();
        final String uuid = device.getUuid();
        final List<DeviceSettingsRoomEntity> settings = readChildren("device_settings", "uuid", userId, uuid, SETTINGS);
        final List<DaoFirmwareUpdateInfo> firmwareUpdateInfos = new ArrayList<DaoFirmwareUpdateInfo>();
        // For each firmware update info row, the language files and subcomponents are looked up
        // again by the device key, so two info rows would each receive the same lists.
        for (FirmwareUpdateInfoRoomEntity info : readChildren("device_firmware_update_info", "uuid", userId, uuid, FIRMWARE_UPDATE_INFO)) {
            firmwareUpdateInfos.add(new DaoFirmwareUpdateInfo(
                    info,
                    readChildren("firmware_language_file", "uuid", userId, uuid, FIRMWARE_LANGUAGE_FILE),
                    readChildren("firmware_subcomponent", "uuid", userId, uuid, FIRMWARE_SUBCOMPONENT)));
        }
        final List<DaoBleDeviceData> bleDeviceData = new ArrayList<DaoBleDeviceData>();
        // For each BLE info row, services, features, user data and subcomponents are all found by
        // the same device key.
        for (BleDeviceInfoRoomEntity bleDevice : readChildren("ble_device_info", "uuid", userId, uuid, BLE_DEVICE_INFO)) {
            final List<DaoBleServiceData> services = new ArrayList<DaoBleServiceData>();
            // Services link to their device through device_uuid rather than uuid, so that column
            // name is passed here.
            for (BleDeviceServiceRoomEntity service : readChildren("ble_service", "device_uuid", userId, uuid, BLE_SERVICE)) {
                // Characteristics are found per service id. For example, a device with one BLE row
                // and two services runs one characteristic query for each service, so two in all.
                services.add(new DaoBleServiceData(service, readRows(query("SELECT * FROM ble_characteristic WHERE service_id = ?", service.getId()), BLE_CHARACTERISTIC)));
            }
            bleDeviceData.add(new DaoBleDeviceData(
                    bleDevice,
                    readChildren("ble_device_features", "uuid", userId, uuid, BLE_FEATURE),
                    services,
                    readChildren("ble_user_data", "uuid", userId, uuid, BLE_USER_DATA),
                    readChildren("ble_device_subcomponent_info", "uuid", userId, uuid, BLE_SUBCOMPONENT)));
        }
        // Each list may be empty when no child rows exist; the device itself is always present.
        return new DaoDeviceData(device, settings, firmwareUpdateInfos, bleDeviceData);
    }

    /**
     * Reads the device rows and their relations in one transaction, so the parent and child rows
     * come from the same state of the database.
     */
    private Callable<List<DaoDeviceData>> deviceDataQuery(final String sql, final Object... args) {
        // The query is built inside call(), so each run, including every flow re-run, gets a fresh
        // query that readRows then releases.
        return new Callable<List<DaoDeviceData>>() {
            @Override
            public List<DaoDeviceData> call() throws Exception {
                // The device rows and all of their child queries share this transaction, so they
                // see one consistent database state.
                __db.beginTransaction();
                try {
                    final List<DaoDeviceData> result = new ArrayList<DaoDeviceData>();
                    for (DeviceRoomEntity device : readRows(query(sql, args), DEVICE)) {
                        result.add(withRelations(device));
                    }
                    // Marked successful only after every device has been assembled; if any read
                    // throws, endTransaction runs without this mark.
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                }
            }
        };
    }

    // The true flag tells Room that the callable runs as a transaction, and the cancellation
    // signal is handed to Room together with the callable.
    private Object readDeviceData(String sql, Continuation<? super List<DaoDeviceData>> continuation, Object... args) {
        return CoroutinesRoom.execute(__db, true, DBUtil.createCancellationSignal(), deviceDataQuery(sql, args), continuation);
    }

    // Runs a single-table read and returns the first row or null. With several matches, the first
    // row in cursor order is returned, since the SQL has no ORDER BY.
    private <T> Object readOne(final String sql, final RowReader<T> reader, Continuation<? super T> continuation, final Object... args) {
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<T>() {
            @Override
            public T call() throws Exception {
                final List<T> rows = readRows(query(sql, args), reader);
                return rows.isEmpty() ? null : rows.get(0);
            }
        }, continuation);
    }

    // Runs a single-table read outside a transaction and returns every matching row, or an empty
    // list.
    private <T> Object readList(final String sql, final RowReader<T> reader, Continuation<? super List<T>> continuation, final Object... args) {
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<T>>() {
            @Override
            public List<T> call() throws Exception {
                return readRows(query(sql, args), reader);
            }
        }, continuation);
    }

    /**
     * Emits the device's flag column; false while the device has no row.
     */
    private Flow<Boolean> flagFlow(final String column, final long userId, final String deviceUuid) {
        // Watches only the device table, so the flow re-runs whenever any device row changes, not
        // just this one.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"device"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The column name is joined into the SQL text rather than bound, so it must be an
                // exact device column name; every caller passes a fixed literal.
                final RoomSQLiteQuery query = query("SELECT " + column + " FROM device WHERE user_id = ? AND uuid = ?", userId, deviceUuid);
                final Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // No row gives false, NULL gives false, and otherwise any nonzero value gives
                    // true.
                    return cursor.moveToFirst() && !cursor.isNull(0) && cursor.getInt(0) != 0;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        });
    }

    // The work run inside write()'s transaction; its return value becomes the suspending call's
    // result.
    private interface Write<T> {
        T run();
    }

    // Wraps the work in a transaction inside Room's coroutine executor, so the changes are
    // committed together or not at all.
    private <T> Object write(final Write<T> body, Continuation<? super T> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<T>() {
            @Override
            public T call() throws Exception {
                // The transaction is opened around body.run(), so the adapters' statements inside
                // the body become part of it.
                __db.beginTransaction();
                try {
                    final T result = body.run();
                    // If the body throws, this line is skipped, so endTransaction ends the
                    // transaction without marking it successful.
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Compiles the SQL, binds arguments with the same rules as queries, and runs it as an UPDATE
    // or DELETE inside write().
    private Object execute(final String sql, Continuation<? super Unit> continuation, final Object... args) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                final SupportSQLiteStatement statement = __db.compileStatement(sql);
                try {
                    bindArgs(statement, args);
                    // The count of changed rows is ignored, so an update whose key matches no row
                    // completes without error.
                    statement.executeUpdateDelete();
                    return Unit.INSTANCE;
                } finally {
                    // The statement is closed even if binding or execution throws; close()
                    // declares IOException, which is dropped here.
                    try {
                        statement.close();
                    } catch (IOException ignored) {
                        // Nothing more to release.
                    }
                }
            }
        }, continuation);
    }

    // The caller's assignments must contain exactly values.length placeholders, because the key
    // values are appended after them.
    private Object updateDevice(String assignments, long userId, String deviceUuid, Continuation<? super Unit> continuation, Object... values) {
        // Two extra slots hold the key for the WHERE clause.
        final Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        // For updateBatteryStatus, the values [80, source] become [80, source, userId, uuid],
        // which lines up with "battery_status = ?, battery_status_source = ? WHERE user_id = ? AND
        // uuid = ?".
        args[values.length] = userId;
        args[values.length + 1] = deviceUuid;
        return execute("UPDATE device SET " + assignments + " WHERE user_id = ? AND uuid = ?", continuation, args);
    }

    // Runs the adapter's INSERT OR REPLACE inside write() and discards any row id.
    private <T> Object insert(final EntityInsertionAdapter<T> adapter, final T entity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                adapter.insert(entity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    // Same as insert but returns the row id that the adapter reports for the inserted row.
    private <T> Object insertAndReturnId(final EntityInsertionAdapter<T> adapter, final T entity, Continuation<? super Long> continuation) {
        return write(new Write<Long>() {
            @Override
            public Long run() {
                // The long row id is boxed and returned as the suspending call's result.
                return adapter.insertAndReturnId(entity);
            }
        }, continuation);
    }

    // Reuses the full-data query for a single key and returns its first result, or null when the
    // device has no row.
    @Override
    public Object getUserDevice(long userId, String deviceUuid, Continuation<? super DaoDeviceData> continuation) {
        final Callable<List<DaoDeviceData>> devices = deviceDataQuery("SELECT * FROM device WHERE user_id = ? AND uuid = ?", userId, deviceUuid);
        // The inner callable opens its own transaction inside this Room call.
        return CoroutinesRoom.execute(__db, true, DBUtil.createCancellationSignal(), new Callable<DaoDeviceData>() {
            @Override
            public DaoDeviceData call() throws Exception {
                final List<DaoDeviceData> result = devices.call();
                return result.isEmpty() ? null : result.get(0);
            }
        }, continuation);
    }

    // Re-reads all of the user's devices with relations whenever any table in DEVICE_DATA_TABLES
    // changes.
    @Override
    public Flow<List<DaoDeviceData>> getUserDevicesFlow(long userId) {
        return CoroutinesRoom.createFlow(__db, true, DEVICE_DATA_TABLES, deviceDataQuery("SELECT * FROM device WHERE user_id = ?", userId));
    }

    @Override
    public Flow<DaoDeviceData> getUserDeviceFlow(long userId, String deviceUuid) {
        // A single-device flow; it emits null while no device row matches, and a full device once
        // one does.
        final Callable<List<DaoDeviceData>> devices = deviceDataQuery("SELECT * FROM device WHERE user_id = ? AND uuid = ?", userId, deviceUuid);
        return CoroutinesRoom.createFlow(__db, true, DEVICE_DATA_TABLES, new Callable<DaoDeviceData>() {
            @Override
            public DaoDeviceData call() throws Exception {
                final List<DaoDeviceData> result = devices.call();
                return result.isEmpty() ? null : result.get(0);
            }
        });
    }

    @Override
    public Object getDevices(long userId, Continuation<? super List<DaoDeviceData>> continuation) {
        return readDeviceData("SELECT * FROM device WHERE user_id = ?", continuation, userId);
    }

    @Override
    public Object getPolarDevices(long userId, Continuation<? super List<DaoDeviceData>> continuation) {
        // Same as getDevices, limited to rows whose is_polar_device flag is 1.
        return readDeviceData("SELECT * FROM device WHERE user_id = ? AND is_polar_device = 1", continuation, userId);
    }

    @Override
    public Object getAllDevicesByType(long userId, DeviceType deviceType, Continuation<? super List<DaoDeviceData>> continuation) {
        // The DeviceType argument is bound by its enum name, matching how the device adapter
        // stores it.
        return readDeviceData("SELECT * FROM device WHERE user_id = ? AND device_type = ?", continuation, userId, deviceType);
    }

    @Override
    public Object getPolarDevicesByType(long userId, DeviceType deviceType, Continuation<? super List<DaoDeviceData>> continuation) {
        // Combines the type filter with the is_polar_device flag filter.
        return readDeviceData("SELECT * FROM device WHERE user_id = ? AND device_type = ? AND is_polar_device = 1", continuation, userId, deviceType);
    }

    @Override
    public Object getPolarDeviceEntities(long userId, Continuation<? super List<DeviceRoomEntity>> continuation) {
        // Returns bare device entities with no related rows and no transaction.
        return readList("SELECT * FROM device WHERE user_id = ? AND is_polar_device = 1", DEVICE, continuation, userId);
    }

    @Override
    public Object getUserDevices(long userId, List<String> deviceUuids, Continuation<? super List<DaoDeviceData>> continuation) {
        // The query is built once here and released by readRows after its one run inside the
        // callable.
        final RoomSQLiteQuery devicesQuery = inQuery("SELECT * FROM device WHERE user_id = ? AND uuid", userId, deviceUuids);
        return CoroutinesRoom.execute(__db, true, DBUtil.createCancellationSignal(), new Callable<List<DaoDeviceData>>() {
            @Override
            public List<DaoDeviceData> call() throws Exception {
                // As in deviceDataQuery, the device rows and their children are read in one
                // transaction.
                __db.beginTransaction();
                try {
                    final List<DaoDeviceData> result = new ArrayList<DaoDeviceData>();
                    for (DeviceRoomEntity device : readRows(devicesQuery, DEVICE)) {
                        result.add(withRelations(device));
                    }
                    __db.setTransactionSuccessful();
                    return result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDeviceEntity(long userId, String deviceUuid, Continuation<? super DeviceRoomEntity> continuation) {
        // Device row only, with no relations; null when no row matches.
        return readOne("SELECT * FROM device WHERE user_id = ? AND uuid = ?", DEVICE, continuation, userId, deviceUuid);
    }

    @Override
    public Object getDeviceSettings(long userId, String deviceUuid, Continuation<? super DeviceSettingsRoomEntity> continuation) {
        // Null when the device has no settings row.
        return readOne("SELECT * FROM device_settings WHERE user_id = ? AND uuid = ?", SETTINGS, continuation, userId, deviceUuid);
    }

    @Override
    public Object getFirmwareUpdateInfo(long userId, String deviceUuid, Continuation<? super FirmwareUpdateInfoRoomEntity> continuation) {
        // Null when no update info is stored for the device.
        return readOne("SELECT * FROM device_firmware_update_info WHERE user_id = ? AND uuid = ?", FIRMWARE_UPDATE_INFO, continuation, userId, deviceUuid);
    }

    @Override
    public Object getBleDeviceInfo(long userId, String deviceUuid, Continuation<? super BleDeviceInfoRoomEntity> continuation) {
        // Null when the device has no BLE info row.
        return readOne("SELECT * FROM ble_device_info WHERE user_id = ? AND uuid = ?", BLE_DEVICE_INFO, continuation, userId, deviceUuid);
    }

    @Override
    public Object createDevice(DeviceRoomEntity deviceRoomEntity, Continuation<? super Long> continuation) {
        // Returns the row id of the inserted device row.
        return insertAndReturnId(__insertionAdapterOfDeviceRoomEntity, deviceRoomEntity, continuation);
    }

    @Override
    public Object createBleDeviceService(BleDeviceServiceRoomEntity bleDeviceServiceRoomEntity, Continuation<? super Long> continuation) {
        // The returned row id can be stored as service_id on characteristics that belong to this
        // service.
        return insertAndReturnId(__insertionAdapterOfBleDeviceServiceRoomEntity, bleDeviceServiceRoomEntity, continuation);
    }

    @Override
    public Object createBleDeviceFeature(BleDeviceFeatureRoomEntity bleDeviceFeatureRoomEntity, Continuation<? super Unit> continuation) {
        // Replaces a conflicting feature row; a new feature should carry id 0 so that nullif
        // stores a NULL id.
        return insert(__insertionAdapterOfBleDeviceFeatureRoomEntity, bleDeviceFeatureRoomEntity, continuation);
    }

    @Override
    public Object createBleDeviceUserData(BleDeviceUserDataRoomEntity bleDeviceUserDataRoomEntity, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfBleDeviceUserDataRoomEntity, bleDeviceUserDataRoomEntity, continuation);
    }

    @Override
    public Object createBleDeviceCharacteristic(BleDeviceCharacteristicRoomEntity bleDeviceCharacteristicRoomEntity, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfBleDeviceCharacteristicRoomEntity, bleDeviceCharacteristicRoomEntity, continuation);
    }

    @Override
    public Object createBleDeviceSubcomponentInfo(BleDeviceSubcomponentInfoRoomEntity bleDeviceSubcomponentInfoRoomEntity, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfBleDeviceSubcomponentInfoRoomEntity, bleDeviceSubcomponentInfoRoomEntity, continuation);
    }

    @Override
    public Object createBleDeviceInfo(BleDeviceInfoRoomEntity bleDeviceInfoRoomEntity, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfBleDeviceInfoRoomEntity, bleDeviceInfoRoomEntity, continuation);
    }

    @Override
    public Object createFirmwareUpdateInfo(FirmwareUpdateInfoRoomEntity firmwareUpdateInfoRoomEntity, Continuation<? super Unit> continuation) {
        return insert(__insertionAdapterOfFirmwareUpdateInfoRoomEntity, firmwareUpdateInfoRoomEntity, continuation);
    }

    // Returns the row id of the inserted or replacing settings row.
    @Override
    public Object createSettings(DeviceSettingsRoomEntity deviceSettingsRoomEntity, Continuation<? super Long> continuation) {
        return insertAndReturnId(__insertionAdapterOfDeviceSettingsRoomEntity, deviceSettingsRoomEntity, continuation);
    }

    // Updates the settings row that matches the entity's key, inside write()'s transaction.
    @Override
    public Object updateDeviceSettings(final DeviceSettingsRoomEntity deviceSettingsRoomEntity, Continuation<? super Unit> continuation) {
        return write(new Write<Unit>() {
            @Override
            public Unit run() {
                // handle runs the UPDATE OR ABORT built in the constructor, with the entity's key
                // bound twice.
                __updateAdapterOfDeviceSettingsRoomEntity.handle(deviceSettingsRoomEntity);
                return Unit.INSTANCE;
            }
        }, continuation);
    }

    @Override
    public Object updateBatteryNotificationsEnabled(long userId, String deviceUuid, boolean enabled, Continuation<? super Unit> continuation) {
        // Writes the flag as 1 or 0 for just this device; other devices are left unchanged.
        return updateDevice("battery_notifications_enabled = ?", userId, deviceUuid, continuation, enabled);
    }

    @Override
    public Object updateExerciseRecordingNotificationsEnabled(long userId, String deviceUuid, boolean enabled, Continuation<? super Unit> continuation) {
        return updateDevice("exercise_recording_notifications_enabled = ?", userId, deviceUuid, continuation, enabled);
    }

    @Override
    public Object deleteFirmwareUpdateInfos(long userId, List<String> deviceUuids, Continuation<? super Unit> continuation) {
        // Slot 0 is the user id, and the uuids follow in list order, matching the SQL built below.
        final Object[] args = new Object[deviceUuids.size() + 1];
        args[0] = userId;
        for (int i = 0; i < deviceUuids.size(); i++) {
            args[i + 1] = deviceUuids.get(i);
        }
        final StringBuilder builder = StringUtil.newStringBuilder();
        // For the uuids ["a", "b"] the statement becomes "... uuid IN (?,?)"; an empty list leaves
        // "IN ()" and deletes nothing.
        builder.append("DELETE FROM device_firmware_update_info WHERE user_id = ? AND uuid IN (");
        StringUtil.appendPlaceholders(builder, deviceUuids.size());
        builder.append(")");
        // Runs inside write(), so all of the matching rows are removed in one transaction.
        return execute(builder.toString(), continuation, args);
    }

    @Override
    public Flow<Boolean> getExerciseRecordingNotificationsEnabledFlow(long userId, String deviceUuid) {
        // Emits the stored flag and re-emits on every change to the device table; false while the
        // device has no row.
        return flagFlow("exercise_recording_notifications_enabled", userId, deviceUuid);
    }

    @Override
    public Flow<Boolean> getSupportsExerciseRecordingFlow(long userId, String deviceUuid) {
        return flagFlow("supports_exercise_recording", userId, deviceUuid);
    }

    @Override
    public Flow<Boolean> getSupportsAutomaticTrainingDetectionFlow(long userId, String deviceUuid) {
        return flagFlow("supports_automatic_training_detection", userId, deviceUuid);
    }

    @Override
    public Flow<Boolean> getSupportsMultipleAlarmsFlow(long userId, String deviceUuid) {
        return flagFlow("supports_multiple_alarms", userId, deviceUuid);
    }

    @Override
    public Flow<Boolean> getSupportsInactivityAlertFlow(long userId, String deviceUuid) {
        return flagFlow("supports_inactivity_alert", userId, deviceUuid);
    }

    @Override
    public Flow<Boolean> getSupportsFindMyPhoneFlow(long userId, String deviceUuid) {
        return flagFlow("supports_find_my_phone", userId, deviceUuid);
    }

    @Override
    public Flow<Boolean> getSupportsFindMyDeviceFlow(long userId, String deviceUuid) {
        return flagFlow("supports_find_my_device", userId, deviceUuid);
    }

    @Override
    public Object setSupportsExerciseRecording(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation) {
        // Every set and update method below changes only the named columns of the single row
        // matching userId and deviceUuid.
        return updateDevice("supports_exercise_recording = ?", userId, deviceUuid, continuation, supported);
    }

    @Override
    public Object setSupportsAutomaticTrainingDetection(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation) {
        return updateDevice("supports_automatic_training_detection = ?", userId, deviceUuid, continuation, supported);
    }

    @Override
    public Object setSupportsMultipleAlarms(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation) {
        return updateDevice("supports_multiple_alarms = ?", userId, deviceUuid, continuation, supported);
    }

    @Override
    public Object setSupportsInactivityAlert(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation) {
        return updateDevice("supports_inactivity_alert = ?", userId, deviceUuid, continuation, supported);
    }

    @Override
    public Object setSupportsFindMyPhone(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation) {
        return updateDevice("supports_find_my_phone = ?", userId, deviceUuid, continuation, supported);
    }

    @Override
    public Object setSupportsFindMyDevice(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation) {
        return updateDevice("supports_find_my_device = ?", userId, deviceUuid, continuation, supported);
    }

    @Override
    public Object updateBatteryStatus(long userId, String deviceUuid, int batteryLevel, BatteryStatusSource batteryStatusSource, Continuation<? super Unit> continuation) {
        // The int level is boxed to Integer and bound as a number, and the source is bound by
        // name, or as NULL when it is null.
        return updateDevice("battery_status = ?, battery_status_source = ?", userId, deviceUuid, continuation, batteryLevel, batteryStatusSource);
    }

    /**
     * The caller passes model name, colour, device type, serialized device data, the Polar flag
     * and the formatted firmware version, in this order.
     */
    @Override
    public Object updateDeviceInformation(long userId, String deviceUuid, String modelName, String color, DeviceType deviceType, byte[] deviceData, boolean isPolarDevice, String firmwareVersion, Continuation<? super Unit> continuation) {
        // The six values fill the SET placeholders in the order of the assignment list; the byte
        // array is bound as a blob and the boolean as 1 or 0.
        return updateDevice("model_name = ?, color = ?, device_type = ?, devicedata_proto = ?, is_polar_device = ?, firmware_version = ?", userId, deviceUuid, continuation, modelName, color, deviceType, deviceData, isPolarDevice, firmwareVersion);
    }

    @Override
    public Object updateSupportsVoiceFeedback(long userId, String deviceUuid, boolean supportsVoiceFeedback, Continuation<? super Unit> continuation) {
        return updateDevice("supports_voice_feedback = ?", userId, deviceUuid, continuation, supportsVoiceFeedback);
    }

    /**
     * The formatted version and the re-serialized device data that carries it are written together.
     */
    @Override
    public Object updateFirmwareVersion(long userId, String deviceUuid, String firmwareVersion, byte[] deviceData, Continuation<? super Unit> continuation) {
        // The version string and the blob are written in one statement, so they change together.
        return updateDevice("firmware_version = ?, devicedata_proto = ?", userId, deviceUuid, continuation, firmwareVersion, deviceData);
    }

    @Override
    public Object updateSalesRegion(long userId, String deviceUuid, String salesRegion, Continuation<? super Unit> continuation) {
        return updateDevice("sales_region = ?", userId, deviceUuid, continuation, salesRegion);
    }

    @Override
    public Object updateLanguagesJson(long userId, String deviceUuid, String languagesJson, Continuation<? super Unit> continuation) {
        return updateDevice("languages_json = ?", userId, deviceUuid, continuation, languagesJson);
    }

    @Override
    public Object updateFavouriteTargetList(long userId, String deviceUuid, String favouriteTargetList, DateTime updatedAt, Continuation<? super Unit> continuation) {
        // The list text and its modification time are set together; the time is stored in the same
        // text format as the device adapter uses.
        return updateDevice("favourite_target_list = ?, favourite_target_list_last_modified = ?", userId, deviceUuid, continuation, favouriteTargetList, updatedAt);
    }

    @Override
    public Object updateSyncNeeded(long userId, String deviceUuid, boolean syncNeeded, Continuation<? super Unit> continuation) {
        return updateDevice("sync_needed = ?", userId, deviceUuid, continuation, syncNeeded);
    }

    @Override
    public Object updateLanguageCode(long userId, String deviceUuid, String languageCode, Continuation<? super Unit> continuation) {
        return updateDevice("language_code = ?", userId, deviceUuid, continuation, languageCode);
    }

    @Override
    public Object updateLastFirmwareUpdateCheckTime(long userId, String deviceUuid, DateTime checkTime, Continuation<? super Unit> continuation) {
        // The DateTime is bound through FlowDatabaseConverters, and a null time is stored as NULL.
        return updateDevice("last_firmware_update_check_time = ?", userId, deviceUuid, continuation, checkTime);
    }

    @Override
    public Object updateLastDeviceSyncTime(long userId, String deviceUuid, DateTime syncTime, Continuation<? super Unit> continuation) {
        return updateDevice("last_device_sync_time = ?", userId, deviceUuid, continuation, syncTime);
    }

    @Override
    public Object updateNextErrorLogSyncAllowedMillis(long userId, String deviceUuid, long timeMillis, Continuation<? super Unit> continuation) {
        // The long is bound as is, so callers pass an absolute millisecond value rather than a
        // delay.
        return updateDevice("next_error_log_sync_allowed_millis = ?", userId, deviceUuid, continuation, timeMillis);
    }

    @Override
    public Object updateNextDeviceTelemetrySyncAllowedMillis(long userId, String deviceUuid, long timeMillis, Continuation<? super Unit> continuation) {
        return updateDevice("next_device_telemetry_sync_allowed_millis = ?", userId, deviceUuid, continuation, timeMillis);
    }
}
