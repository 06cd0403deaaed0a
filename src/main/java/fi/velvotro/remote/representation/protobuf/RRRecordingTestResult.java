/*
 * Defines an immutable protocol-buffer message that holds two PbLocalDateTime values and the three
 * uint32 fields hr_avg, hr_min and hr_max, together with its mutable Builder, its parser and the
 * descriptor set-up the protobuf runtime needs for reflection. Data comes in through the Builder
 * setters or through PARSER, whose stream constructor reads tags into fields and sets a bit in
 * bitField0_ for each field it sees. buildPartial copies those presence bits and values into a new
 * message, and build also rejects a message that is missing any required field. The outer class's
 * static blocks must run first: they build the file descriptor, then the message descriptor and
 * the field accessor table. A message caches its isInitialized result, serialized size and hash,
 * which is sound because it is not changed after it is returned.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the message's descriptor state. The JVM runs its static blocks on first access, so
 * the descriptor and accessor table exist before the nested message class reads them.
 */
public final class RRRecordingTestResult
{

    /**
     * Private so the holder cannot be instantiated; every member is static.
     */
    private RRRecordingTestResult()
    {
    }


    /**
     * Empty because the message type here declares no extensions of its own.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry)
    {
    }


    public static void registerAllExtensions(ExtensionRegistry registry)
    {
        // The cast sends the call to the ExtensionRegistryLite overload. Without it, overload
        // resolution would choose this more specific overload again and recurse until the stack
        // overflows.
        RRRecordingTestResult.registerAllExtensions((ExtensionRegistryLite) registry);
    }


    public static Descriptors.FileDescriptor getDescriptor()
    {
        // Returns the file descriptor set in the first static block below.
        return descriptor;
    }


    /**
     * Read-only view that both the message and its Builder implement, so code can accept either.
     * Each has-method reports a presence bit. Each get-method returns a value even when the field
     * is absent (0 or a default PbLocalDateTime), so call has first whenever absence matters.
     */
    public interface PbRRRecordingTestResultOrBuilder extends MessageOrBuilder
    {

        // Required field: start_time.
        boolean hasStartTime();

        Types.PbLocalDateTime getStartTime();

        Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

        // Required field: end_time.
        boolean hasEndTime();

        Types.PbLocalDateTime getEndTime();

        Types.PbLocalDateTimeOrBuilder getEndTimeOrBuilder();

        // Required field: hr_avg.
        boolean hasHrAvg();

        int getHrAvg();

        // Required field: hr_min.
        boolean hasHrMin();

        int getHrMin();

        // Required field: hr_max.
        boolean hasHrMax();

        int getHrMax();
    }

