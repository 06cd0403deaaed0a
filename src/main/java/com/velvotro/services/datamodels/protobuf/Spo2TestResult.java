package com.velvotro.services.datamodels.protobuf;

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
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class Spo2TestResult {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor pbSpo2TestResultDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable pbSpo2TestResultFieldAccessorTable;

    public enum PbDeviationFromBaseline implements ProtocolMessageEnum {
        DEVIATION_NO_BASELINE(0),
        DEVIATION_BELOW_USUAL(1),
        DEVIATION_USUAL(2),
        DEVIATION_ABOVE_USUAL(3),
        UNRECOGNIZED(-1);
        
        public static final int DEVIATION_ABOVE_USUAL_VALUE = 3;
        public static final int DEVIATION_BELOW_USUAL_VALUE = 1;
        public static final int DEVIATION_NO_BASELINE_VALUE = 0;
        public static final int DEVIATION_USUAL_VALUE = 2;
        private static final Internal.EnumLiteMap<PbDeviationFromBaseline> internalValueMap = new Internal.EnumLiteMap<PbDeviationFromBaseline>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public PbDeviationFromBaseline findValueByNumber(int number) {
                return PbDeviationFromBaseline.forNumber(number);
            }
        };
        private static final PbDeviationFromBaseline[] VALUES = values();
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static PbDeviationFromBaseline valueOf(int number) {
            return forNumber(number);
        }

        public static PbDeviationFromBaseline forNumber(int number) {
            if (number == 0) {
                return DEVIATION_NO_BASELINE;
            }
            if (number == 1) {
                return DEVIATION_BELOW_USUAL;
            }
            if (number == 2) {
                return DEVIATION_USUAL;
            }
            if (number != 3) {
                return null;
            }
            return DEVIATION_ABOVE_USUAL;
        }

        public static Internal.EnumLiteMap<PbDeviationFromBaseline> internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Spo2TestResult.getDescriptor().getEnumTypes().get(3);
        }

        public static PbDeviationFromBaseline valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private PbDeviationFromBaseline(int value) {
            this.value = value;
        }
    }

    public enum PbSpo2Class implements ProtocolMessageEnum {
        SPO2_CLASS_UNKNOWN(0),
        SPO2_CLASS_VERY_LOW(1),
        SPO2_CLASS_LOW(2),
        SPO2_CLASS_NORMAL(3),
        UNRECOGNIZED(-1);
        
        public static final int SPO2_CLASS_LOW_VALUE = 2;
        public static final int SPO2_CLASS_NORMAL_VALUE = 3;
        public static final int SPO2_CLASS_UNKNOWN_VALUE = 0;
        public static final int SPO2_CLASS_VERY_LOW_VALUE = 1;
        private static final Internal.EnumLiteMap<PbSpo2Class> internalValueMap = new Internal.EnumLiteMap<PbSpo2Class>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public PbSpo2Class findValueByNumber(int number) {
                return PbSpo2Class.forNumber(number);
            }
        };
        private static final PbSpo2Class[] VALUES = values();
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static PbSpo2Class valueOf(int number) {
            return forNumber(number);
        }

        public static PbSpo2Class forNumber(int number) {
            if (number == 0) {
                return SPO2_CLASS_UNKNOWN;
            }
            if (number == 1) {
                return SPO2_CLASS_VERY_LOW;
            }
            if (number == 2) {
                return SPO2_CLASS_LOW;
            }
            if (number != 3) {
                return null;
            }
            return SPO2_CLASS_NORMAL;
        }

        public static Internal.EnumLiteMap<PbSpo2Class> internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Spo2TestResult.getDescriptor().getEnumTypes().get(0);
        }

        public static PbSpo2Class valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private PbSpo2Class(int value) {
            this.value = value;
        }
    }

    public enum PbSpo2TestStatus implements ProtocolMessageEnum {
        SPO2_TEST_PASSED(0),
        SPO2_TEST_INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES(1),
        SPO2_TEST_INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY(2),
        SPO2_TEST_INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES(3),
        UNRECOGNIZED(-1);
        
        public static final int SPO2_TEST_INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY_VALUE = 2;
        public static final int SPO2_TEST_INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES_VALUE = 1;
        public static final int SPO2_TEST_INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES_VALUE = 3;
        public static final int SPO2_TEST_PASSED_VALUE = 0;
        private static final Internal.EnumLiteMap<PbSpo2TestStatus> internalValueMap = new Internal.EnumLiteMap<PbSpo2TestStatus>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public PbSpo2TestStatus findValueByNumber(int number) {
                return PbSpo2TestStatus.forNumber(number);
            }
        };
        private static final PbSpo2TestStatus[] VALUES = values();
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static PbSpo2TestStatus valueOf(int number) {
            return forNumber(number);
        }

        public static PbSpo2TestStatus forNumber(int number) {
            if (number == 0) {
                return SPO2_TEST_PASSED;
            }
            if (number == 1) {
                return SPO2_TEST_INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES;
            }
            if (number == 2) {
                return SPO2_TEST_INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY;
            }
            if (number != 3) {
                return null;
            }
            return SPO2_TEST_INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES;
        }

        public static Internal.EnumLiteMap<PbSpo2TestStatus> internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Spo2TestResult.getDescriptor().getEnumTypes().get(2);
        }

        public static PbSpo2TestStatus valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private PbSpo2TestStatus(int value) {
            this.value = value;
        }
    }

    public enum PbSpo2TestTriggerType implements ProtocolMessageEnum {
        SPO2_TEST_MANUAL(0),
        SPO2_TEST_AUTOMATIC(1),
        UNRECOGNIZED(-1);
        
        public static final int SPO2_TEST_AUTOMATIC_VALUE = 1;
        public static final int SPO2_TEST_MANUAL_VALUE = 0;
        private static final Internal.EnumLiteMap<PbSpo2TestTriggerType> internalValueMap = new Internal.EnumLiteMap<PbSpo2TestTriggerType>() {
            @Override // com.google.protobuf.Internal.EnumLiteMap
            public PbSpo2TestTriggerType findValueByNumber(int number) {
                return PbSpo2TestTriggerType.forNumber(number);
            }
        };
        private static final PbSpo2TestTriggerType[] VALUES = values();
        private final int value;

        @Override // com.google.protobuf.Internal.EnumLite
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        @Deprecated
        public static PbSpo2TestTriggerType valueOf(int number) {
            return forNumber(number);
        }

        public static PbSpo2TestTriggerType forNumber(int number) {
            if (number == 0) {
                return SPO2_TEST_MANUAL;
            }
            if (number != 1) {
                return null;
            }
            return SPO2_TEST_AUTOMATIC;
        }

        public static Internal.EnumLiteMap<PbSpo2TestTriggerType> internalGetValueMap() {
            return internalValueMap;
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this != UNRECOGNIZED) {
                return getDescriptor().getValues().get(ordinal());
            }
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }

        @Override // com.google.protobuf.ProtocolMessageEnum
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return Spo2TestResult.getDescriptor().getEnumTypes().get(1);
        }

        public static PbSpo2TestTriggerType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            } else {
                return VALUES[desc.getIndex()];
            }
        }

        private PbSpo2TestTriggerType(int value) {
            this.value = value;
        }
    }

    public interface PbSpo2TestResultOrBuilder extends MessageOrBuilder {
        float getAltitudeMeters();

        int getAverageHeartRateBpm();

        int getBloodOxygenPercent();

        float getHeartRateVariabilityMs();

        String getRecordingDevice();

        ByteString getRecordingDeviceBytes();

        PbSpo2Class getSpo2Class();

        int getSpo2ClassValue();

        PbDeviationFromBaseline getSpo2HrvDeviationFromBaseline();

        int getSpo2HrvDeviationFromBaselineValue();

        float getSpo2QualityAveragePercent();

        PbDeviationFromBaseline getSpo2ValueDeviationFromBaseline();

        int getSpo2ValueDeviationFromBaselineValue();

        PbSpo2TestStatus getTestStatus();

        int getTestStatusValue();

        long getTestTime();

        int getTimeZoneOffset();

        boolean hasAltitudeMeters();

        boolean hasAverageHeartRateBpm();

        boolean hasBloodOxygenPercent();

        boolean hasHeartRateVariabilityMs();

        boolean hasSpo2Class();

        boolean hasSpo2HrvDeviationFromBaseline();

        boolean hasSpo2QualityAveragePercent();

        boolean hasSpo2ValueDeviationFromBaseline();
    }

    private Spo2TestResult() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static final class PbSpo2TestResult extends GeneratedMessageV3 implements PbSpo2TestResultOrBuilder {
        public static final int ALTITUDE_METERS_FIELD_NUMBER = 12;
        public static final int AVERAGE_HEART_RATE_BPM_FIELD_NUMBER = 9;
        public static final int BLOOD_OXYGEN_PERCENT_FIELD_NUMBER = 5;
        public static final int HEART_RATE_VARIABILITY_MS_FIELD_NUMBER = 10;
        public static final int RECORDING_DEVICE_FIELD_NUMBER = 1;
        public static final int SPO2_CLASS_FIELD_NUMBER = 6;
        public static final int SPO2_HRV_DEVIATION_FROM_BASELINE_FIELD_NUMBER = 11;
        public static final int SPO2_QUALITY_AVERAGE_PERCENT_FIELD_NUMBER = 8;
        public static final int SPO2_VALUE_DEVIATION_FROM_BASELINE_FIELD_NUMBER = 7;
        public static final int TEST_STATUS_FIELD_NUMBER = 4;
        public static final int TEST_TIME_FIELD_NUMBER = 2;
        public static final int TIME_ZONE_OFFSET_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final PbSpo2TestResult DEFAULT_INSTANCE = new PbSpo2TestResult();
        private static final Parser<PbSpo2TestResult> PARSER = new AbstractParser<PbSpo2TestResult>() {
            @Override
            public PbSpo2TestResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PbSpo2TestResult(input, extensionRegistry);
            }
        };
        private float altitudeMeters_;
        private int averageHeartRateBpm_;
        private int bitField0_;
        private int bloodOxygenPercent_;
        private float heartRateVariabilityMs_;
        private byte memoizedIsInitialized = -1;
        private volatile Object recordingDevice_;
        private int spo2Class_;
        private int spo2HrvDeviationFromBaseline_;
        private float spo2QualityAveragePercent_;
        private int spo2ValueDeviationFromBaseline_;
        private int testStatus_;
        private long testTime_;
        private int timeZoneOffset_;

        private PbSpo2TestResult(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PbSpo2TestResult() {
            this.recordingDevice_ = "";
            this.testStatus_ = 0;
            this.spo2Class_ = 0;
            this.spo2ValueDeviationFromBaseline_ = 0;
            this.spo2HrvDeviationFromBaseline_ = 0;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbSpo2TestResult();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PbSpo2TestResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 10) {
                                if (tag == 16) {
                                    this.testTime_ = input.readUInt64();
                                } else if (tag == 24) {
                                    this.timeZoneOffset_ = input.readInt32();
                                } else if (tag == 32) {
                                    this.testStatus_ = input.readEnum();
                                } else if (tag == 40) {
                                    this.bitField0_ |= 1;
                                    this.bloodOxygenPercent_ = input.readInt32();
                                } else if (tag == 48) {
                                    int rawValue = input.readEnum();
                                    this.bitField0_ |= 2;
                                    this.spo2Class_ = rawValue;
                                } else if (tag == 56) {
                                    int rawValue = input.readEnum();
                                    this.bitField0_ |= 4;
                                    this.spo2ValueDeviationFromBaseline_ = rawValue;
                                } else if (tag == 69) {
                                    this.bitField0_ |= 8;
                                    this.spo2QualityAveragePercent_ = input.readFloat();
                                } else if (tag == 72) {
                                    this.bitField0_ |= 16;
                                    this.averageHeartRateBpm_ = input.readUInt32();
                                } else if (tag == 85) {
                                    this.bitField0_ |= 32;
                                    this.heartRateVariabilityMs_ = input.readFloat();
                                } else if (tag == 88) {
                                    int rawValue = input.readEnum();
                                    this.bitField0_ |= 64;
                                    this.spo2HrvDeviationFromBaseline_ = rawValue;
                                } else if (tag == 101) {
                                    this.bitField0_ |= 128;
                                    this.altitudeMeters_ = input.readFloat();
                                } else if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.recordingDevice_ = input.readStringRequireUtf8();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Spo2TestResult.internalGetDescriptor();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Spo2TestResult.internalGetFieldAccessorTable().ensureFieldAccessorsInitialized(PbSpo2TestResult.class, Builder.class);
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public String getRecordingDevice() {
            Object ref = this.recordingDevice_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.recordingDevice_ = s;
            return s;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public ByteString getRecordingDeviceBytes() {
            Object ref = this.recordingDevice_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.recordingDevice_ = b;
            return b;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public long getTestTime() {
            return this.testTime_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getTimeZoneOffset() {
            return this.timeZoneOffset_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getTestStatusValue() {
            return this.testStatus_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public PbSpo2TestStatus getTestStatus() {
            PbSpo2TestStatus result = PbSpo2TestStatus.valueOf(this.testStatus_);
            return result == null ? PbSpo2TestStatus.UNRECOGNIZED : result;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasBloodOxygenPercent() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getBloodOxygenPercent() {
            return this.bloodOxygenPercent_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasSpo2Class() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getSpo2ClassValue() {
            return this.spo2Class_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public PbSpo2Class getSpo2Class() {
            PbSpo2Class result = PbSpo2Class.valueOf(this.spo2Class_);
            return result == null ? PbSpo2Class.UNRECOGNIZED : result;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasSpo2ValueDeviationFromBaseline() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getSpo2ValueDeviationFromBaselineValue() {
            return this.spo2ValueDeviationFromBaseline_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public PbDeviationFromBaseline getSpo2ValueDeviationFromBaseline() {
            PbDeviationFromBaseline result = PbDeviationFromBaseline.valueOf(this.spo2ValueDeviationFromBaseline_);
            return result == null ? PbDeviationFromBaseline.UNRECOGNIZED : result;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasSpo2QualityAveragePercent() {
            return (this.bitField0_ & 8) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public float getSpo2QualityAveragePercent() {
            return this.spo2QualityAveragePercent_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasAverageHeartRateBpm() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getAverageHeartRateBpm() {
            return this.averageHeartRateBpm_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasHeartRateVariabilityMs() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public float getHeartRateVariabilityMs() {
            return this.heartRateVariabilityMs_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasSpo2HrvDeviationFromBaseline() {
            return (this.bitField0_ & 64) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public int getSpo2HrvDeviationFromBaselineValue() {
            return this.spo2HrvDeviationFromBaseline_;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public PbDeviationFromBaseline getSpo2HrvDeviationFromBaseline() {
            PbDeviationFromBaseline result = PbDeviationFromBaseline.valueOf(this.spo2HrvDeviationFromBaseline_);
            return result == null ? PbDeviationFromBaseline.UNRECOGNIZED : result;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public boolean hasAltitudeMeters() {
            return (this.bitField0_ & 128) != 0;
        }

        @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
        public float getAltitudeMeters() {
            return this.altitudeMeters_;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!isStringEmpty(this.recordingDevice_)) {
                GeneratedMessageV3.writeString(output, 1, this.recordingDevice_);
            }
            long testTime = this.testTime_;
            if (testTime != 0) {
                output.writeUInt64(2, testTime);
            }
            int timeZoneOffset = this.timeZoneOffset_;
            if (timeZoneOffset != 0) {
                output.writeInt32(3, timeZoneOffset);
            }
            if (this.testStatus_ != PbSpo2TestStatus.SPO2_TEST_PASSED.getNumber()) {
                output.writeEnum(4, this.testStatus_);
            }
            if ((this.bitField0_ & 1) != 0) {
                output.writeInt32(5, this.bloodOxygenPercent_);
            }
            if ((this.bitField0_ & 2) != 0) {
                output.writeEnum(6, this.spo2Class_);
            }
            if ((this.bitField0_ & 4) != 0) {
                output.writeEnum(7, this.spo2ValueDeviationFromBaseline_);
            }
            if ((this.bitField0_ & 8) != 0) {
                output.writeFloat(8, this.spo2QualityAveragePercent_);
            }
            if ((this.bitField0_ & 16) != 0) {
                output.writeUInt32(9, this.averageHeartRateBpm_);
            }
            if ((this.bitField0_ & 32) != 0) {
                output.writeFloat(10, this.heartRateVariabilityMs_);
            }
            if ((this.bitField0_ & 64) != 0) {
                output.writeEnum(11, this.spo2HrvDeviationFromBaseline_);
            }
            if ((this.bitField0_ & 128) != 0) {
                output.writeFloat(12, this.altitudeMeters_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!isStringEmpty(this.recordingDevice_)) {
                size += GeneratedMessageV3.computeStringSize(1, this.recordingDevice_);
            }
            long testTime = this.testTime_;
            if (testTime != 0) {
                size += CodedOutputStream.computeUInt64Size(2, testTime);
            }
            int timeZoneOffset = this.timeZoneOffset_;
            if (timeZoneOffset != 0) {
                size += CodedOutputStream.computeInt32Size(3, timeZoneOffset);
            }
            if (this.testStatus_ != PbSpo2TestStatus.SPO2_TEST_PASSED.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, this.testStatus_);
            }
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.bloodOxygenPercent_);
            }
            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeEnumSize(6, this.spo2Class_);
            }
            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputStream.computeEnumSize(7, this.spo2ValueDeviationFromBaseline_);
            }
            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputStream.computeFloatSize(8, this.spo2QualityAveragePercent_);
            }
            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputStream.computeUInt32Size(9, this.averageHeartRateBpm_);
            }
            if ((this.bitField0_ & 32) != 0) {
                size += CodedOutputStream.computeFloatSize(10, this.heartRateVariabilityMs_);
            }
            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputStream.computeEnumSize(11, this.spo2HrvDeviationFromBaseline_);
            }
            if ((this.bitField0_ & 128) != 0) {
                size += CodedOutputStream.computeFloatSize(12, this.altitudeMeters_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbSpo2TestResult)) {
                return super.equals(obj);
            }
            PbSpo2TestResult other = (PbSpo2TestResult) obj;
            if (!getRecordingDevice().equals(other.getRecordingDevice()) || getTestTime() != other.getTestTime() || getTimeZoneOffset() != other.getTimeZoneOffset() || this.testStatus_ != other.testStatus_ || hasBloodOxygenPercent() != other.hasBloodOxygenPercent()) {
                return false;
            }
            if ((hasBloodOxygenPercent() && getBloodOxygenPercent() != other.getBloodOxygenPercent()) || hasSpo2Class() != other.hasSpo2Class()) {
                return false;
            }
            if ((hasSpo2Class() && this.spo2Class_ != other.spo2Class_) || hasSpo2ValueDeviationFromBaseline() != other.hasSpo2ValueDeviationFromBaseline()) {
                return false;
            }
            if ((hasSpo2ValueDeviationFromBaseline() && this.spo2ValueDeviationFromBaseline_ != other.spo2ValueDeviationFromBaseline_) || hasSpo2QualityAveragePercent() != other.hasSpo2QualityAveragePercent()) {
                return false;
            }
            if ((hasSpo2QualityAveragePercent() && Float.floatToIntBits(getSpo2QualityAveragePercent()) != Float.floatToIntBits(other.getSpo2QualityAveragePercent())) || hasAverageHeartRateBpm() != other.hasAverageHeartRateBpm()) {
                return false;
            }
            if ((hasAverageHeartRateBpm() && getAverageHeartRateBpm() != other.getAverageHeartRateBpm()) || hasHeartRateVariabilityMs() != other.hasHeartRateVariabilityMs()) {
                return false;
            }
            if ((hasHeartRateVariabilityMs() && Float.floatToIntBits(getHeartRateVariabilityMs()) != Float.floatToIntBits(other.getHeartRateVariabilityMs())) || hasSpo2HrvDeviationFromBaseline() != other.hasSpo2HrvDeviationFromBaseline()) {
                return false;
            }
            if ((hasSpo2HrvDeviationFromBaseline() && this.spo2HrvDeviationFromBaseline_ != other.spo2HrvDeviationFromBaseline_) || hasAltitudeMeters() != other.hasAltitudeMeters()) {
                return false;
            }
            if ((!hasAltitudeMeters() || Float.floatToIntBits(getAltitudeMeters()) == Float.floatToIntBits(other.getAltitudeMeters())) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = ((((((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getRecordingDevice().hashCode()) * 37) + 2) * 53) + Internal.hashLong(getTestTime())) * 37) + 3) * 53) + getTimeZoneOffset()) * 37) + 4) * 53) + this.testStatus_;
            if (hasBloodOxygenPercent()) {
                hash = (((hash * 37) + 5) * 53) + getBloodOxygenPercent();
            }
            if (hasSpo2Class()) {
                hash = (((hash * 37) + 6) * 53) + this.spo2Class_;
            }
            if (hasSpo2ValueDeviationFromBaseline()) {
                hash = (((hash * 37) + 7) * 53) + this.spo2ValueDeviationFromBaseline_;
            }
            if (hasSpo2QualityAveragePercent()) {
                hash = (((hash * 37) + 8) * 53) + Float.floatToIntBits(getSpo2QualityAveragePercent());
            }
            if (hasAverageHeartRateBpm()) {
                hash = (((hash * 37) + 9) * 53) + getAverageHeartRateBpm();
            }
            if (hasHeartRateVariabilityMs()) {
                hash = (((hash * 37) + 10) * 53) + Float.floatToIntBits(getHeartRateVariabilityMs());
            }
            if (hasSpo2HrvDeviationFromBaseline()) {
                hash = (((hash * 37) + 11) * 53) + this.spo2HrvDeviationFromBaseline_;
            }
            if (hasAltitudeMeters()) {
                hash = (((hash * 37) + 12) * 53) + Float.floatToIntBits(getAltitudeMeters());
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static PbSpo2TestResult parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbSpo2TestResult parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSpo2TestResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbSpo2TestResult parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSpo2TestResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PbSpo2TestResult parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PbSpo2TestResult parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbSpo2TestResult parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbSpo2TestResult parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PbSpo2TestResult parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PbSpo2TestResult parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PbSpo2TestResult parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PbSpo2TestResult prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static PbSpo2TestResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PbSpo2TestResult> parser() {
            return PARSER;
        }

        @Override
        public Parser<PbSpo2TestResult> getParserForType() {
            return PARSER;
        }

        @Override
        public PbSpo2TestResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PbSpo2TestResultOrBuilder {
            private float altitudeMeters_;
            private int averageHeartRateBpm_;
            private int bitField0_;
            private int bloodOxygenPercent_;
            private float heartRateVariabilityMs_;
            private Object recordingDevice_;
            private int spo2Class_;
            private int spo2HrvDeviationFromBaseline_;
            private float spo2QualityAveragePercent_;
            private int spo2ValueDeviationFromBaseline_;
            private int testStatus_;
            private long testTime_;
            private int timeZoneOffset_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Spo2TestResult.internalGetDescriptor();
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Spo2TestResult.internalGetFieldAccessorTable().ensureFieldAccessorsInitialized(PbSpo2TestResult.class, Builder.class);
            }

            private Builder() {
                this.recordingDevice_ = "";
                this.testStatus_ = 0;
                this.spo2Class_ = 0;
                this.spo2ValueDeviationFromBaseline_ = 0;
                this.spo2HrvDeviationFromBaseline_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.recordingDevice_ = "";
                this.testStatus_ = 0;
                this.spo2Class_ = 0;
                this.spo2ValueDeviationFromBaseline_ = 0;
                this.spo2HrvDeviationFromBaseline_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = PbSpo2TestResult.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.recordingDevice_ = "";
                this.testTime_ = 0;
                this.timeZoneOffset_ = 0;
                this.testStatus_ = 0;
                this.bloodOxygenPercent_ = 0;
                this.bitField0_ &= -2;
                this.spo2Class_ = 0;
                this.bitField0_ &= -3;
                this.spo2ValueDeviationFromBaseline_ = 0;
                this.bitField0_ &= -5;
                this.spo2QualityAveragePercent_ = 0.0f;
                this.bitField0_ &= -9;
                this.averageHeartRateBpm_ = 0;
                this.bitField0_ &= -17;
                this.heartRateVariabilityMs_ = 0.0f;
                this.bitField0_ &= -33;
                this.spo2HrvDeviationFromBaseline_ = 0;
                this.bitField0_ &= -65;
                this.altitudeMeters_ = 0.0f;
                this.bitField0_ &= -129;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Spo2TestResult.internalGetDescriptor();
            }

            @Override
            public PbSpo2TestResult getDefaultInstanceForType() {
                return PbSpo2TestResult.getDefaultInstance();
            }

            public PbSpo2TestResult build() {
                PbSpo2TestResult result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            public PbSpo2TestResult buildPartial() {
                PbSpo2TestResult result = new PbSpo2TestResult(this);
                int from_bitField0_ = this.bitField0_;
                result.recordingDevice_ = this.recordingDevice_;
                result.testTime_ = this.testTime_;
                result.timeZoneOffset_ = this.timeZoneOffset_;
                result.testStatus_ = this.testStatus_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) != 0) {
                    result.bloodOxygenPercent_ = this.bloodOxygenPercent_;
                    to_bitField0_ = 0 | 1;
                }
                if ((from_bitField0_ & 2) != 0) {
                    to_bitField0_ |= 2;
                }
                result.spo2Class_ = this.spo2Class_;
                if ((from_bitField0_ & 4) != 0) {
                    to_bitField0_ |= 4;
                }
                result.spo2ValueDeviationFromBaseline_ = this.spo2ValueDeviationFromBaseline_;
                if ((from_bitField0_ & 8) != 0) {
                    result.spo2QualityAveragePercent_ = this.spo2QualityAveragePercent_;
                    to_bitField0_ |= 8;
                }
                if ((from_bitField0_ & 16) != 0) {
                    result.averageHeartRateBpm_ = this.averageHeartRateBpm_;
                    to_bitField0_ |= 16;
                }
                if ((from_bitField0_ & 32) != 0) {
                    result.heartRateVariabilityMs_ = this.heartRateVariabilityMs_;
                    to_bitField0_ |= 32;
                }
                if ((from_bitField0_ & 64) != 0) {
                    to_bitField0_ |= 64;
                }
                result.spo2HrvDeviationFromBaseline_ = this.spo2HrvDeviationFromBaseline_;
                if ((from_bitField0_ & 128) != 0) {
                    result.altitudeMeters_ = this.altitudeMeters_;
                    to_bitField0_ |= 128;
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof PbSpo2TestResult) {
                    return mergeFrom((PbSpo2TestResult) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(PbSpo2TestResult other) {
                if (other == PbSpo2TestResult.getDefaultInstance()) {
                    return this;
                }
                if (!other.getRecordingDevice().isEmpty()) {
                    this.recordingDevice_ = other.recordingDevice_;
                    onChanged();
                }
                if (other.getTestTime() != 0) {
                    setTestTime(other.getTestTime());
                }
                if (other.getTimeZoneOffset() != 0) {
                    setTimeZoneOffset(other.getTimeZoneOffset());
                }
                if (other.testStatus_ != 0) {
                    setTestStatusValue(other.getTestStatusValue());
                }
                if (other.hasBloodOxygenPercent()) {
                    setBloodOxygenPercent(other.getBloodOxygenPercent());
                }
                if (other.hasSpo2Class()) {
                    setSpo2ClassValue(other.getSpo2ClassValue());
                }
                if (other.hasSpo2ValueDeviationFromBaseline()) {
                    setSpo2ValueDeviationFromBaselineValue(other.getSpo2ValueDeviationFromBaselineValue());
                }
                if (other.hasSpo2QualityAveragePercent()) {
                    setSpo2QualityAveragePercent(other.getSpo2QualityAveragePercent());
                }
                if (other.hasAverageHeartRateBpm()) {
                    setAverageHeartRateBpm(other.getAverageHeartRateBpm());
                }
                if (other.hasHeartRateVariabilityMs()) {
                    setHeartRateVariabilityMs(other.getHeartRateVariabilityMs());
                }
                if (other.hasSpo2HrvDeviationFromBaseline()) {
                    setSpo2HrvDeviationFromBaselineValue(other.getSpo2HrvDeviationFromBaselineValue());
                }
                if (other.hasAltitudeMeters()) {
                    setAltitudeMeters(other.getAltitudeMeters());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PbSpo2TestResult parsedMessage = null;
                try {
                    parsedMessage = PbSpo2TestResult.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PbSpo2TestResult) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // A partially parsed message is merged even when parsing fails.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public String getRecordingDevice() {
                Object ref = this.recordingDevice_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.recordingDevice_ = s;
                return s;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public ByteString getRecordingDeviceBytes() {
                Object ref = this.recordingDevice_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.recordingDevice_ = b;
                return b;
            }

            public Builder setRecordingDevice(String value) {
                Objects.requireNonNull(value);
                this.recordingDevice_ = value;
                onChanged();
                return this;
            }

            public Builder clearRecordingDevice() {
                this.recordingDevice_ = PbSpo2TestResult.getDefaultInstance().getRecordingDevice();
                onChanged();
                return this;
            }

            public Builder setRecordingDeviceBytes(ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.recordingDevice_ = value;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public long getTestTime() {
                return this.testTime_;
            }

            public Builder setTestTime(long value) {
                this.testTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearTestTime() {
                this.testTime_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getTimeZoneOffset() {
                return this.timeZoneOffset_;
            }

            public Builder setTimeZoneOffset(int value) {
                this.timeZoneOffset_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimeZoneOffset() {
                this.timeZoneOffset_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getTestStatusValue() {
                return this.testStatus_;
            }

            public Builder setTestStatusValue(int value) {
                this.testStatus_ = value;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public PbSpo2TestStatus getTestStatus() {
                PbSpo2TestStatus result = PbSpo2TestStatus.valueOf(this.testStatus_);
                return result == null ? PbSpo2TestStatus.UNRECOGNIZED : result;
            }

            public Builder setTestStatus(PbSpo2TestStatus value) {
                Objects.requireNonNull(value);
                this.testStatus_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearTestStatus() {
                this.testStatus_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasBloodOxygenPercent() {
                return (this.bitField0_ & 1) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getBloodOxygenPercent() {
                return this.bloodOxygenPercent_;
            }

            public Builder setBloodOxygenPercent(int value) {
                this.bitField0_ |= 1;
                this.bloodOxygenPercent_ = value;
                onChanged();
                return this;
            }

            public Builder clearBloodOxygenPercent() {
                this.bitField0_ &= -2;
                this.bloodOxygenPercent_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasSpo2Class() {
                return (this.bitField0_ & 2) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getSpo2ClassValue() {
                return this.spo2Class_;
            }

            public Builder setSpo2ClassValue(int value) {
                this.bitField0_ |= 2;
                this.spo2Class_ = value;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public PbSpo2Class getSpo2Class() {
                PbSpo2Class result = PbSpo2Class.valueOf(this.spo2Class_);
                return result == null ? PbSpo2Class.UNRECOGNIZED : result;
            }

            public Builder setSpo2Class(PbSpo2Class value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.spo2Class_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSpo2Class() {
                this.bitField0_ &= -3;
                this.spo2Class_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasSpo2ValueDeviationFromBaseline() {
                return (this.bitField0_ & 4) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getSpo2ValueDeviationFromBaselineValue() {
                return this.spo2ValueDeviationFromBaseline_;
            }

            public Builder setSpo2ValueDeviationFromBaselineValue(int value) {
                this.bitField0_ |= 4;
                this.spo2ValueDeviationFromBaseline_ = value;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public PbDeviationFromBaseline getSpo2ValueDeviationFromBaseline() {
                PbDeviationFromBaseline result = PbDeviationFromBaseline.valueOf(this.spo2ValueDeviationFromBaseline_);
                return result == null ? PbDeviationFromBaseline.UNRECOGNIZED : result;
            }

            public Builder setSpo2ValueDeviationFromBaseline(PbDeviationFromBaseline value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.spo2ValueDeviationFromBaseline_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSpo2ValueDeviationFromBaseline() {
                this.bitField0_ &= -5;
                this.spo2ValueDeviationFromBaseline_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasSpo2QualityAveragePercent() {
                return (this.bitField0_ & 8) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public float getSpo2QualityAveragePercent() {
                return this.spo2QualityAveragePercent_;
            }

            public Builder setSpo2QualityAveragePercent(float value) {
                this.bitField0_ |= 8;
                this.spo2QualityAveragePercent_ = value;
                onChanged();
                return this;
            }

            public Builder clearSpo2QualityAveragePercent() {
                this.bitField0_ &= -9;
                this.spo2QualityAveragePercent_ = 0.0f;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasAverageHeartRateBpm() {
                return (this.bitField0_ & 16) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getAverageHeartRateBpm() {
                return this.averageHeartRateBpm_;
            }

            public Builder setAverageHeartRateBpm(int value) {
                this.bitField0_ |= 16;
                this.averageHeartRateBpm_ = value;
                onChanged();
                return this;
            }

            public Builder clearAverageHeartRateBpm() {
                this.bitField0_ &= -17;
                this.averageHeartRateBpm_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasHeartRateVariabilityMs() {
                return (this.bitField0_ & 32) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public float getHeartRateVariabilityMs() {
                return this.heartRateVariabilityMs_;
            }

            public Builder setHeartRateVariabilityMs(float value) {
                this.bitField0_ |= 32;
                this.heartRateVariabilityMs_ = value;
                onChanged();
                return this;
            }

            public Builder clearHeartRateVariabilityMs() {
                this.bitField0_ &= -33;
                this.heartRateVariabilityMs_ = 0.0f;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasSpo2HrvDeviationFromBaseline() {
                return (this.bitField0_ & 64) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public int getSpo2HrvDeviationFromBaselineValue() {
                return this.spo2HrvDeviationFromBaseline_;
            }

            public Builder setSpo2HrvDeviationFromBaselineValue(int value) {
                this.bitField0_ |= 64;
                this.spo2HrvDeviationFromBaseline_ = value;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public PbDeviationFromBaseline getSpo2HrvDeviationFromBaseline() {
                PbDeviationFromBaseline result = PbDeviationFromBaseline.valueOf(this.spo2HrvDeviationFromBaseline_);
                return result == null ? PbDeviationFromBaseline.UNRECOGNIZED : result;
            }

            public Builder setSpo2HrvDeviationFromBaseline(PbDeviationFromBaseline value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 64;
                this.spo2HrvDeviationFromBaseline_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearSpo2HrvDeviationFromBaseline() {
                this.bitField0_ &= -65;
                this.spo2HrvDeviationFromBaseline_ = 0;
                onChanged();
                return this;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public boolean hasAltitudeMeters() {
                return (this.bitField0_ & 128) != 0;
            }

            @Override // com.velvotro.services.datamodels.protobuf.Spo2TestResult.PbSpo2TestResultOrBuilder
            public float getAltitudeMeters() {
                return this.altitudeMeters_;
            }

            public Builder setAltitudeMeters(float value) {
                this.bitField0_ |= 128;
                this.altitudeMeters_ = value;
                onChanged();
                return this;
            }

            public Builder clearAltitudeMeters() {
                this.bitField0_ &= -129;
                this.altitudeMeters_ = 0.0f;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return pbSpo2TestResultFieldAccessorTable;
    }

    static Descriptors.Descriptor internalGetDescriptor() {
        return pbSpo2TestResultDescriptor;
    }

    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016spo2_test_result.proto\u0012\u0004data\"\u00eb\u0005\n\u0010PbSpo2TestResult\u0012\u0018\n\u0010recording_device\u0018\u0001 \u0001(\t\u0012\u0011\n\ttest_time\u0018\u0002 \u0001(\u0004\u0012\u0018\n\u0010time_zone_offset\u0018\u0003 \u0001(\u0005\u0012+\n\u000btest_status\u0018\u0004 \u0001(\u000e2\u0016.data.PbSpo2TestStatus\u0012!\n\u0014blood_oxygen_percent\u0018\u0005 \u0001(\u0005H\u0000\u0088\u0001\u0001\u0012*\n\nspo2_class\u0018\u0006 \u0001(\u000e2\u0011.data.PbSpo2ClassH\u0001\u0088\u0001\u0001\u0012N\n\"spo2_value_deviation_from_baseline\u0018\u0007 \u0001(\u000e2\u001d.data.PbDeviationFromBaselineH\u0002\u0088\u0001\u0001\u0012)\n\u001cspo2_quality_average_percent\u0018\b \u0001(\u0002H\u0003\u0088\u0001\u0001\u0012#\n\u0016average_heart_rate_bpm\u0018\t \u0001(\rH\u0004\u0088\u0001\u0001\u0012&\n\u0019heart_rate_variability_ms\u0018\n \u0001(\u0002H\u0005\u0088\u0001\u0001\u0012L\n spo2_hrv_deviation_from_baseline\u0018\u000b \u0001(\u000e2\u001d.data.PbDeviationFromBaselineH\u0006\u0088\u0001\u0001\u0012\u001c\n\u000faltitude_meters\u0018\f \u0001(\u0002H\u0007\u0088\u0001\u0001B\u0017\n\u0015_blood_oxygen_percentB\r\n\u000b_spo2_classB%\n#_spo2_value_deviation_from_baselineB\u001f\n\u001d_spo2_quality_average_percentB\u0019\n\u0017_average_heart_rate_bpmB\u001c\n\u001a_heart_rate_variability_msB#\n!_spo2_hrv_deviation_from_baselineB\u0012\n\u0010_altitude_meters*i\n\u000bPbSpo2Class\u0012\u0016\n\u0012SPO2_CLASS_UNKNOWN\u0010\u0000\u0012\u0017\n\u0013SPO2_CLASS_VERY_LOW\u0010\u0001\u0012\u0012\n\u000eSPO2_CLASS_LOW\u0010\u0002\u0012\u0015\n\u0011SPO2_CLASS_NORMAL\u0010\u0003*F\n\u0015PbSpo2TestTriggerType\u0012\u0014\n\u0010SPO2_TEST_MANUAL\u0010\u0000\u0012\u0017\n\u0013SPO2_TEST_AUTOMATIC\u0010\u0001*\u00c8\u0001\n\u0010PbSpo2TestStatus\u0012\u0014\n\u0010SPO2_TEST_PASSED\u0010\u0000\u00125\n1SPO2_TEST_INCONCLUSIVE_TOO_LOW_QUALITY_IN_SAMPLES\u0010\u0001\u00122\n.SPO2_TEST_INCONCLUSIVE_TOO_LOW_OVERALL_QUALITY\u0010\u0002\u00123\n/SPO2_TEST_INCONCLUSIVE_TOO_MANY_MISSING_SAMPLES\u0010\u0003*\u007f\n\u0017PbDeviationFromBaseline\u0012\u0019\n\u0015DEVIATION_NO_BASELINE\u0010\u0000\u0012\u0019\n\u0015DEVIATION_BELOW_USUAL\u0010\u0001\u0012\u0013\n\u000fDEVIATION_USUAL\u0010\u0002\u0012\u0019\n\u0015DEVIATION_ABOVE_USUAL\u0010\u0003B8\n&com.polar.services.datamodels.protobufB\u000eSpo2TestResultb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
        pbSpo2TestResultDescriptor = getDescriptor().getMessageTypes().get(0);
        pbSpo2TestResultFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pbSpo2TestResultDescriptor, new String[]{"RecordingDevice", "TestTime", "TimeZoneOffset", "TestStatus", "BloodOxygenPercent", "Spo2Class", "Spo2ValueDeviationFromBaseline", "Spo2QualityAveragePercent", "AverageHeartRateBpm", "HeartRateVariabilityMs", "Spo2HrvDeviationFromBaseline", "AltitudeMeters", "BloodOxygenPercent", "Spo2Class", "Spo2ValueDeviationFromBaseline", "Spo2QualityAveragePercent", "AverageHeartRateBpm", "HeartRateVariabilityMs", "Spo2HrvDeviationFromBaseline", "AltitudeMeters"});
    }
}
