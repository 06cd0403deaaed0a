package fi.velvotro.polarflow.models.logging

/**
 * Level of a log call, as handed to each [LogCallback]; ordered from the most to the least verbose.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR;

    /** One-letter tag as in logcat output: V, D, I, W, E. */
    val levelTag: String
        get() = name.substring(0, 1)
}
