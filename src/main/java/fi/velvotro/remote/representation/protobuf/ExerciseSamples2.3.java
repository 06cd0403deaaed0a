/*
 * Holds an exercise's interval-recorded sample streams as a protocol-buffer message and turns it
 * into the binary wire format. The message class keeps a sample type and a recording interval,
 * each marked present by a bit in bitField0_. It also keeps lists of nested sync-point and
 * sample-source messages, six packed integer sample lists and an unpacked list of moving-type enum
 * numbers. Package-level static setters fill the fields; getSerializedSize then computes and
 * caches the total size and each packed list's payload size, and writeTo reuses those cached
 * payload sizes as length prefixes. equals, hashCode and isInitialized read the same fields, and
 * hashCode and isInitialized cache their results.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class whose nested types are the sample-list message, its builder and the
 * sync-point read interface.
 */
public final class ExerciseSamples2 {

    /**
     * Message whose two scalar fields carry presence bits while its lists do not; an empty list
     * simply contributes nothing to the size, the hash or the written output.
     */
    public static final class PbExerciseIntervalledSample2List extends GeneratedMessageV3 implements PbExerciseIntervalledSample2ListOrBuilder {

        /**
         * Cached isInitialized result: -1 means not yet computed, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        private Internal.IntList heartRateSamples_;
        /**
         * Payload byte count of the packed heart-rate list, filled by getSerializedSize and read
         * by writeTo as the length prefix; it is -1 until the size is first computed, and the
         * matching fields below play the same role for the other packed lists.
         */
        private int heartRateSamplesMemoizedSerializedSize = -1;
        private Internal.IntList cadenceSamples_;
        private int cadenceSamplesMemoizedSerializedSize = -1;
        private Internal.IntList speedSamples_;
        private int speedSamplesMemoizedSerializedSize = -1;
        private Internal.IntList distanceSamples_;
        private int distanceSamplesMemoizedSerializedSize = -1;
        private Internal.IntList forwardAccelerationSamples_;
        private int forwardAccelerationSamplesMemoizedSerializedSize = -1;
        /**
         * Raw enum numbers of the moving-type samples; getters convert them to Types.PbMovingType
         * on read, and they are written one tagged element at a time instead of packed.
         */
        private List<Integer> movingTypeSamples_;
        private Internal.IntList accelerationMadSamples_;
        private int accelerationMadSamplesMemoizedSerializedSize = -1;
        /**
         * Presence bits: 1 marks sampleType_ as set and 2 marks recordingIntervalMs_ as set; no
         * other bit is read in this class.
         */
        private int bitField0_;
        /**
         * Kept as the raw enum number, so writeTo emits exactly the stored number even when
         * getSampleType cannot map it to a constant.
         */
        private int sampleType_;
        private int recordingIntervalMs_;
        private List<PbExerciseSamplesSyncPoint> syncPoint_;
        private List<Types.PbSampleSource> sampleSource_;

        /**
         * Returns the shared PARSER, the same instance getParserForType gives.
         */
        public static Parser<PbExerciseIntervalledSample2List> parser() {
            return PARSER;
        }

        // Field setters used when a message is built.
        static void setHeartRateSamples(PbExerciseIntervalledSample2List list, Internal.IntList value) {
            list.heartRateSamples_ = value;
        }

        static void setCadenceSamples(PbExerciseIntervalledSample2List list, Internal.IntList value) {
            list.cadenceSamples_ = value;
        }

        static void setSpeedSamples(PbExerciseIntervalledSample2List list, Internal.IntList value) {
            list.speedSamples_ = value;
        }

        static void setDistanceSamples(PbExerciseIntervalledSample2List list, Internal.IntList value) {
            list.distanceSamples_ = value;
        }

        static void setForwardAccelerationSamples(PbExerciseIntervalledSample2List list, Internal.IntList value) {
            list.forwardAccelerationSamples_ = value;
        }

        /**
         * Takes a raw List whose elements must be Integer, since getSerializedSize, writeTo and
         * the converting getters all treat each element as an Integer.
         */
        static void setMovingTypeSamples(PbExerciseIntervalledSample2List list, List value) {
            list.movingTypeSamples_ = value;
        }

