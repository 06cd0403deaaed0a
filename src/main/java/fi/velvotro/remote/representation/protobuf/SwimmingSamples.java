package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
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

public final class SwimmingSamples {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016swimming_samples.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\"X\n\u0015PbSwimmingStyleChange\u0012\u001f\n\u0005style\u0018\u0001 \u0002(\u000e2\u0010.PbSwimmingStyle\u0012\u001e\n\ttimestamp\u0018\u0002 \u0002(\u000b2\u000b.PbDuration\"\u00a2\u0001\n\u0014PbSwimmingPoolMetric\u0012!\n\fstart_offset\u0018\u0001 \u0002(\u000b2\u000b.PbDuration\u0012\u001d\n\bduration\u0018\u0002 \u0002(\u000b2\u000b.PbDuration\u0012\u001f\n\u0005style\u0018\u0003 \u0001(\u000e2\u0010.PbSwimmingStyle\u0012\u000f\n\u0007strokes\u0018\u0004 \u0001(\r\u0012\u0016\n\u000edrill_distance\u0018\u0005 \u0001(\u0002\"e\n\u0011PbSwimmingSamples\u0012\u001f\n\u0005start\u0018\u0001 \u0002(\u000b2\u0010.PbLocalDateTime\u0012/\n\u000bpool_metric\u0018\u0003 \u0003(\u000b2\u001a.data.PbSwimmingPoolMetricB:\n'fi.polar.remote.representation.protobufB\u000fSwimmingSamples"},
         new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor()});
   private static final Descriptors.Descriptor internal_static_data_PbSwimmingStyleChange_descriptor = getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbSwimmingStyleChange_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_data_PbSwimmingPoolMetric_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbSwimmingPoolMetric_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_data_PbSwimmingSamples_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbSwimmingSamples_fieldAccessorTable;

   static {
      internal_static_data_PbSwimmingStyleChange_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbSwimmingStyleChange_descriptor,
            new String[]{"Style", "Timestamp"});
      internal_static_data_PbSwimmingPoolMetric_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_data_PbSwimmingPoolMetric_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbSwimmingPoolMetric_descriptor,
            new String[]{"StartOffset", "Duration", "Style", "Strokes", "DrillDistance"});
      internal_static_data_PbSwimmingSamples_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_data_PbSwimmingSamples_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbSwimmingSamples_descriptor,
            new String[]{"Start", "PoolMetric"});
      Types.getDescriptor();
      Structures.getDescriptor();
   }

   private SwimmingSamples() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite) registry);
   }

   static Descriptors.Descriptor getPoolMetricDescriptor() {
      return internal_static_data_PbSwimmingPoolMetric_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPoolMetricFieldAccessorTable() {
      return internal_static_data_PbSwimmingPoolMetric_fieldAccessorTable;
   }

   static Descriptors.Descriptor getSamplesDescriptor() {
      return internal_static_data_PbSwimmingSamples_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getSamplesFieldAccessorTable() {
      return internal_static_data_PbSwimmingSamples_fieldAccessorTable;
   }

   static Descriptors.Descriptor getStyleChangeDescriptor() {
      return internal_static_data_PbSwimmingStyleChange_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getStyleChangeFieldAccessorTable() {
      return internal_static_data_PbSwimmingStyleChange_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public interface PbSwimmingPoolMetricOrBuilder extends MessageOrBuilder {
      float getDrillDistance();

      Types.PbDuration getDuration();

      Types.PbDurationOrBuilder getDurationOrBuilder();

      Types.PbDuration getStartOffset();

      Types.PbDurationOrBuilder getStartOffsetOrBuilder();

      int getStrokes();

      Types.PbSwimmingStyle getStyle();

      boolean hasDrillDistance();

      boolean hasDuration();

      boolean hasStartOffset();

      boolean hasStrokes();

      boolean hasStyle();
   }

   public interface PbSwimmingSamplesOrBuilder extends MessageOrBuilder {
      PbSwimmingPoolMetric getPoolMetric(int index);

      int getPoolMetricCount();

      List<PbSwimmingPoolMetric> getPoolMetricList();

      PbSwimmingPoolMetricOrBuilder getPoolMetricOrBuilder(int index);

      List<? extends PbSwimmingPoolMetricOrBuilder> getPoolMetricOrBuilderList();

      Types.PbLocalDateTime getStart();

      Types.PbLocalDateTimeOrBuilder getStartOrBuilder();

      boolean hasStart();
   }

   public interface PbSwimmingStyleChangeOrBuilder extends MessageOrBuilder {
      Types.PbSwimmingStyle getStyle();

      Types.PbDuration getTimestamp();

      Types.PbDurationOrBuilder getTimestampOrBuilder();

      boolean hasStyle();

      boolean hasTimestamp();
   }

   public static final class PbSwimmingPoolMetric extends GeneratedMessageV3 implements SwimmingSamples.PbSwimmingPoolMetricOrBuilder {
      public static final int DRILL_DISTANCE_FIELD_NUMBER = 5;
      public static final int DURATION_FIELD_NUMBER = 2;
      public static final int START_OFFSET_FIELD_NUMBER = 1;
      public static final int STROKES_FIELD_NUMBER = 4;
      public static final int STYLE_FIELD_NUMBER = 3;
      private static final long serialVersionUID = 0L;
      private static final SwimmingSamples.PbSwimmingPoolMetric DEFAULT_INSTANCE = new SwimmingSamples.PbSwimmingPoolMetric();
      @Deprecated
      public static final Parser<SwimmingSamples.PbSwimmingPoolMetric> PARSER = new AbstractParser<SwimmingSamples.PbSwimmingPoolMetric>() {
         @Override
         public SwimmingSamples.PbSwimmingPoolMetric parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SwimmingSamples.PbSwimmingPoolMetric(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private int bitField0_;
      private float drillDistance_;
      private Types.PbDuration duration_;
      private Types.PbDuration startOffset_;
      private int strokes_;
      private int style_;

      private PbSwimmingPoolMetric() {
         this.style_ = -1;
      }

      private PbSwimmingPoolMetric(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         try {
            while (!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  Types.PbDuration.Builder subBuilder = null;
                  if ((this.bitField0_ & 1) != 0) {
                     subBuilder = this.startOffset_.toBuilder();
                  }
                  Types.PbDuration value = input.readMessage(Types.PbDuration.PARSER, extensionRegistry);
                  this.startOffset_ = value;
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(value);
                     this.startOffset_ = subBuilder.buildPartial();
                  }
                  this.bitField0_ |= 1;
               } else if (tag == 18) {
                  Types.PbDuration.Builder subBuilder = null;
                  if ((this.bitField0_ & 2) != 0) {
                     subBuilder = this.duration_.toBuilder();
                  }
                  Types.PbDuration value = input.readMessage(Types.PbDuration.PARSER, extensionRegistry);
                  this.duration_ = value;
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(value);
                     this.duration_ = subBuilder.buildPartial();
                  }
                  this.bitField0_ |= 2;
               } else if (tag == 24) {
                  int rawValue = input.readEnum();
                  if (Types.PbSwimmingStyle.valueOf(rawValue) == null) {
                     unknownFieldsBuilder.mergeVarintField(3, rawValue);
                  } else {
                     this.bitField0_ |= 4;
                     this.style_ = rawValue;
                  }
               } else if (tag == 32) {
                  this.bitField0_ |= 8;
                  this.strokes_ = input.readUInt32();
               } else if (tag == 45) {
                  this.bitField0_ |= 16;
                  this.drillDistance_ = input.readFloat();
               } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      private PbSwimmingPoolMetric(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      static void setBitField0(SwimmingSamples.PbSwimmingPoolMetric metric, int bitField0) {
         metric.bitField0_ = bitField0;
      }

      static void setDrillDistanceField(SwimmingSamples.PbSwimmingPoolMetric metric, float drillDistance) {
         metric.drillDistance_ = drillDistance;
      }

      static void setDurationField(SwimmingSamples.PbSwimmingPoolMetric metric, Types.PbDuration duration) {
         metric.duration_ = duration;
      }

      static void setStartOffsetField(SwimmingSamples.PbSwimmingPoolMetric metric, Types.PbDuration startOffset) {
         metric.startOffset_ = startOffset;
      }

      static void setStrokesField(SwimmingSamples.PbSwimmingPoolMetric metric, int strokes) {
         metric.strokes_ = strokes;
      }

      static void setStyleField(SwimmingSamples.PbSwimmingPoolMetric metric, int style) {
         metric.style_ = style;
      }

      public static SwimmingSamples.PbSwimmingPoolMetric getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return SwimmingSamples.getPoolMetricDescriptor();
      }

      public static SwimmingSamples.PbSwimmingPoolMetric.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static SwimmingSamples.PbSwimmingPoolMetric.Builder newBuilder(SwimmingSamples.PbSwimmingPoolMetric prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingPoolMetric parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<SwimmingSamples.PbSwimmingPoolMetric> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof SwimmingSamples.PbSwimmingPoolMetric)) {
            return super.equals(obj);
         } else {
            SwimmingSamples.PbSwimmingPoolMetric other = (SwimmingSamples.PbSwimmingPoolMetric) obj;
            if (this.hasStartOffset() != other.hasStartOffset()) {
               return false;
            } else if (this.hasStartOffset() && !this.getStartOffset().equals(other.getStartOffset())) {
               return false;
            } else if (this.hasDuration() != other.hasDuration()) {
               return false;
            } else if (this.hasDuration() && !this.getDuration().equals(other.getDuration())) {
               return false;
            } else if (this.hasStyle() != other.hasStyle()) {
               return false;
            } else if (this.hasStyle() && this.style_ != other.style_) {
               return false;
            } else if (this.hasStrokes() != other.hasStrokes()) {
               return false;
            } else if (this.hasStrokes() && this.getStrokes() != other.getStrokes()) {
               return false;
            } else if (this.hasDrillDistance() != other.hasDrillDistance()) {
               return false;
            } else if (!this.hasDrillDistance() || Float.floatToIntBits(this.getDrillDistance()) == Float.floatToIntBits(other.getDrillDistance())) {
               return this.unknownFields.equals(other.unknownFields);
            } else {
               return false;
            }
         }
      }

      @Override
      public SwimmingSamples.PbSwimmingPoolMetric getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public float getDrillDistance() {
         return this.drillDistance_;
      }

      @Override
      public Types.PbDuration getDuration() {
         Types.PbDuration duration = this.duration_;
         return duration == null ? Types.PbDuration.getDefaultInstance() : duration;
      }

      @Override
      public Types.PbDurationOrBuilder getDurationOrBuilder() {
         Types.PbDuration duration = this.duration_;
         return duration == null ? Types.PbDuration.getDefaultInstance() : duration;
      }

      @Override
      public Parser<SwimmingSamples.PbSwimmingPoolMetric> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getStartOffset());
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getDuration());
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeEnumSize(3, this.style_);
            }

            if ((this.bitField0_ & 8) != 0) {
               size += CodedOutputStream.computeUInt32Size(4, this.strokes_);
            }

            if ((this.bitField0_ & 16) != 0) {
               size += CodedOutputStream.computeFloatSize(5, this.drillDistance_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public Types.PbDuration getStartOffset() {
         Types.PbDuration startOffset = this.startOffset_;
         return startOffset == null ? Types.PbDuration.getDefaultInstance() : startOffset;
      }

      @Override
      public Types.PbDurationOrBuilder getStartOffsetOrBuilder() {
         Types.PbDuration startOffset = this.startOffset_;
         return startOffset == null ? Types.PbDuration.getDefaultInstance() : startOffset;
      }

      @Override
      public int getStrokes() {
         return this.strokes_;
      }

      @Override
      public Types.PbSwimmingStyle getStyle() {
         Types.PbSwimmingStyle style = Types.PbSwimmingStyle.valueOf(this.style_);
         return style == null ? Types.PbSwimmingStyle.OTHER : style;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public boolean hasDrillDistance() {
         return (this.bitField0_ & 16) != 0;
      }

      @Override
      public boolean hasDuration() {
         return (this.bitField0_ & 2) != 0;
      }

      @Override
      public boolean hasStartOffset() {
         return (this.bitField0_ & 1) != 0;
      }

      @Override
      public boolean hasStrokes() {
         return (this.bitField0_ & 8) != 0;
      }

      @Override
      public boolean hasStyle() {
         return (this.bitField0_ & 4) != 0;
      }

      @Override
      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasStartOffset()) {
               hash = (hash * 37 + 1) * 53 + this.getStartOffset().hashCode();
            }

            if (this.hasDuration()) {
               hash = (hash * 37 + 2) * 53 + this.getDuration().hashCode();
            }

            if (this.hasStyle()) {
               hash = (hash * 37 + 3) * 53 + this.style_;
            }

            if (this.hasStrokes()) {
               hash = (hash * 37 + 4) * 53 + this.getStrokes();
            }

            if (this.hasDrillDistance()) {
               hash = (hash * 37 + 5) * 53 + Float.floatToIntBits(this.getDrillDistance());
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return SwimmingSamples.getPoolMetricFieldAccessorTable().ensureFieldAccessorsInitialized(SwimmingSamples.PbSwimmingPoolMetric.class, SwimmingSamples.PbSwimmingPoolMetric.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else if (!this.hasStartOffset()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasDuration()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new SwimmingSamples.PbSwimmingPoolMetric();
      }

      @Override
      public SwimmingSamples.PbSwimmingPoolMetric.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      protected SwimmingSamples.PbSwimmingPoolMetric.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new SwimmingSamples.PbSwimmingPoolMetric.Builder(parent);
      }

      @Override
      public SwimmingSamples.PbSwimmingPoolMetric.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new SwimmingSamples.PbSwimmingPoolMetric.Builder()
               : new SwimmingSamples.PbSwimmingPoolMetric.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getStartOffset());
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getDuration());
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeEnum(3, this.style_);
         }

         if ((this.bitField0_ & 8) != 0) {
            output.writeUInt32(4, this.strokes_);
         }

         if ((this.bitField0_ & 16) != 0) {
            output.writeFloat(5, this.drillDistance_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<SwimmingSamples.PbSwimmingPoolMetric.Builder> implements SwimmingSamples.PbSwimmingPoolMetricOrBuilder {
         private int bitField0_;
         private float drillDistance_;
         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder_;
         private Types.PbDuration duration_;
         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> startOffsetBuilder_;
         private Types.PbDuration startOffset_;
         private int strokes_;
         private int style_ = -1;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return SwimmingSamples.getPoolMetricDescriptor();
         }

         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> getDurationFieldBuilder() {
            if (this.durationBuilder_ == null) {
               this.durationBuilder_ = new SingleFieldBuilderV3<>(this.getDuration(), this.getParentForChildren(), this.isClean());
               this.duration_ = null;
            }

            return this.durationBuilder_;
         }

         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> getStartOffsetFieldBuilder() {
            if (this.startOffsetBuilder_ == null) {
               this.startOffsetBuilder_ = new SingleFieldBuilderV3<>(this.getStartOffset(), this.getParentForChildren(), this.isClean());
               this.startOffset_ = null;
            }

            return this.startOffsetBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getStartOffsetFieldBuilder();
               this.getDurationFieldBuilder();
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric build() {
            SwimmingSamples.PbSwimmingPoolMetric result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric buildPartial() {
            SwimmingSamples.PbSwimmingPoolMetric result = new SwimmingSamples.PbSwimmingPoolMetric(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               if (this.startOffsetBuilder_ == null) {
                  SwimmingSamples.PbSwimmingPoolMetric.setStartOffsetField(result, this.startOffset_);
               } else {
                  SwimmingSamples.PbSwimmingPoolMetric.setStartOffsetField(result, this.startOffsetBuilder_.build());
               }
               toBitField0 |= 1;
            }

            if ((fromBitField0 & 2) != 0) {
               if (this.durationBuilder_ == null) {
                  SwimmingSamples.PbSwimmingPoolMetric.setDurationField(result, this.duration_);
               } else {
                  SwimmingSamples.PbSwimmingPoolMetric.setDurationField(result, this.durationBuilder_.build());
               }
               toBitField0 |= 2;
            }

            if ((fromBitField0 & 4) != 0) {
               toBitField0 |= 4;
            }

            SwimmingSamples.PbSwimmingPoolMetric.setStyleField(result, this.style_);
            if ((fromBitField0 & 8) != 0) {
               SwimmingSamples.PbSwimmingPoolMetric.setStrokesField(result, this.strokes_);
               toBitField0 |= 8;
            }

            if ((fromBitField0 & 16) != 0) {
               SwimmingSamples.PbSwimmingPoolMetric.setDrillDistanceField(result, this.drillDistance_);
               toBitField0 |= 16;
            }

            SwimmingSamples.PbSwimmingPoolMetric.setBitField0(result, toBitField0);
            this.onBuilt();
            return result;
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder clear() {
            super.clear();
            if (this.startOffsetBuilder_ == null) {
               this.startOffset_ = null;
            } else {
               this.startOffsetBuilder_.clear();
            }

            this.bitField0_ &= ~1;
            if (this.durationBuilder_ == null) {
               this.duration_ = null;
            } else {
               this.durationBuilder_.clear();
            }

            this.style_ = -1;
            this.strokes_ = 0;
            this.drillDistance_ = 0.0F;
            this.bitField0_ &= ~0x1e;
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearDrillDistance() {
            this.bitField0_ &= ~16;
            this.drillDistance_ = 0.0F;
            this.onChanged();
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearDuration() {
            if (this.durationBuilder_ == null) {
               this.duration_ = null;
               this.onChanged();
            } else {
               this.durationBuilder_.clear();
            }

            this.bitField0_ &= ~2;
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearStartOffset() {
            if (this.startOffsetBuilder_ == null) {
               this.startOffset_ = null;
               this.onChanged();
            } else {
               this.startOffsetBuilder_.clear();
            }

            this.bitField0_ &= ~1;
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearStrokes() {
            this.bitField0_ &= ~8;
            this.strokes_ = 0;
            this.onChanged();
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder clearStyle() {
            this.bitField0_ &= ~4;
            this.style_ = -1;
            this.onChanged();
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder clone() {
            return super.clone();
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric getDefaultInstanceForType() {
            return SwimmingSamples.PbSwimmingPoolMetric.getDefaultInstance();
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return SwimmingSamples.getPoolMetricDescriptor();
         }

         @Override
         public float getDrillDistance() {
            return this.drillDistance_;
         }

         @Override
         public Types.PbDuration getDuration() {
            if (this.durationBuilder_ == null) {
               Types.PbDuration duration = this.duration_;
               return duration == null ? Types.PbDuration.getDefaultInstance() : duration;
            } else {
               return this.durationBuilder_.getMessage();
            }
         }

         public Types.PbDuration.Builder getDurationBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return this.getDurationFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbDurationOrBuilder getDurationOrBuilder() {
            if (this.durationBuilder_ != null) {
               return this.durationBuilder_.getMessageOrBuilder();
            } else {
               Types.PbDuration duration = this.duration_;
               return duration == null ? Types.PbDuration.getDefaultInstance() : duration;
            }
         }

         @Override
         public Types.PbDuration getStartOffset() {
            if (this.startOffsetBuilder_ == null) {
               Types.PbDuration startOffset = this.startOffset_;
               return startOffset == null ? Types.PbDuration.getDefaultInstance() : startOffset;
            } else {
               return this.startOffsetBuilder_.getMessage();
            }
         }

         public Types.PbDuration.Builder getStartOffsetBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return this.getStartOffsetFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbDurationOrBuilder getStartOffsetOrBuilder() {
            if (this.startOffsetBuilder_ != null) {
               return this.startOffsetBuilder_.getMessageOrBuilder();
            } else {
               Types.PbDuration startOffset = this.startOffset_;
               return startOffset == null ? Types.PbDuration.getDefaultInstance() : startOffset;
            }
         }

         @Override
         public int getStrokes() {
            return this.strokes_;
         }

         @Override
         public Types.PbSwimmingStyle getStyle() {
            Types.PbSwimmingStyle style = Types.PbSwimmingStyle.valueOf(this.style_);
            return style == null ? Types.PbSwimmingStyle.OTHER : style;
         }

         @Override
         public boolean hasDrillDistance() {
            return (this.bitField0_ & 16) != 0;
         }

         @Override
         public boolean hasDuration() {
            return (this.bitField0_ & 2) != 0;
         }

         @Override
         public boolean hasStartOffset() {
            return (this.bitField0_ & 1) != 0;
         }

         @Override
         public boolean hasStrokes() {
            return (this.bitField0_ & 8) != 0;
         }

         @Override
         public boolean hasStyle() {
            return (this.bitField0_ & 4) != 0;
         }

         @Override
         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimmingSamples.getPoolMetricFieldAccessorTable().ensureFieldAccessorsInitialized(SwimmingSamples.PbSwimmingPoolMetric.class, SwimmingSamples.PbSwimmingPoolMetric.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            if (!this.hasStartOffset()) {
               return false;
            } else {
               return this.hasDuration();
            }
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder mergeDuration(Types.PbDuration value) {
            if (this.durationBuilder_ == null) {
               Types.PbDuration current = this.duration_;
               if ((this.bitField0_ & 2) != 0 && current != null && current != Types.PbDuration.getDefaultInstance()) {
                  this.duration_ = Types.PbDuration.newBuilder(this.duration_).mergeFrom(value).buildPartial();
               } else {
                  this.duration_ = value;
               }

               this.onChanged();
            } else {
               this.durationBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder mergeFrom(Message other) {
            if (other instanceof SwimmingSamples.PbSwimmingPoolMetric) {
               return this.mergeFrom((SwimmingSamples.PbSwimmingPoolMetric) other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SwimmingSamples.PbSwimmingPoolMetric unfinished = null;
            SwimmingSamples.PbSwimmingPoolMetric parsed;
            try {
               parsed = SwimmingSamples.PbSwimmingPoolMetric.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               unfinished = (SwimmingSamples.PbSwimmingPoolMetric) e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (unfinished != null) {
                  this.mergeFrom(unfinished);
               }
            }

            if (parsed != null) {
               this.mergeFrom(parsed);
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder mergeFrom(SwimmingSamples.PbSwimmingPoolMetric other) {
            if (other == SwimmingSamples.PbSwimmingPoolMetric.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStartOffset()) {
                  this.mergeStartOffset(other.getStartOffset());
               }

               if (other.hasDuration()) {
                  this.mergeDuration(other.getDuration());
               }

               if (other.hasStyle()) {
                  this.setStyle(other.getStyle());
               }

               if (other.hasStrokes()) {
                  this.setStrokes(other.getStrokes());
               }

               if (other.hasDrillDistance()) {
                  this.setDrillDistance(other.getDrillDistance());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder mergeStartOffset(Types.PbDuration value) {
            if (this.startOffsetBuilder_ == null) {
               Types.PbDuration current = this.startOffset_;
               if ((this.bitField0_ & 1) != 0 && current != null && current != Types.PbDuration.getDefaultInstance()) {
                  this.startOffset_ = Types.PbDuration.newBuilder(this.startOffset_).mergeFrom(value).buildPartial();
               } else {
                  this.startOffset_ = value;
               }

               this.onChanged();
            } else {
               this.startOffsetBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         @Override
         public final SwimmingSamples.PbSwimmingPoolMetric.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setDrillDistance(float value) {
            this.bitField0_ |= 16;
            this.drillDistance_ = value;
            this.onChanged();
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setDuration(Types.PbDuration value) {
            if (this.durationBuilder_ == null) {
               value.getClass();
               this.duration_ = value;
               this.onChanged();
            } else {
               this.durationBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setDuration(Types.PbDuration.Builder builderForValue) {
            if (this.durationBuilder_ == null) {
               this.duration_ = builderForValue.build();
               this.onChanged();
            } else {
               this.durationBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setStartOffset(Types.PbDuration value) {
            if (this.startOffsetBuilder_ == null) {
               value.getClass();
               this.startOffset_ = value;
               this.onChanged();
            } else {
               this.startOffsetBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setStartOffset(Types.PbDuration.Builder builderForValue) {
            if (this.startOffsetBuilder_ == null) {
               this.startOffset_ = builderForValue.build();
               this.onChanged();
            } else {
               this.startOffsetBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setStrokes(int value) {
            this.bitField0_ |= 8;
            this.strokes_ = value;
            this.onChanged();
            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder setStyle(Types.PbSwimmingStyle value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.style_ = value.getNumber();
            this.onChanged();
            return this;
         }

         @Override
         public final SwimmingSamples.PbSwimmingPoolMetric.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }
      }
   }

   public static final class PbSwimmingSamples extends GeneratedMessageV3 implements SwimmingSamples.PbSwimmingSamplesOrBuilder {
      public static final int POOL_METRIC_FIELD_NUMBER = 3;
      public static final int START_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private static final SwimmingSamples.PbSwimmingSamples DEFAULT_INSTANCE = new SwimmingSamples.PbSwimmingSamples();
      @Deprecated
      public static final Parser<SwimmingSamples.PbSwimmingSamples> PARSER = new AbstractParser<SwimmingSamples.PbSwimmingSamples>() {
         @Override
         public SwimmingSamples.PbSwimmingSamples parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SwimmingSamples.PbSwimmingSamples(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private int bitField0_;
      private List<SwimmingSamples.PbSwimmingPoolMetric> poolMetric_;
      private Types.PbLocalDateTime start_;

      private PbSwimmingSamples() {
         this.poolMetric_ = Collections.emptyList();
      }

      private PbSwimmingSamples(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         int mutableBitField0 = 0;
         boolean done = false;
         try {
            while (!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  Types.PbLocalDateTime.Builder subBuilder = null;
                  if ((this.bitField0_ & 1) != 0) {
                     subBuilder = this.start_.toBuilder();
                  }
                  Types.PbLocalDateTime value = input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry);
                  this.start_ = value;
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(value);
                     this.start_ = subBuilder.buildPartial();
                  }
                  this.bitField0_ |= 1;
               } else if (tag == 26) {
                  if ((mutableBitField0 & 2) == 0) {
                     this.poolMetric_ = new ArrayList<>();
                     mutableBitField0 |= 2;
                  }
                  this.poolMetric_.add(input.readMessage(SwimmingSamples.PbSwimmingPoolMetric.PARSER, extensionRegistry));
               } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            if ((mutableBitField0 & 2) != 0) {
               this.poolMetric_ = Collections.unmodifiableList(this.poolMetric_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      private PbSwimmingSamples(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      static void setBitField0(SwimmingSamples.PbSwimmingSamples samples, int bitField0) {
         samples.bitField0_ = bitField0;
      }

      static void setPoolMetricField(SwimmingSamples.PbSwimmingSamples samples, List poolMetric) {
         samples.poolMetric_ = poolMetric;
      }

      static void setStartField(SwimmingSamples.PbSwimmingSamples samples, Types.PbLocalDateTime start) {
         samples.start_ = start;
      }

      static List getPoolMetricField(SwimmingSamples.PbSwimmingSamples samples) {
         return samples.poolMetric_;
      }

      public static SwimmingSamples.PbSwimmingSamples getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return SwimmingSamples.getSamplesDescriptor();
      }

      public static SwimmingSamples.PbSwimmingSamples.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static SwimmingSamples.PbSwimmingSamples.Builder newBuilder(SwimmingSamples.PbSwimmingSamples prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static SwimmingSamples.PbSwimmingSamples parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingSamples parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingSamples parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<SwimmingSamples.PbSwimmingSamples> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof SwimmingSamples.PbSwimmingSamples)) {
            return super.equals(obj);
         } else {
            SwimmingSamples.PbSwimmingSamples other = (SwimmingSamples.PbSwimmingSamples) obj;
            if (this.hasStart() != other.hasStart()) {
               return false;
            } else if (this.hasStart() && !this.getStart().equals(other.getStart())) {
               return false;
            } else if (!this.getPoolMetricList().equals(other.getPoolMetricList())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      @Override
      public SwimmingSamples.PbSwimmingSamples getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public Parser<SwimmingSamples.PbSwimmingSamples> getParserForType() {
         return PARSER;
      }

      @Override
      public SwimmingSamples.PbSwimmingPoolMetric getPoolMetric(int index) {
         return this.poolMetric_.get(index);
      }

      @Override
      public int getPoolMetricCount() {
         return this.poolMetric_.size();
      }

      @Override
      public List<SwimmingSamples.PbSwimmingPoolMetric> getPoolMetricList() {
         return this.poolMetric_;
      }

      @Override
      public SwimmingSamples.PbSwimmingPoolMetricOrBuilder getPoolMetricOrBuilder(int index) {
         return this.poolMetric_.get(index);
      }

      @Override
      public List<? extends SwimmingSamples.PbSwimmingPoolMetricOrBuilder> getPoolMetricOrBuilderList() {
         return this.poolMetric_;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeMessageSize(1, this.getStart());
            }

            for (int index = 0; index < this.poolMetric_.size(); ++index) {
               size += CodedOutputStream.computeMessageSize(3, this.poolMetric_.get(index));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public Types.PbLocalDateTime getStart() {
         Types.PbLocalDateTime start = this.start_;
         return start == null ? Types.PbLocalDateTime.getDefaultInstance() : start;
      }

      @Override
      public Types.PbLocalDateTimeOrBuilder getStartOrBuilder() {
         Types.PbLocalDateTime start = this.start_;
         return start == null ? Types.PbLocalDateTime.getDefaultInstance() : start;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public boolean hasStart() {
         return (this.bitField0_ & 1) != 0;
      }

      @Override
      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasStart()) {
               hash = (hash * 37 + 1) * 53 + this.getStart().hashCode();
            }

            if (this.getPoolMetricCount() > 0) {
               hash = (hash * 37 + 3) * 53 + this.getPoolMetricList().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return SwimmingSamples.getSamplesFieldAccessorTable().ensureFieldAccessorsInitialized(SwimmingSamples.PbSwimmingSamples.class, SwimmingSamples.PbSwimmingSamples.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else if (!this.hasStart()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.getStart().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            for (int index = 0; index < this.getPoolMetricCount(); ++index) {
               if (!this.getPoolMetric(index).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new SwimmingSamples.PbSwimmingSamples();
      }

      @Override
      public SwimmingSamples.PbSwimmingSamples.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      protected SwimmingSamples.PbSwimmingSamples.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new SwimmingSamples.PbSwimmingSamples.Builder(parent);
      }

      @Override
      public SwimmingSamples.PbSwimmingSamples.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new SwimmingSamples.PbSwimmingSamples.Builder()
               : new SwimmingSamples.PbSwimmingSamples.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getStart());
         }

         for (int index = 0; index < this.poolMetric_.size(); ++index) {
            output.writeMessage(3, this.poolMetric_.get(index));
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<SwimmingSamples.PbSwimmingSamples.Builder> implements SwimmingSamples.PbSwimmingSamplesOrBuilder {
         private int bitField0_;
         private RepeatedFieldBuilderV3<SwimmingSamples.PbSwimmingPoolMetric, SwimmingSamples.PbSwimmingPoolMetric.Builder, SwimmingSamples.PbSwimmingPoolMetricOrBuilder> poolMetricBuilder_;
         private List<SwimmingSamples.PbSwimmingPoolMetric> poolMetric_ = Collections.emptyList();
         private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startBuilder_;
         private Types.PbLocalDateTime start_;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void ensurePoolMetricIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.poolMetric_ = new ArrayList<>(this.poolMetric_);
               this.bitField0_ |= 2;
            }
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return SwimmingSamples.getSamplesDescriptor();
         }

         private RepeatedFieldBuilderV3<SwimmingSamples.PbSwimmingPoolMetric, SwimmingSamples.PbSwimmingPoolMetric.Builder, SwimmingSamples.PbSwimmingPoolMetricOrBuilder> getPoolMetricFieldBuilder() {
            if (this.poolMetricBuilder_ == null) {
               this.poolMetricBuilder_ = new RepeatedFieldBuilderV3<>(this.poolMetric_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.poolMetric_ = null;
            }

            return this.poolMetricBuilder_;
         }

         private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getStartFieldBuilder() {
            if (this.startBuilder_ == null) {
               this.startBuilder_ = new SingleFieldBuilderV3<>(this.getStart(), this.getParentForChildren(), this.isClean());
               this.start_ = null;
            }

            return this.startBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getStartFieldBuilder();
               this.getPoolMetricFieldBuilder();
            }
         }

         public SwimmingSamples.PbSwimmingSamples.Builder addAllPoolMetric(Iterable<? extends SwimmingSamples.PbSwimmingPoolMetric> values) {
            if (this.poolMetricBuilder_ == null) {
               this.ensurePoolMetricIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.poolMetric_);
               this.onChanged();
            } else {
               this.poolMetricBuilder_.addAllMessages(values);
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder addPoolMetric(int index, SwimmingSamples.PbSwimmingPoolMetric.Builder builderForValue) {
            if (this.poolMetricBuilder_ == null) {
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.poolMetricBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder addPoolMetric(int index, SwimmingSamples.PbSwimmingPoolMetric value) {
            if (this.poolMetricBuilder_ == null) {
               value.getClass();
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.add(index, value);
               this.onChanged();
            } else {
               this.poolMetricBuilder_.addMessage(index, value);
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder addPoolMetric(SwimmingSamples.PbSwimmingPoolMetric.Builder builderForValue) {
            if (this.poolMetricBuilder_ == null) {
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.poolMetricBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder addPoolMetric(SwimmingSamples.PbSwimmingPoolMetric value) {
            if (this.poolMetricBuilder_ == null) {
               value.getClass();
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.add(value);
               this.onChanged();
            } else {
               this.poolMetricBuilder_.addMessage(value);
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder addPoolMetricBuilder() {
            return this.getPoolMetricFieldBuilder().addBuilder(SwimmingSamples.PbSwimmingPoolMetric.getDefaultInstance());
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder addPoolMetricBuilder(int index) {
            return this.getPoolMetricFieldBuilder().addBuilder(index, SwimmingSamples.PbSwimmingPoolMetric.getDefaultInstance());
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples build() {
            SwimmingSamples.PbSwimmingSamples result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples buildPartial() {
            SwimmingSamples.PbSwimmingSamples result = new SwimmingSamples.PbSwimmingSamples(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               if (this.startBuilder_ == null) {
                  SwimmingSamples.PbSwimmingSamples.setStartField(result, this.start_);
               } else {
                  SwimmingSamples.PbSwimmingSamples.setStartField(result, this.startBuilder_.build());
               }
               toBitField0 = 1;
            }

            if (this.poolMetricBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.poolMetric_ = Collections.unmodifiableList(this.poolMetric_);
                  this.bitField0_ &= ~2;
               }

               SwimmingSamples.PbSwimmingSamples.setPoolMetricField(result, this.poolMetric_);
            } else {
               SwimmingSamples.PbSwimmingSamples.setPoolMetricField(result, this.poolMetricBuilder_.build());
            }

            SwimmingSamples.PbSwimmingSamples.setBitField0(result, toBitField0);
            this.onBuilt();
            return result;
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder clear() {
            super.clear();
            if (this.startBuilder_ == null) {
               this.start_ = null;
            } else {
               this.startBuilder_.clear();
            }

            this.bitField0_ &= ~1;
            if (this.poolMetricBuilder_ == null) {
               this.poolMetric_ = Collections.emptyList();
               this.bitField0_ &= ~2;
            } else {
               this.poolMetricBuilder_.clear();
            }

            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public SwimmingSamples.PbSwimmingSamples.Builder clearPoolMetric() {
            if (this.poolMetricBuilder_ == null) {
               this.poolMetric_ = Collections.emptyList();
               this.bitField0_ &= ~2;
               this.onChanged();
            } else {
               this.poolMetricBuilder_.clear();
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder clearStart() {
            if (this.startBuilder_ == null) {
               this.start_ = null;
               this.onChanged();
            } else {
               this.startBuilder_.clear();
            }

            this.bitField0_ &= ~1;
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder clone() {
            return super.clone();
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples getDefaultInstanceForType() {
            return SwimmingSamples.PbSwimmingSamples.getDefaultInstance();
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return SwimmingSamples.getSamplesDescriptor();
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetric getPoolMetric(int index) {
            return this.poolMetricBuilder_ == null ? this.poolMetric_.get(index) : this.poolMetricBuilder_.getMessage(index);
         }

         public SwimmingSamples.PbSwimmingPoolMetric.Builder getPoolMetricBuilder(int index) {
            return this.getPoolMetricFieldBuilder().getBuilder(index);
         }

         public List<SwimmingSamples.PbSwimmingPoolMetric.Builder> getPoolMetricBuilderList() {
            return this.getPoolMetricFieldBuilder().getBuilderList();
         }

         @Override
         public int getPoolMetricCount() {
            return this.poolMetricBuilder_ == null ? this.poolMetric_.size() : this.poolMetricBuilder_.getCount();
         }

         @Override
         public List<SwimmingSamples.PbSwimmingPoolMetric> getPoolMetricList() {
            return this.poolMetricBuilder_ == null ? Collections.unmodifiableList(this.poolMetric_) : this.poolMetricBuilder_.getMessageList();
         }

         @Override
         public SwimmingSamples.PbSwimmingPoolMetricOrBuilder getPoolMetricOrBuilder(int index) {
            return this.poolMetricBuilder_ == null ? this.poolMetric_.get(index) : this.poolMetricBuilder_.getMessageOrBuilder(index);
         }

         @Override
         public List<? extends SwimmingSamples.PbSwimmingPoolMetricOrBuilder> getPoolMetricOrBuilderList() {
            return this.poolMetricBuilder_ != null ? this.poolMetricBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.poolMetric_);
         }

         @Override
         public Types.PbLocalDateTime getStart() {
            if (this.startBuilder_ == null) {
               Types.PbLocalDateTime start = this.start_;
               return start == null ? Types.PbLocalDateTime.getDefaultInstance() : start;
            } else {
               return this.startBuilder_.getMessage();
            }
         }

         public Types.PbLocalDateTime.Builder getStartBuilder() {
            this.bitField0_ |= 1;
            this.onChanged();
            return this.getStartFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbLocalDateTimeOrBuilder getStartOrBuilder() {
            if (this.startBuilder_ != null) {
               return this.startBuilder_.getMessageOrBuilder();
            } else {
               Types.PbLocalDateTime start = this.start_;
               return start == null ? Types.PbLocalDateTime.getDefaultInstance() : start;
            }
         }

         @Override
         public boolean hasStart() {
            return (this.bitField0_ & 1) != 0;
         }

         @Override
         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimmingSamples.getSamplesFieldAccessorTable().ensureFieldAccessorsInitialized(SwimmingSamples.PbSwimmingSamples.class, SwimmingSamples.PbSwimmingSamples.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            if (!this.hasStart()) {
               return false;
            } else if (!this.getStart().isInitialized()) {
               return false;
            } else {
               for (int index = 0; index < this.getPoolMetricCount(); ++index) {
                  if (!this.getPoolMetric(index).isInitialized()) {
                     return false;
                  }
               }

               return true;
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder mergeFrom(Message other) {
            if (other instanceof SwimmingSamples.PbSwimmingSamples) {
               return this.mergeFrom((SwimmingSamples.PbSwimmingSamples) other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SwimmingSamples.PbSwimmingSamples unfinished = null;
            SwimmingSamples.PbSwimmingSamples parsed;
            try {
               parsed = SwimmingSamples.PbSwimmingSamples.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               unfinished = (SwimmingSamples.PbSwimmingSamples) e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (unfinished != null) {
                  this.mergeFrom(unfinished);
               }
            }

            if (parsed != null) {
               this.mergeFrom(parsed);
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder mergeFrom(SwimmingSamples.PbSwimmingSamples other) {
            if (other == SwimmingSamples.PbSwimmingSamples.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStart()) {
                  this.mergeStart(other.getStart());
               }

               if (this.poolMetricBuilder_ == null) {
                  if (!SwimmingSamples.PbSwimmingSamples.getPoolMetricField(other).isEmpty()) {
                     if (this.poolMetric_.isEmpty()) {
                        this.poolMetric_ = SwimmingSamples.PbSwimmingSamples.getPoolMetricField(other);
                        this.bitField0_ &= ~2;
                     } else {
                        this.ensurePoolMetricIsMutable();
                        this.poolMetric_.addAll(SwimmingSamples.PbSwimmingSamples.getPoolMetricField(other));
                     }

                     this.onChanged();
                  }
               } else if (!SwimmingSamples.PbSwimmingSamples.getPoolMetricField(other).isEmpty()) {
                  if (this.poolMetricBuilder_.isEmpty()) {
                     this.poolMetricBuilder_.dispose();
                     this.poolMetricBuilder_ = null;
                     this.poolMetric_ = SwimmingSamples.PbSwimmingSamples.getPoolMetricField(other);
                     this.bitField0_ &= ~2;
                     this.poolMetricBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getPoolMetricFieldBuilder() : null;
                  } else {
                     this.poolMetricBuilder_.addAllMessages(SwimmingSamples.PbSwimmingSamples.getPoolMetricField(other));
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public SwimmingSamples.PbSwimmingSamples.Builder mergeStart(Types.PbLocalDateTime value) {
            if (this.startBuilder_ == null) {
               Types.PbLocalDateTime current = this.start_;
               if ((this.bitField0_ & 1) != 0 && current != null && current != Types.PbLocalDateTime.getDefaultInstance()) {
                  this.start_ = Types.PbLocalDateTime.newBuilder(this.start_).mergeFrom(value).buildPartial();
               } else {
                  this.start_ = value;
               }

               this.onChanged();
            } else {
               this.startBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         @Override
         public final SwimmingSamples.PbSwimmingSamples.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public SwimmingSamples.PbSwimmingSamples.Builder removePoolMetric(int index) {
            if (this.poolMetricBuilder_ == null) {
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.remove(index);
               this.onChanged();
            } else {
               this.poolMetricBuilder_.remove(index);
            }

            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public SwimmingSamples.PbSwimmingSamples.Builder setPoolMetric(int index, SwimmingSamples.PbSwimmingPoolMetric.Builder builderForValue) {
            if (this.poolMetricBuilder_ == null) {
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.poolMetricBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder setPoolMetric(int index, SwimmingSamples.PbSwimmingPoolMetric value) {
            if (this.poolMetricBuilder_ == null) {
               value.getClass();
               this.ensurePoolMetricIsMutable();
               this.poolMetric_.set(index, value);
               this.onChanged();
            } else {
               this.poolMetricBuilder_.setMessage(index, value);
            }

            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingSamples.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public SwimmingSamples.PbSwimmingSamples.Builder setStart(Types.PbLocalDateTime value) {
            if (this.startBuilder_ == null) {
               value.getClass();
               this.start_ = value;
               this.onChanged();
            } else {
               this.startBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            return this;
         }

         public SwimmingSamples.PbSwimmingSamples.Builder setStart(Types.PbLocalDateTime.Builder builderForValue) {
            if (this.startBuilder_ == null) {
               this.start_ = builderForValue.build();
               this.onChanged();
            } else {
               this.startBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            return this;
         }

         @Override
         public final SwimmingSamples.PbSwimmingSamples.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }
      }
   }

   public static final class PbSwimmingStyleChange extends GeneratedMessageV3 implements SwimmingSamples.PbSwimmingStyleChangeOrBuilder {
      public static final int STYLE_FIELD_NUMBER = 1;
      public static final int TIMESTAMP_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      private static final SwimmingSamples.PbSwimmingStyleChange DEFAULT_INSTANCE = new SwimmingSamples.PbSwimmingStyleChange();
      @Deprecated
      public static final Parser<SwimmingSamples.PbSwimmingStyleChange> PARSER = new AbstractParser<SwimmingSamples.PbSwimmingStyleChange>() {
         @Override
         public SwimmingSamples.PbSwimmingStyleChange parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SwimmingSamples.PbSwimmingStyleChange(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private int bitField0_;
      private int style_;
      private Types.PbDuration timestamp_;

      private PbSwimmingStyleChange() {
         this.style_ = -1;
      }

      private PbSwimmingStyleChange(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
         boolean done = false;
         try {
            while (!done) {
               int tag = input.readTag();
               if (tag == 0) {
                  done = true;
               } else if (tag == 8) {
                  int rawValue = input.readEnum();
                  if (Types.PbSwimmingStyle.valueOf(rawValue) == null) {
                     unknownFieldsBuilder.mergeVarintField(1, rawValue);
                  } else {
                     this.bitField0_ |= 1;
                     this.style_ = rawValue;
                  }
               } else if (tag == 18) {
                  Types.PbDuration.Builder subBuilder = null;
                  if ((this.bitField0_ & 2) != 0) {
                     subBuilder = this.timestamp_.toBuilder();
                  }
                  Types.PbDuration value = input.readMessage(Types.PbDuration.PARSER, extensionRegistry);
                  this.timestamp_ = value;
                  if (subBuilder != null) {
                     subBuilder.mergeFrom(value);
                     this.timestamp_ = subBuilder.buildPartial();
                  }
                  this.bitField0_ |= 2;
               } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }
      }

      private PbSwimmingStyleChange(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      static void setBitField0(SwimmingSamples.PbSwimmingStyleChange change, int bitField0) {
         change.bitField0_ = bitField0;
      }

      static void setStyleField(SwimmingSamples.PbSwimmingStyleChange change, int style) {
         change.style_ = style;
      }

      static void setTimestampField(SwimmingSamples.PbSwimmingStyleChange change, Types.PbDuration timestamp) {
         change.timestamp_ = timestamp;
      }

      public static SwimmingSamples.PbSwimmingStyleChange getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return SwimmingSamples.getStyleChangeDescriptor();
      }

      public static SwimmingSamples.PbSwimmingStyleChange.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static SwimmingSamples.PbSwimmingStyleChange.Builder newBuilder(SwimmingSamples.PbSwimmingStyleChange prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static SwimmingSamples.PbSwimmingStyleChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<SwimmingSamples.PbSwimmingStyleChange> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof SwimmingSamples.PbSwimmingStyleChange)) {
            return super.equals(obj);
         } else {
            SwimmingSamples.PbSwimmingStyleChange other = (SwimmingSamples.PbSwimmingStyleChange) obj;
            if (this.hasStyle() != other.hasStyle()) {
               return false;
            } else if (this.hasStyle() && this.style_ != other.style_) {
               return false;
            } else if (this.hasTimestamp() != other.hasTimestamp()) {
               return false;
            } else if (this.hasTimestamp() && !this.getTimestamp().equals(other.getTimestamp())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      @Override
      public SwimmingSamples.PbSwimmingStyleChange getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public Parser<SwimmingSamples.PbSwimmingStyleChange> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
               size += CodedOutputStream.computeEnumSize(1, this.style_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeMessageSize(2, this.getTimestamp());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public Types.PbSwimmingStyle getStyle() {
         Types.PbSwimmingStyle style = Types.PbSwimmingStyle.valueOf(this.style_);
         return style == null ? Types.PbSwimmingStyle.OTHER : style;
      }

      @Override
      public Types.PbDuration getTimestamp() {
         Types.PbDuration timestamp = this.timestamp_;
         return timestamp == null ? Types.PbDuration.getDefaultInstance() : timestamp;
      }

      @Override
      public Types.PbDurationOrBuilder getTimestampOrBuilder() {
         Types.PbDuration timestamp = this.timestamp_;
         return timestamp == null ? Types.PbDuration.getDefaultInstance() : timestamp;
      }

      @Override
      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public boolean hasStyle() {
         return (this.bitField0_ & 1) != 0;
      }

      @Override
      public boolean hasTimestamp() {
         return (this.bitField0_ & 2) != 0;
      }

      @Override
      public int hashCode() {
         int hash = this.memoizedHashCode;
         if (hash != 0) {
            return hash;
         } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasStyle()) {
               hash = (hash * 37 + 1) * 53 + this.style_;
            }

            if (this.hasTimestamp()) {
               hash = (hash * 37 + 2) * 53 + this.getTimestamp().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return SwimmingSamples.getStyleChangeFieldAccessorTable().ensureFieldAccessorsInitialized(SwimmingSamples.PbSwimmingStyleChange.class, SwimmingSamples.PbSwimmingStyleChange.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte initialized = this.memoizedIsInitialized;
         if (initialized == 1) {
            return true;
         } else if (initialized == 0) {
            return false;
         } else if (!this.hasStyle()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasTimestamp()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      @Override
      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new SwimmingSamples.PbSwimmingStyleChange();
      }

      @Override
      public SwimmingSamples.PbSwimmingStyleChange.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      protected SwimmingSamples.PbSwimmingStyleChange.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new SwimmingSamples.PbSwimmingStyleChange.Builder(parent);
      }

      @Override
      public SwimmingSamples.PbSwimmingStyleChange.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new SwimmingSamples.PbSwimmingStyleChange.Builder()
               : new SwimmingSamples.PbSwimmingStyleChange.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeEnum(1, this.style_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(2, this.getTimestamp());
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder extends GeneratedMessageV3.Builder<SwimmingSamples.PbSwimmingStyleChange.Builder> implements SwimmingSamples.PbSwimmingStyleChangeOrBuilder {
         private int bitField0_;
         private int style_ = -1;
         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> timestampBuilder_;
         private Types.PbDuration timestamp_;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return SwimmingSamples.getStyleChangeDescriptor();
         }

         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> getTimestampFieldBuilder() {
            if (this.timestampBuilder_ == null) {
               this.timestampBuilder_ = new SingleFieldBuilderV3<>(this.getTimestamp(), this.getParentForChildren(), this.isClean());
               this.timestamp_ = null;
            }

            return this.timestampBuilder_;
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getTimestampFieldBuilder();
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange build() {
            SwimmingSamples.PbSwimmingStyleChange result = this.buildPartial();
            if (result.isInitialized()) {
               return result;
            } else {
               throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange buildPartial() {
            SwimmingSamples.PbSwimmingStyleChange result = new SwimmingSamples.PbSwimmingStyleChange(this);
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
               toBitField0 = 1;
            }

            SwimmingSamples.PbSwimmingStyleChange.setStyleField(result, this.style_);
            if ((fromBitField0 & 2) != 0) {
               if (this.timestampBuilder_ == null) {
                  SwimmingSamples.PbSwimmingStyleChange.setTimestampField(result, this.timestamp_);
               } else {
                  SwimmingSamples.PbSwimmingStyleChange.setTimestampField(result, this.timestampBuilder_.build());
               }

               toBitField0 |= 2;
            }

            SwimmingSamples.PbSwimmingStyleChange.setBitField0(result, toBitField0);
            this.onBuilt();
            return result;
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder clear() {
            super.clear();
            this.style_ = -1;
            this.bitField0_ &= ~1;
            if (this.timestampBuilder_ == null) {
               this.timestamp_ = null;
            } else {
               this.timestampBuilder_.clear();
            }

            this.bitField0_ &= ~2;
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder clearStyle() {
            this.bitField0_ &= ~1;
            this.style_ = -1;
            this.onChanged();
            return this;
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder clearTimestamp() {
            if (this.timestampBuilder_ == null) {
               this.timestamp_ = null;
               this.onChanged();
            } else {
               this.timestampBuilder_.clear();
            }

            this.bitField0_ &= ~2;
            return this;
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder clone() {
            return super.clone();
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange getDefaultInstanceForType() {
            return SwimmingSamples.PbSwimmingStyleChange.getDefaultInstance();
         }

         @Override
         public Descriptors.Descriptor getDescriptorForType() {
            return SwimmingSamples.getStyleChangeDescriptor();
         }

         @Override
         public Types.PbSwimmingStyle getStyle() {
            Types.PbSwimmingStyle style = Types.PbSwimmingStyle.valueOf(this.style_);
            return style == null ? Types.PbSwimmingStyle.OTHER : style;
         }

         @Override
         public Types.PbDuration getTimestamp() {
            if (this.timestampBuilder_ == null) {
               Types.PbDuration timestamp = this.timestamp_;
               return timestamp == null ? Types.PbDuration.getDefaultInstance() : timestamp;
            } else {
               return this.timestampBuilder_.getMessage();
            }
         }

         public Types.PbDuration.Builder getTimestampBuilder() {
            this.bitField0_ |= 2;
            this.onChanged();
            return this.getTimestampFieldBuilder().getBuilder();
         }

         @Override
         public Types.PbDurationOrBuilder getTimestampOrBuilder() {
            if (this.timestampBuilder_ != null) {
               return this.timestampBuilder_.getMessageOrBuilder();
            } else {
               Types.PbDuration timestamp = this.timestamp_;
               return timestamp == null ? Types.PbDuration.getDefaultInstance() : timestamp;
            }
         }

         @Override
         public boolean hasStyle() {
            return (this.bitField0_ & 1) != 0;
         }

         @Override
         public boolean hasTimestamp() {
            return (this.bitField0_ & 2) != 0;
         }

         @Override
         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SwimmingSamples.getStyleChangeFieldAccessorTable().ensureFieldAccessorsInitialized(SwimmingSamples.PbSwimmingStyleChange.class, SwimmingSamples.PbSwimmingStyleChange.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            if (!this.hasStyle()) {
               return false;
            } else {
               return this.hasTimestamp();
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder mergeFrom(Message other) {
            if (other instanceof SwimmingSamples.PbSwimmingStyleChange) {
               return this.mergeFrom((SwimmingSamples.PbSwimmingStyleChange) other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            SwimmingSamples.PbSwimmingStyleChange unfinished = null;
            SwimmingSamples.PbSwimmingStyleChange parsed;
            try {
               parsed = SwimmingSamples.PbSwimmingStyleChange.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               unfinished = (SwimmingSamples.PbSwimmingStyleChange) e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (unfinished != null) {
                  this.mergeFrom(unfinished);
               }
            }

            if (parsed != null) {
               this.mergeFrom(parsed);
            }

            return this;
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder mergeFrom(SwimmingSamples.PbSwimmingStyleChange other) {
            if (other == SwimmingSamples.PbSwimmingStyleChange.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStyle()) {
                  this.setStyle(other.getStyle());
               }

               if (other.hasTimestamp()) {
                  this.mergeTimestamp(other.getTimestamp());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder mergeTimestamp(Types.PbDuration value) {
            if (this.timestampBuilder_ == null) {
               Types.PbDuration current = this.timestamp_;
               if ((this.bitField0_ & 2) != 0 && current != null && current != Types.PbDuration.getDefaultInstance()) {
                  this.timestamp_ = Types.PbDuration.newBuilder(this.timestamp_).mergeFrom(value).buildPartial();
               } else {
                  this.timestamp_ = value;
               }

               this.onChanged();
            } else {
               this.timestampBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         @Override
         public final SwimmingSamples.PbSwimmingStyleChange.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         @Override
         public SwimmingSamples.PbSwimmingStyleChange.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder setStyle(Types.PbSwimmingStyle value) {
            value.getClass();
            this.bitField0_ |= 1;
            this.style_ = value.getNumber();
            this.onChanged();
            return this;
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder setTimestamp(Types.PbDuration value) {
            if (this.timestampBuilder_ == null) {
               value.getClass();
               this.timestamp_ = value;
               this.onChanged();
            } else {
               this.timestampBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2;
            return this;
         }

         public SwimmingSamples.PbSwimmingStyleChange.Builder setTimestamp(Types.PbDuration.Builder builderForValue) {
            if (this.timestampBuilder_ == null) {
               this.timestamp_ = builderForValue.build();
               this.onChanged();
            } else {
               this.timestampBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2;
            return this;
         }

         @Override
         public final SwimmingSamples.PbSwimmingStyleChange.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }
      }
   }
}
