/*
 * Defines a protocol buffers message holding a start time and three required unsigned 32-bit
 * numbers. It has an immutable message class, a mutable Builder, and a read-only interface that
 * both implement. Data enters either through the static parseFrom and parseDelimitedFrom methods,
 * which all delegate to PARSER and so to the stream-reading constructor, or through the Builder,
 * whose build or buildPartial copies set fields and their presence bits into a new message. Each
 * field's presence lives in one bit of bitField0_, and writing, sizing, equality, hashing and the
 * required-field check consult those bits. The static block at the end must have built the
 * descriptors before any reflective or descriptor-based access works.
 */
package data;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the message type, its interface and the file-level descriptor; the private
 * constructor keeps it from being instantiated.
 */
public  final class FitnessTestResult {
  private FitnessTestResult() {}

  /**
   * Descriptor of the single message type, taken from the file descriptor in the static block at
   * the end of the file.
   */
  private static final Descriptors.Descriptor
      internal_static_data_PbFitnessTestResult_descriptor;
  /**
   * Reflection table that maps each field to its getter, setter and has-method; it is filled in
   * the static block and bound to the classes lazily on first use.
   */
  private static final
      GeneratedMessageV3.FieldAccessorTable
          internal_static_data_PbFitnessTestResult_fieldAccessorTable;

