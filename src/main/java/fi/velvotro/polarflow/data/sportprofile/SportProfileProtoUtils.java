/*
 * Converts sport profile protobuf messages between their device-model-specific settings blocks and
 * the deprecated OBSOLETE fields, and merges a profile read from a device into a locally stored
 * one. getProtoWithObsoleteFields fills the OBSOLETE fields from the block that matches a device
 * model. copyObsoleteFields does the reverse, taking its values from an ObsoleteFieldHolder
 * snapshot of another profile. mergeDeviceProtoToLocal merges the two profiles and, when the
 * device profile carries no model-specific values, copies the device's OBSOLETE values into the
 * model block. It then spreads the resulting auto-lap and heart rate view to other catalogue specs
 * through updateAutoLapSettings and updateHeartRateView, while parseIncludedModels reports which
 * models have their own settings block in a profile.
 */
package fi.velvotro.polarflow.data.sportprofile;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.ProfileSettingsMerger;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.device.spec.DeviceSpec;
import fi.velvotro.polarflow.models.device.spec.PolarDeviceVantageVSpec;
import fi.velvotro.polarflow.models.device.spec.PolarDeviceVantageVTitanSpec;
import fi.velvotro.remote.representation.protobuf.SportProfile;
import fi.velvotro.remote.representation.protobuf.SportprofileAceSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileArcherSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAstraSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileAvalonSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbAlcorDisplaySettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings;
import fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMaseratiSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMclarenSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileSniperSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileVectraSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause;
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Holds only static members, so no state is shared between calls and each method acts only on the
 * messages, builders and specs passed in.
 */
public abstract class SportProfileProtoUtils {
    /**
     * Log tag passed to each Logger.error call in this class.
     */
    private static final String TAG = "SportProfileProtoUtils";

    /**
     * Writes the OBSOLETE values held by obsoletes into the model-specific block already present
     * in builder; builder's own OBSOLETE fields are not read. The snapshot is taken once and
     * handed to the per-model copier chosen by deviceModel.
     */
    private static void copyObsoleteFields(DeviceModel deviceModel, SportProfile.PbSportProfile.Builder builder, SportProfile.PbSportProfile obsoletes) {
        ObsoleteFieldHolder holder = new ObsoleteFieldHolder(obsoletes);
        switch (deviceModel) {
            case V800:
                copyObsoleteFieldsV800(holder, builder);
                return;
            case M450:
                copyObsoleteFieldsM450(holder, builder);
                return;
            case M460:
                copyObsoleteFieldsM460(holder, builder);
                return;
            // WEAR models are handled by the M600 copier, which writes the maserati block.
            case WEAR:
                copyObsoleteFieldsM600(holder, builder);
                return;
            case M200:
                copyObsoleteFieldsM200(holder, builder);
                return;
            case M400:
                copyObsoleteFieldsM400(holder, builder);
                return;
            case A300:
                copyObsoleteFieldsA300(holder, builder);
                return;
            case A360:
                copyObsoleteFieldsA360(holder, builder);
                return;
            case A370:
                copyObsoleteFieldsA370(holder, builder);
                return;
            case V650:
                copyObsoleteFieldsV650(holder, builder);
                return;
            case M430:
                copyObsoleteFieldsM430(holder, builder);
                return;
            // Any other model leaves the builder unchanged and logs nothing.
            default:
                return;
        }
    }

