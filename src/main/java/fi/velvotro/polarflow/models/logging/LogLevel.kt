package fi.velvotro.polarflow.models.logging

/**
 * Level of a log call, as handed to each [LogCallback]; ordered from the most to the least verbose.
 */
enum class LogLevel(val levelTag: String) {
    VERBOSE("V"),
    DEBUG("D"),
    INFO("I"),
    WARN("W"),
    ERROR("E")
}
