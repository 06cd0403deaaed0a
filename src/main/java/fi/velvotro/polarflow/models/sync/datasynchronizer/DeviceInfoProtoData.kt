/*
 * Public PolarDomainData subtype, visible outside the module unlike most siblings here.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class DeviceInfoProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
