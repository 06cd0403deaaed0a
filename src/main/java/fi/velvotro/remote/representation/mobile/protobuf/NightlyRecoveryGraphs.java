package fi.velvotro.remote.representation.mobile.protobuf;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import fi.velvotro.remote.representation.protobuf.Types;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NightlyRecoveryGraphs {
   private static Descriptors.Descriptor internal_static_data_mobile_PbNightlyRecoveryGraphResponse_descriptor;
   private static Descriptors.FileDescriptor descriptor;
   private static Descriptors.Descriptor internal_static_data_mobile_PbNightlyRecoverySamples_descriptor;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbNightlyRecoveryGraphResponse_fieldAccessorTable;
   private static GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbNightlyRecoverySamples_fieldAccessorTable;

   static {
      String[] descriptorData = new String[]{"\n$mobile/nightly_recovery_graphs.proto\u0012\u000bdata.mobile\u001a\u000btypes.proto\"\u00f7\u0001\n\u001ePbNightlyRecoveryGraphResponse\u0012\u001b\n\u0013nightly_recovery_id\u0018\u0001 \u0001(\u0004\u0012\u0016\n\u0005night\u0018\u0002 \u0001(\u000b2\u0007.PbDate\u0012#\n\bmodified\u0018\u0003 \u0001(\u000b2\u0011.PbSystemDateTime\u00127\n\bhrv_data\u0018\u0004 \u0003(\u000b2%.data.mobile.PbNightlyRecoverySamples\u0012B\n\u0013breathing_rate_data\u0018\u0005 \u0003(\u000b2%.data.mobile.PbNightlyRecoverySamples\"w\n\u0018PbNightlyRecoverySamples\u0012$\n\nstart_time\u0018\u0001 \u0001(\u000b2\u0010.PbLocalDateTime\u0012$\n\u000fsample_interval\u0018\u0002 \u0001(\u000b2\u000b.PbDuration\u0012\u000f\n\u0007samples\u0018\u0003 \u0003(\u0001BG\n.fi.polar.remote.representation.mobile.protobufB\u0015NightlyRecoveryGraphsb\u0006proto3"};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Types.getDescriptor()});
      internal_static_data_mobile_PbNightlyRecoveryGraphResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_data_mobile_PbNightlyRecoveryGraphResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbNightlyRecoveryGraphResponse_descriptor, new String[]{"NightlyRecoveryId", "Night", "Modified", "HrvData", "BreathingRateData"});
      internal_static_data_mobile_PbNightlyRecoverySamples_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_data_mobile_PbNightlyRecoverySamples_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbNightlyRecoverySamples_descriptor, new String[]{"StartTime", "SampleInterval", "Samples"});
      Types.getDescriptor();
   }

   private NightlyRecoveryGraphs() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   static Descriptors.Descriptor getPbNightlyRecoveryGraphResponseDescriptor() {
      return internal_static_data_mobile_PbNightlyRecoveryGraphResponse_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPbNightlyRecoveryGraphResponseFieldAccessorTable() {
      return internal_static_data_mobile_PbNightlyRecoveryGraphResponse_fieldAccessorTable;
   }

   static Descriptors.Descriptor getPbNightlyRecoverySamplesDescriptor() {
      return internal_static_data_mobile_PbNightlyRecoverySamples_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getPbNightlyRecoverySamplesFieldAccessorTable() {
      return internal_static_data_mobile_PbNightlyRecoverySamples_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public interface PbNightlyRecoverySamplesOrBuilder extends MessageOrBuilder {
      boolean hasStartTime();

      Types.PbLocalDateTime getStartTime();

      Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

      boolean hasSampleInterval();

      Types.PbDuration getSampleInterval();

      Types.PbDurationOrBuilder getSampleIntervalOrBuilder();

      List<Double> getSamplesList();

      int getSamplesCount();

      double getSamples(int index);
   }

   public static final class PbNightlyRecoverySamples extends GeneratedMessageV3 implements NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder {
      public static final int START_TIME_FIELD_NUMBER = 1;
      public static final int SAMPLE_INTERVAL_FIELD_NUMBER = 2;
      public static final int SAMPLES_FIELD_NUMBER = 3;
      private static final long serialVersionUID = 0L;
      private Types.PbLocalDateTime startTime_;
      private Types.PbDuration sampleInterval_;
      private Internal.DoubleList samples_;
      private int samplesMemoizedSerializedSize;
      private byte memoizedIsInitialized;
      private static final NightlyRecoveryGraphs.PbNightlyRecoverySamples DEFAULT_INSTANCE = new NightlyRecoveryGraphs.PbNightlyRecoverySamples();
      private static final Parser<NightlyRecoveryGraphs.PbNightlyRecoverySamples> PARSER;

      private PbNightlyRecoverySamples(GeneratedMessageV3.Builder builder) {
         super(builder);
         this.samplesMemoizedSerializedSize = -1;
         this.memoizedIsInitialized = -1;
      }

      private PbNightlyRecoverySamples() {
         this.samplesMemoizedSerializedSize = -1;
         this.memoizedIsInitialized = -1;
         this.samples_ = emptyDoubleList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new NightlyRecoveryGraphs.PbNightlyRecoverySamples();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PbNightlyRecoverySamples(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         boolean done = false;
         boolean mutableSamples = false;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            while(true) {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     Types.PbLocalDateTime.Builder startTimeBuilder = this.startTime_ != null ? this.startTime_.toBuilder() : null;
                     this.startTime_ = (Types.PbLocalDateTime)input.readMessage(Types.PbLocalDateTime.parser(), extensionRegistry);
                     if (startTimeBuilder != null) {
                        startTimeBuilder.mergeFrom(this.startTime_);
                        this.startTime_ = startTimeBuilder.buildPartial();
                     }
                     break;
                  case 18:
                     Types.PbDuration.Builder sampleIntervalBuilder = this.sampleInterval_ != null ? this.sampleInterval_.toBuilder() : null;
                     this.sampleInterval_ = (Types.PbDuration)input.readMessage(Types.PbDuration.parser(), extensionRegistry);
                     if (sampleIntervalBuilder != null) {
                        sampleIntervalBuilder.mergeFrom(this.sampleInterval_);
                        this.sampleInterval_ = sampleIntervalBuilder.buildPartial();
                     }
                     break;
                  case 25:
                     if (!mutableSamples) {
                        this.samples_ = newDoubleList();
                        mutableSamples = true;
                     }

                     this.samples_.addDouble(input.readDouble());
                     break;
                  case 26:
                     // packed encoding of the samples
                     int limit = input.pushLimit(input.readRawVarint32());
                     if (!mutableSamples && input.getBytesUntilLimit() > 0) {
                        this.samples_ = newDoubleList();
                        mutableSamples = true;
                     }

                     while(input.getBytesUntilLimit() > 0) {
                        this.samples_.addDouble(input.readDouble());
                     }

                     input.popLimit(limit);
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }

               return;
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if (mutableSamples) {
               this.samples_.makeImmutable();
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return NightlyRecoveryGraphs.getPbNightlyRecoverySamplesDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return NightlyRecoveryGraphs.getPbNightlyRecoverySamplesFieldAccessorTable().ensureFieldAccessorsInitialized(NightlyRecoveryGraphs.PbNightlyRecoverySamples.class, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder.class);
      }

      public boolean hasStartTime() {
         return this.startTime_ != null;
      }

      public Types.PbLocalDateTime getStartTime() {
         return this.startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.startTime_;
      }

      public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
         return this.getStartTime();
      }

      public boolean hasSampleInterval() {
         return this.sampleInterval_ != null;
      }

      public Types.PbDuration getSampleInterval() {
         return this.sampleInterval_ == null ? Types.PbDuration.getDefaultInstance() : this.sampleInterval_;
      }

      public Types.PbDurationOrBuilder getSampleIntervalOrBuilder() {
         return this.getSampleInterval();
      }

      public List<Double> getSamplesList() {
         return this.samples_;
      }

      public int getSamplesCount() {
         return this.samples_.size();
      }

      public double getSamples(int index) {
         return this.samples_.getDouble(index);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (this.hasStartTime() && !this.getStartTime().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if (this.startTime_ != null) {
            output.writeMessage(1, this.getStartTime());
         }

         if (this.sampleInterval_ != null) {
            output.writeMessage(2, this.getSampleInterval());
         }

         if (this.getSamplesList().size() > 0) {
            output.writeUInt32NoTag(26);
            output.writeUInt32NoTag(this.samplesMemoizedSerializedSize);
         }

         for(int i = 0; i < this.samples_.size(); ++i) {
            output.writeDoubleNoTag(this.samples_.getDouble(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.startTime_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getStartTime());
            }

            if (this.sampleInterval_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getSampleInterval());
            }

            int dataSize = 8 * this.getSamplesList().size();
            size += dataSize;
            if (!this.getSamplesList().isEmpty()) {
               size += 1;
               size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
            }

            this.samplesMemoizedSerializedSize = dataSize;
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof NightlyRecoveryGraphs.PbNightlyRecoverySamples)) {
            return super.equals(obj);
         } else {
            NightlyRecoveryGraphs.PbNightlyRecoverySamples other = (NightlyRecoveryGraphs.PbNightlyRecoverySamples)obj;
            if (this.hasStartTime() != other.hasStartTime()) {
               return false;
            } else if (this.hasStartTime() && !this.getStartTime().equals(other.getStartTime())) {
               return false;
            } else if (this.hasSampleInterval() != other.hasSampleInterval()) {
               return false;
            } else if (this.hasSampleInterval() && !this.getSampleInterval().equals(other.getSampleInterval())) {
               return false;
            } else if (!this.getSamplesList().equals(other.getSamplesList())) {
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
            if (this.hasStartTime()) {
               hash = 53 * (37 * hash + 1) + this.getStartTime().hashCode();
            }

            if (this.hasSampleInterval()) {
               hash = 53 * (37 * hash + 2) + this.getSampleInterval().hashCode();
            }

            if (this.getSamplesCount() > 0) {
               hash = 53 * (37 * hash + 3) + this.getSamplesList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)PARSER.parseFrom(data);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)PARSER.parseFrom(data, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)PARSER.parseFrom(data);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)PARSER.parseFrom(data, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)PARSER.parseFrom(data);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)PARSER.parseFrom(data, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(InputStream input) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(CodedInputStream input) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseDelimitedFrom(InputStream input) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder newBuilderForType() {
         return newBuilder();
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder newBuilder(NightlyRecoveryGraphs.PbNightlyRecoverySamples prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder() : (new NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder()).mergeFrom(this);
      }

      protected NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builder = new NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder(parent);
         return builder;
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoverySamples getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<NightlyRecoveryGraphs.PbNightlyRecoverySamples> parser() {
         return PARSER;
      }

      public Parser<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getParserForType() {
         return PARSER;
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamples getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         PARSER = new AbstractParser<NightlyRecoveryGraphs.PbNightlyRecoverySamples>() {
            public NightlyRecoveryGraphs.PbNightlyRecoverySamples parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new NightlyRecoveryGraphs.PbNightlyRecoverySamples(input, extensionRegistry);
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder> implements NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder {
         private int bitField0_;
         private Types.PbLocalDateTime startTime_;
         private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startTimeBuilder_;
         private Types.PbDuration sampleInterval_;
         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> sampleIntervalBuilder_;
         private Internal.DoubleList samples_ = emptyDoubleList();

         public static final Descriptors.Descriptor getDescriptor() {
            return NightlyRecoveryGraphs.getPbNightlyRecoverySamplesDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NightlyRecoveryGraphs.getPbNightlyRecoverySamplesFieldAccessorTable().ensureFieldAccessorsInitialized(NightlyRecoveryGraphs.PbNightlyRecoverySamples.class, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (NightlyRecoveryGraphs.PbNightlyRecoverySamples.alwaysUseFieldBuilders) {
            }

         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clear() {
            super.clear();
            if (this.startTimeBuilder_ == null) {
               this.startTime_ = null;
            } else {
               this.startTime_ = null;
               this.startTimeBuilder_ = null;
            }

            if (this.sampleIntervalBuilder_ == null) {
               this.sampleInterval_ = null;
            } else {
               this.sampleInterval_ = null;
               this.sampleIntervalBuilder_ = null;
            }

            this.samples_ = emptyDoubleList();
            this.bitField0_ &= -2;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return NightlyRecoveryGraphs.getPbNightlyRecoverySamplesDescriptor();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples getDefaultInstanceForType() {
            return NightlyRecoveryGraphs.PbNightlyRecoverySamples.getDefaultInstance();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples build() {
            NightlyRecoveryGraphs.PbNightlyRecoverySamples result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples buildPartial() {
            NightlyRecoveryGraphs.PbNightlyRecoverySamples result = new NightlyRecoveryGraphs.PbNightlyRecoverySamples(this);
            if (this.startTimeBuilder_ == null) {
               result.startTime_ = this.startTime_;
            } else {
               result.startTime_ = this.startTimeBuilder_.build();
            }

            if (this.sampleIntervalBuilder_ == null) {
               result.sampleInterval_ = this.sampleInterval_;
            } else {
               result.sampleInterval_ = this.sampleIntervalBuilder_.build();
            }

            if ((this.bitField0_ & 1) != 0) {
               this.samples_.makeImmutable();
               this.bitField0_ &= -2;
            }

            result.samples_ = this.samples_;
            this.onBuilt();
            return result;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clone() {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.clone();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.setField(field, value);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clearField(Descriptors.FieldDescriptor field) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.clearField(field);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.clearOneof(oneof);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.setRepeatedField(field, index, value);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.addRepeatedField(field, value);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder mergeFrom(Message other) {
            if (other instanceof NightlyRecoveryGraphs.PbNightlyRecoverySamples) {
               return this.mergeFrom((NightlyRecoveryGraphs.PbNightlyRecoverySamples)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder mergeFrom(NightlyRecoveryGraphs.PbNightlyRecoverySamples other) {
            if (other == NightlyRecoveryGraphs.PbNightlyRecoverySamples.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStartTime()) {
                  this.mergeStartTime(other.getStartTime());
               }

               if (other.hasSampleInterval()) {
                  this.mergeSampleInterval(other.getSampleInterval());
               }

               if (!other.samples_.isEmpty()) {
                  if (this.samples_.isEmpty()) {
                     this.samples_ = other.samples_;
                     this.bitField0_ &= -2;
                  } else {
                     this.ensureSamplesIsMutable();
                     this.samples_.addAll(other.samples_);
                  }

                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return !this.hasStartTime() || this.getStartTime().isInitialized();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            NightlyRecoveryGraphs.PbNightlyRecoverySamples parsedMessage = null;

            try {
               parsedMessage = (NightlyRecoveryGraphs.PbNightlyRecoverySamples)NightlyRecoveryGraphs.PbNightlyRecoverySamples.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (NightlyRecoveryGraphs.PbNightlyRecoverySamples)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasStartTime() {
            return this.startTimeBuilder_ != null || this.startTime_ != null;
         }

         public Types.PbLocalDateTime getStartTime() {
            if (this.startTimeBuilder_ == null) {
               return this.startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.startTime_;
            } else {
               return (Types.PbLocalDateTime)this.startTimeBuilder_.getMessage();
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setStartTime(Types.PbLocalDateTime value) {
            if (this.startTimeBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.startTime_ = value;
               this.onChanged();
            } else {
               this.startTimeBuilder_.setMessage(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setStartTime(Types.PbLocalDateTime.Builder builderForValue) {
            if (this.startTimeBuilder_ == null) {
               this.startTime_ = builderForValue.build();
               this.onChanged();
            } else {
               this.startTimeBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder mergeStartTime(Types.PbLocalDateTime value) {
            if (this.startTimeBuilder_ == null) {
               if (this.startTime_ != null) {
                  this.startTime_ = Types.PbLocalDateTime.newBuilder(this.startTime_).mergeFrom(value).buildPartial();
               } else {
                  this.startTime_ = value;
               }

               this.onChanged();
            } else {
               this.startTimeBuilder_.mergeFrom(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clearStartTime() {
            if (this.startTimeBuilder_ == null) {
               this.startTime_ = null;
               this.onChanged();
            } else {
               this.startTime_ = null;
               this.startTimeBuilder_ = null;
            }

            return this;
         }

         public Types.PbLocalDateTime.Builder getStartTimeBuilder() {
            this.onChanged();
            return (Types.PbLocalDateTime.Builder)this.getStartTimeFieldBuilder().getBuilder();
         }

         public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
            if (this.startTimeBuilder_ != null) {
               return (Types.PbLocalDateTimeOrBuilder)this.startTimeBuilder_.getMessageOrBuilder();
            } else {
               return this.startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : this.startTime_;
            }
         }

         private SingleFieldBuilderV3<Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> getStartTimeFieldBuilder() {
            if (this.startTimeBuilder_ == null) {
               this.startTimeBuilder_ = new SingleFieldBuilderV3(this.getStartTime(), this.getParentForChildren(), this.isClean());
               this.startTime_ = null;
            }

            return this.startTimeBuilder_;
         }

         public boolean hasSampleInterval() {
            return this.sampleIntervalBuilder_ != null || this.sampleInterval_ != null;
         }

         public Types.PbDuration getSampleInterval() {
            if (this.sampleIntervalBuilder_ == null) {
               return this.sampleInterval_ == null ? Types.PbDuration.getDefaultInstance() : this.sampleInterval_;
            } else {
               return (Types.PbDuration)this.sampleIntervalBuilder_.getMessage();
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setSampleInterval(Types.PbDuration value) {
            if (this.sampleIntervalBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.sampleInterval_ = value;
               this.onChanged();
            } else {
               this.sampleIntervalBuilder_.setMessage(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setSampleInterval(Types.PbDuration.Builder builderForValue) {
            if (this.sampleIntervalBuilder_ == null) {
               this.sampleInterval_ = builderForValue.build();
               this.onChanged();
            } else {
               this.sampleIntervalBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder mergeSampleInterval(Types.PbDuration value) {
            if (this.sampleIntervalBuilder_ == null) {
               if (this.sampleInterval_ != null) {
                  this.sampleInterval_ = Types.PbDuration.newBuilder(this.sampleInterval_).mergeFrom(value).buildPartial();
               } else {
                  this.sampleInterval_ = value;
               }

               this.onChanged();
            } else {
               this.sampleIntervalBuilder_.mergeFrom(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clearSampleInterval() {
            if (this.sampleIntervalBuilder_ == null) {
               this.sampleInterval_ = null;
               this.onChanged();
            } else {
               this.sampleInterval_ = null;
               this.sampleIntervalBuilder_ = null;
            }

            return this;
         }

         public Types.PbDuration.Builder getSampleIntervalBuilder() {
            this.onChanged();
            return (Types.PbDuration.Builder)this.getSampleIntervalFieldBuilder().getBuilder();
         }

         public Types.PbDurationOrBuilder getSampleIntervalOrBuilder() {
            if (this.sampleIntervalBuilder_ != null) {
               return (Types.PbDurationOrBuilder)this.sampleIntervalBuilder_.getMessageOrBuilder();
            } else {
               return this.sampleInterval_ == null ? Types.PbDuration.getDefaultInstance() : this.sampleInterval_;
            }
         }

         private SingleFieldBuilderV3<Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> getSampleIntervalFieldBuilder() {
            if (this.sampleIntervalBuilder_ == null) {
               this.sampleIntervalBuilder_ = new SingleFieldBuilderV3(this.getSampleInterval(), this.getParentForChildren(), this.isClean());
               this.sampleInterval_ = null;
            }

            return this.sampleIntervalBuilder_;
         }

         private void ensureSamplesIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.samples_ = mutableCopy(this.samples_);
               this.bitField0_ |= 1;
            }

         }

         public List<Double> getSamplesList() {
            return (this.bitField0_ & 1) != 0 ? Collections.unmodifiableList(this.samples_) : this.samples_;
         }

         public int getSamplesCount() {
            return this.samples_.size();
         }

         public double getSamples(int index) {
            return this.samples_.getDouble(index);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setSamples(int index, double value) {
            this.ensureSamplesIsMutable();
            this.samples_.setDouble(index, value);
            this.onChanged();
            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addSamples(double value) {
            this.ensureSamplesIsMutable();
            this.samples_.addDouble(value);
            this.onChanged();
            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addAllSamples(Iterable<? extends Double> values) {
            this.ensureSamplesIsMutable();
            addAll(values, this.samples_);
            this.onChanged();
            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder clearSamples() {
            this.samples_ = emptyDoubleList();
            this.bitField0_ &= -2;
            this.onChanged();
            return this;
         }

         public final NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.setUnknownFields(unknownFields);
         }

         public final NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface PbNightlyRecoveryGraphResponseOrBuilder extends MessageOrBuilder {
      boolean hasNight();

      Types.PbDate getNight();

      Types.PbDateOrBuilder getNightOrBuilder();

      boolean hasModified();

      Types.PbSystemDateTime getModified();

      Types.PbSystemDateTimeOrBuilder getModifiedOrBuilder();

      List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getHrvDataList();

      NightlyRecoveryGraphs.PbNightlyRecoverySamples getHrvData(int index);

      int getHrvDataCount();

      List<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getHrvDataOrBuilderList();

      NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder getHrvDataOrBuilder(int index);

      List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getBreathingRateDataList();

      NightlyRecoveryGraphs.PbNightlyRecoverySamples getBreathingRateData(int index);

      int getBreathingRateDataCount();

      List<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getBreathingRateDataOrBuilderList();

      NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder getBreathingRateDataOrBuilder(int index);

      long getNightlyRecoveryId();
   }

   public static final class PbNightlyRecoveryGraphResponse extends GeneratedMessageV3 implements NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponseOrBuilder {
      public static final int NIGHTLY_RECOVERY_ID_FIELD_NUMBER = 1;
      public static final int NIGHT_FIELD_NUMBER = 2;
      public static final int MODIFIED_FIELD_NUMBER = 3;
      public static final int HRV_DATA_FIELD_NUMBER = 4;
      public static final int BREATHING_RATE_DATA_FIELD_NUMBER = 5;
      private static final long serialVersionUID = 0L;
      private long nightlyRecoveryId_;
      private Types.PbDate night_;
      private Types.PbSystemDateTime modified_;
      private List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> hrvData_;
      private List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> breathingRateData_;
      private byte memoizedIsInitialized;
      private static final NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse DEFAULT_INSTANCE = new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse();
      private static final Parser<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse> PARSER;

      private PbNightlyRecoveryGraphResponse(GeneratedMessageV3.Builder builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PbNightlyRecoveryGraphResponse() {
         this.memoizedIsInitialized = -1;
         this.hrvData_ = Collections.emptyList();
         this.breathingRateData_ = Collections.emptyList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PbNightlyRecoveryGraphResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         extensionRegistry.getClass();
         boolean done = false;
         boolean mutableHrvData = false;
         boolean mutableBreathingRateData = false;
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  this.nightlyRecoveryId_ = input.readUInt64();
                  break;
               case 18:
                  Types.PbDate.Builder nightBuilder = this.night_ != null ? this.night_.toBuilder() : null;
                  this.night_ = (Types.PbDate)input.readMessage(Types.PbDate.parser(), extensionRegistry);
                  if (nightBuilder != null) {
                     nightBuilder.mergeFrom(this.night_);
                     this.night_ = nightBuilder.buildPartial();
                  }
                  break;
               case 26:
                  Types.PbSystemDateTime.Builder modifiedBuilder = this.modified_ != null ? this.modified_.toBuilder() : null;
                  this.modified_ = (Types.PbSystemDateTime)input.readMessage(Types.PbSystemDateTime.parser(), extensionRegistry);
                  if (modifiedBuilder != null) {
                     modifiedBuilder.mergeFrom(this.modified_);
                     this.modified_ = modifiedBuilder.buildPartial();
                  }
                  break;
               case 34:
                  if (!mutableHrvData) {
                     this.hrvData_ = new ArrayList();
                     mutableHrvData = true;
                  }

                  this.hrvData_.add(input.readMessage(NightlyRecoveryGraphs.PbNightlyRecoverySamples.parser(), extensionRegistry));
                  break;
               case 42:
                  if (!mutableBreathingRateData) {
                     this.breathingRateData_ = new ArrayList();
                     mutableBreathingRateData = true;
                  }

                  this.breathingRateData_.add(input.readMessage(NightlyRecoveryGraphs.PbNightlyRecoverySamples.parser(), extensionRegistry));
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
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
            if (mutableHrvData) {
               this.hrvData_ = Collections.unmodifiableList(this.hrvData_);
            }

            if (mutableBreathingRateData) {
               this.breathingRateData_ = Collections.unmodifiableList(this.breathingRateData_);
            }

            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return NightlyRecoveryGraphs.getPbNightlyRecoveryGraphResponseDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return NightlyRecoveryGraphs.getPbNightlyRecoveryGraphResponseFieldAccessorTable().ensureFieldAccessorsInitialized(NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.class, NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder.class);
      }

      public long getNightlyRecoveryId() {
         return this.nightlyRecoveryId_;
      }

      public boolean hasNight() {
         return this.night_ != null;
      }

      public Types.PbDate getNight() {
         return this.night_ == null ? Types.PbDate.getDefaultInstance() : this.night_;
      }

      public Types.PbDateOrBuilder getNightOrBuilder() {
         return this.getNight();
      }

      public boolean hasModified() {
         return this.modified_ != null;
      }

      public Types.PbSystemDateTime getModified() {
         return this.modified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.modified_;
      }

      public Types.PbSystemDateTimeOrBuilder getModifiedOrBuilder() {
         return this.getModified();
      }

      public List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getHrvDataList() {
         return this.hrvData_;
      }

      public List<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getHrvDataOrBuilderList() {
         return this.hrvData_;
      }

      public int getHrvDataCount() {
         return this.hrvData_.size();
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamples getHrvData(int index) {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)this.hrvData_.get(index);
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder getHrvDataOrBuilder(int index) {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder)this.hrvData_.get(index);
      }

      public List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getBreathingRateDataList() {
         return this.breathingRateData_;
      }

      public List<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getBreathingRateDataOrBuilderList() {
         return this.breathingRateData_;
      }

      public int getBreathingRateDataCount() {
         return this.breathingRateData_.size();
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamples getBreathingRateData(int index) {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamples)this.breathingRateData_.get(index);
      }

      public NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder getBreathingRateDataOrBuilder(int index) {
         return (NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder)this.breathingRateData_.get(index);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (this.hasNight() && !this.getNight().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasModified() && !this.getModified().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            int i;
            for(i = 0; i < this.getHrvDataCount(); ++i) {
               if (!this.getHrvData(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            for(i = 0; i < this.getBreathingRateDataCount(); ++i) {
               if (!this.getBreathingRateData(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.nightlyRecoveryId_ != 0L) {
            output.writeUInt64(1, this.nightlyRecoveryId_);
         }

         if (this.night_ != null) {
            output.writeMessage(2, this.getNight());
         }

         if (this.modified_ != null) {
            output.writeMessage(3, this.getModified());
         }

         int i;
         for(i = 0; i < this.hrvData_.size(); ++i) {
            output.writeMessage(4, this.hrvData_.get(i));
         }

         for(i = 0; i < this.breathingRateData_.size(); ++i) {
            output.writeMessage(5, this.breathingRateData_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.nightlyRecoveryId_ != 0L) {
               size += CodedOutputStream.computeUInt64Size(1, this.nightlyRecoveryId_);
            }

            if (this.night_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getNight());
            }

            if (this.modified_ != null) {
               size += CodedOutputStream.computeMessageSize(3, this.getModified());
            }

            int i;
            for(i = 0; i < this.hrvData_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(4, this.hrvData_.get(i));
            }

            for(i = 0; i < this.breathingRateData_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(5, this.breathingRateData_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)) {
            return super.equals(obj);
         } else {
            NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse other = (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)obj;
            if (this.getNightlyRecoveryId() != other.getNightlyRecoveryId()) {
               return false;
            } else if (this.hasNight() != other.hasNight()) {
               return false;
            } else if (this.hasNight() && !this.getNight().equals(other.getNight())) {
               return false;
            } else if (this.hasModified() != other.hasModified()) {
               return false;
            } else if (this.hasModified() && !this.getModified().equals(other.getModified())) {
               return false;
            } else if (!this.getHrvDataList().equals(other.getHrvDataList())) {
               return false;
            } else if (!this.getBreathingRateDataList().equals(other.getBreathingRateDataList())) {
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
            hash = 53 * (37 * hash + 1) + Internal.hashLong(this.getNightlyRecoveryId());
            if (this.hasNight()) {
               hash = 53 * (37 * hash + 2) + this.getNight().hashCode();
            }

            if (this.hasModified()) {
               hash = 53 * (37 * hash + 3) + this.getModified().hashCode();
            }

            if (this.getHrvDataCount() > 0) {
               hash = 53 * (37 * hash + 4) + this.getHrvDataList().hashCode();
            }

            if (this.getBreathingRateDataCount() > 0) {
               hash = 53 * (37 * hash + 5) + this.getBreathingRateDataList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)PARSER.parseFrom(data);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)PARSER.parseFrom(data);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)PARSER.parseFrom(data);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)PARSER.parseFrom(data, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(InputStream input) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(CodedInputStream input) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseDelimitedFrom(InputStream input) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder newBuilderForType() {
         return newBuilder();
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder newBuilder(NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder() : (new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder()).mergeFrom(this);
      }

      protected NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder builder = new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder(parent);
         return builder;
      }

      public static NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse> parser() {
         return PARSER;
      }

      public Parser<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse> getParserForType() {
         return PARSER;
      }

      public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      static {
         PARSER = new AbstractParser<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse>() {
            public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse(input, extensionRegistry);
            }
         };
      }

      public static final class Builder extends GeneratedMessageV3.Builder<NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder> implements NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponseOrBuilder {
         private int bitField0_;
         private long nightlyRecoveryId_;
         private Types.PbDate night_;
         private SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> nightBuilder_;
         private Types.PbSystemDateTime modified_;
         private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedBuilder_;
         private List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> hrvData_ = Collections.emptyList();
         private RepeatedFieldBuilderV3<NightlyRecoveryGraphs.PbNightlyRecoverySamples, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder, NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> hrvDataBuilder_;
         private List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> breathingRateData_ = Collections.emptyList();
         private RepeatedFieldBuilderV3<NightlyRecoveryGraphs.PbNightlyRecoverySamples, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder, NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> breathingRateDataBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return NightlyRecoveryGraphs.getPbNightlyRecoveryGraphResponseDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return NightlyRecoveryGraphs.getPbNightlyRecoveryGraphResponseFieldAccessorTable().ensureFieldAccessorsInitialized(NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.class, NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder.class);
         }

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.alwaysUseFieldBuilders) {
               this.getHrvDataFieldBuilder();
               this.getBreathingRateDataFieldBuilder();
            }

         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clear() {
            super.clear();
            this.nightlyRecoveryId_ = 0L;
            if (this.nightBuilder_ == null) {
               this.night_ = null;
            } else {
               this.night_ = null;
               this.nightBuilder_ = null;
            }

            if (this.modifiedBuilder_ == null) {
               this.modified_ = null;
            } else {
               this.modified_ = null;
               this.modifiedBuilder_ = null;
            }

            if (this.hrvDataBuilder_ == null) {
               this.hrvData_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.hrvDataBuilder_.clear();
            }

            if (this.breathingRateDataBuilder_ == null) {
               this.breathingRateData_ = Collections.emptyList();
               this.bitField0_ &= -3;
            } else {
               this.breathingRateDataBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return NightlyRecoveryGraphs.getPbNightlyRecoveryGraphResponseDescriptor();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse getDefaultInstanceForType() {
            return NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.getDefaultInstance();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse build() {
            NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse buildPartial() {
            NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse result = new NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse(this);
            result.nightlyRecoveryId_ = this.nightlyRecoveryId_;
            if (this.nightBuilder_ == null) {
               result.night_ = this.night_;
            } else {
               result.night_ = this.nightBuilder_.build();
            }

            if (this.modifiedBuilder_ == null) {
               result.modified_ = this.modified_;
            } else {
               result.modified_ = this.modifiedBuilder_.build();
            }

            if (this.hrvDataBuilder_ == null) {
               if ((this.bitField0_ & 1) != 0) {
                  this.hrvData_ = Collections.unmodifiableList(this.hrvData_);
                  this.bitField0_ &= -2;
               }

               result.hrvData_ = this.hrvData_;
            } else {
               result.hrvData_ = this.hrvDataBuilder_.build();
            }

            if (this.breathingRateDataBuilder_ == null) {
               if ((this.bitField0_ & 2) != 0) {
                  this.breathingRateData_ = Collections.unmodifiableList(this.breathingRateData_);
                  this.bitField0_ &= -3;
               }

               result.breathingRateData_ = this.breathingRateData_;
            } else {
               result.breathingRateData_ = this.breathingRateDataBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clone() {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.clone();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.setField(field, value);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.clearField(field);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.clearOneof(oneof);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.setRepeatedField(field, index, value);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.addRepeatedField(field, value);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder mergeFrom(Message other) {
            if (other instanceof NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse) {
               return this.mergeFrom((NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder mergeFrom(NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse other) {
            if (other == NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.getNightlyRecoveryId() != 0L) {
                  this.setNightlyRecoveryId(other.getNightlyRecoveryId());
               }

               if (other.hasNight()) {
                  this.mergeNight(other.getNight());
               }

               if (other.hasModified()) {
                  this.mergeModified(other.getModified());
               }

               if (this.hrvDataBuilder_ == null) {
                  if (!other.hrvData_.isEmpty()) {
                     if (this.hrvData_.isEmpty()) {
                        this.hrvData_ = other.hrvData_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureHrvDataIsMutable();
                        this.hrvData_.addAll(other.hrvData_);
                     }

                     this.onChanged();
                  }
               } else if (!other.hrvData_.isEmpty()) {
                  if (this.hrvDataBuilder_.isEmpty()) {
                     this.hrvDataBuilder_.dispose();
                     this.hrvDataBuilder_ = null;
                     this.hrvData_ = other.hrvData_;
                     this.bitField0_ &= -2;
                     this.hrvDataBuilder_ = NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.alwaysUseFieldBuilders ? this.getHrvDataFieldBuilder() : null;
                  } else {
                     this.hrvDataBuilder_.addAllMessages(other.hrvData_);
                  }
               }

               if (this.breathingRateDataBuilder_ == null) {
                  if (!other.breathingRateData_.isEmpty()) {
                     if (this.breathingRateData_.isEmpty()) {
                        this.breathingRateData_ = other.breathingRateData_;
                        this.bitField0_ &= -3;
                     } else {
                        this.ensureBreathingRateDataIsMutable();
                        this.breathingRateData_.addAll(other.breathingRateData_);
                     }

                     this.onChanged();
                  }
               } else if (!other.breathingRateData_.isEmpty()) {
                  if (this.breathingRateDataBuilder_.isEmpty()) {
                     this.breathingRateDataBuilder_.dispose();
                     this.breathingRateDataBuilder_ = null;
                     this.breathingRateData_ = other.breathingRateData_;
                     this.bitField0_ &= -3;
                     this.breathingRateDataBuilder_ = NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.alwaysUseFieldBuilders ? this.getBreathingRateDataFieldBuilder() : null;
                  } else {
                     this.breathingRateDataBuilder_.addAllMessages(other.breathingRateData_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            int i;
            if (this.hasNight() && !this.getNight().isInitialized()) {
               return false;
            } else if (this.hasModified() && !this.getModified().isInitialized()) {
               return false;
            } else {
               for(i = 0; i < this.getHrvDataCount(); ++i) {
                  if (!this.getHrvData(i).isInitialized()) {
                     return false;
                  }
               }

               for(i = 0; i < this.getBreathingRateDataCount(); ++i) {
                  if (!this.getBreathingRateData(i).isInitialized()) {
                     return false;
                  }
               }

               return true;
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse parsedMessage = null;

            try {
               parsedMessage = (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public long getNightlyRecoveryId() {
            return this.nightlyRecoveryId_;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setNightlyRecoveryId(long value) {
            this.nightlyRecoveryId_ = value;
            this.onChanged();
            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearNightlyRecoveryId() {
            this.nightlyRecoveryId_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasNight() {
            return this.nightBuilder_ != null || this.night_ != null;
         }

         public Types.PbDate getNight() {
            if (this.nightBuilder_ == null) {
               return this.night_ == null ? Types.PbDate.getDefaultInstance() : this.night_;
            } else {
               return (Types.PbDate)this.nightBuilder_.getMessage();
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setNight(Types.PbDate value) {
            if (this.nightBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.night_ = value;
               this.onChanged();
            } else {
               this.nightBuilder_.setMessage(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setNight(Types.PbDate.Builder builderForValue) {
            if (this.nightBuilder_ == null) {
               this.night_ = builderForValue.build();
               this.onChanged();
            } else {
               this.nightBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder mergeNight(Types.PbDate value) {
            if (this.nightBuilder_ == null) {
               if (this.night_ != null) {
                  this.night_ = Types.PbDate.newBuilder(this.night_).mergeFrom(value).buildPartial();
               } else {
                  this.night_ = value;
               }

               this.onChanged();
            } else {
               this.nightBuilder_.mergeFrom(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearNight() {
            if (this.nightBuilder_ == null) {
               this.night_ = null;
               this.onChanged();
            } else {
               this.night_ = null;
               this.nightBuilder_ = null;
            }

            return this;
         }

         public Types.PbDate.Builder getNightBuilder() {
            this.onChanged();
            return (Types.PbDate.Builder)this.getNightFieldBuilder().getBuilder();
         }

         public Types.PbDateOrBuilder getNightOrBuilder() {
            if (this.nightBuilder_ != null) {
               return (Types.PbDateOrBuilder)this.nightBuilder_.getMessageOrBuilder();
            } else {
               return this.night_ == null ? Types.PbDate.getDefaultInstance() : this.night_;
            }
         }

         private SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> getNightFieldBuilder() {
            if (this.nightBuilder_ == null) {
               this.nightBuilder_ = new SingleFieldBuilderV3(this.getNight(), this.getParentForChildren(), this.isClean());
               this.night_ = null;
            }

            return this.nightBuilder_;
         }

         public boolean hasModified() {
            return this.modifiedBuilder_ != null || this.modified_ != null;
         }

         public Types.PbSystemDateTime getModified() {
            if (this.modifiedBuilder_ == null) {
               return this.modified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.modified_;
            } else {
               return (Types.PbSystemDateTime)this.modifiedBuilder_.getMessage();
            }
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setModified(Types.PbSystemDateTime value) {
            if (this.modifiedBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.modified_ = value;
               this.onChanged();
            } else {
               this.modifiedBuilder_.setMessage(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setModified(Types.PbSystemDateTime.Builder builderForValue) {
            if (this.modifiedBuilder_ == null) {
               this.modified_ = builderForValue.build();
               this.onChanged();
            } else {
               this.modifiedBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder mergeModified(Types.PbSystemDateTime value) {
            if (this.modifiedBuilder_ == null) {
               if (this.modified_ != null) {
                  this.modified_ = Types.PbSystemDateTime.newBuilder(this.modified_).mergeFrom(value).buildPartial();
               } else {
                  this.modified_ = value;
               }

               this.onChanged();
            } else {
               this.modifiedBuilder_.mergeFrom(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearModified() {
            if (this.modifiedBuilder_ == null) {
               this.modified_ = null;
               this.onChanged();
            } else {
               this.modified_ = null;
               this.modifiedBuilder_ = null;
            }

            return this;
         }

         public Types.PbSystemDateTime.Builder getModifiedBuilder() {
            this.onChanged();
            return (Types.PbSystemDateTime.Builder)this.getModifiedFieldBuilder().getBuilder();
         }

         public Types.PbSystemDateTimeOrBuilder getModifiedOrBuilder() {
            if (this.modifiedBuilder_ != null) {
               return (Types.PbSystemDateTimeOrBuilder)this.modifiedBuilder_.getMessageOrBuilder();
            } else {
               return this.modified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.modified_;
            }
         }

         private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getModifiedFieldBuilder() {
            if (this.modifiedBuilder_ == null) {
               this.modifiedBuilder_ = new SingleFieldBuilderV3(this.getModified(), this.getParentForChildren(), this.isClean());
               this.modified_ = null;
            }

            return this.modifiedBuilder_;
         }

         private void ensureHrvDataIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.hrvData_ = new ArrayList(this.hrvData_);
               this.bitField0_ |= 1;
            }

         }

         public List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getHrvDataList() {
            return this.hrvDataBuilder_ == null ? Collections.unmodifiableList(this.hrvData_) : this.hrvDataBuilder_.getMessageList();
         }

         public int getHrvDataCount() {
            return this.hrvDataBuilder_ == null ? this.hrvData_.size() : this.hrvDataBuilder_.getCount();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples getHrvData(int index) {
            return this.hrvDataBuilder_ == null ? (NightlyRecoveryGraphs.PbNightlyRecoverySamples)this.hrvData_.get(index) : (NightlyRecoveryGraphs.PbNightlyRecoverySamples)this.hrvDataBuilder_.getMessage(index);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setHrvData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples value) {
            if (this.hrvDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHrvDataIsMutable();
               this.hrvData_.set(index, value);
               this.onChanged();
            } else {
               this.hrvDataBuilder_.setMessage(index, value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setHrvData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builderForValue) {
            if (this.hrvDataBuilder_ == null) {
               this.ensureHrvDataIsMutable();
               this.hrvData_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.hrvDataBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addHrvData(NightlyRecoveryGraphs.PbNightlyRecoverySamples value) {
            if (this.hrvDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHrvDataIsMutable();
               this.hrvData_.add(value);
               this.onChanged();
            } else {
               this.hrvDataBuilder_.addMessage(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addHrvData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples value) {
            if (this.hrvDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureHrvDataIsMutable();
               this.hrvData_.add(index, value);
               this.onChanged();
            } else {
               this.hrvDataBuilder_.addMessage(index, value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addHrvData(NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builderForValue) {
            if (this.hrvDataBuilder_ == null) {
               this.ensureHrvDataIsMutable();
               this.hrvData_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.hrvDataBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addHrvData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builderForValue) {
            if (this.hrvDataBuilder_ == null) {
               this.ensureHrvDataIsMutable();
               this.hrvData_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.hrvDataBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addAllHrvData(Iterable<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamples> values) {
            if (this.hrvDataBuilder_ == null) {
               this.ensureHrvDataIsMutable();
               addAll(values, this.hrvData_);
               this.onChanged();
            } else {
               this.hrvDataBuilder_.addAllMessages(values);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearHrvData() {
            if (this.hrvDataBuilder_ == null) {
               this.hrvData_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.hrvDataBuilder_.clear();
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder removeHrvData(int index) {
            if (this.hrvDataBuilder_ == null) {
               this.ensureHrvDataIsMutable();
               this.hrvData_.remove(index);
               this.onChanged();
            } else {
               this.hrvDataBuilder_.remove(index);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder getHrvDataBuilder(int index) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)this.getHrvDataFieldBuilder().getBuilder(index);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder getHrvDataOrBuilder(int index) {
            return this.hrvDataBuilder_ == null ? (NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder)this.hrvData_.get(index) : (NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder)this.hrvDataBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getHrvDataOrBuilderList() {
            return this.hrvDataBuilder_ != null ? this.hrvDataBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.hrvData_);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addHrvDataBuilder() {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)this.getHrvDataFieldBuilder().addBuilder(NightlyRecoveryGraphs.PbNightlyRecoverySamples.getDefaultInstance());
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addHrvDataBuilder(int index) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)this.getHrvDataFieldBuilder().addBuilder(index, NightlyRecoveryGraphs.PbNightlyRecoverySamples.getDefaultInstance());
         }

         public List<NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder> getHrvDataBuilderList() {
            return this.getHrvDataFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<NightlyRecoveryGraphs.PbNightlyRecoverySamples, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder, NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getHrvDataFieldBuilder() {
            if (this.hrvDataBuilder_ == null) {
               this.hrvDataBuilder_ = new RepeatedFieldBuilderV3(this.hrvData_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.hrvData_ = null;
            }

            return this.hrvDataBuilder_;
         }

         private void ensureBreathingRateDataIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
               this.breathingRateData_ = new ArrayList(this.breathingRateData_);
               this.bitField0_ |= 2;
            }

         }

         public List<NightlyRecoveryGraphs.PbNightlyRecoverySamples> getBreathingRateDataList() {
            return this.breathingRateDataBuilder_ == null ? Collections.unmodifiableList(this.breathingRateData_) : this.breathingRateDataBuilder_.getMessageList();
         }

         public int getBreathingRateDataCount() {
            return this.breathingRateDataBuilder_ == null ? this.breathingRateData_.size() : this.breathingRateDataBuilder_.getCount();
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples getBreathingRateData(int index) {
            return this.breathingRateDataBuilder_ == null ? (NightlyRecoveryGraphs.PbNightlyRecoverySamples)this.breathingRateData_.get(index) : (NightlyRecoveryGraphs.PbNightlyRecoverySamples)this.breathingRateDataBuilder_.getMessage(index);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setBreathingRateData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples value) {
            if (this.breathingRateDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.set(index, value);
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.setMessage(index, value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setBreathingRateData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builderForValue) {
            if (this.breathingRateDataBuilder_ == null) {
               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addBreathingRateData(NightlyRecoveryGraphs.PbNightlyRecoverySamples value) {
            if (this.breathingRateDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.add(value);
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.addMessage(value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addBreathingRateData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples value) {
            if (this.breathingRateDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.add(index, value);
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.addMessage(index, value);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addBreathingRateData(NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builderForValue) {
            if (this.breathingRateDataBuilder_ == null) {
               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addBreathingRateData(int index, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder builderForValue) {
            if (this.breathingRateDataBuilder_ == null) {
               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder addAllBreathingRateData(Iterable<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamples> values) {
            if (this.breathingRateDataBuilder_ == null) {
               this.ensureBreathingRateDataIsMutable();
               addAll(values, this.breathingRateData_);
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.addAllMessages(values);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder clearBreathingRateData() {
            if (this.breathingRateDataBuilder_ == null) {
               this.breathingRateData_ = Collections.emptyList();
               this.bitField0_ &= -3;
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.clear();
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder removeBreathingRateData(int index) {
            if (this.breathingRateDataBuilder_ == null) {
               this.ensureBreathingRateDataIsMutable();
               this.breathingRateData_.remove(index);
               this.onChanged();
            } else {
               this.breathingRateDataBuilder_.remove(index);
            }

            return this;
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder getBreathingRateDataBuilder(int index) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)this.getBreathingRateDataFieldBuilder().getBuilder(index);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder getBreathingRateDataOrBuilder(int index) {
            return this.breathingRateDataBuilder_ == null ? (NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder)this.breathingRateData_.get(index) : (NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder)this.breathingRateDataBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getBreathingRateDataOrBuilderList() {
            return this.breathingRateDataBuilder_ != null ? this.breathingRateDataBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.breathingRateData_);
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addBreathingRateDataBuilder() {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)this.getBreathingRateDataFieldBuilder().addBuilder(NightlyRecoveryGraphs.PbNightlyRecoverySamples.getDefaultInstance());
         }

         public NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder addBreathingRateDataBuilder(int index) {
            return (NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder)this.getBreathingRateDataFieldBuilder().addBuilder(index, NightlyRecoveryGraphs.PbNightlyRecoverySamples.getDefaultInstance());
         }

         public List<NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder> getBreathingRateDataBuilderList() {
            return this.getBreathingRateDataFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<NightlyRecoveryGraphs.PbNightlyRecoverySamples, NightlyRecoveryGraphs.PbNightlyRecoverySamples.Builder, NightlyRecoveryGraphs.PbNightlyRecoverySamplesOrBuilder> getBreathingRateDataFieldBuilder() {
            if (this.breathingRateDataBuilder_ == null) {
               this.breathingRateDataBuilder_ = new RepeatedFieldBuilderV3(this.breathingRateData_, (this.bitField0_ & 2) != 0, this.getParentForChildren(), this.isClean());
               this.breathingRateData_ = null;
            }

            return this.breathingRateDataBuilder_;
         }

         public final NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.setUnknownFields(unknownFields);
         }

         public final NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse.Builder)super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
