/*
 * Holds one constant: a video identifier string for the Honda device.
 */
package fi.velvotro.polarflow.models.device.spec;

public final class PolarDeviceHondaSpecKt {
    public static final String POLAR_DEVICE_HONDA_YOUTUBE_VIDEO_ID = "MWgaPDWgDG8";
}
