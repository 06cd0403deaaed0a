/*
 * Defines a protobuf message that carries an index plus optional sample values and their
 * granularities, along with the mutable Builder that assembles it. The message and the builder
 * each track which of their eleven fields are present with one bit per field in an int bitField0_.
 * Setters set a bit, clear methods drop it and restore the default, and buildPartial copies the
 * flagged values and bits into a new message. writeTo then serialises only the fields whose bits
 * are set. Reflection goes through the outer class's descriptor and shared accessor table, and
 * only index is required for a message to count as initialized.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Acts here as a namespace: the nested types call its static descriptor and accessor-table getters
 * for every reflective operation.
 */
public final class ExerciseSamples2 {

    /**
     * Read-only view shared by the message and its Builder, so callers can read either. Each
     * getter returns the stored value even when the matching has-method is false: 0 for samples,
     * and in the builder the granularity default.
     */
    public interface PbExerciseSamplesSyncPointOrBuilder extends com.google.protobuf.MessageOrBuilder {

        int getAccelerationMadSampleGranularity();

        boolean hasAccelerationMadSampleGranularity();

        float getAccelerationMadSample();

        boolean hasAccelerationMadSample();

        int getForwardAccelerationSampleGranularity();

        boolean hasForwardAccelerationSampleGranularity();

        float getForwardAccelerationSample();

        boolean hasForwardAccelerationSample();

        int getDistanceSampleGranularity();

        boolean hasDistanceSampleGranularity();

        float getDistanceSample();

        boolean hasDistanceSample();

        int getSpeedSampleGranularity();

        boolean hasSpeedSampleGranularity();

        float getSpeedSample();

        boolean hasSpeedSample();

        int getCadenceSample();

        boolean hasCadenceSample();

        int getHeartRateSample();

        boolean hasHeartRateSample();

        int getIndex();

        boolean hasIndex();
    }

