/*
 * Defines three protocol-buffer message types for an electrocardiogram test result, two enums, and
 * the schema descriptors they share. The top-level result holds a device id, a test time, a
 * time-zone offset, seven optional measurements and two repeated lists, one of samples and one of
 * quality measurements. Each message class parses itself from a CodedInputStream in a private
 * constructor, writes itself in writeTo, and is built through a nested mutable Builder whose
 * buildPartial copies state into an immutable instance. Presence of the optional measurements is
 * tracked as bits in bitField0_, and writeTo, getSerializedSize, equals, hashCode and mergeFrom
 * all read those bits. A static initializer at the bottom builds the file descriptor from
 * serialized data and derives the per-message descriptors and accessor tables that the
 * getDescriptor and internalGetFieldAccessorTable methods return.
 */
package com.velvotro.services.datamodels.protobuf;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder class with no instance state: it only groups the message, builder and enum types
 * and owns the static descriptor fields set up in the static block at the end.
 */
public final class ElectrocardiogramTestResult {
  /**
   * Private so the holder cannot be instantiated; all members are static or nested types.
   */
  private ElectrocardiogramTestResult() {}

  /**
   * Returns the file descriptor assigned in the static initializer below; the enum getDescriptor
   * methods index into it, so it must be built before any of them is used.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return ElectrocardiogramTestResult.descriptor;
  }

  /**
   * Empty because the schema described here declares no extensions, so there is nothing to add to
   * the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
    }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so the cast selects the lite overload and
    // both entry points do the same (empty) registration.
    registerAllExtensions((ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only reads fields
   * can accept either without forcing a build.
   */
  public interface PbElectrocardiogramTestResultOrBuilder extends
      MessageOrBuilder {

    String getSourceDeviceId();

    ByteString
        getSourceDeviceIdBytes();

    long getTestTime();

    int getTimeZoneOffset();

    /**
     * Each has method reports whether an optional measurement was set; the matching getter returns
     * 0 or 0F when it was not, so callers must check has first to tell "absent" from a real zero.
     */
    boolean hasAverageHeartRateBpm();

    int getAverageHeartRateBpm();

    boolean hasHeartRateVariabilityMs();

    float getHeartRateVariabilityMs();

    boolean hasHeartRateVariabilityLevel();

    /**
     * Maps the stored number to an enum constant; numbers the enum does not list come back as
     * UNRECOGNIZED instead of null.
     */
    PbElectrocardiogramHeartRateVariabilityLevel getHeartRateVariabilityLevel();

    boolean hasRriMs();

    float getRriMs();

    boolean hasPulseArrivalTimeAtContractionMs();

    float getPulseArrivalTimeAtContractionMs();

    boolean hasPulseArrivalTimeAtRelaxationMs();

    float getPulseArrivalTimeAtRelaxationMs();

    boolean hasPulseTransitTimeQualityIndex();

    float getPulseTransitTimeQualityIndex();

    List<PbElectrocardiogramSample>
        getSamplesList();

    PbElectrocardiogramSample getSamples(int index);

    int getSamplesCount();

    List<? extends PbElectrocardiogramSampleOrBuilder>
        getSamplesOrBuilderList();

    PbElectrocardiogramSampleOrBuilder getSamplesOrBuilder(
        int index);

    List<PbElectrocardiogramQualityMeasurement>
        getQualityMeasurementsList();

    PbElectrocardiogramQualityMeasurement getQualityMeasurements(int index);

    int getQualityMeasurementsCount();

    List<? extends PbElectrocardiogramQualityMeasurementOrBuilder>
        getQualityMeasurementsOrBuilderList();

    PbElectrocardiogramQualityMeasurementOrBuilder getQualityMeasurementsOrBuilder(
        int index);

    /**
     * Raw stored number of the variability level, which may be a value the enum does not list if
     * it was read from the wire or set through the Value setter.
     */
    int getHeartRateVariabilityLevelValue();
  }

  /**
   * Immutable top-level message; instances come from the parsing constructor, from
   * Builder.buildPartial, or are the shared DEFAULT_INSTANCE, and none of them change after
   * construction except for lazily cached string and size or hash values.
   */
  public static final class PbElectrocardiogramTestResult extends
      GeneratedMessageV3 implements
      PbElectrocardiogramTestResultOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Presence bits for the optional measurements: 0x01 average heart rate, 0x02 variability in
     * ms, 0x04 variability level, 0x08 rri, 0x10 contraction, 0x20 relaxation, 0x40 quality index;
     * fields 1 to 3 and the two lists have no bit here.
     */
    private int bitField0_;

    /**
     * Field-number constants match the wire tags used by the parser and writer, and hashCode mixes
     * them in so that equal values in different fields hash differently.
     */
    public static final int SOURCE_DEVICE_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString; the two getters convert on demand and cache the
     * converted form back into this field, which is volatile so the cached reference is published
     * to other threads.
     */
    private volatile Object sourceDeviceId_;


    public static final int TEST_TIME_FIELD_NUMBER = 2;
    private long testTime_;


    public static final int TIME_ZONE_OFFSET_FIELD_NUMBER = 3;
    private int timeZoneOffset_;


    public static final int AVERAGE_HEART_RATE_BPM_FIELD_NUMBER = 4;
    private int averageHeartRateBpm_;


    public static final int HEART_RATE_VARIABILITY_MS_FIELD_NUMBER = 5;
    private float heartRateVariabilityMs_;


    public static final int HEART_RATE_VARIABILITY_LEVEL_FIELD_NUMBER = 6;
    private int heartRateVariabilityLevel_;


    public static final int RRI_MS_FIELD_NUMBER = 7;
    private float rriMs_;


    public static final int PULSE_ARRIVAL_TIME_AT_CONTRACTION_MS_FIELD_NUMBER = 8;
    private float pulseArrivalTimeAtContractionMs_;


    public static final int PULSE_ARRIVAL_TIME_AT_RELAXATION_MS_FIELD_NUMBER = 9;
    private float pulseArrivalTimeAtRelaxationMs_;


    public static final int PULSE_TRANSIT_TIME_QUALITY_INDEX_FIELD_NUMBER = 10;
    private float pulseTransitTimeQualityIndex_;


    public static final int SAMPLES_FIELD_NUMBER = 11;
    private List<PbElectrocardiogramSample> samples_;


    public static final int QUALITY_MEASUREMENTS_FIELD_NUMBER = 12;
    private List<PbElectrocardiogramQualityMeasurement> qualityMeasurements_;

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Used by Builder.buildPartial; the super constructor takes the builder's unknown fields, and
     * buildPartial then assigns every declared field directly.
     */
    private PbElectrocardiogramTestResult(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Sets proto defaults (empty string, level 0, shared empty lists) so that fields never seen
     * during parsing, and the DEFAULT_INSTANCE, read as defaults rather than null.
     */
    private PbElectrocardiogramTestResult() {
      sourceDeviceId_ = "";
      heartRateVariabilityLevel_ = 0;
      samples_ = Collections.emptyList();
      qualityMeasurements_ = Collections.emptyList();
    }

    /**
     * Lets the runtime create a fresh empty instance without reflection on the private
     * constructor.
     */
    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbElectrocardiogramTestResult();
    }

