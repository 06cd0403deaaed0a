package fi.velvotro.polarflow.models.common;

/**
 * UNKNOWN is a separate value, so code can tell an unknown count apart from a device with no
 * buttons.
 */
public enum DeviceButtonCount {
    /**
     * Device has no buttons
     */
    NO_BUTTON_DEVICE,

    /**
     * Device has one button
     */
    ONE_BUTTON_DEVICE,

    /**
     * Device has two buttons
     */
    TWO_BUTTON_DEVICE,

    /**
     * Device has five buttons
     */
    FIVE_BUTTON_DEVICE,

    /**
     * Button count is unknown
     */
    UNKNOWN;
}
