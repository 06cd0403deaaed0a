/*
 * Maps integer trigger codes to trigger types.
 */
package fi.velvotro.polarflow.data.automaticsamples

enum class TriggerType(val value: Int) {
    HIGH_ACTIVITY(1),
    LOW_ACTIVITY(2),
    TIMED(3),
    MANUAL(4);

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = TriggerType.values().first { it.value == value }
    }
}
