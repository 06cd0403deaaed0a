/*
 * Defines the protocol buffer message PbUserDb, which carries one required unsigned 32-bit field,
 * current_user_index, together with its builder, parser and descriptor plumbing. Bytes enter
 * through the static parseFrom and parseDelimitedFrom methods, all of which go through PARSER and
 * the private stream constructor. Values are set on a Builder and frozen by build() or
 * buildPartial(). Field presence lives in bit 0x1 of bitField0_ in both the message and the
 * builder, and the accessors, equality, hashing, size calculation and writer all consult that bit.
 * The static initializer at the end builds the descriptor and accessor table that the reflective
 * methods depend on.
 */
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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.nio.ByteBuffer;

/**
 * Holds only static members; the private constructor at the end keeps it from being instantiated.
 */
public final class UserDataBase {

    /**
     * Read-only view shared by PbUserDb and its Builder, so callers can read the field from either
     * one without building first.
     */
    public interface PbUserDbOrBuilder extends
            MessageOrBuilder {

        int getCurrentUserIndex();

        boolean hasCurrentUserIndex();
    }

    /**
     * Immutable message; its fields are assigned only by constructors or Builder.buildPartial, and
     * the memoized size, hash and initialization caches are valid only because of that.
     */
    public static final class PbUserDb extends
            GeneratedMessageV3 implements
            PbUserDbOrBuilder {

        /**
         * Field number 1 with wire type 0 (varint) gives tag 8 = (1 << 3) | 0, which is the case
         * matched in the parsing constructor; the number is also mixed into hashCode.
         */
        public static final int CURRENT_USER_INDEX_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        /**
         * Shared instance with the field unset: getCurrentUserIndex returns 0 while
         * hasCurrentUserIndex returns false. It is the fast path in toBuilder and
         * Builder.mergeFrom.
         */
        private static final PbUserDb DEFAULT_INSTANCE = new PbUserDb();
        @Deprecated
        public static final Parser<PbUserDb>
                PARSER = new AbstractParser<PbUserDb>() {
            @Override
            public PbUserDb parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new PbUserDb(input, extensionRegistry);
            }
        };

