/*
 * Holds one private log tag constant named after the user physical info mapper.
 */
package fi.velvotro.polarflow.data.healthconnect.mapper;

public final class UserPhysicalInfoDataMapperKt {

  private static final String TAG = "UserPhysicalInfoDataMapper";
}
