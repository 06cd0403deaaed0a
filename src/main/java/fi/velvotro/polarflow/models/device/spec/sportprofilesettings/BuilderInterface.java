/*
 * Declares the accessors through which sport-profile code reaches the protobuf message builders
 * for each device family, along with the sport's identity, the device model, the unit system and
 * the speed view. Most family getters return a dedicated Pb...SportProfileSettings.Builder, while
 * seven of them share the generic PbSportProfileInfo.Builder type. The general
 * PbSportProfileSettings builder is the only one with both a getter and a setter, so it is the one
 * builder a caller can replace outright.
 */
package fi.velvotro.polarflow.models.device.spec.sportprofilesettings;

import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.SportprofileAbarthSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAceSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAmperaSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAstraSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAvalonSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileBugattiSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileCayenneSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileChironSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileIconSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileInfo;
import fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMacanSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMaseratiSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMessiSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings;
import fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileScarletSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileSniperSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileVectraSettings;
import fi.velvotro.remote.representation.protobuf.Types;

public interface BuilderInterface {

    SportprofileAbarthSettings.PbAbarthSportProfileSettings.Builder getAbarthSettingsBuilder();

    SportprofileAceSettings.PbAceSportProfileSettings.Builder getAceSettingsBuilder();

    SportprofileAmperaSettings.PbAmperaSportProfileSettings.Builder getAmperaSettingsBuilder();

    SportprofileArcherSettings.PbArcherSportProfileSettings.Builder getArcherSettingsBuilder();

    SportprofileAstraSettings.PbAstraSportProfileSettings.Builder getAstraSettingsBuilder();

    SportprofileAustinSettings.PbAustinSportProfileSettings.Builder getAustinSettingsBuilder();

    SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder getAvalonSettingsBuilder();

    SportprofileBugattiSettings.PbBugattiSportProfileSettings.Builder getBugattiSettingsBuilder();

    /**
     * Unlike most family getters, this returns the generic PbSportProfileInfo builder. The Evo,
     * Honda, Orbit, Triumph, Vector and Vigor getters share that type, so these families cannot be
     * told apart by builder type alone.
     */
    SportprofileInfo.PbSportProfileInfo.Builder getBullSettingsBuilder();

    SportprofileCayenneSettings.PbCayenneSportProfileSettings.Builder getCayenneSettingsBuilder();

    SportprofileChironSettings.PbChironSportProfileSettings.Builder getChironSettingsBuilder();

    /**
     * Nothing in this interface ties a device model to a particular family getter, so
     * implementations and callers make that link.
     */
    DeviceModel getDeviceModel();

    SportprofileInfo.PbSportProfileInfo.Builder getEvoSettingsBuilder();

    SportprofileGuitarSettings.PbGuitarSportProfileSettings.Builder getGuitarSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getHondaSettingsBuilder();

    SportprofileIconSettings.PbIconSportProfileSettings.Builder getIconSettingsBuilder();

    SportprofileJeepSettings.PbJeepSportProfileSettings.Builder getJeepSettingsBuilder();

    SportprofileMacanSettings.PbMacanSportProfileSettings.Builder getMacanSettingsBuilder();

    SportprofileMaseratiSettings.PbMaseratiSportProfileSettings.Builder getMaseratiSettingsBuilder();

    SportprofileMessiSettings.PbMessiSportProfileSettings.Builder getMessiSettingsBuilder();

    SportprofileMetroSettings.PbMetroSportProfileSettings.Builder getMetroSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getOrbitSettingsBuilder();

    /**
     * Parent sport identifier as a plain int, kept apart from the profile's own id from
     * getSportId.
     */
    int getParentSportId();

    SportprofilePeleSettings.PbPeleSportProfileSettings.Builder getPeleSettingsBuilder();

    SportprofileScarletSettings.PbScarletSportProfileSettings.Builder getScarletSettingsBuilder();

    SportprofileSniperSettings.PbSniperSportProfileSettings.Builder getSniperSettingsBuilder();

    /**
     * Returns a built PbSpeedView message rather than a builder, so it cannot be edited through
     * this accessor.
     */
    SportProfile.PbSportProfileSettings.PbSpeedView getSpeedView();

    int getSportId();

    /**
     * Builder for the whole sport profile, separate from the settings builder below; a caller can
     * hold both at once.
     */
    SportProfile.PbSportProfile.Builder getSportProfileBuilder();

    SportProfile.PbSportProfileSettings.Builder getSportProfileSettingsBuilder();

    SportprofileTaycanSettings.PbTaycanSportProfileSettings.Builder getTaycanSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getTriumphSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getVectorSettingsBuilder();

    SportprofileVectraSettings.PbVectraSportProfileSettings.Builder getVectraSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getVigorSettingsBuilder();

    /**
     * The unit system is a single boolean, so only two unit systems can be expressed here.
     */
    boolean isImperialUnits();

    /**
     * Replaces the builder that getSportProfileSettingsBuilder hands out; it is the only setter in
     * this interface.
     */
    void setSportProfileSettingsBuilder(SportProfile.PbSportProfileSettings.Builder builder);

    /**
     * Returns a PbSystemDateTime message; besides the setter, this is the only method whose name
     * implies a change of state.
     */
    Types.PbSystemDateTime updateLastModified();
}
