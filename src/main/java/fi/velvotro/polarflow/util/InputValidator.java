/*
 * Static range and length checks for user input; every bound is inclusive.
 */
package fi.velvotro.polarflow.util;

public abstract class InputValidator {
    private static final byte[] hexDigitValues = {0,1,2,3,4,5,6,7,8,9,-1,-1,-1,-1,-1,-1,-1,10,11,12,13,14,15};

    /**
     * Null fails, and an empty string passes, since only the upper limit of 45 characters is
     * checked.
     */
    public static boolean isWithinLengthLimit(String input) {
        if (input == null) {
            return false;
        }
        return input.length() <= 45;
    }

    /**
     * Rejects null and blank text. The 45-character limit counts the untrimmed length, so
     * surrounding spaces count. isValidLabel applies the same rules.
     */
    public static boolean isValidName(String input) {
        return input != null && !input.trim().isEmpty() && input.length() <= 45 && input.length() >= 1;
    }

    public static boolean isValidLabel(String input) {
        return input != null && !input.trim().isEmpty() && input.length() <= 45 && input.length() >= 1;
    }

    public static boolean isValidWeight(double weight) {
        return weight >= 15.0 && weight <= 300.0;
    }

    public static boolean isValidHeight(int height) {
        return height >= 100 && height <= 240;
    }

    public static boolean isValidSystolic(double systolicValue) {
        return systolicValue >= 90.0 && systolicValue <= 240.0;
    }

    public static boolean isValidDiastolic(int diastolicValue) {
        return diastolicValue >= 20 && diastolicValue <= 120;
    }
}
