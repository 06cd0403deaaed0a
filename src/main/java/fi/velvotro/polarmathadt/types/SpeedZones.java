/*
 * Accumulates seconds and meters per speed zone in two parallel arrays indexed by the SPEED_ZONE
 * constants. The constructor sizes both to SPEED_ZONE_COUNT, which is 8.
 */
package fi.velvotro.polarmathadt.types;

public class SpeedZones
{
	public static final int MOVING_TYPE_STANDING = 0;
	public static final int MOVING_TYPE_WALKING = 1;
	public static final int MOVING_TYPE_RUNNING = 2;
	
	public static final int SPEED_ZONE_BELOW = 0;
	public static final int SPEED_ZONE_1 = 1;
	public static final int SPEED_ZONE_2 = 2;
	public static final int SPEED_ZONE_3 = 3;
	public static final int SPEED_ZONE_4 = 4;
	public static final int SPEED_ZONE_5 = 5;
	public static final int SPEED_ZONE_6 = 6;
	public static final int SPEED_ZONE_7 = 7;
	public static final int SPEED_ZONE_COUNT = 8;

	/**
	 * ABOVE aliases index 7, the last slot, so the top zone and the above-range bucket share it;
	 * BELOW is index 0.
	 */
	public static final int SPEED_ZONE_ABOVE = SPEED_ZONE_7;
	
	public int zoneSeconds[];
	public double zoneMeters[];
	
	public SpeedZones()
	{
		zoneSeconds = new int[SPEED_ZONE_COUNT];
		zoneMeters = new double[SPEED_ZONE_COUNT];
	}
}
