/*
 * Converts a sport tap button sensitivity from nine separate profile settings enums into the
 * single PbSportTapButtonSensitivity enum nested in SportprofileInfo.PbSportProfileInfo. Each
 * public convert method forwards to the private map method for the same source type. Each map
 * method switches over the five constants ending OFF, VERY_LOW, LOW, MEDIUM and HIGH and returns
 * the target constant with the same name. Any other source constant falls to the default branch
 * and throws Kotlin's NoWhenBranchMatchedException, and a null argument fails with
 * NullPointerException at the switch. Nothing is stored, so the calls can come in any order.
 */
package fi.velvotro.polarflow.core.utils;

import fi.velvotro.remote.representation.protobuf.SportprofileBugattiSettings.PbBugattiSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileChironSettings.PbChironSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileGuitarSettings.PbGuitarSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileIconSettings.PbIconSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileInfo;
import fi.velvotro.remote.representation.protobuf.SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity;
import fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileMessiSettings.PbMessiSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileScarletSettings.PbScarletSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportprofileVigorSettings.PbVigorSportProfileSettings;

import kotlin.NoWhenBranchMatchedException;

public abstract class SportTapButtonSensitivityMapper {
    /**
     * Matching goes by constant name, not by position. The case labels resolve against the Bugatti
     * enum and return the shared constant of the same name, so Bugatti
     * SPORT_TAP_BUTTON_SENSITIVITY_LOW gives the shared SPORT_TAP_BUTTON_SENSITIVITY_LOW whatever
     * either enum's ordinal or protobuf number is.
     */
    private static final PbSportTapButtonSensitivity mapBugattiSensitivity(PbBugattiSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            // Reached for any Bugatti constant other than the five listed. If a level is added to
            // that enum, it needs a case here, or converting it will throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The parameter is qualified with its outer settings class because all ten enums share the
     * simple name PbSportTapButtonSensitivity, and the bare name in the return type refers only to
     * the imported shared enum.
     */
    private static final PbSportTapButtonSensitivity mapGuitarSensitivity(PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            // Unlisted Guitar constants throw rather than being mapped to a nearby level.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Uses the same five-way name mapping for the Pele enum, so a Pele MEDIUM comes back as the
     * shared SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM.
     */
    private static final PbSportTapButtonSensitivity mapPeleSensitivity(PbPeleSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        // Switching on a null sensitivity throws NullPointerException before any case is tried, so
        // callers must pass a value.
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirrors the Bugatti mapping for the Jeep enum, so a Jeep HIGH and a Bugatti HIGH end up as
     * the same shared HIGH constant.
     */
    private static final PbSportTapButtonSensitivity mapJeepSensitivity(PbJeepSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            // Unlisted Jeep constants throw here instead of being mapped to OFF or another level.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts the Messi enum by name with no levels merged, so VERY_LOW maps to the shared
     * VERY_LOW, not to LOW.
     */
    private static final PbSportTapButtonSensitivity mapMessiSensitivity(PbMessiSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts the Icon enum with the same five cases. OFF maps to the shared OFF, while an
     * unmatched value throws rather than also returning OFF.
     */
    private static final PbSportTapButtonSensitivity mapIconSensitivity(PbIconSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts the Vigor enum. The result is always one of the five shared constants in the cases
     * and never null, because every other path throws.
     */
    private static final PbSportTapButtonSensitivity mapVigorSensitivity(PbVigorSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            // An unmatched Vigor value makes conversion fail instead of yielding a result.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts the Chiron enum by matching names, so a Chiron LOW becomes the shared
     * SPORT_TAP_BUTTON_SENSITIVITY_LOW.
     */
    private static final PbSportTapButtonSensitivity mapChironSensitivity(PbChironSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            // NoWhenBranchMatchedException is unchecked, so an unmatched Chiron value shows up
            // only at runtime.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Converts the Scarlet enum, the last of the nine sources, with the same five name-matched
     * cases.
     */
    private static final PbSportTapButtonSensitivity mapScarletSensitivity(PbScarletSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        switch (sensitivity) {
            case SPORT_TAP_BUTTON_SENSITIVITY_OFF:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
            case SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_LOW:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
            case SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
            case SPORT_TAP_BUTTON_SENSITIVITY_HIGH:
                return SportprofileInfo.PbSportProfileInfo.PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Public entry for Bugatti settings. It only forwards, so its results and exceptions are
     * exactly those of mapBugattiSensitivity.
     */
    public static final PbSportTapButtonSensitivity convertBugattiSensitivity(PbBugattiSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapBugattiSensitivity(sensitivity);
    }

    /**
     * Forwards Guitar settings to mapGuitarSensitivity. Each source gets its own method because
     * the nine parameter enums are distinct types and each switch needs its concrete type.
     */
    public static final PbSportTapButtonSensitivity convertGuitarSensitivity(PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapGuitarSensitivity(sensitivity);
    }

    /**
     * Forwards to mapPeleSensitivity, so null or unlisted input throws there, not here.
     */
    public static final PbSportTapButtonSensitivity convertPeleSensitivity(PbPeleSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapPeleSensitivity(sensitivity);
    }

    /**
     * Passes Jeep settings unchanged to mapJeepSensitivity and returns its shared constant.
     */
    public static final PbSportTapButtonSensitivity convertJeepSensitivity(PbJeepSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapJeepSensitivity(sensitivity);
    }

    /**
     * Entry for Messi settings; the whole conversion is done by mapMessiSensitivity.
     */
    public static final PbSportTapButtonSensitivity convertMessiSensitivity(PbMessiSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapMessiSensitivity(sensitivity);
    }

    /**
     * Entry for Icon settings. To change the mapping, edit mapIconSensitivity, not this wrapper.
     */
    public static final PbSportTapButtonSensitivity convertIconSensitivity(PbIconSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapIconSensitivity(sensitivity);
    }

    /**
     * Delegates Vigor settings to mapVigorSensitivity, so Vigor HIGH returns the shared HIGH.
     */
    public static final PbSportTapButtonSensitivity convertVigorSensitivity(PbVigorSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapVigorSensitivity(sensitivity);
    }

    /**
     * Entry for Chiron settings, backed by mapChironSensitivity.
     */
    public static final PbSportTapButtonSensitivity convertChironSensitivity(PbChironSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapChironSensitivity(sensitivity);
    }

    /**
     * Entry for Scarlet settings, backed by mapScarletSensitivity; like the other entries it keeps
     * no state.
     */
    public static final PbSportTapButtonSensitivity convertScarletSensitivity(PbScarletSportProfileSettings.PbSportTapButtonSensitivity sensitivity) {
        return mapScarletSensitivity(sensitivity);
    }
}
