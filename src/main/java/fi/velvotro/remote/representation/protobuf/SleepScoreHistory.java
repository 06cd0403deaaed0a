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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SleepScoreHistory {
    private static final com.google.protobuf.Descriptors.Descriptor internal_static_data_PbSleepScoreHistory_descriptor;
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0019sleep_score_history.proto\u0012\u0004data\u001a\u000btypes.proto\u001a\fnanopb.proto\"\u00bd\u0006\n\u0013PbSleepScoreHistory\u0012(\n\rlast_modified\u0018\u0001 \u0001(\u000b2\u0011.PbSystemDateTime\u0012!\n\u0012sleep_score_values\u0018\u0002 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012,\n\u001dsleep_score_own_target_values\u0018\u0003 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u00124\n%sleep_score_recommended_target_values\u0018\u0004 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012*\n\u001bscore_group_solidity_values\u0018\u0005 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u00123\n$score_time_long_interruptions_values\u0018\u0006 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012&\n\u0017score_continuity_values\u0018\u0007 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012&\n\u0017score_efficiency_values\u0018\b \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012)\n\u001ascore_group_refresh_values\u0018\t \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012%\n\u0016sleep_score_rem_values\u0018\n \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012$\n\u0015sleep_score_n3_values\u0018\u000b \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012(\n\u0019sleep_time_seconds_values\u0018\f \u0003(\u0005B\u0005\u0092?\u0002\u0010\u001d\u00123\n$sleep_time_long_interruptions_values\u0018\r \u0003(\u0005B\u0005\u0092?\u0002\u0010\u001d\u0012&\n\u0017sleep_continuity_values\u0018\u000e \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012&\n\u0017sleep_efficiency_values\u0018\u000f \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012'\n\u0018sleep_rem_percent_values\u0018\u0010 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012&\n\u0017sleep_n3_percent_values\u0018\u0011 \u0003(\u0002B\u0005\u0092?\u0002\u0010\u001d\u0012&\n\u0017sleep_start_48h_seconds\u0018\u0012 \u0003(\u0005B\u0005\u0092?\u0002\u0010\u001d\u0012$\n\u0015sleep_end_48h_seconds\u0018\u0013 \u0003(\u0005B\u0005\u0092?\u0002\u0010\u001dB?\n*fi.velvotro.remote.representation.protobufB\u0011SleepScoreHistory"}, new com.google.protobuf.Descriptors.FileDescriptor[]{Types.getDescriptor(), Nanopb.getDescriptor()});
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_data_PbSleepScoreHistory_fieldAccessorTable;

    public static final class PbSleepScoreHistory extends GeneratedMessageV3 implements PbSleepScoreHistoryOrBuilder {
        public static final int LAST_MODIFIED_FIELD_NUMBER = 1;
        public static final int SCORE_CONTINUITY_VALUES_FIELD_NUMBER = 7;
        public static final int SCORE_EFFICIENCY_VALUES_FIELD_NUMBER = 8;
        public static final int SCORE_GROUP_REFRESH_VALUES_FIELD_NUMBER = 9;
        public static final int SCORE_GROUP_SOLIDITY_VALUES_FIELD_NUMBER = 5;
        public static final int SCORE_TIME_LONG_INTERRUPTIONS_VALUES_FIELD_NUMBER = 6;
        public static final int SLEEP_CONTINUITY_VALUES_FIELD_NUMBER = 14;
        public static final int SLEEP_EFFICIENCY_VALUES_FIELD_NUMBER = 15;
        public static final int SLEEP_END_48H_SECONDS_FIELD_NUMBER = 19;
        public static final int SLEEP_N3_PERCENT_VALUES_FIELD_NUMBER = 17;
        public static final int SLEEP_REM_PERCENT_VALUES_FIELD_NUMBER = 16;
        public static final int SLEEP_SCORE_N3_VALUES_FIELD_NUMBER = 11;
        public static final int SLEEP_SCORE_OWN_TARGET_VALUES_FIELD_NUMBER = 3;
        public static final int SLEEP_SCORE_RECOMMENDED_TARGET_VALUES_FIELD_NUMBER = 4;
        public static final int SLEEP_SCORE_REM_VALUES_FIELD_NUMBER = 10;
        public static final int SLEEP_SCORE_VALUES_FIELD_NUMBER = 2;
        public static final int SLEEP_START_48H_SECONDS_FIELD_NUMBER = 18;
        public static final int SLEEP_TIME_LONG_INTERRUPTIONS_VALUES_FIELD_NUMBER = 13;
        public static final int SLEEP_TIME_SECONDS_VALUES_FIELD_NUMBER = 12;
        private static final long serialVersionUID = 0;
        private static final PbSleepScoreHistory DEFAULT_INSTANCE = new PbSleepScoreHistory();
        @Deprecated
        public static final Parser<PbSleepScoreHistory> PARSER = new AbstractParser<PbSleepScoreHistory>() {
            public PbSleepScoreHistory parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbSleepScoreHistory(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private byte memoizedIsInitialized;
        private Internal.FloatList scoreContinuityValues_;
        private Internal.FloatList scoreEfficiencyValues_;
        private Internal.FloatList scoreGroupRefreshValues_;
        private Internal.FloatList scoreGroupSolidityValues_;
        private Internal.FloatList scoreTimeLongInterruptionsValues_;
        private Internal.FloatList sleepContinuityValues_;
        private Internal.FloatList sleepEfficiencyValues_;
        private Internal.IntList sleepEnd48HSeconds_;
        private Internal.FloatList sleepN3PercentValues_;
        private Internal.FloatList sleepRemPercentValues_;
        private Internal.FloatList sleepScoreN3Values_;
        private Internal.FloatList sleepScoreOwnTargetValues_;
        private Internal.FloatList sleepScoreRecommendedTargetValues_;
        private Internal.FloatList sleepScoreRemValues_;
        private Internal.FloatList sleepScoreValues_;
        private Internal.IntList sleepStart48HSeconds_;
        private Internal.IntList sleepTimeLongInterruptionsValues_;
        private Internal.IntList sleepTimeSecondsValues_;
        private Types.PbSystemDateTime lastModified_;

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PbSleepScoreHistoryOrBuilder {
            private int bitField0_;
            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> lastModifiedBuilder_;
            private Types.PbSystemDateTime lastModified_;
            private Internal.FloatList scoreContinuityValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList scoreEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList scoreGroupRefreshValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList scoreGroupSolidityValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepContinuityValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.IntList sleepEnd48HSeconds_ = GeneratedMessageV3.emptyIntList();
            private Internal.FloatList sleepN3PercentValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepRemPercentValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepScoreN3Values_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepScoreOwnTargetValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepScoreRemValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.FloatList sleepScoreValues_ = GeneratedMessageV3.emptyFloatList();
            private Internal.IntList sleepStart48HSeconds_ = GeneratedMessageV3.emptyIntList();
            private Internal.IntList sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyIntList();
            private Internal.IntList sleepTimeSecondsValues_ = GeneratedMessageV3.emptyIntList();

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLastModifiedFieldBuilder();
                }
            }

            private void ensureSleepScoreValuesIsMutable() {
                if ((this.bitField0_ & 2) == 0) {
                    this.sleepScoreValues_ = GeneratedMessageV3.mutableCopy(this.sleepScoreValues_);
                    this.bitField0_ |= 2;
                }
            }

            private void ensureSleepScoreOwnTargetValuesIsMutable() {
                if ((this.bitField0_ & 4) == 0) {
                    this.sleepScoreOwnTargetValues_ = GeneratedMessageV3.mutableCopy(this.sleepScoreOwnTargetValues_);
                    this.bitField0_ |= 4;
                }
            }

            private void ensureSleepScoreRecommendedTargetValuesIsMutable() {
                if ((this.bitField0_ & 8) == 0) {
                    this.sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.mutableCopy(this.sleepScoreRecommendedTargetValues_);
                    this.bitField0_ |= 8;
                }
            }

            private void ensureScoreGroupSolidityValuesIsMutable() {
                if ((this.bitField0_ & 16) == 0) {
                    this.scoreGroupSolidityValues_ = GeneratedMessageV3.mutableCopy(this.scoreGroupSolidityValues_);
                    this.bitField0_ |= 16;
                }
            }

            private void ensureScoreTimeLongInterruptionsValuesIsMutable() {
                if ((this.bitField0_ & 32) == 0) {
                    this.scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.mutableCopy(this.scoreTimeLongInterruptionsValues_);
                    this.bitField0_ |= 32;
                }
            }

            private void ensureScoreContinuityValuesIsMutable() {
                if ((this.bitField0_ & 64) == 0) {
                    this.scoreContinuityValues_ = GeneratedMessageV3.mutableCopy(this.scoreContinuityValues_);
                    this.bitField0_ |= 64;
                }
            }

            private void ensureScoreEfficiencyValuesIsMutable() {
                if ((this.bitField0_ & 128) == 0) {
                    this.scoreEfficiencyValues_ = GeneratedMessageV3.mutableCopy(this.scoreEfficiencyValues_);
                    this.bitField0_ |= 128;
                }
            }

            private void ensureScoreGroupRefreshValuesIsMutable() {
                if ((this.bitField0_ & 256) == 0) {
                    this.scoreGroupRefreshValues_ = GeneratedMessageV3.mutableCopy(this.scoreGroupRefreshValues_);
                    this.bitField0_ |= 256;
                }
            }

            private void ensureSleepScoreRemValuesIsMutable() {
                if ((this.bitField0_ & 512) == 0) {
                    this.sleepScoreRemValues_ = GeneratedMessageV3.mutableCopy(this.sleepScoreRemValues_);
                    this.bitField0_ |= 512;
                }
            }

            private void ensureSleepScoreN3ValuesIsMutable() {
                if ((this.bitField0_ & 1024) == 0) {
                    this.sleepScoreN3Values_ = GeneratedMessageV3.mutableCopy(this.sleepScoreN3Values_);
                    this.bitField0_ |= 1024;
                }
            }

            private void ensureSleepTimeSecondsValuesIsMutable() {
                if ((this.bitField0_ & 2048) == 0) {
                    this.sleepTimeSecondsValues_ = GeneratedMessageV3.mutableCopy(this.sleepTimeSecondsValues_);
                    this.bitField0_ |= 2048;
                }
            }

            private void ensureSleepTimeLongInterruptionsValuesIsMutable() {
                if ((this.bitField0_ & 4096) == 0) {
                    this.sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.mutableCopy(this.sleepTimeLongInterruptionsValues_);
                    this.bitField0_ |= 4096;
                }
            }

            private void ensureSleepContinuityValuesIsMutable() {
                if ((this.bitField0_ & 8192) == 0) {
                    this.sleepContinuityValues_ = GeneratedMessageV3.mutableCopy(this.sleepContinuityValues_);
                    this.bitField0_ |= 8192;
                }
            }

            private void ensureSleepEfficiencyValuesIsMutable() {
                if ((this.bitField0_ & 16384) == 0) {
                    this.sleepEfficiencyValues_ = GeneratedMessageV3.mutableCopy(this.sleepEfficiencyValues_);
                    this.bitField0_ |= 16384;
                }
            }

            private void ensureSleepRemPercentValuesIsMutable() {
                if ((this.bitField0_ & 32768) == 0) {
                    this.sleepRemPercentValues_ = GeneratedMessageV3.mutableCopy(this.sleepRemPercentValues_);
                    this.bitField0_ |= 32768;
                }
            }

            private void ensureSleepN3PercentValuesIsMutable() {
                if ((65536 & this.bitField0_) == 0) {
                    this.sleepN3PercentValues_ = GeneratedMessageV3.mutableCopy(this.sleepN3PercentValues_);
                    this.bitField0_ |= 65536;
                }
            }

            private void ensureSleepStart48HSecondsIsMutable() {
                if ((131072 & this.bitField0_) == 0) {
                    this.sleepStart48HSeconds_ = GeneratedMessageV3.mutableCopy(this.sleepStart48HSeconds_);
                    this.bitField0_ |= 131072;
                }
            }

            private void ensureSleepEnd48HSecondsIsMutable() {
                if ((262144 & this.bitField0_) == 0) {
                    this.sleepEnd48HSeconds_ = GeneratedMessageV3.mutableCopy(this.sleepEnd48HSeconds_);
                    this.bitField0_ |= 262144;
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SleepScoreHistory.internal_static_data_PbSleepScoreHistory_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SleepScoreHistory.internal_static_data_PbSleepScoreHistory_fieldAccessorTable.ensureFieldAccessorsInitialized(PbSleepScoreHistory.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public Builder clear() {
                super.clear();
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = null;
                } else {
                    this.lastModifiedBuilder_.clear();
                }
                this.bitField0_ &= -2;
                this.sleepScoreValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -3;
                this.sleepScoreOwnTargetValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -5;
                this.sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -9;
                this.scoreGroupSolidityValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -17;
                this.scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -33;
                this.scoreContinuityValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -65;
                this.scoreEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -129;
                this.scoreGroupRefreshValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -257;
                this.sleepScoreRemValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -513;
                this.sleepScoreN3Values_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -1025;
                this.sleepTimeSecondsValues_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -2049;
                this.sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -4097;
                this.sleepContinuityValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -8193;
                this.sleepEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -16385;
                this.sleepRemPercentValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -32769;
                this.sleepN3PercentValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -65537;
                this.sleepStart48HSeconds_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -131073;
                this.sleepEnd48HSeconds_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -262145;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return SleepScoreHistory.internal_static_data_PbSleepScoreHistory_descriptor;
            }

            public PbSleepScoreHistory getDefaultInstanceForType() {
                return PbSleepScoreHistory.getDefaultInstance();
            }

            public PbSleepScoreHistory build() {
                PbSleepScoreHistory result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw Builder.newUninitializedMessageException(result);
            }

            public PbSleepScoreHistory buildPartial() {
                PbSleepScoreHistory result = new PbSleepScoreHistory(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    if (this.lastModifiedBuilder_ == null) {
                        result.lastModified_ = this.lastModified_;
                    } else {
                        result.lastModified_ = this.lastModifiedBuilder_.build();
                    }
                    to_bitField0_ = 0 | 1;
                }
                if ((this.bitField0_ & 2) != 0) {
                    this.sleepScoreValues_.makeImmutable();
                    this.bitField0_ &= -3;
                }
                result.sleepScoreValues_ = this.sleepScoreValues_;
                if ((this.bitField0_ & 4) != 0) {
                    this.sleepScoreOwnTargetValues_.makeImmutable();
                    this.bitField0_ &= -5;
                }
                result.sleepScoreOwnTargetValues_ = this.sleepScoreOwnTargetValues_;
                if ((this.bitField0_ & 8) != 0) {
                    this.sleepScoreRecommendedTargetValues_.makeImmutable();
                    this.bitField0_ &= -9;
                }
                result.sleepScoreRecommendedTargetValues_ = this.sleepScoreRecommendedTargetValues_;
                if ((this.bitField0_ & 16) != 0) {
                    this.scoreGroupSolidityValues_.makeImmutable();
                    this.bitField0_ &= -17;
                }
                result.scoreGroupSolidityValues_ = this.scoreGroupSolidityValues_;
                if ((this.bitField0_ & 32) != 0) {
                    this.scoreTimeLongInterruptionsValues_.makeImmutable();
                    this.bitField0_ &= -33;
                }
                result.scoreTimeLongInterruptionsValues_ = this.scoreTimeLongInterruptionsValues_;
                if ((this.bitField0_ & 64) != 0) {
                    this.scoreContinuityValues_.makeImmutable();
                    this.bitField0_ &= -65;
                }
                result.scoreContinuityValues_ = this.scoreContinuityValues_;
                if ((this.bitField0_ & 128) != 0) {
                    this.scoreEfficiencyValues_.makeImmutable();
                    this.bitField0_ &= -129;
                }
                result.scoreEfficiencyValues_ = this.scoreEfficiencyValues_;
                if ((this.bitField0_ & 256) != 0) {
                    this.scoreGroupRefreshValues_.makeImmutable();
                    this.bitField0_ &= -257;
                }
                result.scoreGroupRefreshValues_ = this.scoreGroupRefreshValues_;
                if ((this.bitField0_ & 512) != 0) {
                    this.sleepScoreRemValues_.makeImmutable();
                    this.bitField0_ &= -513;
                }
                result.sleepScoreRemValues_ = this.sleepScoreRemValues_;
                if ((this.bitField0_ & 1024) != 0) {
                    this.sleepScoreN3Values_.makeImmutable();
                    this.bitField0_ &= -1025;
                }
                result.sleepScoreN3Values_ = this.sleepScoreN3Values_;
                if ((this.bitField0_ & 2048) != 0) {
                    this.sleepTimeSecondsValues_.makeImmutable();
                    this.bitField0_ &= -2049;
                }
                result.sleepTimeSecondsValues_ = this.sleepTimeSecondsValues_;
                if ((this.bitField0_ & 4096) != 0) {
                    this.sleepTimeLongInterruptionsValues_.makeImmutable();
                    this.bitField0_ &= -4097;
                }
                result.sleepTimeLongInterruptionsValues_ = this.sleepTimeLongInterruptionsValues_;
                if ((this.bitField0_ & 8192) != 0) {
                    this.sleepContinuityValues_.makeImmutable();
                    this.bitField0_ &= -8193;
                }
                result.sleepContinuityValues_ = this.sleepContinuityValues_;
                if ((this.bitField0_ & 16384) != 0) {
                    this.sleepEfficiencyValues_.makeImmutable();
                    this.bitField0_ &= -16385;
                }
                result.sleepEfficiencyValues_ = this.sleepEfficiencyValues_;
                if ((this.bitField0_ & 32768) != 0) {
                    this.sleepRemPercentValues_.makeImmutable();
                    this.bitField0_ &= -32769;
                }
                result.sleepRemPercentValues_ = this.sleepRemPercentValues_;
                if ((65536 & this.bitField0_) != 0) {
                    this.sleepN3PercentValues_.makeImmutable();
                    this.bitField0_ &= -65537;
                }
                result.sleepN3PercentValues_ = this.sleepN3PercentValues_;
                if ((131072 & this.bitField0_) != 0) {
                    this.sleepStart48HSeconds_.makeImmutable();
                    this.bitField0_ &= -131073;
                }
                result.sleepStart48HSeconds_ = this.sleepStart48HSeconds_;
                if ((262144 & this.bitField0_) != 0) {
                    this.sleepEnd48HSeconds_.makeImmutable();
                    this.bitField0_ &= -262145;
                }
                result.sleepEnd48HSeconds_ = this.sleepEnd48HSeconds_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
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

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbSleepScoreHistory) {
                    return mergeFrom((PbSleepScoreHistory) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbSleepScoreHistory other) {
                if (other == PbSleepScoreHistory.getDefaultInstance()) {
                    return this;
                }
                if (other.hasLastModified()) {
                    mergeLastModified(other.getLastModified());
                }
                if (!other.sleepScoreValues_.isEmpty()) {
                    if (this.sleepScoreValues_.isEmpty()) {
                        this.sleepScoreValues_ = other.sleepScoreValues_;
                        this.bitField0_ &= -3;
                    } else {
                        ensureSleepScoreValuesIsMutable();
                        this.sleepScoreValues_.addAll(other.sleepScoreValues_);
                    }
                    onChanged();
                }
                if (!other.sleepScoreOwnTargetValues_.isEmpty()) {
                    if (this.sleepScoreOwnTargetValues_.isEmpty()) {
                        this.sleepScoreOwnTargetValues_ = other.sleepScoreOwnTargetValues_;
                        this.bitField0_ &= -5;
                    } else {
                        ensureSleepScoreOwnTargetValuesIsMutable();
                        this.sleepScoreOwnTargetValues_.addAll(other.sleepScoreOwnTargetValues_);
                    }
                    onChanged();
                }
                if (!other.sleepScoreRecommendedTargetValues_.isEmpty()) {
                    if (this.sleepScoreRecommendedTargetValues_.isEmpty()) {
                        this.sleepScoreRecommendedTargetValues_ = other.sleepScoreRecommendedTargetValues_;
                        this.bitField0_ &= -9;
                    } else {
                        ensureSleepScoreRecommendedTargetValuesIsMutable();
                        this.sleepScoreRecommendedTargetValues_.addAll(other.sleepScoreRecommendedTargetValues_);
                    }
                    onChanged();
                }
                if (!other.scoreGroupSolidityValues_.isEmpty()) {
                    if (this.scoreGroupSolidityValues_.isEmpty()) {
                        this.scoreGroupSolidityValues_ = other.scoreGroupSolidityValues_;
                        this.bitField0_ &= -17;
                    } else {
                        ensureScoreGroupSolidityValuesIsMutable();
                        this.scoreGroupSolidityValues_.addAll(other.scoreGroupSolidityValues_);
                    }
                    onChanged();
                }
                if (!other.scoreTimeLongInterruptionsValues_.isEmpty()) {
                    if (this.scoreTimeLongInterruptionsValues_.isEmpty()) {
                        this.scoreTimeLongInterruptionsValues_ = other.scoreTimeLongInterruptionsValues_;
                        this.bitField0_ &= -33;
                    } else {
                        ensureScoreTimeLongInterruptionsValuesIsMutable();
                        this.scoreTimeLongInterruptionsValues_.addAll(other.scoreTimeLongInterruptionsValues_);
                    }
                    onChanged();
                }
                if (!other.scoreContinuityValues_.isEmpty()) {
                    if (this.scoreContinuityValues_.isEmpty()) {
                        this.scoreContinuityValues_ = other.scoreContinuityValues_;
                        this.bitField0_ &= -65;
                    } else {
                        ensureScoreContinuityValuesIsMutable();
                        this.scoreContinuityValues_.addAll(other.scoreContinuityValues_);
                    }
                    onChanged();
                }
                if (!other.scoreEfficiencyValues_.isEmpty()) {
                    if (this.scoreEfficiencyValues_.isEmpty()) {
                        this.scoreEfficiencyValues_ = other.scoreEfficiencyValues_;
                        this.bitField0_ &= -129;
                    } else {
                        ensureScoreEfficiencyValuesIsMutable();
                        this.scoreEfficiencyValues_.addAll(other.scoreEfficiencyValues_);
                    }
                    onChanged();
                }
                if (!other.scoreGroupRefreshValues_.isEmpty()) {
                    if (this.scoreGroupRefreshValues_.isEmpty()) {
                        this.scoreGroupRefreshValues_ = other.scoreGroupRefreshValues_;
                        this.bitField0_ &= -257;
                    } else {
                        ensureScoreGroupRefreshValuesIsMutable();
                        this.scoreGroupRefreshValues_.addAll(other.scoreGroupRefreshValues_);
                    }
                    onChanged();
                }
                if (!other.sleepScoreRemValues_.isEmpty()) {
                    if (this.sleepScoreRemValues_.isEmpty()) {
                        this.sleepScoreRemValues_ = other.sleepScoreRemValues_;
                        this.bitField0_ &= -513;
                    } else {
                        ensureSleepScoreRemValuesIsMutable();
                        this.sleepScoreRemValues_.addAll(other.sleepScoreRemValues_);
                    }
                    onChanged();
                }
                if (!other.sleepScoreN3Values_.isEmpty()) {
                    if (this.sleepScoreN3Values_.isEmpty()) {
                        this.sleepScoreN3Values_ = other.sleepScoreN3Values_;
                        this.bitField0_ &= -1025;
                    } else {
                        ensureSleepScoreN3ValuesIsMutable();
                        this.sleepScoreN3Values_.addAll(other.sleepScoreN3Values_);
                    }
                    onChanged();
                }
                if (!other.sleepTimeSecondsValues_.isEmpty()) {
                    if (this.sleepTimeSecondsValues_.isEmpty()) {
                        this.sleepTimeSecondsValues_ = other.sleepTimeSecondsValues_;
                        this.bitField0_ &= -2049;
                    } else {
                        ensureSleepTimeSecondsValuesIsMutable();
                        this.sleepTimeSecondsValues_.addAll(other.sleepTimeSecondsValues_);
                    }
                    onChanged();
                }
                if (!other.sleepTimeLongInterruptionsValues_.isEmpty()) {
                    if (this.sleepTimeLongInterruptionsValues_.isEmpty()) {
                        this.sleepTimeLongInterruptionsValues_ = other.sleepTimeLongInterruptionsValues_;
                        this.bitField0_ &= -4097;
                    } else {
                        ensureSleepTimeLongInterruptionsValuesIsMutable();
                        this.sleepTimeLongInterruptionsValues_.addAll(other.sleepTimeLongInterruptionsValues_);
                    }
                    onChanged();
                }
                if (!other.sleepContinuityValues_.isEmpty()) {
                    if (this.sleepContinuityValues_.isEmpty()) {
                        this.sleepContinuityValues_ = other.sleepContinuityValues_;
                        this.bitField0_ &= -8193;
                    } else {
                        ensureSleepContinuityValuesIsMutable();
                        this.sleepContinuityValues_.addAll(other.sleepContinuityValues_);
                    }
                    onChanged();
                }
                if (!other.sleepEfficiencyValues_.isEmpty()) {
                    if (this.sleepEfficiencyValues_.isEmpty()) {
                        this.sleepEfficiencyValues_ = other.sleepEfficiencyValues_;
                        this.bitField0_ &= -16385;
                    } else {
                        ensureSleepEfficiencyValuesIsMutable();
                        this.sleepEfficiencyValues_.addAll(other.sleepEfficiencyValues_);
                    }
                    onChanged();
                }
                if (!other.sleepRemPercentValues_.isEmpty()) {
                    if (this.sleepRemPercentValues_.isEmpty()) {
                        this.sleepRemPercentValues_ = other.sleepRemPercentValues_;
                        this.bitField0_ &= -32769;
                    } else {
                        ensureSleepRemPercentValuesIsMutable();
                        this.sleepRemPercentValues_.addAll(other.sleepRemPercentValues_);
                    }
                    onChanged();
                }
                if (!other.sleepN3PercentValues_.isEmpty()) {
                    if (this.sleepN3PercentValues_.isEmpty()) {
                        this.sleepN3PercentValues_ = other.sleepN3PercentValues_;
                        this.bitField0_ &= -65537;
                    } else {
                        ensureSleepN3PercentValuesIsMutable();
                        this.sleepN3PercentValues_.addAll(other.sleepN3PercentValues_);
                    }
                    onChanged();
                }
                if (!other.sleepStart48HSeconds_.isEmpty()) {
                    if (this.sleepStart48HSeconds_.isEmpty()) {
                        this.sleepStart48HSeconds_ = other.sleepStart48HSeconds_;
                        this.bitField0_ &= -131073;
                    } else {
                        ensureSleepStart48HSecondsIsMutable();
                        this.sleepStart48HSeconds_.addAll(other.sleepStart48HSeconds_);
                    }
                    onChanged();
                }
                if (!other.sleepEnd48HSeconds_.isEmpty()) {
                    if (this.sleepEnd48HSeconds_.isEmpty()) {
                        this.sleepEnd48HSeconds_ = other.sleepEnd48HSeconds_;
                        this.bitField0_ &= -262145;
                    } else {
                        ensureSleepEnd48HSecondsIsMutable();
                        this.sleepEnd48HSeconds_.addAll(other.sleepEnd48HSeconds_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if (!hasLastModified() || getLastModified().isInitialized()) {
                    return true;
                }
                return false;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbSleepScoreHistory parsedMessage = null;
                try {
                    parsedMessage = PbSleepScoreHistory.PARSER.parsePartialFrom(input, extensionRegistry);
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbSleepScoreHistory) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
            }

            public boolean hasLastModified() {
                return (this.bitField0_ & 1) != 0;
            }

            public Types.PbSystemDateTime getLastModified() {
                if (this.lastModifiedBuilder_ == null) {
                    return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
                } else {
                    return this.lastModifiedBuilder_.getMessage();
                }
            }

            public Builder setLastModified(Types.PbSystemDateTime lastModified) {
                if (this.lastModifiedBuilder_ != null) {
                    this.lastModifiedBuilder_.setMessage(lastModified);
                } else if (lastModified == null) {
                    throw new NullPointerException();
                } else {
                    this.lastModified_ = lastModified;
                    onChanged();
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder setLastModified(Types.PbSystemDateTime.Builder builder) {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = builder.build();
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.setMessage(builder.build());
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder mergeLastModified(Types.PbSystemDateTime value) {
                if (this.lastModifiedBuilder_ == null) {
                    if ((this.bitField0_ & 1) == 0 || this.lastModified_ == null || this.lastModified_ == Types.PbSystemDateTime.getDefaultInstance()) {
                        this.lastModified_ = value;
                    } else {
                        this.lastModified_ = Types.PbSystemDateTime.newBuilder(this.lastModified_).mergeFrom(value).buildPartial();
                    }
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.mergeFrom(value);
                }
                this.bitField0_ |= 1;
                return this;
            }

            public Builder clearLastModified() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModified_ = null;
                    onChanged();
                } else {
                    this.lastModifiedBuilder_.clear();
                }
                this.bitField0_ &= -2;
                return this;
            }

            public Types.PbSystemDateTime.Builder getLastModifiedBuilder() {
                this.bitField0_ |= 1;
                onChanged();
                return getLastModifiedFieldBuilder().getBuilder();
            }

            public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
                if (this.lastModifiedBuilder_ != null) {
                    return this.lastModifiedBuilder_.getMessageOrBuilder();
                }
                return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
            }

            private SingleFieldBuilderV3<Types.PbSystemDateTime, Types.PbSystemDateTime.Builder, Types.PbSystemDateTimeOrBuilder> getLastModifiedFieldBuilder() {
                if (this.lastModifiedBuilder_ == null) {
                    this.lastModifiedBuilder_ = new SingleFieldBuilderV3<>(getLastModified(), getParentForChildren(), isClean());
                    this.lastModified_ = null;
                }
                return this.lastModifiedBuilder_;
            }

            public List<Float> getSleepScoreValuesList() {
                return (this.bitField0_ & 2) != 0 ? Collections.unmodifiableList(this.sleepScoreValues_) : this.sleepScoreValues_;
            }

            public int getSleepScoreValuesCount() {
                return this.sleepScoreValues_.size();
            }

            public float getSleepScoreValues(int index) {
                return this.sleepScoreValues_.getFloat(index);
            }

            public Builder setSleepScoreValues(int index, float value) {
                ensureSleepScoreValuesIsMutable();
                this.sleepScoreValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepScoreValues(float value) {
                ensureSleepScoreValuesIsMutable();
                this.sleepScoreValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepScoreValues(Iterable<? extends Float> values) {
                ensureSleepScoreValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepScoreValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepScoreValues() {
                this.sleepScoreValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -3;
                onChanged();
                return this;
            }

            public List<Float> getSleepScoreOwnTargetValuesList() {
                return (this.bitField0_ & 4) != 0 ? Collections.unmodifiableList(this.sleepScoreOwnTargetValues_) : this.sleepScoreOwnTargetValues_;
            }

            public int getSleepScoreOwnTargetValuesCount() {
                return this.sleepScoreOwnTargetValues_.size();
            }

            public float getSleepScoreOwnTargetValues(int index) {
                return this.sleepScoreOwnTargetValues_.getFloat(index);
            }

            public Builder setSleepScoreOwnTargetValues(int index, float value) {
                ensureSleepScoreOwnTargetValuesIsMutable();
                this.sleepScoreOwnTargetValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepScoreOwnTargetValues(float value) {
                ensureSleepScoreOwnTargetValuesIsMutable();
                this.sleepScoreOwnTargetValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepScoreOwnTargetValues(Iterable<? extends Float> values) {
                ensureSleepScoreOwnTargetValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepScoreOwnTargetValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepScoreOwnTargetValues() {
                this.sleepScoreOwnTargetValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -5;
                onChanged();
                return this;
            }

            public List<Float> getSleepScoreRecommendedTargetValuesList() {
                return (this.bitField0_ & 8) != 0 ? Collections.unmodifiableList(this.sleepScoreRecommendedTargetValues_) : this.sleepScoreRecommendedTargetValues_;
            }

            public int getSleepScoreRecommendedTargetValuesCount() {
                return this.sleepScoreRecommendedTargetValues_.size();
            }

            public float getSleepScoreRecommendedTargetValues(int index) {
                return this.sleepScoreRecommendedTargetValues_.getFloat(index);
            }

            public Builder setSleepScoreRecommendedTargetValues(int index, float value) {
                ensureSleepScoreRecommendedTargetValuesIsMutable();
                this.sleepScoreRecommendedTargetValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepScoreRecommendedTargetValues(float value) {
                ensureSleepScoreRecommendedTargetValuesIsMutable();
                this.sleepScoreRecommendedTargetValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepScoreRecommendedTargetValues(Iterable<? extends Float> values) {
                ensureSleepScoreRecommendedTargetValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepScoreRecommendedTargetValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepScoreRecommendedTargetValues() {
                this.sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -9;
                onChanged();
                return this;
            }

            public List<Float> getScoreGroupSolidityValuesList() {
                return (this.bitField0_ & 16) != 0 ? Collections.unmodifiableList(this.scoreGroupSolidityValues_) : this.scoreGroupSolidityValues_;
            }

            public int getScoreGroupSolidityValuesCount() {
                return this.scoreGroupSolidityValues_.size();
            }

            public float getScoreGroupSolidityValues(int index) {
                return this.scoreGroupSolidityValues_.getFloat(index);
            }

            public Builder setScoreGroupSolidityValues(int index, float value) {
                ensureScoreGroupSolidityValuesIsMutable();
                this.scoreGroupSolidityValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addScoreGroupSolidityValues(float value) {
                ensureScoreGroupSolidityValuesIsMutable();
                this.scoreGroupSolidityValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllScoreGroupSolidityValues(Iterable<? extends Float> values) {
                ensureScoreGroupSolidityValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.scoreGroupSolidityValues_);
                onChanged();
                return this;
            }

            public Builder clearScoreGroupSolidityValues() {
                this.scoreGroupSolidityValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -17;
                onChanged();
                return this;
            }

            public List<Float> getScoreTimeLongInterruptionsValuesList() {
                return (this.bitField0_ & 32) != 0 ? Collections.unmodifiableList(this.scoreTimeLongInterruptionsValues_) : this.scoreTimeLongInterruptionsValues_;
            }

            public int getScoreTimeLongInterruptionsValuesCount() {
                return this.scoreTimeLongInterruptionsValues_.size();
            }

            public float getScoreTimeLongInterruptionsValues(int index) {
                return this.scoreTimeLongInterruptionsValues_.getFloat(index);
            }

            public Builder setScoreTimeLongInterruptionsValues(int index, float value) {
                ensureScoreTimeLongInterruptionsValuesIsMutable();
                this.scoreTimeLongInterruptionsValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addScoreTimeLongInterruptionsValues(float value) {
                ensureScoreTimeLongInterruptionsValuesIsMutable();
                this.scoreTimeLongInterruptionsValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllScoreTimeLongInterruptionsValues(Iterable<? extends Float> values) {
                ensureScoreTimeLongInterruptionsValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.scoreTimeLongInterruptionsValues_);
                onChanged();
                return this;
            }

            public Builder clearScoreTimeLongInterruptionsValues() {
                this.scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -33;
                onChanged();
                return this;
            }

            public List<Float> getScoreContinuityValuesList() {
                return (this.bitField0_ & 64) != 0 ? Collections.unmodifiableList(this.scoreContinuityValues_) : this.scoreContinuityValues_;
            }

            public int getScoreContinuityValuesCount() {
                return this.scoreContinuityValues_.size();
            }

            public float getScoreContinuityValues(int index) {
                return this.scoreContinuityValues_.getFloat(index);
            }

            public Builder setScoreContinuityValues(int index, float value) {
                ensureScoreContinuityValuesIsMutable();
                this.scoreContinuityValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addScoreContinuityValues(float value) {
                ensureScoreContinuityValuesIsMutable();
                this.scoreContinuityValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllScoreContinuityValues(Iterable<? extends Float> values) {
                ensureScoreContinuityValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.scoreContinuityValues_);
                onChanged();
                return this;
            }

            public Builder clearScoreContinuityValues() {
                this.scoreContinuityValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -65;
                onChanged();
                return this;
            }

            public List<Float> getScoreEfficiencyValuesList() {
                return (this.bitField0_ & 128) != 0 ? Collections.unmodifiableList(this.scoreEfficiencyValues_) : this.scoreEfficiencyValues_;
            }

            public int getScoreEfficiencyValuesCount() {
                return this.scoreEfficiencyValues_.size();
            }

            public float getScoreEfficiencyValues(int index) {
                return this.scoreEfficiencyValues_.getFloat(index);
            }

            public Builder setScoreEfficiencyValues(int index, float value) {
                ensureScoreEfficiencyValuesIsMutable();
                this.scoreEfficiencyValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addScoreEfficiencyValues(float value) {
                ensureScoreEfficiencyValuesIsMutable();
                this.scoreEfficiencyValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllScoreEfficiencyValues(Iterable<? extends Float> values) {
                ensureScoreEfficiencyValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.scoreEfficiencyValues_);
                onChanged();
                return this;
            }

            public Builder clearScoreEfficiencyValues() {
                this.scoreEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -129;
                onChanged();
                return this;
            }

            public List<Float> getScoreGroupRefreshValuesList() {
                return (this.bitField0_ & 256) != 0 ? Collections.unmodifiableList(this.scoreGroupRefreshValues_) : this.scoreGroupRefreshValues_;
            }

            public int getScoreGroupRefreshValuesCount() {
                return this.scoreGroupRefreshValues_.size();
            }

            public float getScoreGroupRefreshValues(int index) {
                return this.scoreGroupRefreshValues_.getFloat(index);
            }

            public Builder setScoreGroupRefreshValues(int index, float value) {
                ensureScoreGroupRefreshValuesIsMutable();
                this.scoreGroupRefreshValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addScoreGroupRefreshValues(float value) {
                ensureScoreGroupRefreshValuesIsMutable();
                this.scoreGroupRefreshValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllScoreGroupRefreshValues(Iterable<? extends Float> values) {
                ensureScoreGroupRefreshValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.scoreGroupRefreshValues_);
                onChanged();
                return this;
            }

            public Builder clearScoreGroupRefreshValues() {
                this.scoreGroupRefreshValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -257;
                onChanged();
                return this;
            }

            public List<Float> getSleepScoreRemValuesList() {
                return (this.bitField0_ & 512) != 0 ? Collections.unmodifiableList(this.sleepScoreRemValues_) : this.sleepScoreRemValues_;
            }

            public int getSleepScoreRemValuesCount() {
                return this.sleepScoreRemValues_.size();
            }

            public float getSleepScoreRemValues(int index) {
                return this.sleepScoreRemValues_.getFloat(index);
            }

            public Builder setSleepScoreRemValues(int index, float value) {
                ensureSleepScoreRemValuesIsMutable();
                this.sleepScoreRemValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepScoreRemValues(float value) {
                ensureSleepScoreRemValuesIsMutable();
                this.sleepScoreRemValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepScoreRemValues(Iterable<? extends Float> values) {
                ensureSleepScoreRemValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepScoreRemValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepScoreRemValues() {
                this.sleepScoreRemValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -513;
                onChanged();
                return this;
            }

            public List<Float> getSleepScoreN3ValuesList() {
                return (this.bitField0_ & 1024) != 0 ? Collections.unmodifiableList(this.sleepScoreN3Values_) : this.sleepScoreN3Values_;
            }

            public int getSleepScoreN3ValuesCount() {
                return this.sleepScoreN3Values_.size();
            }

            public float getSleepScoreN3Values(int index) {
                return this.sleepScoreN3Values_.getFloat(index);
            }

            public Builder setSleepScoreN3Values(int index, float value) {
                ensureSleepScoreN3ValuesIsMutable();
                this.sleepScoreN3Values_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepScoreN3Values(float value) {
                ensureSleepScoreN3ValuesIsMutable();
                this.sleepScoreN3Values_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepScoreN3Values(Iterable<? extends Float> values) {
                ensureSleepScoreN3ValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepScoreN3Values_);
                onChanged();
                return this;
            }

            public Builder clearSleepScoreN3Values() {
                this.sleepScoreN3Values_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -1025;
                onChanged();
                return this;
            }

            public List<Integer> getSleepTimeSecondsValuesList() {
                return (this.bitField0_ & 2048) != 0 ? Collections.unmodifiableList(this.sleepTimeSecondsValues_) : this.sleepTimeSecondsValues_;
            }

            public int getSleepTimeSecondsValuesCount() {
                return this.sleepTimeSecondsValues_.size();
            }

            public int getSleepTimeSecondsValues(int index) {
                return this.sleepTimeSecondsValues_.getInt(index);
            }

            public Builder setSleepTimeSecondsValues(int index, int value) {
                ensureSleepTimeSecondsValuesIsMutable();
                this.sleepTimeSecondsValues_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepTimeSecondsValues(int value) {
                ensureSleepTimeSecondsValuesIsMutable();
                this.sleepTimeSecondsValues_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepTimeSecondsValues(Iterable<? extends Integer> values) {
                ensureSleepTimeSecondsValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepTimeSecondsValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepTimeSecondsValues() {
                this.sleepTimeSecondsValues_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -2049;
                onChanged();
                return this;
            }

            public List<Integer> getSleepTimeLongInterruptionsValuesList() {
                return (this.bitField0_ & 4096) != 0 ? Collections.unmodifiableList(this.sleepTimeLongInterruptionsValues_) : this.sleepTimeLongInterruptionsValues_;
            }

            public int getSleepTimeLongInterruptionsValuesCount() {
                return this.sleepTimeLongInterruptionsValues_.size();
            }

            public int getSleepTimeLongInterruptionsValues(int index) {
                return this.sleepTimeLongInterruptionsValues_.getInt(index);
            }

            public Builder setSleepTimeLongInterruptionsValues(int index, int value) {
                ensureSleepTimeLongInterruptionsValuesIsMutable();
                this.sleepTimeLongInterruptionsValues_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepTimeLongInterruptionsValues(int value) {
                ensureSleepTimeLongInterruptionsValuesIsMutable();
                this.sleepTimeLongInterruptionsValues_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepTimeLongInterruptionsValues(Iterable<? extends Integer> values) {
                ensureSleepTimeLongInterruptionsValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepTimeLongInterruptionsValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepTimeLongInterruptionsValues() {
                this.sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -4097;
                onChanged();
                return this;
            }

            public List<Float> getSleepContinuityValuesList() {
                return (this.bitField0_ & 8192) != 0 ? Collections.unmodifiableList(this.sleepContinuityValues_) : this.sleepContinuityValues_;
            }

            public int getSleepContinuityValuesCount() {
                return this.sleepContinuityValues_.size();
            }

            public float getSleepContinuityValues(int index) {
                return this.sleepContinuityValues_.getFloat(index);
            }

            public Builder setSleepContinuityValues(int index, float value) {
                ensureSleepContinuityValuesIsMutable();
                this.sleepContinuityValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepContinuityValues(float value) {
                ensureSleepContinuityValuesIsMutable();
                this.sleepContinuityValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepContinuityValues(Iterable<? extends Float> values) {
                ensureSleepContinuityValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepContinuityValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepContinuityValues() {
                this.sleepContinuityValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -8193;
                onChanged();
                return this;
            }

            public List<Float> getSleepEfficiencyValuesList() {
                return (this.bitField0_ & 16384) != 0 ? Collections.unmodifiableList(this.sleepEfficiencyValues_) : this.sleepEfficiencyValues_;
            }

            public int getSleepEfficiencyValuesCount() {
                return this.sleepEfficiencyValues_.size();
            }

            public float getSleepEfficiencyValues(int index) {
                return this.sleepEfficiencyValues_.getFloat(index);
            }

            public Builder setSleepEfficiencyValues(int index, float value) {
                ensureSleepEfficiencyValuesIsMutable();
                this.sleepEfficiencyValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepEfficiencyValues(float value) {
                ensureSleepEfficiencyValuesIsMutable();
                this.sleepEfficiencyValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepEfficiencyValues(Iterable<? extends Float> values) {
                ensureSleepEfficiencyValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepEfficiencyValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepEfficiencyValues() {
                this.sleepEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -16385;
                onChanged();
                return this;
            }

            public List<Float> getSleepRemPercentValuesList() {
                return (this.bitField0_ & 32768) != 0 ? Collections.unmodifiableList(this.sleepRemPercentValues_) : this.sleepRemPercentValues_;
            }

            public int getSleepRemPercentValuesCount() {
                return this.sleepRemPercentValues_.size();
            }

            public float getSleepRemPercentValues(int index) {
                return this.sleepRemPercentValues_.getFloat(index);
            }

            public Builder setSleepRemPercentValues(int index, float value) {
                ensureSleepRemPercentValuesIsMutable();
                this.sleepRemPercentValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepRemPercentValues(float value) {
                ensureSleepRemPercentValuesIsMutable();
                this.sleepRemPercentValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepRemPercentValues(Iterable<? extends Float> values) {
                ensureSleepRemPercentValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepRemPercentValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepRemPercentValues() {
                this.sleepRemPercentValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -32769;
                onChanged();
                return this;
            }

            public List<Float> getSleepN3PercentValuesList() {
                return (65536 & this.bitField0_) != 0 ? Collections.unmodifiableList(this.sleepN3PercentValues_) : this.sleepN3PercentValues_;
            }

            public int getSleepN3PercentValuesCount() {
                return this.sleepN3PercentValues_.size();
            }

            public float getSleepN3PercentValues(int index) {
                return this.sleepN3PercentValues_.getFloat(index);
            }

            public Builder setSleepN3PercentValues(int index, float value) {
                ensureSleepN3PercentValuesIsMutable();
                this.sleepN3PercentValues_.setFloat(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepN3PercentValues(float value) {
                ensureSleepN3PercentValuesIsMutable();
                this.sleepN3PercentValues_.addFloat(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepN3PercentValues(Iterable<? extends Float> values) {
                ensureSleepN3PercentValuesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepN3PercentValues_);
                onChanged();
                return this;
            }

            public Builder clearSleepN3PercentValues() {
                this.sleepN3PercentValues_ = GeneratedMessageV3.emptyFloatList();
                this.bitField0_ &= -65537;
                onChanged();
                return this;
            }

            public List<Integer> getSleepStart48HSecondsList() {
                return (131072 & this.bitField0_) != 0 ? Collections.unmodifiableList(this.sleepStart48HSeconds_) : this.sleepStart48HSeconds_;
            }

            public int getSleepStart48HSecondsCount() {
                return this.sleepStart48HSeconds_.size();
            }

            public int getSleepStart48HSeconds(int index) {
                return this.sleepStart48HSeconds_.getInt(index);
            }

            public Builder setSleepStart48HSeconds(int index, int value) {
                ensureSleepStart48HSecondsIsMutable();
                this.sleepStart48HSeconds_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepStart48HSeconds(int value) {
                ensureSleepStart48HSecondsIsMutable();
                this.sleepStart48HSeconds_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepStart48HSeconds(Iterable<? extends Integer> values) {
                ensureSleepStart48HSecondsIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepStart48HSeconds_);
                onChanged();
                return this;
            }

            public Builder clearSleepStart48HSeconds() {
                this.sleepStart48HSeconds_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -131073;
                onChanged();
                return this;
            }

            public List<Integer> getSleepEnd48HSecondsList() {
                return (262144 & this.bitField0_) != 0 ? Collections.unmodifiableList(this.sleepEnd48HSeconds_) : this.sleepEnd48HSeconds_;
            }

            public int getSleepEnd48HSecondsCount() {
                return this.sleepEnd48HSeconds_.size();
            }

            public int getSleepEnd48HSeconds(int index) {
                return this.sleepEnd48HSeconds_.getInt(index);
            }

            public Builder setSleepEnd48HSeconds(int index, int value) {
                ensureSleepEnd48HSecondsIsMutable();
                this.sleepEnd48HSeconds_.setInt(index, value);
                onChanged();
                return this;
            }

            public Builder addSleepEnd48HSeconds(int value) {
                ensureSleepEnd48HSecondsIsMutable();
                this.sleepEnd48HSeconds_.addInt(value);
                onChanged();
                return this;
            }

            public Builder addAllSleepEnd48HSeconds(Iterable<? extends Integer> values) {
                ensureSleepEnd48HSecondsIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.sleepEnd48HSeconds_);
                onChanged();
                return this;
            }

            public Builder clearSleepEnd48HSeconds() {
                this.sleepEnd48HSeconds_ = GeneratedMessageV3.emptyIntList();
                this.bitField0_ &= -262145;
                onChanged();
                return this;
            }
        }

        private PbSleepScoreHistory(Builder builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private PbSleepScoreHistory() {
            this.memoizedIsInitialized = (byte) -1;
            this.sleepScoreValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepScoreOwnTargetValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.emptyFloatList();
            this.scoreGroupSolidityValues_ = GeneratedMessageV3.emptyFloatList();
            this.scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyFloatList();
            this.scoreContinuityValues_ = GeneratedMessageV3.emptyFloatList();
            this.scoreEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
            this.scoreGroupRefreshValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepScoreRemValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepScoreN3Values_ = GeneratedMessageV3.emptyFloatList();
            this.sleepTimeSecondsValues_ = GeneratedMessageV3.emptyIntList();
            this.sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.emptyIntList();
            this.sleepContinuityValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepEfficiencyValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepRemPercentValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepN3PercentValues_ = GeneratedMessageV3.emptyFloatList();
            this.sleepStart48HSeconds_ = GeneratedMessageV3.emptyIntList();
            this.sleepEnd48HSeconds_ = GeneratedMessageV3.emptyIntList();
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbSleepScoreHistory();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbSleepScoreHistory(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry != null) {
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                boolean z = false;
                int mutable_bitField0_ = 0;
                while (!z) {
                    try {
                        try {
                            int tag = input.readTag();
                            Types.PbSystemDateTime.Builder subBuilder;
                            switch (tag) {
                                case 0:
                                    z = true;
                                    break;
                                case 10:
                                    subBuilder = null;
                                    if ((this.bitField0_ & 1) != 0) {
                                        subBuilder = this.lastModified_.toBuilder();
                                    }
                                    this.lastModified_ = input.readMessage(Types.PbSystemDateTime.PARSER, extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.lastModified_);
                                        this.lastModified_ = subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 1;
                                    break;
                                case 18:
                                    int length = input.readRawVarint32();
                                    int limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 2) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 2;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 21:
                                    if ((mutable_bitField0_ & 2) == 0) {
                                        this.sleepScoreValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 2;
                                    }
                                    this.sleepScoreValues_.addFloat(input.readFloat());
                                    break;
                                case 26:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 4) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreOwnTargetValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 4;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreOwnTargetValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 29:
                                    if ((mutable_bitField0_ & 4) == 0) {
                                        this.sleepScoreOwnTargetValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 4;
                                    }
                                    this.sleepScoreOwnTargetValues_.addFloat(input.readFloat());
                                    break;
                                case 34:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 8) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 8;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreRecommendedTargetValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 37:
                                    if ((mutable_bitField0_ & 8) == 0) {
                                        this.sleepScoreRecommendedTargetValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 8;
                                    }
                                    this.sleepScoreRecommendedTargetValues_.addFloat(input.readFloat());
                                    break;
                                case 42:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 16) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.scoreGroupSolidityValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 16;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.scoreGroupSolidityValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 45:
                                    if ((mutable_bitField0_ & 16) == 0) {
                                        this.scoreGroupSolidityValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 16;
                                    }
                                    this.scoreGroupSolidityValues_.addFloat(input.readFloat());
                                    break;
                                case 50:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 32) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 32;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.scoreTimeLongInterruptionsValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 53:
                                    if ((mutable_bitField0_ & 32) == 0) {
                                        this.scoreTimeLongInterruptionsValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 32;
                                    }
                                    this.scoreTimeLongInterruptionsValues_.addFloat(input.readFloat());
                                    break;
                                case 58:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 64) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.scoreContinuityValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 64;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.scoreContinuityValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 61:
                                    if ((mutable_bitField0_ & 64) == 0) {
                                        this.scoreContinuityValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 64;
                                    }
                                    this.scoreContinuityValues_.addFloat(input.readFloat());
                                    break;
                                case 66:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 128) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.scoreEfficiencyValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 128;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.scoreEfficiencyValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 69:
                                    if ((mutable_bitField0_ & 128) == 0) {
                                        this.scoreEfficiencyValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 128;
                                    }
                                    this.scoreEfficiencyValues_.addFloat(input.readFloat());
                                    break;
                                case 74:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 256) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.scoreGroupRefreshValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 256;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.scoreGroupRefreshValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 77:
                                    if ((mutable_bitField0_ & 256) == 0) {
                                        this.scoreGroupRefreshValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 256;
                                    }
                                    this.scoreGroupRefreshValues_.addFloat(input.readFloat());
                                    break;
                                case 82:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 512) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreRemValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 512;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreRemValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 85:
                                    if ((mutable_bitField0_ & 512) == 0) {
                                        this.sleepScoreRemValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 512;
                                    }
                                    this.sleepScoreRemValues_.addFloat(input.readFloat());
                                    break;
                                case 90:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 1024) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreN3Values_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 1024;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepScoreN3Values_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 93:
                                    if ((mutable_bitField0_ & 1024) == 0) {
                                        this.sleepScoreN3Values_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 1024;
                                    }
                                    this.sleepScoreN3Values_.addFloat(input.readFloat());
                                    break;
                                case 96:
                                    if ((mutable_bitField0_ & 2048) == 0) {
                                        this.sleepTimeSecondsValues_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 2048;
                                    }
                                    this.sleepTimeSecondsValues_.addInt(input.readInt32());
                                    break;
                                case 98:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 2048) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepTimeSecondsValues_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 2048;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepTimeSecondsValues_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 104:
                                    if ((mutable_bitField0_ & 4096) == 0) {
                                        this.sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 4096;
                                    }
                                    this.sleepTimeLongInterruptionsValues_.addInt(input.readInt32());
                                    break;
                                case 106:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 4096) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepTimeLongInterruptionsValues_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 4096;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepTimeLongInterruptionsValues_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 114:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 8192) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepContinuityValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 8192;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepContinuityValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 117:
                                    if ((mutable_bitField0_ & 8192) == 0) {
                                        this.sleepContinuityValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 8192;
                                    }
                                    this.sleepContinuityValues_.addFloat(input.readFloat());
                                    break;
                                case 122:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 16384) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepEfficiencyValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 16384;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepEfficiencyValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 125:
                                    if ((mutable_bitField0_ & 16384) == 0) {
                                        this.sleepEfficiencyValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 16384;
                                    }
                                    this.sleepEfficiencyValues_.addFloat(input.readFloat());
                                    break;
                                case 130:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 32768) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepRemPercentValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 32768;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepRemPercentValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 133:
                                    if ((mutable_bitField0_ & 32768) == 0) {
                                        this.sleepRemPercentValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 32768;
                                    }
                                    this.sleepRemPercentValues_.addFloat(input.readFloat());
                                    break;
                                case 138:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 65536) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepN3PercentValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 65536;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepN3PercentValues_.addFloat(input.readFloat());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 141:
                                    if ((mutable_bitField0_ & 65536) == 0) {
                                        this.sleepN3PercentValues_ = GeneratedMessageV3.newFloatList();
                                        mutable_bitField0_ |= 65536;
                                    }
                                    this.sleepN3PercentValues_.addFloat(input.readFloat());
                                    break;
                                case 144:
                                    if ((mutable_bitField0_ & 131072) == 0) {
                                        this.sleepStart48HSeconds_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 131072;
                                    }
                                    this.sleepStart48HSeconds_.addInt(input.readInt32());
                                    break;
                                case 146:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 131072) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepStart48HSeconds_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 131072;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepStart48HSeconds_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    break;
                                case 152:
                                    if ((mutable_bitField0_ & 262144) == 0) {
                                        this.sleepEnd48HSeconds_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 262144;
                                    }
                                    this.sleepEnd48HSeconds_.addInt(input.readInt32());
                                    break;
                                case 154:
                                    length = input.readRawVarint32();
                                    limit = input.pushLimit(length);
                                    if ((mutable_bitField0_ & 262144) == 0 && input.getBytesUntilLimit() > 0) {
                                        this.sleepEnd48HSeconds_ = GeneratedMessageV3.newIntList();
                                        mutable_bitField0_ |= 262144;
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        this.sleepEnd48HSeconds_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    break;
                                default:
                                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                        break;
                                    }
                                    z = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (UninitializedMessageException e) {
                            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                        } catch (IOException e2) {
                            throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                        }
                    } catch (Throwable th) {
                        if ((mutable_bitField0_ & 2) != 0) {
                            this.sleepScoreValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 4) != 0) {
                            this.sleepScoreOwnTargetValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 8) != 0) {
                            this.sleepScoreRecommendedTargetValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 16) != 0) {
                            this.scoreGroupSolidityValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 32) != 0) {
                            this.scoreTimeLongInterruptionsValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 64) != 0) {
                            this.scoreContinuityValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 128) != 0) {
                            this.scoreEfficiencyValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 256) != 0) {
                            this.scoreGroupRefreshValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 512) != 0) {
                            this.sleepScoreRemValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 1024) != 0) {
                            this.sleepScoreN3Values_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 2048) != 0) {
                            this.sleepTimeSecondsValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 4096) != 0) {
                            this.sleepTimeLongInterruptionsValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 8192) != 0) {
                            this.sleepContinuityValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 16384) != 0) {
                            this.sleepEfficiencyValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 32768) != 0) {
                            this.sleepRemPercentValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 65536) != 0) {
                            this.sleepN3PercentValues_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 131072) != 0) {
                            this.sleepStart48HSeconds_.makeImmutable();
                        }
                        if ((mutable_bitField0_ & 262144) != 0) {
                            this.sleepEnd48HSeconds_.makeImmutable();
                        }
                        this.unknownFields = unknownFields.build();
                        makeExtensionsImmutable();
                        throw th;
                    }
                }
                if ((mutable_bitField0_ & 2) != 0) {
                    this.sleepScoreValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 4) != 0) {
                    this.sleepScoreOwnTargetValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 8) != 0) {
                    this.sleepScoreRecommendedTargetValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 16) != 0) {
                    this.scoreGroupSolidityValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 32) != 0) {
                    this.scoreTimeLongInterruptionsValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 64) != 0) {
                    this.scoreContinuityValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 128) != 0) {
                    this.scoreEfficiencyValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 256) != 0) {
                    this.scoreGroupRefreshValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 512) != 0) {
                    this.sleepScoreRemValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 1024) != 0) {
                    this.sleepScoreN3Values_.makeImmutable();
                }
                if ((mutable_bitField0_ & 2048) != 0) {
                    this.sleepTimeSecondsValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 4096) != 0) {
                    this.sleepTimeLongInterruptionsValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 8192) != 0) {
                    this.sleepContinuityValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 16384) != 0) {
                    this.sleepEfficiencyValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 32768) != 0) {
                    this.sleepRemPercentValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 65536) != 0) {
                    this.sleepN3PercentValues_.makeImmutable();
                }
                if ((mutable_bitField0_ & 131072) != 0) {
                    this.sleepStart48HSeconds_.makeImmutable();
                }
                if ((mutable_bitField0_ & 262144) != 0) {
                    this.sleepEnd48HSeconds_.makeImmutable();
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SleepScoreHistory.internal_static_data_PbSleepScoreHistory_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SleepScoreHistory.internal_static_data_PbSleepScoreHistory_fieldAccessorTable.ensureFieldAccessorsInitialized(PbSleepScoreHistory.class, Builder.class);
        }

        public boolean hasLastModified() {
            return (this.bitField0_ & 1) != 0;
        }

        public Types.PbSystemDateTime getLastModified() {
            return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
        }

        public Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder() {
            return this.lastModified_ == null ? Types.PbSystemDateTime.getDefaultInstance() : this.lastModified_;
        }

        public List<Float> getSleepScoreValuesList() {
            return this.sleepScoreValues_;
        }

        public int getSleepScoreValuesCount() {
            return this.sleepScoreValues_.size();
        }

        public float getSleepScoreValues(int index) {
            return this.sleepScoreValues_.getFloat(index);
        }

        public List<Float> getSleepScoreOwnTargetValuesList() {
            return this.sleepScoreOwnTargetValues_;
        }

        public int getSleepScoreOwnTargetValuesCount() {
            return this.sleepScoreOwnTargetValues_.size();
        }

        public float getSleepScoreOwnTargetValues(int index) {
            return this.sleepScoreOwnTargetValues_.getFloat(index);
        }

        public List<Float> getSleepScoreRecommendedTargetValuesList() {
            return this.sleepScoreRecommendedTargetValues_;
        }

        public int getSleepScoreRecommendedTargetValuesCount() {
            return this.sleepScoreRecommendedTargetValues_.size();
        }

        public float getSleepScoreRecommendedTargetValues(int index) {
            return this.sleepScoreRecommendedTargetValues_.getFloat(index);
        }

        public List<Float> getScoreGroupSolidityValuesList() {
            return this.scoreGroupSolidityValues_;
        }

        public int getScoreGroupSolidityValuesCount() {
            return this.scoreGroupSolidityValues_.size();
        }

        public float getScoreGroupSolidityValues(int index) {
            return this.scoreGroupSolidityValues_.getFloat(index);
        }

        public List<Float> getScoreTimeLongInterruptionsValuesList() {
            return this.scoreTimeLongInterruptionsValues_;
        }

        public int getScoreTimeLongInterruptionsValuesCount() {
            return this.scoreTimeLongInterruptionsValues_.size();
        }

        public float getScoreTimeLongInterruptionsValues(int index) {
            return this.scoreTimeLongInterruptionsValues_.getFloat(index);
        }

        public List<Float> getScoreContinuityValuesList() {
            return this.scoreContinuityValues_;
        }

        public int getScoreContinuityValuesCount() {
            return this.scoreContinuityValues_.size();
        }

        public float getScoreContinuityValues(int index) {
            return this.scoreContinuityValues_.getFloat(index);
        }

        public List<Float> getScoreEfficiencyValuesList() {
            return this.scoreEfficiencyValues_;
        }

        public int getScoreEfficiencyValuesCount() {
            return this.scoreEfficiencyValues_.size();
        }

        public float getScoreEfficiencyValues(int index) {
            return this.scoreEfficiencyValues_.getFloat(index);
        }

        public List<Float> getScoreGroupRefreshValuesList() {
            return this.scoreGroupRefreshValues_;
        }

        public int getScoreGroupRefreshValuesCount() {
            return this.scoreGroupRefreshValues_.size();
        }

        public float getScoreGroupRefreshValues(int index) {
            return this.scoreGroupRefreshValues_.getFloat(index);
        }

        public List<Float> getSleepScoreRemValuesList() {
            return this.sleepScoreRemValues_;
        }

        public int getSleepScoreRemValuesCount() {
            return this.sleepScoreRemValues_.size();
        }

        public float getSleepScoreRemValues(int index) {
            return this.sleepScoreRemValues_.getFloat(index);
        }

        public List<Float> getSleepScoreN3ValuesList() {
            return this.sleepScoreN3Values_;
        }

        public int getSleepScoreN3ValuesCount() {
            return this.sleepScoreN3Values_.size();
        }

        public float getSleepScoreN3Values(int index) {
            return this.sleepScoreN3Values_.getFloat(index);
        }

        public List<Integer> getSleepTimeSecondsValuesList() {
            return this.sleepTimeSecondsValues_;
        }

        public int getSleepTimeSecondsValuesCount() {
            return this.sleepTimeSecondsValues_.size();
        }

        public int getSleepTimeSecondsValues(int index) {
            return this.sleepTimeSecondsValues_.getInt(index);
        }

        public List<Integer> getSleepTimeLongInterruptionsValuesList() {
            return this.sleepTimeLongInterruptionsValues_;
        }

        public int getSleepTimeLongInterruptionsValuesCount() {
            return this.sleepTimeLongInterruptionsValues_.size();
        }

        public int getSleepTimeLongInterruptionsValues(int index) {
            return this.sleepTimeLongInterruptionsValues_.getInt(index);
        }

        public List<Float> getSleepContinuityValuesList() {
            return this.sleepContinuityValues_;
        }

        public int getSleepContinuityValuesCount() {
            return this.sleepContinuityValues_.size();
        }

        public float getSleepContinuityValues(int index) {
            return this.sleepContinuityValues_.getFloat(index);
        }

        public List<Float> getSleepEfficiencyValuesList() {
            return this.sleepEfficiencyValues_;
        }

        public int getSleepEfficiencyValuesCount() {
            return this.sleepEfficiencyValues_.size();
        }

        public float getSleepEfficiencyValues(int index) {
            return this.sleepEfficiencyValues_.getFloat(index);
        }

        public List<Float> getSleepRemPercentValuesList() {
            return this.sleepRemPercentValues_;
        }

        public int getSleepRemPercentValuesCount() {
            return this.sleepRemPercentValues_.size();
        }

        public float getSleepRemPercentValues(int index) {
            return this.sleepRemPercentValues_.getFloat(index);
        }

        public List<Float> getSleepN3PercentValuesList() {
            return this.sleepN3PercentValues_;
        }

        public int getSleepN3PercentValuesCount() {
            return this.sleepN3PercentValues_.size();
        }

        public float getSleepN3PercentValues(int index) {
            return this.sleepN3PercentValues_.getFloat(index);
        }

        public List<Integer> getSleepStart48HSecondsList() {
            return this.sleepStart48HSeconds_;
        }

        public int getSleepStart48HSecondsCount() {
            return this.sleepStart48HSeconds_.size();
        }

        public int getSleepStart48HSeconds(int index) {
            return this.sleepStart48HSeconds_.getInt(index);
        }

        public List<Integer> getSleepEnd48HSecondsList() {
            return this.sleepEnd48HSeconds_;
        }

        public int getSleepEnd48HSecondsCount() {
            return this.sleepEnd48HSeconds_.size();
        }

        public int getSleepEnd48HSeconds(int index) {
            return this.sleepEnd48HSeconds_.getInt(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            if (!hasLastModified() || getLastModified().isInitialized()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            int i;
            if ((this.bitField0_ & 1) != 0) {
                output.writeMessage(1, getLastModified());
            }
            for (i = 0; i < this.sleepScoreValues_.size(); i++) {
                output.writeFloat(2, this.sleepScoreValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepScoreOwnTargetValues_.size(); i++) {
                output.writeFloat(3, this.sleepScoreOwnTargetValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepScoreRecommendedTargetValues_.size(); i++) {
                output.writeFloat(4, this.sleepScoreRecommendedTargetValues_.getFloat(i));
            }
            for (i = 0; i < this.scoreGroupSolidityValues_.size(); i++) {
                output.writeFloat(5, this.scoreGroupSolidityValues_.getFloat(i));
            }
            for (i = 0; i < this.scoreTimeLongInterruptionsValues_.size(); i++) {
                output.writeFloat(6, this.scoreTimeLongInterruptionsValues_.getFloat(i));
            }
            for (i = 0; i < this.scoreContinuityValues_.size(); i++) {
                output.writeFloat(7, this.scoreContinuityValues_.getFloat(i));
            }
            for (i = 0; i < this.scoreEfficiencyValues_.size(); i++) {
                output.writeFloat(8, this.scoreEfficiencyValues_.getFloat(i));
            }
            for (i = 0; i < this.scoreGroupRefreshValues_.size(); i++) {
                output.writeFloat(9, this.scoreGroupRefreshValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepScoreRemValues_.size(); i++) {
                output.writeFloat(10, this.sleepScoreRemValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepScoreN3Values_.size(); i++) {
                output.writeFloat(11, this.sleepScoreN3Values_.getFloat(i));
            }
            for (i = 0; i < this.sleepTimeSecondsValues_.size(); i++) {
                output.writeInt32(12, this.sleepTimeSecondsValues_.getInt(i));
            }
            for (i = 0; i < this.sleepTimeLongInterruptionsValues_.size(); i++) {
                output.writeInt32(13, this.sleepTimeLongInterruptionsValues_.getInt(i));
            }
            for (i = 0; i < this.sleepContinuityValues_.size(); i++) {
                output.writeFloat(14, this.sleepContinuityValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepEfficiencyValues_.size(); i++) {
                output.writeFloat(15, this.sleepEfficiencyValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepRemPercentValues_.size(); i++) {
                output.writeFloat(16, this.sleepRemPercentValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepN3PercentValues_.size(); i++) {
                output.writeFloat(17, this.sleepN3PercentValues_.getFloat(i));
            }
            for (i = 0; i < this.sleepStart48HSeconds_.size(); i++) {
                output.writeInt32(18, this.sleepStart48HSeconds_.getInt(i));
            }
            for (i = 0; i < this.sleepEnd48HSeconds_.size(); i++) {
                output.writeInt32(19, this.sleepEnd48HSeconds_.getInt(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i;
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                size = 0 + CodedOutputStream.computeMessageSize(1, getLastModified());
            }
            // Unpacked repeated fields: each float takes 4 bytes plus its tag (1 byte below field 16, 2 bytes from 16 on)
            size += (getSleepScoreValuesList().size() * 4) + getSleepScoreValuesList().size();
            size += (getSleepScoreOwnTargetValuesList().size() * 4) + getSleepScoreOwnTargetValuesList().size();
            size += (getSleepScoreRecommendedTargetValuesList().size() * 4) + getSleepScoreRecommendedTargetValuesList().size();
            size += (getScoreGroupSolidityValuesList().size() * 4) + getScoreGroupSolidityValuesList().size();
            size += (getScoreTimeLongInterruptionsValuesList().size() * 4) + getScoreTimeLongInterruptionsValuesList().size();
            size += (getScoreContinuityValuesList().size() * 4) + getScoreContinuityValuesList().size();
            size += (getScoreEfficiencyValuesList().size() * 4) + getScoreEfficiencyValuesList().size();
            size += (getScoreGroupRefreshValuesList().size() * 4) + getScoreGroupRefreshValuesList().size();
            size += (getSleepScoreRemValuesList().size() * 4) + getSleepScoreRemValuesList().size();
            size += (getSleepScoreN3ValuesList().size() * 4) + getSleepScoreN3ValuesList().size();
            int dataSize = 0;
            for (i = 0; i < this.sleepTimeSecondsValues_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.sleepTimeSecondsValues_.getInt(i));
            }
            size += dataSize + getSleepTimeSecondsValuesList().size();
            dataSize = 0;
            for (i = 0; i < this.sleepTimeLongInterruptionsValues_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.sleepTimeLongInterruptionsValues_.getInt(i));
            }
            size += dataSize + getSleepTimeLongInterruptionsValuesList().size();
            size += (getSleepContinuityValuesList().size() * 4) + getSleepContinuityValuesList().size();
            size += (getSleepEfficiencyValuesList().size() * 4) + getSleepEfficiencyValuesList().size();
            size += (getSleepRemPercentValuesList().size() * 4) + (getSleepRemPercentValuesList().size() * 2);
            size += (getSleepN3PercentValuesList().size() * 4) + (getSleepN3PercentValuesList().size() * 2);
            dataSize = 0;
            for (i = 0; i < this.sleepStart48HSeconds_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.sleepStart48HSeconds_.getInt(i));
            }
            size += dataSize + (getSleepStart48HSecondsList().size() * 2);
            dataSize = 0;
            for (i = 0; i < this.sleepEnd48HSeconds_.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(this.sleepEnd48HSeconds_.getInt(i));
            }
            size += dataSize + (getSleepEnd48HSecondsList().size() * 2);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbSleepScoreHistory)) {
                return super.equals(obj);
            }
            PbSleepScoreHistory other = (PbSleepScoreHistory) obj;
            boolean result = hasLastModified() == other.hasLastModified();
            if (hasLastModified()) {
                result = result && getLastModified().equals(other.getLastModified());
            }
            result = result && getSleepScoreValuesList().equals(other.getSleepScoreValuesList());
            result = result && getSleepScoreOwnTargetValuesList().equals(other.getSleepScoreOwnTargetValuesList());
            result = result && getSleepScoreRecommendedTargetValuesList().equals(other.getSleepScoreRecommendedTargetValuesList());
            result = result && getScoreGroupSolidityValuesList().equals(other.getScoreGroupSolidityValuesList());
            result = result && getScoreTimeLongInterruptionsValuesList().equals(other.getScoreTimeLongInterruptionsValuesList());
            result = result && getScoreContinuityValuesList().equals(other.getScoreContinuityValuesList());
            result = result && getScoreEfficiencyValuesList().equals(other.getScoreEfficiencyValuesList());
            result = result && getScoreGroupRefreshValuesList().equals(other.getScoreGroupRefreshValuesList());
            result = result && getSleepScoreRemValuesList().equals(other.getSleepScoreRemValuesList());
            result = result && getSleepScoreN3ValuesList().equals(other.getSleepScoreN3ValuesList());
            result = result && getSleepTimeSecondsValuesList().equals(other.getSleepTimeSecondsValuesList());
            result = result && getSleepTimeLongInterruptionsValuesList().equals(other.getSleepTimeLongInterruptionsValuesList());
            result = result && getSleepContinuityValuesList().equals(other.getSleepContinuityValuesList());
            result = result && getSleepEfficiencyValuesList().equals(other.getSleepEfficiencyValuesList());
            result = result && getSleepRemPercentValuesList().equals(other.getSleepRemPercentValuesList());
            result = result && getSleepN3PercentValuesList().equals(other.getSleepN3PercentValuesList());
            result = result && getSleepStart48HSecondsList().equals(other.getSleepStart48HSecondsList());
            result = result && getSleepEnd48HSecondsList().equals(other.getSleepEnd48HSecondsList());
            return result && this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = (19 * 41) + getDescriptor().hashCode();
            if (hasLastModified()) {
                hash = (((hash * 37) + 1) * 53) + getLastModified().hashCode();
            }
            if (getSleepScoreValuesCount() > 0) {
                hash = (((hash * 37) + 2) * 53) + getSleepScoreValuesList().hashCode();
            }
            if (getSleepScoreOwnTargetValuesCount() > 0) {
                hash = (((hash * 37) + 3) * 53) + getSleepScoreOwnTargetValuesList().hashCode();
            }
            if (getSleepScoreRecommendedTargetValuesCount() > 0) {
                hash = (((hash * 37) + 4) * 53) + getSleepScoreRecommendedTargetValuesList().hashCode();
            }
            if (getScoreGroupSolidityValuesCount() > 0) {
                hash = (((hash * 37) + 5) * 53) + getScoreGroupSolidityValuesList().hashCode();
            }
            if (getScoreTimeLongInterruptionsValuesCount() > 0) {
                hash = (((hash * 37) + 6) * 53) + getScoreTimeLongInterruptionsValuesList().hashCode();
            }
            if (getScoreContinuityValuesCount() > 0) {
                hash = (((hash * 37) + 7) * 53) + getScoreContinuityValuesList().hashCode();
            }
            if (getScoreEfficiencyValuesCount() > 0) {
                hash = (((hash * 37) + 8) * 53) + getScoreEfficiencyValuesList().hashCode();
            }
            if (getScoreGroupRefreshValuesCount() > 0) {
                hash = (((hash * 37) + 9) * 53) + getScoreGroupRefreshValuesList().hashCode();
            }
            if (getSleepScoreRemValuesCount() > 0) {
                hash = (((hash * 37) + 10) * 53) + getSleepScoreRemValuesList().hashCode();
            }
            if (getSleepScoreN3ValuesCount() > 0) {
                hash = (((hash * 37) + 11) * 53) + getSleepScoreN3ValuesList().hashCode();
            }
            if (getSleepTimeSecondsValuesCount() > 0) {
                hash = (((hash * 37) + 12) * 53) + getSleepTimeSecondsValuesList().hashCode();
            }
            if (getSleepTimeLongInterruptionsValuesCount() > 0) {
                hash = (((hash * 37) + 13) * 53) + getSleepTimeLongInterruptionsValuesList().hashCode();
            }
            if (getSleepContinuityValuesCount() > 0) {
                hash = (((hash * 37) + 14) * 53) + getSleepContinuityValuesList().hashCode();
            }
            if (getSleepEfficiencyValuesCount() > 0) {
                hash = (((hash * 37) + 15) * 53) + getSleepEfficiencyValuesList().hashCode();
            }
            if (getSleepRemPercentValuesCount() > 0) {
                hash = (((hash * 37) + 16) * 53) + getSleepRemPercentValuesList().hashCode();
            }
            if (getSleepN3PercentValuesCount() > 0) {
                hash = (((hash * 37) + 17) * 53) + getSleepN3PercentValuesList().hashCode();
            }
            if (getSleepStart48HSecondsCount() > 0) {
                hash = (((hash * 37) + 18) * 53) + getSleepStart48HSecondsList().hashCode();
            }
            if (getSleepEnd48HSecondsCount() > 0) {
                hash = (((hash * 37) + 19) * 53) + getSleepEnd48HSecondsList().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbSleepScoreHistory parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbSleepScoreHistory parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSleepScoreHistory parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbSleepScoreHistory parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSleepScoreHistory parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbSleepScoreHistory parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSleepScoreHistory parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbSleepScoreHistory parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbSleepScoreHistory parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbSleepScoreHistory parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbSleepScoreHistory parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbSleepScoreHistory parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbSleepScoreHistory prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbSleepScoreHistory getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbSleepScoreHistory> parser() {
            return PARSER;
        }

        public Parser<PbSleepScoreHistory> getParserForType() {
            return PARSER;
        }

        public PbSleepScoreHistory getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface PbSleepScoreHistoryOrBuilder extends MessageOrBuilder {
        Types.PbSystemDateTime getLastModified();

        Types.PbSystemDateTimeOrBuilder getLastModifiedOrBuilder();

        float getScoreContinuityValues(int i);

        int getScoreContinuityValuesCount();

        List<Float> getScoreContinuityValuesList();

        float getScoreEfficiencyValues(int i);

        int getScoreEfficiencyValuesCount();

        List<Float> getScoreEfficiencyValuesList();

        float getScoreGroupRefreshValues(int i);

        int getScoreGroupRefreshValuesCount();

        List<Float> getScoreGroupRefreshValuesList();

        float getScoreGroupSolidityValues(int i);

        int getScoreGroupSolidityValuesCount();

        List<Float> getScoreGroupSolidityValuesList();

        float getScoreTimeLongInterruptionsValues(int i);

        int getScoreTimeLongInterruptionsValuesCount();

        List<Float> getScoreTimeLongInterruptionsValuesList();

        float getSleepContinuityValues(int i);

        int getSleepContinuityValuesCount();

        List<Float> getSleepContinuityValuesList();

        float getSleepEfficiencyValues(int i);

        int getSleepEfficiencyValuesCount();

        List<Float> getSleepEfficiencyValuesList();

        int getSleepEnd48HSeconds(int i);

        int getSleepEnd48HSecondsCount();

        List<Integer> getSleepEnd48HSecondsList();

        float getSleepN3PercentValues(int i);

        int getSleepN3PercentValuesCount();

        List<Float> getSleepN3PercentValuesList();

        float getSleepRemPercentValues(int i);

        int getSleepRemPercentValuesCount();

        List<Float> getSleepRemPercentValuesList();

        float getSleepScoreN3Values(int i);

        int getSleepScoreN3ValuesCount();

        List<Float> getSleepScoreN3ValuesList();

        float getSleepScoreOwnTargetValues(int i);

        int getSleepScoreOwnTargetValuesCount();

        List<Float> getSleepScoreOwnTargetValuesList();

        float getSleepScoreRecommendedTargetValues(int i);

        int getSleepScoreRecommendedTargetValuesCount();

        List<Float> getSleepScoreRecommendedTargetValuesList();

        float getSleepScoreRemValues(int i);

        int getSleepScoreRemValuesCount();

        List<Float> getSleepScoreRemValuesList();

        float getSleepScoreValues(int i);

        int getSleepScoreValuesCount();

        List<Float> getSleepScoreValuesList();

        int getSleepStart48HSeconds(int i);

        int getSleepStart48HSecondsCount();

        List<Integer> getSleepStart48HSecondsList();

        int getSleepTimeLongInterruptionsValues(int i);

        int getSleepTimeLongInterruptionsValuesCount();

        List<Integer> getSleepTimeLongInterruptionsValuesList();

        int getSleepTimeSecondsValues(int i);

        int getSleepTimeSecondsValuesCount();

        List<Integer> getSleepTimeSecondsValuesList();

        boolean hasLastModified();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private SleepScoreHistory() {
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        internal_static_data_PbSleepScoreHistory_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_data_PbSleepScoreHistory_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_data_PbSleepScoreHistory_descriptor, new String[]{"LastModified", "SleepScoreValues", "SleepScoreOwnTargetValues", "SleepScoreRecommendedTargetValues", "ScoreGroupSolidityValues", "ScoreTimeLongInterruptionsValues", "ScoreContinuityValues", "ScoreEfficiencyValues", "ScoreGroupRefreshValues", "SleepScoreRemValues", "SleepScoreN3Values", "SleepTimeSecondsValues", "SleepTimeLongInterruptionsValues", "SleepContinuityValues", "SleepEfficiencyValues", "SleepRemPercentValues", "SleepN3PercentValues", "SleepStart48HSeconds", "SleepEnd48HSeconds"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(Nanopb.nanopb);
        com.google.protobuf.Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        Types.getDescriptor();
        Nanopb.getDescriptor();
    }
}
