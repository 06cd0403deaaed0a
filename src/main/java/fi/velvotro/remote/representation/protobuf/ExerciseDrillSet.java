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

public final class ExerciseDrillSet {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDrillSetHeader_descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDrillSetHeartRateStatistics_descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDrillSetSpeedStatistics_descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDrillSetStatistics_descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDrillSet_descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDrillSets_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDrillSetHeader_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDrillSetHeartRateStatistics_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDrillSetSpeedStatistics_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDrillSetStatistics_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDrillSet_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDrillSets_fieldAccessorTable;

    private ExerciseDrillSet() {
    }

    public static final class PbDrillSet extends GeneratedMessageV3 implements PbDrillSetOrBuilder {
        public static final int HEADER_FIELD_NUMBER = 1;
        public static final int STATISTICS_FIELD_NUMBER = 2;
        private static final PbDrillSet DEFAULT_INSTANCE = new PbDrillSet();

        @Deprecated
        public static final Parser<PbDrillSet> PARSER = new AbstractParser<PbDrillSet>() {
            @Override
            public PbDrillSet parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDrillSet(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private PbDrillSetHeader header_;
        private byte memoizedIsInitialized;
        private PbDrillSetStatistics statistics_;

        private PbDrillSet(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbDrillSet() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDrillSet();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbDrillSet(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                PbDrillSetHeader.Builder subBuilder = (this.bitField0_ & 1) != 0 ? this.header_.toBuilder() : null;
                                this.header_ = input.readMessage(PbDrillSetHeader.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.header_);
                                    this.header_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            }
                            if (tag == 18) {
                                PbDrillSetStatistics.Builder subBuilder;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.statistics_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.statistics_ = input.readMessage(PbDrillSetStatistics.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.statistics_);
                                    this.statistics_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseDrillSet.getPbDrillSetDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseDrillSet.getPbDrillSetFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSet.class, Builder.class);
        }

        @Override
        public boolean hasHeader() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public PbDrillSetHeader getHeader() {
            PbDrillSetHeader pbDrillSetHeader = this.header_;
            return pbDrillSetHeader == null ? PbDrillSetHeader.getDefaultInstance() : pbDrillSetHeader;
        }

        @Override
        public PbDrillSetHeaderOrBuilder getHeaderOrBuilder() {
            PbDrillSetHeader pbDrillSetHeader = this.header_;
            return pbDrillSetHeader == null ? PbDrillSetHeader.getDefaultInstance() : pbDrillSetHeader;
        }

        @Override
        public boolean hasStatistics() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public PbDrillSetStatistics getStatistics() {
            PbDrillSetStatistics pbDrillSetStatistics = this.statistics_;
            return pbDrillSetStatistics == null ? PbDrillSetStatistics.getDefaultInstance() : pbDrillSetStatistics;
        }

        @Override
        public PbDrillSetStatisticsOrBuilder getStatisticsOrBuilder() {
            PbDrillSetStatistics pbDrillSetStatistics = this.statistics_;
            return pbDrillSetStatistics == null ? PbDrillSetStatistics.getDefaultInstance() : pbDrillSetStatistics;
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
            if (!hasHeader()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            if (!getHeader().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getHeader());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getStatistics());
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
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(1, getHeader());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getStatistics());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDrillSet)) {
                return super.equals(obj);
            }
            PbDrillSet other = (PbDrillSet) obj;
            if (hasHeader() != other.hasHeader()) {
                return false;
            }
            if ((!hasHeader() || getHeader().equals(other.getHeader())) && hasStatistics() == other.hasStatistics()) {
                return (!hasStatistics() || getStatistics().equals(other.getStatistics())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasHeader()) {
                hash = (53 * ((37 * hash) + 1)) + getHeader().hashCode();
            }
            if (hasStatistics()) {
                hash = (53 * ((37 * hash) + 2)) + getStatistics().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDrillSet parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSet parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSet parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSet parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSet parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSet parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSet parseFrom(InputStream input) throws IOException {
            return (PbDrillSet) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSet parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSet) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSet parseDelimitedFrom(InputStream input) throws IOException {
            return (PbDrillSet) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDrillSet parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSet) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSet parseFrom(CodedInputStream input) throws IOException {
            return (PbDrillSet) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSet parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSet) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDrillSet prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDrillSetOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder_;
            private PbDrillSetHeader header_;
            private SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder_;
            private PbDrillSetStatistics statistics_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseDrillSet.getPbDrillSetDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseDrillSet.getPbDrillSetFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSet.class, Builder.class);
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
                    getHeaderFieldBuilder();
                    getStatisticsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder == null) {
                    this.header_ = null;
                } else {
                    headerBuilder.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder == null) {
                    this.statistics_ = null;
                } else {
                    statisticsBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseDrillSet.getPbDrillSetDescriptor();
            }

            @Override
            public PbDrillSet getDefaultInstanceForType() {
                return PbDrillSet.getDefaultInstance();
            }

