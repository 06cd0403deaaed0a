/*
 * Recoverable device exception for unknown state, carrying only a message.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceUnknownStateException(message: String) : DeviceRecoverableException(message)
