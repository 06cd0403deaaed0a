package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import fi.velvotro.remote.representation.protobuf.Types.PbCardioLoad;
import fi.velvotro.remote.representation.protobuf.Types.PbCardioLoadOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CardioLoadHistory {
    private static Descriptor internal_static_data_PbCardioLoadHistorySample_descriptor;
    private static FieldAccessorTable internal_static_data_PbCardioLoadHistorySample_fieldAccessorTable;
    private static Descriptor internal_static_data_PbCardioLoadHistory_descriptor;
    private static FieldAccessorTable internal_static_data_PbCardioLoadHistory_fieldAccessorTable;
    private static FileDescriptor fileDescriptor;

    private CardioLoadHistory() {
    }

    public interface PbCardioLoadHistoryOrBuilder extends MessageOrBuilder {
        PbCardioLoadHistorySample getCardioLoadSample(int i);

        int getCardioLoadSampleCount();

        List<PbCardioLoadHistorySample> getCardioLoadSampleList();

        PbCardioLoadHistorySampleOrBuilder getCardioLoadSampleOrBuilder(int i);

        List<? extends PbCardioLoadHistorySampleOrBuilder> getCardioLoadSampleOrBuilderList();

        PbSystemDateTime getLastModified();

        PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

        float getPreviousLongtermAverage();

        boolean hasLastModified();

        boolean hasPreviousLongtermAverage();
    }

    public interface PbCardioLoadHistorySampleOrBuilder extends MessageOrBuilder {
        PbLocalDateTime getCalculationTime();

        PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder();

        PbCardioLoad getCardioLoad();

        PbCardioLoadOrBuilder getCardioLoadOrBuilder();

        boolean hasCalculationTime();

        boolean hasCardioLoad();
    }

    public static final class PbCardioLoadHistory extends GeneratedMessageV3 implements
            PbCardioLoadHistoryOrBuilder {
        public static final int CARDIO_LOAD_SAMPLE_FIELD_NUMBER = 1;
        public static final int LAST_MODIFIED_FIELD_NUMBER = 100;
        public static final int PREVIOUS_LONGTERM_AVERAGE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final PbCardioLoadHistory DEFAULT_INSTANCE = new PbCardioLoadHistory();
        @Deprecated
        public static final Parser<PbCardioLoadHistory> PARSER = new AbstractParser<PbCardioLoadHistory>() {
            public PbCardioLoadHistory parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbCardioLoadHistory(input, extensionRegistry);
            }
        };
        private List<PbCardioLoadHistorySample> cardioLoadSample_;
        private int bitField0_;
        private float previousLongtermAverage_;
        private PbSystemDateTime lastModified_;
        private byte memoizedIsInitialized = -1;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PbCardioLoadHistoryOrBuilder {
            private int bitField0_;
            private List<PbCardioLoadHistorySample> cardioLoadSample_ = Collections.emptyList();
            private float previousLongtermAverage_;
            private PbSystemDateTime lastModified_;
            private SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
            private RepeatedFieldBuilderV3<PbCardioLoadHistorySample, PbCardioLoadHistorySample.Builder, PbCardioLoadHistorySampleOrBuilder> cardioLoadSampleBuilder_;

            public static Descriptor getDescriptor() {
                return CardioLoadHistory.internal_static_data_PbCardioLoadHistory_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return CardioLoadHistory.internal_static_data_PbCardioLoadHistory_fieldAccessorTable.ensureFieldAccessorsInitialized(PbCardioLoadHistory.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PbCardioLoadHistory.alwaysUseFieldBuilders) {
                    getCardioLoadSampleFieldBuilder();
                    getLastModifiedFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.cardioLoadSampleBuilder_ == null) {
                    this.cardioLoadSample_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.cardioLoadSampleBuilder_.clear();
                }
                this.previousLongtermAverage_ = 0.0f;
                this.bitField0_ &= -3;
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = null;
                } else {
                    this.lastModifiedBuilder_.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return CardioLoadHistory.internal_static_data_PbCardioLoadHistory_descriptor;
            }

            public PbCardioLoadHistory getDefaultInstanceForType() {
                return PbCardioLoadHistory.getDefaultInstance();
            }

            public PbCardioLoadHistory build() {
                PbCardioLoadHistory result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public PbCardioLoadHistory buildPartial() {
                PbCardioLoadHistory result = new PbCardioLoadHistory(this);
                int i = this.bitField0_;
                int to_bitField0_ = 0;
                if (this.cardioLoadSampleBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.cardioLoadSample_ = Collections.unmodifiableList(this.cardioLoadSample_);
                        this.bitField0_ &= -2;
                    }
                    result.cardioLoadSample_ = this.cardioLoadSample_;
                } else {
                    result.cardioLoadSample_ = this.cardioLoadSampleBuilder_.build();
                }
                if ((i & 2) != 0) {
                    result.previousLongtermAverage_ = this.previousLongtermAverage_;
                    to_bitField0_ = 0 | 1;
                }
                if ((i & 4) != 0) {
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
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbCardioLoadHistory) {
                    return mergeFrom((PbCardioLoadHistory) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbCardioLoadHistory other) {
                if (other == PbCardioLoadHistory.getDefaultInstance()) {
                    return this;
                }
                if (this.cardioLoadSampleBuilder_ == null) {
                    if (!other.cardioLoadSample_.isEmpty()) {
                        if (this.cardioLoadSample_.isEmpty()) {
                            this.cardioLoadSample_ = other.cardioLoadSample_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureCardioLoadSampleIsMutable();
                            this.cardioLoadSample_.addAll(other.cardioLoadSample_);
                        }
                        onChanged();
                    }
                } else if (!other.cardioLoadSample_.isEmpty()) {
                    if (this.cardioLoadSampleBuilder_.isEmpty()) {
                        this.cardioLoadSampleBuilder_.dispose();
                        this.cardioLoadSampleBuilder_ = null;
                        this.cardioLoadSample_ = other.cardioLoadSample_;
                        this.bitField0_ &= -2;
                        this.cardioLoadSampleBuilder_ = PbCardioLoadHistory.alwaysUseFieldBuilders ? getCardioLoadSampleFieldBuilder() : null;
                    } else {
                        this.cardioLoadSampleBuilder_.addAllMessages(other.cardioLoadSample_);
                    }
                }
                if (other.hasPreviousLongtermAverage()) {
                    setPreviousLongtermAverage(other.getPreviousLongtermAverage());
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
                for (int i = 0; i < getCardioLoadSampleCount(); i++) {
                    if (!getCardioLoadSample(i).isInitialized()) {
                        return false;
                    }
                }
                if (getLastModified().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbCardioLoadHistory pbCardioLoadHistory = null;
                PbCardioLoadHistory parsedMessage;
                try {
                    try {
                        parsedMessage = PbCardioLoadHistory.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        pbCardioLoadHistory = (PbCardioLoadHistory) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (pbCardioLoadHistory != null) {
                        mergeFrom(pbCardioLoadHistory);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            private void ensureCardioLoadSampleIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.cardioLoadSample_ = new ArrayList<>(this.cardioLoadSample_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PbCardioLoadHistorySample> getCardioLoadSampleList() {
                if (this.cardioLoadSampleBuilder_ == null) {
                    return Collections.unmodifiableList(this.cardioLoadSample_);
                }
                return this.cardioLoadSampleBuilder_.getMessageList();
            }

            public int getCardioLoadSampleCount() {
                if (this.cardioLoadSampleBuilder_ == null) {
                    return this.cardioLoadSample_.size();
                }
                return this.cardioLoadSampleBuilder_.getCount();
            }

            public PbCardioLoadHistorySample getCardioLoadSample(int index) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    return (PbCardioLoadHistorySample) this.cardioLoadSample_.get(index);
                }
                return (PbCardioLoadHistorySample) this.cardioLoadSampleBuilder_.getMessage(index);
            }

            public Builder setCardioLoadSample(int index, PbCardioLoadHistorySample value) {
                if (this.cardioLoadSampleBuilder_ != null) {
                    this.cardioLoadSampleBuilder_.setMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.set(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder setCardioLoadSample(int index, PbCardioLoadHistorySample.Builder builderForValue) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.cardioLoadSampleBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addCardioLoadSample(PbCardioLoadHistorySample value) {
                if (this.cardioLoadSampleBuilder_ != null) {
                    this.cardioLoadSampleBuilder_.addMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.add(value);
                    onChanged();
                }
                return this;
            }

            public Builder addCardioLoadSample(int index, PbCardioLoadHistorySample value) {
                if (this.cardioLoadSampleBuilder_ != null) {
                    this.cardioLoadSampleBuilder_.addMessage(index, value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.add(index, value);
                    onChanged();
                }
                return this;
            }

            public Builder addCardioLoadSample(PbCardioLoadHistorySample.Builder builderForValue) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.cardioLoadSampleBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addCardioLoadSample(int index, PbCardioLoadHistorySample.Builder builderForValue) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.cardioLoadSampleBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllCardioLoadSample(Iterable<? extends PbCardioLoadHistorySample> values) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    ensureCardioLoadSampleIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.cardioLoadSample_);
                    onChanged();
                } else {
                    this.cardioLoadSampleBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearCardioLoadSample() {
                if (this.cardioLoadSampleBuilder_ == null) {
                    this.cardioLoadSample_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.cardioLoadSampleBuilder_.clear();
                }
                return this;
            }

            public Builder removeCardioLoadSample(int index) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    ensureCardioLoadSampleIsMutable();
                    this.cardioLoadSample_.remove(index);
                    onChanged();
                } else {
                    this.cardioLoadSampleBuilder_.remove(index);
                }
                return this;
            }

            public PbCardioLoadHistorySample.Builder getCardioLoadSampleBuilder(int index) {
                return (PbCardioLoadHistorySample.Builder) getCardioLoadSampleFieldBuilder().getBuilder(index);
            }

            public PbCardioLoadHistorySampleOrBuilder getCardioLoadSampleOrBuilder(int index) {
                if (this.cardioLoadSampleBuilder_ == null) {
                    return (PbCardioLoadHistorySampleOrBuilder) this.cardioLoadSample_.get(index);
                }
                return (PbCardioLoadHistorySampleOrBuilder) this.cardioLoadSampleBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PbCardioLoadHistorySampleOrBuilder> getCardioLoadSampleOrBuilderList() {
                if (this.cardioLoadSampleBuilder_ != null) {
                    return this.cardioLoadSampleBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.cardioLoadSample_);
            }

            public PbCardioLoadHistorySample.Builder addCardioLoadSampleBuilder() {
                return (PbCardioLoadHistorySample.Builder) getCardioLoadSampleFieldBuilder().addBuilder(PbCardioLoadHistorySample.getDefaultInstance());
            }

            public PbCardioLoadHistorySample.Builder addCardioLoadSampleBuilder(int index) {
                return (PbCardioLoadHistorySample.Builder) getCardioLoadSampleFieldBuilder().addBuilder(index, PbCardioLoadHistorySample.getDefaultInstance());
            }

            public List<PbCardioLoadHistorySample.Builder> getCardioLoadSampleBuilderList() {
                return getCardioLoadSampleFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbCardioLoadHistorySample, PbCardioLoadHistorySample.Builder, PbCardioLoadHistorySampleOrBuilder> getCardioLoadSampleFieldBuilder() {
                if (this.cardioLoadSampleBuilder_ == null) {
                    this.cardioLoadSampleBuilder_ = new RepeatedFieldBuilderV3<>(this.cardioLoadSample_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.cardioLoadSample_ = null;
                }
                return this.cardioLoadSampleBuilder_;
            }

            public boolean hasPreviousLongtermAverage() {
                return (this.bitField0_ & 2) != 0;
            }

            public float getPreviousLongtermAverage() {
                return this.previousLongtermAverage_;
            }

            public Builder setPreviousLongtermAverage(float value) {
                this.bitField0_ |= 2;
                this.previousLongtermAverage_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreviousLongtermAverage() {
                this.bitField0_ &= -3;
                this.previousLongtermAverage_ = 0.0f;
                onChanged();
                return this;
            }

            public boolean hasLastModified() {
                return (this.bitField0_ & 4) != 0;
            }

            public PbSystemDateTime getLastModified() {
                if (this.lastModifiedBuilder_ == null) {
                    return this.lastModified_ == null ? PbSystemDateTime.getDefaultInstance() : this.lastModified_;
                }
                return (PbSystemDateTime) this.lastModifiedBuilder_.getMessage();
            }

            public Builder setLastModified(PbSystemDateTime value) {
                if (this.lastModifiedBuilder_ != null) {
                    this.lastModifiedBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.lastModified_ = value;
                    onChanged();
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setLastModified(PbSystemDateTime.Builder builderForValue) {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = builderForValue.build();
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeLastModified(PbSystemDateTime value) {
                if (this.lastModifiedBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 0 || this.lastModified_ == null || this.lastModified_ == PbSystemDateTime.getDefaultInstance()) {
                        this.lastModified_ = value;
                    } else {
                        this.lastModified_ = PbSystemDateTime.newBuilder(this.lastModified_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearLastModified() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = null;
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public PbSystemDateTime.Builder getLastModifiedBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (PbSystemDateTime.Builder) getLastModifiedFieldBuilder().getBuilder();
            }

            public PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
                if (this.lastModifiedBuilder_ != null) {
                    return (PbSystemDateTimeOrBuilder) this.lastModifiedBuilder_.getMessageOrBuilder();
                }
                return this.lastModified_ == null ? PbSystemDateTime.getDefaultInstance() : this.lastModified_;
            }

            private SingleFieldBuilderV3<PbSystemDateTime, PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModifiedBuilder_ = new SingleFieldBuilderV3<>(getLastModified(), getParentForChildren(), isClean());
                    this.lastModified_ = null;
                }
                return this.lastModifiedBuilder_;
            }
        }

        private PbCardioLoadHistory(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbCardioLoadHistory() {
            this.cardioLoadSample_ = Collections.emptyList();
        }

        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PbCardioLoadHistory();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbCardioLoadHistory(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean mutable_bitField0_ = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if (!mutable_bitField0_) {
                                    this.cardioLoadSample_ = new ArrayList<>();
                                    mutable_bitField0_ = true;
                                }
                                this.cardioLoadSample_.add((PbCardioLoadHistorySample) input.readMessage(PbCardioLoadHistorySample.PARSER, extensionRegistry));
                                break;
                            case 21:
                                this.bitField0_ |= 1;
                                this.previousLongtermAverage_ = input.readFloat();
                                break;
                            case 802:
                                PbSystemDateTime.Builder subBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.lastModified_.toBuilder();
                                }
                                this.lastModified_ = (PbSystemDateTime) input.readMessage(PbSystemDateTime.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.lastModified_);
                                    this.lastModified_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                continue;
                            default:
                                if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (com.google.protobuf.UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                    }
                }
            } finally {
                if (mutable_bitField0_) {
                    this.cardioLoadSample_ = Collections.unmodifiableList(this.cardioLoadSample_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptor getDescriptor() {
            return CardioLoadHistory.internal_static_data_PbCardioLoadHistory_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CardioLoadHistory.internal_static_data_PbCardioLoadHistory_fieldAccessorTable.ensureFieldAccessorsInitialized(PbCardioLoadHistory.class, Builder.class);
        }

        public List<PbCardioLoadHistorySample> getCardioLoadSampleList() {
            return this.cardioLoadSample_;
        }

        public List<? extends PbCardioLoadHistorySampleOrBuilder> getCardioLoadSampleOrBuilderList() {
            return this.cardioLoadSample_;
        }

        public int getCardioLoadSampleCount() {
            return this.cardioLoadSample_.size();
        }

        public PbCardioLoadHistorySample getCardioLoadSample(int index) {
            return (PbCardioLoadHistorySample) this.cardioLoadSample_.get(index);
        }

        public PbCardioLoadHistorySampleOrBuilder getCardioLoadSampleOrBuilder(int index) {
            return (PbCardioLoadHistorySampleOrBuilder) this.cardioLoadSample_.get(index);
        }

        public boolean hasPreviousLongtermAverage() {
            return (this.bitField0_ & 1) != 0;
        }

        public float getPreviousLongtermAverage() {
            return this.previousLongtermAverage_;
        }

        public boolean hasLastModified() {
            return (this.bitField0_ & 2) != 0;
        }

        public PbSystemDateTime getLastModified() {
            return this.lastModified_ == null ? PbSystemDateTime.getDefaultInstance() : this.lastModified_;
        }

        public PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            return this.lastModified_ == null ? PbSystemDateTime.getDefaultInstance() : this.lastModified_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasLastModified()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
            for (int i = 0; i < getCardioLoadSampleCount(); i++) {
                if (!getCardioLoadSample(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            if (getLastModified().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i = 0;
            while (i < this.cardioLoadSample_.size()) {
                output.writeMessage(1, this.cardioLoadSample_.get(i));
                i++;
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeFloat(2, this.previousLongtermAverage_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(100, getLastModified());
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            for (int i = 0; i < this.cardioLoadSample_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(1, this.cardioLoadSample_.get(i));
            }
            if ((this.bitField0_ & 1) != 0) {
                size2 += CodedOutputStream.computeFloatSize(2, this.previousLongtermAverage_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size2 += CodedOutputStream.computeMessageSize(100, getLastModified());
            }
            size2 += this.unknownFields.getSerializedSize();
            this.memoizedSize = size2;
            return size2;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbCardioLoadHistory)) {
                return super.equals(obj);
            }
            PbCardioLoadHistory other = (PbCardioLoadHistory) obj;
            if (!getCardioLoadSampleList().equals(other.getCardioLoadSampleList()) || hasPreviousLongtermAverage() != other.hasPreviousLongtermAverage()) {
                return false;
            }
            if ((hasPreviousLongtermAverage() && Float.floatToIntBits(getPreviousLongtermAverage()) != Float.floatToIntBits(other.getPreviousLongtermAverage())) || hasLastModified() != other.hasLastModified()) {
                return false;
            }
            if ((!hasLastModified() || getLastModified().equals(other.getLastModified())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result;
            int hash;
            int hash2 = this.memoizedHashCode;
            if (hash2 != 0) {
                return hash2;
            }
            hash = (41 * 19) + getDescriptor().hashCode();
            if (getCardioLoadSampleCount() > 0) {
                hash = (((hash * 37) + 1) * 53) + getCardioLoadSampleList().hashCode();
            }
            if (hasPreviousLongtermAverage()) {
                hash = (((hash * 37) + 2) * 53) + Float.floatToIntBits(getPreviousLongtermAverage());
            }
            if (hasLastModified()) {
                result = (((hash * 37) + 100) * 53) + getLastModified().hashCode();
            } else {
                result = hash;
            }
            result = (result * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static PbCardioLoadHistory parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistory) PARSER.parseFrom(data);
        }

        public static PbCardioLoadHistory parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistory) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbCardioLoadHistory parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistory) PARSER.parseFrom(data);
        }

        public static PbCardioLoadHistory parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistory) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbCardioLoadHistory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistory) PARSER.parseFrom(data);
        }

        public static PbCardioLoadHistory parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistory) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbCardioLoadHistory parseFrom(InputStream input) throws IOException {
            return (PbCardioLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbCardioLoadHistory parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbCardioLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbCardioLoadHistory parseDelimitedFrom(InputStream input) throws IOException {
            return (PbCardioLoadHistory) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbCardioLoadHistory parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbCardioLoadHistory) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbCardioLoadHistory parseFrom(CodedInputStream input) throws IOException {
            return (PbCardioLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbCardioLoadHistory parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbCardioLoadHistory) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbCardioLoadHistory prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbCardioLoadHistory getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbCardioLoadHistory> parser() {
            return PARSER;
        }

        public Parser<PbCardioLoadHistory> getParserForType() {
            return PARSER;
        }

        public PbCardioLoadHistory getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static final class PbCardioLoadHistorySample extends GeneratedMessageV3 implements PbCardioLoadHistorySampleOrBuilder {
        public static final int CALCULATION_TIME_FIELD_NUMBER = 1;
        public static final int CARDIO_LOAD_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final PbCardioLoadHistorySample DEFAULT_INSTANCE = new PbCardioLoadHistorySample();
        @Deprecated
        public static final Parser<PbCardioLoadHistorySample> PARSER = new AbstractParser<PbCardioLoadHistorySample>() {
            public PbCardioLoadHistorySample parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbCardioLoadHistorySample(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private PbLocalDateTime calculationTime_;
        private PbCardioLoad cardioLoad_;
        private byte memoizedIsInitialized = -1;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PbCardioLoadHistorySampleOrBuilder {
            private int bitField0_;
            private PbLocalDateTime calculationTime_;
            private SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> calculationTimeBuilder_;
            private PbCardioLoad cardioLoad_;
            private SingleFieldBuilderV3<PbCardioLoad, PbCardioLoad.Builder, PbCardioLoadOrBuilder> cardioLoadBuilder_;

            public static Descriptor getDescriptor() {
                return CardioLoadHistory.internal_static_data_PbCardioLoadHistorySample_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return CardioLoadHistory.internal_static_data_PbCardioLoadHistorySample_fieldAccessorTable.ensureFieldAccessorsInitialized(PbCardioLoadHistorySample.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (PbCardioLoadHistorySample.alwaysUseFieldBuilders) {
                    getCalculationTimeFieldBuilder();
                    getCardioLoadFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTime_ = null;
                } else {
                    this.calculationTimeBuilder_.clear();
                }
                this.bitField0_ &= -2;
                if (this.cardioLoadBuilder_ == null) {
                    this.cardioLoad_ = null;
                } else {
                    this.cardioLoadBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return CardioLoadHistory.internal_static_data_PbCardioLoadHistorySample_descriptor;
            }

            public PbCardioLoadHistorySample getDefaultInstanceForType() {
                return PbCardioLoadHistorySample.getDefaultInstance();
            }

            public PbCardioLoadHistorySample build() {
                PbCardioLoadHistorySample result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public PbCardioLoadHistorySample buildPartial() {
                int i = 0;
                PbCardioLoadHistorySample result = new PbCardioLoadHistorySample(this);
                int from_bitField0_ = this.bitField0_;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.calculationTimeBuilder_ == null) {
                        result.calculationTime_ = this.calculationTime_;
                    } else {
                        result.calculationTime_ = this.calculationTimeBuilder_.build();
                    }
                    i = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    if (this.cardioLoadBuilder_ == null) {
                        result.cardioLoad_ = this.cardioLoad_;
                    } else {
                        result.cardioLoad_ = this.cardioLoadBuilder_.build();
                    }
                    i |= 2;
                }
                result.bitField0_ = i;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbCardioLoadHistorySample) {
                    return mergeFrom((PbCardioLoadHistorySample) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbCardioLoadHistorySample other) {
                if (other == PbCardioLoadHistorySample.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCalculationTime()) {
                    mergeCalculationTime(other.getCalculationTime());
                }
                if (other.hasCardioLoad()) {
                    mergeCardioLoad(other.getCardioLoad());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCalculationTime()) {
                    return false;
                }
                if (!hasCardioLoad()) {
                    return false;
                }
                if (!getCalculationTime().isInitialized()) {
                    return false;
                }
                if (getCardioLoad().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbCardioLoadHistorySample pbCardioLoadHistorySample = null;
                PbCardioLoadHistorySample parsedMessage;
                try {
                    try {
                        parsedMessage = PbCardioLoadHistorySample.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        pbCardioLoadHistorySample = (PbCardioLoadHistorySample) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (pbCardioLoadHistorySample != null) {
                        mergeFrom(pbCardioLoadHistorySample);
                    }
                    throw th;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }

            public boolean hasCalculationTime() {
                return (this.bitField0_ & 1) != 0;
            }

            public PbLocalDateTime getCalculationTime() {
                if (this.calculationTimeBuilder_ == null) {
                    return this.calculationTime_ == null ? PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
                } else {
                    return (PbLocalDateTime) this.calculationTimeBuilder_.getMessage();
                }
            }

            public Builder setCalculationTime(PbLocalDateTime value) {
                if (this.calculationTimeBuilder_ != null) {
                    this.calculationTimeBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.calculationTime_ = value;
                    onChanged();
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setCalculationTime(PbLocalDateTime.Builder builderForValue) {
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTime_ = builderForValue.build();
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeCalculationTime(PbLocalDateTime value) {
                if (this.calculationTimeBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.calculationTime_ == null || this.calculationTime_ == PbLocalDateTime.getDefaultInstance()) {
                        this.calculationTime_ = value;
                    } else {
                        this.calculationTime_ = PbLocalDateTime.newBuilder(this.calculationTime_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearCalculationTime() {
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTime_ = null;
                    onChanged();
                } else {
                    this.calculationTimeBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public PbLocalDateTime.Builder getCalculationTimeBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (PbLocalDateTime.Builder) getCalculationTimeFieldBuilder().getBuilder();
            }

            public PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder() {
                if (this.calculationTimeBuilder_ != null) {
                    return (PbLocalDateTimeOrBuilder) this.calculationTimeBuilder_.getMessageOrBuilder();
                }
                return this.calculationTime_ == null ? PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
            }

            private SingleFieldBuilderV3<PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> getCalculationTimeFieldBuilder() {
                if (this.calculationTimeBuilder_ == null) {
                    this.calculationTimeBuilder_ = new SingleFieldBuilderV3<>(getCalculationTime(), getParentForChildren(), isClean());
                    this.calculationTime_ = null;
                }
                return this.calculationTimeBuilder_;
            }

            public boolean hasCardioLoad() {
                return (this.bitField0_ & 2) != 0;
            }

            public PbCardioLoad getCardioLoad() {
                if (this.cardioLoadBuilder_ == null) {
                    return this.cardioLoad_ == null ? PbCardioLoad.getDefaultInstance() : this.cardioLoad_;
                } else {
                    return (PbCardioLoad) this.cardioLoadBuilder_.getMessage();
                }
            }

            public Builder setCardioLoad(PbCardioLoad value) {
                if (this.cardioLoadBuilder_ != null) {
                    this.cardioLoadBuilder_.setMessage(value);
                } else if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.cardioLoad_ = value;
                    onChanged();
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setCardioLoad(PbCardioLoad.Builder builderForValue) {
                if (this.cardioLoadBuilder_ == null) {
                    this.cardioLoad_ = builderForValue.build();
                    onChanged();
                } else {
                    this.cardioLoadBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeCardioLoad(PbCardioLoad value) {
                if (this.cardioLoadBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 0 || this.cardioLoad_ == null || this.cardioLoad_ == PbCardioLoad.getDefaultInstance()) {
                        this.cardioLoad_ = value;
                    } else {
                        this.cardioLoad_ = PbCardioLoad.newBuilder(this.cardioLoad_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.cardioLoadBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearCardioLoad() {
                if (this.cardioLoadBuilder_ == null) {
                    this.cardioLoad_ = null;
                    onChanged();
                } else {
                    this.cardioLoadBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public PbCardioLoad.Builder getCardioLoadBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (PbCardioLoad.Builder) getCardioLoadFieldBuilder().getBuilder();
            }

            public PbCardioLoadOrBuilder getCardioLoadOrBuilder() {
                if (this.cardioLoadBuilder_ != null) {
                    return (PbCardioLoadOrBuilder) this.cardioLoadBuilder_.getMessageOrBuilder();
                }
                return this.cardioLoad_ == null ? PbCardioLoad.getDefaultInstance() : this.cardioLoad_;
            }

            private SingleFieldBuilderV3<PbCardioLoad, PbCardioLoad.Builder, PbCardioLoadOrBuilder> getCardioLoadFieldBuilder() {
                if (this.cardioLoadBuilder_ == null) {
                    this.cardioLoadBuilder_ = new SingleFieldBuilderV3<>(getCardioLoad(), getParentForChildren(), isClean());
                    this.cardioLoad_ = null;
                }
                return this.cardioLoadBuilder_;
            }
        }

        private PbCardioLoadHistorySample(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbCardioLoadHistorySample() {
        }

        @SuppressWarnings({"unused"})
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PbCardioLoadHistorySample();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbCardioLoadHistorySample(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                PbLocalDateTime.Builder subBuilder = null;
                                if ((this.bitField0_ & 1) != 0) {
                                    subBuilder = this.calculationTime_.toBuilder();
                                }
                                this.calculationTime_ = (PbLocalDateTime) input.readMessage(PbLocalDateTime.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.calculationTime_);
                                    this.calculationTime_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                PbCardioLoad.Builder subBuilder2 = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder2 = this.cardioLoad_.toBuilder();
                                }
                                this.cardioLoad_ = (PbCardioLoad) input.readMessage(PbCardioLoad.PARSER, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.cardioLoad_);
                                    this.cardioLoad_ = subBuilder2.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (com.google.protobuf.UninitializedMessageException e2) {
                        throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e3) {
                        throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptor getDescriptor() {
            return CardioLoadHistory.internal_static_data_PbCardioLoadHistorySample_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CardioLoadHistory.internal_static_data_PbCardioLoadHistorySample_fieldAccessorTable.ensureFieldAccessorsInitialized(PbCardioLoadHistorySample.class, Builder.class);
        }

        public boolean hasCalculationTime() {
            return (this.bitField0_ & 1) != 0;
        }

        public PbLocalDateTime getCalculationTime() {
            return this.calculationTime_ == null ? PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
        }

        public PbLocalDateTimeOrBuilder getCalculationTimeOrBuilder() {
            return this.calculationTime_ == null ? PbLocalDateTime.getDefaultInstance() : this.calculationTime_;
        }

        public boolean hasCardioLoad() {
            return (this.bitField0_ & 2) != 0;
        }

        public PbCardioLoad getCardioLoad() {
            return this.cardioLoad_ == null ? PbCardioLoad.getDefaultInstance() : this.cardioLoad_;
        }

        public PbCardioLoadOrBuilder getCardioLoadOrBuilder() {
            return this.cardioLoad_ == null ? PbCardioLoad.getDefaultInstance() : this.cardioLoad_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasCalculationTime()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasCardioLoad()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getCalculationTime().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (getCardioLoad().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getCalculationTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getCardioLoad());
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
                size = CodedOutputStream.computeMessageSize(1, getCalculationTime());
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getCardioLoad());
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbCardioLoadHistorySample)) {
                return super.equals(obj);
            }
            PbCardioLoadHistorySample other = (PbCardioLoadHistorySample) obj;
            if (hasCalculationTime() != other.hasCalculationTime()) {
                return false;
            }
            if ((hasCalculationTime() && !getCalculationTime().equals(other.getCalculationTime())) || hasCardioLoad() != other.hasCardioLoad()) {
                return false;
            }
            if ((!hasCardioLoad() || getCardioLoad().equals(other.getCardioLoad())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int result;
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2 = (41 * 19) + getDescriptor().hashCode();
            if (hasCalculationTime()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getCalculationTime().hashCode();
            }
            if (hasCardioLoad()) {
                hash2 = (((hash2 * 37) + 2) * 53) + getCardioLoad().hashCode();
            }
            result = (hash2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        public static PbCardioLoadHistorySample parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistorySample) PARSER.parseFrom(data);
        }

        public static PbCardioLoadHistorySample parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistorySample) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbCardioLoadHistorySample parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistorySample) PARSER.parseFrom(data);
        }

        public static PbCardioLoadHistorySample parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistorySample) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbCardioLoadHistorySample parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistorySample) PARSER.parseFrom(data);
        }

        public static PbCardioLoadHistorySample parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbCardioLoadHistorySample) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbCardioLoadHistorySample parseFrom(InputStream input) throws IOException {
            return (PbCardioLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbCardioLoadHistorySample parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbCardioLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbCardioLoadHistorySample parseDelimitedFrom(InputStream input) throws IOException {
            return (PbCardioLoadHistorySample) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbCardioLoadHistorySample parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbCardioLoadHistorySample) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbCardioLoadHistorySample parseFrom(CodedInputStream input) throws IOException {
            return (PbCardioLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbCardioLoadHistorySample parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbCardioLoadHistorySample) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbCardioLoadHistorySample prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbCardioLoadHistorySample getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbCardioLoadHistorySample> parser() {
            return PARSER;
        }

        public Parser<PbCardioLoadHistorySample> getParserForType() {
            return PARSER;
        }

        public PbCardioLoadHistorySample getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] strArr = new String[2];
        strArr[0] = "\n\u0019cardio_load_history.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\fnanopb.proto\"k\n\u0019PbCardioLoadHistorySample\u0012*\n\u0010calculation_time\u0018\u0001 \u0002(\u000b2\u0010.PbLocalDateTime\u0012\"\n\u000bcardio_load\u0018\u0002 \u0002(\u000b2\r.PbCardioLoad\"\u009f\u0001\n\u0013PbCardioLoadHistory\u0012;\n\u0012cardio_load_sample\u0018\u0001 \u0003(\u000b2\u001f.data.PbCardioLoadHistorySample\u0012!\n\u0019previous_longterm_average\u0018\u0002 \u0001(\u0002\u0012(\n\rlast_modified\u0018d \u0002(\u000b2\u0011.PbSystemDateTime";
        strArr[1] = "B?\n*fi.velvotro.remote.representation.protobufB\u0011CardioLoadHistory";
        FileDescriptor[] fileDescriptorArr = new FileDescriptor[2];
        fileDescriptorArr[0] = Types.getDescriptor();
        fileDescriptorArr[1] = Nanopb.getDescriptor();
        fileDescriptor = FileDescriptor.internalBuildGeneratedFileFrom(strArr, fileDescriptorArr);
        internal_static_data_PbCardioLoadHistorySample_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbCardioLoadHistorySample_fieldAccessorTable = new FieldAccessorTable(internal_static_data_PbCardioLoadHistorySample_descriptor, new String[]{"CalculationTime", "CardioLoad"});
        internal_static_data_PbCardioLoadHistory_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_data_PbCardioLoadHistory_fieldAccessorTable = new FieldAccessorTable(internal_static_data_PbCardioLoadHistory_descriptor, new String[]{"CardioLoadSample", "PreviousLongtermAverage", "LastModified"});
        Types.getDescriptor();
        Nanopb.getDescriptor();
    }
}
