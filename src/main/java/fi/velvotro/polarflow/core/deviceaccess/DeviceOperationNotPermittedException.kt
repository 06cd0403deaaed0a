/*
 * Recoverable device exception for a refused operation, carrying only a message.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceOperationNotPermittedException(message: String) : DeviceRecoverableException(message)
