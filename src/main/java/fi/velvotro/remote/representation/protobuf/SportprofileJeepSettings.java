/*
 * Defines the protobuf message data.PbJeepSportProfileSettings, with thirteen optional fields, two
 * nested enums, a mutable Builder and a read-only interface that both the message and the builder
 * implement. The outer class builds the file descriptor from serialized bytes plus the Types,
 * Structures and SportprofileDisplays descriptors, and both the message and the builder look up
 * their descriptor and reflection table from it. Incoming bytes go through PARSER into a private
 * constructor that reads one tag at a time. Presence of each field is kept in the bitmask
 * bitField0_, one bit per field number, and writing, sizing, equality and hashing all test that
 * mask. A Builder keeps its own mask and values and copies them into a new immutable message in
 * buildPartial.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Static holder for the file-level descriptor and the one message type; the private constructor
 * below means it is never instantiated.
 */
public final class SportprofileJeepSettings {
  private SportprofileJeepSettings() {}
  /**
   * Set exactly once by the static block below and read through getDescriptor(); every nested
   * descriptor lookup in this file starts from it.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
    static {
        // Serialized descriptor bytes split across string literals, with octal escapes standing
        // for raw bytes; the length prefixes inside must stay consistent, so the text cannot be
        // edited by hand.
        final String[] descriptorData = {
            "\n sportprofile_jeep_settings.proto\022\004data\032" +
            "\013types.proto\032\020structures.proto\032\033sportpr" +
            "ofile_displays.proto\"\323\010\n\032PbJeepSportProf" +
            "ileSettings\022-\n\021tap_button_action\030\001 \001(\0162\022" +
            ".PbTapButtonAction\022\021\n\tvibration\030\002 \001(\010\022\026\n" +
            "\016auto_scrolling\030\003 \001(\010\022B\n\034stride_sensor_c" +
            "alib_settings\030\004 \001(\0132\034.PbStrideSensorCalib" +
            "Settings\022\'\n\031sprint_display_activation\030\005 " +
            "\001(\rB\004\200\265\030\027\022\207\001\n\034sport_tap_button_sensitivi" +
            "ty\030\006 \001(\0162<.data.PbJeepSportProfileSetting" +
            "s.PbSportTapButtonSensitivity:#SPORT_TAP_" +
            "BUTTON_SENSITIVITY_MEDIUM\022*\n\rswimming_poo" +
            "l\030\007 \001(\0132\023.PbSwimmingPoolInfo\022,\n\020altitude_" +
            "setting\030\010 \001(\0162\022.PbAltitudeSetting\022\"\n\013gps_" +
            "setting\030\t \001(\0162\r.PbGPSSetting\022 \n\nauto_paus" +
            "e\030\n \001(\0132\014.PbAutoPause\022,\n\020autolap_setting" +
            "s\030\013 \001(\0132\022.PbAutoLapSettings\022)\n\017heart_rat" +
            "e_view\030\014 \001(\0162\020.PbHeartRateView\022@\n\030capella" +
            "_display_settings\030\r \001(\0132\036.data.PbCapella" +
            "DisplaySettings\"\301\001\n\026PbSportTapButtonActi" +
            "on\022\037\n\033SPORT_TAP_BUTTON_ACTION_OFF\020\001\022$\n SP" +
            "ORT_TAP_BUTTON_ACTION_TAKE_LAP\020\002\0220\n,SPOR" +
            "T_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW\020" +
            "\003\022.\n*SPORT_TAP_BUTTON_ACTION_ACTIVATE_BAC" +
            "KLIGHT\020\004\"\344\001\n\033PbSportTapButtonSensitivity\022" +
            "$\n SPORT_TAP_BUTTON_SENSITIVITY_OFF\020\001\022)\n%" +
            "SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW\020\005\022" +
            "$\n SPORT_TAP_BUTTON_SENSITIVITY_LOW\020\002\022\'\n#" +
            "SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\020\003\022%\n!" +
            "SPORT_TAP_BUTTON_SENSITIVITY_HIGH\020\004B)\n\'fi" +
            ".polar.remote.representation.protobuf"
        };
        // Parses the bytes and resolves type references against the dependency descriptors;
        // calling getDescriptor() on each dependency also forces those classes to initialize
        // before this one uses their types.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                            fi.velvotro.remote.representation.protobuf.Types.getDescriptor(),
                            fi.velvotro.remote.representation.protobuf.Structures.getDescriptor(),
                            fi.velvotro.remote.representation.protobuf.SportprofileDisplays.getDescriptor(),
                        });
    }
  /**
   * The body is empty, so passing a lite registry here adds nothing to it.
   */
  public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
      }
  /**
   * Forwards to the lite overload through a cast, so the full-registry form has the same effect as
   * the lite one.
   */
  public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
      (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Protobuf type {@code data.PbJeepSportProfileSettings}
   */
  public static final class PbJeepSportProfileSettings extends
      com.google.protobuf.GeneratedMessageV3 implements
      PbJeepSportProfileSettingsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Enum with wire numbers 1 to 4, bound to the first enum type nested in the message
     * descriptor; its constant order must match the value order in that descriptor.
     */
    public enum PbSportTapButtonAction
            implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * Each constructor argument is the wire number; declaration order sets the ordinal, which
       * getValueDescriptor uses as an index.
       */
      SPORT_TAP_BUTTON_ACTION_OFF(1),
      SPORT_TAP_BUTTON_ACTION_TAKE_LAP(2),
      SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW(3),
      SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT(4),
      ;

      /**
       * Plain int copies of the wire numbers, usable as switch labels where an enum constant is
       * not.
       */
      public static final int SPORT_TAP_BUTTON_ACTION_OFF_VALUE = 1;
      public static final int SPORT_TAP_BUTTON_ACTION_TAKE_LAP_VALUE = 2;
      public static final int SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW_VALUE = 3;
      public static final int SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT_VALUE = 4;

      /**
       * Returns the wire number, not the ordinal; here the two differ by one, so TAKE_LAP has
       * ordinal 1 and number 2.
       */
      public final int getNumber() { return value; }

      /**
       * Kept only as a deprecated alias: it delegates to forNumber, so it also returns null for
       * unknown numbers.
       */
      @Deprecated
      public static PbSportTapButtonAction valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps a wire number to a constant and returns null for 0, negatives or anything above 4, so
       * every caller must handle null.
       */
      public static PbSportTapButtonAction forNumber(int value) {
        switch (value) {
          case 1: return SPORT_TAP_BUTTON_ACTION_OFF;
          case 2: return SPORT_TAP_BUTTON_ACTION_TAKE_LAP;
          case 3: return SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW;
          case 4: return SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT;
          default: return null;
        }
      }

      /**
       * Exposes the number-to-constant map that the runtime uses when it needs to resolve enum
       * numbers generically.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonAction>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Anonymous map that delegates to forNumber, so lookups for unknown numbers also yield null.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PbSportTapButtonAction> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonAction>() {
              public PbSportTapButtonAction findValueByNumber(int number) {
                return PbSportTapButtonAction.forNumber(number);
              }
            };

      /**
       * Uses ordinal() as the index into the descriptor's value list, which is why constant order
       * and descriptor order must agree.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      /**
       * Instance form of getDescriptor, required by the ProtocolMessageEnum interface.
       */
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Index 0 picks the first enum declared in the message descriptor; the sensitivity enum
       * below uses index 1, so reordering the enums in the descriptor would swap them.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(), because each values() call allocates a fresh array.
       */
      private static final PbSportTapButtonAction[] VALUES = values();

      /**
       * Reverse lookup from a descriptor value; the type check is by identity, so a value
       * descriptor from any other enum is rejected with IllegalArgumentException.
       */
      public static PbSportTapButtonAction valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // The descriptor index equals the ordinal, so no search by number is needed.
        return VALUES[desc.getIndex()];
      }

      /**
       * Wire number fixed at construction; it never changes afterwards.
       */
      private final int value;

      private PbSportTapButtonAction(int value) {
        this.value = value;
      }
    }

    /**
     * Sensitivity enum bound to the message's second enum type; its wire numbers are not in
     * declaration order (1, 5, 2, 3, 4), so the ordinal and the number differ for most constants.
     */
    public enum PbSportTapButtonSensitivity
            implements com.google.protobuf.ProtocolMessageEnum {
      SPORT_TAP_BUTTON_SENSITIVITY_OFF(1),
      /**
       * VERY_LOW has wire number 5 but ordinal 1, so it sits second in the descriptor value list
       * while its number is the highest.
       */
      SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW(5),
      SPORT_TAP_BUTTON_SENSITIVITY_LOW(2),
      SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM(3),
      SPORT_TAP_BUTTON_SENSITIVITY_HIGH(4),
      ;

      /**
       * Int copies of the wire numbers; VERY_LOW_VALUE is 5 even though that constant is declared
       * second.
       */
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_OFF_VALUE = 1;
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_VERY_LOW_VALUE = 5;
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_LOW_VALUE = 2;
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM_VALUE = 3;
      public static final int SPORT_TAP_BUTTON_SENSITIVITY_HIGH_VALUE = 4;

      /**
       * Returns the wire number, for example 5 for VERY_LOW and 4 for HIGH, never the ordinal.
       */
      public final int getNumber() { return value; }

      /**
       * Deprecated alias that delegates to forNumber, so unknown numbers give null here too.
       */
      @Deprecated
      public static PbSportTapButtonSensitivity valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Only 1 to 5 map to a constant; 0, 6 or any other number returns null, and the parsing
       * constructor then keeps the raw value among the unknown fields.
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
       * Number-to-constant map used by the runtime for generic enum resolution.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Delegates to forNumber, so unknown numbers yield null.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PbSportTapButtonSensitivity> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>() {
              public PbSportTapButtonSensitivity findValueByNumber(int number) {
                return PbSportTapButtonSensitivity.forNumber(number);
              }
            };

      /**
       * The ordinal indexes the descriptor values: VERY_LOW has ordinal 1, so it picks the second
       * value, which must be VERY_LOW in the descriptor as well.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }
      /**
       * Instance accessor required by ProtocolMessageEnum.
       */
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Index 1 is the second enum type nested in the message descriptor; it depends on the enum
       * order there.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.getDescriptor().getEnumTypes().get(1);
      }

      /**
       * Cached values() array, so valueOf(desc) does not allocate.
       */
      private static final PbSportTapButtonSensitivity[] VALUES = values();

      /**
       * Rejects a value descriptor of another type by identity comparison before indexing into
       * VALUES.
       */
      public static PbSportTapButtonSensitivity valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // Works because the descriptor index and the ordinal stay in the same order.
        return VALUES[desc.getIndex()];
      }

      /**
       * The wire number passed to the constructor.
       */
      private final int value;

      private PbSportTapButtonSensitivity(int value) {
        this.value = value;
      }
    }

    // Use PbJeepSportProfileSettings.newBuilder() to construct.
    private PbJeepSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // The superclass takes over the builder's state it manages; buildPartial then assigns the
      // field values and the presence mask directly.
      super(builder);
    }
    /**
     * Sets the raw enum defaults: tap action 1, sensitivity 3 (MEDIUM), altitude 0, GPS 0, heart
     * rate view 1. The Builder's field initializers and clear() use the same numbers, and all of
     * them must stay in step.
     */
    private PbJeepSportProfileSettings() {
      tapButtonAction_ = 1;
      sportTapButtonSensitivity_ = 3;
      altitudeSetting_ = 0;
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }

    /**
     * Lets the runtime create an empty instance reflectively; it uses the default constructor
     * above, so the same enum defaults apply.
     */
    @java.lang.Override
    protected java.lang.Object newInstance(
        com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new PbJeepSportProfileSettings();
    }

    /**
     * Unknown fields collected during parsing; they are written back out, so data this schema does
     * not know survives a round trip.
     */
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor used by PARSER. It calls this() first so that fields absent from the
     * input keep their defaults, and it rejects a null registry with NullPointerException before
     * reading anything.
     */
    private PbJeepSportProfileSettings(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Collects every tag this message does not recognize, as well as enum numbers that are out
      // of range, instead of dropping them.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Reads one field per pass until readTag signals the end or parseUnknownField reports an
        // end-group tag.
        while (!done) {
          // A tag is the field number shifted left three bits, OR the wire type; readTag returns 0
          // at the end of input.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 ends the loop at the end of the stream.
            case 0:
              done = true;
              break;
            // Tag 8 means field 1 with varint wire type (1 << 3 | 0). If the number is unknown to
            // PbTapButtonAction, it goes into the unknown fields under field 1, and the presence
            // bit stays clear.
            case 8: {
              int rawValue = input.readEnum();
              Types.PbTapButtonAction value = Types.PbTapButtonAction.forNumber(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                // The presence bit is set only for a recognized enum value, so
                // hasTapButtonAction() reports false after an unknown one.
                bitField0_ |= 0x00000001;
                tapButtonAction_ = rawValue;
              }
              break;
            }
            // Tag 16 is field 2 (vibration) as a varint boolean; a later occurrence overwrites an
            // earlier one.
            case 16: {
              bitField0_ |= 0x00000002;
              vibration_ = input.readBool();
              break;
            }
            // Tag 24 is field 3 (auto scrolling), also a varint boolean.
            case 24: {
              bitField0_ |= 0x00000004;
              autoScrolling_ = input.readBool();
              break;
            }
            // Tag 34 is field 4 with length-delimited wire type: 4 * 8 + 2 = 34.
            case 34: {
              Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
              // If the field was already seen, the second copy is merged into the first rather
              // than replacing it, which is how protobuf combines repeated occurrences of a
              // singular message field.
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = strideSensorCalibSettings_.toBuilder();
              }
              // Reads the nested message with its own parser and passes the registry on for any
              // nested extensions.
              strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(strideSensorCalibSettings_);
                strideSensorCalibSettings_ = subBuilder.buildPartial();
              }
              // The bit is set after the read, so a failed nested read leaves the field marked
              // absent.
              bitField0_ |= 0x00000008;
              break;
            }
            // Tag 40 is field 5 as uint32; Java has no unsigned int, so values above 2147483647
            // read back negative from getSprintDisplayActivation.
            case 40: {
              bitField0_ |= 0x00000010;
              sprintDisplayActivation_ = input.readUInt32();
              break;
            }
            // Tag 48 is field 6. For example, a raw 7: forNumber returns null, 7 is stored in
            // unknownFields under field 6, the bit stays clear and the getter reports MEDIUM.
            case 48: {
              int rawValue = input.readEnum();
              PbSportTapButtonSensitivity value = PbSportTapButtonSensitivity.forNumber(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(6, rawValue);
              } else {
                bitField0_ |= 0x00000020;
                sportTapButtonSensitivity_ = rawValue;
              }
              break;
            }
            // Tag 58 is field 7 (swimming pool), length-delimited: 7 * 8 + 2; repeated occurrences
            // merge as with field 4.
            case 58: {
              Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) == 0x00000040)) {
                subBuilder = swimmingPool_.toBuilder();
              }
              swimmingPool_ = input.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(swimmingPool_);
                swimmingPool_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000040;
              break;
            }
            // Tag 64 is field 8 (altitude setting); unknown numbers go to the unknown fields under
            // number 8.
            case 64: {
              int rawValue = input.readEnum();
              Types.PbAltitudeSetting value = Types.PbAltitudeSetting.forNumber(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(8, rawValue);
              } else {
                bitField0_ |= 0x00000080;
                altitudeSetting_ = rawValue;
              }
              break;
            }
            // Tag 72 is field 9 (GPS setting), handled like the other enum fields.
            case 72: {
              int rawValue = input.readEnum();
              Types.PbGPSSetting value = Types.PbGPSSetting.forNumber(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(9, rawValue);
              } else {
                bitField0_ |= 0x00000100;
                gpsSetting_ = rawValue;
              }
              break;
            }
            // Tag 82 is field 10 (auto pause), length-delimited: 10 * 8 + 2.
            case 82: {
              Types.PbAutoPause.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) == 0x00000200)) {
                subBuilder = autoPause_.toBuilder();
              }
              autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autoPause_);
                autoPause_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000200;
              break;
            }
            // Tag 90 is field 11 (autolap settings): 11 * 8 + 2.
            case 90: {
              Types.PbAutoLapSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) == 0x00000400)) {
                subBuilder = autolapSettings_.toBuilder();
              }
              autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(autolapSettings_);
                autolapSettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000400;
              break;
            }
            // Tag 96 is field 12 (heart rate view); an unknown value is kept under number 12.
            case 96: {
              int rawValue = input.readEnum();
              Types.PbHeartRateView value = Types.PbHeartRateView.forNumber(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(12, rawValue);
              } else {
                bitField0_ |= 0x00000800;
                heartRateView_ = rawValue;
              }
              break;
            }
            // Tag 106 is field 13 (Capella display settings): 13 * 8 + 2; it merges like the other
            // message fields.
            case 106: {
              SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) == 0x00001000)) {
                subBuilder = capellaDisplaySettings_.toBuilder();
              }
              capellaDisplaySettings_ = input.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(capellaDisplaySettings_);
                capellaDisplaySettings_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00001000;
              break;
            }
            // Any other tag is skipped into unknownFields; parseUnknownField returns false on an
            // end-group tag, which stops the loop.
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
        // Attaching this partly filled message lets a caller such as Builder.mergeFrom recover the
        // fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // A nested message that failed its initialization check is reported as an invalid-protobuf
        // error as well, again carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O errors are wrapped so that every failure reaches the caller as
        // InvalidProtocolBufferException.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs even on failure, so a partial message handed back through an exception still has
        // its unknown fields in place.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Message descriptor taken from the outer class's static field, which is filled in the static
     * block at the end of the file.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.internal_static_data_PbJeepSportProfileSettings_descriptor;
    }

    /**
     * The reflection table is bound to this class and its Builder on first use; it maps the
     * camel-case names listed in the static block to the accessor methods here.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.internal_static_data_PbJeepSportProfileSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.class, fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.Builder.class);
    }

    /**
     * Preferred way to get the parser; the public PARSER field itself is marked deprecated.
     */
    public static com.google.protobuf.Parser<PbJeepSportProfileSettings> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbJeepSportProfileSettings> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: field n uses bit n-1, so field 1 is 0x1, field 6 is 0x20 and field 13 is
     * 0x1000. It is assigned once, in parsing or in buildPartial.
     */
    private int bitField0_;
    /**
     * Wire number of each field; hashCode mixes these numbers in.
     */
    public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 1;
    private int tapButtonAction_;
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
     */
    public boolean hasTapButtonAction() {
      // True only if the field was read from input or set on the builder; the stored default does
      // not count.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
     */
    public Types.PbTapButtonAction getTapButtonAction() {
      // Resolves the raw number through the deprecated valueOf(int) and falls back to
      // TAP_BUTTON_OFF when the number has no constant.
      Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
      return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
    }

    public static final int VIBRATION_FIELD_NUMBER = 2;
    private boolean vibration_;
    /**
     * <code>optional bool vibration = 2;</code>
     */
    public boolean hasVibration() {
      // Presence is tracked apart from the value, so false here and a stored false from
      // getVibration are different states.
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bool vibration = 2;</code>
     */
    public boolean getVibration() {
      // Returns false when the field is absent, since that is the field's initial value.
      return vibration_;
    }

    public static final int AUTO_SCROLLING_FIELD_NUMBER = 3;
    private boolean autoScrolling_;
    /**
     * <code>optional bool auto_scrolling = 3;</code>
     */
    public boolean hasAutoScrolling() {
      // Bit 0x4 belongs to field 3.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bool auto_scrolling = 3;</code>
     */
    public boolean getAutoScrolling() {
      // Returns false when absent.
      return autoScrolling_;
    }

    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 4;
    private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    public boolean hasStrideSensorCalibSettings() {
      // Bit 0x8 belongs to field 4.
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
      // Never returns null: when the field is absent, the shared default instance is returned
      // instead.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
      // The message is immutable, so the OrBuilder view returns the same object as the getter.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }

    public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 5;
    private int sprintDisplayActivation_;
    /**
     * <code>optional uint32 sprint_display_activation = 5;</code>
     */
    public boolean hasSprintDisplayActivation() {
      // Bit 0x10 belongs to field 5.
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional uint32 sprint_display_activation = 5;</code>
     */
    public int getSprintDisplayActivation() {
      // Returns 0 when absent; see the parsing note about values above the signed int range.
      return sprintDisplayActivation_;
    }

    public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 6;
    private int sportTapButtonSensitivity_;
    /**
     * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     */
    public boolean hasSportTapButtonSensitivity() {
      // Bit 0x20 belongs to field 6.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     */
    public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
      // Because the raw field starts at 3, this returns MEDIUM when the field is absent; the null
      // fallback also returns MEDIUM.
      PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.forNumber(sportTapButtonSensitivity_);
      return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : result;
    }

    public static final int SWIMMING_POOL_FIELD_NUMBER = 7;
    private Structures.PbSwimmingPoolInfo swimmingPool_;
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    public boolean hasSwimmingPool() {
      // Bit 0x40 belongs to field 7.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    public Structures.PbSwimmingPoolInfo getSwimmingPool() {
      // Returns the default PbSwimmingPoolInfo instance when absent, never null.
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }

    public static final int ALTITUDE_SETTING_FIELD_NUMBER = 8;
    private int altitudeSetting_;
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
     */
    public boolean hasAltitudeSetting() {
      // Bit 0x80 belongs to field 8.
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
     */
    public Types.PbAltitudeSetting getAltitudeSetting() {
      // The raw field starts at 0; if forNumber has no constant for the stored number,
      // ALTITUDE_OFF is returned.
      Types.PbAltitudeSetting result = Types.PbAltitudeSetting.forNumber(altitudeSetting_);
      return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
    }

    public static final int GPS_SETTING_FIELD_NUMBER = 9;
    private int gpsSetting_;
    /**
     * <code>optional .PbGPSSetting gps_setting = 9;</code>
     */
    public boolean hasGpsSetting() {
      // Bit 0x100 belongs to field 9.
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional .PbGPSSetting gps_setting = 9;</code>
     */
    public Types.PbGPSSetting getGpsSetting() {
      // Falls back to GPS_OFF when the stored number maps to no constant.
      Types.PbGPSSetting result = Types.PbGPSSetting.forNumber(gpsSetting_);
      return result == null ? Types.PbGPSSetting.GPS_OFF : result;
    }

    public static final int AUTO_PAUSE_FIELD_NUMBER = 10;
    private Types.PbAutoPause autoPause_;
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    public boolean hasAutoPause() {
      // Bit 0x200 belongs to field 10.
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    public Types.PbAutoPause getAutoPause() {
      // Returns the default PbAutoPause instance when absent.
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }

    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 11;
    private Types.PbAutoLapSettings autolapSettings_;
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    public boolean hasAutolapSettings() {
      // Bit 0x400 belongs to field 11.
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    public Types.PbAutoLapSettings getAutolapSettings() {
      // Returns the default PbAutoLapSettings instance when absent.
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }

    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 12;
    private int heartRateView_;
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
     */
    public boolean hasHeartRateView() {
      // Bit 0x800 belongs to field 12.
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
     */
    public Types.PbHeartRateView getHeartRateView() {
      // Falls back to HEART_RATE_VIEW_BPM when the stored number maps to no constant.
      Types.PbHeartRateView result = Types.PbHeartRateView.forNumber(heartRateView_);
      return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }

    public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 13;
    private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    public boolean hasCapellaDisplaySettings() {
      // Bit 0x1000 belongs to field 13, the highest bit in use.
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
      // Returns the default PbCapellaDisplaySettings instance when absent.
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     * Caching is valid because the message never changes.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only the nested messages that are present are checked; an absent one counts as
      // initialized.
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings().isInitialized()) {
          // A failing answer is cached as 0, so the nested check is not repeated on later calls.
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
      // Stage reached only after the four present-field checks (fields 4, 7, 10 and 11) have
      // passed.
      memoizedIsInitialized = 1;
      return true;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field number and only when their presence bit is set, so
      // an absent field costs no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The raw int is written, so any number the parser accepted is written back unchanged.
        output.writeEnum(1, tapButtonAction_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, vibration_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, autoScrolling_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeUInt32(5, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeEnum(6, sportTapButtonSensitivity_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeMessage(7, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeEnum(8, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeEnum(9, gpsSetting_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeMessage(10, getAutoPause());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeMessage(11, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeEnum(12, heartRateView_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeMessage(13, getCapellaDisplaySettings());
      }
      // Unknown fields, including enum numbers that were out of range, follow every known field.
      unknownFields.writeTo(output);
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 means not computed yet; the message is immutable, so the first result is kept for later
      // calls.
      int size = memoizedSize;
      if (size != -1) return size;

      // Each branch must mirror the matching branch in writeTo, or the size reported before
      // writing would differ from the bytes written.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, tapButtonAction_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, vibration_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, autoScrolling_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, sportTapButtonSensitivity_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(9, gpsSetting_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, getAutoPause());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(12, heartRateView_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, getCapellaDisplaySettings());
      }
      // Unknown fields add their own encoded size, matching the final step of writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      // A fast path for comparing an object with itself.
      if (obj == this) {
       return true;
      }
      // Other message types fall back to the superclass comparison, which works through
      // descriptors.
      if (!(obj instanceof fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings)) {
        return super.equals(obj);
      }
      fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings other = (fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings) obj;

      boolean result = true;
      // Presence must match first; values are compared only when set, so two messages that both
      // lack vibration are equal whatever value each stores.
      result = result && (hasTapButtonAction() == other.hasTapButtonAction());
      if (hasTapButtonAction()) {
        // Enums are compared by raw number rather than through the getter, so two different
        // unknown numbers would not compare as equal.
        result = result && tapButtonAction_ == other.tapButtonAction_;
      }
      result = result && (hasVibration() == other.hasVibration());
      if (hasVibration()) {
        result = result && (getVibration()
            == other.getVibration());
      }
      result = result && (hasAutoScrolling() == other.hasAutoScrolling());
      if (hasAutoScrolling()) {
        result = result && (getAutoScrolling()
            == other.getAutoScrolling());
      }
      result = result && (hasStrideSensorCalibSettings() == other.hasStrideSensorCalibSettings());
      if (hasStrideSensorCalibSettings()) {
        // Nested messages are compared with their own equals, which recurses field by field.
        result = result && getStrideSensorCalibSettings()
            .equals(other.getStrideSensorCalibSettings());
      }
      result = result && (hasSprintDisplayActivation() == other.hasSprintDisplayActivation());
      if (hasSprintDisplayActivation()) {
        result = result && (getSprintDisplayActivation()
            == other.getSprintDisplayActivation());
      }
      result = result && (hasSportTapButtonSensitivity() == other.hasSportTapButtonSensitivity());
      if (hasSportTapButtonSensitivity()) {
        result = result && sportTapButtonSensitivity_ == other.sportTapButtonSensitivity_;
      }
      result = result && (hasSwimmingPool() == other.hasSwimmingPool());
      if (hasSwimmingPool()) {
        result = result && getSwimmingPool()
            .equals(other.getSwimmingPool());
      }
      result = result && (hasAltitudeSetting() == other.hasAltitudeSetting());
      if (hasAltitudeSetting()) {
        result = result && altitudeSetting_ == other.altitudeSetting_;
      }
      result = result && (hasGpsSetting() == other.hasGpsSetting());
      if (hasGpsSetting()) {
        result = result && gpsSetting_ == other.gpsSetting_;
      }
      result = result && (hasAutoPause() == other.hasAutoPause());
      if (hasAutoPause()) {
        result = result && getAutoPause()
            .equals(other.getAutoPause());
      }
      result = result && (hasAutolapSettings() == other.hasAutolapSettings());
      if (hasAutolapSettings()) {
        result = result && getAutolapSettings()
            .equals(other.getAutolapSettings());
      }
      result = result && (hasHeartRateView() == other.hasHeartRateView());
      if (hasHeartRateView()) {
        result = result && heartRateView_ == other.heartRateView_;
      }
      result = result && (hasCapellaDisplaySettings() == other.hasCapellaDisplaySettings());
      if (hasCapellaDisplaySettings()) {
        result = result && getCapellaDisplaySettings()
            .equals(other.getCapellaDisplaySettings());
      }
      // Unknown fields take part too, so two messages that differ only in unrecognized data are
      // not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @java.lang.Override
    public int hashCode() {
      // 0 means not computed yet; a hash that really comes out as 0 is simply computed again on
      // each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each present field mixes in its field number (times 37) and then its value (times 53); the
      // descriptor hash is mixed in first and the unknown fields last. These are the same fields
      // that equals compares.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasTapButtonAction()) {
        hash = (37 * hash) + TAP_BUTTON_ACTION_FIELD_NUMBER;
        // The raw enum number is hashed, matching the raw comparison in equals.
        hash = (53 * hash) + tapButtonAction_;
      }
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
      // Unknown fields are hashed last, matching their use in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Delegates to PARSER; the abstract parser also throws when the result fails isInitialized.
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Same as above, with a registry used to resolve extensions in nested data.
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream forms use parseWithIOException, so an underlying I/O error reaches the caller as
     * IOException rather than being wrapped.
     */
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * For a caller that already holds a CodedInputStream positioned at this message.
     */
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance form of newBuilder, used where only an instance is at hand.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance takes the empty-builder path of toBuilder, so this returns a fresh
      // Builder with every field absent.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings prototype) {
      // Starts empty and copies only the prototype's present fields through the typed mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Skips the merge for the default instance, since it has nothing to copy.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder with a parent notifies that parent whenever it changes, which is how nested
      // builders mark the outer builder dirty.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbJeepSportProfileSettings}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettingsOrBuilder {
      /**
       * The Builder holds its own values and presence mask until buildPartial copies them into a
       * new message; nested messages live either in a plain field or in a lazily created field
       * builder, never in both at once.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.internal_static_data_PbJeepSportProfileSettings_descriptor;
      }

      /**
       * Same reflection table as the message's, bound to both classes.
       */
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.internal_static_data_PbJeepSportProfileSettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.class, fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.Builder.class);
      }

      // Construct using fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.newBuilder()
      private Builder() {
        // Private; callers reach it through newBuilder() or toBuilder().
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent is told about changes through onChanged.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Only when the runtime's alwaysUseFieldBuilders flag is on are the five nested field
       * builders created eagerly; otherwise they appear on first demand.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getStrideSensorCalibSettingsFieldBuilder();
          getSwimmingPoolFieldBuilder();
          getAutoPauseFieldBuilder();
          getAutolapSettingsFieldBuilder();
          getCapellaDisplaySettingsFieldBuilder();
        }
      }
      /**
       * Resets every value to the same defaults as the message constructor and clears every bit. A
       * nested field builder that already exists is cleared in place rather than dropped, so
       * builders handed out earlier stay attached.
       */
      public Builder clear() {
        super.clear();
        tapButtonAction_ = 1;
        bitField0_ = (bitField0_ & ~0x00000001);
        vibration_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        autoScrolling_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        // Field 4 is either a plain reference or a field builder; whichever one is in use gets
        // reset.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        sprintDisplayActivation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        // Sensitivity goes back to 3 (MEDIUM), not to 0, matching the declared default.
        sportTapButtonSensitivity_ = 3;
        bitField0_ = (bitField0_ & ~0x00000020);
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        altitudeSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        gpsSetting_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        // Heart rate view goes back to 1, like the message constructor.
        heartRateView_ = 1;
        bitField0_ = (bitField0_ & ~0x00000800);
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.internal_static_data_PbJeepSportProfileSettings_descriptor;
      }

      public fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings getDefaultInstanceForType() {
        return fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, throws an UninitializedMessageException if a present nested message
       * fails its own initialization check.
       */
      public fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings build() {
        fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings buildPartial() {
        // Uses the private builder constructor, then writes the fields directly, since the message
        // has no setters.
        fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings result = new fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // Bits are copied one by one from the builder mask into a fresh mask for the result.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Enum values are copied whether or not the bit is set, so an absent enum still carries
        // its default number into the message.
        result.tapButtonAction_ = tapButtonAction_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          result.vibration_ = vibration_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          result.autoScrolling_ = autoScrolling_;
          to_bitField0_ |= 0x00000004;
        }
        // A nested value comes from the field builder's build() when one exists, otherwise from
        // the plain reference.
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          if (strideSensorCalibSettingsBuilder_ == null) {
            result.strideSensorCalibSettings_ = strideSensorCalibSettings_;
          } else {
            result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          result.sprintDisplayActivation_ = sprintDisplayActivation_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        // Copied unconditionally, like the other enum fields; the presence bit alone decides
        // whether it is written out.
        result.sportTapButtonSensitivity_ = sportTapButtonSensitivity_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          if (swimmingPoolBuilder_ == null) {
            result.swimmingPool_ = swimmingPool_;
          } else {
            result.swimmingPool_ = swimmingPoolBuilder_.build();
          }
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.altitudeSetting_ = altitudeSetting_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.gpsSetting_ = gpsSetting_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = autoPauseBuilder_.build();
          }
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = autolapSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.heartRateView_ = heartRateView_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          if (capellaDisplaySettingsBuilder_ == null) {
            result.capellaDisplaySettings_ = capellaDisplaySettings_;
          } else {
            result.capellaDisplaySettings_ = capellaDisplaySettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00001000;
        }
        // The result's mask holds only bits that were set in the builder.
        result.bitField0_ = to_bitField0_;
        // Notifies the superclass that a message was built, so a later change can be detected and
        // reported to a parent.
        onBuilt();
        return result;
      }

      /**
       * These overrides only narrow the return type to this Builder so that calls can be chained.
       */
      public Builder clone() {
        return super.clone();
      }
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A message of this exact type takes the typed merge; any other message goes through the
        // superclass's descriptor-based merge.
        if (other instanceof fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings) {
          return mergeFrom((fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings other) {
        // The default instance has no present fields, so merging it changes nothing.
        if (other == fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings.getDefaultInstance()) return this;
        if (other.hasTapButtonAction()) {
          // Scalars and enums present in other overwrite the values here, and the matching bit is
          // set.
          setTapButtonAction(other.getTapButtonAction());
        }
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          // Nested messages are merged recursively rather than replaced; see
          // mergeStrideSensorCalibSettings.
          mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
        }
        if (other.hasSprintDisplayActivation()) {
          setSprintDisplayActivation(other.getSprintDisplayActivation());
        }
        if (other.hasSportTapButtonSensitivity()) {
          // other's unknown sensitivity numbers live in its unknown fields, not in this field, and
          // are carried over by the unknown-field merge below.
          setSportTapButtonSensitivity(other.getSportTapButtonSensitivity());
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
        // Unknown fields from both sides are combined.
        this.mergeUnknownFields(other.unknownFields);
        // Told to the parent builder, if any, because this builder changed.
        onChanged();
        return this;
      }

      /**
       * Not cached here, unlike the message, because the builder can still change between calls.
       */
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

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings parsedMessage = null;
        try {
          // parsePartialFrom skips the initialization check, so nested messages missing required
          // parts do not throw here.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On failure, the partly parsed message is taken from the exception so it can still be
          // merged.
          parsedMessage = (fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            // Runs in finally, so fields read before an error are merged into this builder even
            // though the exception is then rethrown.
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence mask, using the same bit for each field as the message.
       */
      private int bitField0_;

      /**
       * Starts at 1, the same raw default the message constructor uses.
       */
      private int tapButtonAction_ = 1;
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public boolean hasTapButtonAction() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public Types.PbTapButtonAction getTapButtonAction() {
        // Same fallback as the message getter: TAP_BUTTON_OFF when the number has no constant.
        Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
        return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public Builder setTapButtonAction(Types.PbTapButtonAction value) {
        // null is rejected; to make the field absent, use clearTapButtonAction instead.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        // Stores the wire number rather than the constant, matching the message's raw int field.
        tapButtonAction_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public Builder clearTapButtonAction() {
        // Clears the bit and restores the default number 1.
        bitField0_ = (bitField0_ & ~0x00000001);
        tapButtonAction_ = 1;
        onChanged();
        return this;
      }

      private boolean vibration_ ;
      /**
       * <code>optional bool vibration = 2;</code>
       */
      public boolean hasVibration() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bool vibration = 2;</code>
       */
      public boolean getVibration() {
        return vibration_;
      }
      /**
       * <code>optional bool vibration = 2;</code>
       */
      public Builder setVibration(boolean value) {
        // Setting false still marks the field present, so false is then written out.
        bitField0_ |= 0x00000002;
        vibration_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool vibration = 2;</code>
       */
      public Builder clearVibration() {
        // Clearing marks the field absent and resets the value to false.
        bitField0_ = (bitField0_ & ~0x00000002);
        vibration_ = false;
        onChanged();
        return this;
      }

      private boolean autoScrolling_ ;
      /**
       * <code>optional bool auto_scrolling = 3;</code>
       */
      public boolean hasAutoScrolling() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bool auto_scrolling = 3;</code>
       */
      public boolean getAutoScrolling() {
        return autoScrolling_;
      }
      /**
       * <code>optional bool auto_scrolling = 3;</code>
       */
      public Builder setAutoScrolling(boolean value) {
        // Marks field 3 present even when the value is false.
        bitField0_ |= 0x00000004;
        autoScrolling_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool auto_scrolling = 3;</code>
       */
      public Builder clearAutoScrolling() {
        // Absent again, with the value reset to false.
        bitField0_ = (bitField0_ & ~0x00000004);
        autoScrolling_ = false;
        onChanged();
        return this;
      }

      /**
       * Holds field 4 until a field builder is created; after that it stays null, and the field
       * builder owns the value.
       */
      private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public boolean hasStrideSensorCalibSettings() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        // Reads from whichever holder is in use and returns the default instance rather than null
        // when nothing is stored.
        if (strideSensorCalibSettingsBuilder_ == null) {
          return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        } else {
          return strideSensorCalibSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        // The null check runs only on the plain-field path; with a field builder, the value goes
        // straight to setMessage.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          strideSensorCalibSettings_ = value;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Builder setStrideSensorCalibSettings(
          Types.PbStrideSensorCalibSettings.Builder builderForValue) {
        // Builds builderForValue right away, so later changes to that builder do not reach this
        // field; the build throws if its own initialization check fails.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = builderForValue.build();
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          // Merges into the existing value only if it is present, non-null and not the shared
          // default instance; otherwise the incoming value is adopted as it is. For example, when
          // the field is absent, value is stored directly.
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              strideSensorCalibSettings_ != null &&
              strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
            strideSensorCalibSettings_ =
              Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
          } else {
            strideSensorCalibSettings_ = value;
          }
          onChanged();
        } else {
          // With a field builder in use, the merge happens inside it, so builders handed out
          // earlier see the result.
          strideSensorCalibSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Builder clearStrideSensorCalibSettings() {
        // Either drops the reference or clears the existing field builder, then clears the bit.
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
        // Marks the field present before returning the nested builder, so the field counts as set
        // even if the caller never changes it.
        bitField0_ |= 0x00000008;
        onChanged();
        return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
        // Prefers the live field builder's view, so callers see unbuilt edits.
        if (strideSensorCalibSettingsBuilder_ != null) {
          return strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
        } else {
          return strideSensorCalibSettings_ == null ?
              Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>
          getStrideSensorCalibSettingsFieldBuilder() {
        // Created on first use and seeded with the current value; the plain field is then nulled
        // so that the value lives in only one place.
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

      /**
       * Plain int for field 5; its initial value is 0.
       */
      private int sprintDisplayActivation_ ;
      /**
       * <code>optional uint32 sprint_display_activation = 5;</code>
       */
      public boolean hasSprintDisplayActivation() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional uint32 sprint_display_activation = 5;</code>
       */
      public int getSprintDisplayActivation() {
        return sprintDisplayActivation_;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 5;</code>
       */
      public Builder setSprintDisplayActivation(int value) {
        // Stores any int; negative ints stand for uint32 values above 2147483647 when encoded.
        bitField0_ |= 0x00000010;
        sprintDisplayActivation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 5;</code>
       */
      public Builder clearSprintDisplayActivation() {
        // Clears the bit and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000010);
        sprintDisplayActivation_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 3, which maps to MEDIUM, the declared default for field 6.
       */
      private int sportTapButtonSensitivity_ = 3;
      /**
       * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public boolean hasSportTapButtonSensitivity() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
        // Returns MEDIUM both when absent and when the stored number has no constant.
        PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.forNumber(sportTapButtonSensitivity_);
        return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : result;
      }
      /**
       * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity value) {
        // null is rejected; use clearSportTapButtonSensitivity to make the field absent.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        sportTapButtonSensitivity_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public Builder clearSportTapButtonSensitivity() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Goes back to 3 rather than 0, so the getter still reports MEDIUM after clearing.
        sportTapButtonSensitivity_ = 3;
        onChanged();
        return this;
      }

      /**
       * Field 7 uses the same two-holder arrangement as field 4: this reference until
       * swimmingPoolBuilder_ exists.
       */
      private Structures.PbSwimmingPoolInfo swimmingPool_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public boolean hasSwimmingPool() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Structures.PbSwimmingPoolInfo getSwimmingPool() {
        // Never null; the default instance stands in when nothing is stored.
        if (swimmingPoolBuilder_ == null) {
          return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        } else {
          return swimmingPoolBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo value) {
        // The null check applies only while no field builder exists.
        if (swimmingPoolBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          swimmingPool_ = value;
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Builder setSwimmingPool(
          Structures.PbSwimmingPoolInfo.Builder builderForValue) {
        // Builds the given builder immediately, detaching this field from later changes to it.
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = builderForValue.build();
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo value) {
        if (swimmingPoolBuilder_ == null) {
          // Merges only into a present, non-default existing value; otherwise the incoming message
          // replaces it.
          if (((bitField0_ & 0x00000040) == 0x00000040) &&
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
        bitField0_ |= 0x00000040;
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Builder clearSwimmingPool() {
        // Clears whichever holder is in use and the bit.
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
          onChanged();
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
        // Marks field 7 present as soon as the nested builder is requested.
        bitField0_ |= 0x00000040;
        onChanged();
        return getSwimmingPoolFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
        // Returns the live builder view when one exists.
        if (swimmingPoolBuilder_ != null) {
          return swimmingPoolBuilder_.getMessageOrBuilder();
        } else {
          return swimmingPool_ == null ?
              Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>
          getSwimmingPoolFieldBuilder() {
        // Lazily created and seeded with the current value, after which the plain field is set to
        // null.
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
       * Starts at 0, the same raw default as in the message; the getter maps unknown numbers to
       * ALTITUDE_OFF.
       */
      private int altitudeSetting_ = 0;
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public boolean hasAltitudeSetting() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public Types.PbAltitudeSetting getAltitudeSetting() {
        Types.PbAltitudeSetting result = Types.PbAltitudeSetting.forNumber(altitudeSetting_);
        return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
        // Rejects null and stores the constant's wire number.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        altitudeSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public Builder clearAltitudeSetting() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Resets to 0 and clears the bit.
        altitudeSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 0, like the message; unknown numbers read back as GPS_OFF.
       */
      private int gpsSetting_ = 0;
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public boolean hasGpsSetting() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public Types.PbGPSSetting getGpsSetting() {
        Types.PbGPSSetting result = Types.PbGPSSetting.forNumber(gpsSetting_);
        return result == null ? Types.PbGPSSetting.GPS_OFF : result;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public Builder setGpsSetting(Types.PbGPSSetting value) {
        // Rejects null and stores the constant's wire number.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public Builder clearGpsSetting() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Resets to 0 and clears the bit.
        gpsSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Field 10 held as a plain reference until autoPauseBuilder_ takes over.
       */
      private Types.PbAutoPause autoPause_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public boolean hasAutoPause() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Types.PbAutoPause getAutoPause() {
        // Never null; returns the default instance when empty.
        if (autoPauseBuilder_ == null) {
          return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        } else {
          return autoPauseBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Builder setAutoPause(Types.PbAutoPause value) {
        // The null check applies only on the plain-field path.
        if (autoPauseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autoPause_ = value;
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Builder setAutoPause(
          Types.PbAutoPause.Builder builderForValue) {
        // Builds immediately, which also runs the argument's initialization check.
        if (autoPauseBuilder_ == null) {
          autoPause_ = builderForValue.build();
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Builder mergeAutoPause(Types.PbAutoPause value) {
        if (autoPauseBuilder_ == null) {
          // Merges into an existing present, non-default value; otherwise adopts value.
          if (((bitField0_ & 0x00000200) == 0x00000200) &&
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
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Builder clearAutoPause() {
        // Clears whichever holder is in use, then the bit.
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
          onChanged();
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Types.PbAutoPause.Builder getAutoPauseBuilder() {
        // Requesting the nested builder marks field 10 present.
        bitField0_ |= 0x00000200;
        onChanged();
        return getAutoPauseFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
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
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>
          getAutoPauseFieldBuilder() {
        // Lazily created from the current value; the plain field is then nulled.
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
       * Field 11 held as a plain reference until autolapSettingsBuilder_ takes over.
       */
      private Types.PbAutoLapSettings autolapSettings_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public boolean hasAutolapSettings() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Types.PbAutoLapSettings getAutolapSettings() {
        // Never null; returns the default instance when empty.
        if (autolapSettingsBuilder_ == null) {
          return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        } else {
          return autolapSettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Builder setAutolapSettings(Types.PbAutoLapSettings value) {
        // The null check applies only on the plain-field path.
        if (autolapSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autolapSettings_ = value;
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Builder setAutolapSettings(
          Types.PbAutoLapSettings.Builder builderForValue) {
        if (autolapSettingsBuilder_ == null) {
          // Builds right away, detaching the stored value from later changes to builderForValue.
          autolapSettings_ = builderForValue.build();
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
        if (autolapSettingsBuilder_ == null) {
          // Merges into an existing present, non-default value; otherwise adopts value.
          if (((bitField0_ & 0x00000400) == 0x00000400) &&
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
        bitField0_ |= 0x00000400;
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Builder clearAutolapSettings() {
        // Clears whichever holder is in use, then the bit.
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
          onChanged();
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
        // Requesting the nested builder marks field 11 present.
        bitField0_ |= 0x00000400;
        onChanged();
        return getAutolapSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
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
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>
          getAutolapSettingsFieldBuilder() {
        // Lazily created from the current value; the plain field is then nulled.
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
       * Starts at 1, matching the message constructor; unknown numbers read back as
       * HEART_RATE_VIEW_BPM.
       */
      private int heartRateView_ = 1;
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public boolean hasHeartRateView() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public Types.PbHeartRateView getHeartRateView() {
        Types.PbHeartRateView result = Types.PbHeartRateView.forNumber(heartRateView_);
        return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public Builder setHeartRateView(Types.PbHeartRateView value) {
        // Rejects null and stores the constant's wire number.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public Builder clearHeartRateView() {
        bitField0_ = (bitField0_ & ~0x00000800);
        // Resets to 1, not 0, and clears the bit.
        heartRateView_ = 1;
        onChanged();
        return this;
      }

      /**
       * Field 13 held as a plain reference until capellaDisplaySettingsBuilder_ takes over.
       */
      private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_ = null;
      private com.google.protobuf.SingleFieldBuilderV3<
          SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public boolean hasCapellaDisplaySettings() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
        // Never null; returns the default instance when empty.
        if (capellaDisplaySettingsBuilder_ == null) {
          return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        } else {
          return capellaDisplaySettingsBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
        // The null check applies only on the plain-field path.
        if (capellaDisplaySettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          capellaDisplaySettings_ = value;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public Builder setCapellaDisplaySettings(
          SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
        if (capellaDisplaySettingsBuilder_ == null) {
          // Builds right away, detaching the stored value from later changes to builderForValue.
          capellaDisplaySettings_ = builderForValue.build();
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
        if (capellaDisplaySettingsBuilder_ == null) {
          // Merges into an existing present, non-default value; otherwise adopts value.
          if (((bitField0_ & 0x00001000) == 0x00001000) &&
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
        bitField0_ |= 0x00001000;
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public Builder clearCapellaDisplaySettings() {
        // Clears whichever holder is in use, then the bit.
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
        // Requesting the nested builder marks field 13 present.
        bitField0_ |= 0x00001000;
        onChanged();
        return getCapellaDisplaySettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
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
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>
          getCapellaDisplaySettingsFieldBuilder() {
        // Lazily created from the current value; the plain field is then nulled.
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>(
                  getCapellaDisplaySettings(),
                  getParentForChildren(),
                  isClean());
          capellaDisplaySettings_ = null;
        }
        return capellaDisplaySettingsBuilder_;
      }
      /**
       * Replaces all unknown fields at once; the override only narrows the return type.
       */
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Combines the given unknown fields with those already held.
       */
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty message: every presence bit is clear and the enum fields hold their raw
     * defaults.
     */
    private static final fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so its values match what clear() produces on a
      // builder.
      DEFAULT_INSTANCE = new fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings();
    }

    public static fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings getDefaultInstance() {
      // Getters return nested default instances like this one instead of null, and toBuilder
      // checks for it by identity.
      return DEFAULT_INSTANCE;
    }

    @java.lang.Override
    public fi.velvotro.remote.representation.protobuf.SportprofileJeepSettings.PbJeepSportProfileSettings getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Public but deprecated; parser() returns the same object.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<PbJeepSportProfileSettings>
        PARSER = new com.google.protobuf.AbstractParser<PbJeepSportProfileSettings>() {
      public PbJeepSportProfileSettings parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parse builds a new message through the streaming constructor above.
        return new PbJeepSportProfileSettings(input, extensionRegistry);
      }
    };
  }

  /**
   * Read-only view that both the message and its Builder implement, so code that only reads fields
   * can accept either one.
   */
  public interface PbJeepSportProfileSettingsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
     */
    boolean hasTapButtonAction();
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
     */
    Types.PbTapButtonAction getTapButtonAction();

    /**
     * <code>optional bool vibration = 2;</code>
     */
    boolean hasVibration();
    /**
     * <code>optional bool vibration = 2;</code>
     */
    boolean getVibration();

    /**
     * <code>optional bool auto_scrolling = 3;</code>
     */
    boolean hasAutoScrolling();
    /**
     * <code>optional bool auto_scrolling = 3;</code>
     */
    boolean getAutoScrolling();

    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    boolean hasStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    /**
     * <code>optional uint32 sprint_display_activation = 5;</code>
     */
    boolean hasSprintDisplayActivation();
    /**
     * <code>optional uint32 sprint_display_activation = 5;</code>
     */
    int getSprintDisplayActivation();

    /**
     * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     */
    boolean hasSportTapButtonSensitivity();
    /**
     * <code>optional .data.PbJeepSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     */
    PbJeepSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    boolean hasSwimmingPool();
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    Structures.PbSwimmingPoolInfo getSwimmingPool();
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
     */
    boolean hasAltitudeSetting();
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
     */
    Types.PbAltitudeSetting getAltitudeSetting();

    /**
     * <code>optional .PbGPSSetting gps_setting = 9;</code>
     */
    boolean hasGpsSetting();
    /**
     * <code>optional .PbGPSSetting gps_setting = 9;</code>
     */
    Types.PbGPSSetting getGpsSetting();

    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    boolean hasAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    Types.PbAutoPause getAutoPause();
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    boolean hasAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    Types.PbAutoLapSettings getAutolapSettings();
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
     */
    boolean hasHeartRateView();
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
     */
    Types.PbHeartRateView getHeartRateView();

    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    boolean hasCapellaDisplaySettings();
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();
  }
  /**
   * Descriptor of the message, filled in by the static block below.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_data_PbJeepSportProfileSettings_descriptor;
  /**
   * Reflection table built from the descriptor and the accessor names listed in the static block
   * below.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_data_PbJeepSportProfileSettings_fieldAccessorTable;

  /**
   * Returns the file descriptor that the first static block has already built.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static {
    // The message is the first top-level type in the file descriptor, hence index 0.
    internal_static_data_PbJeepSportProfileSettings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names must follow the descriptor's field order, one per field, since the table pairs
    // them by position to find the has, get and set methods.
    internal_static_data_PbJeepSportProfileSettings_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbJeepSportProfileSettings_descriptor,
        new java.lang.String[] { "TapButtonAction", "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SportTapButtonSensitivity", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", });
    // A registry holding the extension Types.type is handed to internalUpdateFileDescriptor, which
    // parses the descriptor's options again so values set through that extension can be read.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(fi.velvotro.remote.representation.protobuf.Types.type);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls force the dependency classes to initialize, so their descriptors are ready
    // before any message of this file is used.
    fi.velvotro.remote.representation.protobuf.Types.getDescriptor();
    fi.velvotro.remote.representation.protobuf.Structures.getDescriptor();
    fi.velvotro.remote.representation.protobuf.SportprofileDisplays.getDescriptor();
  }
}
