/*
 * Holds one private log tag constant named after the sleep data mapper.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

public final class SleepDataMapperKt {

  private static final String TAG = "SleepDataMapper";
}
