/*
 * Plain PolarDomainData subclass; its own class keys ProtoData exact-type lookups.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class SportIconData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
