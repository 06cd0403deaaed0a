package fi.velvotro.remote.representation.mobile.protobuf;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExternalServiceStatuses {
    private static final Descriptors.Descriptor internal_static_data_PbExternalServiceStatus_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExternalServiceStatus_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbExternalServiceStatuses_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExternalServiceStatuses_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbUnavailableExternalService_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbUnavailableExternalService_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n&mobile/external_service_statuses.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\"\u0097\u0001\n\u0017PbExternalServiceStatus\u0012(\n\u000eapplication_id\u0018\u0001 \u0002(\u000b2\u0010.PbApplicationId\u0012\u0014\n\fdisplay_name\u0018\u0002 \u0002(\t\u0012\u0014\n\fenabling_uri\u0018\u0003 \u0002(\t\u0012\u0015\n\rdisabling_uri\u0018\u0004 \u0002(\t\u0012\u000f\n\u0007enabled\u0018\u0005 \u0002(\b\"4\n\u001cPbUnavailableExternalService\u0012\u0014\n\fdisplay_name\u0018\u0001 \u0001(\t\"\u008e\u0001\n\u0019PbExternalServiceStatuses\u0012/\n\bservices\u0018\u0001 \u0003(\u000b2\u001d.data.PbExternalServiceStatus\u0012@\n\u0014unavailable_services\u0018\u0002 \u0003(\u000b2\".data.PbUnavailableExternalServiceBI\n.fi.polar.remote.representation.mobile.protobufB\u0017ExternalServiceStatuses"},
            new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});

    static {
        internal_static_data_PbExternalServiceStatus_descriptor = ExternalServiceStatuses.getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbExternalServiceStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ExternalServiceStatuses.internal_static_data_PbExternalServiceStatus_descriptor, new String[]{"ApplicationId", "DisplayName", "EnablingUri", "DisablingUri", "Enabled"});
        internal_static_data_PbUnavailableExternalService_descriptor = ExternalServiceStatuses.getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbUnavailableExternalService_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ExternalServiceStatuses.internal_static_data_PbUnavailableExternalService_descriptor, new String[]{"DisplayName"});
        internal_static_data_PbExternalServiceStatuses_descriptor = ExternalServiceStatuses.getDescriptor().getMessageTypes().get(2);
        internal_static_data_PbExternalServiceStatuses_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ExternalServiceStatuses.internal_static_data_PbExternalServiceStatuses_descriptor, new String[]{"Services", "UnavailableServices"});
        Types.getDescriptor();
        Structures.getDescriptor();
    }

    private ExternalServiceStatuses() {
    }

    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(final ExtensionRegistry registry) {
        ExternalServiceStatuses.registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return ExternalServiceStatuses.descriptor;
    }

    public interface PbExternalServiceStatusOrBuilder extends MessageOrBuilder {
        boolean hasApplicationId();

        Structures.PbApplicationId getApplicationId();

        Structures.PbApplicationIdOrBuilder getApplicationIdOrBuilder();

        boolean hasDisplayName();

        String getDisplayName();

        ByteString getDisplayNameBytes();

        boolean hasEnablingUri();

        String getEnablingUri();

        ByteString getEnablingUriBytes();

        boolean hasDisablingUri();

        String getDisablingUri();

        ByteString getDisablingUriBytes();

        boolean hasEnabled();

        boolean getEnabled();
    }

    public interface PbExternalServiceStatusesOrBuilder extends MessageOrBuilder {
        List<PbExternalServiceStatus> getServicesList();

        PbExternalServiceStatus getServices(final int p0);

        int getServicesCount();

        List<? extends PbExternalServiceStatusOrBuilder> getServicesOrBuilderList();

        PbExternalServiceStatusOrBuilder getServicesOrBuilder(final int p0);

        List<PbUnavailableExternalService> getUnavailableServicesList();

        PbUnavailableExternalService getUnavailableServices(final int p0);

        int getUnavailableServicesCount();

        List<? extends PbUnavailableExternalServiceOrBuilder> getUnavailableServicesOrBuilderList();

        PbUnavailableExternalServiceOrBuilder getUnavailableServicesOrBuilder(final int p0);
    }

    public interface PbUnavailableExternalServiceOrBuilder extends MessageOrBuilder {
        boolean hasDisplayName();

        String getDisplayName();

        ByteString getDisplayNameBytes();
    }

    public static final class PbExternalServiceStatuses extends GeneratedMessageV3 implements PbExternalServiceStatusesOrBuilder {
        public static final int SERVICES_FIELD_NUMBER = 1;
        public static final int UNAVAILABLE_SERVICES_FIELD_NUMBER = 2;
        @Deprecated
        public static final Parser<PbExternalServiceStatuses> PARSER;
        private static final long serialVersionUID = 0L;
        private static final PbExternalServiceStatuses DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbExternalServiceStatuses();
            PARSER = (Parser) new AbstractParser<PbExternalServiceStatuses>() {
                public PbExternalServiceStatuses parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new PbExternalServiceStatuses(input, extensionRegistry);
                }
            };
        }

        private List<PbExternalServiceStatus> services_;
        private List<PbUnavailableExternalService> unavailableServices_;
        private byte memoizedIsInitialized;

        private PbExternalServiceStatuses(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbExternalServiceStatuses() {
            this.memoizedIsInitialized = -1;
            this.services_ = Collections.emptyList();
            this.unavailableServices_ = Collections.emptyList();
        }

        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new PbExternalServiceStatuses();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbExternalServiceStatuses(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            if ((mutable_bitField0_ & 0x1) == 0x0) {
                                this.services_ = new ArrayList<PbExternalServiceStatus>();
                                mutable_bitField0_ |= 0x1;
                            }
                            this.services_.add(input.readMessage(PbExternalServiceStatus.PARSER, extensionRegistry));
                            continue;
                        }
                        case 18: {
                            if ((mutable_bitField0_ & 0x2) == 0x0) {
                                this.unavailableServices_ = new ArrayList<PbUnavailableExternalService>();
                                mutable_bitField0_ |= 0x2;
                            }
                            this.unavailableServices_.add(input.readMessage(PbUnavailableExternalService.PARSER, extensionRegistry));
                            continue;
                        }
                        default: {
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x1) != 0x0) {
                    this.services_ = Collections.unmodifiableList((List<? extends PbExternalServiceStatus>) this.services_);
                }
                if ((mutable_bitField0_ & 0x2) != 0x0) {
                    this.unavailableServices_ = Collections.unmodifiableList((List<? extends PbUnavailableExternalService>) this.unavailableServices_);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatuses_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatuses_fieldAccessorTable.ensureFieldAccessorsInitialized((Class) PbExternalServiceStatuses.class, (Class) Builder.class);
        }

        @Override
        public List<PbExternalServiceStatus> getServicesList() {
            return this.services_;
        }

        @Override
        public List<? extends PbExternalServiceStatusOrBuilder> getServicesOrBuilderList() {
            return this.services_;
        }

        @Override
        public int getServicesCount() {
            return this.services_.size();
        }

        @Override
        public PbExternalServiceStatus getServices(final int index) {
            return this.services_.get(index);
        }

        @Override
        public PbExternalServiceStatusOrBuilder getServicesOrBuilder(final int index) {
            return this.services_.get(index);
        }

        @Override
        public List<PbUnavailableExternalService> getUnavailableServicesList() {
            return this.unavailableServices_;
        }

        @Override
        public List<? extends PbUnavailableExternalServiceOrBuilder> getUnavailableServicesOrBuilderList() {
            return this.unavailableServices_;
        }

        @Override
        public int getUnavailableServicesCount() {
            return this.unavailableServices_.size();
        }

        @Override
        public PbUnavailableExternalService getUnavailableServices(final int index) {
            return this.unavailableServices_.get(index);
        }

        @Override
        public PbUnavailableExternalServiceOrBuilder getUnavailableServicesOrBuilder(final int index) {
            return this.unavailableServices_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < this.getServicesCount(); ++i) {
                if (!this.getServices(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            for (int i = 0; i < this.services_.size(); ++i) {
                output.writeMessage(1, this.services_.get(i));
            }
            for (int i = 0; i < this.unavailableServices_.size(); ++i) {
                output.writeMessage(2, this.unavailableServices_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < this.services_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(1, this.services_.get(i));
            }
            for (int i = 0; i < this.unavailableServices_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(2, this.unavailableServices_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbExternalServiceStatuses)) {
                return super.equals(obj);
            }
            final PbExternalServiceStatuses other = (PbExternalServiceStatuses) obj;
            return ((this.getServicesList().equals(other.getServicesList())) && this.getUnavailableServicesList().equals(other.getUnavailableServicesList())) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 19;
            hash = 41 * hash + this.getDescriptor().hashCode();
            if (this.getServicesCount() > 0) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getServicesList().hashCode();
            }
            if (this.getUnavailableServicesCount() > 0) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getUnavailableServicesList().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static PbExternalServiceStatuses parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parseFrom(data);
        }

        public static PbExternalServiceStatuses parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExternalServiceStatuses parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parseFrom(data);
        }

        public static PbExternalServiceStatuses parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExternalServiceStatuses parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parseFrom(data);
        }

        public static PbExternalServiceStatuses parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExternalServiceStatuses parseFrom(final InputStream input) throws IOException {
            return (PbExternalServiceStatuses) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatuses.PARSER, input);
        }

        public static PbExternalServiceStatuses parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExternalServiceStatuses) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatuses.PARSER, input, extensionRegistry);
        }

        public static PbExternalServiceStatuses parseDelimitedFrom(final InputStream input) throws IOException {
            return (PbExternalServiceStatuses) GeneratedMessageV3.parseDelimitedWithIOException(PbExternalServiceStatuses.PARSER, input);
        }

        public static PbExternalServiceStatuses parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExternalServiceStatuses) GeneratedMessageV3.parseDelimitedWithIOException(PbExternalServiceStatuses.PARSER, input, extensionRegistry);
        }

        public static PbExternalServiceStatuses parseFrom(final CodedInputStream input) throws IOException {
            return (PbExternalServiceStatuses) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatuses.PARSER, input);
        }

        public static PbExternalServiceStatuses parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExternalServiceStatuses) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatuses.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return PbExternalServiceStatuses.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final PbExternalServiceStatuses prototype) {
            return PbExternalServiceStatuses.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == PbExternalServiceStatuses.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static PbExternalServiceStatuses getDefaultInstance() {
            return PbExternalServiceStatuses.DEFAULT_INSTANCE;
        }

        public static Parser<PbExternalServiceStatuses> parser() {
            return PbExternalServiceStatuses.PARSER;
        }

        @Override
        public Parser<PbExternalServiceStatuses> getParserForType() {
            return PbExternalServiceStatuses.PARSER;
        }

        @Override
        public PbExternalServiceStatuses getDefaultInstanceForType() {
            return PbExternalServiceStatuses.DEFAULT_INSTANCE;
        }

        static List assignServices(final PbExternalServiceStatuses message, final List value) {
            return message.services_ = value;
        }

        static List servicesOf(final PbExternalServiceStatuses message) {
            return message.services_;
        }

        static List assignUnavailableServices(final PbExternalServiceStatuses message, final List value) {
            return message.unavailableServices_ = value;
        }

        static List unavailableServicesOf(final PbExternalServiceStatuses message) {
            return message.unavailableServices_;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbExternalServiceStatusesOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatuses_fieldAccessorTable.ensureFieldAccessorsInitialized((Class) PbExternalServiceStatuses.class, (Class) Builder.class);
            }
            private int bitField0_;
            private List<PbExternalServiceStatus> services_;
            private RepeatedFieldBuilderV3<PbExternalServiceStatus, PbExternalServiceStatus.Builder, PbExternalServiceStatusOrBuilder> servicesBuilder_;
            private List<PbUnavailableExternalService> unavailableServices_;
            private RepeatedFieldBuilderV3<PbUnavailableExternalService, PbUnavailableExternalService.Builder, PbUnavailableExternalServiceOrBuilder> unavailableServicesBuilder_;

            private Builder() {
                this.services_ = Collections.emptyList();
                this.unavailableServices_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.services_ = Collections.emptyList();
                this.unavailableServices_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatuses_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getServicesFieldBuilder();
                    this.getUnavailableServicesFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.servicesBuilder_ == null) {
                    this.services_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.servicesBuilder_.clear();
                }
                if (this.unavailableServicesBuilder_ == null) {
                    this.unavailableServices_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                } else {
                    this.unavailableServicesBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatuses_descriptor;
            }

            @Override
            public PbExternalServiceStatuses getDefaultInstanceForType() {
                return PbExternalServiceStatuses.getDefaultInstance();
            }

            @Override
            public PbExternalServiceStatuses build() {
                final PbExternalServiceStatuses result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException((Message) result);
                }
                return result;
            }

            @Override
            public PbExternalServiceStatuses buildPartial() {
                final PbExternalServiceStatuses result = new PbExternalServiceStatuses(this);
                final int from_bitField0_ = this.bitField0_;
                if (this.servicesBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0x0) {
                        this.services_ = Collections.unmodifiableList((List<? extends PbExternalServiceStatus>) this.services_);
                        this.bitField0_ &= 0xFFFFFFFE;
                    }
                    PbExternalServiceStatuses.assignServices(result, this.services_);
                } else {
                    PbExternalServiceStatuses.assignServices(result, this.servicesBuilder_.build());
                }
                if (this.unavailableServicesBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) != 0x0) {
                        this.unavailableServices_ = Collections.unmodifiableList((List<? extends PbUnavailableExternalService>) this.unavailableServices_);
                        this.bitField0_ &= 0xFFFFFFFD;
                    }
                    PbExternalServiceStatuses.assignUnavailableServices(result, this.unavailableServices_);
                } else {
                    PbExternalServiceStatuses.assignUnavailableServices(result, this.unavailableServicesBuilder_.build());
                }
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof PbExternalServiceStatuses) {
                    return this.mergeFrom((PbExternalServiceStatuses) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final PbExternalServiceStatuses other) {
                if (other == PbExternalServiceStatuses.getDefaultInstance()) {
                    return this;
                }
                if (this.servicesBuilder_ == null) {
                    if (!PbExternalServiceStatuses.servicesOf(other).isEmpty()) {
                        if (this.services_.isEmpty()) {
                            this.services_ = PbExternalServiceStatuses.servicesOf(other);
                            this.bitField0_ &= 0xFFFFFFFE;
                        } else {
                            this.ensureServicesIsMutable();
                            this.services_.addAll(PbExternalServiceStatuses.servicesOf(other));
                        }
                        this.onChanged();
                    }
                } else if (!PbExternalServiceStatuses.servicesOf(other).isEmpty()) {
                    if (this.servicesBuilder_.isEmpty()) {
                        this.servicesBuilder_.dispose();
                        this.servicesBuilder_ = null;
                        this.services_ = PbExternalServiceStatuses.servicesOf(other);
                        this.bitField0_ &= 0xFFFFFFFE;
                        this.servicesBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? this.getServicesFieldBuilder() : null);
                    } else {
                        this.servicesBuilder_.addAllMessages((Iterable) PbExternalServiceStatuses.servicesOf(other));
                    }
                }
                if (this.unavailableServicesBuilder_ == null) {
                    if (!PbExternalServiceStatuses.unavailableServicesOf(other).isEmpty()) {
                        if (this.unavailableServices_.isEmpty()) {
                            this.unavailableServices_ = PbExternalServiceStatuses.unavailableServicesOf(other);
                            this.bitField0_ &= 0xFFFFFFFD;
                        } else {
                            this.ensureUnavailableServicesIsMutable();
                            this.unavailableServices_.addAll(PbExternalServiceStatuses.unavailableServicesOf(other));
                        }
                        this.onChanged();
                    }
                } else if (!PbExternalServiceStatuses.unavailableServicesOf(other).isEmpty()) {
                    if (this.unavailableServicesBuilder_.isEmpty()) {
                        this.unavailableServicesBuilder_.dispose();
                        this.unavailableServicesBuilder_ = null;
                        this.unavailableServices_ = PbExternalServiceStatuses.unavailableServicesOf(other);
                        this.bitField0_ &= 0xFFFFFFFD;
                        this.unavailableServicesBuilder_ = (GeneratedMessageV3.alwaysUseFieldBuilders ? this.getUnavailableServicesFieldBuilder() : null);
                    } else {
                        this.unavailableServicesBuilder_.addAllMessages((Iterable) PbExternalServiceStatuses.unavailableServicesOf(other));
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < this.getServicesCount(); ++i) {
                    if (!this.getServices(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PbExternalServiceStatuses parsedMessage = null;
                try {
                    parsedMessage = (PbExternalServiceStatuses) PbExternalServiceStatuses.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbExternalServiceStatuses) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void ensureServicesIsMutable() {
                if ((this.bitField0_ & 0x1) == 0x0) {
                    this.services_ = new ArrayList<PbExternalServiceStatus>(this.services_);
                    this.bitField0_ |= 0x1;
                }
            }

            @Override
            public List<PbExternalServiceStatus> getServicesList() {
                if (this.servicesBuilder_ == null) {
                    return Collections.unmodifiableList((List<? extends PbExternalServiceStatus>) this.services_);
                }
                return this.servicesBuilder_.getMessageList();
            }

            @Override
            public int getServicesCount() {
                if (this.servicesBuilder_ == null) {
                    return this.services_.size();
                }
                return this.servicesBuilder_.getCount();
            }

            @Override
            public PbExternalServiceStatus getServices(final int index) {
                if (this.servicesBuilder_ == null) {
                    return this.services_.get(index);
                }
                return (PbExternalServiceStatus) this.servicesBuilder_.getMessage(index);
            }

            public Builder setServices(final int index, final PbExternalServiceStatus value) {
                if (this.servicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureServicesIsMutable();
                    this.services_.set(index, value);
                    this.onChanged();
                } else {
                    this.servicesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setServices(final int index, final PbExternalServiceStatus.Builder builderForValue) {
                if (this.servicesBuilder_ == null) {
                    this.ensureServicesIsMutable();
                    this.services_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.servicesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addServices(final PbExternalServiceStatus value) {
                if (this.servicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureServicesIsMutable();
                    this.services_.add(value);
                    this.onChanged();
                } else {
                    this.servicesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addServices(final int index, final PbExternalServiceStatus value) {
                if (this.servicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureServicesIsMutable();
                    this.services_.add(index, value);
                    this.onChanged();
                } else {
                    this.servicesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addServices(final PbExternalServiceStatus.Builder builderForValue) {
                if (this.servicesBuilder_ == null) {
                    this.ensureServicesIsMutable();
                    this.services_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.servicesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addServices(final int index, final PbExternalServiceStatus.Builder builderForValue) {
                if (this.servicesBuilder_ == null) {
                    this.ensureServicesIsMutable();
                    this.services_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.servicesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllServices(final Iterable<? extends PbExternalServiceStatus> values) {
                if (this.servicesBuilder_ == null) {
                    this.ensureServicesIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable) values, this.services_);
                    this.onChanged();
                } else {
                    this.servicesBuilder_.addAllMessages((Iterable) values);
                }
                return this;
            }

            public Builder clearServices() {
                if (this.servicesBuilder_ == null) {
                    this.services_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFE;
                    this.onChanged();
                } else {
                    this.servicesBuilder_.clear();
                }
                return this;
            }

            public Builder removeServices(final int index) {
                if (this.servicesBuilder_ == null) {
                    this.ensureServicesIsMutable();
                    this.services_.remove(index);
                    this.onChanged();
                } else {
                    this.servicesBuilder_.remove(index);
                }
                return this;
            }

            public PbExternalServiceStatus.Builder getServicesBuilder(final int index) {
                return this.getServicesFieldBuilder().getBuilder(index);
            }

            @Override
            public PbExternalServiceStatusOrBuilder getServicesOrBuilder(final int index) {
                if (this.servicesBuilder_ == null) {
                    return this.services_.get(index);
                }
                return (PbExternalServiceStatusOrBuilder) this.servicesBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbExternalServiceStatusOrBuilder> getServicesOrBuilderList() {
                if (this.servicesBuilder_ != null) {
                    return this.servicesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList((List<? extends PbExternalServiceStatusOrBuilder>) this.services_);
            }

            public PbExternalServiceStatus.Builder addServicesBuilder() {
                return this.getServicesFieldBuilder().addBuilder(PbExternalServiceStatus.getDefaultInstance());
            }

            public PbExternalServiceStatus.Builder addServicesBuilder(final int index) {
                return this.getServicesFieldBuilder().addBuilder(index, PbExternalServiceStatus.getDefaultInstance());
            }

            public List<PbExternalServiceStatus.Builder> getServicesBuilderList() {
                return this.getServicesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbExternalServiceStatus, PbExternalServiceStatus.Builder, PbExternalServiceStatusOrBuilder> getServicesFieldBuilder() {
                if (this.servicesBuilder_ == null) {
                    this.servicesBuilder_ = new RepeatedFieldBuilderV3<PbExternalServiceStatus, PbExternalServiceStatus.Builder, PbExternalServiceStatusOrBuilder>(this.services_, (this.bitField0_ & 0x1) != 0x0, this.getParentForChildren(), this.isClean());
                    this.services_ = null;
                }
                return this.servicesBuilder_;
            }

            private void ensureUnavailableServicesIsMutable() {
                if ((this.bitField0_ & 0x2) == 0x0) {
                    this.unavailableServices_ = new ArrayList<PbUnavailableExternalService>(this.unavailableServices_);
                    this.bitField0_ |= 0x2;
                }
            }

            @Override
            public List<PbUnavailableExternalService> getUnavailableServicesList() {
                if (this.unavailableServicesBuilder_ == null) {
                    return Collections.unmodifiableList((List<? extends PbUnavailableExternalService>) this.unavailableServices_);
                }
                return this.unavailableServicesBuilder_.getMessageList();
            }

            @Override
            public int getUnavailableServicesCount() {
                if (this.unavailableServicesBuilder_ == null) {
                    return this.unavailableServices_.size();
                }
                return this.unavailableServicesBuilder_.getCount();
            }

            @Override
            public PbUnavailableExternalService getUnavailableServices(final int index) {
                if (this.unavailableServicesBuilder_ == null) {
                    return this.unavailableServices_.get(index);
                }
                return (PbUnavailableExternalService) this.unavailableServicesBuilder_.getMessage(index);
            }

            public Builder setUnavailableServices(final int index, final PbUnavailableExternalService value) {
                if (this.unavailableServicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.set(index, value);
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setUnavailableServices(final int index, final PbUnavailableExternalService.Builder builderForValue) {
                if (this.unavailableServicesBuilder_ == null) {
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addUnavailableServices(final PbUnavailableExternalService value) {
                if (this.unavailableServicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.add(value);
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addUnavailableServices(final int index, final PbUnavailableExternalService value) {
                if (this.unavailableServicesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.add(index, value);
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addUnavailableServices(final PbUnavailableExternalService.Builder builderForValue) {
                if (this.unavailableServicesBuilder_ == null) {
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addUnavailableServices(final int index, final PbUnavailableExternalService.Builder builderForValue) {
                if (this.unavailableServicesBuilder_ == null) {
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllUnavailableServices(final Iterable<? extends PbUnavailableExternalService> values) {
                if (this.unavailableServicesBuilder_ == null) {
                    this.ensureUnavailableServicesIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable) values, this.unavailableServices_);
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.addAllMessages((Iterable) values);
                }
                return this;
            }

            public Builder clearUnavailableServices() {
                if (this.unavailableServicesBuilder_ == null) {
                    this.unavailableServices_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.clear();
                }
                return this;
            }

            public Builder removeUnavailableServices(final int index) {
                if (this.unavailableServicesBuilder_ == null) {
                    this.ensureUnavailableServicesIsMutable();
                    this.unavailableServices_.remove(index);
                    this.onChanged();
                } else {
                    this.unavailableServicesBuilder_.remove(index);
                }
                return this;
            }

            public PbUnavailableExternalService.Builder getUnavailableServicesBuilder(final int index) {
                return this.getUnavailableServicesFieldBuilder().getBuilder(index);
            }

            @Override
            public PbUnavailableExternalServiceOrBuilder getUnavailableServicesOrBuilder(final int index) {
                if (this.unavailableServicesBuilder_ == null) {
                    return this.unavailableServices_.get(index);
                }
                return (PbUnavailableExternalServiceOrBuilder) this.unavailableServicesBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends PbUnavailableExternalServiceOrBuilder> getUnavailableServicesOrBuilderList() {
                if (this.unavailableServicesBuilder_ != null) {
                    return this.unavailableServicesBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList((List<? extends PbUnavailableExternalServiceOrBuilder>) this.unavailableServices_);
            }

            public PbUnavailableExternalService.Builder addUnavailableServicesBuilder() {
                return this.getUnavailableServicesFieldBuilder().addBuilder(PbUnavailableExternalService.getDefaultInstance());
            }

            public PbUnavailableExternalService.Builder addUnavailableServicesBuilder(final int index) {
                return this.getUnavailableServicesFieldBuilder().addBuilder(index, PbUnavailableExternalService.getDefaultInstance());
            }

            public List<PbUnavailableExternalService.Builder> getUnavailableServicesBuilderList() {
                return this.getUnavailableServicesFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbUnavailableExternalService, PbUnavailableExternalService.Builder, PbUnavailableExternalServiceOrBuilder> getUnavailableServicesFieldBuilder() {
                if (this.unavailableServicesBuilder_ == null) {
                    this.unavailableServicesBuilder_ = new RepeatedFieldBuilderV3<PbUnavailableExternalService, PbUnavailableExternalService.Builder, PbUnavailableExternalServiceOrBuilder>(this.unavailableServices_, (this.bitField0_ & 0x2) != 0x0, this.getParentForChildren(), this.isClean());
                    this.unavailableServices_ = null;
                }
                return this.unavailableServicesBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class PbUnavailableExternalService extends GeneratedMessageV3 implements PbUnavailableExternalServiceOrBuilder {
        public static final int DISPLAY_NAME_FIELD_NUMBER = 1;
        @Deprecated
        public static final Parser<PbUnavailableExternalService> PARSER;
        private static final long serialVersionUID = 0L;
        private static final PbUnavailableExternalService DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbUnavailableExternalService();
            PARSER = (Parser) new AbstractParser<PbUnavailableExternalService>() {
                public PbUnavailableExternalService parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new PbUnavailableExternalService(input, extensionRegistry);
                }
            };
        }

        private int bitField0_;
        private volatile Object displayName_;
        private byte memoizedIsInitialized;

        private PbUnavailableExternalService(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbUnavailableExternalService() {
            this.memoizedIsInitialized = -1;
            this.displayName_ = "";
        }

        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new PbUnavailableExternalService();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbUnavailableExternalService(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x1;
                            this.displayName_ = bs;
                            continue;
                        }
                        default: {
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExternalServiceStatuses.internal_static_data_PbUnavailableExternalService_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExternalServiceStatuses.internal_static_data_PbUnavailableExternalService_fieldAccessorTable.ensureFieldAccessorsInitialized((Class) PbUnavailableExternalService.class, (Class) Builder.class);
        }

        @Override
        public boolean hasDisplayName() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        @Override
        public String getDisplayName() {
            final Object ref = this.displayName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.displayName_ = s;
            }
            return s;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            final Object ref = this.displayName_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.displayName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                GeneratedMessageV3.writeString(output, 1, this.displayName_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += GeneratedMessageV3.computeStringSize(1, this.displayName_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbUnavailableExternalService)) {
                return super.equals(obj);
            }
            final PbUnavailableExternalService other = (PbUnavailableExternalService) obj;
            boolean result = true;
            result = (result && ((this.hasDisplayName() == other.hasDisplayName()) != false));
            if (this.hasDisplayName()) {
                result = (result && this.getDisplayName().equals(other.getDisplayName()));
            }
            result = (result && ((this.unknownFields.equals(other.unknownFields)) != false));
            return result;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 19;
            hash = 41 * hash + this.getDescriptor().hashCode();
            if (this.hasDisplayName()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getDisplayName().hashCode();
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static PbUnavailableExternalService parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parseFrom(data);
        }

        public static PbUnavailableExternalService parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUnavailableExternalService parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parseFrom(data);
        }

        public static PbUnavailableExternalService parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUnavailableExternalService parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parseFrom(data);
        }

        public static PbUnavailableExternalService parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbUnavailableExternalService parseFrom(final InputStream input) throws IOException {
            return (PbUnavailableExternalService) GeneratedMessageV3.parseWithIOException(PbUnavailableExternalService.PARSER, input);
        }

        public static PbUnavailableExternalService parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbUnavailableExternalService) GeneratedMessageV3.parseWithIOException(PbUnavailableExternalService.PARSER, input, extensionRegistry);
        }

        public static PbUnavailableExternalService parseDelimitedFrom(final InputStream input) throws IOException {
            return (PbUnavailableExternalService) GeneratedMessageV3.parseDelimitedWithIOException(PbUnavailableExternalService.PARSER, input);
        }

        public static PbUnavailableExternalService parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbUnavailableExternalService) GeneratedMessageV3.parseDelimitedWithIOException(PbUnavailableExternalService.PARSER, input, extensionRegistry);
        }

        public static PbUnavailableExternalService parseFrom(final CodedInputStream input) throws IOException {
            return (PbUnavailableExternalService) GeneratedMessageV3.parseWithIOException(PbUnavailableExternalService.PARSER, input);
        }

        public static PbUnavailableExternalService parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbUnavailableExternalService) GeneratedMessageV3.parseWithIOException(PbUnavailableExternalService.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return PbUnavailableExternalService.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final PbUnavailableExternalService prototype) {
            return PbUnavailableExternalService.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == PbUnavailableExternalService.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static PbUnavailableExternalService getDefaultInstance() {
            return PbUnavailableExternalService.DEFAULT_INSTANCE;
        }

        public static Parser<PbUnavailableExternalService> parser() {
            return PbUnavailableExternalService.PARSER;
        }

        @Override
        public Parser<PbUnavailableExternalService> getParserForType() {
            return PbUnavailableExternalService.PARSER;
        }

        @Override
        public PbUnavailableExternalService getDefaultInstanceForType() {
            return PbUnavailableExternalService.DEFAULT_INSTANCE;
        }

        static Object assignDisplayName(final PbUnavailableExternalService message, final Object value) {
            return message.displayName_ = value;
        }

        static Object displayNameOf(final PbUnavailableExternalService message) {
            return message.displayName_;
        }

        static int assignBitField(final PbUnavailableExternalService message, final int value) {
            return message.bitField0_ = value;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbUnavailableExternalServiceOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExternalServiceStatuses.internal_static_data_PbUnavailableExternalService_fieldAccessorTable.ensureFieldAccessorsInitialized((Class) PbUnavailableExternalService.class, (Class) Builder.class);
            }
            private int bitField0_;
            private Object displayName_;

            private Builder() {
                this.displayName_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.displayName_ = "";
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExternalServiceStatuses.internal_static_data_PbUnavailableExternalService_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                final boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.displayName_ = "";
                this.bitField0_ &= 0xFFFFFFFE;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExternalServiceStatuses.internal_static_data_PbUnavailableExternalService_descriptor;
            }

            @Override
            public PbUnavailableExternalService getDefaultInstanceForType() {
                return PbUnavailableExternalService.getDefaultInstance();
            }

            @Override
            public PbUnavailableExternalService build() {
                final PbUnavailableExternalService result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException((Message) result);
                }
                return result;
            }

            @Override
            public PbUnavailableExternalService buildPartial() {
                final PbUnavailableExternalService result = new PbUnavailableExternalService(this);
                final int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0x0) {
                    to_bitField0_ |= 0x1;
                }
                PbUnavailableExternalService.assignDisplayName(result, this.displayName_);
                PbUnavailableExternalService.assignBitField(result, to_bitField0_);
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof PbUnavailableExternalService) {
                    return this.mergeFrom((PbUnavailableExternalService) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final PbUnavailableExternalService other) {
                if (other == PbUnavailableExternalService.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDisplayName()) {
                    this.bitField0_ |= 0x1;
                    this.displayName_ = PbUnavailableExternalService.displayNameOf(other);
                    this.onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PbUnavailableExternalService parsedMessage = null;
                try {
                    parsedMessage = (PbUnavailableExternalService) PbUnavailableExternalService.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbUnavailableExternalService) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasDisplayName() {
                return (this.bitField0_ & 0x1) != 0x0;
            }

            @Override
            public String getDisplayName() {
                final Object ref = this.displayName_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.displayName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getDisplayNameBytes() {
                final Object ref = this.displayName_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.displayName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setDisplayName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.displayName_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearDisplayName() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.displayName_ = PbUnavailableExternalService.getDefaultInstance().getDisplayName();
                this.onChanged();
                return this;
            }

            public Builder setDisplayNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x1;
                this.displayName_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class PbExternalServiceStatus extends GeneratedMessageV3 implements PbExternalServiceStatusOrBuilder {
        public static final int APPLICATION_ID_FIELD_NUMBER = 1;
        public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
        public static final int ENABLING_URI_FIELD_NUMBER = 3;
        public static final int DISABLING_URI_FIELD_NUMBER = 4;
        public static final int ENABLED_FIELD_NUMBER = 5;
        @Deprecated
        public static final Parser<PbExternalServiceStatus> PARSER;
        private static final long serialVersionUID = 0L;
        private static final PbExternalServiceStatus DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PbExternalServiceStatus();
            PARSER = (Parser) new AbstractParser<PbExternalServiceStatus>() {
                public PbExternalServiceStatus parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new PbExternalServiceStatus(input, extensionRegistry);
                }
            };
        }

        private int bitField0_;
        private Structures.PbApplicationId applicationId_;
        private volatile Object displayName_;
        private volatile Object enablingUri_;
        private volatile Object disablingUri_;
        private boolean enabled_;
        private byte memoizedIsInitialized;

        private PbExternalServiceStatus(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbExternalServiceStatus() {
            this.memoizedIsInitialized = -1;
            this.displayName_ = "";
            this.enablingUri_ = "";
            this.disablingUri_ = "";
        }

        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new PbExternalServiceStatus();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbExternalServiceStatus(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            Structures.PbApplicationId.Builder subBuilder = null;
                            if ((this.bitField0_ & 0x1) != 0x0) {
                                subBuilder = this.applicationId_.toBuilder();
                            }
                            this.applicationId_ = (Structures.PbApplicationId) input.readMessage(Structures.PbApplicationId.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.applicationId_);
                                this.applicationId_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x1;
                            continue;
                        }
                        case 18: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x2;
                            this.displayName_ = bs;
                            continue;
                        }
                        case 26: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x4;
                            this.enablingUri_ = bs;
                            continue;
                        }
                        case 34: {
                            final ByteString bs = input.readBytes();
                            this.bitField0_ |= 0x8;
                            this.disablingUri_ = bs;
                            continue;
                        }
                        case 40: {
                            this.bitField0_ |= 0x10;
                            this.enabled_ = input.readBool();
                            continue;
                        }
                        default: {
                            if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatus_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatus_fieldAccessorTable.ensureFieldAccessorsInitialized((Class) PbExternalServiceStatus.class, (Class) Builder.class);
        }

        @Override
        public boolean hasApplicationId() {
            return (this.bitField0_ & 0x1) != 0x0;
        }

        @Override
        public Structures.PbApplicationId getApplicationId() {
            return (this.applicationId_ == null) ? Structures.PbApplicationId.getDefaultInstance() : this.applicationId_;
        }

        @Override
        public Structures.PbApplicationIdOrBuilder getApplicationIdOrBuilder() {
            return (this.applicationId_ == null) ? Structures.PbApplicationId.getDefaultInstance() : this.applicationId_;
        }

        @Override
        public boolean hasDisplayName() {
            return (this.bitField0_ & 0x2) != 0x0;
        }

        @Override
        public String getDisplayName() {
            final Object ref = this.displayName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.displayName_ = s;
            }
            return s;
        }

        @Override
        public ByteString getDisplayNameBytes() {
            final Object ref = this.displayName_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.displayName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEnablingUri() {
            return (this.bitField0_ & 0x4) != 0x0;
        }

        @Override
        public String getEnablingUri() {
            final Object ref = this.enablingUri_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.enablingUri_ = s;
            }
            return s;
        }

        @Override
        public ByteString getEnablingUriBytes() {
            final Object ref = this.enablingUri_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.enablingUri_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasDisablingUri() {
            return (this.bitField0_ & 0x8) != 0x0;
        }

        @Override
        public String getDisablingUri() {
            final Object ref = this.disablingUri_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.disablingUri_ = s;
            }
            return s;
        }

        @Override
        public ByteString getDisablingUriBytes() {
            final Object ref = this.disablingUri_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.disablingUri_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasEnabled() {
            return (this.bitField0_ & 0x10) != 0x0;
        }

        @Override
        public boolean getEnabled() {
            return this.enabled_;
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!this.hasApplicationId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasDisplayName()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasEnablingUri()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasDisablingUri()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasEnabled()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.getApplicationId().isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeMessage(1, this.getApplicationId());
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                GeneratedMessageV3.writeString(output, 2, this.displayName_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                GeneratedMessageV3.writeString(output, 3, this.enablingUri_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                GeneratedMessageV3.writeString(output, 4, this.disablingUri_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                output.writeBool(5, this.enabled_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                size += CodedOutputStream.computeMessageSize(1, this.getApplicationId());
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                size += GeneratedMessageV3.computeStringSize(2, this.displayName_);
            }
            if ((this.bitField0_ & 0x4) != 0x0) {
                size += GeneratedMessageV3.computeStringSize(3, this.enablingUri_);
            }
            if ((this.bitField0_ & 0x8) != 0x0) {
                size += GeneratedMessageV3.computeStringSize(4, this.disablingUri_);
            }
            if ((this.bitField0_ & 0x10) != 0x0) {
                size += CodedOutputStream.computeBoolSize(5, this.enabled_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbExternalServiceStatus)) {
                return super.equals(obj);
            }
            final PbExternalServiceStatus other = (PbExternalServiceStatus) obj;
            boolean result = true;
            result = (result && ((this.hasApplicationId() == other.hasApplicationId()) != false));
            if (this.hasApplicationId()) {
                result = (result && this.getApplicationId().equals(other.getApplicationId()));
            }
            result = (result && ((this.hasDisplayName() == other.hasDisplayName()) != false));
            if (this.hasDisplayName()) {
                result = (result && this.getDisplayName().equals(other.getDisplayName()));
            }
            result = (result && ((this.hasEnablingUri() == other.hasEnablingUri()) != false));
            if (this.hasEnablingUri()) {
                result = (result && this.getEnablingUri().equals(other.getEnablingUri()));
            }
            result = (result && ((this.hasDisablingUri() == other.hasDisablingUri()) != false));
            if (this.hasDisablingUri()) {
                result = (result && this.getDisablingUri().equals(other.getDisablingUri()));
            }
            result = (result && ((this.hasEnabled() == other.hasEnabled()) != false));
            if (this.hasEnabled()) {
                result = (result && ((this.getEnabled() == other.getEnabled()) != false));
            }
            result = (result && ((this.unknownFields.equals(other.unknownFields)) != false));
            return result;
        }

        @Override
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 19;
            hash = 41 * hash + this.getDescriptor().hashCode();
            if (this.hasApplicationId()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getApplicationId().hashCode();
            }
            if (this.hasDisplayName()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getDisplayName().hashCode();
            }
            if (this.hasEnablingUri()) {
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getEnablingUri().hashCode();
            }
            if (this.hasDisablingUri()) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getDisablingUri().hashCode();
            }
            if (this.hasEnabled()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + Internal.hashBoolean(this.getEnabled());
            }
            hash = 29 * hash + this.unknownFields.hashCode();
            return this.memoizedHashCode = hash;
        }

        public static PbExternalServiceStatus parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parseFrom(data);
        }

        public static PbExternalServiceStatus parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExternalServiceStatus parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parseFrom(data);
        }

        public static PbExternalServiceStatus parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExternalServiceStatus parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parseFrom(data);
        }

        public static PbExternalServiceStatus parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExternalServiceStatus parseFrom(final InputStream input) throws IOException {
            return (PbExternalServiceStatus) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatus.PARSER, input);
        }

        public static PbExternalServiceStatus parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExternalServiceStatus) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatus.PARSER, input, extensionRegistry);
        }

        public static PbExternalServiceStatus parseDelimitedFrom(final InputStream input) throws IOException {
            return (PbExternalServiceStatus) GeneratedMessageV3.parseDelimitedWithIOException(PbExternalServiceStatus.PARSER, input);
        }

        public static PbExternalServiceStatus parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExternalServiceStatus) GeneratedMessageV3.parseDelimitedWithIOException(PbExternalServiceStatus.PARSER, input, extensionRegistry);
        }

        public static PbExternalServiceStatus parseFrom(final CodedInputStream input) throws IOException {
            return (PbExternalServiceStatus) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatus.PARSER, input);
        }

        public static PbExternalServiceStatus parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExternalServiceStatus) GeneratedMessageV3.parseWithIOException(PbExternalServiceStatus.PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return PbExternalServiceStatus.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final PbExternalServiceStatus prototype) {
            return PbExternalServiceStatus.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return (this == PbExternalServiceStatus.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        public static PbExternalServiceStatus getDefaultInstance() {
            return PbExternalServiceStatus.DEFAULT_INSTANCE;
        }

        public static Parser<PbExternalServiceStatus> parser() {
            return PbExternalServiceStatus.PARSER;
        }

        @Override
        public Parser<PbExternalServiceStatus> getParserForType() {
            return PbExternalServiceStatus.PARSER;
        }

        @Override
        public PbExternalServiceStatus getDefaultInstanceForType() {
            return PbExternalServiceStatus.DEFAULT_INSTANCE;
        }

        static Structures.PbApplicationId assignApplicationId(final PbExternalServiceStatus message, final Structures.PbApplicationId value) {
            return message.applicationId_ = value;
        }

        static Object assignDisplayName(final PbExternalServiceStatus message, final Object value) {
            return message.displayName_ = value;
        }

        static Object displayNameOf(final PbExternalServiceStatus message) {
            return message.displayName_;
        }

        static Object assignEnablingUri(final PbExternalServiceStatus message, final Object value) {
            return message.enablingUri_ = value;
        }

        static Object enablingUriOf(final PbExternalServiceStatus message) {
            return message.enablingUri_;
        }

        static Object assignDisablingUri(final PbExternalServiceStatus message, final Object value) {
            return message.disablingUri_ = value;
        }

        static Object disablingUriOf(final PbExternalServiceStatus message) {
            return message.disablingUri_;
        }

        static boolean assignEnabled(final PbExternalServiceStatus message, final boolean value) {
            return message.enabled_ = value;
        }

        static int assignBitField(final PbExternalServiceStatus message, final int value) {
            return message.bitField0_ = value;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbExternalServiceStatusOrBuilder {

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatus_fieldAccessorTable.ensureFieldAccessorsInitialized((Class) PbExternalServiceStatus.class, (Class) Builder.class);
            }
            private int bitField0_;
            private Structures.PbApplicationId applicationId_;
            private SingleFieldBuilderV3<Structures.PbApplicationId, Structures.PbApplicationId.Builder, Structures.PbApplicationIdOrBuilder> applicationIdBuilder_;
            private Object displayName_;
            private Object enablingUri_;
            private Object disablingUri_;
            private boolean enabled_;

            private Builder() {
                this.displayName_ = "";
                this.enablingUri_ = "";
                this.disablingUri_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(final BuilderParent parent) {
                super(parent);
                this.displayName_ = "";
                this.enablingUri_ = "";
                this.disablingUri_ = "";
                this.maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatus_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getApplicationIdFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.applicationIdBuilder_ == null) {
                    this.applicationId_ = null;
                } else {
                    this.applicationIdBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                this.displayName_ = "";
                this.bitField0_ &= 0xFFFFFFFD;
                this.enablingUri_ = "";
                this.bitField0_ &= 0xFFFFFFFB;
                this.disablingUri_ = "";
                this.bitField0_ &= 0xFFFFFFF7;
                this.enabled_ = false;
                this.bitField0_ &= 0xFFFFFFEF;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExternalServiceStatuses.internal_static_data_PbExternalServiceStatus_descriptor;
            }

            @Override
            public PbExternalServiceStatus getDefaultInstanceForType() {
                return PbExternalServiceStatus.getDefaultInstance();
            }

            @Override
            public PbExternalServiceStatus build() {
                final PbExternalServiceStatus result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException((Message) result);
                }
                return result;
            }

            @Override
            public PbExternalServiceStatus buildPartial() {
                final PbExternalServiceStatus result = new PbExternalServiceStatus(this);
                final int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) != 0x0) {
                    if (this.applicationIdBuilder_ == null) {
                        PbExternalServiceStatus.assignApplicationId(result, this.applicationId_);
                    } else {
                        PbExternalServiceStatus.assignApplicationId(result, (Structures.PbApplicationId) this.applicationIdBuilder_.build());
                    }
                    to_bitField0_ |= 0x1;
                }
                if ((from_bitField0_ & 0x2) != 0x0) {
                    to_bitField0_ |= 0x2;
                }
                PbExternalServiceStatus.assignDisplayName(result, this.displayName_);
                if ((from_bitField0_ & 0x4) != 0x0) {
                    to_bitField0_ |= 0x4;
                }
                PbExternalServiceStatus.assignEnablingUri(result, this.enablingUri_);
                if ((from_bitField0_ & 0x8) != 0x0) {
                    to_bitField0_ |= 0x8;
                }
                PbExternalServiceStatus.assignDisablingUri(result, this.disablingUri_);
                if ((from_bitField0_ & 0x10) != 0x0) {
                    PbExternalServiceStatus.assignEnabled(result, this.enabled_);
                    to_bitField0_ |= 0x10;
                }
                PbExternalServiceStatus.assignBitField(result, to_bitField0_);
                this.onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(final Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof PbExternalServiceStatus) {
                    return this.mergeFrom((PbExternalServiceStatus) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final PbExternalServiceStatus other) {
                if (other == PbExternalServiceStatus.getDefaultInstance()) {
                    return this;
                }
                if (other.hasApplicationId()) {
                    this.mergeApplicationId(other.getApplicationId());
                }
                if (other.hasDisplayName()) {
                    this.bitField0_ |= 0x2;
                    this.displayName_ = PbExternalServiceStatus.displayNameOf(other);
                    this.onChanged();
                }
                if (other.hasEnablingUri()) {
                    this.bitField0_ |= 0x4;
                    this.enablingUri_ = PbExternalServiceStatus.enablingUriOf(other);
                    this.onChanged();
                }
                if (other.hasDisablingUri()) {
                    this.bitField0_ |= 0x8;
                    this.disablingUri_ = PbExternalServiceStatus.disablingUriOf(other);
                    this.onChanged();
                }
                if (other.hasEnabled()) {
                    this.setEnabled(other.getEnabled());
                }
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return this.hasApplicationId() && this.hasDisplayName() && this.hasEnablingUri() && this.hasDisablingUri() && this.hasEnabled() && this.getApplicationId().isInitialized();
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                PbExternalServiceStatus parsedMessage = null;
                try {
                    parsedMessage = (PbExternalServiceStatus) PbExternalServiceStatus.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbExternalServiceStatus) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasApplicationId() {
                return (this.bitField0_ & 0x1) != 0x0;
            }

            @Override
            public Structures.PbApplicationId getApplicationId() {
                if (this.applicationIdBuilder_ == null) {
                    return (this.applicationId_ == null) ? Structures.PbApplicationId.getDefaultInstance() : this.applicationId_;
                }
                return (Structures.PbApplicationId) this.applicationIdBuilder_.getMessage();
            }

            public Builder setApplicationId(final Structures.PbApplicationId value) {
                if (this.applicationIdBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.applicationId_ = value;
                    this.onChanged();
                } else {
                    this.applicationIdBuilder_.setMessage(value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder setApplicationId(final Structures.PbApplicationId.Builder builderForValue) {
                if (this.applicationIdBuilder_ == null) {
                    this.applicationId_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.applicationIdBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder mergeApplicationId(final Structures.PbApplicationId value) {
                if (this.applicationIdBuilder_ == null) {
                    if ((this.bitField0_ & 0x1) != 0x0 && this.applicationId_ != null && this.applicationId_ != Structures.PbApplicationId.getDefaultInstance()) {
                        this.applicationId_ = Structures.PbApplicationId.newBuilder(this.applicationId_).mergeFrom(value).buildPartial();
                    } else {
                        this.applicationId_ = value;
                    }
                    this.onChanged();
                } else {
                    this.applicationIdBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 0x1;
                return this;
            }

            public Builder clearApplicationId() {
                if (this.applicationIdBuilder_ == null) {
                    this.applicationId_ = null;
                    this.onChanged();
                } else {
                    this.applicationIdBuilder_.clear();
                }
                this.bitField0_ &= 0xFFFFFFFE;
                return this;
            }

            public Structures.PbApplicationId.Builder getApplicationIdBuilder() {
                this.bitField0_ |= 0x1;
                this.onChanged();
                return (Structures.PbApplicationId.Builder) this.getApplicationIdFieldBuilder().getBuilder();
            }

            @Override
            public Structures.PbApplicationIdOrBuilder getApplicationIdOrBuilder() {
                if (this.applicationIdBuilder_ != null) {
                    return (Structures.PbApplicationIdOrBuilder) this.applicationIdBuilder_.getMessageOrBuilder();
                }
                return (this.applicationId_ == null) ? Structures.PbApplicationId.getDefaultInstance() : this.applicationId_;
            }

            private SingleFieldBuilderV3<Structures.PbApplicationId, Structures.PbApplicationId.Builder, Structures.PbApplicationIdOrBuilder> getApplicationIdFieldBuilder() {
                if (this.applicationIdBuilder_ == null) {
                    this.applicationIdBuilder_ = new SingleFieldBuilderV3<Structures.PbApplicationId, Structures.PbApplicationId.Builder, Structures.PbApplicationIdOrBuilder>(this.getApplicationId(), this.getParentForChildren(), this.isClean());
                    this.applicationId_ = null;
                }
                return this.applicationIdBuilder_;
            }

            @Override
            public boolean hasDisplayName() {
                return (this.bitField0_ & 0x2) != 0x0;
            }

            @Override
            public String getDisplayName() {
                final Object ref = this.displayName_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.displayName_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getDisplayNameBytes() {
                final Object ref = this.displayName_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.displayName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setDisplayName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.displayName_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearDisplayName() {
                this.bitField0_ &= 0xFFFFFFFD;
                this.displayName_ = PbExternalServiceStatus.getDefaultInstance().getDisplayName();
                this.onChanged();
                return this;
            }

            public Builder setDisplayNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x2;
                this.displayName_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasEnablingUri() {
                return (this.bitField0_ & 0x4) != 0x0;
            }

            @Override
            public String getEnablingUri() {
                final Object ref = this.enablingUri_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.enablingUri_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getEnablingUriBytes() {
                final Object ref = this.enablingUri_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.enablingUri_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setEnablingUri(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.enablingUri_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearEnablingUri() {
                this.bitField0_ &= 0xFFFFFFFB;
                this.enablingUri_ = PbExternalServiceStatus.getDefaultInstance().getEnablingUri();
                this.onChanged();
                return this;
            }

            public Builder setEnablingUriBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x4;
                this.enablingUri_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasDisablingUri() {
                return (this.bitField0_ & 0x8) != 0x0;
            }

            @Override
            public String getDisablingUri() {
                final Object ref = this.disablingUri_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.disablingUri_ = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getDisablingUriBytes() {
                final Object ref = this.disablingUri_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.disablingUri_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setDisablingUri(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.disablingUri_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearDisablingUri() {
                this.bitField0_ &= 0xFFFFFFF7;
                this.disablingUri_ = PbExternalServiceStatus.getDefaultInstance().getDisablingUri();
                this.onChanged();
                return this;
            }

            public Builder setDisablingUriBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.bitField0_ |= 0x8;
                this.disablingUri_ = value;
                this.onChanged();
                return this;
            }

            @Override
            public boolean hasEnabled() {
                return (this.bitField0_ & 0x10) != 0x0;
            }

            @Override
            public boolean getEnabled() {
                return this.enabled_;
            }

            public Builder setEnabled(final boolean value) {
                this.bitField0_ |= 0x10;
                this.enabled_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearEnabled() {
                this.bitField0_ &= 0xFFFFFFEF;
                this.enabled_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
