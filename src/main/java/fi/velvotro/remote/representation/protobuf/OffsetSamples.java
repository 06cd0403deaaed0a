package fi.velvotro.remote.representation.protobuf;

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

public final class OffsetSamples {
    
    private OffsetSamples() {
    }
    
    public static void registerAllExtensions(final ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }
    
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }
    
    public interface PbCalibrationOffsetSampleOrBuilder extends MessageOrBuilder {
        boolean hasCalculationTime();
        Types.PbLocalDateTime getCalculationTime();
        Types.PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder();
        
        boolean hasOffset();
        Types.PbSensorCalibrationOffset getOffset();
        Types.PbSensorCalibrationOffsetOrBuilder getOffsetOrBuilder();
    }
    
    public static final class PbCalibrationOffsetSample extends GeneratedMessageV3 implements PbCalibrationOffsetSampleOrBuilder {
        private static final long serialVersionUID = 0L;
        
        private PbCalibrationOffsetSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        
        private PbCalibrationOffsetSample() {
        }
        
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PbCalibrationOffsetSample();
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        
        private PbCalibrationOffsetSample(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            this();
            if (extensions == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensions, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            Types.PbLocalDateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = calculationTime_.toBuilder();
                            }
                            calculationTime_ = input.readMessage(Types.PbLocalDateTime.PARSER, extensions);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(calculationTime_);
                                calculationTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            Types.PbSensorCalibrationOffset.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = offset_.toBuilder();
                            }
                            offset_ = input.readMessage(Types.PbSensorCalibrationOffset.PARSER, extensions);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(offset_);
                                offset_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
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
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return OffsetSamples.getPbCalibrationOffsetSampleDescriptor();
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return OffsetSamples.getPbCalibrationOffsetSampleFieldAccessorTable().ensureFieldAccessorsInitialized(OffsetSamples.PbCalibrationOffsetSample.class, OffsetSamples.PbCalibrationOffsetSample.Builder.class);
        }
        
        private int bitField0_;
        
        public static final int CALCULATION_TIME_FIELD_NUMBER = 1;
        
        private Types.PbLocalDateTime calculationTime_;
        
        @Override
        public boolean hasCalculationTime() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        
        @Override
        public Types.PbLocalDateTime getCalculationTime() {
            return calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : calculationTime_;
        }
        
        @Override
        public Types.PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder() {
            return calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : calculationTime_;
        }
        
        public static final int OFFSET_FIELD_NUMBER = 2;
        
        private Types.PbSensorCalibrationOffset offset_;
        
        @Override
        public boolean hasOffset() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        
        @Override
        public Types.PbSensorCalibrationOffset getOffset() {
            return offset_ == null ? Types.PbSensorCalibrationOffset.getDefaultInstance() : offset_;
        }
        
        @Override
        public Types.PbSensorCalibrationOffsetOrBuilder getOffsetOrBuilder() {
            return offset_ == null ? Types.PbSensorCalibrationOffset.getDefaultInstance() : offset_;
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            
            if (!hasCalculationTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOffset()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getCalculationTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getOffset().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getCalculationTime());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getOffset());
            }
            unknownFields.writeTo(output);
        }
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;
            
            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream.computeMessageSize(1, getCalculationTime());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream.computeMessageSize(2, getOffset());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbCalibrationOffsetSample)) {
                return super.equals(obj);
            }
            PbCalibrationOffsetSample other = (PbCalibrationOffsetSample) obj;
            
            if (hasCalculationTime() != other.hasCalculationTime()) return false;
            if (hasCalculationTime()) {
                if (!getCalculationTime().equals(other.getCalculationTime())) return false;
            }
            if (hasOffset() != other.hasOffset()) return false;
            if (hasOffset()) {
                if (!getOffset().equals(other.getOffset())) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }
        
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasCalculationTime()) {
                hash = (37 * hash) + CALCULATION_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getCalculationTime().hashCode();
            }
            if (hasOffset()) {
                hash = (37 * hash) + OFFSET_FIELD_NUMBER;
                hash = (53 * hash) + getOffset().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        public static PbCalibrationOffsetSample parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensions);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final ByteString data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensions);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final byte[] data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensions);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        public static PbCalibrationOffsetSample parseFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensions);
        }
        
        public static PbCalibrationOffsetSample parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        
        public static PbCalibrationOffsetSample parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensions);
        }
        
        public static PbCalibrationOffsetSample parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        public static PbCalibrationOffsetSample parseFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensions);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(PbCalibrationOffsetSample prototype) {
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
        
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OffsetSamples.PbCalibrationOffsetSampleOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return OffsetSamples.getPbCalibrationOffsetSampleDescriptor();
            }
            
            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return OffsetSamples.getPbCalibrationOffsetSampleFieldAccessorTable().ensureFieldAccessorsInitialized(OffsetSamples.PbCalibrationOffsetSample.class, OffsetSamples.PbCalibrationOffsetSample.Builder.class);
            }
            
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCalculationTimeFieldBuilder();
                    getOffsetFieldBuilder();
                }
            }
            
            @Override
            public Builder clear() {
                super.clear();
                if (calculationTimeBuilder_ == null) {
                    calculationTime_ = null;
                } else {
                    calculationTimeBuilder_.clear();
                }
                bitField0_ &= ~0x00000001;
                if (offsetBuilder_ == null) {
                    offset_ = null;
                } else {
                    offsetBuilder_.clear();
                }
                bitField0_ &= ~0x00000002;
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return OffsetSamples.getPbCalibrationOffsetSampleDescriptor();
            }
            
            @Override
            public PbCalibrationOffsetSample getDefaultInstanceForType() {
                return PbCalibrationOffsetSample.getDefaultInstance();
            }
            
            @Override
            public PbCalibrationOffsetSample build() {
                PbCalibrationOffsetSample result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public PbCalibrationOffsetSample buildPartial() {
                PbCalibrationOffsetSample result = new PbCalibrationOffsetSample(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (calculationTimeBuilder_ == null) {
                        result.calculationTime_ = calculationTime_;
                    } else {
                        result.calculationTime_ = calculationTimeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (offsetBuilder_ == null) {
                        result.offset_ = offset_;
                    } else {
                        result.offset_ = offsetBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }
            
            @Override
            public Builder clone() {
                return super.clone();
            }
            
            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }
            
            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            
            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            
            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            
            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }
            
            @Override
            @SuppressWarnings({"unchecked"})
            public Builder mergeFrom(final Message other) {
                if (other instanceof OffsetSamples.PbCalibrationOffsetSample) {
                    return mergeFrom((OffsetSamples.PbCalibrationOffsetSample) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public Builder mergeFrom(OffsetSamples.PbCalibrationOffsetSample other) {
                if (other == OffsetSamples.PbCalibrationOffsetSample.getDefaultInstance()) return this;
                if (other.hasCalculationTime()) {
                    mergeCalculationTime(other.getCalculationTime());
                }
                if (other.hasOffset()) {
                    mergeOffset(other.getOffset());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                if (!hasCalculationTime()) {
                    return false;
                }
                if (!hasOffset()) {
                    return false;
                }
                if (!getCalculationTime().isInitialized()) {
                    return false;
                }
                if (!getOffset().isInitialized()) {
                    return false;
                }
                return true;
            }
            
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
                PbCalibrationOffsetSample parsedMessage = null;
                try {
                    parsedMessage = PbCalibrationOffsetSample.PARSER.parsePartialFrom(input, extensions);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbCalibrationOffsetSample) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private int bitField0_;
            
            private Types.PbLocalDateTime calculationTime_;
            
            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> calculationTimeBuilder_;
            
            public boolean hasCalculationTime() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            
            public Types.PbLocalDateTime getCalculationTime() {
                if (calculationTimeBuilder_ == null) {
                    return calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : calculationTime_;
                } else {
                    return calculationTimeBuilder_.getMessage();
                }
            }
            
            public Builder setCalculationTime(Types.PbLocalDateTime value) {
                if (calculationTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    calculationTime_ = value;
                    onChanged();
                } else {
                    calculationTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            public Builder setCalculationTime(Types.PbLocalDateTime.Builder builderForValue) {
                if (calculationTimeBuilder_ == null) {
                    calculationTime_ = builderForValue.build();
                    onChanged();
                } else {
                    calculationTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            public Builder mergeCalculationTime(Types.PbLocalDateTime value) {
                if (calculationTimeBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) && calculationTime_ != null && calculationTime_ != Types.PbLocalDateTime.getDefaultInstance()) {
                        calculationTime_ = Types.PbLocalDateTime.newBuilder(calculationTime_).mergeFrom(value).buildPartial();
                    } else {
                        calculationTime_ = value;
                    }
                    onChanged();
                } else {
                    calculationTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            
            public Builder clearCalculationTime() {
                if (calculationTimeBuilder_ == null) {
                    calculationTime_ = null;
                    onChanged();
                } else {
                    calculationTimeBuilder_.clear();
                }
                bitField0_ &= ~0x00000001;
                return this;
            }
            
            public Types.PbLocalDateTime.Builder getCalculationTimeBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getCalculationTimeFieldBuilder().getBuilder();
            }
            
            public Types.PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder() {
                if (calculationTimeBuilder_ != null) {
                    return calculationTimeBuilder_.getMessageOrBuilder();
                } else {
                    return calculationTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : calculationTime_;
                }
            }
            
            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getCalculationTimeFieldBuilder() {
                if (calculationTimeBuilder_ == null) {
                    calculationTimeBuilder_ = new SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>(getCalculationTime(), getParentForChildren(), isClean());
                    calculationTime_ = null;
                }
                return calculationTimeBuilder_;
            }
            
            private Types.PbSensorCalibrationOffset offset_;
            
            private SingleFieldBuilderV3<Types.PbSensorCalibrationOffset, Types.PbSensorCalibrationOffset.Builder, Types.PbSensorCalibrationOffsetOrBuilder> offsetBuilder_;
            
            public boolean hasOffset() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            
            public Types.PbSensorCalibrationOffset getOffset() {
                if (offsetBuilder_ == null) {
                    return offset_ == null ? Types.PbSensorCalibrationOffset.getDefaultInstance() : offset_;
                } else {
                    return offsetBuilder_.getMessage();
                }
            }
            
            public Builder setOffset(Types.PbSensorCalibrationOffset value) {
                if (offsetBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    offset_ = value;
                    onChanged();
                } else {
                    offsetBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            
            public Builder setOffset(Types.PbSensorCalibrationOffset.Builder builderForValue) {
                if (offsetBuilder_ == null) {
                    offset_ = builderForValue.build();
                    onChanged();
                } else {
                    offsetBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            
            public Builder mergeOffset(Types.PbSensorCalibrationOffset value) {
                if (offsetBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) && offset_ != null && offset_ != Types.PbSensorCalibrationOffset.getDefaultInstance()) {
                        offset_ = Types.PbSensorCalibrationOffset.newBuilder(offset_).mergeFrom(value).buildPartial();
                    } else {
                        offset_ = value;
                    }
                    onChanged();
                } else {
                    offsetBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            
            public Builder clearOffset() {
                if (offsetBuilder_ == null) {
                    offset_ = null;
                    onChanged();
                } else {
                    offsetBuilder_.clear();
                }
                bitField0_ &= ~0x00000002;
                return this;
            }
            
            public Types.PbSensorCalibrationOffset.Builder getOffsetBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getOffsetFieldBuilder().getBuilder();
            }
            
            public Types.PbSensorCalibrationOffsetOrBuilder getOffsetOrBuilder() {
                if (offsetBuilder_ != null) {
                    return offsetBuilder_.getMessageOrBuilder();
                } else {
                    return offset_ == null ? Types.PbSensorCalibrationOffset.getDefaultInstance() : offset_;
                }
            }
            
            private SingleFieldBuilderV3<Types.PbSensorCalibrationOffset, Types.PbSensorCalibrationOffset.Builder, Types.PbSensorCalibrationOffsetOrBuilder> getOffsetFieldBuilder() {
                if (offsetBuilder_ == null) {
                    offsetBuilder_ = new SingleFieldBuilderV3<Types.PbSensorCalibrationOffset, Types.PbSensorCalibrationOffset.Builder, Types.PbSensorCalibrationOffsetOrBuilder>(getOffset(), getParentForChildren(), isClean());
                    offset_ = null;
                }
                return offsetBuilder_;
            }
            
            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
        
        private static final PbCalibrationOffsetSample DEFAULT_INSTANCE;
        
        static {
            DEFAULT_INSTANCE = new PbCalibrationOffsetSample();
        }
        
        public static PbCalibrationOffsetSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Deprecated. Use {@link #parser()} instead.
         */
        @Deprecated
        public static final Parser<PbCalibrationOffsetSample> PARSER = new AbstractParser<PbCalibrationOffsetSample>() {
            @Override
            public PbCalibrationOffsetSample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
                return new PbCalibrationOffsetSample(input, extensions);
            }
        };
        
        public static Parser<PbCalibrationOffsetSample> parser() {
            return PARSER;
        }
        
        @Override
        public Parser<PbCalibrationOffsetSample> getParserForType() {
            return PARSER;
        }
        
        @Override
        public PbCalibrationOffsetSample getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
    }
    
    public interface PbOffsetSamplesOrBuilder extends MessageOrBuilder {
        
        List<OffsetSamples.PbCalibrationOffsetSample> getOffsetSampleList();
        
        OffsetSamples.PbCalibrationOffsetSample getOffsetSample(int index);
        
        int getOffsetSampleCount();
        
        List<? extends OffsetSamples.PbCalibrationOffsetSampleOrBuilder> getOffsetSampleOrBuilderList();
        
        OffsetSamples.PbCalibrationOffsetSampleOrBuilder getOffsetSampleOrBuilder(int index);
    }
    
    public static final class PbOffsetSamples extends GeneratedMessageV3 implements PbOffsetSamplesOrBuilder {
        private static final long serialVersionUID = 0L;
        
        private PbOffsetSamples(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }
        
        private PbOffsetSamples() {
            offsetSample_ = Collections.emptyList();
        }
        
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PbOffsetSamples();
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        
        private PbOffsetSamples(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            this();
            if (extensions == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensions, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                offsetSample_ = new ArrayList<OffsetSamples.PbCalibrationOffsetSample>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            offsetSample_.add(input.readMessage(OffsetSamples.PbCalibrationOffsetSample.PARSER, extensions));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    offsetSample_ = Collections.unmodifiableList(offsetSample_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return OffsetSamples.getPbOffsetSamplesDescriptor();
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return OffsetSamples.getPbOffsetSamplesFieldAccessorTable().ensureFieldAccessorsInitialized(OffsetSamples.PbOffsetSamples.class, OffsetSamples.PbOffsetSamples.Builder.class);
        }
        
        public static final int OFFSET_SAMPLE_FIELD_NUMBER = 1;
        
        private List<OffsetSamples.PbCalibrationOffsetSample> offsetSample_;
        
        @Override
        public List<OffsetSamples.PbCalibrationOffsetSample> getOffsetSampleList() {
            return offsetSample_;
        }
        
        @Override
        public List<? extends OffsetSamples.PbCalibrationOffsetSampleOrBuilder> getOffsetSampleOrBuilderList() {
            return offsetSample_;
        }
        
        @Override
        public int getOffsetSampleCount() {
            return offsetSample_.size();
        }
        
        @Override
        public OffsetSamples.PbCalibrationOffsetSample getOffsetSample(int index) {
            return offsetSample_.get(index);
        }
        
        @Override
        public OffsetSamples.PbCalibrationOffsetSampleOrBuilder getOffsetSampleOrBuilder(int index) {
            return offsetSample_.get(index);
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            
            for (int i = 0; i < getOffsetSampleCount(); i++) {
                if (!getOffsetSample(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < offsetSample_.size(); i++) {
                output.writeMessage(1, offsetSample_.get(i));
            }
            unknownFields.writeTo(output);
        }
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;
            
            size = 0;
            for (int i = 0; i < offsetSample_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, offsetSample_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
        
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbOffsetSamples)) {
                return super.equals(obj);
            }
            PbOffsetSamples other = (PbOffsetSamples) obj;
            
            if (!getOffsetSampleList().equals(other.getOffsetSampleList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }
        
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getOffsetSampleCount() > 0) {
                hash = (37 * hash) + OFFSET_SAMPLE_FIELD_NUMBER;
                hash = (53 * hash) + getOffsetSampleList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        public static PbOffsetSamples parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PbOffsetSamples parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensions);
        }
        
        public static PbOffsetSamples parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PbOffsetSamples parseFrom(final ByteString data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensions);
        }
        
        public static PbOffsetSamples parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PbOffsetSamples parseFrom(final byte[] data, final ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensions);
        }
        
        public static PbOffsetSamples parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        public static PbOffsetSamples parseFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensions);
        }
        
        public static PbOffsetSamples parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        
        public static PbOffsetSamples parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensions);
        }
        
        public static PbOffsetSamples parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        public static PbOffsetSamples parseFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensions);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(PbOffsetSamples prototype) {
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
        
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OffsetSamples.PbOffsetSamplesOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return OffsetSamples.getPbOffsetSamplesDescriptor();
            }
            
            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return OffsetSamples.getPbOffsetSamplesFieldAccessorTable().ensureFieldAccessorsInitialized(OffsetSamples.PbOffsetSamples.class, OffsetSamples.PbOffsetSamples.Builder.class);
            }
            
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getOffsetSampleFieldBuilder();
                }
            }
            
            @Override
            public Builder clear() {
                super.clear();
                if (offsetSampleBuilder_ == null) {
                    offsetSample_ = Collections.emptyList();
                    bitField0_ &= ~0x00000001;
                } else {
                    offsetSampleBuilder_.clear();
                }
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return OffsetSamples.getPbOffsetSamplesDescriptor();
            }
            
            @Override
            public PbOffsetSamples getDefaultInstanceForType() {
                return PbOffsetSamples.getDefaultInstance();
            }
            
            @Override
            public PbOffsetSamples build() {
                PbOffsetSamples result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public PbOffsetSamples buildPartial() {
                PbOffsetSamples result = new PbOffsetSamples(this);
                int from_bitField0_ = bitField0_;
                if (offsetSampleBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        offsetSample_ = Collections.unmodifiableList(offsetSample_);
                        bitField0_ &= ~0x00000001;
                    }
                    result.offsetSample_ = offsetSample_;
                } else {
                    result.offsetSample_ = offsetSampleBuilder_.build();
                }
                onBuilt();
                return result;
            }
            
            @Override
            public Builder clone() {
                return super.clone();
            }
            
            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }
            
            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            
            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            
            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            
            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }
            
            @Override
            @SuppressWarnings({"unchecked"})
            public Builder mergeFrom(final Message other) {
                if (other instanceof OffsetSamples.PbOffsetSamples) {
                    return mergeFrom((OffsetSamples.PbOffsetSamples) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public Builder mergeFrom(OffsetSamples.PbOffsetSamples other) {
                if (other == OffsetSamples.PbOffsetSamples.getDefaultInstance()) return this;
                if (offsetSampleBuilder_ == null) {
                    if (!other.offsetSample_.isEmpty()) {
                        if (offsetSample_.isEmpty()) {
                            offsetSample_ = other.offsetSample_;
                            bitField0_ &= ~0x00000001;
                        } else {
                            ensureOffsetSampleIsMutable();
                            offsetSample_.addAll(other.offsetSample_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.offsetSample_.isEmpty()) {
                        if (offsetSampleBuilder_.isEmpty()) {
                            offsetSampleBuilder_.dispose();
                            offsetSampleBuilder_ = null;
                            offsetSample_ = other.offsetSample_;
                            bitField0_ &= ~0x00000001;
                            offsetSampleBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getOffsetSampleFieldBuilder() : null;
                        } else {
                            offsetSampleBuilder_.addAllMessages(other.offsetSample_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getOffsetSampleCount(); i++) {
                    if (!getOffsetSample(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }
            
            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws IOException {
                PbOffsetSamples parsedMessage = null;
                try {
                    parsedMessage = PbOffsetSamples.PARSER.parsePartialFrom(input, extensions);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbOffsetSamples) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private int bitField0_;
            
            private List<OffsetSamples.PbCalibrationOffsetSample> offsetSample_ = Collections.emptyList();
            
            private void ensureOffsetSampleIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    offsetSample_ = new ArrayList<OffsetSamples.PbCalibrationOffsetSample>(offsetSample_);
                    bitField0_ |= 0x00000001;
                }
            }
            
            private RepeatedFieldBuilderV3<OffsetSamples.PbCalibrationOffsetSample, OffsetSamples.PbCalibrationOffsetSample.Builder, OffsetSamples.PbCalibrationOffsetSampleOrBuilder> offsetSampleBuilder_;
            
            public List<OffsetSamples.PbCalibrationOffsetSample> getOffsetSampleList() {
                if (offsetSampleBuilder_ == null) {
                    return Collections.unmodifiableList(offsetSample_);
                } else {
                    return offsetSampleBuilder_.getMessageList();
                }
            }
            
            public int getOffsetSampleCount() {
                if (offsetSampleBuilder_ == null) {
                    return offsetSample_.size();
                } else {
                    return offsetSampleBuilder_.getCount();
                }
            }
            
            public OffsetSamples.PbCalibrationOffsetSample getOffsetSample(int index) {
                if (offsetSampleBuilder_ == null) {
                    return offsetSample_.get(index);
                } else {
                    return offsetSampleBuilder_.getMessage(index);
                }
            }
            
            public Builder setOffsetSample(int index, OffsetSamples.PbCalibrationOffsetSample value) {
                if (offsetSampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureOffsetSampleIsMutable();
                    offsetSample_.set(index, value);
                    onChanged();
                } else {
                    offsetSampleBuilder_.setMessage(index, value);
                }
                return this;
            }
            
            public Builder setOffsetSample(int index, OffsetSamples.PbCalibrationOffsetSample.Builder builderForValue) {
                if (offsetSampleBuilder_ == null) {
                    ensureOffsetSampleIsMutable();
                    offsetSample_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    offsetSampleBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }
            
            public Builder addOffsetSample(OffsetSamples.PbCalibrationOffsetSample value) {
                if (offsetSampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureOffsetSampleIsMutable();
                    offsetSample_.add(value);
                    onChanged();
                } else {
                    offsetSampleBuilder_.addMessage(value);
                }
                return this;
            }
            
            public Builder addOffsetSample(int index, OffsetSamples.PbCalibrationOffsetSample value) {
                if (offsetSampleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureOffsetSampleIsMutable();
                    offsetSample_.add(index, value);
                    onChanged();
                } else {
                    offsetSampleBuilder_.addMessage(index, value);
                }
                return this;
            }
            
            public Builder addOffsetSample(OffsetSamples.PbCalibrationOffsetSample.Builder builderForValue) {
                if (offsetSampleBuilder_ == null) {
                    ensureOffsetSampleIsMutable();
                    offsetSample_.add(builderForValue.build());
                    onChanged();
                } else {
                    offsetSampleBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }
            
            public Builder addOffsetSample(int index, OffsetSamples.PbCalibrationOffsetSample.Builder builderForValue) {
                if (offsetSampleBuilder_ == null) {
                    ensureOffsetSampleIsMutable();
                    offsetSample_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    offsetSampleBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }
            
            public Builder addAllOffsetSample(Iterable<? extends OffsetSamples.PbCalibrationOffsetSample> values) {
                if (offsetSampleBuilder_ == null) {
                    ensureOffsetSampleIsMutable();
                    AbstractMessageLite.Builder.addAll(values, offsetSample_);
                    onChanged();
                } else {
                    offsetSampleBuilder_.addAllMessages(values);
                }
                return this;
            }
            
            public Builder clearOffsetSample() {
                if (offsetSampleBuilder_ == null) {
                    offsetSample_ = Collections.emptyList();
                    bitField0_ &= ~0x00000001;
                    onChanged();
                } else {
                    offsetSampleBuilder_.clear();
                }
                return this;
            }
            
            public Builder removeOffsetSample(int index) {
                if (offsetSampleBuilder_ == null) {
                    ensureOffsetSampleIsMutable();
                    offsetSample_.remove(index);
                    onChanged();
                } else {
                    offsetSampleBuilder_.remove(index);
                }
                return this;
            }
            
            public OffsetSamples.PbCalibrationOffsetSample.Builder getOffsetSampleBuilder(int index) {
                return getOffsetSampleFieldBuilder().getBuilder(index);
            }
            
            public OffsetSamples.PbCalibrationOffsetSampleOrBuilder getOffsetSampleOrBuilder(int index) {
                if (offsetSampleBuilder_ == null) {
                    return offsetSample_.get(index);
                } else {
                    return offsetSampleBuilder_.getMessageOrBuilder(index);
                }
            }
            
            public List<? extends OffsetSamples.PbCalibrationOffsetSampleOrBuilder> getOffsetSampleOrBuilderList() {
                if (offsetSampleBuilder_ != null) {
                    return offsetSampleBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(offsetSample_);
                }
            }
            
            public OffsetSamples.PbCalibrationOffsetSample.Builder addOffsetSampleBuilder() {
                return getOffsetSampleFieldBuilder().addBuilder(OffsetSamples.PbCalibrationOffsetSample.getDefaultInstance());
            }
            
            public OffsetSamples.PbCalibrationOffsetSample.Builder addOffsetSampleBuilder(int index) {
                return getOffsetSampleFieldBuilder().addBuilder(index, OffsetSamples.PbCalibrationOffsetSample.getDefaultInstance());
            }
            
            public List<OffsetSamples.PbCalibrationOffsetSample.Builder> getOffsetSampleBuilderList() {
                return getOffsetSampleFieldBuilder().getBuilderList();
            }
            
            private RepeatedFieldBuilderV3<OffsetSamples.PbCalibrationOffsetSample, OffsetSamples.PbCalibrationOffsetSample.Builder, OffsetSamples.PbCalibrationOffsetSampleOrBuilder> getOffsetSampleFieldBuilder() {
                if (offsetSampleBuilder_ == null) {
                    offsetSampleBuilder_ = new RepeatedFieldBuilderV3<OffsetSamples.PbCalibrationOffsetSample, OffsetSamples.PbCalibrationOffsetSample.Builder, OffsetSamples.PbCalibrationOffsetSampleOrBuilder>(offsetSample_, ((bitField0_ & 0x00000001) != 0), getParentForChildren(), isClean());
                    offsetSample_ = null;
                }
                return offsetSampleBuilder_;
            }
            
            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
            
            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
        
        private static final PbOffsetSamples DEFAULT_INSTANCE;
        
        static {
            DEFAULT_INSTANCE = new PbOffsetSamples();
        }
        
        public static PbOffsetSamples getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Deprecated. Use {@link #parser()} instead.
         */
        @Deprecated
        public static final Parser<PbOffsetSamples> PARSER = new AbstractParser<PbOffsetSamples>() {
            @Override
            public PbOffsetSamples parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensions) throws InvalidProtocolBufferException {
                return new PbOffsetSamples(input, extensions);
            }
        };
        
        public static Parser<PbOffsetSamples> parser() {
            return PARSER;
        }
        
        @Override
        public Parser<PbOffsetSamples> getParserForType() {
            return PARSER;
        }
        
        @Override
        public PbOffsetSamples getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
    }
    
    private static final Descriptors.Descriptor internal_static_data_PbCalibrationOffsetSample_descriptor;
    
    private static final Descriptors.Descriptor internal_static_data_PbOffsetSamples_descriptor;
    
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbCalibrationOffsetSample_fieldAccessorTable;
    
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbOffsetSamples_fieldAccessorTable;
    
    private static Descriptors.FileDescriptor descriptor;
    
    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {
                "\n\u0013offsetsamples.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"s\n\u0019PbCalibration" +
                        "OffsetSample\u0012*\n\u0010calculation_time\u0018\u0001 \u0002(\u000b2\u0010.Pb" +
                        "LocalDateTime\u0012*\n\u0006offset\u0018\u0002 \u0002(\u000b2\u001a.PbSensorCalib" +
                        "rationOffset\"P\n\u000fPbOffsetSamples\u0012=\n\r" +
                        "offset_sample\u0018\u0001 \u0003(\u000b2\u001f.data.PbCalibrationOffsetSampleB\u0005\u0092?\u0002" +
                        "\u0010\u0014B;\n*fi.velvotro.remote.representation.protobufB\r" +
                        "OffsetSamples"},
                new Descriptors.FileDescriptor[] {Types.getDescriptor(),
                        Structures.getDescriptor(), Nanopb.getDescriptor()});
        internal_static_data_PbCalibrationOffsetSample_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbCalibrationOffsetSample_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbCalibrationOffsetSample_descriptor,
                        new String[] {"CalculationTime", "Offset"});
        internal_static_data_PbOffsetSamples_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbOffsetSamples_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbOffsetSamples_descriptor,
                        new String[] {"OffsetSample"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Nanopb.nanopb);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }
    
    static Descriptors.Descriptor getPbCalibrationOffsetSampleDescriptor() {
        return internal_static_data_PbCalibrationOffsetSample_descriptor;
    }
    
    static GeneratedMessageV3.FieldAccessorTable getPbCalibrationOffsetSampleFieldAccessorTable() {
        return internal_static_data_PbCalibrationOffsetSample_fieldAccessorTable;
    }
    
    static Descriptors.Descriptor getPbOffsetSamplesDescriptor() {
        return internal_static_data_PbOffsetSamples_descriptor;
    }
    
    static GeneratedMessageV3.FieldAccessorTable getPbOffsetSamplesFieldAccessorTable() {
        return internal_static_data_PbOffsetSamples_fieldAccessorTable;
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    
}
