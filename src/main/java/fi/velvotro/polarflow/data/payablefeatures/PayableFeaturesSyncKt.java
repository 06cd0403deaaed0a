/*
 * Holds a single private string constant, TAG, visible only here.
 */
package fi.velvotro.polarflow.data.payablefeatures;

public final class PayableFeaturesSyncKt {
    private static final String TAG = "PayableFeaturesSync";
}
