/*
 * Integer.MIN_VALUE marks an int field that holds no value.
 */
package fi.velvotro.polarmathsmart.types;

public class Constants {
    public static final int NO_INT_VALUE = Integer.MIN_VALUE;
}
