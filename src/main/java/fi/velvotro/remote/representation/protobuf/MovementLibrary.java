package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MovementLibrary {
   private static final Descriptors.Descriptor internal_static_data_mobile_PbMovementLibrary_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbMovementLibrary_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_data_mobile_PbMovement_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbMovement_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_data_mobile_PbMuscleGroupEffect_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbMuscleGroupEffect_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = new String[]{"\n\u001dmobile/movement_library.proto\u0012\u000bdata.mobile\u001a\u000btypes.proto\u001a\u0010structures.proto\"i\n\u0011PbMovementLibrary\u0012(\n\rlast_modified\u0018\u0001 \u0001(\u000b2\u0011.PbSystemDateTime\u0012*\n\tmovements\u0018\u0002 \u0003(\u000b2\u0017.data.mobile.PbMovement\"\u00fa\u0001\n\nPbMovement\u00124\n\u0004type\u0018\u0001 \u0001(\u000e2&.data.mobile.PbMovement.PbMovementType\u0012\u001c\n\u0004name\u0018\u0002 \u0001(\u000b2\u000e.PbOneLineText\u0012>\n\u0014muscle_group_effects\u0018\u0003 \u0003(\u000b2 .data.mobile.PbMuscleGroupEffect\u0012\u0014\n\fecosystem_id\u0018\u0004 \u0001(\r\u0012%\n\u000bdescription\u0018\u0005 \u0001(\u000b2\u0010.PbMultiLineText\"\u001b\n\u000ePbMovementType\u0012\t\n\u0005POLAR\u0010\u0000\"I\n\u0013PbMuscleGroupEffect\u0012\u0017\n\u000fmuscle_group_id\u0018\u0001 \u0001(\r\u0012\u0019\n\u0011effect_percentage\u0018\u0002 \u0001(\rB:\n'fi.polar.remote.representation.protobufB\u000fMovementLibraryb\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});
      internal_static_data_mobile_PbMovementLibrary_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_data_mobile_PbMovementLibrary_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbMovementLibrary_descriptor, new String[]{"LastModified", "Movements"});
      internal_static_data_mobile_PbMovement_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_data_mobile_PbMovement_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbMovement_descriptor, new String[]{"Type", "Name", "MuscleGroupEffects", "EcosystemId", "Description"});
      internal_static_data_mobile_PbMuscleGroupEffect_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      internal_static_data_mobile_PbMuscleGroupEffect_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbMuscleGroupEffect_descriptor, new String[]{"MuscleGroupId", "EffectPercentage"});
      Types.getDescriptor();
      Structures.getDescriptor();
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   private MovementLibrary() {
   }

   static Descriptors.Descriptor getPbMovementLibraryDescriptor() {
      return internal_static_data_mobile_PbMovementLibrary_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPbMovementLibraryFieldAccessorTable() {
      return internal_static_data_mobile_PbMovementLibrary_fieldAccessorTable;
   }

   static Descriptors.Descriptor getPbMovementDescriptor() {
      return internal_static_data_mobile_PbMovement_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPbMovementFieldAccessorTable() {
      return internal_static_data_mobile_PbMovement_fieldAccessorTable;
   }

   static Descriptors.Descriptor getPbMuscleGroupEffectDescriptor() {
      return internal_static_data_mobile_PbMuscleGroupEffect_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPbMuscleGroupEffectFieldAccessorTable() {
      return internal_static_data_mobile_PbMuscleGroupEffect_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public interface PbMuscleGroupEffectOrBuilder extends MessageOrBuilder {
      int getEffectPercentage();

      int getMuscleGroupId();
   }

   public interface PbMovementOrBuilder extends MessageOrBuilder {
      Structures.PbMultiLineText getDescription();

      Structures.PbMultiLineTextOrBuilder getDescriptionOrBuilder();

      int getEcosystemId();

      MovementLibrary.PbMuscleGroupEffect getMuscleGroupEffects(int index);

      int getMuscleGroupEffectsCount();

      List<MovementLibrary.PbMuscleGroupEffect> getMuscleGroupEffectsList();

      MovementLibrary.PbMuscleGroupEffectOrBuilder getMuscleGroupEffectsOrBuilder(int index);

      List<? extends MovementLibrary.PbMuscleGroupEffectOrBuilder> getMuscleGroupEffectsOrBuilderList();

      Structures.PbOneLineText getName();

      Structures.PbOneLineTextOrBuilder getNameOrBuilder();

      MovementLibrary.PbMovement.PbMovementType getType();

      int getTypeValue();

      boolean hasDescription();

      boolean hasName();
   }

   public interface PbMovementLibraryOrBuilder extends MessageOrBuilder {
      Types.PbSystemDateTime getLastModified();

      Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

      MovementLibrary.PbMovement getMovements(int index);

      int getMovementsCount();

      List<MovementLibrary.PbMovement> getMovementsList();

      MovementLibrary.PbMovementOrBuilder getMovementsOrBuilder(int index);

      List<? extends MovementLibrary.PbMovementOrBuilder> getMovementsOrBuilderList();

      boolean hasLastModified();
   }

   public static final class PbMuscleGroupEffect extends GeneratedMessageV3 implements MovementLibrary.PbMuscleGroupEffectOrBuilder {
      public static final int EFFECT_PERCENTAGE_FIELD_NUMBER = 2;
      public static final int MUSCLE_GROUP_ID_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private static final MovementLibrary.PbMuscleGroupEffect DEFAULT_INSTANCE = new MovementLibrary.PbMuscleGroupEffect();
      private static final Parser<MovementLibrary.PbMuscleGroupEffect> PARSER = new AbstractParser<MovementLibrary.PbMuscleGroupEffect>() {
         public MovementLibrary.PbMuscleGroupEffect parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new MovementLibrary.PbMuscleGroupEffect(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private int effectPercentage_;
      private int muscleGroupId_;

      private PbMuscleGroupEffect(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private PbMuscleGroupEffect() {
      }

      // Reads the fields from the wire format; unknown tags are kept in unknownFields.
      private PbMuscleGroupEffect(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if(extensionRegistry == null) {
            throw new NullPointerException();
         }

         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  this.muscleGroupId_ = input.readUInt32();
                  break;
               case 16:
                  this.effectPercentage_ = input.readUInt32();
                  break;
               default:
                  if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static MovementLibrary.PbMuscleGroupEffect getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return MovementLibrary.getPbMuscleGroupEffectDescriptor();
      }

      public static MovementLibrary.PbMuscleGroupEffect.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static MovementLibrary.PbMuscleGroupEffect.Builder newBuilder(MovementLibrary.PbMuscleGroupEffect prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseDelimitedFrom(InputStream input) throws IOException {
         return (MovementLibrary.PbMuscleGroupEffect)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMuscleGroupEffect)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMuscleGroupEffect)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMuscleGroupEffect)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMuscleGroupEffect)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMuscleGroupEffect)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMuscleGroupEffect)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMuscleGroupEffect)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(InputStream input) throws IOException {
         return (MovementLibrary.PbMuscleGroupEffect)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMuscleGroupEffect)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(CodedInputStream input) throws IOException {
         return (MovementLibrary.PbMuscleGroupEffect)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMuscleGroupEffect parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMuscleGroupEffect)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Parser<MovementLibrary.PbMuscleGroupEffect> parser() {
         return PARSER;
      }

      public Parser<MovementLibrary.PbMuscleGroupEffect> getParserForType() {
         return PARSER;
      }

      public MovementLibrary.PbMuscleGroupEffect getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public boolean equals(Object obj) {
         if(obj == this) {
            return true;
         } else if(!(obj instanceof MovementLibrary.PbMuscleGroupEffect)) {
            return super.equals(obj);
         } else {
            MovementLibrary.PbMuscleGroupEffect other = (MovementLibrary.PbMuscleGroupEffect)obj;
            return this.getMuscleGroupId() != other.getMuscleGroupId()?false:(this.getEffectPercentage() != other.getEffectPercentage()?false:this.unknownFields.equals(other.unknownFields));
         }
      }

      public int hashCode() {
         if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getMuscleGroupId();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getEffectPercentage();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public int getEffectPercentage() {
         return this.effectPercentage_;
      }

      public int getMuscleGroupId() {
         return this.muscleGroupId_;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if(size != -1) {
            return size;
         } else {
            size = 0;
            if(this.muscleGroupId_ != 0) {
               size += CodedOutputStream.computeUInt32Size(1, this.muscleGroupId_);
            }

            if(this.effectPercentage_ != 0) {
               size += CodedOutputStream.computeUInt32Size(2, this.effectPercentage_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return MovementLibrary.getPbMuscleGroupEffectFieldAccessorTable().ensureFieldAccessorsInitialized(MovementLibrary.PbMuscleGroupEffect.class, MovementLibrary.PbMuscleGroupEffect.Builder.class);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if(isInitialized == 1) {
            return true;
         } else if(isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = (byte)1;
            return true;
         }
      }

      public MovementLibrary.PbMuscleGroupEffect.Builder newBuilderForType() {
         return newBuilder();
      }

      public MovementLibrary.PbMuscleGroupEffect.Builder toBuilder() {
         return this == DEFAULT_INSTANCE?new MovementLibrary.PbMuscleGroupEffect.Builder():(new MovementLibrary.PbMuscleGroupEffect.Builder()).mergeFrom(this);
      }

      protected MovementLibrary.PbMuscleGroupEffect.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         MovementLibrary.PbMuscleGroupEffect.Builder builder = new MovementLibrary.PbMuscleGroupEffect.Builder(parent);
         return builder;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new MovementLibrary.PbMuscleGroupEffect();
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if(this.muscleGroupId_ != 0) {
            output.writeUInt32(1, this.muscleGroupId_);
         }

         if(this.effectPercentage_ != 0) {
            output.writeUInt32(2, this.effectPercentage_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<MovementLibrary.PbMuscleGroupEffect.Builder> implements MovementLibrary.PbMuscleGroupEffectOrBuilder {
         private int effectPercentage_;
         private int muscleGroupId_;

         public static final Descriptors.Descriptor getDescriptor() {
            return MovementLibrary.getPbMuscleGroupEffectDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MovementLibrary.getPbMuscleGroupEffectFieldAccessorTable().ensureFieldAccessorsInitialized(MovementLibrary.PbMuscleGroupEffect.class, MovementLibrary.PbMuscleGroupEffect.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public MovementLibrary.PbMuscleGroupEffect.Builder clear() {
            super.clear();
            this.muscleGroupId_ = 0;
            this.effectPercentage_ = 0;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return MovementLibrary.getPbMuscleGroupEffectDescriptor();
         }

         public MovementLibrary.PbMuscleGroupEffect getDefaultInstanceForType() {
            return MovementLibrary.PbMuscleGroupEffect.getDefaultInstance();
         }

         public MovementLibrary.PbMuscleGroupEffect build() {
            MovementLibrary.PbMuscleGroupEffect result = this.buildPartial();
            if(!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MovementLibrary.PbMuscleGroupEffect buildPartial() {
            MovementLibrary.PbMuscleGroupEffect result = new MovementLibrary.PbMuscleGroupEffect(this);
            result.muscleGroupId_ = this.muscleGroupId_;
            result.effectPercentage_ = this.effectPercentage_;
            this.onBuilt();
            return result;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder clone() {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.clone();
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.setField(field, value);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder clearField(Descriptors.FieldDescriptor field) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.clearField(field);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.clearOneof(oneof);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.setRepeatedField(field, index, value);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.addRepeatedField(field, value);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder mergeFrom(Message other) {
            return other instanceof MovementLibrary.PbMuscleGroupEffect?this.mergeFrom((MovementLibrary.PbMuscleGroupEffect)other):(MovementLibrary.PbMuscleGroupEffect.Builder)super.mergeFrom(other);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder mergeFrom(MovementLibrary.PbMuscleGroupEffect other) {
            if(other == MovementLibrary.PbMuscleGroupEffect.getDefaultInstance()) {
               return this;
            } else {
               if(other.getMuscleGroupId() != 0) {
                  this.setMuscleGroupId(other.getMuscleGroupId());
               }

               if(other.getEffectPercentage() != 0) {
                  this.setEffectPercentage(other.getEffectPercentage());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            MovementLibrary.PbMuscleGroupEffect parsedMessage = null;

            try {
               parsedMessage = (MovementLibrary.PbMuscleGroupEffect)MovementLibrary.PbMuscleGroupEffect.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (MovementLibrary.PbMuscleGroupEffect)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if(parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public int getMuscleGroupId() {
            return this.muscleGroupId_;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder setMuscleGroupId(int value) {
            this.muscleGroupId_ = value;
            this.onChanged();
            return this;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder clearMuscleGroupId() {
            this.muscleGroupId_ = 0;
            this.onChanged();
            return this;
         }

         public int getEffectPercentage() {
            return this.effectPercentage_;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder setEffectPercentage(int value) {
            this.effectPercentage_ = value;
            this.onChanged();
            return this;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder clearEffectPercentage() {
            this.effectPercentage_ = 0;
            this.onChanged();
            return this;
         }

         public final MovementLibrary.PbMuscleGroupEffect.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.setUnknownFields(unknownFields);
         }

         public final MovementLibrary.PbMuscleGroupEffect.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public static final class PbMovement extends GeneratedMessageV3 implements MovementLibrary.PbMovementOrBuilder {
      public static final int DESCRIPTION_FIELD_NUMBER = 5;
      public static final int ECOSYSTEM_ID_FIELD_NUMBER = 4;
      public static final int MUSCLE_GROUP_EFFECTS_FIELD_NUMBER = 3;
      public static final int NAME_FIELD_NUMBER = 2;
      public static final int TYPE_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private static final MovementLibrary.PbMovement DEFAULT_INSTANCE = new MovementLibrary.PbMovement();
      private static final Parser<MovementLibrary.PbMovement> PARSER = new AbstractParser<MovementLibrary.PbMovement>() {
         public MovementLibrary.PbMovement parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new MovementLibrary.PbMovement(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private Structures.PbMultiLineText description_;
      private int ecosystemId_;
      private List<MovementLibrary.PbMuscleGroupEffect> muscleGroupEffects_;
      private Structures.PbOneLineText name_;
      private int type_;

      private PbMovement(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private PbMovement() {
         this.type_ = 0;
         this.muscleGroupEffects_ = Collections.emptyList();
      }

      // Reads the fields from the wire format; unknown tags are kept in unknownFields.
      private PbMovement(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if(extensionRegistry == null) {
            throw new NullPointerException();
         }

         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean muscleGroupEffectsMutable = false;

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  this.type_ = input.readEnum();
                  break;
               case 18: {
                  Structures.PbOneLineText.Builder subBuilder = null;
                  if(this.name_ != null) {
                     subBuilder = this.name_.toBuilder();
                  }

                  this.name_ = input.readMessage(Structures.PbOneLineText.PARSER, extensionRegistry);
                  if(subBuilder != null) {
                     subBuilder.mergeFrom(this.name_);
                     this.name_ = subBuilder.buildPartial();
                  }
                  break;
               }
               case 26:
                  if(!muscleGroupEffectsMutable) {
                     this.muscleGroupEffects_ = new ArrayList<>();
                     muscleGroupEffectsMutable = true;
                  }

                  this.muscleGroupEffects_.add(input.readMessage(MovementLibrary.PbMuscleGroupEffect.parser(), extensionRegistry));
                  break;
               case 32:
                  this.ecosystemId_ = input.readUInt32();
                  break;
               case 42: {
                  Structures.PbMultiLineText.Builder subBuilder = null;
                  if(this.description_ != null) {
                     subBuilder = this.description_.toBuilder();
                  }

                  this.description_ = input.readMessage(Structures.PbMultiLineText.PARSER, extensionRegistry);
                  if(subBuilder != null) {
                     subBuilder.mergeFrom(this.description_);
                     this.description_ = subBuilder.buildPartial();
                  }
                  break;
               }
               default:
                  if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            if(muscleGroupEffectsMutable) {
               this.muscleGroupEffects_ = Collections.unmodifiableList(this.muscleGroupEffects_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static MovementLibrary.PbMovement getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return MovementLibrary.getPbMovementDescriptor();
      }

      public static MovementLibrary.PbMovement.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static MovementLibrary.PbMovement.Builder newBuilder(MovementLibrary.PbMovement prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static MovementLibrary.PbMovement parseDelimitedFrom(InputStream input) throws IOException {
         return (MovementLibrary.PbMovement)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMovement parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMovement)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static MovementLibrary.PbMovement parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovement)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMovement parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovement)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMovement parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovement)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMovement parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovement)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMovement parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovement)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMovement parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovement)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMovement parseFrom(InputStream input) throws IOException {
         return (MovementLibrary.PbMovement)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMovement parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMovement)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static MovementLibrary.PbMovement parseFrom(CodedInputStream input) throws IOException {
         return (MovementLibrary.PbMovement)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMovement parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMovement)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Parser<MovementLibrary.PbMovement> parser() {
         return PARSER;
      }

      public Parser<MovementLibrary.PbMovement> getParserForType() {
         return PARSER;
      }

      public MovementLibrary.PbMovement getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public boolean equals(Object obj) {
         if(obj == this) {
            return true;
         } else if(!(obj instanceof MovementLibrary.PbMovement)) {
            return super.equals(obj);
         } else {
            MovementLibrary.PbMovement other = (MovementLibrary.PbMovement)obj;
            if(this.type_ != other.type_) {
               return false;
            } else if(this.hasName() != other.hasName()) {
               return false;
            } else if(this.hasName() && !this.getName().equals(other.getName())) {
               return false;
            } else if(!this.getMuscleGroupEffectsList().equals(other.getMuscleGroupEffectsList())) {
               return false;
            } else if(this.getEcosystemId() != other.getEcosystemId()) {
               return false;
            } else if(this.hasDescription() != other.hasDescription()) {
               return false;
            } else if(this.hasDescription() && !this.getDescription().equals(other.getDescription())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.type_;
            if(this.hasName()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getName().hashCode();
            }

            if(this.getMuscleGroupEffectsCount() > 0) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getMuscleGroupEffectsList().hashCode();
            }

            hash = 37 * hash + 4;
            hash = 53 * hash + this.getEcosystemId();
            if(this.hasDescription()) {
               hash = 37 * hash + 5;
               hash = 53 * hash + this.getDescription().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public Structures.PbMultiLineText getDescription() {
         return this.description_ == null?Structures.PbMultiLineText.getDefaultInstance():this.description_;
      }

      public Structures.PbMultiLineTextOrBuilder getDescriptionOrBuilder() {
         return this.getDescription();
      }

      public int getEcosystemId() {
         return this.ecosystemId_;
      }

      public MovementLibrary.PbMuscleGroupEffect getMuscleGroupEffects(int index) {
         return (MovementLibrary.PbMuscleGroupEffect)this.muscleGroupEffects_.get(index);
      }

      public int getMuscleGroupEffectsCount() {
         return this.muscleGroupEffects_.size();
      }

      public List<MovementLibrary.PbMuscleGroupEffect> getMuscleGroupEffectsList() {
         return this.muscleGroupEffects_;
      }

      public MovementLibrary.PbMuscleGroupEffectOrBuilder getMuscleGroupEffectsOrBuilder(int index) {
         return (MovementLibrary.PbMuscleGroupEffectOrBuilder)this.muscleGroupEffects_.get(index);
      }

      public List<? extends MovementLibrary.PbMuscleGroupEffectOrBuilder> getMuscleGroupEffectsOrBuilderList() {
         return this.muscleGroupEffects_;
      }

      public Structures.PbOneLineText getName() {
         return this.name_ == null?Structures.PbOneLineText.getDefaultInstance():this.name_;
      }

      public Structures.PbOneLineTextOrBuilder getNameOrBuilder() {
         return this.getName();
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if(size != -1) {
            return size;
         } else {
            size = 0;
            if(this.type_ != MovementLibrary.PbMovement.PbMovementType.POLAR.getNumber()) {
               size += CodedOutputStream.computeEnumSize(1, this.type_);
            }

            if(this.name_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getName());
            }

            int i;
            for(i = 0; i < this.muscleGroupEffects_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(3, this.muscleGroupEffects_.get(i));
            }

            if(this.ecosystemId_ != 0) {
               size += CodedOutputStream.computeUInt32Size(4, this.ecosystemId_);
            }

            if(this.description_ != null) {
               size += CodedOutputStream.computeMessageSize(5, this.getDescription());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public MovementLibrary.PbMovement.PbMovementType getType() {
         MovementLibrary.PbMovement.PbMovementType result = MovementLibrary.PbMovement.PbMovementType.valueOf(this.type_);
         return result == null?MovementLibrary.PbMovement.PbMovementType.UNRECOGNIZED:result;
      }

      public int getTypeValue() {
         return this.type_;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasDescription() {
         return this.description_ != null;
      }

      public boolean hasName() {
         return this.name_ != null;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return MovementLibrary.getPbMovementFieldAccessorTable().ensureFieldAccessorsInitialized(MovementLibrary.PbMovement.class, MovementLibrary.PbMovement.Builder.class);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if(isInitialized == 1) {
            return true;
         } else if(isInitialized == 0) {
            return false;
         } else if(this.hasName() && !this.getName().isInitialized()) {
            this.memoizedIsInitialized = (byte)0;
            return false;
         } else if(this.hasDescription() && !this.getDescription().isInitialized()) {
            this.memoizedIsInitialized = (byte)0;
            return false;
         } else {
            this.memoizedIsInitialized = (byte)1;
            return true;
         }
      }

      public MovementLibrary.PbMovement.Builder newBuilderForType() {
         return newBuilder();
      }

      public MovementLibrary.PbMovement.Builder toBuilder() {
         return this == DEFAULT_INSTANCE?new MovementLibrary.PbMovement.Builder():(new MovementLibrary.PbMovement.Builder()).mergeFrom(this);
      }

      protected MovementLibrary.PbMovement.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         MovementLibrary.PbMovement.Builder builder = new MovementLibrary.PbMovement.Builder(parent);
         return builder;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new MovementLibrary.PbMovement();
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if(this.type_ != MovementLibrary.PbMovement.PbMovementType.POLAR.getNumber()) {
            output.writeEnum(1, this.type_);
         }

         if(this.name_ != null) {
            output.writeMessage(2, this.getName());
         }

         int i;
         for(i = 0; i < this.muscleGroupEffects_.size(); ++i) {
            output.writeMessage(3, this.muscleGroupEffects_.get(i));
         }

         if(this.ecosystemId_ != 0) {
            output.writeUInt32(4, this.ecosystemId_);
         }

         if(this.description_ != null) {
            output.writeMessage(5, this.getDescription());
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<MovementLibrary.PbMovement.Builder> implements MovementLibrary.PbMovementOrBuilder {
         private int bitField0_;
         private SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> descriptionBuilder_;
         private Structures.PbMultiLineText description_;
         private int ecosystemId_;
         private RepeatedFieldBuilderV3<MovementLibrary.PbMuscleGroupEffect, MovementLibrary.PbMuscleGroupEffect.Builder, MovementLibrary.PbMuscleGroupEffectOrBuilder> muscleGroupEffectsBuilder_;
         private List<MovementLibrary.PbMuscleGroupEffect> muscleGroupEffects_;
         private SingleFieldBuilderV3<Structures.PbOneLineText, Structures.PbOneLineText.Builder, Structures.PbOneLineTextOrBuilder> nameBuilder_;
         private Structures.PbOneLineText name_;
         private int type_ = 0;

         public static final Descriptors.Descriptor getDescriptor() {
            return MovementLibrary.getPbMovementDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MovementLibrary.getPbMovementFieldAccessorTable().ensureFieldAccessorsInitialized(MovementLibrary.PbMovement.class, MovementLibrary.PbMovement.Builder.class);
         }

         private Builder() {
            this.muscleGroupEffects_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.muscleGroupEffects_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getMuscleGroupEffectsFieldBuilder();
            }

         }

         public MovementLibrary.PbMovement.Builder clear() {
            super.clear();
            this.type_ = 0;
            if(this.nameBuilder_ == null) {
               this.name_ = null;
            } else {
               this.name_ = null;
               this.nameBuilder_ = null;
            }

            if(this.muscleGroupEffectsBuilder_ == null) {
               this.muscleGroupEffects_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.muscleGroupEffectsBuilder_.clear();
            }

            this.ecosystemId_ = 0;
            if(this.descriptionBuilder_ == null) {
               this.description_ = null;
            } else {
               this.description_ = null;
               this.descriptionBuilder_ = null;
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return MovementLibrary.getPbMovementDescriptor();
         }

         public MovementLibrary.PbMovement getDefaultInstanceForType() {
            return MovementLibrary.PbMovement.getDefaultInstance();
         }

         public MovementLibrary.PbMovement build() {
            MovementLibrary.PbMovement result = this.buildPartial();
            if(!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MovementLibrary.PbMovement buildPartial() {
            MovementLibrary.PbMovement result = new MovementLibrary.PbMovement(this);
            result.type_ = this.type_;
            if(this.nameBuilder_ == null) {
               result.name_ = this.name_;
            } else {
               result.name_ = (Structures.PbOneLineText)this.nameBuilder_.build();
            }

            if(this.muscleGroupEffectsBuilder_ == null) {
               if((this.bitField0_ & 1) == 1) {
                  this.muscleGroupEffects_ = Collections.unmodifiableList(this.muscleGroupEffects_);
                  this.bitField0_ &= -2;
               }

               result.muscleGroupEffects_ = this.muscleGroupEffects_;
            } else {
               result.muscleGroupEffects_ = this.muscleGroupEffectsBuilder_.build();
            }

            result.ecosystemId_ = this.ecosystemId_;
            if(this.descriptionBuilder_ == null) {
               result.description_ = this.description_;
            } else {
               result.description_ = (Structures.PbMultiLineText)this.descriptionBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public MovementLibrary.PbMovement.Builder clone() {
            return (MovementLibrary.PbMovement.Builder)super.clone();
         }

         public MovementLibrary.PbMovement.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (MovementLibrary.PbMovement.Builder)super.setField(field, value);
         }

         public MovementLibrary.PbMovement.Builder clearField(Descriptors.FieldDescriptor field) {
            return (MovementLibrary.PbMovement.Builder)super.clearField(field);
         }

         public MovementLibrary.PbMovement.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (MovementLibrary.PbMovement.Builder)super.clearOneof(oneof);
         }

         public MovementLibrary.PbMovement.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (MovementLibrary.PbMovement.Builder)super.setRepeatedField(field, index, value);
         }

         public MovementLibrary.PbMovement.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (MovementLibrary.PbMovement.Builder)super.addRepeatedField(field, value);
         }

         public MovementLibrary.PbMovement.Builder mergeFrom(Message other) {
            return other instanceof MovementLibrary.PbMovement?this.mergeFrom((MovementLibrary.PbMovement)other):(MovementLibrary.PbMovement.Builder)super.mergeFrom(other);
         }

         public MovementLibrary.PbMovement.Builder mergeFrom(MovementLibrary.PbMovement other) {
            if(other == MovementLibrary.PbMovement.getDefaultInstance()) {
               return this;
            } else {
               if(other.type_ != 0) {
                  this.setTypeValue(other.getTypeValue());
               }

               if(other.hasName()) {
                  this.mergeName(other.getName());
               }

               if(this.muscleGroupEffectsBuilder_ == null) {
                  if(!other.muscleGroupEffects_.isEmpty()) {
                     if(this.muscleGroupEffects_.isEmpty()) {
                        this.muscleGroupEffects_ = other.muscleGroupEffects_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureMuscleGroupEffectsIsMutable();
                        this.muscleGroupEffects_.addAll(other.muscleGroupEffects_);
                     }

                     this.onChanged();
                  }
               } else if(!other.muscleGroupEffects_.isEmpty()) {
                  if(this.muscleGroupEffectsBuilder_.isEmpty()) {
                     this.muscleGroupEffectsBuilder_.dispose();
                     this.muscleGroupEffectsBuilder_ = null;
                     this.muscleGroupEffects_ = other.muscleGroupEffects_;
                     this.bitField0_ &= -2;
                     this.muscleGroupEffectsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getMuscleGroupEffectsFieldBuilder():null;
                  } else {
                     this.muscleGroupEffectsBuilder_.addAllMessages(other.muscleGroupEffects_);
                  }
               }

               if(other.getEcosystemId() != 0) {
                  this.setEcosystemId(other.getEcosystemId());
               }

               if(other.hasDescription()) {
                  this.mergeDescription(other.getDescription());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if(this.hasName() && !this.getName().isInitialized()) {
               return false;
            } else {
               return !this.hasDescription() || this.getDescription().isInitialized();
            }
         }

         public MovementLibrary.PbMovement.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            MovementLibrary.PbMovement parsedMessage = null;

            try {
               parsedMessage = (MovementLibrary.PbMovement)MovementLibrary.PbMovement.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (MovementLibrary.PbMovement)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if(parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureMuscleGroupEffectsIsMutable() {
            if((this.bitField0_ & 1) != 1) {
               this.muscleGroupEffects_ = new ArrayList(this.muscleGroupEffects_);
               this.bitField0_ |= 1;
            }

         }

         public int getTypeValue() {
            return this.type_;
         }

         public MovementLibrary.PbMovement.Builder setTypeValue(int value) {
            this.type_ = value;
            this.onChanged();
            return this;
         }

         public MovementLibrary.PbMovement.PbMovementType getType() {
            MovementLibrary.PbMovement.PbMovementType result = MovementLibrary.PbMovement.PbMovementType.valueOf(this.type_);
            return result == null?MovementLibrary.PbMovement.PbMovementType.UNRECOGNIZED:result;
         }

         public MovementLibrary.PbMovement.Builder setType(MovementLibrary.PbMovement.PbMovementType value) {
            if(value == null) {
               throw new NullPointerException();
            } else {
               this.type_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public MovementLibrary.PbMovement.Builder clearType() {
            this.type_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasName() {
            return this.nameBuilder_ != null || this.name_ != null;
         }

         public Structures.PbOneLineText getName() {
            return this.nameBuilder_ == null?(this.name_ == null?Structures.PbOneLineText.getDefaultInstance():this.name_):(Structures.PbOneLineText)this.nameBuilder_.getMessage();
         }

         public MovementLibrary.PbMovement.Builder setName(Structures.PbOneLineText value) {
            if(this.nameBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.name_ = value;
               this.onChanged();
            } else {
               this.nameBuilder_.setMessage(value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder setName(Structures.PbOneLineText.Builder builderForValue) {
            if(this.nameBuilder_ == null) {
               this.name_ = (Structures.PbOneLineText)builderForValue.build();
               this.onChanged();
            } else {
               this.nameBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder mergeName(Structures.PbOneLineText value) {
            if(this.nameBuilder_ == null) {
               if(this.name_ != null) {
                  this.name_ = ((Structures.PbOneLineText.Builder)Structures.PbOneLineText.newBuilder(this.name_).mergeFrom(value)).buildPartial();
               } else {
                  this.name_ = value;
               }

               this.onChanged();
            } else {
               this.nameBuilder_.mergeFrom(value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder clearName() {
            if(this.nameBuilder_ == null) {
               this.name_ = null;
               this.onChanged();
            } else {
               this.name_ = null;
               this.nameBuilder_ = null;
            }

            return this;
         }

         public Structures.PbOneLineText.Builder getNameBuilder() {
            this.onChanged();
            return (Structures.PbOneLineText.Builder)this.getNameFieldBuilder().getBuilder();
         }

         public Structures.PbOneLineTextOrBuilder getNameOrBuilder() {
            return this.nameBuilder_ != null?(Structures.PbOneLineTextOrBuilder)this.nameBuilder_.getMessageOrBuilder():(this.name_ == null?Structures.PbOneLineText.getDefaultInstance():this.name_);
         }

         public int getMuscleGroupEffectsCount() {
            return this.muscleGroupEffectsBuilder_ == null?this.muscleGroupEffects_.size():this.muscleGroupEffectsBuilder_.getCount();
         }

         public List<MovementLibrary.PbMuscleGroupEffect> getMuscleGroupEffectsList() {
            return this.muscleGroupEffectsBuilder_ == null?Collections.unmodifiableList(this.muscleGroupEffects_):this.muscleGroupEffectsBuilder_.getMessageList();
         }

         public MovementLibrary.PbMuscleGroupEffect getMuscleGroupEffects(int index) {
            return this.muscleGroupEffectsBuilder_ == null?(MovementLibrary.PbMuscleGroupEffect)this.muscleGroupEffects_.get(index):(MovementLibrary.PbMuscleGroupEffect)this.muscleGroupEffectsBuilder_.getMessage(index);
         }

         public MovementLibrary.PbMovement.Builder setMuscleGroupEffects(int index, MovementLibrary.PbMuscleGroupEffect value) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.set(index, value);
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder setMuscleGroupEffects(int index, MovementLibrary.PbMuscleGroupEffect.Builder builderForValue) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder addMuscleGroupEffects(MovementLibrary.PbMuscleGroupEffect value) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.add(value);
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.addMessage(value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder addMuscleGroupEffects(int index, MovementLibrary.PbMuscleGroupEffect value) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.add(index, value);
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder addMuscleGroupEffects(MovementLibrary.PbMuscleGroupEffect.Builder builderForValue) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder addMuscleGroupEffects(int index, MovementLibrary.PbMuscleGroupEffect.Builder builderForValue) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder addAllMuscleGroupEffects(Iterable<? extends MovementLibrary.PbMuscleGroupEffect> values) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.ensureMuscleGroupEffectsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.muscleGroupEffects_);
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder clearMuscleGroupEffects() {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.muscleGroupEffects_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.clear();
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder removeMuscleGroupEffects(int index) {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.ensureMuscleGroupEffectsIsMutable();
               this.muscleGroupEffects_.remove(index);
               this.onChanged();
            } else {
               this.muscleGroupEffectsBuilder_.remove(index);
            }

            return this;
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder getMuscleGroupEffectsBuilder(int index) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)this.getMuscleGroupEffectsFieldBuilder().getBuilder(index);
         }

         public MovementLibrary.PbMuscleGroupEffectOrBuilder getMuscleGroupEffectsOrBuilder(int index) {
            return this.muscleGroupEffectsBuilder_ == null?(MovementLibrary.PbMuscleGroupEffectOrBuilder)this.muscleGroupEffects_.get(index):(MovementLibrary.PbMuscleGroupEffectOrBuilder)this.muscleGroupEffectsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends MovementLibrary.PbMuscleGroupEffectOrBuilder> getMuscleGroupEffectsOrBuilderList() {
            return this.muscleGroupEffectsBuilder_ != null?this.muscleGroupEffectsBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.muscleGroupEffects_);
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder addMuscleGroupEffectsBuilder() {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)this.getMuscleGroupEffectsFieldBuilder().addBuilder(MovementLibrary.PbMuscleGroupEffect.getDefaultInstance());
         }

         public MovementLibrary.PbMuscleGroupEffect.Builder addMuscleGroupEffectsBuilder(int index) {
            return (MovementLibrary.PbMuscleGroupEffect.Builder)this.getMuscleGroupEffectsFieldBuilder().addBuilder(index, MovementLibrary.PbMuscleGroupEffect.getDefaultInstance());
         }

         public List<MovementLibrary.PbMuscleGroupEffect.Builder> getMuscleGroupEffectsBuilderList() {
            return this.getMuscleGroupEffectsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<MovementLibrary.PbMuscleGroupEffect, MovementLibrary.PbMuscleGroupEffect.Builder, MovementLibrary.PbMuscleGroupEffectOrBuilder> getMuscleGroupEffectsFieldBuilder() {
            if(this.muscleGroupEffectsBuilder_ == null) {
               this.muscleGroupEffectsBuilder_ = new RepeatedFieldBuilderV3(this.muscleGroupEffects_, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
               this.muscleGroupEffects_ = null;
            }

            return this.muscleGroupEffectsBuilder_;
         }

         public int getEcosystemId() {
            return this.ecosystemId_;
         }

         public MovementLibrary.PbMovement.Builder setEcosystemId(int value) {
            this.ecosystemId_ = value;
            this.onChanged();
            return this;
         }

         public MovementLibrary.PbMovement.Builder clearEcosystemId() {
            this.ecosystemId_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasDescription() {
            return this.descriptionBuilder_ != null || this.description_ != null;
         }

         public Structures.PbMultiLineText getDescription() {
            return this.descriptionBuilder_ == null?(this.description_ == null?Structures.PbMultiLineText.getDefaultInstance():this.description_):(Structures.PbMultiLineText)this.descriptionBuilder_.getMessage();
         }

         public MovementLibrary.PbMovement.Builder setDescription(Structures.PbMultiLineText value) {
            if(this.descriptionBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.description_ = value;
               this.onChanged();
            } else {
               this.descriptionBuilder_.setMessage(value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder setDescription(Structures.PbMultiLineText.Builder builderForValue) {
            if(this.descriptionBuilder_ == null) {
               this.description_ = (Structures.PbMultiLineText)builderForValue.build();
               this.onChanged();
            } else {
               this.descriptionBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder mergeDescription(Structures.PbMultiLineText value) {
            if(this.descriptionBuilder_ == null) {
               if(this.description_ != null) {
                  this.description_ = ((Structures.PbMultiLineText.Builder)Structures.PbMultiLineText.newBuilder(this.description_).mergeFrom(value)).buildPartial();
               } else {
                  this.description_ = value;
               }

               this.onChanged();
            } else {
               this.descriptionBuilder_.mergeFrom(value);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder clearDescription() {
            if(this.descriptionBuilder_ == null) {
               this.description_ = null;
               this.onChanged();
            } else {
               this.description_ = null;
               this.descriptionBuilder_ = null;
            }

            return this;
         }

         public Structures.PbMultiLineText.Builder getDescriptionBuilder() {
            this.onChanged();
            return (Structures.PbMultiLineText.Builder)this.getDescriptionFieldBuilder().getBuilder();
         }

         public Structures.PbMultiLineTextOrBuilder getDescriptionOrBuilder() {
            return this.descriptionBuilder_ != null?(Structures.PbMultiLineTextOrBuilder)this.descriptionBuilder_.getMessageOrBuilder():(this.description_ == null?Structures.PbMultiLineText.getDefaultInstance():this.description_);
         }

         private SingleFieldBuilderV3<Structures.PbMultiLineText, Structures.PbMultiLineText.Builder, Structures.PbMultiLineTextOrBuilder> getDescriptionFieldBuilder() {
            if(this.descriptionBuilder_ == null) {
               this.descriptionBuilder_ = new SingleFieldBuilderV3(this.getDescription(), this.getParentForChildren(), this.isClean());
               this.description_ = null;
            }

            return this.descriptionBuilder_;
         }

         public final MovementLibrary.PbMovement.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (MovementLibrary.PbMovement.Builder)super.setUnknownFields(unknownFields);
         }

         public final MovementLibrary.PbMovement.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (MovementLibrary.PbMovement.Builder)super.mergeUnknownFields(unknownFields);
         }

         private SingleFieldBuilderV3<Structures.PbOneLineText, Structures.PbOneLineText.Builder, Structures.PbOneLineTextOrBuilder> getNameFieldBuilder() {
            if(this.nameBuilder_ == null) {
               this.nameBuilder_ = new SingleFieldBuilderV3(this.getName(), this.getParentForChildren(), this.isClean());
               this.name_ = null;
            }

            return this.nameBuilder_;
         }
      }

      public static enum PbMovementType implements ProtocolMessageEnum {
         POLAR(0),
         UNRECOGNIZED(-1);

         public static final int POLAR_VALUE = 0;
         private static final MovementLibrary.PbMovement.PbMovementType[] VALUES;
         private static final Internal.EnumLiteMap<MovementLibrary.PbMovement.PbMovementType> internalValueMap = new Internal.EnumLiteMap<MovementLibrary.PbMovement.PbMovementType>() {
            public MovementLibrary.PbMovement.PbMovementType findValueByNumber(int number) {
               return MovementLibrary.PbMovement.PbMovementType.forNumber(number);
            }
         };
         private final int value;

         public final int getNumber() {
            if(this == UNRECOGNIZED) {
               throw new IllegalArgumentException("Can\'t get the number of an unknown enum value.");
            } else {
               return this.value;
            }
         }

         @Deprecated
         public static MovementLibrary.PbMovement.PbMovementType valueOf(int value) {
            return forNumber(value);
         }

         public static MovementLibrary.PbMovement.PbMovementType forNumber(int value) {
            switch(value) {
            case 0:
               return POLAR;
            default:
               return null;
            }
         }

         public static Internal.EnumLiteMap<MovementLibrary.PbMovement.PbMovementType> internalGetValueMap() {
            return internalValueMap;
         }

         public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if(this == UNRECOGNIZED) {
               throw new IllegalStateException("Can\'t get the descriptor of an unrecognized enum value.");
            } else {
               return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }
         }

         public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
         }

         public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor)MovementLibrary.PbMovement.getDescriptor().getEnumTypes().get(0);
         }

         public static MovementLibrary.PbMovement.PbMovementType valueOf(Descriptors.EnumValueDescriptor desc) {
            if(desc.getType() != getDescriptor()) {
               throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
               return desc.getIndex() == -1?UNRECOGNIZED:VALUES[desc.getIndex()];
            }
         }

         private PbMovementType(int value) {
            this.value = value;
         }

         static {
            VALUES = values();
         }
      }
   }

   public static final class PbMovementLibrary extends GeneratedMessageV3 implements MovementLibrary.PbMovementLibraryOrBuilder {
      public static final int LAST_MODIFIED_FIELD_NUMBER = 1;
      public static final int MOVEMENTS_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      private static final MovementLibrary.PbMovementLibrary DEFAULT_INSTANCE = new MovementLibrary.PbMovementLibrary();
      private static final Parser<MovementLibrary.PbMovementLibrary> PARSER = new AbstractParser<MovementLibrary.PbMovementLibrary>() {
         public MovementLibrary.PbMovementLibrary parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new MovementLibrary.PbMovementLibrary(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private Types.PbSystemDateTime lastModified_;
      private List<MovementLibrary.PbMovement> movements_;

      private PbMovementLibrary(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private PbMovementLibrary() {
         this.movements_ = Collections.emptyList();
      }

      // Reads the fields from the wire format; unknown tags are kept in unknownFields.
      private PbMovementLibrary(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if(extensionRegistry == null) {
            throw new NullPointerException();
         }

         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean movementsMutable = false;

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10: {
                  Types.PbSystemDateTime.Builder subBuilder = null;
                  if(this.lastModified_ != null) {
                     subBuilder = this.lastModified_.toBuilder();
                  }

                  this.lastModified_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                  if(subBuilder != null) {
                     subBuilder.mergeFrom(this.lastModified_);
                     this.lastModified_ = subBuilder.buildPartial();
                  }
                  break;
               }
               case 18:
                  if(!movementsMutable) {
                     this.movements_ = new ArrayList<>();
                     movementsMutable = true;
                  }

                  this.movements_.add(input.readMessage(MovementLibrary.PbMovement.parser(), extensionRegistry));
                  break;
               default:
                  if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            if(movementsMutable) {
               this.movements_ = Collections.unmodifiableList(this.movements_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static MovementLibrary.PbMovementLibrary getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return MovementLibrary.getPbMovementLibraryDescriptor();
      }

      public static MovementLibrary.PbMovementLibrary.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static MovementLibrary.PbMovementLibrary.Builder newBuilder(MovementLibrary.PbMovementLibrary prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static MovementLibrary.PbMovementLibrary parseDelimitedFrom(InputStream input) throws IOException {
         return (MovementLibrary.PbMovementLibrary)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMovementLibrary parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMovementLibrary)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovementLibrary)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovementLibrary)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovementLibrary)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovementLibrary)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovementLibrary)PARSER.parseFrom(data);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (MovementLibrary.PbMovementLibrary)PARSER.parseFrom(data, extensionRegistry);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(InputStream input) throws IOException {
         return (MovementLibrary.PbMovementLibrary)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMovementLibrary)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(CodedInputStream input) throws IOException {
         return (MovementLibrary.PbMovementLibrary)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static MovementLibrary.PbMovementLibrary parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (MovementLibrary.PbMovementLibrary)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static Parser<MovementLibrary.PbMovementLibrary> parser() {
         return PARSER;
      }

      public Parser<MovementLibrary.PbMovementLibrary> getParserForType() {
         return PARSER;
      }

      public MovementLibrary.PbMovementLibrary getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public boolean equals(Object obj) {
         if(obj == this) {
            return true;
         } else if(!(obj instanceof MovementLibrary.PbMovementLibrary)) {
            return super.equals(obj);
         } else {
            MovementLibrary.PbMovementLibrary other = (MovementLibrary.PbMovementLibrary)obj;
            if(this.hasLastModified() != other.hasLastModified()) {
               return false;
            } else if(this.hasLastModified() && !this.getLastModified().equals(other.getLastModified())) {
               return false;
            } else if(!this.getMovementsList().equals(other.getMovementsList())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if(this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if(this.hasLastModified()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getLastModified().hashCode();
            }

            if(this.getMovementsCount() > 0) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getMovementsList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public Types.PbSystemDateTime getLastModified() {
         return this.lastModified_ == null?Types.PbSystemDateTime.getDefaultInstance():this.lastModified_;
      }

      public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
         return this.getLastModified();
      }

      public MovementLibrary.PbMovement getMovements(int index) {
         return (MovementLibrary.PbMovement)this.movements_.get(index);
      }

      public int getMovementsCount() {
         return this.movements_.size();
      }

      public List<MovementLibrary.PbMovement> getMovementsList() {
         return this.movements_;
      }

      public MovementLibrary.PbMovementOrBuilder getMovementsOrBuilder(int index) {
         return (MovementLibrary.PbMovementOrBuilder)this.movements_.get(index);
      }

      public List<? extends MovementLibrary.PbMovementOrBuilder> getMovementsOrBuilderList() {
         return this.movements_;
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if(size != -1) {
            return size;
         } else {
            size = 0;
            if(this.lastModified_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getLastModified());
            }

            for(int i = 0; i < this.movements_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(2, this.movements_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      public boolean hasLastModified() {
         return this.lastModified_ != null;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return MovementLibrary.getPbMovementLibraryFieldAccessorTable().ensureFieldAccessorsInitialized(MovementLibrary.PbMovementLibrary.class, MovementLibrary.PbMovementLibrary.Builder.class);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if(isInitialized == 1) {
            return true;
         } else if(isInitialized == 0) {
            return false;
         } else if(this.hasLastModified() && !this.getLastModified().isInitialized()) {
            this.memoizedIsInitialized = (byte)0;
            return false;
         } else {
            for(int i = 0; i < this.getMovementsCount(); ++i) {
               if(!this.getMovements(i).isInitialized()) {
                  this.memoizedIsInitialized = (byte)0;
                  return false;
               }
            }

            this.memoizedIsInitialized = (byte)1;
            return true;
         }
      }

      public MovementLibrary.PbMovementLibrary.Builder newBuilderForType() {
         return newBuilder();
      }

      public MovementLibrary.PbMovementLibrary.Builder toBuilder() {
         return this == DEFAULT_INSTANCE?new MovementLibrary.PbMovementLibrary.Builder():(new MovementLibrary.PbMovementLibrary.Builder()).mergeFrom(this);
      }

      protected MovementLibrary.PbMovementLibrary.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         MovementLibrary.PbMovementLibrary.Builder builder = new MovementLibrary.PbMovementLibrary.Builder(parent);
         return builder;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new MovementLibrary.PbMovementLibrary();
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if(this.lastModified_ != null) {
            output.writeMessage(1, this.getLastModified());
         }

         for(int i = 0; i < this.movements_.size(); ++i) {
            output.writeMessage(2, this.movements_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<MovementLibrary.PbMovementLibrary.Builder> implements MovementLibrary.PbMovementLibraryOrBuilder {
         private int bitField0_;
         private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
         private Types.PbSystemDateTime lastModified_;
         private RepeatedFieldBuilderV3<MovementLibrary.PbMovement, MovementLibrary.PbMovement.Builder, MovementLibrary.PbMovementOrBuilder> movementsBuilder_;
         private List<MovementLibrary.PbMovement> movements_;

         public static final Descriptors.Descriptor getDescriptor() {
            return MovementLibrary.getPbMovementLibraryDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MovementLibrary.getPbMovementLibraryFieldAccessorTable().ensureFieldAccessorsInitialized(MovementLibrary.PbMovementLibrary.class, MovementLibrary.PbMovementLibrary.Builder.class);
         }

         private Builder() {
            this.movements_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.movements_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if(GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getMovementsFieldBuilder();
            }

         }

         public MovementLibrary.PbMovementLibrary.Builder clear() {
            super.clear();
            if(this.lastModifiedBuilder_ == null) {
               this.lastModified_ = null;
            } else {
               this.lastModified_ = null;
               this.lastModifiedBuilder_ = null;
            }

            if(this.movementsBuilder_ == null) {
               this.movements_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.movementsBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return MovementLibrary.getPbMovementLibraryDescriptor();
         }

         public MovementLibrary.PbMovementLibrary getDefaultInstanceForType() {
            return MovementLibrary.PbMovementLibrary.getDefaultInstance();
         }

         public MovementLibrary.PbMovementLibrary build() {
            MovementLibrary.PbMovementLibrary result = this.buildPartial();
            if(!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public MovementLibrary.PbMovementLibrary buildPartial() {
            MovementLibrary.PbMovementLibrary result = new MovementLibrary.PbMovementLibrary(this);
            if(this.lastModifiedBuilder_ == null) {
               result.lastModified_ = this.lastModified_;
            } else {
               result.lastModified_ = (Types.PbSystemDateTime)this.lastModifiedBuilder_.build();
            }

            if(this.movementsBuilder_ == null) {
               if((this.bitField0_ & 1) == 1) {
                  this.movements_ = Collections.unmodifiableList(this.movements_);
                  this.bitField0_ &= -2;
               }

               result.movements_ = this.movements_;
            } else {
               result.movements_ = this.movementsBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public MovementLibrary.PbMovementLibrary.Builder clone() {
            return (MovementLibrary.PbMovementLibrary.Builder)super.clone();
         }

         public MovementLibrary.PbMovementLibrary.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.setField(field, value);
         }

         public MovementLibrary.PbMovementLibrary.Builder clearField(Descriptors.FieldDescriptor field) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.clearField(field);
         }

         public MovementLibrary.PbMovementLibrary.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.clearOneof(oneof);
         }

         public MovementLibrary.PbMovementLibrary.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.setRepeatedField(field, index, value);
         }

         public MovementLibrary.PbMovementLibrary.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.addRepeatedField(field, value);
         }

         public MovementLibrary.PbMovementLibrary.Builder mergeFrom(Message other) {
            return other instanceof MovementLibrary.PbMovementLibrary?this.mergeFrom((MovementLibrary.PbMovementLibrary)other):(MovementLibrary.PbMovementLibrary.Builder)super.mergeFrom(other);
         }

         public MovementLibrary.PbMovementLibrary.Builder mergeFrom(MovementLibrary.PbMovementLibrary other) {
            if(other == MovementLibrary.PbMovementLibrary.getDefaultInstance()) {
               return this;
            } else {
               if(other.hasLastModified()) {
                  this.mergeLastModified(other.getLastModified());
               }

               if(this.movementsBuilder_ == null) {
                  if(!other.movements_.isEmpty()) {
                     if(this.movements_.isEmpty()) {
                        this.movements_ = other.movements_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureMovementsIsMutable();
                        this.movements_.addAll(other.movements_);
                     }

                     this.onChanged();
                  }
               } else if(!other.movements_.isEmpty()) {
                  if(this.movementsBuilder_.isEmpty()) {
                     this.movementsBuilder_.dispose();
                     this.movementsBuilder_ = null;
                     this.movements_ = other.movements_;
                     this.bitField0_ &= -2;
                     this.movementsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders?this.getMovementsFieldBuilder():null;
                  } else {
                     this.movementsBuilder_.addAllMessages(other.movements_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if(this.hasLastModified() && !this.getLastModified().isInitialized()) {
               return false;
            } else {
               for(int i = 0; i < this.getMovementsCount(); ++i) {
                  if(!this.getMovements(i).isInitialized()) {
                     return false;
                  }
               }

               return true;
            }
         }

         public MovementLibrary.PbMovementLibrary.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            MovementLibrary.PbMovementLibrary parsedMessage = null;

            try {
               parsedMessage = (MovementLibrary.PbMovementLibrary)MovementLibrary.PbMovementLibrary.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (MovementLibrary.PbMovementLibrary)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if(parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureMovementsIsMutable() {
            if((this.bitField0_ & 1) != 1) {
               this.movements_ = new ArrayList(this.movements_);
               this.bitField0_ |= 1;
            }

         }

         public boolean hasLastModified() {
            return this.lastModifiedBuilder_ != null || this.lastModified_ != null;
         }

         public Types.PbSystemDateTime getLastModified() {
            return this.lastModifiedBuilder_ == null?(this.lastModified_ == null?Types.PbSystemDateTime.getDefaultInstance():this.lastModified_):(Types.PbSystemDateTime)this.lastModifiedBuilder_.getMessage();
         }

         public MovementLibrary.PbMovementLibrary.Builder setLastModified(Types.PbSystemDateTime value) {
            if(this.lastModifiedBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.lastModified_ = value;
               this.onChanged();
            } else {
               this.lastModifiedBuilder_.setMessage(value);
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder setLastModified(Types.PbSystemDateTime.Builder builderForValue) {
            if(this.lastModifiedBuilder_ == null) {
               this.lastModified_ = (Types.PbSystemDateTime)builderForValue.build();
               this.onChanged();
            } else {
               this.lastModifiedBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder mergeLastModified(Types.PbSystemDateTime value) {
            if(this.lastModifiedBuilder_ == null) {
               if(this.lastModified_ != null) {
                  this.lastModified_ = ((Types.PbSystemDateTime.Builder)Types.PbSystemDateTime.newBuilder(this.lastModified_).mergeFrom(value)).buildPartial();
               } else {
                  this.lastModified_ = value;
               }

               this.onChanged();
            } else {
               this.lastModifiedBuilder_.mergeFrom(value);
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder clearLastModified() {
            if(this.lastModifiedBuilder_ == null) {
               this.lastModified_ = null;
               this.onChanged();
            } else {
               this.lastModified_ = null;
               this.lastModifiedBuilder_ = null;
            }

            return this;
         }

         public Types.PbSystemDateTime.Builder getLastModifiedBuilder() {
            this.onChanged();
            return (Types.PbSystemDateTime.Builder)this.getLastModifiedFieldBuilder().getBuilder();
         }

         public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            return this.lastModifiedBuilder_ != null?(Types.PbSystemDateTimeOrBuilder)this.lastModifiedBuilder_.getMessageOrBuilder():(this.lastModified_ == null?Types.PbSystemDateTime.getDefaultInstance():this.lastModified_);
         }

         private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder() {
            if(this.lastModifiedBuilder_ == null) {
               this.lastModifiedBuilder_ = new SingleFieldBuilderV3(this.getLastModified(), this.getParentForChildren(), this.isClean());
               this.lastModified_ = null;
            }

            return this.lastModifiedBuilder_;
         }

         public int getMovementsCount() {
            return this.movementsBuilder_ == null?this.movements_.size():this.movementsBuilder_.getCount();
         }

         public List<MovementLibrary.PbMovement> getMovementsList() {
            return this.movementsBuilder_ == null?Collections.unmodifiableList(this.movements_):this.movementsBuilder_.getMessageList();
         }

         public MovementLibrary.PbMovement getMovements(int index) {
            return this.movementsBuilder_ == null?(MovementLibrary.PbMovement)this.movements_.get(index):(MovementLibrary.PbMovement)this.movementsBuilder_.getMessage(index);
         }

         public MovementLibrary.PbMovementLibrary.Builder setMovements(int index, MovementLibrary.PbMovement value) {
            if(this.movementsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.ensureMovementsIsMutable();
               this.movements_.set(index, value);
               this.onChanged();
            } else {
               this.movementsBuilder_.setMessage(index, value);
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder setMovements(int index, MovementLibrary.PbMovement.Builder builderForValue) {
            if(this.movementsBuilder_ == null) {
               this.ensureMovementsIsMutable();
               this.movements_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.movementsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder addMovements(MovementLibrary.PbMovement value) {
            if(this.movementsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.ensureMovementsIsMutable();
               this.movements_.add(value);
               this.onChanged();
            } else {
               this.movementsBuilder_.addMessage(value);
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder addMovements(int index, MovementLibrary.PbMovement value) {
            if(this.movementsBuilder_ == null) {
               if(value == null) {
                  throw new NullPointerException();
               }

               this.ensureMovementsIsMutable();
               this.movements_.add(index, value);
               this.onChanged();
            } else {
               this.movementsBuilder_.addMessage(index, value);
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder addMovements(MovementLibrary.PbMovement.Builder builderForValue) {
            if(this.movementsBuilder_ == null) {
               this.ensureMovementsIsMutable();
               this.movements_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.movementsBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder addMovements(int index, MovementLibrary.PbMovement.Builder builderForValue) {
            if(this.movementsBuilder_ == null) {
               this.ensureMovementsIsMutable();
               this.movements_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.movementsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder addAllMovements(Iterable<? extends MovementLibrary.PbMovement> values) {
            if(this.movementsBuilder_ == null) {
               this.ensureMovementsIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.movements_);
               this.onChanged();
            } else {
               this.movementsBuilder_.addAllMessages(values);
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder clearMovements() {
            if(this.movementsBuilder_ == null) {
               this.movements_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.movementsBuilder_.clear();
            }

            return this;
         }

         public MovementLibrary.PbMovementLibrary.Builder removeMovements(int index) {
            if(this.movementsBuilder_ == null) {
               this.ensureMovementsIsMutable();
               this.movements_.remove(index);
               this.onChanged();
            } else {
               this.movementsBuilder_.remove(index);
            }

            return this;
         }

         public MovementLibrary.PbMovement.Builder getMovementsBuilder(int index) {
            return (MovementLibrary.PbMovement.Builder)this.getMovementsFieldBuilder().getBuilder(index);
         }

         public MovementLibrary.PbMovementOrBuilder getMovementsOrBuilder(int index) {
            return this.movementsBuilder_ == null?(MovementLibrary.PbMovementOrBuilder)this.movements_.get(index):(MovementLibrary.PbMovementOrBuilder)this.movementsBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends MovementLibrary.PbMovementOrBuilder> getMovementsOrBuilderList() {
            return this.movementsBuilder_ != null?this.movementsBuilder_.getMessageOrBuilderList():Collections.unmodifiableList(this.movements_);
         }

         public MovementLibrary.PbMovement.Builder addMovementsBuilder() {
            return (MovementLibrary.PbMovement.Builder)this.getMovementsFieldBuilder().addBuilder(MovementLibrary.PbMovement.getDefaultInstance());
         }

         public MovementLibrary.PbMovement.Builder addMovementsBuilder(int index) {
            return (MovementLibrary.PbMovement.Builder)this.getMovementsFieldBuilder().addBuilder(index, MovementLibrary.PbMovement.getDefaultInstance());
         }

         public List<MovementLibrary.PbMovement.Builder> getMovementsBuilderList() {
            return this.getMovementsFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<MovementLibrary.PbMovement, MovementLibrary.PbMovement.Builder, MovementLibrary.PbMovementOrBuilder> getMovementsFieldBuilder() {
            if(this.movementsBuilder_ == null) {
               this.movementsBuilder_ = new RepeatedFieldBuilderV3(this.movements_, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
               this.movements_ = null;
            }

            return this.movementsBuilder_;
         }

         public final MovementLibrary.PbMovementLibrary.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.setUnknownFields(unknownFields);
         }

         public final MovementLibrary.PbMovementLibrary.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (MovementLibrary.PbMovementLibrary.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
