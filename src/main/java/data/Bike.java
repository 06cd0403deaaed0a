package data;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import fi.velvotro.remote.representation.protobuf.Nanopb;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bike {
    private Bike() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public interface PbBikeSettingsOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        boolean hasBikeName();

        Structures.PbOneLineText getBikeName();

        Structures.PbOneLineTextOrBuilder getBikeNameOrBuilder();

        boolean hasIdentifier();

        long getIdentifier();

        boolean hasWheelSize();

        int getWheelSize();

        java.util.List<Structures.PbBleMac>
        getUsedSensorsList();

        Structures.PbBleMac getUsedSensors(int index);

        int getUsedSensorsCount();

        java.util.List<? extends Structures.PbBleMacOrBuilder>
        getUsedSensorsOrBuilderList();

        Structures.PbBleMacOrBuilder getUsedSensorsOrBuilder(
                int index);

        boolean hasDefaultName();

        boolean getDefaultName();

        boolean hasCrankLength();

        float getCrankLength();

        boolean hasCreated();

        Types.PbSystemDateTime getCreated();

        Types.PbSystemDateTimeOrBuilder getCreatedOrBuilder();

        boolean hasLastModified();

        Types.PbSystemDateTime getLastModified();

        Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();
    }

    /**
     * Protobuf type {@code data.PbBikeSettings}
     */
    public static final class PbBikeSettings extends
            com.google.protobuf.GeneratedMessageV3 implements
            PbBikeSettingsOrBuilder {
        private PbBikeSettings(
                com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbBikeSettings (

                CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            int loop_item = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            Structures.PbOneLineText.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = bikeName_.toBuilder();
                            }
                            bikeName_ = input.readMessage(Structures.PbOneLineText.PARSER,
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(bikeName_);
                                bikeName_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            identifier_ = input.readUInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            wheelSize_ = input.readUInt32();
                            break;
                        }
                        case 34: {
                            if (!((loop_item & 0x00000008) != 0)) {
                                usedSensors_ = new ArrayList<>();
                                loop_item |= 0x00000008;
                            }
                            usedSensors_.add(
                                    input.readMessage(Structures.PbBleMac.PARSER, extensionRegistry));
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000008;
                            defaultName_ = input.readBool();
                            break;
                        }
                        case 53: {
                            bitField0_ |= 0x00000010;
                            crankLength_ = input.readFloat();
                            break;
                        }
                        case 802: {
                            Types.PbSystemDateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) != 0)) {
                                subBuilder = created_.toBuilder();
                            }
                            created_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(created_);
                                created_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 810: {
                            Types.PbSystemDateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) != 0)) {
                                subBuilder = lastModified_.toBuilder();
                            }
                            lastModified_ =
                                    input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(lastModified_);
                                lastModified_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if ((loop_item & 0x00000008) != 0) {
                    usedSensors_ = Collections.unmodifiableList(usedSensors_);

                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        private PbBikeSettings() {
            usedSensors_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbBikeSettings();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return Bike.getPbBikeSettingsDescriptor();
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Bike.getPbBikeSettingsFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            PbBikeSettings.class,
                            PbBikeSettings.Builder.class);
        }

        private int bitField0_;
        public static final int BIKE_NAME_FIELD_NUMBER = 1;
        private Structures.PbOneLineText bikeName_;

        @Override
        public boolean hasBikeName() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public Structures.PbOneLineText getBikeName() {
            return bikeName_ == null ?
                    Structures.PbOneLineText.getDefaultInstance() : bikeName_;
        }

        @Override
        public Structures.PbOneLineTextOrBuilder getBikeNameOrBuilder() {
            return bikeName_ == null ?
                    Structures.PbOneLineText.getDefaultInstance() : bikeName_;
        }

        public static final int IDENTIFIER_FIELD_NUMBER = 2;
        private long identifier_;

        @Override
        public boolean hasIdentifier() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public long getIdentifier() {
            return identifier_;
        }

        public static final int WHEEL_SIZE_FIELD_NUMBER = 3;
        private int wheelSize_;

        @Override
        public boolean hasWheelSize() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public int getWheelSize() {
            return wheelSize_;
        }

        public static final int USED_SENSORS_FIELD_NUMBER = 4;
        private List<Structures.PbBleMac> usedSensors_;

        @Override
        public java.util.List<Structures.PbBleMac> getUsedSensorsList() {
            return usedSensors_;
        }

        @Override
        public java.util.List<? extends Structures.PbBleMacOrBuilder>
        getUsedSensorsOrBuilderList() {
            return usedSensors_;
        }

        @Override
        public int getUsedSensorsCount() {
            return usedSensors_.size();
        }

        @Override
        public Structures.PbBleMac getUsedSensors(int index) {
            return usedSensors_.get(index);
        }

        @Override
        public Structures.PbBleMacOrBuilder getUsedSensorsOrBuilder(
                int index) {
            return usedSensors_.get(index);
        }

        public static final int DEFAULT_NAME_FIELD_NUMBER = 5;
        private boolean defaultName_;

        @Override
        public boolean hasDefaultName() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public boolean getDefaultName() {
            return defaultName_;
        }

        public static final int CRANK_LENGTH_FIELD_NUMBER = 6;
        private float crankLength_;

        @Override
        public boolean hasCrankLength() {
            return ((bitField0_ & 0x00000010) != 0);
        }

        @Override
        public float getCrankLength() {
            return crankLength_;
        }

        public static final int CREATED_FIELD_NUMBER = 100;
        private Types.PbSystemDateTime created_;

        @Override
        public boolean hasCreated() {
            return ((bitField0_ & 0x00000020) != 0);
        }

        @Override
        public Types.PbSystemDateTime getCreated() {
            return created_ == null ?
                    Types.PbSystemDateTime.getDefaultInstance() : created_;
        }

        @Override
        public Types.PbSystemDateTimeOrBuilder getCreatedOrBuilder() {
            return created_ == null ?
                    Types.PbSystemDateTime.getDefaultInstance() : created_;
        }

        public static final int LAST_MODIFIED_FIELD_NUMBER = 101;
        private Types.PbSystemDateTime lastModified_;

        @Override
        public boolean hasLastModified() {
            return ((bitField0_ & 0x00000040) != 0);
        }

        @Override
        public Types.PbSystemDateTime getLastModified() {
            return lastModified_ == null ?
                    Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
        }

        @Override
        public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            return lastModified_ == null ?
                    Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasBikeName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getBikeName().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getUsedSensorsCount(); i++) {
                if (!getUsedSensors(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasCreated()) {
                if (!getCreated().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasLastModified()) {
                if (!getLastModified().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getBikeName());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeUInt64(2, identifier_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeUInt32(3, wheelSize_);
            }
            for (int i = 0; i < usedSensors_.size(); i++) {
                output.writeMessage(4, usedSensors_.get(i));
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeBool(5, defaultName_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeFloat(6, crankLength_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeMessage(100, getCreated());
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeMessage(101, getLastModified());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getBikeName());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(2, identifier_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(3, wheelSize_);
            }
            for (int i = 0; i < usedSensors_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(4, usedSensors_.get(i));
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(5, defaultName_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(6, crankLength_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(100, getCreated());
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(101, getLastModified());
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
            if (!(obj instanceof PbBikeSettings)) {
                return super.equals(obj);
            }
            PbBikeSettings other = (PbBikeSettings) obj;

            if (hasBikeName() != other.hasBikeName()) return false;
            if (hasBikeName()) {
                if (!getBikeName()
                        .equals(other.getBikeName())) return false;
            }
            if (hasIdentifier() != other.hasIdentifier()) return false;
            if (hasIdentifier()) {
                if (getIdentifier()
                        != other.getIdentifier()) return false;
            }
            if (hasWheelSize() != other.hasWheelSize()) return false;
            if (hasWheelSize()) {
                if (getWheelSize()
                        != other.getWheelSize()) return false;
            }
            if (!getUsedSensorsList()
                    .equals(other.getUsedSensorsList())) return false;
            if (hasDefaultName() != other.hasDefaultName()) return false;
            if (hasDefaultName()) {
                if (getDefaultName()
                        != other.getDefaultName()) return false;
            }
            if (hasCrankLength() != other.hasCrankLength()) return false;
            if (hasCrankLength()) {
                if (Float.floatToIntBits(getCrankLength())
                        != Float.floatToIntBits(
                        other.getCrankLength())) return false;
            }
            if (hasCreated() != other.hasCreated()) return false;
            if (hasCreated()) {
                if (!getCreated()
                        .equals(other.getCreated())) return false;
            }
            if (hasLastModified() != other.hasLastModified()) return false;
            if (hasLastModified()) {
                if (!getLastModified()
                        .equals(other.getLastModified())) return false;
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
            if (hasBikeName()) {
                hash = (37 * hash) + BIKE_NAME_FIELD_NUMBER;
                hash = (53 * hash) + getBikeName().hashCode();
            }
            if (hasIdentifier()) {
                hash = (37 * hash) + IDENTIFIER_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                        getIdentifier());
            }
            if (hasWheelSize()) {
                hash = (37 * hash) + WHEEL_SIZE_FIELD_NUMBER;
                hash = (53 * hash) + getWheelSize();
            }
            if (getUsedSensorsCount() > 0) {
                hash = (37 * hash) + USED_SENSORS_FIELD_NUMBER;
                hash = (53 * hash) + getUsedSensorsList().hashCode();
            }
            if (hasDefaultName()) {
                hash = (37 * hash) + DEFAULT_NAME_FIELD_NUMBER;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getDefaultName());
            }
            if (hasCrankLength()) {
                hash = (37 * hash) + CRANK_LENGTH_FIELD_NUMBER;
                hash = (53 * hash) + Float.floatToIntBits(
                        getCrankLength());
            }
            if (hasCreated()) {
                hash = (37 * hash) + CREATED_FIELD_NUMBER;
                hash = (53 * hash) + getCreated().hashCode();
            }
            if (hasLastModified()) {
                hash = (37 * hash) + LAST_MODIFIED_FIELD_NUMBER;
                hash = (53 * hash) + getLastModified().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PbBikeSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBikeSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbBikeSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBikeSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbBikeSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbBikeSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbBikeSettings parseFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbBikeSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbBikeSettings parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static PbBikeSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbBikeSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbBikeSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                PbBikeSettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code data.PbBikeSettings}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                PbBikeSettingsOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                return Bike
                        .getPbBikeSettingsDescriptor();
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Bike
                        .getPbBikeSettingsFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                PbBikeSettings.class,
                                PbBikeSettings.Builder.class);
            }

            // Construct using Bike.PbBikeSettings.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getBikeNameFieldBuilder();
                    getUsedSensorsFieldBuilder();
                    getCreatedFieldBuilder();
                    getLastModifiedFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                bikeName_ = null;
                if (bikeNameBuilder_ != null) {
                    bikeNameBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                identifier_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                wheelSize_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                if (usedSensorsBuilder_ == null) {
                    usedSensors_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    usedSensorsBuilder_.clear();
                }
                defaultName_ = false;
                bitField0_ = (bitField0_ & ~0x00000010);
                crankLength_ = 0F;
                bitField0_ = (bitField0_ & ~0x00000020);
                created_ = null;
                if (createdBuilder_ != null) {
                    createdBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                lastModified_ = null;
                if (lastModifiedBuilder_ != null) {
                    lastModifiedBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return Bike
                        .getPbBikeSettingsDescriptor();
            }

            @Override
            public PbBikeSettings getDefaultInstanceForType() {
                return PbBikeSettings.getDefaultInstance();
            }

            @Override
            public PbBikeSettings build() {
                PbBikeSettings result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbBikeSettings buildPartial() {
                PbBikeSettings result = new PbBikeSettings(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    if (bikeNameBuilder_ == null) {
                        result.bikeName_ = bikeName_;
                    } else {
                        result.bikeName_ = bikeNameBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.identifier_ = identifier_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.wheelSize_ = wheelSize_;
                    to_bitField0_ |= 0x00000004;
                }
                if (usedSensorsBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) != 0)) {
                        usedSensors_ = Collections.unmodifiableList(usedSensors_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.usedSensors_ = usedSensors_;
                } else {
                    result.usedSensors_ = usedSensorsBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.defaultName_ = defaultName_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.crankLength_ = crankLength_;
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    if (createdBuilder_ == null) {
                        result.created_ = created_;
                    } else {
                        result.created_ = createdBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    if (lastModifiedBuilder_ == null) {
                        result.lastModified_ = lastModified_;
                    } else {
                        result.lastModified_ =
                                lastModifiedBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000040;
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
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                if (other instanceof PbBikeSettings) {
                    return mergeFrom((PbBikeSettings) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PbBikeSettings other) {
                if (other == PbBikeSettings.getDefaultInstance()) return this;
                if (other.hasBikeName()) {
                    mergeBikeName(other.getBikeName());
                }
                if (other.hasIdentifier()) {
                    setIdentifier(other.getIdentifier());
                }
                if (other.hasWheelSize()) {
                    setWheelSize(other.getWheelSize());
                }
                if (usedSensorsBuilder_ == null) {
                    if (!other.usedSensors_.isEmpty()) {
                        if (usedSensors_.isEmpty()) {
                            usedSensors_ = other.usedSensors_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                        } else {
                            ensureUsedSensorsIsMutable();
                            usedSensors_.addAll(other.usedSensors_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.usedSensors_.isEmpty()) {
                        if (usedSensorsBuilder_.isEmpty()) {
                            usedSensorsBuilder_.dispose();
                            usedSensorsBuilder_ = null;
                            usedSensors_ = other.usedSensors_;
                            bitField0_ = (bitField0_ & ~0x00000008);
                            usedSensorsBuilder_ =
                                    com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getUsedSensorsFieldBuilder() : null;
                        } else {
                            usedSensorsBuilder_.addAllMessages(other.usedSensors_);
                        }
                    }
                }
                if (other.hasDefaultName()) {
                    setDefaultName(other.getDefaultName());
                }
                if (other.hasCrankLength()) {
                    setCrankLength(other.getCrankLength());
                }
                if (other.hasCreated()) {
                    mergeCreated(other.getCreated());
                }
                if (other.hasLastModified()) {
                    mergeLastModified(other.getLastModified());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasBikeName()) {
                    return false;
                }
                if (!getBikeName().isInitialized()) {
                    return false;
                }
                for (int i = 0; i < getUsedSensorsCount(); i++) {
                    if (!getUsedSensors(i).isInitialized()) {
                        return false;
                    }
                }
                if (hasCreated()) {
                    if (!getCreated().isInitialized()) {
                        return false;
                    }
                }
                if (hasLastModified()) {
                    if (!getLastModified().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PbBikeSettings parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbBikeSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasBikeName() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public Structures.PbOneLineText getBikeName() {
                if (bikeNameBuilder_ == null) {
                    return bikeName_ == null ?
                            Structures.PbOneLineText.getDefaultInstance() : bikeName_;
                } else {
                    return bikeNameBuilder_.getMessage();
                }
            }

            public Builder setBikeName(Structures.PbOneLineText value) {
                if (bikeNameBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    bikeName_ = value;
                    onChanged();
                } else {
                    bikeNameBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder setBikeName(
                    Structures.PbOneLineText.Builder builderForValue) {
                if (bikeNameBuilder_ == null) {
                    bikeName_ = builderForValue.build();
                    onChanged();
                } else {
                    bikeNameBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder mergeBikeName(Structures.PbOneLineText value) {
                if (bikeNameBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0) &&
                            bikeName_ != null &&
                            bikeName_ != Structures.PbOneLineText.getDefaultInstance()) {
                        bikeName_ =
                                Structures.PbOneLineText.newBuilder(bikeName_).mergeFrom(value).buildPartial();
                    } else {
                        bikeName_ = value;
                    }
                    onChanged();
                } else {
                    bikeNameBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }

            public Builder clearBikeName() {
                if (bikeNameBuilder_ == null) {
                    bikeName_ = null;
                    onChanged();
                } else {
                    bikeNameBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            public Structures.PbOneLineText.Builder getBikeNameBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getBikeNameFieldBuilder().getBuilder();
            }

            @Override
            public Structures.PbOneLineTextOrBuilder getBikeNameOrBuilder() {
                if (bikeNameBuilder_ != null) {
                    return bikeNameBuilder_.getMessageOrBuilder();
                } else {
                    return bikeName_ == null ?
                            Structures.PbOneLineText.getDefaultInstance() : bikeName_;
                }
            }

            private SingleFieldBuilderV3<Structures.PbOneLineText, Structures.PbOneLineText.Builder, Structures.PbOneLineTextOrBuilder>
            getBikeNameFieldBuilder() {
                if (bikeNameBuilder_ == null) {
                    bikeNameBuilder_ = new SingleFieldBuilderV3<>(
                            getBikeName(),
                            getParentForChildren(),
                            isClean());
                    bikeName_ = null;
                }
                return bikeNameBuilder_;
            }

            @Override
            public boolean hasIdentifier() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            @Override
            public long getIdentifier() {
                return identifier_;
            }

            public Builder setIdentifier(long value) {
                bitField0_ |= 0x00000002;
                identifier_ = value;
                onChanged();
                return this;
            }

            public Builder clearIdentifier() {
                bitField0_ = (bitField0_ & ~0x00000002);
                identifier_ = 0L;
                onChanged();
                return this;
            }

            @Override
            public boolean hasWheelSize() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            @Override
            public int getWheelSize() {
                return wheelSize_;
            }

            public Builder setWheelSize(int value) {
                bitField0_ |= 0x00000004;
                wheelSize_ = value;
                onChanged();
                return this;
            }

            public Builder clearWheelSize() {
                bitField0_ = (bitField0_ & ~0x00000004);
                wheelSize_ = 0;
                onChanged();
                return this;
            }

            private void ensureUsedSensorsIsMutable() {
                if (!((bitField0_ & 0x00000008) != 0)) {
                    usedSensors_ = new ArrayList<>(usedSensors_);
                    bitField0_ |= 0x00000008;
                }
            }

            @Override
            public java.util.List<Structures.PbBleMac> getUsedSensorsList() {
                if (usedSensorsBuilder_ == null) {
                    return Collections.unmodifiableList(usedSensors_);
                } else {
                    return usedSensorsBuilder_.getMessageList();
                }
            }

            @Override
            public int getUsedSensorsCount() {
                if (usedSensorsBuilder_ == null) {
                    return usedSensors_.size();
                } else {
                    return usedSensorsBuilder_.getCount();
                }
            }

            @Override
            public Structures.PbBleMac getUsedSensors(int index) {
                if (usedSensorsBuilder_ == null) {
                    return usedSensors_.get(index);
                } else {
                    return usedSensorsBuilder_.getMessage(index);
                }
            }

            public Builder setUsedSensors(
                    int index, Structures.PbBleMac value) {
                if (usedSensorsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUsedSensorsIsMutable();
                    usedSensors_.set(index, value);
                    onChanged();
                } else {
                    usedSensorsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setUsedSensors(
                    int index, Structures.PbBleMac.Builder builderForValue) {
                if (usedSensorsBuilder_ == null) {
                    ensureUsedSensorsIsMutable();
                    usedSensors_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    usedSensorsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addUsedSensors(Structures.PbBleMac value) {
                if (usedSensorsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUsedSensorsIsMutable();
                    usedSensors_.add(value);
                    onChanged();
                } else {
                    usedSensorsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addUsedSensors(
                    int index, Structures.PbBleMac value) {
                if (usedSensorsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureUsedSensorsIsMutable();
                    usedSensors_.add(index, value);
                    onChanged();
                } else {
                    usedSensorsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addUsedSensors(
                    Structures.PbBleMac.Builder builderForValue) {
                if (usedSensorsBuilder_ == null) {
                    ensureUsedSensorsIsMutable();
                    usedSensors_.add(builderForValue.build());
                    onChanged();
                } else {
                    usedSensorsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addUsedSensors(
                    int index, Structures.PbBleMac.Builder builderForValue) {
                if (usedSensorsBuilder_ == null) {
                    ensureUsedSensorsIsMutable();
                    usedSensors_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    usedSensorsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllUsedSensors(
                    Iterable<? extends Structures.PbBleMac> values) {
                if (usedSensorsBuilder_ == null) {
                    ensureUsedSensorsIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, usedSensors_);
                    onChanged();
                } else {
                    usedSensorsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearUsedSensors() {
                if (usedSensorsBuilder_ == null) {
                    usedSensors_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    usedSensorsBuilder_.clear();
                }
                return this;
            }

            public Builder removeUsedSensors(int index) {
                if (usedSensorsBuilder_ == null) {
                    ensureUsedSensorsIsMutable();
                    usedSensors_.remove(index);
                    onChanged();
                } else {
                    usedSensorsBuilder_.remove(index);
                }
                return this;
            }

            public Structures.PbBleMac.Builder getUsedSensorsBuilder(
                    int index) {
                return getUsedSensorsFieldBuilder().getBuilder(index);
            }

            @Override
            public Structures.PbBleMacOrBuilder getUsedSensorsOrBuilder(
                    int index) {
                if (usedSensorsBuilder_ == null) {
                    return usedSensors_.get(index);
                } else {
                    return usedSensorsBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public java.util.List<? extends Structures.PbBleMacOrBuilder>
            getUsedSensorsOrBuilderList() {
                if (usedSensorsBuilder_ != null) {
                    return usedSensorsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(usedSensors_);
                }
            }

            public Structures.PbBleMac.Builder addUsedSensorsBuilder() {
                return getUsedSensorsFieldBuilder().addBuilder(
                        Structures.PbBleMac.getDefaultInstance());
            }

            public Structures.PbBleMac.Builder addUsedSensorsBuilder(
                    int index) {
                return getUsedSensorsFieldBuilder().addBuilder(
                        index, Structures.PbBleMac.getDefaultInstance());
            }

            public java.util.List<Structures.PbBleMac.Builder>
            getUsedSensorsBuilderList() {
                return getUsedSensorsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<Structures.PbBleMac, Structures.PbBleMac.Builder, Structures.PbBleMacOrBuilder>
            getUsedSensorsFieldBuilder() {
                if (usedSensorsBuilder_ == null) {
                    usedSensorsBuilder_ = new RepeatedFieldBuilderV3<>(
                            usedSensors_,
                            ((bitField0_ & 0x00000008) != 0),
                            getParentForChildren(),
                            isClean());
                    usedSensors_ = null;
                }
                return usedSensorsBuilder_;
            }

            @Override
            public boolean hasDefaultName() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            @Override
            public boolean getDefaultName() {
                return defaultName_;
            }

            public Builder setDefaultName(boolean value) {
                bitField0_ |= 0x00000010;
                defaultName_ = value;
                onChanged();
                return this;
            }

            public Builder clearDefaultName() {
                bitField0_ = (bitField0_ & ~0x00000010);
                defaultName_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCrankLength() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            @Override
            public float getCrankLength() {
                return crankLength_;
            }

            public Builder setCrankLength(float value) {
                bitField0_ |= 0x00000020;
                crankLength_ = value;
                onChanged();
                return this;
            }

            public Builder clearCrankLength() {
                bitField0_ = (bitField0_ & ~0x00000020);
                crankLength_ = 0F;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCreated() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            @Override
            public Types.PbSystemDateTime getCreated() {
                if (createdBuilder_ == null) {
                    return created_ == null ?
                            Types.PbSystemDateTime.getDefaultInstance() : created_;
                } else {
                    return createdBuilder_.getMessage();
                }
            }

            public Builder setCreated(Types.PbSystemDateTime value) {
                if (createdBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    created_ = value;
                    onChanged();
                } else {
                    createdBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder setCreated(
                    Types.PbSystemDateTime.Builder builderForValue) {
                if (createdBuilder_ == null) {
                    created_ = builderForValue.build();
                    onChanged();
                } else {
                    createdBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder mergeCreated(Types.PbSystemDateTime value) {
                if (createdBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) != 0) &&
                            created_ != null &&
                            created_ != Types.PbSystemDateTime.getDefaultInstance()) {
                        created_ =
                                Types.PbSystemDateTime.newBuilder(created_).mergeFrom(value).buildPartial();
                    } else {
                        created_ = value;
                    }
                    onChanged();
                } else {
                    createdBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public Builder clearCreated() {
                if (createdBuilder_ == null) {
                    created_ = null;
                    onChanged();
                } else {
                    createdBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public Types.PbSystemDateTime.Builder getCreatedBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getCreatedFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbSystemDateTimeOrBuilder getCreatedOrBuilder() {
                if (createdBuilder_ != null) {
                    return createdBuilder_.getMessageOrBuilder();
                } else {
                    return created_ == null ?
                            Types.PbSystemDateTime.getDefaultInstance() : created_;
                }
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder>
            getCreatedFieldBuilder() {
                if (createdBuilder_ == null) {
                    createdBuilder_ = new SingleFieldBuilderV3<>(
                            getCreated(),
                            getParentForChildren(),
                            isClean());
                    created_ = null;
                }
                return createdBuilder_;
            }

            @Override
            public boolean hasLastModified() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            @Override
            public Types.PbSystemDateTime getLastModified() {
                if (lastModifiedBuilder_ == null) {
                    return lastModified_ == null ?
                            Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
                } else {
                    return lastModifiedBuilder_.getMessage();
                }
            }

            public Builder setLastModified(Types.PbSystemDateTime value) {
                if (lastModifiedBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    lastModified_ = value;
                    onChanged();
                } else {
                    lastModifiedBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }

            public Builder setLastModified(
                    Types.PbSystemDateTime.Builder builderForValue) {
                if (lastModifiedBuilder_ == null) {
                    lastModified_ = builderForValue.build();
                    onChanged();
                } else {
                    lastModifiedBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000080;
                return this;
            }

            public Builder mergeLastModified(Types.PbSystemDateTime value) {
                if (lastModifiedBuilder_ == null) {
                    if (((bitField0_ & 0x00000080) != 0) &&
                            lastModified_ != null &&
                            lastModified_ != Types.PbSystemDateTime.getDefaultInstance()) {
                        lastModified_ =
                                Types.PbSystemDateTime.newBuilder(lastModified_).mergeFrom(value).buildPartial();
                    } else {
                        lastModified_ = value;
                    }
                    onChanged();
                } else {
                    lastModifiedBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }

            public Builder clearLastModified() {
                if (lastModifiedBuilder_ == null) {
                    lastModified_ = null;
                    onChanged();
                } else {
                    lastModifiedBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            public Types.PbSystemDateTime.Builder getLastModifiedBuilder() {
                bitField0_ |= 0x00000080;
                onChanged();
                return getLastModifiedFieldBuilder().getBuilder();
            }

            @Override
            public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
                if (lastModifiedBuilder_ != null) {
                    return lastModifiedBuilder_.getMessageOrBuilder();
                } else {
                    return lastModified_ == null ?
                            Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
                }
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder>
            getLastModifiedFieldBuilder() {
                if (lastModifiedBuilder_ == null) {
                    lastModifiedBuilder_ = new SingleFieldBuilderV3<>(
                            getLastModified(),
                            getParentForChildren(),
                            isClean());
                    lastModified_ = null;
                }
                return lastModifiedBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            private int bitField0_;
            private Types.PbSystemDateTime lastModified_;
            private com.google.protobuf.SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
            private Types.PbSystemDateTime created_;
            private com.google.protobuf.SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdBuilder_;
            private float crankLength_;
            private boolean defaultName_;
            private int wheelSize_;
            private com.google.protobuf.RepeatedFieldBuilderV3<Structures.PbBleMac, Structures.PbBleMac.Builder, Structures.PbBleMacOrBuilder> usedSensorsBuilder_;
            private List<Structures.PbBleMac> usedSensors_ = Collections.emptyList();
            private long identifier_;
            private Structures.PbOneLineText bikeName_;
            private com.google.protobuf.SingleFieldBuilderV3<Structures.PbOneLineText, Structures.PbOneLineText.Builder, Structures.PbOneLineTextOrBuilder> bikeNameBuilder_;
        }

        public static com.google.protobuf.Parser<PbBikeSettings> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<PbBikeSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public PbBikeSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static PbBikeSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final long serialVersionUID = 0L;
        private static final PbBikeSettings
                DEFAULT_INSTANCE;
        @Deprecated
        public static final com.google.protobuf.Parser<PbBikeSettings>
                PARSER = new com.google.protobuf.AbstractParser<PbBikeSettings>() {
                    @Override
                    public PbBikeSettings parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PbBikeSettings(input, extensionRegistry);
                    }
                };

        static {
            DEFAULT_INSTANCE = new PbBikeSettings();
        }
    }

    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_data_PbBikeSettings_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_data_PbBikeSettings_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {
                "\n\nbike.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"\u0090\u0002\n\u000ePbBikeSettings\u0012!\n\tbike_name\u0018\u0001 \u0002(\u000b2\u000e.PbOneLineText\u0012\u0012\n\nidentifier\u0018\u0002 \u0001(\u0004\u0012\u0018\n\nwheel_size\u0018\u0003 \u0001(\rB\u0004\u0080\u00b5\u0018C\u0012&\n\fused_sensors\u0018\u0004 \u0003(\u000b2\t.PbBleMacB\u0005\u0092?\u0002\u0010\u0004\u0012\u001b\n\fdefault_name\u0018\u0005 \u0001(\b:\u0005false\u0012\u001a\n\fcrank_length\u0018\u0006 \u0001(\u0002B\u0004\u0080\u00b5\u0018F\u0012\"\n\u0007created\u0018d \u0001(\u000b2\u0011.PbSystemDateTime\u0012(\n\rlast_modified\u0018e \u0001(\u000b2\u0011.PbSystemDateTime"
        };
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                Types.getDescriptor(),
                                Structures.getDescriptor(),
                                Nanopb.getDescriptor(),
                        });
        internal_static_data_PbBikeSettings_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbBikeSettings_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_data_PbBikeSettings_descriptor,
                new String[] {"BikeName", "Identifier", "WheelSize", "UsedSensors", "DefaultName", "CrankLength", "Created", "LastModified",});
        ExtensionRegistry extensionRegistry =
                ExtensionRegistry.newInstance();
        extensionRegistry.add(Nanopb.nanopb);
        extensionRegistry.add(Types.type);
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, extensionRegistry);
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    static Descriptors.Descriptor getPbBikeSettingsDescriptor() {
        return internal_static_data_PbBikeSettings_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable
    getPbBikeSettingsFieldAccessorTable() {
        return internal_static_data_PbBikeSettings_fieldAccessorTable;
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

}