    /**
     * Each obsolete value is copied only when the snapshot holds it, so a null field keeps
     * whatever the avalon block already had. For example, an obsolete heart rate view with no
     * obsolete auto-lap replaces only the view. Only auto-lap and heart rate view are carried for
     * this model.
     */
    private static void copyObsoleteFieldsA300(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAvalonSettings()) {
            // Protobuf sub-messages are immutable, so the block is edited through a builder copy
            // and set back at the end; without the set call below every change made here would be
            // lost. The other copiers and fillers follow the same pattern.
            SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder avalonSettings = builder.getAvalonSettings().toBuilder();
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                avalonSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                avalonSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            builder.setAvalonSettings(avalonSettings);
            return;
        }
        // Reached only when the profile has no avalon block; no block is created, so the obsolete
        // values are dropped.
        Logger.error(TAG, "Could not find avalon settings when copying obsolete fields");
    }

    private static void copyObsoleteFieldsA360(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        // Both conditions must hold, so the log call below is also reached when the astra block
        // exists but the snapshot has no heart rate view; in that case the profile is left
        // unchanged.
        if (builder.hasAstraSettings() && ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
            SportprofileAstraSettings.PbAstraSportProfileSettings.Builder astraSettings = builder.getAstraSettings().toBuilder();
            astraSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            builder.setAstraSettings(astraSettings);
            return;
        }
        Logger.error(TAG, "Could not find astra settings when copying obsolete fields");
    }

    private static void copyObsoleteFieldsA370(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        // Same shape as the A360 copier, using the vectra block: only the heart rate view is
        // carried, and a missing snapshot view also leads to the log call with no change.
        if (builder.hasVectraSettings() && ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
            SportprofileVectraSettings.PbVectraSportProfileSettings.Builder vectraSettings = builder.getVectraSettings().toBuilder();
            vectraSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            builder.setVectraSettings(vectraSettings);
            return;
        }
        Logger.error(TAG, "Could not find vectra settings when copying obsolete fields");
    }

    /**
     * M200 is the only model whose copier carries the alcor display settings; it also copies
     * auto-lap, GPS and heart rate view when the snapshot has them.
     */
    private static void copyObsoleteFieldsM200(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAustinSettings()) {
            SportprofileAustinSettings.PbAustinSportProfileSettings.Builder austinSettings = builder.getAustinSettings().toBuilder();
            if (ObsoleteFieldHolder.getAlcorDisplaySettings(holder) != null) {
                austinSettings.setAlcorDisplaySettings(ObsoleteFieldHolder.getAlcorDisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                austinSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                austinSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                austinSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            builder.setAustinSettings(austinSettings);
            return;
        }
        Logger.error(TAG, "Could not find austin settings when copying obsolete fields");
    }

    /**
     * The snapshot's auto pause, sirius2 displays, auto-lap, GPS and heart rate view are copied
     * into the ace block one by one, each only when non-null; altitude is not copied for this
     * model.
     */
    private static void copyObsoleteFieldsM400(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAceSettings()) {
            SportprofileAceSettings.PbAceSportProfileSettings.Builder aceSettings = builder.getAceSettings().toBuilder();
            if (ObsoleteFieldHolder.getAutoPause(holder) != null) {
                aceSettings.setAutoPause(ObsoleteFieldHolder.getAutoPause(holder));
            }
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                aceSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                aceSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                aceSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                aceSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            builder.setAceSettings(aceSettings);
            return;
        }
        Logger.error(TAG, "Could not find ace settings when copying obsolete fields");
    }

    /**
     * Copies the same five values as the M400 copier into the metro block; altitude is left alone.
     */
    private static void copyObsoleteFieldsM430(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasMetroSettings()) {
            SportprofileMetroSettings.PbMetroSportProfileSettings.Builder metroSettings = builder.getMetroSettings().toBuilder();
            if (ObsoleteFieldHolder.getAutoPause(holder) != null) {
                metroSettings.setAutoPause(ObsoleteFieldHolder.getAutoPause(holder));
            }
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                metroSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                metroSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                metroSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                metroSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            builder.setMetroSettings(metroSettings);
            return;
        }
        Logger.error(TAG, "Could not find ace settings when copying obsolete fields");
    }

    /**
     * The archer block takes every snapshot value except the alcor displays, altitude included,
     * each only when present.
     */
    private static void copyObsoleteFieldsM450(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasArcherSettings()) {
            SportprofileArcherSettings.PbArcherSportProfileSettings.Builder archerSettings = builder.getArcherSettings().toBuilder();
            if (ObsoleteFieldHolder.getAutoPause(holder) != null) {
                archerSettings.setAutoPause(ObsoleteFieldHolder.getAutoPause(holder));
            }
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                archerSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                archerSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                archerSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                archerSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            if (ObsoleteFieldHolder.getAltitudeSetting(holder) != null) {
                archerSettings.setAltitudeSetting(ObsoleteFieldHolder.getAltitudeSetting(holder));
            }
            builder.setArcherSettings(archerSettings);
            return;
        }
        Logger.error(TAG, "Could not find archer settings when copying obsolete fields");
    }

    /**
     * Copies the same five values as the M400 copier, plus altitude under the stricter rule below.
     */
    private static void copyObsoleteFieldsM460(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasSniperSettings()) {
            SportprofileSniperSettings.PbSniperSportProfileSettings.Builder sniperSettings = builder.getSniperSettings().toBuilder();
            if (ObsoleteFieldHolder.getAutoPause(holder) != null) {
                sniperSettings.setAutoPause(ObsoleteFieldHolder.getAutoPause(holder));
            }
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                sniperSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                sniperSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                sniperSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                sniperSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            // The obsolete altitude value only replaces an altitude setting that is explicitly off
            if (!(ObsoleteFieldHolder.getAltitudeSetting(holder) == null || !sniperSettings.hasAltitudeSetting() || sniperSettings.getAltitudeSetting() != PbAltitudeSetting.ALTITUDE_OFF)) {
                sniperSettings.setAltitudeSetting(ObsoleteFieldHolder.getAltitudeSetting(holder));
            }
            builder.setSniperSettings(sniperSettings);
            return;
        }
        Logger.error(TAG, "Could not find sniper settings when copying obsolete fields");
    }

    /**
     * The maserati block receives sirius2 displays, auto-lap, GPS, heart rate view and altitude;
     * auto pause is not copied for this model.
     */
    private static void copyObsoleteFieldsM600(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasMaseratiSettings()) {
            SportprofileMaseratiSettings.PbMaseratiSportProfileSettings.Builder maseratiSettings = builder.getMaseratiSettings().toBuilder();
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                maseratiSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                maseratiSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                maseratiSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                maseratiSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            if (ObsoleteFieldHolder.getAltitudeSetting(holder) != null) {
                maseratiSettings.setAltitudeSetting(ObsoleteFieldHolder.getAltitudeSetting(holder));
            }
            builder.setMaseratiSettings(maseratiSettings);
            return;
        }
        Logger.error(TAG, "Could not find maserati settings when copying obsolete fields");
    }

    /**
     * The mclaren block receives sirius2 displays, auto-lap, GPS and heart rate view; neither auto
     * pause nor altitude is copied.
     */
    private static void copyObsoleteFieldsV650(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasMclarenSettings()) {
            SportprofileMclarenSettings.PbMcLarenSportProfileSettings.Builder mclarenSettings = builder.getMclarenSettings().toBuilder();
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                mclarenSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                mclarenSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                mclarenSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                mclarenSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            builder.setMclarenSettings(mclarenSettings);
            return;
        }
        Logger.error(TAG, "Could not find mclaren settings when copying obsolete fields");
    }

    /**
     * The guitar block takes every snapshot value except the alcor displays, with the same null
     * checks as the other copiers.
     */
    private static void copyObsoleteFieldsV800(ObsoleteFieldHolder holder, SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasGuitarSettings()) {
            SportprofileGuitarSettings.PbGuitarSportProfileSettings.Builder guitarSettings = builder.getGuitarSettings().toBuilder();
            if (ObsoleteFieldHolder.getAutoPause(holder) != null) {
                guitarSettings.setAutoPause(ObsoleteFieldHolder.getAutoPause(holder));
            }
            if (ObsoleteFieldHolder.getSirius2DisplaySettings(holder) != null) {
                guitarSettings.setSirius2DisplaySettings(ObsoleteFieldHolder.getSirius2DisplaySettings(holder));
            }
            if (ObsoleteFieldHolder.getAutoLapSettings2(holder) != null) {
                guitarSettings.setAutolapSettings(ObsoleteFieldHolder.getAutoLapSettings2(holder));
            }
            if (ObsoleteFieldHolder.getGpsSetting(holder) != null) {
                guitarSettings.setGpsSetting(ObsoleteFieldHolder.getGpsSetting(holder));
            }
            if (ObsoleteFieldHolder.getHeartRateView2(holder) != null) {
                guitarSettings.setHeartRateView(ObsoleteFieldHolder.getHeartRateView2(holder));
            }
            if (ObsoleteFieldHolder.getAltitudeSetting(holder) != null) {
                guitarSettings.setAltitudeSetting(ObsoleteFieldHolder.getAltitudeSetting(holder));
            }
            builder.setGuitarSettings(guitarSettings);
            return;
        }
        Logger.error(TAG, "Could not find guitar settings when copying obsolete fields");
    }

    /**
     * Reverse of the copiers: values present in the model block are written into the OBSOLETE
     * fields. A field absent from the block leaves any existing OBSOLETE value in place rather
     * than clearing it. The block builder is only read from.
     */
    private static void fillObsoleteFieldsA300(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAvalonSettings()) {
            SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder avalonSettings = builder.getAvalonSettings().toBuilder();
            // Auto-lap, heart rate view, GPS and altitude live in the settings sub-message, so
            // they are gathered on this builder copy and written back once at the end. Auto pause
            // and the display settings sit on the profile itself and are set on builder directly
            // in the fillers below.
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (avalonSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(avalonSettings.getAutolapSettings());
            }
            if (avalonSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(avalonSettings.getHeartRateView());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find avalon settings when filling obsoletes");
    }

    /**
     * The settings are written back only when the astra block has a heart rate view. With no view
     * the profile stays as it was and nothing is logged; with no astra block it also stays as it
     * was, but the error is logged.
     */
    private static void fillObsoleteFieldsA360(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAstraSettings()) {
            SportprofileAstraSettings.PbAstraSportProfileSettings.Builder astraSettings = builder.getAstraSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (astraSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(astraSettings.getHeartRateView());
                builder.setSettings(settings);
                return;
            }
            return;
        }
        Logger.error(TAG, "Could not find astra settings when filling obsoletes");
    }

    /**
     * Same as the A360 filler, reading the vectra block.
     */
    private static void fillObsoleteFieldsA370(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasVectraSettings()) {
            SportprofileVectraSettings.PbVectraSportProfileSettings.Builder vectraSettings = builder.getVectraSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (vectraSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(vectraSettings.getHeartRateView());
                builder.setSettings(settings);
                return;
            }
            return;
        }
        Logger.error(TAG, "Could not find vectra settings when filling obsoletes");
    }

    /**
     * Alcor displays are set at profile level; auto-lap, heart rate view and GPS go inside
     * settings.
     */
    private static void fillObsoleteFieldsM200(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAustinSettings()) {
            SportprofileAustinSettings.PbAustinSportProfileSettings.Builder austinSettings = builder.getAustinSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (austinSettings.hasAlcorDisplaySettings()) {
                builder.setOBSOLETEAlcorDisplaySettings(austinSettings.getAlcorDisplaySettings());
            }
            if (austinSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(austinSettings.getAutolapSettings());
            }
            if (austinSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(austinSettings.getHeartRateView());
            }
            if (austinSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(austinSettings.getGpsSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find austin settings when filling obsoletes");
    }

    /**
     * Auto pause and sirius2 displays go straight onto the profile builder, so they take effect
     * even though only the settings builder is set back below.
     */
    private static void fillObsoleteFieldsM400(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasAceSettings()) {
            SportprofileAceSettings.PbAceSportProfileSettings.Builder aceSettings = builder.getAceSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (aceSettings.hasAutoPause()) {
                builder.setOBSOLETEAutoPause(aceSettings.getAutoPause());
            }
            if (aceSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(aceSettings.getSirius2DisplaySettings());
            }
            if (aceSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(aceSettings.getAutolapSettings());
            }
            if (aceSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(aceSettings.getHeartRateView());
            }
            if (aceSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(aceSettings.getGpsSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find ace settings when filling obsoletes");
    }

    /**
     * Metro counterpart of the M400 filler, with the same split between profile-level and
     * settings-level fields.
     */
    private static void fillObsoleteFieldsM430(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasMetroSettings()) {
            SportprofileMetroSettings.PbMetroSportProfileSettings.Builder metroSettings = builder.getMetroSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (metroSettings.hasAutoPause()) {
                builder.setOBSOLETEAutoPause(metroSettings.getAutoPause());
            }
            if (metroSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(metroSettings.getSirius2DisplaySettings());
            }
            if (metroSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(metroSettings.getAutolapSettings());
            }
            if (metroSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(metroSettings.getHeartRateView());
            }
            if (metroSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(metroSettings.getGpsSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find metro settings when filling obsoletes");
    }

    /**
     * Like the M400 filler plus altitude, which goes into settings.
     */
    private static void fillObsoleteFieldsM450(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasArcherSettings()) {
            SportprofileArcherSettings.PbArcherSportProfileSettings.Builder archerSettings = builder.getArcherSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (archerSettings.hasAutoPause()) {
                builder.setOBSOLETEAutoPause(archerSettings.getAutoPause());
            }
            if (archerSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(archerSettings.getSirius2DisplaySettings());
            }
            if (archerSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(archerSettings.getAutolapSettings());
            }
            if (archerSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(archerSettings.getHeartRateView());
            }
            if (archerSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(archerSettings.getGpsSetting());
            }
            if (archerSettings.hasAltitudeSetting()) {
                settings.setOBSOLETEAltitudeSetting(archerSettings.getAltitudeSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find archer settings when filling obsoletes");
    }

    private static void fillObsoleteFieldsM460(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasSniperSettings()) {
            SportprofileSniperSettings.PbSniperSportProfileSettings.Builder sniperSettings = builder.getSniperSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (sniperSettings.hasAutoPause()) {
                builder.setOBSOLETEAutoPause(sniperSettings.getAutoPause());
            }
            if (sniperSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(sniperSettings.getSirius2DisplaySettings());
            }
            if (sniperSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(sniperSettings.getAutolapSettings());
            }
            if (sniperSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(sniperSettings.getHeartRateView());
            }
            if (sniperSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(sniperSettings.getGpsSetting());
            }
            // Altitude is copied whenever the sniper block has one, without the ALTITUDE_OFF
            // condition the M460 copier applies in the other direction.
            if (sniperSettings.hasAltitudeSetting()) {
                settings.setOBSOLETEAltitudeSetting(sniperSettings.getAltitudeSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find sniper settings when filling obsoletes");
    }

    /**
     * No auto pause is read for this model; sirius2 displays, auto-lap, heart rate view, GPS and
     * altitude are moved.
     */
    private static void fillObsoleteFieldsM600(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasMaseratiSettings()) {
            SportprofileMaseratiSettings.PbMaseratiSportProfileSettings.Builder maseratiSettings = builder.getMaseratiSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (maseratiSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(maseratiSettings.getSirius2DisplaySettings());
            }
            if (maseratiSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(maseratiSettings.getAutolapSettings());
            }
            if (maseratiSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(maseratiSettings.getHeartRateView());
            }
            if (maseratiSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(maseratiSettings.getGpsSetting());
            }
            if (maseratiSettings.hasAltitudeSetting()) {
                settings.setOBSOLETEAltitudeSetting(maseratiSettings.getAltitudeSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find maserati settings when filling obsoletes");
    }

    /**
     * Moves sirius2 displays, auto-lap, heart rate view and GPS; altitude and auto pause are not
     * read.
     */
    private static void fillObsoleteFieldsV650(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasMclarenSettings()) {
            SportprofileMclarenSettings.PbMcLarenSportProfileSettings.Builder mcLarenSettings = builder.getMclarenSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (mcLarenSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(mcLarenSettings.getSirius2DisplaySettings());
            }
            if (mcLarenSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(mcLarenSettings.getAutolapSettings());
            }
            if (mcLarenSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(mcLarenSettings.getHeartRateView());
            }
            if (mcLarenSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(mcLarenSettings.getGpsSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find guitar settings when filling obsoletes");
    }

    /**
     * The guitar block supplies every field except the alcor displays.
     */
    private static void fillObsoleteFieldsV800(SportProfile.PbSportProfile.Builder builder) {
        if (builder.hasGuitarSettings()) {
            SportprofileGuitarSettings.PbGuitarSportProfileSettings.Builder guitarSettings = builder.getGuitarSettings().toBuilder();
            SportProfile.PbSportProfileSettings.Builder settings = builder.getSettings().toBuilder();
            if (guitarSettings.hasAutoPause()) {
                builder.setOBSOLETEAutoPause(guitarSettings.getAutoPause());
            }
            if (guitarSettings.hasSirius2DisplaySettings()) {
                builder.setOBSOLETESirius2DisplaySettings(guitarSettings.getSirius2DisplaySettings());
            }
            if (guitarSettings.hasAutolapSettings()) {
                settings.setOBSOLETEAutolapSettings(guitarSettings.getAutolapSettings());
            }
            if (guitarSettings.hasHeartRateView()) {
                settings.setOBSOLETEHeartRateView(guitarSettings.getHeartRateView());
            }
            if (guitarSettings.hasGpsSetting()) {
                settings.setOBSOLETEGpsSetting(guitarSettings.getGpsSetting());
            }
            if (guitarSettings.hasAltitudeSetting()) {
                settings.setOBSOLETEAltitudeSetting(guitarSettings.getAltitudeSetting());
            }
            builder.setSettings(settings);
            return;
        }
        Logger.error(TAG, "Could not find guitar settings when filling obsoletes");
    }

    /**
     * The spec's sport profile settings object decides which block the auto-lap is read from;
     * mergeDeviceProtoToLocal skips propagation when this returns null.
     */
    private static PbAutoLapSettings getAutoLapSettings(SportProfile.PbSportProfile.Builder builder, DeviceSpec spec) {
        return spec.getSportProfileSettings().getAutoLapSettings(builder);
    }

    /**
     * Same delegation for the heart rate view; mergeDeviceProtoToLocal skips propagation when this
     * returns null.
     */
    public static PbHeartRateView getHeartRateView(SportProfile.PbSportProfile.Builder builder, DeviceSpec spec) {
        return spec.getSportProfileSettings().getHeartRateView(builder);
    }

    /**
     * newBuilder(sportProfile) works on a copy, so the caller's message is not modified. Models
     * outside the switch get back an equal copy with no OBSOLETE field touched. The model list
     * matches copyObsoleteFields, and WEAR again maps to the M600 filler.
     */
    public static SportProfile.PbSportProfile getProtoWithObsoleteFields(SportProfile.PbSportProfile sportProfile, DeviceModel deviceModel) {
        SportProfile.PbSportProfile.Builder builder = SportProfile.PbSportProfile.newBuilder(sportProfile);
        switch (deviceModel) {
            case V800:
                fillObsoleteFieldsV800(builder);
                break;
            case M450:
                fillObsoleteFieldsM450(builder);
                break;
            case M460:
                fillObsoleteFieldsM460(builder);
                break;
            case WEAR:
                fillObsoleteFieldsM600(builder);
                break;
            case M200:
                fillObsoleteFieldsM200(builder);
                break;
            case M400:
                fillObsoleteFieldsM400(builder);
                break;
            case A300:
                fillObsoleteFieldsA300(builder);
                break;
            case A360:
                fillObsoleteFieldsA360(builder);
                break;
            case A370:
                fillObsoleteFieldsA370(builder);
                break;
            case V650:
                fillObsoleteFieldsV650(builder);
                break;
            case M430:
                fillObsoleteFieldsM430(builder);
                break;
        }
        return builder.build();
    }

    /**
     * Alcor displays are only checked in the austin block, so any model other than M200 yields
     * false, as does an M200 profile without that block.
     */
    private static boolean hasAlcorDisplaysInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceModel deviceModel) {
        if (deviceModel == DeviceModel.M200 && sportProfile.hasAustinSettings()) {
            return sportProfile.getAustinSettings().hasAlcorDisplaySettings();
        }
        return false;
    }

    /**
     * This check and the three below delegate to the spec's settings object, which decides which
     * block is inspected.
     */
    private static boolean hasAltitudeInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceSpec spec) {
        return spec.getSportProfileSettings().hasAltitudeSetting(sportProfile);
    }

    private static boolean hasAutoLapInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceSpec spec) {
        return spec.getSportProfileSettings().hasAutoLapSettings(sportProfile);
    }

    private static boolean hasAutoPauseInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceSpec spec) {
        return spec.getSportProfileSettings().hasAutoPause(sportProfile);
    }

    private static boolean hasGpsInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceSpec spec) {
        return spec.getSportProfileSettings().hasGpsSetting(sportProfile);
    }

    static boolean hasHeartRateViewInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceSpec spec) {
        return spec.getSportProfileSettings().hasHeartRateView(sportProfile);
    }

    /**
     * A missing block gives false. A300, A360, A370 and M200 fall to default and also report
     * false, because their blocks are not checked for sirius2 displays here.
     */
    private static boolean hasSirius2DisplaysInDeviceModelSpecificSettings(SportProfile.PbSportProfile sportProfile, DeviceModel deviceModel) {
        switch (deviceModel) {
            case V800:
                if (sportProfile.hasGuitarSettings()) {
                    return sportProfile.getGuitarSettings().hasSirius2DisplaySettings();
                }
                return false;
            case M450:
                if (sportProfile.hasArcherSettings()) {
                    return sportProfile.getArcherSettings().hasSirius2DisplaySettings();
                }
                return false;
            case M460:
                if (sportProfile.hasSniperSettings()) {
                    return sportProfile.getSniperSettings().hasSirius2DisplaySettings();
                }
                return false;
            case WEAR:
                if (sportProfile.hasMaseratiSettings()) {
                    return sportProfile.getMaseratiSettings().hasSirius2DisplaySettings();
                }
                return false;
            case M400:
                if (sportProfile.hasAceSettings()) {
                    return sportProfile.getAceSettings().hasSirius2DisplaySettings();
                }
                return false;
            case V650:
                if (sportProfile.hasMclarenSettings()) {
                    return sportProfile.getMclarenSettings().hasSirius2DisplaySettings();
                }
                return false;
            case M430:
                if (sportProfile.hasMetroSettings()) {
                    return sportProfile.getMetroSettings().hasSirius2DisplaySettings();
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Merges the device profile into a copy of local and returns the result; neither input message
     * is modified. A null local yields the device profile as is, with no obsolete copying or
     * propagation. The override flag is only forwarded to ProfileSettingsMerger.
     */
    public static SportProfile.PbSportProfile mergeDeviceProtoToLocal(SportProfile.PbSportProfile local, SportProfile.PbSportProfile device, DeviceCatalogue catalogue, DeviceSpec spec, boolean override) {
        if (local == null) {
            return device;
        }
        // Profiles of different sports are never merged; the exception message includes both
        // identifier values.
        if (!local.getSportIdentifier().equals(device.getSportIdentifier())) {
            throw new IllegalArgumentException("Trying to merge PbSportProfiles with different sport identifier (" + local.getSportIdentifier().getValue() + " vs " + device.getSportIdentifier().getValue() + ")");
        }
        SportProfile.PbSportProfile.Builder merged = SportProfile.PbSportProfile.newBuilder(local);
        // The top-level merge runs first on the copy of local; when both profiles have settings,
        // the step below then replaces the merged settings with a separately merged copy.
        ProfileSettingsMerger.mergeIfChanged(merged, device, override);
        // The settings sub-message is merged on its own, starting from a copy of local's settings,
        // and only when both profiles have one.
        if (device.hasSettings() && local.hasSettings()) {
            SportProfile.PbSportProfileSettings.Builder settings = SportProfile.PbSportProfileSettings.newBuilder(local.getSettings());
            ProfileSettingsMerger.mergeIfChanged(settings, device.getSettings(), override);
            merged.setSettings(settings);
        }
        // When none of the model-specific checks finds a value in the device profile, its OBSOLETE
        // fields are copied into the merged model block. If any single check finds a value, this
        // step is skipped entirely.
        if (!supportsNewProtoModel(device, spec)) {
            copyObsoleteFields(spec.getModel(), merged, device);
        }
        // Auto-lap and heart rate view are read from the merged result after the obsolete copy, so
        // values that arrived only through OBSOLETE fields are still propagated. The boolean
        // results of both update calls are ignored.
        PbAutoLapSettings autoLapSettings = getAutoLapSettings(merged, spec);
        if (autoLapSettings != null) {
            updateAutoLapSettings(merged, autoLapSettings, catalogue, spec);
        }
        PbHeartRateView heartRateView = getHeartRateView(merged, spec);
        if (heartRateView != null) {
            updateHeartRateView(merged, heartRateView, catalogue, spec);
        }
        return merged.build();
    }

    /**
     * Collects the model names of catalogue specs whose own settings block is present in the
     * profile, skipping specs that use the generic sport proto. A null profile gives an empty set.
     */
    public static Set<String> parseIncludedModels(SportProfile.PbSportProfile sportProfile, DeviceCatalogue catalogue) {
        Set<String> includedModels = new HashSet<>();
        // The filter's double negation reduces to: the spec has device settings in the profile and
        // does not use the generic proto.
        if (sportProfile != null) {
            ((List) catalogue.getDeviceSpecs().stream().filter(spec -> !(!spec.getSportProfileSettings().hasSportProfileDeviceSettings(sportProfile) || spec.getSportProfileSettings().usesGenericSportProto())).collect(Collectors.toList())).forEach((Consumer<DeviceSpec>) spec -> {
                // Titan variants are reported under the Vantage V model name
                if (spec instanceof PolarDeviceVantageVTitanSpec) {
                    spec = PolarDeviceVantageVSpec.INSTANCE;
                }
                // The set drops duplicates, so a Titan spec and a plain Vantage V spec together
                // add a single name.
                includedModels.add(spec.getModelName());
            });
        }
        return includedModels;
    }

    /**
     * True as soon as any of the seven checks finds a value in the model-specific settings;
     * evaluation stops at the first hit. For example, a profile whose block holds only a GPS
     * setting counts as supported, and the merge then ignores its OBSOLETE fields.
     */
    private static boolean supportsNewProtoModel(SportProfile.PbSportProfile sportProfile, DeviceSpec spec) {
        return hasHeartRateViewInDeviceModelSpecificSettings(sportProfile, spec) || hasGpsInDeviceModelSpecificSettings(sportProfile, spec) || hasAltitudeInDeviceModelSpecificSettings(sportProfile, spec) || hasAutoLapInDeviceModelSpecificSettings(sportProfile, spec) || hasAutoPauseInDeviceModelSpecificSettings(sportProfile, spec) || hasSirius2DisplaysInDeviceModelSpecificSettings(sportProfile, spec.getModel()) || hasAlcorDisplaysInDeviceModelSpecificSettings(sportProfile, spec.getModel());
    }

    /**
     * Applies autoLapSettings to the relevant model blocks and to the OBSOLETE auto-lap field, and
     * returns whether the profile differs from its state on entry. The snapshot is a built
     * message, so later builder edits do not alter it.
     */
    public static boolean updateAutoLapSettings(SportProfile.PbSportProfile.Builder builder, PbAutoLapSettings autoLapSettings, DeviceCatalogue catalogue, DeviceSpec spec) {
        boolean changed;
        SportProfile.PbSportProfile startProfile = builder.build();
        // A location-based auto-lap is written only through the given spec. Any other mode goes to
        // every catalogue spec whose block exists in the profile or whose model equals spec's
        // model. That filter runs to completion in collect before any update, so the chosen specs
        // depend only on the profile as it was on entry.
        if (autoLapSettings.getAutomaticLap() == PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION) {
            spec.getSportProfileSettings().updateAutoLapSettings(builder, autoLapSettings);
        } else {
            ((List) catalogue.getDeviceSpecs().stream().filter(deviceSpec -> deviceSpec.getSportProfileSettings().hasSportProfileDeviceSettings(builder.build()) || deviceSpec.getModel() == spec.getModel()).collect(Collectors.toList())).forEach((Consumer<DeviceSpec>) deviceSpec -> deviceSpec.getSportProfileSettings().updateAutoLapSettings(builder, autoLapSettings));
        }
        // The OBSOLETE field is set in both branches. Because it takes part in the equality check
        // below, a change to it alone makes the result true.
        builder.setSettings(builder.getSettings().toBuilder().setOBSOLETEAutolapSettings(autoLapSettings).build());
        // The whole message is compared, so any differing field counts as a change.
        if (startProfile.equals(builder.build())) {
            changed = false;
        } else {
            changed = true;
        }
        return changed;
    }

    /**
     * Same pattern for the heart rate view: it picks target specs, updates them, sets the OBSOLETE
     * view and reports whether anything changed since entry.
     */
    public static boolean updateHeartRateView(SportProfile.PbSportProfile.Builder builder, PbHeartRateView heartRateView, DeviceCatalogue catalogue, DeviceSpec spec) {
        boolean changed;
        SportProfile.PbSportProfile startProfile = builder.build();
        // Raw list that receives the DeviceSpec instances chosen by one of the two filters below.
        List devices = new ArrayList();
        // Percents of HR reserve goes only to specs that support that view, chosen among those
        // with a block in the profile or with spec's model. If spec itself lacks support, its own
        // block is not updated.
        if (heartRateView == PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE) {
            devices.addAll((Collection) catalogue.getDeviceSpecs().stream().filter(deviceSpec -> (deviceSpec.getSportProfileSettings().hasSportProfileDeviceSettings(builder.build()) || deviceSpec.getModel() == spec.getModel()) && deviceSpec.getSportProfileSettings().supportsHeartRateViewPercentsOfHrReserve()).collect(Collectors.toList()));
        } else {
            // Any other view always goes to spec's model, and to other specs with a block only
            // when their current view is not percents of HR reserve. For example, with blocks for
            // models X and Y where Y shows percents of HR reserve, choosing another view through
            // X's spec updates X and leaves Y as it was.
            devices.addAll((Collection) catalogue.getDeviceSpecs().stream().filter(deviceSpec -> deviceSpec.getModel() == spec.getModel() || (deviceSpec.getSportProfileSettings().hasSportProfileDeviceSettings(builder.build()) && deviceSpec.getSportProfileSettings().getHeartRateView(builder) != PbHeartRateView.HEART_RATE_VIEW_PERCENTS_OF_HR_RESERVE)).collect(Collectors.toList()));
        }
        // Both filters are fully evaluated in collect before this loop, so updates to earlier
        // specs do not change which later specs are chosen.
        devices.forEach((Consumer<DeviceSpec>) deviceSpec -> deviceSpec.getSportProfileSettings().updateHeartRateView(builder, heartRateView));
        builder.setSettings(builder.getSettings().toBuilder().setOBSOLETEHeartRateView(heartRateView));
        // Compared as whole messages, so a change to the OBSOLETE view alone also counts.
        if (startProfile.equals(builder.build())) {
            changed = false;
        } else {
            changed = true;
        }
        return changed;
    }

    // Snapshot of the deprecated fields of a profile; absent fields are held as null
    private static class ObsoleteFieldHolder {
        /**
         * Sirius2 displays, alcor displays and auto pause are read from the profile itself; the
         * other four fields come from its settings message.
         */
        private final PbAlcorDisplaySettings mAlcorDisplaySettings;
        private final PbAltitudeSetting mAltitudeSetting;
        private final PbAutoLapSettings mAutoLapSettings;
        private final PbAutoPause mAutoPause;
        private final PbGPSSetting mGpsSetting;
        private final PbHeartRateView mHeartRateView;
        private final PbSirius2DisplaySettings mSirius2DisplaySettings;

        /**
         * The accessors are static and take the holder explicitly. Each returns null for a field
         * the source profile did not carry, and every copier tests for null before writing.
         */
        static PbAlcorDisplaySettings getAlcorDisplaySettings(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mAlcorDisplaySettings;
        }

        static PbAltitudeSetting getAltitudeSetting(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mAltitudeSetting;
        }

        static PbAutoLapSettings getAutoLapSettings2(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mAutoLapSettings;
        }

        static PbAutoPause getAutoPause(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mAutoPause;
        }

        static PbGPSSetting getGpsSetting(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mGpsSetting;
        }

        static PbHeartRateView getHeartRateView2(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mHeartRateView;
        }

        static PbSirius2DisplaySettings getSirius2DisplaySettings(ObsoleteFieldHolder obsoleteFieldHolder) {
            return obsoleteFieldHolder.mSirius2DisplaySettings;
        }

        /**
         * When the profile has no settings message, getSettings returns the protobuf default
         * instance, whose has-checks are all false, so the four settings-level fields end up null
         * instead of failing.
         */
        private ObsoleteFieldHolder(SportProfile.PbSportProfile sportProfile) {
            PbAutoPause pbAutoPause = null;
            boolean hasOBSOLETESirius2DisplaySettings = sportProfile.hasOBSOLETESirius2DisplaySettings();
            this.mSirius2DisplaySettings = hasOBSOLETESirius2DisplaySettings ? sportProfile.getOBSOLETESirius2DisplaySettings() : null;
            boolean hasOBSOLETEAlcorDisplaySettings = sportProfile.hasOBSOLETEAlcorDisplaySettings();
            this.mAlcorDisplaySettings = hasOBSOLETEAlcorDisplaySettings ? sportProfile.getOBSOLETEAlcorDisplaySettings() : null;
            if (sportProfile.hasOBSOLETEAutoPause()) {
                pbAutoPause = sportProfile.getOBSOLETEAutoPause();
            }
            this.mAutoPause = pbAutoPause;
            SportProfile.PbSportProfileSettings settings = sportProfile.getSettings();
            PbGPSSetting pbGPSSetting = settings.hasOBSOLETEGpsSetting() ? settings.getOBSOLETEGpsSetting() : null;
            this.mGpsSetting = pbGPSSetting;
            PbHeartRateView pbHeartRateView = settings.hasOBSOLETEHeartRateView() ? settings.getOBSOLETEHeartRateView() : null;
            this.mHeartRateView = pbHeartRateView;
            PbAltitudeSetting pbAltitudeSetting = settings.hasOBSOLETEAltitudeSetting() ? settings.getOBSOLETEAltitudeSetting() : null;
            this.mAltitudeSetting = pbAltitudeSetting;
            PbAutoLapSettings pbAutoLapSettings = settings.hasOBSOLETEAutolapSettings() ? settings.getOBSOLETEAutolapSettings() : null;
            this.mAutoLapSettings = pbAutoLapSettings;
        }
    }
}
