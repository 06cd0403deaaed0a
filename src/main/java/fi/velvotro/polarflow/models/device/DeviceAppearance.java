package fi.velvotro.polarflow.models.device;

/**
 * Bluetooth appearance reply.
 */
public enum DeviceAppearance {
    /**
     * Unknown device type (no appearance received).
     */
    UNKNOWN,

    /**
     * Generic Phone.
     */
    GENERIC_PHONE,

    /**
     * Generic Computer.
     */
    GENERIC_COMPUTER,

    /**
     * Generic Watch.
     */
    GENERIC_WATCH,

    /**
     * Sports Watch
     */
    SPORTS_WATCH,

    /**
     * Generic Clock.
     */
    GENERIC_CLOCK,

    /**
     * Generic Display.
     */
    GENERIC_DISPLAY,

    /**
     * Generic Remote Control.
     */
    GENERIC_GENERIC_REMOTE_CONTROL,

    /**
     * Generic Eye-glasses.
     */
    GENERIC_EYE_GLASSES,

    /**
     * Generic Tag.
     */
    GENERIC_TAG,

    /**
     * Generic Keyring.
     */
    GENERIC_KEYRING,

    /**
     * Generic Media Player.
     */
    GENERIC_MEDIA_PLAYER,

    /**
     * Generic Barcode Scanner.
     */
    GENERIC_BARCODE_SCANNER,

    /**
     * Generic Thermometer.
     */
    GENERIC_THERMOMETER,

    /**
     * Ear Thermometer.
     */
    THERMOMETER_EAR,

    /**
     * Generic Heart rate Sensor.
     */
    GENERIC_HEART_RATE_SENSOR,

    /**
     * Belt Heart rate Sensor.
     */
    BELT_HEART_RATE_SENSOR,

    /**
     * Generic Blood pressure.
     */
    GENERIC_BLOOD_PRESSURE,

    /**
     * Blood pressure Arm.
     */
    BLOOD_PRESSURE_ARM,

    /**
     * Blood pressure Wrist.
     */
    BLOOD_PRESSURE_WRIST,

    /**
     * Human Interface Device (HID).
     */
    HUMAN_INTERFACE_DEVICE,

    /**
     * Keyboard (HID sub type).
     */
    HID_KEYBOARD,

    /**
     * Mouse (HID sub type).
     */
    HID_MOUSE,

    /**
     * Joystick (HID sub type).
     */
    HID_JOYSTICK,

    /**
     * Gamepad (HID sub type).
     */
    HID_GAMEPAD,

    /**
     * Digitizer Tablet (HID sub type).
     */
    HID_DIGITIZER_TABLET,

    /**
     * Card Reader (HID sub type).
     */
    HID_CARD_READER,

    /**
     * Digital Pen (HID sub type).
     */
    HID_DIGITAL_PEN,

    /**
     * Bar code Scanner (HID sub type).
     */
    HID_BARCODE_SCANNER,

    /**
     * Glucose Meter.
     */
    GENERIC_GLUCOSE_METER,
}
