package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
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
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SportprofileAceSettings
{
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_data_PbAceSportProfileSettings_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbAceSportProfileSettings_fieldAccessorTable;

   private SportprofileAceSettings() {
   }

   public static void registerAllExtensions(final ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(final ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return SportprofileAceSettings.descriptor;
   }

   public static final class PbAceSportProfileSettings extends GeneratedMessageV3 implements PbAceSportProfileSettingsOrBuilder
   {
      private static final PbAceSportProfileSettings DEFAULT_INSTANCE;
      public static final int HEART_TOUCH_FIELD_NUMBER = 1;
      public static final int AUTO_START_FIELD_NUMBER = 4;
      public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 6;
      public static final int SIRIUS2_DISPLAY_SETTINGS_FIELD_NUMBER = 7;
      public static final int GPS_SETTING_FIELD_NUMBER = 8;
      public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
      public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
      public static final int AUTO_PAUSE_FIELD_NUMBER = 11;
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      private int heartTouch_;
      private boolean autoStart_;
      private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
      private SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
      private int gpsSetting_;
      private Types.PbAutoLapSettings autolapSettings_;
      private int heartRateView_;
      private Types.PbAutoPause autoPause_;
      private byte memoizedIsInitialized;
      @Deprecated
      public static final Parser<PbAceSportProfileSettings> PARSER;

      private PbAceSportProfileSettings(final GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PbAceSportProfileSettings() {
         this.memoizedIsInitialized = -1;
         this.heartTouch_ = 1;
         this.gpsSetting_ = 0;
         this.heartRateView_ = 1;
      }

      @Override
      protected Object newInstance(final UnusedPrivateParameter unused) {
         return new PbAceSportProfileSettings();
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PbAceSportProfileSettings(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         }
         final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while (!done) {
               final int tag = input.readTag();
               switch (tag) {
                  case 0: {
                     done = true;
                     break;
                  }
                  case 8: {
                     final int rawValue = input.readEnum();
                     final Types.PbHeartTouch value = Types.PbHeartTouch.valueOf(rawValue);
                     if (value == null) {
                        unknownFields.mergeVarintField(1, rawValue);
                        break;
                     }
                     this.bitField0_ |= 0x1;
                     this.heartTouch_ = rawValue;
                     break;
                  }
                  case 32: {
                     this.bitField0_ |= 0x2;
                     this.autoStart_ = input.readBool();
                     break;
                  }
                  case 50: {
                     Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
                     if ((this.bitField0_ & 0x4) != 0x0) {
                        subBuilder = this.strideSensorCalibSettings_.toBuilder();
                     }
                     this.strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.strideSensorCalibSettings_);
                        this.strideSensorCalibSettings_ = subBuilder.buildPartial();
                     }
                     this.bitField0_ |= 0x4;
                     break;
                  }
                  case 58: {
                     SportprofileDisplays.PbSirius2DisplaySettings.Builder subBuilder2 = null;
                     if ((this.bitField0_ & 0x8) != 0x0) {
                        subBuilder2 = this.sirius2DisplaySettings_.toBuilder();
                     }
                     this.sirius2DisplaySettings_ = input.readMessage(SportprofileDisplays.PbSirius2DisplaySettings.PARSER, extensionRegistry);
                     if (subBuilder2 != null) {
                        subBuilder2.mergeFrom(this.sirius2DisplaySettings_);
                        this.sirius2DisplaySettings_ = subBuilder2.buildPartial();
                     }
                     this.bitField0_ |= 0x8;
                     break;
                  }
                  case 64: {
                     final int rawValue2 = input.readEnum();
                     final Types.PbGPSSetting value2 = Types.PbGPSSetting.valueOf(rawValue2);
                     if (value2 == null) {
                        unknownFields.mergeVarintField(8, rawValue2);
                        break;
                     }
                     this.bitField0_ |= 0x10;
                     this.gpsSetting_ = rawValue2;
                     break;
                  }
                  case 74: {
                     Types.PbAutoLapSettings.Builder subBuilder3 = null;
                     if ((this.bitField0_ & 0x20) != 0x0) {
                        subBuilder3 = this.autolapSettings_.toBuilder();
                     }
                     this.autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
                     if (subBuilder3 != null) {
                        subBuilder3.mergeFrom(this.autolapSettings_);
                        this.autolapSettings_ = subBuilder3.buildPartial();
                     }
                     this.bitField0_ |= 0x20;
                     break;
                  }
                  case 80: {
                     final int rawValue3 = input.readEnum();
                     final Types.PbHeartRateView value3 = Types.PbHeartRateView.valueOf(rawValue3);
                     if (value3 == null) {
                        unknownFields.mergeVarintField(10, rawValue3);
                        break;
                     }
                     this.bitField0_ |= 0x40;
                     this.heartRateView_ = rawValue3;
                     break;
                  }
                  case 90: {
                     Types.PbAutoPause.Builder subBuilder4 = null;
                     if ((this.bitField0_ & 0x80) != 0x0) {
                        subBuilder4 = this.autoPause_.toBuilder();
                     }
                     this.autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
                     if (subBuilder4 != null) {
                        subBuilder4.mergeFrom(this.autoPause_);
                        this.autoPause_ = subBuilder4.buildPartial();
                     }
                     this.bitField0_ |= 0x80;
                     break;
                  }
                  default: {
                     if (this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        break;
                     }
                     done = true;
                     break;
                  }
               }
            }
         }
         catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         }
         catch (UninitializedMessageException e2) {
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         }
         catch (IOException e3) {
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(this);
         }
         finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return SportprofileAceSettings.internal_static_data_PbAceSportProfileSettings_descriptor;
      }

      @Override
      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return SportprofileAceSettings.internal_static_data_PbAceSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(PbAceSportProfileSettings.class, Builder.class);
      }

      @Override
      public boolean hasHeartTouch() {
         return (this.bitField0_ & 0x1) != 0x0;
      }

      @Override
      public Types.PbHeartTouch getHeartTouch() {
         final Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(this.heartTouch_);
         return (result == null) ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
      }

      @Override
      public boolean hasAutoStart() {
         return (this.bitField0_ & 0x2) != 0x0;
      }

      @Override
      public boolean getAutoStart() {
         return this.autoStart_;
      }

      @Override
      public boolean hasStrideSensorCalibSettings() {
         return (this.bitField0_ & 0x4) != 0x0;
      }

      @Override
      public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
         return (this.strideSensorCalibSettings_ == null) ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : this.strideSensorCalibSettings_;
      }

      @Override
      public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
         return (this.strideSensorCalibSettings_ == null) ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : this.strideSensorCalibSettings_;
      }

      @Override
      public boolean hasSirius2DisplaySettings() {
         return (this.bitField0_ & 0x8) != 0x0;
      }

      @Override
      public SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
         return (this.sirius2DisplaySettings_ == null) ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : this.sirius2DisplaySettings_;
      }

      @Override
      public SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
         return (this.sirius2DisplaySettings_ == null) ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : this.sirius2DisplaySettings_;
      }

      @Override
      public boolean hasGpsSetting() {
         return (this.bitField0_ & 0x10) != 0x0;
      }

      @Override
      public Types.PbGPSSetting getGpsSetting() {
         final Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(this.gpsSetting_);
         return (result == null) ? Types.PbGPSSetting.GPS_OFF : result;
      }

      @Override
      public boolean hasAutolapSettings() {
         return (this.bitField0_ & 0x20) != 0x0;
      }

      @Override
      public Types.PbAutoLapSettings getAutolapSettings() {
         return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
      }

      @Override
      public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
         return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
      }

      @Override
      public boolean hasHeartRateView() {
         return (this.bitField0_ & 0x40) != 0x0;
      }

      @Override
      public Types.PbHeartRateView getHeartRateView() {
         final Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(this.heartRateView_);
         return (result == null) ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
      }

      @Override
      public boolean hasAutoPause() {
         return (this.bitField0_ & 0x80) != 0x0;
      }

      @Override
      public Types.PbAutoPause getAutoPause() {
         return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
      }

      @Override
      public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
         return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
      }

      @Override
      public final boolean isInitialized() {
         final byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         }
         if (isInitialized == 0) {
            return false;
         }
         if (this.hasStrideSensorCalibSettings() && !this.getStrideSensorCalibSettings().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         }
         if (this.hasAutolapSettings() && !this.getAutolapSettings().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         }
         if (this.hasAutoPause() && !this.getAutoPause().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         }
         this.memoizedIsInitialized = 1;
         return true;
      }

      @Override
      public void writeTo(final CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 0x1) != 0x0) {
            output.writeEnum(1, this.heartTouch_);
         }
         if ((this.bitField0_ & 0x2) != 0x0) {
            output.writeBool(4, this.autoStart_);
         }
         if ((this.bitField0_ & 0x4) != 0x0) {
            output.writeMessage(6, this.getStrideSensorCalibSettings());
         }
         if ((this.bitField0_ & 0x8) != 0x0) {
            output.writeMessage(7, this.getSirius2DisplaySettings());
         }
         if ((this.bitField0_ & 0x10) != 0x0) {
            output.writeEnum(8, this.gpsSetting_);
         }
         if ((this.bitField0_ & 0x20) != 0x0) {
            output.writeMessage(9, this.getAutolapSettings());
         }
         if ((this.bitField0_ & 0x40) != 0x0) {
            output.writeEnum(10, this.heartRateView_);
         }
         if ((this.bitField0_ & 0x80) != 0x0) {
            output.writeMessage(11, this.getAutoPause());
         }
         this.unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         }
         size = 0;
         if ((this.bitField0_ & 0x1) != 0x0) {
            size += CodedOutputStream.computeEnumSize(1, this.heartTouch_);
         }
         if ((this.bitField0_ & 0x2) != 0x0) {
            size += CodedOutputStream.computeBoolSize(4, this.autoStart_);
         }
         if ((this.bitField0_ & 0x4) != 0x0) {
            size += CodedOutputStream.computeMessageSize(6, this.getStrideSensorCalibSettings());
         }
         if ((this.bitField0_ & 0x8) != 0x0) {
            size += CodedOutputStream.computeMessageSize(7, this.getSirius2DisplaySettings());
         }
         if ((this.bitField0_ & 0x10) != 0x0) {
            size += CodedOutputStream.computeEnumSize(8, this.gpsSetting_);
         }
         if ((this.bitField0_ & 0x20) != 0x0) {
            size += CodedOutputStream.computeMessageSize(9, this.getAutolapSettings());
         }
         if ((this.bitField0_ & 0x40) != 0x0) {
            size += CodedOutputStream.computeEnumSize(10, this.heartRateView_);
         }
         if ((this.bitField0_ & 0x80) != 0x0) {
            size += CodedOutputStream.computeMessageSize(11, this.getAutoPause());
         }
         size += this.unknownFields.getSerializedSize();
         return this.memoizedSize = size;
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         }
         if (!(obj instanceof PbAceSportProfileSettings)) {
            return super.equals(obj);
         }
         final PbAceSportProfileSettings other = (PbAceSportProfileSettings)obj;
         boolean result = true;
         result = (result && this.hasHeartTouch() == other.hasHeartTouch());
         if (this.hasHeartTouch()) {
            result = (result && this.heartTouch_ == other.heartTouch_);
         }
         result = (result && this.hasAutoStart() == other.hasAutoStart());
         if (this.hasAutoStart()) {
            result = (result && this.getAutoStart() == other.getAutoStart());
         }
         result = (result && this.hasStrideSensorCalibSettings() == other.hasStrideSensorCalibSettings());
         if (this.hasStrideSensorCalibSettings()) {
            result = (result && this.getStrideSensorCalibSettings().equals(other.getStrideSensorCalibSettings()));
         }
         result = (result && this.hasSirius2DisplaySettings() == other.hasSirius2DisplaySettings());
         if (this.hasSirius2DisplaySettings()) {
            result = (result && this.getSirius2DisplaySettings().equals(other.getSirius2DisplaySettings()));
         }
         result = (result && this.hasGpsSetting() == other.hasGpsSetting());
         if (this.hasGpsSetting()) {
            result = (result && this.gpsSetting_ == other.gpsSetting_);
         }
         result = (result && this.hasAutolapSettings() == other.hasAutolapSettings());
         if (this.hasAutolapSettings()) {
            result = (result && this.getAutolapSettings().equals(other.getAutolapSettings()));
         }
         result = (result && this.hasHeartRateView() == other.hasHeartRateView());
         if (this.hasHeartRateView()) {
            result = (result && this.heartRateView_ == other.heartRateView_);
         }
         result = (result && this.hasAutoPause() == other.hasAutoPause());
         if (this.hasAutoPause()) {
            result = (result && this.getAutoPause().equals(other.getAutoPause()));
         }
         result = (result && this.unknownFields.equals(other.unknownFields));
         return result;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         }
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (this.hasHeartTouch()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + this.heartTouch_;
         }
         if (this.hasAutoStart()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashBoolean(this.getAutoStart());
         }
         if (this.hasStrideSensorCalibSettings()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getStrideSensorCalibSettings().hashCode();
         }
         if (this.hasSirius2DisplaySettings()) {
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getSirius2DisplaySettings().hashCode();
         }
         if (this.hasGpsSetting()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + this.gpsSetting_;
         }
         if (this.hasAutolapSettings()) {
            hash = 37 * hash + 9;
            hash = 53 * hash + this.getAutolapSettings().hashCode();
         }
         if (this.hasHeartRateView()) {
            hash = 37 * hash + 10;
            hash = 53 * hash + this.heartRateView_;
         }
         if (this.hasAutoPause()) {
            hash = 37 * hash + 11;
            hash = 53 * hash + this.getAutoPause().hashCode();
         }
         hash = 29 * hash + this.unknownFields.hashCode();
         return this.memoizedHashCode = hash;
      }

      public static PbAceSportProfileSettings parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER.parseFrom(data);
      }

      public static PbAceSportProfileSettings parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAceSportProfileSettings parseFrom(final ByteString data) throws InvalidProtocolBufferException {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER.parseFrom(data);
      }

      public static PbAceSportProfileSettings parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAceSportProfileSettings parseFrom(final byte[] data) throws InvalidProtocolBufferException {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER.parseFrom(data);
      }

      public static PbAceSportProfileSettings parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAceSportProfileSettings parseFrom(final InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(SportprofileAceSettings.PbAceSportProfileSettings.PARSER, input);
      }

      public static PbAceSportProfileSettings parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(SportprofileAceSettings.PbAceSportProfileSettings.PARSER, input, extensionRegistry);
      }

      public static PbAceSportProfileSettings parseDelimitedFrom(final InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(SportprofileAceSettings.PbAceSportProfileSettings.PARSER, input);
      }

      public static PbAceSportProfileSettings parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(SportprofileAceSettings.PbAceSportProfileSettings.PARSER, input, extensionRegistry);
      }

      public static PbAceSportProfileSettings parseFrom(final CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(SportprofileAceSettings.PbAceSportProfileSettings.PARSER, input);
      }

      public static PbAceSportProfileSettings parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(SportprofileAceSettings.PbAceSportProfileSettings.PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return SportprofileAceSettings.PbAceSportProfileSettings.DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(final PbAceSportProfileSettings prototype) {
         return SportprofileAceSettings.PbAceSportProfileSettings.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      @Override
      public Builder toBuilder() {
         return (this == SportprofileAceSettings.PbAceSportProfileSettings.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      protected Builder newBuilderForType(final BuilderParent parent) {
         final Builder builder = new Builder(parent);
         return builder;
      }

      public static PbAceSportProfileSettings getDefaultInstance() {
         return SportprofileAceSettings.PbAceSportProfileSettings.DEFAULT_INSTANCE;
      }

      public static Parser<PbAceSportProfileSettings> parser() {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER;
      }

      @Override
      public Parser<PbAceSportProfileSettings> getParserForType() {
         return SportprofileAceSettings.PbAceSportProfileSettings.PARSER;
      }

      @Override
      public PbAceSportProfileSettings getDefaultInstanceForType() {
         return SportprofileAceSettings.PbAceSportProfileSettings.DEFAULT_INSTANCE;
      }

      // Field setters used by Builder.buildPartial()
      static void assignBitField0(final PbAceSportProfileSettings message, final int value) {
         message.bitField0_ = value;
      }

      static void assignHeartTouch(final PbAceSportProfileSettings message, final int value) {
         message.heartTouch_ = value;
      }

      static void assignAutoStart(final PbAceSportProfileSettings message, final boolean value) {
         message.autoStart_ = value;
      }

      static void assignStrideSensorCalibSettings(final PbAceSportProfileSettings message, final Types.PbStrideSensorCalibSettings value) {
         message.strideSensorCalibSettings_ = value;
      }

      static void assignSirius2DisplaySettings(final PbAceSportProfileSettings message, final SportprofileDisplays.PbSirius2DisplaySettings value) {
         message.sirius2DisplaySettings_ = value;
      }

      static void assignGpsSetting(final PbAceSportProfileSettings message, final int value) {
         message.gpsSetting_ = value;
      }

      static void assignAutolapSettings(final PbAceSportProfileSettings message, final Types.PbAutoLapSettings value) {
         message.autolapSettings_ = value;
      }

      static void assignHeartRateView(final PbAceSportProfileSettings message, final int value) {
         message.heartRateView_ = value;
      }

      static void assignAutoPause(final PbAceSportProfileSettings message, final Types.PbAutoPause value) {
         message.autoPause_ = value;
      }

      static {
         DEFAULT_INSTANCE = new PbAceSportProfileSettings();
         PARSER = new AbstractParser<PbAceSportProfileSettings>() {
            @Override
            public PbAceSportProfileSettings parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new PbAceSportProfileSettings(input, extensionRegistry);
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbAceSportProfileSettingsOrBuilder
      {
         private int bitField0_;
         private int heartTouch_;
         private boolean autoStart_;
         private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
         private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
         private SportprofileDisplays.PbSirius2DisplaySettings sirius2DisplaySettings_;
         private SingleFieldBuilderV3<SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> sirius2DisplaySettingsBuilder_;
         private int gpsSetting_;
         private Types.PbAutoLapSettings autolapSettings_;
         private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
         private int heartRateView_;
         private Types.PbAutoPause autoPause_;
         private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileAceSettings.internal_static_data_PbAceSportProfileSettings_descriptor;
         }

         @Override
         protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SportprofileAceSettings.internal_static_data_PbAceSportProfileSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(PbAceSportProfileSettings.class, Builder.class);
         }

         private Builder() {
            this.heartTouch_ = 1;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
            this.maybeForceBuilderInitialization();
         }

         private Builder(final BuilderParent parent) {
            super(parent);
            this.heartTouch_ = 1;
            this.gpsSetting_ = 0;
            this.heartRateView_ = 1;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getStrideSensorCalibSettingsFieldBuilder();
               this.getSirius2DisplaySettingsFieldBuilder();
               this.getAutolapSettingsFieldBuilder();
               this.getAutoPauseFieldBuilder();
            }
         }

         @Override
         public Builder clear() {
            super.clear();
            this.heartTouch_ = 1;
            this.bitField0_ &= 0xFFFFFFFE;
            this.autoStart_ = false;
            this.bitField0_ &= 0xFFFFFFFD;
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               this.strideSensorCalibSettings_ = null;
            }
            else {
               this.strideSensorCalibSettingsBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFFFB;
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               this.sirius2DisplaySettings_ = null;
            }
            else {
               this.sirius2DisplaySettingsBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFFF7;
            this.gpsSetting_ = 0;
            this.bitField0_ &= 0xFFFFFFEF;
            if (this.autolapSettingsBuilder_ == null) {
               this.autolapSettings_ = null;
            }
            else {
               this.autolapSettingsBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFFDF;
            this.heartRateView_ = 1;
            this.bitField0_ &= 0xFFFFFFBF;
            if (this.autoPauseBuilder_ == null) {
               this.autoPause_ = null;
            }
            else {
               this.autoPauseBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFF7F;
            return this;
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return SportprofileAceSettings.internal_static_data_PbAceSportProfileSettings_descriptor;
         }

         @Override
         public PbAceSportProfileSettings getDefaultInstanceForType() {
            return PbAceSportProfileSettings.getDefaultInstance();
         }

         @Override
         public PbAceSportProfileSettings build() {
            final PbAceSportProfileSettings result = this.buildPartial();
            if (!result.isInitialized()) {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
         }

         @Override
         public PbAceSportProfileSettings buildPartial() {
            final PbAceSportProfileSettings result = new PbAceSportProfileSettings(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x1) != 0x0) {
               to_bitField0_ |= 0x1;
            }
            PbAceSportProfileSettings.assignHeartTouch(result, this.heartTouch_);
            if ((from_bitField0_ & 0x2) != 0x0) {
               PbAceSportProfileSettings.assignAutoStart(result, this.autoStart_);
               to_bitField0_ |= 0x2;
            }
            if ((from_bitField0_ & 0x4) != 0x0) {
               if (this.strideSensorCalibSettingsBuilder_ == null) {
                  PbAceSportProfileSettings.assignStrideSensorCalibSettings(result, this.strideSensorCalibSettings_);
               }
               else {
                  PbAceSportProfileSettings.assignStrideSensorCalibSettings(result, this.strideSensorCalibSettingsBuilder_.build());
               }
               to_bitField0_ |= 0x4;
            }
            if ((from_bitField0_ & 0x8) != 0x0) {
               if (this.sirius2DisplaySettingsBuilder_ == null) {
                  PbAceSportProfileSettings.assignSirius2DisplaySettings(result, this.sirius2DisplaySettings_);
               }
               else {
                  PbAceSportProfileSettings.assignSirius2DisplaySettings(result, this.sirius2DisplaySettingsBuilder_.build());
               }
               to_bitField0_ |= 0x8;
            }
            if ((from_bitField0_ & 0x10) != 0x0) {
               to_bitField0_ |= 0x10;
            }
            PbAceSportProfileSettings.assignGpsSetting(result, this.gpsSetting_);
            if ((from_bitField0_ & 0x20) != 0x0) {
               if (this.autolapSettingsBuilder_ == null) {
                  PbAceSportProfileSettings.assignAutolapSettings(result, this.autolapSettings_);
               }
               else {
                  PbAceSportProfileSettings.assignAutolapSettings(result, this.autolapSettingsBuilder_.build());
               }
               to_bitField0_ |= 0x20;
            }
            if ((from_bitField0_ & 0x40) != 0x0) {
               to_bitField0_ |= 0x40;
            }
            PbAceSportProfileSettings.assignHeartRateView(result, this.heartRateView_);
            if ((from_bitField0_ & 0x80) != 0x0) {
               if (this.autoPauseBuilder_ == null) {
                  PbAceSportProfileSettings.assignAutoPause(result, this.autoPause_);
               }
               else {
                  PbAceSportProfileSettings.assignAutoPause(result, this.autoPauseBuilder_.build());
               }
               to_bitField0_ |= 0x80;
            }
            PbAceSportProfileSettings.assignBitField0(result, to_bitField0_);
            this.onBuilt();
            return result;
         }

         @Override
         public Builder clone() {
            return super.clone();
         }

         @Override
         public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
         }

         @Override
         public Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         @Override
         public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         @Override
         public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
         }

         @Override
         public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
         }

         @Override
         public Builder mergeFrom(final Message other) {
            if (other instanceof PbAceSportProfileSettings) {
               return this.mergeFrom((PbAceSportProfileSettings)other);
            }
            super.mergeFrom(other);
            return this;
         }

         public Builder mergeFrom(final PbAceSportProfileSettings other) {
            if (other == PbAceSportProfileSettings.getDefaultInstance()) {
               return this;
            }
            if (other.hasHeartTouch()) {
               this.setHeartTouch(other.getHeartTouch());
            }
            if (other.hasAutoStart()) {
               this.setAutoStart(other.getAutoStart());
            }
            if (other.hasStrideSensorCalibSettings()) {
               this.mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
            }
            if (other.hasSirius2DisplaySettings()) {
               this.mergeSirius2DisplaySettings(other.getSirius2DisplaySettings());
            }
            if (other.hasGpsSetting()) {
               this.setGpsSetting(other.getGpsSetting());
            }
            if (other.hasAutolapSettings()) {
               this.mergeAutolapSettings(other.getAutolapSettings());
            }
            if (other.hasHeartRateView()) {
               this.setHeartRateView(other.getHeartRateView());
            }
            if (other.hasAutoPause()) {
               this.mergeAutoPause(other.getAutoPause());
            }
            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
         }

         @Override
         public final boolean isInitialized() {
            if (this.hasStrideSensorCalibSettings() && !this.getStrideSensorCalibSettings().isInitialized()) {
               return false;
            }
            if (this.hasAutolapSettings() && !this.getAutolapSettings().isInitialized()) {
               return false;
            }
            if (this.hasAutoPause() && !this.getAutoPause().isInitialized()) {
               return false;
            }
            return true;
         }

         @Override
         public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            PbAceSportProfileSettings parsedMessage = null;
            try {
               parsedMessage = PbAceSportProfileSettings.PARSER.parsePartialFrom(input, extensionRegistry);
            }
            catch (InvalidProtocolBufferException e) {
               parsedMessage = (PbAceSportProfileSettings)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            }
            finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }
            }
            return this;
         }

         @Override
         public boolean hasHeartTouch() {
            return (this.bitField0_ & 0x1) != 0x0;
         }

         @Override
         public Types.PbHeartTouch getHeartTouch() {
            final Types.PbHeartTouch result = Types.PbHeartTouch.valueOf(this.heartTouch_);
            return (result == null) ? Types.PbHeartTouch.HEART_TOUCH_OFF : result;
         }

         public Builder setHeartTouch(final Types.PbHeartTouch value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.bitField0_ |= 0x1;
            this.heartTouch_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public Builder clearHeartTouch() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.heartTouch_ = 1;
            this.onChanged();
            return this;
         }

         @Override
         public boolean hasAutoStart() {
            return (this.bitField0_ & 0x2) != 0x0;
         }

         @Override
         public boolean getAutoStart() {
            return this.autoStart_;
         }

         public Builder setAutoStart(final boolean value) {
            this.bitField0_ |= 0x2;
            this.autoStart_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearAutoStart() {
            this.bitField0_ &= 0xFFFFFFFD;
            this.autoStart_ = false;
            this.onChanged();
            return this;
         }

         @Override
         public boolean hasStrideSensorCalibSettings() {
            return (this.bitField0_ & 0x4) != 0x0;
         }

         @Override
         public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               return (this.strideSensorCalibSettings_ == null) ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : this.strideSensorCalibSettings_;
            }
            return this.strideSensorCalibSettingsBuilder_.getMessage();
         }

         public Builder setStrideSensorCalibSettings(final Types.PbStrideSensorCalibSettings value) {
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               this.strideSensorCalibSettings_ = value;
               this.onChanged();
            }
            else {
               this.strideSensorCalibSettingsBuilder_.setMessage(value);
            }
            this.bitField0_ |= 0x4;
            return this;
         }

         public Builder setStrideSensorCalibSettings(final Types.PbStrideSensorCalibSettings.Builder builderForValue) {
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               this.strideSensorCalibSettings_ = builderForValue.build();
               this.onChanged();
            }
            else {
               this.strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
            }
            this.bitField0_ |= 0x4;
            return this;
         }

         public Builder mergeStrideSensorCalibSettings(final Types.PbStrideSensorCalibSettings value) {
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               if ((this.bitField0_ & 0x4) != 0x0 && this.strideSensorCalibSettings_ != null && this.strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
                  this.strideSensorCalibSettings_ = Types.PbStrideSensorCalibSettings.newBuilder(this.strideSensorCalibSettings_).mergeFrom(value).buildPartial();
               }
               else {
                  this.strideSensorCalibSettings_ = value;
               }
               this.onChanged();
            }
            else {
               this.strideSensorCalibSettingsBuilder_.mergeFrom(value);
            }
            this.bitField0_ |= 0x4;
            return this;
         }

         public Builder clearStrideSensorCalibSettings() {
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               this.strideSensorCalibSettings_ = null;
               this.onChanged();
            }
            else {
               this.strideSensorCalibSettingsBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFFFB;
            return this;
         }

         public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
            this.bitField0_ |= 0x4;
            this.onChanged();
            return this.getStrideSensorCalibSettingsFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
            if (this.strideSensorCalibSettingsBuilder_ != null) {
               return this.strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
            }
            return (this.strideSensorCalibSettings_ == null) ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : this.strideSensorCalibSettings_;
         }

         private SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> getStrideSensorCalibSettingsFieldBuilder() {
            if (this.strideSensorCalibSettingsBuilder_ == null) {
               this.strideSensorCalibSettingsBuilder_ = new SingleFieldBuilderV3<Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>(this.getStrideSensorCalibSettings(), this.getParentForChildren(), this.isClean());
               this.strideSensorCalibSettings_ = null;
            }
            return this.strideSensorCalibSettingsBuilder_;
         }

         @Override
         public boolean hasSirius2DisplaySettings() {
            return (this.bitField0_ & 0x8) != 0x0;
         }

         @Override
         public SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings() {
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               return (this.sirius2DisplaySettings_ == null) ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : this.sirius2DisplaySettings_;
            }
            return this.sirius2DisplaySettingsBuilder_.getMessage();
         }

         public Builder setSirius2DisplaySettings(final SportprofileDisplays.PbSirius2DisplaySettings value) {
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               this.sirius2DisplaySettings_ = value;
               this.onChanged();
            }
            else {
               this.sirius2DisplaySettingsBuilder_.setMessage(value);
            }
            this.bitField0_ |= 0x8;
            return this;
         }

         public Builder setSirius2DisplaySettings(final SportprofileDisplays.PbSirius2DisplaySettings.Builder builderForValue) {
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               this.sirius2DisplaySettings_ = builderForValue.build();
               this.onChanged();
            }
            else {
               this.sirius2DisplaySettingsBuilder_.setMessage(builderForValue.build());
            }
            this.bitField0_ |= 0x8;
            return this;
         }

         public Builder mergeSirius2DisplaySettings(final SportprofileDisplays.PbSirius2DisplaySettings value) {
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               if ((this.bitField0_ & 0x8) != 0x0 && this.sirius2DisplaySettings_ != null && this.sirius2DisplaySettings_ != SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance()) {
                  this.sirius2DisplaySettings_ = SportprofileDisplays.PbSirius2DisplaySettings.newBuilder(this.sirius2DisplaySettings_).mergeFrom(value).buildPartial();
               }
               else {
                  this.sirius2DisplaySettings_ = value;
               }
               this.onChanged();
            }
            else {
               this.sirius2DisplaySettingsBuilder_.mergeFrom(value);
            }
            this.bitField0_ |= 0x8;
            return this;
         }

         public Builder clearSirius2DisplaySettings() {
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               this.sirius2DisplaySettings_ = null;
               this.onChanged();
            }
            else {
               this.sirius2DisplaySettingsBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFFF7;
            return this;
         }

         public SportprofileDisplays.PbSirius2DisplaySettings.Builder getSirius2DisplaySettingsBuilder() {
            this.bitField0_ |= 0x8;
            this.onChanged();
            return this.getSirius2DisplaySettingsFieldBuilder().getBuilder();
         }

         @Override
         public SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder() {
            if (this.sirius2DisplaySettingsBuilder_ != null) {
               return this.sirius2DisplaySettingsBuilder_.getMessageOrBuilder();
            }
            return (this.sirius2DisplaySettings_ == null) ? SportprofileDisplays.PbSirius2DisplaySettings.getDefaultInstance() : this.sirius2DisplaySettings_;
         }

         private SingleFieldBuilderV3<SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder> getSirius2DisplaySettingsFieldBuilder() {
            if (this.sirius2DisplaySettingsBuilder_ == null) {
               this.sirius2DisplaySettingsBuilder_ = new SingleFieldBuilderV3<SportprofileDisplays.PbSirius2DisplaySettings, SportprofileDisplays.PbSirius2DisplaySettings.Builder, SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder>(this.getSirius2DisplaySettings(), this.getParentForChildren(), this.isClean());
               this.sirius2DisplaySettings_ = null;
            }
            return this.sirius2DisplaySettingsBuilder_;
         }

         @Override
         public boolean hasGpsSetting() {
            return (this.bitField0_ & 0x10) != 0x0;
         }

         @Override
         public Types.PbGPSSetting getGpsSetting() {
            final Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(this.gpsSetting_);
            return (result == null) ? Types.PbGPSSetting.GPS_OFF : result;
         }

         public Builder setGpsSetting(final Types.PbGPSSetting value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.bitField0_ |= 0x10;
            this.gpsSetting_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public Builder clearGpsSetting() {
            this.bitField0_ &= 0xFFFFFFEF;
            this.gpsSetting_ = 0;
            this.onChanged();
            return this;
         }

         @Override
         public boolean hasAutolapSettings() {
            return (this.bitField0_ & 0x20) != 0x0;
         }

         @Override
         public Types.PbAutoLapSettings getAutolapSettings() {
            if (this.autolapSettingsBuilder_ == null) {
               return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
            }
            return this.autolapSettingsBuilder_.getMessage();
         }

         public Builder setAutolapSettings(final Types.PbAutoLapSettings value) {
            if (this.autolapSettingsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               this.autolapSettings_ = value;
               this.onChanged();
            }
            else {
               this.autolapSettingsBuilder_.setMessage(value);
            }
            this.bitField0_ |= 0x20;
            return this;
         }

         public Builder setAutolapSettings(final Types.PbAutoLapSettings.Builder builderForValue) {
            if (this.autolapSettingsBuilder_ == null) {
               this.autolapSettings_ = builderForValue.build();
               this.onChanged();
            }
            else {
               this.autolapSettingsBuilder_.setMessage(builderForValue.build());
            }
            this.bitField0_ |= 0x20;
            return this;
         }

         public Builder mergeAutolapSettings(final Types.PbAutoLapSettings value) {
            if (this.autolapSettingsBuilder_ == null) {
               if ((this.bitField0_ & 0x20) != 0x0 && this.autolapSettings_ != null && this.autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
                  this.autolapSettings_ = Types.PbAutoLapSettings.newBuilder(this.autolapSettings_).mergeFrom(value).buildPartial();
               }
               else {
                  this.autolapSettings_ = value;
               }
               this.onChanged();
            }
            else {
               this.autolapSettingsBuilder_.mergeFrom(value);
            }
            this.bitField0_ |= 0x20;
            return this;
         }

         public Builder clearAutolapSettings() {
            if (this.autolapSettingsBuilder_ == null) {
               this.autolapSettings_ = null;
               this.onChanged();
            }
            else {
               this.autolapSettingsBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFFDF;
            return this;
         }

         public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
            this.bitField0_ |= 0x20;
            this.onChanged();
            return this.getAutolapSettingsFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            if (this.autolapSettingsBuilder_ != null) {
               return this.autolapSettingsBuilder_.getMessageOrBuilder();
            }
            return (this.autolapSettings_ == null) ? Types.PbAutoLapSettings.getDefaultInstance() : this.autolapSettings_;
         }

         private SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> getAutolapSettingsFieldBuilder() {
            if (this.autolapSettingsBuilder_ == null) {
               this.autolapSettingsBuilder_ = new SingleFieldBuilderV3<Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>(this.getAutolapSettings(), this.getParentForChildren(), this.isClean());
               this.autolapSettings_ = null;
            }
            return this.autolapSettingsBuilder_;
         }

         @Override
         public boolean hasHeartRateView() {
            return (this.bitField0_ & 0x40) != 0x0;
         }

         @Override
         public Types.PbHeartRateView getHeartRateView() {
            final Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(this.heartRateView_);
            return (result == null) ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
         }

         public Builder setHeartRateView(final Types.PbHeartRateView value) {
            if (value == null) {
               throw new NullPointerException();
            }
            this.bitField0_ |= 0x40;
            this.heartRateView_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public Builder clearHeartRateView() {
            this.bitField0_ &= 0xFFFFFFBF;
            this.heartRateView_ = 1;
            this.onChanged();
            return this;
         }

         @Override
         public boolean hasAutoPause() {
            return (this.bitField0_ & 0x80) != 0x0;
         }

         @Override
         public Types.PbAutoPause getAutoPause() {
            if (this.autoPauseBuilder_ == null) {
               return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
            }
            return this.autoPauseBuilder_.getMessage();
         }

         public Builder setAutoPause(final Types.PbAutoPause value) {
            if (this.autoPauseBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }
               this.autoPause_ = value;
               this.onChanged();
            }
            else {
               this.autoPauseBuilder_.setMessage(value);
            }
            this.bitField0_ |= 0x80;
            return this;
         }

         public Builder setAutoPause(final Types.PbAutoPause.Builder builderForValue) {
            if (this.autoPauseBuilder_ == null) {
               this.autoPause_ = builderForValue.build();
               this.onChanged();
            }
            else {
               this.autoPauseBuilder_.setMessage(builderForValue.build());
            }
            this.bitField0_ |= 0x80;
            return this;
         }

         public Builder mergeAutoPause(final Types.PbAutoPause value) {
            if (this.autoPauseBuilder_ == null) {
               if ((this.bitField0_ & 0x80) != 0x0 && this.autoPause_ != null && this.autoPause_ != Types.PbAutoPause.getDefaultInstance()) {
                  this.autoPause_ = Types.PbAutoPause.newBuilder(this.autoPause_).mergeFrom(value).buildPartial();
               }
               else {
                  this.autoPause_ = value;
               }
               this.onChanged();
            }
            else {
               this.autoPauseBuilder_.mergeFrom(value);
            }
            this.bitField0_ |= 0x80;
            return this;
         }

         public Builder clearAutoPause() {
            if (this.autoPauseBuilder_ == null) {
               this.autoPause_ = null;
               this.onChanged();
            }
            else {
               this.autoPauseBuilder_.clear();
            }
            this.bitField0_ &= 0xFFFFFF7F;
            return this;
         }

         public Types.PbAutoPause.Builder getAutoPauseBuilder() {
            this.bitField0_ |= 0x80;
            this.onChanged();
            return this.getAutoPauseFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            if (this.autoPauseBuilder_ != null) {
               return this.autoPauseBuilder_.getMessageOrBuilder();
            }
            return (this.autoPause_ == null) ? Types.PbAutoPause.getDefaultInstance() : this.autoPause_;
         }

         private SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> getAutoPauseFieldBuilder() {
            if (this.autoPauseBuilder_ == null) {
               this.autoPauseBuilder_ = new SingleFieldBuilderV3<Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>(this.getAutoPause(), this.getParentForChildren(), this.isClean());
               this.autoPause_ = null;
            }
            return this.autoPauseBuilder_;
         }

         @Override
         public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         @Override
         public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface PbAceSportProfileSettingsOrBuilder extends MessageOrBuilder
   {
      boolean hasHeartTouch();

      Types.PbHeartTouch getHeartTouch();

      boolean hasAutoStart();

      boolean getAutoStart();

      boolean hasStrideSensorCalibSettings();

      Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();

      Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

      boolean hasSirius2DisplaySettings();

      SportprofileDisplays.PbSirius2DisplaySettings getSirius2DisplaySettings();

      SportprofileDisplays.PbSirius2DisplaySettingsOrBuilder getSirius2DisplaySettingsOrBuilder();

      boolean hasGpsSetting();

      Types.PbGPSSetting getGpsSetting();

      boolean hasAutolapSettings();

      Types.PbAutoLapSettings getAutolapSettings();

      Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

      boolean hasHeartRateView();

      Types.PbHeartRateView getHeartRateView();

      boolean hasAutoPause();

      Types.PbAutoPause getAutoPause();

      Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();
   }

   static {
      final String[] descriptorData = { "\n\u001fsportprofile_ace_settings.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u001bsportprofile_displays.proto\"\u00f8\u0002\n\u0019PbAceSportProfileSettings\u0012\"\n\u000bheart_touch\u0018\u0001 \u0001(\u000e2\r.PbHeartTouch\u0012\u0012\n\nauto_start\u0018\u0004 \u0001(\b\u0012B\n\u001cstride_sensor_calib_settings\u0018\u0006 \u0001(\u000b2\u001c.PbStrideSensorCalibSettings\u0012@\n\u0018sirius2_display_settings\u0018\u0007 \u0001(\u000b2\u001e.data.PbSirius2DisplaySettings\u0012\"\n\u000bgps_setting\u0018\b \u0001(\u000e2\r.PbGPSSetting\u0012,\n\u0010autolap_settings\u0018\t \u0001(\u000b2\u0012.PbAutoLapSettings\u0012)\n\u000fheart_rate_view\u0018\n \u0001(\u000e2\u0010.PbHeartRateView\u0012 \n\nauto_pause\u0018\u000b \u0001(\u000b2\f.PbAutoPauseB)\n'fi.polar.remote.representation.protobuf" };
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { Types.getDescriptor(), SportprofileDisplays.getDescriptor() });
      internal_static_data_PbAceSportProfileSettings_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_data_PbAceSportProfileSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbAceSportProfileSettings_descriptor, new String[] { "HeartTouch", "AutoStart", "StrideSensorCalibSettings", "Sirius2DisplaySettings", "GpsSetting", "AutolapSettings", "HeartRateView", "AutoPause" });
      Types.getDescriptor();
      SportprofileDisplays.getDescriptor();
   }
}
