/*
 * Holds the active dashboard and the set of available ones; toProto converts each through
 * Dashboard.toProto into the protobuf dashboard settings.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings

data class DashboardSettings(
    val currentDashboard: Dashboard,
    val availableDashboards: Set<Dashboard>
) {
    /**
     * Available dashboards are added in the set's iteration order; an empty set gives an empty
     * repeated field, and the Set type keeps out duplicates.
     */
    fun toProto(): UserDeviceSettings.PbUserDashboardSettings =
        UserDeviceSettings.PbUserDashboardSettings.newBuilder()
            .setDashboard(currentDashboard.toProto())
            .addAllAvailableDashboards(
                availableDashboards.map { it.toProto() }
            )
            .build()
}
