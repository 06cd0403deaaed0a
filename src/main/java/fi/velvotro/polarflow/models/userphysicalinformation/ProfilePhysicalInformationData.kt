/*
 * Pairs a user's physical information with whether imperial units are chosen.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

data class ProfilePhysicalInformationData(
    val physicalInformation: PhysicalInformation,
    val isImperialUnits: Boolean
)
