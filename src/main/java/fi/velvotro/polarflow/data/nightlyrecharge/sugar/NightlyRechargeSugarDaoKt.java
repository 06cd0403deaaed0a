/*
 * Holds only a private log tag constant and declares no behaviour.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar;

public final class NightlyRechargeSugarDaoKt {
    private static final String TAG = "NightlyRechargeSugarDao";
}
