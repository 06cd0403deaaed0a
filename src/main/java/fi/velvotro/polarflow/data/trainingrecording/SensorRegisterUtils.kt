/*
 * Decides from a device name whether a sensor can be registered and whether it supports the
 * fitness test, by matching fixed name fragments.
 */
package fi.velvotro.polarflow.data.trainingrecording

class SensorRegisterUtils {

  companion object {

    private fun getFitnessTestSupportingSensorList(): List<String> {
      return listOf(
          "H6",
          "H7",
          "H9",
          "H10",
          "Polar Pro"
      )
    }

    private fun getRegisterableSensorList(): List<String> {
      return listOf(
          "H6",
          "H7",
          "H9",
          "H10",
          "Polar Pro",
          "OH1",
          "INW4J",
          "Sense"
        )
    }


    fun deviceSupportsFitnessTest(deviceName: String): Boolean {
      // Matching is by case-sensitive substring, so "Polar H10 1A2B" passes through "H10". OH1,
      // INW4J and Sense pass only the registerable check.
      return getFitnessTestSupportingSensorList().any { item -> item in deviceName }
    }

    fun isDeviceRegisterablePolarSensor(deviceName: String): Boolean {
      return getRegisterableSensorList().any { item -> item in deviceName }
    }
  }
}
