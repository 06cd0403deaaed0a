/*
 * Declares one private TAG constant; the class has no other members.
 */
package fi.velvotro.polarflow.data.sports_data.sync;

public final class DeviceSportDatabaseAccessorKt {
    private static final String TAG = "DeviceSportDatabaseAccessor";
}
