/*
 * Names the on-boarding table and its columns as string constants whose values match the literal
 * names used in the on-boarding DAO's SQL.
 */
package fi.velvotro.polarflow.core.database.domains.myday;

public final class MyDayOnBoardingRoomEntityKt {
  public static final String ON_BOARDING_TABLE_NAME = "my_day_on_boarding";

  public static final String ON_BOARDING_MESSAGE_STATE_NAME = "on_boarding_message_state";

  public static final String USER_ID_COLUMN_NAME = "user_id";

  public static final String ON_BOARDING_LAST_MODIFIED_DATE_NAME = "on_boarding_last_modified";

  private static final String USER_ENTITY_ID_COLUMN_NAME = "id";
}
