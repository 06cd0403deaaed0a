package app.util.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * logger to mask sensitive info
 */
public abstract class MaskedLogger {

    /**
     * The pattern is applied to one character at a time, so it matches a single ASCII digit, ASCII
     * letter, '|' or CJK ideograph; every part is optional, so the empty string would also match.
     */
    private static final Pattern maskPattern = Pattern.compile(
            "[0-9]*[a-z|A-Z]*[\\u4e00-\\u9fa5]*");

    /**
     * mask every second matching character with '*'
     *
     * @param record origin info
     * @return masked info
     */
    private static String mask(String record) {
        if (TextUtils.isEmpty(record)) {
            return record;
        }

        // A single character is replaced whole; otherwise, with the counter starting at 1, it
        // would never be masked.
        int strLength = record.length();
        if (1 == strLength) {
            return String.valueOf('*');
        }

        StringBuilder mask = new StringBuilder(strLength);
        char ch;
        // j counts only matching characters, so punctuation and spaces stay visible and do not
        // shift the alternation. Example: "ab-cd" becomes "a*-c*".
        for (int i = 0, j = 1; i < strLength; i++) {
            ch = record.charAt(i);
            if (maskPattern.matcher(String.valueOf(ch)).matches()) {
                if (j % 2 == 0) {
                    ch = '*';
                }
                j++;
            }

            mask.append(ch);
        }

        return mask.toString();
    }

    private static String buildMessage(String log, boolean shouldMask) {
        // Null or empty input gives an empty string rather than null.
        StringBuilder log_sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(log)) {
            if (shouldMask) {
                log_sb.append(mask(log));
            } else {
                log_sb.append(log);
            }

        }
        return log_sb.toString();
    }

    /**
     * log error info without masking
     *
     * @param tag Android log tag
     * @param log log content
     */
    public static void logError(String tag, String log) {
        // Empty or null messages are dropped before any tag is built.
        if (TextUtils.isEmpty(log)) {
            return;
        }

        Log.e(tag(tag), buildMessage(log, false));
    }

    /**
     * mask log by given flag
     *
     * @param tag     Android log tag
     * @param log     error log
     * @param isToMask flag indicating whether need to mask
     */
    public static void logErrorWithMask(String tag, String log, boolean isToMask) {
        if (TextUtils.isEmpty(log)) {
            return;
        }

        Log.e(tag(tag), buildMessage(log, isToMask));
    }

    private static String tag(String tag) {
        // Every tag gets this fixed prefix, so log filters on the prefix catch all output from
        // this class.
        return "SecurityComp10105308: " + tag;
    }

    /**
     * log info without masking
     *
     * @param tag Android log tag
     * @param log log content
     */
    public static void logInfo(String tag, String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }

        Log.i(tag(tag), buildMessage(log, false));
    }


}
