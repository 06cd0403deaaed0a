/*
 * Holds a private string constant named as the tag for nightly recharge sync.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sync;

public final class NightlyRechargeSyncKt {

    private static final String TAG = "NightlyRechargeSync";
}
