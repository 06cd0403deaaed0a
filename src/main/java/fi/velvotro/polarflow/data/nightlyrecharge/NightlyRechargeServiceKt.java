/*
 * Holds one private string constant, TAG, and has no other members.
 */
package fi.velvotro.polarflow.data.nightlyrecharge;

public final class NightlyRechargeServiceKt {
    private static final String TAG = "NightlyRechargeService";
}
