/*
 * Recoverable device exception for invalid state, carrying only a message.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceInvalidStateException(message: String) : DeviceRecoverableException(message)