    /**
     * Protobuf type {@code data.PbRRRecordingTestResult}
     */
    public static final class PbRRRecordingTestResult extends
            GeneratedMessageV3 implements
            PbRRRecordingTestResultOrBuilder
    {
        // Use PbRRRecordingTestResult.newBuilder() to construct.
        private PbRRRecordingTestResult(GeneratedMessageV3.Builder<?> builder)
        {
            // The base constructor takes over the builder's unknown fields; buildPartial fills the
            // declared fields and presence bits just after this call.
            super(builder);
        }


        /**
         * Used for DEFAULT_INSTANCE and as the start of the stream constructor. All presence bits
         * are zero, so every has-method returns false.
         */
        private PbRRRecordingTestResult()
        {
        }


        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter)
        {
            // Lets the base class create blank instances without a public constructor.
            return new PbRRRecordingTestResult();
        }


        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            // Holds wire fields that matched none of the five known tags, so writing the message
            // back out keeps them.
            return this.unknownFields;
        }


        /**
         * Reads fields until tag 0 (end of input) or an end-group tag. It does not check required
         * fields; AbstractParser's parseFrom does that after this returns.
         */
        private PbRRRecordingTestResult(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            this();
            // A null registry is rejected before any bytes are consumed.
            if (extensionRegistry == null)
            {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try
            {
                boolean done = false;
                while (!done)
                {
                    // A tag is (field number << 3) | wire type. For example, 10 = (1 << 3) | 2 is
                    // the length-delimited start_time, and 24 = (3 << 3) | 0 is the varint hr_avg.
                    // A known field number arriving with a different wire type falls through to
                    // default.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            // readTag returns 0 at the end of input, which ends the loop normally.
                            done = true;
                            break;
                        default:
                        {
                            // parseUnknownField stores the field in unknownFields and returns
                            // false on an end-group tag, which ends this message. default is
                            // written before the other cases, but a Java switch matches by label,
                            // not by position.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        case 10:
                        {
                            Types.PbLocalDateTime.Builder subBuilder = null;
                            // If start_time has already been read, the new occurrence is merged
                            // into the earlier one instead of replacing it.
                            if (((bitField0_ & 0x00000001) != 0))
                            {
                                subBuilder = startTime_.toBuilder();
                            }
                            startTime_ =
                                    input.readMessage(Types.PbLocalDateTime.PARSER,
                                            extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(startTime_);
                                // buildPartial rather than build, so a nested value missing its
                                // own required fields does not stop parsing; isInitialized reports
                                // it later.
                                startTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18:
                        {
                            Types.PbLocalDateTime.Builder subBuilder = null;
                            // end_time gets the same merge-on-repeat handling, tracked by bit 0x2.
                            if (((bitField0_ & 0x00000002) != 0))
                            {
                                subBuilder = endTime_.toBuilder();
                            }
                            endTime_ =
                                    input.readMessage(Types.PbLocalDateTime.PARSER,
                                            extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(endTime_);
                                endTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 24:
                        {
                            // Scalars overwrite, so if hr_avg appears twice the last value wins.
                            // readUInt32 returns a Java int, so a wire value above 2147483647
                            // shows up negative: 4294967295 reads as -1, and writeUInt32 writes
                            // the same bits back.
                            bitField0_ |= 0x00000004;
                            hrAvg_ = input.readUInt32();
                            break;
                        }
                        case 32:
                        {
                            // Bit 0x8 marks hr_min as present; a later occurrence overwrites the
                            // earlier one.
                            bitField0_ |= 0x00000008;
                            hrMin_ = input.readUInt32();
                            break;
                        }
                        case 40:
                        {
                            // Bit 0x10 marks hr_max as present; the last value wins.
                            bitField0_ |= 0x00000010;
                            hrMax_ = input.readUInt32();
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Attaching the partly filled message lets callers keep what was read before the
                // error, as Builder.mergeFrom does.
                throw e.setUnfinishedMessage(this);
            }
            catch (UninitializedMessageException e)
            {
                // A nested message that is missing required fields raises
                // UninitializedMessageException. Converting it means this constructor fails only
                // with InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                // Any other stream failure is wrapped the same way.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            }
            finally
            {
                // Runs on both success and failure, so even an unfinished message carries the
                // unknown fields collected so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }


        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor()
        {
            // Message descriptor taken from the file descriptor in the outer class's second static
            // block.
            return RRRecordingTestResult.internal_static_data_PbRRRecordingTestResult_descriptor;
        }


        @Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            // ensureFieldAccessorsInitialized resolves the reflective accessors for both classes
            // on first use, using the camel-case names listed in the outer static block.
            return RRRecordingTestResult.internal_static_data_PbRRRecordingTestResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PbRRRecordingTestResult.class,
                            Builder.class);
        }

        /**
         * Presence bits: 0x1 start_time, 0x2 end_time, 0x4 hr_avg, 0x8 hr_min, 0x10 hr_max. A
         * scalar counts as set only when its bit is on, because 0 is a valid value.
         */
        private int bitField0_;
        /**
         * Field numbers; they match the numbers passed to writeMessage and writeUInt32 and the
         * numbers inside the tags the stream constructor reads.
         */
        public static final int START_TIME_FIELD_NUMBER = 1;
        private Types.PbLocalDateTime startTime_;
        public static final int END_TIME_FIELD_NUMBER = 2;
        private Types.PbLocalDateTime endTime_;
        public static final int HR_AVG_FIELD_NUMBER = 3;
        private int hrAvg_;
        public static final int HR_MIN_FIELD_NUMBER = 4;
        private int hrMin_;
        public static final int HR_MAX_FIELD_NUMBER = 5;
        private int hrMax_;

        @Override
        public boolean hasStartTime()
        {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public Types.PbLocalDateTime getStartTime()
        {
            // startTime_ stays null until it is read or built in, so an absent field returns the
            // shared default PbLocalDateTime, not null.
            return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }

        @Override
        public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder()
        {
            return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }

        @Override
        public boolean hasEndTime()
        {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @Override
        public Types.PbLocalDateTime getEndTime()
        {
            // Same fallback as start_time: never returns null.
            return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;
        }

        @Override
        public Types.PbLocalDateTimeOrBuilder getEndTimeOrBuilder()
        {
            return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;
        }

        @Override
        public boolean hasHrAvg()
        {
            return ((bitField0_ & 0x00000004) != 0);
        }

        @Override
        public int getHrAvg()
        {
            // Returns 0 when hr_avg is absent, so hasHrAvg is the only way to tell an unset field
            // from a stored 0.
            return hrAvg_;
        }

        @Override
        public boolean hasHrMin()
        {
            return ((bitField0_ & 0x00000008) != 0);
        }

        @Override
        public int getHrMin()
        {
            return hrMin_;
        }

        @Override
        public boolean hasHrMax()
        {
            return ((bitField0_ & 0x00000010) != 0);
        }

        @Override
        public int getHrMax()
        {
            return hrMax_;
        }

        /**
         * Three-state cache: -1 not yet checked, 0 known incomplete, 1 known complete.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
            {
                return true;
            }
            if (isInitialized == 0)
            {
                return false;
            }

            // Checks the required fields in declaration order; the first absent one marks the
            // message incomplete for good.
            if (!hasStartTime())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEndTime())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHrAvg())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHrMin())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasHrMax())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            // Presence alone is not enough: each nested PbLocalDateTime must also pass its own
            // isInitialized.
            if (!getStartTime().isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getEndTime().isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }


        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            // Writes fields in field-number order, and only those whose presence bit is set, so an
            // unset hr_avg is left out rather than written as 0. No required-field check happens
            // here; a partial message is written as it is.
            if (((bitField0_ & 0x00000001) != 0))
            {
                output.writeMessage(1, getStartTime());
            }
            if (((bitField0_ & 0x00000002) != 0))
            {
                output.writeMessage(2, getEndTime());
            }
            if (((bitField0_ & 0x00000004) != 0))
            {
                output.writeUInt32(3, hrAvg_);
            }
            if (((bitField0_ & 0x00000008) != 0))
            {
                output.writeUInt32(4, hrMin_);
            }
            if (((bitField0_ & 0x00000010) != 0))
            {
                output.writeUInt32(5, hrMax_);
            }
            // Unknown fields go last, so data this class does not declare survives a round trip.
            unknownFields.writeTo(output);
        }


        @Override
        public int getSerializedSize()
        {
            // memoizedSize starts at -1 in the base class, meaning not yet computed. Each branch
            // below must match a write in writeTo, or the size will disagree with the actual
            // bytes.
            int size = memoizedSize;
            if (size != -1)
            {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) != 0))
            {
                size += CodedOutputStream
                        .computeMessageSize(1, getStartTime());
            }
            if (((bitField0_ & 0x00000002) != 0))
            {
                size += CodedOutputStream
                        .computeMessageSize(2, getEndTime());
            }
            if (((bitField0_ & 0x00000004) != 0))
            {
                // A uint32 field costs one tag byte plus its varint. For example, hr_avg = 60
                // takes 1 + 1 = 2 bytes, and hr_avg = 150 takes 1 + 2 = 3, because 150 is above
                // 127.
                size += CodedOutputStream
                        .computeUInt32Size(3, hrAvg_);
            }
            if (((bitField0_ & 0x00000008) != 0))
            {
                size += CodedOutputStream
                        .computeUInt32Size(4, hrMin_);
            }
            if (((bitField0_ & 0x00000010) != 0))
            {
                size += CodedOutputStream
                        .computeUInt32Size(5, hrMax_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }


        @Override
        public boolean equals(final Object obj)
        {
            // Identity shortcut before any field comparison.
            if (obj == this)
            {
                return true;
            }
            if (!(obj instanceof PbRRRecordingTestResult))
            {
                // Objects of other types are compared through the base class's descriptor-based
                // equals.
                return super.equals(obj);
            }
            PbRRRecordingTestResult other = (PbRRRecordingTestResult) obj;

            // Presence must match before values are compared, and values are compared only when
            // both sides have the field, so the value of an absent field never affects the result.
            if (hasStartTime() != other.hasStartTime())
            {
                return false;
            }
            if (hasStartTime())
            {
                if (!getStartTime().equals(other.getStartTime()))
                {
                    return false;
                }
            }
            if (hasEndTime() != other.hasEndTime())
            {
                return false;
            }
            if (hasEndTime())
            {
                if (!getEndTime().equals(other.getEndTime()))
                {
                    return false;
                }
            }
            if (hasHrAvg() != other.hasHrAvg())
            {
                return false;
            }
            if (hasHrAvg())
            {
                if (!(getHrAvg()
                        == other.getHrAvg()))
                {
                    return false;
                }
            }
            if (hasHrMin() != other.hasHrMin())
            {
                return false;
            }
            if (hasHrMin())
            {
                if (!(getHrMin()
                        == other.getHrMin()))
                {
                    return false;
                }
            }
            if (hasHrMax() != other.hasHrMax())
            {
                return false;
            }
            if (hasHrMax())
            {
                if (!(getHrMax()
                        == other.getHrMax()))
                {
                    return false;
                }
            }
            // Unknown fields count too: two messages with equal declared fields but different
            // unrecognised data are not equal.
            if (!unknownFields.equals(other.unknownFields))
            {
                return false;
            }
            return true;
        }


        @Override
        public int hashCode()
        {
            // memoizedHashCode is 0 until computed; a hash that comes out as exactly 0 is simply
            // recomputed on each call.
            int hash = memoizedHashCode;
            if (hash != 0)
            {
                return hash;
            }
            // Starts from the descriptor's hash, then for each present field mixes in its number
            // (multiplier 37) and its value (multiplier 53). For hr_avg = 70 with running hash h,
            // h becomes 37*h + 3 and then 53*that + 70, in wrapping int arithmetic. Equal messages
            // share presence and values, so they hash alike.
            hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasStartTime())
            {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getStartTime().hashCode();
            }
            if (hasEndTime())
            {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getEndTime().hashCode();
            }
            if (hasHrAvg())
            {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getHrAvg();
            }
            if (hasHrMin())
            {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getHrMin();
            }
            if (hasHrMax())
            {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getHrMax();
            }
            // Unknown fields go in last, matching their role in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }


        public static PbRRRecordingTestResult parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException
        {
            // PARSER.parseFrom parses and then throws InvalidProtocolBufferException if any
            // required field is missing. The ByteString and byte-array overloads below behave the
            // same way.
            return PARSER.parseFrom(data);
        }


        public static PbRRRecordingTestResult parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // The registry is passed to the stream constructor and on into readMessage for the
            // nested times.
            return PARSER.parseFrom(data, extensionRegistry);
        }


        public static PbRRRecordingTestResult parseFrom(ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }


        public static PbRRRecordingTestResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }


        public static PbRRRecordingTestResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }


        public static PbRRRecordingTestResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }


        public static PbRRRecordingTestResult parseFrom(InputStream input)
                throws IOException
        {
            // parseWithIOException makes stream failures reach the caller as the underlying
            // IOException rather than wrapped.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }


        public static PbRRRecordingTestResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }


        public static PbRRRecordingTestResult parseDelimitedFrom(InputStream input)
                throws IOException
        {
            // Expects a varint length prefix before the message bytes and reads only that many, so
            // several messages can share one stream. It returns null when the stream is already at
            // its end.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }


        public static PbRRRecordingTestResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }


        public static PbRRRecordingTestResult parseFrom(
                CodedInputStream input)
                throws IOException
        {
            // Consumes the given CodedInputStream until its end or until an end-group tag.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }


        public static PbRRRecordingTestResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }


        @Override
        public Builder newBuilderForType()
        {
            // Equivalent to the static newBuilder.
            return newBuilder();
        }


        public static Builder newBuilder()
        {
            // toBuilder on DEFAULT_INSTANCE returns an empty Builder with no merge step.
            return DEFAULT_INSTANCE.toBuilder();
        }


        public static Builder newBuilder(
                PbRRRecordingTestResult prototype)
        {
            // Starts empty and merges prototype into it, so only the fields set in prototype are
            // copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }


        @Override
        public Builder toBuilder()
        {
            // A non-default message is copied into a new Builder through mergeFrom, so later
            // setter calls never change this message.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }


        @Override
        protected Builder newBuilderForType(
                BuilderParent parent)
        {
            // The new Builder reports its edits to parent; this path is used when the message is a
            // field inside another builder.
            Builder builder = new Builder(parent);
            return builder;
        }


        /**
         * Protobuf type {@code data.PbRRRecordingTestResult}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                PbRRRecordingTestResultOrBuilder
        {
            /**
             * Same descriptor as the message class's getDescriptor.
             */
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor()
            {
                return RRRecordingTestResult.internal_static_data_PbRRRecordingTestResult_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable()
            {
                return RRRecordingTestResult.internal_static_data_PbRRRecordingTestResult_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbRRRecordingTestResult.class,
                                Builder.class);
            }

            // Construct using RRRecordingTestResult.PbRRRecordingTestResult.newBuilder()
            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent)
            {
                super(parent);
                // With a parent, onChanged calls reach that parent's builder.
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization()
            {
                // alwaysUseFieldBuilders is a runtime library switch. When it is on, both nested
                // field builders are created at once, so the builder-backed branches of the
                // start_time and end_time accessors are used from the start.
                if (GeneratedMessageV3.alwaysUseFieldBuilders)
                {
                    getStartTimeFieldBuilder();
                    getEndTimeFieldBuilder();
                }
            }

            @Override
            public Builder clear()
            {
                // super.clear resets the unknown fields. Each nested field is emptied in whichever
                // form holds it, and every presence bit is dropped, giving the same state as a
                // fresh Builder.
                super.clear();
                if (startTimeBuilder_ == null)
                {
                    startTime_ = null;
                }
                else
                {
                    startTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (endTimeBuilder_ == null)
                {
                    endTime_ = null;
                }
                else
                {
                    endTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                hrAvg_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                hrMin_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                hrMax_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }


            @Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType()
            {
                return RRRecordingTestResult.internal_static_data_PbRRRecordingTestResult_descriptor;
            }


            @Override
            public PbRRRecordingTestResult getDefaultInstanceForType()
            {
                return PbRRRecordingTestResult.getDefaultInstance();
            }


            @Override
            public PbRRRecordingTestResult build()
            {
                // build adds the required-field check that buildPartial skips.
                PbRRRecordingTestResult result = buildPartial();
                if (!result.isInitialized())
                {
                    // Nothing is returned for an incomplete message; the exception names what is
                    // missing.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }


            @Override
            public PbRRRecordingTestResult buildPartial()
            {
                // Copies only fields whose presence bit is set and rebuilds the mask in
                // to_bitField0_. Absent fields keep the result's null or 0 defaults.
                PbRRRecordingTestResult result = new PbRRRecordingTestResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0))
                {
                    if (startTimeBuilder_ == null)
                    {
                        result.startTime_ = startTime_;
                    }
                    else
                    {
                        // When a field builder owns start_time, startTime_ is null, so the value
                        // must come from the builder's build.
                        result.startTime_ = startTimeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0))
                {
                    if (endTimeBuilder_ == null)
                    {
                        result.endTime_ = endTime_;
                    }
                    else
                    {
                        result.endTime_ = endTimeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0))
                {
                    result.hrAvg_ = hrAvg_;
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0))
                {
                    result.hrMin_ = hrMin_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0))
                {
                    result.hrMax_ = hrMax_;
                    to_bitField0_ |= 0x00000010;
                }
                // The result gets exactly the presence bits copied above; onBuilt then lets the
                // base builder mark itself clean.
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }


            @Override
            public Builder clone()
            {
                return super.clone();
            }


            /**
             * These reflective edit methods just defer to the base class, which routes through the
             * field accessor table.
             */
            @Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value)
            {
                return super.setField(field, value);
            }


            @Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field)
            {
                return super.clearField(field);
            }


            @Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof)
            {
                return super.clearOneof(oneof);
            }


            @Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index,
                    Object value)
            {
                return super.setRepeatedField(field, index, value);
            }


            @Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    Object value)
            {
                return super.addRepeatedField(field, value);
            }


            @Override
            public Builder mergeFrom(Message other)
            {
                // Uses the typed merge when it can; any other Message goes through the reflective
                // merge in the base class.
                if (other instanceof PbRRRecordingTestResult)
                {
                    return mergeFrom((PbRRRecordingTestResult) other);
                }
                else
                {
                    super.mergeFrom(other);
                    return this;
                }
            }


            public Builder mergeFrom(PbRRRecordingTestResult other)
            {
                // Merging the default instance changes nothing, because it has no fields set.
                if (other == PbRRRecordingTestResult.getDefaultInstance())
                {
                    return this;
                }
                // Nested times are merged field by field, while the three integers overwrite:
                // merging hr_max = 180 into a builder holding 175 leaves 180.
                if (other.hasStartTime())
                {
                    mergeStartTime(other.getStartTime());
                }
                if (other.hasEndTime())
                {
                    mergeEndTime(other.getEndTime());
                }
                if (other.hasHrAvg())
                {
                    setHrAvg(other.getHrAvg());
                }
                if (other.hasHrMin())
                {
                    setHrMin(other.getHrMin());
                }
                if (other.hasHrMax())
                {
                    setHrMax(other.getHrMax());
                }
                // Unknown fields from both sides are combined; onChanged then notifies any parent
                // builder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }


            @Override
            public final boolean isInitialized()
            {
                // Not cached, unlike the message's version, because a builder can change between
                // calls.
                if (!hasStartTime())
                {
                    return false;
                }
                if (!hasEndTime())
                {
                    return false;
                }
                if (!hasHrAvg())
                {
                    return false;
                }
                if (!hasHrMin())
                {
                    return false;
                }
                if (!hasHrMax())
                {
                    return false;
                }
                if (!getStartTime().isInitialized())
                {
                    return false;
                }
                if (!getEndTime().isInitialized())
                {
                    return false;
                }
                return true;
            }


            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                // parsePartialFrom skips the required-field check, so a partial stream can still
                // be merged.
                PbRRRecordingTestResult parsedMessage = null;
                try
                {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    // On a parse error, the part already read is kept; the finally block merges it
                    // into this builder, and the error is rethrown as its underlying IOException
                    // when there is one.
                    parsedMessage = (PbRRRecordingTestResult) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same bit layout as the message's bitField0_; buildPartial copies it across.
             */
            private int bitField0_;

            /**
             * start_time lives in exactly one of these two fields: in startTime_ until
             * getStartTimeFieldBuilder runs, then only in startTimeBuilder_.
             */
            private Types.PbLocalDateTime startTime_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startTimeBuilder_;
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public boolean hasStartTime()
            {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Types.PbLocalDateTime getStartTime()
            {
                if (startTimeBuilder_ == null)
                {
                    // Falls back to the default instance while start_time is unset, so callers
                    // never get null.
                    return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
                }
                else
                {
                    return startTimeBuilder_.getMessage();
                }
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder setStartTime(Types.PbLocalDateTime value)
            {
                // Without a field builder, a null value is refused here; with one, the value goes
                // through setMessage, which reports the change itself.
                if (startTimeBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    startTime_ = value;
                    onChanged();
                }
                else
                {
                    startTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder setStartTime(
                    Types.PbLocalDateTime.Builder builderForValue)
            {
                if (startTimeBuilder_ == null)
                {
                    // Uses build rather than buildPartial, so an incomplete nested builder fails
                    // here instead of storing a partial start_time.
                    startTime_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    startTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder mergeStartTime(Types.PbLocalDateTime value)
            {
                if (startTimeBuilder_ == null)
                {
                    // Merges only into a real earlier value. When start_time is unset, null or the
                    // shared default, value simply replaces it.
                    if (((bitField0_ & 0x00000001) != 0) &&
                            startTime_ != null &&
                            startTime_ != Types.PbLocalDateTime.getDefaultInstance())
                    {
                        // The merge goes through a fresh copy builder, so the earlier
                        // PbLocalDateTime object itself is not altered.
                        startTime_ =
                                Types.PbLocalDateTime.newBuilder(startTime_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        startTime_ = value;
                    }
                    onChanged();
                }
                else
                {
                    startTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder clearStartTime()
            {
                if (startTimeBuilder_ == null)
                {
                    startTime_ = null;
                    onChanged();
                }
                else
                {
                    startTimeBuilder_.clear();
                }
                // The value and the presence bit are dropped together, so hasStartTime becomes
                // false and getStartTime returns the default instance.
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Types.PbLocalDateTime.Builder getStartTimeBuilder()
            {
                // Asking for the nested builder marks start_time present even if nothing is then
                // set in it; build will judge it by that nested value's own completeness.
                bitField0_ |= 0x00000001;
                onChanged();
                return getStartTimeFieldBuilder().getBuilder();
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder()
            {
                if (startTimeBuilder_ != null)
                {
                    // Reads the live builder state, so edits made through getStartTimeBuilder are
                    // visible without building.
                    return startTimeBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return startTime_ == null ?
                            Types.PbLocalDateTime.getDefaultInstance() : startTime_;
                }
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            private
            com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>
            getStartTimeFieldBuilder()
            {
                if (startTimeBuilder_ == null)
                {
                    // The field builder starts from the current value and the parent hook;
                    // startTime_ is then set to null so the value is not held in two places.
                    startTimeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>(
                            getStartTime(),
                            getParentForChildren(),
                            isClean());
                    startTime_ = null;
                }
                return startTimeBuilder_;
            }

            /**
             * end_time uses the same two-place storage as start_time, with presence bit 0x2.
             */
            private Types.PbLocalDateTime endTime_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> endTimeBuilder_;
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public boolean hasEndTime()
            {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Types.PbLocalDateTime getEndTime()
            {
                if (endTimeBuilder_ == null)
                {
                    // Falls back to the default instance while end_time is unset.
                    return endTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : endTime_;
                }
                else
                {
                    return endTimeBuilder_.getMessage();
                }
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Builder setEndTime(Types.PbLocalDateTime value)
            {
                if (endTimeBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    endTime_ = value;
                    onChanged();
                }
                else
                {
                    endTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Builder setEndTime(
                    Types.PbLocalDateTime.Builder builderForValue)
            {
                if (endTimeBuilder_ == null)
                {
                    endTime_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    endTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Builder mergeEndTime(Types.PbLocalDateTime value)
            {
                if (endTimeBuilder_ == null)
                {
                    // Same merge rule as start_time: merge into a real earlier value, otherwise
                    // replace.
                    if (((bitField0_ & 0x00000002) != 0) &&
                            endTime_ != null &&
                            endTime_ != Types.PbLocalDateTime.getDefaultInstance())
                    {
                        endTime_ =
                                Types.PbLocalDateTime.newBuilder(endTime_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        endTime_ = value;
                    }
                    onChanged();
                }
                else
                {
                    endTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Builder clearEndTime()
            {
                if (endTimeBuilder_ == null)
                {
                    endTime_ = null;
                    onChanged();
                }
                else
                {
                    endTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Types.PbLocalDateTime.Builder getEndTimeBuilder()
            {
                // Marks end_time present as soon as its nested builder is requested.
                bitField0_ |= 0x00000002;
                onChanged();
                return getEndTimeFieldBuilder().getBuilder();
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            public Types.PbLocalDateTimeOrBuilder getEndTimeOrBuilder()
            {
                if (endTimeBuilder_ != null)
                {
                    return endTimeBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return endTime_ == null ?
                            Types.PbLocalDateTime.getDefaultInstance() : endTime_;
                }
            }
            /**
             * <code>required .PbLocalDateTime end_time = 2;</code>
             */
            private
            com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>
            getEndTimeFieldBuilder()
            {
                if (endTimeBuilder_ == null)
                {
                    endTimeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>(
                            getEndTime(),
                            getParentForChildren(),
                            isClean());
                    // From here on, end_time is held only in endTimeBuilder_.
                    endTime_ = null;
                }
                return endTimeBuilder_;
            }

            /**
             * hr_avg with presence bit 0x4, stored as a signed int although the field is uint32.
             */
            private int hrAvg_;
            /**
             * <code>required uint32 hr_avg = 3;</code>
             */
            public boolean hasHrAvg()
            {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <code>required uint32 hr_avg = 3;</code>
             */
            public int getHrAvg()
            {
                return hrAvg_;
            }
            /**
             * <code>required uint32 hr_avg = 3;</code>
             */
            public Builder setHrAvg(int value)
            {
                // Any int is accepted, including 0 and negatives; 0 still counts as set because
                // the bit is on.
                bitField0_ |= 0x00000004;
                hrAvg_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 hr_avg = 3;</code>
             */
            public Builder clearHrAvg()
            {
                // Restores 0 and drops bit 0x4: getHrAvg still returns 0, but hasHrAvg is false
                // and build fails until hr_avg is set again.
                bitField0_ = (bitField0_ & ~0x00000004);
                hrAvg_ = 0;
                onChanged();
                return this;
            }

            /**
             * hr_min with presence bit 0x8.
             */
            private int hrMin_;
            /**
             * <code>required uint32 hr_min = 4;</code>
             */
            public boolean hasHrMin()
            {
                return ((bitField0_ & 0x00000008) != 0);
            }
            /**
             * <code>required uint32 hr_min = 4;</code>
             */
            public int getHrMin()
            {
                return hrMin_;
            }
            /**
             * <code>required uint32 hr_min = 4;</code>
             */
            public Builder setHrMin(int value)
            {
                // Setting bit 0x8 is what makes a 0 value count as present.
                bitField0_ |= 0x00000008;
                hrMin_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 hr_min = 4;</code>
             */
            public Builder clearHrMin()
            {
                // Clears the value and bit 0x8; build then fails until hr_min is set again.
                bitField0_ = (bitField0_ & ~0x00000008);
                hrMin_ = 0;
                onChanged();
                return this;
            }

            /**
             * hr_max with presence bit 0x10.
             */
            private int hrMax_;
            /**
             * <code>required uint32 hr_max = 5;</code>
             */
            public boolean hasHrMax()
            {
                return ((bitField0_ & 0x00000010) != 0);
            }
            /**
             * <code>required uint32 hr_max = 5;</code>
             */
            public int getHrMax()
            {
                return hrMax_;
            }
            /**
             * <code>required uint32 hr_max = 5;</code>
             */
            public Builder setHrMax(int value)
            {
                // Nothing checks this value against hr_min or hr_avg; the three fields are set
                // independently.
                bitField0_ |= 0x00000010;
                hrMax_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>required uint32 hr_max = 5;</code>
             */
            public Builder clearHrMax()
            {
                // Clears the value and bit 0x10, so the builder is incomplete again.
                bitField0_ = (bitField0_ & ~0x00000010);
                hrMax_ = 0;
                onChanged();
                return this;
            }


            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields)
            {
                // Replaces the held unknown fields rather than merging them.
                return super.setUnknownFields(unknownFields);
            }


            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
            {
                // Combines the given unknown fields with those already held.
                return super.mergeUnknownFields(unknownFields);
            }
        }


        /**
         * Shared empty message with no field set. It fails isInitialized, and toBuilder and
         * mergeFrom recognise it by identity.
         */
        private static final PbRRRecordingTestResult DEFAULT_INSTANCE;

        static
        {
            DEFAULT_INSTANCE = new PbRRRecordingTestResult();
        }


        public static PbRRRecordingTestResult getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Runs the stream constructor for each parse. The field is marked deprecated, so new code
         * should call parser() instead.
         */
        @Deprecated
        public static final Parser<PbRRRecordingTestResult>
                PARSER = new AbstractParser<PbRRRecordingTestResult>()
        {
            @Override
            public PbRRRecordingTestResult parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                // Each call creates a new message; a failure carries the unfinished one in the
                // exception.
                return new PbRRRecordingTestResult(input, extensionRegistry);
            }
        };


        /**
         * Returns the same PARSER instance.
         */
        public static Parser<PbRRRecordingTestResult> parser()
        {
            return PARSER;
        }


        @Override
        public Parser<PbRRRecordingTestResult> getParserForType()
        {
            return PARSER;
        }


        @Override
        public PbRRRecordingTestResult getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Version number for the Java serialization support inherited from the base class.
         */
        private static final long serialVersionUID = 0L;
    }

    /**
     * File descriptor, set once by the static block that follows.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static
    {
        // Serialized schema for this file, split across string literals; only
        // internalBuildGeneratedFileFrom reads it.
        String[] descriptorData = {"\n\031rr_recordtestresult.proto\022\004data\032\013types" +
                                           ".proto\032\020structures.proto\"\245\001\n\027PbRRRecordi" +
                                           "ngTestResult\022$\n\nstart_time\030\001 \002(\0132\020.PbLoca" +
                                           "lDateTime\022\"\n\010end_time\030\002 \002(\0132\020.PbLocalDate" +
                                           "Time\022\024\n\006hr_avg\030\003 \002(\rB\004\200\265\030\024\022\024\n\006hr_min\030\004 \002" +
                                           "(\rB\004\200\265\030\024\022\024\n\006hr_max\030\005 \002(\rB\004\200\265\030\024B@\n\'fi.po" +
                                           "lar.remote.representation.protobufB\025RRReco" +
                                           "rdingTestResult",};

        // Building needs the descriptors of Types and Structures as dependencies, so those classes
        // are initialised first.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[]
                        {
                                Types.getDescriptor(),
                                Structures.getDescriptor(),
                        });
    }

    /**
     * Both are set in the next static block; each depends on descriptor, which the block above
     * sets earlier in source order.
     */
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_data_PbRRRecordingTestResult_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbRRRecordingTestResult_fieldAccessorTable;

    static
    {
        // The message type at index 0 of the file descriptor is the one this class describes.
        internal_static_data_PbRRRecordingTestResult_descriptor = getDescriptor().getMessageTypes().get(0);
        // Camel-case field names in field-number order; the accessor table uses them to find the
        // matching has, get, set and clear methods by reflection.
        internal_static_data_PbRRRecordingTestResult_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_data_PbRRRecordingTestResult_descriptor,
                        new String[]
                                {"StartTime", "EndTime", "HrAvg", "HrMin", "HrMax",});
        // Registering Types.type lets internalUpdateFileDescriptor re-read the file's options with
        // that extension known.
        com.google.protobuf.ExtensionRegistry registry = com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(Types.type);
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Touching both dependency descriptors makes sure their classes are initialised along with
        // this one.
        Types.getDescriptor();
        Structures.getDescriptor();
    }
}
