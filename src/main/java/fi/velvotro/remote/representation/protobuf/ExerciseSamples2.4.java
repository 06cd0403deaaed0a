/*
 * Defines protobuf message types for exercise sample data: a read-only view of one sync point's
 * sample values and an immutable list message that carries a sample type, a recording interval,
 * sync points, sample sources and several integer sample series. The list message is made through
 * its nested Builder, which gathers values in its own fields and tracks them with bitField0_.
 * buildPartial then hands those values to a new message through static setters. Repeated message
 * fields have two storage modes: a plain list, or a RepeatedFieldBuilderV3 once one exists. Every
 * add, set and build checks which mode is active. Plain lists are frozen when a message is built,
 * so the builder and the built message can share them.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Collections;
import java.util.List;

public final class ExerciseSamples2 {
    /**
     * Read access to one sync point. Each value has a getter and a has-method that reports whether
     * it was set. Four of the float samples come paired with an int granularity that has its own
     * presence flag.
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
     * Immutable list message. Its fields are filled only by the Builder's buildPartial, through
     * the static set...2 helpers.
     */
    public static final class PbExerciseIntervalledSample2List extends
            GeneratedMessageV3 implements
            PbExerciseIntervalledSample2ListOrBuilder {
        /**
         * Copied from the builder on every build, whether or not the builder marked it as set.
         */
        private int sampleType_;
        /**
         * Receives either the builder's frozen plain list or the list produced by the builder's
         * field builder.
         */
        private List<PbExerciseSamplesSyncPoint> syncPoint_;
        private List<Types.PbSampleSource> sampleSource_;
        /**
         * The six IntList series are made immutable in place by buildPartial before being stored
         * here.
         */
        private Internal.IntList heartRateSamples_;
        private Internal.IntList cadenceSamples_;
        private Internal.IntList speedSamples_;
        private Internal.IntList distanceSamples_;
        private Internal.IntList forwardAccelerationSamples_;
        private Internal.IntList accelerationMadSamples_;
        /**
         * A plain List<Integer> rather than an IntList, so it is frozen with
         * Collections.unmodifiableList instead of makeImmutable.
         */
        private List<Integer> movingTypeSamples_;
        /**
         * Presence bits for the scalar fields only. buildPartial sets bit 1 for sampleType_ and
         * bit 2 for recordingIntervalMs_; the repeated fields never get bits here.
         */
        private int bitField0_;
        /**
         * Left untouched by buildPartial unless the builder's bit 2 is set.
         */
        private int recordingIntervalMs_;

        /**
         * Mutable accumulator for PbExerciseIntervalledSample2List. A list handed to a built
         * message is frozen, so later edits through this builder need a fresh mutable copy.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<PbExerciseIntervalledSample2List.Builder> implements PbExerciseIntervalledSample2ListOrBuilder {
            // bits 0x1 and 0x2 mark set scalar fields; 0x4..0x400 mark repeated fields holding a private mutable copy
            private int bitField0_;

            /**
             * Starts at 0, and clear() resets it to 0, so an unset sample type builds as 0 with
             * presence bit 1 clear.
             */
            private int sampleType_ = 0;
            private int recordingIntervalMs_;
            /**
             * Starts as the shared immutable empty list. Bit 4 is clear, so the builder does not
             * own it, and ensureSyncPointIsMutable runs before every list-path edit.
             */
            private List<PbExerciseSamplesSyncPoint> syncPoint_ = Collections.emptyList();
            /**
             * While null, sync points live in syncPoint_. When non-null, every add, set, clear and
             * build in this class goes through it and ignores syncPoint_.
             */
            private RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> syncPointBuilder_;

            /**
             * Same two-mode arrangement as the sync points, using bit 8 and sampleSourceBuilder_.
             */
            private List<Types.PbSampleSource> sampleSource_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> sampleSourceBuilder_;

            /**
             * Every series starts as the shared empty IntList. Its ownership bit, 16 through 512
             * in declaration order, stays clear until a private copy is made.
             */
            private Internal.IntList heartRateSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList cadenceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList speedSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList distanceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList accelerationMadSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
            /**
             * Ownership of this list is tracked by bit 1024.
             */
            private List<Integer> movingTypeSamples_ = Collections.emptyList();


            /**
             * Reflective field access overrides like this one delegate to
             * GeneratedMessageV3.Builder. They only narrow the return type to this Builder so
             * calls can be chained.
             */
            @Override
            public PbExerciseIntervalledSample2List.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Builds without checks via buildPartial, then throws the library's
             * uninitialized-message exception if the result reports it is not initialized.
             */
            @Override
            public PbExerciseIntervalledSample2List build() {
                PbExerciseIntervalledSample2List result = buildPartial();
                if (!(result.isInitialized())) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbExerciseIntervalledSample2List buildPartial() {
                // The message is created first and then filled field by field. Because the
                // builder's own presence bits are read from this.bitField0_, they are captured
                // before the repeated-field handling below clears bits 4 to 1024.
                PbExerciseIntervalledSample2List result = new PbExerciseIntervalledSample2List(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                // Only the presence bit depends on bit 1. The value itself is copied on the next
                // line regardless.
                if (((from_bitField0_ & 1) == 1)) {
                    to_bitField0_ |= 1;
                }
                PbExerciseIntervalledSample2List.setSampleType2(result, this.sampleType_);
                // Bit 2 in the builder becomes bit 2 in the message. For example, after only
                // recordingIntervalMs_ is set, from_bitField0_ is 2 and to_bitField0_ ends as 2.
                if (((from_bitField0_ & 2) == 2)) {
                    PbExerciseIntervalledSample2List.setRecordingIntervalMs2(result, this.recordingIntervalMs_);
                    to_bitField0_ |= 2;
                }

                // In list mode, an owned list (bit 4) is wrapped as unmodifiable and the bit is
                // cleared. The next edit then copies again instead of changing the list the
                // message now holds.
                if (syncPointBuilder_ == null) {
                    if (((this.bitField0_ & 4) == 4)) {
                        syncPoint_ = Collections.unmodifiableList(syncPoint_);
                        this.bitField0_ = (this.bitField0_ & ~4);
                    }
                    PbExerciseIntervalledSample2List.setSyncPoint2(result, syncPoint_);
                } else {
                    // In field-builder mode, the list comes from the field builder and syncPoint_
                    // is ignored.
                    PbExerciseIntervalledSample2List.setSyncPoint2(result, syncPointBuilder_.build());
                }
                
                if (sampleSourceBuilder_ == null) {
                    if (((this.bitField0_ & 8) == 8)) {
                        sampleSource_ = Collections.unmodifiableList(sampleSource_);
                        this.bitField0_ = (this.bitField0_ & ~8);
                    }
                    PbExerciseIntervalledSample2List.setSampleSource2(result, sampleSource_);
                } else {
                    PbExerciseIntervalledSample2List.setSampleSource2(result, sampleSourceBuilder_.build());
                }

                // makeImmutable freezes the IntList object itself, which is then shared with the
                // message. Clearing bit 16 makes the builder copy it before any later change. The
                // next five blocks apply the same rule to their own bits.
                if (((this.bitField0_ & 16) == 16)) {
                    heartRateSamples_.makeImmutable();
                    this.bitField0_ = (this.bitField0_ & ~16);
                }
                PbExerciseIntervalledSample2List.setHeartRateSamples2(result, heartRateSamples_);
                if (((this.bitField0_ & 32) == 32)) {
                    cadenceSamples_.makeImmutable();
                    this.bitField0_ = (this.bitField0_ & ~32);
                }
                PbExerciseIntervalledSample2List.setCadenceSamples2(result, cadenceSamples_);
                if (((this.bitField0_ & 64) == 64)) {
                    speedSamples_.makeImmutable();
                    this.bitField0_ = (this.bitField0_ & ~64);
                }
                PbExerciseIntervalledSample2List.setSpeedSamples2(result, speedSamples_);
                if (((this.bitField0_ & 128) == 128)) {
                    distanceSamples_.makeImmutable();
                    this.bitField0_ = (this.bitField0_ & ~128);
                }
                PbExerciseIntervalledSample2List.setDistanceSamples2(result, distanceSamples_);
                if (((this.bitField0_ & 256) == 256)) {
                    forwardAccelerationSamples_.makeImmutable();
                    this.bitField0_ = (this.bitField0_ & ~256);
                }
                PbExerciseIntervalledSample2List.setForwardAccelerationSamples2(result, forwardAccelerationSamples_);
                if (((this.bitField0_ & 512) == 512)) {
                    accelerationMadSamples_.makeImmutable();
                    this.bitField0_ = (this.bitField0_ & ~512);
                }
                PbExerciseIntervalledSample2List.setAccelerationMadSamples2(result, accelerationMadSamples_);
                // Bit 1024 follows the same freeze-then-disown rule, using a wrapper because this
                // field is a plain List.
                if ((this.bitField0_ & 1024) == 1024) {
                    this.movingTypeSamples_ = Collections.unmodifiableList(this.movingTypeSamples_);
                    this.bitField0_ = (this.bitField0_ & ~1024);
                }
                PbExerciseIntervalledSample2List.setMovingTypeSamples2(result, movingTypeSamples_);
                // Only bits 1 and 2 can be set here. An empty repeated field and an unset one look
                // the same in the message.
                PbExerciseIntervalledSample2List.setBitField0(result, to_bitField0_);
                // Lets the base builder know a message was produced from the current state.
                onBuilt();
                return result;
            }

            @Override
            public PbExerciseIntervalledSample2List.Builder clear() {
                super.clear();
                this.sampleType_ = 0;
                this.bitField0_ = (this.bitField0_ & ~1);
                this.recordingIntervalMs_ = 0;
                this.bitField0_ = (this.bitField0_ & ~2);
                // A field builder that already exists is cleared in place and kept, so the builder
                // stays in field-builder mode after clear().
                if (syncPointBuilder_ == null) {
                    this.syncPoint_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~4);
                } else {
                    syncPointBuilder_.clear();
                }
                
                if (sampleSourceBuilder_ == null) {
                    this.sampleSource_ = Collections.emptyList();
                    this.bitField0_ = (this.bitField0_ & ~8);
                } else {
                    sampleSourceBuilder_.clear();
                }
                
                // Each series is pointed back at the shared empty IntList rather than emptied in
                // place, which keeps any list already handed to a built message unchanged.
                this.heartRateSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                this.bitField0_ = (this.bitField0_ & ~16);
                this.cadenceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                this.bitField0_ = (this.bitField0_ & ~32);
                this.speedSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                this.bitField0_ = (this.bitField0_ & ~64);
                this.distanceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                this.bitField0_ = (this.bitField0_ & ~128);
                this.forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                this.bitField0_ = (this.bitField0_ & ~256);
                this.accelerationMadSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                this.bitField0_ = (this.bitField0_ & ~512);
                this.movingTypeSamples_ = Collections.emptyList();
                this.bitField0_ = (this.bitField0_ & ~1024);
                return this;
            }

            /**
             * Reflective clear of a single field or oneof, handled entirely by the base builder.
             */
            @Override
            public PbExerciseIntervalledSample2List.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public PbExerciseIntervalledSample2List.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public PbExerciseIntervalledSample2List getDefaultInstanceForType() {
                return PbExerciseIntervalledSample2List.getDefaultInstance();
            }

            @Override
            public PbExerciseIntervalledSample2List.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public PbExerciseIntervalledSample2List.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * The unknown-field overrides are final and delegate unchanged to the base builder.
             */
            @Override
            public final PbExerciseIntervalledSample2List.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final PbExerciseIntervalledSample2List.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
            
            /**
             * Inserts at index, which must lie between 0 and the current size. In list mode a null
             * value is rejected here with NullPointerException; in field-builder mode the value
             * goes straight to addMessage.
             */
            public PbExerciseIntervalledSample2List.Builder addSampleSource(int index,
                    Types.PbSampleSource value) {
                if (sampleSourceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSampleSourceIsMutable();
                    sampleSource_.add(index, value);
                    onChanged();
                } else {
                    sampleSourceBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Appends one sync point. The null check and the ownership copy apply only in list
             * mode.
             */
            public PbExerciseIntervalledSample2List.Builder addSyncPoint(PbExerciseSamplesSyncPoint value) {
                if (syncPointBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSyncPointIsMutable();
                    syncPoint_.add(value);
                    onChanged();
                } else {
                    syncPointBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Positional insert. For example, with two sync points, index 0 puts the new one first
             * and index 2 appends it.
             */
            public PbExerciseIntervalledSample2List.Builder addSyncPoint(int index,
                    PbExerciseSamplesSyncPoint value) {
                if (syncPointBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSyncPointIsMutable();
                    syncPoint_.add(index, value);
                    onChanged();
                } else {
                    syncPointBuilder_.addMessage(index, value);
                }
                return this;
            }
            
            /**
             * Calls build() on the given builder at once, so later edits to that builder do not
             * reach the stored element. A null builder fails at that build() call.
             */
            public PbExerciseIntervalledSample2List.Builder setSampleSource(int index,
                    Types.PbSampleSource.Builder builder) {
                if (sampleSourceBuilder_ == null) {
                    ensureSampleSourceIsMutable();
                    sampleSource_.set(index, builder.build());
                    onChanged();
                } else {
                    sampleSourceBuilder_.setMessage(index, builder.build());
                }
                return this;
            }

            /**
             * Replaces an existing element, so index must be below the current size.
             */
            public PbExerciseIntervalledSample2List.Builder setSampleSource(int index,
                    Types.PbSampleSource value) {
                if (sampleSourceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSampleSourceIsMutable();
                    sampleSource_.set(index, value);
                    onChanged();
                } else {
                    sampleSourceBuilder_.setMessage(index, value);
                }
                return this;
            }


            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Appends a default sync point through the field builder and returns that element's
             * builder, so the element can be filled in place before this list message is built.
             */
            public PbExerciseSamplesSyncPoint.Builder addSyncPointBuilder() {
                return getSyncPointFieldBuilder().addBuilder(
                        PbExerciseSamplesSyncPoint.getDefaultInstance());
            }

            /**
             * Same as above, but inserts the new default element at index instead of appending it.
             */
            public PbExerciseSamplesSyncPoint.Builder addSyncPointBuilder(int index) {
                return getSyncPointFieldBuilder().addBuilder(index,
                        PbExerciseSamplesSyncPoint.getDefaultInstance());
            }
            
            /**
             * Appends one sample source, following the same mode and null rules as the positional
             * overload above.
             */
            public PbExerciseIntervalledSample2List.Builder addSampleSource(
                    Types.PbSampleSource value) {
                if (sampleSourceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSampleSourceIsMutable();
                    sampleSource_.add(value);
                    onChanged();
                } else {
                    sampleSourceBuilder_.addMessage(value);
                }
                return this;
            }
            
            /**
             * Replaces the sync point at an existing index. Null is rejected only in list mode.
             */
            public PbExerciseIntervalledSample2List.Builder setSyncPoint(int index,
                    PbExerciseSamplesSyncPoint value) {
                if (syncPointBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureSyncPointIsMutable();
                    syncPoint_.set(index, value);
                    onChanged();
                } else {
                    syncPointBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Stores a snapshot of the given builder taken through build() at the time of the
             * call.
             */
            public PbExerciseIntervalledSample2List.Builder setSyncPoint(int index,
                    PbExerciseSamplesSyncPoint.Builder builder) {
                if (syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    syncPoint_.set(index, builder.build());
                    onChanged();
                } else {
                    syncPointBuilder_.setMessage(index, builder.build());
                }
                return this;
            }
            
            /**
             * Appends a default sample source through its field builder and returns the new
             * element's builder for in-place editing.
             */
            public Types.PbSampleSource.Builder addSampleSourceBuilder() {
                return getSampleSourceFieldBuilder().addBuilder(
                        Types.PbSampleSource.getDefaultInstance());
            }
            
            public Types.PbSampleSource.Builder addSampleSourceBuilder(int index) {
                return getSampleSourceFieldBuilder().addBuilder(index,
                        Types.PbSampleSource.getDefaultInstance());
            }

            /**
             * Copying is done by the base builder's clone(); this override only narrows the return
             * type.
             */
            @Override
            public PbExerciseIntervalledSample2List.Builder clone() {
                return super.clone();
            }

            /**
             * A message of this same type goes to the typed mergeFrom overload. Any other Message
             * is merged reflectively by the superclass, and this builder is returned.
             */
            @Override
            public PbExerciseIntervalledSample2List.Builder mergeFrom(Message other) {
                if (other instanceof PbExerciseIntervalledSample2List) {
                    return mergeFrom((PbExerciseIntervalledSample2List) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
        }
    }
}
