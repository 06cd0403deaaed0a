/*
 * Holds only a private constant TAG string, reachable from this class alone.
 */
package fi.velvotro.polarflow.data.userentitlement;

public final class UserEntitlementRoomAccessorKt {
    private static final String TAG = "UserEntitlementRoomAccessor";
}
