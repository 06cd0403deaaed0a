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

public final class PerceivedRecoveryStatus
{
	private static Descriptors.FileDescriptor							descriptor;
	private static final Descriptors.Descriptor							internal_static_data_PbPerceivedRecoveryStatus_descriptor;
	private static final GeneratedMessageV3.FieldAccessorTable			fieldAccessorTable;

	static
	{
		descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]
		{"\n\u001fperceived_recovery_status.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\fnanopb.proto\"\u0095\u0001\n\u0019PbPerceivedRecoveryStatus\u0012*\n\u000fmuscle_soreness\u0018\u0001 \u0001(\u000e2\u0011.PbMuscleSoreness\u0012\"\n\u0007fatigue\u0018\u0002 \u0001(\u000e2\u0011.PbOverallFatigue\u0012(\n\rlast_modified\u0018d \u0001(\u000b2\u0011.PbSystemDateTimeBB\n'fi.polar.remote.representation.protobufB\u0017PerceivedRecoveryStatus"}, new Descriptors.FileDescriptor[]
		{Types.getDescriptor(), Structures.getDescriptor(), Nanopb.getDescriptor()});
		internal_static_data_PbPerceivedRecoveryStatus_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
		fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbPerceivedRecoveryStatus_descriptor, new String[]
		{"MuscleSoreness", "Fatigue", "LastModified"});
		Types.getDescriptor();
		Structures.getDescriptor();
		Nanopb.getDescriptor();
	}

	private PerceivedRecoveryStatus()
	{
	}

	public static Descriptors.FileDescriptor getDescriptor()
	{
		return descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistryLite extensionregistrylite)
	{
	}

	public static void registerAllExtensions(ExtensionRegistry extensionregistry)
	{
		registerAllExtensions((ExtensionRegistryLite)extensionregistry);
	}

	static Descriptors.Descriptor getMessageDescriptor()
	{
		return internal_static_data_PbPerceivedRecoveryStatus_descriptor;
	}

	static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable()
	{
		return fieldAccessorTable;
	}

	/**
	 * Protobuf type {@code data.PbPerceivedRecoveryStatus}
	 */
	public static final class PbPerceivedRecoveryStatus extends GeneratedMessageV3 implements PerceivedRecoveryStatus.PbPerceivedRecoveryStatusOrBuilder
	{
		public static final int									FATIGUE_FIELD_NUMBER			= 2;
		public static final int									LAST_MODIFIED_FIELD_NUMBER		= 100;
		public static final int									MUSCLE_SORENESS_FIELD_NUMBER	= 1;
		private static final long								serialVersionUID				= 0L;
		private static final PbPerceivedRecoveryStatus			DEFAULT_INSTANCE				= new PbPerceivedRecoveryStatus();
		@Deprecated
		public static final Parser<PbPerceivedRecoveryStatus>	PARSER							= new AbstractParser<PbPerceivedRecoveryStatus>()
		{
			@Override
			public PbPerceivedRecoveryStatus parsePartialFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry ) throws InvalidProtocolBufferException
			{
				return new PbPerceivedRecoveryStatus(input, extensionRegistry);
			}
		};

		private byte											memoizedIsInitialized			= -1;
		private int												muscleSoreness_;
		private int												fatigue_;
		private Types.PbSystemDateTime							lastModified_;
		private int												bitField0;

		@Override
		public boolean hasMuscleSoreness()
		{
			return (bitField0 & 0x00000001) != 0;
		}

		public static final Descriptors.Descriptor getDescriptor()
		{
			return PerceivedRecoveryStatus.getMessageDescriptor();
		}

		public static PbPerceivedRecoveryStatus.Builder newBuilder()
		{
			return DEFAULT_INSTANCE.toBuilder();
		}

		@Override
		public Types.PbMuscleSoreness getMuscleSoreness()
		{
			Types.PbMuscleSoreness result = Types.PbMuscleSoreness.valueOf(muscleSoreness_);
			return result == null ? Types.PbMuscleSoreness.MS_UNDEFINED : result;
		}

		public static PbPerceivedRecoveryStatus parseDelimitedFrom(InputStream input) throws IOException
		{
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
		}

		public static PbPerceivedRecoveryStatus parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
		{
			return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public boolean hasFatigue()
		{
			return (bitField0 & 0x00000002) != 0;
		}

		public static PbPerceivedRecoveryStatus parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		@Override
		public Types.PbOverallFatigue getFatigue()
		{
			Types.PbOverallFatigue result = Types.PbOverallFatigue.valueOf(fatigue_);
			return result == null ? Types.PbOverallFatigue.OF_UNDEFINED : result;
		}

		public static PbPerceivedRecoveryStatus.Builder newBuilder(PbPerceivedRecoveryStatus prototype)
		{
			return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
		}

		public static PbPerceivedRecoveryStatus parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		@Override
		public boolean hasLastModified()
		{
			return (bitField0 & 0x00000004) != 0;
		}

		@Override
		public Builder toBuilder()
		{
			return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
		}

		public static PbPerceivedRecoveryStatus parseFrom(ByteString data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static PbPerceivedRecoveryStatus parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PbPerceivedRecoveryStatus parseFrom(byte[] data) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static PbPerceivedRecoveryStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		@Override
		protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
		{
			return new Builder(parent);
		}

		@Override
		public Types.PbSystemDateTime getLastModified()
		{
			return lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
		}

		@Override
		public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder()
		{
			return lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
		}

		private PbPerceivedRecoveryStatus(GeneratedMessageV3.Builder<?> builder)
		{
			super(builder);
		}

		private PbPerceivedRecoveryStatus()
		{
			muscleSoreness_ = -1;
			fatigue_ = -1;
		}

		@Override
		public final UnknownFieldSet getUnknownFields()
		{
			return unknownFields;
		}

		@Override
		public Parser<PbPerceivedRecoveryStatus> getParserForType()
		{
			return PARSER;
		}

		public static Parser<PbPerceivedRecoveryStatus> parser()
		{
			return PARSER;
		}

		@Override
		protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
		{
			return getFieldAccessorTable().ensureFieldAccessorsInitialized(PbPerceivedRecoveryStatus.class, Builder.class);
		}

		/**
		 * Reads fields until the end of the stream; enum values that are not known go to the unknown fields.
		 */
		private PbPerceivedRecoveryStatus( CodedInputStream input, ExtensionRegistryLite extensionRegistry ) throws InvalidProtocolBufferException
		{
			this();
			if( extensionRegistry == null )
			{
				throw new NullPointerException();
			}
			final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			boolean done = false;
			try
			{
				while( !done )
				{
					final int tag = input.readTag();
					switch( tag )
					{
						case 0:
						{
							done = true;
							break;
						}
						case 8:
						{
							final int sorenessId = input.readEnum();
							if( Types.PbMuscleSoreness.valueOf(sorenessId) == null )
							{
								unknownFields.mergeVarintField(1, sorenessId);
							}
							else
							{
								this.bitField0 |= 0x00000001;
								this.muscleSoreness_ = sorenessId;
							}

							break;
						}
						case 16:
						{
							final int fatigueId = input.readEnum();
							if( Types.PbOverallFatigue.valueOf(fatigueId) == null )
							{
								unknownFields.mergeVarintField(2, fatigueId);
							}
							else
							{
								this.bitField0 |= 0x00000002;
								this.fatigue_ = fatigueId;
							}

							break;
						}
						case 802:
						{
							Types.PbSystemDateTime.Builder builder = null;
							if( ( bitField0 & 0x00000004 ) != 0 )
							{
								builder = lastModified_.toBuilder();
							}
							lastModified_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
							if( builder != null )
							{
								builder.mergeFrom(lastModified_);
								lastModified_ = builder.buildPartial();
							}
							this.bitField0 |= 0x00000004;
							break;
						}
						default:
						{
							if( !this.parseUnknownField(input, unknownFields, extensionRegistry, tag) )
							{
								done = true; // was an endgroup tag
							}
							break;
						}
					}
				}
			}
			catch( InvalidProtocolBufferException exc )
			{
				throw exc.setUnfinishedMessage(this);
			}
			catch( UninitializedMessageException exc )
			{
				throw exc.asInvalidProtocolBufferException().setUnfinishedMessage(this);
			}
			catch( IOException exc )
			{
				throw new InvalidProtocolBufferException(exc).setUnfinishedMessage(this);
			}
			finally
			{
				this.unknownFields = unknownFields.build();
				this.makeExtensionsImmutable();
			}
		}

		public static PbPerceivedRecoveryStatus parseFrom( InputStream input ) throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static PbPerceivedRecoveryStatus parseFrom( InputStream input, ExtensionRegistryLite extensionRegistry ) throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		public static PbPerceivedRecoveryStatus parseFrom( CodedInputStream input ) throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input);
		}

		public static PbPerceivedRecoveryStatus parseFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry ) throws IOException
		{
			return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
		}

		@Override
		public Builder newBuilderForType()
		{
			return newBuilder();
		}

		@Override
		public PbPerceivedRecoveryStatus getDefaultInstanceForType()
		{
			return DEFAULT_INSTANCE;
		}

		public static PbPerceivedRecoveryStatus getDefaultInstance()
		{
			return DEFAULT_INSTANCE;
		}

		@Override
		public boolean equals( final Object obj )
		{

			if( obj == this )
			{
				return true;
			}

			// check if the obj is protobuf message type
			if( ! ( obj instanceof PbPerceivedRecoveryStatus ) )
			{
				return super.equals(obj);
			}

			final PbPerceivedRecoveryStatus other = (PbPerceivedRecoveryStatus)obj;

			if( hasMuscleSoreness() != other.hasMuscleSoreness() )
			{
				return false;
			}

			if( hasMuscleSoreness() )
			{
				if( muscleSoreness_ != other.muscleSoreness_ )
				{
					return false;
				}
			}

			if( hasFatigue() != other.hasFatigue() )
			{
				return false;
			}

			if( hasFatigue() )
			{
				if( fatigue_ != other.fatigue_ )
				{
					return false;
				}
			}

			if( hasLastModified() != other.hasLastModified() )
			{
				return false;
			}

			if( hasLastModified() )
			{
				if( !getLastModified().equals(other.getLastModified()) )
				{
					return false;
				}
			}

			if( !this.unknownFields.equals(other.unknownFields) )
			{
				return false;
			}

			return true;
		}

		@Override
		public int hashCode()
		{
			if( memoizedHashCode != 0 )
			{
				return memoizedHashCode;
			}

			int hash = 41;

			hash = ( 19 * hash ) + getDescriptor().hashCode();

			if( hasMuscleSoreness() )
			{
				hash = ( 37 * hash ) + 1;
				hash = ( 53 * hash ) + muscleSoreness_;
			}

			if( hasFatigue() )
			{
				hash = ( 37 * hash ) + 2;
				hash = ( 53 * hash ) + fatigue_;
			}

			if( hasLastModified() )
			{
				hash = ( 37 * hash ) + 100;
				hash = ( 53 * hash ) + getLastModified().hashCode();
			}

			hash = ( 29 * hash ) + this.unknownFields.hashCode();

			return this.memoizedHashCode = hash;
		}

		@Override
		public int getSerializedSize()
		{
			int size = memoizedSize;
			if( size != -1 )
			{
				return size;
			}

			size = 0;
			if( ( this.bitField0 & 0x00000001 ) != 0 )
			{
				size += CodedOutputStream.computeEnumSize(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.MUSCLE_SORENESS_FIELD_NUMBER, muscleSoreness_);
			}

			if( ( this.bitField0 & 0x00000002 ) != 0 )
			{
				size += CodedOutputStream.computeEnumSize(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.FATIGUE_FIELD_NUMBER, fatigue_);
			}

			if( ( this.bitField0 & 0x00000004 ) != 0 )
			{
				size += CodedOutputStream.computeMessageSize(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.LAST_MODIFIED_FIELD_NUMBER, this.getLastModified());
			}

			size += getUnknownFields().getSerializedSize();
			memoizedSize = size;
			return size;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException
		{
			if( ( this.bitField0 & 0x00000001 ) != 0 )
			{
				output.writeEnum(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.MUSCLE_SORENESS_FIELD_NUMBER, muscleSoreness_);
			}
			if( ( this.bitField0 & 0x00000002 ) != 0 )
			{
				output.writeEnum(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.FATIGUE_FIELD_NUMBER, fatigue_);
			}
			if( ( this.bitField0 & 0x00000004 ) != 0 )
			{
				output.writeMessage(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.LAST_MODIFIED_FIELD_NUMBER, this.getLastModified());
			}
			this.unknownFields.writeTo(output);
		}

		@Override
		public final boolean isInitialized()
		{
			final byte isInit = memoizedIsInitialized;
			if( isInit == 1 )
			{
				return true;
			}
			if( isInit == 0 )
			{
				return false;
			}

			if( hasLastModified() && !getLastModified().isInitialized() )
			{
				memoizedIsInitialized = 0;
				return false;
			}

			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		protected Object newInstance( GeneratedMessageV3.UnusedPrivateParameter unused )
		{
			return new PbPerceivedRecoveryStatus();
		}

		static boolean isAlwaysUseFieldBuilders()
		{
			return GeneratedMessageV3.alwaysUseFieldBuilders;
		}

		// Field setters used by Builder.buildPartial()
		static void setBitField0( PerceivedRecoveryStatus.PbPerceivedRecoveryStatus o, int val )
		{
			o.bitField0 = val;
		}

		static void setFatigueValue( PerceivedRecoveryStatus.PbPerceivedRecoveryStatus o, int val )
		{
			o.fatigue_ = val;
		}

		static void setLastModifiedMessage( PerceivedRecoveryStatus.PbPerceivedRecoveryStatus o, Types.PbSystemDateTime val )
		{
			o.lastModified_ = val;
		}

		static void setMuscleSorenessValue( PerceivedRecoveryStatus.PbPerceivedRecoveryStatus o, int val )
		{
			o.muscleSoreness_ = val;
		}

		public static final class Builder extends GeneratedMessageV3.Builder<PbPerceivedRecoveryStatus.Builder> implements PerceivedRecoveryStatus.PbPerceivedRecoveryStatusOrBuilder
		{
			private int																											bitField0;
			private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder>	lastModifiedBuilder_;
			private Types.PbSystemDateTime																						lastModified_;
			private int																											muscleSoreness_		= -1;
			private int																											fatigue_			= -1;

			public static final Descriptors.Descriptor getDescriptor()
			{
				return PerceivedRecoveryStatus.getMessageDescriptor();
			}

			private Builder()
			{
				maybeForceBuilderInitialization();
			}

			private Builder( GeneratedMessageV3.BuilderParent parent )
			{
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization()
			{
				if( PbPerceivedRecoveryStatus.isAlwaysUseFieldBuilders() )
				{
					getLastModifiedFieldBuilder();
				}
			}

			private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder()
			{
				if( lastModifiedBuilder_ == null )
				{
					lastModifiedBuilder_ = new SingleFieldBuilderV3<>(getLastModified(), getParentForChildren(), isClean());
					lastModified_ = null;
				}
				return lastModifiedBuilder_;
			}

			@Override
			public boolean hasLastModified()
			{
				return ( bitField0 & 0x00000004 ) != 0;
			}

			@Override
			public Types.PbSystemDateTime getLastModified()
			{
				if( lastModifiedBuilder_ == null )
				{
					return lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
				}
				else
				{
					return lastModifiedBuilder_.getMessage();
				}
			}

			public Types.PbSystemDateTime.Builder getLastModifiedBuilder()
			{
				bitField0 |= 0x00000004;
				onChanged();
				return getLastModifiedFieldBuilder().getBuilder();
			}

			@Override
			public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder()
			{
				if( lastModifiedBuilder_ != null )
				{
					return lastModifiedBuilder_.getMessageOrBuilder();
				}
				else
				{
					return lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : lastModified_;
				}
			}

			public Builder clearLastModified()
			{
				if( lastModifiedBuilder_ == null )
				{
					lastModified_ = null;
					onChanged();
				}
				else
				{
					lastModifiedBuilder_.clear();
				}
				bitField0 = ( bitField0 & ~0x00000004 );
				return this;
			}

			@Override
			public boolean hasFatigue()
			{
				return ( bitField0 & 0x00000002 ) != 0;
			}

			@Override
			public Types.PbOverallFatigue getFatigue()
			{
				Types.PbOverallFatigue result = Types.PbOverallFatigue.valueOf(fatigue_);
				return result == null ? Types.PbOverallFatigue.OF_UNDEFINED : result;
			}

			public Builder setFatigue( Types.PbOverallFatigue value )
			{

				if( value == null )
				{
					throw new NullPointerException();
				}
				bitField0 |= 0x00000002;
				fatigue_ = value.getNumber();
				onChanged();
				return this;
			}

			public Builder clearFatigue()
			{
				bitField0 = ( bitField0 & ~0x00000002 );
				fatigue_ = -1;
				onChanged();
				return this;
			}

			@Override
			public boolean hasMuscleSoreness()
			{
				return ( bitField0 & 0x00000001 ) != 0;
			}

			@Override
			public Types.PbMuscleSoreness getMuscleSoreness()
			{
				Types.PbMuscleSoreness result = Types.PbMuscleSoreness.valueOf(muscleSoreness_);
				return result == null ? Types.PbMuscleSoreness.MS_UNDEFINED : result;
			}

			public Builder setMuscleSoreness( Types.PbMuscleSoreness value )
			{

				if( value == null )
				{
					throw new NullPointerException();
				}
				bitField0 |= 0x00000001;
				muscleSoreness_ = value.getNumber();
				onChanged();
				return this;
			}

			public Builder clearMuscleSoreness()
			{
				bitField0 = ( bitField0 & ~0x00000001 );
				muscleSoreness_ = -1;
				onChanged();
				return this;
			}

			public Builder setLastModified( Types.PbSystemDateTime value )
			{
				if( lastModifiedBuilder_ == null )
				{
					if( value == null )
					{
						throw new NullPointerException();
					}
					lastModified_ = value;
					onChanged();
				}
				else
				{
					lastModifiedBuilder_.setMessage(value);
				}
				bitField0 |= 0x00000004;
				return this;
			}

			public Builder setLastModified( Types.PbSystemDateTime.Builder builderForValue )
			{
				if( lastModifiedBuilder_ == null )
				{
					lastModified_ = builderForValue.build();
					onChanged();
				}
				else
				{
					lastModifiedBuilder_.setMessage(builderForValue.build());
				}
				bitField0 |= 0x00000004;
				return this;
			}

			@Override
			public Builder clear()
			{
				super.clear();
				muscleSoreness_ = -1;
				bitField0 = ( bitField0 & ~0x00000001 );
				fatigue_ = -1;
				bitField0 = ( bitField0 & ~0x00000002 );
				if( lastModifiedBuilder_ == null )
				{
					lastModified_ = null;
				}
				else
				{
					lastModifiedBuilder_.clear();
				}
				bitField0 = ( bitField0 & ~0x00000004 );
				return this;
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType()
			{
				return PerceivedRecoveryStatus.getMessageDescriptor();
			}

			@Override
			public PbPerceivedRecoveryStatus getDefaultInstanceForType()
			{
				return PbPerceivedRecoveryStatus.getDefaultInstance();
			}

			@Override
			public PbPerceivedRecoveryStatus build()
			{
				final PbPerceivedRecoveryStatus result = buildPartial();
				if( !result.isInitialized() )
				{
					throw AbstractMessage.Builder.newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public PbPerceivedRecoveryStatus buildPartial()
			{
				final PbPerceivedRecoveryStatus result = new PbPerceivedRecoveryStatus(this);
				int from_bitField0 = bitField0;
				int to_bitField0 = 0;
				if( ( from_bitField0 & 0x00000001 ) != 0 )
				{
					to_bitField0 |= 0x00000001;
				}
				PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.setMuscleSorenessValue(result, muscleSoreness_);
				if( ( from_bitField0 & 0x00000002 ) != 0 )
				{
					to_bitField0 |= 0x00000002;
				}
				PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.setFatigueValue(result, fatigue_);
				if( ( from_bitField0 & 0x00000004 ) != 0 )
				{
					if( lastModifiedBuilder_ == null )
					{
						PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.setLastModifiedMessage(result, lastModified_);
					}
					else
					{
						PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.setLastModifiedMessage(result, lastModifiedBuilder_.build());
					}
					to_bitField0 |= 0x00000004;
				}
				PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.setBitField0(result, to_bitField0);
				onBuilt();
				return result;
			}

			@Override
			public Builder clone()
			{
				return super.clone();
			}

			@Override
			public Builder setField( Descriptors.FieldDescriptor field, Object value )
			{
				return super.setField(field, value);
			}

			@Override
			public Builder clearField( Descriptors.FieldDescriptor field )
			{
				return super.clearField(field);
			}

			@Override
			public Builder clearOneof( Descriptors.OneofDescriptor oneof )
			{
				return super.clearOneof(oneof);
			}

			@Override
			public Builder setRepeatedField( Descriptors.FieldDescriptor field, int index, Object value )
			{
				return super.setRepeatedField(field, index, value);
			}

			@Override
			public Builder addRepeatedField( Descriptors.FieldDescriptor field, Object value )
			{
				return super.addRepeatedField(field, value);
			}

			@Override
			public Builder mergeFrom( Message other )
			{
				if( other instanceof PbPerceivedRecoveryStatus )
				{
					return mergeFrom((PbPerceivedRecoveryStatus)other);
				}
				else
				{
					super.mergeFrom(other);
					return this;
				}

			}

			public Builder mergeFrom( PbPerceivedRecoveryStatus other )
			{
				if( other == PbPerceivedRecoveryStatus.getDefaultInstance() )
				{
					return this;
				}
				if( other.hasMuscleSoreness() )
				{
					setMuscleSoreness(other.getMuscleSoreness());
				}
				if( other.hasFatigue() )
				{
					setFatigue(other.getFatigue());
				}
				if( other.hasLastModified() )
				{
					mergeLastModified(other.getLastModified());
				}
				this.mergeUnknownFields(other.unknownFields);
				onChanged();
				return this;
			}

			@Override
			public final Builder setUnknownFields( final UnknownFieldSet unknownFields )
			{
				return super.setUnknownFields(unknownFields);
			}

			@Override
			public final Builder mergeUnknownFields( final UnknownFieldSet unknownFields )
			{
				return super.mergeUnknownFields(unknownFields);
			}

			@Override
			public Builder mergeFrom( CodedInputStream input, ExtensionRegistryLite extensionRegistry ) throws IOException
			{
				PerceivedRecoveryStatus.PbPerceivedRecoveryStatus parsedMessage = null;
				try
				{
					parsedMessage = PbPerceivedRecoveryStatus.PARSER.parsePartialFrom(input, extensionRegistry);
				}
				catch( InvalidProtocolBufferException e )
				{
					parsedMessage = (PerceivedRecoveryStatus.PbPerceivedRecoveryStatus)e.getUnfinishedMessage();
					throw e.unwrapIOException();
				}
				finally
				{
					if( parsedMessage != null )
					{
						mergeFrom(parsedMessage);
					}
				}
				return this;

			}

			public Builder mergeLastModified( Types.PbSystemDateTime value )
			{
				if( lastModifiedBuilder_ == null )
				{
					if( ( bitField0 & 0x00000004 ) != 0 && lastModified_ != null && lastModified_ != Types.PbSystemDateTime.getDefaultInstance() )
					{
						lastModified_ = Types.PbSystemDateTime.newBuilder(lastModified_).mergeFrom(value).buildPartial();
					}
					else
					{
						lastModified_ = value;
					}
					onChanged();
				}
				else
				{
					lastModifiedBuilder_.mergeFrom(value);
				}
				bitField0 |= 0x00000004;
				return this;
			}

			@Override
			protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
			{
				return PerceivedRecoveryStatus.getFieldAccessorTable().ensureFieldAccessorsInitialized(PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.class, PerceivedRecoveryStatus.PbPerceivedRecoveryStatus.Builder.class);
			}

			@Override
			public final boolean isInitialized()
			{
				if( hasLastModified() && !getLastModified().isInitialized() )
				{
					return false;
				}
				return true;
			}
		}

	}

	public interface PbPerceivedRecoveryStatusOrBuilder extends MessageOrBuilder
	{
		Types.PbOverallFatigue getFatigue();

		Types.PbSystemDateTime getLastModified();

		Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

		Types.PbMuscleSoreness getMuscleSoreness();

		boolean hasFatigue();

		boolean hasLastModified();

		boolean hasMuscleSoreness();
	}
}
