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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MapInformation {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_data_PbMapInformation_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbMapInformation_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbMapLocation_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbMapLocation_fieldAccessorTable;

    public interface PbMapInformationOrBuilder extends MessageOrBuilder {
        PbMapLocation getCentrePoint();

        PbMapLocationOrBuilder getCentrePointOrBuilder();

        Types.PbSystemDateTime getDataTimestamp();

        Types.PbSystemDateTimeOrBuilder getDataTimestampOrBuilder();

        boolean getUpdated();

        boolean hasCentrePoint();

        boolean hasDataTimestamp();

        boolean hasUpdated();
    }

    public interface PbMapLocationOrBuilder extends MessageOrBuilder {
        double getLatitude();

        double getLongitude();

        boolean hasLatitude();

        boolean hasLongitude();
    }

    static {
        // Serialized form of map_information.proto
        String[] descriptorData;
        descriptorData = new String[]{"\n\u0015map_information.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"@\n\rPbMapLocation\u0012\u0016\n\blatitude\u0018\u0001 \u0002(\u0001B\u0004\u0080\u00b5\u00189\u0012\u0017\n\tlongitude\u0018\u0002 \u0002(\u0001B\u0004\u0080\u00b5\u0018:\"\u0080\u0001\n\u0010PbMapInformation\u0012)\n\fcentre_point\u0018\u0001 \u0002(\u000b2\u0013.data.PbMapLocation\u0012)\n\u000edata_timestamp\u0018\u0002 \u0001(\u000b2\u0011.PbSystemDateTime\u0012\u0016\n\u0007updated\u0018\u0003 \u0001(\b:\u0005falseB9\n'fi.polar.remote.representation.protobufB\u000eMapInformation"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});
        internal_static_data_PbMapLocation_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbMapLocation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbMapLocation_descriptor, new String[]{"Latitude", "Longitude"});
        internal_static_data_PbMapInformation_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbMapInformation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbMapInformation_descriptor, new String[]{"CentrePoint", "DataTimestamp", "Updated"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    private MapInformation() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class PbMapLocation extends GeneratedMessageV3 implements PbMapLocationOrBuilder {
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private byte memoizedIsInitialized;
        private double latitude_;
        private double longitude_;
        private static final PbMapLocation DEFAULT_INSTANCE = new PbMapLocation();
        @Deprecated
        public static final Parser<PbMapLocation> PARSER = new AbstractParser<PbMapLocation>() {
            @Override
            public PbMapLocation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbMapLocation(input, extensionRegistry);
            }
        };

        private PbMapLocation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbMapLocation() {
            this.memoizedIsInitialized = (byte) -1;
            this.latitude_ = 0.0d;
            this.longitude_ = 0.0d;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbMapLocation();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbMapLocation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                        case 9:
                            this.bitField0_ |= 1;
                            this.latitude_ = input.readDouble();
                            break;
                        case 17:
                            this.bitField0_ |= 2;
                            this.longitude_ = input.readDouble();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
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
            return MapInformation.internal_static_data_PbMapLocation_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MapInformation.internal_static_data_PbMapLocation_fieldAccessorTable.ensureFieldAccessorsInitialized(PbMapLocation.class, Builder.class);
        }

        @Override
        public boolean hasLatitude() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public double getLatitude() {
            return this.latitude_;
        }

        @Override
        public boolean hasLongitude() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public double getLongitude() {
            return this.longitude_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                }
                if (!hasLatitude()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!hasLongitude()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeDouble(1, this.latitude_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeDouble(2, this.longitude_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeDoubleSize(1, this.latitude_) : 0;
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
            }
            this.memoizedSize = size + this.unknownFields.getSerializedSize();
            return this.memoizedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbMapLocation)) {
                return super.equals(obj);
            }
            PbMapLocation other = (PbMapLocation) obj;
            if (hasLatitude() != other.hasLatitude()) {
                return false;
            }
            if ((!hasLatitude() || Double.doubleToLongBits(getLatitude()) == Double.doubleToLongBits(other.getLatitude())) && hasLongitude() == other.hasLongitude()) {
                return (!hasLongitude() || Double.doubleToLongBits(getLongitude()) == Double.doubleToLongBits(other.getLongitude())) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            if (hasLatitude()) {
                hash = (((hash * 37) + 1) * 53) + Internal.hashLong(Double.doubleToLongBits(getLatitude()));
            }
            if (hasLongitude()) {
                hash = (((hash * 37) + 2) * 53) + Internal.hashLong(Double.doubleToLongBits(getLongitude()));
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbMapLocation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMapLocation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbMapLocation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMapLocation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbMapLocation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMapLocation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbMapLocation parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbMapLocation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbMapLocation parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbMapLocation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbMapLocation parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbMapLocation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbMapLocation prototype) {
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

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbMapLocationOrBuilder {
            private int bitField0_;
            private double latitude_;
            private double longitude_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MapInformation.internal_static_data_PbMapLocation_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MapInformation.internal_static_data_PbMapLocation_fieldAccessorTable.ensureFieldAccessorsInitialized(PbMapLocation.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = PbMapLocation.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.latitude_ = 0.0d;
                this.bitField0_ &= -2;
                this.longitude_ = 0.0d;
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MapInformation.internal_static_data_PbMapLocation_descriptor;
            }

            @Override
            public PbMapLocation getDefaultInstanceForType() {
                return PbMapLocation.getDefaultInstance();
            }

            @Override
            public PbMapLocation build() {
                PbMapLocation result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbMapLocation buildPartial() {
                PbMapLocation result = new PbMapLocation(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.latitude_ = this.latitude_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    result.longitude_ = this.longitude_;
                    to_bitField0_ |= 2;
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
            public Builder mergeFrom(Message other) {
                if (other instanceof PbMapLocation) {
                    return mergeFrom((PbMapLocation) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbMapLocation other) {
                if (other == PbMapLocation.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbMapLocation parsedMessage = null;
                try {
                    try {
                        parsedMessage = PbMapLocation.PARSER.parsePartialFrom(input, extensionRegistry);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PbMapLocation) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            @Override
            public boolean hasLatitude() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public double getLatitude() {
                return this.latitude_;
            }

            public Builder setLatitude(double value) {
                this.bitField0_ |= 1;
                this.latitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearLatitude() {
                this.bitField0_ &= -2;
                this.latitude_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLongitude() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public double getLongitude() {
                return this.longitude_;
            }

            public Builder setLongitude(double value) {
                this.bitField0_ |= 2;
                this.longitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearLongitude() {
                this.bitField0_ &= -3;
                this.longitude_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasLatitude()) {
                    return false;
                }
                return hasLongitude();
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbMapLocation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbMapLocation> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbMapLocation> getParserForType() {
            return PARSER;
        }

        @Override
        public PbMapLocation getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class PbMapInformation extends GeneratedMessageV3 implements PbMapInformationOrBuilder {
        public static final int CENTRE_POINT_FIELD_NUMBER = 1;
        public static final int DATA_TIMESTAMP_FIELD_NUMBER = 2;
        public static final int UPDATED_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private PbMapLocation centrePoint_;
        private Types.PbSystemDateTime dataTimestamp_;
        private byte memoizedIsInitialized;
        private boolean updated_;
        private static final PbMapInformation DEFAULT_INSTANCE = new PbMapInformation();
        @Deprecated
        public static final Parser<PbMapInformation> PARSER = new AbstractParser<PbMapInformation>() {
            @Override
            public PbMapInformation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbMapInformation(input, extensionRegistry);
            }
        };

        private PbMapInformation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbMapInformation() {
            this.memoizedIsInitialized = (byte) -1;
            this.updated_ = false;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbMapInformation();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbMapInformation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                            PbMapLocation.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.centrePoint_.toBuilder();
                            }
                            this.centrePoint_ = input.readMessage(PbMapLocation.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.centrePoint_);
                                this.centrePoint_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                            break;
                        case 18:
                            Types.PbSystemDateTime.Builder timestampSubBuilder = null;
                            if ((this.bitField0_ & 2) != 0) {
                                timestampSubBuilder = this.dataTimestamp_.toBuilder();
                            }
                            this.dataTimestamp_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                            if (timestampSubBuilder != null) {
                                timestampSubBuilder.mergeFrom(this.dataTimestamp_);
                                this.dataTimestamp_ = timestampSubBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.updated_ = input.readBool();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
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
            return MapInformation.internal_static_data_PbMapInformation_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MapInformation.internal_static_data_PbMapInformation_fieldAccessorTable.ensureFieldAccessorsInitialized(PbMapInformation.class, Builder.class);
        }

        @Override
        public boolean hasCentrePoint() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public PbMapLocation getCentrePoint() {
            PbMapLocation pbMapLocation = this.centrePoint_;
            return pbMapLocation == null ? PbMapLocation.getDefaultInstance() : pbMapLocation;
        }

        @Override
        public PbMapLocationOrBuilder getCentrePointOrBuilder() {
            PbMapLocation pbMapLocation = this.centrePoint_;
            return pbMapLocation == null ? PbMapLocation.getDefaultInstance() : pbMapLocation;
        }

        @Override
        public boolean hasDataTimestamp() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public Types.PbSystemDateTime getDataTimestamp() {
            Types.PbSystemDateTime pbSystemDateTime = this.dataTimestamp_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        @Override
        public Types.PbSystemDateTimeOrBuilder getDataTimestampOrBuilder() {
            Types.PbSystemDateTime pbSystemDateTime = this.dataTimestamp_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        @Override
        public boolean hasUpdated() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean getUpdated() {
            return this.updated_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != 1) {
                if (isInitialized == 0) {
                    return false;
                }
                if (!hasCentrePoint()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (!getCentrePoint().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else if (hasDataTimestamp() && !getDataTimestamp().isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                } else {
                    this.memoizedIsInitialized = (byte) 1;
                    return true;
                }
            }
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getCentrePoint());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getDataTimestamp());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeBool(3, this.updated_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getCentrePoint()) : 0;
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getDataTimestamp());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeBoolSize(3, this.updated_);
            }
            this.memoizedSize = size + this.unknownFields.getSerializedSize();
            return this.memoizedSize;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbMapInformation)) {
                return super.equals(obj);
            }
            PbMapInformation other = (PbMapInformation) obj;
            if (hasCentrePoint() != other.hasCentrePoint()) {
                return false;
            }
            if ((!hasCentrePoint() || getCentrePoint().equals(other.getCentrePoint())) && hasDataTimestamp() == other.hasDataTimestamp()) {
                return (!hasDataTimestamp() || getDataTimestamp().equals(other.getDataTimestamp())) && hasUpdated() == other.hasUpdated() && (!hasUpdated() || getUpdated() == other.getUpdated()) && this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            if (hasCentrePoint()) {
                hash = (((hash * 37) + 1) * 53) + getCentrePoint().hashCode();
            }
            if (hasDataTimestamp()) {
                hash = (((hash * 37) + 2) * 53) + getDataTimestamp().hashCode();
            }
            if (hasUpdated()) {
                hash = (((hash * 37) + 3) * 53) + Internal.hashBoolean(getUpdated());
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbMapInformation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMapInformation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbMapInformation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMapInformation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbMapInformation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbMapInformation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbMapInformation parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbMapInformation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbMapInformation parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbMapInformation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbMapInformation parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbMapInformation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbMapInformation prototype) {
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

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbMapInformationOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder_;
            private PbMapLocation centrePoint_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder_;
            private Types.PbSystemDateTime dataTimestamp_;
            private boolean updated_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MapInformation.internal_static_data_PbMapInformation_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MapInformation.internal_static_data_PbMapInformation_fieldAccessorTable.ensureFieldAccessorsInitialized(PbMapInformation.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PbMapInformation.alwaysUseFieldBuilders) {
                    getCentrePointFieldBuilder();
                    getDataTimestampFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder == null) {
                    this.centrePoint_ = null;
                } else {
                    centrePointBuilder.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder == null) {
                    this.dataTimestamp_ = null;
                } else {
                    dataTimestampBuilder.clear();
                }
                this.bitField0_ &= -3;
                this.updated_ = false;
                this.bitField0_ &= -5;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MapInformation.internal_static_data_PbMapInformation_descriptor;
            }

            @Override
            public PbMapInformation getDefaultInstanceForType() {
                return PbMapInformation.getDefaultInstance();
            }

            @Override
            public PbMapInformation build() {
                PbMapInformation result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public PbMapInformation buildPartial() {
                PbMapInformation result = new PbMapInformation(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                    if (centrePointBuilder == null) {
                        result.centrePoint_ = this.centrePoint_;
                    } else {
                        result.centrePoint_ = centrePointBuilder.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                    if (dataTimestampBuilder == null) {
                        result.dataTimestamp_ = this.dataTimestamp_;
                    } else {
                        result.dataTimestamp_ = dataTimestampBuilder.build();
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    result.updated_ = this.updated_;
                    to_bitField0_ |= 4;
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
            public Builder mergeFrom(Message other) {
                if (other instanceof PbMapInformation) {
                    return mergeFrom((PbMapInformation) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbMapInformation other) {
                if (other == PbMapInformation.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCentrePoint()) {
                    mergeCentrePoint(other.getCentrePoint());
                }
                if (other.hasDataTimestamp()) {
                    mergeDataTimestamp(other.getDataTimestamp());
                }
                if (other.hasUpdated()) {
                    setUpdated(other.getUpdated());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbMapInformation parsedMessage = null;
                try {
                    try {
                        parsedMessage = PbMapInformation.PARSER.parsePartialFrom(input, extensionRegistry);
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PbMapInformation) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            @Override
            public boolean hasCentrePoint() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override
            public PbMapLocation getCentrePoint() {
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder == null) {
                    PbMapLocation pbMapLocation = this.centrePoint_;
                    return pbMapLocation == null ? PbMapLocation.getDefaultInstance() : pbMapLocation;
                }
                return centrePointBuilder.getMessage();
            }

            public Builder setCentrePoint(PbMapLocation value) {
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder == null) {
                    value.getClass();
                    this.centrePoint_ = value;
                    onChanged();
                } else {
                    centrePointBuilder.setMessage(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setCentrePoint(PbMapLocation.Builder builderForValue) {
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder == null) {
                    this.centrePoint_ = builderForValue.build();
                    onChanged();
                } else {
                    centrePointBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeCentrePoint(PbMapLocation value) {
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder == null) {
                    int i = this.bitField0_;
                    if ((i & 1) != 0 && this.centrePoint_ != null && this.centrePoint_ != PbMapLocation.getDefaultInstance()) {
                        this.centrePoint_ = PbMapLocation.newBuilder(this.centrePoint_).mergeFrom(value).buildPartial();
                    } else {
                        this.centrePoint_ = value;
                    }
                    onChanged();
                } else {
                    centrePointBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearCentrePoint() {
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder == null) {
                    this.centrePoint_ = null;
                    onChanged();
                } else {
                    centrePointBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PbMapLocation.Builder getCentrePointBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getCentrePointFieldBuilder().getBuilder();
            }

            @Override
            public PbMapLocationOrBuilder getCentrePointOrBuilder() {
                SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> centrePointBuilder = this.centrePointBuilder_;
                if (centrePointBuilder != null) {
                    return centrePointBuilder.getMessageOrBuilder();
                }
                PbMapLocation pbMapLocation = this.centrePoint_;
                return pbMapLocation == null ? PbMapLocation.getDefaultInstance() : pbMapLocation;
            }

            private SingleFieldBuilderV3<PbMapLocation, PbMapLocation.Builder, PbMapLocationOrBuilder> getCentrePointFieldBuilder() {
                if (this.centrePointBuilder_ == null) {
                    this.centrePointBuilder_ = new SingleFieldBuilderV3<>(getCentrePoint(), getParentForChildren(), isClean());
                    this.centrePoint_ = null;
                }
                return this.centrePointBuilder_;
            }

            @Override
            public boolean hasDataTimestamp() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override
            public Types.PbSystemDateTime getDataTimestamp() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder == null) {
                    Types.PbSystemDateTime pbSystemDateTime = this.dataTimestamp_;
                    return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
                }
                return dataTimestampBuilder.getMessage();
            }

            public Builder setDataTimestamp(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder == null) {
                    value.getClass();
                    this.dataTimestamp_ = value;
                    onChanged();
                } else {
                    dataTimestampBuilder.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setDataTimestamp(Types.PbSystemDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder == null) {
                    this.dataTimestamp_ = builderForValue.build();
                    onChanged();
                } else {
                    dataTimestampBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeDataTimestamp(Types.PbSystemDateTime value) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder == null) {
                    int i = this.bitField0_;
                    if ((i & 2) != 0 && this.dataTimestamp_ != null && this.dataTimestamp_ != Types.PbSystemDateTime.getDefaultInstance()) {
                        this.dataTimestamp_ = Types.PbSystemDateTime.newBuilder(this.dataTimestamp_).mergeFrom(value).buildPartial();
                    } else {
                        this.dataTimestamp_ = value;
                    }
                    onChanged();
                } else {
                    dataTimestampBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearDataTimestamp() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder == null) {
                    this.dataTimestamp_ = null;
                    onChanged();
                } else {
                    dataTimestampBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Types.PbSystemDateTime.Builder getDataTimestampBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return getDataTimestampFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbSystemDateTimeOrBuilder getDataTimestampOrBuilder() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> dataTimestampBuilder = this.dataTimestampBuilder_;
                if (dataTimestampBuilder != null) {
                    return dataTimestampBuilder.getMessageOrBuilder();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.dataTimestamp_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getDataTimestampFieldBuilder() {
                if (this.dataTimestampBuilder_ == null) {
                    this.dataTimestampBuilder_ = new SingleFieldBuilderV3<>(getDataTimestamp(), getParentForChildren(), isClean());
                    this.dataTimestamp_ = null;
                }
                return this.dataTimestampBuilder_;
            }

            @Override
            public boolean hasUpdated() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override
            public boolean getUpdated() {
                return this.updated_;
            }

            public Builder setUpdated(boolean value) {
                this.bitField0_ |= 4;
                this.updated_ = value;
                onChanged();
                return this;
            }

            public Builder clearUpdated() {
                this.bitField0_ &= -5;
                this.updated_ = false;
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasCentrePoint()) {
                    return false;
                }
                if (!getCentrePoint().isInitialized()) {
                    return false;
                }
                return !hasDataTimestamp() || getDataTimestamp().isInitialized();
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static PbMapInformation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbMapInformation> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbMapInformation> getParserForType() {
            return PARSER;
        }

        @Override
        public PbMapInformation getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }
}
