/*
 * Its byte array goes unchanged to PolarDomainData; no members added.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class UserTestPreferencesProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
