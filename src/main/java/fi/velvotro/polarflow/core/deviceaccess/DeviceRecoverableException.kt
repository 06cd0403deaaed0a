/*
 * Base for the device errors classed as recoverable; most exception types listed here extend it.
 */
package fi.velvotro.polarflow.core.deviceaccess

import fi.velvotro.polarflow.models.sync.exceptions.PolarRecoverableDataTransferException

abstract class DeviceRecoverableException(message: String): PolarRecoverableDataTransferException(
    message = message
)
