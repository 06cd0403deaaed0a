/*
 * Protocol Buffers message code for exercise sample data. It defines a read interface for a sync
 * point message and a sample-list message whose Builder collects several repeated integer series,
 * moving-type enum numbers, and two lists of nested messages. Each Builder list starts out shared
 * and read-only, and it is copied into a writable list on the first write. A bit in bitField0_
 * records which lists are already writable. The sync point and sample source lists can instead be
 * handed to a RepeatedFieldBuilderV3, which then owns their contents. mergeFrom(message) appends
 * another message's data, and mergeFrom(stream) parses a message and then passes it through that
 * same merge.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class for the message types; the Builder reads its message descriptor from here
 * through getPbExerciseIntervalledSample2ListDescriptor().
 */
public final class ExerciseSamples2 {

    /**
     * Read view shared by the sync point message and its builder. Each value has a getter and a
     * matching has-method, so a caller can tell an unset field from one holding zero. Samples come
     * as float or int, and several float samples pair with an int granularity getter.
     */
    public interface PbExerciseSamplesSyncPointOrBuilder extends MessageOrBuilder {
        float getAccelerationMadSample();

        int getAccelerationMadSampleGranularity();

        int getCadenceSample();

        float getDistanceSample();

        int getDistanceSampleGranularity();

        float getForwardAccelerationSample();

        int getForwardAccelerationSampleGranularity();

        int getHeartRateSample();

        int getIndex();

        float getSpeedSample();

        int getSpeedSampleGranularity();

        boolean hasAccelerationMadSample();

        boolean hasAccelerationMadSampleGranularity();

        boolean hasCadenceSample();

        boolean hasDistanceSample();

        boolean hasDistanceSampleGranularity();

        boolean hasForwardAccelerationSample();

        boolean hasForwardAccelerationSampleGranularity();

        boolean hasHeartRateSample();

        boolean hasIndex();

        boolean hasSpeedSample();

        boolean hasSpeedSampleGranularity();
    }

    /**
     * Immutable sample-list message; new or changed instances come from its Builder, whose
     * mergeFrom copies the fields listed below one at a time.
     */
    public static final class PbExerciseIntervalledSample2List extends GeneratedMessageV3 implements PbExerciseIntervalledSample2ListOrBuilder {
        private Internal.IntList accelerationMadSamples_;
        private Internal.IntList cadenceSamples_;
        private Internal.IntList distanceSamples_;
        private Internal.IntList forwardAccelerationSamples_;
        private Internal.IntList heartRateSamples_;
        /**
         * Holds moving types as their enum numbers, not as enum objects; the Builder stores
         * value.getNumber() for each one it adds.
         */
        private List<Integer> movingTypeSamples_;
        private List<Types.PbSampleSource> sampleSource_;
        private Internal.IntList speedSamples_;
        /**
         * Nested sync point messages, kept in the order they were added or merged.
         */
        private List<PbExerciseSamplesSyncPoint> syncPoint_;
        /**
         * Field-presence or list-state bits for the message; kept apart from the Builder's own
         * bitField0_.
         */
        private int bitField0_;

        /**
         * Mutable builder for the sample list. For every repeated field the same bit in bitField0_
         * means "this list is private and may be written"; while the bit is clear, the list may be
         * shared and must not be changed in place.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbExerciseIntervalledSample2ListOrBuilder {
            /**
             * Each IntList starts as the value returned by the matching
             * PbExerciseIntervalledSample2List.access$ method, with its writable bit clear, so
             * nothing is allocated until the first add.
             */
            private Internal.IntList accelerationMadSamples_ = PbExerciseIntervalledSample2List.access$12400();
            private int bitField0_;
            private Internal.IntList cadenceSamples_ = PbExerciseIntervalledSample2List.access$11100();
            private Internal.IntList distanceSamples_ = PbExerciseIntervalledSample2List.access$11800();
            private Internal.IntList forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.access$12100();
            private Internal.IntList heartRateSamples_ = PbExerciseIntervalledSample2List.access$10400();
            /**
             * Starts as the shared immutable empty list; ensureMovingTypeSamplesIsMutable swaps it
             * for an ArrayList before the first add.
             */
            private List<Integer> movingTypeSamples_ = Collections.emptyList();
            /**
             * Null until getSampleSourceFieldBuilder runs. From then on sampleSource_ is null and
             * this builder holds the elements, so every method checks this field first.
             */
            private RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> sampleSourceBuilder_;
            private List<Types.PbSampleSource> sampleSource_ = Collections.emptyList();
            private Internal.IntList speedSamples_ = PbExerciseIntervalledSample2List.access$11400();
            /**
             * Same pattern as sampleSourceBuilder_: while it is non-null, syncPoint_ is null and
             * every sync point change goes through the field builder.
             */
            private RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> syncPointBuilder_;
            /**
             * Used only while syncPointBuilder_ is null; starts as the immutable empty list with
             * bit 4 clear.
             */
            private List<PbExerciseSamplesSyncPoint> syncPoint_ = Collections.emptyList();

