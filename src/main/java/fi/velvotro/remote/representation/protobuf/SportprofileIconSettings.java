package fi.velvotro.remote.representation.protobuf;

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

public final class SportprofileIconSettings {
    private SportprofileIconSettings() {}

    static Descriptors.Descriptor getPbIconSportProfileSettingsDescriptor() {
        return pbIconSportProfileSettingsDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return pbIconSportProfileSettingsFieldAccessorTable;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n sportprofile_icon_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u001bsportprofile_displays.proto\"\u00d3\b\n\u001aPbIconSportProfileSettings\u0012-\n\u0011tap_button_action\u0018\u0001 \u0001(\u000e2\u0012.PbTapButtonAction\u0012\u0011\n\tvibration\u0018\u0002 \u0001(\b\u0012\u0016\n\u000eauto_scrolling\u0018\u0003 \u0001(\b\u0012B\n\u001cstride_sensor_calib_settings\u0018\u0004 \u0001(\u000b2\u001c.PbStrideSensorCalibSettings\u0012'\n\u0019sprint_display_activation\u0018\u0005 \u0001(\rB\u0004\u0080\u00b5\u0018\u0017\u0012\u0087\u0001\n\u001csport_tap_button_sensitivity\u0018\u0006 \u0001(\u000e2<.data.PbIconSportProfileSettings.PbSportTapButtonSensitivity:#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0012*\n\rswimming_pool\u0018\u0007 \u0001(\u000b2\u0013.PbSwimmingPoolInfo\u0012,\n\u0010altitude_setting\u0018\b \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\t \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\n \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\u000b \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\f \u0001(\u000e2\u0010.PbHeartRateView\u0012@\n\u0018capella_display_settings\u0018\r \u0001(\u000b2\u001e.data.PbCapellaDisplaySettings\"\u00c1\u0001\n\u0016PbSportTapButtonAction\u0012\u001f\n\u001bSPORT_TAP_BUTTON_ACTION_OFF\u0010\u0001\u0012$\n SPORT_TAP_BUTTON_ACTION_TAKE_LAP\u0010\u0002\u00120\n,SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW\u0010\u0003\u0012.\n*SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT\u0010\u0004\"\u00e4\u0001\n\u001bPbSportTapButtonSensitivity\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\u0010\u0001\u0012)\n%SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\u0010\u0005\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\u0010\u0002\u0012'\n#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0010\u0003\u0012%\n!SPORT_TAP_BUTTON_SENSITIVITY_HIGH\u0010\u0004B)\n'fi.polar.remote.representation.protobuf"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), SportprofileDisplays.getDescriptor()});
    private static final Descriptors.Descriptor pbIconSportProfileSettingsDescriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable pbIconSportProfileSettingsFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pbIconSportProfileSettingsDescriptor, new String[]{"TapButtonAction", "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SportTapButtonSensitivity", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings"});

    static {
        ExtensionRegistry extensionRegistryNewInstance = ExtensionRegistry.newInstance();
        extensionRegistryNewInstance.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, extensionRegistryNewInstance);
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    public static final class PbIconSportProfileSettings extends GeneratedMessageV3 implements PbIconSportProfileSettingsOrBuilder {
        public static final int ALTITUDE_SETTING_FIELD_NUMBER = 8;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 11;
        public static final int AUTO_PAUSE_FIELD_NUMBER = 10;
        public static final int AUTO_SCROLLING_FIELD_NUMBER = 3;
        public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 13;
        public static final int GPS_SETTING_FIELD_NUMBER = 9;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 12;
        public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 6;
        public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 5;
        public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 4;
        public static final int SWIMMING_POOL_FIELD_NUMBER = 7;
        public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 1;
        public static final int VIBRATION_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private int tapButtonAction_;
        private boolean vibration_;
        private boolean autoScrolling_;
        private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
        private int sprintDisplayActivation_;
        private int sportTapButtonSensitivity_;
        private Structures.PbSwimmingPoolInfo swimmingPool_;
        private int altitudeSetting_;
        private int gpsSetting_;
        private Types.PbAutoPause autoPause_;
        private Types.PbAutoLapSettings autolapSettings_;
        private int heartRateView_;
        private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
        private byte memoizedIsInitialized = -1;
        private static final PbIconSportProfileSettings DEFAULT_INSTANCE = new PbIconSportProfileSettings();

        @Deprecated
        public static final Parser<PbIconSportProfileSettings> PARSER = new AbstractParser<PbIconSportProfileSettings>() {
            @Override
            public PbIconSportProfileSettings parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbIconSportProfileSettings(codedInputStream, extensionRegistryLite);
            }
        };

        private PbIconSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbIconSportProfileSettings() {
            this.tapButtonAction_ = 1;
            this.sportTapButtonSensitivity_ = 3;
            this.altitudeSetting_ = 0;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbIconSportProfileSettings();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbIconSportProfileSettings(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Types.PbStrideSensorCalibSettings.Builder builder;
            Structures.PbSwimmingPoolInfo.Builder builder2;
            Types.PbAutoPause.Builder builder3;
            Types.PbAutoLapSettings.Builder builder4;
            SportprofileDisplays.PbCapellaDisplaySettings.Builder builder5;
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder();
            boolean z = false;
            while (true) {
                if (z) {
                    this.unknownFields = builderNewBuilder.build();
                    makeExtensionsImmutable();
                    return;
                }
                try {
                    try {
                        int tag = codedInputStream.readTag();
                        switch (tag) {
                            case 0:
                                z = true;
                                break;
                            case 8:
                                int enumValue = codedInputStream.readEnum();
                                if (Types.PbTapButtonAction.valueOf(enumValue) == null) {
                                    builderNewBuilder.mergeVarintField(1, enumValue);
                                } else {
                                    this.bitField0_ |= 1;
                                    this.tapButtonAction_ = enumValue;
                                }
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.vibration_ = codedInputStream.readBool();
                                break;
                            case 24:
                                this.bitField0_ |= 4;
                                this.autoScrolling_ = codedInputStream.readBool();
                                break;
                            case 34:
                                if ((this.bitField0_ & 8) != 0) {
                                    builder = this.strideSensorCalibSettings_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.strideSensorCalibSettings_ = (Types.PbStrideSensorCalibSettings) codedInputStream.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom(this.strideSensorCalibSettings_);
                                    this.strideSensorCalibSettings_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 8;
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.sprintDisplayActivation_ = codedInputStream.readUInt32();
                                break;
                            case 48:
                                int enumValue2 = codedInputStream.readEnum();
                                if (PbSportTapButtonSensitivity.valueOf(enumValue2) == null) {
                                    builderNewBuilder.mergeVarintField(6, enumValue2);
                                } else {
                                    this.bitField0_ |= 32;
                                    this.sportTapButtonSensitivity_ = enumValue2;
                                }
                                break;
                            case 58:
                                if ((this.bitField0_ & 64) != 0) {
                                    builder2 = this.swimmingPool_.toBuilder();
                                } else {
                                    builder2 = null;
                                }
                                this.swimmingPool_ = (Structures.PbSwimmingPoolInfo) codedInputStream.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistryLite);
                                if (builder2 != null) {
                                    builder2.mergeFrom(this.swimmingPool_);
                                    this.swimmingPool_ = builder2.buildPartial();
                                }
                                this.bitField0_ |= 64;
                                break;
                            case 64:
                                int enumValue3 = codedInputStream.readEnum();
                                if (Types.PbAltitudeSetting.valueOf(enumValue3) == null) {
                                    builderNewBuilder.mergeVarintField(8, enumValue3);
                                } else {
                                    this.bitField0_ |= 128;
                                    this.altitudeSetting_ = enumValue3;
                                }
                                break;
                            case 72:
                                int enumValue4 = codedInputStream.readEnum();
                                if (Types.PbGPSSetting.valueOf(enumValue4) == null) {
                                    builderNewBuilder.mergeVarintField(9, enumValue4);
                                } else {
                                    this.bitField0_ |= 256;
                                    this.gpsSetting_ = enumValue4;
                                }
                                break;
                            case 82:
                                if ((this.bitField0_ & 512) != 0) {
                                    builder3 = this.autoPause_.toBuilder();
                                } else {
                                    builder3 = null;
                                }
                                this.autoPause_ = (Types.PbAutoPause) codedInputStream.readMessage(Types.PbAutoPause.PARSER, extensionRegistryLite);
                                if (builder3 != null) {
                                    builder3.mergeFrom(this.autoPause_);
                                    this.autoPause_ = builder3.buildPartial();
                                }
                                this.bitField0_ |= 512;
                                break;
                            case 90:
                                if ((this.bitField0_ & 1024) != 0) {
                                    builder4 = this.autolapSettings_.toBuilder();
                                } else {
                                    builder4 = null;
                                }
                                this.autolapSettings_ = (Types.PbAutoLapSettings) codedInputStream.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistryLite);
                                if (builder4 != null) {
                                    builder4.mergeFrom(this.autolapSettings_);
                                    this.autolapSettings_ = builder4.buildPartial();
                                }
                                this.bitField0_ |= 1024;
                                break;
                            case 96:
                                int enumValue5 = codedInputStream.readEnum();
                                if (Types.PbHeartRateView.valueOf(enumValue5) == null) {
                                    builderNewBuilder.mergeVarintField(12, enumValue5);
                                } else {
                                    this.bitField0_ |= 2048;
                                    this.heartRateView_ = enumValue5;
                                }
                                break;
                            case 106:
                                if ((this.bitField0_ & 4096) != 0) {
                                    builder5 = this.capellaDisplaySettings_.toBuilder();
                                } else {
                                    builder5 = null;
                                }
                                this.capellaDisplaySettings_ = (SportprofileDisplays.PbCapellaDisplaySettings) codedInputStream.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistryLite);
                                if (builder5 != null) {
                                    builder5.mergeFrom(this.capellaDisplaySettings_);
                                    this.capellaDisplaySettings_ = builder5.buildPartial();
                                }
                                this.bitField0_ |= 4096;
                                break;
                            default:
                                if (!parseUnknownField(codedInputStream, builderNewBuilder, extensionRegistryLite, tag)) {
                                    z = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = builderNewBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileIconSettings.getPbIconSportProfileSettingsDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileIconSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbIconSportProfileSettings.class, Builder.class);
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
                public PbSportTapButtonSensitivity findValueByNumber(int i) {
                    return PbSportTapButtonSensitivity.forNumber(i);
                }
            };
            private static final PbSportTapButtonSensitivity[] VALUES = values();
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static PbSportTapButtonSensitivity valueOf(int i) {
                return forNumber(i);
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

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbIconSportProfileSettings.getDescriptor().getEnumTypes().get(1);
            }

            public static PbSportTapButtonSensitivity valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            PbSportTapButtonSensitivity(int i) {
                this.value = i;
            }
        }

        public enum PbSportTapButtonAction implements ProtocolMessageEnum {
            SPORT_TAP_BUTTON_ACTION_OFF(1),
            SPORT_TAP_BUTTON_ACTION_TAKE_LAP(2),
            SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW(3),
            SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT(4);

            public static final int SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT_VALUE = 4;
            public static final int SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW_VALUE = 3;
            public static final int SPORT_TAP_BUTTON_ACTION_OFF_VALUE = 1;
            public static final int SPORT_TAP_BUTTON_ACTION_TAKE_LAP_VALUE = 2;
            private static final Internal.EnumLiteMap<PbSportTapButtonAction> internalValueMap = new Internal.EnumLiteMap<PbSportTapButtonAction>() {
                @Override
                public PbSportTapButtonAction findValueByNumber(int i) {
                    return PbSportTapButtonAction.forNumber(i);
                }
            };
            private static final PbSportTapButtonAction[] VALUES = values();
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static PbSportTapButtonAction valueOf(int i) {
                return forNumber(i);
            }

            public static PbSportTapButtonAction forNumber(int i) {
                if (i == 1) {
                    return SPORT_TAP_BUTTON_ACTION_OFF;
                }
                if (i == 2) {
                    return SPORT_TAP_BUTTON_ACTION_TAKE_LAP;
                }
                if (i == 3) {
                    return SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW;
                }
                if (i != 4) {
                    return null;
                }
                return SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT;
            }

            public static Internal.EnumLiteMap<PbSportTapButtonAction> internalGetValueMap() {
                return internalValueMap;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbIconSportProfileSettings.getDescriptor().getEnumTypes().get(0);
            }

            public static PbSportTapButtonAction valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() == getDescriptor()) {
                    return VALUES[enumValueDescriptor.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            PbSportTapButtonAction(int i) {
                this.value = i;
            }
        }

        @Override
        public boolean hasTapButtonAction() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public Types.PbTapButtonAction getTapButtonAction() {
            Types.PbTapButtonAction pbTapButtonActionValueOf = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
            return pbTapButtonActionValueOf == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : pbTapButtonActionValueOf;
        }

        @Override
        public boolean hasVibration() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean getVibration() {
            return this.vibration_;
        }

        @Override
        public boolean hasAutoScrolling() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean getAutoScrolling() {
            return this.autoScrolling_;
        }

        @Override
        public boolean hasStrideSensorCalibSettings() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
            Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
            return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
        }

        @Override
        public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
            Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
            return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
        }

        @Override
        public boolean hasSprintDisplayActivation() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public int getSprintDisplayActivation() {
            return this.sprintDisplayActivation_;
        }

        @Override
        public boolean hasSportTapButtonSensitivity() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
            PbSportTapButtonSensitivity pbSportTapButtonSensitivityValueOf = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
            return pbSportTapButtonSensitivityValueOf == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : pbSportTapButtonSensitivityValueOf;
        }

        @Override
        public boolean hasSwimmingPool() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public Structures.PbSwimmingPoolInfo getSwimmingPool() {
            Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
            return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
        }

        @Override
        public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
            Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
            return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
        }

        @Override
        public boolean hasAltitudeSetting() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public Types.PbAltitudeSetting getAltitudeSetting() {
            Types.PbAltitudeSetting pbAltitudeSettingValueOf = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
            return pbAltitudeSettingValueOf == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : pbAltitudeSettingValueOf;
        }

        @Override
        public boolean hasGpsSetting() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public Types.PbGPSSetting getGpsSetting() {
            Types.PbGPSSetting pbGPSSettingValueOf = Types.PbGPSSetting.valueOf(this.gpsSetting_);
            return pbGPSSettingValueOf == null ? Types.PbGPSSetting.GPS_OFF : pbGPSSettingValueOf;
        }

        @Override
        public boolean hasAutoPause() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public Types.PbAutoPause getAutoPause() {
            Types.PbAutoPause pbAutoPause = this.autoPause_;
            return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
        }

        @Override
        public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            Types.PbAutoPause pbAutoPause = this.autoPause_;
            return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
        }

        @Override
        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public Types.PbAutoLapSettings getAutolapSettings() {
            Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override
        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override
        public boolean hasHeartRateView() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public Types.PbHeartRateView getHeartRateView() {
            Types.PbHeartRateView pbHeartRateViewValueOf = Types.PbHeartRateView.valueOf(this.heartRateView_);
            return pbHeartRateViewValueOf == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : pbHeartRateViewValueOf;
        }

        @Override
        public boolean hasCapellaDisplaySettings() {
            return (this.bitField0_ & 4096) != 0;
        }

        @Override
        public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
            SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
            return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
        }

        @Override
        public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
            SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
            return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (hasSwimmingPool() && !getSwimmingPool().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (hasAutoPause() && !getAutoPause().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (hasAutolapSettings() && !getAutolapSettings().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeEnum(1, this.tapButtonAction_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeBool(2, this.vibration_);
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeBool(3, this.autoScrolling_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(4, getStrideSensorCalibSettings());
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeUInt32(5, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 32) != 0) {
                codedOutputStream.writeEnum(6, this.sportTapButtonSensitivity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                codedOutputStream.writeMessage(7, getSwimmingPool());
            }
            if ((this.bitField0_ & 128) != 0) {
                codedOutputStream.writeEnum(8, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 256) != 0) {
                codedOutputStream.writeEnum(9, this.gpsSetting_);
            }
            if ((this.bitField0_ & 512) != 0) {
                codedOutputStream.writeMessage(10, getAutoPause());
            }
            if ((this.bitField0_ & 1024) != 0) {
                codedOutputStream.writeMessage(11, getAutolapSettings());
            }
            if ((this.bitField0_ & 2048) != 0) {
                codedOutputStream.writeEnum(12, this.heartRateView_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                codedOutputStream.writeMessage(13, getCapellaDisplaySettings());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override
        public int getSerializedSize() {
            int serializedSize = this.memoizedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            int iComputeEnumSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeEnumSize(1, this.tapButtonAction_) + 0 : 0;
            if ((this.bitField0_ & 2) != 0) {
                iComputeEnumSize += CodedOutputStream.computeBoolSize(2, this.vibration_);
            }
            if ((this.bitField0_ & 4) != 0) {
                iComputeEnumSize += CodedOutputStream.computeBoolSize(3, this.autoScrolling_);
            }
            if ((this.bitField0_ & 8) != 0) {
                iComputeEnumSize += CodedOutputStream.computeMessageSize(4, getStrideSensorCalibSettings());
            }
            if ((this.bitField0_ & 16) != 0) {
                iComputeEnumSize += CodedOutputStream.computeUInt32Size(5, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 32) != 0) {
                iComputeEnumSize += CodedOutputStream.computeEnumSize(6, this.sportTapButtonSensitivity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                iComputeEnumSize += CodedOutputStream.computeMessageSize(7, getSwimmingPool());
            }
            if ((this.bitField0_ & 128) != 0) {
                iComputeEnumSize += CodedOutputStream.computeEnumSize(8, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 256) != 0) {
                iComputeEnumSize += CodedOutputStream.computeEnumSize(9, this.gpsSetting_);
            }
            if ((this.bitField0_ & 512) != 0) {
                iComputeEnumSize += CodedOutputStream.computeMessageSize(10, getAutoPause());
            }
            if ((this.bitField0_ & 1024) != 0) {
                iComputeEnumSize += CodedOutputStream.computeMessageSize(11, getAutolapSettings());
            }
            if ((this.bitField0_ & 2048) != 0) {
                iComputeEnumSize += CodedOutputStream.computeEnumSize(12, this.heartRateView_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                iComputeEnumSize += CodedOutputStream.computeMessageSize(13, getCapellaDisplaySettings());
            }
            int serializedSize2 = iComputeEnumSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize2;
            return serializedSize2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbIconSportProfileSettings)) {
                return super.equals(obj);
            }
            PbIconSportProfileSettings pbIconSportProfileSettings = (PbIconSportProfileSettings) obj;
            if (hasTapButtonAction() != pbIconSportProfileSettings.hasTapButtonAction()) {
                return false;
            }
            if ((hasTapButtonAction() && this.tapButtonAction_ != pbIconSportProfileSettings.tapButtonAction_) || hasVibration() != pbIconSportProfileSettings.hasVibration()) {
                return false;
            }
            if ((hasVibration() && getVibration() != pbIconSportProfileSettings.getVibration()) || hasAutoScrolling() != pbIconSportProfileSettings.hasAutoScrolling()) {
                return false;
            }
            if ((hasAutoScrolling() && getAutoScrolling() != pbIconSportProfileSettings.getAutoScrolling()) || hasStrideSensorCalibSettings() != pbIconSportProfileSettings.hasStrideSensorCalibSettings()) {
                return false;
            }
            if ((hasStrideSensorCalibSettings() && !getStrideSensorCalibSettings().equals(pbIconSportProfileSettings.getStrideSensorCalibSettings())) || hasSprintDisplayActivation() != pbIconSportProfileSettings.hasSprintDisplayActivation()) {
                return false;
            }
            if ((hasSprintDisplayActivation() && getSprintDisplayActivation() != pbIconSportProfileSettings.getSprintDisplayActivation()) || hasSportTapButtonSensitivity() != pbIconSportProfileSettings.hasSportTapButtonSensitivity()) {
                return false;
            }
            if ((hasSportTapButtonSensitivity() && this.sportTapButtonSensitivity_ != pbIconSportProfileSettings.sportTapButtonSensitivity_) || hasSwimmingPool() != pbIconSportProfileSettings.hasSwimmingPool()) {
                return false;
            }
            if ((hasSwimmingPool() && !getSwimmingPool().equals(pbIconSportProfileSettings.getSwimmingPool())) || hasAltitudeSetting() != pbIconSportProfileSettings.hasAltitudeSetting()) {
                return false;
            }
            if ((hasAltitudeSetting() && this.altitudeSetting_ != pbIconSportProfileSettings.altitudeSetting_) || hasGpsSetting() != pbIconSportProfileSettings.hasGpsSetting()) {
                return false;
            }
            if ((hasGpsSetting() && this.gpsSetting_ != pbIconSportProfileSettings.gpsSetting_) || hasAutoPause() != pbIconSportProfileSettings.hasAutoPause()) {
                return false;
            }
            if ((hasAutoPause() && !getAutoPause().equals(pbIconSportProfileSettings.getAutoPause())) || hasAutolapSettings() != pbIconSportProfileSettings.hasAutolapSettings()) {
                return false;
            }
            if ((hasAutolapSettings() && !getAutolapSettings().equals(pbIconSportProfileSettings.getAutolapSettings())) || hasHeartRateView() != pbIconSportProfileSettings.hasHeartRateView()) {
                return false;
            }
            if ((hasHeartRateView() && this.heartRateView_ != pbIconSportProfileSettings.heartRateView_) || hasCapellaDisplaySettings() != pbIconSportProfileSettings.hasCapellaDisplaySettings()) {
                return false;
            }
            if ((!hasCapellaDisplaySettings() || getCapellaDisplaySettings().equals(pbIconSportProfileSettings.getCapellaDisplaySettings())) && this.unknownFields.equals(pbIconSportProfileSettings.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int iHashBoolean = 779 + getDescriptor().hashCode();
            if (hasTapButtonAction()) {
                iHashBoolean = (((iHashBoolean * 37) + 1) * 53) + this.tapButtonAction_;
            }
            if (hasVibration()) {
                iHashBoolean = (((iHashBoolean * 37) + 2) * 53) + Internal.hashBoolean(getVibration());
            }
            if (hasAutoScrolling()) {
                iHashBoolean = (((iHashBoolean * 37) + 3) * 53) + Internal.hashBoolean(getAutoScrolling());
            }
            if (hasStrideSensorCalibSettings()) {
                iHashBoolean = (((iHashBoolean * 37) + 4) * 53) + getStrideSensorCalibSettings().hashCode();
            }
            if (hasSprintDisplayActivation()) {
                iHashBoolean = (((iHashBoolean * 37) + 5) * 53) + getSprintDisplayActivation();
            }
            if (hasSportTapButtonSensitivity()) {
                iHashBoolean = (((iHashBoolean * 37) + 6) * 53) + this.sportTapButtonSensitivity_;
            }
            if (hasSwimmingPool()) {
                iHashBoolean = (((iHashBoolean * 37) + 7) * 53) + getSwimmingPool().hashCode();
            }
            if (hasAltitudeSetting()) {
                iHashBoolean = (((iHashBoolean * 37) + 8) * 53) + this.altitudeSetting_;
            }
            if (hasGpsSetting()) {
                iHashBoolean = (((iHashBoolean * 37) + 9) * 53) + this.gpsSetting_;
            }
            if (hasAutoPause()) {
                iHashBoolean = (((iHashBoolean * 37) + 10) * 53) + getAutoPause().hashCode();
            }
            if (hasAutolapSettings()) {
                iHashBoolean = (((iHashBoolean * 37) + 11) * 53) + getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                iHashBoolean = (((iHashBoolean * 37) + 12) * 53) + this.heartRateView_;
            }
            if (hasCapellaDisplaySettings()) {
                iHashBoolean = (((iHashBoolean * 37) + 13) * 53) + getCapellaDisplaySettings().hashCode();
            }
            int iHashCode = (iHashBoolean * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = iHashCode;
            return iHashCode;
        }

        public static PbIconSportProfileSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbIconSportProfileSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbIconSportProfileSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbIconSportProfileSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbIconSportProfileSettings parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static PbIconSportProfileSettings parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static PbIconSportProfileSettings parseFrom(InputStream inputStream) throws IOException {
            return (PbIconSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbIconSportProfileSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbIconSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbIconSportProfileSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PbIconSportProfileSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbIconSportProfileSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbIconSportProfileSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbIconSportProfileSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PbIconSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbIconSportProfileSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbIconSportProfileSettings) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbIconSportProfileSettings pbIconSportProfileSettings) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbIconSportProfileSettings);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static PbIconSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbIconSportProfileSettings> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbIconSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public PbIconSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbIconSportProfileSettingsOrBuilder {
            private int altitudeSetting_;
            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
            private Types.PbAutoPause autoPause_;
            private boolean autoScrolling_;
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private Types.PbAutoLapSettings autolapSettings_;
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
                return SportprofileIconSettings.getPbIconSportProfileSettingsDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileIconSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbIconSportProfileSettings.class, Builder.class);
            }

            private Builder() {
                this.tapButtonAction_ = 1;
                this.sportTapButtonSensitivity_ = 3;
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.heartRateView_ = 1;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.tapButtonAction_ = 1;
                this.sportTapButtonSensitivity_ = 3;
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.heartRateView_ = 1;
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

            @Override
            public Builder clear() {
                super.clear();
                this.tapButtonAction_ = 1;
                this.bitField0_ &= -2;
                this.vibration_ = false;
                this.autoScrolling_ = false;
                this.bitField0_ &= -7;
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strideSensorCalibSettings_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                this.sprintDisplayActivation_ = 0;
                this.bitField0_ &= -17;
                this.sportTapButtonSensitivity_ = 3;
                this.bitField0_ &= -33;
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV32 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.swimmingPool_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.bitField0_ &= -65;
                this.altitudeSetting_ = 0;
                this.bitField0_ &= -129;
                this.gpsSetting_ = 0;
                this.bitField0_ &= -257;
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV33 = this.autoPauseBuilder_;
                if (singleFieldBuilderV33 == null) {
                    this.autoPause_ = null;
                } else {
                    singleFieldBuilderV33.clear();
                }
                this.bitField0_ &= -513;
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV34 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV34 == null) {
                    this.autolapSettings_ = null;
                } else {
                    singleFieldBuilderV34.clear();
                }
                this.bitField0_ &= -1025;
                this.heartRateView_ = 1;
                this.bitField0_ &= -2049;
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV35 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV35 == null) {
                    this.capellaDisplaySettings_ = null;
                } else {
                    singleFieldBuilderV35.clear();
                }
                this.bitField0_ &= -4097;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileIconSettings.getPbIconSportProfileSettingsDescriptor();
            }

            @Override
            public PbIconSportProfileSettings getDefaultInstanceForType() {
                return PbIconSportProfileSettings.getDefaultInstance();
            }

            @Override
            public PbIconSportProfileSettings build() {
                PbIconSportProfileSettings pbIconSportProfileSettingsBuildPartial = buildPartial();
                if (pbIconSportProfileSettingsBuildPartial.isInitialized()) {
                    return pbIconSportProfileSettingsBuildPartial;
                }
                throw newUninitializedMessageException(pbIconSportProfileSettingsBuildPartial);
            }

            @Override
            public PbIconSportProfileSettings buildPartial() {
                PbIconSportProfileSettings pbIconSportProfileSettings = new PbIconSportProfileSettings(this);
                int i = this.bitField0_;
                int i2 = 0;
                if ((i & 1) != 0) {
                    i2 = 1;
                }
                pbIconSportProfileSettings.tapButtonAction_ = this.tapButtonAction_;
                if ((i & 2) != 0) {
                    pbIconSportProfileSettings.vibration_ = this.vibration_;
                    i2 |= 2;
                }
                if ((i & 4) != 0) {
                    pbIconSportProfileSettings.autoScrolling_ = this.autoScrolling_;
                    i2 |= 4;
                }
                if ((i & 8) != 0) {
                    SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV33 = this.strideSensorCalibSettingsBuilder_;
                    if (singleFieldBuilderV33 == null) {
                        pbIconSportProfileSettings.strideSensorCalibSettings_ = this.strideSensorCalibSettings_;
                    } else {
                        pbIconSportProfileSettings.strideSensorCalibSettings_ = singleFieldBuilderV33.build();
                    }
                    i2 |= 8;
                }
                if ((i & 16) != 0) {
                    pbIconSportProfileSettings.sprintDisplayActivation_ = this.sprintDisplayActivation_;
                    i2 |= 16;
                }
                if ((i & 32) != 0) {
                    i2 |= 32;
                }
                pbIconSportProfileSettings.sportTapButtonSensitivity_ = this.sportTapButtonSensitivity_;
                if ((i & 64) != 0) {
                    SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV32 = this.swimmingPoolBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        pbIconSportProfileSettings.swimmingPool_ = this.swimmingPool_;
                    } else {
                        pbIconSportProfileSettings.swimmingPool_ = singleFieldBuilderV32.build();
                    }
                    i2 |= 64;
                }
                if ((i & 128) != 0) {
                    i2 |= 128;
                }
                pbIconSportProfileSettings.altitudeSetting_ = this.altitudeSetting_;
                if ((i & 256) != 0) {
                    i2 |= 256;
                }
                pbIconSportProfileSettings.gpsSetting_ = this.gpsSetting_;
                if ((i & 512) != 0) {
                    SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        pbIconSportProfileSettings.autoPause_ = this.autoPause_;
                    } else {
                        pbIconSportProfileSettings.autoPause_ = singleFieldBuilderV3.build();
                    }
                    i2 |= 512;
                }
                if ((i & 1024) != 0) {
                    SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV34 = this.autolapSettingsBuilder_;
                    if (singleFieldBuilderV34 == null) {
                        pbIconSportProfileSettings.autolapSettings_ = this.autolapSettings_;
                    } else {
                        pbIconSportProfileSettings.autolapSettings_ = singleFieldBuilderV34.build();
                    }
                    i2 |= 1024;
                }
                if ((i & 2048) != 0) {
                    i2 |= 2048;
                }
                pbIconSportProfileSettings.heartRateView_ = this.heartRateView_;
                if ((i & 4096) != 0) {
                    SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV35 = this.capellaDisplaySettingsBuilder_;
                    if (singleFieldBuilderV35 == null) {
                        pbIconSportProfileSettings.capellaDisplaySettings_ = this.capellaDisplaySettings_;
                    } else {
                        pbIconSportProfileSettings.capellaDisplaySettings_ = singleFieldBuilderV35.build();
                    }
                    i2 |= 4096;
                }
                pbIconSportProfileSettings.bitField0_ = i2;
                onBuilt();
                return pbIconSportProfileSettings;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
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
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PbIconSportProfileSettings) {
                    return mergeFrom((PbIconSportProfileSettings) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PbIconSportProfileSettings pbIconSportProfileSettings) {
                if (pbIconSportProfileSettings == PbIconSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (pbIconSportProfileSettings.hasTapButtonAction()) {
                    setTapButtonAction(pbIconSportProfileSettings.getTapButtonAction());
                }
                if (pbIconSportProfileSettings.hasVibration()) {
                    setVibration(pbIconSportProfileSettings.getVibration());
                }
                if (pbIconSportProfileSettings.hasAutoScrolling()) {
                    setAutoScrolling(pbIconSportProfileSettings.getAutoScrolling());
                }
                if (pbIconSportProfileSettings.hasStrideSensorCalibSettings()) {
                    mergeStrideSensorCalibSettings(pbIconSportProfileSettings.getStrideSensorCalibSettings());
                }
                if (pbIconSportProfileSettings.hasSprintDisplayActivation()) {
                    setSprintDisplayActivation(pbIconSportProfileSettings.getSprintDisplayActivation());
                }
                if (pbIconSportProfileSettings.hasSportTapButtonSensitivity()) {
                    setSportTapButtonSensitivity(pbIconSportProfileSettings.getSportTapButtonSensitivity());
                }
                if (pbIconSportProfileSettings.hasSwimmingPool()) {
                    mergeSwimmingPool(pbIconSportProfileSettings.getSwimmingPool());
                }
                if (pbIconSportProfileSettings.hasAltitudeSetting()) {
                    setAltitudeSetting(pbIconSportProfileSettings.getAltitudeSetting());
                }
                if (pbIconSportProfileSettings.hasGpsSetting()) {
                    setGpsSetting(pbIconSportProfileSettings.getGpsSetting());
                }
                if (pbIconSportProfileSettings.hasAutoPause()) {
                    mergeAutoPause(pbIconSportProfileSettings.getAutoPause());
                }
                if (pbIconSportProfileSettings.hasAutolapSettings()) {
                    mergeAutolapSettings(pbIconSportProfileSettings.getAutolapSettings());
                }
                if (pbIconSportProfileSettings.hasHeartRateView()) {
                    setHeartRateView(pbIconSportProfileSettings.getHeartRateView());
                }
                if (pbIconSportProfileSettings.hasCapellaDisplaySettings()) {
                    mergeCapellaDisplaySettings(pbIconSportProfileSettings.getCapellaDisplaySettings());
                }
                mergeUnknownFields(pbIconSportProfileSettings.unknownFields);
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
                if (!hasAutolapSettings() || getAutolapSettings().isInitialized()) {
                    return true;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbIconSportProfileSettings parsedMessage = null;
                try {
                    parsedMessage = PbIconSportProfileSettings.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (PbIconSportProfileSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasTapButtonAction() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public Types.PbTapButtonAction getTapButtonAction() {
                Types.PbTapButtonAction pbTapButtonActionValueOf = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
                return pbTapButtonActionValueOf == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : pbTapButtonActionValueOf;
            }

            public Builder setTapButtonAction(Types.PbTapButtonAction pbTapButtonAction) {
                if (pbTapButtonAction == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.tapButtonAction_ = pbTapButtonAction.getNumber();
                onChanged();
                return this;
            }

            public Builder clearTapButtonAction() {
                this.bitField0_ &= -2;
                this.tapButtonAction_ = 1;
                onChanged();
                return this;
            }

            @Override
            public boolean hasVibration() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public boolean getVibration() {
                return this.vibration_;
            }

            public Builder setVibration(boolean z) {
                this.bitField0_ |= 2;
                this.vibration_ = z;
                onChanged();
                return this;
            }

            public Builder clearVibration() {
                this.bitField0_ &= -3;
                this.vibration_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasAutoScrolling() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean getAutoScrolling() {
                return this.autoScrolling_;
            }

            public Builder setAutoScrolling(boolean z) {
                this.bitField0_ |= 4;
                this.autoScrolling_ = z;
                onChanged();
                return this;
            }

            public Builder clearAutoScrolling() {
                this.bitField0_ &= -5;
                this.autoScrolling_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStrideSensorCalibSettings() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings = this.strideSensorCalibSettings_;
                    return pbStrideSensorCalibSettings == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : pbStrideSensorCalibSettings;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (pbStrideSensorCalibSettings == null) {
                        throw new NullPointerException();
                    }
                    this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbStrideSensorCalibSettings);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings.Builder builder) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strideSensorCalibSettings_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) != 0 && this.strideSensorCalibSettings_ != null && this.strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
                        this.strideSensorCalibSettings_ = Types.PbStrideSensorCalibSettings.newBuilder(this.strideSensorCalibSettings_).mergeFrom(pbStrideSensorCalibSettings).buildPartial();
                    } else {
                        this.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbStrideSensorCalibSettings);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearStrideSensorCalibSettings() {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.strideSensorCalibSettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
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

            @Override
            public boolean hasSprintDisplayActivation() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public int getSprintDisplayActivation() {
                return this.sprintDisplayActivation_;
            }

            public Builder setSprintDisplayActivation(int i) {
                this.bitField0_ |= 16;
                this.sprintDisplayActivation_ = i;
                onChanged();
                return this;
            }

            public Builder clearSprintDisplayActivation() {
                this.bitField0_ &= -17;
                this.sprintDisplayActivation_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSportTapButtonSensitivity() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
                PbSportTapButtonSensitivity pbSportTapButtonSensitivityValueOf = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
                return pbSportTapButtonSensitivityValueOf == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : pbSportTapButtonSensitivityValueOf;
            }

            public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity pbSportTapButtonSensitivity) {
                if (pbSportTapButtonSensitivity == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 32;
                this.sportTapButtonSensitivity_ = pbSportTapButtonSensitivity.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSportTapButtonSensitivity() {
                this.bitField0_ &= -33;
                this.sportTapButtonSensitivity_ = 3;
                onChanged();
                return this;
            }

            @Override
            public boolean hasSwimmingPool() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public Structures.PbSwimmingPoolInfo getSwimmingPool() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
                    return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (pbSwimmingPoolInfo == null) {
                        throw new NullPointerException();
                    }
                    this.swimmingPool_ = pbSwimmingPoolInfo;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbSwimmingPoolInfo);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo.Builder builder) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swimmingPool_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 64) != 0 && this.swimmingPool_ != null && this.swimmingPool_ != Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
                        this.swimmingPool_ = Structures.PbSwimmingPoolInfo.newBuilder(this.swimmingPool_).mergeFrom(pbSwimmingPoolInfo).buildPartial();
                    } else {
                        this.swimmingPool_ = pbSwimmingPoolInfo;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbSwimmingPoolInfo);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearSwimmingPool() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.swimmingPool_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -65;
                return this;
            }

            public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
                this.bitField0_ |= 64;
                onChanged();
                return getSwimmingPoolFieldBuilder().getBuilder();
            }

            @Override
            public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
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

            @Override
            public boolean hasAltitudeSetting() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public Types.PbAltitudeSetting getAltitudeSetting() {
                Types.PbAltitudeSetting pbAltitudeSettingValueOf = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
                return pbAltitudeSettingValueOf == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : pbAltitudeSettingValueOf;
            }

            public Builder setAltitudeSetting(Types.PbAltitudeSetting pbAltitudeSetting) {
                if (pbAltitudeSetting == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 128;
                this.altitudeSetting_ = pbAltitudeSetting.getNumber();
                onChanged();
                return this;
            }

            public Builder clearAltitudeSetting() {
                this.bitField0_ &= -129;
                this.altitudeSetting_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasGpsSetting() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override
            public Types.PbGPSSetting getGpsSetting() {
                Types.PbGPSSetting pbGPSSettingValueOf = Types.PbGPSSetting.valueOf(this.gpsSetting_);
                return pbGPSSettingValueOf == null ? Types.PbGPSSetting.GPS_OFF : pbGPSSettingValueOf;
            }

            public Builder setGpsSetting(Types.PbGPSSetting pbGPSSetting) {
                if (pbGPSSetting == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 256;
                this.gpsSetting_ = pbGPSSetting.getNumber();
                onChanged();
                return this;
            }

            public Builder clearGpsSetting() {
                this.bitField0_ &= -257;
                this.gpsSetting_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasAutoPause() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override
            public Types.PbAutoPause getAutoPause() {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbAutoPause pbAutoPause = this.autoPause_;
                    return pbAutoPause == null ? Types.PbAutoPause.getDefaultInstance() : pbAutoPause;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAutoPause(Types.PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (pbAutoPause == null) {
                        throw new NullPointerException();
                    }
                    this.autoPause_ = pbAutoPause;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbAutoPause);
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder setAutoPause(Types.PbAutoPause.Builder builder) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autoPause_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder mergeAutoPause(Types.PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 512) != 0 && this.autoPause_ != null && this.autoPause_ != Types.PbAutoPause.getDefaultInstance()) {
                        this.autoPause_ = Types.PbAutoPause.newBuilder(this.autoPause_).mergeFrom(pbAutoPause).buildPartial();
                    } else {
                        this.autoPause_ = pbAutoPause;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbAutoPause);
                }
                this.bitField0_ |= 512;
                return this;
            }

            public Builder clearAutoPause() {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autoPause_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -513;
                return this;
            }

            public Types.PbAutoPause.Builder getAutoPauseBuilder() {
                this.bitField0_ |= 512;
                onChanged();
                return getAutoPauseFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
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

            @Override
            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 1024) != 0;
            }

            @Override
            public Types.PbAutoLapSettings getAutolapSettings() {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
                    return pbAutoLapSettings == null ? Types.PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (pbAutoLapSettings == null) {
                        throw new NullPointerException();
                    }
                    this.autolapSettings_ = pbAutoLapSettings;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbAutoLapSettings);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings.Builder builder) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autolapSettings_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder mergeAutolapSettings(Types.PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1024) != 0 && this.autolapSettings_ != null && this.autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
                        this.autolapSettings_ = Types.PbAutoLapSettings.newBuilder(this.autolapSettings_).mergeFrom(pbAutoLapSettings).buildPartial();
                    } else {
                        this.autolapSettings_ = pbAutoLapSettings;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbAutoLapSettings);
                }
                this.bitField0_ |= 1024;
                return this;
            }

            public Builder clearAutolapSettings() {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autolapSettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -1025;
                return this;
            }

            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                this.bitField0_ |= 1024;
                onChanged();
                return getAutolapSettingsFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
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

            @Override
            public boolean hasHeartRateView() {
                return (this.bitField0_ & 2048) != 0;
            }

            @Override
            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView pbHeartRateViewValueOf = Types.PbHeartRateView.valueOf(this.heartRateView_);
                return pbHeartRateViewValueOf == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : pbHeartRateViewValueOf;
            }

            public Builder setHeartRateView(Types.PbHeartRateView pbHeartRateView) {
                if (pbHeartRateView == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 2048;
                this.heartRateView_ = pbHeartRateView.getNumber();
                onChanged();
                return this;
            }

            public Builder clearHeartRateView() {
                this.bitField0_ &= -2049;
                this.heartRateView_ = 1;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCapellaDisplaySettings() {
                return (this.bitField0_ & 4096) != 0;
            }

            @Override
            public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
                    return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (pbCapellaDisplaySettings == null) {
                        throw new NullPointerException();
                    }
                    this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbCapellaDisplaySettings);
                }
                this.bitField0_ |= 4096;
                return this;
            }

            public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings.Builder builder) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.capellaDisplaySettings_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4096;
                return this;
            }

            public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4096) != 0 && this.capellaDisplaySettings_ != null && this.capellaDisplaySettings_ != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
                        this.capellaDisplaySettings_ = SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(this.capellaDisplaySettings_).mergeFrom(pbCapellaDisplaySettings).buildPartial();
                    } else {
                        this.capellaDisplaySettings_ = pbCapellaDisplaySettings;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbCapellaDisplaySettings);
                }
                this.bitField0_ |= 4096;
                return this;
            }

            public Builder clearCapellaDisplaySettings() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.capellaDisplaySettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -4097;
                return this;
            }

            public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
                this.bitField0_ |= 4096;
                onChanged();
                return getCapellaDisplaySettingsFieldBuilder().getBuilder();
            }

            @Override
            public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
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

    public interface PbIconSportProfileSettingsOrBuilder extends MessageOrBuilder {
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

        PbIconSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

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
