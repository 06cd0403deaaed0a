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

import fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo;
import fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView;
import fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbTapButtonAction;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SportprofileMessiSettings {
    private static final Descriptors.Descriptor internal_static_data_PbMessiSportProfileSettings_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbMessiSportProfileSettings_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n!sportprofile_messi_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u001bsportprofile_displays.proto\"\u008e\u0007\n\u001bPbMessiSportProfileSettings\u0012\u0011\n\tvibration\u0018\u0001 \u0001(\b\u0012\u0016\n\u000eauto_scrolling\u0018\u0002 \u0001(\b\u0012B\n\u001cstride_sensor_calib_settings\u0018\u0003 \u0001(\u000b2\u001c.PbStrideSensorCalibSettings\u0012'\n\u0019sprint_display_activation\u0018\u0004 \u0001(\rB\u0004\u0080\u00b5\u0018\u0017\u0012*\n\rswimming_pool\u0018\u0005 \u0001(\u000b2\u0013.PbSwimmingPoolInfo\u0012,\n\u0010altitude_setting\u0018\u0006 \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\u0007 \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\b \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\t \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\n \u0001(\u000e2\u0010.PbHeartRateView\u0012@\n\u0018capella_display_settings\u0018\u000b \u0001(\u000b2\u001e.data.PbCapellaDisplaySettings\u0012-\n\u0011tap_button_action\u0018\f \u0001(\u000e2\u0012.PbTapButtonAction\u0012\u0085\u0001\n\u001csport_tap_button_sensitivity\u0018\r \u0001(\u000e2=.data.PbMessiSportProfileSettings.PbSportTapButtonSensitivity: SPORT_TAP_BUTTON_SENSITIVITY_OFF\"\u00e4\u0001\n\u001bPbSportTapButtonSensitivity\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\u0010\u0001\u0012)\n%SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\u0010\u0005\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\u0010\u0002\u0012'\n#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0010\u0003\u0012%\n!SPORT_TAP_BUTTON_SENSITIVITY_HIGH\u0010\u0004B)\n'fi.polar.remote.representation.protobuf"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), SportprofileDisplays.getDescriptor()});

    static {
        internal_static_data_PbMessiSportProfileSettings_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbMessiSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbMessiSportProfileSettings_descriptor, new String[]{"Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "TapButtonAction", "SportTapButtonSensitivity"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    private SportprofileMessiSettings() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PbMessiSportProfileSettingsOrBuilder extends MessageOrBuilder {
        PbAltitudeSetting getAltitudeSetting();

        PbAutoPause getAutoPause();

        PbAutoPauseOrBuilder getAutoPauseOrBuilder();

        boolean getAutoScrolling();

        PbAutoLapSettings getAutolapSettings();

        PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

        SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();

        SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();

        PbGPSSetting getGpsSetting();

        PbHeartRateView getHeartRateView();

        PbMessiSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

        int getSprintDisplayActivation();

        PbStrideSensorCalibSettings getStrideSensorCalibSettings();

        PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

        PbSwimmingPoolInfo getSwimmingPool();

        PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

        PbTapButtonAction getTapButtonAction();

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

    public static final class PbMessiSportProfileSettings extends GeneratedMessageV3 implements PbMessiSportProfileSettingsOrBuilder {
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
        private static final PbMessiSportProfileSettings DEFAULT_INSTANCE = new PbMessiSportProfileSettings();
        @Deprecated
        public static final Parser<PbMessiSportProfileSettings> PARSER = new AbstractParser<PbMessiSportProfileSettings>() {
            @Override
            public PbMessiSportProfileSettings parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbMessiSportProfileSettings(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int altitudeSetting_;
        private PbAutoPause autoPause_;
        private boolean autoScrolling_;
        private PbAutoLapSettings autolapSettings_;
        private int bitField0_;
        private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
        private int gpsSetting_;
        private int heartRateView_;
        private byte memoizedIsInitialized;
        private int sportTapButtonSensitivity_;
        private int sprintDisplayActivation_;
        private PbStrideSensorCalibSettings strideSensorCalibSettings_;
        private PbSwimmingPoolInfo swimmingPool_;
        private int tapButtonAction_;
        private boolean vibration_;

        private PbMessiSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbMessiSportProfileSettings() {
            this.memoizedIsInitialized = -1;
            this.altitudeSetting_ = 0;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
            this.tapButtonAction_ = 1;
            this.sportTapButtonSensitivity_ = 1;
        }

        private PbMessiSportProfileSettings(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int readTag = codedInputStream.readTag();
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
                            PbStrideSensorCalibSettings.Builder strideBuilder = (this.bitField0_ & 4) != 0 ? this.strideSensorCalibSettings_.toBuilder() : null;
                            this.strideSensorCalibSettings_ = codedInputStream.readMessage(PbStrideSensorCalibSettings.PARSER, extensionRegistryLite);
                            if (strideBuilder != null) {
                                strideBuilder.mergeFrom(this.strideSensorCalibSettings_);
                                this.strideSensorCalibSettings_ = strideBuilder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.sprintDisplayActivation_ = codedInputStream.readUInt32();
                            break;
                        case 42:
                            PbSwimmingPoolInfo.Builder swimmingPoolBuilder = (this.bitField0_ & 16) != 0 ? this.swimmingPool_.toBuilder() : null;
                            this.swimmingPool_ = codedInputStream.readMessage(PbSwimmingPoolInfo.PARSER, extensionRegistryLite);
                            if (swimmingPoolBuilder != null) {
                                swimmingPoolBuilder.mergeFrom(this.swimmingPool_);
                                this.swimmingPool_ = swimmingPoolBuilder.buildPartial();
                            }
                            this.bitField0_ |= 16;
                            break;
                        case 48:
                            int readEnum = codedInputStream.readEnum();
                            if (PbAltitudeSetting.valueOf(readEnum) == null) {
                                newBuilder.mergeVarintField(6, readEnum);
                            } else {
                                this.bitField0_ |= 32;
                                this.altitudeSetting_ = readEnum;
                            }
                            break;
                        case 56:
                            int readEnum2 = codedInputStream.readEnum();
                            if (PbGPSSetting.valueOf(readEnum2) == null) {
                                newBuilder.mergeVarintField(7, readEnum2);
                            } else {
                                this.bitField0_ |= 64;
                                this.gpsSetting_ = readEnum2;
                            }
                            break;
                        case 66:
                            PbAutoPause.Builder autoPauseBuilder = (this.bitField0_ & 128) != 0 ? this.autoPause_.toBuilder() : null;
                            this.autoPause_ = codedInputStream.readMessage(PbAutoPause.PARSER, extensionRegistryLite);
                            if (autoPauseBuilder != null) {
                                autoPauseBuilder.mergeFrom(this.autoPause_);
                                this.autoPause_ = autoPauseBuilder.buildPartial();
                            }
                            this.bitField0_ |= 128;
                            break;
                        case 74:
                            PbAutoLapSettings.Builder autolapBuilder = (this.bitField0_ & 256) != 0 ? this.autolapSettings_.toBuilder() : null;
                            this.autolapSettings_ = codedInputStream.readMessage(PbAutoLapSettings.PARSER, extensionRegistryLite);
                            if (autolapBuilder != null) {
                                autolapBuilder.mergeFrom(this.autolapSettings_);
                                this.autolapSettings_ = autolapBuilder.buildPartial();
                            }
                            this.bitField0_ |= 256;
                            break;
                        case 80:
                            int readEnum3 = codedInputStream.readEnum();
                            if (PbHeartRateView.valueOf(readEnum3) == null) {
                                newBuilder.mergeVarintField(10, readEnum3);
                            } else {
                                this.bitField0_ |= 512;
                                this.heartRateView_ = readEnum3;
                            }
                            break;
                        case 90:
                            fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder capellaBuilder = (this.bitField0_ & 1024) != 0 ? this.capellaDisplaySettings_.toBuilder() : null;
                            this.capellaDisplaySettings_ = codedInputStream.readMessage(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistryLite);
                            if (capellaBuilder != null) {
                                capellaBuilder.mergeFrom(this.capellaDisplaySettings_);
                                this.capellaDisplaySettings_ = capellaBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1024;
                            break;
                        case 96:
                            int readEnum4 = codedInputStream.readEnum();
                            if (PbTapButtonAction.valueOf(readEnum4) == null) {
                                newBuilder.mergeVarintField(12, readEnum4);
                            } else {
                                this.bitField0_ |= 2048;
                                this.tapButtonAction_ = readEnum4;
                            }
                            break;
                        case 104:
                            int readEnum5 = codedInputStream.readEnum();
                            if (PbSportTapButtonSensitivity.valueOf(readEnum5) == null) {
                                newBuilder.mergeVarintField(13, readEnum5);
                            } else {
                                this.bitField0_ |= 4096;
                                this.sportTapButtonSensitivity_ = readEnum5;
                            }
                            break;
                        default:
                            if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileMessiSettings.internal_static_data_PbMessiSportProfileSettings_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileMessiSettings.internal_static_data_PbMessiSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(PbMessiSportProfileSettings.class, Builder.class);
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbMessiSportProfileSettings();
        }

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
                @Override
                public PbSportTapButtonSensitivity findValueByNumber(int number) {
                    return PbSportTapButtonSensitivity.forNumber(number);
                }
            };
            private static final PbSportTapButtonSensitivity[] VALUES = values();
            private final int value;

            @Deprecated
            public static PbSportTapButtonSensitivity valueOf(int value) {
                return forNumber(value);
            }

            public static PbSportTapButtonSensitivity valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }

            PbSportTapButtonSensitivity(int value) {
                this.value = value;
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            public static PbSportTapButtonSensitivity forNumber(int value) {
                if (value == 1) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_OFF;
                }
                if (value == 2) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_LOW;
                }
                if (value == 3) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
                }
                if (value == 4) {
                    return SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
                }
                if (value != 5) {
                    return null;
                }
                return SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
            }

            public static Internal.EnumLiteMap<PbSportTapButtonSensitivity> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbMessiSportProfileSettings.getDescriptor().getEnumTypes().get(0);
            }
        }

        @Override
        public Parser<PbMessiSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasVibration() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean getVibration() {
            return this.vibration_;
        }

        @Override
        public boolean hasAutoScrolling() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean getAutoScrolling() {
            return this.autoScrolling_;
        }

        @Override
        public boolean hasStrideSensorCalibSettings() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
            PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
            return pbStrideSensorCalibSettings == null ? PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
        }

        @Override
        public PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
            PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
            return pbStrideSensorCalibSettings == null ? PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
        }

        @Override
        public boolean hasSprintDisplayActivation() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int getSprintDisplayActivation() {
            return this.sprintDisplayActivation_;
        }

        @Override
        public boolean hasSwimmingPool() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public PbSwimmingPoolInfo getSwimmingPool() {
            PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
            return pbSwimmingPoolInfo == null ? PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
        }

        @Override
        public PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
            PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
            return pbSwimmingPoolInfo == null ? PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
        }

        @Override
        public boolean hasAltitudeSetting() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public PbAltitudeSetting getAltitudeSetting() {
            PbAltitudeSetting valueOf = PbAltitudeSetting.valueOf(this.altitudeSetting_);
            return valueOf == null ? PbAltitudeSetting.ALTITUDE_OFF : valueOf;
        }

        @Override
        public boolean hasGpsSetting() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public PbGPSSetting getGpsSetting() {
            PbGPSSetting valueOf = PbGPSSetting.valueOf(this.gpsSetting_);
            return valueOf == null ? PbGPSSetting.GPS_OFF : valueOf;
        }

        @Override
        public boolean hasAutoPause() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public PbAutoPause getAutoPause() {
            PbAutoPause pbAutoPause = this.autoPause_;
            return pbAutoPause == null ? PbAutoPause.getDefaultInstance() : pbAutoPause;
        }

        @Override
        public PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            PbAutoPause pbAutoPause = this.autoPause_;
            return pbAutoPause == null ? PbAutoPause.getDefaultInstance() : pbAutoPause;
        }

        @Override
        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public PbAutoLapSettings getAutolapSettings() {
            PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override
        public PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override
        public boolean hasHeartRateView() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public PbHeartRateView getHeartRateView() {
            PbHeartRateView valueOf = PbHeartRateView.valueOf(this.heartRateView_);
            return valueOf == null ? PbHeartRateView.HEART_RATE_VIEW_BPM : valueOf;
        }

        @Override
        public boolean hasCapellaDisplaySettings() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
            fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
            return pbCapellaDisplaySettings == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
        }

        @Override
        public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
            fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
            return pbCapellaDisplaySettings == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
        }

        @Override
        public boolean hasTapButtonAction() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public PbTapButtonAction getTapButtonAction() {
            PbTapButtonAction valueOf = PbTapButtonAction.valueOf(this.tapButtonAction_);
            return valueOf == null ? PbTapButtonAction.TAP_BUTTON_OFF : valueOf;
        }

        @Override
        public boolean hasSportTapButtonSensitivity() {
            return (this.bitField0_ & 4096) != 0;
        }

        @Override
        public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
            PbSportTapButtonSensitivity valueOf = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
            return valueOf == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : valueOf;
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasSwimmingPool() && !getSwimmingPool().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasAutoPause() && !getAutoPause().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasAutolapSettings() && !getAutolapSettings().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        @Override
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

        @Override
        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeBoolSize(1, this.vibration_);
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

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbMessiSportProfileSettings)) {
                return super.equals(obj);
            }
            PbMessiSportProfileSettings pbMessiSportProfileSettings = (PbMessiSportProfileSettings) obj;
            if (hasVibration() != pbMessiSportProfileSettings.hasVibration()) {
                return false;
            }
            if ((hasVibration() && getVibration() != pbMessiSportProfileSettings.getVibration()) || hasAutoScrolling() != pbMessiSportProfileSettings.hasAutoScrolling()) {
                return false;
            }
            if ((hasAutoScrolling() && getAutoScrolling() != pbMessiSportProfileSettings.getAutoScrolling()) || hasStrideSensorCalibSettings() != pbMessiSportProfileSettings.hasStrideSensorCalibSettings()) {
                return false;
            }
            if ((hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().equals(pbMessiSportProfileSettings.getStrideSensorCalibSettings())) || hasSprintDisplayActivation() != pbMessiSportProfileSettings.hasSprintDisplayActivation()) {
                return false;
            }
            if ((hasSprintDisplayActivation() && getSprintDisplayActivation() != pbMessiSportProfileSettings.getSprintDisplayActivation()) || hasSwimmingPool() != pbMessiSportProfileSettings.hasSwimmingPool()) {
                return false;
            }
            if ((hasSwimmingPool() && !getSwimmingPool().equals(pbMessiSportProfileSettings.getSwimmingPool())) || hasAltitudeSetting() != pbMessiSportProfileSettings.hasAltitudeSetting()) {
                return false;
            }
            if ((hasAltitudeSetting() && this.altitudeSetting_ != pbMessiSportProfileSettings.altitudeSetting_) || hasGpsSetting() != pbMessiSportProfileSettings.hasGpsSetting()) {
                return false;
            }
            if ((hasGpsSetting() && this.gpsSetting_ != pbMessiSportProfileSettings.gpsSetting_) || hasAutoPause() != pbMessiSportProfileSettings.hasAutoPause()) {
                return false;
            }
            if ((hasAutoPause() && !getAutoPause().equals(pbMessiSportProfileSettings.getAutoPause())) || hasAutolapSettings() != pbMessiSportProfileSettings.hasAutolapSettings()) {
                return false;
            }
            if ((hasAutolapSettings() && !getAutolapSettings().equals(pbMessiSportProfileSettings.getAutolapSettings())) || hasHeartRateView() != pbMessiSportProfileSettings.hasHeartRateView()) {
                return false;
            }
            if ((hasHeartRateView() && this.heartRateView_ != pbMessiSportProfileSettings.heartRateView_) || hasCapellaDisplaySettings() != pbMessiSportProfileSettings.hasCapellaDisplaySettings()) {
                return false;
            }
            if ((hasCapellaDisplaySettings() && !getCapellaDisplaySettings().equals(pbMessiSportProfileSettings.getCapellaDisplaySettings())) || hasTapButtonAction() != pbMessiSportProfileSettings.hasTapButtonAction()) {
                return false;
            }
            if ((hasTapButtonAction() && this.tapButtonAction_ != pbMessiSportProfileSettings.tapButtonAction_) || hasSportTapButtonSensitivity() != pbMessiSportProfileSettings.hasSportTapButtonSensitivity()) {
                return false;
            }
            if ((!hasSportTapButtonSensitivity() || this.sportTapButtonSensitivity_ == pbMessiSportProfileSettings.sportTapButtonSensitivity_) && this.unknownFields.equals(pbMessiSportProfileSettings.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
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
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static PbMessiSportProfileSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbMessiSportProfileSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbMessiSportProfileSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbMessiSportProfileSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbMessiSportProfileSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMessiSportProfileSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static PbMessiSportProfileSettings parseFrom(InputStream inputStream) throws IOException {
            return (PbMessiSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbMessiSportProfileSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbMessiSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbMessiSportProfileSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PbMessiSportProfileSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbMessiSportProfileSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbMessiSportProfileSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbMessiSportProfileSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PbMessiSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbMessiSportProfileSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbMessiSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbMessiSportProfileSettings pbMessiSportProfileSettings) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbMessiSportProfileSettings);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static PbMessiSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbMessiSportProfileSettings> parser() {
            return PARSER;
        }

        @Override
        public PbMessiSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbMessiSportProfileSettingsOrBuilder {
            private SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> autoPauseBuilder_;
            private PbAutoPause autoPause_;
            private boolean autoScrolling_;
            private SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private PbAutoLapSettings autolapSettings_;
            private int bitField0_;
            private SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
            private fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
            private int sprintDisplayActivation_;
            private SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
            private PbStrideSensorCalibSettings strideSensorCalibSettings_;
            private SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
            private PbSwimmingPoolInfo swimmingPool_;
            private boolean vibration_;
            private int altitudeSetting_ = 0;
            private int gpsSetting_ = 0;
            private int heartRateView_ = 1;
            private int tapButtonAction_ = 1;
            private int sportTapButtonSensitivity_ = 1;

            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofileMessiSettings.internal_static_data_PbMessiSportProfileSettings_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileMessiSettings.internal_static_data_PbMessiSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(PbMessiSportProfileSettings.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PbMessiSportProfileSettings.alwaysUseFieldBuilders) {
                    getStrideSensorCalibSettingsFieldBuilder();
                    getSwimmingPoolFieldBuilder();
                    getAutoPauseFieldBuilder();
                    getAutolapSettingsFieldBuilder();
                    getCapellaDisplaySettingsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.vibration_ = false;
                this.bitField0_ &= -2;
                this.autoScrolling_ = false;
                this.bitField0_ = -3 & this.bitField0_;
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> strideFieldBuilder = this.strideSensorCalibSettingsBuilder_;
                if (strideFieldBuilder == null) {
                    this.strideSensorCalibSettings_ = null;
                } else {
                    strideFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                this.sprintDisplayActivation_ = 0;
                this.bitField0_ = -9 & this.bitField0_;
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> swimmingPoolFieldBuilder = this.swimmingPoolBuilder_;
                if (swimmingPoolFieldBuilder == null) {
                    this.swimmingPool_ = null;
                } else {
                    swimmingPoolFieldBuilder.clear();
                }
                this.bitField0_ &= -17;
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.bitField0_ = -97 & this.bitField0_;
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> autoPauseFieldBuilder = this.autoPauseBuilder_;
                if (autoPauseFieldBuilder == null) {
                    this.autoPause_ = null;
                } else {
                    autoPauseFieldBuilder.clear();
                }
                this.bitField0_ &= -129;
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> autolapFieldBuilder = this.autolapSettingsBuilder_;
                if (autolapFieldBuilder == null) {
                    this.autolapSettings_ = null;
                } else {
                    autolapFieldBuilder.clear();
                }
                this.bitField0_ &= -257;
                this.heartRateView_ = 1;
                this.bitField0_ = -513 & this.bitField0_;
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaFieldBuilder = this.capellaDisplaySettingsBuilder_;
                if (capellaFieldBuilder == null) {
                    this.capellaDisplaySettings_ = null;
                } else {
                    capellaFieldBuilder.clear();
                }
                this.bitField0_ &= -1025;
                this.tapButtonAction_ = 1;
                this.bitField0_ = -2049 & this.bitField0_;
                this.sportTapButtonSensitivity_ = 1;
                this.bitField0_ = -4097 & this.bitField0_;
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileMessiSettings.internal_static_data_PbMessiSportProfileSettings_descriptor;
            }

            @Override
            public PbMessiSportProfileSettings getDefaultInstanceForType() {
                return PbMessiSportProfileSettings.getDefaultInstance();
            }

            @Override
            public PbMessiSportProfileSettings build() {
                PbMessiSportProfileSettings buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public PbMessiSportProfileSettings buildPartial() {
                PbMessiSportProfileSettings pbMessiSportProfileSettings = new PbMessiSportProfileSettings(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    pbMessiSportProfileSettings.vibration_ = this.vibration_;
                    toBitField0 |= 1;
                }
                if ((fromBitField0 & 2) != 0) {
                    pbMessiSportProfileSettings.autoScrolling_ = this.autoScrolling_;
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pbMessiSportProfileSettings.strideSensorCalibSettings_ = this.strideSensorCalibSettings_;
                    } else {
                        pbMessiSportProfileSettings.strideSensorCalibSettings_ = singleFieldBuilderV3.build();
                    }
                    toBitField0 |= 4;
                }
                if ((fromBitField0 & 8) != 0) {
                    pbMessiSportProfileSettings.sprintDisplayActivation_ = this.sprintDisplayActivation_;
                    toBitField0 |= 8;
                }
                if ((fromBitField0 & 16) != 0) {
                    SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pbMessiSportProfileSettings.swimmingPool_ = this.swimmingPool_;
                    } else {
                        pbMessiSportProfileSettings.swimmingPool_ = singleFieldBuilderV3.build();
                    }
                    toBitField0 |= 16;
                }
                if ((fromBitField0 & 32) != 0) {
                    toBitField0 |= 32;
                }
                pbMessiSportProfileSettings.altitudeSetting_ = this.altitudeSetting_;
                if ((fromBitField0 & 64) != 0) {
                    toBitField0 |= 64;
                }
                pbMessiSportProfileSettings.gpsSetting_ = this.gpsSetting_;
                if ((fromBitField0 & 128) != 0) {
                    SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pbMessiSportProfileSettings.autoPause_ = this.autoPause_;
                    } else {
                        pbMessiSportProfileSettings.autoPause_ = singleFieldBuilderV3.build();
                    }
                    toBitField0 |= 128;
                }
                if ((fromBitField0 & 256) != 0) {
                    SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pbMessiSportProfileSettings.autolapSettings_ = this.autolapSettings_;
                    } else {
                        pbMessiSportProfileSettings.autolapSettings_ = singleFieldBuilderV3.build();
                    }
                    toBitField0 |= 256;
                }
                if ((fromBitField0 & 512) != 0) {
                    toBitField0 |= 512;
                }
                pbMessiSportProfileSettings.heartRateView_ = this.heartRateView_;
                if ((fromBitField0 & 1024) != 0) {
                    SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pbMessiSportProfileSettings.capellaDisplaySettings_ = this.capellaDisplaySettings_;
                    } else {
                        pbMessiSportProfileSettings.capellaDisplaySettings_ = singleFieldBuilderV3.build();
                    }
                    toBitField0 |= 1024;
                }
                if ((fromBitField0 & 2048) != 0) {
                    toBitField0 |= 2048;
                }
                pbMessiSportProfileSettings.tapButtonAction_ = this.tapButtonAction_;
                if ((fromBitField0 & 4096) != 0) {
                    toBitField0 |= 4096;
                }
                pbMessiSportProfileSettings.sportTapButtonSensitivity_ = this.sportTapButtonSensitivity_;
                pbMessiSportProfileSettings.bitField0_ = toBitField0;
                onBuilt();
                return pbMessiSportProfileSettings;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PbMessiSportProfileSettings) {
                    return mergeFrom((PbMessiSportProfileSettings) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PbMessiSportProfileSettings pbMessiSportProfileSettings) {
                if (pbMessiSportProfileSettings == PbMessiSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (pbMessiSportProfileSettings.hasVibration()) {
                    setVibration(pbMessiSportProfileSettings.getVibration());
                }
                if (pbMessiSportProfileSettings.hasAutoScrolling()) {
                    setAutoScrolling(pbMessiSportProfileSettings.getAutoScrolling());
                }
                if (pbMessiSportProfileSettings.hasStrideSensorCalibSettings()) {
                    mergeStrideSensorCalibSettings(pbMessiSportProfileSettings.getStrideSensorCalibSettings());
                }
                if (pbMessiSportProfileSettings.hasSprintDisplayActivation()) {
                    setSprintDisplayActivation(pbMessiSportProfileSettings.getSprintDisplayActivation());
                }
                if (pbMessiSportProfileSettings.hasSwimmingPool()) {
                    mergeSwimmingPool(pbMessiSportProfileSettings.getSwimmingPool());
                }
                if (pbMessiSportProfileSettings.hasAltitudeSetting()) {
                    setAltitudeSetting(pbMessiSportProfileSettings.getAltitudeSetting());
                }
                if (pbMessiSportProfileSettings.hasGpsSetting()) {
                    setGpsSetting(pbMessiSportProfileSettings.getGpsSetting());
                }
                if (pbMessiSportProfileSettings.hasAutoPause()) {
                    mergeAutoPause(pbMessiSportProfileSettings.getAutoPause());
                }
                if (pbMessiSportProfileSettings.hasAutolapSettings()) {
                    mergeAutolapSettings(pbMessiSportProfileSettings.getAutolapSettings());
                }
                if (pbMessiSportProfileSettings.hasHeartRateView()) {
                    setHeartRateView(pbMessiSportProfileSettings.getHeartRateView());
                }
                if (pbMessiSportProfileSettings.hasCapellaDisplaySettings()) {
                    mergeCapellaDisplaySettings(pbMessiSportProfileSettings.getCapellaDisplaySettings());
                }
                if (pbMessiSportProfileSettings.hasTapButtonAction()) {
                    setTapButtonAction(pbMessiSportProfileSettings.getTapButtonAction());
                }
                if (pbMessiSportProfileSettings.hasSportTapButtonSensitivity()) {
                    setSportTapButtonSensitivity(pbMessiSportProfileSettings.getSportTapButtonSensitivity());
                }
                mergeUnknownFields(pbMessiSportProfileSettings.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().isInitialized()) {
                    return false;
                }
                if (hasSwimmingPool() && !getSwimmingPool().isInitialized()) {
                    return false;
                }
                if (hasAutoPause() && !getAutoPause().isInitialized()) {
                    return false;
                }
                return !hasAutolapSettings() || getAutolapSettings().isInitialized();
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbMessiSportProfileSettings parsedMessage = null;
                try {
                    parsedMessage = PbMessiSportProfileSettings.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbMessiSportProfileSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Whatever was read before a failure is still merged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasVibration() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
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

            @Override
            public boolean hasAutoScrolling() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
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

            @Override
            public boolean hasStrideSensorCalibSettings() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbStrideSensorCalibSettings current = this.strideSensorCalibSettings_;
                    return current == null ? PbStrideSensorCalibSettings.getDefaultInstance() : current;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setStrideSensorCalibSettings(PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(pbStrideSensorCalibSettings);
                } else if (pbStrideSensorCalibSettings != null) {
                    this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setStrideSensorCalibSettings(PbStrideSensorCalibSettings.Builder builder) {
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strideSensorCalibSettings_ = (PbStrideSensorCalibSettings) builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeStrideSensorCalibSettings(PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbStrideSensorCalibSettings current = this.strideSensorCalibSettings_;
                    if ((this.bitField0_ & 4) != 0 && current != null && current != PbStrideSensorCalibSettings.getDefaultInstance()) {
                        this.strideSensorCalibSettings_ = PbStrideSensorCalibSettings.newBuilder(current).mergeFrom(pbStrideSensorCalibSettings).buildPartial();
                    } else {
                        this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbStrideSensorCalibSettings);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearStrideSensorCalibSettings() {
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strideSensorCalibSettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
            }

            @Override
            public PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
                SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbStrideSensorCalibSettings current = this.strideSensorCalibSettings_;
                return current == null ? PbStrideSensorCalibSettings.getDefaultInstance() : current;
            }

            private SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> getStrideSensorCalibSettingsFieldBuilder() {
                if (this.strideSensorCalibSettingsBuilder_ == null) {
                    SingleFieldBuilderV3<PbStrideSensorCalibSettings, PbStrideSensorCalibSettings.Builder, PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(getStrideSensorCalibSettings(), getParentForChildren(), isClean());
                    this.strideSensorCalibSettingsBuilder_ = singleFieldBuilderV3;
                    this.strideSensorCalibSettings_ = null;
                }
                return this.strideSensorCalibSettingsBuilder_;
            }

            @Override
            public boolean hasSprintDisplayActivation() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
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

            @Override
            public boolean hasSwimmingPool() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public PbSwimmingPoolInfo getSwimmingPool() {
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbSwimmingPoolInfo current = this.swimmingPool_;
                    return current == null ? PbSwimmingPoolInfo.getDefaultInstance() : current;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setSwimmingPool(PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(pbSwimmingPoolInfo);
                } else if (pbSwimmingPoolInfo != null) {
                    this.swimmingPool_ = pbSwimmingPoolInfo;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder setSwimmingPool(PbSwimmingPoolInfo.Builder builder) {
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swimmingPool_ = (PbSwimmingPoolInfo) builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder mergeSwimmingPool(PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbSwimmingPoolInfo current = this.swimmingPool_;
                    if ((this.bitField0_ & 16) != 0 && current != null && current != PbSwimmingPoolInfo.getDefaultInstance()) {
                        this.swimmingPool_ = PbSwimmingPoolInfo.newBuilder(current).mergeFrom(pbSwimmingPoolInfo).buildPartial();
                    } else {
                        this.swimmingPool_ = pbSwimmingPoolInfo;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbSwimmingPoolInfo);
                }
                this.bitField0_ |= 16;
                return this;
            }

            public Builder clearSwimmingPool() {
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swimmingPool_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -17;
                return this;
            }

            public PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
                this.bitField0_ |= 16;
                onChanged();
                return getSwimmingPoolFieldBuilder().getBuilder();
            }

            @Override
            public PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
                SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbSwimmingPoolInfo current = this.swimmingPool_;
                return current == null ? PbSwimmingPoolInfo.getDefaultInstance() : current;
            }

            private SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> getSwimmingPoolFieldBuilder() {
                if (this.swimmingPoolBuilder_ == null) {
                    SingleFieldBuilderV3<PbSwimmingPoolInfo, PbSwimmingPoolInfo.Builder, PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(getSwimmingPool(), getParentForChildren(), isClean());
                    this.swimmingPoolBuilder_ = singleFieldBuilderV3;
                    this.swimmingPool_ = null;
                }
                return this.swimmingPoolBuilder_;
            }

            @Override
            public boolean hasAltitudeSetting() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public PbAltitudeSetting getAltitudeSetting() {
                PbAltitudeSetting valueOf = PbAltitudeSetting.valueOf(this.altitudeSetting_);
                return valueOf == null ? PbAltitudeSetting.ALTITUDE_OFF : valueOf;
            }

            public Builder setAltitudeSetting(PbAltitudeSetting pbAltitudeSetting) {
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

            @Override
            public boolean hasGpsSetting() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public PbGPSSetting getGpsSetting() {
                PbGPSSetting valueOf = PbGPSSetting.valueOf(this.gpsSetting_);
                return valueOf == null ? PbGPSSetting.GPS_OFF : valueOf;
            }

            public Builder setGpsSetting(PbGPSSetting pbGPSSetting) {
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

            @Override
            public boolean hasAutoPause() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public PbAutoPause getAutoPause() {
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAutoPause current = this.autoPause_;
                    return current == null ? PbAutoPause.getDefaultInstance() : current;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAutoPause(PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(pbAutoPause);
                } else if (pbAutoPause != null) {
                    this.autoPause_ = pbAutoPause;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder setAutoPause(PbAutoPause.Builder builder) {
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autoPause_ = (PbAutoPause) builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder mergeAutoPause(PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAutoPause current = this.autoPause_;
                    if ((this.bitField0_ & 128) != 0 && current != null && current != PbAutoPause.getDefaultInstance()) {
                        this.autoPause_ = PbAutoPause.newBuilder(current).mergeFrom(pbAutoPause).buildPartial();
                    } else {
                        this.autoPause_ = pbAutoPause;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbAutoPause);
                }
                this.bitField0_ |= 128;
                return this;
            }

            public Builder clearAutoPause() {
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autoPause_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -129;
                return this;
            }

            public PbAutoPause.Builder getAutoPauseBuilder() {
                this.bitField0_ |= 128;
                onChanged();
                return getAutoPauseFieldBuilder().getBuilder();
            }

            @Override
            public PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbAutoPause current = this.autoPause_;
                return current == null ? PbAutoPause.getDefaultInstance() : current;
            }

            private SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> getAutoPauseFieldBuilder() {
                if (this.autoPauseBuilder_ == null) {
                    SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(getAutoPause(), getParentForChildren(), isClean());
                    this.autoPauseBuilder_ = singleFieldBuilderV3;
                    this.autoPause_ = null;
                }
                return this.autoPauseBuilder_;
            }

            @Override
            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override
            public PbAutoLapSettings getAutolapSettings() {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAutoLapSettings current = this.autolapSettings_;
                    return current == null ? PbAutoLapSettings.getDefaultInstance() : current;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAutolapSettings(PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(pbAutoLapSettings);
                } else if (pbAutoLapSettings != null) {
                    this.autolapSettings_ = pbAutoLapSettings;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder setAutolapSettings(PbAutoLapSettings.Builder builder) {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autolapSettings_ = (PbAutoLapSettings) builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder mergeAutolapSettings(PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAutoLapSettings current = this.autolapSettings_;
                    if ((this.bitField0_ & 256) != 0 && current != null && current != PbAutoLapSettings.getDefaultInstance()) {
                        this.autolapSettings_ = PbAutoLapSettings.newBuilder(current).mergeFrom(pbAutoLapSettings).buildPartial();
                    } else {
                        this.autolapSettings_ = pbAutoLapSettings;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbAutoLapSettings);
                }
                this.bitField0_ |= 256;
                return this;
            }

            public Builder clearAutolapSettings() {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autolapSettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -257;
                return this;
            }

            public PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                this.bitField0_ |= 256;
                onChanged();
                return getAutolapSettingsFieldBuilder().getBuilder();
            }

            @Override
            public PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbAutoLapSettings current = this.autolapSettings_;
                return current == null ? PbAutoLapSettings.getDefaultInstance() : current;
            }

            private SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (this.autolapSettingsBuilder_ == null) {
                    SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(getAutolapSettings(), getParentForChildren(), isClean());
                    this.autolapSettingsBuilder_ = singleFieldBuilderV3;
                    this.autolapSettings_ = null;
                }
                return this.autolapSettingsBuilder_;
            }

            @Override
            public boolean hasHeartRateView() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override
            public PbHeartRateView getHeartRateView() {
                PbHeartRateView valueOf = PbHeartRateView.valueOf(this.heartRateView_);
                return valueOf == null ? PbHeartRateView.HEART_RATE_VIEW_BPM : valueOf;
            }

            public Builder setHeartRateView(PbHeartRateView pbHeartRateView) {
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

            @Override
            public boolean hasCapellaDisplaySettings() {
                return (this.bitField0_ & 1024) != 0;
            }

            @Override
            public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings current = this.capellaDisplaySettings_;
                    return current == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : current;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setCapellaDisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    singleFieldBuilderV3.setMessage(pbCapellaDisplaySettings);
                } else if (pbCapellaDisplaySettings != null) {
                    this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder setCapellaDisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder builder) {
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.capellaDisplaySettings_ = (fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings) builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder mergeCapellaDisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings current = this.capellaDisplaySettings_;
                    if ((this.bitField0_ & 1024) != 0 && current != null && current != fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
                        this.capellaDisplaySettings_ = fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(current).mergeFrom(pbCapellaDisplaySettings).buildPartial();
                    } else {
                        this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbCapellaDisplaySettings);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder clearCapellaDisplaySettings() {
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.capellaDisplaySettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -1025;
                return this;
            }

            public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
                this.bitField0_ |= 1024;
                onChanged();
                return getCapellaDisplaySettingsFieldBuilder().getBuilder();
            }

            @Override
            public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
                SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings current = this.capellaDisplaySettings_;
                return current == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : current;
            }

            private SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> getCapellaDisplaySettingsFieldBuilder() {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    SingleFieldBuilderV3<fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = new SingleFieldBuilderV3<>(getCapellaDisplaySettings(), getParentForChildren(), isClean());
                    this.capellaDisplaySettingsBuilder_ = singleFieldBuilderV3;
                    this.capellaDisplaySettings_ = null;
                }
                return this.capellaDisplaySettingsBuilder_;
            }

            @Override
            public boolean hasTapButtonAction() {
                return (this.bitField0_ & 2048) != 0;
            }

            @Override
            public PbTapButtonAction getTapButtonAction() {
                PbTapButtonAction valueOf = PbTapButtonAction.valueOf(this.tapButtonAction_);
                return valueOf == null ? PbTapButtonAction.TAP_BUTTON_OFF : valueOf;
            }

            public Builder setTapButtonAction(PbTapButtonAction pbTapButtonAction) {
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

            @Override
            public boolean hasSportTapButtonSensitivity() {
                return (this.bitField0_ & 4096) != 0;
            }

            @Override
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

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }
}
