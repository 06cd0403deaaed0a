package fi.velvotro.remote.representation.protobuf;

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

import fi.velvotro.remote.representation.protobuf.Structures.PbOneLineText;
import fi.velvotro.remote.representation.protobuf.Structures.PbOneLineTextOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TeamMember {

    public static abstract interface PbTeamMemberOrBuilder extends MessageOrBuilder {

        /* Optional uint32 player_number = 2; */
        public abstract int getPlayerNumber();

        /* Optional .PbOneLineText player_role = 3; */
        public abstract PbOneLineText getPlayerRole();

        /* Optional .PbOneLineText player_role = 3; */
        public abstract PbOneLineTextOrBuilder getPlayerRoleOrBuilder();

        /* Required uint64 team_identifier = 1; */
        public abstract long getTeamIdentifier();

        /* Optional uint64 team_member_identifier = 4; */
        public abstract long getTeamMemberIdentifier();

        /* Optional uint32 player_number = 2; */
        public abstract boolean hasPlayerNumber();

        /* Optional .PbOneLineText player_role = 3; */
        public abstract boolean hasPlayerRole();

        /* Required uint64 team_identifier = 1; */
        public abstract boolean hasTeamIdentifier();

        /* Optional uint64 team_member_identifier = 4; */
        public abstract boolean hasTeamMemberIdentifier();

    }

    public static final class PbTeamMember extends GeneratedMessageV3 implements PbTeamMemberOrBuilder {

        /**
         * Use {@link PbTeamMember#newBuilder()} to construct.
         */
        private PbTeamMember(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbTeamMember))
                return super.equals(obj);
            PbTeamMember other = (PbTeamMember) obj;

            boolean result = true;
            result = result && (hasTeamIdentifier() == other.hasTeamIdentifier());
            if (hasTeamIdentifier()) {
                result = result && (getTeamIdentifier() == other.getTeamIdentifier());
            }
            result = result && (hasPlayerNumber() == other.hasPlayerNumber());
            if (hasPlayerNumber()) {
                result = result && (getPlayerNumber() == other.getPlayerNumber());
            }
            result = result && (hasPlayerRole() == other.hasPlayerRole());
            if (hasPlayerRole()) {
                result = result && getPlayerRole().equals(other.getPlayerRole());
            }
            result = result && (hasTeamMemberIdentifier() == other.hasTeamMemberIdentifier());
            if (hasTeamMemberIdentifier()) {
                result = result && (getTeamMemberIdentifier() == other.getTeamMemberIdentifier());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        public static final int PLAYER_NUMBER_FIELD_NUMBER = 2;

        private static final long serialVersionUID = 0L;

        public static final int PLAYER_ROLE_FIELD_NUMBER = 3;

        public static final int TEAM_IDENTIFIER_FIELD_NUMBER = 1;

        public static final int TEAM_MEMBER_IDENTIFIER_FIELD_NUMBER = 4;

        private static final PbTeamMember DEFAULT_INSTANCE = new PbTeamMember();

        @Deprecated
        public static final Parser<PbTeamMember> PARSER = new AbstractParser<PbTeamMember>() {

            @Override
            public PbTeamMember parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbTeamMember(input, extensionRegistry);
            }
        };

        static void setBitField0(PbTeamMember instance, int value) {
            instance.bitField0_ = value;
        }

        static void setPlayerNumber2(PbTeamMember instance, int value) {
            instance.playerNumber_ = value;
        }

        static void setPlayerRole2(PbTeamMember instance, PbOneLineText value) {
            instance.playerRole_ = value;
        }

        static void setTeamIdentifier2(PbTeamMember instance, long value) {
            instance.teamIdentifier_ = value;
        }

        static void setTeamMemberIdentifier2(PbTeamMember instance, long value) {
            instance.teamMemberIdentifier_ = value;
        }

        static boolean useFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        private int bitField0_;

        /**
         * <code>optional uint32 player_number = 2;</code>
         */
        private int playerNumber_;

        private PbOneLineText playerRole_;

        /**
         * <code>required uint64 team_identifier = 1;</code>
         */
        private long teamIdentifier_;

        /**
         * <code>optional uint64 team_member_identifier = 4;</code>
         */
        private long teamMemberIdentifier_;

        public static PbTeamMember getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return fi.velvotro.remote.representation.protobuf.TeamMember.getPbTeamMemberDescriptor();
        }

        public static Parser<PbTeamMember> parser() {
            return PARSER;
        }

        public static PbTeamMember parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbTeamMember parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbTeamMember parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbTeamMember parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbTeamMember parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbTeamMember parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbTeamMember parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbTeamMember parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbTeamMember parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbTeamMember parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbTeamMember parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbTeamMember parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbTeamMember prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Use {@link PbTeamMember#newBuilder()} to construct.
         */
        private PbTeamMember() {
        }

        @Override
        public PbTeamMember getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Parser<PbTeamMember> getParserForType() {
            return PARSER;
        }

        /**
         * <code>optional uint32 player_number = 2;</code>
         */
        public int getPlayerNumber() {
            return playerNumber_;
        }

        /**
         * <code>optional .PbOneLineText player_role = 3;</code>
         */
        public PbOneLineText getPlayerRole() {
            return playerRole_ == null ? PbOneLineText.getDefaultInstance() : playerRole_;
        }

        /**
         * <code>optional .PbOneLineText player_role = 3;</code>
         */
        public PbOneLineTextOrBuilder getPlayerRoleOrBuilder() {
            return playerRole_ == null ? PbOneLineText.getDefaultInstance() : playerRole_;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (((bitField0_ & 1) == 1)) {
                size += CodedOutputStream.computeUInt64Size(1, teamIdentifier_);
            }
            if (((bitField0_ & 2) == 2)) {
                size += CodedOutputStream.computeUInt32Size(2, playerNumber_);
            }
            if (((bitField0_ & 4) == 4)) {
                size += CodedOutputStream.computeMessageSize(3, getPlayerRole());
            }
            if (((bitField0_ & 8) == 8)) {
                size += CodedOutputStream.computeUInt64Size(4, teamMemberIdentifier_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * <code>required uint64 team_identifier = 1;</code>
         */
        public long getTeamIdentifier() {
            return teamIdentifier_;
        }

        /**
         * <code>optional uint64 team_member_identifier = 4;</code>
         */
        public long getTeamMemberIdentifier() {
            return teamMemberIdentifier_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * <code>optional uint32 player_number = 2;</code>
         */
        public boolean hasPlayerNumber() {
            return ((bitField0_ & 2) == 2);
        }

        /**
         * <code>optional .PbOneLineText player_role = 3;</code>
         */
        public boolean hasPlayerRole() {
            return ((bitField0_ & 4) == 4);
        }

        /**
         * <code>required uint64 team_identifier = 1;</code>
         */
        public boolean hasTeamIdentifier() {
            return ((bitField0_ & 1) == 1);
        }

        /**
         * <code>optional uint64 team_member_identifier = 4;</code>
         */
        public boolean hasTeamMemberIdentifier() {
            return ((bitField0_ & 8) == 8);
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasTeamIdentifier()) {
                hash = (37 * hash) + TEAM_IDENTIFIER_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(getTeamIdentifier());
            }
            if (hasPlayerNumber()) {
                hash = (37 * hash) + PLAYER_NUMBER_FIELD_NUMBER;
                hash = (53 * hash) + getPlayerNumber();
            }
            if (hasPlayerRole()) {
                hash = (37 * hash) + PLAYER_ROLE_FIELD_NUMBER;
                hash = (53 * hash) + getPlayerRole().hashCode();
            }
            if (hasTeamMemberIdentifier()) {
                hash = (37 * hash) + TEAM_MEMBER_IDENTIFIER_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(getTeamMemberIdentifier());
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return fi.velvotro.remote.representation.protobuf.TeamMember.getPbTeamMemberFieldAccessorTable().ensureFieldAccessorsInitialized(PbTeamMember.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            if (!hasTeamIdentifier()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasPlayerRole()) {
                if (!getPlayerRole().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PbTeamMember();
        }

        private PbTeamMember(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done;
                done = false;
                while (!done) {
                    int tag;
                    tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            {
                                bitField0_ |= 1;
                                teamIdentifier_ = input.readUInt64();
                                break;
                            }
                        case 16:
                            {
                                bitField0_ |= 2;
                                playerNumber_ = input.readUInt32();
                                break;
                            }
                        case 26:
                            {
                                PbOneLineText.Builder subBuilder = null;
                                if (((bitField0_ & 4) == 4)) {
                                    subBuilder = playerRole_.toBuilder();
                                }
                                playerRole_ = input.readMessage(PbOneLineText.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(playerRole_);
                                    playerRole_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 4;
                                break;
                            }
                        case 32:
                            {
                                bitField0_ |= 8;
                                teamMemberIdentifier_ = input.readUInt64();
                                break;
                            }
                        default:
                            {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (((bitField0_ & 1) == 1)) {
                output.writeUInt64(1, teamIdentifier_);
            }
            if (((bitField0_ & 2) == 2)) {
                output.writeUInt32(2, playerNumber_);
            }
            if (((bitField0_ & 4) == 4)) {
                output.writeMessage(3, getPlayerRole());
            }
            if (((bitField0_ & 8) == 8)) {
                output.writeUInt64(4, teamMemberIdentifier_);
            }
            unknownFields.writeTo(output);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbTeamMemberOrBuilder {

            @Override
            public Builder clear() {
                super.clear();
                teamIdentifier_ = 0L;
                bitField0_ = (bitField0_ & ~1);
                playerNumber_ = 0;
                bitField0_ = (bitField0_ & ~2);
                if (playerRoleBuilder_ == null) {
                    playerRole_ = null;
                } else {
                    playerRoleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~4);
                teamMemberIdentifier_ = 0L;
                bitField0_ = (bitField0_ & ~8);
                return this;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return fi.velvotro.remote.representation.protobuf.TeamMember.getPbTeamMemberFieldAccessorTable().ensureFieldAccessorsInitialized(PbTeamMember.class, Builder.class);
            }

            private int bitField0_;

            /**
             * <code>optional uint32 player_number = 2;</code>
             */
            private int playerNumber_;

            private SingleFieldBuilderV3<PbOneLineText, PbOneLineText.Builder, PbOneLineTextOrBuilder> playerRoleBuilder_;

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            private PbOneLineText playerRole_;

            /**
             * <code>required uint64 team_identifier = 1;</code>
             */
            private long teamIdentifier_;

            /**
             * <code>optional uint64 team_member_identifier = 4;</code>
             */
            private long teamMemberIdentifier_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PbTeamMember.useFieldBuilders()) {
                    getPlayerRoleFieldBuilder();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TeamMember.getPbTeamMemberDescriptor();
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public PbTeamMember build() {
                PbTeamMember result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbTeamMember buildPartial() {
                PbTeamMember result = new PbTeamMember(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 1) == 1)) {
                    PbTeamMember.setTeamIdentifier2(result, teamIdentifier_);
                    to_bitField0_ |= 1;
                }
                if (((from_bitField0_ & 2) == 2)) {
                    PbTeamMember.setPlayerNumber2(result, playerNumber_);
                    to_bitField0_ |= 2;
                }
                if (((from_bitField0_ & 4) == 4)) {
                    if (playerRoleBuilder_ == null) {
                        PbTeamMember.setPlayerRole2(result, playerRole_);
                    } else {
                        PbTeamMember.setPlayerRole2(result, playerRoleBuilder_.build());
                    }
                    to_bitField0_ |= 4;
                }
                if (((from_bitField0_ & 8) == 8)) {
                    PbTeamMember.setTeamMemberIdentifier2(result, teamMemberIdentifier_);
                    to_bitField0_ |= 8;
                }
                PbTeamMember.setBitField0(result, to_bitField0_);
                onBuilt();
                return result;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * <code>optional uint32 player_number = 2;</code>
             */
            public boolean hasPlayerNumber() {
                return ((bitField0_ & 2) == 2);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public PbTeamMember getDefaultInstanceForType() {
                return PbTeamMember.getDefaultInstance();
            }

            @Override
            public final boolean isInitialized() {
                if (!hasTeamIdentifier()) {
                    return false;
                }
                return !hasPlayerRole() || getPlayerRole().isInitialized();
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public PbOneLineText getPlayerRole() {
                if (playerRoleBuilder_ == null) {
                    return playerRole_ == null ? PbOneLineText.getDefaultInstance() : playerRole_;
                } else {
                    return playerRoleBuilder_.getMessage();
                }
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public Builder setPlayerRole(PbOneLineText value) {
                if (playerRoleBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    playerRole_ = value;
                    onChanged();
                } else {
                    playerRoleBuilder_.setMessage(value);
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public Builder setPlayerRole(PbOneLineText.Builder builderForValue) {
                if (playerRoleBuilder_ == null) {
                    playerRole_ = builderForValue.build();
                    onChanged();
                } else {
                    playerRoleBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public PbOneLineText.Builder getPlayerRoleBuilder() {
                bitField0_ |= 4;
                onChanged();
                return getPlayerRoleFieldBuilder().getBuilder();
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public PbOneLineTextOrBuilder getPlayerRoleOrBuilder() {
                if (playerRoleBuilder_ != null) {
                    return playerRoleBuilder_.getMessageOrBuilder();
                } else {
                    return playerRole_ == null ? PbOneLineText.getDefaultInstance() : playerRole_;
                }
            }

            private SingleFieldBuilderV3<PbOneLineText, PbOneLineText.Builder, PbOneLineTextOrBuilder> getPlayerRoleFieldBuilder() {
                if (playerRoleBuilder_ == null) {
                    playerRoleBuilder_ = new SingleFieldBuilderV3<PbOneLineText, PbOneLineText.Builder, PbOneLineTextOrBuilder>(getPlayerRole(), getParentForChildren(), isClean());
                    playerRole_ = null;
                }
                return playerRoleBuilder_;
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public boolean hasPlayerRole() {
                return ((bitField0_ & 4) == 4);
            }

            /**
             * <code>required uint64 team_identifier = 1;</code>
             */
            public long getTeamIdentifier() {
                return teamIdentifier_;
            }

            /**
             * <code>required uint64 team_identifier = 1;</code>
             */
            public boolean hasTeamIdentifier() {
                return ((bitField0_ & 1) == 1);
            }

            /**
             * <code>optional uint64 team_member_identifier = 4;</code>
             */
            public long getTeamMemberIdentifier() {
                return teamMemberIdentifier_;
            }

            /**
             * <code>optional uint64 team_member_identifier = 4;</code>
             */
            public boolean hasTeamMemberIdentifier() {
                return ((bitField0_ & 8) == 8);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbTeamMember) {
                    return mergeFrom((PbTeamMember) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * <code>optional uint32 player_number = 2;</code>
             */
            public Builder setPlayerNumber(int value) {
                bitField0_ |= 2;
                playerNumber_ = value;
                onChanged();
                return this;
            }

            public Builder mergeFrom(PbTeamMember other) {
                if (other == PbTeamMember.getDefaultInstance())
                    return this;
                if (other.hasTeamIdentifier()) {
                    setTeamIdentifier(other.getTeamIdentifier());
                }
                if (other.hasPlayerNumber()) {
                    setPlayerNumber(other.getPlayerNumber());
                }
                if (other.hasPlayerRole()) {
                    mergePlayerRole(other.getPlayerRole());
                }
                if (other.hasTeamMemberIdentifier()) {
                    setTeamMemberIdentifier(other.getTeamMemberIdentifier());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbTeamMember parsedMessage = null;
                try {
                    parsedMessage = PbTeamMember.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbTeamMember) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public Builder mergePlayerRole(PbOneLineText value) {
                if (playerRoleBuilder_ == null) {
                    if (((bitField0_ & 4) == 4) && playerRole_ != null && playerRole_ != PbOneLineText.getDefaultInstance()) {
                        playerRole_ = PbOneLineText.newBuilder(playerRole_).mergeFrom(value).buildPartial();
                    } else {
                        playerRole_ = value;
                    }
                    onChanged();
                } else {
                    playerRoleBuilder_.mergeFrom(value);
                }
                bitField0_ |= 4;
                return this;
            }

            /**
             * <code>optional uint32 player_number = 2;</code>
             */
            public Builder clearPlayerNumber() {
                bitField0_ = (bitField0_ & ~2);
                playerNumber_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>optional .PbOneLineText player_role = 3;</code>
             */
            public Builder clearPlayerRole() {
                if (playerRoleBuilder_ == null) {
                    playerRole_ = null;
                    onChanged();
                } else {
                    playerRoleBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~4);
                return this;
            }

            /**
             * <code>required uint64 team_identifier = 1;</code>
             */
            public Builder clearTeamIdentifier() {
                bitField0_ = (bitField0_ & ~1);
                teamIdentifier_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint64 team_member_identifier = 4;</code>
             */
            public Builder clearTeamMemberIdentifier() {
                bitField0_ = (bitField0_ & ~8);
                teamMemberIdentifier_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint32 player_number = 2;</code>
             */
            public int getPlayerNumber() {
                return playerNumber_;
            }

            /**
             * <code>required uint64 team_identifier = 1;</code>
             */
            public Builder setTeamIdentifier(long value) {
                bitField0_ |= 1;
                teamIdentifier_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional uint64 team_member_identifier = 4;</code>
             */
            public Builder setTeamMemberIdentifier(long value) {
                bitField0_ |= 8;
                teamMemberIdentifier_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TeamMember.getPbTeamMemberDescriptor();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
        }
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private static final Descriptors.Descriptor internal_static_data_PbTeamMember_descriptor;

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbTeamMember_fieldAccessorTable;

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n" + "\u0011team_member.proto\u0012\u0004data" + "\u001a" + "\u000btypes.proto" + "\u001a" + "\u0010structures.proto" + "\u001a" + "\fnanopb.proto" + "\"" + "\u0083\u0001\n" + "\f" + "PbTeamMember" + "\u0012" + "\u0017\n" + "\u000f" + "team_identifier" + "\u0018" + "\u0001 \u0002(" + "\u0004" + "\u0012" + "\u0015\n\r" + "player_number" + "\u0018" + "\u0002 \u0001(" + "\r" + "\u0012" + "#\n\u000b" + "player_role" + "\u0018" + "\u0003 \u0001(\u000b2" + "\u000e" + ".PbOneLineText" + "\u0012" + "\u001e\n" + "\u0016" + "team_member_identifier" + "\u0018" + "\u0004 \u0001(" + "\u0004" + "B8\n*fi.velvotro.remote.representation.protobufB\n" + "TeamMember" }, new Descriptors.FileDescriptor[] { Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor() });
        internal_static_data_PbTeamMember_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbTeamMember_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbTeamMember_descriptor, new String[] { "TeamIdentifier", "PlayerNumber", "PlayerRole", "TeamMemberIdentifier" });
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    private static Descriptors.FileDescriptor descriptor;

    private TeamMember() {
    }

    static Descriptors.Descriptor getPbTeamMemberDescriptor() {
        return internal_static_data_PbTeamMember_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbTeamMemberFieldAccessorTable() {
        return internal_static_data_PbTeamMember_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