            /**
             * Attached to a parent builder, which receives change notifications via onChanged().
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                // May create both field builders right away, depending on
                // PbExerciseIntervalledSample2List.access$11600().
                maybeForceBuilderInitialization();
            }

            /**
             * Appends rather than replaces. Set fields from other overwrite this builder's values,
             * and each non-empty repeated list from other is added after this builder's existing
             * elements. Merging the default instance returns at once with no change and no
             * onChanged() call.
             */
            public Builder mergeFrom(PbExerciseIntervalledSample2List other) {
                if (other == PbExerciseIntervalledSample2List.getDefaultInstance()) {
                    return this;
                }
                if (other.hasSampleType()) {
                    setSampleType(other.getSampleType());
                }
                if (other.hasRecordingIntervalMs()) {
                    setRecordingIntervalMs(other.getRecordingIntervalMs());
                }
                // Sync point merge has three cases: a plain empty list adopts other's list, a
                // plain non-empty list is copied and appended to, and a field builder either is
                // replaced or receives the new messages.
                RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> repeatedFieldBuilderV3 = this.syncPointBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // An empty list in other changes nothing, so onChanged() is only reached when
                    // at least one element is merged.
                    if (!PbExerciseIntervalledSample2List.getSyncPoint2(other).isEmpty()) {
                        // If this list is empty, other's list is taken by reference instead of
                        // being copied.
                        if (this.syncPoint_.isEmpty()) {
                            this.syncPoint_ = PbExerciseIntervalledSample2List.getSyncPoint2(other);
                            // -5 is ~4 in two's complement (…11111011), so this clears only the
                            // sync point writable bit. The adopted list is therefore copied by
                            // ensureSyncPointIsMutable before any later add, and other's list is
                            // never written to.
                            this.bitField0_ &= -5;
                        } else {
                            ensureSyncPointIsMutable();
                            this.syncPoint_.addAll(PbExerciseIntervalledSample2List.getSyncPoint2(other));
                        }
                        onChanged();
                    }
                } else if (!PbExerciseIntervalledSample2List.getSyncPoint2(other).isEmpty()) {
                    // An empty field builder is dropped and other's list adopted directly, which
                    // saves copying each message into it.
                    if (repeatedFieldBuilderV3.isEmpty()) {
                        this.syncPointBuilder_.dispose();
                        this.syncPointBuilder_ = null;
                        this.syncPoint_ = PbExerciseIntervalledSample2List.getSyncPoint2(other);
                        this.bitField0_ &= -5;
                        // The field builder is rebuilt from the adopted list only if
                        // PbExerciseIntervalledSample2List.access$13300() is true. Otherwise it
                        // stays null and syncPoint_ holds the data, which keeps the "exactly one
                        // of list or builder" rule.
                        this.syncPointBuilder_ = PbExerciseIntervalledSample2List.access$13300() ? getSyncPointFieldBuilder() : null;
                    } else {
                        // A non-empty field builder keeps its elements and appends other's
                        // messages after them.
                        this.syncPointBuilder_.addAllMessages(PbExerciseIntervalledSample2List.getSyncPoint2(other));
                    }
                }
                // Sample sources follow the same three cases as sync points, using bit 8: -9 is
                // ~8.
                if (this.sampleSourceBuilder_ == null) {
                    if (!PbExerciseIntervalledSample2List.getSampleSource2(other).isEmpty()) {
                        if (this.sampleSource_.isEmpty()) {
                            this.sampleSource_ = PbExerciseIntervalledSample2List.getSampleSource2(other);
                            this.bitField0_ &= -9;
                        } else {
                            ensureSampleSourceIsMutable();
                            this.sampleSource_.addAll(PbExerciseIntervalledSample2List.getSampleSource2(other));
                        }
                        onChanged();
                    }
                } else if (!PbExerciseIntervalledSample2List.getSampleSource2(other).isEmpty()) {
                    if (this.sampleSourceBuilder_.isEmpty()) {
                        this.sampleSourceBuilder_.dispose();
                        this.sampleSourceBuilder_ = null;
                        this.sampleSource_ = PbExerciseIntervalledSample2List.getSampleSource2(other);
                        this.bitField0_ &= -9;
                        // As with sync points, the field builder is re-created only when
                        // PbExerciseIntervalledSample2List.access$8800() is true.
                        this.sampleSourceBuilder_ = PbExerciseIntervalledSample2List.access$8800() ? getSampleSourceFieldBuilder() : null;
                    } else {
                        this.sampleSourceBuilder_.addAllMessages(PbExerciseIntervalledSample2List.getSampleSource2(other));
                    }
                }
                // The IntList series all merge the same way. An empty builder list adopts other's
                // list with its writable bit cleared, and a non-empty one is made writable first
                // and then appended to. The masks used are -17 (~16) heart rate, -33 (~32)
                // cadence, -65 (~64) speed, -129 (~128) distance, -257 (~256) forward acceleration
                // and -513 (~512) acceleration MAD.
                if (!PbExerciseIntervalledSample2List.getHeartRateSamples2(other).isEmpty()) {
                    if (this.heartRateSamples_.isEmpty()) {
                        this.heartRateSamples_ = PbExerciseIntervalledSample2List.getHeartRateSamples2(other);
                        this.bitField0_ &= -17;
                    } else {
                        ensureHeartRateSamplesIsMutable();
                        this.heartRateSamples_.addAll(PbExerciseIntervalledSample2List.getHeartRateSamples2(other));
                    }
                    onChanged();
                }
                if (!PbExerciseIntervalledSample2List.getCadenceSamples2(other).isEmpty()) {
                    if (this.cadenceSamples_.isEmpty()) {
                        this.cadenceSamples_ = PbExerciseIntervalledSample2List.getCadenceSamples2(other);
                        this.bitField0_ &= -33;
                    } else {
                        ensureCadenceSamplesIsMutable();
                        this.cadenceSamples_.addAll(PbExerciseIntervalledSample2List.getCadenceSamples2(other));
                    }
                    onChanged();
                }
                if (!PbExerciseIntervalledSample2List.getSpeedSamples2(other).isEmpty()) {
                    if (this.speedSamples_.isEmpty()) {
                        this.speedSamples_ = PbExerciseIntervalledSample2List.getSpeedSamples2(other);
                        this.bitField0_ &= -65;
                    } else {
                        ensureSpeedSamplesIsMutable();
                        this.speedSamples_.addAll(PbExerciseIntervalledSample2List.getSpeedSamples2(other));
                    }
                    onChanged();
                }
                if (!PbExerciseIntervalledSample2List.getDistanceSamples2(other).isEmpty()) {
                    if (this.distanceSamples_.isEmpty()) {
                        this.distanceSamples_ = PbExerciseIntervalledSample2List.getDistanceSamples2(other);
                        this.bitField0_ &= -129;
                    } else {
                        ensureDistanceSamplesIsMutable();
                        this.distanceSamples_.addAll(PbExerciseIntervalledSample2List.getDistanceSamples2(other));
                    }
                    onChanged();
                }
                if (!PbExerciseIntervalledSample2List.getForwardAccelerationSamples2(other).isEmpty()) {
                    if (this.forwardAccelerationSamples_.isEmpty()) {
                        this.forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.getForwardAccelerationSamples2(other);
                        this.bitField0_ &= -257;
                    } else {
                        ensureForwardAccelerationSamplesIsMutable();
                        this.forwardAccelerationSamples_.addAll(PbExerciseIntervalledSample2List.getForwardAccelerationSamples2(other));
                    }
                    onChanged();
                }
                if (!PbExerciseIntervalledSample2List.getAccelerationMadSamples2(other).isEmpty()) {
                    if (this.accelerationMadSamples_.isEmpty()) {
                        this.accelerationMadSamples_ = PbExerciseIntervalledSample2List.getAccelerationMadSamples2(other);
                        this.bitField0_ &= -513;
                    } else {
                        ensureAccelerationMadSamplesIsMutable();
                        this.accelerationMadSamples_.addAll(PbExerciseIntervalledSample2List.getAccelerationMadSamples2(other));
                    }
                    onChanged();
                }
                // Moving types are merged as the stored enum numbers, using bit 1024 (-1025 is
                // ~1024). For example, merging [1, 2] into [3] gives [3, 1, 2].
                if (!PbExerciseIntervalledSample2List.getMovingTypeSamples2(other).isEmpty()) {
                    if (this.movingTypeSamples_.isEmpty()) {
                        this.movingTypeSamples_ = PbExerciseIntervalledSample2List.getMovingTypeSamples2(other);
                        this.bitField0_ &= -1025;
                    } else {
                        ensureMovingTypeSamplesIsMutable();
                        this.movingTypeSamples_.addAll(PbExerciseIntervalledSample2List.getMovingTypeSamples2(other));
                    }
                    onChanged();
                }
                // Unknown fields carried by other are kept, so data this class does not model
                // survives a merge.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                // Holds the partly parsed message only when parsing fails with
                // InvalidProtocolBufferException; it stays null for any other failure.
                PbExerciseIntervalledSample2List pbExerciseIntervalledSample2List = null;
                PbExerciseIntervalledSample2List pbExerciseIntervalledSample2List2;
                try {
                    try {
                        // parsePartialFrom skips the check for required fields being set, so a
                        // message missing them is still merged.
                        pbExerciseIntervalledSample2List2 = PbExerciseIntervalledSample2List.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the message as far as it was read; it is saved
                        // before rethrowing so the outer catch can merge it.
                        pbExerciseIntervalledSample2List = (PbExerciseIntervalledSample2List) e.getUnfinishedMessage();
                        // unwrapIOException() rethrows the underlying IOException if one caused
                        // the failure, otherwise the protocol exception itself, so callers see the
                        // root I/O error.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (pbExerciseIntervalledSample2List != null) {
                        mergeFrom(pbExerciseIntervalledSample2List);
                    }
                    throw th;
                }
                // Guards the merge so a null parse result leaves the builder unchanged; the
                // builder is returned either way.
                if (pbExerciseIntervalledSample2List2 != null) {
                    mergeFrom(pbExerciseIntervalledSample2List2);
                }
                return this;
            }

