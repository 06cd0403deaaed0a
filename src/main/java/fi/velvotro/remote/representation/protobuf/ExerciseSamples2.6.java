/*
 * Models an exercise sample list with a sample type, a recording interval in milliseconds,
 * repeated sync points and sample sources, six repeated int sample streams, and repeated moving
 * types stored as enum numbers. The Builder holds its own copy of every field and an int of flags,
 * bitField0_, whose bits mark which of the two optional scalars are present and which repeated
 * lists are the builder's own. Clear methods drop a bit and restore the default, and set methods
 * write the field and then call onChanged. Sync points and sample sources live either in a plain
 * list or in a RepeatedFieldBuilderV3, and every accessor checks which one is in use. Both message
 * and Builder implement the same OrBuilder read interface, and isInitialized checks that the two
 * scalars are set and every nested message is initialized.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the message, its Builder and the two read interfaces; descriptor and
 * field-accessor-table lookups go through its static getters.
 */
public final class ExerciseSamples2 {

    /**
     * Read contract for a sync point: every value has a matching has method, so a caller can tell
     * an explicitly stored value from an unset one, including a stored zero; the float samples
     * come with separate int granularity values.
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
     * Implements the same read interface as its Builder, so code written against
     * PbExerciseIntervalledSample2ListOrBuilder works on either object.
     */
    public static final class PbExerciseIntervalledSample2List extends GeneratedMessageV3 implements PbExerciseIntervalledSample2ListOrBuilder {

        /**
         * Mutable staging area for the list message; every mutator returns this so calls can be
         * chained, and every change ends in onChanged so a parent builder can be notified.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                implements PbExerciseIntervalledSample2ListOrBuilder {
            /**
             * Each int-list clear swaps in the shared empty IntList and drops that list's bit:
             * heart rate 0x10, cadence 0x20, speed 0x40, distance 0x80, forward acceleration
             * 0x100, acceleration MAD 0x200, moving types 0x400. Afterwards the list getter
             * returns the empty list directly, and the next set goes through the ensure step
             * again.
             */
            public Builder clearAccelerationMadSamples() {
                accelerationMadSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000200);
                onChanged();
                return this;
            }

            public Builder clearCadenceSamples() {
                cadenceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
                return this;
            }

