/*
 * Its byte array goes unchanged to PolarDomainData; nothing else declared.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class WeeklyAwardProtoData(protoBytes: ByteArray) : PolarDomainData(protoBytes)
