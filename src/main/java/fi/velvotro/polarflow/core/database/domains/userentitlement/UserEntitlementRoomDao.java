/*
 * Declares data access for a user's capabilities and entitlement subscription plans. Capabilities
 * can be read once as a list or observed as a Flow of lists keyed by user id. A subscription plan
 * is observed by user id and subscription id. Upserts and the capability delete are suspend
 * functions taking a Continuation.
 */
package fi.velvotro.polarflow.core.database.domains.userentitlement;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UserEntitlementRoomDao {
    Object deleteUserCapability(UserCapabilityEntity userCapabilityEntity, Continuation<? super Unit> continuation);

    List<UserCapabilityEntity> getUserCapabilities(long userId);

    Flow<List<UserCapabilityEntity>> getUserCapabilitiesFlow(long userId);

    Flow<UserEntitlementSubscriptionPlanEntity> getUserEntitlementSubscription(long userId, String subscriptionId);

    Object upsertUserCapability(UserCapabilityEntity userCapabilityEntity, Continuation<? super Unit> continuation);

    Object upsertUserEntitlementSubscriptionPlan(UserEntitlementSubscriptionPlanEntity userEntitlementSubscriptionPlanEntity, Continuation<? super Unit> continuation);
}
