/*
 * Numbers the activity classes and decodes a raw byte code back to its class.
 */
package fi.velvotro.polarflow.models.activity

enum class ActivityClass(val number: Int) {
    SLEEP(1),
    SEDENTARY(2),
    LIGHT(3),
    CONTINUOUS_MODERATE(4),
    INTERMITTENT_MODERATE(5),
    CONTINUOUS_VIGOROUS(6),
    INTERMITTENT_VIGOROUS(7),
    NON_WEAR(8);

    companion object {
        fun fromByte(byte: Byte): ActivityClass {
            // Unmatched codes such as 0, 9 or a negative byte become NON_WEAR instead of failing.
            return values().find { it.number == byte.toInt() } ?: NON_WEAR
        }
    }
}
