/*
 * Holds private string constants that name SQL schema identifiers: a log tag, a generic changelog
 * table with its id, domain, sleep date, user and byte-payload columns, and a sleep skin
 * temperature table with its key column and deviation column.
 */
package fi.velvotro.polarflow.core.database.room.automigration;

public final class AutoMigrationSpec32to33Kt {
    private static final String TAG = "AutoMigrationSpec32to33";
    private static final String GENERIC_CHANGELOG_TABLE = "generic_changelog_data";
    private static final String DOMAIN_ID_COLUMN = "domain_id";
    private static final String SLEEP_DATE_COLUMN = "sleep_date";
    private static final String USER_ID_COLUMN = "user_id";
    private static final String DATA_BYTES_COLUMN = "data_bytes";
    private static final String GENERIC_ID_COLUMN = "id";
    private static final String SLEEP_SKIN_TEMP_TABLE = "sleep_skin_temperature";
    private static final String SLEEP_SKIN_TEMP_ID_COLUMN = "ecosystem_id";
    private static final String SKIN_TEMP_DEVIATION_COLUMN = "sleep_skin_temperature_deviation_from_baseline_celsius";
}
