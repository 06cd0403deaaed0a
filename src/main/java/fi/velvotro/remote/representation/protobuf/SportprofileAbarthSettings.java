/*
 * Defines one protocol buffer message type, PbAbarthSportProfileSettings, with twelve optional
 * fields, plus a Builder and a shared read-only interface. A static block in the outer class
 * builds the file descriptor from a serialized descriptor string and three dependency descriptors.
 * The message's reflection table and the Builder's reflection table both read that descriptor.
 * Parsing goes from PARSER into a private stream constructor, which fills the fields and an int
 * bitmask that records which fields are present. Serialization, equality and hashing look only at
 * present fields. The Builder keeps its own mutable copy of the fields and the same bitmask, and
 * buildPartial copies the present fields into a new immutable message.
 */
package fi.velvotro.remote.representation.protobuf;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Holds the file-level descriptor and the reflection table for the single message below, and is
 * never instantiated. Its static block runs on class initialization, so the descriptor is in place
 * before any method that reads it can return.
 */
public final class SportprofileAbarthSettings {
  /**
   * Descriptor of the first message type in the file descriptor. The static block sets it, and the
   * getDescriptor methods of both the message and the Builder return it.
   */
  private static Descriptors.Descriptor
    internal_static_data_PbAbarthSportProfileSettings_descriptor;
  /**
   * Reflection table that maps the message's fields to their Java accessor methods. It is built in
   * the static block, and ensureFieldAccessorsInitialized finishes setting it up on first use from
   * either the message or the Builder.
   */
  private static GeneratedMessageV3.FieldAccessorTable
    internal_static_data_PbAbarthSportProfileSettings_fieldAccessorTable;

