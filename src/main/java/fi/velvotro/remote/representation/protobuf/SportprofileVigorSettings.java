package fi.velvotro.remote.representation.protobuf;

public final class SportprofileVigorSettings {

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor =
            com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                    new java.lang.String[]{"\n!sportprofile_vigor_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u001bsportprofile_displays.proto\"\u008e\u0007\n\u001bPbVigorSportProfileSettings\u0012\u0011\n\tvibration\u0018\u0001 \u0001(\b\u0012\u0016\n\u000eauto_scrolling\u0018\u0002 \u0001(\b\u0012B\n\u001cstride_sensor_calib_settings\u0018\u0003 \u0001(\u000b2\u001c.PbStrideSensorCalibSettings\u0012'\n\u0019sprint_display_activation\u0018\u0004 \u0001(\rB\u0004\u0080\u00b5\u0018\u0017\u0012*\n\rswimming_pool\u0018\u0005 \u0001(\u000b2\u0013.PbSwimmingPoolInfo\u0012,\n\u0010altitude_setting\u0018\u0006 \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\u0007 \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\b \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\t \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\n \u0001(\u000e2\u0010.PbHeartRateView\u0012@\n\u0018capella_display_settings\u0018\u000b \u0001(\u000b2\u001e.data.PbCapellaDisplaySettings\u0012-\n\u0011tap_button_action\u0018\f \u0001(\u000e2\u0012.PbTapButtonAction\u0012\u0085\u0001\n\u001csport_tap_button_sensitivity\u0018\r \u0001(\u000e2=.data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity: SPORT_TAP_BUTTON_SENSITIVITY_OFF\"\u00e4\u0001\n\u001bPbSportTapButtonSensitivity\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\u0010\u0001\u0012)\n%SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\u0010\u0005\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\u0010\u0002\u0012'\n#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0010\u0003\u0012%\n!SPORT_TAP_BUTTON_SENSITIVITY_HIGH\u0010\u0004B)\n'fi.polar.remote.representation.protobuf"},
                    new com.google.protobuf.Descriptors.FileDescriptor[]{
                            Types.getDescriptor(),
                            Structures.getDescriptor(),
                            SportprofileDisplays.getDescriptor()});
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_data_PbVigorSportProfileSettings_descriptor =
            getDescriptor().getMessageTypes().get(0);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_data_PbVigorSportProfileSettings_fieldAccessorTable;

    static {
        internal_static_data_PbVigorSportProfileSettings_fieldAccessorTable =
                new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                        internal_static_data_PbVigorSportProfileSettings_descriptor,
                        new java.lang.String[]{"Vibration", "AutoScrolling", "StrideSensorCalibSettings",
                                "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause",
                                "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "TapButtonAction",
                                "SportTapButtonSensitivity"});
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(Types.type);
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    private SportprofileVigorSettings() {
    }

    static com.google.protobuf.Descriptors.Descriptor getSettingsDescriptor() {
        return internal_static_data_PbVigorSportProfileSettings_descriptor;
    }

    static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_data_PbVigorSportProfileSettings_fieldAccessorTable;
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Protobuf type {@code data.PbVigorSportProfileSettings}
     */
    public static final class PbVigorSportProfileSettings
            extends com.google.protobuf.GeneratedMessageV3
            implements PbVigorSportProfileSettingsOrBuilder {

        /**
         * Protobuf enum {@code data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity}
         */
        public enum PbSportTapButtonSensitivity
                implements com.google.protobuf.ProtocolMessageEnum {
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_OFF = 1;</code>
             */
            SPORT_TAP_BUTTON_SENSITIVITY_OFF(1),
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW = 5;</code>
             */
            SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW(5),
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_LOW = 2;</code>
             */
            SPORT_TAP_BUTTON_SENSITIVITY_LOW(2),
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM = 3;</code>
             */
            SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM(3),
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_HIGH = 4;</code>
             */
            SPORT_TAP_BUTTON_SENSITIVITY_HIGH(4),;
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_OFF = 1;</code>
             */
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_OFF_VALUE = 1;
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW = 5;</code>
             */
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW_VALUE = 5;
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_LOW = 2;</code>
             */
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_LOW_VALUE = 2;
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM = 3;</code>
             */
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM_VALUE = 3;
            /**
             * <code>SPORT_TAP_BUTTON_SENSITIVITY_HIGH = 4;</code>
             */
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_HIGH_VALUE = 4;

            public final int getNumber() {
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static PbSportTapButtonSensitivity valueOf(int value) {
                return forNumber(value);
            }

            public static PbSportTapButtonSensitivity forNumber(int value) {
                switch (value) {
                    case 1:
                        return SPORT_TAP_BUTTON_SENSITIVITY_OFF;
                    case 5:
                        return SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
                    case 2:
                        return SPORT_TAP_BUTTON_SENSITIVITY_LOW;
                    case 3:
                        return SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
                    case 4:
                        return SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>
            internalGetValueMap() {
                return internalValueMap;
            }

            public final com.google.protobuf.Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
                return PbVigorSportProfileSettings.getDescriptor().getEnumTypes().get(0);
            }

            private static final PbSportTapButtonSensitivity[] VALUES = values();
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    PbSportTapButtonSensitivity> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>() {
                        public PbSportTapButtonSensitivity findValueByNumber(int number) {
                            return PbSportTapButtonSensitivity.forNumber(number);
                        }
                    };
            private final int value;

            private PbSportTapButtonSensitivity(int value) {
                this.value = value;
            }

            public static PbSportTapButtonSensitivity valueOf(
                    com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }
        }

        public static final int VIBRATION_FIELD_NUMBER = 1;
        public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
        public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
        public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
        public static final int SWIMMING_POOL_FIELD_NUMBER = 5;
        public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
        public static final int GPS_SETTING_FIELD_NUMBER = 7;
        public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
        public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
        public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 12;
        public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 13;
        private static final long serialVersionUID = 0L;
        private static final PbVigorSportProfileSettings DEFAULT_INSTANCE =
                new PbVigorSportProfileSettings();
        @java.lang.Deprecated
        public static final com.google.protobuf.Parser<PbVigorSportProfileSettings> PARSER =
                new com.google.protobuf.AbstractParser<PbVigorSportProfileSettings>() {
                    public PbVigorSportProfileSettings parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                            throws com.google.protobuf.InvalidProtocolBufferException {
                        return new PbVigorSportProfileSettings(input, extensionRegistry);
                    }
                };
        public static com.google.protobuf.Parser<PbVigorSportProfileSettings> parser() {
            return PARSER;
        }

        private int bitField0_;
        /**
         * <code>optional bool vibration = 1;</code>
         */
        private boolean vibration_;

        /**
         * <code>optional bool vibration = 1;</code>
         * @return Whether the vibration field is set.
         */
        public boolean hasVibration() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional bool vibration = 1;</code>
         * @return The vibration.
         */
        public boolean getVibration() {
            return vibration_;
        }

        /**
         * <code>optional bool auto_scrolling = 2;</code>
         */
        private boolean autoScrolling_;

        /**
         * <code>optional bool auto_scrolling = 2;</code>
         * @return Whether the autoScrolling field is set.
         */
        public boolean hasAutoScrolling() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional bool auto_scrolling = 2;</code>
         * @return The autoScrolling.
         */
        public boolean getAutoScrolling() {
            return autoScrolling_;
        }

        /**
         * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
         */
        private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;

        /**
         * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
         * @return Whether the strideSensorCalibSettings field is set.
         */
        public boolean hasStrideSensorCalibSettings() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
         * @return The strideSensorCalibSettings.
         */
        public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
            return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }

        /**
         * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
         */
        public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
            return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }

        /**
         * <code>optional uint32 sprint_display_activation = 4;</code>
         */
        private int sprintDisplayActivation_;

        /**
         * <code>optional uint32 sprint_display_activation = 4;</code>
         * @return Whether the sprintDisplayActivation field is set.
         */
        public boolean hasSprintDisplayActivation() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional uint32 sprint_display_activation = 4;</code>
         * @return The sprintDisplayActivation.
         */
        public int getSprintDisplayActivation() {
            return sprintDisplayActivation_;
        }

        /**
         * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
         */
        private Structures.PbSwimmingPoolInfo swimmingPool_;

        /**
         * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
         * @return Whether the swimmingPool field is set.
         */
        public boolean hasSwimmingPool() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        /**
         * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
         * @return The swimmingPool.
         */
        public Structures.PbSwimmingPoolInfo getSwimmingPool() {
            return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }

        /**
         * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
         */
        public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
            return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }

        /**
         * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
         */
        private int altitudeSetting_;

        /**
         * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
         * @return Whether the altitudeSetting field is set.
         */
        public boolean hasAltitudeSetting() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        /**
         * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
         * @return The altitudeSetting.
         */
        public Types.PbAltitudeSetting getAltitudeSetting() {
            Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
            return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
        }

        /**
         * <code>optional .PbGPSSetting gps_setting = 7;</code>
         */
        private int gpsSetting_;

        /**
         * <code>optional .PbGPSSetting gps_setting = 7;</code>
         * @return Whether the gpsSetting field is set.
         */
        public boolean hasGpsSetting() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        /**
         * <code>optional .PbGPSSetting gps_setting = 7;</code>
         * @return The gpsSetting.
         */
        public Types.PbGPSSetting getGpsSetting() {
            Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
            return result == null ? Types.PbGPSSetting.GPS_OFF : result;
        }

        /**
         * <code>optional .PbAutoPause auto_pause = 8;</code>
         */
        private Types.PbAutoPause autoPause_;

        /**
         * <code>optional .PbAutoPause auto_pause = 8;</code>
         * @return Whether the autoPause field is set.
         */
        public boolean hasAutoPause() {
            return ((bitField0_ & 0x00000080) != 0);
        }

        /**
         * <code>optional .PbAutoPause auto_pause = 8;</code>
         * @return The autoPause.
         */
        public Types.PbAutoPause getAutoPause() {
            return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }

        /**
         * <code>optional .PbAutoPause auto_pause = 8;</code>
         */
        public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }

        /**
         * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
         */
        private Types.PbAutoLapSettings autolapSettings_;

        /**
         * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
         * @return Whether the autolapSettings field is set.
         */
        public boolean hasAutolapSettings() {
            return ((bitField0_ & 0x00000100) != 0);
        }

        /**
         * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
         * @return The autolapSettings.
         */
        public Types.PbAutoLapSettings getAutolapSettings() {
            return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }

        /**
         * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
         */
        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }

        /**
         * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
         */
        private int heartRateView_;

        /**
         * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
         * @return Whether the heartRateView field is set.
         */
        public boolean hasHeartRateView() {
            return ((bitField0_ & 0x00000200) != 0);
        }

        /**
         * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
         * @return The heartRateView.
         */
        public Types.PbHeartRateView getHeartRateView() {
            Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
            return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
        }

        /**
         * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
         */
        private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;

        /**
         * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
         * @return Whether the capellaDisplaySettings field is set.
         */
        public boolean hasCapellaDisplaySettings() {
            return ((bitField0_ & 0x00000400) != 0);
        }

        /**
         * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
         * @return The capellaDisplaySettings.
         */
        public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
            return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }

        /**
         * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
         */
        public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
            return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }

        /**
         * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
         */
        private int tapButtonAction_;

        /**
         * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
         * @return Whether the tapButtonAction field is set.
         */
        public boolean hasTapButtonAction() {
            return ((bitField0_ & 0x00000800) != 0);
        }

        /**
         * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
         * @return The tapButtonAction.
         */
        public Types.PbTapButtonAction getTapButtonAction() {
            Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
            return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
        }

        /**
         * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
         */
        private int sportTapButtonSensitivity_;

        /**
         * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
         * @return Whether the sportTapButtonSensitivity field is set.
         */
        public boolean hasSportTapButtonSensitivity() {
            return ((bitField0_ & 0x00001000) != 0);
        }

        /**
         * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
         * @return The sportTapButtonSensitivity.
         */
        public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
            PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(sportTapButtonSensitivity_);
            return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : result;
        }

        private byte memoizedIsInitialized = -1;

        // Use PbVigorSportProfileSettings.newBuilder() to construct.
        private PbVigorSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbVigorSportProfileSettings() {
            altitudeSetting_ = 0;
            gpsSetting_ = 0;
            heartRateView_ = 1;
            tapButtonAction_ = 1;
            sportTapButtonSensitivity_ = 1;
        }

        @java.lang.Override
        @SuppressWarnings({"unused"})
        protected java.lang.Object newInstance(
                UnusedPrivateParameter unused) {
            return new PbVigorSportProfileSettings();
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        private PbVigorSportProfileSettings(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0_ |= 0x00000001;
                            vibration_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            autoScrolling_ = input.readBool();
                            break;
                        }
                        case 26: {
                            Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = strideSensorCalibSettings_.toBuilder();
                            }
                            strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(strideSensorCalibSettings_);
                                strideSensorCalibSettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            sprintDisplayActivation_ = input.readUInt32();
                            break;
                        }
                        case 42: {
                            Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) != 0)) {
                                subBuilder = swimmingPool_.toBuilder();
                            }
                            swimmingPool_ = input.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(swimmingPool_);
                                swimmingPool_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 48: {
                            int rawValue = input.readEnum();
                            Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(6, rawValue);
                            } else {
                                bitField0_ |= 0x00000020;
                                altitudeSetting_ = rawValue;
                            }
                            break;
                        }
                        case 56: {
                            int rawValue = input.readEnum();
                            Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                            } else {
                                bitField0_ |= 0x00000040;
                                gpsSetting_ = rawValue;
                            }
                            break;
                        }
                        case 66: {
                            Types.PbAutoPause.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000080) != 0)) {
                                subBuilder = autoPause_.toBuilder();
                            }
                            autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(autoPause_);
                                autoPause_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000080;
                            break;
                        }
                        case 74: {
                            Types.PbAutoLapSettings.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000100) != 0)) {
                                subBuilder = autolapSettings_.toBuilder();
                            }
                            autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(autolapSettings_);
                                autolapSettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000100;
                            break;
                        }
                        case 80: {
                            int rawValue = input.readEnum();
                            Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(10, rawValue);
                            } else {
                                bitField0_ |= 0x00000200;
                                heartRateView_ = rawValue;
                            }
                            break;
                        }
                        case 90: {
                            SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000400) != 0)) {
                                subBuilder = capellaDisplaySettings_.toBuilder();
                            }
                            capellaDisplaySettings_ = input.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(capellaDisplaySettings_);
                                capellaDisplaySettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000400;
                            break;
                        }
                        case 96: {
                            int rawValue = input.readEnum();
                            Types.PbTapButtonAction value = Types.PbTapButtonAction.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(12, rawValue);
                            } else {
                                bitField0_ |= 0x00000800;
                                tapButtonAction_ = rawValue;
                            }
                            break;
                        }
                        case 104: {
                            int rawValue = input.readEnum();
                            PbSportTapButtonSensitivity value = PbSportTapButtonSensitivity.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(13, rawValue);
                            } else {
                                bitField0_ |= 0x00001000;
                                sportTapButtonSensitivity_ = rawValue;
                            }
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (com.google.protobuf.UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return SportprofileVigorSettings.getSettingsDescriptor();
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SportprofileVigorSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(
                    PbVigorSportProfileSettings.class, PbVigorSportProfileSettings.Builder.class);
        }

        public static PbVigorSportProfileSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbVigorSportProfileSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbVigorSportProfileSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbVigorSportProfileSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbVigorSportProfileSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbVigorSportProfileSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbVigorSportProfileSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbVigorSportProfileSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbVigorSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static PbVigorSportProfileSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbVigorSportProfileSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbVigorSportProfileSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbVigorSportProfileSettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PbVigorSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbVigorSportProfileSettings)) {
                return super.equals(obj);
            }
            PbVigorSportProfileSettings other = (PbVigorSportProfileSettings) obj;

            if (hasVibration() != other.hasVibration()) return false;
            if (hasVibration()) {
                if (getVibration()
                        != other.getVibration()) return false;
            }
            if (hasAutoScrolling() != other.hasAutoScrolling()) return false;
            if (hasAutoScrolling()) {
                if (getAutoScrolling()
                        != other.getAutoScrolling()) return false;
            }
            if (hasStrideSensorCalibSettings() != other.hasStrideSensorCalibSettings()) return false;
            if (hasStrideSensorCalibSettings()) {
                if (!getStrideSensorCalibSettings()
                        .equals(other.getStrideSensorCalibSettings())) return false;
            }
            if (hasSprintDisplayActivation() != other.hasSprintDisplayActivation()) return false;
            if (hasSprintDisplayActivation()) {
                if (getSprintDisplayActivation()
                        != other.getSprintDisplayActivation()) return false;
            }
            if (hasSwimmingPool() != other.hasSwimmingPool()) return false;
            if (hasSwimmingPool()) {
                if (!getSwimmingPool()
                        .equals(other.getSwimmingPool())) return false;
            }
            if (hasAltitudeSetting() != other.hasAltitudeSetting()) return false;
            if (hasAltitudeSetting()) {
                if (altitudeSetting_ != other.altitudeSetting_) return false;
            }
            if (hasGpsSetting() != other.hasGpsSetting()) return false;
            if (hasGpsSetting()) {
                if (gpsSetting_ != other.gpsSetting_) return false;
            }
            if (hasAutoPause() != other.hasAutoPause()) return false;
            if (hasAutoPause()) {
                if (!getAutoPause()
                        .equals(other.getAutoPause())) return false;
            }
            if (hasAutolapSettings() != other.hasAutolapSettings()) return false;
            if (hasAutolapSettings()) {
                if (!getAutolapSettings()
                        .equals(other.getAutolapSettings())) return false;
            }
            if (hasHeartRateView() != other.hasHeartRateView()) return false;
            if (hasHeartRateView()) {
                if (heartRateView_ != other.heartRateView_) return false;
            }
            if (hasCapellaDisplaySettings() != other.hasCapellaDisplaySettings()) return false;
            if (hasCapellaDisplaySettings()) {
                if (!getCapellaDisplaySettings()
                        .equals(other.getCapellaDisplaySettings())) return false;
            }
            if (hasTapButtonAction() != other.hasTapButtonAction()) return false;
            if (hasTapButtonAction()) {
                if (tapButtonAction_ != other.tapButtonAction_) return false;
            }
            if (hasSportTapButtonSensitivity() != other.hasSportTapButtonSensitivity()) return false;
            if (hasSportTapButtonSensitivity()) {
                if (sportTapButtonSensitivity_ != other.sportTapButtonSensitivity_) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasVibration()) {
                hash = (37 * hash) + VIBRATION_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getVibration());
            }
            if (hasAutoScrolling()) {
                hash = (37 * hash) + AUTO_SCROLLING_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getAutoScrolling());
            }
            if (hasStrideSensorCalibSettings()) {
                hash = (37 * hash) + STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER;
                hash = (53 * hash) + getStrideSensorCalibSettings().hashCode();
            }
            if (hasSprintDisplayActivation()) {
                hash = (37 * hash) + SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER;
                hash = (53 * hash) + getSprintDisplayActivation();
            }
            if (hasSwimmingPool()) {
                hash = (37 * hash) + SWIMMING_POOL_FIELD_NUMBER;
                hash = (53 * hash) + getSwimmingPool().hashCode();
            }
            if (hasAltitudeSetting()) {
                hash = (37 * hash) + ALTITUDE_SETTING_FIELD_NUMBER;
                hash = (53 * hash) + altitudeSetting_;
            }
            if (hasGpsSetting()) {
                hash = (37 * hash) + GPS_SETTING_FIELD_NUMBER;
                hash = (53 * hash) + gpsSetting_;
            }
            if (hasAutoPause()) {
                hash = (37 * hash) + AUTO_PAUSE_FIELD_NUMBER;
                hash = (53 * hash) + getAutoPause().hashCode();
            }
            if (hasAutolapSettings()) {
                hash = (37 * hash) + AUTOLAP_SETTINGS_FIELD_NUMBER;
                hash = (53 * hash) + getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                hash = (37 * hash) + HEART_RATE_VIEW_FIELD_NUMBER;
                hash = (53 * hash) + heartRateView_;
            }
            if (hasCapellaDisplaySettings()) {
                hash = (37 * hash) + CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER;
                hash = (53 * hash) + getCapellaDisplaySettings().hashCode();
            }
            if (hasTapButtonAction()) {
                hash = (37 * hash) + TAP_BUTTON_ACTION_FIELD_NUMBER;
                hash = (53 * hash) + tapButtonAction_;
            }
            if (hasSportTapButtonSensitivity()) {
                hash = (37 * hash) + SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER;
                hash = (53 * hash) + sportTapButtonSensitivity_;
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public PbVigorSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public com.google.protobuf.Parser<PbVigorSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (hasStrideSensorCalibSettings()) {
                if (!getStrideSensorCalibSettings().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasSwimmingPool()) {
                if (!getSwimmingPool().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAutoPause()) {
                if (!getAutoPause().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAutolapSettings()) {
                if (!getAutolapSettings().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeBool(1, vibration_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeBool(2, autoScrolling_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getStrideSensorCalibSettings());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeUInt32(4, sprintDisplayActivation_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeMessage(5, getSwimmingPool());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeEnum(6, altitudeSetting_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeEnum(7, gpsSetting_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                output.writeMessage(8, getAutoPause());
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                output.writeMessage(9, getAutolapSettings());
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                output.writeEnum(10, heartRateView_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                output.writeMessage(11, getCapellaDisplaySettings());
            }
            if (((bitField0_ & 0x00000800) != 0)) {
                output.writeEnum(12, tapButtonAction_);
            }
            if (((bitField0_ & 0x00001000) != 0)) {
                output.writeEnum(13, sportTapButtonSensitivity_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, vibration_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, autoScrolling_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, getStrideSensorCalibSettings());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, sprintDisplayActivation_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getSwimmingPool());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(6, altitudeSetting_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(7, gpsSetting_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, getAutoPause());
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, getAutolapSettings());
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(10, heartRateView_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(11, getCapellaDisplaySettings());
            }
            if (((bitField0_ & 0x00000800) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(12, tapButtonAction_);
            }
            if (((bitField0_ & 0x00001000) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(13, sportTapButtonSensitivity_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Protobuf type {@code data.PbVigorSportProfileSettings}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder>
                implements PbVigorSportProfileSettingsOrBuilder {
            private int bitField0_;
            private boolean vibration_;
            private boolean autoScrolling_;
            private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>
                    strideSensorCalibSettingsBuilder_;
            private int sprintDisplayActivation_;
            private Structures.PbSwimmingPoolInfo swimmingPool_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>
                    swimmingPoolBuilder_;
            private int altitudeSetting_ = 0;
            private int gpsSetting_ = 0;
            private Types.PbAutoPause autoPause_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>
                    autoPauseBuilder_;
            private Types.PbAutoLapSettings autolapSettings_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>
                    autolapSettingsBuilder_;
            private int heartRateView_ = 1;
            private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>
                    capellaDisplaySettingsBuilder_;
            private int tapButtonAction_ = 1;
            private int sportTapButtonSensitivity_ = 1;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return SportprofileVigorSettings.getSettingsDescriptor();
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SportprofileVigorSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(
                        PbVigorSportProfileSettings.class, PbVigorSportProfileSettings.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getStrideSensorCalibSettingsFieldBuilder();
                    getSwimmingPoolFieldBuilder();
                    getAutoPauseFieldBuilder();
                    getAutolapSettingsFieldBuilder();
                    getCapellaDisplaySettingsFieldBuilder();
                }
            }

            @java.lang.Override
            public Builder clear() {
                super.clear();
                vibration_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                autoScrolling_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                if (strideSensorCalibSettingsBuilder_ == null) {
                    strideSensorCalibSettings_ = null;
                } else {
                    strideSensorCalibSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                sprintDisplayActivation_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                if (swimmingPoolBuilder_ == null) {
                    swimmingPool_ = null;
                } else {
                    swimmingPoolBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                altitudeSetting_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                gpsSetting_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                if (autoPauseBuilder_ == null) {
                    autoPause_ = null;
                } else {
                    autoPauseBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = null;
                } else {
                    autolapSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000100);
                heartRateView_ = 1;
                bitField0_ = (bitField0_ & ~0x00000200);
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettings_ = null;
                } else {
                    capellaDisplaySettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000400);
                tapButtonAction_ = 1;
                bitField0_ = (bitField0_ & ~0x00000800);
                sportTapButtonSensitivity_ = 1;
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return SportprofileVigorSettings.getSettingsDescriptor();
            }

            public PbVigorSportProfileSettings getDefaultInstanceForType() {
                return PbVigorSportProfileSettings.getDefaultInstance();
            }

            public PbVigorSportProfileSettings build() {
                PbVigorSportProfileSettings result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PbVigorSportProfileSettings buildPartial() {
                PbVigorSportProfileSettings result = new PbVigorSportProfileSettings(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.vibration_ = vibration_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.autoScrolling_ = autoScrolling_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (strideSensorCalibSettingsBuilder_ == null) {
                        result.strideSensorCalibSettings_ = strideSensorCalibSettings_;
                    } else {
                        result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.sprintDisplayActivation_ = sprintDisplayActivation_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    if (swimmingPoolBuilder_ == null) {
                        result.swimmingPool_ = swimmingPool_;
                    } else {
                        result.swimmingPool_ = swimmingPoolBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.altitudeSetting_ = altitudeSetting_;
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.gpsSetting_ = gpsSetting_;
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    if (autoPauseBuilder_ == null) {
                        result.autoPause_ = autoPause_;
                    } else {
                        result.autoPause_ = autoPauseBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000080;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    if (autolapSettingsBuilder_ == null) {
                        result.autolapSettings_ = autolapSettings_;
                    } else {
                        result.autolapSettings_ = autolapSettingsBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000100;
                }
                if (((from_bitField0_ & 0x00000200) != 0)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.heartRateView_ = heartRateView_;
                if (((from_bitField0_ & 0x00000400) != 0)) {
                    if (capellaDisplaySettingsBuilder_ == null) {
                        result.capellaDisplaySettings_ = capellaDisplaySettings_;
                    } else {
                        result.capellaDisplaySettings_ = capellaDisplaySettingsBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000400;
                }
                if (((from_bitField0_ & 0x00000800) != 0)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.tapButtonAction_ = tapButtonAction_;
                if (((from_bitField0_ & 0x00001000) != 0)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.sportTapButtonSensitivity_ = sportTapButtonSensitivity_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof PbVigorSportProfileSettings) {
                    return mergeFrom((PbVigorSportProfileSettings) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PbVigorSportProfileSettings other) {
                if (other == PbVigorSportProfileSettings.getDefaultInstance()) return this;
                if (other.hasVibration()) {
                    setVibration(other.getVibration());
                }
                if (other.hasAutoScrolling()) {
                    setAutoScrolling(other.getAutoScrolling());
                }
                if (other.hasStrideSensorCalibSettings()) {
                    mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
                }
                if (other.hasSprintDisplayActivation()) {
                    setSprintDisplayActivation(other.getSprintDisplayActivation());
                }
                if (other.hasSwimmingPool()) {
                    mergeSwimmingPool(other.getSwimmingPool());
                }
                if (other.hasAltitudeSetting()) {
                    setAltitudeSetting(other.getAltitudeSetting());
                }
                if (other.hasGpsSetting()) {
                    setGpsSetting(other.getGpsSetting());
                }
                if (other.hasAutoPause()) {
                    mergeAutoPause(other.getAutoPause());
                }
                if (other.hasAutolapSettings()) {
                    mergeAutolapSettings(other.getAutolapSettings());
                }
                if (other.hasHeartRateView()) {
                    setHeartRateView(other.getHeartRateView());
                }
                if (other.hasCapellaDisplaySettings()) {
                    mergeCapellaDisplaySettings(other.getCapellaDisplaySettings());
                }
                if (other.hasTapButtonAction()) {
                    setTapButtonAction(other.getTapButtonAction());
                }
                if (other.hasSportTapButtonSensitivity()) {
                    setSportTapButtonSensitivity(other.getSportTapButtonSensitivity());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasStrideSensorCalibSettings()) {
                    if (!getStrideSensorCalibSettings().isInitialized()) {
                        return false;
                    }
                }
                if (hasSwimmingPool()) {
                    if (!getSwimmingPool().isInitialized()) {
                        return false;
                    }
                }
                if (hasAutoPause()) {
                    if (!getAutoPause().isInitialized()) {
                        return false;
                    }
                }
                if (hasAutolapSettings()) {
                    if (!getAutolapSettings().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PbVigorSportProfileSettings parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (PbVigorSportProfileSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>optional bool vibration = 1;</code>
             * @return Whether the vibration field is set.
             */
            public boolean hasVibration() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <code>optional bool vibration = 1;</code>
             * @return The vibration.
             */
            public boolean getVibration() {
                return vibration_;
            }

            /**
             * <code>optional bool vibration = 1;</code>
             * @param value The vibration to set.
             * @return This builder for chaining.
             */
            public Builder setVibration(boolean value) {
                bitField0_ |= 0x00000001;
                vibration_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional bool vibration = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearVibration() {
                bitField0_ = (bitField0_ & ~0x00000001);
                vibration_ = false;
                onChanged();
                return this;
            }

            /**
             * <code>optional bool auto_scrolling = 2;</code>
             * @return Whether the autoScrolling field is set.
             */
            public boolean hasAutoScrolling() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            /**
             * <code>optional bool auto_scrolling = 2;</code>
             * @return The autoScrolling.
             */
            public boolean getAutoScrolling() {
                return autoScrolling_;
            }

            /**
             * <code>optional bool auto_scrolling = 2;</code>
             * @param value The autoScrolling to set.
             * @return This builder for chaining.
             */
            public Builder setAutoScrolling(boolean value) {
                bitField0_ |= 0x00000002;
                autoScrolling_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional bool auto_scrolling = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearAutoScrolling() {
                bitField0_ = (bitField0_ & ~0x00000002);
                autoScrolling_ = false;
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             * @return Whether the strideSensorCalibSettings field is set.
             */
            public boolean hasStrideSensorCalibSettings() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             * @return The strideSensorCalibSettings.
             */
            public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
                } else {
                    return strideSensorCalibSettingsBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    strideSensorCalibSettings_ = value;
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            public Builder setStrideSensorCalibSettings(
                    Types.PbStrideSensorCalibSettings.Builder builderForValue) {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    strideSensorCalibSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            strideSensorCalibSettings_ != null &&
                            strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
                        strideSensorCalibSettings_ = Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
                    } else {
                        strideSensorCalibSettings_ = value;
                    }
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            public Builder clearStrideSensorCalibSettings() {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    strideSensorCalibSettings_ = null;
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
                if (strideSensorCalibSettingsBuilder_ != null) {
                    return strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
                } else {
                    return strideSensorCalibSettings_ == null ?
                            Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
                }
            }

            /**
             * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>
            getStrideSensorCalibSettingsFieldBuilder() {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    strideSensorCalibSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>(
                            getStrideSensorCalibSettings(),
                            getParentForChildren(),
                            isClean());
                    strideSensorCalibSettings_ = null;
                }
                return strideSensorCalibSettingsBuilder_;
            }

            /**
             * <code>optional uint32 sprint_display_activation = 4;</code>
             * @return Whether the sprintDisplayActivation field is set.
             */
            public boolean hasSprintDisplayActivation() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            /**
             * <code>optional uint32 sprint_display_activation = 4;</code>
             * @return The sprintDisplayActivation.
             */
            public int getSprintDisplayActivation() {
                return sprintDisplayActivation_;
            }

            /**
             * <code>optional uint32 sprint_display_activation = 4;</code>
             * @param value The sprintDisplayActivation to set.
             * @return This builder for chaining.
             */
            public Builder setSprintDisplayActivation(int value) {
                bitField0_ |= 0x00000008;
                sprintDisplayActivation_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 sprint_display_activation = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearSprintDisplayActivation() {
                bitField0_ = (bitField0_ & ~0x00000008);
                sprintDisplayActivation_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             * @return Whether the swimmingPool field is set.
             */
            public boolean hasSwimmingPool() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             * @return The swimmingPool.
             */
            public Structures.PbSwimmingPoolInfo getSwimmingPool() {
                if (swimmingPoolBuilder_ == null) {
                    return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
                } else {
                    return swimmingPoolBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo value) {
                if (swimmingPoolBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    swimmingPool_ = value;
                    onChanged();
                } else {
                    swimmingPoolBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            public Builder setSwimmingPool(
                    Structures.PbSwimmingPoolInfo.Builder builderForValue) {
                if (swimmingPoolBuilder_ == null) {
                    swimmingPool_ = builderForValue.build();
                    onChanged();
                } else {
                    swimmingPoolBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo value) {
                if (swimmingPoolBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) != 0) &&
                            swimmingPool_ != null &&
                            swimmingPool_ != Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
                        swimmingPool_ = Structures.PbSwimmingPoolInfo.newBuilder(swimmingPool_).mergeFrom(value).buildPartial();
                    } else {
                        swimmingPool_ = value;
                    }
                    onChanged();
                } else {
                    swimmingPoolBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            public Builder clearSwimmingPool() {
                if (swimmingPoolBuilder_ == null) {
                    swimmingPool_ = null;
                    onChanged();
                } else {
                    swimmingPoolBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
                bitField0_ |= 0x00000010;
                onChanged();
                return getSwimmingPoolFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
                if (swimmingPoolBuilder_ != null) {
                    return swimmingPoolBuilder_.getMessageOrBuilder();
                } else {
                    return swimmingPool_ == null ?
                            Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
                }
            }

            /**
             * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>
            getSwimmingPoolFieldBuilder() {
                if (swimmingPoolBuilder_ == null) {
                    swimmingPoolBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>(
                            getSwimmingPool(),
                            getParentForChildren(),
                            isClean());
                    swimmingPool_ = null;
                }
                return swimmingPoolBuilder_;
            }

            /**
             * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
             * @return Whether the altitudeSetting field is set.
             */
            public boolean hasAltitudeSetting() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            /**
             * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
             * @return The altitudeSetting.
             */
            public Types.PbAltitudeSetting getAltitudeSetting() {
                Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
                return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
            }

            /**
             * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
             * @param value The altitudeSetting to set.
             * @return This builder for chaining.
             */
            public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                altitudeSetting_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearAltitudeSetting() {
                bitField0_ = (bitField0_ & ~0x00000020);
                altitudeSetting_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbGPSSetting gps_setting = 7;</code>
             * @return Whether the gpsSetting field is set.
             */
            public boolean hasGpsSetting() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            /**
             * <code>optional .PbGPSSetting gps_setting = 7;</code>
             * @return The gpsSetting.
             */
            public Types.PbGPSSetting getGpsSetting() {
                Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
                return result == null ? Types.PbGPSSetting.GPS_OFF : result;
            }

            /**
             * <code>optional .PbGPSSetting gps_setting = 7;</code>
             * @param value The gpsSetting to set.
             * @return This builder for chaining.
             */
            public Builder setGpsSetting(Types.PbGPSSetting value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                gpsSetting_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbGPSSetting gps_setting = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearGpsSetting() {
                bitField0_ = (bitField0_ & ~0x00000040);
                gpsSetting_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             * @return Whether the autoPause field is set.
             */
            public boolean hasAutoPause() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             * @return The autoPause.
             */
            public Types.PbAutoPause getAutoPause() {
                if (autoPauseBuilder_ == null) {
                    return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
                } else {
                    return autoPauseBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            public Builder setAutoPause(Types.PbAutoPause value) {
                if (autoPauseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    autoPause_ = value;
                    onChanged();
                } else {
                    autoPauseBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            public Builder setAutoPause(
                    Types.PbAutoPause.Builder builderForValue) {
                if (autoPauseBuilder_ == null) {
                    autoPause_ = builderForValue.build();
                    onChanged();
                } else {
                    autoPauseBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000080;
                return this;
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            public Builder mergeAutoPause(Types.PbAutoPause value) {
                if (autoPauseBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) != 0) &&
                            autoPause_ != null &&
                            autoPause_ != Types.PbAutoPause.getDefaultInstance()) {
                        autoPause_ = Types.PbAutoPause.newBuilder(autoPause_).mergeFrom(value).buildPartial();
                    } else {
                        autoPause_ = value;
                    }
                    onChanged();
                } else {
                    autoPauseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            public Builder clearAutoPause() {
                if (autoPauseBuilder_ == null) {
                    autoPause_ = null;
                    onChanged();
                } else {
                    autoPauseBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            public Types.PbAutoPause.Builder getAutoPauseBuilder() {
                bitField0_ |= 0x00000080;
                onChanged();
                return getAutoPauseFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                if (autoPauseBuilder_ != null) {
                    return autoPauseBuilder_.getMessageOrBuilder();
                } else {
                    return autoPause_ == null ?
                            Types.PbAutoPause.getDefaultInstance() : autoPause_;
                }
            }

            /**
             * <code>optional .PbAutoPause auto_pause = 8;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>
            getAutoPauseFieldBuilder() {
                if (autoPauseBuilder_ == null) {
                    autoPauseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>(
                            getAutoPause(),
                            getParentForChildren(),
                            isClean());
                    autoPause_ = null;
                }
                return autoPauseBuilder_;
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             * @return Whether the autolapSettings field is set.
             */
            public boolean hasAutolapSettings() {
                return ((bitField0_ & 0x00000100) != 0);
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             * @return The autolapSettings.
             */
            public Types.PbAutoLapSettings getAutolapSettings() {
                if (autolapSettingsBuilder_ == null) {
                    return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
                } else {
                    return autolapSettingsBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            public Builder setAutolapSettings(Types.PbAutoLapSettings value) {
                if (autolapSettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    autolapSettings_ = value;
                    onChanged();
                } else {
                    autolapSettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000100;
                return this;
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            public Builder setAutolapSettings(
                    Types.PbAutoLapSettings.Builder builderForValue) {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    autolapSettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000100;
                return this;
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
                if (autolapSettingsBuilder_ == null) {
                    if (((bitField0_ & 0x00000100) != 0) &&
                            autolapSettings_ != null &&
                            autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
                        autolapSettings_ = Types.PbAutoLapSettings.newBuilder(autolapSettings_).mergeFrom(value).buildPartial();
                    } else {
                        autolapSettings_ = value;
                    }
                    onChanged();
                } else {
                    autolapSettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000100;
                return this;
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            public Builder clearAutolapSettings() {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = null;
                    onChanged();
                } else {
                    autolapSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                bitField0_ |= 0x00000100;
                onChanged();
                return getAutolapSettingsFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                if (autolapSettingsBuilder_ != null) {
                    return autolapSettingsBuilder_.getMessageOrBuilder();
                } else {
                    return autolapSettings_ == null ?
                            Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
                }
            }

            /**
             * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>
            getAutolapSettingsFieldBuilder() {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>(
                            getAutolapSettings(),
                            getParentForChildren(),
                            isClean());
                    autolapSettings_ = null;
                }
                return autolapSettingsBuilder_;
            }

            /**
             * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
             * @return Whether the heartRateView field is set.
             */
            public boolean hasHeartRateView() {
                return ((bitField0_ & 0x00000200) != 0);
            }

            /**
             * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
             * @return The heartRateView.
             */
            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
                return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
            }

            /**
             * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
             * @param value The heartRateView to set.
             * @return This builder for chaining.
             */
            public Builder setHeartRateView(Types.PbHeartRateView value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                heartRateView_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
             * @return This builder for chaining.
             */
            public Builder clearHeartRateView() {
                bitField0_ = (bitField0_ & ~0x00000200);
                heartRateView_ = 1;
                onChanged();
                return this;
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             * @return Whether the capellaDisplaySettings field is set.
             */
            public boolean hasCapellaDisplaySettings() {
                return ((bitField0_ & 0x00000400) != 0);
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             * @return The capellaDisplaySettings.
             */
            public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                if (capellaDisplaySettingsBuilder_ == null) {
                    return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
                } else {
                    return capellaDisplaySettingsBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
                if (capellaDisplaySettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    capellaDisplaySettings_ = value;
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000400;
                return this;
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            public Builder setCapellaDisplaySettings(
                    SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettings_ = builderForValue.build();
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000400;
                return this;
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
                if (capellaDisplaySettingsBuilder_ == null) {
                    if (((bitField0_ & 0x00000400) != 0) &&
                            capellaDisplaySettings_ != null &&
                            capellaDisplaySettings_ != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
                        capellaDisplaySettings_ = SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(capellaDisplaySettings_).mergeFrom(value).buildPartial();
                    } else {
                        capellaDisplaySettings_ = value;
                    }
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000400;
                return this;
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            public Builder clearCapellaDisplaySettings() {
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettings_ = null;
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
                bitField0_ |= 0x00000400;
                onChanged();
                return getCapellaDisplaySettingsFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
                if (capellaDisplaySettingsBuilder_ != null) {
                    return capellaDisplaySettingsBuilder_.getMessageOrBuilder();
                } else {
                    return capellaDisplaySettings_ == null ?
                            SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
                }
            }

            /**
             * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>
            getCapellaDisplaySettingsFieldBuilder() {
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>(
                            getCapellaDisplaySettings(),
                            getParentForChildren(),
                            isClean());
                    capellaDisplaySettings_ = null;
                }
                return capellaDisplaySettingsBuilder_;
            }

            /**
             * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
             * @return Whether the tapButtonAction field is set.
             */
            public boolean hasTapButtonAction() {
                return ((bitField0_ & 0x00000800) != 0);
            }

            /**
             * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
             * @return The tapButtonAction.
             */
            public Types.PbTapButtonAction getTapButtonAction() {
                Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
                return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
            }

            /**
             * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
             * @param value The tapButtonAction to set.
             * @return This builder for chaining.
             */
            public Builder setTapButtonAction(Types.PbTapButtonAction value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                tapButtonAction_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbTapButtonAction tap_button_action = 12;</code>
             * @return This builder for chaining.
             */
            public Builder clearTapButtonAction() {
                bitField0_ = (bitField0_ & ~0x00000800);
                tapButtonAction_ = 1;
                onChanged();
                return this;
            }

            /**
             * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
             * @return Whether the sportTapButtonSensitivity field is set.
             */
            public boolean hasSportTapButtonSensitivity() {
                return ((bitField0_ & 0x00001000) != 0);
            }

            /**
             * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
             * @return The sportTapButtonSensitivity.
             */
            public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
                PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(sportTapButtonSensitivity_);
                return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : result;
            }

            /**
             * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
             * @param value The sportTapButtonSensitivity to set.
             * @return This builder for chaining.
             */
            public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                sportTapButtonSensitivity_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>optional .data.PbVigorSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 13;</code>
             * @return This builder for chaining.
             */
            public Builder clearSportTapButtonSensitivity() {
                bitField0_ = (bitField0_ & ~0x00001000);
                sportTapButtonSensitivity_ = 1;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface PbVigorSportProfileSettingsOrBuilder extends
            com.google.protobuf.MessageOrBuilder {
        Types.PbAltitudeSetting getAltitudeSetting();

        Types.PbAutoPause getAutoPause();

        Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

        boolean getAutoScrolling();

        Types.PbAutoLapSettings getAutolapSettings();

        Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

        SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();

        SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();

        Types.PbGPSSetting getGpsSetting();

        Types.PbHeartRateView getHeartRateView();

        PbVigorSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

        int getSprintDisplayActivation();

        Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();

        Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

        Structures.PbSwimmingPoolInfo getSwimmingPool();

        Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

        Types.PbTapButtonAction getTapButtonAction();

        boolean getVibration();

        boolean hasAltitudeSetting();

        boolean hasAutoPause();

        boolean hasAutoScrolling();

        boolean hasAutolapSettings();

        boolean hasCapellaDisplaySettings();

        boolean hasGpsSetting();

        boolean hasHeartRateView();

        boolean hasSportTapButtonSensitivity();

        boolean hasSprintDisplayActivation();

        boolean hasStrideSensorCalibSettings();

        boolean hasSwimmingPool();

        boolean hasTapButtonAction();

        boolean hasVibration();
    }
}
