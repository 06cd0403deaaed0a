/*
 * Passes its byte array unchanged to PolarDomainData and adds no members.
 */
package fi.velvotro.polarflow.models.sync.datasynchronizer

class TestData(bytes: ByteArray) : PolarDomainData(bytes)
