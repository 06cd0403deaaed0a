package fi.velvotro.remote.representation.protobuf;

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

public final class ActivitySession {

    public static final class PbActivitySession extends GeneratedMessageV3 implements PbActivitySessionOrBuilder {

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbActivitySessionOrBuilder {

            private int bitField0_;
            private float activityCardioLoad_;
            private ByteString sessionUuid_ = ByteString.EMPTY;
            private Types.PbLocalDateTime endTime_;
            private Types.PbLocalDateTime startTime_;
            private com.google.protobuf.SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> endTimeBuilder_;
            private com.google.protobuf.SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startTimeBuilder_;

            private Builder() {

                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {

                super(parent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getEndTimeFieldBuilder() {
                if (endTimeBuilder_ == null) {

                    endTimeBuilder_ = new SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>(getEndTime(), getParentForChildren(), isClean());
                    endTime_ = null;
                }
                return endTimeBuilder_;
            }

            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getStartTimeFieldBuilder() {
                if (startTimeBuilder_ == null) {

                    startTimeBuilder_ = new SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>(getStartTime(), getParentForChildren(), isClean());
                    startTime_ = null;
                }
                return startTimeBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {

                return ActivitySession.getPbActivitySessionDescriptor();
            }

            private void maybeForceBuilderInitialization() {

                if (GeneratedMessageV3.alwaysUseFieldBuilders) {

                    getStartTimeFieldBuilder();

                    getEndTimeFieldBuilder();

                }
            }

            public Builder clearActivityCardioLoad() {

                bitField0_ =(bitField0_ & ~0x00000004);
                activityCardioLoad_ = 0F;
                onChanged();
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {

                return super.addRepeatedField(field, value);
            }

            @Override
            public PbActivitySession build() {

                PbActivitySession result = buildPartial();
                if (!result.isInitialized()) {

                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbActivitySession buildPartial() {

                PbActivitySession result = new PbActivitySession(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {

                    if (startTimeBuilder_ == null) {

                        ActivitySession.PbActivitySession.setStartTime5(result, startTime_);

                    } else {

                        ActivitySession.PbActivitySession.setStartTime5(result, startTimeBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {

                    if (endTimeBuilder_ == null) {

                        ActivitySession.PbActivitySession.setEndTime3(result, endTime_);

                    } else {

                        ActivitySession.PbActivitySession.setEndTime3(result, endTimeBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {

                    ActivitySession.PbActivitySession.setActivityCardioLoad2(result, activityCardioLoad_);
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {

                    to_bitField0_ |= 0x00000008;
                }
                ActivitySession.PbActivitySession.setSessionUuid2(result, sessionUuid_);
                ActivitySession.PbActivitySession.setBitField0(result, to_bitField0_);
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {

                super.clear();
                if (startTimeBuilder_ == null) {

                    startTime_ = null;

                } else {

                    startTimeBuilder_.clear();
                }
                bitField0_ &= ~(0x00000001);
                if (endTimeBuilder_ == null) {

                    endTime_ = null;

                } else {

                    endTimeBuilder_.clear();
                }
                bitField0_ =(bitField0_ & ~0x00000002);
                activityCardioLoad_ = 0F;
                bitField0_ =(bitField0_ & ~0x00000004);
                sessionUuid_ = com.google.protobuf.ByteString.EMPTY;
                bitField0_ =(bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {

                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {

                return super.clearOneof(oneof);
            }

            public Builder clearEndTime() {

                if (endTimeBuilder_ == null) {

                    endTime_ = null;
                    onChanged();

                } else {

                    endTimeBuilder_.clear();
                }
                bitField0_ =(bitField0_ & ~0x00000002);
                return this;
            }

            public Builder clearSessionUuid() {

                bitField0_ =(bitField0_ & ~0x00000008);
                sessionUuid_ = getDefaultInstance().getSessionUuid();
                onChanged();
                return this;
            }

            public Builder clearStartTime() {

                if (startTimeBuilder_ == null) {

                    startTime_ = null;
                    onChanged();

                } else {

                    startTimeBuilder_.clear();
                }
                bitField0_ &= ~(0x00000001);
                return this;
            }

            @Override
            public Builder clone() {

                return super.clone();
            }

            public float getActivityCardioLoad() {

                return activityCardioLoad_;
            }

            @Override
            public PbActivitySession getDefaultInstanceForType() {

                return ActivitySession.PbActivitySession.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {

                return ActivitySession.getPbActivitySessionDescriptor();
            }

            public Types.PbLocalDateTime getEndTime() {

                if (endTimeBuilder_ == null) {

                    return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;

                } else {

                    return endTimeBuilder_.getMessage();
                }
            }

            public Types.PbLocalDateTime.Builder getEndTimeBuilder() {

                bitField0_ |= 0x00000002;
                onChanged();
                return (Types.PbLocalDateTime.Builder)getEndTimeFieldBuilder().getBuilder();
            }

            public Types.PbLocalDateTimeOrBuilder getEndTimeOrBuilder() {

                if (endTimeBuilder_ != null) {

                    return endTimeBuilder_.getMessageOrBuilder();

                } else {

                    return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;
                }
            }

            public com.google.protobuf.ByteString getSessionUuid() {

                return sessionUuid_;
            }

            public Types.PbLocalDateTime getStartTime() {

                if (startTimeBuilder_ == null) {

                    return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;

                } else {

                    return startTimeBuilder_.getMessage();
                }
            }

            public Types.PbLocalDateTime.Builder getStartTimeBuilder() {

                bitField0_ |= 0x00000001;
                onChanged();
                return (Types.PbLocalDateTime.Builder)getStartTimeFieldBuilder().getBuilder();
            }

            public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {

                if (startTimeBuilder_ != null) {

                    return startTimeBuilder_.getMessageOrBuilder();

                } else {

                    return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
                }
            }

            public boolean hasActivityCardioLoad() {

                return ((bitField0_ & 0x00000004) != 0);
            }

            public boolean hasEndTime() {

                return ((bitField0_ & 0x00000002) != 0);
            }

            public boolean hasSessionUuid() {

                return ((bitField0_ & 0x00000008) != 0);
            }

            public boolean hasStartTime() {

                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {

                return ActivitySession.getPbActivitySessionFieldAccessorTable().ensureFieldAccessorsInitialized(ActivitySession.PbActivitySession.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {

                if (hasStartTime()) {
                    if (!getStartTime().isInitialized()) {
                        return false;
                    }
                }
                if (hasEndTime()) {
                    if (!getEndTime().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

                ActivitySession.PbActivitySession pbActivitySession = null;
                try {

                    pbActivitySession = ((ActivitySession.PbActivitySession)PbActivitySession.PARSER.parsePartialFrom(input, extensionRegistry));

                } catch (InvalidProtocolBufferException e) {

                    pbActivitySession = ((ActivitySession.PbActivitySession)e.getUnfinishedMessage());
                    throw e.unwrapIOException();

                } finally {

                    if (pbActivitySession != null) {

                        mergeFrom(pbActivitySession);
                    }
                }
                return this;
            }

            public Builder mergeEndTime(Types.PbLocalDateTime value) {

                if (endTimeBuilder_ == null) {

                    if (((bitField0_ & 0x00000002) != 0)
                            &&endTime_ !=null
                            &&endTime_ != Types.PbLocalDateTime.getDefaultInstance()) {

                        endTime_ = Types.PbLocalDateTime.newBuilder(endTime_).mergeFrom(value).buildPartial();

                    } else {

                        endTime_ = value;
                    }
                    onChanged();

                } else {

                    endTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder mergeFrom(Message other) {

                if (other instanceof ActivitySession.PbActivitySession) {

                    return mergeFrom((ActivitySession.PbActivitySession)other);

                } else {

                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ActivitySession.PbActivitySession other) {

                if (other == ActivitySession.PbActivitySession.getDefaultInstance()) return this;
                if (other.hasStartTime()) {

                    mergeStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {

                    mergeEndTime(other.getEndTime());
                }
                if (other.hasActivityCardioLoad()) {

                    setActivityCardioLoad(other.getActivityCardioLoad());
                }
                if (other.hasSessionUuid()) {

                    setSessionUuid(other.getSessionUuid());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeStartTime(Types.PbLocalDateTime value) {

                if (startTimeBuilder_ == null) {

                    if (((bitField0_ & 0x00000001) != 0)
                            &&startTime_ !=null
                            &&startTime_ != Types.PbLocalDateTime.getDefaultInstance()) {

                        startTime_ = Types.PbLocalDateTime.newBuilder(startTime_).mergeFrom(value).buildPartial();

                    } else {

                        startTime_ = value;
                    }
                    onChanged();

                } else {

                    startTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {

                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {

                return super.setUnknownFields(unknownFields);
            }

            public Builder setActivityCardioLoad(float value) {

                bitField0_ |= 0x00000004;
                activityCardioLoad_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {

                return super.setField(field, value);
            }

            public Builder setEndTime(Types.PbLocalDateTime value) {

                if (endTimeBuilder_ == null) {

                    if (value ==null){

                        throw new NullPointerException();
                    }
                    endTime_ = value;
                    onChanged();

                } else {

                    endTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setEndTime(Types.PbLocalDateTime.Builder builderForValue) {

                if (endTimeBuilder_ == null) {

                    endTime_ = builderForValue.build();
                    onChanged();

                } else {

                    endTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {

                return super.setRepeatedField(field, index, value);
            }

            public Builder setSessionUuid(com.google.protobuf.ByteString value) {

                if (value ==null) {

                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                sessionUuid_ = value;
                onChanged();
                return this;
            }

            public Builder setStartTime(Types.PbLocalDateTime value) {

                if (startTimeBuilder_ == null) {

                    if (value ==null) {

                        throw new NullPointerException();
                    }
                    startTime_ = value;
                    onChanged();

                } else {

                    startTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder setStartTime(Types.PbLocalDateTime.Builder builderForValue) {

                if (startTimeBuilder_ == null) {

                    startTime_ = builderForValue.build();
                    onChanged();

                } else {

                    startTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
        }

        private static final ActivitySession.PbActivitySession DEFAULT_INSTANCE = new ActivitySession.PbActivitySession();
        public static final int ACTIVITY_CARDIO_LOAD_FIELD_NUMBER = 3;
        public static final int END_TIME_FIELD_NUMBER = 2;
        public static final int SESSION_UUID_FIELD_NUMBER = 4;
        public static final int START_TIME_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        @Deprecated
        public static final Parser<PbActivitySession> PARSER = new AbstractParser<PbActivitySession>() {

            public ActivitySession.PbActivitySession parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

                return new ActivitySession.PbActivitySession(input, extensionRegistry);
            }
        };

        public static ActivitySession.PbActivitySession getDefaultInstance() {

            return ActivitySession.PbActivitySession.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {

            return ActivitySession.getPbActivitySessionDescriptor();
        }

        public static ActivitySession.PbActivitySession.Builder newBuilder() {

            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbActivitySession prototype) {

            return (DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype));
        }

        static void setActivityCardioLoad2(PbActivitySession instance, float value) {
            instance.activityCardioLoad_ = value;
        }

        static void setBitField0(PbActivitySession instance, int value) {
            instance.bitField0_ = value;
        }

        static void setEndTime3(PbActivitySession instance, Types.PbLocalDateTime value) {
            instance.endTime_ = value;
        }

        static void setSessionUuid2(PbActivitySession instance, com.google.protobuf.ByteString value) {
            instance.sessionUuid_= value;
        }

        static void setStartTime5(PbActivitySession instance, Types.PbLocalDateTime value) {
            instance.startTime_ = value;
        }

        public static Parser<PbActivitySession> parser() {

            return PARSER;
        }

        public static ActivitySession.PbActivitySession parseDelimitedFrom(InputStream input) throws IOException {

            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ActivitySession.PbActivitySession parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ActivitySession.PbActivitySession parseFrom(byte[] data) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(data);
        }

        public static ActivitySession.PbActivitySession parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivitySession.PbActivitySession parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(data);
        }

        public static ActivitySession.PbActivitySession parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivitySession.PbActivitySession parseFrom(ByteString data) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(data);
        }

        public static ActivitySession.PbActivitySession parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ActivitySession.PbActivitySession parseFrom(CodedInputStream input) throws IOException {

            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ActivitySession.PbActivitySession parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ActivitySession.PbActivitySession parseFrom(InputStream input) throws IOException {

            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ActivitySession.PbActivitySession parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {

            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        private int bitField0_;
        private float activityCardioLoad_;
        private ByteString sessionUuid_;
        private Types.PbLocalDateTime endTime_;
        private byte memoizedIsInitialized = -1;
        private Types.PbLocalDateTime startTime_;

        private PbActivitySession(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

            this();
            if (extensionRegistry ==null) {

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
                        default:

                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {

                                continue;
                            }
                            done = true;
                            break;
                        case 10:
                            Types.PbLocalDateTime.Builder subBuilder = null;

                            if (((bitField0_ & 0x00000001) != 0)) {

                                subBuilder = startTime_.toBuilder();
                            }
                            startTime_ = input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {

                                subBuilder.mergeFrom(startTime_);
                                startTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        case 18:
                            Types.PbLocalDateTime.Builder subBuilder0 = null;
                            if (((bitField0_ & 0x00000002) != 0)) {

                                subBuilder0 = endTime_.toBuilder();
                            }
                            endTime_ = input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry);
                            if (subBuilder0 != null) {

                                subBuilder0.mergeFrom(endTime_);
                                endTime_ = subBuilder0.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        case 29:
                            bitField0_ |= 0x00000004;
                            activityCardioLoad_ = input.readFloat();
                            break;
                        case 34:
                            bitField0_ |= 0x00000008;
                            sessionUuid_ = input.readBytes();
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
                makeExtensionsImmutable();
            }
        }

        private PbActivitySession(Builder builder) {

            super(builder);
        }

        private PbActivitySession() {

            sessionUuid_ = ByteString.EMPTY;
        }

        @Override
        public boolean equals(Object obj) {

            if (obj == this) {

                return true;
            }
            if (!(obj instanceof PbActivitySession)) {

                return super.equals(obj);
            }
            PbActivitySession other = (PbActivitySession)obj;
            if (hasStartTime() != other.hasStartTime()) {

                return false;
            }
            if (hasStartTime()) {
                if (!getStartTime().equals(other.getStartTime())) {
                    return false;
                }
            }
            if (hasEndTime() != other.hasEndTime()) {

                return false;
            }
            if (hasEndTime()) {
                if (!getEndTime().equals(other.getEndTime())) {
                    return false;
                }
            }
            if (hasActivityCardioLoad() != other.hasActivityCardioLoad()) {

                return false;
            }
            if (hasActivityCardioLoad()) {
                if (Float.floatToIntBits(getActivityCardioLoad()) != Float.floatToIntBits(other.getActivityCardioLoad())) {
                    return false;
                }
            }
            if (hasSessionUuid() != other.hasSessionUuid()) {

                return false;
            }
            if (hasSessionUuid()) {
                if (!getSessionUuid().equals(other.getSessionUuid())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {

                return false;
            }
            return true;
        }

        public float getActivityCardioLoad() {

            return activityCardioLoad_;
        }

        @Override
        public PbActivitySession getDefaultInstanceForType() {
            return ActivitySession.PbActivitySession.DEFAULT_INSTANCE;
        }

        public Types.PbLocalDateTime getEndTime() {

            return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;
        }

        public Types.PbLocalDateTimeOrBuilder getEndTimeOrBuilder() {

            return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;
        }

        @Override
        public Parser<PbActivitySession> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {

            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {

                size += CodedOutputStream.computeMessageSize(1, getStartTime());
            }
            if (((bitField0_ & 0x00000002) != 0)) {

                size += CodedOutputStream.computeMessageSize(2, getEndTime());
            }
            if (((bitField0_ & 0x00000004) != 0)) {

                size += CodedOutputStream.computeFloatSize(3, activityCardioLoad_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {

                size += CodedOutputStream.computeBytesSize(4, sessionUuid_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public ByteString getSessionUuid() {

            return sessionUuid_;
        }

        public Types.PbLocalDateTime getStartTime() {

            return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }

        public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {

            return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {

            return unknownFields;
        }

        public boolean hasActivityCardioLoad() {

            return ((bitField0_ & 0x00000004) != 0);
        }

        public boolean hasEndTime() {

            return ((bitField0_ & 0x00000002) != 0);
        }

        public boolean hasSessionUuid() {

            return ((bitField0_ & 0x00000008) != 0);
        }

        public boolean hasStartTime() {

            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public int hashCode() {

            if (memoizedHashCode != 0) {

                return memoizedHashCode;
            }
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasStartTime()) {

                hash = 37 * hash + 1;
                hash = 53 * hash + getStartTime().hashCode();
            }
            if (hasEndTime()) {

                hash = 37 * hash + 2;
                hash = 53 * hash + getEndTime().hashCode();
            }
            if (hasActivityCardioLoad()) {

                hash = 37 * hash + 3;
                hash = 53 * hash + Float.floatToIntBits(getActivityCardioLoad());
            }
            if (hasSessionUuid()) {

                hash = 37 * hash + 4;
                hash = 53 * hash + getSessionUuid().hashCode();
            }
            hash = 29 * hash + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {

            return ActivitySession.getPbActivitySessionFieldAccessorTable().ensureFieldAccessorsInitialized(ActivitySession.PbActivitySession.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {

            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (hasStartTime()) {
                if (!getStartTime().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasEndTime()) {
                if (!getEndTime().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {

            return new PbActivitySession();
        }

        public ActivitySession.PbActivitySession.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected ActivitySession.PbActivitySession.Builder newBuilderForType(BuilderParent parent) {

            return new ActivitySession.PbActivitySession.Builder(parent);
        }

        @Override
        public ActivitySession.PbActivitySession.Builder toBuilder() {

            return (this == DEFAULT_INSTANCE) ?new ActivitySession.PbActivitySession.Builder() : new ActivitySession.PbActivitySession.Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {

            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getStartTime());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getEndTime());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeFloat(3, activityCardioLoad_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeBytes(4, sessionUuid_);
            }
            unknownFields.writeTo(output);
        }
    }

    public interface PbActivitySessionOrBuilder extends MessageOrBuilder{
        float getActivityCardioLoad();
        Types.PbLocalDateTime getEndTime();
        Types.PbLocalDateTimeOrBuilder getEndTimeOrBuilder();
        ByteString getSessionUuid();
        Types.PbLocalDateTime getStartTime();
        Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder();
        boolean hasActivityCardioLoad();
        boolean hasEndTime();
        boolean hasSessionUuid();
        boolean hasStartTime();
    }

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbActivitySession_fieldAccessorTable;

    private static final Descriptors.Descriptor internal_static_data_PbActivitySession_descriptor;

    private static Descriptors.FileDescriptor descriptor;

    public static void registerAllExtensions(ExtensionRegistryLite registry) {

    }

    public static void registerAllExtensions(ExtensionRegistry registry) {

        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    static Descriptors.Descriptor getPbActivitySessionDescriptor() {

        return internal_static_data_PbActivitySession_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbActivitySessionFieldAccessorTable() {

        return internal_static_data_PbActivitySession_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {return descriptor;}

    private ActivitySession() {
    }

    static {
        String[] descriptorData = new String[] {

                "\n\026activity_session.proto\022\u0004data\032\013types.proto\032\fnanopb.proto\"\221\001\n\021P" +
                        "bActivitySession\022$\n\nstart_time\030\001 \001(\0132\020.P" +
                        "bLocalDateTime\022\"\n\010end_time\030\002 \001(\0132\020.PbLoc" +
                        "alDateTime\022\034\n\024activity_cardio_load\030\003 \001(\002" +
                        "\022\024\n\014session_uuid\030\004 \001(\014B=\n*fi.velvotro.remot" +
                        "e.representation.protobufB\017ActivitySession"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { Types.getDescriptor(), Nanopb.getDescriptor() });
        internal_static_data_PbActivitySession_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbActivitySession_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbActivitySession_descriptor, new String[] { "StartTime", "EndTime", "ActivityCardioLoad", "SessionUuid" });
        Types.getDescriptor();
        Nanopb.getDescriptor();
    }
}
