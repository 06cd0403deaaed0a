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

public final class SleepScore {
    private static Descriptors.FileDescriptor descriptor =
            Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                    "\n\u0011sleep_score.proto\u0012\u0004data\u001a\u000btypes.proto\"\u00ee\u0007\n\fPbSleepScore\u0012,\n\u0011created_timestamp\u0018\u0001 \u0002(\u000b2\u0011.PbSystemDateTime\u0012-\n\u0012modified_timestamp\u0018\u0002 \u0001(\u000b2\u0011.PbSystemDateTime\u0012\u0013\n\u000bsleep_score\u0018\u0003 \u0001(\u0002\u0012#\n\u001bscore_sleep_time_own_target\u0018\u0004 \u0001(\u0002\u0012'\n\u001fscore_sleep_time_recommendation\u0018\u0005 \u0001(\u0002\u0012\u0018\n\u0010score_continuity\u0018\u0006 \u0001(\u0002\u0012\u0018\n\u0010score_efficiency\u0018\u0007 \u0001(\u0002\u0012\u0011\n\tscore_rem\u0018\b \u0001(\u0002\u0012\u0010\n\bscore_n3\u0018\t \u0001(\u0002\u0012%\n\u001dscore_time_long_interruptions\u0018\n \u0001(\u0002\u0012\u001c\n\u0014score_group_duration\u0018\u000b \u0001(\u0002\u0012\u001c\n\u0014score_group_solidity\u0018\f \u0001(\u0002\u0012\u001b\n\u0013score_group_refresh\u0018\r \u0001(\u0002\u0012\u0012\n\nscore_rate\u0018\u000e \u0001(\u0005\u0012\u001c\n\u0014sleep_score_baseline\u0018\u000f \u0001(\u0002\u0012!\n\u0019score_sleep_time_baseline\u0018\u0010 \u0001(\u0002\u0012\u001a\n\u0012sleep_time_average\u0018\u0011 \u0001(\r\u0012%\n\u001dscore_group_solidity_baseline\u0018\u0012 \u0001(\u0002\u0012.\n&score_time_long_interruptions_baseline\u0018\u0013 \u0001(\u0002\u0012-\n%sleep_time_long_interruptions_average\u0018\u0014 \u0001(\r\u0012!\n\u0019score_continuity_baseline\u0018\u0015 \u0001(\u0002\u0012 \n\u0018sleep_continuity_average\u0018\u0016 \u0001(\u0002\u0012!\n\u0019score_efficiency_baseline\u0018\u0017 \u0001(\u0002\u0012 \n\u0018sleep_efficiency_average\u0018\u0018 \u0001(\u0002\u0012$\n\u001cscore_group_refresh_baseline\u0018\u0019 \u0001(\u0002\u0012\u001a\n\u0012score_rem_baseline\u0018\u001a \u0001(\u0002\u0012!\n\u0019score_rem_percent_average\u0018\u001b \u0001(\u0002\u0012\u0019\n\u0011score_n3_baseline\u0018\u001c \u0001(\u0002\u0012 \n\u0018score_n3_percent_average\u0018\u001d \u0001(\u0002\u0012\"\n\u0011sleep_result_date\u0018\u001e \u0001(\u000b2\u0007.PbDateB5\n'fi.polar.remote.representation.protobufB\nSleepScore"
            }, new Descriptors.FileDescriptor[]{Types.getDescriptor()});

    private static final GeneratedMessageV3.FieldAccessorTable internal_static_data_PbSleepScore_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_data_PbSleepScore_descriptor = getDescriptor().getMessageTypes().get(0);

    static {
        String[] fieldNames = new String[]{"CreatedTimestamp", "ModifiedTimestamp", "SleepScore", "ScoreSleepTimeOwnTarget",
                "ScoreSleepTimeRecommendation", "ScoreContinuity", "ScoreEfficiency", "ScoreRem", "ScoreN3", "ScoreTimeLongInterruptions",
                "ScoreGroupDuration", "ScoreGroupSolidity", "ScoreGroupRefresh", "ScoreRate", "SleepScoreBaseline",
                "ScoreSleepTimeBaseline", "SleepTimeAverage", "ScoreGroupSolidityBaseline", "ScoreTimeLongInterruptionsBaseline",
                "SleepTimeLongInterruptionsAverage", "ScoreContinuityBaseline", "SleepContinuityAverage", "ScoreEfficiencyBaseline",
                "SleepEfficiencyAverage", "ScoreGroupRefreshBaseline", "ScoreRemBaseline", "ScoreRemPercentAverage", "ScoreN3Baseline",
                "ScoreN3PercentAverage", "SleepResultDate"};
        internal_static_data_PbSleepScore_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbSleepScore_descriptor, fieldNames);
        Types.getDescriptor();
    }

    private SleepScore() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    static Descriptors.Descriptor getSleepScoreDescriptor() {
        return internal_static_data_PbSleepScore_descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return internal_static_data_PbSleepScore_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface PbSleepScoreOrBuilder extends MessageOrBuilder {
        Types.PbSystemDateTime getCreatedTimestamp();

        Types.PbSystemDateTimeOrBuilder getCreatedTimestampOrBuilder();

        Types.PbSystemDateTime getModifiedTimestamp();

        Types.PbSystemDateTimeOrBuilder getModifiedTimestampOrBuilder();

        float getScoreContinuity();

        float getScoreContinuityBaseline();

        float getScoreEfficiency();

        float getScoreEfficiencyBaseline();

        float getScoreGroupDuration();

        float getScoreGroupRefresh();

        float getScoreGroupRefreshBaseline();

        float getScoreGroupSolidity();

        float getScoreGroupSolidityBaseline();

        float getScoreN3();

        float getScoreN3Baseline();

        float getScoreN3PercentAverage();

        int getScoreRate();

        float getScoreRem();

        float getScoreRemBaseline();

        float getScoreRemPercentAverage();

        float getScoreSleepTimeBaseline();

        float getScoreSleepTimeOwnTarget();

        float getScoreSleepTimeRecommendation();

        float getScoreTimeLongInterruptions();

        float getScoreTimeLongInterruptionsBaseline();

        float getSleepContinuityAverage();

        float getSleepEfficiencyAverage();

        Types.PbDate getSleepResultDate();

        Types.PbDateOrBuilder getSleepResultDateOrBuilder();

        float getSleepScore();

        float getSleepScoreBaseline();

        int getSleepTimeAverage();

        int getSleepTimeLongInterruptionsAverage();

        boolean hasCreatedTimestamp();

        boolean hasModifiedTimestamp();

        boolean hasScoreContinuity();

        boolean hasScoreContinuityBaseline();

        boolean hasScoreEfficiency();

        boolean hasScoreEfficiencyBaseline();

        boolean hasScoreGroupDuration();

        boolean hasScoreGroupRefresh();

        boolean hasScoreGroupRefreshBaseline();

        boolean hasScoreGroupSolidity();

        boolean hasScoreGroupSolidityBaseline();

        boolean hasScoreN3();

        boolean hasScoreN3Baseline();

        boolean hasScoreN3PercentAverage();

        boolean hasScoreRate();

        boolean hasScoreRem();

        boolean hasScoreRemBaseline();

        boolean hasScoreRemPercentAverage();

        boolean hasScoreSleepTimeBaseline();

        boolean hasScoreSleepTimeOwnTarget();

        boolean hasScoreSleepTimeRecommendation();

        boolean hasScoreTimeLongInterruptions();

        boolean hasScoreTimeLongInterruptionsBaseline();

        boolean hasSleepContinuityAverage();

        boolean hasSleepEfficiencyAverage();

        boolean hasSleepResultDate();

        boolean hasSleepScore();

        boolean hasSleepScoreBaseline();

        boolean hasSleepTimeAverage();

        boolean hasSleepTimeLongInterruptionsAverage();
    }

    public static final class PbSleepScore extends GeneratedMessageV3 implements PbSleepScoreOrBuilder {
        public static final int CREATED_TIMESTAMP_FIELD_NUMBER = 1;
        public static final int MODIFIED_TIMESTAMP_FIELD_NUMBER = 2;
        public static final int SCORE_CONTINUITY_BASELINE_FIELD_NUMBER = 21;
        public static final int SCORE_CONTINUITY_FIELD_NUMBER = 6;
        public static final int SCORE_EFFICIENCY_BASELINE_FIELD_NUMBER = 23;
        public static final int SCORE_EFFICIENCY_FIELD_NUMBER = 7;
        public static final int SCORE_GROUP_DURATION_FIELD_NUMBER = 11;
        public static final int SCORE_GROUP_REFRESH_BASELINE_FIELD_NUMBER = 25;
        public static final int SCORE_GROUP_REFRESH_FIELD_NUMBER = 13;
        public static final int SCORE_GROUP_SOLIDITY_BASELINE_FIELD_NUMBER = 18;
        public static final int SCORE_GROUP_SOLIDITY_FIELD_NUMBER = 12;
        public static final int SCORE_N3_BASELINE_FIELD_NUMBER = 28;
        public static final int SCORE_N3_FIELD_NUMBER = 9;
        public static final int SCORE_N3_PERCENT_AVERAGE_FIELD_NUMBER = 29;
        public static final int SCORE_RATE_FIELD_NUMBER = 14;
        public static final int SCORE_REM_BASELINE_FIELD_NUMBER = 26;
        public static final int SCORE_REM_FIELD_NUMBER = 8;
        public static final int SCORE_REM_PERCENT_AVERAGE_FIELD_NUMBER = 27;
        public static final int SCORE_SLEEP_TIME_BASELINE_FIELD_NUMBER = 16;
        public static final int SCORE_SLEEP_TIME_OWN_TARGET_FIELD_NUMBER = 4;
        public static final int SCORE_SLEEP_TIME_RECOMMENDATION_FIELD_NUMBER = 5;
        public static final int SCORE_TIME_LONG_INTERRUPTIONS_BASELINE_FIELD_NUMBER = 19;
        public static final int SCORE_TIME_LONG_INTERRUPTIONS_FIELD_NUMBER = 10;
        public static final int SLEEP_CONTINUITY_AVERAGE_FIELD_NUMBER = 22;
        public static final int SLEEP_EFFICIENCY_AVERAGE_FIELD_NUMBER = 24;
        public static final int SLEEP_RESULT_DATE_FIELD_NUMBER = 30;
        public static final int SLEEP_SCORE_BASELINE_FIELD_NUMBER = 15;
        public static final int SLEEP_SCORE_FIELD_NUMBER = 3;
        public static final int SLEEP_TIME_AVERAGE_FIELD_NUMBER = 17;
        public static final int SLEEP_TIME_LONG_INTERRUPTIONS_AVERAGE_FIELD_NUMBER = 20;
        private static final long serialVersionUID = 0;
        private static final PbSleepScore DEFAULT_INSTANCE = new PbSleepScore();
        @Deprecated
        public static final Parser<PbSleepScore> PARSER = new AbstractParser<PbSleepScore>() {
            @Override
            public PbSleepScore parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new PbSleepScore(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private Types.PbSystemDateTime createdTimestamp_;
        private Types.PbSystemDateTime modifiedTimestamp_;
        private float scoreContinuityBaseline_;
        private float scoreContinuity_;
        private float scoreEfficiencyBaseline_;
        private float scoreEfficiency_;
        private float scoreGroupDuration_;
        private float scoreGroupRefreshBaseline_;
        private float scoreGroupRefresh_;
        private float scoreGroupSolidityBaseline_;
        private float scoreGroupSolidity_;
        private float scoreN3Baseline_;
        private float scoreN3PercentAverage_;
        private float scoreN3_;
        private int scoreRate_;
        private float scoreRemBaseline_;
        private float scoreRemPercentAverage_;
        private float scoreRem_;
        private float scoreSleepTimeBaseline_;
        private float scoreSleepTimeOwnTarget_;
        private float scoreSleepTimeRecommendation_;
        private float scoreTimeLongInterruptionsBaseline_;
        private float scoreTimeLongInterruptions_;
        private float sleepContinuityAverage_;
        private float sleepEfficiencyAverage_;
        private Types.PbDate sleepResultDate_;
        private float sleepScoreBaseline_;
        private float sleepScore_;
        private int sleepTimeAverage_;
        private int sleepTimeLongInterruptionsAverage_;
        private byte memoizedIsInitialized;

        private PbSleepScore() {
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbSleepScore(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbSleepScore(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    try {
                        int readTag = codedInputStream.readTag();
                        Types.PbSystemDateTime.Builder builder = null;
                        Types.PbSystemDateTime.Builder builder2 = null;
                        Types.PbDate.Builder dateBuilder = null;
                        switch (readTag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                if ((this.bitField0_ & 1) != 0) {
                                    builder2 = this.createdTimestamp_.toBuilder();
                                }
                                Types.PbSystemDateTime createdValue = codedInputStream
                                        .readMessage(Types.PbSystemDateTime.PARSER, extensionRegistryLite);
                                this.createdTimestamp_ = createdValue;
                                if (builder2 != null) {
                                    builder2.mergeFrom(createdValue);
                                    this.createdTimestamp_ = builder2.buildPartial();
                                }
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                if ((this.bitField0_ & 2) != 0) {
                                    builder = this.modifiedTimestamp_.toBuilder();
                                }
                                Types.PbSystemDateTime modifiedValue = codedInputStream
                                        .readMessage(Types.PbSystemDateTime.PARSER, extensionRegistryLite);
                                this.modifiedTimestamp_ = modifiedValue;
                                if (builder != null) {
                                    builder.mergeFrom(modifiedValue);
                                    this.modifiedTimestamp_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 2;
                                break;
                            case 29:
                                this.bitField0_ |= 4;
                                this.sleepScore_ = codedInputStream.readFloat();
                                break;
                            case 37:
                                this.bitField0_ |= 8;
                                this.scoreSleepTimeOwnTarget_ = codedInputStream.readFloat();
                                break;
                            case 45:
                                this.bitField0_ |= 16;
                                this.scoreSleepTimeRecommendation_ = codedInputStream.readFloat();
                                break;
                            case 53:
                                this.bitField0_ |= 32;
                                this.scoreContinuity_ = codedInputStream.readFloat();
                                break;
                            case 61:
                                this.bitField0_ |= 64;
                                this.scoreEfficiency_ = codedInputStream.readFloat();
                                break;
                            case 69:
                                this.bitField0_ |= 128;
                                this.scoreRem_ = codedInputStream.readFloat();
                                break;
                            case 77:
                                this.bitField0_ |= 256;
                                this.scoreN3_ = codedInputStream.readFloat();
                                break;
                            case 85:
                                this.bitField0_ |= 512;
                                this.scoreTimeLongInterruptions_ = codedInputStream.readFloat();
                                break;
                            case 93:
                                this.bitField0_ |= 1024;
                                this.scoreGroupDuration_ = codedInputStream.readFloat();
                                break;
                            case 101:
                                this.bitField0_ |= 2048;
                                this.scoreGroupSolidity_ = codedInputStream.readFloat();
                                break;
                            case 109:
                                this.bitField0_ |= 4096;
                                this.scoreGroupRefresh_ = codedInputStream.readFloat();
                                break;
                            case 112:
                                this.bitField0_ |= 8192;
                                this.scoreRate_ = codedInputStream.readInt32();
                                break;
                            case 125:
                                this.bitField0_ |= 16384;
                                this.sleepScoreBaseline_ = codedInputStream.readFloat();
                                break;
                            case 133:
                                this.bitField0_ |= 32768;
                                this.scoreSleepTimeBaseline_ = codedInputStream.readFloat();
                                break;
                            case 136:
                                this.bitField0_ |= 65536;
                                this.sleepTimeAverage_ = codedInputStream.readUInt32();
                                break;
                            case 149:
                                this.bitField0_ |= 131072;
                                this.scoreGroupSolidityBaseline_ = codedInputStream.readFloat();
                                break;
                            case 157:
                                this.bitField0_ |= 262144;
                                this.scoreTimeLongInterruptionsBaseline_ = codedInputStream.readFloat();
                                break;
                            case 160:
                                this.bitField0_ |= 524288;
                                this.sleepTimeLongInterruptionsAverage_ = codedInputStream.readUInt32();
                                break;
                            case 173:
                                this.bitField0_ |= 1048576;
                                this.scoreContinuityBaseline_ = codedInputStream.readFloat();
                                break;
                            case 181:
                                this.bitField0_ |= 2097152;
                                this.sleepContinuityAverage_ = codedInputStream.readFloat();
                                break;
                            case 189:
                                this.bitField0_ |= 4194304;
                                this.scoreEfficiencyBaseline_ = codedInputStream.readFloat();
                                break;
                            case 197:
                                this.bitField0_ |= 8388608;
                                this.sleepEfficiencyAverage_ = codedInputStream.readFloat();
                                break;
                            case 205:
                                this.bitField0_ |= 16777216;
                                this.scoreGroupRefreshBaseline_ = codedInputStream.readFloat();
                                break;
                            case 213:
                                this.bitField0_ |= 33554432;
                                this.scoreRemBaseline_ = codedInputStream.readFloat();
                                break;
                            case 221:
                                this.bitField0_ |= 67108864;
                                this.scoreRemPercentAverage_ = codedInputStream.readFloat();
                                break;
                            case 229:
                                this.bitField0_ |= 134217728;
                                this.scoreN3Baseline_ = codedInputStream.readFloat();
                                break;
                            case 237:
                                this.bitField0_ |= 268435456;
                                this.scoreN3PercentAverage_ = codedInputStream.readFloat();
                                break;
                            case 242:
                                if ((this.bitField0_ & 536870912) != 0) {
                                    dateBuilder = this.sleepResultDate_.toBuilder();
                                }
                                Types.PbDate pbDate = codedInputStream.readMessage(Types.PbDate.PARSER, extensionRegistryLite);
                                this.sleepResultDate_ = pbDate;
                                if (dateBuilder != null) {
                                    dateBuilder.mergeFrom(pbDate);
                                    this.sleepResultDate_ = dateBuilder.buildPartial();
                                }
                                this.bitField0_ |= 536870912;
                                break;
                            default:
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                }
            } finally {
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static PbSleepScore getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SleepScore.getSleepScoreDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbSleepScore pbSleepScore) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(pbSleepScore);
        }

        public static PbSleepScore parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static PbSleepScore parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbSleepScore parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static PbSleepScore parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static PbSleepScore parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static PbSleepScore parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static PbSleepScore parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static PbSleepScore parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static PbSleepScore parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static PbSleepScore parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static PbSleepScore parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        public static PbSleepScore parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        public static Parser<PbSleepScore> parser() {
            return PARSER;
        }

        static void setScoreSleepTimeOwnTarget2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreSleepTimeOwnTarget_ = value;
        }

        static void setScoreSleepTimeRecommendation2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreSleepTimeRecommendation_ = value;
        }

        static void setScoreTimeLongInterruptionsBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreTimeLongInterruptionsBaseline_ = value;
        }

        static void setScoreTimeLongInterruptions2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreTimeLongInterruptions_ = value;
        }

        static void setSleepContinuityAverage2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.sleepContinuityAverage_ = value;
        }

        static void setSleepEfficiencyAverage2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.sleepEfficiencyAverage_ = value;
        }

        static void setSleepResultDate2(PbSleepScore pbSleepScore, Types.PbDate value) {
            pbSleepScore.sleepResultDate_ = value;
        }

        static void setSleepScoreBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.sleepScoreBaseline_ = value;
        }

        static void setSleepScore2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.sleepScore_ = value;
        }

        static void setSleepTimeAverage2(PbSleepScore pbSleepScore, int value) {
            pbSleepScore.sleepTimeAverage_ = value;
        }

        static void setSleepTimeLongInterruptionsAverage2(PbSleepScore pbSleepScore, int value) {
            pbSleepScore.sleepTimeLongInterruptionsAverage_ = value;
        }

        static void setBitField0(PbSleepScore pbSleepScore, int value) {
            pbSleepScore.bitField0_ = value;
        }

        static void setCreatedTimestamp2(PbSleepScore pbSleepScore, Types.PbSystemDateTime value) {
            pbSleepScore.createdTimestamp_ = value;
        }

        static void setModifiedTimestamp3(PbSleepScore pbSleepScore, Types.PbSystemDateTime value) {
            pbSleepScore.modifiedTimestamp_ = value;
        }

        static void setScoreContinuityBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreContinuityBaseline_ = value;
        }

        static void setScoreContinuity2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreContinuity_ = value;
        }

        static void setScoreEfficiencyBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreEfficiencyBaseline_ = value;
        }

        static void setScoreEfficiency2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreEfficiency_ = value;
        }

        static void setScoreGroupDuration2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreGroupDuration_ = value;
        }

        static void setScoreGroupRefreshBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreGroupRefreshBaseline_ = value;
        }

        static void setScoreGroupRefresh2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreGroupRefresh_ = value;
        }

        static void setScoreGroupSolidityBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreGroupSolidityBaseline_ = value;
        }

        static void setScoreGroupSolidity2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreGroupSolidity_ = value;
        }

        static void setScoreN3Baseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreN3Baseline_ = value;
        }

        static void setScoreN3PercentAverage2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreN3PercentAverage_ = value;
        }

        static void setScoreN32(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreN3_ = value;
        }

        static void setScoreRate2(PbSleepScore pbSleepScore, int value) {
            pbSleepScore.scoreRate_ = value;
        }

        static void setScoreRemBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreRemBaseline_ = value;
        }

        static void setScoreRemPercentAverage2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreRemPercentAverage_ = value;
        }

        static void setScoreRem2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreRem_ = value;
        }

        static void setScoreSleepTimeBaseline2(PbSleepScore pbSleepScore, float value) {
            pbSleepScore.scoreSleepTimeBaseline_ = value;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbSleepScore)) {
                return super.equals(obj);
            }
            PbSleepScore pbSleepScore = (PbSleepScore) obj;
            if (hasCreatedTimestamp() != pbSleepScore.hasCreatedTimestamp()) {
                return false;
            }
            if ((hasCreatedTimestamp() && !getCreatedTimestamp().equals(pbSleepScore.getCreatedTimestamp())) || hasModifiedTimestamp() != pbSleepScore
                    .hasModifiedTimestamp()) {
                return false;
            }
            if ((hasModifiedTimestamp() && !getModifiedTimestamp().equals(pbSleepScore.getModifiedTimestamp())) || hasSleepScore() != pbSleepScore
                    .hasSleepScore()) {
                return false;
            }
            if ((hasSleepScore() && Float.floatToIntBits(getSleepScore()) != Float.floatToIntBits(pbSleepScore.getSleepScore())) || hasScoreSleepTimeOwnTarget() != pbSleepScore
                    .hasScoreSleepTimeOwnTarget()) {
                return false;
            }
            if ((hasScoreSleepTimeOwnTarget() && Float.floatToIntBits(getScoreSleepTimeOwnTarget()) != Float
                    .floatToIntBits(pbSleepScore.getScoreSleepTimeOwnTarget())) || hasScoreSleepTimeRecommendation() != pbSleepScore
                    .hasScoreSleepTimeRecommendation()) {
                return false;
            }
            if ((hasScoreSleepTimeRecommendation() && Float.floatToIntBits(getScoreSleepTimeRecommendation()) != Float
                    .floatToIntBits(pbSleepScore.getScoreSleepTimeRecommendation())) || hasScoreContinuity() != pbSleepScore.hasScoreContinuity()) {
                return false;
            }
            if ((hasScoreContinuity() && Float.floatToIntBits(getScoreContinuity()) != Float.floatToIntBits(pbSleepScore.getScoreContinuity())) || hasScoreEfficiency() != pbSleepScore
                    .hasScoreEfficiency()) {
                return false;
            }
            if ((hasScoreEfficiency() && Float.floatToIntBits(getScoreEfficiency()) != Float.floatToIntBits(pbSleepScore.getScoreEfficiency())) || hasScoreRem() != pbSleepScore
                    .hasScoreRem()) {
                return false;
            }
            if ((hasScoreRem() && Float.floatToIntBits(getScoreRem()) != Float.floatToIntBits(pbSleepScore.getScoreRem())) || hasScoreN3() != pbSleepScore
                    .hasScoreN3()) {
                return false;
            }
            if ((hasScoreN3() && Float.floatToIntBits(getScoreN3()) != Float.floatToIntBits(pbSleepScore.getScoreN3())) || hasScoreTimeLongInterruptions() != pbSleepScore
                    .hasScoreTimeLongInterruptions()) {
                return false;
            }
            if ((hasScoreTimeLongInterruptions() && Float.floatToIntBits(getScoreTimeLongInterruptions()) != Float
                    .floatToIntBits(pbSleepScore.getScoreTimeLongInterruptions())) || hasScoreGroupDuration() != pbSleepScore
                    .hasScoreGroupDuration()) {
                return false;
            }
            if ((hasScoreGroupDuration() && Float.floatToIntBits(getScoreGroupDuration()) != Float.floatToIntBits(pbSleepScore.getScoreGroupDuration()))
                    || hasScoreGroupSolidity() != pbSleepScore.hasScoreGroupSolidity()) {
                return false;
            }
            if ((hasScoreGroupSolidity() && Float.floatToIntBits(getScoreGroupSolidity()) != Float
                    .floatToIntBits(pbSleepScore.getScoreGroupSolidity())) || hasScoreGroupRefresh() != pbSleepScore
                    .hasScoreGroupRefresh()) {
                return false;
            }
            if ((hasScoreGroupRefresh() && Float.floatToIntBits(getScoreGroupRefresh()) != Float
                    .floatToIntBits(pbSleepScore.getScoreGroupRefresh())) || hasScoreRate() != pbSleepScore.hasScoreRate()) {
                return false;
            }
            if ((hasScoreRate() && getScoreRate() != pbSleepScore.getScoreRate()) || hasSleepScoreBaseline() != pbSleepScore.hasSleepScoreBaseline()) {
                return false;
            }
            if ((hasSleepScoreBaseline() && Float.floatToIntBits(getSleepScoreBaseline()) != Float.floatToIntBits(pbSleepScore.getSleepScoreBaseline()))
                    || hasScoreSleepTimeBaseline() != pbSleepScore.hasScoreSleepTimeBaseline()) {
                return false;
            }
            if ((hasScoreSleepTimeBaseline() && Float.floatToIntBits(getScoreSleepTimeBaseline()) != Float.floatToIntBits(pbSleepScore.getScoreSleepTimeBaseline()))
                    || hasSleepTimeAverage() != pbSleepScore.hasSleepTimeAverage()) {
                return false;
            }
            if ((hasSleepTimeAverage() && getSleepTimeAverage() != pbSleepScore.getSleepTimeAverage()) || hasScoreGroupSolidityBaseline() != pbSleepScore
                    .hasScoreGroupSolidityBaseline()) {
                return false;
            }
            if ((hasScoreGroupSolidityBaseline() && Float.floatToIntBits(getScoreGroupSolidityBaseline()) != Float
                    .floatToIntBits(pbSleepScore.getScoreGroupSolidityBaseline())) || hasScoreTimeLongInterruptionsBaseline() != pbSleepScore
                    .hasScoreTimeLongInterruptionsBaseline()) {
                return false;
            }
            if ((hasScoreTimeLongInterruptionsBaseline() && Float.floatToIntBits(getScoreTimeLongInterruptionsBaseline()) != Float
                    .floatToIntBits(pbSleepScore.getScoreTimeLongInterruptionsBaseline())) || hasSleepTimeLongInterruptionsAverage() != pbSleepScore
                    .hasSleepTimeLongInterruptionsAverage()) {
                return false;
            }
            if ((hasSleepTimeLongInterruptionsAverage() && getSleepTimeLongInterruptionsAverage() != pbSleepScore
                    .getSleepTimeLongInterruptionsAverage()) || hasScoreContinuityBaseline() != pbSleepScore.hasScoreContinuityBaseline()) {
                return false;
            }
            if ((hasScoreContinuityBaseline() && Float.floatToIntBits(getScoreContinuityBaseline()) != Float
                    .floatToIntBits(pbSleepScore.getScoreContinuityBaseline())) || hasSleepContinuityAverage() != pbSleepScore.hasSleepContinuityAverage()) {
                return false;
            }
            if ((hasSleepContinuityAverage() && Float.floatToIntBits(getSleepContinuityAverage()) != Float
                    .floatToIntBits(pbSleepScore.getSleepContinuityAverage())) || hasScoreEfficiencyBaseline() != pbSleepScore
                    .hasScoreEfficiencyBaseline()) {
                return false;
            }
            if ((hasScoreEfficiencyBaseline() && Float.floatToIntBits(getScoreEfficiencyBaseline()) != Float
                    .floatToIntBits(pbSleepScore.getScoreEfficiencyBaseline())) || hasSleepEfficiencyAverage() != pbSleepScore
                    .hasSleepEfficiencyAverage()) {
                return false;
            }
            if ((hasSleepEfficiencyAverage() && Float.floatToIntBits(getSleepEfficiencyAverage()) != Float
                    .floatToIntBits(pbSleepScore.getSleepEfficiencyAverage())) || hasScoreGroupRefreshBaseline() != pbSleepScore
                    .hasScoreGroupRefreshBaseline()) {
                return false;
            }
            if ((hasScoreGroupRefreshBaseline() && Float.floatToIntBits(getScoreGroupRefreshBaseline()) != Float
                    .floatToIntBits(pbSleepScore.getScoreGroupRefreshBaseline())) || hasScoreRemBaseline() != pbSleepScore.hasScoreRemBaseline()) {
                return false;
            }
            if ((hasScoreRemBaseline() && Float.floatToIntBits(getScoreRemBaseline()) != Float.floatToIntBits(pbSleepScore.getScoreRemBaseline()))
                    || hasScoreRemPercentAverage() != pbSleepScore.hasScoreRemPercentAverage()) {
                return false;
            }
            if ((hasScoreRemPercentAverage() && Float.floatToIntBits(getScoreRemPercentAverage()) != Float
                    .floatToIntBits(pbSleepScore.getScoreRemPercentAverage())) || hasScoreN3Baseline() != pbSleepScore.hasScoreN3Baseline()) {
                return false;
            }
            if ((hasScoreN3Baseline() && Float.floatToIntBits(getScoreN3Baseline()) != Float.floatToIntBits(pbSleepScore.getScoreN3Baseline()))
                    || hasScoreN3PercentAverage() != pbSleepScore.hasScoreN3PercentAverage()) {
                return false;
            }
            if ((hasScoreN3PercentAverage() && Float.floatToIntBits(getScoreN3PercentAverage()) != Float
                    .floatToIntBits(pbSleepScore.getScoreN3PercentAverage())) || hasSleepResultDate() != pbSleepScore.hasSleepResultDate()) {
                return false;
            }
            return (!hasSleepResultDate() || getSleepResultDate().equals(pbSleepScore.getSleepResultDate())) && this.unknownFields
                    .equals(pbSleepScore.unknownFields);
        }

        public Types.PbSystemDateTime getCreatedTimestamp() {
            Types.PbSystemDateTime pbSystemDateTime = this.createdTimestamp_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public Types.PbSystemDateTimeOrBuilder getCreatedTimestampOrBuilder() {
            Types.PbSystemDateTime pbSystemDateTime = this.createdTimestamp_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public PbSleepScore getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Types.PbSystemDateTime getModifiedTimestamp() {
            Types.PbSystemDateTime pbSystemDateTime = this.modifiedTimestamp_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public Types.PbSystemDateTimeOrBuilder getModifiedTimestampOrBuilder() {
            Types.PbSystemDateTime pbSystemDateTime = this.modifiedTimestamp_;
            return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
        }

        public Parser<PbSleepScore> getParserForType() {
            return PARSER;
        }

        public float getScoreContinuity() {
            return this.scoreContinuity_;
        }

        public float getScoreContinuityBaseline() {
            return this.scoreContinuityBaseline_;
        }

        public float getScoreEfficiency() {
            return this.scoreEfficiency_;
        }

        public float getScoreEfficiencyBaseline() {
            return this.scoreEfficiencyBaseline_;
        }

        public float getScoreGroupDuration() {
            return this.scoreGroupDuration_;
        }

        public float getScoreGroupRefresh() {
            return this.scoreGroupRefresh_;
        }

        public float getScoreGroupRefreshBaseline() {
            return this.scoreGroupRefreshBaseline_;
        }

        public float getScoreGroupSolidity() {
            return this.scoreGroupSolidity_;
        }

        public float getScoreGroupSolidityBaseline() {
            return this.scoreGroupSolidityBaseline_;
        }

        public float getScoreN3() {
            return this.scoreN3_;
        }

        public float getScoreN3Baseline() {
            return this.scoreN3Baseline_;
        }

        public float getScoreN3PercentAverage() {
            return this.scoreN3PercentAverage_;
        }

        public int getScoreRate() {
            return this.scoreRate_;
        }

        public float getScoreRem() {
            return this.scoreRem_;
        }

        public float getScoreRemBaseline() {
            return this.scoreRemBaseline_;
        }

        public float getScoreRemPercentAverage() {
            return this.scoreRemPercentAverage_;
        }

        public float getScoreSleepTimeBaseline() {
            return this.scoreSleepTimeBaseline_;
        }

        public float getScoreSleepTimeOwnTarget() {
            return this.scoreSleepTimeOwnTarget_;
        }

        public float getScoreSleepTimeRecommendation() {
            return this.scoreSleepTimeRecommendation_;
        }

        public float getScoreTimeLongInterruptions() {
            return this.scoreTimeLongInterruptions_;
        }

        public float getScoreTimeLongInterruptionsBaseline() {
            return this.scoreTimeLongInterruptionsBaseline_;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeMessageSize = (this.bitField0_ & 1) != 0 ? CodedOutputStream.computeMessageSize(1, getCreatedTimestamp()) : 0;
            if ((this.bitField0_ & 2) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(2, getModifiedTimestamp());
            }
            if ((this.bitField0_ & 4) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(3, this.sleepScore_);
            }
            if ((this.bitField0_ & 8) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(4, this.scoreSleepTimeOwnTarget_);
            }
            if ((this.bitField0_ & 16) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(5, this.scoreSleepTimeRecommendation_);
            }
            if ((this.bitField0_ & 32) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(6, this.scoreContinuity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(7, this.scoreEfficiency_);
            }
            if ((this.bitField0_ & 128) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(8, this.scoreRem_);
            }
            if ((this.bitField0_ & 256) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(9, this.scoreN3_);
            }
            if ((this.bitField0_ & 512) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(10, this.scoreTimeLongInterruptions_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(11, this.scoreGroupDuration_);
            }
            if ((this.bitField0_ & 2048) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(12, this.scoreGroupSolidity_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(13, this.scoreGroupRefresh_);
            }
            if ((this.bitField0_ & 8192) != 0) {
                computeMessageSize += CodedOutputStream.computeInt32Size(14, this.scoreRate_);
            }
            if ((this.bitField0_ & 16384) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(15, this.sleepScoreBaseline_);
            }
            if ((this.bitField0_ & 32768) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(16, this.scoreSleepTimeBaseline_);
            }
            if ((this.bitField0_ & 65536) != 0) {
                computeMessageSize += CodedOutputStream.computeUInt32Size(17, this.sleepTimeAverage_);
            }
            if ((this.bitField0_ & 131072) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(18, this.scoreGroupSolidityBaseline_);
            }
            if ((this.bitField0_ & 262144) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(19, this.scoreTimeLongInterruptionsBaseline_);
            }
            if ((this.bitField0_ & 524288) != 0) {
                computeMessageSize += CodedOutputStream.computeUInt32Size(20, this.sleepTimeLongInterruptionsAverage_);
            }
            if ((this.bitField0_ & 1048576) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(21, this.scoreContinuityBaseline_);
            }
            if ((this.bitField0_ & 2097152) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(22, this.sleepContinuityAverage_);
            }
            if ((this.bitField0_ & 4194304) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(23, this.scoreEfficiencyBaseline_);
            }
            if ((this.bitField0_ & 8388608) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(24, this.sleepEfficiencyAverage_);
            }
            if ((this.bitField0_ & 16777216) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(25, this.scoreGroupRefreshBaseline_);
            }
            if ((this.bitField0_ & 33554432) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(26, this.scoreRemBaseline_);
            }
            if ((this.bitField0_ & 67108864) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(27, this.scoreRemPercentAverage_);
            }
            if ((this.bitField0_ & 134217728) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(28, this.scoreN3Baseline_);
            }
            if ((this.bitField0_ & 268435456) != 0) {
                computeMessageSize += CodedOutputStream.computeFloatSize(29, this.scoreN3PercentAverage_);
            }
            if ((this.bitField0_ & 536870912) != 0) {
                computeMessageSize += CodedOutputStream.computeMessageSize(30, getSleepResultDate());
            }
            int serializedSize = computeMessageSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public float getSleepContinuityAverage() {
            return this.sleepContinuityAverage_;
        }

        public float getSleepEfficiencyAverage() {
            return this.sleepEfficiencyAverage_;
        }

        public Types.PbDate getSleepResultDate() {
            Types.PbDate pbDate = this.sleepResultDate_;
            return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
        }

        public Types.PbDateOrBuilder getSleepResultDateOrBuilder() {
            Types.PbDate pbDate = this.sleepResultDate_;
            return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
        }

        public float getSleepScore() {
            return this.sleepScore_;
        }

        public float getSleepScoreBaseline() {
            return this.sleepScoreBaseline_;
        }

        public int getSleepTimeAverage() {
            return this.sleepTimeAverage_;
        }

        public int getSleepTimeLongInterruptionsAverage() {
            return this.sleepTimeLongInterruptionsAverage_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasCreatedTimestamp() {
            return (this.bitField0_ & 1) != 0;
        }

        public boolean hasModifiedTimestamp() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasScoreContinuity() {
            return (this.bitField0_ & 32) != 0;
        }

        public boolean hasScoreContinuityBaseline() {
            return (this.bitField0_ & 1048576) != 0;
        }

        public boolean hasScoreEfficiency() {
            return (this.bitField0_ & 64) != 0;
        }

        public boolean hasScoreEfficiencyBaseline() {
            return (this.bitField0_ & 4194304) != 0;
        }

        public boolean hasScoreGroupDuration() {
            return (this.bitField0_ & 1024) != 0;
        }

        public boolean hasScoreGroupRefresh() {
            return (this.bitField0_ & 4096) != 0;
        }

        public boolean hasScoreGroupRefreshBaseline() {
            return (this.bitField0_ & 16777216) != 0;
        }

        public boolean hasScoreGroupSolidity() {
            return (this.bitField0_ & 2048) != 0;
        }

        public boolean hasScoreGroupSolidityBaseline() {
            return (this.bitField0_ & 131072) != 0;
        }

        public boolean hasScoreN3() {
            return (this.bitField0_ & 256) != 0;
        }

        public boolean hasScoreN3Baseline() {
            return (this.bitField0_ & 134217728) != 0;
        }

        public boolean hasScoreN3PercentAverage() {
            return (this.bitField0_ & 268435456) != 0;
        }

        public boolean hasScoreRate() {
            return (this.bitField0_ & 8192) != 0;
        }

        public boolean hasScoreRem() {
            return (this.bitField0_ & 128) != 0;
        }

        public boolean hasScoreRemBaseline() {
            return (this.bitField0_ & 33554432) != 0;
        }

        public boolean hasScoreRemPercentAverage() {
            return (this.bitField0_ & 67108864) != 0;
        }

        public boolean hasScoreSleepTimeBaseline() {
            return (this.bitField0_ & 32768) != 0;
        }

        public boolean hasScoreSleepTimeOwnTarget() {
            return (this.bitField0_ & 8) != 0;
        }

        public boolean hasScoreSleepTimeRecommendation() {
            return (this.bitField0_ & 16) != 0;
        }

        public boolean hasScoreTimeLongInterruptions() {
            return (this.bitField0_ & 512) != 0;
        }

        public boolean hasScoreTimeLongInterruptionsBaseline() {
            return (this.bitField0_ & 262144) != 0;
        }

        public boolean hasSleepContinuityAverage() {
            return (this.bitField0_ & 2097152) != 0;
        }

        public boolean hasSleepEfficiencyAverage() {
            return (this.bitField0_ & 8388608) != 0;
        }

        public boolean hasSleepResultDate() {
            return (this.bitField0_ & 536870912) != 0;
        }

        public boolean hasSleepScore() {
            return (this.bitField0_ & 4) != 0;
        }

        public boolean hasSleepScoreBaseline() {
            return (this.bitField0_ & 16384) != 0;
        }

        public boolean hasSleepTimeAverage() {
            return (this.bitField0_ & 65536) != 0;
        }

        public boolean hasSleepTimeLongInterruptionsAverage() {
            return (this.bitField0_ & 524288) != 0;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasCreatedTimestamp()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getCreatedTimestamp().hashCode();
            }
            if (hasModifiedTimestamp()) {
                hashCode = (((hashCode * 37) + 2) * 53) + getModifiedTimestamp().hashCode();
            }
            if (hasSleepScore()) {
                hashCode = (((hashCode * 37) + 3) * 53) + Float.floatToIntBits(getSleepScore());
            }
            if (hasScoreSleepTimeOwnTarget()) {
                hashCode = (((hashCode * 37) + 4) * 53) + Float.floatToIntBits(getScoreSleepTimeOwnTarget());
            }
            if (hasScoreSleepTimeRecommendation()) {
                hashCode = (((hashCode * 37) + 5) * 53) + Float.floatToIntBits(getScoreSleepTimeRecommendation());
            }
            if (hasScoreContinuity()) {
                hashCode = (((hashCode * 37) + 6) * 53) + Float.floatToIntBits(getScoreContinuity());
            }
            if (hasScoreEfficiency()) {
                hashCode = (((hashCode * 37) + 7) * 53) + Float.floatToIntBits(getScoreEfficiency());
            }
            if (hasScoreRem()) {
                hashCode = (((hashCode * 37) + 8) * 53) + Float.floatToIntBits(getScoreRem());
            }
            if (hasScoreN3()) {
                hashCode = (((hashCode * 37) + 9) * 53) + Float.floatToIntBits(getScoreN3());
            }
            if (hasScoreTimeLongInterruptions()) {
                hashCode = (((hashCode * 37) + 10) * 53) + Float.floatToIntBits(getScoreTimeLongInterruptions());
            }
            if (hasScoreGroupDuration()) {
                hashCode = (((hashCode * 37) + 11) * 53) + Float.floatToIntBits(getScoreGroupDuration());
            }
            if (hasScoreGroupSolidity()) {
                hashCode = (((hashCode * 37) + 12) * 53) + Float.floatToIntBits(getScoreGroupSolidity());
            }
            if (hasScoreGroupRefresh()) {
                hashCode = (((hashCode * 37) + 13) * 53) + Float.floatToIntBits(getScoreGroupRefresh());
            }
            if (hasScoreRate()) {
                hashCode = (((hashCode * 37) + 14) * 53) + getScoreRate();
            }
            if (hasSleepScoreBaseline()) {
                hashCode = (((hashCode * 37) + 15) * 53) + Float.floatToIntBits(getSleepScoreBaseline());
            }
            if (hasScoreSleepTimeBaseline()) {
                hashCode = (((hashCode * 37) + 16) * 53) + Float.floatToIntBits(getScoreSleepTimeBaseline());
            }
            if (hasSleepTimeAverage()) {
                hashCode = (((hashCode * 37) + 17) * 53) + getSleepTimeAverage();
            }
            if (hasScoreGroupSolidityBaseline()) {
                hashCode = (((hashCode * 37) + 18) * 53) + Float.floatToIntBits(getScoreGroupSolidityBaseline());
            }
            if (hasScoreTimeLongInterruptionsBaseline()) {
                hashCode = (((hashCode * 37) + 19) * 53) + Float.floatToIntBits(getScoreTimeLongInterruptionsBaseline());
            }
            if (hasSleepTimeLongInterruptionsAverage()) {
                hashCode = (((hashCode * 37) + 20) * 53) + getSleepTimeLongInterruptionsAverage();
            }
            if (hasScoreContinuityBaseline()) {
                hashCode = (((hashCode * 37) + 21) * 53) + Float.floatToIntBits(getScoreContinuityBaseline());
            }
            if (hasSleepContinuityAverage()) {
                hashCode = (((hashCode * 37) + 22) * 53) + Float.floatToIntBits(getSleepContinuityAverage());
            }
            if (hasScoreEfficiencyBaseline()) {
                hashCode = (((hashCode * 37) + 23) * 53) + Float.floatToIntBits(getScoreEfficiencyBaseline());
            }
            if (hasSleepEfficiencyAverage()) {
                hashCode = (((hashCode * 37) + 24) * 53) + Float.floatToIntBits(getSleepEfficiencyAverage());
            }
            if (hasScoreGroupRefreshBaseline()) {
                hashCode = (((hashCode * 37) + 25) * 53) + Float.floatToIntBits(getScoreGroupRefreshBaseline());
            }
            if (hasScoreRemBaseline()) {
                hashCode = (((hashCode * 37) + 26) * 53) + Float.floatToIntBits(getScoreRemBaseline());
            }
            if (hasScoreRemPercentAverage()) {
                hashCode = (((hashCode * 37) + 27) * 53) + Float.floatToIntBits(getScoreRemPercentAverage());
            }
            if (hasScoreN3Baseline()) {
                hashCode = (((hashCode * 37) + 28) * 53) + Float.floatToIntBits(getScoreN3Baseline());
            }
            if (hasScoreN3PercentAverage()) {
                hashCode = (((hashCode * 37) + 29) * 53) + Float.floatToIntBits(getScoreN3PercentAverage());
            }
            if (hasSleepResultDate()) {
                hashCode = (((hashCode * 37) + 30) * 53) + getSleepResultDate().hashCode();
            }
            int result = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SleepScore.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbSleepScore.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (!hasCreatedTimestamp()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!getCreatedTimestamp().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasModifiedTimestamp() && !getModifiedTimestamp().isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasSleepResultDate() || getSleepResultDate().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new PbSleepScore();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                codedOutputStream.writeMessage(1, getCreatedTimestamp());
            }
            if ((this.bitField0_ & 2) != 0) {
                codedOutputStream.writeMessage(2, getModifiedTimestamp());
            }
            if ((this.bitField0_ & 4) != 0) {
                codedOutputStream.writeFloat(3, this.sleepScore_);
            }
            if ((this.bitField0_ & 8) != 0) {
                codedOutputStream.writeFloat(4, this.scoreSleepTimeOwnTarget_);
            }
            if ((this.bitField0_ & 16) != 0) {
                codedOutputStream.writeFloat(5, this.scoreSleepTimeRecommendation_);
            }
            if ((this.bitField0_ & 32) != 0) {
                codedOutputStream.writeFloat(6, this.scoreContinuity_);
            }
            if ((this.bitField0_ & 64) != 0) {
                codedOutputStream.writeFloat(7, this.scoreEfficiency_);
            }
            if ((this.bitField0_ & 128) != 0) {
                codedOutputStream.writeFloat(8, this.scoreRem_);
            }
            if ((this.bitField0_ & 256) != 0) {
                codedOutputStream.writeFloat(9, this.scoreN3_);
            }
            if ((this.bitField0_ & 512) != 0) {
                codedOutputStream.writeFloat(10, this.scoreTimeLongInterruptions_);
            }
            if ((this.bitField0_ & 1024) != 0) {
                codedOutputStream.writeFloat(11, this.scoreGroupDuration_);
            }
            if ((this.bitField0_ & 2048) != 0) {
                codedOutputStream.writeFloat(12, this.scoreGroupSolidity_);
            }
            if ((this.bitField0_ & 4096) != 0) {
                codedOutputStream.writeFloat(13, this.scoreGroupRefresh_);
            }
            if ((this.bitField0_ & 8192) != 0) {
                codedOutputStream.writeInt32(14, this.scoreRate_);
            }
            if ((this.bitField0_ & 16384) != 0) {
                codedOutputStream.writeFloat(15, this.sleepScoreBaseline_);
            }
            if ((this.bitField0_ & 32768) != 0) {
                codedOutputStream.writeFloat(16, this.scoreSleepTimeBaseline_);
            }
            if ((this.bitField0_ & 65536) != 0) {
                codedOutputStream.writeUInt32(17, this.sleepTimeAverage_);
            }
            if ((this.bitField0_ & 131072) != 0) {
                codedOutputStream.writeFloat(18, this.scoreGroupSolidityBaseline_);
            }
            if ((this.bitField0_ & 262144) != 0) {
                codedOutputStream.writeFloat(19, this.scoreTimeLongInterruptionsBaseline_);
            }
            if ((this.bitField0_ & 524288) != 0) {
                codedOutputStream.writeUInt32(20, this.sleepTimeLongInterruptionsAverage_);
            }
            if ((this.bitField0_ & 1048576) != 0) {
                codedOutputStream.writeFloat(21, this.scoreContinuityBaseline_);
            }
            if ((this.bitField0_ & 2097152) != 0) {
                codedOutputStream.writeFloat(22, this.sleepContinuityAverage_);
            }
            if ((this.bitField0_ & 4194304) != 0) {
                codedOutputStream.writeFloat(23, this.scoreEfficiencyBaseline_);
            }
            if ((this.bitField0_ & 8388608) != 0) {
                codedOutputStream.writeFloat(24, this.sleepEfficiencyAverage_);
            }
            if ((this.bitField0_ & 16777216) != 0) {
                codedOutputStream.writeFloat(25, this.scoreGroupRefreshBaseline_);
            }
            if ((this.bitField0_ & 33554432) != 0) {
                codedOutputStream.writeFloat(26, this.scoreRemBaseline_);
            }
            if ((this.bitField0_ & 67108864) != 0) {
                codedOutputStream.writeFloat(27, this.scoreRemPercentAverage_);
            }
            if ((this.bitField0_ & 134217728) != 0) {
                codedOutputStream.writeFloat(28, this.scoreN3Baseline_);
            }
            if ((this.bitField0_ & 268435456) != 0) {
                codedOutputStream.writeFloat(29, this.scoreN3PercentAverage_);
            }
            if ((this.bitField0_ & 536870912) != 0) {
                codedOutputStream.writeMessage(30, getSleepResultDate());
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbSleepScoreOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder_;
            private Types.PbSystemDateTime createdTimestamp_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder_;
            private Types.PbSystemDateTime modifiedTimestamp_;
            private float scoreContinuityBaseline_;
            private float scoreContinuity_;
            private float scoreEfficiencyBaseline_;
            private float scoreEfficiency_;
            private float scoreGroupDuration_;
            private float scoreGroupRefreshBaseline_;
            private float scoreGroupRefresh_;
            private float scoreGroupSolidityBaseline_;
            private float scoreGroupSolidity_;
            private float scoreN3Baseline_;
            private float scoreN3PercentAverage_;
            private float scoreN3_;
            private int scoreRate_;
            private float scoreRemBaseline_;
            private float scoreRemPercentAverage_;
            private float scoreRem_;
            private float scoreSleepTimeBaseline_;
            private float scoreSleepTimeOwnTarget_;
            private float scoreSleepTimeRecommendation_;
            private float scoreTimeLongInterruptionsBaseline_;
            private float scoreTimeLongInterruptions_;
            private float sleepContinuityAverage_;
            private float sleepEfficiencyAverage_;
            private SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder_;
            private Types.PbDate sleepResultDate_;
            private float sleepScoreBaseline_;
            private float sleepScore_;
            private int sleepTimeAverage_;
            private int sleepTimeLongInterruptionsAverage_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getCreatedTimestampFieldBuilder() {
                if (this.createdTimestampBuilder_ == null) {
                    this.createdTimestampBuilder_ = new SingleFieldBuilderV3<>(getCreatedTimestamp(), getParentForChildren(), isClean());
                    this.createdTimestamp_ = null;
                }
                return this.createdTimestampBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SleepScore.getSleepScoreDescriptor();
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getModifiedTimestampFieldBuilder() {
                if (this.modifiedTimestampBuilder_ == null) {
                    this.modifiedTimestampBuilder_ = new SingleFieldBuilderV3<>(getModifiedTimestamp(), getParentForChildren(), isClean());
                    this.modifiedTimestamp_ = null;
                }
                return this.modifiedTimestampBuilder_;
            }

            private SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> getSleepResultDateFieldBuilder() {
                if (this.sleepResultDateBuilder_ == null) {
                    this.sleepResultDateBuilder_ = new SingleFieldBuilderV3<>(getSleepResultDate(), getParentForChildren(), isClean());
                    this.sleepResultDate_ = null;
                }
                return this.sleepResultDateBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getCreatedTimestampFieldBuilder();
                    getModifiedTimestampFieldBuilder();
                    getSleepResultDateFieldBuilder();
                }
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            public PbSleepScore build() {
                PbSleepScore buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            public PbSleepScore buildPartial() {
                PbSleepScore pbSleepScore = new PbSleepScore(this);
                int fromBits = this.bitField0_;
                int toBits = 0;
                if ((fromBits & 1) != 0) {
                    SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder =
                            this.createdTimestampBuilder_;
                    if (createdTimestampBuilder == null) {
                        PbSleepScore.setCreatedTimestamp2(pbSleepScore, this.createdTimestamp_);
                    } else {
                        PbSleepScore.setCreatedTimestamp2(pbSleepScore, createdTimestampBuilder.build());
                    }
                    toBits = 1;
                }
                if ((fromBits & 2) != 0) {
                    SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder =
                            this.modifiedTimestampBuilder_;
                    if (modifiedTimestampBuilder == null) {
                        PbSleepScore.setModifiedTimestamp3(pbSleepScore, this.modifiedTimestamp_);
                    } else {
                        PbSleepScore.setModifiedTimestamp3(pbSleepScore, modifiedTimestampBuilder.build());
                    }
                    toBits |= 2;
                }
                if ((fromBits & 4) != 0) {
                    PbSleepScore.setSleepScore2(pbSleepScore, this.sleepScore_);
                    toBits |= 4;
                }
                if ((fromBits & 8) != 0) {
                    PbSleepScore.setScoreSleepTimeOwnTarget2(pbSleepScore, this.scoreSleepTimeOwnTarget_);
                    toBits |= 8;
                }
                if ((fromBits & 16) != 0) {
                    PbSleepScore.setScoreSleepTimeRecommendation2(pbSleepScore, this.scoreSleepTimeRecommendation_);
                    toBits |= 16;
                }
                if ((fromBits & 32) != 0) {
                    PbSleepScore.setScoreContinuity2(pbSleepScore, this.scoreContinuity_);
                    toBits |= 32;
                }
                if ((fromBits & 64) != 0) {
                    PbSleepScore.setScoreEfficiency2(pbSleepScore, this.scoreEfficiency_);
                    toBits |= 64;
                }
                if ((fromBits & 128) != 0) {
                    PbSleepScore.setScoreRem2(pbSleepScore, this.scoreRem_);
                    toBits |= 128;
                }
                if ((fromBits & 256) != 0) {
                    PbSleepScore.setScoreN32(pbSleepScore, this.scoreN3_);
                    toBits |= 256;
                }
                if ((fromBits & 512) != 0) {
                    PbSleepScore.setScoreTimeLongInterruptions2(pbSleepScore, this.scoreTimeLongInterruptions_);
                    toBits |= 512;
                }
                if ((fromBits & 1024) != 0) {
                    PbSleepScore.setScoreGroupDuration2(pbSleepScore, this.scoreGroupDuration_);
                    toBits |= 1024;
                }
                if ((fromBits & 2048) != 0) {
                    PbSleepScore.setScoreGroupSolidity2(pbSleepScore, this.scoreGroupSolidity_);
                    toBits |= 2048;
                }
                if ((fromBits & 4096) != 0) {
                    PbSleepScore.setScoreGroupRefresh2(pbSleepScore, this.scoreGroupRefresh_);
                    toBits |= 4096;
                }
                if ((fromBits & 8192) != 0) {
                    PbSleepScore.setScoreRate2(pbSleepScore, this.scoreRate_);
                    toBits |= 8192;
                }
                if ((fromBits & 16384) != 0) {
                    PbSleepScore.setSleepScoreBaseline2(pbSleepScore, this.sleepScoreBaseline_);
                    toBits |= 16384;
                }
                if ((fromBits & 32768) != 0) {
                    PbSleepScore.setScoreSleepTimeBaseline2(pbSleepScore, this.scoreSleepTimeBaseline_);
                    toBits |= 32768;
                }
                if ((fromBits & 65536) != 0) {
                    PbSleepScore.setSleepTimeAverage2(pbSleepScore, this.sleepTimeAverage_);
                    toBits |= 65536;
                }
                if ((fromBits & 131072) != 0) {
                    PbSleepScore.setScoreGroupSolidityBaseline2(pbSleepScore, this.scoreGroupSolidityBaseline_);
                    toBits |= 131072;
                }
                if ((fromBits & 262144) != 0) {
                    PbSleepScore.setScoreTimeLongInterruptionsBaseline2(pbSleepScore, this.scoreTimeLongInterruptionsBaseline_);
                    toBits |= 262144;
                }
                if ((fromBits & 524288) != 0) {
                    PbSleepScore.setSleepTimeLongInterruptionsAverage2(pbSleepScore, this.sleepTimeLongInterruptionsAverage_);
                    toBits |= 524288;
                }
                if ((fromBits & 1048576) != 0) {
                    PbSleepScore.setScoreContinuityBaseline2(pbSleepScore, this.scoreContinuityBaseline_);
                    toBits |= 1048576;
                }
                if ((fromBits & 2097152) != 0) {
                    PbSleepScore.setSleepContinuityAverage2(pbSleepScore, this.sleepContinuityAverage_);
                    toBits |= 2097152;
                }
                if ((fromBits & 4194304) != 0) {
                    PbSleepScore.setScoreEfficiencyBaseline2(pbSleepScore, this.scoreEfficiencyBaseline_);
                    toBits |= 4194304;
                }
                if ((fromBits & 8388608) != 0) {
                    PbSleepScore.setSleepEfficiencyAverage2(pbSleepScore, this.sleepEfficiencyAverage_);
                    toBits |= 8388608;
                }
                if ((fromBits & 16777216) != 0) {
                    PbSleepScore.setScoreGroupRefreshBaseline2(pbSleepScore, this.scoreGroupRefreshBaseline_);
                    toBits |= 16777216;
                }
                if ((fromBits & 33554432) != 0) {
                    PbSleepScore.setScoreRemBaseline2(pbSleepScore, this.scoreRemBaseline_);
                    toBits |= 33554432;
                }
                if ((fromBits & 67108864) != 0) {
                    PbSleepScore.setScoreRemPercentAverage2(pbSleepScore, this.scoreRemPercentAverage_);
                    toBits |= 67108864;
                }
                if ((fromBits & 134217728) != 0) {
                    PbSleepScore.setScoreN3Baseline2(pbSleepScore, this.scoreN3Baseline_);
                    toBits |= 134217728;
                }
                if ((fromBits & 268435456) != 0) {
                    PbSleepScore.setScoreN3PercentAverage2(pbSleepScore, this.scoreN3PercentAverage_);
                    toBits |= 268435456;
                }
                if ((fromBits & 536870912) != 0) {
                    SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                    if (sleepResultDateBuilder == null) {
                        PbSleepScore.setSleepResultDate2(pbSleepScore, this.sleepResultDate_);
                    } else {
                        PbSleepScore.setSleepResultDate2(pbSleepScore, sleepResultDateBuilder.build());
                    }
                    toBits |= 536870912;
                }
                PbSleepScore.setBitField0(pbSleepScore, toBits);
                onBuilt();
                return pbSleepScore;
            }

            public Builder clear() {
                super.clear();
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder = this.createdTimestampBuilder_;
                if (createdTimestampBuilder == null) {
                    this.createdTimestamp_ = null;
                } else {
                    createdTimestampBuilder.clear();
                }
                this.bitField0_ &= -2;
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder = this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder == null) {
                    this.modifiedTimestamp_ = null;
                } else {
                    modifiedTimestampBuilder.clear();
                }
                int bits = this.bitField0_ & -3;
                this.sleepScore_ = 0.0f;
                this.scoreSleepTimeOwnTarget_ = 0.0f;
                this.scoreSleepTimeRecommendation_ = 0.0f;
                this.scoreContinuity_ = 0.0f;
                this.scoreEfficiency_ = 0.0f;
                this.scoreRem_ = 0.0f;
                this.scoreN3_ = 0.0f;
                this.scoreTimeLongInterruptions_ = 0.0f;
                this.scoreGroupDuration_ = 0.0f;
                this.scoreGroupSolidity_ = 0.0f;
                this.scoreGroupRefresh_ = 0.0f;
                this.scoreRate_ = 0;
                this.sleepScoreBaseline_ = 0.0f;
                this.scoreSleepTimeBaseline_ = 0.0f;
                this.sleepTimeAverage_ = 0;
                this.scoreGroupSolidityBaseline_ = 0.0f;
                this.scoreTimeLongInterruptionsBaseline_ = 0.0f;
                this.sleepTimeLongInterruptionsAverage_ = 0;
                this.scoreContinuityBaseline_ = 0.0f;
                this.sleepContinuityAverage_ = 0.0f;
                this.scoreEfficiencyBaseline_ = 0.0f;
                this.sleepEfficiencyAverage_ = 0.0f;
                this.scoreGroupRefreshBaseline_ = 0.0f;
                this.scoreRemBaseline_ = 0.0f;
                this.scoreRemPercentAverage_ = 0.0f;
                this.scoreN3Baseline_ = 0.0f;
                this.scoreN3PercentAverage_ = 0.0f;
                this.bitField0_ = bits & 0xe0000001;
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder == null) {
                    this.sleepResultDate_ = null;
                } else {
                    sleepResultDateBuilder.clear();
                }
                this.bitField0_ &= -536870913;
                return this;
            }

            public Builder clearCreatedTimestamp() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder = this.createdTimestampBuilder_;
                if (createdTimestampBuilder == null) {
                    this.createdTimestamp_ = null;
                    onChanged();
                } else {
                    createdTimestampBuilder.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearModifiedTimestamp() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder = this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder == null) {
                    this.modifiedTimestamp_ = null;
                    onChanged();
                } else {
                    modifiedTimestampBuilder.clear();
                }
                this.bitField0_ &= -3;
                return this;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            public Builder clearScoreContinuity() {
                this.bitField0_ &= -33;
                this.scoreContinuity_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreContinuityBaseline() {
                this.bitField0_ &= -1048577;
                this.scoreContinuityBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreEfficiency() {
                this.bitField0_ &= -65;
                this.scoreEfficiency_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreEfficiencyBaseline() {
                this.bitField0_ &= -4194305;
                this.scoreEfficiencyBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreGroupDuration() {
                this.bitField0_ &= -1025;
                this.scoreGroupDuration_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreGroupRefresh() {
                this.bitField0_ &= -4097;
                this.scoreGroupRefresh_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreGroupRefreshBaseline() {
                this.bitField0_ &= -16777217;
                this.scoreGroupRefreshBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreGroupSolidity() {
                this.bitField0_ &= -2049;
                this.scoreGroupSolidity_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreGroupSolidityBaseline() {
                this.bitField0_ &= -131073;
                this.scoreGroupSolidityBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreN3() {
                this.bitField0_ &= -257;
                this.scoreN3_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreN3Baseline() {
                this.bitField0_ &= -134217729;
                this.scoreN3Baseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreN3PercentAverage() {
                this.bitField0_ &= -268435457;
                this.scoreN3PercentAverage_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreRate() {
                this.bitField0_ &= -8193;
                this.scoreRate_ = 0;
                onChanged();
                return this;
            }

            public Builder clearScoreRem() {
                this.bitField0_ &= -129;
                this.scoreRem_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreRemBaseline() {
                this.bitField0_ &= -33554433;
                this.scoreRemBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreRemPercentAverage() {
                this.bitField0_ &= -67108865;
                this.scoreRemPercentAverage_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreSleepTimeBaseline() {
                this.bitField0_ &= -32769;
                this.scoreSleepTimeBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreSleepTimeOwnTarget() {
                this.bitField0_ &= -9;
                this.scoreSleepTimeOwnTarget_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreSleepTimeRecommendation() {
                this.bitField0_ &= -17;
                this.scoreSleepTimeRecommendation_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreTimeLongInterruptions() {
                this.bitField0_ &= -513;
                this.scoreTimeLongInterruptions_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearScoreTimeLongInterruptionsBaseline() {
                this.bitField0_ &= -262145;
                this.scoreTimeLongInterruptionsBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearSleepContinuityAverage() {
                this.bitField0_ &= -2097153;
                this.sleepContinuityAverage_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearSleepEfficiencyAverage() {
                this.bitField0_ &= -8388609;
                this.sleepEfficiencyAverage_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearSleepResultDate() {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder == null) {
                    this.sleepResultDate_ = null;
                    onChanged();
                } else {
                    sleepResultDateBuilder.clear();
                }
                this.bitField0_ &= -536870913;
                return this;
            }

            public Builder clearSleepScore() {
                this.bitField0_ &= -5;
                this.sleepScore_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearSleepScoreBaseline() {
                this.bitField0_ &= -16385;
                this.sleepScoreBaseline_ = 0.0f;
                onChanged();
                return this;
            }

            public Builder clearSleepTimeAverage() {
                this.bitField0_ &= -65537;
                this.sleepTimeAverage_ = 0;
                onChanged();
                return this;
            }

            public Builder clearSleepTimeLongInterruptionsAverage() {
                this.bitField0_ &= -524289;
                this.sleepTimeLongInterruptionsAverage_ = 0;
                onChanged();
                return this;
            }

            public Types.PbSystemDateTime getCreatedTimestamp() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder =
                        this.createdTimestampBuilder_;
                if (createdTimestampBuilder != null) {
                    return createdTimestampBuilder.getMessage();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.createdTimestamp_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            public Types.PbSystemDateTime.Builder getCreatedTimestampBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return (Types.PbSystemDateTime.Builder) getCreatedTimestampFieldBuilder().getBuilder();
            }

            public Types.PbSystemDateTimeOrBuilder getCreatedTimestampOrBuilder() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder =
                        this.createdTimestampBuilder_;
                if (createdTimestampBuilder != null) {
                    return createdTimestampBuilder.getMessageOrBuilder();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.createdTimestamp_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            @Override
            public PbSleepScore getDefaultInstanceForType() {
                return PbSleepScore.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SleepScore.getSleepScoreDescriptor();
            }

            public Types.PbSystemDateTime getModifiedTimestamp() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder =
                        this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder != null) {
                    return modifiedTimestampBuilder.getMessage();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.modifiedTimestamp_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            public Types.PbSystemDateTime.Builder getModifiedTimestampBuilder() {
                this.bitField0_ |= 2;
                onChanged();
                return (Types.PbSystemDateTime.Builder) getModifiedTimestampFieldBuilder().getBuilder();
            }

            public Types.PbSystemDateTimeOrBuilder getModifiedTimestampOrBuilder() {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder =
                        this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder != null) {
                    return modifiedTimestampBuilder.getMessageOrBuilder();
                }
                Types.PbSystemDateTime pbSystemDateTime = this.modifiedTimestamp_;
                return pbSystemDateTime == null ? Types.PbSystemDateTime.getDefaultInstance() : pbSystemDateTime;
            }

            public float getScoreContinuity() {
                return this.scoreContinuity_;
            }

            public float getScoreContinuityBaseline() {
                return this.scoreContinuityBaseline_;
            }

            public float getScoreEfficiency() {
                return this.scoreEfficiency_;
            }

            public float getScoreEfficiencyBaseline() {
                return this.scoreEfficiencyBaseline_;
            }

            public float getScoreGroupDuration() {
                return this.scoreGroupDuration_;
            }

            public float getScoreGroupRefresh() {
                return this.scoreGroupRefresh_;
            }

            public float getScoreGroupRefreshBaseline() {
                return this.scoreGroupRefreshBaseline_;
            }

            public float getScoreGroupSolidity() {
                return this.scoreGroupSolidity_;
            }

            public float getScoreGroupSolidityBaseline() {
                return this.scoreGroupSolidityBaseline_;
            }

            public float getScoreN3() {
                return this.scoreN3_;
            }

            public float getScoreN3Baseline() {
                return this.scoreN3Baseline_;
            }

            public float getScoreN3PercentAverage() {
                return this.scoreN3PercentAverage_;
            }

            public int getScoreRate() {
                return this.scoreRate_;
            }

            public float getScoreRem() {
                return this.scoreRem_;
            }

            public float getScoreRemBaseline() {
                return this.scoreRemBaseline_;
            }

            public float getScoreRemPercentAverage() {
                return this.scoreRemPercentAverage_;
            }

            public float getScoreSleepTimeBaseline() {
                return this.scoreSleepTimeBaseline_;
            }

            public float getScoreSleepTimeOwnTarget() {
                return this.scoreSleepTimeOwnTarget_;
            }

            public float getScoreSleepTimeRecommendation() {
                return this.scoreSleepTimeRecommendation_;
            }

            public float getScoreTimeLongInterruptions() {
                return this.scoreTimeLongInterruptions_;
            }

            public float getScoreTimeLongInterruptionsBaseline() {
                return this.scoreTimeLongInterruptionsBaseline_;
            }

            public float getSleepContinuityAverage() {
                return this.sleepContinuityAverage_;
            }

            public float getSleepEfficiencyAverage() {
                return this.sleepEfficiencyAverage_;
            }

            public Types.PbDate getSleepResultDate() {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder != null) {
                    return sleepResultDateBuilder.getMessage();
                }
                Types.PbDate pbDate = this.sleepResultDate_;
                return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
            }

            public Types.PbDate.Builder getSleepResultDateBuilder() {
                this.bitField0_ |= 536870912;
                onChanged();
                return (Types.PbDate.Builder) getSleepResultDateFieldBuilder().getBuilder();
            }

            public Types.PbDateOrBuilder getSleepResultDateOrBuilder() {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder != null) {
                    return sleepResultDateBuilder.getMessageOrBuilder();
                }
                Types.PbDate pbDate = this.sleepResultDate_;
                return pbDate == null ? Types.PbDate.getDefaultInstance() : pbDate;
            }

            public float getSleepScore() {
                return this.sleepScore_;
            }

            public float getSleepScoreBaseline() {
                return this.sleepScoreBaseline_;
            }

            public int getSleepTimeAverage() {
                return this.sleepTimeAverage_;
            }

            public int getSleepTimeLongInterruptionsAverage() {
                return this.sleepTimeLongInterruptionsAverage_;
            }

            public boolean hasCreatedTimestamp() {
                return (this.bitField0_ & 1) != 0;
            }

            public boolean hasModifiedTimestamp() {
                return (this.bitField0_ & 2) != 0;
            }

            public boolean hasScoreContinuity() {
                return (this.bitField0_ & 32) != 0;
            }

            public boolean hasScoreContinuityBaseline() {
                return (this.bitField0_ & 1048576) != 0;
            }

            public boolean hasScoreEfficiency() {
                return (this.bitField0_ & 64) != 0;
            }

            public boolean hasScoreEfficiencyBaseline() {
                return (this.bitField0_ & 4194304) != 0;
            }

            public boolean hasScoreGroupDuration() {
                return (this.bitField0_ & 1024) != 0;
            }

            public boolean hasScoreGroupRefresh() {
                return (this.bitField0_ & 4096) != 0;
            }

            public boolean hasScoreGroupRefreshBaseline() {
                return (this.bitField0_ & 16777216) != 0;
            }

            public boolean hasScoreGroupSolidity() {
                return (this.bitField0_ & 2048) != 0;
            }

            public boolean hasScoreGroupSolidityBaseline() {
                return (this.bitField0_ & 131072) != 0;
            }

            public boolean hasScoreN3() {
                return (this.bitField0_ & 256) != 0;
            }

            public boolean hasScoreN3Baseline() {
                return (this.bitField0_ & 134217728) != 0;
            }

            public boolean hasScoreN3PercentAverage() {
                return (this.bitField0_ & 268435456) != 0;
            }

            public boolean hasScoreRate() {
                return (this.bitField0_ & 8192) != 0;
            }

            public boolean hasScoreRem() {
                return (this.bitField0_ & 128) != 0;
            }

            public boolean hasScoreRemBaseline() {
                return (this.bitField0_ & 33554432) != 0;
            }

            public boolean hasScoreRemPercentAverage() {
                return (this.bitField0_ & 67108864) != 0;
            }

            public boolean hasScoreSleepTimeBaseline() {
                return (this.bitField0_ & 32768) != 0;
            }

            public boolean hasScoreSleepTimeOwnTarget() {
                return (this.bitField0_ & 8) != 0;
            }

            public boolean hasScoreSleepTimeRecommendation() {
                return (this.bitField0_ & 16) != 0;
            }

            public boolean hasScoreTimeLongInterruptions() {
                return (this.bitField0_ & 512) != 0;
            }

            public boolean hasScoreTimeLongInterruptionsBaseline() {
                return (this.bitField0_ & 262144) != 0;
            }

            public boolean hasSleepContinuityAverage() {
                return (this.bitField0_ & 2097152) != 0;
            }

            public boolean hasSleepEfficiencyAverage() {
                return (this.bitField0_ & 8388608) != 0;
            }

            public boolean hasSleepResultDate() {
                return (this.bitField0_ & 536870912) != 0;
            }

            public boolean hasSleepScore() {
                return (this.bitField0_ & 4) != 0;
            }

            public boolean hasSleepScoreBaseline() {
                return (this.bitField0_ & 16384) != 0;
            }

            public boolean hasSleepTimeAverage() {
                return (this.bitField0_ & 65536) != 0;
            }

            public boolean hasSleepTimeLongInterruptionsAverage() {
                return (this.bitField0_ & 524288) != 0;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SleepScore.getFieldAccessorTable().ensureFieldAccessorsInitialized(PbSleepScore.class, Builder.class);
            }

            public final boolean isInitialized() {
                if (!hasCreatedTimestamp()) {
                    return false;
                }
                if (!getCreatedTimestamp().isInitialized()) {
                    return false;
                }
                if (hasModifiedTimestamp() && !getModifiedTimestamp().isInitialized()) {
                    return false;
                }
                return !hasSleepResultDate() || getSleepResultDate().isInitialized();
            }

            public Builder mergeCreatedTimestamp(Types.PbSystemDateTime pbSystemDateTime) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder =
                        this.createdTimestampBuilder_;
                if (createdTimestampBuilder == null) {
                    Types.PbSystemDateTime current = this.createdTimestamp_;
                    if ((this.bitField0_ & 1) == 0 || current == null || current == Types.PbSystemDateTime.getDefaultInstance()) {
                        this.createdTimestamp_ = pbSystemDateTime;
                    } else {
                        this.createdTimestamp_ = Types.PbSystemDateTime.newBuilder(this.createdTimestamp_).mergeFrom(pbSystemDateTime).buildPartial();
                    }
                    onChanged();
                } else {
                    createdTimestampBuilder.mergeFrom(pbSystemDateTime);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeModifiedTimestamp(Types.PbSystemDateTime pbSystemDateTime) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder =
                        this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder == null) {
                    Types.PbSystemDateTime current = this.modifiedTimestamp_;
                    if ((this.bitField0_ & 2) == 0 || current == null || current == Types.PbSystemDateTime.getDefaultInstance()) {
                        this.modifiedTimestamp_ = pbSystemDateTime;
                    } else {
                        this.modifiedTimestamp_ = Types.PbSystemDateTime.newBuilder(this.modifiedTimestamp_).mergeFrom(pbSystemDateTime).buildPartial();
                    }
                    onChanged();
                } else {
                    modifiedTimestampBuilder.mergeFrom(pbSystemDateTime);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder mergeSleepResultDate(Types.PbDate pbDate) {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder == null) {
                    Types.PbDate current = this.sleepResultDate_;
                    if ((this.bitField0_ & 536870912) == 0 || current == null || current == Types.PbDate.getDefaultInstance()) {
                        this.sleepResultDate_ = pbDate;
                    } else {
                        this.sleepResultDate_ = Types.PbDate.newBuilder(this.sleepResultDate_).mergeFrom(pbDate).buildPartial();
                    }
                    onChanged();
                } else {
                    sleepResultDateBuilder.mergeFrom(pbDate);
                }
                this.bitField0_ |= 536870912;
                return this;
            }

            public Builder setCreatedTimestamp(Types.PbSystemDateTime pbSystemDateTime) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder =
                        this.createdTimestampBuilder_;
                if (createdTimestampBuilder == null) {
                    if (pbSystemDateTime == null) {
                        throw new NullPointerException();
                    }
                    this.createdTimestamp_ = pbSystemDateTime;
                    onChanged();
                } else {
                    createdTimestampBuilder.setMessage(pbSystemDateTime);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setCreatedTimestamp(Types.PbSystemDateTime.Builder builder) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> createdTimestampBuilder =
                        this.createdTimestampBuilder_;
                if (createdTimestampBuilder == null) {
                    this.createdTimestamp_ = builder.build();
                    onChanged();
                } else {
                    createdTimestampBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            public Builder setModifiedTimestamp(Types.PbSystemDateTime pbSystemDateTime) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder =
                        this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder == null) {
                    if (pbSystemDateTime == null) {
                        throw new NullPointerException();
                    }
                    this.modifiedTimestamp_ = pbSystemDateTime;
                    onChanged();
                } else {
                    modifiedTimestampBuilder.setMessage(pbSystemDateTime);
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setModifiedTimestamp(Types.PbSystemDateTime.Builder builder) {
                SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> modifiedTimestampBuilder =
                        this.modifiedTimestampBuilder_;
                if (modifiedTimestampBuilder == null) {
                    this.modifiedTimestamp_ = builder.build();
                    onChanged();
                } else {
                    modifiedTimestampBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 2;
                return this;
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            public Builder setScoreContinuity(float value) {
                this.bitField0_ |= 32;
                this.scoreContinuity_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreContinuityBaseline(float value) {
                this.bitField0_ |= 1048576;
                this.scoreContinuityBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreEfficiency(float value) {
                this.bitField0_ |= 64;
                this.scoreEfficiency_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreEfficiencyBaseline(float value) {
                this.bitField0_ |= 4194304;
                this.scoreEfficiencyBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreGroupDuration(float value) {
                this.bitField0_ |= 1024;
                this.scoreGroupDuration_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreGroupRefresh(float value) {
                this.bitField0_ |= 4096;
                this.scoreGroupRefresh_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreGroupRefreshBaseline(float value) {
                this.bitField0_ |= 16777216;
                this.scoreGroupRefreshBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreGroupSolidity(float value) {
                this.bitField0_ |= 2048;
                this.scoreGroupSolidity_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreGroupSolidityBaseline(float value) {
                this.bitField0_ |= 131072;
                this.scoreGroupSolidityBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreN3(float value) {
                this.bitField0_ |= 256;
                this.scoreN3_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreN3Baseline(float value) {
                this.bitField0_ |= 134217728;
                this.scoreN3Baseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreN3PercentAverage(float value) {
                this.bitField0_ |= 268435456;
                this.scoreN3PercentAverage_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreRate(int value) {
                this.bitField0_ |= 8192;
                this.scoreRate_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreRem(float value) {
                this.bitField0_ |= 128;
                this.scoreRem_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreRemBaseline(float value) {
                this.bitField0_ |= 33554432;
                this.scoreRemBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreRemPercentAverage(float value) {
                this.bitField0_ |= 67108864;
                this.scoreRemPercentAverage_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreSleepTimeBaseline(float value) {
                this.bitField0_ |= 32768;
                this.scoreSleepTimeBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreSleepTimeOwnTarget(float value) {
                this.bitField0_ |= 8;
                this.scoreSleepTimeOwnTarget_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreSleepTimeRecommendation(float value) {
                this.bitField0_ |= 16;
                this.scoreSleepTimeRecommendation_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreTimeLongInterruptions(float value) {
                this.bitField0_ |= 512;
                this.scoreTimeLongInterruptions_ = value;
                onChanged();
                return this;
            }

            public Builder setScoreTimeLongInterruptionsBaseline(float value) {
                this.bitField0_ |= 262144;
                this.scoreTimeLongInterruptionsBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setSleepContinuityAverage(float value) {
                this.bitField0_ |= 2097152;
                this.sleepContinuityAverage_ = value;
                onChanged();
                return this;
            }

            public Builder setSleepEfficiencyAverage(float value) {
                this.bitField0_ |= 8388608;
                this.sleepEfficiencyAverage_ = value;
                onChanged();
                return this;
            }

            public Builder setSleepResultDate(Types.PbDate pbDate) {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder == null) {
                    if (pbDate == null) {
                        throw new NullPointerException();
                    }
                    this.sleepResultDate_ = pbDate;
                    onChanged();
                } else {
                    sleepResultDateBuilder.setMessage(pbDate);
                }
                this.bitField0_ |= 536870912;
                return this;
            }

            public Builder setSleepResultDate(Types.PbDate.Builder builder) {
                SingleFieldBuilderV3<Types.PbDate, Types.PbDate.Builder, Types.PbDateOrBuilder> sleepResultDateBuilder = this.sleepResultDateBuilder_;
                if (sleepResultDateBuilder == null) {
                    this.sleepResultDate_ = builder.build();
                    onChanged();
                } else {
                    sleepResultDateBuilder.setMessage(builder.build());
                }
                this.bitField0_ |= 536870912;
                return this;
            }

            public Builder setSleepScore(float value) {
                this.bitField0_ |= 4;
                this.sleepScore_ = value;
                onChanged();
                return this;
            }

            public Builder setSleepScoreBaseline(float value) {
                this.bitField0_ |= 16384;
                this.sleepScoreBaseline_ = value;
                onChanged();
                return this;
            }

            public Builder setSleepTimeAverage(int value) {
                this.bitField0_ |= 65536;
                this.sleepTimeAverage_ = value;
                onChanged();
                return this;
            }

            public Builder setSleepTimeLongInterruptionsAverage(int value) {
                this.bitField0_ |= 524288;
                this.sleepTimeLongInterruptionsAverage_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(PbSleepScore pbSleepScore) {
                if (pbSleepScore == PbSleepScore.getDefaultInstance()) {
                    return this;
                }
                if (pbSleepScore.hasCreatedTimestamp()) {
                    mergeCreatedTimestamp(pbSleepScore.getCreatedTimestamp());
                }
                if (pbSleepScore.hasModifiedTimestamp()) {
                    mergeModifiedTimestamp(pbSleepScore.getModifiedTimestamp());
                }
                if (pbSleepScore.hasSleepScore()) {
                    setSleepScore(pbSleepScore.getSleepScore());
                }
                if (pbSleepScore.hasScoreSleepTimeOwnTarget()) {
                    setScoreSleepTimeOwnTarget(pbSleepScore.getScoreSleepTimeOwnTarget());
                }
                if (pbSleepScore.hasScoreSleepTimeRecommendation()) {
                    setScoreSleepTimeRecommendation(pbSleepScore.getScoreSleepTimeRecommendation());
                }
                if (pbSleepScore.hasScoreContinuity()) {
                    setScoreContinuity(pbSleepScore.getScoreContinuity());
                }
                if (pbSleepScore.hasScoreEfficiency()) {
                    setScoreEfficiency(pbSleepScore.getScoreEfficiency());
                }
                if (pbSleepScore.hasScoreRem()) {
                    setScoreRem(pbSleepScore.getScoreRem());
                }
                if (pbSleepScore.hasScoreN3()) {
                    setScoreN3(pbSleepScore.getScoreN3());
                }
                if (pbSleepScore.hasScoreTimeLongInterruptions()) {
                    setScoreTimeLongInterruptions(pbSleepScore.getScoreTimeLongInterruptions());
                }
                if (pbSleepScore.hasScoreGroupDuration()) {
                    setScoreGroupDuration(pbSleepScore.getScoreGroupDuration());
                }
                if (pbSleepScore.hasScoreGroupSolidity()) {
                    setScoreGroupSolidity(pbSleepScore.getScoreGroupSolidity());
                }
                if (pbSleepScore.hasScoreGroupRefresh()) {
                    setScoreGroupRefresh(pbSleepScore.getScoreGroupRefresh());
                }
                if (pbSleepScore.hasScoreRate()) {
                    setScoreRate(pbSleepScore.getScoreRate());
                }
                if (pbSleepScore.hasSleepScoreBaseline()) {
                    setSleepScoreBaseline(pbSleepScore.getSleepScoreBaseline());
                }
                if (pbSleepScore.hasScoreSleepTimeBaseline()) {
                    setScoreSleepTimeBaseline(pbSleepScore.getScoreSleepTimeBaseline());
                }
                if (pbSleepScore.hasSleepTimeAverage()) {
                    setSleepTimeAverage(pbSleepScore.getSleepTimeAverage());
                }
                if (pbSleepScore.hasScoreGroupSolidityBaseline()) {
                    setScoreGroupSolidityBaseline(pbSleepScore.getScoreGroupSolidityBaseline());
                }
                if (pbSleepScore.hasScoreTimeLongInterruptionsBaseline()) {
                    setScoreTimeLongInterruptionsBaseline(pbSleepScore.getScoreTimeLongInterruptionsBaseline());
                }
                if (pbSleepScore.hasSleepTimeLongInterruptionsAverage()) {
                    setSleepTimeLongInterruptionsAverage(pbSleepScore.getSleepTimeLongInterruptionsAverage());
                }
                if (pbSleepScore.hasScoreContinuityBaseline()) {
                    setScoreContinuityBaseline(pbSleepScore.getScoreContinuityBaseline());
                }
                if (pbSleepScore.hasSleepContinuityAverage()) {
                    setSleepContinuityAverage(pbSleepScore.getSleepContinuityAverage());
                }
                if (pbSleepScore.hasScoreEfficiencyBaseline()) {
                    setScoreEfficiencyBaseline(pbSleepScore.getScoreEfficiencyBaseline());
                }
                if (pbSleepScore.hasSleepEfficiencyAverage()) {
                    setSleepEfficiencyAverage(pbSleepScore.getSleepEfficiencyAverage());
                }
                if (pbSleepScore.hasScoreGroupRefreshBaseline()) {
                    setScoreGroupRefreshBaseline(pbSleepScore.getScoreGroupRefreshBaseline());
                }
                if (pbSleepScore.hasScoreRemBaseline()) {
                    setScoreRemBaseline(pbSleepScore.getScoreRemBaseline());
                }
                if (pbSleepScore.hasScoreRemPercentAverage()) {
                    setScoreRemPercentAverage(pbSleepScore.getScoreRemPercentAverage());
                }
                if (pbSleepScore.hasScoreN3Baseline()) {
                    setScoreN3Baseline(pbSleepScore.getScoreN3Baseline());
                }
                if (pbSleepScore.hasScoreN3PercentAverage()) {
                    setScoreN3PercentAverage(pbSleepScore.getScoreN3PercentAverage());
                }
                if (pbSleepScore.hasSleepResultDate()) {
                    mergeSleepResultDate(pbSleepScore.getSleepResultDate());
                }
                mergeUnknownFields(pbSleepScore.unknownFields);
                onChanged();
                return this;
            }

            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                PbSleepScore pbSleepScore = null;
                PbSleepScore parsed;
                try {
                    try {
                        parsed = PbSleepScore.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        pbSleepScore = (PbSleepScore) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (pbSleepScore != null) {
                        mergeFrom(pbSleepScore);
                    }
                    throw th;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof PbSleepScore) {
                    return mergeFrom((PbSleepScore) message);
                }
                super.mergeFrom(message);
                return this;
            }
        }
    }
}
