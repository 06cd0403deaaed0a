/*
 * Declares what a sport profile builder exposes: context about the profile being built (sport and
 * parent sport ids, device type and model, unit system, speed view) and the mutable protobuf
 * builders that hold it. These are the top-level profile builder, the shared settings builder and
 * one settings builder per named settings message. Seven accessors near the end share the generic
 * PbSportProfileInfo builder type instead of a model-specific one. Only signatures are declared
 * here, so how and when each builder is created is left to implementations.
 */
package fi.velvotro.polarflow.data.sportprofile.builder;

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
    /**
     * The contract fixes only that a PbSystemDateTime comes back; despite the update-style name,
     * nothing here states whether a stored stamp changes.
     */
    Types.PbSystemDateTime updateLastModified();

    /**
     * Plain int ids here and in getParentSportId, unlike the Long sport ids used by the
     * reference-list builders.
     */
    int getSportId();

    /**
     * Returns the speed view enum nested in the common settings message, not one of the per-model
     * messages.
     */
    SportProfile.PbSportProfileSettings.PbSpeedView getSpeedView();

    int getDeviceType();

    boolean isImperialUnits();

    int getParentSportId();

    /**
     * Builder for the whole PbSportProfile message, separate from the settings builder below.
     */
    SportProfile.PbSportProfile.Builder getSportProfileBuilder();

    /**
     * The settings builder can be replaced through the setter that follows, so a reference taken
     * from this getter earlier may no longer be the one the implementation holds; fetch it again
     * after a replace.
     */
    SportProfile.PbSportProfileSettings.Builder getSportProfileSettingsBuilder();

    void setSportProfileSettingsBuilder(SportProfile.PbSportProfileSettings.Builder sportProfileSettingsBuilder);

    /**
     * Each accessor from here on returns the builder of its own generated settings message, so a
     * caller must pick the accessor matching the target device's message type.
     */
    SportprofileAustinSettings.PbAustinSportProfileSettings.Builder getAustinSettingsBuilder();

    SportprofileIconSettings.PbIconSportProfileSettings.Builder getIconSettingsBuilder();

    SportprofileBugattiSettings.PbBugattiSportProfileSettings.Builder getBugattiSettingsBuilder();

    SportprofileSniperSettings.PbSniperSportProfileSettings.Builder getSniperSettingsBuilder();

    SportprofileMessiSettings.PbMessiSportProfileSettings.Builder getMessiSettingsBuilder();

    SportprofileAstraSettings.PbAstraSportProfileSettings.Builder getAstraSettingsBuilder();

    SportprofileJeepSettings.PbJeepSportProfileSettings.Builder getJeepSettingsBuilder();

    SportprofileMaseratiSettings.PbMaseratiSportProfileSettings.Builder getMaseratiSettingsBuilder();

    SportprofileChironSettings.PbChironSportProfileSettings.Builder getChironSettingsBuilder();

    SportprofileVectraSettings.PbVectraSportProfileSettings.Builder getVectraSettingsBuilder();

    SportprofileMetroSettings.PbMetroSportProfileSettings.Builder getMetroSettingsBuilder();

    SportprofileArcherSettings.PbArcherSportProfileSettings.Builder getArcherSettingsBuilder();

    SportprofileCayenneSettings.PbCayenneSportProfileSettings.Builder getCayenneSettingsBuilder();

    SportprofileGuitarSettings.PbGuitarSportProfileSettings.Builder getGuitarSettingsBuilder();

    SportprofileAbarthSettings.PbAbarthSportProfileSettings.Builder getAbarthSettingsBuilder();

    SportprofileAmperaSettings.PbAmperaSportProfileSettings.Builder getAmperaSettingsBuilder();

    SportprofileMacanSettings.PbMacanSportProfileSettings.Builder getMacanSettingsBuilder();

    SportprofileAceSettings.PbAceSportProfileSettings.Builder getAceSettingsBuilder();

    SportprofileTaycanSettings.PbTaycanSportProfileSettings.Builder getTaycanSettingsBuilder();

    SportprofilePeleSettings.PbPeleSportProfileSettings.Builder getPeleSettingsBuilder();

    SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder getAvalonSettingsBuilder();

    /**
     * Sits among the builder accessors but returns the device model itself rather than a protobuf
     * builder.
     */
    DeviceModel getDeviceModel();

    SportprofileScarletSettings.PbScarletSportProfileSettings.Builder getScarletSettingsBuilder();

    /**
     * This accessor and the six after it all return SportprofileInfo.PbSportProfileInfo builders,
     * so their results are type-compatible with each other but not with the per-model settings
     * builders above.
     */
    SportprofileInfo.PbSportProfileInfo.Builder getBullSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getEvoSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getHondaSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getOrbitSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getTriumphSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getVectorSettingsBuilder();

    SportprofileInfo.PbSportProfileInfo.Builder getVigorSettingsBuilder();
}
