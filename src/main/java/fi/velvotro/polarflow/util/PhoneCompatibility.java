package fi.velvotro.polarflow.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * The helpers that the firmware update steps call under this name: the day folder of a date and
 * reading a package stream.
 */
public final class PhoneCompatibility {

    private PhoneCompatibility() {
    }

    /** The device's day folder name of the instant, e.g. 20240131. */
    public static String formatDate(long millis) {
        return DateUtils2.formatCompactDate(millis);
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        return DateTimeUtils.readBytes(input);
    }
}
