/*
 * Names the cardio load table and its date, user and validity columns as private string constants,
 * the same names the DAO's SQL uses.
 */
package fi.velvotro.polarflow.data.cardioload.room;

public final class CardioLoadRoomDaoKt {
    private static final String DATE_COLUMN_NAME = "date";
    private static final String TABLE_NAME = "cardio_load";
    private static final String USER_COLUMN_NAME = "user_id";
    private static final String VALIDITY_COLUMN_NAME = "validity";
}
