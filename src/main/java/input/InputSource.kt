/*
 * Wraps an Int as a distinct input kind with two predefined instances; toString reports unknown
 * values as Error.
 */
package input

@JvmInline
value class InputSource private constructor(val value: Int) {
    companion object {
        val Touch = InputSource(1) // 0x0001
        val Keyboard = InputSource(2) // 0x0002
    }

    override fun toString(): String = when (value) {
        Touch.value -> "Touch"
        Keyboard.value -> "Keyboard"
        else -> "Error"
    }
}
