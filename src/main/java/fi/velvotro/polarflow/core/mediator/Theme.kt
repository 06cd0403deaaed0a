/*
 * Maps integer codes to themes; fromInt throws NoSuchElementException for unknown codes.
 */
package fi.velvotro.polarflow.core.mediator

enum class Theme(val value: Int) {
    System(0),
    Light(1),
    Dark(2);

    companion object {
        @JvmStatic
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
