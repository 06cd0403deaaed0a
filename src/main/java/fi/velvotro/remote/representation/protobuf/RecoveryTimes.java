/*
 * Defines the PbRecoveryTimes record and its wire encoding. The record holds a required start
 * timestamp, a repeated list of float recovery times, and eleven optional float or unsigned-int
 * totals. Bytes are read by PARSER, which calls a private constructor that walks the input tag by
 * tag and fills the fields. writeTo and getSerializedSize encode the record again, and equals and
 * hashCode compare it by content. A mutable Builder assembles instances through buildPartial, and
 * field presence lives in bit masks whose layout differs between the Builder and the message. A
 * static block builds the type descriptor that reflection, the Builder accessors and both
 * getDescriptor methods rely on.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Holder class with no instances; it only groups the message type, its descriptor and the
 * extension-registration hooks.
 */
public final class RecoveryTimes {
  private RecoveryTimes() {}
  /**
   * The message declares no extensions of its own, so this hook has nothing to add and leaves the
   * registry untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The full ExtensionRegistry is a subtype of the lite one, so this overload forwards to the
    // lite version and gets the same no-op behaviour.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only accessor contract shared by the immutable message and its Builder, so code that only
   * reads fields can accept either one.
   */
  public interface PbRecoveryTimesOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * Reports presence through a bit mask rather than a null check. The getter below never returns
     * null: when the field is absent it returns the PbLocalDateTime default instance.
     */
    boolean hasStartOfTimes();
    fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime getStartOfTimes();
    fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder getStartOfTimesOrBuilder();

    /**
     * Recovery times form a repeated field with no presence bit. An absent field and an empty list
     * are the same thing, and the count is 0 in both cases.
     */
    java.util.List<java.lang.Float> getRecoveryTimesList();
    int getRecoveryTimesCount();
    float getRecoveryTimes(int index);

    /**
     * For every optional scalar below, the get method returns 0 when the has method is false. Only
     * the has method tells a stored zero apart from an absent value.
     */
    boolean hasEndGlycogenLeftPercent();
    float getEndGlycogenLeftPercent();

    boolean hasEndCarboConsumption();
    float getEndCarboConsumption();

    boolean hasEndProteinConsumption();
    float getEndProteinConsumption();

    boolean hasEndCumulativeMechanicalStimulus();
    float getEndCumulativeMechanicalStimulus();

    boolean hasLastHalfHourAvgMet();
    float getLastHalfHourAvgMet();

    boolean hasExerciseCalories();
    float getExerciseCalories();

    boolean hasActivityCalories();
    float getActivityCalories();

    boolean hasBmrCalories();
    float getBmrCalories();

    /**
     * Steps and the half-hour count are carried as unsigned 32-bit varints but exposed as Java
     * int. A wire value above 2147483647 therefore reads back as a negative number.
     */
    boolean hasSteps();
    int getSteps();

    boolean hasAccumulatedActivity();
    float getAccumulatedActivity();

