/*
 * Defines a protocol buffer message holding two PbLocalDateTime timestamps, six unsigned 32-bit
 * counts and two optional floats. It supports reading from bytes, writing to bytes and building
 * instances through a mutable Builder. Parsing runs through PARSER, which calls the stream-reading
 * constructor; building runs through Builder.buildPartial, which copies only the fields whose
 * presence bit is set. Field presence lives in one int bitmask, bitField0_, in both the message
 * and the builder, with one bit per field in field-number order. The outer class's static
 * initializer must finish building the file descriptor before descriptor-based features such as
 * reflection and text output work, and that descriptor depends on the Types and Structures
 * descriptors.
 */
package fi.velvotro.remote.representation.protobuf;

import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder;

public final class OrthostaticTestResult {
  /**
   * The outer class only holds nested types and descriptor state, so the private constructor keeps
   * it from being instantiated.
   */
  private OrthostaticTestResult() {}
  /**
   * Adds nothing to the registry, because no extensions are declared in this outer class; it
   * exists so callers can register every file's extensions in a uniform way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The full registry is a subclass of the lite one, so the cast sends this overload to the lite
    // version and both overloads behave the same.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the immutable message and its Builder, so code that only reads fields
   * can accept either one; each field has a has-method that reports presence and a getter that
   * returns the stored value or its default.
   */
  public interface PbOrthostaticTestResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbOrthostaticTestResult)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     * @return Whether the startTime field is set.
     */
    boolean hasStartTime();
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     * @return The startTime.
     */
    PbLocalDateTime getStartTime();
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

    /**
     * <code>required .PbLocalDateTime reset_time = 2;</code>
     * @return Whether the resetTime field is set.
     */
    boolean hasResetTime();
    /**
     * <code>required .PbLocalDateTime reset_time = 2;</code>
     * @return The resetTime.
     */
    PbLocalDateTime getResetTime();
    /**
     * <code>required .PbLocalDateTime reset_time = 2;</code>
     */
    PbLocalDateTimeOrBuilder getResetTimeOrBuilder();

    /**
     * <code>required uint32 rr_avg_supine = 3;</code>
     * @return Whether the rrAvgSupine field is set.
     */
    boolean hasRrAvgSupine();
    /**
     * <code>required uint32 rr_avg_supine = 3;</code>
     * @return The rrAvgSupine.
     */
    int getRrAvgSupine();

    /**
     * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
     * @return Whether the rrLongTermAvgOfSupine field is set.
     */
    boolean hasRrLongTermAvgOfSupine();
    /**
     * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
     * @return The rrLongTermAvgOfSupine.
     */
    int getRrLongTermAvgOfSupine();

    /**
     * <code>required uint32 rr_min_after_standup = 5;</code>
     * @return Whether the rrMinAfterStandup field is set.
     */
    boolean hasRrMinAfterStandup();
    /**
     * <code>required uint32 rr_min_after_standup = 5;</code>
     * @return The rrMinAfterStandup.
     */
    int getRrMinAfterStandup();

    /**
     * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
     * @return Whether the rrLongTermAvgOfMinAfterStandup field is set.
     */
    boolean hasRrLongTermAvgOfMinAfterStandup();
    /**
     * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
     * @return The rrLongTermAvgOfMinAfterStandup.
     */
    int getRrLongTermAvgOfMinAfterStandup();

    /**
     * <code>required uint32 rr_avg_stand = 7;</code>
     * @return Whether the rrAvgStand field is set.
     */
    boolean hasRrAvgStand();
    /**
     * <code>required uint32 rr_avg_stand = 7;</code>
     * @return The rrAvgStand.
     */
    int getRrAvgStand();

    /**
     * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
     * @return Whether the rrLongTermAvgOfStand field is set.
     */
    boolean hasRrLongTermAvgOfStand();
    /**
     * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
     * @return The rrLongTermAvgOfStand.
     */
    int getRrLongTermAvgOfStand();

    /**
     * <code>optional float rmssd_supine = 9;</code>
     * @return Whether the rmssdSupine field is set.
     */
    boolean hasRmssdSupine();
    /**
     * <code>optional float rmssd_supine = 9;</code>
     * @return The rmssdSupine.
     */
    float getRmssdSupine();

    /**
     * <code>optional float rmssd_standing = 10;</code>
     * @return Whether the rmssdStanding field is set.
     */
    boolean hasRmssdStanding();
    /**
     * <code>optional float rmssd_standing = 10;</code>
     * @return The rmssdStanding.
     */
    float getRmssdStanding();
  }
  /**
   * Protobuf type {@code data.PbOrthostaticTestResult}
   */
  public  static final class PbOrthostaticTestResult extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbOrthostaticTestResult)
      PbOrthostaticTestResultOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbOrthostaticTestResult.newBuilder() to construct.
    private PbOrthostaticTestResult(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The superclass takes its state from the builder, and the field values and presence bits
      // are then copied in by Builder.buildPartial.
      super(builder);
    }
    /**
     * Leaves every field at its Java default and bitField0_ at zero, so an instance made here
     * reports every field as absent; DEFAULT_INSTANCE and the parsing constructor both start from
     * this state.
     */
    private PbOrthostaticTestResult() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Lets the protobuf runtime create a fresh empty instance reflectively; the unused parameter
      // only restricts who can call it.
      return new PbOrthostaticTestResult();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Returns fields that were read from the wire but whose numbers aren't known here, so they
      // can be written out again unchanged by writeTo.
      return this.unknownFields;
    }
    private PbOrthostaticTestResult(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts from the empty state so every presence bit begins cleared and is set only when its
      // tag is read.
      this();
      // The registry is passed on to nested message parsing and to parseUnknownField, so a null
      // one is rejected before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects every tag this message doesn't recognise; it is attached to the message in the
      // finally block, so the collected fields survive even when parsing fails partway.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number and wire type as number shifted left by 3 plus type;
          // readTag returns 0 at the end of input or of the enclosing length-limited region, which
          // ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the length-delimited encoding
            // used for the embedded start_time message.
            case 10: {
              PbLocalDateTime.Builder subBuilder = null;
              // If start_time has already appeared in this input, the new occurrence is merged
              // into the earlier one rather than replacing it, following protobuf's rule for
              // repeated singular message fields.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = startTime_.toBuilder();
              }
              startTime_ = input.readMessage(PbLocalDateTime.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(startTime_);
                // buildPartial is used because the merged timestamp may still lack its own
                // required fields, and those are checked later, not while reading.
                startTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18); reset_time follows the same
            // merge-on-repeat rule as start_time.
            case 18: {
              PbLocalDateTime.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = resetTime_.toBuilder();
              }
              resetTime_ = input.readMessage(PbLocalDateTime.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(resetTime_);
                resetTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 24 is field 3 with wire type 0, a varint (3 << 3 = 24); for scalar fields a
            // later occurrence simply overwrites the earlier value.
            case 24: {
              bitField0_ |= 0x00000004;
              // An unsigned 32-bit value is kept in a signed Java int, so a wire value of
              // 4294967295 reads back as -1; callers needing the unsigned value must convert it,
              // for example with Integer.toUnsignedLong.
              rrAvgSupine_ = input.readUInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              rrLongTermAvgOfSupine_ = input.readUInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              rrMinAfterStandup_ = input.readUInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              rrLongTermAvgOfMinAfterStandup_ = input.readUInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              rrAvgStand_ = input.readUInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              rrLongTermAvgOfStand_ = input.readUInt32();
              break;
            }
            // Tag 77 is field 9 with wire type 5, fixed 32-bit (9 << 3 | 5 = 77), which is how a
            // float is encoded: always four bytes.
            case 77: {
              bitField0_ |= 0x00000100;
              rmssdSupine_ = input.readFloat();
              break;
            }
            // Tag 85 is field 10 with wire type 5 (10 << 3 | 5 = 85).
            case 85: {
              bitField0_ |= 0x00000200;
              rmssdStanding_ = input.readFloat();
              break;
            }
            // Unknown tags are stored in unknownFields and skipped; parseUnknownField returns
            // false only on an end-group tag, which ends this message's parsing.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets callers such as Builder.mergeFrom recover
        // whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A missing required field in a nested message is reported as the same
        // invalid-protocol-buffer exception type, with the partial message attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped so the constructor only ever throws
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the partial message handed out with an exception
        // still holds the unknown fields collected up to the error.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The descriptor comes from the outer class's static initializer, so it is only available
      // once that block has finished.
      return fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.internal_static_data_PbOrthostaticTestResult_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table maps descriptor fields to this class's and Builder's methods for
      // reflective access; ensureFieldAccessorsInitialized fills it in lazily on first use.
      return fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.internal_static_data_PbOrthostaticTestResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbOrthostaticTestResult.class, Builder.class);
    }

    /**
     * Presence bits in field-number order: 0x001 start_time, 0x002 reset_time, 0x004 through 0x080
     * the six uint32 fields, 0x100 rmssd_supine and 0x200 rmssd_standing; setting rr_avg_supine
     * and rmssd_standing, for example, gives 0x204.
     */
    private int bitField0_;
    public static final int START_TIME_FIELD_NUMBER = 1;
    private PbLocalDateTime startTime_;
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     * @return Whether the startTime field is set.
     */
    @Override
    public boolean hasStartTime() {
      // Presence is tracked separately from the value, so a timestamp that was explicitly set to
      // its default still counts as present.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     * @return The startTime.
     */
    @Override
    public PbLocalDateTime getStartTime() {
      // Never returns null: an unset field yields PbLocalDateTime's shared default instance, so
      // hasStartTime, not a null check, tells whether the field was sent.
      return startTime_ == null ? PbLocalDateTime.getDefaultInstance() : startTime_;
    }
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    @Override
    public PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
      // The message itself is immutable, so the read-only view is just the stored message or the
      // default.
      return startTime_ == null ? PbLocalDateTime.getDefaultInstance() : startTime_;
    }

    public static final int RESET_TIME_FIELD_NUMBER = 2;
    private PbLocalDateTime resetTime_;
    /**
     * <code>required .PbLocalDateTime reset_time = 2;</code>
     * @return Whether the resetTime field is set.
     */
    @Override
    public boolean hasResetTime() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required .PbLocalDateTime reset_time = 2;</code>
     * @return The resetTime.
     */
    @Override
    public PbLocalDateTime getResetTime() {
      return resetTime_ == null ? PbLocalDateTime.getDefaultInstance() : resetTime_;
    }
    /**
     * <code>required .PbLocalDateTime reset_time = 2;</code>
     */
    @Override
    public PbLocalDateTimeOrBuilder getResetTimeOrBuilder() {
      return resetTime_ == null ? PbLocalDateTime.getDefaultInstance() : resetTime_;
    }

    public static final int RR_AVG_SUPINE_FIELD_NUMBER = 3;
    private int rrAvgSupine_;
    /**
     * <code>required uint32 rr_avg_supine = 3;</code>
     * @return Whether the rrAvgSupine field is set.
     */
    @Override
    public boolean hasRrAvgSupine() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>required uint32 rr_avg_supine = 3;</code>
     * @return The rrAvgSupine.
     */
    @Override
    public int getRrAvgSupine() {
      // Returns 0 both when the field is absent and when it was sent as 0; hasRrAvgSupine tells
      // the two apart.
      return rrAvgSupine_;
    }

    public static final int RR_LONG_TERM_AVG_OF_SUPINE_FIELD_NUMBER = 4;
    private int rrLongTermAvgOfSupine_;
    /**
     * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
     * @return Whether the rrLongTermAvgOfSupine field is set.
     */
    @Override
    public boolean hasRrLongTermAvgOfSupine() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
     * @return The rrLongTermAvgOfSupine.
     */
    @Override
    public int getRrLongTermAvgOfSupine() {
      return rrLongTermAvgOfSupine_;
    }

    public static final int RR_MIN_AFTER_STANDUP_FIELD_NUMBER = 5;
    private int rrMinAfterStandup_;
    /**
     * <code>required uint32 rr_min_after_standup = 5;</code>
     * @return Whether the rrMinAfterStandup field is set.
     */
    @Override
    public boolean hasRrMinAfterStandup() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>required uint32 rr_min_after_standup = 5;</code>
     * @return The rrMinAfterStandup.
     */
    @Override
    public int getRrMinAfterStandup() {
      return rrMinAfterStandup_;
    }

    public static final int RR_LONG_TERM_AVG_OF_MIN_AFTER_STANDUP_FIELD_NUMBER = 6;
    private int rrLongTermAvgOfMinAfterStandup_;
    /**
     * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
     * @return Whether the rrLongTermAvgOfMinAfterStandup field is set.
     */
    @Override
    public boolean hasRrLongTermAvgOfMinAfterStandup() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
     * @return The rrLongTermAvgOfMinAfterStandup.
     */
    @Override
    public int getRrLongTermAvgOfMinAfterStandup() {
      return rrLongTermAvgOfMinAfterStandup_;
    }

    public static final int RR_AVG_STAND_FIELD_NUMBER = 7;
    private int rrAvgStand_;
    /**
     * <code>required uint32 rr_avg_stand = 7;</code>
     * @return Whether the rrAvgStand field is set.
     */
    @Override
    public boolean hasRrAvgStand() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>required uint32 rr_avg_stand = 7;</code>
     * @return The rrAvgStand.
     */
    @Override
    public int getRrAvgStand() {
      return rrAvgStand_;
    }

    public static final int RR_LONG_TERM_AVG_OF_STAND_FIELD_NUMBER = 8;
    private int rrLongTermAvgOfStand_;
    /**
     * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
     * @return Whether the rrLongTermAvgOfStand field is set.
     */
    @Override
    public boolean hasRrLongTermAvgOfStand() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
     * @return The rrLongTermAvgOfStand.
     */
    @Override
    public int getRrLongTermAvgOfStand() {
      return rrLongTermAvgOfStand_;
    }

    public static final int RMSSD_SUPINE_FIELD_NUMBER = 9;
    /**
     * Stored as a Java float and written as exactly four bytes, so NaN and negative zero survive a
     * round trip bit for bit.
     */
    private float rmssdSupine_;
    /**
     * <code>optional float rmssd_supine = 9;</code>
     * @return Whether the rmssdSupine field is set.
     */
    @Override
    public boolean hasRmssdSupine() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional float rmssd_supine = 9;</code>
     * @return The rmssdSupine.
     */
    @Override
    public float getRmssdSupine() {
      return rmssdSupine_;
    }

    public static final int RMSSD_STANDING_FIELD_NUMBER = 10;
    private float rmssdStanding_;
    /**
     * <code>optional float rmssd_standing = 10;</code>
     * @return Whether the rmssdStanding field is set.
     */
    @Override
    public boolean hasRmssdStanding() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional float rmssd_standing = 10;</code>
     * @return The rmssdStanding.
     */
    @Override
    public float getRmssdStanding() {
      // Returns 0F when absent, like the other scalar getters; only hasRmssdStanding shows whether
      // a value was sent.
      return rmssdStanding_;
    }

    /**
     * Caches the result of isInitialized: -1 means not yet computed, 0 means a required field is
     * missing, 1 means complete; this works because the message never changes after it is built.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The eight fields declared required must all have their presence bit set; for example
      // bitField0_ = 0x0FF passes every check here whatever the two optional float bits are.
      if (!hasStartTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasResetTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRrAvgSupine()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRrLongTermAvgOfSupine()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRrMinAfterStandup()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRrLongTermAvgOfMinAfterStandup()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRrAvgStand()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasRrLongTermAvgOfStand()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Checked after the presence tests because getStartTime returns the default instance when
      // unset, and a timestamp that is present must itself have all its required fields.
      if (!getStartTime().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getResetTime().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Only reached when every required field and both nested timestamps pass, so the true result
      // is cached for later calls.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only fields whose presence bit is set, in ascending field-number order, so a present
     * field holding 0 is still written and an absent one adds no bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getStartTime());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getResetTime());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeUInt32(3, rrAvgSupine_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeUInt32(4, rrLongTermAvgOfSupine_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeUInt32(5, rrMinAfterStandup_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeUInt32(6, rrLongTermAvgOfMinAfterStandup_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeUInt32(7, rrAvgStand_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeUInt32(8, rrLongTermAvgOfStand_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeFloat(9, rmssdSupine_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeFloat(10, rmssdStanding_);
      }
      // Unknown fields kept from parsing are written after the known ones, so data from fields
      // this class doesn't recognise is carried through a parse-and-write round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the size is first computed; the message is immutable, so the
      // cached size stays correct.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Sizes must match what writeTo emits, so the same presence bits gate each term; for example
      // rr_avg_supine = 300 costs 1 tag byte plus 2 varint bytes, 3 in total, and each float field
      // always costs 1 + 4 = 5 bytes.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getStartTime());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getResetTime());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, rrAvgSupine_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, rrLongTermAvgOfSupine_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, rrMinAfterStandup_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, rrLongTermAvgOfMinAfterStandup_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, rrAvgStand_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(8, rrLongTermAvgOfStand_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(9, rmssdSupine_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(10, rmssdStanding_);
      }
      // Unknown fields are counted too, since writeTo writes them as well.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // The identity check short-circuits the field-by-field comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PbOrthostaticTestResult)) {
        // A different type, or another Message implementation, falls back to the superclass
        // comparison rather than returning false directly.
        return super.equals(obj);
      }
      PbOrthostaticTestResult other = (PbOrthostaticTestResult) obj;

      // Presence must match before values are compared, so an unset field and a field explicitly
      // set to 0 are not equal.
      if (hasStartTime() != other.hasStartTime()) return false;
      if (hasStartTime()) {
        if (!getStartTime()
            .equals(other.getStartTime())) return false;
      }
      if (hasResetTime() != other.hasResetTime()) return false;
      if (hasResetTime()) {
        if (!getResetTime()
            .equals(other.getResetTime())) return false;
      }
      if (hasRrAvgSupine() != other.hasRrAvgSupine()) return false;
      if (hasRrAvgSupine()) {
        if (getRrAvgSupine()
            != other.getRrAvgSupine()) return false;
      }
      if (hasRrLongTermAvgOfSupine() != other.hasRrLongTermAvgOfSupine()) return false;
      if (hasRrLongTermAvgOfSupine()) {
        if (getRrLongTermAvgOfSupine()
            != other.getRrLongTermAvgOfSupine()) return false;
      }
      if (hasRrMinAfterStandup() != other.hasRrMinAfterStandup()) return false;
      if (hasRrMinAfterStandup()) {
        if (getRrMinAfterStandup()
            != other.getRrMinAfterStandup()) return false;
      }
      if (hasRrLongTermAvgOfMinAfterStandup() != other.hasRrLongTermAvgOfMinAfterStandup()) return false;
      if (hasRrLongTermAvgOfMinAfterStandup()) {
        if (getRrLongTermAvgOfMinAfterStandup()
            != other.getRrLongTermAvgOfMinAfterStandup()) return false;
      }
      if (hasRrAvgStand() != other.hasRrAvgStand()) return false;
      if (hasRrAvgStand()) {
        if (getRrAvgStand()
            != other.getRrAvgStand()) return false;
      }
      if (hasRrLongTermAvgOfStand() != other.hasRrLongTermAvgOfStand()) return false;
      if (hasRrLongTermAvgOfStand()) {
        if (getRrLongTermAvgOfStand()
            != other.getRrLongTermAvgOfStand()) return false;
      }
      if (hasRmssdSupine() != other.hasRmssdSupine()) return false;
      if (hasRmssdSupine()) {
        // Comparing raw bits makes a NaN equal to an identical NaN and keeps 0.0F and -0.0F
        // unequal, which == on floats would not do; hashCode uses the same bits so the two methods
        // agree.
        if (Float.floatToIntBits(getRmssdSupine())
            != Float.floatToIntBits(
                other.getRmssdSupine())) return false;
      }
      if (hasRmssdStanding() != other.hasRmssdStanding()) return false;
      if (hasRmssdStanding()) {
        if (Float.floatToIntBits(getRmssdStanding())
            != Float.floatToIntBits(
                other.getRmssdStanding())) return false;
      }
      // Two messages with identical known fields still differ if they carry different unknown
      // fields.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // A stored value of 0 means not yet computed, so a hash that happens to come out as 0 is
      // simply recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor's hash keeps messages of different types that hold the same
      // values from hashing alike.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasStartTime()) {
        // Each present field adds its field number and then its value; with only rr_avg_supine = 5
        // set, the running hash h becomes 53 * (37 * h + 3) + 5 at this step, while absent fields
        // leave it unchanged.
        hash = (37 * hash) + START_TIME_FIELD_NUMBER;
        hash = (53 * hash) + getStartTime().hashCode();
      }
      if (hasResetTime()) {
        hash = (37 * hash) + RESET_TIME_FIELD_NUMBER;
        hash = (53 * hash) + getResetTime().hashCode();
      }
      if (hasRrAvgSupine()) {
        hash = (37 * hash) + RR_AVG_SUPINE_FIELD_NUMBER;
        hash = (53 * hash) + getRrAvgSupine();
      }
      if (hasRrLongTermAvgOfSupine()) {
        hash = (37 * hash) + RR_LONG_TERM_AVG_OF_SUPINE_FIELD_NUMBER;
        hash = (53 * hash) + getRrLongTermAvgOfSupine();
      }
      if (hasRrMinAfterStandup()) {
        hash = (37 * hash) + RR_MIN_AFTER_STANDUP_FIELD_NUMBER;
        hash = (53 * hash) + getRrMinAfterStandup();
      }
      if (hasRrLongTermAvgOfMinAfterStandup()) {
        hash = (37 * hash) + RR_LONG_TERM_AVG_OF_MIN_AFTER_STANDUP_FIELD_NUMBER;
        hash = (53 * hash) + getRrLongTermAvgOfMinAfterStandup();
      }
      if (hasRrAvgStand()) {
        hash = (37 * hash) + RR_AVG_STAND_FIELD_NUMBER;
        hash = (53 * hash) + getRrAvgStand();
      }
      if (hasRrLongTermAvgOfStand()) {
        hash = (37 * hash) + RR_LONG_TERM_AVG_OF_STAND_FIELD_NUMBER;
        hash = (53 * hash) + getRrLongTermAvgOfStand();
      }
      if (hasRmssdSupine()) {
        hash = (37 * hash) + RMSSD_SUPINE_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getRmssdSupine());
      }
      if (hasRmssdStanding()) {
        hash = (37 * hash) + RMSSD_STANDING_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
            getRmssdStanding());
      }
      // Unknown fields are hashed last, matching equals, which also compares them.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER, which builds the message and then rejects it
     * with InvalidProtocolBufferException if any required field is missing.
     */
    public static PbOrthostaticTestResult parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbOrthostaticTestResult parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbOrthostaticTestResult parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbOrthostaticTestResult parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbOrthostaticTestResult parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbOrthostaticTestResult parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads use the GeneratedMessageV3 helpers, which rethrow the underlying I/O
     * exception instead of wrapping it in an InvalidProtocolBufferException.
     */
    public static PbOrthostaticTestResult parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbOrthostaticTestResult parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read in turn from one stream.
     */
    public static PbOrthostaticTestResult parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbOrthostaticTestResult parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbOrthostaticTestResult parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbOrthostaticTestResult parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from DEFAULT_INSTANCE gives a Builder with every field absent.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbOrthostaticTestResult prototype) {
      // Copies the prototype's present fields and unknown fields into a fresh Builder; later
      // changes to the builder leave the prototype untouched.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom and returns an empty
      // Builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent is notified when this builder changes, which is how a builder nested inside
      // another message's builder tells its parent to rebuild.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbOrthostaticTestResult}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbOrthostaticTestResult)
        PbOrthostaticTestResultOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.internal_static_data_PbOrthostaticTestResult_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.internal_static_data_PbOrthostaticTestResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbOrthostaticTestResult.class, Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.PbOrthostaticTestResult.newBuilder()
      private Builder() {
        // Field builders for the two timestamps are normally created lazily on first use; the
        // forced path below only applies when the runtime flag asks for them up front.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          // Creating both nested builders early moves the timestamps out of startTime_ and
          // resetTime_ and into the field builders.
          getStartTimeFieldBuilder();
          getResetTimeFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // The superclass clears unknown fields; each field is then reset by hand and its presence
        // bit removed, so the builder ends in the same state as a new one.
        super.clear();
        // A nested builder that already exists is cleared rather than discarded, so any parent
        // link or outstanding reference to it stays valid.
        if (startTimeBuilder_ == null) {
          startTime_ = null;
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (resetTimeBuilder_ == null) {
          resetTime_ = null;
        } else {
          resetTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        rrAvgSupine_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        rrLongTermAvgOfSupine_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        rrMinAfterStandup_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        rrLongTermAvgOfMinAfterStandup_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        rrAvgStand_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        rrLongTermAvgOfStand_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        rmssdSupine_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000100);
        rmssdStanding_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.internal_static_data_PbOrthostaticTestResult_descriptor;
      }

      @Override
      public PbOrthostaticTestResult getDefaultInstanceForType() {
        return fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.PbOrthostaticTestResult.getDefaultInstance();
      }

      @Override
      public PbOrthostaticTestResult build() {
        // Unlike buildPartial, throws UninitializedMessageException when any of the eight required
        // fields, or a required field inside either timestamp, is missing.
        PbOrthostaticTestResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbOrthostaticTestResult buildPartial() {
        // Copies each value only when its presence bit is set, so absent fields keep the empty
        // constructor's defaults in the result.
        PbOrthostaticTestResult result = new PbOrthostaticTestResult(this);
        int from_bitField0_ = bitField0_;
        // The result's presence mask is rebuilt bit by bit alongside the copies instead of being
        // copied in one assignment.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (startTimeBuilder_ == null) {
            result.startTime_ = startTime_;
          } else {
            // When a nested builder exists it holds the current value, and build() is called on
            // it, so a missing required field inside the timestamp throws here.
            result.startTime_ = startTimeBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (resetTimeBuilder_ == null) {
            result.resetTime_ = resetTime_;
          } else {
            result.resetTime_ = resetTimeBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.rrAvgSupine_ = rrAvgSupine_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.rrLongTermAvgOfSupine_ = rrLongTermAvgOfSupine_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.rrMinAfterStandup_ = rrMinAfterStandup_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.rrLongTermAvgOfMinAfterStandup_ = rrLongTermAvgOfMinAfterStandup_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.rrAvgStand_ = rrAvgStand_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.rrLongTermAvgOfStand_ = rrLongTermAvgOfStand_;
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.rmssdSupine_ = rmssdSupine_;
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.rmssdStanding_ = rmssdStanding_;
          to_bitField0_ |= 0x00000200;
        }
        // For example a builder with mask 0x0FF yields a message with mask 0x0FF, and a field
        // whose bit is clear comes out absent even if its builder field holds a leftover value.
        result.bitField0_ = to_bitField0_;
        // Tells the base builder a message was produced, so later edits notify parents again.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Sends a message of this exact type to the typed merge below; any other Message is merged
        // by the superclass using descriptors.
        if (other instanceof PbOrthostaticTestResult) {
          return mergeFrom((PbOrthostaticTestResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PbOrthostaticTestResult other) {
        // Merging the shared empty instance changes nothing, so it returns at once and skips the
        // field checks and the onChanged notification.
        if (other == fi.velvotro.remote.representation.protobuf.OrthostaticTestResult.PbOrthostaticTestResult.getDefaultInstance()) return this;
        if (other.hasStartTime()) {
          // Timestamps are merged field by field rather than replaced, while the scalar fields
          // below are overwritten whenever the other message has them.
          mergeStartTime(other.getStartTime());
        }
        if (other.hasResetTime()) {
          mergeResetTime(other.getResetTime());
        }
        if (other.hasRrAvgSupine()) {
          // Only present fields are copied, so an absent field in other never clears a value
          // already set here.
          setRrAvgSupine(other.getRrAvgSupine());
        }
        if (other.hasRrLongTermAvgOfSupine()) {
          setRrLongTermAvgOfSupine(other.getRrLongTermAvgOfSupine());
        }
        if (other.hasRrMinAfterStandup()) {
          setRrMinAfterStandup(other.getRrMinAfterStandup());
        }
        if (other.hasRrLongTermAvgOfMinAfterStandup()) {
          setRrLongTermAvgOfMinAfterStandup(other.getRrLongTermAvgOfMinAfterStandup());
        }
        if (other.hasRrAvgStand()) {
          setRrAvgStand(other.getRrAvgStand());
        }
        if (other.hasRrLongTermAvgOfStand()) {
          setRrLongTermAvgOfStand(other.getRrLongTermAvgOfStand());
        }
        if (other.hasRmssdSupine()) {
          setRmssdSupine(other.getRmssdSupine());
        }
        if (other.hasRmssdStanding()) {
          setRmssdStanding(other.getRmssdStanding());
        }
        // Unknown fields from both sides are combined rather than replaced.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Same required-field rules as the message's isInitialized, but not cached, because a
        // builder's contents can change between calls.
        if (!hasStartTime()) {
          return false;
        }
        if (!hasResetTime()) {
          return false;
        }
        if (!hasRrAvgSupine()) {
          return false;
        }
        if (!hasRrLongTermAvgOfSupine()) {
          return false;
        }
        if (!hasRrMinAfterStandup()) {
          return false;
        }
        if (!hasRrLongTermAvgOfMinAfterStandup()) {
          return false;
        }
        if (!hasRrAvgStand()) {
          return false;
        }
        if (!hasRrLongTermAvgOfStand()) {
          return false;
        }
        if (!getStartTime().isInitialized()) {
          return false;
        }
        if (!getResetTime().isInitialized()) {
          return false;
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PbOrthostaticTestResult parsedMessage = null;
        try {
          // Parses without checking required fields, so an incomplete message can still be merged
          // into this builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure the message read so far is taken from the exception, merged in the finally
          // block, and the original I/O cause is rethrown.
          parsedMessage = (PbOrthostaticTestResult) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          // Runs on success and failure alike, so fields read before an error are kept in the
          // builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, with the same layout as the message's bitField0_; buildPartial
       * reads them to decide which fields to copy.
       */
      private int bitField0_;

      private PbLocalDateTime startTime_;
      /**
       * Once created, this builder owns the current start_time value and startTime_ stays null;
       * every accessor checks which of the two holds it.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> startTimeBuilder_;
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       * @return Whether the startTime field is set.
       */
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       * @return The startTime.
       */
      public PbLocalDateTime getStartTime() {
        // Reads from whichever side owns the value: the plain field when there is no nested
        // builder, else the nested builder's message.
        if (startTimeBuilder_ == null) {
          return startTime_ == null ? PbLocalDateTime.getDefaultInstance() : startTime_;
        } else {
          return startTimeBuilder_.getMessage();
        }
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder setStartTime(PbLocalDateTime value) {
        // Null is rejected only in this branch; when a nested builder exists, setMessage is relied
        // on to handle the argument.
        if (startTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          startTime_ = value;
          onChanged();
        } else {
          startTimeBuilder_.setMessage(value);
        }
        // The bit is set on both paths, so calling any setter marks start_time present.
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder setStartTime(
          PbLocalDateTime.Builder builderForValue) {
        if (startTimeBuilder_ == null) {
          // build() runs once here, so later changes to builderForValue don't reach this field.
          startTime_ = builderForValue.build();
          onChanged();
        } else {
          startTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder mergeStartTime(PbLocalDateTime value) {
        if (startTimeBuilder_ == null) {
          // Merges only when a real, non-default timestamp is already present; otherwise the
          // incoming value is stored as it is; for example with bitField0_ = 0x000 the else branch
          // runs and the mask becomes 0x001.
          if (((bitField0_ & 0x00000001) != 0) &&
              startTime_ != null &&
              startTime_ != PbLocalDateTime.getDefaultInstance()) {
            // Fields set in value override the same fields in the existing timestamp, and fields
            // value leaves unset keep their old values; buildPartial allows the result to still be
            // incomplete.
            startTime_ =
              PbLocalDateTime.newBuilder(startTime_).mergeFrom(value).buildPartial();
          } else {
            startTime_ = value;
          }
          onChanged();
        } else {
          // With a nested builder, merging goes through that builder so its change tracking and
          // parent notification stay in step.
          startTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder clearStartTime() {
        // Clearing the nested builder rather than dropping it keeps any earlier
        // getStartTimeBuilder result attached to this builder.
        if (startTimeBuilder_ == null) {
          startTime_ = null;
          onChanged();
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public PbLocalDateTime.Builder getStartTimeBuilder() {
        // Marks start_time present before handing out the nested builder, so asking for it, even
        // without editing it, makes hasStartTime true and the field gets written.
        bitField0_ |= 0x00000001;
        onChanged();
        return getStartTimeFieldBuilder().getBuilder();
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
        if (startTimeBuilder_ != null) {
          // With a nested builder, returns its live view, which reflects later edits made through
          // getStartTimeBuilder.
          return startTimeBuilder_.getMessageOrBuilder();
        } else {
          return startTime_ == null ?
              PbLocalDateTime.getDefaultInstance() : startTime_;
        }
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder>
          getStartTimeFieldBuilder() {
        if (startTimeBuilder_ == null) {
          // Seeds the nested builder with the current value, or the default instance if unset, and
          // registers this builder as its parent so nested edits call back into onChanged.
          startTimeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder>(
                  getStartTime(),
                  getParentForChildren(),
                  isClean());
          // Ownership moves to the nested builder; leaving startTime_ set would create a second,
          // stale copy of the value.
          startTime_ = null;
        }
        return startTimeBuilder_;
      }

      private PbLocalDateTime resetTime_;
      private com.google.protobuf.SingleFieldBuilderV3<
          PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder> resetTimeBuilder_;
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       * @return Whether the resetTime field is set.
       */
      public boolean hasResetTime() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       * @return The resetTime.
       */
      public PbLocalDateTime getResetTime() {
        if (resetTimeBuilder_ == null) {
          return resetTime_ == null ? PbLocalDateTime.getDefaultInstance() : resetTime_;
        } else {
          return resetTimeBuilder_.getMessage();
        }
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      public Builder setResetTime(PbLocalDateTime value) {
        if (resetTimeBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          resetTime_ = value;
          onChanged();
        } else {
          resetTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      public Builder setResetTime(
          PbLocalDateTime.Builder builderForValue) {
        if (resetTimeBuilder_ == null) {
          resetTime_ = builderForValue.build();
          onChanged();
        } else {
          resetTimeBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      public Builder mergeResetTime(PbLocalDateTime value) {
        // Same merge rule as mergeStartTime: merge into an existing non-default reset_time,
        // otherwise store the incoming value as it is.
        if (resetTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0) &&
              resetTime_ != null &&
              resetTime_ != PbLocalDateTime.getDefaultInstance()) {
            resetTime_ =
              PbLocalDateTime.newBuilder(resetTime_).mergeFrom(value).buildPartial();
          } else {
            resetTime_ = value;
          }
          onChanged();
        } else {
          resetTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      public Builder clearResetTime() {
        if (resetTimeBuilder_ == null) {
          resetTime_ = null;
          onChanged();
        } else {
          resetTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      public PbLocalDateTime.Builder getResetTimeBuilder() {
        // As with getStartTimeBuilder, simply asking for this builder marks reset_time present.
        bitField0_ |= 0x00000002;
        onChanged();
        return getResetTimeFieldBuilder().getBuilder();
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      public PbLocalDateTimeOrBuilder getResetTimeOrBuilder() {
        if (resetTimeBuilder_ != null) {
          return resetTimeBuilder_.getMessageOrBuilder();
        } else {
          return resetTime_ == null ?
              PbLocalDateTime.getDefaultInstance() : resetTime_;
        }
      }
      /**
       * <code>required .PbLocalDateTime reset_time = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder>
          getResetTimeFieldBuilder() {
        if (resetTimeBuilder_ == null) {
          // Same ownership hand-off as getStartTimeFieldBuilder: from here on resetTimeBuilder_
          // holds the value and resetTime_ stays null.
          resetTimeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              PbLocalDateTime, PbLocalDateTime.Builder, PbLocalDateTimeOrBuilder>(
                  getResetTime(),
                  getParentForChildren(),
                  isClean());
          resetTime_ = null;
        }
        return resetTimeBuilder_;
      }

      private int rrAvgSupine_ ;
      /**
       * <code>required uint32 rr_avg_supine = 3;</code>
       * @return Whether the rrAvgSupine field is set.
       */
      @Override
      public boolean hasRrAvgSupine() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>required uint32 rr_avg_supine = 3;</code>
       * @return The rrAvgSupine.
       */
      @Override
      public int getRrAvgSupine() {
        return rrAvgSupine_;
      }
      /**
       * <code>required uint32 rr_avg_supine = 3;</code>
       * @param value The rrAvgSupine to set.
       * @return This builder for chaining.
       */
      public Builder setRrAvgSupine(int value) {
        // Any int is accepted; a negative Java value is written as the matching unsigned value,
        // for example -1 as 4294967295.
        bitField0_ |= 0x00000004;
        rrAvgSupine_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 rr_avg_supine = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearRrAvgSupine() {
        // Clearing resets both the bit and the value, so a cleared field reads 0 and is no longer
        // written.
        bitField0_ = (bitField0_ & ~0x00000004);
        rrAvgSupine_ = 0;
        onChanged();
        return this;
      }

      private int rrLongTermAvgOfSupine_ ;
      /**
       * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
       * @return Whether the rrLongTermAvgOfSupine field is set.
       */
      @Override
      public boolean hasRrLongTermAvgOfSupine() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
       * @return The rrLongTermAvgOfSupine.
       */
      @Override
      public int getRrLongTermAvgOfSupine() {
        return rrLongTermAvgOfSupine_;
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
       * @param value The rrLongTermAvgOfSupine to set.
       * @return This builder for chaining.
       */
      public Builder setRrLongTermAvgOfSupine(int value) {
        bitField0_ |= 0x00000008;
        rrLongTermAvgOfSupine_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_supine = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearRrLongTermAvgOfSupine() {
        bitField0_ = (bitField0_ & ~0x00000008);
        rrLongTermAvgOfSupine_ = 0;
        onChanged();
        return this;
      }

      private int rrMinAfterStandup_ ;
      /**
       * <code>required uint32 rr_min_after_standup = 5;</code>
       * @return Whether the rrMinAfterStandup field is set.
       */
      @Override
      public boolean hasRrMinAfterStandup() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>required uint32 rr_min_after_standup = 5;</code>
       * @return The rrMinAfterStandup.
       */
      @Override
      public int getRrMinAfterStandup() {
        return rrMinAfterStandup_;
      }
      /**
       * <code>required uint32 rr_min_after_standup = 5;</code>
       * @param value The rrMinAfterStandup to set.
       * @return This builder for chaining.
       */
      public Builder setRrMinAfterStandup(int value) {
        bitField0_ |= 0x00000010;
        rrMinAfterStandup_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 rr_min_after_standup = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearRrMinAfterStandup() {
        bitField0_ = (bitField0_ & ~0x00000010);
        rrMinAfterStandup_ = 0;
        onChanged();
        return this;
      }

      private int rrLongTermAvgOfMinAfterStandup_ ;
      /**
       * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
       * @return Whether the rrLongTermAvgOfMinAfterStandup field is set.
       */
      @Override
      public boolean hasRrLongTermAvgOfMinAfterStandup() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
       * @return The rrLongTermAvgOfMinAfterStandup.
       */
      @Override
      public int getRrLongTermAvgOfMinAfterStandup() {
        return rrLongTermAvgOfMinAfterStandup_;
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
       * @param value The rrLongTermAvgOfMinAfterStandup to set.
       * @return This builder for chaining.
       */
      public Builder setRrLongTermAvgOfMinAfterStandup(int value) {
        bitField0_ |= 0x00000020;
        rrLongTermAvgOfMinAfterStandup_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_min_after_standup = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearRrLongTermAvgOfMinAfterStandup() {
        bitField0_ = (bitField0_ & ~0x00000020);
        rrLongTermAvgOfMinAfterStandup_ = 0;
        onChanged();
        return this;
      }

      private int rrAvgStand_ ;
      /**
       * <code>required uint32 rr_avg_stand = 7;</code>
       * @return Whether the rrAvgStand field is set.
       */
      @Override
      public boolean hasRrAvgStand() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>required uint32 rr_avg_stand = 7;</code>
       * @return The rrAvgStand.
       */
      @Override
      public int getRrAvgStand() {
        return rrAvgStand_;
      }
      /**
       * <code>required uint32 rr_avg_stand = 7;</code>
       * @param value The rrAvgStand to set.
       * @return This builder for chaining.
       */
      public Builder setRrAvgStand(int value) {
        bitField0_ |= 0x00000040;
        rrAvgStand_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 rr_avg_stand = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearRrAvgStand() {
        bitField0_ = (bitField0_ & ~0x00000040);
        rrAvgStand_ = 0;
        onChanged();
        return this;
      }

      private int rrLongTermAvgOfStand_ ;
      /**
       * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
       * @return Whether the rrLongTermAvgOfStand field is set.
       */
      @Override
      public boolean hasRrLongTermAvgOfStand() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
       * @return The rrLongTermAvgOfStand.
       */
      @Override
      public int getRrLongTermAvgOfStand() {
        return rrLongTermAvgOfStand_;
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
       * @param value The rrLongTermAvgOfStand to set.
       * @return This builder for chaining.
       */
      public Builder setRrLongTermAvgOfStand(int value) {
        bitField0_ |= 0x00000080;
        rrLongTermAvgOfStand_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 rr_long_term_avg_of_stand = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearRrLongTermAvgOfStand() {
        bitField0_ = (bitField0_ & ~0x00000080);
        rrLongTermAvgOfStand_ = 0;
        onChanged();
        return this;
      }

      private float rmssdSupine_ ;
      /**
       * <code>optional float rmssd_supine = 9;</code>
       * @return Whether the rmssdSupine field is set.
       */
      @Override
      public boolean hasRmssdSupine() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional float rmssd_supine = 9;</code>
       * @return The rmssdSupine.
       */
      @Override
      public float getRmssdSupine() {
        return rmssdSupine_;
      }
      /**
       * <code>optional float rmssd_supine = 9;</code>
       * @param value The rmssdSupine to set.
       * @return This builder for chaining.
       */
      public Builder setRmssdSupine(float value) {
        // The float is stored exactly as given, NaN included, and the message's equals compares it
        // by raw bits.
        bitField0_ |= 0x00000100;
        rmssdSupine_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float rmssd_supine = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearRmssdSupine() {
        bitField0_ = (bitField0_ & ~0x00000100);
        rmssdSupine_ = 0F;
        onChanged();
        return this;
      }

      private float rmssdStanding_ ;
      /**
       * <code>optional float rmssd_standing = 10;</code>
       * @return Whether the rmssdStanding field is set.
       */
      @Override
      public boolean hasRmssdStanding() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * <code>optional float rmssd_standing = 10;</code>
       * @return The rmssdStanding.
       */
      @Override
      public float getRmssdStanding() {
        return rmssdStanding_;
      }
      /**
       * <code>optional float rmssd_standing = 10;</code>
       * @param value The rmssdStanding to set.
       * @return This builder for chaining.
       */
      public Builder setRmssdStanding(float value) {
        bitField0_ |= 0x00000200;
        rmssdStanding_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float rmssd_standing = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearRmssdStanding() {
        // Restores 0F and clears bit 0x200, after which writeTo skips field 10.
        bitField0_ = (bitField0_ & ~0x00000200);
        rmssdStanding_ = 0F;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:data.PbOrthostaticTestResult)
    }

    // @@protoc_insertion_point(class_scope:data.PbOrthostaticTestResult)
    private static final PbOrthostaticTestResult DEFAULT_INSTANCE;
    static {
      // Shared empty instance built by the no-arg constructor; getDefaultInstance, toBuilder's
      // shortcut and the typed mergeFrom's early return all compare against or return this one
      // object.
      DEFAULT_INSTANCE = new PbOrthostaticTestResult();
    }

    public static PbOrthostaticTestResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final com.google.protobuf.Parser<PbOrthostaticTestResult>
        PARSER = new com.google.protobuf.AbstractParser<PbOrthostaticTestResult>() {
      @Override
      public PbOrthostaticTestResult parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parse builds a new message through the stream constructor; required fields are not
        // checked here, which is what lets Builder.mergeFrom accept partial input.
        return new PbOrthostaticTestResult(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbOrthostaticTestResult> parser() {
      // Returns the same shared PARSER used by every parseFrom overload.
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PbOrthostaticTestResult> getParserForType() {
      return PARSER;
    }

    @Override
    public PbOrthostaticTestResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbOrthostaticTestResult_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbOrthostaticTestResult_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's descriptor, split into string pieces; it is read by the
    // protobuf runtime below and must stay in step with the fields this class reads and writes.
    String[] descriptorData = {
      "\n\033orthostatictestresult.proto\022\004data\032\013typ" +
      "es.proto\032\020structures.proto\"\370\002\n\027PbOrthost" +
      "aticTestResult\022$\n\nstart_time\030\001 \002(\0132\020.PbL" +
      "ocalDateTime\022$\n\nreset_time\030\002 \002(\0132\020.PbLoc" +
      "alDateTime\022\033\n\rrr_avg_supine\030\003 \002(\rB\004\200\265\030?\022" +
      "(\n\032rr_long_term_avg_of_supine\030\004 \002(\rB\004\200\265\030" +
      "?\022\"\n\024rr_min_after_standup\030\005 \002(\rB\004\200\265\030?\0223\n" +
      "%rr_long_term_avg_of_min_after_standup\030\006 " +
      "\002(\rB\004\200\265\030?\022\032\n\014rr_avg_stand\030\007 \002(\rB\004\200\265\030?\022\'\n" +
      "\031rr_long_term_avg_of_stand\030\010 \002(\rB\004\200\265\030?\022\024\n" +
      "\014rmssd_supine\030\t \001(\002\022\026\n\016rmssd_standing\030\n " +
      "\001(\002BC\n*fi.velvotro.remote.representation.pro" +
      "tobufB\025OrthostaticTestResult"
    };
    // Builds the file descriptor from those bytes, resolving its references against the Types and
    // Structures descriptors, which are initialized first as a result of these calls.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          Types.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Structures.getDescriptor(),
        });
    // This file declares a single message type, so index 0 is PbOrthostaticTestResult's
    // descriptor.
    internal_static_data_PbOrthostaticTestResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow the descriptor's field order, since the runtime joins each one with
    // get, set, has and clear to find this class's accessors reflectively.
    internal_static_data_PbOrthostaticTestResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbOrthostaticTestResult_descriptor,
        new String[] { "StartTime", "ResetTime", "RrAvgSupine", "RrLongTermAvgOfSupine", "RrMinAfterStandup", "RrLongTermAvgOfMinAfterStandup", "RrAvgStand", "RrLongTermAvgOfStand", "RmssdSupine", "RmssdStanding", });
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    // The Types extension is registered so options written inside the descriptor bytes can be read
    // as that extension when the descriptor is refreshed next.
    registry.add(fi.velvotro.remote.representation.protobuf.Types.type);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Ensures both dependency outer classes have run their static initializers before this class
    // is used.
    Types.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Structures.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
