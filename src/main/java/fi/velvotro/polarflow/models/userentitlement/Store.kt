/*
 * Stores a plan can come from, each with a fixed integer code.
 */
package fi.velvotro.polarflow.models.userentitlement

enum class Store(val value: Int) {
    UNKNOWN(0),
    POLAR_BETA(1),
    GOOGLE_PLAY_STORE(2),
    APPLE_APP_STORE(3);

    companion object {
        fun fromValue(value: Int): Store {
            // Any unmatched code, such as 7, falls back to UNKNOWN instead of throwing.
            return entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
