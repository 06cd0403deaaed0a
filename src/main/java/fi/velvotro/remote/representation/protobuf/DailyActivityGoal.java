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

public final class DailyActivityGoal {
    // Serialized descriptor of act_dailygoal.proto
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0013act_dailygoal.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\"S\n\u0014PbActivityMetMinGoal\u0012\u0012\n\u0004goal\u0018\u0001 \u0002(\u0002B\u0004\u0080\u00b5\u0018=\u0012'\n\u0019activity_cutoff_threshold\u0018\u0002 \u0001(\u0002B\u0004\u0080\u00b5\u0018\u001e\"\u008c\u0001\n\u0012PbPolarBalanceGoal\u0012\u001b\n\nstart_date\u0018\u0001 \u0002(\u000b2\u0007.PbDate\u0012\u001b\n\rtarget_weight\u0018\u0002 \u0001(\u0002B\u0004\u0080\u00b5\u0018\u000b\u0012\u001e\n\u0016goal_duration_in_weeks\u0018\u0003 \u0001(\r\u0012\u001c\n\u0014fraction_of_activity\u0018\u0004 \u0001(\u0002\"\u00ea\u0002\n\u0013PbDailyActivityGoal\u0012?\n\tgoal_type\u0018\u0003 \u0001(\u000e2,.data.PbDailyActivityGoal.PbActivityGoalType\u00128\n\u0014activity_metmin_goal\u0018\u0001 \u0001(\u000b2\u001a.data.PbActivityMetMinGoal\u0012(\n\rlast_modified\u0018\u0002 \u0002(\u000b2\u0011.PbSystemDateTime\u00124\n\u0012polar_balance_goal\u0018\u0004 \u0001(\u000b2\u0018.data.PbPolarBalanceGoal\"x\n\u0012PbActivityGoalType\u0012 \n\u001cACTIVITY_GOAL_DAILY_ACTIVITY\u0010\u0001\u0012\u001d\n\u0019ACTIVITY_GOAL_WEIGHT_LOSS\u0010\u0002\u0012!\n\u001dACTIVITY_GOAL_WEIGHT_MAINTAIN\u0010\u0003B<\n'fi.polar.remote.representation.protobufB\u0011DailyActivityGoal"},
            new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbActivityMetMinGoal_descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbDailyActivityGoal_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbDailyActivityGoal_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbPolarBalanceGoal_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbPolarBalanceGoal_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbActivityMetMinGoal_fieldAccessorTable;

    public static final class PbDailyActivityGoal extends GeneratedMessageV3 implements PbDailyActivityGoalOrBuilder {
        public static final int ACTIVITY_METMIN_GOAL_FIELD_NUMBER = 1;
        public static final int GOAL_TYPE_FIELD_NUMBER = 3;
        public static final int LAST_MODIFIED_FIELD_NUMBER = 2;
        public static final int POLAR_BALANCE_GOAL_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0;
        private static final PbDailyActivityGoal DEFAULT_INSTANCE = new PbDailyActivityGoal();
        @Deprecated
        public static final Parser<PbDailyActivityGoal> PARSER = new AbstractParser<PbDailyActivityGoal>() {
            public PbDailyActivityGoal parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbDailyActivityGoal(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private PbActivityMetMinGoal activityMetminGoal_;
        private int goalType_;
        private Types.PbSystemDateTime lastModified_;
        private byte memoizedIsInitialized;
        private PbPolarBalanceGoal polarBalanceGoal_;

        public enum PbActivityGoalType implements ProtocolMessageEnum {
            ACTIVITY_GOAL_DAILY_ACTIVITY(1),
            ACTIVITY_GOAL_WEIGHT_LOSS(2),
            ACTIVITY_GOAL_WEIGHT_MAINTAIN(3);

            public static final int ACTIVITY_GOAL_DAILY_ACTIVITY_VALUE = 1;
            public static final int ACTIVITY_GOAL_WEIGHT_LOSS_VALUE = 2;
            public static final int ACTIVITY_GOAL_WEIGHT_MAINTAIN_VALUE = 3;
            private static final Internal.EnumLiteMap<PbActivityGoalType> internalValueMap = new Internal.EnumLiteMap<PbActivityGoalType>() {
                public PbActivityGoalType findValueByNumber(int number) {
                    return PbActivityGoalType.forNumber(number);
                }
            };
            private static final PbActivityGoalType[] VALUES = values();
            private final int value;

            @Deprecated
            public static PbActivityGoalType valueOf(int value) {
                return forNumber(value);
            }

            public static PbActivityGoalType forNumber(int value) {
                switch (value) {
                    case 1:
                        return ACTIVITY_GOAL_DAILY_ACTIVITY;
                    case 2:
                        return ACTIVITY_GOAL_WEIGHT_LOSS;
                    case 3:
                        return ACTIVITY_GOAL_WEIGHT_MAINTAIN;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<PbActivityGoalType> internalGetValueMap() {
                return internalValueMap;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbDailyActivityGoal.getDescriptor().getEnumTypes().get(0);
            }

            public static PbActivityGoalType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() == getDescriptor()) {
                    return VALUES[desc.getIndex()];
                }
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }

            private PbActivityGoalType(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }
        }

        private PbDailyActivityGoal(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbDailyActivityGoal() {
            this.memoizedIsInitialized = -1;
            this.goalType_ = 1;
        }

        private PbDailyActivityGoal(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                PbActivityMetMinGoal.Builder subBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.activityMetminGoal_.toBuilder();
                                }
                                this.activityMetminGoal_ = input.readMessage(PbActivityMetMinGoal.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.activityMetminGoal_);
                                    this.activityMetminGoal_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (tag == 18) {
                                Types.PbSystemDateTime.Builder subBuilder = null;
                                if ((this.bitField0_ & 4) != 0) {
                                    subBuilder = this.lastModified_.toBuilder();
                                }
                                this.lastModified_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.lastModified_);
                                    this.lastModified_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (tag == 24) {
                                int rawValue = input.readEnum();
                                if (PbActivityGoalType.valueOf(rawValue) == null) {
                                    unknownFields.mergeVarintField(3, rawValue);
                                } else {
                                    this.bitField0_ |= 1;
                                    this.goalType_ = rawValue;
                                }
                            } else if (tag == 34) {
                                PbPolarBalanceGoal.Builder subBuilder = null;
                                if ((this.bitField0_ & 8) != 0) {
                                    subBuilder = this.polarBalanceGoal_.toBuilder();
                                }
                                this.polarBalanceGoal_ = input.readMessage(PbPolarBalanceGoal.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.polarBalanceGoal_);
                                    this.polarBalanceGoal_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 8;
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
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
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DailyActivityGoal.internal_static_data_PbDailyActivityGoal_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DailyActivityGoal.internal_static_data_PbDailyActivityGoal_fieldAccessorTable.ensureFieldAccessorsInitialized(PbDailyActivityGoal.class, Builder.class);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbDailyActivityGoal();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasActivityMetminGoal() {
            return (this.bitField0_ & 2) != 0;
        }

        public PbActivityMetMinGoal getActivityMetminGoal() {
            PbActivityMetMinGoal pbActivityMetMinGoal = this.activityMetminGoal_;
            return pbActivityMetMinGoal == null ? PbActivityMetMinGoal.getDefaultInstance() : pbActivityMetMinGoal;
        }

        public PbActivityMetMinGoalOrBuilder getActivityMetminGoalOrBuilder() {
            PbActivityMetMinGoal pbActivityMetMinGoal = this.activityMetminGoal_;
            return pbActivityMetMinGoal == null ? PbActivityMetMinGoal.getDefaultInstance() : pbActivityMetMinGoal;
        }

        public boolean hasGoalType() {
            return (this.bitField0_ & 1) != 0;
        }

        public PbActivityGoalType getGoalType() {
            PbActivityGoalType result = PbActivityGoalType.valueOf(this.goalType_);
            return result == null ? PbActivityGoalType.ACTIVITY_GOAL_DAILY_ACTIVITY : result;
        }

        public boolean hasLastModified() {
            return (this.bitField0_ & 4) != 0;
        }

        public Types.PbSystemDateTime getLastModified() {
            Types.PbSystemDateTime pbSystemDateTime = this.lastModified_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            Types.PbSystemDateTime pbSystemDateTime = this.lastModified_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public boolean hasPolarBalanceGoal() {
            return (this.bitField0_ & 8) != 0;
        }

        public PbPolarBalanceGoal getPolarBalanceGoal() {
            PbPolarBalanceGoal pbPolarBalanceGoal = this.polarBalanceGoal_;
            return pbPolarBalanceGoal == null ? PbPolarBalanceGoal.getDefaultInstance() : pbPolarBalanceGoal;
        }

        public PbPolarBalanceGoalOrBuilder getPolarBalanceGoalOrBuilder() {
            PbPolarBalanceGoal pbPolarBalanceGoal = this.polarBalanceGoal_;
            return pbPolarBalanceGoal == null ? PbPolarBalanceGoal.getDefaultInstance() : pbPolarBalanceGoal;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasLastModified()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasActivityMetminGoal() && !getActivityMetminGoal().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getLastModified().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasPolarBalanceGoal() || getPolarBalanceGoal().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(1, getActivityMetminGoal());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(2, getLastModified());
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(3, this.goalType_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeMessage(4, getPolarBalanceGoal());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(1, getActivityMetminGoal());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getLastModified());
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeEnumSize(3, this.goalType_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeMessageSize(4, getPolarBalanceGoal());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDailyActivityGoal)) {
                return super.equals(obj);
            }
            PbDailyActivityGoal other = (PbDailyActivityGoal) obj;
            if (hasGoalType() != other.hasGoalType()) {
                return false;
            }
            if (hasGoalType() && this.goalType_ != other.goalType_) {
                return false;
            }
            if (hasActivityMetminGoal() != other.hasActivityMetminGoal()) {
                return false;
            }
            if (hasActivityMetminGoal() && !getActivityMetminGoal().equals(other.getActivityMetminGoal())) {
                return false;
            }
            if (hasLastModified() != other.hasLastModified()) {
                return false;
            }
            if (hasLastModified() && !getLastModified().equals(other.getLastModified())) {
                return false;
            }
            if (hasPolarBalanceGoal() != other.hasPolarBalanceGoal()) {
                return false;
            }
            if ((!hasPolarBalanceGoal() || getPolarBalanceGoal().equals(other.getPolarBalanceGoal())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasGoalType()) {
                hash = (((hash * 37) + 3) * 53) + this.goalType_;
            }
            if (hasActivityMetminGoal()) {
                hash = (((hash * 37) + 1) * 53) + getActivityMetminGoal().hashCode();
            }
            if (hasLastModified()) {
                hash = (((hash * 37) + 2) * 53) + getLastModified().hashCode();
            }
            if (hasPolarBalanceGoal()) {
                hash = (((hash * 37) + 4) * 53) + getPolarBalanceGoal().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbDailyActivityGoal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDailyActivityGoal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDailyActivityGoal parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDailyActivityGoal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDailyActivityGoal parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbDailyActivityGoal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbDailyActivityGoal parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDailyActivityGoal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDailyActivityGoal parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbDailyActivityGoal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbDailyActivityGoal parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbDailyActivityGoal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDailyActivityGoal prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbDailyActivityGoal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbDailyActivityGoal> parser() {
            return PARSER;
        }

        public Parser<PbDailyActivityGoal> getParserForType() {
            return PARSER;
        }

        public PbDailyActivityGoal getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDailyActivityGoalOrBuilder {
            private SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> activityMetminGoalBuilder_;
            private PbActivityMetMinGoal activityMetminGoal_;
            private int bitField0_;
            private int goalType_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
            private Types.PbSystemDateTime lastModified_;
            private SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> polarBalanceGoalBuilder_;
            private PbPolarBalanceGoal polarBalanceGoal_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DailyActivityGoal.internal_static_data_PbDailyActivityGoal_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DailyActivityGoal.internal_static_data_PbDailyActivityGoal_fieldAccessorTable.ensureFieldAccessorsInitialized(PbDailyActivityGoal.class, Builder.class);
            }

            private Builder() {
                this.goalType_ = 1;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.goalType_ = 1;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getActivityMetminGoalFieldBuilder();
                    getLastModifiedFieldBuilder();
                    getPolarBalanceGoalFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.goalType_ = 1;
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> metminGoalFieldBuilder = this.activityMetminGoalBuilder_;
                if (metminGoalFieldBuilder == null) {
                    this.activityMetminGoal_ = null;
                } else {
                    metminGoalFieldBuilder.clear();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> lastModifiedFieldBuilder = this.lastModifiedBuilder_;
                if (lastModifiedFieldBuilder == null) {
                    this.lastModified_ = null;
                } else {
                    lastModifiedFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> balanceGoalFieldBuilder = this.polarBalanceGoalBuilder_;
                if (balanceGoalFieldBuilder == null) {
                    this.polarBalanceGoal_ = null;
                } else {
                    balanceGoalFieldBuilder.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DailyActivityGoal.internal_static_data_PbDailyActivityGoal_descriptor;
            }

            public PbDailyActivityGoal getDefaultInstanceForType() {
                return PbDailyActivityGoal.getDefaultInstance();
            }

            public PbDailyActivityGoal build() {
                PbDailyActivityGoal result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PbDailyActivityGoal buildPartial() {
                PbDailyActivityGoal result = new PbDailyActivityGoal(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    toBitField0 |= 1;
                }
                result.goalType_ = this.goalType_;
                if ((fromBitField0 & 2) != 0) {
                    if (this.activityMetminGoalBuilder_ == null) {
                        result.activityMetminGoal_ = this.activityMetminGoal_;
                    } else {
                        result.activityMetminGoal_ = this.activityMetminGoalBuilder_.build();
                    }
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    if (this.lastModifiedBuilder_ == null) {
                        result.lastModified_ = this.lastModified_;
                    } else {
                        result.lastModified_ = this.lastModifiedBuilder_.build();
                    }
                    toBitField0 |= 4;
                }
                if ((fromBitField0 & 8) != 0) {
                    if (this.polarBalanceGoalBuilder_ == null) {
                        result.polarBalanceGoal_ = this.polarBalanceGoal_;
                    } else {
                        result.polarBalanceGoal_ = this.polarBalanceGoalBuilder_.build();
                    }
                    toBitField0 |= 8;
                }
                result.bitField0_ = toBitField0;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbDailyActivityGoal) {
                    return mergeFrom((PbDailyActivityGoal) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbDailyActivityGoal other) {
                if (other == PbDailyActivityGoal.getDefaultInstance()) {
                    return this;
                }
                if (other.hasGoalType()) {
                    setGoalType(other.getGoalType());
                }
                if (other.hasActivityMetminGoal()) {
                    mergeActivityMetminGoal(other.getActivityMetminGoal());
                }
                if (other.hasLastModified()) {
                    mergeLastModified(other.getLastModified());
                }
                if (other.hasPolarBalanceGoal()) {
                    mergePolarBalanceGoal(other.getPolarBalanceGoal());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLastModified()) {
                    return false;
                }
                if (hasActivityMetminGoal() && !getActivityMetminGoal().isInitialized()) {
                    return false;
                }
                if (!getLastModified().isInitialized()) {
                    return false;
                }
                if (!hasPolarBalanceGoal() || getPolarBalanceGoal().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbDailyActivityGoal parsedMessage = null;
                try {
                    parsedMessage = PbDailyActivityGoal.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsedMessage = (PbDailyActivityGoal) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasActivityMetminGoal() {
                return (this.bitField0_ & 2) != 0;
            }

            public PbActivityMetMinGoal getActivityMetminGoal() {
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> singleFieldBuilderV3 = this.activityMetminGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbActivityMetMinGoal pbActivityMetMinGoal = this.activityMetminGoal_;
                    return pbActivityMetMinGoal == null ? PbActivityMetMinGoal.getDefaultInstance() : pbActivityMetMinGoal;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setActivityMetminGoal(PbActivityMetMinGoal value) {
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> singleFieldBuilderV3 = this.activityMetminGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.activityMetminGoal_ = value;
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

            public Builder setActivityMetminGoal(PbActivityMetMinGoal.Builder builderForValue) {
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> singleFieldBuilderV3 = this.activityMetminGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.activityMetminGoal_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeActivityMetminGoal(PbActivityMetMinGoal value) {
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> singleFieldBuilderV3 = this.activityMetminGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || this.activityMetminGoal_ == null || this.activityMetminGoal_ == PbActivityMetMinGoal.getDefaultInstance()) {
                        this.activityMetminGoal_ = value;
                    } else {
                        this.activityMetminGoal_ = PbActivityMetMinGoal.newBuilder(this.activityMetminGoal_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearActivityMetminGoal() {
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> singleFieldBuilderV3 = this.activityMetminGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.activityMetminGoal_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbActivityMetMinGoal.Builder getActivityMetminGoalBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getActivityMetminGoalFieldBuilder().getBuilder();
            }

            public PbActivityMetMinGoalOrBuilder getActivityMetminGoalOrBuilder() {
                SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> singleFieldBuilderV3 = this.activityMetminGoalBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbActivityMetMinGoal pbActivityMetMinGoal = this.activityMetminGoal_;
                return pbActivityMetMinGoal == null ? PbActivityMetMinGoal.getDefaultInstance() : pbActivityMetMinGoal;
            }

            private SingleFieldBuilderV3<PbActivityMetMinGoal, PbActivityMetMinGoal.Builder, PbActivityMetMinGoalOrBuilder> getActivityMetminGoalFieldBuilder() {
                if (this.activityMetminGoalBuilder_ == null) {
                    this.activityMetminGoalBuilder_ = new SingleFieldBuilderV3<>(getActivityMetminGoal(), getParentForChildren(), isClean());
                    this.activityMetminGoal_ = null;
                }
                return this.activityMetminGoalBuilder_;
            }

            public boolean hasGoalType() {
                return (this.bitField0_ & 1) != 0;
            }

            public PbActivityGoalType getGoalType() {
                PbActivityGoalType result = PbActivityGoalType.valueOf(this.goalType_);
                PbActivityGoalType pbActivityGoalType = PbActivityGoalType.ACTIVITY_GOAL_DAILY_ACTIVITY;
                return result == null ? pbActivityGoalType : result;
            }

            public Builder setGoalType(PbActivityGoalType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 1;
                this.goalType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearGoalType() {
                this.bitField0_ &= -2;
                this.goalType_ = 1;
                onChanged();
                return this;
            }

            public boolean hasLastModified() {
                return (this.bitField0_ & 4) != 0;
            }

            public Types.PbSystemDateTime getLastModified() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbSystemDateTime pbSystemDateTime = this.lastModified_;
                    return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setLastModified(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.lastModified_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setLastModified(Types.PbSystemDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.lastModified_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeLastModified(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) == 0 || this.lastModified_ == null || this.lastModified_ == Types.PbSystemDateTime.getDefaultInstance()) {
                        this.lastModified_ = value;
                    } else {
                        this.lastModified_ = Types.PbSystemDateTime.newBuilder(this.lastModified_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearLastModified() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.lastModified_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Types.PbSystemDateTime.Builder getLastModifiedBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return getLastModifiedFieldBuilder().getBuilder();
            }

            public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.lastModified_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModifiedBuilder_ = new SingleFieldBuilderV3<>(getLastModified(), getParentForChildren(), isClean());
                    this.lastModified_ = null;
                }
                return this.lastModifiedBuilder_;
            }

            public boolean hasPolarBalanceGoal() {
                return (this.bitField0_ & 8) != 0;
            }

            public PbPolarBalanceGoal getPolarBalanceGoal() {
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> singleFieldBuilderV3 = this.polarBalanceGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbPolarBalanceGoal pbPolarBalanceGoal = this.polarBalanceGoal_;
                    return pbPolarBalanceGoal == null ? PbPolarBalanceGoal.getDefaultInstance() : pbPolarBalanceGoal;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setPolarBalanceGoal(PbPolarBalanceGoal value) {
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> singleFieldBuilderV3 = this.polarBalanceGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.polarBalanceGoal_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setPolarBalanceGoal(PbPolarBalanceGoal.Builder builderForValue) {
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> singleFieldBuilderV3 = this.polarBalanceGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.polarBalanceGoal_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergePolarBalanceGoal(PbPolarBalanceGoal value) {
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> singleFieldBuilderV3 = this.polarBalanceGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 8) == 0 || this.polarBalanceGoal_ == null || this.polarBalanceGoal_ == PbPolarBalanceGoal.getDefaultInstance()) {
                        this.polarBalanceGoal_ = value;
                    } else {
                        this.polarBalanceGoal_ = PbPolarBalanceGoal.newBuilder(this.polarBalanceGoal_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearPolarBalanceGoal() {
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> singleFieldBuilderV3 = this.polarBalanceGoalBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.polarBalanceGoal_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public PbPolarBalanceGoal.Builder getPolarBalanceGoalBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getPolarBalanceGoalFieldBuilder().getBuilder();
            }

            public PbPolarBalanceGoalOrBuilder getPolarBalanceGoalOrBuilder() {
                SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> singleFieldBuilderV3 = this.polarBalanceGoalBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbPolarBalanceGoal pbPolarBalanceGoal = this.polarBalanceGoal_;
                return pbPolarBalanceGoal == null ? PbPolarBalanceGoal.getDefaultInstance() : pbPolarBalanceGoal;
            }

            private SingleFieldBuilderV3<PbPolarBalanceGoal, PbPolarBalanceGoal.Builder, PbPolarBalanceGoalOrBuilder> getPolarBalanceGoalFieldBuilder() {
                if (this.polarBalanceGoalBuilder_ == null) {
                    this.polarBalanceGoalBuilder_ = new SingleFieldBuilderV3<>(getPolarBalanceGoal(), getParentForChildren(), isClean());
                    this.polarBalanceGoal_ = null;
                }
                return this.polarBalanceGoalBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface PbDailyActivityGoalOrBuilder extends MessageOrBuilder {
        PbActivityMetMinGoal getActivityMetminGoal();

        PbActivityMetMinGoalOrBuilder getActivityMetminGoalOrBuilder();

        PbDailyActivityGoal.PbActivityGoalType getGoalType();

        Types.PbSystemDateTime getLastModified();

        Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

        PbPolarBalanceGoal getPolarBalanceGoal();

        PbPolarBalanceGoalOrBuilder getPolarBalanceGoalOrBuilder();

        boolean hasActivityMetminGoal();

        boolean hasGoalType();

        boolean hasLastModified();

        boolean hasPolarBalanceGoal();
    }

    public interface PbActivityMetMinGoalOrBuilder extends MessageOrBuilder {
        float getActivityCutoffThreshold();

        float getGoal();

        boolean hasActivityCutoffThreshold();

        boolean hasGoal();
    }

    public static final class PbActivityMetMinGoal extends GeneratedMessageV3 implements PbActivityMetMinGoalOrBuilder {
        public static final int ACTIVITY_CUTOFF_THRESHOLD_FIELD_NUMBER = 2;
        public static final int GOAL_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final PbActivityMetMinGoal DEFAULT_INSTANCE = new PbActivityMetMinGoal();
        @Deprecated
        public static final Parser<PbActivityMetMinGoal> PARSER = new AbstractParser<PbActivityMetMinGoal>() {
            public PbActivityMetMinGoal parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbActivityMetMinGoal(input, extensionRegistry);
            }
        };
        private float activityCutoffThreshold_;
        private int bitField0_;
        private float goal_;
        private byte memoizedIsInitialized;

        private PbActivityMetMinGoal(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbActivityMetMinGoal() {
            this.memoizedIsInitialized = -1;
        }

        private PbActivityMetMinGoal(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 13) {
                                this.bitField0_ |= 1;
                                this.goal_ = input.readFloat();
                            } else if (tag == 21) {
                                this.bitField0_ |= 2;
                                this.activityCutoffThreshold_ = input.readFloat();
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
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
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DailyActivityGoal.internal_static_data_PbActivityMetMinGoal_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DailyActivityGoal.internal_static_data_PbActivityMetMinGoal_fieldAccessorTable.ensureFieldAccessorsInitialized(PbActivityMetMinGoal.class, Builder.class);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbActivityMetMinGoal();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasGoal() {
            return (this.bitField0_ & 1) != 0;
        }

        public float getGoal() {
            return this.goal_;
        }

        public boolean hasActivityCutoffThreshold() {
            return (this.bitField0_ & 2) != 0;
        }

        public float getActivityCutoffThreshold() {
            return this.activityCutoffThreshold_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasGoal()) {
                this.memoizedIsInitialized = 1;
                return true;
            }
            this.memoizedIsInitialized = 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeFloat(1, this.goal_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeFloat(2, this.activityCutoffThreshold_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeFloatSize(1, this.goal_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeFloatSize(2, this.activityCutoffThreshold_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbActivityMetMinGoal)) {
                return super.equals(obj);
            }
            PbActivityMetMinGoal other = (PbActivityMetMinGoal) obj;
            if (hasGoal() != other.hasGoal()) {
                return false;
            }
            if (hasGoal() && Float.floatToIntBits(getGoal()) != Float.floatToIntBits(other.getGoal())) {
                return false;
            }
            if (hasActivityCutoffThreshold() != other.hasActivityCutoffThreshold()) {
                return false;
            }
            if ((!hasActivityCutoffThreshold() || Float.floatToIntBits(getActivityCutoffThreshold()) == Float.floatToIntBits(other.getActivityCutoffThreshold())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasGoal()) {
                hash = (((hash * 37) + 1) * 53) + Float.floatToIntBits(getGoal());
            }
            if (hasActivityCutoffThreshold()) {
                hash = (((hash * 37) + 2) * 53) + Float.floatToIntBits(getActivityCutoffThreshold());
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbActivityMetMinGoal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbActivityMetMinGoal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbActivityMetMinGoal parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbActivityMetMinGoal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbActivityMetMinGoal parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbActivityMetMinGoal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbActivityMetMinGoal parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbActivityMetMinGoal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbActivityMetMinGoal parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbActivityMetMinGoal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbActivityMetMinGoal parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbActivityMetMinGoal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbActivityMetMinGoal prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbActivityMetMinGoal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbActivityMetMinGoal> parser() {
            return PARSER;
        }

        public Parser<PbActivityMetMinGoal> getParserForType() {
            return PARSER;
        }

        public PbActivityMetMinGoal getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbActivityMetMinGoalOrBuilder {
            private float activityCutoffThreshold_;
            private int bitField0_;
            private float goal_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DailyActivityGoal.internal_static_data_PbActivityMetMinGoal_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DailyActivityGoal.internal_static_data_PbActivityMetMinGoal_fieldAccessorTable.ensureFieldAccessorsInitialized(PbActivityMetMinGoal.class, Builder.class);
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
                }
            }

            public Builder clear() {
                super.clear();
                this.goal_ = 0.0f;
                this.bitField0_ &= -2;
                this.activityCutoffThreshold_ = 0.0f;
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DailyActivityGoal.internal_static_data_PbActivityMetMinGoal_descriptor;
            }

            public PbActivityMetMinGoal getDefaultInstanceForType() {
                return PbActivityMetMinGoal.getDefaultInstance();
            }

            public PbActivityMetMinGoal build() {
                PbActivityMetMinGoal result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PbActivityMetMinGoal buildPartial() {
                PbActivityMetMinGoal result = new PbActivityMetMinGoal(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    result.goal_ = this.goal_;
                    toBitField0 |= 1;
                }
                if ((fromBitField0 & 2) != 0) {
                    result.activityCutoffThreshold_ = this.activityCutoffThreshold_;
                    toBitField0 |= 2;
                }
                result.bitField0_ = toBitField0;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbActivityMetMinGoal) {
                    return mergeFrom((PbActivityMetMinGoal) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbActivityMetMinGoal other) {
                if (other == PbActivityMetMinGoal.getDefaultInstance()) {
                    return this;
                }
                if (other.hasGoal()) {
                    setGoal(other.getGoal());
                }
                if (other.hasActivityCutoffThreshold()) {
                    setActivityCutoffThreshold(other.getActivityCutoffThreshold());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return hasGoal();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbActivityMetMinGoal parsedMessage = null;
                try {
                    parsedMessage = PbActivityMetMinGoal.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsedMessage = (PbActivityMetMinGoal) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasGoal() {
                return (this.bitField0_ & 1) != 0;
            }

            public float getGoal() {
                return this.goal_;
            }

            public Builder setGoal(float value) {
                this.bitField0_ |= 1;
                this.goal_ = value;
                onChanged();
                return this;
            }

            public Builder clearGoal() {
                this.bitField0_ &= -2;
                this.goal_ = 0.0f;
                onChanged();
                return this;
            }

            public boolean hasActivityCutoffThreshold() {
                return (this.bitField0_ & 2) != 0;
            }

            public float getActivityCutoffThreshold() {
                return this.activityCutoffThreshold_;
            }

            public Builder setActivityCutoffThreshold(float value) {
                this.bitField0_ |= 2;
                this.activityCutoffThreshold_ = value;
                onChanged();
                return this;
            }

            public Builder clearActivityCutoffThreshold() {
                this.bitField0_ &= -3;
                this.activityCutoffThreshold_ = 0.0f;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface PbPolarBalanceGoalOrBuilder extends MessageOrBuilder {
        float getFractionOfActivity();

        int getGoalDurationInWeeks();

        Types.PbDate getStartDate();

        Types.PbDateOrBuilder getStartDateOrBuilder();

        float getTargetWeight();

        boolean hasFractionOfActivity();

        boolean hasGoalDurationInWeeks();

        boolean hasStartDate();

        boolean hasTargetWeight();
    }

    public static final class PbPolarBalanceGoal extends GeneratedMessageV3 implements PbPolarBalanceGoalOrBuilder {
        public static final int FRACTION_OF_ACTIVITY_FIELD_NUMBER = 4;
        public static final int GOAL_DURATION_IN_WEEKS_FIELD_NUMBER = 3;
        public static final int START_DATE_FIELD_NUMBER = 1;
        public static final int TARGET_WEIGHT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final PbPolarBalanceGoal DEFAULT_INSTANCE = new PbPolarBalanceGoal();
        @Deprecated
        public static final Parser<PbPolarBalanceGoal> PARSER = new AbstractParser<PbPolarBalanceGoal>() {
            public PbPolarBalanceGoal parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbPolarBalanceGoal(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private float fractionOfActivity_;
        private int goalDurationInWeeks_;
        private byte memoizedIsInitialized;
        private float targetWeight_;
        private Types.PbDate startDate_;

        private PbPolarBalanceGoal(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbPolarBalanceGoal() {
            this.memoizedIsInitialized = -1;
        }

        private PbPolarBalanceGoal(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                Types.PbDate.Builder subBuilder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    subBuilder = this.startDate_.toBuilder();
                                }
                                this.startDate_ = input.readMessage(Types.PbDate.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.startDate_);
                                    this.startDate_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            } else if (tag == 21) {
                                this.bitField0_ |= 2;
                                this.targetWeight_ = input.readFloat();
                            } else if (tag == 24) {
                                this.bitField0_ |= 4;
                                this.goalDurationInWeeks_ = input.readUInt32();
                            } else if (tag == 37) {
                                this.bitField0_ |= 8;
                                this.fractionOfActivity_ = input.readFloat();
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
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
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DailyActivityGoal.internal_static_data_PbPolarBalanceGoal_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DailyActivityGoal.internal_static_data_PbPolarBalanceGoal_fieldAccessorTable.ensureFieldAccessorsInitialized(PbPolarBalanceGoal.class, Builder.class);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbPolarBalanceGoal();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasStartDate() {
            return (this.bitField0_ & 1) != 0;
        }

        public Types.PbDate getStartDate() {
            Types.PbDate pbDate = this.startDate_;
            return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
        }

        public Types.PbDateOrBuilder getStartDateOrBuilder() {
            Types.PbDate pbDate = this.startDate_;
            return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
        }

        public boolean hasTargetWeight() {
            return (this.bitField0_ & 2) != 0;
        }

        public float getTargetWeight() {
            return this.targetWeight_;
        }

        public boolean hasGoalDurationInWeeks() {
            return (this.bitField0_ & 4) != 0;
        }

        public int getGoalDurationInWeeks() {
            return this.goalDurationInWeeks_;
        }

        public boolean hasFractionOfActivity() {
            return (this.bitField0_ & 8) != 0;
        }

        public float getFractionOfActivity() {
            return this.fractionOfActivity_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasStartDate()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (getStartDate().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getStartDate());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeFloat(2, this.targetWeight_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeUInt32(3, this.goalDurationInWeeks_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeFloat(4, this.fractionOfActivity_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeMessageSize(1, getStartDate());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeFloatSize(2, this.targetWeight_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeUInt32Size(3, this.goalDurationInWeeks_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeFloatSize(4, this.fractionOfActivity_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbPolarBalanceGoal)) {
                return super.equals(obj);
            }
            PbPolarBalanceGoal other = (PbPolarBalanceGoal) obj;
            if (hasStartDate() != other.hasStartDate()) {
                return false;
            }
            if (hasStartDate() && !getStartDate().equals(other.getStartDate())) {
                return false;
            }
            if (hasTargetWeight() != other.hasTargetWeight()) {
                return false;
            }
            if (hasTargetWeight() && Float.floatToIntBits(getTargetWeight()) != Float.floatToIntBits(other.getTargetWeight())) {
                return false;
            }
            if (hasGoalDurationInWeeks() != other.hasGoalDurationInWeeks()) {
                return false;
            }
            if (hasGoalDurationInWeeks() && getGoalDurationInWeeks() != other.getGoalDurationInWeeks()) {
                return false;
            }
            if (hasFractionOfActivity() != other.hasFractionOfActivity()) {
                return false;
            }
            if ((!hasFractionOfActivity() || Float.floatToIntBits(getFractionOfActivity()) == Float.floatToIntBits(other.getFractionOfActivity())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasStartDate()) {
                hash = (((hash * 37) + 1) * 53) + getStartDate().hashCode();
            }
            if (hasTargetWeight()) {
                hash = (((hash * 37) + 2) * 53) + Float.floatToIntBits(getTargetWeight());
            }
            if (hasGoalDurationInWeeks()) {
                hash = (((hash * 37) + 3) * 53) + getGoalDurationInWeeks();
            }
            if (hasFractionOfActivity()) {
                hash = (((hash * 37) + 4) * 53) + Float.floatToIntBits(getFractionOfActivity());
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbPolarBalanceGoal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPolarBalanceGoal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPolarBalanceGoal parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPolarBalanceGoal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPolarBalanceGoal parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPolarBalanceGoal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPolarBalanceGoal parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPolarBalanceGoal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPolarBalanceGoal parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbPolarBalanceGoal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPolarBalanceGoal parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPolarBalanceGoal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbPolarBalanceGoal prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbPolarBalanceGoal getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbPolarBalanceGoal> parser() {
            return PARSER;
        }

        public Parser<PbPolarBalanceGoal> getParserForType() {
            return PARSER;
        }

        public PbPolarBalanceGoal getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbPolarBalanceGoalOrBuilder {
            private int bitField0_;
            private float fractionOfActivity_;
            private int goalDurationInWeeks_;
            private SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> startDateBuilder_;
            private Types.PbDate startDate_;
            private float targetWeight_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DailyActivityGoal.internal_static_data_PbPolarBalanceGoal_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return DailyActivityGoal.internal_static_data_PbPolarBalanceGoal_fieldAccessorTable.ensureFieldAccessorsInitialized(PbPolarBalanceGoal.class, Builder.class);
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
                    getStartDateFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.startDate_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                this.targetWeight_ = 0.0f;
                this.bitField0_ &= -3;
                this.goalDurationInWeeks_ = 0;
                this.bitField0_ &= -5;
                this.fractionOfActivity_ = 0.0f;
                this.bitField0_ &= -9;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DailyActivityGoal.internal_static_data_PbPolarBalanceGoal_descriptor;
            }

            public PbPolarBalanceGoal getDefaultInstanceForType() {
                return PbPolarBalanceGoal.getDefaultInstance();
            }

            public PbPolarBalanceGoal build() {
                PbPolarBalanceGoal result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public PbPolarBalanceGoal buildPartial() {
                PbPolarBalanceGoal result = new PbPolarBalanceGoal(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    if (this.startDateBuilder_ == null) {
                        result.startDate_ = this.startDate_;
                    } else {
                        result.startDate_ = this.startDateBuilder_.build();
                    }
                    toBitField0 |= 1;
                }
                if ((fromBitField0 & 2) != 0) {
                    result.targetWeight_ = this.targetWeight_;
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    result.goalDurationInWeeks_ = this.goalDurationInWeeks_;
                    toBitField0 |= 4;
                }
                if ((fromBitField0 & 8) != 0) {
                    result.fractionOfActivity_ = this.fractionOfActivity_;
                    toBitField0 |= 8;
                }
                result.bitField0_ = toBitField0;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbPolarBalanceGoal) {
                    return mergeFrom((PbPolarBalanceGoal) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbPolarBalanceGoal other) {
                if (other == PbPolarBalanceGoal.getDefaultInstance()) {
                    return this;
                }
                if (other.hasStartDate()) {
                    mergeStartDate(other.getStartDate());
                }
                if (other.hasTargetWeight()) {
                    setTargetWeight(other.getTargetWeight());
                }
                if (other.hasGoalDurationInWeeks()) {
                    setGoalDurationInWeeks(other.getGoalDurationInWeeks());
                }
                if (other.hasFractionOfActivity()) {
                    setFractionOfActivity(other.getFractionOfActivity());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasStartDate()) {
                    return false;
                }
                if (getStartDate().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbPolarBalanceGoal parsedMessage = null;
                try {
                    parsedMessage = PbPolarBalanceGoal.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was read before the failure
                    parsedMessage = (PbPolarBalanceGoal) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasStartDate() {
                return (this.bitField0_ & 1) != 0;
            }

            public Types.PbDate getStartDate() {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbDate pbDate = this.startDate_;
                    return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setStartDate(Types.PbDate value) {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.startDate_ = value;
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

            public Builder setStartDate(Types.PbDate.Builder builderForValue) {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.startDate_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeStartDate(Types.PbDate value) {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.startDate_ == null || this.startDate_ == Types.PbDate.getDefaultInstance()) {
                        this.startDate_ = value;
                    } else {
                        this.startDate_ = Types.PbDate.newBuilder(this.startDate_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearStartDate() {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.startDate_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Types.PbDate.Builder getStartDateBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getStartDateFieldBuilder().getBuilder();
            }

            public Types.PbDateOrBuilder getStartDateOrBuilder() {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> singleFieldBuilderV3 = this.startDateBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Types.PbDate pbDate = this.startDate_;
                return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
            }

            private SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> getStartDateFieldBuilder() {
                if (this.startDateBuilder_ == null) {
                    this.startDateBuilder_ = new SingleFieldBuilderV3<>(getStartDate(), getParentForChildren(), isClean());
                    this.startDate_ = null;
                }
                return this.startDateBuilder_;
            }

            public boolean hasTargetWeight() {
                return (this.bitField0_ & 2) != 0;
            }

            public float getTargetWeight() {
                return this.targetWeight_;
            }

            public Builder setTargetWeight(float value) {
                this.bitField0_ |= 2;
                this.targetWeight_ = value;
                onChanged();
                return this;
            }

            public Builder clearTargetWeight() {
                this.bitField0_ &= -3;
                this.targetWeight_ = 0.0f;
                onChanged();
                return this;
            }

            public boolean hasGoalDurationInWeeks() {
                return (this.bitField0_ & 4) != 0;
            }

            public int getGoalDurationInWeeks() {
                return this.goalDurationInWeeks_;
            }

            public Builder setGoalDurationInWeeks(int value) {
                this.bitField0_ |= 4;
                this.goalDurationInWeeks_ = value;
                onChanged();
                return this;
            }

            public Builder clearGoalDurationInWeeks() {
                this.bitField0_ &= -5;
                this.goalDurationInWeeks_ = 0;
                onChanged();
                return this;
            }

            public boolean hasFractionOfActivity() {
                return (this.bitField0_ & 8) != 0;
            }

            public float getFractionOfActivity() {
                return this.fractionOfActivity_;
            }

            public Builder setFractionOfActivity(float value) {
                this.bitField0_ |= 8;
                this.fractionOfActivity_ = value;
                onChanged();
                return this;
            }

            public Builder clearFractionOfActivity() {
                this.bitField0_ &= -9;
                this.fractionOfActivity_ = 0.0f;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    static {
        internal_static_data_PbActivityMetMinGoal_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbActivityMetMinGoal_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbActivityMetMinGoal_descriptor, new String[]{"Goal", "ActivityCutoffThreshold"});
        internal_static_data_PbPolarBalanceGoal_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbPolarBalanceGoal_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbPolarBalanceGoal_descriptor, new String[]{"StartDate", "TargetWeight", "GoalDurationInWeeks", "FractionOfActivity"});
        internal_static_data_PbDailyActivityGoal_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_data_PbDailyActivityGoal_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbDailyActivityGoal_descriptor, new String[]{"GoalType", "ActivityMetminGoal", "LastModified", "PolarBalanceGoal"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
    }

    private DailyActivityGoal() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
