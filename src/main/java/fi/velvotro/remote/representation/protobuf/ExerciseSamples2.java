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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExerciseSamples2 {

    // Serialized file descriptor of exercise_samples2.proto
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0017exercise_samples2.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\u0010structures.proto\u001a\u0019exercise_rr_samples.proto\"\u00aa\u0003\n\u001aPbExerciseSamplesSyncPoint\u0012\r\n\u0005index\u0018\u0001 \u0002(\r\u0012\u001f\n\u0011heart_rate_sample\u0018\u0002 \u0001(\rB\u0004\u0080\u00b5\u0018\u0014\u0012\u001c\n\u000ecadence_sample\u0018\u0003 \u0001(\rB\u0004\u0080\u00b5\u0018\u0018\u0012\u001a\n\fspeed_sample\u0018\u0004 \u0001(\u0002B\u0004\u0080\u00b5\u0018\u0017\u0012\u001d\n\u000fdistance_sample\u0018\u0005 \u0001(\u0002B\u0004\u0080\u00b5\u00184\u0012)\n\u001bforward_acceleration_sample\u0018\u0006 \u0001(\u0002B\u0004\u0080\u00b5\u0018E\u0012\u001f\n\u0017acceleration_mad_sample\u0018\n \u0001(\u0002\u0012&\n\u0018speed_sample_granularity\u0018\u0007 \u0001(\r:\u00041000\u0012'\n\u001bdistance_sample_granularity\u0018\b \u0001(\r:\u000210\u00124\n'forward_acceleration_sample_granularity\u0018\t \u0001(\r:\u0003100\u00120\n#acceleration_mad_sample_granularity\u0018\u000b \u0001(\r:\u0003100\"\u00b5\u0003\n PbExerciseIntervalledSample2List\u0012\"\n\u000bsample_type\u0018\u0001 \u0002(\u000e2\r.PbSampleType\u0012\u001d\n\u0015recording_interval_ms\u0018\u0002 \u0002(\r\u00124\n\nsync_point\u0018\u0003 \u0003(\u000b2 .data.PbExerciseSamplesSyncPoint\u0012&\n\rsample_source\u0018\u0004 \u0003(\u000b2\u000f.PbSampleSource\u0012\u001e\n\u0012heart_rate_samples\u0018\u0005 \u0003(\u0011B\u0002\u0010\u0001\u0012\u001b\n\u000fcadence_samples\u0018\u0006 \u0003(\u0011B\u0002\u0010\u0001\u0012\u0019\n\rspeed_samples\u0018\u0007 \u0003(\u0011B\u0002\u0010\u0001\u0012\u001c\n\u0010distance_samples\u0018\b \u0003(\rB\u0002\u0010\u0001\u0012(\n\u001cforward_acceleration_samples\u0018\t \u0003(\u0011B\u0002\u0010\u0001\u0012$\n\u0018acceleration_mad_samples\u0018\u000b \u0003(\u0011B\u0002\u0010\u0001\u0012*\n\u0013moving_type_samples\u0018\n \u0003(\u000e2\r.PbMovingType\"g\n\u0012PbExerciseSamples2\u0012Q\n!exercise_intervalled_sample2_list\u0018\u0001 \u0003(\u000b2&.data.PbExerciseIntervalledSample2ListB;\n'fi.polar.remote.representation.protobufB\u0010ExerciseSamples2"},
            new Descriptors.FileDescriptor[]{Types.getDescriptor(), Structures.getDescriptor(),
            ExerciseRRSamples.getDescriptor()});
    private static final Descriptors.Descriptor internal_static_data_PbExerciseSamplesSyncPoint_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExerciseSamplesSyncPoint_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbExerciseIntervalledSample2List_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExerciseIntervalledSample2List_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbExerciseSamples2_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbExerciseSamples2_fieldAccessorTable;

    public static final class PbExerciseSamples2 extends GeneratedMessageV3 implements PbExerciseSamples2OrBuilder {
        private static final PbExerciseSamples2 DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<PbExerciseSamples2> PARSER = new AbstractParser<PbExerciseSamples2>() {
            @Override public PbExerciseSamples2 parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new PbExerciseSamples2(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int EXERCISE_INTERVALLED_SAMPLE2_LIST_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized = -1;
        private List<PbExerciseIntervalledSample2List> exerciseIntervalledSample2List_;

        private PbExerciseSamples2(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbExerciseSamples2() {
            exerciseIntervalledSample2List_ = Collections.emptyList();
        }

        private PbExerciseSamples2(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            extensionRegistryLite.getClass();
            UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
            boolean isDone = false;
            boolean listMutable = false;
            try {
                while (!isDone) {
                    int next = codedInputStream.readTag();
                    switch (next) {
                        case 0:
                            isDone = true;
                            break;
                        case 10:
                            if (!listMutable) {
                                exerciseIntervalledSample2List_ = new ArrayList<PbExerciseIntervalledSample2List>();
                                listMutable = true;
                            }
                            exerciseIntervalledSample2List_.add(codedInputStream.readMessage(PbExerciseIntervalledSample2List.PARSER, extensionRegistryLite));
                            break;
                        default:
                            if (parseUnknownField(codedInputStream, builder, extensionRegistryLite, next)) {
                                break;
                            }
                            isDone = true;
                            break;

                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                if (listMutable) {
                    exerciseIntervalledSample2List_ = Collections.unmodifiableList(exerciseIntervalledSample2List_);
                }
                unknownFields = builder.build();
                makeExtensionsImmutable();
            }
            return;
        }

        public static Parser<PbExerciseSamples2> parser() {
            return PARSER;
        }

        public static PbExerciseSamples2 parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static PbExerciseSamples2 parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, extensionRegistryLite);
        }

        public static PbExerciseSamples2 parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static PbExerciseSamples2 parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static PbExerciseSamples2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbExerciseSamples2 parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbExerciseSamples2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static PbExerciseSamples2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExerciseSamples2.getPbExerciseSamples2Descriptor();
        }

        public static PbExerciseSamples2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static PbExerciseSamples2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbExerciseSamples2 parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static PbExerciseSamples2 parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, extensionRegistryLite);
        }

        public static PbExerciseSamples2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        static List getExerciseIntervalledSample2ListField(PbExerciseSamples2 samples) {
            return samples.exerciseIntervalledSample2List_;
        }

        static void setExerciseIntervalledSample2ListField(PbExerciseSamples2 samples, List exerciseIntervalledSample2List) {
            samples.exerciseIntervalledSample2List_ = exerciseIntervalledSample2List;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else if (!(object instanceof PbExerciseSamples2)) {
                return super.equals(object);
            } else {
                PbExerciseSamples2 samples = (PbExerciseSamples2) object;
                if (!getExerciseIntervalledSample2ListList().equals(samples.getExerciseIntervalledSample2ListList())) {
                    return false;
                } else {
                    if (!unknownFields.equals(samples.unknownFields)) {
                        return false;
                    }
                    return true;
                }
            }
        }

        @Override
        public PbExerciseIntervalledSample2List getExerciseIntervalledSample2List(int index) {
            return exerciseIntervalledSample2List_.get(index);
        }

        @Override
        public int getExerciseIntervalledSample2ListCount() {
            return exerciseIntervalledSample2List_.size();
        }

        @Override
        public List<PbExerciseIntervalledSample2List> getExerciseIntervalledSample2ListList() {
            return exerciseIntervalledSample2List_;
        }

        @Override
        public PbExerciseIntervalledSample2ListOrBuilder getExerciseIntervalledSample2ListOrBuilder(int i) {
            return exerciseIntervalledSample2List_.get(i);
        }

        @Override
        public List<? extends PbExerciseIntervalledSample2ListOrBuilder> getExerciseIntervalledSample2ListOrBuilderList() {
            return exerciseIntervalledSample2List_;
        }

        @Override
        public PbExerciseSamples2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<PbExerciseSamples2> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;

                int index;
                for (index = 0; index < exerciseIntervalledSample2List_.size(); ++index) {
                    size += CodedOutputStream.computeMessageSize(1, exerciseIntervalledSample2List_.get(index));
                }

                size += unknownFields.getSerializedSize();
                memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public int hashCode() {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            } else {
                hash = 779 + getDescriptor().hashCode();
                if (getExerciseIntervalledSample2ListCount() > 0) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + getExerciseIntervalledSample2ListList().hashCode();
                }

                hash *= 29;
                hash += unknownFields.hashCode();
                memoizedHashCode = hash;
                return hash;
            }
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExerciseSamples2.getPbExerciseSamples2FieldAccessorTable().ensureFieldAccessorsInitialized(PbExerciseSamples2.class, Builder.class);

        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                for (int i = 0; i < getExerciseIntervalledSample2ListCount(); ++i) {
                    if (!getExerciseIntervalledSample2List(i).isInitialized()) {
                        memoizedIsInitialized = 0;
                        return false;
                    }
                }

                memoizedIsInitialized = 1;
                return true;
            }

        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbExerciseSamples2();
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            for (int i = 0; i < exerciseIntervalledSample2List_.size(); ++i) {
                codedOutputStream.writeMessage(1, exerciseIntervalledSample2List_.get(i));
            }
            unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(PbExerciseSamples2 samples) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(samples);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        static {
            DEFAULT_INSTANCE = new PbExerciseSamples2();
        }

    }
    public interface PbExerciseSamples2OrBuilder extends MessageOrBuilder {
        PbExerciseIntervalledSample2List getExerciseIntervalledSample2List(int index);

        int getExerciseIntervalledSample2ListCount();

        List<PbExerciseIntervalledSample2List> getExerciseIntervalledSample2ListList();

        PbExerciseIntervalledSample2ListOrBuilder getExerciseIntervalledSample2ListOrBuilder(int index);

        List<? extends PbExerciseIntervalledSample2ListOrBuilder> getExerciseIntervalledSample2ListOrBuilderList();
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    private ExerciseSamples2() {
    }

    static Descriptors.Descriptor getPbExerciseIntervalledSample2ListDescriptor() {
        return internal_static_data_PbExerciseIntervalledSample2List_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbExerciseIntervalledSample2ListFieldAccessorTable() {
        return internal_static_data_PbExerciseIntervalledSample2List_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbExerciseSamples2Descriptor() {
        return internal_static_data_PbExerciseSamples2_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbExerciseSamples2FieldAccessorTable() {
        return internal_static_data_PbExerciseSamples2_fieldAccessorTable;
    }

    static Descriptors.Descriptor getPbExerciseSamplesSyncPointDescriptor() {
        return internal_static_data_PbExerciseSamplesSyncPoint_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getPbExerciseSamplesSyncPointFieldAccessorTable() {
        return internal_static_data_PbExerciseSamplesSyncPoint_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        internal_static_data_PbExerciseSamplesSyncPoint_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        String[] syncPointFieldNames = {"Index", "HeartRateSample", "CadenceSample", "SpeedSample", "DistanceSample", "ForwardAccelerationSample", "AccelerationMadSample", "SpeedSampleGranularity", "DistanceSampleGranularity", "ForwardAccelerationSampleGranularity", "AccelerationMadSampleGranularity"};
        internal_static_data_PbExerciseSamplesSyncPoint_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbExerciseSamplesSyncPoint_descriptor, syncPointFieldNames);
        internal_static_data_PbExerciseIntervalledSample2List_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        String[] intervalledFieldNames = {"SampleType", "RecordingIntervalMs", "SyncPoint", "SampleSource", "HeartRateSamples", "CadenceSamples", "SpeedSamples", "DistanceSamples", "ForwardAccelerationSamples", "AccelerationMadSamples", "MovingTypeSamples"};
        internal_static_data_PbExerciseIntervalledSample2List_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbExerciseIntervalledSample2List_descriptor, intervalledFieldNames);
        internal_static_data_PbExerciseSamples2_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        String[] samples2FieldNames = {"ExerciseIntervalledSample2List"};
        internal_static_data_PbExerciseSamples2_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbExerciseSamples2_descriptor, samples2FieldNames);
        ExtensionRegistry extensionRegistry = ExtensionRegistry.newInstance();
        extensionRegistry.add(Types.type);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, extensionRegistry);
        Types.getDescriptor();
        Structures.getDescriptor();
        ExerciseRRSamples.getDescriptor();
    }
}
