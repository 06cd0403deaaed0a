/*
 * Holds one protocol buffer message of sport-profile settings, a Builder for it, a nested
 * sensitivity enum, and the file descriptor that reflective access relies on. The static block at
 * the end builds the file descriptor from a serialized form and three dependency descriptors, and
 * then derives the message descriptor and the field accessor table that getDescriptor and
 * internalGetFieldAccessorTable return. Data enters the message either through the stream
 * constructor, which reads tag by tag, or through the Builder, whose setters and merges fill
 * fields that buildPartial copies into a new message. Each of the 15 optional fields has one
 * presence bit in bitField0_, and has, writeTo, getSerializedSize, equals and hashCode all test
 * those bits. Enum fields hold raw wire numbers and are turned into constants only when read, with
 * a fixed fallback constant when the number is unknown.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Outer holder type whose only instance members are static; the private constructor keeps anyone
 * from creating an instance.
 */
public final class SportprofileGuitarSettings {
  private SportprofileGuitarSettings() {}
  /**
   * Has an empty body, so calling this overload leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Widens the full registry to the lite type and calls the empty overload, so this overload also
   * adds nothing.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads settings can
   * take either one. Each field has a has method that reports its presence bit and a get method
   * that returns its value or default. Message-typed fields also offer an OrBuilder getter, which
   * on a Builder can return a live nested builder view.
   */
  public interface PbGuitarSportProfileSettingsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .PbHeartTouch heart_touch = 1;</code>
     * @return Whether the heartTouch field is set.
     */
    boolean hasHeartTouch();
    /**
     * <code>optional .PbHeartTouch heart_touch = 1;</code>
     * @return The heartTouch.
     */
    Types.PbHeartTouch getHeartTouch();

    /**
     * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
     * @return Whether the tapButtonAction field is set.
     */
    boolean hasTapButtonAction();
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
     * @return The tapButtonAction.
     */
    Types.PbTapButtonAction getTapButtonAction();

    /**
     * <code>optional bool vibration = 3;</code>
     * @return Whether the vibration field is set.
     */
    boolean hasVibration();
    /**
     * <code>optional bool vibration = 3;</code>
     * @return The vibration.
     */
    boolean getVibration();

    /**
     * <code>optional bool auto_start = 4;</code>
     * @return Whether the autoStart field is set.
     */
    boolean hasAutoStart();
    /**
     * <code>optional bool auto_start = 4;</code>
     * @return The autoStart.
     */
    boolean getAutoStart();

    /**
     * <code>optional bool auto_scrolling = 5;</code>
     * @return Whether the autoScrolling field is set.
     */
    boolean hasAutoScrolling();
    /**
     * <code>optional bool auto_scrolling = 5;</code>
     * @return The autoScrolling.
     */
    boolean getAutoScrolling();

    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
     * @return Whether the strideSensorCalibSettings field is set.
     */
    boolean hasStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
     * @return The strideSensorCalibSettings.
     */
    Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
     */
    Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    /**
     * <code>optional uint32 sprint_display_activation = 7;</code>
     * @return Whether the sprintDisplayActivation field is set.
     */
    boolean hasSprintDisplayActivation();
    /**
     * <code>optional uint32 sprint_display_activation = 7;</code>
     * @return The sprintDisplayActivation.
     */
    int getSprintDisplayActivation();

    /**
     * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     * @return Whether the sportTapButtonSensitivity field is set.
     */
    boolean hasSportTapButtonSensitivity();
    /**
     * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     * @return The sportTapButtonSensitivity.
     */
    PbGuitarSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
     * @return Whether the swimmingPool field is set.
     */
    boolean hasSwimmingPool();
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
     * @return The swimmingPool.
     */
    Structures.PbSwimmingPoolInfo getSwimmingPool();
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
     */
    Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
     * @return Whether the sirius2DisplaySettings field is set.
     */
    boolean hasSirius2DisplaySettings();
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
     * @return The sirius2DisplaySettings.
     */
    SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings();
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
     */
    SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder();

    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
     * @return Whether the altitudeSetting field is set.
     */
    boolean hasAltitudeSetting();
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
     * @return The altitudeSetting.
     */
    Types.PbAltitudeSetting getAltitudeSetting();

    /**
     * <code>optional .PbGPSSetting gps_setting = 12;</code>
     * @return Whether the gpsSetting field is set.
     */
    boolean hasGpsSetting();
    /**
     * <code>optional .PbGPSSetting gps_setting = 12;</code>
     * @return The gpsSetting.
     */
    Types.PbGPSSetting getGpsSetting();

