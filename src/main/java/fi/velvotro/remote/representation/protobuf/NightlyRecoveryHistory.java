/*
 * Defines the data.PbNightlyRecoveryHistory protobuf message and the schema descriptor it is built
 * from. The message holds an optional last-modified timestamp, three repeated int32 series, six
 * optional int32 baseline values and three repeated string category lists. Bytes come in through
 * PARSER, which runs the parsing constructor tag by tag, and go out through writeTo, whose size
 * getSerializedSize computes and caches. Messages never change after construction, so all assembly
 * goes through the nested Builder. Builder and message keep presence in differently laid-out bit
 * fields, and buildPartial maps one to the other while handing frozen lists to the new message.
 */
package fi.velvotro.remote.representation.protobuf;

public final class NightlyRecoveryHistory {
    private NightlyRecoveryHistory() {
    }

    /**
     * No extension fields are declared for this message, so there is nothing to add to the
     * registry and the body stays empty.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
      // The full registry is a subtype of the lite one, so this overload only forwards to the lite
      // version, which does nothing.
      registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view shared by the message and its Builder, so code that only reads fields can
     * accept either one. Each optional field has a has-method that reports presence separately
     * from the value, because an absent int32 reads as 0, the same as a stored 0. Repeated fields
     * expose the whole list, a count and indexed access, and the string lists also give each
     * element's raw ByteString.
     */
    public interface PbNightlyRecoveryHistoryOrBuilder
        extends com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional .PbSystemDateTime last_modified = 1;</code>
       */
      boolean hasLastModified();
      /**
       * <code>optional .PbSystemDateTime last_modified = 1;</code>
       */
      fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime getLastModified();
      /**
       * <code>optional .PbSystemDateTime last_modified = 1;</code>
       */
      fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

      /**
       * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
       */
      java.util.List<java.lang.Integer> getNightlyRecoveryMeanRriValuesList();
      /**
       * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
       */
      int getNightlyRecoveryMeanRriValuesCount();
      /**
       * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
       */
      int getNightlyRecoveryMeanRriValues(int index);

      /**
       * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
       */
      java.util.List<java.lang.Integer> getNightlyRecoveryRmssdValuesList();
      /**
       * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
       */
      int getNightlyRecoveryRmssdValuesCount();
      /**
       * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
       */
      int getNightlyRecoveryRmssdValues(int index);

      /**
       * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
       */
      java.util.List<java.lang.Integer> getNightlyRecoveryMeanRespintValuesList();
      /**
       * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
       */
      int getNightlyRecoveryMeanRespintValuesCount();
      /**
       * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
       */
      int getNightlyRecoveryMeanRespintValues(int index);

      /**
       * <code>optional int32 previous_mean_baseline_rri = 5;</code>
       */
      boolean hasPreviousMeanBaselineRri();
      /**
       * <code>optional int32 previous_mean_baseline_rri = 5;</code>
       */
      int getPreviousMeanBaselineRri();

      /**
       * <code>optional int32 previous_sd_baseline_rri = 6;</code>
       */
      boolean hasPreviousSdBaselineRri();
      /**
       * <code>optional int32 previous_sd_baseline_rri = 6;</code>
       */
      int getPreviousSdBaselineRri();

      /**
       * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
       */
      boolean hasPreviousMeanBaselineRmssd();
      /**
       * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
       */
      int getPreviousMeanBaselineRmssd();

      /**
       * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
       */
      boolean hasPreviousSdBaselineRmssd();
      /**
       * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
       */
      int getPreviousSdBaselineRmssd();

      /**
       * <code>optional int32 previous_mean_baseline_respint = 9;</code>
       */
      boolean hasPreviousMeanBaselineRespint();
      /**
       * <code>optional int32 previous_mean_baseline_respint = 9;</code>
       */
      int getPreviousMeanBaselineRespint();

