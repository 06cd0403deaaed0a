/*
 * Two flags describing whether a capability is granted and awaiting acknowledgement.
 */
package fi.velvotro.polarflow.models.userentitlement

data class CapabilityStatus(val hasCapability: Boolean, val isPendingAcknowledgement: Boolean) {
    /**
     * True only when granted and no acknowledgement is pending.
     */
    fun hasAcknowledgedCapability(): Boolean = hasCapability && !isPendingAcknowledgement
}
