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

import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserTestPreferences {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015user_test_prefs.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"s\n\u0015PbUserTestPreferences\u00120\n\u0016orthostatic_test_reset\u0018\u0001 \u0001(\u000b2\u0010.PbLocalDateTime\u0012(\n\rlast_modified\u0018e \u0002(\u000b2\u0011.PbSystemDateTimeB>\n'fi.polar.remote.representation.protobufB\u0013UserTestPreferences"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbUserTestPreferences_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbUserTestPreferences_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbUserTestPreferences_descriptor, new String[]{"OrthostaticTestReset", "LastModified"});

    public interface PbUserTestPreferencesOrBuilder extends MessageOrBuilder {
        PbSystemDateTime getLastModified();

        PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

        PbLocalDateTime getOrthostaticTestReset();

        PbLocalDateTimeOrBuilder getOrthostaticTestResetOrBuilder();

        boolean hasLastModified();

        boolean hasOrthostaticTestReset();
    }

    private UserTestPreferences() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static Descriptors.Descriptor getPbUserTestPreferencesDescriptor() {
        return internal_static_data_PbUserTestPreferences_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_data_PbUserTestPreferences_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    public static final class PbUserTestPreferences extends GeneratedMessageV3 implements PbUserTestPreferencesOrBuilder {
        public static final int LAST_MODIFIED_FIELD_NUMBER = 101;
        public static final int ORTHOSTATIC_TEST_RESET_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private static final PbUserTestPreferences DEFAULT_INSTANCE = new PbUserTestPreferences();
        @Deprecated
        public static final Parser<PbUserTestPreferences> PARSER = new AbstractParser<PbUserTestPreferences>() {
            @Override
            public PbUserTestPreferences parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbUserTestPreferences(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private PbSystemDateTime lastModified_;
        private byte memoizedIsInitialized = -1;
        private PbLocalDateTime orthostaticTestReset_;

        private PbUserTestPreferences(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbUserTestPreferences() {
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbUserTestPreferences();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbUserTestPreferences(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            PbLocalDateTime.Builder subBuilder = null;
                            if ((this.bitField0_ & 1) != 0) {
                                subBuilder = this.orthostaticTestReset_.toBuilder();
                            }
                            PbLocalDateTime pbLocalDateTime = input.readMessage(PbLocalDateTime.PARSER, extensionRegistry);
                            this.orthostaticTestReset_ = pbLocalDateTime;
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(pbLocalDateTime);
                                this.orthostaticTestReset_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 1;
                        } else if (tag == 810) {
                            PbSystemDateTime.Builder subBuilder2 = null;
                            if ((this.bitField0_ & 2) != 0) {
                                subBuilder2 = this.lastModified_.toBuilder();
                            }
                            PbSystemDateTime pbSystemDateTime = input.readMessage(PbSystemDateTime.PARSER, extensionRegistry);
                            this.lastModified_ = pbSystemDateTime;
                            if (subBuilder2 != null) {
                                subBuilder2.mergeFrom(pbSystemDateTime);
                                this.lastModified_ = subBuilder2.buildPartial();
                            }
                            this.bitField0_ |= 2;
                        } else if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserTestPreferences.getPbUserTestPreferencesDescriptor();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserTestPreferences.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbUserTestPreferences.class, Builder.class);
        }

        public boolean hasOrthostaticTestReset() {
            return (this.bitField0_ & 1) != 0;
        }

        public PbLocalDateTime getOrthostaticTestReset() {
            PbLocalDateTime pbLocalDateTime = this.orthostaticTestReset_;
            return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
        }

        public PbLocalDateTimeOrBuilder getOrthostaticTestResetOrBuilder() {
            PbLocalDateTime pbLocalDateTime = this.orthostaticTestReset_;
            return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
        }

        public boolean hasLastModified() {
            return (this.bitField0_ & 2) != 0;
        }

        public PbSystemDateTime getLastModified() {
            PbSystemDateTime pbSystemDateTime = this.lastModified_;
            return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            PbSystemDateTime pbSystemDateTime = this.lastModified_;
            return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            if (!hasLastModified()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (hasOrthostaticTestReset() && !getOrthostaticTestReset().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getLastModified().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getOrthostaticTestReset());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(101, getLastModified());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if ((this.bitField0_ & 1) != 0) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getOrthostaticTestReset());
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(101, getLastModified());
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbUserTestPreferences)) {
                return super.equals(obj);
            }
            PbUserTestPreferences other = (PbUserTestPreferences) obj;
            if (hasOrthostaticTestReset() != other.hasOrthostaticTestReset()) {
                return false;
            }
            if ((hasOrthostaticTestReset() && !getOrthostaticTestReset().equals(other.getOrthostaticTestReset())) || hasLastModified() != other.hasLastModified()) {
                return false;
            }
            if (!hasLastModified() || getLastModified().equals(other.getLastModified())) {
                return this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = getDescriptor().hashCode() + 779;
            if (hasOrthostaticTestReset()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getOrthostaticTestReset().hashCode();
            }
            if (hasLastModified()) {
                hash2 = (((hash2 * 37) + 101) * 53) + getLastModified().hashCode();
            }
            int hash3 = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static PbUserTestPreferences parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbUserTestPreferences parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUserTestPreferences parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbUserTestPreferences parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUserTestPreferences parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbUserTestPreferences parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUserTestPreferences parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbUserTestPreferences parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbUserTestPreferences parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbUserTestPreferences parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbUserTestPreferences parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbUserTestPreferences parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbUserTestPreferences prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbUserTestPreferences getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbUserTestPreferences> parser() {
            return PARSER;
        }

        public Parser<PbUserTestPreferences> getParserForType() {
            return PARSER;
        }

        public PbUserTestPreferences getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbUserTestPreferencesOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
            private PbSystemDateTime lastModified_;
            private SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> orthostaticTestResetBuilder_;
            private PbLocalDateTime orthostaticTestReset_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserTestPreferences.getPbUserTestPreferencesDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserTestPreferences.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbUserTestPreferences.class, Builder.class);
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
                    getOrthostaticTestResetFieldBuilder();
                    getLastModifiedFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.orthostaticTestReset_ = null;
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV32 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV32 == null) {
                    this.lastModified_ = null;
                } else {
                    singleFieldBuilderV32.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UserTestPreferences.getPbUserTestPreferencesDescriptor();
            }

            public PbUserTestPreferences getDefaultInstanceForType() {
                return PbUserTestPreferences.getDefaultInstance();
            }

            public PbUserTestPreferences build() {
                PbUserTestPreferences result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbUserTestPreferences buildPartial() {
                PbUserTestPreferences result = new PbUserTestPreferences(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.orthostaticTestResetBuilder_ == null) {
                        result.orthostaticTestReset_ = this.orthostaticTestReset_;
                    } else {
                        result.orthostaticTestReset_ = this.orthostaticTestResetBuilder_.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    if (this.lastModifiedBuilder_ == null) {
                        result.lastModified_ = this.lastModified_;
                    } else {
                        result.lastModified_ = this.lastModifiedBuilder_.build();
                    }
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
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
                if (other instanceof PbUserTestPreferences) {
                    return mergeFrom((PbUserTestPreferences) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbUserTestPreferences other) {
                if (other == PbUserTestPreferences.getDefaultInstance()) {
                    return this;
                }
                if (other.hasOrthostaticTestReset()) {
                    mergeOrthostaticTestReset(other.getOrthostaticTestReset());
                }
                if (other.hasLastModified()) {
                    mergeLastModified(other.getLastModified());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLastModified()) {
                    return false;
                }
                if (hasOrthostaticTestReset() && !getOrthostaticTestReset().isInitialized()) {
                    return false;
                }
                if (getLastModified().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbUserTestPreferences parsedMessage = null;
                PbUserTestPreferences parsedMessage2;
                try {
                    try {
                        parsedMessage2 = PbUserTestPreferences.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (PbUserTestPreferences) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            public boolean hasOrthostaticTestReset() {
                return (this.bitField0_ & 1) != 0;
            }

            public PbLocalDateTime getOrthostaticTestReset() {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                PbLocalDateTime pbLocalDateTime = this.orthostaticTestReset_;
                return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
            }

            public Builder setOrthostaticTestReset(PbLocalDateTime value) {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if (value != null) {
                        this.orthostaticTestReset_ = value;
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

            public Builder setOrthostaticTestReset(PbLocalDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.orthostaticTestReset_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeOrthostaticTestReset(PbLocalDateTime value) {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbLocalDateTime pbLocalDateTime = this.orthostaticTestReset_;
                    if ((this.bitField0_ & 1) == 0 || pbLocalDateTime == null || pbLocalDateTime == PbLocalDateTime.getDefaultInstance()) {
                        this.orthostaticTestReset_ = value;
                    } else {
                        this.orthostaticTestReset_ = PbLocalDateTime.newBuilder(pbLocalDateTime).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearOrthostaticTestReset() {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.orthostaticTestReset_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PbLocalDateTime.Builder getOrthostaticTestResetBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (PbLocalDateTime.Builder) getOrthostaticTestResetFieldBuilder().getBuilder();
            }

            public PbLocalDateTimeOrBuilder getOrthostaticTestResetOrBuilder() {
                SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.orthostaticTestResetBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbLocalDateTime pbLocalDateTime = this.orthostaticTestReset_;
                return pbLocalDateTime == null ? PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
            }

            private SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> getOrthostaticTestResetFieldBuilder() {
                if (this.orthostaticTestResetBuilder_ == null) {
                    this.orthostaticTestResetBuilder_ = new SingleFieldBuilderV3<>(getOrthostaticTestReset(), getParentForChildren(), isClean());
                    this.orthostaticTestReset_ = null;
                }
                return this.orthostaticTestResetBuilder_;
            }

            public boolean hasLastModified() {
                return (this.bitField0_ & 2) != 0;
            }

            public PbSystemDateTime getLastModified() {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                PbSystemDateTime pbSystemDateTime = this.lastModified_;
                return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            public Builder setLastModified(PbSystemDateTime value) {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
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
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setLastModified(PbSystemDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.lastModified_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeLastModified(PbSystemDateTime value) {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    PbSystemDateTime pbSystemDateTime = this.lastModified_;
                    if ((this.bitField0_ & 2) == 0 || pbSystemDateTime == null || pbSystemDateTime == PbSystemDateTime.getDefaultInstance()) {
                        this.lastModified_ = value;
                    } else {
                        this.lastModified_ = PbSystemDateTime.newBuilder(pbSystemDateTime).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearLastModified() {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.lastModified_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbSystemDateTime.Builder getLastModifiedBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (PbSystemDateTime.Builder) getLastModifiedFieldBuilder().getBuilder();
            }

            public PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> singleFieldBuilderV3 = this.lastModifiedBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                PbSystemDateTime pbSystemDateTime = this.lastModified_;
                return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            private SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModifiedBuilder_ = new SingleFieldBuilderV3<>(getLastModified(), getParentForChildren(), isClean());
                    this.lastModified_ = null;
                }
                return this.lastModifiedBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
