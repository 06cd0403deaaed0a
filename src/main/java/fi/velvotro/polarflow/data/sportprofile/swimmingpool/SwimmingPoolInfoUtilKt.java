/*
 * Holds only a private log tag constant; no methods are declared.
 */
package fi.velvotro.polarflow.data.sportprofile.swimmingpool;

public final class SwimmingPoolInfoUtilKt {
   private static final String TAG = "SwimmingPoolInfoUtil";
}
