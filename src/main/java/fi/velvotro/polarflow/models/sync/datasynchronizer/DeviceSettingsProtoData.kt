/*
 * Module-internal PolarDomainData subtype, where the class itself is the only marker of its
 * payload kind.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class DeviceSettingsProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
