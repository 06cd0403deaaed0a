/*
 * Describes local storage for entitlement data. It has two reads exposed as Flows for callers to
 * collect, and three suspending writes that complete with Unit.
 */
package fi.velvotro.polarflow.data.userentitlement;

import fi.velvotro.polarflow.models.userentitlement.Capability;
import fi.velvotro.polarflow.models.userentitlement.CapabilityStatus;
import fi.velvotro.polarflow.models.userentitlement.UserCapability;
import fi.velvotro.polarflow.models.userentitlement.UserEntitlementSubscriptions;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserEntitlementDao {

    Flow<CapabilityStatus> getCapabilityStatus(final Capability capability);

    /**
     * The Flow is raw, so callers must cast each emitted value themselves.
     */
    Flow getSubscriptionState(final String subscriptionName);

    Object saveCapabilities(final List<UserCapability> userCapabilities, final boolean overwriteExisting, final Continuation<? super Unit> continuation);

    Object savePendingCapability(final Capability capability, final Continuation<? super Unit> continuation);

    /**
     * Stores a whole subscriptions object at once, unlike the capability writes that take a list
     * or a single capability.
     */
    Object saveSubscriptions(final UserEntitlementSubscriptions userEntitlementSubscriptions, final Continuation<? super Unit> continuation);
}
