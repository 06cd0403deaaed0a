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

import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbAlcorDisplaySettings;
import fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbAlcorDisplaySettingsOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class SportprofileAustinSettings {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbAustinSportProfileSettings_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbAustinSportProfileSettings_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\"sportprofile_austin_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u001bsportprofile_displays.proto\"\u00ec\u0001\n\u001cPbAustinSportProfileSettings\u0012\u0011\n\tvibration\u0018\u0003 \u0001(\b\u0012<\n\u0016alcor_display_settings\u0018\u0004 \u0001(\u000b2\u001c.data.PbAlcorDisplaySettings\u0012\"\n\u000bgps_setting\u0018\u0005 \u0001(\u000e2\r.PbGPSSetting\u0012,\n\u0010autolap_settings\u0018\u0006 \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\u0007 \u0001(\u000e2\u0010.PbHeartRateViewB)\n'fi.polar.remote.representation.protobuf"};
        String[] fieldNames = {"Vibration", "AlcorDisplaySettings", "GpsSetting", "AutolapSettings", "HeartRateView"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Types.getDescriptor(), SportprofileDisplays.getDescriptor()});
        Descriptors.Descriptor messageDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbAustinSportProfileSettings_descriptor = messageDescriptor;
        internal_static_data_PbAustinSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
        Types.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    public interface PbAustinSportProfileSettingsOrBuilder extends MessageOrBuilder {
        SportprofileDisplays.PbAlcorDisplaySettings getAlcorDisplaySettings();

        SportprofileDisplays.PbAlcorDisplaySettingsOrBuilder getAlcorDisplaySettingsOrBuilder();

        Types.PbAutoLapSettings getAutolapSettings();

        Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

        Types.PbGPSSetting getGpsSetting();

        Types.PbHeartRateView getHeartRateView();

        boolean getVibration();

        boolean hasAlcorDisplaySettings();

        boolean hasAutolapSettings();

        boolean hasGpsSetting();

        boolean hasHeartRateView();

        boolean hasVibration();
    }

    private SportprofileAustinSettings() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class PbAustinSportProfileSettings extends GeneratedMessageV3 implements PbAustinSportProfileSettingsOrBuilder {
        public static final int ALCOR_DISPLAY_SETTINGS_FIELD_NUMBER = 4;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 6;
        public static final int GPS_SETTING_FIELD_NUMBER = 5;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 7;
        public static final int VIBRATION_FIELD_NUMBER = 3;
        private static final PbAustinSportProfileSettings DEFAULT_INSTANCE = new PbAustinSportProfileSettings();
        @Deprecated
        public static final Parser<PbAustinSportProfileSettings> PARSER = new AbstractParser<PbAustinSportProfileSettings>() {
            @Override // com.google.protobuf.Parser
            public PbAustinSportProfileSettings parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbAustinSportProfileSettings(codedInputStream, extensionRegistryLite);
            }
        };

        private static final long serialVersionUID = 0;
        private int bitField0_;
        private PbAlcorDisplaySettings alcorDisplaySettings_;
        private PbAutoLapSettings autolapSettings_;
        private int gpsSetting_;
        private int heartRateView_;
        private byte memoizedIsInitialized;
        private boolean vibration_;

        private PbAustinSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbAustinSportProfileSettings() {
            this.memoizedIsInitialized = (byte) -1;
            this.vibration_ = false;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbAustinSportProfileSettings();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbAustinSportProfileSettings(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag != 24) {
                        if (readTag == 34) {
                            PbAlcorDisplaySettings.Builder builder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                builder = this.alcorDisplaySettings_.toBuilder();
                            }
                            PbAlcorDisplaySettings pbAlcorDisplaySettings = (PbAlcorDisplaySettings) codedInputStream.readMessage(PbAlcorDisplaySettings.PARSER, extensionRegistryLite);
                            this.alcorDisplaySettings_ = pbAlcorDisplaySettings;
                            if (builder != null) {
                                builder.mergeFrom(pbAlcorDisplaySettings);
                                this.alcorDisplaySettings_ = builder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (readTag != 40) {
                            if (readTag == 50) {
                                PbAutoLapSettings.Builder builder2 = null;
                                if ((this.bitField0_ & 8) != 0) {
                                    builder2 = this.autolapSettings_.toBuilder();
                                }
                                PbAutoLapSettings pbAutoLapSettings = (PbAutoLapSettings) codedInputStream.readMessage(PbAutoLapSettings.PARSER, extensionRegistryLite);
                                this.autolapSettings_ = pbAutoLapSettings;
                                if (builder2 != null) {
                                    builder2.mergeFrom(pbAutoLapSettings);
                                    this.autolapSettings_ = builder2.buildPartial();
                                }
                                this.bitField0_ |= 8;
                            } else if (readTag != 56) {
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                int readEnum = codedInputStream.readEnum();
                                if (PbHeartRateView.valueOf(readEnum) == null) {
                                    newBuilder.mergeVarintField(7, readEnum);
                                } else {
                                    this.bitField0_ |= 16;
                                    this.heartRateView_ = readEnum;
                                }
                            }
                        } else {
                            int readEnum2 = codedInputStream.readEnum();
                            if (PbGPSSetting.valueOf(readEnum2) == null) {
                                newBuilder.mergeVarintField(5, readEnum2);
                            } else {
                                this.bitField0_ |= 4;
                                this.gpsSetting_ = readEnum2;
                            }
                        }
                    } else {
                        this.bitField0_ |= 1;
                        this.vibration_ = codedInputStream.readBool();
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
            return SportprofileAustinSettings.getPbAustinSportProfileSettingsDescriptor();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileAustinSettings.getPbAustinSportProfileSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(PbAustinSportProfileSettings.class, Builder.class);
        }

        public static PbAustinSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbAustinSportProfileSettings> parser() {
            return PARSER;
        }

        @Override // com.google.protobuf.GeneratedMessageV3, com.google.protobuf.Message
        public Parser<PbAustinSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @Override // com.google.protobuf.MessageOrBuilder
        public PbAustinSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public boolean hasVibration() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public boolean getVibration() {
            return this.vibration_;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public boolean hasAlcorDisplaySettings() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public PbAlcorDisplaySettings getAlcorDisplaySettings() {
            PbAlcorDisplaySettings pbAlcorDisplaySettings = this.alcorDisplaySettings_;
            return pbAlcorDisplaySettings == null ? PbAlcorDisplaySettings.getDefaultInstance() : pbAlcorDisplaySettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public PbAlcorDisplaySettingsOrBuilder getAlcorDisplaySettingsOrBuilder() {
            PbAlcorDisplaySettings pbAlcorDisplaySettings = this.alcorDisplaySettings_;
            return pbAlcorDisplaySettings == null ? PbAlcorDisplaySettings.getDefaultInstance() : pbAlcorDisplaySettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public boolean hasGpsSetting() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public PbGPSSetting getGpsSetting() {
            PbGPSSetting valueOf = PbGPSSetting.valueOf(this.gpsSetting_);
            return valueOf == null ? PbGPSSetting.GPS_OFF : valueOf;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public PbAutoLapSettings getAutolapSettings() {
            PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
            return pbAutoLapSettings == null ? PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public boolean hasHeartRateView() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
        public PbHeartRateView getHeartRateView() {
            PbHeartRateView valueOf = PbHeartRateView.valueOf(this.heartRateView_);
            return valueOf == null ? PbHeartRateView.HEART_RATE_VIEW_BPM : valueOf;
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
            if (!hasAutolapSettings() || getAutolapSettings().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeBool(3, this.vibration_);
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(4, getAlcorDisplaySettings());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeEnum(5, this.gpsSetting_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeMessage(6, getAutolapSettings());
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeEnum(7, this.heartRateView_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        @Override // com.google.protobuf.MessageLite
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeBoolSize(3, this.vibration_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(4, getAlcorDisplaySettings());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(5, this.gpsSetting_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeMessageSize(6, getAutolapSettings());
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeEnumSize(7, this.heartRateView_);
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override // com.google.protobuf.AbstractMessage, com.google.protobuf.Message
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbAustinSportProfileSettings)) {
                return super.equals(obj);
            }
            PbAustinSportProfileSettings pbAustinSportProfileSettings = (PbAustinSportProfileSettings) obj;
            if (hasVibration() != pbAustinSportProfileSettings.hasVibration()) {
                return false;
            }
            if ((hasVibration() && getVibration() != pbAustinSportProfileSettings.getVibration()) || hasAlcorDisplaySettings() != pbAustinSportProfileSettings.hasAlcorDisplaySettings()) {
                return false;
            }
            if ((hasAlcorDisplaySettings() && !getAlcorDisplaySettings().equals(pbAustinSportProfileSettings.getAlcorDisplaySettings())) || hasGpsSetting() != pbAustinSportProfileSettings.hasGpsSetting()) {
                return false;
            }
            if ((hasGpsSetting() && this.gpsSetting_ != pbAustinSportProfileSettings.gpsSetting_) || hasAutolapSettings() != pbAustinSportProfileSettings.hasAutolapSettings()) {
                return false;
            }
            if ((hasAutolapSettings() && !getAutolapSettings().equals(pbAustinSportProfileSettings.getAutolapSettings())) || hasHeartRateView() != pbAustinSportProfileSettings.hasHeartRateView()) {
                return false;
            }
            if ((!hasHeartRateView() || this.heartRateView_ == pbAustinSportProfileSettings.heartRateView_) && this.unknownFields.equals(pbAustinSportProfileSettings.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override // com.google.protobuf.AbstractMessage, com.google.protobuf.Message
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasVibration()) {
                hashCode = (((hashCode * 37) + 3) * 53) + Internal.hashBoolean(getVibration());
            }
            if (hasAlcorDisplaySettings()) {
                hashCode = (((hashCode * 37) + 4) * 53) + getAlcorDisplaySettings().hashCode();
            }
            if (hasGpsSetting()) {
                hashCode = (((hashCode * 37) + 5) * 53) + this.gpsSetting_;
            }
            if (hasAutolapSettings()) {
                hashCode = (((hashCode * 37) + 6) * 53) + getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                hashCode = (((hashCode * 37) + 7) * 53) + this.heartRateView_;
            }
            int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        public static PbAustinSportProfileSettings parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbAustinSportProfileSettings parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbAustinSportProfileSettings parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbAustinSportProfileSettings parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbAustinSportProfileSettings parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static PbAustinSportProfileSettings parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static PbAustinSportProfileSettings parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbAustinSportProfileSettings parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbAustinSportProfileSettings parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbAustinSportProfileSettings parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbAustinSportProfileSettings parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbAustinSportProfileSettings parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override // com.google.protobuf.Message
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbAustinSportProfileSettings pbAustinSportProfileSettings) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbAustinSportProfileSettings);
        }

        @Override // com.google.protobuf.Message
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbAustinSportProfileSettingsOrBuilder {
            private SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> alcorDisplaySettingsBuilder_;
            private PbAlcorDisplaySettings alcorDisplaySettings_;
            private SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private PbAutoLapSettings autolapSettings_;
            private int bitField0_;
            private int gpsSetting_ = 0;
            private int heartRateView_;
            private boolean vibration_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofileAustinSettings.getPbAustinSportProfileSettingsDescriptor();
            }

            @Override // com.google.protobuf.MessageOrBuilder
            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileAustinSettings.getPbAustinSportProfileSettingsDescriptor();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileAustinSettings.getPbAustinSportProfileSettingsFieldAccessorTable().ensureFieldAccessorsInitialized(PbAustinSportProfileSettings.class, Builder.class);
            }

            private Builder() {
                this.heartRateView_ = 1;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.heartRateView_ = 1;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getAlcorDisplaySettingsFieldBuilder();
                    getAutolapSettingsFieldBuilder();
                }
            }

            @Override // com.google.protobuf.Message.Builder
            public Builder clear() {
                super.clear();
                this.vibration_ = false;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.alcorDisplaySettings_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.gpsSetting_ = 0;
                this.bitField0_ &= -7;
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV32 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.autolapSettings_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.heartRateView_ = 1;
                this.bitField0_ &= -25;
                return this;
            }

            @Override // com.google.protobuf.MessageOrBuilder
            public PbAustinSportProfileSettings getDefaultInstanceForType() {
                return PbAustinSportProfileSettings.getDefaultInstance();
            }

            @Override // com.google.protobuf.Message.Builder
            public PbAustinSportProfileSettings build() {
                PbAustinSportProfileSettings result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override // com.google.protobuf.Message.Builder
            public PbAustinSportProfileSettings buildPartial() {
                PbAustinSportProfileSettings result = new PbAustinSportProfileSettings(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) != 0) {
                    result.vibration_ = this.vibration_;
                    toBits = 1;
                }
                if ((fromBits & 2) != 0) {
                    SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        result.alcorDisplaySettings_ = this.alcorDisplaySettings_;
                    } else {
                        result.alcorDisplaySettings_ = singleFieldBuilderV3.build();
                    }
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    toBits |= 4;
                }
                result.gpsSetting_ = this.gpsSetting_;
                if ((fromBits & 8) != 0) {
                    SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV32 = this.autolapSettingsBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        result.autolapSettings_ = this.autolapSettings_;
                    } else {
                        result.autolapSettings_ = singleFieldBuilderV32.build();
                    }
                    toBits |= 8;
                }
                if ((fromBits & 16) != 0) {
                    toBits |= 16;
                }
                result.heartRateView_ = this.heartRateView_;
                result.bitField0_ = toBits;
                onBuilt();
                return result;
            }

            @Override // com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.GeneratedMessageV3.Builder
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

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessage.Builder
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

            @Override // com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.Message.Builder
            public Builder mergeFrom(Message message) {
                if (message instanceof PbAustinSportProfileSettings) {
                    return mergeFrom((PbAustinSportProfileSettings) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PbAustinSportProfileSettings pbAustinSportProfileSettings) {
                if (pbAustinSportProfileSettings == PbAustinSportProfileSettings.getDefaultInstance()) {
                    return this;
                }
                if (pbAustinSportProfileSettings.hasVibration()) {
                    setVibration(pbAustinSportProfileSettings.getVibration());
                }
                if (pbAustinSportProfileSettings.hasAlcorDisplaySettings()) {
                    mergeAlcorDisplaySettings(pbAustinSportProfileSettings.getAlcorDisplaySettings());
                }
                if (pbAustinSportProfileSettings.hasGpsSetting()) {
                    setGpsSetting(pbAustinSportProfileSettings.getGpsSetting());
                }
                if (pbAustinSportProfileSettings.hasAutolapSettings()) {
                    mergeAutolapSettings(pbAustinSportProfileSettings.getAutolapSettings());
                }
                if (pbAustinSportProfileSettings.hasHeartRateView()) {
                    setHeartRateView(pbAustinSportProfileSettings.getHeartRateView());
                }
                mergeUnknownFields(pbAustinSportProfileSettings.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasAutolapSettings() || getAutolapSettings().isInitialized()) {
                    return true;
                }
                return false;
            }

            @Override // com.google.protobuf.AbstractMessageLite.Builder, com.google.protobuf.Message.Builder, com.google.protobuf.MessageLite.Builder
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbAustinSportProfileSettings pbAustinSportProfileSettings = null;
                try {
                    pbAustinSportProfileSettings = (PbAustinSportProfileSettings) PbAustinSportProfileSettings.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    pbAustinSportProfileSettings = (PbAustinSportProfileSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (pbAustinSportProfileSettings != null) {
                        mergeFrom(pbAustinSportProfileSettings);
                    }
                }
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public boolean hasVibration() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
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

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public boolean hasAlcorDisplaySettings() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public PbAlcorDisplaySettings getAlcorDisplaySettings() {
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAlcorDisplaySettings pbAlcorDisplaySettings = this.alcorDisplaySettings_;
                    return pbAlcorDisplaySettings == null ? PbAlcorDisplaySettings.getDefaultInstance() : pbAlcorDisplaySettings;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAlcorDisplaySettings(PbAlcorDisplaySettings pbAlcorDisplaySettings) {
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(pbAlcorDisplaySettings);
                    this.alcorDisplaySettings_ = pbAlcorDisplaySettings;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbAlcorDisplaySettings);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setAlcorDisplaySettings(PbAlcorDisplaySettings.Builder builder) {
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.alcorDisplaySettings_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeAlcorDisplaySettings(PbAlcorDisplaySettings pbAlcorDisplaySettings) {
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAlcorDisplaySettings pbAlcorDisplaySettings2 = this.alcorDisplaySettings_;
                    if ((this.bitField0_ & 2) == 0 || pbAlcorDisplaySettings2 == null || pbAlcorDisplaySettings2 == PbAlcorDisplaySettings.getDefaultInstance()) {
                        this.alcorDisplaySettings_ = pbAlcorDisplaySettings;
                    } else {
                        this.alcorDisplaySettings_ = PbAlcorDisplaySettings.newBuilder(pbAlcorDisplaySettings2).mergeFrom(pbAlcorDisplaySettings).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbAlcorDisplaySettings);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearAlcorDisplaySettings() {
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.alcorDisplaySettings_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbAlcorDisplaySettings.Builder getAlcorDisplaySettingsBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getAlcorDisplaySettingsFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public PbAlcorDisplaySettingsOrBuilder getAlcorDisplaySettingsOrBuilder() {
                SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> singleFieldBuilderV3 = this.alcorDisplaySettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbAlcorDisplaySettings pbAlcorDisplaySettings = this.alcorDisplaySettings_;
                return pbAlcorDisplaySettings == null ? PbAlcorDisplaySettings.getDefaultInstance() : pbAlcorDisplaySettings;
            }

            private SingleFieldBuilderV3<PbAlcorDisplaySettings, PbAlcorDisplaySettings.Builder, PbAlcorDisplaySettingsOrBuilder> getAlcorDisplaySettingsFieldBuilder() {
                if (this.alcorDisplaySettingsBuilder_ == null) {
                    this.alcorDisplaySettingsBuilder_ = new SingleFieldBuilderV3<>(getAlcorDisplaySettings(), getParentForChildren(), isClean());
                    this.alcorDisplaySettings_ = null;
                }
                return this.alcorDisplaySettingsBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public boolean hasGpsSetting() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public PbGPSSetting getGpsSetting() {
                PbGPSSetting valueOf = PbGPSSetting.valueOf(this.gpsSetting_);
                return valueOf == null ? PbGPSSetting.GPS_OFF : valueOf;
            }

            public Builder setGpsSetting(PbGPSSetting pbGPSSetting) {
                Objects.requireNonNull(pbGPSSetting);
                this.bitField0_ |= 4;
                this.gpsSetting_ = pbGPSSetting.getNumber();
                onChanged();
                return this;
            }

            public Builder clearGpsSetting() {
                this.bitField0_ &= -5;
                this.gpsSetting_ = 0;
                onChanged();
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public PbAutoLapSettings getAutolapSettings() {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
                    return pbAutoLapSettings == null ? PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAutolapSettings(PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(pbAutoLapSettings);
                    this.autolapSettings_ = pbAutoLapSettings;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbAutoLapSettings);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setAutolapSettings(PbAutoLapSettings.Builder builder) {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.autolapSettings_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeAutolapSettings(PbAutoLapSettings pbAutoLapSettings) {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbAutoLapSettings pbAutoLapSettings2 = this.autolapSettings_;
                    if ((this.bitField0_ & 8) == 0 || pbAutoLapSettings2 == null || pbAutoLapSettings2 == PbAutoLapSettings.getDefaultInstance()) {
                        this.autolapSettings_ = pbAutoLapSettings;
                    } else {
                        this.autolapSettings_ = PbAutoLapSettings.newBuilder(pbAutoLapSettings2).mergeFrom(pbAutoLapSettings).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbAutoLapSettings);
                }
                this.bitField0_ |= 8;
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
                this.bitField0_ &= -9;
                return this;
            }

            public PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getAutolapSettingsFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> singleFieldBuilderV3 = this.autolapSettingsBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbAutoLapSettings pbAutoLapSettings = this.autolapSettings_;
                return pbAutoLapSettings == null ? PbAutoLapSettings.getDefaultInstance() : pbAutoLapSettings;
            }

            private SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettingsBuilder_ = new SingleFieldBuilderV3<>(getAutolapSettings(), getParentForChildren(), isClean());
                    this.autolapSettings_ = null;
                }
                return this.autolapSettingsBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public boolean hasHeartRateView() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.SportprofileAustinSettings.PbAustinSportProfileSettingsOrBuilder
            public PbHeartRateView getHeartRateView() {
                PbHeartRateView valueOf = PbHeartRateView.valueOf(this.heartRateView_);
                return valueOf == null ? PbHeartRateView.HEART_RATE_VIEW_BPM : valueOf;
            }

            public Builder setHeartRateView(PbHeartRateView pbHeartRateView) {
                Objects.requireNonNull(pbHeartRateView);
                this.bitField0_ |= 16;
                this.heartRateView_ = pbHeartRateView.getNumber();
                onChanged();
                return this;
            }

            public Builder clearHeartRateView() {
                this.bitField0_ &= -17;
                this.heartRateView_ = 1;
                onChanged();
                return this;
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.Message.Builder
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder, com.google.protobuf.AbstractMessage.Builder, com.google.protobuf.Message.Builder
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }

    static Descriptors.Descriptor getPbAustinSportProfileSettingsDescriptor() {
        return internal_static_data_PbAustinSportProfileSettings_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbAustinSportProfileSettingsFieldAccessorTable() {
        return internal_static_data_PbAustinSportProfileSettings_fieldAccessorTable;
    }
}
