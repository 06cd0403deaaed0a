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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SportprofileSniperSettings {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] { "\n\"sportprofile_sniper_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u001bsportprofile_displays.proto\u001a\u0010structures.proto\"\u00e5\u0002\n\u001cPbSniperSportProfileSettings\u0012\"\n\u000bheart_touch\u0018\u0001 \u0001(\u000e2\r.PbHeartTouch\u0012\u0012\n\nauto_start\u0018\u0002 \u0001(\b\u0012@\n\u0018sirius2_display_settings\u0018\u0003 \u0001(\u000b2\u001e.data.PbSirius2DisplaySettings\u0012,\n\u0010altitude_setting\u0018\u0004 \u0001(\u000e2\u0012.PbAltitudeSetting\u0012\"\n\u000bgps_setting\u0018\u0005 \u0001(\u000e2\r.PbGPSSetting\u0012 \n\nauto_pause\u0018\u0006 \u0001(\u000b2\f.PbAutoPause\u0012,\n\u0010autolap_settings\u0018\u0007 \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\b \u0001(\u000e2\u0010.PbHeartRateViewB)\n'fi.polar.remote.representation.protobuf" }, new Descriptors.FileDescriptor[] {
                    Types.getDescriptor(),
                    SportprofileDisplays.getDescriptor(),
                    Structures.getDescriptor()
            });
    private static final Descriptors.Descriptor internal_static_data_PbSniperSportProfileSettings_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbSniperSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_data_PbSniperSportProfileSettings_descriptor, new String[] { "HeartTouch", "AutoStart", "Sirius2DisplaySettings", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView" });

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private SportprofileSniperSettings() {
    }

    static Descriptors.Descriptor getMessageDescriptor() {
        return internal_static_data_PbSniperSportProfileSettings_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_data_PbSniperSportProfileSettings_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Types.getDescriptor();
        SportprofileDisplays.getDescriptor();
        Structures.getDescriptor();
    }

    public static final class PbSniperSportProfileSettings extends GeneratedMessageV3
            implements PbSniperSportProfileSettingsOrBuilder {
        public static final int HEART_TOUCH_FIELD_NUMBER = 1;
        private int heartTouch_;
        public static final int AUTO_START_FIELD_NUMBER = 2;
        private boolean autoStart_;
        public static final int SIRIUS2_DISPLAY_SETTINGS_FIELD_NUMBER = 3;
        private SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
        public static final int ALTITUDE_SETTING_FIELD_NUMBER = 4;
        private int altitudeSetting_;
        public static final int GPS_SETTING_FIELD_NUMBER = 5;
        private int gpsSetting_;
        public static final int AUTO_PAUSE_FIELD_NUMBER = 6;
        private Types.PbAutoPause autoPause_;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 7;
        private Types.PbAutoLapSettings autolapSettings_;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 8;
        private int heartRateView_;
        private byte memoizedIsInitialized = -1;
        private int bitField0_;
        private static final long serialVersionUID = 0L;

        public static PbSniperSportProfileSettings parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return (PbSniperSportProfileSettings) PARSER.parseFrom(data);
        }

        public static PbSniperSportProfileSettings parseFrom(ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (PbSniperSportProfileSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSniperSportProfileSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return (PbSniperSportProfileSettings) PARSER.parseFrom(data);
        }

        public static PbSniperSportProfileSettings parseFrom(byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (PbSniperSportProfileSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSniperSportProfileSettings parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbSniperSportProfileSettings parseFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbSniperSportProfileSettings parseDelimitedFrom(InputStream input)
                throws IOException {
            return (PbSniperSportProfileSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbSniperSportProfileSettings parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return (PbSniperSportProfileSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
                    extensionRegistry);
        }

        public static PbSniperSportProfileSettings parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbSniperSportProfileSettings parseFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        private PbSniperSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbSniperSportProfileSettings() {
            heartTouch_ = 1;
            autoStart_ = false;
            altitudeSetting_ = 0;
            gpsSetting_ = 0;
            heartRateView_ = 1;
        }

        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbSniperSportProfileSettings();
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private PbSniperSportProfileSettings(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.readEnum();
                            Types.PbHeartTouch value = Types.PbHeartTouch.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                bitField0_ |= 1;
                                heartTouch_ = rawValue;
                            }
                            break;
                        }
                        case 16:
                            bitField0_ |= 2;
                            autoStart_ = input.readBool();
                            break;
                        case 26: {
                            SportprofileDisplays.PbSirius2DisplaySettings.Builder subBuilder = null;
                            if ((bitField0_ & 0x4) != 0) {
                                subBuilder = sirius2DisplaySettings_.toBuilder();
                            }
                            sirius2DisplaySettings_ = ((SportprofileDisplays.PbSirius2DisplaySettings) input.readMessage(SportprofileDisplays.PbSirius2DisplaySettings.PARSER, extensionRegistry));
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(sirius2DisplaySettings_);
                                sirius2DisplaySettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 4;
                            break;
                        }
                        case 32: {
                            int rawValue = input.readEnum();
                            Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(4, rawValue);
                            } else {
                                bitField0_ |= 8;
                                altitudeSetting_ = rawValue;
                            }
                            break;
                        }
                        case 40: {
                            int rawValue = input.readEnum();
                            Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(5, rawValue);
                            } else {
                                bitField0_ |= 16;
                                gpsSetting_ = rawValue;
                            }
                            break;
                        }
                        case 50: {
                            Types.PbAutoPause.Builder subBuilder = null;
                            if ((bitField0_ & 0x20) != 0) {
                                subBuilder = autoPause_.toBuilder();
                            }
                            autoPause_ = ((Types.PbAutoPause) input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry));
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(autoPause_);
                                autoPause_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 32;
                            break;
                        }
                        case 58: {
                            Types.PbAutoLapSettings.Builder subBuilder = null;
                            if ((bitField0_ & 0x40) != 0) {
                                subBuilder = autolapSettings_.toBuilder();
                            }
                            autolapSettings_ = ((Types.PbAutoLapSettings) input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry));
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(autolapSettings_);
                                autolapSettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 64;
                            break;
                        }
                        case 64: {
                            int rawValue = input.readEnum();
                            Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(8, rawValue);
                            } else {
                                bitField0_ |= 128;
                                heartRateView_ = rawValue;
                            }
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                done = true;
                            break;
                    }

                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        static void assignAltitudeSetting(PbSniperSportProfileSettings settings, int altitudeSetting_) {
            settings.altitudeSetting_ = altitudeSetting_;
        }

        static void assignAutoPause(PbSniperSportProfileSettings settings, Types.PbAutoPause autoPause_) {
            settings.autoPause_ = autoPause_;
        }

        static void assignAutoStart(PbSniperSportProfileSettings settings, boolean autoStart_) {
            settings.autoStart_ = autoStart_;
        }

        static void assignAutolapSettings(PbSniperSportProfileSettings settings, Types.PbAutoLapSettings autolapSettings_) {
            settings.autolapSettings_ = autolapSettings_;
        }

        static void assignBitField0(PbSniperSportProfileSettings settings, int bitField0_) {
            settings.bitField0_ = bitField0_;
        }

        static void assignGpsSetting(PbSniperSportProfileSettings settings, int gpsSetting_) {
            settings.gpsSetting_ = gpsSetting_;
        }

        static void assignHeartRateView(PbSniperSportProfileSettings settings, int heartRateView_) {
            settings.heartRateView_ = heartRateView_;
        }

        static void assignHeartTouch(PbSniperSportProfileSettings settings, int heartTouch_) {
            settings.heartTouch_ = heartTouch_;
        }

        static void assignSirius2DisplaySettings(PbSniperSportProfileSettings settings,
                SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_) {
            settings.sirius2DisplaySettings_ = sirius2DisplaySettings_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileSniperSettings.getMessageDescriptor();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileSniperSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbSniperSportProfileSettings.class, Builder.class);
        }

        public boolean hasHeartTouch() {
            return (bitField0_ & 0x1) != 0;
        }

        public Types.PbHeartTouch getHeartTouch() {
            Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(heartTouch_);
            return result == null ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
        }

        public boolean hasAutoStart() {
            return (bitField0_ & 0x2) != 0;
        }

        public boolean getAutoStart() {
            return autoStart_;
        }

        public boolean hasSirius2DisplaySettings() {
            return (bitField0_ & 0x4) != 0;
        }

        public SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
            return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
        }

        public SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
            return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
        }

        public boolean hasAltitudeSetting() {
            return (bitField0_ & 0x8) != 0;
        }

        public Types.PbAltitudeSetting getAltitudeSetting() {
            Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
            return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
        }

        public boolean hasGpsSetting() {
            return (bitField0_ & 0x10) != 0;
        }

        public Types.PbGPSSetting getGpsSetting() {
            Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
            return result == null ? Types.PbGPSSetting.GPS_OFF : result;
        }

        public boolean hasAutoPause() {
            return (bitField0_ & 0x20) != 0;
        }

        public Types.PbAutoPause getAutoPause() {
            return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }

        public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }

        public boolean hasAutolapSettings() {
            return (bitField0_ & 0x40) != 0;
        }

        public Types.PbAutoLapSettings getAutolapSettings() {
            return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }

        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }

        public boolean hasHeartRateView() {
            return (bitField0_ & 0x80) != 0;
        }

        public Types.PbHeartRateView getHeartRateView() {
            Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
            return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0) {
                return false;
            }
            if ((hasAutoPause()) && (!getAutoPause().isInitialized())) {
                memoizedIsInitialized = 0;
                return false;
            }
            if ((hasAutolapSettings()) && (!getAutolapSettings().isInitialized())) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeEnum(1, heartTouch_);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, autoStart_);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeMessage(3, getSirius2DisplaySettings());
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeEnum(4, altitudeSetting_);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeEnum(5, gpsSetting_);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeMessage(6, getAutoPause());
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeMessage(7, getAutolapSettings());
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeEnum(8, heartRateView_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputStream.computeEnumSize(1, heartTouch_);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputStream.computeBoolSize(2, autoStart_);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getSirius2DisplaySettings());
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputStream.computeEnumSize(4, altitudeSetting_);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputStream.computeEnumSize(5, gpsSetting_);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputStream.computeMessageSize(6, getAutoPause());
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputStream.computeMessageSize(7, getAutolapSettings());
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputStream.computeEnumSize(8, heartRateView_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbSniperSportProfileSettings)) {
                return super.equals(obj);
            }
            PbSniperSportProfileSettings other = (PbSniperSportProfileSettings) obj;

            if (hasHeartTouch() != other.hasHeartTouch())
                return false;
            if ((hasHeartTouch()) && (heartTouch_ != other.heartTouch_))
                return false;
            if (hasAutoStart() != other.hasAutoStart())
                return false;
            if ((hasAutoStart()) && (getAutoStart() != other.getAutoStart()))
                return false;
            if (hasSirius2DisplaySettings() != other.hasSirius2DisplaySettings())
                return false;
            if ((hasSirius2DisplaySettings()) && (!getSirius2DisplaySettings().equals(other.getSirius2DisplaySettings()))) {
                return false;
            }
            if (hasAltitudeSetting() != other.hasAltitudeSetting())
                return false;
            if ((hasAltitudeSetting()) && (altitudeSetting_ != other.altitudeSetting_))
                return false;
            if (hasGpsSetting() != other.hasGpsSetting())
                return false;
            if ((hasGpsSetting()) && (gpsSetting_ != other.gpsSetting_))
                return false;
            if (hasAutoPause() != other.hasAutoPause())
                return false;
            if ((hasAutoPause()) && (!getAutoPause().equals(other.getAutoPause()))) {
                return false;
            }
            if (hasAutolapSettings() != other.hasAutolapSettings())
                return false;
            if ((hasAutolapSettings()) && (!getAutolapSettings().equals(other.getAutolapSettings()))) {
                return false;
            }
            if (hasHeartRateView() != other.hasHeartRateView())
                return false;
            if ((hasHeartRateView()) && (heartRateView_ != other.heartRateView_))
                return false;
            return unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasHeartTouch()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + heartTouch_;
            }
            if (hasAutoStart()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + Internal.hashBoolean(getAutoStart());
            }
            if (hasSirius2DisplaySettings()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getSirius2DisplaySettings().hashCode();
            }
            if (hasAltitudeSetting()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + altitudeSetting_;
            }
            if (hasGpsSetting()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + gpsSetting_;
            }
            if (hasAutoPause()) {
                hash = 37 * hash + 6;
                hash = 53 * hash + getAutoPause().hashCode();
            }
            if (hasAutolapSettings()) {
                hash = 37 * hash + 7;
                hash = 53 * hash + getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                hash = 37 * hash + 8;
                hash = 53 * hash + heartRateView_;
            }
            hash = 29 * hash + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PbSniperSportProfileSettings parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return (PbSniperSportProfileSettings) PARSER.parseFrom(data);
        }

        public static PbSniperSportProfileSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return (PbSniperSportProfileSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbSniperSportProfileSettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static PbSniperSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbSniperSportProfileSettings> parser() {
            return PARSER;
        }

        public Parser<PbSniperSportProfileSettings> getParserForType() {
            return PARSER;
        }

        public PbSniperSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final PbSniperSportProfileSettings DEFAULT_INSTANCE = new PbSniperSportProfileSettings();

        @Deprecated
        public static final Parser<PbSniperSportProfileSettings> PARSER = new AbstractParser<PbSniperSportProfileSettings>() {
            public SportprofileSniperSettings.PbSniperSportProfileSettings parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SportprofileSniperSettings.PbSniperSportProfileSettings(input, extensionRegistry);
            }
        };

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SportprofileSniperSettings.PbSniperSportProfileSettingsOrBuilder {
            private int bitField0_;
            private int heartTouch_ = 1;
            private boolean autoStart_;
            private SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
            private SingleFieldBuilderV3<SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> sirius2DisplaySettingsBuilder_;
            private int altitudeSetting_ = 0;

            private int gpsSetting_ = 0;

            private Types.PbAutoPause autoPause_;
            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
            private Types.PbAutoLapSettings autolapSettings_;
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private int heartRateView_ = 1;

            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofileSniperSettings.getMessageDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileSniperSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(SportprofileSniperSettings.PbSniperSportProfileSettings.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PbSniperSportProfileSettings.alwaysUseFieldBuilders) {
                    getSirius2DisplaySettingsFieldBuilder();
                    getAutoPauseFieldBuilder();
                    getAutolapSettingsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                heartTouch_ = 1;
                bitField0_ &= -2;
                autoStart_ = false;
                bitField0_ &= -3;
                if (sirius2DisplaySettingsBuilder_ == null) {
                    sirius2DisplaySettings_ = null;
                } else {
                    sirius2DisplaySettingsBuilder_.clear();
                }
                bitField0_ &= -5;
                altitudeSetting_ = 0;
                bitField0_ &= -9;
                gpsSetting_ = 0;
                bitField0_ &= -17;
                if (autoPauseBuilder_ == null) {
                    autoPause_ = null;
                } else {
                    autoPauseBuilder_.clear();
                }
                bitField0_ &= -33;
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = null;
                } else {
                    autolapSettingsBuilder_.clear();
                }
                bitField0_ &= -65;
                heartRateView_ = 1;
                bitField0_ &= -129;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileSniperSettings.getMessageDescriptor();
            }

            public SportprofileSniperSettings.PbSniperSportProfileSettings getDefaultInstanceForType() {
                return SportprofileSniperSettings.PbSniperSportProfileSettings.getDefaultInstance();
            }

            public SportprofileSniperSettings.PbSniperSportProfileSettings build() {
                SportprofileSniperSettings.PbSniperSportProfileSettings result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public SportprofileSniperSettings.PbSniperSportProfileSettings buildPartial() {
                PbSniperSportProfileSettings result = new PbSniperSportProfileSettings(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0) {
                    to_bitField0_ |= 1;
                }
                PbSniperSportProfileSettings.assignHeartTouch(result, heartTouch_);
                if ((from_bitField0_ & 0x2) != 0) {
                    PbSniperSportProfileSettings.assignAutoStart(result, autoStart_);
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 0x4) != 0) {
                    if (sirius2DisplaySettingsBuilder_ == null) {
                        PbSniperSportProfileSettings.assignSirius2DisplaySettings(result, sirius2DisplaySettings_);
                    } else {
                        PbSniperSportProfileSettings.assignSirius2DisplaySettings(result, sirius2DisplaySettingsBuilder_.build());
                    }
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 0x8) != 0) {
                    to_bitField0_ |= 8;
                }
                PbSniperSportProfileSettings.assignAltitudeSetting(result, altitudeSetting_);
                if ((from_bitField0_ & 0x10) != 0) {
                    to_bitField0_ |= 16;
                }
                PbSniperSportProfileSettings.assignGpsSetting(result, gpsSetting_);
                if ((from_bitField0_ & 0x20) != 0) {
                    if (autoPauseBuilder_ == null) {
                        PbSniperSportProfileSettings.assignAutoPause(result, autoPause_);
                    } else {
                        PbSniperSportProfileSettings.assignAutoPause(result, autoPauseBuilder_.build());
                    }
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 0x40) != 0) {
                    if (autolapSettingsBuilder_ == null) {
                        PbSniperSportProfileSettings.assignAutolapSettings(result, autolapSettings_);
                    } else {
                        PbSniperSportProfileSettings.assignAutolapSettings(result, autolapSettingsBuilder_.build());
                    }
                    to_bitField0_ |= 64;
                }
                if ((from_bitField0_ & 0x80) != 0) {
                    to_bitField0_ |= 128;
                }
                PbSniperSportProfileSettings.assignHeartRateView(result, heartRateView_);

                PbSniperSportProfileSettings.assignBitField0(result, to_bitField0_);
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof SportprofileSniperSettings.PbSniperSportProfileSettings)) {
                    return mergeFrom((SportprofileSniperSettings.PbSniperSportProfileSettings) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(SportprofileSniperSettings.PbSniperSportProfileSettings other) {
                if (other == SportprofileSniperSettings.PbSniperSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHeartTouch()) {
                    setHeartTouch(other.getHeartTouch());
                }
                if (other.hasAutoStart()) {
                    setAutoStart(other.getAutoStart());
                }
                if (other.hasSirius2DisplaySettings()) {
                    mergeSirius2DisplaySettings(other.getSirius2DisplaySettings());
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
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if ((hasAutoPause()) && (!getAutoPause().isInitialized())) {
                    return false;
                }
                if ((hasAutolapSettings()) && (!getAutolapSettings().isInitialized())) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SportprofileSniperSettings.PbSniperSportProfileSettings parsedMessage = null;
                try {
                    parsedMessage = (SportprofileSniperSettings.PbSniperSportProfileSettings) SportprofileSniperSettings.PbSniperSportProfileSettings.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SportprofileSniperSettings.PbSniperSportProfileSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasHeartTouch() {
                return (bitField0_ & 0x1) != 0;
            }

            public Types.PbHeartTouch getHeartTouch() {
                Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(heartTouch_);
                return result == null ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
            }

            public Builder setHeartTouch(Types.PbHeartTouch value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                heartTouch_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearHeartTouch() {
                bitField0_ &= -2;
                heartTouch_ = 1;
                onChanged();
                return this;
            }

            public boolean hasAutoStart() {
                return (bitField0_ & 0x2) != 0;
            }

            public boolean getAutoStart() {
                return autoStart_;
            }

            public Builder setAutoStart(boolean value) {
                bitField0_ |= 2;
                autoStart_ = value;
                onChanged();
                return this;
            }

            public Builder clearAutoStart() {
                bitField0_ &= -3;
                autoStart_ = false;
                onChanged();
                return this;
            }

            public boolean hasSirius2DisplaySettings() {
                return (bitField0_ & 0x4) != 0;
            }

            public SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
                if (sirius2DisplaySettingsBuilder_ == null) {
                    return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
                }

                return (SportprofileDisplays.PbSirius2DisplaySettings) sirius2DisplaySettingsBuilder_.getMessage();
            }

            public Builder setSirius2DisplaySettings(SportprofileDisplays.PbSirius2DisplaySettings value) {
                if (sirius2DisplaySettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    sirius2DisplaySettings_ = value;

                    onChanged();
                } else {
                    sirius2DisplaySettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder setSirius2DisplaySettings(SportprofileDisplays.PbSirius2DisplaySettings.Builder builderForValue) {
                if (sirius2DisplaySettingsBuilder_ == null) {
                    sirius2DisplaySettings_ = builderForValue.build();
                    onChanged();
                } else {
                    sirius2DisplaySettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder mergeSirius2DisplaySettings(SportprofileDisplays.PbSirius2DisplaySettings value) {
                if (sirius2DisplaySettingsBuilder_ == null) {
                    if (((bitField0_ & 0x4) != 0) && (sirius2DisplaySettings_ != null) && (sirius2DisplaySettings_ != SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance())) {
                        sirius2DisplaySettings_ = SportprofileDisplays.PbSirius2DisplaySettings.newBuilder(sirius2DisplaySettings_).mergeFrom(value).buildPartial();
                    } else {
                        sirius2DisplaySettings_ = value;
                    }

                    onChanged();
                } else {
                    sirius2DisplaySettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 4;
                return this;
            }

            public Builder clearSirius2DisplaySettings() {
                if (sirius2DisplaySettingsBuilder_ == null) {
                    sirius2DisplaySettings_ = null;
                    onChanged();
                } else {
                    sirius2DisplaySettingsBuilder_.clear();
                }
                bitField0_ &= -5;
                return this;
            }

            public SportprofileDisplays.PbSirius2DisplaySettings.Builder getSirius2DisplaySettingsBuilder() {
                bitField0_ |= 4;
                onChanged();
                return (SportprofileDisplays.PbSirius2DisplaySettings.Builder) getSirius2DisplaySettingsFieldBuilder().getBuilder();
            }

            public SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
                if (sirius2DisplaySettingsBuilder_ != null) {
                    return (SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder) sirius2DisplaySettingsBuilder_.getMessageOrBuilder();
                }
                return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
            }

            private SingleFieldBuilderV3<SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> getSirius2DisplaySettingsFieldBuilder() {
                if (sirius2DisplaySettingsBuilder_ == null) {
                    sirius2DisplaySettingsBuilder_ = new SingleFieldBuilderV3<>(getSirius2DisplaySettings(), getParentForChildren(), isClean());

                    sirius2DisplaySettings_ = null;
                }
                return sirius2DisplaySettingsBuilder_;
            }

            public boolean hasAltitudeSetting() {
                return (bitField0_ & 0x8) != 0;
            }

            public Types.PbAltitudeSetting getAltitudeSetting() {
                Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
                return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
            }

            public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 8;
                altitudeSetting_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearAltitudeSetting() {
                bitField0_ &= -9;
                altitudeSetting_ = 0;
                onChanged();
                return this;
            }

            public boolean hasGpsSetting() {
                return (bitField0_ & 0x10) != 0;
            }

            public Types.PbGPSSetting getGpsSetting() {
                Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
                return result == null ? Types.PbGPSSetting.GPS_OFF : result;
            }

            public Builder setGpsSetting(Types.PbGPSSetting value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 16;
                gpsSetting_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearGpsSetting() {
                bitField0_ &= -17;
                gpsSetting_ = 0;
                onChanged();
                return this;
            }

            public boolean hasAutoPause() {
                return (bitField0_ & 0x20) != 0;
            }

            public Types.PbAutoPause getAutoPause() {
                if (autoPauseBuilder_ == null) {
                    return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
                }
                return (Types.PbAutoPause) autoPauseBuilder_.getMessage();
            }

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
                bitField0_ |= 32;
                return this;
            }

            public Builder setAutoPause(Types.PbAutoPause.Builder builderForValue) {
                if (autoPauseBuilder_ == null) {
                    autoPause_ = builderForValue.build();
                    onChanged();
                } else {
                    autoPauseBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 32;
                return this;
            }

            public Builder mergeAutoPause(Types.PbAutoPause value) {
                if (autoPauseBuilder_ == null) {
                    if (((bitField0_ & 0x20) != 0) && (autoPause_ != null) && (autoPause_ != Types.PbAutoPause.getDefaultInstance())) {
                        autoPause_ = Types.PbAutoPause.newBuilder(autoPause_).mergeFrom(value).buildPartial();
                    } else {
                        autoPause_ = value;
                    }

                    onChanged();
                } else {
                    autoPauseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 32;
                return this;
            }

            public Builder clearAutoPause() {
                if (autoPauseBuilder_ == null) {
                    autoPause_ = null;
                    onChanged();
                } else {
                    autoPauseBuilder_.clear();
                }
                bitField0_ &= -33;
                return this;
            }

            public Types.PbAutoPause.Builder getAutoPauseBuilder() {
                bitField0_ |= 32;
                onChanged();
                return (Types.PbAutoPause.Builder) getAutoPauseFieldBuilder().getBuilder();
            }

            public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                if (autoPauseBuilder_ != null) {
                    return (Types.PbAutoPauseOrBuilder) autoPauseBuilder_.getMessageOrBuilder();
                }
                return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
            }

            private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> getAutoPauseFieldBuilder() {
                if (autoPauseBuilder_ == null) {
                    autoPauseBuilder_ = new SingleFieldBuilderV3<>(getAutoPause(), getParentForChildren(), isClean());

                    autoPause_ = null;
                }
                return autoPauseBuilder_;
            }

            public boolean hasAutolapSettings() {
                return (bitField0_ & 0x40) != 0;
            }

            public Types.PbAutoLapSettings getAutolapSettings() {
                if (autolapSettingsBuilder_ == null) {
                    return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
                }
                return (Types.PbAutoLapSettings) autolapSettingsBuilder_.getMessage();
            }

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
                bitField0_ |= 64;
                return this;
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings.Builder builderForValue) {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    autolapSettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 64;
                return this;
            }

            public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
                if (autolapSettingsBuilder_ == null) {
                    if (((bitField0_ & 0x40) != 0) && (autolapSettings_ != null) && (autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance())) {
                        autolapSettings_ = Types.PbAutoLapSettings.newBuilder(autolapSettings_).mergeFrom(value).buildPartial();
                    } else {
                        autolapSettings_ = value;
                    }

                    onChanged();
                } else {
                    autolapSettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 64;
                return this;
            }

            public Builder clearAutolapSettings() {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = null;
                    onChanged();
                } else {
                    autolapSettingsBuilder_.clear();
                }
                bitField0_ &= -65;
                return this;
            }

            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                bitField0_ |= 64;
                onChanged();
                return (Types.PbAutoLapSettings.Builder) getAutolapSettingsFieldBuilder().getBuilder();
            }

            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                if (autolapSettingsBuilder_ != null) {
                    return (Types.PbAutoLapSettingsOrBuilder) autolapSettingsBuilder_.getMessageOrBuilder();
                }
                return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
            }

            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettingsBuilder_ = new SingleFieldBuilderV3<>(getAutolapSettings(), getParentForChildren(), isClean());

                    autolapSettings_ = null;
                }
                return autolapSettingsBuilder_;
            }

            public boolean hasHeartRateView() {
                return (bitField0_ & 0x80) != 0;
            }

            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
                return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
            }

            public Builder setHeartRateView(Types.PbHeartRateView value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 128;
                heartRateView_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearHeartRateView() {
                bitField0_ &= -129;
                heartRateView_ = 1;
                onChanged();
                return this;
            }


            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static abstract interface PbSniperSportProfileSettingsOrBuilder extends MessageOrBuilder {
        public abstract boolean hasHeartTouch();

        public abstract Types.PbHeartTouch getHeartTouch();

        public abstract boolean hasAutoStart();

        public abstract boolean getAutoStart();

        public abstract boolean hasSirius2DisplaySettings();

        public abstract SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings();

        public abstract SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder();

        public abstract boolean hasAltitudeSetting();

        public abstract Types.PbAltitudeSetting getAltitudeSetting();

        public abstract boolean hasGpsSetting();

        public abstract Types.PbGPSSetting getGpsSetting();

        public abstract boolean hasAutoPause();

        public abstract Types.PbAutoPause getAutoPause();

        public abstract Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

        public abstract boolean hasAutolapSettings();

        public abstract Types.PbAutoLapSettings getAutolapSettings();

        public abstract Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

        public abstract boolean hasHeartRateView();

        public abstract Types.PbHeartRateView getHeartRateView();
    }
}