        public static PbUserDb getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return UserDataBase.getPbUserDbDescriptor();
        }

        public static Parser<PbUserDb> parser() {
            // Returns the same object as PARSER.
            return PARSER;
        }

        public static Builder newBuilder()
        {
            // Goes through toBuilder on the default instance, which hands back a fresh empty
            // Builder without any merging.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbUserDb prototype) {
            // Starts empty and copies only the fields set on the prototype plus its unknown
            // fields, so an unset field stays unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so mergeFrom is skipped there; any other
            // message is copied field by field into the new builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Reads a varint length prefix and then that many bytes as one message, so several
         * messages can follow each other in one stream; returns null if the stream is already at
         * its end.
         */
        public static PbUserDb parseDelimitedFrom(java.io.InputStream input)  throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static PbUserDb parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Stream variants report failures as IOException; the ByteString, byte[] and ByteBuffer
         * variants below throw InvalidProtocolBufferException instead.
         */
        public static PbUserDb parseFrom(
                CodedInputStream input) throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static PbUserDb parseFrom(CodedInputStream input,
                                         ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Whole-buffer variants treat all the bytes as one message and throw if the data is
         * malformed or current_user_index is missing.
         */
        public static PbUserDb parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbUserDb parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbUserDb parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbUserDb parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbUserDb parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PbUserDb parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static PbUserDb parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbUserDb parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Presence bits: 0x1 set means current_user_index was read from the input or copied from a
         * builder that had it set; clear means the required field is absent.
         */
        private int bitField0_;
        // required uint32 current_user_index = 1;
        private int currentUserIndex_;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 0 means the required field
         * is missing, 1 means the message is complete.
         */
        private byte memoizedIsInitialized = -1;

        // Use PbUserDb.newBuilder() to construct.
        private PbUserDb(GeneratedMessageV3.Builder<?> builder) {
            // Used only by Builder.buildPartial, which fills in the fields directly after this
            // call.
            super(builder);
        }
        private PbUserDb() {
            // An explicit zero, so getCurrentUserIndex returns 0 when the field is absent.
            currentUserIndex_ = 0;
        }
        private PbUserDb(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the no-arg constructor first, so an absent field reads as 0 with its presence
            // bit clear.
            this();
            // Fails fast on a null registry before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                // Reads tag after tag until the input ends (readTag returns 0) or
                // parseUnknownField reports an end-group tag. A repeated tag 8 overwrites the
                // earlier value, so the last occurrence wins.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any other tag, such as 16 (field 2, varint), is stored in
                            // unknownFields, so writeTo emits it again.
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            // readUInt32 returns the raw 32 bits as a Java int, so wire values
                            // above 2147483647 read as negative numbers.
                            currentUserIndex_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partially filled message lets Builder.mergeFrom recover the
                // fields that were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rewrapped, so callers see a single exception type that
                // carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs even on failure, so the partial message attached to the exception has its
                // unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Builders created with a parent are used when this message is edited inside an
            // enclosing builder; onChanged then notifies that parent.
            return new Builder(parent);
        }
        @Override
        public Parser<PbUserDb> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbUserDb)) {
                // Objects that are not PbUserDb go to the superclass's generic comparison rather
                // than returning false outright.
                return super.equals(obj);
            }
            PbUserDb other = (PbUserDb) obj;

            boolean result = true;
            // Presence must match first, and values are compared only when set, so an unset field
            // and a field explicitly set to 0 are unequal.
            result = result && (hasCurrentUserIndex() == other.hasCurrentUserIndex());
            if (hasCurrentUserIndex()) {
                result = result && (getCurrentUserIndex()
                        == other.getCurrentUserIndex());
            }
            // Unknown fields count too, so two messages that differ only in unparsed data are not
            // equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // Zero doubles as "not computed", so a message whose hash really is 0 is recomputed on
            // every call; the result is still the same each time.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixes the descriptor, field number, value and unknown fields with fixed multipliers.
            // Changing currentUserIndex by 1 shifts the final hash by 29, because the value step
            // 53 * hash + value is later multiplied by 29.
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasCurrentUserIndex()) {
                // Only a set field feeds the field number and value in, so an unset field and one
                // set to 0 take different paths through the hash.
                hash = (37 * hash) + CURRENT_USER_INDEX_FIELD_NUMBER;
                hash = (53 * hash) + getCurrentUserIndex();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Mutable counterpart of PbUserDb with its own copy of the field and presence bit;
         * buildPartial copies them into a new message, so later builder changes do not reach
         * messages already built.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PbUserDbOrBuilder {
            private int bitField0_;
            private int currentUserIndex_;
            public static final Descriptors.Descriptor
            getDescriptor() {
                return UserDataBase.getPbUserDbDescriptor();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            // This message has no nested message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
            }

            @Override
            public Builder clear() {
                super.clear();
                currentUserIndex_ = 0;
                // Clearing the value alone would leave hasCurrentUserIndex true, so the presence
                // bit must be dropped as well.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }
            @Override
            public final boolean isInitialized() {
                // Same rule as PbUserDb.isInitialized, but checked live without caching, because
                // the builder can still change.
                if (!hasCurrentUserIndex()) {
                    return false;
                }
                return true;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return UserDataBase.getPbUserDbDescriptor();
            }

            @Override
            public PbUserDb getDefaultInstanceForType() {
                return PbUserDb.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PbUserDb parsedMessage = null;
                try {
                    // Whatever was parsed before a failure is merged into this builder in finally,
                    // and then the error is rethrown. For example, input truncated after the field
                    // leaves the value set here even though the call throws.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbUserDb) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when the parse error
                    // came from the stream itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return UserDataBase.getPbUserDbFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                PbUserDb.class,
                                Builder.class);
            }
            @Override
            public PbUserDb build() {
                PbUserDb result = buildPartial();
                // Throws when current_user_index was never set; buildPartial gives a message
                // without this check.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            @Override
            public PbUserDb buildPartial() {
                // Each call constructs a new message. The field is copied only when its presence
                // bit is set, so the result's bitField0_ carries exactly the builder's bit for
                // this field.
                PbUserDb result = new PbUserDb(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001)
                        == 0x00000001)) {
                    result.currentUserIndex_ = currentUserIndex_;
                    to_bitField0_ |= 0x00000001;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * This override and the ones that follow only narrow the return type to Builder, so
             * reflective setters can be chained.
             */
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(Message other) {
                // Dispatches to the typed merge when possible; other message types go through
                // descriptor-based merging in the superclass.
                if (other instanceof PbUserDb) {
                    return mergeFrom((PbUserDb)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PbUserDb other) {
                // Merging the default instance changes nothing, so it returns early without
                // calling onChanged.
                if (other == PbUserDb.getDefaultInstance()) return this;
                // Only a set field overwrites this builder's value. If the builder holds 3 and
                // other holds 7, the result is 7; if other is unset, the builder keeps 3.
                if (other.hasCurrentUserIndex()) {
                    setCurrentUserIndex(other.getCurrentUserIndex());
                }
                this.mergeUnknownFields(other.unknownFields);
                // Notifies a parent builder, if there is one, that this builder changed.
                onChanged();
                return this;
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

            @Override
            public int getCurrentUserIndex() {
                return currentUserIndex_;
            }

            @Override
            public boolean hasCurrentUserIndex() {
                // Same presence test as on the message, but it reads the builder's own bit.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Any int is accepted, including negatives, which writeTo encodes as their unsigned
             * 32-bit value.
             */
            public Builder setCurrentUserIndex(int value) {
                bitField0_ |= 0x00000001;
                currentUserIndex_ = value;
                onChanged();
                return this;
            }

            public Builder clearCurrentUserIndex() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Resets both presence and value, so the builder reports the field absent and
                // build() throws until the field is set again.
                currentUserIndex_ = 0;
                onChanged();
                return this;
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UserDataBase.getPbUserDbFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            PbUserDb.class,
                            Builder.class);
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            // Supplies a blank instance for the library's reflective construction path.
            return new PbUserDb();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public PbUserDb getDefaultInstanceForType() {
            return PbUserDb.getDefaultInstance();
        }

        @Override
        public int getCurrentUserIndex() {
            return currentUserIndex_;
        }

        @Override
        public boolean hasCurrentUserIndex() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize starts at -1; the size is computed once and then reused, which is valid
            // only because the message never changes.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag 8 takes one byte plus the varint of the value: 5 gives 2 bytes, 300 gives 3
                // bytes, and a negative int gives 6 bytes.
                size += CodedOutputStream
                        .computeUInt32Size(1, currentUserIndex_);
            }
            // Unknown fields are counted, so the size matches what writeTo actually emits.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // A message lacking the field can still come from parsePartialFrom or buildPartial;
            // this check is what build() and the checked parse methods use to reject it.
            if (!hasCurrentUserIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // An unset field writes nothing, so a message without it serializes to zero bytes plus
            // any unknown fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, currentUserIndex_);
            }
            // Unknown fields are written after the known field, so re-serializing a parsed message
            // keeps data that this class does not interpret.
            unknownFields.writeTo(output);
        }
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // A full registry is also a lite registry, so this forwards to the no-op above.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Package-private accessors used by PbUserDb and its Builder; both values are assigned once in
     * the static initializer below.
     */
    static Descriptors.Descriptor
    getPbUserDbDescriptor() {
        return pbUserDbDescriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable
    getPbUserDbFieldAccessorTable() {
        return pbUserDbFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Serialized file descriptor that the static initializer consumes once. It must stay
     * consistent with the field number, type and accessor name used elsewhere in this class.
     */
    private static String[] descriptorData = {
            "\n\023user_database.proto\022\004data\032\013types.proto\"&\n\010" +
                    "PbUserDb\022\032\n\022current_user_index\030\001 \002(\rB7\n\'f" +
                    "i.polar.remote.representation.protobufB\f" +
                    "UserDataBase"};
    private static Descriptors.FileDescriptor
            descriptor;
    private static final Descriptors.Descriptor
            pbUserDbDescriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            pbUserDbFieldAccessorTable;
    static {
        // Builds the file descriptor from descriptorData and resolves its dependency on the Types
        // descriptor, which must therefore be available first.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData, new Descriptors.FileDescriptor[] {
                        Types.getDescriptor(),
                });
        // Takes the first message type declared in the file as PbUserDb's descriptor.
        pbUserDbDescriptor = getDescriptor().getMessageTypes().get(0);
        // The name CurrentUserIndex is matched against the get, has, set and clear methods of that
        // name when reflective field access is first used.
        pbUserDbFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                pbUserDbDescriptor,
                new String[] { "CurrentUserIndex" });
        // Forces the Types class to initialize; the returned value is not used.
        Types.getDescriptor();
    }

    /**
     * Private, so UserDataBase only groups static members and is never instantiated.
     */
    private UserDataBase() {}
}
