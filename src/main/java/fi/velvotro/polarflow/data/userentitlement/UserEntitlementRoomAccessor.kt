/*
 * Bridges entitlement domain models and the Room DAO for whichever user CurrentUserProvider
 * reports at call time. Reads turn DAO flows of stored rows into capability and subscription
 * states and suppress repeated equal emissions. Writes stamp entities with the current user id and
 * upsert them. Capability saves can also delete stored rows missing from the input, and
 * subscription saves keep only the newest purchase per name.
 */
package fi.velvotro.polarflow.data.userentitlement

import fi.velvotro.polarflow.core.database.domains.userentitlement.UserCapabilityEntity
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementRoomDao
import fi.velvotro.polarflow.core.database.domains.userentitlement.UserEntitlementSubscriptionPlanEntity
import fi.velvotro.polarflow.core.utils.Clock
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.userentitlement.Capability
import fi.velvotro.polarflow.models.userentitlement.CapabilityStatus
import fi.velvotro.polarflow.models.userentitlement.Store
import fi.velvotro.polarflow.models.userentitlement.Subscription
import fi.velvotro.polarflow.models.userentitlement.SubscriptionPlan
import fi.velvotro.polarflow.models.userentitlement.SubscriptionPlanStoreInformation
import fi.velvotro.polarflow.models.userentitlement.SubscriptionState
import fi.velvotro.polarflow.models.userentitlement.SubscriptionStatus
import fi.velvotro.polarflow.models.userentitlement.UserCapability
import fi.velvotro.polarflow.models.userentitlement.UserEntitlementSubscriptions
import fi.velvotro.polarflow.models.userentitlement.shouldBeShownToUser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UserEntitlementRoomAccessor(
    private val user: CurrentUserProvider,
    private val dao: UserEntitlementRoomDao,
) : UserEntitlementDao {
    /**
     * Each emission of the user's stored capabilities becomes one status. The first row with a
     * matching value whose expiry is absent or later than Clock.now wins and passes on its pending
     * flag; with no such row both flags are false. Expiry is checked only when the DAO emits, so a
     * row that expires in between keeps reporting true until the next emission.
     */
    override fun getCapabilityStatus(capability: Capability): Flow<CapabilityStatus> {
        Logger.debug(TAG, "Getting hasCapability Flow for $capability")
        return dao.getUserCapabilitiesFlow(user.userId).map { capabilities ->
            // A capability without an expiry time never expires
            capabilities.firstOrNull {
                // isAfter is strict, so a row expiring exactly at Clock.now no longer counts.
                capability.value == it.capability &&
                    (it.expiresAt == null || it.expiresAt?.isAfter(Clock.now) == true)
            }?.let { capability ->
                CapabilityStatus(hasCapability = true, isPendingAcknowledgement = capability.isPendingAcknowledgement)
            } ?: CapabilityStatus(hasCapability = false, isPendingAcknowledgement = false)
        }.distinctUntilChanged()
    }

    override fun getSubscriptionState(name: String): Flow<SubscriptionState> {
        Logger.debug(TAG, "Getting subscription state for: $name")
        // No stored row means the user never had this subscription. A stored row counts as current
        // only when its parsed status passes shouldBeShownToUser; otherwise it is a past
        // subscription.
        return dao.getUserEntitlementSubscription(user.userId, name).map { subscriptionPlan ->
            when {
                subscriptionPlan == null ->
                    SubscriptionState.NoSubscriptionHistory

                SubscriptionStatus.fromValue(subscriptionPlan.status).shouldBeShownToUser() ->
                    SubscriptionState.CurrentSubscription(subscriptionPlan.asSubscriptionPlan())

                else ->
                    SubscriptionState.NoCurrentSubscription
            }
        }.distinctUntilChanged()
    }

    /**
     * Upserts every incoming capability. When removeMissing is set, it also deletes previously
     * stored rows whose value is absent from the input.
     */
    override suspend fun saveCapabilities(
        capabilities: List<UserCapability>,
        removeMissing: Boolean,
    ) {
        Logger.debug(TAG, "Saving user capabilities: $capabilities")

        // Read before the upserts so the removal set reflects what was stored before this call,
        // not the newly written rows. The read blocks: off the main thread, where the programs tab
        // collects the capability sync.
        val existingCapabilities = withContext(Dispatchers.IO) { dao.getUserCapabilities(user.userId) }

        capabilities.forEach { dao.upsertUserCapability(it.asEntity()) }

        // Without removeMissing, stored capabilities absent from the input are left in place.
        if (!removeMissing) return

        // Matching compares capability values only and ignores expiry. For example, stored A and B
        // with incoming A and C deletes B.
        val capabilitiesToRemove =
            existingCapabilities.filter { existingCapability ->
                capabilities.none { it.capability == existingCapability.capability }
            }

        Logger.debug(TAG, "Capabilities to be removed: $capabilitiesToRemove")

        capabilitiesToRemove.forEach { dao.deleteUserCapability(it) }
    }

    /**
     * The row has no expiry and the pending flag set, so getCapabilityStatus reports the
     * capability as held and pending until the row is replaced or deleted.
     */
    override suspend fun savePendingCapability(capability: Capability) {
        Logger.debug(TAG, "Saving pending capability: $capability")
        dao.upsertUserCapability(
            UserCapabilityEntity(
                userId = user.userId,
                capability = capability.value,
                expiresAt = null,
                isPendingAcknowledgement = true,
            ),
        )
    }

    override suspend fun saveSubscriptions(subscriptions: UserEntitlementSubscriptions) {
        subscriptions.subscriptionPlans
            .groupBy { it.subscription.subscriptionName }
            .map { (_, subscription) -> subscription.maxBy { it.purchasedAt } }
            .forEach {
                Logger.debug(TAG, "Saving subscription: $it")
                dao.upsertUserEntitlementSubscriptionPlan(it.asEntity())
            }
    }

    private fun UserCapability.asEntity() =
        UserCapabilityEntity(
            userId = user.userId,
            capability = capability,
            expiresAt = expiresAt,
        )

    /**
     * A missing status or store is stored as the UNKNOWN value rather than left empty.
     */
    private fun SubscriptionPlan.asEntity() =
        UserEntitlementSubscriptionPlanEntity(
            userId = user.userId,
            purchasedAt = purchasedAt,
            expiresAt = expiresAt,
            status = status?.value ?: SubscriptionStatus.UNKNOWN.value,
            isFreeTrial = isFreeTrial,
            name = subscription.subscriptionName,
            store =
                subscriptionPlanStoreInformation.store?.value ?: Store.UNKNOWN.value,
            duration = subscriptionPlanStoreInformation.duration,
            productId = subscriptionPlanStoreInformation.productId,
        )

    /**
     * Status and store are parsed back from their stored values. The row holds no capability list,
     * so the subscription gets an empty one.
     */
    internal fun UserEntitlementSubscriptionPlanEntity.asSubscriptionPlan(): SubscriptionPlan =
        SubscriptionPlan(
            purchasedAt = purchasedAt,
            expiresAt = expiresAt,
            status = SubscriptionStatus.fromValue(status),
            isFreeTrial = isFreeTrial,
            subscription = Subscription(name, userCapabilities = emptyList()),
            subscriptionPlanStoreInformation =
                SubscriptionPlanStoreInformation(
                    store = Store.fromValue(this.store),
                    duration = duration,
                    productId = productId,
                ),
        )

    companion object {
        private const val TAG = "UserEntitlementRoomAccessor"
    }
}