    /**
     * <code>optional .PbAutoPause auto_pause = 13;</code>
     * @return Whether the autoPause field is set.
     */
    boolean hasAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 13;</code>
     * @return The autoPause.
     */
    Types.PbAutoPause getAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 13;</code>
     */
    Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
     * @return Whether the autolapSettings field is set.
     */
    boolean hasAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
     * @return The autolapSettings.
     */
    Types.PbAutoLapSettings getAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
     */
    Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
     * @return Whether the heartRateView field is set.
     */
    boolean hasHeartRateView();
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
     * @return The heartRateView.
     */
    Types.PbHeartRateView getHeartRateView();
  }
  /**
   * Protobuf type {@code data.PbGuitarSportProfileSettings}
   */
  public static final class PbGuitarSportProfileSettings extends
      com.google.protobuf.GeneratedMessageV3 implements
      PbGuitarSportProfileSettingsOrBuilder {
  /**
   * The message is not changed after construction: fields are written only by its constructors or
   * by Builder.buildPartial before the result is handed out, which is what makes the memoized
   * size, hash and initialization caches below stable.
   */
  private static final long serialVersionUID = 0L;
    // Use PbGuitarSportProfileSettings.newBuilder() to construct.
    private PbGuitarSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The super constructor takes its unknown fields from the builder; buildPartial then assigns
      // every field and the presence bits directly.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor. Enum fields get
     * their raw default numbers here while every presence bit stays clear, so these defaults are
     * read back by getters but never serialized. Builder.clear and the Builder field initializers
     * use the same numbers.
     */
    private PbGuitarSportProfileSettings() {
      heartTouch_ = 1;
      tapButtonAction_ = 1;
      // 3 is the wire number of SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM in forNumber, which matches
      // the default that the field's getter falls back to.
      sportTapButtonSensitivity_ = 3;
      altitudeSetting_ = 0;
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }

    /**
     * Called by the protobuf runtime when it needs an empty instance by reflection; the parameter
     * only selects this overload.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
        UnusedPrivateParameter unused) {
      return new PbGuitarSportProfileSettings();
    }

    /**
     * Returns the set built at the end of parsing, which holds tags this class does not know and
     * enum numbers its enums do not define.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from the stream by reading tags until the end of input or an end-group
     * tag. Each known tag stores its value and sets the matching presence bit; anything else goes
     * to the unknown-field set. If the same field number appears twice, scalars and enums keep the
     * last value while message fields are merged.
     */
    private PbGuitarSportProfileSettings(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the no-arg constructor first so that fields absent from the input keep their enum
      // defaults.
      this();
      // Rejects a null registry before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type, and readTag
          // returns 0 at the end of input. For example, field 1 as a varint is 1<<3|0 = 8, and
          // field 6 as a length-delimited message is 6<<3|2 = 50.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input is used up, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Field 1 as an enum varint. A number that PbHeartTouch does not define is kept in the
            // unknown fields under field 1 instead of being dropped, and the presence bit stays
            // clear, so hasHeartTouch reports false while writeTo still re-emits the number.
            case 8: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Types.PbHeartTouch value = Types.PbHeartTouch.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                heartTouch_ = rawValue;
              }
              break;
            }
            // Field 2, tag 2<<3 = 16; an undefined PbTapButtonAction number takes the same
            // unknown-field path as field 1.
            case 16: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Types.PbTapButtonAction value = Types.PbTapButtonAction.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                tapButtonAction_ = rawValue;
              }
              break;
            }
            // Fields 3, 4 and 5 are booleans sent as varints, with tags 24, 32 and 40; each sets
            // its bit even when the value read is false.
            case 24: {
              bitField0_ |= 0x00000004;
              vibration_ = input.readBool();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              autoStart_ = input.readBool();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              autoScrolling_ = input.readBool();
              break;
            }
            // Field 6, tag 50. If an earlier occurrence already set the bit, the old value is
            // turned into a builder and the newly read message is merged into it, so two
            // occurrences combine their fields instead of the later one replacing the earlier one.
            case 50: {
              Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000020) != 0)) {
                subBuilder = strideSensorCalibSettings_.toBuilder();
              }
              // The nested parser uses the same extension registry, so extensions in sub-messages
              // resolve the same way as at this level.
              strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(strideSensorCalibSettings_);
                // buildPartial is used so that a nested message lacking required fields does not
                // fail here; completeness is checked later by isInitialized.
                strideSensorCalibSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000020;
              break;
            }
            // Field 7, tag 56. The uint32 is stored in a signed int with its bits kept, so a value
            // such as 3000000000 reads back from the getter as a negative number.
            case 56: {
              bitField0_ |= 0x00000040;
              sprintDisplayActivation_ = input.readUInt32();
              break;
            }
            // Field 8, tag 64, uses the nested enum. An undefined number such as 0 or 6 goes to
            // the unknown fields, and the getter keeps returning MEDIUM.
            case 64: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              PbSportTapButtonSensitivity value = PbSportTapButtonSensitivity.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(8, rawValue);
              } else {
                bitField0_ |= 0x00000080;
                sportTapButtonSensitivity_ = rawValue;
              }
              break;
            }
            // Field 9, tag 9<<3|2 = 74, uses the same merge-on-repeat pattern as field 6.
            case 74: {
              Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000100) != 0)) {
                subBuilder = swimmingPool_.toBuilder();
              }
              swimmingPool_ = input.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(swimmingPool_);
                swimmingPool_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000100;
              break;
            }
            // Field 10, tag 10<<3|2 = 82, merges repeats in the same way.
            case 82: {
              SportprofileDisplays.PbSirius2DisplaySettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) != 0)) {
                subBuilder = sirius2DisplaySettings_.toBuilder();
              }
              sirius2DisplaySettings_ = input.readMessage(SportprofileDisplays.PbSirius2DisplaySettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sirius2DisplaySettings_);
                sirius2DisplaySettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            // Field 11, tag 11<<3 = 88; undefined PbAltitudeSetting numbers are moved to the
            // unknown fields.
            case 88: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(11, rawValue);
              } else {
                bitField0_ |= 0x00000400;
                altitudeSetting_ = rawValue;
              }
              break;
            }
            // Field 12, tag 12<<3 = 96; undefined PbGPSSetting numbers are moved to the unknown
            // fields.
            case 96: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(12, rawValue);
              } else {
                bitField0_ |= 0x00000800;
                gpsSetting_ = rawValue;
              }
              break;
            }
            // Field 13, tag 13<<3|2 = 106, merges repeated occurrences.
            case 106: {
              Types.PbAutoPause.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) != 0)) {
                subBuilder = autoPause_.toBuilder();
              }
              autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autoPause_);
                autoPause_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            // Field 14, tag 14<<3|2 = 114, merges repeated occurrences.
            case 114: {
              Types.PbAutoLapSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00002000) != 0)) {
                subBuilder = autolapSettings_.toBuilder();
              }
              autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autolapSettings_);
                autolapSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00002000;
              break;
            }
            // Field 15, tag 15<<3 = 120; undefined PbHeartRateView numbers are moved to the
            // unknown fields.
            case 120: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(15, rawValue);
              } else {
                bitField0_ |= 0x00004000;
                heartRateView_ = rawValue;
              }
              break;
            }
            // Any other tag is handed to parseUnknownField, which stores the field in
            // unknownFields. It returns false on an end-group tag, and that ends the loop the same
            // way tag 0 does.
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
        // Attaches this partly filled message to the exception so that a caller such as
        // Builder.mergeFrom can keep what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A nested message reported as incomplete is converted to the same checked parse exception
        // type, with the partial message attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped as well, so callers of this constructor only see
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message attached to an exception
        // has its unknown fields set rather than left empty.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the message descriptor that the outer static block assigns; it must not be called
     * before that block has run.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return SportprofileGuitarSettings.internal_static_data_PbGuitarSportProfileSettings_descriptor;
    }

    /**
     * Backs reflective get, set and has calls. ensureFieldAccessorsInitialized binds the accessors
     * to this class and its Builder on first use.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SportprofileGuitarSettings.internal_static_data_PbGuitarSportProfileSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PbGuitarSportProfileSettings.class, Builder.class);
    }

    /**
     * Protobuf enum {@code data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity}
     */
    public enum PbSportTapButtonSensitivity
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_OFF = 1;</code>
       */
      SPORT_TAP_BUTTON_SENSITIVITY_OFF(1),
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW = 5;</code>
       */
      SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW(5),
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_LOW = 2;</code>
       */
      SPORT_TAP_BUTTON_SENSITIVITY_LOW(2),
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM = 3;</code>
       */
      SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM(3),
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_HIGH = 4;</code>
       */
      SPORT_TAP_BUTTON_SENSITIVITY_HIGH(4),
      /**
       * Ends the constant list. The declaration order OFF, VERY_LOW, LOW, MEDIUM, HIGH does not
       * follow the wire numbers, so ordinal and number differ: VERY_LOW has ordinal 1 but number
       * 5. The descriptor lookups below use ordinal and index, so this order has to stay as it is.
       */
      ;

      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_OFF = 1;</code>
       */
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_OFF_VALUE = 1;
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW = 5;</code>
       */
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW_VALUE = 5;
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_LOW = 2;</code>
       */
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_LOW_VALUE = 2;
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM = 3;</code>
       */
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM_VALUE = 3;
      /**
       * <code>SPORT_TAP_BUTTON_SENSITIVITY_HIGH = 4;</code>
       */
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_HIGH_VALUE = 4;


      /**
       * Returns the wire number, not the ordinal; for example SPORT_TAP_BUTTON_SENSITIVITY_HIGH
       * returns 4 although its ordinal is also 4, while LOW returns 2 with ordinal 2 and VERY_LOW
       * returns 5 with ordinal 1.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static PbSportTapButtonSensitivity valueOf(int value) {
        // Kept only as a deprecated alias and gives the same results as forNumber, including null
        // for an undefined number.
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant and returns null for any number not listed, for example
       * 0 or 6. Callers treat null as unknown: the parser sends the number to the unknown fields,
       * and the getters fall back to MEDIUM.
       */
      public static PbSportTapButtonSensitivity forNumber(int value) {
        switch (value) {
          case 1: return SPORT_TAP_BUTTON_SENSITIVITY_OFF;
          case 5: return SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW;
          case 2: return SPORT_TAP_BUTTON_SENSITIVITY_LOW;
          case 3: return SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM;
          case 4: return SPORT_TAP_BUTTON_SENSITIVITY_HIGH;
          default: return null;
        }
      }

      /**
       * Gives the protobuf runtime a number-to-constant lookup for this enum without using
       * reflection.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * A single shared lookup instance that delegates to forNumber, so it also returns null for
       * undefined numbers.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PbSportTapButtonSensitivity> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>() {
              public PbSportTapButtonSensitivity findValueByNumber(int number) {
                return PbSportTapButtonSensitivity.forNumber(number);
              }
            };

      /**
       * Finds the value descriptor by ordinal, which is correct only while the declaration order
       * above matches the value order in the descriptor.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Takes the first nested enum of the message descriptor, so this must remain the message's
        // first declared enum.
        return PbGuitarSportProfileSettings.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once because values() returns a fresh copy of the array on every call.
       */
      private static final PbSportTapButtonSensitivity[] VALUES = values();

      /**
       * Reverse of getValueDescriptor: it accepts only descriptors of this enum type and indexes
       * VALUES by the descriptor's position, which relies on the same declaration order.
       */
      public static PbSportTapButtonSensitivity valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      /**
       * The wire number passed to the constructor of each constant.
       */
      private final int value;

      private PbSportTapButtonSensitivity(int value) {
        this.value = value;
      }
    }

    /**
     * Presence bits: the bit for field number n is 1<<(n-1), so heart_touch is 0x1,
     * sport_tap_button_sensitivity (field 8) is 0x80, and heart_rate_view (field 15) is 0x4000. A
     * value is serialized, compared and hashed only when its bit is set.
     */
    private int bitField0_;
    public static final int HEART_TOUCH_FIELD_NUMBER = 1;
    /**
     * Holds the raw enum number rather than a constant. After parsing it only ever holds a number
     * that the enum defines, because the parser sends undefined numbers to the unknown fields
     * instead.
     */
    private int heartTouch_;
    /**
     * <code>optional .PbHeartTouch heart_touch = 1;</code>
     * @return Whether the heartTouch field is set.
     */
    @Override
    public boolean hasHeartTouch() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .PbHeartTouch heart_touch = 1;</code>
     * @return The heartTouch.
     */
    @Override
    public Types.PbHeartTouch getHeartTouch() {
      // valueOf returns null when the stored number has no constant, and the getter then falls
      // back to HEART_TOUCH_OFF. When the field is unset, the getter returns the constant for the
      // default raw value 1.
      @SuppressWarnings("deprecation")
      Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(heartTouch_);
      return result == null ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
    }

    public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 2;
    private int tapButtonAction_;
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
     * @return Whether the tapButtonAction field is set.
     */
    @Override
    public boolean hasTapButtonAction() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
     * @return The tapButtonAction.
     */
    @Override
    public Types.PbTapButtonAction getTapButtonAction() {
      // The same conversion with TAP_BUTTON_OFF as the fallback. Unset fields use the raw default
      // 1 set in the constructor.
      @SuppressWarnings("deprecation")
      Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
      return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
    }

    public static final int VIBRATION_FIELD_NUMBER = 3;
    private boolean vibration_;
    /**
     * <code>optional bool vibration = 3;</code>
     * @return Whether the vibration field is set.
     */
    @Override
    public boolean hasVibration() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional bool vibration = 3;</code>
     * @return The vibration.
     */
    @Override
    public boolean getVibration() {
      // An unset field also reads false, so only hasVibration can tell an explicit false from an
      // absent value; the same holds for autoStart and autoScrolling.
      return vibration_;
    }

    public static final int AUTO_START_FIELD_NUMBER = 4;
    private boolean autoStart_;
    /**
     * <code>optional bool auto_start = 4;</code>
     * @return Whether the autoStart field is set.
     */
    @Override
    public boolean hasAutoStart() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional bool auto_start = 4;</code>
     * @return The autoStart.
     */
    @Override
    public boolean getAutoStart() {
      return autoStart_;
    }

    public static final int AUTO_SCROLLING_FIELD_NUMBER = 5;
    private boolean autoScrolling_;
    /**
     * <code>optional bool auto_scrolling = 5;</code>
     * @return Whether the autoScrolling field is set.
     */
    @Override
    public boolean hasAutoScrolling() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional bool auto_scrolling = 5;</code>
     * @return The autoScrolling.
     */
    @Override
    public boolean getAutoScrolling() {
      return autoScrolling_;
    }

    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 6;
    private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
     * @return Whether the strideSensorCalibSettings field is set.
     */
    @Override
    public boolean hasStrideSensorCalibSettings() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
     * @return The strideSensorCalibSettings.
     */
    @Override
    public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
      // Never returns null: the field stays null until parsing or buildPartial sets it, and in
      // that case the shared default instance is returned.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
     */
    @Override
    public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
      // The message type implements its own OrBuilder interface, so this returns the same object
      // as the plain getter.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }

    public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 7;
    private int sprintDisplayActivation_;
    /**
     * <code>optional uint32 sprint_display_activation = 7;</code>
     * @return Whether the sprintDisplayActivation field is set.
     */
    @Override
    public boolean hasSprintDisplayActivation() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional uint32 sprint_display_activation = 7;</code>
     * @return The sprintDisplayActivation.
     */
    @Override
    public int getSprintDisplayActivation() {
      // Returns the uint32 bits as a signed int; callers that need values above 2147483647 should
      // read the result with Integer.toUnsignedLong.
      return sprintDisplayActivation_;
    }

    public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 8;
    private int sportTapButtonSensitivity_;
    /**
     * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     * @return Whether the sportTapButtonSensitivity field is set.
     */
    @Override public boolean hasSportTapButtonSensitivity() {
      // Tests bit 0x80, which is field number 8.
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     * @return The sportTapButtonSensitivity.
     */
    @Override public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
      // Converts the raw number on each call. For example, raw 5 gives VERY_LOW, and the unset
      // default raw 3 gives MEDIUM; MEDIUM is also the fallback for any number the enum does not
      // define.
      @SuppressWarnings("deprecation")
      PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(sportTapButtonSensitivity_);
      return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : result;
    }

    public static final int SWIMMING_POOL_FIELD_NUMBER = 9;
    private Structures.PbSwimmingPoolInfo swimmingPool_;
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
     * @return Whether the swimmingPool field is set.
     */
    @Override
    public boolean hasSwimmingPool() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
     * @return The swimmingPool.
     */
    @Override
    public Structures.PbSwimmingPoolInfo getSwimmingPool() {
      // Returns the shared default PbSwimmingPoolInfo instance rather than null when field 9 was
      // never set.
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
     */
    @Override
    public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }

    public static final int SIRIUS2_DISPLAY_SETTINGS_FIELD_NUMBER = 10;
    private SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
     * @return Whether the sirius2DisplaySettings field is set.
     */
    @Override
    public boolean hasSirius2DisplaySettings() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
     * @return The sirius2DisplaySettings.
     */
    @Override
    public SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
      // Returns the default display-settings instance when field 10 is null, so callers can chain
      // getters without a null check.
      return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
    }
    /**
     * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
     */
    @Override
    public SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
      return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
    }

    public static final int ALTITUDE_SETTING_FIELD_NUMBER = 11;
    private int altitudeSetting_;
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
     * @return Whether the altitudeSetting field is set.
     */
    @Override
    public boolean hasAltitudeSetting() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
     * @return The altitudeSetting.
     */
    @Override
    public Types.PbAltitudeSetting getAltitudeSetting() {
      // Falls back to ALTITUDE_OFF when the stored number has no constant; unset fields hold raw 0
      // from the constructor.
      @SuppressWarnings("deprecation")
      Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
      return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
    }

    public static final int GPS_SETTING_FIELD_NUMBER = 12;
    private int gpsSetting_;
    /**
     * <code>optional .PbGPSSetting gps_setting = 12;</code>
     * @return Whether the gpsSetting field is set.
     */
    @Override
    public boolean hasGpsSetting() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional .PbGPSSetting gps_setting = 12;</code>
     * @return The gpsSetting.
     */
    @Override
    public Types.PbGPSSetting getGpsSetting() {
      // Falls back to GPS_OFF when the number is not defined; unset fields hold raw 0.
      @SuppressWarnings("deprecation")
      Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
      return result == null ? Types.PbGPSSetting.GPS_OFF : result;
    }

    public static final int AUTO_PAUSE_FIELD_NUMBER = 13;
    private Types.PbAutoPause autoPause_;
    /**
     * <code>optional .PbAutoPause auto_pause = 13;</code>
     * @return Whether the autoPause field is set.
     */
    @Override
    public boolean hasAutoPause() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 13;</code>
     * @return The autoPause.
     */
    @Override
    public Types.PbAutoPause getAutoPause() {
      // Returns the default PbAutoPause instance when field 13 is absent.
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 13;</code>
     */
    @Override
    public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }

    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 14;
    private Types.PbAutoLapSettings autolapSettings_;
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
     * @return Whether the autolapSettings field is set.
     */
    @Override
    public boolean hasAutolapSettings() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
     * @return The autolapSettings.
     */
    @Override
    public Types.PbAutoLapSettings getAutolapSettings() {
      // Returns the default PbAutoLapSettings instance when field 14 is absent.
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
     */
    @Override
    public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }

    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 15;
    private int heartRateView_;
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
     * @return Whether the heartRateView field is set.
     */
    @Override
    public boolean hasHeartRateView() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
     * @return The heartRateView.
     */
    @Override
    public Types.PbHeartRateView getHeartRateView() {
      // Falls back to HEART_RATE_VIEW_BPM for a number the enum does not define; unset fields hold
      // raw 1.
      @SuppressWarnings("deprecation")
      Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
      return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }

    /**
     * Tri-state cache: -1 means not computed yet, 0 means incomplete, 1 means complete. It is safe
     * to keep because the message does not change after it is built.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Cached answers return at once, so the nested checks run at most once per message when the
      // answer is true or false.
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks the set sub-messages among stride sensor calibration, swimming pool, auto pause and
      // autolap; unset ones are skipped, because a default instance stands in for them. The first
      // incomplete one caches 0 and stops the checks.
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings().isInitialized()) {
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
      // Reached only when each checked sub-message passed; later calls return true straight from
      // the cache.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes each field whose presence bit is set, in field-number order, and enum fields as their
     * raw numbers. It must agree with getSerializedSize, which walks the same bits in the same
     * order.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeEnum(1, heartTouch_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeEnum(2, tapButtonAction_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeBool(3, vibration_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        output.writeBool(4, autoStart_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeBool(5, autoScrolling_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // Goes through the getter rather than the field, so a set bit with a null reference would
        // write an empty default message instead of failing.
        output.writeMessage(6, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeUInt32(7, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeEnum(8, sportTapButtonSensitivity_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeMessage(9, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeMessage(10, getSirius2DisplaySettings());
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeEnum(11, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        output.writeEnum(12, gpsSetting_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        output.writeMessage(13, getAutoPause());
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        output.writeMessage(14, getAutolapSettings());
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        output.writeEnum(15, heartRateView_);
      }
      // Unknown fields, including undefined enum numbers kept during parsing, are appended after
      // all known fields, so the byte order can differ from the input they were read from.
      unknownFields.writeTo(output);
    }

    /**
     * Memoized in memoizedSize, where -1 means not yet computed. Each branch mirrors a branch of
     * writeTo, and a size that disagrees with the bytes written would break length-prefixed
     * output.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // Counts the tag bytes plus the varint of the raw value; for example field 1 holding 3
        // costs one tag byte and one value byte, 2 bytes in total.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, heartTouch_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, tapButtonAction_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, vibration_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(4, autoStart_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(5, autoScrolling_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // computeMessageSize includes the length prefix as well as the nested message's own
        // serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        // A negative int here stands for a large uint32 and is counted as an unsigned varint, so
        // it costs up to five bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, sportTapButtonSensitivity_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, getSirius2DisplaySettings());
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(11, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(12, gpsSetting_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, getAutoPause());
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, getAutolapSettings());
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(15, heartRateView_);
      }
      // Unknown fields are counted too, matching the final step of writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal when every field has the same presence and each set field has the
     * same value; unset values are never compared. A different type falls back to the base
     * reflective comparison.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof PbGuitarSportProfileSettings)) {
        return super.equals(obj);
      }
      PbGuitarSportProfileSettings other = (PbGuitarSportProfileSettings) obj;

      // A field set explicitly to its default differs from an unset field, because presence is
      // compared before values.
      if (hasHeartTouch() != other.hasHeartTouch()) return false;
      if (hasHeartTouch()) {
        // Enums are compared by raw number, which avoids converting to constants and the fallback
        // that conversion applies.
        if (heartTouch_ != other.heartTouch_) return false;
      }
      if (hasTapButtonAction() != other.hasTapButtonAction()) return false;
      if (hasTapButtonAction()) {
        if (tapButtonAction_ != other.tapButtonAction_) return false;
      }
      if (hasVibration() != other.hasVibration()) return false;
      if (hasVibration()) {
        if (getVibration()
            != other.getVibration()) return false;
      }
      if (hasAutoStart() != other.hasAutoStart()) return false;
      if (hasAutoStart()) {
        if (getAutoStart()
            != other.getAutoStart()) return false;
      }
      if (hasAutoScrolling() != other.hasAutoScrolling()) return false;
      if (hasAutoScrolling()) {
        if (getAutoScrolling()
            != other.getAutoScrolling()) return false;
      }
      if (hasStrideSensorCalibSettings() != other.hasStrideSensorCalibSettings()) return false;
      if (hasStrideSensorCalibSettings()) {
        // Sub-messages are compared with their own equals, so the comparison goes down through
        // nested fields.
        if (!getStrideSensorCalibSettings()
            .equals(other.getStrideSensorCalibSettings())) return false;
      }
      if (hasSprintDisplayActivation() != other.hasSprintDisplayActivation()) return false;
      if (hasSprintDisplayActivation()) {
        if (getSprintDisplayActivation()
            != other.getSprintDisplayActivation()) return false;
      }
      if (hasSportTapButtonSensitivity() != other.hasSportTapButtonSensitivity()) return false;
      if (hasSportTapButtonSensitivity()) {
        if (sportTapButtonSensitivity_ != other.sportTapButtonSensitivity_) return false;
      }
      if (hasSwimmingPool() != other.hasSwimmingPool()) return false;
      if (hasSwimmingPool()) {
        if (!getSwimmingPool()
            .equals(other.getSwimmingPool())) return false;
      }
      if (hasSirius2DisplaySettings() != other.hasSirius2DisplaySettings()) return false;
      if (hasSirius2DisplaySettings()) {
        if (!getSirius2DisplaySettings()
            .equals(other.getSirius2DisplaySettings())) return false;
      }
      if (hasAltitudeSetting() != other.hasAltitudeSetting()) return false;
      if (hasAltitudeSetting()) {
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
      // Unknown fields take part, so two messages that differ only in an unrecognized tag or an
      // undefined enum number are not equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Memoized in memoizedHashCode, where 0 means not computed; a hash that happens to be 0 is
     * therefore recomputed on every call. It mixes in only set fields and unknown fields, which
     * keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Starts from 41 and mixes in the descriptor's hash, so messages of different types with the
      // same field values are unlikely to collide.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasHeartTouch()) {
        // For each set field, the field number is mixed in with factor 37 and then the value with
        // factor 53, so the same value in two different fields gives different hashes.
        hash = (37 * hash) + HEART_TOUCH_FIELD_NUMBER;
        hash = (53 * hash) + heartTouch_;
      }
      if (hasTapButtonAction()) {
        hash = (37 * hash) + TAP_BUTTON_ACTION_FIELD_NUMBER;
        hash = (53 * hash) + tapButtonAction_;
      }
      if (hasVibration()) {
        hash = (37 * hash) + VIBRATION_FIELD_NUMBER;
        // Booleans are turned into fixed int values before mixing, since a boolean cannot be added
        // to an int directly.
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getVibration());
      }
      if (hasAutoStart()) {
        hash = (37 * hash) + AUTO_START_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getAutoStart());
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
        hash = (53 * hash) + getSprintDisplayActivation();
      }
      if (hasSportTapButtonSensitivity()) {
        hash = (37 * hash) + SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER;
        hash = (53 * hash) + sportTapButtonSensitivity_;
      }
      if (hasSwimmingPool()) {
        hash = (37 * hash) + SWIMMING_POOL_FIELD_NUMBER;
        hash = (53 * hash) + getSwimmingPool().hashCode();
      }
      if (hasSirius2DisplaySettings()) {
        hash = (37 * hash) + SIRIUS2_DISPLAY_SETTINGS_FIELD_NUMBER;
        hash = (53 * hash) + getSirius2DisplaySettings().hashCode();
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
      // The unknown fields are mixed in last with factor 29, matching their part in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Each in-memory parseFrom overload delegates to PARSER. Besides malformed input, the parser's
     * parseFrom also rejects a result whose isInitialized is false, throwing
     * InvalidProtocolBufferException.
     */
    public static PbGuitarSportProfileSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PbGuitarSportProfileSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, so an underlying I/O failure surfaces as
     * IOException rather than as a wrapped parse exception.
     */
    public static PbGuitarSportProfileSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited variants first read a varint length and then parse only that many bytes, so
     * several messages can be read one after another from the same stream.
     */
    public static PbGuitarSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static PbGuitarSportProfileSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static PbGuitarSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Returns a fresh Builder with nothing set; since the default instance has no fields set,
     * toBuilder skips the merge step.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges the prototype, copying only the prototype's set
     * fields and its unknown fields.
     */
    public static Builder newBuilder(PbGuitarSportProfileSettings prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance is compared by identity; any other message is copied into the new
     * builder with mergeFrom.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is nested in another builder: the parent handle lets changes here
     * mark the enclosing builder as changed.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbGuitarSportProfileSettings}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        PbGuitarSportProfileSettingsOrBuilder {
      /**
       * Returns the same descriptor as the message class, so the message and its Builder share one
       * type description.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return SportprofileGuitarSettings.internal_static_data_PbGuitarSportProfileSettings_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SportprofileGuitarSettings.internal_static_data_PbGuitarSportProfileSettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PbGuitarSportProfileSettings.class, Builder.class);
      }

      // Construct using PbGuitarSportProfileSettings.newBuilder()
      private Builder() {
        // Both constructors end with this call so that the optional eager creation of the nested
        // field builders happens in one place.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime flag alwaysUseFieldBuilders is on, creates all five nested field builders
       * at construction; otherwise each one is created on the first call to its get...Builder
       * method.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStrideSensorCalibSettingsFieldBuilder();
          getSwimmingPoolFieldBuilder();
          getSirius2DisplaySettingsFieldBuilder();
          getAutoPauseFieldBuilder();
          getAutolapSettingsFieldBuilder();
        }
      }
      /**
       * Resets each field to the same defaults that the message's no-arg constructor uses, and
       * clears all 15 presence bits. Nested field builders that exist are cleared in place rather
       * than dropped, so nested builders already handed to callers stay attached to this one.
       */
      @Override
      public Builder clear() {
        super.clear();
        heartTouch_ = 1;
        bitField0_ = (bitField0_ & ~0x00000001);
        tapButtonAction_ = 1;
        bitField0_ = (bitField0_ & ~0x00000002);
        vibration_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        autoStart_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        autoScrolling_ = false;
        bitField0_ = (bitField0_ & ~0x00000010);
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        sprintDisplayActivation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        // 3 is the raw number of MEDIUM, the same value used at construction.
        sportTapButtonSensitivity_ = 3;
        bitField0_ = (bitField0_ & ~0x00000080);
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettings_ = null;
        } else {
          sirius2DisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        altitudeSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        gpsSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        heartRateView_ = 1;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SportprofileGuitarSettings.internal_static_data_PbGuitarSportProfileSettings_descriptor;
      }

      @Override
      public PbGuitarSportProfileSettings getDefaultInstanceForType() {
        return PbGuitarSportProfileSettings.getDefaultInstance();
      }

      /**
       * Like buildPartial, but throws if a set sub-message is incomplete; buildPartial performs no
       * such check.
       */
      @Override
      public PbGuitarSportProfileSettings build() {
        PbGuitarSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies this builder's state into a new message. Enum fields are copied whether or not they
       * are set, so an unset enum carries its raw default, while booleans, the uint32 and
       * sub-messages are copied only when set, leaving false, 0 or null otherwise. The presence
       * bits are rebuilt bit by bit into to_bitField0_.
       */
      @Override
      public PbGuitarSportProfileSettings buildPartial() {
        PbGuitarSportProfileSettings result = new PbGuitarSportProfileSettings(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copied unconditionally; for example, after clearHeartTouch the result still holds raw 1,
        // but with bit 0x1 clear, so it is neither serialized nor compared.
        result.heartTouch_ = heartTouch_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          to_bitField0_ |= 0x00000002;
        }
        result.tapButtonAction_ = tapButtonAction_;
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.vibration_ = vibration_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.autoStart_ = autoStart_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.autoScrolling_ = autoScrolling_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          // Takes the plain value when no nested field builder exists, and otherwise builds one
          // from the field builder, which owns the value once created.
          if (strideSensorCalibSettingsBuilder_ == null) {
            result.strideSensorCalibSettings_ = strideSensorCalibSettings_;
          } else {
            result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.sprintDisplayActivation_ = sprintDisplayActivation_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          to_bitField0_ |= 0x00000080;
        }
        // As with the other enums, the raw number is copied even when bit 0x80 is clear, so an
        // unset field reads back as MEDIUM.
        result.sportTapButtonSensitivity_ = sportTapButtonSensitivity_;
        if (((from_bitField0_ & 0x00000100) != 0)) {
          if (swimmingPoolBuilder_ == null) {
            result.swimmingPool_ = swimmingPool_;
          } else {
            result.swimmingPool_ = swimmingPoolBuilder_.build();
          }
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          if (sirius2DisplaySettingsBuilder_ == null) {
            result.sirius2DisplaySettings_ = sirius2DisplaySettings_;
          } else {
            result.sirius2DisplaySettings_ = sirius2DisplaySettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          to_bitField0_ |= 0x00000400;
        }
        result.altitudeSetting_ = altitudeSetting_;
        if (((from_bitField0_ & 0x00000800) != 0)) {
          to_bitField0_ |= 0x00000800;
        }
        result.gpsSetting_ = gpsSetting_;
        if (((from_bitField0_ & 0x00001000) != 0)) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = autoPauseBuilder_.build();
          }
          to_bitField0_ |= 0x00001000;
        }
        if (((from_bitField0_ & 0x00002000) != 0)) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = autolapSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00002000;
        }
        if (((from_bitField0_ & 0x00004000) != 0)) {
          to_bitField0_ |= 0x00004000;
        }
        result.heartRateView_ = heartRateView_;
        // The message receives only the bits collected above, so its has methods match this
        // builder's at the moment of building.
        result.bitField0_ = to_bitField0_;
        // Reports to the base builder that a message was produced from its current state.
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
      /**
       * A message of this same type takes the typed path below; any other message is merged by the
       * base class through field descriptors.
       */
      @Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof PbGuitarSportProfileSettings) {
          return mergeFrom((PbGuitarSportProfileSettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges another message into this builder: set scalars and enums overwrite, set
       * sub-messages are merged field by field, and unknown fields are merged. Merging the default
       * instance is a no-op because none of its fields are set.
       */
      public Builder mergeFrom(PbGuitarSportProfileSettings other) {
        if (other == PbGuitarSportProfileSettings.getDefaultInstance()) return this;
        if (other.hasHeartTouch()) {
          // The other message's enum fields hold only numbers that the enum defines, so converting
          // to a constant and back inside the setter keeps the number unchanged.
          setHeartTouch(other.getHeartTouch());
        }
        if (other.hasTapButtonAction()) {
          setTapButtonAction(other.getTapButtonAction());
        }
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoStart()) {
          setAutoStart(other.getAutoStart());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          // Merges rather than replaces: if this builder already has some calibration fields and
          // the other message sets different ones, the result keeps both sets.
          mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
        }
        if (other.hasSprintDisplayActivation()) {
          setSprintDisplayActivation(other.getSprintDisplayActivation());
        }
        if (other.hasSportTapButtonSensitivity()) {
          setSportTapButtonSensitivity(other.getSportTapButtonSensitivity());
        }
        if (other.hasSwimmingPool()) {
          mergeSwimmingPool(other.getSwimmingPool());
        }
        if (other.hasSirius2DisplaySettings()) {
          mergeSirius2DisplaySettings(other.getSirius2DisplaySettings());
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
        // onChanged is called once after all fields are copied, so a parent builder is notified
        // once per merge.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      /**
       * Same four sub-message checks as the message's isInitialized, but not cached, since the
       * builder's contents can change between calls.
       */
      @Override
      public final boolean isInitialized() {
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

      /**
       * Parses into a temporary message without checking required fields, then merges it into this
       * builder. If parsing fails, the partial message taken from the exception is still merged in
       * the finally block before the exception propagates, so fields read before the error are
       * kept.
       */
      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PbGuitarSportProfileSettings parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (PbGuitarSportProfileSettings) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying I/O failure when there was one, so stream
          // errors reach the caller as IOException.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The same bit layout as the message's bitField0_; buildPartial copies it bit by bit.
       */
      private int bitField0_;

      /**
       * The raw default matches the message constructor, so a fresh builder and the default
       * instance read the same value.
       */
      private int heartTouch_ = 1;
      /**
       * <code>optional .PbHeartTouch heart_touch = 1;</code>
       * @return Whether the heartTouch field is set.
       */
      @Override
      public boolean hasHeartTouch() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .PbHeartTouch heart_touch = 1;</code>
       * @return The heartTouch.
       */
      @Override
      public Types.PbHeartTouch getHeartTouch() {
        @SuppressWarnings("deprecation")
        Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(heartTouch_);
        return result == null ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
      }
      /**
       * <code>optional .PbHeartTouch heart_touch = 1;</code>
       * @param value The heartTouch to set.
       * @return This builder for chaining.
       */
      public Builder setHeartTouch(Types.PbHeartTouch value) {
        // Null is rejected; the constant is stored as its wire number, which also marks the field
        // present.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        heartTouch_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartTouch heart_touch = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearHeartTouch() {
        // Clears the presence bit and puts the raw default back, so the getter again returns the
        // unset value.
        bitField0_ = (bitField0_ & ~0x00000001);
        heartTouch_ = 1;
        onChanged();
        return this;
      }

      private int tapButtonAction_ = 1;
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
       * @return Whether the tapButtonAction field is set.
       */
      @Override
      public boolean hasTapButtonAction() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
       * @return The tapButtonAction.
       */
      @Override
      public Types.PbTapButtonAction getTapButtonAction() {
        @SuppressWarnings("deprecation")
        Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
        return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
       * @param value The tapButtonAction to set.
       * @return This builder for chaining.
       */
      public Builder setTapButtonAction(Types.PbTapButtonAction value) {
        // Rejects null and stores the wire number with bit 0x2 set.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        tapButtonAction_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTapButtonAction() {
        bitField0_ = (bitField0_ & ~0x00000002);
        tapButtonAction_ = 1;
        onChanged();
        return this;
      }

      private boolean vibration_ ;
      /**
       * <code>optional bool vibration = 3;</code>
       * @return Whether the vibration field is set.
       */
      @Override
      public boolean hasVibration() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional bool vibration = 3;</code>
       * @return The vibration.
       */
      @Override
      public boolean getVibration() {
        return vibration_;
      }
      /**
       * <code>optional bool vibration = 3;</code>
       * @param value The vibration to set.
       * @return This builder for chaining.
       */
      public Builder setVibration(boolean value) {
        // Sets the presence bit even when value is false, so an explicit false is serialized and
        // compared, unlike an unset field.
        bitField0_ |= 0x00000004;
        vibration_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool vibration = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearVibration() {
        bitField0_ = (bitField0_ & ~0x00000004);
        vibration_ = false;
        onChanged();
        return this;
      }

      private boolean autoStart_ ;
      /**
       * <code>optional bool auto_start = 4;</code>
       * @return Whether the autoStart field is set.
       */
      @Override
      public boolean hasAutoStart() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional bool auto_start = 4;</code>
       * @return The autoStart.
       */
      @Override
      public boolean getAutoStart() {
        return autoStart_;
      }
      /**
       * <code>optional bool auto_start = 4;</code>
       * @param value The autoStart to set.
       * @return This builder for chaining.
       */
      public Builder setAutoStart(boolean value) {
        // Setting false still marks field 4 as present.
        bitField0_ |= 0x00000008;
        autoStart_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool auto_start = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAutoStart() {
        bitField0_ = (bitField0_ & ~0x00000008);
        autoStart_ = false;
        onChanged();
        return this;
      }

      private boolean autoScrolling_ ;
      /**
       * <code>optional bool auto_scrolling = 5;</code>
       * @return Whether the autoScrolling field is set.
       */
      @Override
      public boolean hasAutoScrolling() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional bool auto_scrolling = 5;</code>
       * @return The autoScrolling.
       */
      @Override
      public boolean getAutoScrolling() {
        return autoScrolling_;
      }
      /**
       * <code>optional bool auto_scrolling = 5;</code>
       * @param value The autoScrolling to set.
       * @return This builder for chaining.
       */
      public Builder setAutoScrolling(boolean value) {
        // Field 5 is marked present whatever value is passed.
        bitField0_ |= 0x00000010;
        autoScrolling_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool auto_scrolling = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearAutoScrolling() {
        bitField0_ = (bitField0_ & ~0x00000010);
        autoScrolling_ = false;
        onChanged();
        return this;
      }

      /**
       * Holds the value only while no nested field builder exists; once
       * getStrideSensorCalibSettingsFieldBuilder runs, the field builder owns the value and this
       * reference is set to null, so exactly one of the two is in use.
       */
      private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       * @return Whether the strideSensorCalibSettings field is set.
       */
      public boolean hasStrideSensorCalibSettings() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       * @return The strideSensorCalibSettings.
       */
      public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        // Reads whichever holder is active and never returns null; the default instance stands in
        // when nothing is set.
        if (strideSensorCalibSettingsBuilder_ == null) {
          return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        } else {
          return strideSensorCalibSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        // On the plain path, null is rejected here; on the field-builder path, the value is handed
        // to the field builder. In both cases the presence bit is set.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          strideSensorCalibSettings_ = value;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      public Builder setStrideSensorCalibSettings(
          Types.PbStrideSensorCalibSettings.Builder builderForValue) {
        // The passed builder is built at this point, so later changes to builderForValue do not
        // reach this field.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = builderForValue.build();
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        // When the field is set and holds a non-default message, the new value is merged into a
        // copy of it; otherwise the new value is stored as it is. For example, with the field
        // unset, merging stores the value itself.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000020) != 0) &&
              strideSensorCalibSettings_ != null &&
              strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
            strideSensorCalibSettings_ =
              Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
          } else {
            strideSensorCalibSettings_ = value;
          }
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      public Builder clearStrideSensorCalibSettings() {
        // Drops the plain value or clears the field builder in place, then clears bit 0x20 so the
        // field is neither written nor compared.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
        // Marks the field present before returning a nested builder, so editing the returned
        // builder changes what this builder will build; calling it alone is enough to make an
        // empty calibration message present.
        bitField0_ |= 0x00000020;
        onChanged();
        return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
        // With a field builder, this returns its live view, which can reflect later edits;
        // otherwise it returns the stored message or the default instance.
        if (strideSensorCalibSettingsBuilder_ != null) {
          return strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
        } else {
          return strideSensorCalibSettings_ == null ?
              Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 6;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>
          getStrideSensorCalibSettingsFieldBuilder() {
        // Created lazily and seeded with the current value; getParentForChildren links it so that
        // nested edits mark this builder as changed. The plain reference is nulled right after, to
        // keep a single owner of the value.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>(
                  getStrideSensorCalibSettings(),
                  getParentForChildren(),
                  isClean());
          strideSensorCalibSettings_ = null;
        }
        return strideSensorCalibSettingsBuilder_;
      }

      private int sprintDisplayActivation_ ;
      /**
       * <code>optional uint32 sprint_display_activation = 7;</code>
       * @return Whether the sprintDisplayActivation field is set.
       */
      @Override
      public boolean hasSprintDisplayActivation() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional uint32 sprint_display_activation = 7;</code>
       * @return The sprintDisplayActivation.
       */
      @Override
      public int getSprintDisplayActivation() {
        return sprintDisplayActivation_;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 7;</code>
       * @param value The sprintDisplayActivation to set.
       * @return This builder for chaining.
       */
      public Builder setSprintDisplayActivation(int value) {
        // Any int is accepted; a negative value is stored as the matching large uint32 and written
        // that way.
        bitField0_ |= 0x00000040;
        sprintDisplayActivation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearSprintDisplayActivation() {
        bitField0_ = (bitField0_ & ~0x00000040);
        sprintDisplayActivation_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at raw 3, the MEDIUM number, matching the message's default.
       */
      private int sportTapButtonSensitivity_ = 3;
      /**
       * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       * @return Whether the sportTapButtonSensitivity field is set.
       */
      @Override public boolean hasSportTapButtonSensitivity() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       * @return The sportTapButtonSensitivity.
       */
      @Override public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
        @SuppressWarnings("deprecation")
        PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(sportTapButtonSensitivity_);
        return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : result;
      }
      /**
       * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       * @param value The sportTapButtonSensitivity to set.
       * @return This builder for chaining.
       */
      public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity value) {
        // Null is rejected, and the constant's wire number is stored with bit 0x80 set.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        sportTapButtonSensitivity_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .data.PbGuitarSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 8 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       * @return This builder for chaining.
       */
      public Builder clearSportTapButtonSensitivity() {
        // Clearing restores raw 3, so the getter again returns MEDIUM with the field absent.
        bitField0_ = (bitField0_ & ~0x00000080);
        sportTapButtonSensitivity_ = 3;
        onChanged();
        return this;
      }

      /**
       * Field 9 follows the same two-holder rule as field 6: either this reference or
       * swimmingPoolBuilder_ holds the value, never both.
       */
      private Structures.PbSwimmingPoolInfo swimmingPool_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       * @return Whether the swimmingPool field is set.
       */
      public boolean hasSwimmingPool() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       * @return The swimmingPool.
       */
      public Structures.PbSwimmingPoolInfo getSwimmingPool() {
        if (swimmingPoolBuilder_ == null) {
          return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        } else {
          return swimmingPoolBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo value) {
        // Rejects null on the plain path and sets bit 0x100 on both paths.
        if (swimmingPoolBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          swimmingPool_ = value;
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      public Builder setSwimmingPool(
          Structures.PbSwimmingPoolInfo.Builder builderForValue) {
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = builderForValue.build();
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo value) {
        // Merges into a non-default existing value, and otherwise stores the argument directly,
        // like mergeStrideSensorCalibSettings.
        if (swimmingPoolBuilder_ == null) {
          if (((bitField0_ & 0x00000100) != 0) &&
              swimmingPool_ != null &&
              swimmingPool_ != Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
            swimmingPool_ =
              Structures.PbSwimmingPoolInfo.newBuilder(swimmingPool_).mergeFrom(value).buildPartial();
          } else {
            swimmingPool_ = value;
          }
          onChanged();
        } else {
          swimmingPoolBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      public Builder clearSwimmingPool() {
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
          onChanged();
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
        // Marks field 9 present and switches it to the field builder, whose nested builder is
        // returned for editing.
        bitField0_ |= 0x00000100;
        onChanged();
        return getSwimmingPoolFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
        if (swimmingPoolBuilder_ != null) {
          return swimmingPoolBuilder_.getMessageOrBuilder();
        } else {
          return swimmingPool_ == null ?
              Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 9;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>
          getSwimmingPoolFieldBuilder() {
        // Lazily creates the field builder from the current value and nulls the plain reference,
        // keeping one owner.
        if (swimmingPoolBuilder_ == null) {
          swimmingPoolBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>(
                  getSwimmingPool(),
                  getParentForChildren(),
                  isClean());
          swimmingPool_ = null;
        }
        return swimmingPoolBuilder_;
      }

      /**
       * Field 10 uses the same value-or-field-builder ownership as the other message fields.
       */
      private SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> sirius2DisplaySettingsBuilder_;
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       * @return Whether the sirius2DisplaySettings field is set.
       */
      public boolean hasSirius2DisplaySettings() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       * @return The sirius2DisplaySettings.
       */
      public SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
        if (sirius2DisplaySettingsBuilder_ == null) {
          return sirius2DisplaySettings_ == null ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
        } else {
          return sirius2DisplaySettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      public Builder setSirius2DisplaySettings(SportprofileDisplays.PbSirius2DisplaySettings value) {
        // Sets bit 0x200; null is rejected only while no field builder exists.
        if (sirius2DisplaySettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sirius2DisplaySettings_ = value;
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      public Builder setSirius2DisplaySettings(
          SportprofileDisplays.PbSirius2DisplaySettings.Builder builderForValue) {
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettings_ = builderForValue.build();
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      public Builder mergeSirius2DisplaySettings(SportprofileDisplays.PbSirius2DisplaySettings value) {
        // Existing non-default settings are merged with the argument; otherwise the argument
        // replaces them.
        if (sirius2DisplaySettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000200) != 0) &&
              sirius2DisplaySettings_ != null &&
              sirius2DisplaySettings_ != SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance()) {
            sirius2DisplaySettings_ =
              SportprofileDisplays.PbSirius2DisplaySettings.newBuilder(sirius2DisplaySettings_).mergeFrom(value).buildPartial();
          } else {
            sirius2DisplaySettings_ = value;
          }
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      public Builder clearSirius2DisplaySettings() {
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettings_ = null;
          onChanged();
        } else {
          sirius2DisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      public SportprofileDisplays.PbSirius2DisplaySettings.Builder getSirius2DisplaySettingsBuilder() {
        // Returns a live nested builder and marks field 10 present even when nothing is edited
        // afterwards.
        bitField0_ |= 0x00000200;
        onChanged();
        return getSirius2DisplaySettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      public SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
        if (sirius2DisplaySettingsBuilder_ != null) {
          return sirius2DisplaySettingsBuilder_.getMessageOrBuilder();
        } else {
          return sirius2DisplaySettings_ == null ?
              SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : sirius2DisplaySettings_;
        }
      }
      /**
       * <code>optional .data.PbSirius2DisplaySettings sirius2_display_settings = 10;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder>
          getSirius2DisplaySettingsFieldBuilder() {
        // Seeds the new field builder with the current value, then drops the plain reference.
        if (sirius2DisplaySettingsBuilder_ == null) {
          sirius2DisplaySettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder>(
                  getSirius2DisplaySettings(),
                  getParentForChildren(),
                  isClean());
          sirius2DisplaySettings_ = null;
        }
        return sirius2DisplaySettingsBuilder_;
      }

      /**
       * Raw default 0, the same as the message constructor and clear use.
       */
      private int altitudeSetting_ = 0;
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
       * @return Whether the altitudeSetting field is set.
       */
      @Override public boolean hasAltitudeSetting() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
       * @return The altitudeSetting.
       */
      @Override
      public Types.PbAltitudeSetting getAltitudeSetting() {
        @SuppressWarnings("deprecation")
        Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
        return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
       * @param value The altitudeSetting to set.
       * @return This builder for chaining.
       */
      public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
        // Rejects null and stores the wire number with bit 0x400 set.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000400;
        altitudeSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearAltitudeSetting() {
        // Restores raw 0 and clears bit 0x400.
        bitField0_ = (bitField0_ & ~0x00000400);
        altitudeSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Raw default 0, matching the message's constructor.
       */
      private int gpsSetting_ = 0;
      /**
       * <code>optional .PbGPSSetting gps_setting = 12;</code>
       * @return Whether the gpsSetting field is set.
       */
      @Override public boolean hasGpsSetting() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 12;</code>
       * @return The gpsSetting.
       */
      @Override
      public Types.PbGPSSetting getGpsSetting() {
        @SuppressWarnings("deprecation")
        Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
        return result == null ? Types.PbGPSSetting.GPS_OFF : result;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 12;</code>
       * @param value The gpsSetting to set.
       * @return This builder for chaining.
       */
      public Builder setGpsSetting(Types.PbGPSSetting value) {
        // Stores the constant's wire number and marks field 12 present.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearGpsSetting() {
        bitField0_ = (bitField0_ & ~0x00000800);
        gpsSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 13 has the same ownership rule: this reference is cleared once autoPauseBuilder_
       * exists.
       */
      private Types.PbAutoPause autoPause_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       * @return Whether the autoPause field is set.
       */
      public boolean hasAutoPause() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       * @return The autoPause.
       */
      public Types.PbAutoPause getAutoPause() {
        if (autoPauseBuilder_ == null) {
          return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        } else {
          return autoPauseBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       */
      public Builder setAutoPause(Types.PbAutoPause value) {
        // Sets bit 0x1000 after storing the value on whichever path is active.
        if (autoPauseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autoPause_ = value;
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       */
      public Builder setAutoPause(
          Types.PbAutoPause.Builder builderForValue) {
        if (autoPauseBuilder_ == null) {
          autoPause_ = builderForValue.build();
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       */
      public Builder mergeAutoPause(Types.PbAutoPause value) {
        // Combines with an existing non-default value, and otherwise stores the argument as it is.
        if (autoPauseBuilder_ == null) {
          if (((bitField0_ & 0x00001000) != 0) &&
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
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       */
      public Builder clearAutoPause() {
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
          onChanged();
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       */
      public Types.PbAutoPause.Builder getAutoPauseBuilder() {
        // Marks auto pause present and returns the nested builder, which stays linked to this one.
        bitField0_ |= 0x00001000;
        onChanged();
        return getAutoPauseFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 13;</code>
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
       * <code>optional .PbAutoPause auto_pause = 13;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>
          getAutoPauseFieldBuilder() {
        // Creates the field builder on first use from the current value and clears the plain
        // reference.
        if (autoPauseBuilder_ == null) {
          autoPauseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>(
                  getAutoPause(),
                  getParentForChildren(),
                  isClean());
          autoPause_ = null;
        }
        return autoPauseBuilder_;
      }

      /**
       * Field 14 follows the same value-or-field-builder pattern as the other sub-messages.
       */
      private Types.PbAutoLapSettings autolapSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       * @return Whether the autolapSettings field is set.
       */
      public boolean hasAutolapSettings() {
        return ((bitField0_ & 0x00002000) != 0);
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       * @return The autolapSettings.
       */
      public Types.PbAutoLapSettings getAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        } else {
          return autolapSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       */
      public Builder setAutolapSettings(Types.PbAutoLapSettings value) {
        // Rejects null only on the plain path, and sets bit 0x2000 on both.
        if (autolapSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autolapSettings_ = value;
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       */
      public Builder setAutolapSettings(
          Types.PbAutoLapSettings.Builder builderForValue) {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = builderForValue.build();
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       */
      public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
        // Merges into an existing non-default value, and otherwise takes the argument as it is.
        if (autolapSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00002000) != 0) &&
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
        bitField0_ |= 0x00002000;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       */
      public Builder clearAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
          onChanged();
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       */
      public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
        // Forces field 14 present and hands out its nested builder.
        bitField0_ |= 0x00002000;
        onChanged();
        return getAutolapSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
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
       * <code>optional .PbAutoLapSettings autolap_settings = 14;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>
          getAutolapSettingsFieldBuilder() {
        // Lazily creates the autolap field builder and drops the plain reference.
        if (autolapSettingsBuilder_ == null) {
          autolapSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>(
                  getAutolapSettings(),
                  getParentForChildren(),
                  isClean());
          autolapSettings_ = null;
        }
        return autolapSettingsBuilder_;
      }

      /**
       * Raw default 1, the same value that the message constructor and clear set.
       */
      private int heartRateView_ = 1;
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
       * @return Whether the heartRateView field is set.
       */
      @Override public boolean hasHeartRateView() {
        return ((bitField0_ & 0x00004000) != 0);
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
       * @return The heartRateView.
       */
      @Override
      public Types.PbHeartRateView getHeartRateView() {
        @SuppressWarnings("deprecation")
        Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
        return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
       * @param value The heartRateView to set.
       * @return This builder for chaining.
       */
      public Builder setHeartRateView(Types.PbHeartRateView value) {
        // Rejects null and stores the number with bit 0x4000.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00004000;
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearHeartRateView() {
        // Restores raw 1 and clears bit 0x4000.
        bitField0_ = (bitField0_ & ~0x00004000);
        heartRateView_ = 1;
        onChanged();
        return this;
      }
      /**
       * Both unknown-field methods only delegate to the base class; they are declared final so
       * that subclasses cannot change how unknown fields are handled.
       */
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
    }

    /**
     * Shared empty message with every presence bit clear; newBuilder and toBuilder compare against
     * it by identity.
     */
    private static final PbGuitarSportProfileSettings DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PbGuitarSportProfileSettings();
    }

    public static PbGuitarSportProfileSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse creates a new message through the stream constructor, which supplies the
     * partial-message behaviour on errors. The field is deprecated, and parser() returns the same
     * object.
     */
    @Deprecated public static final com.google.protobuf.Parser<PbGuitarSportProfileSettings>
        PARSER = new com.google.protobuf.AbstractParser<PbGuitarSportProfileSettings>() {
      @Override
      public PbGuitarSportProfileSettings parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new PbGuitarSportProfileSettings(input, extensionRegistry);
      }
    };

    /**
     * Preferred accessor for the same PARSER instance.
     */
    public static com.google.protobuf.Parser<PbGuitarSportProfileSettings> parser() {
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<PbGuitarSportProfileSettings> getParserForType() {
      return PARSER;
    }

    @Override
    public PbGuitarSportProfileSettings getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below; reflective access through the message needs it, so it
   * must be set before first use.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbGuitarSportProfileSettings_descriptor;
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbGuitarSportProfileSettings_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The file descriptor, built by the static block from the serialized form and the descriptors of
   * the three imported files.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized descriptor of this file, split into string literals. Its field numbers, types
    // and enum values must match the parse, write and accessor code above, because reflection and
    // the parsing code would otherwise disagree.
    String[] descriptorData = {
      "\n\"sportprofile_guitar_settings.proto\022\004da" +
      "ta\032\013types.proto\032\020structures.proto\032\033sport" +
      "profile_displays.proto\"\313\007\n\034PbGuitarSport" +
      "ProfileSettings\022\"\n\013heart_touch\030\001 \001(\0162\r.P" +
      "bHeartTouch\022-\n\021tap_button_action\030\002 \001(\0162\022" +
      ".PbTapButtonAction\022\021\n\tvibration\030\003 \001(\010\022\022\n" +
      "\nauto_start\030\004 \001(\010\022\026\n\016auto_scrolling\030\005 \001(" +
      "\010\022B\n\034stride_sensor_calib_settings\030\006 \001(\0132" +
      "\034.PbStrideSensorCalibSettings\022\'\n\031sprint_" +
      "display_activation\030\007 \001(\rB\004\200\265\030\027\022\211\001\n\034sport_" +
      "tap_button_sensitivity\030\010 \001(\0162>.data.PbGu" +
      "itarSportProfileSettings.PbSportTapButto" +
      "nSensitivity:#SPORT_TAP_BUTTON_SENSITIVI" +
      "TY_MEDIUM\022*\n\rswimming_pool\030\t \001(\0132\023.PbSwi" +
      "mmingPoolInfo\022@\n\030sirius2_display_setting" +
      "s\030\n \001(\0132\036.data.PbSirius2DisplaySettings\022," +
      "\n\020altitude_setting\030\013 \001(\0162\022.PbAltitudeSet" +
      "ting\022\"\n\013gps_setting\030\014 \001(\0162\r.PbGPSSetting" +
      "\022 \n\nauto_pause\030\r \001(\0132\014.PbAutoPause\022,\n\020au" +
      "tolap_settings\030\016 \001(\0132\022.PbAutoLapSettings" +
      "\022)\n\017heart_rate_view\030\017 \001(\0162\020.PbHeartRateV" +
      "iew\"\344\001\n\033PbSportTapButtonSensitivity\022$\n S" +
      "PORT_TAP_BUTTON_SENSITIVITY_OFF\020\001\022)\n%SPO" +
      "RT_TAP_BUTTON_SENSITIVITY_VERY_LOW\020\005\022$\n " +
      "SPORT_TAP_BUTTON_SENSITIVITY_LOW\020\002\022\'\n#SP" +
      "ORT_TAP_BUTTON_SENSITIVITY_MEDIUM\020\003\022%\n!S" +
      "PORT_TAP_BUTTON_SENSITIVITY_HIGH\020\004B)\n\'fi" +
      ".polar.remote.representation.protobuf"
    };
    // Builds the file descriptor and links it to the descriptors of Types, Structures and
    // SportprofileDisplays, which must exist first since the fields refer to their message and
    // enum types.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          Types.getDescriptor(),
          Structures.getDescriptor(),
          SportprofileDisplays.getDescriptor(),
        });
    // Takes the first message type declared in the file descriptor as the descriptor of
    // PbGuitarSportProfileSettings.
    internal_static_data_PbGuitarSportProfileSettings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Lists the fields in field-number order by their camel-case names. The reflection table uses
    // these names to find the has, get and set methods, so renaming an accessor requires changing
    // its name here as well.
    internal_static_data_PbGuitarSportProfileSettings_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbGuitarSportProfileSettings_descriptor,
        new String[] { "HeartTouch", "TapButtonAction", "Vibration", "AutoStart", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SportTapButtonSensitivity", "SwimmingPool", "Sirius2DisplaySettings", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", });
    // Builds a registry holding the Types.type extension, and internalUpdateFileDescriptor
    // re-reads the descriptor's options with it, so options that use that extension are
    // recognized.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(Types.type);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Reads each dependency's descriptor once more, which makes sure those classes are initialized
    // by the time this block finishes.
    Types.getDescriptor();
    Structures.getDescriptor();
    SportprofileDisplays.getDescriptor();
  }
}
