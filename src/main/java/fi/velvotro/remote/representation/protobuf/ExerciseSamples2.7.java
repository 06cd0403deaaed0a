/*
 * Defines a protocol-buffer message for one sync point of exercise samples: an index, heart rate,
 * cadence, speed, distance, forward acceleration and acceleration MAD readings, plus granularity
 * values for four of them, every field optional. Bytes reach it through the parseFrom and
 * parseDelimitedFrom overloads, which pass through PARSER into a private constructor that reads
 * tags, stores each value and sets a presence bit in bitField0_. Those same bits drive
 * getSerializedSize, equals and hashCode, so a value only counts when its bit is set. Builders
 * start from the shared default instance, and the static setters let same-package code write
 * fields and bits directly.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder for the sync-point message type and its read-only accessor interface; it is final
 * and carries no state of its own.
 */
public final class ExerciseSamples2 {

  /**
   * Read-only view shared by the message and its builder: each getter has a matching has-method,
   * and a getter returns the stored value, or the default for an absent field, even when its
   * has-method is false.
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

  public static final class PbExerciseSamplesSyncPoint
      extends GeneratedMessageV3
      implements PbExerciseSamplesSyncPointOrBuilder {
    /**
     * Field numbers as they appear on the wire: a tag is number * 8 + wire type, so field 1 as a
     * varint is tag 8. hashCode also mixes these numbers in.
     */
    public static final int ACCELERATION_MAD_SAMPLE_FIELD_NUMBER = 10;
    public static final int ACCELERATION_MAD_SAMPLE_GRANULARITY_FIELD_NUMBER = 11;
    public static final int CADENCE_SAMPLE_FIELD_NUMBER = 3;
    public static final int DISTANCE_SAMPLE_FIELD_NUMBER = 5;
    public static final int DISTANCE_SAMPLE_GRANULARITY_FIELD_NUMBER = 8;
    public static final int FORWARD_ACCELERATION_SAMPLE_FIELD_NUMBER = 6;
    public static final int FORWARD_ACCELERATION_SAMPLE_GRANULARITY_FIELD_NUMBER = 9;
    public static final int HEART_RATE_SAMPLE_FIELD_NUMBER = 2;
    public static final int INDEX_FIELD_NUMBER = 1;
    public static final int SPEED_SAMPLE_FIELD_NUMBER = 4;
    public static final int SPEED_SAMPLE_GRANULARITY_FIELD_NUMBER = 7;
    private static final long serialVersionUID = 0L;
    private byte memoizedIsInitialized = -1;
    private float accelerationMadSample_;
    private int accelerationMadSampleGranularity_;
    /**
     * Presence bits: 0x1 index, 0x2 heart rate, 0x4 cadence, 0x8 speed, 0x10 distance, 0x20
     * forward acceleration, 0x40 acceleration MAD, 0x80 to 0x400 the speed, distance,
     * forward-acceleration and acceleration-MAD granularities. These bits follow declaration
     * order, not field numbers: field 10 uses 0x40.
     */
    private int bitField0_;
    private int cadenceSample_;
    private int distanceSampleGranularity_;
    private float distanceSample_;
    private int forwardAccelerationSampleGranularity_;
    private float forwardAccelerationSample_;
    private int heartRateSample_;
    private int index_;
    private int speedSampleGranularity_;
    private float speedSample_;

    public static PbExerciseSamplesSyncPoint getDefaultInstance() {
      return PbExerciseSamplesSyncPoint.DEFAULT_INSTANCE;
    }
    /**
     * Built with the no-arg constructor, so no presence bits are set and the four granularity
     * fields hold their defaults; the builder factories below start from it.
     */
    private static final PbExerciseSamplesSyncPoint DEFAULT_INSTANCE
        = new PbExerciseSamplesSyncPoint();

