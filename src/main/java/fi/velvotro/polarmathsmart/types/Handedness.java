/*
 * Which hand the user wears the device on, left or right.
 */
package fi.velvotro.polarmathsmart.types;

/**
 * Handedness
 *
 * User's handedness.
 *
 */
public enum Handedness {
    I_WEAR_MY_DEVICE_IN_LEFT_HAND,
    I_WEAR_MY_DEVICE_IN_RIGHT_HAND
}