    /**
     * Values and presence bits reach this message only through Builder.buildPartial and the static
     * assign helpers. Build and isInitialized reject it only when index is missing.
     */
    public static final class PbExerciseSamplesSyncPoint extends
            com.google.protobuf.GeneratedMessageV3 implements
            PbExerciseSamplesSyncPointOrBuilder {

        /**
         * Presence bits: index 0x1, heartRateSample 0x2, cadenceSample 0x4, speedSample 0x8,
         * distanceSample 0x10, forwardAccelerationSample 0x20, accelerationMadSample 0x40. The
         * granularities follow: speed 0x80, distance 0x100, forwardAcceleration 0x200,
         * accelerationMad 0x400.
         */
        private int bitField0_;

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseSamples2.getSyncPointFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(PbExerciseSamplesSyncPoint.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            // Tri-state cache: -1 means not computed, 0 means false, 1 means true. Because index
            // is the only required field, the result is simply hasIndex(), stored so that repeated
            // checks skip the test.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasIndex()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Lets the protobuf runtime create a fresh empty message; the parameter is ignored.
         */
        @Override
        protected java.lang.Object newInstance(
                UnusedPrivateParameter unused) {
            return new PbExerciseSamplesSyncPoint();
        }

        /**
         * Starts at -1 so the first isInitialized call computes and stores the answer.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fields are written in field-number order, which is not bit order.
            // accelerationMadSample uses bit 0x40 but is field 10, so it is emitted after
            // granularity fields 7 to 9 (bits 0x80 to 0x200). A new field needs both a free bit
            // and a slot in this sequence.
            if (((bitField0_ & 0x00000001) != 0)) {
                // writeUInt32 encodes the int as unsigned, so a negative value is written as a
                // large unsigned number taking five varint bytes.
                output.writeUInt32(1, index_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeUInt32(2, heartRateSample_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeUInt32(3, cadenceSample_);
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                output.writeFloat(4, speedSample_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeFloat(5, distanceSample_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeFloat(6, forwardAccelerationSample_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                output.writeUInt32(7, speedSampleGranularity_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                output.writeUInt32(8, distanceSampleGranularity_);
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                output.writeUInt32(9, forwardAccelerationSampleGranularity_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeFloat(10, accelerationMadSample_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                output.writeUInt32(11, accelerationMadSampleGranularity_);
            }
            // Fields kept from parsing that this class does not recognise are written back after
            // the known ones, so they survive a parse and reserialise cycle.
            unknownFields.writeTo(output);
        }

        /**
         * These fields stay zero until the assign helpers write them. The granularity fields
         * always receive the builder's value, default included, even when their presence bit is
         * off.
         */
        private int index_;

        private int heartRateSample_;

        private int cadenceSample_;

        private float speedSample_;

        private float distanceSample_;

        private float forwardAccelerationSample_;

        private float accelerationMadSample_;

        private int speedSampleGranularity_;

        private int distanceSampleGranularity_;

        private int forwardAccelerationSampleGranularity_;

        private int accelerationMadSampleGranularity_;

        /**
         * Mutable builder. Each field's storage is declared beside its accessors and starts at the
         * same default that clear() and the field's clear method restore.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                fi.velvotro.remote.representation.protobuf.ExerciseSamples2.PbExerciseSamplesSyncPointOrBuilder {
            /**
             * Uses the same bit layout as the message's bitField0_, which lets buildPartial copy
             * the flags bit for bit.
             */
            private int bitField0_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used when this builder is nested in a parent builder. The superclass's onChanged
             * then reports edits to that parent.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Static access to the same descriptor that getDescriptorForType returns.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return ExerciseSamples2.getSyncPointDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return ExerciseSamples2.getSyncPointFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(PbExerciseSamplesSyncPoint.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                // This message has no nested field builders to create eagerly.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                index_ = 0;
                int bits = bitField0_;
                heartRateSample_ = 0;
                cadenceSample_ = 0;
                speedSample_ = 0F;
                distanceSample_ = 0F;
                forwardAccelerationSample_ = 0F;
                accelerationMadSample_ = 0F;
                speedSampleGranularity_ = 1000;
                distanceSampleGranularity_ = 10;
                forwardAccelerationSampleGranularity_ = 100;
                accelerationMadSampleGranularity_ = 100;
                bitField0_ = bits & ~0x000007ff;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ExerciseSamples2.getSyncPointDescriptor();
            }

            @Override
            public PbExerciseSamplesSyncPoint getDefaultInstanceForType() {
                return PbExerciseSamplesSyncPoint.getDefaultInstance();
            }

            @Override
            public PbExerciseSamplesSyncPoint build() {
                PbExerciseSamplesSyncPoint result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbExerciseSamplesSyncPoint buildPartial() {
                PbExerciseSamplesSyncPoint result = new PbExerciseSamplesSyncPoint(this);
                int fromBitField0_ = bitField0_;
                int toBitField0_ = 0;
                if ((fromBitField0_ & 0x00000001) != 0) {
                    PbExerciseSamplesSyncPoint.assignIndex(result, index_);
                    toBitField0_ |= 0x00000001;
                }
                if ((fromBitField0_ & 0x00000002) != 0) {
                    PbExerciseSamplesSyncPoint.assignHeartRateSample(result, heartRateSample_);
                    toBitField0_ |= 0x00000002;
                }
                if ((fromBitField0_ & 0x00000004) != 0) {
                    PbExerciseSamplesSyncPoint.assignCadenceSample(result, cadenceSample_);
                    toBitField0_ |= 0x00000004;
                }
                if ((fromBitField0_ & 0x00000008) != 0) {
                    PbExerciseSamplesSyncPoint.assignSpeedSample(result, speedSample_);
                    toBitField0_ |= 0x00000008;
                }
                if ((fromBitField0_ & 0x00000010) != 0) {
                    PbExerciseSamplesSyncPoint.assignDistanceSample(result, distanceSample_);
                    toBitField0_ |= 0x00000010;
                }
                if ((fromBitField0_ & 0x00000020) != 0) {
                    PbExerciseSamplesSyncPoint.assignForwardAccelerationSample(result, forwardAccelerationSample_);
                    toBitField0_ |= 0x00000020;
                }
                if ((fromBitField0_ & 0x00000040) != 0) {
                    PbExerciseSamplesSyncPoint.assignAccelerationMadSample(result, accelerationMadSample_);
                    toBitField0_ |= 0x00000040;
                }
                // Granularities always carry a value because they have non-zero defaults.
                if ((fromBitField0_ & 0x00000080) != 0) {
                    toBitField0_ |= 0x00000080;
                }
                PbExerciseSamplesSyncPoint.assignSpeedSampleGranularity(result, speedSampleGranularity_);
                if ((fromBitField0_ & 0x00000100) != 0) {
                    toBitField0_ |= 0x00000100;
                }
                PbExerciseSamplesSyncPoint.assignDistanceSampleGranularity(result, distanceSampleGranularity_);
                if ((fromBitField0_ & 0x00000200) != 0) {
                    toBitField0_ |= 0x00000200;
                }
                PbExerciseSamplesSyncPoint.assignForwardAccelerationSampleGranularity(result,
                        forwardAccelerationSampleGranularity_);
                if ((fromBitField0_ & 0x00000400) != 0) {
                    toBitField0_ |= 0x00000400;
                }
                PbExerciseSamplesSyncPoint.assignAccelerationMadSampleGranularity(result,
                        accelerationMadSampleGranularity_);
                // Presence bits are stored last, after all values are in place.
                PbExerciseSamplesSyncPoint.assignBitField(result, toBitField0_);
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PbExerciseSamplesSyncPoint) {
                    return mergeFrom((PbExerciseSamplesSyncPoint) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Only fields present in other overwrite this builder, so fields other lacks keep
             * their current values. Example: this builder has index 1 and heartRateSample 80, and
             * other has only heartRateSample 90; the result is index 1 with heartRateSample 90.
             * The default instance is recognised by identity and returns at once.
             */
            public Builder mergeFrom(PbExerciseSamplesSyncPoint other) {
                if (other == PbExerciseSamplesSyncPoint.getDefaultInstance()) return this;
                if (other.hasIndex()) {
                    setIndex(other.getIndex());
                }
                if (other.hasHeartRateSample()) {
                    setHeartRateSample(other.getHeartRateSample());
                }
                if (other.hasCadenceSample()) {
                    setCadenceSample(other.getCadenceSample());
                }
                if (other.hasSpeedSample()) {
                    setSpeedSample(other.getSpeedSample());
                }
                if (other.hasDistanceSample()) {
                    setDistanceSample(other.getDistanceSample());
                }
                if (other.hasForwardAccelerationSample()) {
                    setForwardAccelerationSample(other.getForwardAccelerationSample());
                }
                if (other.hasAccelerationMadSample()) {
                    setAccelerationMadSample(other.getAccelerationMadSample());
                }
                if (other.hasSpeedSampleGranularity()) {
                    setSpeedSampleGranularity(other.getSpeedSampleGranularity());
                }
                if (other.hasDistanceSampleGranularity()) {
                    setDistanceSampleGranularity(other.getDistanceSampleGranularity());
                }
                if (other.hasForwardAccelerationSampleGranularity()) {
                    setForwardAccelerationSampleGranularity(other.getForwardAccelerationSampleGranularity());
                }
                if (other.hasAccelerationMadSampleGranularity()) {
                    setAccelerationMadSampleGranularity(other.getAccelerationMadSampleGranularity());
                }
                // Unknown fields from other are added to this builder's, not substituted for them.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasIndex()) {
                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PbExerciseSamplesSyncPoint parsedMessage = null;
                try {
                    parsedMessage = PbExerciseSamplesSyncPoint.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbExerciseSamplesSyncPoint) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the parse error wraps one;
                    // otherwise the parse exception itself is thrown.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Default 100, the same value clear() and clearAccelerationMadSampleGranularity()
             * restore; the getter returns it while the has-bit is off.
             */
            private int accelerationMadSampleGranularity_ = 100;

            @Override
            public boolean hasAccelerationMadSampleGranularity() {
                return ((bitField0_ & 0x00000400) != 0);
            }

            @Override
            public int getAccelerationMadSampleGranularity() {
                return accelerationMadSampleGranularity_;
            }

            /**
             * Sets the bit even when value equals the default, so an explicit 100 makes
             * hasAccelerationMadSampleGranularity() true and writeTo then emits field 11.
             */
            public Builder setAccelerationMadSampleGranularity(int value) {
                bitField0_ |= 0x00000400;
                accelerationMadSampleGranularity_ = value;
                onChanged();
                return this;
            }

            /**
             * Drops bit 0x400 and restores 100. buildPartial will still copy that 100 into the
             * message, but without the presence bit.
             */
            public Builder clearAccelerationMadSampleGranularity() {
                bitField0_ = (bitField0_ & ~0x00000400);
                accelerationMadSampleGranularity_ = 100;
                onChanged();
                return this;
            }

            private float accelerationMadSample_;

            @Override
            public boolean hasAccelerationMadSample() {
                return ((bitField0_ & 0x00000040) != 0);
            }

            @Override
            public float getAccelerationMadSample() {
                return accelerationMadSample_;
            }

            public Builder setAccelerationMadSample(float value) {
                bitField0_ |= 0x00000040;
                accelerationMadSample_ = value;
                onChanged();
                return this;
            }

            public Builder clearAccelerationMadSample() {
                bitField0_ = (bitField0_ & ~0x00000040);
                accelerationMadSample_ = 0F;
                onChanged();
                return this;
            }

            /**
             * Default 100, restored by clear() and clearForwardAccelerationSampleGranularity().
             */
            private int forwardAccelerationSampleGranularity_ = 100;

            @Override
            public boolean hasForwardAccelerationSampleGranularity() {
                return ((bitField0_ & 0x00000200) != 0);
            }

            @Override
            public int getForwardAccelerationSampleGranularity() {
                return forwardAccelerationSampleGranularity_;
            }

            /**
             * Marks field 9 present even for the default value, so it gets written.
             */
            public Builder setForwardAccelerationSampleGranularity(int value) {
                bitField0_ |= 0x00000200;
                forwardAccelerationSampleGranularity_ = value;
                onChanged();
                return this;
            }

            public Builder clearForwardAccelerationSampleGranularity() {
                bitField0_ = (bitField0_ & ~0x00000200);
                forwardAccelerationSampleGranularity_ = 100;
                onChanged();
                return this;
            }

            private float forwardAccelerationSample_;

            @Override
            public boolean hasForwardAccelerationSample() {
                return ((bitField0_ & 0x00000020) != 0);
            }

            @Override
            public float getForwardAccelerationSample() {
                return forwardAccelerationSample_;
            }

            public Builder setForwardAccelerationSample(float value) {
                bitField0_ |= 0x00000020;
                forwardAccelerationSample_ = value;
                onChanged();
                return this;
            }

            public Builder clearForwardAccelerationSample() {
                bitField0_ = (bitField0_ & ~0x00000020);
                forwardAccelerationSample_ = 0F;
                onChanged();
                return this;
            }

            /**
             * Default 10, restored by clear() and clearDistanceSampleGranularity().
             */
            private int distanceSampleGranularity_ = 10;

            @Override
            public boolean hasDistanceSampleGranularity() {
                return ((bitField0_ & 0x00000100) != 0);
            }

            @Override
            public int getDistanceSampleGranularity() {
                return distanceSampleGranularity_;
            }

            /**
             * Marks field 8 present even for the default value, so it gets written.
             */
            public Builder setDistanceSampleGranularity(int value) {
                bitField0_ |= 0x00000100;
                distanceSampleGranularity_ = value;
                onChanged();
                return this;
            }

            public Builder clearDistanceSampleGranularity() {
                bitField0_ = (bitField0_ & ~0x00000100);
                distanceSampleGranularity_ = 10;
                onChanged();
                return this;
            }

            private float distanceSample_;

            @Override
            public boolean hasDistanceSample() {
                return ((bitField0_ & 0x00000010) != 0);
            }

            @Override
            public float getDistanceSample() {
                return distanceSample_;
            }

            public Builder setDistanceSample(float value) {
                bitField0_ |= 0x00000010;
                distanceSample_ = value;
                onChanged();
                return this;
            }

            public Builder clearDistanceSample() {
                bitField0_ = (bitField0_ & ~0x00000010);
                distanceSample_ = 0F;
                onChanged();
                return this;
            }

            /**
             * Default 1000, restored by clear() and clearSpeedSampleGranularity().
             */
            private int speedSampleGranularity_ = 1000;

            @Override
            public boolean hasSpeedSampleGranularity() {
                return ((bitField0_ & 0x00000080) != 0);
            }

            @Override
            public int getSpeedSampleGranularity() {
                return speedSampleGranularity_;
            }

            /**
             * Marks field 7 present even for the default value, so it gets written.
             */
            public Builder setSpeedSampleGranularity(int value) {
                bitField0_ |= 0x00000080;
                speedSampleGranularity_ = value;
                onChanged();
                return this;
            }

            public Builder clearSpeedSampleGranularity() {
                bitField0_ = (bitField0_ & ~0x00000080);
                speedSampleGranularity_ = 1000;
                onChanged();
                return this;
            }

            private float speedSample_;

            @Override
            public boolean hasSpeedSample() {
                return ((bitField0_ & 0x00000008) != 0);
            }

            @Override
            public float getSpeedSample() {
                return speedSample_;
            }

            /**
             * Any float is stored as given, and the bit makes writeTo emit field 4.
             */
            public Builder setSpeedSample(float value) {
                bitField0_ |= 0x00000008;
                speedSample_ = value;
                onChanged();
                return this;
            }

            public Builder clearSpeedSample() {
                bitField0_ = (bitField0_ & ~0x00000008);
                speedSample_ = 0F;
                onChanged();
                return this;
            }

            private int cadenceSample_;

            @Override
            public boolean hasCadenceSample() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            @Override
            public int getCadenceSample() {
                return cadenceSample_;
            }

            /**
             * Stored as an int but serialised with writeUInt32, so negative values travel as large
             * unsigned numbers.
             */
            public Builder setCadenceSample(int value) {
                bitField0_ |= 0x00000004;
                cadenceSample_ = value;
                onChanged();
                return this;
            }

            public Builder clearCadenceSample() {
                bitField0_ = (bitField0_ & ~0x00000004);
                cadenceSample_ = 0;
                onChanged();
                return this;
            }

            private int heartRateSample_;

            @Override
            public boolean hasHeartRateSample() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            @Override
            public int getHeartRateSample() {
                return heartRateSample_;
            }

            /**
             * Same unsigned encoding on the wire as cadenceSample, under field 2.
             */
            public Builder setHeartRateSample(int value) {
                bitField0_ |= 0x00000002;
                heartRateSample_ = value;
                onChanged();
                return this;
            }

            public Builder clearHeartRateSample() {
                bitField0_ = (bitField0_ & ~0x00000002);
                heartRateSample_ = 0;
                onChanged();
                return this;
            }

            private int index_;

            @Override
            public boolean hasIndex() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            @Override
            public int getIndex() {
                return index_;
            }

            /**
             * Meets the single requirement that isInitialized and build check.
             */
            public Builder setIndex(int value) {
                bitField0_ |= 0x00000001;
                index_ = value;
                onChanged();
                return this;
            }

            /**
             * After this call, build() throws again until setIndex is called.
             */
            public Builder clearIndex() {
                bitField0_ = (bitField0_ & ~0x00000001);
                index_ = 0;
                onChanged();
                return this;
            }

            /**
             * These final overrides only narrow the return type to Builder and delegate to the
             * superclass.
             */
            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
