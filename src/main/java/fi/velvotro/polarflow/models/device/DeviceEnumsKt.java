/*
 * Converts between protobuf device enums and the app's model enums. It maps display type,
 * automatic lap and GPS setting from proto to model, and GPS setting from model back to proto.
 * Every conversion returns null for null input and throws NoWhenBranchMatchedException for a
 * constant it does not handle. The lap and GPS conversions do not switch on the enum itself. They
 * read the nested WhenMappings tables, which are filled once when that class is first loaded and
 * turn an ordinal into a branch number, where 0 matches no branch.
 */
package fi.velvotro.polarflow.models.device;

import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.Types;

import kotlin.NoWhenBranchMatchedException;

public final class DeviceEnumsKt {
    /**
     * Switches on the proto constant directly. Each of the six listed constants maps to the model
     * constant with the same name, and any other constant reaches the default branch and throws.
     */
    public static final DisplayType toModel(DeviceCapabilities.PbDeviceDisplayType pbDeviceDisplayType) {
        if (pbDeviceDisplayType == null) {
            return null;
        }
        switch (pbDeviceDisplayType) {
            case NO_DISPLAY:
                return DisplayType.NO_DISPLAY;
            case SIRIUS2:
                return DisplayType.SIRIUS2;
            case ALCOR:
                return DisplayType.ALCOR;
            case OTHER:
                return DisplayType.OTHER;
            case CAPELLA_FULLY_ROUND:
                return DisplayType.CAPELLA_FULLY_ROUND;
            case CAPELLA_ROUND_FLAT_BOTTOM:
                return DisplayType.CAPELLA_ROUND_FLAT_BOTTOM;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final AutomaticLap toModel(Types.PbAutoLapSettings.PbAutomaticLap pbAutomaticLap) {
        if (pbAutomaticLap == null) {
            return null;
        }
        // Looks up this constant's ordinal in the lap table. For example, AUTOMATIC_LAP_DISTANCE
        // was stored as 2 in the static block, so i is 2 and the method returns DISTANCE, dropping
        // the AUTOMATIC_LAP_ prefix.
        int i = WhenMappings.$EnumSwitchMapping$1[pbAutomaticLap.ordinal()];
        if (i == 1) {
            return AutomaticLap.OFF;
        }
        if (i == 2) {
            return AutomaticLap.DISTANCE;
        }
        if (i == 3) {
            return AutomaticLap.DURATION;
        }
        if (i == 4) {
            return AutomaticLap.LOCATION;
        }
        // A slot left at 0 matches no branch and ends here. This happens for a constant not
        // written into the table, or for one whose assignment failed at load time.
        throw new NoWhenBranchMatchedException();
    }

    public static final GpsSetting toModel(Types.PbGPSSetting pbGPSSetting) {
        if (pbGPSSetting == null) {
            return null;
        }
        // Reads the table built from the proto GPS enum. The numbers 1 to 5 tested here must agree
        // with those stored for GPS_OFF through GPS_ON_MEDIUM, because changing only one side
        // silently returns the wrong setting instead of throwing.
        int i = WhenMappings.$EnumSwitchMapping$2[pbGPSSetting.ordinal()];
        if (i == 1) {
            return GpsSetting.OFF;
        }
        if (i == 2) {
            return GpsSetting.ON_NORMAL;
        }
        if (i == 3) {
            return GpsSetting.ON_LONG;
        }
        if (i == 4) {
            return GpsSetting.ON_10_HZ;
        }
        if (i == 5) {
            return GpsSetting.ON_MEDIUM;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Reverses the GPS conversion above using a separate table keyed by the model enum's ordinals.
     * For example, ON_LONG holds 3, so it returns GPS_ON_LONG, which toModel turns back into
     * ON_LONG.
     */
    public static final Types.PbGPSSetting toProto(GpsSetting gpsSetting) {
        if (gpsSetting == null) {
            return null;
        }
        int i = WhenMappings.$EnumSwitchMapping$3[gpsSetting.ordinal()];
        if (i == 1) {
            return Types.PbGPSSetting.GPS_OFF;
        }
        if (i == 2) {
            return Types.PbGPSSetting.GPS_ON_NORMAL;
        }
        if (i == 3) {
            return Types.PbGPSSetting.GPS_ON_LONG;
        }
        if (i == 4) {
            return Types.PbGPSSetting.GPS_ON_10_HZ;
        }
        if (i == 5) {
            return Types.PbGPSSetting.GPS_ON_MEDIUM;
        }
        throw new NoWhenBranchMatchedException();
    }

    // Maps enum ordinals to the branch numbers used by the conversions above
    public static final class WhenMappings {
        /**
         * Each array is sized to its enum's number of constants and indexed by ordinal, so a
         * lookup with a constant of that enum stays in range.
         */
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;
        public static final int[] $EnumSwitchMapping$2;
        public static final int[] $EnumSwitchMapping$3;

        static {
            int[] displayTypeMapping = new int[DeviceCapabilities.PbDeviceDisplayType.values().length];
            // Each assignment has its own try block. If a constant is absent from the enum class
            // at run time, the resulting NoSuchFieldError leaves only that slot at 0 and does not
            // abort initialising the whole class.
            try {
                displayTypeMapping[DeviceCapabilities.PbDeviceDisplayType.NO_DISPLAY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                displayTypeMapping[DeviceCapabilities.PbDeviceDisplayType.SIRIUS2.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                displayTypeMapping[DeviceCapabilities.PbDeviceDisplayType.ALCOR.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                displayTypeMapping[DeviceCapabilities.PbDeviceDisplayType.OTHER.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                displayTypeMapping[DeviceCapabilities.PbDeviceDisplayType.CAPELLA_FULLY_ROUND.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                displayTypeMapping[DeviceCapabilities.PbDeviceDisplayType.CAPELLA_ROUND_FLAT_BOTTOM.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = displayTypeMapping;
            // The lap table gives its four constants the numbers 1 to 4, matching the four
            // branches in toModel for PbAutomaticLap.
            int[] automaticLapMapping = new int[Types.PbAutoLapSettings.PbAutomaticLap.values().length];
            try {
                automaticLapMapping[Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_OFF.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                automaticLapMapping[Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DISTANCE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                automaticLapMapping[Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_DURATION.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                automaticLapMapping[Types.PbAutoLapSettings.PbAutomaticLap.AUTOMATIC_LAP_LOCATION.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$1 = automaticLapMapping;
            // The proto GPS table is read by toModel(PbGPSSetting).
            int[] protoGpsMapping = new int[Types.PbGPSSetting.values().length];
            try {
                protoGpsMapping[Types.PbGPSSetting.GPS_OFF.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                protoGpsMapping[Types.PbGPSSetting.GPS_ON_NORMAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                protoGpsMapping[Types.PbGPSSetting.GPS_ON_LONG.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                protoGpsMapping[Types.PbGPSSetting.GPS_ON_10_HZ.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                protoGpsMapping[Types.PbGPSSetting.GPS_ON_MEDIUM.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$2 = protoGpsMapping;
            // The model GPS table is read by toProto. Its numbers pair each model constant with
            // the proto constant whose name ends the same way.
            int[] gpsSettingMapping = new int[GpsSetting.values().length];
            try {
                gpsSettingMapping[GpsSetting.OFF.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                gpsSettingMapping[GpsSetting.ON_NORMAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                gpsSettingMapping[GpsSetting.ON_LONG.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                gpsSettingMapping[GpsSetting.ON_10_HZ.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                gpsSettingMapping[GpsSetting.ON_MEDIUM.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$3 = gpsSettingMapping;
        }
    }
}