  /**
   * Widens the full registry to its lite supertype and delegates, so both overloads behave the
   * same.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Left empty because this file declares no extensions of its own. Callers can still pass a
   * registry without special-casing this file.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * Returns the file descriptor that the static block assigns exactly once.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
      // Serialized descriptor bytes, split across string literals only for line length.
      // internalBuildGeneratedFileFrom parses these bytes, so they must stay byte-exact. Changing
      // any character, including the escape sequences, breaks parsing or makes the descriptor
      // disagree with the hand-written accessors below.
      String[] descriptorData = {
          "\n\"sportprofile_abarth_settings.proto\022\004d" +
          "ata\032\013types.proto\032\020structures.proto\032\033spor" +
          "tprofile_displays.proto\"\217\004\n\034PbAbarthSpor" +
          "tProfileSettings\022\021\n\tvibration\030\001 \001(\b\022\026\n\016a" +
          "uto_scrolling\030\002 \001(\b\022B\n\034stride_sensor_cal" +
          "ib_settings\030\003 \001(\0132\034.PbStrideSensorCalibS" +
          "ettings\022\'\n\031sprint_display_activation\030\004 \001" +
          "(\rB\004\200\265\030\027\022,\n\020altitude_setting\030\006 \001(\0162\022.Pb" +
          "AltitudeSetting\022\"\n\013gps_setting\030\007 \001(\0162\r.P" +
          "bGPSSetting\022 \n\nauto_pause\030\010 \001(\0132\014.PbAuto" +
          "Pause\022,\n\020autolap_settings\030\t \001(\0132\022.PbAuto" +
          "LapSettings\022)\n\017heart_rate_view\030\n \001(\0162\020.P" +
          "bHeartRateView\022@\n\030capella_display_settin" +
          "gs\030\013 \001(\0132\036.data.PbCapellaDisplaySettings" +
          "\022#\n\025maximum_aerobic_speed\030\014 \001(\002B\004\200\265\030\027\022#\n" +
          "\025maximum_aerobic_power\030\r \001(\005B\004\200\265\030\032B)\n\'fi" +
          ".polar.remote.representation.protobuf"
      };
      // Builds the file descriptor and resolves type names in the serialized data against the
      // three dependency descriptors passed here. If a referenced message or enum type is not
      // found in these dependencies, building fails at class initialization.
      descriptor = Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[] {
            Types.getDescriptor(),
            Structures.getDescriptor(),
            SportprofileDisplays.getDescriptor()
          });
    // Picks the message type at index 0. The message class and the Builder both read this
    // descriptor.
    internal_static_data_PbAbarthSportProfileSettings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must appear in the same order as the fields in the descriptor, one per field. The
    // table uses them to look up methods such as hasVibration, getVibration and setVibration by
    // reflection, so a renamed accessor or a reordered entry breaks reflective access.
    internal_static_data_PbAbarthSportProfileSettings_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbAbarthSportProfileSettings_descriptor,
        new String[] { "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "MaximumAerobicSpeed", "MaximumAerobicPower", });
    // Builds a fresh registry whose only extension is Types.type, used in the next step.
    ExtensionRegistry registry =
        ExtensionRegistry.newInstance();
    registry.add(Types.type);
    // Re-reads the descriptor's options against the registry. Values that belong to the Types.type
    // extension are then parsed as that extension instead of being kept as unknown option fields.
    Descriptors.FileDescriptor
      .internalUpdateFileDescriptor(descriptor, registry);
    // Calls the dependency descriptors again and discards the results. The calls only make sure
    // those classes have completed their own static initialization.
    Types.getDescriptor();
    Structures.getDescriptor();
    SportprofileDisplays.getDescriptor();
  }

  /**
   * Private so that the outer class serves only as a namespace for static members.
   */
  private SportprofileAbarthSettings() {}
  /**
   * Protobuf type {@code data.PbAbarthSportProfileSettings}
   */
  public static final class PbAbarthSportProfileSettings extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbAbarthSportProfileSettings)
      PbAbarthSportProfileSettingsOrBuilder {
  /**
   * Fixed serialization version; it must stay unchanged so that Java-serialized forms stay
   * compatible.
   */
  private static final long serialVersionUID = 0L;
    // Use PbAbarthSportProfileSettings.newBuilder() to construct.
    private PbAbarthSportProfileSettings(GeneratedMessageV3.Builder<?> builder) {
      // The superclass stores the builder's unknown-field state. buildPartial then copies the
      // field values and the presence bits into the new message directly.
      super(builder);
    }
    /**
     * Used for the default instance and as the first step of the parsing constructor. Enum fields
     * hold their raw numbers: 0 for altitudeSetting_ and gpsSetting_, and 1 for heartRateView_.
     * These match the Builder's field initializers and its clear methods, so an unset field reads
     * the same in both.
     */
    private PbAbarthSportProfileSettings() {
      altitudeSetting_ = 0;
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
      // Hook the GeneratedMessageV3 runtime calls when it needs a new empty instance of this type.
      return new PbAbarthSportProfileSettings();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Returns the set the parsing constructor built. It holds field numbers this class does not
      // know and enum numbers that its enum types do not recognize.
      return this.unknownFields;
    }
    /**
     * Parses the wire format directly into the fields. Each tag encodes fieldNumber << 3 |
     * wireType, and the switch picks the field from the whole tag value. A field number seen again
     * overwrites a scalar, or merges into a message field parsed earlier.
     */
    private PbAbarthSportProfileSettings(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-argument constructor first so that fields absent from the input keep their
      // defaults, for example heartRateView_ stays 1.
      this();
      // A null registry is rejected before any bytes are read, because the submessage parses below
      // pass it on.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects every field the switch does not consume, so that writeTo can write them back out
      // unchanged.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Stores fields this class does not handle in unknownFields. parseUnknownField returns
            // false on an end-group tag, which also ends the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 8 = field 1 << 3 | wire type 0 (varint). The presence bit is set before the value is
            // stored, so a later read of the same field only overwrites the value.
            case 8: {
              bitField0_ |= 0x00000001;
              vibration_ = input.readBool();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              autoScrolling_ = input.readBool();
              break;
            }
            // 26 = field 3 << 3 | wire type 2 (length-delimited). If the field was already read,
            // the earlier value is turned into a builder so the new occurrence merges into it
            // instead of replacing it.
            case 26: {
              Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = strideSensorCalibSettings_.toBuilder();
              }
              strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(strideSensorCalibSettings_);
                strideSensorCalibSettings_ = subBuilder.buildPartial();
              }
              // The presence bit is set after the read, so the check above sees only whether an
              // earlier occurrence existed.
              bitField0_ |= 0x00000004;
              break;
            }
            // 32 = field 4 << 3 | 0. readUInt32 returns a Java int, so unsigned values above
            // 2147483647 come out negative; for example, 4294967295 reads as -1.
            case 32: {
              bitField0_ |= 0x00000008;
              sprintDisplayActivation_ = input.readUInt32();
              break;
            }
            // 48 = field 6 << 3 | 0; field number 5 has no case here, so it goes to default.
            // valueOf returns null for a number the enum does not define.
            case 48: {
              int rawValue = input.readEnum();
              Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
              if (value == null) {
                // An unrecognized enum number is kept as an unknown varint under the same field
                // number. The presence bit stays clear, so hasAltitudeSetting() is false while the
                // number still round-trips through writeTo.
                unknownFields.mergeVarintField(6, rawValue);
              } else {
                bitField0_ |= 0x00000010;
                altitudeSetting_ = rawValue;
              }
              break;
            }
            // 56 = field 7 << 3 | 0. An unrecognized number is handled the same way as for the
            // altitude setting.
            case 56: {
              int rawValue = input.readEnum();
              Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(7, rawValue);
              } else {
                bitField0_ |= 0x00000020;
                gpsSetting_ = rawValue;
              }
              break;
            }
            // 66 = field 8 << 3 | 2. A repeated occurrence merges into the earlier autoPause_,
            // following the same steps as field 3.
            case 66: {
              Types.PbAutoPause.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) != 0)) {
                subBuilder = autoPause_.toBuilder();
              }
              autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autoPause_);
                autoPause_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // 74 = field 9 << 3 | 2. A repeated occurrence merges into the earlier
            // autolapSettings_.
            case 74: {
              Types.PbAutoLapSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) != 0)) {
                subBuilder = autolapSettings_.toBuilder();
              }
              autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autolapSettings_);
                autolapSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
            // 80 = field 10 << 3 | 0. An unrecognized number goes into unknownFields, and
            // heartRateView_ keeps its default of 1.
            case 80: {
              int rawValue = input.readEnum();
              Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(10, rawValue);
              } else {
                bitField0_ |= 0x00000100;
                heartRateView_ = rawValue;
              }
              break;
            }
            // 90 = field 11 << 3 | 2. A repeated occurrence merges into the earlier
            // capellaDisplaySettings_.
            case 90: {
              SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) != 0)) {
                subBuilder = capellaDisplaySettings_.toBuilder();
              }
              capellaDisplaySettings_ = input.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(capellaDisplaySettings_);
                capellaDisplaySettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            // 101 = field 12 << 3 | 5: 12 << 3 is 96, and wire type 5 marks a fixed 32-bit value,
            // which is how a float is encoded.
            case 101: {
              bitField0_ |= 0x00000400;
              maximumAerobicSpeed_ = input.readFloat();
              break;
            }
            // 104 = field 13 << 3 | 0. readInt32 keeps the sign, so a negative value that was
            // written as a 10-byte varint reads back as the same int.
            case 104: {
              bitField0_ |= 0x00000800;
              maximumAerobicPower_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the fields parsed so far to the exception. Builder.mergeFrom uses this partial
        // message to keep whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        // Converts a missing nested required field into the same exception type, with the partial
        // message attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps plain stream errors so that callers see a single checked exception type from
        // parsing.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs even when parsing throws, so the unfinished message attached to the exception also
        // carries the unknown fields collected so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Same descriptor the outer class set during its static initialization.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SportprofileAbarthSettings.internal_static_data_PbAbarthSportProfileSettings_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its Builder on first use. Later calls find
     * the table already set up.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SportprofileAbarthSettings.internal_static_data_PbAbarthSportProfileSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbAbarthSportProfileSettings.class, Builder.class);
    }

    /**
     * Presence bits, one per field, assigned in declaration order rather than by field number. 0x1
     * is vibration, 0x2 autoScrolling, 0x4 strideSensorCalibSettings, 0x8 sprintDisplayActivation,
     * 0x10 altitudeSetting, 0x20 gpsSetting, 0x40 autoPause, 0x80 autolapSettings, 0x100
     * heartRateView, 0x200 capellaDisplaySettings, 0x400 maximumAerobicSpeed and 0x800
     * maximumAerobicPower. For example, field 6 uses 0x10.
     */
    private int bitField0_;
    public static final int VIBRATION_FIELD_NUMBER = 1;
    private boolean vibration_;
    /**
     * <code>optional bool vibration = 1;</code>
     */
    public boolean hasVibration() {
      // True only when field 1 was parsed or set. A field explicitly set to false still counts as
      // present.
      return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * <code>optional bool vibration = 1;</code>
     */
    public boolean getVibration() {
      // Returns false when the field is unset, so use hasVibration to tell unset apart from false.
      return vibration_;
    }

    public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
    private boolean autoScrolling_;
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     */
    public boolean hasAutoScrolling() {
      return (bitField0_ & 0x00000002) != 0;
    }
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     */
    public boolean getAutoScrolling() {
      return autoScrolling_;
    }

    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
    private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    public boolean hasStrideSensorCalibSettings() {
      return (bitField0_ & 0x00000004) != 0;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
      // Never returns null: an unset field yields the shared default instance of the nested type.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
      // Same value as the getter. On an immutable message the object itself serves as the
      // read-only view.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }

    public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
    private int sprintDisplayActivation_;
    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    public boolean hasSprintDisplayActivation() {
      return (bitField0_ & 0x00000008) != 0;
    }
    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    public int getSprintDisplayActivation() {
      // Returns the raw 32 bits. Callers that need the unsigned value should widen it, for example
      // with Integer.toUnsignedLong.
      return sprintDisplayActivation_;
    }

    public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
    private int altitudeSetting_;
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    public boolean hasAltitudeSetting() {
      return (bitField0_ & 0x00000010) != 0;
    }
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    public Types.PbAltitudeSetting getAltitudeSetting() {
      // Converts the stored number back to the enum. A number with no matching constant falls back
      // to ALTITUDE_OFF instead of returning null.
      Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
      return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
    }

    public static final int GPS_SETTING_FIELD_NUMBER = 7;
    private int gpsSetting_;
    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    public boolean hasGpsSetting() {
      return (bitField0_ & 0x00000020) != 0;
    }
    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    public Types.PbGPSSetting getGpsSetting() {
      // Same conversion as the altitude getter, falling back to GPS_OFF for a number with no
      // matching constant.
      Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
      return result == null ? Types.PbGPSSetting.GPS_OFF : result;
    }

    public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
    private Types.PbAutoPause autoPause_;
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    public boolean hasAutoPause() {
      return (bitField0_ & 0x00000040) != 0;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    public Types.PbAutoPause getAutoPause() {
      // Returns the default PbAutoPause instance when the field is absent, so callers can read it
      // without a null check.
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }

    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
    private Types.PbAutoLapSettings autolapSettings_;
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    public boolean hasAutolapSettings() {
      return (bitField0_ & 0x00000080) != 0;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    public Types.PbAutoLapSettings getAutolapSettings() {
      // Returns the default PbAutoLapSettings instance when the field is absent.
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }

    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
    private int heartRateView_;
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    public boolean hasHeartRateView() {
      return (bitField0_ & 0x00000100) != 0;
    }
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    public Types.PbHeartRateView getHeartRateView() {
      // Converts heartRateView_, which defaults to 1, and falls back to HEART_RATE_VIEW_BPM when
      // the number has no matching constant.
      Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
      return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }

    public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
    private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    public boolean hasCapellaDisplaySettings() {
      return (bitField0_ & 0x00000200) != 0;
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
      // Returns the default display-settings instance when the field is absent.
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }

    public static final int MAXIMUM_AEROBIC_SPEED_FIELD_NUMBER = 12;
    private float maximumAerobicSpeed_;
    /**
     * <code>optional float maximum_aerobic_speed = 12;</code>
     */
    public boolean hasMaximumAerobicSpeed() {
      return (bitField0_ & 0x00000400) != 0;
    }
    /**
     * <code>optional float maximum_aerobic_speed = 12;</code>
     */
    public float getMaximumAerobicSpeed() {
      // Returns 0F when unset, the same as an explicit zero, so use hasMaximumAerobicSpeed to tell
      // them apart.
      return maximumAerobicSpeed_;
    }

    public static final int MAXIMUM_AEROBIC_POWER_FIELD_NUMBER = 13;
    private int maximumAerobicPower_;
    /**
     * <code>optional int32 maximum_aerobic_power = 13;</code>
     */
    public boolean hasMaximumAerobicPower() {
      return (bitField0_ & 0x00000800) != 0;
    }
    /**
     * <code>optional int32 maximum_aerobic_power = 13;</code>
     */
    public int getMaximumAerobicPower() {
      // Returns 0 when unset, so use hasMaximumAerobicPower to tell unset apart from zero.
      return maximumAerobicPower_;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     * Caching is valid because the message cannot change after it is built.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the three nested fields stride, autoPause and autolap are checked, and only when
      // present. Scalar fields and the display-settings field add no condition here.
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings().isInitialized()) {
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
      // The true result is cached only after every checked field has passed.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in ascending field-number order and skips unset ones, so an empty
     * message writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeBool(1, vibration_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeBool(2, autoScrolling_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // Goes through the getter, so a null reference is written as the empty default instance
        // instead of failing.
        output.writeMessage(3, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeUInt32(4, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        // Writes the raw number. Parsing only stores numbers the enum recognizes, while
        // unrecognized ones are carried in unknownFields.
        output.writeEnum(6, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeEnum(7, gpsSetting_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeMessage(8, getAutoPause());
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeMessage(9, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeEnum(10, heartRateView_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeMessage(11, getCapellaDisplaySettings());
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeFloat(12, maximumAerobicSpeed_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        output.writeInt32(13, maximumAerobicPower_);
      }
      // Unknown fields are appended after the known ones, so bytes this class cannot interpret
      // survive a parse-and-write round trip.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the exact byte count writeTo will produce. memoizedSize starts at -1 and holds the
     * result after the first call.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      // Each present field adds its tag plus payload. For example, vibration adds 2 bytes: a
      // 1-byte tag and a 1-byte bool.
      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(1, vibration_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, autoScrolling_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(7, gpsSetting_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getAutoPause());
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(10, heartRateView_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, getCapellaDisplaySettings());
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        // A float always takes 4 payload bytes plus its tag, whatever its value.
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(12, maximumAerobicSpeed_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        // A negative int32 is sign-extended to a 10-byte varint, so -1 costs 11 bytes with its
        // tag.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, maximumAerobicPower_);
      }
      // Must match what unknownFields.writeTo writes, or the length-prefixed encodings of
      // enclosing messages come out wrong.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal only when the same fields are present with equal values and their
     * unknown fields match.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other types are handed to the superclass comparison instead of simply returning false.
      if (!(obj instanceof PbAbarthSportProfileSettings)) {
        return super.equals(obj);
      }
      PbAbarthSportProfileSettings other = (PbAbarthSportProfileSettings) obj;

      // Presence is compared first, so a message with vibration explicitly set to false differs
      // from one where vibration is unset.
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
      if (hasAltitudeSetting() != other.hasAltitudeSetting()) return false;
      if (hasAltitudeSetting()) {
        // Enum fields are compared by their stored numbers, without converting them to enum
        // constants.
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
        // Compares the bit patterns: NaN equals NaN here, while 0.0f and -0.0f are unequal. This
        // keeps equals consistent with hashCode.
        if (Float.floatToIntBits(getMaximumAerobicSpeed())
            != Float.floatToIntBits(
                other.getMaximumAerobicSpeed())) return false;
      }
      if (hasMaximumAerobicPower() != other.hasMaximumAerobicPower()) return false;
      if (hasMaximumAerobicPower()) {
        if (getMaximumAerobicPower()
            != other.getMaximumAerobicPower()) return false;
      }
      // Unknown fields are part of equality, so two messages with the same known fields but
      // different unrecognized content are unequal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 0 means the hash is not yet computed. A hash that really comes out as 0 is recomputed on
      // each call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts at 41 and mixes in the descriptor, then each present field's number and value. For
      // example, with vibration set to true, hash becomes 37 * hash + 1 and then 53 * hash + 1231,
      // which is Internal.hashBoolean(true).
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasVibration()) {
        hash = (37 * hash) + VIBRATION_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
            getVibration());
      }
      if (hasAutoScrolling()) {
        hash = (37 * hash) + AUTO_SCROLLING_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
            getAutoScrolling());
      }
      if (hasStrideSensorCalibSettings()) {
        hash = (37 * hash) + STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getStrideSensorCalibSettings().hashCode();
      }
      if (hasSprintDisplayActivation()) {
        hash = (37 * hash) + SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER;
        // The uint32 is added as its signed int value, which matches how equals compares it.
        hash = (53 * hash) + getSprintDisplayActivation();
      }
      if (hasAltitudeSetting()) {
        hash = (37 * hash) + ALTITUDE_SETTING_FIELD_NUMBER;
        // Enum fields hash their raw stored numbers, consistent with equals.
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
        hash = (53 * hash) + Float.floatToIntBits(
            getMaximumAerobicSpeed());
      }
      if (hasMaximumAerobicPower()) {
        hash = (37 * hash) + MAXIMUM_AEROBIC_POWER_FIELD_NUMBER;
        hash = (53 * hash) + getMaximumAerobicPower();
      }
      // Unknown fields are mixed in last, consistent with equals taking them into account.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER, which checks initialization and throws when a
     * present nested field is missing required data.
     */
    public static PbAbarthSportProfileSettings parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAbarthSportProfileSettings parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAbarthSportProfileSettings parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAbarthSportProfileSettings parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbAbarthSportProfileSettings parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbAbarthSportProfileSettings parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based overloads let plain IOExceptions propagate instead of wrapping them in
     * InvalidProtocolBufferException.
     */
    public static PbAbarthSportProfileSettings parseFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbAbarthSportProfileSettings parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then that many bytes of message, so several messages
     * can be read in sequence from one stream.
     */
    public static PbAbarthSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbAbarthSportProfileSettings parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an already positioned CodedInputStream, for example one shared with an enclosing
     * parse.
     */
    public static PbAbarthSportProfileSettings parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbAbarthSportProfileSettings parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Because DEFAULT_INSTANCE.toBuilder takes the fast path, this yields a fresh Builder with
     * every field unset.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts empty and merges the prototype, so only the prototype's present fields are copied in.
     */
    public static Builder newBuilder(PbAbarthSportProfileSettings prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge. Any other message is
      // merged into a new Builder field by field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Creates a Builder attached to a parent, so that edits made through it notify the enclosing
      // builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbAbarthSportProfileSettings}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbAbarthSportProfileSettings)
        PbAbarthSportProfileSettingsOrBuilder {
      /**
       * The Builder reports the same descriptor as the message, which the superclass reflection
       * methods rely on.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return SportprofileAbarthSettings.internal_static_data_PbAbarthSportProfileSettings_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Uses the same shared table as the message, bound to both classes.
        return SportprofileAbarthSettings.internal_static_data_PbAbarthSportProfileSettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbAbarthSportProfileSettings.class, Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.SportprofileAbarthSettings.PbAbarthSportProfileSettings.newBuilder()
      private Builder() {
        // The Builder holds a mutable copy of all twelve fields and its own presence bits, in the
        // same bit layout as the message. Nested message fields are kept either as a plain value
        // or, once requested, in a field builder.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent is notified through onChanged whenever this Builder is modified.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime flag is set, all four nested field builders are created up front
        // instead of on first request.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStrideSensorCalibSettingsFieldBuilder();
          getAutoPauseFieldBuilder();
          getAutolapSettingsFieldBuilder();
          getCapellaDisplaySettingsFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        // The superclass clears the unknown fields first, then each field goes back to its default
        // and its presence bit is cleared.
        super.clear();
        vibration_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        autoScrolling_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        // An existing field builder is cleared in place rather than dropped, so it stays attached
        // to this Builder.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        sprintDisplayActivation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        altitudeSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        gpsSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        // heartRateView_ is reset to 1, not 0, matching the message default and the field
        // initializer.
        heartRateView_ = 1;
        bitField0_ = (bitField0_ & ~0x00000100);
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        maximumAerobicSpeed_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000400);
        maximumAerobicPower_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return SportprofileAbarthSettings.internal_static_data_PbAbarthSportProfileSettings_descriptor;
      }

      @Override
      public PbAbarthSportProfileSettings getDefaultInstanceForType() {
        return PbAbarthSportProfileSettings.getDefaultInstance();
      }

      @Override
      public PbAbarthSportProfileSettings build() {
        // Same as buildPartial, but throws when a present nested field fails its own isInitialized
        // check.
        PbAbarthSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public PbAbarthSportProfileSettings buildPartial() {
        // Copies only present fields into a new message. The private constructor takes the unknown
        // fields from this Builder.
        PbAbarthSportProfileSettings result = new PbAbarthSportProfileSettings(this);
        // The new bitmask is rebuilt from the Builder's bits, so the result reports exactly the
        // same fields as present.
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
            // A nested field held in a field builder is built into an immutable message at this
            // point.
            result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.sprintDisplayActivation_ = sprintDisplayActivation_;
          to_bitField0_ |= 0x00000008;
        }
        // Enum numbers are copied whether present or not. An unset value still equals its default,
        // because the field initializers and the clear methods reset it.
        if (((from_bitField0_ & 0x00000010) != 0)) {
          to_bitField0_ |= 0x00000010;
        }
        result.altitudeSetting_ = altitudeSetting_;
        if (((from_bitField0_ & 0x00000020) != 0)) {
          to_bitField0_ |= 0x00000020;
        }
        result.gpsSetting_ = gpsSetting_;
        if (((from_bitField0_ & 0x00000040) != 0)) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = autoPauseBuilder_.build();
          }
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = autolapSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          to_bitField0_ |= 0x00000100;
        }
        result.heartRateView_ = heartRateView_;
        if (((from_bitField0_ & 0x00000200) != 0)) {
          if (capellaDisplaySettingsBuilder_ == null) {
            result.capellaDisplaySettings_ = capellaDisplaySettings_;
          } else {
            result.capellaDisplaySettings_ = capellaDisplaySettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.maximumAerobicSpeed_ = maximumAerobicSpeed_;
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.maximumAerobicPower_ = maximumAerobicPower_;
          to_bitField0_ |= 0x00000800;
        }
        // The presence bits are assigned only once every value is in place.
        result.bitField0_ = to_bitField0_;
        // Lets the superclass mark the current state as built, which affects how later changes are
        // reported to a parent builder.
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // Returns a Builder of this type, with its state copied by the superclass.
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
        if (other instanceof PbAbarthSportProfileSettings) {
          return mergeFrom((PbAbarthSportProfileSettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Applies every present field of other onto this Builder: scalars and enums overwrite,
       * nested messages merge, and absent fields leave existing values alone.
       */
      public Builder mergeFrom(PbAbarthSportProfileSettings other) {
        // The default instance has no present fields and no unknown fields, so merging it can
        // return at once.
        if (other == PbAbarthSportProfileSettings.getDefaultInstance()) return this;
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          // Merges instead of replacing, so fields already set in the existing nested message
          // survive unless other overrides them.
          mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
        }
        if (other.hasSprintDisplayActivation()) {
          setSprintDisplayActivation(other.getSprintDisplayActivation());
        }
        if (other.hasAltitudeSetting()) {
          // Goes through the enum getter, which maps an unrecognized number to ALTITUDE_OFF before
          // calling the setter.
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
        // Unknown fields are merged too, so content this class cannot interpret is carried over
        // from other.
        this.mergeUnknownFields(other.unknownFields);
        // Notifies the parent builder only once, after all fields have been merged.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        if (hasStrideSensorCalibSettings()) {
          if (!getStrideSensorCalibSettings().isInitialized()) {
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
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PbAbarthSportProfileSettings parsedMessage = null;
        // Parses a whole message first and then merges it, so input fields overwrite or merge into
        // the current values under the typed mergeFrom rules.
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse failure, the fields read before the error are recovered from the exception.
          parsedMessage = (PbAbarthSportProfileSettings) e.getUnfinishedMessage();
          // Throws the underlying IOException when there is one, rather than the wrapper.
          throw e.unwrapIOException();
        } finally {
          // The finally block merges the partial result even when an exception is propagating, so
          // fields read before the error stay in the Builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_. buildPartial relies on this when it copies
       * bits one by one.
       */
      private int bitField0_;

      private boolean vibration_ ;
      /**
       * <code>optional bool vibration = 1;</code>
       */
      public boolean hasVibration() {
        return (bitField0_ & 0x00000001) != 0;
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
        // Marks the field present even when value is false, which then counts as set for equals
        // and writeTo.
        bitField0_ |= 0x00000001;
        vibration_ = value;
        // Tells a parent builder that this Builder changed.
        onChanged();
        return this;
      }

      private boolean autoScrolling_ ;
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       */
      public boolean hasAutoScrolling() {
        return (bitField0_ & 0x00000002) != 0;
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
        // Sets the presence bit together with the value, the same as setVibration.
        bitField0_ |= 0x00000002;
        autoScrolling_ = value;
        onChanged();
        return this;
      }

      /**
       * Only one of the next two fields holds the value at any time. After the field builder is
       * created, the plain field is set to null and every read goes through the builder.
       */
      private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      private SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public boolean hasStrideSensorCalibSettings() {
        return (bitField0_ & 0x00000004) != 0;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        // Reads from whichever storage is active, falling back to the default instance when
        // nothing is set.
        if (strideSensorCalibSettingsBuilder_ == null) {
          return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        } else {
          return strideSensorCalibSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        // A null value is rejected here only when no field builder is in use; otherwise the check
        // is left to setMessage.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          strideSensorCalibSettings_ = value;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(value);
        }
        // The presence bit is set in both branches.
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder setStrideSensorCalibSettings(
          Types.PbStrideSensorCalibSettings.Builder builderForValue) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          // Builds the given builder right away, so an uninitialized nested message throws here
          // instead of at build time.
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
      public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        // If a non-default value is already present, it is merged with value into a new message.
        // Otherwise value replaces it.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0) &&
              strideSensorCalibSettings_ != null &&
              strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
            strideSensorCalibSettings_ =
              Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
          } else {
            strideSensorCalibSettings_ = value;
          }
          onChanged();
        } else {
          // With a field builder active, the builder merges value in place.
          strideSensorCalibSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder clearStrideSensorCalibSettings() {
        // Nulls the plain field or clears the field builder, whichever is in use, and then drops
        // the presence bit.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
        // Marks the field present as soon as its nested builder is requested. The built message
        // then includes the field even if nothing is set on it, and writes it as an empty
        // submessage.
        bitField0_ |= 0x00000004;
        onChanged();
        // Switches this field to field-builder storage, so later changes to the returned builder
        // show up in this Builder.
        return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
        // Returns the live view from the field builder when one exists, so later changes to that
        // builder are visible through it.
        if (strideSensorCalibSettingsBuilder_ != null) {
          return strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
        } else {
          return strideSensorCalibSettings_ == null ?
              Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      private SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> 
          getStrideSensorCalibSettingsFieldBuilder() {
        // Created lazily and seeded with the current value, or with the default instance when
        // unset. isClean tells the field builder whether this Builder already has changes not yet
        // built.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettingsBuilder_ = new SingleFieldBuilderV3<
              Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>(
                  getStrideSensorCalibSettings(),
                  getParentForChildren(),
                  isClean());
          // The field builder now owns the value, so the plain field is set to null to keep a
          // single source of truth.
          strideSensorCalibSettings_ = null;
        }
        return strideSensorCalibSettingsBuilder_;
      }

      /**
       * Stored as a signed int and written as uint32, so the 32 bits are kept exactly as given.
       */
      private int sprintDisplayActivation_ ;
      /**
       * <code>optional uint32 sprint_display_activation = 4;</code>
       */
      public boolean hasSprintDisplayActivation() {
        return (bitField0_ & 0x00000008) != 0;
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
        // Takes any int, including negative ones, which stand for unsigned values at or above
        // 2147483648.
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
        sprintDisplayActivation_ = 0;
        onChanged();
        return this;
      }

      /**
       * 0 is the unset value. getAltitudeSetting maps it through valueOf and falls back to
       * ALTITUDE_OFF when no constant matches.
       */
      private int altitudeSetting_ = 0;
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public boolean hasAltitudeSetting() {
        return (bitField0_ & 0x00000010) != 0;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public Types.PbAltitudeSetting getAltitudeSetting() {
        // Maps the stored number back to the enum, using the same fallback as the message getter.
        Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
        return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
        // Null is rejected because the setter stores the number from value.getNumber().
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        altitudeSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
       */
      public Builder clearAltitudeSetting() {
        // Resets the stored number to 0 along with the presence bit, so it matches a freshly
        // created Builder.
        bitField0_ = (bitField0_ & ~0x00000010);
        altitudeSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 0, the same as the message's default constructor.
       */
      private int gpsSetting_ = 0;
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public boolean hasGpsSetting() {
        return (bitField0_ & 0x00000020) != 0;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public Types.PbGPSSetting getGpsSetting() {
        Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
        return result == null ? Types.PbGPSSetting.GPS_OFF : result;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public Builder setGpsSetting(Types.PbGPSSetting value) {
        // Rejects null and stores the enum's number, setting the presence bit first.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 7;</code>
       */
      public Builder clearGpsSetting() {
        bitField0_ = (bitField0_ & ~0x00000020);
        gpsSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same two-storage pattern as the stride settings: either autoPause_ or autoPauseBuilder_
       * holds the value.
       */
      private Types.PbAutoPause autoPause_;
      private SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public boolean hasAutoPause() {
        return (bitField0_ & 0x00000040) != 0;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Types.PbAutoPause getAutoPause() {
        if (autoPauseBuilder_ == null) {
          return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        } else {
          return autoPauseBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder setAutoPause(Types.PbAutoPause value) {
        // Null is rejected only when no field builder is active.
        if (autoPauseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autoPause_ = value;
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder setAutoPause(
          Types.PbAutoPause.Builder builderForValue) {
        if (autoPauseBuilder_ == null) {
          autoPause_ = builderForValue.build();
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder mergeAutoPause(Types.PbAutoPause value) {
        // Merges into a present, non-default value. When the field is absent or holds the default
        // instance, value replaces it.
        if (autoPauseBuilder_ == null) {
          if (((bitField0_ & 0x00000040) != 0) &&
              autoPause_ != null &&
              autoPause_ != Types.PbAutoPause.getDefaultInstance()) {
            autoPause_ =
              Types.PbAutoPause.newBuilder(autoPause_).mergeFrom(value).buildPartial();
          } else {
            autoPause_ = value;
          }
          onChanged();
        } else {
          autoPauseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Builder clearAutoPause() {
        // Drops the value from whichever storage is active and clears the presence bit.
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
          onChanged();
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Types.PbAutoPause.Builder getAutoPauseBuilder() {
        // Marks the field present even if the returned builder is never changed.
        bitField0_ |= 0x00000040;
        onChanged();
        return getAutoPauseFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
        if (autoPauseBuilder_ != null) {
          return autoPauseBuilder_.getMessageOrBuilder();
        } else {
          return autoPause_ == null ?
              Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       */
      private SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> 
          getAutoPauseFieldBuilder() {
        // Creates the field builder lazily, seeded with the current value, and then nulls the
        // plain field.
        if (autoPauseBuilder_ == null) {
          autoPauseBuilder_ = new SingleFieldBuilderV3<
              Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>(
                  getAutoPause(),
                  getParentForChildren(),
                  isClean());
          autoPause_ = null;
        }
        return autoPauseBuilder_;
      }

      /**
       * Same two-storage pattern as the other nested fields, using bit 0x80.
       */
      private Types.PbAutoLapSettings autolapSettings_;
      private SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public boolean hasAutolapSettings() {
        return (bitField0_ & 0x00000080) != 0;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Types.PbAutoLapSettings getAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        } else {
          return autolapSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder setAutolapSettings(Types.PbAutoLapSettings value) {
        // Null is rejected only on the plain-field path.
        if (autolapSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autolapSettings_ = value;
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder setAutolapSettings(
          Types.PbAutoLapSettings.Builder builderForValue) {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = builderForValue.build();
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
        // Merges into a present, non-default value, or replaces the value otherwise, and sets bit
        // 0x80 either way.
        if (autolapSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000080) != 0) &&
              autolapSettings_ != null &&
              autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
            autolapSettings_ =
              Types.PbAutoLapSettings.newBuilder(autolapSettings_).mergeFrom(value).buildPartial();
          } else {
            autolapSettings_ = value;
          }
          onChanged();
        } else {
          autolapSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Builder clearAutolapSettings() {
        // Clears the active storage and presence bit 0x80.
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
          onChanged();
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
        // Marks the field present before handing out the nested builder.
        bitField0_ |= 0x00000080;
        onChanged();
        return getAutolapSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
        if (autolapSettingsBuilder_ != null) {
          return autolapSettingsBuilder_.getMessageOrBuilder();
        } else {
          return autolapSettings_ == null ?
              Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
       */
      private SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> 
          getAutolapSettingsFieldBuilder() {
        // Created lazily from the current value; after that, autolapSettings_ stays null.
        if (autolapSettingsBuilder_ == null) {
          autolapSettingsBuilder_ = new SingleFieldBuilderV3<
              Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>(
                  getAutolapSettings(),
                  getParentForChildren(),
                  isClean());
          autolapSettings_ = null;
        }
        return autolapSettingsBuilder_;
      }

      /**
       * Starts at 1, not 0, matching the message's default constructor and clear().
       */
      private int heartRateView_ = 1;
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public boolean hasHeartRateView() {
        return (bitField0_ & 0x00000100) != 0;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public Types.PbHeartRateView getHeartRateView() {
        Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
        // Falls back to HEART_RATE_VIEW_BPM when the stored number has no matching enum constant.
        return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public Builder setHeartRateView(Types.PbHeartRateView value) {
        // Rejects null, then stores the enum's number and sets bit 0x100.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
       */
      public Builder clearHeartRateView() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Goes back to 1 rather than 0, so a cleared field reads the same as a new one.
        heartRateView_ = 1;
        onChanged();
        return this;
      }

      /**
       * Same two-storage pattern as the other nested fields, using bit 0x200.
       */
      private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
      private SingleFieldBuilderV3<
          SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public boolean hasCapellaDisplaySettings() {
        return (bitField0_ & 0x00000200) != 0;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
        if (capellaDisplaySettingsBuilder_ == null) {
          return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        } else {
          return capellaDisplaySettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
        // Null is rejected only when no field builder is active.
        if (capellaDisplaySettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          capellaDisplaySettings_ = value;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder setCapellaDisplaySettings(
          SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = builderForValue.build();
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
        // Merges into a present, non-default value, or replaces the value otherwise.
        if (capellaDisplaySettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000200) != 0) &&
              capellaDisplaySettings_ != null &&
              capellaDisplaySettings_ != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
            capellaDisplaySettings_ =
              SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(capellaDisplaySettings_).mergeFrom(value).buildPartial();
          } else {
            capellaDisplaySettings_ = value;
          }
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public Builder clearCapellaDisplaySettings() {
        // Clears the active storage and presence bit 0x200.
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
        // Marks the field present before handing out the nested builder.
        bitField0_ |= 0x00000200;
        onChanged();
        return getCapellaDisplaySettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
        if (capellaDisplaySettingsBuilder_ != null) {
          return capellaDisplaySettingsBuilder_.getMessageOrBuilder();
        } else {
          return capellaDisplaySettings_ == null ?
              SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
       */
      private SingleFieldBuilderV3<
          SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> 
          getCapellaDisplaySettingsFieldBuilder() {
        // Created lazily from the current value, after which the plain field is set to null.
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettingsBuilder_ = new SingleFieldBuilderV3<
              SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>(
                  getCapellaDisplaySettings(),
                  getParentForChildren(),
                  isClean());
          capellaDisplaySettings_ = null;
        }
        return capellaDisplaySettingsBuilder_;
      }

      /**
       * 0F is the unset value, indistinguishable by value from an explicit zero.
       */
      private float maximumAerobicSpeed_ ;
      /**
       * <code>optional float maximum_aerobic_speed = 12;</code>
       */
      public boolean hasMaximumAerobicSpeed() {
        return (bitField0_ & 0x00000400) != 0;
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
        // Any float is accepted, including NaN. equals compares NaN values by bit pattern.
        bitField0_ |= 0x00000400;
        maximumAerobicSpeed_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float maximum_aerobic_speed = 12;</code>
       */
      public Builder clearMaximumAerobicSpeed() {
        bitField0_ = (bitField0_ & ~0x00000400);
        // Resets both the value and presence bit 0x400.
        maximumAerobicSpeed_ = 0F;
        onChanged();
        return this;
      }

      /**
       * 0 is the unset value; the presence bit tells it apart from an explicit 0.
       */
      private int maximumAerobicPower_ ;
      /**
       * <code>optional int32 maximum_aerobic_power = 13;</code>
       */
      public boolean hasMaximumAerobicPower() {
        return (bitField0_ & 0x00000800) != 0;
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
        // Negative values are accepted, and each one takes 10 bytes on the wire.
        bitField0_ |= 0x00000800;
        maximumAerobicPower_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 maximum_aerobic_power = 13;</code>
       */
      public Builder clearMaximumAerobicPower() {
        // Resets both the value and presence bit 0x800.
        bitField0_ = (bitField0_ & ~0x00000800);
        maximumAerobicPower_ = 0;
        onChanged();
        return this;
      }

      /**
       * <code>optional bool vibration = 1;</code>
       */
      public Builder clearVibration() {
        // Clears presence bit 0x1 and resets the value to false.
        bitField0_ = (bitField0_ & ~0x00000001);
        vibration_ = false;
        onChanged();
        return this;
      }

      /**
       * <code>optional bool auto_scrolling = 2;</code>
       */
      public Builder clearAutoScrolling() {
        // Clears presence bit 0x2 and resets the value to false.
        bitField0_ = (bitField0_ & ~0x00000002);
        autoScrolling_ = false;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces all unknown fields, so any carried over from parsing or merging are dropped.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Adds to the existing unknown fields instead of replacing them.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:data.PbAbarthSportProfileSettings)
    }

    // @@protoc_insertion_point(class_scope:data.PbAbarthSportProfileSettings)
    private static final PbAbarthSportProfileSettings DEFAULT_INSTANCE;
    static {
      // Shared instance with every field unset. Getters return it, newBuilder starts from it, and
      // the merge shortcuts compare against it by reference.
      DEFAULT_INSTANCE = new PbAbarthSportProfileSettings();
    }

    public static PbAbarthSportProfileSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom skips the initialization check. The parseFrom methods inherited from
     * AbstractParser add that check on top of it.
     */
    @Deprecated public static final Parser<PbAbarthSportProfileSettings>
        PARSER = new AbstractParser<PbAbarthSportProfileSettings>() {
      @Override
      public PbAbarthSportProfileSettings parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Delegates to the stream constructor, which throws InvalidProtocolBufferException with
        // the partial message attached on failure.
        return new PbAbarthSportProfileSettings(input, extensionRegistry);
      }
    };

    /**
     * Accessor for the same parser, for callers that prefer not to use the deprecated field.
     */
    public static Parser<PbAbarthSportProfileSettings> parser() {
      return PARSER;
    }

    @Override
    public Parser<PbAbarthSportProfileSettings> getParserForType() {
      return PARSER;
    }

    @Override
    public PbAbarthSportProfileSettings getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by the message and its Builder, so code can read fields without knowing
   * which one it holds. Nested message getters return the default instance when a field is unset.
   */
  public interface PbAbarthSportProfileSettingsOrBuilder extends
      // @@protoc_insertion_point(interface_extends:data.PbAbarthSportProfileSettings)
      MessageOrBuilder {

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
    Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    boolean hasSprintDisplayActivation();
    /**
     * <code>optional uint32 sprint_display_activation = 4;</code>
     */
    int getSprintDisplayActivation();

    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    boolean hasAltitudeSetting();
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 6;</code>
     */
    Types.PbAltitudeSetting getAltitudeSetting();

    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    boolean hasGpsSetting();
    /**
     * <code>optional .PbGPSSetting gps_setting = 7;</code>
     */
    Types.PbGPSSetting getGpsSetting();

    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    boolean hasAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    Types.PbAutoPause getAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    boolean hasAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    Types.PbAutoLapSettings getAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 9;</code>
     */
    Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    boolean hasHeartRateView();
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 10;</code>
     */
    Types.PbHeartRateView getHeartRateView();

    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    boolean hasCapellaDisplaySettings();
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 11;</code>
     */
    SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();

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
}
