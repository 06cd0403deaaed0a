/*
 * Integer codes for activity classes, SLEEP at 0 through NON_WEAR at 7.
 */
package fi.velvotro.polarmathadt.types;

public class ActivityClass
{
	/**
	 * -1 lies outside 0..7, so it cannot collide with a real class.
	 */
	public static final int NONE = -1;
	public static final int SLEEP = 0;
	public static final int SEDENTARY = 1;
	public static final int LIGHT = 2;
	public static final int CONTINUOUS_MODERATE = 3;
	public static final int INTERMITTENT_MODERATE = 4;
	public static final int CONTINUOUS_VIGOROUS = 5;
	public static final int INTERMITTENT_VIGOROUS = 6;
	public static final int NON_WEAR = 7;
}
