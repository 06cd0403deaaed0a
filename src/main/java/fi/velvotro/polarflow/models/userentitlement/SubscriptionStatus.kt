/*
 * Names subscription states by integer code.
 */
package fi.velvotro.polarflow.models.userentitlement

enum class SubscriptionStatus(val value: Int) {
    UNKNOWN(0),
    ACTIVE(1),
    CANCELLED(2),
    PAUSED(3),
    IN_GRACE_PERIOD(4),
    IN_BILLING_RETRY(5),
    EXPIRED(6);

    companion object {
        /**
         * Any unmatched code, such as 9, yields UNKNOWN instead of failing.
         */
        fun fromValue(value: Int): SubscriptionStatus {
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
