/*
 * Defines the protocol buffer message PbAmperaSportProfileSettings, which has thirteen optional
 * fields: two booleans, an unsigned and a signed 32-bit integer, a float, three enums and five
 * nested messages. It also defines the mutable Builder for that message and the read-only
 * OrBuilder interface that both implement. Bytes come in through PARSER, whose parsePartialFrom
 * runs the private stream constructor; that constructor decodes tags into fields and records each
 * present field as one bit of bitField0_. writeTo, getSerializedSize, equals and hashCode all walk
 * those same bits, so only present fields are written, compared and hashed. The Builder keeps the
 * same bit layout, and buildPartial copies its state into a new message. The static block at the
 * end resolves the message descriptor and accessor table from the embedded file descriptor when
 * the class loads, and every descriptor lookup relies on that.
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

import fi.velvotro.remote.representation.protobuf.Types.PbAltitudeSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoLapSettingsOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPause;
import fi.velvotro.remote.representation.protobuf.Types.PbAutoPauseOrBuilder;
import fi.velvotro.remote.representation.protobuf.Types.PbGPSSetting;
import fi.velvotro.remote.representation.protobuf.Types.PbHeartRateView;
import fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettings;
import fi.velvotro.remote.representation.protobuf.Types.PbStrideSensorCalibSettingsOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the file-level descriptor state shared by the message and its builder; its only
 * constructor is private, so it is used only through its static members and nested types.
 */
