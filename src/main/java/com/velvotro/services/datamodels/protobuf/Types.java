package com.velvotro.services.datamodels.protobuf;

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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Types {
    private static final Descriptors.Descriptor internal_static_PbDateProto3_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_PbDateProto3_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[]{"\n\u0012types_proto3.proto\"8\n\fPbDateProto3\u0012\f\n\u0004year\u0018\u0001 \u0001(\r\u0012\r\n\u0005month\u0018\u0002 \u0001(\r\u0012\u000b\n\u0003day\u0018\u0003 \u0001(\r*^\n\u001aTemperatureMeasurementType\u0012\u000e\n\nTM_UNKNOWN\u0010\u0000\u0012\u0017\n\u0013TM_SKIN_TEMPERATURE\u0010\u0001\u0012\u0017\n\u0013TM_CORE_TEMPERATURE\u0010\u0002*@\n\u000eSensorLocation\u0012\u000e\n\nSL_UNKNOWN\u0010\u0000\u0012\r\n\tSL_DISTAL\u0010\u0001\u0012\u000f\n\u000bSL_PROXIMAL\u0010\u0002B/\n&com.polar.services.datamodels.protobufB\u0005Typesb\u0006proto3"}, new Descriptors.FileDescriptor[0]);

    static {
        Descriptors.Descriptor pbDateDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_PbDateProto3_descriptor = pbDateDescriptor;
        String[] fieldNames = {"Year", "Month", "Day"};
        internal_static_PbDateProto3_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pbDateDescriptor, fieldNames);
    }

    private Types() {
    }

    static Descriptors.Descriptor getPbDateProto3Descriptor() {
        return internal_static_PbDateProto3_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbDateProto3FieldAccessorTable() {
        return internal_static_PbDateProto3_fieldAccessorTable;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PbDateProto3OrBuilder extends MessageOrBuilder {
        int getDay();

        int getMonth();

        int getYear();
    }

    public enum TemperatureMeasurementType implements ProtocolMessageEnum {
        TM_UNKNOWN(0),
        TM_SKIN_TEMPERATURE(1),
        TM_CORE_TEMPERATURE(2),
        UNRECOGNIZED(-1);

        public static final int TM_CORE_TEMPERATURE_VALUE = 2;
        public static final int TM_SKIN_TEMPERATURE_VALUE = 1;
        public static final int TM_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<TemperatureMeasurementType> internalValueMap = new Internal.EnumLiteMap<TemperatureMeasurementType>() {
            public TemperatureMeasurementType findValueByNumber(int i) {
                return TemperatureMeasurementType.forNumber(i);
            }
        };
        private static final TemperatureMeasurementType[] VALUES = values();
        private final int value;

        private TemperatureMeasurementType(int value) {
            this.value = value;
        }

        public static TemperatureMeasurementType forNumber(int i) {
            if (i == 0) {
                return TM_UNKNOWN;
            }
            if (i == 1) {
                return TM_SKIN_TEMPERATURE;
            }
            if (i != 2) {
                return null;
            }
            return TM_CORE_TEMPERATURE;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) Types.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<TemperatureMeasurementType> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static TemperatureMeasurementType valueOf(int i) {
            return forNumber(i);
        }

        public static TemperatureMeasurementType valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
    }

    public enum SensorLocation implements ProtocolMessageEnum {
        SL_UNKNOWN(0),
        SL_DISTAL(1),
        SL_PROXIMAL(2),
        UNRECOGNIZED(-1);

        public static final int SL_DISTAL_VALUE = 1;
        public static final int SL_PROXIMAL_VALUE = 2;
        public static final int SL_UNKNOWN_VALUE = 0;
        private static final Internal.EnumLiteMap<SensorLocation> internalValueMap = new Internal.EnumLiteMap<SensorLocation>() {
            public SensorLocation findValueByNumber(int i) {
                return SensorLocation.forNumber(i);
            }
        };
        private static final SensorLocation[] VALUES = values();
        private final int value;

        private SensorLocation(int value) {
            this.value = value;
        }

        public static SensorLocation forNumber(int i) {
            if (i == 0) {
                return SL_UNKNOWN;
            }
            if (i == 1) {
                return SL_DISTAL;
            }
            if (i != 2) {
                return null;
            }
            return SL_PROXIMAL;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) Types.getDescriptor().getEnumTypes().get(1);
        }

        public static Internal.EnumLiteMap<SensorLocation> internalGetValueMap() {
            return internalValueMap;
        }

        @Deprecated
        public static SensorLocation valueOf(int i) {
            return forNumber(i);
        }

        public static SensorLocation valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return enumValueDescriptor.getIndex() == -1 ? UNRECOGNIZED : VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
    }

    public static final class PbDateProto3 extends GeneratedMessageV3 implements PbDateProto3OrBuilder {
        public static final int DAY_FIELD_NUMBER = 3;
        public static final int MONTH_FIELD_NUMBER = 2;
        public static final int YEAR_FIELD_NUMBER = 1;
        private static final PbDateProto3 DEFAULT_INSTANCE = new PbDateProto3();
        private static final Parser<PbDateProto3> PARSER = new AbstractParser<PbDateProto3>() {
            public PbDateProto3 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbDateProto3(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int day_;
        private byte memoizedIsInitialized;
        private int month_;
        private int year_;

        private PbDateProto3(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbDateProto3() {
            this.memoizedIsInitialized = -1;
        }

        private PbDateProto3(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.year_ = codedInputStream.readUInt32();
                            } else if (readTag == 16) {
                                this.month_ = codedInputStream.readUInt32();
                            } else if (readTag != 24) {
                                // Stop once an unknown field can no longer be consumed
                                done = !parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag);
                            } else {
                                this.day_ = codedInputStream.readUInt32();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (UninitializedMessageException e) {
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                        } catch (IOException e) {
                            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static PbDateProto3 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Types.getPbDateProto3Descriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbDateProto3 pbDateProto3) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbDateProto3);
        }

        public static PbDateProto3 parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (PbDateProto3) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbDateProto3 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbDateProto3) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbDateProto3 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (PbDateProto3) PARSER.parseFrom(byteBuffer);
        }

        public static PbDateProto3 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PbDateProto3) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbDateProto3 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (PbDateProto3) PARSER.parseFrom(byteString);
        }

        public static PbDateProto3 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PbDateProto3) PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbDateProto3 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (PbDateProto3) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbDateProto3 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbDateProto3) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static PbDateProto3 parseFrom(InputStream inputStream) throws IOException {
            return (PbDateProto3) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbDateProto3 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return (PbDateProto3) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbDateProto3 parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return (PbDateProto3) PARSER.parseFrom(bArr);
        }

        public static PbDateProto3 parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return (PbDateProto3) PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        static void setDay2(PbDateProto3 pbDateProto3, int value) {
            pbDateProto3.day_ = value;
        }

        static void setMonth2(PbDateProto3 pbDateProto3, int value) {
            pbDateProto3.month_ = value;
        }

        static void setYear2(PbDateProto3 pbDateProto3, int value) {
            pbDateProto3.year_ = value;
        }

        static Parser<PbDateProto3> getParserInstance() {
            return PARSER;
        }

        public static Parser<PbDateProto3> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbDateProto3)) {
                return super.equals(obj);
            }
            PbDateProto3 pbDateProto3 = (PbDateProto3) obj;
            if (getYear() == pbDateProto3.getYear() && getMonth() == pbDateProto3.getMonth() && getDay() == pbDateProto3.getDay() && this.unknownFields.equals(pbDateProto3.unknownFields)) {
                return true;
            }
            return false;
        }

        public PbDateProto3 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public int getDay() {
            return this.day_;
        }

        public Parser<PbDateProto3> getParserForType() {
            return PARSER;
        }

        public int getMonth() {
            return this.month_;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeUInt32Size = this.year_ != 0 ? 0 + CodedOutputStream.computeUInt32Size(1, this.year_) : 0;
            if (this.month_ != 0) {
                computeUInt32Size += CodedOutputStream.computeUInt32Size(2, this.month_);
            }
            if (this.day_ != 0) {
                computeUInt32Size += CodedOutputStream.computeUInt32Size(3, this.day_);
            }
            int serializedSize = computeUInt32Size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getYear() {
            return this.year_;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hashCode = ((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getYear()) * 37) + 2) * 53) + getMonth()) * 37) + 3) * 53) + getDay()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Types.getPbDateProto3FieldAccessorTable().ensureFieldAccessorsInitialized(PbDateProto3.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInit = this.memoizedIsInitialized;
            if (isInit == 1) {
                return true;
            }
            if (isInit == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbDateProto3();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int year = this.year_;
            if (year != 0) {
                codedOutputStream.writeUInt32(1, year);
            }
            int month = this.month_;
            if (month != 0) {
                codedOutputStream.writeUInt32(2, month);
            }
            int day = this.day_;
            if (day != 0) {
                codedOutputStream.writeUInt32(3, day);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbDateProto3OrBuilder {
            private int day_;
            private int month_;
            private int year_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Types.getPbDateProto3Descriptor();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField(fieldDescriptor, obj);
            }

            public PbDateProto3 build() {
                PbDateProto3 buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public PbDateProto3 buildPartial() {
                PbDateProto3 pbDateProto3 = new PbDateProto3(this);
                PbDateProto3.setYear2(pbDateProto3, this.year_);
                PbDateProto3.setMonth2(pbDateProto3, this.month_);
                PbDateProto3.setDay2(pbDateProto3, this.day_);
                onBuilt();
                return pbDateProto3;
            }

            public Builder clear() {
                super.clear();
                this.year_ = 0;
                this.month_ = 0;
                this.day_ = 0;
                return this;
            }

            public Builder clearDay() {
                this.day_ = 0;
                onChanged();
                return this;
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField(fieldDescriptor);
            }

            public Builder clearMonth() {
                this.month_ = 0;
                onChanged();
                return this;
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return (Builder) super.clearOneof(oneofDescriptor);
            }

            public Builder clearYear() {
                this.year_ = 0;
                onChanged();
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public PbDateProto3 getDefaultInstanceForType() {
                return PbDateProto3.getDefaultInstance();
            }

            public int getDay() {
                return this.day_;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Types.getPbDateProto3Descriptor();
            }

            public int getMonth() {
                return this.month_;
            }

            public int getYear() {
                return this.year_;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Types.getPbDateProto3FieldAccessorTable().ensureFieldAccessorsInitialized(PbDateProto3.class, Builder.class);
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof PbDateProto3) {
                    return mergeFrom((PbDateProto3) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder setDay(int value) {
                this.day_ = value;
                onChanged();
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField(fieldDescriptor, obj);
            }

            public Builder setMonth(int value) {
                this.month_ = value;
                onChanged();
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.setUnknownFields(unknownFieldSet);
            }

            public Builder setYear(int value) {
                this.year_ = value;
                onChanged();
                return this;
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return (Builder) super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbDateProto3 parsedMessage = null;
                try {
                    parsedMessage = PbDateProto3.getParserInstance().parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure
                    parsedMessage = (PbDateProto3) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public Builder mergeFrom(PbDateProto3 pbDateProto3) {
                if (pbDateProto3 == PbDateProto3.getDefaultInstance()) {
                    return this;
                }
                if (pbDateProto3.getYear() != 0) {
                    setYear(pbDateProto3.getYear());
                }
                if (pbDateProto3.getMonth() != 0) {
                    setMonth(pbDateProto3.getMonth());
                }
                if (pbDateProto3.getDay() != 0) {
                    setDay(pbDateProto3.getDay());
                }
                mergeUnknownFields(pbDateProto3.unknownFields);
                onChanged();
                return this;
            }
        }
    }
}
