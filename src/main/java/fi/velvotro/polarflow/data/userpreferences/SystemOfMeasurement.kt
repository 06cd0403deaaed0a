/*
 * Picks imperial or metric units from a single boolean flag, where true gives IMPERIAL.
 */
package fi.velvotro.polarflow.data.userpreferences

enum class SystemOfMeasurement {
    IMPERIAL,
    METRIC;

    companion object {
        fun getValueForBoolean(imperial: Boolean): SystemOfMeasurement = if (imperial) IMPERIAL else METRIC
    }
}