  /**
   * The file declares no extensions of its own, so there is nothing to add to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it this call would resolve to itself and recurse
    // until the stack overflows.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf type {@code data.PbFitnessTestResult}
   */
  public  static final class PbFitnessTestResult extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbFitnessTestResult)
      PbFitnessTestResultOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbFitnessTestResult.newBuilder() to construct.
    private PbFitnessTestResult(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor; startTime_ stays
     * null, which the getters turn into the default time message.
     */
    private PbFitnessTestResult() {
      ownindex_ = 0;
      fitnessClass_ = 0;
      hrAvg_ = 0;
    }

    /**
     * Lets the protobuf runtime create a fresh empty instance without going through a builder.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbFitnessTestResult();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tags until tag 0, which marks the end of input, or until parseUnknownField returns
     * false, which it does on an end-group tag. A tag is the field number shifted left by three,
     * OR'd with the wire type. For example, 10 = (1<<3)|2 is field 1 as a length-delimited
     * message, and 16, 24 and 32 are fields 2, 3 and 4 as varints.
     */
    private PbFitnessTestResult(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected before any bytes are consumed.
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
            // Tags this message does not define are kept in unknownFields, so they are written
            // back out unchanged on re-serialization instead of being lost.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              Types.PbLocalDateTime.Builder subBuilder = null;
              // If start_time already appeared earlier in the same input, the new occurrence is
              // merged into the earlier one rather than replacing it, following the protobuf rule
              // for a singular message field that occurs more than once.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = startTime_.toBuilder();
              }
              startTime_ = input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(startTime_);
                startTime_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              // readUInt32 stores the raw 32 bits in a Java int, so wire values above 2147483647
              // come out negative; for example, 4294967295 reads as -1.
              ownindex_ = input.readUInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              fitnessClass_ = input.readUInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              hrAvg_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets Builder.mergeFrom keep whatever fields were
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        // A missing required field in a nested message is reported in the same exception type as
        // malformed input.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are wrapped so every failure leaves this constructor as an
        // InvalidProtocolBufferException carrying the unfinished message.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(this);
      } finally {
        // This runs in finally so the unknown fields are set even on failure, and the unfinished
        // message handed out above is complete as far as it goes.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    
    /**
     * Converting the empty default instance yields a builder with no field set.
     */
    public static  Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return FitnessTestResult.internal_static_data_PbFitnessTestResult_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its Builder on first call; later calls
     * return the already-bound table.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FitnessTestResult.internal_static_data_PbFitnessTestResult_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbFitnessTestResult.class, Builder.class);
    }

    /**
     * Presence bits: 0x1 start_time, 0x2 ownindex, 0x4 fitness_class, 0x8 hr_avg. A bit is set
     * only when the field was read or built in.
     */
    private int bitField0_;
    public static final int START_TIME_FIELD_NUMBER = 1;
    private Types.PbLocalDateTime startTime_;
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    public boolean hasStartTime() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    public Types.PbLocalDateTime getStartTime() {
      // When the field was never set, startTime_ is null and callers get the default time message
      // instead of null.
      return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
    }
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
      return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
    }

    public static final int OWNINDEX_FIELD_NUMBER = 2;
    private int ownindex_;
    /**
     * <code>required uint32 ownindex = 2;</code>
     */
    public boolean hasOwnindex() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required uint32 ownindex = 2;</code>
     */
    public int getOwnindex() {
      // Returns 0 when the field is unset; only hasOwnindex tells an unset field from an explicit
      // 0.
      return ownindex_;
    }

    public static final int FITNESS_CLASS_FIELD_NUMBER = 3;
    private int fitnessClass_;
    /**
     * <code>required uint32 fitness_class = 3;</code>
     */
    public boolean hasFitnessClass() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>required uint32 fitness_class = 3;</code>
     */
    public int getFitnessClass() {
      return fitnessClass_;
    }

    public static final int HR_AVG_FIELD_NUMBER = 4;
    private int hrAvg_;
    /**
     * <code>required uint32 hr_avg = 4;</code>
     */
    public boolean hasHrAvg() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>required uint32 hr_avg = 4;</code>
     */
    public int getHrAvg() {
      return hrAvg_;
    }

    /**
     * Cache of the required-field check: -1 means not yet computed, 0 means missing fields, 1
     * means complete. Caching is sound because the message never changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // All four fields are required, and the nested start time must also pass its own
      // required-field check.
      if (!hasStartTime()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOwnindex()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFitnessClass()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasHrAvg()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getStartTime().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the fields whose presence bit is set, in field-number order, followed by unknown
     * fields. No required-field check is done here, so a partial message is written with fields
     * missing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getStartTime());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeUInt32(2, ownindex_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeUInt32(3, fitnessClass_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeUInt32(4, hrAvg_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed; the cached value stays valid because the message
      // is immutable.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // The size includes the field tag and the length prefix as well as the nested message
        // bytes.
        size += CodedOutputStream
          .computeMessageSize(1, getStartTime());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(2, ownindex_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(3, fitnessClass_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += CodedOutputStream
          .computeUInt32Size(4, hrAvg_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Messages of another type are handed to the base class comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PbFitnessTestResult)) {
        return super.equals(obj);
      }
      PbFitnessTestResult other = (PbFitnessTestResult) obj;

      // Presence is compared before values, so an unset field and a field explicitly set to its
      // default value make two messages unequal.
      if (hasStartTime() != other.hasStartTime()) return false;
      if (hasStartTime()) {
        if (!getStartTime()
            .equals(other.getStartTime())) return false;
      }
      if (hasOwnindex() != other.hasOwnindex()) return false;
      if (hasOwnindex()) {
        if (getOwnindex()
            != other.getOwnindex()) return false;
      }
      if (hasFitnessClass() != other.hasFitnessClass()) return false;
      if (hasFitnessClass()) {
        if (getFitnessClass()
            != other.getFitnessClass()) return false;
      }
      if (hasHrAvg() != other.hasHrAvg()) return false;
      if (hasHrAvg()) {
        if (getHrAvg()
            != other.getHrAvg()) return false;
      }
      // Unknown fields take part in equality, so two messages that differ only in unrecognised
      // tags are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means not yet computed; a hash that really comes out as 0 is simply recomputed each
      // time, giving the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor hash separates messages of different types that hold the same
      // values.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasStartTime()) {
        // The field number is mixed in before the value, so the same number stored in different
        // fields changes the hash differently.
        hash = (37 * hash) + START_TIME_FIELD_NUMBER;
        hash = (53 * hash) + getStartTime().hashCode();
      }
      if (hasOwnindex()) {
        hash = (37 * hash) + OWNINDEX_FIELD_NUMBER;
        hash = (53 * hash) + getOwnindex();
      }
      if (hasFitnessClass()) {
        hash = (37 * hash) + FITNESS_CLASS_FIELD_NUMBER;
        hash = (53 * hash) + getFitnessClass();
      }
      if (hasHrAvg()) {
        hash = (37 * hash) + HR_AVG_FIELD_NUMBER;
        hash = (53 * hash) + getHrAvg();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PbFitnessTestResult parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // PARSER parses the input, then rejects a result that lacks any required field.
      return PARSER.parseFrom(data);
    }
    public static PbFitnessTestResult parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbFitnessTestResult parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbFitnessTestResult parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbFitnessTestResult parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbFitnessTestResult parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbFitnessTestResult parseFrom(InputStream input)
        throws IOException {
      // These stream variants report underlying read errors as IOException rather than wrapping
      // them.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbFitnessTestResult parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbFitnessTestResult parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes, so several messages can
      // follow one another in one stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbFitnessTestResult parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbFitnessTestResult parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbFitnessTestResult parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public  Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(PbFitnessTestResult prototype) {
      // Starts from an empty builder and copies in only the fields the prototype has set.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public  Builder toBuilder() {
      // The default instance has nothing to copy, so the merge step is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder made with a parent notifies that parent when its contents change, so an enclosing
     * builder sees edits made through this one.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbFitnessTestResult}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbFitnessTestResult)
        PbFitnessTestResultOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return FitnessTestResult.internal_static_data_PbFitnessTestResult_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return FitnessTestResult.internal_static_data_PbFitnessTestResult_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbFitnessTestResult.class, Builder.class);
      }

      // Construct using data.FitnessTestResult.PbFitnessTestResult.newBuilder()
      private Builder() {
        // maybeForceBuilderInitialization is called after construction here and in the parent
        // constructor below.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library-wide flag is set, the nested start-time builder is created eagerly, so
        // from then on the start time is held only by startTimeBuilder_.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStartTimeFieldBuilder();
        }
      }
      /**
       * Resets every field to its default and clears its presence bit. The start time is dropped
       * or its nested builder is cleared, depending on which of the two currently holds it.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (startTimeBuilder_ == null) {
          startTime_ = null;
        } else {
          startTimeBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        ownindex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        fitnessClass_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        hrAvg_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return FitnessTestResult.internal_static_data_PbFitnessTestResult_descriptor;
      }

      @Override
      public PbFitnessTestResult getDefaultInstanceForType() {
        return PbFitnessTestResult.getDefaultInstance();
      }

      @Override
      public PbFitnessTestResult build() {
        // Unlike buildPartial, this throws when any required field, including those inside the
        // start time, is missing.
        PbFitnessTestResult result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbFitnessTestResult buildPartial() {
        PbFitnessTestResult result = new PbFitnessTestResult(this);
        // Only set fields are copied, and the result gets only their bits; unset fields in the
        // result keep Java's zero and null defaults.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (startTimeBuilder_ == null) {
            result.startTime_ = startTime_;
          } else {
            // When a nested builder is in use, its current message is taken instead of the plain
            // field.
            result.startTime_ = startTimeBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.ownindex_ = ownindex_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.fitnessClass_ = fitnessClass_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.hrAvg_ = hrAvg_;
          to_bitField0_ |= 0x00000008;
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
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
        // A message of this exact type takes the typed merge below; any other message goes through
        // the base class's descriptor-driven merge.
        if (other instanceof PbFitnessTestResult) {
          return mergeFrom((PbFitnessTestResult)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PbFitnessTestResult other) {
        // The default instance has no fields set, so merging it changes nothing.
        if (other == PbFitnessTestResult.getDefaultInstance()) return this;
        if (other.hasStartTime()) {
          // The start time is merged field by field into any existing value; the scalar fields are
          // overwritten only when set in other.
          mergeStartTime(other.getStartTime());
        }
        if (other.hasOwnindex()) {
          setOwnindex(other.getOwnindex());
        }
        if (other.hasFitnessClass()) {
          setFitnessClass(other.getFitnessClass());
        }
        if (other.hasHrAvg()) {
          setHrAvg(other.getHrAvg());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        if (!hasStartTime()) {
          return false;
        }
        if (!hasOwnindex()) {
          return false;
        }
        if (!hasFitnessClass()) {
          return false;
        }
        if (!hasHrAvg()) {
          return false;
        }
        if (!getStartTime().isInitialized()) {
          return false;
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // If parsing fails part-way, the fields read before the failure are still merged in the
        // finally block before the error is rethrown, so the builder can hold partial data after
        // an exception.
        PbFitnessTestResult parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbFitnessTestResult) e.getUnfinishedMessage();
          // If the failure came from an underlying IOException, that original exception is the one
          // rethrown.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_.
       */
      private int bitField0_;

      private Types.PbLocalDateTime startTime_;
      /**
       * At most one of startTime_ and startTimeBuilder_ holds the value. Once the nested builder
       * exists, startTime_ is nulled and every access goes through the builder.
       */
      private SingleFieldBuilderV3<
          Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startTimeBuilder_;
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public boolean hasStartTime() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Types.PbLocalDateTime getStartTime() {
        if (startTimeBuilder_ == null) {
          return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        } else {
          return startTimeBuilder_.getMessage();
        }
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder setStartTime(Types.PbLocalDateTime value) {
        if (startTimeBuilder_ == null) {
          // Null is rejected here only on the path without a nested builder; with a nested
          // builder, the value is passed to it as is.
          if (value == null) {
            throw new NullPointerException();
          }
          startTime_ = value;
          onChanged();
        } else {
          startTimeBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder setStartTime(
          Types.PbLocalDateTime.Builder builderForValue) {
        if (startTimeBuilder_ == null) {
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
      public Builder mergeStartTime(Types.PbLocalDateTime value) {
        if (startTimeBuilder_ == null) {
          // An existing value is merged with the new one only if it is set and is neither null nor
          // the shared default. Otherwise the new value is stored as is; for example, on a fresh
          // builder, value simply becomes the start time.
          if (((bitField0_ & 0x00000001) != 0) &&
              startTime_ != null &&
              startTime_ != Types.PbLocalDateTime.getDefaultInstance()) {
            startTime_ =
              Types.PbLocalDateTime.newBuilder(startTime_).mergeFrom(value).buildPartial();
          } else {
            startTime_ = value;
          }
          onChanged();
        } else {
          startTimeBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Builder clearStartTime() {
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
      public Types.PbLocalDateTime.Builder getStartTimeBuilder() {
        // The field is marked present as soon as the nested builder is requested, so even an
        // untouched default start time then counts as set and is serialized.
        bitField0_ |= 0x00000001;
        onChanged();
        return getStartTimeFieldBuilder().getBuilder();
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
        if (startTimeBuilder_ != null) {
          return startTimeBuilder_.getMessageOrBuilder();
        } else {
          return startTime_ == null ?
              Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }
      }
      /**
       * <code>required .PbLocalDateTime start_time = 1;</code>
       */
      private SingleFieldBuilderV3<
          Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>
          getStartTimeFieldBuilder() {
        if (startTimeBuilder_ == null) {
          // The nested builder is seeded with the current value; startTime_ is then cleared so the
          // builder is the single place the value lives.
          startTimeBuilder_ = new SingleFieldBuilderV3<
              Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>(
                  getStartTime(),
                  getParentForChildren(),
                  isClean());
          startTime_ = null;
        }
        return startTimeBuilder_;
      }

      private int ownindex_ ;
      /**
       * <code>required uint32 ownindex = 2;</code>
       */
      public boolean hasOwnindex() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>required uint32 ownindex = 2;</code>
       */
      public int getOwnindex() {
        return ownindex_;
      }
      /**
       * <code>required uint32 ownindex = 2;</code>
       */
      public Builder setOwnindex(int value) {
        // Any int is accepted; because the field is uint32, a negative int is written as the
        // matching large unsigned value, so -1 goes out as 4294967295.
        bitField0_ |= 0x00000002;
        ownindex_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 ownindex = 2;</code>
       */
      public Builder clearOwnindex() {
        // Clearing both resets the value to 0 and clears the bit, so hasOwnindex reports false
        // afterwards and the field is no longer serialized.
        bitField0_ = (bitField0_ & ~0x00000002);
        ownindex_ = 0;
        onChanged();
        return this;
      }

      private int fitnessClass_ ;
      /**
       * <code>required uint32 fitness_class = 3;</code>
       */
      public boolean hasFitnessClass() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>required uint32 fitness_class = 3;</code>
       */
      public int getFitnessClass() {
        return fitnessClass_;
      }
      /**
       * <code>required uint32 fitness_class = 3;</code>
       */
      public Builder setFitnessClass(int value) {
        // Same unsigned handling as setOwnindex applies to this field.
        bitField0_ |= 0x00000004;
        fitnessClass_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 fitness_class = 3;</code>
       */
      public Builder clearFitnessClass() {
        bitField0_ = (bitField0_ & ~0x00000004);
        fitnessClass_ = 0;
        onChanged();
        return this;
      }

      private int hrAvg_ ;
      /**
       * <code>required uint32 hr_avg = 4;</code>
       */
      public boolean hasHrAvg() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>required uint32 hr_avg = 4;</code>
       */
      public int getHrAvg() {
        return hrAvg_;
      }
      /**
       * <code>required uint32 hr_avg = 4;</code>
       */
      public Builder setHrAvg(int value) {
        // Same unsigned handling as setOwnindex applies to this field.
        bitField0_ |= 0x00000008;
        hrAvg_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 hr_avg = 4;</code>
       */
      public Builder clearHrAvg() {
        bitField0_ = (bitField0_ & ~0x00000008);
        hrAvg_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Delegates unchanged to the base builder; it is declared final here so it cannot be
        // overridden further.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:data.PbFitnessTestResult)
    }

    // @@protoc_insertion_point(class_scope:data.PbFitnessTestResult)
    private static final PbFitnessTestResult DEFAULT_INSTANCE;
    static {
      // The shared default has no field set, so its isInitialized returns false. mergeFrom and
      // toBuilder treat it specially by identity.
      DEFAULT_INSTANCE = new PbFitnessTestResult();
    }

    public static PbFitnessTestResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom builds the message through the stream constructor without the
     * required-field check; the parseFrom methods inherited from AbstractParser add that check
     * afterwards.
     */
    @Deprecated
    public static final Parser<PbFitnessTestResult>
        PARSER = new AbstractParser<PbFitnessTestResult>() {
      @Override
      public PbFitnessTestResult parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbFitnessTestResult(input, extensionRegistry);
      }
    };

    /**
     * Preferred way to reach the same parser instance held in PARSER.
     */
    public static Parser<PbFitnessTestResult> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbFitnessTestResult> getParserForType() {
      return PARSER;
    }

    @Override
    public PbFitnessTestResult getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads fields
   * can accept either one.
   */
  public interface PbFitnessTestResultOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbFitnessTestResult)
      MessageOrBuilder {

    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    boolean hasStartTime();
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    Types.PbLocalDateTime getStartTime();
    /**
     * <code>required .PbLocalDateTime start_time = 1;</code>
     */
    Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

    /**
     * <code>required uint32 ownindex = 2;</code>
     */
    boolean hasOwnindex();
    /**
     * <code>required uint32 ownindex = 2;</code>
     */
    int getOwnindex();

    /**
     * <code>required uint32 fitness_class = 3;</code>
     */
    boolean hasFitnessClass();
    /**
     * <code>required uint32 fitness_class = 3;</code>
     */
    int getFitnessClass();

    /**
     * <code>required uint32 hr_avg = 4;</code>
     */
    boolean hasHrAvg();
    /**
     * <code>required uint32 hr_avg = 4;</code>
     */
    int getHrAvg();
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Holds a value only after the static block below has run.
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of this file, split into string pieces. Its field numbers and names
    // must stay in agreement with the constants, tags and accessor names used above.
    String[] descriptorData = {
      "\n\031fitness_test_result.proto\022\004data\032\013types." +
      "proto\032\020structures.proto\"\206\001\n\023PbFitnessTes" +
      "tResult\022$\n\nstart_time\030\001 \002(\0132\020.PbLocalDat" +
      "eTime\022\026\n\010ownindex\030\002 \002(\rB\004\200\265\030\r\022\033\n\rfitness" +
      "_class\030\003 \002(\rB\004\200\265\030D\022\024\n\006hr_avg\030\004 \002(\rB\004\200\265\030" +
      "\024"
    };
    // The file is built against the descriptors of the two files it depends on, which must resolve
    // before this one can.
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          Types.getDescriptor(),
          Structures.getDescriptor(),
        });
    // The file declares a single message type, so it is at index 0.
    internal_static_data_PbFitnessTestResult_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name is the base from which reflection finds getX, setX, hasX and clearX; the order
    // follows the field order in the descriptor.
    internal_static_data_PbFitnessTestResult_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbFitnessTestResult_descriptor,
        new String[] { "StartTime", "Ownindex", "FitnessClass", "HrAvg", });
    // The descriptor is re-parsed with this extension registered, so options using that extension
    // can be read through the descriptor instead of being left as unknown fields.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Types.type);
    Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Ensures both dependency files' descriptors are initialized once this class has loaded.
    Types.getDescriptor();
    Structures.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
