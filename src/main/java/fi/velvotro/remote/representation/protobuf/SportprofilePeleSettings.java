package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SportprofilePeleSettings {
    private static Descriptors.Descriptor internal_static_data_PbPeleSportProfileSettings_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_data_PbPeleSportProfileSettings_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{"\n sportprofile_pele_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u001bsportprofile_displays.proto\"\u008c\u0007\n\u001aPbPeleSportProfileSettings\u0012\u0011\n\tvibration\u0018\u0001 \u0001(\b\u0012\u0016\n\u000eauto_scrolling\u0018\u0002 \u0001(\b\u0012B\n\u001cstride_sensor_calib_settings\u0018\u0003 \u0001(\u000b2\u001c.PbStrideSensorCalibSettings\u0012'\n\u0019sprint_display_activation\u0018\u0004 \u0001(\rB\u0004\u0080\u00b5\u0018\u0017\u0012*\n\rswimming_pool\u0018\u0005 \u0001(\u000b2\u0013.PbSwimmingPoolInfo\u0012,\n\u0010altitude_setting\u0018\u0006 \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\u0007 \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\b \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\t \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\n \u0001(\u000e2\u0010.PbHeartRateView\u0012@\n\u0018capella_display_settings\u0018\u000b \u0001(\u000b2\u001e.data.PbCapellaDisplaySettings\u0012-\n\u0011tap_button_action\u0018\f \u0001(\u000e2\u0012.PbTapButtonAction\u0012\u0084\u0001\n\u001csport_tap_button_sensitivity\u0018\r \u0001(\u000e2<.data.PbPeleSportProfileSettings.PbSportTapButtonSensitivity: SPORT_TAP_BUTTON_SENSITIVITY_OFF\"\u00e4\u0001\n\u001bPbSportTapButtonSensitivity\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\u0010\u0001\u0012)\n%SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\u0010\u0005\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\u0010\u0002\u0012'\n#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0010\u0003\u0012%\n!SPORT_TAP_BUTTON_SENSITIVITY_HIGH\u0010\u0004B)\n'fi.polar.remote.representation.protobuf"},
            new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(),
                    SportprofileDisplays.getDescriptor()});

    static {
        internal_static_data_PbPeleSportProfileSettings_descriptor = SportprofilePeleSettings.getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbPeleSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbPeleSportProfileSettings_descriptor, new String[]{"Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "TapButtonAction", "SportTapButtonSensitivity"});
        ExtensionRegistry instance = ExtensionRegistry.newInstance();
        instance.add(Types.type);
        com.google.protobuf.Descriptors.FileDescriptor.internalUpdateFileDescriptor(SportprofilePeleSettings.descriptor, instance);
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    private SportprofilePeleSettings() {
    }

    static Descriptors.Descriptor internalGetDescriptor() {
        return internal_static_data_PbPeleSportProfileSettings_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable5() {
        return internal_static_data_PbPeleSportProfileSettings_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PbPeleSportProfileSettingsOrBuilder extends MessageOrBuilder {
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

        PbPeleSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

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

    /**
     * Protobuf type {@code data.PbPeleSportProfileSettings}
     */
    public static final class PbPeleSportProfileSettings extends GeneratedMessageV3 implements PbPeleSportProfileSettingsOrBuilder {
        public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
        public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
        public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
        public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
        public static final int GPS_SETTING_FIELD_NUMBER = 7;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
        public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 13;
        public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
        public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
        public static final int SWIMMING_POOL_FIELD_NUMBER = 5;
        public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 12;
        public static final int VIBRATION_FIELD_NUMBER = 1;
        private static final PbPeleSportProfileSettings DEFAULT_INSTANCE = new PbPeleSportProfileSettings();
        private static final long serialVersionUID = 0;
        @Deprecated
        public static final Parser<PbPeleSportProfileSettings> PARSER = new AbstractParser<PbPeleSportProfileSettings>() {

            @Override // com.google.protobuf.Parser
            public PbPeleSportProfileSettings parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbPeleSportProfileSettings(codedInputStream, extensionRegistryLite);
            }
        };
        private int altitudeSetting_;
        private int bitField0_;
        private Types.PbAutoLapSettings autolapSettings_;
        private Types.PbAutoPause autoPause_;
        private boolean autoScrolling_;
        private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
        private int gpsSetting_;
        private int heartRateView_;
        private byte memoizedIsInitialized;
        private int sportTapButtonSensitivity_;
        private int sprintDisplayActivation_;
        private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
        private Structures.PbSwimmingPoolInfo swimmingPool_;
        private int tapButtonAction_;
        private boolean vibration_;

        private PbPeleSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbPeleSportProfileSettings() {
            this.memoizedIsInitialized = -1;
            this.altitudeSetting_ = 0;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
            this.tapButtonAction_ = 1;
            this.sportTapButtonSensitivity_ = 1;
        }

        private PbPeleSportProfileSettings(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int readTag = codedInputStream.readTag();
                        SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaBuilder = null;
                        Types.PbStrideSensorCalibSettings.Builder strideBuilder = null;
                        Structures.PbSwimmingPoolInfo.Builder swimmingPoolBuilder = null;
                        Types.PbAutoPause.Builder autoPauseBuilder = null;
                        Types.PbAutoLapSettings.Builder autolapBuilder = null;
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.vibration_ = codedInputStream.readBool();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.autoScrolling_ = codedInputStream.readBool();
                                break;
                            case 26:
                                if ((this.bitField0_ & 4) != 0) {
                                    strideBuilder = this.strideSensorCalibSettings_.toBuilder();
                                }
                                Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = (Types.PbStrideSensorCalibSettings) codedInputStream.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistryLite);
                                this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                                if (strideBuilder != null) {
                                    strideBuilder.mergeFrom(pbStrideSensorCalibSettings);
                                    this.strideSensorCalibSettings_ = strideBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.sprintDisplayActivation_ = codedInputStream.readUInt32();
                                break;
                            case 42:
                                if ((this.bitField0_ & 16) != 0) {
                                    swimmingPoolBuilder = this.swimmingPool_.toBuilder();
                                }
                                Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = (Structures.PbSwimmingPoolInfo) codedInputStream.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistryLite);
                                this.swimmingPool_ = pbSwimmingPoolInfo;
                                if (swimmingPoolBuilder != null) {
                                    swimmingPoolBuilder.mergeFrom(pbSwimmingPoolInfo);
                                    this.swimmingPool_ = swimmingPoolBuilder.buildPartial();
                                }
                                this.bitField0_ |= 16;
                                break;
                            case 48:
                                int altitudeValue = codedInputStream.readEnum();
                                if (Types.PbAltitudeSetting.valueOf(altitudeValue) == null) {
                                    unknownFieldsBuilder.mergeVarintField(6, altitudeValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 32;
                                    this.altitudeSetting_ = altitudeValue;
                                    break;
                                }
                            case 56:
                                int gpsValue = codedInputStream.readEnum();
                                if (Types.PbGPSSetting.valueOf(gpsValue) == null) {
                                    unknownFieldsBuilder.mergeVarintField(7, gpsValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 64;
                                    this.gpsSetting_ = gpsValue;
                                    break;
                                }
                            case 66:
                                if ((this.bitField0_ & 128) != 0) {
                                    autoPauseBuilder = this.autoPause_.toBuilder();
                                }
                                Types.PbAutoPause pbAutoPause = (Types.PbAutoPause) codedInputStream.readMessage(Types.PbAutoPause.PARSER, extensionRegistryLite);
                                this.autoPause_ = pbAutoPause;
                                if (autoPauseBuilder != null) {
                                    autoPauseBuilder.mergeFrom(pbAutoPause);
                                    this.autoPause_ = autoPauseBuilder.buildPartial();
                                }
                                this.bitField0_ |= 128;
                                break;
                            case 74:
                                if ((this.bitField0_ & 256) != 0) {
                                    autolapBuilder = this.autolapSettings_.toBuilder();
                                }
                                Types.PbAutoLapSettings pbAutoLapSettings = (Types.PbAutoLapSettings) codedInputStream.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistryLite);
                                this.autolapSettings_ = pbAutoLapSettings;
                                if (autolapBuilder != null) {
                                    autolapBuilder.mergeFrom(pbAutoLapSettings);
                                    this.autolapSettings_ = autolapBuilder.buildPartial();
                                }
                                this.bitField0_ |= 256;
                                break;
                            case 80:
                                int heartRateViewValue = codedInputStream.readEnum();
                                if (Types.PbHeartRateView.valueOf(heartRateViewValue) == null) {
                                    unknownFieldsBuilder.mergeVarintField(10, heartRateViewValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 512;
                                    this.heartRateView_ = heartRateViewValue;
                                    break;
                                }
                            case 90:
                                if ((this.bitField0_ & 1024) != 0) {
                                    capellaBuilder = this.capellaDisplaySettings_.toBuilder();
                                }
                                SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = (SportprofileDisplays.PbCapellaDisplaySettings) codedInputStream.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistryLite);
                                this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                                if (capellaBuilder != null) {
                                    capellaBuilder.mergeFrom(pbCapellaDisplaySettings);
                                    this.capellaDisplaySettings_ = capellaBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1024;
                                break;
                            case 96:
                                int tapButtonActionValue = codedInputStream.readEnum();
                                if (Types.PbTapButtonAction.valueOf(tapButtonActionValue) == null) {
                                    unknownFieldsBuilder.mergeVarintField(12, tapButtonActionValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 2048;
                                    this.tapButtonAction_ = tapButtonActionValue;
                                    break;
                                }
                            case 104:
                                int sensitivityValue = codedInputStream.readEnum();
                                if (PbSportTapButtonSensitivity.valueOf(sensitivityValue) == null) {
                                    unknownFieldsBuilder.mergeVarintField(13, sensitivityValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 4096;
                                    this.sportTapButtonSensitivity_ = sensitivityValue;
                                    break;
                                }
                            default:
                                if (parseUnknownField(codedInputStream, unknownFieldsBuilder, extensionRegistryLite, readTag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        static void setAltitudeSetting12(PbPeleSportProfileSettings settings, int altitudeSetting) {
            settings.altitudeSetting_ = altitudeSetting;
        }

        static void setAutoPause14(PbPeleSportProfileSettings settings, Types.PbAutoPause autoPause) {
            settings.autoPause_ = autoPause;
        }

        static void setAutoScrolling13(PbPeleSportProfileSettings settings, boolean autoScrolling) {
            settings.autoScrolling_ = autoScrolling;
        }

        static void setAutolapSettings15(PbPeleSportProfileSettings settings, Types.PbAutoLapSettings autolapSettings) {
            settings.autolapSettings_ = autolapSettings;
        }

        static void setBitField(PbPeleSportProfileSettings settings, int bitField0) {
            settings.bitField0_ = bitField0;
        }

        static void setCapellaDisplaySettings11(PbPeleSportProfileSettings settings, SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings) {
            settings.capellaDisplaySettings_ = capellaDisplaySettings;
        }

        static void setGpsSetting15(PbPeleSportProfileSettings settings, int gpsSetting) {
            settings.gpsSetting_ = gpsSetting;
        }

        static void setHeartRateView15(PbPeleSportProfileSettings settings, int heartRateView) {
            settings.heartRateView_ = heartRateView;
        }

        static void setSportTapButtonSensitivity8(PbPeleSportProfileSettings settings, int sportTapButtonSensitivity) {
            settings.sportTapButtonSensitivity_ = sportTapButtonSensitivity;
        }

        static void setSprintDisplayActivation11(PbPeleSportProfileSettings settings, int sprintDisplayActivation) {
            settings.sprintDisplayActivation_ = sprintDisplayActivation;
        }

        static void setStrideSensorCalibSettings14(PbPeleSportProfileSettings settings, Types.PbStrideSensorCalibSettings strideSensorCalibSettings) {
            settings.strideSensorCalibSettings_ = strideSensorCalibSettings;
        }

        static void setSwimmingPool11(PbPeleSportProfileSettings settings, Structures.PbSwimmingPoolInfo swimmingPool) {
            settings.swimmingPool_ = swimmingPool;
        }

        static void setTapButtonAction8(PbPeleSportProfileSettings settings, int tapButtonAction) {
            settings.tapButtonAction_ = tapButtonAction;
        }

        static void setVibration14(PbPeleSportProfileSettings settings, boolean vibration) {
            settings.vibration_ = vibration;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofilePeleSettings.internalGetDescriptor();
        }

        public static PbPeleSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbPeleSportProfileSettings> parser() {
            return PARSER;
        }

        @Override // com.google.protobuf.MessageOrBuilder
        public PbPeleSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override // com.google.protobuf.Message
        public Parser<PbPeleSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofilePeleSettings.internalGetFieldAccessorTable5().ensureFieldAccessorsInitialized(PbPeleSportProfileSettings.class, Builder.class);
        }

        /**
         * Protobuf enum {@code data.PbPeleSportProfileSettings.PbSportTapButtonSensitivity}
         */
        public enum PbSportTapButtonSensitivity implements ProtocolMessageEnum {
            SPORT_TAP_BUTTON_SENSITIVITY_OFF(1),
            SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW(5),
            SPORT_TAP_BUTTON_SENSITIVITY_LOW(2),
            SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM(3),
            SPORT_TAP_BUTTON_SENSITIVITY_HIGH(4);
            
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_HIGH_VALUE = 4;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_LOW_VALUE = 2;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM_VALUE = 3;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_OFF_VALUE = 1;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW_VALUE = 5;
            private static final Internal.EnumLiteMap<PbSportTapButtonSensitivity> internalValueMap = new Internal.EnumLiteMap<PbSportTapButtonSensitivity>() {

                @Override // com.google.protobuf.Internal.EnumLiteMap
                public PbSportTapButtonSensitivity findValueByNumber(int i) {
                    return PbSportTapButtonSensitivity.forNumber(i);
                }
            };
            private static final PbSportTapButtonSensitivity[] VALUES = values();
            private final int value;

            @Deprecated
            public static PbSportTapButtonSensitivity valueOf(int i) {
                return forNumber(i);
            }

            private PbSportTapButtonSensitivity(int i) {
                this.value = i;
            }

            @Override // com.google.protobuf.ProtocolMessageEnum
            public final int getNumber() {
                return this.value;
            }

            public static PbSportTapButtonSensitivity forNumber(int i) {
                if (i == 1) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_OFF;
                }
                if (i == 2) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_LOW;
                }
                if (i == 3) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
                }
                if (i == 4) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
                }
                if (i != 5) {
                    return null;
                }
                return SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            }

            public static Internal.EnumLiteMap<PbSportTapButtonSensitivity> internalGetValueMap() {
                return internalValueMap;
            }

            @Override // com.google.protobuf.ProtocolMessageEnum
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Override // com.google.protobuf.ProtocolMessageEnum
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbPeleSportProfileSettings.getDescriptor().getEnumTypes().get(0);
            }

            public static PbSportTapButtonSensitivity valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbPeleSportProfileSettings();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasVibration() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean getVibration() {
            return this.vibration_;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasAutoScrolling() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean getAutoScrolling() {
            return this.autoScrolling_;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasStrideSensorCalibSettings() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
            Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
            return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
            Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
            return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasSprintDisplayActivation() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public int getSprintDisplayActivation() {
            return this.sprintDisplayActivation_;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasSwimmingPool() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Structures.PbSwimmingPoolInfo getSwimmingPool() {
            Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
            return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
            Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
            return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasAltitudeSetting() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbAltitudeSetting getAltitudeSetting() {
            Types.PbAltitudeSetting valueOf = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
            return valueOf == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : valueOf;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasGpsSetting() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbGPSSetting getGpsSetting() {
            Types.PbGPSSetting valueOf = Types.PbGPSSetting.valueOf(this.gpsSetting_);
            return valueOf == null ? Types.PbGPSSetting.GPS_OFF : valueOf;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasAutoPause() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbAutoPause getAutoPause() {
            Types.PbAutoPause pbAutoPause = this.autoPause_;
            return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            Types.PbAutoPause pbAutoPause = this.autoPause_;
            return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbAutoLapSettings getAutolapSettings() {
            Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasHeartRateView() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbHeartRateView getHeartRateView() {
            Types.PbHeartRateView valueOf = Types.PbHeartRateView.valueOf(this.heartRateView_);
            return valueOf == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : valueOf;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasCapellaDisplaySettings() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
            SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
            return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
            SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
            return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasTapButtonAction() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public Types.PbTapButtonAction getTapButtonAction() {
            Types.PbTapButtonAction valueOf = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
            return valueOf == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : valueOf;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public boolean hasSportTapButtonSensitivity() {
            return (this.bitField0_ & 4096) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
        public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
            PbSportTapButtonSensitivity valueOf = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
            return valueOf == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : valueOf;
        }

        @Override // com.google.protobuf.MessageLiteOrBuilder
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (!hasStrideSensorCalibSettings() || getStrideSensorCalibSettings().isInitialized()) {
                if (!hasSwimmingPool() || getSwimmingPool().isInitialized()) {
                    if (!hasAutoPause() || getAutoPause().isInitialized()) {
                        if (!hasAutolapSettings() || getAutolapSettings().isInitialized()) {
                            this.memoizedIsInitialized = 1;
                            return true;
                        }
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBool(1, this.vibration_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeBool(2, this.autoScrolling_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getStrideSensorCalibSettings());
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeUInt32(4, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeMessage(5, getSwimmingPool());
            }
            if ((this.bitField0_ & 32) != 0) {
                codedOutputStream.writeEnum(6, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 64) != 0) {
                codedOutputStream.writeEnum(7, this.gpsSetting_);
            }
            if ((this.bitField0_ & 128) != 0) {
                codedOutputStream.writeMessage(8, getAutoPause());
            }
            if ((this.bitField0_ & 256) != 0) {
                codedOutputStream.writeMessage(9, getAutolapSettings());
            }
            if ((this.bitField0_ & 512) != 0) {
                codedOutputStream.writeEnum(10, this.heartRateView_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                codedOutputStream.writeMessage(11, getCapellaDisplaySettings());
            }
            if ((this.bitField0_ & 2048) != 0) {
                codedOutputStream.writeEnum(12, this.tapButtonAction_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                codedOutputStream.writeEnum(13, this.sportTapButtonSensitivity_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override // com.google.protobuf.AbstractMessage
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = CodedOutputStream.computeBoolSize(1, this.vibration_) + 0;
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeBoolSize(2, this.autoScrolling_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getStrideSensorCalibSettings());
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeUInt32Size(4, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeMessageSize(5, getSwimmingPool());
            }
            if ((this.bitField0_ & 32) != 0) {
                size += CodedOutputStream.computeEnumSize(6, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeEnumSize(7, this.gpsSetting_);
            }
            if ((this.bitField0_ & 128) != 0) {
                size += CodedOutputStream.computeMessageSize(8, getAutoPause());
            }
            if ((this.bitField0_ & 256) != 0) {
                size += CodedOutputStream.computeMessageSize(9, getAutolapSettings());
            }
            if ((this.bitField0_ & 512) != 0) {
                size += CodedOutputStream.computeEnumSize(10, this.heartRateView_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                size += CodedOutputStream.computeMessageSize(11, getCapellaDisplaySettings());
            }
            if ((this.bitField0_ & 2048) != 0) {
                size += CodedOutputStream.computeEnumSize(12, this.tapButtonAction_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                size += CodedOutputStream.computeEnumSize(13, this.sportTapButtonSensitivity_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override // com.google.protobuf.AbstractMessage
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbPeleSportProfileSettings)) {
                return super.equals(obj);
            }
            PbPeleSportProfileSettings pbPeleSportProfileSettings = (PbPeleSportProfileSettings) obj;
            if (hasVibration() != pbPeleSportProfileSettings.hasVibration()) {
                return false;
            }
            if (hasVibration() && getVibration() != pbPeleSportProfileSettings.getVibration()) {
                return false;
            }
            if (hasAutoScrolling() != pbPeleSportProfileSettings.hasAutoScrolling()) {
                return false;
            }
            if (hasAutoScrolling() && getAutoScrolling() != pbPeleSportProfileSettings.getAutoScrolling()) {
                return false;
            }
            if (hasStrideSensorCalibSettings() != pbPeleSportProfileSettings.hasStrideSensorCalibSettings()) {
                return false;
            }
            if (hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().equals(pbPeleSportProfileSettings.getStrideSensorCalibSettings())) {
                return false;
            }
            if (hasSprintDisplayActivation() != pbPeleSportProfileSettings.hasSprintDisplayActivation()) {
                return false;
            }
            if (hasSprintDisplayActivation() && getSprintDisplayActivation() != pbPeleSportProfileSettings.getSprintDisplayActivation()) {
                return false;
            }
            if (hasSwimmingPool() != pbPeleSportProfileSettings.hasSwimmingPool()) {
                return false;
            }
            if (hasSwimmingPool() && !getSwimmingPool().equals(pbPeleSportProfileSettings.getSwimmingPool())) {
                return false;
            }
            if (hasAltitudeSetting() != pbPeleSportProfileSettings.hasAltitudeSetting()) {
                return false;
            }
            if (hasAltitudeSetting() && this.altitudeSetting_ != pbPeleSportProfileSettings.altitudeSetting_) {
                return false;
            }
            if (hasGpsSetting() != pbPeleSportProfileSettings.hasGpsSetting()) {
                return false;
            }
            if (hasGpsSetting() && this.gpsSetting_ != pbPeleSportProfileSettings.gpsSetting_) {
                return false;
            }
            if (hasAutoPause() != pbPeleSportProfileSettings.hasAutoPause()) {
                return false;
            }
            if (hasAutoPause() && !getAutoPause().equals(pbPeleSportProfileSettings.getAutoPause())) {
                return false;
            }
            if (hasAutolapSettings() != pbPeleSportProfileSettings.hasAutolapSettings()) {
                return false;
            }
            if (hasAutolapSettings() && !getAutolapSettings().equals(pbPeleSportProfileSettings.getAutolapSettings())) {
                return false;
            }
            if (hasHeartRateView() != pbPeleSportProfileSettings.hasHeartRateView()) {
                return false;
            }
            if (hasHeartRateView() && this.heartRateView_ != pbPeleSportProfileSettings.heartRateView_) {
                return false;
            }
            if (hasCapellaDisplaySettings() != pbPeleSportProfileSettings.hasCapellaDisplaySettings()) {
                return false;
            }
            if (hasCapellaDisplaySettings() && !getCapellaDisplaySettings().equals(pbPeleSportProfileSettings.getCapellaDisplaySettings())) {
                return false;
            }
            if (hasTapButtonAction() != pbPeleSportProfileSettings.hasTapButtonAction()) {
                return false;
            }
            if (hasTapButtonAction() && this.tapButtonAction_ != pbPeleSportProfileSettings.tapButtonAction_) {
                return false;
            }
            if (hasSportTapButtonSensitivity() != pbPeleSportProfileSettings.hasSportTapButtonSensitivity()) {
                return false;
            }
            if ((!hasSportTapButtonSensitivity() || this.sportTapButtonSensitivity_ == pbPeleSportProfileSettings.sportTapButtonSensitivity_) && this.unknownFields.equals(pbPeleSportProfileSettings.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override // com.google.protobuf.AbstractMessage
        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasVibration()) {
                hashCode = (((hashCode * 37) + 1) * 53) + Internal.hashBoolean(getVibration());
            }
            if (hasAutoScrolling()) {
                hashCode = (((hashCode * 37) + 2) * 53) + Internal.hashBoolean(getAutoScrolling());
            }
            if (hasStrideSensorCalibSettings()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getStrideSensorCalibSettings().hashCode();
            }
            if (hasSprintDisplayActivation()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getSprintDisplayActivation();
            }
            if (hasSwimmingPool()) {
                hashCode = (((hashCode * 37) + 5) * 53) + getSwimmingPool().hashCode();
            }
            if (hasAltitudeSetting()) {
                hashCode = (((hashCode * 37) + 6) * 53) + this.altitudeSetting_;
            }
            if (hasGpsSetting()) {
                hashCode = (((hashCode * 37) + 7) * 53) + this.gpsSetting_;
            }
            if (hasAutoPause()) {
                hashCode = (((hashCode * 37) + 8) * 53) + getAutoPause().hashCode();
            }
            if (hasAutolapSettings()) {
                hashCode = (((hashCode * 37) + 9) * 53) + getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                hashCode = (((hashCode * 37) + 10) * 53) + this.heartRateView_;
            }
            if (hasCapellaDisplaySettings()) {
                hashCode = (((hashCode * 37) + 11) * 53) + getCapellaDisplaySettings().hashCode();
            }
            if (hasTapButtonAction()) {
                hashCode = (((hashCode * 37) + 12) * 53) + this.tapButtonAction_;
            }
            if (hasSportTapButtonSensitivity()) {
                hashCode = (((hashCode * 37) + 13) * 53) + this.sportTapButtonSensitivity_;
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static PbPeleSportProfileSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbPeleSportProfileSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbPeleSportProfileSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbPeleSportProfileSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbPeleSportProfileSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPeleSportProfileSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static PbPeleSportProfileSettings parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbPeleSportProfileSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbPeleSportProfileSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbPeleSportProfileSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbPeleSportProfileSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbPeleSportProfileSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override // com.google.protobuf.MessageLite
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbPeleSportProfileSettings pbPeleSportProfileSettings) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbPeleSportProfileSettings);
        }

        @Override // com.google.protobuf.MessageLite
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Protobuf type {@code data.PbPeleSportProfileSettings}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbPeleSportProfileSettingsOrBuilder {
            private int altitudeSetting_;
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private Types.PbAutoLapSettings autolapSettings_;
            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
            private Types.PbAutoPause autoPause_;
            private boolean autoScrolling_;
            private int bitField0_;
            private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
            private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
            private int gpsSetting_;
            private int heartRateView_;
            private int sportTapButtonSensitivity_;
            private int sprintDisplayActivation_;
            private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
            private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
            private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
            private Structures.PbSwimmingPoolInfo swimmingPool_;
            private int tapButtonAction_;
            private boolean vibration_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofilePeleSettings.internalGetDescriptor();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofilePeleSettings.internalGetFieldAccessorTable5().ensureFieldAccessorsInitialized(PbPeleSportProfileSettings.class, Builder.class);
            }

            private Builder() {
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.heartRateView_ = 1;
                this.tapButtonAction_ = 1;
                this.sportTapButtonSensitivity_ = 1;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.heartRateView_ = 1;
                this.tapButtonAction_ = 1;
                this.sportTapButtonSensitivity_ = 1;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getStrideSensorCalibSettingsFieldBuilder();
                    getSwimmingPoolFieldBuilder();
                    getAutoPauseFieldBuilder();
                    getAutolapSettingsFieldBuilder();
                    getCapellaDisplaySettingsFieldBuilder();
                }
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder clear() {
                super.clear();
                this.vibration_ = false;
                this.bitField0_ &= -2;
                this.autoScrolling_ = false;
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideBuilder = this.strideSensorCalibSettingsBuilder_;
                if (strideBuilder == null) {
                    this.strideSensorCalibSettings_ = null;
                } else {
                    strideBuilder.clear();
                }
                this.bitField0_ &= -5;
                this.sprintDisplayActivation_ = 0;
                this.bitField0_ &= -9;
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder = this.swimmingPoolBuilder_;
                if (swimmingPoolBuilder == null) {
                    this.swimmingPool_ = null;
                } else {
                    swimmingPoolBuilder.clear();
                }
                this.bitField0_ &= -17;
                this.altitudeSetting_ = 0;
                this.bitField0_ &= -33;
                this.gpsSetting_ = 0;
                this.bitField0_ &= -65;
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder = this.autoPauseBuilder_;
                if (autoPauseBuilder == null) {
                    this.autoPause_ = null;
                } else {
                    autoPauseBuilder.clear();
                }
                this.bitField0_ &= -129;
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapBuilder = this.autolapSettingsBuilder_;
                if (autolapBuilder == null) {
                    this.autolapSettings_ = null;
                } else {
                    autolapBuilder.clear();
                }
                this.bitField0_ &= -257;
                this.heartRateView_ = 1;
                this.bitField0_ &= -513;
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaBuilder = this.capellaDisplaySettingsBuilder_;
                if (capellaBuilder == null) {
                    this.capellaDisplaySettings_ = null;
                } else {
                    capellaBuilder.clear();
                }
                this.bitField0_ &= -1025;
                this.tapButtonAction_ = 1;
                this.bitField0_ &= -2049;
                this.sportTapButtonSensitivity_ = 1;
                this.bitField0_ &= -4097;
                return this;
            }

            @Override // com.google.protobuf.MessageOrBuilder
            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofilePeleSettings.internalGetDescriptor();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public PbPeleSportProfileSettings getDefaultInstanceForType() {
                return PbPeleSportProfileSettings.getDefaultInstance();
            }

            @Override // com.google.protobuf.MessageLite.Builder
            public PbPeleSportProfileSettings build() {
                PbPeleSportProfileSettings buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override // com.google.protobuf.MessageLite.Builder
            public PbPeleSportProfileSettings buildPartial() {
                PbPeleSportProfileSettings pbPeleSportProfileSettings = new PbPeleSportProfileSettings(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) != 0) {
                    PbPeleSportProfileSettings.setVibration14(pbPeleSportProfileSettings, this.vibration_);
                    toBits = 1;
                }
                if ((fromBits & 2) != 0) {
                    PbPeleSportProfileSettings.setAutoScrolling13(pbPeleSportProfileSettings, this.autoScrolling_);
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                    if (fieldBuilder == null) {
                        PbPeleSportProfileSettings.setStrideSensorCalibSettings14(pbPeleSportProfileSettings, this.strideSensorCalibSettings_);
                    } else {
                        PbPeleSportProfileSettings.setStrideSensorCalibSettings14(pbPeleSportProfileSettings, fieldBuilder.build());
                    }
                    toBits |= 4;
                }
                if ((fromBits & 8) != 0) {
                    PbPeleSportProfileSettings.setSprintDisplayActivation11(pbPeleSportProfileSettings, this.sprintDisplayActivation_);
                    toBits |= 8;
                }
                if ((fromBits & 16) != 0) {
                    SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                    if (fieldBuilder == null) {
                        PbPeleSportProfileSettings.setSwimmingPool11(pbPeleSportProfileSettings, this.swimmingPool_);
                    } else {
                        PbPeleSportProfileSettings.setSwimmingPool11(pbPeleSportProfileSettings, fieldBuilder.build());
                    }
                    toBits |= 16;
                }
                if ((fromBits & 32) != 0) {
                    toBits |= 32;
                }
                PbPeleSportProfileSettings.setAltitudeSetting12(pbPeleSportProfileSettings, this.altitudeSetting_);
                if ((fromBits & 64) != 0) {
                    toBits |= 64;
                }
                PbPeleSportProfileSettings.setGpsSetting15(pbPeleSportProfileSettings, this.gpsSetting_);
                if ((fromBits & 128) != 0) {
                    SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                    if (fieldBuilder == null) {
                        PbPeleSportProfileSettings.setAutoPause14(pbPeleSportProfileSettings, this.autoPause_);
                    } else {
                        PbPeleSportProfileSettings.setAutoPause14(pbPeleSportProfileSettings, fieldBuilder.build());
                    }
                    toBits |= 128;
                }
                if ((fromBits & 256) != 0) {
                    SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                    if (fieldBuilder == null) {
                        PbPeleSportProfileSettings.setAutolapSettings15(pbPeleSportProfileSettings, this.autolapSettings_);
                    } else {
                        PbPeleSportProfileSettings.setAutolapSettings15(pbPeleSportProfileSettings, fieldBuilder.build());
                    }
                    toBits |= 256;
                }
                if ((fromBits & 512) != 0) {
                    toBits |= 512;
                }
                PbPeleSportProfileSettings.setHeartRateView15(pbPeleSportProfileSettings, this.heartRateView_);
                if ((fromBits & 1024) != 0) {
                    SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                    if (fieldBuilder == null) {
                        PbPeleSportProfileSettings.setCapellaDisplaySettings11(pbPeleSportProfileSettings, this.capellaDisplaySettings_);
                    } else {
                        PbPeleSportProfileSettings.setCapellaDisplaySettings11(pbPeleSportProfileSettings, fieldBuilder.build());
                    }
                    toBits |= 1024;
                }
                if ((fromBits & 2048) != 0) {
                    toBits |= 2048;
                }
                PbPeleSportProfileSettings.setTapButtonAction8(pbPeleSportProfileSettings, this.tapButtonAction_);
                if ((fromBits & 4096) != 0) {
                    toBits |= 4096;
                }
                PbPeleSportProfileSettings.setSportTapButtonSensitivity8(pbPeleSportProfileSettings, this.sportTapButtonSensitivity_);
                PbPeleSportProfileSettings.setBitField(pbPeleSportProfileSettings, toBits);
                onBuilt();
                return pbPeleSportProfileSettings;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override // com.google.protobuf.AbstractMessage.Builder
            public Builder mergeFrom(Message message) {
                if (message instanceof PbPeleSportProfileSettings) {
                    return mergeFrom((PbPeleSportProfileSettings) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PbPeleSportProfileSettings pbPeleSportProfileSettings) {
                if (pbPeleSportProfileSettings == PbPeleSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (pbPeleSportProfileSettings.hasVibration()) {
                    setVibration(pbPeleSportProfileSettings.getVibration());
                }
                if (pbPeleSportProfileSettings.hasAutoScrolling()) {
                    setAutoScrolling(pbPeleSportProfileSettings.getAutoScrolling());
                }
                if (pbPeleSportProfileSettings.hasStrideSensorCalibSettings()) {
                    mergeStrideSensorCalibSettings(pbPeleSportProfileSettings.getStrideSensorCalibSettings());
                }
                if (pbPeleSportProfileSettings.hasSprintDisplayActivation()) {
                    setSprintDisplayActivation(pbPeleSportProfileSettings.getSprintDisplayActivation());
                }
                if (pbPeleSportProfileSettings.hasSwimmingPool()) {
                    mergeSwimmingPool(pbPeleSportProfileSettings.getSwimmingPool());
                }
                if (pbPeleSportProfileSettings.hasAltitudeSetting()) {
                    setAltitudeSetting(pbPeleSportProfileSettings.getAltitudeSetting());
                }
                if (pbPeleSportProfileSettings.hasGpsSetting()) {
                    setGpsSetting(pbPeleSportProfileSettings.getGpsSetting());
                }
                if (pbPeleSportProfileSettings.hasAutoPause()) {
                    mergeAutoPause(pbPeleSportProfileSettings.getAutoPause());
                }
                if (pbPeleSportProfileSettings.hasAutolapSettings()) {
                    mergeAutolapSettings(pbPeleSportProfileSettings.getAutolapSettings());
                }
                if (pbPeleSportProfileSettings.hasHeartRateView()) {
                    setHeartRateView(pbPeleSportProfileSettings.getHeartRateView());
                }
                if (pbPeleSportProfileSettings.hasCapellaDisplaySettings()) {
                    mergeCapellaDisplaySettings(pbPeleSportProfileSettings.getCapellaDisplaySettings());
                }
                if (pbPeleSportProfileSettings.hasTapButtonAction()) {
                    setTapButtonAction(pbPeleSportProfileSettings.getTapButtonAction());
                }
                if (pbPeleSportProfileSettings.hasSportTapButtonSensitivity()) {
                    setSportTapButtonSensitivity(pbPeleSportProfileSettings.getSportTapButtonSensitivity());
                }
                mergeUnknownFields(pbPeleSportProfileSettings.unknownFields);
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLiteOrBuilder
            public final boolean isInitialized() {
                if (hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().isInitialized()) {
                    return false;
                }
                if (hasSwimmingPool() && !getSwimmingPool().isInitialized()) {
                    return false;
                }
                if (!hasAutoPause() || getAutoPause().isInitialized()) {
                    return !hasAutolapSettings() || getAutolapSettings().isInitialized();
                }
                return false;
            }

            @Override // com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.MessageLite.Builder
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbPeleSportProfileSettings pbPeleSportProfileSettings = null;
                try {
                    try {
                        PbPeleSportProfileSettings parsed = (PbPeleSportProfileSettings) PbPeleSportProfileSettings.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsed != null) {
                            mergeFrom(parsed);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        pbPeleSportProfileSettings = (PbPeleSportProfileSettings) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (pbPeleSportProfileSettings != null) {
                        mergeFrom(pbPeleSportProfileSettings);
                    }
                    throw throwable;
                }
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasVibration() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean getVibration() {
                return this.vibration_;
            }

            public Builder setVibration(boolean value) {
                this.bitField0_ |= 1;
                this.vibration_ = value;
                onChanged();
                return this;
            }

            public Builder clearVibration() {
                this.bitField0_ &= -2;
                this.vibration_ = false;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasAutoScrolling() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean getAutoScrolling() {
                return this.autoScrolling_;
            }

            public Builder setAutoScrolling(boolean value) {
                this.bitField0_ |= 2;
                this.autoScrolling_ = value;
                onChanged();
                return this;
            }

            public Builder clearAutoScrolling() {
                this.bitField0_ &= -3;
                this.autoScrolling_ = false;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasStrideSensorCalibSettings() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (fieldBuilder == null) {
                    Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
                    return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (fieldBuilder == null) {
                    pbStrideSensorCalibSettings.getClass();
                    this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(pbStrideSensorCalibSettings);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings.Builder builder) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (fieldBuilder == null) {
                    this.strideSensorCalibSettings_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (fieldBuilder == null) {
                    Types.PbStrideSensorCalibSettings current = this.strideSensorCalibSettings_;
                    if ((this.bitField0_ & 4) == 0 || current == null || current == Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
                        this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                    } else {
                        this.strideSensorCalibSettings_ = Types.PbStrideSensorCalibSettings.newBuilder(current).mergeFrom(pbStrideSensorCalibSettings).buildPartial();
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(pbStrideSensorCalibSettings);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearStrideSensorCalibSettings() {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (fieldBuilder == null) {
                    this.strideSensorCalibSettings_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (Types.PbStrideSensorCalibSettings.Builder) getStrideSensorCalibSettingsFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> fieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (fieldBuilder != null) {
                    return (Types.PbStrideSensorCalibSettingsOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
                return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
            }

            private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> getStrideSensorCalibSettingsFieldBuilder() {
                if (this.strideSensorCalibSettingsBuilder_ == null) {
                    this.strideSensorCalibSettingsBuilder_ = new SingleFieldBuilderV3<>(getStrideSensorCalibSettings(), getParentForChildren(), isClean());
                    this.strideSensorCalibSettings_ = null;
                }
                return this.strideSensorCalibSettingsBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasSprintDisplayActivation() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public int getSprintDisplayActivation() {
                return this.sprintDisplayActivation_;
            }

            public Builder setSprintDisplayActivation(int value) {
                this.bitField0_ |= 8;
                this.sprintDisplayActivation_ = value;
                onChanged();
                return this;
            }

            public Builder clearSprintDisplayActivation() {
                this.bitField0_ &= -9;
                this.sprintDisplayActivation_ = 0;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasSwimmingPool() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Structures.PbSwimmingPoolInfo getSwimmingPool() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                if (fieldBuilder == null) {
                    Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
                    return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                if (fieldBuilder == null) {
                    pbSwimmingPoolInfo.getClass();
                    this.swimmingPool_ = pbSwimmingPoolInfo;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(pbSwimmingPoolInfo);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo.Builder builder) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                if (fieldBuilder == null) {
                    this.swimmingPool_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                if (fieldBuilder == null) {
                    Structures.PbSwimmingPoolInfo current = this.swimmingPool_;
                    if ((this.bitField0_ & 16) == 0 || current == null || current == Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
                        this.swimmingPool_ = pbSwimmingPoolInfo;
                    } else {
                        this.swimmingPool_ = Structures.PbSwimmingPoolInfo.newBuilder(current).mergeFrom(pbSwimmingPoolInfo).buildPartial();
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(pbSwimmingPoolInfo);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearSwimmingPool() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                if (fieldBuilder == null) {
                    this.swimmingPool_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return (Structures.PbSwimmingPoolInfo.Builder) getSwimmingPoolFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> fieldBuilder = this.swimmingPoolBuilder_;
                if (fieldBuilder != null) {
                    return (Structures.PbSwimmingPoolInfoOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
                return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
            }

            private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> getSwimmingPoolFieldBuilder() {
                if (this.swimmingPoolBuilder_ == null) {
                    this.swimmingPoolBuilder_ = new SingleFieldBuilderV3<>(getSwimmingPool(), getParentForChildren(), isClean());
                    this.swimmingPool_ = null;
                }
                return this.swimmingPoolBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasAltitudeSetting() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbAltitudeSetting getAltitudeSetting() {
                Types.PbAltitudeSetting valueOf = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
                return valueOf == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : valueOf;
            }

            public Builder setAltitudeSetting(Types.PbAltitudeSetting pbAltitudeSetting) {
                pbAltitudeSetting.getClass();
                this.bitField0_ |= 32;
                this.altitudeSetting_ = pbAltitudeSetting.getNumber();
                onChanged();
                return this;
            }

            public Builder clearAltitudeSetting() {
                this.bitField0_ &= -33;
                this.altitudeSetting_ = 0;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasGpsSetting() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbGPSSetting getGpsSetting() {
                Types.PbGPSSetting valueOf = Types.PbGPSSetting.valueOf(this.gpsSetting_);
                return valueOf == null ? Types.PbGPSSetting.GPS_OFF : valueOf;
            }

            public Builder setGpsSetting(Types.PbGPSSetting pbGPSSetting) {
                pbGPSSetting.getClass();
                this.bitField0_ |= 64;
                this.gpsSetting_ = pbGPSSetting.getNumber();
                onChanged();
                return this;
            }

            public Builder clearGpsSetting() {
                this.bitField0_ &= -65;
                this.gpsSetting_ = 0;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasAutoPause() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbAutoPause getAutoPause() {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                if (fieldBuilder == null) {
                    Types.PbAutoPause pbAutoPause = this.autoPause_;
                    return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setAutoPause(Types.PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                if (fieldBuilder == null) {
                    pbAutoPause.getClass();
                    this.autoPause_ = pbAutoPause;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(pbAutoPause);
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder setAutoPause(Types.PbAutoPause.Builder builder) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                if (fieldBuilder == null) {
                    this.autoPause_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder mergeAutoPause(Types.PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                if (fieldBuilder == null) {
                    Types.PbAutoPause current = this.autoPause_;
                    if ((this.bitField0_ & 128) == 0 || current == null || current == Types.PbAutoPause.getDefaultInstance()) {
                        this.autoPause_ = pbAutoPause;
                    } else {
                        this.autoPause_ = Types.PbAutoPause.newBuilder(current).mergeFrom(pbAutoPause).buildPartial();
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(pbAutoPause);
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearAutoPause() {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                if (fieldBuilder == null) {
                    this.autoPause_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                this.bitField0_ &= -129;
                return this;
            }

            public Types.PbAutoPause.Builder getAutoPauseBuilder() {
                this.bitField0_ |= 128;
                onChanged();
                return (Types.PbAutoPause.Builder) getAutoPauseFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> fieldBuilder = this.autoPauseBuilder_;
                if (fieldBuilder != null) {
                    return (Types.PbAutoPauseOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                Types.PbAutoPause pbAutoPause = this.autoPause_;
                return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
            }

            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> getAutoPauseFieldBuilder() {
                if (this.autoPauseBuilder_ == null) {
                    this.autoPauseBuilder_ = new SingleFieldBuilderV3<>(getAutoPause(), getParentForChildren(), isClean());
                    this.autoPause_ = null;
                }
                return this.autoPauseBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbAutoLapSettings getAutolapSettings() {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                if (fieldBuilder == null) {
                    Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
                    return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                if (fieldBuilder == null) {
                    pbAutoLapSettings.getClass();
                    this.autolapSettings_ = pbAutoLapSettings;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(pbAutoLapSettings);
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings.Builder builder) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                if (fieldBuilder == null) {
                    this.autolapSettings_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder mergeAutolapSettings(Types.PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                if (fieldBuilder == null) {
                    Types.PbAutoLapSettings current = this.autolapSettings_;
                    if ((this.bitField0_ & 256) == 0 || current == null || current == Types.PbAutoLapSettings.getDefaultInstance()) {
                        this.autolapSettings_ = pbAutoLapSettings;
                    } else {
                        this.autolapSettings_ = Types.PbAutoLapSettings.newBuilder(current).mergeFrom(pbAutoLapSettings).buildPartial();
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(pbAutoLapSettings);
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder clearAutolapSettings() {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                if (fieldBuilder == null) {
                    this.autolapSettings_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                this.bitField0_ &= -257;
                return this;
            }

            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                this.bitField0_ |= 256;
                onChanged();
                return (Types.PbAutoLapSettings.Builder) getAutolapSettingsFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> fieldBuilder = this.autolapSettingsBuilder_;
                if (fieldBuilder != null) {
                    return (Types.PbAutoLapSettingsOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
                return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
            }

            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettingsBuilder_ = new SingleFieldBuilderV3<>(getAutolapSettings(), getParentForChildren(), isClean());
                    this.autolapSettings_ = null;
                }
                return this.autolapSettingsBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasHeartRateView() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView valueOf = Types.PbHeartRateView.valueOf(this.heartRateView_);
                return valueOf == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : valueOf;
            }

            public Builder setHeartRateView(Types.PbHeartRateView pbHeartRateView) {
                pbHeartRateView.getClass();
                this.bitField0_ |= 512;
                this.heartRateView_ = pbHeartRateView.getNumber();
                onChanged();
                return this;
            }

            public Builder clearHeartRateView() {
                this.bitField0_ &= -513;
                this.heartRateView_ = 1;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasCapellaDisplaySettings() {
                return (this.bitField0_ & 1024) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (fieldBuilder == null) {
                    SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
                    return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
                }
                return fieldBuilder.getMessage();
            }

            public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (fieldBuilder == null) {
                    pbCapellaDisplaySettings.getClass();
                    this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                    onChanged();
                } else {
                    fieldBuilder.setMessage(pbCapellaDisplaySettings);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings.Builder builder) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (fieldBuilder == null) {
                    this.capellaDisplaySettings_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (fieldBuilder == null) {
                    SportprofileDisplays.PbCapellaDisplaySettings current = this.capellaDisplaySettings_;
                    if ((this.bitField0_ & 1024) == 0 || current == null || current == SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
                        this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                    } else {
                        this.capellaDisplaySettings_ = SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(current).mergeFrom(pbCapellaDisplaySettings).buildPartial();
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(pbCapellaDisplaySettings);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder clearCapellaDisplaySettings() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (fieldBuilder == null) {
                    this.capellaDisplaySettings_ = null;
                    onChanged();
                } else {
                    fieldBuilder.clear();
                }
                this.bitField0_ &= -1025;
                return this;
            }

            public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
                this.bitField0_ |= 1024;
                onChanged();
                return (SportprofileDisplays.PbCapellaDisplaySettings.Builder) getCapellaDisplaySettingsFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> fieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (fieldBuilder != null) {
                    return (SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder) fieldBuilder.getMessageOrBuilder();
                }
                SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
                return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
            }

            private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> getCapellaDisplaySettingsFieldBuilder() {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    this.capellaDisplaySettingsBuilder_ = new SingleFieldBuilderV3<>(getCapellaDisplaySettings(), getParentForChildren(), isClean());
                    this.capellaDisplaySettings_ = null;
                }
                return this.capellaDisplaySettingsBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasTapButtonAction() {
                return (this.bitField0_ & 2048) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public Types.PbTapButtonAction getTapButtonAction() {
                Types.PbTapButtonAction valueOf = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
                return valueOf == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : valueOf;
            }

            public Builder setTapButtonAction(Types.PbTapButtonAction pbTapButtonAction) {
                pbTapButtonAction.getClass();
                this.bitField0_ |= 2048;
                this.tapButtonAction_ = pbTapButtonAction.getNumber();
                onChanged();
                return this;
            }

            public Builder clearTapButtonAction() {
                this.bitField0_ &= -2049;
                this.tapButtonAction_ = 1;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public boolean hasSportTapButtonSensitivity() {
                return (this.bitField0_ & 4096) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofilePeleSettings.PbPeleSportProfileSettingsOrBuilder
            public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
                PbSportTapButtonSensitivity valueOf = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
                return valueOf == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : valueOf;
            }

            public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity pbSportTapButtonSensitivity) {
                pbSportTapButtonSensitivity.getClass();
                this.bitField0_ |= 4096;
                this.sportTapButtonSensitivity_ = pbSportTapButtonSensitivity.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSportTapButtonSensitivity() {
                this.bitField0_ &= -4097;
                this.sportTapButtonSensitivity_ = 1;
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.AbstractMessage.Builder
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.AbstractMessage.Builder
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }
}
