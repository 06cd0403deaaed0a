/*
 * Keeps its payload in the inherited bytes field, and nothing here reads or checks it.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class HypnogramProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
