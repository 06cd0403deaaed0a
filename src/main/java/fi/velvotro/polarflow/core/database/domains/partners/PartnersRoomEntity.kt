/*
 * Stores, per user and partner app, a connection flag and a new-features flag.
 */
package fi.velvotro.polarflow.core.database.domains.partners

import fi.velvotro.polarflow.models.partners.PartnerApp

data class PartnersRoomEntity(
    val userId: Long,
    val partnerName: PartnerApp.PartnerName,
    val connected: Boolean,
    val newFeaturesAvailable: Boolean,
)
