/*
 * Defines a protocol buffer message holding three packed repeated integer lists: two of
 * zigzag-encoded signed deltas and one of unsigned status values. It also defines the message's
 * builder, its parser and its file descriptor. Bytes enter through the static parseFrom or
 * parseDelimitedFrom methods, which hand them to PARSER; its private constructor reads tags into
 * the lists and then freezes them, while getSerializedSize and writeTo turn the lists back into
 * packed bytes. The builder keeps its lists copy-on-write, with one bit per field, so a built
 * message can share them without copying. The outer class's static block must build the file
 * descriptor before the message descriptor and accessor table exist.
 */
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the file-level descriptor and the message's descriptor and accessor table, all
 * assigned once in the static block at the end; the private constructor prevents instances.
 */
public final class PpIntervals
{
	/**
	 * Message descriptor and reflection accessor table; both are set in the outer static block and
	 * read by getDescriptor and internalGetFieldAccessorTable.
	 */
	private static final Descriptors.Descriptor internal_static_data_PbPpIntervalSamples_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbPpIntervalSamples_fieldAccessorTable;
	private static Descriptors.FileDescriptor descriptor;

	/**
	 * Immutable message: every instance built by parsing or by the builder holds frozen lists, so
	 * getters hand out the internal lists directly.
	 */
	public static final class PbPpIntervalSamples extends GeneratedMessageV3 implements PbPpIntervalSamplesOrBuilder
	{
		private static final long serialVersionUID = 0L;

		// repeated sint32 ppi_delta = 1 [packed = true];
		public static final int PPI_DELTA_FIELD_NUMBER = 1;
		private Internal.IntList ppiDelta_;
		/**
		 * Byte length of the packed ppiDelta payload, -1 until getSerializedSize runs; writeTo
		 * writes it as the length prefix, so the size must be computed before writing.
		 */
		private int ppiDeltaMemoizedSerializedSize = -1;

		// repeated sint32 ppi_error_estimate_delta = 2 [packed = true];
		public static final int PPI_ERROR_ESTIMATE_DELTA_FIELD_NUMBER = 2;
		private Internal.IntList ppiErrorEstimateDelta_;
		private int ppiErrorEstimateDeltaMemoizedSerializedSize = -1;

		// repeated uint32 status = 3 [packed = true];
		public static final int STATUS_FIELD_NUMBER = 3;
		private Internal.IntList status_;
		private int statusMemoizedSerializedSize = -1;

		/**
		 * Cached isInitialized result: -1 means not yet computed and 1 means true.
		 */
		private byte memoizedIsInitialized = -1;

		// Use PbPpIntervalSamples.newBuilder() to construct.
		private PbPpIntervalSamples(GeneratedMessageV3.Builder<?> builder)
		{
			// Lists are left unset here; Builder.buildPartial assigns them right after this call.
			super(builder);
		}

		/**
		 * Starts every list as the library's shared empty list, which is what the default instance
		 * and a message with no data on the wire hold.
		 */
		private PbPpIntervalSamples()
		{
			ppiDelta_ = GeneratedMessageV3.emptyIntList();
			ppiErrorEstimateDelta_ = GeneratedMessageV3.emptyIntList();
			status_ = GeneratedMessageV3.emptyIntList();
		}

