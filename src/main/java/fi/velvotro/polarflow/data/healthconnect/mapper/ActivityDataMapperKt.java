/*
 * Holds one private log tag constant named after the activity data mapper.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

public final class ActivityDataMapperKt {

  private static final String TAG = "ActivityDataMapper";
}
