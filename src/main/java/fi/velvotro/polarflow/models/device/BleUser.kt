/*
 * Pairs a user index with a device user index and a nullable consent value.
 */
package fi.velvotro.polarflow.models.device

data class BleUser(
    val userIndex: Int,
    val deviceUserIndex: Int,
    val consent: Int?
)
