/*
 * Holds one settings record of eight optional fields: two booleans, two enums stored as raw
 * numbers, and four nested messages. It converts the record to and from the protobuf wire format.
 * The immutable message type is filled either by its private stream constructor, which PARSER and
 * every parseFrom overload reach, or by its Builder, whose buildPartial copies values across. The
 * message and the Builder track which fields are present with the same bit layout in bitField0_,
 * and every has, write, size, equals and hash step reads those bits. The static block at the end
 * must finish before anything that needs descriptors or reflection, because getDescriptor and the
 * field accessor table both read the descriptor it builds.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Outer holder class. Its private constructor means it only carries the file descriptor, the
 * extension hooks and the nested message type.
 */
public final class SportprofileMetroSettings {
  private SportprofileMetroSettings() {}
  /**
   * The body is empty because this descriptor declares no extensions, so the registry passed in is
   * left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Casts to the lite type and forwards to the overload above, so both overloads behave the same
   * and neither adds anything.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its Builder, so callers can read values from either
   * one without building first. Each has method reports the presence bit for its field. The
   * matching get method returns the stored value, or a default instance or fallback constant when
   * the field is unset, and never returns null for message fields.
   */
  public interface PbMetroSportProfileSettingsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional bool vibration = 1;</code>
     * @return Whether the vibration field is set.
     */
    boolean hasVibration();
    /**
     * <code>optional bool vibration = 1;</code>
     * @return The vibration.
     */
    boolean getVibration();

    /**
     * <code>optional bool auto_scrolling = 2;</code>
     * @return Whether the autoScrolling field is set.
     */
    boolean hasAutoScrolling();
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     * @return The autoScrolling.
     */
    boolean getAutoScrolling();

    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     * @return Whether the strideSensorCalibSettings field is set.
     */
    boolean hasStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     * @return The strideSensorCalibSettings.
     */
    fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
     * @return Whether the sirius2DisplaySettings field is set.
     */
    boolean hasSirius2DisplaySettings();
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
     * @return The sirius2DisplaySettings.
     */
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings();
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
     */
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder();

