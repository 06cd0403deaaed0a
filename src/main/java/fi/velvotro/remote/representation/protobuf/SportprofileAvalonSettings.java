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

public final class SportprofileAvalonSettings {
    private SportprofileAvalonSettings() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static final class PbAvalonSportProfileSettings extends GeneratedMessageV3 implements PbAvalonSportProfileSettingsOrBuilder {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int HEART_TOUCH_FIELD_NUMBER = 1;
        private int heartTouch_;
        public static final int VIBRATION_FIELD_NUMBER = 3;
        private boolean vibration_;
        public static final int AUTO_START_FIELD_NUMBER = 4;
        private boolean autoStart_;
        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 5;
        private Types.PbAutoLapSettings autolapSettings_;
        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 6;
        private int heartRateView_;
        private byte memoizedIsInitialized;
        private static final PbAvalonSportProfileSettings DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<PbAvalonSportProfileSettings> PARSER;

        private PbAvalonSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbAvalonSportProfileSettings() {
            this.memoizedIsInitialized = -1;
            this.heartTouch_ = 1;
            this.heartRateView_ = 1;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbAvalonSportProfileSettings();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbAvalonSportProfileSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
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
                                this.bitField0_ |= 1;
                                this.heartTouch_ = rawValue;
                            }
                            break;
                        }
                        case 24:
                            this.bitField0_ |= 2;
                            this.vibration_ = input.readBool();
                            break;
                        case 32:
                            this.bitField0_ |= 4;
                            this.autoStart_ = input.readBool();
                            break;
                        case 42: {
                            Types.PbAutoLapSettings.Builder subBuilder = null;
                            if ((this.bitField0_ & 8) != 0) {
                                subBuilder = this.autolapSettings_.toBuilder();
                            }

                            this.autolapSettings_ = (Types.PbAutoLapSettings)input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.autolapSettings_);
                                this.autolapSettings_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 8;
                            break;
                        }
                        case 48: {
                            int rawValue = input.readEnum();
                            Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(6, rawValue);
                            } else {
                                this.bitField0_ |= 16;
                                this.heartRateView_ = rawValue;
                            }
                            break;
                        }
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileAvalonSettings.internal_static_data_PbAvalonSportProfileSettings_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileAvalonSettings.internal_static_data_PbAvalonSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(SportprofileAvalonSettings.PbAvalonSportProfileSettings.class, SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder.class);
        }

        public boolean hasHeartTouch() {
            return (this.bitField0_ & 1) != 0;
        }

        public Types.PbHeartTouch getHeartTouch() {
            Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(this.heartTouch_);
            return result == null ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
        }

        public boolean hasVibration() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean getVibration() {
            return this.vibration_;
        }

        public boolean hasAutoStart() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean getAutoStart() {
            return this.autoStart_;
        }

        public boolean hasAutolapSettings() {
            return (this.bitField0_ & 8) != 0;
        }

        public Types.PbAutoLapSettings getAutolapSettings() {
            return this.autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
        }

        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            return this.autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
        }

        public boolean hasHeartRateView() {
            return (this.bitField0_ & 16) != 0;
        }

        public Types.PbHeartRateView getHeartRateView() {
            Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(this.heartRateView_);
            return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (this.hasAutolapSettings() && !this.getAutolapSettings().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.heartTouch_);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(3, this.vibration_);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(4, this.autoStart_);
            }

            if ((this.bitField0_ & 8) != 0) {
                output.writeMessage(5, this.getAutolapSettings());
            }

            if ((this.bitField0_ & 16) != 0) {
                output.writeEnum(6, this.heartRateView_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) != 0) {
                    size += CodedOutputStream.computeEnumSize(1, this.heartTouch_);
                }

                if ((this.bitField0_ & 2) != 0) {
                    size += CodedOutputStream.computeBoolSize(3, this.vibration_);
                }

                if ((this.bitField0_ & 4) != 0) {
                    size += CodedOutputStream.computeBoolSize(4, this.autoStart_);
                }

                if ((this.bitField0_ & 8) != 0) {
                    size += CodedOutputStream.computeMessageSize(5, this.getAutolapSettings());
                }

                if ((this.bitField0_ & 16) != 0) {
                    size += CodedOutputStream.computeEnumSize(6, this.heartRateView_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SportprofileAvalonSettings.PbAvalonSportProfileSettings)) {
                return super.equals(obj);
            } else {
                SportprofileAvalonSettings.PbAvalonSportProfileSettings other = (SportprofileAvalonSettings.PbAvalonSportProfileSettings)obj;
                if (this.hasHeartTouch() != other.hasHeartTouch()) {
                    return false;
                } else if (this.hasHeartTouch() && this.heartTouch_ != other.heartTouch_) {
                    return false;
                } else if (this.hasVibration() != other.hasVibration()) {
                    return false;
                } else if (this.hasVibration() && this.getVibration() != other.getVibration()) {
                    return false;
                } else if (this.hasAutoStart() != other.hasAutoStart()) {
                    return false;
                } else if (this.hasAutoStart() && this.getAutoStart() != other.getAutoStart()) {
                    return false;
                } else if (this.hasAutolapSettings() != other.hasAutolapSettings()) {
                    return false;
                } else if (this.hasAutolapSettings() && !this.getAutolapSettings().equals(other.getAutolapSettings())) {
                    return false;
                } else if (this.hasHeartRateView() != other.hasHeartRateView()) {
                    return false;
                } else if (this.hasHeartRateView() && this.heartRateView_ != other.heartRateView_) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = hash * 19 + getDescriptor().hashCode();
                if (this.hasHeartTouch()) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + this.heartTouch_;
                }

                if (this.hasVibration()) {
                    hash = hash * 37 + 3;
                    hash = hash * 53 + Internal.hashBoolean(this.getVibration());
                }

                if (this.hasAutoStart()) {
                    hash = hash * 37 + 4;
                    hash = hash * 53 + Internal.hashBoolean(this.getAutoStart());
                }

                if (this.hasAutolapSettings()) {
                    hash = hash * 37 + 5;
                    hash = hash * 53 + this.getAutolapSettings().hashCode();
                }

                if (this.hasHeartRateView()) {
                    hash = hash * 37 + 6;
                    hash = hash * 53 + this.heartRateView_;
                }

                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)PARSER.parseFrom(data);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)PARSER.parseFrom(data);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)PARSER.parseFrom(data);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(InputStream input) throws IOException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseDelimitedFrom(InputStream input) throws IOException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(CodedInputStream input) throws IOException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SportprofileAvalonSettings.PbAvalonSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SportprofileAvalonSettings.PbAvalonSportProfileSettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static SportprofileAvalonSettings.PbAvalonSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbAvalonSportProfileSettings> parser() {
            return PARSER;
        }

        public Parser<PbAvalonSportProfileSettings> getParserForType() {
            return PARSER;
        }

        public SportprofileAvalonSettings.PbAvalonSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new SportprofileAvalonSettings.PbAvalonSportProfileSettings();
            PARSER = new AbstractParser<PbAvalonSportProfileSettings>() {
                public PbAvalonSportProfileSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new SportprofileAvalonSettings.PbAvalonSportProfileSettings(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends GeneratedMessageV3.Builder<SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder> implements SportprofileAvalonSettings.PbAvalonSportProfileSettingsOrBuilder {
            private int bitField0_;
            private int heartTouch_ = 1;
            private boolean vibration_;
            private boolean autoStart_;
            private Types.PbAutoLapSettings autolapSettings_;
            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            private int heartRateView_ = 1;

            public static final Descriptors.Descriptor getDescriptor() {
                return SportprofileAvalonSettings.internal_static_data_PbAvalonSportProfileSettings_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SportprofileAvalonSettings.internal_static_data_PbAvalonSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(SportprofileAvalonSettings.PbAvalonSportProfileSettings.class, SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getAutolapSettingsFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                this.heartTouch_ = 1;
                this.bitField0_ &= -2;
                this.vibration_ = false;
                this.bitField0_ &= -3;
                this.autoStart_ = false;
                this.bitField0_ &= -5;
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettings_ = null;
                } else {
                    this.autolapSettingsBuilder_.clear();
                }

                this.bitField0_ &= -9;
                this.heartRateView_ = 1;
                this.bitField0_ &= -17;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SportprofileAvalonSettings.internal_static_data_PbAvalonSportProfileSettings_descriptor;
            }

            public SportprofileAvalonSettings.PbAvalonSportProfileSettings getDefaultInstanceForType() {
                return SportprofileAvalonSettings.PbAvalonSportProfileSettings.getDefaultInstance();
            }

            public SportprofileAvalonSettings.PbAvalonSportProfileSettings build() {
                SportprofileAvalonSettings.PbAvalonSportProfileSettings result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public SportprofileAvalonSettings.PbAvalonSportProfileSettings buildPartial() {
                SportprofileAvalonSettings.PbAvalonSportProfileSettings result = new SportprofileAvalonSettings.PbAvalonSportProfileSettings(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ |= 1;
                }

                result.heartTouch_ = this.heartTouch_;
                if ((from_bitField0_ & 2) != 0) {
                    result.vibration_ = this.vibration_;
                    to_bitField0_ |= 2;
                }

                if ((from_bitField0_ & 4) != 0) {
                    result.autoStart_ = this.autoStart_;
                    to_bitField0_ |= 4;
                }

                if ((from_bitField0_ & 8) != 0) {
                    if (this.autolapSettingsBuilder_ == null) {
                        result.autolapSettings_ = this.autolapSettings_;
                    } else {
                        result.autolapSettings_ = (Types.PbAutoLapSettings)this.autolapSettingsBuilder_.build();
                    }

                    to_bitField0_ |= 8;
                }

                if ((from_bitField0_ & 16) != 0) {
                    to_bitField0_ |= 16;
                }

                result.heartRateView_ = this.heartRateView_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SportprofileAvalonSettings.PbAvalonSportProfileSettings) {
                    return this.mergeFrom((SportprofileAvalonSettings.PbAvalonSportProfileSettings)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SportprofileAvalonSettings.PbAvalonSportProfileSettings other) {
                if (other == SportprofileAvalonSettings.PbAvalonSportProfileSettings.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasHeartTouch()) {
                        this.setHeartTouch(other.getHeartTouch());
                    }

                    if (other.hasVibration()) {
                        this.setVibration(other.getVibration());
                    }

                    if (other.hasAutoStart()) {
                        this.setAutoStart(other.getAutoStart());
                    }

                    if (other.hasAutolapSettings()) {
                        this.mergeAutolapSettings(other.getAutolapSettings());
                    }

                    if (other.hasHeartRateView()) {
                        this.setHeartRateView(other.getHeartRateView());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return !this.hasAutolapSettings() || this.getAutolapSettings().isInitialized();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SportprofileAvalonSettings.PbAvalonSportProfileSettings parsedMessage = null;

                try {
                    parsedMessage = (SportprofileAvalonSettings.PbAvalonSportProfileSettings)SportprofileAvalonSettings.PbAvalonSportProfileSettings.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SportprofileAvalonSettings.PbAvalonSportProfileSettings)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasHeartTouch() {
                return (this.bitField0_ & 1) != 0;
            }

            public Types.PbHeartTouch getHeartTouch() {
                Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(this.heartTouch_);
                return result == null ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
            }

            public Builder setHeartTouch(Types.PbHeartTouch value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.heartTouch_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearHeartTouch() {
                this.bitField0_ &= -2;
                this.heartTouch_ = 1;
                this.onChanged();
                return this;
            }

            public boolean hasVibration() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getVibration() {
                return this.vibration_;
            }

            public Builder setVibration(boolean value) {
                this.bitField0_ |= 2;
                this.vibration_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearVibration() {
                this.bitField0_ &= -3;
                this.vibration_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasAutoStart() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean getAutoStart() {
                return this.autoStart_;
            }

            public Builder setAutoStart(boolean value) {
                this.bitField0_ |= 4;
                this.autoStart_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearAutoStart() {
                this.bitField0_ &= -5;
                this.autoStart_ = false;
                this.onChanged();
                return this;
            }

            public boolean hasAutolapSettings() {
                return (this.bitField0_ & 8) != 0;
            }

            public Types.PbAutoLapSettings getAutolapSettings() {
                if (this.autolapSettingsBuilder_ == null) {
                    return this.autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
                } else {
                    return (Types.PbAutoLapSettings)this.autolapSettingsBuilder_.getMessage();
                }
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings value) {
                if (this.autolapSettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.autolapSettings_ = value;
                    this.onChanged();
                } else {
                    this.autolapSettingsBuilder_.setMessage(value);
                }

                this.bitField0_ |= 8;
                return this;
            }

            public Builder setAutolapSettings(Types.PbAutoLapSettings.Builder builderForValue) {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettings_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.autolapSettingsBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
                if (this.autolapSettingsBuilder_ == null) {
                    if ((this.bitField0_ & 8) != 0 && this.autolapSettings_ != null && this.autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
                        this.autolapSettings_ = Types.PbAutoLapSettings.newBuilder(this.autolapSettings_).mergeFrom(value).buildPartial();
                    } else {
                        this.autolapSettings_ = value;
                    }

                    this.onChanged();
                } else {
                    this.autolapSettingsBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearAutolapSettings() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettings_ = null;
                    this.onChanged();
                } else {
                    this.autolapSettingsBuilder_.clear();
                }

                this.bitField0_ &= -9;
                return this;
            }

            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                this.bitField0_ |= 8;
                this.onChanged();
                return (Types.PbAutoLapSettings.Builder)this.getAutolapSettingsFieldBuilder().getBuilder();
            }

            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                if (this.autolapSettingsBuilder_ != null) {
                    return (Types.PbAutoLapSettingsOrBuilder)this.autolapSettingsBuilder_.getMessageOrBuilder();
                } else {
                    return this.autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
                }
            }

            private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
                if (this.autolapSettingsBuilder_ == null) {
                    this.autolapSettingsBuilder_ = new SingleFieldBuilderV3<>(this.getAutolapSettings(), this.getParentForChildren(), this.isClean());
                    this.autolapSettings_ = null;
                }

                return this.autolapSettingsBuilder_;
            }

            public boolean hasHeartRateView() {
                return (this.bitField0_ & 16) != 0;
            }

            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(this.heartRateView_);
                return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
            }

            public Builder setHeartRateView(Types.PbHeartRateView value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.heartRateView_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearHeartRateView() {
                this.bitField0_ &= -17;
                this.heartRateView_ = 1;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (SportprofileAvalonSettings.PbAvalonSportProfileSettings.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface PbAvalonSportProfileSettingsOrBuilder extends MessageOrBuilder {
        boolean hasHeartTouch();

        Types.PbHeartTouch getHeartTouch();

        boolean hasVibration();

        boolean getVibration();

        boolean hasAutoStart();

        boolean getAutoStart();

        boolean hasAutolapSettings();

        Types.PbAutoLapSettings getAutolapSettings();

        Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

        boolean hasHeartRateView();

        Types.PbHeartRateView getHeartRateView();
    }

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\"sportprofile_avalon_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u001bsportprofile_displays.proto\u001a\u0010structures.proto\"\u00c2\u0001\n\u001cPbAvalonSportProfileSettings\u0012\"\n\u000bheart_touch\u0018\u0001 \u0001(\u000e2\r.PbHeartTouch\u0012\u0011\n\tvibration\u0018\u0003 \u0001(\b\u0012\u0012\n\nauto_start\u0018\u0004 \u0001(\b\u0012,\n\u0010autolap_settings\u0018\u0005 \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\u0006 \u0001(\u000e2\u0010.PbHeartRateViewB)\n'fi.polar.remote.representation.protobuf"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), SportprofileDisplays.getDescriptor(), Structures.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbAvalonSportProfileSettings_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbAvalonSportProfileSettings_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        internal_static_data_PbAvalonSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbAvalonSportProfileSettings_descriptor, new String[]{"HeartTouch", "Vibration", "AutoStart", "AutolapSettings", "HeartRateView"});
        Types.getDescriptor();
        SportprofileDisplays.getDescriptor();
        Structures.getDescriptor();
    }
}
