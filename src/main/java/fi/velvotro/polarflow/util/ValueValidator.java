/*
 * Static checks for profile and login input, each returning true only when the value has the
 * allowed format or lies inside fixed bounds.
 */
package fi.velvotro.polarflow.util;

import java.util.regex.Pattern;

public class ValueValidator {


    public static boolean isValidPassword(String password) {
        // Any 8 to 255 characters other than line breaks, which "." does not match; a null
        // password throws instead of returning false.
        return Pattern.matches("^.{8,255}$", password);
    }

    public static boolean isValidUsername(String username) {
        return Pattern.matches("^.+@.+\\.[a-zA-Z]{2,15}$", username);
    }

    public static boolean isValidFirstname(String firstname) {
        return firstname != null && firstname.length() <= 45 && firstname.length() >= 1;
    }

    public static boolean isValidLastname(String lastname) {
        return lastname != null && lastname.length() <= 45 && lastname.length() >= 1;
    }

    public static boolean isValidCityname(String cityname) {
        return cityname != null && cityname.length() <= 45 && cityname.length() >= 1;
    }

    public static boolean isValidWeight(double weight) {
        // Both bounds are inclusive, so 15.0 and 300.0 pass; NaN also passes because both
        // comparisons are false.
        return (!(weight < 15.0) && !(weight > 300.0));
    }

    public static boolean isValidHeight(double height) {
        return (!(height < 90.0) && !(height > 240.0));
    }

    public static boolean isValidMaxHeartRate(int hr) {
        return (hr >= 100 && hr <= 240);
    }
}
