/*
 * Matches sensor names against two fixed substring lists to decide whether a sensor can be
 * registered and whether it supports the fitness test. Both checks return false for a null name
 * and test containment, so any name holding a listed entry matches.
 */
package fi.velvotro.polarflow.data.sensorregister_data

import fi.velvotro.polarflow.core.utils.VersionUtils

class SensorRegisterUtils {

    companion object {

        // List of sensors that can support Fitness test
        private val fitnessTestSupportingSensorList = listOf(
                "H6", "H7", "H9", "H10", "Polar Pro",
                "INW4J", "Sense", "360", "Loop Gen 2"
        )

        private val registerableSensorList = listOf(
            "H6",
            "H7",
            "H9",
            "H10",
            "Polar Pro",
            "OH1",
            "INW4J",
            "Sense",
            "MOMENTUM Sport",
            "MSPORT1",
        )

        fun deviceSupportsFitnessTest(deviceName: String?, deviceVersion: String): Boolean {
            return deviceName?.let {
                fitnessTestSupportingSensorList.any { validSensorName ->
                    if (deviceName.contains(validSensorName)) {
                        // The first listed entry found in the name decides the result for the
                        // whole function. For INW4J or Sense, compareVersionStrings must put the
                        // firmware at 2.0.0 or above, so "1.9.0" gives false. Any other entry
                        // gives true.
                        if (validSensorName == "INW4J" || validSensorName == "Sense") {
                            return VersionUtils.compareVersionStrings(deviceVersion, "2.0.0") >= 0
                        } else {
                            return true
                        }
                    }
                    false
                }
            } ?: false
        }

        fun isDeviceRegisterablePolarSensor(deviceName: String?): Boolean {
            return deviceName?.let {
                registerableSensorList.any { validSensorName ->
                    deviceName.contains(validSensorName)
                }
            } ?: false
        }
    }
}