        /**
         * The scalar setters do not touch this word, so after setSampleType or
         * setRecordingIntervalMs the matching bit must also be set here (for example 3 for both),
         * or has*, equals, hashCode, getSerializedSize and writeTo treat the field as absent.
         */
        static void setBitField0(PbExerciseIntervalledSample2List list, int value) {
            list.bitField0_ = value;
        }

        static void setRecordingIntervalMs(PbExerciseIntervalledSample2List list, int value) {
            list.recordingIntervalMs_ = value;
        }

        static void setSampleSource(PbExerciseIntervalledSample2List list, List value) {
            list.sampleSource_ = value;
        }

        static void setSampleType(PbExerciseIntervalledSample2List list, int value) {
            list.sampleType_ = value;
        }

        /**
         * Compares presence first and values only when present, so two messages that both lack
         * sampleType are equal whatever sampleType_ holds; an object of another type falls back to
         * the superclass comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbExerciseIntervalledSample2List)) {
                return super.equals(obj);
            }
            PbExerciseIntervalledSample2List other = (PbExerciseIntervalledSample2List) obj;
            if (hasSampleType() != other.hasSampleType()) {
                return false;
            }
            if (hasSampleType() && this.sampleType_ != other.sampleType_) {
                return false;
            }
            if (hasRecordingIntervalMs() != other.hasRecordingIntervalMs()) {
                return false;
            }
            if (hasRecordingIntervalMs() && getRecordingIntervalMs() != other.getRecordingIntervalMs()) {
                return false;
            }
            if (!getSyncPointList().equals(other.getSyncPointList())) {
                return false;
            }
            if (!getSampleSourceList().equals(other.getSampleSourceList())) {
                return false;
            }
            if (!getHeartRateSamplesList().equals(other.getHeartRateSamplesList())) {
                return false;
            }
            if (!getCadenceSamplesList().equals(other.getCadenceSamplesList())) {
                return false;
            }
            if (!getSpeedSamplesList().equals(other.getSpeedSamplesList())) {
                return false;
            }
            if (!getDistanceSamplesList().equals(other.getDistanceSamplesList())) {
                return false;
            }
            if (!getForwardAccelerationSamplesList().equals(other.getForwardAccelerationSamplesList())) {
                return false;
            }
            if (!getAccelerationMadSamplesList().equals(other.getAccelerationMadSamplesList())) {
                return false;
            }
            // Compares the stored raw numbers directly instead of going through the converting
            // list view.
            if (!this.movingTypeSamples_.equals(other.movingTypeSamples_)) {
                return false;
            }
            // Unknown fields kept from parsing take part too, so messages that differ only in
            // unrecognised data are unequal.
            return this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int getAccelerationMadSamples(int index) {
            return this.accelerationMadSamples_.getInt(index);
        }

        @Override
        public int getAccelerationMadSamplesCount() {
            return this.accelerationMadSamples_.size();
        }

        /**
         * Returns the internal list itself, so callers must not modify it; the other list getters
         * here follow the same pattern.
         */
        @Override
        public List<Integer> getAccelerationMadSamplesList() {
            return this.accelerationMadSamples_;
        }

        @Override
        public int getCadenceSamples(int index) {
            return this.cadenceSamples_.getInt(index);
        }

        @Override
        public int getCadenceSamplesCount() {
            return this.cadenceSamples_.size();
        }

        @Override
        public List<Integer> getCadenceSamplesList() {
            return this.cadenceSamples_;
        }

        @Override
        public int getDistanceSamples(int index) {
            return this.distanceSamples_.getInt(index);
        }

        @Override
        public int getDistanceSamplesCount() {
            return this.distanceSamples_.size();
        }

        @Override
        public List<Integer> getDistanceSamplesList() {
            return this.distanceSamples_;
        }

        @Override
        public int getForwardAccelerationSamples(int index) {
            return this.forwardAccelerationSamples_.getInt(index);
        }

