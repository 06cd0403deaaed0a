/*
 * Sensor registration state: not registered, unknown, or registered under a remote user id.
 */
package fi.velvotro.polarflow.models.sensor_model

sealed class SensorRegistrationStatus {
    object NotRegistered : SensorRegistrationStatus()
    class Registered(val remoteUserId: Long) : SensorRegistrationStatus() {
        /**
         * Starts false; setAsOwnSensor only sets it true, and isRegisteredForCurrentUser reads it
         * back.
         */
        var isOwnSensor = false

        fun isRegisteredForCurrentUser() = isOwnSensor

        fun setAsOwnSensor() {
            isOwnSensor = true
        }
    }

    object UnknownRegistrationStatus : SensorRegistrationStatus()
}