            @Override
            public PbDrillSet build() {
                PbDrillSet result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbDrillSet buildPartial() {
                PbDrillSet result = new PbDrillSet(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                    if (headerBuilder == null) {
                        result.header_ = this.header_;
                    } else {
                        result.header_ = headerBuilder.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                    if (statisticsBuilder == null) {
                        result.statistics_ = this.statistics_;
                    } else {
                        result.statistics_ = statisticsBuilder.build();
                    }
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbDrillSet) {
                    return mergeFrom((PbDrillSet) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDrillSet other) {
                if (other == PbDrillSet.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHeader()) {
                    mergeHeader(other.getHeader());
                }
                if (other.hasStatistics()) {
                    mergeStatistics(other.getStatistics());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasHeader()) {
                    return false;
                }
                if (!getHeader().isInitialized()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDrillSet parsedMessage = null;
                try {
                    parsedMessage = PbDrillSet.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbDrillSet) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasHeader() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public PbDrillSetHeader getHeader() {
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder == null) {
                    PbDrillSetHeader pbDrillSetHeader = this.header_;
                    return pbDrillSetHeader == null ? PbDrillSetHeader.getDefaultInstance() : pbDrillSetHeader;
                }
                return headerBuilder.getMessage();
            }

            public Builder setHeader(PbDrillSetHeader value) {
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.header_ = value;
                    onChanged();
                } else {
                    headerBuilder.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setHeader(PbDrillSetHeader.Builder builderForValue) {
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder == null) {
                    this.header_ = builderForValue.build();
                    onChanged();
                } else {
                    headerBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeHeader(PbDrillSetHeader value) {
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder == null) {
                    if ((this.bitField0_ & 1) != 0 && this.header_ != null && this.header_ != PbDrillSetHeader.getDefaultInstance()) {
                        this.header_ = PbDrillSetHeader.newBuilder(this.header_).mergeFrom(value).buildPartial();
                    } else {
                        this.header_ = value;
                    }
                    onChanged();
                } else {
                    headerBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearHeader() {
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder == null) {
                    this.header_ = null;
                    onChanged();
                } else {
                    headerBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PbDrillSetHeader.Builder getHeaderBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getHeaderFieldBuilder().getBuilder();
            }

            @Override
            public PbDrillSetHeaderOrBuilder getHeaderOrBuilder() {
                SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> headerBuilder = this.headerBuilder_;
                if (headerBuilder != null) {
                    return headerBuilder.getMessageOrBuilder();
                }
                PbDrillSetHeader pbDrillSetHeader = this.header_;
                return pbDrillSetHeader == null ? PbDrillSetHeader.getDefaultInstance() : pbDrillSetHeader;
            }

            private SingleFieldBuilderV3<PbDrillSetHeader, PbDrillSetHeader.Builder, PbDrillSetHeaderOrBuilder> getHeaderFieldBuilder() {
                if (this.headerBuilder_ == null) {
                    this.headerBuilder_ = new SingleFieldBuilderV3<>(getHeader(), getParentForChildren(), isClean());
                    this.header_ = null;
                }
                return this.headerBuilder_;
            }

            @Override
            public boolean hasStatistics() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public PbDrillSetStatistics getStatistics() {
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder == null) {
                    PbDrillSetStatistics pbDrillSetStatistics = this.statistics_;
                    return pbDrillSetStatistics == null ? PbDrillSetStatistics.getDefaultInstance() : pbDrillSetStatistics;
                }
                return statisticsBuilder.getMessage();
            }

            public Builder setStatistics(PbDrillSetStatistics value) {
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.statistics_ = value;
                    onChanged();
                } else {
                    statisticsBuilder.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setStatistics(PbDrillSetStatistics.Builder builderForValue) {
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder == null) {
                    this.statistics_ = builderForValue.build();
                    onChanged();
                } else {
                    statisticsBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeStatistics(PbDrillSetStatistics value) {
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder == null) {
                    if ((this.bitField0_ & 2) != 0 && this.statistics_ != null && this.statistics_ != PbDrillSetStatistics.getDefaultInstance()) {
                        this.statistics_ = PbDrillSetStatistics.newBuilder(this.statistics_).mergeFrom(value).buildPartial();
                    } else {
                        this.statistics_ = value;
                    }
                    onChanged();
                } else {
                    statisticsBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearStatistics() {
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder == null) {
                    this.statistics_ = null;
                    onChanged();
                } else {
                    statisticsBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbDrillSetStatistics.Builder getStatisticsBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getStatisticsFieldBuilder().getBuilder();
            }

            @Override
            public PbDrillSetStatisticsOrBuilder getStatisticsOrBuilder() {
                SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> statisticsBuilder = this.statisticsBuilder_;
                if (statisticsBuilder != null) {
                    return statisticsBuilder.getMessageOrBuilder();
                }
                PbDrillSetStatistics pbDrillSetStatistics = this.statistics_;
                return pbDrillSetStatistics == null ? PbDrillSetStatistics.getDefaultInstance() : pbDrillSetStatistics;
            }

            private SingleFieldBuilderV3<PbDrillSetStatistics, PbDrillSetStatistics.Builder, PbDrillSetStatisticsOrBuilder> getStatisticsFieldBuilder() {
                if (this.statisticsBuilder_ == null) {
                    this.statisticsBuilder_ = new SingleFieldBuilderV3<>(getStatistics(), getParentForChildren(), isClean());
                    this.statistics_ = null;
                }
                return this.statisticsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbDrillSet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDrillSet> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbDrillSet> getParserForType() {
            return PARSER;
        }

        @Override
        public PbDrillSet getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbDrillSetOrBuilder extends MessageOrBuilder {
        PbDrillSetHeader getHeader();

        PbDrillSetHeaderOrBuilder getHeaderOrBuilder();

        PbDrillSetStatistics getStatistics();

        PbDrillSetStatisticsOrBuilder getStatisticsOrBuilder();

        boolean hasHeader();

        boolean hasStatistics();
    }

    public static final class PbDrillSets extends GeneratedMessageV3 implements PbDrillSetsOrBuilder {
        private static final PbDrillSets DEFAULT_INSTANCE = new PbDrillSets();

        @Deprecated
        public static final Parser<PbDrillSets> PARSER = new AbstractParser<PbDrillSets>() {
            @Override
            public PbDrillSets parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDrillSets(input, extensionRegistry);
            }
        };
        public static final int SETS_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private List<PbDrillSet> sets_;

        private PbDrillSets(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbDrillSets() {
            this.memoizedIsInitialized = (byte) -1;
            this.sets_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDrillSets();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbDrillSets(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                if ((mutable_bitField0_ & 1) == 0) {
                                    this.sets_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }
                                this.sets_.add(input.readMessage(PbDrillSet.PARSER, extensionRegistry));
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    if ((mutable_bitField0_ & 1) != 0) {
                        this.sets_ = Collections.unmodifiableList(this.sets_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            if ((mutable_bitField0_ & 1) != 0) {
                this.sets_ = Collections.unmodifiableList(this.sets_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseDrillSet.getPbDrillSetsDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseDrillSet.getPbDrillSetsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSets.class, Builder.class);
        }

        @Override
        public List<PbDrillSet> getSetsList() {
            return this.sets_;
        }

        @Override
        public List<? extends PbDrillSetOrBuilder> getSetsOrBuilderList() {
            return this.sets_;
        }

        @Override
        public int getSetsCount() {
            return this.sets_.size();
        }

        @Override
        public PbDrillSet getSets(int index) {
            return this.sets_.get(index);
        }

        @Override
        public PbDrillSetOrBuilder getSetsOrBuilder(int index) {
            return this.sets_.get(index);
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
            for (int i = 0; i < getSetsCount(); i++) {
                if (!getSets(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.sets_.size(); i++) {
                output.writeMessage(1, this.sets_.get(i));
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
            for (int i = 0; i < this.sets_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.sets_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDrillSets)) {
                return super.equals(obj);
            }
            PbDrillSets other = (PbDrillSets) obj;
            return getSetsList().equals(other.getSetsList()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (getSetsCount() > 0) {
                hash = (53 * ((37 * hash) + 1)) + getSetsList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDrillSets parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSets parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSets parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSets parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSets parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSets parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSets parseFrom(InputStream input) throws IOException {
            return (PbDrillSets) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSets parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSets) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSets parseDelimitedFrom(InputStream input) throws IOException {
            return (PbDrillSets) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDrillSets parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSets) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSets parseFrom(CodedInputStream input) throws IOException {
            return (PbDrillSets) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSets parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSets) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDrillSets prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDrillSetsOrBuilder {
            private int bitField0_;
            private RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder_;
            private List<PbDrillSet> sets_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseDrillSet.getPbDrillSetsDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseDrillSet.getPbDrillSetsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSets.class, Builder.class);
            }

            private Builder() {
                this.sets_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.sets_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getSetsFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    this.sets_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    setsBuilder.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseDrillSet.getPbDrillSetsDescriptor();
            }

            @Override
            public PbDrillSets getDefaultInstanceForType() {
                return PbDrillSets.getDefaultInstance();
            }

            @Override
            public PbDrillSets build() {
                PbDrillSets result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbDrillSets buildPartial() {
                List<PbDrillSet> list;
                PbDrillSets result = new PbDrillSets(this);
                int from_bitField0_ = this.bitField0_;
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.sets_ = Collections.unmodifiableList(this.sets_);
                        this.bitField0_ &= -2;
                    }
                    list = this.sets_;
                } else {
                    list = setsBuilder.build();
                }
                result.sets_ = list;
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbDrillSets) {
                    return mergeFrom((PbDrillSets) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDrillSets other) {
                if (other == PbDrillSets.getDefaultInstance()) {
                    return this;
                }
                if (this.setsBuilder_ == null) {
                    if (!other.sets_.isEmpty()) {
                        if (this.sets_.isEmpty()) {
                            this.sets_ = other.sets_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureSetsIsMutable();
                            this.sets_.addAll(other.sets_);
                        }
                        onChanged();
                    }
                } else if (!other.sets_.isEmpty()) {
                    if (this.setsBuilder_.isEmpty()) {
                        this.setsBuilder_.dispose();
                        this.setsBuilder_ = null;
                        this.sets_ = other.sets_;
                        this.bitField0_ &= -2;
                        this.setsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSetsFieldBuilder() : null;
                    } else {
                        this.setsBuilder_.addAllMessages(other.sets_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getSetsCount(); i++) {
                    if (!getSets(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDrillSets parsedMessage = null;
                try {
                    parsedMessage = PbDrillSets.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbDrillSets) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureSetsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.sets_ = new ArrayList<>(this.sets_);
                    this.bitField0_ |= 1;
                }
            }

            @Override
            public List<PbDrillSet> getSetsList() {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    return Collections.unmodifiableList(this.sets_);
                }
                return setsBuilder.getMessageList();
            }

            @Override
            public int getSetsCount() {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    return this.sets_.size();
                }
                return setsBuilder.getCount();
            }

            @Override
            public PbDrillSet getSets(int index) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    return this.sets_.get(index);
                }
                return setsBuilder.getMessage(index);
            }

            public Builder setSets(int index, PbDrillSet value) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSetsIsMutable();
                    this.sets_.set(index, value);
                    onChanged();
                } else {
                    setsBuilder.setMessage(index, value);
                }
                return this;
            }

            public Builder setSets(int index, PbDrillSet.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    ensureSetsIsMutable();
                    this.sets_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    setsBuilder.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addSets(PbDrillSet value) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSetsIsMutable();
                    this.sets_.add(value);
                    onChanged();
                } else {
                    setsBuilder.addMessage(value);
                }
                return this;
            }

            public Builder addSets(int index, PbDrillSet value) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSetsIsMutable();
                    this.sets_.add(index, value);
                    onChanged();
                } else {
                    setsBuilder.addMessage(index, value);
                }
                return this;
            }

            public Builder addSets(PbDrillSet.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    ensureSetsIsMutable();
                    this.sets_.add(builderForValue.build());
                    onChanged();
                } else {
                    setsBuilder.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSets(int index, PbDrillSet.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    ensureSetsIsMutable();
                    this.sets_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    setsBuilder.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllSets(Iterable<? extends PbDrillSet> values) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    ensureSetsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.sets_);
                    onChanged();
                } else {
                    setsBuilder.addAllMessages(values);
                }
                return this;
            }

            public Builder clearSets() {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    this.sets_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    setsBuilder.clear();
                }
                return this;
            }

            public Builder removeSets(int index) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    ensureSetsIsMutable();
                    this.sets_.remove(index);
                    onChanged();
                } else {
                    setsBuilder.remove(index);
                }
                return this;
            }

            public PbDrillSet.Builder getSetsBuilder(int index) {
                return getSetsFieldBuilder().getBuilder(index);
            }

            @Override
            public PbDrillSetOrBuilder getSetsOrBuilder(int index) {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder == null) {
                    return this.sets_.get(index);
                }
                return setsBuilder.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbDrillSetOrBuilder> getSetsOrBuilderList() {
                RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> setsBuilder = this.setsBuilder_;
                if (setsBuilder != null) {
                    return setsBuilder.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.sets_);
            }

            public PbDrillSet.Builder addSetsBuilder() {
                return getSetsFieldBuilder().addBuilder(PbDrillSet.getDefaultInstance());
            }

            public PbDrillSet.Builder addSetsBuilder(int index) {
                return getSetsFieldBuilder().addBuilder(index, PbDrillSet.getDefaultInstance());
            }

            public List<PbDrillSet.Builder> getSetsBuilderList() {
                return getSetsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbDrillSet, PbDrillSet.Builder, PbDrillSetOrBuilder> getSetsFieldBuilder() {
                if (this.setsBuilder_ == null) {
                    this.setsBuilder_ = new RepeatedFieldBuilderV3<>(this.sets_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.sets_ = null;
                }
                return this.setsBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbDrillSets getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDrillSets> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbDrillSets> getParserForType() {
            return PARSER;
        }

        @Override
        public PbDrillSets getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbDrillSetsOrBuilder extends MessageOrBuilder {
        PbDrillSet getSets(int index);

        int getSetsCount();

        List<PbDrillSet> getSetsList();

        PbDrillSetOrBuilder getSetsOrBuilder(int index);

        List<? extends PbDrillSetOrBuilder> getSetsOrBuilderList();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors.Descriptor getPbDrillSetHeaderDescriptor() {
        return internal_static_data_PbDrillSetHeader_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDrillSetHeaderFieldAccessorTable() {
        return internal_static_data_PbDrillSetHeader_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbDrillSetHeartRateStatisticsDescriptor() {
        return internal_static_data_PbDrillSetHeartRateStatistics_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDrillSetHeartRateStatisticsFieldAccessorTable() {
        return internal_static_data_PbDrillSetHeartRateStatistics_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbDrillSetSpeedStatisticsDescriptor() {
        return internal_static_data_PbDrillSetSpeedStatistics_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDrillSetSpeedStatisticsFieldAccessorTable() {
        return internal_static_data_PbDrillSetSpeedStatistics_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbDrillSetStatisticsDescriptor() {
        return internal_static_data_PbDrillSetStatistics_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDrillSetStatisticsFieldAccessorTable() {
        return internal_static_data_PbDrillSetStatistics_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbDrillSetDescriptor() {
        return internal_static_data_PbDrillSet_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDrillSetFieldAccessorTable() {
        return internal_static_data_PbDrillSet_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbDrillSetsDescriptor() {
        return internal_static_data_PbDrillSets_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDrillSetsFieldAccessorTable() {
        return internal_static_data_PbDrillSets_fieldAccessorTable;
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019exercise_drill_sets.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\"I\n\u0010PbDrillSetHeader\u0012\u001d\n\bduration\u0018\u0001 \u0002(\u000b2\u000b.PbDuration\u0012\u0016\n\bdistance\u0018\u0002 \u0001(\u0002B\u0004\u0080\u00b5\u00184\"M\n\u001dPbDrillSetHeartRateStatistics\u0012\u0015\n\u0007average\u0018\u0001 \u0001(\rB\u0004\u0080\u00b5\u0018\u0014\u0012\u0015\n\u0007maximum\u0018\u0002 \u0001(\rB\u0004\u0080\u00b5\u0018\u0014\"2\n\u0019PbDrillSetSpeedStatistics\u0012\u0015\n\u0007average\u0018\u0001 \u0001(\u0002B\u0004\u0080\u00b5\u0018\u0017\"\u007f\n\u0014PbDrillSetStatistics\u00127\n\nheart_rate\u0018\u0001 \u0001(\u000b2#.data.PbDrillSetHeartRateStatistics\u0012.\n\u0005speed\u0018\u0002 \u0001(\u000b2\u001f.data.PbDrillSetSpeedStatistics\"d\n\nPbDrillSet\u0012&\n\u0006header\u0018\u0001 \u0002(\u000b2\u0016.data.PbDrillSetHeader\u0012.\n\nstatistics\u0018\u0002 \u0001(\u000b2\u001a.data.PbDrillSetStatistics\"-\n\u000bPbDrillSets\u0012\u001e\n\u0004sets\u0018\u0001 \u0003(\u000b2\u0010.data.PbDrillSetB;\n'fi.polar.remote.representation.protobufB\u0010ExerciseDrillSet"},
                new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});
        internal_static_data_PbDrillSetHeader_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbDrillSetHeader_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDrillSetHeader_descriptor, new String[]{"Duration", "Distance"});
        internal_static_data_PbDrillSetHeartRateStatistics_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbDrillSetHeartRateStatistics_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDrillSetHeartRateStatistics_descriptor, new String[]{"Average", "Maximum"});
        internal_static_data_PbDrillSetSpeedStatistics_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_data_PbDrillSetSpeedStatistics_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDrillSetSpeedStatistics_descriptor, new String[]{"Average"});
        internal_static_data_PbDrillSetStatistics_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_data_PbDrillSetStatistics_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDrillSetStatistics_descriptor, new String[]{"HeartRate", "Speed"});
        internal_static_data_PbDrillSet_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_data_PbDrillSet_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDrillSet_descriptor, new String[]{"Header", "Statistics"});
        internal_static_data_PbDrillSets_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_data_PbDrillSets_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDrillSets_descriptor, new String[]{"Sets"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
    }

    public static final class PbDrillSetHeader extends GeneratedMessageV3 implements PbDrillSetHeaderOrBuilder {
        public static final int DISTANCE_FIELD_NUMBER = 2;
        public static final int DURATION_FIELD_NUMBER = 1;
        private static final PbDrillSetHeader DEFAULT_INSTANCE = new PbDrillSetHeader();

        @Deprecated
        public static final Parser<PbDrillSetHeader> PARSER = new AbstractParser<PbDrillSetHeader>() {
            @Override
            public PbDrillSetHeader parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDrillSetHeader(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private float distance_;
        private Types.PbDuration duration_;
        private byte memoizedIsInitialized;

        private PbDrillSetHeader(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbDrillSetHeader() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDrillSetHeader();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbDrillSetHeader(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                Types.PbDuration.Builder subBuilder;
                                if ((this.bitField0_ & 1) != 0) {
                                    subBuilder = this.duration_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.duration_ = input.readMessage(Types.PbDuration.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.duration_);
                                    this.duration_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            }
                            if (tag == 21) {
                                this.bitField0_ |= 2;
                                this.distance_ = input.readFloat();
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseDrillSet.getPbDrillSetHeaderDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseDrillSet.getPbDrillSetHeaderFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetHeader.class, Builder.class);
        }

        @Override
        public boolean hasDuration() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public Types.PbDuration getDuration() {
            Types.PbDuration pbDuration = this.duration_;
            return pbDuration == null ? Types.PbDuration.getDefaultInstance() : pbDuration;
        }

        @Override
        public Types.PbDurationOrBuilder getDurationOrBuilder() {
            Types.PbDuration pbDuration = this.duration_;
            return pbDuration == null ? Types.PbDuration.getDefaultInstance() : pbDuration;
        }

        @Override
        public boolean hasDistance() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public float getDistance() {
            return this.distance_;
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
            if (!hasDuration()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getDuration());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeFloat(2, this.distance_);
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
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(1, getDuration());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeFloatSize(2, this.distance_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDrillSetHeader)) {
                return super.equals(obj);
            }
            PbDrillSetHeader other = (PbDrillSetHeader) obj;
            if (hasDuration() != other.hasDuration()) {
                return false;
            }
            if ((!hasDuration() || getDuration().equals(other.getDuration())) && hasDistance() == other.hasDistance()) {
                return (!hasDistance() || Float.floatToIntBits(getDistance()) == Float.floatToIntBits(other.getDistance())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasDuration()) {
                hash = (53 * ((37 * hash) + 1)) + getDuration().hashCode();
            }
            if (hasDistance()) {
                hash = (53 * ((37 * hash) + 2)) + Float.floatToIntBits(getDistance());
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDrillSetHeader parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetHeader parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetHeader parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetHeader parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetHeader parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetHeader parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetHeader parseFrom(InputStream input) throws IOException {
            return (PbDrillSetHeader) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetHeader parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetHeader) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetHeader parseDelimitedFrom(InputStream input) throws IOException {
            return (PbDrillSetHeader) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDrillSetHeader parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetHeader) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetHeader parseFrom(CodedInputStream input) throws IOException {
            return (PbDrillSetHeader) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetHeader parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetHeader) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDrillSetHeader prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDrillSetHeaderOrBuilder {
            private int bitField0_;
            private float distance_;
            private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder_;
            private Types.PbDuration duration_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseDrillSet.getPbDrillSetHeaderDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseDrillSet.getPbDrillSetHeaderFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetHeader.class, Builder.class);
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
                    getDurationFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder == null) {
                    this.duration_ = null;
                } else {
                    durationBuilder.clear();
                }
                this.bitField0_ &= -2;
                this.distance_ = 0.0f;
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseDrillSet.getPbDrillSetHeaderDescriptor();
            }

            @Override
            public PbDrillSetHeader getDefaultInstanceForType() {
                return PbDrillSetHeader.getDefaultInstance();
            }

            @Override
            public PbDrillSetHeader build() {
                PbDrillSetHeader result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbDrillSetHeader buildPartial() {
                PbDrillSetHeader result = new PbDrillSetHeader(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                    if (durationBuilder == null) {
                        result.duration_ = this.duration_;
                    } else {
                        result.duration_ = durationBuilder.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.distance_ = this.distance_;
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbDrillSetHeader) {
                    return mergeFrom((PbDrillSetHeader) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDrillSetHeader other) {
                if (other == PbDrillSetHeader.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDuration()) {
                    mergeDuration(other.getDuration());
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasDuration()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDrillSetHeader parsedMessage = null;
                try {
                    parsedMessage = PbDrillSetHeader.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbDrillSetHeader) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasDuration() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public Types.PbDuration getDuration() {
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder == null) {
                    Types.PbDuration pbDuration = this.duration_;
                    return pbDuration == null ? Types.PbDuration.getDefaultInstance() : pbDuration;
                }
                return durationBuilder.getMessage();
            }

            public Builder setDuration(Types.PbDuration value) {
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.duration_ = value;
                    onChanged();
                } else {
                    durationBuilder.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setDuration(Types.PbDuration.Builder builderForValue) {
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder == null) {
                    this.duration_ = builderForValue.build();
                    onChanged();
                } else {
                    durationBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeDuration(Types.PbDuration value) {
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder == null) {
                    if ((this.bitField0_ & 1) != 0 && this.duration_ != null && this.duration_ != Types.PbDuration.getDefaultInstance()) {
                        this.duration_ = Types.PbDuration.newBuilder(this.duration_).mergeFrom(value).buildPartial();
                    } else {
                        this.duration_ = value;
                    }
                    onChanged();
                } else {
                    durationBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearDuration() {
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder == null) {
                    this.duration_ = null;
                    onChanged();
                } else {
                    durationBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Types.PbDuration.Builder getDurationBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getDurationFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbDurationOrBuilder getDurationOrBuilder() {
                SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder = this.durationBuilder_;
                if (durationBuilder != null) {
                    return durationBuilder.getMessageOrBuilder();
                }
                Types.PbDuration pbDuration = this.duration_;
                return pbDuration == null ? Types.PbDuration.getDefaultInstance() : pbDuration;
            }

            private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> getDurationFieldBuilder() {
                if (this.durationBuilder_ == null) {
                    this.durationBuilder_ = new SingleFieldBuilderV3<>(getDuration(), getParentForChildren(), isClean());
                    this.duration_ = null;
                }
                return this.durationBuilder_;
            }

            @Override
            public boolean hasDistance() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public float getDistance() {
                return this.distance_;
            }

            public Builder setDistance(float value) {
                this.bitField0_ |= 2;
                this.distance_ = value;
                onChanged();
                return this;
            }

            public Builder clearDistance() {
                this.bitField0_ &= -3;
                this.distance_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbDrillSetHeader getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDrillSetHeader> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbDrillSetHeader> getParserForType() {
            return PARSER;
        }

        @Override
        public PbDrillSetHeader getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbDrillSetHeaderOrBuilder extends MessageOrBuilder {
        float getDistance();

        Types.PbDuration getDuration();

        Types.PbDurationOrBuilder getDurationOrBuilder();

        boolean hasDistance();

        boolean hasDuration();
    }

    public static final class PbDrillSetStatistics extends GeneratedMessageV3 implements PbDrillSetStatisticsOrBuilder {
        public static final int HEART_RATE_FIELD_NUMBER = 1;
        public static final int SPEED_FIELD_NUMBER = 2;
        private static final PbDrillSetStatistics DEFAULT_INSTANCE = new PbDrillSetStatistics();

        @Deprecated
        public static final Parser<PbDrillSetStatistics> PARSER = new AbstractParser<PbDrillSetStatistics>() {
            @Override
            public PbDrillSetStatistics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDrillSetStatistics(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private PbDrillSetHeartRateStatistics heartRate_;
        private byte memoizedIsInitialized;
        private PbDrillSetSpeedStatistics speed_;

        private PbDrillSetStatistics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbDrillSetStatistics() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDrillSetStatistics();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbDrillSetStatistics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                PbDrillSetHeartRateStatistics.Builder subBuilder = (this.bitField0_ & 1) != 0 ? this.heartRate_.toBuilder() : null;
                                this.heartRate_ = input.readMessage(PbDrillSetHeartRateStatistics.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.heartRate_);
                                    this.heartRate_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                continue;
                            }
                            if (tag == 18) {
                                PbDrillSetSpeedStatistics.Builder subBuilder;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.speed_.toBuilder();
                                } else {
                                    subBuilder = null;
                                }
                                this.speed_ = input.readMessage(PbDrillSetSpeedStatistics.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.speed_);
                                    this.speed_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseDrillSet.getPbDrillSetStatisticsDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseDrillSet.getPbDrillSetStatisticsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetStatistics.class, Builder.class);
        }

        @Override
        public boolean hasHeartRate() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public PbDrillSetHeartRateStatistics getHeartRate() {
            PbDrillSetHeartRateStatistics pbDrillSetHeartRateStatistics = this.heartRate_;
            return pbDrillSetHeartRateStatistics == null ? PbDrillSetHeartRateStatistics.getDefaultInstance() : pbDrillSetHeartRateStatistics;
        }

        @Override
        public PbDrillSetHeartRateStatisticsOrBuilder getHeartRateOrBuilder() {
            PbDrillSetHeartRateStatistics pbDrillSetHeartRateStatistics = this.heartRate_;
            return pbDrillSetHeartRateStatistics == null ? PbDrillSetHeartRateStatistics.getDefaultInstance() : pbDrillSetHeartRateStatistics;
        }

        @Override
        public boolean hasSpeed() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public PbDrillSetSpeedStatistics getSpeed() {
            PbDrillSetSpeedStatistics pbDrillSetSpeedStatistics = this.speed_;
            return pbDrillSetSpeedStatistics == null ? PbDrillSetSpeedStatistics.getDefaultInstance() : pbDrillSetSpeedStatistics;
        }

        @Override
        public PbDrillSetSpeedStatisticsOrBuilder getSpeedOrBuilder() {
            PbDrillSetSpeedStatistics pbDrillSetSpeedStatistics = this.speed_;
            return pbDrillSetSpeedStatistics == null ? PbDrillSetSpeedStatistics.getDefaultInstance() : pbDrillSetSpeedStatistics;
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getHeartRate());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getSpeed());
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
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(1, getHeartRate());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getSpeed());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDrillSetStatistics)) {
                return super.equals(obj);
            }
            PbDrillSetStatistics other = (PbDrillSetStatistics) obj;
            if (hasHeartRate() != other.hasHeartRate()) {
                return false;
            }
            if ((!hasHeartRate() || getHeartRate().equals(other.getHeartRate())) && hasSpeed() == other.hasSpeed()) {
                return (!hasSpeed() || getSpeed().equals(other.getSpeed())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasHeartRate()) {
                hash = (53 * ((37 * hash) + 1)) + getHeartRate().hashCode();
            }
            if (hasSpeed()) {
                hash = (53 * ((37 * hash) + 2)) + getSpeed().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDrillSetStatistics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetStatistics parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetStatistics parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetStatistics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetStatistics parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetStatistics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetStatistics parseFrom(InputStream input) throws IOException {
            return (PbDrillSetStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetStatistics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetStatistics parseDelimitedFrom(InputStream input) throws IOException {
            return (PbDrillSetStatistics) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDrillSetStatistics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetStatistics) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetStatistics parseFrom(CodedInputStream input) throws IOException {
            return (PbDrillSetStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetStatistics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDrillSetStatistics prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDrillSetStatisticsOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder_;
            private PbDrillSetHeartRateStatistics heartRate_;
            private SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder_;
            private PbDrillSetSpeedStatistics speed_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseDrillSet.getPbDrillSetStatisticsDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseDrillSet.getPbDrillSetStatisticsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetStatistics.class, Builder.class);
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
                    getHeartRateFieldBuilder();
                    getSpeedFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder == null) {
                    this.heartRate_ = null;
                } else {
                    heartRateBuilder.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder == null) {
                    this.speed_ = null;
                } else {
                    speedBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseDrillSet.getPbDrillSetStatisticsDescriptor();
            }

            @Override
            public PbDrillSetStatistics getDefaultInstanceForType() {
                return PbDrillSetStatistics.getDefaultInstance();
            }

            @Override
            public PbDrillSetStatistics build() {
                PbDrillSetStatistics result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbDrillSetStatistics buildPartial() {
                PbDrillSetStatistics result = new PbDrillSetStatistics(this);
                PbDrillSetHeartRateStatistics pbDrillSetHeartRateStatistics = null;
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                    if (heartRateBuilder == null) {
                        pbDrillSetHeartRateStatistics = this.heartRate_;
                    } else {
                        pbDrillSetHeartRateStatistics = heartRateBuilder.build();
                    }
                    result.heartRate_ = pbDrillSetHeartRateStatistics;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                    if (speedBuilder == null) {
                        result.speed_ = this.speed_;
                    } else {
                        result.speed_ = speedBuilder.build();
                    }
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbDrillSetStatistics) {
                    return mergeFrom((PbDrillSetStatistics) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDrillSetStatistics other) {
                if (other == PbDrillSetStatistics.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHeartRate()) {
                    mergeHeartRate(other.getHeartRate());
                }
                if (other.hasSpeed()) {
                    mergeSpeed(other.getSpeed());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDrillSetStatistics parsedMessage = null;
                try {
                    parsedMessage = PbDrillSetStatistics.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbDrillSetStatistics) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasHeartRate() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public PbDrillSetHeartRateStatistics getHeartRate() {
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder == null) {
                    PbDrillSetHeartRateStatistics pbDrillSetHeartRateStatistics = this.heartRate_;
                    return pbDrillSetHeartRateStatistics == null ? PbDrillSetHeartRateStatistics.getDefaultInstance() : pbDrillSetHeartRateStatistics;
                }
                return heartRateBuilder.getMessage();
            }

            public Builder setHeartRate(PbDrillSetHeartRateStatistics value) {
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.heartRate_ = value;
                    onChanged();
                } else {
                    heartRateBuilder.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setHeartRate(PbDrillSetHeartRateStatistics.Builder builderForValue) {
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder == null) {
                    this.heartRate_ = builderForValue.build();
                    onChanged();
                } else {
                    heartRateBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeHeartRate(PbDrillSetHeartRateStatistics value) {
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder == null) {
                    if ((this.bitField0_ & 1) != 0 && this.heartRate_ != null && this.heartRate_ != PbDrillSetHeartRateStatistics.getDefaultInstance()) {
                        this.heartRate_ = PbDrillSetHeartRateStatistics.newBuilder(this.heartRate_).mergeFrom(value).buildPartial();
                    } else {
                        this.heartRate_ = value;
                    }
                    onChanged();
                } else {
                    heartRateBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearHeartRate() {
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder == null) {
                    this.heartRate_ = null;
                    onChanged();
                } else {
                    heartRateBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PbDrillSetHeartRateStatistics.Builder getHeartRateBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getHeartRateFieldBuilder().getBuilder();
            }

            @Override
            public PbDrillSetHeartRateStatisticsOrBuilder getHeartRateOrBuilder() {
                SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> heartRateBuilder = this.heartRateBuilder_;
                if (heartRateBuilder != null) {
                    return heartRateBuilder.getMessageOrBuilder();
                }
                PbDrillSetHeartRateStatistics pbDrillSetHeartRateStatistics = this.heartRate_;
                return pbDrillSetHeartRateStatistics == null ? PbDrillSetHeartRateStatistics.getDefaultInstance() : pbDrillSetHeartRateStatistics;
            }

            private SingleFieldBuilderV3<PbDrillSetHeartRateStatistics, PbDrillSetHeartRateStatistics.Builder, PbDrillSetHeartRateStatisticsOrBuilder> getHeartRateFieldBuilder() {
                if (this.heartRateBuilder_ == null) {
                    this.heartRateBuilder_ = new SingleFieldBuilderV3<>(getHeartRate(), getParentForChildren(), isClean());
                    this.heartRate_ = null;
                }
                return this.heartRateBuilder_;
            }

            @Override
            public boolean hasSpeed() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public PbDrillSetSpeedStatistics getSpeed() {
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder == null) {
                    PbDrillSetSpeedStatistics pbDrillSetSpeedStatistics = this.speed_;
                    return pbDrillSetSpeedStatistics == null ? PbDrillSetSpeedStatistics.getDefaultInstance() : pbDrillSetSpeedStatistics;
                }
                return speedBuilder.getMessage();
            }

            public Builder setSpeed(PbDrillSetSpeedStatistics value) {
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.speed_ = value;
                    onChanged();
                } else {
                    speedBuilder.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setSpeed(PbDrillSetSpeedStatistics.Builder builderForValue) {
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder == null) {
                    this.speed_ = builderForValue.build();
                    onChanged();
                } else {
                    speedBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeSpeed(PbDrillSetSpeedStatistics value) {
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder == null) {
                    if ((this.bitField0_ & 2) != 0 && this.speed_ != null && this.speed_ != PbDrillSetSpeedStatistics.getDefaultInstance()) {
                        this.speed_ = PbDrillSetSpeedStatistics.newBuilder(this.speed_).mergeFrom(value).buildPartial();
                    } else {
                        this.speed_ = value;
                    }
                    onChanged();
                } else {
                    speedBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearSpeed() {
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder == null) {
                    this.speed_ = null;
                    onChanged();
                } else {
                    speedBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbDrillSetSpeedStatistics.Builder getSpeedBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getSpeedFieldBuilder().getBuilder();
            }

            @Override
            public PbDrillSetSpeedStatisticsOrBuilder getSpeedOrBuilder() {
                SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> speedBuilder = this.speedBuilder_;
                if (speedBuilder != null) {
                    return speedBuilder.getMessageOrBuilder();
                }
                PbDrillSetSpeedStatistics pbDrillSetSpeedStatistics = this.speed_;
                return pbDrillSetSpeedStatistics == null ? PbDrillSetSpeedStatistics.getDefaultInstance() : pbDrillSetSpeedStatistics;
            }

            private SingleFieldBuilderV3<PbDrillSetSpeedStatistics, PbDrillSetSpeedStatistics.Builder, PbDrillSetSpeedStatisticsOrBuilder> getSpeedFieldBuilder() {
                if (this.speedBuilder_ == null) {
                    this.speedBuilder_ = new SingleFieldBuilderV3<>(getSpeed(), getParentForChildren(), isClean());
                    this.speed_ = null;
                }
                return this.speedBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbDrillSetStatistics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDrillSetStatistics> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbDrillSetStatistics> getParserForType() {
            return PARSER;
        }

        @Override
        public PbDrillSetStatistics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class PbDrillSetHeartRateStatistics extends GeneratedMessageV3 implements PbDrillSetHeartRateStatisticsOrBuilder {
        public static final int AVERAGE_FIELD_NUMBER = 1;
        public static final int MAXIMUM_FIELD_NUMBER = 2;
        private static final PbDrillSetHeartRateStatistics DEFAULT_INSTANCE = new PbDrillSetHeartRateStatistics();

        @Deprecated
        public static final Parser<PbDrillSetHeartRateStatistics> PARSER = new AbstractParser<PbDrillSetHeartRateStatistics>() {
            @Override
            public PbDrillSetHeartRateStatistics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDrillSetHeartRateStatistics(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int average_;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private int maximum_;

        private PbDrillSetHeartRateStatistics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbDrillSetHeartRateStatistics() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDrillSetHeartRateStatistics();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbDrillSetHeartRateStatistics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.average_ = input.readUInt32();
                                continue;
                            }
                            if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.maximum_ = input.readUInt32();
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseDrillSet.getPbDrillSetHeartRateStatisticsDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseDrillSet.getPbDrillSetHeartRateStatisticsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetHeartRateStatistics.class, Builder.class);
        }

        @Override
        public boolean hasAverage() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public int getAverage() {
            return this.average_;
        }

        @Override
        public boolean hasMaximum() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public int getMaximum() {
            return this.maximum_;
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(1, this.average_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeUInt32(2, this.maximum_);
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
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeUInt32Size(1, this.average_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.maximum_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDrillSetHeartRateStatistics)) {
                return super.equals(obj);
            }
            PbDrillSetHeartRateStatistics other = (PbDrillSetHeartRateStatistics) obj;
            if (hasAverage() != other.hasAverage()) {
                return false;
            }
            if ((!hasAverage() || getAverage() == other.getAverage()) && hasMaximum() == other.hasMaximum()) {
                return (!hasMaximum() || getMaximum() == other.getMaximum()) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasAverage()) {
                hash = (53 * ((37 * hash) + 1)) + getAverage();
            }
            if (hasMaximum()) {
                hash = (53 * ((37 * hash) + 2)) + getMaximum();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDrillSetHeartRateStatistics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(InputStream input) throws IOException {
            return (PbDrillSetHeartRateStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetHeartRateStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetHeartRateStatistics parseDelimitedFrom(InputStream input) throws IOException {
            return (PbDrillSetHeartRateStatistics) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDrillSetHeartRateStatistics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetHeartRateStatistics) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(CodedInputStream input) throws IOException {
            return (PbDrillSetHeartRateStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetHeartRateStatistics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetHeartRateStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDrillSetHeartRateStatistics prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDrillSetHeartRateStatisticsOrBuilder {
            private int average_;
            private int bitField0_;
            private int maximum_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseDrillSet.getPbDrillSetHeartRateStatisticsDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseDrillSet.getPbDrillSetHeartRateStatisticsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetHeartRateStatistics.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            // No message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.average_ = 0;
                this.bitField0_ &= -2;
                this.maximum_ = 0;
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseDrillSet.getPbDrillSetHeartRateStatisticsDescriptor();
            }

            @Override
            public PbDrillSetHeartRateStatistics getDefaultInstanceForType() {
                return PbDrillSetHeartRateStatistics.getDefaultInstance();
            }

            @Override
            public PbDrillSetHeartRateStatistics build() {
                PbDrillSetHeartRateStatistics result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbDrillSetHeartRateStatistics buildPartial() {
                PbDrillSetHeartRateStatistics result = new PbDrillSetHeartRateStatistics(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.average_ = this.average_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.maximum_ = this.maximum_;
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbDrillSetHeartRateStatistics) {
                    return mergeFrom((PbDrillSetHeartRateStatistics) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDrillSetHeartRateStatistics other) {
                if (other == PbDrillSetHeartRateStatistics.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAverage()) {
                    setAverage(other.getAverage());
                }
                if (other.hasMaximum()) {
                    setMaximum(other.getMaximum());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDrillSetHeartRateStatistics parsedMessage = null;
                try {
                    parsedMessage = PbDrillSetHeartRateStatistics.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbDrillSetHeartRateStatistics) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasAverage() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public int getAverage() {
                return this.average_;
            }

            public Builder setAverage(int value) {
                this.bitField0_ |= 1;
                this.average_ = value;
                onChanged();
                return this;
            }

            public Builder clearAverage() {
                this.bitField0_ &= -2;
                this.average_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMaximum() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public int getMaximum() {
                return this.maximum_;
            }

            public Builder setMaximum(int value) {
                this.bitField0_ |= 2;
                this.maximum_ = value;
                onChanged();
                return this;
            }

            public Builder clearMaximum() {
                this.bitField0_ &= -3;
                this.maximum_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbDrillSetHeartRateStatistics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDrillSetHeartRateStatistics> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbDrillSetHeartRateStatistics> getParserForType() {
            return PARSER;
        }

        @Override
        public PbDrillSetHeartRateStatistics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbDrillSetHeartRateStatisticsOrBuilder extends MessageOrBuilder {
        int getAverage();

        int getMaximum();

        boolean hasAverage();

        boolean hasMaximum();
    }

    public static final class PbDrillSetSpeedStatistics extends GeneratedMessageV3 implements PbDrillSetSpeedStatisticsOrBuilder {
        public static final int AVERAGE_FIELD_NUMBER = 1;
        private static final PbDrillSetSpeedStatistics DEFAULT_INSTANCE = new PbDrillSetSpeedStatistics();

        @Deprecated
        public static final Parser<PbDrillSetSpeedStatistics> PARSER = new AbstractParser<PbDrillSetSpeedStatistics>() {
            @Override
            public PbDrillSetSpeedStatistics parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDrillSetSpeedStatistics(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private float average_;
        private int bitField0_;
        private byte memoizedIsInitialized;

        private PbDrillSetSpeedStatistics(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbDrillSetSpeedStatistics() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDrillSetSpeedStatistics();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbDrillSetSpeedStatistics(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 13) {
                                this.bitField0_ |= 1;
                                this.average_ = input.readFloat();
                                continue;
                            }
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseDrillSet.getPbDrillSetSpeedStatisticsDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseDrillSet.getPbDrillSetSpeedStatisticsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetSpeedStatistics.class, Builder.class);
        }

        @Override
        public boolean hasAverage() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public float getAverage() {
            return this.average_;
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
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeFloat(1, this.average_);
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
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeFloatSize(1, this.average_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDrillSetSpeedStatistics)) {
                return super.equals(obj);
            }
            PbDrillSetSpeedStatistics other = (PbDrillSetSpeedStatistics) obj;
            if (hasAverage() != other.hasAverage()) {
                return false;
            }
            return (!hasAverage() || Float.floatToIntBits(getAverage()) == Float.floatToIntBits(other.getAverage())) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasAverage()) {
                hash = (53 * ((37 * hash) + 1)) + Float.floatToIntBits(getAverage());
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDrillSetSpeedStatistics parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetSpeedStatistics parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetSpeedStatistics parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetSpeedStatistics parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetSpeedStatistics parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDrillSetSpeedStatistics parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDrillSetSpeedStatistics parseFrom(InputStream input) throws IOException {
            return (PbDrillSetSpeedStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetSpeedStatistics parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetSpeedStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetSpeedStatistics parseDelimitedFrom(InputStream input) throws IOException {
            return (PbDrillSetSpeedStatistics) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDrillSetSpeedStatistics parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetSpeedStatistics) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDrillSetSpeedStatistics parseFrom(CodedInputStream input) throws IOException {
            return (PbDrillSetSpeedStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDrillSetSpeedStatistics parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbDrillSetSpeedStatistics) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDrillSetSpeedStatistics prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDrillSetSpeedStatisticsOrBuilder {
            private float average_;
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseDrillSet.getPbDrillSetSpeedStatisticsDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseDrillSet.getPbDrillSetSpeedStatisticsFieldAccessorTable().ensureFieldAccessorsInitialized(PbDrillSetSpeedStatistics.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            // No message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.average_ = 0.0f;
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseDrillSet.getPbDrillSetSpeedStatisticsDescriptor();
            }

            @Override
            public PbDrillSetSpeedStatistics getDefaultInstanceForType() {
                return PbDrillSetSpeedStatistics.getDefaultInstance();
            }

            @Override
            public PbDrillSetSpeedStatistics build() {
                PbDrillSetSpeedStatistics result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbDrillSetSpeedStatistics buildPartial() {
                PbDrillSetSpeedStatistics result = new PbDrillSetSpeedStatistics(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.average_ = this.average_;
                    to_bitField0_ = 0 | 1;
                }
                result.bitField0_ = to_bitField0_;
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

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbDrillSetSpeedStatistics) {
                    return mergeFrom((PbDrillSetSpeedStatistics) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDrillSetSpeedStatistics other) {
                if (other == PbDrillSetSpeedStatistics.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAverage()) {
                    setAverage(other.getAverage());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDrillSetSpeedStatistics parsedMessage = null;
                try {
                    parsedMessage = PbDrillSetSpeedStatistics.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbDrillSetSpeedStatistics) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasAverage() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public float getAverage() {
                return this.average_;
            }

            public Builder setAverage(float value) {
                this.bitField0_ |= 1;
                this.average_ = value;
                onChanged();
                return this;
            }

            public Builder clearAverage() {
                this.bitField0_ &= -2;
                this.average_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbDrillSetSpeedStatistics getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDrillSetSpeedStatistics> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbDrillSetSpeedStatistics> getParserForType() {
            return PARSER;
        }

        @Override
        public PbDrillSetSpeedStatistics getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbDrillSetSpeedStatisticsOrBuilder extends MessageOrBuilder {
        float getAverage();

        boolean hasAverage();
    }

    public interface PbDrillSetStatisticsOrBuilder extends MessageOrBuilder {
        PbDrillSetHeartRateStatistics getHeartRate();

        PbDrillSetHeartRateStatisticsOrBuilder getHeartRateOrBuilder();

        PbDrillSetSpeedStatistics getSpeed();

        PbDrillSetSpeedStatisticsOrBuilder getSpeedOrBuilder();

        boolean hasHeartRate();

        boolean hasSpeed();
    }
}