    public static Parser<PbExerciseSamplesSyncPoint> parser() {
      return PbExerciseSamplesSyncPoint.PARSER;
    }
    /**
     * Parses through the streaming constructor; being the partial variant, it returns whatever was
     * read without an initialization check of its own.
     */
    @Deprecated
    public static final Parser<PbExerciseSamplesSyncPoint> PARSER
        = new AbstractParser<PbExerciseSamplesSyncPoint>() {
      @Override
      public PbExerciseSamplesSyncPoint parsePartialFrom(CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbExerciseSamplesSyncPoint(input, extensionRegistry);
      }
    };

    /**
     * Used when a builder produces a message. It does not run the no-arg constructor, so the
     * granularity defaults are not applied here and fields stay zero unless written afterwards.
     */
    private PbExerciseSamplesSyncPoint(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    /**
     * Defaults returned by the granularity getters when the field is absent, for example
     * getSpeedSampleGranularity() gives 1000 on an empty message. The presence bits stay clear, so
     * these defaults are never serialized.
     */
    private PbExerciseSamplesSyncPoint() {
      speedSampleGranularity_ = 1000;
      distanceSampleGranularity_ = 10;
      forwardAccelerationSampleGranularity_ = 100;
      accelerationMadSampleGranularity_ = 100;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }
    /**
     * Reads fields one tag at a time until end of input; a repeated field overwrites the earlier
     * value, so the last one wins.
     */
    private PbExerciseSamplesSyncPoint(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs first so any granularity missing from the input keeps its default rather than zero.
      this();
      // A null registry is refused before any byte is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 is field 1 with wire type 0 (varint): 1 * 8 + 0.
            case 8: {
              bitField0_ |= 0x00000001;
              index_ = input.readUInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              heartRateSample_ = input.readUInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              cadenceSample_ = input.readUInt32();
              break;
            }
            // Tag 37 is field 4 with wire type 5, a 4-byte fixed32 float: 4 * 8 + 5 = 37.
            case 37: {
              bitField0_ |= 0x00000008;
              speedSample_ = input.readFloat();
              break;
            }
            case 45: {
              bitField0_ |= 0x00000010;
              distanceSample_ = input.readFloat();
              break;
            }
            case 53: {
              bitField0_ |= 0x00000020;
              forwardAccelerationSample_ = input.readFloat();
              break;
            }
            // Tag 56 is field 7 as a varint; its bit is 0x80 because bit 0x40 belongs to the
            // acceleration MAD sample.
            case 56: {
              bitField0_ |= 0x00000080;
              speedSampleGranularity_ = input.readUInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000100;
              distanceSampleGranularity_ = input.readUInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000200;
              forwardAccelerationSampleGranularity_ = input.readUInt32();
              break;
            }
            // Tag 85 is field 10 as a float: 10 * 8 + 5 = 85. It sets bit 0x40, out of
            // field-number order.
            case 85: {
              bitField0_ |= 0x00000040;
              accelerationMadSample_ = input.readFloat();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              accelerationMadSampleGranularity_ = input.readUInt32();
              break;
            }
            // Any other tag is kept in the unknown-field set so it survives re-serialization; a
            // false return from parseUnknownField stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so callers can inspect what was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        // Turns a missing-field error into the same parse exception type, again carrying the
        // partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps any other I/O failure as a parse exception with the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even a partial message has its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor held by the outer class; hashCode mixes its hash in first.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExerciseSamples2.getSyncPointDescriptor();
    }

    // Static setters that write a message's fields directly while it is being built.
    static void setAccelerationMadSampleGranularity(PbExerciseSamplesSyncPoint point, int value) {
      point.accelerationMadSampleGranularity_ = value;
    }

    static void setAccelerationMadSample(PbExerciseSamplesSyncPoint point, float value) {
      point.accelerationMadSample_ = value;
    }

    /**
     * A value written by another setter only counts as present for serialization, equals and
     * hashCode once the matching bit is also set here; this call replaces all bits at once.
     */
    static void setBitField0(PbExerciseSamplesSyncPoint point, int value) {
      point.bitField0_ = value;
    }

    static void setCadenceSample(PbExerciseSamplesSyncPoint point, int value) {
      point.cadenceSample_ = value;
    }

    static void setDistanceSampleGranularity(PbExerciseSamplesSyncPoint point, int value) {
      point.distanceSampleGranularity_ = value;
    }

    static void setDistanceSample(PbExerciseSamplesSyncPoint point, float value) {
      point.distanceSample_ = value;
    }

    static void setForwardAccelerationSampleGranularity(PbExerciseSamplesSyncPoint point, int value) {
      point.forwardAccelerationSampleGranularity_ = value;
    }

    static void setForwardAccelerationSample(PbExerciseSamplesSyncPoint point, float value) {
      point.forwardAccelerationSample_ = value;
    }

    static void setHeartRateSample(PbExerciseSamplesSyncPoint point, int value) {
      point.heartRateSample_ = value;
    }

    static void setIndex(PbExerciseSamplesSyncPoint point, int value) {
      point.index_ = value;
    }

    static void setSpeedSampleGranularity(PbExerciseSamplesSyncPoint point, int value) {
      point.speedSampleGranularity_ = value;
    }

    static void setSpeedSample(PbExerciseSamplesSyncPoint point, float value) {
      point.speedSample_ = value;
    }

    /**
     * Presence checks test one bit of bitField0_; absent fields read as zero, or as their
     * granularity default.
     */
    @Override
    public boolean hasIndex() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public boolean hasHeartRateSample() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public int getHeartRateSample() {
      return heartRateSample_;
    }

    @Override
    public boolean hasCadenceSample() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public int getCadenceSample() {
      return cadenceSample_;
    }

    @Override
    public boolean hasDistanceSample() {
      return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public float getDistanceSample() {
      return distanceSample_;
    }

    @Override
    public boolean hasForwardAccelerationSample() {
      return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public float getForwardAccelerationSample() {
      return forwardAccelerationSample_;
    }

    @Override
    public boolean hasAccelerationMadSample() {
      return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public float getAccelerationMadSample() {
      return accelerationMadSample_;
    }

    /**
     * The getter below still returns 1000 when this is false, so callers must check presence to
     * tell a sent value from the default.
     */
    @Override
    public boolean hasSpeedSampleGranularity() {
      return ((bitField0_ & 0x00000080) != 0);
    }

    @Override
    public int getSpeedSampleGranularity() {
      return speedSampleGranularity_;
    }

    @Override
    public boolean hasDistanceSampleGranularity() {
      return ((bitField0_ & 0x00000100) != 0);
    }

    @Override
    public int getDistanceSampleGranularity() {
      return distanceSampleGranularity_;
    }

    @Override
    public boolean hasForwardAccelerationSampleGranularity() {
      return ((bitField0_ & 0x00000200) != 0);
    }

    @Override
    public int getForwardAccelerationSampleGranularity() {
      return forwardAccelerationSampleGranularity_;
    }

    @Override
    public boolean hasAccelerationMadSampleGranularity() {
      return ((bitField0_ & 0x00000400) != 0);
    }

    @Override
    public int getAccelerationMadSampleGranularity() {
      return accelerationMadSampleGranularity_;
    }

    @Override
    public int getIndex() {
      return index_;
    }

    @Override
    public boolean hasSpeedSample() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public float getSpeedSample() {
      return speedSample_;
    }

    /**
     * Sums the encoded size of each present field plus unknown fields and caches it in
     * memoizedSize, where -1 means not yet computed; later calls return the cached value.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // For example, index 5 costs computeUInt32Size(1, 5) = 1 tag byte + 1 value byte = 2 bytes;
      // values of 128 and up take more varint bytes.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(1, index_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(2, heartRateSample_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(3, cadenceSample_);
      }
      // A float field always costs a 1-byte tag plus 4 bytes, 5 in all, whatever its value.
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(4, speedSample_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(5, distanceSample_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(6, forwardAccelerationSample_);
      }
      // Granularity fields are summed in field-number order (7, 8, 9) and the acceleration MAD
      // float (field 10) after them, though its presence bit is lower.
      if (((bitField0_ & 0x00000080) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(7, speedSampleGranularity_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(8, distanceSampleGranularity_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(9, forwardAccelerationSampleGranularity_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(10, accelerationMadSample_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(11, accelerationMadSampleGranularity_);
      }
      // Unknown fields kept from parsing add to the size, so a re-serialized message stays as long
      // as its input.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two sync points are equal only when each field has the same presence and, where present, the
     * same value, and their unknown fields match; absent fields are not compared, so differing
     * leftover values behind a clear bit do not matter.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbExerciseSamplesSyncPoint)) {
        // Any other object is left to the base-class comparison.
        return super.equals(obj);
      }
      PbExerciseSamplesSyncPoint other = (PbExerciseSamplesSyncPoint) obj;

      if (hasIndex() != other.hasIndex()) {
        return false;
      }
      if (hasIndex()) {
        if (getIndex()
            != other.getIndex()) {
          return false;
        }
      }
      if (hasHeartRateSample() != other.hasHeartRateSample()) {
        return false;
      }
      if (hasHeartRateSample()) {
        if (getHeartRateSample()
            != other.getHeartRateSample()) {
          return false;
        }
      }
      if (hasCadenceSample() != other.hasCadenceSample()) {
        return false;
      }
      if (hasCadenceSample()) {
        if (getCadenceSample()
            != other.getCadenceSample()) {
          return false;
        }
      }
      if (hasSpeedSample() != other.hasSpeedSample()) {
        return false;
      }
      if (hasSpeedSample()) {
        // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ, which
        // keeps equals consistent with hashCode.
        if (Float.floatToIntBits(getSpeedSample())
            != Float.floatToIntBits(
                other.getSpeedSample())) {
          return false;
        }
      }
      if (hasDistanceSample() != other.hasDistanceSample()) {
        return false;
      }
      if (hasDistanceSample()) {
        if (Float.floatToIntBits(getDistanceSample())
            != Float.floatToIntBits(
                other.getDistanceSample())) {
          return false;
        }
      }
      if (hasForwardAccelerationSample() != other.hasForwardAccelerationSample()) {
        return false;
      }
      if (hasForwardAccelerationSample()) {
        if (Float.floatToIntBits(getForwardAccelerationSample())
            != Float.floatToIntBits(
                other.getForwardAccelerationSample())) {
          return false;
        }
      }
      if (hasAccelerationMadSample() != other.hasAccelerationMadSample()) {
        return false;
      }
      if (hasAccelerationMadSample()) {
        if (Float.floatToIntBits(getAccelerationMadSample())
            != Float.floatToIntBits(
                other.getAccelerationMadSample())) {
          return false;
        }
      }
      if (hasSpeedSampleGranularity() != other.hasSpeedSampleGranularity()) {
        return false;
      }
      if (hasSpeedSampleGranularity()) {
        if (getSpeedSampleGranularity()
            != other.getSpeedSampleGranularity()) {
          return false;
        }
      }
      if (hasDistanceSampleGranularity() != other.hasDistanceSampleGranularity()) {
        return false;
      }
      if (hasDistanceSampleGranularity()) {
        if (getDistanceSampleGranularity()
            != other.getDistanceSampleGranularity()) {
          return false;
        }
      }
      if (hasForwardAccelerationSampleGranularity() != other.hasForwardAccelerationSampleGranularity()) {
        return false;
      }
      if (hasForwardAccelerationSampleGranularity()) {
        if (getForwardAccelerationSampleGranularity()
            != other.getForwardAccelerationSampleGranularity()) {
          return false;
        }
      }
      if (hasAccelerationMadSampleGranularity() != other.hasAccelerationMadSampleGranularity()) {
        return false;
      }
      if (hasAccelerationMadSampleGranularity()) {
        if (getAccelerationMadSampleGranularity()
            != other.getAccelerationMadSampleGranularity()) {
          return false;
        }
      }
      // Unknown fields must match too, so the same known values with different extra data are not
      // equal.
      if (!unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    /**
     * Mixes in the field number and value of each present field, then the unknown fields, and
     * caches the result; absent fields add nothing, matching equals.
     */
    @Override
    public int hashCode() {
      // Zero means not yet computed, so a hash that works out to zero is computed again on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41 and the descriptor hash so messages of other types with equal fields tend
      // to hash apart.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasIndex()) {
        // Mixing in the field number means the same value in different fields gives different
        // hashes, for example heart rate 60 versus cadence 60.
        hash = (37 * hash) + INDEX_FIELD_NUMBER;
        hash = (53 * hash) + getIndex();
      }
      if (hasHeartRateSample()) {
        hash = (37 * hash) + HEART_RATE_SAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + getHeartRateSample();
      }
      if (hasCadenceSample()) {
        hash = (37 * hash) + CADENCE_SAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + getCadenceSample();
      }
      if (hasSpeedSample()) {
        hash = (37 * hash) + SPEED_SAMPLE_FIELD_NUMBER;
        // Uses the float's bit pattern, the same one equals compares.
        hash = (53 * hash) + Float.floatToIntBits(
            getSpeedSample());
      }
      if (hasDistanceSample()) {
        hash = (37 * hash) + DISTANCE_SAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getDistanceSample());
      }
      if (hasForwardAccelerationSample()) {
        hash = (37 * hash) + FORWARD_ACCELERATION_SAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getForwardAccelerationSample());
      }
      if (hasAccelerationMadSample()) {
        hash = (37 * hash) + ACCELERATION_MAD_SAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getAccelerationMadSample());
      }
      if (hasSpeedSampleGranularity()) {
        hash = (37 * hash) + SPEED_SAMPLE_GRANULARITY_FIELD_NUMBER;
        hash = (53 * hash) + getSpeedSampleGranularity();
      }
      if (hasDistanceSampleGranularity()) {
        hash = (37 * hash) + DISTANCE_SAMPLE_GRANULARITY_FIELD_NUMBER;
        hash = (53 * hash) + getDistanceSampleGranularity();
      }
      if (hasForwardAccelerationSampleGranularity()) {
        hash = (37 * hash) + FORWARD_ACCELERATION_SAMPLE_GRANULARITY_FIELD_NUMBER;
        hash = (53 * hash) + getForwardAccelerationSampleGranularity();
      }
      if (hasAccelerationMadSampleGranularity()) {
        hash = (37 * hash) + ACCELERATION_MAD_SAMPLE_GRANULARITY_FIELD_NUMBER;
        hash = (53 * hash) + getAccelerationMadSampleGranularity();
      }
      // Unknown fields are mixed in last with multiplier 29.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each byte-source overload parses the whole input as one message via PARSER; malformed data
     * raises InvalidProtocolBufferException.
     */
    public static PbExerciseSamplesSyncPoint parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants read to the end of the stream and report read failures as IOException.
     */
    public static PbExerciseSamplesSyncPoint parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can share one stream.
     */
    public static PbExerciseSamplesSyncPoint parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static PbExerciseSamplesSyncPoint parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an already wrapped coded stream, letting a caller pull this message out of a
     * larger input.
     */
    public static PbExerciseSamplesSyncPoint parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbExerciseSamplesSyncPoint parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns the shared empty instance, the same one getDefaultInstance gives.
     */
    @Override
    public PbExerciseSamplesSyncPoint getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<PbExerciseSamplesSyncPoint> getParserForType() {
      return PARSER;
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts every new builder from the default instance, so an unset builder builds an empty
     * message.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the present fields and unknown fields of the prototype into a fresh builder.
     */
    public static Builder newBuilder(PbExerciseSamplesSyncPoint prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance needs no copy, so it gets a plain new builder; any other message is
     * merged into one.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder linked to a parent builder, used when this message is edited as part of an enclosing
     * message.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

  }

}
