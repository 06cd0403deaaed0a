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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Errors {
    private static Descriptors.Descriptor internal_static_data_PbConstraintViolation_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_data_PbConstraintViolation_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_data_PbErrors_descriptor;
    private static GeneratedMessageV3.FieldAccessorTable internal_static_data_PbErrors_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private Errors() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\ferrors.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\"C\n\u0015PbConstraintViolation\u0012\u0011\n\tvalueName\u0018\u0001 \u0002(\t\u0012\u0017\n\u000fviolationReason\u0018\u0002 \u0002(\t\"p\n\bPbErrors\u0012\u000f\n\u0007message\u0018\u0001 \u0002(\t\u0012/\n\nviolations\u0018\u0002 \u0003(\u000b2\u001b.data.PbConstraintViolation\u0012\u000e\n\u0006errors\u0018\u0003 \u0003(\t\u0012\u0012\n\nstackTrace\u0018\u0004 \u0003(\tB1\n'fi.polar.remote.representation.protobufB\u0006Errors"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});

        internal_static_data_PbConstraintViolation_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);

        internal_static_data_PbConstraintViolation_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbConstraintViolation_descriptor, new String[]{"ValueName", "ViolationReason"});

        internal_static_data_PbErrors_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);

        internal_static_data_PbErrors_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbErrors_descriptor, new String[]{"Message", "Violations", "Errors", "StackTrace"});
        Types.getDescriptor();
        Structures.getDescriptor();
    }

    public static final class PbErrors extends GeneratedMessageV3
            implements PbErrorsOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PbErrors DEFAULT_INSTANCE = new PbErrors();
        public static final int ERRORS_FIELD_NUMBER = 3;
        public static final int MESSAGE_FIELD_NUMBER = 1;
        public static final int STACKTRACE_FIELD_NUMBER = 4;
        public static final int VIOLATIONS_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<PbErrors> PARSER = new AbstractParser<PbErrors>() {
            @Override
            public Errors.PbErrors parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Errors.PbErrors(input, extensionRegistry);
            }
        };

        private int bitField0_;

        private LazyStringList errors_;

        private byte memoizedIsInitialized = -1;

        private volatile Object message_;

        private LazyStringList stackTrace_;

        private List<Errors.PbConstraintViolation> violations_;

        private PbErrors(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbErrors() {
            this.message_ = "";
            this.violations_ = Collections.emptyList();
            this.errors_ = LazyStringArrayList.EMPTY;
            this.stackTrace_ = LazyStringArrayList.EMPTY;
        }

        private PbErrors(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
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
                            ByteString value = input.readBytes();
                            this.bitField0_ |= 1;
                            this.message_ = value;
                            break;
                        case 18:
                            if ((mutable_bitField0_ & 0x2) == 0) {
                                this.violations_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            this.violations_.add(input.readMessage(Errors.PbConstraintViolation.PARSER, extensionRegistry));
                            break;
                        case 26:
                            ByteString bs = input.readBytes();
                            if ((mutable_bitField0_ & 0x4) == 0) {
                                this.errors_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 4;
                            }
                            this.errors_.add(bs);
                            break;
                        case 34:
                            bs = input.readBytes();
                            if ((mutable_bitField0_ & 0x8) == 0) {
                                this.stackTrace_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 8;
                            }
                            this.stackTrace_.add(bs);
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                done = true;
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
                if ((mutable_bitField0_ & 0x2) != 0)
                    this.violations_ = Collections.unmodifiableList(this.violations_);
                if ((mutable_bitField0_ & 0x4) != 0)
                    this.errors_ = this.errors_.getUnmodifiableView();
                if ((mutable_bitField0_ & 0x8) != 0)
                    this.stackTrace_ = this.stackTrace_.getUnmodifiableView();
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Errors.internal_static_data_PbErrors_descriptor;
        }

        public static PbErrors getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbErrors prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PbErrors parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbErrors parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbErrors parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbErrors parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbErrors parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbErrors parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbErrors parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbErrors parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbErrors parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbErrors parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbErrors parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbErrors parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Parser<PbErrors> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof PbErrors))
                return super.equals(obj);
            PbErrors other = (PbErrors) obj;
            boolean result = true;
            result = (result && hasMessage() == other.hasMessage());
            if (hasMessage())
                result = (result && getMessage().equals(other.getMessage()));
            result = (result && getViolationsList().equals(other.getViolationsList()));
            result = (result && getErrorsList().equals(other.getErrorsList()));
            result = (result && getStackTraceList().equals(other.getStackTraceList()));
            result = (result && this.unknownFields.equals(other.unknownFields));
            return result;
        }

        @Override
        public PbErrors getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getErrors(int index) {
            return this.errors_.get(index);
        }

        @Override
        public ByteString getErrorsBytes(int index) {
            return this.errors_.getByteString(index);
        }

        @Override
        public int getErrorsCount() {
            return this.errors_.size();
        }

        @Override
        public ProtocolStringList getErrorsList() {
            return this.errors_;
        }

        @Override
        public String getMessage() {
            Object ref = this.message_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.message_ = s;
            return s;
        }

        @Override
        public ByteString getMessageBytes() {
            Object ref = this.message_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.message_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public Parser<PbErrors> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((this.bitField0_ & 0x1) != 0)
                size += GeneratedMessageV3.computeStringSize(1, this.message_);
            for (int i = 0; i < this.violations_.size(); i++)
                size += CodedOutputStream.computeMessageSize(2, this.violations_.get(i));
            int dataSize = 0;
            for (int j = 0; j < this.errors_.size(); j++)
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.errors_.getRaw(j));
            size += dataSize;
            size += 1 * getErrorsList().size();
            dataSize = 0;
            for (int k = 0; k < this.stackTrace_.size(); k++)
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.stackTrace_.getRaw(k));
            size += dataSize;
            size += 1 * getStackTraceList().size();
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public String getStackTrace(int index) {
            return this.stackTrace_.get(index);
        }

        @Override
        public ByteString getStackTraceBytes(int index) {
            return this.stackTrace_.getByteString(index);
        }

        @Override
        public int getStackTraceCount() {
            return this.stackTrace_.size();
        }

        @Override
        public ProtocolStringList getStackTraceList() {
            return this.stackTrace_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Errors.PbConstraintViolation getViolations(int index) {
            return this.violations_.get(index);
        }

        @Override
        public int getViolationsCount() {
            return this.violations_.size();
        }

        @Override
        public List<Errors.PbConstraintViolation> getViolationsList() {
            return this.violations_;
        }

        @Override
        public Errors.PbConstraintViolationOrBuilder getViolationsOrBuilder(int index) {
            return this.violations_.get(index);
        }

        @Override
        public List<? extends Errors.PbConstraintViolationOrBuilder> getViolationsOrBuilderList() {
            return this.violations_;
        }

        @Override
        public boolean hasMessage() {
            return ((this.bitField0_ & 0x1) != 0);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasMessage()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getMessage().hashCode();
            }
            if (getViolationsCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getViolationsList().hashCode();
            }
            if (getErrorsCount() > 0) {
                hash = 37 * hash + 3;
                hash = 53 * hash + getErrorsList().hashCode();
            }
            if (getStackTraceCount() > 0) {
                hash = 37 * hash + 4;
                hash = 53 * hash + getStackTraceList().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Errors.internal_static_data_PbErrors_fieldAccessorTable.ensureFieldAccessorsInitialized(Errors.PbErrors.class, Errors.PbErrors.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            if (!hasMessage()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getViolationsCount(); i++) {
                if (!getViolations(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbErrors();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0)
                GeneratedMessageV3.writeString(output, 1, this.message_);
            for (int i = 0; i < this.violations_.size(); i++)
                output.writeMessage(2, this.violations_.get(i));
            for (int j = 0; j < this.errors_.size(); j++)
                GeneratedMessageV3.writeString(output, 3, this.errors_.getRaw(j));
            for (int k = 0; k < this.stackTrace_.size(); k++)
                GeneratedMessageV3.writeString(output, 4, this.stackTrace_.getRaw(k));
            this.unknownFields.writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements Errors.PbErrorsOrBuilder {
            private int bitField0_;

            private LazyStringList errors_ = LazyStringArrayList.EMPTY;

            private Object message_ = "";

            private LazyStringList stackTrace_ = LazyStringArrayList.EMPTY;

            private RepeatedFieldBuilderV3<Errors.PbConstraintViolation, Errors.PbConstraintViolation.Builder, Errors.PbConstraintViolationOrBuilder> violationsBuilder_;

            private List<Errors.PbConstraintViolation> violations_ = Collections.emptyList();

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Errors.internal_static_data_PbErrors_descriptor;
            }

            private RepeatedFieldBuilderV3<Errors.PbConstraintViolation, Errors.PbConstraintViolation.Builder, Errors.PbConstraintViolationOrBuilder> getViolationsFieldBuilder() {
                if (this.violationsBuilder_ == null) {
                    this.violationsBuilder_ = new RepeatedFieldBuilderV3<Errors.PbConstraintViolation, Errors.PbConstraintViolation.Builder, Errors.PbConstraintViolationOrBuilder>(this.violations_, ((this.bitField0_ & 0x2) != 0), getParentForChildren(), isClean());
                    this.violations_ = null;
                }
                return this.violationsBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders)
                    getViolationsFieldBuilder();
            }

            public Builder addAllErrors(Iterable<String> values) {
                ensureErrorsIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.errors_);
                onChanged();
                return this;
            }

            public Builder addAllStackTrace(Iterable<String> values) {
                ensureStackTraceIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.stackTrace_);
                onChanged();
                return this;
            }

            public Builder addAllViolations(Iterable<? extends Errors.PbConstraintViolation> values) {
                if (this.violationsBuilder_ == null) {
                    ensureViolationsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.violations_);
                    onChanged();
                } else {
                    this.violationsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder addErrors(String value) {
                if (value == null)
                    throw new NullPointerException();
                ensureErrorsIsMutable();
                this.errors_.add(value);
                onChanged();
                return this;
            }

            public Builder addErrorsBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ensureErrorsIsMutable();
                this.errors_.add(value);
                onChanged();
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder addStackTrace(String value) {
                if (value == null)
                    throw new NullPointerException();
                ensureStackTraceIsMutable();
                this.stackTrace_.add(value);
                onChanged();
                return this;
            }

            public Builder addStackTraceBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ensureStackTraceIsMutable();
                this.stackTrace_.add(value);
                onChanged();
                return this;
            }

            public Errors.PbConstraintViolation.Builder addViolationsBuilder() {
                return (Errors.PbConstraintViolation.Builder) getViolationsFieldBuilder().addBuilder(Errors.PbConstraintViolation.getDefaultInstance());
            }

            public Builder addViolations(Errors.PbConstraintViolation value) {
                if (this.violationsBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureViolationsIsMutable();
                    this.violations_.add(value);
                    onChanged();
                } else {
                    this.violationsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addViolations(int index, Errors.PbConstraintViolation value) {
                if (this.violationsBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureViolationsIsMutable();
                    this.violations_.add(index, value);
                    onChanged();
                } else {
                    this.violationsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addViolations(Errors.PbConstraintViolation.Builder builderForValue) {
                if (this.violationsBuilder_ == null) {
                    ensureViolationsIsMutable();
                    this.violations_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.violationsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addViolations(int index, Errors.PbConstraintViolation.Builder builderForValue) {
                if (this.violationsBuilder_ == null) {
                    ensureViolationsIsMutable();
                    this.violations_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.violationsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Errors.PbConstraintViolation.Builder addViolationsBuilder(int index) {
                return (Errors.PbConstraintViolation.Builder) getViolationsFieldBuilder().addBuilder(index, Errors.PbConstraintViolation.getDefaultInstance());
            }

            @Override
            public Errors.PbErrors build() {
                Errors.PbErrors result = buildPartial();
                if (!result.isInitialized())
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                return result;
            }

            @Override
            public Errors.PbErrors buildPartial() {
                Errors.PbErrors result = new Errors.PbErrors(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0)
                    to_bitField0_ |= 0x1;
                result.message_ = this.message_;
                if (this.violationsBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) != 0) {
                        this.violations_ = Collections.unmodifiableList(this.violations_);
                        this.bitField0_ &= 0xFFFFFFFD;
                    }
                    result.violations_ = this.violations_;
                } else {
                    result.violations_ = this.violationsBuilder_.build();
                }
                if ((this.bitField0_ & 0x4) != 0) {
                    this.errors_ = this.errors_.getUnmodifiableView();
                    this.bitField0_ &= 0xFFFFFFFB;
                }
                result.errors_ = this.errors_;
                if ((this.bitField0_ & 0x8) != 0) {
                    this.stackTrace_ = this.stackTrace_.getUnmodifiableView();
                    this.bitField0_ &= 0xFFFFFFF7;
                }
                result.stackTrace_ = this.stackTrace_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.message_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                if (this.violationsBuilder_ == null) {
                    this.violations_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                } else {
                    this.violationsBuilder_.clear();
                }
                this.errors_ = LazyStringArrayList.EMPTY;
                this.stackTrace_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= 0xFFFFFFF3;
                return this;
            }

            public Builder clearErrors() {
                this.errors_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= 0xFFFFFFFB;
                onChanged();
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearMessage() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.message_ = Errors.PbErrors.getDefaultInstance().getMessage();
                onChanged();
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder clearStackTrace() {
                this.stackTrace_ = LazyStringArrayList.EMPTY;
                this.bitField0_ &= 0xFFFFFFF7;
                onChanged();
                return this;
            }

            public Builder clearViolations() {
                if (this.violationsBuilder_ == null) {
                    this.violations_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                    onChanged();
                } else {
                    this.violationsBuilder_.clear();
                }
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Errors.PbErrors getDefaultInstanceForType() {
                return Errors.PbErrors.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Errors.internal_static_data_PbErrors_descriptor;
            }

            @Override
            public String getErrors(int index) {
                return this.errors_.get(index);
            }

            @Override
            public ByteString getErrorsBytes(int index) {
                return this.errors_.getByteString(index);
            }

            @Override
            public int getErrorsCount() {
                return this.errors_.size();
            }

            @Override
            public ProtocolStringList getErrorsList() {
                return this.errors_.getUnmodifiableView();
            }

            @Override
            public String getMessage() {
                Object ref = this.message_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8())
                        this.message_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getMessageBytes() {
                Object ref = this.message_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.message_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public String getStackTrace(int index) {
                return this.stackTrace_.get(index);
            }

            @Override
            public ByteString getStackTraceBytes(int index) {
                return this.stackTrace_.getByteString(index);
            }

            @Override
            public int getStackTraceCount() {
                return this.stackTrace_.size();
            }

            @Override
            public ProtocolStringList getStackTraceList() {
                return this.stackTrace_.getUnmodifiableView();
            }

            @Override
            public Errors.PbConstraintViolation getViolations(int index) {
                if (this.violationsBuilder_ == null)
                    return this.violations_.get(index);
                return this.violationsBuilder_.getMessage(index);
            }

            public Errors.PbConstraintViolation.Builder getViolationsBuilder(int index) {
                return (Errors.PbConstraintViolation.Builder) getViolationsFieldBuilder().getBuilder(index);
            }

            public List<Errors.PbConstraintViolation.Builder> getViolationsBuilderList() {
                return getViolationsFieldBuilder().getBuilderList();
            }

            @Override
            public int getViolationsCount() {
                if (this.violationsBuilder_ == null)
                    return this.violations_.size();
                return this.violationsBuilder_.getCount();
            }

            @Override
            public List<Errors.PbConstraintViolation> getViolationsList() {
                if (this.violationsBuilder_ == null)
                    return Collections.unmodifiableList(this.violations_);
                return this.violationsBuilder_.getMessageList();
            }

            @Override
            public Errors.PbConstraintViolationOrBuilder getViolationsOrBuilder(int index) {
                if (this.violationsBuilder_ == null)
                    return this.violations_.get(index);
                return this.violationsBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends Errors.PbConstraintViolationOrBuilder> getViolationsOrBuilderList() {
                if (this.violationsBuilder_ != null)
                    return this.violationsBuilder_.getMessageOrBuilderList();
                return Collections.unmodifiableList(this.violations_);
            }

            @Override
            public boolean hasMessage() {
                return ((this.bitField0_ & 0x1) != 0);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Errors.internal_static_data_PbErrors_fieldAccessorTable.ensureFieldAccessorsInitialized(Errors.PbErrors.class, Errors.PbErrors.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasMessage())
                    return false;
                for (int i = 0; i < getViolationsCount(); i++) {
                    if (!getViolations(i).isInitialized())
                        return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Errors.PbErrors parsedMessage = null;
                try {
                    parsedMessage = Errors.PbErrors.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Errors.PbErrors) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Errors.PbErrors)
                    return mergeFrom((Errors.PbErrors) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Errors.PbErrors other) {
                if (other == Errors.PbErrors.getDefaultInstance())
                    return this;
                if (other.hasMessage()) {
                    this.bitField0_ |= 0x1;
                    this.message_ = other.message_;
                    onChanged();
                }
                if (this.violationsBuilder_ == null) {
                    if (!other.violations_.isEmpty()) {
                        if (this.violations_.isEmpty()) {
                            this.violations_ = other.violations_;
                            this.bitField0_ &= 0xFFFFFFFD;
                        } else {
                            ensureViolationsIsMutable();
                            this.violations_.addAll(other.violations_);
                        }
                        onChanged();
                    }
                } else if (!other.violations_.isEmpty()) {
                    if (this.violationsBuilder_.isEmpty()) {
                        this.violationsBuilder_.dispose();
                        this.violationsBuilder_ = null;
                        this.violations_ = other.violations_;
                        this.bitField0_ &= 0xFFFFFFFD;
                        this.violationsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getViolationsFieldBuilder() : null;
                    } else {
                        this.violationsBuilder_.addAllMessages(other.violations_);
                    }
                }
                if (!other.errors_.isEmpty()) {
                    if (this.errors_.isEmpty()) {
                        this.errors_ = other.errors_;
                        this.bitField0_ &= 0xFFFFFFFB;
                    } else {
                        ensureErrorsIsMutable();
                        this.errors_.addAll(other.errors_);
                    }
                    onChanged();
                }
                if (!other.stackTrace_.isEmpty()) {
                    if (this.stackTrace_.isEmpty()) {
                        this.stackTrace_ = other.stackTrace_;
                        this.bitField0_ &= 0xFFFFFFF7;
                    } else {
                        ensureStackTraceIsMutable();
                        this.stackTrace_.addAll(other.stackTrace_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder removeViolations(int index) {
                if (this.violationsBuilder_ == null) {
                    ensureViolationsIsMutable();
                    this.violations_.remove(index);
                    onChanged();
                } else {
                    this.violationsBuilder_.remove(index);
                }
                return this;
            }

            public Builder setErrors(int index, String value) {
                if (value == null)
                    throw new NullPointerException();
                ensureErrorsIsMutable();
                this.errors_.set(index, value);
                onChanged();
                return this;
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder setMessage(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.message_ = value;
                onChanged();
                return this;
            }

            public Builder setMessageBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.message_ = value;
                onChanged();
                return this;
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder setStackTrace(int index, String value) {
                if (value == null)
                    throw new NullPointerException();
                ensureStackTraceIsMutable();
                this.stackTrace_.set(index, value);
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public Builder setViolations(int index, Errors.PbConstraintViolation value) {
                if (this.violationsBuilder_ == null) {
                    if (value == null)
                        throw new NullPointerException();
                    ensureViolationsIsMutable();
                    this.violations_.set(index, value);
                    onChanged();
                } else {
                    this.violationsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setViolations(int index, Errors.PbConstraintViolation.Builder builderForValue) {
                if (this.violationsBuilder_ == null) {
                    ensureViolationsIsMutable();
                    this.violations_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.violationsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            private void ensureErrorsIsMutable() {
                if ((this.bitField0_ & 0x4) == 0) {
                    this.errors_ = new LazyStringArrayList(this.errors_);
                    this.bitField0_ |= 0x4;
                }
            }

            private void ensureStackTraceIsMutable() {
                if ((this.bitField0_ & 0x8) == 0) {
                    this.stackTrace_ = new LazyStringArrayList(this.stackTrace_);
                    this.bitField0_ |= 0x8;
                }
            }

            private void ensureViolationsIsMutable() {
                if ((this.bitField0_ & 0x2) == 0) {
                    this.violations_ = new ArrayList<Errors.PbConstraintViolation>(this.violations_);
                    this.bitField0_ |= 0x2;
                }
            }
        }
    }

    public static interface PbErrorsOrBuilder extends MessageOrBuilder {
        String getErrors(int index);

        ByteString getErrorsBytes(int index);

        int getErrorsCount();

        List<String> getErrorsList();

        String getMessage();

        ByteString getMessageBytes();

        String getStackTrace(int index);

        ByteString getStackTraceBytes(int index);

        int getStackTraceCount();

        List<String> getStackTraceList();

        Errors.PbConstraintViolation getViolations(int index);

        int getViolationsCount();

        List<Errors.PbConstraintViolation> getViolationsList();

        Errors.PbConstraintViolationOrBuilder getViolationsOrBuilder(int index);

        List<? extends Errors.PbConstraintViolationOrBuilder> getViolationsOrBuilderList();

        boolean hasMessage();
    }

    public static final class PbConstraintViolation extends GeneratedMessageV3
            implements PbConstraintViolationOrBuilder {
        private static final long serialVersionUID = 0L;
        private static final PbConstraintViolation DEFAULT_INSTANCE = new PbConstraintViolation();
        public static final int VALUENAME_FIELD_NUMBER = 1;
        public static final int VIOLATIONREASON_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<PbConstraintViolation> PARSER = new AbstractParser<PbConstraintViolation>() {
            @Override
            public Errors.PbConstraintViolation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Errors.PbConstraintViolation(input, extensionRegistry);
            }
        };

        private int bitField0_;

        private byte memoizedIsInitialized = -1;

        private volatile Object valueName_;

        private volatile Object violationReason_;

        private PbConstraintViolation(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbConstraintViolation() {
            this.valueName_ = "";
            this.violationReason_ = "";
        }

        private PbConstraintViolation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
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
                            ByteString value = input.readBytes();
                            this.bitField0_ |= 1;
                            this.valueName_ = value;
                            break;
                        case 18:
                            value = input.readBytes();
                            this.bitField0_ |= 2;
                            this.violationReason_ = value;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                                done = true;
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

        public static final Descriptors.Descriptor getDescriptor() {
            return Errors.internal_static_data_PbConstraintViolation_descriptor;
        }

        public static PbConstraintViolation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbConstraintViolation prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PbConstraintViolation parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbConstraintViolation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbConstraintViolation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbConstraintViolation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbConstraintViolation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbConstraintViolation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbConstraintViolation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbConstraintViolation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbConstraintViolation parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbConstraintViolation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbConstraintViolation parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbConstraintViolation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Parser<PbConstraintViolation> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof PbConstraintViolation))
                return super.equals(obj);
            PbConstraintViolation other = (PbConstraintViolation) obj;
            boolean result = true;
            result = (result && hasValueName() == other.hasValueName());
            if (hasValueName())
                result = (result && getValueName().equals(other.getValueName()));
            result = (result && hasViolationReason() == other.hasViolationReason());
            if (hasViolationReason())
                result = (result && getViolationReason().equals(other.getViolationReason()));
            result = (result && this.unknownFields.equals(other.unknownFields));
            return result;
        }

        @Override
        public PbConstraintViolation getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<PbConstraintViolation> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if ((this.bitField0_ & 0x1) != 0)
                size += GeneratedMessageV3.computeStringSize(1, this.valueName_);
            if ((this.bitField0_ & 0x2) != 0)
                size += GeneratedMessageV3.computeStringSize(2, this.violationReason_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public String getValueName() {
            Object ref = this.valueName_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.valueName_ = s;
            return s;
        }

        @Override
        public ByteString getValueNameBytes() {
            Object ref = this.valueName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.valueName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public String getViolationReason() {
            Object ref = this.violationReason_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
                this.violationReason_ = s;
            return s;
        }

        @Override
        public ByteString getViolationReasonBytes() {
            Object ref = this.violationReason_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.violationReason_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasValueName() {
            return ((this.bitField0_ & 0x1) != 0);
        }

        @Override
        public boolean hasViolationReason() {
            return ((this.bitField0_ & 0x2) != 0);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (hasValueName()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getValueName().hashCode();
            }
            if (hasViolationReason()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + getViolationReason().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Errors.internal_static_data_PbConstraintViolation_fieldAccessorTable.ensureFieldAccessorsInitialized(Errors.PbConstraintViolation.class, Errors.PbConstraintViolation.Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            if (!hasValueName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasViolationReason()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbConstraintViolation();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0)
                GeneratedMessageV3.writeString(output, 1, this.valueName_);
            if ((this.bitField0_ & 0x2) != 0)
                GeneratedMessageV3.writeString(output, 2, this.violationReason_);
            this.unknownFields.writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements Errors.PbConstraintViolationOrBuilder {
            private int bitField0_;

            private Object valueName_ = "";

            private Object violationReason_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return Errors.internal_static_data_PbConstraintViolation_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean bool = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Errors.PbConstraintViolation build() {
                Errors.PbConstraintViolation result = buildPartial();
                if (!result.isInitialized())
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                return result;
            }

            @Override
            public Errors.PbConstraintViolation buildPartial() {
                Errors.PbConstraintViolation result = new Errors.PbConstraintViolation(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0)
                    to_bitField0_ |= 0x1;
                result.valueName_ = this.valueName_;
                if ((from_bitField0_ & 0x2) != 0)
                    to_bitField0_ |= 0x2;
                result.violationReason_ = this.violationReason_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.valueName_ = "";
                this.violationReason_ = "";
                this.bitField0_ &= 0xFFFFFFFC;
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

            public Builder clearValueName() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.valueName_ = Errors.PbConstraintViolation.getDefaultInstance().getValueName();
                onChanged();
                return this;
            }

            public Builder clearViolationReason() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.violationReason_ = Errors.PbConstraintViolation.getDefaultInstance().getViolationReason();
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Errors.PbConstraintViolation getDefaultInstanceForType() {
                return Errors.PbConstraintViolation.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Errors.internal_static_data_PbConstraintViolation_descriptor;
            }

            @Override
            public String getValueName() {
                Object ref = this.valueName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8())
                        this.valueName_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getValueNameBytes() {
                Object ref = this.valueName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.valueName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public String getViolationReason() {
                Object ref = this.violationReason_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8())
                        this.violationReason_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getViolationReasonBytes() {
                Object ref = this.violationReason_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.violationReason_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            @Override
            public boolean hasValueName() {
                return ((this.bitField0_ & 0x1) != 0);
            }

            @Override
            public boolean hasViolationReason() {
                return ((this.bitField0_ & 0x2) != 0);
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Errors.internal_static_data_PbConstraintViolation_fieldAccessorTable.ensureFieldAccessorsInitialized(Errors.PbConstraintViolation.class, Errors.PbConstraintViolation.Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!hasValueName())
                    return false;
                if (!hasViolationReason())
                    return false;
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Errors.PbConstraintViolation parsedMessage = null;
                try {
                    parsedMessage = Errors.PbConstraintViolation.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Errors.PbConstraintViolation) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Errors.PbConstraintViolation)
                    return mergeFrom((Errors.PbConstraintViolation) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Errors.PbConstraintViolation other) {
                if (other == Errors.PbConstraintViolation.getDefaultInstance())
                    return this;
                if (other.hasValueName()) {
                    this.bitField0_ |= 0x1;
                    this.valueName_ = other.valueName_;
                    onChanged();
                }
                if (other.hasViolationReason()) {
                    this.bitField0_ |= 0x2;
                    this.violationReason_ = other.violationReason_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder setValueName(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.valueName_ = value;
                onChanged();
                return this;
            }

            public Builder setValueNameBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x1;
                this.valueName_ = value;
                onChanged();
                return this;
            }

            public Builder setViolationReason(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.violationReason_ = value;
                onChanged();
                return this;
            }

            public Builder setViolationReasonBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                this.bitField0_ |= 0x2;
                this.violationReason_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }
        }
    }

    public static interface PbConstraintViolationOrBuilder extends MessageOrBuilder {
        String getValueName();

        ByteString getValueNameBytes();

        String getViolationReason();

        ByteString getViolationReasonBytes();

        boolean hasValueName();

        boolean hasViolationReason();
    }
}
