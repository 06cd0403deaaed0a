/*
 * Defines a settings message with thirteen optional fields: five enums stored as raw numbers, five
 * nested messages, two booleans and one unsigned integer. It comes with a mutable Builder, two
 * nested enums and the file descriptor that ties them to the schema. Each field's presence is one
 * bit in bitField0_, laid out the same way in the message and the Builder, and writing, sizing,
 * equality and hashing all consult those bits. Bytes come in through PARSER, which runs the stream
 * constructor. Values come in through the Builder, whose buildPartial copies its state into a new
 * message, while toBuilder and mergeFrom move state back into a Builder. The static block at the
 * end builds the descriptors and the reflective accessor table when the outer class loads, before
 * anything uses them.
 */
package fi.velvotro.remote.representation.protobuf;

/**
 * Holder class with a private constructor, so it is never instantiated; it carries the message
 * type, its read interface and the file descriptor state set up in the static block at the end.
 */
public final class SportprofileChironSettings {

  private SportprofileChironSettings() {}

  /**
   * Adds nothing to the registry because the body is empty, so callers may pass any registry and
   * it comes back unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the ExtensionRegistryLite overload; without it the call would resolve to
    // this same method and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Read-only view implemented by both the message and its Builder, so code that only reads
   * settings can accept either. Message-typed fields get a plain getter and an OrBuilder getter;
   * on the Builder the latter can return the live nested builder instead of building a message.
   */
  public interface PbChironSportProfileSettingsOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * Presence and value are separate calls: the getter returns a fallback when the field is
     * absent, so a caller must use the has-method to tell an explicit default from an unset field.
     */
    boolean hasTapButtonAction();
    Types.PbTapButtonAction getTapButtonAction();

    boolean hasVibration();
    /**
     * An absent vibration reads as false, the same as one set to false; only hasVibration
     * separates the two.
     */
    boolean getVibration();

    boolean hasAutoScrolling();
    /**
     * Same presence rule as vibration: an absent value reads as false.
     */
    boolean getAutoScrolling();

    boolean hasStrideSensorCalibSettings();
    /**
     * Returns the type's default instance rather than null when the field is absent, so chained
     * sub-field reads do not need a null check.
     */
    Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * On the message this is the same object as the plain getter; on the Builder it may be the
     * nested builder's live view.
     */
    Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    boolean hasSprintDisplayActivation();
    /**
     * Declared uint32 on the wire but exposed as a Java int, so stored values above 2147483647
     * come back negative: an encoded 4294967295 reads as -1.
     */
    int getSprintDisplayActivation();

    boolean hasSportTapButtonSensitivity();
    /**
     * Uses the enum nested in this class rather than one from Types, and falls back to MEDIUM when
     * unset.
     */
    SportprofileChironSettings.PbChironSportProfileSettings.PbSportTapButtonSensitivity getSportTapButtonSensitivity();

    boolean hasSwimmingPool();
    /**
     * Absent pool info reads as the default instance of Structures.PbSwimmingPoolInfo.
     */
    Structures.PbSwimmingPoolInfo getSwimmingPool();
    Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

    /**
     * The enum getters map a stored raw number to a constant and substitute a fixed fallback
     * constant when no constant matches.
     */
    boolean hasAltitudeSetting();
    Types.PbAltitudeSetting getAltitudeSetting();

    boolean hasGpsSetting();
    Types.PbGPSSetting getGpsSetting();

    /**
     * Same absent-means-default-instance rule as the other nested messages.
     */
    boolean hasAutoPause();
    Types.PbAutoPause getAutoPause();
    Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

    boolean hasAutolapSettings();
    Types.PbAutoLapSettings getAutolapSettings();
    Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * Falls back to HEART_RATE_VIEW_BPM when the stored number has no constant.
     */
    boolean hasHeartRateView();
    Types.PbHeartRateView getHeartRateView();

