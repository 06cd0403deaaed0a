/*
 * Holds only a private tag string; declares no methods.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool;

public final class PoolInfoSportProfileInterfaceKt {
    private static final String TAG = "SwimmingPoolInfoUtil";
}