            /**
             * The nine ensure methods below share one pattern. If the field's bit is clear, the
             * current list may be shared, so it is replaced with a writable one and the bit is
             * set. Repeat calls then do nothing until a merge adopts a new shared list and clears
             * the bit again.
             */
            private void ensureAccelerationMadSamplesIsMutable() {
                // Bit 512 belongs to acceleration MAD samples, and the same value is cleared with
                // -513 in mergeFrom.
                if ((this.bitField0_ & 512) == 0) {
                    this.accelerationMadSamples_ = PbExerciseIntervalledSample2List.access$12500(this.accelerationMadSamples_);
                    this.bitField0_ |= 512;
                }
            }

            private void ensureCadenceSamplesIsMutable() {
                if ((this.bitField0_ & 32) == 0) {
                    this.cadenceSamples_ = PbExerciseIntervalledSample2List.access$11200(this.cadenceSamples_);
                    this.bitField0_ |= 32;
                }
            }

            private void ensureDistanceSamplesIsMutable() {
                if ((this.bitField0_ & 128) == 0) {
                    this.distanceSamples_ = PbExerciseIntervalledSample2List.access$11900(this.distanceSamples_);
                    this.bitField0_ |= 128;
                }
            }

            private void ensureForwardAccelerationSamplesIsMutable() {
                if ((this.bitField0_ & 256) == 0) {
                    this.forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.access$12200(this.forwardAccelerationSamples_);
                    this.bitField0_ |= 256;
                }
            }

            private void ensureHeartRateSamplesIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.heartRateSamples_ = PbExerciseIntervalledSample2List.access$10900(this.heartRateSamples_);
                    this.bitField0_ |= 16;
                }
            }

            private void ensureMovingTypeSamplesIsMutable() {
                if ((this.bitField0_ & 1024) == 0) {
                    // The copy keeps the existing enum numbers in order, so adds and merges extend
                    // the list instead of resetting it.
                    this.movingTypeSamples_ = new ArrayList<>(this.movingTypeSamples_);
                    this.bitField0_ |= 1024;
                }
            }

            /**
             * Only valid while sampleSourceBuilder_ is null, because sampleSource_ is null once
             * the field builder exists; every caller checks that first.
             */
            private void ensureSampleSourceIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.sampleSource_ = new ArrayList<>(this.sampleSource_);
                    this.bitField0_ |= 8;
                }
            }

            private void ensureSpeedSamplesIsMutable() {
                if ((this.bitField0_ & 64) == 0) {
                    this.speedSamples_ = PbExerciseIntervalledSample2List.access$11500(this.speedSamples_);
                    this.bitField0_ |= 64;
                }
            }

            /**
             * Bit 4 is the sync point bit that mergeFrom clears with -5 and
             * getSyncPointFieldBuilder passes on as the "list is mutable" flag.
             */
            private void ensureSyncPointIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.syncPoint_ = new ArrayList<>(this.syncPoint_);
                    this.bitField0_ |= 4;
                }
            }

            /**
             * Static lookup of the message descriptor from the outer class, used by protobuf
             * reflection.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseSamples2.getPbExerciseIntervalledSample2ListDescriptor();
            }

            /**
             * Lazily switches sample sources from the plain list to a RepeatedFieldBuilderV3 and
             * returns the same instance on later calls.
             */
            private RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> getSampleSourceFieldBuilder() {
                if (this.sampleSourceBuilder_ == null) {
                    // Bit 8 tells the field builder whether it already owns a private, writable
                    // list or must copy before changing it. isClean() passes on this builder's
                    // clean state so the field builder knows whether to notify the parent.
                    this.sampleSourceBuilder_ = new RepeatedFieldBuilderV3<>(this.sampleSource_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                    // The list is nulled so nothing else can write to it; from here on all sample
                    // source access goes through sampleSourceBuilder_.
                    this.sampleSource_ = null;
                }
                return this.sampleSourceBuilder_;
            }

            /**
             * Same lazy switch as getSampleSourceFieldBuilder, for sync points, with bit 4 as the
             * mutability flag.
             */
            private RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> getSyncPointFieldBuilder() {
                if (this.syncPointBuilder_ == null) {
                    this.syncPointBuilder_ = new RepeatedFieldBuilderV3<>(this.syncPoint_, (this.bitField0_ & 4) != 0, getParentForChildren(), isClean());
                    this.syncPoint_ = null;
                }
                return this.syncPointBuilder_;
            }

            /**
             * When PbExerciseIntervalledSample2List.access$11600() is true, both field builders
             * are created at construction, so the plain sync point and sample source lists are
             * never used directly.
             */
            private void maybeForceBuilderInitialization() {
                if (PbExerciseIntervalledSample2List.access$11600()) {
                    getSyncPointFieldBuilder();
                    getSampleSourceFieldBuilder();
                }
            }

            /**
             * Single-value adds for the int series share this order: make the list writable,
             * append with addInt, then call onChanged() so a parent builder sees the change.
             */
            public Builder addAccelerationMadSamples(int value) {
                ensureAccelerationMadSamplesIsMutable();
                this.accelerationMadSamples_.addInt(value);
                onChanged();
                return this;
            }

            /**
             * Bulk adds append every value from values after the current elements; for example,
             * [5] plus [6, 7] gives [5, 6, 7].
             */
            public Builder addAllAccelerationMadSamples(Iterable<? extends Integer> values) {
                ensureAccelerationMadSamplesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.accelerationMadSamples_);
                onChanged();
                return this;
            }

            public Builder addAllCadenceSamples(Iterable<? extends Integer> values) {
                ensureCadenceSamplesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.cadenceSamples_);
                onChanged();
                return this;
            }

            public Builder addAllDistanceSamples(Iterable<? extends Integer> values) {
                ensureDistanceSamplesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.distanceSamples_);
                onChanged();
                return this;
            }

            public Builder addAllForwardAccelerationSamples(Iterable<? extends Integer> values) {
                ensureForwardAccelerationSamplesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.forwardAccelerationSamples_);
                onChanged();
                return this;
            }

            public Builder addAllHeartRateSamples(Iterable<? extends Integer> values) {
                ensureHeartRateSamplesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.heartRateSamples_);
                onChanged();
                return this;
            }

            /**
             * Converts each enum to its number as it goes. A null element fails at getNumber(),
             * leaving the earlier elements added and onChanged() not called.
             */
            public Builder addAllMovingTypeSamples(Iterable<? extends Types.PbMovingType> values) {
                ensureMovingTypeSamplesIsMutable();
                for (Types.PbMovingType value : values) {
                    this.movingTypeSamples_.add(Integer.valueOf(value.getNumber()));
                }
                onChanged();
                return this;
            }

            /**
             * Goes through the field builder if one exists, otherwise through the plain list after
             * making it writable. Only the plain-list path calls onChanged() here.
             */
            public Builder addAllSampleSource(Iterable<? extends Types.PbSampleSource> values) {
                RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> repeatedFieldBuilderV3 = this.sampleSourceBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSampleSourceIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.sampleSource_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder addAllSpeedSamples(Iterable<? extends Integer> values) {
                ensureSpeedSamplesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.speedSamples_);
                onChanged();
                return this;
            }

            /**
             * Same two paths as addAllSampleSource, for sync point messages.
             */
            public Builder addAllSyncPoint(Iterable<? extends PbExerciseSamplesSyncPoint> values) {
                RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> repeatedFieldBuilderV3 = this.syncPointBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSyncPointIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.syncPoint_);
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addAllMessages(values);
                }
                return this;
            }

            public Builder addCadenceSamples(int value) {
                ensureCadenceSamplesIsMutable();
                this.cadenceSamples_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addDistanceSamples(int value) {
                ensureDistanceSamplesIsMutable();
                this.distanceSamples_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addForwardAccelerationSamples(int value) {
                ensureForwardAccelerationSamplesIsMutable();
                this.forwardAccelerationSamples_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addHeartRateSamples(int value) {
                ensureHeartRateSamplesIsMutable();
                this.heartRateSamples_.addInt(value);
                onChanged();
                return this;
            }

            /**
             * Unlike the int series adds, this one takes an enum and stores its number.
             */
            public Builder addMovingTypeSamples(Types.PbMovingType value) {
                if (value == null) {
                    // Throwing null raises a NullPointerException, so a null value is rejected
                    // before the list is touched.
                    throw null;
                }
                ensureMovingTypeSamplesIsMutable();
                this.movingTypeSamples_.add(Integer.valueOf(value.getNumber()));
                onChanged();
                return this;
            }

            /**
             * builderForValue is built at once and the built message is stored, so later changes
             * to builderForValue do not reach this list.
             */
            public Builder addSampleSource(Types.PbSampleSource.Builder builderForValue) {
                RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> repeatedFieldBuilderV3 = this.sampleSourceBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSampleSourceIsMutable();
                    this.sampleSource_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addSpeedSamples(int value) {
                ensureSpeedSamplesIsMutable();
                this.speedSamples_.addInt(value);
                onChanged();
                return this;
            }

            /**
             * Same as addSampleSource(Builder): the sync point is built on the spot and appended,
             * through the field builder if one exists.
             */
            public Builder addSyncPoint(PbExerciseSamplesSyncPoint.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> repeatedFieldBuilderV3 = this.syncPointBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSyncPointIsMutable();
                    this.syncPoint_.add(builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * Inserts at index and shifts later elements right. On the plain-list path the list is
             * first copied into an ArrayList, so index must be between 0 and the current size.
             */
            public Builder addSampleSource(int index, Types.PbSampleSource.Builder builderForValue) {
                RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> repeatedFieldBuilderV3 = this.sampleSourceBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSampleSourceIsMutable();
                    this.sampleSource_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Indexed insert for sync points. It follows the same order as addSampleSource(int,
             * Builder): make the list writable or use the field builder, then build and insert.
             */
            public Builder addSyncPoint(int index, PbExerciseSamplesSyncPoint.Builder builderForValue) {
                RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> repeatedFieldBuilderV3 = this.syncPointBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    ensureSyncPointIsMutable();
                    this.syncPoint_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    repeatedFieldBuilderV3.addMessage(index, builderForValue.build());
                }
                return this;
            }
        }
    }
}
