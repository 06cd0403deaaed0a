package com.velvotro.services.datamodels.protobuf;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SkinContact {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019skin_contact_period.proto\u0012\u0004data\"T\n\u0011SkinContactSample\u0012)\n!recording_time_delta_milliseconds\u0018\u0001 \u0001(\u0004\u0012\u0014\n\fskin_contact\u0018\u0002 \u0001(\b\"d\n\u0011SkinContactPeriod\u0012\u0018\n\u0010source_device_id\u0018\u0001 \u0001(\t\u00125\n\u0014skin_contact_changes\u0018\u0002 \u0003(\u000b2\u0017.data.SkinContactSampleB5\n&com.polar.services.datamodels.protobufB\u000bSkinContactb\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_data_SkinContactSample_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_SkinContactSample_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_SkinContactPeriod_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_SkinContactPeriod_fieldAccessorTable;

    static {
        internal_static_data_SkinContactSample_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_SkinContactSample_descriptor,
                new String[]{"RecordingTimeDeltaMilliseconds", "SkinContact"});
        internal_static_data_SkinContactPeriod_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_data_SkinContactPeriod_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_SkinContactPeriod_descriptor,
                new String[]{"SourceDeviceId", "SkinContactChanges"});
    }

    private SkinContact() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class SkinContactSample extends GeneratedMessageV3 implements SkinContactSampleOrBuilder {
        private static final Parser<SkinContactSample> PARSER = new AbstractParser<SkinContactSample>() {
            @Override
            public SkinContactSample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SkinContactSample(input, extensionRegistry);
            }
        };
        public static final int RECORDING_TIME_DELTA_MILLISECONDS_FIELD_NUMBER = 1;
        public static final int SKIN_CONTACT_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final SkinContactSample DEFAULT_INSTANCE = new SkinContactSample();
        private byte memoizedIsInitialized = -1;
        private long recordingTimeDeltaMilliseconds_;
        private boolean skinContact_;

        private SkinContactSample(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SkinContactSample() {
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SkinContact.internal_static_data_SkinContactSample_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SkinContact.internal_static_data_SkinContactSample_fieldAccessorTable.ensureFieldAccessorsInitialized(SkinContactSample.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public long getRecordingTimeDeltaMilliseconds() {
            return this.recordingTimeDeltaMilliseconds_;
        }

        @Override
        public boolean getSkinContact() {
            return this.skinContact_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.recordingTimeDeltaMilliseconds_ != 0L) {
                output.writeUInt64(1, this.recordingTimeDeltaMilliseconds_);
            }

            if (this.skinContact_) {
                output.writeBool(2, this.skinContact_);
            }

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.recordingTimeDeltaMilliseconds_ != 0L) {
                    size += CodedOutputStream.computeUInt64Size(1, this.recordingTimeDeltaMilliseconds_);
                }

                if (this.skinContact_) {
                    size += CodedOutputStream.computeBoolSize(2, this.skinContact_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SkinContactSample)) {
                return super.equals(obj);
            } else {
                SkinContactSample other = (SkinContactSample)obj;
                if (this.getRecordingTimeDeltaMilliseconds() != other.getRecordingTimeDeltaMilliseconds()) {
                    return false;
                } else if (this.getSkinContact() != other.getSkinContact()) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + Internal.hashLong(this.getRecordingTimeDeltaMilliseconds());
                hash = 37 * hash + 2;
                hash = 53 * hash + Internal.hashBoolean(this.getSkinContact());
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static SkinContactSample parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SkinContactSample parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SkinContactSample parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SkinContactSample)PARSER.parseFrom(data);
        }

        public static SkinContactSample parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SkinContactSample)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SkinContactSample parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SkinContactSample)PARSER.parseFrom(data);
        }

        public static SkinContactSample parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SkinContactSample)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SkinContactSample parseFrom(InputStream input) throws IOException {
            return (SkinContactSample)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SkinContactSample parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SkinContactSample)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SkinContactSample parseDelimitedFrom(InputStream input) throws IOException {
            return (SkinContactSample)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SkinContactSample parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SkinContactSample)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SkinContactSample parseFrom(CodedInputStream input) throws IOException {
            return (SkinContactSample)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SkinContactSample parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SkinContactSample)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SkinContactSample prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static SkinContactSample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SkinContactSample> parser() {
            return PARSER;
        }

        @Override
        public Parser<SkinContactSample> getParserForType() {
            return PARSER;
        }

        @Override
        public SkinContactSample getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new SkinContactSample();
        }

        private SkinContactSample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.recordingTimeDeltaMilliseconds_ = input.readUInt64();
                            break;
                        case 16:
                            this.skinContact_ = input.readBool();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SkinContactSampleOrBuilder {
            private long recordingTimeDeltaMilliseconds_;
            private boolean skinContact_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SkinContact.internal_static_data_SkinContactSample_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SkinContact.internal_static_data_SkinContactSample_fieldAccessorTable.ensureFieldAccessorsInitialized(SkinContactSample.class, Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // no message fields to create builders for
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                this.recordingTimeDeltaMilliseconds_ = 0L;
                this.skinContact_ = false;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SkinContact.internal_static_data_SkinContactSample_descriptor;
            }

            @Override
            public SkinContactSample getDefaultInstanceForType() {
                return SkinContactSample.getDefaultInstance();
            }

            @Override
            public SkinContactSample build() {
                SkinContactSample result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public SkinContactSample buildPartial() {
                SkinContactSample result = new SkinContactSample(this);
                result.recordingTimeDeltaMilliseconds_ = this.recordingTimeDeltaMilliseconds_;
                result.skinContact_ = this.skinContact_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SkinContactSample) {
                    return this.mergeFrom((SkinContactSample)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SkinContactSample other) {
                if (other == SkinContactSample.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getRecordingTimeDeltaMilliseconds() != 0L) {
                        this.setRecordingTimeDeltaMilliseconds(other.getRecordingTimeDeltaMilliseconds());
                    }

                    if (other.getSkinContact()) {
                        this.setSkinContact(other.getSkinContact());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SkinContactSample parsedMessage = null;

                try {
                    parsedMessage = (SkinContactSample)SkinContactSample.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SkinContactSample)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public long getRecordingTimeDeltaMilliseconds() {
                return this.recordingTimeDeltaMilliseconds_;
            }

            public Builder setRecordingTimeDeltaMilliseconds(long value) {
                this.recordingTimeDeltaMilliseconds_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRecordingTimeDeltaMilliseconds() {
                this.recordingTimeDeltaMilliseconds_ = 0L;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getSkinContact() {
                return this.skinContact_;
            }

            public Builder setSkinContact(boolean value) {
                this.skinContact_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearSkinContact() {
                this.skinContact_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class SkinContactPeriod extends GeneratedMessageV3 implements SkinContactPeriodOrBuilder {
        private static final Parser<SkinContactPeriod> PARSER = new AbstractParser<SkinContactPeriod>() {
            @Override
            public SkinContactPeriod parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new SkinContactPeriod(input, extensionRegistry);
            }
        };
        public static final int SOURCE_DEVICE_ID_FIELD_NUMBER = 1;
        public static final int SKIN_CONTACT_CHANGES_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final SkinContactPeriod DEFAULT_INSTANCE = new SkinContactPeriod();
        private byte memoizedIsInitialized = -1;
        private volatile Object sourceDeviceId_;
        private List<SkinContactSample> skinContactChanges_;

        private SkinContactPeriod(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SkinContactPeriod() {
            this.sourceDeviceId_ = "";
            this.skinContactChanges_ = Collections.emptyList();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SkinContact.internal_static_data_SkinContactPeriod_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SkinContact.internal_static_data_SkinContactPeriod_fieldAccessorTable.ensureFieldAccessorsInitialized(SkinContactPeriod.class, Builder.class);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public String getSourceDeviceId() {
            Object ref = this.sourceDeviceId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.sourceDeviceId_ = s;
                return s;
            }
        }

        @Override
        public ByteString getSourceDeviceIdBytes() {
            Object ref = this.sourceDeviceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sourceDeviceId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public List<SkinContactSample> getSkinContactChangesList() {
            return this.skinContactChanges_;
        }

        @Override
        public List<? extends SkinContactSampleOrBuilder> getSkinContactChangesOrBuilderList() {
            return this.skinContactChanges_;
        }

        @Override
        public int getSkinContactChangesCount() {
            return this.skinContactChanges_.size();
        }

        @Override
        public SkinContactSample getSkinContactChanges(int index) {
            return (SkinContactSample)this.skinContactChanges_.get(index);
        }

        @Override
        public SkinContactSampleOrBuilder getSkinContactChangesOrBuilder(int index) {
            return (SkinContactSampleOrBuilder)this.skinContactChanges_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!GeneratedMessageV3.isStringEmpty(this.sourceDeviceId_)) {
                GeneratedMessageV3.writeString(output, 1, this.sourceDeviceId_);
            }

            for(int i = 0; i < this.skinContactChanges_.size(); ++i) {
                output.writeMessage(2, this.skinContactChanges_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!GeneratedMessageV3.isStringEmpty(this.sourceDeviceId_)) {
                    size += GeneratedMessageV3.computeStringSize(1, this.sourceDeviceId_);
                }

                for(int i = 0; i < this.skinContactChanges_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.skinContactChanges_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof SkinContactPeriod)) {
                return super.equals(obj);
            } else {
                SkinContactPeriod other = (SkinContactPeriod)obj;
                if (!this.getSourceDeviceId().equals(other.getSourceDeviceId())) {
                    return false;
                } else if (!this.getSkinContactChangesList().equals(other.getSkinContactChangesList())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779 + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getSourceDeviceId().hashCode();
                if (this.getSkinContactChangesCount() > 0) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + this.getSkinContactChangesList().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static SkinContactPeriod parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SkinContactPeriod parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SkinContactPeriod parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SkinContactPeriod)PARSER.parseFrom(data);
        }

        public static SkinContactPeriod parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SkinContactPeriod)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SkinContactPeriod parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SkinContactPeriod)PARSER.parseFrom(data);
        }

        public static SkinContactPeriod parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (SkinContactPeriod)PARSER.parseFrom(data, extensionRegistry);
        }

        public static SkinContactPeriod parseFrom(InputStream input) throws IOException {
            return (SkinContactPeriod)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SkinContactPeriod parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SkinContactPeriod)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SkinContactPeriod parseDelimitedFrom(InputStream input) throws IOException {
            return (SkinContactPeriod)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static SkinContactPeriod parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SkinContactPeriod)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SkinContactPeriod parseFrom(CodedInputStream input) throws IOException {
            return (SkinContactPeriod)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static SkinContactPeriod parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (SkinContactPeriod)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SkinContactPeriod prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static SkinContactPeriod getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SkinContactPeriod> parser() {
            return PARSER;
        }

        @Override
        public Parser<SkinContactPeriod> getParserForType() {
            return PARSER;
        }

        @Override
        public SkinContactPeriod getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new SkinContactPeriod();
        }

        private SkinContactPeriod(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                boolean mutable_bitField0_ = false;
                com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.sourceDeviceId_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            if (!(mutable_bitField0_ & true)) {
                                this.skinContactChanges_ = new ArrayList();
                                mutable_bitField0_ |= true;
                            }

                            this.skinContactChanges_.add(input.readMessage(SkinContactSample.parser(), extensionRegistry));
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    if (mutable_bitField0_ & true) {
                        this.skinContactChanges_ = Collections.unmodifiableList(this.skinContactChanges_);
                    }

                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SkinContactPeriodOrBuilder {
            private int bitField0_;
            private Object sourceDeviceId_;
            private List<SkinContactSample> skinContactChanges_;
            private RepeatedFieldBuilderV3<SkinContactSample, SkinContactSample.Builder, SkinContactSampleOrBuilder> skinContactChangesBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return SkinContact.internal_static_data_SkinContactPeriod_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SkinContact.internal_static_data_SkinContactPeriod_fieldAccessorTable.ensureFieldAccessorsInitialized(SkinContactPeriod.class, Builder.class);
            }

            private Builder() {
                this.sourceDeviceId_ = "";
                this.skinContactChanges_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.sourceDeviceId_ = "";
                this.skinContactChanges_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getSkinContactChangesFieldBuilder();
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                this.sourceDeviceId_ = "";
                if (this.skinContactChangesBuilder_ == null) {
                    this.skinContactChanges_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.skinContactChangesBuilder_.clear();
                }

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SkinContact.internal_static_data_SkinContactPeriod_descriptor;
            }

            @Override
            public SkinContactPeriod getDefaultInstanceForType() {
                return SkinContactPeriod.getDefaultInstance();
            }

            @Override
            public SkinContactPeriod build() {
                SkinContactPeriod result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public SkinContactPeriod buildPartial() {
                SkinContactPeriod result = new SkinContactPeriod(this);
                result.sourceDeviceId_ = this.sourceDeviceId_;
                if (this.skinContactChangesBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.skinContactChanges_ = Collections.unmodifiableList(this.skinContactChanges_);
                        this.bitField0_ &= -2;
                    }

                    result.skinContactChanges_ = this.skinContactChanges_;
                } else {
                    result.skinContactChanges_ = this.skinContactChangesBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder)super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SkinContactPeriod) {
                    return this.mergeFrom((SkinContactPeriod)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SkinContactPeriod other) {
                if (other == SkinContactPeriod.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getSourceDeviceId().isEmpty()) {
                        this.sourceDeviceId_ = other.sourceDeviceId_;
                        this.onChanged();
                    }

                    if (this.skinContactChangesBuilder_ == null) {
                        if (!other.skinContactChanges_.isEmpty()) {
                            if (this.skinContactChanges_.isEmpty()) {
                                this.skinContactChanges_ = other.skinContactChanges_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureSkinContactChangesIsMutable();
                                this.skinContactChanges_.addAll(other.skinContactChanges_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.skinContactChanges_.isEmpty()) {
                        if (this.skinContactChangesBuilder_.isEmpty()) {
                            this.skinContactChangesBuilder_.dispose();
                            this.skinContactChangesBuilder_ = null;
                            this.skinContactChanges_ = other.skinContactChanges_;
                            this.bitField0_ &= -2;
                            this.skinContactChangesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getSkinContactChangesFieldBuilder() : null;
                        } else {
                            this.skinContactChangesBuilder_.addAllMessages(other.skinContactChanges_);
                        }
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SkinContactPeriod parsedMessage = null;

                try {
                    parsedMessage = (SkinContactPeriod)SkinContactPeriod.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SkinContactPeriod)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public String getSourceDeviceId() {
                Object ref = this.sourceDeviceId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.sourceDeviceId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public ByteString getSourceDeviceIdBytes() {
                Object ref = this.sourceDeviceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.sourceDeviceId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setSourceDeviceId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.sourceDeviceId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearSourceDeviceId() {
                this.sourceDeviceId_ = SkinContactPeriod.getDefaultInstance().getSourceDeviceId();
                this.onChanged();
                return this;
            }

            public Builder setSourceDeviceIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.sourceDeviceId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            private void ensureSkinContactChangesIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.skinContactChanges_ = new ArrayList(this.skinContactChanges_);
                    this.bitField0_ |= 1;
                }

            }

            @Override
            public List<SkinContactSample> getSkinContactChangesList() {
                return this.skinContactChangesBuilder_ == null ? Collections.unmodifiableList(this.skinContactChanges_) : this.skinContactChangesBuilder_.getMessageList();
            }

            @Override
            public int getSkinContactChangesCount() {
                return this.skinContactChangesBuilder_ == null ? this.skinContactChanges_.size() : this.skinContactChangesBuilder_.getCount();
            }

            @Override
            public SkinContactSample getSkinContactChanges(int index) {
                return this.skinContactChangesBuilder_ == null ? (SkinContactSample)this.skinContactChanges_.get(index) : (SkinContactSample)this.skinContactChangesBuilder_.getMessage(index);
            }

            public Builder setSkinContactChanges(int index, SkinContactSample value) {
                if (this.skinContactChangesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.set(index, value);
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setSkinContactChanges(int index, SkinContactSample.Builder builderForValue) {
                if (this.skinContactChangesBuilder_ == null) {
                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addSkinContactChanges(SkinContactSample value) {
                if (this.skinContactChangesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.add(value);
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addSkinContactChanges(int index, SkinContactSample value) {
                if (this.skinContactChangesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.add(index, value);
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addSkinContactChanges(SkinContactSample.Builder builderForValue) {
                if (this.skinContactChangesBuilder_ == null) {
                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addSkinContactChanges(int index, SkinContactSample.Builder builderForValue) {
                if (this.skinContactChangesBuilder_ == null) {
                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllSkinContactChanges(Iterable<? extends SkinContactSample> values) {
                if (this.skinContactChangesBuilder_ == null) {
                    this.ensureSkinContactChangesIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.skinContactChanges_);
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearSkinContactChanges() {
                if (this.skinContactChangesBuilder_ == null) {
                    this.skinContactChanges_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.clear();
                }

                return this;
            }

            public Builder removeSkinContactChanges(int index) {
                if (this.skinContactChangesBuilder_ == null) {
                    this.ensureSkinContactChangesIsMutable();
                    this.skinContactChanges_.remove(index);
                    this.onChanged();
                } else {
                    this.skinContactChangesBuilder_.remove(index);
                }

                return this;
            }

            public SkinContactSample.Builder getSkinContactChangesBuilder(int index) {
                return (SkinContactSample.Builder)this.getSkinContactChangesFieldBuilder().getBuilder(index);
            }

            @Override
            public SkinContactSampleOrBuilder getSkinContactChangesOrBuilder(int index) {
                return this.skinContactChangesBuilder_ == null ? (SkinContactSampleOrBuilder)this.skinContactChanges_.get(index) : (SkinContactSampleOrBuilder)this.skinContactChangesBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends SkinContactSampleOrBuilder> getSkinContactChangesOrBuilderList() {
                return this.skinContactChangesBuilder_ != null ? this.skinContactChangesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.skinContactChanges_);
            }

            public SkinContactSample.Builder addSkinContactChangesBuilder() {
                return (SkinContactSample.Builder)this.getSkinContactChangesFieldBuilder().addBuilder(SkinContactSample.getDefaultInstance());
            }

            public SkinContactSample.Builder addSkinContactChangesBuilder(int index) {
                return (SkinContactSample.Builder)this.getSkinContactChangesFieldBuilder().addBuilder(index, SkinContactSample.getDefaultInstance());
            }

            public List<SkinContactSample.Builder> getSkinContactChangesBuilderList() {
                return this.getSkinContactChangesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<SkinContactSample, SkinContactSample.Builder, SkinContactSampleOrBuilder> getSkinContactChangesFieldBuilder() {
                if (this.skinContactChangesBuilder_ == null) {
                    this.skinContactChangesBuilder_ = new RepeatedFieldBuilderV3(this.skinContactChanges_, (bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.skinContactChanges_ = null;
                }

                return this.skinContactChangesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface SkinContactSampleOrBuilder extends MessageOrBuilder {
        long getRecordingTimeDeltaMilliseconds();

        boolean getSkinContact();
    }

    public interface SkinContactPeriodOrBuilder extends MessageOrBuilder {
        String getSourceDeviceId();

        ByteString getSourceDeviceIdBytes();

        List<SkinContactSample> getSkinContactChangesList();

        SkinContactSample getSkinContactChanges(int index);

        int getSkinContactChangesCount();

        List<? extends SkinContactSampleOrBuilder> getSkinContactChangesOrBuilderList();

        SkinContactSampleOrBuilder getSkinContactChangesOrBuilder(int index);
    }
}
