/*
 * Describes an external app by its link, package name and info string resources.
 */
package fi.velvotro.polarflow.models.device.spec

data class ExternalAppData(val url: String, val infoStringResources: List<Int>, val packageName: String)
