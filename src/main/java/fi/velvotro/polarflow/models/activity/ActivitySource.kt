/*
 * Marks where a sample came from: a specific device by id, or the service.
 */
package fi.velvotro.polarflow.models.activity

interface ActivitySource {
    class Device(val deviceId: String) : ActivitySource

    object Service : ActivitySource
}