            public Builder clearDistanceSamples() {
                distanceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000080);
                onChanged();
                return this;
            }

            public Builder clearForwardAccelerationSamples() {
                forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000100);
                onChanged();
                return this;
            }

            public Builder clearHeartRateSamples() {
                heartRateSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
                return this;
            }

            /**
             * Moving types are cleared to Collections.emptyList rather than an IntList because
             * they are kept as boxed Integer enum numbers.
             */
            public Builder clearMovingTypeSamples() {
                movingTypeSamples_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000400);
                onChanged();
                return this;
            }

            /**
             * Dropping presence bit 0x2 as well as zeroing the value matters:
             * hasRecordingIntervalMs turns false and isInitialized fails until the interval is set
             * again, whereas a value of 0 with the bit set counts as present.
             */
            public Builder clearRecordingIntervalMs() {
                bitField0_ = (bitField0_ & ~0x00000002);
                recordingIntervalMs_ = 0;
                onChanged();
                return this;
            }

            /**
             * Two storage modes: with no field builder the plain list is reset and bit 0x8
             * dropped; once sampleSourceBuilder_ exists it owns the elements and is cleared
             * instead, leaving sampleSource_ as it was.
             */
            public Builder clearSampleSource() {
                if (sampleSourceBuilder_ == null) {
                    sampleSource_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000008);
                    onChanged();
                } else {
                    sampleSourceBuilder_.clear();
                }
                return this;
            }

            /**
             * Resets presence bit 0x1 and the stored enum number, so hasSampleType becomes false
             * and isInitialized fails until setSampleType is called.
             */
            public Builder clearSampleType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                sampleType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSpeedSamples() {
                speedSamples_ = PbExerciseIntervalledSample2List.emptyIntList();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
                return this;
            }

            /**
             * Same two-mode clear as for sample sources, with bit 0x4 for the plain sync point
             * list.
             */
            public Builder clearSyncPoint() {
                if (syncPointBuilder_ == null) {
                    syncPoint_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    syncPointBuilder_.clear();
                }
                return this;
            }

            /**
             * Indexed reads go straight to the backing IntList with no presence check, so the
             * index must lie between 0 and the count minus one.
             */
            public int getAccelerationMadSamples(int index) {
                return accelerationMadSamples_.getInt(index);
            }

            public int getAccelerationMadSamplesCount() {
                return accelerationMadSamples_.size();
            }

            /**
             * When bit 0x200 is set the builder's own list is wrapped read-only so callers cannot
             * change it behind the builder; otherwise the list is returned as it is, for example
             * the shared empty list after clear.
             */
            public List<Integer> getAccelerationMadSamplesList() {
                return (((bitField0_ & 0x00000200) != 0) ? Collections.unmodifiableList(accelerationMadSamples_) : accelerationMadSamples_);
            }

            public int getCadenceSamples(int index) {
                return cadenceSamples_.getInt(index);
            }

            public int getCadenceSamplesCount() {
                return cadenceSamples_.size();
            }

            public List<Integer> getCadenceSamplesList() {
                return (((bitField0_ & 0x00000020) != 0) ? Collections.unmodifiableList(cadenceSamples_) : cadenceSamples_);
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseSamples2.getPbExerciseIntervalledSample2ListDescriptor();
            }

            public int getDistanceSamples(int index) {
                return distanceSamples_.getInt(index);
            }

            public int getDistanceSamplesCount() {
                return distanceSamples_.size();
            }

            public List<Integer> getDistanceSamplesList() {
                return (((bitField0_ & 0x00000080) != 0) ? Collections.unmodifiableList(distanceSamples_) : distanceSamples_);
            }

            public int getForwardAccelerationSamples(int index) {
                return forwardAccelerationSamples_.getInt(index);
            }

            public int getForwardAccelerationSamplesCount() {
                return forwardAccelerationSamples_.size();
            }

            public List<Integer> getForwardAccelerationSamplesList() {
                return (((bitField0_ & 0x00000100) != 0) ? Collections.unmodifiableList(forwardAccelerationSamples_) : forwardAccelerationSamples_);
            }

            public int getHeartRateSamples(int index) {
                return heartRateSamples_.getInt(index);
            }

            public int getHeartRateSamplesCount() {
                return heartRateSamples_.size();
            }

            /**
             * Same rule as the other int lists, here with heart-rate bit 0x10 choosing between the
             * read-only wrapper and the list itself.
             */
            public List<Integer> getHeartRateSamplesList() {
                return (((bitField0_ & 0x00000010) != 0) ? Collections.unmodifiableList(heartRateSamples_) : heartRateSamples_);
            }

            /**
             * The stored value is an enum number, so each read passes it through the converter
             * from PbExerciseIntervalledSample2List to turn it back into a PbMovingType.
             */
            public Types.PbMovingType getMovingTypeSamples(int index) {
                return
                        PbExerciseIntervalledSample2List.getMovingTypeSamplesConverter().convert
                                (movingTypeSamples_.get(index));
            }

            public int getMovingTypeSamplesCount() {
                return movingTypeSamples_.size();
            }

            /**
             * Returns a converting view rather than a copy: the ListAdapter maps each stored
             * number through the same converter on every element access.
             */
            public List<Types.PbMovingType> getMovingTypeSamplesList() {
                return new Internal.ListAdapter<Integer, Types.PbMovingType>
                        (movingTypeSamples_, PbExerciseIntervalledSample2List.getMovingTypeSamplesConverter());
            }

            public int getRecordingIntervalMs() {
                return recordingIntervalMs_;
            }

            /**
             * Reads from whichever storage is active: the plain list while sampleSourceBuilder_ is
             * null, otherwise the message the field builder returns for that index.
             */
            public Types.PbSampleSource getSampleSource(int index) {
                if (sampleSourceBuilder_ == null)
                    return sampleSource_.get(index);
                else
                    return sampleSourceBuilder_.getMessage(index);
            }

            /**
             * Unlike the plain getters this goes through getSampleSourceFieldBuilder, so it works
             * against the field builder; the nested builder it returns is held there, and later
             * reads take the sampleSourceBuilder_ branch while that field is non-null.
             */
            public Types.PbSampleSource.Builder getSampleSourceBuilder(int index) {
                return getSampleSourceFieldBuilder().getBuilder(index);
            }

            public List<Types.PbSampleSource.Builder> getSampleSourceBuilderList() {
                return getSampleSourceFieldBuilder().getBuilderList();
            }

            /**
             * The count comes from the same storage the indexed getter reads, so looping from 0 to
             * this count stays within bounds in either mode.
             */
            public int getSampleSourceCount() {
                if (sampleSourceBuilder_ == null)
                    return sampleSource_.size();
                else
                    return sampleSourceBuilder_.getCount();
            }

            /**
             * In list mode the caller gets a read-only view of sampleSource_; in field-builder
             * mode the field builder supplies the list of built messages.
             */
            public List<Types.PbSampleSource> getSampleSourceList() {
                if (sampleSourceBuilder_ == null)
                    return Collections.unmodifiableList(sampleSource_);
                else
                    return sampleSourceBuilder_.getMessageList();
            }

            public Types.PbSampleSourceOrBuilder getSampleSourceOrBuilder(int index) {
                if (sampleSourceBuilder_ == null)
                    return sampleSource_.get(index);
                else
                    return sampleSourceBuilder_.getMessageOrBuilder(index);
            }

            /**
             * Lets callers read elements in field-builder mode without turning each nested builder
             * into a message; in list mode it is the same read-only view as getSampleSourceList.
             */
            public List<? extends Types.PbSampleSourceOrBuilder> getSampleSourceOrBuilderList() {
                if (sampleSourceBuilder_ != null) return sampleSourceBuilder_.getMessageOrBuilderList();
                else
                    return Collections.unmodifiableList(sampleSource_);
            }

            /**
             * valueOf yields null for a number with no matching constant, so an unknown stored
             * number reads as SAMPLE_TYPE_UNDEFINED rather than null; only hasSampleType tells an
             * unset field apart.
             */
            public Types.PbSampleType getSampleType() {
                Types.PbSampleType result = Types.PbSampleType.valueOf(sampleType_);
                return result == null ? Types.PbSampleType.SAMPLE_TYPE_UNDEFINED : result;
            }

            public int getSpeedSamples(int index) {
                return speedSamples_.getInt(index);
            }

            public int getSpeedSamplesCount() {
                return speedSamples_.size();
            }

            public List<Integer> getSpeedSamplesList() {
                return (((bitField0_ & 0x00000040) != 0) ? Collections.unmodifiableList(speedSamples_) : speedSamples_);
            }

            /**
             * Sync points use the same dual storage as sample sources: the plain syncPoint_ list
             * while syncPointBuilder_ is null, the field builder afterwards.
             */
            public PbExerciseSamplesSyncPoint getSyncPoint(int index) {
                if (syncPointBuilder_ == null) {
                    return syncPoint_.get(index);
                } else {
                    return syncPointBuilder_.getMessage(index);
                }
            }

            /**
             * Goes through getSyncPointFieldBuilder like the sample-source variant, so the
             * returned nested builder lives in the field builder and later reads use that branch.
             */
            public PbExerciseSamplesSyncPoint.Builder getSyncPointBuilder(
                    int index) {
                return getSyncPointFieldBuilder().getBuilder(index);
            }

            public List<PbExerciseSamplesSyncPoint.Builder> getSyncPointBuilderList() {
                return getSyncPointFieldBuilder().getBuilderList();
            }

            public int getSyncPointCount() {
                if (syncPointBuilder_ == null) {
                    return syncPoint_.size();
                } else {
                    return syncPointBuilder_.getCount();
                }
            }

            /**
             * Read-only view in list mode, field builder's message list otherwise; either way
             * callers cannot add elements through the returned list.
             */
            public List<PbExerciseSamplesSyncPoint> getSyncPointList() {
                if (syncPointBuilder_ == null) {
                    return Collections.unmodifiableList(syncPoint_);
                } else {
                    return syncPointBuilder_.getMessageList();
                }
            }

            public PbExerciseSamplesSyncPointOrBuilder getSyncPointOrBuilder(
                    int index) {
                if (syncPointBuilder_ == null) {
                    return syncPoint_.get(index);
                } else {
                    return syncPointBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends PbExerciseSamplesSyncPointOrBuilder> getSyncPointOrBuilderList() {
                if (syncPointBuilder_ != null) {
                    return syncPointBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(syncPoint_);
                }
            }

            /**
             * Presence comes from bit 0x2 alone, not from the value, so an interval explicitly set
             * to 0 still reports true.
             */
            public boolean hasRecordingIntervalMs() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public boolean hasSampleType() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * The shared accessor table is bound to the message and Builder classes on first use;
             * ensureFieldAccessorsInitialized makes that binding happen before reflective access
             * relies on it.
             */
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseSamples2.getPbExerciseIntervalledSample2ListFieldAccessorTable().ensureFieldAccessorsInitialized(PbExerciseIntervalledSample2List.class, PbExerciseIntervalledSample2List.Builder.class);
            }

            /**
             * Returns false at the first failing check: sampleType must be present, then the
             * interval, then each sync point and each sample source in order. For example a
             * builder with only sampleType set returns false at the interval check, while one with
             * both scalars set and empty nested lists returns true.
             */
            public final boolean isInitialized() {
                if (!hasSampleType()) return false;
                if (!hasRecordingIntervalMs()) return false;
                for (int i = 0; i < getSyncPointCount(); i++) {
                    if (!getSyncPoint(i).isInitialized()) return false;
                }

                for (int i = 0; i < getSampleSourceCount(); i++) {
                    if (!getSampleSource(i).isInitialized()) return false;
                }

                return true;
            }

            /**
             * In list mode the ensure call runs before remove so the removal acts on a list the
             * builder may change; in field-builder mode the field builder removes the element and
             * handles its own change notification.
             */
            public Builder removeSampleSource(int index) {
                if (sampleSourceBuilder_ == null) {
                    ensureSampleSourceIsMutable();
                    sampleSource_.remove(index);
                    onChanged();
                } else {
                    sampleSourceBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Same order as removeSampleSource: ensure the plain list is changeable, remove, then
             * signal the change; the field-builder branch delegates the whole removal.
             */
            public Builder removeSyncPoint(int index) {
                if (syncPointBuilder_ == null) {
                    ensureSyncPointIsMutable();
                    syncPoint_.remove(index);
                    onChanged();
                } else {
                    syncPointBuilder_.remove(index);
                }
                return this;
            }

            /**
             * A set replaces an existing element and never appends, so the index must already
             * exist; the ensure call comes first so the write lands in a list the builder may
             * modify.
             */
            public Builder setAccelerationMadSamples(int index, int value) {
                ensureAccelerationMadSamplesIsMutable();
                accelerationMadSamples_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder setCadenceSamples(int index, int value) {
                ensureCadenceSamplesIsMutable();
                cadenceSamples_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder setDistanceSamples(int index, int value) {
                ensureDistanceSamplesIsMutable();
                distanceSamples_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder setForwardAccelerationSamples(int index, int value) {
                ensureForwardAccelerationSamplesIsMutable();
                forwardAccelerationSamples_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder setHeartRateSamples(int index, int value) {
                ensureHeartRateSamplesIsMutable();
                heartRateSamples_.setInt(index, value);
                onChanged();
                return this;
            }

            /**
             * A null value throws before anything changes. The enum's number is what gets stored,
             * so a value whose getNumber is 2 is kept as 2 and converted back on read.
             */
            public Builder setMovingTypeSamples(int index, Types.PbMovingType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMovingTypeSamplesIsMutable();
                movingTypeSamples_.set(index, value.getNumber());
                onChanged();
                return this;
            }

            /**
             * Any int is accepted, including 0 or negative values; it is setting bit 0x2 that
             * makes hasRecordingIntervalMs true and satisfies the first isInitialized check after
             * the type.
             */
            public Builder setRecordingIntervalMs(int value) {
                bitField0_ |= 0x00000002;
                recordingIntervalMs_ = value;
                onChanged();
                return this;
            }

            /**
             * The null check runs before the bit and value are touched, so a rejected call leaves
             * the previous sample type and its presence unchanged.
             */
            public Builder setSampleType(Types.PbSampleType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                sampleType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder setSpeedSamples(int index, int value) {
                ensureSpeedSamplesIsMutable();
                speedSamples_.setInt(index, value);
                onChanged();
                return this;
            }

            /**
             * Bits 0x1 and 0x2 mark presence of sample type and interval; 0x4 and 0x8 mark the
             * plain sync point and sample source lists; 0x10 to 0x400 mark the int and moving-type
             * lists as the builder's own.
             */
            private int bitField0_;

            private int recordingIntervalMs_;

            /**
             * Null until the field builder is first requested; while null, sampleSource_ holds the
             * elements and every accessor reads from it.
             */
            private RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> sampleSourceBuilder_;

            /**
             * Same role for sync points: null means syncPoint_ is the storage, non-null means this
             * field builder owns the elements.
             */
            private RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> syncPointBuilder_;

            /**
             * Kept as the raw enum number so getSampleType can map unknown numbers to
             * SAMPLE_TYPE_UNDEFINED instead of failing.
             */
            private int sampleType_ = 0;

            /**
             * Starts as the shared immutable empty list with bit 0x4 clear, so writes in list mode
             * must go through the ensure step first.
             */
            private List<PbExerciseSamplesSyncPoint> syncPoint_ = Collections.emptyList();

            private List<Types.PbSampleSource> sampleSource_ = Collections.emptyList();

            /**
             * The int sample lists all start as the shared empty IntList with their bits clear, so
             * getters return that list directly until the builder owns a list.
             */
            private Internal.IntList heartRateSamples_ = PbExerciseIntervalledSample2List.emptyIntList();

            private Internal.IntList cadenceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();

            private Internal.IntList speedSamples_ = PbExerciseIntervalledSample2List.emptyIntList();

            private Internal.IntList distanceSamples_ = PbExerciseIntervalledSample2List.emptyIntList();

            private Internal.IntList forwardAccelerationSamples_ = PbExerciseIntervalledSample2List.emptyIntList();

            private Internal.IntList accelerationMadSamples_ = PbExerciseIntervalledSample2List.emptyIntList();

            /**
             * Moving types are boxed enum numbers, converted to PbMovingType only when read.
             */
            private List<Integer> movingTypeSamples_ = Collections.emptyList();

        }

        /**
         * Message-side fields mirror the Builder's fields one for one, with the same types and the
         * same enum-as-number storage for sample type and moving types.
         */
        private Internal.IntList accelerationMadSamples_;

        private Internal.IntList cadenceSamples_;

        private Internal.IntList distanceSamples_;

        private Internal.IntList forwardAccelerationSamples_;

        private Internal.IntList heartRateSamples_;

        /**
         * Holds moving types as Integer enum numbers, like the Builder, so reads go through the
         * same converter.
         */
        private List<Integer> movingTypeSamples_;

        private int recordingIntervalMs_;

        private List<Types.PbSampleSource> sampleSource_;

        /**
         * Raw enum number for the sample type, kept as an int like the Builder's copy.
         */
        private int sampleType_;

        private Internal.IntList speedSamples_;

        private List<PbExerciseSamplesSyncPoint> syncPoint_;

        /**
         * Message-side flag bits alongside the field values.
         */
        private int bitField0_;

    }

    /**
     * Read contract shared by the message and its Builder: each repeated field has indexed, count
     * and list getters, and the message-typed lists also offer OrBuilder views; only sampleType
     * and recordingIntervalMs have has methods, matching the two presence bits that isInitialized
     * checks.
     */
    public interface PbExerciseIntervalledSample2ListOrBuilder extends MessageOrBuilder {
        int getAccelerationMadSamples(int index);
        int getAccelerationMadSamplesCount();
        List<Integer> getAccelerationMadSamplesList();
        int getCadenceSamples(int index);
        int getCadenceSamplesCount();
        List<Integer> getCadenceSamplesList();
        int getDistanceSamples(int index);
        int getDistanceSamplesCount();
        List<Integer> getDistanceSamplesList();
        int getForwardAccelerationSamples(int index);
        int getForwardAccelerationSamplesCount();
        List<Integer> getForwardAccelerationSamplesList();
        int getHeartRateSamples(int index);
        int getHeartRateSamplesCount();
        List<Integer> getHeartRateSamplesList();
        Types.PbMovingType getMovingTypeSamples(int index);
        int getMovingTypeSamplesCount();
        List<Types.PbMovingType> getMovingTypeSamplesList();
        int getRecordingIntervalMs();
        Types.PbSampleSource getSampleSource(int index);
        int getSampleSourceCount();
        List<Types.PbSampleSource> getSampleSourceList();
        Types.PbSampleSourceOrBuilder getSampleSourceOrBuilder(int index);
        List<? extends Types.PbSampleSourceOrBuilder> getSampleSourceOrBuilderList();
        Types.PbSampleType getSampleType();
        int getSpeedSamples(int index);
        int getSpeedSamplesCount();
        List<Integer> getSpeedSamplesList();
        PbExerciseSamplesSyncPoint getSyncPoint(int index);
        int getSyncPointCount();
        List<PbExerciseSamplesSyncPoint> getSyncPointList();
        PbExerciseSamplesSyncPointOrBuilder getSyncPointOrBuilder(int index);
        List<? extends PbExerciseSamplesSyncPointOrBuilder> getSyncPointOrBuilderList();
        boolean hasRecordingIntervalMs();
        boolean hasSampleType();
    }
}
