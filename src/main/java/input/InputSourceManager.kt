package input

/**
 * Holds the input source (touch or keyboard) the UI currently follows.
 */
interface InputSourceManager {
    var source: InputSource
}
