/*
 * Combines the entitlement API and the local DAO for the current user. Capability and subscription
 * reads and pending capabilities go straight to the DAO. Purchase acknowledgement and the user
 * UUID lookup call the API. Both API paths catch exceptions and log them, returning false or null
 * instead of throwing.
 */
package fi.velvotro.polarflow.data.userentitlement

import app.sync.ApiResponseChecker
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.userentitlement.Capability
import fi.velvotro.polarflow.models.userentitlement.Store
import fi.velvotro.polarflow.models.userentitlement.VerifyTransactionRequest

class UserEntitlementRepository(
    private val user: CurrentUserProvider,
    private val api: UserEntitlementApi,
    private val dao: UserEntitlementDao,
) {
    fun getCapabilityStatus(capability: Capability) = dao.getCapabilityStatus(capability)

    fun getSubscriptionState(name: String) = dao.getSubscriptionState(name)

    suspend fun savePendingCapability(capability: Capability) {
        dao.savePendingCapability(capability)
    }

    /**
     * Sends the purchase string for verification as a Google Play transaction. Returns true only
     * after a successful response whose new capabilities were saved; returns false on an
     * unsuccessful response or on any exception, including a null body.
     */
    suspend fun acknowledgeSubscriptionPurchase(purchase: String): Boolean {
        return try {
            Logger.debug(TAG, "Acknowledging: $purchase")

            val request = VerifyTransactionRequest(purchase, Store.GOOGLE_PLAY_STORE)
            api.verifyTransaction(user.getUserId(), request).also { result ->
                if (!ApiResponseChecker.isSuccessful(result)) {
                    Logger.debug(TAG, "Acknowledgement failed: $result")
                    // This return leaves the whole function from inside the also lambda, so
                    // nothing is saved.
                    return false
                }
                Logger.debug(TAG, "Acknowledgement was success")
                // Capabilities are saved with false as the second argument.
                dao.saveCapabilities(result.body()!!.newCapabilities, false)
            }
            true
        } catch (ex: Exception) {
            Logger.debugException(TAG, "Acknowledgement failed!", ex)
            false
        }
    }

    /**
     * Returns the userFlowUuid from the subscriptions response, or null when the call is
     * unsuccessful, throws, or has a null body.
     */
    suspend fun getUserUuid(): String? {
        return try {
            api.getUserEntitlementSubscriptions(user.getUserId()).let { result ->
                if (!ApiResponseChecker.isSuccessful(result)) {
                    Logger.debug(TAG, "Getting user UUID failed: $result")
                    return null
                }

                Logger.debug(TAG, "Getting user UUID succeeded")

                // Returns directly from the function, so the let result itself is never used.
                return result.body()?.userFlowUuid
            }
        } catch (ex: Exception) {
            Logger.debugException(TAG, "Getting user UUID failed", ex)
            null
        }
    }

    companion object {
        private const val TAG = "UserEntitlementRepository"
    }
}
