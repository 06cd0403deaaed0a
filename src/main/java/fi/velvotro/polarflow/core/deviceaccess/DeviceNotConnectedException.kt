/*
 * Extends DeviceFatalException, so a lost connection is classed as fatal.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceNotConnectedException(message: String) : DeviceFatalException(message)
