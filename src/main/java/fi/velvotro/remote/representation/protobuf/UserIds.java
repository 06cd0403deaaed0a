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

import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserIds {

    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\ruser_id.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\":\n\u000fPbPasswordToken\u0012\u0014\n\u0005token\u0018\u0001 \u0002(\fB\u0005\u0092?\u0002\b\u0010\u0012\u0011\n\tencrypted\u0018\u0002 \u0002(\b\"\u00de\u0001\n\u0010PbUserIdentifier\u0012\u0019\n\u0011master_identifier\u0018\u0001 \u0001(\u0004\u0012\u0015\n\u0005email\u0018\u0002 \u0001(\tB\u0006\u0092?\u0003\b\u0080\u0001\u0012-\n\u000epassword_token\u0018\u0003 \u0001(\u000b2\u0015.data.PbPasswordToken\u0012\u0010\n\bnickname\u0018\u0004 \u0001(\t\u0012\u0012\n\nfirst_name\u0018\u0005 \u0001(\t\u0012\u0011\n\tlast_name\u0018\u0006 \u0001(\t\u00120\n\u0015user_id_last_modified\u0018d \u0001(\u000b2\u0011.PbSystemDateTimeB2\n'fi.polar.remote.representation.protobufB\u0007UserIds"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbPasswordToken_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbPasswordToken_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbUserIdentifier_descriptor = getDescriptor().getMessageTypes().get(1);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbUserIdentifier_fieldAccessorTable;

    public static abstract interface PbUserIdentifierOrBuilder extends MessageOrBuilder {
        public abstract String getEmail();

        public abstract ByteString getEmailBytes();

        public abstract String getFirstName();

        public abstract ByteString getFirstNameBytes();

        public abstract String getLastName();

        public abstract ByteString getLastNameBytes();

        public abstract long getMasterIdentifier();

        public abstract String getNickname();

        public abstract ByteString getNicknameBytes();

        public abstract PbPasswordToken getPasswordToken();

        public abstract PbPasswordTokenOrBuilder getPasswordTokenOrBuilder();

        public abstract PbSystemDateTime getUserIdLastModified();

        public abstract PbSystemDateTimeOrBuilder getUserIdLastModifiedOrBuilder();

        public abstract boolean hasEmail();

        public abstract boolean hasFirstName();

        public abstract boolean hasLastName();

        public abstract boolean hasMasterIdentifier();

        public abstract boolean hasNickname();

        public abstract boolean hasPasswordToken();

        public abstract boolean hasUserIdLastModified();
    }

    public static abstract interface PbPasswordTokenOrBuilder extends MessageOrBuilder {
        public abstract boolean getEncrypted();

        public abstract ByteString getToken();

        public abstract boolean hasEncrypted();

        public abstract boolean hasToken();
    }

    private UserIds() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static {
        String[] passwordTokenFields = {"Token", "Encrypted"};
        internal_static_data_PbPasswordToken_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbPasswordToken_descriptor, passwordTokenFields);
        String[] userIdentifierFields = {"MasterIdentifier", "Email", "PasswordToken", "Nickname", "FirstName", "LastName", "UserIdLastModified"};
        internal_static_data_PbUserIdentifier_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbUserIdentifier_descriptor, userIdentifierFields);
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Nanopb.nanopb);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static final class PbPasswordToken extends GeneratedMessageV3 implements PbPasswordTokenOrBuilder {
        public static final int ENCRYPTED_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<PbPasswordToken> PARSER = new AbstractParser<PbPasswordToken>() {
            @Override
            public PbPasswordToken parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbPasswordToken(input, extensionRegistry);
            }
        };
        public static final int TOKEN_FIELD_NUMBER = 1;
        private static final PbPasswordToken DEFAULT_INSTANCE = new PbPasswordToken();
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private boolean encrypted_;
        private byte memoizedIsInitialized;
        private ByteString token_;

        private PbPasswordToken(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbPasswordToken() {
            this.memoizedIsInitialized = -1;
            this.token_ = ByteString.EMPTY;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbPasswordToken();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbPasswordToken(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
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
                                this.bitField0_ |= 1;
                                this.token_ = input.readBytes();
                            } else if (tag == 16) {
                                this.bitField0_ |= 2;
                                this.encrypted_ = input.readBool();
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
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserIds.internal_static_data_PbPasswordToken_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserIds.internal_static_data_PbPasswordToken_fieldAccessorTable.ensureFieldAccessorsInitialized(PbPasswordToken.class, Builder.class);
        }

        public boolean hasToken() {
            return (this.bitField0_ & 1) != 0;
        }

        public ByteString getToken() {
            return this.token_;
        }

        public boolean hasEncrypted() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean getEncrypted() {
            return this.encrypted_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!hasToken()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasEncrypted()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeBytes(1, this.token_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeBool(2, this.encrypted_);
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
                size += CodedOutputStream.computeBytesSize(1, this.token_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeBoolSize(2, this.encrypted_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbPasswordToken)) {
                return super.equals(obj);
            }
            PbPasswordToken other = (PbPasswordToken) obj;
            if (hasToken() != other.hasToken()) {
                return false;
            }
            if ((hasToken() && !getToken().equals(other.getToken())) || hasEncrypted() != other.hasEncrypted()) {
                return false;
            }
            if ((!hasEncrypted() || getEncrypted() == other.getEncrypted()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            if (hasToken()) {
                hash = (((hash * 37) + 1) * 53) + getToken().hashCode();
            }
            if (hasEncrypted()) {
                hash = (((hash * 37) + 2) * 53) + Internal.hashBoolean(getEncrypted());
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbPasswordToken parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPasswordToken parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPasswordToken parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPasswordToken parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPasswordToken parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbPasswordToken parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbPasswordToken parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPasswordToken parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPasswordToken parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbPasswordToken parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbPasswordToken parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbPasswordToken parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbPasswordToken prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            PbPasswordToken pbPasswordToken = DEFAULT_INSTANCE;
            if (this == pbPasswordToken) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbPasswordToken getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbPasswordToken> parser() {
            return PARSER;
        }

        public Parser<PbPasswordToken> getParserForType() {
            return PARSER;
        }

        public PbPasswordToken getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbPasswordTokenOrBuilder {
            private int bitField0_;
            private boolean encrypted_;
            private ByteString token_ = ByteString.EMPTY;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserIds.internal_static_data_PbPasswordToken_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserIds.internal_static_data_PbPasswordToken_fieldAccessorTable.ensureFieldAccessorsInitialized(PbPasswordToken.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // This message has no nested message fields, so the flag is only read.
                boolean forceFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.token_ = ByteString.EMPTY;
                this.bitField0_ &= -2;
                this.encrypted_ = false;
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UserIds.internal_static_data_PbPasswordToken_descriptor;
            }

            public PbPasswordToken getDefaultInstanceForType() {
                return PbPasswordToken.getDefaultInstance();
            }

            public PbPasswordToken build() {
                PbPasswordToken result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public PbPasswordToken buildPartial() {
                PbPasswordToken result = new PbPasswordToken(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    to_bitField0_ = 0 | 1;
                }
                result.token_ = this.token_;
                if ((from_bitField0_ & 2) != 0) {
                    result.encrypted_ = this.encrypted_;
                    to_bitField0_ |= 2;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbPasswordToken) {
                    return mergeFrom((PbPasswordToken) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbPasswordToken other) {
                if (other == PbPasswordToken.getDefaultInstance()) {
                    return this;
                }
                if (other.hasToken()) {
                    setToken(other.getToken());
                }
                if (other.hasEncrypted()) {
                    setEncrypted(other.getEncrypted());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasToken()) {
                    return false;
                }
                if (hasEncrypted()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbPasswordToken parsedMessage = null;
                try {
                    parsedMessage = PbPasswordToken.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbPasswordToken) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasToken() {
                return (this.bitField0_ & 1) != 0;
            }

            public ByteString getToken() {
                return this.token_;
            }

            public Builder setToken(ByteString value) {
                if (value != null) {
                    this.token_ = value;
                    this.bitField0_ |= 1;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearToken() {
                this.bitField0_ &= -2;
                this.token_ = PbPasswordToken.getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            public boolean hasEncrypted() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean getEncrypted() {
                return this.encrypted_;
            }

            public Builder setEncrypted(boolean value) {
                this.bitField0_ |= 2;
                this.encrypted_ = value;
                onChanged();
                return this;
            }

            public Builder clearEncrypted() {
                this.bitField0_ &= -3;
                this.encrypted_ = false;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class PbUserIdentifier extends GeneratedMessageV3 implements PbUserIdentifierOrBuilder {
        public static final int EMAIL_FIELD_NUMBER = 2;
        public static final int FIRST_NAME_FIELD_NUMBER = 5;
        public static final int LAST_NAME_FIELD_NUMBER = 6;
        public static final int MASTER_IDENTIFIER_FIELD_NUMBER = 1;
        public static final int NICKNAME_FIELD_NUMBER = 4;
        public static final int PASSWORD_TOKEN_FIELD_NUMBER = 3;
        public static final int USER_ID_LAST_MODIFIED_FIELD_NUMBER = 100;
        @Deprecated
        public static final Parser<PbUserIdentifier> PARSER = new AbstractParser<PbUserIdentifier>() {
            @Override
            public PbUserIdentifier parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbUserIdentifier(input, extensionRegistry);
            }
        };
        private static final PbUserIdentifier DEFAULT_INSTANCE = new PbUserIdentifier();
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private volatile Object email_;
        private volatile Object firstName_;
        private volatile Object lastName_;
        private long masterIdentifier_;
        private byte memoizedIsInitialized;
        private volatile Object nickname_;
        private PbPasswordToken passwordToken_;
        private PbSystemDateTime userIdLastModified_;

        private PbUserIdentifier(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbUserIdentifier() {
            this.memoizedIsInitialized = -1;
            this.email_ = "";
            this.nickname_ = "";
            this.firstName_ = "";
            this.lastName_ = "";
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbUserIdentifier();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbUserIdentifier(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                PbPasswordToken.Builder tokenBuilder = null;
                PbSystemDateTime.Builder dateTimeBuilder = null;
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.bitField0_ |= 1;
                                this.masterIdentifier_ = input.readUInt64();
                            } else if (tag == 18) {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 2;
                                this.email_ = bs;
                            } else if (tag == 26) {
                                if ((this.bitField0_ & 4) != 0) {
                                    tokenBuilder = this.passwordToken_.toBuilder();
                                }
                                this.passwordToken_ = input.readMessage(PbPasswordToken.PARSER, extensionRegistry);
                                if (tokenBuilder != null) {
                                    tokenBuilder.mergeFrom(this.passwordToken_);
                                    this.passwordToken_ = tokenBuilder.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            } else if (tag == 34) {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 8;
                                this.nickname_ = bs;
                            } else if (tag == 42) {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 16;
                                this.firstName_ = bs;
                            } else if (tag == 50) {
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 32;
                                this.lastName_ = bs;
                            } else if (tag == 802) {
                                if ((this.bitField0_ & 64) != 0) {
                                    dateTimeBuilder = this.userIdLastModified_.toBuilder();
                                }
                                this.userIdLastModified_ = input.readMessage(PbSystemDateTime.PARSER, extensionRegistry);
                                if (dateTimeBuilder != null) {
                                    dateTimeBuilder.mergeFrom(this.userIdLastModified_);
                                    this.userIdLastModified_ = dateTimeBuilder.buildPartial();
                                }
                                this.bitField0_ |= 64;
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
                    } catch (Throwable th) {
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                return;
            }
            throw null;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return UserIds.internal_static_data_PbUserIdentifier_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UserIds.internal_static_data_PbUserIdentifier_fieldAccessorTable.ensureFieldAccessorsInitialized(PbUserIdentifier.class, Builder.class);
        }

        public boolean hasMasterIdentifier() {
            return (this.bitField0_ & 1) != 0;
        }

        public long getMasterIdentifier() {
            return this.masterIdentifier_;
        }

        public boolean hasEmail() {
            return (this.bitField0_ & 2) != 0;
        }

        public String getEmail() {
            Object ref = this.email_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.email_ = s;
            }
            return s;
        }

        public ByteString getEmailBytes() {
            Object ref = this.email_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.email_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasPasswordToken() {
            return (this.bitField0_ & 4) != 0;
        }

        public PbPasswordToken getPasswordToken() {
            PbPasswordToken pbPasswordToken = this.passwordToken_;
            return pbPasswordToken == null ? PbPasswordToken.getDefaultInstance() : pbPasswordToken;
        }

        public PbPasswordTokenOrBuilder getPasswordTokenOrBuilder() {
            PbPasswordToken pbPasswordToken = this.passwordToken_;
            return pbPasswordToken == null ? PbPasswordToken.getDefaultInstance() : pbPasswordToken;
        }

        public boolean hasNickname() {
            return (this.bitField0_ & 8) != 0;
        }

        public String getNickname() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.nickname_ = s;
            }
            return s;
        }

        public ByteString getNicknameBytes() {
            Object ref = this.nickname_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.nickname_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasFirstName() {
            return (this.bitField0_ & 16) != 0;
        }

        public String getFirstName() {
            Object ref = this.firstName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.firstName_ = s;
            }
            return s;
        }

        public ByteString getFirstNameBytes() {
            Object ref = this.firstName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.firstName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasLastName() {
            return (this.bitField0_ & 32) != 0;
        }

        public String getLastName() {
            Object ref = this.lastName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.lastName_ = s;
            }
            return s;
        }

        public ByteString getLastNameBytes() {
            Object ref = this.lastName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lastName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean hasUserIdLastModified() {
            return (this.bitField0_ & 64) != 0;
        }

        public PbSystemDateTime getUserIdLastModified() {
            PbSystemDateTime pbSystemDateTime = this.userIdLastModified_;
            return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public PbSystemDateTimeOrBuilder getUserIdLastModifiedOrBuilder() {
            PbSystemDateTime pbSystemDateTime = this.userIdLastModified_;
            return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (hasPasswordToken() && !getPasswordToken().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasUserIdLastModified() || getUserIdLastModified().isInitialized()) {
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt64(1, this.masterIdentifier_);
            }
            if ((this.bitField0_ & 2) != 0) {
                GeneratedMessageV3.writeString(output, 2, this.email_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, getPasswordToken());
            }
            if ((this.bitField0_ & 8) != 0) {
                GeneratedMessageV3.writeString(output, 4, this.nickname_);
            }
            if ((this.bitField0_ & 16) != 0) {
                GeneratedMessageV3.writeString(output, 5, this.firstName_);
            }
            if ((this.bitField0_ & 32) != 0) {
                GeneratedMessageV3.writeString(output, 6, this.lastName_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeMessage(100, getUserIdLastModified());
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
                size += CodedOutputStream.computeUInt64Size(1, this.masterIdentifier_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += GeneratedMessageV3.computeStringSize(2, this.email_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getPasswordToken());
            }
            if ((this.bitField0_ & 8) != 0) {
                size += GeneratedMessageV3.computeStringSize(4, this.nickname_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += GeneratedMessageV3.computeStringSize(5, this.firstName_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += GeneratedMessageV3.computeStringSize(6, this.lastName_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeMessageSize(100, getUserIdLastModified());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbUserIdentifier)) {
                return super.equals(obj);
            }
            PbUserIdentifier other = (PbUserIdentifier) obj;
            if (hasMasterIdentifier() != other.hasMasterIdentifier()) {
                return false;
            }
            if ((hasMasterIdentifier() && getMasterIdentifier() != other.getMasterIdentifier()) || hasEmail() != other.hasEmail()) {
                return false;
            }
            if ((hasEmail() && !getEmail().equals(other.getEmail())) || hasPasswordToken() != other.hasPasswordToken()) {
                return false;
            }
            if ((hasPasswordToken() && !getPasswordToken().equals(other.getPasswordToken())) || hasNickname() != other.hasNickname()) {
                return false;
            }
            if ((hasNickname() && !getNickname().equals(other.getNickname())) || hasFirstName() != other.hasFirstName()) {
                return false;
            }
            if ((hasFirstName() && !getFirstName().equals(other.getFirstName())) || hasLastName() != other.hasLastName()) {
                return false;
            }
            if ((hasLastName() && !getLastName().equals(other.getLastName())) || hasUserIdLastModified() != other.hasUserIdLastModified()) {
                return false;
            }
            if ((!hasUserIdLastModified() || getUserIdLastModified().equals(other.getUserIdLastModified())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = 779 + getDescriptor().hashCode();
            if (hasMasterIdentifier()) {
                hash = (((hash * 37) + 1) * 53) + Internal.hashLong(getMasterIdentifier());
            }
            if (hasEmail()) {
                hash = (((hash * 37) + 2) * 53) + getEmail().hashCode();
            }
            if (hasPasswordToken()) {
                hash = (((hash * 37) + 3) * 53) + getPasswordToken().hashCode();
            }
            if (hasNickname()) {
                hash = (((hash * 37) + 4) * 53) + getNickname().hashCode();
            }
            if (hasFirstName()) {
                hash = (((hash * 37) + 5) * 53) + getFirstName().hashCode();
            }
            if (hasLastName()) {
                hash = (((hash * 37) + 6) * 53) + getLastName().hashCode();
            }
            if (hasUserIdLastModified()) {
                hash = (((hash * 37) + 100) * 53) + getUserIdLastModified().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbUserIdentifier parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbUserIdentifier parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUserIdentifier parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbUserIdentifier parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUserIdentifier parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbUserIdentifier parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUserIdentifier parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbUserIdentifier parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbUserIdentifier parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbUserIdentifier parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbUserIdentifier parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbUserIdentifier parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbUserIdentifier prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            PbUserIdentifier pbUserIdentifier = DEFAULT_INSTANCE;
            if (this == pbUserIdentifier) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbUserIdentifier getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbUserIdentifier> parser() {
            return PARSER;
        }

        public Parser<PbUserIdentifier> getParserForType() {
            return PARSER;
        }

        public PbUserIdentifier getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbUserIdentifierOrBuilder {
            private int bitField0_;
            private Object email_ = "";
            private Object firstName_ = "";
            private Object lastName_ = "";
            private long masterIdentifier_;
            private Object nickname_ = "";
            private SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> passwordTokenBuilder_;
            private PbPasswordToken passwordToken_;
            private SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> userIdLastModifiedBuilder_;
            private PbSystemDateTime userIdLastModified_;

            public static final Descriptors.Descriptor getDescriptor() {
                return UserIds.internal_static_data_PbUserIdentifier_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return UserIds.internal_static_data_PbUserIdentifier_fieldAccessorTable.ensureFieldAccessorsInitialized(PbUserIdentifier.class, Builder.class);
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
                    getPasswordTokenFieldBuilder();
                    getUserIdLastModifiedFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.masterIdentifier_ = 0;
                this.bitField0_ &= -2;
                this.email_ = "";
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder == null) {
                    this.passwordToken_ = null;
                } else {
                    tokenFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                this.nickname_ = "";
                this.bitField0_ &= -9;
                this.firstName_ = "";
                this.bitField0_ &= -17;
                this.lastName_ = "";
                this.bitField0_ &= -33;
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder == null) {
                    this.userIdLastModified_ = null;
                } else {
                    dateTimeFieldBuilder.clear();
                }
                this.bitField0_ &= -65;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return UserIds.internal_static_data_PbUserIdentifier_descriptor;
            }

            public PbUserIdentifier getDefaultInstanceForType() {
                return PbUserIdentifier.getDefaultInstance();
            }

            public PbUserIdentifier build() {
                PbUserIdentifier result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public PbUserIdentifier buildPartial() {
                PbUserIdentifier result = new PbUserIdentifier(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.masterIdentifier_ = this.masterIdentifier_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }
                result.email_ = this.email_;
                if ((from_bitField0_ & 4) != 0) {
                    SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                    if (tokenFieldBuilder == null) {
                        result.passwordToken_ = this.passwordToken_;
                    } else {
                        result.passwordToken_ = tokenFieldBuilder.build();
                    }
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    to_bitField0_ |= 8;
                }
                result.nickname_ = this.nickname_;
                if ((from_bitField0_ & 16) != 0) {
                    to_bitField0_ |= 16;
                }
                result.firstName_ = this.firstName_;
                if ((from_bitField0_ & 32) != 0) {
                    to_bitField0_ |= 32;
                }
                result.lastName_ = this.lastName_;
                if ((from_bitField0_ & 64) != 0) {
                    SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                    if (dateTimeFieldBuilder == null) {
                        result.userIdLastModified_ = this.userIdLastModified_;
                    } else {
                        result.userIdLastModified_ = dateTimeFieldBuilder.build();
                    }
                    to_bitField0_ |= 64;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbUserIdentifier) {
                    return mergeFrom((PbUserIdentifier) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbUserIdentifier other) {
                if (other == PbUserIdentifier.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMasterIdentifier()) {
                    setMasterIdentifier(other.getMasterIdentifier());
                }
                if (other.hasEmail()) {
                    this.bitField0_ |= 2;
                    this.email_ = other.email_;
                    onChanged();
                }
                if (other.hasPasswordToken()) {
                    mergePasswordToken(other.getPasswordToken());
                }
                if (other.hasNickname()) {
                    this.bitField0_ |= 8;
                    this.nickname_ = other.nickname_;
                    onChanged();
                }
                if (other.hasFirstName()) {
                    this.bitField0_ |= 16;
                    this.firstName_ = other.firstName_;
                    onChanged();
                }
                if (other.hasLastName()) {
                    this.bitField0_ |= 32;
                    this.lastName_ = other.lastName_;
                    onChanged();
                }
                if (other.hasUserIdLastModified()) {
                    mergeUserIdLastModified(other.getUserIdLastModified());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (hasPasswordToken() && !getPasswordToken().isInitialized()) {
                    return false;
                }
                if (!hasUserIdLastModified() || getUserIdLastModified().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbUserIdentifier parsedMessage = null;
                try {
                    parsedMessage = PbUserIdentifier.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbUserIdentifier) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasMasterIdentifier() {
                return (this.bitField0_ & 1) != 0;
            }

            public long getMasterIdentifier() {
                return this.masterIdentifier_;
            }

            public Builder setMasterIdentifier(long value) {
                this.bitField0_ |= 1;
                this.masterIdentifier_ = value;
                onChanged();
                return this;
            }

            public Builder clearMasterIdentifier() {
                this.bitField0_ &= -2;
                this.masterIdentifier_ = 0;
                onChanged();
                return this;
            }

            public boolean hasEmail() {
                return (this.bitField0_ & 2) != 0;
            }

            public String getEmail() {
                Object ref = this.email_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.email_ = s;
                }
                return s;
            }

            public ByteString getEmailBytes() {
                Object ref = this.email_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.email_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setEmail(String value) {
                if (value != null) {
                    this.email_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearEmail() {
                this.bitField0_ &= -3;
                this.email_ = PbUserIdentifier.getDefaultInstance().getEmail();
                onChanged();
                return this;
            }

            public Builder setEmailBytes(ByteString value) {
                if (value != null) {
                    this.email_ = value;
                    this.bitField0_ |= 2;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public boolean hasPasswordToken() {
                return (this.bitField0_ & 4) != 0;
            }

            public PbPasswordToken getPasswordToken() {
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder == null) {
                    PbPasswordToken pbPasswordToken = this.passwordToken_;
                    return pbPasswordToken == null ? PbPasswordToken.getDefaultInstance() : pbPasswordToken;
                }
                return (PbPasswordToken) tokenFieldBuilder.getMessage();
            }

            public Builder setPasswordToken(PbPasswordToken value) {
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder == null) {
                    if (value != null) {
                        this.passwordToken_ = value;
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    tokenFieldBuilder.setMessage(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setPasswordToken(PbPasswordToken.Builder builderForValue) {
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder == null) {
                    this.passwordToken_ = builderForValue.build();
                    onChanged();
                } else {
                    tokenFieldBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergePasswordToken(PbPasswordToken value) {
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder == null) {
                    PbPasswordToken pbPasswordToken = this.passwordToken_;
                    if ((this.bitField0_ & 4) == 0 || pbPasswordToken == null || pbPasswordToken == PbPasswordToken.getDefaultInstance()) {
                        this.passwordToken_ = value;
                    } else {
                        this.passwordToken_ = PbPasswordToken.newBuilder(pbPasswordToken).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    tokenFieldBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearPasswordToken() {
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder == null) {
                    this.passwordToken_ = null;
                    onChanged();
                } else {
                    tokenFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public PbPasswordToken.Builder getPasswordTokenBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (PbPasswordToken.Builder) getPasswordTokenFieldBuilder().getBuilder();
            }

            public PbPasswordTokenOrBuilder getPasswordTokenOrBuilder() {
                SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> tokenFieldBuilder = this.passwordTokenBuilder_;
                if (tokenFieldBuilder != null) {
                    return (PbPasswordTokenOrBuilder) tokenFieldBuilder.getMessageOrBuilder();
                }
                PbPasswordToken pbPasswordToken = this.passwordToken_;
                return pbPasswordToken == null ? PbPasswordToken.getDefaultInstance() : pbPasswordToken;
            }

            private SingleFieldBuilderV3<PbPasswordToken, PbPasswordToken.Builder, PbPasswordTokenOrBuilder> getPasswordTokenFieldBuilder() {
                if (this.passwordTokenBuilder_ == null) {
                    this.passwordTokenBuilder_ = new SingleFieldBuilderV3<>(getPasswordToken(), getParentForChildren(), isClean());
                    this.passwordToken_ = null;
                }
                return this.passwordTokenBuilder_;
            }

            public boolean hasNickname() {
                return (this.bitField0_ & 8) != 0;
            }

            public String getNickname() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.nickname_ = s;
                }
                return s;
            }

            public ByteString getNicknameBytes() {
                Object ref = this.nickname_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.nickname_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setNickname(String value) {
                if (value != null) {
                    this.nickname_ = value;
                    this.bitField0_ |= 8;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearNickname() {
                this.bitField0_ &= -9;
                this.nickname_ = PbUserIdentifier.getDefaultInstance().getNickname();
                onChanged();
                return this;
            }

            public Builder setNicknameBytes(ByteString value) {
                if (value != null) {
                    this.nickname_ = value;
                    this.bitField0_ |= 8;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public boolean hasFirstName() {
                return (this.bitField0_ & 16) != 0;
            }

            public String getFirstName() {
                Object ref = this.firstName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.firstName_ = s;
                }
                return s;
            }

            public ByteString getFirstNameBytes() {
                Object ref = this.firstName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.firstName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setFirstName(String value) {
                if (value != null) {
                    this.firstName_ = value;
                    this.bitField0_ |= 16;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearFirstName() {
                this.bitField0_ &= -17;
                this.firstName_ = PbUserIdentifier.getDefaultInstance().getFirstName();
                onChanged();
                return this;
            }

            public Builder setFirstNameBytes(ByteString value) {
                if (value != null) {
                    this.firstName_ = value;
                    this.bitField0_ |= 16;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public boolean hasLastName() {
                return (this.bitField0_ & 32) != 0;
            }

            public String getLastName() {
                Object ref = this.lastName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.lastName_ = s;
                }
                return s;
            }

            public ByteString getLastNameBytes() {
                Object ref = this.lastName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lastName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setLastName(String value) {
                if (value != null) {
                    this.lastName_ = value;
                    this.bitField0_ |= 32;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public Builder clearLastName() {
                this.bitField0_ &= -33;
                this.lastName_ = PbUserIdentifier.getDefaultInstance().getLastName();
                onChanged();
                return this;
            }

            public Builder setLastNameBytes(ByteString value) {
                if (value != null) {
                    this.lastName_ = value;
                    this.bitField0_ |= 32;
                    onChanged();
                    return this;
                }
                throw null;
            }

            public boolean hasUserIdLastModified() {
                return (this.bitField0_ & 64) != 0;
            }

            public PbSystemDateTime getUserIdLastModified() {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder == null) {
                    PbSystemDateTime pbSystemDateTime = this.userIdLastModified_;
                    return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
                }
                return (PbSystemDateTime) dateTimeFieldBuilder.getMessage();
            }

            public Builder setUserIdLastModified(PbSystemDateTime value) {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder == null) {
                    if (value != null) {
                        this.userIdLastModified_ = value;
                        onChanged();
                    } else {
                        throw null;
                    }
                } else {
                    dateTimeFieldBuilder.setMessage(value);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder setUserIdLastModified(PbSystemDateTime.Builder builderForValue) {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder == null) {
                    this.userIdLastModified_ = builderForValue.build();
                    onChanged();
                } else {
                    dateTimeFieldBuilder.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder mergeUserIdLastModified(PbSystemDateTime value) {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder == null) {
                    PbSystemDateTime pbSystemDateTime = this.userIdLastModified_;
                    if ((this.bitField0_ & 64) == 0 || pbSystemDateTime == null || pbSystemDateTime == PbSystemDateTime.getDefaultInstance()) {
                        this.userIdLastModified_ = value;
                    } else {
                        this.userIdLastModified_ = PbSystemDateTime.newBuilder(pbSystemDateTime).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    dateTimeFieldBuilder.mergeFrom(value);
                }
                this.bitField0_ |= 64;
                return this;
            }

            public Builder clearUserIdLastModified() {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder == null) {
                    this.userIdLastModified_ = null;
                    onChanged();
                } else {
                    dateTimeFieldBuilder.clear();
                }
                this.bitField0_ &= -65;
                return this;
            }

            public PbSystemDateTime.Builder getUserIdLastModifiedBuilder() {
                this.bitField0_ |= 64;
                onChanged();
                return (PbSystemDateTime.Builder) getUserIdLastModifiedFieldBuilder().getBuilder();
            }

            public PbSystemDateTimeOrBuilder getUserIdLastModifiedOrBuilder() {
                SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> dateTimeFieldBuilder = this.userIdLastModifiedBuilder_;
                if (dateTimeFieldBuilder != null) {
                    return (PbSystemDateTimeOrBuilder) dateTimeFieldBuilder.getMessageOrBuilder();
                }
                PbSystemDateTime pbSystemDateTime = this.userIdLastModified_;
                return pbSystemDateTime == null ? PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            private SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> getUserIdLastModifiedFieldBuilder() {
                if (this.userIdLastModifiedBuilder_ == null) {
                    this.userIdLastModifiedBuilder_ = new SingleFieldBuilderV3<>(getUserIdLastModified(), getParentForChildren(), isClean());
                    this.userIdLastModified_ = null;
                }
                return this.userIdLastModifiedBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
