/*
 * Declares per-device rules for reading and writing single sport-profile options: altitude, GPS,
 * auto-pause, auto-lap, heart-rate view, HeartTouch, tap-button action, vibration and display
 * settings. Most options come as a has/get pair, and the argument type shows where each value is
 * read. Built PbSportProfile messages serve most has checks, a PbSportProfile builder serves
 * auto-lap and heart-rate view, and the rest take the BuilderInterface imported from the
 * data.sportprofile.builder package, not the interface of that name in this package.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings;

import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.polarflow.data.sportprofile.builder.BuilderInterface;

public interface SportProfileSettings {

    /**
     * Empty nested class with no members, so it adds no behaviour.
     */
    public static final class DefaultImpls {
    }

    Types.PbAltitudeSetting getAltitudeSetting(SportProfile.PbSportProfile pbSportProfile);

    Types.PbAutoLapSettings getAutoLapSettings(SportProfile.PbSportProfile.Builder builder);

    Types.PbAutoPause getAutoPause(SportProfile.PbSportProfile pbSportProfile);

    SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings(BuilderInterface builderInterface);

    Types.PbGPSSetting getGpsSetting(SportProfile.PbSportProfile pbSportProfile);

    Types.PbHeartRateView getHeartRateView(SportProfile.PbSportProfile.Builder builder);

    Types.PbHeartTouch getHeartTouch(BuilderInterface builderInterface);

    Types.PbTapButtonAction getTapButtonAction(BuilderInterface builderInterface);

    boolean getVibration(BuilderInterface builderInterface);

    boolean hasAltitudeSetting(SportProfile.PbSportProfile pbSportProfile);

    boolean hasAutoLapSettings(SportProfile.PbSportProfile pbSportProfile);

    boolean hasAutoPause(SportProfile.PbSportProfile pbSportProfile);

    boolean hasGpsSetting(SportProfile.PbSportProfile pbSportProfile);

    boolean hasHeartRateView(SportProfile.PbSportProfile pbSportProfile);

    boolean hasHeartTouch(BuilderInterface builderInterface);

    boolean hasSportProfileDeviceSettings(SportProfile.PbSportProfile pbSportProfile);

    boolean hasTapButtonAction(BuilderInterface builderInterface);

    boolean hasVibration(BuilderInterface builderInterface);

    /**
     * Returns a boolean, as setGpsSetting does; every other setter here is void.
     */
    boolean setAltitudeSetting(BuilderInterface builderInterface, Types.PbAltitudeSetting pbAltitudeSetting);

    void setAutoPause(BuilderInterface builderInterface, fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder builder);

    void setCapellaDisplaySettings(BuilderInterface builderInterface, SportprofileDisplays.PbCapellaDisplaySettings.Builder builder);

    boolean setGpsSetting(BuilderInterface builderInterface, Types.PbGPSSetting pbGPSSetting);

    /**
     * Takes the HeartTouch type as a raw int rather than a protobuf enum, so implementations must
     * check its range.
     */
    void setHeartTouchType(BuilderInterface builderInterface, int i);

    void setTapButtonAction(BuilderInterface builderInterface, Types.PbTapButtonAction pbTapButtonAction);

    void setVibration(BuilderInterface builderInterface, boolean z);

    /**
     * Takes no profile, so each implementation gives one fixed answer for all profiles.
     */
    boolean supportsHeartRateViewPercentsOfHrReserve();

    void updateAutoLapSettings(SportProfile.PbSportProfile.Builder builder, Types.PbAutoLapSettings pbAutoLapSettings);

    void updateHeartRateView(SportProfile.PbSportProfile.Builder builder, Types.PbHeartRateView pbHeartRateView);

    /**
     * This is the only method with a default, so an implementation reports true only by overriding
     * it.
     */
    default boolean usesGenericSportProto() {
        return false;
    }
}
