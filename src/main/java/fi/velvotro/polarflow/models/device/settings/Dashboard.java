/*
 * Nine dashboard views a device can show, each converted by toProto to the protobuf dashboard
 * constant of the same name in the dashboard settings message. The enum holds no order or
 * selection state of its own; getEntries returns the nine constants in the order declared here,
 * from BASIC to WEEKLY_SUMMARY.
 */
package fi.velvotro.polarflow.models.device.settings;

import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum Dashboard {
    BASIC,
    ACTIVITY,
    TRAINING_LOAD,
    HEART_RATE,
    SLEEP,
    LAST_TRAINING,
    ON_DEMAND_TRAINING,
    WEATHER,
    WEEKLY_SUMMARY;

    /**
     * Computed once from values(), so repeated getEntries calls share one list.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The mapping goes purely by name, with one case per constant; a new view needs a case here,
     * or toProto throws NoWhenBranchMatchedException for it.
     */
    public final UserDeviceSettings.PbUserDashboardSettings.PbDashboard toProto() {
        switch (this) {
            case BASIC:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.BASIC;
            case ACTIVITY:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.ACTIVITY;
            case TRAINING_LOAD:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.TRAINING_LOAD;
            case HEART_RATE:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.HEART_RATE;
            case SLEEP:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.SLEEP;
            case LAST_TRAINING:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.LAST_TRAINING;
            case ON_DEMAND_TRAINING:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.ON_DEMAND_TRAINING;
            case WEATHER:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.WEATHER;
            case WEEKLY_SUMMARY:
                return UserDeviceSettings.PbUserDashboardSettings.PbDashboard.WEEKLY_SUMMARY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