        @Override
        public int getForwardAccelerationSamplesCount() {
            return this.forwardAccelerationSamples_.size();
        }

        @Override
        public List<Integer> getForwardAccelerationSamplesList() {
            return this.forwardAccelerationSamples_;
        }

        @Override
        public int getHeartRateSamples(int index) {
            return this.heartRateSamples_.getInt(index);
        }

        @Override
        public int getHeartRateSamplesCount() {
            return this.heartRateSamples_.size();
        }

        @Override
        public List<Integer> getHeartRateSamplesList() {
            return this.heartRateSamples_;
        }

        /**
         * Converts the stored number at index through movingTypeSamples_converter_; an index
         * outside the list throws from the backing list.
         */
        @Override
        public Types.PbMovingType getMovingTypeSamples(int index) {
            return movingTypeSamples_converter_.convert(this.movingTypeSamples_.get(index));
        }

        @Override
        public int getMovingTypeSamplesCount() {
            return this.movingTypeSamples_.size();
        }

        /**
         * Builds a new adapter view on every call; the view reads through to movingTypeSamples_
         * and converts elements as they are accessed.
         */
        @Override
        public List<Types.PbMovingType> getMovingTypeSamplesList() {
            return new Internal.ListAdapter<>(this.movingTypeSamples_, movingTypeSamples_converter_);
        }

        @Override
        public Parser<PbExerciseIntervalledSample2List> getParserForType() {
            return PARSER;
        }

        @Override
        public int getRecordingIntervalMs() {
            return this.recordingIntervalMs_;
        }

        @Override
        public Types.PbSampleSource getSampleSource(int index) {
            return this.sampleSource_.get(index);
        }

        @Override
        public int getSampleSourceCount() {
            return this.sampleSource_.size();
        }

        @Override
        public List<Types.PbSampleSource> getSampleSourceList() {
            return this.sampleSource_;
        }

        /**
         * A stored message serves as its own OrBuilder view, so this returns the same object as
         * getSampleSource.
         */
        @Override
        public Types.PbSampleSourceOrBuilder getSampleSourceOrBuilder(int index) {
            return this.sampleSource_.get(index);
        }

        @Override
        public List<? extends Types.PbSampleSourceOrBuilder> getSampleSourceOrBuilderList() {
            return this.sampleSource_;
        }

        /**
         * Maps the stored number to a constant, returning SAMPLE_TYPE_UNDEFINED when valueOf
         * yields null. Presence is not checked, so an absent field reads as whatever sampleType_
         * holds, which is 0 on a new instance.
         */
        @Override
        public Types.PbSampleType getSampleType() {
            Types.PbSampleType result = Types.PbSampleType.valueOf(this.sampleType_);
            return result == null ? Types.PbSampleType.SAMPLE_TYPE_UNDEFINED : result;
        }

