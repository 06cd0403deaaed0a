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

public final class GPSAlmanacInfo {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0014gpsalmanacinfo.proto\u0012\u0004data\u001a\u000btypes.proto\"a\n\u0010PbGPSAlmanacInfo\u0012#\n\bend_time\u0018\u0001 \u0002(\u000b2\u0011.PbSystemDateTime\u0012(\n\rtransfer_time\u0018\u0002 \u0001(\u000b2\u0011.PbSystemDateTimeB9\n'fi.polar.remote.representation.protobufB\u000eGPSAlmanacInfo"}, new Descriptors.FileDescriptor[]{Types.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbGPSAlmanacInfo_descriptor = ((Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0));
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbGPSAlmanacInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbGPSAlmanacInfo_descriptor, new String[]{"EndTime", "TransferTime"});

    public interface PbGPSAlmanacInfoOrBuilder extends MessageOrBuilder {
        Types.PbSystemDateTime getEndTime();

        Types.PbSystemDateTimeOrBuilder getEndTimeOrBuilder();

        Types.PbSystemDateTime getTransferTime();

        Types.PbSystemDateTimeOrBuilder getTransferTimeOrBuilder();

        boolean hasEndTime();

        boolean hasTransferTime();
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private GPSAlmanacInfo() {
    }

    static {
        Types.getDescriptor();
    }

    public static final class PbGPSAlmanacInfo extends GeneratedMessageV3 implements PbGPSAlmanacInfoOrBuilder {
        public static final int END_TIME_FIELD_NUMBER = 1;
        private static final PbGPSAlmanacInfo DEFAULT_INSTANCE = new PbGPSAlmanacInfo();
        @Deprecated
        public static final Parser<PbGPSAlmanacInfo> PARSER = new AbstractParser<PbGPSAlmanacInfo>() {
            @Override // com.google.protobuf.Parser
            public PbGPSAlmanacInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbGPSAlmanacInfo(input, extensionRegistry);
            }
        };
        public static final int TRANSFER_TIME_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private Types.PbSystemDateTime endTime_;
        private byte memoizedIsInitialized;
        private Types.PbSystemDateTime transferTime_;

        private PbGPSAlmanacInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbGPSAlmanacInfo() {
            this.memoizedIsInitialized = -1;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbGPSAlmanacInfo();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbGPSAlmanacInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Types.PbSystemDateTime.Builder subBuilder;
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if ((this.bitField0_ & 1) != 0) {
                                    subBuilder = this.endTime_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.endTime_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.endTime_);
                                    this.endTime_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            } else if (tag != 18) {
                                if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    continue;
                                }
                            } else {
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.transferTime_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.transferTime_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.transferTime_);
                                    this.transferTime_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                continue;
                            }
                        }
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                }
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return GPSAlmanacInfo.getPbGPSAlmanacInfoDescriptor();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return GPSAlmanacInfo.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbGPSAlmanacInfo.class, Builder.class);
        }

        @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
        public boolean hasEndTime() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
        public Types.PbSystemDateTime getEndTime() {
            Types.PbSystemDateTime pbSystemDateTime = this.endTime_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
        public Types.PbSystemDateTimeOrBuilder getEndTimeOrBuilder() {
            Types.PbSystemDateTime pbSystemDateTime = this.endTime_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
        public boolean hasTransferTime() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
        public Types.PbSystemDateTime getTransferTime() {
            Types.PbSystemDateTime pbSystemDateTime = this.transferTime_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
        public Types.PbSystemDateTimeOrBuilder getTransferTimeOrBuilder() {
            Types.PbSystemDateTime pbSystemDateTime = this.transferTime_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasEndTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getEndTime().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasTransferTime() || getTransferTime().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getEndTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getTransferTime());
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getEndTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getTransferTime());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override // com.google.protobuf.AbstractMessage
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbGPSAlmanacInfo)) {
                return super.equals(obj);
            }
            PbGPSAlmanacInfo other = (PbGPSAlmanacInfo) obj;
            if (hasEndTime() != other.hasEndTime()) {
                return false;
            }
            if (hasEndTime() && !getEndTime().equals(other.getEndTime())) {
                return false;
            }
            if (hasTransferTime() != other.hasTransferTime()) {
                return false;
            }
            if ((!hasTransferTime() || getTransferTime().equals(other.getTransferTime())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override // com.google.protobuf.AbstractMessage
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasEndTime()) {
                hash = (((hash * 37) + 1) * 53) + getEndTime().hashCode();
            }
            if (hasTransferTime()) {
                hash = (((hash * 37) + 2) * 53) + getTransferTime().hashCode();
            }
            int hash2 = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbGPSAlmanacInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbGPSAlmanacInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbGPSAlmanacInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbGPSAlmanacInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbGPSAlmanacInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbGPSAlmanacInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbGPSAlmanacInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbGPSAlmanacInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbGPSAlmanacInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbGPSAlmanacInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbGPSAlmanacInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbGPSAlmanacInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbGPSAlmanacInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbGPSAlmanacInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbGPSAlmanacInfo> parser() {
            return PARSER;
        }

        @Override // com.google.protobuf.GeneratedMessageV3
        public Parser<PbGPSAlmanacInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public PbGPSAlmanacInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbGPSAlmanacInfoOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> endTimeBuilder_;
            private Types.PbSystemDateTime endTime_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> transferTimeBuilder_;
            private Types.PbSystemDateTime transferTime_;

            public static final Descriptors.Descriptor getDescriptor() {
                return GPSAlmanacInfo.getPbGPSAlmanacInfoDescriptor();
            }

            @Override // com.google.protobuf.GeneratedMessageV3.Builder
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return GPSAlmanacInfo.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbGPSAlmanacInfo.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getEndTimeFieldBuilder();
                    getTransferTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.endTime_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV32 = this.transferTimeBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.transferTime_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return GPSAlmanacInfo.getPbGPSAlmanacInfoDescriptor();
            }

            @Override
            public PbGPSAlmanacInfo getDefaultInstanceForType() {
                return PbGPSAlmanacInfo.getDefaultInstance();
            }

            @Override
            public PbGPSAlmanacInfo build() {
                PbGPSAlmanacInfo result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbGPSAlmanacInfo buildPartial() {
                PbGPSAlmanacInfo result = new PbGPSAlmanacInfo(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                    if (singleFieldBuilderV3 == null) {
                        PbGPSAlmanacInfo.setEndTimeField(result, this.endTime_);
                    } else {
                        PbGPSAlmanacInfo.setEndTimeField(result, singleFieldBuilderV3.build());
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV32 = this.transferTimeBuilder_;
                    if (singleFieldBuilderV32 == null) {
                        PbGPSAlmanacInfo.setTransferTimeField(result, this.transferTime_);
                    } else {
                        PbGPSAlmanacInfo.setTransferTimeField(result, singleFieldBuilderV32.build());
                    }
                    to_bitField0_ |= 2;
                }
                PbGPSAlmanacInfo.setBitField0(result, to_bitField0_);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbGPSAlmanacInfo) {
                    return mergeFrom((PbGPSAlmanacInfo) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbGPSAlmanacInfo other) {
                if (other == PbGPSAlmanacInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.hasEndTime()) {
                    mergeEndTime(other.getEndTime());
                }
                if (other.hasTransferTime()) {
                    mergeTransferTime(other.getTransferTime());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasEndTime()) {
                    return false;
                }
                if (!getEndTime().isInitialized()) {
                    return false;
                }
                if (!hasTransferTime() || getTransferTime().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbGPSAlmanacInfo parsedMessage = null;
                try {
                    parsedMessage = PbGPSAlmanacInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbGPSAlmanacInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
            public boolean hasEndTime() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
            public Types.PbSystemDateTime getEndTime() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbSystemDateTime pbSystemDateTime = this.endTime_;
                    return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setEndTime(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.endTime_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setEndTime(Types.PbSystemDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.endTime_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeEndTime(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbSystemDateTime pbSystemDateTime = this.endTime_;
                    if ((this.bitField0_ & 1) == 0 || pbSystemDateTime == null || pbSystemDateTime == Types.PbSystemDateTime.getDefaultInstance()) {
                        this.endTime_ = value;
                    } else {
                        this.endTime_ = Types.PbSystemDateTime.newBuilder(this.endTime_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearEndTime() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.endTime_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Types.PbSystemDateTime.Builder getEndTimeBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getEndTimeFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
            public Types.PbSystemDateTimeOrBuilder getEndTimeOrBuilder() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.endTimeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.endTime_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getEndTimeFieldBuilder() {
                if (this.endTimeBuilder_ == null) {
                    this.endTimeBuilder_ = new SingleFieldBuilderV3<>(getEndTime(), getParentForChildren(), isClean());
                    this.endTime_ = null;
                }
                return this.endTimeBuilder_;
            }

            @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
            public boolean hasTransferTime() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
            public Types.PbSystemDateTime getTransferTime() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.transferTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbSystemDateTime pbSystemDateTime = this.transferTime_;
                    return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setTransferTime(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.transferTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.transferTime_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setTransferTime(Types.PbSystemDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.transferTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.transferTime_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeTransferTime(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.transferTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbSystemDateTime pbSystemDateTime = this.transferTime_;
                    if ((this.bitField0_ & 2) == 0 || pbSystemDateTime == null || pbSystemDateTime == Types.PbSystemDateTime.getDefaultInstance()) {
                        this.transferTime_ = value;
                    } else {
                        this.transferTime_ = Types.PbSystemDateTime.newBuilder(this.transferTime_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearTransferTime() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.transferTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.transferTime_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Types.PbSystemDateTime.Builder getTransferTimeBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getTransferTimeFieldBuilder().getBuilder();
            }

            @Override // fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo.PbGPSAlmanacInfoOrBuilder
            public Types.PbSystemDateTimeOrBuilder getTransferTimeOrBuilder() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.transferTimeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.transferTime_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getTransferTimeFieldBuilder() {
                if (this.transferTimeBuilder_ == null) {
                    this.transferTimeBuilder_ = new SingleFieldBuilderV3<>(getTransferTime(), getParentForChildren(), isClean());
                    this.transferTime_ = null;
                }
                return this.transferTimeBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        static void setBitField0(PbGPSAlmanacInfo info, int bitField0) {
            info.bitField0_ = bitField0;
        }

        static void setEndTimeField(PbGPSAlmanacInfo info, Types.PbSystemDateTime endTime) {
            info.endTime_ = endTime;
        }

        static void setTransferTimeField(PbGPSAlmanacInfo info, Types.PbSystemDateTime transferTime) {
            info.transferTime_ = transferTime;
        }
    }

    static Descriptors.Descriptor getPbGPSAlmanacInfoDescriptor() {
        return internal_static_data_PbGPSAlmanacInfo_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_data_PbGPSAlmanacInfo_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
