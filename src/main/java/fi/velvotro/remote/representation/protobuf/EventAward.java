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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EventAward {

    private static final Descriptors.Descriptor internal_static_data_PbEventTrainingProgramCompletedAward_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbEventTrainingProgramCompletedAward_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015award_etp_event.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"\u0089\u0001\n$PbEventTrainingProgramCompletedAward\u0012\u001c\n\bevent_id\u0018\u0001 \u0002(\u000b2\n.PbEventId\u0012\"\n\bachieved\u0018\u0002 \u0002(\u000b2\u0010.PbLocalDateTime\u0012\u001f\n\u0005title\u0018\u0003 \u0001(\u000b2\u0010.PbMultiLineTextB8\n*fi.velvotro.remote.representation.protobufB\nEventAward"}, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});

    static {
        Descriptors.Descriptor messageDescriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbEventTrainingProgramCompletedAward_descriptor = messageDescriptor;
        internal_static_data_PbEventTrainingProgramCompletedAward_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"EventId", "Achieved", "Title"});
        Types.getDescriptor();
        Structures.getDescriptor();
        Nanopb.getDescriptor();
    }

    private EventAward() {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PbEventTrainingProgramCompletedAwardOrBuilder extends MessageOrBuilder {
        Types.PbLocalDateTime getAchieved();

        Types.PbLocalDateTimeOrBuilder getAchievedOrBuilder();

        Structures.PbEventId getEventId();

        Structures.PbEventIdOrBuilder getEventIdOrBuilder();

        Structures.PbMultiLineText getTitle();

        Structures.PbMultiLineTextOrBuilder getTitleOrBuilder();

        boolean hasAchieved();

        boolean hasEventId();

        boolean hasTitle();
    }

    public static final class PbEventTrainingProgramCompletedAward extends GeneratedMessageV3 implements PbEventTrainingProgramCompletedAwardOrBuilder {
        public static final int ACHIEVED_FIELD_NUMBER = 2;
        public static final int EVENT_ID_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 3;
        private static final PbEventTrainingProgramCompletedAward DEFAULT_INSTANCE = new PbEventTrainingProgramCompletedAward();
        @Deprecated
        public static final Parser<PbEventTrainingProgramCompletedAward> PARSER = new AbstractParser<PbEventTrainingProgramCompletedAward>() {
            public PbEventTrainingProgramCompletedAward parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbEventTrainingProgramCompletedAward(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private Types.PbLocalDateTime achieved_;
        private int bitField0_;
        private Structures.PbEventId eventId_;
        private byte memoizedIsInitialized = -1;
        private Structures.PbMultiLineText title_;

        public static Parser<PbEventTrainingProgramCompletedAward> parser() {
            return PARSER;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventAward.internal_static_data_PbEventTrainingProgramCompletedAward_descriptor;
        }

        private PbEventTrainingProgramCompletedAward(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbEventTrainingProgramCompletedAward() {
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbEventTrainingProgramCompletedAward();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbEventTrainingProgramCompletedAward(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag != 0) {
                            if (readTag == 10) {
                                Structures.PbEventId.Builder builder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    builder = this.eventId_.toBuilder();
                                }
                                Structures.PbEventId pbEventId = codedInputStream.readMessage(Structures.PbEventId.PARSER, extensionRegistryLite);
                                this.eventId_ = pbEventId;
                                if (builder != null) {
                                    builder.mergeFrom(pbEventId);
                                    this.eventId_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                            } else if (readTag == 18) {
                                Types.PbLocalDateTime.Builder builder2 = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    builder2 = this.achieved_.toBuilder();
                                }
                                Types.PbLocalDateTime pbLocalDateTime = codedInputStream.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistryLite);
                                this.achieved_ = pbLocalDateTime;
                                if (builder2 != null) {
                                    builder2.mergeFrom(pbLocalDateTime);
                                    this.achieved_ = builder2.buildPartial();
                                }
                                this.bitField0_ |= 2;
                            } else if (readTag != 26) {
                                // An end-group tag also ends the message.
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                Structures.PbMultiLineText.Builder builder3 = null;
                                if ((this.bitField0_ & 4) != 0) {
                                    builder3 = this.title_.toBuilder();
                                }
                                Structures.PbMultiLineText pbMultiLineText = codedInputStream.readMessage(Structures.PbMultiLineText.PARSER, extensionRegistryLite);
                                this.title_ = pbMultiLineText;
                                if (builder3 != null) {
                                    builder3.mergeFrom(pbMultiLineText);
                                    this.title_ = builder3.buildPartial();
                                }
                                this.bitField0_ |= 4;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbEventTrainingProgramCompletedAward parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbEventTrainingProgramCompletedAward parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbEventTrainingProgramCompletedAward parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public Parser<PbEventTrainingProgramCompletedAward> getParserForType() {
            return PARSER;
        }

        public static PbEventTrainingProgramCompletedAward getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PbEventTrainingProgramCompletedAward getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public boolean hasEventId() {
            return (this.bitField0_ & 1) != 0;
        }

        public Structures.PbEventId getEventId() {
            Structures.PbEventId pbEventId = this.eventId_;
            return pbEventId == null ? Structures.PbEventId.getDefaultInstance() : pbEventId;
        }

        public Structures.PbEventIdOrBuilder getEventIdOrBuilder() {
            Structures.PbEventId pbEventId = this.eventId_;
            return pbEventId == null ? Structures.PbEventId.getDefaultInstance() : pbEventId;
        }

        public boolean hasAchieved() {
            return (this.bitField0_ & 2) != 0;
        }

        public Types.PbLocalDateTime getAchieved() {
            Types.PbLocalDateTime pbLocalDateTime = this.achieved_;
            return pbLocalDateTime == null ? Types.PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
        }

        public Types.PbLocalDateTimeOrBuilder getAchievedOrBuilder() {
            Types.PbLocalDateTime pbLocalDateTime = this.achieved_;
            return pbLocalDateTime == null ? Types.PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
        }

        public boolean hasTitle() {
            return (this.bitField0_ & 4) != 0;
        }

        public Structures.PbMultiLineText getTitle() {
            Structures.PbMultiLineText pbMultiLineText = this.title_;
            return pbMultiLineText == null ? Structures.PbMultiLineText.getDefaultInstance() : pbMultiLineText;
        }

        public Structures.PbMultiLineTextOrBuilder getTitleOrBuilder() {
            Structures.PbMultiLineText pbMultiLineText = this.title_;
            return pbMultiLineText == null ? Structures.PbMultiLineText.getDefaultInstance() : pbMultiLineText;
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (!hasEventId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasAchieved()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getEventId().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!getAchieved().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (hasTitle() && !getTitle().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getEventId());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getAchieved());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeMessage(3, getTitle());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public int getSerializedSize() {
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = (this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.computeMessageSize(1, getEventId()) : 0;
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getAchieved());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getTitle());
            }
            int serializedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbEventTrainingProgramCompletedAward)) {
                return super.equals(obj);
            }
            PbEventTrainingProgramCompletedAward pbEventTrainingProgramCompletedAward = (PbEventTrainingProgramCompletedAward) obj;
            if (hasEventId() != pbEventTrainingProgramCompletedAward.hasEventId()) {
                return false;
            }
            if ((hasEventId() && !getEventId().equals(pbEventTrainingProgramCompletedAward.getEventId())) || hasAchieved() != pbEventTrainingProgramCompletedAward.hasAchieved()) {
                return false;
            }
            if ((hasAchieved() && !getAchieved().equals(pbEventTrainingProgramCompletedAward.getAchieved())) || hasTitle() != pbEventTrainingProgramCompletedAward.hasTitle()) {
                return false;
            }
            if ((!hasTitle() || getTitle().equals(pbEventTrainingProgramCompletedAward.getTitle())) && this.unknownFields.equals(pbEventTrainingProgramCompletedAward.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasEventId()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getEventId().hashCode();
            }
            if (hasAchieved()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getAchieved().hashCode();
            }
            if (hasTitle()) {
                hashCode = (((hashCode * 37) + 3) * 53) + getTitle().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventAward.internal_static_data_PbEventTrainingProgramCompletedAward_fieldAccessorTable.ensureFieldAccessorsInitialized(PbEventTrainingProgramCompletedAward.class, Builder.class);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbEventTrainingProgramCompletedAward pbEventTrainingProgramCompletedAward) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbEventTrainingProgramCompletedAward);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbEventTrainingProgramCompletedAwardOrBuilder {
            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> achievedBuilder_;
            private Types.PbLocalDateTime achieved_;
            private int bitField0_;
            private SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> eventIdBuilder_;
            private Structures.PbEventId eventId_;
            private SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> titleBuilder_;
            private Structures.PbMultiLineText title_;

            public static final Descriptors.Descriptor getDescriptor() {
                return EventAward.internal_static_data_PbEventTrainingProgramCompletedAward_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventAward.internal_static_data_PbEventTrainingProgramCompletedAward_fieldAccessorTable.ensureFieldAccessorsInitialized(PbEventTrainingProgramCompletedAward.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getEventIdFieldBuilder();
                    getAchievedFieldBuilder();
                    getTitleFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> eventIdFieldBuilder = this.eventIdBuilder_;
                if (eventIdFieldBuilder == null) {
                    this.eventId_ = null;
                } else {
                    eventIdFieldBuilder.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> achievedFieldBuilder = this.achievedBuilder_;
                if (achievedFieldBuilder == null) {
                    this.achieved_ = null;
                } else {
                    achievedFieldBuilder.clear();
                }
                this.bitField0_ &= -3;
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> titleFieldBuilder = this.titleBuilder_;
                if (titleFieldBuilder == null) {
                    this.title_ = null;
                } else {
                    titleFieldBuilder.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return EventAward.internal_static_data_PbEventTrainingProgramCompletedAward_descriptor;
            }

            public PbEventTrainingProgramCompletedAward getDefaultInstanceForType() {
                return PbEventTrainingProgramCompletedAward.getDefaultInstance();
            }

            public PbEventTrainingProgramCompletedAward build() {
                PbEventTrainingProgramCompletedAward buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            public PbEventTrainingProgramCompletedAward buildPartial() {
                PbEventTrainingProgramCompletedAward pbEventTrainingProgramCompletedAward = new PbEventTrainingProgramCompletedAward(this);
                int fromBitField0 = this.bitField0_;
                int toBitField0 = 0;
                if ((fromBitField0 & 1) != 0) {
                    SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> eventIdFieldBuilder = this.eventIdBuilder_;
                    if (eventIdFieldBuilder == null) {
                        pbEventTrainingProgramCompletedAward.eventId_ = this.eventId_;
                    } else {
                        pbEventTrainingProgramCompletedAward.eventId_ = eventIdFieldBuilder.build();
                    }
                    toBitField0 |= 1;
                }
                if ((fromBitField0 & 2) != 0) {
                    SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> achievedFieldBuilder = this.achievedBuilder_;
                    if (achievedFieldBuilder == null) {
                        pbEventTrainingProgramCompletedAward.achieved_ = this.achieved_;
                    } else {
                        pbEventTrainingProgramCompletedAward.achieved_ = achievedFieldBuilder.build();
                    }
                    toBitField0 |= 2;
                }
                if ((fromBitField0 & 4) != 0) {
                    SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> titleFieldBuilder = this.titleBuilder_;
                    if (titleFieldBuilder == null) {
                        pbEventTrainingProgramCompletedAward.title_ = this.title_;
                    } else {
                        pbEventTrainingProgramCompletedAward.title_ = titleFieldBuilder.build();
                    }
                    toBitField0 |= 4;
                }
                pbEventTrainingProgramCompletedAward.bitField0_ = toBitField0;
                onBuilt();
                return pbEventTrainingProgramCompletedAward;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return super.setRepeatedField(fieldDescriptor, index, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public Builder mergeFrom(Message message) {
                if (message instanceof PbEventTrainingProgramCompletedAward) {
                    return mergeFrom((PbEventTrainingProgramCompletedAward) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(PbEventTrainingProgramCompletedAward pbEventTrainingProgramCompletedAward) {
                if (pbEventTrainingProgramCompletedAward == PbEventTrainingProgramCompletedAward.getDefaultInstance()) {
                    return this;
                }
                if (pbEventTrainingProgramCompletedAward.hasEventId()) {
                    mergeEventId(pbEventTrainingProgramCompletedAward.getEventId());
                }
                if (pbEventTrainingProgramCompletedAward.hasAchieved()) {
                    mergeAchieved(pbEventTrainingProgramCompletedAward.getAchieved());
                }
                if (pbEventTrainingProgramCompletedAward.hasTitle()) {
                    mergeTitle(pbEventTrainingProgramCompletedAward.getTitle());
                }
                mergeUnknownFields(pbEventTrainingProgramCompletedAward.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasEventId() || !hasAchieved() || !getEventId().isInitialized() || !getAchieved().isInitialized()) {
                    return false;
                }
                if (!hasTitle() || getTitle().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbEventTrainingProgramCompletedAward pbEventTrainingProgramCompletedAward = null;
                try {
                    try {
                        PbEventTrainingProgramCompletedAward parsePartialFrom = PbEventTrainingProgramCompletedAward.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                        if (parsePartialFrom != null) {
                            mergeFrom(parsePartialFrom);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        pbEventTrainingProgramCompletedAward = (PbEventTrainingProgramCompletedAward) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // Keep whatever was parsed before the failure.
                    if (pbEventTrainingProgramCompletedAward != null) {
                        mergeFrom(pbEventTrainingProgramCompletedAward);
                    }
                    throw t;
                }
            }

            public boolean hasEventId() {
                return (this.bitField0_ & 1) != 0;
            }

            public Structures.PbEventId getEventId() {
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> singleFieldBuilderV3 = this.eventIdBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                Structures.PbEventId pbEventId = this.eventId_;
                return pbEventId == null ? Structures.PbEventId.getDefaultInstance() : pbEventId;
            }

            public Builder setEventId(Structures.PbEventId pbEventId) {
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> singleFieldBuilderV3 = this.eventIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    pbEventId.getClass();
                    this.eventId_ = pbEventId;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbEventId);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setEventId(Structures.PbEventId.Builder builder) {
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> singleFieldBuilderV3 = this.eventIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.eventId_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeEventId(Structures.PbEventId pbEventId) {
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> singleFieldBuilderV3 = this.eventIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 1) == 0 || this.eventId_ == null || this.eventId_ == Structures.PbEventId.getDefaultInstance()) {
                        this.eventId_ = pbEventId;
                    } else {
                        this.eventId_ = Structures.PbEventId.newBuilder(this.eventId_).mergeFrom(pbEventId).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbEventId);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearEventId() {
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> singleFieldBuilderV3 = this.eventIdBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.eventId_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Structures.PbEventId.Builder getEventIdBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (Structures.PbEventId.Builder) getEventIdFieldBuilder().getBuilder();
            }

            public Structures.PbEventIdOrBuilder getEventIdOrBuilder() {
                SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> singleFieldBuilderV3 = this.eventIdBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Structures.PbEventId pbEventId = this.eventId_;
                return pbEventId == null ? Structures.PbEventId.getDefaultInstance() : pbEventId;
            }

            private SingleFieldBuilderV3<Structures.PbEventId, Structures.PbEventId.Builder, Structures.PbEventIdOrBuilder> getEventIdFieldBuilder() {
                if (this.eventIdBuilder_ == null) {
                    this.eventIdBuilder_ = new SingleFieldBuilderV3<>(getEventId(), getParentForChildren(), isClean());
                    this.eventId_ = null;
                }
                return this.eventIdBuilder_;
            }

            public boolean hasAchieved() {
                return (this.bitField0_ & 2) != 0;
            }

            public Types.PbLocalDateTime getAchieved() {
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.achievedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Types.PbLocalDateTime pbLocalDateTime = this.achieved_;
                    return pbLocalDateTime == null ? Types.PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setAchieved(Types.PbLocalDateTime pbLocalDateTime) {
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.achievedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    pbLocalDateTime.getClass();
                    this.achieved_ = pbLocalDateTime;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbLocalDateTime);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setAchieved(Types.PbLocalDateTime.Builder builder) {
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.achievedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.achieved_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeAchieved(Types.PbLocalDateTime pbLocalDateTime) {
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.achievedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 2) == 0 || this.achieved_ == null || this.achieved_ == Types.PbLocalDateTime.getDefaultInstance()) {
                        this.achieved_ = pbLocalDateTime;
                    } else {
                        this.achieved_ = Types.PbLocalDateTime.newBuilder(this.achieved_).mergeFrom(pbLocalDateTime).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbLocalDateTime);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearAchieved() {
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.achievedBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.achieved_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Types.PbLocalDateTime.Builder getAchievedBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (Types.PbLocalDateTime.Builder) getAchievedFieldBuilder().getBuilder();
            }

            public Types.PbLocalDateTimeOrBuilder getAchievedOrBuilder() {
                SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> singleFieldBuilderV3 = this.achievedBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Types.PbLocalDateTime pbLocalDateTime = this.achieved_;
                return pbLocalDateTime == null ? Types.PbLocalDateTime.getDefaultInstance() : pbLocalDateTime;
            }

            private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getAchievedFieldBuilder() {
                if (this.achievedBuilder_ == null) {
                    this.achievedBuilder_ = new SingleFieldBuilderV3<>(getAchieved(), getParentForChildren(), isClean());
                    this.achieved_ = null;
                }
                return this.achievedBuilder_;
            }

            public boolean hasTitle() {
                return (this.bitField0_ & 4) != 0;
            }

            public Structures.PbMultiLineText getTitle() {
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> singleFieldBuilderV3 = this.titleBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessage();
                }
                Structures.PbMultiLineText pbMultiLineText = this.title_;
                return pbMultiLineText == null ? Structures.PbMultiLineText.getDefaultInstance() : pbMultiLineText;
            }

            public Builder setTitle(Structures.PbMultiLineText pbMultiLineText) {
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> singleFieldBuilderV3 = this.titleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    pbMultiLineText.getClass();
                    this.title_ = pbMultiLineText;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(pbMultiLineText);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setTitle(Structures.PbMultiLineText.Builder builder) {
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> singleFieldBuilderV3 = this.titleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.title_ = builder.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builder.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeTitle(Structures.PbMultiLineText pbMultiLineText) {
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> singleFieldBuilderV3 = this.titleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    if ((this.bitField0_ & 4) == 0 || this.title_ == null || this.title_ == Structures.PbMultiLineText.getDefaultInstance()) {
                        this.title_ = pbMultiLineText;
                    } else {
                        this.title_ = Structures.PbMultiLineText.newBuilder(this.title_).mergeFrom(pbMultiLineText).buildPartial();
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(pbMultiLineText);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearTitle() {
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> singleFieldBuilderV3 = this.titleBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.title_ = null;
                    onChanged();
                } else {
                    singleFieldBuilderV3.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Structures.PbMultiLineText.Builder getTitleBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (Structures.PbMultiLineText.Builder) getTitleFieldBuilder().getBuilder();
            }

            public Structures.PbMultiLineTextOrBuilder getTitleOrBuilder() {
                SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> singleFieldBuilderV3 = this.titleBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Structures.PbMultiLineText pbMultiLineText = this.title_;
                return pbMultiLineText == null ? Structures.PbMultiLineText.getDefaultInstance() : pbMultiLineText;
            }

            private SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> getTitleFieldBuilder() {
                if (this.titleBuilder_ == null) {
                    this.titleBuilder_ = new SingleFieldBuilderV3<>(getTitle(), getParentForChildren(), isClean());
                    this.title_ = null;
                }
                return this.titleBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }
        }
    }
}