      /**
       * <code>optional int32 previous_sd_baseline_respint = 10;</code>
       */
      boolean hasPreviousSdBaselineRespint();
      /**
       * <code>optional int32 previous_sd_baseline_respint = 10;</code>
       */
      int getPreviousSdBaselineRespint();

      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      java.util.List<java.lang.String>
          getSleepTipCategoryList();
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      int getSleepTipCategoryCount();
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      java.lang.String getSleepTipCategory(int index);
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      com.google.protobuf.ByteString
          getSleepTipCategoryBytes(int index);

      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      java.util.List<java.lang.String>
          getVitalityTipCategoryList();
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      int getVitalityTipCategoryCount();
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      java.lang.String getVitalityTipCategory(int index);
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      com.google.protobuf.ByteString
          getVitalityTipCategoryBytes(int index);

      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      java.util.List<java.lang.String>
          getExerciseTipCategoryList();
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      int getExerciseTipCategoryCount();
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      java.lang.String getExerciseTipCategory(int index);
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      com.google.protobuf.ByteString
          getExerciseTipCategoryBytes(int index);
    }
    /**
     * Protobuf type {@code data.PbNightlyRecoveryHistory}
     */
    public  static final class PbNightlyRecoveryHistory extends
        com.google.protobuf.GeneratedMessageV3
        implements PbNightlyRecoveryHistoryOrBuilder {
    /**
     * Immutable message object. Presence of last_modified and the six baseline ints is tracked in
     * bitField0_ with bits 0x1 to 0x40. Repeated fields need no presence bit, because an empty
     * list means the field is absent. The serialVersionUID constant pins the Java serialization
     * identity of the class.
     */
    private static final long serialVersionUID = 0L;
      // Use PbNightlyRecoveryHistory.newBuilder() to construct.
      private PbNightlyRecoveryHistory(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Called from Builder.buildPartial. The base class takes the builder's unknown fields
        // here, and buildPartial then assigns every declared field directly.
        super(builder);
      }
      /**
       * Starts every repeated field on a shared empty list, so the getters never return null. Used
       * for DEFAULT_INSTANCE, for newInstance and as the first step of the parsing constructor.
       * That constructor swaps a list out only once it reads an element for it.
       */
      private PbNightlyRecoveryHistory() {
        nightlyRecoveryMeanRriValues_ = emptyIntList();
        nightlyRecoveryRmssdValues_ = emptyIntList();
        nightlyRecoveryMeanRespintValues_ = emptyIntList();
        sleepTipCategory_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        vitalityTipCategory_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        exerciseTipCategory_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      }

      @java.lang.Override
      protected java.lang.Object newInstance(
          com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Reflective construction hook for the library. It returns a fresh empty message, not the
        // shared default instance.
        return new PbNightlyRecoveryHistory();
      }

      @java.lang.Override
      public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
        // Tags that this class does not match while parsing are kept in this set, and writeTo
        // writes them back out, so unrecognised data survives a parse and re-serialize round trip.
        return this.unknownFields;
      }
      /**
       * Parsing constructor run by PARSER.parsePartialFrom. It reads tags until the input ends and
       * switches on the whole tag value, which the wire format builds as field number times 8 plus
       * wire type. Each match is stored straight into a field, and anything unmatched goes into
       * unknownFields. The local mutable_bitField0_ records which repeated lists this parse has
       * already replaced with fresh growable lists, using the builder's bit positions for those
       * lists.
       */
      private PbNightlyRecoveryHistory(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, before any bytes are read.
        if (extensionRegistry == null) {
          throw new java.lang.NullPointerException();
        }
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          // The loop ends on tag 0, which readTag returns at end of input, or when
          // parseUnknownField declines a tag, such as an end-group tag that closes this message.
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Tags not matched by any case below are copied into the unknown-field set rather
                // than dropped. Java matches switch cases by value, so placing default before the
                // other cases changes nothing.
                if (!parseUnknownField(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), a length-delimited nested
              // PbSystemDateTime.
              case 10: {
                fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder subBuilder = null;
                // If last_modified already appeared earlier in the same input, the earlier value
                // is put into a builder. The new occurrence is then merged into it instead of
                // replacing it, which is how the wire format treats a singular message field seen
                // twice.
                if (((bitField0_ & 0x00000001) != 0)) {
                  subBuilder = lastModified_.toBuilder();
                }
                lastModified_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(lastModified_);
                  // The merged value is built without an initialization check, and the caller
                  // decides whether to enforce one.
                  lastModified_ = subBuilder.buildPartial();
                }
                // Bit 0x1 marks last_modified present in the message's layout.
                bitField0_ |= 0x00000001;
                break;
              }
              // Tag 16 is field 2 as a single unpacked varint (2 * 8 + 0). The first element
              // replaces the shared empty list with a new growable one and sets bit 0x2, so later
              // elements append to that same list.
              case 16: {
                if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                  nightlyRecoveryMeanRriValues_ = newIntList();
                  mutable_bitField0_ |= 0x00000002;
                }
                nightlyRecoveryMeanRriValues_.addInt(input.readInt32());
                break;
              }
              // Tag 18 is field 2 in packed form (2 * 8 + 2): a byte length followed by
              // back-to-back varints. Both forms are accepted, and elements from either are
              // appended in the order they arrive.
              case 18: {
                int length = input.readRawVarint32();
                // pushLimit makes getBytesUntilLimit count down within this packed run only, so
                // the loop below stops at the end of the run, and popLimit restores the outer
                // limit. A run of length 0 leaves the list alone, so it stays the shared empty
                // list.
                int limit = input.pushLimit(length);
                if (!((mutable_bitField0_ & 0x00000002) != 0) && input.getBytesUntilLimit() > 0) {
                  nightlyRecoveryMeanRriValues_ = newIntList();
                  mutable_bitField0_ |= 0x00000002;
                }
                while (input.getBytesUntilLimit() > 0) {
                  nightlyRecoveryMeanRriValues_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              // Tags 24 and 26, and 32 and 34, repeat the unpacked and packed handling for fields
              // 3 and 4, with list bits 0x4 and 0x8.
              case 24: {
                if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                  nightlyRecoveryRmssdValues_ = newIntList();
                  mutable_bitField0_ |= 0x00000004;
                }
                nightlyRecoveryRmssdValues_.addInt(input.readInt32());
                break;
              }
              case 26: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!((mutable_bitField0_ & 0x00000004) != 0) && input.getBytesUntilLimit() > 0) {
                  nightlyRecoveryRmssdValues_ = newIntList();
                  mutable_bitField0_ |= 0x00000004;
                }
                while (input.getBytesUntilLimit() > 0) {
                  nightlyRecoveryRmssdValues_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              case 32: {
                if (!((mutable_bitField0_ & 0x00000008) != 0)) {
                  nightlyRecoveryMeanRespintValues_ = newIntList();
                  mutable_bitField0_ |= 0x00000008;
                }
                nightlyRecoveryMeanRespintValues_.addInt(input.readInt32());
                break;
              }
              case 34: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!((mutable_bitField0_ & 0x00000008) != 0) && input.getBytesUntilLimit() > 0) {
                  nightlyRecoveryMeanRespintValues_ = newIntList();
                  mutable_bitField0_ |= 0x00000008;
                }
                while (input.getBytesUntilLimit() > 0) {
                  nightlyRecoveryMeanRespintValues_.addInt(input.readInt32());
                }
                input.popLimit(limit);
                break;
              }
              // Tags 40 to 80 are fields 5 to 10 as plain varints, for example 5 * 8 + 0 = 40.
              // Each case sets its presence bit, 0x2 through 0x40 in field order, and stores the
              // value. A repeated occurrence overwrites the earlier one, so the last value wins.
              case 40: {
                bitField0_ |= 0x00000002;
                previousMeanBaselineRri_ = input.readInt32();
                break;
              }
              case 48: {
                bitField0_ |= 0x00000004;
                previousSdBaselineRri_ = input.readInt32();
                break;
              }
              case 56: {
                bitField0_ |= 0x00000008;
                previousMeanBaselineRmssd_ = input.readInt32();
                break;
              }
              case 64: {
                bitField0_ |= 0x00000010;
                previousSdBaselineRmssd_ = input.readInt32();
                break;
              }
              case 72: {
                bitField0_ |= 0x00000020;
                previousMeanBaselineRespint_ = input.readInt32();
                break;
              }
              case 80: {
                bitField0_ |= 0x00000040;
                previousSdBaselineRespint_ = input.readInt32();
                break;
              }
              // Tag 90 is field 11, length-delimited (11 * 8 + 2). The raw bytes are stored
              // without decoding, and LazyStringArrayList turns them into a String on first get.
              // The list bits 0x400, 0x800 and 0x1000 for fields 11 to 13 match the builder's bits
              // for the same lists.
              case 90: {
                com.google.protobuf.ByteString bs = input.readBytes();
                if (!((mutable_bitField0_ & 0x00000400) != 0)) {
                  sleepTipCategory_ = new com.google.protobuf.LazyStringArrayList();
                  mutable_bitField0_ |= 0x00000400;
                }
                sleepTipCategory_.add(bs);
                break;
              }
              // Tags 98 and 106 are fields 12 and 13 (12 * 8 + 2 and 13 * 8 + 2), handled the same
              // way as field 11.
              case 98: {
                com.google.protobuf.ByteString bs = input.readBytes();
                if (!((mutable_bitField0_ & 0x00000800) != 0)) {
                  vitalityTipCategory_ = new com.google.protobuf.LazyStringArrayList();
                  mutable_bitField0_ |= 0x00000800;
                }
                vitalityTipCategory_.add(bs);
                break;
              }
              case 106: {
                com.google.protobuf.ByteString bs = input.readBytes();
                if (!((mutable_bitField0_ & 0x00001000) != 0)) {
                  exerciseTipCategory_ = new com.google.protobuf.LazyStringArrayList();
                  mutable_bitField0_ |= 0x00001000;
                }
                exerciseTipCategory_.add(bs);
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // An error mid-stream still attaches this partly filled message to the exception, so
          // Builder.mergeFrom can keep what was read before the failure.
          throw e.setUnfinishedMessage(this);
        } catch (com.google.protobuf.UninitializedMessageException e) {
          // A nested message missing required fields surfaces as a protocol exception, so callers
          // deal with one exception type that carries the partial message.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // Any other I/O failure is wrapped the same way and also carries the partial message.
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          // The finally block runs on success and on failure, so lists are frozen even on the
          // partial message attached to an exception. Only lists this parse created are frozen;
          // the untouched ones are still the shared immutable empty lists.
          if (((mutable_bitField0_ & 0x00000002) != 0)) {
            nightlyRecoveryMeanRriValues_.makeImmutable();
          }
          if (((mutable_bitField0_ & 0x00000004) != 0)) {
            nightlyRecoveryRmssdValues_.makeImmutable();
          }
          if (((mutable_bitField0_ & 0x00000008) != 0)) {
            nightlyRecoveryMeanRespintValues_.makeImmutable();
          }
          if (((mutable_bitField0_ & 0x00000400) != 0)) {
            // String lists are swapped for an unmodifiable view instead of being frozen in place.
            sleepTipCategory_ = sleepTipCategory_.getUnmodifiableView();
          }
          if (((mutable_bitField0_ & 0x00000800) != 0)) {
            vitalityTipCategory_ = vitalityTipCategory_.getUnmodifiableView();
          }
          if (((mutable_bitField0_ & 0x00001000) != 0)) {
            exerciseTipCategory_ = exerciseTipCategory_.getUnmodifiableView();
          }
          // The collected unknown fields are built only after all input has been consumed, and
          // extension state is then made immutable.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      /**
       * Returns the message type descriptor held by the outer class. Reaching that field triggers
       * the outer static block, which assigns it.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.internal_static_data_PbNightlyRecoveryHistory_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its Builder.
        // ensureFieldAccessorsInitialized does the binding on first use and returns the same table
        // after that.
        return fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.internal_static_data_PbNightlyRecoveryHistory_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.class, fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.Builder.class);
      }

      /**
       * Presence bits for the message: 0x1 for last_modified, then 0x2 to 0x40 for fields 5 to 10
       * in order. Only the parsing constructor and Builder.buildPartial set them.
       */
      private int bitField0_;
      public static final int LAST_MODIFIED_FIELD_NUMBER = 1;
      /**
       * Null when the field was never set. Readers go through getLastModified, which puts the
       * default instance in its place.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime lastModified_;
      /**
       * <code>optional .PbSystemDateTime last_modified = 1;</code>
       */
      public boolean hasLastModified() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .PbSystemDateTime last_modified = 1;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime getLastModified() {
        // Returns the shared default PbSystemDateTime instead of null when the field is absent.
        // hasLastModified is therefore the only way to tell an absent field from one set to a
        // default value.
        return lastModified_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
      }
      /**
       * <code>optional .PbSystemDateTime last_modified = 1;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
        return lastModified_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
      }

      public static final int NIGHTLY_RECOVERY_MEAN_RRI_VALUES_FIELD_NUMBER = 2;
      /**
       * Holds either the list handed over by the builder or the one filled during parsing. Both
       * are immutable by the time a caller can reach them, which is why the getter returns the
       * list without wrapping it.
       */
      private com.google.protobuf.Internal.IntList nightlyRecoveryMeanRriValues_;
      /**
       * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
       */
      public java.util.List<java.lang.Integer>
          getNightlyRecoveryMeanRriValuesList() {
        return nightlyRecoveryMeanRriValues_;
      }
      /**
       * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
       */
      public int getNightlyRecoveryMeanRriValuesCount() {
        return nightlyRecoveryMeanRriValues_.size();
      }
      /**
       * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
       */
      public int getNightlyRecoveryMeanRriValues(int index) {
        // The index goes straight to the list, which rejects anything outside 0 to count minus 1.
        return nightlyRecoveryMeanRriValues_.getInt(index);
      }

      public static final int NIGHTLY_RECOVERY_RMSSD_VALUES_FIELD_NUMBER = 3;
      private com.google.protobuf.Internal.IntList nightlyRecoveryRmssdValues_;
      /**
       * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
       */
      public java.util.List<java.lang.Integer>
          getNightlyRecoveryRmssdValuesList() {
        // Returned as is; fields 3 and 4 follow the same freeze-before-publish rule as field 2.
        return nightlyRecoveryRmssdValues_;
      }
      /**
       * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
       */
      public int getNightlyRecoveryRmssdValuesCount() {
        return nightlyRecoveryRmssdValues_.size();
      }
      /**
       * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
       */
      public int getNightlyRecoveryRmssdValues(int index) {
        return nightlyRecoveryRmssdValues_.getInt(index);
      }

      public static final int NIGHTLY_RECOVERY_MEAN_RESPINT_VALUES_FIELD_NUMBER = 4;
      private com.google.protobuf.Internal.IntList nightlyRecoveryMeanRespintValues_;
      /**
       * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
       */
      public java.util.List<java.lang.Integer>
          getNightlyRecoveryMeanRespintValuesList() {
        return nightlyRecoveryMeanRespintValues_;
      }
      /**
       * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
       */
      public int getNightlyRecoveryMeanRespintValuesCount() {
        return nightlyRecoveryMeanRespintValues_.size();
      }
      /**
       * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
       */
      public int getNightlyRecoveryMeanRespintValues(int index) {
        return nightlyRecoveryMeanRespintValues_.getInt(index);
      }

      public static final int PREVIOUS_MEAN_BASELINE_RRI_FIELD_NUMBER = 5;
      /**
       * Stored as a plain int that is 0 when absent, so read it together with
       * hasPreviousMeanBaselineRri. The five int fields after it follow the same pattern, each
       * with its own presence bit.
       */
      private int previousMeanBaselineRri_;
      /**
       * <code>optional int32 previous_mean_baseline_rri = 5;</code>
       */
      public boolean hasPreviousMeanBaselineRri() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional int32 previous_mean_baseline_rri = 5;</code>
       */
      public int getPreviousMeanBaselineRri() {
        return previousMeanBaselineRri_;
      }

      public static final int PREVIOUS_SD_BASELINE_RRI_FIELD_NUMBER = 6;
      private int previousSdBaselineRri_;
      /**
       * <code>optional int32 previous_sd_baseline_rri = 6;</code>
       */
      public boolean hasPreviousSdBaselineRri() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional int32 previous_sd_baseline_rri = 6;</code>
       */
      public int getPreviousSdBaselineRri() {
        return previousSdBaselineRri_;
      }

      public static final int PREVIOUS_MEAN_BASELINE_RMSSD_FIELD_NUMBER = 7;
      private int previousMeanBaselineRmssd_;
      /**
       * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
       */
      public boolean hasPreviousMeanBaselineRmssd() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
       */
      public int getPreviousMeanBaselineRmssd() {
        return previousMeanBaselineRmssd_;
      }

      public static final int PREVIOUS_SD_BASELINE_RMSSD_FIELD_NUMBER = 8;
      private int previousSdBaselineRmssd_;
      /**
       * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
       */
      public boolean hasPreviousSdBaselineRmssd() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
       */
      public int getPreviousSdBaselineRmssd() {
        return previousSdBaselineRmssd_;
      }

      public static final int PREVIOUS_MEAN_BASELINE_RESPINT_FIELD_NUMBER = 9;
      private int previousMeanBaselineRespint_;
      /**
       * <code>optional int32 previous_mean_baseline_respint = 9;</code>
       */
      public boolean hasPreviousMeanBaselineRespint() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional int32 previous_mean_baseline_respint = 9;</code>
       */
      public int getPreviousMeanBaselineRespint() {
        return previousMeanBaselineRespint_;
      }

      public static final int PREVIOUS_SD_BASELINE_RESPINT_FIELD_NUMBER = 10;
      private int previousSdBaselineRespint_;
      /**
       * <code>optional int32 previous_sd_baseline_respint = 10;</code>
       */
      public boolean hasPreviousSdBaselineRespint() {
        // Bit 0x40 is the highest presence bit the message uses; the builder keeps this same field
        // at 0x200.
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional int32 previous_sd_baseline_respint = 10;</code>
       */
      public int getPreviousSdBaselineRespint() {
        return previousSdBaselineRespint_;
      }

      public static final int SLEEP_TIP_CATEGORY_FIELD_NUMBER = 11;
      /**
       * LazyStringList keeps each element either as a String or as raw bytes and converts between
       * the two when asked.
       */
      private com.google.protobuf.LazyStringList sleepTipCategory_;
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      public com.google.protobuf.ProtocolStringList
          getSleepTipCategoryList() {
        // Returned as is, since the field holds either the shared empty list or an unmodifiable
        // view set during parsing or building.
        return sleepTipCategory_;
      }
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      public int getSleepTipCategoryCount() {
        return sleepTipCategory_.size();
      }
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      public java.lang.String getSleepTipCategory(int index) {
        return sleepTipCategory_.get(index);
      }
      /**
       * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
       */
      public com.google.protobuf.ByteString
          getSleepTipCategoryBytes(int index) {
        // An element still held as raw bytes is returned without any conversion.
        return sleepTipCategory_.getByteString(index);
      }

      public static final int VITALITY_TIP_CATEGORY_FIELD_NUMBER = 12;
      private com.google.protobuf.LazyStringList vitalityTipCategory_;
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      public com.google.protobuf.ProtocolStringList
          getVitalityTipCategoryList() {
        return vitalityTipCategory_;
      }
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      public int getVitalityTipCategoryCount() {
        return vitalityTipCategory_.size();
      }
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      public java.lang.String getVitalityTipCategory(int index) {
        return vitalityTipCategory_.get(index);
      }
      /**
       * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
       */
      public com.google.protobuf.ByteString
          getVitalityTipCategoryBytes(int index) {
        return vitalityTipCategory_.getByteString(index);
      }

      public static final int EXERCISE_TIP_CATEGORY_FIELD_NUMBER = 13;
      private com.google.protobuf.LazyStringList exerciseTipCategory_;
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      public com.google.protobuf.ProtocolStringList
          getExerciseTipCategoryList() {
        return exerciseTipCategory_;
      }
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      public int getExerciseTipCategoryCount() {
        return exerciseTipCategory_.size();
      }
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      public java.lang.String getExerciseTipCategory(int index) {
        return exerciseTipCategory_.get(index);
      }
      /**
       * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
       */
      public com.google.protobuf.ByteString
          getExerciseTipCategoryBytes(int index) {
        return exerciseTipCategory_.getByteString(index);
      }

      /**
       * Cache for isInitialized: -1 means not yet computed, 0 means known false and 1 means known
       * true. The message cannot change after construction, so a cached answer never goes stale.
       */
      private byte memoizedIsInitialized = -1;

      @java.lang.Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The only check that can fail is on the nested last_modified, and only when it is
        // present; none of this message's own fields are required.
        if (hasLastModified()) {
          if (!getLastModified().isInitialized()) {
            memoizedIsInitialized = 0;
            return false;
          }
        }
        memoizedIsInitialized = 1;
        return true;
      }

      @java.lang.Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        // Fields are written in field-number order, and absent optionals are skipped. The bits
        // tested here follow the message's layout, not the builder's.
        if (((bitField0_ & 0x00000001) != 0)) {
          output.writeMessage(1, getLastModified());
        }
        // Repeated ints are written with one tag per element, not packed, even though the parser
        // accepts both forms.
        for (int i = 0; i < nightlyRecoveryMeanRriValues_.size(); i++) {
          output.writeInt32(2, nightlyRecoveryMeanRriValues_.getInt(i));
        }
        for (int i = 0; i < nightlyRecoveryRmssdValues_.size(); i++) {
          output.writeInt32(3, nightlyRecoveryRmssdValues_.getInt(i));
        }
        for (int i = 0; i < nightlyRecoveryMeanRespintValues_.size(); i++) {
          output.writeInt32(4, nightlyRecoveryMeanRespintValues_.getInt(i));
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          output.writeInt32(5, previousMeanBaselineRri_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          output.writeInt32(6, previousSdBaselineRri_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          output.writeInt32(7, previousMeanBaselineRmssd_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          output.writeInt32(8, previousSdBaselineRmssd_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
          output.writeInt32(9, previousMeanBaselineRespint_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
          output.writeInt32(10, previousSdBaselineRespint_);
        }
        // getRaw returns whichever form is stored, String or ByteString, so bytes read from the
        // wire are written back without being decoded and re-encoded.
        for (int i = 0; i < sleepTipCategory_.size(); i++) {
          com.google.protobuf.GeneratedMessageV3.writeString(output, 11, sleepTipCategory_.getRaw(i));
        }
        for (int i = 0; i < vitalityTipCategory_.size(); i++) {
          com.google.protobuf.GeneratedMessageV3.writeString(output, 12, vitalityTipCategory_.getRaw(i));
        }
        for (int i = 0; i < exerciseTipCategory_.size(); i++) {
          com.google.protobuf.GeneratedMessageV3.writeString(output, 13, exerciseTipCategory_.getRaw(i));
        }
        // Unknown fields are written last, after every known field.
        unknownFields.writeTo(output);
      }

      @java.lang.Override
      public int getSerializedSize() {
        // memoizedSize holds -1 until the size is first computed and the cached value is reused
        // after that. This works because the message never changes.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeMessageSize(1, getLastModified());
        }
        {
          // Each repeated int element costs its varint body plus one tag byte, because field
          // numbers below 16 fit in a one-byte tag. For values [1000, 5] the bodies are 2 and 1
          // bytes, so dataSize is 3, and the tags add 2, giving 5. A negative int32 is
          // sign-extended and always takes 10 bytes.
          int dataSize = 0;
          for (int i = 0; i < nightlyRecoveryMeanRriValues_.size(); i++) {
            dataSize += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(nightlyRecoveryMeanRriValues_.getInt(i));
          }
          size += dataSize;
          size += 1 * getNightlyRecoveryMeanRriValuesList().size();
        }
        {
          int dataSize = 0;
          for (int i = 0; i < nightlyRecoveryRmssdValues_.size(); i++) {
            dataSize += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(nightlyRecoveryRmssdValues_.getInt(i));
          }
          size += dataSize;
          size += 1 * getNightlyRecoveryRmssdValuesList().size();
        }
        {
          int dataSize = 0;
          for (int i = 0; i < nightlyRecoveryMeanRespintValues_.size(); i++) {
            dataSize += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(nightlyRecoveryMeanRespintValues_.getInt(i));
          }
          size += dataSize;
          size += 1 * getNightlyRecoveryMeanRespintValuesList().size();
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          // computeInt32Size counts the tag as well as the value, unlike the NoTag variant used
          // for list bodies.
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(5, previousMeanBaselineRri_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(6, previousSdBaselineRri_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(7, previousMeanBaselineRmssd_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(8, previousSdBaselineRmssd_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(9, previousMeanBaselineRespint_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(10, previousSdBaselineRespint_);
        }
        {
          int dataSize = 0;
          for (int i = 0; i < sleepTipCategory_.size(); i++) {
            // A string body is its length prefix plus its UTF-8 byte count. The one-byte tag per
            // element is added after the loop, as for the int lists.
            dataSize += computeStringSizeNoTag(sleepTipCategory_.getRaw(i));
          }
          size += dataSize;
          size += 1 * getSleepTipCategoryList().size();
        }
        {
          int dataSize = 0;
          for (int i = 0; i < vitalityTipCategory_.size(); i++) {
            dataSize += computeStringSizeNoTag(vitalityTipCategory_.getRaw(i));
          }
          size += dataSize;
          size += 1 * getVitalityTipCategoryList().size();
        }
        {
          int dataSize = 0;
          for (int i = 0; i < exerciseTipCategory_.size(); i++) {
            dataSize += computeStringSizeNoTag(exerciseTipCategory_.getRaw(i));
          }
          size += dataSize;
          size += 1 * getExerciseTipCategoryList().size();
        }
        // Unknown fields count toward the total because writeTo emits them too. The total must
        // match what writeTo writes byte for byte, since length-prefixed writers use it as the
        // prefix.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        // Same object compares equal at once. An object of a different class is handed to the base
        // class comparison.
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory)) {
          return super.equals(obj);
        }
        fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory other = (fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory) obj;

        // Presence must match before values are compared, so an absent field and one set to 0 or
        // to the default timestamp are unequal.
        if (hasLastModified() != other.hasLastModified()) return false;
        if (hasLastModified()) {
          if (!getLastModified()
              .equals(other.getLastModified())) return false;
        }
        // Lists compare element by element in order. List equality already covers the empty case,
        // so no presence check is needed.
        if (!getNightlyRecoveryMeanRriValuesList()
            .equals(other.getNightlyRecoveryMeanRriValuesList())) return false;
        if (!getNightlyRecoveryRmssdValuesList()
            .equals(other.getNightlyRecoveryRmssdValuesList())) return false;
        if (!getNightlyRecoveryMeanRespintValuesList()
            .equals(other.getNightlyRecoveryMeanRespintValuesList())) return false;
        if (hasPreviousMeanBaselineRri() != other.hasPreviousMeanBaselineRri()) return false;
        if (hasPreviousMeanBaselineRri()) {
          if (getPreviousMeanBaselineRri()
              != other.getPreviousMeanBaselineRri()) return false;
        }
        if (hasPreviousSdBaselineRri() != other.hasPreviousSdBaselineRri()) return false;
        if (hasPreviousSdBaselineRri()) {
          if (getPreviousSdBaselineRri()
              != other.getPreviousSdBaselineRri()) return false;
        }
        if (hasPreviousMeanBaselineRmssd() != other.hasPreviousMeanBaselineRmssd()) return false;
        if (hasPreviousMeanBaselineRmssd()) {
          if (getPreviousMeanBaselineRmssd()
              != other.getPreviousMeanBaselineRmssd()) return false;
        }
        if (hasPreviousSdBaselineRmssd() != other.hasPreviousSdBaselineRmssd()) return false;
        if (hasPreviousSdBaselineRmssd()) {
          if (getPreviousSdBaselineRmssd()
              != other.getPreviousSdBaselineRmssd()) return false;
        }
        if (hasPreviousMeanBaselineRespint() != other.hasPreviousMeanBaselineRespint()) return false;
        if (hasPreviousMeanBaselineRespint()) {
          if (getPreviousMeanBaselineRespint()
              != other.getPreviousMeanBaselineRespint()) return false;
        }
        if (hasPreviousSdBaselineRespint() != other.hasPreviousSdBaselineRespint()) return false;
        if (hasPreviousSdBaselineRespint()) {
          if (getPreviousSdBaselineRespint()
              != other.getPreviousSdBaselineRespint()) return false;
        }
        if (!getSleepTipCategoryList()
            .equals(other.getSleepTipCategoryList())) return false;
        if (!getVitalityTipCategoryList()
            .equals(other.getVitalityTipCategoryList())) return false;
        if (!getExerciseTipCategoryList()
            .equals(other.getExerciseTipCategoryList())) return false;
        // Unknown fields take part too, so two messages that differ only in unrecognised data are
        // unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @java.lang.Override
      public int hashCode() {
        // memoizedHashCode holds 0 until a hash has been computed. A hash that happens to come out
        // as 0 is recomputed on every call but stays correct.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor with factor 19. For each present field it adds
        // the field number with factor 37 and the value with factor 53, and it adds unknown fields
        // last with factor 29. Including the field number keeps an equal value in two different
        // fields from hashing alike. Only present optionals and non-empty lists contribute, which
        // matches the presence rules in equals. Overflow simply wraps.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasLastModified()) {
          hash = (37 * hash) + LAST_MODIFIED_FIELD_NUMBER;
          hash = (53 * hash) + getLastModified().hashCode();
        }
        if (getNightlyRecoveryMeanRriValuesCount() > 0) {
          hash = (37 * hash) + NIGHTLY_RECOVERY_MEAN_RRI_VALUES_FIELD_NUMBER;
          hash = (53 * hash) + getNightlyRecoveryMeanRriValuesList().hashCode();
        }
        if (getNightlyRecoveryRmssdValuesCount() > 0) {
          hash = (37 * hash) + NIGHTLY_RECOVERY_RMSSD_VALUES_FIELD_NUMBER;
          hash = (53 * hash) + getNightlyRecoveryRmssdValuesList().hashCode();
        }
        if (getNightlyRecoveryMeanRespintValuesCount() > 0) {
          hash = (37 * hash) + NIGHTLY_RECOVERY_MEAN_RESPINT_VALUES_FIELD_NUMBER;
          hash = (53 * hash) + getNightlyRecoveryMeanRespintValuesList().hashCode();
        }
        if (hasPreviousMeanBaselineRri()) {
          hash = (37 * hash) + PREVIOUS_MEAN_BASELINE_RRI_FIELD_NUMBER;
          hash = (53 * hash) + getPreviousMeanBaselineRri();
        }
        if (hasPreviousSdBaselineRri()) {
          hash = (37 * hash) + PREVIOUS_SD_BASELINE_RRI_FIELD_NUMBER;
          hash = (53 * hash) + getPreviousSdBaselineRri();
        }
        if (hasPreviousMeanBaselineRmssd()) {
          hash = (37 * hash) + PREVIOUS_MEAN_BASELINE_RMSSD_FIELD_NUMBER;
          hash = (53 * hash) + getPreviousMeanBaselineRmssd();
        }
        if (hasPreviousSdBaselineRmssd()) {
          hash = (37 * hash) + PREVIOUS_SD_BASELINE_RMSSD_FIELD_NUMBER;
          hash = (53 * hash) + getPreviousSdBaselineRmssd();
        }
        if (hasPreviousMeanBaselineRespint()) {
          hash = (37 * hash) + PREVIOUS_MEAN_BASELINE_RESPINT_FIELD_NUMBER;
          hash = (53 * hash) + getPreviousMeanBaselineRespint();
        }
        if (hasPreviousSdBaselineRespint()) {
          hash = (37 * hash) + PREVIOUS_SD_BASELINE_RESPINT_FIELD_NUMBER;
          hash = (53 * hash) + getPreviousSdBaselineRespint();
        }
        if (getSleepTipCategoryCount() > 0) {
          hash = (37 * hash) + SLEEP_TIP_CATEGORY_FIELD_NUMBER;
          hash = (53 * hash) + getSleepTipCategoryList().hashCode();
        }
        if (getVitalityTipCategoryCount() > 0) {
          hash = (37 * hash) + VITALITY_TIP_CATEGORY_FIELD_NUMBER;
          hash = (53 * hash) + getVitalityTipCategoryList().hashCode();
        }
        if (getExerciseTipCategoryCount() > 0) {
          hash = (37 * hash) + EXERCISE_TIP_CATEGORY_FIELD_NUMBER;
          hash = (53 * hash) + getExerciseTipCategoryList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * The static parse helpers all delegate to PARSER. Byte array, ByteString and ByteBuffer
       * inputs report malformed or uninitialized data as InvalidProtocolBufferException.
       */
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * Stream variants go through parseWithIOException, so real I/O errors reach the caller as
       * IOException instead of being wrapped.
       */
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Delimited variants read a varint length first and then parse exactly that many bytes,
       * which allows several messages back to back on one stream. They return null when the stream
       * is already at its end.
       */
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      /**
       * Starts from DEFAULT_INSTANCE, whose toBuilder returns a blank Builder without any merge.
       */
      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Seeds a builder by merging prototype's fields into it. Repeated lists are shared with
       * prototype until the builder first writes to them.
       */
      public static Builder newBuilder(fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @java.lang.Override
      public Builder toBuilder() {
        // Any message other than the default gets a new builder filled by merging this message's
        // fields into it.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Used when this message sits inside another builder; the parent link lets change
       * notifications travel up to it.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code data.PbNightlyRecoveryHistory}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:data.PbNightlyRecoveryHistory)
          fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistoryOrBuilder {
        /**
         * Builder state uses one bitField0_ for both presence and list ownership. Bit 0x1 is
         * last_modified, and 0x2 to 0x8 mean the three int lists are private growable copies. Bits
         * 0x10 to 0x200 are presence for fields 5 to 10, and 0x400 to 0x1000 mean the three string
         * lists are private copies. buildPartial translates this layout into the message's.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.internal_static_data_PbNightlyRecoveryHistory_descriptor;
        }

        @java.lang.Override
        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.internal_static_data_PbNightlyRecoveryHistory_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.class, fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.Builder.class);
        }

        // Construct using fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.newBuilder()
        private Builder() {
          // When the library-wide alwaysUseFieldBuilders flag is on, the nested field builder is
          // created right away. Otherwise last_modified is held as a plain message until
          // getLastModifiedBuilder is first called.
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
            getLastModifiedFieldBuilder();
          }
        }
        @java.lang.Override
        public Builder clear() {
          super.clear();
          // An existing field builder for last_modified is reset to the default value in place
          // instead of being discarded.
          if (lastModifiedBuilder_ == null) {
            lastModified_ = null;
          } else {
            lastModifiedBuilder_.clear();
          }
          // Lists go back to the shared empty lists. The bitField0_ reset below also drops every
          // ownership bit, so the next add makes a fresh copy instead of writing into a shared
          // list.
          nightlyRecoveryMeanRriValues_ = emptyIntList();
          nightlyRecoveryRmssdValues_ = emptyIntList();
          nightlyRecoveryMeanRespintValues_ = emptyIntList();
          previousMeanBaselineRri_ = 0;
          previousSdBaselineRri_ = 0;
          previousMeanBaselineRmssd_ = 0;
          previousSdBaselineRmssd_ = 0;
          previousMeanBaselineRespint_ = 0;
          previousSdBaselineRespint_ = 0;
          sleepTipCategory_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          vitalityTipCategory_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          exerciseTipCategory_ = com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = 0;
          return this;
        }

        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.internal_static_data_PbNightlyRecoveryHistory_descriptor;
        }

        @java.lang.Override
        public fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory getDefaultInstanceForType() {
          return fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.getDefaultInstance();
        }

        @java.lang.Override
        public fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory build() {
          // build refuses a message whose nested last_modified fails its own initialization check;
          // buildPartial skips that check.
          fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @java.lang.Override
        public fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory buildPartial() {
          // Copies the fields into a new message and remaps the presence bits. For example, a
          // builder with bits 0x10 and 0x80 (fields 5 and 8 set) yields a message with 0x2 and
          // 0x10. from_bitField0_ captures the bits before the list handling below clears
          // ownership bits.
          fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory result = new fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            if (lastModifiedBuilder_ == null) {
              result.lastModified_ = lastModified_;
            } else {
              // When a field builder is in use, the current nested value is taken from it.
              result.lastModified_ = lastModifiedBuilder_.build();
            }
            to_bitField0_ |= 0x00000001;
          }
          // Each owned int list is frozen and handed to the message, and its ownership bit is
          // dropped. Message and builder then share one immutable list, and the builder copies it
          // before its next change, so later edits never reach the built message.
          if (((bitField0_ & 0x00000002) != 0)) {
            nightlyRecoveryMeanRriValues_.makeImmutable();
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.nightlyRecoveryMeanRriValues_ = nightlyRecoveryMeanRriValues_;
          if (((bitField0_ & 0x00000004) != 0)) {
            nightlyRecoveryRmssdValues_.makeImmutable();
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.nightlyRecoveryRmssdValues_ = nightlyRecoveryRmssdValues_;
          if (((bitField0_ & 0x00000008) != 0)) {
            nightlyRecoveryMeanRespintValues_.makeImmutable();
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.nightlyRecoveryMeanRespintValues_ = nightlyRecoveryMeanRespintValues_;
          if (((from_bitField0_ & 0x00000010) != 0)) {
            result.previousMeanBaselineRri_ = previousMeanBaselineRri_;
            to_bitField0_ |= 0x00000002;
          }
          if (((from_bitField0_ & 0x00000020) != 0)) {
            result.previousSdBaselineRri_ = previousSdBaselineRri_;
            to_bitField0_ |= 0x00000004;
          }
          if (((from_bitField0_ & 0x00000040) != 0)) {
            result.previousMeanBaselineRmssd_ = previousMeanBaselineRmssd_;
            to_bitField0_ |= 0x00000008;
          }
          if (((from_bitField0_ & 0x00000080) != 0)) {
            result.previousSdBaselineRmssd_ = previousSdBaselineRmssd_;
            to_bitField0_ |= 0x00000010;
          }
          if (((from_bitField0_ & 0x00000100) != 0)) {
            result.previousMeanBaselineRespint_ = previousMeanBaselineRespint_;
            to_bitField0_ |= 0x00000020;
          }
          if (((from_bitField0_ & 0x00000200) != 0)) {
            result.previousSdBaselineRespint_ = previousSdBaselineRespint_;
            to_bitField0_ |= 0x00000040;
          }
          // String lists are handed over as unmodifiable views, and the builder keeps the view
          // too. A later add therefore copies it first, through the matching ensure method.
          if (((bitField0_ & 0x00000400) != 0)) {
            sleepTipCategory_ = sleepTipCategory_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00000400);
          }
          result.sleepTipCategory_ = sleepTipCategory_;
          if (((bitField0_ & 0x00000800) != 0)) {
            vitalityTipCategory_ = vitalityTipCategory_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00000800);
          }
          result.vitalityTipCategory_ = vitalityTipCategory_;
          if (((bitField0_ & 0x00001000) != 0)) {
            exerciseTipCategory_ = exerciseTipCategory_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00001000);
          }
          result.exerciseTipCategory_ = exerciseTipCategory_;
          result.bitField0_ = to_bitField0_;
          // onBuilt lets the base class record that the current state has been built, for change
          // tracking with a parent builder.
          onBuilt();
          return result;
        }

        @java.lang.Override
        public Builder clone() {
          // The base clone builds a partial message and merges it into a new builder. As a side
          // effect, this builder's lists become frozen and shared, and each builder copies them
          // before its next write.
          return super.clone();
        }
        @java.lang.Override
        public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          // These reflective overrides only delegate to the base class, which works through the
          // field accessor table. Setting a field by descriptor or by its typed setter ends in the
          // same state.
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
          // A message of this same type takes the typed path below. Any other message goes through
          // the descriptor-driven base merge.
          if (other instanceof fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory) {
            return mergeFrom((fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory other) {
          // Merging the default instance changes nothing and returns at once. Otherwise present
          // optionals overwrite, last_modified merges field by field, and lists append after the
          // existing entries.
          if (other == fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory.getDefaultInstance()) return this;
          if (other.hasLastModified()) {
            mergeLastModified(other.getLastModified());
          }
          // If this builder's list is empty, it takes other's immutable list without copying and
          // clears its ownership bit, so a later write here copies instead of changing other's
          // list. Merging [60, 62] into an empty builder shares the list; merging it into [58]
          // copies and appends, giving [58, 60, 62].
          if (!other.nightlyRecoveryMeanRriValues_.isEmpty()) {
            if (nightlyRecoveryMeanRriValues_.isEmpty()) {
              nightlyRecoveryMeanRriValues_ = other.nightlyRecoveryMeanRriValues_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureNightlyRecoveryMeanRriValuesIsMutable();
              nightlyRecoveryMeanRriValues_.addAll(other.nightlyRecoveryMeanRriValues_);
            }
            onChanged();
          }
          if (!other.nightlyRecoveryRmssdValues_.isEmpty()) {
            if (nightlyRecoveryRmssdValues_.isEmpty()) {
              nightlyRecoveryRmssdValues_ = other.nightlyRecoveryRmssdValues_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureNightlyRecoveryRmssdValuesIsMutable();
              nightlyRecoveryRmssdValues_.addAll(other.nightlyRecoveryRmssdValues_);
            }
            onChanged();
          }
          if (!other.nightlyRecoveryMeanRespintValues_.isEmpty()) {
            if (nightlyRecoveryMeanRespintValues_.isEmpty()) {
              nightlyRecoveryMeanRespintValues_ = other.nightlyRecoveryMeanRespintValues_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureNightlyRecoveryMeanRespintValuesIsMutable();
              nightlyRecoveryMeanRespintValues_.addAll(other.nightlyRecoveryMeanRespintValues_);
            }
            onChanged();
          }
          // Scalars go through the setters, so each one sets the builder's presence bit. A value
          // of 0 counts as present when other had the field set.
          if (other.hasPreviousMeanBaselineRri()) {
            setPreviousMeanBaselineRri(other.getPreviousMeanBaselineRri());
          }
          if (other.hasPreviousSdBaselineRri()) {
            setPreviousSdBaselineRri(other.getPreviousSdBaselineRri());
          }
          if (other.hasPreviousMeanBaselineRmssd()) {
            setPreviousMeanBaselineRmssd(other.getPreviousMeanBaselineRmssd());
          }
          if (other.hasPreviousSdBaselineRmssd()) {
            setPreviousSdBaselineRmssd(other.getPreviousSdBaselineRmssd());
          }
          if (other.hasPreviousMeanBaselineRespint()) {
            setPreviousMeanBaselineRespint(other.getPreviousMeanBaselineRespint());
          }
          if (other.hasPreviousSdBaselineRespint()) {
            setPreviousSdBaselineRespint(other.getPreviousSdBaselineRespint());
          }
          if (!other.sleepTipCategory_.isEmpty()) {
            if (sleepTipCategory_.isEmpty()) {
              sleepTipCategory_ = other.sleepTipCategory_;
              bitField0_ = (bitField0_ & ~0x00000400);
            } else {
              ensureSleepTipCategoryIsMutable();
              sleepTipCategory_.addAll(other.sleepTipCategory_);
            }
            onChanged();
          }
          if (!other.vitalityTipCategory_.isEmpty()) {
            if (vitalityTipCategory_.isEmpty()) {
              vitalityTipCategory_ = other.vitalityTipCategory_;
              bitField0_ = (bitField0_ & ~0x00000800);
            } else {
              ensureVitalityTipCategoryIsMutable();
              vitalityTipCategory_.addAll(other.vitalityTipCategory_);
            }
            onChanged();
          }
          if (!other.exerciseTipCategory_.isEmpty()) {
            if (exerciseTipCategory_.isEmpty()) {
              exerciseTipCategory_ = other.exerciseTipCategory_;
              bitField0_ = (bitField0_ & ~0x00001000);
            } else {
              ensureExerciseTipCategoryIsMutable();
              exerciseTipCategory_.addAll(other.exerciseTipCategory_);
            }
            onChanged();
          }
          // Unknown fields from other are merged into this builder's set.
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
          // Same check as on the message, but not cached, because builder state can change between
          // calls.
          if (hasLastModified()) {
            if (!getLastModified().isInitialized()) {
              return false;
            }
          }
          return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory parsedMessage = null;
          try {
            // A whole standalone message is parsed first and then merged, so fields already in
            // this builder are kept, overwritten or appended to by the rules of mergeFrom(other).
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsedMessage = (fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory) e.getUnfinishedMessage();
            // If the parse failure came from an underlying IOException, that original exception is
            // rethrown instead of the protocol wrapper.
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        /**
         * Only one of lastModified_ and lastModifiedBuilder_ holds the value. lastModified_ is
         * used until a field builder is created; after that it is set to null and the field
         * builder owns the value.
         */
        private fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime lastModified_;
        private com.google.protobuf.SingleFieldBuilderV3<
            fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public boolean hasLastModified() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime getLastModified() {
          if (lastModifiedBuilder_ == null) {
            return lastModified_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
          } else {
            return lastModifiedBuilder_.getMessage();
          }
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public Builder setLastModified(fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime value) {
          // A null value is rejected on the plain-field path. Either path sets presence bit 0x1
          // after storing the value.
          if (lastModifiedBuilder_ == null) {
            if (value == null) {
              throw new NullPointerException();
            }
            lastModified_ = value;
            onChanged();
          } else {
            lastModifiedBuilder_.setMessage(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public Builder setLastModified(
            fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder builderForValue) {
          // The given builder is built at once, so later changes to builderForValue do not reach
          // this field. build throws if that value is not initialized.
          if (lastModifiedBuilder_ == null) {
            lastModified_ = builderForValue.build();
            onChanged();
          } else {
            lastModifiedBuilder_.setMessage(builderForValue.build());
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public Builder mergeLastModified(fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime value) {
          if (lastModifiedBuilder_ == null) {
            // The values are combined field by field only when a non-default value is already
            // present; otherwise value simply becomes the field. Presence is set in both cases, so
            // merging even a default timestamp marks the field present.
            if (((bitField0_ & 0x00000001) != 0) &&
              lastModified_ != null &&
              lastModified_ != fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.getDefaultInstance()) {
              lastModified_ =
                fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.newBuilder(lastModified_).mergeFrom(value).buildPartial();
            } else {
              lastModified_ = value;
            }
            onChanged();
          } else {
            lastModifiedBuilder_.mergeFrom(value);
          }
          bitField0_ |= 0x00000001;
          return this;
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public Builder clearLastModified() {
          // Clearing drops presence. With a field builder, its content is reset too, so the
          // builder still owns the value.
          if (lastModifiedBuilder_ == null) {
            lastModified_ = null;
            onChanged();
          } else {
            lastModifiedBuilder_.clear();
          }
          bitField0_ = (bitField0_ & ~0x00000001);
          return this;
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder getLastModifiedBuilder() {
          // Asking for the nested builder marks the field present right away, even if nothing is
          // changed through it, and moves the field to builder-owned storage.
          bitField0_ |= 0x00000001;
          onChanged();
          return getLastModifiedFieldBuilder().getBuilder();
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        public fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
          if (lastModifiedBuilder_ != null) {
            return lastModifiedBuilder_.getMessageOrBuilder();
          } else {
            return lastModified_ == null ?
                fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
          }
        }
        /**
         * <code>optional .PbSystemDateTime last_modified = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
            fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder>
            getLastModifiedFieldBuilder() {
          // Created on first use from the current value, or the default instance if absent.
          // lastModified_ is then set to null so the value has a single owner.
          if (lastModifiedBuilder_ == null) {
            lastModifiedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTimeOrBuilder>(
                    getLastModified(),
                    getParentForChildren(),
                    isClean());
            lastModified_ = null;
          }
          return lastModifiedBuilder_;
        }

        /**
         * Starts on the shared empty list, which this builder does not own; bit 0x2 records
         * ownership.
         */
        private com.google.protobuf.Internal.IntList nightlyRecoveryMeanRriValues_ = emptyIntList();
        /**
         * Copy-on-write guard: the first write after creation, buildPartial or an adopting merge
         * replaces a shared or frozen list with a private growable copy.
         */
        private void ensureNightlyRecoveryMeanRriValuesIsMutable() {
          if (!((bitField0_ & 0x00000002) != 0)) {
            nightlyRecoveryMeanRriValues_ = mutableCopy(nightlyRecoveryMeanRriValues_);
            bitField0_ |= 0x00000002;
           }
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public java.util.List<java.lang.Integer>
            getNightlyRecoveryMeanRriValuesList() {
          // An owned list is wrapped read-only so callers cannot change builder state around it. A
          // list that is not owned is already immutable and is returned as is.
          return ((bitField0_ & 0x00000002) != 0) ?
                   java.util.Collections.unmodifiableList(nightlyRecoveryMeanRriValues_) : nightlyRecoveryMeanRriValues_;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public int getNightlyRecoveryMeanRriValuesCount() {
          return nightlyRecoveryMeanRriValues_.size();
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public int getNightlyRecoveryMeanRriValues(int index) {
          return nightlyRecoveryMeanRriValues_.getInt(index);
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public Builder setNightlyRecoveryMeanRriValues(
            int index, int value) {

          ensureNightlyRecoveryMeanRriValuesIsMutable();
          // setInt relies on the list's own bounds check, so index must be below the current
          // count.
          nightlyRecoveryMeanRriValues_.setInt(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public Builder addNightlyRecoveryMeanRriValues(int value) {

          ensureNightlyRecoveryMeanRriValuesIsMutable();
          nightlyRecoveryMeanRriValues_.addInt(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public Builder addAllNightlyRecoveryMeanRriValues(
            java.lang.Iterable<? extends java.lang.Integer> values) {
          ensureNightlyRecoveryMeanRriValuesIsMutable();
          // Elements are appended after the existing ones, in iteration order.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, nightlyRecoveryMeanRriValues_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_rri_values = 2 [(.nanopb).max_count = 29];</code>
         */
        public Builder clearNightlyRecoveryMeanRriValues() {
          // Resets to the shared empty list and drops ownership instead of clearing in place,
          // because the current list may be shared with a built message.
          nightlyRecoveryMeanRriValues_ = emptyIntList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
          return this;
        }

        /**
         * Same copy-on-write scheme as field 2, with ownership bit 0x4; field 4 below uses 0x8.
         */
        private com.google.protobuf.Internal.IntList nightlyRecoveryRmssdValues_ = emptyIntList();
        private void ensureNightlyRecoveryRmssdValuesIsMutable() {
          if (!((bitField0_ & 0x00000004) != 0)) {
            nightlyRecoveryRmssdValues_ = mutableCopy(nightlyRecoveryRmssdValues_);
            bitField0_ |= 0x00000004;
           }
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public java.util.List<java.lang.Integer>
            getNightlyRecoveryRmssdValuesList() {
          return ((bitField0_ & 0x00000004) != 0) ?
                   java.util.Collections.unmodifiableList(nightlyRecoveryRmssdValues_) : nightlyRecoveryRmssdValues_;
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public int getNightlyRecoveryRmssdValuesCount() {
          return nightlyRecoveryRmssdValues_.size();
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public int getNightlyRecoveryRmssdValues(int index) {
          return nightlyRecoveryRmssdValues_.getInt(index);
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public Builder setNightlyRecoveryRmssdValues(
            int index, int value) {

          ensureNightlyRecoveryRmssdValuesIsMutable();
          nightlyRecoveryRmssdValues_.setInt(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public Builder addNightlyRecoveryRmssdValues(int value) {

          ensureNightlyRecoveryRmssdValuesIsMutable();
          nightlyRecoveryRmssdValues_.addInt(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public Builder addAllNightlyRecoveryRmssdValues(
            java.lang.Iterable<? extends java.lang.Integer> values) {
          ensureNightlyRecoveryRmssdValuesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, nightlyRecoveryRmssdValues_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_rmssd_values = 3 [(.nanopb).max_count = 29];</code>
         */
        public Builder clearNightlyRecoveryRmssdValues() {
          nightlyRecoveryRmssdValues_ = emptyIntList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
          return this;
        }

        private com.google.protobuf.Internal.IntList nightlyRecoveryMeanRespintValues_ = emptyIntList();
        private void ensureNightlyRecoveryMeanRespintValuesIsMutable() {
          if (!((bitField0_ & 0x00000008) != 0)) {
            nightlyRecoveryMeanRespintValues_ = mutableCopy(nightlyRecoveryMeanRespintValues_);
            bitField0_ |= 0x00000008;
           }
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public java.util.List<java.lang.Integer>
            getNightlyRecoveryMeanRespintValuesList() {
          return ((bitField0_ & 0x00000008) != 0) ?
                   java.util.Collections.unmodifiableList(nightlyRecoveryMeanRespintValues_) : nightlyRecoveryMeanRespintValues_;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public int getNightlyRecoveryMeanRespintValuesCount() {
          return nightlyRecoveryMeanRespintValues_.size();
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public int getNightlyRecoveryMeanRespintValues(int index) {
          return nightlyRecoveryMeanRespintValues_.getInt(index);
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public Builder setNightlyRecoveryMeanRespintValues(
            int index, int value) {

          ensureNightlyRecoveryMeanRespintValuesIsMutable();
          nightlyRecoveryMeanRespintValues_.setInt(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public Builder addNightlyRecoveryMeanRespintValues(int value) {

          ensureNightlyRecoveryMeanRespintValuesIsMutable();
          nightlyRecoveryMeanRespintValues_.addInt(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public Builder addAllNightlyRecoveryMeanRespintValues(
            java.lang.Iterable<? extends java.lang.Integer> values) {
          ensureNightlyRecoveryMeanRespintValuesIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, nightlyRecoveryMeanRespintValues_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated int32 nightly_recovery_mean_respint_values = 4 [(.nanopb).max_count = 29];</code>
         */
        public Builder clearNightlyRecoveryMeanRespintValues() {
          nightlyRecoveryMeanRespintValues_ = emptyIntList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
          return this;
        }

        /**
         * Scalar fields 5 to 10 keep a value and a presence bit, from 0x10 for this field to 0x200
         * for field 10. The value alone cannot show presence, because 0 is also what an unset
         * field reads as.
         */
        private int previousMeanBaselineRri_ ;
        /**
         * <code>optional int32 previous_mean_baseline_rri = 5;</code>
         */
        public boolean hasPreviousMeanBaselineRri() {
          return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <code>optional int32 previous_mean_baseline_rri = 5;</code>
         */
        public int getPreviousMeanBaselineRri() {
          return previousMeanBaselineRri_;
        }
        /**
         * <code>optional int32 previous_mean_baseline_rri = 5;</code>
         */
        public Builder setPreviousMeanBaselineRri(int value) {

          // Setting 0 still marks the field present, and writeTo will emit it.
          previousMeanBaselineRri_ = value;
          bitField0_ |= 0x00000010;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 previous_mean_baseline_rri = 5;</code>
         */
        public Builder clearPreviousMeanBaselineRri() {
          // Clearing drops presence and restores 0, so both hasPreviousMeanBaselineRri and the
          // getter read as unset.
          bitField0_ = (bitField0_ & ~0x00000010);
          previousMeanBaselineRri_ = 0;
          onChanged();
          return this;
        }

        private int previousSdBaselineRri_ ;
        /**
         * <code>optional int32 previous_sd_baseline_rri = 6;</code>
         */
        public boolean hasPreviousSdBaselineRri() {
          return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional int32 previous_sd_baseline_rri = 6;</code>
         */
        public int getPreviousSdBaselineRri() {
          return previousSdBaselineRri_;
        }
        /**
         * <code>optional int32 previous_sd_baseline_rri = 6;</code>
         */
        public Builder setPreviousSdBaselineRri(int value) {

          previousSdBaselineRri_ = value;
          bitField0_ |= 0x00000020;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 previous_sd_baseline_rri = 6;</code>
         */
        public Builder clearPreviousSdBaselineRri() {
          bitField0_ = (bitField0_ & ~0x00000020);
          previousSdBaselineRri_ = 0;
          onChanged();
          return this;
        }

        private int previousMeanBaselineRmssd_ ;
        /**
         * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
         */
        public boolean hasPreviousMeanBaselineRmssd() {
          return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
         */
        public int getPreviousMeanBaselineRmssd() {
          return previousMeanBaselineRmssd_;
        }
        /**
         * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
         */
        public Builder setPreviousMeanBaselineRmssd(int value) {

          previousMeanBaselineRmssd_ = value;
          bitField0_ |= 0x00000040;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 previous_mean_baseline_rmssd = 7;</code>
         */
        public Builder clearPreviousMeanBaselineRmssd() {
          bitField0_ = (bitField0_ & ~0x00000040);
          previousMeanBaselineRmssd_ = 0;
          onChanged();
          return this;
        }

        private int previousSdBaselineRmssd_ ;
        /**
         * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
         */
        public boolean hasPreviousSdBaselineRmssd() {
          // Bit 0x80 in the builder becomes 0x10 in the built message, as buildPartial remaps it.
          return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
         */
        public int getPreviousSdBaselineRmssd() {
          return previousSdBaselineRmssd_;
        }
        /**
         * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
         */
        public Builder setPreviousSdBaselineRmssd(int value) {

          previousSdBaselineRmssd_ = value;
          bitField0_ |= 0x00000080;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 previous_sd_baseline_rmssd = 8;</code>
         */
        public Builder clearPreviousSdBaselineRmssd() {
          bitField0_ = (bitField0_ & ~0x00000080);
          previousSdBaselineRmssd_ = 0;
          onChanged();
          return this;
        }

        private int previousMeanBaselineRespint_ ;
        /**
         * <code>optional int32 previous_mean_baseline_respint = 9;</code>
         */
        public boolean hasPreviousMeanBaselineRespint() {
          return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <code>optional int32 previous_mean_baseline_respint = 9;</code>
         */
        public int getPreviousMeanBaselineRespint() {
          return previousMeanBaselineRespint_;
        }
        /**
         * <code>optional int32 previous_mean_baseline_respint = 9;</code>
         */
        public Builder setPreviousMeanBaselineRespint(int value) {

          previousMeanBaselineRespint_ = value;
          bitField0_ |= 0x00000100;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 previous_mean_baseline_respint = 9;</code>
         */
        public Builder clearPreviousMeanBaselineRespint() {
          bitField0_ = (bitField0_ & ~0x00000100);
          previousMeanBaselineRespint_ = 0;
          onChanged();
          return this;
        }

        private int previousSdBaselineRespint_ ;
        /**
         * <code>optional int32 previous_sd_baseline_respint = 10;</code>
         */
        public boolean hasPreviousSdBaselineRespint() {
          return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <code>optional int32 previous_sd_baseline_respint = 10;</code>
         */
        public int getPreviousSdBaselineRespint() {
          return previousSdBaselineRespint_;
        }
        /**
         * <code>optional int32 previous_sd_baseline_respint = 10;</code>
         */
        public Builder setPreviousSdBaselineRespint(int value) {

          previousSdBaselineRespint_ = value;
          bitField0_ |= 0x00000200;
          onChanged();
          return this;
        }
        /**
         * <code>optional int32 previous_sd_baseline_respint = 10;</code>
         */
        public Builder clearPreviousSdBaselineRespint() {
          bitField0_ = (bitField0_ & ~0x00000200);
          previousSdBaselineRespint_ = 0;
          onChanged();
          return this;
        }

        /**
         * String lists start on the shared immutable empty list; bit 0x400 marks when this builder
         * owns a private copy.
         */
        private com.google.protobuf.LazyStringList sleepTipCategory_ =
            com.google.protobuf.LazyStringArrayList.EMPTY;
        private void ensureSleepTipCategoryIsMutable() {
          if (!((bitField0_ & 0x00000400) != 0)) {
            // The copy keeps each element in the form it is stored in, String or bytes.
            sleepTipCategory_ = new com.google.protobuf.LazyStringArrayList(sleepTipCategory_);
            bitField0_ |= 0x00000400;
           }
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public com.google.protobuf.ProtocolStringList
            getSleepTipCategoryList() {
          // Always returns an unmodifiable view, whether or not the builder owns the list.
          return sleepTipCategory_.getUnmodifiableView();
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public int getSleepTipCategoryCount() {
          return sleepTipCategory_.size();
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public java.lang.String getSleepTipCategory(int index) {
          return sleepTipCategory_.get(index);
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public com.google.protobuf.ByteString
            getSleepTipCategoryBytes(int index) {
          return sleepTipCategory_.getByteString(index);
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public Builder setSleepTipCategory(
            int index, java.lang.String value) {
          // null is rejected before the list is touched, so a failed call leaves the builder
          // unchanged.
          if (value == null) { throw new NullPointerException(); }
          ensureSleepTipCategoryIsMutable();
          sleepTipCategory_.set(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public Builder addSleepTipCategory(
            java.lang.String value) {
          if (value == null) { throw new NullPointerException(); }
          ensureSleepTipCategoryIsMutable();
          sleepTipCategory_.add(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public Builder addAllSleepTipCategory(
            java.lang.Iterable<java.lang.String> values) {
          ensureSleepTipCategoryIsMutable();
          // Elements are appended after the existing ones, in iteration order.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, sleepTipCategory_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public Builder clearSleepTipCategory() {
          // Points back at the shared empty list and drops ownership instead of clearing, because
          // the old list may be shared with a built message.
          sleepTipCategory_ =
            com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000400);;
          onChanged();
          return this;
        }
        /**
         * <code>repeated string sleep_tip_category = 11 [(.nanopb).max_count = 29];</code>
         */
        public Builder addSleepTipCategoryBytes(
            com.google.protobuf.ByteString value) {
          // The bytes are added as given, with no UTF-8 check here, and are decoded only when read
          // as a String.
          if (value == null) { throw new NullPointerException(); }
          ensureSleepTipCategoryIsMutable();
          sleepTipCategory_.add(value);
          onChanged();
          return this;
        }

        private com.google.protobuf.LazyStringList vitalityTipCategory_ =
            com.google.protobuf.LazyStringArrayList.EMPTY;
        /**
         * vitality_tip_category repeats the field 11 scheme with ownership bit 0x800;
         * exercise_tip_category below uses 0x1000.
         */
        private void ensureVitalityTipCategoryIsMutable() {
          if (!((bitField0_ & 0x00000800) != 0)) {
            vitalityTipCategory_ = new com.google.protobuf.LazyStringArrayList(vitalityTipCategory_);
            bitField0_ |= 0x00000800;
           }
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public com.google.protobuf.ProtocolStringList
            getVitalityTipCategoryList() {
          return vitalityTipCategory_.getUnmodifiableView();
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public int getVitalityTipCategoryCount() {
          return vitalityTipCategory_.size();
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public java.lang.String getVitalityTipCategory(int index) {
          return vitalityTipCategory_.get(index);
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public com.google.protobuf.ByteString
            getVitalityTipCategoryBytes(int index) {
          return vitalityTipCategory_.getByteString(index);
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public Builder setVitalityTipCategory(
            int index, java.lang.String value) {
          if (value == null) { throw new NullPointerException(); }
          ensureVitalityTipCategoryIsMutable();
          vitalityTipCategory_.set(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public Builder addVitalityTipCategory(
            java.lang.String value) {
          if (value == null) { throw new NullPointerException(); }
          ensureVitalityTipCategoryIsMutable();
          vitalityTipCategory_.add(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public Builder addAllVitalityTipCategory(
            java.lang.Iterable<java.lang.String> values) {
          ensureVitalityTipCategoryIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, vitalityTipCategory_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public Builder clearVitalityTipCategory() {
          vitalityTipCategory_ =
            com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000800);;
          onChanged();
          return this;
        }
        /**
         * <code>repeated string vitality_tip_category = 12 [(.nanopb).max_count = 29];</code>
         */
        public Builder addVitalityTipCategoryBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) { throw new NullPointerException(); }
          ensureVitalityTipCategoryIsMutable();
          vitalityTipCategory_.add(value);
          onChanged();
          return this;
        }

        private com.google.protobuf.LazyStringList exerciseTipCategory_ =
            com.google.protobuf.LazyStringArrayList.EMPTY;
        private void ensureExerciseTipCategoryIsMutable() {
          if (!((bitField0_ & 0x00001000) != 0)) {
            exerciseTipCategory_ = new com.google.protobuf.LazyStringArrayList(exerciseTipCategory_);
            bitField0_ |= 0x00001000;
           }
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public com.google.protobuf.ProtocolStringList
            getExerciseTipCategoryList() {
          return exerciseTipCategory_.getUnmodifiableView();
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public int getExerciseTipCategoryCount() {
          return exerciseTipCategory_.size();
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public java.lang.String getExerciseTipCategory(int index) {
          return exerciseTipCategory_.get(index);
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public com.google.protobuf.ByteString
            getExerciseTipCategoryBytes(int index) {
          return exerciseTipCategory_.getByteString(index);
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public Builder setExerciseTipCategory(
            int index, java.lang.String value) {
          if (value == null) { throw new NullPointerException(); }
          ensureExerciseTipCategoryIsMutable();
          exerciseTipCategory_.set(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public Builder addExerciseTipCategory(
            java.lang.String value) {
          if (value == null) { throw new NullPointerException(); }
          ensureExerciseTipCategoryIsMutable();
          exerciseTipCategory_.add(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public Builder addAllExerciseTipCategory(
            java.lang.Iterable<java.lang.String> values) {
          ensureExerciseTipCategoryIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, exerciseTipCategory_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public Builder clearExerciseTipCategory() {
          exerciseTipCategory_ =
            com.google.protobuf.LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00001000);;
          onChanged();
          return this;
        }
        /**
         * <code>repeated string exercise_tip_category = 13 [(.nanopb).max_count = 29];</code>
         */
        public Builder addExerciseTipCategoryBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) { throw new NullPointerException(); }
          ensureExerciseTipCategoryIsMutable();
          // Like the other Bytes adders, stores the ByteString as given and leaves decoding to the
          // first String read.
          exerciseTipCategory_.add(value);
          onChanged();
          return this;
        }
        @java.lang.Override
        public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          // The unknown-field methods only delegate to the base class and are final, so subclasses
          // cannot override them.
          return super.setUnknownFields(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:data.PbNightlyRecoveryHistory)
      }

      // @@protoc_insertion_point(class_scope:data.PbNightlyRecoveryHistory)
      private static final fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory DEFAULT_INSTANCE;
      static {
        // Built once during class initialization, with empty lists and no presence bits.
        // getDefaultInstance returns this object, and newBuilder, toBuilder and mergeFrom compare
        // against it by identity.
        DEFAULT_INSTANCE = new fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory();
      }

      public static fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Builds a message from a CodedInputStream through the parsing constructor; parsePartialFrom
       * itself makes no initialization check.
       */
      @java.lang.Deprecated public static final com.google.protobuf.Parser<PbNightlyRecoveryHistory>
          PARSER = new com.google.protobuf.AbstractParser<PbNightlyRecoveryHistory>() {
        @java.lang.Override
        public PbNightlyRecoveryHistory parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new PbNightlyRecoveryHistory(input, extensionRegistry);
        }
      };

      /**
       * parser() and getParserForType return the same PARSER instance without going through the
       * deprecated field.
       */
      public static com.google.protobuf.Parser<PbNightlyRecoveryHistory> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.google.protobuf.Parser<PbNightlyRecoveryHistory> getParserForType() {
        return PARSER;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.NightlyRecoveryHistory.PbNightlyRecoveryHistory getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Type descriptor and reflection accessor table for the message, both assigned once in the
     * static block below.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_data_PbNightlyRecoveryHistory_descriptor;
    private static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_data_PbNightlyRecoveryHistory_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
        getDescriptor() {
      return descriptor;
    }
    /**
     * File descriptor for the schema, assigned once in the static block below and returned by
     * getDescriptor.
     */
    private static  com.google.protobuf.Descriptors.FileDescriptor
        descriptor;
    static {
      // Serialized schema for the file, split across string literals; it is passed unchanged to
      // the library to rebuild the descriptor.
      java.lang.String[] descriptorData = {
        "\n\036nightly_recovery_history.proto\022\004data\032\013" +
        "types.proto\032\014nanopb.proto\"\245\004\n\030PbNightlyR" +
        "ecoveryHistory\022(\n\rlast_modified\030\001 \001(\0132\021" +
        ".PbSystemDateTime\022/\n nightly_recovery_me" +
        "an_rri_values\030\002 \003(\005B\005\222?\002\020\035\022,\n\035nightly_" +
        "recovery_rmssd_values\030\003 \003(\005B\005\222?\002\020\035\0223\n$ni" +
        "ghtly_recovery_mean_respint_values\030\004 \003(\005" +
        "B\005\222?\002\020\035\022\"\n\032previous_mean_baseline_rri\030\005" +
        " \001(\005\022 \n\030previous_sd_baseline_rri\030\006 \001(\005\022$" +
        "\n\034previous_mean_baseline_rmssd\030\007 \001(\005\022\"\n\032" +
        "previous_sd_baseline_rmssd\030\010 \001(\005\022&\n\036prev" +
        "ious_mean_baseline_respint\030\t \001(\005\022$\n\034prev" +
        "ious_sd_baseline_respint\030\n \001(\005\022!\n\022sleep_" +
        "tip_category\030\013 \003(\tB\005\222?\002\020\035\022$\n\025vitality_ti" +
        "p_category\030\014 \003(\tB\005\222?\002\020\035\022$\n\025exercise_tip_" +
        "category\030\r \003(\tB\005\222?\002\020\035BD\n*fi.velvotro.remot" +
        "e.representation.protobufB\026NightlyRecove" +
        "ryHistory"
      };
      // Builds the file descriptor and resolves its references against the Types and Nanopb
      // descriptors, which are loaded as dependencies.
      descriptor = com.google.protobuf.Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
          new com.google.protobuf.Descriptors.FileDescriptor[] {
            fi.velvotro.remote.representation.protobuf.Types.getDescriptor(),
            fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor(),
          });
      // Takes the first message type in the file as this message's descriptor.
      internal_static_data_PbNightlyRecoveryHistory_descriptor =
        getDescriptor().getMessageTypes().get(0);
      // The names are camel-case accessor stems in field-number order, and the reflection table
      // finds methods such as getLastModified and hasLastModified from them, so their order must
      // match the schema.
      internal_static_data_PbNightlyRecoveryHistory_fieldAccessorTable = new
        com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
          internal_static_data_PbNightlyRecoveryHistory_descriptor,
          new java.lang.String[] { "LastModified", "NightlyRecoveryMeanRriValues", "NightlyRecoveryRmssdValues", "NightlyRecoveryMeanRespintValues", "PreviousMeanBaselineRri", "PreviousSdBaselineRri", "PreviousMeanBaselineRmssd", "PreviousSdBaselineRmssd", "PreviousMeanBaselineRespint", "PreviousSdBaselineRespint", "SleepTipCategory", "VitalityTipCategory", "ExerciseTipCategory", });
      // A registry holding the nanopb option extension lets internalUpdateFileDescriptor re-read
      // the field options, so those options become readable as parsed extensions rather than
      // unknown fields.
      com.google.protobuf.ExtensionRegistry registry =
          com.google.protobuf.ExtensionRegistry.newInstance();
      registry.add(fi.velvotro.remote.representation.protobuf.Nanopb.nanopb);
      com.google.protobuf.Descriptors.FileDescriptor
          .internalUpdateFileDescriptor(descriptor, registry);
      // These calls make sure both dependency classes have finished initialization.
      fi.velvotro.remote.representation.protobuf.Types.getDescriptor();
      fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
