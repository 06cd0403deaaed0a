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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import fi.velvotro.remote.representation.protobuf.Types.PbDuration;
import fi.velvotro.remote.representation.protobuf.Types.PbDurationOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JumpTest {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbJump_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbJump_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbJumpTest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbJumpTest_fieldAccessorTable;

    public interface PbJumpOrBuilder extends MessageOrBuilder {
        PbDuration getContactTime();

        PbDurationOrBuilder getContactTimeOrBuilder();

        PbDuration getFlightTime();

        PbDurationOrBuilder getFlightTimeOrBuilder();

        boolean hasContactTime();

        boolean hasFlightTime();
    }

    public interface PbJumpTestOrBuilder extends MessageOrBuilder {
        PbDuration getContJumpDuration();

        PbDurationOrBuilder getContJumpDurationOrBuilder();

        PbJump getJump(int i);

        int getJumpCount();

        List<PbJump> getJumpList();

        PbJumpOrBuilder getJumpOrBuilder(int i);

        List<? extends PbJumpOrBuilder> getJumpOrBuilderList();

        PbLocalDateTime getStartTime();

        PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

        PbJumpTest.PbJumpTestType getTestType();

        boolean hasContJumpDuration();

        boolean hasStartTime();

        boolean hasTestType();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private JumpTest() {
    }

    public static final class PbJump extends GeneratedMessageV3 implements PbJumpOrBuilder {
        public static final int CONTACT_TIME_FIELD_NUMBER = 2;
        public static final int FLIGHT_TIME_FIELD_NUMBER = 1;
        private static final PbJump DEFAULT_INSTANCE = new PbJump();

        @Override
        public PbJump getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        @Deprecated
        public static final Parser<PbJump> PARSER = new AbstractParser<PbJump>() {
            @Override
            public PbJump parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbJump(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private PbDuration contactTime_;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private PbDuration flightTime_;

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbJump();
        }

        private PbJump(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbJump() {
            this.memoizedIsInitialized = (byte) -1;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbJump(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 18) {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                PbDuration.Builder subBuilder = (this.bitField0_ & 2) != 0 ? this.contactTime_.toBuilder() : null;
                                PbDuration pbDuration = (PbDuration) input.readMessage(PbDuration.PARSER, extensionRegistry);
                                this.contactTime_ = pbDuration;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pbDuration);
                                    this.contactTime_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            }
                        } else {
                            PbDuration.Builder subBuilder = (this.bitField0_ & 1) != 0 ? this.flightTime_.toBuilder() : null;
                            PbDuration pbDuration = (PbDuration) input.readMessage(PbDuration.PARSER, extensionRegistry);
                            this.flightTime_ = pbDuration;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pbDuration);
                                this.flightTime_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        }
                    } else {
                        done = true;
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
            return JumpTest.internal_static_data_PbJump_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JumpTest.internal_static_data_PbJump_fieldAccessorTable.ensureFieldAccessorsInitialized(PbJump.class, Builder.class);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbJumpOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> contactTimeBuilder_;
            private PbDuration contactTime_;
            private SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> flightTimeBuilder_;
            private PbDuration flightTime_;

            public static final Descriptors.Descriptor getDescriptor() {
                return JumpTest.internal_static_data_PbJump_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JumpTest.internal_static_data_PbJump_fieldAccessorTable.ensureFieldAccessorsInitialized(PbJump.class, Builder.class);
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
                    getFlightTimeFieldBuilder();
                    getContactTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.flightTimeBuilder_ == null) {
                    this.flightTime_ = null;
                } else {
                    this.flightTimeBuilder_.clear();
                }
                this.bitField0_ &= -2;
                if (this.contactTimeBuilder_ == null) {
                    this.contactTime_ = null;
                } else {
                    this.contactTimeBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JumpTest.internal_static_data_PbJump_descriptor;
            }

            @Override
            public PbJump getDefaultInstanceForType() {
                return PbJump.getDefaultInstance();
            }

            @Override
            public PbJump build() {
                PbJump result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
                }
                return result;
            }

            @Override
            public PbJump buildPartial() {
                PbJump result = new PbJump(this);
                int bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((bitField0_ & 1) != 0) {
                    if (this.flightTimeBuilder_ == null) {
                        PbJump.assignFlightTime(result, this.flightTime_);
                    } else {
                        PbJump.assignFlightTime(result, this.flightTimeBuilder_.build());
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((bitField0_ & 2) != 0) {
                    if (this.contactTimeBuilder_ == null) {
                        PbJump.assignContactTime(result, this.contactTime_);
                    } else {
                        PbJump.assignContactTime(result, this.contactTimeBuilder_.build());
                    }
                    to_bitField0_ |= 2;
                }
                PbJump.assignBitField(result, to_bitField0_);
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
                if (other instanceof PbJump) {
                    return mergeFrom((PbJump) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbJump other) {
                if (other == PbJump.getDefaultInstance()) {
                    return this;
                }
                if (other.hasFlightTime()) {
                    mergeFlightTime(other.getFlightTime());
                }
                if (other.hasContactTime()) {
                    mergeContactTime(other.getContactTime());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return hasFlightTime();
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbJump parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (PbJump) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasFlightTime() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public PbDuration getFlightTime() {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.flightTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbDuration pbDuration = this.flightTime_;
                    return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
                }
                return (PbDuration) singleFieldBuilderV3.getMessage();
            }

            public Builder setFlightTime(PbDuration value) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.flightTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    value.getClass();
                    this.flightTime_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setFlightTime(PbDuration.Builder builderForValue) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.flightTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.flightTime_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeFlightTime(PbDuration value) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.flightTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbDuration pbDuration = this.flightTime_;
                    if ((this.bitField0_ & 1) != 0 && pbDuration != null && pbDuration != PbDuration.getDefaultInstance()) {
                        this.flightTime_ = PbDuration.newBuilder(this.flightTime_).mergeFrom(value).buildPartial();
                    } else {
                        this.flightTime_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearFlightTime() {
                if (this.flightTimeBuilder_ == null) {
                    this.flightTime_ = null;
                    onChanged();
                } else {
                    this.flightTimeBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PbDuration.Builder getFlightTimeBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getFlightTimeFieldBuilder().getBuilder();
            }

            @Override
            public PbDurationOrBuilder getFlightTimeOrBuilder() {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.flightTimeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PbDurationOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbDuration pbDuration = this.flightTime_;
                return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
            }

            private SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> getFlightTimeFieldBuilder() {
                if (this.flightTimeBuilder_ == null) {
                    this.flightTimeBuilder_ = new SingleFieldBuilderV3<>(getFlightTime(), getParentForChildren(), isClean());
                    this.flightTime_ = null;
                }
                return this.flightTimeBuilder_;
            }

            @Override
            public boolean hasContactTime() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public PbDuration getContactTime() {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contactTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbDuration pbDuration = this.contactTime_;
                    return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
                }
                return (PbDuration) singleFieldBuilderV3.getMessage();
            }

            public Builder setContactTime(PbDuration value) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contactTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    value.getClass();
                    this.contactTime_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setContactTime(PbDuration.Builder builderForValue) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contactTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.contactTime_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeContactTime(PbDuration value) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contactTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbDuration pbDuration = this.contactTime_;
                    if ((this.bitField0_ & 2) != 0 && pbDuration != null && pbDuration != PbDuration.getDefaultInstance()) {
                        this.contactTime_ = PbDuration.newBuilder(this.contactTime_).mergeFrom(value).buildPartial();
                    } else {
                        this.contactTime_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearContactTime() {
                if (this.contactTimeBuilder_ == null) {
                    this.contactTime_ = null;
                    onChanged();
                } else {
                    this.contactTimeBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbDuration.Builder getContactTimeBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getContactTimeFieldBuilder().getBuilder();
            }

            @Override
            public PbDurationOrBuilder getContactTimeOrBuilder() {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contactTimeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PbDurationOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbDuration pbDuration = this.contactTime_;
                return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
            }

            private SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> getContactTimeFieldBuilder() {
                if (this.contactTimeBuilder_ == null) {
                    this.contactTimeBuilder_ = new SingleFieldBuilderV3<>(getContactTime(), getParentForChildren(), isClean());
                    this.contactTime_ = null;
                }
                return this.contactTimeBuilder_;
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

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbJump prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbJump getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbJump> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbJump> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasFlightTime() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public PbDuration getFlightTime() {
            PbDuration pbDuration = this.flightTime_;
            return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
        }

        @Override
        public PbDurationOrBuilder getFlightTimeOrBuilder() {
            PbDuration pbDuration = this.flightTime_;
            return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
        }

        @Override
        public boolean hasContactTime() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public PbDuration getContactTime() {
            PbDuration pbDuration = this.contactTime_;
            return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
        }

        @Override
        public PbDurationOrBuilder getContactTimeOrBuilder() {
            PbDuration pbDuration = this.contactTime_;
            return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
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
            if (!hasFlightTime()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getFlightTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getContactTime());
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
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getFlightTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getContactTime());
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
            if (!(obj instanceof PbJump)) {
                return super.equals(obj);
            }
            PbJump other = (PbJump) obj;
            if (hasFlightTime() != other.hasFlightTime()) {
                return false;
            }
            if ((!hasFlightTime() || getFlightTime().equals(other.getFlightTime())) && hasContactTime() == other.hasContactTime()) {
                return (!hasContactTime() || getContactTime().equals(other.getContactTime())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasFlightTime()) {
                hash = (((hash * 37) + 1) * 53) + getFlightTime().hashCode();
            }
            if (hasContactTime()) {
                hash = (((hash * 37) + 2) * 53) + getContactTime().hashCode();
            }
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbJump parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbJump parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbJump parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbJump parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbJump parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbJump parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbJump parseFrom(InputStream input) throws IOException {
            return (PbJump) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbJump parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbJump) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbJump parseDelimitedFrom(InputStream input) throws IOException {
            return (PbJump) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbJump parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbJump) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbJump parseFrom(CodedInputStream input) throws IOException {
            return (PbJump) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbJump parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbJump) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        static void assignFlightTime(PbJump message, PbDuration value) {
            message.flightTime_ = value;
        }

        static void assignContactTime(PbJump message, PbDuration value) {
            message.contactTime_ = value;
        }

        static void assignBitField(PbJump message, int value) {
            message.bitField0_ = value;
        }
    }

    public static final class PbJumpTest extends GeneratedMessageV3 implements PbJumpTestOrBuilder {
        public static final int CONT_JUMP_DURATION_FIELD_NUMBER = 4;
        public static final int JUMP_FIELD_NUMBER = 3;
        public static final int START_TIME_FIELD_NUMBER = 2;
        public static final int TEST_TYPE_FIELD_NUMBER = 1;
        private static final PbJumpTest DEFAULT_INSTANCE = new PbJumpTest();

        @Override
        public PbJumpTest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        @Deprecated
        public static final Parser<PbJumpTest> PARSER = new AbstractParser<PbJumpTest>() {
            @Override
            public PbJumpTest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbJumpTest(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private PbDuration contJumpDuration_;
        private List<PbJump> jump_;
        private byte memoizedIsInitialized;
        private PbLocalDateTime startTime_;
        private int testType_;

        public enum PbJumpTestType implements ProtocolMessageEnum {
            JUMP_TEST_TYPE_SQUAT(0),
            JUMP_TEST_TYPE_COUNTER(1),
            JUMP_TEST_TYPE_CONTINUOUS(2);
            
            public static final int JUMP_TEST_TYPE_CONTINUOUS_VALUE = 2;
            public static final int JUMP_TEST_TYPE_COUNTER_VALUE = 1;
            public static final int JUMP_TEST_TYPE_SQUAT_VALUE = 0;
            private static final Internal.EnumLiteMap<PbJumpTestType> internalValueMap = new Internal.EnumLiteMap<PbJumpTestType>() {
                @Override
                public PbJumpTestType findValueByNumber(int number) {
                    return PbJumpTestType.forNumber(number);
                }
            };
            private static final PbJumpTestType[] VALUES = values();
            private final int value;

            @Override
            public final int getNumber() {
                return this.value;
            }

            @Deprecated
            public static PbJumpTestType valueOf(int value) {
                return forNumber(value);
            }

            public static PbJumpTestType forNumber(int value) {
                if (value == 0) {
                    return JUMP_TEST_TYPE_SQUAT;
                }
                if (value == 1) {
                    return JUMP_TEST_TYPE_COUNTER;
                }
                if (value != 2) {
                    return null;
                }
                return JUMP_TEST_TYPE_CONTINUOUS;
            }

            public static Internal.EnumLiteMap<PbJumpTestType> internalGetValueMap() {
                return internalValueMap;
            }

            @Override
            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(ordinal());
            }

            @Override
            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return PbJumpTest.getDescriptor().getEnumTypes().get(0);
            }

            public static PbJumpTestType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            PbJumpTestType(int value) {
                this.value = value;
            }
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbJumpTest();
        }

        private PbJumpTest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbJumpTest() {
            this.memoizedIsInitialized = (byte) -1;
            this.testType_ = 0;
            this.jump_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbJumpTest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 8) {
                            int rawValue = input.readEnum();
                            if (PbJumpTestType.valueOf(rawValue) == null) {
                                unknownFields.mergeVarintField(1, rawValue);
                            } else {
                                this.bitField0_ |= 1;
                                this.testType_ = rawValue;
                            }
                        } else if (tag == 18) {
                            PbLocalDateTime.Builder subBuilder = (this.bitField0_ & 2) != 0 ? this.startTime_.toBuilder() : null;
                            PbLocalDateTime pbLocalDateTime = (PbLocalDateTime) input.readMessage(PbLocalDateTime.PARSER, extensionRegistry);
                            this.startTime_ = pbLocalDateTime;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pbLocalDateTime);
                                this.startTime_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (tag == 26) {
                            if ((mutable_bitField0_ & 4) == 0) {
                                this.jump_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }
                            this.jump_.add(input.readMessage(PbJump.PARSER, extensionRegistry));
                        } else if (tag != 34) {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            PbDuration.Builder subBuilder = (this.bitField0_ & 4) != 0 ? this.contJumpDuration_.toBuilder() : null;
                            PbDuration pbDuration = (PbDuration) input.readMessage(PbDuration.PARSER, extensionRegistry);
                            this.contJumpDuration_ = pbDuration;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pbDuration);
                                this.contJumpDuration_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 4;
                        }
                    } else {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 4) != 0) {
                    this.jump_ = Collections.unmodifiableList(this.jump_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return JumpTest.internal_static_data_PbJumpTest_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return JumpTest.internal_static_data_PbJumpTest_fieldAccessorTable.ensureFieldAccessorsInitialized(PbJumpTest.class, Builder.class);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbJumpTestOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> contJumpDurationBuilder_;
            private PbDuration contJumpDuration_;
            private RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> jumpBuilder_;
            private List<PbJump> jump_;
            private SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> startTimeBuilder_;
            private PbLocalDateTime startTime_;
            private int testType_;

            public static final Descriptors.Descriptor getDescriptor() {
                return JumpTest.internal_static_data_PbJumpTest_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return JumpTest.internal_static_data_PbJumpTest_fieldAccessorTable.ensureFieldAccessorsInitialized(PbJumpTest.class, Builder.class);
            }

            private Builder() {
                this.testType_ = 0;
                this.jump_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.testType_ = 0;
                this.jump_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getStartTimeFieldBuilder();
                    getJumpFieldBuilder();
                    getContJumpDurationFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.testType_ = 0;
                this.bitField0_ &= -2;
                if (this.startTimeBuilder_ == null) {
                    this.startTime_ = null;
                } else {
                    this.startTimeBuilder_.clear();
                }
                this.bitField0_ &= -3;
                if (this.jumpBuilder_ == null) {
                    this.jump_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                } else {
                    this.jumpBuilder_.clear();
                }
                if (this.contJumpDurationBuilder_ == null) {
                    this.contJumpDuration_ = null;
                } else {
                    this.contJumpDurationBuilder_.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return JumpTest.internal_static_data_PbJumpTest_descriptor;
            }

            @Override
            public PbJumpTest getDefaultInstanceForType() {
                return PbJumpTest.getDefaultInstance();
            }

            @Override
            public PbJumpTest build() {
                PbJumpTest result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
                }
                return result;
            }

            @Override
            public PbJumpTest buildPartial() {
                PbJumpTest result = new PbJumpTest(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                PbJumpTest.assignTestType(result, this.testType_);
                if ((from_bitField0_ & 2) != 0) {
                    if (this.startTimeBuilder_ == null) {
                        PbJumpTest.assignStartTime(result, this.startTime_);
                    } else {
                        PbJumpTest.assignStartTime(result, this.startTimeBuilder_.build());
                    }
                    to_bitField0_ |= 2;
                }
                if (this.jumpBuilder_ == null) {
                    if ((this.bitField0_ & 4) != 0) {
                        this.jump_ = Collections.unmodifiableList(this.jump_);
                        this.bitField0_ &= -5;
                    }
                    PbJumpTest.assignJumpList(result, this.jump_);
                } else {
                    PbJumpTest.assignJumpList(result, this.jumpBuilder_.build());
                }
                if ((from_bitField0_ & 8) != 0) {
                    if (this.contJumpDurationBuilder_ == null) {
                        PbJumpTest.assignContJumpDuration(result, this.contJumpDuration_);
                    } else {
                        PbJumpTest.assignContJumpDuration(result, this.contJumpDurationBuilder_.build());
                    }
                    to_bitField0_ |= 4;
                }
                PbJumpTest.assignBitField(result, to_bitField0_);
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
                if (other instanceof PbJumpTest) {
                    return mergeFrom((PbJumpTest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbJumpTest other) {
                if (other == PbJumpTest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTestType()) {
                    setTestType(other.getTestType());
                }
                if (other.hasStartTime()) {
                    mergeStartTime(other.getStartTime());
                }
                if (this.jumpBuilder_ == null) {
                    if (!PbJumpTest.jumpListOf(other).isEmpty()) {
                        if (this.jump_.isEmpty()) {
                            this.jump_ = PbJumpTest.jumpListOf(other);
                            this.bitField0_ &= -5;
                        } else {
                            ensureJumpIsMutable();
                            this.jump_.addAll(PbJumpTest.jumpListOf(other));
                        }
                        onChanged();
                    }
                } else if (!PbJumpTest.jumpListOf(other).isEmpty()) {
                    if (this.jumpBuilder_.isEmpty()) {
                        this.jumpBuilder_.dispose();
                        this.jumpBuilder_ = null;
                        this.jump_ = PbJumpTest.jumpListOf(other);
                        this.bitField0_ &= -5;
                        this.jumpBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getJumpFieldBuilder() : null;
                    } else {
                        this.jumpBuilder_.addAllMessages(PbJumpTest.jumpListOf(other));
                    }
                }
                if (other.hasContJumpDuration()) {
                    mergeContJumpDuration(other.getContJumpDuration());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasTestType() || !hasStartTime() || !getStartTime().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getJumpCount(); i++) {
                    if (!getJump(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbJumpTest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    parsedMessage = (PbJumpTest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasTestType() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public PbJumpTestType getTestType() {
                PbJumpTestType result = PbJumpTestType.valueOf(this.testType_);
                return result == null ? PbJumpTestType.JUMP_TEST_TYPE_SQUAT : result;
            }

            public Builder setTestType(PbJumpTestType value) {
                value.getClass();
                this.bitField0_ |= 1;
                this.testType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearTestType() {
                this.bitField0_ &= -2;
                this.testType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasStartTime() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public PbLocalDateTime getStartTime() {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.startTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbLocalDateTime pbLocalDateTime = this.startTime_;
                    return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
                }
                return (PbLocalDateTime) singleFieldBuilderV3.getMessage();
            }

            public Builder setStartTime(PbLocalDateTime value) {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.startTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    value.getClass();
                    this.startTime_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setStartTime(PbLocalDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.startTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.startTime_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeStartTime(PbLocalDateTime value) {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.startTimeBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbLocalDateTime pbLocalDateTime = this.startTime_;
                    if ((this.bitField0_ & 2) != 0 && pbLocalDateTime != null && pbLocalDateTime != PbLocalDateTime.getDefaultInstance()) {
                        this.startTime_ = PbLocalDateTime.newBuilder(this.startTime_).mergeFrom(value).buildPartial();
                    } else {
                        this.startTime_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearStartTime() {
                if (this.startTimeBuilder_ == null) {
                    this.startTime_ = null;
                    onChanged();
                } else {
                    this.startTimeBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbLocalDateTime.Builder getStartTimeBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getStartTimeFieldBuilder().getBuilder();
            }

            @Override
            public PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.startTimeBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PbLocalDateTimeOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbLocalDateTime pbLocalDateTime = this.startTime_;
                return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
            }

            private SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> getStartTimeFieldBuilder() {
                if (this.startTimeBuilder_ == null) {
                    this.startTimeBuilder_ = new SingleFieldBuilderV3<>(getStartTime(), getParentForChildren(), isClean());
                    this.startTime_ = null;
                }
                return this.startTimeBuilder_;
            }

            private void ensureJumpIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.jump_ = new ArrayList<>(this.jump_);
                    this.bitField0_ |= 4;
                }
            }

            @Override
            public List<PbJump> getJumpList() {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.jump_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public int getJumpCount() {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.jump_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public PbJump getJump(int index) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.jump_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            public Builder setJump(int index, PbJump value) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureJumpIsMutable();
                    this.jump_.set(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, value);
                }
                return this;
            }

            public Builder setJump(int index, PbJump.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureJumpIsMutable();
                    this.jump_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addJump(PbJump value) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureJumpIsMutable();
                    this.jump_.add(value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(value);
                }
                return this;
            }

            public Builder addJump(int index, PbJump value) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    value.getClass();
                    ensureJumpIsMutable();
                    this.jump_.add(index, value);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, value);
                }
                return this;
            }

            public Builder addJump(PbJump.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureJumpIsMutable();
                    this.jump_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addJump(int index, PbJump.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureJumpIsMutable();
                    this.jump_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllJump(Iterable<? extends PbJump> values) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureJumpIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.jump_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder clearJump() {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    this.jump_ = Collections.emptyList();
                    this.bitField0_ &= -5;
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.clear();
                }
                return this;
            }

            public Builder removeJump(int index) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureJumpIsMutable();
                    this.jump_.remove(index);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.remove(index);
                }
                return this;
            }

            public PbJump.Builder getJumpBuilder(int index) {
                return getJumpFieldBuilder().getBuilder(index);
            }

            @Override
            public PbJumpOrBuilder getJumpOrBuilder(int index) {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.jump_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbJumpOrBuilder> getJumpOrBuilderList() {
                RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> repeatedFieldBuilderV3 = this.jumpBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.jump_);
            }

            public PbJump.Builder addJumpBuilder() {
                return getJumpFieldBuilder().addBuilder(PbJump.getDefaultInstance());
            }

            public PbJump.Builder addJumpBuilder(int index) {
                return getJumpFieldBuilder().addBuilder(index, PbJump.getDefaultInstance());
            }

            public List<PbJump.Builder> getJumpBuilderList() {
                return getJumpFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbJump, PbJump.Builder, PbJumpOrBuilder> getJumpFieldBuilder() {
                if (this.jumpBuilder_ == null) {
                    this.jumpBuilder_ = new RepeatedFieldBuilderV3<>(this.jump_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.jump_ = null;
                }
                return this.jumpBuilder_;
            }

            @Override
            public boolean hasContJumpDuration() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override
            public PbDuration getContJumpDuration() {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contJumpDurationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbDuration pbDuration = this.contJumpDuration_;
                    return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
                }
                return (PbDuration) singleFieldBuilderV3.getMessage();
            }

            public Builder setContJumpDuration(PbDuration value) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contJumpDurationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    value.getClass();
                    this.contJumpDuration_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder setContJumpDuration(PbDuration.Builder builderForValue) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contJumpDurationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.contJumpDuration_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder mergeContJumpDuration(PbDuration value) {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contJumpDurationBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbDuration pbDuration = this.contJumpDuration_;
                    if ((this.bitField0_ & 8) != 0 && pbDuration != null && pbDuration != PbDuration.getDefaultInstance()) {
                        this.contJumpDuration_ = PbDuration.newBuilder(this.contJumpDuration_).mergeFrom(value).buildPartial();
                    } else {
                        this.contJumpDuration_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 8;
                return this;
            }

            public Builder clearContJumpDuration() {
                if (this.contJumpDurationBuilder_ == null) {
                    this.contJumpDuration_ = null;
                    onChanged();
                } else {
                    this.contJumpDurationBuilder_.clear();
                }
                this.bitField0_ &= -9;
                return this;
            }

            public PbDuration.Builder getContJumpDurationBuilder() {
                this.bitField0_ |= 8;
                onChanged();
                return getContJumpDurationFieldBuilder().getBuilder();
            }

            @Override
            public PbDurationOrBuilder getContJumpDurationOrBuilder() {
                SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> singleFieldBuilderV3 = this.contJumpDurationBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return (PbDurationOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbDuration pbDuration = this.contJumpDuration_;
                return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
            }

            private SingleFieldBuilderV3<PbDuration, PbDuration.Builder, PbDurationOrBuilder> getContJumpDurationFieldBuilder() {
                if (this.contJumpDurationBuilder_ == null) {
                    this.contJumpDurationBuilder_ = new SingleFieldBuilderV3<>(getContJumpDuration(), getParentForChildren(), isClean());
                    this.contJumpDuration_ = null;
                }
                return this.contJumpDurationBuilder_;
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

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbJumpTest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbJumpTest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbJumpTest> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbJumpTest> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasTestType() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public PbJumpTestType getTestType() {
            PbJumpTestType result = PbJumpTestType.valueOf(this.testType_);
            return result == null ? PbJumpTestType.JUMP_TEST_TYPE_SQUAT : result;
        }

        @Override
        public boolean hasStartTime() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public PbLocalDateTime getStartTime() {
            PbLocalDateTime pbLocalDateTime = this.startTime_;
            return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
        }

        @Override
        public PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
            PbLocalDateTime pbLocalDateTime = this.startTime_;
            return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
        }

        @Override
        public List<PbJump> getJumpList() {
            return this.jump_;
        }

        @Override
        public List<? extends PbJumpOrBuilder> getJumpOrBuilderList() {
            return this.jump_;
        }

        @Override
        public int getJumpCount() {
            return this.jump_.size();
        }

        @Override
        public PbJump getJump(int index) {
            return this.jump_.get(index);
        }

        @Override
        public PbJumpOrBuilder getJumpOrBuilder(int index) {
            return this.jump_.get(index);
        }

        @Override
        public boolean hasContJumpDuration() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public PbDuration getContJumpDuration() {
            PbDuration pbDuration = this.contJumpDuration_;
            return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
        }

        @Override
        public PbDurationOrBuilder getContJumpDurationOrBuilder() {
            PbDuration pbDuration = this.contJumpDuration_;
            return pbDuration == null ? PbDuration.getDefaultInstance() : pbDuration;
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
            if (!hasTestType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasStartTime()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getStartTime().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                for (int i = 0; i < getJumpCount(); i++) {
                    if (!getJump(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.testType_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getStartTime());
            }
            for (int i = 0; i < this.jump_.size(); i++) {
                output.writeMessage(3, this.jump_.get(i));
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(4, getContJumpDuration());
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
                size2 = 0 + CodedOutputStream.computeEnumSize(1, this.testType_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(2, getStartTime());
            }
            for (int i = 0; i < this.jump_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(3, this.jump_.get(i));
            }
            if ((this.bitField0_ & 4) != 0) {
                size2 += CodedOutputStream.computeMessageSize(4, getContJumpDuration());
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
            if (!(obj instanceof PbJumpTest)) {
                return super.equals(obj);
            }
            PbJumpTest other = (PbJumpTest) obj;
            if (hasTestType() != other.hasTestType()) {
                return false;
            }
            if ((hasTestType() && this.testType_ != other.testType_) || hasStartTime() != other.hasStartTime()) {
                return false;
            }
            if ((hasStartTime() && !getStartTime().equals(other.getStartTime())) || !getJumpList().equals(other.getJumpList()) || hasContJumpDuration() != other.hasContJumpDuration()) {
                return false;
            }
            return (!hasContJumpDuration() || getContJumpDuration().equals(other.getContJumpDuration())) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasTestType()) {
                hash = (((hash * 37) + 1) * 53) + this.testType_;
            }
            if (hasStartTime()) {
                hash = (((hash * 37) + 2) * 53) + getStartTime().hashCode();
            }
            if (getJumpCount() > 0) {
                hash = (((hash * 37) + 3) * 53) + getJumpList().hashCode();
            }
            if (hasContJumpDuration()) {
                hash = (((hash * 37) + 4) * 53) + getContJumpDuration().hashCode();
            }
            int hash2 = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbJumpTest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbJumpTest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbJumpTest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbJumpTest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbJumpTest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbJumpTest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbJumpTest parseFrom(InputStream input) throws IOException {
            return (PbJumpTest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbJumpTest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbJumpTest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbJumpTest parseDelimitedFrom(InputStream input) throws IOException {
            return (PbJumpTest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbJumpTest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbJumpTest) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbJumpTest parseFrom(CodedInputStream input) throws IOException {
            return (PbJumpTest) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbJumpTest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbJumpTest) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        static List jumpListOf(PbJumpTest message) {
            return message.jump_;
        }

        static void assignTestType(PbJumpTest message, int value) {
            message.testType_ = value;
        }

        static void assignStartTime(PbJumpTest message, PbLocalDateTime value) {
            message.startTime_ = value;
        }

        static void assignJumpList(PbJumpTest message, List value) {
            message.jump_ = value;
        }

        static void assignContJumpDuration(PbJumpTest message, PbDuration value) {
            message.contJumpDuration_ = value;
        }

        static void assignBitField(PbJumpTest message, int value) {
            message.bitField0_ = value;
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Descriptors.FileDescriptor buildFrom = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u000ejumptest.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"M\n\u0006PbJump\u0012 \n\u000bflight_time\u0018\u0001 \u0002(\u000b2\u000b.PbDuration\u0012!\n\fcontact_time\u0018\u0002 \u0001(\u000b2\u000b.PbDuration\"\u0092\u0002\n\nPbJumpTest\u00122\n\ttest_type\u0018\u0001 \u0002(\u000e2\u001f.data.PbJumpTest.PbJumpTestType\u0012$\n\nstart_time\u0018\u0002 \u0002(\u000b2\u0010.PbLocalDateTime\u0012\u001a\n\u0004jump\u0018\u0003 \u0003(\u000b2\f.data.PbJump\u0012'\n\u0012cont_jump_duration\u0018\u0004 \u0001(\u000b2\u000b.PbDuration\"e\n\u000ePbJumpTestType\u0012\u0018\n\u0014JUMP_TEST_TYPE_SQUAT\u0010\u0000\u0012\u001a\n\u0016JUMP_TEST_TYPE_COUNTER\u0010\u0001\u0012\u001d\n\u0019JUMP_TEST_TYPE_CONTINUOUS\u0010\u0002B3\n'fi.polar.remote.representation.protobufB\bJumpTest"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});
        descriptor = buildFrom;
        Descriptors.Descriptor jumpDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbJump_descriptor = jumpDescriptor;
        internal_static_data_PbJump_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(jumpDescriptor, new String[]{"FlightTime", "ContactTime"});
        Descriptors.Descriptor jumpTestDescriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbJumpTest_descriptor = jumpTestDescriptor;
        internal_static_data_PbJumpTest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(jumpTestDescriptor, new String[]{"TestType", "StartTime", "Jump", "ContJumpDuration"});
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }
}