		private PbPpIntervalSamples(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			this();
			// A null registry is rejected before any byte is read.
			if (extensionRegistry == null)
			{
				throw new NullPointerException();
			}
			// Bits 1, 2 and 4 record which of the three lists has been replaced by a fresh mutable
			// list during this parse; the first value of a field allocates its list and later
			// values append.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try
			{
				boolean done = false;
				while (!done)
				{
					// A tag is the field number shifted left three bits OR the wire type; readTag
					// returns 0 at end of input, which ends the loop.
					int tag = input.readTag();
					switch (tag)
					{
					case 0:
						done = true;
						break;
					default:
					{
						// Unrecognised tags are kept in unknownFields so they survive a
						// re-serialise; a false return means an end-group tag, which also stops
						// reading.
						if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
						{
							done = true;
						}
						break;
					}
					// Tag 8 is field 1 with wire type 0: a single unpacked value, accepted even
					// though the field is declared packed.
					case 8:
					{
						if (!((mutable_bitField0_ & 1) == 1))
						{
							ppiDelta_ = GeneratedMessageV3.newIntList();
							mutable_bitField0_ |= 1;
						}
						ppiDelta_.addInt(input.readSInt32());
						break;
					}
					// Tag 10 is field 1 with wire type 2: a length-prefixed packed block.
					// pushLimit confines reads to those bytes; for example, a length of 3 with
					// bytes 01 80 01 yields -1 and 64. A zero-length block allocates nothing and
					// leaves the empty list.
					case 10:
					{
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						if (!((mutable_bitField0_ & 1) == 1) && input.getBytesUntilLimit() > 0)
						{
							ppiDelta_ = GeneratedMessageV3.newIntList();
							mutable_bitField0_ |= 1;
						}
						while (input.getBytesUntilLimit() > 0)
						{
							ppiDelta_.addInt(input.readSInt32());
						}
						// Restores the enclosing limit; without it the reader would stop at the
						// end of this block and never see the following fields.
						input.popLimit(limit);
						break;
					}
					// Tags 16 and 18 are field 2, handled exactly like field 1 in both its
					// unpacked and packed forms.
					case 16:
					{
						if (!((mutable_bitField0_ & 2) == 2))
						{
							ppiErrorEstimateDelta_ = GeneratedMessageV3.newIntList();
							mutable_bitField0_ |= 2;
						}
						ppiErrorEstimateDelta_.addInt(input.readSInt32());
						break;
					}
					case 18:
					{
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						if (!((mutable_bitField0_ & 2) == 2) && input.getBytesUntilLimit() > 0)
						{
							ppiErrorEstimateDelta_ = GeneratedMessageV3.newIntList();
							mutable_bitField0_ |= 2;
						}
						while (input.getBytesUntilLimit() > 0)
						{
							ppiErrorEstimateDelta_.addInt(input.readSInt32());
						}
						input.popLimit(limit);
						break;
					}
					// Tags 24 and 26 are field 3, read as unsigned varints into an int, so values
					// above 2147483647 appear negative in Java.
					case 24:
					{
						if (!((mutable_bitField0_ & 4) == 4))
						{
							status_ = GeneratedMessageV3.newIntList();
							mutable_bitField0_ |= 4;
						}
						status_.addInt(input.readUInt32());
						break;
					}
					case 26:
					{
						int length = input.readRawVarint32();
						int limit = input.pushLimit(length);
						if (!((mutable_bitField0_ & 4) == 4) && input.getBytesUntilLimit() > 0)
						{
							status_ = GeneratedMessageV3.newIntList();
							mutable_bitField0_ |= 4;
						}
						while (input.getBytesUntilLimit() > 0)
						{
							status_.addInt(input.readUInt32());
						}
						input.popLimit(limit);
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e)
			{
				// Attaches the partly filled message so callers such as Builder.mergeFrom can keep
				// what was read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (UninitializedMessageException e)
			{
				throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
			} catch (IOException e)
			{
				throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
			} finally
			{
				// Runs on success and on failure alike, so even a partial message carries frozen
				// lists and its unknown fields.
				if (((mutable_bitField0_ & 1) == 1))
				{
					ppiDelta_.makeImmutable();
					mutable_bitField0_ &= ~1;
				}
				if (((mutable_bitField0_ & 2) == 2))
				{
					ppiErrorEstimateDelta_.makeImmutable();
					mutable_bitField0_ &= ~2;
				}
				if (((mutable_bitField0_ & 4) == 4))
				{
					status_.makeImmutable();
					mutable_bitField0_ &= ~4;
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		/**
		 * Shared instance whose three lists are all empty; mergeFrom and toBuilder treat it
		 * specially by identity.
		 */
		public static PbPpIntervalSamples getDefaultInstance()
		{
			return DEFAULT_INSTANCE;
		}

		public static final Descriptors.Descriptor getDescriptor()
		{
			return PpIntervals.internal_static_data_PbPpIntervalSamples_descriptor;
		}

		public static Parser<PbPpIntervalSamples> parser()
		{
			return PARSER;
		}

		/**
		 * Reads a varint length first and then exactly that many bytes as one message, which
		 * allows several messages on one stream.
		 */
		public static PbPpIntervalSamples parseDelimitedFrom(InputStream input) throws IOException
		{
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static PbPpIntervalSamples parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException
		{
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		/**
		 * The ByteBuffer, ByteString and byte-array variants all delegate to PARSER, which runs
		 * the parsing constructor.
		 */
		public static PbPpIntervalSamples parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static PbPpIntervalSamples parseFrom(ByteBuffer data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PbPpIntervalSamples parseFrom(ByteString data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static PbPpIntervalSamples parseFrom(ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PbPpIntervalSamples parseFrom(byte[] data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static PbPpIntervalSamples parseFrom(byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		/**
		 * The stream variants read from the current position and surface parse failures as
		 * IOException.
		 */
		public static PbPpIntervalSamples parseFrom(CodedInputStream input) throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static PbPpIntervalSamples parseFrom(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static PbPpIntervalSamples parseFrom(InputStream input) throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static PbPpIntervalSamples parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		/**
		 * Two messages are equal when all three lists match element by element and the unknown
		 * fields match, so packed and unpacked encodings of the same values compare equal.
		 */
		@Override
		public boolean equals(final Object obj)
		{
			if (obj == this)
			{
				return true;
			}
			if (!(obj instanceof PbPpIntervalSamples))
			{
				// Any other object falls back to the superclass comparison.
				return super.equals(obj);
			}
			PbPpIntervalSamples other = (PbPpIntervalSamples) obj;

			boolean result = true;
			result = result && getPpiDeltaList().equals(other.getPpiDeltaList());
			result = result && getPpiErrorEstimateDeltaList().equals(other.getPpiErrorEstimateDeltaList());
			result = result && getStatusList().equals(other.getStatusList());
			result = result && unknownFields.equals(other.unknownFields);
			return result;
		}

		public PbPpIntervalSamples getDefaultInstanceForType()
		{
			return DEFAULT_INSTANCE;
		}

		@Override
		public Parser<PbPpIntervalSamples> getParserForType()
		{
			return PARSER;
		}

		// repeated sint32 ppi_delta = 1 [packed = true];
		public int getPpiDelta(int index)
		{
			return ppiDelta_.getInt(index);
		}

		// repeated sint32 ppi_delta = 1 [packed = true];
		public int getPpiDeltaCount()
		{
			return ppiDelta_.size();
		}

		/**
		 * The list was frozen by parsing or building, so callers cannot change the message through
		 * it.
		 */
		public List<Integer> getPpiDeltaList()
		{
			return ppiDelta_;
		}

		// repeated sint32 ppi_error_estimate_delta = 2 [packed = true];
		public int getPpiErrorEstimateDelta(int index)
		{
			return ppiErrorEstimateDelta_.getInt(index);
		}

		public int getPpiErrorEstimateDeltaCount()
		{
			return ppiErrorEstimateDelta_.size();
		}

		public List<Integer> getPpiErrorEstimateDeltaList()
		{
			return ppiErrorEstimateDelta_;
		}

		/**
		 * Computes the size once and caches it in memoizedSize. For example, ppiDelta [-1, 64]
		 * zigzags to 1 and 128, giving 1 + 2 = 3 payload bytes, plus 1 tag byte and 1 length byte,
		 * for 5 in total.
		 */
		@Override
		public int getSerializedSize()
		{
			int size = memoizedSize;
			if (size != -1)
			{
				return size;
			}

			size = 0;
			int dataSize = 0;
			for (int i = 0; i < ppiDelta_.size(); i++)
			{
				// computeSInt32SizeNoTag measures the zigzag form, so small negative numbers stay
				// short: -1 takes one byte instead of ten.
				dataSize += CodedOutputStream.computeSInt32SizeNoTag(ppiDelta_.getInt(i));
			}
			size += dataSize;
			if (!getPpiDeltaList().isEmpty())
			{
				// One byte for the tag, which fits because the field numbers are at most 15; the
				// length prefix follows.
				size += 1;
				size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
			}
			// Stored even when the list is empty, as 0; writeTo then skips the header because it
			// checks the list size.
			ppiDeltaMemoizedSerializedSize = dataSize;

			dataSize = 0;
			for (int i = 0; i < ppiErrorEstimateDelta_.size(); i++)
			{
				dataSize += CodedOutputStream.computeSInt32SizeNoTag(ppiErrorEstimateDelta_.getInt(i));
			}
			size += dataSize;
			if (!getPpiErrorEstimateDeltaList().isEmpty())
			{
				size += 1;
				size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
			}
			ppiErrorEstimateDeltaMemoizedSerializedSize = dataSize;

			dataSize = 0;
			for (int i = 0; i < status_.size(); i++)
			{
				dataSize += CodedOutputStream.computeUInt32SizeNoTag(status_.getInt(i));
			}
			size += dataSize;
			if (!getStatusList().isEmpty())
			{
				size += 1;
				size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
			}
			statusMemoizedSerializedSize = dataSize;

			// Unknown fields are written back verbatim, so their bytes count too.
			size += unknownFields.getSerializedSize();
			memoizedSize = size;
			return size;
		}

		// repeated uint32 status = 3 [packed = true];
		public int getStatus(int index)
		{
			return status_.getInt(index);
		}

		public int getStatusCount()
		{
			return status_.size();
		}

		public List<Integer> getStatusList()
		{
			return status_;
		}

		@Override
		public final UnknownFieldSet getUnknownFields()
		{
			return this.unknownFields;
		}

		/**
		 * Mixes the descriptor and each non-empty field with its field number, then caches the
		 * result; empty fields are skipped, so equal messages hash alike.
		 */
		@Override
		public int hashCode()
		{
			int hash = memoizedHashCode;
			if (hash != 0)
			{
				return hash;
			}
			hash = 41;
			hash = (19 * hash) + getDescriptor().hashCode();
			if (getPpiDeltaCount() > 0)
			{
				hash = (37 * hash) + PPI_DELTA_FIELD_NUMBER;
				hash = (53 * hash) + getPpiDeltaList().hashCode();
			}
			if (getPpiErrorEstimateDeltaCount() > 0)
			{
				hash = (37 * hash) + PPI_ERROR_ESTIMATE_DELTA_FIELD_NUMBER;
				hash = (53 * hash) + getPpiErrorEstimateDeltaList().hashCode();
			}
			if (getStatusCount() > 0)
			{
				hash = (37 * hash) + STATUS_FIELD_NUMBER;
				hash = (53 * hash) + getStatusList().hashCode();
			}
			hash = (29 * hash) + unknownFields.hashCode();
			memoizedHashCode = hash;
			return hash;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
		{
			return PpIntervals.internal_static_data_PbPpIntervalSamples_fieldAccessorTable.ensureFieldAccessorsInitialized(
					PbPpIntervalSamples.class, PbPpIntervalSamples.Builder.class);
		}

		/**
		 * No field is required, so the cache is set to 1 and the answer is true.
		 */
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

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		@SuppressWarnings("all")
		protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused)
		{
			// Lets the library create blank instances reflectively; the result has empty lists.
			return new PbPpIntervalSamples();
		}

		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		@Override
		protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
		{
			Builder builder = new Builder(parent);
			return builder;
		}

		public static Builder newBuilder()
		{
			// toBuilder on the default instance takes the branch that skips merging, so the
			// builder starts empty.
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static Builder newBuilder(PbPpIntervalSamples prototype)
		{
			// Copies the prototype's lists into a new builder by merging, which shares its frozen
			// lists until the builder changes them.
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder()
		{
			// Merging from the default instance would add nothing, so a plain builder is returned
			// instead.
			return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException
		{
			// Fills the three memoized payload lengths, which the length prefixes below depend on.
			getSerializedSize();
			if (getPpiDeltaList().size() > 0)
			{
				// Writes the raw tag 10 (field 1, length-delimited) followed by the payload
				// length, then the values without tags.
				output.writeUInt32NoTag(10);
				output.writeUInt32NoTag(ppiDeltaMemoizedSerializedSize);
			}
			// For an empty list this loop writes nothing, matching the skipped header.
			for (int i = 0; i < ppiDelta_.size(); i++)
			{
				output.writeSInt32NoTag(ppiDelta_.getInt(i));
			}
			if (getPpiErrorEstimateDeltaList().size() > 0)
			{
				output.writeUInt32NoTag(18);
				output.writeUInt32NoTag(ppiErrorEstimateDeltaMemoizedSerializedSize);
			}
			for (int i = 0; i < ppiErrorEstimateDelta_.size(); i++)
			{
				output.writeSInt32NoTag(ppiErrorEstimateDelta_.getInt(i));
			}
			if (getStatusList().size() > 0)
			{
				// Tag 26 is field 3, length-delimited; its values are written as unsigned varints,
				// mirroring how they are parsed.
				output.writeUInt32NoTag(26);
				output.writeUInt32NoTag(statusMemoizedSerializedSize);
			}
			for (int i = 0; i < status_.size(); i++)
			{
				output.writeUInt32NoTag(status_.getInt(i));
			}
			// Unknown fields are written after the known ones, so the output order is fields 1, 2,
			// 3 and then any unknown data.
			unknownFields.writeTo(output);
		}

		private static final PbPpIntervalSamples DEFAULT_INSTANCE;

		/**
		 * Each parsePartialFrom call builds a new message through the private parsing constructor;
		 * parser() returns this same object.
		 */
		@Deprecated
		public static final Parser<PbPpIntervalSamples> PARSER = new AbstractParser<PbPpIntervalSamples>()
		{
			@Override
			public PbPpIntervalSamples parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException
			{
				return new PbPpIntervalSamples(input, extensionRegistry);
			}
		};

		static
		{
			// Runs after PARSER's initialiser, creating the empty shared instance.
			DEFAULT_INSTANCE = new PbPpIntervalSamples();
		}

		/**
		 * Mutable counterpart of the message. Bits 1, 2 and 4 of bitField0_ mean the builder owns
		 * a private mutable copy of that list; a clear bit means the list may be shared with a
		 * message or the empty default and must be copied before any change.
		 */
		public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbPpIntervalSamplesOrBuilder
		{
			private int bitField0_;

			// repeated sint32 ppi_delta = 1 [packed = true];
			private Internal.IntList ppiDelta_ = GeneratedMessageV3.emptyIntList();
			// repeated sint32 ppi_error_estimate_delta = 2 [packed = true];
			private Internal.IntList ppiErrorEstimateDelta_ = GeneratedMessageV3.emptyIntList();

			// repeated uint32 status = 3 [packed = true];
			private Internal.IntList status_ = GeneratedMessageV3.emptyIntList();

			// Construct using PbPpIntervalSamples.newBuilder()
			private Builder()
			{
				super();
				maybeForceBuilderInitialization();
			}

			private Builder(GeneratedMessageV3.BuilderParent parent)
			{
				super(parent);
				maybeForceBuilderInitialization();
			}

			public static final Descriptors.Descriptor getDescriptor()
			{
				return PpIntervals.internal_static_data_PbPpIntervalSamples_descriptor;
			}

			/**
			 * Copies the list first if it is shared, then appends every value in iteration order.
			 */
			public Builder addAllPpiDelta(Iterable<? extends Integer> values)
			{
				ensurePpiDeltaIsMutable();
				AbstractMessageLite.Builder.addAll(values, ppiDelta_);
				onChanged();
				return this;
			}

			public Builder addAllPpiErrorEstimateDelta(Iterable<? extends Integer> values)
			{
				ensurePpiErrorEstimateDeltaIsMutable();
				AbstractMessageLite.Builder.addAll(values, ppiErrorEstimateDelta_);
				onChanged();
				return this;
			}

			public Builder addAllStatus(Iterable<? extends Integer> values)
			{
				ensureStatusIsMutable();
				AbstractMessageLite.Builder.addAll(values, status_);
				onChanged();
				return this;
			}

			/**
			 * The append goes to the builder's own copy, so messages already built from this
			 * builder stay unchanged.
			 */
			public Builder addPpiDelta(int value)
			{
				ensurePpiDeltaIsMutable();
				ppiDelta_.addInt(value);
				onChanged();
				return this;
			}

			public Builder addPpiErrorEstimateDelta(int value)
			{
				ensurePpiErrorEstimateDeltaIsMutable();
				ppiErrorEstimateDelta_.addInt(value);
				onChanged();
				return this;
			}

			public Builder addStatus(int value)
			{
				ensureStatusIsMutable();
				status_.addInt(value);
				onChanged();
				return this;
			}

			@Override
			public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
			{
				return super.addRepeatedField(field, value);
			}

			/**
			 * Because isInitialized always returns true here, this never throws for this message
			 * type.
			 */
			public PbPpIntervalSamples build()
			{
				PbPpIntervalSamples result = buildPartial();
				if (!result.isInitialized())
				{
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Freezes each owned list and clears its bit, so the message and builder share the
			 * list; the next builder edit makes a new copy through the ensure methods.
			 */
			public PbPpIntervalSamples buildPartial()
			{
				PbPpIntervalSamples result = new PbPpIntervalSamples(this);
				if (((bitField0_ & 1) == 1))
				{
					ppiDelta_.makeImmutable();
					bitField0_ = (bitField0_ & ~0x00000001);
				}
				result.ppiDelta_ = ppiDelta_;
				if (((bitField0_ & 2) == 2))
				{
					ppiErrorEstimateDelta_.makeImmutable();
					bitField0_ = (bitField0_ & ~0x00000002);
				}
				result.ppiErrorEstimateDelta_ = ppiErrorEstimateDelta_;

				if (((bitField0_ & 4) == 4))
				{
					status_.makeImmutable();
					bitField0_ = (bitField0_ & ~0x00000004);
				}
				result.status_ = status_;

				onBuilt();
				return result;
			}

			/**
			 * Drops the list for the shared empty one and clears the ownership bit, so a later add
			 * copies afresh.
			 */
			public Builder clearPpiDelta()
			{
				ppiDelta_ = GeneratedMessageV3.emptyIntList();
				bitField0_ = (bitField0_ & ~0x00000001);
				onChanged();
				return this;
			}

			public Builder clearPpiErrorEstimateDelta()
			{
				ppiErrorEstimateDelta_ = GeneratedMessageV3.emptyIntList();
				bitField0_ = (bitField0_ & ~0x00000002);
				onChanged();
				return this;
			}

			public Builder clearStatus()
			{
				status_ = GeneratedMessageV3.emptyIntList();
				bitField0_ = (bitField0_ & ~0x00000004);
				onChanged();
				return this;
			}

			@Override
			public Builder clear()
			{
				// The superclass also clears the unknown fields; all three lists and bits then
				// return to the empty state.
				super.clear();
				ppiDelta_ = GeneratedMessageV3.emptyIntList();
				bitField0_ = (bitField0_ & ~0x00000001);
				ppiErrorEstimateDelta_ = GeneratedMessageV3.emptyIntList();
				bitField0_ = (bitField0_ & ~0x00000002);
				status_ = GeneratedMessageV3.emptyIntList();
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			@Override
			public Builder clearField(Descriptors.FieldDescriptor field)
			{
				return super.clearField(field);
			}

			@Override
			public Builder clearOneof(Descriptors.OneofDescriptor oneof)
			{
				return super.clearOneof(oneof);
			}

			@Override
			public Builder clone()
			{
				return (Builder) super.clone();
			}

			@Override
			public PbPpIntervalSamples getDefaultInstanceForType()
			{
				return PbPpIntervalSamples.getDefaultInstance();
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType()
			{
				return PpIntervals.internal_static_data_PbPpIntervalSamples_descriptor;
			}

			public int getPpiDelta(int index)
			{
				return ppiDelta_.getInt(index);
			}

			// repeated sint32 ppi_delta = 1 [packed = true];
			public int getPpiDeltaCount()
			{
				return ppiDelta_.size();
			}

			/**
			 * An owned list is wrapped read-only so callers cannot bypass onChanged; an unowned
			 * list is already frozen and is returned as is.
			 */
			public List<Integer> getPpiDeltaList()
			{
				return (bitField0_ & 1) != 0 ? Collections.unmodifiableList(ppiDelta_) : ppiDelta_;
			}

			// repeated sint32 ppi_error_estimate_delta = 2 [packed = true];
			public int getPpiErrorEstimateDelta(int index)
			{
				return ppiErrorEstimateDelta_.getInt(index);
			}

			public int getPpiErrorEstimateDeltaCount()
			{
				return ppiErrorEstimateDelta_.size();
			}

			public List<Integer> getPpiErrorEstimateDeltaList()
			{
				return (bitField0_ & 2) != 0 ? Collections.unmodifiableList(ppiErrorEstimateDelta_) : ppiErrorEstimateDelta_;
			}

			public int getStatus(int index)
			{
				return status_.getInt(index);
			}

			// repeated uint32 status = 3 [packed = true];
			public int getStatusCount()
			{
				return status_.size();
			}

			public List<Integer> getStatusList()
			{
				return (bitField0_ & 4) != 0 ? Collections.unmodifiableList(status_) : status_;
			}

			@Override
			protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return PpIntervals.internal_static_data_PbPpIntervalSamples_fieldAccessorTable.ensureFieldAccessorsInitialized(
						PbPpIntervalSamples.class, PbPpIntervalSamples.Builder.class);
			}

			@Override
			public final boolean isInitialized()
			{
				return true;
			}

			@Override
			public Builder mergeFrom(com.google.protobuf.Message other)
			{
				if (other instanceof PbPpIntervalSamples)
				{
					return mergeFrom((PbPpIntervalSamples) other);
				} else
				{
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Appends the other message's values after this builder's; for example, builder [1]
			 * merged with [2, 3] gives [1, 2, 3].
			 */
			public Builder mergeFrom(PbPpIntervalSamples other)
			{
				// The default instance has nothing to add, so it is skipped by identity.
				if (other == PbPpIntervalSamples.getDefaultInstance())
				{
					return this;
				}
				if (!other.ppiDelta_.isEmpty())
				{
					// When this list is empty, the other's frozen list is adopted without copying
					// and the bit is cleared, so a later edit copies it first.
					if (ppiDelta_.isEmpty())
					{
						ppiDelta_ = other.ppiDelta_;
						bitField0_ = (bitField0_ & ~0x00000001);
					} else
					{
						ensurePpiDeltaIsMutable();
						ppiDelta_.addAll(other.ppiDelta_);
					}
					onChanged();
				}
				if (!other.ppiErrorEstimateDelta_.isEmpty())
				{
					if (ppiErrorEstimateDelta_.isEmpty())
					{
						ppiErrorEstimateDelta_ = other.ppiErrorEstimateDelta_;
						bitField0_ = (bitField0_ & ~0x00000002);
					} else
					{
						ensurePpiErrorEstimateDeltaIsMutable();
						ppiErrorEstimateDelta_.addAll(other.ppiErrorEstimateDelta_);
					}
					onChanged();
				}
				if (!other.status_.isEmpty())
				{
					if (status_.isEmpty())
					{
						status_ = other.status_;
						bitField0_ = (bitField0_ & ~0x00000004);
					} else
					{
						ensureStatusIsMutable();
						status_.addAll(other.status_);
					}
					onChanged();
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			/**
			 * On a parse failure the partly read message is still merged in the finally block, so
			 * the builder may hold part of the input when the exception reaches the caller.
			 */
			public Builder mergeFrom(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException
			{
				PbPpIntervalSamples parsedMessage = null;
				try
				{
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e)
				{
					parsedMessage = (PbPpIntervalSamples) e.getUnfinishedMessage();
					// Rethrows the underlying IOException if the parse error wrapped one,
					// otherwise the parse error itself.
					throw e.unwrapIOException();
				} finally
				{
					if (parsedMessage != null)
					{
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			@Override
			public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields)
			{
				return super.mergeUnknownFields(unknownFields);
			}

			/**
			 * Copies the list first if shared; an index outside 0 to count-1 throws from the list.
			 */
			public Builder setPpiDelta(int index, int value)
			{
				ensurePpiDeltaIsMutable();
				ppiDelta_.setInt(index, value);
				onChanged();
				return this;
			}

			public Builder setPpiErrorEstimateDelta(int index, int value)
			{
				ensurePpiErrorEstimateDeltaIsMutable();
				ppiErrorEstimateDelta_.setInt(index, value);
				onChanged();
				return this;
			}

			public Builder setStatus(int index, int value)
			{
				ensureStatusIsMutable();
				status_.setInt(index, value);
				onChanged();
				return this;
			}

			@Override
			public Builder setField(Descriptors.FieldDescriptor field, Object value)
			{
				return super.setField(field, value);
			}

			@Override
			public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
			{
				return super.setRepeatedField(field, index, value);
			}

			@Override
			public final Builder setUnknownFields(final UnknownFieldSet unknownFields)
			{
				return super.setUnknownFields(unknownFields);
			}

			/**
			 * Copy-on-write step: replaces a shared list with a private mutable copy only once,
			 * until buildPartial or a clear method gives up ownership again.
			 */
			private void ensurePpiDeltaIsMutable()
			{
				if (!((bitField0_ & 1) == 1))
				{
					ppiDelta_ = GeneratedMessageV3.mutableCopy(ppiDelta_);
					bitField0_ |= 1;
				}
			}

			private void ensurePpiErrorEstimateDeltaIsMutable()
			{
				if (!((bitField0_ & 2) == 2))
				{
					ppiErrorEstimateDelta_ = GeneratedMessageV3.mutableCopy(ppiErrorEstimateDelta_);
					bitField0_ |= 2;
				}
			}

			private void ensureStatusIsMutable()
			{
				if (!((bitField0_ & 4) == 4))
				{
					status_ = GeneratedMessageV3.mutableCopy(status_);
					bitField0_ |= 4;
				}
			}

			private void maybeForceBuilderInitialization()
			{
				if (PbPpIntervalSamples.alwaysUseFieldBuilders)
				{
				}
			}
		}
	}

	/**
	 * Read access common to the message and its builder, so code can read either without caring
	 * which it has.
	 */
	public interface PbPpIntervalSamplesOrBuilder extends com.google.protobuf.MessageOrBuilder
	{

		int getPpiDelta(int index);

		int getPpiDeltaCount();

		List<Integer> getPpiDeltaList();

		int getPpiErrorEstimateDelta(int index);

		int getPpiErrorEstimateDeltaCount();

		List<Integer> getPpiErrorEstimateDeltaList();

		int getStatus(int index);

		int getStatusCount();

		List<Integer> getStatusList();
	}

	/**
	 * This message declares no extensions, so there is nothing to add to the registry.
	 */
	public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry)
	{
		// nothing to register
	}

	public static void registerAllExtensions(ExtensionRegistry registry)
	{
		// Treats the full registry as its lite form so both overloads behave the same.
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	public static Descriptors.FileDescriptor getDescriptor()
	{
		return descriptor;
	}

	static
	{
		// Serialised file descriptor data, kept as string literals and passed unchanged to the
		// library.
		String[] descriptorData = { "\n\021ppi_samples.proto\022\004data\032\013types.proto\"f\n\023PbPpIntervalSamples\022\025" + "\n\tppi_delta\030\001 \003(\021B\002\020\001\022$\n\030ppi_error_estimate" + "_delta\030\002 \003(\021B\002\020\001\022\022\n\006status\030\003 \003(\rB\002\020\001B9\n*fi.velvotro.remot"
				+ "e.representation.protobufB\013PpIntervals" };
		// Builds the file descriptor with the Types file as its dependency; that descriptor must
		// be available first.
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { Types.getDescriptor() });
		// The file declares one message type, so index 0 is this message.
		internal_static_data_PbPpIntervalSamples_descriptor = getDescriptor().getMessageTypes().get(0);
		// The names are the camel-case property names the library uses to find the get, set and
		// count methods of each field by reflection, in field-number order.
		internal_static_data_PbPpIntervalSamples_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
				internal_static_data_PbPpIntervalSamples_descriptor, new String[] { "PpiDelta",
						"PpiErrorEstimateDelta", "Status" });
		Types.getDescriptor();
	}

	/**
	 * Private and empty, so only the static members are used.
	 */
	private PpIntervals()
	{}
}
