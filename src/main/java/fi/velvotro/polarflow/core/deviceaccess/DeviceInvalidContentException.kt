/*
 * Recoverable device exception for invalid content, carrying only a message.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceInvalidContentException(message: String) : DeviceRecoverableException(message)
