package fi.velvotro.remote.representation.mobile.protobuf;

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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import fi.velvotro.remote.representation.protobuf.AutomaticSamples;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AutomaticSamplesResponse {
   private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n'mobile/automatic_samples_response.proto\u0012\u000bdata.mobile\u001a\u0017automatic_samples.proto\"\u0088\u0001\n\u001ePbAutomaticSampleStoreResponse\u0012\u0012\n\nstate_hash\u0018\u0001 \u0001(\r\u0012 \n\u0018known_state_hash_matched\u0018\u0002 \u0001(\b\u00120\n\u0007samples\u0018\u0003 \u0001(\u000b2\u001f.data.PbAutomaticSampleSessions\"\u00ff\u0001\n\u001dPbAutomaticSampleReadResponse\u0012R\n\u0004days\u0018\u0001 \u0003(\u000b2D.data.mobile.PbAutomaticSampleReadResponse.PbAutomaticSamplesDayData\u001a\u0089\u0001\n\u0019PbAutomaticSamplesDayData\u0012\u0011\n\tdevice_id\u0018\u0001 \u0001(\u0004\u0012\u0012\n\nstate_hash\u0018\u0002 \u0001(\r\u00120\n\u0007samples\u0018\u0003 \u0001(\u000b2\u001f.data.PbAutomaticSampleSessions\u0012\u0013\n\u000bdevice_uuid\u0018\u0004 \u0001(\tBJ\n.fi.polar.remote.representation.mobile.protobufB\u0018AutomaticSamplesResponse"}, new Descriptors.FileDescriptor[]{AutomaticSamples.getDescriptor()});

   private static final Descriptors.Descriptor internal_static_data_mobile_PbAutomaticSampleStoreResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbAutomaticSampleStoreResponse_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_data_mobile_PbAutomaticSampleReadResponse_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbAutomaticSampleReadResponse_fieldAccessorTable;
   private static final Descriptors.Descriptor internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_fieldAccessorTable;

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   private AutomaticSamplesResponse() {
   }

   static Descriptors.Descriptor getDayDataDescriptor() {
      return internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getDayDataFieldAccessorTable() {
      return internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_fieldAccessorTable;
   }

   static Descriptors.Descriptor getReadResponseDescriptor() {
      return internal_static_data_mobile_PbAutomaticSampleReadResponse_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getReadResponseFieldAccessorTable() {
      return internal_static_data_mobile_PbAutomaticSampleReadResponse_fieldAccessorTable;
   }

   static Descriptors.Descriptor getStoreResponseDescriptor() {
      return internal_static_data_mobile_PbAutomaticSampleStoreResponse_descriptor;
   }

   static GeneratedMessageV3.FieldAccessorTable getStoreResponseFieldAccessorTable() {
      return internal_static_data_mobile_PbAutomaticSampleStoreResponse_fieldAccessorTable;
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      internal_static_data_mobile_PbAutomaticSampleStoreResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbAutomaticSampleStoreResponse_descriptor, new String[]{"StateHash", "KnownStateHashMatched", "Samples"});
      internal_static_data_mobile_PbAutomaticSampleReadResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_data_mobile_PbAutomaticSampleReadResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbAutomaticSampleReadResponse_descriptor, new String[]{"Days"});
      internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_descriptor = (Descriptors.Descriptor)internal_static_data_mobile_PbAutomaticSampleReadResponse_descriptor.getNestedTypes().get(0);
      internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_mobile_PbAutomaticSampleReadResponse_PbAutomaticSamplesDayData_descriptor, new String[]{"DeviceId", "StateHash", "Samples", "DeviceUuid"});
      AutomaticSamples.getDescriptor();
   }

   public interface PbAutomaticSampleReadResponseOrBuilder extends MessageOrBuilder {
      List<PbAutomaticSampleReadResponse.PbAutomaticSamplesDayData> getDaysList();

      PbAutomaticSampleReadResponse.PbAutomaticSamplesDayData getDays(int index);

      int getDaysCount();

      List<? extends PbAutomaticSampleReadResponse.PbAutomaticSamplesDayDataOrBuilder> getDaysOrBuilderList();

      PbAutomaticSampleReadResponse.PbAutomaticSamplesDayDataOrBuilder getDaysOrBuilder(int index);
   }

   public static final class PbAutomaticSampleReadResponse extends GeneratedMessageV3 implements PbAutomaticSampleReadResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int DAYS_FIELD_NUMBER = 1;
      private List<PbAutomaticSamplesDayData> days_;
      private byte memoizedIsInitialized;
      private static final PbAutomaticSampleReadResponse DEFAULT_INSTANCE = new PbAutomaticSampleReadResponse();

      @Override
      public PbAutomaticSampleReadResponse getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
      }
      @Deprecated
      public static final Parser<PbAutomaticSampleReadResponse> PARSER = new AbstractParser<PbAutomaticSampleReadResponse>() {
         public PbAutomaticSampleReadResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PbAutomaticSampleReadResponse(input, extensionRegistry);
         }
      };

      public static PbAutomaticSampleReadResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PbAutomaticSampleReadResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAutomaticSampleReadResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PbAutomaticSampleReadResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAutomaticSampleReadResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PbAutomaticSampleReadResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PbAutomaticSampleReadResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PbAutomaticSampleReadResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PbAutomaticSampleReadResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PbAutomaticSampleReadResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PbAutomaticSampleReadResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PbAutomaticSampleReadResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(PbAutomaticSampleReadResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static PbAutomaticSampleReadResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PbAutomaticSampleReadResponse> parser() {
         return PARSER;
      }

      private PbAutomaticSampleReadResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PbAutomaticSampleReadResponse() {
         this.memoizedIsInitialized = -1;
         this.days_ = Collections.emptyList();
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new PbAutomaticSampleReadResponse();
      }

      private PbAutomaticSampleReadResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            // bit 1 is set once days_ has been replaced by a mutable list
            int mutable_bitField0_ = 0;
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     if ((mutable_bitField0_ & 1) == 0) {
                        this.days_ = new ArrayList<>();
                        mutable_bitField0_ |= 1;
                     }

                     this.days_.add(input.readMessage(PbAutomaticSampleReadResponse.PbAutomaticSamplesDayData.PARSER, extensionRegistry));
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
               if ((mutable_bitField0_ & 1) != 0) {
                  this.days_ = Collections.unmodifiableList(this.days_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AutomaticSamplesResponse.getReadResponseDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AutomaticSamplesResponse.getReadResponseFieldAccessorTable().ensureFieldAccessorsInitialized(PbAutomaticSampleReadResponse.class, Builder.class);
      }

      public List<PbAutomaticSamplesDayData> getDaysList() {
         return this.days_;
      }

      public List<? extends PbAutomaticSamplesDayDataOrBuilder> getDaysOrBuilderList() {
         return this.days_;
      }

      public int getDaysCount() {
         return this.days_.size();
      }

      public PbAutomaticSamplesDayData getDays(int index) {
         return this.days_.get(index);
      }

      public PbAutomaticSamplesDayDataOrBuilder getDaysOrBuilder(int index) {
         return this.days_.get(index);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            for(int i = 0; i < this.getDaysCount(); ++i) {
               if (!this.getDays(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.days_.size(); ++i) {
            output.writeMessage(1, this.days_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.days_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, this.days_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PbAutomaticSampleReadResponse)) {
            return super.equals(obj);
         } else {
            PbAutomaticSampleReadResponse other = (PbAutomaticSampleReadResponse)obj;
            if (!this.getDaysList().equals(other.getDaysList())) {
               return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.getDaysCount() > 0) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getDaysList().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      static void assignDays(PbAutomaticSampleReadResponse response, List days) {
         response.days_ = days;
      }

      static List daysOf(PbAutomaticSampleReadResponse response) {
         return response.days_;
      }

      public static final class PbAutomaticSamplesDayData extends GeneratedMessageV3 implements PbAutomaticSamplesDayDataOrBuilder {
         private static final long serialVersionUID = 0L;
         private int bitField0_;
         public static final int DEVICE_ID_FIELD_NUMBER = 1;
         private long deviceId_;
         public static final int STATE_HASH_FIELD_NUMBER = 2;
         private int stateHash_;
         public static final int SAMPLES_FIELD_NUMBER = 3;
         private AutomaticSamples.PbAutomaticSampleSessions samples_;
         public static final int DEVICE_UUID_FIELD_NUMBER = 4;
         private volatile Object deviceUuid_;
         private byte memoizedIsInitialized;
         private static final PbAutomaticSamplesDayData DEFAULT_INSTANCE = new PbAutomaticSamplesDayData();

         @Override
         public PbAutomaticSamplesDayData getDefaultInstanceForType() {
             return DEFAULT_INSTANCE;
         }
         @Deprecated
         public static final Parser<PbAutomaticSamplesDayData> PARSER = new AbstractParser<PbAutomaticSamplesDayData>() {
            public PbAutomaticSamplesDayData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new PbAutomaticSamplesDayData(input, extensionRegistry);
            }
         };

         public static PbAutomaticSamplesDayData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static PbAutomaticSamplesDayData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static PbAutomaticSamplesDayData parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static PbAutomaticSamplesDayData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static PbAutomaticSamplesDayData parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PbAutomaticSamplesDayData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static PbAutomaticSamplesDayData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
         }

         public static PbAutomaticSamplesDayData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
         }

         public static PbAutomaticSamplesDayData parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
         }

         public static PbAutomaticSamplesDayData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
         }

         public static PbAutomaticSamplesDayData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
         }

         public static PbAutomaticSamplesDayData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
         }

         public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public static Builder newBuilder(PbAutomaticSamplesDayData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
         }

         public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
         }

         protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
         }

         public static PbAutomaticSamplesDayData getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<PbAutomaticSamplesDayData> parser() {
            return PARSER;
         }

         private PbAutomaticSamplesDayData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
         }

         private PbAutomaticSamplesDayData() {
            this.memoizedIsInitialized = -1;
            this.deviceUuid_ = "";
         }

         protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbAutomaticSamplesDayData();
         }

         private PbAutomaticSamplesDayData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
               boolean done = false;

               try {
                  while(!done) {
                     int tag = input.readTag();
                     switch(tag) {
                     case 0:
                        done = true;
                        break;
                     case 8:
                        this.bitField0_ |= 1;
                        this.deviceId_ = input.readUInt64();
                        break;
                     case 16:
                        this.bitField0_ |= 2;
                        this.stateHash_ = input.readUInt32();
                        break;
                     case 26:
                        AutomaticSamples.PbAutomaticSampleSessions.Builder subBuilder = null;
                        if ((this.bitField0_ & 4) != 0) {
                           subBuilder = this.samples_.toBuilder();
                        }

                        this.samples_ = input.readMessage(AutomaticSamples.PbAutomaticSampleSessions.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                           subBuilder.mergeFrom(this.samples_);
                           this.samples_ = subBuilder.buildPartial();
                        }

                        this.bitField0_ |= 4;
                        break;
                     case 34:
                        ByteString bs = input.readBytes();
                        this.bitField0_ |= 8;
                        this.deviceUuid_ = bs;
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
         }

         public static final Descriptors.Descriptor getDescriptor() {
            return AutomaticSamplesResponse.getDayDataDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AutomaticSamplesResponse.getDayDataFieldAccessorTable().ensureFieldAccessorsInitialized(PbAutomaticSamplesDayData.class, Builder.class);
         }

         public boolean hasDeviceId() {
            return (this.bitField0_ & 1) != 0;
         }

         public long getDeviceId() {
            return this.deviceId_;
         }

         public boolean hasStateHash() {
            return (this.bitField0_ & 2) != 0;
         }

         public int getStateHash() {
            return this.stateHash_;
         }

         public boolean hasSamples() {
            return (this.bitField0_ & 4) != 0;
         }

         public AutomaticSamples.PbAutomaticSampleSessions getSamples() {
            return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
         }

         public AutomaticSamples.PbAutomaticSampleSessionsOrBuilder getSamplesOrBuilder() {
            return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
         }

         public boolean hasDeviceUuid() {
            return (this.bitField0_ & 8) != 0;
         }

         public String getDeviceUuid() {
            Object ref = this.deviceUuid_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.deviceUuid_ = s;
               }

               return s;
            }
         }

         public ByteString getDeviceUuidBytes() {
            Object ref = this.deviceUuid_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.deviceUuid_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
               return true;
            } else if (isInitialized == 0) {
               return false;
            } else if (this.hasSamples() && !this.getSamples().isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
               output.writeUInt64(1, this.deviceId_);
            }

            if ((this.bitField0_ & 2) != 0) {
               output.writeUInt32(2, this.stateHash_);
            }

            if ((this.bitField0_ & 4) != 0) {
               output.writeMessage(3, this.getSamples());
            }

            if ((this.bitField0_ & 8) != 0) {
               GeneratedMessageV3.writeString(output, 4, this.deviceUuid_);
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
                  size += CodedOutputStream.computeUInt64Size(1, this.deviceId_);
               }

               if ((this.bitField0_ & 2) != 0) {
                  size += CodedOutputStream.computeUInt32Size(2, this.stateHash_);
               }

               if ((this.bitField0_ & 4) != 0) {
                  size += CodedOutputStream.computeMessageSize(3, this.getSamples());
               }

               if ((this.bitField0_ & 8) != 0) {
                  size += GeneratedMessageV3.computeStringSize(4, this.deviceUuid_);
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof PbAutomaticSamplesDayData)) {
               return super.equals(obj);
            } else {
               PbAutomaticSamplesDayData other = (PbAutomaticSamplesDayData)obj;
               if (this.hasDeviceId() != other.hasDeviceId()) {
                  return false;
               } else if (this.hasDeviceId() && this.getDeviceId() != other.getDeviceId()) {
                  return false;
               } else if (this.hasStateHash() != other.hasStateHash()) {
                  return false;
               } else if (this.hasStateHash() && this.getStateHash() != other.getStateHash()) {
                  return false;
               } else if (this.hasSamples() != other.hasSamples()) {
                  return false;
               } else if (this.hasSamples() && !this.getSamples().equals(other.getSamples())) {
                  return false;
               } else if (this.hasDeviceUuid() != other.hasDeviceUuid()) {
                  return false;
               } else if (this.hasDeviceUuid() && !this.getDeviceUuid().equals(other.getDeviceUuid())) {
                  return false;
               } else if (!this.unknownFields.equals(other.unknownFields)) {
                  return false;
               } else {
                  return true;
               }
            }
         }

         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 779 + getDescriptor().hashCode();
               if (this.hasDeviceId()) {
                  hash = 37 * hash + 1;
                  hash = 53 * hash + Internal.hashLong(this.getDeviceId());
               }

               if (this.hasStateHash()) {
                  hash = 37 * hash + 2;
                  hash = 53 * hash + this.getStateHash();
               }

               if (this.hasSamples()) {
                  hash = 37 * hash + 3;
                  hash = 53 * hash + this.getSamples().hashCode();
               }

               if (this.hasDeviceUuid()) {
                  hash = 37 * hash + 4;
                  hash = 53 * hash + this.getDeviceUuid().hashCode();
               }

               hash = 29 * hash + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public Builder newBuilderForType() {
            return newBuilder();
         }

         static void assignDayDataBits(PbAutomaticSamplesDayData data, int bits) {
            data.bitField0_ = bits;
         }

         static void assignDeviceId(PbAutomaticSamplesDayData data, long deviceId) {
            data.deviceId_ = deviceId;
         }

         static void assignDayDataStateHash(PbAutomaticSamplesDayData data, int stateHash) {
            data.stateHash_ = stateHash;
         }

         static void assignDayDataSamples(PbAutomaticSamplesDayData data, AutomaticSamples.PbAutomaticSampleSessions samples) {
            data.samples_ = samples;
         }

         static void assignDeviceUuid(PbAutomaticSamplesDayData data, Object deviceUuid) {
            data.deviceUuid_ = deviceUuid;
         }

         static Object deviceUuidOf(PbAutomaticSamplesDayData data) {
            return data.deviceUuid_;
         }

         public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbAutomaticSamplesDayDataOrBuilder {
            private int bitField0_;
            private long deviceId_;
            private int stateHash_;
            private AutomaticSamples.PbAutomaticSampleSessions samples_;
            private SingleFieldBuilderV3<AutomaticSamples.PbAutomaticSampleSessions, AutomaticSamples.PbAutomaticSampleSessions.Builder, AutomaticSamples.PbAutomaticSampleSessionsOrBuilder> samplesBuilder_;
            private Object deviceUuid_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
               return AutomaticSamplesResponse.getDayDataDescriptor();
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return AutomaticSamplesResponse.getDayDataFieldAccessorTable().ensureFieldAccessorsInitialized(PbAutomaticSamplesDayData.class, Builder.class);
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
                  this.getSamplesFieldBuilder();
               }

            }

            public Builder clear() {
               super.clear();
               this.deviceId_ = 0L;
               this.bitField0_ &= -2;
               this.stateHash_ = 0;
               this.bitField0_ &= -3;
               if (this.samplesBuilder_ == null) {
                  this.samples_ = null;
               } else {
                  this.samplesBuilder_.clear();
               }

               this.bitField0_ &= -5;
               this.deviceUuid_ = "";
               this.bitField0_ &= -9;
               return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
               return AutomaticSamplesResponse.getDayDataDescriptor();
            }

            public PbAutomaticSamplesDayData getDefaultInstanceForType() {
               return PbAutomaticSamplesDayData.getDefaultInstance();
            }

            public PbAutomaticSamplesDayData build() {
               PbAutomaticSamplesDayData result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public PbAutomaticSamplesDayData buildPartial() {
               PbAutomaticSamplesDayData result = new PbAutomaticSamplesDayData(this);
               int from_bitField0_ = this.bitField0_;
               int to_bitField0_ = 0;
               if ((from_bitField0_ & 1) != 0) {
                  PbAutomaticSamplesDayData.assignDeviceId(result, this.deviceId_);
                  to_bitField0_ |= 1;
               }

               if ((from_bitField0_ & 2) != 0) {
                  PbAutomaticSamplesDayData.assignDayDataStateHash(result, this.stateHash_);
                  to_bitField0_ |= 2;
               }

               if ((from_bitField0_ & 4) != 0) {
                  if (this.samplesBuilder_ == null) {
                     PbAutomaticSamplesDayData.assignDayDataSamples(result, this.samples_);
                  } else {
                     PbAutomaticSamplesDayData.assignDayDataSamples(result, this.samplesBuilder_.build());
                  }

                  to_bitField0_ |= 4;
               }

               if ((from_bitField0_ & 8) != 0) {
                  to_bitField0_ |= 8;
               }

               PbAutomaticSamplesDayData.assignDeviceUuid(result, this.deviceUuid_);
               PbAutomaticSamplesDayData.assignDayDataBits(result, to_bitField0_);
               this.onBuilt();
               return result;
            }

            public Builder clone() {
               return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
               return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
               return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
               return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
               if (other instanceof PbAutomaticSamplesDayData) {
                  return this.mergeFrom((PbAutomaticSamplesDayData)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public Builder mergeFrom(PbAutomaticSamplesDayData other) {
               if (other == PbAutomaticSamplesDayData.getDefaultInstance()) {
                  return this;
               } else {
                  if (other.hasDeviceId()) {
                     this.setDeviceId(other.getDeviceId());
                  }

                  if (other.hasStateHash()) {
                     this.setStateHash(other.getStateHash());
                  }

                  if (other.hasSamples()) {
                     this.mergeSamples(other.getSamples());
                  }

                  if (other.hasDeviceUuid()) {
                     this.bitField0_ |= 8;
                     this.deviceUuid_ = PbAutomaticSamplesDayData.deviceUuidOf(other);
                     this.onChanged();
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public final boolean isInitialized() {
               if (this.hasSamples() && !this.getSamples().isInitialized()) {
                  return false;
               } else {
                  return true;
               }
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               PbAutomaticSamplesDayData parsedMessage = null;

               try {
                  parsedMessage = PbAutomaticSamplesDayData.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (PbAutomaticSamplesDayData)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public boolean hasDeviceId() {
               return (this.bitField0_ & 1) != 0;
            }

            public long getDeviceId() {
               return this.deviceId_;
            }

            public Builder setDeviceId(long value) {
               this.bitField0_ |= 1;
               this.deviceId_ = value;
               this.onChanged();
               return this;
            }

            public Builder clearDeviceId() {
               this.bitField0_ &= -2;
               this.deviceId_ = 0L;
               this.onChanged();
               return this;
            }

            public boolean hasStateHash() {
               return (this.bitField0_ & 2) != 0;
            }

            public int getStateHash() {
               return this.stateHash_;
            }

            public Builder setStateHash(int value) {
               this.bitField0_ |= 2;
               this.stateHash_ = value;
               this.onChanged();
               return this;
            }

            public Builder clearStateHash() {
               this.bitField0_ &= -3;
               this.stateHash_ = 0;
               this.onChanged();
               return this;
            }

            public boolean hasSamples() {
               return (this.bitField0_ & 4) != 0;
            }

            public AutomaticSamples.PbAutomaticSampleSessions getSamples() {
               if (this.samplesBuilder_ == null) {
                  return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
               } else {
                  return this.samplesBuilder_.getMessage();
               }
            }

            public Builder setSamples(AutomaticSamples.PbAutomaticSampleSessions value) {
               if (this.samplesBuilder_ == null) {
                  if (value == null) {
                     throw new NullPointerException();
                  }

                  this.samples_ = value;
                  this.onChanged();
               } else {
                  this.samplesBuilder_.setMessage(value);
               }

               this.bitField0_ |= 4;
               return this;
            }

            public Builder setSamples(AutomaticSamples.PbAutomaticSampleSessions.Builder builderForValue) {
               if (this.samplesBuilder_ == null) {
                  this.samples_ = builderForValue.build();
                  this.onChanged();
               } else {
                  this.samplesBuilder_.setMessage(builderForValue.build());
               }

               this.bitField0_ |= 4;
               return this;
            }

            public Builder mergeSamples(AutomaticSamples.PbAutomaticSampleSessions value) {
               if (this.samplesBuilder_ == null) {
                  if ((this.bitField0_ & 4) != 0 && this.samples_ != null && this.samples_ != AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance()) {
                     this.samples_ = AutomaticSamples.PbAutomaticSampleSessions.newBuilder(this.samples_).mergeFrom(value).buildPartial();
                  } else {
                     this.samples_ = value;
                  }

                  this.onChanged();
               } else {
                  this.samplesBuilder_.mergeFrom(value);
               }

               this.bitField0_ |= 4;
               return this;
            }

            public Builder clearSamples() {
               if (this.samplesBuilder_ == null) {
                  this.samples_ = null;
                  this.onChanged();
               } else {
                  this.samplesBuilder_.clear();
               }

               this.bitField0_ &= -5;
               return this;
            }

            public AutomaticSamples.PbAutomaticSampleSessions.Builder getSamplesBuilder() {
               this.bitField0_ |= 4;
               this.onChanged();
               return (AutomaticSamples.PbAutomaticSampleSessions.Builder)this.getSamplesFieldBuilder().getBuilder();
            }

            public AutomaticSamples.PbAutomaticSampleSessionsOrBuilder getSamplesOrBuilder() {
               if (this.samplesBuilder_ != null) {
                  return this.samplesBuilder_.getMessageOrBuilder();
               } else {
                  return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
               }
            }

            private SingleFieldBuilderV3<AutomaticSamples.PbAutomaticSampleSessions, AutomaticSamples.PbAutomaticSampleSessions.Builder, AutomaticSamples.PbAutomaticSampleSessionsOrBuilder> getSamplesFieldBuilder() {
               if (this.samplesBuilder_ == null) {
                  this.samplesBuilder_ = new SingleFieldBuilderV3<>(this.getSamples(), this.getParentForChildren(), this.isClean());
                  this.samples_ = null;
               }

               return this.samplesBuilder_;
            }

            public boolean hasDeviceUuid() {
               return (this.bitField0_ & 8) != 0;
            }

            public String getDeviceUuid() {
               Object ref = this.deviceUuid_;
               if (!(ref instanceof String)) {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  if (bs.isValidUtf8()) {
                     this.deviceUuid_ = s;
                  }

                  return s;
               } else {
                  return (String)ref;
               }
            }

            public ByteString getDeviceUuidBytes() {
               Object ref = this.deviceUuid_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.deviceUuid_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public Builder setDeviceUuid(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 8;
                  this.deviceUuid_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public Builder clearDeviceUuid() {
               this.bitField0_ &= -9;
               this.deviceUuid_ = PbAutomaticSamplesDayData.getDefaultInstance().getDeviceUuid();
               this.onChanged();
               return this;
            }

            public Builder setDeviceUuidBytes(ByteString value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.bitField0_ |= 8;
                  this.deviceUuid_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return super.mergeUnknownFields(unknownFields);
            }
         }
      }

      public interface PbAutomaticSamplesDayDataOrBuilder extends MessageOrBuilder {
         boolean hasDeviceId();

         long getDeviceId();

         boolean hasStateHash();

         int getStateHash();

         boolean hasSamples();

         AutomaticSamples.PbAutomaticSampleSessions getSamples();

         AutomaticSamples.PbAutomaticSampleSessionsOrBuilder getSamplesOrBuilder();

         boolean hasDeviceUuid();

         String getDeviceUuid();

         ByteString getDeviceUuidBytes();
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbAutomaticSampleReadResponseOrBuilder {
         private int bitField0_;
         private List<PbAutomaticSamplesDayData> days_;
         private RepeatedFieldBuilderV3<PbAutomaticSamplesDayData, PbAutomaticSamplesDayData.Builder, PbAutomaticSamplesDayDataOrBuilder> daysBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AutomaticSamplesResponse.getReadResponseDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AutomaticSamplesResponse.getReadResponseFieldAccessorTable().ensureFieldAccessorsInitialized(PbAutomaticSampleReadResponse.class, Builder.class);
         }

         private Builder() {
            this.days_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.days_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               this.getDaysFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            if (this.daysBuilder_ == null) {
               this.days_ = Collections.emptyList();
               this.bitField0_ &= -2;
            } else {
               this.daysBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AutomaticSamplesResponse.getReadResponseDescriptor();
         }

         public PbAutomaticSampleReadResponse getDefaultInstanceForType() {
            return PbAutomaticSampleReadResponse.getDefaultInstance();
         }

         public PbAutomaticSampleReadResponse build() {
            PbAutomaticSampleReadResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PbAutomaticSampleReadResponse buildPartial() {
            PbAutomaticSampleReadResponse result = new PbAutomaticSampleReadResponse(this);
            int from_bitField0_ = this.bitField0_;
            if (this.daysBuilder_ == null) {
               if ((from_bitField0_ & 1) != 0) {
                  this.days_ = Collections.unmodifiableList(this.days_);
                  this.bitField0_ &= -2;
               }

               PbAutomaticSampleReadResponse.assignDays(result, this.days_);
            } else {
               PbAutomaticSampleReadResponse.assignDays(result, this.daysBuilder_.build());
            }

            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof PbAutomaticSampleReadResponse) {
               return this.mergeFrom((PbAutomaticSampleReadResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(PbAutomaticSampleReadResponse other) {
            if (other == PbAutomaticSampleReadResponse.getDefaultInstance()) {
               return this;
            } else {
               if (this.daysBuilder_ == null) {
                  if (!PbAutomaticSampleReadResponse.daysOf(other).isEmpty()) {
                     if (this.days_.isEmpty()) {
                        this.days_ = PbAutomaticSampleReadResponse.daysOf(other);
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureDaysIsMutable();
                        this.days_.addAll(PbAutomaticSampleReadResponse.daysOf(other));
                     }

                     this.onChanged();
                  }
               } else if (!PbAutomaticSampleReadResponse.daysOf(other).isEmpty()) {
                  if (this.daysBuilder_.isEmpty()) {
                     this.daysBuilder_.dispose();
                     this.daysBuilder_ = null;
                     this.days_ = PbAutomaticSampleReadResponse.daysOf(other);
                     this.bitField0_ &= -2;
                     this.daysBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getDaysFieldBuilder() : null;
                  } else {
                     this.daysBuilder_.addAllMessages(PbAutomaticSampleReadResponse.daysOf(other));
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            for(int i = 0; i < this.getDaysCount(); ++i) {
               if (!this.getDays(i).isInitialized()) {
                  return false;
               }
            }

            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PbAutomaticSampleReadResponse parsedMessage = null;

            try {
               parsedMessage = PbAutomaticSampleReadResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PbAutomaticSampleReadResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureDaysIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
               this.days_ = new ArrayList<>(this.days_);
               this.bitField0_ |= 1;
            }

         }

         public List<PbAutomaticSamplesDayData> getDaysList() {
            return this.daysBuilder_ == null ? Collections.unmodifiableList(this.days_) : this.daysBuilder_.getMessageList();
         }

         public int getDaysCount() {
            return this.daysBuilder_ == null ? this.days_.size() : this.daysBuilder_.getCount();
         }

         public PbAutomaticSamplesDayData getDays(int index) {
            return this.daysBuilder_ == null ? this.days_.get(index) : this.daysBuilder_.getMessage(index);
         }

         public Builder setDays(int index, PbAutomaticSamplesDayData value) {
            if (this.daysBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureDaysIsMutable();
               this.days_.set(index, value);
               this.onChanged();
            } else {
               this.daysBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Builder setDays(int index, PbAutomaticSamplesDayData.Builder builderForValue) {
            if (this.daysBuilder_ == null) {
               this.ensureDaysIsMutable();
               this.days_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.daysBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addDays(PbAutomaticSamplesDayData value) {
            if (this.daysBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureDaysIsMutable();
               this.days_.add(value);
               this.onChanged();
            } else {
               this.daysBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addDays(int index, PbAutomaticSamplesDayData value) {
            if (this.daysBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureDaysIsMutable();
               this.days_.add(index, value);
               this.onChanged();
            } else {
               this.daysBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Builder addDays(PbAutomaticSamplesDayData.Builder builderForValue) {
            if (this.daysBuilder_ == null) {
               this.ensureDaysIsMutable();
               this.days_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.daysBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Builder addDays(int index, PbAutomaticSamplesDayData.Builder builderForValue) {
            if (this.daysBuilder_ == null) {
               this.ensureDaysIsMutable();
               this.days_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.daysBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addAllDays(Iterable<? extends PbAutomaticSamplesDayData> values) {
            if (this.daysBuilder_ == null) {
               this.ensureDaysIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.days_);
               this.onChanged();
            } else {
               this.daysBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Builder clearDays() {
            if (this.daysBuilder_ == null) {
               this.days_ = Collections.emptyList();
               this.bitField0_ &= -2;
               this.onChanged();
            } else {
               this.daysBuilder_.clear();
            }

            return this;
         }

         public Builder removeDays(int index) {
            if (this.daysBuilder_ == null) {
               this.ensureDaysIsMutable();
               this.days_.remove(index);
               this.onChanged();
            } else {
               this.daysBuilder_.remove(index);
            }

            return this;
         }

         public PbAutomaticSamplesDayData.Builder getDaysBuilder(int index) {
            return (PbAutomaticSamplesDayData.Builder)this.getDaysFieldBuilder().getBuilder(index);
         }

         public PbAutomaticSamplesDayDataOrBuilder getDaysOrBuilder(int index) {
            return this.daysBuilder_ == null ? this.days_.get(index) : this.daysBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends PbAutomaticSamplesDayDataOrBuilder> getDaysOrBuilderList() {
            return this.daysBuilder_ != null ? this.daysBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.days_);
         }

         public PbAutomaticSamplesDayData.Builder addDaysBuilder() {
            return (PbAutomaticSamplesDayData.Builder)this.getDaysFieldBuilder().addBuilder(PbAutomaticSamplesDayData.getDefaultInstance());
         }

         public PbAutomaticSamplesDayData.Builder addDaysBuilder(int index) {
            return (PbAutomaticSamplesDayData.Builder)this.getDaysFieldBuilder().addBuilder(index, PbAutomaticSamplesDayData.getDefaultInstance());
         }

         public List<PbAutomaticSamplesDayData.Builder> getDaysBuilderList() {
            return this.getDaysFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<PbAutomaticSamplesDayData, PbAutomaticSamplesDayData.Builder, PbAutomaticSamplesDayDataOrBuilder> getDaysFieldBuilder() {
            if (this.daysBuilder_ == null) {
               this.daysBuilder_ = new RepeatedFieldBuilderV3<>(this.days_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
               this.days_ = null;
            }

            return this.daysBuilder_;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }

   public interface PbAutomaticSampleStoreResponseOrBuilder extends MessageOrBuilder {
      boolean hasStateHash();

      int getStateHash();

      boolean hasKnownStateHashMatched();

      boolean getKnownStateHashMatched();

      boolean hasSamples();

      AutomaticSamples.PbAutomaticSampleSessions getSamples();

      AutomaticSamples.PbAutomaticSampleSessionsOrBuilder getSamplesOrBuilder();
   }

   public static final class PbAutomaticSampleStoreResponse extends GeneratedMessageV3 implements PbAutomaticSampleStoreResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int STATE_HASH_FIELD_NUMBER = 1;
      private int stateHash_;
      public static final int KNOWN_STATE_HASH_MATCHED_FIELD_NUMBER = 2;
      private boolean knownStateHashMatched_;
      public static final int SAMPLES_FIELD_NUMBER = 3;
      private AutomaticSamples.PbAutomaticSampleSessions samples_;
      private byte memoizedIsInitialized;
      private static final PbAutomaticSampleStoreResponse DEFAULT_INSTANCE = new PbAutomaticSampleStoreResponse();

      @Override
      public PbAutomaticSampleStoreResponse getDefaultInstanceForType() {
          return DEFAULT_INSTANCE;
      }
      @Deprecated
      public static final Parser<PbAutomaticSampleStoreResponse> PARSER = new AbstractParser<PbAutomaticSampleStoreResponse>() {
         public PbAutomaticSampleStoreResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PbAutomaticSampleStoreResponse(input, extensionRegistry);
         }
      };

      public static PbAutomaticSampleStoreResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PbAutomaticSampleStoreResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PbAutomaticSampleStoreResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PbAutomaticSampleStoreResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(PbAutomaticSampleStoreResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      public static PbAutomaticSampleStoreResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PbAutomaticSampleStoreResponse> parser() {
         return PARSER;
      }

      private PbAutomaticSampleStoreResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PbAutomaticSampleStoreResponse() {
         this.memoizedIsInitialized = -1;
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new PbAutomaticSampleStoreResponse();
      }

      private PbAutomaticSampleStoreResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 8:
                     this.bitField0_ |= 1;
                     this.stateHash_ = input.readUInt32();
                     break;
                  case 16:
                     this.bitField0_ |= 2;
                     this.knownStateHashMatched_ = input.readBool();
                     break;
                  case 26:
                     AutomaticSamples.PbAutomaticSampleSessions.Builder subBuilder = null;
                     if ((this.bitField0_ & 4) != 0) {
                        subBuilder = this.samples_.toBuilder();
                     }

                     this.samples_ = input.readMessage(AutomaticSamples.PbAutomaticSampleSessions.PARSER, extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.samples_);
                        this.samples_ = subBuilder.buildPartial();
                     }

                     this.bitField0_ |= 4;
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
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return AutomaticSamplesResponse.getStoreResponseDescriptor();
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return AutomaticSamplesResponse.getStoreResponseFieldAccessorTable().ensureFieldAccessorsInitialized(PbAutomaticSampleStoreResponse.class, Builder.class);
      }

      public boolean hasStateHash() {
         return (this.bitField0_ & 1) != 0;
      }

      public int getStateHash() {
         return this.stateHash_;
      }

      public boolean hasKnownStateHashMatched() {
         return (this.bitField0_ & 2) != 0;
      }

      public boolean getKnownStateHashMatched() {
         return this.knownStateHashMatched_;
      }

      public boolean hasSamples() {
         return (this.bitField0_ & 4) != 0;
      }

      public AutomaticSamples.PbAutomaticSampleSessions getSamples() {
         return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
      }

      public AutomaticSamples.PbAutomaticSampleSessionsOrBuilder getSamplesOrBuilder() {
         return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (this.hasSamples() && !this.getSamples().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) != 0) {
            output.writeUInt32(1, this.stateHash_);
         }

         if ((this.bitField0_ & 2) != 0) {
            output.writeBool(2, this.knownStateHashMatched_);
         }

         if ((this.bitField0_ & 4) != 0) {
            output.writeMessage(3, this.getSamples());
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
               size += CodedOutputStream.computeUInt32Size(1, this.stateHash_);
            }

            if ((this.bitField0_ & 2) != 0) {
               size += CodedOutputStream.computeBoolSize(2, this.knownStateHashMatched_);
            }

            if ((this.bitField0_ & 4) != 0) {
               size += CodedOutputStream.computeMessageSize(3, this.getSamples());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PbAutomaticSampleStoreResponse)) {
            return super.equals(obj);
         } else {
            PbAutomaticSampleStoreResponse other = (PbAutomaticSampleStoreResponse)obj;
            if (this.hasStateHash() != other.hasStateHash()) {
               return false;
            } else if (this.hasStateHash() && this.getStateHash() != other.getStateHash()) {
               return false;
            } else if (this.hasKnownStateHashMatched() != other.hasKnownStateHashMatched()) {
               return false;
            } else if (this.hasKnownStateHashMatched() && this.getKnownStateHashMatched() != other.getKnownStateHashMatched()) {
               return false;
            } else if (this.hasSamples() != other.hasSamples()) {
               return false;
            } else if (this.hasSamples() && !this.getSamples().equals(other.getSamples())) {
               return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
               return false;
            } else {
               return true;
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779 + getDescriptor().hashCode();
            if (this.hasStateHash()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getStateHash();
            }

            if (this.hasKnownStateHashMatched()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + Internal.hashBoolean(this.getKnownStateHashMatched());
            }

            if (this.hasSamples()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getSamples().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      static void assignStoreResponseStateHash(PbAutomaticSampleStoreResponse response, int stateHash) {
         response.stateHash_ = stateHash;
      }

      static void assignKnownStateHashMatched(PbAutomaticSampleStoreResponse response, boolean knownStateHashMatched) {
         response.knownStateHashMatched_ = knownStateHashMatched;
      }

      static void assignStoreResponseBits(PbAutomaticSampleStoreResponse response, int bits) {
         response.bitField0_ = bits;
      }

      static void assignStoreResponseSamples(PbAutomaticSampleStoreResponse response, AutomaticSamples.PbAutomaticSampleSessions samples) {
         response.samples_ = samples;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbAutomaticSampleStoreResponseOrBuilder {
         private int bitField0_;
         private int stateHash_;
         private boolean knownStateHashMatched_;
         private AutomaticSamples.PbAutomaticSampleSessions samples_;
         private SingleFieldBuilderV3<AutomaticSamples.PbAutomaticSampleSessions, AutomaticSamples.PbAutomaticSampleSessions.Builder, AutomaticSamples.PbAutomaticSampleSessionsOrBuilder> samplesBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return AutomaticSamplesResponse.getStoreResponseDescriptor();
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AutomaticSamplesResponse.getStoreResponseFieldAccessorTable().ensureFieldAccessorsInitialized(PbAutomaticSampleStoreResponse.class, Builder.class);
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
               this.getSamplesFieldBuilder();
            }

         }

         public Builder clear() {
            super.clear();
            this.stateHash_ = 0;
            this.bitField0_ &= -2;
            this.knownStateHashMatched_ = false;
            this.bitField0_ &= -3;
            if (this.samplesBuilder_ == null) {
               this.samples_ = null;
            } else {
               this.samplesBuilder_.clear();
            }

            this.bitField0_ &= -5;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return AutomaticSamplesResponse.getStoreResponseDescriptor();
         }

         public PbAutomaticSampleStoreResponse getDefaultInstanceForType() {
            return PbAutomaticSampleStoreResponse.getDefaultInstance();
         }

         public PbAutomaticSampleStoreResponse build() {
            PbAutomaticSampleStoreResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PbAutomaticSampleStoreResponse buildPartial() {
            PbAutomaticSampleStoreResponse result = new PbAutomaticSampleStoreResponse(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) != 0) {
               PbAutomaticSampleStoreResponse.assignStoreResponseStateHash(result, this.stateHash_);
               to_bitField0_ |= 1;
            }

            if ((from_bitField0_ & 2) != 0) {
               PbAutomaticSampleStoreResponse.assignKnownStateHashMatched(result, this.knownStateHashMatched_);
               to_bitField0_ |= 2;
            }

            if ((from_bitField0_ & 4) != 0) {
               if (this.samplesBuilder_ == null) {
                  PbAutomaticSampleStoreResponse.assignStoreResponseSamples(result, this.samples_);
               } else {
                  PbAutomaticSampleStoreResponse.assignStoreResponseSamples(result, this.samplesBuilder_.build());
               }

               to_bitField0_ |= 4;
            }

            PbAutomaticSampleStoreResponse.assignStoreResponseBits(result, to_bitField0_);
            this.onBuilt();
            return result;
         }

         public Builder clone() {
            return super.clone();
         }

         public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof PbAutomaticSampleStoreResponse) {
               return this.mergeFrom((PbAutomaticSampleStoreResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(PbAutomaticSampleStoreResponse other) {
            if (other == PbAutomaticSampleStoreResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasStateHash()) {
                  this.setStateHash(other.getStateHash());
               }

               if (other.hasKnownStateHashMatched()) {
                  this.setKnownStateHashMatched(other.getKnownStateHashMatched());
               }

               if (other.hasSamples()) {
                  this.mergeSamples(other.getSamples());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (this.hasSamples() && !this.getSamples().isInitialized()) {
               return false;
            } else {
               return true;
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PbAutomaticSampleStoreResponse parsedMessage = null;

            try {
               parsedMessage = PbAutomaticSampleStoreResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PbAutomaticSampleStoreResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasStateHash() {
            return (this.bitField0_ & 1) != 0;
         }

         public int getStateHash() {
            return this.stateHash_;
         }

         public Builder setStateHash(int value) {
            this.bitField0_ |= 1;
            this.stateHash_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearStateHash() {
            this.bitField0_ &= -2;
            this.stateHash_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasKnownStateHashMatched() {
            return (this.bitField0_ & 2) != 0;
         }

         public boolean getKnownStateHashMatched() {
            return this.knownStateHashMatched_;
         }

         public Builder setKnownStateHashMatched(boolean value) {
            this.bitField0_ |= 2;
            this.knownStateHashMatched_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearKnownStateHashMatched() {
            this.bitField0_ &= -3;
            this.knownStateHashMatched_ = false;
            this.onChanged();
            return this;
         }

         public boolean hasSamples() {
            return (this.bitField0_ & 4) != 0;
         }

         public AutomaticSamples.PbAutomaticSampleSessions getSamples() {
            if (this.samplesBuilder_ == null) {
               return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
            } else {
               return this.samplesBuilder_.getMessage();
            }
         }

         public Builder setSamples(AutomaticSamples.PbAutomaticSampleSessions value) {
            if (this.samplesBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.samples_ = value;
               this.onChanged();
            } else {
               this.samplesBuilder_.setMessage(value);
            }

            this.bitField0_ |= 4;
            return this;
         }

         public Builder setSamples(AutomaticSamples.PbAutomaticSampleSessions.Builder builderForValue) {
            if (this.samplesBuilder_ == null) {
               this.samples_ = builderForValue.build();
               this.onChanged();
            } else {
               this.samplesBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 4;
            return this;
         }

         public Builder mergeSamples(AutomaticSamples.PbAutomaticSampleSessions value) {
            if (this.samplesBuilder_ == null) {
               if ((this.bitField0_ & 4) != 0 && this.samples_ != null && this.samples_ != AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance()) {
                  this.samples_ = AutomaticSamples.PbAutomaticSampleSessions.newBuilder(this.samples_).mergeFrom(value).buildPartial();
               } else {
                  this.samples_ = value;
               }

               this.onChanged();
            } else {
               this.samplesBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 4;
            return this;
         }

         public Builder clearSamples() {
            if (this.samplesBuilder_ == null) {
               this.samples_ = null;
               this.onChanged();
            } else {
               this.samplesBuilder_.clear();
            }

            this.bitField0_ &= -5;
            return this;
         }

         public AutomaticSamples.PbAutomaticSampleSessions.Builder getSamplesBuilder() {
            this.bitField0_ |= 4;
            this.onChanged();
            return (AutomaticSamples.PbAutomaticSampleSessions.Builder)this.getSamplesFieldBuilder().getBuilder();
         }

         public AutomaticSamples.PbAutomaticSampleSessionsOrBuilder getSamplesOrBuilder() {
            if (this.samplesBuilder_ != null) {
               return this.samplesBuilder_.getMessageOrBuilder();
            } else {
               return this.samples_ == null ? AutomaticSamples.PbAutomaticSampleSessions.getDefaultInstance() : this.samples_;
            }
         }

         private SingleFieldBuilderV3<AutomaticSamples.PbAutomaticSampleSessions, AutomaticSamples.PbAutomaticSampleSessions.Builder, AutomaticSamples.PbAutomaticSampleSessionsOrBuilder> getSamplesFieldBuilder() {
            if (this.samplesBuilder_ == null) {
               this.samplesBuilder_ = new SingleFieldBuilderV3<>(this.getSamples(), this.getParentForChildren(), this.isClean());
               this.samples_ = null;
            }

            return this.samplesBuilder_;
         }

         public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }
      }
   }
}
