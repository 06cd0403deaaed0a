/*
 * Pairs a cid string with a device UUID string as one value-compared identity.
 */
package fi.velvotro.polarflow.models.devicecache

data class DeviceIdentification(val cid: String, val deviceUuid: String)
