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

public final class RunningPerformanceTestResult {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\"runningperformancetestresult.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\"\u0087\u0002\n\u001ePbRunningPerformanceTestResult\u0012$\n\nstart_time\u0018\u0001 \u0002(\u000b2\u0010.PbLocalDateTime\u0012I\n\u001drunning_performance_test_type\u0018\u0002 \u0002(\u000e2\".data.PbRunningPerformanceTestType\u0012#\n\u0015maximum_aerobic_speed\u0018\u0003 \u0001(\u0002B\u0004\u0080\u00b5\u0018\u0017\u0012#\n\u0015maximum_aerobic_power\u0018\u0004 \u0001(\u0005B\u0004\u0080\u00b5\u0018\u001a\u0012\u0014\n\u0006hr_max\u0018\u0005 \u0001(\rB\u0004\u0080\u00b5\u0018\u0014\u0012\u0014\n\u0006vo2max\u0018\u0006 \u0001(\rB\u0004\u0080\u00b5\u0018\r*\u0094\u0001\n\u001cPbRunningPerformanceTestType\u0012%\n!RUNNING_PERFORMANCE_TEST_TYPE_MAX\u0010\u0001\u0012%\n!RUNNING_PERFORMANCE_TEST_TYPE_SUB\u0010\u0002\u0012&\n\"RUNNING_PERFORMANCE_TEST_TYPE_FAIL\u0010\u0003BG\n'fi.polar.remote.representation.protobufB\u001cRunningPerformanceTestResult"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()
    });
    private static final Descriptors.Descriptor internal_static_data_PbRunningPerformanceTestResult_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbRunningPerformanceTestResult_fieldAccessorTable;

    static {
        internal_static_data_PbRunningPerformanceTestResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbRunningPerformanceTestResult_descriptor, new String[]{"StartTime", "RunningPerformanceTestType", "MaximumAerobicSpeed", "MaximumAerobicPower", "HrMax", "Vo2Max"
        });
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
    }

    private RunningPerformanceTestResult() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static Descriptors.Descriptor getMessageDescriptor() {
        return internal_static_data_PbRunningPerformanceTestResult_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_data_PbRunningPerformanceTestResult_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public enum PbRunningPerformanceTestType implements ProtocolMessageEnum {
        RUNNING_PERFORMANCE_TEST_TYPE_MAX(1),
        RUNNING_PERFORMANCE_TEST_TYPE_SUB(2),
        RUNNING_PERFORMANCE_TEST_TYPE_FAIL(3);

        public static final int RUNNING_PERFORMANCE_TEST_TYPE_FAIL_VALUE = 3;
        public static final int RUNNING_PERFORMANCE_TEST_TYPE_MAX_VALUE = 1;
        public static final int RUNNING_PERFORMANCE_TEST_TYPE_SUB_VALUE = 2;
        private static final Internal.EnumLiteMap<PbRunningPerformanceTestType> internalValueMap = new Internal.EnumLiteMap<PbRunningPerformanceTestType>() {
            @Override
            public PbRunningPerformanceTestType findValueByNumber(int number) {
                return PbRunningPerformanceTestType.forNumber(number);
            }

        };
        private static final PbRunningPerformanceTestType[] VALUES = values();
        private final int value;

        @Deprecated
        public static PbRunningPerformanceTestType valueOf(int value) {
            return forNumber(value);
        }

        public static PbRunningPerformanceTestType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            return VALUES[desc.getIndex()];
        }

        PbRunningPerformanceTestType(int value) {
            this.value = value;
        }

        public static PbRunningPerformanceTestType forNumber(int value) {
            switch (value) {
                case 1:
                    return RUNNING_PERFORMANCE_TEST_TYPE_MAX;
                case 2:
                    return RUNNING_PERFORMANCE_TEST_TYPE_SUB;
                case 3:
                    return RUNNING_PERFORMANCE_TEST_TYPE_FAIL;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) RunningPerformanceTestResult.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<PbRunningPerformanceTestType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        @Override
        public final int getNumber() {
            return this.value;
        }
    }

    public static final class PbRunningPerformanceTestResult extends GeneratedMessageV3 implements PbRunningPerformanceTestResultOrBuilder {

        public static final int HR_MAX_FIELD_NUMBER = 5;
        public static final int MAXIMUM_AEROBIC_POWER_FIELD_NUMBER = 4;
        public static final int MAXIMUM_AEROBIC_SPEED_FIELD_NUMBER = 3;
        public static final int RUNNING_PERFORMANCE_TEST_TYPE_FIELD_NUMBER = 2;
        public static final int START_TIME_FIELD_NUMBER = 1;
        public static final int VO2MAX_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        private static final PbRunningPerformanceTestResult DEFAULT_INSTANCE = new PbRunningPerformanceTestResult();
        @Deprecated
        public static final Parser<PbRunningPerformanceTestResult> PARSER = new AbstractParser<PbRunningPerformanceTestResult>() {
            @Override
            public PbRunningPerformanceTestResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbRunningPerformanceTestResult(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private int runningPerformanceTestType_;
        private int bitField0_;
        private int vo2Max_;
        private int hrMax_;
        private int maximumAerobicPower_;
        private float maximumAerobicSpeed_;
        private Types.PbLocalDateTime startTime_;

        private PbRunningPerformanceTestResult(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbRunningPerformanceTestResult() {
            this.memoizedIsInitialized = -1;
            this.runningPerformanceTestType_ = 1;
        }

        private PbRunningPerformanceTestResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            Types.PbLocalDateTime.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.startTime_.toBuilder();
                            }
                            this.startTime_ = input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.startTime_);
                                this.startTime_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        case 16:
                            int rawValue = input.readEnum();
                            PbRunningPerformanceTestType value = PbRunningPerformanceTestType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(2, rawValue);
                                break;
                            } else {
                                this.bitField0_ |= 2;
                                this.runningPerformanceTestType_ = rawValue;
                                break;
                            }
                        case 29:
                            this.bitField0_ |= 4;
                            this.maximumAerobicSpeed_ = input.readFloat();
                            break;
                        case 32:
                            this.bitField0_ |= 8;
                            this.maximumAerobicPower_ = input.readInt32();
                            break;
                        case 40:
                            this.bitField0_ |= 16;
                            this.hrMax_ = input.readUInt32();
                            break;
                        case 48:
                            this.bitField0_ |= 32;
                            this.vo2Max_ = input.readUInt32();
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                break;
                            } else {
                                done = true;
                                break;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RunningPerformanceTestResult.getMessageDescriptor();
        }

        public static PbRunningPerformanceTestResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbRunningPerformanceTestResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbRunningPerformanceTestResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbRunningPerformanceTestResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbRunningPerformanceTestResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbRunningPerformanceTestResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbRunningPerformanceTestResult parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbRunningPerformanceTestResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbRunningPerformanceTestResult parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbRunningPerformanceTestResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbRunningPerformanceTestResult parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbRunningPerformanceTestResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbRunningPerformanceTestResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbRunningPerformanceTestResult prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<PbRunningPerformanceTestResult> parser() {
            return PARSER;
        }

        @Override
        public boolean hasStartTime() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public Types.PbLocalDateTime getStartTime() {
            Types.PbLocalDateTime result = this.startTime_;
            return result == null ? Types.PbLocalDateTime.getDefaultInstance() : result;
        }

        @Override
        public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
            Types.PbLocalDateTime result = this.startTime_;
            return result == null ? Types.PbLocalDateTime.getDefaultInstance() : result;
        }

        @Override
        public boolean hasRunningPerformanceTestType() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public PbRunningPerformanceTestType getRunningPerformanceTestType() {
            PbRunningPerformanceTestType result = PbRunningPerformanceTestType.valueOf(this.runningPerformanceTestType_);
            return result == null ? PbRunningPerformanceTestType.RUNNING_PERFORMANCE_TEST_TYPE_MAX : result;
        }

        @Override
        public boolean hasMaximumAerobicSpeed() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public float getMaximumAerobicSpeed() {
            return this.maximumAerobicSpeed_;
        }

        @Override
        public boolean hasMaximumAerobicPower() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override
        public int getMaximumAerobicPower() {
            return this.maximumAerobicPower_;
        }

        @Override
        public boolean hasHrMax() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public int getHrMax() {
            return this.hrMax_;
        }

        @Override
        public boolean hasVo2Max() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public int getVo2Max() {
            return this.vo2Max_;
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
            if (!hasStartTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasRunningPerformanceTestType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getStartTime().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getStartTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(2, this.runningPerformanceTestType_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeFloat(3, this.maximumAerobicSpeed_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeInt32(4, this.maximumAerobicPower_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeUInt32(5, this.hrMax_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeUInt32(6, this.vo2Max_);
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
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getStartTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeEnumSize(2, this.runningPerformanceTestType_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeFloatSize(3, this.maximumAerobicSpeed_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size2 += CodedOutputStream.computeInt32Size(4, this.maximumAerobicPower_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size2 += CodedOutputStream.computeUInt32Size(5, this.hrMax_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size2 += CodedOutputStream.computeUInt32Size(6, this.vo2Max_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbRunningPerformanceTestResult)) {
                return super.equals(obj);
            }
            PbRunningPerformanceTestResult other = (PbRunningPerformanceTestResult) obj;
            if (hasStartTime() != other.hasStartTime()) {
                return false;
            }
            if ((hasStartTime() && !getStartTime().equals(other.getStartTime())) || hasRunningPerformanceTestType() != other.hasRunningPerformanceTestType()) {
                return false;
            }
            if ((hasRunningPerformanceTestType() && this.runningPerformanceTestType_ != other.runningPerformanceTestType_) || hasMaximumAerobicSpeed() != other.hasMaximumAerobicSpeed()) {
                return false;
            }
            if ((hasMaximumAerobicSpeed() && Float.floatToIntBits(getMaximumAerobicSpeed()) != Float.floatToIntBits(other.getMaximumAerobicSpeed())) || hasMaximumAerobicPower() != other.hasMaximumAerobicPower()) {
                return false;
            }
            if ((hasMaximumAerobicPower() && getMaximumAerobicPower() != other.getMaximumAerobicPower()) || hasHrMax() != other.hasHrMax()) {
                return false;
            }
            if ((hasHrMax() && getHrMax() != other.getHrMax()) || hasVo2Max() != other.hasVo2Max()) {
                return false;
            }
            if (!hasVo2Max() || getVo2Max() == other.getVo2Max()) {
                return this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasStartTime()) {
                hash2 = (53 * ((37 * hash2) + 1)) + getStartTime().hashCode();
            }
            if (hasRunningPerformanceTestType()) {
                hash2 = (53 * ((37 * hash2) + 2)) + this.runningPerformanceTestType_;
            }
            if (hasMaximumAerobicSpeed()) {
                hash2 = (53 * ((37 * hash2) + 3)) + Float.floatToIntBits(getMaximumAerobicSpeed());
            }
            if (hasMaximumAerobicPower()) {
                hash2 = (53 * ((37 * hash2) + 4)) + getMaximumAerobicPower();
            }
            if (hasHrMax()) {
                hash2 = (53 * ((37 * hash2) + 5)) + getHrMax();
            }
            if (hasVo2Max()) {
                hash2 = (53 * ((37 * hash2) + 6)) + getVo2Max();
            }
            int hash3 = (29 * hash2) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        @Override
        public Parser<PbRunningPerformanceTestResult> getParserForType() {
            return PARSER;
        }

        @Override
        public PbRunningPerformanceTestResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RunningPerformanceTestResult.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbRunningPerformanceTestResult.class, Builder.class);
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbRunningPerformanceTestResult();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbRunningPerformanceTestResultOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return RunningPerformanceTestResult.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbRunningPerformanceTestResult.class, Builder.class);
            }

            private int bitField0_;
            private int hrMax_;
            private int maximumAerobicPower_;
            private float maximumAerobicSpeed_;
            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startTimeBuilder_;
            private Types.PbLocalDateTime startTime_;
            private int vo2Max_;
            private int runningPerformanceTestType_ = 1;

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RunningPerformanceTestResult.getMessageDescriptor();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RunningPerformanceTestResult.getMessageDescriptor();
            }

            @Override
            public PbRunningPerformanceTestResult getDefaultInstanceForType() {
                return PbRunningPerformanceTestResult.getDefaultInstance();
            }

            @Override
            public PbRunningPerformanceTestResult build() {
                PbRunningPerformanceTestResult result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbRunningPerformanceTestResult buildPartial() {
                PbRunningPerformanceTestResult result = new PbRunningPerformanceTestResult(this);
                int i = this.bitField0_;
                int to_bitField0_ = 0;
                if ((i & 1) != 0) {
                    if (this.startTimeBuilder_ == null) {
                        result.startTime_ = this.startTime_;
                    } else {
                        result.startTime_ = this.startTimeBuilder_.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((this.bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }
                result.runningPerformanceTestType_ = this.runningPerformanceTestType_;
                if ((this.bitField0_ & 4) != 0) {
                    result.maximumAerobicSpeed_ = this.maximumAerobicSpeed_;
                    to_bitField0_ |= 4;
                }
                if ((this.bitField0_ & 8) != 0) {
                    result.maximumAerobicPower_ = this.maximumAerobicPower_;
                    to_bitField0_ |= 8;
                }
                if ((this.bitField0_ & 16) != 0) {
                    result.hrMax_ = this.hrMax_;
                    to_bitField0_ |= 16;
                }
                if ((this.bitField0_ & 32) != 0) {
                    result.vo2Max_ = this.vo2Max_;
                    to_bitField0_ |= 32;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            private Builder() {
                maybeForceBuilderInitialization();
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
            public Builder mergeFrom(Message other) {
                if (other instanceof PbRunningPerformanceTestResult) {
                    return mergeFrom((PbRunningPerformanceTestResult) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbRunningPerformanceTestResult other) {
                if (other == PbRunningPerformanceTestResult.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartTime()) {
                    mergeStartTime(other.getStartTime());
                }
                if (other.hasRunningPerformanceTestType()) {
                    setRunningPerformanceTestType(other.getRunningPerformanceTestType());
                }
                if (other.hasMaximumAerobicSpeed()) {
                    setMaximumAerobicSpeed(other.getMaximumAerobicSpeed());
                }
                if (other.hasMaximumAerobicPower()) {
                    setMaximumAerobicPower(other.getMaximumAerobicPower());
                }
                if (other.hasHrMax()) {
                    setHrMax(other.getHrMax());
                }
                if (other.hasVo2Max()) {
                    setVo2Max(other.getVo2Max());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasStartTime()) {
                    return false;
                }
                if (!hasRunningPerformanceTestType()) {
                    return false;
                }
                return getStartTime().isInitialized();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbRunningPerformanceTestResult parsedMessage = null;
                try {
                    parsedMessage = PbRunningPerformanceTestResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsedMessage = (PbRunningPerformanceTestResult) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasStartTime() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public Types.PbLocalDateTime getStartTime() {
                if (this.startTimeBuilder_ == null) {
                    Types.PbLocalDateTime pbLocalDateTime = this.startTime_;
                    return pbLocalDateTime == null ? Types.PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
                }
                return this.startTimeBuilder_.getMessage();
            }

            public Builder setStartTime(Types.PbLocalDateTime value) {
                if (this.startTimeBuilder_ != null) {
                    this.startTimeBuilder_.setMessage(value);
                } else if (value != null) {
                    this.startTime_ = value;
                    onChanged();
                } else {
                    throw null;
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setStartTime(Types.PbLocalDateTime.Builder builderForValue) {
                if (this.startTimeBuilder_ == null) {
                    this.startTime_ = builderForValue.build();
                    onChanged();
                } else {
                    this.startTimeBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeStartTime(Types.PbLocalDateTime value) {
                if (this.startTimeBuilder_ != null) {
                    this.startTimeBuilder_.mergeFrom(value);
                } else if ((this.bitField0_ & 1) == 0 || (this.startTime_ == null) || (this.startTime_ == Types.PbLocalDateTime.getDefaultInstance())) {
                    this.startTime_ = value;
                    onChanged();
                } else {
                    this.startTime_ = Types.PbLocalDateTime.newBuilder(this.startTime_).mergeFrom(value).buildPartial();
                    onChanged();
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearStartTime() {
                if (this.startTimeBuilder_ == null) {
                    this.startTime_ = null;
                    onChanged();
                } else {
                    this.startTimeBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Types.PbLocalDateTime.Builder getStartTimeBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (Types.PbLocalDateTime.Builder) getStartTimeFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
                if (this.startTimeBuilder_ != null) {
                    return this.startTimeBuilder_.getMessageOrBuilder();
                }
                Types.PbLocalDateTime pbLocalDateTime = this.startTime_;
                return pbLocalDateTime == null ? Types.PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
            }

            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getStartTimeFieldBuilder() {
                if (this.startTimeBuilder_ == null) {
                    this.startTimeBuilder_ = new SingleFieldBuilderV3<>(getStartTime(), getParentForChildren(), isClean());
                    this.startTime_ = null;
                }
                return this.startTimeBuilder_;
            }

            @Override
            public boolean hasRunningPerformanceTestType() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public PbRunningPerformanceTestType getRunningPerformanceTestType() {
                PbRunningPerformanceTestType result = PbRunningPerformanceTestType.valueOf(this.runningPerformanceTestType_);
                return result == null ? PbRunningPerformanceTestType.RUNNING_PERFORMANCE_TEST_TYPE_MAX : result;
            }

            public Builder setRunningPerformanceTestType(PbRunningPerformanceTestType value) {
                if (value != null) {
                    this.bitField0_ |= 2;
                    this.runningPerformanceTestType_ = value.getNumber();
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearRunningPerformanceTestType() {
                this.bitField0_ &= -3;
                this.runningPerformanceTestType_ = 1;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMaximumAerobicSpeed() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public float getMaximumAerobicSpeed() {
                return this.maximumAerobicSpeed_;
            }

            public Builder setMaximumAerobicSpeed(float value) {
                this.bitField0_ |= 4;
                this.maximumAerobicSpeed_ = value;
                onChanged();
                return this;
            }

            public Builder clearMaximumAerobicSpeed() {
                this.bitField0_ &= -5;
                this.maximumAerobicSpeed_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMaximumAerobicPower() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public int getMaximumAerobicPower() {
                return this.maximumAerobicPower_;
            }

            public Builder setMaximumAerobicPower(int value) {
                this.bitField0_ |= 8;
                this.maximumAerobicPower_ = value;
                onChanged();
                return this;
            }

            public Builder clearMaximumAerobicPower() {
                this.bitField0_ &= -9;
                this.maximumAerobicPower_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasHrMax() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override
            public int getHrMax() {
                return this.hrMax_;
            }

            public Builder setHrMax(int value) {
                this.bitField0_ |= 16;
                this.hrMax_ = value;
                onChanged();
                return this;
            }

            public Builder clearHrMax() {
                this.bitField0_ &= -17;
                this.hrMax_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasVo2Max() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override
            public int getVo2Max() {
                return this.vo2Max_;
            }

            public Builder setVo2Max(int value) {
                this.bitField0_ |= 32;
                this.vo2Max_ = value;
                onChanged();
                return this;
            }

            public Builder clearVo2Max() {
                this.bitField0_ &= -33;
                this.vo2Max_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            private void maybeForceBuilderInitialization() {
                if (PbRunningPerformanceTestResult.alwaysUseFieldBuilders) {
                    getStartTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.startTimeBuilder_ == null) {
                    this.startTime_ = null;
                } else {
                    this.startTimeBuilder_.clear();
                }
                this.runningPerformanceTestType_ = 1;
                this.maximumAerobicSpeed_ = 0.0f;
                this.maximumAerobicPower_ = 0;
                this.hrMax_ = 0;
                this.vo2Max_ = 0;
                this.bitField0_ &= -64;
                return this;
            }
        }
    }

    public interface PbRunningPerformanceTestResultOrBuilder extends MessageOrBuilder {

        boolean hasHrMax();

        boolean hasMaximumAerobicPower();

        boolean hasMaximumAerobicSpeed();

        boolean hasRunningPerformanceTestType();

        boolean hasStartTime();

        boolean hasVo2Max();

        int getHrMax();

        int getMaximumAerobicPower();

        float getMaximumAerobicSpeed();

        RunningPerformanceTestResult.PbRunningPerformanceTestType getRunningPerformanceTestType();

        Types.PbLocalDateTime getStartTime();

        Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

        int getVo2Max();
    }
}
