/*
 * Maps a store product id to the capability it unlocks, and chooses which product id to offer
 * based on whether the build is debug.
 */
package fi.velvotro.polarflow.data.userentitlement

import fi.velvotro.polarflow.core.utils.ComponentProvider
import fi.velvotro.polarflow.models.userentitlement.Capability

class UserEntitlementUtils (private val buildConfigProvider: ComponentProvider) {

    companion object {
        private const val PROD_PRODUCT_ID = "com.velvotro.services.consumer.paidcontent"
        private const val TEST_PRODUCT_ID = "fi.velvotro.polarflow.fitnessprogram.test01"
    }

    /**
     * The production id and the test id both map to ATP, so a test purchase unlocks the same
     * capability. Any other id gives null.
     */
    fun getCapabilityFromProductId(productId: String): Capability? = when {
        productId == PROD_PRODUCT_ID -> Capability.ATP
        productId == TEST_PRODUCT_ID -> Capability.ATP
        else -> null
    }

    /**
     * Debug builds offer the test product id and every other build offers the production one.
     */
    fun getFitnessProgramProductId(): String =
        if (buildConfigProvider.get().isDebugBuild) TEST_PRODUCT_ID else PROD_PRODUCT_ID
}
