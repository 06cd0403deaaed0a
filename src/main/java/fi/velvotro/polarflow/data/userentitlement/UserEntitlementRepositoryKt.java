/*
 * Holds only a private constant TAG string, visible to this class alone.
 */
package fi.velvotro.polarflow.data.userentitlement;

public final class UserEntitlementRepositoryKt {
    private static final String TAG = "UserEntitlementRepository";
}
