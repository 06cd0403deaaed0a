/*
 * Holds one exercise result as a protobuf message with fourteen fields: two required nested
 * messages, an optional nested duration, and nine uint32 values, a float and an enum that are not
 * required. The static parseFrom methods pass bytes to PARSER, whose private constructor reads tag
 * by tag, stores each known field, sets its bit in bitField0_ and keeps all other data as unknown
 * fields. Builder holds values with the same bit layout, and buildPartial copies them into an
 * immutable message. writeTo, getSerializedSize, equals and hashCode all consult those bits, and
 * the static initializer builds the descriptors that reflection, hashing and the enum use.
 */
package data;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

/**
 * Holder that is never instantiated. It owns the file-level descriptor, the message descriptor and
 * the reflective accessor table. It also nests the message type, its read interface and its
 * Builder.
 */
public final class BreathingExerciseResult {
    /**
     * Private, so the holder serves only as a namespace for its static members and nested types.
     */
    private BreathingExerciseResult() {}

    /**
     * Adds nothing to the registry. Callers can still call it, so that registering extensions
     * looks the same for every holder class.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast selects the lite overload. Without it the call would resolve to this same method
     * and recurse until the stack overflows.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read interface shared by the immutable message and its Builder, so code can read fields from
     * either one. Each has-method reports a presence bit. Each getter returns the stored value,
     * which is zero, or a default instance for nested messages, when the field is absent.
     */
    public interface PbBreathingExerciseResultOrBuilder extends
            com.google.protobuf.MessageOrBuilder {

        /**
         * <code>required .PbLocalDateTime start_time = 1;</code>
         * @return Whether the startTime field is set.
         */
        boolean hasStartTime();
        /**
         * <code>required .PbLocalDateTime start_time = 1;</code>
         * @return The startTime.
         */
        Types.PbLocalDateTime getStartTime();
        /**
         * <code>required .PbLocalDateTime start_time = 1;</code>
         */
        Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder();

        /**
         * <code>required .PbDuration duration = 2;</code>
         * @return Whether the duration field is set.
         */
        boolean hasDuration();
        /**
         * <code>required .PbDuration duration = 2;</code>
         * @return The duration.
         */
        Types.PbDuration getDuration();
        /**
         * <code>required .PbDuration duration = 2;</code>
         */
        Types.PbDurationOrBuilder getDurationOrBuilder();

        /**
         * <code>optional .PbDuration target_duration = 3;</code>
         * @return Whether the targetDuration field is set.
         */
        boolean hasTargetDuration();
        /**
         * <code>optional .PbDuration target_duration = 3;</code>
         * @return The targetDuration.
         */
        Types.PbDuration getTargetDuration();
        /**
         * <code>optional .PbDuration target_duration = 3;</code>
         */
        Types.PbDurationOrBuilder getTargetDurationOrBuilder();

        /**
         * <code>optional uint32 target_inhale_duration = 4;</code>
         * @return Whether the targetInhaleDuration field is set.
         */
        boolean hasTargetInhaleDuration();
        /**
         * <code>optional uint32 target_inhale_duration = 4;</code>
         * @return The targetInhaleDuration.
         */
        int getTargetInhaleDuration();

        /**
         * <code>optional uint32 target_exhale_duration = 5;</code>
         * @return Whether the targetExhaleDuration field is set.
         */
        boolean hasTargetExhaleDuration();
        /**
         * <code>optional uint32 target_exhale_duration = 5;</code>
         * @return The targetExhaleDuration.
         */
        int getTargetExhaleDuration();

        /**
         * <code>optional uint32 result_zone_high_time = 6;</code>
         * @return Whether the resultZoneHighTime field is set.
         */
        boolean hasResultZoneHighTime();
        /**
         * <code>optional uint32 result_zone_high_time = 6;</code>
         * @return The resultZoneHighTime.
         */
        int getResultZoneHighTime();

        /**
         * <code>optional uint32 result_zone_mid_time = 7;</code>
         * @return Whether the resultZoneMidTime field is set.
         */
        boolean hasResultZoneMidTime();
        /**
         * <code>optional uint32 result_zone_mid_time = 7;</code>
         * @return The resultZoneMidTime.
         */
        int getResultZoneMidTime();

        /**
         * <code>optional uint32 result_zone_low_time = 8;</code>
         * @return Whether the resultZoneLowTime field is set.
         */
        boolean hasResultZoneLowTime();
        /**
         * <code>optional uint32 result_zone_low_time = 8;</code>
         * @return The resultZoneLowTime.
         */
        int getResultZoneLowTime();

        /**
         * <code>optional uint32 result_level_max = 9;</code>
         * @return Whether the resultLevelMax field is set.
         */
        boolean hasResultLevelMax();
        /**
         * <code>optional uint32 result_level_max = 9;</code>
         * @return The resultLevelMax.
         */
        int getResultLevelMax();

        /**
         * <code>optional uint32 result_level_average = 10;</code>
         * @return Whether the resultLevelAverage field is set.
         */
        boolean hasResultLevelAverage();
        /**
         * <code>optional uint32 result_level_average = 10;</code>
         * @return The resultLevelAverage.
         */
        int getResultLevelAverage();

        /**
         * @return Whether the hrMin field is set.
         */
        boolean hasHrMin();
        /**
         * @return The hrMin.
         */
        int getHrMin();

        /**
         * @return Whether the hrAvg field is set.
         */
        boolean hasHrAvg();
        /**
         * @return The hrAvg.
         */
        int getHrAvg();

        /**
         * <code>optional float measured_breathing_rate = 13;</code>
         * @return Whether the measuredBreathingRate field is set.
         */
        boolean hasMeasuredBreathingRate();
        /**
         * <code>optional float measured_breathing_rate = 13;</code>
         * @return The measuredBreathingRate.
         */
        float getMeasuredBreathingRate();

        /**
         * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
         * @return Whether the validity field is set.
         */
        boolean hasValidity();
        /**
         * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
         * @return The validity.
         */
        PbBreathingExerciseResult.PbBreathingExerciseResultValidity getValidity();
    }
    /**
     * Protobuf type {@code data.PbBreathingExerciseResult}
     */
    public  static final class PbBreathingExerciseResult extends
            com.google.protobuf.GeneratedMessageV3
            implements
            PbBreathingExerciseResultOrBuilder {
        /**
         * Fixed at 0, so Java serialization of this class does not depend on a computed class
         * fingerprint.
         */
        private static final long serialVersionUID = 0L;

        // Use PbBreathingExerciseResult.newBuilder() to construct.
        private PbBreathingExerciseResult(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // The superclass constructor takes the builder's unknown fields. buildPartial then
            // fills the declared fields and the presence word on the new object.
            super(builder);
        }
        /**
         * Starts with every presence bit clear and validity_ at 0, the number of the first enum
         * constant. DEFAULT_INSTANCE is built this way, and the parsing constructor starts here
         * too.
         */
        private PbBreathingExerciseResult() {
            validity_ = 0;
        }

        @java.lang.Override
        @SuppressWarnings({"unused"})
        protected java.lang.Object newInstance(
                UnusedPrivateParameter unused) {
            // Returns a fresh empty message through the no-argument constructor. The argument is
            // ignored.
            return new PbBreathingExerciseResult();
        }

        @java.lang.Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            // Returns the fields read from the wire that this type did not recognise, including
            // validity numbers outside 0 to 3. writeTo emits them again, so they survive a
            // parse-and-write round trip.
            return this.unknownFields;
        }
        /**
         * Parsing constructor behind PARSER. It reads tags until the input ends (tag 0) or an
         * end-group tag appears, stores each known field and sets its bit. Everything else goes
         * into the unknown-field set. A tag is (field number << 3) | wire type. For example, 18 =
         * (2 << 3) | 2 is the length-delimited duration message, and 40 = (5 << 3) | 0 is the
         * varint for field 5.
         */
        private PbBreathingExerciseResult(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Runs the default constructor first, so validity_ starts at 0 and every presence bit
            // is clear before any field is read.
            this();
            // A null registry is refused before any byte is consumed, not part-way through reading
            // a nested message.
            if (extensionRegistry == null) {
                throw new java.lang.NullPointerException();
            }
            // Collects unrecognised fields locally. The finally block freezes this set into
            // this.unknownFields even when parsing fails, so a partly parsed message still carries
            // what was read.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                // Loops until the input ends or parseUnknownField returns false. A field that
                // appears more than once is handled again on each occurrence.
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Field 1 (start_time). If it was already seen, the new occurrence is
                        // merged into the earlier value rather than replacing it, as protobuf
                        // requires for a repeated singular message field. An earlier occurrence
                        // that set one sub-field and a later one that set another end up with both
                        // set.
                        case 10: {
                            Types.PbLocalDateTime.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) != 0)) {
                                subBuilder = startTime_.toBuilder();
                            }
                            // Reads the new occurrence on its own first. The merge below then
                            // layers it over the previous value, so sub-fields set only in the
                            // earlier occurrence are kept.
                            startTime_ = input.readMessage(Types.PbLocalDateTime.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(startTime_);
                                // Uses buildPartial, not build, so a nested message with missing
                                // required sub-fields does not abort the parse. That check is left
                                // to isInitialized.
                                startTime_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Field 2 (duration) follows the same merge-on-repeat pattern as
                        // start_time, with presence bit 0x2.
                        case 18: {
                            Types.PbDuration.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) != 0)) {
                                subBuilder = duration_.toBuilder();
                            }
                            duration_ = input.readMessage(Types.PbDuration.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(duration_);
                                duration_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Field 3 (target_duration) follows the same pattern again, with presence
                        // bit 0x4.
                        case 26: {
                            Types.PbDuration.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = targetDuration_.toBuilder();
                            }
                            targetDuration_ = input.readMessage(Types.PbDuration.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(targetDuration_);
                                targetDuration_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        // Fields 4 to 12 are varint uint32 values with tags 32, 40, and so on up
                        // to 96, each field number times 8. A repeated occurrence overwrites the
                        // value, so the last one wins. Setting the bit before the read does no
                        // harm: if the read throws, this object is only handed out as the
                        // exception's unfinished message.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            // A uint32 arrives as a Java int, so values above 2147483647 show up
                            // as negative. For example, 4294967295 reads as -1.
                            // Integer.toUnsignedLong recovers the unsigned value.
                            targetInhaleDuration_ = input.readUInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            targetExhaleDuration_ = input.readUInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            // Field 6 uses bit 0x20. Fields 7 to 12 below shift the bit left by
                            // one for each field number, up to 0x800 for field 12.
                            resultZoneHighTime_ = input.readUInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            resultZoneMidTime_ = input.readUInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            resultZoneLowTime_ = input.readUInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            resultLevelMax_ = input.readUInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            resultLevelAverage_ = input.readUInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000400;
                            // Field 11 is read at tag 88 = 11 * 8 + 0 and stored under bit 0x400,
                            // like the other uint32 fields.
                            hrMin_ = input.readUInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            hrAvg_ = input.readUInt32();
                            break;
                        }
                        // Field 13 is a float sent as four fixed bytes (wire type 5). That is why
                        // its tag is 13 * 8 + 5 = 109 rather than a multiple of 8.
                        case 109: {
                            bitField0_ |= 0x00001000;
                            measuredBreathingRate_ = input.readFloat();
                            break;
                        }
                        // Field 14 (validity) is read as a varint enum number. Numbers 0 to 3 are
                        // stored and mark the field present. Any other number, for example 7, is
                        // kept only as unknown field 14 and hasValidity stays false. The number is
                        // therefore written out again but never seen by getValidity.
                        case 112: {
                            int rawValue = input.readEnum();
                            @SuppressWarnings("deprecation")
                            PbBreathingExerciseResultValidity value = PbBreathingExerciseResultValidity.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(14, rawValue);
                            } else {
                                bitField0_ |= 0x00002000;
                                validity_ = rawValue;
                            }
                            break;
                        }
                        // Every other tag goes to parseUnknownField, which stores it in the
                        // unknown set. This includes a known field number with an unexpected wire
                        // type, such as tag 8 (field 1 as a varint). The method returns false on
                        // an end-group tag, which ends this message.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception. Builder.mergeFrom uses it
                // to keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // A nested message that failed its required-field check is reported as a parse
                // error, still carrying the partial message.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are wrapped, so every failure leaves this constructor as an
                // InvalidProtocolBufferException with the partial message attached.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so the unknown fields gathered so far are always
                // attached.
                this.unknownFields = unknownFields.build();
                // Library hook called at the end of every parse to freeze any extension state.
                makeExtensionsImmutable();
            }
        }
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            // Returns the message descriptor built by the outer static initializer. Reflection,
            // hashCode and the enum's own descriptor lookup all go through it.
            return BreathingExerciseResult.internal_static_data_PbBreathingExerciseResult_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this class and its Builder on first use. The
            // table maps each schema field to the accessors named by the CamelCase strings in the
            // static initializer.
            return BreathingExerciseResult.internal_static_data_PbBreathingExerciseResult_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PbBreathingExerciseResult.class, PbBreathingExerciseResult.Builder.class);
        }

        /**
         * Protobuf enum {@code data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity}
         */
        public enum PbBreathingExerciseResultValidity
                implements com.google.protobuf.ProtocolMessageEnum {
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED = 0;</code>
             */
            BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED(0),
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_SUCCESS = 1;</code>
             */
            BREATHING_EXERCISE_RESULT_VALIDITY_SUCCESS(1),
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_POOR_HR = 2;</code>
             */
            BREATHING_EXERCISE_RESULT_VALIDITY_POOR_HR(2),
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_NO_HR = 3;</code>
             */
            BREATHING_EXERCISE_RESULT_VALIDITY_NO_HR(3),
            /**
             * Ends the constant list. The constants must stay in the same order as the schema's
             * values, because getValueDescriptor and valueOf(descriptor) convert through ordinal
             * and index.
             */
            ;

            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED = 0;</code>
             */
            public static final int BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED_VALUE = 0;
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_SUCCESS = 1;</code>
             */
            public static final int BREATHING_EXERCISE_RESULT_VALIDITY_SUCCESS_VALUE = 1;
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_POOR_HR = 2;</code>
             */
            public static final int BREATHING_EXERCISE_RESULT_VALIDITY_POOR_HR_VALUE = 2;
            /**
             * <code>BREATHING_EXERCISE_RESULT_VALIDITY_NO_HR = 3;</code>
             */
            public static final int BREATHING_EXERCISE_RESULT_VALIDITY_NO_HR_VALUE = 3;


            /**
             * Returns the wire number, not the ordinal; here the two coincide (0 to 3). writeTo
             * and setValidity depend on this number.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static PbBreathingExerciseResultValidity valueOf(int value) {
                // Gives exactly the same result as forNumber, including null for numbers without a
                // constant.
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static PbBreathingExerciseResultValidity forNumber(int value) {
                // Maps a wire number to its constant and returns null for anything else, such as 4
                // or -1. The parser uses that null to divert the number into the unknown fields.
                // getValidity uses it to fall back to NOT_DEFINED.
                switch (value) {
                    case 0: return BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED;
                    case 1: return BREATHING_EXERCISE_RESULT_VALIDITY_SUCCESS;
                    case 2: return BREATHING_EXERCISE_RESULT_VALIDITY_POOR_HR;
                    case 3: return BREATHING_EXERCISE_RESULT_VALIDITY_NO_HR;
                    default: return null;
                }
            }

            /**
             * Lets the protobuf runtime look up constants by number through the map below.
             */
            public static com.google.protobuf.Internal.EnumLiteMap<PbBreathingExerciseResultValidity>
            internalGetValueMap() {
                return internalValueMap;
            }
            /**
             * A stateless lookup object that delegates to forNumber, so it also returns null for
             * unknown numbers.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap<
                    PbBreathingExerciseResultValidity> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<PbBreathingExerciseResultValidity>() {
                        public PbBreathingExerciseResultValidity findValueByNumber(int number) {
                            return PbBreathingExerciseResultValidity.forNumber(number);
                        }
                    };

            public final com.google.protobuf.Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                // Uses ordinal() as an index into the descriptor's value list. This is correct
                // only while the constants are declared in the schema's order.
                return getDescriptor().getValues().get(ordinal());
            }
            public final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }
            public static final com.google.protobuf.Descriptors.EnumDescriptor
            getDescriptor() {
                // The validity enum is the first (index 0) enum nested in the message descriptor.
                // Another nested enum declared ahead of it would shift this index.
                return PbBreathingExerciseResult.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached once, because values() returns a new array on every call.
             */
            private static final PbBreathingExerciseResultValidity[] VALUES = values();

            public static PbBreathingExerciseResultValidity valueOf(
                    com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
                // Rejects descriptors from any other enum type, whose index would name an
                // unrelated constant here.
                if (desc.getType() != getDescriptor()) {
                    throw new java.lang.IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                // The descriptor's index equals the constant's ordinal because the declaration
                // orders match. For example, index 2 gives POOR_HR.
                return VALUES[desc.getIndex()];
            }

            /**
             * The wire number given to each constant in its declaration. getNumber returns it.
             */
            private final int value;

            private PbBreathingExerciseResultValidity(int value) {
                this.value = value;
            }
        }

        /**
         * Presence bits for all 14 fields: field n uses bit n-1. So start_time is 0x1, field 11 is
         * 0x400 and validity is 0x2000. Only these bits decide has-methods, serialization,
         * equality and hashing. A field explicitly set to 0 is therefore still written and
         * compared, while an unset one is not.
         */
        private int bitField0_;
        public static final int START_TIME_FIELD_NUMBER = 1;
        /**
         * Stays null when the message never had a start time. The getters replace null with the
         * shared default instance, so callers never see null.
         */
        private Types.PbLocalDateTime startTime_;
        /**
         * <code>required .PbLocalDateTime start_time = 1;</code>
         * @return Whether the startTime field is set.
         */
        @java.lang.Override
        public boolean hasStartTime() {
            // Presence comes from the bit, not from startTime_ being non-null.
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>required .PbLocalDateTime start_time = 1;</code>
         * @return The startTime.
         */
        @java.lang.Override
        public Types.PbLocalDateTime getStartTime() {
            // Returns an empty PbLocalDateTime when the field is unset. Only hasStartTime tells an
            // absent field from one set to an empty value.
            return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }
        /**
         * <code>required .PbLocalDateTime start_time = 1;</code>
         */
        @java.lang.Override
        public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
            return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
        }

        public static final int DURATION_FIELD_NUMBER = 2;
        /**
         * Uses the same null-to-default convention as startTime_, with presence bit 0x2.
         */
        private Types.PbDuration duration_;
        /**
         * <code>required .PbDuration duration = 2;</code>
         * @return Whether the duration field is set.
         */
        @java.lang.Override
        public boolean hasDuration() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>required .PbDuration duration = 2;</code>
         * @return The duration.
         */
        @java.lang.Override
        public Types.PbDuration getDuration() {
            return duration_ == null ? Types.PbDuration.getDefaultInstance() : duration_;
        }
        /**
         * <code>required .PbDuration duration = 2;</code>
         */
        @java.lang.Override
        public Types.PbDurationOrBuilder getDurationOrBuilder() {
            return duration_ == null ? Types.PbDuration.getDefaultInstance() : duration_;
        }

        public static final int TARGET_DURATION_FIELD_NUMBER = 3;
        /**
         * The optional counterpart of duration, with presence bit 0x4. isInitialized never looks
         * at it.
         */
        private Types.PbDuration targetDuration_;
        /**
         * <code>optional .PbDuration target_duration = 3;</code>
         * @return Whether the targetDuration field is set.
         */
        @java.lang.Override
        public boolean hasTargetDuration() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional .PbDuration target_duration = 3;</code>
         * @return The targetDuration.
         */
        @java.lang.Override
        public Types.PbDuration getTargetDuration() {
            return targetDuration_ == null ? Types.PbDuration.getDefaultInstance() : targetDuration_;
        }
        /**
         * <code>optional .PbDuration target_duration = 3;</code>
         */
        @java.lang.Override
        public Types.PbDurationOrBuilder getTargetDurationOrBuilder() {
            return targetDuration_ == null ? Types.PbDuration.getDefaultInstance() : targetDuration_;
        }

        public static final int TARGET_INHALE_DURATION_FIELD_NUMBER = 4;
        /**
         * Holds the raw uint32 bits and reads 0 when absent. Only hasTargetInhaleDuration
         * separates an unset field from an explicit 0.
         */
        private int targetInhaleDuration_;
        /**
         * <code>optional uint32 target_inhale_duration = 4;</code>
         * @return Whether the targetInhaleDuration field is set.
         */
        @java.lang.Override
        public boolean hasTargetInhaleDuration() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>optional uint32 target_inhale_duration = 4;</code>
         * @return The targetInhaleDuration.
         */
        @java.lang.Override
        public int getTargetInhaleDuration() {
            return targetInhaleDuration_;
        }

        public static final int TARGET_EXHALE_DURATION_FIELD_NUMBER = 5;
        private int targetExhaleDuration_;
        /**
         * <code>optional uint32 target_exhale_duration = 5;</code>
         * @return Whether the targetExhaleDuration field is set.
         */
        @java.lang.Override
        public boolean hasTargetExhaleDuration() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <code>optional uint32 target_exhale_duration = 5;</code>
         * @return The targetExhaleDuration.
         */
        @java.lang.Override
        public int getTargetExhaleDuration() {
            return targetExhaleDuration_;
        }

        /**
         * The public field-number constants match the numbers in the parsing tags (6 * 8 = 48 for
         * this one), and hashCode mixes them in.
         */
        public static final int RESULT_ZONE_HIGH_TIME_FIELD_NUMBER = 6;
        private int resultZoneHighTime_;
        /**
         * <code>optional uint32 result_zone_high_time = 6;</code>
         * @return Whether the resultZoneHighTime field is set.
         */
        @java.lang.Override
        public boolean hasResultZoneHighTime() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional uint32 result_zone_high_time = 6;</code>
         * @return The resultZoneHighTime.
         */
        @java.lang.Override
        public int getResultZoneHighTime() {
            return resultZoneHighTime_;
        }

        public static final int RESULT_ZONE_MID_TIME_FIELD_NUMBER = 7;
        private int resultZoneMidTime_;
        /**
         * <code>optional uint32 result_zone_mid_time = 7;</code>
         * @return Whether the resultZoneMidTime field is set.
         */
        @java.lang.Override
        public boolean hasResultZoneMidTime() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <code>optional uint32 result_zone_mid_time = 7;</code>
         * @return The resultZoneMidTime.
         */
        @java.lang.Override
        public int getResultZoneMidTime() {
            return resultZoneMidTime_;
        }

        public static final int RESULT_ZONE_LOW_TIME_FIELD_NUMBER = 8;
        private int resultZoneLowTime_;
        /**
         * <code>optional uint32 result_zone_low_time = 8;</code>
         * @return Whether the resultZoneLowTime field is set.
         */
        @java.lang.Override
        public boolean hasResultZoneLowTime() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <code>optional uint32 result_zone_low_time = 8;</code>
         * @return The resultZoneLowTime.
         */
        @java.lang.Override
        public int getResultZoneLowTime() {
            return resultZoneLowTime_;
        }

        public static final int RESULT_LEVEL_MAX_FIELD_NUMBER = 9;
        private int resultLevelMax_;
        /**
         * <code>optional uint32 result_level_max = 9;</code>
         * @return Whether the resultLevelMax field is set.
         */
        @java.lang.Override
        public boolean hasResultLevelMax() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <code>optional uint32 result_level_max = 9;</code>
         * @return The resultLevelMax.
         */
        @java.lang.Override
        public int getResultLevelMax() {
            return resultLevelMax_;
        }

        public static final int RESULT_LEVEL_AVERAGE_FIELD_NUMBER = 10;
        private int resultLevelAverage_;
        /**
         * <code>optional uint32 result_level_average = 10;</code>
         * @return Whether the resultLevelAverage field is set.
         */
        @java.lang.Override
        public boolean hasResultLevelAverage() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <code>optional uint32 result_level_average = 10;</code>
         * @return The resultLevelAverage.
         */
        @java.lang.Override
        public int getResultLevelAverage() {
            return resultLevelAverage_;
        }

        /**
         * Field 11 is read at tag 88 and guarded by bit 0x400, like the other uint32 fields.
         */
        public static final int HR_MIN_FIELD_NUMBER = 11;
        private int hrMin_;
        /**
         * @return Whether the hrMin field is set.
         */
        @java.lang.Override
        public boolean hasHrMin() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        /**
         * @return The hrMin.
         */
        @java.lang.Override
        public int getHrMin() {
            return hrMin_;
        }

        public static final int HR_AVG_FIELD_NUMBER = 12;
        private int hrAvg_;
        /**
         * @return Whether the hrAvg field is set.
         */
        @java.lang.Override
        public boolean hasHrAvg() {
            return ((bitField0_ & 0x00000800) != 0);
        }
        /**
         * @return The hrAvg.
         */
        @java.lang.Override
        public int getHrAvg() {
            return hrAvg_;
        }

        public static final int MEASURED_BREATHING_RATE_FIELD_NUMBER = 13;
        /**
         * Stored as a Java float. equals and hashCode compare its raw bits, so NaN equals NaN, and
         * 0.0f and -0.0f are different.
         */
        private float measuredBreathingRate_;
        /**
         * <code>optional float measured_breathing_rate = 13;</code>
         * @return Whether the measuredBreathingRate field is set.
         */
        @java.lang.Override
        public boolean hasMeasuredBreathingRate() {
            return ((bitField0_ & 0x00001000) != 0);
        }
        /**
         * <code>optional float measured_breathing_rate = 13;</code>
         * @return The measuredBreathingRate.
         */
        @java.lang.Override
        public float getMeasuredBreathingRate() {
            return measuredBreathingRate_;
        }

        public static final int VALIDITY_FIELD_NUMBER = 14;
        /**
         * Holds the raw enum number rather than the constant. Through the parser and the Builder,
         * only numbers 0 to 3 ever reach it.
         */
        private int validity_;
        /**
         * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
         * @return Whether the validity field is set.
         */
        @java.lang.Override public boolean hasValidity() {
            return ((bitField0_ & 0x00002000) != 0);
        }
        /**
         * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
         * @return The validity.
         */
        @java.lang.Override public PbBreathingExerciseResult.PbBreathingExerciseResultValidity getValidity() {
            // Converts the stored number back to a constant, and any number without one maps to
            // NOT_DEFINED. An absent field also reads as NOT_DEFINED, so only hasValidity tells
            // the two cases apart.
            @SuppressWarnings("deprecation")
            PbBreathingExerciseResult.PbBreathingExerciseResultValidity result = PbBreathingExerciseResult.PbBreathingExerciseResultValidity.valueOf(validity_);
            return result == null ? PbBreathingExerciseResult.PbBreathingExerciseResultValidity.BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED : result;
        }

        /**
         * Caches the result of isInitialized: -1 means not yet computed, 0 false and 1 true. The
         * cache is valid because the message does not change after construction.
         */
        private byte memoizedIsInitialized = -1;
        @java.lang.Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Fields 1 and 2 are required. A message missing either one fails Builder.build and
            // the parser's initialization check.
            if (!hasStartTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDuration()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Only start_time is checked for its own required sub-fields. The contents of duration
            // and target_duration do not affect the result.
            if (!getStartTime().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes the present fields in field-number order, each guarded by its bit. For a
            // nested message, writeMessage emits the tag, a length prefix and then the body.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(1, getStartTime());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeMessage(2, getDuration());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeMessage(3, getTargetDuration());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // A uint32 is written as an unsigned varint. An int of -1 becomes 4294967295,
                // which takes five value bytes plus the one-byte tag.
                output.writeUInt32(4, targetInhaleDuration_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeUInt32(5, targetExhaleDuration_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                output.writeUInt32(6, resultZoneHighTime_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeUInt32(7, resultZoneMidTime_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                output.writeUInt32(8, resultZoneLowTime_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                output.writeUInt32(9, resultLevelMax_);
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                output.writeUInt32(10, resultLevelAverage_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                output.writeUInt32(11, hrMin_);
            }
            if (((bitField0_ & 0x00000800) != 0)) {
                output.writeUInt32(12, hrAvg_);
            }
            if (((bitField0_ & 0x00001000) != 0)) {
                // The float always takes the tag byte plus four fixed bytes, whatever its value.
                output.writeFloat(13, measuredBreathingRate_);
            }
            if (((bitField0_ & 0x00002000) != 0)) {
                // Writes the stored number exactly as it is, with no check against the enum.
                output.writeEnum(14, validity_);
            }
            // Unknown fields are written last, after every known field. A field kept as unknown
            // can therefore change position relative to the known ones when the message is written
            // again.
            unknownFields.writeTo(output);
        }

        @java.lang.Override
        public int getSerializedSize() {
            // Caches the total in memoizedSize, where -1 means not computed. Each step mirrors a
            // step in writeTo. Both must test the same bits, or an enclosing message's length
            // prefix would not match the bytes written.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getStartTime());
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, getDuration());
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, getTargetDuration());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // computeUInt32Size counts the tag plus the varint. For example, field 4 with
                // value 300 takes 1 tag byte plus 2 value bytes, 3 in all, while value 0 takes 1 +
                // 1 = 2.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, targetInhaleDuration_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(5, targetExhaleDuration_);
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(6, resultZoneHighTime_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(7, resultZoneMidTime_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(8, resultZoneLowTime_);
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(9, resultLevelMax_);
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(10, resultLevelAverage_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(11, hrMin_);
            }
            if (((bitField0_ & 0x00000800) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(12, hrAvg_);
            }
            if (((bitField0_ & 0x00001000) != 0)) {
                // For field 13 this is always 1 + 4 = 5 bytes.
                size += com.google.protobuf.CodedOutputStream
                        .computeFloatSize(13, measuredBreathingRate_);
            }
            if (((bitField0_ & 0x00002000) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(14, validity_);
            }
            // Adds the unknown fields' size, so the total matches what writeTo emits.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @java.lang.Override
        public boolean equals(final java.lang.Object obj) {
            // Two messages are equal only if each field has the same presence and, when present,
            // the same value, and their unknown fields also match. An absent field never equals
            // one set to its default. For example, an unset hrMin differs from hrMin set to 0.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof PbBreathingExerciseResult)) {
                // An object of any other class goes to the superclass's descriptor-based
                // comparison instead of returning false at once.
                return super.equals(obj);
            }
            PbBreathingExerciseResult other = (PbBreathingExerciseResult) obj;

            if (hasStartTime() != other.hasStartTime()) return false;
            if (hasStartTime()) {
                if (!getStartTime()
                        .equals(other.getStartTime())) return false;
            }
            if (hasDuration() != other.hasDuration()) return false;
            if (hasDuration()) {
                if (!getDuration()
                        .equals(other.getDuration())) return false;
            }
            if (hasTargetDuration() != other.hasTargetDuration()) return false;
            if (hasTargetDuration()) {
                if (!getTargetDuration()
                        .equals(other.getTargetDuration())) return false;
            }
            if (hasTargetInhaleDuration() != other.hasTargetInhaleDuration()) return false;
            if (hasTargetInhaleDuration()) {
                if (getTargetInhaleDuration()
                        != other.getTargetInhaleDuration()) return false;
            }
            if (hasTargetExhaleDuration() != other.hasTargetExhaleDuration()) return false;
            if (hasTargetExhaleDuration()) {
                if (getTargetExhaleDuration()
                        != other.getTargetExhaleDuration()) return false;
            }
            if (hasResultZoneHighTime() != other.hasResultZoneHighTime()) return false;
            if (hasResultZoneHighTime()) {
                if (getResultZoneHighTime()
                        != other.getResultZoneHighTime()) return false;
            }
            if (hasResultZoneMidTime() != other.hasResultZoneMidTime()) return false;
            if (hasResultZoneMidTime()) {
                if (getResultZoneMidTime()
                        != other.getResultZoneMidTime()) return false;
            }
            if (hasResultZoneLowTime() != other.hasResultZoneLowTime()) return false;
            if (hasResultZoneLowTime()) {
                if (getResultZoneLowTime()
                        != other.getResultZoneLowTime()) return false;
            }
            if (hasResultLevelMax() != other.hasResultLevelMax()) return false;
            if (hasResultLevelMax()) {
                if (getResultLevelMax()
                        != other.getResultLevelMax()) return false;
            }
            if (hasResultLevelAverage() != other.hasResultLevelAverage()) return false;
            if (hasResultLevelAverage()) {
                if (getResultLevelAverage()
                        != other.getResultLevelAverage()) return false;
            }
            if (hasHrMin() != other.hasHrMin()) return false;
            if (hasHrMin()) {
                if (getHrMin()
                        != other.getHrMin()) return false;
            }
            if (hasHrAvg() != other.hasHrAvg()) return false;
            if (hasHrAvg()) {
                if (getHrAvg()
                        != other.getHrAvg()) return false;
            }
            if (hasMeasuredBreathingRate() != other.hasMeasuredBreathingRate()) return false;
            if (hasMeasuredBreathingRate()) {
                // Compares bit patterns instead of using ==, which keeps equals consistent with
                // hashCode for NaN and for signed zeros.
                if (java.lang.Float.floatToIntBits(getMeasuredBreathingRate())
                        != java.lang.Float.floatToIntBits(
                        other.getMeasuredBreathingRate())) return false;
            }
            if (hasValidity() != other.hasValidity()) return false;
            if (hasValidity()) {
                // Compares the stored numbers directly, without getValidity's NOT_DEFINED
                // fallback.
                if (validity_ != other.validity_) return false;
            }
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @java.lang.Override
        public int hashCode() {
            // memoizedHashCode uses 0 to mean not yet computed. A hash that really is 0 is
            // recomputed on each call but stays correct.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor. Each present field then adds 37 * hash
            // plus its field number, followed by 53 * hash plus its value's hash. For a present
            // hrMin of 70 the two steps are h = 37h + 11, then h = 53h + 70. Absent fields add
            // nothing, which matches equals.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasStartTime()) {
                hash = (37 * hash) + START_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getStartTime().hashCode();
            }
            if (hasDuration()) {
                hash = (37 * hash) + DURATION_FIELD_NUMBER;
                hash = (53 * hash) + getDuration().hashCode();
            }
            if (hasTargetDuration()) {
                hash = (37 * hash) + TARGET_DURATION_FIELD_NUMBER;
                hash = (53 * hash) + getTargetDuration().hashCode();
            }
            if (hasTargetInhaleDuration()) {
                hash = (37 * hash) + TARGET_INHALE_DURATION_FIELD_NUMBER;
                hash = (53 * hash) + getTargetInhaleDuration();
            }
            if (hasTargetExhaleDuration()) {
                hash = (37 * hash) + TARGET_EXHALE_DURATION_FIELD_NUMBER;
                hash = (53 * hash) + getTargetExhaleDuration();
            }
            if (hasResultZoneHighTime()) {
                hash = (37 * hash) + RESULT_ZONE_HIGH_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getResultZoneHighTime();
            }
            if (hasResultZoneMidTime()) {
                hash = (37 * hash) + RESULT_ZONE_MID_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getResultZoneMidTime();
            }
            if (hasResultZoneLowTime()) {
                hash = (37 * hash) + RESULT_ZONE_LOW_TIME_FIELD_NUMBER;
                hash = (53 * hash) + getResultZoneLowTime();
            }
            if (hasResultLevelMax()) {
                hash = (37 * hash) + RESULT_LEVEL_MAX_FIELD_NUMBER;
                hash = (53 * hash) + getResultLevelMax();
            }
            if (hasResultLevelAverage()) {
                hash = (37 * hash) + RESULT_LEVEL_AVERAGE_FIELD_NUMBER;
                hash = (53 * hash) + getResultLevelAverage();
            }
            if (hasHrMin()) {
                hash = (37 * hash) + HR_MIN_FIELD_NUMBER;
                hash = (53 * hash) + getHrMin();
            }
            if (hasHrAvg()) {
                hash = (37 * hash) + HR_AVG_FIELD_NUMBER;
                hash = (53 * hash) + getHrAvg();
            }
            if (hasMeasuredBreathingRate()) {
                hash = (37 * hash) + MEASURED_BREATHING_RATE_FIELD_NUMBER;
                hash = (53 * hash) + java.lang.Float.floatToIntBits(
                        getMeasuredBreathingRate());
            }
            if (hasValidity()) {
                hash = (37 * hash) + VALIDITY_FIELD_NUMBER;
                hash = (53 * hash) + validity_;
            }
            // Mixes the unknown fields in last with factor 29, since equals compares them too.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload delegates to PARSER. PARSER runs the parsing constructor and
         * then rejects a result that fails isInitialized, so a missing start_time or duration
         * raises InvalidProtocolBufferException.
         */
        public static PbBreathingExerciseResult parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbBreathingExerciseResult parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbBreathingExerciseResult parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbBreathingExerciseResult parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbBreathingExerciseResult parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbBreathingExerciseResult parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbBreathingExerciseResult parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Stream overloads go through parseWithIOException, so plain I/O errors surface as
            // IOException rather than as a protocol error.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PbBreathingExerciseResult parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static PbBreathingExerciseResult parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Reads a varint length prefix, then exactly that many bytes as one message. Several
            // messages can therefore be read one after another from the same stream.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static PbBreathingExerciseResult parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static PbBreathingExerciseResult parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PbBreathingExerciseResult parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            // Starts from the default instance. Because toBuilder special-cases it, the result is
            // an empty Builder with nothing copied.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(PbBreathingExerciseResult prototype) {
            // Copies the prototype's present fields into a fresh builder through the typed
            // mergeFrom. Absent fields stay unset.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @java.lang.Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it skips mergeFrom. Any other message
            // is merged field by field into a new builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @java.lang.Override
        protected Builder newBuilderForType(
                com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
            // Used when this message is edited as a nested field of another builder. The parent is
            // then told about changes made through this builder.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code data.PbBreathingExerciseResult}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                PbBreathingExerciseResultOrBuilder {
            public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
                // Reports the same descriptor as the message class, so reflective setters can
                // resolve fields on the builder.
                return BreathingExerciseResult.internal_static_data_PbBreathingExerciseResult_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Shares the message's accessor table. Binding both classes lets reflection reach
                // the Builder's setters.
                return BreathingExerciseResult.internal_static_data_PbBreathingExerciseResult_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbBreathingExerciseResult.class, Builder.class);
            }

            // Construct using data.BreathingExerciseResult.PbBreathingExerciseResult.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
                // A builder with a parent passes it to the superclass, which notifies the parent
                // whenever this builder changes.
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // When the library flag alwaysUseFieldBuilders is set, all three nested-message
                // field builders are created eagerly. Otherwise each is created on the first
                // get...Builder call.
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getStartTimeFieldBuilder();
                    getDurationFieldBuilder();
                    getTargetDurationFieldBuilder();
                }
            }
            @java.lang.Override
            public Builder clear() {
                // Resets every field to its default and clears all 14 presence bits. A nested
                // field's builder, if one exists, is cleared rather than discarded, so builders
                // already handed out stay attached.
                super.clear();
                if (startTimeBuilder_ == null) {
                    startTime_ = null;
                } else {
                    startTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (durationBuilder_ == null) {
                    duration_ = null;
                } else {
                    durationBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (targetDurationBuilder_ == null) {
                    targetDuration_ = null;
                } else {
                    targetDurationBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                targetInhaleDuration_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                targetExhaleDuration_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                resultZoneHighTime_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                resultZoneMidTime_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                resultZoneLowTime_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                resultLevelMax_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                resultLevelAverage_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                hrMin_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                hrAvg_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                measuredBreathingRate_ = 0F;
                bitField0_ = (bitField0_ & ~0x00001000);
                validity_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                return this;
            }

            @java.lang.Override
            public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
                return BreathingExerciseResult.internal_static_data_PbBreathingExerciseResult_descriptor;
            }

            @java.lang.Override
            public PbBreathingExerciseResult getDefaultInstanceForType() {
                return PbBreathingExerciseResult.getDefaultInstance();
            }

            @java.lang.Override
            public PbBreathingExerciseResult build() {
                // Builds first, then enforces the required fields. A builder without start_time or
                // duration, or with an incomplete start_time, throws
                // UninitializedMessageException.
                PbBreathingExerciseResult result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @java.lang.Override
            public PbBreathingExerciseResult buildPartial() {
                // Creates the message without any required-field check. Each present field is then
                // copied along with its bit into the message's presence word.
                PbBreathingExerciseResult result = new PbBreathingExerciseResult(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    // When a field builder exists it owns the value, and the plain field is null.
                    // The value is therefore built from the field builder.
                    if (startTimeBuilder_ == null) {
                        result.startTime_ = startTime_;
                    } else {
                        result.startTime_ = startTimeBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    if (durationBuilder_ == null) {
                        result.duration_ = duration_;
                    } else {
                        result.duration_ = durationBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (targetDurationBuilder_ == null) {
                        result.targetDuration_ = targetDuration_;
                    } else {
                        result.targetDuration_ = targetDurationBuilder_.build();
                    }
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.targetInhaleDuration_ = targetInhaleDuration_;
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.targetExhaleDuration_ = targetExhaleDuration_;
                    to_bitField0_ |= 0x00000010;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.resultZoneHighTime_ = resultZoneHighTime_;
                    to_bitField0_ |= 0x00000020;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.resultZoneMidTime_ = resultZoneMidTime_;
                    to_bitField0_ |= 0x00000040;
                }
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    result.resultZoneLowTime_ = resultZoneLowTime_;
                    to_bitField0_ |= 0x00000080;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    result.resultLevelMax_ = resultLevelMax_;
                    to_bitField0_ |= 0x00000100;
                }
                if (((from_bitField0_ & 0x00000200) != 0)) {
                    result.resultLevelAverage_ = resultLevelAverage_;
                    to_bitField0_ |= 0x00000200;
                }
                if (((from_bitField0_ & 0x00000400) != 0)) {
                    result.hrMin_ = hrMin_;
                    to_bitField0_ |= 0x00000400;
                }
                if (((from_bitField0_ & 0x00000800) != 0)) {
                    result.hrAvg_ = hrAvg_;
                    to_bitField0_ |= 0x00000800;
                }
                if (((from_bitField0_ & 0x00001000) != 0)) {
                    result.measuredBreathingRate_ = measuredBreathingRate_;
                    to_bitField0_ |= 0x00001000;
                }
                // validity_ is copied whether or not its bit is set. With the bit clear the
                // builder holds 0, from the initial value, clear or clearValidity, which equals
                // the message default.
                if (((from_bitField0_ & 0x00002000) != 0)) { to_bitField0_ |= 0x00002000; }
                result.validity_ = validity_;
                // Stores the collected bits in one assignment. The builder and the message use the
                // same bit layout.
                result.bitField0_ = to_bitField0_;
                // Library hook that marks the builder clean, so later changes notify its parent
                // again.
                onBuilt();
                return result;
            }

            @java.lang.Override
            public Builder clone() {
                // These overrides only narrow the return type to this Builder for chaining. The
                // behaviour is the superclass's reflective implementation.
                return super.clone();
            }
            @java.lang.Override
            public Builder setField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.setField(field, value);
            }
            @java.lang.Override
            public Builder clearField(
                    com.google.protobuf.Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @java.lang.Override
            public Builder clearOneof(
                    com.google.protobuf.Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @java.lang.Override
            public Builder setRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    int index, java.lang.Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @java.lang.Override
            public Builder addRepeatedField(
                    com.google.protobuf.Descriptors.FieldDescriptor field,
                    java.lang.Object value) {
                return super.addRepeatedField(field, value);
            }
            @java.lang.Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // Messages of this class take the typed merge. Others go through the superclass's
                // reflective merge, which matches fields by descriptor.
                if (other instanceof PbBreathingExerciseResult) {
                    return mergeFrom((PbBreathingExerciseResult)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PbBreathingExerciseResult other) {
                // Merges only the fields present in other. Nested messages merge recursively,
                // scalars and validity overwrite, and unknown fields are added. The default
                // instance is skipped by reference, since nothing in it is present. For example,
                // merging {hrMin=60} into {hrMin=70, hrAvg=80} gives {hrMin=60, hrAvg=80}.
                if (other == PbBreathingExerciseResult.getDefaultInstance()) return this;
                if (other.hasStartTime()) {
                    mergeStartTime(other.getStartTime());
                }
                if (other.hasDuration()) {
                    mergeDuration(other.getDuration());
                }
                if (other.hasTargetDuration()) {
                    mergeTargetDuration(other.getTargetDuration());
                }
                if (other.hasTargetInhaleDuration()) {
                    setTargetInhaleDuration(other.getTargetInhaleDuration());
                }
                if (other.hasTargetExhaleDuration()) {
                    setTargetExhaleDuration(other.getTargetExhaleDuration());
                }
                if (other.hasResultZoneHighTime()) {
                    setResultZoneHighTime(other.getResultZoneHighTime());
                }
                if (other.hasResultZoneMidTime()) {
                    setResultZoneMidTime(other.getResultZoneMidTime());
                }
                if (other.hasResultZoneLowTime()) {
                    setResultZoneLowTime(other.getResultZoneLowTime());
                }
                if (other.hasResultLevelMax()) {
                    setResultLevelMax(other.getResultLevelMax());
                }
                if (other.hasResultLevelAverage()) {
                    setResultLevelAverage(other.getResultLevelAverage());
                }
                if (other.hasHrMin()) {
                    setHrMin(other.getHrMin());
                }
                if (other.hasHrAvg()) {
                    setHrAvg(other.getHrAvg());
                }
                if (other.hasMeasuredBreathingRate()) {
                    setMeasuredBreathingRate(other.getMeasuredBreathingRate());
                }
                if (other.hasValidity()) {
                    // Goes through getValidity, so the number is converted to a constant and back
                    // again. A present validity holds 0 to 3, so nothing changes on the way.
                    setValidity(other.getValidity());
                }
                this.mergeUnknownFields(other.unknownFields);
                // Notifies any parent builder once, after all fields are merged.
                onChanged();
                return this;
            }

            @java.lang.Override
            public final boolean isInitialized() {
                // Applies the same rules as the message's check, recomputed on every call because
                // the builder can still change.
                if (!hasStartTime()) { return false; }
                if (!hasDuration()) { return false; }
                if (!getStartTime().isInitialized()) {
                    return false;
                }
                return true;
            }

            @java.lang.Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                PbBreathingExerciseResult parsedMessage = null;
                try {
                    // Parses a whole message from the stream without required-field checks, then
                    // merges it in below.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // On a parse error, keeps whatever was read before the failure. The finally
                    // block merges it, so the builder can end up partly updated even though the
                    // call throws.
                    parsedMessage = (PbBreathingExerciseResult) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException if the parse error wrapped one,
                    // otherwise the parse error itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Uses the same bit layout as the message's bitField0_. buildPartial copies it bit by
             * bit.
             */
            private int bitField0_;

            private Types.PbLocalDateTime startTime_;
            /**
             * At most one of startTime_ and startTimeBuilder_ holds the value. Once
             * getStartTimeFieldBuilder creates the field builder, startTime_ is nulled and every
             * accessor reads through the field builder.
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder> startTimeBuilder_;
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             * @return Whether the startTime field is set.
             */
            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             * @return The startTime.
             */
            public Types.PbLocalDateTime getStartTime() {
                // Reads from whichever holder is active. An unset field yields the default
                // instance, never null.
                if (startTimeBuilder_ == null) {
                    return startTime_ == null ? Types.PbLocalDateTime.getDefaultInstance() : startTime_;
                } else {
                    return startTimeBuilder_.getMessage();
                }
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder setStartTime(Types.PbLocalDateTime value) {
                // Replaces any previous value entirely, unlike mergeStartTime. On the plain path a
                // null value throws NullPointerException before the bit is set.
                if (startTimeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    startTime_ = value;
                    onChanged();
                } else {
                    startTimeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder setStartTime(
                    Types.PbLocalDateTime.Builder builderForValue) {
                if (startTimeBuilder_ == null) {
                    // Builds builderForValue now, so later changes to it do not reach this field.
                    // build() also runs that type's own required-field check.
                    startTime_ = builderForValue.build();
                    onChanged();
                } else {
                    startTimeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder mergeStartTime(Types.PbLocalDateTime value) {
                if (startTimeBuilder_ == null) {
                    // If a present start time other than the default instance exists, value is
                    // merged into it field by field; otherwise value simply becomes the start
                    // time. For example, an existing value with one sub-field set, merged with a
                    // value that sets another, ends up with both.
                    if (((bitField0_ & 0x00000001) != 0) &&
                            startTime_ != null &&
                            startTime_ != Types.PbLocalDateTime.getDefaultInstance()) {
                        // buildPartial keeps the merged result even when a required sub-field is
                        // missing. That check is left to build.
                        startTime_ =
                                Types.PbLocalDateTime.newBuilder(startTime_).mergeFrom(value).buildPartial();
                    } else {
                        startTime_ = value;
                    }
                    onChanged();
                } else {
                    startTimeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Builder clearStartTime() {
                // Clears the value and its bit. An existing field builder is cleared rather than
                // dropped, so a builder returned earlier by getStartTimeBuilder still points at
                // this field.
                if (startTimeBuilder_ == null) {
                    startTime_ = null;
                    onChanged();
                } else {
                    startTimeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Types.PbLocalDateTime.Builder getStartTimeBuilder() {
                // Marks the field present before handing out the nested builder, so an untouched
                // nested builder still counts as set. Edits made through it appear in later
                // getStartTime and buildPartial calls.
                bitField0_ |= 0x00000001;
                onChanged();
                return getStartTimeFieldBuilder().getBuilder();
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            public Types.PbLocalDateTimeOrBuilder getStartTimeOrBuilder() {
                // Returns a live view when a field builder exists, avoiding the build that
                // getStartTime would do. Otherwise returns the stored message or the default
                // instance.
                if (startTimeBuilder_ != null) {
                    return startTimeBuilder_.getMessageOrBuilder();
                } else {
                    return startTime_ == null ?
                            Types.PbLocalDateTime.getDefaultInstance() : startTime_;
                }
            }
            /**
             * <code>required .PbLocalDateTime start_time = 1;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbLocalDateTime, Types.PbLocalDateTime.Builder, Types.PbLocalDateTimeOrBuilder>
            getStartTimeFieldBuilder() {
                // Creates the field builder lazily from the current value, with this builder as
                // parent. isClean tells it whether this builder has changes not yet reported.
                // startTime_ is nulled afterwards so the value has a single owner.
                if (startTimeBuilder_ == null) {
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
             * Duration uses the same two-holder scheme as start_time, with presence bit 0x2.
             */
            private Types.PbDuration duration_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> durationBuilder_;
            /**
             * <code>required .PbDuration duration = 2;</code>
             * @return Whether the duration field is set.
             */
            public boolean hasDuration() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             * @return The duration.
             */
            public Types.PbDuration getDuration() {
                if (durationBuilder_ == null) {
                    return duration_ == null ? Types.PbDuration.getDefaultInstance() : duration_;
                } else {
                    return durationBuilder_.getMessage();
                }
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            public Builder setDuration(Types.PbDuration value) {
                if (durationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    duration_ = value;
                    onChanged();
                } else {
                    durationBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            public Builder setDuration(
                    Types.PbDuration.Builder builderForValue) {
                if (durationBuilder_ == null) {
                    duration_ = builderForValue.build();
                    onChanged();
                } else {
                    durationBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            public Builder mergeDuration(Types.PbDuration value) {
                // The test against the default instance compares references. An unset or
                // default-instance duration is replaced outright, while any other present value is
                // merged into.
                if (durationBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0) &&
                            duration_ != null &&
                            duration_ != Types.PbDuration.getDefaultInstance()) {
                        duration_ =
                                Types.PbDuration.newBuilder(duration_).mergeFrom(value).buildPartial();
                    } else {
                        duration_ = value;
                    }
                    onChanged();
                } else {
                    durationBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            public Builder clearDuration() {
                // Clearing a required field makes build fail until duration is set again.
                if (durationBuilder_ == null) {
                    duration_ = null;
                    onChanged();
                } else {
                    durationBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            public Types.PbDuration.Builder getDurationBuilder() {
                // Setting bit 0x2 here means a duration builder that is obtained but never filled
                // still passes isInitialized's presence check.
                bitField0_ |= 0x00000002;
                onChanged();
                return getDurationFieldBuilder().getBuilder();
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            public Types.PbDurationOrBuilder getDurationOrBuilder() {
                if (durationBuilder_ != null) {
                    return durationBuilder_.getMessageOrBuilder();
                } else {
                    return duration_ == null ?
                            Types.PbDuration.getDefaultInstance() : duration_;
                }
            }
            /**
             * <code>required .PbDuration duration = 2;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder>
            getDurationFieldBuilder() {
                // getDuration is evaluated before duration_ is nulled, so the field builder starts
                // from the current value or the default instance.
                if (durationBuilder_ == null) {
                    durationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder>(
                            getDuration(),
                            getParentForChildren(),
                            isClean());
                    duration_ = null;
                }
                return durationBuilder_;
            }

            /**
             * The optional counterpart of duration, with presence bit 0x4. Leaving it unset never
             * blocks build.
             */
            private Types.PbDuration targetDuration_;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder> targetDurationBuilder_;
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             * @return Whether the targetDuration field is set.
             */
            public boolean hasTargetDuration() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             * @return The targetDuration.
             */
            public Types.PbDuration getTargetDuration() {
                if (targetDurationBuilder_ == null) {
                    return targetDuration_ == null ? Types.PbDuration.getDefaultInstance() : targetDuration_;
                } else {
                    return targetDurationBuilder_.getMessage();
                }
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            public Builder setTargetDuration(Types.PbDuration value) {
                // Overwrites without merging. mergeTargetDuration combines the new value with an
                // existing one instead.
                if (targetDurationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    targetDuration_ = value;
                    onChanged();
                } else {
                    targetDurationBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            public Builder setTargetDuration(
                    Types.PbDuration.Builder builderForValue) {
                if (targetDurationBuilder_ == null) {
                    targetDuration_ = builderForValue.build();
                    onChanged();
                } else {
                    targetDurationBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            public Builder mergeTargetDuration(Types.PbDuration value) {
                if (targetDurationBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0) &&
                            targetDuration_ != null &&
                            targetDuration_ != Types.PbDuration.getDefaultInstance()) {
                        targetDuration_ =
                                Types.PbDuration.newBuilder(targetDuration_).mergeFrom(value).buildPartial();
                    } else {
                        targetDuration_ = value;
                    }
                    onChanged();
                } else {
                    targetDurationBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            public Builder clearTargetDuration() {
                if (targetDurationBuilder_ == null) {
                    targetDuration_ = null;
                    onChanged();
                } else {
                    targetDurationBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            public Types.PbDuration.Builder getTargetDurationBuilder() {
                // Calling this alone makes hasTargetDuration true, and writeTo will then emit an
                // empty field 3: the tag plus a zero length, two bytes.
                bitField0_ |= 0x00000004;
                onChanged();
                return getTargetDurationFieldBuilder().getBuilder();
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            public Types.PbDurationOrBuilder getTargetDurationOrBuilder() {
                if (targetDurationBuilder_ != null) {
                    return targetDurationBuilder_.getMessageOrBuilder();
                } else {
                    return targetDuration_ == null ?
                            Types.PbDuration.getDefaultInstance() : targetDuration_;
                }
            }
            /**
             * <code>optional .PbDuration target_duration = 3;</code>
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder>
            getTargetDurationFieldBuilder() {
                if (targetDurationBuilder_ == null) {
                    targetDurationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbDuration, Types.PbDuration.Builder, Types.PbDurationOrBuilder>(
                            getTargetDuration(),
                            getParentForChildren(),
                            isClean());
                    targetDuration_ = null;
                }
                return targetDurationBuilder_;
            }

            /**
             * Builder storage for field 4. Scalar fields have no field builder, only the value and
             * its bit.
             */
            private int targetInhaleDuration_ ;
            /**
             * <code>optional uint32 target_inhale_duration = 4;</code>
             * @return Whether the targetInhaleDuration field is set.
             */
            @java.lang.Override
            public boolean hasTargetInhaleDuration() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            /**
             * <code>optional uint32 target_inhale_duration = 4;</code>
             * @return The targetInhaleDuration.
             */
            @java.lang.Override
            public int getTargetInhaleDuration() {
                return targetInhaleDuration_;
            }
            /**
             * <code>optional uint32 target_inhale_duration = 4;</code>
             * @param value The targetInhaleDuration to set.
             * @return This builder for chaining.
             */
            public Builder setTargetInhaleDuration(int value) {
                // Accepts any int, negative values included. On the wire the value is unsigned, so
                // -1 is written as 4294967295.
                bitField0_ |= 0x00000008;
                targetInhaleDuration_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 target_inhale_duration = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearTargetInhaleDuration() {
                // Resets both the bit and the value, so a cleared field reads 0 and is not
                // written.
                bitField0_ = (bitField0_ & ~0x00000008);
                targetInhaleDuration_ = 0;
                onChanged();
                return this;
            }

            private int targetExhaleDuration_ ;
            /**
             * <code>optional uint32 target_exhale_duration = 5;</code>
             * @return Whether the targetExhaleDuration field is set.
             */
            @java.lang.Override
            public boolean hasTargetExhaleDuration() {
                return ((bitField0_ & 0x00000010) != 0);
            }
            /**
             * <code>optional uint32 target_exhale_duration = 5;</code>
             * @return The targetExhaleDuration.
             */
            @java.lang.Override
            public int getTargetExhaleDuration() {
                return targetExhaleDuration_;
            }
            /**
             * <code>optional uint32 target_exhale_duration = 5;</code>
             * @param value The targetExhaleDuration to set.
             * @return This builder for chaining.
             */
            public Builder setTargetExhaleDuration(int value) {
                // Sets bit 0x10 and stores the value. onChanged then tells a parent builder, if
                // any, that this builder changed.
                bitField0_ |= 0x00000010;
                targetExhaleDuration_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 target_exhale_duration = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearTargetExhaleDuration() {
                bitField0_ = (bitField0_ & ~0x00000010);
                targetExhaleDuration_ = 0;
                onChanged();
                return this;
            }

            private int resultZoneHighTime_ ;
            /**
             * <code>optional uint32 result_zone_high_time = 6;</code>
             * @return Whether the resultZoneHighTime field is set.
             */
            @java.lang.Override
            public boolean hasResultZoneHighTime() {
                return ((bitField0_ & 0x00000020) != 0);
            }
            /**
             * <code>optional uint32 result_zone_high_time = 6;</code>
             * @return The resultZoneHighTime.
             */
            @java.lang.Override
            public int getResultZoneHighTime() {
                return resultZoneHighTime_;
            }
            /**
             * <code>optional uint32 result_zone_high_time = 6;</code>
             * @param value The resultZoneHighTime to set.
             * @return This builder for chaining.
             */
            public Builder setResultZoneHighTime(int value) {
                // Stores the value as given. No relation among fields 6 to 8, or between them and
                // duration, is enforced here.
                bitField0_ |= 0x00000020;
                resultZoneHighTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 result_zone_high_time = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearResultZoneHighTime() {
                bitField0_ = (bitField0_ & ~0x00000020);
                resultZoneHighTime_ = 0;
                onChanged();
                return this;
            }

            private int resultZoneMidTime_ ;
            /**
             * <code>optional uint32 result_zone_mid_time = 7;</code>
             * @return Whether the resultZoneMidTime field is set.
             */
            @java.lang.Override
            public boolean hasResultZoneMidTime() {
                return ((bitField0_ & 0x00000040) != 0);
            }
            /**
             * <code>optional uint32 result_zone_mid_time = 7;</code>
             * @return The resultZoneMidTime.
             */
            @java.lang.Override
            public int getResultZoneMidTime() {
                return resultZoneMidTime_;
            }
            /**
             * <code>optional uint32 result_zone_mid_time = 7;</code>
             * @param value The resultZoneMidTime to set.
             * @return This builder for chaining.
             */
            public Builder setResultZoneMidTime(int value) {
                bitField0_ |= 0x00000040;
                resultZoneMidTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 result_zone_mid_time = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearResultZoneMidTime() {
                bitField0_ = (bitField0_ & ~0x00000040);
                resultZoneMidTime_ = 0;
                onChanged();
                return this;
            }

            private int resultZoneLowTime_ ;
            /**
             * <code>optional uint32 result_zone_low_time = 8;</code>
             * @return Whether the resultZoneLowTime field is set.
             */
            @java.lang.Override
            public boolean hasResultZoneLowTime() {
                return ((bitField0_ & 0x00000080) != 0);
            }
            /**
             * <code>optional uint32 result_zone_low_time = 8;</code>
             * @return The resultZoneLowTime.
             */
            @java.lang.Override
            public int getResultZoneLowTime() {
                return resultZoneLowTime_;
            }
            /**
             * <code>optional uint32 result_zone_low_time = 8;</code>
             * @param value The resultZoneLowTime to set.
             * @return This builder for chaining.
             */
            public Builder setResultZoneLowTime(int value) {
                bitField0_ |= 0x00000080;
                resultZoneLowTime_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 result_zone_low_time = 8;</code>
             * @return This builder for chaining.
             */
            public Builder clearResultZoneLowTime() {
                bitField0_ = (bitField0_ & ~0x00000080);
                resultZoneLowTime_ = 0;
                onChanged();
                return this;
            }

            private int resultLevelMax_ ;
            /**
             * <code>optional uint32 result_level_max = 9;</code>
             * @return Whether the resultLevelMax field is set.
             */
            @java.lang.Override
            public boolean hasResultLevelMax() {
                return ((bitField0_ & 0x00000100) != 0);
            }
            /**
             * <code>optional uint32 result_level_max = 9;</code>
             * @return The resultLevelMax.
             */
            @java.lang.Override
            public int getResultLevelMax() {
                return resultLevelMax_;
            }
            /**
             * <code>optional uint32 result_level_max = 9;</code>
             * @param value The resultLevelMax to set.
             * @return This builder for chaining.
             */
            public Builder setResultLevelMax(int value) {
                // Stores the value as given. No ordering between the level maximum and the level
                // average is enforced.
                bitField0_ |= 0x00000100;
                resultLevelMax_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 result_level_max = 9;</code>
             * @return This builder for chaining.
             */
            public Builder clearResultLevelMax() {
                bitField0_ = (bitField0_ & ~0x00000100);
                resultLevelMax_ = 0;
                onChanged();
                return this;
            }

            private int resultLevelAverage_ ;
            /**
             * <code>optional uint32 result_level_average = 10;</code>
             * @return Whether the resultLevelAverage field is set.
             */
            @java.lang.Override
            public boolean hasResultLevelAverage() {
                return ((bitField0_ & 0x00000200) != 0);
            }
            /**
             * <code>optional uint32 result_level_average = 10;</code>
             * @return The resultLevelAverage.
             */
            @java.lang.Override
            public int getResultLevelAverage() {
                return resultLevelAverage_;
            }
            /**
             * <code>optional uint32 result_level_average = 10;</code>
             * @param value The resultLevelAverage to set.
             * @return This builder for chaining.
             */
            public Builder setResultLevelAverage(int value) {
                bitField0_ |= 0x00000200;
                resultLevelAverage_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional uint32 result_level_average = 10;</code>
             * @return This builder for chaining.
             */
            public Builder clearResultLevelAverage() {
                bitField0_ = (bitField0_ & ~0x00000200);
                resultLevelAverage_ = 0;
                onChanged();
                return this;
            }

            private int hrMin_ ;
            /**
             * @return Whether the hrMin field is set.
             */
            @java.lang.Override
            public boolean hasHrMin() {
                return ((bitField0_ & 0x00000400) != 0);
            }
            /**
             * @return The hrMin.
             */
            @java.lang.Override
            public int getHrMin() {
                return hrMin_;
            }
            /**
             * @param value The hrMin to set.
             * @return This builder for chaining.
             */
            public Builder setHrMin(int value) {
                // Field 11, bit 0x400. Like every scalar setter it overwrites, and mergeFrom calls
                // it only when the source has hrMin set.
                bitField0_ |= 0x00000400;
                hrMin_ = value;
                onChanged();
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearHrMin() {
                bitField0_ = (bitField0_ & ~0x00000400);
                hrMin_ = 0;
                onChanged();
                return this;
            }

            private int hrAvg_ ;
            /**
             * @return Whether the hrAvg field is set.
             */
            @java.lang.Override
            public boolean hasHrAvg() {
                return ((bitField0_ & 0x00000800) != 0);
            }
            /**
             * @return The hrAvg.
             */
            @java.lang.Override
            public int getHrAvg() {
                return hrAvg_;
            }
            /**
             * @param value The hrAvg to set.
             * @return This builder for chaining.
             */
            public Builder setHrAvg(int value) {
                // Field 12, bit 0x800. A later set or merge overwrites this value rather than
                // combining with it.
                bitField0_ |= 0x00000800;
                hrAvg_ = value;
                onChanged();
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearHrAvg() {
                bitField0_ = (bitField0_ & ~0x00000800);
                hrAvg_ = 0;
                onChanged();
                return this;
            }

            private float measuredBreathingRate_ ;
            /**
             * <code>optional float measured_breathing_rate = 13;</code>
             * @return Whether the measuredBreathingRate field is set.
             */
            @java.lang.Override
            public boolean hasMeasuredBreathingRate() {
                return ((bitField0_ & 0x00001000) != 0);
            }
            /**
             * <code>optional float measured_breathing_rate = 13;</code>
             * @return The measuredBreathingRate.
             */
            @java.lang.Override
            public float getMeasuredBreathingRate() {
                return measuredBreathingRate_;
            }
            /**
             * <code>optional float measured_breathing_rate = 13;</code>
             * @param value The measuredBreathingRate to set.
             * @return This builder for chaining.
             */
            public Builder setMeasuredBreathingRate(float value) {
                // Stores any float, including NaN and infinities, which are written as their
                // four-byte bit pattern.
                bitField0_ |= 0x00001000;
                measuredBreathingRate_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>optional float measured_breathing_rate = 13;</code>
             * @return This builder for chaining.
             */
            public Builder clearMeasuredBreathingRate() {
                bitField0_ = (bitField0_ & ~0x00001000);
                measuredBreathingRate_ = 0F;
                onChanged();
                return this;
            }

            /**
             * Starts at 0, so buildPartial's unconditional copy yields 0 whenever the field was
             * never set.
             */
            private int validity_ = 0;
            /**
             * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
             * @return Whether the validity field is set.
             */
            @java.lang.Override public boolean hasValidity() {
                return ((bitField0_ & 0x00002000) != 0);
            }
            /**
             * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
             * @return The validity.
             */
            @java.lang.Override
            public PbBreathingExerciseResult.PbBreathingExerciseResultValidity getValidity() {
                // Uses the same fallback as the message: an absent field reads as NOT_DEFINED,
                // exactly like one explicitly set to it.
                @SuppressWarnings("deprecation")
                PbBreathingExerciseResult.PbBreathingExerciseResultValidity result = PbBreathingExerciseResult.PbBreathingExerciseResultValidity.valueOf(validity_);
                return result == null ? PbBreathingExerciseResult.PbBreathingExerciseResultValidity.BREATHING_EXERCISE_RESULT_VALIDITY_NOT_DEFINED : result;
            }
            /**
             * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
             * @param value The validity to set.
             * @return This builder for chaining.
             */
            public Builder setValidity(PbBreathingExerciseResult.PbBreathingExerciseResultValidity value) {
                // Stores value.getNumber(), so only the numbers 0 to 3 can enter through this
                // setter. Null throws before the bit is touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                validity_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>optional .data.PbBreathingExerciseResult.PbBreathingExerciseResultValidity validity = 14;</code>
             * @return This builder for chaining.
             */
            public Builder clearValidity() {
                // Clears the bit and puts the number back to 0, the value buildPartial copies when
                // the field is absent.
                bitField0_ = (bitField0_ & ~0x00002000);
                validity_ = 0;
                onChanged();
                return this;
            }
            @java.lang.Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Replaces the whole unknown-field set, while mergeUnknownFields below adds to it.
                // Both only narrow the return type for chaining.
                return super.setUnknownFields(unknownFields);
            }

            @java.lang.Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * The shared empty message with no fields present. newBuilder starts from it, toBuilder
         * returns a plain new Builder for it, and the typed mergeFrom skips it by reference.
         */
        private static final PbBreathingExerciseResult DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PbBreathingExerciseResult();
        }

        public static PbBreathingExerciseResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Its one method of its own runs the parsing constructor. The AbstractParser base adds the
         * overloads for each byte source and the required-field check in the non-partial methods.
         * parser() and getParserForType return this same object.
         */
        @java.lang.Deprecated
        public static final com.google.protobuf.Parser<PbBreathingExerciseResult>
                PARSER = new com.google.protobuf.AbstractParser<PbBreathingExerciseResult>() {
            @java.lang.Override
            public PbBreathingExerciseResult parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new PbBreathingExerciseResult(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<PbBreathingExerciseResult> parser() {
            return PARSER;
        }

        @java.lang.Override
        public com.google.protobuf.Parser<PbBreathingExerciseResult> getParserForType() {
            return PARSER;
        }

        @java.lang.Override
        public PbBreathingExerciseResult getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * The message descriptor and accessor table are each assigned once by the static initializer
     * below. The message and Builder read them through getDescriptor and
     * internalGetFieldAccessorTable.
     */
    private static final com.google.protobuf.Descriptors.Descriptor
            internal_static_data_PbBreathingExerciseResult_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_data_PbBreathingExerciseResult_fieldAccessorTable;

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the file-level descriptor. Class loading runs the static initializer first, so
        // callers outside the class see it already assigned.
        return descriptor;
    }
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;
    static {
        // The schema definition, embedded in serialized form as string literals. The library
        // parses it into descriptors, so it must agree with the field numbers, wire types and enum
        // numbers the Java code above relies on.
        String[] descriptorData = {
                "\n\037breathing_exercise_result.proto\022\004data\032" +
                        "\013types.proto\032\020structures.proto\"\343\005\n\031PbBre" +
                        "athingExerciseResult\022$\n\nstart_time\030\001 \002(\013" +
                        "2\020.PbLocalDateTime\022\035\n\010duration\030\002 \002(\0132\013.P" +
                        "bDuration\022$\n\017target_duration\030\003 \001(\0132\013.PbD" +
                        "uration\022\036\n\026target_inhale_duration\030\004 \001(\r\022" +
                        "\036\n\026target_exhale_duration\030\005 \001(\r\022\035\n\025resul" +
                        "t_zone_high_time\030\006 \001(\r\022\034\n\024result_zone_m" +
                        "id_time\030\007 \001(\r\022\034\n\024result_zone_low_time\030\010 " +
                        "\001(\r\022\030\n\020result_level_max\030\t \001(\r\022\034\n\024result_" +
                        "level_average\030\n \001(\r\022\024\n\006hr_min\030\013 \001(\rB\004\200\265" +
                        "\030\024\022\024\n\006hr_avg\030\014 \001(\rB\004\200\265\030\024\022\037\n\027measured_br" +
                        "eathing_rate\030\r \001(\002\022S\n\010validity\030\016 \001(\0162A.d" +
                        "ata.PbBreathingExerciseResult.PbBreathin" +
                        "gExerciseResultValidity\"\345\001\n!PbBreathingE" +
                        "xerciseResultValidity\0222\n.BREATHING_EXERC" +
                        "ISE_RESULT_VALIDITY_NOT_DEFINED\020\000\022.\n*BRE" +
                        "ATHING_EXERCISE_RESULT_VALIDITY_SUCCESS\020" +
                        "\001\022.\n*BREATHING_EXERCISE_RESULT_VALIDITY_" +
                        "POOR_HR\020\002\022,\n(BREATHING_EXERCISE_RESULT_V" +
                        "ALIDITY_NO_HR\020\003"
        };
        // Builds the file descriptor and resolves its references to other files' types against the
        // descriptors supplied by Types and Structures.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                Types.getDescriptor(),
                                Structures.getDescriptor(),
                        });
        // The message is the first (index 0) top-level type in this file's descriptor.
        internal_static_data_PbBreathingExerciseResult_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The CamelCase names must follow field order 1 to 14. The accessor table uses them to
        // find methods such as getHrMin and setHrMin by reflection.
        internal_static_data_PbBreathingExerciseResult_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_data_PbBreathingExerciseResult_descriptor,
                new java.lang.String[] { "StartTime", "Duration", "TargetDuration", "TargetInhaleDuration", "TargetExhaleDuration", "ResultZoneHighTime", "ResultZoneMidTime", "ResultZoneLowTime", "ResultLevelMax", "ResultLevelAverage", "HrMin", "HrAvg", "MeasuredBreathingRate", "Validity", });
        // Builds a registry holding the extension Types.type and re-reads the file's options with
        // it, so options using that extension are read as typed values instead of being left
        // unknown.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(Types.type);
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Touching both dependency descriptors makes their holder classes finish static
        // initialization.
        Types.getDescriptor();
        Structures.getDescriptor();
    }
}
