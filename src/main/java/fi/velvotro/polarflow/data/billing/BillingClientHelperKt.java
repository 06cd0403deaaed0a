/*
 * Holds only a private log tag string for billing helper code; the class has no methods.
 */
package fi.velvotro.polarflow.data.billing;

public final class BillingClientHelperKt {
    private static final String TAG = "BillingClientHelper";
}
