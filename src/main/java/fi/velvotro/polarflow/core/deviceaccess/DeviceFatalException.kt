/*
 * Base for device errors classed as fatal data transfer exceptions.
 */
package fi.velvotro.polarflow.core.deviceaccess

import fi.velvotro.polarflow.models.sync.exceptions.PolarFatalDataTransferException

abstract class DeviceFatalException(message: String): PolarFatalDataTransferException(
    message = message
)