    /**
     * Returns the unknown fields collected during parsing so writeTo can emit them again and
     * equals can compare them.
     */
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor behind PARSER: reads tags until end of input, stores each known field,
     * collects unknown ones, and on any failure attaches the partly filled instance to the thrown
     * exception.
     */
    private PbElectrocardiogramTestResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-arg constructor first so fields absent from the input keep their defaults and
      // lists start as the shared empty list.
      this();
      // The registry is passed down to nested message parsers, so a null one is rejected up front
      // instead of failing deep inside a nested read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local flags for the repeated fields: 0x80 means samples_ has been replaced by a fresh
      // ArrayList in this parse, 0x100 the same for qualityMeasurements_; the finally block reads
      // them to seal only the lists it created.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits, ORed with the wire type; readTag
          // returns 0 at the end of the input, which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 10 = (1 << 3) | 2, field 1 as a length-delimited string; readStringRequireUtf8
            // throws InvalidProtocolBufferException on bytes that are not valid UTF-8, so the
            // stored String is always well formed.
            case 10: {
              sourceDeviceId_ = input.readStringRequireUtf8();
              break;
            }
            // 16 = (2 << 3) | 0, field 2 as a varint; the unsigned 64-bit value is stored in a
            // signed long, so values above Long.MAX_VALUE appear negative.
            case 16: {
              testTime_ = input.readUInt64();
              break;
            }
            // 24 = (3 << 3) | 0, field 3 as a signed varint; negative offsets arrive as ten-byte
            // varints and are read back as the same int.
            case 24: {
              timeZoneOffset_ = input.readInt32();
              break;
            }
            // 32 = (4 << 3) | 0; the presence bit is set before reading, so an explicit 0 on the
            // wire still makes hasAverageHeartRateBpm return true.
            case 32: {
              bitField0_ |= 0x00000001;
              averageHeartRateBpm_ = input.readUInt32();
              break;
            }
            // 45 = (5 << 3) | 5, wire type 5 being a fixed four-byte value, which is how floats
            // are encoded.
            case 45: {
              bitField0_ |= 0x00000002;
              heartRateVariabilityMs_ = input.readFloat();
              break;
            }
            // 48 = (6 << 3) | 0; the raw number is kept without checking it against the enum, so a
            // number the enum does not list survives a parse-and-write round trip while the typed
            // getter reports UNRECOGNIZED.
            case 48: {
              int rawValue = input.readEnum();
              bitField0_ |= 0x00000004;
              heartRateVariabilityLevel_ = rawValue;
              break;
            }
            // 61 = (7 << 3) | 5, the rri float; the three cases that follow use 69, 77 and 85,
            // which are fields 8, 9 and 10 with the same fixed four-byte wire type.
            case 61: {
              bitField0_ |= 0x00000008;
              rriMs_ = input.readFloat();
              break;
            }
            case 69: {
              bitField0_ |= 0x00000010;
              pulseArrivalTimeAtContractionMs_ = input.readFloat();
              break;
            }
            case 77: {
              bitField0_ |= 0x00000020;
              pulseArrivalTimeAtRelaxationMs_ = input.readFloat();
              break;
            }
            case 85: {
              bitField0_ |= 0x00000040;
              pulseTransitTimeQualityIndex_ = input.readFloat();
              break;
            }
            // 90 = (11 << 3) | 2; on the first sample the shared empty list is swapped for a new
            // ArrayList, and each further occurrence appends, so samples keep their wire order and
            // repeated entries accumulate rather than overwrite.
            case 90: {
              if (!((mutable_bitField0_ & 0x00000080) != 0)) {
                samples_ = new ArrayList<PbElectrocardiogramSample>();
                mutable_bitField0_ |= 0x00000080;
              }
              samples_.add(
                  input.readMessage(PbElectrocardiogramSample.parser(), extensionRegistry));
              break;
            }
            // 98 = (12 << 3) | 2; handled like samples, using flag 0x100 for the first-occurrence
            // swap.
            case 98: {
              if (!((mutable_bitField0_ & 0x00000100) != 0)) {
                qualityMeasurements_ = new ArrayList<PbElectrocardiogramQualityMeasurement>();
                mutable_bitField0_ |= 0x00000100;
              }
              qualityMeasurements_.add(
                  input.readMessage(PbElectrocardiogramQualityMeasurement.parser(), extensionRegistry));
              break;
            }
            // Any tag not listed above, including known fields sent with an unexpected wire type,
            // is stored in unknownFields; parseUnknownField returns false on an end-group tag,
            // which also stops the loop.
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
        // Attaching this lets Builder.mergeFrom(CodedInputStream) recover and merge the fields
        // read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        // A nested message that failed its initialization check is reported as a protocol-buffer
        // error, with the same partial message attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures are wrapped so that every failure from this constructor is an
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message handed out through the
        // exception holds read-only lists; lists never created here are still the shared empty
        // list and need no wrapping.
        if (((mutable_bitField0_ & 0x00000080) != 0)) {
          samples_ = Collections.unmodifiableList(samples_);
        }
        if (((mutable_bitField0_ & 0x00000100) != 0)) {
          qualityMeasurements_ = Collections.unmodifiableList(qualityMeasurements_);
        }
        // Assigned in finally so the partial message on a failed parse still carries the unknown
        // fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor of this message type, which the static block takes from index 2 of the file's
     * message types.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramTestResult_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder on first use; later calls
     * return the already bound table.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramTestResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbElectrocardiogramTestResult.class, Builder.class);
    }

    @Override
    public String getSourceDeviceId() {
      Object ref = sourceDeviceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sourceDeviceId_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getSourceDeviceIdBytes() {
      Object ref = sourceDeviceId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        sourceDeviceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public long getTestTime() {
      return testTime_;
    }

    @Override
    public int getTimeZoneOffset() {
      return timeZoneOffset_;
    }

    @Override
    public boolean hasAverageHeartRateBpm() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public int getAverageHeartRateBpm() {
      return averageHeartRateBpm_;
    }

    @Override
    public boolean hasHeartRateVariabilityMs() {
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public float getHeartRateVariabilityMs() {
      return heartRateVariabilityMs_;
    }

    @Override
    public boolean hasHeartRateVariabilityLevel() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public int getHeartRateVariabilityLevelValue() {
      return heartRateVariabilityLevel_;
    }

    @Override
    public PbElectrocardiogramHeartRateVariabilityLevel getHeartRateVariabilityLevel() {
      @SuppressWarnings("deprecation")
      PbElectrocardiogramHeartRateVariabilityLevel result = PbElectrocardiogramHeartRateVariabilityLevel.valueOf(heartRateVariabilityLevel_);
      return result == null ? PbElectrocardiogramHeartRateVariabilityLevel.UNRECOGNIZED : result;
    }

    @Override
    public boolean hasRriMs() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public float getRriMs() {
      return rriMs_;
    }

    @Override
    public boolean hasPulseArrivalTimeAtContractionMs() {
      return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public float getPulseArrivalTimeAtContractionMs() {
      return pulseArrivalTimeAtContractionMs_;
    }

    @Override
    public boolean hasPulseArrivalTimeAtRelaxationMs() {
      return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public float getPulseArrivalTimeAtRelaxationMs() {
      return pulseArrivalTimeAtRelaxationMs_;
    }

    @Override
    public boolean hasPulseTransitTimeQualityIndex() {
      return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public float getPulseTransitTimeQualityIndex() {
      return pulseTransitTimeQualityIndex_;
    }

    @Override
    public List<PbElectrocardiogramSample> getSamplesList() {
      return samples_;
    }

    @Override
    public List<? extends PbElectrocardiogramSampleOrBuilder>
        getSamplesOrBuilderList() {
      return samples_;
    }

    @Override
    public int getSamplesCount() {
      return samples_.size();
    }

    @Override
    public PbElectrocardiogramSample getSamples(int index) {
      return samples_.get(index);
    }

    @Override
    public PbElectrocardiogramSampleOrBuilder getSamplesOrBuilder(
        int index) {
      return samples_.get(index);
    }

    @Override
    public List<PbElectrocardiogramQualityMeasurement> getQualityMeasurementsList() {
      return qualityMeasurements_;
    }

    @Override
    public List<? extends PbElectrocardiogramQualityMeasurementOrBuilder>
        getQualityMeasurementsOrBuilderList() {
      return qualityMeasurements_;
    }

    @Override
    public int getQualityMeasurementsCount() {
      return qualityMeasurements_.size();
    }

    @Override
    public PbElectrocardiogramQualityMeasurement getQualityMeasurements(int index) {
      return qualityMeasurements_.get(index);
    }

    @Override
    public PbElectrocardiogramQualityMeasurementOrBuilder getQualityMeasurementsOrBuilder(
        int index) {
      return qualityMeasurements_.get(index);
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) { return true; }
      if (isInitialized == 0) { return false; }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (!GeneratedMessageV3.isStringEmpty(sourceDeviceId_)) {
        GeneratedMessageV3.writeString(output, 1, sourceDeviceId_);
      }
      if (testTime_ != 0L) {
        output.writeUInt64(2, testTime_);
      }
      if (timeZoneOffset_ != 0) {
        output.writeInt32(3, timeZoneOffset_);
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeUInt32(4, averageHeartRateBpm_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeFloat(5, heartRateVariabilityMs_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeEnum(6, heartRateVariabilityLevel_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeFloat(7, rriMs_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeFloat(8, pulseArrivalTimeAtContractionMs_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeFloat(9, pulseArrivalTimeAtRelaxationMs_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeFloat(10, pulseTransitTimeQualityIndex_);
      }
      for (int i = 0; i < samples_.size(); i++) {
        output.writeMessage(11, samples_.get(i));
      }
      for (int i = 0; i < qualityMeasurements_.size(); i++) {
        output.writeMessage(12, qualityMeasurements_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) { return size; }

      size = 0;
      if (!GeneratedMessageV3.isStringEmpty(sourceDeviceId_)) {
        size += GeneratedMessageV3.computeStringSize(1, sourceDeviceId_);
      }
      if (testTime_ != 0L) {
        size += CodedOutputStream
          .computeUInt64Size(2, testTime_);
      }
      if (timeZoneOffset_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, timeZoneOffset_);
      }
      if (((bitField0_ & 0x00000001) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(4, averageHeartRateBpm_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(5, heartRateVariabilityMs_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeEnumSize(6, heartRateVariabilityLevel_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(7, rriMs_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(8, pulseArrivalTimeAtContractionMs_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(9, pulseArrivalTimeAtRelaxationMs_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += CodedOutputStream
          .computeFloatSize(10, pulseTransitTimeQualityIndex_);
      }
      for (int i = 0; i < samples_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(11, samples_.get(i));
      }
      for (int i = 0; i < qualityMeasurements_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(12, qualityMeasurements_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbElectrocardiogramTestResult)) {
        return super.equals(obj);
      }
      PbElectrocardiogramTestResult other = (PbElectrocardiogramTestResult) obj;

      if (!getSourceDeviceId()
          .equals(other.getSourceDeviceId())) {
        return false;
      }
      if (getTestTime()
          != other.getTestTime()) {
        return false;
      }
      if (getTimeZoneOffset()
          != other.getTimeZoneOffset()) {
        return false;
      }
      if (hasAverageHeartRateBpm() != other.hasAverageHeartRateBpm()) {
        return false;
      }
      if (hasAverageHeartRateBpm()) {
        if (getAverageHeartRateBpm()
            != other.getAverageHeartRateBpm()) {
          return false;
        }
      }
      if (hasHeartRateVariabilityMs() != other.hasHeartRateVariabilityMs()) {
        return false;
      }
      if (hasHeartRateVariabilityMs()) {
        // floatToIntBits compares bit patterns, so NaN equals NaN and 0.0F differs from -0.0F,
        // unlike the == operator; the other float comparisons below follow the same rule.
        if (Float.floatToIntBits(getHeartRateVariabilityMs())
            != Float.floatToIntBits(
                other.getHeartRateVariabilityMs())) {
          return false;
        }
      }
      if (hasHeartRateVariabilityLevel() != other.hasHeartRateVariabilityLevel()) {
        return false;
      }
      if (hasHeartRateVariabilityLevel()) {
        // Compares raw numbers rather than enum constants, so two different unlisted numbers,
        // which would both read as UNRECOGNIZED, are still told apart.
        if (heartRateVariabilityLevel_ != other.heartRateVariabilityLevel_) {
          return false;
        }
      }
      if (hasRriMs() != other.hasRriMs()) {
        return false;
      }
      if (hasRriMs()) {
        if (Float.floatToIntBits(getRriMs())
            != Float.floatToIntBits(
                other.getRriMs())) {
          return false;
        }
      }
      if (hasPulseArrivalTimeAtContractionMs() != other.hasPulseArrivalTimeAtContractionMs()) {
        return false;
      }
      if (hasPulseArrivalTimeAtContractionMs()) {
        if (Float.floatToIntBits(getPulseArrivalTimeAtContractionMs())
            != Float.floatToIntBits(
                other.getPulseArrivalTimeAtContractionMs())) {
          return false;
        }
      }
      if (hasPulseArrivalTimeAtRelaxationMs() != other.hasPulseArrivalTimeAtRelaxationMs()) {
        return false;
      }
      if (hasPulseArrivalTimeAtRelaxationMs()) {
        if (Float.floatToIntBits(getPulseArrivalTimeAtRelaxationMs())
            != Float.floatToIntBits(
                other.getPulseArrivalTimeAtRelaxationMs())) {
          return false;
        }
      }
      if (hasPulseTransitTimeQualityIndex() != other.hasPulseTransitTimeQualityIndex()) {
        return false;
      }
      if (hasPulseTransitTimeQualityIndex()) {
        if (Float.floatToIntBits(getPulseTransitTimeQualityIndex())
            != Float.floatToIntBits(
                other.getPulseTransitTimeQualityIndex())) {
          return false;
        }
      }
      // List equality is element-wise and order-sensitive, delegating to each element's equals.
      if (!getSamplesList()
          .equals(other.getSamplesList())) {
        return false;
      }
      if (!getQualityMeasurementsList()
          .equals(other.getQualityMeasurementsList())) {
        return false;
      }
      // Unknown fields take part, so two messages with identical known fields but different
      // unrecognized data are not equal.
      if (!unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      // Mixing in the descriptor makes messages of different types with the same field values hash
      // differently.
      hash = (37 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + SOURCE_DEVICE_ID_FIELD_NUMBER;
      hash = (53 * hash) + getSourceDeviceId().hashCode();
      hash = (37 * hash) + TEST_TIME_FIELD_NUMBER;
      // hashLong folds the 64-bit time into an int by XOR of its high and low halves.
      hash = (53 * hash) + Internal.hashLong(
          getTestTime());
      hash = (37 * hash) + TIME_ZONE_OFFSET_FIELD_NUMBER;
      hash = (53 * hash) + getTimeZoneOffset();
      if (hasAverageHeartRateBpm()) {
        hash = (37 * hash) + AVERAGE_HEART_RATE_BPM_FIELD_NUMBER;
        hash = (53 * hash) + getAverageHeartRateBpm();
      }
      if (hasHeartRateVariabilityMs()) {
        hash = (37 * hash) + HEART_RATE_VARIABILITY_MS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getHeartRateVariabilityMs());
      }
      if (hasHeartRateVariabilityLevel()) {
        hash = (37 * hash) + HEART_RATE_VARIABILITY_LEVEL_FIELD_NUMBER;
        hash = (53 * hash) + heartRateVariabilityLevel_;
      }
      if (hasRriMs()) {
        hash = (37 * hash) + RRI_MS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getRriMs());
      }
      if (hasPulseArrivalTimeAtContractionMs()) {
        hash = (37 * hash) + PULSE_ARRIVAL_TIME_AT_CONTRACTION_MS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getPulseArrivalTimeAtContractionMs());
      }
      if (hasPulseArrivalTimeAtRelaxationMs()) {
        hash = (37 * hash) + PULSE_ARRIVAL_TIME_AT_RELAXATION_MS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getPulseArrivalTimeAtRelaxationMs());
      }
      if (hasPulseTransitTimeQualityIndex()) {
        hash = (37 * hash) + PULSE_TRANSIT_TIME_QUALITY_INDEX_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getPulseTransitTimeQualityIndex());
      }
      if (getSamplesCount() > 0) {
        hash = (37 * hash) + SAMPLES_FIELD_NUMBER;
        hash = (53 * hash) + getSamplesList().hashCode();
      }
      if (getQualityMeasurementsCount() > 0) {
        hash = (37 * hash) + QUALITY_MEASUREMENTS_FIELD_NUMBER;
        hash = (53 * hash) + getQualityMeasurementsList().hashCode();
      }
      // Unknown fields are mixed in last with multiplier 29, matching their role in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Byte-source overloads delegate to PARSER, which parses and then checks initialization;
     * malformed input surfaces as InvalidProtocolBufferException.
     */
    public static PbElectrocardiogramTestResult parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramTestResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, which turns an I/O failure wrapped during
     * parsing back into the original IOException for the caller.
     */
    public static PbElectrocardiogramTestResult parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, which lets
     * several messages be read one after another from a single stream; at a clean end of stream it
     * returns null.
     */
    public static PbElectrocardiogramTestResult parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramTestResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramTestResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Builders start from DEFAULT_INSTANCE, so newBuilder and newBuilderForType both yield an
     * empty builder.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges the prototype in, so lists are appended to empty
     * lists and only set or non-default fields are copied.
     */
    public static Builder newBuilder(PbElectrocardiogramTestResult prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of the message; getters, setters and list operations act on its own copy
     * of every field until build or buildPartial snapshots them into a new message.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        PbElectrocardiogramTestResultOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramTestResult_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramTestResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbElectrocardiogramTestResult.class, Builder.class);
      }

      /**
       * Both constructors give the runtime the chance to create the list field builders eagerly;
       * normally they are created lazily on first need.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is a runtime switch; when it is set, both repeated fields go
       * through a RepeatedFieldBuilderV3 from the start instead of plain lists.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getSamplesFieldBuilder();
          getQualityMeasurementsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        sourceDeviceId_ = "";

        testTime_ = 0L;

        timeZoneOffset_ = 0;

        averageHeartRateBpm_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        heartRateVariabilityMs_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000002);
        heartRateVariabilityLevel_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        rriMs_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        pulseArrivalTimeAtContractionMs_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        pulseArrivalTimeAtRelaxationMs_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000020);
        pulseTransitTimeQualityIndex_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        if (samplesBuilder_ == null) {
          samples_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
        } else {
          samplesBuilder_.clear();
        }
        if (qualityMeasurementsBuilder_ == null) {
          qualityMeasurements_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
        } else {
          qualityMeasurementsBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramTestResult_descriptor;
      }

      @Override
      public PbElectrocardiogramTestResult getDefaultInstanceForType() {
        return PbElectrocardiogramTestResult.getDefaultInstance();
      }

      @Override
      public PbElectrocardiogramTestResult build() {
        PbElectrocardiogramTestResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbElectrocardiogramTestResult buildPartial() {
        PbElectrocardiogramTestResult result = new PbElectrocardiogramTestResult(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.sourceDeviceId_ = sourceDeviceId_;
        result.testTime_ = testTime_;
        result.timeZoneOffset_ = timeZoneOffset_;
        // Each optional measurement is copied only when its bit is set, leaving the message field
        // at its default otherwise.
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.averageHeartRateBpm_ = averageHeartRateBpm_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.heartRateVariabilityMs_ = heartRateVariabilityMs_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          to_bitField0_ |= 0x00000004;
        }
        // Copied whether or not the level is present; presence is still governed by the bit
        // recorded in to_bitField0_ above.
        result.heartRateVariabilityLevel_ = heartRateVariabilityLevel_;
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.rriMs_ = rriMs_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.pulseArrivalTimeAtContractionMs_ = pulseArrivalTimeAtContractionMs_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.pulseArrivalTimeAtRelaxationMs_ = pulseArrivalTimeAtRelaxationMs_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.pulseTransitTimeQualityIndex_ = pulseTransitTimeQualityIndex_;
          to_bitField0_ |= 0x00000040;
        }
        if (samplesBuilder_ == null) {
          // A list this builder owns is wrapped read-only and its ownership bit cleared, so the
          // message and builder share it and the builder's next change copies it first instead of
          // mutating the message's list.
          if (((bitField0_ & 0x00000080) != 0)) {
            samples_ = Collections.unmodifiableList(samples_);
            bitField0_ = (bitField0_ & ~0x00000080);
          }
          result.samples_ = samples_;
        } else {
          // In field-builder mode the RepeatedFieldBuilderV3 produces the list of built element
          // messages.
          result.samples_ = samplesBuilder_.build();
        }
        if (qualityMeasurementsBuilder_ == null) {
          if (((bitField0_ & 0x00000100) != 0)) {
            qualityMeasurements_ = Collections.unmodifiableList(qualityMeasurements_);
            bitField0_ = (bitField0_ & ~0x00000100);
          }
          result.qualityMeasurements_ = qualityMeasurements_;
        } else {
          result.qualityMeasurements_ = qualityMeasurementsBuilder_.build();
        }
        // Presence bits are assigned after all fields are copied, holding only the bits for the
        // seven optional measurements.
        result.bitField0_ = to_bitField0_;
        // Marks the builder as built so later changes are reported to a parent builder again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * These overrides delegate to the reflective implementations in the superclass and only
       * narrow the return type to this Builder, so calls can be chained.
       */
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PbElectrocardiogramTestResult) {
          return mergeFrom((PbElectrocardiogramTestResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merge rules: the source device id, test time and offset overwrite only when the other
       * value is non-default, optional measurements overwrite when present in the other message,
       * and lists append. For example, samples [a] merged with [b, c] give [a, b, c].
       */
      public Builder mergeFrom(PbElectrocardiogramTestResult other) {
        // Merging the shared default instance changes nothing, so it returns at once without
        // marking the builder changed.
        if (other == PbElectrocardiogramTestResult.getDefaultInstance()) return this;
        if (!other.getSourceDeviceId().isEmpty()) {
          // Copies the stored object, String or ByteString, directly so no UTF-8 conversion
          // happens during a merge.
          sourceDeviceId_ = other.sourceDeviceId_;
          onChanged();
        }
        if (other.getTestTime() != 0L) {
          setTestTime(other.getTestTime());
        }
        if (other.getTimeZoneOffset() != 0) {
          setTimeZoneOffset(other.getTimeZoneOffset());
        }
        if (other.hasAverageHeartRateBpm()) {
          setAverageHeartRateBpm(other.getAverageHeartRateBpm());
        }
        if (other.hasHeartRateVariabilityMs()) {
          setHeartRateVariabilityMs(other.getHeartRateVariabilityMs());
        }
        if (other.hasHeartRateVariabilityLevel()) {
          setHeartRateVariabilityLevelValue(other.getHeartRateVariabilityLevelValue());
        }
        if (other.hasRriMs()) {
          setRriMs(other.getRriMs());
        }
        if (other.hasPulseArrivalTimeAtContractionMs()) {
          setPulseArrivalTimeAtContractionMs(other.getPulseArrivalTimeAtContractionMs());
        }
        if (other.hasPulseArrivalTimeAtRelaxationMs()) {
          setPulseArrivalTimeAtRelaxationMs(other.getPulseArrivalTimeAtRelaxationMs());
        }
        if (other.hasPulseTransitTimeQualityIndex()) {
          setPulseTransitTimeQualityIndex(other.getPulseTransitTimeQualityIndex());
        }
        if (samplesBuilder_ == null) {
          if (!other.samples_.isEmpty()) {
            // When this list is empty the other message's immutable list is adopted as is and the
            // ownership bit cleared, so no copy is made until this builder next modifies it.
            if (samples_.isEmpty()) {
              samples_ = other.samples_;
              bitField0_ = (bitField0_ & ~0x00000080);
            } else {
              // Otherwise the list is made builder-owned first, because it may still be shared
              // with a built message.
              ensureSamplesIsMutable();
              samples_.addAll(other.samples_);
            }
            onChanged();
          }
        } else {
          if (!other.samples_.isEmpty()) {
            // An empty field builder is discarded and the other list adopted directly, so no
            // element builders are created for the merged data; the field builder is re-created
            // only when alwaysUseFieldBuilders requires one.
            if (samplesBuilder_.isEmpty()) {
              samplesBuilder_.dispose();
              samplesBuilder_ = null;
              samples_ = other.samples_;
              bitField0_ = (bitField0_ & ~0x00000080);
              samplesBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getSamplesFieldBuilder() : null;
            } else {
              samplesBuilder_.addAllMessages(other.samples_);
            }
          }
        }
        // Quality measurements follow the same merge rules as samples, using bit 0x100.
        if (qualityMeasurementsBuilder_ == null) {
          if (!other.qualityMeasurements_.isEmpty()) {
            if (qualityMeasurements_.isEmpty()) {
              qualityMeasurements_ = other.qualityMeasurements_;
              bitField0_ = (bitField0_ & ~0x00000100);
            } else {
              ensureQualityMeasurementsIsMutable();
              qualityMeasurements_.addAll(other.qualityMeasurements_);
            }
            onChanged();
          }
        } else {
          if (!other.qualityMeasurements_.isEmpty()) {
            if (qualityMeasurementsBuilder_.isEmpty()) {
              qualityMeasurementsBuilder_.dispose();
              qualityMeasurementsBuilder_ = null;
              qualityMeasurements_ = other.qualityMeasurements_;
              bitField0_ = (bitField0_ & ~0x00000100);
              qualityMeasurementsBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders
                   ? getQualityMeasurementsFieldBuilder() : null;
            } else {
              qualityMeasurementsBuilder_.addAllMessages(other.qualityMeasurements_);
            }
          }
        }
        // Unknown fields of the other message are merged in, so unrecognized data survives merging
        // as it does parsing.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbElectrocardiogramTestResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbElectrocardiogramTestResult) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x01 to 0x40 mean the same as in the message, 0x80 means samples_
       * is an ArrayList this builder owns, and 0x100 the same for qualityMeasurements_.
       */
      private int bitField0_;

      /**
       * Holds a String or a ByteString, like the message field, converted lazily by the two
       * getters below.
       */
      private Object sourceDeviceId_ = "";

      public String getSourceDeviceId() {
        Object ref = sourceDeviceId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sourceDeviceId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString
          getSourceDeviceIdBytes() {
        Object ref = sourceDeviceId_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          sourceDeviceId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null is rejected; an empty string is accepted and simply leaves the field unwritten at
       * serialization.
       */
      public Builder setSourceDeviceId(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        sourceDeviceId_ = value;
        onChanged();
        return this;
      }

      public Builder clearSourceDeviceId() {

        // Resets to the default instance's value, the empty string.
        sourceDeviceId_ = getDefaultInstance().getSourceDeviceId();
        onChanged();
        return this;
      }
      public Builder setSourceDeviceIdBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Throws IllegalArgumentException for bytes that are not valid UTF-8, so getSourceDeviceId
        // can always decode the stored bytes later.
        checkByteStringIsUtf8(value);

        sourceDeviceId_ = value;
        onChanged();
        return this;
      }

      private long testTime_ ;

      public long getTestTime() {
        return testTime_;
      }

      /**
       * Any long is accepted; it is written as an unsigned 64-bit varint, so a negative value
       * takes ten bytes on the wire and reads back as the same long.
       */
      public Builder setTestTime(long value) {

        testTime_ = value;
        onChanged();
        return this;
      }

      public Builder clearTestTime() {

        testTime_ = 0L;
        onChanged();
        return this;
      }

      private int timeZoneOffset_ ;

      public int getTimeZoneOffset() {
        return timeZoneOffset_;
      }

      public Builder setTimeZoneOffset(int value) {

        timeZoneOffset_ = value;
        onChanged();
        return this;
      }

      public Builder clearTimeZoneOffset() {

        timeZoneOffset_ = 0;
        onChanged();
        return this;
      }

      private int averageHeartRateBpm_ ;

      public boolean hasAverageHeartRateBpm() {
        return ((bitField0_ & 0x00000001) != 0);
      }

      public int getAverageHeartRateBpm() {
        return averageHeartRateBpm_;
      }

      /**
       * Sets the presence bit even for 0, so an explicit 0 is serialized; a negative int is
       * written as its unsigned 32-bit value in five bytes and reads back as the same int.
       */
      public Builder setAverageHeartRateBpm(int value) {
        bitField0_ |= 0x00000001;
        averageHeartRateBpm_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the presence bit and zeroes the value, so the field is neither written nor counted
       * by equals or hashCode.
       */
      public Builder clearAverageHeartRateBpm() {
        bitField0_ = (bitField0_ & ~0x00000001);
        averageHeartRateBpm_ = 0;
        onChanged();
        return this;
      }

      private float heartRateVariabilityMs_ ;

      public boolean hasHeartRateVariabilityMs() {
        return ((bitField0_ & 0x00000002) != 0);
      }

      public float getHeartRateVariabilityMs() {
        return heartRateVariabilityMs_;
      }

      /**
       * Marks the value present even for 0F or NaN, so the value is written and compared
       * bit-for-bit.
       */
      public Builder setHeartRateVariabilityMs(float value) {
        bitField0_ |= 0x00000002;
        heartRateVariabilityMs_ = value;
        onChanged();
        return this;
      }

      public Builder clearHeartRateVariabilityMs() {
        bitField0_ = (bitField0_ & ~0x00000002);
        heartRateVariabilityMs_ = 0F;
        onChanged();
        return this;
      }

      private int heartRateVariabilityLevel_ = 0;

      public boolean hasHeartRateVariabilityLevel() {
        return ((bitField0_ & 0x00000004) != 0);
      }

      public int getHeartRateVariabilityLevelValue() {
        return heartRateVariabilityLevel_;
      }

      /**
       * Accepts any int, including numbers the enum does not list, which lets unrecognized values
       * read elsewhere be passed on unchanged.
       */
      public Builder setHeartRateVariabilityLevelValue(int value) {
        bitField0_ |= 0x00000004;
        heartRateVariabilityLevel_ = value;
        onChanged();
        return this;
      }

      public PbElectrocardiogramHeartRateVariabilityLevel getHeartRateVariabilityLevel() {
        @SuppressWarnings("deprecation")
        PbElectrocardiogramHeartRateVariabilityLevel result = PbElectrocardiogramHeartRateVariabilityLevel.valueOf(heartRateVariabilityLevel_);
        return result == null ? PbElectrocardiogramHeartRateVariabilityLevel.UNRECOGNIZED : result;
      }

      /**
       * Null is rejected; passing UNRECOGNIZED makes getNumber throw IllegalArgumentException,
       * since that constant has no wire number.
       */
      public Builder setHeartRateVariabilityLevel(PbElectrocardiogramHeartRateVariabilityLevel value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        heartRateVariabilityLevel_ = value.getNumber();
        onChanged();
        return this;
      }

      public Builder clearHeartRateVariabilityLevel() {
        bitField0_ = (bitField0_ & ~0x00000004);
        heartRateVariabilityLevel_ = 0;
        onChanged();
        return this;
      }

      private float rriMs_ ;

      public boolean hasRriMs() {
        return ((bitField0_ & 0x00000008) != 0);
      }

      public float getRriMs() {
        return rriMs_;
      }

      /**
       * Like the other optional float setters below, this sets the presence bit along with the
       * value.
       */
      public Builder setRriMs(float value) {
        bitField0_ |= 0x00000008;
        rriMs_ = value;
        onChanged();
        return this;
      }

      public Builder clearRriMs() {
        bitField0_ = (bitField0_ & ~0x00000008);
        rriMs_ = 0F;
        onChanged();
        return this;
      }

      private float pulseArrivalTimeAtContractionMs_ ;

      public boolean hasPulseArrivalTimeAtContractionMs() {
        return ((bitField0_ & 0x00000010) != 0);
      }

      public float getPulseArrivalTimeAtContractionMs() {
        return pulseArrivalTimeAtContractionMs_;
      }

      public Builder setPulseArrivalTimeAtContractionMs(float value) {
        bitField0_ |= 0x00000010;
        pulseArrivalTimeAtContractionMs_ = value;
        onChanged();
        return this;
      }

      public Builder clearPulseArrivalTimeAtContractionMs() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pulseArrivalTimeAtContractionMs_ = 0F;
        onChanged();
        return this;
      }

      private float pulseArrivalTimeAtRelaxationMs_ ;

      public boolean hasPulseArrivalTimeAtRelaxationMs() {
        return ((bitField0_ & 0x00000020) != 0);
      }

      public float getPulseArrivalTimeAtRelaxationMs() {
        return pulseArrivalTimeAtRelaxationMs_;
      }

      public Builder setPulseArrivalTimeAtRelaxationMs(float value) {
        bitField0_ |= 0x00000020;
        pulseArrivalTimeAtRelaxationMs_ = value;
        onChanged();
        return this;
      }

      public Builder clearPulseArrivalTimeAtRelaxationMs() {
        bitField0_ = (bitField0_ & ~0x00000020);
        pulseArrivalTimeAtRelaxationMs_ = 0F;
        onChanged();
        return this;
      }

      private float pulseTransitTimeQualityIndex_ ;

      public boolean hasPulseTransitTimeQualityIndex() {
        return ((bitField0_ & 0x00000040) != 0);
      }

      public float getPulseTransitTimeQualityIndex() {
        return pulseTransitTimeQualityIndex_;
      }

      public Builder setPulseTransitTimeQualityIndex(float value) {
        bitField0_ |= 0x00000040;
        pulseTransitTimeQualityIndex_ = value;
        onChanged();
        return this;
      }

      public Builder clearPulseTransitTimeQualityIndex() {
        bitField0_ = (bitField0_ & ~0x00000040);
        pulseTransitTimeQualityIndex_ = 0F;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; while ownership bit 0x80 is clear, the list may
       * be shared with a built message or a merged-in message and must not be modified in place.
       */
      private List<PbElectrocardiogramSample> samples_ =
        Collections.emptyList();
      /**
       * Copy-on-write: copies the current list into a new ArrayList the first time this builder
       * needs to modify it, then marks it as owned so later edits skip the copy.
       */
      private void ensureSamplesIsMutable() {
        if (!((bitField0_ & 0x00000080) != 0)) {
          samples_ = new ArrayList<PbElectrocardiogramSample>(samples_);
          bitField0_ |= 0x00000080;
         }
      }

      /**
       * Null until a nested-builder method is first used; from then on samples_ is null and every
       * list method below routes through this field builder, which is why each method branches on
       * it.
       */
      private RepeatedFieldBuilderV3<
          PbElectrocardiogramSample, PbElectrocardiogramSample.Builder, PbElectrocardiogramSampleOrBuilder> samplesBuilder_;

      /**
       * Returns a read-only view over the builder's live list, so later changes through this
       * builder show up in a view taken earlier.
       */
      public List<PbElectrocardiogramSample> getSamplesList() {
        if (samplesBuilder_ == null) {
          return Collections.unmodifiableList(samples_);
        } else {
          return samplesBuilder_.getMessageList();
        }
      }

      public int getSamplesCount() {
        if (samplesBuilder_ == null) {
          return samples_.size();
        } else {
          return samplesBuilder_.getCount();
        }
      }

      public PbElectrocardiogramSample getSamples(int index) {
        if (samplesBuilder_ == null) {
          return samples_.get(index);
        } else {
          return samplesBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces the element at index, throwing IndexOutOfBoundsException for an index outside the
       * list; a null value is rejected before the list is copied.
       */
      public Builder setSamples(
          int index, PbElectrocardiogramSample value) {
        if (samplesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSamplesIsMutable();
          samples_.set(index, value);
          onChanged();
        } else {
          samplesBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * Takes a snapshot with builderForValue.build(), so later changes to that builder do not
       * affect the stored element.
       */
      public Builder setSamples(
          int index, PbElectrocardiogramSample.Builder builderForValue) {
        if (samplesBuilder_ == null) {
          ensureSamplesIsMutable();
          samples_.set(index, builderForValue.build());
          onChanged();
        } else {
          samplesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends at the end; the indexed overload below inserts and shifts later elements right.
       */
      public Builder addSamples(PbElectrocardiogramSample value) {
        if (samplesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSamplesIsMutable();
          samples_.add(value);
          onChanged();
        } else {
          samplesBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addSamples(
          int index, PbElectrocardiogramSample value) {
        if (samplesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSamplesIsMutable();
          samples_.add(index, value);
          onChanged();
        } else {
          samplesBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addSamples(
          PbElectrocardiogramSample.Builder builderForValue) {
        if (samplesBuilder_ == null) {
          ensureSamplesIsMutable();
          samples_.add(builderForValue.build());
          onChanged();
        } else {
          samplesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addSamples(
          int index, PbElectrocardiogramSample.Builder builderForValue) {
        if (samplesBuilder_ == null) {
          ensureSamplesIsMutable();
          samples_.add(index, builderForValue.build());
          onChanged();
        } else {
          samplesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends every element of values in iteration order after making the list builder-owned.
       */
      public Builder addAllSamples(
          Iterable<? extends PbElectrocardiogramSample> values) {
        if (samplesBuilder_ == null) {
          ensureSamplesIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, samples_);
          onChanged();
        } else {
          samplesBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Swaps back to the shared empty list and clears the ownership bit instead of clearing in
       * place, since the current list may be shared with a built message.
       */
      public Builder clearSamples() {
        if (samplesBuilder_ == null) {
          samples_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000080);
          onChanged();
        } else {
          samplesBuilder_.clear();
        }
        return this;
      }

      /**
       * Removes the element at index and shifts later elements left; it throws
       * IndexOutOfBoundsException for a bad index.
       */
      public Builder removeSamples(int index) {
        if (samplesBuilder_ == null) {
          ensureSamplesIsMutable();
          samples_.remove(index);
          onChanged();
        } else {
          samplesBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Switches the builder into field-builder mode and returns a nested builder whose edits are
       * reflected in this builder's samples.
       */
      public PbElectrocardiogramSample.Builder getSamplesBuilder(
          int index) {
        return getSamplesFieldBuilder().getBuilder(index);
      }

      public PbElectrocardiogramSampleOrBuilder getSamplesOrBuilder(
          int index) {
        if (samplesBuilder_ == null) {
          return samples_.get(index);  } else {
          return samplesBuilder_.getMessageOrBuilder(index);
        }
      }

      public List<? extends PbElectrocardiogramSampleOrBuilder>
           getSamplesOrBuilderList() {
        if (samplesBuilder_ != null) {
          return samplesBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(samples_);
        }
      }

      /**
       * Appends a default sample and returns its nested builder, so the new element can be filled
       * in place.
       */
      public PbElectrocardiogramSample.Builder addSamplesBuilder() {
        return getSamplesFieldBuilder().addBuilder(
            PbElectrocardiogramSample.getDefaultInstance());
      }

      public PbElectrocardiogramSample.Builder addSamplesBuilder(
          int index) {
        return getSamplesFieldBuilder().addBuilder(
            index, PbElectrocardiogramSample.getDefaultInstance());
      }

      public List<PbElectrocardiogramSample.Builder>
           getSamplesBuilderList() {
        return getSamplesFieldBuilder().getBuilderList();
      }
      /**
       * Creates the field builder on first call from the current list, telling it whether this
       * builder owns that list, which parent to notify of changes, and whether the builder is
       * clean; samples_ is then nulled so nothing else touches the old list.
       */
      private RepeatedFieldBuilderV3<
          PbElectrocardiogramSample, PbElectrocardiogramSample.Builder, PbElectrocardiogramSampleOrBuilder>
          getSamplesFieldBuilder() {
        if (samplesBuilder_ == null) {
          samplesBuilder_ = new RepeatedFieldBuilderV3<
              PbElectrocardiogramSample, PbElectrocardiogramSample.Builder, PbElectrocardiogramSampleOrBuilder>(
                  samples_,
                  ((bitField0_ & 0x00000080) != 0),
                  getParentForChildren(),
                  isClean());
          samples_ = null;
        }
        return samplesBuilder_;
      }

      /**
       * Quality measurements use the same copy-on-write scheme as samples, with ownership bit
       * 0x100.
       */
      private List<PbElectrocardiogramQualityMeasurement> qualityMeasurements_ =
        Collections.emptyList();
      /**
       * Copies the list into a new ArrayList on the first modification and marks it as owned.
       */
      private void ensureQualityMeasurementsIsMutable() {
        if (!((bitField0_ & 0x00000100) != 0)) {
          qualityMeasurements_ = new ArrayList<PbElectrocardiogramQualityMeasurement>(qualityMeasurements_);
          bitField0_ |= 0x00000100;
         }
      }

      /**
       * Once created, all quality-measurement list operations route through this field builder and
       * qualityMeasurements_ is null.
       */
      private RepeatedFieldBuilderV3<
          PbElectrocardiogramQualityMeasurement, PbElectrocardiogramQualityMeasurement.Builder, PbElectrocardiogramQualityMeasurementOrBuilder> qualityMeasurementsBuilder_;

      /**
       * Read-only view over the live list, reflecting later changes made through this builder.
       */
      public List<PbElectrocardiogramQualityMeasurement> getQualityMeasurementsList() {
        if (qualityMeasurementsBuilder_ == null) {
          return Collections.unmodifiableList(qualityMeasurements_);
        } else {
          return qualityMeasurementsBuilder_.getMessageList();
        }
      }

      public int getQualityMeasurementsCount() {
        if (qualityMeasurementsBuilder_ == null) {
          return qualityMeasurements_.size();
        } else {
          return qualityMeasurementsBuilder_.getCount();
        }
      }

      public PbElectrocardiogramQualityMeasurement getQualityMeasurements(int index) {
        if (qualityMeasurementsBuilder_ == null) {
          return qualityMeasurements_.get(index);
        } else {
          return qualityMeasurementsBuilder_.getMessage(index);
        }
      }

      /**
       * Replaces the element at index; a null value is rejected in list mode before any copy is
       * made.
       */
      public Builder setQualityMeasurements(
          int index, PbElectrocardiogramQualityMeasurement value) {
        if (qualityMeasurementsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.set(index, value);
          onChanged();
        } else {
          qualityMeasurementsBuilder_.setMessage(index, value);
        }
        return this;
      }

      /**
       * Stores a snapshot built from the given builder; later edits to that builder are not seen
       * here.
       */
      public Builder setQualityMeasurements(
          int index, PbElectrocardiogramQualityMeasurement.Builder builderForValue) {
        if (qualityMeasurementsBuilder_ == null) {
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.set(index, builderForValue.build());
          onChanged();
        } else {
          qualityMeasurementsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addQualityMeasurements(PbElectrocardiogramQualityMeasurement value) {
        if (qualityMeasurementsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.add(value);
          onChanged();
        } else {
          qualityMeasurementsBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addQualityMeasurements(
          int index, PbElectrocardiogramQualityMeasurement value) {
        if (qualityMeasurementsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.add(index, value);
          onChanged();
        } else {
          qualityMeasurementsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addQualityMeasurements(
          PbElectrocardiogramQualityMeasurement.Builder builderForValue) {
        if (qualityMeasurementsBuilder_ == null) {
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.add(builderForValue.build());
          onChanged();
        } else {
          qualityMeasurementsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addQualityMeasurements(
          int index, PbElectrocardiogramQualityMeasurement.Builder builderForValue) {
        if (qualityMeasurementsBuilder_ == null) {
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.add(index, builderForValue.build());
          onChanged();
        } else {
          qualityMeasurementsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends every element of values in iteration order after taking ownership of the list.
       */
      public Builder addAllQualityMeasurements(
          Iterable<? extends PbElectrocardiogramQualityMeasurement> values) {
        if (qualityMeasurementsBuilder_ == null) {
          ensureQualityMeasurementsIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, qualityMeasurements_);
          onChanged();
        } else {
          qualityMeasurementsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Drops back to the shared empty list rather than clearing in place, because the list may be
       * shared with a built message.
       */
      public Builder clearQualityMeasurements() {
        if (qualityMeasurementsBuilder_ == null) {
          qualityMeasurements_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
          onChanged();
        } else {
          qualityMeasurementsBuilder_.clear();
        }
        return this;
      }

      public Builder removeQualityMeasurements(int index) {
        if (qualityMeasurementsBuilder_ == null) {
          ensureQualityMeasurementsIsMutable();
          qualityMeasurements_.remove(index);
          onChanged();
        } else {
          qualityMeasurementsBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Switches to field-builder mode and returns the nested builder for the element at index.
       */
      public PbElectrocardiogramQualityMeasurement.Builder getQualityMeasurementsBuilder(
          int index) {
        return getQualityMeasurementsFieldBuilder().getBuilder(index);
      }

      public PbElectrocardiogramQualityMeasurementOrBuilder getQualityMeasurementsOrBuilder(
          int index) {
        if (qualityMeasurementsBuilder_ == null) {
          return qualityMeasurements_.get(index);  } else {
          return qualityMeasurementsBuilder_.getMessageOrBuilder(index);
        }
      }

      public List<? extends PbElectrocardiogramQualityMeasurementOrBuilder>
           getQualityMeasurementsOrBuilderList() {
        if (qualityMeasurementsBuilder_ != null) {
          return qualityMeasurementsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(qualityMeasurements_);
        }
      }

      /**
       * Appends a default quality measurement and returns its nested builder for in-place editing.
       */
      public PbElectrocardiogramQualityMeasurement.Builder addQualityMeasurementsBuilder() {
        return getQualityMeasurementsFieldBuilder().addBuilder(
            PbElectrocardiogramQualityMeasurement.getDefaultInstance());
      }

      public PbElectrocardiogramQualityMeasurement.Builder addQualityMeasurementsBuilder(
          int index) {
        return getQualityMeasurementsFieldBuilder().addBuilder(
            index, PbElectrocardiogramQualityMeasurement.getDefaultInstance());
      }

      public List<PbElectrocardiogramQualityMeasurement.Builder>
           getQualityMeasurementsBuilderList() {
        return getQualityMeasurementsFieldBuilder().getBuilderList();
      }
      /**
       * Builds the field builder lazily from the current list and ownership flag, then nulls the
       * plain list so only the field builder holds the elements.
       */
      private RepeatedFieldBuilderV3<
          PbElectrocardiogramQualityMeasurement, PbElectrocardiogramQualityMeasurement.Builder, PbElectrocardiogramQualityMeasurementOrBuilder>
          getQualityMeasurementsFieldBuilder() {
        if (qualityMeasurementsBuilder_ == null) {
          qualityMeasurementsBuilder_ = new RepeatedFieldBuilderV3<
              PbElectrocardiogramQualityMeasurement, PbElectrocardiogramQualityMeasurement.Builder, PbElectrocardiogramQualityMeasurementOrBuilder>(
                  qualityMeasurements_,
                  ((bitField0_ & 0x00000100) != 0),
                  getParentForChildren(),
                  isClean());
          qualityMeasurements_ = null;
        }
        return qualityMeasurementsBuilder_;
      }

      /**
       * Final overrides that delegate to the superclass, so subclasses of the runtime cannot
       * change how unknown fields are stored.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared instance with every field at its default and no presence bits; newBuilder, toBuilder
     * and mergeFrom compare against it by identity to skip needless work.
     */
    private static final PbElectrocardiogramTestResult DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbElectrocardiogramTestResult();
    }

    public static PbElectrocardiogramTestResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser behind all the static parseFrom methods; parsePartialFrom runs the parsing
     * constructor without the initialization check, which the inherited parseFrom methods add.
     */
    private static final Parser<PbElectrocardiogramTestResult>
        PARSER = new AbstractParser<PbElectrocardiogramTestResult>() {
      @Override
      public PbElectrocardiogramTestResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbElectrocardiogramTestResult(input, extensionRegistry);
      }
    };

    /**
     * Exposes the parser so enclosing messages and callers can parse this type directly, as the
     * nested list fields of the test result do for their own element types.
     */
    public static Parser<PbElectrocardiogramTestResult> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbElectrocardiogramTestResult> getParserForType() {
      return PARSER;
    }

    @Override
    public PbElectrocardiogramTestResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by the sample message and its builder.
   */
  public interface PbElectrocardiogramSampleOrBuilder extends
      MessageOrBuilder {

    int getRecordingTimeDeltaMs();

    float getAmplitudeMv();
  }

  /**
   * Immutable sample message with two plain fields and no presence tracking: a zero delta or a
   * zero amplitude is indistinguishable from an unset one.
   */
  public static final class PbElectrocardiogramSample extends
      GeneratedMessageV3 implements
      PbElectrocardiogramSampleOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int RECORDING_TIME_DELTA_MS_FIELD_NUMBER = 1;
    private int recordingTimeDeltaMs_;


    public static final int AMPLITUDE_MV_FIELD_NUMBER = 2;
    private float amplitudeMv_;

    private byte memoizedIsInitialized = -1;
    private PbElectrocardiogramSample(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private PbElectrocardiogramSample() {
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbElectrocardiogramSample();
    }

    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor: tag 8 = (1 << 3) | 0 is the delta as a varint and tag 21 = (2 << 3) | 5
     * is the amplitude as a fixed four-byte float; other tags go to unknownFields.
     */
    private PbElectrocardiogramSample(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry is required even though this message has no nested messages, keeping the same
      // contract as the other parsers.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              recordingTimeDeltaMs_ = input.readUInt32();
              break;
            }
            case 21: {
              amplitudeMv_ = input.readFloat();
              break;
            }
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
        // The partly parsed sample is attached so a builder merge can keep what was read before
        // the failure.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too, so the partial message handed out through the exception carries the
        // unknown fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramSample_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramSample_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbElectrocardiogramSample.class, Builder.class);
    }

    @Override
    public int getRecordingTimeDeltaMs() {
      return recordingTimeDeltaMs_;
    }

    @Override
    public float getAmplitudeMv() {
      return amplitudeMv_;
    }

    /**
     * No required fields: the first call caches 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) { return true; }
      if (isInitialized == 0) { return false; }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * A field is written only when it differs from its default; the amplitude test uses raw bits,
     * so -0.0F (bits 0x80000000) is written while +0.0F is skipped.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (recordingTimeDeltaMs_ != 0) {
        output.writeUInt32(1, recordingTimeDeltaMs_);
      }
      if (Float.floatToRawIntBits(amplitudeMv_) != 0) {
        output.writeFloat(2, amplitudeMv_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo's conditions exactly and caches the result in memoizedSize; -1 means not yet
     * computed.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) { return size; }

      size = 0;
      if (recordingTimeDeltaMs_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(1, recordingTimeDeltaMs_);
      }
      if (Float.floatToRawIntBits(amplitudeMv_) != 0) {
        size += CodedOutputStream
          .computeFloatSize(2, amplitudeMv_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Objects of another class fall back to the reflective super.equals; the amplitude is compared
     * by bit pattern, so NaN equals NaN and 0.0F differs from -0.0F.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbElectrocardiogramSample)) {
        return super.equals(obj);
      }
      PbElectrocardiogramSample other = (PbElectrocardiogramSample) obj;

      if (getRecordingTimeDeltaMs()
          != other.getRecordingTimeDeltaMs()) {
        return false;
      }
      if (Float.floatToIntBits(getAmplitudeMv())
          != Float.floatToIntBits(
              other.getAmplitudeMv())) {
        return false;
      }
      if (!unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    /**
     * Mixes both fields unconditionally, since without presence bits every sample has both; the
     * result is cached in memoizedHashCode.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      hash = (37 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + RECORDING_TIME_DELTA_MS_FIELD_NUMBER;
      hash = (53 * hash) + getRecordingTimeDeltaMs();
      hash = (37 * hash) + AMPLITUDE_MV_FIELD_NUMBER;
      hash = (53 * hash) + Float.floatToIntBits(
          getAmplitudeMv());
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parse overloads delegate to PARSER; stream variants rethrow the underlying IOException, and
     * parseDelimitedFrom reads a varint length prefix first.
     */
    public static PbElectrocardiogramSample parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramSample parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramSample parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramSample parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramSample parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramSample parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramSample parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramSample parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbElectrocardiogramSample parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramSample parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbElectrocardiogramSample parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramSample parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Builders start from the default instance, so newBuilder returns an empty builder and
     * newBuilder(prototype) merges the prototype in.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbElectrocardiogramSample prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance gets a bare builder; any other sample is merged into a new one.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder for a sample; buildPartial copies its two fields into a new immutable
     * message.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        PbElectrocardiogramSampleOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramSample_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramSample_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbElectrocardiogramSample.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The sample has no list or message fields, so there is nothing to create eagerly even when
       * alwaysUseFieldBuilders is set.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        recordingTimeDeltaMs_ = 0;

        amplitudeMv_ = 0F;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramSample_descriptor;
      }

      @Override
      public PbElectrocardiogramSample getDefaultInstanceForType() {
        return PbElectrocardiogramSample.getDefaultInstance();
      }

      @Override
      public PbElectrocardiogramSample build() {
        PbElectrocardiogramSample result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbElectrocardiogramSample buildPartial() {
        PbElectrocardiogramSample result = new PbElectrocardiogramSample(this);
        result.recordingTimeDeltaMs_ = recordingTimeDeltaMs_;
        result.amplitudeMv_ = amplitudeMv_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Reflective overrides delegating to the superclass and narrowing the return type to this
       * Builder.
       */
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PbElectrocardiogramSample) {
          return mergeFrom((PbElectrocardiogramSample)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies each field only when the other sample's value is non-zero, so zero values in the
       * other sample leave this builder's values unchanged; unknown fields are merged as well.
       */
      public Builder mergeFrom(PbElectrocardiogramSample other) {
        if (other == PbElectrocardiogramSample.getDefaultInstance()) return this;
        if (other.getRecordingTimeDeltaMs() != 0) {
          setRecordingTimeDeltaMs(other.getRecordingTimeDeltaMs());
        }
        if (other.getAmplitudeMv() != 0F) {
          setAmplitudeMv(other.getAmplitudeMv());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbElectrocardiogramSample parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbElectrocardiogramSample) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int recordingTimeDeltaMs_ ;

      public int getRecordingTimeDeltaMs() {
        return recordingTimeDeltaMs_;
      }

      /**
       * Stored as int but written as an unsigned 32-bit varint, so a negative value takes five
       * bytes and reads back as the same int.
       */
      public Builder setRecordingTimeDeltaMs(int value) {

        recordingTimeDeltaMs_ = value;
        onChanged();
        return this;
      }

      public Builder clearRecordingTimeDeltaMs() {

        recordingTimeDeltaMs_ = 0;
        onChanged();
        return this;
      }

      private float amplitudeMv_ ;

      public float getAmplitudeMv() {
        return amplitudeMv_;
      }

      public Builder setAmplitudeMv(float value) {

        amplitudeMv_ = value;
        onChanged();
        return this;
      }

      public Builder clearAmplitudeMv() {

        amplitudeMv_ = 0F;
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared all-default sample used for identity checks in newBuilder, toBuilder and mergeFrom.
     */
    private static final PbElectrocardiogramSample DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbElectrocardiogramSample();
    }

    public static PbElectrocardiogramSample getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser for samples, also passed to readMessage by the test result's parsing constructor for
     * every field-11 entry.
     */
    private static final Parser<PbElectrocardiogramSample>
        PARSER = new AbstractParser<PbElectrocardiogramSample>() {
      @Override
      public PbElectrocardiogramSample parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbElectrocardiogramSample(input, extensionRegistry);
      }
    };

    public static Parser<PbElectrocardiogramSample> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbElectrocardiogramSample> getParserForType() {
      return PARSER;
    }

    @Override
    public PbElectrocardiogramSample getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by the quality-measurement message and its builder.
   */
  public interface PbElectrocardiogramQualityMeasurementOrBuilder extends
      MessageOrBuilder {

    int getRecordingTimeDeltaMs();

    /**
     * Raw stored number of the quality level, which may be a value the enum does not list.
     */
    int getQualityLevelValue();

    PbElectrocardiogramQualityLevel getQualityLevel();
  }

  /**
   * Immutable message pairing a time delta with a quality level, both plain fields without
   * presence tracking.
   */
  public static final class PbElectrocardiogramQualityMeasurement extends
      GeneratedMessageV3 implements
      PbElectrocardiogramQualityMeasurementOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int RECORDING_TIME_DELTA_MS_FIELD_NUMBER = 1;
    private int recordingTimeDeltaMs_;


    public static final int QUALITY_LEVEL_FIELD_NUMBER = 2;
    private int qualityLevel_;

    private byte memoizedIsInitialized = -1;
    private PbElectrocardiogramQualityMeasurement(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts the level at 0, the number of ECG_QUALITY_UNKNOWN, which is also the value writeTo
     * treats as default.
     */
    private PbElectrocardiogramQualityMeasurement() {
      qualityLevel_ = 0;
    }

    @Override
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbElectrocardiogramQualityMeasurement();
    }

    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor: tag 8 = (1 << 3) | 0 is the delta and tag 16 = (2 << 3) | 0 is the
     * level as a varint, stored raw so unlisted numbers survive a round trip.
     */
    private PbElectrocardiogramQualityMeasurement(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              recordingTimeDeltaMs_ = input.readUInt32();
              break;
            }
            case 16: {
              qualityLevel_ = input.readEnum();
              break;
            }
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
        // The partial measurement is attached so a builder merge can keep the fields already read.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on failure as well, so a partial message carries the unknown fields read before the
        // error.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramQualityMeasurement_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramQualityMeasurement_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbElectrocardiogramQualityMeasurement.class, Builder.class);
    }

    @Override
    public int getRecordingTimeDeltaMs() {
      return recordingTimeDeltaMs_;
    }

    @Override
    public int getQualityLevelValue() {
      return qualityLevel_;
    }

    @Override
    public PbElectrocardiogramQualityLevel getQualityLevel() {
      @SuppressWarnings("deprecation")
      PbElectrocardiogramQualityLevel result = PbElectrocardiogramQualityLevel.valueOf(qualityLevel_);
      return result == null ? PbElectrocardiogramQualityLevel.UNRECOGNIZED : result;
    }

    /**
     * No required fields: the first call caches 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) { return true; }
      if (isInitialized == 0) { return false; }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * The level is skipped when it equals ECG_QUALITY_UNKNOWN's number, 0, so an unknown-quality
     * measurement with a zero delta serializes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      if (recordingTimeDeltaMs_ != 0) {
        output.writeUInt32(1, recordingTimeDeltaMs_);
      }
      if (qualityLevel_ != PbElectrocardiogramQualityLevel.ECG_QUALITY_UNKNOWN.getNumber()) {
        output.writeEnum(2, qualityLevel_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Mirrors writeTo's two conditions and caches the total in memoizedSize.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) { return size; }

      size = 0;
      if (recordingTimeDeltaMs_ != 0) {
        size += CodedOutputStream
          .computeUInt32Size(1, recordingTimeDeltaMs_);
      }
      if (qualityLevel_ != PbElectrocardiogramQualityLevel.ECG_QUALITY_UNKNOWN.getNumber()) {
        size += CodedOutputStream
          .computeEnumSize(2, qualityLevel_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares the delta, the raw level number and the unknown fields; objects of another class
     * fall back to the reflective super.equals.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof PbElectrocardiogramQualityMeasurement)) {
        return super.equals(obj);
      }
      PbElectrocardiogramQualityMeasurement other = (PbElectrocardiogramQualityMeasurement) obj;

      if (getRecordingTimeDeltaMs()
          != other.getRecordingTimeDeltaMs()) {
        return false;
      }
      if (qualityLevel_ != other.qualityLevel_) {
        return false;
      }
      if (!unknownFields.equals(other.unknownFields)) {
        return false;
      }
      return true;
    }

    /**
     * Mixes both fields unconditionally and caches the result in memoizedHashCode.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      hash = (37 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + RECORDING_TIME_DELTA_MS_FIELD_NUMBER;
      hash = (53 * hash) + getRecordingTimeDeltaMs();
      hash = (37 * hash) + QUALITY_LEVEL_FIELD_NUMBER;
      hash = (53 * hash) + qualityLevel_;
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Parse overloads delegate to PARSER; stream variants rethrow the underlying IOException and
     * parseDelimitedFrom reads a length prefix first.
     */
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbElectrocardiogramQualityMeasurement parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramQualityMeasurement parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbElectrocardiogramQualityMeasurement parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Builders start from the default instance; the prototype overload merges the given message
     * into an empty builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbElectrocardiogramQualityMeasurement prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance gets a bare builder; any other message is merged into a new one.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable builder for a quality measurement; buildPartial copies its two fields into a new
     * immutable message.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        PbElectrocardiogramQualityMeasurementOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramQualityMeasurement_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramQualityMeasurement_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbElectrocardiogramQualityMeasurement.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * There are no list or message fields here, so there is nothing to create eagerly.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        recordingTimeDeltaMs_ = 0;

        qualityLevel_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return ElectrocardiogramTestResult.internal_static_data_PbElectrocardiogramQualityMeasurement_descriptor;
      }

      @Override
      public PbElectrocardiogramQualityMeasurement getDefaultInstanceForType() {
        return PbElectrocardiogramQualityMeasurement.getDefaultInstance();
      }

      @Override
      public PbElectrocardiogramQualityMeasurement build() {
        PbElectrocardiogramQualityMeasurement result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbElectrocardiogramQualityMeasurement buildPartial() {
        PbElectrocardiogramQualityMeasurement result = new PbElectrocardiogramQualityMeasurement(this);
        result.recordingTimeDeltaMs_ = recordingTimeDeltaMs_;
        result.qualityLevel_ = qualityLevel_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      /**
       * Reflective overrides delegating to the superclass and narrowing the return type to this
       * Builder.
       */
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PbElectrocardiogramQualityMeasurement) {
          return mergeFrom((PbElectrocardiogramQualityMeasurement)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies the delta and the raw level only when they are non-zero in the other message, then
       * merges its unknown fields.
       */
      public Builder mergeFrom(PbElectrocardiogramQualityMeasurement other) {
        if (other == PbElectrocardiogramQualityMeasurement.getDefaultInstance()) return this;
        if (other.getRecordingTimeDeltaMs() != 0) {
          setRecordingTimeDeltaMs(other.getRecordingTimeDeltaMs());
        }
        if (other.qualityLevel_ != 0) {
          setQualityLevelValue(other.getQualityLevelValue());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbElectrocardiogramQualityMeasurement parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbElectrocardiogramQualityMeasurement) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int recordingTimeDeltaMs_ ;

      public int getRecordingTimeDeltaMs() {
        return recordingTimeDeltaMs_;
      }

      public Builder setRecordingTimeDeltaMs(int value) {

        recordingTimeDeltaMs_ = value;
        onChanged();
        return this;
      }

      public Builder clearRecordingTimeDeltaMs() {

        recordingTimeDeltaMs_ = 0;
        onChanged();
        return this;
      }

      private int qualityLevel_ = 0;

      public int getQualityLevelValue() {
        return qualityLevel_;
      }

      /**
       * Accepts any int, including numbers the enum does not list, so raw values can be passed
       * through unchanged.
       */
      public Builder setQualityLevelValue(int value) {

        qualityLevel_ = value;
        onChanged();
        return this;
      }

      public PbElectrocardiogramQualityLevel getQualityLevel() {
        @SuppressWarnings("deprecation")
        PbElectrocardiogramQualityLevel result = PbElectrocardiogramQualityLevel.valueOf(qualityLevel_);
        return result == null ? PbElectrocardiogramQualityLevel.UNRECOGNIZED : result;
      }

      /**
       * Null is rejected; passing UNRECOGNIZED makes getNumber throw IllegalArgumentException
       * because that constant has no wire number.
       */
      public Builder setQualityLevel(PbElectrocardiogramQualityLevel value) {
        if (value == null) {
          throw new NullPointerException();
        }

        qualityLevel_ = value.getNumber();
        onChanged();
        return this;
      }

      /**
       * Resets to 0, the number of ECG_QUALITY_UNKNOWN, which writeTo then omits.
       */
      public Builder clearQualityLevel() {

        qualityLevel_ = 0;
        onChanged();
        return this;
      }

      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared all-default measurement used for identity checks in newBuilder, toBuilder and
     * mergeFrom.
     */
    private static final PbElectrocardiogramQualityMeasurement DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbElectrocardiogramQualityMeasurement();
    }

    public static PbElectrocardiogramQualityMeasurement getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser for quality measurements, passed to readMessage for every field-12 entry of the test
     * result.
     */
    private static final Parser<PbElectrocardiogramQualityMeasurement>
        PARSER = new AbstractParser<PbElectrocardiogramQualityMeasurement>() {
      @Override
      public PbElectrocardiogramQualityMeasurement parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbElectrocardiogramQualityMeasurement(input, extensionRegistry);
      }
    };

    public static Parser<PbElectrocardiogramQualityMeasurement> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbElectrocardiogramQualityMeasurement> getParserForType() {
      return PARSER;
    }

    @Override
    public PbElectrocardiogramQualityMeasurement getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Quality levels with wire numbers 0 to 3; UNRECOGNIZED is returned by the typed getters when a
   * stored number is not one of these.
   */
  public enum PbElectrocardiogramQualityLevel
      implements ProtocolMessageEnum {
    ECG_QUALITY_UNKNOWN(0),
    ECG_QUALITY_NO_CONTACT(1),
    ECG_QUALITY_LOW(2),
    ECG_QUALITY_HIGH(3),
    /**
     * Declared last with -1 so its ordinal is past the listed values; getValueDescriptor and
     * valueOf(desc) index by position and never reach it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Number constants for use in switch statements, where the enum's getNumber cannot appear as a
     * case label.
     */
    public static final int ECG_QUALITY_UNKNOWN_VALUE = 0;
    public static final int ECG_QUALITY_NO_CONTACT_VALUE = 1;
    public static final int ECG_QUALITY_LOW_VALUE = 2;
    public static final int ECG_QUALITY_HIGH_VALUE = 3;


    /**
     * Throws for UNRECOGNIZED because it stands for a number the enum does not list and has no
     * number of its own to return.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static PbElectrocardiogramQualityLevel valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null rather than throwing for numbers outside 0 to 3, so callers decide how to treat
     * unknown values; the message getters turn null into UNRECOGNIZED.
     */
    public static PbElectrocardiogramQualityLevel forNumber(int value) {
      switch (value) {
        case 0: return ECG_QUALITY_UNKNOWN;
        case 1: return ECG_QUALITY_NO_CONTACT;
        case 2: return ECG_QUALITY_LOW;
        case 3: return ECG_QUALITY_HIGH;
        default: return null;
      }
    }

    /**
     * Lets the runtime map wire numbers to constants without reflection, using forNumber
     * underneath.
     */
    public static Internal.EnumLiteMap<PbElectrocardiogramQualityLevel>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        PbElectrocardiogramQualityLevel> internalValueMap =
          new Internal.EnumLiteMap<PbElectrocardiogramQualityLevel>() {
            public PbElectrocardiogramQualityLevel findValueByNumber(int number) {
              return PbElectrocardiogramQualityLevel.forNumber(number);
            }
          };

    /**
     * Indexes the descriptor's values by ordinal, which relies on the constants being declared in
     * the same order as the values in the descriptor.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * This enum is the first enum type, index 0, in the file descriptor.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return ElectrocardiogramTestResult.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached because values() returns a new array on each call.
     */
    private static final PbElectrocardiogramQualityLevel[] VALUES = values();

    /**
     * Maps a descriptor value back to its constant after checking it belongs to this enum; an
     * index of -1 yields UNRECOGNIZED, any other index is used directly as a position in VALUES.
     */
    public static PbElectrocardiogramQualityLevel valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PbElectrocardiogramQualityLevel(int value) {
      this.value = value;
    }

  }

  /**
   * Heart-rate variability levels with wire numbers 0 to 3; UNRECOGNIZED covers stored numbers
   * outside that range.
   */
  public enum PbElectrocardiogramHeartRateVariabilityLevel
      implements ProtocolMessageEnum {
    ECG_HRV_LEVEL_NO_BASELINE(0),
    ECG_HRV_LEVEL_BELOW_USUAL(1),
    ECG_HRV_LEVEL_USUAL(2),
    ECG_HRV_LEVEL_ABOVE_USUAL(3),
    /**
     * Declared last with -1 so position-based lookups by descriptor index never land on it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Number constants usable as switch case labels, where getNumber calls are not allowed.
     */
    public static final int ECG_HRV_LEVEL_NO_BASELINE_VALUE = 0;
    public static final int ECG_HRV_LEVEL_BELOW_USUAL_VALUE = 1;
    public static final int ECG_HRV_LEVEL_USUAL_VALUE = 2;
    public static final int ECG_HRV_LEVEL_ABOVE_USUAL_VALUE = 3;


    /**
     * Throws for UNRECOGNIZED, which has no wire number; the test result's Builder relies on this
     * when a caller passes that constant to setHeartRateVariabilityLevel.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    @Deprecated
    public static PbElectrocardiogramHeartRateVariabilityLevel valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for numbers outside 0 to 3; the test result's typed getters translate that null
     * into UNRECOGNIZED.
     */
    public static PbElectrocardiogramHeartRateVariabilityLevel forNumber(int value) {
      switch (value) {
        case 0: return ECG_HRV_LEVEL_NO_BASELINE;
        case 1: return ECG_HRV_LEVEL_BELOW_USUAL;
        case 2: return ECG_HRV_LEVEL_USUAL;
        case 3: return ECG_HRV_LEVEL_ABOVE_USUAL;
        default: return null;
      }
    }

    /**
     * Runtime lookup from wire number to constant, built on forNumber.
     */
    public static Internal.EnumLiteMap<PbElectrocardiogramHeartRateVariabilityLevel>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        PbElectrocardiogramHeartRateVariabilityLevel> internalValueMap =
          new Internal.EnumLiteMap<PbElectrocardiogramHeartRateVariabilityLevel>() {
            public PbElectrocardiogramHeartRateVariabilityLevel findValueByNumber(int number) {
              return PbElectrocardiogramHeartRateVariabilityLevel.forNumber(number);
            }
          };

    /**
     * Position lookup by ordinal, so the declaration order must match the descriptor's value
     * order.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * This enum is the second enum type, index 1, in the file descriptor.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return ElectrocardiogramTestResult.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached array of constants, since values() allocates a new copy on every call.
     */
    private static final PbElectrocardiogramHeartRateVariabilityLevel[] VALUES = values();

    /**
     * Rejects descriptors from other enum types; an index of -1 yields UNRECOGNIZED, and any other
     * index selects the constant at that position.
     */
    public static PbElectrocardiogramHeartRateVariabilityLevel valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PbElectrocardiogramHeartRateVariabilityLevel(int value) {
      this.value = value;
    }

  }

  /**
   * Descriptor and reflective accessor table for each message type, assigned once in the static
   * block below and read by the getDescriptor and internalGetFieldAccessorTable methods.
   */
  private static final Descriptors.Descriptor
    internal_static_data_PbElectrocardiogramTestResult_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbElectrocardiogramTestResult_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_data_PbElectrocardiogramSample_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbElectrocardiogramSample_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_data_PbElectrocardiogramQualityMeasurement_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbElectrocardiogramQualityMeasurement_fieldAccessorTable;

  /**
   * The file-level descriptor, assigned once in the static block and returned by the outer
   * getDescriptor.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema descriptor, split into string chunks; it is passed as is to
    // internalBuildGeneratedFileFrom, which joins and parses it.
    String[] descriptorData = {
      "\n\025ecg_test_result.proto\022\004data\"R\n\031PbElect" +
      "rocardiogramSample\022\037\n\027recording_time_del" +
      "ta_ms\030\001 \001(\r\022\024\n\famplitude_mv\030\002 \001(\002\"\206\001\n%P" +
      "bElectrocardiogramQualityMeasurement\022\037\n\027" +
      "recording_time_delta_ms\030\001 \001(\r\022<\n\rqualit" +
      "y_level\030\002 \001(\0162%.data.PbElectrocardiogram" +
      "QualityLevel\"\223\006\n\035PbElectrocardiogramTest" +
      "Result\022\030\n\020source_device_id\030\001 \001(\t\022\021\n\ttes" +
      "t_time\030\002 \001(\004\022\030\n\020time_zone_offset\030\003 \001(\005\022" +
      "#\n\026average_heart_rate_bpm\030\004 \001(\rH\000\210\001\001\022&\n" +
      "\031heart_rate_variability_ms\030\005 \001(\002H\001\210\001\001\022]" +
      "\n\034heart_rate_variability_level\030\006 \001(\01622." +
      "data.PbElectrocardiogramHeartRateVariabil" +
      "ityLevelH\002\210\001\001\022\023\n\006rri_ms\030\007 \001(\002H\003\210\001\001\0221\n$pul" +
      "se_arrival_time_at_contraction_ms\030\010 \001(\002H" +
      "\004\210\001\001\0220\n#pulse_arrival_time_at_relaxation" +
      "_ms\030\t \001(\002H\005\210\001\001\022-\n pulse_transit_time_qu" +
      "ality_index\030\n \001(\002H\006\210\001\001\0220\n\007samples\030\013 \003(\013" +
      "2\037.data.PbElectrocardiogramSample\022I\n\024qua" +
      "lity_measurements\030\014 \003(\0132+.data.PbElectro" +
      "cardiogramQualityMeasurementB\031\n\027_average" +
      "_heart_rate_bpmB\034\n\032_heart_rate_variabili" +
      "ty_msB\037\n\035_heart_rate_variability_levelB\t\n" +
      "\007_rri_msB\'\n%_pulse_arrival_time_at_contr" +
      "action_msB&\n$_pulse_arrival_time_at_relax" +
      "ation_msB#\n!_pulse_transit_time_quality_i" +
      "ndex*\201\001\n\037PbElectrocardiogramQualityLeve" +
      "l\022\027\n\023ECG_QUALITY_UNKNOWN\020\000\022\032\n\026ECG_QUALI" +
      "TY_NO_CONTACT\020\001\022\023\n\017ECG_QUALITY_LOW\020\002\022\024\n\020" +
      "ECG_QUALITY_HIGH\020\003*\244\001\n,PbElectrocardiogr" +
      "amHeartRateVariabilityLevel\022\035\n\031ECG_HRV_L" +
      "EVEL_NO_BASELINE\020\000\022\035\n\031ECG_HRV_LEVEL_BELO" +
      "W_USUAL\020\001\022\027\n\023ECG_HRV_LEVEL_USUAL\020\002\022\035\n\031EC" +
      "G_HRV_LEVEL_ABOVE_USUAL\020\003BH\n)com.velvotro.s" +
      "ervices.datamodels.protobufB\033Electrocard" +
      "iogramTestResultb\006proto3"
    };
    // Builds the file descriptor from the serialized data; the empty array means it depends on no
    // other descriptor files.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        });
    // The test result is message type index 2 in this file, after the sample at 0 and the quality
    // measurement at 1; these indices must match the order the descriptor declares.
    internal_static_data_PbElectrocardiogramTestResult_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Names used to find accessor methods by reflection: the first twelve follow the test result's
    // fields in number order and the last seven repeat the optional measurements' names, so the
    // array must stay in step with the descriptor.
    internal_static_data_PbElectrocardiogramTestResult_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbElectrocardiogramTestResult_descriptor,
        new String[] { "SourceDeviceId", "TestTime", "TimeZoneOffset", "AverageHeartRateBpm", "HeartRateVariabilityMs", "HeartRateVariabilityLevel", "RriMs", "PulseArrivalTimeAtContractionMs", "PulseArrivalTimeAtRelaxationMs", "PulseTransitTimeQualityIndex", "Samples", "QualityMeasurements", "AverageHeartRateBpm", "HeartRateVariabilityMs", "HeartRateVariabilityLevel", "RriMs", "PulseArrivalTimeAtContractionMs", "PulseArrivalTimeAtRelaxationMs", "PulseTransitTimeQualityIndex", });
    // Sample descriptor at message index 0, with accessor names for its two fields in number
    // order.
    internal_static_data_PbElectrocardiogramSample_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_data_PbElectrocardiogramSample_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbElectrocardiogramSample_descriptor,
        new String[] { "RecordingTimeDeltaMs", "AmplitudeMv", });
    // Quality-measurement descriptor at message index 1, with accessor names for its delta and
    // level fields.
    internal_static_data_PbElectrocardiogramQualityMeasurement_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_data_PbElectrocardiogramQualityMeasurement_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbElectrocardiogramQualityMeasurement_descriptor,
        new String[] { "RecordingTimeDeltaMs", "QualityLevel", });
  }


}
