package fi.velvotro.remote.representation.protobuf;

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

import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExerciseRouteSamples2 {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015exercise_route2.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\":\n\u0013PbLocationSyncPoint\u0012\u0010\n\blatitude\u0018\u0001 \u0002(\u0001\u0012\u0011\n\tlongitude\u0018\u0002 \u0002(\u0001\"\u0083\u0002\n\u0018PbExerciseRouteSyncPoint\u0012\r\n\u0005index\u0018\u0001 \u0002(\r\u0012+\n\blocation\u0018\u0002 \u0001(\u000b2\u0019.data.PbLocationSyncPoint\u0012(\n\rgps_date_time\u0018\u0003 \u0001(\u000b2\u0011.PbSystemDateTime\u0012\u0013\n\baltitude\u0018\u0004 \u0001(\u0011:\u00010\u0012#\n\u0016coordinate_granularity\u0018\u0005 \u0001(\r:\u0003100\u0012#\n\u0015timestamp_granularity\u0018\u0006 \u0001(\r:\u00041000\u0012\"\n\u0014altitude_granularity\u0018\u0007 \u0001(\r:\u00041000\"\u00c5\u0001\n\u0017PbExerciseRouteSamples2\u00122\n\nsync_point\u0018\u0001 \u0003(\u000b2\u001e.data.PbExerciseRouteSyncPoint\u0012\u001c\n\u0010satellite_amount\u0018\u0002 \u0003(\rB\u0002\u0010\u0001\u0012\u0014\n\blatitude\u0018\u0003 \u0003(\u0012B\u0002\u0010\u0001\u0012\u0015\n\tlongitude\u0018\u0004 \u0003(\u0012B\u0002\u0010\u0001\u0012\u0015\n\ttimestamp\u0018\u0005 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0014\n\baltitude\u0018\u0006 \u0003(\u0012B\u0002\u0010\u0001B@\n'fi.polar.remote.representation.protobufB\u0015ExerciseRouteSamples2"},
            new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbExerciseRouteSamples2_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExerciseRouteSamples2_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbExerciseRouteSyncPoint_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExerciseRouteSyncPoint_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbLocationSyncPoint_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbLocationSyncPoint_fieldAccessorTable;

    public static final class PbExerciseRouteSamples2 extends GeneratedMessageV3 implements PbExerciseRouteSamples2OrBuilder {
        private static final PbExerciseRouteSamples2 DEFAULT_INSTANCE = new PbExerciseRouteSamples2();
        @Deprecated
        public static final Parser<PbExerciseRouteSamples2> PARSER = new AbstractParser<PbExerciseRouteSamples2>() {
            public PbExerciseRouteSamples2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbExerciseRouteSamples2(input, extensionRegistry);
            }
        };
        public static final int SYNC_POINT_FIELD_NUMBER = 1;
        public static final int SATELLITE_AMOUNT_FIELD_NUMBER = 2;
        public static final int LATITUDE_FIELD_NUMBER = 3;
        public static final int LONGITUDE_FIELD_NUMBER = 4;
        public static final int TIMESTAMP_FIELD_NUMBER = 5;
        public static final int ALTITUDE_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        private int satelliteAmountMemoizedSerializedSize;
        private int latitudeMemoizedSerializedSize;
        private int longitudeMemoizedSerializedSize;
        private int timestampMemoizedSerializedSize;
        private int altitudeMemoizedSerializedSize;
        private Internal.LongList altitude_;
        private Internal.LongList latitude_;
        private Internal.LongList longitude_;
        private byte memoizedIsInitialized;
        private Internal.IntList satelliteAmount_;
        private List<PbExerciseRouteSyncPoint> syncPoint_;
        private Internal.IntList timestamp_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PbExerciseRouteSamples2OrBuilder {
            private Internal.LongList altitude_;
            private int bitField0_;
            private Internal.LongList latitude_;
            private Internal.LongList longitude_;
            private Internal.IntList satelliteAmount_;
            private RepeatedFieldBuilderV3<PbExerciseRouteSyncPoint, fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbExerciseRouteSyncPoint.Builder, PbExerciseRouteSyncPointOrBuilder> syncPointBuilder_;
            private List<PbExerciseRouteSyncPoint> syncPoint_;
            private Internal.IntList timestamp_;

            private Builder() {
                this.syncPoint_ = Collections.emptyList();
                this.satelliteAmount_ = PbExerciseRouteSamples2.emptyIntList();
                this.latitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.longitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.timestamp_ = PbExerciseRouteSamples2.emptyIntList();
                this.altitude_ = PbExerciseRouteSamples2.emptyLongList();
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.syncPoint_ = Collections.emptyList();
                this.satelliteAmount_ = PbExerciseRouteSamples2.emptyIntList();
                this.latitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.longitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.timestamp_ = PbExerciseRouteSamples2.emptyIntList();
                this.altitude_ = PbExerciseRouteSamples2.emptyLongList();
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSamples2_descriptor;
            }

            public final boolean isInitialized() {
                for (int i = 0; i < getSyncPointCount(); i++) {
                    if (!getSyncPoint(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSamples2_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PbExerciseRouteSamples2.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (PbExerciseRouteSamples2.alwaysUseFieldBuilders) {
                    getSyncPointFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                if (this.syncPointBuilder_ == null) {
                    this.syncPoint_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.syncPointBuilder_.clear();
                }
                this.satelliteAmount_ = PbExerciseRouteSamples2.emptyIntList();
                this.bitField0_ &= -3;
                this.latitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.bitField0_ &= -5;
                this.longitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.bitField0_ &= -9;
                this.timestamp_ = PbExerciseRouteSamples2.emptyIntList();
                this.bitField0_ &= -17;
                this.altitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.bitField0_ &= -33;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSamples2_descriptor;
            }

            public PbExerciseRouteSamples2 getDefaultInstanceForType() {
                return PbExerciseRouteSamples2.getDefaultInstance();
            }

            public PbExerciseRouteSamples2 build() {
                PbExerciseRouteSamples2 result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbExerciseRouteSamples2 buildPartial() {
                PbExerciseRouteSamples2 result = new PbExerciseRouteSamples2(this);
                int from_bitField0_ = this.bitField0_;
                if (this.syncPointBuilder_ == null) {
                    if ((from_bitField0_ & 1) != 0) {
                        this.syncPoint_ = Collections.unmodifiableList(this.syncPoint_);
                        this.bitField0_ &= -2;
                    }
                    PbExerciseRouteSamples2.setSyncPointField(result, this.syncPoint_);
                } else {
                    PbExerciseRouteSamples2.setSyncPointField(result, this.syncPointBuilder_.build());
                }
                if ((this.bitField0_ & 2) != 0) {
                    this.satelliteAmount_.makeImmutable();
                    this.bitField0_ &= -3;
                }
                PbExerciseRouteSamples2.setSatelliteAmountField(result, this.satelliteAmount_);
                if ((this.bitField0_ & 4) != 0) {
                    this.latitude_.makeImmutable();
                    this.bitField0_ &= -5;
                }
                PbExerciseRouteSamples2.setLatitudeField(result, this.latitude_);
                if ((this.bitField0_ & 8) != 0) {
                    this.longitude_.makeImmutable();
                    this.bitField0_ &= -9;
                }
                PbExerciseRouteSamples2.setLongitudeField(result, this.longitude_);
                if ((this.bitField0_ & 16) != 0) {
                    this.timestamp_.makeImmutable();
                    this.bitField0_ &= -17;
                }
                PbExerciseRouteSamples2.setTimestampField(result, this.timestamp_);
                if ((this.bitField0_ & 32) != 0) {
                    this.altitude_.makeImmutable();
                    this.bitField0_ &= -33;
                }
                PbExerciseRouteSamples2.setAltitudeField(result, this.altitude_);
                onBuilt();
                return result;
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbExerciseRouteSamples2) {
                    return mergeFrom((PbExerciseRouteSamples2) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbExerciseRouteSamples2 other) {
                if (other == PbExerciseRouteSamples2.getDefaultInstance()) {
                    return this;
                }
                if (this.syncPointBuilder_ == null) {
                    if (!PbExerciseRouteSamples2.getSyncPointField(other).isEmpty()) {
                        if (this.syncPoint_.isEmpty()) {
                            this.syncPoint_ = PbExerciseRouteSamples2.getSyncPointField(other);
                            this.bitField0_ &= -2;
                        } else {
                            ensureSyncPointIsMutable();
                            this.syncPoint_.addAll(PbExerciseRouteSamples2.getSyncPointField(other));
                        }
                        onChanged();
                    }
                } else if (!PbExerciseRouteSamples2.getSyncPointField(other).isEmpty()) {
                    if (this.syncPointBuilder_.isEmpty()) {
                        this.syncPointBuilder_.dispose();
                        this.syncPointBuilder_ = null;
                        this.syncPoint_ = PbExerciseRouteSamples2.getSyncPointField(other);
                        this.bitField0_ &= -2;
                        this.syncPointBuilder_ = PbExerciseRouteSamples2.alwaysUseFieldBuilders ? getSyncPointFieldBuilder() : null;
                    } else {
                        this.syncPointBuilder_.addAllMessages(PbExerciseRouteSamples2.getSyncPointField(other));
                    }
                }
                if (!PbExerciseRouteSamples2.getSatelliteAmountField(other).isEmpty()) {
                    if (this.satelliteAmount_.isEmpty()) {
                        this.satelliteAmount_ = PbExerciseRouteSamples2.getSatelliteAmountField(other);
                        this.bitField0_ &= -3;
                    } else {
                        ensureSatelliteAmountIsMutable();
                        this.satelliteAmount_.addAll(PbExerciseRouteSamples2.getSatelliteAmountField(other));
                    }
                    onChanged();
                }
                if (!PbExerciseRouteSamples2.getLatitudeField(other).isEmpty()) {
                    if (this.latitude_.isEmpty()) {
                        this.latitude_ = PbExerciseRouteSamples2.getLatitudeField(other);
                        this.bitField0_ &= -5;
                    } else {
                        ensureLatitudeIsMutable();
                        this.latitude_.addAll(PbExerciseRouteSamples2.getLatitudeField(other));
                    }
                    onChanged();
                }
                if (!PbExerciseRouteSamples2.getLongitudeField(other).isEmpty()) {
                    if (this.longitude_.isEmpty()) {
                        this.longitude_ = PbExerciseRouteSamples2.getLongitudeField(other);
                        this.bitField0_ &= -9;
                    } else {
                        ensureLongitudeIsMutable();
                        this.longitude_.addAll(PbExerciseRouteSamples2.getLongitudeField(other));
                    }
                    onChanged();
                }
                if (!PbExerciseRouteSamples2.getTimestampField(other).isEmpty()) {
                    if (this.timestamp_.isEmpty()) {
                        this.timestamp_ = PbExerciseRouteSamples2.getTimestampField(other);
                        this.bitField0_ &= -17;
                    } else {
                        ensureTimestampIsMutable();
                        this.timestamp_.addAll(PbExerciseRouteSamples2.getTimestampField(other));
                    }
                    onChanged();
                }
                if (!PbExerciseRouteSamples2.getAltitudeField(other).isEmpty()) {
                    if (this.altitude_.isEmpty()) {
                        this.altitude_ = PbExerciseRouteSamples2.getAltitudeField(other);
                        this.bitField0_ &= -33;
                    } else {
                        ensureAltitudeIsMutable();
                        this.altitude_.addAll(PbExerciseRouteSamples2.getAltitudeField(other));
                    }
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            private void ensureSyncPointIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.syncPoint_ = new ArrayList(this.syncPoint_);
                    this.bitField0_ |= 1;
                }
            }

            public List<PbExerciseRouteSyncPoint> getSyncPointList() {
                if (this.syncPointBuilder_ == null) {
                    return Collections.unmodifiableList(this.syncPoint_);
                }
                return this.syncPointBuilder_.getMessageList();
            }

            public int getSyncPointCount() {
                if (this.syncPointBuilder_ == null) {
                    return this.syncPoint_.size();
                }
                return this.syncPointBuilder_.getCount();
            }

            public PbExerciseRouteSyncPoint getSyncPoint(int index) {
                if (this.syncPointBuilder_ == null) {
                    return (PbExerciseRouteSyncPoint) this.syncPoint_.get(index);
                }
                return (PbExerciseRouteSyncPoint) this.syncPointBuilder_.getMessage(index);
            }

            public Builder setSyncPoint(int index, PbExerciseRouteSyncPoint value) {
                if (this.syncPointBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }
                    ensureSyncPointIsMutable();
                    this.syncPoint_.set(index, value);
                    onChanged();
                } else {
                    this.syncPointBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setSyncPoint(int index, PbExerciseRouteSyncPoint.Builder builderForValue) {
                if (this.syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    this.syncPoint_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.syncPointBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addSyncPoint(PbExerciseRouteSyncPoint value) {
                if (this.syncPointBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }
                    ensureSyncPointIsMutable();
                    this.syncPoint_.add(value);
                    onChanged();
                } else {
                    this.syncPointBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addSyncPoint(int index, PbExerciseRouteSyncPoint value) {
                if (this.syncPointBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }
                    ensureSyncPointIsMutable();
                    this.syncPoint_.add(index, value);
                    onChanged();
                } else {
                    this.syncPointBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addSyncPoint(PbExerciseRouteSyncPoint.Builder builderForValue) {
                if (this.syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    this.syncPoint_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.syncPointBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSyncPoint(int index, PbExerciseRouteSyncPoint.Builder builderForValue) {
                if (this.syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    this.syncPoint_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.syncPointBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllSyncPoint(Iterable<? extends PbExerciseRouteSyncPoint> values) {
                if (this.syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.syncPoint_);
                    onChanged();
                } else {
                    this.syncPointBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearSyncPoint() {
                if (this.syncPointBuilder_ == null) {
                    this.syncPoint_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.syncPointBuilder_.clear();
                }
                return this;
            }

            public Builder removeSyncPoint(int index) {
                if (this.syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    this.syncPoint_.remove(index);
                    onChanged();
                } else {
                    this.syncPointBuilder_.remove(index);
                }
                return this;
            }

            public PbExerciseRouteSyncPoint.Builder getSyncPointBuilder(int index) {
                return (PbExerciseRouteSyncPoint.Builder) getSyncPointFieldBuilder().getBuilder(index);
            }

            public PbExerciseRouteSyncPointOrBuilder getSyncPointOrBuilder(int index) {
                if (this.syncPointBuilder_ == null) {
                    return (PbExerciseRouteSyncPointOrBuilder) this.syncPoint_.get(index);
                }
                return (PbExerciseRouteSyncPointOrBuilder) this.syncPointBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends PbExerciseRouteSyncPointOrBuilder> getSyncPointOrBuilderList() {
                if (this.syncPointBuilder_ != null) {
                    return this.syncPointBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.syncPoint_);
            }

            public PbExerciseRouteSyncPoint.Builder addSyncPointBuilder() {
                return (PbExerciseRouteSyncPoint.Builder) getSyncPointFieldBuilder().addBuilder(PbExerciseRouteSyncPoint.getDefaultInstance());
            }

            public PbExerciseRouteSyncPoint.Builder addSyncPointBuilder(int index) {
                return (PbExerciseRouteSyncPoint.Builder) getSyncPointFieldBuilder().addBuilder(index, PbExerciseRouteSyncPoint.getDefaultInstance());
            }

            public List<PbExerciseRouteSyncPoint.Builder> getSyncPointBuilderList() {
                return getSyncPointFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<PbExerciseRouteSyncPoint, fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbExerciseRouteSyncPoint.Builder, PbExerciseRouteSyncPointOrBuilder> getSyncPointFieldBuilder() {
                if (this.syncPointBuilder_ == null) {
                    this.syncPointBuilder_ = new RepeatedFieldBuilderV3(this.syncPoint_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.syncPoint_ = null;
                }
                return this.syncPointBuilder_;
            }

            public List<Integer> getSatelliteAmountList() {
                return (this.bitField0_ & 2) != 0 ? Collections.unmodifiableList(this.satelliteAmount_) : this.satelliteAmount_;
            }

            public int getSatelliteAmountCount() {
                return this.satelliteAmount_.size();
            }

            public int getSatelliteAmount(int index) {
                return this.satelliteAmount_.getInt(index);
            }

            public Builder setSatelliteAmount(int index, int value) {
                ensureSatelliteAmountIsMutable();
                this.satelliteAmount_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder addSatelliteAmount(int value) {
                ensureSatelliteAmountIsMutable();
                this.satelliteAmount_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addAllSatelliteAmount(Iterable<? extends Integer> values) {
                ensureSatelliteAmountIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.satelliteAmount_);
                onChanged();
                return this;
            }

            public Builder clearSatelliteAmount() {
                this.satelliteAmount_ = PbExerciseRouteSamples2.emptyIntList();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            private void ensureSatelliteAmountIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.satelliteAmount_ = PbExerciseRouteSamples2.mutableCopy(this.satelliteAmount_);
                    this.bitField0_ |= 2;
                }
            }

            public List<Long> getLatitudeList() {
                return (this.bitField0_ & 4) != 0 ? Collections.unmodifiableList(this.latitude_) : this.latitude_;
            }

            public int getLatitudeCount() {
                return this.latitude_.size();
            }

            public long getLatitude(int index) {
                return this.latitude_.getLong(index);
            }

            public Builder setLatitude(int index, long value) {
                ensureLatitudeIsMutable();
                this.latitude_.setLong(index, value);
                onChanged();
                return this;
            }

            public Builder addLatitude(long value) {
                ensureLatitudeIsMutable();
                this.latitude_.addLong(value);
                onChanged();
                return this;
            }

            public Builder addAllLatitude(Iterable<? extends Long> values) {
                ensureLatitudeIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.latitude_);
                onChanged();
                return this;
            }

            public Builder clearLatitude() {
                this.latitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            private void ensureLatitudeIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.latitude_ = PbExerciseRouteSamples2.mutableCopy(this.latitude_);
                    this.bitField0_ |= 4;
                }
            }

            public List<Long> getLongitudeList() {
                return (this.bitField0_ & 8) != 0 ? Collections.unmodifiableList(this.longitude_) : this.longitude_;
            }

            public int getLongitudeCount() {
                return this.longitude_.size();
            }

            public long getLongitude(int index) {
                return this.longitude_.getLong(index);
            }

            public Builder setLongitude(int index, long value) {
                ensureLongitudeIsMutable();
                this.longitude_.setLong(index, value);
                onChanged();
                return this;
            }

            public Builder addLongitude(long value) {
                ensureLongitudeIsMutable();
                this.longitude_.addLong(value);
                onChanged();
                return this;
            }

            public Builder addAllLongitude(Iterable<? extends Long> values) {
                ensureLongitudeIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.longitude_);
                onChanged();
                return this;
            }

            public Builder clearLongitude() {
                this.longitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.bitField0_ &= -9;
                onChanged();
                return this;
            }

            private void ensureLongitudeIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.longitude_ = PbExerciseRouteSamples2.mutableCopy(this.longitude_);
                    this.bitField0_ |= 8;
                }
            }

            public List<Integer> getTimestampList() {
                return (this.bitField0_ & 16) != 0 ? Collections.unmodifiableList(this.timestamp_) : this.timestamp_;
            }

            public int getTimestampCount() {
                return this.timestamp_.size();
            }

            public int getTimestamp(int index) {
                return this.timestamp_.getInt(index);
            }

            public Builder setTimestamp(int index, int value) {
                ensureTimestampIsMutable();
                this.timestamp_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder addTimestamp(int value) {
                ensureTimestampIsMutable();
                this.timestamp_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addAllTimestamp(Iterable<? extends Integer> values) {
                ensureTimestampIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.timestamp_);
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {
                this.timestamp_ = PbExerciseRouteSamples2.emptyIntList();
                this.bitField0_ &= -17;
                onChanged();
                return this;
            }

            private void ensureTimestampIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.timestamp_ = PbExerciseRouteSamples2.mutableCopy(this.timestamp_);
                    this.bitField0_ |= 16;
                }
            }

            public List<Long> getAltitudeList() {
                return (this.bitField0_ & 32) != 0 ? Collections.unmodifiableList(this.altitude_) : this.altitude_;
            }

            public int getAltitudeCount() {
                return this.altitude_.size();
            }

            public long getAltitude(int index) {
                return this.altitude_.getLong(index);
            }

            public Builder setAltitude(int index, long value) {
                ensureAltitudeIsMutable();
                this.altitude_.setLong(index, value);
                onChanged();
                return this;
            }

            public Builder addAltitude(long value) {
                ensureAltitudeIsMutable();
                this.altitude_.addLong(value);
                onChanged();
                return this;
            }

            public Builder addAllAltitude(Iterable<? extends Long> values) {
                ensureAltitudeIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.altitude_);
                onChanged();
                return this;
            }

            public Builder clearAltitude() {
                this.altitude_ = PbExerciseRouteSamples2.emptyLongList();
                this.bitField0_ &= -33;
                onChanged();
                return this;
            }

            private void ensureAltitudeIsMutable() {
                if ((this.bitField0_ & 32) == 0) {
                    this.altitude_ = PbExerciseRouteSamples2.mutableCopy(this.altitude_);
                    this.bitField0_ |= 32;
                }
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbExerciseRouteSamples2 pbExerciseRouteSamples2 = null;
                PbExerciseRouteSamples2 parsedMessage;
                try {
                    try {
                        parsedMessage = (PbExerciseRouteSamples2) PbExerciseRouteSamples2.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        pbExerciseRouteSamples2 = (PbExerciseRouteSamples2) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (pbExerciseRouteSamples2 != null) {
                        mergeFrom(pbExerciseRouteSamples2);
                    }
                    throw t;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }
        }

        static Internal.LongList getAltitudeField(PbExerciseRouteSamples2 instance) {
            return instance.altitude_;
        }

        static Internal.LongList getLatitudeField(PbExerciseRouteSamples2 instance) {
            return instance.latitude_;
        }

        static Internal.LongList getLongitudeField(PbExerciseRouteSamples2 instance) {
            return instance.longitude_;
        }

        static Internal.IntList getSatelliteAmountField(PbExerciseRouteSamples2 instance) {
            return instance.satelliteAmount_;
        }

        static List getSyncPointField(PbExerciseRouteSamples2 instance) {
            return instance.syncPoint_;
        }

        static Internal.IntList getTimestampField(PbExerciseRouteSamples2 instance) {
            return instance.timestamp_;
        }

        static void setAltitudeField(PbExerciseRouteSamples2 instance, Internal.LongList altitude) {
            instance.altitude_ = altitude;
        }

        static void setLatitudeField(PbExerciseRouteSamples2 instance, Internal.LongList latitude) {
            instance.latitude_ = latitude;
        }

        static void setLongitudeField(PbExerciseRouteSamples2 instance, Internal.LongList longitude) {
            instance.longitude_ = longitude;
        }

        static void setSatelliteAmountField(PbExerciseRouteSamples2 instance, Internal.IntList satelliteAmount) {
            instance.satelliteAmount_ = satelliteAmount;
        }

        static void setSyncPointField(PbExerciseRouteSamples2 instance, List syncPoint) {
            instance.syncPoint_ = syncPoint;
        }

        static void setTimestampField(PbExerciseRouteSamples2 instance, Internal.IntList timestamp) {
            instance.timestamp_ = timestamp;
        }

        private PbExerciseRouteSamples2(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.satelliteAmountMemoizedSerializedSize = -1;
            this.latitudeMemoizedSerializedSize = -1;
            this.longitudeMemoizedSerializedSize = -1;
            this.timestampMemoizedSerializedSize = -1;
            this.altitudeMemoizedSerializedSize = -1;
            this.memoizedIsInitialized = -1;
        }

        private PbExerciseRouteSamples2() {
            this.satelliteAmountMemoizedSerializedSize = -1;
            this.latitudeMemoizedSerializedSize = -1;
            this.longitudeMemoizedSerializedSize = -1;
            this.timestampMemoizedSerializedSize = -1;
            this.altitudeMemoizedSerializedSize = -1;
            this.memoizedIsInitialized = -1;
            this.syncPoint_ = Collections.emptyList();
            this.satelliteAmount_ = emptyIntList();
            this.latitude_ = emptyLongList();
            this.longitude_ = emptyLongList();
            this.timestamp_ = emptyIntList();
            this.altitude_ = emptyLongList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new PbExerciseRouteSamples2();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<PbExerciseRouteSamples2> getParserForType() {
            return PARSER;
        }

        public static Parser<PbExerciseRouteSamples2> parser() {
            return PARSER;
        }

        private PbExerciseRouteSamples2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if ((mutable_bitField0_ & 1) == 0) {
                                    this.syncPoint_ = new ArrayList();
                                    mutable_bitField0_ |= 1;
                                }
                                this.syncPoint_.add(input.readMessage(PbExerciseRouteSyncPoint.PARSER, extensionRegistry));
                                break;
                            case 16:
                                if ((mutable_bitField0_ & 2) == 0) {
                                    this.satelliteAmount_ = newIntList();
                                    mutable_bitField0_ |= 2;
                                }
                                this.satelliteAmount_.addInt(input.readUInt32());
                                break;
                            case 18:
                                int limit = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 2) == 0) {
                                    if (input.getBytesUntilLimit() > 0) {
                                        this.satelliteAmount_ = newIntList();
                                        mutable_bitField0_ |= 2;
                                    }
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.satelliteAmount_.addInt(input.readUInt32());
                                }
                                input.popLimit(limit);
                                break;
                            case 24:
                                if ((mutable_bitField0_ & 4) == 0) {
                                    this.latitude_ = newLongList();
                                    mutable_bitField0_ |= 4;
                                }
                                this.latitude_.addLong(input.readSInt64());
                                break;
                            case 26:
                                int limit2 = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 4) == 0) {
                                    if (input.getBytesUntilLimit() > 0) {
                                        this.latitude_ = newLongList();
                                        mutable_bitField0_ |= 4;
                                    }
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.latitude_.addLong(input.readSInt64());
                                }
                                input.popLimit(limit2);
                                break;
                            case 32:
                                if ((mutable_bitField0_ & 8) == 0) {
                                    this.longitude_ = newLongList();
                                    mutable_bitField0_ |= 8;
                                }
                                this.longitude_.addLong(input.readSInt64());
                                break;
                            case 34:
                                int limit3 = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 8) == 0) {
                                    if (input.getBytesUntilLimit() > 0) {
                                        this.longitude_ = newLongList();
                                        mutable_bitField0_ |= 8;
                                    }
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.longitude_.addLong(input.readSInt64());
                                }
                                input.popLimit(limit3);
                                break;
                            case 40:
                                if ((mutable_bitField0_ & 16) == 0) {
                                    this.timestamp_ = newIntList();
                                    mutable_bitField0_ |= 16;
                                }
                                this.timestamp_.addInt(input.readSInt32());
                                break;
                            case 42:
                                int limit4 = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 16) == 0) {
                                    if (input.getBytesUntilLimit() > 0) {
                                        this.timestamp_ = newIntList();
                                        mutable_bitField0_ |= 16;
                                    }
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.timestamp_.addInt(input.readSInt32());
                                }
                                input.popLimit(limit4);
                                break;
                            case 48:
                                if ((mutable_bitField0_ & 32) == 0) {
                                    this.altitude_ = newLongList();
                                    mutable_bitField0_ |= 32;
                                }
                                this.altitude_.addLong(input.readSInt64());
                                break;
                            case 50:
                                int limit5 = input.pushLimit(input.readRawVarint32());
                                if ((mutable_bitField0_ & 32) == 0) {
                                    if (input.getBytesUntilLimit() > 0) {
                                        this.altitude_ = newLongList();
                                        mutable_bitField0_ |= 32;
                                    }
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    this.altitude_.addLong(input.readSInt64());
                                }
                                input.popLimit(limit5);
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    if ((mutable_bitField0_ & 1) != 0) {
                        this.syncPoint_ = Collections.unmodifiableList(this.syncPoint_);
                    }
                    if ((mutable_bitField0_ & 2) != 0) {
                        this.satelliteAmount_.makeImmutable();
                    }
                    if ((mutable_bitField0_ & 4) != 0) {
                        this.latitude_.makeImmutable();
                    }
                    if ((mutable_bitField0_ & 8) != 0) {
                        this.longitude_.makeImmutable();
                    }
                    if ((mutable_bitField0_ & 16) != 0) {
                        this.timestamp_.makeImmutable();
                    }
                    if ((mutable_bitField0_ & 32) != 0) {
                        this.altitude_.makeImmutable();
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            if ((mutable_bitField0_ & 1) != 0) {
                this.syncPoint_ = Collections.unmodifiableList(this.syncPoint_);
            }
            if ((mutable_bitField0_ & 2) != 0) {
                this.satelliteAmount_.makeImmutable();
            }
            if ((mutable_bitField0_ & 4) != 0) {
                this.latitude_.makeImmutable();
            }
            if ((mutable_bitField0_ & 8) != 0) {
                this.longitude_.makeImmutable();
            }
            if ((mutable_bitField0_ & 16) != 0) {
                this.timestamp_.makeImmutable();
            }
            if ((mutable_bitField0_ & 32) != 0) {
                this.altitude_.makeImmutable();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSamples2_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSamples2_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PbExerciseRouteSamples2.class, Builder.class);
        }

        public List<PbExerciseRouteSyncPoint> getSyncPointList() {
            return this.syncPoint_;
        }

        public List<? extends PbExerciseRouteSyncPointOrBuilder> getSyncPointOrBuilderList() {
            return this.syncPoint_;
        }

        public int getSyncPointCount() {
            return this.syncPoint_.size();
        }

        public PbExerciseRouteSyncPoint getSyncPoint(int index) {
            return (PbExerciseRouteSyncPoint) this.syncPoint_.get(index);
        }

        public PbExerciseRouteSyncPointOrBuilder getSyncPointOrBuilder(int index) {
            return (PbExerciseRouteSyncPointOrBuilder) this.syncPoint_.get(index);
        }

        public List<Integer> getSatelliteAmountList() {
            return this.satelliteAmount_;
        }

        public int getSatelliteAmountCount() {
            return this.satelliteAmount_.size();
        }

        public int getSatelliteAmount(int index) {
            return this.satelliteAmount_.getInt(index);
        }

        public List<Long> getLatitudeList() {
            return this.latitude_;
        }

        public int getLatitudeCount() {
            return this.latitude_.size();
        }

        public long getLatitude(int index) {
            return this.latitude_.getLong(index);
        }

        public List<Long> getLongitudeList() {
            return this.longitude_;
        }

        public int getLongitudeCount() {
            return this.longitude_.size();
        }

        public long getLongitude(int index) {
            return this.longitude_.getLong(index);
        }

        public List<Integer> getTimestampList() {
            return this.timestamp_;
        }

        public int getTimestampCount() {
            return this.timestamp_.size();
        }

        public int getTimestamp(int index) {
            return this.timestamp_.getInt(index);
        }

        public List<Long> getAltitudeList() {
            return this.altitude_;
        }

        public int getAltitudeCount() {
            return this.altitude_.size();
        }

        public long getAltitude(int index) {
            return this.altitude_.getLong(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            for (int i = 0; i < getSyncPointCount(); i++) {
                if (!getSyncPoint(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            for (int i = 0; i < this.syncPoint_.size(); i++) {
                output.writeMessage(1, this.syncPoint_.get(i));
            }
            if (getSatelliteAmountList().size() > 0) {
                output.writeUInt32NoTag(18);
                output.writeUInt32NoTag(this.satelliteAmountMemoizedSerializedSize);
            }
            for (int i2 = 0; i2 < this.satelliteAmount_.size(); i2++) {
                output.writeUInt32NoTag(this.satelliteAmount_.getInt(i2));
            }
            if (getLatitudeList().size() > 0) {
                output.writeUInt32NoTag(26);
                output.writeUInt32NoTag(this.latitudeMemoizedSerializedSize);
            }
            for (int i3 = 0; i3 < this.latitude_.size(); i3++) {
                output.writeSInt64NoTag(this.latitude_.getLong(i3));
            }
            if (getLongitudeList().size() > 0) {
                output.writeUInt32NoTag(34);
                output.writeUInt32NoTag(this.longitudeMemoizedSerializedSize);
            }
            for (int i4 = 0; i4 < this.longitude_.size(); i4++) {
                output.writeSInt64NoTag(this.longitude_.getLong(i4));
            }
            if (getTimestampList().size() > 0) {
                output.writeUInt32NoTag(42);
                output.writeUInt32NoTag(this.timestampMemoizedSerializedSize);
            }
            for (int i5 = 0; i5 < this.timestamp_.size(); i5++) {
                output.writeSInt32NoTag(this.timestamp_.getInt(i5));
            }
            if (getAltitudeList().size() > 0) {
                output.writeUInt32NoTag(50);
                output.writeUInt32NoTag(this.altitudeMemoizedSerializedSize);
            }
            for (int i6 = 0; i6 < this.altitude_.size(); i6++) {
                output.writeSInt64NoTag(this.altitude_.getLong(i6));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            for (int i2 = 0; i2 < this.syncPoint_.size(); i2++) {
                i += CodedOutputStream.computeMessageSize(1, this.syncPoint_.get(i2));
            }
            int dataSize = 0;
            for (int i3 = 0; i3 < this.satelliteAmount_.size(); i3++) {
                dataSize += CodedOutputStream.computeUInt32SizeNoTag(this.satelliteAmount_.getInt(i3));
            }
            size = i + dataSize;
            if (!getSatelliteAmountList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.satelliteAmountMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (int i4 = 0; i4 < this.latitude_.size(); i4++) {
                dataSize += CodedOutputStream.computeSInt64SizeNoTag(this.latitude_.getLong(i4));
            }
            size += dataSize;
            if (!getLatitudeList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.latitudeMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (int i5 = 0; i5 < this.longitude_.size(); i5++) {
                dataSize += CodedOutputStream.computeSInt64SizeNoTag(this.longitude_.getLong(i5));
            }
            size += dataSize;
            if (!getLongitudeList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.longitudeMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (int i6 = 0; i6 < this.timestamp_.size(); i6++) {
                dataSize += CodedOutputStream.computeSInt32SizeNoTag(this.timestamp_.getInt(i6));
            }
            size += dataSize;
            if (!getTimestampList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.timestampMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (int i7 = 0; i7 < this.altitude_.size(); i7++) {
                dataSize += CodedOutputStream.computeSInt64SizeNoTag(this.altitude_.getLong(i7));
            }
            size += dataSize;
            if (!getAltitudeList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.altitudeMemoizedSerializedSize = dataSize;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbExerciseRouteSamples2)) {
                return super.equals(obj);
            }
            PbExerciseRouteSamples2 other = (PbExerciseRouteSamples2) obj;
            if (!(getSyncPointList().equals(other.getSyncPointList()) && getSatelliteAmountList().equals(other.getSatelliteAmountList()) && getLatitudeList().equals(other.getLatitudeList()) && getLongitudeList().equals(other.getLongitudeList()) && getTimestampList().equals(other.getTimestampList()) && getAltitudeList().equals(other.getAltitudeList()))) {
                return false;
            }
            if (this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = (19 * 41) + getDescriptor().hashCode();
            if (getSyncPointCount() > 0) {
                hash = (53 * ((37 * hash) + 1)) + getSyncPointList().hashCode();
            }
            if (getSatelliteAmountCount() > 0) {
                hash = (53 * ((37 * hash) + 2)) + getSatelliteAmountList().hashCode();
            }
            if (getLatitudeCount() > 0) {
                hash = (53 * ((37 * hash) + 3)) + getLatitudeList().hashCode();
            }
            if (getLongitudeCount() > 0) {
                hash = (53 * ((37 * hash) + 4)) + getLongitudeList().hashCode();
            }
            if (getTimestampCount() > 0) {
                hash = (53 * ((37 * hash) + 5)) + getTimestampList().hashCode();
            }
            if (getAltitudeCount() > 0) {
                hash = (53 * ((37 * hash) + 6)) + getAltitudeList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbExerciseRouteSamples2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSamples2) PARSER.parseFrom(data);
        }

        public static PbExerciseRouteSamples2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSamples2) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExerciseRouteSamples2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSamples2) PARSER.parseFrom(data);
        }

        public static PbExerciseRouteSamples2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSamples2) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExerciseRouteSamples2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSamples2) PARSER.parseFrom(data);
        }

        public static PbExerciseRouteSamples2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSamples2) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExerciseRouteSamples2 parseFrom(InputStream input) throws IOException {
            return (PbExerciseRouteSamples2) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbExerciseRouteSamples2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExerciseRouteSamples2) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbExerciseRouteSamples2 parseDelimitedFrom(InputStream input) throws IOException {
            return (PbExerciseRouteSamples2) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbExerciseRouteSamples2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExerciseRouteSamples2) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbExerciseRouteSamples2 parseFrom(CodedInputStream input) throws IOException {
            return (PbExerciseRouteSamples2) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbExerciseRouteSamples2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExerciseRouteSamples2) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PbExerciseRouteSamples2 prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbExerciseRouteSamples2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PbExerciseRouteSamples2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbExerciseRouteSamples2OrBuilder extends MessageOrBuilder {
        long getAltitude(int i);

        int getAltitudeCount();

        List<Long> getAltitudeList();

        long getLatitude(int i);

        int getLatitudeCount();

        List<Long> getLatitudeList();

        long getLongitude(int i);

        int getLongitudeCount();

        List<Long> getLongitudeList();

        int getSatelliteAmount(int i);

        int getSatelliteAmountCount();

        List<Integer> getSatelliteAmountList();

        PbExerciseRouteSyncPoint getSyncPoint(int i);

        int getSyncPointCount();

        List<PbExerciseRouteSyncPoint> getSyncPointList();

        PbExerciseRouteSyncPointOrBuilder getSyncPointOrBuilder(int i);

        List<? extends PbExerciseRouteSyncPointOrBuilder> getSyncPointOrBuilderList();

        int getTimestamp(int i);

        int getTimestampCount();

        List<Integer> getTimestampList();
    }

    public static final class PbExerciseRouteSyncPoint extends GeneratedMessageV3 implements PbExerciseRouteSyncPointOrBuilder {
        private static final PbExerciseRouteSyncPoint DEFAULT_INSTANCE = new PbExerciseRouteSyncPoint();
        @Deprecated
        public static final Parser<PbExerciseRouteSyncPoint> PARSER = new AbstractParser<PbExerciseRouteSyncPoint>() {
            public PbExerciseRouteSyncPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbExerciseRouteSyncPoint(input, extensionRegistry);
            }
        };
        public static final int INDEX_FIELD_NUMBER = 1;
        public static final int LOCATION_FIELD_NUMBER = 2;
        public static final int GPS_DATE_TIME_FIELD_NUMBER = 3;
        public static final int ALTITUDE_FIELD_NUMBER = 4;
        public static final int COORDINATE_GRANULARITY_FIELD_NUMBER = 5;
        public static final int TIMESTAMP_GRANULARITY_FIELD_NUMBER = 6;
        public static final int ALTITUDE_GRANULARITY_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0;
        private int altitudeGranularity_;
        private int altitude_;
        private int bitField0_;
        private int coordinateGranularity_;
        private PbSystemDateTime gpsDateTime_;
        private int index_;
        private PbLocationSyncPoint location_;
        private byte memoizedIsInitialized;
        private int timestampGranularity_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PbExerciseRouteSyncPointOrBuilder {
            private int altitudeGranularity_;
            private int altitude_;
            private int bitField0_;
            private int coordinateGranularity_;
            private SingleFieldBuilderV3<PbSystemDateTime, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> gpsDateTimeBuilder_;
            private PbSystemDateTime gpsDateTime_;
            private int index_;
            private SingleFieldBuilderV3<PbLocationSyncPoint, fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbLocationSyncPoint.Builder, PbLocationSyncPointOrBuilder> locationBuilder_;
            private PbLocationSyncPoint location_;
            private int timestampGranularity_;

            private Builder() {
                this.location_ = null;
                this.gpsDateTime_ = null;
                this.coordinateGranularity_ = 100;
                this.timestampGranularity_ = 1000;
                this.altitudeGranularity_ = 1000;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.location_ = null;
                this.gpsDateTime_ = null;
                this.coordinateGranularity_ = 100;
                this.timestampGranularity_ = 1000;
                this.altitudeGranularity_ = 1000;
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSyncPoint_descriptor;
            }

            public final boolean isInitialized() {
                if (!hasIndex()) {
                    return false;
                }
                if (hasLocation() && !getLocation().isInitialized()) {
                    return false;
                }
                if (!hasGpsDateTime() || getGpsDateTime().isInitialized()) {
                    return true;
                }
                return false;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSyncPoint_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PbExerciseRouteSyncPoint.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (PbExerciseRouteSyncPoint.alwaysUseFieldBuilders) {
                    getLocationFieldBuilder();
                    getGpsDateTimeFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.index_ = 0;
                this.bitField0_ &= -2;
                if (this.locationBuilder_ == null) {
                    this.location_ = null;
                } else {
                    this.locationBuilder_.clear();
                }
                this.bitField0_ &= -3;
                if (this.gpsDateTimeBuilder_ == null) {
                    this.gpsDateTime_ = null;
                } else {
                    this.gpsDateTimeBuilder_.clear();
                }
                this.bitField0_ &= -5;
                this.altitude_ = 0;
                this.bitField0_ &= -9;
                this.coordinateGranularity_ = 100;
                this.bitField0_ &= -17;
                this.timestampGranularity_ = 1000;
                this.bitField0_ &= -33;
                this.altitudeGranularity_ = 1000;
                this.bitField0_ &= -65;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSyncPoint_descriptor;
            }

            public PbExerciseRouteSyncPoint getDefaultInstanceForType() {
                return PbExerciseRouteSyncPoint.getDefaultInstance();
            }

            public PbExerciseRouteSyncPoint build() {
                PbExerciseRouteSyncPoint result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbExerciseRouteSyncPoint buildPartial() {
                PbExerciseRouteSyncPoint result = new PbExerciseRouteSyncPoint(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    PbExerciseRouteSyncPoint.setIndex2(result, this.index_);
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    if (this.locationBuilder_ == null) {
                        PbExerciseRouteSyncPoint.setLocation3(result, this.location_);
                    } else {
                        PbExerciseRouteSyncPoint.setLocation3(result, (PbLocationSyncPoint) this.locationBuilder_.build());
                    }
                    to_bitField0_ |= 2;
                }
                if ((from_bitField0_ & 4) != 0) {
                    if (this.gpsDateTimeBuilder_ == null) {
                        PbExerciseRouteSyncPoint.setGpsDateTime2(result, this.gpsDateTime_);
                    } else {
                        PbExerciseRouteSyncPoint.setGpsDateTime2(result, (PbSystemDateTime) this.gpsDateTimeBuilder_.build());
                    }
                    to_bitField0_ |= 4;
                }
                if ((from_bitField0_ & 8) != 0) {
                    PbExerciseRouteSyncPoint.setAltitude2(result, this.altitude_);
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 16) != 0) {
                    to_bitField0_ |= 16;
                }
                PbExerciseRouteSyncPoint.setCoordinateGranularity2(result, this.coordinateGranularity_);
                if ((from_bitField0_ & 32) != 0) {
                    to_bitField0_ |= 32;
                }
                PbExerciseRouteSyncPoint.setTimestampGranularity2(result, this.timestampGranularity_);
                if ((from_bitField0_ & 64) != 0) {
                    to_bitField0_ |= 64;
                }
                PbExerciseRouteSyncPoint.setAltitudeGranularity2(result, this.altitudeGranularity_);
                PbExerciseRouteSyncPoint.setBitField0(result, to_bitField0_);
                onBuilt();
                return result;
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbExerciseRouteSyncPoint) {
                    return mergeFrom((PbExerciseRouteSyncPoint) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbExerciseRouteSyncPoint other) {
                if (other == PbExerciseRouteSyncPoint.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                if (other.hasLocation()) {
                    mergeLocation(other.getLocation());
                }
                if (other.hasGpsDateTime()) {
                    mergeGpsDateTime(other.getGpsDateTime());
                }
                if (other.hasAltitude()) {
                    setAltitude(other.getAltitude());
                }
                if (other.hasCoordinateGranularity()) {
                    setCoordinateGranularity(other.getCoordinateGranularity());
                }
                if (other.hasTimestampGranularity()) {
                    setTimestampGranularity(other.getTimestampGranularity());
                }
                if (other.hasAltitudeGranularity()) {
                    setAltitudeGranularity(other.getAltitudeGranularity());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public boolean hasIndex() {
                return (this.bitField0_ & 1) != 0;
            }

            public int getIndex() {
                return this.index_;
            }

            public Builder setIndex(int value) {
                this.bitField0_ |= 1;
                this.index_ = value;
                onChanged();
                return this;
            }

            public Builder clearIndex() {
                this.bitField0_ &= -2;
                this.index_ = 0;
                onChanged();
                return this;
            }

            public boolean hasLocation() {
                return (this.bitField0_ & 2) != 0;
            }

            public PbLocationSyncPoint getLocation() {
                if (this.locationBuilder_ == null) {
                    return this.location_ == null ? PbLocationSyncPoint.getDefaultInstance() : this.location_;
                } else {
                    return (PbLocationSyncPoint) this.locationBuilder_.getMessage();
                }
            }

            public Builder setLocation(PbLocationSyncPoint value) {
                if (this.locationBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }
                    this.location_ = value;
                    onChanged();
                } else {
                    this.locationBuilder_.setMessage(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setLocation(fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbLocationSyncPoint.Builder builderForValue) {
                if (this.locationBuilder_ == null) {
                    this.location_ = builderForValue.build();
                    onChanged();
                } else {
                    this.locationBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeLocation(PbLocationSyncPoint value) {
                if (this.locationBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 0 || this.location_ == null || this.location_ == PbLocationSyncPoint.getDefaultInstance()) {
                        this.location_ = value;
                    } else {
                        this.location_ = PbLocationSyncPoint.newBuilder(this.location_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.locationBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder clearLocation() {
                if (this.locationBuilder_ == null) {
                    this.location_ = null;
                    onChanged();
                } else {
                    this.locationBuilder_.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            public fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbLocationSyncPoint.Builder getLocationBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbLocationSyncPoint.Builder) getLocationFieldBuilder().getBuilder();
            }

            public PbLocationSyncPointOrBuilder getLocationOrBuilder() {
                if (this.locationBuilder_ != null) {
                    return (PbLocationSyncPointOrBuilder) this.locationBuilder_.getMessageOrBuilder();
                }
                return this.location_ == null ? PbLocationSyncPoint.getDefaultInstance() : this.location_;
            }

            private SingleFieldBuilderV3<PbLocationSyncPoint, fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples2.PbLocationSyncPoint.Builder, PbLocationSyncPointOrBuilder> getLocationFieldBuilder() {
                if (this.locationBuilder_ == null) {
                    this.locationBuilder_ = new SingleFieldBuilderV3(getLocation(), getParentForChildren(), isClean());
                    this.location_ = null;
                }
                return this.locationBuilder_;
            }

            public boolean hasGpsDateTime() {
                return (this.bitField0_ & 4) != 0;
            }

            public PbSystemDateTime getGpsDateTime() {
                if (this.gpsDateTimeBuilder_ == null) {
                    return this.gpsDateTime_ == null ? PbSystemDateTime.getDefaultInstance() : this.gpsDateTime_;
                } else {
                    return (PbSystemDateTime) this.gpsDateTimeBuilder_.getMessage();
                }
            }

            public Builder setGpsDateTime(PbSystemDateTime value) {
                if (this.gpsDateTimeBuilder_ == null) {
                    if (value == null) {
                        throw null;
                    }
                    this.gpsDateTime_ = value;
                    onChanged();
                } else {
                    this.gpsDateTimeBuilder_.setMessage(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder setGpsDateTime(fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder builderForValue) {
                if (this.gpsDateTimeBuilder_ == null) {
                    this.gpsDateTime_ = builderForValue.build();
                    onChanged();
                } else {
                    this.gpsDateTimeBuilder_.setMessage(builderForValue.build());
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeGpsDateTime(PbSystemDateTime value) {
                if (this.gpsDateTimeBuilder_ == null) {
                    if ((this.bitField0_ & 4) == 0 || this.gpsDateTime_ == null || this.gpsDateTime_ == PbSystemDateTime.getDefaultInstance()) {
                        this.gpsDateTime_ = value;
                    } else {
                        this.gpsDateTime_ = PbSystemDateTime.newBuilder(this.gpsDateTime_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.gpsDateTimeBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearGpsDateTime() {
                if (this.gpsDateTimeBuilder_ == null) {
                    this.gpsDateTime_ = null;
                    onChanged();
                } else {
                    this.gpsDateTimeBuilder_.clear();
                }
                this.bitField0_ &= -5;
                return this;
            }

            public fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder getGpsDateTimeBuilder() {
                this.bitField0_ |= 4;
                onChanged();
                return (fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder) getGpsDateTimeFieldBuilder().getBuilder();
            }

            public PbSystemDateTimeOrBuilder getGpsDateTimeOrBuilder() {
                if (this.gpsDateTimeBuilder_ != null) {
                    return (PbSystemDateTimeOrBuilder) this.gpsDateTimeBuilder_.getMessageOrBuilder();
                }
                return this.gpsDateTime_ == null ? PbSystemDateTime.getDefaultInstance() : this.gpsDateTime_;
            }

            private SingleFieldBuilderV3<PbSystemDateTime, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder, PbSystemDateTimeOrBuilder> getGpsDateTimeFieldBuilder() {
                if (this.gpsDateTimeBuilder_ == null) {
                    this.gpsDateTimeBuilder_ = new SingleFieldBuilderV3(getGpsDateTime(), getParentForChildren(), isClean());
                    this.gpsDateTime_ = null;
                }
                return this.gpsDateTimeBuilder_;
            }

            public boolean hasAltitude() {
                return (this.bitField0_ & 8) != 0;
            }

            public int getAltitude() {
                return this.altitude_;
            }

            public Builder setAltitude(int value) {
                this.bitField0_ |= 8;
                this.altitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearAltitude() {
                this.bitField0_ &= -9;
                this.altitude_ = 0;
                onChanged();
                return this;
            }

            public boolean hasCoordinateGranularity() {
                return (this.bitField0_ & 16) != 0;
            }

            public int getCoordinateGranularity() {
                return this.coordinateGranularity_;
            }

            public Builder setCoordinateGranularity(int value) {
                this.bitField0_ |= 16;
                this.coordinateGranularity_ = value;
                onChanged();
                return this;
            }

            public Builder clearCoordinateGranularity() {
                this.bitField0_ &= -17;
                this.coordinateGranularity_ = 100;
                onChanged();
                return this;
            }

            public boolean hasTimestampGranularity() {
                return (this.bitField0_ & 32) != 0;
            }

            public int getTimestampGranularity() {
                return this.timestampGranularity_;
            }

            public Builder setTimestampGranularity(int value) {
                this.bitField0_ |= 32;
                this.timestampGranularity_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestampGranularity() {
                this.bitField0_ &= -33;
                this.timestampGranularity_ = 1000;
                onChanged();
                return this;
            }

            public boolean hasAltitudeGranularity() {
                return (this.bitField0_ & 64) != 0;
            }

            public int getAltitudeGranularity() {
                return this.altitudeGranularity_;
            }

            public Builder setAltitudeGranularity(int value) {
                this.bitField0_ |= 64;
                this.altitudeGranularity_ = value;
                onChanged();
                return this;
            }

            public Builder clearAltitudeGranularity() {
                this.bitField0_ &= -65;
                this.altitudeGranularity_ = 1000;
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbExerciseRouteSyncPoint pbExerciseRouteSyncPoint = null;
                PbExerciseRouteSyncPoint parsedMessage;
                try {
                    try {
                        parsedMessage = (PbExerciseRouteSyncPoint) PbExerciseRouteSyncPoint.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        pbExerciseRouteSyncPoint = (PbExerciseRouteSyncPoint) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (pbExerciseRouteSyncPoint != null) {
                        mergeFrom(pbExerciseRouteSyncPoint);
                    }
                    throw t;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }
        }

        static void setAltitude2(PbExerciseRouteSyncPoint instance, int altitude) {
            instance.altitude_ = altitude;
        }

        static void setAltitudeGranularity2(PbExerciseRouteSyncPoint instance, int altitudeGranularity) {
            instance.altitudeGranularity_ = altitudeGranularity;
        }

        static void setBitField0(PbExerciseRouteSyncPoint instance, int bitField0) {
            instance.bitField0_ = bitField0;
        }

        static void setCoordinateGranularity2(PbExerciseRouteSyncPoint instance, int coordinateGranularity) {
            instance.coordinateGranularity_ = coordinateGranularity;
        }

        static void setGpsDateTime2(PbExerciseRouteSyncPoint instance, PbSystemDateTime pbSystemDateTime) {
            instance.gpsDateTime_ = pbSystemDateTime;
        }

        static void setIndex2(PbExerciseRouteSyncPoint instance, int index) {
            instance.index_ = index;
        }

        static void setLocation3(PbExerciseRouteSyncPoint instance, PbLocationSyncPoint pbLocationSyncPoint) {
            instance.location_ = pbLocationSyncPoint;
        }

        static void setTimestampGranularity2(PbExerciseRouteSyncPoint instance, int timestampGranularity) {
            instance.timestampGranularity_ = timestampGranularity;
        }

        private PbExerciseRouteSyncPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbExerciseRouteSyncPoint() {
            this.memoizedIsInitialized = -1;
            this.coordinateGranularity_ = 100;
            this.timestampGranularity_ = 1000;
            this.altitudeGranularity_ = 1000;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new PbExerciseRouteSyncPoint();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<PbExerciseRouteSyncPoint> getParserForType() {
            return PARSER;
        }

        public static Parser<PbExerciseRouteSyncPoint> parser() {
            return PARSER;
        }

        private PbExerciseRouteSyncPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                this.index_ = input.readUInt32();
                                break;
                            case 18:
                                PbLocationSyncPoint.Builder subBuilder = null;
                                if ((this.bitField0_ & 2) != 0) {
                                    subBuilder = this.location_.toBuilder();
                                }
                                this.location_ = (PbLocationSyncPoint) input.readMessage(PbLocationSyncPoint.PARSER, extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.location_);
                                    this.location_ = subBuilder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                break;
                            case 26:
                                PbSystemDateTime.Builder subBuilder2 = null;
                                if ((this.bitField0_ & 4) != 0) {
                                    subBuilder2 = this.gpsDateTime_.toBuilder();
                                }
                                this.gpsDateTime_ = (PbSystemDateTime) input.readMessage(PbSystemDateTime.PARSER, extensionRegistry);
                                if (subBuilder2 != null) {
                                    subBuilder2.mergeFrom(this.gpsDateTime_);
                                    this.gpsDateTime_ = subBuilder2.buildPartial();
                                }
                                this.bitField0_ |= 4;
                                break;
                            case 32:
                                this.bitField0_ |= 8;
                                this.altitude_ = input.readSInt32();
                                break;
                            case 40:
                                this.bitField0_ |= 16;
                                this.coordinateGranularity_ = input.readUInt32();
                                break;
                            case 48:
                                this.bitField0_ |= 32;
                                this.timestampGranularity_ = input.readUInt32();
                                break;
                            case 56:
                                this.bitField0_ |= 64;
                                this.altitudeGranularity_ = input.readUInt32();
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSyncPoint_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseRouteSamples2.internal_static_data_PbExerciseRouteSyncPoint_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PbExerciseRouteSyncPoint.class, Builder.class);
        }

        public boolean hasIndex() {
            return (this.bitField0_ & 1) != 0;
        }

        public int getIndex() {
            return this.index_;
        }

        public boolean hasLocation() {
            return (this.bitField0_ & 2) != 0;
        }

        public PbLocationSyncPoint getLocation() {
            return this.location_ == null ? PbLocationSyncPoint.getDefaultInstance() : this.location_;
        }

        public PbLocationSyncPointOrBuilder getLocationOrBuilder() {
            return this.location_ == null ? PbLocationSyncPoint.getDefaultInstance() : this.location_;
        }

        public boolean hasGpsDateTime() {
            return (this.bitField0_ & 4) != 0;
        }

        public PbSystemDateTime getGpsDateTime() {
            return this.gpsDateTime_ == null ? PbSystemDateTime.getDefaultInstance() : this.gpsDateTime_;
        }

        public PbSystemDateTimeOrBuilder getGpsDateTimeOrBuilder() {
            return this.gpsDateTime_ == null ? PbSystemDateTime.getDefaultInstance() : this.gpsDateTime_;
        }

        public boolean hasAltitude() {
            return (this.bitField0_ & 8) != 0;
        }

        public int getAltitude() {
            return this.altitude_;
        }

        public boolean hasCoordinateGranularity() {
            return (this.bitField0_ & 16) != 0;
        }

        public int getCoordinateGranularity() {
            return this.coordinateGranularity_;
        }

        public boolean hasTimestampGranularity() {
            return (this.bitField0_ & 32) != 0;
        }

        public int getTimestampGranularity() {
            return this.timestampGranularity_;
        }

        public boolean hasAltitudeGranularity() {
            return (this.bitField0_ & 64) != 0;
        }

        public int getAltitudeGranularity() {
            return this.altitudeGranularity_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasIndex()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasLocation() && !getLocation().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasGpsDateTime() || getGpsDateTime().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(1, this.index_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeMessage(2, getLocation());
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeMessage(3, getGpsDateTime());
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeSInt32(4, this.altitude_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeUInt32(5, this.coordinateGranularity_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeUInt32(6, this.timestampGranularity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeUInt32(7, this.altitudeGranularity_);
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
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.index_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(2, getLocation());
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeMessageSize(3, getGpsDateTime());
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeSInt32Size(4, this.altitude_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeUInt32Size(5, this.coordinateGranularity_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += CodedOutputStream.computeUInt32Size(6, this.timestampGranularity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeUInt32Size(7, this.altitudeGranularity_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbExerciseRouteSyncPoint)) {
                return super.equals(obj);
            }
            boolean result;
            PbExerciseRouteSyncPoint other = (PbExerciseRouteSyncPoint) obj;
            if (hasIndex() != other.hasIndex()) {
                result = false;
            } else if (!hasIndex() || getIndex() == other.getIndex()) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                if (hasLocation() != other.hasLocation()) {
                    result = false;
                } else if (!hasLocation() || getLocation().equals(other.getLocation())) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result) {
                if (hasGpsDateTime() != other.hasGpsDateTime()) {
                    result = false;
                } else if (!hasGpsDateTime() || getGpsDateTime().equals(other.getGpsDateTime())) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result) {
                if (hasAltitude() != other.hasAltitude()) {
                    result = false;
                } else if (!hasAltitude() || getAltitude() == other.getAltitude()) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result) {
                if (hasCoordinateGranularity() != other.hasCoordinateGranularity()) {
                    result = false;
                } else if (!hasCoordinateGranularity() || getCoordinateGranularity() == other.getCoordinateGranularity()) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result) {
                if (hasTimestampGranularity() != other.hasTimestampGranularity()) {
                    result = false;
                } else if (!hasTimestampGranularity() || getTimestampGranularity() == other.getTimestampGranularity()) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result) {
                if (hasAltitudeGranularity() != other.hasAltitudeGranularity()) {
                    result = false;
                } else if (!hasAltitudeGranularity() || getAltitudeGranularity() == other.getAltitudeGranularity()) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2;
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasIndex()) {
                hash2 = (53 * ((37 * hash) + 1)) + getIndex();
            } else {
                hash2 = hash;
            }
            if (hasLocation()) {
                hash2 = (53 * ((37 * hash2) + 2)) + getLocation().hashCode();
            }
            if (hasGpsDateTime()) {
                hash2 = (53 * ((37 * hash2) + 3)) + getGpsDateTime().hashCode();
            }
            if (hasAltitude()) {
                hash2 = (53 * ((37 * hash2) + 4)) + getAltitude();
            }
            if (hasCoordinateGranularity()) {
                hash2 = (53 * ((37 * hash2) + 5)) + getCoordinateGranularity();
            }
            if (hasTimestampGranularity()) {
                hash2 = (53 * ((37 * hash2) + 6)) + getTimestampGranularity();
            }
            if (hasAltitudeGranularity()) {
                hash2 = (53 * ((37 * hash2) + 7)) + getAltitudeGranularity();
            }
            hash2 = (29 * hash2) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbExerciseRouteSyncPoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSyncPoint) PARSER.parseFrom(data);
        }

        public static PbExerciseRouteSyncPoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSyncPoint) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExerciseRouteSyncPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSyncPoint) PARSER.parseFrom(data);
        }

        public static PbExerciseRouteSyncPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSyncPoint) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExerciseRouteSyncPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSyncPoint) PARSER.parseFrom(data);
        }

        public static PbExerciseRouteSyncPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbExerciseRouteSyncPoint) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbExerciseRouteSyncPoint parseFrom(InputStream input) throws IOException {
            return (PbExerciseRouteSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbExerciseRouteSyncPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExerciseRouteSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbExerciseRouteSyncPoint parseDelimitedFrom(InputStream input) throws IOException {
            return (PbExerciseRouteSyncPoint) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbExerciseRouteSyncPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExerciseRouteSyncPoint) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbExerciseRouteSyncPoint parseFrom(CodedInputStream input) throws IOException {
            return (PbExerciseRouteSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbExerciseRouteSyncPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbExerciseRouteSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PbExerciseRouteSyncPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbExerciseRouteSyncPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PbExerciseRouteSyncPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbExerciseRouteSyncPointOrBuilder extends MessageOrBuilder {
        int getAltitude();

        int getAltitudeGranularity();

        int getCoordinateGranularity();

        PbSystemDateTime getGpsDateTime();

        PbSystemDateTimeOrBuilder getGpsDateTimeOrBuilder();

        int getIndex();

        PbLocationSyncPoint getLocation();

        PbLocationSyncPointOrBuilder getLocationOrBuilder();

        int getTimestampGranularity();

        boolean hasAltitude();

        boolean hasAltitudeGranularity();

        boolean hasCoordinateGranularity();

        boolean hasGpsDateTime();

        boolean hasIndex();

        boolean hasLocation();

        boolean hasTimestampGranularity();
    }

    public static final class PbLocationSyncPoint extends GeneratedMessageV3 implements PbLocationSyncPointOrBuilder {
        private static final PbLocationSyncPoint DEFAULT_INSTANCE = new PbLocationSyncPoint();
        @Deprecated
        public static final Parser<PbLocationSyncPoint> PARSER = new AbstractParser<PbLocationSyncPoint>() {
            public PbLocationSyncPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbLocationSyncPoint(input, extensionRegistry);
            }
        };
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private double latitude_;
        private double longitude_;
        private byte memoizedIsInitialized;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PbLocationSyncPointOrBuilder {
            private int bitField0_;
            private double latitude_;
            private double longitude_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseRouteSamples2.internal_static_data_PbLocationSyncPoint_descriptor;
            }

            public final boolean isInitialized() {
                if (!hasLatitude()) {
                    return false;
                }
                if (hasLongitude()) {
                    return true;
                }
                return false;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseRouteSamples2.internal_static_data_PbLocationSyncPoint_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PbLocationSyncPoint.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (PbLocationSyncPoint.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.latitude_ = 0.0d;
                this.bitField0_ &= -2;
                this.longitude_ = 0.0d;
                this.bitField0_ &= -3;
                return this;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseRouteSamples2.internal_static_data_PbLocationSyncPoint_descriptor;
            }

            public PbLocationSyncPoint getDefaultInstanceForType() {
                return PbLocationSyncPoint.getDefaultInstance();
            }

            public PbLocationSyncPoint build() {
                PbLocationSyncPoint result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public PbLocationSyncPoint buildPartial() {
                PbLocationSyncPoint result = new PbLocationSyncPoint(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    PbLocationSyncPoint.setLatitude3(result, this.latitude_);
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    PbLocationSyncPoint.setLongitude3(result, this.longitude_);
                    to_bitField0_ |= 2;
                }
                PbLocationSyncPoint.setBitField0(result, to_bitField0_);
                onBuilt();
                return result;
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbLocationSyncPoint) {
                    return mergeFrom((PbLocationSyncPoint) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbLocationSyncPoint other) {
                if (other == PbLocationSyncPoint.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public boolean hasLatitude() {
                return (this.bitField0_ & 1) != 0;
            }

            public double getLatitude() {
                return this.latitude_;
            }

            public Builder setLatitude(double value) {
                this.bitField0_ |= 1;
                this.latitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearLatitude() {
                this.bitField0_ &= -2;
                this.latitude_ = 0.0d;
                onChanged();
                return this;
            }

            public boolean hasLongitude() {
                return (this.bitField0_ & 2) != 0;
            }

            public double getLongitude() {
                return this.longitude_;
            }

            public Builder setLongitude(double value) {
                this.bitField0_ |= 2;
                this.longitude_ = value;
                onChanged();
                return this;
            }

            public Builder clearLongitude() {
                this.bitField0_ &= -3;
                this.longitude_ = 0.0d;
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbLocationSyncPoint pbLocationSyncPoint = null;
                PbLocationSyncPoint parsedMessage;
                try {
                    try {
                        parsedMessage = (PbLocationSyncPoint) PbLocationSyncPoint.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        pbLocationSyncPoint = (PbLocationSyncPoint) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    if (pbLocationSyncPoint != null) {
                        mergeFrom(pbLocationSyncPoint);
                    }
                    throw t;
                }
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                return this;
            }
        }

        static void setBitField0(PbLocationSyncPoint instance, int bitField0) {
            instance.bitField0_ = bitField0;
        }

        static void setLatitude3(PbLocationSyncPoint instance, double latitude) {
            instance.latitude_ = latitude;
        }

        static void setLongitude3(PbLocationSyncPoint instance, double longitude) {
            instance.longitude_ = longitude;
        }

        private PbLocationSyncPoint(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private PbLocationSyncPoint() {
            this.memoizedIsInitialized = -1;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
            return new PbLocationSyncPoint();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public Parser<PbLocationSyncPoint> getParserForType() {
            return PARSER;
        }

        public static Parser<PbLocationSyncPoint> parser() {
            return PARSER;
        }

        private PbLocationSyncPoint(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 9:
                                this.bitField0_ |= 1;
                                this.latitude_ = input.readDouble();
                                break;
                            case 17:
                                this.bitField0_ |= 2;
                                this.longitude_ = input.readDouble();
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseRouteSamples2.internal_static_data_PbLocationSyncPoint_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseRouteSamples2.internal_static_data_PbLocationSyncPoint_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PbLocationSyncPoint.class, Builder.class);
        }

        public boolean hasLatitude() {
            return (this.bitField0_ & 1) != 0;
        }

        public double getLatitude() {
            return this.latitude_;
        }

        public boolean hasLongitude() {
            return (this.bitField0_ & 2) != 0;
        }

        public double getLongitude() {
            return this.longitude_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasLatitude()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasLongitude()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeDouble(1, this.latitude_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeDouble(2, this.longitude_);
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
                size = 0 + CodedOutputStream.computeDoubleSize(1, this.latitude_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbLocationSyncPoint)) {
                return super.equals(obj);
            }
            boolean result;
            PbLocationSyncPoint other = (PbLocationSyncPoint) obj;
            if (hasLatitude() != other.hasLatitude()) {
                result = false;
            } else if (!hasLatitude() || Double.doubleToLongBits(getLatitude()) == Double.doubleToLongBits(other.getLatitude())) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                if (hasLongitude() != other.hasLongitude()) {
                    result = false;
                } else if (!hasLongitude() || Double.doubleToLongBits(getLongitude()) == Double.doubleToLongBits(other.getLongitude())) {
                    result = true;
                } else {
                    result = false;
                }
            }
            if (result && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int hash2;
            hash = (19 * 41) + getDescriptor().hashCode();
            if (hasLatitude()) {
                hash2 = (53 * ((37 * hash) + 1)) + Internal.hashLong(Double.doubleToLongBits(getLatitude()));
            } else {
                hash2 = hash;
            }
            if (hasLongitude()) {
                hash2 = (53 * ((37 * hash2) + 2)) + Internal.hashLong(Double.doubleToLongBits(getLongitude()));
            }
            hash2 = (29 * hash2) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static PbLocationSyncPoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PbLocationSyncPoint) PARSER.parseFrom(data);
        }

        public static PbLocationSyncPoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbLocationSyncPoint) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbLocationSyncPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PbLocationSyncPoint) PARSER.parseFrom(data);
        }

        public static PbLocationSyncPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbLocationSyncPoint) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbLocationSyncPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PbLocationSyncPoint) PARSER.parseFrom(data);
        }

        public static PbLocationSyncPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PbLocationSyncPoint) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbLocationSyncPoint parseFrom(InputStream input) throws IOException {
            return (PbLocationSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbLocationSyncPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbLocationSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbLocationSyncPoint parseDelimitedFrom(InputStream input) throws IOException {
            return (PbLocationSyncPoint) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbLocationSyncPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbLocationSyncPoint) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbLocationSyncPoint parseFrom(CodedInputStream input) throws IOException {
            return (PbLocationSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbLocationSyncPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PbLocationSyncPoint) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(PbLocationSyncPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbLocationSyncPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public PbLocationSyncPoint getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbLocationSyncPointOrBuilder extends MessageOrBuilder {
        double getLatitude();

        double getLongitude();

        boolean hasLatitude();

        boolean hasLongitude();
    }

    static {
        String[] fieldNames = new String[2];
        fieldNames[0] = "Latitude";
        fieldNames[1] = "Longitude";
        internal_static_data_PbLocationSyncPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbLocationSyncPoint_descriptor, fieldNames);
        internal_static_data_PbExerciseRouteSyncPoint_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        fieldNames = new String[7];
        fieldNames[0] = "Index";
        fieldNames[1] = "Location";
        fieldNames[2] = "GpsDateTime";
        fieldNames[3] = "Altitude";
        fieldNames[4] = "CoordinateGranularity";
        fieldNames[5] = "TimestampGranularity";
        fieldNames[6] = "AltitudeGranularity";
        internal_static_data_PbExerciseRouteSyncPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbExerciseRouteSyncPoint_descriptor, fieldNames);
        internal_static_data_PbExerciseRouteSamples2_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        fieldNames = new String[6];
        fieldNames[0] = "SyncPoint";
        fieldNames[1] = "SatelliteAmount";
        fieldNames[2] = "Latitude";
        fieldNames[3] = "Longitude";
        fieldNames[4] = "Timestamp";
        fieldNames[5] = "Altitude";
        internal_static_data_PbExerciseRouteSamples2_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbExerciseRouteSamples2_descriptor, fieldNames);
        Types.getDescriptor();
        Structures.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private ExerciseRouteSamples2() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }
}
