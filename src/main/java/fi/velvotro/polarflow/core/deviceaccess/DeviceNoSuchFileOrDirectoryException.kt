/*
 * Recoverable; the ArabicaDevUtils existence checks throw it for an empty list.
 */
package fi.velvotro.polarflow.core.deviceaccess

class DeviceNoSuchFileOrDirectoryException(message: String) : DeviceRecoverableException(message)
