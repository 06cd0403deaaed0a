/*
 * Maps jump-test kinds to integer codes; fromInt throws NoSuchElementException on unknown codes.
 */
package fi.velvotro.polarflow.data.jumptest

enum class JumpTestType(val value: Int) {
    SQUAT(0),
    COUNTER(1),
    CONTINUOUS(2);
    companion object {
        @JvmStatic
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