    /**
     * <code>optional .PbGPSSetting gps_setting = 5;</code>
     * @return Whether the gpsSetting field is set.
     */
    boolean hasGpsSetting();
    /**
     * <code>optional .PbGPSSetting gps_setting = 5;</code>
     * @return The gpsSetting.
     */
    fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting getGpsSetting();

    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
     * @return Whether the autolapSettings field is set.
     */
    boolean hasAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
     * @return The autolapSettings.
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings getAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
     * @return Whether the heartRateView field is set.
     */
    boolean hasHeartRateView();
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
     * @return The heartRateView.
     */
    fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView getHeartRateView();

    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     * @return Whether the autoPause field is set.
     */
    boolean hasAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     * @return The autoPause.
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoPause getAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();
  }
  /**
   * Protobuf type {@code data.PbMetroSportProfileSettings}
   */
  public  static final class PbMetroSportProfileSettings extends
      com.google.protobuf.GeneratedMessageV3 implements
      PbMetroSportProfileSettingsOrBuilder {
  /**
   * Immutable message type. Every field is fixed at construction, either by the stream constructor
   * or by Builder.buildPartial, and the class has no setters. This is what lets isInitialized,
   * getSerializedSize and hashCode cache their results.
   */
  private static final long serialVersionUID = 0L;
    // Use PbMetroSportProfileSettings.newBuilder() to construct.
    private PbMetroSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes the builder's unknown fields. The eight field values and the
      // presence bits are assigned afterwards by Builder.buildPartial, which calls this
      // constructor first.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE, for newInstance and at the start of stream parsing. The raw enum
     * numbers 0 and 1 match what Builder.clear and the Builder field initializers use, so an unset
     * enum reads the same on a message and on a builder.
     */
    private PbMetroSportProfileSettings() {
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }

    /**
     * Reflective construction hook called by the library base class. It returns an empty message
     * whose fields hold the defaults set by the no-arg constructor.
     */
    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbMetroSportProfileSettings();
    }

    /**
     * Returns what the stream constructor could not map to a known field: other field numbers,
     * unexpected wire types and unrecognised enum numbers. writeTo appends these unchanged after
     * the known fields.
     */
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Stream parsing constructor and the only path PARSER uses. It reads tags until the input
     * ends. Each known tag sets its presence bit and value. When a field occurs more than once, a
     * later boolean or enum replaces the earlier one, and a later nested message is merged into
     * the earlier one.
     */
    private PbMetroSportProfileSettings(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the no-arg constructor first so that the enum defaults 0 and 1 are in place before
      // any tag is read.
      this();
      // A null registry is rejected up front, before any bytes are consumed, because the registry
      // is passed into every nested readMessage call below.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Unknown data is collected in a local builder and frozen into the message only in the
      // finally block, so it is fixed even when parsing fails partway.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A protobuf tag is the field number shifted left by three, OR'd with the wire type.
          // readTag returns 0 once the input is exhausted, which is why case 0 ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // 8 is field 1 with wire type 0 (1 << 3 | 0 = 8), a varint read as a boolean.
            case 8: {
              bitField0_ |= 0x00000001;
              vibration_ = input.readBool();
              break;
            }
            // 16 is field 2 with wire type 0 (2 << 3 | 0 = 16).
            case 16: {
              bitField0_ |= 0x00000002;
              autoScrolling_ = input.readBool();
              break;
            }
            // 26 is field 3 with wire type 2, length-delimited (3 << 3 | 2 = 26). When bit 0x04 is
            // already set, the earlier value is turned into a builder so that the new occurrence
            // merges into it instead of replacing it.
            case 26: {
              fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) != 0)) {
                subBuilder = strideSensorCalibSettings_.toBuilder();
              }
              // Parses the length-delimited bytes into a fresh nested message using that type's
              // own PARSER, passing the same registry along.
              strideSensorCalibSettings_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                // Merging the new message over the old keeps fields that appear only in the first
                // occurrence and overwrites those that appear in both. buildPartial skips the
                // initialization check, which is left to the caller.
                subBuilder.mergeFrom(strideSensorCalibSettings_);
                strideSensorCalibSettings_ = subBuilder.buildPartial();
              }
              // The bit is set only after readMessage returns. If the nested parse throws, the
              // presence state stays as it was before this tag.
              bitField0_ |= 0x00000004;
              break;
            }
            // 34 is field 4, length-delimited (4 << 3 | 2 = 34). It follows the same
            // read-then-merge pattern as field 3, with bit 0x08.
            case 34: {
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = sirius2DisplaySettings_.toBuilder();
              }
              sirius2DisplaySettings_ = input.readMessage(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sirius2DisplaySettings_);
                sirius2DisplaySettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            // 40 is field 5, varint (5 << 3 | 0 = 40), read as a raw enum number.
            case 40: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting value = fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.valueOf(rawValue);
              // If valueOf finds no constant for the number, the raw value is kept as a varint
              // under field 5 in the unknown fields and bit 0x10 stays clear. hasGpsSetting then
              // reports false, yet writeTo still emits the number again through the unknown
              // fields.
              if (value == null) {
                unknownFields.mergeVarintField(5, rawValue);
              } else {
                bitField0_ |= 0x00000010;
                gpsSetting_ = rawValue;
              }
              break;
            }
            // 50 is field 6, length-delimited (6 << 3 | 2 = 50). It follows the same
            // read-then-merge pattern as field 3, with bit 0x20.
            case 50: {
              fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = autolapSettings_.toBuilder();
              }
              autolapSettings_ = input.readMessage(fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autolapSettings_);
                autolapSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // 56 is field 7, varint (7 << 3 | 0 = 56). An unrecognised number goes to the unknown
            // fields under field 7 with bit 0x40 clear, as for field 5.
            case 56: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView value = fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(7, rawValue);
              } else {
                bitField0_ |= 0x00000040;
                heartRateView_ = rawValue;
              }
              break;
            }
            // 66 is field 8, length-delimited (8 << 3 | 2 = 66). It follows the same
            // read-then-merge pattern as field 3, with bit 0x80.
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
            // Every other tag lands here, including a known field number that arrives with an
            // unexpected wire type, for example tag 10 for field 1. parseUnknownField stores the
            // data and returns false on an end-group tag, which stops the loop.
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
        // Attaching this partially filled message lets Builder.mergeFrom recover the fields read
        // before the error through getUnfinishedMessage.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A missing nested initialization is reported as the same exception type as malformed
        // input, again carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other stream I/O error is wrapped, so callers of this constructor only ever see
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the message handed out through setUnfinishedMessage
        // also has its unknown fields frozen.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the outer static block looked up. Calling it before that
     * block has run would give null.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.internal_static_data_PbMetroSportProfileSettings_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the camel-case names from the static block to this
     * class's and the Builder's get, set and has methods on first use. Reflective calls such as
     * setField and getField go through that table.
     */
    @java.lang.Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.internal_static_data_PbMetroSportProfileSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.class, fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.Builder.class);
    }

    /**
     * Presence bits, in field order: 0x01 vibration, 0x02 autoScrolling, 0x04
     * strideSensorCalibSettings, 0x08 sirius2DisplaySettings, 0x10 gpsSetting, 0x20
     * autolapSettings, 0x40 heartRateView, 0x80 autoPause. Only has methods, writeTo,
     * getSerializedSize, equals and hashCode read it.
     */
    private int bitField0_;
    /**
     * The field number constants are mixed into hashCode, so equal values stored in different
     * fields hash differently.
     */
    public static final int VIBRATION_FIELD_NUMBER = 1;
    private boolean vibration_;
    /**
     * <code>optional bool vibration = 1;</code>
     * @return Whether the vibration field is set.
     */
    @java.lang.Override
    public boolean hasVibration() {
      // Tests bit 0x01. For example, with bitField0_ = 0x05, vibration and stride settings are
      // present and everything else is absent.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional bool vibration = 1;</code>
     * @return The vibration.
     */
    @java.lang.Override
    public boolean getVibration() {
      // Returns false when the field is unset, because that is the Java default. Only hasVibration
      // tells an explicit false apart from an absent field.
      return vibration_;
    }

    public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
    private boolean autoScrolling_;
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     * @return Whether the autoScrolling field is set.
     */
    @java.lang.Override
    public boolean hasAutoScrolling() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bool auto_scrolling = 2;</code>
     * @return The autoScrolling.
     */
    @java.lang.Override
    public boolean getAutoScrolling() {
      return autoScrolling_;
    }

    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
    private fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     * @return Whether the strideSensorCalibSettings field is set.
     */
    @java.lang.Override
    public boolean hasStrideSensorCalibSettings() {
      // Presence for field 3 comes only from bit 0x04, not from whether strideSensorCalibSettings_
      // is null.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     * @return The strideSensorCalibSettings.
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
      // An unset nested field holds null, so the getter substitutes the type's shared default
      // instance and callers never receive null.
      return strideSensorCalibSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
      // The message is its own OrBuilder view, so this returns the same object as the plain
      // getter.
      return strideSensorCalibSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }

    public static final int SIRIUS2_DISPLAY_SETTINGS_FIELD_NUMBER = 4;
    private fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
     * @return Whether the sirius2DisplaySettings field is set.
     */
    @java.lang.Override
    public boolean hasSirius2DisplaySettings() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
     * @return The sirius2DisplaySettings.
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
      return sirius2DisplaySettings_ == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
    }
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
      return sirius2DisplaySettings_ == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
    }

    public static final int GPS_SETTING_FIELD_NUMBER = 5;
    /**
     * Stores the wire number rather than the enum constant. This lets equals and hashCode compare
     * and mix the raw int directly.
     */
    private int gpsSetting_;
    /**
     * <code>optional .PbGPSSetting gps_setting = 5;</code>
     * @return Whether the gpsSetting field is set.
     */
    @java.lang.Override public boolean hasGpsSetting() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .PbGPSSetting gps_setting = 5;</code>
     * @return The gpsSetting.
     */
    @java.lang.Override public fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting getGpsSetting() {
      @SuppressWarnings("deprecation")
      fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting result = fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.valueOf(gpsSetting_);
      // valueOf returns null for a number with no constant, and in that case GPS_OFF is returned.
      // The number itself is left unchanged for writeTo.
      return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.GPS_OFF : result;
    }

    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 6;
    private fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings autolapSettings_;
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
     * @return Whether the autolapSettings field is set.
     */
    @java.lang.Override
    public boolean hasAutolapSettings() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
     * @return The autolapSettings.
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings getAutolapSettings() {
      return autolapSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
      return autolapSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }

    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 7;
    /**
     * Raw wire number for field 7. Both constructors start it at 1, not 0.
     */
    private int heartRateView_;
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
     * @return Whether the heartRateView field is set.
     */
    @java.lang.Override public boolean hasHeartRateView() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
     * @return The heartRateView.
     */
    @java.lang.Override public fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView getHeartRateView() {
      @SuppressWarnings("deprecation")
      fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView result = fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.valueOf(heartRateView_);
      // Falls back to HEART_RATE_VIEW_BPM when the stored number has no constant. As with
      // getGpsSetting, hasHeartRateView is the only way to tell whether the field was actually
      // set.
      return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }

    public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
    private fi.velvotro.remote.representation.protobuf.Types.PbAutoPause autoPause_;
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     * @return Whether the autoPause field is set.
     */
    @java.lang.Override
    public boolean hasAutoPause() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     * @return The autoPause.
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoPause getAutoPause() {
      // Returns the default instance when autoPause_ is null, so the result is never null even
      // when field 8 is absent.
      return autoPause_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 8;</code>
     */
    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
      return autoPause_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     * Caching is possible because the message has no setters after construction.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the three nested fields 3, 6 and 8 are checked, and each only when present. The
      // booleans, the enums and field 4 are not checked here. The first failure is cached as 0 and
      // returned at once.
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings().isInitialized()) {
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
      if (hasAutoPause()) {
        if (!getAutoPause().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only when every present checked field passed, so true is cached for later calls.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the present fields, in ascending field number, each as a tag plus value. For
     * example, vibration=true alone writes tag 8 and then varint 1. Enums are written as their raw
     * number, and the unknown fields follow last.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeBool(1, vibration_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeBool(2, autoScrolling_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // The getter is used instead of the field so that a present message field is never written
        // from null.
        output.writeMessage(3, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeMessage(4, getSirius2DisplaySettings());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeEnum(5, gpsSetting_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeMessage(6, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeEnum(7, heartRateView_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeMessage(8, getAutoPause());
      }
      // Unknown fields, including unrecognised enum numbers, are written after all known fields,
      // so a parse-then-write round trip keeps them.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // memoizedSize comes from the base class and is -1 until the first call. The size can be
      // cached because the message is immutable.
      int size = memoizedSize;
      if (size != -1) return size;

      // Each present field adds its tag size plus its value size. This must match writeTo exactly,
      // or length-prefixed nesting breaks. For example, vibration alone adds 1 tag byte and 1
      // value byte, giving 2.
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
          .computeMessageSize(4, getSirius2DisplaySettings());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(5, gpsSetting_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(7, heartRateView_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getAutoPause());
      }
      // Unknown fields count toward the size because writeTo emits them too.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal only when every field has the same presence and, where present, the
     * same value, and their unknown fields are equal. An explicitly set false vibration therefore
     * differs from an absent one.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings)) {
        // Objects of another class are handed to the base class comparison rather than rejected
        // here.
        return super.equals(obj);
      }
      fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings other = (fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings) obj;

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
      if (hasSirius2DisplaySettings() != other.hasSirius2DisplaySettings()) return false;
      if (hasSirius2DisplaySettings()) {
        if (!getSirius2DisplaySettings()
            .equals(other.getSirius2DisplaySettings())) return false;
      }
      if (hasGpsSetting() != other.hasGpsSetting()) return false;
      if (hasGpsSetting()) {
        // Enums are compared by raw number, so two messages holding the same number are equal even
        // if it has no constant.
        if (gpsSetting_ != other.gpsSetting_) return false;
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
      if (hasAutoPause() != other.hasAutoPause()) return false;
      if (hasAutoPause()) {
        if (!getAutoPause()
            .equals(other.getAutoPause())) return false;
      }
      // Unknown fields take part in equality, so two messages that differ only in unrecognised
      // data are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 marks the hash as not yet computed. A hash that really comes out as 0 is simply
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41 and mixes in the descriptor's hash, so messages of different types with the
      // same fields tend to hash differently.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasVibration()) {
        // For each present field, the field number is mixed in with factor 37 and then the value
        // with factor 53. For example, after the descriptor step gives h, vibration adds 37*h + 1
        // and then multiplies by 53 and adds the boolean's hash.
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
      if (hasSirius2DisplaySettings()) {
        hash = (37 * hash) + SIRIUS2_DISPLAY_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getSirius2DisplaySettings().hashCode();
      }
      if (hasGpsSetting()) {
        hash = (37 * hash) + GPS_SETTING_FIELD_NUMBER;
        // Enums contribute their raw number directly, which matches equals comparing raw numbers.
        hash = (53 * hash) + gpsSetting_;
      }
      if (hasAutolapSettings()) {
        hash = (37 * hash) + AUTOLAP_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getAutolapSettings().hashCode();
      }
      if (hasHeartRateView()) {
        hash = (37 * hash) + HEART_RATE_VIEW_FIELD_NUMBER;
        hash = (53 * hash) + heartRateView_;
      }
      if (hasAutoPause()) {
        hash = (37 * hash) + AUTO_PAUSE_FIELD_NUMBER;
        hash = (53 * hash) + getAutoPause().hashCode();
      }
      // Unknown fields go in last with factor 29, which keeps hashCode consistent with equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER. The AbstractParser parseFrom methods throw
     * InvalidProtocolBufferException when the parsed message fails isInitialized, unlike
     * Builder.buildPartial.
     */
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException rethrows an I/O failure from the stream as that IOException instead of
     * wrapping it as a protocol error.
     */
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream. It returns null when the stream is already at its end.
     */
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance's toBuilder takes its shortcut, so this is an empty builder with no
      // merge step.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings prototype) {
      // Copies only the prototype's present fields. Nested messages are merged rather than shared
      // as builders.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips mergeFrom. Any other instance is
      // copied field by field through Builder.mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // A builder made with a parent reports its changes upward through onChanged, so the
      // enclosing builder can refresh its own cached state.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbMetroSportProfileSettings}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettingsOrBuilder {
      /**
       * Mutable counterpart of the message with the same presence-bit layout. Each nested message
       * field is held either as a plain value or, once getXFieldBuilder has run, through a
       * SingleFieldBuilderV3, and every accessor checks the field builder first. The descriptor
       * returned here is the same one the message uses.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.internal_static_data_PbMetroSportProfileSettings_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same accessor table as the message. ensureFieldAccessorsInitialized does its binding
        // only once, so whichever class asks first pays for it.
        return fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.internal_static_data_PbMetroSportProfileSettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.class, fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.newBuilder()
      private Builder() {
        // A builder without a parent starts empty. The constructor fields use the defaults,
        // including heartRateView_ = 1.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        // With a parent, nested field builders are wired to report through getParentForChildren.
        maybeForceBuilderInitialization();
      }
      /**
       * When the library flag alwaysUseFieldBuilders is set, all four nested fields switch to
       * field-builder mode at construction instead of on demand.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStrideSensorCalibSettingsFieldBuilder();
          getSirius2DisplaySettingsFieldBuilder();
          getAutolapSettingsFieldBuilder();
          getAutoPauseFieldBuilder();
        }
      }
      /**
       * Resets every field to its default and clears its presence bit. Nested field builders are
       * cleared in place rather than dropped, so builders already handed out by getXBuilder stay
       * attached. heartRateView_ returns to 1, matching the message default.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        vibration_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        autoScrolling_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettings_ = null;
        } else {
          sirius2DisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        gpsSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        heartRateView_ = 1;
        bitField0_ = (bitField0_ & ~0x00000040);
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.internal_static_data_PbMetroSportProfileSettings_descriptor;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings getDefaultInstanceForType() {
        return fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.getDefaultInstance();
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings build() {
        // buildPartial first, then the nested initialization check. When stride, autolap or
        // auto-pause settings are present but not initialized, this throws instead of returning.
        fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings buildPartial() {
        // The new message takes the unknown fields through its constructor. Each field is then
        // copied only when its bit is set, and nested values come from the field builder when one
        // exists, by building it.
        fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings result = new fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings(this);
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
            result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (sirius2DisplaySettingsBuilder_ == null) {
            result.sirius2DisplaySettings_ = sirius2DisplaySettings_;
          } else {
            result.sirius2DisplaySettings_ = sirius2DisplaySettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        // Enum raw numbers are copied whether or not their bit is set, but the bit is only carried
        // over when set. Because the unset values equal the message defaults, an unset enum reads
        // the same either way.
        if (((from_bitField0_ & 0x00000010) != 0)) {
          to_bitField0_ |= 0x00000010;
        }
        result.gpsSetting_ = gpsSetting_;
        if (((from_bitField0_ & 0x00000020) != 0)) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = autolapSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          to_bitField0_ |= 0x00000040;
        }
        result.heartRateView_ = heartRateView_;
        if (((from_bitField0_ & 0x00000080) != 0)) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = autoPauseBuilder_.build();
          }
          to_bitField0_ |= 0x00000080;
        }
        // The message's presence bits are rebuilt from scratch, so they match exactly the fields
        // that were copied above.
        result.bitField0_ = to_bitField0_;
        // Tells the base class this builder was built, so its next change notifies the parent
        // again.
        onBuilt();
        return result;
      }

      /**
       * This override and the reflective setters below only narrow the return type to Builder so
       * that calls can be chained. The work is done by the base class, which goes through the
       * accessor table.
       */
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
      /**
       * Messages of this exact type take the typed path below. Anything else goes through the base
       * class's descriptor-driven merge.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings) {
          return mergeFrom((fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings other) {
        // Checks identity with the default instance. Merging it would change nothing, so onChanged
        // is also skipped.
        if (other == fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings.getDefaultInstance()) return this;
        // Present scalars and enums in other overwrite this builder's values. Present nested
        // messages are merged field by field. Absent fields in other leave this builder unchanged.
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
        }
        if (other.hasSirius2DisplaySettings()) {
          mergeSirius2DisplaySettings(other.getSirius2DisplaySettings());
        }
        if (other.hasGpsSetting()) {
          // The enum goes through its getter and setter, so a raw number without a constant would
          // arrive here as GPS_OFF. The parser never sets the bit for such numbers, though.
          setGpsSetting(other.getGpsSetting());
        }
        if (other.hasAutolapSettings()) {
          mergeAutolapSettings(other.getAutolapSettings());
        }
        if (other.hasHeartRateView()) {
          setHeartRateView(other.getHeartRateView());
        }
        if (other.hasAutoPause()) {
          mergeAutoPause(other.getAutoPause());
        }
        // Unknown fields are combined with this builder's own rather than replaced, and onChanged
        // then notifies any parent.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same three nested checks as the message, but not cached, because the builder can change
       * between calls.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        if (hasStrideSensorCalibSettings()) {
          if (!getStrideSensorCalibSettings().isInitialized()) {
            return false;
          }
        }
        if (hasAutolapSettings()) {
          if (!getAutolapSettings().isInitialized()) {
            return false;
          }
        }
        if (hasAutoPause()) {
          if (!getAutoPause().isInitialized()) {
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
        // Parses without the initialization check, then merges the result into this builder.
        // Fields already set here are overwritten or merged, not discarded.
        fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error, the partially read message carried by the exception is taken so that
          // its fields are still merged.
          parsedMessage = (fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings) e.getUnfinishedMessage();
          // If the error was caused by a stream IOException, that original exception is thrown
          // instead of the protocol wrapper.
          throw e.unwrapIOException();
        } finally {
          // The finally block merges whatever was parsed, whether or not an exception is
          // propagating. A failed parse therefore still leaves the earlier fields in the builder.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, using the same values as the message's bitField0_. Only
       * buildPartial transfers them.
       */
      private int bitField0_;

      private boolean vibration_ ;
      /**
       * <code>optional bool vibration = 1;</code>
       * @return Whether the vibration field is set.
       */
      @java.lang.Override
      public boolean hasVibration() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional bool vibration = 1;</code>
       * @return The vibration.
       */
      @java.lang.Override
      public boolean getVibration() {
        return vibration_;
      }
      /**
       * <code>optional bool vibration = 1;</code>
       * @param value The vibration to set.
       * @return This builder for chaining.
       */
      public Builder setVibration(boolean value) {
        // Setting marks the field present even when the value is false, so writeTo will emit it.
        bitField0_ |= 0x00000001;
        vibration_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool vibration = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearVibration() {
        // Clears the bit and restores false. After this the field is absent, not an explicit
        // false.
        bitField0_ = (bitField0_ & ~0x00000001);
        vibration_ = false;
        onChanged();
        return this;
      }

      private boolean autoScrolling_ ;
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       * @return Whether the autoScrolling field is set.
       */
      @java.lang.Override
      public boolean hasAutoScrolling() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       * @return The autoScrolling.
       */
      @java.lang.Override
      public boolean getAutoScrolling() {
        return autoScrolling_;
      }
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       * @param value The autoScrolling to set.
       * @return This builder for chaining.
       */
      public Builder setAutoScrolling(boolean value) {
        // Same rule as setVibration, using bit 0x02.
        bitField0_ |= 0x00000002;
        autoScrolling_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool auto_scrolling = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAutoScrolling() {
        bitField0_ = (bitField0_ & ~0x00000002);
        autoScrolling_ = false;
        onChanged();
        return this;
      }

      /**
       * Plain-value storage for field 3. It is null when unset or once the field builder below has
       * taken over.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      /**
       * Created lazily by getStrideSensorCalibSettingsFieldBuilder. Once it exists, the plain
       * field above stays null and every accessor goes through this builder.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       * @return Whether the strideSensorCalibSettings field is set.
       */
      public boolean hasStrideSensorCalibSettings() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       * @return The strideSensorCalibSettings.
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        // Reads from whichever storage is active. The plain path never returns null and
        // substitutes the default instance.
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
        // Null is rejected only on the plain path. With a field builder active, setMessage
        // receives the value. Either way, bit 0x04 is set.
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
        // The nested builder is built immediately, so later changes to builderForValue do not
        // reach this field.
        if (strideSensorCalibSettingsBuilder_ == null) {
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
        // Merges field by field only when a non-default value is already present. An absent field,
        // or one holding the default instance, is simply replaced by value, which avoids an extra
        // builder round trip.
        if (strideSensorCalibSettingsBuilder_ == null) {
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
          strideSensorCalibSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public Builder clearStrideSensorCalibSettings() {
        // Clears the bit and the value. An active field builder is cleared in place rather than
        // dropped.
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
      public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
        // Marks the field present before returning the nested builder. Just calling this makes
        // field 3 get written, even as an empty message, if nothing is set on it.
        bitField0_ |= 0x00000004;
        onChanged();
        return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
        // Returns the live nested builder's view when one exists, so reads reflect changes made
        // through getStrideSensorCalibSettingsBuilder.
        if (strideSensorCalibSettingsBuilder_ != null) {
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
        // On first call, the field builder is seeded with the current value, or the default
        // instance, and the plain field is nulled. Reading the value before creating the builder
        // matters: nulling first would lose the stored message.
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

      /**
       * Plain-value storage for field 4, handled the same way as field 3 but with bit 0x08.
       */
      private fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> sirius2DisplaySettingsBuilder_;
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       * @return Whether the sirius2DisplaySettings field is set.
       */
      public boolean hasSirius2DisplaySettings() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       * @return The sirius2DisplaySettings.
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
        if (sirius2DisplaySettingsBuilder_ == null) {
          return sirius2DisplaySettings_ == null ? fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
        } else {
          return sirius2DisplaySettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      public Builder setSirius2DisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings value) {
        // As with field 3, null is rejected only while no field builder exists.
        if (sirius2DisplaySettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sirius2DisplaySettings_ = value;
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      public Builder setSirius2DisplaySettings(
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.Builder builderForValue) {
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettings_ = builderForValue.build();
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      public Builder mergeSirius2DisplaySettings(fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings value) {
        if (sirius2DisplaySettingsBuilder_ == null) {
          // Replaces an absent or default value. Otherwise it merges into a copy, built with
          // buildPartial so that no initialization check runs.
          if (((bitField0_ & 0x00000008) != 0) &&
            sirius2DisplaySettings_ != null &&
            sirius2DisplaySettings_ != fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance()) {
            sirius2DisplaySettings_ =
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.newBuilder(sirius2DisplaySettings_).mergeFrom(value).buildPartial();
          } else {
            sirius2DisplaySettings_ = value;
          }
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      public Builder clearSirius2DisplaySettings() {
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettings_ = null;
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.Builder getSirius2DisplaySettingsBuilder() {
        // Marks field 4 present as a side effect, like getStrideSensorCalibSettingsBuilder.
        bitField0_ |= 0x00000008;
        onChanged();
        return getSirius2DisplaySettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
        if (sirius2DisplaySettingsBuilder_ != null) {
          return sirius2DisplaySettingsBuilder_.getMessageOrBuilder();
        } else {
          return sirius2DisplaySettings_ == null ?
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
        }
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> 
          getSirius2DisplaySettingsFieldBuilder() {
        // Seeds the field builder from the current value, then nulls the plain field so that the
        // two storages never both hold data.
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettings.Builder, fi.velvotro.remote.representation.protobuf.SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder>(
                  getSirius2DisplaySettings(),
                  getParentForChildren(),
                  isClean());
          sirius2DisplaySettings_ = null;
        }
        return sirius2DisplaySettingsBuilder_;
      }

      /**
       * Raw number for field 5. It starts at 0, the same as the message's constructor default.
       */
      private int gpsSetting_ = 0;
      /**
       * <code>optional .PbGPSSetting gps_setting = 5;</code>
       * @return Whether the gpsSetting field is set.
       */
      @java.lang.Override public boolean hasGpsSetting() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 5;</code>
       * @return The gpsSetting.
       */
      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting getGpsSetting() {
        @SuppressWarnings("deprecation")
        fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting result = fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.valueOf(gpsSetting_);
        // Returns GPS_OFF for any stored number without a constant, keeping the builder consistent
        // with the message getter.
        return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting.GPS_OFF : result;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 5;</code>
       * @param value The gpsSetting to set.
       * @return This builder for chaining.
       */
      public Builder setGpsSetting(fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting value) {
        // Null is rejected because the constant's getNumber is what gets stored.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearGpsSetting() {
        // Clears the bit and restores raw 0, the message default, so buildPartial's unconditional
        // copy leaves the result unchanged.
        bitField0_ = (bitField0_ & ~0x00000010);
        gpsSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Plain-value storage for field 6, following the same scheme as field 3 but with bit 0x20.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings autolapSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       * @return Whether the autolapSettings field is set.
       */
      public boolean hasAutolapSettings() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       * @return The autolapSettings.
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings getAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          return autolapSettings_ == null ? fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        } else {
          return autolapSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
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
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       */
      public Builder setAutolapSettings(
          fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder builderForValue) {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = builderForValue.build();
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       */
      public Builder mergeAutolapSettings(fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings value) {
        if (autolapSettingsBuilder_ == null) {
          // Merges only into a present, non-default value, otherwise it replaces it. Bit 0x20 is
          // set either way.
          if (((bitField0_ & 0x00000020) != 0) &&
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
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       */
      public Builder clearAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
          onChanged();
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       */
      public fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
        // Marks field 6 present as a side effect, even if the returned builder is never touched.
        bitField0_ |= 0x00000020;
        onChanged();
        return getAutolapSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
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
       * <code>optional .PbAutoLapSettings autolap_settings = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder> 
          getAutolapSettingsFieldBuilder() {
        // Takes a snapshot of the current value into a new field builder, then drops the plain
        // copy.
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
       * Raw number for field 7. It starts at 1, matching the message constructor and clear.
       */
      private int heartRateView_ = 1;
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
       * @return Whether the heartRateView field is set.
       */
      @java.lang.Override public boolean hasHeartRateView() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
       * @return The heartRateView.
       */
      @java.lang.Override
      public fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView getHeartRateView() {
        @SuppressWarnings("deprecation")
        fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView result = fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.valueOf(heartRateView_);
        // Returns HEART_RATE_VIEW_BPM when the stored number has no constant.
        return result == null ? fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
       * @param value The heartRateView to set.
       * @return This builder for chaining.
       */
      public Builder setHeartRateView(fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView value) {
        // Stores the constant's number, so a later buildPartial copies the raw int straight into
        // the message.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearHeartRateView() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Restores 1, not 0, so a cleared builder matches a fresh message.
        heartRateView_ = 1;
        onChanged();
        return this;
      }

      /**
       * Plain-value storage for field 8, following the same scheme as field 3 but with bit 0x80.
       */
      private fi.velvotro.remote.representation.protobuf.Types.PbAutoPause autoPause_;
      private com.google.protobuf.SingleFieldBuilderV3<
          fi.velvotro.remote.representation.protobuf.Types.PbAutoPause, fi.velvotro.remote.representation.protobuf.Types.PbAutoPause.Builder, fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       * @return Whether the autoPause field is set.
       */
      public boolean hasAutoPause() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 8;</code>
       * @return The autoPause.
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
          // Merges only into a present, non-default auto-pause value, otherwise it replaces it.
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
        // Marks field 8 present as a side effect of handing out its builder.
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
        // Seeds the field builder with the current auto-pause value, then nulls the plain field.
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
       * Replaces the unknown fields entirely, unlike mergeUnknownFields below. It is final, so
       * subclasses cannot change either rule.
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
     * Shared empty instance. getXxx methods of enclosing messages, toBuilder's shortcut and the
     * mergeFrom identity check all compare against or return this one object.
     */
    private static final fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings();
    }

    public static fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings getDefaultInstance() {
      // The same object on every call, which is why the reference comparisons with == in mergeFrom
      // and the merge methods work.
      return DEFAULT_INSTANCE;
    }

    /**
     * The parser every parseFrom overload uses. parsePartialFrom runs the stream constructor and
     * does no initialization check of its own. The parseFrom methods of the AbstractParser base
     * add that check.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<PbMetroSportProfileSettings>
        PARSER = new com.google.protobuf.AbstractParser<PbMetroSportProfileSettings>() {
      @java.lang.Override
      public PbMetroSportProfileSettings parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new PbMetroSportProfileSettings(input, extensionRegistry);
      }
    };

    public static com.google.protobuf.Parser<PbMetroSportProfileSettings> parser() {
      // Preferred accessor for the same instance as the deprecated PARSER field.
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbMetroSportProfileSettings> getParserForType() {
      return PARSER;
    }

    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.SportprofileMetroSettings.PbMetroSportProfileSettings getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Message descriptor, assigned once in the static block below. Both message and Builder
   * getDescriptor methods return it.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbMetroSportProfileSettings_descriptor;
  /**
   * Accessor table tying descriptor fields to this type's methods by name. It is created in the
   * static block and bound lazily by ensureFieldAccessorsInitialized.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbMetroSportProfileSettings_fieldAccessorTable;

  /**
   * File-level descriptor, valid only after the static block below has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the source file, kept as an escaped string literal. Its field
    // numbers and types must match the tags handled by the parser and writer above, or reflection
    // and the hand-written paths will disagree.
    java.lang.String[] descriptorData = {
      "\n!sportprofile_metro_settings.proto\022\004da" +
      "ta\032\013types.proto\032\020structures.proto\032\033sport" +
      "profile_displays.proto\"\355\002\n\033PbMetroSportP" +
      "rofileSettings\022\021\n\tvibration\030\001 \001(\010\022\026\n\016aut" +
      "o_scrolling\030\002 \001(\010\022B\n\034stride_sensor_calib" +
      "_settings\030\003 \001(\0132\034.PbStrideSensorCalibSet" +
      "tings\022@\n\030sirius2_display_settings\030\004 \001(\0132" +
      "\036.data.PbSirius2DisplaySettings\022\"\n\013gps_s" +
      "etting\030\005 \001(\0162\r.PbGPSSetting\022,\n\020autolap_" +
      "settings\030\006 \001(\0132\022.PbAutoLapSettings\022)\n\017he" +
      "art_rate_view\030\007 \001(\0162\020.PbHeartRateView\022 \n" +
      "\nauto_pause\030\010 \001(\0132\014.PbAutoPauseB)\n\'fi.p" +
      "olar.remote.representation.protobuf"
    };
    // Builds the file descriptor from those bytes. It resolves the nested message and enum types
    // against the three dependency descriptors, whose getDescriptor calls trigger their own static
    // initialization first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          fi.velvotro.remote.representation.protobuf.Types.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.Structures.getDescriptor(),
          fi.velvotro.remote.representation.protobuf.SportprofileDisplays.getDescriptor(),
        });
    // This file declares a single message type, so index 0 is the one used throughout.
    internal_static_data_PbMetroSportProfileSettings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Base names in field-number order, from 1 to 8. The accessor table adds get, set, has and
    // clear prefixes to find the methods of the message and its Builder.
    internal_static_data_PbMetroSportProfileSettings_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbMetroSportProfileSettings_descriptor,
        new java.lang.String[] { "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "Sirius2DisplaySettings", "GpsSetting", "AutolapSettings", "HeartRateView", "AutoPause", });
    // Touching each dependency again makes sure its class is fully initialized before any field
    // accessor is first used.
    fi.velvotro.remote.representation.protobuf.Types.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Structures.getDescriptor();
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.getDescriptor();
  }

}
