/*
 * Codes for standing, walking and running; SpeedZones repeats the same values.
 */
package fi.velvotro.polarmathadt.types;

public class MovingType {
	public static final int MOVING_TYPE_STANDING = 0;
	public static final int MOVING_TYPE_WALKING = 1;
	public static final int MOVING_TYPE_RUNNING = 2;
}
