/*
 * Separate PolarDomainData type so ProtoData's getFirstOrNull can select it exactly.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SportProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