        /**
         * Sums the wire size of every field and caches it in memoizedSize, returning any value
         * other than -1 at once. It also records each packed list's payload size, which writeTo
         * needs for its length prefixes.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Scalar fields count only when their presence bit is set, matching what writeTo
            // emits.
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeEnumSize(1, this.sampleType_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeUInt32Size(2, this.recordingIntervalMs_);
            }
            int i;
            for (i = 0; i < this.syncPoint_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.syncPoint_.get(i));
            }
            for (i = 0; i < this.sampleSource_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.sampleSource_.get(i));
            }
            // For a packed list, dataSize sums the zigzag varint size of every element: heart
            // rates 60 and 70 zigzag to 120 and 140, which cost 1 and 2 bytes, so dataSize is 3.
            int dataSize = 0;
            for (i = 0; i < this.heartRateSamples_.size(); i++) {
                dataSize += CodedOutputStream.computeSInt32SizeNoTag(this.heartRateSamples_.getInt(i));
            }
            size += dataSize;
            // A non-empty packed list adds one tag byte, because field numbers up to 11 fit in
            // one, plus the varint length of dataSize; in the example that gives 3 + 1 + 1 = 5
            // bytes. An empty list adds nothing, because writeTo then writes no header.
            if (!getHeartRateSamplesList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            // Stored even when it is zero, so writeTo never reads a value left over from earlier
            // contents.
            this.heartRateSamplesMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (i = 0; i < this.cadenceSamples_.size(); i++) {
                dataSize += CodedOutputStream.computeSInt32SizeNoTag(this.cadenceSamples_.getInt(i));
            }
            size += dataSize;
            if (!getCadenceSamplesList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.cadenceSamplesMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (i = 0; i < this.speedSamples_.size(); i++) {
                dataSize += CodedOutputStream.computeSInt32SizeNoTag(this.speedSamples_.getInt(i));
            }
            size += dataSize;
            if (!getSpeedSamplesList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.speedSamplesMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (i = 0; i < this.distanceSamples_.size(); i++) {
                // Distance samples are sized as plain unsigned varints instead of zigzag, so a
                // negative value costs five bytes here.
                dataSize += CodedOutputStream.computeUInt32SizeNoTag(this.distanceSamples_.getInt(i));
            }
            size += dataSize;
            if (!getDistanceSamplesList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.distanceSamplesMemoizedSerializedSize = dataSize;
            dataSize = 0;
            for (i = 0; i < this.forwardAccelerationSamples_.size(); i++) {
                dataSize += CodedOutputStream.computeSInt32SizeNoTag(this.forwardAccelerationSamples_.getInt(i));
            }
            size += dataSize;
            if (!getForwardAccelerationSamplesList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.forwardAccelerationSamplesMemoizedSerializedSize = dataSize;
            dataSize = 0;
            // Moving types are not packed, so each element costs its own one-byte tag plus its
            // enum varint. The next step adds the tags as one byte per element: values 1 and 2
            // cost 2 data bytes plus 2 tag bytes, 4 in total.
            for (i = 0; i < this.movingTypeSamples_.size(); i++) {
                dataSize += CodedOutputStream.computeEnumSizeNoTag(this.movingTypeSamples_.get(i).intValue());
            }
            size = (size + dataSize) + (1 * this.movingTypeSamples_.size());
            dataSize = 0;
            for (i = 0; i < this.accelerationMadSamples_.size(); i++) {
                dataSize += CodedOutputStream.computeSInt32SizeNoTag(this.accelerationMadSamples_.getInt(i));
            }
            size += dataSize;
            if (!getAccelerationMadSamplesList().isEmpty()) {
                size += 1;
                size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }
            this.accelerationMadSamplesMemoizedSerializedSize = dataSize;
            // Unknown fields are counted last, mirroring writeTo, which emits them after every
            // known field.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public int getSpeedSamples(int index) {
            return this.speedSamples_.getInt(index);
        }

        @Override
        public int getSpeedSamplesCount() {
            return this.speedSamples_.size();
        }

        @Override
        public List<Integer> getSpeedSamplesList() {
            return this.speedSamples_;
        }

        @Override
        public PbExerciseSamplesSyncPoint getSyncPoint(int index) {
            return this.syncPoint_.get(index);
        }

        @Override
        public int getSyncPointCount() {
            return this.syncPoint_.size();
        }

        @Override
        public List<PbExerciseSamplesSyncPoint> getSyncPointList() {
            return this.syncPoint_;
        }

        @Override
        public PbExerciseSamplesSyncPointOrBuilder getSyncPointOrBuilder(int index) {
            return this.syncPoint_.get(index);
        }

        @Override
        public List<? extends PbExerciseSamplesSyncPointOrBuilder> getSyncPointOrBuilderList() {
            return this.syncPoint_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public boolean hasRecordingIntervalMs() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasSampleType() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Caches the hash in memoizedHashCode, where 0 means not yet computed; a result that
         * happens to be 0 is therefore recomputed on each call. Each present scalar or non-empty
         * list mixes in its field number (after multiplying by 37) and its value hash (after
         * multiplying by 53), so equal values in different fields change the hash differently.
         */
        @Override
        public int hashCode() {
            int hash;
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // Starts from the descriptor's hash plus 779, so the message type itself feeds into
            // the result.
            i = getDescriptor().hashCode() + 779;
            if (hasSampleType()) {
                i = (((i * 37) + 1) * 53) + this.sampleType_;
            }
            if (hasRecordingIntervalMs()) {
                i = (((i * 37) + 2) * 53) + getRecordingIntervalMs();
            }
            if (getSyncPointCount() > 0) {
                i = (((i * 37) + 3) * 53) + getSyncPointList().hashCode();
            }
            if (getSampleSourceCount() > 0) {
                i = (((i * 37) + 4) * 53) + getSampleSourceList().hashCode();
            }
            if (getHeartRateSamplesCount() > 0) {
                i = (((i * 37) + 5) * 53) + getHeartRateSamplesList().hashCode();
            }
            if (getCadenceSamplesCount() > 0) {
                i = (((i * 37) + 6) * 53) + getCadenceSamplesList().hashCode();
            }
            if (getSpeedSamplesCount() > 0) {
                i = (((i * 37) + 7) * 53) + getSpeedSamplesList().hashCode();
            }
            if (getDistanceSamplesCount() > 0) {
                i = (((i * 37) + 8) * 53) + getDistanceSamplesList().hashCode();
            }
            if (getForwardAccelerationSamplesCount() > 0) {
                i = (((i * 37) + 9) * 53) + getForwardAccelerationSamplesList().hashCode();
            }
            // Field 11 is mixed in before field 10 here, and equals relies on the same set of
            // fields, so equal messages still hash alike.
            if (getAccelerationMadSamplesCount() > 0) {
                i = (((i * 37) + 11) * 53) + getAccelerationMadSamplesList().hashCode();
            }
            if (getMovingTypeSamplesCount() > 0) {
                i = (((i * 37) + 10) * 53) + this.movingTypeSamples_.hashCode();
            }
            // Unknown fields are folded in last with factor 29, matching their part in equals.
            hash = (i * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Ties reflective field access to this class and its Builder through the shared
            // accessor table, initialising the table's accessors for these two classes.
            return ExerciseSamples2.getPbExerciseIntervalledSample2ListFieldAccessorTable().ensureFieldAccessorsInitialized(PbExerciseIntervalledSample2List.class, Builder.class);
        }

        /**
         * Checks the required content once and caches the answer. Both scalar fields must be
         * present, and every nested sync point and sample source must itself report initialized;
         * the sample lists impose no requirement. Nothing in this class resets the cache.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasSampleType()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasRecordingIntervalMs()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else {
                int i;
                // The first nested element that fails stops the scan and caches false.
                for (i = 0; i < getSyncPointCount(); i++) {
                    if (!getSyncPoint(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                for (i = 0; i < getSampleSourceCount(); i++) {
                    if (!getSampleSource(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }

        /**
         * Creates an empty instance for the protobuf runtime; the parameter only limits who can
         * call this method.
         */
        @Override
        protected Object newInstance(UnusedPrivateParameter unused) {
            return new PbExerciseIntervalledSample2List();
        }

        /**
         * Emits the known fields in ascending field-number order, then the unknown fields, in the
         * same layout getSerializedSize measured.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Called for its side effect of filling the per-list payload sizes used as length
            // prefixes below; without it a fresh message would write -1 lengths and produce a
            // corrupt stream.
            getSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                output.writeEnum(1, this.sampleType_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeUInt32(2, this.recordingIntervalMs_);
            }
            int i;
            for (i = 0; i < this.syncPoint_.size(); i++) {
                output.writeMessage(3, this.syncPoint_.get(i));
            }
            for (i = 0; i < this.sampleSource_.size(); i++) {
                output.writeMessage(4, this.sampleSource_.get(i));
            }
            // Packed header: a precomputed tag equal to the field number shifted left three with
            // wire type 2, here (5 << 3) | 2 = 42, followed by the payload length. The other
            // packed lists use 50, 58, 66, 74 and 90 for fields 6, 7, 8, 9 and 11, the elements
            // follow without tags, and an empty list writes nothing.
            if (getHeartRateSamplesList().size() > 0) {
                output.writeUInt32NoTag(42);
                output.writeUInt32NoTag(this.heartRateSamplesMemoizedSerializedSize);
            }
            for (i = 0; i < this.heartRateSamples_.size(); i++) {
                output.writeSInt32NoTag(this.heartRateSamples_.getInt(i));
            }
            if (getCadenceSamplesList().size() > 0) {
                output.writeUInt32NoTag(50);
                output.writeUInt32NoTag(this.cadenceSamplesMemoizedSerializedSize);
            }
            for (i = 0; i < this.cadenceSamples_.size(); i++) {
                output.writeSInt32NoTag(this.cadenceSamples_.getInt(i));
            }
            if (getSpeedSamplesList().size() > 0) {
                output.writeUInt32NoTag(58);
                output.writeUInt32NoTag(this.speedSamplesMemoizedSerializedSize);
            }
            for (i = 0; i < this.speedSamples_.size(); i++) {
                output.writeSInt32NoTag(this.speedSamples_.getInt(i));
            }
            if (getDistanceSamplesList().size() > 0) {
                output.writeUInt32NoTag(66);
                output.writeUInt32NoTag(this.distanceSamplesMemoizedSerializedSize);
            }
            // Written as unsigned varints, matching the uint32 sizing used for this list.
            for (i = 0; i < this.distanceSamples_.size(); i++) {
                output.writeUInt32NoTag(this.distanceSamples_.getInt(i));
            }
            if (getForwardAccelerationSamplesList().size() > 0) {
                output.writeUInt32NoTag(74);
                output.writeUInt32NoTag(this.forwardAccelerationSamplesMemoizedSerializedSize);
            }
            for (i = 0; i < this.forwardAccelerationSamples_.size(); i++) {
                output.writeSInt32NoTag(this.forwardAccelerationSamples_.getInt(i));
            }
            // writeEnum writes a tag before each element, so every moving type becomes a separate
            // field-10 entry on the wire.
            for (i = 0; i < this.movingTypeSamples_.size(); i++) {
                output.writeEnum(10, this.movingTypeSamples_.get(i).intValue());
            }
            if (getAccelerationMadSamplesList().size() > 0) {
                output.writeUInt32NoTag(90);
                output.writeUInt32NoTag(this.accelerationMadSamplesMemoizedSerializedSize);
            }
            for (i = 0; i < this.accelerationMadSamples_.size(); i++) {
                output.writeSInt32NoTag(this.accelerationMadSamples_.getInt(i));
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Builder that keeps pending field values; each nested-message list has both a plain list
         * field and a RepeatedFieldBuilderV3 field, and every sample list starts empty.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbExerciseIntervalledSample2ListOrBuilder {

            /**
             * Presence bits for the builder's own scalar fields, kept apart from those of any
             * message it produces.
             */
            private int bitField0_;
            private int sampleType_ = 0;
            private int recordingIntervalMs_;
            /**
             * Starts as Collections.emptyList(), which is shared and immutable, so it cannot be
             * appended to in place.
             */
            private List<PbExerciseSamplesSyncPoint> syncPoint_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<PbExerciseSamplesSyncPoint, PbExerciseSamplesSyncPoint.Builder, PbExerciseSamplesSyncPointOrBuilder> syncPointBuilder_;
            private List<Types.PbSampleSource> sampleSource_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Types.PbSampleSource, Types.PbSampleSource.Builder, Types.PbSampleSourceOrBuilder> sampleSourceBuilder_;
            /**
             * The packed sample lists start as empty int lists obtained from the message class.
             */
            private Internal.IntList heartRateSamples_ = ExerciseSamples2.PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList cadenceSamples_ = ExerciseSamples2.PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList speedSamples_ = ExerciseSamples2.PbExerciseIntervalledSample2List.emptyIntList();
            private Internal.IntList distanceSamples_ = ExerciseSamples2.PbExerciseIntervalledSample2List.emptyIntList();
        }
    }

    /**
     * Read-only view of a sync-point message in which each value getter pairs with a has method
     * reporting whether that field was set. The four float samples each come with an int
     * granularity getter, while heart rate, cadence and the index are plain ints.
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
}
