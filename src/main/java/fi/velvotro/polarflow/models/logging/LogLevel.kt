package fi.velvotro.polarflow.models.logging

/**
 * Level of a log call, as handed to each [LogCallback]; ordered from the most to the least verbose.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
