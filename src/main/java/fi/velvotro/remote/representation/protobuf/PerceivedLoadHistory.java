package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PerceivedLoadHistory {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{
                    "\n\u001cperceived_load_history.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\fnanopb.proto\"t\n\u001cPbPerceivedLoadHistorySample\u0012*\n\u0010calculation_time\u0018\u0001 \u0002(\u000b2\u0010.PbLocalDateTime\u0012(\n\u000eperceived_load\u0018\u0002 \u0002(\u000b2\u0010.PbPerceivedLoad\"\u00a8\u0001\n\u0016PbPerceivedLoadHistory\u0012A\n\u0015perceived_load_sample\u0018\u0001 \u0003(\u000b2\".data.PbPerceivedLoadHistorySample\u0012!\n\u0019previous_longterm_average\u0018\u0002 \u0001(\u0002\u0012(\n\rlast_modified\u0018d \u0002(\u000b2\u0011.PbSystemDateTimeB?\n'fi.polar.remote.representation.protobufB\u0014PerceivedLoadHistory"},
            new Descriptors.FileDescriptor[]{
                    Types.getDescriptor(), fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbPerceivedLoadHistorySample_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbPerceivedLoadHistorySample_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_data_PbPerceivedLoadHistorySample_descriptor, new String[]{"CalculationTime", "PerceivedLoad"});
    private static final Descriptors.Descriptor internal_static_data_PbPerceivedLoadHistory_descriptor = (Descriptors.Descriptor) getDescriptor()
            .getMessageTypes().get(1);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbPerceivedLoadHistory_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            internal_static_data_PbPerceivedLoadHistory_descriptor,
            new String[]{"PerceivedLoadSample", "PreviousLongtermAverage", "LastModified"});

    static {
        Types.getDescriptor();
        fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor();
    }

    private PerceivedLoadHistory() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static Descriptors.Descriptor getPbPerceivedLoadHistorySampleDescriptor() {
        return internal_static_data_PbPerceivedLoadHistorySample_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbPerceivedLoadHistorySampleFieldAccessorTable() {
        return internal_static_data_PbPerceivedLoadHistorySample_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbPerceivedLoadHistoryDescriptor() {
        return internal_static_data_PbPerceivedLoadHistory_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbPerceivedLoadHistoryFieldAccessorTable() {
        return internal_static_data_PbPerceivedLoadHistory_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PbPerceivedLoadHistorySampleOrBuilder extends MessageOrBuilder {
        boolean hasCalculationTime();

        Types.PbLocalDateTime getCalculationTime();

        Types.PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder();

        boolean hasPerceivedLoad();

        Types.PbPerceivedLoad getPerceivedLoad();

        Types.PbPerceivedLoadOrBuilder getPerceivedLoadOrBuilder();
    }

    public interface PbPerceivedLoadHistoryOrBuilder extends MessageOrBuilder {
        List<PerceivedLoadHistory.PbPerceivedLoadHistorySample> getPerceivedLoadSampleList();

        PerceivedLoadHistory.PbPerceivedLoadHistorySample getPerceivedLoadSample(int index);

        int getPerceivedLoadSampleCount();

        List<? extends PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder> getPerceivedLoadSampleOrBuilderList();

        PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder getPerceivedLoadSampleOrBuilder(int index);

        boolean hasPreviousLongtermAverage();

        float getPreviousLongtermAverage();

        boolean hasLastModified();

        Types.PbSystemDateTime getLastModified();

        Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();
    }

    public static final class PbPerceivedLoadHistorySample extends GeneratedMessageV3 implements PbPerceivedLoadHistorySampleOrBuilder {
        public static final int CALCULATION_TIME_FIELD_NUMBER = 1;
        public static final int PERCEIVED_LOAD_FIELD_NUMBER = 2;
        private static final PbPerceivedLoadHistorySample DEFAULT_INSTANCE = new PbPerceivedLoadHistorySample();
        @Deprecated
        public static final Parser<PbPerceivedLoadHistorySample> PARSER = new AbstractParser<PbPerceivedLoadHistorySample>() {
            public PerceivedLoadHistory.PbPerceivedLoadHistorySample parsePartialFrom(CodedInputStream input,
                                                                                      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PerceivedLoadHistory.PbPerceivedLoadHistorySample(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private Types.PbLocalDateTime calculationTime_;
        private Types.PbPerceivedLoad perceivedLoad_;
        private byte memoizedIsInitialized = -1;

        private PbPerceivedLoadHistorySample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbPerceivedLoadHistorySample() {
        }

        private PbPerceivedLoadHistorySample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    Types.PbLocalDateTime.Builder timeBuilder;
                    Types.PbPerceivedLoad.Builder loadBuilder;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            timeBuilder = null;
                            if ((this.bitField0_ & 0x1) == 1) {
                                timeBuilder = this.calculationTime_.toBuilder();
                            }
                            this.calculationTime_ = ((Types.PbLocalDateTime) input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry));
                            if (timeBuilder != null) {
                                timeBuilder.mergeFrom(this.calculationTime_);
                                this.calculationTime_ = timeBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x1;
                            break;
                        case 18:
                            loadBuilder = null;
                            if ((this.bitField0_ & 0x2) == 2) {
                                loadBuilder = this.perceivedLoad_.toBuilder();
                            }
                            this.perceivedLoad_ = ((Types.PbPerceivedLoad) input.readMessage(Types.PbPerceivedLoad.PARSER, extensionRegistry));
                            if (loadBuilder != null) {
                                loadBuilder.mergeFrom(this.perceivedLoad_);
                                this.perceivedLoad_ = loadBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x2;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PerceivedLoadHistory.getPbPerceivedLoadHistorySampleDescriptor();
        }

        public static Parser<PbPerceivedLoadHistorySample> parser() {
            return PARSER;
        }

        public static PbPerceivedLoadHistorySample parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistorySample) PARSER.parseFrom(data);
        }

        public static PbPerceivedLoadHistorySample parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistorySample) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPerceivedLoadHistorySample parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistorySample) PARSER.parseFrom(data);
        }

        public static PbPerceivedLoadHistorySample parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistorySample) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPerceivedLoadHistorySample parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistorySample) PARSER.parseFrom(data);
        }

        public static PbPerceivedLoadHistorySample parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistorySample) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPerceivedLoadHistorySample parseFrom(InputStream input) throws IOException {
            return (PbPerceivedLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPerceivedLoadHistorySample parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbPerceivedLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPerceivedLoadHistorySample parseDelimitedFrom(InputStream input) throws IOException {
            return (PbPerceivedLoadHistorySample) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbPerceivedLoadHistorySample parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbPerceivedLoadHistorySample) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPerceivedLoadHistorySample parseFrom(CodedInputStream input) throws IOException {
            return (PbPerceivedLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPerceivedLoadHistorySample parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbPerceivedLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbPerceivedLoadHistorySample prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PbPerceivedLoadHistorySample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PbPerceivedLoadHistorySample> getParserForType() {
            return PARSER;
        }

        public PbPerceivedLoadHistorySample getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PerceivedLoadHistory.getPbPerceivedLoadHistorySampleFieldAccessorTable().ensureFieldAccessorsInitialized(PbPerceivedLoadHistorySample.class,
                    PbPerceivedLoadHistorySample.Builder.class);
        }

        public boolean hasCalculationTime() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public Types.PbLocalDateTime getCalculationTime() {
            return this.calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
        }

        public Types.PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder() {
            return this.calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
        }

        public boolean hasPerceivedLoad() {
            return (this.bitField0_ & 0x2) == 2;
        }

        public Types.PbPerceivedLoad getPerceivedLoad() {
            return this.perceivedLoad_ == null ? Types.PbPerceivedLoad.getDefaultInstance() : this.perceivedLoad_;
        }

        public Types.PbPerceivedLoadOrBuilder getPerceivedLoadOrBuilder() {
            return this.perceivedLoad_ == null ? Types.PbPerceivedLoad.getDefaultInstance() : this.perceivedLoad_;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }

            if (!hasCalculationTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPerceivedLoad()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!getCalculationTime().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!getPerceivedLoad().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeMessage(1, getCalculationTime());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeMessage(2, getPerceivedLoad());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((this.bitField0_ & 0x1) == 1) {
                j += CodedOutputStream.computeMessageSize(1, getCalculationTime());
            }
            if ((this.bitField0_ & 0x2) == 2) {
                j += CodedOutputStream.computeMessageSize(2, getPerceivedLoad());
            }
            j += this.unknownFields.getSerializedSize();
            this.memoizedSize = j;
            return j;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbPerceivedLoadHistorySample)) {
                return super.equals(obj);
            }
            PbPerceivedLoadHistorySample other = (PbPerceivedLoadHistorySample) obj;

            boolean bool = true;

            bool = (bool) && (hasCalculationTime() == other.hasCalculationTime());
            if (hasCalculationTime()) {
                bool = (bool) && (getCalculationTime().equals(other.getCalculationTime()));
            }
            bool = (bool) && (hasPerceivedLoad() == other.hasPerceivedLoad());
            if (hasPerceivedLoad()) {
                bool = (bool) && (getPerceivedLoad().equals(other.getPerceivedLoad()));
            }
            bool = (bool) && (this.unknownFields.equals(other.unknownFields));
            return bool;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int i = 779;
            i = i * 37 + getDescriptor().hashCode();
            if (hasCalculationTime()) {
                i = i * 37 + 1;
                i = i * 53 + getCalculationTime().hashCode();
            }
            if (hasPerceivedLoad()) {
                i = i * 37 + 2;
                i = i * 53 + getPerceivedLoad().hashCode();
            }
            i = i * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbPerceivedLoadHistorySample();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> calculationTimeBuilder_;
            private Types.PbLocalDateTime calculationTime_;
            private SingleFieldBuilderV3<Types.PbPerceivedLoad, Types.PbPerceivedLoad.Builder, Types.PbPerceivedLoadOrBuilder> perceivedLoadBuilder_;
            private Types.PbPerceivedLoad perceivedLoad_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PerceivedLoadHistory.getPbPerceivedLoadHistorySampleDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerceivedLoadHistory.getPbPerceivedLoadHistorySampleFieldAccessorTable().ensureFieldAccessorsInitialized(
                        PbPerceivedLoadHistorySample.class, PbPerceivedLoadHistorySample.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCalculationTimeFieldBuilder();
                    getPerceivedLoadFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTime_ = null;
                } else {
                    this.calculationTimeBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                if (this.perceivedLoadBuilder_ == null) {
                    this.perceivedLoad_ = null;
                } else {
                    this.perceivedLoadBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PerceivedLoadHistory.getPbPerceivedLoadHistorySampleDescriptor();
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample getDefaultInstanceForType() {
                return PerceivedLoadHistory.PbPerceivedLoadHistorySample.getDefaultInstance();
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample build() {
                PerceivedLoadHistory.PbPerceivedLoadHistorySample result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample buildPartial() {
                PerceivedLoadHistory.PbPerceivedLoadHistorySample result = new PerceivedLoadHistory.PbPerceivedLoadHistorySample(this);
                int i = this.bitField0_;
                int j = 0;
                if ((i & 0x1) == 1) {
                    result.calculationTime_ = this.calculationTimeBuilder_ == null ? this.calculationTime_ : (Types.PbLocalDateTime) this.calculationTimeBuilder_.build();
                    j |= 1;
                }
                if ((i & 0x2) == 2) {
                    result.perceivedLoad_ = this.perceivedLoadBuilder_ == null ? this.perceivedLoad_ : (Types.PbPerceivedLoad) this.perceivedLoadBuilder_.build();
                    j |= 2;
                }
                result.bitField0_ = j;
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
                if ((other instanceof PerceivedLoadHistory.PbPerceivedLoadHistorySample)) {
                    return mergeFrom((PerceivedLoadHistory.PbPerceivedLoadHistorySample) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PerceivedLoadHistory.PbPerceivedLoadHistorySample other) {
                if (other == PerceivedLoadHistory.PbPerceivedLoadHistorySample.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCalculationTime()) {
                    mergeCalculationTime(other.getCalculationTime());
                }
                if (other.hasPerceivedLoad()) {
                    mergePerceivedLoad(other.getPerceivedLoad());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCalculationTime()) {
                    return false;
                }
                if (!hasPerceivedLoad()) {
                    return false;
                }
                if (!getCalculationTime().isInitialized()) {
                    return false;
                }
                if (!getPerceivedLoad().isInitialized()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PerceivedLoadHistory.PbPerceivedLoadHistorySample parsedMessage = null;
                try {
                    parsedMessage = (PerceivedLoadHistory.PbPerceivedLoadHistorySample) PerceivedLoadHistory.PbPerceivedLoadHistorySample.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PerceivedLoadHistory.PbPerceivedLoadHistorySample) e
                            .getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCalculationTime() {
                return (this.bitField0_ & 0x1) == 1;
            }

            public Types.PbLocalDateTime getCalculationTime() {
                if (this.calculationTimeBuilder_ == null) {
                    return this.calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
                }
                return (Types.PbLocalDateTime) this.calculationTimeBuilder_.getMessage();
            }

            public Builder setCalculationTime(Types.PbLocalDateTime value) {
                if (this.calculationTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.calculationTime_ = value;
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder setCalculationTime(Types.PbLocalDateTime.Builder builderForValue) {
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTime_ = builderForValue.build();
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder mergeCalculationTime(Types.PbLocalDateTime value) {
                if (this.calculationTimeBuilder_ == null) {
                    if (((this.bitField0_ & 0x1) == 1) && (this.calculationTime_ != null) && (this.calculationTime_ != Types.PbLocalDateTime.getDefaultInstance())) {
                        this.calculationTime_ = Types.PbLocalDateTime.newBuilder(this.calculationTime_).mergeFrom(value).buildPartial();
                    } else {
                        this.calculationTime_ = value;
                    }
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder clearCalculationTime() {
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTime_ = null;
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                return this;
            }

            public Types.PbLocalDateTime.Builder getCalculationTimeBuilder() {
                this.bitField0_ |= 0x1;
                onChanged();
                return (Types.PbLocalDateTime.Builder) getCalculationTimeFieldBuilder().getBuilder();
            }

            public Types.PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder() {
                if (this.calculationTimeBuilder_ != null) {
                    return (Types.PbLocalDateTimeOrBuilder) this.calculationTimeBuilder_.getMessageOrBuilder();
                }
                return this.calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
            }

            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getCalculationTimeFieldBuilder() {
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTimeBuilder_ = new SingleFieldBuilderV3(getCalculationTime(), getParentForChildren(), isClean());

                    this.calculationTime_ = null;
                }
                return this.calculationTimeBuilder_;
            }

            public boolean hasPerceivedLoad() {
                return (this.bitField0_ & 0x2) == 2;
            }

            public Types.PbPerceivedLoad getPerceivedLoad() {
                if (this.perceivedLoadBuilder_ == null) {
                    return this.perceivedLoad_ == null ? Types.PbPerceivedLoad.getDefaultInstance() : this.perceivedLoad_;
                }
                return (Types.PbPerceivedLoad) this.perceivedLoadBuilder_.getMessage();
            }

            public Builder setPerceivedLoad(Types.PbPerceivedLoad value) {
                if (this.perceivedLoadBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.perceivedLoad_ = value;
                    onChanged();
                } else {
                    this.perceivedLoadBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder setPerceivedLoad(Types.PbPerceivedLoad.Builder builderForValue) {
                if (this.perceivedLoadBuilder_ == null) {
                    this.perceivedLoad_ = builderForValue.build();
                    onChanged();
                } else {
                    this.perceivedLoadBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder mergePerceivedLoad(Types.PbPerceivedLoad value) {
                if (this.perceivedLoadBuilder_ == null) {
                    if (((this.bitField0_ & 0x2) == 2) && (this.perceivedLoad_ != null) && (this.perceivedLoad_ != Types.PbPerceivedLoad.getDefaultInstance())) {
                        this.perceivedLoad_ = Types.PbPerceivedLoad.newBuilder(this.perceivedLoad_).mergeFrom(value).buildPartial();
                    } else {
                        this.perceivedLoad_ = value;
                    }
                    onChanged();
                } else {
                    this.perceivedLoadBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x2;
                return this;
            }

            public Builder clearPerceivedLoad() {
                if (this.perceivedLoadBuilder_ == null) {
                    this.perceivedLoad_ = null;
                    onChanged();
                } else {
                    this.perceivedLoadBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFD;
                return this;
            }

            public Types.PbPerceivedLoad.Builder getPerceivedLoadBuilder() {
                this.bitField0_ |= 0x2;
                onChanged();
                return (Types.PbPerceivedLoad.Builder) getPerceivedLoadFieldBuilder().getBuilder();
            }

            public Types.PbPerceivedLoadOrBuilder getPerceivedLoadOrBuilder() {
                if (this.perceivedLoadBuilder_ != null) {
                    return (Types.PbPerceivedLoadOrBuilder) this.perceivedLoadBuilder_.getMessageOrBuilder();
                }
                return this.perceivedLoad_ == null ? Types.PbPerceivedLoad.getDefaultInstance() : this.perceivedLoad_;
            }

            private SingleFieldBuilderV3<Types.PbPerceivedLoad, Types.PbPerceivedLoad.Builder, Types.PbPerceivedLoadOrBuilder> getPerceivedLoadFieldBuilder() {
                if (this.perceivedLoadBuilder_ == null) {
                    this.perceivedLoadBuilder_ = new SingleFieldBuilderV3(getPerceivedLoad(), getParentForChildren(), isClean());

                    this.perceivedLoad_ = null;
                }
                return this.perceivedLoadBuilder_;
            }
        }
    }

    public static final class PbPerceivedLoadHistory extends GeneratedMessageV3 implements PerceivedLoadHistory.PbPerceivedLoadHistoryOrBuilder {
        public static final int PERCEIVED_LOAD_SAMPLE_FIELD_NUMBER = 1;
        public static final int PREVIOUS_LONGTERM_AVERAGE_FIELD_NUMBER = 2;
        public static final int LAST_MODIFIED_FIELD_NUMBER = 100;
        private static final PbPerceivedLoadHistory DEFAULT_INSTANCE = new PbPerceivedLoadHistory();
        @Deprecated
        public static final Parser<PbPerceivedLoadHistory> PARSER = new AbstractParser<PbPerceivedLoadHistory>() {
            public PerceivedLoadHistory.PbPerceivedLoadHistory parsePartialFrom(CodedInputStream input,
                                                                                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PerceivedLoadHistory.PbPerceivedLoadHistory(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private List<PerceivedLoadHistory.PbPerceivedLoadHistorySample> perceivedLoadSample_;
        private float previousLongtermAverage_;
        private Types.PbSystemDateTime lastModified_;
        private byte memoizedIsInitialized = -1;

        private PbPerceivedLoadHistory(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbPerceivedLoadHistory() {
            this.perceivedLoadSample_ = Collections.emptyList();
        }

        private PbPerceivedLoadHistory(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // bit 1 set once the sample list has been replaced by a mutable one
            int i = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    Types.PbSystemDateTime.Builder lastModifiedBuilder;
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            if ((i & 0x1) != 1) {
                                this.perceivedLoadSample_ = new ArrayList();
                                i |= 1;
                            }
                            this.perceivedLoadSample_.add(
                                    input.readMessage(PerceivedLoadHistory.PbPerceivedLoadHistorySample.PARSER, extensionRegistry));
                            break;
                        case 21:
                            this.bitField0_ |= 1;
                            this.previousLongtermAverage_ = input.readFloat();
                            break;
                        case 802:
                            lastModifiedBuilder = null;
                            if ((this.bitField0_ & 0x2) == 2) {
                                lastModifiedBuilder = this.lastModified_.toBuilder();
                            }
                            this.lastModified_ = ((Types.PbSystemDateTime) input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry));
                            if (lastModifiedBuilder != null) {
                                lastModifiedBuilder.mergeFrom(this.lastModified_);
                                this.lastModified_ = lastModifiedBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x2;
                    }

                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((i & 0x1) == 1) {
                    this.perceivedLoadSample_ = Collections.unmodifiableList(this.perceivedLoadSample_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PerceivedLoadHistory.getPbPerceivedLoadHistoryDescriptor();
        }

        public static Parser<PbPerceivedLoadHistory> parser() {
            return PARSER;
        }

        public static PbPerceivedLoadHistory parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistory) PARSER.parseFrom(data);
        }

        public static PbPerceivedLoadHistory parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistory) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPerceivedLoadHistory parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistory) PARSER.parseFrom(data);
        }

        public static PbPerceivedLoadHistory parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistory) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPerceivedLoadHistory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistory) PARSER.parseFrom(data);
        }

        public static PbPerceivedLoadHistory parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbPerceivedLoadHistory) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPerceivedLoadHistory parseFrom(InputStream input) throws IOException {
            return (PbPerceivedLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPerceivedLoadHistory parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbPerceivedLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPerceivedLoadHistory parseDelimitedFrom(InputStream input) throws IOException {
            return (PbPerceivedLoadHistory) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbPerceivedLoadHistory parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbPerceivedLoadHistory) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPerceivedLoadHistory parseFrom(CodedInputStream input) throws IOException {
            return (PbPerceivedLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPerceivedLoadHistory parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbPerceivedLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbPerceivedLoadHistory prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PbPerceivedLoadHistory getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PbPerceivedLoadHistory> getParserForType() {
            return PARSER;
        }

        public PbPerceivedLoadHistory getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PerceivedLoadHistory.getPbPerceivedLoadHistoryFieldAccessorTable().ensureFieldAccessorsInitialized(PbPerceivedLoadHistory.class,
                    PbPerceivedLoadHistory.Builder.class);
        }

        public List<PerceivedLoadHistory.PbPerceivedLoadHistorySample> getPerceivedLoadSampleList() {
            return this.perceivedLoadSample_;
        }

        public List<? extends PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder> getPerceivedLoadSampleOrBuilderList() {
            return this.perceivedLoadSample_;
        }

        public int getPerceivedLoadSampleCount() {
            return this.perceivedLoadSample_.size();
        }

        public PerceivedLoadHistory.PbPerceivedLoadHistorySample getPerceivedLoadSample(int index) {
            return (PerceivedLoadHistory.PbPerceivedLoadHistorySample) this.perceivedLoadSample_.get(index);
        }

        public PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder getPerceivedLoadSampleOrBuilder(int index) {
            return (PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder) this.perceivedLoadSample_.get(index);
        }

        public boolean hasPreviousLongtermAverage() {
            return (this.bitField0_ & 0x1) == 1;
        }

        public float getPreviousLongtermAverage() {
            return this.previousLongtermAverage_;
        }

        public boolean hasLastModified() {
            return (this.bitField0_ & 0x2) == 2;
        }

        public Types.PbSystemDateTime getLastModified() {
            return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
        }

        public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }

            if (!hasLastModified()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getPerceivedLoadSampleCount(); i++) {
                if (!getPerceivedLoadSample(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (!getLastModified().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.perceivedLoadSample_.size(); i++) {
                output.writeMessage(1, this.perceivedLoadSample_.get(i));
            }
            if ((this.bitField0_ & 0x1) == 1) {
                output.writeFloat(2, this.previousLongtermAverage_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                output.writeMessage(100, getLastModified());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            for (int k = 0; k < this.perceivedLoadSample_.size(); k++) {
                j += CodedOutputStream.computeMessageSize(1, this.perceivedLoadSample_.get(k));
            }
            if ((this.bitField0_ & 0x1) == 1) {
                j += CodedOutputStream.computeFloatSize(2, this.previousLongtermAverage_);
            }
            if ((this.bitField0_ & 0x2) == 2) {
                j += CodedOutputStream.computeMessageSize(100, getLastModified());
            }
            j += this.unknownFields.getSerializedSize();
            this.memoizedSize = j;
            return j;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbPerceivedLoadHistory)) {
                return super.equals(obj);
            }
            PbPerceivedLoadHistory other = (PbPerceivedLoadHistory) obj;

            boolean bool = true;

            bool = (bool) && (getPerceivedLoadSampleList().equals(other.getPerceivedLoadSampleList()));
            bool = (bool) && (hasPreviousLongtermAverage() == other.hasPreviousLongtermAverage());
            if (hasPreviousLongtermAverage()) {
                bool = (bool) && (Float.floatToIntBits(getPreviousLongtermAverage()) == Float.floatToIntBits(
                        other.getPreviousLongtermAverage()));
            }
            bool = (bool) && (hasLastModified() == other.hasLastModified());
            if (hasLastModified()) {
                bool = (bool) && (getLastModified().equals(other.getLastModified()));
            }
            bool = (bool) && (this.unknownFields.equals(other.unknownFields));
            return bool;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int i = 779;
            i = i * 37 + getDescriptor().hashCode();
            if (getPerceivedLoadSampleCount() > 0) {
                i = i * 37 + 1;
                i = i * 53 + getPerceivedLoadSampleList().hashCode();
            }
            if (hasPreviousLongtermAverage()) {
                i = i * 37 + 2;
                i = i * 53 + Float.floatToIntBits(getPreviousLongtermAverage());
            }
            if (hasLastModified()) {
                i = i * 37 + 100;
                i = i * 53 + getLastModified().hashCode();
            }
            i = i * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = i;
            return i;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbPerceivedLoadHistory();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PerceivedLoadHistory.PbPerceivedLoadHistoryOrBuilder {
            private int bitField0_;
            private List<PerceivedLoadHistory.PbPerceivedLoadHistorySample> perceivedLoadSample_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PerceivedLoadHistory.PbPerceivedLoadHistorySample, PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder, PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder> perceivedLoadSampleBuilder_;
            private float previousLongtermAverage_;
            private Types.PbSystemDateTime lastModified_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> lastModifiedBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return PerceivedLoadHistory.getPbPerceivedLoadHistoryDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PerceivedLoadHistory.getPbPerceivedLoadHistoryFieldAccessorTable().ensureFieldAccessorsInitialized(PbPerceivedLoadHistory.class,
                        PbPerceivedLoadHistory.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getPerceivedLoadSampleFieldBuilder();
                    getLastModifiedFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.perceivedLoadSampleBuilder_ == null) {
                    this.perceivedLoadSample_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.perceivedLoadSampleBuilder_.clear();
                }
                this.previousLongtermAverage_ = 0.0F;
                this.bitField0_ &= 0xFFFFFFFD;
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = null;
                } else {
                    this.lastModifiedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PerceivedLoadHistory.getPbPerceivedLoadHistoryDescriptor();
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistory getDefaultInstanceForType() {
                return PerceivedLoadHistory.PbPerceivedLoadHistory.getDefaultInstance();
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistory build() {
                PerceivedLoadHistory.PbPerceivedLoadHistory result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistory buildPartial() {
                PerceivedLoadHistory.PbPerceivedLoadHistory result = new PerceivedLoadHistory.PbPerceivedLoadHistory(this);
                int i = this.bitField0_;
                if (this.perceivedLoadSampleBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) == 1) {
                        this.perceivedLoadSample_ = Collections.unmodifiableList(this.perceivedLoadSample_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    result.perceivedLoadSample_ = this.perceivedLoadSample_;
                } else {
                    result.perceivedLoadSample_ = this.perceivedLoadSampleBuilder_.build();
                }
                // the builder's bits are shifted by one against the message's bits
                int j = 0;
                if ((i & 0x2) == 2) {
                    result.previousLongtermAverage_ = this.previousLongtermAverage_;

                    j |= 1;
                }
                if ((i & 0x4) == 4) {
                    result.lastModified_ = this.lastModifiedBuilder_ == null ? this.lastModified_ : (Types.PbSystemDateTime) this.lastModifiedBuilder_.build();

                    j |= 2;
                }
                result.bitField0_ = j;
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
                if ((other instanceof PerceivedLoadHistory.PbPerceivedLoadHistory)) {
                    return mergeFrom((PerceivedLoadHistory.PbPerceivedLoadHistory) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PerceivedLoadHistory.PbPerceivedLoadHistory other) {
                if (other == PerceivedLoadHistory.PbPerceivedLoadHistory.getDefaultInstance()) {
                    return this;
                }
                if (this.perceivedLoadSampleBuilder_ == null) {
                    if (!other.perceivedLoadSample_.isEmpty()) {
                        if (this.perceivedLoadSample_.isEmpty()) {
                            this.perceivedLoadSample_ = other.perceivedLoadSample_;
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            ensurePerceivedLoadSampleIsMutable();
                            this.perceivedLoadSample_.addAll(other.perceivedLoadSample_);
                        }
                        onChanged();
                    }
                } else if (!other.perceivedLoadSample_.isEmpty()) {
                    if (this.perceivedLoadSampleBuilder_.isEmpty()) {
                        this.perceivedLoadSampleBuilder_.dispose();
                        this.perceivedLoadSampleBuilder_ = null;
                        this.perceivedLoadSample_ = other.perceivedLoadSample_;
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.perceivedLoadSampleBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? getPerceivedLoadSampleFieldBuilder() : null);
                    } else {
                        this.perceivedLoadSampleBuilder_.addAllMessages(other.perceivedLoadSample_);
                    }
                }
                if (other.hasPreviousLongtermAverage()) {
                    setPreviousLongtermAverage(other.getPreviousLongtermAverage());
                }
                if (other.hasLastModified()) {
                    mergeLastModified(other.getLastModified());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLastModified()) {
                    return false;
                }
                for (int i = 0; i < getPerceivedLoadSampleCount(); i++) {
                    if (!getPerceivedLoadSample(i).isInitialized()) {
                        return false;
                    }
                }
                if (!getLastModified().isInitialized()) {
                    return false;
                }
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PerceivedLoadHistory.PbPerceivedLoadHistory parsedMessage = null;
                try {
                    parsedMessage = (PerceivedLoadHistory.PbPerceivedLoadHistory) PerceivedLoadHistory.PbPerceivedLoadHistory.PARSER
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PerceivedLoadHistory.PbPerceivedLoadHistory) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensurePerceivedLoadSampleIsMutable() {
                if ((this.bitField0_ & 0x1) != 1) {
                    this.perceivedLoadSample_ = new ArrayList(this.perceivedLoadSample_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PerceivedLoadHistory.PbPerceivedLoadHistorySample> getPerceivedLoadSampleList() {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    return Collections.unmodifiableList(this.perceivedLoadSample_);
                }
                return this.perceivedLoadSampleBuilder_.getMessageList();
            }

            public int getPerceivedLoadSampleCount() {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    return this.perceivedLoadSample_.size();
                }
                return this.perceivedLoadSampleBuilder_.getCount();
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample getPerceivedLoadSample(int index) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    return (PerceivedLoadHistory.PbPerceivedLoadHistorySample) this.perceivedLoadSample_.get(index);
                }
                return (PerceivedLoadHistory.PbPerceivedLoadHistorySample) this.perceivedLoadSampleBuilder_.getMessage(index);
            }

            public Builder setPerceivedLoadSample(int index, PerceivedLoadHistory.PbPerceivedLoadHistorySample value) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.set(index, value);
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setPerceivedLoadSample(int index, PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder builderForValue) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addPerceivedLoadSample(PerceivedLoadHistory.PbPerceivedLoadHistorySample value) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.add(value);
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addPerceivedLoadSample(int index, PerceivedLoadHistory.PbPerceivedLoadHistorySample value) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.add(index, value);
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addPerceivedLoadSample(PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder builderForValue) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPerceivedLoadSample(int index, PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder builderForValue) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllPerceivedLoadSample(Iterable<? extends PerceivedLoadHistory.PbPerceivedLoadHistorySample> values) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    ensurePerceivedLoadSampleIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.perceivedLoadSample_);
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearPerceivedLoadSample() {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    this.perceivedLoadSample_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.clear();
                }
                return this;
            }

            public Builder removePerceivedLoadSample(int index) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    ensurePerceivedLoadSampleIsMutable();
                    this.perceivedLoadSample_.remove(index);
                    onChanged();
                } else {
                    this.perceivedLoadSampleBuilder_.remove(index);
                }
                return this;
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder getPerceivedLoadSampleBuilder(int index) {
                return (PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder) getPerceivedLoadSampleFieldBuilder().getBuilder(index);
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder getPerceivedLoadSampleOrBuilder(int index) {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    return (PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder) this.perceivedLoadSample_.get(index);
                }
                return (PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder) this.perceivedLoadSampleBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder> getPerceivedLoadSampleOrBuilderList() {
                if (this.perceivedLoadSampleBuilder_ != null) {
                    return this.perceivedLoadSampleBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.perceivedLoadSample_);
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder addPerceivedLoadSampleBuilder() {
                return (PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder) getPerceivedLoadSampleFieldBuilder().addBuilder(
                        PerceivedLoadHistory.PbPerceivedLoadHistorySample.getDefaultInstance());
            }

            public PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder addPerceivedLoadSampleBuilder(int index) {
                return (PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder) getPerceivedLoadSampleFieldBuilder().addBuilder(index,
                        PerceivedLoadHistory.PbPerceivedLoadHistorySample.getDefaultInstance());
            }

            public List<PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder> getPerceivedLoadSampleBuilderList() {
                return getPerceivedLoadSampleFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PerceivedLoadHistory.PbPerceivedLoadHistorySample, PerceivedLoadHistory.PbPerceivedLoadHistorySample.Builder, PerceivedLoadHistory.PbPerceivedLoadHistorySampleOrBuilder> getPerceivedLoadSampleFieldBuilder() {
                if (this.perceivedLoadSampleBuilder_ == null) {
                    this.perceivedLoadSampleBuilder_ = new RepeatedFieldBuilderV3(this.perceivedLoadSample_, (this.bitField0_ & 0x1) == 1,
                            getParentForChildren(), isClean());

                    this.perceivedLoadSample_ = null;
                }
                return this.perceivedLoadSampleBuilder_;
            }

            public boolean hasPreviousLongtermAverage() {
                return (this.bitField0_ & 0x2) == 2;
            }

            public float getPreviousLongtermAverage() {
                return this.previousLongtermAverage_;
            }

            public Builder setPreviousLongtermAverage(float value) {
                this.bitField0_ |= 0x2;
                this.previousLongtermAverage_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreviousLongtermAverage() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.previousLongtermAverage_ = 0.0F;
                onChanged();
                return this;
            }

            public boolean hasLastModified() {
                return (this.bitField0_ & 0x4) == 4;
            }

            public Types.PbSystemDateTime getLastModified() {
                if (this.lastModifiedBuilder_ == null) {
                    return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
                }
                return (Types.PbSystemDateTime) this.lastModifiedBuilder_.getMessage();
            }

            public Builder setLastModified(Types.PbSystemDateTime value) {
                if (this.lastModifiedBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.lastModified_ = value;
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder setLastModified(Types.PbSystemDateTime.Builder builderForValue) {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = builderForValue.build();
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder mergeLastModified(Types.PbSystemDateTime value) {
                if (this.lastModifiedBuilder_ == null) {
                    if (((this.bitField0_ & 0x4) == 4) && (this.lastModified_ != null) && (this.lastModified_ != Types.PbSystemDateTime.getDefaultInstance())) {
                        this.lastModified_ = Types.PbSystemDateTime.newBuilder(this.lastModified_).mergeFrom(value)
                                .buildPartial();
                    } else {
                        this.lastModified_ = value;
                    }
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x4;
                return this;
            }

            public Builder clearLastModified() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = null;
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFB;
                return this;
            }

            public Types.PbSystemDateTime.Builder getLastModifiedBuilder() {
                this.bitField0_ |= 0x4;
                onChanged();
                return (Types.PbSystemDateTime.Builder) getLastModifiedFieldBuilder().getBuilder();
            }

            public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
                if (this.lastModifiedBuilder_ != null) {
                    return (Types.PbSystemDateTimeOrBuilder) this.lastModifiedBuilder_.getMessageOrBuilder();
                }
                return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModifiedBuilder_ = new SingleFieldBuilderV3(getLastModified(), getParentForChildren(), isClean());

                    this.lastModified_ = null;
                }
                return this.lastModifiedBuilder_;
            }
        }
    }
}
