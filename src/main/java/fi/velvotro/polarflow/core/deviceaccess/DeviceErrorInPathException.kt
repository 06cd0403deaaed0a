/*
 * Recoverable device exception for path errors, carrying only a message.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceErrorInPathException(message: String) : DeviceRecoverableException(message)