public final class SportprofileAmperaSettings
{
  /**
   * Descriptor of the single message type, assigned once by the static block from entry 0 of the
   * file descriptor's message types; getSettingsDescriptor hands it to the message and the
   * Builder.
   */
  private static final Descriptors.Descriptor internal_static_data_PbAmperaSportProfileSettings_descriptor;
  /**
   * Reflection table that pairs the thirteen camel-case field names with their accessors;
   * ensureFieldAccessorsInitialized binds it to the message and Builder classes the first time
   * internalGetFieldAccessorTable is called.
   */
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbAmperaSportProfileSettings_fieldAccessorTable;
  /**
   * File descriptor built from the embedded serialized descriptor together with the descriptors of
   * Types, Structures and SportprofileDisplays; those three are passed in so that the nested
   * message and enum types this file refers to can be resolved while it is built.
   */
  private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\"sportprofile_ampera_settings.proto\022\004data\032\013types.proto\032\020structures.proto\032\033sportprofile_displays.proto\"\u00bb\004\n\034PbAmperaSportProfileSettings\022\021\n\tvibration\030\001 \001(\b\022\026\n\016auto_scrolling\030\002 \001(\b\022B\n\034stride_sensor_calib_settings\030\003 \001(\0132\034.PbStrideSensorCalibSettings\022'\n\031sprint_display_activation\030\004 \001(\rB\004\200µ\030\027\022*\n\rswimming_pool\030\005 \001(\0132\023.PbSwimmingPoolInfo\022,\n\020altitude_setting\030\006 \001(\0162\022.PbAltitudeSetting\022\"\n\013gps_setting\030\007 \001(\0162\r.PbGPSSetting\022 \n\nauto_pause\030\b \001(\0132\f.PbAutoPause\022,\n\020autolap_settings\030\t \001(\0132\022.PbAutoLapSettings\022)\n\017heart_rate_view\030\n \001(\0162\020.PbHeartRateView\022@\n\030capella_display_settings\030\013 \001(\0132\036.data.PbCapellaDisplaySettings\022#\n\025maximum_aerobic_speed\030\f \001(\002B\004\200µ\030\027\022#\n\025maximum_aerobic_power\030\r \001(\005B\004\200µ\030\032B,\n*fi.velvotro.remote.representation.protobuf"}, 
		new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(), SportprofileDisplays.getDescriptor()});
  


  /**
   * The body is empty, so no extension is added to the registry passed in.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  


  /**
   * Forwards the full registry to the lite overload, which adds nothing either.
   */
  public static void registerAllExtensions(ExtensionRegistry registry)
  {
    registerAllExtensions((ExtensionRegistryLite)registry);
  }
  
  private SportprofileAmperaSettings() {}
  
  /**
   * Immutable message value. Presence of each optional field is kept in bitField0_ and not
   * inferred from the value. A field set explicitly to false, zero or an enum's default number
   * therefore still counts as present, and it is serialized, compared and hashed like any other
   * value.
   */
  public static final class PbAmperaSportProfileSettings extends GeneratedMessageV3 implements SportprofileAmperaSettings.PbAmperaSportProfileSettingsOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits, one per field, with field number n at bit 1 << (n − 1): 0x1 for field 1 up to
     * 0x1000 for field 13. For example, a message holding only auto pause (field 8) and heart rate
     * view (field 10) has 0x80 | 0x200 = 0x280.
     */
    private int bitField0_;
    public static final int VIBRATION_FIELD_NUMBER = 1;
    private boolean vibration_;
    public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
    private boolean autoScrolling_;
    public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
    private PbStrideSensorCalibSettings strideSensorCalibSettings_;
    public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
    private int sprintDisplayActivation_;
    public static final int SWIMMING_POOL_FIELD_NUMBER = 5;
    private Structures.PbSwimmingPoolInfo swimmingPool_;
    public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
    private int altitudeSetting_;
    public static final int GPS_SETTING_FIELD_NUMBER = 7;
    private int gpsSetting_;
    public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
    private PbAutoPause autoPause_;
    public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
    private PbAutoLapSettings autolapSettings_;
    public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
    private int heartRateView_;
    public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
    private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
    public static final int MAXIMUM_AEROBIC_SPEED_FIELD_NUMBER = 12;
    private float maximumAerobicSpeed_;
    public static final int MAXIMUM_AEROBIC_POWER_FIELD_NUMBER = 13;
    private int maximumAerobicPower_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * holds because the message's fields are not reassigned after construction finishes.
     */
    private byte memoizedIsInitialized = -1;
    







    /**
     * Used by Builder.buildPartial, which then assigns each field and bitField0_ directly on the
     * new instance; the superclass constructor takes the builder's unknown fields.
     */
    private PbAmperaSportProfileSettings(GeneratedMessageV3.Builder<?> builder)
    {
      super(builder);
    }
    /**
     * Creates an empty instance whose raw enum numbers are 0, 0 and 1, with no presence bits set.
     * It backs DEFAULT_INSTANCE, newInstance and the start of stream parsing.
     */
    private PbAmperaSportProfileSettings() {
      altitudeSetting_ = 0;
      gpsSetting_ = 0;
      heartRateView_ = 1;
    }
    
    /**
     * Reflection hook that supplies a fresh empty instance; the parameter is not read.
     */
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter)
    {
      return new PbAmperaSportProfileSettings();
    }
    
    /**
     * Returns the unknown fields captured while parsing or carried over from the builder,
     * including enum numbers that the enum types do not recognise.
     */
    public final UnknownFieldSet getUnknownFields()
    {
      return unknownFields;
    }
    /**
     * Decodes fields from input until the end of the stream or an end-group tag. Each tag is
     * (field number << 3) | wire type: field 3 as a length-delimited message is 3 << 3 | 2 = 26,
     * and field 12 as a 32-bit float is 12 << 3 | 5 = 101. A field may appear more than once: a
     * later scalar overwrites an earlier one, and a later sub-message is merged into the earlier
     * one.
     */
    private PbAmperaSportProfileSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      // Starts from the no-argument defaults, so an enum that never appears in the input keeps its
      // raw default number.
      this();
      // A null registry is rejected up front because each nested readMessage call passes it on.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      
      // Collects the tags this switch does not handle plus any unrecognised enum numbers. It is
      // built into this.unknownFields in the finally block, so the field is set even when parsing
      // fails partway.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      
      try
      {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
          // readTag returns 0 at the end of input, which ends the loop normally.
          case 0: 
            done = true;
            break;
          // Field 1, varint wire type: 1 << 3 | 0 = 8. The presence bit is set before the read, so
          // any value read counts as present.
          case 8: 
            bitField0_ |= 0x1;
            vibration_ = input.readBool();
            break;
          case 16: 
            bitField0_ |= 0x2;
            autoScrolling_ = input.readBool();
            break;
          // Field 3 as a nested message. If the field has already been seen, the new occurrence is
          // merged onto the earlier value instead of replacing it. Two partial occurrences
          // therefore combine into one value.
          case 26: {
            PbStrideSensorCalibSettings.Builder subBuilder = null;
            
            // Bit 0x4 is already set only if an earlier occurrence exists to merge into.
            if ((bitField0_ & 0x4) != 0) {
              subBuilder = strideSensorCalibSettings_.toBuilder();
            }
            // Reads a length prefix and then parses exactly that many bytes as the nested message,
            // using the same extension registry.
            strideSensorCalibSettings_ = ((PbStrideSensorCalibSettings)input.readMessage(PbStrideSensorCalibSettings.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(strideSensorCalibSettings_);
              // buildPartial keeps the merged value even if it is incomplete; completeness is
              // checked later by isInitialized.
              strideSensorCalibSettings_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x4;
            break;
          }
          case 32: 
            bitField0_ |= 0x8;
            // Read as an unsigned 32-bit varint but held in a Java int, so a wire value above
            // 2147483647 shows up as negative through getSprintDisplayActivation.
            sprintDisplayActivation_ = input.readUInt32();
            break;
          // Field 5 (5 << 3 | 2 = 42), merged with any earlier occurrence in the same way as field
          // 3.
          case 42: {
            Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
            
            if ((bitField0_ & 0x10) != 0) {
              subBuilder = swimmingPool_.toBuilder();
            }
            swimmingPool_ = ((Structures.PbSwimmingPoolInfo)input.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(swimmingPool_);
              swimmingPool_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x10;
            break;
          }
          // Field 6 enum. A number that PbAltitudeSetting.valueOf does not recognise is stored in
          // unknown fields under field number 6, and the presence bit stays clear.
          // hasAltitudeSetting then reports false, while writeTo still emits the number through
          // unknownFields.
          case 48: {
            int rawValue = input.readEnum();
            Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
            // valueOf returns null for numbers with no matching constant, which is the test for an
            // unrecognised value.
            if (value == null) {
              unknownFields.mergeVarintField(6, rawValue);
            } else {
              bitField0_ |= 0x20;
              altitudeSetting_ = rawValue;
            }
            break;
          }
          // Field 7 follows the same rule as field 6: an unrecognised GPS setting number goes to
          // unknown fields under field 7, and gpsSetting_ keeps its previous value.
          case 56: {
            int rawValue = input.readEnum();
            Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(7, rawValue);
            } else {
              bitField0_ |= 0x40;
              gpsSetting_ = rawValue;
            }
            break;
          }
          // Field 8 (8 << 3 | 2 = 66), merged with any earlier occurrence as for field 3.
          case 66: {
            PbAutoPause.Builder subBuilder = null;
            
            if ((bitField0_ & 0x80) != 0) {
              subBuilder = autoPause_.toBuilder();
            }
            autoPause_ = ((PbAutoPause)input.readMessage(PbAutoPause.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(autoPause_);
              autoPause_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x80;
            break;
          }
          // Field 9 (9 << 3 | 2 = 74), merged with any earlier occurrence as for field 3.
          case 74: {
            PbAutoLapSettings.Builder subBuilder = null;
            
            if ((bitField0_ & 0x100) != 0) {
              subBuilder = autolapSettings_.toBuilder();
            }
            autolapSettings_ = ((PbAutoLapSettings)input.readMessage(PbAutoLapSettings.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(autolapSettings_);
              autolapSettings_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x100;
            break;
          }
          // Field 10 enum (10 << 3 = 80). An unrecognised number goes to unknown fields under
          // field 10 and heartRateView_ stays at its raw default of 1 or at an earlier accepted
          // value.
          case 80: {
            int rawValue = input.readEnum();
            Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
            if (value == null) {
              unknownFields.mergeVarintField(10, rawValue);
            } else {
              bitField0_ |= 0x200;
              heartRateView_ = rawValue;
            }
            break;
          }
          // Field 11 (11 << 3 | 2 = 90), merged with any earlier occurrence as for field 3.
          case 90: {
            SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
            
            if ((bitField0_ & 0x400) != 0) {
              subBuilder = capellaDisplaySettings_.toBuilder();
            }
            capellaDisplaySettings_ = ((SportprofileDisplays.PbCapellaDisplaySettings)input.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry));
            if (subBuilder != null) {
              subBuilder.mergeFrom(capellaDisplaySettings_);
              capellaDisplaySettings_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x400;
            break;
          }
          // Field 12, fixed 32-bit wire type (12 << 3 | 5 = 101); always four bytes on the wire.
          case 101: 
            bitField0_ |= 0x800;
            maximumAerobicSpeed_ = input.readFloat();
            break;
          // Field 13, varint read as a signed 32-bit value (13 << 3 = 104); a negative value takes
          // ten bytes on the wire.
          case 104: 
            bitField0_ |= 0x1000;
            maximumAerobicPower_ = input.readInt32();break;
          // Any other tag goes to unknownFields, including a known field number with an unexpected
          // wire type: for example, tag 9 is field 1 with wire type 1 and is kept as unknown
          // rather than read as vibration. parseUnknownField returns false on an end-group tag,
          // which stops the loop.
          default: 
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
            {
              done = true;
            }
            break;
          }
          
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so that callers such as Builder.mergeFrom can still
        // use what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (UninitializedMessageException e) {
        // A missing required field inside a nested message surfaces as a protocol buffer
        // exception, carrying the partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps a plain I/O failure so that this constructor throws only
        // InvalidProtocolBufferException, with the partial message attached.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so a partial message handed out with an exception also
        // carries its unknown fields.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    
    /**
     * Returns the same descriptor as the outer getSettingsDescriptor; hashCode also mixes this
     * descriptor's hash into its seed.
     */
    public static final Descriptors.Descriptor getDescriptor()
    {
      return SportprofileAmperaSettings.getSettingsDescriptor();
    }
    
    /**
     * Binds the shared accessor table to this class and Builder on first use; reflective field
     * access, including getField and setField on the builder, goes through it.
     */
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return SportprofileAmperaSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbAmperaSportProfileSettings.class, Builder.class);
    }
    








    /**
     * Presence comes from bit 0x1 alone, whatever value vibration_ holds.
     */
    public boolean hasVibration()
    {
      return (bitField0_ & 0x1) != 0;
    }
    
    /**
     * Returns false both when vibration is absent and when it is set to false; hasVibration tells
     * the two apart.
     */
    public boolean getVibration()
    {
      return vibration_;
    }
    
    public boolean hasAutoScrolling()
    {
      return (bitField0_ & 0x2) != 0;
    }
    
    public boolean getAutoScrolling()
    {
      return autoScrolling_;
    }
    
    public boolean hasStrideSensorCalibSettings()
    {
      return (bitField0_ & 0x4) != 0;
    }
    
    /**
     * Never returns null: an absent field reads as the shared default instance, so callers must
     * use hasStrideSensorCalibSettings to tell an absent field from an empty one.
     */
    public PbStrideSensorCalibSettings getStrideSensorCalibSettings()
    {
      return strideSensorCalibSettings_ == null ? PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    

    /**
     * Returns the same object as getStrideSensorCalibSettings, typed as the read-only view.
     */
    public PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder()
    {
      return strideSensorCalibSettings_ == null ? PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
    }
    
    public boolean hasSprintDisplayActivation()
    {
      return (bitField0_ & 0x8) != 0;
    }
    
    /**
     * Holds the unsigned wire value in a signed int; callers needing the full range can widen it
     * with Integer.toUnsignedLong.
     */
    public int getSprintDisplayActivation()
    {
      return sprintDisplayActivation_;
    }
    
    public boolean hasSwimmingPool()
    {
      return (bitField0_ & 0x10) != 0;
    }
    
    /**
     * Falls back to the default instance when swimmingPool_ is null, as the other nested getters
     * do.
     */
    public Structures.PbSwimmingPoolInfo getSwimmingPool()
    {
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }
    

    public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder()
    {
      return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
    }
    
    public boolean hasAltitudeSetting()
    {
      return (bitField0_ & 0x20) != 0;
    }
    
    /**
     * Converts the stored number to its enum constant; a number with no matching constant falls
     * back to ALTITUDE_OFF.
     */
    public PbAltitudeSetting getAltitudeSetting()
    {
      PbAltitudeSetting result = PbAltitudeSetting.valueOf(altitudeSetting_);
      return result == null ? PbAltitudeSetting.ALTITUDE_OFF : result;
    }
    
    public boolean hasGpsSetting()
    {
      return (bitField0_ & 0x40) != 0;
    }
    
    /**
     * Converts the stored number to its enum constant; a number with no matching constant falls
     * back to GPS_OFF.
     */
    public PbGPSSetting getGpsSetting()
    {
      PbGPSSetting result = PbGPSSetting.valueOf(gpsSetting_);
      return result == null ? PbGPSSetting.GPS_OFF : result;
    }
    
    public boolean hasAutoPause()
    {
      return (bitField0_ & 0x80) != 0;
    }
    
    /**
     * Returns the default instance when auto pause is absent; hasAutoPause reports presence.
     */
    public PbAutoPause getAutoPause()
    {
      return autoPause_ == null ? PbAutoPause.getDefaultInstance() : autoPause_;
    }
    

    public PbAutoPauseOrBuilder getAutoPauseOrBuilder()
    {
      return autoPause_ == null ? PbAutoPause.getDefaultInstance() : autoPause_;
    }
    
    public boolean hasAutolapSettings()
    {
      return (bitField0_ & 0x100) != 0;
    }
    
    public PbAutoLapSettings getAutolapSettings()
    {
      return autolapSettings_ == null ? PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    

    public PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder()
    {
      return autolapSettings_ == null ? PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
    }
    
    public boolean hasHeartRateView()
    {
      return (bitField0_ & 0x200) != 0;
    }
    
    /**
     * Converts the stored number to its enum constant; a number with no matching constant falls
     * back to HEART_RATE_VIEW_BPM. The raw default held when the field is unset is 1.
     */
    public PbHeartRateView getHeartRateView()
    {
      PbHeartRateView result = PbHeartRateView.valueOf(heartRateView_);
      return result == null ? PbHeartRateView.HEART_RATE_VIEW_BPM : result;
    }
    
    public boolean hasCapellaDisplaySettings()
    {
      return (bitField0_ & 0x400) != 0;
    }
    
    /**
     * Returns the default instance when the Capella display settings are absent.
     */
    public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings()
    {
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }
    

    public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder()
    {
      return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
    }
    
    public boolean hasMaximumAerobicSpeed()
    {
      return (bitField0_ & 0x800) != 0;
    }
    
    /**
     * Returns 0.0 when the field is absent; hasMaximumAerobicSpeed tells an explicit zero apart.
     */
    public float getMaximumAerobicSpeed()
    {
      return maximumAerobicSpeed_;
    }
    
    public boolean hasMaximumAerobicPower()
    {
      return (bitField0_ & 0x1000) != 0;
    }
    
    /**
     * Returns 0 when the field is absent; hasMaximumAerobicPower tells an explicit zero apart.
     */
    public int getMaximumAerobicPower()
    {
      return maximumAerobicPower_;
    }
    

    /**
     * Checks only the stride sensor calibration, swimming pool, auto pause and autolap
     * sub-messages, and each only when it is present. The Capella display settings and all scalar
     * and enum fields take no part in the check. The answer is cached in memoizedIsInitialized.
     */
    public final boolean isInitialized()
    {
      byte isInitialized = memoizedIsInitialized;
      // A cached answer is returned without walking the sub-messages again.
      if (isInitialized == 1) return true;
      if (isInitialized == 0) { return false;
      }
      // The first incomplete sub-message ends the check and caches false.
      if ((hasStrideSensorCalibSettings()) && (!getStrideSensorCalibSettings().isInitialized())) {
        memoizedIsInitialized = 0;
        return false;
      }
      if ((hasSwimmingPool()) && (!getSwimmingPool().isInitialized())) {
        memoizedIsInitialized = 0;
        return false;
      }
      if ((hasAutoPause()) && (!getAutoPause().isInitialized())) {
        memoizedIsInitialized = 0;
        return false;
      }
      if ((hasAutolapSettings()) && (!getAutolapSettings().isInitialized())) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes only fields whose presence bit is set, in ascending field-number order, and then
     * appends the unknown fields. Unrecognised enum numbers and unhandled tags read earlier
     * therefore come back out after all known fields, whatever their original position.
     */
    public void writeTo(CodedOutputStream output) throws java.io.IOException
    {
      if ((bitField0_ & 0x1) != 0) {
        output.writeBool(1, vibration_);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeBool(2, autoScrolling_);
      }
      if ((bitField0_ & 0x4) != 0) {
        // Writes the tag, a length prefix from the nested message's size, and then the nested
        // message's own bytes.
        output.writeMessage(3, getStrideSensorCalibSettings());
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeUInt32(4, sprintDisplayActivation_);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeMessage(5, getSwimmingPool());
      }
      if ((bitField0_ & 0x20) != 0) {
        // Writes the stored raw number, not the enum constant.
        output.writeEnum(6, altitudeSetting_);
      }
      if ((bitField0_ & 0x40) != 0) {
        output.writeEnum(7, gpsSetting_);
      }
      if ((bitField0_ & 0x80) != 0) {
        output.writeMessage(8, getAutoPause());
      }
      if ((bitField0_ & 0x100) != 0) {
        output.writeMessage(9, getAutolapSettings());
      }
      if ((bitField0_ & 0x200) != 0) {
        output.writeEnum(10, heartRateView_);
      }
      if ((bitField0_ & 0x400) != 0) {
        output.writeMessage(11, getCapellaDisplaySettings());
      }
      if ((bitField0_ & 0x800) != 0) {
        output.writeFloat(12, maximumAerobicSpeed_);
      }
      if ((bitField0_ & 0x1000) != 0) {
        output.writeInt32(13, maximumAerobicPower_);
      }
      // Unknown fields are written last, so re-serialising a parsed message keeps data this class
      // could not interpret.
      unknownFields.writeTo(output);
    }
    
    /**
     * Sums the sizes of the same present fields that writeTo writes, plus the unknown fields, and
     * caches the total in memoizedSize, where -1 means not yet computed. Example: with only
     * vibration set the size is 2 bytes, one for tag 8 and one for the boolean; with only maximum
     * aerobic speed set it is 5, one tag byte plus four float bytes.
     */
    public int getSerializedSize()
    {
      int size = memoizedSize;
      // A cached size is returned directly; writeTo of nested messages relies on these sizes for
      // their length prefixes.
      if (size != -1) return size;
      
      size = 0;
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputStream.computeBoolSize(1, vibration_);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputStream.computeBoolSize(2, autoScrolling_);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputStream.computeMessageSize(3, getStrideSensorCalibSettings());
      }
      
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputStream.computeUInt32Size(4, sprintDisplayActivation_);
      }
      
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputStream.computeMessageSize(5, getSwimmingPool());
      }
      
      if ((bitField0_ & 0x20) != 0) {
        size += CodedOutputStream.computeEnumSize(6, altitudeSetting_);
      }
      
      if ((bitField0_ & 0x40) != 0) {
        size += CodedOutputStream.computeEnumSize(7, gpsSetting_);
      }
      
      if ((bitField0_ & 0x80) != 0) {
        size += CodedOutputStream.computeMessageSize(8, getAutoPause());
      }
      
      if ((bitField0_ & 0x100) != 0) {
        size += CodedOutputStream.computeMessageSize(9, getAutolapSettings());
      }
      
      if ((bitField0_ & 0x200) != 0) {
        size += CodedOutputStream.computeEnumSize(10, heartRateView_);
      }
      
      if ((bitField0_ & 0x400) != 0) {
        size += CodedOutputStream.computeMessageSize(11, getCapellaDisplaySettings());
      }
      
      if ((bitField0_ & 0x800) != 0) {
        size += CodedOutputStream.computeFloatSize(12, maximumAerobicSpeed_);
      }
      
      if ((bitField0_ & 0x1000) != 0) {
        size += CodedOutputStream.computeInt32Size(13, maximumAerobicPower_);
      }
      
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }
    
    /**
     * Two messages are equal when the same fields are present, each present field holds the same
     * value, and their unknown fields are equal. Absent fields are not compared, so leftover
     * values in unset fields do not matter. Enums are compared by raw number and the float by bit
     * pattern.
     */
    public boolean equals(Object obj)
    {
      if (obj == this) {
        return true;
      }
      // An object of another type falls back to the superclass comparison.
      if (!(obj instanceof PbAmperaSportProfileSettings)) {
        return super.equals(obj);
      }
      PbAmperaSportProfileSettings other = (PbAmperaSportProfileSettings)obj;
      
      if (hasVibration() != other.hasVibration()) return false;
      if (hasVibration()) {
        // Presence has already matched, so only the values remain to compare.
        if (getVibration() != other.getVibration()) { return false;
        }
      }
      if (hasAutoScrolling() != other.hasAutoScrolling()) return false;
      if (hasAutoScrolling()) {
        if (getAutoScrolling() != other.getAutoScrolling()) { return false;
        }
      }
      if (hasStrideSensorCalibSettings() != other.hasStrideSensorCalibSettings()) return false;
      if (hasStrideSensorCalibSettings()) {
        if (!getStrideSensorCalibSettings().equals(other.getStrideSensorCalibSettings())) { return false;
        }
      }
      if (hasSprintDisplayActivation() != other.hasSprintDisplayActivation()) return false;
      if (hasSprintDisplayActivation()) {
        if (getSprintDisplayActivation() != other.getSprintDisplayActivation()) { return false;
        }
      }
      if (hasSwimmingPool() != other.hasSwimmingPool()) return false;
      if (hasSwimmingPool()) {
        if (!getSwimmingPool().equals(other.getSwimmingPool())) { return false;
        }
      }
      if (hasAltitudeSetting() != other.hasAltitudeSetting()) return false;
      if (hasAltitudeSetting()) {
        // Raw numbers are compared directly, avoiding the enum lookup.
        if (altitudeSetting_ != other.altitudeSetting_) { return false;
        }
      }
      if (hasGpsSetting() != other.hasGpsSetting()) return false;
      if (hasGpsSetting()) {
        if (gpsSetting_ != other.gpsSetting_) { return false;
        }
      }
      if (hasAutoPause() != other.hasAutoPause()) return false;
      if (hasAutoPause()) {
        if (!getAutoPause().equals(other.getAutoPause())) { return false;
        }
      }
      if (hasAutolapSettings() != other.hasAutolapSettings()) return false;
      if (hasAutolapSettings()) {
        if (!getAutolapSettings().equals(other.getAutolapSettings())) { return false;
        }
      }
      if (hasHeartRateView() != other.hasHeartRateView()) return false;
      if (hasHeartRateView()) {
        if (heartRateView_ != other.heartRateView_) { return false;
        }
      }
      if (hasCapellaDisplaySettings() != other.hasCapellaDisplaySettings()) return false;
      if (hasCapellaDisplaySettings()) {
        if (!getCapellaDisplaySettings().equals(other.getCapellaDisplaySettings())) { return false;
        }
      }
      if (hasMaximumAerobicSpeed() != other.hasMaximumAerobicSpeed()) return false;
      if (hasMaximumAerobicSpeed()) {
        // Comparing bit patterns makes every NaN equal to every other NaN, while 0.0 and -0.0
        // differ; hashCode uses the same bits, so the two methods agree.
        if (Float.floatToIntBits(getMaximumAerobicSpeed()) != Float.floatToIntBits(other.getMaximumAerobicSpeed())) { return false;
        }
      }
      if (hasMaximumAerobicPower() != other.hasMaximumAerobicPower()) return false;
      if (hasMaximumAerobicPower()) {
        if (getMaximumAerobicPower() != other.getMaximumAerobicPower()) { return false;
        }
      }
      // Unknown fields take part, so two messages that differ only in unrecognised enum numbers
      // are not equal.
      return unknownFields.equals(other.unknownFields);
    }
    

    /**
     * Mixes the descriptor hash with, for each present field, its field number (via 37) and its
     * value (via 53), and then the unknown fields. The result is cached in memoizedHashCode, where
     * 0 means not yet computed, so a hash that happens to be 0 is recomputed on each call.
     */
    public int hashCode()
    {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // For a message with no fields present the result is 29 * (19 * 41 + descriptor hash) +
      // unknown fields hash, that is 29 * (779 + descriptor hash) + unknown fields hash.
      int hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      if (hasVibration()) {
        // Mixing in the field number keeps the same value in different fields from hashing alike.
        hash = 37 * hash + 1;
        hash = 53 * hash + Internal.hashBoolean(getVibration());
      }
      if (hasAutoScrolling()) {
        hash = 37 * hash + 2;
        hash = 53 * hash + Internal.hashBoolean(getAutoScrolling());
      }
      if (hasStrideSensorCalibSettings()) {
        hash = 37 * hash + 3;
        hash = 53 * hash + getStrideSensorCalibSettings().hashCode();
      }
      if (hasSprintDisplayActivation()) {
        hash = 37 * hash + 4;
        hash = 53 * hash + getSprintDisplayActivation();
      }
      if (hasSwimmingPool()) {
        hash = 37 * hash + 5;
        hash = 53 * hash + getSwimmingPool().hashCode();
      }
      if (hasAltitudeSetting()) {
        hash = 37 * hash + 6;
        hash = 53 * hash + altitudeSetting_;
      }
      if (hasGpsSetting()) {
        hash = 37 * hash + 7;
        hash = 53 * hash + gpsSetting_;
      }
      if (hasAutoPause()) {
        hash = 37 * hash + 8;
        hash = 53 * hash + getAutoPause().hashCode();
      }
      if (hasAutolapSettings()) {
        hash = 37 * hash + 9;
        hash = 53 * hash + getAutolapSettings().hashCode();
      }
      if (hasHeartRateView()) {
        hash = 37 * hash + 10;
        hash = 53 * hash + heartRateView_;
      }
      if (hasCapellaDisplaySettings()) {
        hash = 37 * hash + 11;
        hash = 53 * hash + getCapellaDisplaySettings().hashCode();
      }
      if (hasMaximumAerobicSpeed()) {
        hash = 37 * hash + 12;
        hash = 53 * hash + Float.floatToIntBits(getMaximumAerobicSpeed());
      }
      if (hasMaximumAerobicPower()) {
        hash = 37 * hash + 13;
        hash = 53 * hash + getMaximumAerobicPower();
      }
      hash = 29 * hash + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }
    
    /**
     * Every parseFrom overload delegates to PARSER, whose parseFrom methods build the message
     * through the stream constructor and then reject it if isInitialized is false.
     */
    public static PbAmperaSportProfileSettings parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return (PbAmperaSportProfileSettings)PARSER.parseFrom(data);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return (PbAmperaSportProfileSettings)PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return (PbAmperaSportProfileSettings)PARSER.parseFrom(data);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return (PbAmperaSportProfileSettings)PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * The InputStream overloads go through parseWithIOException, so a failing stream surfaces as
     * an IOException.
     */
    public static PbAmperaSportProfileSettings parseFrom(InputStream input) throws IOException
    {
      return (PbAmperaSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (PbAmperaSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static PbAmperaSportProfileSettings parseDelimitedFrom(InputStream input)
      throws IOException
    {
      return (PbAmperaSportProfileSettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static PbAmperaSportProfileSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (PbAmperaSportProfileSettings)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Reads from a CodedInputStream the caller already holds, for example when this message is one
     * part of a larger stream.
     */
    public static PbAmperaSportProfileSettings parseFrom(CodedInputStream input) throws IOException
    {
      return (PbAmperaSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static PbAmperaSportProfileSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return (PbAmperaSportProfileSettings)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    

    /**
     * Returns a new empty Builder; it is the instance-method form of newBuilder.
     */
    public Builder newBuilderForType()
    {
      return newBuilder();
    }
    
    /**
     * Starts from the default instance, whose toBuilder returns an empty Builder.
     */
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    
    public static Builder newBuilder(PbAmperaSportProfileSettings prototype)

    {
      // Copies only the fields that are present in prototype into a new Builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * Skips the merge for the default instance, which has no fields to copy.
     */
    public Builder toBuilder() { return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this); }
    


    /**
     * Returns a Builder tied to a parent builder, so that edits made through it are reported to
     * the parent; used when this message is edited inside an enclosing builder.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
    {
      Builder builder = new Builder(parent);
      return builder;
    }
    





    /**
     * Mutable counterpart of the message. Each nested message field is held either as a plain
     * value or, once a nested builder has been requested, inside a SingleFieldBuilderV3; in that
     * case the plain field is set to null. Every nested accessor therefore branches on whether its
     * field builder exists.
     */
    public static final class Builder
      extends GeneratedMessageV3.Builder<Builder>
      implements SportprofileAmperaSettings.PbAmperaSportProfileSettingsOrBuilder
    {
      /**
       * Uses the same bit layout as the message's bitField0_; buildPartial translates it into the
       * result's bits.
       */
      private int bitField0_;
      





      private boolean vibration_;
      





      private boolean autoScrolling_;
      





      private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      





      /**
       * Created on the first call to getStrideSensorCalibSettingsFieldBuilder; from then on it
       * owns the value and strideSensorCalibSettings_ stays null.
       */
      private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
      





      private int sprintDisplayActivation_;
      





      private Structures.PbSwimmingPoolInfo swimmingPool_;
      





      /**
       * Field builder for the swimming pool; once created it owns the value and swimmingPool_
       * stays null.
       */
      private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
      





      /**
       * Enums are kept as raw numbers; the defaults 0 here, 0 for GPS and 1 for heart rate view
       * match the message's no-argument constructor.
       */
      private int altitudeSetting_ = 0;
      





      private int gpsSetting_ = 0;
      





      private PbAutoPause autoPause_;
      





      /**
       * Field builder for auto pause; once created it owns the value and autoPause_ stays null.
       */
      private SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> autoPauseBuilder_;
      





      private PbAutoLapSettings autolapSettings_;
      





      /**
       * Field builder for autolap; once created it owns the value and autolapSettings_ stays null.
       */
      private SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
      





      /**
       * Raw default 1 for heart rate view, also restored by clear() and clearHeartRateView.
       */
      private int heartRateView_ = 1;
      






      private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
      





      /**
       * Field builder for the Capella display settings; once created it owns the value and
       * capellaDisplaySettings_ stays null.
       */
      private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
      





      private float maximumAerobicSpeed_;
      





      private int maximumAerobicPower_;
      





      /**
       * Returns the same descriptor as the message, so reflection sees one type for both.
       */
      public static final Descriptors.Descriptor getDescriptor()
      {
        return SportprofileAmperaSettings.getSettingsDescriptor();
      }
      
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return SportprofileAmperaSettings.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbAmperaSportProfileSettings.class, Builder.class);
      }
      




      /**
       * Private; builders are obtained through newBuilder, toBuilder or newBuilderForType.
       */
      private Builder()
      {
        maybeForceBuilderInitialization();
      }
      
      /**
       * Builder nested under a parent; its changes are reported to the parent through onChanged.
       */
      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      /**
       * Only when the library flag alwaysUseFieldBuilders is on are all five nested field builders
       * created eagerly; otherwise each is created lazily the first time it is needed.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
          getStrideSensorCalibSettingsFieldBuilder();
          getSwimmingPoolFieldBuilder();
          getAutoPauseFieldBuilder();
          getAutolapSettingsFieldBuilder();
          getCapellaDisplaySettingsFieldBuilder();
        }
      }
      

      /**
       * Resets every field to its default and clears all thirteen presence bits. Nested field
       * builders that already exist are cleared in place rather than dropped, so a nested builder
       * handed out earlier stays attached to this one.
       */
      public Builder clear()
      {
        super.clear();
        vibration_ = false;
        // Each mask is the complement of the field's bit; for example ~0x1 = 0xFFFFFFFE clears
        // only the vibration bit.
        bitField0_ &= 0xFFFFFFFE;
        autoScrolling_ = false;
        bitField0_ &= 0xFFFFFFFD;
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFFFB;
        sprintDisplayActivation_ = 0;
        bitField0_ &= 0xFFFFFFF7;
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFFEF;
        altitudeSetting_ = 0;
        bitField0_ &= 0xFFFFFFDF;
        gpsSetting_ = 0;
        bitField0_ &= 0xFFFFFFBF;
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFF7F;
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFEFF;
        // Resets heart rate view to raw 1, not 0, matching the field initializer.
        heartRateView_ = 1;
        bitField0_ &= 0xFFFFFDFF;
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFBFF;
        maximumAerobicSpeed_ = 0.0F;
        bitField0_ &= 0xFFFFF7FF;
        maximumAerobicPower_ = 0;
        bitField0_ &= 0xFFFFEFFF;
        return this;
      }
      
      public Descriptors.Descriptor getDescriptorForType()
      {
        return SportprofileAmperaSettings.getSettingsDescriptor();
      }
      
      public PbAmperaSportProfileSettings getDefaultInstanceForType() {
        return PbAmperaSportProfileSettings.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException when one of the checked sub-messages is incomplete;
       * buildPartial skips that check.
       */
      public PbAmperaSportProfileSettings build() {
        PbAmperaSportProfileSettings result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Creates the message from this builder's current state. Scalars and nested values are
       * copied only when their presence bit is set, while the three enum numbers are copied every
       * time. The presence bits are gathered into to_bitField0_ and stored on the result at the
       * end.
       */
      public PbAmperaSportProfileSettings buildPartial() { PbAmperaSportProfileSettings result = new PbAmperaSportProfileSettings(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) != 0) {
          result.vibration_ = vibration_;
          to_bitField0_ |= 0x1; }
        if ((from_bitField0_ & 0x2) != 0) {
          result.autoScrolling_ = autoScrolling_;
          to_bitField0_ |= 0x2; }
        if ((from_bitField0_ & 0x4) != 0) {
          if (strideSensorCalibSettingsBuilder_ == null) {
            result.strideSensorCalibSettings_ = strideSensorCalibSettings_;
          } else {
            // An existing nested field builder is built here, so the result holds a message value
            // and not a live builder.
            result.strideSensorCalibSettings_ = ((Types.PbStrideSensorCalibSettings)strideSensorCalibSettingsBuilder_.build());
          }
          to_bitField0_ |= 0x4; }
        if ((from_bitField0_ & 0x8) != 0) {
          result.sprintDisplayActivation_ = sprintDisplayActivation_;
          to_bitField0_ |= 0x8; }
        if ((from_bitField0_ & 0x10) != 0) {
          if (swimmingPoolBuilder_ == null) {
            result.swimmingPool_ = swimmingPool_;
          } else {
            result.swimmingPool_ = ((Structures.PbSwimmingPoolInfo)swimmingPoolBuilder_.build());
          }
          to_bitField0_ |= 0x10; }
        // Each enum number is copied whether or not its bit is set. An unset enum carries its
        // default number, and the result's has method still reports absent because the bit stays
        // clear.
        if ((from_bitField0_ & 0x20) != 0) {
          to_bitField0_ |= 0x20;
        }
        result.altitudeSetting_ = altitudeSetting_;
        if ((from_bitField0_ & 0x40) != 0) {
          to_bitField0_ |= 0x40;
        }
        result.gpsSetting_ = gpsSetting_;
        if ((from_bitField0_ & 0x80) != 0) {
          if (autoPauseBuilder_ == null) {
            result.autoPause_ = autoPause_;
          } else {
            result.autoPause_ = ((PbAutoPause)autoPauseBuilder_.build());
          }
          to_bitField0_ |= 0x80; }
        if ((from_bitField0_ & 0x100) != 0) {
          if (autolapSettingsBuilder_ == null) {
            result.autolapSettings_ = autolapSettings_;
          } else {
            result.autolapSettings_ = ((PbAutoLapSettings)autolapSettingsBuilder_.build());
          }
          to_bitField0_ |= 0x100; }
        if ((from_bitField0_ & 0x200) != 0) {
          to_bitField0_ |= 0x200;
        }
        result.heartRateView_ = heartRateView_;
        if ((from_bitField0_ & 0x400) != 0) {
          if (capellaDisplaySettingsBuilder_ == null) {
            result.capellaDisplaySettings_ = capellaDisplaySettings_;
          } else {
            result.capellaDisplaySettings_ = ((SportprofileDisplays.PbCapellaDisplaySettings)capellaDisplaySettingsBuilder_.build());
          }
          to_bitField0_ |= 0x400; }
        if ((from_bitField0_ & 0x800) != 0) {
          result.maximumAerobicSpeed_ = maximumAerobicSpeed_;
          to_bitField0_ |= 0x800; }
        if ((from_bitField0_ & 0x1000) != 0) {
          result.maximumAerobicPower_ = maximumAerobicPower_;
          to_bitField0_ |= 0x1000; }
        // The result's presence bits are exactly the builder's bits for the thirteen fields.
        result.bitField0_ = to_bitField0_;
        // Calls the base builder's onBuilt hook, which updates its change tracking toward a
        // parent.
        onBuilt();
        return result;
      }
      
      public Builder clone()
      {
        return (Builder)super.clone();
      }
      
      /**
       * The reflective setters and clearers delegate to the base class, which resolves fields
       * through the table from internalGetFieldAccessorTable.
       */
      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (Builder)super.setField(field, value);
      }
      
      public Builder clearField(Descriptors.FieldDescriptor field)
      {
        return (Builder)super.clearField(field);
      }
      
      public Builder clearOneof(Descriptors.OneofDescriptor oneof)
      {
        return (Builder)super.clearOneof(oneof);
      }
      
      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
      {
        return (Builder)super.setRepeatedField(field, index, value);
      }
      
      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
      {
        return (Builder)super.addRepeatedField(field, value);
      }
      
      /**
       * A message of this exact type takes the typed merge; any other message is merged field by
       * field through reflection in the base class.
       */
      public Builder mergeFrom(Message other)
      {
        if ((other instanceof PbAmperaSportProfileSettings)) {
          return mergeFrom((PbAmperaSportProfileSettings)other);
        }
        super.mergeFrom(other);
        return this;
      }
      
      /**
       * Copies only the fields present in other: scalars and enums overwrite, nested messages
       * merge recursively, and unknown fields are merged in. The identity check returns early for
       * the default instance, which has nothing present.
       */
      public Builder mergeFrom(PbAmperaSportProfileSettings other)
      {
        if (other == PbAmperaSportProfileSettings.getDefaultInstance()) return this;
        if (other.hasVibration()) {
          setVibration(other.getVibration());
        }
        if (other.hasAutoScrolling()) {
          setAutoScrolling(other.getAutoScrolling());
        }
        if (other.hasStrideSensorCalibSettings()) {
          mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
        }
        if (other.hasSprintDisplayActivation()) {
          setSprintDisplayActivation(other.getSprintDisplayActivation());
        }
        if (other.hasSwimmingPool()) {
          mergeSwimmingPool(other.getSwimmingPool());
        }
        if (other.hasAltitudeSetting()) {
          // getAltitudeSetting returns a constant and not null, so setAltitudeSetting does not
          // throw here.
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
        // Unrecognised data from other is kept and will be written by the built message.
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }
      
      /**
       * Makes the same checks as the message's isInitialized, but without caching, since the
       * builder keeps changing.
       */
      public final boolean isInitialized()
      {
        if ((hasStrideSensorCalibSettings()) && (!getStrideSensorCalibSettings().isInitialized())) {
          return false;
        }
        if ((hasSwimmingPool()) && (!getSwimmingPool().isInitialized())) {
          return false;
        }
        if ((hasAutoPause()) && (!getAutoPause().isInitialized())) {
          return false;
        }
        if ((hasAutolapSettings()) && (!getAutolapSettings().isInitialized())) {
          return false;
        }
        return true;
      }
      
      /**
       * Parses a message and merges it in. On a parse error, the part read before the failure is
       * still merged in the finally block, and the exception is then rethrown as its underlying
       * IOException when it wraps one.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        PbAmperaSportProfileSettings parsedMessage = null;
        try {
          parsedMessage = (PbAmperaSportProfileSettings)PbAmperaSportProfileSettings.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PbAmperaSportProfileSettings)e.getUnfinishedMessage();
          // The partial message is captured before throwing, so the finally block can merge the
          // fields that were read.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      


      public boolean hasVibration()
      {
        return (bitField0_ & 0x1) != 0;
      }
      
      public boolean getVibration()
      {
        return vibration_;
      }
      
      /**
       * Setting any value, false included, marks the field present.
       */
      public Builder setVibration(boolean value)
      {
        bitField0_ |= 1;
        vibration_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears the presence bit and resets the value to false; a later build leaves field 1 out.
       */
      public Builder clearVibration() {
        bitField0_ &= 0xFFFFFFFE;
        vibration_ = false;
        onChanged();
        return this;
      }
      


      public boolean hasAutoScrolling()
      {
        return (bitField0_ & 0x2) != 0;
      }
      
      public boolean getAutoScrolling()
      {
        return autoScrolling_;
      }
      
      public Builder setAutoScrolling(boolean value)
      {
        bitField0_ |= 2;
        autoScrolling_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearAutoScrolling() {
        bitField0_ &= 0xFFFFFFFD;
        autoScrolling_ = false;
        onChanged();
        return this;
      }
      



      public boolean hasStrideSensorCalibSettings()
      {
        return (bitField0_ & 0x4) != 0;
      }
      
      /**
       * Reads from the nested builder when one exists, otherwise from the plain field, with the
       * default instance standing in for null.
       */
      public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
        if (strideSensorCalibSettingsBuilder_ == null) {
          return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }
        return (Types.PbStrideSensorCalibSettings)strideSensorCalibSettingsBuilder_.getMessage();
      }
      
      /**
       * Null is rejected only on the plain-field path; when a field builder exists, handling of
       * the value is left to setMessage.
       */
      public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          strideSensorCalibSettings_ = value;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x4;
        return this;
      }
      
      /**
       * Builds builderForValue at once, so later changes to that builder do not reach this one;
       * build() throws if the value is incomplete.
       */
      public Builder setStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings.Builder builderForValue) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = builderForValue.build();
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x4;
        return this;
      }
      
      /**
       * Merges value into the existing sub-message when the field is present and holds something
       * other than the default instance; otherwise value is stored as it is. For example, merging
       * into an absent field just stores value, while merging into a set field combines both, with
       * value's scalar fields winning.
       */
      public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
        if (strideSensorCalibSettingsBuilder_ == null) {
          if (((bitField0_ & 0x4) != 0) && (strideSensorCalibSettings_ != null) && (strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()))
          {
            strideSensorCalibSettings_ = Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
          } else {
            strideSensorCalibSettings_ = value;
          }
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x4;
        return this;
      }
      
      /**
       * Clears the nested builder in place when it exists, otherwise drops the plain value; either
       * way the presence bit is cleared.
       */
      public Builder clearStrideSensorCalibSettings() {
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettings_ = null;
          onChanged();
        } else {
          strideSensorCalibSettingsBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFFFB;
        return this;
      }
      
      /**
       * Marks the field present before returning the nested builder, since edits made through it
       * do not set the bit themselves; the first call moves the current value into a new field
       * builder.
       */
      public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder()
      {
        bitField0_ |= 0x4;
        onChanged();
        // The returned builder stays linked, so edits to it show up in later
        // getStrideSensorCalibSettings calls and in buildPartial.
        return (Types.PbStrideSensorCalibSettings.Builder)getStrideSensorCalibSettingsFieldBuilder().getBuilder();
      }
      

      /**
       * Returns the live nested builder when one exists, so the view reflects later edits;
       * otherwise returns the stored message or the default instance.
       */
      public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder()
      {
        if (strideSensorCalibSettingsBuilder_ != null) {
          return (Types.PbStrideSensorCalibSettingsOrBuilder)strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
        }
        return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
      }
      






      /**
       * Creates the field builder on first use, seeded with the current value (or the default
       * instance) and with this builder as its parent, then nulls the plain field so that the
       * field builder is the only holder of the value.
       */
      private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> getStrideSensorCalibSettingsFieldBuilder()
      {
        if (strideSensorCalibSettingsBuilder_ == null) {
          strideSensorCalibSettingsBuilder_ = new SingleFieldBuilderV3(getStrideSensorCalibSettings(), getParentForChildren(), isClean());
          


          // From here on, each stride sensor accessor branches to
          // strideSensorCalibSettingsBuilder_.
          strideSensorCalibSettings_ = null;
        }
        return strideSensorCalibSettingsBuilder_;
      }
      
      public boolean hasSprintDisplayActivation()
      {
        return (bitField0_ & 0x8) != 0;
      }
      
      public int getSprintDisplayActivation()
      {
        return sprintDisplayActivation_;
      }
      
      /**
       * Accepts any int, but the value is written as an unsigned 32-bit varint, so -1 goes out as
       * 4294967295 in five bytes.
       */
      public Builder setSprintDisplayActivation(int value)
      {
        bitField0_ |= 8;
        sprintDisplayActivation_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearSprintDisplayActivation() {
        bitField0_ &= 0xFFFFFFF7;
        sprintDisplayActivation_ = 0;
        onChanged();
        return this;
      }
      



      public boolean hasSwimmingPool()
      {
        return (bitField0_ & 0x10) != 0;
      }
      
      /**
       * Follows the same two-path rule as the stride sensor field: once the field builder exists,
       * it holds the value.
       */
      public Structures.PbSwimmingPoolInfo getSwimmingPool() {
        if (swimmingPoolBuilder_ == null) {
          return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }
        return (Structures.PbSwimmingPoolInfo)swimmingPoolBuilder_.getMessage();
      }
      
      /**
       * Null is rejected only on the plain-field path, as in setStrideSensorCalibSettings.
       */
      public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo value) { if (swimmingPoolBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          swimmingPool_ = value;
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(value);
        }
        bitField0_ |= 0x10;
        return this;
      }
      
      public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo.Builder builderForValue) {
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = builderForValue.build();
          onChanged();
        } else {
          swimmingPoolBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x10;
        return this;
      }
      
      /**
       * Applies the same merge rule as mergeStrideSensorCalibSettings to the swimming pool field,
       * under bit 0x10.
       */
      public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo value) {
        if (swimmingPoolBuilder_ == null) {
          if (((bitField0_ & 0x10) != 0) && (swimmingPool_ != null) && (swimmingPool_ != Structures.PbSwimmingPoolInfo.getDefaultInstance()))
          {
            swimmingPool_ = Structures.PbSwimmingPoolInfo.newBuilder(swimmingPool_).mergeFrom(value).buildPartial();
          } else {
            swimmingPool_ = value;
          }
          onChanged();
        } else {
          swimmingPoolBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x10;
        return this;
      }
      
      public Builder clearSwimmingPool() {
        if (swimmingPoolBuilder_ == null) {
          swimmingPool_ = null;
          onChanged();
        } else {
          swimmingPoolBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFFEF;
        return this;
      }
      
      /**
       * Marks the swimming pool present and returns a linked nested builder, creating the field
       * builder on the first call.
       */
      public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder()
      {
        bitField0_ |= 0x10;
        onChanged();
        return (Structures.PbSwimmingPoolInfo.Builder)getSwimmingPoolFieldBuilder().getBuilder();
      }
      

      public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder()
      {
        if (swimmingPoolBuilder_ != null) {
          return (Structures.PbSwimmingPoolInfoOrBuilder)swimmingPoolBuilder_.getMessageOrBuilder();
        }
        return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
      }
      






      /**
       * Creates the swimming pool field builder on first use and hands the current value over to
       * it, leaving swimmingPool_ null.
       */
      private SingleFieldBuilderV3<Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> getSwimmingPoolFieldBuilder()
      {
        if (swimmingPoolBuilder_ == null) {
          swimmingPoolBuilder_ = new SingleFieldBuilderV3(getSwimmingPool(), getParentForChildren(), isClean());
          


          swimmingPool_ = null;
        }
        return swimmingPoolBuilder_;
      }
      
      public boolean hasAltitudeSetting()
      {
        return (bitField0_ & 0x20) != 0;
      }
      
      public PbAltitudeSetting getAltitudeSetting()
      {
        PbAltitudeSetting result = PbAltitudeSetting.valueOf(altitudeSetting_);
        return result == null ? PbAltitudeSetting.ALTITUDE_OFF : result;
      }
      
      /**
       * Stores the enum's number and marks the field present; null is rejected because it has no
       * number to store.
       */
      public Builder setAltitudeSetting(PbAltitudeSetting value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x20;
        altitudeSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      
      /**
       * Resets the raw number to 0 and clears bit 0x20.
       */
      public Builder clearAltitudeSetting() {
        bitField0_ &= 0xFFFFFFDF;
        altitudeSetting_ = 0;
        onChanged();
        return this;
      }
      
      public boolean hasGpsSetting()
      {
        return (bitField0_ & 0x40) != 0;
      }
      
      public PbGPSSetting getGpsSetting()
      {
        PbGPSSetting result = PbGPSSetting.valueOf(gpsSetting_);
        return result == null ? PbGPSSetting.GPS_OFF : result;
      }
      
      /**
       * Stores the GPS enum's number under bit 0x40; null is rejected.
       */
      public Builder setGpsSetting(PbGPSSetting value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x40;
        gpsSetting_ = value.getNumber();
        onChanged();
        return this;
      }
      
      /**
       * Resets the raw GPS number to 0 and clears bit 0x40.
       */
      public Builder clearGpsSetting() {
        bitField0_ &= 0xFFFFFFBF;
        gpsSetting_ = 0;
        onChanged();
        return this;
      }
      



      public boolean hasAutoPause()
      {
        return (bitField0_ & 0x80) != 0;
      }
      
      /**
       * Reads from the auto pause field builder when one exists, otherwise from the plain field or
       * the default instance.
       */
      public PbAutoPause getAutoPause() {
        if (autoPauseBuilder_ == null) {
          return autoPause_ == null ? PbAutoPause.getDefaultInstance() : autoPause_;
        }
        return (PbAutoPause)autoPauseBuilder_.getMessage();
      }
      
      /**
       * Null is rejected only on the plain-field path; the field builder path passes the value to
       * setMessage.
       */
      public Builder setAutoPause(PbAutoPause value) { if (autoPauseBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autoPause_ = value;
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(value);
        }
        bitField0_ |= 0x80;
        return this;
      }
      
      public Builder setAutoPause(PbAutoPause.Builder builderForValue) {
        if (autoPauseBuilder_ == null) {
          autoPause_ = builderForValue.build();
          onChanged();
        } else {
          autoPauseBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x80;
        return this;
      }
      
      /**
       * Applies the same merge rule as mergeStrideSensorCalibSettings to auto pause, under bit
       * 0x80.
       */
      public Builder mergeAutoPause(PbAutoPause value) {
        if (autoPauseBuilder_ == null) {
          if (((bitField0_ & 0x80) != 0) && (autoPause_ != null) && (autoPause_ != PbAutoPause.getDefaultInstance()))
          {
            autoPause_ = PbAutoPause.newBuilder(autoPause_).mergeFrom(value).buildPartial();
          } else {
            autoPause_ = value;
          }
          onChanged();
        } else {
          autoPauseBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x80;
        return this;
      }
      
      /**
       * Clears the auto pause field builder in place when it exists, otherwise drops the value;
       * the presence bit is cleared either way.
       */
      public Builder clearAutoPause() {
        if (autoPauseBuilder_ == null) {
          autoPause_ = null;
          onChanged();
        } else {
          autoPauseBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFF7F;
        return this;
      }
      
      /**
       * Marks auto pause present before handing out the linked nested builder.
       */
      public PbAutoPause.Builder getAutoPauseBuilder()
      {
        bitField0_ |= 0x80;
        onChanged();
        return (PbAutoPause.Builder)getAutoPauseFieldBuilder().getBuilder();
      }
      

      public PbAutoPauseOrBuilder getAutoPauseOrBuilder()
      {
        if (autoPauseBuilder_ != null) {
          return (PbAutoPauseOrBuilder)autoPauseBuilder_.getMessageOrBuilder();
        }
        return autoPause_ == null ? PbAutoPause.getDefaultInstance() : autoPause_;
      }
      






      /**
       * Creates the auto pause field builder on first use and hands the current value over to it,
       * leaving autoPause_ null.
       */
      private SingleFieldBuilderV3<PbAutoPause, PbAutoPause.Builder, PbAutoPauseOrBuilder> getAutoPauseFieldBuilder()
      {
        if (autoPauseBuilder_ == null) {
          autoPauseBuilder_ = new SingleFieldBuilderV3(getAutoPause(), getParentForChildren(), isClean());
          


          autoPause_ = null;
        }
        return autoPauseBuilder_;
      }
      
      public boolean hasAutolapSettings()
      {
        return (bitField0_ & 0x100) != 0;
      }
      
      /**
       * Reads from the autolap field builder when one exists, otherwise from the plain field or
       * the default instance.
       */
      public PbAutoLapSettings getAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          return autolapSettings_ == null ? PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }
        return (PbAutoLapSettings)autolapSettingsBuilder_.getMessage();
      }
      
      public Builder setAutolapSettings(PbAutoLapSettings value) { if (autolapSettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          autolapSettings_ = value;
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x100;
        return this;
      }
      
      public Builder setAutolapSettings(PbAutoLapSettings.Builder builderForValue) {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = builderForValue.build();
          onChanged();
        } else {
          autolapSettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x100;
        return this;
      }
      
      /**
       * Applies the same merge rule as mergeStrideSensorCalibSettings to autolap, under bit 0x100.
       */
      public Builder mergeAutolapSettings(PbAutoLapSettings value) {
        if (autolapSettingsBuilder_ == null) {
          if (((bitField0_ & 0x100) != 0) && (autolapSettings_ != null) && (autolapSettings_ != PbAutoLapSettings.getDefaultInstance()))
          {
            autolapSettings_ = PbAutoLapSettings.newBuilder(autolapSettings_).mergeFrom(value).buildPartial();
          } else {
            autolapSettings_ = value;
          }
          onChanged();
        } else {
          autolapSettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x100;
        return this;
      }
      
      public Builder clearAutolapSettings() {
        if (autolapSettingsBuilder_ == null) {
          autolapSettings_ = null;
          onChanged();
        } else {
          autolapSettingsBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFEFF;
        return this;
      }
      
      /**
       * Marks autolap present before handing out the linked nested builder.
       */
      public PbAutoLapSettings.Builder getAutolapSettingsBuilder()
      {
        bitField0_ |= 0x100;
        onChanged();
        return (PbAutoLapSettings.Builder)getAutolapSettingsFieldBuilder().getBuilder();
      }
      

      public PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder()
      {
        if (autolapSettingsBuilder_ != null) {
          return (PbAutoLapSettingsOrBuilder)autolapSettingsBuilder_.getMessageOrBuilder();
        }
        return autolapSettings_ == null ? PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
      }
      






      /**
       * Creates the autolap field builder on first use and hands the current value over to it,
       * leaving autolapSettings_ null.
       */
      private SingleFieldBuilderV3<PbAutoLapSettings, PbAutoLapSettings.Builder, PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder()
      {
        if (autolapSettingsBuilder_ == null) {
          autolapSettingsBuilder_ = new SingleFieldBuilderV3(getAutolapSettings(), getParentForChildren(), isClean());
          


          autolapSettings_ = null;
        }
        return autolapSettingsBuilder_;
      }
      
      public boolean hasHeartRateView()
      {
        return (bitField0_ & 0x200) != 0;
      }
      
      public PbHeartRateView getHeartRateView()
      {
        PbHeartRateView result = PbHeartRateView.valueOf(heartRateView_);
        return result == null ? PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }
      
      /**
       * Stores the heart rate view enum's number under bit 0x200; null is rejected.
       */
      public Builder setHeartRateView(PbHeartRateView value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x200;
        heartRateView_ = value.getNumber();
        onChanged();
        return this;
      }
      
      /**
       * Resets the raw number to 1, the same default as the message constructor and clear().
       */
      public Builder clearHeartRateView() {
        bitField0_ &= 0xFFFFFDFF;
        heartRateView_ = 1;
        onChanged();
        return this;
      }
      



      public boolean hasCapellaDisplaySettings()
      {
        return (bitField0_ & 0x400) != 0;
      }
      
      /**
       * Reads from the Capella field builder when one exists, otherwise from the plain field or
       * the default instance.
       */
      public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
        if (capellaDisplaySettingsBuilder_ == null) {
          return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }
        return (SportprofileDisplays.PbCapellaDisplaySettings)capellaDisplaySettingsBuilder_.getMessage();
      }
      
      public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) { if (capellaDisplaySettingsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          capellaDisplaySettings_ = value;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(value);
        }
        bitField0_ |= 0x400;
        return this;
      }
      
      public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = builderForValue.build();
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x400;
        return this;
      }
      
      /**
       * Applies the same merge rule as mergeStrideSensorCalibSettings to the Capella display
       * settings, under bit 0x400.
       */
      public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
        if (capellaDisplaySettingsBuilder_ == null) {
          if (((bitField0_ & 0x400) != 0) && (capellaDisplaySettings_ != null) && (capellaDisplaySettings_ != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()))
          {
            capellaDisplaySettings_ = SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(capellaDisplaySettings_).mergeFrom(value).buildPartial();
          } else {
            capellaDisplaySettings_ = value;
          }
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x400;
        return this;
      }
      
      public Builder clearCapellaDisplaySettings() {
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettings_ = null;
          onChanged();
        } else {
          capellaDisplaySettingsBuilder_.clear();
        }
        bitField0_ &= 0xFFFFFBFF;
        return this;
      }
      
      /**
       * Marks the Capella display settings present before handing out the linked nested builder.
       */
      public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder()
      {
        bitField0_ |= 0x400;
        onChanged();
        return (SportprofileDisplays.PbCapellaDisplaySettings.Builder)getCapellaDisplaySettingsFieldBuilder().getBuilder();
      }
      

      public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder()
      {
        if (capellaDisplaySettingsBuilder_ != null) {
          return (SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder)capellaDisplaySettingsBuilder_.getMessageOrBuilder();
        }
        return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
      }
      







      /**
       * Creates the Capella field builder on first use and hands the current value over to it,
       * leaving capellaDisplaySettings_ null.
       */
      private SingleFieldBuilderV3<SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> getCapellaDisplaySettingsFieldBuilder()
      {
        if (capellaDisplaySettingsBuilder_ == null) {
          capellaDisplaySettingsBuilder_ = new SingleFieldBuilderV3(getCapellaDisplaySettings(), getParentForChildren(), isClean());
          


          capellaDisplaySettings_ = null;
        }
        return capellaDisplaySettingsBuilder_;
      }
      
      public boolean hasMaximumAerobicSpeed()
      {
        return (bitField0_ & 0x800) != 0;
      }
      
      public float getMaximumAerobicSpeed()
      {
        return maximumAerobicSpeed_;
      }
      
      /**
       * 2048 is 0x800, the same bit that hasMaximumAerobicSpeed reads; any float, NaN included, is
       * stored as it is.
       */
      public Builder setMaximumAerobicSpeed(float value)
      {
        bitField0_ |= 2048;
        maximumAerobicSpeed_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMaximumAerobicSpeed() {
        bitField0_ &= 0xFFFFF7FF;
        maximumAerobicSpeed_ = 0.0F;
        onChanged();
        return this;
      }
      

      public boolean hasMaximumAerobicPower()
      {
        return (bitField0_ & 0x1000) != 0;
      }
      
      public int getMaximumAerobicPower()
      {
        return maximumAerobicPower_;
      }
      
      /**
       * 4096 is 0x1000, the bit for field 13; negative values are accepted and cost ten bytes on
       * the wire.
       */
      public Builder setMaximumAerobicPower(int value)
      {
        bitField0_ |= 4096;
        maximumAerobicPower_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearMaximumAerobicPower() {
        bitField0_ &= 0xFFFFEFFF;
        maximumAerobicPower_ = 0;
        onChanged();
        return this;
      }
      

      /**
       * Replaces all unknown fields, including unrecognised enum numbers carried over from parsed
       * input.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields)
      {
        return (Builder)super.setUnknownFields(unknownFields);
      }
      

      /**
       * Merges the given unknown fields into the current set instead of replacing it.
       */
      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
      {
        return (Builder)super.mergeUnknownFields((UnknownFieldSet)unknownFields);
      }
    }
    










    /**
     * Shared empty instance with no presence bits set; toBuilder and Builder.mergeFrom compare
     * against it by identity.
     */
    private static final PbAmperaSportProfileSettings DEFAULT_INSTANCE = new PbAmperaSportProfileSettings();
    
    public static PbAmperaSportProfileSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    
    /**
     * Returns the shared default instance; the PARSER that follows creates each parsed message
     * through the stream constructor.
     */
    public PbAmperaSportProfileSettings getDefaultInstanceForType() { return DEFAULT_INSTANCE; } @Deprecated
    public static final Parser<PbAmperaSportProfileSettings> PARSER = new AbstractParser<PbAmperaSportProfileSettings>()
    {

      // Returns the message without checking isInitialized; the parseFrom methods that
      // AbstractParser provides add that check.
      public SportprofileAmperaSettings.PbAmperaSportProfileSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new SportprofileAmperaSettings.PbAmperaSportProfileSettings(input, extensionRegistry);
      }
    };
    
    /**
     * Static accessor for PARSER.
     */
    public static Parser<PbAmperaSportProfileSettings> parser() {
      return PARSER;
    }
    
    public Parser<PbAmperaSportProfileSettings> getParserForType()
    {
      return PARSER;
    }
  }
  
  /**
   * Read-side contract shared by the message and its Builder, so code can read either one without
   * building. In both shown implementations each has method reports presence from a bit, and each
   * get method returns a default when its field is absent.
   */
  public static abstract interface PbAmperaSportProfileSettingsOrBuilder extends MessageOrBuilder {
    public abstract boolean hasVibration();
    
    public abstract boolean getVibration();
    
    public abstract boolean hasAutoScrolling();
    
    public abstract boolean getAutoScrolling();
    
    public abstract boolean hasStrideSensorCalibSettings();
    
    public abstract Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    
    public abstract Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();
    
    public abstract boolean hasSprintDisplayActivation();
    
    public abstract int getSprintDisplayActivation();
    
    public abstract boolean hasSwimmingPool();
    
    public abstract Structures.PbSwimmingPoolInfo getSwimmingPool();
    
    public abstract Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();
    
    public abstract boolean hasAltitudeSetting();
    
    public abstract PbAltitudeSetting getAltitudeSetting();
    
    public abstract boolean hasGpsSetting();
    
    public abstract PbGPSSetting getGpsSetting();
    
    public abstract boolean hasAutoPause();
    
    public abstract PbAutoPause getAutoPause();
    
    public abstract PbAutoPauseOrBuilder getAutoPauseOrBuilder();
    
    public abstract boolean hasAutolapSettings();
    
    public abstract PbAutoLapSettings getAutolapSettings();
    
    public abstract PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();
    
    public abstract boolean hasHeartRateView();
    
    public abstract PbHeartRateView getHeartRateView();
    
    public abstract boolean hasCapellaDisplaySettings();
    
    public abstract SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
    
    public abstract SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();
    
    public abstract boolean hasMaximumAerobicSpeed();
    
    public abstract float getMaximumAerobicSpeed();
    
    public abstract boolean hasMaximumAerobicPower();
    
    public abstract int getMaximumAerobicPower();
  }
  
  /**
   * Package-level accessor that the message and Builder use for their descriptor.
   */
  static Descriptors.Descriptor getSettingsDescriptor()
  {
    return internal_static_data_PbAmperaSportProfileSettings_descriptor;
  }
  

  /**
   * Package-level accessor for the shared accessor table; each caller binds it to the concrete
   * classes before use.
   */
  static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable()
  {
    return internal_static_data_PbAmperaSportProfileSettings_fieldAccessorTable;
  }
  
  /**
   * Public file descriptor for this file, built from the embedded descriptor and its three
   * dependencies.
   */
  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }
  

  /**
   * Runs once when the class loads, after the descriptor field above has been initialized, since
   * static initializers run in textual order; getDescriptor() is therefore already set here.
   */
  static
  {
    // Entry 0 of the file's message types is the one message this class implements.
    internal_static_data_PbAmperaSportProfileSettings_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
    // The names are listed in field-number order; the accessor table pairs the i-th name with the
    // i-th field and looks up methods such as hasVibration and getVibration by that name.
    internal_static_data_PbAmperaSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbAmperaSportProfileSettings_descriptor, new String[] { "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", "MaximumAerobicSpeed", "MaximumAerobicPower" });
    






    // Rebuilds the file descriptor with a registry holding Types.type, so that the descriptor's
    // options are read again with that entry known.
    ExtensionRegistry registry = ExtensionRegistry.newInstance();
    registry.add(Types.type);
    Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
    Types.getDescriptor();
    Structures.getDescriptor();
    SportprofileDisplays.getDescriptor();
  }
}
