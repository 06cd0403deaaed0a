/*
 * Converts the unit preference between a boolean flag, this enum and protobuf PbUnitSystem, where
 * true selects IMPERIAL and false selects METRIC.
 */
package fi.velvotro.polarflow.models.userpreferences

import fi.velvotro.remote.representation.protobuf.Types

enum class SystemOfMeasurement {
    IMPERIAL,
    METRIC;

    fun toProtoType(): Types.PbUnitSystem {
        return when (this) {
            IMPERIAL -> Types.PbUnitSystem.IMPERIAL
            METRIC -> Types.PbUnitSystem.METRIC
        }
    }

    companion object {
        fun getValueForBoolean(useImperialUnit: Boolean): SystemOfMeasurement {
            return if (useImperialUnit) IMPERIAL else METRIC
        }
    }
}
