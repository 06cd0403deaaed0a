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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class TrainingSessionClubInfo {
   private static Descriptors.FileDescriptor descriptor =
         Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] {"\n training_session_club_info.proto\u0012\u0004data\"\u00e5\u0001\n\u0019PbTrainingSessionClubInfo\u0012"
                                                                     + "\u0011\n\tclub_name\u0018\u0001 \u0001(\t\u0012\u0014\n\fsession_name\u0018\u0002 \u0001(\t"
                                                                     + "\u0012\u001d\n\u0015instructor_first_name\u0018\u0003 \u0001(\t\u0012\u001c\n\u0014instructor_la"
                                                                     + "st_name\u0018\u0004 \u0001(\t\u0012\u001c\n\u0014is_cooldown_champion\u0018\u0005 \u0001(\b\u0012\u0016"
                                                                     + "\n\u000eis_zone_master\u0018\u0006 \u0001(\b\u0012\u0016\n\u000eis_range_ruler\u0018\u0007 \u0001(\b"
                                                                     + "\u0012\u0014\n\fis_zone_mate\u0018\b \u0001(\bB)\n\'fi.polar.remote.representation.protobuf"}, new Descriptors.FileDescriptor[0]);
   private static final Descriptors.Descriptor internal_static_data_PbTrainingSessionClubInfo_descriptor =
         TrainingSessionClubInfo.getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbTrainingSessionClubInfo_fieldAccessorTable =
         new GeneratedMessageV3.FieldAccessorTable(TrainingSessionClubInfo.internal_static_data_PbTrainingSessionClubInfo_descriptor,
               ("ClubName SessionName InstructorFirstName InstructorLastName IsCooldownChampion IsZoneMaster IsRangeRuler IsZoneMate").split(" "));

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      TrainingSessionClubInfo.registerAllExtensions((ExtensionRegistryLite) registry);
   }

   private TrainingSessionClubInfo() {
   }

   static Descriptors.Descriptor getPbTrainingSessionClubInfoDescriptor() {
      return TrainingSessionClubInfo.internal_static_data_PbTrainingSessionClubInfo_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPbTrainingSessionClubInfoFieldAccessorTable() {
      return TrainingSessionClubInfo.internal_static_data_PbTrainingSessionClubInfo_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return TrainingSessionClubInfo.descriptor;
   }

   public static final class PbTrainingSessionClubInfo extends GeneratedMessageV3
         implements TrainingSessionClubInfo.PbTrainingSessionClubInfoOrBuilder {
      public static final int CLUB_NAME_FIELD_NUMBER = 1;
      public static final int INSTRUCTOR_FIRST_NAME_FIELD_NUMBER = 3;
      public static final int INSTRUCTOR_LAST_NAME_FIELD_NUMBER = 4;
      public static final int IS_COOLDOWN_CHAMPION_FIELD_NUMBER = 5;
      public static final int IS_RANGE_RULER_FIELD_NUMBER = 7;
      public static final int IS_ZONE_MASTER_FIELD_NUMBER = 6;
      public static final int IS_ZONE_MATE_FIELD_NUMBER = 8;
      public static final int SESSION_NAME_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      private static final TrainingSessionClubInfo.PbTrainingSessionClubInfo DEFAULT_INSTANCE =
            new TrainingSessionClubInfo.PbTrainingSessionClubInfo();
      @Deprecated
      public static final Parser<TrainingSessionClubInfo.PbTrainingSessionClubInfo> PARSER =
            new AbstractParser<TrainingSessionClubInfo.PbTrainingSessionClubInfo>() {
               public TrainingSessionClubInfo.PbTrainingSessionClubInfo parsePartialFrom(CodedInputStream input,
                                                                                         ExtensionRegistryLite extensionRegistry)
                                                                                                                                 throws InvalidProtocolBufferException {
                  return new TrainingSessionClubInfo.PbTrainingSessionClubInfo(input, extensionRegistry);
               }
            };
      private byte memoizedIsInitialized = -1;
      private volatile Object clubName_;
      private volatile Object sessionName_;
      private volatile Object instructorFirstName_;
      private volatile Object instructorLastName_;
      private int bitField0_;
      private boolean isZoneMate_;
      private boolean isRangeRuler_;
      private boolean isZoneMaster_;
      private boolean isCooldownChampion_;

      private PbTrainingSessionClubInfo(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private PbTrainingSessionClubInfo() {
         this.clubName_ = "";
         this.sessionName_ = "";
         this.instructorFirstName_ = "";
         this.instructorLastName_ = "";
      }

      private PbTrainingSessionClubInfo(CodedInputStream input,
                                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while (!done) {
               int tag = input.readTag();
               ByteString bs;
               switch (tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     bs = input.readBytes();
                     this.bitField0_ |= 1;
                     this.clubName_ = bs;
                     break;
                  case 18:
                     bs = input.readBytes();
                     this.bitField0_ |= 2;
                     this.sessionName_ = bs;
                     break;
                  case 26:
                     bs = input.readBytes();
                     this.bitField0_ |= 4;
                     this.instructorFirstName_ = bs;
                     break;
                  case 34:
                     bs = input.readBytes();
                     this.bitField0_ |= 8;
                     this.instructorLastName_ = bs;
                     break;
                  case 40:
                     this.bitField0_ |= 16;
                     this.isCooldownChampion_ = input.readBool();
                     break;
                  case 48:
                     this.bitField0_ |= 32;
                     this.isZoneMaster_ = input.readBool();
                     break;
                  case 56:
                     this.bitField0_ |= 64;
                     this.isRangeRuler_ = input.readBool();
                     break;
                  case 64:
                     this.bitField0_ |= 128;
                     this.isZoneMate_ = input.readBool();
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return TrainingSessionClubInfo.getPbTrainingSessionClubInfoDescriptor();
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(ByteBuffer data)
                                                                                                 throws InvalidProtocolBufferException {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parseFrom(data);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(ByteBuffer data,
                                                                                ExtensionRegistryLite extensionRegistry)
                                                                                                                        throws InvalidProtocolBufferException {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(ByteString data)
                                                                                                throws InvalidProtocolBufferException {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parseFrom(data);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(ByteString data,
                                                                               ExtensionRegistryLite extensionRegistry)
                                                                                                                       throws InvalidProtocolBufferException {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(byte[] data)
                                                                                               throws InvalidProtocolBufferException {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parseFrom(data);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(byte[] data,
                                                                                ExtensionRegistryLite extensionRegistry)
                                                                                                                        throws InvalidProtocolBufferException {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parseFrom(data, extensionRegistry);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(InputStream input)
                                                                                                  throws IOException {
         return GeneratedMessageV3.parseWithIOException(TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER, input);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(InputStream input,
                                                                                ExtensionRegistryLite extensionRegistry)
                                                                                                                        throws IOException {
         return GeneratedMessageV3.parseWithIOException(TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER, input,
               extensionRegistry);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER, input);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseDelimitedFrom(InputStream input,
                                                                                         ExtensionRegistryLite extensionRegistry)
                                                                                                                                 throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER, input,
               extensionRegistry);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(CodedInputStream input)
                                                                                                       throws IOException {
         return GeneratedMessageV3.parseWithIOException(TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER, input);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo parseFrom(CodedInputStream input,
                                                                                ExtensionRegistryLite extensionRegistry)
                                                                                                                        throws IOException {
         return GeneratedMessageV3.parseWithIOException(TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER, input,
               extensionRegistry);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder newBuilder() {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.DEFAULT_INSTANCE.toBuilder();
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder newBuilder(TrainingSessionClubInfo.PbTrainingSessionClubInfo prototype) {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static TrainingSessionClubInfo.PbTrainingSessionClubInfo getDefaultInstance() {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.DEFAULT_INSTANCE;
      }

      public static Parser<TrainingSessionClubInfo.PbTrainingSessionClubInfo> parser() {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return TrainingSessionClubInfo.getPbTrainingSessionClubInfoFieldAccessorTable().ensureFieldAccessorsInitialized(TrainingSessionClubInfo.PbTrainingSessionClubInfo.class,
               TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder.class);
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new TrainingSessionClubInfo.PbTrainingSessionClubInfo();
      }

      protected TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder(parent);
      }

      public Parser<TrainingSessionClubInfo.PbTrainingSessionClubInfo> getParserForType() {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER;
      }

      public TrainingSessionClubInfo.PbTrainingSessionClubInfo getDefaultInstanceForType() {
         return TrainingSessionClubInfo.PbTrainingSessionClubInfo.DEFAULT_INSTANCE;
      }

      public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder newBuilderForType() {
         return newBuilder();
      }

      public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder toBuilder() {
         return this == TrainingSessionClubInfo.PbTrainingSessionClubInfo.DEFAULT_INSTANCE ? new TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder()
               : (new TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder()).mergeFrom(this);
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasClubName() {
         return (this.bitField0_ & 1) != 0;
      }

      public String getClubName() {
         Object ref = this.clubName_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.clubName_ = s;
            }

            return s;
         }
      }

      public ByteString getClubNameBytes() {
         Object ref = this.clubName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.clubName_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      public boolean hasSessionName() {
         return (this.bitField0_ & 2) != 0;
      }

      public String getSessionName() {
         Object ref = this.sessionName_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.sessionName_ = s;
            }

            return s;
         }
      }

      public ByteString getSessionNameBytes() {
         Object ref = this.sessionName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.sessionName_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      public boolean hasInstructorFirstName() {
         return (this.bitField0_ & 4) != 0;
      }

      public String getInstructorFirstName() {
         Object ref = this.instructorFirstName_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.instructorFirstName_ = s;
            }

            return s;
         }
      }

      public ByteString getInstructorFirstNameBytes() {
         Object ref = this.instructorFirstName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.instructorFirstName_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      public boolean hasInstructorLastName() {
         return (this.bitField0_ & 8) != 0;
      }

      public String getInstructorLastName() {
         Object ref = this.instructorLastName_;
         if (ref instanceof String) {
            return (String) ref;
         } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.instructorLastName_ = s;
            }

            return s;
         }
      }

      public ByteString getInstructorLastNameBytes() {
         Object ref = this.instructorLastName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.instructorLastName_ = b;
            return b;
         } else {
            return (ByteString) ref;
         }
      }

      public boolean hasIsCooldownChampion() {
         return (this.bitField0_ & 16) != 0;
      }

      public boolean getIsCooldownChampion() {
         return this.isCooldownChampion_;
      }

      public boolean hasIsZoneMaster() {
         return (this.bitField0_ & 32) != 0;
      }

      public boolean getIsZoneMaster() {
         return this.isZoneMaster_;
      }

      public boolean hasIsRangeRuler() {
         return (this.bitField0_ & 64) != 0;
      }

      public boolean getIsRangeRuler() {
         return this.isRangeRuler_;
      }

      public boolean hasIsZoneMate() {
         return (this.bitField0_ & 128) != 0;
      }

      public boolean getIsZoneMate() {
         return this.isZoneMate_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            GeneratedMessageV3.writeString(output, 1, this.clubName_);
         }

         if ((this.bitField0_ & 2) != 0) {
            GeneratedMessageV3.writeString(output, 2, this.sessionName_);
         }

         if ((this.bitField0_ & 4) != 0) {
            GeneratedMessageV3.writeString(output, 3, this.instructorFirstName_);
         }

         if ((this.bitField0_ & 8) != 0) {
            GeneratedMessageV3.writeString(output, 4, this.instructorLastName_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeBool(5, this.isCooldownChampion_);
         }

         if ((this.bitField0_ & 32) != 0) {
            output.writeBool(6, this.isZoneMaster_);
         }

         if ((this.bitField0_ & 64) != 0) {
            output.writeBool(7, this.isRangeRuler_);
         }

         if ((this.bitField0_ & 128) != 0) {
            output.writeBool(8, this.isZoneMate_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += GeneratedMessageV3.computeStringSize(1, this.clubName_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += GeneratedMessageV3.computeStringSize(2, this.sessionName_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += GeneratedMessageV3.computeStringSize(3, this.instructorFirstName_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += GeneratedMessageV3.computeStringSize(4, this.instructorLastName_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeBoolSize(5, this.isCooldownChampion_);
            }

            if ((this.bitField0_ & 32) != 0) {
               size += CodedOutputStream.computeBoolSize(6, this.isZoneMaster_);
            }

            if ((this.bitField0_ & 64) != 0) {
               size += CodedOutputStream.computeBoolSize(7, this.isRangeRuler_);
            }

            if ((this.bitField0_ & 128) != 0) {
               size += CodedOutputStream.computeBoolSize(8, this.isZoneMate_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof TrainingSessionClubInfo.PbTrainingSessionClubInfo)) {
            return super.equals(obj);
         } else {
            TrainingSessionClubInfo.PbTrainingSessionClubInfo other = (TrainingSessionClubInfo.PbTrainingSessionClubInfo) obj;
            if (this.hasClubName() != other.hasClubName()) {
               return false;
            } else if (this.hasClubName() && !this.getClubName().equals(other.getClubName())) {
               return false;
            } else if (this.hasSessionName() != other.hasSessionName()) {
               return false;
            } else if (this.hasSessionName() && !this.getSessionName().equals(other.getSessionName())) {
               return false;
            } else if (this.hasInstructorFirstName() != other.hasInstructorFirstName()) {
               return false;
            } else if (this.hasInstructorFirstName() && !this.getInstructorFirstName().equals(other.getInstructorFirstName())) {
               return false;
            } else if (this.hasInstructorLastName() != other.hasInstructorLastName()) {
               return false;
            } else if (this.hasInstructorLastName() && !this.getInstructorLastName().equals(other.getInstructorLastName())) {
               return false;
            } else if (this.hasIsCooldownChampion() != other.hasIsCooldownChampion()) {
               return false;
            } else if (this.hasIsCooldownChampion() && this.getIsCooldownChampion() != other.getIsCooldownChampion()) {
               return false;
            } else if (this.hasIsZoneMaster() != other.hasIsZoneMaster()) {
               return false;
            } else if (this.hasIsZoneMaster() && this.getIsZoneMaster() != other.getIsZoneMaster()) {
               return false;
            } else if (this.hasIsRangeRuler() != other.hasIsRangeRuler()) {
               return false;
            } else if (this.hasIsRangeRuler() && this.getIsRangeRuler() != other.getIsRangeRuler()) {
               return false;
            } else if (this.hasIsZoneMate() != other.hasIsZoneMate()) {
               return false;
            } else if (this.hasIsZoneMate() && this.getIsZoneMate() != other.getIsZoneMate()) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasClubName()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getClubName().hashCode();
            }

            if (this.hasSessionName()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getSessionName().hashCode();
            }

            if (this.hasInstructorFirstName()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getInstructorFirstName().hashCode();
            }

            if (this.hasInstructorLastName()) {
               hash = 37 * hash + 4;
               hash = 53 * hash + this.getInstructorLastName().hashCode();
            }

            if (this.hasIsCooldownChampion()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + Internal.hashBoolean(this.getIsCooldownChampion());
            }

            if (this.hasIsZoneMaster()) {
               hash = 37 * hash + 6;
               hash = 53 * hash + Internal.hashBoolean(this.getIsZoneMaster());
            }

            if (this.hasIsRangeRuler()) {
               hash = 37 * hash + 7;
               hash = 53 * hash + Internal.hashBoolean(this.getIsRangeRuler());
            }

            if (this.hasIsZoneMate()) {
               hash = 37 * hash + 8;
               hash = 53 * hash + Internal.hashBoolean(this.getIsZoneMate());
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static final class Builder extends GeneratedMessageV3.Builder<TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder>
            implements TrainingSessionClubInfo.PbTrainingSessionClubInfoOrBuilder {
         private int bitField0_;
         private Object clubName_ = "";
         private Object sessionName_ = "";
         private Object instructorFirstName_ = "";
         private Object instructorLastName_ = "";
         private boolean isCooldownChampion_;
         private boolean isZoneMaster_;
         private boolean isRangeRuler_;
         private boolean isZoneMate_;

         public static final Descriptors.Descriptor getDescriptor() {
            return TrainingSessionClubInfo.getPbTrainingSessionClubInfoDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrainingSessionClubInfo.getPbTrainingSessionClubInfoFieldAccessorTable().ensureFieldAccessorsInitialized(TrainingSessionClubInfo.PbTrainingSessionClubInfo.class,
                  TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clear() {
            super.clear();
            this.clubName_ = "";
            this.bitField0_ &= -2;
            this.sessionName_ = "";
            this.bitField0_ &= -3;
            this.instructorFirstName_ = "";
            this.bitField0_ &= -5;
            this.instructorLastName_ = "";
            this.bitField0_ &= -9;
            this.isCooldownChampion_ = false;
            this.bitField0_ &= -17;
            this.isZoneMaster_ = false;
            this.bitField0_ &= -33;
            this.isRangeRuler_ = false;
            this.bitField0_ &= -65;
            this.isZoneMate_ = false;
            this.bitField0_ &= -129;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return TrainingSessionClubInfo.getPbTrainingSessionClubInfoDescriptor();
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo getDefaultInstanceForType() {
            return TrainingSessionClubInfo.PbTrainingSessionClubInfo.getDefaultInstance();
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo build() {
            TrainingSessionClubInfo.PbTrainingSessionClubInfo result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo buildPartial() {
            TrainingSessionClubInfo.PbTrainingSessionClubInfo result = new TrainingSessionClubInfo.PbTrainingSessionClubInfo(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               to_bitField0_ |= 1;
            }

            result.clubName_ = this.clubName_;
            if ((from_bitField0_ & 2) != 0) {
               to_bitField0_ |= 2;
            }

            result.sessionName_ = this.sessionName_;
            if ((from_bitField0_ & 4) != 0) {
               to_bitField0_ |= 4;
            }

            result.instructorFirstName_ = this.instructorFirstName_;
            if ((from_bitField0_ & 8) != 0) {
               to_bitField0_ |= 8;
            }

            result.instructorLastName_ = this.instructorLastName_;
            if ((from_bitField0_ & 16) != 0) {
               result.isCooldownChampion_ = this.isCooldownChampion_;
               to_bitField0_ |= 16;
            }

            if ((from_bitField0_ & 32) != 0) {
               result.isZoneMaster_ = this.isZoneMaster_;
               to_bitField0_ |= 32;
            }

            if ((from_bitField0_ & 64) != 0) {
               result.isRangeRuler_ = this.isRangeRuler_;
               to_bitField0_ |= 64;
            }

            if ((from_bitField0_ & 128) != 0) {
               result.isZoneMate_ = this.isZoneMate_;
               to_bitField0_ |= 128;
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clone() {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.clone();
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setField(Descriptors.FieldDescriptor field,
                                                                                   Object value) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.setField(field, value);
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.clearField(field);
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.clearOneof(oneof);
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field,
                                                                                           int index, Object value) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.setRepeatedField(field, index, value);
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field,
                                                                                           Object value) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.addRepeatedField(field, value);
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder mergeFrom(Message other) {
            if (other instanceof TrainingSessionClubInfo.PbTrainingSessionClubInfo) {
               return this.mergeFrom((TrainingSessionClubInfo.PbTrainingSessionClubInfo) other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder mergeFrom(TrainingSessionClubInfo.PbTrainingSessionClubInfo other) {
            if (other == TrainingSessionClubInfo.PbTrainingSessionClubInfo.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasClubName()) {
                  this.bitField0_ |= 1;
                  this.clubName_ = other.clubName_;
                  this.onChanged();
               }

               if (other.hasSessionName()) {
                  this.bitField0_ |= 2;
                  this.sessionName_ = other.sessionName_;
                  this.onChanged();
               }

               if (other.hasInstructorFirstName()) {
                  this.bitField0_ |= 4;
                  this.instructorFirstName_ = other.instructorFirstName_;
                  this.onChanged();
               }

               if (other.hasInstructorLastName()) {
                  this.bitField0_ |= 8;
                  this.instructorLastName_ = other.instructorLastName_;
                  this.onChanged();
               }

               if (other.hasIsCooldownChampion()) {
                  this.setIsCooldownChampion(other.getIsCooldownChampion());
               }

               if (other.hasIsZoneMaster()) {
                  this.setIsZoneMaster(other.getIsZoneMaster());
               }

               if (other.hasIsRangeRuler()) {
                  this.setIsRangeRuler(other.getIsRangeRuler());
               }

               if (other.hasIsZoneMate()) {
                  this.setIsZoneMate(other.getIsZoneMate());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder mergeFrom(CodedInputStream input,
                                                                                    ExtensionRegistryLite extensionRegistry)
                                                                                                                            throws IOException {
            TrainingSessionClubInfo.PbTrainingSessionClubInfo parsedMessage = null;

            try {
               parsedMessage = (TrainingSessionClubInfo.PbTrainingSessionClubInfo) TrainingSessionClubInfo.PbTrainingSessionClubInfo.PARSER.parsePartialFrom(input,
                     extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (TrainingSessionClubInfo.PbTrainingSessionClubInfo) e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasClubName() {
            return (this.bitField0_ & 1) != 0;
         }

         public String getClubName() {
            Object ref = this.clubName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.clubName_ = s;
               }

               return s;
            } else {
               return (String) ref;
            }
         }

         public ByteString getClubNameBytes() {
            Object ref = this.clubName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               this.clubName_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setClubName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.clubName_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearClubName() {
            this.bitField0_ &= -2;
            this.clubName_ = TrainingSessionClubInfo.PbTrainingSessionClubInfo.getDefaultInstance().getClubName();
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setClubNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.clubName_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasSessionName() {
            return (this.bitField0_ & 2) != 0;
         }

         public String getSessionName() {
            Object ref = this.sessionName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.sessionName_ = s;
               }

               return s;
            } else {
               return (String) ref;
            }
         }

         public ByteString getSessionNameBytes() {
            Object ref = this.sessionName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               this.sessionName_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setSessionName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.sessionName_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearSessionName() {
            this.bitField0_ &= -3;
            this.sessionName_ = TrainingSessionClubInfo.PbTrainingSessionClubInfo.getDefaultInstance().getSessionName();
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setSessionNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 2;
               this.sessionName_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasInstructorFirstName() {
            return (this.bitField0_ & 4) != 0;
         }

         public String getInstructorFirstName() {
            Object ref = this.instructorFirstName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.instructorFirstName_ = s;
               }

               return s;
            } else {
               return (String) ref;
            }
         }

         public ByteString getInstructorFirstNameBytes() {
            Object ref = this.instructorFirstName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               this.instructorFirstName_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setInstructorFirstName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.instructorFirstName_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearInstructorFirstName() {
            this.bitField0_ &= -5;
            this.instructorFirstName_ =
                  TrainingSessionClubInfo.PbTrainingSessionClubInfo.getDefaultInstance().getInstructorFirstName();
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setInstructorFirstNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 4;
               this.instructorFirstName_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasInstructorLastName() {
            return (this.bitField0_ & 8) != 0;
         }

         public String getInstructorLastName() {
            Object ref = this.instructorLastName_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString) ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.instructorLastName_ = s;
               }

               return s;
            } else {
               return (String) ref;
            }
         }

         public ByteString getInstructorLastNameBytes() {
            Object ref = this.instructorLastName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String) ref);
               this.instructorLastName_ = b;
               return b;
            } else {
               return (ByteString) ref;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setInstructorLastName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.instructorLastName_ = value;
               this.onChanged();
               return this;
            }
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearInstructorLastName() {
            this.bitField0_ &= -9;
            this.instructorLastName_ =
                  TrainingSessionClubInfo.PbTrainingSessionClubInfo.getDefaultInstance().getInstructorLastName();
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setInstructorLastNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 8;
               this.instructorLastName_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasIsCooldownChampion() {
            return (this.bitField0_ & 16) != 0;
         }

         public boolean getIsCooldownChampion() {
            return this.isCooldownChampion_;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setIsCooldownChampion(boolean value) {
            this.bitField0_ |= 16;
            this.isCooldownChampion_ = value;
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearIsCooldownChampion() {
            this.bitField0_ &= -17;
            this.isCooldownChampion_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasIsZoneMaster() {
            return (this.bitField0_ & 32) != 0;
         }

         public boolean getIsZoneMaster() {
            return this.isZoneMaster_;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setIsZoneMaster(boolean value) {
            this.bitField0_ |= 32;
            this.isZoneMaster_ = value;
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearIsZoneMaster() {
            this.bitField0_ &= -33;
            this.isZoneMaster_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasIsRangeRuler() {
            return (this.bitField0_ & 64) != 0;
         }

         public boolean getIsRangeRuler() {
            return this.isRangeRuler_;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setIsRangeRuler(boolean value) {
            this.bitField0_ |= 64;
            this.isRangeRuler_ = value;
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearIsRangeRuler() {
            this.bitField0_ &= -65;
            this.isRangeRuler_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasIsZoneMate() {
            return (this.bitField0_ & 128) != 0;
         }

         public boolean getIsZoneMate() {
            return this.isZoneMate_;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setIsZoneMate(boolean value) {
            this.bitField0_ |= 128;
            this.isZoneMate_ = value;
            this.onChanged();
            return this;
         }

         public TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder clearIsZoneMate() {
            this.bitField0_ &= -129;
            this.isZoneMate_ = false;
            this.onChanged();
            return this;
         }

         public final TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.setUnknownFields(unknownFields);
         }

         public final TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (TrainingSessionClubInfo.PbTrainingSessionClubInfo.Builder) super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface PbTrainingSessionClubInfoOrBuilder extends MessageOrBuilder {
      boolean hasClubName();

      String getClubName();

      ByteString getClubNameBytes();

      boolean hasSessionName();

      String getSessionName();

      ByteString getSessionNameBytes();

      boolean hasInstructorFirstName();

      String getInstructorFirstName();

      ByteString getInstructorFirstNameBytes();

      boolean hasInstructorLastName();

      String getInstructorLastName();

      ByteString getInstructorLastNameBytes();

      boolean hasIsCooldownChampion();

      boolean getIsCooldownChampion();

      boolean hasIsZoneMaster();

      boolean getIsZoneMaster();

      boolean hasIsRangeRuler();

      boolean getIsRangeRuler();

      boolean hasIsZoneMate();

      boolean getIsZoneMate();
   }
}
