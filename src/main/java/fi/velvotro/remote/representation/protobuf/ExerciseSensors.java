/*
 * Defines two protocol buffer message types, each with a builder and a shared read interface. The
 * first is a single sensor record: a required MAC sub-message, optional device-id and device-name
 * sub-messages, and an optional string system id. The second is a container holding a repeated,
 * ordered list of those records. Bytes enter through each type's PARSER, whose parsePartialFrom
 * runs a private streaming constructor that reads tags until the input ends. A per-instance bit
 * field records which fields are present, and writeTo, getSerializedSize, equals and hashCode all
 * consult it. Builder.build rejects any record, or any container holding a record, that lacks a
 * MAC. The outer class's static block builds the file descriptor and field accessor tables that
 * the descriptor getters and the reflection-based builder methods read.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Outer holder class: it has only a private constructor, so it is never instantiated and serves
 * only as a namespace for the two message types, their builders and interfaces, and the shared
 * descriptor state.
 */
public final class ExerciseSensors {

  /**
   * Private so that no instances of the holder can be created; every useful member is static or
   * nested.
   */
  private ExerciseSensors() {
  }

  /**
   * The body is empty because this file declares no extensions of its own, so a registry passed
   * here comes back unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The full registry is narrowed to the lite overload, which adds nothing, so neither overload
    // alters the registry.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * <pre>
   * Single sensor details
   * </pre>
   *
   * Protobuf type {@code data.PbExerciseSensor}
   */
  public  static final class PbExerciseSensor extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbExerciseSensor)
      PbExerciseSensorOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use PbExerciseSensor.newBuilder() to construct.
    private PbExerciseSensor(GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes over the builder's state, such as its unknown fields. The field
      // values are not set here; Builder.buildPartial assigns them directly on the new instance
      // after this returns.
      super(builder);
    }
    private PbExerciseSensor() {
      // System id starts as the empty string rather than null, because both systemId getters cast
      // the stored Object and would fail on null. The sub-message fields stay null, and their
      // getters substitute default instances. This constructor backs DEFAULT_INSTANCE and is the
      // first step of the parsing constructor.
      systemId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      // Returns a fresh empty message for the runtime's reflective instance creation; the
      // parameter exists only to select this overload.
      return new PbExerciseSensor();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Holds tags that the parsing loop did not recognise, so that writeTo can emit them again
      // unchanged.
      return this.unknownFields;
    }
    private PbExerciseSensor(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first, so any field absent from the input keeps its empty value and
      // presence bit 0.
      this();
      // A null registry is rejected before any bytes are read, so no partial message is produced
      // in that case.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects every field whose tag does not match a known case. The set is frozen in the
      // finally block even if parsing fails.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, or at the end of the length-limited region
          // when this message is nested inside another. Case 0 then ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unknown tags are kept rather than dropped. parseUnknownField returns false when it
              // meets an end-group tag, which also ends this message.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the length-delimited MAC. If
            // the MAC has already been read once, the new occurrence is merged into the earlier
            // value instead of replacing it. For example, two MAC records each setting different
            // sub-fields end up as one MAC holding both.
            case 10: {
              Structures.PbBleMac.Builder subBuilder = null;
              // Bit 0x1 marks the MAC as already present, so a second occurrence takes the merge
              // path below.
              if (((bitField0_ & 0x00000001) != 0)) {
                subBuilder = mac_.toBuilder();
              }
              mac_ = input.readMessage(Structures.PbBleMac.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(mac_);
                mac_ = subBuilder.buildPartial();
              }
              // The presence bit is set only after readMessage returns. A read that fails
              // therefore leaves the MAC marked absent on the unfinished message.
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is field 2 (2 << 3 | 2 = 18), the device id, handled with the same
            // merge-on-repeat rule under bit 0x2.
            case 18: {
              Structures.PbDeviceId.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) != 0)) {
                subBuilder = deviceId_.toBuilder();
              }
              deviceId_ = input.readMessage(Structures.PbDeviceId.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(deviceId_);
                deviceId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 (3 << 3 | 2 = 26), the device name, under bit 0x4, with the same
            // merge rule as the MAC.
            case 26: {
              Structures.PbBleDeviceName.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = deviceName_.toBuilder();
              }
              deviceName_ = input.readMessage(Structures.PbBleDeviceName.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(deviceName_);
                deviceName_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 is field 4 (4 << 3 | 2 = 34), the system id. The raw bytes are stored without
            // UTF-8 validation, and decoding is deferred to getSystemId. A later occurrence
            // replaces an earlier one instead of merging with it.
            case 34: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000008;
              systemId_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The message built so far is attached to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        // A nested build that found a missing required field is reported as a protocol error
        // carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure from the stream is wrapped the same way, so callers of this
        // constructor see only InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so even an unfinished message exposes a built,
        // immutable unknown-field set instead of the builder.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The descriptor is assigned in the outer class's static initializer, which runs before any
      // nested class can call this.
      return ExerciseSensors.internal_static_data_PbExerciseSensor_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table binds its reflection accessors on first use, by matching the names
      // listed in the static block against this class's and its Builder's methods.
      return ExerciseSensors.internal_static_data_PbExerciseSensor_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbExerciseSensor.class, Builder.class);
    }

    /**
     * Presence bits: 0x1 MAC, 0x2 device id, 0x4 device name, 0x8 system id. For example, a sensor
     * with only a MAC and a system id holds 0x9. The value is filled either by the parsing loop or
     * by Builder.buildPartial.
     */
    private int bitField0_;
    public static final int MAC_FIELD_NUMBER = 1;
    /**
     * May be null on the default instance and on messages built without a MAC. Readers go through
     * getMac, which never returns null.
     */
    private Structures.PbBleMac mac_;
    /**
     * <pre>
     * Required MAC of the sensor
     * </pre>
     *
     * <code>required .PbBleMac mac = 1;</code>
     * @return Whether the mac field is set.
     */
    @Override
    public boolean hasMac() {
      // Presence is read from the bit, not from a null check. A MAC explicitly set to an empty
      // message therefore still counts as present.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Required MAC of the sensor
     * </pre>
     *
     * <code>required .PbBleMac mac = 1;</code>
     * @return The mac.
     */
    @Override
    public Structures.PbBleMac getMac() {
      // Falls back to the shared default instance when the field is null, so callers can chain
      // getters. Only hasMac distinguishes an absent MAC from an empty one.
      return mac_ == null ? Structures.PbBleMac.getDefaultInstance() : mac_;
    }
    /**
     * <pre>
     * Required MAC of the sensor
     * </pre>
     *
     * <code>required .PbBleMac mac = 1;</code>
     */
    @Override
    public Structures.PbBleMacOrBuilder getMacOrBuilder() {
      // Returns the same object as getMac, because an immutable message also satisfies the
      // OrBuilder interface.
      return mac_ == null ? Structures.PbBleMac.getDefaultInstance() : mac_;
    }

    public static final int DEVICE_ID_FIELD_NUMBER = 2;
    private Structures.PbDeviceId deviceId_;
    /**
     * <pre>
     * Optional device id of the sensor
     * </pre>
     *
     * <code>optional .PbDeviceId device_id = 2;</code>
     * @return Whether the deviceId field is set.
     */
    @Override
    public boolean hasDeviceId() {
      // Uses bit 0x2, which is set both by parsing tag 18 and by any builder setter or merge of
      // the device id.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Optional device id of the sensor
     * </pre>
     *
     * <code>optional .PbDeviceId device_id = 2;</code>
     * @return The deviceId.
     */
    @Override
    public Structures.PbDeviceId getDeviceId() {
      // Null means the device id was never set. The default instance is returned in its place, so
      // hasDeviceId is needed to tell absence from an empty id.
      return deviceId_ == null ? Structures.PbDeviceId.getDefaultInstance() : deviceId_;
    }
    /**
     * <pre>
     * Optional device id of the sensor
     * </pre>
     *
     * <code>optional .PbDeviceId device_id = 2;</code>
     */
    @Override
    public Structures.PbDeviceIdOrBuilder getDeviceIdOrBuilder() {
      return deviceId_ == null ? Structures.PbDeviceId.getDefaultInstance() : deviceId_;
    }

    public static final int DEVICE_NAME_FIELD_NUMBER = 3;
    private Structures.PbBleDeviceName deviceName_;
    /**
     * <pre>
     * Optional name of the sensor
     * </pre>
     *
     * <code>optional .PbBleDeviceName device_name = 3;</code>
     * @return Whether the deviceName field is set.
     */
    @Override
    public boolean hasDeviceName() {
      // Uses bit 0x4. The device name is optional, so isInitialized examines it only when this bit
      // is set.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Optional name of the sensor
     * </pre>
     *
     * <code>optional .PbBleDeviceName device_name = 3;</code>
     * @return The deviceName.
     */
    @Override
    public Structures.PbBleDeviceName getDeviceName() {
      // Returns the default PbBleDeviceName when the field is absent, never null.
      return deviceName_ == null ? Structures.PbBleDeviceName.getDefaultInstance() : deviceName_;
    }
    /**
     * <pre>
     * Optional name of the sensor
     * </pre>
     *
     * <code>optional .PbBleDeviceName device_name = 3;</code>
     */
    @Override
    public Structures.PbBleDeviceNameOrBuilder getDeviceNameOrBuilder() {
      return deviceName_ == null ? Structures.PbBleDeviceName.getDefaultInstance() : deviceName_;
    }

    public static final int SYSTEM_ID_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString. Each getter swaps in the other form as a cache, and
     * volatile makes that swapped reference visible to other threads reading the same message.
     */
    private volatile Object systemId_;
    /**
     * <pre>
     * Optional system id of the sensor
     * </pre>
     *
     * <code>optional string system_id = 4;</code>
     * @return Whether the systemId field is set.
     */
    @Override
    public boolean hasSystemId() {
      // The presence bit is the only way to tell an absent system id from one explicitly set to
      // the empty string, because both read as "".
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * Optional system id of the sensor
     * </pre>
     *
     * <code>optional string system_id = 4;</code>
     * @return The systemId.
     */
    @Override
    public String getSystemId() {
      Object ref = systemId_;
      // Fast path: the value has already been decoded, or was set as a String through the builder.
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        // Decoding always produces a String. For bytes that are not valid UTF-8, the JDK
        // substitutes replacement characters.
        String s = bs.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8. For example, bytes
        // 0x61 0x62 cache "ab", while an invalid sequence leaves the original bytes stored, so
        // writeTo still emits exactly what was received.
        if (bs.isValidUtf8()) {
          systemId_ = s;
        }
        return s;
      }
    }
    /**
     * <pre>
     * Optional system id of the sensor
     * </pre>
     *
     * <code>optional string system_id = 4;</code>
     * @return The bytes for systemId.
     */
    @Override
    public com.google.protobuf.ByteString
        getSystemIdBytes() {
      Object ref = systemId_;
      if (ref instanceof String) {
        // Encodes the String as UTF-8 and caches the result, so repeated calls and the later
        // writeTo reuse one ByteString.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        systemId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Three-state cache: -1 not yet computed, 0 false, 1 true. Caching is valid because the
     * message's fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The MAC is required. Missing it makes the whole message uninitialized, and so does a MAC
      // that is itself uninitialized.
      if (!hasMac()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getMac().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Optional sub-messages are checked only when present, and their absence never fails the
      // check. The system id is a string and needs no check.
      if (hasDeviceId()) {
        if (!getDeviceId().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasDeviceName()) {
        if (!getDeviceName().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Present fields are written in field-number order, 1 through 4, and absent ones are skipped
      // entirely.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getMac());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeMessage(2, getDeviceId());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeMessage(3, getDeviceName());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // writeString accepts either stored form of systemId_. A ByteString is written as is,
        // without re-encoding.
        GeneratedMessageV3.writeString(output, 4, systemId_);
      }
      // Unrecognised fields from parsing are appended after the known ones, so they survive a
      // parse and write round trip.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 means not yet computed. The cached value is reused because the message cannot change
      // after it is built.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize includes the tag and the length prefix as well as the nested body, so
        // the total matches what writeTo emits.
        size += CodedOutputStream
          .computeMessageSize(1, getMac());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(2, getDeviceId());
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += CodedOutputStream
          .computeMessageSize(3, getDeviceName());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // The size is computed from the stored form, either String or ByteString, and matches the
        // bytes that writeTo will emit.
        size += GeneratedMessageV3.computeStringSize(4, systemId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity short-circuit. An object of another type is passed to the base class comparison
      // instead of simply returning false.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PbExerciseSensor)) {
        return super.equals(obj);
      }
      PbExerciseSensor other = (PbExerciseSensor) obj;

      // Presence must match before values are compared. A MAC that is absent and one set to an
      // empty message are therefore not equal.
      if (hasMac() != other.hasMac()) return false;
      if (hasMac()) {
        if (!getMac()
            .equals(other.getMac())) return false;
      }
      if (hasDeviceId() != other.hasDeviceId()) return false;
      if (hasDeviceId()) {
        if (!getDeviceId()
            .equals(other.getDeviceId())) return false;
      }
      if (hasDeviceName() != other.hasDeviceName()) return false;
      if (hasDeviceName()) {
        if (!getDeviceName()
            .equals(other.getDeviceName())) return false;
      }
      if (hasSystemId() != other.hasSystemId()) return false;
      if (hasSystemId()) {
        // System ids are compared as decoded Strings. Two different invalid byte sequences that
        // decode to the same replacement text compare equal.
        if (!getSystemId()
            .equals(other.getSystemId())) return false;
      }
      // Unknown fields take part in equality. Two sensors with identical known fields but
      // different unrecognised data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 stands for "not computed". A hash that genuinely works out to 0 is recomputed on every
      // call, but the result is the same.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The hash starts at 41, is multiplied by 19 and the descriptor hash is added. Each present
      // field then adds 37 times the running value plus its field number, followed by 53 times
      // that plus the value's hash. With only a MAC, the result before the unknown-field step is
      // 53 * (37 * (19 * 41 + d) + 1) + m, where d and m are the descriptor and MAC hashes.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasMac()) {
        // The field number is mixed in so that equal values stored in different fields produce
        // different hashes.
        hash = (37 * hash) + MAC_FIELD_NUMBER;
        hash = (53 * hash) + getMac().hashCode();
      }
      if (hasDeviceId()) {
        hash = (37 * hash) + DEVICE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceId().hashCode();
      }
      if (hasDeviceName()) {
        hash = (37 * hash) + DEVICE_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getDeviceName().hashCode();
      }
      if (hasSystemId()) {
        hash = (37 * hash) + SYSTEM_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSystemId().hashCode();
      }
      // Unknown fields are folded in last with multiplier 29, matching equals, which also compares
      // them.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PbExerciseSensor parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Each byte-based overload delegates to PARSER. Besides reading the bytes, the parser
      // rejects a result whose required MAC is missing, throwing InvalidProtocolBufferException.
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSensor parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSensor parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSensor parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSensor parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSensor parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSensor parseFrom(InputStream input)
        throws IOException {
      // Stream overloads go through parseWithIOException, so a failure of the underlying stream
      // surfaces as its original IOException instead of being wrapped.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbExerciseSensor parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbExerciseSensor parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes. This allows several
      // messages in one stream, written with writeDelimitedTo, to be read one after another.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbExerciseSensor parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbExerciseSensor parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads from a CodedInputStream the caller already holds. Bytes after this message are left
      // in that stream.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbExerciseSensor parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from the default instance gives an empty builder with every presence bit clear.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbExerciseSensor prototype) {
      // The prototype is copied by merge. Its present sub-messages are merged into empty fields,
      // which simply stores them.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The shared default instance has nothing to copy, so the merge is skipped. Any other
      // message seeds its new builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder with a parent reports its changes upward. This is how a sensor builder nested
      // inside a PbExerciseSensors builder keeps that outer builder current.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * <pre>
     * Single sensor details
     * </pre>
     *
     * Protobuf type {@code data.PbExerciseSensor}
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbExerciseSensor)
        PbExerciseSensorOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ExerciseSensors.internal_static_data_PbExerciseSensor_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ExerciseSensors.internal_static_data_PbExerciseSensor_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbExerciseSensor.class, Builder.class);
      }

      // Construct using ExerciseSensors.PbExerciseSensor.newBuilder()
      private Builder() {
        // Sub-message field builders are created lazily unless the runtime flag
        // alwaysUseFieldBuilders is set, in which case they are created here at once.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When this runtime flag is set, all three sub-message field builders are created
        // immediately, and from then on they hold the values instead of the plain fields.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getMacFieldBuilder();
          getDeviceIdFieldBuilder();
          getDeviceNameFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // Resets the inherited state, including unknown fields, before clearing each field below.
        super.clear();
        // Whichever holder is in use is emptied: the plain field is nulled, or the field builder
        // is cleared. The builder object itself is kept.
        if (macBuilder_ == null) {
          mac_ = null;
        } else {
          macBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (deviceIdBuilder_ == null) {
          deviceId_ = null;
        } else {
          deviceIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (deviceNameBuilder_ == null) {
          deviceName_ = null;
        } else {
          deviceNameBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        // The system id goes back to the empty string, not null, because the getters cast the
        // stored value without a null check.
        systemId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ExerciseSensors.internal_static_data_PbExerciseSensor_descriptor;
      }

      @Override
      public PbExerciseSensor getDefaultInstanceForType() {
        return PbExerciseSensor.getDefaultInstance();
      }

      @Override
      public PbExerciseSensor build() {
        // Builds without checks first, then rejects the result if the MAC is missing or any
        // present sub-message is uninitialized. Use buildPartial to accept such a result.
        PbExerciseSensor result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbExerciseSensor buildPartial() {
        // Every call creates a new message. The builder stays usable afterwards, and later edits
        // do not reach the returned message.
        PbExerciseSensor result = new PbExerciseSensor(this);
        int from_bitField0_ = bitField0_;
        // The result's bits are rebuilt from scratch, so only fields marked present here are
        // marked present in the message.
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          if (macBuilder_ == null) {
            result.mac_ = mac_;
          } else {
            // When a field builder is active it holds the value, and its build produces the
            // sub-message. Otherwise the plain field is used directly.
            result.mac_ = macBuilder_.build();
          }
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          if (deviceIdBuilder_ == null) {
            result.deviceId_ = deviceId_;
          } else {
            result.deviceId_ = deviceIdBuilder_.build();
          }
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (deviceNameBuilder_ == null) {
            result.deviceName_ = deviceName_;
          } else {
            result.deviceName_ = deviceNameBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          to_bitField0_ |= 0x00000008;
        }
        // The system id is copied whatever its presence bit says. A cleared field carries "" and
        // reads as absent because bit 0x8 stays clear.
        result.systemId_ = systemId_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder as clean, so that later edits notify a parent builder again.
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
        // The typed path below is taken for messages of this same type. Any other message goes
        // through the base class's reflection-based merge.
        if (other instanceof PbExerciseSensor) {
          return mergeFrom((PbExerciseSensor)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PbExerciseSensor other) {
        // Merging the default instance changes nothing, so it returns without calling onChanged.
        if (other == PbExerciseSensor.getDefaultInstance()) return this;
        // Sub-messages present in the other message are merged into existing ones. The system id,
        // a scalar, simply replaces the current value.
        if (other.hasMac()) {
          mergeMac(other.getMac());
        }
        if (other.hasDeviceId()) {
          mergeDeviceId(other.getDeviceId());
        }
        if (other.hasDeviceName()) {
          mergeDeviceName(other.getDeviceName());
        }
        if (other.hasSystemId()) {
          bitField0_ |= 0x00000008;
          // Copies whichever form the other message holds, String or ByteString, without decoding
          // or re-encoding it.
          systemId_ = other.systemId_;
          onChanged();
        }
        // Unknown fields are accumulated, not replaced, so data from both sources is kept.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Applies the same rules as the message's check, but without memoizing the result, because
        // a builder can still change.
        if (!hasMac()) {
          return false;
        }
        if (!getMac().isInitialized()) {
          return false;
        }
        if (hasDeviceId()) {
          if (!getDeviceId().isInitialized()) {
            return false;
          }
        }
        if (hasDeviceName()) {
          if (!getDeviceName().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbExerciseSensor parsedMessage = null;
        try {
          // parsePartialFrom does not check required fields. A MAC-less input is merged here, and
          // only build would reject it.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The exception carries whatever was parsed before the error. The finally block merges
          // it, so the builder keeps every field read up to that point.
          parsedMessage = (PbExerciseSensor) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException when the protocol error only
          // wrapped one. Otherwise the protocol error itself is thrown.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Uses the same bit layout as the message: 0x1 MAC, 0x2 device id, 0x4 device name, 0x8
       * system id.
       */
      private int bitField0_;

      private Structures.PbBleMac mac_;
      /**
       * At any moment the MAC lives either in mac_ or inside this field builder, never in both.
       * Once the field builder exists, mac_ is set to null and the field builder holds the value.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbBleMac, Structures.PbBleMac.Builder, Structures.PbBleMacOrBuilder> macBuilder_;
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       * @return Whether the mac field is set.
       */
      public boolean hasMac() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       * @return The mac.
       */
      public Structures.PbBleMac getMac() {
        // Reads from whichever holder is active. An empty plain field yields the default instance
        // rather than null.
        if (macBuilder_ == null) {
          return mac_ == null ? Structures.PbBleMac.getDefaultInstance() : mac_;
        } else {
          return macBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      public Builder setMac(Structures.PbBleMac value) {
        if (macBuilder_ == null) {
          // A null value is rejected before the presence bit is set, so a failed call leaves the
          // field unchanged.
          if (value == null) {
            throw new NullPointerException();
          }
          mac_ = value;
          onChanged();
        } else {
          macBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      public Builder setMac(
          Structures.PbBleMac.Builder builderForValue) {
        if (macBuilder_ == null) {
          // The given builder is built immediately. Changes made to it afterwards do not reach
          // this sensor.
          mac_ = builderForValue.build();
          onChanged();
        } else {
          macBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      public Builder mergeMac(Structures.PbBleMac value) {
        if (macBuilder_ == null) {
          // A merge is needed only when a real MAC already exists. An unset, null or default MAC
          // is simply replaced by the incoming value.
          if (((bitField0_ & 0x00000001) != 0) &&
              mac_ != null &&
              mac_ != Structures.PbBleMac.getDefaultInstance()) {
            // Overlays the incoming fields onto the existing MAC. buildPartial is used so that an
            // incomplete combination is kept rather than rejected.
            mac_ =
              Structures.PbBleMac.newBuilder(mac_).mergeFrom(value).buildPartial();
          } else {
            mac_ = value;
          }
          onChanged();
        } else {
          macBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      public Builder clearMac() {
        if (macBuilder_ == null) {
          mac_ = null;
          onChanged();
        } else {
          macBuilder_.clear();
        }
        // Only the presence bit decides absence, so the bit is cleared after either holder has
        // been emptied.
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      public Structures.PbBleMac.Builder getMacBuilder() {
        // The presence bit is set before the nested builder is returned. Asking for the builder
        // therefore marks the MAC as present even if the caller never edits it.
        bitField0_ |= 0x00000001;
        onChanged();
        // Switches this field to field-builder mode for the rest of this builder's life, so edits
        // made through the returned nested builder appear in later builds.
        return getMacFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      public Structures.PbBleMacOrBuilder getMacOrBuilder() {
        if (macBuilder_ != null) {
          // In field-builder mode this may return the live nested builder rather than a built
          // message.
          return macBuilder_.getMessageOrBuilder();
        } else {
          return mac_ == null ?
              Structures.PbBleMac.getDefaultInstance() : mac_;
        }
      }
      /**
       * <pre>
       * Required MAC of the sensor
       * </pre>
       *
       * <code>required .PbBleMac mac = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbBleMac, Structures.PbBleMac.Builder, Structures.PbBleMacOrBuilder> 
          getMacFieldBuilder() {
        if (macBuilder_ == null) {
          // Seeded with the current MAC, or the default instance when unset. The parent link lets
          // nested edits mark this builder changed, and isClean tells it whether a notification is
          // needed.
          macBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Structures.PbBleMac, Structures.PbBleMac.Builder, Structures.PbBleMacOrBuilder>(
                  getMac(),
                  getParentForChildren(),
                  isClean());
          // The value now lives in the field builder, so mac_ is nulled to keep exactly one
          // holder.
          mac_ = null;
        }
        return macBuilder_;
      }

      private Structures.PbDeviceId deviceId_;
      /**
       * Same single-holder rule as the MAC: either deviceId_ or this field builder carries the
       * value.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbDeviceId, Structures.PbDeviceId.Builder, Structures.PbDeviceIdOrBuilder> deviceIdBuilder_;
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       * @return Whether the deviceId field is set.
       */
      public boolean hasDeviceId() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       * @return The deviceId.
       */
      public Structures.PbDeviceId getDeviceId() {
        // Device-id reads prefer the field builder once it exists. Before that, a null field
        // yields the default PbDeviceId.
        if (deviceIdBuilder_ == null) {
          return deviceId_ == null ? Structures.PbDeviceId.getDefaultInstance() : deviceId_;
        } else {
          return deviceIdBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      public Builder setDeviceId(Structures.PbDeviceId value) {
        if (deviceIdBuilder_ == null) {
          // Null is rejected in the plain-field path, before the presence bit 0x2 is set.
          if (value == null) {
            throw new NullPointerException();
          }
          deviceId_ = value;
          onChanged();
        } else {
          deviceIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      public Builder setDeviceId(
          Structures.PbDeviceId.Builder builderForValue) {
        if (deviceIdBuilder_ == null) {
          // The supplied builder is built at once, so later edits to it have no effect on this
          // device id.
          deviceId_ = builderForValue.build();
          onChanged();
        } else {
          deviceIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      public Builder mergeDeviceId(Structures.PbDeviceId value) {
        if (deviceIdBuilder_ == null) {
          // A device id that is absent, null or default is replaced outright. Only an existing
          // non-default value is merged field by field.
          if (((bitField0_ & 0x00000002) != 0) &&
              deviceId_ != null &&
              deviceId_ != Structures.PbDeviceId.getDefaultInstance()) {
            // Merges the incoming fields into a copy of the current device id. buildPartial
            // tolerates an incomplete result.
            deviceId_ =
              Structures.PbDeviceId.newBuilder(deviceId_).mergeFrom(value).buildPartial();
          } else {
            deviceId_ = value;
          }
          onChanged();
        } else {
          deviceIdBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      public Builder clearDeviceId() {
        if (deviceIdBuilder_ == null) {
          deviceId_ = null;
          onChanged();
        } else {
          deviceIdBuilder_.clear();
        }
        // Clearing bit 0x2 is what makes hasDeviceId false. Emptying the holder alone would not be
        // enough.
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      public Structures.PbDeviceId.Builder getDeviceIdBuilder() {
        // Marks the device id present even if the returned builder is never touched, so writeTo
        // will emit an empty device id.
        bitField0_ |= 0x00000002;
        onChanged();
        return getDeviceIdFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      public Structures.PbDeviceIdOrBuilder getDeviceIdOrBuilder() {
        if (deviceIdBuilder_ != null) {
          // Returns a live view in field-builder mode, so values seen through it can change with
          // later edits.
          return deviceIdBuilder_.getMessageOrBuilder();
        } else {
          return deviceId_ == null ?
              Structures.PbDeviceId.getDefaultInstance() : deviceId_;
        }
      }
      /**
       * <pre>
       * Optional device id of the sensor
       * </pre>
       *
       * <code>optional .PbDeviceId device_id = 2;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbDeviceId, Structures.PbDeviceId.Builder, Structures.PbDeviceIdOrBuilder> 
          getDeviceIdFieldBuilder() {
        if (deviceIdBuilder_ == null) {
          // Creates the device-id field builder from the current value and then nulls deviceId_,
          // so the field builder is the only holder from then on.
          deviceIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Structures.PbDeviceId, Structures.PbDeviceId.Builder, Structures.PbDeviceIdOrBuilder>(
                  getDeviceId(),
                  getParentForChildren(),
                  isClean());
          deviceId_ = null;
        }
        return deviceIdBuilder_;
      }

      private Structures.PbBleDeviceName deviceName_;
      /**
       * Holds the device name once getDeviceNameBuilder or the alwaysUseFieldBuilders flag has
       * created it. While it exists, deviceName_ stays null.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbBleDeviceName, Structures.PbBleDeviceName.Builder, Structures.PbBleDeviceNameOrBuilder> deviceNameBuilder_;
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       * @return Whether the deviceName field is set.
       */
      public boolean hasDeviceName() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       * @return The deviceName.
       */
      public Structures.PbBleDeviceName getDeviceName() {
        // A null plain field means the name is unset, and the default PbBleDeviceName is returned
        // instead.
        if (deviceNameBuilder_ == null) {
          return deviceName_ == null ? Structures.PbBleDeviceName.getDefaultInstance() : deviceName_;
        } else {
          return deviceNameBuilder_.getMessage();
        }
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      public Builder setDeviceName(Structures.PbBleDeviceName value) {
        if (deviceNameBuilder_ == null) {
          // Null values are refused before bit 0x4 is touched.
          if (value == null) {
            throw new NullPointerException();
          }
          deviceName_ = value;
          onChanged();
        } else {
          deviceNameBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      public Builder setDeviceName(
          Structures.PbBleDeviceName.Builder builderForValue) {
        if (deviceNameBuilder_ == null) {
          // Copies the supplied builder's current state by building it immediately.
          deviceName_ = builderForValue.build();
          onChanged();
        } else {
          deviceNameBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      public Builder mergeDeviceName(Structures.PbBleDeviceName value) {
        if (deviceNameBuilder_ == null) {
          // Same merge rule as the other sub-messages: an existing non-default name is combined
          // with the incoming one, and otherwise the incoming name is stored as is.
          if (((bitField0_ & 0x00000004) != 0) &&
              deviceName_ != null &&
              deviceName_ != Structures.PbBleDeviceName.getDefaultInstance()) {
            deviceName_ =
              Structures.PbBleDeviceName.newBuilder(deviceName_).mergeFrom(value).buildPartial();
          } else {
            deviceName_ = value;
          }
          onChanged();
        } else {
          deviceNameBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      public Builder clearDeviceName() {
        if (deviceNameBuilder_ == null) {
          deviceName_ = null;
          onChanged();
        } else {
          deviceNameBuilder_.clear();
        }
        // hasDeviceName reads only bit 0x4, so clearing it is what marks the name absent.
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      public Structures.PbBleDeviceName.Builder getDeviceNameBuilder() {
        // Setting the bit here means an untouched nested builder still yields a present, empty
        // device name.
        bitField0_ |= 0x00000004;
        onChanged();
        return getDeviceNameFieldBuilder().getBuilder();
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      public Structures.PbBleDeviceNameOrBuilder getDeviceNameOrBuilder() {
        if (deviceNameBuilder_ != null) {
          return deviceNameBuilder_.getMessageOrBuilder();
        } else {
          return deviceName_ == null ?
              Structures.PbBleDeviceName.getDefaultInstance() : deviceName_;
        }
      }
      /**
       * <pre>
       * Optional name of the sensor
       * </pre>
       *
       * <code>optional .PbBleDeviceName device_name = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbBleDeviceName, Structures.PbBleDeviceName.Builder, Structures.PbBleDeviceNameOrBuilder> 
          getDeviceNameFieldBuilder() {
        if (deviceNameBuilder_ == null) {
          // Seeds the field builder with the current name, or the default instance, and then drops
          // the plain reference.
          deviceNameBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Structures.PbBleDeviceName, Structures.PbBleDeviceName.Builder, Structures.PbBleDeviceNameOrBuilder>(
                  getDeviceName(),
                  getParentForChildren(),
                  isClean());
          deviceName_ = null;
        }
        return deviceNameBuilder_;
      }

      /**
       * Starts as "" so that the getters' casts never see null. Like the message's field, it holds
       * either a String or a ByteString.
       */
      private Object systemId_ = "";
      /**
       * <pre>
       * Optional system id of the sensor
       * </pre>
       *
       * <code>optional string system_id = 4;</code>
       * @return Whether the systemId field is set.
       */
      public boolean hasSystemId() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <pre>
       * Optional system id of the sensor
       * </pre>
       *
       * <code>optional string system_id = 4;</code>
       * @return The systemId.
       */
      public String getSystemId() {
        Object ref = systemId_;
        if (!(ref instanceof String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          String s = bs.toStringUtf8();
          // As in the message, decoded text replaces the bytes only when they are valid UTF-8, so
          // invalid bytes are written back unchanged.
          if (bs.isValidUtf8()) {
            systemId_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <pre>
       * Optional system id of the sensor
       * </pre>
       *
       * <code>optional string system_id = 4;</code>
       * @return The bytes for systemId.
       */
      public com.google.protobuf.ByteString
          getSystemIdBytes() {
        Object ref = systemId_;
        // Encodes and caches once. Later calls return the same ByteString until the value is set
        // again.
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          systemId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <pre>
       * Optional system id of the sensor
       * </pre>
       *
       * <code>optional string system_id = 4;</code>
       * @param value The systemId to set.
       * @return This builder for chaining.
       */
      public Builder setSystemId(
          String value) {
        // Null is rejected with no other change. Any non-null String is accepted, since a Java
        // String always encodes to valid UTF-8.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        systemId_ = value;
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Optional system id of the sensor
       * </pre>
       *
       * <code>optional string system_id = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearSystemId() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Resets to the default instance's system id, which is "", after clearing the presence
        // bit.
        systemId_ = getDefaultInstance().getSystemId();
        onChanged();
        return this;
      }
      /**
       * <pre>
       * Optional system id of the sensor
       * </pre>
       *
       * <code>optional string system_id = 4;</code>
       * @param value The bytes for systemId to set.
       * @return This builder for chaining.
       */
      public Builder setSystemIdBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored without UTF-8 validation. Invalid input is written out as given,
        // and getSystemId returns replacement characters for it.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        systemId_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Overridden only to narrow the return type to this Builder for chaining; the base class
        // does the work.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Unknown fields are merged into the existing set, not substituted for it.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:data.PbExerciseSensor)
    }

    // @@protoc_insertion_point(class_scope:data.PbExerciseSensor)
    private static final PbExerciseSensor DEFAULT_INSTANCE;
    static {
      // Created once during class initialization and shared by every caller. All its presence bits
      // are clear and its system id is "".
      DEFAULT_INSTANCE = new PbExerciseSensor();
    }

    public static PbExerciseSensor getDefaultInstance() {
      // This shared instance is what newBuilder and toBuilder recognise to skip copying.
      return DEFAULT_INSTANCE;
    }

    /**
     * The public field is marked deprecated; the parser and getParserForType methods return this
     * same object. parsePartialFrom skips the required-field check, and the parser's parseFrom
     * methods add it.
     */
    @Deprecated public static final com.google.protobuf.Parser<PbExerciseSensor>
        PARSER = new com.google.protobuf.AbstractParser<PbExerciseSensor>() {
      @Override
      public PbExerciseSensor parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse runs the private streaming constructor, which fills a fresh instance.
        return new PbExerciseSensor(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbExerciseSensor> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PbExerciseSensor> getParserForType() {
      return PARSER;
    }

    @Override
    public PbExerciseSensor getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Implemented by both the message and its Builder, so read-only code can accept either without
   * building first.
   */
  public interface PbExerciseSensorOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbExerciseSensor)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * Required MAC of the sensor
     * </pre>
     *
     * <code>required .PbBleMac mac = 1;</code>
     * @return Whether the mac field is set.
     */
    boolean hasMac();
    /**
     * <pre>
     * Required MAC of the sensor
     * </pre>
     *
     * <code>required .PbBleMac mac = 1;</code>
     * @return The mac.
     */
    Structures.PbBleMac getMac();
    /**
     * <pre>
     * Required MAC of the sensor
     * </pre>
     *
     * <code>required .PbBleMac mac = 1;</code>
     */
    Structures.PbBleMacOrBuilder getMacOrBuilder();

    /**
     * <pre>
     * Optional device id of the sensor
     * </pre>
     *
     * <code>optional .PbDeviceId device_id = 2;</code>
     * @return Whether the deviceId field is set.
     */
    boolean hasDeviceId();
    /**
     * <pre>
     * Optional device id of the sensor
     * </pre>
     *
     * <code>optional .PbDeviceId device_id = 2;</code>
     * @return The deviceId.
     */
    Structures.PbDeviceId getDeviceId();
    /**
     * <pre>
     * Optional device id of the sensor
     * </pre>
     *
     * <code>optional .PbDeviceId device_id = 2;</code>
     */
    Structures.PbDeviceIdOrBuilder getDeviceIdOrBuilder();

    /**
     * <pre>
     * Optional name of the sensor
     * </pre>
     *
     * <code>optional .PbBleDeviceName device_name = 3;</code>
     * @return Whether the deviceName field is set.
     */
    boolean hasDeviceName();
    /**
     * <pre>
     * Optional name of the sensor
     * </pre>
     *
     * <code>optional .PbBleDeviceName device_name = 3;</code>
     * @return The deviceName.
     */
    Structures.PbBleDeviceName getDeviceName();
    /**
     * <pre>
     * Optional name of the sensor
     * </pre>
     *
     * <code>optional .PbBleDeviceName device_name = 3;</code>
     */
    Structures.PbBleDeviceNameOrBuilder getDeviceNameOrBuilder();

    /**
     * <pre>
     * Optional system id of the sensor
     * </pre>
     *
     * <code>optional string system_id = 4;</code>
     * @return Whether the systemId field is set.
     */
    boolean hasSystemId();
    /**
     * <pre>
     * Optional system id of the sensor
     * </pre>
     *
     * <code>optional string system_id = 4;</code>
     * @return The systemId.
     */
    String getSystemId();
    /**
     * <pre>
     * Optional system id of the sensor
     * </pre>
     *
     * <code>optional string system_id = 4;</code>
     * @return The bytes for systemId.
     */
    com.google.protobuf.ByteString
        getSystemIdBytes();
  }
  /**
   * Protobuf type {@code data.PbExerciseSensors}
   */
  public  static final class PbExerciseSensors extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbExerciseSensors)
      PbExerciseSensorsOrBuilder {
  /**
   * Version marker used by Java serialization of the message class.
   */
  private static final long serialVersionUID = 0L;
    // Use PbExerciseSensors.newBuilder() to construct.
    private PbExerciseSensors(GeneratedMessageV3.Builder<?> builder) {
      // As for the single sensor, buildPartial fills the list after this base constructor returns.
      super(builder);
    }
    private PbExerciseSensors() {
      // Starts as the shared immutable empty list, so a message without sensors allocates no list
      // of its own.
      sensors_ = java.util.Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbExerciseSensors();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private PbExerciseSensors(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local flag recording whether this parse has replaced the empty list with its own
      // ArrayList. It decides the wrapping step in the finally block.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A 0 tag marks the end of the input, or of the enclosing length-limited region, and
          // stops the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2. Each occurrence appends one sensor, and wire
            // order is kept. For example, three such records give a list of three in the order
            // read.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                // The list is allocated only on the first sensor, so input with no sensors keeps
                // the shared empty list.
                sensors_ = new java.util.ArrayList<ExerciseSensors.PbExerciseSensor>();
                mutable_bitField0_ |= 0x00000001;
              }
              sensors_.add(
                  input.readMessage(ExerciseSensors.PbExerciseSensor.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // The list is wrapped as unmodifiable in finally, so even a partial message from a failed
        // parse exposes a read-only list.
        if (((mutable_bitField0_ & 0x00000001) != 0)) {
          sensors_ = java.util.Collections.unmodifiableList(sensors_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ExerciseSensors.internal_static_data_PbExerciseSensors_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExerciseSensors.internal_static_data_PbExerciseSensors_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbExerciseSensors.class, Builder.class);
    }

    public static final int SENSORS_FIELD_NUMBER = 1;
    private java.util.List<ExerciseSensors.PbExerciseSensor> sensors_;
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    @Override
    public java.util.List<ExerciseSensors.PbExerciseSensor> getSensorsList() {
      // Returns the stored list itself, without copying. After parsing, it is either the empty
      // list or the wrapped read-only list.
      return sensors_;
    }
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    @Override
    public java.util.List<? extends ExerciseSensors.PbExerciseSensorOrBuilder> 
        getSensorsOrBuilderList() {
      // Returns the same stored list as getSensorsList, typed as read interfaces.
      return sensors_;
    }
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    @Override
    public int getSensorsCount() {
      return sensors_.size();
    }
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    @Override
    public ExerciseSensors.PbExerciseSensor getSensors(int index) {
      // Delegates to List.get, so an index outside 0 to getSensorsCount() - 1 throws
      // IndexOutOfBoundsException.
      return sensors_.get(index);
    }
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    @Override
    public ExerciseSensors.PbExerciseSensorOrBuilder getSensorsOrBuilder(
        int index) {
      return sensors_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Every sensor must pass its own check, which in practice means each must carry a MAC. An
      // empty list is initialized. For example, if the second of three sensors lacks a MAC, the
      // loop stops at i = 1 and caches 0.
      for (int i = 0; i < getSensorsCount(); i++) {
        if (!getSensors(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Each sensor is written as its own field-1 record, in list order. An empty list writes
      // nothing except the unknown fields.
      for (int i = 0; i < sensors_.size(); i++) {
        output.writeMessage(1, sensors_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Adds one tag, length and body per sensor, mirroring writeTo, so the cached size matches
      // the bytes emitted.
      for (int i = 0; i < sensors_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, sensors_.get(i));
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
      if (!(obj instanceof PbExerciseSensors)) {
        return super.equals(obj);
      }
      PbExerciseSensors other = (PbExerciseSensors) obj;

      // List equality is element by element and in order. The same sensors in a different order
      // are not equal.
      if (!getSensorsList()
          .equals(other.getSensorsList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // The sensors contribute to the hash only when the list is non-empty, so an empty list
      // leaves the hash as if the field were absent.
      if (getSensorsCount() > 0) {
        hash = (37 * hash) + SENSORS_FIELD_NUMBER;
        hash = (53 * hash) + getSensorsList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static PbExerciseSensors parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSensors parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSensors parseFrom(
        com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSensors parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSensors parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbExerciseSensors parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbExerciseSensors parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbExerciseSensors parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbExerciseSensors parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbExerciseSensors parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbExerciseSensors parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbExerciseSensors parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The builder starts with the shared empty list and bit 0x1 clear, so its first edit makes a
      // copy.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(PbExerciseSensors prototype) {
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
     * Protobuf type {@code data.PbExerciseSensors}
     */
    public  static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbExerciseSensors)
        PbExerciseSensorsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ExerciseSensors.internal_static_data_PbExerciseSensors_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ExerciseSensors.internal_static_data_PbExerciseSensors_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbExerciseSensors.class, Builder.class);
      }

      // Construct using ExerciseSensors.PbExerciseSensors.newBuilder()
      private Builder() {
        // Only with alwaysUseFieldBuilders is the list moved into a field builder at construction.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          // Forces field-builder mode from the start, making sensorsBuilder_ the list's holder.
          getSensorsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // In plain mode the list is replaced by the shared empty list and the ownership bit is
        // cleared. Otherwise the field builder is emptied in place.
        if (sensorsBuilder_ == null) {
          sensors_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          sensorsBuilder_.clear();
        }
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ExerciseSensors.internal_static_data_PbExerciseSensors_descriptor;
      }

      @Override
      public PbExerciseSensors getDefaultInstanceForType() {
        return PbExerciseSensors.getDefaultInstance();
      }

      @Override
      public PbExerciseSensors build() {
        // Fails if any sensor lacks a MAC. Sensors added through the message overloads are not
        // checked until this point.
        PbExerciseSensors result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbExerciseSensors buildPartial() {
        PbExerciseSensors result = new PbExerciseSensors(this);
        int from_bitField0_ = bitField0_;
        // In plain mode, a privately owned ArrayList is wrapped as unmodifiable and the ownership
        // bit is cleared. The message and the builder then share one list, and the builder's next
        // edit copies it first, so the built message never changes.
        if (sensorsBuilder_ == null) {
          if (((from_bitField0_ & 0x00000001) != 0)) {
            sensors_ = java.util.Collections.unmodifiableList(sensors_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.sensors_ = sensors_;
        } else {
          // In field-builder mode the list is produced by the field builder's build.
          result.sensors_ = sensorsBuilder_.build();
        }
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
        // Same-type messages take the typed merge. Any other message goes through reflection.
        if (other instanceof PbExerciseSensors) {
          return mergeFrom((PbExerciseSensors)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(PbExerciseSensors other) {
        // Merging the default instance is a no-op and does not mark the builder changed.
        if (other == PbExerciseSensors.getDefaultInstance()) return this;
        if (sensorsBuilder_ == null) {
          if (!other.sensors_.isEmpty()) {
            // If this builder holds no sensors, it adopts the other message's read-only list by
            // reference and clears the ownership bit. For example, merging two sensors into an
            // empty builder shares that list, and a later addSensors copies the two into a new
            // ArrayList before appending a third.
            if (sensors_.isEmpty()) {
              sensors_ = other.sensors_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Otherwise the builder makes sure it owns a mutable copy, then appends the other's
              // sensors after its own.
              ensureSensorsIsMutable();
              sensors_.addAll(other.sensors_);
            }
            onChanged();
          }
        } else {
          if (!other.sensors_.isEmpty()) {
            // An empty field builder is discarded so the builder can share the other's list
            // cheaply. It is recreated only when alwaysUseFieldBuilders requires that mode.
            if (sensorsBuilder_.isEmpty()) {
              sensorsBuilder_.dispose();
              sensorsBuilder_ = null;
              sensors_ = other.sensors_;
              bitField0_ = (bitField0_ & ~0x00000001);
              sensorsBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getSensorsFieldBuilder() : null;
            } else {
              // A non-empty field builder appends the other's sensors after its existing ones.
              sensorsBuilder_.addAllMessages(other.sensors_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The same rule as the message's check, re-evaluated on each call because the builder's
        // list can change.
        for (int i = 0; i < getSensorsCount(); i++) {
          if (!getSensors(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbExerciseSensors parsedMessage = null;
        try {
          // Parsed without the required-field check. A missing MAC surfaces only at build.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The partial list is merged in the finally block, so sensors read before the error
          // remain in the builder when the exception propagates.
          parsedMessage = (PbExerciseSensors) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means that sensors_ is an ArrayList owned by this builder alone. When clear, the
       * list may be shared with a built message or another message and must not be modified.
       */
      private int bitField0_;

      private java.util.List<ExerciseSensors.PbExerciseSensor> sensors_ =
        java.util.Collections.emptyList();
      private void ensureSensorsIsMutable() {
        // Copy-on-write: a shared or immutable list is copied into a fresh ArrayList once, and the
        // bit is set so that later edits skip the copy.
        if (!((bitField0_ & 0x00000001) != 0)) {
          sensors_ = new java.util.ArrayList<ExerciseSensors.PbExerciseSensor>(sensors_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * When non-null, this field builder holds the list and sensors_ is null.
       * getSensorsFieldBuilder makes that switch.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          ExerciseSensors.PbExerciseSensor, ExerciseSensors.PbExerciseSensor.Builder, ExerciseSensors.PbExerciseSensorOrBuilder> sensorsBuilder_;

      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public java.util.List<ExerciseSensors.PbExerciseSensor> getSensorsList() {
        if (sensorsBuilder_ == null) {
          // Wraps the list in an unmodifiable view, so callers cannot edit it behind the ownership
          // bit. The view still shows later changes made by this builder.
          return java.util.Collections.unmodifiableList(sensors_);
        } else {
          return sensorsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public int getSensorsCount() {
        if (sensorsBuilder_ == null) {
          // In field-builder mode sensors_ is null, so the count must come from the field builder.
          return sensors_.size();
        } else {
          return sensorsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public ExerciseSensors.PbExerciseSensor getSensors(int index) {
        if (sensorsBuilder_ == null) {
          // Delegates to List.get, which throws on an index outside the current size.
          return sensors_.get(index);
        } else {
          return sensorsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder setSensors(
          int index, ExerciseSensors.PbExerciseSensor value) {
        if (sensorsBuilder_ == null) {
          // Null is refused before any copy is made. The index must name an existing element,
          // since List.set does not grow the list.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSensorsIsMutable();
          sensors_.set(index, value);
          onChanged();
        } else {
          sensorsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder setSensors(
          int index, ExerciseSensors.PbExerciseSensor.Builder builderForValue) {
        if (sensorsBuilder_ == null) {
          // build is called on the supplied sensor builder, so a sensor without a MAC is rejected
          // here, unlike in the overload that takes a message.
          ensureSensorsIsMutable();
          sensors_.set(index, builderForValue.build());
          onChanged();
        } else {
          sensorsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder addSensors(ExerciseSensors.PbExerciseSensor value) {
        if (sensorsBuilder_ == null) {
          // Appends at the end, after making sure the list is owned.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSensorsIsMutable();
          sensors_.add(value);
          onChanged();
        } else {
          sensorsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder addSensors(
          int index, ExerciseSensors.PbExerciseSensor value) {
        if (sensorsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSensorsIsMutable();
          // Inserts at the given position and shifts later elements right. The index may equal the
          // size, which appends.
          sensors_.add(index, value);
          onChanged();
        } else {
          sensorsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder addSensors(
          ExerciseSensors.PbExerciseSensor.Builder builderForValue) {
        if (sensorsBuilder_ == null) {
          ensureSensorsIsMutable();
          // Builds the given sensor builder at once, so a missing MAC throws here. Later changes
          // to that builder are not reflected.
          sensors_.add(builderForValue.build());
          onChanged();
        } else {
          sensorsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder addSensors(
          int index, ExerciseSensors.PbExerciseSensor.Builder builderForValue) {
        if (sensorsBuilder_ == null) {
          ensureSensorsIsMutable();
          // Same positional insert as above, but the value comes from building the given builder,
          // which throws if it has no MAC.
          sensors_.add(index, builderForValue.build());
          onChanged();
        } else {
          sensorsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder addAllSensors(
          Iterable<? extends ExerciseSensors.PbExerciseSensor> values) {
        if (sensorsBuilder_ == null) {
          // The values are appended in iteration order to the owned copy.
          ensureSensorsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, sensors_);
          onChanged();
        } else {
          sensorsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder clearSensors() {
        if (sensorsBuilder_ == null) {
          // Returns to the shared empty list and gives up ownership. No copy is made until the
          // next edit.
          sensors_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          sensorsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public Builder removeSensors(int index) {
        if (sensorsBuilder_ == null) {
          // Copies first if the list is shared, so a built message keeps its elements. Later
          // elements then shift left.
          ensureSensorsIsMutable();
          sensors_.remove(index);
          onChanged();
        } else {
          sensorsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public ExerciseSensors.PbExerciseSensor.Builder getSensorsBuilder(
          int index) {
        // Switches the list to field-builder mode for good. Edits through the returned sensor
        // builder are reflected in later builds of this container.
        return getSensorsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public ExerciseSensors.PbExerciseSensorOrBuilder getSensorsOrBuilder(
          int index) {
        if (sensorsBuilder_ == null) {
          // In plain mode the stored message itself is returned. In field-builder mode it may be a
          // live nested builder.
          return sensors_.get(index);  } else {
          return sensorsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public java.util.List<? extends ExerciseSensors.PbExerciseSensorOrBuilder> 
           getSensorsOrBuilderList() {
        if (sensorsBuilder_ != null) {
          // The field builder's view can contain live builders, whose values change as they are
          // edited.
          return sensorsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(sensors_);
        }
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public ExerciseSensors.PbExerciseSensor.Builder addSensorsBuilder() {
        // Appends an empty sensor and returns its builder. Until a MAC is set on it, build on this
        // container fails.
        return getSensorsFieldBuilder().addBuilder(
            ExerciseSensors.PbExerciseSensor.getDefaultInstance());
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public ExerciseSensors.PbExerciseSensor.Builder addSensorsBuilder(
          int index) {
        // Inserts an empty sensor at the index and returns its builder. The same MAC requirement
        // applies before build.
        return getSensorsFieldBuilder().addBuilder(
            index, ExerciseSensors.PbExerciseSensor.getDefaultInstance());
      }
      /**
       * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
       */
      public java.util.List<ExerciseSensors.PbExerciseSensor.Builder> 
           getSensorsBuilderList() {
        // Forces field-builder mode and returns a builder for each element.
        return getSensorsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          ExerciseSensors.PbExerciseSensor, ExerciseSensors.PbExerciseSensor.Builder, ExerciseSensors.PbExerciseSensorOrBuilder> 
          getSensorsFieldBuilder() {
        if (sensorsBuilder_ == null) {
          // Hands over the current list together with its ownership flag, so the field builder
          // knows whether it must copy before editing.
          sensorsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              ExerciseSensors.PbExerciseSensor, ExerciseSensors.PbExerciseSensor.Builder, ExerciseSensors.PbExerciseSensorOrBuilder>(
                  sensors_,
                  ((bitField0_ & 0x00000001) != 0),
                  getParentForChildren(),
                  isClean());
          // The field builder now holds the list, so sensors_ is nulled and every accessor
          // switches to the sensorsBuilder_ branch.
          sensors_ = null;
        }
        return sensorsBuilder_;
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


      // @@protoc_insertion_point(builder_scope:data.PbExerciseSensors)
    }

    // @@protoc_insertion_point(class_scope:data.PbExerciseSensors)
    private static final PbExerciseSensors DEFAULT_INSTANCE;
    static {
      // The shared empty container, with the immutable empty list from the no-argument
      // constructor.
      DEFAULT_INSTANCE = new PbExerciseSensors();
    }

    public static PbExerciseSensors getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Same arrangement as the single-sensor parser: the partial parse runs the streaming
     * constructor, and parseFrom adds the required-field check.
     */
    @Deprecated public static final com.google.protobuf.Parser<PbExerciseSensors>
        PARSER = new com.google.protobuf.AbstractParser<PbExerciseSensors>() {
      @Override
      public PbExerciseSensors parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PbExerciseSensors(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbExerciseSensors> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PbExerciseSensors> getParserForType() {
      return PARSER;
    }

    @Override
    public PbExerciseSensors getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by the container message and its Builder. It exposes the list only
   * through getters.
   */
  public interface PbExerciseSensorsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbExerciseSensors)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    java.util.List<ExerciseSensors.PbExerciseSensor> 
        getSensorsList();
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    ExerciseSensors.PbExerciseSensor getSensors(int index);
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    int getSensorsCount();
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    java.util.List<? extends ExerciseSensors.PbExerciseSensorOrBuilder> 
        getSensorsOrBuilderList();
    /**
     * <code>repeated .data.PbExerciseSensor sensors = 1;</code>
     */
    ExerciseSensors.PbExerciseSensorOrBuilder getSensorsOrBuilder(
        int index);
  }

  /**
   * Set once in the static block below. Index 0 of the file's message types is the single sensor
   * and index 1 is the container.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbExerciseSensor_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbExerciseSensor_fieldAccessorTable;
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbExerciseSensors_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbExerciseSensors_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Valid only after the static block below has run, which happens when this class is
    // initialized.
    return descriptor;
  }
  /**
   * Not final because it is assigned and then rebuilt in place by internalUpdateFileDescriptor in
   * the static block.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized file description split into string literals that are concatenated into a single
    // array element. It is parsed together with the three dependency descriptors passed below.
    String[] descriptorData = {
      "\n\026exercise_sensors.proto\022\004data\032\013types.pro" +
      "to\032\020structures.proto\032\014nanopb.proto\"\204\001\n\020P" +
      "bExerciseSensor\022\026\n\003mac\030\001 \002(\0132\t.PbBleMac\022" +
      "\036\n\tdevice_id\030\002 \001(\0132\013.PbDeviceId\022%\n\013devic" +
      "e_name\030\003 \001(\0132\020.PbBleDeviceName\022\021\n\tsystem_" +
      "id\030\004 \001(\t\"C\n\021PbExerciseSensors\022.\n\007sensors" +
      "\030\001 \003(\0132\026.data.PbExerciseSensorB\005\222?\002\020\nB=\n" +
      "*fi.velvotro.remote.representation.protobuf" +
      "B\017ExerciseSensors"
    };
    // Builds the file descriptor from the serialized data and resolves its references against the
    // descriptors of the three imported files, which must be loadable at this point.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
      descriptorData,
      new com.google.protobuf.Descriptors.FileDescriptor[] {
        Types.getDescriptor(),
        Structures.getDescriptor(),
        Nanopb.getDescriptor(),
      });
    // The message type list follows declaration order, so index 0 is the single sensor. The
    // accessor names must follow its field order so that reflection binds getMac and the other
    // getters correctly.
    internal_static_data_PbExerciseSensor_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_data_PbExerciseSensor_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbExerciseSensor_descriptor,
        new String[] { "Mac", "DeviceId", "DeviceName", "SystemId", });
    // Index 1 is the container message, with a single accessor name for its repeated field.
    internal_static_data_PbExerciseSensors_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_data_PbExerciseSensors_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbExerciseSensors_descriptor,
        new String[] { "Sensors", });
    // A registry holding the one extension from the Nanopb dependency lets the file's options be
    // reinterpreted with that extension known.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(Nanopb.nanopb);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touching each dependency's descriptor forces its static initialization to complete as part
    // of this class's initialization.
    Types.getDescriptor();
    Structures.getDescriptor();
    Nanopb.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
