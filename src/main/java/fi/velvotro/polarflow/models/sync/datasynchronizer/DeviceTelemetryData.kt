/*
 * Carries a byte payload under its own internal type, with no parsing here.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class DeviceTelemetryData(bytes: ByteArray) : PolarDomainData(bytes)
