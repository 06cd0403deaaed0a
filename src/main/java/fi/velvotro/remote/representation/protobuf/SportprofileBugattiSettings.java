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

public final class SportprofileBugattiSettings {
    private static Descriptors.Descriptor internal_static_data_PbBugattiSportProfileSettings_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_data_PbBugattiSportProfileSettings_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static final class PbBugattiSportProfileSettings extends GeneratedMessageV3 implements PbBugattiSportProfileSettingsOrBuilder {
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
        private static final PbBugattiSportProfileSettings DEFAULT_INSTANCE = new PbBugattiSportProfileSettings();
        @Deprecated
        public static final Parser<PbBugattiSportProfileSettings> PARSER = new AbstractParser<PbBugattiSportProfileSettings>() {
            @Override
            public PbBugattiSportProfileSettings parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbBugattiSportProfileSettings(codedInputStream, extensionRegistryLite);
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

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbBugattiSportProfileSettings pbBugattiSportProfileSettings) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbBugattiSportProfileSettings);
        }

        public static PbBugattiSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileBugattiSettings.internal_static_data_PbBugattiSportProfileSettings_descriptor;
        }

        public static Parser<PbBugattiSportProfileSettings> parser() {
            return PARSER;
        }

        public static PbBugattiSportProfileSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbBugattiSportProfileSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbBugattiSportProfileSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbBugattiSportProfileSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbBugattiSportProfileSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbBugattiSportProfileSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbBugattiSportProfileSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbBugattiSportProfileSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static PbBugattiSportProfileSettings parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbBugattiSportProfileSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbBugattiSportProfileSettings parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static PbBugattiSportProfileSettings parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        static void setAltitudeSettingField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int altitudeSetting) {
            pbBugattiSportProfileSettings.altitudeSetting_ = altitudeSetting;
        }

        static void setAutoPauseField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, Types.PbAutoPause pbAutoPause) {
            pbBugattiSportProfileSettings.autoPause_ = pbAutoPause;
        }

        static void setAutoScrollingField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, boolean autoScrolling) {
            pbBugattiSportProfileSettings.autoScrolling_ = autoScrolling;
        }

        static void setAutolapSettingsField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, Types.PbAutoLapSettings pbAutoLapSettings) {
            pbBugattiSportProfileSettings.autolapSettings_ = pbAutoLapSettings;
        }

        static void setBitField0Field(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int i) {
            pbBugattiSportProfileSettings.bitField0_ = i;
        }

        static void setCapellaDisplaySettingsField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
            pbBugattiSportProfileSettings.capellaDisplaySettings_ = pbCapellaDisplaySettings;
        }

        static void setGpsSettingField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int gpsSetting) {
            pbBugattiSportProfileSettings.gpsSetting_ = gpsSetting;
        }

        static void setHeartRateViewField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int heartRateView) {
            pbBugattiSportProfileSettings.heartRateView_ = heartRateView;
        }

        static void setSportTapButtonSensitivityField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int sportTapButtonSensitivity) {
            pbBugattiSportProfileSettings.sportTapButtonSensitivity_ = sportTapButtonSensitivity;
        }

        static void setSprintDisplayActivationField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int i) {
            pbBugattiSportProfileSettings.sprintDisplayActivation_ = i;
        }

        static void setStrideSensorCalibSettingsField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
            pbBugattiSportProfileSettings.strideSensorCalibSettings_ = pbStrideSensorCalibSettings;
        }

        static void setSwimmingPoolField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo) {
            pbBugattiSportProfileSettings.swimmingPool_ = pbSwimmingPoolInfo;
        }

        static void setTapButtonActionField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, int tapButtonAction) {
            pbBugattiSportProfileSettings.tapButtonAction_ = tapButtonAction;
        }

        static void setVibrationField(PbBugattiSportProfileSettings pbBugattiSportProfileSettings, boolean vibration) {
            pbBugattiSportProfileSettings.vibration_ = vibration;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbBugattiSportProfileSettings)) {
                return super.equals(obj);
            }
            PbBugattiSportProfileSettings pbBugattiSportProfileSettings = (PbBugattiSportProfileSettings) obj;
            return hasTapButtonAction() == pbBugattiSportProfileSettings.hasTapButtonAction() && (!hasTapButtonAction() || this.tapButtonAction_ == pbBugattiSportProfileSettings.tapButtonAction_) && hasVibration() == pbBugattiSportProfileSettings.hasVibration() && (!hasVibration() || getVibration() == pbBugattiSportProfileSettings.getVibration()) && hasAutoScrolling() == pbBugattiSportProfileSettings.hasAutoScrolling() && (!hasAutoScrolling() || getAutoScrolling() == pbBugattiSportProfileSettings.getAutoScrolling()) && hasStrideSensorCalibSettings() == pbBugattiSportProfileSettings.hasStrideSensorCalibSettings() && (!hasStrideSensorCalibSettings() || getStrideSensorCalibSettings().equals(pbBugattiSportProfileSettings.getStrideSensorCalibSettings())) && hasSprintDisplayActivation() == pbBugattiSportProfileSettings.hasSprintDisplayActivation() && (!hasSprintDisplayActivation() || getSprintDisplayActivation() == pbBugattiSportProfileSettings.getSprintDisplayActivation()) && hasSportTapButtonSensitivity() == pbBugattiSportProfileSettings.hasSportTapButtonSensitivity() && (!hasSportTapButtonSensitivity() || this.sportTapButtonSensitivity_ == pbBugattiSportProfileSettings.sportTapButtonSensitivity_) && hasSwimmingPool() == pbBugattiSportProfileSettings.hasSwimmingPool() && (!hasSwimmingPool() || getSwimmingPool().equals(pbBugattiSportProfileSettings.getSwimmingPool())) && hasAltitudeSetting() == pbBugattiSportProfileSettings.hasAltitudeSetting() && (!hasAltitudeSetting() || this.altitudeSetting_ == pbBugattiSportProfileSettings.altitudeSetting_) && hasGpsSetting() == pbBugattiSportProfileSettings.hasGpsSetting() && (!hasGpsSetting() || this.gpsSetting_ == pbBugattiSportProfileSettings.gpsSetting_) && hasAutoPause() == pbBugattiSportProfileSettings.hasAutoPause() && (!hasAutoPause() || getAutoPause().equals(pbBugattiSportProfileSettings.getAutoPause())) && hasAutolapSettings() == pbBugattiSportProfileSettings.hasAutolapSettings() && (!hasAutolapSettings() || getAutolapSettings().equals(pbBugattiSportProfileSettings.getAutolapSettings())) && hasHeartRateView() == pbBugattiSportProfileSettings.hasHeartRateView() && (!hasHeartRateView() || this.heartRateView_ == pbBugattiSportProfileSettings.heartRateView_) && hasCapellaDisplaySettings() == pbBugattiSportProfileSettings.hasCapellaDisplaySettings() && (!hasCapellaDisplaySettings() || getCapellaDisplaySettings().equals(pbBugattiSportProfileSettings.getCapellaDisplaySettings())) && this.unknownFields.equals(pbBugattiSportProfileSettings.unknownFields);
        }

        @Override
        public Types.PbAltitudeSetting getAltitudeSetting() {
            Types.PbAltitudeSetting pbAltitudeSetting = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
            return pbAltitudeSetting == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : pbAltitudeSetting;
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
        public boolean getAutoScrolling() {
            return this.autoScrolling_;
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
        public PbBugattiSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Types.PbGPSSetting getGpsSetting() {
            Types.PbGPSSetting pbGPSSetting = Types.PbGPSSetting.valueOf(this.gpsSetting_);
            return pbGPSSetting == null ? Types.PbGPSSetting.GPS_OFF : pbGPSSetting;
        }

        @Override
        public Types.PbHeartRateView getHeartRateView() {
            Types.PbHeartRateView pbHeartRateView = Types.PbHeartRateView.valueOf(this.heartRateView_);
            return pbHeartRateView == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : pbHeartRateView;
        }

        @Override
        public Parser<PbBugattiSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int computeEnumSize = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeEnumSize(1, this.tapButtonAction_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeEnumSize += CodedOutputStream.computeBoolSize(2, this.vibration_);
            }
            if ((this.bitField0_ & 4) != 0) {
                computeEnumSize += CodedOutputStream.computeBoolSize(3, this.autoScrolling_);
            }
            if ((this.bitField0_ & 8) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(4, getStrideSensorCalibSettings());
            }
            if ((this.bitField0_ & 16) != 0) {
                computeEnumSize += CodedOutputStream.computeUInt32Size(5, this.sprintDisplayActivation_);
            }
            if ((this.bitField0_ & 32) != 0) {
                computeEnumSize += CodedOutputStream.computeEnumSize(6, this.sportTapButtonSensitivity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(7, getSwimmingPool());
            }
            if ((this.bitField0_ & 128) != 0) {
                computeEnumSize += CodedOutputStream.computeEnumSize(8, this.altitudeSetting_);
            }
            if ((this.bitField0_ & 256) != 0) {
                computeEnumSize += CodedOutputStream.computeEnumSize(9, this.gpsSetting_);
            }
            if ((this.bitField0_ & 512) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(10, getAutoPause());
            }
            if ((this.bitField0_ & 1024) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(11, getAutolapSettings());
            }
            if ((this.bitField0_ & 2048) != 0) {
                computeEnumSize += CodedOutputStream.computeEnumSize(12, this.heartRateView_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                computeEnumSize += CodedOutputStream.computeMessageSize(13, getCapellaDisplaySettings());
            }
            int serializedSize = computeEnumSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
            PbSportTapButtonSensitivity pbSportTapButtonSensitivity = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
            return pbSportTapButtonSensitivity == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : pbSportTapButtonSensitivity;
        }

        @Override
        public int getSprintDisplayActivation() {
            return this.sprintDisplayActivation_;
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
        public Types.PbTapButtonAction getTapButtonAction() {
            Types.PbTapButtonAction pbTapButtonAction = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
            return pbTapButtonAction == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : pbTapButtonAction;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean getVibration() {
            return this.vibration_;
        }

        @Override
        public boolean hasAltitudeSetting() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override
        public boolean hasAutoPause() {
            return (this.bitField0_ & 512) != 0;
        }

        @Override
        public boolean hasAutoScrolling() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 1024) != 0;
        }

        @Override
        public boolean hasCapellaDisplaySettings() {
            return (this.bitField0_ & 4096) != 0;
        }

        @Override
        public boolean hasGpsSetting() {
            return (this.bitField0_ & 256) != 0;
        }

        @Override
        public boolean hasHeartRateView() {
            return (this.bitField0_ & 2048) != 0;
        }

        @Override
        public boolean hasSportTapButtonSensitivity() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean hasSprintDisplayActivation() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasStrideSensorCalibSettings() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public boolean hasSwimmingPool() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override
        public boolean hasTapButtonAction() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasVibration() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasTapButtonAction()) {
                hashCode = (1 + (hashCode * 37)) * 53;
                hashCode += this.tapButtonAction_;
            }
            if (hasVibration()) {
                hashCode = (2 + (hashCode * 37)) * 53;
                hashCode += Internal.hashBoolean(getVibration());
            }
            if (hasAutoScrolling()) {
                hashCode = (3 + (hashCode * 37)) * 53;
                hashCode += Internal.hashBoolean(getAutoScrolling());
            }
            if (hasStrideSensorCalibSettings()) {
                hashCode = (4 + (hashCode * 37)) * 53;
                hashCode += getStrideSensorCalibSettings().hashCode();
            }
            if (hasSprintDisplayActivation()) {
                hashCode = (5 + (hashCode * 37)) * 53;
                hashCode += getSprintDisplayActivation();
            }
            if (hasSportTapButtonSensitivity()) {
                hashCode = (6 + (hashCode * 37)) * 53;
                hashCode += this.sportTapButtonSensitivity_;
            }
            if (hasSwimmingPool()) {
                hashCode = (7 + (hashCode * 37)) * 53;
                hashCode += getSwimmingPool().hashCode();
            }
            if (hasAltitudeSetting()) {
                hashCode = (8 + (hashCode * 37)) * 53;
                hashCode += this.altitudeSetting_;
            }
            if (hasGpsSetting()) {
                hashCode = (9 + (hashCode * 37)) * 53;
                hashCode += this.gpsSetting_;
            }
            if (hasAutoPause()) {
                hashCode = (10 + (hashCode * 37)) * 53;
                hashCode += getAutoPause().hashCode();
            }
            if (hasAutolapSettings()) {
                hashCode = (11 + (hashCode * 37)) * 53;
                hashCode += getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                hashCode = (12 + (hashCode * 37)) * 53;
                hashCode += this.heartRateView_;
            }
            if (hasCapellaDisplaySettings()) {
                hashCode = (13 + (hashCode * 37)) * 53;
                hashCode += getCapellaDisplaySettings().hashCode();
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileBugattiSettings.internal_static_data_PbBugattiSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(PbBugattiSportProfileSettings.class, Builder.class);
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

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbBugattiSportProfileSettings();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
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

            PbSportTapButtonSensitivity(int value) {
                this.value = value;
            }

            @Deprecated
            public static PbSportTapButtonSensitivity valueOf(int i) {
                return forNumber(i);
            }

            public static PbSportTapButtonSensitivity valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
                if (enumValueDescriptor.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[enumValueDescriptor.getIndex()];
            }

            public static PbSportTapButtonSensitivity forNumber(int i) {
                switch (i) {
                    case 1:
                        return SPORT_TAP_BUTTON_SENSITIVITY_OFF;
                    case 2:
                        return SPORT_TAP_BUTTON_SENSITIVITY_LOW;
                    case 3:
                        return SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
                    case 4:
                        return SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
                    case 5:
                        return SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
                    default:
                        return null;
                }
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbBugattiSportProfileSettings.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<PbSportTapButtonSensitivity> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbBugattiSportProfileSettingsOrBuilder {
            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
            private Types.PbAutoPause autoPause_;
            private boolean autoScrolling_;
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private Types.PbAutoLapSettings autolapSettings_;
            private int bitField0_;
            private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
            private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
            private int sprintDisplayActivation_;
            private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
            private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
            private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
            private Structures.PbSwimmingPoolInfo swimmingPool_;
            private int tapButtonAction_;
            private boolean vibration_;
            private int altitudeSetting_ = 0;
            private int gpsSetting_ = 0;
            private int heartRateView_ = 1;
            private int sportTapButtonSensitivity_ = 3;

            private Builder() {
                this.tapButtonAction_ = 1;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent builderParent) {
                super(builderParent);
                this.tapButtonAction_ = 1;
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> getAutoPauseFieldBuilder() {
                if (this.autoPauseBuilder_ == null) {
                    this.autoPauseBuilder_ = new SingleFieldBuilderV3<>(getAutoPause(), getParentForChildren(), isClean());
                    this.autoPause_ = null;
                }
                return this.autoPauseBuilder_;
            }

            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettingsBuilder_ = new SingleFieldBuilderV3<>(getAutolapSettings(), getParentForChildren(), isClean());
                    this.autolapSettings_ = null;
                }
                return this.autolapSettingsBuilder_;
            }

            private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> getCapellaDisplaySettingsFieldBuilder() {
                if (this.capellaDisplaySettingsBuilder_ == null) {
                    this.capellaDisplaySettingsBuilder_ = new SingleFieldBuilderV3<>(getCapellaDisplaySettings(), getParentForChildren(), isClean());
                    this.capellaDisplaySettings_ = null;
                }
                return this.capellaDisplaySettingsBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofileBugattiSettings.internal_static_data_PbBugattiSportProfileSettings_descriptor;
            }

            private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> getStrideSensorCalibSettingsFieldBuilder() {
                if (this.strideSensorCalibSettingsBuilder_ == null) {
                    this.strideSensorCalibSettingsBuilder_ = new SingleFieldBuilderV3<>(getStrideSensorCalibSettings(), getParentForChildren(), isClean());
                    this.strideSensorCalibSettings_ = null;
                }
                return this.strideSensorCalibSettingsBuilder_;
            }

            private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> getSwimmingPoolFieldBuilder() {
                if (this.swimmingPoolBuilder_ == null) {
                    this.swimmingPoolBuilder_ = new SingleFieldBuilderV3<>(getSwimmingPool(), getParentForChildren(), isClean());
                    this.swimmingPool_ = null;
                }
                return this.swimmingPoolBuilder_;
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
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public PbBugattiSportProfileSettings build() {
                PbBugattiSportProfileSettings buildPartial = buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public PbBugattiSportProfileSettings buildPartial() {
                PbBugattiSportProfileSettings pbBugattiSportProfileSettings = new PbBugattiSportProfileSettings(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = (fromBitField0 & 1) != 0 ? 1 : 0;
                PbBugattiSportProfileSettings.setTapButtonActionField(pbBugattiSportProfileSettings, this.tapButtonAction_);
                if ((fromBitField0 & 2) != 0) {
                    PbBugattiSportProfileSettings.setVibrationField(pbBugattiSportProfileSettings, this.vibration_);
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    PbBugattiSportProfileSettings.setAutoScrollingField(pbBugattiSportProfileSettings, this.autoScrolling_);
                    toBitField0 |= 4;
                }
                if ((fromBitField0 & 8) != 0) {
                    SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PbBugattiSportProfileSettings.setStrideSensorCalibSettingsField(pbBugattiSportProfileSettings, this.strideSensorCalibSettings_);
                    } else {
                        PbBugattiSportProfileSettings.setStrideSensorCalibSettingsField(pbBugattiSportProfileSettings, singleFieldBuilderV3.build());
                    }
                    toBitField0 |= 8;
                }
                if ((fromBitField0 & 16) != 0) {
                    PbBugattiSportProfileSettings.setSprintDisplayActivationField(pbBugattiSportProfileSettings, this.sprintDisplayActivation_);
                    toBitField0 |= 16;
                }
                if ((fromBitField0 & 32) != 0) {
                    toBitField0 |= 32;
                }
                PbBugattiSportProfileSettings.setSportTapButtonSensitivityField(pbBugattiSportProfileSettings, this.sportTapButtonSensitivity_);
                if ((fromBitField0 & 64) != 0) {
                    SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PbBugattiSportProfileSettings.setSwimmingPoolField(pbBugattiSportProfileSettings, this.swimmingPool_);
                    } else {
                        PbBugattiSportProfileSettings.setSwimmingPoolField(pbBugattiSportProfileSettings, singleFieldBuilderV3.build());
                    }
                    toBitField0 |= 64;
                }
                if ((fromBitField0 & 128) != 0) {
                    toBitField0 |= 128;
                }
                PbBugattiSportProfileSettings.setAltitudeSettingField(pbBugattiSportProfileSettings, this.altitudeSetting_);
                if ((fromBitField0 & 256) != 0) {
                    toBitField0 |= 256;
                }
                PbBugattiSportProfileSettings.setGpsSettingField(pbBugattiSportProfileSettings, this.gpsSetting_);
                if ((fromBitField0 & 512) != 0) {
                    SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PbBugattiSportProfileSettings.setAutoPauseField(pbBugattiSportProfileSettings, this.autoPause_);
                    } else {
                        PbBugattiSportProfileSettings.setAutoPauseField(pbBugattiSportProfileSettings, singleFieldBuilderV3.build());
                    }
                    toBitField0 |= 512;
                }
                if ((fromBitField0 & 1024) != 0) {
                    SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PbBugattiSportProfileSettings.setAutolapSettingsField(pbBugattiSportProfileSettings, this.autolapSettings_);
                    } else {
                        PbBugattiSportProfileSettings.setAutolapSettingsField(pbBugattiSportProfileSettings, singleFieldBuilderV3.build());
                    }
                    toBitField0 |= 1024;
                }
                if ((fromBitField0 & 2048) != 0) {
                    toBitField0 |= 2048;
                }
                PbBugattiSportProfileSettings.setHeartRateViewField(pbBugattiSportProfileSettings, this.heartRateView_);
                if ((fromBitField0 & 4096) != 0) {
                    SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PbBugattiSportProfileSettings.setCapellaDisplaySettingsField(pbBugattiSportProfileSettings, this.capellaDisplaySettings_);
                    } else {
                        PbBugattiSportProfileSettings.setCapellaDisplaySettingsField(pbBugattiSportProfileSettings, singleFieldBuilderV3.build());
                    }
                    toBitField0 |= 4096;
                }
                PbBugattiSportProfileSettings.setBitField0Field(pbBugattiSportProfileSettings, toBitField0);
                onBuilt();
                return pbBugattiSportProfileSettings;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.tapButtonAction_ = 1;
                this.vibration_ = false;
                this.autoScrolling_ = false;
                this.bitField0_ &= -8;
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideBuilder = this.strideSensorCalibSettingsBuilder_;
                if (strideBuilder == null) {
                    this.strideSensorCalibSettings_ = null;
                } else {
                    strideBuilder.clear();
                }
                this.sprintDisplayActivation_ = 0;
                this.sportTapButtonSensitivity_ = 3;
                this.bitField0_ &= -57;
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder = this.swimmingPoolBuilder_;
                if (swimmingPoolBuilder == null) {
                    this.swimmingPool_ = null;
                } else {
                    swimmingPoolBuilder.clear();
                }
                this.altitudeSetting_ = 0;
                this.gpsSetting_ = 0;
                this.bitField0_ &= -449;
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder = this.autoPauseBuilder_;
                if (autoPauseBuilder == null) {
                    this.autoPause_ = null;
                } else {
                    autoPauseBuilder.clear();
                }
                this.bitField0_ &= -513;
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapBuilder = this.autolapSettingsBuilder_;
                if (autolapBuilder == null) {
                    this.autolapSettings_ = null;
                } else {
                    autolapBuilder.clear();
                }
                this.heartRateView_ = 1;
                this.bitField0_ &= -3073;
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaBuilder = this.capellaDisplaySettingsBuilder_;
                if (capellaBuilder == null) {
                    this.capellaDisplaySettings_ = null;
                } else {
                    capellaBuilder.clear();
                }
                this.bitField0_ &= -4097;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public Builder clearAltitudeSetting() {
                this.bitField0_ &= -129;
                this.altitudeSetting_ = 0;
                onChanged();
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

            public Builder clearAutoScrolling() {
                this.bitField0_ &= -5;
                this.autoScrolling_ = false;
                onChanged();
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

            public Builder clearGpsSetting() {
                this.bitField0_ &= -257;
                this.gpsSetting_ = 0;
                onChanged();
                return this;
            }

            public Builder clearHeartRateView() {
                this.bitField0_ &= -2049;
                this.heartRateView_ = 1;
                onChanged();
                return this;
            }

            public Builder clearSportTapButtonSensitivity() {
                this.bitField0_ &= -33;
                this.sportTapButtonSensitivity_ = 3;
                onChanged();
                return this;
            }

            public Builder clearSprintDisplayActivation() {
                this.bitField0_ &= -17;
                this.sprintDisplayActivation_ = 0;
                onChanged();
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

            public Builder clearTapButtonAction() {
                this.bitField0_ &= -2;
                this.tapButtonAction_ = 1;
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
            public Types.PbAltitudeSetting getAltitudeSetting() {
                Types.PbAltitudeSetting pbAltitudeSetting = Types.PbAltitudeSetting.valueOf(this.altitudeSetting_);
                return pbAltitudeSetting == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : pbAltitudeSetting;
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

            @Override
            public boolean getAutoScrolling() {
                return this.autoScrolling_;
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

            @Override
            public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings = this.capellaDisplaySettings_;
                    return pbCapellaDisplaySettings == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : pbCapellaDisplaySettings;
                }
                return singleFieldBuilderV3.getMessage();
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

            @Override
            public PbBugattiSportProfileSettings getDefaultInstanceForType() {
                return PbBugattiSportProfileSettings.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileBugattiSettings.internal_static_data_PbBugattiSportProfileSettings_descriptor;
            }

            @Override
            public Types.PbGPSSetting getGpsSetting() {
                Types.PbGPSSetting pbGPSSetting = Types.PbGPSSetting.valueOf(this.gpsSetting_);
                return pbGPSSetting == null ? Types.PbGPSSetting.GPS_OFF : pbGPSSetting;
            }

            @Override
            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView pbHeartRateView = Types.PbHeartRateView.valueOf(this.heartRateView_);
                return pbHeartRateView == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : pbHeartRateView;
            }

            @Override
            public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
                PbSportTapButtonSensitivity pbSportTapButtonSensitivity = PbSportTapButtonSensitivity.valueOf(this.sportTapButtonSensitivity_);
                return pbSportTapButtonSensitivity == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : pbSportTapButtonSensitivity;
            }

            @Override
            public int getSprintDisplayActivation() {
                return this.sprintDisplayActivation_;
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

            @Override
            public Structures.PbSwimmingPoolInfo getSwimmingPool() {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo = this.swimmingPool_;
                    return pbSwimmingPoolInfo == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : pbSwimmingPoolInfo;
                }
                return singleFieldBuilderV3.getMessage();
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

            @Override
            public Types.PbTapButtonAction getTapButtonAction() {
                Types.PbTapButtonAction pbTapButtonAction = Types.PbTapButtonAction.valueOf(this.tapButtonAction_);
                return pbTapButtonAction == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : pbTapButtonAction;
            }

            @Override
            public boolean getVibration() {
                return this.vibration_;
            }

            @Override
            public boolean hasAltitudeSetting() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override
            public boolean hasAutoPause() {
                return (this.bitField0_ & 512) != 0;
            }

            @Override
            public boolean hasAutoScrolling() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 1024) != 0;
            }

            @Override
            public boolean hasCapellaDisplaySettings() {
                return (this.bitField0_ & 4096) != 0;
            }

            @Override
            public boolean hasGpsSetting() {
                return (this.bitField0_ & 256) != 0;
            }

            @Override
            public boolean hasHeartRateView() {
                return (this.bitField0_ & 2048) != 0;
            }

            @Override
            public boolean hasSportTapButtonSensitivity() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public boolean hasSprintDisplayActivation() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public boolean hasStrideSensorCalibSettings() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public boolean hasSwimmingPool() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override
            public boolean hasTapButtonAction() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public boolean hasVibration() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileBugattiSettings.internal_static_data_PbBugattiSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(PbBugattiSportProfileSettings.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasStrideSensorCalibSettings() || getStrideSensorCalibSettings().isInitialized()) {
                    if (!hasSwimmingPool() || getSwimmingPool().isInitialized()) {
                        if (!hasAutoPause() || getAutoPause().isInitialized()) {
                            if (!hasAutolapSettings() || getAutolapSettings().isInitialized()) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PbBugattiSportProfileSettings) {
                    return mergeFrom((PbBugattiSportProfileSettings) message);
                }
                super.mergeFrom(message);
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbBugattiSportProfileSettings pbBugattiSportProfileSettings = null;
                try {
                    pbBugattiSportProfileSettings = PbBugattiSportProfileSettings.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    pbBugattiSportProfileSettings = (PbBugattiSportProfileSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Whatever was parsed, even partially, is merged before returning or rethrowing.
                    if (pbBugattiSportProfileSettings != null) {
                        mergeFrom(pbBugattiSportProfileSettings);
                    }
                }
                return this;
            }

            public Builder mergeAutoPause(Types.PbAutoPause pbAutoPause) {
                SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> singleFieldBuilderV3 = this.autoPauseBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbAutoPause pbAutoPause2;
                    if ((this.bitField0_ & 512) != 0 && (pbAutoPause2 = this.autoPause_) != null && pbAutoPause2 != Types.PbAutoPause.getDefaultInstance()) {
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

            public Builder mergeAutolapSettings(Types.PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbAutoLapSettings pbAutoLapSettings2;
                    if ((this.bitField0_ & 1024) != 0 && (pbAutoLapSettings2 = this.autolapSettings_) != null && pbAutoLapSettings2 != Types.PbAutoLapSettings.getDefaultInstance()) {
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

            public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings) {
                SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.capellaDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    SportprofileDisplays.PbCapellaDisplaySettings pbCapellaDisplaySettings2;
                    if ((this.bitField0_ & 4096) != 0 && (pbCapellaDisplaySettings2 = this.capellaDisplaySettings_) != null && pbCapellaDisplaySettings2 != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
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

            public Builder mergeFrom(PbBugattiSportProfileSettings pbBugattiSportProfileSettings) {
                if (pbBugattiSportProfileSettings == PbBugattiSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (pbBugattiSportProfileSettings.hasTapButtonAction()) {
                    setTapButtonAction(pbBugattiSportProfileSettings.getTapButtonAction());
                }
                if (pbBugattiSportProfileSettings.hasVibration()) {
                    setVibration(pbBugattiSportProfileSettings.getVibration());
                }
                if (pbBugattiSportProfileSettings.hasAutoScrolling()) {
                    setAutoScrolling(pbBugattiSportProfileSettings.getAutoScrolling());
                }
                if (pbBugattiSportProfileSettings.hasStrideSensorCalibSettings()) {
                    mergeStrideSensorCalibSettings(pbBugattiSportProfileSettings.getStrideSensorCalibSettings());
                }
                if (pbBugattiSportProfileSettings.hasSprintDisplayActivation()) {
                    setSprintDisplayActivation(pbBugattiSportProfileSettings.getSprintDisplayActivation());
                }
                if (pbBugattiSportProfileSettings.hasSportTapButtonSensitivity()) {
                    setSportTapButtonSensitivity(pbBugattiSportProfileSettings.getSportTapButtonSensitivity());
                }
                if (pbBugattiSportProfileSettings.hasSwimmingPool()) {
                    mergeSwimmingPool(pbBugattiSportProfileSettings.getSwimmingPool());
                }
                if (pbBugattiSportProfileSettings.hasAltitudeSetting()) {
                    setAltitudeSetting(pbBugattiSportProfileSettings.getAltitudeSetting());
                }
                if (pbBugattiSportProfileSettings.hasGpsSetting()) {
                    setGpsSetting(pbBugattiSportProfileSettings.getGpsSetting());
                }
                if (pbBugattiSportProfileSettings.hasAutoPause()) {
                    mergeAutoPause(pbBugattiSportProfileSettings.getAutoPause());
                }
                if (pbBugattiSportProfileSettings.hasAutolapSettings()) {
                    mergeAutolapSettings(pbBugattiSportProfileSettings.getAutolapSettings());
                }
                if (pbBugattiSportProfileSettings.hasHeartRateView()) {
                    setHeartRateView(pbBugattiSportProfileSettings.getHeartRateView());
                }
                if (pbBugattiSportProfileSettings.hasCapellaDisplaySettings()) {
                    mergeCapellaDisplaySettings(pbBugattiSportProfileSettings.getCapellaDisplaySettings());
                }
                mergeUnknownFields(pbBugattiSportProfileSettings.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings) {
                SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> singleFieldBuilderV3 = this.strideSensorCalibSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbStrideSensorCalibSettings pbStrideSensorCalibSettings2;
                    if ((this.bitField0_ & 8) != 0 && (pbStrideSensorCalibSettings2 = this.strideSensorCalibSettings_) != null && pbStrideSensorCalibSettings2 != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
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

            public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo) {
                SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> singleFieldBuilderV3 = this.swimmingPoolBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Structures.PbSwimmingPoolInfo pbSwimmingPoolInfo2;
                    if ((this.bitField0_ & 64) != 0 && (pbSwimmingPoolInfo2 = this.swimmingPool_) != null && pbSwimmingPoolInfo2 != Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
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

            public Builder setAltitudeSetting(Types.PbAltitudeSetting pbAltitudeSetting) {
                if (pbAltitudeSetting != null) {
                    this.bitField0_ |= 128;
                    this.altitudeSetting_ = pbAltitudeSetting.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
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

            public Builder setAutoScrolling(boolean autoScrolling) {
                this.bitField0_ |= 4;
                this.autoScrolling_ = autoScrolling;
                onChanged();
                return this;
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

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setGpsSetting(Types.PbGPSSetting pbGPSSetting) {
                if (pbGPSSetting != null) {
                    this.bitField0_ |= 256;
                    this.gpsSetting_ = pbGPSSetting.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setHeartRateView(Types.PbHeartRateView pbHeartRateView) {
                if (pbHeartRateView != null) {
                    this.bitField0_ |= 2048;
                    this.heartRateView_ = pbHeartRateView.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity pbSportTapButtonSensitivity) {
                if (pbSportTapButtonSensitivity != null) {
                    this.bitField0_ |= 32;
                    this.sportTapButtonSensitivity_ = pbSportTapButtonSensitivity.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setSprintDisplayActivation(int i) {
                this.bitField0_ |= 16;
                this.sprintDisplayActivation_ = i;
                onChanged();
                return this;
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

            public Builder setTapButtonAction(Types.PbTapButtonAction pbTapButtonAction) {
                if (pbTapButtonAction != null) {
                    this.bitField0_ |= 1;
                    this.tapButtonAction_ = pbTapButtonAction.getNumber();
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public Builder setVibration(boolean vibration) {
                this.bitField0_ |= 2;
                this.vibration_ = vibration;
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }
        }

        private PbBugattiSportProfileSettings() {
            this.memoizedIsInitialized = -1;
            this.tapButtonAction_ = 1;
            this.sportTapButtonSensitivity_ = 3;
            this.altitudeSetting_ = 0;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
        }

        private PbBugattiSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbBugattiSportProfileSettings(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    switch (readTag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            int readEnum = codedInputStream.readEnum();
                            if (Types.PbTapButtonAction.valueOf(readEnum) == null) {
                                newBuilder.mergeVarintField(1, readEnum);
                            } else {
                                this.bitField0_ |= 1;
                                this.tapButtonAction_ = readEnum;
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
                            Types.PbStrideSensorCalibSettings.Builder builder = null;
                            if ((this.bitField0_ & 8) != 0) {
                                builder = this.strideSensorCalibSettings_.toBuilder();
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
                            int readEnum2 = codedInputStream.readEnum();
                            if (PbSportTapButtonSensitivity.valueOf(readEnum2) == null) {
                                newBuilder.mergeVarintField(6, readEnum2);
                            } else {
                                this.bitField0_ |= 32;
                                this.sportTapButtonSensitivity_ = readEnum2;
                            }
                            break;
                        case 58:
                            Structures.PbSwimmingPoolInfo.Builder builder2 = null;
                            if ((this.bitField0_ & 64) != 0) {
                                builder2 = this.swimmingPool_.toBuilder();
                            }
                            this.swimmingPool_ = (Structures.PbSwimmingPoolInfo) codedInputStream.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistryLite);
                            if (builder2 != null) {
                                builder2.mergeFrom(this.swimmingPool_);
                                this.swimmingPool_ = builder2.buildPartial();
                            }
                            this.bitField0_ |= 64;
                            break;
                        case 64:
                            int readEnum3 = codedInputStream.readEnum();
                            if (Types.PbAltitudeSetting.valueOf(readEnum3) == null) {
                                newBuilder.mergeVarintField(8, readEnum3);
                            } else {
                                this.bitField0_ |= 128;
                                this.altitudeSetting_ = readEnum3;
                            }
                            break;
                        case 72:
                            int readEnum4 = codedInputStream.readEnum();
                            if (Types.PbGPSSetting.valueOf(readEnum4) == null) {
                                newBuilder.mergeVarintField(9, readEnum4);
                            } else {
                                this.bitField0_ |= 256;
                                this.gpsSetting_ = readEnum4;
                            }
                            break;
                        case 82:
                            Types.PbAutoPause.Builder builder3 = null;
                            if ((this.bitField0_ & 512) != 0) {
                                builder3 = this.autoPause_.toBuilder();
                            }
                            this.autoPause_ = (Types.PbAutoPause) codedInputStream.readMessage(Types.PbAutoPause.PARSER, extensionRegistryLite);
                            if (builder3 != null) {
                                builder3.mergeFrom(this.autoPause_);
                                this.autoPause_ = builder3.buildPartial();
                            }
                            this.bitField0_ |= 512;
                            break;
                        case 90:
                            Types.PbAutoLapSettings.Builder builder4 = null;
                            if ((this.bitField0_ & 1024) != 0) {
                                builder4 = this.autolapSettings_.toBuilder();
                            }
                            this.autolapSettings_ = (Types.PbAutoLapSettings) codedInputStream.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistryLite);
                            if (builder4 != null) {
                                builder4.mergeFrom(this.autolapSettings_);
                                this.autolapSettings_ = builder4.buildPartial();
                            }
                            this.bitField0_ |= 1024;
                            break;
                        case 96:
                            int readEnum5 = codedInputStream.readEnum();
                            if (Types.PbHeartRateView.valueOf(readEnum5) == null) {
                                newBuilder.mergeVarintField(12, readEnum5);
                            } else {
                                this.bitField0_ |= 2048;
                                this.heartRateView_ = readEnum5;
                            }
                            break;
                        case 106:
                            SportprofileDisplays.PbCapellaDisplaySettings.Builder builder5 = null;
                            if ((this.bitField0_ & 4096) != 0) {
                                builder5 = this.capellaDisplaySettings_.toBuilder();
                            }
                            this.capellaDisplaySettings_ = (SportprofileDisplays.PbCapellaDisplaySettings) codedInputStream.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistryLite);
                            if (builder5 != null) {
                                builder5.mergeFrom(this.capellaDisplaySettings_);
                                this.capellaDisplaySettings_ = builder5.buildPartial();
                            }
                            this.bitField0_ |= 4096;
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
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } finally {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }
    }

    public interface PbBugattiSportProfileSettingsOrBuilder extends MessageOrBuilder {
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

        PbBugattiSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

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

    static {
        Descriptors.FileDescriptor internalBuildGeneratedFileFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n#sportprofile_bugatti_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u001bsportprofile_displays.proto\"\u0095\u0007\n\u001dPbBugattiSportProfileSettings\u0012-\n\u0011tap_button_action\u0018\u0001 \u0001(\u000e2\u0012.PbTapButtonAction\u0012\u0011\n\tvibration\u0018\u0002 \u0001(\b\u0012\u0016\n\u000eauto_scrolling\u0018\u0003 \u0001(\b\u0012B\n\u001cstride_sensor_calib_settings\u0018\u0004 \u0001(\u000b2\u001c.PbStrideSensorCalibSettings\u0012'\n\u0019sprint_display_activation\u0018\u0005 \u0001(\rB\u0004\u0080\u00b5\u0018\u0017\u0012\u008a\u0001\n\u001csport_tap_button_sensitivity\u0018\u0006 \u0001(\u000e2?.data.PbBugattiSportProfileSettings.PbSportTapButtonSensitivity:#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0012*\n\rswimming_pool\u0018\u0007 \u0001(\u000b2\u0013.PbSwimmingPoolInfo\u0012,\n\u0010altitude_setting\u0018\b \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\t \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\n \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\u000b \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\f \u0001(\u000e2\u0010.PbHeartRateView\u0012@\n\u0018capella_display_settings\u0018\r \u0001(\u000b2\u001e.data.PbCapellaDisplaySettings\"\u00e4\u0001\n\u001bPbSportTapButtonSensitivity\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\u0010\u0001\u0012)\n%SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\u0010\u0005\u0012$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\u0010\u0002\u0012'\n#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\u0010\u0003\u0012%\n!SPORT_TAP_BUTTON_SENSITIVITY_HIGH\u0010\u0004B)\n'fi.polar.remote.representation.protobuf"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), SportprofileDisplays.getDescriptor()});
        descriptor = internalBuildGeneratedFileFrom;
        Descriptors.Descriptor descriptor2 = internalBuildGeneratedFileFrom.getMessageTypes().get(0);
        internal_static_data_PbBugattiSportProfileSettings_descriptor = descriptor2;
        internal_static_data_PbBugattiSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"TapButtonAction", "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SportTapButtonSensitivity", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings"});
        ExtensionRegistry newInstance = ExtensionRegistry.newInstance();
        newInstance.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, newInstance);
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    private SportprofileBugattiSettings() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static Descriptors.Descriptor getSettingsDescriptor() {
        return internal_static_data_PbBugattiSportProfileSettings_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getSettingsFieldAccessorTable() {
        return internal_static_data_PbBugattiSportProfileSettings_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
