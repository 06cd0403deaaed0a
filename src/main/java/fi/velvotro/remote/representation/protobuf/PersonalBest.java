package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PersonalBest {

    public interface PbPersonalBestOrBuilder extends MessageOrBuilder {
        boolean hasDistance();
        float getDistance();

        boolean hasAverageSpeed();
        float getAverageSpeed();
        boolean hasCalories();
        int getCalories();
        boolean hasAscent();
        float getAscent();
    }

    public static final class PbPersonalBest extends GeneratedMessageV3 implements PbPersonalBestOrBuilder  {
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        public static final int DISTANCE_FIELD_NUMBER = 1;

        private float distance_;
        public static final int AVERAGE_SPEED_FIELD_NUMBER = 2;

        private float averageSpeed_;
        public static final int CALORIES_FIELD_NUMBER = 3;

        private int calories_;
        public static final int ASCENT_FIELD_NUMBER = 4;

        private float ascent_;

        private byte memoizedIsInitialized = -1;

        private static final PbPersonalBest DEFAULT_INSTANCE = new PbPersonalBest();

        @Deprecated
        public static final Parser<PbPersonalBest> PARSER = new AbstractParser<PbPersonalBest>() {
            @Override
            public PbPersonalBest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PbPersonalBest(input, extensionRegistry);
            }
        };

        @Override
        public boolean hasDistance() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public float getDistance() {
            return distance_;
        }

        @Override
        public boolean hasAverageSpeed() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public float getAverageSpeed() {
            return averageSpeed_;
        }

        @Override
        public boolean hasCalories() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public int getCalories() {
            return calories_;
        }

        @Override
        public boolean hasAscent() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public float getAscent() {
            return ascent_;
        }

        private PbPersonalBest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
        }

        private PbPersonalBest() {
        }

        private PbPersonalBest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 13:
                            bitField0_ |= 0x00000001;
                            distance_ = input.readFloat();
                            break;
                        case 21:
                            bitField0_ |= 0x00000002;
                            averageSpeed_ = input.readFloat();
                            break;
                        case 24:
                            bitField0_ |= 0x00000004;
                            calories_ = input.readUInt32();
                            break;
                        case 37:
                            bitField0_ |= 0x00000008;
                            ascent_ = input.readFloat();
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

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbPersonalBest();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public static final Descriptor getDescriptor() {
            return PersonalBest.getPbPersonalBestDescriptor();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return PersonalBest.getPbPersonalBestFieldAccessorTable().ensureFieldAccessorsInitialized(PbPersonalBest.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeFloat(1, distance_);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeFloat(2, averageSpeed_);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeUInt32(3, calories_);
            }
            if ((bitField0_ & 8) != 0) {
                output.writeFloat(4, ascent_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeFloatSize(1, distance_);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeFloatSize(2, averageSpeed_);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeUInt32Size(3, calories_);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeFloatSize(4, ascent_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbPersonalBest)) {
                return super.equals(obj);
            }
            PbPersonalBest other = (PbPersonalBest) obj;
            boolean result = hasDistance() == other.hasDistance();

            if (hasDistance()) {
                result = result && Float.floatToIntBits(getDistance()) == Float.floatToIntBits(other.getDistance());
            }
            result = result && hasAverageSpeed() == other.hasAverageSpeed();
            if (hasAverageSpeed()) {
                result = result && Float.floatToIntBits(getAverageSpeed()) == Float.floatToIntBits(other.getAverageSpeed());
            }
            result = result && hasCalories() == other.hasCalories();
            if (hasCalories()) {
                result = result && getCalories() == other.getCalories();
            }
            result = result && hasAscent() == other.hasAscent();
            if (hasAscent()) {
                result = result && Float.floatToIntBits(getAscent()) == Float.floatToIntBits(other.getAscent());
            }
            result = result && unknownFields.equals(other.unknownFields);

            return result;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasDistance()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + Float.floatToIntBits(getDistance());
            }
            if (hasAverageSpeed()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + Float.floatToIntBits(getAverageSpeed());
            }
            if (hasCalories()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getCalories();
            }
            if (hasAscent()) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + Float.floatToIntBits(getAscent());
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PbPersonalBest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPersonalBest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPersonalBest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPersonalBest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPersonalBest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPersonalBest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPersonalBest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPersonalBest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPersonalBest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbPersonalBest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPersonalBest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPersonalBest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbPersonalBest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public PbPersonalBest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static PbPersonalBest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbPersonalBest> parser() {
            return PARSER;
        }

        public Parser<PbPersonalBest> getParserForType() {
            return PARSER;
        }

        static boolean usesFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>  implements PbPersonalBestOrBuilder {
            private int bitField0_;

            private float distance_;

            private float averageSpeed_;

            private int calories_;

            private float ascent_;

            public static final Descriptor getDescriptor() {
                return PersonalBest.getPbPersonalBestDescriptor();
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return PersonalBest.getPbPersonalBestFieldAccessorTable().ensureFieldAccessorsInitialized(PbPersonalBest.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                PbPersonalBest.usesFieldBuilders();
            }

            @Override
            public Builder clear() {
                super.clear();
                distance_ = 0.0F;
                averageSpeed_ = 0.0F;
                calories_ = 0;
                ascent_ = 0.0F;
                bitField0_ = (bitField0_ &= ~0x0000000F);
                return this;
            }

            @Override
            public Descriptor getDescriptorForType() {
                return PersonalBest.getPbPersonalBestDescriptor();
            }

            public PbPersonalBest getDefaultInstanceForType() {
                return PbPersonalBest.getDefaultInstance();
            }

            @Override
            public PbPersonalBest build() {
                PbPersonalBest result = this.buildPartial();

                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbPersonalBest buildPartial() {
                PbPersonalBest result = new PbPersonalBest(this);

                int fromBitField0_ = bitField0_;
                int bitField0_ = 0;

                if ((fromBitField0_ & 0x00000001) != 0) {
                    result.distance_ = distance_;
                    bitField0_ |= 0x00000001;
                }

                if ((fromBitField0_ & 0x00000002) != 0) {
                    result.averageSpeed_ = averageSpeed_;
                    bitField0_ |= 0x00000002;
                }
                if ((fromBitField0_ & 0x00000004) != 0) {
                    result.calories_ = calories_;
                    bitField0_ |= 0x00000004;
                }
                if ((fromBitField0_ & 0x00000008) != 0) {
                    result.ascent_ = ascent_;
                    bitField0_ |= 0x00000008;
                }
                setBitField0(result, bitField0_);

                onBuilt();
                return result;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbPersonalBest) {
                    return mergeFrom((PbPersonalBest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbPersonalBest other) {
                if (other == PbPersonalBest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDistance()) {
                    setDistance(other.getDistance());
                }
                if (other.hasAverageSpeed()) {
                    setAverageSpeed(other.getAverageSpeed());
                }
                if (other.hasCalories()) {
                    setCalories(other.getCalories());
                }
                if (other.hasAscent()) {
                    setAscent(other.getAscent());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbPersonalBest parsedMessage = null;
                try {
                    parsedMessage = PbPersonalBest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbPersonalBest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // merge whatever was read, also when parsing failed part way
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public Builder setDistance(float value) {
                bitField0_ = bitField0_ | 0x00000001;
                distance_ = value;
                onChanged();
                return this;
            }
            public Builder clearDistance() {
                bitField0_ = bitField0_ & ~0x00000001;
                distance_ = 0;
                onChanged();
                return this;
            }

            public float getDistance() {
                return distance_;
            }

            public boolean hasDistance() {
                return (bitField0_ & 0x00000001) != 0;
            }

            public float getAverageSpeed() {
                return averageSpeed_;
            }
            public boolean hasAverageSpeed() {
                return (bitField0_ & 0x00000002) != 0;
            }
            public Builder setAverageSpeed(float value) {
                bitField0_ = bitField0_ | 0x00000002;
                averageSpeed_ = value;
                onChanged();
                return this;
            }
            public Builder clearAverageSpeed() {
                bitField0_ = bitField0_ & ~0x00000002;
                averageSpeed_ = 0;
                onChanged();
                return this;
            }
            public int getCalories() {
                return calories_;
            }

            public boolean hasCalories() {
                return (bitField0_ & 0x00000004) != 0;
            }

            public Builder setCalories(int value) {
                bitField0_ = bitField0_ | 0x00000004;
                calories_ = value;
                onChanged();
                return this;
            }

            public Builder clearCalories() {
                bitField0_ = bitField0_ & ~0x00000004;
                calories_ = 0;
                onChanged();
                return this;
            }

            public float getAscent() {
                return ascent_;
            }

            public boolean hasAscent() {
                return (bitField0_ & 0x00000008) != 0;
            }

            public Builder setAscent(float value) {
                bitField0_ = bitField0_ | 0x00000008;
                ascent_ = value;
                onChanged();
                return this;
            }

            public Builder clearAscent() {
                bitField0_ = bitField0_ & ~0x00000008;
                ascent_ = 0;
                onChanged();
                return this;
            }
        }

        static void setAscent2(PbPersonalBest message, float value) {
            message.ascent_ = value;
        }

        static void setAverageSpeed2(PbPersonalBest message, float value) {
            message.averageSpeed_ = value;
        }

        static void setBitField0(PbPersonalBest message, int value) {
            message.bitField0_ = value;
        }

        static void setCalories2(PbPersonalBest message, int value) {
            message.calories_ = value;
        }

        static void setDistance3(PbPersonalBest message, float value) {
            message.distance_ = value;
        }
    }

    private static FileDescriptor descriptor = FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0012personalbest.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"s\n\u000ePbPersonalBest\u0012\u0016\n\bdistance\u0018\u0001 \u0001(\u0002B\u0004\u0080\u00b5\u00184\u0012\u001b\n\raverage_speed\u0018\u0002 \u0001(\u0002B\u0004\u0080\u00b5\u0018\u0017\u0012\u0016\n\bcalories\u0018\u0003 \u0001(\rB\u0004\u0080\u00b5\u0018J\u0012\u0014\n\u0006ascent\u0018\u0004 \u0001(\u0002B\u0004\u0080\u00b5\u00187B7\n'fi.polar.remote.representation.protobufB\fPersonalBest"}, new FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});

    private static final Descriptor INTERNAL_STATIC_DATA_PBPERSONALBEST_DESCRIPTOR = getDescriptor().getMessageTypes().get(0);

    private static final FieldAccessorTable INTERNAL_STATIC_DATA_PBPERSONALBEST_FIELDACCESSORTABLE = new FieldAccessorTable(INTERNAL_STATIC_DATA_PBPERSONALBEST_DESCRIPTOR, new String[]{"Distance", "AverageSpeed", "Calories", "Ascent"});

    static {
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    private PersonalBest() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static Descriptor getPbPersonalBestDescriptor() {
        return INTERNAL_STATIC_DATA_PBPERSONALBEST_DESCRIPTOR;
    }

    static FieldAccessorTable getPbPersonalBestFieldAccessorTable() {
        return INTERNAL_STATIC_DATA_PBPERSONALBEST_FIELDACCESSORTABLE;
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }
}
