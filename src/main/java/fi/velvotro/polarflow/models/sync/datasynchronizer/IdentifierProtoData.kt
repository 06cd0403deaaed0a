/*
 * Its own subtype in the sealed hierarchy, so a when over PolarDomainData can branch on it.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

internal class IdentifierProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
