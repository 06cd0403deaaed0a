/*
 * Declares one private log tag string and has no other members.
 */
package fi.velvotro.polarflow.data.nightlyrecharge;

public final class NightlyRechargeRepositoryKt {
    private static final String TAG = "NightlyRechargeRepository";
}
