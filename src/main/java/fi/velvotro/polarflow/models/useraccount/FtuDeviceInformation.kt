/*
 * Unannotated holder pairing two Int fields with a model name and an optional id.
 */
package fi.velvotro.polarflow.models.useraccount

data class FtuDeviceInformation(
    val imageResource: Int,
    val pairedTextResource: Int,
    val modelName: String,
    val deviceId: String?
)
