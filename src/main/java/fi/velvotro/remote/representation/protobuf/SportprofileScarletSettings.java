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

public final class SportprofileScarletSettings
{
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbScarletSportProfileSettings_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbScarletSportProfileSettings_fieldAccessorTable;
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    
    static {
        final String[] descriptorData = { "\n#sportprofile_scarlet_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u001bsportprofile_displays.proto\"\u00ce\u0006\n\u001dPbScarletSportProfileSettings\u0012\u0011\n\tvibration\u0018\u0001 \u0001(\b\u0012\u0016\n\u000eauto_scrolling\u0018\u0002 \u0001(\b\u0012'\n\u0019sprint_display_activation\u0018\u0004 \u0001(\rB\u0004\u0080\u00b5\u0018\u0017\u0012*\n\rswimming_pool\u0018\u0005 \u0001(\u000b2\u0013.PbSwimmingPoolInfo\u0012,\n\u0010altitude_setting\u0018\u0006 \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\u0007 \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\b \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\t \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\n \u0001(\u000e2\u0010.PbHeartRateView\u0012@\n\u0018capella_display_settings\u0018\u000b \u0001(\u000b2\u001e.data.PbCapellaDisplaySettings\u0012-\n\u0011tap_button_action\u0018\f \u0001(\u000e2\u0012.PbTapButtonAction\u0012\u0087\u0001\n\u001csport_tap_button_sensitivity\u0018\r \u0001(\u000e2?.data.PbScarletSportProfileSettings.PbSportTapButtonSensitivity: SPORT_TAP_BUTTON_SENSITIVITY_OFF\"\u00e4\u0001\n\u001bPbSportTapButtonSensitivity\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\u0010\u0001\u0012)\n%SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\u0010\u0005\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\u0010\u0002\u0012'\n#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0010\u0003\u0012%\n!SPORT_TAP_BUTTON_SENSITIVITY_HIGH\u0010\u0004B)\n'fi.polar.remote.representation.protobuf" };
        final Descriptors.FileDescriptor[] dependencies = { Types.getDescriptor(), Structures.getDescriptor(), SportprofileDisplays.getDescriptor() };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);
        internal_static_data_PbScarletSportProfileSettings_descriptor = SportprofileScarletSettings.getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbScarletSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(SportprofileScarletSettings.internal_static_data_PbScarletSportProfileSettings_descriptor, new String[] { "Vibration", "AutoScrolling", "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "TapButtonAction", "SportTapButtonSensitivity" });
        final ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(SportprofileScarletSettings.descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }
    
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }
    
    public static void registerAllExtensions(final ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }
    
    private SportprofileScarletSettings() {
    }
    
    static Descriptors.Descriptor getSettingsDescriptor() {
        return internal_static_data_PbScarletSportProfileSettings_descriptor;
    }
    
    static GeneratedMessageV3.FieldAccessorTable getSettingsFieldAccessorTable() {
        return internal_static_data_PbScarletSportProfileSettings_fieldAccessorTable;
    }
    
    public static final class PbScarletSportProfileSettings extends GeneratedMessageV3 implements PbScarletSportProfileSettingsOrBuilder
    {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int VIBRATION_FIELD_NUMBER = 1;
        private boolean vibration_;
        public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
        private boolean autoScrolling_;
        public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
        private int sprintDisplayActivation_;
        public static final int SWIMMING_POOL_FIELD_NUMBER = 5;
        private Structures.PbSwimmingPoolInfo swimmingPool_;
        public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
        private int altitudeSetting_;
        public static final int GPS_SETTING_FIELD_NUMBER = 7;
        private int gpsSetting_;
        public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
        private Types.PbAutoPause autoPause_;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
        private Types.PbAutoLapSettings autolapSettings_;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
        private int heartRateView_;
        public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
        private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
        public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 12;
        private int tapButtonAction_;
        public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 13;
        private int sportTapButtonSensitivity_;
        private byte memoizedIsInitialized;
        private static final PbScarletSportProfileSettings DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<PbScarletSportProfileSettings> PARSER;
        
        private PbScarletSportProfileSettings(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }
        
        private PbScarletSportProfileSettings() {
            this.memoizedIsInitialized = -1;
            this.altitudeSetting_ = 0;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
            this.tapButtonAction_ = 1;
            this.sportTapButtonSensitivity_ = 1;
        }
        
        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new PbScarletSportProfileSettings();
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        
        private PbScarletSportProfileSettings(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        default: {
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.vibration_ = input.readBool();
                            continue;
                        }
                        case 16: {
                            this.bitField0_ |= 0x2;
                            this.autoScrolling_ = input.readBool();
                            continue;
                        }
                        case 32: {
                            this.bitField0_ |= 0x4;
                            this.sprintDisplayActivation_ = input.readUInt32();
                            continue;
                        }
                        case 42: {
                            Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x8) != 0x0) {
                                subBuilder = this.swimmingPool_.toBuilder();
                            }
                            this.swimmingPool_ = input.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.swimmingPool_);
                                this.swimmingPool_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x8;
                            continue;
                        }
                        case 48: {
                            final int rawValue = input.readEnum();
                            final Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(6, rawValue);
                                continue;
                            }
                            this.bitField0_ |= 0x10;
                            this.altitudeSetting_ = rawValue;
                            continue;
                        }
                        case 56: {
                            final int rawValue = input.readEnum();
                            final Types.PbGPSSetting value2 = Types.PbGPSSetting.valueOf(rawValue);
                            if (value2 == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                                continue;
                            }
                            this.bitField0_ |= 0x20;
                            this.gpsSetting_ = rawValue;
                            continue;
                        }
                        case 66: {
                            Types.PbAutoPause.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x40) != 0x0) {
                                subBuilder = this.autoPause_.toBuilder();
                            }
                            this.autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.autoPause_);
                                this.autoPause_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x40;
                            continue;
                        }
                        case 74: {
                            Types.PbAutoLapSettings.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x80) != 0x0) {
                                subBuilder = this.autolapSettings_.toBuilder();
                            }
                            this.autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.autolapSettings_);
                                this.autolapSettings_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x80;
                            continue;
                        }
                        case 80: {
                            final int rawValue = input.readEnum();
                            final Types.PbHeartRateView value3 = Types.PbHeartRateView.valueOf(rawValue);
                            if (value3 == null) {
                                unknownFields.mergeVarintField(10, rawValue);
                                continue;
                            }
                            this.bitField0_ |= 0x100;
                            this.heartRateView_ = rawValue;
                            continue;
                        }
                        case 90: {
                            SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x200) != 0x0) {
                                subBuilder = this.capellaDisplaySettings_.toBuilder();
                            }
                            this.capellaDisplaySettings_ = input.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.capellaDisplaySettings_);
                                this.capellaDisplaySettings_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x200;
                            continue;
                        }
                        case 96: {
                            final int rawValue = input.readEnum();
                            final Types.PbTapButtonAction value4 = Types.PbTapButtonAction.valueOf(rawValue);
                            if (value4 == null) {
                                unknownFields.mergeVarintField(12, rawValue);
                                continue;
                            }
                            this.bitField0_ |= 0x400;
                            this.tapButtonAction_ = rawValue;
                            continue;
                        }
                        case 104: {
                            final int rawValue = input.readEnum();
                            final PbSportTapButtonSensitivity value5 = PbSportTapButtonSensitivity.valueOf(rawValue);
                            if (value5 == null) {
                                unknownFields.mergeVarintField(13, rawValue);
                                continue;
                            }
                            this.bitField0_ |= 0x800;
                            this.sportTapButtonSensitivity_ = rawValue;
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            }
            catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileScarletSettings.getSettingsDescriptor();
        }
        
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileScarletSettings.getSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(PbScarletSportProfileSettings.class, Builder.class);
        }
        
        @Override
        public boolean hasVibration() {
            return (this.bitField0_ & 0x1) != 0x0;
        }
        
        @Override
        public boolean getVibration() {
            return this.vibration_;
        }
        
        @Override
        public boolean hasAutoScrolling() {
            return (this.bitField0_ & 0x2) != 0x0;
        }
        
        @Override
        public boolean getAutoScrolling() {
            return this.autoScrolling_;
        }
        
        @Override
        public boolean hasSprintDisplayActivation() {
            return (this.bitField0_ & 0x4) != 0x0;
        }
        
        @Override
        public int getSprintDisplayActivation() {
            return this.sprintDisplayActivation_;
        }
        
        @Override
        public boolean hasSwimmingPool() {
            return (this.bitField0_ & 0x8) != 0x0;
        }
        
        @Override
        public Structures.PbSwimmingPoolInfo getSwimmingPool() {
            return (this.swimmingPool_ == null) ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : this.swimmingPool_;
        }
        
        @Override
        public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
            return (this.swimmingPool_ == null) ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : this.swimmingPool_;
        }
        
        @Override
        public boolean hasAltitudeSetting() {
            return (this.bitField0_ & 0x10) != 0x0;
        }
        
        @Override
        public Types.PbAltitudeSetting getAltitudeSetting() {
            final Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
            return (result == null) ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
        }
        
        @Override
        public boolean hasGpsSetting() {
            return (this.bitField0_ & 0x20) != 0x0;
        }
        
        @Override
        public Types.PbGPSSetting getGpsSetting() {
            final Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(this.gpsSetting_);
            return (result == null) ? Types.PbGPSSetting.GPS_OFF : result;
        }
        
        @Override
        public boolean hasAutoPause() {
            return (this.bitField0_ & 0x40) != 0x0;
        }
        
        @Override
        public Types.PbAutoPause getAutoPause() {
            return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
        }
        
        @Override
        public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
        }
        
        @Override
        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 0x80) != 0x0;
        }
        
        @Override
        public Types.PbAutoLapSettings getAutolapSettings() {
            return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
        }
        
        @Override
        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
        }
        
        @Override
        public boolean hasHeartRateView() {
            return (this.bitField0_ & 0x100) != 0x0;
        }
        
        @Override
        public Types.PbHeartRateView getHeartRateView() {
            final Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(this.heartRateView_);
            return (result == null) ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
        }
        
        @Override
        public boolean hasCapellaDisplaySettings() {
            return (this.bitField0_ & 0x200) != 0x0;
        }
        
        @Override
        public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
            return (this.capellaDisplaySettings_ == null) ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : this.capellaDisplaySettings_;
        }
        
        @Override
        public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
            return (this.capellaDisplaySettings_ == null) ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : this.capellaDisplaySettings_;
        }
        
        @Override
        public boolean hasTapButtonAction() {
            return (this.bitField0_ & 0x400) != 0x0;
        }
        
        @Override
        public Types.PbTapButtonAction getTapButtonAction() {
            final Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
            return (result == null) ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
        }
        
        @Override
        public boolean hasSportTapButtonSensitivity() {
            return (this.bitField0_ & 0x800) != 0x0;
        }
        
        @Override
        public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
            final PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
            return (result == null) ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : result;
        }
        
        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (this.hasSwimmingPool() && !this.getSwimmingPool().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (this.hasAutoPause() && !this.getAutoPause().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (this.hasAutolapSettings() && !this.getAutolapSettings().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeBool(1, this.vibration_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                output.writeBool(2, this.autoScrolling_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                output.writeUInt32(4, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                output.writeMessage(5, this.getSwimmingPool());
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                output.writeEnum(6, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 0x20) != 0x0) {
                output.writeEnum(7, this.gpsSetting_);
            }
            if ((this.bitField0_ & 0x40) != 0x0) {
                output.writeMessage(8, this.getAutoPause());
            }
            if ((this.bitField0_ & 0x80) != 0x0) {
                output.writeMessage(9, this.getAutolapSettings());
            }
            if ((this.bitField0_ & 0x100) != 0x0) {
                output.writeEnum(10, this.heartRateView_);
            }
            if ((this.bitField0_ & 0x200) != 0x0) {
                output.writeMessage(11, this.getCapellaDisplaySettings());
            }
            if ((this.bitField0_ & 0x400) != 0x0) {
                output.writeEnum(12, this.tapButtonAction_);
            }
            if ((this.bitField0_ & 0x800) != 0x0) {
                output.writeEnum(13, this.sportTapButtonSensitivity_);
            }
            this.unknownFields.writeTo(output);
        }
        
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputStream.computeBoolSize(1, this.vibration_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                size += CodedOutputStream.computeBoolSize(2, this.autoScrolling_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                size += CodedOutputStream.computeUInt32Size(4, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                size += CodedOutputStream.computeMessageSize(5, this.getSwimmingPool());
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                size += CodedOutputStream.computeEnumSize(6, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 0x20) != 0x0) {
                size += CodedOutputStream.computeEnumSize(7, this.gpsSetting_);
            }
            if ((this.bitField0_ & 0x40) != 0x0) {
                size += CodedOutputStream.computeMessageSize(8, this.getAutoPause());
            }
            if ((this.bitField0_ & 0x80) != 0x0) {
                size += CodedOutputStream.computeMessageSize(9, this.getAutolapSettings());
            }
            if ((this.bitField0_ & 0x100) != 0x0) {
                size += CodedOutputStream.computeEnumSize(10, this.heartRateView_);
            }
            if ((this.bitField0_ & 0x200) != 0x0) {
                size += CodedOutputStream.computeMessageSize(11, this.getCapellaDisplaySettings());
            }
            if ((this.bitField0_ & 0x400) != 0x0) {
                size += CodedOutputStream.computeEnumSize(12, this.tapButtonAction_);
            }
            if ((this.bitField0_ & 0x800) != 0x0) {
                size += CodedOutputStream.computeEnumSize(13, this.sportTapButtonSensitivity_);
            }
            size += this.unknownFields.getSerializedSize();
            return this.memoizedSize = size;
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbScarletSportProfileSettings)) {
                return super.equals(obj);
            }
            final PbScarletSportProfileSettings other = (PbScarletSportProfileSettings)obj;
            return this.hasVibration() == other.hasVibration() && (!this.hasVibration() || this.getVibration() == other.getVibration()) && this.hasAutoScrolling() == other.hasAutoScrolling() && (!this.hasAutoScrolling() || this.getAutoScrolling() == other.getAutoScrolling()) && this.hasSprintDisplayActivation() == other.hasSprintDisplayActivation() && (!this.hasSprintDisplayActivation() || this.getSprintDisplayActivation() == other.getSprintDisplayActivation()) && this.hasSwimmingPool() == other.hasSwimmingPool() && (!this.hasSwimmingPool() || this.getSwimmingPool().equals(other.getSwimmingPool())) && this.hasAltitudeSetting() == other.hasAltitudeSetting() && (!this.hasAltitudeSetting() || this.altitudeSetting_ == other.altitudeSetting_) && this.hasGpsSetting() == other.hasGpsSetting() && (!this.hasGpsSetting() || this.gpsSetting_ == other.gpsSetting_) && this.hasAutoPause() == other.hasAutoPause() && (!this.hasAutoPause() || this.getAutoPause().equals(other.getAutoPause())) && this.hasAutolapSettings() == other.hasAutolapSettings() && (!this.hasAutolapSettings() || this.getAutolapSettings().equals(other.getAutolapSettings())) && this.hasHeartRateView() == other.hasHeartRateView() && (!this.hasHeartRateView() || this.heartRateView_ == other.heartRateView_) && this.hasCapellaDisplaySettings() == other.hasCapellaDisplaySettings() && (!this.hasCapellaDisplaySettings() || this.getCapellaDisplaySettings().equals(other.getCapellaDisplaySettings())) && this.hasTapButtonAction() == other.hasTapButtonAction() && (!this.hasTapButtonAction() || this.tapButtonAction_ == other.tapButtonAction_) && this.hasSportTapButtonSensitivity() == other.hasSportTapButtonSensitivity() && (!this.hasSportTapButtonSensitivity() || this.sportTapButtonSensitivity_ == other.sportTapButtonSensitivity_) && this.unknownFields.equals(other.unknownFields);
        }
        
        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasVibration()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + Internal.hashBoolean(this.getVibration());
            }
            if (this.hasAutoScrolling()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + Internal.hashBoolean(this.getAutoScrolling());
            }
            if (this.hasSprintDisplayActivation()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getSprintDisplayActivation();
            }
            if (this.hasSwimmingPool()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getSwimmingPool().hashCode();
            }
            if (this.hasAltitudeSetting()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + this.altitudeSetting_;
            }
            if (this.hasGpsSetting()) {
                hash = 37 * hash + 7;
                hash = 53 * hash + this.gpsSetting_;
            }
            if (this.hasAutoPause()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + this.getAutoPause().hashCode();
            }
            if (this.hasAutolapSettings()) {
                hash = 37 * hash + 9;
                hash = 53 * hash + this.getAutolapSettings().hashCode();
            }
            if (this.hasHeartRateView()) {
                hash = 37 * hash + 10;
                hash = 53 * hash + this.heartRateView_;
            }
            if (this.hasCapellaDisplaySettings()) {
                hash = 37 * hash + 11;
                hash = 53 * hash + this.getCapellaDisplaySettings().hashCode();
            }
            if (this.hasTapButtonAction()) {
                hash = 37 * hash + 12;
                hash = 53 * hash + this.tapButtonAction_;
            }
            if (this.hasSportTapButtonSensitivity()) {
                hash = 37 * hash + 13;
                hash = 53 * hash + this.sportTapButtonSensitivity_;
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }
        
        public static PbScarletSportProfileSettings parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PbScarletSportProfileSettings.PARSER.parseFrom(data);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PbScarletSportProfileSettings.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PbScarletSportProfileSettings.PARSER.parseFrom(data);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PbScarletSportProfileSettings.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PbScarletSportProfileSettings.PARSER.parseFrom(data);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PbScarletSportProfileSettings.PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PbScarletSportProfileSettings.PARSER, input);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PbScarletSportProfileSettings.PARSER, input, extensionRegistry);
        }
        
        public static PbScarletSportProfileSettings parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PbScarletSportProfileSettings.PARSER, input);
        }
        
        public static PbScarletSportProfileSettings parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PbScarletSportProfileSettings.PARSER, input, extensionRegistry);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PbScarletSportProfileSettings.PARSER, input);
        }
        
        public static PbScarletSportProfileSettings parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PbScarletSportProfileSettings.PARSER, input, extensionRegistry);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return PbScarletSportProfileSettings.DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(final PbScarletSportProfileSettings prototype) {
            return PbScarletSportProfileSettings.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return (this == PbScarletSportProfileSettings.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }
        
        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }
        
        public static PbScarletSportProfileSettings getDefaultInstance() {
            return PbScarletSportProfileSettings.DEFAULT_INSTANCE;
        }
        
        public static Parser<PbScarletSportProfileSettings> parser() {
            return PbScarletSportProfileSettings.PARSER;
        }
        
        @Override
        public Parser<PbScarletSportProfileSettings> getParserForType() {
            return PbScarletSportProfileSettings.PARSER;
        }
        
        @Override
        public PbScarletSportProfileSettings getDefaultInstanceForType() {
            return PbScarletSportProfileSettings.DEFAULT_INSTANCE;
        }
        
        static {
            DEFAULT_INSTANCE = new PbScarletSportProfileSettings();
            PARSER = new AbstractParser<PbScarletSportProfileSettings>() {
                @Override
                public PbScarletSportProfileSettings parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new PbScarletSportProfileSettings(input, extensionRegistry);
                }
            };
        }
        
        public enum PbSportTapButtonSensitivity implements ProtocolMessageEnum
        {
            SPORT_TAP_BUTTON_SENSITIVITY_OFF(1), 
            SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW(5), 
            SPORT_TAP_BUTTON_SENSITIVITY_LOW(2), 
            SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM(3), 
            SPORT_TAP_BUTTON_SENSITIVITY_HIGH(4);
            
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_OFF_VALUE = 1;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW_VALUE = 5;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_LOW_VALUE = 2;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM_VALUE = 3;
            public static final int SPORT_TAP_BUTTON_SENSITIVITY_HIGH_VALUE = 4;
            private static final Internal.EnumLiteMap<PbSportTapButtonSensitivity> internalValueMap;
            private static final PbSportTapButtonSensitivity[] VALUES;
            private final int value;
            
            @Override
            public final int getNumber() {
                return this.value;
            }
            
            @Deprecated
            public static PbSportTapButtonSensitivity valueOf(final int value) {
                return forNumber(value);
            }
            
            public static PbSportTapButtonSensitivity forNumber(final int value) {
                switch (value) {
                    case 1: {
                        return PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF;
                    }
                    case 5: {
                        return PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
                    }
                    case 2: {
                        return PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_LOW;
                    }
                    case 3: {
                        return PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
                    }
                    case 4: {
                        return PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
                    }
                    default: {
                        return null;
                    }
                }
            }
            
            public static Internal.EnumLiteMap<PbSportTapButtonSensitivity> internalGetValueMap() {
                return PbSportTapButtonSensitivity.internalValueMap;
            }
            
            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(this.ordinal());
            }
            
            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }
            
            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbScarletSportProfileSettings.getDescriptor().getEnumTypes().get(0);
            }
            
            public static PbSportTapButtonSensitivity valueOf(final Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return PbSportTapButtonSensitivity.VALUES[desc.getIndex()];
            }
            
            private PbSportTapButtonSensitivity(final int value) {
                this.value = value;
            }
            
            static {
                internalValueMap = new Internal.EnumLiteMap<PbSportTapButtonSensitivity>() {
                    @Override
                    public PbSportTapButtonSensitivity findValueByNumber(final int number) {
                        return PbSportTapButtonSensitivity.forNumber(number);
                    }
                };
                VALUES = values();
            }
        }
        
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbScarletSportProfileSettingsOrBuilder
        {
            private int bitField0_;
            private boolean vibration_;
            private boolean autoScrolling_;
            private int sprintDisplayActivation_;
            private Structures.PbSwimmingPoolInfo swimmingPool_;
            private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
            private int altitudeSetting_;
            private int gpsSetting_;
            private Types.PbAutoPause autoPause_;
            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
            private Types.PbAutoLapSettings autolapSettings_;
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private int heartRateView_;
            private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
            private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
            private int tapButtonAction_;
            private int sportTapButtonSensitivity_;
            
            @Override
            public final boolean isInitialized() {
                if (this.hasSwimmingPool() && !this.getSwimmingPool().isInitialized()) {
                    return false;
                }
                if (this.hasAutoPause() && !this.getAutoPause().isInitialized()) {
                    return false;
                }
                return !this.hasAutolapSettings() || this.getAutolapSettings().isInitialized();
            }
            
            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofileScarletSettings.getSettingsDescriptor();
            }
            
            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileScarletSettings.getSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(PbScarletSportProfileSettings.class, Builder.class);
            }
            
            private Builder() {
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.heartRateView_ = 1;
                this.tapButtonAction_ = 1;
                this.sportTapButtonSensitivity_ = 1;
                this.maybeForceBuilderInitialization();
            }
            
            private Builder(final BuilderParent parent) {
                super(parent);
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.heartRateView_ = 1;
                this.tapButtonAction_ = 1;
                this.sportTapButtonSensitivity_ = 1;
                this.maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getSwimmingPoolFieldBuilder();
                    this.getAutoPauseFieldBuilder();
                    this.getAutolapSettingsFieldBuilder();
                    this.getCapellaDisplaySettingsFieldBuilder();
                }
            }
            
            @Override
            public Builder clear() {
                super.clear();
                this.vibration_ = false;
                this.bitField0_ &= 0xFFFFFFFE;
                this.autoScrolling_ = false;
                this.sprintDisplayActivation_ = 0;
                this.bitField0_ &= 0xFFFFFFF9;
                if (this.swimmingPoolBuilder_ == null) {
                    this.swimmingPool_ = null;
                }
                else {
                    this.swimmingPoolBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                this.altitudeSetting_ = 0;
                this.bitField0_ &= 0xFFFFFFEF;
                this.gpsSetting_ = 0;
                this.bitField0_ &= 0xFFFFFFDF;
                if (this.autoPauseBuilder_ == null) {
                    this.autoPause_ = null;
                }
                else {
                    this.autoPauseBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFBF;
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettings_ = null;
                }
                else {
                    this.autolapSettingsBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFF7F;
                this.heartRateView_ = 1;
                this.bitField0_ &= 0xFFFFFEFF;
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    this.capellaDisplaySettings_ = null;
                }
                else {
                    this.capellaDisplaySettingsBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFDFF;
                this.tapButtonAction_ = 1;
                this.bitField0_ &= 0xFFFFFBFF;
                this.sportTapButtonSensitivity_ = 1;
                this.bitField0_ &= 0xFFFFF7FF;
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileScarletSettings.getSettingsDescriptor();
            }
            
            @Override
            public PbScarletSportProfileSettings getDefaultInstanceForType() {
                return PbScarletSportProfileSettings.getDefaultInstance();
            }
            
            @Override
            public PbScarletSportProfileSettings build() {
                final PbScarletSportProfileSettings result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException((Message)result);
                }
                return result;
            }
            
            @Override
            public PbScarletSportProfileSettings buildPartial() {
                final PbScarletSportProfileSettings result = new PbScarletSportProfileSettings(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0x0) {
                    result.vibration_ = this.vibration_;
                    to_bitField0_ |= 0x1;
                }
                if ((from_bitField0_ & 0x2) != 0x0) {
                    result.autoScrolling_ = this.autoScrolling_;
                    to_bitField0_ |= 0x2;
                }
                if ((from_bitField0_ & 0x4) != 0x0) {
                    result.sprintDisplayActivation_ = this.sprintDisplayActivation_;
                    to_bitField0_ |= 0x4;
                }
                if ((from_bitField0_ & 0x8) != 0x0) {
                    if (this.swimmingPoolBuilder_ == null) {
                        result.swimmingPool_ = this.swimmingPool_;
                    }
                    else {
                        result.swimmingPool_ = this.swimmingPoolBuilder_.build();
                    }
                    to_bitField0_ |= 0x8;
                }
                if ((from_bitField0_ & 0x10) != 0x0) {
                    to_bitField0_ |= 0x10;
                }
                result.altitudeSetting_ = this.altitudeSetting_;
                if ((from_bitField0_ & 0x20) != 0x0) {
                    to_bitField0_ |= 0x20;
                }
                result.gpsSetting_ = this.gpsSetting_;
                if ((from_bitField0_ & 0x40) != 0x0) {
                    if (this.autoPauseBuilder_ == null) {
                        result.autoPause_ = this.autoPause_;
                    }
                    else {
                        result.autoPause_ = this.autoPauseBuilder_.build();
                    }
                    to_bitField0_ |= 0x40;
                }
                if ((from_bitField0_ & 0x80) != 0x0) {
                    if (this.autolapSettingsBuilder_ == null) {
                        result.autolapSettings_ = this.autolapSettings_;
                    }
                    else {
                        result.autolapSettings_ = this.autolapSettingsBuilder_.build();
                    }
                    to_bitField0_ |= 0x80;
                }
                if ((from_bitField0_ & 0x100) != 0x0) {
                    to_bitField0_ |= 0x100;
                }
                result.heartRateView_ = this.heartRateView_;
                if ((from_bitField0_ & 0x200) != 0x0) {
                    if (this.capellaDisplaySettingsBuilder_ == null) {
                        result.capellaDisplaySettings_ = this.capellaDisplaySettings_;
                    }
                    else {
                        result.capellaDisplaySettings_ = this.capellaDisplaySettingsBuilder_.build();
                    }
                    to_bitField0_ |= 0x200;
                }
                if ((from_bitField0_ & 0x400) != 0x0) {
                    to_bitField0_ |= 0x400;
                }
                result.tapButtonAction_ = this.tapButtonAction_;
                if ((from_bitField0_ & 0x800) != 0x0) {
                    to_bitField0_ |= 0x800;
                }
                result.sportTapButtonSensitivity_ = this.sportTapButtonSensitivity_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }
            
            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }
            
            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.setField(field, value);
            }
            
            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }
            
            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }
            
            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }
            
            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }
            
            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof PbScarletSportProfileSettings) {
                    return this.mergeFrom((PbScarletSportProfileSettings)other);
                }
                super.mergeFrom(other);
                return this;
            }
            
            public Builder mergeFrom(final PbScarletSportProfileSettings other) {
                if (other == PbScarletSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (other.hasVibration()) {
                    this.setVibration(other.getVibration());
                }
                if (other.hasAutoScrolling()) {
                    this.setAutoScrolling(other.getAutoScrolling());
                }
                if (other.hasSprintDisplayActivation()) {
                    this.setSprintDisplayActivation(other.getSprintDisplayActivation());
                }
                if (other.hasSwimmingPool()) {
                    this.mergeSwimmingPool(other.getSwimmingPool());
                }
                if (other.hasAltitudeSetting()) {
                    this.setAltitudeSetting(other.getAltitudeSetting());
                }
                if (other.hasGpsSetting()) {
                    this.setGpsSetting(other.getGpsSetting());
                }
                if (other.hasAutoPause()) {
                    this.mergeAutoPause(other.getAutoPause());
                }
                if (other.hasAutolapSettings()) {
                    this.mergeAutolapSettings(other.getAutolapSettings());
                }
                if (other.hasHeartRateView()) {
                    this.setHeartRateView(other.getHeartRateView());
                }
                if (other.hasCapellaDisplaySettings()) {
                    this.mergeCapellaDisplaySettings(other.getCapellaDisplaySettings());
                }
                if (other.hasTapButtonAction()) {
                    this.setTapButtonAction(other.getTapButtonAction());
                }
                if (other.hasSportTapButtonSensitivity()) {
                    this.setSportTapButtonSensitivity(other.getSportTapButtonSensitivity());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
            
            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PbScarletSportProfileSettings parsedMessage = null;
                try {
                    parsedMessage = PbScarletSportProfileSettings.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbScarletSportProfileSettings)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            @Override
            public boolean hasVibration() {
                return (this.bitField0_ & 0x1) != 0x0;
            }
            
            @Override
            public boolean getVibration() {
                return this.vibration_;
            }
            
            public Builder setVibration(final boolean value) {
                this.bitField0_ |= 0x1;
                this.vibration_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearVibration() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.vibration_ = false;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasAutoScrolling() {
                return (this.bitField0_ & 0x2) != 0x0;
            }
            
            @Override
            public boolean getAutoScrolling() {
                return this.autoScrolling_;
            }
            
            public Builder setAutoScrolling(final boolean value) {
                this.bitField0_ |= 0x2;
                this.autoScrolling_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearAutoScrolling() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.autoScrolling_ = false;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasSprintDisplayActivation() {
                return (this.bitField0_ & 0x4) != 0x0;
            }
            
            @Override
            public int getSprintDisplayActivation() {
                return this.sprintDisplayActivation_;
            }
            
            public Builder setSprintDisplayActivation(final int value) {
                this.bitField0_ |= 0x4;
                this.sprintDisplayActivation_ = value;
                this.onChanged();
                return this;
            }
            
            public Builder clearSprintDisplayActivation() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.sprintDisplayActivation_ = 0;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasSwimmingPool() {
                return (this.bitField0_ & 0x8) != 0x0;
            }
            
            @Override
            public Structures.PbSwimmingPoolInfo getSwimmingPool() {
                if (this.swimmingPoolBuilder_ == null) {
                    return (this.swimmingPool_ == null) ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : this.swimmingPool_;
                }
                return this.swimmingPoolBuilder_.getMessage();
            }
            
            public Builder setSwimmingPool(final Structures.PbSwimmingPoolInfo value) {
                if (this.swimmingPoolBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.swimmingPool_ = value;
                    this.onChanged();
                }
                else {
                    this.swimmingPoolBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            public Builder setSwimmingPool(final Structures.PbSwimmingPoolInfo.Builder builderForValue) {
                if (this.swimmingPoolBuilder_ == null) {
                    this.swimmingPool_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.swimmingPoolBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            public Builder mergeSwimmingPool(final Structures.PbSwimmingPoolInfo value) {
                if (this.swimmingPoolBuilder_ == null) {
                    if ((this.bitField0_ & 0x8) != 0x0 && this.swimmingPool_ != null && this.swimmingPool_ != Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
                        this.swimmingPool_ = Structures.PbSwimmingPoolInfo.newBuilder(this.swimmingPool_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.swimmingPool_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.swimmingPoolBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x8;
                return this;
            }
            
            public Builder clearSwimmingPool() {
                if (this.swimmingPoolBuilder_ == null) {
                    this.swimmingPool_ = null;
                    this.onChanged();
                }
                else {
                    this.swimmingPoolBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFF7;
                return this;
            }
            
            public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
                this.bitField0_ |= 0x8;
                this.onChanged();
                return this.getSwimmingPoolFieldBuilder().getBuilder();
            }
            
            @Override
            public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
                if (this.swimmingPoolBuilder_ != null) {
                    return this.swimmingPoolBuilder_.getMessageOrBuilder();
                }
                return (this.swimmingPool_ == null) ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : this.swimmingPool_;
            }
            
            private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> getSwimmingPoolFieldBuilder() {
                if (this.swimmingPoolBuilder_ == null) {
                    this.swimmingPoolBuilder_ = new SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>(this.getSwimmingPool(), this.getParentForChildren(), this.isClean());
                    this.swimmingPool_ = null;
                }
                return this.swimmingPoolBuilder_;
            }
            
            @Override
            public boolean hasAltitudeSetting() {
                return (this.bitField0_ & 0x10) != 0x0;
            }
            
            @Override
            public Types.PbAltitudeSetting getAltitudeSetting() {
                final Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
                return (result == null) ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
            }
            
            public Builder setAltitudeSetting(final Types.PbAltitudeSetting value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x10;
                this.altitudeSetting_ = value.getNumber();
                this.onChanged();
                return this;
            }
            
            public Builder clearAltitudeSetting() {
                this.bitField0_ &= 0xFFFFFFEF;
                this.altitudeSetting_ = 0;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasGpsSetting() {
                return (this.bitField0_ & 0x20) != 0x0;
            }
            
            @Override
            public Types.PbGPSSetting getGpsSetting() {
                final Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(this.gpsSetting_);
                return (result == null) ? Types.PbGPSSetting.GPS_OFF : result;
            }
            
            public Builder setGpsSetting(final Types.PbGPSSetting value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x20;
                this.gpsSetting_ = value.getNumber();
                this.onChanged();
                return this;
            }
            
            public Builder clearGpsSetting() {
                this.bitField0_ &= 0xFFFFFFDF;
                this.gpsSetting_ = 0;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasAutoPause() {
                return (this.bitField0_ & 0x40) != 0x0;
            }
            
            @Override
            public Types.PbAutoPause getAutoPause() {
                if (this.autoPauseBuilder_ == null) {
                    return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
                }
                return this.autoPauseBuilder_.getMessage();
            }
            
            public Builder setAutoPause(final Types.PbAutoPause value) {
                if (this.autoPauseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.autoPause_ = value;
                    this.onChanged();
                }
                else {
                    this.autoPauseBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            public Builder setAutoPause(final Types.PbAutoPause.Builder builderForValue) {
                if (this.autoPauseBuilder_ == null) {
                    this.autoPause_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.autoPauseBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            public Builder mergeAutoPause(final Types.PbAutoPause value) {
                if (this.autoPauseBuilder_ == null) {
                    if ((this.bitField0_ & 0x40) != 0x0 && this.autoPause_ != null && this.autoPause_ != Types.PbAutoPause.getDefaultInstance()) {
                        this.autoPause_ = Types.PbAutoPause.newBuilder(this.autoPause_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.autoPause_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.autoPauseBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x40;
                return this;
            }
            
            public Builder clearAutoPause() {
                if (this.autoPauseBuilder_ == null) {
                    this.autoPause_ = null;
                    this.onChanged();
                }
                else {
                    this.autoPauseBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFBF;
                return this;
            }
            
            public Types.PbAutoPause.Builder getAutoPauseBuilder() {
                this.bitField0_ |= 0x40;
                this.onChanged();
                return this.getAutoPauseFieldBuilder().getBuilder();
            }
            
            @Override
            public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                if (this.autoPauseBuilder_ != null) {
                    return this.autoPauseBuilder_.getMessageOrBuilder();
                }
                return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
            }
            
            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> getAutoPauseFieldBuilder() {
                if (this.autoPauseBuilder_ == null) {
                    this.autoPauseBuilder_ = new SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>(this.getAutoPause(), this.getParentForChildren(), this.isClean());
                    this.autoPause_ = null;
                }
                return this.autoPauseBuilder_;
            }
            
            @Override
            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 0x80) != 0x0;
            }
            
            @Override
            public Types.PbAutoLapSettings getAutolapSettings() {
                if (this.autolapSettingsBuilder_ == null) {
                    return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
                }
                return this.autolapSettingsBuilder_.getMessage();
            }
            
            public Builder setAutolapSettings(final Types.PbAutoLapSettings value) {
                if (this.autolapSettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.autolapSettings_ = value;
                    this.onChanged();
                }
                else {
                    this.autolapSettingsBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x80;
                return this;
            }
            
            public Builder setAutolapSettings(final Types.PbAutoLapSettings.Builder builderForValue) {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettings_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.autolapSettingsBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x80;
                return this;
            }
            
            public Builder mergeAutolapSettings(final Types.PbAutoLapSettings value) {
                if (this.autolapSettingsBuilder_ == null) {
                    if ((this.bitField0_ & 0x80) != 0x0 && this.autolapSettings_ != null && this.autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
                        this.autolapSettings_ = Types.PbAutoLapSettings.newBuilder(this.autolapSettings_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.autolapSettings_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.autolapSettingsBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x80;
                return this;
            }
            
            public Builder clearAutolapSettings() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettings_ = null;
                    this.onChanged();
                }
                else {
                    this.autolapSettingsBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFF7F;
                return this;
            }
            
            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                this.bitField0_ |= 0x80;
                this.onChanged();
                return this.getAutolapSettingsFieldBuilder().getBuilder();
            }
            
            @Override
            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                if (this.autolapSettingsBuilder_ != null) {
                    return this.autolapSettingsBuilder_.getMessageOrBuilder();
                }
                return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
            }
            
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettingsBuilder_ = new SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>(this.getAutolapSettings(), this.getParentForChildren(), this.isClean());
                    this.autolapSettings_ = null;
                }
                return this.autolapSettingsBuilder_;
            }
            
            @Override
            public boolean hasHeartRateView() {
                return (this.bitField0_ & 0x100) != 0x0;
            }
            
            @Override
            public Types.PbHeartRateView getHeartRateView() {
                final Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(this.heartRateView_);
                return (result == null) ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
            }
            
            public Builder setHeartRateView(final Types.PbHeartRateView value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x100;
                this.heartRateView_ = value.getNumber();
                this.onChanged();
                return this;
            }
            
            public Builder clearHeartRateView() {
                this.bitField0_ &= 0xFFFFFEFF;
                this.heartRateView_ = 1;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasCapellaDisplaySettings() {
                return (this.bitField0_ & 0x200) != 0x0;
            }
            
            @Override
            public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    return (this.capellaDisplaySettings_ == null) ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : this.capellaDisplaySettings_;
                }
                return this.capellaDisplaySettingsBuilder_.getMessage();
            }
            
            public Builder setCapellaDisplaySettings(final SportprofileDisplays.PbCapellaDisplaySettings value) {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.capellaDisplaySettings_ = value;
                    this.onChanged();
                }
                else {
                    this.capellaDisplaySettingsBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x200;
                return this;
            }
            
            public Builder setCapellaDisplaySettings(final SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    this.capellaDisplaySettings_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x200;
                return this;
            }
            
            public Builder mergeCapellaDisplaySettings(final SportprofileDisplays.PbCapellaDisplaySettings value) {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    if ((this.bitField0_ & 0x200) != 0x0 && this.capellaDisplaySettings_ != null && this.capellaDisplaySettings_ != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
                        this.capellaDisplaySettings_ = SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(this.capellaDisplaySettings_).mergeFrom(value).buildPartial();
                    }
                    else {
                        this.capellaDisplaySettings_ = value;
                    }
                    this.onChanged();
                }
                else {
                    this.capellaDisplaySettingsBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x200;
                return this;
            }
            
            public Builder clearCapellaDisplaySettings() {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    this.capellaDisplaySettings_ = null;
                    this.onChanged();
                }
                else {
                    this.capellaDisplaySettingsBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFDFF;
                return this;
            }
            
            public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
                this.bitField0_ |= 0x200;
                this.onChanged();
                return this.getCapellaDisplaySettingsFieldBuilder().getBuilder();
            }
            
            @Override
            public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
                if (this.capellaDisplaySettingsBuilder_ != null) {
                    return this.capellaDisplaySettingsBuilder_.getMessageOrBuilder();
                }
                return (this.capellaDisplaySettings_ == null) ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : this.capellaDisplaySettings_;
            }
            
            private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> getCapellaDisplaySettingsFieldBuilder() {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    this.capellaDisplaySettingsBuilder_ = new SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>(this.getCapellaDisplaySettings(), this.getParentForChildren(), this.isClean());
                    this.capellaDisplaySettings_ = null;
                }
                return this.capellaDisplaySettingsBuilder_;
            }
            
            @Override
            public boolean hasTapButtonAction() {
                return (this.bitField0_ & 0x400) != 0x0;
            }
            
            @Override
            public Types.PbTapButtonAction getTapButtonAction() {
                final Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
                return (result == null) ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
            }
            
            public Builder setTapButtonAction(final Types.PbTapButtonAction value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x400;
                this.tapButtonAction_ = value.getNumber();
                this.onChanged();
                return this;
            }
            
            public Builder clearTapButtonAction() {
                this.bitField0_ &= 0xFFFFFBFF;
                this.tapButtonAction_ = 1;
                this.onChanged();
                return this;
            }
            
            @Override
            public boolean hasSportTapButtonSensitivity() {
                return (this.bitField0_ & 0x800) != 0x0;
            }
            
            @Override
            public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
                final PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
                return (result == null) ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_OFF : result;
            }
            
            public Builder setSportTapButtonSensitivity(final PbSportTapButtonSensitivity value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x800;
                this.sportTapButtonSensitivity_ = value.getNumber();
                this.onChanged();
                return this;
            }
            
            public Builder clearSportTapButtonSensitivity() {
                this.bitField0_ &= 0xFFFFF7FF;
                this.sportTapButtonSensitivity_ = 1;
                this.onChanged();
                return this;
            }
            
            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }
            
            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
    
    public interface PbScarletSportProfileSettingsOrBuilder extends MessageOrBuilder
    {
        boolean hasVibration();
        
        boolean getVibration();
        
        boolean hasAutoScrolling();
        
        boolean getAutoScrolling();
        
        boolean hasSprintDisplayActivation();
        
        int getSprintDisplayActivation();
        
        boolean hasSwimmingPool();
        
        Structures.PbSwimmingPoolInfo getSwimmingPool();
        
        Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();
        
        boolean hasAltitudeSetting();
        
        Types.PbAltitudeSetting getAltitudeSetting();
        
        boolean hasGpsSetting();
        
        Types.PbGPSSetting getGpsSetting();
        
        boolean hasAutoPause();
        
        Types.PbAutoPause getAutoPause();
        
        Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();
        
        boolean hasAutolapSettings();
        
        Types.PbAutoLapSettings getAutolapSettings();
        
        Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();
        
        boolean hasHeartRateView();
        
        Types.PbHeartRateView getHeartRateView();
        
        boolean hasCapellaDisplaySettings();
        
        SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
        
        SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();
        
        boolean hasTapButtonAction();
        
        Types.PbTapButtonAction getTapButtonAction();
        
        boolean hasSportTapButtonSensitivity();
        
        PbScarletSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();
    }
}
