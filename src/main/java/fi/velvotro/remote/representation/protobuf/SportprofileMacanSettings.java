/*
 * Defines the protocol buffer message data.PbMacanSportProfileSettings, which holds eleven
 * optional sport profile settings: two bools, one uint32, three enums and five nested messages
 * taken from Types, Structures and SportprofileDisplays. Bytes come in through the static
 * parseFrom methods, which pass a CodedInputStream to PARSER and from there to the private parsing
 * constructor. writeTo and getSerializedSize send the present fields back out, followed by any
 * unknown fields kept from the input. Messages are created and edited through the nested Builder,
 * whose buildPartial copies each value marked present into a new message. In both classes a
 * bitField0_ word records which fields are present, and getters fall back to defaults when a field
 * is absent. The static block at the end builds the file descriptor when the class loads, after
 * pulling in the descriptors of the three files it imports.
 */
package fi.velvotro.remote.representation.protobuf;

import com.google.protobuf.Descriptors;

/**
 * Outer holder for the message class, its descriptor and its accessor table; it has only static
 * members and a private constructor, so it cannot be instantiated.
 */
public final class SportprofileMacanSettings {
    private SportprofileMacanSettings() {}

    /**
     * This file declares no extensions of its own, so registering them adds nothing to the
     * registry.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * The full-registry overload narrows to the lite type and delegates, so both entry points
     * behave the same.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }
    /**
     * Read-only view shared by the message and its Builder. Each optional field has a has-method
     * that reports presence and a get-method that returns the value, or the type's default when
     * the field is absent. Message-valued fields also offer an OrBuilder view, which on a Builder
     * may be backed by a live nested builder.
     */
    public interface PbMacanSportProfileSettingsOrBuilder
            extends com.google.protobuf.MessageOrBuilder {

    /**
     * optional bool vibration = 1;
     */
    boolean hasVibration();
    /**
     * optional bool vibration = 1;
     */
    boolean getVibration();

    /**
     * optional bool auto_scrolling = 2;
     */
    boolean hasAutoScrolling();
    /**
     * optional bool auto_scrolling = 2;
     */
    boolean getAutoScrolling();

    /**
     * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
     */
    boolean hasStrideSensorCalibSettings();
    /**
     * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
     */
    Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings();
    /**
     * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
     */
    Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder();

    /**
     * optional uint32 sprint_display_activation = 4;
     */
    boolean hasSprintDisplayActivation();
    /**
     * optional uint32 sprint_display_activation = 4;
     */
    int getSprintDisplayActivation();

    /**
     * optional .PbSwimmingPoolInfo swimming_pool = 5;
     */
    boolean hasSwimmingPool();
    /**
     * optional .PbSwimmingPoolInfo swimming_pool = 5;
     */
    Structures.PbSwimmingPoolInfo getSwimmingPool();
    /**
     * optional .PbSwimmingPoolInfo swimming_pool = 5;
     */
    Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder();

    /**
     * optional .PbAltitudeSetting altitude_setting = 6;
     */
    boolean hasAltitudeSetting();
    /**
     * optional .PbAltitudeSetting altitude_setting = 6;
     */
    Types.PbAltitudeSetting getAltitudeSetting();

    /**
     * optional .PbGPSSetting gps_setting = 7;
     */
    boolean hasGpsSetting();
    /**
     * optional .PbGPSSetting gps_setting = 7;
     */
    Types.PbGPSSetting getGpsSetting();

    /**
     * optional .PbAutoPause auto_pause = 8;
     */
    boolean hasAutoPause();
    /**
     * optional .PbAutoPause auto_pause = 8;
     */
    Types.PbAutoPause getAutoPause();
    /**
     * optional .PbAutoPause auto_pause = 8;
     */
    Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder();

    /**
     * optional .PbAutoLapSettings autolap_settings = 9;
     */
    boolean hasAutolapSettings();
    /**
     * optional .PbAutoLapSettings autolap_settings = 9;
     */
    Types.PbAutoLapSettings getAutolapSettings();
    /**
     * optional .PbAutoLapSettings autolap_settings = 9;
     */
    Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder();

    /**
     * optional .PbHeartRateView heart_rate_view = 10;
     */
    boolean hasHeartRateView();
    /**
     * optional .PbHeartRateView heart_rate_view = 10;
     */
    Types.PbHeartRateView getHeartRateView();

    /**
     * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
     */
    boolean hasCapellaDisplaySettings();
    /**
     * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
     */
    SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings();
    /**
     * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
     */
    SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder();
}
    /**
     * Protobuf type {@code data.PbMacanSportProfileSettings}
     */
    public  static final class PbMacanSportProfileSettings extends
            com.google.protobuf.GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:data.PbMacanSportProfileSettings)
            PbMacanSportProfileSettingsOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PbMacanSportProfileSettings.newBuilder() to construct.
        private PbMacanSportProfileSettings(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
            // The base constructor takes the builder's unknown fields; field values and presence
            // bits are filled in afterwards by Builder.buildPartial through the static setters
            // further down.
            super(builder);
        }
        /**
         * No-argument construction, used for DEFAULT_INSTANCE, for newInstance and as the first
         * step of parsing. Enum fields receive their initial raw numbers here, with
         * heart_rate_view starting at 1 rather than 0, the same value Builder.clear and
         * clearHeartRateView restore.
         */
        private PbMacanSportProfileSettings() {
            altitudeSetting_ = 0;
            gpsSetting_ = 0;
            heartRateView_ = 1;
        }

        /**
         * Factory hook that the protobuf runtime calls when it needs an empty instance; the unused
         * parameter only keeps this signature reserved for the library.
         */
        @Override
        protected Object newInstance(
                com.google.protobuf.GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PbMacanSportProfileSettings();
        }

        /**
         * Holds the tags and enum numbers that were read but not recognised; writeTo sends them
         * back out after the known fields.
         */
        @Override
        public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }
        /**
         * Parses a single message from the stream. It reads tags until end of input or an
         * end-group tag, stores each recognised field and sets its presence bit, and routes
         * everything else into unknownFields.
         */
        private PbMacanSportProfileSettings(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            // A null registry is refused up front because nested messages are read with it.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Unrecognised fields are collected here instead of being dropped, so a parse and
            // write round trip keeps them.
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs field number and wire type as number*8 + type. For example, 26
                    // is 3*8 + 2, which is field 3 as a length-delimited message, and 48 is 6*8 +
                    // 0, which is field 6 as a varint.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Any tag without a case lands here, including a known field number
                            // sent with an unexpected wire type (field 1 as length-delimited is
                            // tag 10). A false return means an end-group tag was met, and parsing
                            // stops.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // Presence bits map field n to bit 1<<(n-1), so field 1 is 0x1 and
                            // field 11 is 0x400. For scalar fields a later occurrence of the same
                            // tag overwrites the earlier value, so the last one on the wire wins.
                            bitField0_ |= 0x00000001;
                            vibration_ = input.readBool();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            autoScrolling_ = input.readBool();
                            break;
                        }
                        case 26: {
                            Types.PbStrideSensorCalibSettings.Builder subBuilder = null;
                            // If field 3 was already read, its earlier value is turned into a
                            // builder, so the new occurrence merges into it instead of replacing
                            // it, as the wire format requires for message fields that appear more
                            // than once.
                            if (((bitField0_ & 0x00000004) != 0)) {
                                subBuilder = strideSensorCalibSettings_.toBuilder();
                            }
                            // readMessage reads the length prefix and parses exactly that many
                            // bytes with the nested type's parser.
                            strideSensorCalibSettings_ = input.readMessage(Types.PbStrideSensorCalibSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                // The new occurrence's set fields are laid over the earlier ones.
                                // buildPartial skips the initialization check, which isInitialized
                                // performs later.
                                subBuilder.mergeFrom(strideSensorCalibSettings_);
                                strideSensorCalibSettings_ = subBuilder.buildPartial();
                            }
                            // The bit is set only after the read, so the check above reflects
                            // earlier occurrences and not this one.
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            // A uint32 is read into a signed int, so values above 2147483647 come
                            // back negative; for example 4294967295 reads as -1.
                            sprintDisplayActivation_ = input.readUInt32();
                            break;
                        }
                        case 42: {
                            // Swimming pool info uses the same merge-on-repeat handling as field
                            // 3, under bit 0x10.
                            Structures.PbSwimmingPoolInfo.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) != 0)) {
                                subBuilder = swimmingPool_.toBuilder();
                            }
                            swimmingPool_ = input.readMessage(Structures.PbSwimmingPoolInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(swimmingPool_);
                                swimmingPool_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 48: {
                            // The raw varint is checked against the enum's known numbers; valueOf
                            // returns null for a number it does not know.
                            int rawValue = input.readEnum();
                            Types.PbAltitudeSetting value = Types.PbAltitudeSetting.valueOf(rawValue);
                            if (value == null) {
                                // An unknown number is kept as an unknown varint under field 6 and
                                // the presence bit stays clear, so hasAltitudeSetting reports
                                // false while writeTo still emits the number through
                                // unknownFields.
                                unknownFields.mergeVarintField(6, rawValue);
                            } else {
                                bitField0_ |= 0x00000020;
                                // The field keeps the raw number and not the constant; the getter
                                // maps it back, and writeTo writes the int directly.
                                altitudeSetting_ = rawValue;
                            }
                            break;
                        }
                        case 56: {
                            int rawValue = input.readEnum();
                            // Field 7 follows the same rule: only numbers PbGPSSetting recognises
                            // become the field value and set bit 0x40.
                            Types.PbGPSSetting value = Types.PbGPSSetting.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                            } else {
                                bitField0_ |= 0x00000040;
                                gpsSetting_ = rawValue;
                            }
                            break;
                        }
                        case 66: {
                            // Auto pause occurrences merge into one another like the other message
                            // fields, under bit 0x80.
                            Types.PbAutoPause.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000080) != 0)) {
                                subBuilder = autoPause_.toBuilder();
                            }
                            autoPause_ = input.readMessage(Types.PbAutoPause.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(autoPause_);
                                autoPause_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000080;
                            break;
                        }
                        case 74: {
                            // Autolap settings follow the same merge pattern, under bit 0x100.
                            Types.PbAutoLapSettings.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000100) != 0)) {
                                subBuilder = autolapSettings_.toBuilder();
                            }
                            autolapSettings_ = input.readMessage(Types.PbAutoLapSettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(autolapSettings_);
                                autolapSettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000100;
                            break;
                        }
                        case 80: {
                            int rawValue = input.readEnum();
                            // An unrecognised number leaves heartRateView_ at its constructor
                            // value of 1 with bit 0x200 clear; the number itself is kept under
                            // field 10 in unknownFields.
                            Types.PbHeartRateView value = Types.PbHeartRateView.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(10, rawValue);
                            } else {
                                bitField0_ |= 0x00000200;
                                heartRateView_ = rawValue;
                            }
                            break;
                        }
                        case 90: {
                            // Capella display settings merge on repeat under bit 0x400, the
                            // highest bit in use.
                            SportprofileDisplays.PbCapellaDisplaySettings.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000400) != 0)) {
                                subBuilder = capellaDisplaySettings_.toBuilder();
                            }
                            capellaDisplaySettings_ = input.readMessage(SportprofileDisplays.PbCapellaDisplaySettings.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(capellaDisplaySettings_);
                                capellaDisplaySettings_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000400;
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A parse error carries this partly filled message, so callers such as
                // Builder.mergeFrom can still use what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // Missing required data in a nested message is reported as the same exception type
                // as malformed bytes, so callers handle a single exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Plain I/O errors from the stream are wrapped the same way, with the partial
                // message attached.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike, so even the partial message attached
                // to an exception has its unknown fields frozen into place.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor of this message type, taken from the file descriptor built in the outer
         * class's static block.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return SportprofileMacanSettings.internal_static_data_PbMacanSportProfileSettings_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table backs reflective get and set by field name;
            // ensureFieldAccessorsInitialized binds it to the message and Builder classes the
            // first time it is used.
            return SportprofileMacanSettings.internal_static_data_PbMacanSportProfileSettings_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            PbMacanSportProfileSettings.class, Builder.class);
        }

        /**
         * Presence bits for the eleven optional fields. A clear bit means the has-method returns
         * false and the getter returns a default, whatever the stored field holds.
         */
        private int bitField0_;
        /**
         * These static setters let Builder.buildPartial write private state into a new message
         * that is still local to it; nothing else in this file calls them.
         */
        static void setBitField0(PbMacanSportProfileSettings prototype, int value) {
            prototype.bitField0_ = value;
        }
        /**
         * Field numbers as used in tags; field 1 sent as a bool varint has tag 1*8 + 0 = 8.
         */
        public static final int VIBRATION_FIELD_NUMBER = 1;
        private boolean vibration_;
        static void setVibrationValue(PbMacanSportProfileSettings prototype, boolean value) {
            prototype.vibration_ = value;
        }
        /**
         * optional bool vibration = 1;
         */
        public boolean hasVibration() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * optional bool vibration = 1;
         */
        public boolean getVibration() {
            // An absent field reads as false, the same as an explicit false; hasVibration tells
            // the two apart.
            return vibration_;
        }

        public static final int AUTO_SCROLLING_FIELD_NUMBER = 2;
        private boolean autoScrolling_;
        static void setAutoScrollingValue(PbMacanSportProfileSettings prototype, boolean value) {
            prototype.autoScrolling_ = value;
        }
        /**
         * optional bool auto_scrolling = 2;
         */
        public boolean hasAutoScrolling() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * optional bool auto_scrolling = 2;
         */
        public boolean getAutoScrolling() {
            return autoScrolling_;
        }

        public static final int STRIDE_SENSOR_CALIB_SETTINGS_FIELD_NUMBER = 3;
        private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_;
        static void setStrideSensorCalibSettingsValue(PbMacanSportProfileSettings prototype, Types.PbStrideSensorCalibSettings value) {
            prototype.strideSensorCalibSettings_ = value;
        }
        /**
         * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
         */
        public boolean hasStrideSensorCalibSettings() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
         */
        public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
            // This getter does not return null: an absent sub-message reads as the nested type's
            // shared default instance, so test presence with hasStrideSensorCalibSettings.
            return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }
        /**
         * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
         */
        public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
            // The stored message does not change after construction, so the OrBuilder view is
            // simply the same object the getter returns.
            return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
        }

        public static final int SPRINT_DISPLAY_ACTIVATION_FIELD_NUMBER = 4;
        private int sprintDisplayActivation_;
        static void setSprintDisplayActivationValue(PbMacanSportProfileSettings prototype, int value) {
            prototype.sprintDisplayActivation_ = value;
        }
        /**
         * optional uint32 sprint_display_activation = 4;
         */
        public boolean hasSprintDisplayActivation() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * optional uint32 sprint_display_activation = 4;
         */
        public int getSprintDisplayActivation() {
            // The uint32 is held in a signed int; a stored -1 stands for 4294967295.
            return sprintDisplayActivation_;
        }

        public static final int SWIMMING_POOL_FIELD_NUMBER = 5;
        private Structures.PbSwimmingPoolInfo swimmingPool_;
        static void setSwimmingPoolValue(PbMacanSportProfileSettings prototype, Structures.PbSwimmingPoolInfo value) {
            prototype.swimmingPool_ = value;
        }
        /**
         * optional .PbSwimmingPoolInfo swimming_pool = 5;
         */
        public boolean hasSwimmingPool() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * optional .PbSwimmingPoolInfo swimming_pool = 5;
         */
        public Structures.PbSwimmingPoolInfo getSwimmingPool() {
            // Absent swimming pool info yields the default PbSwimmingPoolInfo instance instead of
            // null.
            return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }
        /**
         * optional .PbSwimmingPoolInfo swimming_pool = 5;
         */
        public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
            return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
        }

        public static final int ALTITUDE_SETTING_FIELD_NUMBER = 6;
        private int altitudeSetting_;
        static void setAltitudeSettingValue(PbMacanSportProfileSettings prototype, int value) {
            prototype.altitudeSetting_ = value;
        }
        /**
         * optional .PbAltitudeSetting altitude_setting = 6;
         */
        public boolean hasAltitudeSetting() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * optional .PbAltitudeSetting altitude_setting = 6;
         */
        public Types.PbAltitudeSetting getAltitudeSetting() {
            // When the field is absent, altitudeSetting_ holds 0 from the constructor and
            // valueOf(0) decides the result; any number without a constant maps to ALTITUDE_OFF
            // instead of null.
            Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
            return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
        }

        public static final int GPS_SETTING_FIELD_NUMBER = 7;
        private int gpsSetting_;
        static void setGpsSettingValue(PbMacanSportProfileSettings prototype, int value) {
            prototype.gpsSetting_ = value;
        }
        /**
         * optional .PbGPSSetting gps_setting = 7;
         */
        public boolean hasGpsSetting() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * optional .PbGPSSetting gps_setting = 7;
         */
        public Types.PbGPSSetting getGpsSetting() {
            // Falls back to GPS_OFF when the stored number has no matching constant.
            Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
            return result == null ? Types.PbGPSSetting.GPS_OFF : result;
        }

        public static final int AUTO_PAUSE_FIELD_NUMBER = 8;
        private Types.PbAutoPause autoPause_;
        static void setAutoPauseValue(PbMacanSportProfileSettings prototype, Types.PbAutoPause value) {
            prototype.autoPause_ = value;
        }
        /**
         * optional .PbAutoPause auto_pause = 8;
         */
        public boolean hasAutoPause() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * optional .PbAutoPause auto_pause = 8;
         */
        public Types.PbAutoPause getAutoPause() {
            // An absent auto pause reads as the default instance, whose own fields are all unset.
            return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }
        /**
         * optional .PbAutoPause auto_pause = 8;
         */
        public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
            return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
        }

        public static final int AUTOLAP_SETTINGS_FIELD_NUMBER = 9;
        private Types.PbAutoLapSettings autolapSettings_;
        static void setAutolapSettingsValue(PbMacanSportProfileSettings prototype, Types.PbAutoLapSettings value) {
            prototype.autolapSettings_ = value;
        }
        /**
         * optional .PbAutoLapSettings autolap_settings = 9;
         */
        public boolean hasAutolapSettings() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * optional .PbAutoLapSettings autolap_settings = 9;
         */
        public Types.PbAutoLapSettings getAutolapSettings() {
            // The same default-instance fallback applies to autolap settings.
            return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }
        /**
         * optional .PbAutoLapSettings autolap_settings = 9;
         */
        public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
            return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
        }

        public static final int HEART_RATE_VIEW_FIELD_NUMBER = 10;
        private int heartRateView_;
        static void setHeartRateViewValue(PbMacanSportProfileSettings prototype, int value) {
            prototype.heartRateView_ = value;
        }
        /**
         * optional .PbHeartRateView heart_rate_view = 10;
         */
        public boolean hasHeartRateView() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * optional .PbHeartRateView heart_rate_view = 10;
         */
        public Types.PbHeartRateView getHeartRateView() {
            // heartRateView_ starts at 1, so for an absent field valueOf(1) decides the result;
            // only a number with no constant falls back to HEART_RATE_VIEW_BPM.
            Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
            return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
        }

        public static final int CAPELLA_DISPLAY_SETTINGS_FIELD_NUMBER = 11;
        private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_;
        static void setCapellaDisplaySettingsValue(PbMacanSportProfileSettings prototype, SportprofileDisplays.PbCapellaDisplaySettings value) {
            prototype.capellaDisplaySettings_ = value;
        }
        /**
         * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
         */
        public boolean hasCapellaDisplaySettings() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        /**
         * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
         */
        public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
            // An absent display settings message reads as the default PbCapellaDisplaySettings.
            return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }
        /**
         * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
         */
        public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
            return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
        }

        /**
         * Cache for isInitialized: -1 means not yet checked, 0 false, 1 true. The cached answer
         * stays correct because the fields are not changed once buildPartial has returned the
         * message.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Checks whichever of the stride sensor, swimming pool, auto pause and autolap
            // messages are present. An absent one is not checked, and the first one found
            // uninitialized fixes the cached answer at 0.
            if (hasStrideSensorCalibSettings()) {
                if (!getStrideSensorCalibSettings().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasSwimmingPool()) {
                if (!getSwimmingPool().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAutoPause()) {
                if (!getAutoPause().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasAutolapSettings()) {
                if (!getAutolapSettings().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Writes present fields in ascending field-number order. A field whose bit is clear is
            // left out entirely, even if its stored value is non-default.
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeBool(1, vibration_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeBool(2, autoScrolling_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                // A nested message goes out as tag, length, then body; the length comes from the
                // nested message's own getSerializedSize.
                output.writeMessage(3, getStrideSensorCalibSettings());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // writeUInt32 treats the int's bits as unsigned, so a stored -1 goes out as
                // 4294967295.
                output.writeUInt32(4, sprintDisplayActivation_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                output.writeMessage(5, getSwimmingPool());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                // Enums are written as their raw number; numbers that were unknown at parse time
                // are not here, because parsing left them in unknownFields.
                output.writeEnum(6, altitudeSetting_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                output.writeEnum(7, gpsSetting_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                output.writeMessage(8, getAutoPause());
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                output.writeMessage(9, getAutolapSettings());
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                output.writeEnum(10, heartRateView_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                output.writeMessage(11, getCapellaDisplaySettings());
            }
            // Unknown fields follow the known ones, so their original position among the input
            // fields is not preserved.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until first computed, and the first result is reused afterwards.
            // The total must match the bytes writeTo produces, because enclosing messages use it
            // as this message's length prefix.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                // A bool costs its tag plus one byte; field 1's tag 8 fits in one byte, so this
                // adds 2.
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, vibration_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(2, autoScrolling_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, getStrideSensorCalibSettings());
            }
            if (((bitField0_ & 0x00000008) != 0)) {
                // A uint32 varint takes 1 to 5 bytes. For example, 300 needs 2 bytes, plus 1 for
                // tag 32, giving 3.
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt32Size(4, sprintDisplayActivation_);
            }
            if (((bitField0_ & 0x00000010) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, getSwimmingPool());
            }
            if (((bitField0_ & 0x00000020) != 0)) {
                // Enum sizes are computed as int32 varints of the raw number, the same value
                // writeEnum writes.
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(6, altitudeSetting_);
            }
            if (((bitField0_ & 0x00000040) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(7, gpsSetting_);
            }
            if (((bitField0_ & 0x00000080) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(8, getAutoPause());
            }
            if (((bitField0_ & 0x00000100) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(9, getAutolapSettings());
            }
            if (((bitField0_ & 0x00000200) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(10, heartRateView_);
            }
            if (((bitField0_ & 0x00000400) != 0)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(11, getCapellaDisplaySettings());
            }
            // Unknown fields add their own encoded length, so the total matches everything writeTo
            // emits.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // The identity check answers quickly for the same object and for the default instance
            // compared with itself.
            if (obj == this) {
                return true;
            }
            // Objects that are not this message type are left to the base class's comparison.
            if (!(obj instanceof PbMacanSportProfileSettings)) {
                return super.equals(obj);
            }
            PbMacanSportProfileSettings other = (PbMacanSportProfileSettings) obj;

            // For each field, presence must match first, and only then are the values compared. So
            // an absent field and a present field holding the default value make two messages
            // unequal.
            if (hasVibration() != other.hasVibration()) return false;
            if (hasVibration()) {
                if (getVibration()
                        != other.getVibration()) return false;
            }
            if (hasAutoScrolling() != other.hasAutoScrolling()) return false;
            if (hasAutoScrolling()) {
                if (getAutoScrolling()
                        != other.getAutoScrolling()) return false;
            }
            if (hasStrideSensorCalibSettings() != other.hasStrideSensorCalibSettings()) return false;
            if (hasStrideSensorCalibSettings()) {
                // Nested messages compare by their own equals, recursing through their fields.
                if (!getStrideSensorCalibSettings()
                        .equals(other.getStrideSensorCalibSettings())) return false;
            }
            if (hasSprintDisplayActivation() != other.hasSprintDisplayActivation()) return false;
            if (hasSprintDisplayActivation()) {
                if (getSprintDisplayActivation()
                        != other.getSprintDisplayActivation()) return false;
            }
            if (hasSwimmingPool() != other.hasSwimmingPool()) return false;
            if (hasSwimmingPool()) {
                if (!getSwimmingPool()
                        .equals(other.getSwimmingPool())) return false;
            }
            if (hasAltitudeSetting() != other.hasAltitudeSetting()) return false;
            if (hasAltitudeSetting()) {
                // Enums are compared by raw number, without mapping to constants.
                if (altitudeSetting_ != other.altitudeSetting_) return false;
            }
            if (hasGpsSetting() != other.hasGpsSetting()) return false;
            if (hasGpsSetting()) {
                if (gpsSetting_ != other.gpsSetting_) return false;
            }
            if (hasAutoPause() != other.hasAutoPause()) return false;
            if (hasAutoPause()) {
                if (!getAutoPause()
                        .equals(other.getAutoPause())) return false;
            }
            if (hasAutolapSettings() != other.hasAutolapSettings()) return false;
            if (hasAutolapSettings()) {
                if (!getAutolapSettings()
                        .equals(other.getAutolapSettings())) return false;
            }
            if (hasHeartRateView() != other.hasHeartRateView()) return false;
            if (hasHeartRateView()) {
                if (heartRateView_ != other.heartRateView_) return false;
            }
            if (hasCapellaDisplaySettings() != other.hasCapellaDisplaySettings()) return false;
            if (hasCapellaDisplaySettings()) {
                if (!getCapellaDisplaySettings()
                        .equals(other.getCapellaDisplaySettings())) return false;
            }
            // Unknown fields take part too, so messages that differ only in unrecognised data are
            // unequal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is cached in memoizedHashCode, where 0 means not yet computed; a hash that
            // really is 0 is simply recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts from 41, mixes in the descriptor, then for each present field multiplies by
            // 37 and adds the field number, then multiplies by 53 and adds the value's hash;
            // unknown fields come last with 29. Absent fields add nothing, which keeps equal
            // messages hashing alike.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasVibration()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getVibration());
            }
            if (hasAutoScrolling()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                        getAutoScrolling());
            }
            if (hasStrideSensorCalibSettings()) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getStrideSensorCalibSettings().hashCode();
            }
            if (hasSprintDisplayActivation()) {
                hash = (37 * hash) + 4;
                // uint32 and enum fields add their int value directly as their hash.
                hash = (53 * hash) + getSprintDisplayActivation();
            }
            if (hasSwimmingPool()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getSwimmingPool().hashCode();
            }
            if (hasAltitudeSetting()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + altitudeSetting_;
            }
            if (hasGpsSetting()) {
                hash = (37 * hash) + 7;
                hash = (53 * hash) + gpsSetting_;
            }
            if (hasAutoPause()) {
                hash = (37 * hash) + 8;
                hash = (53 * hash) + getAutoPause().hashCode();
            }
            if (hasAutolapSettings()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getAutolapSettings().hashCode();
            }
            if (hasHeartRateView()) {
                hash = (37 * hash) + 10;
                hash = (53 * hash) + heartRateView_;
            }
            if (hasCapellaDisplaySettings()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getCapellaDisplaySettings().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static PbMacanSportProfileSettings parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // In-memory parse overloads throw InvalidProtocolBufferException on malformed bytes,
            // and also when a present nested message is uninitialized, since the parser's
            // parseFrom checks isInitialized after parsing.
            return PARSER.parseFrom(data);
        }
        public static PbMacanSportProfileSettings parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbMacanSportProfileSettings parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbMacanSportProfileSettings parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbMacanSportProfileSettings parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static PbMacanSportProfileSettings parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static PbMacanSportProfileSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            // Stream overloads go through parseWithIOException, so a failure of the stream itself
            // surfaces as an IOException instead of being wrapped.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PbMacanSportProfileSettings parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static PbMacanSportProfileSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            // The delimited form reads a varint length prefix first and parses only that many
            // bytes, so several messages can sit back to back on one stream; it returns null when
            // the stream is already at its end.
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static PbMacanSportProfileSettings parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static PbMacanSportProfileSettings parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            // CodedInputStream overloads parse from the stream's current position through to its
            // end or to an end-group tag.
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static PbMacanSportProfileSettings parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder() {
            // A fresh builder comes from the default instance, whose toBuilder takes the short
            // path of an empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(PbMacanSportProfileSettings prototype) {
            // Starts empty and merges in the prototype, so its presence bits and unknown fields
            // are copied too.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        @Override
        public Builder toBuilder() {
            // The identity check against DEFAULT_INSTANCE avoids merging a message that has
            // nothing set.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder with a parent is used when this message is edited inside an enclosing
            // builder, and it reports changes to that parent.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code data.PbMacanSportProfileSettings}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:data.PbMacanSportProfileSettings)
                PbMacanSportProfileSettingsOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SportprofileMacanSettings.internal_static_data_PbMacanSportProfileSettings_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SportprofileMacanSettings.internal_static_data_PbMacanSportProfileSettings_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                PbMacanSportProfileSettings.class, Builder.class);
            }

            // Construct using fi.velvotro.remote.representation.protobuf.SportprofileMacanSettings.PbMacanSportProfileSettings.newBuilder()
            private Builder() {
                // Builder mirrors the message fields, and each message-valued field can also have
                // a SingleFieldBuilderV3. Once that field builder exists it owns the value and the
                // plain field stays null, which is why every accessor checks the field builder
                // first.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // A parent-linked builder passes change notices to its parent through onChanged.
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                // When the runtime's alwaysUseFieldBuilders flag is on, all five nested field
                // builders are created at once instead of on first use.
                if (com.google.protobuf.GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getStrideSensorCalibSettingsFieldBuilder();
                    getSwimmingPoolFieldBuilder();
                    getAutoPauseFieldBuilder();
                    getAutolapSettingsFieldBuilder();
                    getCapellaDisplaySettingsFieldBuilder();
                }
            }
            @Override
            public Builder clear() {
                // Each field returns to its initial value with its presence bit cleared. An
                // existing nested field builder is cleared and kept instead of being replaced.
                super.clear();
                vibration_ = false;
                bitField0_ = (bitField0_ & ~0x00000001);
                autoScrolling_ = false;
                bitField0_ = (bitField0_ & ~0x00000002);
                if (strideSensorCalibSettingsBuilder_ == null) {
                    strideSensorCalibSettings_ = null;
                } else {
                    strideSensorCalibSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                sprintDisplayActivation_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                if (swimmingPoolBuilder_ == null) {
                    swimmingPool_ = null;
                } else {
                    swimmingPoolBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                altitudeSetting_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                gpsSetting_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                if (autoPauseBuilder_ == null) {
                    autoPause_ = null;
                } else {
                    autoPauseBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = null;
                } else {
                    autolapSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000100);
                // heart_rate_view goes back to 1, the same raw number the message constructor
                // uses, not 0.
                heartRateView_ = 1;
                bitField0_ = (bitField0_ & ~0x00000200);
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettings_ = null;
                } else {
                    capellaDisplaySettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SportprofileMacanSettings.internal_static_data_PbMacanSportProfileSettings_descriptor;
            }

            @Override
            public PbMacanSportProfileSettings getDefaultInstanceForType() {
                return PbMacanSportProfileSettings.getDefaultInstance();
            }

            @Override
            public PbMacanSportProfileSettings build() {
                // buildPartial runs first, then the nested-message check; a failure throws
                // UninitializedMessageException, which names the build result that was rejected.
                PbMacanSportProfileSettings result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public PbMacanSportProfileSettings buildPartial() {
                // The new message takes this builder's unknown fields in its constructor; field
                // values are copied below.
                PbMacanSportProfileSettings result = new PbMacanSportProfileSettings(this);
                // Presence is copied bit by bit into a fresh word, so the result has bits set only
                // for the fields actually transferred.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    PbMacanSportProfileSettings.setVibrationValue(result, vibration_);
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    PbMacanSportProfileSettings.setAutoScrollingValue(result, autoScrolling_);
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    if (strideSensorCalibSettingsBuilder_ == null) {
                        PbMacanSportProfileSettings.setStrideSensorCalibSettingsValue(result, strideSensorCalibSettings_);
                    } else {
                        // A live nested builder is built here, so later edits to it do not change
                        // this result.
                        PbMacanSportProfileSettings.setStrideSensorCalibSettingsValue(result, strideSensorCalibSettingsBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000004;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    PbMacanSportProfileSettings.setSprintDisplayActivationValue(result, sprintDisplayActivation_);
                    to_bitField0_ |= 0x00000008;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    if (swimmingPoolBuilder_ == null) {
                        PbMacanSportProfileSettings.setSwimmingPoolValue(result, swimmingPool_);
                    } else {
                        PbMacanSportProfileSettings.setSwimmingPoolValue(result, swimmingPoolBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000010;
                }
                // Enum raw numbers are copied whether or not the field is present, so an absent
                // enum carries its initial number into the message, where only the presence bit
                // decides whether it counts.
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    to_bitField0_ |= 0x00000020;
                }
                PbMacanSportProfileSettings.setAltitudeSettingValue(result, altitudeSetting_);
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    to_bitField0_ |= 0x00000040;
                }
                PbMacanSportProfileSettings.setGpsSettingValue(result, gpsSetting_);
                if (((from_bitField0_ & 0x00000080) != 0)) {
                    if (autoPauseBuilder_ == null) {
                        PbMacanSportProfileSettings.setAutoPauseValue(result, autoPause_);
                    } else {
                        PbMacanSportProfileSettings.setAutoPauseValue(result, autoPauseBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000080;
                }
                if (((from_bitField0_ & 0x00000100) != 0)) {
                    if (autolapSettingsBuilder_ == null) {
                        PbMacanSportProfileSettings.setAutolapSettingsValue(result, autolapSettings_);
                    } else {
                        PbMacanSportProfileSettings.setAutolapSettingsValue(result, autolapSettingsBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000100;
                }
                if (((from_bitField0_ & 0x00000200) != 0)) {
                    to_bitField0_ |= 0x00000200;
                }
                PbMacanSportProfileSettings.setHeartRateViewValue(result, heartRateView_);
                if (((from_bitField0_ & 0x00000400) != 0)) {
                    if (capellaDisplaySettingsBuilder_ == null) {
                        PbMacanSportProfileSettings.setCapellaDisplaySettingsValue(result, capellaDisplaySettings_);
                    } else {
                        PbMacanSportProfileSettings.setCapellaDisplaySettingsValue(result, capellaDisplaySettingsBuilder_.build());
                    }
                    to_bitField0_ |= 0x00000400;
                }
                // Presence bits are installed last, after all values are in place.
                PbMacanSportProfileSettings.setBitField0(result, to_bitField0_);
                // onBuilt marks this builder clean, so the next edit notifies its parent again.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Reflective editing goes through the base class, which finds the typed accessors
                // through internalGetFieldAccessorTable.
                return super.setField(field, value);
            }
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            @Override
            public Builder mergeFrom(com.google.protobuf.Message other) {
                // A message of the same type takes the typed merge below; any other Message is
                // merged reflectively by the base class, field by field.
                if (other instanceof PbMacanSportProfileSettings) {
                    return mergeFrom((PbMacanSportProfileSettings)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PbMacanSportProfileSettings other) {
                // The default instance has nothing set, so merging it is skipped by an identity
                // check.
                if (other == PbMacanSportProfileSettings.getDefaultInstance()) return this;
                // Scalars and enums from other replace the values here, while nested messages
                // merge recursively. For example, merging other's auto pause into ours combines
                // both sets of sub-fields, with other's values winning where both are set.
                if (other.hasVibration()) {
                    setVibration(other.getVibration());
                }
                if (other.hasAutoScrolling()) {
                    setAutoScrolling(other.getAutoScrolling());
                }
                if (other.hasStrideSensorCalibSettings()) {
                    mergeStrideSensorCalibSettings(other.getStrideSensorCalibSettings());
                }
                if (other.hasSprintDisplayActivation()) {
                    setSprintDisplayActivation(other.getSprintDisplayActivation());
                }
                if (other.hasSwimmingPool()) {
                    mergeSwimmingPool(other.getSwimmingPool());
                }
                if (other.hasAltitudeSetting()) {
                    // Going through the enum getter and setter means an enum number in other with
                    // no matching constant arrives here as the getter's fallback constant.
                    setAltitudeSetting(other.getAltitudeSetting());
                }
                if (other.hasGpsSetting()) {
                    setGpsSetting(other.getGpsSetting());
                }
                if (other.hasAutoPause()) {
                    mergeAutoPause(other.getAutoPause());
                }
                if (other.hasAutolapSettings()) {
                    mergeAutolapSettings(other.getAutolapSettings());
                }
                if (other.hasHeartRateView()) {
                    setHeartRateView(other.getHeartRateView());
                }
                if (other.hasCapellaDisplaySettings()) {
                    mergeCapellaDisplaySettings(other.getCapellaDisplaySettings());
                }
                // other's unknown fields are appended to ours, and onChanged then notifies any
                // parent builder.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Unlike the message, the builder does not cache this answer, because its contents
                // can change between calls.
                if (hasStrideSensorCalibSettings()) {
                    if (!getStrideSensorCalibSettings().isInitialized()) {
                        return false;
                    }
                }
                if (hasSwimmingPool()) {
                    if (!getSwimmingPool().isInitialized()) {
                        return false;
                    }
                }
                if (hasAutoPause()) {
                    if (!getAutoPause().isInitialized()) {
                        return false;
                    }
                }
                if (hasAutolapSettings()) {
                    if (!getAutolapSettings().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                // Parses a whole message and then merges it in. On failure, whatever was parsed
                // before the error is still merged before the exception propagates, so this
                // builder can be left holding partial data.
                PbMacanSportProfileSettings parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    parsedMessage = (PbMacanSportProfileSettings) e.getUnfinishedMessage();
                    // unwrapIOException rethrows an underlying stream IOException as itself
                    // instead of wrapped.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * The builder's own presence bits use the same layout as the message's; buildPartial
             * translates them into the result.
             */
            private int bitField0_;

            private boolean vibration_ ;
            /**
             * optional bool vibration = 1;
             */
            public boolean hasVibration() {
                return ((bitField0_ & 0x00000001) != 0);
            }
            /**
             * optional bool vibration = 1;
             */
            public boolean getVibration() {
                return vibration_;
            }
            /**
             * optional bool vibration = 1;
             */
            public Builder setVibration(boolean value) {
                // Setting the value also sets presence, so setVibration(false) makes hasVibration
                // true even though the value equals the absent default.
                bitField0_ |= 0x00000001;
                vibration_ = value;
                onChanged();
                return this;
            }
            /**
             * optional bool vibration = 1;
             */
            public Builder clearVibration() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Clearing resets both the bit and the value, so getVibration reads false again.
                vibration_ = false;
                onChanged();
                return this;
            }

            private boolean autoScrolling_ ;
            /**
             * optional bool auto_scrolling = 2;
             */
            public boolean hasAutoScrolling() {
                return ((bitField0_ & 0x00000002) != 0);
            }
            /**
             * optional bool auto_scrolling = 2;
             */
            public boolean getAutoScrolling() {
                return autoScrolling_;
            }
            /**
             * optional bool auto_scrolling = 2;
             */
            public Builder setAutoScrolling(boolean value) {
                // As with vibration, any explicit value, false included, marks auto_scrolling
                // present.
                bitField0_ |= 0x00000002;
                autoScrolling_ = value;
                onChanged();
                return this;
            }
            /**
             * optional bool auto_scrolling = 2;
             */
            public Builder clearAutoScrolling() {
                bitField0_ = (bitField0_ & ~0x00000002);
                autoScrolling_ = false;
                onChanged();
                return this;
            }

            /**
             * Holds the value only while no field builder exists; once
             * getStrideSensorCalibSettingsFieldBuilder has run, this stays null.
             */
            private Types.PbStrideSensorCalibSettings strideSensorCalibSettings_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder> strideSensorCalibSettingsBuilder_;
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public boolean hasStrideSensorCalibSettings() {
                return ((bitField0_ & 0x00000004) != 0);
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Types.PbStrideSensorCalibSettings getStrideSensorCalibSettings() {
                // Reads from whichever side currently owns the value: the plain field with its
                // default fallback, or the field builder.
                if (strideSensorCalibSettingsBuilder_ == null) {
                    return strideSensorCalibSettings_ == null ? Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
                } else {
                    return strideSensorCalibSettingsBuilder_.getMessage();
                }
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Builder setStrideSensorCalibSettings(
                    Types.PbStrideSensorCalibSettings value) {
                // A null value is rejected with NullPointerException here; when a field builder
                // exists, the value goes to setMessage instead.
                if (strideSensorCalibSettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    strideSensorCalibSettings_ = value;
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Builder setStrideSensorCalibSettings(
                    Types.PbStrideSensorCalibSettings.Builder builderForValue) {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    // The given builder is built immediately, so changes made to it afterwards are
                    // not seen by this field.
                    strideSensorCalibSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Builder mergeStrideSensorCalibSettings(Types.PbStrideSensorCalibSettings value) {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    // Merges only into a real existing value. If the field is absent, null or the
                    // shared default instance, the incoming message simply replaces it, which
                    // avoids copying an empty message just to merge into it.
                    if (((bitField0_ & 0x00000004) != 0) &&
                            strideSensorCalibSettings_ != null &&
                            strideSensorCalibSettings_ != Types.PbStrideSensorCalibSettings.getDefaultInstance()) {
                        // newBuilder(existing).mergeFrom(value) combines both, with value's set
                        // fields winning; buildPartial defers the initialization check to build.
                        strideSensorCalibSettings_ = Types.PbStrideSensorCalibSettings.newBuilder(strideSensorCalibSettings_).mergeFrom(value).buildPartial();
                    } else {
                        strideSensorCalibSettings_ = value;
                    }
                    onChanged();
                } else {
                    // With a field builder present, the merge happens inside it, and the field
                    // builder sends its own change notice.
                    strideSensorCalibSettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Builder clearStrideSensorCalibSettings() {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    // With no field builder, dropping the plain value is enough; the getter then
                    // falls back to the default instance.
                    strideSensorCalibSettings_ = null;
                    onChanged();
                } else {
                    strideSensorCalibSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Types.PbStrideSensorCalibSettings.Builder getStrideSensorCalibSettingsBuilder() {
                // Handing out a mutable builder marks the field present at once, even if the
                // caller never edits it, and moves ownership of the value to the field builder.
                bitField0_ |= 0x00000004;
                onChanged();
                return getStrideSensorCalibSettingsFieldBuilder().getBuilder();
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            public Types.PbStrideSensorCalibSettingsOrBuilder getStrideSensorCalibSettingsOrBuilder() {
                // With a field builder, this returns its current builder or message view, which
                // reflects edits as they happen.
                if (strideSensorCalibSettingsBuilder_ != null) {
                    return strideSensorCalibSettingsBuilder_.getMessageOrBuilder();
                } else {
                    return strideSensorCalibSettings_ == null ?
                            Types.PbStrideSensorCalibSettings.getDefaultInstance() : strideSensorCalibSettings_;
                }
            }
            /**
             * optional .PbStrideSensorCalibSettings stride_sensor_calib_settings = 3;
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>
            getStrideSensorCalibSettingsFieldBuilder() {
                if (strideSensorCalibSettingsBuilder_ == null) {
                    // Seeds the field builder with the current value or the default, links it to
                    // this builder's parent for change notices, and passes isClean so it knows
                    // whether notices are needed yet.
                    strideSensorCalibSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbStrideSensorCalibSettings, Types.PbStrideSensorCalibSettings.Builder, Types.PbStrideSensorCalibSettingsOrBuilder>(
                            getStrideSensorCalibSettings(),
                            getParentForChildren(),
                            isClean());
                    // Nulling the plain field completes the hand-over: from now on all reads and
                    // writes go through the field builder.
                    strideSensorCalibSettings_ = null;
                }
                return strideSensorCalibSettingsBuilder_;
            }

            private int sprintDisplayActivation_ ;
            /**
             * optional uint32 sprint_display_activation = 4;
             */
            public boolean hasSprintDisplayActivation() {
                return ((bitField0_ & 0x00000008) != 0);
            }
            /**
             * optional uint32 sprint_display_activation = 4;
             */
            public int getSprintDisplayActivation() {
                return sprintDisplayActivation_;
            }
            /**
             * optional uint32 sprint_display_activation = 4;
             */
            public Builder setSprintDisplayActivation(int value) {
                // Any int is accepted; negative values stand for uint32 numbers above 2147483647
                // and are written as such.
                bitField0_ |= 0x00000008;
                sprintDisplayActivation_ = value;
                onChanged();
                return this;
            }
            /**
             * optional uint32 sprint_display_activation = 4;
             */
            public Builder clearSprintDisplayActivation() {
                bitField0_ = (bitField0_ & ~0x00000008);
                // Clearing brings the number back to 0 and clears bit 0x8, so the value is no
                // longer serialized.
                sprintDisplayActivation_ = 0;
                onChanged();
                return this;
            }

            /**
             * Swimming pool info has the same ownership split as the stride sensor settings: a
             * plain value until the field builder exists, null after that.
             */
            private Structures.PbSwimmingPoolInfo swimmingPool_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder> swimmingPoolBuilder_;
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public boolean hasSwimmingPool() {
                return ((bitField0_ & 0x00000010) != 0);
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Structures.PbSwimmingPoolInfo getSwimmingPool() {
                // Either source yields a non-null message, the default instance standing in when
                // nothing is stored.
                if (swimmingPoolBuilder_ == null) {
                    return swimmingPool_ == null ? Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
                } else {
                    return swimmingPoolBuilder_.getMessage();
                }
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Builder setSwimmingPool(Structures.PbSwimmingPoolInfo value) {
                if (swimmingPoolBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    swimmingPool_ = value;
                    onChanged();
                } else {
                    swimmingPoolBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Builder setSwimmingPool(
                    Structures.PbSwimmingPoolInfo.Builder builderForValue) {
                if (swimmingPoolBuilder_ == null) {
                    // The swimming pool builder is built once here, so the stored message is a
                    // snapshot of it at this call.
                    swimmingPool_ = builderForValue.build();
                    onChanged();
                } else {
                    swimmingPoolBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Builder mergeSwimmingPool(Structures.PbSwimmingPoolInfo value) {
                if (swimmingPoolBuilder_ == null) {
                    // Merging into the default instance or an absent field is replaced by a plain
                    // assignment; otherwise both sets of pool fields are combined.
                    if (((bitField0_ & 0x00000010) != 0) &&
                            swimmingPool_ != null &&
                            swimmingPool_ != Structures.PbSwimmingPoolInfo.getDefaultInstance()) {
                        swimmingPool_ = Structures.PbSwimmingPoolInfo.newBuilder(swimmingPool_).mergeFrom(value).buildPartial();
                    } else {
                        swimmingPool_ = value;
                    }
                    onChanged();
                } else {
                    swimmingPoolBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Builder clearSwimmingPool() {
                if (swimmingPoolBuilder_ == null) {
                    swimmingPool_ = null;
                    onChanged();
                } else {
                    swimmingPoolBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Structures.PbSwimmingPoolInfo.Builder getSwimmingPoolBuilder() {
                // Asking for the swimming pool builder marks the field present and switches it
                // over to field-builder ownership.
                bitField0_ |= 0x00000010;
                onChanged();
                return getSwimmingPoolFieldBuilder().getBuilder();
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            public Structures.PbSwimmingPoolInfoOrBuilder getSwimmingPoolOrBuilder() {
                if (swimmingPoolBuilder_ != null) {
                    return swimmingPoolBuilder_.getMessageOrBuilder();
                } else {
                    return swimmingPool_ == null ?
                            Structures.PbSwimmingPoolInfo.getDefaultInstance() : swimmingPool_;
                }
            }
            /**
             * optional .PbSwimmingPoolInfo swimming_pool = 5;
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>
            getSwimmingPoolFieldBuilder() {
                if (swimmingPoolBuilder_ == null) {
                    swimmingPoolBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Structures.PbSwimmingPoolInfo, Structures.PbSwimmingPoolInfo.Builder, Structures.PbSwimmingPoolInfoOrBuilder>(
                            getSwimmingPool(),
                            getParentForChildren(),
                            isClean());
                    // After this hand-over swimmingPool_ stays null until clear or a rebuild of
                    // the builder state.
                    swimmingPool_ = null;
                }
                return swimmingPoolBuilder_;
            }

            /**
             * Raw enum number, 0 until set; getAltitudeSetting maps it back to a constant and
             * falls back to ALTITUDE_OFF.
             */
            private int altitudeSetting_ = 0;
            /**
             * optional .PbAltitudeSetting altitude_setting = 6;
             */
            public boolean hasAltitudeSetting() {
                return ((bitField0_ & 0x00000020) != 0);
            }
            /**
             * optional .PbAltitudeSetting altitude_setting = 6;
             */
            public Types.PbAltitudeSetting getAltitudeSetting() {
                Types.PbAltitudeSetting result = Types.PbAltitudeSetting.valueOf(altitudeSetting_);
                return result == null ? Types.PbAltitudeSetting.ALTITUDE_OFF : result;
            }
            /**
             * optional .PbAltitudeSetting altitude_setting = 6;
             */
            public Builder setAltitudeSetting(Types.PbAltitudeSetting value) {
                // Null is rejected. Because the setter stores the constant's getNumber, it can
                // only ever store numbers the enum knows.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                altitudeSetting_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * optional .PbAltitudeSetting altitude_setting = 6;
             */
            public Builder clearAltitudeSetting() {
                bitField0_ = (bitField0_ & ~0x00000020);
                // Clearing returns the number to 0, its initial value, and clears bit 0x20.
                altitudeSetting_ = 0;
                onChanged();
                return this;
            }

            private int gpsSetting_ = 0;
            /**
             * optional .PbGPSSetting gps_setting = 7;
             */
            public boolean hasGpsSetting() {
                return ((bitField0_ & 0x00000040) != 0);
            }
            /**
             * optional .PbGPSSetting gps_setting = 7;
             */
            public Types.PbGPSSetting getGpsSetting() {
                Types.PbGPSSetting result = Types.PbGPSSetting.valueOf(gpsSetting_);
                return result == null ? Types.PbGPSSetting.GPS_OFF : result;
            }
            /**
             * optional .PbGPSSetting gps_setting = 7;
             */
            public Builder setGpsSetting(Types.PbGPSSetting value) {
                // As with altitude, null is refused and only a known constant's number is stored,
                // under bit 0x40.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                gpsSetting_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * optional .PbGPSSetting gps_setting = 7;
             */
            public Builder clearGpsSetting() {
                bitField0_ = (bitField0_ & ~0x00000040);
                // gps_setting returns to 0 with its bit cleared, matching a fresh builder.
                gpsSetting_ = 0;
                onChanged();
                return this;
            }

            /**
             * Auto pause likewise lives in the plain field until autoPauseBuilder_ is created,
             * then in that builder.
             */
            private Types.PbAutoPause autoPause_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder> autoPauseBuilder_;
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public boolean hasAutoPause() {
                return ((bitField0_ & 0x00000080) != 0);
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Types.PbAutoPause getAutoPause() {
                if (autoPauseBuilder_ == null) {
                    return autoPause_ == null ? Types.PbAutoPause.getDefaultInstance() : autoPause_;
                } else {
                    return autoPauseBuilder_.getMessage();
                }
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Builder setAutoPause(Types.PbAutoPause value) {
                if (autoPauseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    autoPause_ = value;
                    onChanged();
                } else {
                    autoPauseBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Builder setAutoPause(
                    Types.PbAutoPause.Builder builderForValue) {
                if (autoPauseBuilder_ == null) {
                    // Building the passed auto pause builder here fixes the stored value at this
                    // moment.
                    autoPause_ = builderForValue.build();
                    onChanged();
                } else {
                    autoPauseBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000080;
                return this;
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Builder mergeAutoPause(Types.PbAutoPause value) {
                if (autoPauseBuilder_ == null) {
                    // An auto pause already present and non-default is merged with the incoming
                    // one; otherwise the incoming message is stored as it is.
                    if (((bitField0_ & 0x00000080) != 0) &&
                            autoPause_ != null &&
                            autoPause_ != Types.PbAutoPause.getDefaultInstance()) {
                        autoPause_ = Types.PbAutoPause.newBuilder(autoPause_).mergeFrom(value).buildPartial();
                    } else {
                        autoPause_ = value;
                    }
                    onChanged();
                } else {
                    autoPauseBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000080;
                return this;
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Builder clearAutoPause() {
                if (autoPauseBuilder_ == null) {
                    autoPause_ = null;
                    onChanged();
                } else {
                    autoPauseBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Types.PbAutoPause.Builder getAutoPauseBuilder() {
                // Marks auto pause present and returns the nested builder, whose later edits show
                // up in the next build.
                bitField0_ |= 0x00000080;
                onChanged();
                return getAutoPauseFieldBuilder().getBuilder();
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            public Types.PbAutoPauseOrBuilder getAutoPauseOrBuilder() {
                if (autoPauseBuilder_ != null) {
                    return autoPauseBuilder_.getMessageOrBuilder();
                } else {
                    return autoPause_ == null ?
                            Types.PbAutoPause.getDefaultInstance() : autoPause_;
                }
            }
            /**
             * optional .PbAutoPause auto_pause = 8;
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>
            getAutoPauseFieldBuilder() {
                if (autoPauseBuilder_ == null) {
                    autoPauseBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbAutoPause, Types.PbAutoPause.Builder, Types.PbAutoPauseOrBuilder>(
                            getAutoPause(),
                            getParentForChildren(),
                            isClean());
                    // Ownership of the auto pause value passes to autoPauseBuilder_ here.
                    autoPause_ = null;
                }
                return autoPauseBuilder_;
            }

            /**
             * Autolap settings follow the same plain-value or field-builder scheme as the other
             * nested messages.
             */
            private Types.PbAutoLapSettings autolapSettings_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder> autolapSettingsBuilder_;
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public boolean hasAutolapSettings() {
                return ((bitField0_ & 0x00000100) != 0);
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Types.PbAutoLapSettings getAutolapSettings() {
                if (autolapSettingsBuilder_ == null) {
                    return autolapSettings_ == null ? Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
                } else {
                    return autolapSettingsBuilder_.getMessage();
                }
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Builder setAutolapSettings(Types.PbAutoLapSettings value) {
                if (autolapSettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    autolapSettings_ = value;
                    onChanged();
                } else {
                    autolapSettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000100;
                return this;
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Builder setAutolapSettings(
                    Types.PbAutoLapSettings.Builder builderForValue) {
                if (autolapSettingsBuilder_ == null) {
                    // The autolap builder is built at once; later changes to it need another
                    // setAutolapSettings call to take effect.
                    autolapSettings_ = builderForValue.build();
                    onChanged();
                } else {
                    autolapSettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000100;
                return this;
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Builder mergeAutolapSettings(Types.PbAutoLapSettings value) {
                if (autolapSettingsBuilder_ == null) {
                    // Existing non-default autolap settings are merged with the new ones, and
                    // anything else is replaced outright.
                    if (((bitField0_ & 0x00000100) != 0) &&
                            autolapSettings_ != null &&
                            autolapSettings_ != Types.PbAutoLapSettings.getDefaultInstance()) {
                        autolapSettings_ = Types.PbAutoLapSettings.newBuilder(autolapSettings_).mergeFrom(value).buildPartial();
                    } else {
                        autolapSettings_ = value;
                    }
                    onChanged();
                } else {
                    autolapSettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000100;
                return this;
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Builder clearAutolapSettings() {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettings_ = null;
                    onChanged();
                } else {
                    autolapSettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Types.PbAutoLapSettings.Builder getAutolapSettingsBuilder() {
                // Getting the autolap builder sets bit 0x100 even before any edit, so the field
                // will be serialized.
                bitField0_ |= 0x00000100;
                onChanged();
                return getAutolapSettingsFieldBuilder().getBuilder();
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            public Types.PbAutoLapSettingsOrBuilder getAutolapSettingsOrBuilder() {
                if (autolapSettingsBuilder_ != null) {
                    return autolapSettingsBuilder_.getMessageOrBuilder();
                } else {
                    return autolapSettings_ == null ?
                            Types.PbAutoLapSettings.getDefaultInstance() : autolapSettings_;
                }
            }
            /**
             * optional .PbAutoLapSettings autolap_settings = 9;
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>
            getAutolapSettingsFieldBuilder() {
                if (autolapSettingsBuilder_ == null) {
                    autolapSettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            Types.PbAutoLapSettings, Types.PbAutoLapSettings.Builder, Types.PbAutoLapSettingsOrBuilder>(
                            getAutolapSettings(),
                            getParentForChildren(),
                            isClean());
                    // From here on, autolapSettings_ stays null and autolapSettingsBuilder_ holds
                    // the value.
                    autolapSettings_ = null;
                }
                return autolapSettingsBuilder_;
            }

            /**
             * Starts at 1 like the message constructor, and clearHeartRateView restores 1 as well,
             * so a cleared builder and a fresh one agree.
             */
            private int heartRateView_ = 1;
            /**
             * optional .PbHeartRateView heart_rate_view = 10;
             */
            public boolean hasHeartRateView() {
                return ((bitField0_ & 0x00000200) != 0);
            }
            /**
             * optional .PbHeartRateView heart_rate_view = 10;
             */
            public Types.PbHeartRateView getHeartRateView() {
                Types.PbHeartRateView result = Types.PbHeartRateView.valueOf(heartRateView_);
                return result == null ? Types.PbHeartRateView.HEART_RATE_VIEW_BPM : result;
            }
            /**
             * optional .PbHeartRateView heart_rate_view = 10;
             */
            public Builder setHeartRateView(Types.PbHeartRateView value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                // Stores the constant's number, so reading it back through getHeartRateView
                // returns the same constant.
                heartRateView_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * optional .PbHeartRateView heart_rate_view = 10;
             */
            public Builder clearHeartRateView() {
                bitField0_ = (bitField0_ & ~0x00000200);
                heartRateView_ = 1;
                onChanged();
                return this;
            }

            /**
             * Capella display settings use the same plain-value and field-builder split as the
             * other four message fields.
             */
            private SportprofileDisplays.PbCapellaDisplaySettings capellaDisplaySettings_ = null;
            private com.google.protobuf.SingleFieldBuilderV3<
                    SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder> capellaDisplaySettingsBuilder_;
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public boolean hasCapellaDisplaySettings() {
                return ((bitField0_ & 0x00000400) != 0);
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public SportprofileDisplays.PbCapellaDisplaySettings getCapellaDisplaySettings() {
                if (capellaDisplaySettingsBuilder_ == null) {
                    return capellaDisplaySettings_ == null ? SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
                } else {
                    return capellaDisplaySettingsBuilder_.getMessage();
                }
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public Builder setCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
                if (capellaDisplaySettingsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    capellaDisplaySettings_ = value;
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000400;
                return this;
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public Builder setCapellaDisplaySettings(
                    SportprofileDisplays.PbCapellaDisplaySettings.Builder builderForValue) {
                if (capellaDisplaySettingsBuilder_ == null) {
                    // The given display settings builder is built immediately and its result
                    // stored.
                    capellaDisplaySettings_ = builderForValue.build();
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000400;
                return this;
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public Builder mergeCapellaDisplaySettings(SportprofileDisplays.PbCapellaDisplaySettings value) {
                if (capellaDisplaySettingsBuilder_ == null) {
                    // Merges into existing non-default display settings; an absent or default
                    // value is simply replaced.
                    if (((bitField0_ & 0x00000400) != 0) &&
                            capellaDisplaySettings_ != null &&
                            capellaDisplaySettings_ != SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance()) {
                        capellaDisplaySettings_ = SportprofileDisplays.PbCapellaDisplaySettings.newBuilder(capellaDisplaySettings_).mergeFrom(value).buildPartial();
                    } else {
                        capellaDisplaySettings_ = value;
                    }
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000400;
                return this;
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public Builder clearCapellaDisplaySettings() {
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettings_ = null;
                    onChanged();
                } else {
                    capellaDisplaySettingsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public SportprofileDisplays.PbCapellaDisplaySettings.Builder getCapellaDisplaySettingsBuilder() {
                // Returns the mutable display settings builder and marks the field present
                // straight away.
                bitField0_ |= 0x00000400;
                onChanged();
                return getCapellaDisplaySettingsFieldBuilder().getBuilder();
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            public SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder getCapellaDisplaySettingsOrBuilder() {
                if (capellaDisplaySettingsBuilder_ != null) {
                    return capellaDisplaySettingsBuilder_.getMessageOrBuilder();
                } else {
                    return capellaDisplaySettings_ == null ?
                            SportprofileDisplays.PbCapellaDisplaySettings.getDefaultInstance() : capellaDisplaySettings_;
                }
            }
            /**
             * optional .data.PbCapellaDisplaySettings capella_display_settings = 11;
             */
            private com.google.protobuf.SingleFieldBuilderV3<
                    SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>
            getCapellaDisplaySettingsFieldBuilder() {
                if (capellaDisplaySettingsBuilder_ == null) {
                    capellaDisplaySettingsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                            SportprofileDisplays.PbCapellaDisplaySettings, SportprofileDisplays.PbCapellaDisplaySettings.Builder, SportprofileDisplays.PbCapellaDisplaySettingsOrBuilder>(
                            getCapellaDisplaySettings(),
                            getParentForChildren(),
                            isClean());
                    // Ownership of the display settings passes to capellaDisplaySettingsBuilder_
                    // here.
                    capellaDisplaySettings_ = null;
                }
                return capellaDisplaySettingsBuilder_;
            }
            @Override
            public final Builder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Replaces the whole unknown-field set; buildPartial passes it on to the new
                // message.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Adds to the existing unknown fields, the same step mergeFrom applies with
                // another message's unknown fields.
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:data.PbMacanSportProfileSettings)
        }

        // @@protoc_insertion_point(class_scope:data.PbMacanSportProfileSettings)
        private static final PbMacanSportProfileSettings DEFAULT_INSTANCE;
        static {
            // The default instance is built with the no-argument constructor, so every presence
            // bit is clear and the enum numbers are at their initial values; getDefaultInstance
            // and newBuilder both use it.
            DEFAULT_INSTANCE = new PbMacanSportProfileSettings();
        }

        public static PbMacanSportProfileSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Deprecated public static final com.google.protobuf.Parser<PbMacanSportProfileSettings>
                PARSER = new com.google.protobuf.AbstractParser<PbMacanSportProfileSettings>() {
            @Override
            public PbMacanSportProfileSettings parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                // Partial parsing performs no initialization check here; the parser's parseFrom
                // methods add that check after this returns.
                return new PbMacanSportProfileSettings(input, extensionRegistry);
            }
        };

        public static com.google.protobuf.Parser<PbMacanSportProfileSettings> parser() {
            return PARSER;
        }

        @Override
        public com.google.protobuf.Parser<PbMacanSportProfileSettings> getParserForType() {
            return PARSER;
        }

        @Override
        public PbMacanSportProfileSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Assigned once in the static block below; getDescriptor and the accessor table both refer to
     * it.
     */
    private static final Descriptors.Descriptor
            internal_static_data_PbMacanSportProfileSettings_descriptor;
    private static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_data_PbMacanSportProfileSettings_fieldAccessorTable;

    /**
     * The file-level descriptor, available once the static block has run at class load.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized form of the file descriptor, split into string pieces that are joined into
        // one byte sequence when the descriptor is built.
        String[] descriptorData = {
                "\n!sportprofile_macan_settings.proto\022\004dat" +
                        "a\032\013types.proto\032\020structures.proto\032\033sportpro" +
                        "file_displays.proto\"\360\003\n\033PbMacanSportProf" +
                        "ileSettings\022\021\n\tvibration\030\001 \001(\010\022\026\n\016auto_s" +
                        "crolling\030\002 \001(\010\022B\n\034stride_sensor_calib_se" +
                        "ttings\030\003 \001(\0132\034.PbStrideSensorCalibSetting" +
                        "s\022\'\n\031sprint_display_activation\030\004 \001(\rB\004\200\265" +
                        "\030\027\022*\n\rswimming_pool\030\005 \001(\0132\023.PbSwimmingPo" +
                        "olInfo\022,\n\020altitude_setting\030\006 \001(\0162\022.PbAlt" +
                        "itudeSetting\022\"\n\013gps_setting\030\007 \001(\0162\r.PbGP" +
                        "SSetting\022 \n\nauto_pause\030\010 \001(\0132\014.PbAutoPau" +
                        "se\022,\n\020autolap_settings\030\t \001(\0132\022.PbAutoLapS" +
                        "ettings\022)\n\017heart_rate_view\030\n \001(\0162\020.PbHea" +
                        "rtRateView\022@\n\030capella_display_settings\030\013" +
                        " \001(\0132\036.data.PbCapellaDisplaySettingsB)\n\'f" +
                        "i.polar.remote.representation.protobuf"
        };
        // Builds the file descriptor from the serialized data and links it against the descriptors
        // of the three files it imports.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                Types.getDescriptor(),
                                Structures.getDescriptor(),
                                SportprofileDisplays.getDescriptor(),
                        });
        // Takes message type 0 of the file, the one this class exposes.
        internal_static_data_PbMacanSportProfileSettings_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Property names must follow field-number order, because the table pairs the i-th name
        // with the descriptor's i-th field to find methods such as getVibration and hasVibration.
        internal_static_data_PbMacanSportProfileSettings_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_data_PbMacanSportProfileSettings_descriptor,
                new String[] { "Vibration", "AutoScrolling", "StrideSensorCalibSettings", "SprintDisplayActivation", "SwimmingPool", "AltitudeSetting", "GpsSetting", "AutoPause", "AutolapSettings", "HeartRateView", "CapellaDisplaySettings", });
        // An extension from Types is registered and the descriptor is resolved again, so options
        // in the descriptor that use that extension are read as typed values instead of staying
        // unknown.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(Types.type);
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // Touching each dependency's descriptor forces that class to finish its own static setup.
        Types.getDescriptor();
        Structures.getDescriptor();
        SportprofileDisplays.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