    boolean hasNumberOfExerciseHalfHours();
    int getNumberOfExerciseHalfHours();
  }
  /**
   * Protobuf type {@code data.PbRecoveryTimes}
   */
  public  static final class PbRecoveryTimes extends
      com.google.protobuf.GeneratedMessageV3 implements
      PbRecoveryTimesOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbRecoveryTimes.newBuilder() to construct.
    private PbRecoveryTimes(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Copies nothing itself. buildPartial writes each field into the new instance right after
      // this constructor returns.
      super(builder);
    }
    private PbRecoveryTimes() {
      // Starts the list as the shared empty list, so list accessors never see null even when the
      // input has no recovery times.
      recoveryTimes_ = emptyFloatList();
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Reflective factory the protobuf runtime uses to get a blank instance; it goes through the
      // no-argument constructor so the list is initialised.
      return new PbRecoveryTimes();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor reached only through PARSER. It reads tags until end of input or an
     * end-group tag, stores each known field, and collects unrecognised tags into an unknown-field
     * set. That set is written out again by writeTo, so data survives a round trip.
     */
    private PbRecoveryTimes(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // The registry is passed on to nested and unknown-field parsing, so a null one is rejected
      // before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Local flag set. Bit 0x2 records that recoveryTimes_ has been swapped for a fresh growable
      // list during this parse, so the shared empty list is never appended to and the list is
      // frozen only when it was replaced.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs field number and wire type as (field << 3) | type. readTag returns 0 at
          // end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unknown or unexpected tags are kept in unknownFields. parseUnknownField returns
            // false on an end-group tag, which also stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If the timestamp already appeared
            // earlier in the input, the new occurrence is merged into the old one instead of
            // replacing it, as protobuf requires for repeated occurrences of a singular message
            // field.
            case 10: {
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = startOfTimes_.toBuilder();
              }
              startOfTimes_ =
                  input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(startOfTimes_);
                startOfTimes_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 in packed form (2 << 3 | 2): a length prefix followed by raw
            // 4-byte floats. pushLimit keeps the inner loop inside that payload. For example, a
            // length of 12 yields three floats, and popLimit then restores the outer limit.
            case 18: {
              int limit = input.pushLimit(input.readRawVarint32());
              // A fresh list is allocated only if the payload is non-empty and no list was
              // allocated yet, so an empty packed block leaves the shared empty list in place.
              if (((mutable_bitField0_ & 0x00000002) == 0) && (input.getBytesUntilLimit() > 0)) {
                recoveryTimes_ = newFloatList();
                mutable_bitField0_ |= 0x00000002;
              }
              while (input.getBytesUntilLimit() > 0) {
                recoveryTimes_.addFloat(input.readFloat());
              }
              input.popLimit(limit);
              break;
            }
            // Tag 21 is field 2 in unpacked form (2 << 3 | 5): a single fixed32 float. Both forms
            // append to the same list, so input may mix them freely.
            case 21: {
              if (((mutable_bitField0_ & 0x00000002) == 0)) {
                recoveryTimes_ = newFloatList();
                mutable_bitField0_ |= 0x00000002;
              }
              recoveryTimes_.addFloat(input.readFloat());
              break;
            }
            // Tag 29 is field 3 as fixed32 (3 << 3 | 5). Like every scalar case here, a later
            // occurrence of the same tag overwrites the earlier value and sets the message's
            // presence bit.
            case 29: {
              bitField0_ |= 0x00000002;
              endGlycogenLeftPercent_ = input.readFloat();
              break;
            }
            case 37: {
              bitField0_ |= 0x00000004;
              endCarboConsumption_ = input.readFloat();
              break;
            }
            case 45: {
              bitField0_ |= 0x00000008;
              endProteinConsumption_ = input.readFloat();
              break;
            }
            case 53: {
              bitField0_ |= 0x00000010;
              endCumulativeMechanicalStimulus_ = input.readFloat();
              break;
            }
            case 61: {
              bitField0_ |= 0x00000020;
              lastHalfHourAvgMet_ = input.readFloat();
              break;
            }
            case 69: {
              bitField0_ |= 0x00000040;
              exerciseCalories_ = input.readFloat();
              break;
            }
            case 77: {
              bitField0_ |= 0x00000080;
              activityCalories_ = input.readFloat();
              break;
            }
            case 85: {
              bitField0_ |= 0x00000100;
              bmrCalories_ = input.readFloat();
              break;
            }
            // Tag 88 is field 11 as a varint (11 << 3 | 0). readUInt32 keeps the low 32 bits in a
            // signed int.
            case 88: {
              bitField0_ |= 0x00000200;
              steps_ = input.readUInt32();
              break;
            }
            case 101: {
              bitField0_ |= 0x00000400;
              accumulatedActivity_ = input.readFloat();
              break;
            }
            // Tag 104 is field 13 as a varint (13 << 3 | 0). Its presence bit 0x800 is the highest
            // bit this message uses.
            case 104: {
              bitField0_ |= 0x00000800;
              numberOfExerciseHalfHours_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled instance is attached to the exception, so Builder.mergeFrom can still
        // recover the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // UninitializedMessageException and plain IOException are both converted into
        // InvalidProtocolBufferException, so callers see one exception type, with the partial
        // message attached either way.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike. It freezes a list this parse allocated and builds
        // the unknown-field set, so even a partial message handed out through an exception is
        // immutable and consistent.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          recoveryTimes_.makeImmutable();
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Same descriptor instance the static block at the end of the file builds; the message and its
     * Builder both point at it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return fi.velvotro.remote.representation.protobuf.RecoveryTimes.internal_static_data_PbRecoveryTimes_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table resolves its reflective getters and setters lazily on first use,
      // against the message and Builder classes named here.
      return fi.velvotro.remote.representation.protobuf.RecoveryTimes.internal_static_data_PbRecoveryTimes_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.class, fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.Builder.class);
    }

    /**
     * Message presence mask. 0x1 is the start timestamp, and 0x2 through 0x800 are fields 3
     * through 13 in order, because the repeated field 2 takes no bit. The Builder uses a different
     * layout; see its own bitField0_.
     */
    private int bitField0_;
    public static final int START_OF_TIMES_FIELD_NUMBER = 1;
    private fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime startOfTimes_;
    @java.lang.Override
    public boolean hasStartOfTimes() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime getStartOfTimes() {
      // Returns the default PbLocalDateTime when the field is unset, so callers can chain getters
      // without null checks. Pair this with hasStartOfTimes to tell an absent value from a default
      // one.
      return startOfTimes_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : startOfTimes_;
    }
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder getStartOfTimesOrBuilder() {
      return startOfTimes_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : startOfTimes_;
    }

    public static final int RECOVERY_TIMES_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.FloatList recoveryTimes_;
    @java.lang.Override
    public java.util.List<java.lang.Float>
        getRecoveryTimesList() {
      // Returns the stored list directly. That list is the shared empty list or one frozen by the
      // parser or by buildPartial, so callers cannot change the message through it.
      return recoveryTimes_;
    }
    @java.lang.Override
    public int getRecoveryTimesCount() {
      return recoveryTimes_.size();
    }
    @java.lang.Override
    public float getRecoveryTimes(int index) {
      return recoveryTimes_.getFloat(index);
    }

    /**
     * Field-number constants double as salts in hashCode. Changing any of them changes the wire
     * tags, the descriptor lookup and the hash values.
     */
    public static final int END_GLYCOGEN_LEFT_PERCENT_FIELD_NUMBER = 3;
    private float endGlycogenLeftPercent_;
    @java.lang.Override
    public boolean hasEndGlycogenLeftPercent() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public float getEndGlycogenLeftPercent() {
      return endGlycogenLeftPercent_;
    }

    public static final int END_CARBO_CONSUMPTION_FIELD_NUMBER = 4;
    private float endCarboConsumption_;
    @java.lang.Override
    public boolean hasEndCarboConsumption() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public float getEndCarboConsumption() {
      return endCarboConsumption_;
    }

    public static final int END_PROTEIN_CONSUMPTION_FIELD_NUMBER = 5;
    private float endProteinConsumption_;
    @java.lang.Override
    public boolean hasEndProteinConsumption() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getEndProteinConsumption() {
      return endProteinConsumption_;
    }

    public static final int END_CUMULATIVE_MECHANICAL_STIMULUS_FIELD_NUMBER = 6;
    private float endCumulativeMechanicalStimulus_;
    @java.lang.Override
    public boolean hasEndCumulativeMechanicalStimulus() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public float getEndCumulativeMechanicalStimulus() {
      return endCumulativeMechanicalStimulus_;
    }

    public static final int LAST_HALF_HOUR_AVG_MET_FIELD_NUMBER = 7;
    private float lastHalfHourAvgMet_;
    @java.lang.Override
    public boolean hasLastHalfHourAvgMet() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public float getLastHalfHourAvgMet() {
      return lastHalfHourAvgMet_;
    }

    public static final int EXERCISE_CALORIES_FIELD_NUMBER = 8;
    private float exerciseCalories_;
    @java.lang.Override
    public boolean hasExerciseCalories() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public float getExerciseCalories() {
      return exerciseCalories_;
    }

    public static final int ACTIVITY_CALORIES_FIELD_NUMBER = 9;
    private float activityCalories_;
    @java.lang.Override
    public boolean hasActivityCalories() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public float getActivityCalories() {
      return activityCalories_;
    }

    public static final int BMR_CALORIES_FIELD_NUMBER = 10;
    private float bmrCalories_;
    @java.lang.Override
    public boolean hasBmrCalories() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public float getBmrCalories() {
      return bmrCalories_;
    }

    public static final int STEPS_FIELD_NUMBER = 11;
    /**
     * Stored as a Java int but encoded as uint32, so negative ints written through setSteps go on
     * the wire as large unsigned values.
     */
    private int steps_;
    @java.lang.Override
    public boolean hasSteps() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @java.lang.Override
    public int getSteps() {
      return steps_;
    }

    public static final int ACCUMULATED_ACTIVITY_FIELD_NUMBER = 12;
    private float accumulatedActivity_;
    @java.lang.Override
    public boolean hasAccumulatedActivity() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @java.lang.Override
    public float getAccumulatedActivity() {
      return accumulatedActivity_;
    }

    public static final int NUMBER_OF_EXERCISE_HALF_HOURS_FIELD_NUMBER = 13;
    private int numberOfExerciseHalfHours_;
    @java.lang.Override
    public boolean hasNumberOfExerciseHalfHours() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @java.lang.Override
    public int getNumberOfExerciseHalfHours() {
      return numberOfExerciseHalfHours_;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 0 means known incomplete, 1 means known complete.
     * The message is immutable, so the answer can never change once computed.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The start timestamp is the only field this message itself insists on. build() and the
      // parse helpers that check initialization reject a record without it.
      if (!hasStartOfTimes()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // The nested timestamp must also pass its own isInitialized check, so any completeness rules
      // of PbLocalDateTime carry over to this message.
      if (!getStartOfTimes().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field-number order and skips every optional field whose presence
     * bit is clear, so a stored zero is written while an unset field is not.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getStartOfTimes());
      }
      {
        // Each element gets its own tag and 4-byte body, not a packed block. The parser accepts
        // this form through tag 21 as well as the packed form through tag 18.
        for (int i = 0; i < recoveryTimes_.size(); i++) {
          output.writeFloat(2, recoveryTimes_.getFloat(i));
        }
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeFloat(3, endGlycogenLeftPercent_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeFloat(4, endCarboConsumption_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeFloat(5, endProteinConsumption_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeFloat(6, endCumulativeMechanicalStimulus_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeFloat(7, lastHalfHourAvgMet_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeFloat(8, exerciseCalories_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeFloat(9, activityCalories_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeFloat(10, bmrCalories_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeUInt32(11, steps_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeFloat(12, accumulatedActivity_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        output.writeUInt32(13, numberOfExerciseHalfHours_);
      }
      // Unknown fields go out last, so tags this version did not recognise still reach the next
      // reader.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize starts at -1, meaning not yet computed. The message is immutable, so the
      // first result is cached and reused by later serialization calls.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getStartOfTimes());
      }
      {
        // each float takes 4 bytes plus a one-byte tag
        int dataSize = 0;
        // With three recovery times this adds 12 bytes of data plus 3 bytes of tags, 15 in all.
        // The fixed one-byte tag cost is valid because field 2's unpacked tag, 21, fits in a
        // single varint byte.
        dataSize = 4 * getRecoveryTimesList().size();
        size += dataSize;
        size += 1 * getRecoveryTimesList().size();
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, endGlycogenLeftPercent_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, endCarboConsumption_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(5, endProteinConsumption_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(6, endCumulativeMechanicalStimulus_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(7, lastHalfHourAvgMet_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(8, exerciseCalories_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(9, activityCalories_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(10, bmrCalories_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(11, steps_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(12, accumulatedActivity_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(13, numberOfExerciseHalfHours_);
      }
      // Unknown fields count toward the size, matching what writeTo emits after the known fields.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Content equality: compares presence first and then the value for each field, then the lists
     * and the unknown fields. Two messages that differ only in unset fields' hidden defaults
     * compare equal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes)) {
        // Objects of any other type fall back to the superclass comparison rather than returning
        // false at once.
        return super.equals(obj);
      }
      fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes other = (fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes) obj;

      if (hasStartOfTimes() != other.hasStartOfTimes()) return false;
      if (hasStartOfTimes()) {
        if (!getStartOfTimes()
            .equals(other.getStartOfTimes())) return false;
      }
      // Lists compare element by element in order, so [1.0, 2.0] differs from [2.0, 1.0], and an
      // empty list equals another empty list.
      if (!getRecoveryTimesList()
          .equals(other.getRecoveryTimesList())) return false;
      if (hasEndGlycogenLeftPercent() != other.hasEndGlycogenLeftPercent()) return false;
      if (hasEndGlycogenLeftPercent()) {
        // Floats are compared by bit pattern, not by ==. So NaN equals NaN, while 0.0f and -0.0f
        // are unequal, which keeps equals consistent with hashCode.
        if (java.lang.Float.floatToIntBits(getEndGlycogenLeftPercent())
            != java.lang.Float.floatToIntBits(
                other.getEndGlycogenLeftPercent())) return false;
      }
      if (hasEndCarboConsumption() != other.hasEndCarboConsumption()) return false;
      if (hasEndCarboConsumption()) {
        if (java.lang.Float.floatToIntBits(getEndCarboConsumption())
            != java.lang.Float.floatToIntBits(
                other.getEndCarboConsumption())) return false;
      }
      if (hasEndProteinConsumption() != other.hasEndProteinConsumption()) return false;
      if (hasEndProteinConsumption()) {
        if (java.lang.Float.floatToIntBits(getEndProteinConsumption())
            != java.lang.Float.floatToIntBits(
                other.getEndProteinConsumption())) return false;
      }
      if (hasEndCumulativeMechanicalStimulus() != other.hasEndCumulativeMechanicalStimulus()) return false;
      if (hasEndCumulativeMechanicalStimulus()) {
        if (java.lang.Float.floatToIntBits(getEndCumulativeMechanicalStimulus())
            != java.lang.Float.floatToIntBits(
                other.getEndCumulativeMechanicalStimulus())) return false;
      }
      if (hasLastHalfHourAvgMet() != other.hasLastHalfHourAvgMet()) return false;
      if (hasLastHalfHourAvgMet()) {
        if (java.lang.Float.floatToIntBits(getLastHalfHourAvgMet())
            != java.lang.Float.floatToIntBits(
                other.getLastHalfHourAvgMet())) return false;
      }
      if (hasExerciseCalories() != other.hasExerciseCalories()) return false;
      if (hasExerciseCalories()) {
        if (java.lang.Float.floatToIntBits(getExerciseCalories())
            != java.lang.Float.floatToIntBits(
                other.getExerciseCalories())) return false;
      }
      if (hasActivityCalories() != other.hasActivityCalories()) return false;
      if (hasActivityCalories()) {
        if (java.lang.Float.floatToIntBits(getActivityCalories())
            != java.lang.Float.floatToIntBits(
                other.getActivityCalories())) return false;
      }
      if (hasBmrCalories() != other.hasBmrCalories()) return false;
      if (hasBmrCalories()) {
        if (java.lang.Float.floatToIntBits(getBmrCalories())
            != java.lang.Float.floatToIntBits(
                other.getBmrCalories())) return false;
      }
      if (hasSteps() != other.hasSteps()) return false;
      if (hasSteps()) {
        if (getSteps()
            != other.getSteps()) return false;
      }
      if (hasAccumulatedActivity() != other.hasAccumulatedActivity()) return false;
      if (hasAccumulatedActivity()) {
        if (java.lang.Float.floatToIntBits(getAccumulatedActivity())
            != java.lang.Float.floatToIntBits(
                other.getAccumulatedActivity())) return false;
      }
      if (hasNumberOfExerciseHalfHours() != other.hasNumberOfExerciseHalfHours()) return false;
      if (hasNumberOfExerciseHalfHours()) {
        if (getNumberOfExerciseHalfHours()
            != other.getNumberOfExerciseHalfHours()) return false;
      }
      // Unknown fields take part in equality, so two records with the same known fields but
      // different retained extra tags are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // A stored value of 0 means not yet computed. In the unlikely case that a hash really works
      // out to 0, it is simply recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The seed mixes in the descriptor. Each present field then folds in its field number (×37)
      // and its value (×53), so the same value in different fields yields different hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasStartOfTimes()) {
        hash = (37 * hash) + START_OF_TIMES_FIELD_NUMBER;
        hash = (53 * hash) + getStartOfTimes().hashCode();
      }
      // An empty list contributes nothing, mirroring equals, which treats any two empty lists as
      // the same.
      if (getRecoveryTimesCount() > 0) {
        hash = (37 * hash) + RECOVERY_TIMES_FIELD_NUMBER;
        hash = (53 * hash) + getRecoveryTimesList().hashCode();
      }
      if (hasEndGlycogenLeftPercent()) {
        hash = (37 * hash) + END_GLYCOGEN_LEFT_PERCENT_FIELD_NUMBER;
        // Uses the same floatToIntBits pattern as equals, so NaN values hash alike and 0.0f and
        // -0.0f hash apart.
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getEndGlycogenLeftPercent());
      }
      if (hasEndCarboConsumption()) {
        hash = (37 * hash) + END_CARBO_CONSUMPTION_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getEndCarboConsumption());
      }
      if (hasEndProteinConsumption()) {
        hash = (37 * hash) + END_PROTEIN_CONSUMPTION_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getEndProteinConsumption());
      }
      if (hasEndCumulativeMechanicalStimulus()) {
        hash = (37 * hash) + END_CUMULATIVE_MECHANICAL_STIMULUS_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getEndCumulativeMechanicalStimulus());
      }
      if (hasLastHalfHourAvgMet()) {
        hash = (37 * hash) + LAST_HALF_HOUR_AVG_MET_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getLastHalfHourAvgMet());
      }
      if (hasExerciseCalories()) {
        hash = (37 * hash) + EXERCISE_CALORIES_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getExerciseCalories());
      }
      if (hasActivityCalories()) {
        hash = (37 * hash) + ACTIVITY_CALORIES_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getActivityCalories());
      }
      if (hasBmrCalories()) {
        hash = (37 * hash) + BMR_CALORIES_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getBmrCalories());
      }
      if (hasSteps()) {
        hash = (37 * hash) + STEPS_FIELD_NUMBER;
        hash = (53 * hash) + getSteps();
      }
      if (hasAccumulatedActivity()) {
        hash = (37 * hash) + ACCUMULATED_ACTIVITY_FIELD_NUMBER;
        hash = (53 * hash) + java.lang.Float.floatToIntBits(
            getAccumulatedActivity());
      }
      if (hasNumberOfExerciseHalfHours()) {
        hash = (37 * hash) + NUMBER_OF_EXERCISE_HALF_HOURS_FIELD_NUMBER;
        hash = (53 * hash) + getNumberOfExerciseHalfHours();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. PARSER.parseFrom also checks completeness and
     * throws InvalidProtocolBufferException when the start timestamp is missing.
     */
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants use the GeneratedMessageV3 helpers, which report read failures as
     * IOException instead of wrapping them.
     */
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited form first reads a varint byte length and then parses exactly that many bytes,
     * so several messages can follow one another on a single stream.
     */
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Every Builder starts from the default instance. toBuilder on DEFAULT_INSTANCE takes the
     * short path and returns an empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes prototype) {
      // Returns a Builder preloaded with the prototype's fields through mergeFrom, so later edits
      // never touch the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // Skipping mergeFrom for the default instance saves a pointless copy; every other instance
      // is copied into a fresh Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Builders created with a parent notify that parent of changes, which lets a containing
      // builder invalidate its cached state.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbRecoveryTimes}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimesOrBuilder {
      /**
       * Builder side of the type. It keeps its own field copies and presence mask, and it hands
       * them to a new message in buildPartial.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.RecoveryTimes.internal_static_data_PbRecoveryTimes_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return fi.velvotro.remote.representation.protobuf.RecoveryTimes.internal_static_data_PbRecoveryTimes_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.class, fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.newBuilder()
      private Builder() {
        // Field builders are normally created lazily. The runtime flag alwaysUseFieldBuilders
        // forces eager creation of the timestamp's nested builder.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStartOfTimesFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // The superclass clear resets the unknown fields. The rest empties every field and clears
        // its Builder presence bit, 0x1 through 0x1000.
        super.clear();
        if (startOfTimesBuilder_ == null) {
          startOfTimes_ = null;
        } else {
          // Once a nested builder exists, it stays the owner of the value, so it is cleared in
          // place instead of being dropped.
          startOfTimesBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        // The list goes back to the shared empty list and loses its mutable bit, so the next add
        // copies it instead of writing into shared storage.
        recoveryTimes_ = emptyFloatList();
        bitField0_ = (bitField0_ & ~0x00000002);
        endGlycogenLeftPercent_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000004);
        endCarboConsumption_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000008);
        endProteinConsumption_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        endCumulativeMechanicalStimulus_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000020);
        lastHalfHourAvgMet_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000040);
        exerciseCalories_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000080);
        activityCalories_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000100);
        bmrCalories_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000200);
        steps_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        accumulatedActivity_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000800);
        numberOfExerciseHalfHours_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return fi.velvotro.remote.representation.protobuf.RecoveryTimes.internal_static_data_PbRecoveryTimes_descriptor;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes getDefaultInstanceForType() {
        return fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.getDefaultInstance();
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes build() {
        // Throws UninitializedMessageException when the start timestamp is missing or incomplete.
        // buildPartial skips this check and returns the message as it stands.
        fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes buildPartial() {
        // Copies only fields whose Builder bit is set, and translates each Builder bit to the
        // message's layout. For example, setSteps sets Builder bit 0x400, and this method sets
        // message bit 0x200, which hasSteps checks.
        fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes result = new fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes(this);
        // The mask is snapshotted because the list step below clears bit 0x2 in the live mask
        // while the scalar copies still need the original bits.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (startOfTimesBuilder_ == null) {
            result.startOfTimes_ = startOfTimes_;
          } else {
            // When a nested builder owns the timestamp, it is built here, so edits made through
            // getStartOfTimesBuilder show up in the result.
            result.startOfTimes_ = startOfTimesBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        // The list is frozen and shared with the message instead of copied, and the Builder drops
        // its mutable bit. Any later edit on the Builder copies first, so the built message never
        // changes under its owner.
        if (((bitField0_ & 0x00000002) != 0)) {
          recoveryTimes_.makeImmutable();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.recoveryTimes_ = recoveryTimes_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.endGlycogenLeftPercent_ = endGlycogenLeftPercent_;
          // Builder bit 0x4 (field 3) becomes message bit 0x2. The same one-bit shift down applies
          // to every scalar below, ending with 0x1000 becoming 0x800.
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.endCarboConsumption_ = endCarboConsumption_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.endProteinConsumption_ = endProteinConsumption_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.endCumulativeMechanicalStimulus_ = endCumulativeMechanicalStimulus_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.lastHalfHourAvgMet_ = lastHalfHourAvgMet_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.exerciseCalories_ = exerciseCalories_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.activityCalories_ = activityCalories_;
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.bmrCalories_ = bmrCalories_;
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.steps_ = steps_;
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.accumulatedActivity_ = accumulatedActivity_;
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.numberOfExerciseHalfHours_ = numberOfExerciseHalfHours_;
          to_bitField0_ |= 0x00000800;
        }
        result.bitField0_ = to_bitField0_;
        // onBuilt tells the runtime the Builder's current state has been handed out, which affects
        // how later changes are reported to a parent.
        onBuilt();
        return result;
      }

      @java.lang.Override
      public Builder clone() {
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Same-type messages take the field-aware merge below; any other Message goes through the
        // reflective merge in the superclass.
        if (other instanceof fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes) {
          return mergeFrom((fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes other) {
        // Merging the default instance cannot change anything, so it returns at once.
        if (other == fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes.getDefaultInstance()) return this;
        if (other.hasStartOfTimes()) {
          // The timestamp is merged field by field, not replaced, so fields set only on this
          // Builder's timestamp survive.
          mergeStartOfTimes(other.getStartOfTimes());
        }
        // If this Builder's list is empty, it adopts the other message's frozen list without
        // copying and marks it not mutable, so the first later edit copies it. Otherwise the other
        // list is appended. For example, [1] merged with [2,3] gives [1,2,3].
        if (!other.recoveryTimes_.isEmpty()) {
          if (recoveryTimes_.isEmpty()) {
            recoveryTimes_ = other.recoveryTimes_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureRecoveryTimesIsMutable();
            recoveryTimes_.addAll(other.recoveryTimes_);
          }
          onChanged();
        }
        // Optional scalars use last-writer-wins: a field present in other overwrites this
        // Builder's value, and a field absent there leaves the value alone.
        if (other.hasEndGlycogenLeftPercent()) {
          setEndGlycogenLeftPercent(other.getEndGlycogenLeftPercent());
        }
        if (other.hasEndCarboConsumption()) {
          setEndCarboConsumption(other.getEndCarboConsumption());
        }
        if (other.hasEndProteinConsumption()) {
          setEndProteinConsumption(other.getEndProteinConsumption());
        }
        if (other.hasEndCumulativeMechanicalStimulus()) {
          setEndCumulativeMechanicalStimulus(other.getEndCumulativeMechanicalStimulus());
        }
        if (other.hasLastHalfHourAvgMet()) {
          setLastHalfHourAvgMet(other.getLastHalfHourAvgMet());
        }
        if (other.hasExerciseCalories()) {
          setExerciseCalories(other.getExerciseCalories());
        }
        if (other.hasActivityCalories()) {
          setActivityCalories(other.getActivityCalories());
        }
        if (other.hasBmrCalories()) {
          setBmrCalories(other.getBmrCalories());
        }
        if (other.hasSteps()) {
          setSteps(other.getSteps());
        }
        if (other.hasAccumulatedActivity()) {
          setAccumulatedActivity(other.getAccumulatedActivity());
        }
        if (other.hasNumberOfExerciseHalfHours()) {
          setNumberOfExerciseHalfHours(other.getNumberOfExerciseHalfHours());
        }
        // Unknown fields from the other message are merged too, so data this code does not
        // recognise is carried along.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Same rule as the message's isInitialized, but not cached, because the Builder's state
        // can still change.
        if (!hasStartOfTimes()) {
          return false;
        }
        if (!getStartOfTimes().isInitialized()) {
          return false;
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses a complete message first and then merges it in, so an already populated Builder
        // keeps its fields unless the input overrides them.
        fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partly read message is taken from the exception and merged in the
          // finally block before rethrowing. Fields read before the failure therefore remain in
          // the Builder.
          parsedMessage = (fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence mask. 0x1 is the timestamp, 0x2 means recoveryTimes_ is a private
       * growable copy (not presence), and 0x4 through 0x1000 are fields 3 through 13. buildPartial
       * maps each onto the message layout.
       */
      private int bitField0_;

      /**
       * Only one of startOfTimes_ and startOfTimesBuilder_ holds the value at a time. Once the
       * nested builder exists, startOfTimes_ is null and every accessor reads through the builder.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime startOfTimes_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder> startOfTimesBuilder_;
      @java.lang.Override
      public boolean hasStartOfTimes() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime getStartOfTimes() {
        // Even with the presence bit clear, this returns the default instance instead of null,
        // matching the message getter.
        if (startOfTimesBuilder_ == null) {
          return startOfTimes_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : startOfTimes_;
        } else {
          return startOfTimesBuilder_.getMessage();
        }
      }
      /**
       * Replaces any existing timestamp rather than merging. With no nested builder, a null value
       * is rejected here before any state changes.
       */
      public Builder setStartOfTimes(fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime value) {
        if (startOfTimesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          startOfTimes_ = value;
          onChanged();
        } else {
          startOfTimesBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * The passed builder is built immediately, so later edits to it are not reflected in this
       * Builder.
       */
      public Builder setStartOfTimes(
          fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder builderForValue) {
        if (startOfTimesBuilder_ == null) {
          startOfTimes_ = builderForValue.build();
          onChanged();
        } else {
          startOfTimesBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * If a non-default timestamp is already set, the incoming fields are merged into a copy of
       * it. Otherwise the value is taken as is.
       */
      public Builder mergeStartOfTimes(fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime value) {
        if (startOfTimesBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
            startOfTimes_ != null &&
            startOfTimes_ != fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance()) {
            startOfTimes_ =
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.newBuilder(startOfTimes_).mergeFrom(value).buildPartial();
          } else {
            startOfTimes_ = value;
          }
          onChanged();
        } else {
          startOfTimesBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Drops the value and clears bit 0x1. An existing nested builder is kept and cleared,
       * because it stays the owner.
       */
      public Builder clearStartOfTimes() {
        if (startOfTimesBuilder_ == null) {
          startOfTimes_ = null;
          onChanged();
        } else {
          startOfTimesBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Sets the presence bit up front and hands out the nested builder. Edits made through it
       * change this Builder directly, and buildPartial picks them up.
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder getStartOfTimesBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getStartOfTimesFieldBuilder().getBuilder();
      }
      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder getStartOfTimesOrBuilder() {
        // Prefers the nested builder's live view when one exists, so callers see unbuilt edits
        // too.
        if (startOfTimesBuilder_ != null) {
          return startOfTimesBuilder_.getMessageOrBuilder();
        } else {
          return startOfTimes_ == null ?
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : startOfTimes_;
        }
      }
      /**
       * Creates the nested builder on first request, seeded with the current value and linked to
       * this Builder as parent. Nulling startOfTimes_ afterwards keeps a single source of truth.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder>
          getStartOfTimesFieldBuilder() {
        if (startOfTimesBuilder_ == null) {
          startOfTimesBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder>(
                  getStartOfTimes(),
                  getParentForChildren(),
                  isClean());
          startOfTimes_ = null;
        }
        return startOfTimesBuilder_;
      }

      /**
       * Starts as the shared empty list, and stays shared until bit 0x2 marks a private copy.
       */
      private com.google.protobuf.Internal.FloatList recoveryTimes_ = emptyFloatList();
      /**
       * Copy-on-write guard. A list that is shared (the empty list, one adopted in mergeFrom, or
       * one handed to a built message) is copied before the first write, so those owners are never
       * changed.
       */
      private void ensureRecoveryTimesIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          recoveryTimes_ = mutableCopy(recoveryTimes_);
          bitField0_ |= 0x00000002;
         }
      }
      @java.lang.Override
      public java.util.List<java.lang.Float>
          getRecoveryTimesList() {
        // While the Builder owns a growable copy, callers get a read-only view, so it can only be
        // changed through the add, set and clear methods. Otherwise the list is already frozen and
        // is returned as is.
        return ((bitField0_ & 0x00000002) != 0) ?
                 java.util.Collections.unmodifiableList(recoveryTimes_) : recoveryTimes_;
      }
      @java.lang.Override
      public int getRecoveryTimesCount() {
        return recoveryTimes_.size();
      }
      @java.lang.Override
      public float getRecoveryTimes(int index) {
        return recoveryTimes_.getFloat(index);
      }
      /**
       * Replaces an existing element only. The index must be within the current count, as for any
       * list set, so this cannot grow the list.
       */
      public Builder setRecoveryTimes(
          int index, float value) {
        ensureRecoveryTimesIsMutable();
        recoveryTimes_.setFloat(index, value);
        onChanged();
        return this;
      }
      public Builder addRecoveryTimes(float value) {
        ensureRecoveryTimesIsMutable();
        recoveryTimes_.addFloat(value);
        onChanged();
        return this;
      }
      /**
       * Makes the list private first, then appends every element of values in iteration order
       * after the existing ones.
       */
      public Builder addAllRecoveryTimes(
          java.lang.Iterable<? extends java.lang.Float> values) {
        ensureRecoveryTimesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, recoveryTimes_);
        onChanged();
        return this;
      }
      /**
       * Resets to the shared empty list instead of clearing in place, because the current list may
       * still be shared with a built message.
       */
      public Builder clearRecoveryTimes() {
        recoveryTimes_ = emptyFloatList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      /**
       * Builder bit 0x4 here corresponds to message bit 0x2. The scalars that follow keep this
       * one-bit offset up to numberOfExerciseHalfHours_ at 0x1000.
       */
      private float endGlycogenLeftPercent_ ;
      @java.lang.Override
      public boolean hasEndGlycogenLeftPercent() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public float getEndGlycogenLeftPercent() {
        return endGlycogenLeftPercent_;
      }
      /**
       * Setting any value, including 0, marks the field present, so it will be written and
       * reported by hasEndGlycogenLeftPercent.
       */
      public Builder setEndGlycogenLeftPercent(float value) {
        bitField0_ |= 0x00000004;
        endGlycogenLeftPercent_ = value;
        onChanged();
        return this;
      }
      /**
       * Clearing resets both the bit and the value, so getters return 0 and the field is left out
       * of the next build.
       */
      public Builder clearEndGlycogenLeftPercent() {
        bitField0_ = (bitField0_ & ~0x00000004);
        endGlycogenLeftPercent_ = 0F;
        onChanged();
        return this;
      }

      private float endCarboConsumption_ ;
      @java.lang.Override
      public boolean hasEndCarboConsumption() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @java.lang.Override
      public float getEndCarboConsumption() {
        return endCarboConsumption_;
      }
      public Builder setEndCarboConsumption(float value) {
        bitField0_ |= 0x00000008;
        endCarboConsumption_ = value;
        onChanged();
        return this;
      }
      public Builder clearEndCarboConsumption() {
        bitField0_ = (bitField0_ & ~0x00000008);
        endCarboConsumption_ = 0F;
        onChanged();
        return this;
      }

      private float endProteinConsumption_ ;
      @java.lang.Override
      public boolean hasEndProteinConsumption() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @java.lang.Override
      public float getEndProteinConsumption() {
        return endProteinConsumption_;
      }
      public Builder setEndProteinConsumption(float value) {
        bitField0_ |= 0x00000010;
        endProteinConsumption_ = value;
        onChanged();
        return this;
      }
      public Builder clearEndProteinConsumption() {
        bitField0_ = (bitField0_ & ~0x00000010);
        endProteinConsumption_ = 0F;
        onChanged();
        return this;
      }

      private float endCumulativeMechanicalStimulus_ ;
      @java.lang.Override
      public boolean hasEndCumulativeMechanicalStimulus() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      @java.lang.Override
      public float getEndCumulativeMechanicalStimulus() {
        return endCumulativeMechanicalStimulus_;
      }
      public Builder setEndCumulativeMechanicalStimulus(float value) {
        bitField0_ |= 0x00000020;
        endCumulativeMechanicalStimulus_ = value;
        onChanged();
        return this;
      }
      public Builder clearEndCumulativeMechanicalStimulus() {
        bitField0_ = (bitField0_ & ~0x00000020);
        endCumulativeMechanicalStimulus_ = 0F;
        onChanged();
        return this;
      }

      private float lastHalfHourAvgMet_ ;
      @java.lang.Override
      public boolean hasLastHalfHourAvgMet() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      @java.lang.Override
      public float getLastHalfHourAvgMet() {
        return lastHalfHourAvgMet_;
      }
      public Builder setLastHalfHourAvgMet(float value) {
        bitField0_ |= 0x00000040;
        lastHalfHourAvgMet_ = value;
        onChanged();
        return this;
      }
      public Builder clearLastHalfHourAvgMet() {
        bitField0_ = (bitField0_ & ~0x00000040);
        lastHalfHourAvgMet_ = 0F;
        onChanged();
        return this;
      }

      private float exerciseCalories_ ;
      @java.lang.Override
      public boolean hasExerciseCalories() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      @java.lang.Override
      public float getExerciseCalories() {
        return exerciseCalories_;
      }
      public Builder setExerciseCalories(float value) {
        bitField0_ |= 0x00000080;
        exerciseCalories_ = value;
        onChanged();
        return this;
      }
      public Builder clearExerciseCalories() {
        bitField0_ = (bitField0_ & ~0x00000080);
        exerciseCalories_ = 0F;
        onChanged();
        return this;
      }

      private float activityCalories_ ;
      @java.lang.Override
      public boolean hasActivityCalories() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      @java.lang.Override
      public float getActivityCalories() {
        return activityCalories_;
      }
      public Builder setActivityCalories(float value) {
        bitField0_ |= 0x00000100;
        activityCalories_ = value;
        onChanged();
        return this;
      }
      public Builder clearActivityCalories() {
        bitField0_ = (bitField0_ & ~0x00000100);
        activityCalories_ = 0F;
        onChanged();
        return this;
      }

      private float bmrCalories_ ;
      @java.lang.Override
      public boolean hasBmrCalories() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      @java.lang.Override
      public float getBmrCalories() {
        return bmrCalories_;
      }
      public Builder setBmrCalories(float value) {
        bitField0_ |= 0x00000200;
        bmrCalories_ = value;
        onChanged();
        return this;
      }
      public Builder clearBmrCalories() {
        bitField0_ = (bitField0_ & ~0x00000200);
        bmrCalories_ = 0F;
        onChanged();
        return this;
      }

      /**
       * Any int is accepted. A negative value is encoded as an unsigned 32-bit varint, which costs
       * 5 bytes on the wire.
       */
      private int steps_ ;
      @java.lang.Override
      public boolean hasSteps() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      @java.lang.Override
      public int getSteps() {
        return steps_;
      }
      /**
       * Builder bit 0x400 becomes message bit 0x200 in buildPartial.
       */
      public Builder setSteps(int value) {
        bitField0_ |= 0x00000400;
        steps_ = value;
        onChanged();
        return this;
      }
      public Builder clearSteps() {
        bitField0_ = (bitField0_ & ~0x00000400);
        steps_ = 0;
        onChanged();
        return this;
      }

      private float accumulatedActivity_ ;
      @java.lang.Override
      public boolean hasAccumulatedActivity() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      @java.lang.Override
      public float getAccumulatedActivity() {
        return accumulatedActivity_;
      }
      public Builder setAccumulatedActivity(float value) {
        bitField0_ |= 0x00000800;
        accumulatedActivity_ = value;
        onChanged();
        return this;
      }
      public Builder clearAccumulatedActivity() {
        bitField0_ = (bitField0_ & ~0x00000800);
        accumulatedActivity_ = 0F;
        onChanged();
        return this;
      }

      /**
       * The highest Builder bit, 0x1000, which clear() also resets; it maps to message bit 0x800.
       */
      private int numberOfExerciseHalfHours_ ;
      @java.lang.Override
      public boolean hasNumberOfExerciseHalfHours() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      @java.lang.Override
      public int getNumberOfExerciseHalfHours() {
        return numberOfExerciseHalfHours_;
      }
      public Builder setNumberOfExerciseHalfHours(int value) {
        bitField0_ |= 0x00001000;
        numberOfExerciseHalfHours_ = value;
        onChanged();
        return this;
      }
      public Builder clearNumberOfExerciseHalfHours() {
        bitField0_ = (bitField0_ & ~0x00001000);
        numberOfExerciseHalfHours_ = 0;
        onChanged();
        return this;
      }
      /**
       * Both unknown-field methods are final and defer to the superclass; they only narrow the
       * return type to this Builder.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * A single shared empty instance, built with the no-argument constructor so its list is the
     * empty list and no presence bits are set. newBuilder, getDefaultInstance and the identity
     * checks in toBuilder and mergeFrom all depend on it.
     */
    private static final fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes();
    }

    public static fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by all parseFrom overloads and Builder.mergeFrom. parsePartialFrom
     * returns whatever was read without checking completeness.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<PbRecoveryTimes>
        PARSER = new com.google.protobuf.AbstractParser<PbRecoveryTimes>() {
      @java.lang.Override
      public PbRecoveryTimes parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // All field decoding happens in the private parsing constructor. Errors surface as
        // InvalidProtocolBufferException with the partial message attached.
        return new PbRecoveryTimes(input, extensionRegistry);
      }
    };

    /**
     * Both parser() and getParserForType return the same PARSER instance.
     */
    public static com.google.protobuf.Parser<PbRecoveryTimes> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbRecoveryTimes> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.RecoveryTimes.PbRecoveryTimes getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below. The message and Builder getDescriptor methods and the
   * accessor table all read these fields.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbRecoveryTimes_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbRecoveryTimes_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file's type definitions. It is passed as-is to the descriptor
    // builder, and editing any byte changes or breaks the resulting descriptor.
    java.lang.String[] descriptorData = {
      "\n\024recovery_times.proto\022\004data\032\020structures" +
      ".proto\032\013types.proto\032\014nanopb.proto\"\324\003\n\017Pb" +
      "RecoveryTimes\022(\n\016start_of_times\030\001 \002(\0132\020." +
      "PbLocalDateTime\022\036\n\016recovery_times\030\002 \003(\002B" +
      "\006\222?\003\020\200\003\022\'\n\031end_glycogen_left_percent\030\003 \001(" +
      "\002B\004\200\265\030<\022#\n\025end_carbo_consumption\030\004 \001(\002B\004" +
      "\200\265\0305\022%\n\027end_protein_consumption\030\005 \001(\002B\004\200\265" +
      "\0305\022*\n\"end_cumulative_mechanical_stimulus\030" +
      "\006 \001(\002\022\036\n\026last_half_hour_avg_met\030\007 \001(\002\022\037\n\021" +
      "exercise_calories\030\010 \001(\002B\004\200\265\0305\022\037\n\021activity" +
      "_calories\030\t \001(\002B\004\200\265\0305\022\032\n\014bmr_calories\030\n " +
      "\001(\002B\004\200\265\0305\022\r\n\005steps\030\013 \001(\r\022\"\n\024accumulated" +
      "_activity\030\014 \001(\002B\004\200\265\030=\022%\n\035number_of_exerci" +
      "se_half_hours\030\r \001(\rB;\n*fi.velvotro.remote.r" +
      "epresentation.protobufB\rRecoveryTimes"
    };
    // Builds the file descriptor against the three dependency descriptors listed, which must be
    // available first because this file's types refer to types defined there.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          fi.velvotro.remote.representation.protobuf.Structures.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Types.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor(),
        });
    // This file defines one message type, so index 0 is PbRecoveryTimes.
    internal_static_data_PbRecoveryTimes_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The property names are listed in field-number order, and the runtime pairs each one with the
    // matching getX, setX, hasX or list accessors by name. Renaming an accessor without updating
    // this list breaks reflective access.
    internal_static_data_PbRecoveryTimes_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbRecoveryTimes_descriptor,
        new java.lang.String[] { "StartOfTimes", "RecoveryTimes", "EndGlycogenLeftPercent", "EndCarboConsumption", "EndProteinConsumption", "EndCumulativeMechanicalStimulus", "LastHalfHourAvgMet", "ExerciseCalories", "ActivityCalories", "BmrCalories", "Steps", "AccumulatedActivity", "NumberOfExerciseHalfHours", });
    // Registers the two extensions taken from the dependency classes, then reparses the descriptor
    // against them so option values using those extensions are resolved.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(fi.velvotro.remote.representation.protobuf.Nanopb.nanopb);
    registry.add(fi.velvotro.remote.representation.protobuf.Types.type);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Reads each dependency's descriptor once more, so those classes are initialised before this
    // one is used.
    fi.velvotro.remote.representation.protobuf.Structures.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Types.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor();
  }

}
