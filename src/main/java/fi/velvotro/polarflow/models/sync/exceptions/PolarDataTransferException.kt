package fi.velvotro.polarflow.models.sync.exceptions

/**
 * Abstract super class for all data transfer exceptions.
 */
abstract class PolarDataTransferException(message: String) : Exception(message)
