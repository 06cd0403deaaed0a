/*
 * Holds a test date, whether an ecosystem id exists, and a mutable recovery status that defaults
 * to not available.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus

data class OrthostaticTestDeviceReference(
    val hasEcosystemId: Boolean,
    val date: String,
    var recoveredStatus: String = RecoveryStatus.NOT_AVAILABLE.toString()
)
