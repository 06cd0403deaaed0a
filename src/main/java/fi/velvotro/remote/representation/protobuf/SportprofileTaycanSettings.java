/*
 * Defines one protocol buffer message, data.PbTaycanSportProfileSettings, with thirteen optional
 * fields: two booleans, an unsigned 32-bit count, a signed 32-bit int, a float, three enums and
 * five nested messages whose types come from three other descriptor classes. The immutable message
 * reads wire bytes in its stream constructor and records each field's presence in one bit of
 * bitField0_. That bit then decides what writeTo, getSerializedSize, equals and hashCode look at.
 * The Builder keeps the same bit layout, holds nested messages either directly or through lazily
 * created field builders, and hands everything to buildPartial. The outer static block builds the
 * file descriptor and accessor table that the message and Builder use for reflection, so it must
 * run before any descriptor lookup; class loading guarantees that order.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Outer holder for the message type, its descriptor and its accessor table; it has no instance
 * state of its own.
 */
public  final class SportprofileTaycanSettings {
  /**
   * Private so that the holder cannot be instantiated; every member that callers use is static.
   */
  private SportprofileTaycanSettings() {}
  /**
   * Does nothing, because the body is empty. A caller that registers extensions from every
   * descriptor class can include this one without effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast only widens, since ExtensionRegistry is a subclass of ExtensionRegistryLite, so
    // both overloads end up in the same empty method.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads values can take
   * either. Each hasX reports the field's presence bit, and each getX returns the stored value or
   * a default when the field is absent.
   */
  public interface PbTaycanSportProfileSettingsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbTaycanSportProfileSettings)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional bool vibration = 1;</code>
     */
    boolean hasVibration();
    /**
     * <code>optional bool vibration = 1;</code>
     */
    boolean getVibration();

    /**
     * <code>optional bool auto_scrolling = 2;</code>
     */
    boolean hasAutoScrolling();
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     */
    boolean getAutoScrolling();

    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    boolean hasStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    boolean hasSprintDisplayActivation();
    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    int getSprintDisplayActivation();

    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
     */
    boolean hasSwimmingPool();
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
     */
    fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo getSwimmingPool();
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
     */
    fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    boolean hasAltitudeSetting();
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting getAltitudeSetting();

    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    boolean hasGpsSetting();
    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting getGpsSetting();

    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    boolean hasAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoPause getAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    boolean hasAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings getAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    boolean hasHeartRateView();
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView getHeartRateView();

    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    boolean hasCapellaDisplaySettings();
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();

    /**
     * <code>optional float maximum_aerobic_speed = 12;</code>
     */
    boolean hasMaximumAerobicSpeed();
    /**
     * <code>optional float maximum_aerobic_speed = 12;</code>
     */
    float getMaximumAerobicSpeed();

    /**
     * <code>optional int32 maximum_aerobic_power = 13;</code>
     */
    boolean hasMaximumAerobicPower();
    /**
     * <code>optional int32 maximum_aerobic_power = 13;</code>
     */
    int getMaximumAerobicPower();
  }
  /**
   * Protobuf type {@code data.PbTaycanSportProfileSettings}
   */
  public static final class PbTaycanSportProfileSettings extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbTaycanSportProfileSettings)
      PbTaycanSportProfileSettingsOrBuilder {
  /**
   * Fixed serialization id, so Java serialization of this class does not depend on a computed hash
   * of its members.
   */
  private static final long serialVersionUID = 0L;
    // Use PbTaycanSportProfileSettings.newBuilder() to construct.
    private PbTaycanSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Used only by Builder.buildPartial, which fills in every field and the presence bits
      // directly on the new object right after this constructor returns.
      super(builder);
    }
    /**
     * No-argument constructor used for DEFAULT_INSTANCE, for newInstance, and as the first step of
     * the stream constructor, so all three start from the same enum numbers.
     */
    private PbTaycanSportProfileSettings() {
      // The three enum fields are stored as raw numbers. Altitude and GPS start at 0 and
      // heart-rate view at 1, the same numbers Builder.clear and the field's clear method restore,
      // so a fresh builder and a fresh message agree.
      altitudeSetting_ = 0;
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }

    @Override
    protected Object newInstance(
        com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      // Hook the library base class calls when it needs an empty instance of this exact type
      // without going through the builder.
      return new PbTaycanSportProfileSettings();
    }

    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Returns the set filled during parsing: tags this schema does not name, and enum numbers
      // that valueOf rejected. writeTo writes them back out after the known fields.
      return this.unknownFields;
    }
    /**
     * Stream constructor that PARSER calls. It reads tag after tag, stores each known field and
     * sets its presence bit, and collects everything else into unknownFields.
     */
    private PbTaycanSportProfileSettings(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs first so the enum fields already hold their default numbers before any tag is read.
      // An enum that never appears in the input keeps that default.
      this();
      // Null registries are rejected here, before any byte of the input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Local builder for unrecognised data. It is only turned into the message's immutable set in
      // the finally block, so this happens whether parsing succeeds or fails.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // The loop ends on tag 0, which readTag returns at the end of the input or at the end of a
        // length-limited nested read, or when parseUnknownField reports an end-group tag.
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Java matches switch labels by value, so this default placed first still only
            // receives tags that none of the cases below name. That includes a known field number
            // sent with an unexpected wire type: vibration sent length-delimited arrives as tag
            // 10, not 8, and is kept as unknown.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // A tag is the field number shifted left three bits, ORed with the wire type. Here 8 =
            // 1<<3 | 0, which is field 1 as a varint. If the field appears twice, the later value
            // overwrites the earlier one.
            case 8: {
              bitField0_ |= 0x00000001;
              vibration_ = input.readBool();
              break;
            }
            // Tag 16 = 2<<3 | 0, so field 2 read as a varint boolean.
            case 16: {
              bitField0_ |= 0x00000002;
              autoScrolling_ = input.readBool();
              break;
            }
            // Tag 26 = 3<<3 | 2, a length-delimited nested message. If field 3 already appeared,
            // bit 0x4 is set, so the earlier value is turned into a builder and the new occurrence
            // is merged into it instead of replacing it. buildPartial skips the initialization
            // check; that check is left to whoever requested a checked parse.
            case 26: {
              fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = strideSensorCalibSettings_.toBuilder();
              }
              strideSensorCalibSettings_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(strideSensorCalibSettings_);
                strideSensorCalibSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 32 = 4<<3 | 0. readUInt32 returns a Java int, so a wire value of 4294967295 is
            // stored as -1. Callers that need the unsigned value should use
            // Integer.toUnsignedLong.
            case 32: {
              bitField0_ |= 0x00000008;
              sprintDisplayActivation_ = input.readUInt32();
              break;
            }
            // Tag 42 = 5<<3 | 2. This is the same merge-on-repeat handling as field 3, using
            // presence bit 0x10.
            case 42: {
              fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000010) != 0)) {
                subBuilder = swimmingPool_.toBuilder();
              }
              swimmingPool_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(swimmingPool_);
                swimmingPool_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000010;
              break;
            }
            case 48: {
              // Tag 48 = 6<<3 | 0. The number is checked against the enum first. If valueOf
              // returns null, the number goes into unknownFields under field 6 and bit 0x20 stays
              // clear. hasAltitudeSetting is then false, but writeTo still emits the number from
              // the unknown set.
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting value = fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(6, rawValue);
              } else {
                bitField0_ |= 0x00000020;
                altitudeSetting_ = rawValue;
              }
              break;
            }
            case 56: {
              // Tag 56 = 7<<3 | 0. Same rule as the altitude enum: an unrecognised number is kept
              // only as unknown field 7, and gpsSetting_ and bit 0x40 are left untouched.
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting value = fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(7, rawValue);
              } else {
                bitField0_ |= 0x00000040;
                gpsSetting_ = rawValue;
              }
              break;
            }
            // Tag 66 = 8<<3 | 2. The auto-pause message is merged with any earlier occurrence and
            // marked present with bit 0x80.
            case 66: {
              fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) != 0)) {
                subBuilder = autoPause_.toBuilder();
              }
              autoPause_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autoPause_);
                autoPause_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            // Tag 74 = 9<<3 | 2. The auto-lap message is merged with any earlier occurrence and
            // marked present with bit 0x100.
            case 74: {
              fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) != 0)) {
                subBuilder = autolapSettings_.toBuilder();
              }
              autolapSettings_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autolapSettings_);
                autolapSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            case 80: {
              // Tag 80 = 10<<3 | 0. An unrecognised heart-rate view number becomes unknown field
              // 10, and heartRateView_ keeps the 1 set by the no-argument constructor.
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView value = fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(10, rawValue);
              } else {
                bitField0_ |= 0x00000200;
                heartRateView_ = rawValue;
              }
              break;
            }
            // Tag 90 = 11<<3 | 2. The display settings message from the SportprofileDisplays
            // descriptor class is merged on repeat and marked with bit 0x400.
            case 90: {
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) != 0)) {
                subBuilder = capellaDisplaySettings_.toBuilder();
              }
              capellaDisplaySettings_ = input.readMessage(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(capellaDisplaySettings_);
                capellaDisplaySettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            // Tag 101 = 12<<3 | 5. Wire type 5 is a fixed four-byte value, which is how a float is
            // encoded, rather than a varint.
            case 101: {
              bitField0_ |= 0x00000800;
              maximumAerobicSpeed_ = input.readFloat();
              break;
            }
            // Tag 104 = 13<<3 | 0. readInt32 decodes a varint, so negative values arrive as
            // ten-byte sign-extended varints.
            case 104: {
              bitField0_ |= 0x00001000;
              maximumAerobicPower_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception. Builder.mergeFrom can then still
        // merge the fields read before the failure point.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A nested message's missing required fields are reported in the same exception type as
        // malformed bytes, with the partial message attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure, such as a stream error, is wrapped so that callers see one
        // checked exception type from parsing.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even the partial message handed out with an
        // exception has a frozen unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Returns the message descriptor that the outer static block resolved, index 0 of the file's
      // message types.
      return fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.internal_static_data_PbTaycanSportProfileSettings_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflective getters and setters on first use. It
      // takes both classes because reflection works on the message and on the Builder.
      return fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.internal_static_data_PbTaycanSportProfileSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.class, fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.Builder.class);
    }

    /**
     * One presence bit per field in field-number order: 0x1 is vibration and so on up to 0x1000
     * for maximumAerobicPower, 13 bits in all. For example, a message holding only gpsSetting and
     * autoPause has 0x40 | 0x80 = 0xC0.
     */
    private int bitField0_;
    /**
     * Field numbers as constants; hashCode mixes them in so the same value in two different fields
     * hashes differently.
     */
    public static final int VIBRATION_FIELD_NUMBER = 1;
    private boolean vibration_;
    /**
     * <code>optional bool vibration = 1;</code>
     */
    public boolean hasVibration() {
      // Presence is kept apart from the value, so an explicit false and an absent field can be
      // told apart even though both make getVibration return false.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bool vibration = 1;</code>
     */
    public boolean getVibration() {
      return vibration_;
    }

    public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
    private boolean autoScrolling_;
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     */
    public boolean hasAutoScrolling() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     */
    public boolean getAutoScrolling() {
      return autoScrolling_;
    }

    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
    /**
     * Null when the field was never set. The getters below replace null with the nested type's
     * default instance, so callers never see null.
     */
    private fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    public boolean hasStrideSensorCalibSettings() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
      // Returns the shared default instance when absent, so reading the nested fields of an absent
      // message gives their defaults rather than throwing.
      return strideSensorCalibSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
      return strideSensorCalibSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }

    public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
    /**
     * Holds a uint32 in a signed int, so values of 2^31 and above appear negative through the
     * getter.
     */
    private int sprintDisplayActivation_;
    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    public boolean hasSprintDisplayActivation() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    public int getSprintDisplayActivation() {
      // Returns the raw bits. For example, a stored value of 3000000000 comes back as -1294967296,
      // and Integer.toUnsignedLong restores 3000000000.
      return sprintDisplayActivation_;
    }

    public static final int SWIMMING_POOL_FIELD_NUMBER = 5;
    private fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo swimmingPool_;
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
     */
    public boolean hasSwimmingPool() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo getSwimmingPool() {
      // Same null-to-default rule as the stride sensor field, here for the swimming pool message.
      return swimmingPool_ == null ? fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
      return swimmingPool_ == null ? fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }

    public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
    /**
     * The number as read or copied from the Builder. Only numbers valueOf accepted, or the
     * constructor default, are ever stored.
     */
    private int altitudeSetting_;
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    public boolean hasAltitudeSetting() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting getAltitudeSetting() {
      // Maps the stored number to an enum constant. Parsing and the Builder setter only store
      // accepted numbers, so the ALTITUDE_OFF fallback can only apply to the initial default
      // number.
      @SuppressWarnings("deprecation")
      fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting result = fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting.valueOf(altitudeSetting_);
      return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting.ALTITUDE_OFF : result;
    }

    public static final int GPS_SETTING_FIELD_NUMBER = 7;
    private int gpsSetting_;
    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    public boolean hasGpsSetting() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting getGpsSetting() {
      @SuppressWarnings("deprecation")
      fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting result = fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.valueOf(gpsSetting_);
      // Same mapping and fallback as altitude, with GPS_OFF used when the stored number does not
      // decode.
      return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.GPS_OFF : result;
    }

    public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
    private fi.velvotro.remote.representation.protobuf.Types.PbAutoPause autoPause_;
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    public boolean hasAutoPause() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoPause getAutoPause() {
      // Null-to-default rule again. The plain getter and the OrBuilder getter return the same
      // object here because the message has no nested builders.
      return autoPause_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
      return autoPause_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }

    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
    private fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings autolapSettings_;
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    public boolean hasAutolapSettings() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings getAutolapSettings() {
      return autolapSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
      return autolapSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }

    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
    /**
     * The stored number defaults to 1 rather than 0. clear and buildPartial keep that number so
     * the message and Builder defaults match.
     */
    private int heartRateView_;
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    public boolean hasHeartRateView() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    public fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView getHeartRateView() {
      @SuppressWarnings("deprecation")
      fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView result = fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.valueOf(heartRateView_);
      // Falls back to HEART_RATE_VIEW_BPM only if valueOf rejects the stored number, which the
      // parsing and setter paths do not allow.
      return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }

    public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
    private fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    public boolean hasCapellaDisplaySettings() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
      // Null-to-default rule for the display settings message.
      return capellaDisplaySettings_ == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
      return capellaDisplaySettings_ == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }

    public static final int MAXIMUM_AEROBIC_SPEED_FIELD_NUMBER = 12;
    private float maximumAerobicSpeed_;
    /**
     * <code>optional float maximum_aerobic_speed = 12;</code>
     */
    public boolean hasMaximumAerobicSpeed() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional float maximum_aerobic_speed = 12;</code>
     */
    public float getMaximumAerobicSpeed() {
      // Returns 0.0f when absent. Use hasMaximumAerobicSpeed to tell an absent value from an
      // explicit zero.
      return maximumAerobicSpeed_;
    }

    public static final int MAXIMUM_AEROBIC_POWER_FIELD_NUMBER = 13;
    private int maximumAerobicPower_;
    /**
     * <code>optional int32 maximum_aerobic_power = 13;</code>
     */
    public boolean hasMaximumAerobicPower() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional int32 maximum_aerobic_power = 13;</code>
     */
    public int getMaximumAerobicPower() {
      // Returns 0 when absent. A negative value is valid and is written as a ten-byte varint.
      return maximumAerobicPower_;
    }

    /**
     * Cached result of isInitialized: -1 not yet computed, 0 false, 1 true. Caching is possible
     * because the message cannot change after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks only nested messages that are present, and within them only the four whose types
      // are checked here: stride sensor, swimming pool, auto-pause and auto-lap. A false result
      // makes Builder.build and the checked parse methods throw.
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings().isInitialized()) {
          // Stores the negative answer so later calls on the same instance return at once.
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasSwimmingPool()) {
        if (!getSwimmingPool().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasAutoPause()) {
        if (!getAutoPause().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasAutolapSettings()) {
        if (!getAutolapSettings().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only when every checked nested message is complete.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Writes only fields whose presence bit is set, in ascending field-number order. An
      // explicitly set false vibration is still written as two bytes, tag 0x08 and value 0x00.
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeBool(1, vibration_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeBool(2, autoScrolling_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // Writes the tag, a length varint and then the nested message's own bytes. The length
        // comes from that message's getSerializedSize.
        output.writeMessage(3, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeUInt32(4, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeMessage(5, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // Writes the stored number, so whatever number parsing accepted goes out unchanged.
        output.writeEnum(6, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeEnum(7, gpsSetting_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeMessage(8, getAutoPause());
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeMessage(9, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeEnum(10, heartRateView_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeMessage(11, getCapellaDisplaySettings());
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        // Always four bytes after the one-byte tag, whatever the float value.
        output.writeFloat(12, maximumAerobicSpeed_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        output.writeInt32(13, maximumAerobicPower_);
      }
      // Unknown fields come last, so numbers kept from parsing, including rejected enum numbers,
      // are written back out.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize -1 means not yet computed. The message is immutable, so the first result can
      // be reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each term is the tag size plus the value size. Vibration costs 1 + 1 = 2 bytes, and
      // maximumAerobicSpeed costs 1 + 4 = 5 bytes because tag 101 still fits in one varint byte.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, vibration_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, autoScrolling_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // Nested sizes include the length prefix. A present but empty stride sensor message still
        // costs 2 bytes: tag 26 and length 0.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // Size is measured on the unsigned value. A stored -1 stands for 4294967295 and takes five
        // varint bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(7, gpsSetting_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getAutoPause());
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(10, heartRateView_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, getCapellaDisplaySettings());
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(12, maximumAerobicSpeed_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        // A value of 300 takes two varint bytes, so this field costs 3 in total; a negative value
        // takes ten, for a total of 11.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, maximumAerobicPower_);
      }
      // Adds the unknown fields so the total matches exactly what writeTo emits. An untouched
      // default instance with no unknown fields measures 0.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Same reference short-circuits before any field comparison.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings)) {
        // Any other type goes to the base class's comparison instead of returning false directly.
        return super.equals(obj);
      }
      fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings other = (fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings) obj;

      // Each field is compared first on presence, then on value only when both have it. An absent
      // field therefore never equals a present one holding the default value.
      if (hasVibration() != other.hasVibration()) return false;
      if (hasVibration()) {
        if (getVibration()
            != other.getVibration()) return false;
      }
      if (hasAutoScrolling() != other.hasAutoScrolling()) return false;
      if (hasAutoScrolling()) {
        if (getAutoScrolling()
            != other.getAutoScrolling()) return false;
      }
      if (hasStrideSensorCalibSettings() != other.hasStrideSensorCalibSettings()) return false;
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings()
            .equals(other.getStrideSensorCalibSettings())) return false;
      }
      if (hasSprintDisplayActivation() != other.hasSprintDisplayActivation()) return false;
      if (hasSprintDisplayActivation()) {
        if (getSprintDisplayActivation()
            != other.getSprintDisplayActivation()) return false;
      }
      if (hasSwimmingPool() != other.hasSwimmingPool()) return false;
      if (hasSwimmingPool()) {
        if (!getSwimmingPool()
            .equals(other.getSwimmingPool())) return false;
      }
      if (hasAltitudeSetting() != other.hasAltitudeSetting()) return false;
      if (hasAltitudeSetting()) {
        // Enums are compared by their stored numbers rather than by the decoded constants.
        if (altitudeSetting_ != other.altitudeSetting_) return false;
      }
      if (hasGpsSetting() != other.hasGpsSetting()) return false;
      if (hasGpsSetting()) {
        if (gpsSetting_ != other.gpsSetting_) return false;
      }
      if (hasAutoPause() != other.hasAutoPause()) return false;
      if (hasAutoPause()) {
        if (!getAutoPause()
            .equals(other.getAutoPause())) return false;
      }
      if (hasAutolapSettings() != other.hasAutolapSettings()) return false;
      if (hasAutolapSettings()) {
        if (!getAutolapSettings()
            .equals(other.getAutolapSettings())) return false;
      }
      if (hasHeartRateView() != other.hasHeartRateView()) return false;
      if (hasHeartRateView()) {
        if (heartRateView_ != other.heartRateView_) return false;
      }
      if (hasCapellaDisplaySettings() != other.hasCapellaDisplaySettings()) return false;
      if (hasCapellaDisplaySettings()) {
        if (!getCapellaDisplaySettings()
            .equals(other.getCapellaDisplaySettings())) return false;
      }
      if (hasMaximumAerobicSpeed() != other.hasMaximumAerobicSpeed()) return false;
      if (hasMaximumAerobicSpeed()) {
        // Compares float bit patterns, so NaN equals NaN while 0.0f and -0.0f are different.
        // hashCode uses the same conversion, which keeps the two methods consistent.
        if (Float.floatToIntBits(getMaximumAerobicSpeed())
            != Float.floatToIntBits(
                other.getMaximumAerobicSpeed())) return false;
      }
      if (hasMaximumAerobicPower() != other.hasMaximumAerobicPower()) return false;
      if (hasMaximumAerobicPower()) {
        if (getMaximumAerobicPower()
            != other.getMaximumAerobicPower()) return false;
      }
      // Unknown fields must match too. Two messages differing only in a rejected enum number kept
      // from parsing are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero means not yet computed. A hash that really comes out as 0 is just recomputed each
      // call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Seeded with 41 and the descriptor's hash. Each present field then mixes in its field
      // number (times 37) and its value (times 53), so absent fields add nothing and equal
      // messages hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasVibration()) {
        hash = (37 * hash) + VIBRATION_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getVibration());
      }
      if (hasAutoScrolling()) {
        hash = (37 * hash) + AUTO_SCROLLING_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getAutoScrolling());
      }
      if (hasStrideSensorCalibSettings()) {
        hash = (37 * hash) + STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getStrideSensorCalibSettings().hashCode();
      }
      if (hasSprintDisplayActivation()) {
        hash = (37 * hash) + SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER;
        // The signed int is mixed in as is, matching equals, which compares the same int.
        hash = (53 * hash) + getSprintDisplayActivation();
      }
      if (hasSwimmingPool()) {
        hash = (37 * hash) + SWIMMING_POOL_FIELD_NUMBER;
        hash = (53 * hash) + getSwimmingPool().hashCode();
      }
      if (hasAltitudeSetting()) {
        hash = (37 * hash) + ALTITUDE_SETTING_FIELD_NUMBER;
        hash = (53 * hash) + altitudeSetting_;
      }
      if (hasGpsSetting()) {
        hash = (37 * hash) + GPS_SETTING_FIELD_NUMBER;
        hash = (53 * hash) + gpsSetting_;
      }
      if (hasAutoPause()) {
        hash = (37 * hash) + AUTO_PAUSE_FIELD_NUMBER;
        hash = (53 * hash) + getAutoPause().hashCode();
      }
      if (hasAutolapSettings()) {
        hash = (37 * hash) + AUTOLAP_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getAutolapSettings().hashCode();
      }
      if (hasHeartRateView()) {
        hash = (37 * hash) + HEART_RATE_VIEW_FIELD_NUMBER;
        hash = (53 * hash) + heartRateView_;
      }
      if (hasCapellaDisplaySettings()) {
        hash = (37 * hash) + CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getCapellaDisplaySettings().hashCode();
      }
      if (hasMaximumAerobicSpeed()) {
        hash = (37 * hash) + MAXIMUM_AEROBIC_SPEED_FIELD_NUMBER;
        // Uses floatToIntBits, the same conversion equals uses, so NaN values hash alike and 0.0f
        // and -0.0f may differ.
        hash = (53 * hash) + Float.floatToIntBits(
            getMaximumAerobicSpeed());
      }
      if (hasMaximumAerobicPower()) {
        hash = (37 * hash) + MAXIMUM_AEROBIC_POWER_FIELD_NUMBER;
        hash = (53 * hash) + getMaximumAerobicPower();
      }
      // Unknown fields are mixed in last, mirroring the last check in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses the whole buffer through PARSER. The library's parseFrom also runs isInitialized
      // and throws if a checked nested message is incomplete.
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // As above, but extension fields known to the given registry are read as extensions instead
      // of being kept as unknown bytes.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Reads the whole array as one message. Trailing bytes that form valid tags are parsed as
      // more fields rather than ignored.
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      // The stream variants go through parseWithIOException so that a stream read failure reaches
      // the caller as its original IOException.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length first and then exactly that many bytes. This lets several messages
      // share one stream; the library returns null when the stream is already at its end.
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      // Reads from an existing CodedInputStream until a zero tag or the end of the current limit,
      // so the caller controls where the message stops.
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Every new builder starts from the default instance, which toBuilder turns into a fresh
      // empty Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings prototype) {
      // Copies only the fields present in the prototype, together with its unknown fields. Absent
      // fields keep the Builder defaults.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Comparing against the default instance by reference avoids merging an empty message into a
      // new builder.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports its changes upward through onChanged. Nested
      // builders returned by a parent's getXBuilder methods rely on this.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbTaycanSportProfileSettings}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbTaycanSportProfileSettings)
        fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettingsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // The Builder reports the same descriptor as the message, so reflection treats the two
        // alike.
        return fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.internal_static_data_PbTaycanSportProfileSettings_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.internal_static_data_PbTaycanSportProfileSettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.class, fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.newBuilder()
      private Builder() {
        // Both constructors call this so the two ways of creating a Builder share the same
        // nested-builder setup.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // alwaysUseFieldBuilders is a library switch, normally false. When it is set, all five
        // nested field builders are created up front instead of on first request.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStrideSensorCalibSettingsFieldBuilder();
          getSwimmingPoolFieldBuilder();
          getAutoPauseFieldBuilder();
          getAutolapSettingsFieldBuilder();
          getCapellaDisplaySettingsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // The base class clears the unknown fields, and the lines below reset every field to the
        // same defaults as the message's no-argument constructor.
        super.clear();
        vibration_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        autoScrolling_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        // When a nested field builder exists it is cleared in place rather than dropped. Any
        // nested Builder a caller still holds then stays linked to this one.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        sprintDisplayActivation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        altitudeSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        gpsSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        // Resets to 1, not 0, matching the message's constructor default for this enum.
        heartRateView_ = 1;
        bitField0_ = (bitField0_ & ~0x00000200);
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        maximumAerobicSpeed_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000800);
        maximumAerobicPower_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.internal_static_data_PbTaycanSportProfileSettings_descriptor;
      }

      @Override
      public fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings getDefaultInstanceForType() {
        return fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.getDefaultInstance();
      }

      @Override
      public fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings build() {
        // Builds without checks first, then rejects the result if a present nested message is
        // incomplete. The exception carries the unchecked result.
        fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings buildPartial() {
        // Uses the private message constructor, then writes the fields directly. No copy of the
        // bit field is shared, so later Builder edits cannot reach the built message.
        fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings result = new fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings(this);
        // The source and target bit fields use the same layout. Each bit is moved only when set,
        // so an absent field leaves its bit clear in the result.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.vibration_ = vibration_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.autoScrolling_ = autoScrolling_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          if (strideSensorCalibSettingsBuilder_ == null) {
            result.strideSensorCalibSettings_ = strideSensorCalibSettings_;
          } else {
            // When a nested field builder exists, its current state is turned into a message here
            // instead of reading the plain field, which is null in that state.
            result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.sprintDisplayActivation_ = sprintDisplayActivation_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          if (swimmingPoolBuilder_ == null) {
            result.swimmingPool_ = swimmingPool_;
          } else {
            result.swimmingPool_ = swimmingPoolBuilder_.build();
          }
          to_bitField0_ |= 0x00000010;
        }
        // Enum numbers are copied even when absent, while the bit follows only if set. An
        // untouched altitude field copies 0 with bit 0x20 clear, so hasAltitudeSetting is false in
        // the result.
        if (((from_bitField0_ & 0x00000020) != 0)) {
          to_bitField0_ |= 0x00000020;
        }
        result.altitudeSetting_ = altitudeSetting_;
        if (((from_bitField0_ & 0x00000040) != 0)) {
          to_bitField0_ |= 0x00000040;
        }
        result.gpsSetting_ = gpsSetting_;
        if (((from_bitField0_ & 0x00000080) != 0)) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = autoPauseBuilder_.build();
          }
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = autolapSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          to_bitField0_ |= 0x00000200;
        }
        // Copied unconditionally like the other enums. An unset Builder passes along its default
        // of 1.
        result.heartRateView_ = heartRateView_;
        if (((from_bitField0_ & 0x00000400) != 0)) {
          if (capellaDisplaySettingsBuilder_ == null) {
            result.capellaDisplaySettings_ = capellaDisplaySettings_;
          } else {
            result.capellaDisplaySettings_ = capellaDisplaySettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.maximumAerobicSpeed_ = maximumAerobicSpeed_;
          to_bitField0_ |= 0x00000800;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.maximumAerobicPower_ = maximumAerobicPower_;
          to_bitField0_ |= 0x00001000;
        }
        // Replaces the result's bit field in one assignment, so the result's presence matches
        // exactly the bits copied above.
        result.bitField0_ = to_bitField0_;
        // Library hook that marks this Builder clean. Its next change then notifies the parent
        // again through onChanged.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // This override and the reflective overrides below only call the base class. They exist so
        // that chained calls return this Builder type.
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
        // A message of this exact type uses the typed merge below. Any other message goes to the
        // base class's descriptor-driven merge.
        if (other instanceof fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings) {
          return mergeFrom((fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings other) {
        // Merging the shared default instance changes nothing, so it returns at once by reference
        // comparison.
        if (other == fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings.getDefaultInstance()) return this;
        // Scalars and enums present in other overwrite this Builder's values, and absent ones
        // leave them alone. If this Builder has vibration true and other has it explicitly false,
        // the result is false; if other lacks it, true stays.
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          // Nested messages are merged field by field rather than replaced, so values set only in
          // this Builder's nested message survive.
          mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
        }
        if (other.hasSprintDisplayActivation()) {
          setSprintDisplayActivation(other.getSprintDisplayActivation());
        }
        if (other.hasSwimmingPool()) {
          mergeSwimmingPool(other.getSwimmingPool());
        }
        if (other.hasAltitudeSetting()) {
          setAltitudeSetting(other.getAltitudeSetting());
        }
        if (other.hasGpsSetting()) {
          setGpsSetting(other.getGpsSetting());
        }
        if (other.hasAutoPause()) {
          mergeAutoPause(other.getAutoPause());
        }
        if (other.hasAutolapSettings()) {
          mergeAutolapSettings(other.getAutolapSettings());
        }
        if (other.hasHeartRateView()) {
          setHeartRateView(other.getHeartRateView());
        }
        if (other.hasCapellaDisplaySettings()) {
          mergeCapellaDisplaySettings(other.getCapellaDisplaySettings());
        }
        if (other.hasMaximumAerobicSpeed()) {
          setMaximumAerobicSpeed(other.getMaximumAerobicSpeed());
        }
        if (other.hasMaximumAerobicPower()) {
          setMaximumAerobicPower(other.getMaximumAerobicPower());
        }
        // Unknown fields from both sides are combined, then a single onChanged notifies any parent
        // for the whole merge.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Same checks as the message's isInitialized but not cached, because the Builder's
        // contents keep changing.
        if (hasStrideSensorCalibSettings()) {
          if (!getStrideSensorCalibSettings().isInitialized()) {
            return false;
          }
        }
        if (hasSwimmingPool()) {
          if (!getSwimmingPool().isInitialized()) {
            return false;
          }
        }
        if (hasAutoPause()) {
          if (!getAutoPause().isInitialized()) {
            return false;
          }
        }
        if (hasAutolapSettings()) {
          if (!getAutolapSettings().isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings parsedMessage = null;
        try {
          // Parses into a separate message with parsePartialFrom, which skips the initialization
          // check. The result is then merged in, so fields already in this Builder and not in the
          // input stay.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partial message attached by the stream constructor is recovered
          // and merged by the finally block before the exception is rethrown. unwrapIOException
          // restores an underlying IOException if there was one.
          parsedMessage = (fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_, which lets buildPartial copy the bits
       * position for position.
       */
      private int bitField0_;

      private boolean vibration_ ;
      /**
       * <code>optional bool vibration = 1;</code>
       */
      public boolean hasVibration() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional bool vibration = 1;</code>
       */
      public boolean getVibration() {
        return vibration_;
      }
      /**
       * <code>optional bool vibration = 1;</code>
       */
      public Builder setVibration(boolean value) {
        // Sets the presence bit as well as the value, so even setVibration(false) makes the field
        // present and written.
        bitField0_ |= 0x00000001;
        vibration_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool vibration = 1;</code>
       */
      public Builder clearVibration() {
        // Clearing drops the presence bit and resets the value, so hasVibration and getVibration
        // both return their unset results.
        bitField0_ = (bitField0_ & ~0x00000001);
        vibration_ = false;
        onChanged();
        return this;
      }

      private boolean autoScrolling_ ;
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       */
      public boolean hasAutoScrolling() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       */
      public boolean getAutoScrolling() {
        return autoScrolling_;
      }
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       */
      public Builder setAutoScrolling(boolean value) {
        // Same set rule as vibration: bit 0x2 is set regardless of the value passed.
        bitField0_ |= 0x00000002;
        autoScrolling_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       */
      public Builder clearAutoScrolling() {
        bitField0_ = (bitField0_ & ~0x00000002);
        autoScrolling_ = false;
        onChanged();
        return this;
      }

      /**
       * A nested field lives in one of two forms. It is this plain reference until a nested
       * builder is requested, and from then on the field builder below holds it and this reference
       * stays null.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public boolean hasStrideSensorCalibSettings() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        // Reads from whichever form is active. In builder form it builds a message from the field
        // builder's current state.
        if (strideSensorCalibSettingsBuilder_ == null) {
          return strideSensorCalibSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        } else {
          return strideSensorCalibSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder setStrideSensorCalibSettings(fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings value) {
        // The null check applies only in plain form. In builder form the value goes straight to
        // setMessage, and the presence bit is set in both branches.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          strideSensorCalibSettings_ = value;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder setStrideSensorCalibSettings(
          fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder builderForValue) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          // Calls build on the given Builder, so an incomplete nested value throws here rather
          // than at the outer build.
          strideSensorCalibSettings_ = builderForValue.build();
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder mergeStrideSensorCalibSettings(fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings value) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          // Merges only when a non-default value is already present, by copying it into a new
          // builder, merging value and building without checks. Otherwise value simply replaces
          // the field; a default-instance current value takes that path too, without a copy.
          if (((bitField0_ & 0x00000004) != 0) &&
              strideSensorCalibSettings_ != null &&
              strideSensorCalibSettings_ != fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
            strideSensorCalibSettings_ =
              fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
          } else {
            strideSensorCalibSettings_ = value;
          }
          onChanged();
        } else {
          // In builder form the field builder merges the value into its own nested Builder, which
          // keeps any outstanding references to it valid.
          strideSensorCalibSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder clearStrideSensorCalibSettings() {
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        // The presence bit is cleared in both forms. A cleared field builder is kept, so it is
        // reused if the field is set again.
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
        // Sets presence at once, even if the caller never touches the returned Builder. Calling
        // this alone makes writeTo emit field 3 as an empty message, two bytes: tag 26 and length
        // 0.
        bitField0_ |= 0x00000004;
        onChanged();
        // Switches the field to builder form if needed and returns the live nested Builder. Edits
        // through it reach this Builder through the parent link.
        return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
        if (strideSensorCalibSettingsBuilder_ != null) {
          // In builder form this returns the live nested Builder or message, which may change as
          // that Builder is edited.
          return strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
        } else {
          return strideSensorCalibSettings_ == null ?
              fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder>
          getStrideSensorCalibSettingsFieldBuilder() {
        // Creates the field builder on first request, seeded with the current value, this Builder
        // as parent, and its clean state. Then it nulls the plain reference so only one source of
        // truth remains.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder>(
                  getStrideSensorCalibSettings(),
                  getParentForChildren(),
                  isClean());
          strideSensorCalibSettings_ = null;
        }
        return strideSensorCalibSettingsBuilder_;
      }

      private int sprintDisplayActivation_ ;
      /**
       * <code>optional uint32 sprint_display_activation = 4;</code>
       */
      public boolean hasSprintDisplayActivation() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional uint32 sprint_display_activation = 4;</code>
       */
      public int getSprintDisplayActivation() {
        return sprintDisplayActivation_;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 4;</code>
       */
      public Builder setSprintDisplayActivation(int value) {
        // Any int is accepted. A negative argument stands for an unsigned value of 2^31 or more,
        // for example -1 for 4294967295.
        bitField0_ |= 0x00000008;
        sprintDisplayActivation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 4;</code>
       */
      public Builder clearSprintDisplayActivation() {
        bitField0_ = (bitField0_ & ~0x00000008);
        // Clear resets the value to 0 along with dropping bit 0x8.
        sprintDisplayActivation_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same two-form storage as the stride sensor field: the plain reference until
       * getSwimmingPoolFieldBuilder creates the field builder.
       */
      private fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo swimmingPool_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo, fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.Builder, fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public boolean hasSwimmingPool() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo getSwimmingPool() {
        if (swimmingPoolBuilder_ == null) {
          return swimmingPool_ == null ? fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        } else {
          return swimmingPoolBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public Builder setSwimmingPool(fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo value) {
        if (swimmingPoolBuilder_ == null) {
          // A null value throws only in plain form, before the bit 0x10 is set, so a rejected call
          // leaves the presence bit unchanged.
          if (value == null) {
            throw new NullPointerException();
          }
          swimmingPool_ = value;
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public Builder setSwimmingPool(
          fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.Builder builderForValue) {
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = builderForValue.build();
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public Builder mergeSwimmingPool(fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo value) {
        if (swimmingPoolBuilder_ == null) {
          // Merges into an existing non-default swimming pool value; otherwise the incoming value
          // replaces it as is.
          if (((bitField0_ & 0x00000010) != 0) &&
              swimmingPool_ != null &&
              swimmingPool_ != fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
            swimmingPool_ =
              fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.newBuilder(swimmingPool_).mergeFrom(value).buildPartial();
          } else {
            swimmingPool_ = value;
          }
          onChanged();
        } else {
          swimmingPoolBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public Builder clearSwimmingPool() {
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
          onChanged();
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
        // Like the stride sensor case, requesting the nested Builder alone marks field 5 present.
        bitField0_ |= 0x00000010;
        onChanged();
        return getSwimmingPoolFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
        if (swimmingPoolBuilder_ != null) {
          return swimmingPoolBuilder_.getMessageOrBuilder();
        } else {
          return swimmingPool_ == null ?
              fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 5;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo, fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.Builder, fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder>
          getSwimmingPoolFieldBuilder() {
        // Lazy creation of the swimming pool field builder; the plain reference is nulled
        // afterwards so reads go through the builder.
        if (swimmingPoolBuilder_ == null) {
          swimmingPoolBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo, fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfo.Builder, fi.velvotro.remote.representation.protobuf.Structures.PbSwimmingPoolInfoOrBuilder>(
                  getSwimmingPool(),
                  getParentForChildren(),
                  isClean());
          swimmingPool_ = null;
        }
        return swimmingPoolBuilder_;
      }

      /**
       * Stored as the enum's number. It starts at 0, the same number the message constructor and
       * clearAltitudeSetting use.
       */
      private int altitudeSetting_ = 0;
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public boolean hasAltitudeSetting() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting getAltitudeSetting() {
        @SuppressWarnings("deprecation")
        fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting result = fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting.valueOf(altitudeSetting_);
        return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting.ALTITUDE_OFF : result;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public Builder setAltitudeSetting(fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting value) {
        // Null is rejected because the field holds a number taken from the constant. getNumber
        // supplies that number, so only valid enum numbers reach the stored value.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        altitudeSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public Builder clearAltitudeSetting() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Clear sets the number back to 0 and drops bit 0x20, matching a Builder that was never
        // touched.
        altitudeSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 0, the same number the message constructor and clearGpsSetting use.
       */
      private int gpsSetting_ = 0;
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public boolean hasGpsSetting() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting getGpsSetting() {
        @SuppressWarnings("deprecation")
        fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting result = fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.valueOf(gpsSetting_);
        return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.GPS_OFF : result;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public Builder setGpsSetting(fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting value) {
        // Same null check as the other enum setters; the enum's number is what is stored and later
        // written.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public Builder clearGpsSetting() {
        bitField0_ = (bitField0_ & ~0x00000040);
        gpsSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same two-form storage for the auto-pause message as for the other nested fields.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbAutoPause autoPause_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoPause, fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public boolean hasAutoPause() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoPause getAutoPause() {
        if (autoPauseBuilder_ == null) {
          return autoPause_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance() : autoPause_;
        } else {
          return autoPauseBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder setAutoPause(fi.velvotro.remote.representation.protobuf.Types.PbAutoPause value) {
        if (autoPauseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autoPause_ = value;
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder setAutoPause(
          fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder builderForValue) {
        if (autoPauseBuilder_ == null) {
          autoPause_ = builderForValue.build();
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder mergeAutoPause(fi.velvotro.remote.representation.protobuf.Types.PbAutoPause value) {
        if (autoPauseBuilder_ == null) {
          // Merges into an existing non-default auto-pause value; otherwise the incoming value
          // replaces it.
          if (((bitField0_ & 0x00000080) != 0) &&
              autoPause_ != null &&
              autoPause_ != fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance()) {
            autoPause_ =
              fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.newBuilder(autoPause_).mergeFrom(value).buildPartial();
          } else {
            autoPause_ = value;
          }
          onChanged();
        } else {
          autoPauseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder clearAutoPause() {
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
          onChanged();
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder getAutoPauseBuilder() {
        // Requesting the auto-pause Builder marks field 8 present before any edit is made.
        bitField0_ |= 0x00000080;
        onChanged();
        return getAutoPauseFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
        if (autoPauseBuilder_ != null) {
          return autoPauseBuilder_.getMessageOrBuilder();
        } else {
          return autoPause_ == null ?
              fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoPause, fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder>
          getAutoPauseFieldBuilder() {
        // Lazy creation of the auto-pause field builder, then the plain reference is nulled.
        if (autoPauseBuilder_ == null) {
          autoPauseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Types.PbAutoPause, fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder>(
                  getAutoPause(),
                  getParentForChildren(),
                  isClean());
          autoPause_ = null;
        }
        return autoPauseBuilder_;
      }

      /**
       * Same two-form storage for the auto-lap message.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings autolapSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public boolean hasAutolapSettings() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings getAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          return autolapSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        } else {
          return autolapSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder setAutolapSettings(fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings value) {
        if (autolapSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autolapSettings_ = value;
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder setAutolapSettings(
          fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder builderForValue) {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = builderForValue.build();
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder mergeAutolapSettings(fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings value) {
        if (autolapSettingsBuilder_ == null) {
          // Merges into an existing non-default auto-lap value; otherwise the incoming value
          // replaces it.
          if (((bitField0_ & 0x00000100) != 0) &&
              autolapSettings_ != null &&
              autolapSettings_ != fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance()) {
            autolapSettings_ =
              fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.newBuilder(autolapSettings_).mergeFrom(value).buildPartial();
          } else {
            autolapSettings_ = value;
          }
          onChanged();
        } else {
          autolapSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder clearAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
          onChanged();
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
        // Requesting the auto-lap Builder marks field 9 present before any edit is made.
        bitField0_ |= 0x00000100;
        onChanged();
        return getAutolapSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
        if (autolapSettingsBuilder_ != null) {
          return autolapSettingsBuilder_.getMessageOrBuilder();
        } else {
          return autolapSettings_ == null ?
              fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder>
          getAutolapSettingsFieldBuilder() {
        // Lazy creation of the auto-lap field builder, after which reads go through it.
        if (autolapSettingsBuilder_ == null) {
          autolapSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder>(
                  getAutolapSettings(),
                  getParentForChildren(),
                  isClean());
          autolapSettings_ = null;
        }
        return autolapSettingsBuilder_;
      }

      /**
       * Starts at 1, unlike the other two enum fields, matching the message's no-argument
       * constructor.
       */
      private int heartRateView_ = 1;
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public boolean hasHeartRateView() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView getHeartRateView() {
        @SuppressWarnings("deprecation")
        fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView result = fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.valueOf(heartRateView_);
        return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public Builder setHeartRateView(fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000200;
        // Stores the constant's number, and the bit 0x200 records that it was set explicitly.
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public Builder clearHeartRateView() {
        bitField0_ = (bitField0_ & ~0x00000200);
        // Clear restores 1, not 0, so a cleared Builder and a fresh one build identical messages.
        heartRateView_ = 1;
        onChanged();
        return this;
      }

      /**
       * Same two-form storage for the display settings message, whose type comes from the
       * SportprofileDisplays descriptor class.
       */
      private fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public boolean hasCapellaDisplaySettings() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
        if (capellaDisplaySettingsBuilder_ == null) {
          return capellaDisplaySettings_ == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        } else {
          return capellaDisplaySettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder setCapellaDisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings value) {
        if (capellaDisplaySettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          capellaDisplaySettings_ = value;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder setCapellaDisplaySettings(
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = builderForValue.build();
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder mergeCapellaDisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings value) {
        if (capellaDisplaySettingsBuilder_ == null) {
          // Merges into an existing non-default display settings value; otherwise the incoming
          // value replaces it.
          if (((bitField0_ & 0x00000400) != 0) &&
              capellaDisplaySettings_ != null &&
              capellaDisplaySettings_ != fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
            capellaDisplaySettings_ =
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(capellaDisplaySettings_).mergeFrom(value).buildPartial();
          } else {
            capellaDisplaySettings_ = value;
          }
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder clearCapellaDisplaySettings() {
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
        // Requesting the display settings Builder marks field 11 present before any edit is made.
        bitField0_ |= 0x00000400;
        onChanged();
        return getCapellaDisplaySettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
        if (capellaDisplaySettingsBuilder_ != null) {
          return capellaDisplaySettingsBuilder_.getMessageOrBuilder();
        } else {
          return capellaDisplaySettings_ == null ?
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>
          getCapellaDisplaySettingsFieldBuilder() {
        // Lazy creation of the display settings field builder, then the plain reference is nulled.
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>(
                  getCapellaDisplaySettings(),
                  getParentForChildren(),
                  isClean());
          capellaDisplaySettings_ = null;
        }
        return capellaDisplaySettingsBuilder_;
      }

      private float maximumAerobicSpeed_ ;
      /**
       * <code>optional float maximum_aerobic_speed = 12;</code>
       */
      public boolean hasMaximumAerobicSpeed() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      /**
       * <code>optional float maximum_aerobic_speed = 12;</code>
       */
      public float getMaximumAerobicSpeed() {
        return maximumAerobicSpeed_;
      }
      /**
       * <code>optional float maximum_aerobic_speed = 12;</code>
       */
      public Builder setMaximumAerobicSpeed(float value) {
        // Any float, including NaN and negative zero, is stored and marked present. equals and
        // hashCode then compare it by bit pattern.
        bitField0_ |= 0x00000800;
        maximumAerobicSpeed_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float maximum_aerobic_speed = 12;</code>
       */
      public Builder clearMaximumAerobicSpeed() {
        bitField0_ = (bitField0_ & ~0x00000800);
        // Clear resets to 0F and drops bit 0x800.
        maximumAerobicSpeed_ = 0F;
        onChanged();
        return this;
      }

      private int maximumAerobicPower_ ;
      /**
       * <code>optional int32 maximum_aerobic_power = 13;</code>
       */
      public boolean hasMaximumAerobicPower() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      /**
       * <code>optional int32 maximum_aerobic_power = 13;</code>
       */
      public int getMaximumAerobicPower() {
        return maximumAerobicPower_;
      }
      /**
       * <code>optional int32 maximum_aerobic_power = 13;</code>
       */
      public Builder setMaximumAerobicPower(int value) {
        // Negative values are accepted. On the wire each takes ten varint bytes plus the one-byte
        // tag.
        bitField0_ |= 0x00001000;
        maximumAerobicPower_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 maximum_aerobic_power = 13;</code>
       */
      public Builder clearMaximumAerobicPower() {
        bitField0_ = (bitField0_ & ~0x00001000);
        // Clear resets to 0 and drops bit 0x1000.
        maximumAerobicPower_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Final pass-through to the base class, kept with this Builder as the return type for
        // chaining.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:data.PbTaycanSportProfileSettings)
    }

    // @@protoc_insertion_point(class_scope:data.PbTaycanSportProfileSettings)
    private static final fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so no presence bits are set and the enums hold
      // their constructor defaults. toBuilder and mergeFrom compare against this one instance by
      // reference.
      DEFAULT_INSTANCE = new fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings();
    }

    public static fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings getDefaultInstance() {
      // Always the same shared instance, which is returned wherever a message of this type is
      // needed with nothing set.
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final com.google.protobuf.Parser<PbTaycanSportProfileSettings>
        PARSER = new com.google.protobuf.AbstractParser<PbTaycanSportProfileSettings>() {
      @Override
      public PbTaycanSportProfileSettings parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Runs the stream constructor directly, so this method itself does no initialization
        // check. The library's parseFrom methods built on it add that check.
        return new PbTaycanSportProfileSettings(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbTaycanSportProfileSettings> parser() {
      // Same parser object as the PARSER field, exposed through a method.
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PbTaycanSportProfileSettings> getParserForType() {
      // Returns the shared parser so generic code holding only a message instance can parse more
      // of the same type.
      return PARSER;
    }

    @Override
    public fi.velvotro.remote.representation.protobuf.SportprofileTaycanSettings.PbTaycanSportProfileSettings getDefaultInstanceForType() {
      // Lets generic code reach the default instance from any instance of this type.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below and read by both the message and Builder descriptor
   * methods.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbTaycanSportProfileSettings_descriptor;
  /**
   * Also assigned in the static block. Its accessors are bound lazily by
   * ensureFieldAccessorsInitialized.
   */
  private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbTaycanSportProfileSettings_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Java runs the static block before this first returns, so callers outside the class always
    // receive the built descriptor.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor split into string pieces that the library joins and parses.
    // It must stay in step with the field numbers, wire types and enum handling used by the
    // parsing and writing code above.
    String[] descriptorData = {
      "\n\"sportprofile_taycan_settings.proto\022\004da" +
      "ta\032\013types.proto\032\020structures.proto\032\033sport" +
      "profile_displays.proto\"\273\004\n\034PbTaycanSport" +
      "ProfileSettings\022\021\n\tvibration\030\001 \001(\010\022\026\n\016au" +
      "to_scrolling\030\002 \001(\010\022B\n\034stride_sensor_cali" +
      "b_settings\030\003 \001(\0132\034.PbStrideSensorCalibSe" +
      "ttings\022\'\n\031sprint_display_activation\030\004 \001(" +
      "\rB\004\200\265\030\027\022*\n\rswimming_pool\030\005 \001(\0132\023.PbSwim" +
      "mingPoolInfo\022,\n\020altitude_setting\030\006 \001(\0162\022" +
      ".PbAltitudeSetting\022\"\n\013gps_setting\030\007 \001(\0162" +
      "\r.PbGPSSetting\022 \n\nauto_pause\030\010 \001(\0132\014.PbA" +
      "utoPause\022,\n\020autolap_settings\030\t \001(\0132\022.PbA" +
      "utoLapSettings\022)\n\017heart_rate_view\030\n \001(\0162" +
      "\020.PbHeartRateView\022@\n\030capella_display_sett" +
      "ings\030\013 \001(\0132\036.data.PbCapellaDisplaySettin" +
      "gs\022#\n\025maximum_aerobic_speed\030\014 \001(\002B\004\200\265\030\027\022" +
      "#\n\025maximum_aerobic_power\030\r \001(\005B\004\200\265\030\032B,\n*" +
      "fi.velvotro.remote.representation.protobuf"
    };
    // Builds the file descriptor against its three dependencies, given in this order. Calling
    // their getDescriptor methods also makes sure their classes are initialised first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          fi.velvotro.remote.representation.protobuf.Types.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Structures.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.getDescriptor(),
        });
    // This file defines a single message type, so it is at index 0 of the message types.
    internal_static_data_PbTaycanSportProfileSettings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case stems the library uses to find methods such as getVibration and
    // setVibration by reflection. They are listed in field order.
    internal_static_data_PbTaycanSportProfileSettings_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbTaycanSportProfileSettings_descriptor,
        new java.lang.String[] { "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "MaximumAerobicSpeed", "MaximumAerobicPower", });
    // A registry holding the extension Types.type is passed to internalUpdateFileDescriptor. That
    // re-reads the descriptor's options so any that use this extension are available as typed
    // values.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(fi.velvotro.remote.representation.protobuf.Types.type);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls discard their results; they only ensure the three dependency classes are
    // initialised along with this one.
    fi.velvotro.remote.representation.protobuf.Types.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Structures.getDescriptor();
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