    boolean hasCapellaDisplaySettings();
    /**
     * The only nested message type here that comes from SportprofileDisplays rather than Types or
     * Structures.
     */
    SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
    SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();
  }

  /**
   * Protobuf type {@code data.PbChironSportProfileSettings}
   */
  public  static final class PbChironSportProfileSettings extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:data.PbChironSportProfileSettings)
      PbChironSportProfileSettingsOrBuilder {
  /**
   * Fixed at 0; Java serialization of this class does not depend on its field layout.
   */
  private static final long serialVersionUID = 0L;
    // Use PbChironSportProfileSettings.newBuilder() to construct.
    private PbChironSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Builder path: this constructor sets no field itself, so every field keeps its Java zero
      // value until Builder.buildPartial copies values in.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE, for newInstance and at the start of the stream constructor. It
     * sets the enum fields to the same raw defaults the Builder uses (1, 3, 0, 0, 1), so a default
     * message and a cleared Builder hold identical numbers.
     */
    private PbChironSportProfileSettings() {
      tapButtonAction_ = 1;
      sportTapButtonSensitivity_ = 3;
      altitudeSetting_ = 0;
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }

    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      // Lets the base class create a blank instance without public access; the parameter exists
      // only to give the method a distinct signature.
      return new PbChironSportProfileSettings();
    }

    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
    getUnknownFields() {
      // Holds data for field numbers this class does not declare and for enum numbers it could not
      // map; writeTo, getSerializedSize, equals and hashCode all take it into account.
      return this.unknownFields;
    }
    /**
     * Parses one message by reading tags in a loop until the input ends or parseUnknownField
     * reports that the current tag ends the message. Known fields are decoded in place, nested
     * messages are read with the same registry, and everything else is gathered as unknown data.
     */
    private PbChironSportProfileSettings(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Starts from the no-arg defaults, so enum fields absent from the stream hold the same raw
      // numbers as DEFAULT_INSTANCE.
      this();
      // A null registry fails here, before any bytes are consumed from the stream.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      // Unknown data is collected in a local builder and attached to this instance only in the
      // finally block, whether parsing succeeds or not.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and the wire type as (number << 3) | type: 8 is field 1
          // with type 0 (varint), and 34 is field 4 with type 2 (length-delimited).
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends the loop without error.
            case 0:
              done = true;
              break;
            // Written first but matched only when no case value fits, since a switch selects by
            // value and not by position; unrecognized fields are kept so that writeTo emits them
            // again.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // An unmapped enum number is not dropped. It goes into unknownFields under field 1
            // with the presence bit left clear, so hasTapButtonAction is false yet the number
            // survives a round trip through writeTo.
            case 8: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
                  Types.PbTapButtonAction value = Types.PbTapButtonAction.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(1, rawValue);
                } else {
                  // Only a mapped number sets the bit and replaces the stored raw value.
                  bitField0_ |= 0x00000001;
                  tapButtonAction_ = rawValue;
                }
              break;
            }
            // A scalar that appears twice is simply overwritten, so the last occurrence in the
            // stream wins.
            case 16: {
              bitField0_ |= 0x00000002;
              vibration_ = input.readBool();
              break;
            }
            // Field 3 uses tag 24, that is (3 << 3) | 0, and follows the same last-one-wins rule.
            case 24: {
              bitField0_ |= 0x00000004;
              autoScrolling_ = input.readBool();
              break;
            }
            // If field 4 was seen earlier, the new occurrence is merged into it instead of
            // replacing it. The earlier value becomes a builder, the freshly read message is
            // merged on top, and buildPartial keeps the result without a required-field check.
            case 34: {
              Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) != 0)) {
                subBuilder = strideSensorCalibSettings_.toBuilder();
              }
              strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(strideSensorCalibSettings_);
                strideSensorCalibSettings_ = subBuilder.buildPartial();
              }
              // The bit is set only after the read, so if the first occurrence fails to parse, the
              // unfinished message does not report field 4 as present.
              bitField0_ |= 0x00000008;
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              // No range check is made; the 32 bits are kept as read into a Java int.
              sprintDisplayActivation_ = input.readUInt32();
              break;
            }
            // Same handling as field 1, using the nested sensitivity enum. An unmapped number such
            // as 7 goes to unknownFields under field 6, and if no valid value came before it the
            // stored raw 3 stays, so the getter keeps returning MEDIUM.
            case 48: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
                  PbSportTapButtonSensitivity value = PbSportTapButtonSensitivity.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(6, rawValue);
                } else {
                  bitField0_ |= 0x00000020;
                  sportTapButtonSensitivity_ = rawValue;
                }
              break;
            }
            // Field 7 (tag 58, that is 56 | 2) follows the same merge-on-repeat rule as field 4.
            case 58: {
              Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000040) != 0)) {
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
            // Field 8 uses tag 64, that is (8 << 3) | 0; unmapped numbers go to unknownFields
            // under 8.
            case 64: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
                  Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(8, rawValue);
                } else {
                  bitField0_ |= 0x00000080;
                  altitudeSetting_ = rawValue;
                }
              break;
            }
            // Field 9 uses tag 72; unmapped numbers go to unknownFields under 9 and the raw value
            // stays at 0.
            case 72: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
                  Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(9, rawValue);
                } else {
                  bitField0_ |= 0x00000100;
                  gpsSetting_ = rawValue;
                }
              break;
            }
            // Field 10 uses tag 82, that is 80 | 2 for a length-delimited message, and merges
            // repeated occurrences.
            case 82: {
              Types.PbAutoPause.Builder subBuilder = null;
              if (((bitField0_ & 0x00000200) != 0)) {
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
            // Field 11 uses tag 90 (88 | 2), with the same merge-on-repeat handling.
            case 90: {
              Types.PbAutoLapSettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00000400) != 0)) {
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
            // Field 12 uses tag 96; if it is unmapped the raw value stays at 1 from the no-arg
            // constructor.
            case 96: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
                  Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(12, rawValue);
                } else {
                  bitField0_ |= 0x00000800;
                  heartRateView_ = rawValue;
                }
              break;
            }
            // Field 13 uses tag 106 (104 | 2), still below 128, so its tag fits in one byte on the
            // wire.
            case 106: {
              SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
              if (((bitField0_ & 0x00001000) != 0)) {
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
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaching this partly filled instance lets a caller recover the fields read before the
        // failure through getUnfinishedMessage.
        throw e.setUnfinishedMessage(this);
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Converted so that callers see one exception type for every parse failure, with the
        // partial message attached.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O error from the stream is wrapped the same way.
        throw new com.google.protobuf.InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so an unfinished message also carries the unknown data
        // read so far.
        this.unknownFields = unknownFields.build();
        // Freezes the extension storage inherited from the base class once parsing ends.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor built in the outer static block; reading that field forces the outer
     * class to initialize first.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return SportprofileChironSettings.internal_static_data_PbChironSportProfileSettings_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds descriptor-based access such as getField and setField to this class's accessor
      // methods; ensureFieldAccessorsInitialized resolves them on first use and reuses them
      // afterwards.
      return SportprofileChironSettings.internal_static_data_PbChironSportProfileSettings_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SportprofileChironSettings.PbChironSportProfileSettings.class, SportprofileChironSettings.PbChironSportProfileSettings.Builder.class);
    }

    /**
     * Protobuf enum {@code data.PbChironSportProfileSettings.PbSportTapButtonAction}
     */
    public enum PbSportTapButtonAction
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_OFF = 1;</code>
       */
      SPORT_TAP_BUTTON_ACTION_OFF(1),
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_TAKE_LAP = 2;</code>
       */
      SPORT_TAP_BUTTON_ACTION_TAKE_LAP(2),
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW = 3;</code>
       */
      SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW(3),
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT = 4;</code>
       */
      SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT(4),
      /**
       * Ends the constant list. The numbers run from 1 to 4 with no 0, so forNumber(0) yields
       * null.
       */
      ;

      /**
       * <code>SPORT_TAP_BUTTON_ACTION_OFF = 1;</code>
       */
      public static final int SPORT_TAP_BUTTON_ACTION_OFF_VALUE = 1;
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_TAKE_LAP = 2;</code>
       */
      public static final int SPORT_TAP_BUTTON_ACTION_TAKE_LAP_VALUE = 2;
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW = 3;</code>
       */
      public static final int SPORT_TAP_BUTTON_ACTION_CHANGE_TRAINING_VIEW_VALUE = 3;
      /**
       * <code>SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT = 4;</code>
       */
      public static final int SPORT_TAP_BUTTON_ACTION_ACTIVATE_BACKLIGHT_VALUE = 4;


      /**
       * Returns the schema number, not ordinal(): SPORT_TAP_BUTTON_ACTION_OFF has ordinal 0 but
       * number 1.
       */
      public final int getNumber() {
        return value;
      }

      /** @deprecated Use {@link #forNumber(int)} instead. */
      @java.lang.Deprecated
      public static PbSportTapButtonAction valueOf(int value) {
        // Kept for older callers; it behaves exactly like forNumber, null result included.
        return forNumber(value);
      }

      /**
       * Returns null for numbers outside 1 to 4 instead of throwing, which lets a parser divert
       * unknown numbers to its unknown fields.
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

      public static com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonAction>
          internalGetValueMap() {
        // Exposes number lookup to library code that works with enums in general.
        return internalValueMap;
      }
      /**
       * Created once per enum class; its lookup is the same as forNumber, so unknown numbers give
       * null here too.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PbSportTapButtonAction> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonAction>() {
              public PbSportTapButtonAction findValueByNumber(int number) {
                return PbSportTapButtonAction.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Relies on the constants being declared in the same order as the values in the schema
        // descriptor; reordering them would pair constants with the wrong descriptors.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Index 0 because this enum is declared first inside the message; the sensitivity enum
        // sits at index 1.
        return SportprofileChironSettings.PbChironSportProfileSettings.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached once because values() returns a fresh copy of the array on each call.
       */
      private static final PbSportTapButtonAction[] VALUES = values();

      public static PbSportTapButtonAction valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a descriptor from another enum type, since its index would select an unrelated
        // constant.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // Maps by descriptor position, not by number, which is why declaration order matters.
        return VALUES[desc.getIndex()];
      }

      /**
       * The schema number given to each constant at declaration; getNumber returns it and writers
       * send it.
       */
      private final int value;

      private PbSportTapButtonAction(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:data.PbChironSportProfileSettings.PbSportTapButtonAction)
    }

    /**
     * Protobuf enum {@code data.PbChironSportProfileSettings.PbSportTapButtonSensitivity}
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
       * The numbers are not in declaration order: VERY_LOW is declared second but numbered 5, so
       * ordinal and number match only for LOW, MEDIUM and HIGH.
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
       * For VERY_LOW this returns 5 even though its ordinal is 1.
       */
      public final int getNumber() {
        return value;
      }

      /** @deprecated Use {@link #forNumber(int)} instead. */
      @java.lang.Deprecated
      public static PbSportTapButtonSensitivity valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Maps by number, so forNumber(5) is VERY_LOW, while forNumber(0) and forNumber(6) are null.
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

      public static com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>
          internalGetValueMap() {
        // Lets library code look up constants by number without knowing this enum's type.
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          PbSportTapButtonSensitivity> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<PbSportTapButtonSensitivity>() {
              public PbSportTapButtonSensitivity findValueByNumber(int number) {
                return PbSportTapButtonSensitivity.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses ordinal, so VERY_LOW (ordinal 1) maps to the second value descriptor, which must be
        // the one numbered 5.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Index 1: this enum is the second declared inside the message.
        return SportprofileChironSettings.PbChironSportProfileSettings.getDescriptor().getEnumTypes().get(1);
      }

      /**
       * One shared copy of the constants, indexed by descriptor position in valueOf below.
       */
      private static final PbSportTapButtonSensitivity[] VALUES = values();

      public static PbSportTapButtonSensitivity valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // For VERY_LOW's descriptor getIndex() is 1 and VALUES[1] is VERY_LOW; the lookup depends
        // on declaration order, not on the numbers.
        return VALUES[desc.getIndex()];
      }

      /**
       * Stored per constant so that getNumber can return 5 for VERY_LOW independently of its
       * position.
       */
      private final int value;

      private PbSportTapButtonSensitivity(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:data.PbChironSportProfileSettings.PbSportTapButtonSensitivity)
    }

    /**
     * Presence bits in field-number order: 0x1 is field 1, 0x2 field 2, and so on up to 0x1000 for
     * field 13. A field whose bit is clear is skipped by writeTo, getSerializedSize, equals and
     * hashCode even if its storage holds a value.
     */
    private int bitField0_;
    /**
     * The field number constants also feed hashCode, so two fields holding equal values still hash
     * differently.
     */
    public static final int TAP_BUTTON_ACTION_FIELD_NUMBER = 1;
    /**
     * Kept as the raw wire number; writing and equality use it directly, and getTapButtonAction
     * maps it to a constant on each call.
     */
    private int tapButtonAction_;
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
     */
    public boolean hasTapButtonAction() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
     */
    public Types.PbTapButtonAction getTapButtonAction() {
      // When valueOf finds no constant for the stored number, TAP_BUTTON_OFF is returned instead
      // of null.
      @SuppressWarnings("deprecation")
      Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
      return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
    }

    public static final int VIBRATION_FIELD_NUMBER = 2;
    /**
     * Java's false doubles as the unset value; presence lives in bit 0x2.
     */
    private boolean vibration_;
    /**
     * <code>optional bool vibration = 2;</code>
     */
    public boolean hasVibration() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional bool vibration = 2;</code>
     */
    public boolean getVibration() {
      return vibration_;
    }

    public static final int AUTO_SCROLLING_FIELD_NUMBER = 3;
    private boolean autoScrolling_;
    /**
     * <code>optional bool auto_scrolling = 3;</code>
     */
    public boolean hasAutoScrolling() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional bool auto_scrolling = 3;</code>
     */
    public boolean getAutoScrolling() {
      return autoScrolling_;
    }

    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 4;
    /**
     * Null until set; both getters below return the default instance instead.
     */
    private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    public boolean hasStrideSensorCalibSettings() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
      // Returning the shared default instance means reading a sub-field of an absent message
      // yields that type's defaults rather than throwing.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    /**
     * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
     */
    public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
      // On the immutable message the OrBuilder view is just the message; only the Builder can
      // return something different.
      return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }

    public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 5;
    /**
     * Holds the 32 bits as read; the sign of the Java int carries no meaning here.
     */
    private int sprintDisplayActivation_;
    /**
     * <code>optional uint32 sprint_display_activation = 5;</code>
     */
    public boolean hasSprintDisplayActivation() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional uint32 sprint_display_activation = 5;</code>
     */
    public int getSprintDisplayActivation() {
      return sprintDisplayActivation_;
    }

    public static final int SPORT_TAP_BUTTON_SENSITIVITY_FIELD_NUMBER = 6;
    /**
     * Holds the raw number; 3 is MEDIUM's number and the schema default.
     */
    private int sportTapButtonSensitivity_;
    /**
     * <code>optional .data.PbChironSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     */
    public boolean hasSportTapButtonSensitivity() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .data.PbChironSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
     */
    public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
      @SuppressWarnings("deprecation")
      PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(sportTapButtonSensitivity_);
      // Falls back to MEDIUM, the schema default, when the stored number has no constant.
      return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : result;
    }

    public static final int SWIMMING_POOL_FIELD_NUMBER = 7;
    /**
     * Null until set; bit 0x40 records presence.
     */
    private Structures.PbSwimmingPoolInfo swimmingPool_;
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    public boolean hasSwimmingPool() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    public Structures.PbSwimmingPoolInfo getSwimmingPool() {
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }
    /**
     * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
     */
    public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }

    public static final int ALTITUDE_SETTING_FIELD_NUMBER = 8;
    /**
     * Raw default 0; getAltitudeSetting maps it on each call.
     */
    private int altitudeSetting_;
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
     */
    public boolean hasAltitudeSetting() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
     */
    public Types.PbAltitudeSetting getAltitudeSetting() {
      @SuppressWarnings("deprecation")
      Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
      // When the stored number has no constant, ALTITUDE_OFF is returned instead of null.
      return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
    }

    public static final int GPS_SETTING_FIELD_NUMBER = 9;
    private int gpsSetting_;
    /**
     * <code>optional .PbGPSSetting gps_setting = 9;</code>
     */
    public boolean hasGpsSetting() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional .PbGPSSetting gps_setting = 9;</code>
     */
    public Types.PbGPSSetting getGpsSetting() {
      @SuppressWarnings("deprecation")
      Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
      // Same pattern as altitude, with GPS_OFF as the fallback constant.
      return result == null ? Types.PbGPSSetting.GPS_OFF : result;
    }

    public static final int AUTO_PAUSE_FIELD_NUMBER = 10;
    /**
     * Null until set; bit 0x200 records presence.
     */
    private Types.PbAutoPause autoPause_;
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    public boolean hasAutoPause() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    public Types.PbAutoPause getAutoPause() {
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }
    /**
     * <code>optional .PbAutoPause auto_pause = 10;</code>
     */
    public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
      return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
    }

    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 11;
    /**
     * Null until set; bit 0x400 records presence.
     */
    private Types.PbAutoLapSettings autolapSettings_;
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    public boolean hasAutolapSettings() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    public Types.PbAutoLapSettings getAutolapSettings() {
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    /**
     * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
     */
    public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
      return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }

    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 12;
    /**
     * Raw default 1, set by the no-arg constructor and by the Builder's clear.
     */
    private int heartRateView_;
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
     */
    public boolean hasHeartRateView() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
     */
    public Types.PbHeartRateView getHeartRateView() {
      @SuppressWarnings("deprecation")
      Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
      // Falls back to HEART_RATE_VIEW_BPM when the stored number has no constant.
      return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }

    public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 13;
    /**
     * Null until set; bit 0x1000, the highest one used, records presence.
     */
    private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    public boolean hasCapellaDisplaySettings() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }
    /**
     * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
     */
    public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }

    /**
     * Cached validity: -1 means not computed yet, 0 false, 1 true. Caching works because a built
     * message does not change.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Validity depends on nested messages that are present; an absent nested field cannot fail
      // the check, since its getter would return a default instance.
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
      // Reached once none of the present nested messages checked above failed; the true result is
      // cached so later calls return at once.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in ascending field-number order and then the unknown fields. Enum
     * numbers that were unmapped during parsing therefore come out after the known fields, not at
     * their original position.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        // Writes the raw stored number, so the value goes out exactly as it was set or read.
        output.writeEnum(1, tapButtonAction_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeBool(2, vibration_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeBool(3, autoScrolling_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // The bit implies a value was set, and the getter supplies the default instance if the
        // stored reference is null.
        output.writeMessage(4, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        // writeUInt32 sends the int as an unsigned 32-bit value, so -1 goes out as 4294967295.
        output.writeUInt32(5, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        output.writeEnum(6, sportTapButtonSensitivity_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeMessage(7, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeEnum(8, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeEnum(9, gpsSetting_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeMessage(10, getAutoPause());
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        output.writeMessage(11, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        output.writeEnum(12, heartRateView_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        output.writeMessage(13, getCapellaDisplaySettings());
      }
      // Emits the data kept for unknown field numbers and unmapped enum numbers.
      unknownFields.writeTo(output);
    }

    /**
     * memoizedSize starts at -1. The first call sums the same fields writeTo writes and caches the
     * total, which is sound because a built message does not change.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Tags up to field 15 take one byte, so a set tap action with raw 2 adds 2 bytes (tag 8,
      // then 2), and a set vibration adds 2 (tag 16, then 0 or 1).
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, tapButtonAction_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, vibration_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, autoScrolling_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // Counts the tag, the length prefix and the nested message's own serialized size.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getStrideSensorCalibSettings());
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, sprintDisplayActivation_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(6, sportTapButtonSensitivity_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getSwimmingPool());
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, altitudeSetting_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(9, gpsSetting_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, getAutoPause());
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, getAutolapSettings());
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(12, heartRateView_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, getCapellaDisplaySettings());
      }
      // Includes unknown data, so a message holding unmapped enum numbers is larger than its known
      // fields alone.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Equal means the same presence for each field, the same value where present, and matching
     * unknown fields. An unset field and one explicitly set to its default value are therefore not
     * equal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof SportprofileChironSettings.PbChironSportProfileSettings)) {
        // Objects of other classes are handed to the base class comparison rather than rejected
        // here.
        return super.equals(obj);
      }
      SportprofileChironSettings.PbChironSportProfileSettings other = (SportprofileChironSettings.PbChironSportProfileSettings) obj;

      if (hasTapButtonAction() != other.hasTapButtonAction()) return false;
      if (hasTapButtonAction()) {
        // Enums are compared by raw stored number rather than by mapped constant.
        if (tapButtonAction_ != other.tapButtonAction_) return false;
      }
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
        // Nested messages compare with their own equals, so the check recurses through the whole
        // tree.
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
      if (hasCapellaDisplaySettings() != other.hasCapellaDisplaySettings()) return false;
      if (hasCapellaDisplaySettings()) {
        if (!getCapellaDisplaySettings()
            .equals(other.getCapellaDisplaySettings())) return false;
      }
      // Unknown data takes part in equality, so two messages with the same known fields can still
      // differ.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * A memoizedHashCode of 0 means not computed; a hash that really is 0 is just recomputed on
     * each call.
     */
    @java.lang.Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts at 41 and mixes in the descriptor; for each present field it multiplies by 37 and
      // adds the field number, then multiplies by 53 and adds the value, and it ends by
      // multiplying by 29 and adding the unknown-field hash. With only field 1 set to raw 2 and h
      // after the descriptor step, the field step gives 53 * (37 * h + 1) + 2, with int overflow
      // wrapping.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasTapButtonAction()) {
        hash = (37 * hash) + TAP_BUTTON_ACTION_FIELD_NUMBER;
        // Uses the raw enum number, consistent with equals comparing raw numbers.
        hash = (53 * hash) + tapButtonAction_;
      }
      if (hasVibration()) {
        hash = (37 * hash) + VIBRATION_FIELD_NUMBER;
        // hashBoolean turns the boolean into a fixed int so it can join the arithmetic.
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
      // Unknown data joins the hash, matching its role in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-array, ByteString and ByteBuffer overloads go straight to PARSER and report
     * problems as InvalidProtocolBufferException; the stream overloads go through
     * parseWithIOException, so plain I/O errors keep their own type.
     */
    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Reads from a caller-owned CodedInputStream, so the caller decides where the message ends in
     * that stream.
     */
    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            java.io.InputStream input)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can follow one
     * another in a stream; it returns null when the stream is already at its end.
     */
    public static SportprofileChironSettings.PbChironSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Same as the overload without a registry, with the registry passed on to the stream
     * constructor and its nested reads.
     */
    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
              .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a blank Builder through the static factory.
     */
    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // toBuilder on DEFAULT_INSTANCE yields a blank Builder without a merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SportprofileChironSettings.PbChironSportProfileSettings prototype) {
      // Starts blank and merges the prototype, which copies only the fields set in it.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // Skips the merge for DEFAULT_INSTANCE because it has nothing set.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used when this message sits inside another builder; the parent passed here is what
      // onChanged notifies.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code data.PbChironSportProfileSettings}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:data.PbChironSportProfileSettings)
        SportprofileChironSettings.PbChironSportProfileSettingsOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message's, so reflective code sees one type for both.
        return SportprofileChironSettings.internal_static_data_PbChironSportProfileSettings_descriptor;
      }

      @java.lang.Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds reflective access for the Builder, naming both classes so descriptor-based setters
        // land on this Builder's methods.
        return SportprofileChironSettings.internal_static_data_PbChironSportProfileSettings_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SportprofileChironSettings.PbChironSportProfileSettings.class, Builder.class);
      }

      // Construct using SportprofileChironSettings.PbChironSportProfileSettings.newBuilder()
      private Builder() {
        // Both constructors end here so the optional eager creation of nested field builders
        // happens in either path.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library-wide alwaysUseFieldBuilders flag is on, the five nested field builders
       * are created up front; otherwise they are created lazily by the getXxxFieldBuilder methods.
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
       * Restores the same raw defaults as the message's no-arg constructor (1, 3, 0, 0 and 1 for
       * the enums), clears each presence bit, and either nulls a nested value or, if a field
       * builder exists, clears that builder in place rather than discarding it.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        tapButtonAction_ = 1;
        bitField0_ = (bitField0_ & ~0x00000001);
        vibration_ = false;
        bitField0_ = (bitField0_ & ~0x00000002);
        autoScrolling_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        sprintDisplayActivation_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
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

      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SportprofileChironSettings.internal_static_data_PbChironSportProfileSettings_descriptor;
      }

      @java.lang.Override
      public SportprofileChironSettings.PbChironSportProfileSettings getDefaultInstanceForType() {
        return SportprofileChironSettings.PbChironSportProfileSettings.getDefaultInstance();
      }

      @java.lang.Override
      public SportprofileChironSettings.PbChironSportProfileSettings build() {
        // Adds the initialization check on top of buildPartial, throwing instead of returning a
        // message whose present nested messages fail it.
        SportprofileChironSettings.PbChironSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @java.lang.Override
      public SportprofileChironSettings.PbChironSportProfileSettings buildPartial() {
        // Copies state into a new message through the builder constructor, which leaves every
        // field at its Java zero value. That is why the five enum fields are copied whether or not
        // their bit is set: an unset enum then carries its raw default, such as 3 for sensitivity,
        // rather than 0.
        SportprofileChironSettings.PbChironSportProfileSettings result = new SportprofileChironSettings.PbChironSportProfileSettings(this);
        // The bits are read once into a local so the copy works from a single snapshot.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          to_bitField0_ |= 0x00000001;
        }
        result.tapButtonAction_ = tapButtonAction_;
        if (((from_bitField0_ & 0x00000002) != 0)) {
          // Booleans and the integer are copied only when set; otherwise the message keeps false
          // or 0, which matches what this Builder holds after clear.
          result.vibration_ = vibration_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.autoScrolling_ = autoScrolling_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          if (strideSensorCalibSettingsBuilder_ == null) {
            result.strideSensorCalibSettings_ = strideSensorCalibSettings_;
          } else {
            // With a live field builder, the nested value is taken from that builder instead of
            // the plain field, which is null in that mode.
            result.strideSensorCalibSettings_ = strideSensorCalibSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.sprintDisplayActivation_ = sprintDisplayActivation_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          to_bitField0_ |= 0x00000020;
        }
        result.sportTapButtonSensitivity_ = sportTapButtonSensitivity_;
        if (((from_bitField0_ & 0x00000040) != 0)) {
          if (swimmingPoolBuilder_ == null) {
            result.swimmingPool_ = swimmingPool_;
          } else {
            result.swimmingPool_ = swimmingPoolBuilder_.build();
          }
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          to_bitField0_ |= 0x00000080;
        }
        result.altitudeSetting_ = altitudeSetting_;
        if (((from_bitField0_ & 0x00000100) != 0)) {
          to_bitField0_ |= 0x00000100;
        }
        result.gpsSetting_ = gpsSetting_;
        if (((from_bitField0_ & 0x00000200) != 0)) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = autoPauseBuilder_.build();
          }
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = autolapSettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          to_bitField0_ |= 0x00000800;
        }
        result.heartRateView_ = heartRateView_;
        if (((from_bitField0_ & 0x00001000) != 0)) {
          if (capellaDisplaySettingsBuilder_ == null) {
            result.capellaDisplaySettings_ = capellaDisplaySettings_;
          } else {
            result.capellaDisplaySettings_ = capellaDisplaySettingsBuilder_.build();
          }
          to_bitField0_ |= 0x00001000;
        }
        // Only the copied presence bits are set, using the same layout as this Builder.
        result.bitField0_ = to_bitField0_;
        // Tells the base class a message was built, so that the next change is again reported to a
        // parent builder.
        onBuilt();
        return result;
      }

      /**
       * These overrides only narrow the return type to Builder for chaining; the behavior is the
       * base class's.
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
       * Messages of this type take the typed field-by-field merge below; other messages fall back
       * to the base class's descriptor-driven merge.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof SportprofileChironSettings.PbChironSportProfileSettings) {
          return mergeFrom((SportprofileChironSettings.PbChironSportProfileSettings)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Applies only the fields present in other: scalars and enums overwrite, nested messages
       * merge recursively, and unknown fields are appended. Comparing against the default instance
       * by identity is a shortcut, since that instance has nothing set.
       */
      public Builder mergeFrom(SportprofileChironSettings.PbChironSportProfileSettings other) {
        if (other == SportprofileChironSettings.PbChironSportProfileSettings.getDefaultInstance()) return this;
        if (other.hasTapButtonAction()) {
          // Goes through the setter, which needs a constant; other's getter supplies a fallback
          // constant rather than null.
          setTapButtonAction(other.getTapButtonAction());
        }
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          // Merges rather than sets, so sub-fields already set here and not set in other survive.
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
        // Appends other's unknown data after anything already held here.
        this.mergeUnknownFields(other.unknownFields);
        // A single change notification covers the whole merge.
        onChanged();
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but nothing is cached because a Builder can
       * still change.
       */
      @java.lang.Override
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
       * Parses a whole message and merges it in. On a parse error, the fields read before the
       * failure are still merged before the exception propagates, so the Builder can hold partial
       * input afterwards.
       */
      @java.lang.Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SportprofileChironSettings.PbChironSportProfileSettings parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (SportprofileChironSettings.PbChironSportProfileSettings) e.getUnfinishedMessage();
          // unwrapIOException rethrows an underlying I/O error as itself rather than as a protocol
          // error.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_; buildPartial copies the bits one by one.
       */
      private int bitField0_;

      /**
       * Raw default 1, matching the message's no-arg constructor.
       */
      private int tapButtonAction_ = 1;
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public boolean hasTapButtonAction() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public Types.PbTapButtonAction getTapButtonAction() {
        @SuppressWarnings("deprecation")
        Types.PbTapButtonAction result = Types.PbTapButtonAction.valueOf(tapButtonAction_);
        return result == null ? Types.PbTapButtonAction.TAP_BUTTON_OFF : result;
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public Builder setTapButtonAction(Types.PbTapButtonAction value) {
        // Null is rejected because the stored raw number comes from value.getNumber().
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        tapButtonAction_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbTapButtonAction tap_button_action = 1;</code>
       */
      public Builder clearTapButtonAction() {
        // Clears the bit and restores raw 1, so the getter maps 1 again, or returns TAP_BUTTON_OFF
        // if 1 has no constant.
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
        return ((bitField0_ & 0x00000002) != 0);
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
        // Setting false still marks the field present, so it is written out and counts in equals;
        // clearVibration is what makes it absent.
        bitField0_ |= 0x00000002;
        vibration_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool vibration = 2;</code>
       */
      public Builder clearVibration() {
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
        return ((bitField0_ & 0x00000004) != 0);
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
        // Same rule as setVibration: false is stored as a present value, not as absence.
        bitField0_ |= 0x00000004;
        autoScrolling_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool auto_scrolling = 3;</code>
       */
      public Builder clearAutoScrolling() {
        bitField0_ = (bitField0_ & ~0x00000004);
        autoScrolling_ = false;
        onChanged();
        return this;
      }

      private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      /**
       * Two storage modes: the plain message in strideSensorCalibSettings_ until a nested builder
       * is requested, then this field builder holds the value and the plain field is set to null.
       * The accessors below branch on which mode is active.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public boolean hasStrideSensorCalibSettings() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        // In field-builder mode the message comes from the live builder, so it reflects edits made
        // through getStrideSensorCalibSettingsBuilder.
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
        // In plain mode null is rejected here; in field-builder mode the value is handed to
        // setMessage.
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
        if (strideSensorCalibSettingsBuilder_ == null) {
          // The value is built from builderForValue at this moment, so later edits to that builder
          // do not reach this field.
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
        // When a non-default value is already present, the two are combined field by field into a
        // new message; otherwise value replaces the stored one.
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000008) != 0) &&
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
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Builder clearStrideSensorCalibSettings() {
        // In field-builder mode the builder is cleared in place, so a nested builder handed out
        // earlier stays connected to this field.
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
        // Marks the field present before returning, so merely asking for the nested builder makes
        // hasStrideSensorCalibSettings true and the field is written even if nothing is set on it.
        bitField0_ |= 0x00000008;
        onChanged();
        return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 4;</code>
       */
      public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
        // Returns the live builder's view when one exists, so reading does not force a build.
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
        // Created on demand and seeded with the current value (or the default instance), with this
        // Builder as parent so nested edits trigger onChanged here. The plain field is then
        // nulled, leaving the field builder as the single holder of the value.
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
       * Holds the raw 32 bits; the sign of the Java int carries no meaning on the wire.
       */
      private int sprintDisplayActivation_ ;
      /**
       * <code>optional uint32 sprint_display_activation = 5;</code>
       */
      public boolean hasSprintDisplayActivation() {
        return ((bitField0_ & 0x00000010) != 0);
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
        // No range check: negative ints are accepted and written as their unsigned 32-bit form, so
        // -1 goes out as 4294967295.
        bitField0_ |= 0x00000010;
        sprintDisplayActivation_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 sprint_display_activation = 5;</code>
       */
      public Builder clearSprintDisplayActivation() {
        bitField0_ = (bitField0_ & ~0x00000010);
        sprintDisplayActivation_ = 0;
        onChanged();
        return this;
      }

      /**
       * Raw default 3, MEDIUM's number, matching the message's no-arg constructor.
       */
      private int sportTapButtonSensitivity_ = 3;
      /**
       * <code>optional .data.PbChironSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public boolean hasSportTapButtonSensitivity() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional .data.PbChironSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public PbSportTapButtonSensitivity getSportTapButtonSensitivity() {
        @SuppressWarnings("deprecation")
        PbSportTapButtonSensitivity result = PbSportTapButtonSensitivity.valueOf(sportTapButtonSensitivity_);
        return result == null ? PbSportTapButtonSensitivity.SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM : result;
      }
      /**
       * <code>optional .data.PbChironSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public Builder setSportTapButtonSensitivity(PbSportTapButtonSensitivity value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        // Stores the number rather than the constant, so VERY_LOW is kept as 5.
        sportTapButtonSensitivity_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .data.PbChironSportProfileSettings.PbSportTapButtonSensitivity sport_tap_button_sensitivity = 6 [default = SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM];</code>
       */
      public Builder clearSportTapButtonSensitivity() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Restores 3, so after clearing, the getter still returns MEDIUM while
        // hasSportTapButtonSensitivity is false.
        sportTapButtonSensitivity_ = 3;
        onChanged();
        return this;
      }

      /**
       * Same two-mode storage as the stride sensor field, for field 7 and bit 0x40.
       */
      private Structures.PbSwimmingPoolInfo swimmingPool_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public boolean hasSwimmingPool() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Structures.PbSwimmingPoolInfo getSwimmingPool() {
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
        if (swimmingPoolBuilder_ == null) {
          // The value is built from builderForValue at this moment; later edits to that builder
          // are not seen.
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
        // Same combine-or-replace rule as mergeStrideSensorCalibSettings, applied to the pool
        // info.
        if (swimmingPoolBuilder_ == null) {
          if (((bitField0_ & 0x00000040) != 0) &&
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
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
          onChanged();
        } else {
          // Clears the live builder in place when one exists, instead of dropping it.
          swimmingPoolBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
        // Marks the pool present before returning the nested builder, even if nothing is then set
        // on it.
        bitField0_ |= 0x00000040;
        onChanged();
        return getSwimmingPoolFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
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
       * <code>optional .PbSwimmingPoolInfo swimming_pool = 7;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>
          getSwimmingPoolFieldBuilder() {
        // Lazily switches field 7 to field-builder mode and nulls the plain reference.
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
       * Raw default 0, as in the message's no-arg constructor and in clear.
       */
      private int altitudeSetting_ = 0;
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public boolean hasAltitudeSetting() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public Types.PbAltitudeSetting getAltitudeSetting() {
        @SuppressWarnings("deprecation")
        Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
        return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        // Stores the constant's number, which is what writeTo later sends.
        altitudeSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbAltitudeSetting altitude_setting = 8;</code>
       */
      public Builder clearAltitudeSetting() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Back to raw 0; the getter then maps 0, or returns ALTITUDE_OFF if 0 has no constant.
        altitudeSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Raw default 0, reset by clearGpsSetting and by clear.
       */
      private int gpsSetting_ = 0;
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public boolean hasGpsSetting() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public Types.PbGPSSetting getGpsSetting() {
        @SuppressWarnings("deprecation")
        Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
        return result == null ? Types.PbGPSSetting.GPS_OFF : result;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public Builder setGpsSetting(Types.PbGPSSetting value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000100;
        // Stores the constant's number; the constant itself is not kept.
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbGPSSetting gps_setting = 9;</code>
       */
      public Builder clearGpsSetting() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Back to raw 0, with the fallback GPS_OFF if 0 has no constant.
        gpsSetting_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same two-mode storage for field 10, presence bit 0x200.
       */
      private Types.PbAutoPause autoPause_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public boolean hasAutoPause() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * <code>optional .PbAutoPause auto_pause = 10;</code>
       */
      public Types.PbAutoPause getAutoPause() {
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
        // Combine-or-replace rule as for the other nested fields, on bit 0x200.
        if (autoPauseBuilder_ == null) {
          if (((bitField0_ & 0x00000200) != 0) &&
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
        // Marks auto pause present before returning its nested builder.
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
        // Seeds the field builder from the current value and then nulls autoPause_.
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
       * Same two-mode storage for field 11, presence bit 0x400.
       */
      private Types.PbAutoLapSettings autolapSettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public boolean hasAutolapSettings() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       * <code>optional .PbAutoLapSettings autolap_settings = 11;</code>
       */
      public Types.PbAutoLapSettings getAutolapSettings() {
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
        // Combine-or-replace rule on bit 0x400.
        if (autolapSettingsBuilder_ == null) {
          if (((bitField0_ & 0x00000400) != 0) &&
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
        // Marks the autolap settings present before returning their nested builder.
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
        // Seeds the field builder from the current value and then nulls autolapSettings_.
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
       * Raw default 1, restored by clearHeartRateView and by clear.
       */
      private int heartRateView_ = 1;
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public boolean hasHeartRateView() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public Types.PbHeartRateView getHeartRateView() {
        @SuppressWarnings("deprecation")
        Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
        return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public Builder setHeartRateView(Types.PbHeartRateView value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000800;
        // Stores the number; the fallback in the getter applies only to numbers without a
        // constant.
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .PbHeartRateView heart_rate_view = 12;</code>
       */
      public Builder clearHeartRateView() {
        bitField0_ = (bitField0_ & ~0x00000800);
        // Back to raw 1 with the presence bit cleared.
        heartRateView_ = 1;
        onChanged();
        return this;
      }

      /**
       * Same two-mode storage for field 13, presence bit 0x1000.
       */
      private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
      private com.google.protobuf.SingleFieldBuilderV3<
          SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public boolean hasCapellaDisplaySettings() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      /**
       * <code>optional .data.PbCapellaDisplaySettings capella_display_settings = 13;</code>
       */
      public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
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
        // Combine-or-replace rule on bit 0x1000, using SportprofileDisplays' own builder.
        if (capellaDisplaySettingsBuilder_ == null) {
          if (((bitField0_ & 0x00001000) != 0) &&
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
        // Marks the display settings present before returning their nested builder.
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
        // Seeds the field builder from the current value and then nulls capellaDisplaySettings_.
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
       * Replaces the held unknown data rather than merging it; the override only makes the method
       * final.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        // Appends unknown data; the typed mergeFrom uses it to carry over other's unknown fields.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:data.PbChironSportProfileSettings)
    }

    // @@protoc_insertion_point(class_scope:data.PbChironSportProfileSettings)
    private static final SportprofileChironSettings.PbChironSportProfileSettings DEFAULT_INSTANCE;
    static {
      // Built once through the no-arg constructor, so it holds the raw enum defaults and no
      // presence bits; mergeFrom and toBuilder compare against this single instance by identity.
      DEFAULT_INSTANCE = new SportprofileChironSettings.PbChironSportProfileSettings();
    }

    public static SportprofileChironSettings.PbChironSportProfileSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse creates a new message through the stream constructor. parsePartialFrom skips the
     * initialization check, and the public parseFrom methods add it.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<PbChironSportProfileSettings>
        PARSER = new com.google.protobuf.AbstractParser<PbChironSportProfileSettings>() {
      @java.lang.Override
      public PbChironSportProfileSettings parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new PbChironSportProfileSettings(input, extensionRegistry);
      }
    };

    /**
     * Accessor for the parser that avoids touching the deprecated PARSER field directly.
     */
    public static com.google.protobuf.Parser<PbChironSportProfileSettings> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<PbChironSportProfileSettings> getParserForType() {
      // Returns the same parser instance, so per-type and static parsing behave identically.
      return PARSER;
    }

    @java.lang.Override
    public SportprofileChironSettings.PbChironSportProfileSettings getDefaultInstanceForType() {
      // Lets generic code obtain the default instance from any message of this type.
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Filled by the static block below; the message and the Builder read these fields for
   * descriptors and reflective access.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_data_PbChironSportProfileSettings_descriptor;
  private static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internal_static_data_PbChironSportProfileSettings_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // File-level descriptor; it is set once the static block below has completed.
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized schema for the whole file, which the call below parses to rebuild the descriptor.
    String[] descriptorData = {
      "\n\"sportprofile_chiron_settings.proto\022\004d" +
        "ata\032\013types.proto\032\020structures.proto\032\033spor" +
        "tprofile_displays.proto\"\327\010\n\034PbChironSpor" +
        "tProfileSettings\022-\n\021tap_button_action\030\001 " +
        "\001(\0162\022.PbTapButtonAction\022\021\n\tvibration\030\002 \001" +
        "(\010\022\026\n\016auto_scrolling\030\003 \001(\010\022B\n\034stride_se" +
        "nsor_calib_settings\030\004 \001(\0132\034.PbStrideSens" +
        "orCalibSettings\022\'\n\031sprint_display_activa" +
        "tion\030\005 \001(\rB\004\200\265\030\027\022\211\001\n\034sport_tap_button_" +
        "sensitivity\030\006 \001(\0162>.data.PbChironSportPr" +
        "ofileSettings.PbSportTapButtonSensitivit" +
        "y:#SPORT_TAP_BUTTON_SENSITIVITY_MEDIUM\022*" +
        "\n\rswimming_pool\030\007 \001(\0132\023.PbSwimmingPoolI" +
        "nfo\022,\n\020altitude_setting\030\010 \001(\0162\022.PbAltitu" +
        "deSetting\022\"\n\013gps_setting\030\t \001(\0162\r.PbGPSS" +
        "etting\022 \n\nauto_pause\030\n \001(\0132\014.PbAutoPause" +
        "\022,\n\020autolap_settings\030\013 \001(\0132\022.PbAutoLapSe" +
        "ttings\022)\n\017heart_rate_view\030\014 \001(\0162\020.PbHear" +
        "tRateView\022@\n\030capella_display_settings\030\r " +
        "\001(\0132\036.data.PbCapellaDisplaySettings\"\301\001\n\026P" +
        "bSportTapButtonAction\022\037\n\033SPORT_TAP_BUTTO" +
        "N_ACTION_OFF\020\001\022$\n SPORT_TAP_BUTTON_ACTIO" +
        "N_TAKE_LAP\020\002\0220\n,SPORT_TAP_BUTTON_ACTION_" +
        "CHANGE_TRAINING_VIEW\020\003\022.\n*SPORT_TAP_BUTT" +
        "ON_ACTION_ACTIVATE_BACKLIGHT\020\004\"\344\001\n\033PbSpo" +
        "rtTapButtonSensitivity\022$\n SPORT_TAP_BUTT" +
        "ON_SENSITIVITY_OFF\020\001\022)\n%SPORT_TAP_BUTTON" +
        "_SENSITIVITY_VERY_LOW\020\005\022$\n SPORT_TAP_BUT" +
        "TON_SENSITIVITY_LOW\020\002\022\'\n#SPORT_TAP_BUTTO" +
        "N_SENSITIVITY_MEDIUM\020\003\022%\n!SPORT_TAP_BUTT" +
        "ON_SENSITIVITY_HIGH\020\004B,\n*fi.velvotro.remote" +
        ".representation.protobuf"
    };
    // Builds the file descriptor from that data, resolving type references against the three
    // imported files' descriptors, which are loaded first for that reason.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        Types.getDescriptor(),
        Structures.getDescriptor(),
        SportprofileDisplays.getDescriptor(),
      });
    // Index 0 selects the settings message among the file's top-level message types.
    internal_static_data_PbChironSportProfileSettings_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-case stems of the accessor methods, in field-number order;
    // reflective access finds the get, set, has and clear methods by these stems, so renaming a
    // method without updating its name here breaks descriptor-based access.
    internal_static_data_PbChironSportProfileSettings_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_data_PbChironSportProfileSettings_descriptor,
        new String[] { "TapButtonAction", "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SportTapButtonSensitivity", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", });
    // Re-reads the file descriptor's options against a registry holding Types.type, so option
    // values defined by that extension can be read from the descriptors.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(Types.type);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // Touching the imported descriptors makes sure those classes are initialized as well.
    Types.getDescriptor();
    Structures.getDescriptor();
    SportprofileDisplays.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
