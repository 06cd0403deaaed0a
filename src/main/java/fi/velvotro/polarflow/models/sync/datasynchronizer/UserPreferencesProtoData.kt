/*
 * Hands its byte array straight to PolarDomainData and declares nothing further.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class UserPreferencesProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
