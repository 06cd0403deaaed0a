/*
 * Holds a protocol buffers message for a weekly training-program award. It has a required week, a
 * required achieved timestamp and an optional unsigned star count. A finished message is made in
 * one of two ways: by parsing bytes through PARSER, whose parsePartialFrom runs the stream-reading
 * constructor, or through Builder, whose buildPartial copies the builder's fields and presence
 * bits into a new instance. Message and builder both track presence in bitField0_ bits 0x1, 0x2
 * and 0x4, and serialization, equality, hashing and required-field checks all read those bits. The
 * outer class's static block must have run before any descriptor or reflective access, since it
 * builds the file descriptor and accessor table.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Holder that cannot be instantiated; it owns the file descriptor plus the message descriptor and
 * accessor table, which the nested message and builder read through static fields filled in by the
 * static block at the end.
 */
public final class WeeklyAward {
  private WeeklyAward() {}

  /**
   * Adds nothing to the registry, because this schema declares no extensions; the overload for the
   * full registry funnels into this one.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casting to the lite type selects the other overload, so both registry kinds get the same
   * treatment.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-side view shared by the message and its builder, so code can read fields without caring
   * whether it holds a finished message or one still being built; for message fields has* reports
   * presence while get* never returns null.
   */
  public interface PbTrainingProgramWeeklyAwardOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbTrainingProgramWeeklyAward)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>
     * required .PbWeek week = 1;
     * </code>
     */
    boolean hasWeek();
    /**
     * <code>
     * required .PbWeek week = 1;
     * </code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbWeek getWeek();
    /**
     * <code>
     * required .PbWeek week = 1;
     * </code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbWeekOrBuilder getWeekOrBuilder();

    /**
     * <code>
     * required .PbLocalDateTime achieved = 2;
     * </code>
     */
    boolean hasAchieved();
    /**
     * <code>
     * required .PbLocalDateTime achieved = 2;
     * </code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime getAchieved();
    /**
     * <code>
     * required .PbLocalDateTime achieved = 2;
     * </code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder getAchievedOrBuilder();

    /**
     * <code>
     * optional uint32 awarded_stars = 3;
     * </code>
     */
    boolean hasAwardedStars();
    /**
     * <code>
     * optional uint32 awarded_stars = 3;
     * </code>
     */
    int getAwardedStars();
  }
  /**
   * Protobuf type {@code data.PbTrainingProgramWeeklyAward}
   */
  public  static final class PbTrainingProgramWeeklyAward extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbTrainingProgramWeeklyAward)
      PbTrainingProgramWeeklyAwardOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbTrainingProgramWeeklyAward.newBuilder() to construct.
    private PbTrainingProgramWeeklyAward(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used by buildPartial: the superclass takes the builder's unknown fields, and buildPartial
      // then fills the values and presence bits directly.
      super(builder);
    }
    /**
     * Backs DEFAULT_INSTANCE and runs first in the parsing constructor; bitField0_ starts at 0, so
     * every field reads as absent.
     */
    private PbTrainingProgramWeeklyAward() {
      awardedStars_ = 0;
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor reached only through PARSER.parsePartialFrom; it reads tags until the
     * input ends or an end-group tag appears, and it does not check required fields, which is left
     * to build and the parseFrom wrappers.
     */
    private PbTrainingProgramWeeklyAward(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front because it is passed on to nested readMessage calls
      // and to parseUnknownField.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Unrecognised fields are gathered here so they survive a round trip through writeTo.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left three bits, OR the wire type; tag 0 means
          // the input is exhausted.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Unknown tags are kept in unknownFields; parseUnknownField returns false on an
            // end-group tag, which ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited week
            // message.
            case 10: {
              fi.velvotro.remote.representation.protobuf.Types.PbWeek.Builder subBuilder = null;
              // If week already appeared earlier in the stream, the new occurrence is merged into
              // the earlier one rather than replacing it, so subfields set only in the first copy
              // are kept.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = week_.toBuilder();
              }
              week_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbWeek.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(week_);
                week_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18); repeated occurrences merge
            // exactly as for week.
            case 18: {
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = achieved_.toBuilder();
              }
              achieved_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(achieved_);
                achieved_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 24 is field 3 with varint wire type 0 (3 << 3 = 24); a later occurrence
            // overwrites, so the last value on the wire wins.
            case 24: {
              bitField0_ |= 0x00000004;
              // The unsigned value lands in a signed int, so 4294967295 on the wire reads back as
              // -1.
              awardedStars_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets Builder.mergeFrom recover whatever was read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A nested message missing required fields surfaces as the same exception type as
        // malformed bytes.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped so callers see a single exception type carrying the
        // partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too, so the unfinished message handed out with the exception still has
        // its unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return fi.velvotro.remote.representation.protobuf.WeeklyAward.internal_static_data_PbTrainingProgramWeeklyAward_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is initialized on first reflective use, binding the names listed in the
      // static block to this class and its Builder.
      return fi.velvotro.remote.representation.protobuf.WeeklyAward.internal_static_data_PbTrainingProgramWeeklyAward_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.class, fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.Builder.class);
    }

    /**
     * Presence bits: 0x1 week, 0x2 achieved, 0x4 awarded_stars; written only by the parsing
     * constructor and buildPartial, so they never change afterwards.
     */
    private int bitField0_;
    public static final int WEEK_FIELD_NUMBER = 1;
    private fi.velvotro.remote.representation.protobuf.Types.PbWeek week_;
    /**
     * <code>
     * required .PbWeek week = 1;
     * </code>
     */
    public boolean hasWeek() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>
     * required .PbWeek week = 1;
     * </code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbWeek getWeek() {
      // week_ stays null when the field was never set, so the default instance is returned
      // instead; callers never get null and must use hasWeek to tell absent from empty.
      return week_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbWeek.getDefaultInstance() : week_;
    }
    /**
     * <code>
     * required .PbWeek week = 1;
     * </code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbWeekOrBuilder getWeekOrBuilder() {
      // Same fallback as getWeek; the message itself serves as the read-only view.
      return week_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbWeek.getDefaultInstance() : week_;
    }

    public static final int ACHIEVED_FIELD_NUMBER = 2;
    private fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime achieved_;
    /**
     * <code>
     * required .PbLocalDateTime achieved = 2;
     * </code>
     */
    public boolean hasAchieved() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>
     * required .PbLocalDateTime achieved = 2;
     * </code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime getAchieved() {
      // achieved_ is null when absent, so the default instance stands in and hasAchieved is the
      // only presence test.
      return achieved_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : achieved_;
    }
    /**
     * <code>
     * required .PbLocalDateTime achieved = 2;
     * </code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder getAchievedOrBuilder() {
      return achieved_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : achieved_;
    }

    public static final int AWARDED_STARS_FIELD_NUMBER = 3;
    private int awardedStars_;
    /**
     * <code>
     * optional uint32 awarded_stars = 3;
     * </code>
     */
    public boolean hasAwardedStars() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>
     * optional uint32 awarded_stars = 3;
     * </code>
     */
    public int getAwardedStars() {
      // Returns 0 when absent; only hasAwardedStars tells an explicit zero from a missing value.
      return awardedStars_;
    }

    /**
     * Cache for isInitialized: -1 unknown, 0 false, 1 true; caching is sound because the message
     * cannot change once built.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Both required fields must be present and each nested message must pass its own required
      // check; whichever check fails first caches 0.
      if (!hasWeek()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAchieved()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getWeek().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getAchieved().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Fields go out in field-number order, each only when its presence bit is set, with unknown
     * fields last; an awarded_stars of 0 is still written if its bit is set.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getWeek());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getAchieved());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeUInt32(3, awardedStars_);
      }
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first computation; later calls return the cached value.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize counts the tag, the length prefix and the nested body.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getWeek());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getAchieved());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // For example, awarded_stars 5 takes 2 bytes (the tag byte 24 plus one varint byte), while
        // 300 takes 3 because its varint needs two bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, awardedStars_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of any other class are left to the superclass comparison.
      if (!(obj instanceof fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward)) {
        return super.equals(obj);
      }
      fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward other = (fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward) obj;

      // Presence must match before values are compared, so an absent awarded_stars differs from an
      // explicit 0 even though both getters return 0.
      if (hasWeek() != other.hasWeek()) return false;
      if (hasWeek()) {
        if (!getWeek()
            .equals(other.getWeek())) return false;
      }
      if (hasAchieved() != other.hasAchieved()) return false;
      if (hasAchieved()) {
        if (!getAchieved()
            .equals(other.getAchieved())) return false;
      }
      if (hasAwardedStars() != other.hasAwardedStars()) return false;
      if (hasAwardedStars()) {
        if (getAwardedStars()
            != other.getAwardedStars()) return false;
      }
      // Unknown fields take part, so two messages with equal known fields can still differ.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 means not yet computed; a hash that really works out to 0 is simply recomputed on each
      // call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each present field mixes in its field number and then its value, so the same value in a
      // different field changes the hash; absent fields add nothing, which keeps hashing
      // consistent with equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasWeek()) {
        hash = (37 * hash) + WEEK_FIELD_NUMBER;
        hash = (53 * hash) + getWeek().hashCode();
      }
      if (hasAchieved()) {
        hash = (37 * hash) + ACHIEVED_FIELD_NUMBER;
        hash = (53 * hash) + getAchieved().hashCode();
      }
      if (hasAwardedStars()) {
        hash = (37 * hash) + AWARDED_STARS_FIELD_NUMBER;
        // awarded_stars adds its raw int, so for example a value of 5 adds 5 after the multiply by
        // 53.
        hash = (53 * hash) + getAwardedStars();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-source overloads delegate to PARSER, whose parseFrom throws if week or achieved is
     * missing after parsing.
     */
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The stream variants let an underlying IOException through unwrapped instead of wrapping it
      // in a protocol exception.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint length, so several messages written one after
     * another to one stream can be read back in turn.
     */
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, so the builder begins with every field absent.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's present fields into a fresh builder; the prototype itself is not
     * altered.
     */
    public static Builder newBuilder(fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so an empty builder is made directly.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Builder tied to a parent builder, for when this message is edited as a nested field of
      // another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbTrainingProgramWeeklyAward}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbTrainingProgramWeeklyAward)
        fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAwardOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.WeeklyAward.internal_static_data_PbTrainingProgramWeeklyAward_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return fi.velvotro.remote.representation.protobuf.WeeklyAward.internal_static_data_PbTrainingProgramWeeklyAward_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.class, fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is on, both nested field builders are
       * created at once; otherwise they appear only when getWeekBuilder, getAchievedBuilder or a
       * field-builder getter is first called.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getWeekFieldBuilder();
          getAchievedFieldBuilder();
        }
      }
      @java.lang.Override
      public Builder clear() {
        // Returns the builder to the empty state: nested values or their field builders are
        // emptied, awarded_stars goes back to 0 and all three presence bits are cleared.
        super.clear();
        if (weekBuilder_ == null) {
          week_ = null;
        } else {
          weekBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (achievedBuilder_ == null) {
          achieved_ = null;
        } else {
          achievedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        awardedStars_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return fi.velvotro.remote.representation.protobuf.WeeklyAward.internal_static_data_PbTrainingProgramWeeklyAward_descriptor;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward getDefaultInstanceForType() {
        return fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.getDefaultInstance();
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward build() {
        // Throws, naming the missing required fields, when week or achieved is absent or not
        // itself initialized; buildPartial alone skips that check.
        fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward buildPartial() {
        // The result is created first so its constructor takes the unknown fields, and values are
        // then copied field by field.
        fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward result = new fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward(this);
        // Only fields whose bit is set are copied; the rest stay null or 0 in the result, whose
        // bits are rebuilt from the copied ones.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (weekBuilder_ == null) {
            result.week_ = week_;
          } else {
            // With a field builder active, the value is built from it at this point.
            result.week_ = weekBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (achievedBuilder_ == null) {
            result.achieved_ = achieved_;
          } else {
            result.achieved_ = achievedBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.awardedStars_ = awardedStars_;
          to_bitField0_ |= 0x00000004;
        }
        result.bitField0_ = to_bitField0_;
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
        // A message of this exact class takes the typed merge below; any other message goes
        // through the superclass's reflective merge.
        if (other instanceof fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward) {
          return mergeFrom((fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward other) {
        // Merging the default instance would change nothing, so it returns early without calling
        // onChanged.
        if (other == fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward.getDefaultInstance()) return this;
        // Nested messages present in other are merged field by field into the existing ones, while
        // a present awarded_stars overwrites; fields absent in other leave this builder alone.
        if (other.hasWeek()) {
          mergeWeek(other.getWeek());
        }
        if (other.hasAchieved()) {
          mergeAchieved(other.getAchieved());
        }
        if (other.hasAwardedStars()) {
          setAwardedStars(other.getAwardedStars());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @java.lang.Override
      public final boolean isInitialized() {
        // Same rules as the message's isInitialized, but recomputed on each call since a builder
        // keeps changing.
        if (!hasWeek()) {
          return false;
        }
        if (!hasAchieved()) {
          return false;
        }
        if (!getWeek().isInitialized()) {
          return false;
        }
        if (!getAchieved().isInitialized()) {
          return false;
        }
        return true;
      }

      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward parsedMessage = null;
        try {
          // Parses a complete message first and then merges it, so values read from the stream
          // follow the same rules as merging another message.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure the part read before the error is still merged in the finally block before
          // the exception is rethrown, so the builder can be left partly updated.
          parsedMessage = (fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, with the same layout as the message: 0x1 week, 0x2
       * achieved, 0x4 awarded_stars.
       */
      private int bitField0_;

      /**
       * Holds the week value only until a field builder exists; after that week_ is null and
       * weekBuilder_ owns the value, which is why each accessor checks weekBuilder_ first.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbWeek week_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbWeek, fi.velvotro.remote.representation.protobuf.Types.PbWeek.Builder, fi.velvotro.remote.representation.protobuf.Types.PbWeekOrBuilder> weekBuilder_;
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public boolean hasWeek() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbWeek getWeek() {
        if (weekBuilder_ == null) {
          return week_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbWeek.getDefaultInstance() : week_;
        } else {
          return weekBuilder_.getMessage();
        }
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public Builder setWeek(fi.velvotro.remote.representation.protobuf.Types.PbWeek value) {
        if (weekBuilder_ == null) {
          // null is rejected on this path; when a field builder is active, setMessage receives the
          // value instead.
          if (value == null) {
            throw new NullPointerException();
          }
          week_ = value;
          onChanged();
        } else {
          weekBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public Builder setWeek(
          fi.velvotro.remote.representation.protobuf.Types.PbWeek.Builder builderForValue) {
        if (weekBuilder_ == null) {
          // The given builder is built at once, so later edits to builderForValue do not reach
          // this builder.
          week_ = builderForValue.build();
          onChanged();
        } else {
          weekBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public Builder mergeWeek(fi.velvotro.remote.representation.protobuf.Types.PbWeek value) {
        if (weekBuilder_ == null) {
          // Merges into the current week only when one is set and is not the default instance;
          // otherwise the incoming value is taken as is, avoiding a needless copy.
          if (((bitField0_ & 0x00000001) != 0) &&
            week_ != null &&
            week_ != fi.velvotro.remote.representation.protobuf.Types.PbWeek.getDefaultInstance()) {
            week_ =
              fi.velvotro.remote.representation.protobuf.Types.PbWeek.newBuilder(week_).mergeFrom(value).buildPartial();
          } else {
            week_ = value;
          }
          onChanged();
        } else {
          weekBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public Builder clearWeek() {
        if (weekBuilder_ == null) {
          week_ = null;
          onChanged();
        } else {
          weekBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbWeek.Builder getWeekBuilder() {
        // Marks week present before handing out the nested builder, so edits made through it show
        // up in buildPartial even if nothing else sets the field.
        bitField0_ |= 0x00000001;
        onChanged();
        return getWeekFieldBuilder().getBuilder();
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbWeekOrBuilder getWeekOrBuilder() {
        if (weekBuilder_ != null) {
          return weekBuilder_.getMessageOrBuilder();
        } else {
          return week_ == null ?
              fi.velvotro.remote.representation.protobuf.Types.PbWeek.getDefaultInstance() : week_;
        }
      }
      /**
       * <code>
       * required .PbWeek week = 1;
       * </code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbWeek, fi.velvotro.remote.representation.protobuf.Types.PbWeek.Builder, fi.velvotro.remote.representation.protobuf.Types.PbWeekOrBuilder>
          getWeekFieldBuilder() {
        // Created on first use from the current week value, after which week_ is nulled so the
        // field builder is the only owner; getParentForChildren lets edits in the nested builder
        // mark this builder changed.
        if (weekBuilder_ == null) {
          weekBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Types.PbWeek, fi.velvotro.remote.representation.protobuf.Types.PbWeek.Builder, fi.velvotro.remote.representation.protobuf.Types.PbWeekOrBuilder>(
                  getWeek(),
                  getParentForChildren(),
                  isClean());
          week_ = null;
        }
        return weekBuilder_;
      }

      /**
       * Same ownership scheme as week_: used only until achievedBuilder_ exists.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime achieved_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder> achievedBuilder_;
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public boolean hasAchieved() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime getAchieved() {
        if (achievedBuilder_ == null) {
          return achieved_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : achieved_;
        } else {
          return achievedBuilder_.getMessage();
        }
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public Builder setAchieved(fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime value) {
        if (achievedBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          achieved_ = value;
          onChanged();
        } else {
          achievedBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public Builder setAchieved(
          fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder builderForValue) {
        if (achievedBuilder_ == null) {
          achieved_ = builderForValue.build();
          onChanged();
        } else {
          achievedBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public Builder mergeAchieved(fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime value) {
        if (achievedBuilder_ == null) {
          // As with week, an existing non-default achieved value is merged field by field;
          // otherwise it is replaced.
          if (((bitField0_ & 0x00000002) != 0) &&
            achieved_ != null &&
            achieved_ != fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance()) {
            achieved_ =
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.newBuilder(achieved_).mergeFrom(value).buildPartial();
          } else {
            achieved_ = value;
          }
          onChanged();
        } else {
          achievedBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public Builder clearAchieved() {
        if (achievedBuilder_ == null) {
          achieved_ = null;
          onChanged();
        } else {
          achievedBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder getAchievedBuilder() {
        // Sets the presence bit before returning the nested builder, so edits through it are never
        // dropped.
        bitField0_ |= 0x00000002;
        onChanged();
        return getAchievedFieldBuilder().getBuilder();
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder getAchievedOrBuilder() {
        if (achievedBuilder_ != null) {
          return achievedBuilder_.getMessageOrBuilder();
        } else {
          return achieved_ == null ?
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.getDefaultInstance() : achieved_;
        }
      }
      /**
       * <code>
       * required .PbLocalDateTime achieved = 2;
       * </code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder>
          getAchievedFieldBuilder() {
        // Seeded from the current achieved value, then achieved_ is nulled so all later access
        // goes through achievedBuilder_.
        if (achievedBuilder_ == null) {
          achievedBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime.Builder, fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTimeOrBuilder>(
                  getAchieved(),
                  getParentForChildren(),
                  isClean());
          achieved_ = null;
        }
        return achievedBuilder_;
      }

      /**
       * Plain int with no field builder; it stays 0 when absent.
       */
      private int awardedStars_ ;
      /**
       * <code>
       * optional uint32 awarded_stars = 3;
       * </code>
       */
      public boolean hasAwardedStars() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>
       * optional uint32 awarded_stars = 3;
       * </code>
       */
      public int getAwardedStars() {
        return awardedStars_;
      }
      /**
       * <code>
       * optional uint32 awarded_stars = 3;
       * </code>
       */
      public Builder setAwardedStars(int value) {
        // Any int is accepted, negatives included, and these go on the wire as large unsigned
        // values.
        bitField0_ |= 0x00000004;
        awardedStars_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>
       * optional uint32 awarded_stars = 3;
       * </code>
       */
      public Builder clearAwardedStars() {
        // Resets both the bit and the value, so the getter returns 0 and equals treats the field
        // as absent.
        bitField0_ = (bitField0_ & ~0x00000004);
        awardedStars_ = 0;
        onChanged();
        return this;
      }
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


      // @@protoc_insertion_point(builder_scope:data.PbTrainingProgramWeeklyAward)
    }

    // @@protoc_insertion_point(class_scope:data.PbTrainingProgramWeeklyAward)
    private static final fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so every field is absent; newBuilder,
      // getDefaultInstance and the identity checks in toBuilder and mergeFrom all rely on this one
      // shared instance.
      DEFAULT_INSTANCE = new fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward();
    }

    public static fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared parser whose parsePartialFrom only runs the parsing constructor; required-field
     * checks belong to the parseFrom wrappers that call it.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<PbTrainingProgramWeeklyAward>
        PARSER = new com.google.protobuf.AbstractParser<PbTrainingProgramWeeklyAward>() {
      @java.lang.Override
      public PbTrainingProgramWeeklyAward parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbTrainingProgramWeeklyAward> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbTrainingProgramWeeklyAward> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.WeeklyAward.PbTrainingProgramWeeklyAward getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below and read by getDescriptor and by the accessor-table
   * getters of both message and builder.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbTrainingProgramWeeklyAward_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbTrainingProgramWeeklyAward_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for this file, turned into a FileDescriptor together with the descriptors
    // of the three files it depends on.
    String[] descriptorData = {
      "\n\026award_etp_weekly.proto\022\004data\032\013typ" +
      "es.proto\032\020structures.proto\032\014nanopb.proto" +
      "\"p\n\034PbTrainingProgramWeeklyAward\022\025\n\004week" +
      "\030\001 \002(\0132\007.PbWeek\022\"\n\010achieved\030\002 \002(\0132\020.PbLo" +
      "calDateTime\022\025\n\rawarded_stars\030\003 \001(\rB9\n*" +
      "fi.velvotro.remote.representation.protobufB" +
      "\013WeeklyAward"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          fi.velvotro.remote.representation.protobuf.Types.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Structures.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor(),
        });
    // This file declares a single message type, so index 0 is that type.
    internal_static_data_PbTrainingProgramWeeklyAward_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names map to the hasX, getX and setX accessors used for reflective access, listed in
    // field-number order.
    internal_static_data_PbTrainingProgramWeeklyAward_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbTrainingProgramWeeklyAward_descriptor,
        new String[] { "Week", "Achieved", "AwardedStars", });
    // Calls each dependency's getDescriptor again, which forces its class initialization to have
    // run.
    fi.velvotro.remote.representation.protobuf.Types.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Structures.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Nanopb.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
