package input

import androidx.compose.runtime.mutableStateOf

class InputSourceState(
    initialSource: InputSource,
    private val onSourceChange: (InputSource) -> Boolean,
) : InputSourceManager {

    // Observable holder so that composables reading the source recompose on change.
    private val state = mutableStateOf(initialSource)

    override var source: InputSource
        get() = state.value
        set(value) {
            // With the default structural policy, assigning an equal value triggers no
            // recomposition.
            if (onSourceChange(value)) {
                state.value = value
            }
        }
}
